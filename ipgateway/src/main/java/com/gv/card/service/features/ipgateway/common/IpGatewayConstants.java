/*
 * Builds all keys once, at class load, each from a filter, a token and, for per-gateway keys, a
 * gateway index. Single keys cover the whole card, while index i of any array and
 * GatewayId.getLabelForId(i) name the same gateway. The filter, index and token enums are private,
 * so keys with these names are built only here.
 */
package com.gv.card.service.features.ipgateway.common;

import com.gv.card.service.commons.key.Filter;
import com.gv.card.service.commons.key.Index;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;
import com.gv.card.service.commons.key.Token;

import java.util.Arrays;

/**
 * Keys owned by the IP gateway feature: the dashboard statuses, the gateway data request, the
 * per-gateway alarm texts and UI values, and the label keys of the gateway alarms. Per-gateway
 * arrays have one slot per gateway id, 0 to NUMBER_OF_GATEWAYS - 1.
 */
public class IpGatewayConstants {

	/**
	 * Matches the 18 names GatewayId builds; every per-gateway array below has this length.
	 */
	public static final int NUMBER_OF_GATEWAYS = 18;

	/**
	 * Rears of the KMX family carry fewer gateways: KMX_IDS names them.
	 */
	private static final String[] KMX_REARS = { "KMX-3901-IN-IP-D-3PRP", "KMX-3901-IN-IP-D-3+TRP" };
	/**
	 * The first ten gateway names, ids 0 to 9: "OUT 1" to "OUT 9" and then "IN 1".
	 */
	public static final String[] KMX_IDS = GatewayId.getNames().subList(0, 10).toArray(new String[10]);

	/**
	 * Dashboard keys carry no gateway index: one status of each kind for the card.
	 */
	public final static Key DASHBOARD_GATEWAY_STATUS = KeyWorker.filter(GatewayFilter.DASHBOARD, null).token(GatewayTokens.GATEWAY_STATUS);
	public final static Key DASHBOARD_SDI_STATUS = KeyWorker.filter(GatewayFilter.DASHBOARD, null).token(GatewayTokens.SDI_STATUS);
	public final static Key DASHBOARD_ETH1_STATUS = KeyWorker.filter(GatewayFilter.DASHBOARD, null).token(GatewayTokens.ETH1_STATUS);
	public final static Key DASHBOARD_ETH2_STATUS = KeyWorker.filter(GatewayFilter.DASHBOARD, null).token(GatewayTokens.ETH2_STATUS);
	public final static Key DASHBOARD_TEST_STATUS = KeyWorker.filter(GatewayFilter.DASHBOARD, null).token(GatewayTokens.TEST_STATUS);

	/**
	 * A client's request on this key carries a map of card key names to new values.
	 */
	public final static Key GATEWAY_DATA = KeyWorker.filter(GatewayFilter.GATEWAY, null).token(GatewayTokens.GATEWAY_DATA);

	/**
	 * Card-wide alarm keys, unlike the per-gateway alarm arrays below.
	 */
	public final static Key ALARM_GLOBAL_SDI_STREAM_PRESENCE = KeyWorker.filter(GatewayFilter.ALARM, null).token(GatewayTokens.SDI_STREAM_PRESENCE);
	public final static Key ALARM_GLOBAL_GATEWAY_STATUS = KeyWorker.filter(GatewayFilter.ALARM, null).token(GatewayTokens.GATEWAY_STATUS);

	/**
	 * Example: ALARM_ACTIVE_STREAMS[4] is built with gateway index 4, the gateway GatewayId labels
	 * "OUT 5"; index 9 is "IN 1".
	 */
	public final static Key[] ALARM_ACTIVE_STREAMS = gatewayKeys(GatewayFilter.ALARM, GatewayTokens.ACTIVE_STREAMS);
	public final static Key[] ALARM_PRIMARY_STREAM = gatewayKeys(GatewayFilter.ALARM, GatewayTokens.PRIMARY_STREAM);
	public final static Key[] ALARM_SECONDARY_STREAM = gatewayKeys(GatewayFilter.ALARM, GatewayTokens.SECONDARY_STREAM);
	public final static Key[] ALARM_SDI_PRESENCE = gatewayKeys(GatewayFilter.ALARM, GatewayTokens.SDI_PRESENCE);
	public final static Key[] ALARM_PRIMARY_SMPTE_2022_6_PRESENCE = gatewayKeys(GatewayFilter.ALARM, GatewayTokens.PRIMARY_SMPTE_2022_6_PRESENCE);
	public final static Key[] ALARM_BACKUP_SMPTE_2022_6_PRESENCE = gatewayKeys(GatewayFilter.ALARM, GatewayTokens.BACKUP_SMPTE_2022_6_PRESENCE);
	public final static Key[] ALARM_VIDEO_FORMAT_MISMATCH = gatewayKeys(GatewayFilter.ALARM, GatewayTokens.VIDEO_FORMAT_MISMATCH);

