// Stand-in of the card-service host's utilities for service attributes.
package com.gv.card.service.commons.utils;

public final class ServiceAttributeUtil {

	private ServiceAttributeUtil() {
	}

	/** The version in the class's jar manifest, or "dev" when it has none. */
	public static String getServiceVersion(Class<?> serviceClass) {
		String version = serviceClass.getPackage().getImplementationVersion();
		return version == null ? "dev" : version;
	}

	/** The card's serial: its manufacturing process number and its firmware version. */
	public static String getSerialNumber(String manufacturingProcess, String firmwareVersion) {
		return manufacturingProcess + "-" + firmwareVersion;
	}
}
