/*
 * Holds the display text for this card's UI: a label for each setting, alarm and group key, and
 * per-key tables that turn raw business values into display text. The constructor fills these maps
 * once, and the three lookup methods only read them. A missing entry never fails: getLabel falls
 * back to the key, getValue to the raw value, and getOrderPriority to Integer.MAX_VALUE. The
 * indexed loops read constant arrays, so each array must be at least as long as its loop count.
 */
package com.gv.card.service.densite.IPG4901.common;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.features.alarm.common.AlarmConstants;
import com.gv.card.service.features.healthmonitoring.common.HealthMonitoringConstants;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipnetwork.common.IpNetworkConstants;
import com.gv.card.service.features.manualcontrol.common.ManualControlConstants;
import com.gv.card.service.features.ptp.common.PTPStatus;
import com.gv.card.service.features.ptp.common.PtpConstants;
import com.gv.card.service.features.reference.common.ReferenceConstants;
import com.gv.card.service.features.sfp.common.SfpConstants;
import com.gv.card.service.features.testpattern.common.TestPatternConstants;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("java:S1192") // allow definition of literal String value
public class IPG4901Dictionary implements UiMetadataProvider {

    /**
     * Maps a key to its label. Most keys are the string a constant's name() returns; a few are
     * plain strings such as "ReferenceGroup". Both kinds are matched exactly and case-sensitively.
     */
    private final Map<String, String> labels = new HashMap<>();
    /**
     * The outer key names a setting, alarm or dashboard, and the inner map goes from raw business
     * value to display text. One inner map instance can sit under many outer keys, as the audio
     * alignment loop does.
     */
    private final Map<String, Map<String, String>> values = new HashMap<>();
    /**
     * Only the constructor writes these maps. A later put with the same key replaces the earlier
     * text.
     */
    private final Map<String, Map<String, Integer>> priorities = new HashMap<>();

