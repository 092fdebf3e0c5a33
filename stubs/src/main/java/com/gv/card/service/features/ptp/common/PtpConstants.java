// Stand-in of the card-service host's feature library: the PTP feature's keys.
package com.gv.card.service.features.ptp.common;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;

public final class PtpConstants {
	public static final Key DASHBOARD = KeyWorker.filter(() -> "STATUS::ptp", null).token(() -> "dashboard");
}
