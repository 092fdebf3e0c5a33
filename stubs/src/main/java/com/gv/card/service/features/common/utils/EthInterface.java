// Stand-in of the card-service host's feature library: the card's Ethernet interfaces.
package com.gv.card.service.features.common.utils;

import java.util.ArrayList;
import java.util.List;

public enum EthInterface {
	ETH1, ETH2;

	/** The interfaces named in a text such as "ETH1, ETH2"; none for null. */
	public static List<EthInterface> toEnums(String text) {
		List<EthInterface> interfaces = new ArrayList<>();
		for (EthInterface eth : values()) {
			if (text != null && text.contains(eth.name())) {
				interfaces.add(eth);
			}
		}
		return interfaces;
	}
}