    /**
     * Filling order matters only when two puts use the same key. Each value table is stored by
     * reference right after it is built, so each table needs a fresh map before the next one
     * starts.
     */
    public IPG4901Dictionary() {

        // Dashboard keys come from each constant's name(), so renaming a constant changes the key
        // that callers must pass.
        labels.put(ManualControlConstants.DASHBOARD.name(), "Manual Card Configuration");
        labels.put(HealthMonitoringConstants.DASHBOARD.name(), "Health Monitor");
        labels.put(TestPatternConstants.DASHBOARD.name(), "Operation Mode");
        labels.put(ReferenceConstants.DASHBOARD.name(), "Reference");
        labels.put(PtpConstants.DASHBOARD.name(), "PTP");

        labels.put(IPG4901Constants.SYSTEM_SCAN_RATE.name(), "System-wide Scan Rate");
        labels.put(IPG4901Constants.SYSTEM_OUTPUT_ERROR_COLOR_FILL.name(), "Configurable Slate Color");
        labels.put(IPG4901Constants.TEST_ENABLE_ALL.name(), "Force ALL");
        labels.put(IPG4901Constants.TEST_FORMAT.name(), "Test Pattern Generator Format");
        // Written as a literal, not a constant, so the caller's group id must match this text
        // exactly.
        labels.put("GatewayGlobalStatusGroup", "Gateway Global Status");
        labels.put(TestPatternConstants.ALARM_COLOR_BARS.name(), "Color Bars");
        labels.put(IpGatewayConstants.ALARM_GLOBAL_SDI_STREAM_PRESENCE.name(), "Global SDI Stream Presence");
        labels.put(IpGatewayConstants.ALARM_GLOBAL_GATEWAY_STATUS.name(), "Global Gateway Status");

        // Group keys are 0-based but the shown number is 1-based, e.g. "ETHStatusGroup0" gives
        // "ETH 1 Status". Each indexed array needs NUMBER_OF_ETH_INTERFACES entries or this throws
        // ArrayIndexOutOfBoundsException.
        for (int ethIndex = 0 ; ethIndex < IPG4901Constants.NUMBER_OF_ETH_INTERFACES ; ethIndex ++){
            // The int is boxed and formatted by %s, so index 1 gives "ETH 2 Status".
            labels.put("ETHStatusGroup"+ethIndex, String.format("ETH %s Status", ethIndex+1));
            // The same text goes under every interface's key. Only the group label carries the
            // interface number.
            labels.put(IpNetworkConstants.ALARM_LINK_STATUS[ethIndex].name(), "Ethernet Link");
            labels.put(IpNetworkConstants.SYSTEM_IP_ADDRESS[ethIndex].name(), "IP Address");
            labels.put(IpNetworkConstants.SYSTEM_SUBNET_MASK[ethIndex].name(), "Subnet Mask");
            labels.put(IpNetworkConstants.SYSTEM_DEFAULT_GATEWAY[ethIndex].name(), "Gateway");
        }


        // Plain string key, separate from the Reference dashboard key above, even though both show
        // "Reference".
        labels.put("ReferenceGroup", "Reference");

        labels.put(ReferenceConstants.EXTERNAL_PRESENCE.name(), "External reference presence");
        labels.put(ReferenceConstants.URS_2997_PRESENCE.name(), "URS 29.97 Hz reference presence");
        labels.put(ReferenceConstants.URS_25_PRESENCE.name(), "URS 25 Hz reference presence");
        labels.put(IPG4901Constants.URS_MODE.name(), "URS");
        labels.put(IPG4901Constants.ALARM_REFERENCE_PRESENCE_LABEL.name(), "Selected Reference missing");
        labels.put(IPG4901Constants.ALARM_REFERENCE_MISMATCH_LABEL.name(), "Reference Mismatch");
        labels.put(IPG4901Constants.ALARM_REFERENCE_DETAILS.name(), "Reference details : source & format");

        labels.put("PTPGroup", "PTP");
        // Set once, outside the loop, because it covers all interfaces together.
        labels.put(IPG4901Constants.ALARM_GLOBAL_PTP_PRESENCE_LABEL.name(), "Global PTP Locked");
        // Same interfaces, so each PTP array also needs NUMBER_OF_ETH_INTERFACES entries.
        for (int ethIndex = 0 ; ethIndex < IPG4901Constants.NUMBER_OF_ETH_INTERFACES ; ethIndex ++) {
            labels.put(IPG4901Constants.PTP_ETH_STATUS_UI[ethIndex].name(), "PTP Presence");
            labels.put(IPG4901Constants.DOMAIN_NUMBER[ethIndex].name(), "Domain number");
            labels.put(IPG4901Constants.ANNOUNCE_INTERVAL[ethIndex].name(), "Announce Interval (sec)");
            labels.put(IPG4901Constants.ANNOUNCE_RECEIPT_TIMEOUT[ethIndex].name(), "Announce Receipt Timeout Count");
            labels.put(IPG4901Constants.PTP_MASTER_ID_STRING[ethIndex].name(), "Master ID");
            labels.put(IPG4901Constants.PTP_STEP[ethIndex].name(), "Step");
            labels.put(IPG4901Constants.ETH_SFP_WAVELENGHT[ethIndex].name(), "Wavelenght");
        }

        // The colon is part of the text, as with the SFP labels further down.
        labels.put(IPG4901Constants.NETWORK_OPERATION_MODE.name(), "Operation Mode:");
        // Only index 1 gets a label here. Index 0 falls back to its own name through getLabel.
        labels.put(IPG4901Constants.NETWORK_ETH_ENABLED[1].name(), "Enable");

        // Every gateway array needs MAX_NUMBER_OF_GATEWAYS entries. "GatewayStatus0" gives
        // "Gateway 1 Status".
        for (int gatewayIndex = 0 ; gatewayIndex < IPG4901Constants.MAX_NUMBER_OF_GATEWAYS ; gatewayIndex ++) {

            // For example, "GatewayStatus3" gives "Gateway 4 Status". The key has no separator
            // between the word and the index.
            labels.put("GatewayStatus"+gatewayIndex, String.format("Gateway %s Status", gatewayIndex+1));

            labels.put(IpGatewayConstants.ALARM_ACTIVE_STREAMS[gatewayIndex].name(), "Active Streams");
            labels.put(IpGatewayConstants.ALARM_PRIMARY_STREAM[gatewayIndex].name(), "Primary Stream");
            labels.put(IpGatewayConstants.ALARM_SECONDARY_STREAM[gatewayIndex].name(), "Secondary Stream");
            labels.put(IpGatewayConstants.ALARM_SDI_PRESENCE[gatewayIndex].name(), "SDI Presence");
            labels.put(IpGatewayConstants.ALARM_PRIMARY_SMPTE_2022_6_PRESENCE[gatewayIndex].name(), "Primary SMPTE-2022-6 Presence");
            labels.put(IpGatewayConstants.ALARM_BACKUP_SMPTE_2022_6_PRESENCE[gatewayIndex].name(), "Secondary SMPTE-2022-6 Presence");
            labels.put(IpGatewayConstants.ALARM_VIDEO_FORMAT_MISMATCH[gatewayIndex].name(), "Video Format Mismatch");

            labels.put(IPG4901Constants.GATEWAY_NAME[gatewayIndex].name(), "Gateway Name");
            labels.put(IPG4901Constants.GATEWAY_STATUS[gatewayIndex].name(), "Gateway Status");
            labels.put(IPG4901Constants.GATEWAY_VIDEO_FORMAT[gatewayIndex].name(), "Video Format");
            labels.put(IPG4901Constants.GATEWAY_DIRECTION[gatewayIndex].name(), "Gateway Direction");
            labels.put(IPG4901Constants.GATEWAY_OUTPUT_TIMING[gatewayIndex].name(), "Output Timing");

            // Video and audio keys may share the same text, such as "ETH1 (usec)". Labels are
            // looked up per key, so shared text does not clash.
            labels.put(IPG4901Constants.GATEWAY_VIDEO_ETH1_INPUT_TIMING[gatewayIndex].name(), "ETH1 (usec)");
            labels.put(IPG4901Constants.GATEWAY_VIDEO_ETH2_INPUT_TIMING[gatewayIndex].name(), "ETH2 (usec)");
            // Label for the extra output frame setting. The alarm for it is labelled "Extra Frame"
            // further down.
            labels.put(IPG4901Constants.GATEWAY_OUTPUT_EXTRA_FRAMES[gatewayIndex].name(), "+ 1 frame");
            labels.put(IPG4901Constants.GATEWAY_VIDEO_LINK_OFFSET_MEASURE[gatewayIndex].name(), "Link Offset (usec)");

            labels.put(IPG4901Constants.GATEWAY_AUDIO_ETH1_LATENCY[gatewayIndex].name(), "ETH1 (usec)");
            labels.put(IPG4901Constants.GATEWAY_AUDIO_ETH2_LATENCY[gatewayIndex].name(), "ETH2 (usec)");
            labels.put(IPG4901Constants.GATEWAY_AUDIO_LINK_OFFSET[gatewayIndex].name(), "Link Offset");
            // "Syntonize" is also used for SYNTONIZE_ALARM below. The two keys differ, so each
            // keeps its own entry.
            labels.put(IPG4901Constants.GATEWAY_AUDIO_SYNTONIZE[gatewayIndex].name(), "Syntonize");
            labels.put(IPG4901Constants.GATEWAY_AUDIO_ALIGNMENT_MODE[gatewayIndex].name(), "Alignment Mode");
            labels.put(IPG4901Constants.VIDEO_ETH1_INPUT_TIMING_ALARM[gatewayIndex].name(), "ETH 1 Input Timing");
            labels.put(IPG4901Constants.VIDEO_ETH2_INPUT_TIMING_ALARM[gatewayIndex].name(), "ETH 2 Input Timing");
            labels.put(IPG4901Constants.AUDIO_ETH1_LATENCY_ALARM[gatewayIndex].name(), "ETH 1 Link Latency");
            labels.put(IPG4901Constants.AUDIO_ETH2_LATENCY_ALARM[gatewayIndex].name(), "ETH 2 Link Latency");
            labels.put(IPG4901Constants.VIDEO_LINKOFFSET_MESURE_ALARM[gatewayIndex].name(), "Group Sync Link Offset");
            labels.put(IPG4901Constants.SYNTONIZE_ALARM[gatewayIndex].name(), "Syntonize");
            labels.put(IPG4901Constants.EXTRA_FRAME_ALARM[gatewayIndex].name(), "Extra Frame");
            labels.put(IPG4901Constants.SEPERATE_LINKOFFSET_ALARM[gatewayIndex].name(), "Separate Link Offset");

        }
        
        // The health, rear and LED labels that follow are single entries, set once and not per
        // interface.
        labels.put(HealthMonitoringConstants.ALARM_HARDWARE_FAILURE.name(), "Hardware Failure");
        labels.put(HealthMonitoringConstants.ALARM_HARDWARE_FAILURE_DESCRIPTION.name(), "Hardware Failure Description");
        labels.put(HealthMonitoringConstants.ALARM_HARDWARE_OVERHEAT.name(), "Hardware Overheating");
        labels.put(AlarmConstants.REAR_PRESENCE_ALARM.name(),"Rear");
        
        
		// Lower-case literal keys. A caller passing "CardLedAlarm" would get that key back
		// unchanged.
		labels.put("cardLedAlarm", "Card LED");
		labels.put("overall_status", "Overall");
		// Shares its text with ALARM_HARDWARE_FAILURE but is a separate key.
		labels.put(IPG4901Constants.HEALTH_OVERALL.name(), "Hardware Failure");
		labels.put(IPG4901Constants.REAR_TYPE.name(), "Rear Type");
		// This loop is bounded by the SFP port count, not the ETH count, so each SFP array needs
		// NUMBER_OF_PORTS entries.
		for (int i = 0; i < SfpConstants.NUMBER_OF_PORTS; i++) {
			// The trailing ": " is part of the label and is returned exactly as written.
			labels.put(SfpConstants.PART_NUMBER[i].name(), "Part Number: ");
			labels.put(SfpConstants.PRESENCE[i].name(), "Presence: ");
			labels.put(SfpConstants.TYPE[i].name(), "Type: ");
			labels.put(SfpConstants.VENDOR[i].name(), "Vendor: ");
			labels.put(SfpConstants.SERIAL_NUMBER[i].name(), "Serial Number: ");
			labels.put(SfpConstants.DATA_CODE[i].name(), "Data Code: ");
			labels.put(SfpConstants.WAVE_LENGTH[i].name(), "Wavelength (nm): ");
		}

        // SCAN RATE
        Map<String, String> keyValues = new HashMap<>();
        // Keys are the raw scan-rate codes. getValue(SYSTEM_SCAN_RATE name, "5994") returns "59.94
        // Hz", while an unlisted code such as "60" comes back as "60".
        keyValues.put("50", "50 Hz");
        keyValues.put("5994", "59.94 Hz");
        values.put(IPG4901Constants.SYSTEM_SCAN_RATE.name(), keyValues);

        // URS Mode
        keyValues = new HashMap<>();
        // Only these two codes are translated. Any other URS mode string passes through unchanged.
        keyValues.put("rUrsOff", "Off");
        keyValues.put("rUrsOn", "On");
        values.put(IPG4901Constants.URS_MODE.name(), keyValues);

        // External Reference Format
        keyValues = new HashMap<>();
        // These codes also appear in the selected-format table below. Because the maps are
        // separate, changing one does not change the other.
        keyValues.put("rUnknown", "Unknown");
        // The external table has no "rNoRef" or URS codes, so those strings pass through here
        // unchanged.
        keyValues.put("r525", "NTSC");
        keyValues.put("r625", "PAL");
        keyValues.put("r1080i59", "1080i59Hz");
        keyValues.put("r1080i50", "1080i50Hz");
        keyValues.put("r720p59", "720p59Hz");
        keyValues.put("r720p50", "720p50Hz");
        values.put(IPG4901Constants.EXTERNAL_REFERENCE_FORMAT.name(), keyValues);

        // Selected Reference
        keyValues = new HashMap<>();
        // Codes for the active reference source. They are separate from the format codes in the
        // next table.
        keyValues.put("refVideoNoRef", "No Reference");
        keyValues.put("refExternal", "External");
        keyValues.put("refUrs", "URS");
        values.put(IPG4901Constants.SELECTED_REFERENCE.name(), keyValues);

        // Selected Reference Format
        keyValues = new HashMap<>();
        // A superset of the external format table. It adds "rNoRef", "rUrs2997" and "rUrs25" for
        // when no external reference is chosen.
        keyValues.put("rUnknown", "Unknown");
        keyValues.put("rNoRef", "None");
        keyValues.put("rUrs2997", "URS 29.97Hz");
        keyValues.put("rUrs25", "URS 25Hz");
        keyValues.put("r525", "NTSC");
        keyValues.put("r625", "PAL");
        keyValues.put("r1080i59", "1080i59Hz");
        keyValues.put("r1080i50", "1080i50Hz");
        keyValues.put("r720p59", "720p59Hz");
        keyValues.put("r720p50", "720p50Hz");
        values.put(IPG4901Constants.SELECTED_REFERENCE_FORMAT.name(), keyValues);

        // alarm status for Reference dashboard
        keyValues = new HashMap<>();
        // Each entry maps a word to itself. Listing them still documents the accepted statuses,
        // and it gives a later edit one place to change the wording.
        keyValues.put("Missing", "Missing");
        keyValues.put("Unsupported", "Unsupported");
        keyValues.put("Mismatch", "Mismatch");
        keyValues.put("Not Locked", "Not Locked");
        keyValues.put("Format", "Format");
        values.put(ReferenceConstants.DASHBOARD.name(), keyValues);

        // Test Pattern Dashboard
        keyValues = new HashMap<>();
        // Keyed by the value itself, so getValue("testPatternModeDisabled",
        // "testPatternModeDisabled") returns "Process".
        keyValues.put("testPatternModeDisabled", "Process");
        // Stored under a literal key, not a constant name, so callers must use this exact string
        // as the key.
        values.put("testPatternModeDisabled", keyValues);

        // A fresh map is needed here. Putting into the previous map would also change the table
        // already stored under "testPatternModeDisabled".
        keyValues = new HashMap<>();
        keyValues.put("testPatternModeEnabled", "Test Pattern Enabled");
        values.put("testPatternModeEnabled", keyValues);
        
        // Health Monitoring
		keyValues = new HashMap<>();
		// The "%s" is not filled here. getValue returns the template as is, and the caller must
		// format it.
		keyValues.put("healthMonitoringHardwareFault",
				"%s fan failure, you should fix the problem. Otherwise, you may harm your card.");
		// Each health message gets its own one-entry table, so a caller must use the same string
		// as both key and value.
		values.put("healthMonitoringHardwareFault", keyValues);

		keyValues = new HashMap<>();
		keyValues.put("healthMonitoringHardwareOverheating",
				"Hardware is overheating, you should fix the problem. Otherwise, you may harm your card.");
		values.put("healthMonitoringHardwareOverheating", keyValues);

		keyValues = new HashMap<>();
		// Short text for the normal state, unlike the two long warnings above.
		keyValues.put("healthMonitoringHardwareNormal", "Hardware OK");
		values.put("healthMonitoringHardwareNormal", keyValues);

        // Audio Alignement mode
        keyValues = new HashMap<>();
        // The html markup splits the text over two lines where the UI renders HTML labels. The key
        // must match the raw mode string exactly.
        keyValues.put("Group Sync (TR04)", "<html>Group Sync <br> (TR04)</html>");
        // "Separate" maps to itself. Any other alignment mode string falls through as the raw
        // value.
        keyValues.put("Separate", "Separate");

        // All gateways share this one map instance, so a change to it shows up for every
        // gateway.
        for (int gatewayIndex = 0 ; gatewayIndex < IPG4901Constants.MAX_NUMBER_OF_GATEWAYS ; gatewayIndex ++) {
            // Each gateway's alignment-mode key points at the same map built just above.
            values.put(IPG4901Constants.GATEWAY_AUDIO_ALIGNMENT_MODE[gatewayIndex].name(), keyValues);
        }
        
        
        //PTP_STATUS
        keyValues = new HashMap<>();
        // Keys must equal the strings PTPStatus reports. If two statuses return the same string,
        // the later put wins.
        keyValues.put(PTPStatus.APP_STOPPED.getStatusString(), "stopped");
        // These keys are computed when the constructor runs, by calling getStatusString on each
        // PTPStatus constant.
        keyValues.put(PTPStatus.APP_STARTED.getStatusString(), "started");
        keyValues.put(PTPStatus.PTP_PRESENT.getStatusString(), "present");
        keyValues.put(PTPStatus.ST2059_LOCKED.getStatusString(), "locked");
        keyValues.put(PTPStatus.FATAL_ERROR.getStatusString(), "fatal error");
        // Keyed by the PTP dashboard name, so the dashboard, not each interface, owns this
        // translation table.
        values.put(PtpConstants.DASHBOARD.name(), keyValues);

    }

