package com.gv.card.service.features.ipgateway.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The 18 gateways by id: ids 0 to 8 are "OUT 1" to "OUT 9", ids 9 to 17 are "IN 1" to "IN 9", as
 * the gateway UI names its tabs.
 */
public final class GatewayId {

	private static final List<String> NAMES = new ArrayList<>();

	static {
		for (int id = 0; id < 18; id++) {
			NAMES.add(id < 9 ? "OUT " + (id + 1) : "IN " + (id - 8));
		}
	}

	private GatewayId() {
	}

	public static List<String> getNames() {
		return Collections.unmodifiableList(NAMES);
	}

	public static String getLabelForId(int id) {
		return NAMES.get(id);
	}

	public static String getTooltipForId(int id) {
		return "Gateway " + (id + 1) + " (" + NAMES.get(id) + ")";
	}
}
