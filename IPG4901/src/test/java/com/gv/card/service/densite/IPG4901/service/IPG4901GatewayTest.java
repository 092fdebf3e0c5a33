/*
 * Each test starts a fresh RunningService on firmware 1.0.5, so no value set by one test reaches
 * the next. service.card pushes a value as if the card reported it, service.get reads the
 * resulting service-side parameter, and tracker.request sends a client request. The assertions
 * read the dashboards, stream texts, readouts and slider ranges that the gateway feature derives
 * from those card values.
 */
package com.gv.card.service.densite.IPG4901.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.densite.IPG4901.common.IPG4901Constants;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.miranda.icontrol.service.MTParameter;
import com.miranda.icontrol.service.MTSliderInfo;
import com.miranda.icontrol.service.MTStatusInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * The IP gateway feature as IPG4901Behaviour creates it, on the sample card: redundancy mode, ETH2
 * enabled, gateway i streaming on 239.1.1.(i+1):(5000+i) and 239.2.1.(i+1):(6000+i).
 */
public class IPG4901GatewayTest {

	private RunningService service;

	@Before
	public void startService() throws Exception {
		service = new RunningService("1.0.5");
	}

	/**
	 * Returns the name of the first status entry of the MTStatusInfo held in the key's info
	 * parameter, for example Ok, Error, Warning, Disabled or an empty string.
	 */
	private String dashboard(Key statusKey) {
		return ((MTStatusInfo) ((MTParameter) service.get(statusKey.info())).getValue()).status[0].name;
	}

	/**
	 * The key's info parameter holds an MTSliderInfo whose min, max and unit the tests compare.
	 */
	private MTSliderInfo slider(Key key) {
		return (MTSliderInfo) ((MTParameter) service.get(key.info())).getValue();
	}

	@Test
	public void alarmsSetTheDashboardStatusesOnlyWhenTheirLevelChanges() {
		// The gateway dashboard reads Ok before any alarm arrives.
		assertEquals("Ok", dashboard(IpGatewayConstants.DASHBOARD_GATEWAY_STATUS));
		service.card(IPG4901Constants.ALARM_STATUS_GLOBAL_GATEWAY_STATUS.name(), "ALARM_ON");
		assertEquals("Error", dashboard(IpGatewayConstants.DASHBOARD_GATEWAY_STATUS));
		// Sending the same ALARM_ON level again must not set the dashboard a second time, so its
		// set count stays at 1.
		service.card(IPG4901Constants.ALARM_STATUS_GLOBAL_GATEWAY_STATUS.name(), "ALARM_ON");
		assertEquals(1, service.setsOf(IpGatewayConstants.DASHBOARD_GATEWAY_STATUS.info()));

		service.card(IPG4901Constants.ALARM_STATUS_GLOBAL_SDI_INPUT_STATUS.name(), "ALARM_ON");
		assertEquals("Error", dashboard(IpGatewayConstants.DASHBOARD_SDI_STATUS));
		// The test pattern alarm maps ALARM_ON to Warning rather than Error, and ALARM_DISABLED
		// clears it to an empty string; for ETH1, ALARM_DISABLED reads Disabled and an unknown
		// level falls back to empty.
		service.card(IPG4901Constants.ALARM_STATUS_GLOBAL_TEST_PATTERN_STATUS.name(), "ALARM_ON");
		assertEquals("Warning", dashboard(IpGatewayConstants.DASHBOARD_TEST_STATUS));
		service.card(IPG4901Constants.ALARM_STATUS_GLOBAL_TEST_PATTERN_STATUS.name(), "ALARM_DISABLED");
		assertEquals("", dashboard(IpGatewayConstants.DASHBOARD_TEST_STATUS));
		service.card(IPG4901Constants.ALARM_STATUS_ETH1_STATUS.name(), "ALARM_DISABLED");
		assertEquals("Disabled", dashboard(IpGatewayConstants.DASHBOARD_ETH1_STATUS));
		service.card(IPG4901Constants.ALARM_STATUS_ETH1_STATUS.name(), "unknown");
		assertEquals("", dashboard(IpGatewayConstants.DASHBOARD_ETH1_STATUS));
	}

