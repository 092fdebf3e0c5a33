// Stand-in of the client panel library: a component's place on an MTGridLayout.
package com.miranda.icontrol.beans;

public class MTGridLayoutConstraint {

	final int row;
	final int col;
	final int rowSpan;
	final int colSpan;

	public MTGridLayoutConstraint(int row, int col, int rowSpan, int colSpan) {
		this.row = row;
		this.col = col;
		this.rowSpan = rowSpan;
		this.colSpan = colSpan;
	}
}
