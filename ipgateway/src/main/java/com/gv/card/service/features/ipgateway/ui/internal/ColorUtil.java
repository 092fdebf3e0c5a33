package com.gv.card.service.features.ipgateway.ui.internal;

import java.awt.Color;

/**
 * Colours of the gateway UI: gateway states (OK, ERROR, INACTIVE) and stream severities (NORMAL,
 * MAJOR, CRITICAL).
 */
public final class ColorUtil {

	public static final Color OK = new Color(0, 190, 0);
	public static final Color ERROR = new Color(220, 0, 0);
	public static final Color INACTIVE = Color.LIGHT_GRAY;

	public static final Color NORMAL = new Color(150, 230, 150);
	public static final Color MAJOR = new Color(255, 165, 0);
	public static final Color CRITICAL = new Color(255, 90, 90);

	private ColorUtil() {
	}
}