	@Test
	public void eth2ShowsDisabledWhileTheCardsEth2IsDisabled() {
		service.card(IPG4901Constants.ALARM_STATUS_ETH2_STATUS.name(), "ALARM_ON");
		assertEquals("Error", dashboard(IpGatewayConstants.DASHBOARD_ETH2_STATUS));

		// Index 1 of NETWORK_ETH_ENABLED is ETH2; while it is off the dashboard stays Disabled
		// whatever alarm level arrives, ALARM_OFF included.
		service.card(IPG4901Constants.NETWORK_ETH_ENABLED[1].name(), false);
		assertEquals("Disabled", dashboard(IpGatewayConstants.DASHBOARD_ETH2_STATUS));
		service.card(IPG4901Constants.ALARM_STATUS_ETH2_STATUS.name(), "ALARM_OFF");
		assertEquals("Disabled", dashboard(IpGatewayConstants.DASHBOARD_ETH2_STATUS));
	}

	@Test
	public void streamTextsFollowActiveStreamsOperationModeAndEth2() {
		assertEquals("ETH1 (239.1.1.4:5003) and ETH2 (239.2.1.4:6003)", service.get(IpGatewayConstants.ALARM_ACTIVE_STREAMS[3].name()));
		assertEquals("ETH1 = 239.1.1.4:5003", service.get(IpGatewayConstants.ALARM_PRIMARY_STREAM[3].name()));
		assertEquals("ETH2 = 239.2.1.4:6003", service.get(IpGatewayConstants.ALARM_SECONDARY_STREAM[3].name()));

		// When the active streams narrow to one interface, the text keeps only that stream.
		service.card(IPG4901Constants.GATEWAY_ACTIVE_STREAMS[3].name(), "ETH2");
		assertEquals("ETH2 (239.2.1.4:6003)", service.get(IpGatewayConstants.ALARM_ACTIVE_STREAMS[3].name()));
		service.card(IPG4901Constants.GATEWAY_ACTIVE_STREAMS[3].name(), "ETH1");
		assertEquals("ETH1 (239.1.1.4:5003)", service.get(IpGatewayConstants.ALARM_ACTIVE_STREAMS[3].name()));

		// Disabling ETH2 makes the secondary stream Inactive; in Aggregation the primary is
		// labelled plain ETH and the secondary is Inactive even with ETH2 enabled.
		service.card(IPG4901Constants.NETWORK_ETH_ENABLED[1].name(), false);
		assertEquals("Inactive", service.get(IpGatewayConstants.ALARM_SECONDARY_STREAM[3].name()));
		service.card(IPG4901Constants.NETWORK_ETH_ENABLED[1].name(), true);
		service.card(IPG4901Constants.NETWORK_OPERATION_MODE.name(), "Aggregation");
		assertEquals("ETH = 239.1.1.4:5003", service.get(IpGatewayConstants.ALARM_PRIMARY_STREAM[3].name()));
		assertEquals("Inactive", service.get(IpGatewayConstants.ALARM_SECONDARY_STREAM[3].name()));
	}

	@Test
	public void uiTimingAndLatencyShowTheNumberOrNotAvailable() {
		// A timing or latency shows its number only while its valid flag is set: the audio ETH1
		// latency of gateway 9 reads N/A until its flag is set below, then 900, and clearing the
		// timing flag of gateway 2 turns its readout to N/A.
		assertEquals("900", service.get(IpGatewayConstants.UI_AUDIO_ETH1_LATENCY[0].name()));
		assertEquals("N/A", service.get(IpGatewayConstants.UI_AUDIO_ETH1_LATENCY[9].name()));
		assertEquals("950", service.get(IpGatewayConstants.UI_AUDIO_ETH2_LATENCY[9].name()));
		assertEquals("130", service.get(IpGatewayConstants.UI_VIDEO_ETH2_INPUT_TIMING[17].name()));

		service.card(IPG4901Constants.GATEWAY_VIDEO_ETH1_INPUT_TIMING_VALID[2].name(), false);
		assertEquals("N/A", service.get(IpGatewayConstants.UI_VIDEO_ETH1_INPUT_TIMING[2].name()));
		service.card(IPG4901Constants.GATEWAY_AUDIO_ETH1_LATENCY_VALID[9].name(), true);
		assertEquals("900", service.get(IpGatewayConstants.UI_AUDIO_ETH1_LATENCY[9].name()));
	}

