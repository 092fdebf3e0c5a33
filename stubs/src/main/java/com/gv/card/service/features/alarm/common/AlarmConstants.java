// Stand-in of the card-service host's alarm feature library: its keys.
package com.gv.card.service.features.alarm.common;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;

public final class AlarmConstants {
	public static final Key REAR_PRESENCE_ALARM = KeyWorker.filter(() -> "STATUS::alarm", null).token(() -> "rearPresence");
}
