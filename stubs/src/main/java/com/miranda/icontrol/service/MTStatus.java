// Stand-in of the client library's status entry: a text and its level.
package com.miranda.icontrol.service;

public class MTStatus {

	public final String name;
	public final int status;
	public final String description;

	public MTStatus(String name, String shortName, String description, int status) {
		this.name = name;
		this.status = status;
		this.description = description;
	}

	public MTStatus(String name, int status, String description) {
		this(name, name, description, status);
	}

	@Override
	public String toString() {
		return name;
	}
}
