// Stand-in of the client library's parameter holder: a value and the type it was given.
package com.miranda.icontrol.service;

public class MTParameter {

	private final Object value;
	private final int type;

	public MTParameter(Object value, int type) {
		this.value = value;
		this.type = type;
	}

	public MTParameter(Object value, int type, boolean editable, int size) {
		this(value, type);
	}

	public Object getValue() {
		return value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
