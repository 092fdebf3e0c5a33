// Stand-in of the card-service host's alarm API: alarm severities.
package com.gv.card.service.alarm.api;

public enum ServiceAlarmStatus {
	NORMAL, MINOR, MAJOR, CRITICAL
}
