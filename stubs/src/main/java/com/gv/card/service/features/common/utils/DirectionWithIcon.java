// Stand-in of the card-service host's feature library: a gateway direction as a combo box shows it.
package com.gv.card.service.features.common.utils;

public enum DirectionWithIcon {
	SDI_TO_IP("SDI to IP"), IP_TO_SDI("IP to SDI");

	private final String text;

	DirectionWithIcon(String text) {
		this.text = text;
	}

	/** The direction of the card's text; null for any other text. */
	public static DirectionWithIcon toEnum(String text) {
		for (DirectionWithIcon direction : values()) {
			if (direction.text.equals(text)) {
				return direction;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return text;
	}
}
