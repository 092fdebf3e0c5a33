// Stand-in of the card-service host's feature library: the network feature's keys, one per port.
package com.gv.card.service.features.ipnetwork.common;

import com.gv.card.service.commons.key.Filter;
import com.gv.card.service.commons.key.Index;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;

public final class IpNetworkConstants {
	private static final Filter FILTER = () -> "STATUS::ipNetwork";
	private static final Index ETH = () -> "eth";
	public static final Key[] ALARM_LINK_STATUS = new Key[2];
	public static final Key[] SYSTEM_IP_ADDRESS = new Key[2];
	public static final Key[] SYSTEM_SUBNET_MASK = new Key[2];
	public static final Key[] SYSTEM_DEFAULT_GATEWAY = new Key[2];

	static {
		for (int i = 0; i < 2; i++) {
			ALARM_LINK_STATUS[i] = KeyWorker.filter(FILTER, null).index(ETH, i).token(() -> "linkStatus");
			SYSTEM_IP_ADDRESS[i] = KeyWorker.filter(FILTER, null).index(ETH, i).token(() -> "ipAddress");
			SYSTEM_SUBNET_MASK[i] = KeyWorker.filter(FILTER, null).index(ETH, i).token(() -> "subnetMask");
			SYSTEM_DEFAULT_GATEWAY[i] = KeyWorker.filter(FILTER, null).index(ETH, i).token(() -> "defaultGateway");
		}
	}
}
