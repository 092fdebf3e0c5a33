/*
 * Defines the fixed sizes and status strings this program uses, plus the full table of Key objects
 * that name each device parameter. Every key is built once, when the class initializes, from a
 * KeyWorker chain: a filter, an optional index carrying a gateway, Ethernet, interface or preset
 * number, and a token. Per-gateway, per-Ethernet, per-interface and per-preset keys sit in arrays
 * whose slot matches the loop counter that built them. Static blocks fill those arrays in textual
 * order, after the arrays themselves are declared. The only lookups are isKMXRear and
 * FirmwareVersion.toEnum, and both just match strings.
 */
package com.gv.card.service.densite.IPG4901.common;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;

import java.util.Arrays;

/**
 * Every member is static, so the class is used without instances. The first access to one of its
 * Key fields initializes the class, which runs every static block below and builds every key in
 * one pass.
 */
public class IPG4901Constants {

	/**
	 * Sizes every per-gateway Key array, so valid gateway indexes run from 0 to 17. Any gateway
	 * loop whose bound exceeds 18 would throw ArrayIndexOutOfBoundsException on these arrays.
	 */
	public static final int MAX_NUMBER_OF_GATEWAYS = 18;
	/**
	 * Equal to the maximum, so a default configuration fills every slot of the per-gateway arrays.
	 */
	public static final int DEFAULT_NUMBER_OF_GATEWAYS = 18;
	/**
	 * Ten is below MAX_NUMBER_OF_GATEWAYS, so a KMX count indexes only slots 0 to 9 of the 18-slot
	 * arrays, and slots 10 to 17 keep their keys unused.
	 */
	public static final int KMX_NUMBER_OF_GATEWAYS = 10;
	/**
	 * Sizes all per-Ethernet and per-interface arrays and must agree with the length of
	 * ETH_INTERFACES, which lists two names.
	 */
	public static final int NUMBER_OF_ETH_INTERFACES = 2;
	/**
	 * The inclusive range 9 to 17 spans 17 - 9 + 1 = 9 indexes, which matches
	 * NUMBER_OF_OUTPUT_GATEWAY. Index 17 is MAX_NUMBER_OF_GATEWAYS - 1, the last slot of the
	 * per-gateway arrays.
	 */
	public static final int OUT_GATEWAY_MIN_INDEX = 9;
	public static final int OUT_GATEWAY_MAX_INDEX = 17;
	/**
	 * Input and output counts add up to 9 + 9 = 18, equal to MAX_NUMBER_OF_GATEWAYS. The INPUT_*
	 * and OUTPUT_* key arrays are sized by these counts and indexed from 0 to 8, not by gateway
	 * index.
	 */
	public static final int NUMBER_OF_OUTPUT_GATEWAY = 9;
	public static final int NUMBER_OF_INPUT_GATEWAY = 9;
	public static final int NUMBER_OF_IO_AVAILABLE_IN_REDUNDANCY = 5;
	public static final int GV_ASI_AVAILABILITY_THRESHOLD = 31;

	/**
	 * Slot order matters. ETH_INTERFACES[0] is "ETH1", and the network arrays below put ETH index
	 * 1 in slot 0, so one loop counter lines up a name with its keys.
	 */
	public static final String[] ETH_INTERFACES = { "ETH1", "ETH2" };
	public static final String COMMAND_STATUS_OK = "No error";
	/**
	 * Two fixed option texts for the output-on-error setting, matched as exact strings.
	 */
	public static final String OUTPUT_ON_ERROR_COLOR_FILL = "Configurable color slate";
	public static final String OUTPUT_ON_ERROR_KILL = "Kill";

	/**
	 * Scan rates are kept as strings with no decimal point, so "5994" compares as text and not as
	 * a number.
	 */
	public static final String SCAN_RATE_50 = "50";
	public static final String SCAN_RATE_5994 = "5994";

	/**
	 * Each output-timing bound pairs with the scan-rate string that has the same suffix. For
	 * example, the bound for SCAN_RATE_50 is 20000 and the bound for SCAN_RATE_5994 is 16683.
	 */
	public static final int OUTPUT_TIMING_MAX_FOR_SCAN_RATE_50 = 20000;
	public static final int OUTPUT_TIMING_MAX_FOR_SCAN_RATE_5994 = 16683;

	/**
	 * Holds the same value as OUT_GATEWAY_MIN_INDEX, so changing one without the other makes the
	 * two disagree about where outputs start.
	 */
	public static final int FIRST_OUTPUT_GATEWAY_INDEX = 9;

	/**
	 * Five user presets. PRESETS_NAME is sized by this count, and the profile names USER1_PROFILE
	 * through USER5_PROFILE below match it one to one.
	 */
	public static final int GLOBAL_USER_PRESETS_COUNT = 5;
	/**
	 * The two prefixes differ only in letter case, so an exact equals on "User" does not match
	 * "USER".
	 */
	public static final String USER_VALUE_PREFIX = "User";
	public static final String USER_FRIENDLY_VALUE_PREFIX = "USER";
	/**
	 * Profile selector labels: "All", "Current" and the five user presets, each compared as exact
	 * text.
	 */
	public static final String ALL_PROFILE = "All";
	public static final String CURRENT_PROFILE = "Current";
	public static final String USER1_PROFILE = "User Preset 1";
	public static final String USER2_PROFILE = "User Preset 2";
	public static final String USER3_PROFILE = "User Preset 3";
	public static final String USER4_PROFILE = "User Preset 4";
	public static final String USER5_PROFILE = "User Preset 5";

	/**
	 * Group names used as plain string identifiers. Two of them end in "Group" and
	 * GATEWAY_STATUS_GROUP does not, so each has to be used exactly as written.
	 */
	public static final String GATEWAY_GLOBAL_STATUS_GROUP = "GatewayGlobalStatusGroup";
	public static final String ETH_STATUS_GROUP = "ETHStatusGroup";
	public static final String REFERENCE_GROUP = "ReferenceGroup";
	public static final String PTP_GROUP = "PTPGroup";
	public static final String GATEWAY_STATUS_GROUP = "GatewayStatus";
	/**
	 * Direction text compared exactly, including the spaces and letter case.
	 */
	public static final String GATEWAY_INPUT_DIRECTION_VALUE = "SDI to IP";
	// KMX parameters
	private final static String[] KMX_REARS = { "KMX-3901-IN-IP-D-3PRP", "KMX-3901-IN-IP-D-3+TRP" };

	/**
	 * Generic status texts. NOT_AVAILAVLE_STATUS and AUDIO_LINK_NOT_AVAILAVLE hold the same "N/A"
	 * text, so a value comparison cannot tell which of the two produced it.
	 */
	public static final String OK_STATUS = "Ok";
	public static final String ERROR_STATUS = "Error";
	public static final String NOT_AVAILAVLE_STATUS = "N/A";
	public static final String AUDIO_LINK_NOT_AVAILAVLE = "N/A";
	/**
	 * Two audio link range texts; "Not in range" contains "In range" only with different letter
	 * case, so exact equals keeps them apart.
	 */
	public static final String AUDIO_LINK_NOT_IN_RANGE = "Not in range";
	public static final String AUDIO_LINK_IN_RANGE = "In range";

	/**
	 * Two values for the global mode. The NETWORK_OPERATION_MODE key below is built with the
	 * GLOBAL_REDUNDANCY_MODE token.
	 */
	public static final String GLOBAL_REDUNDENCY_MODE_REDUNDANCY = "Redundancy";
	public static final String GLOBAL_REDUNDENCY_MODE_AGGREGATION = "Aggregation";

