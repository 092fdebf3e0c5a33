// Stand-in of the card-service host's service attributes: the classes the client loads.
package com.gv.card.service.commons.service.attribute;

import java.util.List;

public class ServiceCodebase extends ServiceAttribute {

	public ServiceCodebase(List<Class<?>> classes) {
		super(ServiceAttributeType.CODEBASE, classes);
	}
}
