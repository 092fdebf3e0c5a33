// Stand-in of the card-service host's feature library: the PTP statuses as the card reports them.
package com.gv.card.service.features.ptp.common;

public enum PTPStatus {
	APP_STOPPED("appStopped"), APP_STARTED("appStarted"), PTP_PRESENT("ptpPresent"), ST2059_LOCKED("st2059Locked"), FATAL_ERROR("fatalError");

	private final String statusString;

	PTPStatus(String statusString) {
		this.statusString = statusString;
	}

	public String getStatusString() {
		return statusString;
	}
}