	/**
	 * Short option texts, matched as exact strings.
	 */
	public static final String OFF = "Off";
	public static final String PASS = "Pass";
	public static final String MDX = "MDX";

	/**
	 * Checks whether a rear name is one of the two entries in the private KMX_REARS list.
	 * Arrays.asList wraps that array on each call, and contains compares with equals, so matching
	 * is exact and case-sensitive. A null rear returns false because the list holds no null. For
	 * example, "KMX-3901-IN-IP-D-3PRP" matches, while the same text in lower case does not.
	 */
	public static final boolean isKMXRear(String rear) {

		return Arrays.asList(KMX_REARS).contains(rear);
	}

	/**
	 * Maps a firmware version string onto a small set of known families by prefix, falling back to
	 * NOT_DEFINED.
	 */
	public enum FirmwareVersion {
		NOT_DEFINED("NA"),
		TWO_1_X("2.1"),
		TWO_0_X("2.0");

		/**
		 * The prefix each constant matches against. It is set only in the constructor.
		 */
		private String versionStr;

		private FirmwareVersion(String version) {
			versionStr = version;
		}

		/**
		 * Returns the prefix text, for example "2.0" for TWO_0_X, rather than a full version
		 * number.
		 */
		public String getVersionString() {
			return versionStr;
		}

		/**
		 * Tries each constant in declaration order and returns the first whose prefix starts the
		 * input. For example, "2.1.7" fails "NA", then matches "2.1" and gives TWO_1_X. "3.0"
		 * matches none and gives NOT_DEFINED. A null str throws NullPointerException at
		 * startsWith.
		 */
		public static FirmwareVersion toEnum(String str) {
			// NOT_DEFINED is declared first, so an input that begins with "NA" returns NOT_DEFINED
			// before the numbered prefixes are tried.
			for (FirmwareVersion version : FirmwareVersion.values()) {
				if (str.startsWith(version.versionStr)) {
					return version;
				}
			}
			// Any input that no prefix matches, including an empty string, ends here instead of
			// raising an error.
			return FirmwareVersion.NOT_DEFINED; // default response if no match is found
		}
	}

	/**
	 * Single, unindexed system keys. Each is just a filter with a null second argument plus a
	 * token, so there is one per card and not one per gateway.
	 */
	public final static Key SYSTEM_OUTPUT_ERROR_COLOR_FILL = KeyWorker
			.filter(IPG4901Filters.GATEWAY_CONTROL, null)
			.token(IPG4901Tokens.OUTPUT_ERROR_COLOR_FILL);

	public final static Key SYSTEM_SCAN_RATE = KeyWorker
			.filter(IPG4901Filters.GATEWAY_CONTROL, null).token(IPG4901Tokens.SCAN_RATE);

	/**
	 * Shares the GATEWAY_STATUS filter with the per-gateway status keys but has no index, which
	 * keeps it distinct from them.
	 */
	public final static Key SYSTEM_LAST_COMMAND_STATUS = KeyWorker
			.filter(IPG4901Filters.GATEWAY_STATUS, null)
			.token(IPG4901Tokens.LAST_COMMAND_STATUS);

	public final static Key SYSTEM_SNAPSHOT = KeyWorker
			.filter(IPG4901Filters.DEBUG, null).token(IPG4901Tokens.SNAPSHOT);

	/**
	 * Per-gateway key arrays hold only nulls until the first static block fills slots 0 to
	 * MAX_NUMBER_OF_GATEWAYS - 1. Reading a slot during class initialization, before that block
	 * runs, yields null.
	 */
	public final static Key[] GATEWAY_ENABLE = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_ENABLE_GRAYED = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_NAME = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_ETH_INTERFACE = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_ETH_INTERFACE_REDUNDANCY = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_IP_ADDRESS = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_IP_ADDRESS_REDUNDANCY = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_IP_PORT = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_IP_PORT_REDUNDANCY = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_IGMP_ADDRESS = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_IGMP_REDUNDANCY_ADDRESS = new Key[MAX_NUMBER_OF_GATEWAYS];

	/**
	 * Audio keys for each gateway. Configuration tokens use the GATEWAY_AUDIO_CONFIG index under
	 * the GATEWAY_CONTROL filter, and measurement tokens use GATEWAY_AUDIO_STATUS under
	 * GATEWAY_STATUS.
	 */
	public final static Key[] GATEWAY_AUDIO_ENABLE = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_AUDIO_ETH_INTERFACE = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_AUDIO_ETH_INTERFACE_REDUNDANCY = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_AUDIO_IP_ADDRESS = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_AUDIO_IP_ADDRESS_REDUNDANCY = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_AUDIO_IP_PORT = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_AUDIO_IP_PORT_REDUNDANCY = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_AUDIO_IGMP_ADDRESS = new Key[MAX_NUMBER_OF_GATEWAYS];
	/**
	 * Although it is declared among status-looking fields, the link offset key is built in the
	 * static block with the GATEWAY_CONTROL filter and the audio config index.
	 */
	public final static Key[] GATEWAY_AUDIO_LINK_OFFSET = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_AUDIO_ETH1_IP_STATUS = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_AUDIO_ETH2_IP_STATUS = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_AUDIO_IGMP_REDUNDANCY_ADDRESS = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_AUDIO_PROFILE = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_AUDIO_ETH1_LATENCY = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_AUDIO_ETH1_LATENCY_VALID = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_AUDIO_ETH2_LATENCY = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_AUDIO_ETH2_LATENCY_VALID = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_AUDIO_LINK_IN_RANGE = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_AUDIO_SYNTONIZE = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_AUDIO_ALIGNMENT_MODE = new Key[MAX_NUMBER_OF_GATEWAYS];

	public final static Key[] GATEWAY_AUDIO_REDUNDANCY_STATUS = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_AUDIO_ETH1_ERROR = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_AUDIO_ETH2_ERROR = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_AUDIO_OUTPUT_ERROR = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_AUDIO_RESET_ERROR = new Key[MAX_NUMBER_OF_GATEWAYS];
	
	/**
	 * Video and general gateway keys. Which filter each one uses is fixed only in the static
	 * block, not by its position in this list.
	 */
	public final static Key[] GATEWAY_VIDEO_TRANSPORT_MODE = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_ACTIVE_STREAMS = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_STATUS = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_SDI_STATUS = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_IP_STATUS = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_IP_REDUNDANCY_STATUS = new Key[MAX_NUMBER_OF_GATEWAYS];

