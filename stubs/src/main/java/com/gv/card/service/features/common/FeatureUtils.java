// Stand-in of the card-service host's feature library: slider helpers.
package com.gv.card.service.features.common;

import com.miranda.icontrol.service.MTSliderInfo;

public final class FeatureUtils {

	private FeatureUtils() {
	}

	/** Gives the slider its unit and range. */
	public static void updateSliderInfo(MTSliderInfo info, String unit, double min, int max) {
		info.unit = unit;
		info.min = (int) min;
		info.max = max;
	}
}