	@Test
	public void outputGatewaysReportTheirMeasuresAsAlarmTexts() {
		// Only output gateways get these alarm texts: measures carry a usec suffix, extra frames a
		// bare count and syntonize ON or OFF; input gateway 8 has no input timing alarm, so get
		// returns null.
		assertEquals("120 usec", service.get(IPG4901Constants.VIDEO_ETH1_INPUT_TIMING_ALARM[9].name()));
		assertEquals("130 usec", service.get(IPG4901Constants.VIDEO_ETH2_INPUT_TIMING_ALARM[17].name()));
		assertEquals("900 usec", service.get(IPG4901Constants.AUDIO_ETH1_LATENCY_ALARM[9].name()));
		assertEquals("950 usec", service.get(IPG4901Constants.AUDIO_ETH2_LATENCY_ALARM[9].name()));
		assertEquals("35 usec", service.get(IPG4901Constants.VIDEO_LINKOFFSET_MESURE_ALARM[12].name()));
		assertEquals("0", service.get(IPG4901Constants.EXTRA_FRAME_ALARM[12].name()));
		assertEquals("ON", service.get(IPG4901Constants.SYNTONIZE_ALARM[12].name()));
		assertEquals("100 usec", service.get(IPG4901Constants.SEPERATE_LINKOFFSET_ALARM[12].name()));
		assertNull(service.get(IPG4901Constants.VIDEO_ETH1_INPUT_TIMING_ALARM[8].name()));

		service.card(IPG4901Constants.GATEWAY_AUDIO_SYNTONIZE[12].name(), false);
		service.card(IPG4901Constants.GATEWAY_OUTPUT_EXTRA_FRAMES[12].name(), 1);
		service.card(IPG4901Constants.GATEWAY_AUDIO_LINK_OFFSET[12].name(), 250);
		assertEquals("OFF", service.get(IPG4901Constants.SYNTONIZE_ALARM[12].name()));
		assertEquals("1", service.get(IPG4901Constants.EXTRA_FRAME_ALARM[12].name()));
		assertEquals("250 usec", service.get(IPG4901Constants.SEPERATE_LINKOFFSET_ALARM[12].name()));
	}

	@Test
	public void outputTimingSlidersFollowTheScanRateAndLinkOffsetSlidersGetTheirRange() {
		// At scan rate 50 the output timing sliders top out at 20000 usec; 5994 lowers the max of
		// every output gateway to 16683, and returning to 50 restores 20000.
		assertEquals(20000, slider(IPG4901Constants.GATEWAY_OUTPUT_TIMING[9]).max);
		assertEquals("usec", slider(IPG4901Constants.GATEWAY_OUTPUT_TIMING[17]).unit);

		service.card(IPG4901Constants.SYSTEM_SCAN_RATE.name(), "5994");
		assertEquals(16683, slider(IPG4901Constants.GATEWAY_OUTPUT_TIMING[9]).max);
		assertEquals(16683, slider(IPG4901Constants.GATEWAY_OUTPUT_TIMING[17]).max);
		service.card(IPG4901Constants.SYSTEM_SCAN_RATE.name(), "50");
		assertEquals(20000, slider(IPG4901Constants.GATEWAY_OUTPUT_TIMING[17]).max);

		// Link offset sliders get a 0 to 1000 usec range.
		MTSliderInfo linkOffset = slider(IPG4901Constants.GATEWAY_AUDIO_LINK_OFFSET[0]);
		assertEquals("usec", linkOffset.unit);
		assertEquals(0, linkOffset.min);
		assertEquals(1000, linkOffset.max);
	}

	@Test
	public void gatewayDataRequestSetsEachEntryOnTheCard() {
		// A GATEWAY_DATA request carries a map of card key names to values; each entry is set on
		// the card, so the new port 5100 of gateway 3 shows in its primary stream text.
		Map<String, Object> data = new HashMap<>();
		data.put(IPG4901Constants.GATEWAY_NAME[3].name(), "Camera 4");
		data.put(IPG4901Constants.GATEWAY_IP_PORT[3].name(), 5100);
		service.tracker.request(IpGatewayConstants.GATEWAY_DATA.name(), data);

		assertEquals("Camera 4", service.get(IPG4901Constants.GATEWAY_NAME[3].name()));
		assertEquals("ETH1 = 239.1.1.4:5100", service.get(IpGatewayConstants.ALARM_PRIMARY_STREAM[3].name()));

		// After the recorded sets are cleared, an empty map and a null map must both be ignored
		// without setting anything.
		service.serviceSets.clear();
		service.tracker.request(IpGatewayConstants.GATEWAY_DATA.name(), Collections.emptyMap());
		service.tracker.request(IpGatewayConstants.GATEWAY_DATA.name(), null);
		assertEquals(0, service.serviceSets.size());
	}
}
