// Stand-in of the card-service host's service attributes: name, version, card name and serial.
package com.gv.card.service.commons.service.attribute;

import java.util.Arrays;

public class ServiceInfoAttribute extends ServiceAttribute {

	public ServiceInfoAttribute(String name, String version, String cardName, String serialNumber) {
		super(ServiceAttributeType.INFO, Arrays.asList(name, version, cardName, serialNumber));
	}
}