	/**
	 * UI values: the card's number, or "N/A" while the card flags it as not valid.
	 */
	public final static Key[] UI_AUDIO_ETH1_LATENCY = gatewayKeys(GatewayFilter.UI, GatewayTokens.AUDIO_ETH1_LATENCY);
	public final static Key[] UI_AUDIO_ETH2_LATENCY = gatewayKeys(GatewayFilter.UI, GatewayTokens.AUDIO_ETH2_LATENCY);
	public final static Key[] UI_VIDEO_ETH1_INPUT_TIMING = gatewayKeys(GatewayFilter.UI, GatewayTokens.VIDEO_ETH1_INPUT_TIMING);
	public final static Key[] UI_VIDEO_ETH2_INPUT_TIMING = gatewayKeys(GatewayFilter.UI, GatewayTokens.VIDEO_ETH2_INPUT_TIMING);

	/**
	 * True only for an exact, case-sensitive match with one of the KMX rear names.
	 */
	public static final boolean isKMXRear(String rear) {
		// A null rear gives false, since no KMX name is null.
		return Arrays.asList(KMX_REARS).contains(rear);
	}

	/**
	 * Returns a new array per call, so each constant holds its own; slot i gets the key with
	 * gateway index i.
	 */
	private static Key[] gatewayKeys(GatewayFilter filter, GatewayTokens token) {
		Key[] keys = new Key[NUMBER_OF_GATEWAYS];
		for (int i = 0; i < NUMBER_OF_GATEWAYS; i++) {
			keys[i] = KeyWorker.filter(filter, null).index(GatewayIndex.GATEWAY, i).token(token);
		}
		return keys;
	}

	/**
	 * GATEWAY is used only by GATEWAY_DATA; the other three filters serve the dashboard, alarm and
	 * UI keys.
	 */
	private enum GatewayFilter implements Filter {
		GATEWAY("ipGateway"),
		DASHBOARD("ipGateway.dashboard"),
		ALARM("ipGateway.alarm"),
		UI("ipGateway.ui");

		private String filter;

		GatewayFilter(String filter) {
			this.filter = filter;
		}

		@Override
		public String filterName() {
			return filter;
		}
	}

	/**
	 * The one index kind, named "gateway", whose value is the gateway id.
	 */
	private enum GatewayIndex implements Index {
		GATEWAY;

		@Override
		public String indexName() {
			return "gateway";
		}
	}

	/**
	 * GATEWAY_STATUS serves both the dashboard key and the global alarm key; their filters tell
	 * the two apart.
	 */
	private enum GatewayTokens implements Token {
		GATEWAY_STATUS("gatewayStatus"),
		SDI_STATUS("sdiStatus"),
		ETH1_STATUS("eth1Status"),
		ETH2_STATUS("eth2Status"),
		TEST_STATUS("testStatus"),
		GATEWAY_DATA("gatewayData"),
		SDI_STREAM_PRESENCE("sdiStreamPresence"),
		ACTIVE_STREAMS("activeStreams"),
		PRIMARY_STREAM("primaryStream"),
		SECONDARY_STREAM("secondaryStream"),
		SDI_PRESENCE("sdiPresence"),
		PRIMARY_SMPTE_2022_6_PRESENCE("primarySmpte20226Presence"),
		BACKUP_SMPTE_2022_6_PRESENCE("backupSmpte20226Presence"),
		VIDEO_FORMAT_MISMATCH("videoFormatMismatch"),
		AUDIO_ETH1_LATENCY("audioEth1Latency"),
		AUDIO_ETH2_LATENCY("audioEth2Latency"),
		VIDEO_ETH1_INPUT_TIMING("videoEth1InputTiming"),
		VIDEO_ETH2_INPUT_TIMING("videoEth2InputTiming");

		private String token;

		GatewayTokens(String token) {
			this.token = token;
		}

		@Override
		public String tokenName() {
			return token;
		}
	}
}
