/*
 * Builds the card's client panel from shared gateway widgets. A GatewayKeys object maps each
 * setting and status the widgets read or write to this card's keys. A GatewayOutputTabsInfo
 * carries the output timing limits per scan rate and the range of output gateways, and both
 * objects go to a GatewayUI. The test pattern widget gets its keys as constructor arguments
 * instead. Nothing here connects to a tracker; the tests call connect only after construction.
 */
package com.gv.card.service.densite.IPG4901.ui;

import com.gv.card.service.densite.IPG4901.common.IPG4901Constants;
import com.gv.card.service.features.ipgateway.ui.GatewayTestUI;
import com.gv.card.service.features.ipgateway.ui.GatewayUI;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.gv.card.service.features.ipgateway.util.GatewayOutputTabsInfo;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.panel.MTGenericPanel;

import javax.swing.JTabbedPane;

/**
 * The IPG4901 card panel: the gateway UI (status grid, gateway table, IO and System tabs) and the
 * per-gateway test pattern table, each in its own tab.
 */
public class IPG4901_182 extends MTGenericPanel {

	private static final long serialVersionUID = 1L;

	public IPG4901_182() {
		final GatewayKeys gatewayKeys = new GatewayKeys();
		// These strings are compared with the card's operation mode value, so they must match its
		// text exactly; the tests switch the card between Redundancy and Aggregation and expect
		// the System tab combo to follow.
		gatewayKeys.setOperationModeRedundancyString("Redundancy");
		gatewayKeys.setOperationModeAggregationString("Aggregation");
		gatewayKeys.setOffStreamTypeValue(IPG4901Constants.OFF);

		// Each setter returns the keys object, so one chained statement binds every widget role to
		// the card key, or per-gateway key array such as GATEWAY_NAME[i], that feeds it.
		gatewayKeys.setRearType(IPG4901Constants.REAR_TYPE)
						.setSystemLastCommandStatus(IPG4901Constants.SYSTEM_LAST_COMMAND_STATUS)
						.setAvailableGateways(IPG4901Constants.AVAILABLE_GATEWAYS)
						.setNetworkOperationMode(IPG4901Constants.NETWORK_OPERATION_MODE)
						.setNetworkEthEnabled(IPG4901Constants.NETWORK_ETH_ENABLED)
						.setGatewayStatus(IPG4901Constants.GATEWAY_STATUS)
						.setGatewayDirection(IPG4901Constants.GATEWAY_DIRECTION)
						.setGatewayName(IPG4901Constants.GATEWAY_NAME)
						.setGatewayVideoFormat(IPG4901Constants.GATEWAY_VIDEO_FORMAT)
						.setGatewayIpAddress(IPG4901Constants.GATEWAY_IP_ADDRESS)
						.setGatewayIpAddressRedundancy(IPG4901Constants.GATEWAY_IP_ADDRESS_REDUNDANCY)
						.setGatewayAudioIpAddress(IPG4901Constants.GATEWAY_AUDIO_IP_ADDRESS)
						.setGatewayAudioIpAddressRedundancy(IPG4901Constants.GATEWAY_AUDIO_IP_ADDRESS_REDUNDANCY)
						.setGatewayIpPort(IPG4901Constants.GATEWAY_IP_PORT)
						.setGatewayIpPortRedundancy(IPG4901Constants.GATEWAY_IP_PORT_REDUNDANCY)
						.setGatewayAudioIpPort(IPG4901Constants.GATEWAY_AUDIO_IP_PORT)
						.setGatewayAudioIpPortRedundancy(IPG4901Constants.GATEWAY_AUDIO_IP_PORT_REDUNDANCY)
						.setGatewayIgmpAddress(IPG4901Constants.GATEWAY_IGMP_ADDRESS)
						.setGatewayIgmpRedundancyAddress(IPG4901Constants.GATEWAY_IGMP_REDUNDANCY_ADDRESS)
						.setGatewayAudioIgmpAddress(IPG4901Constants.GATEWAY_AUDIO_IGMP_ADDRESS)
						.setGatewayAudioIgmpRedundancyAddress(IPG4901Constants.GATEWAY_AUDIO_IGMP_REDUNDANCY_ADDRESS)
						.setGatewayVideoTransportMode(IPG4901Constants.GATEWAY_VIDEO_TRANSPORT_MODE)
						.setGatewayAudioProfile(IPG4901Constants.GATEWAY_AUDIO_PROFILE)
						.setGatewayEthInterface(IPG4901Constants.GATEWAY_ETH_INTERFACE)
						.setGatewayEthInterfaceRedundancy(IPG4901Constants.GATEWAY_ETH_INTERFACE_REDUNDANCY)
						.setGatewayAudioEthInterface(IPG4901Constants.GATEWAY_AUDIO_ETH_INTERFACE)
						.setGatewayAudioEthInterfaceRedundancy(IPG4901Constants.GATEWAY_AUDIO_ETH_INTERFACE_REDUNDANCY)
						.setGatewayEnable(IPG4901Constants.GATEWAY_ENABLE)
						.setGatewayAudioEnable(IPG4901Constants.GATEWAY_AUDIO_ENABLE)
						.setGatewaySdiStatus(IPG4901Constants.GATEWAY_SDI_STATUS)
						.setGatewayIpStatus(IPG4901Constants.GATEWAY_IP_STATUS)
						.setGatewayIpRedundancyStatus(IPG4901Constants.GATEWAY_IP_REDUNDANCY_STATUS)
						.setGatewayAudioEth1IpStatus(IPG4901Constants.GATEWAY_AUDIO_ETH1_IP_STATUS)
						.setGatewayAudioEth2IpStatus(IPG4901Constants.GATEWAY_AUDIO_ETH2_IP_STATUS)
						.setInputStreamType(IPG4901Constants.INPUT_STREAM_TYPE)
						.setOutputStreamType(IPG4901Constants.OUTPUT_STREAM_TYPE)
						.setGatewayOutputTiming(IPG4901Constants.GATEWAY_OUTPUT_TIMING)
						.setGatewayOutputExtraFrames(IPG4901Constants.GATEWAY_OUTPUT_EXTRA_FRAMES)
						.setGatewayAudioLinkOffset(IPG4901Constants.GATEWAY_AUDIO_LINK_OFFSET)
						.setGatewayAudioSyntonize(IPG4901Constants.GATEWAY_AUDIO_SYNTONIZE)
						.setGatewayAudioAlignmentMode(IPG4901Constants.GATEWAY_AUDIO_ALIGNMENT_MODE);

		// Arguments are the scan rate value meaning 50 Hz, the maximum output timing at 50 Hz and
		// at 59.94 Hz, and the first and last output gateway index; in the tests the output timing
		// spinner of gateway 9 tops out at 20000 at the default 50 Hz.
		final GatewayOutputTabsInfo outputTabsInfo = new GatewayOutputTabsInfo(IPG4901Constants.SCAN_RATE_50, IPG4901Constants.OUTPUT_TIMING_MAX_FOR_SCAN_RATE_50,
						IPG4901Constants.OUTPUT_TIMING_MAX_FOR_SCAN_RATE_5994, IPG4901Constants.OUT_GATEWAY_MIN_INDEX, IPG4901Constants.OUT_GATEWAY_MAX_INDEX);
		// The tests see nine gateway tabs, IN 1 to IN 9 for gateways 9 to 17, followed by a System
		// tab.
		outputTabsInfo.setNumberOfOutputs(IPG4901Constants.NUMBER_OF_OUTPUT_GATEWAY);

		// GATEWAY_INPUT_DIRECTION_VALUE is the direction value the widget compares each gateway's
		// direction with; in the tests, switching gateway 9 to SDI to IP disables its IO tab.
		final GatewayUI gatewayUI = new GatewayUI(this, gatewayKeys, outputTabsInfo, IPG4901Constants.GATEWAY_INPUT_DIRECTION_VALUE);
		gatewayUI.setAllDataArrived(true);

		final JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("Gateways", gatewayUI);
		// The test pattern widget gets only the keys it needs, plus TEST_ENABLE; in the tests it
		// shows one row per gateway, 18 in all, and ticking a row sets that gateway's TEST_ENABLE
		// entry.
		tabs.addTab("Test Pattern", new GatewayTestUI(this, IPG4901Constants.REAR_TYPE, IPG4901Constants.NETWORK_OPERATION_MODE, IPG4901Constants.GATEWAY_NAME,
						IPG4901Constants.GATEWAY_DIRECTION, IPG4901Constants.GATEWAY_IP_ADDRESS, IPG4901Constants.GATEWAY_IP_PORT, IPG4901Constants.GATEWAY_IP_ADDRESS_REDUNDANCY,
						IPG4901Constants.GATEWAY_IP_PORT_REDUNDANCY, IPG4901Constants.TEST_ENABLE, true, IPG4901Constants.AVAILABLE_GATEWAYS));
		// A 1 by 1 grid with the tab pane in its only cell lets the tabs fill the whole panel.
		setLayout(new MTGridLayout(1, 1));
		add(tabs, new MTGridLayoutConstraint(0, 0, 1, 1));
	}
}
