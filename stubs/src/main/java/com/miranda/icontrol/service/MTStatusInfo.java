// Stand-in of the client library's status table: a title and its status entries.
package com.miranda.icontrol.service;

import java.util.Arrays;

public class MTStatusInfo {

	public final String name;
	public final MTStatus[] status;

	public MTStatusInfo(String name, MTStatus[] status) {
		this.name = name;
		this.status = status;
	}

	@Override
	public String toString() {
		return name + Arrays.toString(status);
	}
}
