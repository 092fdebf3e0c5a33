// Stand-in of the card-service host's device information: what the host knows of a card.
package com.gv.card.service.commons.device.information;

public class DeviceInformationContainer {

	private final String cardName;
	private final String firmwareVersion;
	private final String cardUniqueId;

	public DeviceInformationContainer(String cardName, String firmwareVersion, String cardUniqueId) {
		this.cardName = cardName;
		this.firmwareVersion = firmwareVersion;
		this.cardUniqueId = cardUniqueId;
	}

	public String getCardName() {
		return cardName;
	}

	public String getfirmwareVersion() {
		return firmwareVersion;
	}

	public String getCardUniqueId() {
		return cardUniqueId;
	}
}
