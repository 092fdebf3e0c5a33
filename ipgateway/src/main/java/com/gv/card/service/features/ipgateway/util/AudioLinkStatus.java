package com.gv.card.service.features.ipgateway.util;

/**
 * Whether an audio link offset is within its range, as the card reports it.
 */
public enum AudioLinkStatus {
	IN_RANGE("In range"),
	NOT_IN_RANGE("Not in range"),
	NOT_AVAILABLE("N/A");

	private String status;

	AudioLinkStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return status;
	}
}
