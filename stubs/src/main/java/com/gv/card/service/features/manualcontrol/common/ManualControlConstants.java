// Stand-in of the card-service host's feature library: the manual control feature's keys.
package com.gv.card.service.features.manualcontrol.common;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;

public final class ManualControlConstants {
	public static final Key DASHBOARD = KeyWorker.filter(() -> "STATUS::manualControl", null).token(() -> "dashboard");
}
