// Stand-in of the card-service host's feature library: the reference feature's keys.
package com.gv.card.service.features.reference.common;

import com.gv.card.service.commons.key.Filter;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;

public final class ReferenceConstants {
	private static final Filter FILTER = () -> "STATUS::reference";
	public static final Key DASHBOARD = KeyWorker.filter(FILTER, null).token(() -> "dashboard");
	public static final Key EXTERNAL_PRESENCE = KeyWorker.filter(FILTER, null).token(() -> "externalPresence");
	public static final Key URS_2997_PRESENCE = KeyWorker.filter(FILTER, null).token(() -> "urs2997Presence");
	public static final Key URS_25_PRESENCE = KeyWorker.filter(FILTER, null).token(() -> "urs25Presence");
}
