// Stand-in of the card-service host's service attributes: one attribute, its kind and value.
package com.gv.card.service.commons.service.attribute;

public class ServiceAttribute {

	private final ServiceAttributeType type;
	private final Object value;

	public ServiceAttribute(ServiceAttributeType type, Object value) {
		this.type = type;
		this.value = value;
	}

	public ServiceAttributeType getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}

	@Override
	public String toString() {
		return type + ": " + value;
	}
}