    /**
     * HashMap.get gives null for a missing key, so the key itself is returned.
     * getLabel("ETHStatusGroup0") gives "ETH 1 Status", and getLabel("foo") gives "foo". A null
     * key returns null, because no null key is stored.
     */
    @Override
    public String getLabel(String key) {

        String result = labels.get(key);

        if (result != null) {
            return result;
        }

        return key;
    }

    /**
     * Looks up the key's table first and the raw value inside it second. The fallback only applies
     * when the key has a table; with no table, the raw value is returned as is.
     */
    @Override
    public String getValue(String key, String businessValue) {

        Map<String, String> keyValues = values.get(key);

        if (keyValues != null) {
            // A HashMap allows a null key, so a table can hold a catch-all default under null.
            // None of the tables built in the constructor has one, so this is null for all of
            // them.
            String defaultValue = keyValues.get(null);
            // For example, with the URS_MODE table, "rUrsOn" gives "On", and "x" finds no match
            // and no null-key default, so "x" is returned. A null businessValue would look up the
            // null-key entry itself.
            return keyValues.getOrDefault(businessValue, defaultValue != null? defaultValue : businessValue);
        } else {
            // An unknown key does not fail; the raw value is simply returned.
            return businessValue;
        }
    }

    /**
     * Works like getValue but returns ints: the priority stored for the value under the key, or
     * Integer.MAX_VALUE, the largest int, when either lookup misses.
     */
    @Override
    public int getOrderPriority(String key, String businessValue) {

        Map<String, Integer> keyPriorities = priorities.get(key);

        if (keyPriorities != null) {
            // A value with no listed priority gets Integer.MAX_VALUE, so it ranks after every
            // listed value if callers sort in ascending order.
            return keyPriorities.getOrDefault(businessValue, Integer.MAX_VALUE);
        } else {
            return Integer.MAX_VALUE;
        }
    }


}