	public final static Key[] GATEWAY_SDI_PRESENCE = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_PRIMARY_SMPTE_2022_6_PRESENCE = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_BACKUP_SMPTE_2022_6_PRESENCE = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_VIDEO_FORMAT_MISMATCH = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_VIDEO_FORMAT = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_DIRECTION = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_OUTPUT_TIMING = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_OUTPUT_EXTRA_FRAMES = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_VIDEO_ETH1_INPUT_TIMING = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_VIDEO_ETH2_INPUT_TIMING = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_VIDEO_ETH1_INPUT_TIMING_VALID = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_VIDEO_ETH2_INPUT_TIMING_VALID = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_VIDEO_LINK_OFFSET_MEASURE = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_VIDEO_LINK_OFFSET_MEASURE_VALID = new Key[MAX_NUMBER_OF_GATEWAYS];
    public final static Key[] GATEWAY_VIDEO_RESET_ERROR = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_VIDEO_ETH1_ERROR = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_VIDEO_ETH2_ERROR = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_VIDEO_OUTPUT_ERROR = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_VIDEO_REDUNDANCY_STATUS = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_OUTPUT_TIMING_LINES = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_OUTPUT_TIMING_NANOSECONDS = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] GATEWAY_OUTPUT_TIMING_LINES_NANOSECONDS_VALID = new Key[MAX_NUMBER_OF_GATEWAYS];
	
	/**
	 * Stream-type and enable arrays for inputs and outputs hold nine slots each, indexed from 0
	 * and not from the gateway index range.
	 */
	public final static Key[] INPUT_STREAM_TYPE = new Key[NUMBER_OF_INPUT_GATEWAY];
	public final static Key[] OUTPUT_STREAM_TYPE = new Key[NUMBER_OF_OUTPUT_GATEWAY];

	public final static Key[] INPUT_ENABLE = new Key[NUMBER_OF_INPUT_GATEWAY];
	public final static Key[] OUTPUT_ENABLE = new Key[NUMBER_OF_OUTPUT_GATEWAY];
	/**
	 * Alarm key arrays are sized per gateway and use the ALARM_STATUS filter with a gateway
	 * feature index.
	 */
	public final static Key[] VIDEO_ETH1_INPUT_TIMING_ALARM = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] VIDEO_ETH2_INPUT_TIMING_ALARM = new Key[MAX_NUMBER_OF_GATEWAYS];

	public final static Key[] AUDIO_ETH1_LATENCY_ALARM = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] AUDIO_ETH2_LATENCY_ALARM = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] VIDEO_LINKOFFSET_MESURE_ALARM = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] EXTRA_FRAME_ALARM = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] SYNTONIZE_ALARM = new Key[MAX_NUMBER_OF_GATEWAYS];
	public final static Key[] SEPERATE_LINKOFFSET_ALARM = new Key[MAX_NUMBER_OF_GATEWAYS];

	static {
		// Fills the input arrays. Slot i uses stream-type receive index i under the control
		// filter, and the feature-family enable key with input index i.
		for (int i=0; i<NUMBER_OF_INPUT_GATEWAY; i++) {
			INPUT_STREAM_TYPE[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.STREAM_TYPE_RX, i)
					.token(IPG4901Tokens.STREAM_TYPE);
			// Uses the IPG4901FeatureFilter, IPG4901FeatureIndex and IPG4901FeatureTokens family
			// instead of IPG4901Filters, so it is a different key from GATEWAY_ENABLE even though
			// both tokens are named ENABLE.
			INPUT_ENABLE[i] = KeyWorker
					.filter(IPG4901FeatureFilter.GATEWAY_STATUS, null)
					.index(IPG4901FeatureIndex.INPUT, i)
					.token(IPG4901FeatureTokens.ENABLE);
		}
		// Mirrors the input loop with the transmit stream-type index and the output feature index,
		// over slots 0 to 8.
		for (int i=0; i<NUMBER_OF_OUTPUT_GATEWAY; i++) {
			OUTPUT_STREAM_TYPE[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.STREAM_TYPE_TX, i)
					.token(IPG4901Tokens.STREAM_TYPE);
			OUTPUT_ENABLE[i] = KeyWorker
					.filter(IPG4901FeatureFilter.GATEWAY_STATUS, null)
					.index(IPG4901FeatureIndex.OUTPUT, i)
					.token(IPG4901FeatureTokens.ENABLE);
		}
		// One pass builds every per-gateway key for slots 0 to 17. The gateway number goes into
		// the index unchanged, zero-based, so GATEWAY_NAME[0] carries GATEWAY_CONFIG index 0. This
		// differs from the Ethernet loops further down, which add one.
		for (int i=0; i<MAX_NUMBER_OF_GATEWAYS; i++) {
			// Enable is a control key. Its companion ENABLE_GRAYED, on the next assignment, uses
			// the same index under the status filter.
			GATEWAY_ENABLE[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_CONFIG, i)
					.token(IPG4901Tokens.ENABLE);
			GATEWAY_ENABLE_GRAYED[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_CONFIG, i)
					.token(IPG4901Tokens.ENABLE_GRAYED);
			GATEWAY_NAME[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_CONFIG, i)
					.token(IPG4901Tokens.NAME);
			GATEWAY_ETH_INTERFACE[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_CONFIG, i)
					.token(IPG4901Tokens.ETH_INTERFACE);
			GATEWAY_ETH_INTERFACE_REDUNDANCY[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_CONFIG, i)
					.token(IPG4901Tokens.ETH_INTERFACE_REDUNDANCY);
			GATEWAY_IP_ADDRESS[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_CONFIG, i)
					.token(IPG4901Tokens.IP_ADDRESS);
			GATEWAY_IP_ADDRESS_REDUNDANCY[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_CONFIG, i)
					.token(IPG4901Tokens.IP_ADDRESS_REDUNDANCY);
			GATEWAY_IP_PORT[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_CONFIG, i)
					.token(IPG4901Tokens.IP_PORT);
			GATEWAY_IP_PORT_REDUNDANCY[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_CONFIG, i)
					.token(IPG4901Tokens.IP_PORT_REDUNDANCY);
			GATEWAY_IGMP_ADDRESS[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_CONFIG, i)
					.token(IPG4901Tokens.IGMP_ADDRESS);
			GATEWAY_IGMP_REDUNDANCY_ADDRESS[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_CONFIG, i)
					.token(IPG4901Tokens.IGMP_REDUNDANCY_ADDRESS);
			// The audio configuration keys from here onward share the GATEWAY_AUDIO_CONFIG index
			// under GATEWAY_CONTROL; only the token differs between them.
			GATEWAY_AUDIO_ENABLE[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_AUDIO_CONFIG, i)
					.token(IPG4901Tokens.AUDIO_ENABLE);
			GATEWAY_AUDIO_ETH_INTERFACE[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_AUDIO_CONFIG, i)
					.token(IPG4901Tokens.AUDIO_ETH_INTERFACE);
			GATEWAY_AUDIO_ETH_INTERFACE_REDUNDANCY[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_AUDIO_CONFIG, i)
					.token(IPG4901Tokens.AUDIO_ETH_INTERFACE_REDUNDANCY);
			GATEWAY_AUDIO_IP_ADDRESS[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_AUDIO_CONFIG, i)
					.token(IPG4901Tokens.AUDIO_IP_ADDRESS);
			GATEWAY_AUDIO_IP_ADDRESS_REDUNDANCY[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_AUDIO_CONFIG, i)
					.token(IPG4901Tokens.AUDIO_IP_ADDRESS_REDUNDANCY);
			GATEWAY_AUDIO_IP_PORT[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_AUDIO_CONFIG, i)
					.token(IPG4901Tokens.AUDIO_IP_PORT);
			GATEWAY_AUDIO_IP_PORT_REDUNDANCY[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_AUDIO_CONFIG, i)
					.token(IPG4901Tokens.AUDIO_IP_PORT_REDUNDANCY);
			GATEWAY_AUDIO_IGMP_ADDRESS[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_AUDIO_CONFIG, i)
					.token(IPG4901Tokens.AUDIO_IGMP_ADDRESS);
			GATEWAY_AUDIO_IGMP_REDUNDANCY_ADDRESS[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_AUDIO_CONFIG, i)
					.token(IPG4901Tokens.AUDIO_IGMP_REDUNDANCY_ADDRESS);
			GATEWAY_AUDIO_PROFILE[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_AUDIO_CONFIG, i)
					.token(IPG4901Tokens.AUDIO_PROFILE);
			GATEWAY_AUDIO_SYNTONIZE[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_AUDIO_CONFIG, i)
					.token(IPG4901Tokens.AUDIO_SYNTONIZE);
			GATEWAY_AUDIO_ALIGNMENT_MODE[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_AUDIO_CONFIG, i)
					.token(IPG4901Tokens.AUDIO_ALIGNMENT_MODE);
			// Audio status keys switch to the GATEWAY_STATUS filter and the GATEWAY_AUDIO_STATUS
			// index. Latency values come with separate VALID keys, one for each Ethernet port.
			GATEWAY_AUDIO_ETH1_LATENCY[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_AUDIO_STATUS, i)
					.token(IPG4901Tokens.AUDIO_ETH1_LATENCY);
			GATEWAY_AUDIO_ETH1_LATENCY_VALID[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_AUDIO_STATUS, i)
					.token(IPG4901Tokens.AUDIO_ETH1_LATENCY_VALID);
			GATEWAY_AUDIO_ETH2_LATENCY[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_AUDIO_STATUS, i)
					.token(IPG4901Tokens.AUDIO_ETH2_LATENCY);
			GATEWAY_AUDIO_ETH2_LATENCY_VALID[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_AUDIO_STATUS, i)
					.token(IPG4901Tokens.AUDIO_ETH2_LATENCY_VALID);
			GATEWAY_AUDIO_LINK_IN_RANGE[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_AUDIO_STATUS, i)
					.token(IPG4901Tokens.AUDIO_LINK_IN_RANGE);
			GATEWAY_AUDIO_REDUNDANCY_STATUS[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_AUDIO_STATUS, i)
					.token(IPG4901Tokens.AUDIO_REDUNDANCY_STATUS);
			GATEWAY_AUDIO_ETH1_ERROR[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_AUDIO_STATUS, i)
					.token(IPG4901Tokens.AUDIO_ETH1_ERROR);
			GATEWAY_AUDIO_ETH2_ERROR[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_AUDIO_STATUS, i)
					.token(IPG4901Tokens.AUDIO_ETH2_ERROR);
			GATEWAY_AUDIO_OUTPUT_ERROR[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_AUDIO_STATUS, i)
					.token(IPG4901Tokens.AUDIO_OUTPUT_ERROR);
			// The audio reset key uses the GATEWAY_SIGNAL filter and its own signal index, unlike
			// the status keys around it.
			GATEWAY_AUDIO_RESET_ERROR[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_SIGNAL, null)
					.index(IPG4901Indexes.GATEWA_AUDIO_SIGNAL, i)
					.token(IPG4901Tokens.AUDIO_RESET_ERROR);
			GATEWAY_AUDIO_LINK_OFFSET[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_AUDIO_CONFIG, i)
					.token(IPG4901Tokens.AUDIO_LINK_OFFSET);
			GATEWAY_AUDIO_ETH1_IP_STATUS[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_AUDIO_STATUS, i)
					.token(IPG4901Tokens.AUDIO_ETH1_IP_STATUS);
			GATEWAY_AUDIO_ETH2_IP_STATUS[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_AUDIO_STATUS, i)
					.token(IPG4901Tokens.AUDIO_ETH2_IP_STATUS);
			// Video and general gateway configuration tokens use the plain GATEWAY_CONFIG index,
			// the same one as name and enable, under the control filter.
			GATEWAY_VIDEO_TRANSPORT_MODE[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_CONFIG, i)
					.token(IPG4901Tokens.VIDEO_TRANSPORT_MODE);
			// Video and general status keys use the GATEWAY_STATUS filter and index. Timing and
			// link-offset measurements each have a matching _VALID key.
			GATEWAY_ACTIVE_STREAMS[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_STATUS, i)
					.token(IPG4901Tokens.ACTIVE_STREAM);
			GATEWAY_STATUS[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_STATUS, i)
					.token(IPG4901Tokens.GATEWAY_STATUS);
			GATEWAY_SDI_STATUS[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_STATUS, i)
					.token(IPG4901Tokens.SDI_STATUS);
			GATEWAY_IP_STATUS[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_STATUS, i)
					.token(IPG4901Tokens.IP_STATUS);
			GATEWAY_IP_REDUNDANCY_STATUS[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_STATUS, i)
					.token(IPG4901Tokens.IP_REDUNDANCY_STATUS);
			GATEWAY_SDI_PRESENCE[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_STATUS, i)
					.token(IPG4901Tokens.SDI_PRESENCE);
			GATEWAY_PRIMARY_SMPTE_2022_6_PRESENCE[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_STATUS, i)
					.token(IPG4901Tokens.PRIMARY_SMPTE_2022_6_PRESENCE);
			GATEWAY_BACKUP_SMPTE_2022_6_PRESENCE[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_STATUS, i)
					.token(IPG4901Tokens.BACKUP_SMPTE_2022_6_PRESENCE);
			GATEWAY_VIDEO_FORMAT_MISMATCH[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_STATUS, i)
					.token(IPG4901Tokens.VIDEO_FORMAT_MISMATCH);
			GATEWAY_VIDEO_FORMAT[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_STATUS, i)
					.token(IPG4901Tokens.VIDEO_FORMAT);
			// Direction, output timing and extra frames are control keys in GATEWAY_CONFIG, even
			// though they are assigned among the status keys.
			GATEWAY_DIRECTION[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_CONFIG, i)
					.token(IPG4901Tokens.DIRECTION);
			GATEWAY_OUTPUT_TIMING[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_CONFIG, i)
					.token(IPG4901Tokens.OUTPUT_TIMING);
			GATEWAY_OUTPUT_EXTRA_FRAMES[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_CONFIG, i)
					.token(IPG4901Tokens.OUTPUT_EXTRA_FRAMES);
			GATEWAY_VIDEO_ETH1_INPUT_TIMING[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_STATUS, i)
					.token(IPG4901Tokens.VIDEO_ETH1_INPUT_TIMING);
			GATEWAY_VIDEO_ETH2_INPUT_TIMING[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_STATUS, i)
					.token(IPG4901Tokens.VIDEO_ETH2_INPUT_TIMING);
			GATEWAY_VIDEO_ETH1_INPUT_TIMING_VALID[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_STATUS, i)
					.token(IPG4901Tokens.VIDEO_ETH1_INPUT_TIMING_VALID);
			GATEWAY_VIDEO_ETH2_INPUT_TIMING_VALID[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_STATUS, i)
					.token(IPG4901Tokens.VIDEO_ETH2_INPUT_TIMING_VALID);
			GATEWAY_VIDEO_LINK_OFFSET_MEASURE[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_STATUS, i)
					.token(IPG4901Tokens.VIDEO_LINK_OFFSET_MEASURE);
			GATEWAY_VIDEO_LINK_OFFSET_MEASURE_VALID[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_STATUS, i)
					.token(IPG4901Tokens.VIDEO_LINK_OFFSET_MEASURE_VALID);
			GATEWAY_OUTPUT_TIMING_LINES[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_STATUS, i)
					.token(IPG4901Tokens.OUTPUT_TIMING_LINES);
			GATEWAY_OUTPUT_TIMING_NANOSECONDS[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_STATUS, i)
					.token(IPG4901Tokens.OUTPUT_TIMING_NANOSECONDS);
			GATEWAY_OUTPUT_TIMING_LINES_NANOSECONDS_VALID[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_STATUS, i)
					.token(IPG4901Tokens.OUTPUT_TIMING_LINES_NANOSECONDS_VALID);
			// The video reset key, like the audio one, uses the GATEWAY_SIGNAL filter with the
			// GATEWAY_SIGNAL index.
			GATEWAY_VIDEO_RESET_ERROR[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_SIGNAL, null)
					.index(IPG4901Indexes.GATEWAY_SIGNAL, i)
					.token(IPG4901Tokens.VIDEO_RESET_ERROR);
			GATEWAY_VIDEO_ETH1_ERROR[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_STATUS, i)
					.token(IPG4901Tokens.VIDEO_ETH1_ERROR);
			GATEWAY_VIDEO_ETH2_ERROR[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_STATUS, i)
					.token(IPG4901Tokens.VIDEO_ETH2_ERROR);
			GATEWAY_VIDEO_OUTPUT_ERROR[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_STATUS, i)
					.token(IPG4901Tokens.VIDEO_OUTPUT_ERROR);
			GATEWAY_VIDEO_REDUNDANCY_STATUS[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_STATUS, null)
					.index(IPG4901Indexes.GATEWAY_STATUS, i)
					.token(IPG4901Tokens.VIDEO_REDUNDANCY_STATUS);
			// Alarm keys combine the IPG4901Filters.ALARM_STATUS filter with the feature-family
			// gateway index and tokens, so they stay distinct from the gateway status keys even
			// where the token words look alike.
			VIDEO_ETH1_INPUT_TIMING_ALARM[i] = KeyWorker
					.filter(IPG4901Filters.ALARM_STATUS, null)
					.index(IPG4901FeatureIndex.GATEWAY, i)
					.token(IPG4901FeatureTokens.ETH1_TIMING);
			VIDEO_ETH2_INPUT_TIMING_ALARM[i] = KeyWorker
					.filter(IPG4901Filters.ALARM_STATUS, null)
					.index(IPG4901FeatureIndex.GATEWAY, i)
					.token(IPG4901FeatureTokens.ETH2_TIMING);
			AUDIO_ETH1_LATENCY_ALARM[i] = KeyWorker
					.filter(IPG4901Filters.ALARM_STATUS, null)
					.index(IPG4901FeatureIndex.GATEWAY, i)
					.token(IPG4901FeatureTokens.ETH1_LATENCY);
			AUDIO_ETH2_LATENCY_ALARM[i] = KeyWorker
					.filter(IPG4901Filters.ALARM_STATUS, null)
					.index(IPG4901FeatureIndex.GATEWAY, i)
					.token(IPG4901FeatureTokens.ETH2_LATENCY);
			VIDEO_LINKOFFSET_MESURE_ALARM[i] = KeyWorker
					.filter(IPG4901Filters.ALARM_STATUS, null)
					.index(IPG4901FeatureIndex.GATEWAY, i)
					.token(IPG4901FeatureTokens.LINK_OFFSET);
			EXTRA_FRAME_ALARM[i] = KeyWorker
					.filter(IPG4901Filters.ALARM_STATUS, null)
					.index(IPG4901FeatureIndex.GATEWAY, i)
					.token(IPG4901FeatureTokens.EXTRA_FRAME);
			SYNTONIZE_ALARM[i] = KeyWorker
					.filter(IPG4901Filters.ALARM_STATUS, null)
					.index(IPG4901FeatureIndex.GATEWAY, i)
					.token(IPG4901FeatureTokens.SYNTONIZE);
			SEPERATE_LINKOFFSET_ALARM[i] = KeyWorker
					.filter(IPG4901Filters.ALARM_STATUS, null)
					.index(IPG4901FeatureIndex.GATEWAY, i)
					.token(IPG4901FeatureTokens.SEPERATE_LINK_OFFSET);
		}
	}

	// ************************** System *****************************************/
	
	public final static Key GV_NODE_ENABLED_OPTION = KeyWorker
			.filter(IPG4901Filters.GATEWAY_CONTROL, null)
			.token(IPG4901Tokens.GV_NODE_ENABLED_OPTION);

	/**
	 * Two unindexed status keys under the GATEWAY_STATUS filter, one for inputs and one for
	 * outputs.
	 */
	public final static Key GV_ASI_AVAILABLE_INPUTS = KeyWorker
			.filter(IPG4901Filters.GATEWAY_STATUS, null)
			.token(IPG4901Tokens.GV_ASI_AVAILABLE_INPUTS);
	
	public final static Key GV_ASI_AVAILABLE_OUTPUTS = KeyWorker
			.filter(IPG4901Filters.GATEWAY_STATUS, null)
			.token(IPG4901Tokens.GV_ASI_AVAILABLE_OUTPUTS);
	
		// ********************** Network ******************************************/
	public final static Key NETWORK_OPERATION_MODE = KeyWorker
			.filter(IPG4901Filters.GATEWAY_CONTROL, null)
			.token(IPG4901Tokens.GLOBAL_REDUNDANCY_MODE);

	/**
	 * Network control keys, one per Ethernet port. They stay null until the static block below
	 * runs.
	 */
	public final static Key[] NETWORK_ETH_ENABLED = new Key[NUMBER_OF_ETH_INTERFACES];
	public final static Key[] NETWORK_IP_ADDRESS = new Key[NUMBER_OF_ETH_INTERFACES];
	public final static Key[] NETWORK_SUBNET_MASK = new Key[NUMBER_OF_ETH_INTERFACES];
	public final static Key[] NETWORK_DEFAULT_GATEWAY = new Key[NUMBER_OF_ETH_INTERFACES];

	static {
		// Ethernet keys carry index i+1 while sitting in slot i. For example,
		// NETWORK_IP_ADDRESS[1] has ETH index 2.
		for (int i=0; i<NUMBER_OF_ETH_INTERFACES; i++) {
			// The control and status arrays that follow share tokens such as IP_ADDR and
			// SUBNET_MASK, and differ only in the NETWORK_CONTROL or NETWORK_STATUS filter.
			NETWORK_ETH_ENABLED[i] = KeyWorker
					.filter(IPG4901Filters.NETWORK_CONTROL, null)
					.index(IPG4901Indexes.ETH, i+1)
					.token(IPG4901Tokens.ENABLE);
			NETWORK_IP_ADDRESS[i] = KeyWorker
					.filter(IPG4901Filters.NETWORK_CONTROL, null)
					.index(IPG4901Indexes.ETH, i+1)
					.token(IPG4901Tokens.IP_ADDR);
			NETWORK_SUBNET_MASK[i] = KeyWorker
					.filter(IPG4901Filters.NETWORK_CONTROL, null)
					.index(IPG4901Indexes.ETH, i+1)
					.token(IPG4901Tokens.SUBNET_MASK);
			NETWORK_DEFAULT_GATEWAY[i] = KeyWorker
					.filter(IPG4901Filters.NETWORK_CONTROL, null)
					.index(IPG4901Indexes.ETH, i+1)
					.token(IPG4901Tokens.DEFAULT_GATEWAY);
		}
	}

	/**
	 * Read-side network keys: link state, the addresses in effect, the MAC address and SFP
	 * presence, one for each port.
	 */
	public final static Key[] NETWORK_STATUS_LINK = new Key[NUMBER_OF_ETH_INTERFACES];
	public final static Key[] NETWORK_STATUS_IP_ADDRESS = new Key[NUMBER_OF_ETH_INTERFACES];
	public final static Key[] NETWORK_STATUS_SUBNET_MASK = new Key[NUMBER_OF_ETH_INTERFACES];
	public final static Key[] NETWORK_STATUS_DEFAULT_GATEWAY = new Key[NUMBER_OF_ETH_INTERFACES];

	public final static Key[] NETWORK_MAC_ADDRESS = new Key[NUMBER_OF_ETH_INTERFACES];
	public final static Key[] NETWORK_SFP_STATUS = new Key[NUMBER_OF_ETH_INTERFACES];
	
	static {
		// Fills the status arrays with the same i+1 Ethernet index used for the control keys.
		for (int i=0; i<NUMBER_OF_ETH_INTERFACES; i++) {
			NETWORK_STATUS_LINK[i] = KeyWorker
					.filter(IPG4901Filters.NETWORK_STATUS, null)
					.index(IPG4901Indexes.ETH, i+1)
					.token(IPG4901Tokens.STATUS_LINK);
			NETWORK_STATUS_IP_ADDRESS[i] = KeyWorker
					.filter(IPG4901Filters.NETWORK_STATUS, null)
					.index(IPG4901Indexes.ETH, i+1)
					.token(IPG4901Tokens.IP_ADDR);
			NETWORK_STATUS_SUBNET_MASK[i] = KeyWorker
					.filter(IPG4901Filters.NETWORK_STATUS, null)
					.index(IPG4901Indexes.ETH, i+1)
					.token(IPG4901Tokens.SUBNET_MASK);
			NETWORK_STATUS_DEFAULT_GATEWAY[i] = KeyWorker
					.filter(IPG4901Filters.NETWORK_STATUS, null)
					.index(IPG4901Indexes.ETH, i+1)
					.token(IPG4901Tokens.DEFAULT_GATEWAY);
			
			NETWORK_MAC_ADDRESS[i] = KeyWorker
					.filter(IPG4901Filters.NETWORK_STATUS, null)
					.index(IPG4901Indexes.ETH, i+1)
					.token(IPG4901Tokens.MAC_ADDRESS);

			// Unlike the other network keys, the port number goes into the filter's second
			// argument as text, "1" or "2", and no index is set.
			NETWORK_SFP_STATUS[i] = KeyWorker
					.filter(IPG4901Filters.SFP_STATUS, Integer.toString(i+1))
					.token(IPG4901Tokens.PRESENCE);
		}
	}

	/**
	 * Ping keys for each port. The address to ping sits under the NETWORK_SIGNAL filter, while the
	 * returned message and status sit under NETWORK_STATUS.
	 */
	public final static Key[] PING_ADDRESS = new Key[NUMBER_OF_ETH_INTERFACES];
	public final static Key[] PING_MESSAGE = new Key[NUMBER_OF_ETH_INTERFACES];
	public final static Key[] PING_STATUS = new Key[NUMBER_OF_ETH_INTERFACES];

	static {
		// Uses ETH index i+1, the same numbering as the other network keys.
		for (int i=0; i<NUMBER_OF_ETH_INTERFACES; i++) {
			PING_ADDRESS[i] = KeyWorker
					.filter(IPG4901Filters.NETWORK_SIGNAL, null)
					.index(IPG4901Indexes.ETH, i+1)
					.token(IPG4901Tokens.PING_ADDR);
			PING_MESSAGE[i] = KeyWorker
					.filter(IPG4901Filters.NETWORK_STATUS, null)
					.index(IPG4901Indexes.ETH, i+1)
					.token(IPG4901Tokens.PING_MSG);
			PING_STATUS[i] = KeyWorker
					.filter(IPG4901Filters.NETWORK_STATUS, null)
					.index(IPG4901Indexes.ETH, i+1)
					.token(IPG4901Tokens.PING);
		}
	}

	/**
	 * Packet and error counters for each port, plus one unindexed clear key under the SIGNAL
	 * filter that covers both ports at once.
	 */
	public final static Key[] STATS_RX_PACKETS = new Key[NUMBER_OF_ETH_INTERFACES];
	public final static Key[] STATS_RX_ERRORS = new Key[NUMBER_OF_ETH_INTERFACES];
	public final static Key[] STATS_TX_PACKETS = new Key[NUMBER_OF_ETH_INTERFACES];
	public final static Key[] STATS_TX_ERRORS = new Key[NUMBER_OF_ETH_INTERFACES];
	public final static Key STATS_CLEAR = KeyWorker
			.filter(IPG4901Filters.SIGNAL, null)
			.token(IPG4901Tokens.CLEAR_ETH_STATS);

	static {
		// Counters read from NETWORK_STATUS with ETH index i+1.
		for (int i=0; i<NUMBER_OF_ETH_INTERFACES; i++) {
			STATS_RX_PACKETS[i] = KeyWorker
					.filter(IPG4901Filters.NETWORK_STATUS, null)
					.index(IPG4901Indexes.ETH, i+1)
					.token(IPG4901Tokens.RX_PACKETS);
			STATS_RX_ERRORS[i] = KeyWorker
					.filter(IPG4901Filters.NETWORK_STATUS, null)
					.index(IPG4901Indexes.ETH, i+1)
					.token(IPG4901Tokens.RX_ERRORS);
			STATS_TX_PACKETS[i] = KeyWorker
					.filter(IPG4901Filters.NETWORK_STATUS, null)
					.index(IPG4901Indexes.ETH, i+1)
					.token(IPG4901Tokens.TX_PACKETS);
			STATS_TX_ERRORS[i] = KeyWorker
					.filter(IPG4901Filters.NETWORK_STATUS, null)
					.index(IPG4901Indexes.ETH, i+1)
					.token(IPG4901Tokens.TX_ERRORS);
		}
	}

	// ********************** Test Card ******************************************/

	public final static Key[] TEST_ENABLE = new Key[MAX_NUMBER_OF_GATEWAYS];
	/**
	 * One unindexed signal key for all gateways, alongside the per-gateway TEST_ENABLE array.
	 */
	public final static Key TEST_ENABLE_ALL = KeyWorker
			.filter(IPG4901Filters.GATEWAY_SIGNAL, null)
			.token(IPG4901Tokens.TEST_ENABLE_ALL);
	/**
	 * A single test format control key, not one per gateway.
	 */
	public final static Key TEST_FORMAT = KeyWorker
			.filter(IPG4901Filters.GATEWAY_CONTROL, null)
			.token(IPG4901Tokens.TEST_FORMAT);
	static {
		// The per-gateway test enable keys reuse the zero-based GATEWAY_CONFIG index, the same one
		// as the gateway enable and name keys.
		for (int i=0; i<MAX_NUMBER_OF_GATEWAYS; i++) {
			TEST_ENABLE[i] = KeyWorker
					.filter(IPG4901Filters.GATEWAY_CONTROL, null)
					.index(IPG4901Indexes.GATEWAY_CONFIG, i)
					.token(IPG4901Tokens.TEST_ENABLE);
		}
	}

	// ********************** Reference ******************************************/

	public final static Key SERIAL_NUMBER = KeyWorker
			.filter(IPG4901Filters.SYSTEM, null)
			.token(IPG4901Tokens.SERIAL_STRING);
	/**
	 * The external reference keys and the reference generation status keys below look alike by
	 * name, but they use two separate filters.
	 */
	public final static Key EXTERNAL_REFERENCE_PRESENCE = KeyWorker
			.filter(IPG4901Filters.EXTERNAL_REFERENCE, null)
			.token(IPG4901Tokens.EXTERNAL_REFERENCE_PRESENCE);
	public final static Key EXTERNAL_REFERENCE_SUPPORTED = KeyWorker
			.filter(IPG4901Filters.EXTERNAL_REFERENCE, null)
			.token(IPG4901Tokens.REFERENCE_IS_SUPPORTED);
	public final static Key EXTERNAL_REFERENCE_FORMAT = KeyWorker
			.filter(IPG4901Filters.EXTERNAL_REFERENCE, null)
			.token(IPG4901Tokens.REFERENCE_FORMAT);
	/**
	 * The REFERENCE_GENERATION_STATUS keys report the selected reference: presence, support,
	 * mismatch, lock, the selection and the format.
	 */
	public final static Key REFERENCE_PRESENCE = KeyWorker
			.filter(IPG4901Filters.REFERENCE_GENERATION_STATUS, null)
			.token(IPG4901Tokens.REFERENCE_PRESENCE);
	public final static Key REFERENCE_SUPPORTED = KeyWorker
			.filter(IPG4901Filters.REFERENCE_GENERATION_STATUS, null)
			.token(IPG4901Tokens.SELECTED_REFERENCE_SUPPORTED);
	public final static Key REFERENCE_MISMATCH = KeyWorker
			.filter(IPG4901Filters.REFERENCE_GENERATION_STATUS, null)
			.token(IPG4901Tokens.SELECTED_REFERENCE_MISMATCH);
	public final static Key REFERENCE_STAT_LOCKED = KeyWorker
			.filter(IPG4901Filters.REFERENCE_GENERATION_STATUS, null)
			.token(IPG4901Tokens.STAT_LOCKED);
	public final static Key SELECTED_REFERENCE = KeyWorker
			.filter(IPG4901Filters.REFERENCE_GENERATION_STATUS, null)
			.token(IPG4901Tokens.REFERENCE_SELECTION);
	public final static Key SELECTED_REFERENCE_FORMAT = KeyWorker
			.filter(IPG4901Filters.REFERENCE_GENERATION_STATUS, null)
			.token(IPG4901Tokens.SELECTED_REFERENCE_FORMAT);
	/**
	 * URS keys are split between a decoder status filter and a decoder parameter filter.
	 */
	public final static Key URS_DETECTED_FORMAT = KeyWorker
			.filter(IPG4901Filters.URS_DECODER_STATUS, null)
			.token(IPG4901Tokens.URS_DETECTED_FORMAT);
	public final static Key URS_MODE = KeyWorker
			.filter(IPG4901Filters.URS_DECODER_PARAM, null)
			.token(IPG4901Tokens.URS_MODE);

	/**
	 * PTP arrays for each Ethernet interface. Unlike the network keys, they are indexed by
	 * INTERFACE starting at 0.
	 */
	public final static Key[] DOMAIN_NUMBER = new Key[NUMBER_OF_ETH_INTERFACES];
	public final static Key[] ANNOUNCE_INTERVAL = new Key[NUMBER_OF_ETH_INTERFACES];
	public final static Key[] ANNOUNCE_RECEIPT_TIMEOUT = new Key[NUMBER_OF_ETH_INTERFACES];
	public final static Key[] PTP_MASTER_ID = new Key[NUMBER_OF_ETH_INTERFACES];
	public final static Key[] PTP_STEP = new Key[NUMBER_OF_ETH_INTERFACES];

	/**
	 * Unindexed keys for the active PTP interface, under their own filter.
	 */
	public final static Key PTP_ACTIVE_INTERFACE_NAME = KeyWorker
			.filter(IPG4901Filters.PTP_STATUS_ACTIVE_INTERFACE, null)
			.token(IPG4901Tokens.NAME);
	public final static Key PTP_ACTIVE_INTERFACE_STATUS = KeyWorker
			.filter(IPG4901Filters.PTP_STATUS_ACTIVE_INTERFACE, null)
			.token(IPG4901Tokens.STATUS);

	/**
	 * Status and master ID keys, read through both the plain filter family and the feature family.
	 */
	public final static Key[] PTP_MASTER_ID_STRING = new Key[NUMBER_OF_ETH_INTERFACES];
	public final static Key[] PTP_ETH_STATUS = new Key[NUMBER_OF_ETH_INTERFACES];
	public final static Key[] PTP_ETH_STATUS_UI = new Key[NUMBER_OF_ETH_INTERFACES];

	static {
		// PTP keys use index i directly, so PTP_ETH_STATUS[0] carries INTERFACE index 0, whereas
		// NETWORK_IP_ADDRESS[0] carries ETH index 1.
		for (int i=0; i<IPG4901Constants.NUMBER_OF_ETH_INTERFACES; i++) {
			// The _UI variant swaps in the feature filter, index and token classes; the plain
			// variant reads PTP_STATUS.
			PTP_ETH_STATUS[i] = KeyWorker
					.filter(IPG4901Filters.PTP_STATUS, null)
					.index(IPG4901Indexes.INTERFACE, i)
					.token(IPG4901Tokens.STATUS);
			// Feature-family keys under the PTP_REFERENCE filter, using the same zero-based
			// interface number.
			PTP_ETH_STATUS_UI[i] = KeyWorker
					.filter(IPG4901FeatureFilter.PTP_REFERENCE, null)
					.index(IPG4901FeatureIndex.INTERFACE, i)
					.token(IPG4901FeatureTokens.STATUS_UI);
			DOMAIN_NUMBER[i] = KeyWorker
					.filter(IPG4901Filters.PTP_CONTROL, null)
					.index(IPG4901Indexes.INTERFACE, i)
					.token(IPG4901Tokens.DOMAIN_NUMBER);
			ANNOUNCE_INTERVAL[i] = KeyWorker
					.filter(IPG4901Filters.PTP_CONTROL, null)
					.index(IPG4901Indexes.INTERFACE, i)
					.token(IPG4901Tokens.ANNOUNCE_INTERVAL);
			ANNOUNCE_RECEIPT_TIMEOUT[i] = KeyWorker
					.filter(IPG4901Filters.PTP_CONTROL, null)
					.index(IPG4901Indexes.INTERFACE, i)
					.token(IPG4901Tokens.ANNOUNCE_RECEIPT_TIMEOUT);
			PTP_MASTER_ID[i] = KeyWorker
					.filter(IPG4901Filters.PTP_STATUS, null)
					.index(IPG4901Indexes.INTERFACE, i)
					.token(IPG4901Tokens.MASTER_ID);
			PTP_STEP[i] = KeyWorker
					.filter(IPG4901Filters.PTP_STATUS, null)
					.index(IPG4901Indexes.INTERFACE, i)
					.token(IPG4901Tokens.STEP);
			PTP_MASTER_ID_STRING[i] = KeyWorker
					.filter(IPG4901FeatureFilter.PTP_REFERENCE, null)
					.index(IPG4901FeatureIndex.INTERFACE, i)
					.token(IPG4901FeatureTokens.MASTER_ID_STRING);
		}
	}

	// ************************** ALARM ***************************************/

	public final static Key ALARM_STATUS_GLOBAL_GATEWAY_STATUS = KeyWorker
			.filter(IPG4901Filters.ALARM_STATUS, null)
			.token(IPG4901Tokens.GLOBAL_GATEWAY_STATUS);

	/**
	 * Unindexed global alarm keys under ALARM_STATUS, each named by its own token.
	 */
	public final static Key ALARM_STATUS_GLOBAL_SDI_INPUT_STATUS = KeyWorker
			.filter(IPG4901Filters.ALARM_STATUS, null)
			.token(IPG4901Tokens.GLOBAL_SDI_INPUT_STATUS);

	public final static Key ALARM_REFERENCE_DETAILS = KeyWorker
			.filter(IPG4901Filters.ALARM_STATUS, null)
			.token(IPG4901Tokens.REFRERENCE_DETAILS);

	public final static Key ALARM_STATUS_GLOBAL_TEST_PATTERN_STATUS = KeyWorker
			.filter(IPG4901Filters.ALARM_STATUS, null)
			.token(IPG4901Tokens.GLOBAL_TEST_PATTERN_STATUS);

	/**
	 * Link-down keys exist under both ALARM_STATUS and ALARM_PARAM with the same token, so each
	 * pair differs only in its filter.
	 */
	public final static Key ALARM_STATUS_ETH1_STATUS = KeyWorker
			.filter(IPG4901Filters.ALARM_STATUS, null)
			.token(IPG4901Tokens.ETH1_LINK_IS_DOWN);
	public final static Key ALARM_STATUS_ETH2_STATUS = KeyWorker
			.filter(IPG4901Filters.ALARM_STATUS, null)
			.token(IPG4901Tokens.ETH2_LINK_IS_DOWN);

	public final static Key ALARM_PARAM_ETH1_STATUS = KeyWorker
			.filter(IPG4901Filters.ALARM_PARAM, null)
			.token(IPG4901Tokens.ETH1_LINK_IS_DOWN);
	public final static Key ALARM_PARAM_ETH2_STATUS = KeyWorker
			.filter(IPG4901Filters.ALARM_PARAM, null)
			.token(IPG4901Tokens.ETH2_LINK_IS_DOWN);

	/**
	 * Shares the REAR_ID token with REAR_TYPE, but uses the ALARM_STATUS filter instead of
	 * CARD_STATUS.
	 */
	public final static Key ALARM_REAR_PRESENCE = KeyWorker
			.filter(IPG4901Filters.ALARM_STATUS, null)
			.token(IPG4901Tokens.REAR_ID);

	public final static Key ALARM_REFERENCE_PRESENCE = KeyWorker
			.filter(IPG4901Filters.ALARM_STATUS, null)
			.token(IPG4901Tokens.REFERENCE_PRESENCE);

	public final static Key ALARM_REFERENCE_MISMATCH = KeyWorker
			.filter(IPG4901Filters.ALARM_STATUS, null)
			.token(IPG4901Tokens.SELECTED_REFERENCE_MISMATCH);

	/**
	 * The _LABEL keys repeat the token names of the matching alarm keys but use the
	 * IPG4901FeatureFilter and IPG4901FeatureTokens family, so they are separate keys.
	 */
	public final static Key ALARM_REFERENCE_PRESENCE_LABEL = KeyWorker
			.filter(IPG4901FeatureFilter.ALARM_STATUS, null)
			.token(IPG4901FeatureTokens.REFERENCE_PRESENCE);

	public final static Key ALARM_REFERENCE_MISMATCH_LABEL = KeyWorker
			.filter(IPG4901FeatureFilter.ALARM_STATUS, null)
			.token(IPG4901FeatureTokens.SELECTED_REFERENCE_MISMATCH);

	public final static Key ALARM_GLOBAL_PTP_PRESENCE = KeyWorker
			.filter(IPG4901Filters.ALARM_STATUS, null)
			.token(IPG4901Tokens.GLOBAL_PTP_PRESENCE);

	public final static Key ALARM_GLOBAL_PTP_PRESENCE_LABEL = KeyWorker
			.filter(IPG4901FeatureFilter.ALARM_STATUS, null)
			.token(IPG4901FeatureTokens.GLOBAL_PTP_PRESENCE);

	// ************************** Health status *******************************/

	public final static Key HEALTH_FAN_FPGA = KeyWorker
			.filter(IPG4901Filters.HEALTH_MONITORING_STATUS, null)
			.token(IPG4901Tokens.HEALTH_FAN_FPGA);
	public final static Key HEALTH_FAN_CPU = KeyWorker
			.filter(IPG4901Filters.HEALTH_MONITORING_STATUS, null)
			.token(IPG4901Tokens.HEALTH_FAN_CPU);
	/**
	 * Health keys use three different filters: fans use HEALTH_MONITORING_STATUS, temperature and
	 * hardware failure use ALARM_STATUS, and the overall value uses ALARM.
	 */
	public final static Key HEALTH_TEMPERATURE_FPGA = KeyWorker
			.filter(IPG4901Filters.ALARM_STATUS, null)
			.token(IPG4901Tokens.HEALTH_TEMPERATURE_FPGA);
	public final static Key HEALTH_HARDWARE_FAILURE = KeyWorker
			.filter(IPG4901Filters.ALARM_STATUS, null)
			.token(IPG4901Tokens.HARDWARE_FAILURE);
	public final static Key HEALTH_OVERALL = KeyWorker
			.filter(IPG4901Filters.ALARM, null)
			.token(IPG4901Tokens.HEALTH_OVERALL);

	// ********************** Presets *************************************/

	public final static Key PRESETS_CURRENT_USER_PRESET= KeyWorker
			.filter(IPG4901Filters.PRESET_CARD, null)
			.token(IPG4901Tokens.CURRENT);

	/**
	 * One name key for each user preset. Slot i carries USER index i+1, so PRESETS_NAME[0] names
	 * preset 1.
	 */
	public final static Key[] PRESETS_NAME = new Key[GLOBAL_USER_PRESETS_COUNT];
	/**
	 * Factory reset signals without an index, one for each area, all under the SIGNAL filter.
	 */
	public final static Key FACTORY_ALARM = KeyWorker
			.filter(IPG4901Filters.SIGNAL, null)
			.token(IPG4901Tokens.FACTORY_ALARM);
	public final static Key FACTORY_PARAM = KeyWorker
			.filter(IPG4901Filters.SIGNAL, null)
			.token(IPG4901Tokens.FACTORY_PARAM);
	public final static Key FACTORY_PRESET = KeyWorker
			.filter(IPG4901Filters.SIGNAL, null)
			.token(IPG4901Tokens.FACTORY_PRESET);
	public final static Key FACTORY_NETWORK = KeyWorker
			.filter(IPG4901Filters.SIGNAL, null)
			.token(IPG4901Tokens.FACTORY_NETWORK);

	static {
		// Runs for the five presets and fills slots 0 to 4 with USER indexes 1 to 5.
		for(int i=0;i<GLOBAL_USER_PRESETS_COUNT;i++){
			PRESETS_NAME[i] = KeyWorker
					.filter(IPG4901Filters.PRESET_CARD, null)
					.index(IPG4901Indexes.USER, i+1)
					.token(IPG4901Tokens.NAME);
		}
	}

	// ************************** Card status *******************************/

	public final static Key REAR_TYPE = KeyWorker
			.filter(IPG4901Filters.CARD_STATUS, null)
			.token(IPG4901Tokens.REAR_ID);
	/**
	 * One wavelength key for each Ethernet interface.
	 */
	public final static Key[] ETH_SFP_WAVELENGHT = new Key[NUMBER_OF_ETH_INTERFACES];

	static {
		// Uses the feature-family ALARM_STATUS filter with a zero-based interface index, the same
		// numbering as the PTP keys.
		for (int i=0; i<IPG4901Constants.NUMBER_OF_ETH_INTERFACES; i++) {
		ETH_SFP_WAVELENGHT[i] = KeyWorker
				.filter(IPG4901FeatureFilter.ALARM_STATUS, null)
				.index(IPG4901FeatureIndex.INTERFACE, i)
				.token(IPG4901FeatureTokens.WAVELENGTH);
		}
	}

	/**
	 * A plain string name with no Key behind it.
	 */
	public static final String AVAILABLE_GATEWAYS = "availableGateways";

}
