// Stand-in of the card-service host's service attributes: their kinds.
package com.gv.card.service.commons.service.attribute;

public enum ServiceAttributeType {
	INFO, COMMENT, UI, CODEBASE
}
