package com.gv.card.service.features.ipgateway.util;

/**
 * A gateway's status as the card reports it.
 */
public enum GatewayState {
	OK("Ok"),
	ERROR("Error"),
	INACTIVE("N/A");

	private String state;

	GatewayState(String state) {
		this.state = state;
	}

	/**
	 * Any text other than "Ok" or "Error", null included, is INACTIVE.
	 */
	public static GatewayState toEnum(String str) {
		for (GatewayState gatewayState : values()) {
			if (gatewayState.state.equals(str)) {
				return gatewayState;
			}
		}
		return INACTIVE;
	}
}
