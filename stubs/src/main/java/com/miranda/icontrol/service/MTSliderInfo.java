// Stand-in of the client library's slider description: its range and unit.
package com.miranda.icontrol.service;

public class MTSliderInfo {

	public int min;
	public int max;
	public String unit = "";

	public MTSliderInfo(int min, int max) {
		this.min = min;
		this.max = max;
	}

	@Override
	public String toString() {
		return "slider(" + min + "," + max + " " + unit + ")";
	}
}
