// Stand-in of the card-service host's service attributes: the class of the card's panel.
package com.gv.card.service.commons.service.attribute;

public class ServiceUIAttribute extends ServiceAttribute {

	public ServiceUIAttribute(String uiClass, String icon) {
		super(ServiceAttributeType.UI, uiClass);
	}
}
