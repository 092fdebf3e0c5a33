// Stand-in of the card-service host's feature library: the health monitoring feature's keys.
package com.gv.card.service.features.healthmonitoring.common;

import com.gv.card.service.commons.key.Filter;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;

public final class HealthMonitoringConstants {
	private static final Filter FILTER = () -> "STATUS::healthMonitoring";
	public static final Key DASHBOARD = KeyWorker.filter(FILTER, null).token(() -> "dashboard");
	public static final Key ALARM_HARDWARE_FAILURE = KeyWorker.filter(FILTER, null).token(() -> "hardwareFailure");
	public static final Key ALARM_HARDWARE_FAILURE_DESCRIPTION = KeyWorker.filter(FILTER, null).token(() -> "hardwareFailureDescription");
	public static final Key ALARM_HARDWARE_OVERHEAT = KeyWorker.filter(FILTER, null).token(() -> "hardwareOverheat");
}
