// Stand-in of the card-service host's feature library: the test pattern feature's keys.
package com.gv.card.service.features.testpattern.common;

import com.gv.card.service.commons.key.Filter;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;

public final class TestPatternConstants {
	private static final Filter FILTER = () -> "STATUS::testPattern";
	public static final Key DASHBOARD = KeyWorker.filter(FILTER, null).token(() -> "dashboard");
	public static final Key ALARM_COLOR_BARS = KeyWorker.filter(FILTER, null).token(() -> "colorBars");
}
