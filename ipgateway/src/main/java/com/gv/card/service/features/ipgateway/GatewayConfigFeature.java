/*
 * Keeps a gateway card's dashboard, alarm texts and UI value keys in step with the card's own
 * state. init must run first: it takes ownership of the dashboard statuses, sliders, alarm and UI
 * keys, then registers interest in the card keys they are derived from. Values then arrive two
 * ways. requested copies the GATEWAY_DATA map into the state handler in one batch. updated
 * dispatches on the unit-of-work id and turns IP byte lists, alarm strings, latency numbers and
 * the scan rate into texts, dashboard statuses or slider limits, which it writes back through the
 * state handler.
 */
package com.gv.card.service.features.ipgateway;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.features.common.FeatureUtils;
import com.gv.card.service.features.common.utils.EthInterface;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.gv.card.service.features.ipgateway.util.GatewayOutputTabsInfo;
import com.gv.card.service.tracker.api.state.StateChangeEvent;
import com.gv.card.service.tracker.api.state.UnitOfWork;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;
import com.miranda.icontrol.service.MTParameter;
import com.miranda.icontrol.service.MTSliderInfo;
import com.miranda.icontrol.service.MTStatus;
import com.miranda.icontrol.service.MTStatusInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

public class GatewayConfigFeature extends AbstractFeature 
{
	private final static Logger log = Logger.getLogger(GatewayConfigFeature.class);

	private final UiMetadataProvider uiMetadataProvider;
	
	/**
	 * Status sets for the gateway, SDI, operation-mode and Ethernet dashboards. The code reaches
	 * them only through the matching *_ALL_STATUSES arrays below.
	 */
	private static final MTStatus GW_STATUS_OK		= new MTStatus("Ok", 1 , "All gateways are OK");
	private static final MTStatus GW_STATUS_ERROR	= new MTStatus("Error", 3 , "At least one gateway is down");

	private static final MTStatus SDI_STATUS_OK		= new MTStatus("Ok", 1 , "All SDI inputs detected and valid");
	private static final MTStatus SDI_STATUS_ERROR	= new MTStatus("Error", 3 , "At least one SDI input in error, scan rate mismatch, video/TRS error");

	private static final MTStatus TEST_STATUS_OK	= new MTStatus("Ok", 1 , "Processing");
	private static final MTStatus TEST_STATUS_COLOR_BARS = new MTStatus("Warning", 2 , "Color bars");
	
	private static final MTStatus ETH_STATUS_OK		= new MTStatus("Ok", 1 , "IP link up and active");
	private static final MTStatus ETH_STATUS_ERROR	= new MTStatus("Error", 3 , "No link (port down)");

	/**
	 * Id of the single unit that holds every output timing slider info key plus the scan rate key.
	 * updated matches it exactly, not by prefix.
	 */
	private final static String OUTPUT_TIMING_UNIT = "OUTPUT_TIMING_UNIT";

	/**
	 * Alarm keys whose string values ("ALARM_OFF", "ALARM_ON", "ALARM_DISABLED") resolveAlarmValue
	 * maps to dashboard statuses. The matching statusGroup units in publishInterests watch them.
	 */
	private final Key GLOBAL_GATEWAY_STATUS, GLOBAL_SDI_INPUT_STATUS, GLOBAL_TEST_PATTERN_STATUS,  ETH1_STATUS, ETH2_STATUS;

	/**
	 * Its string value is compared with outputTimingInfo.getScanRateLow() to choose the maximum of
	 * every output timing slider.
	 */
	private final Key systemScanRate;

	/**
	 * The only slot in each dashboard status array. It is also the integer published as each
	 * dashboard parameter's value, so the value always points at that slot.
	 */
	private static final int DASH_VALUE_INDEX = 0;

	/**
	 * Blank status that fills every dashboard slot at start-up. resolveAlarmValue also returns it
	 * for an alarm string it does not recognise.
	 */
	private static final MTStatus EMPTY_STATUS_VALUE = new MTStatus("", "", "", -1); 
	private static final MTStatus DISABLED_ETH_STATUS_VALUE = new MTStatus("Disabled", 0, "Disabled");
	/**
	 * Slot order must match resolveAlarmValue: 0 for ALARM_DISABLED, 1 for ALARM_OFF, 2 for
	 * ALARM_ON. With these three arrays a disabled alarm therefore shows as blank.
	 */
	private static final MTStatus GW_ALL_STATUSES [] = { EMPTY_STATUS_VALUE, GW_STATUS_OK, GW_STATUS_ERROR };
	private static final MTStatus SDI_ALL_STATUSES[] = { EMPTY_STATUS_VALUE, SDI_STATUS_OK, SDI_STATUS_ERROR };
	private static final MTStatus TEST_ALL_STATUSES[] = { EMPTY_STATUS_VALUE, TEST_STATUS_OK, TEST_STATUS_COLOR_BARS };
	/**
	 * Unlike the other sets, slot 0 here is the "Disabled" status, which computeAlarmStatusEth2
	 * also picks whenever ETH2 is switched off.
	 */
	private static final MTStatus ETH_ALL_STATUSES[] = { DISABLED_ETH_STATUS_VALUE, ETH_STATUS_OK, ETH_STATUS_ERROR };
	
	/**
	 * Dashboard key to its status array. addOwnedParameter wraps the array in the published
	 * MTStatusInfo.
	 */
	private final Map<Key, MTStatus[]> dashValueMap;
	
	/**
	 * Source of the per-gateway card keys. Its arrays are indexed by gateway number, from 0 to
	 * NUMBER_OF_GATEWAYS - 1.
	 */
	private final GatewayKeys gatewayKeys; 
	
	private final GatewayOutputTabsInfo outputTimingInfo;
	
	/**
	 * This array and the ones below are indexed by gateway number, but only entries from 9 up are
	 * ever read. They are all null when the short constructor is used, and ownership and interest
	 * registration skip any that are null.
	 */
	private Key[] videoEth1InputTimingAlarm;
	
	private Key[] videoEth2InputTimingAlarm;
	
	private Key[] audioEth1LatencyAlarm;
	
	private Key[] audioEth2LatencyAlarm;
	
	private Key[] linkOffsetAlarm;
	
	private Key[] gatewayEth1InputTiming;
	
	private Key[] gatewayEth2InputTiming;
	
	private Key[] gatewayEth1Latency;
	
	private Key[] gatewayEth2Latency;
	
	private Key[] gatewaylinkOffset;
	
	private Key[] extraFrameAlarm;
	
	private Key[] syntonizeAlarm;
	
	private Key[] seperateLinkOffset;
	
    
	/**
	 * Each card-side array feeds the alarm array of the same index. For example,
	 * gatewayEth1InputTiming[i] becomes videoEth1InputTimingAlarm[i], gatewaylinkOffset[i] becomes
	 * linkOffsetAlarm[i], and the extra-frames, syntonize and audio link offset keys taken from
	 * gatewayKeys fill extraFrameAlarm, syntonizeAlarm and seperateLinkOffset.
	 */
	public GatewayConfigFeature(final Function<StateObserver, StateHandler> stateHandler,
								final UiMetadataProvider uiMetadataProvider,
								final GatewayKeys gatewayKeys, 
								final GatewayOutputTabsInfo outputTimingInfo,
								final Key systemScanRate,
								final Key gatewayStatusAlarmKey,
								final Key sdiInputAlarmKey,
								final Key testPatternStatusAlarmKey,
								final Key eth1StatusAlarmKey, 
								final Key eth2StatusAlarmKey, 
								final Key[] videoEth1InputTimingAlarm,
								final Key[] videoEth2InputTimingAlarm,
								final Key[] audioEth1LatencyAlarm,
								final Key[] audioEth2LatencyAlarm,
								final Key[] linkOffsetAlarm,
								final Key[] gatewayEth1InputTiming,
								final Key[] gatewayEth2InputTiming,
								final Key[] gatewayEth1Latency,
								final Key[] gatewayEth2Latency,
								final Key[] gatewaylinkOffset,
								final Key[] extraFrameAlarm,
								final Key[] syntonizeAlarm,
								final Key[] seperateLinkOffset) {
		super(stateHandler);
		this.uiMetadataProvider = uiMetadataProvider;
		this.gatewayKeys = gatewayKeys;
		this.outputTimingInfo = outputTimingInfo;
		
		GLOBAL_GATEWAY_STATUS = gatewayStatusAlarmKey;
		GLOBAL_SDI_INPUT_STATUS = sdiInputAlarmKey;
		GLOBAL_TEST_PATTERN_STATUS = testPatternStatusAlarmKey;
		
		ETH1_STATUS = eth1StatusAlarmKey;
		ETH2_STATUS = eth2StatusAlarmKey;
		
		this.systemScanRate = systemScanRate;
		
		// The five dashboard parameters this feature publishes, all through addOwnedParameter.
		final Key [] allStatusKeys = new Key [] {  IpGatewayConstants.DASHBOARD_GATEWAY_STATUS, IpGatewayConstants.DASHBOARD_SDI_STATUS, 
												   IpGatewayConstants.DASHBOARD_ETH1_STATUS, IpGatewayConstants.DASHBOARD_ETH2_STATUS, 
												   IpGatewayConstants.DASHBOARD_TEST_STATUS };
		
		dashValueMap = new LinkedHashMap<Key, MTStatus[]>();
		
		for(final Key key : allStatusKeys) {
			// Each key gets its own one-element array, so the dashboards never share a slot. Each
			// slot starts blank until the first alarm update arrives.
			dashValueMap.put(key, new MTStatus[] {EMPTY_STATUS_VALUE	});
		}
		
		this.videoEth1InputTimingAlarm = videoEth1InputTimingAlarm;
		this.videoEth2InputTimingAlarm = videoEth2InputTimingAlarm;
		this.audioEth1LatencyAlarm = audioEth1LatencyAlarm;
		this.audioEth2LatencyAlarm = audioEth2LatencyAlarm;
		this.linkOffsetAlarm = linkOffsetAlarm;
		this.gatewayEth1InputTiming = gatewayEth1InputTiming;
		this.gatewayEth2InputTiming = gatewayEth2InputTiming;
		this.gatewayEth1Latency = gatewayEth1Latency;
		this.gatewayEth2Latency = gatewayEth2Latency;
		this.gatewaylinkOffset = gatewaylinkOffset;
		this.extraFrameAlarm = extraFrameAlarm;
		this.syntonizeAlarm = syntonizeAlarm;
		this.seperateLinkOffset = seperateLinkOffset;
	}
	
	/**
	 * Builds the feature without any of the per-gateway alarm families for gateways 9 and up. All
	 * thirteen arrays are passed as null, so only the dashboards, sliders, stream texts and UI
	 * values are handled.
	 */
	public GatewayConfigFeature(final Function<StateObserver, StateHandler> stateHandler,
			final UiMetadataProvider uiMetadataProvider, final GatewayKeys gatewayKeys, final GatewayOutputTabsInfo outputTimingInfo, final Key systemScanRate,
			final Key gatewayStatusAlarmKey, final Key sdiInputAlarmKey, final Key testPatternStatusAlarmKey,
			final Key eth1StatusAlarmKey, final Key eth2StatusAlarmKey) {
		this(stateHandler, uiMetadataProvider, gatewayKeys, outputTimingInfo, systemScanRate, 
				gatewayStatusAlarmKey, sdiInputAlarmKey, testPatternStatusAlarmKey, eth1StatusAlarmKey, 
				eth2StatusAlarmKey, null, null, null, null, null, null, null, null, null, null, null, null, null);
	}

	@Override
	public void init() 
	{
		// Ownerships come first. updateDashboardStatus acts only once a dashboard MTParameter
		// already sits in the state handler, and the slider and scan-rate reads here need nothing
		// from the interests.
		publishOwnerships();
		publishInterests();
	}
	
	@Override
	public String getInfo() {
		return null;
	}
	
	private void publishOwnerships() 
	{
		// Requests for the GATEWAY_DATA key arrive in requested(), which forwards the whole map.
		// FORCE_SET is the push strategy used for every single-key ownership in this method.
		UnitOfWork work = new UnitOfWork("GatewayDataUnit", Arrays.asList(IpGatewayConstants.GATEWAY_DATA.name()));
		this.getStateHandler().requestOwnership(Collections.singleton(work), StateHandler.PushStrategyType.FORCE_SET);

		// ETH1 and ETH2 share a display name but are separate keys, each with its own status
		// array.
		addOwnedParameter(IpGatewayConstants.DASHBOARD_GATEWAY_STATUS, "Gateway Status");
		addOwnedParameter(IpGatewayConstants.DASHBOARD_SDI_STATUS, "SDI Input Status");
		addOwnedParameter(IpGatewayConstants.DASHBOARD_TEST_STATUS, "Operation Mode");
		addOwnedParameter(IpGatewayConstants.DASHBOARD_ETH1_STATUS, "Ethernet Port Status");
		addOwnedParameter(IpGatewayConstants.DASHBOARD_ETH2_STATUS, "Ethernet Port Status");
	
		// For every gateway, the audio link offset slider is given the "usec" unit and the 0 to
		// 1000 range through FeatureUtils.updateSliderInfo. Ownership of its info key is then
		// taken with FORCE_SET.
		for(int i=0; i<IpGatewayConstants.NUMBER_OF_GATEWAYS; ++i) {
			MTParameter param = (MTParameter)this.getStateHandler().get(gatewayKeys.getGatewayAudioLinkOffset()[i].info());
			FeatureUtils.updateSliderInfo((MTSliderInfo)param.getValue(), "usec", 0.0, 1000);
			work = new UnitOfWork(gatewayKeys.getGatewayAudioLinkOffset()[i].info());
			this.getStateHandler().requestOwnership(Collections.singleton(work), StateHandler.PushStrategyType.FORCE_SET);
		}
		
		// The output index range is inclusive at both ends. Each slider is first set to "usec" and
		// 0 to 1000, then its maximum is overwritten from the scan rate.
		for(int i=outputTimingInfo.getOutputMinIndex(); i<=outputTimingInfo.getOutputMaxIndex(); ++i) {
			MTParameter param = (MTParameter)this.getStateHandler().get(gatewayKeys.getGatewayOutputTiming()[i].info());

			FeatureUtils.updateSliderInfo((MTSliderInfo)param.getValue(), "usec", 0.0, 1000);
			
			final String scanRate = (String)this.getStateHandler().get(systemScanRate.name());
			
			// If the scan rate text equals getScanRateLow(), the slider maximum is
			// getOutputTimingMaxForLow(). Any other text gives getOutputTimingMaxForHigh().
			// updateOutputTimingSliderInfo applies the same rule when the scan rate changes.
			final int max = scanRate.equals(outputTimingInfo.getScanRateLow())
							? outputTimingInfo.getOutputTimingMaxForLow()
							: outputTimingInfo.getOutputTimingMaxForHigh();
			
			final MTSliderInfo timingInfo = (MTSliderInfo)param.getValue();

			// timingInfo is the same object that updateSliderInfo just edited, so this scan-rate
			// limit replaces whatever maximum that call set.
			timingInfo.max = max;
										
			work = new UnitOfWork(gatewayKeys.getGatewayOutputTiming()[i].info());
			this.getStateHandler().requestOwnership(Collections.singleton(work), StateHandler.PushStrategyType.FORCE_SET);
			// Alarm ownership is taken per gateway, only for indexes 9 and up that also fall
			// inside the output range. Each key gets its own unit with the default push strategy.
			if(i >= 9) {
				if(videoEth1InputTimingAlarm != null)
					this.getStateHandler().requestOwnership(new UnitOfWork(videoEth1InputTimingAlarm[i].name()));
				if(videoEth2InputTimingAlarm != null)
					this.getStateHandler().requestOwnership(new UnitOfWork(videoEth2InputTimingAlarm[i].name()));
				if(audioEth1LatencyAlarm != null)
					this.getStateHandler().requestOwnership(new UnitOfWork(audioEth1LatencyAlarm[i].name()));
				if(audioEth2LatencyAlarm != null)
					this.getStateHandler().requestOwnership(new UnitOfWork(audioEth2LatencyAlarm[i].name()));
				if(linkOffsetAlarm != null)
					this.getStateHandler().requestOwnership(new UnitOfWork(linkOffsetAlarm[i].name()));
				if(extraFrameAlarm != null)
					this.getStateHandler().requestOwnership(new UnitOfWork(extraFrameAlarm[i].name()));
				if(syntonizeAlarm != null)
					this.getStateHandler().requestOwnership(new UnitOfWork(syntonizeAlarm[i].name()));
				if(seperateLinkOffset != null)
					this.getStateHandler().requestOwnership(new UnitOfWork(seperateLinkOffset[i].name()));
			}
		}
		
		// Key names are gathered per family so that each family is owned as one unit covering all
		// gateways, not one unit per gateway.
		List<String> activeStreamAlarmKeys = new ArrayList<>();
		List<String> primaryStreamAlarmKeys = new ArrayList<>();
		List<String> secondaryStreamAlarmKeys = new ArrayList<>();

    	List<String> uiAudioEth1LatencyKeys = new ArrayList<>();
    	List<String> uiAudioEth2LatencyKeys = new ArrayList<>();
    	
    	List<String> uiVideoEth1InputTimingKeys = new ArrayList<>();
    	List<String> uiVideoEth2InputTimingKeys = new ArrayList<>();

    	for(int i=0; i<IpGatewayConstants.NUMBER_OF_GATEWAYS; ++i)
		{
			activeStreamAlarmKeys.add(IpGatewayConstants.ALARM_ACTIVE_STREAMS[i].name());
			primaryStreamAlarmKeys.add(IpGatewayConstants.ALARM_PRIMARY_STREAM[i].name());
			secondaryStreamAlarmKeys.add(IpGatewayConstants.ALARM_SECONDARY_STREAM[i].name());
			
			uiAudioEth1LatencyKeys.add(IpGatewayConstants.UI_AUDIO_ETH1_LATENCY[i].name());
			uiAudioEth2LatencyKeys.add(IpGatewayConstants.UI_AUDIO_ETH2_LATENCY[i].name());
			
			uiVideoEth1InputTimingKeys.add(IpGatewayConstants.UI_VIDEO_ETH1_INPUT_TIMING[i].name());
			uiVideoEth2InputTimingKeys.add(IpGatewayConstants.UI_VIDEO_ETH2_INPUT_TIMING[i].name());
		}
		
		// The three stream alarm units use the default push strategy. The four UI value units
		// below use SET.
		this.getStateHandler().requestOwnership(Collections.singleton(new UnitOfWork("ActiveStreamAlarmUnitOfWork", activeStreamAlarmKeys)));
		this.getStateHandler().requestOwnership(Collections.singleton(new UnitOfWork("PrimaryStreamAlarmUnitOfWork", primaryStreamAlarmKeys)));
		this.getStateHandler().requestOwnership(Collections.singleton(new UnitOfWork("SecondaryStreamAlarmUnitOfWork", secondaryStreamAlarmKeys)));

		this.getStateHandler().requestOwnership(Collections.singleton(new UnitOfWork("uiAudioEth1LatencyKeysUnitOfWork", uiAudioEth1LatencyKeys)),
												StateHandler.PushStrategyType.SET);

		this.getStateHandler().requestOwnership(Collections.singleton(new UnitOfWork("uiAudioEth2LatencyKeysUnitOfWork", uiAudioEth2LatencyKeys)),
												StateHandler.PushStrategyType.SET);
		
		this.getStateHandler().requestOwnership(Collections.singleton(new UnitOfWork("uiVideoEth1TimingKeysUnitOfWork", uiVideoEth1InputTimingKeys)),
				StateHandler.PushStrategyType.SET);
		
		this.getStateHandler().requestOwnership(Collections.singleton(new UnitOfWork("uiVideoEth2TimingKeysUnitOfWork", uiVideoEth2InputTimingKeys)),
				StateHandler.PushStrategyType.SET);
	}
	
	private void addOwnedParameter(final Key statusKey, final String statusName) 
	{
		// Publishes one dashboard status. The MTStatusInfo wraps the key's array from
		// dashValueMap. Ownership of the info key and the value key is taken separately, then both
		// are sent in a single message, and the value 0 selects the array's only slot.
		final RuntimeMessage msg = new RuntimeMessage();
		
		final MTStatus statusValue[] = dashValueMap.get(statusKey);
		
		final MTParameter param = new MTParameter(new MTStatusInfo(statusName, statusValue), 23, true, 1);

		final UnitOfWork ownedInfo = new UnitOfWork("Owned: " + statusKey.info(), Arrays.asList(statusKey.info()));
		final UnitOfWork ownedValue = new UnitOfWork("Owned: " + statusKey.name(), Arrays.asList(statusKey.name()));
		
		this.getStateHandler().requestOwnership(Collections.singleton(ownedInfo), StateHandler.PushStrategyType.FORCE_SET);
		this.getStateHandler().requestOwnership(Collections.singleton(ownedValue), StateHandler.PushStrategyType.FORCE_SET);
		
		msg.addParameter(statusKey.info(), param);
		msg.addParameter(statusKey.name(), Integer.valueOf(DASH_VALUE_INDEX));
		
		// Info and value go out in one set, so the value never points into a status array that has
		// not been published.
		this.getStateHandler().set(msg);
	}

	private void publishInterests()
	{
		// Interests are registered in three batches, each with its own fetch strategy: IMMEDIATE
		// for the value/validity pairs, the default for the status groups and the single keys from
		// gateway 9 up, and NONE for the output timing unit.
		Set<UnitOfWork> interests = new HashSet<>();
		
		for(int i=0; i<IpGatewayConstants.NUMBER_OF_GATEWAYS; ++i) {
			// Each unit pairs a value key with its validity key, so updateUiValue can read both.
			// The id ends with the gateway number, which updated parses back;
			// "audioEth1LatencyStatus3" leads to entry 3.
			interests.add(new UnitOfWork("audioEth1LatencyStatus" + i,
					Arrays.asList(gatewayKeys.getGatewayAudioEth1Latency()[i].name(), gatewayKeys.getGatewayAudioEth1LatencyValid()[i].name())));
			
			interests.add(new UnitOfWork("audioEth2LatencyStatus" + i, 
					Arrays.asList(gatewayKeys.getGatewayAudioEth2Latency()[i].name(), gatewayKeys.getGatewayAudioEth2LatencyValid()[i].name())));
			
			interests.add(new UnitOfWork("videoEth1InputTimingStatus" + i, 
					Arrays.asList(gatewayKeys.getGatewayVideoEth1Timing()[i].name(), gatewayKeys.getGatewayVideoEth1TimingValid()[i].name())));
			
			interests.add(new UnitOfWork("videoEth2InputTimingStatus" + i, 
					Arrays.asList(gatewayKeys.getGatewayVideoEth2Timing()[i].name(), gatewayKeys.getGatewayVideoEth2TimingValid()[i].name())));
		}

		this.getStateHandler().addInterests(interests, StateHandler.FetchStrategyType.IMMEDIATE);
		interests = new HashSet<>();
		
		for(int i=0; i<IpGatewayConstants.NUMBER_OF_GATEWAYS; ++i) {
			// The three stream units share the active streams key. Each unit lists exactly the
			// keys its dispatch method reads, and the id suffix gives the gateway number.
			interests.add(new UnitOfWork("statusGroup.activeStreams" + i, 
										Arrays.asList(gatewayKeys.getGatewayActiveStreams()[i].name(),
														gatewayKeys.getGatewayIpAddress()[i].name(),
														gatewayKeys.getGatewayIpAddressRedundancy()[i].name(),
														gatewayKeys.getGatewayIpPort()[i].name(),
														gatewayKeys.getGatewayIpPortRedundancy()[i].name())));

			interests.add(new UnitOfWork("statusGroup.primaryStream" + i, 
										Arrays.asList(gatewayKeys.getGatewayActiveStreams()[i].name(),
														gatewayKeys.getNetworkOperationMode().name(),
														gatewayKeys.getGatewayIpAddress()[i].name(),
														gatewayKeys.getGatewayIpPort()[i].name())));

			interests.add(new UnitOfWork("statusGroup.secondaryStream" + i, 
										Arrays.asList(gatewayKeys.getGatewayActiveStreams()[i].name(),
														gatewayKeys.getNetworkOperationMode().name(),
														gatewayKeys.getGatewayIpAddressRedundancy()[i].name(),
														gatewayKeys.getGatewayIpPortRedundancy()[i].name(),
														gatewayKeys.getNetworkEthEnabled()[1].name())));
			// These single-key units take the key's name as their id. updated's fallback loop
			// finds the matching family by comparing the id with these names.
			if(i >= 9) {
				
				if(gatewayEth1InputTiming != null)
					interests.add(new UnitOfWork(gatewayEth1InputTiming[i].name()));
				if(gatewayEth2InputTiming != null)
					interests.add(new UnitOfWork(gatewayEth2InputTiming[i].name()));
				if(gatewayEth1Latency != null)
					interests.add(new UnitOfWork(gatewayEth1Latency[i].name()));
				if(gatewayEth2Latency != null)
					interests.add(new UnitOfWork(gatewayEth2Latency[i].name()));
				if(gatewaylinkOffset != null)
					interests.add(new UnitOfWork(gatewaylinkOffset[i].name()));
				
				if(gatewayKeys.getGatewayOutputExtraFrames() != null)
					interests.add(new UnitOfWork(gatewayKeys.getGatewayOutputExtraFrames()[i].name()));
				if(gatewayKeys.getGatewayAudioLinkOffset() != null)
					interests.add(new UnitOfWork(gatewayKeys.getGatewayAudioLinkOffset()[i].name()));
				if(gatewayKeys.getGatewayAudioSyntonize() != null)
					interests.add(new UnitOfWork(gatewayKeys.getGatewayAudioSyntonize()[i].name()));
			}
		}
		this.getStateHandler().addInterests(interests);

		// The unit holds the slider info keys plus the scan rate, so a scan rate change arrives
		// with the id OUTPUT_TIMING_UNIT. It is registered with FetchStrategyType.NONE.
		List<String> outputTimigInfos = new ArrayList<>();
		for(int i=outputTimingInfo.getOutputMinIndex(); i<=outputTimingInfo.getOutputMaxIndex(); ++i) {
			outputTimigInfos.add(gatewayKeys.getGatewayOutputTiming()[i].info());
		}
		outputTimigInfos.add(systemScanRate.name());
		
		interests = new HashSet<>();
		interests.add(new UnitOfWork(OUTPUT_TIMING_UNIT, outputTimigInfos));
		this.getStateHandler().addInterests(interests, StateHandler.FetchStrategyType.NONE);
		interests = new HashSet<>();

		interests.add(new UnitOfWork("statusGroup.gwStatus", Collections.singleton(GLOBAL_GATEWAY_STATUS.name())));
		interests.add(new UnitOfWork("statusGroup.sdiStatus", Collections.singleton(GLOBAL_SDI_INPUT_STATUS.name())));
		interests.add(new UnitOfWork("statusGroup.testStatus", Collections.singleton(GLOBAL_TEST_PATTERN_STATUS.name())));

		interests.add(new UnitOfWork("statusGroup.eth1Status", Collections.singleton(ETH1_STATUS.name())));
		// The ETH2 unit also carries the ETH2 enabled flag, so computeAlarmStatusEth2 can read
		// both from the one event state.
		interests.add(new UnitOfWork("statusGroup.eth2Status", Arrays.asList(ETH2_STATUS.name(), gatewayKeys.getNetworkEthEnabled()[1].name())));
		this.getStateHandler().addInterests(interests);

	}

	@Override
	public void requested(final StateChangeEvent event) 
	{
		if (log.isDebugEnabled()) log.debug("requested - " + event);
		// The event id is used only for log messages in setNewValues.
		setNewValues(event.getId(), event.getState());
	}

	private void setNewValues(final String workId, final RuntimeMessage msg) 
	{
		// The GATEWAY_DATA parameter is a map from parameter name to value, and the whole map is
		// applied as one message. A null or empty map is logged and nothing is set.
		Map<String, Object> data = (Map<String, Object>)msg.getParameterAs(IpGatewayConstants.GATEWAY_DATA.name());
		if(data == null) {
			log.warn("setNewValues - Null data object for " + workId);
			return;
		}
		if(data.isEmpty()) {
			log.warn("setNewValues - Empty data object for " + workId);
			return;
		}
		final RuntimeMessage updates = new RuntimeMessage(data);
		if (log.isDebugEnabled()) log.debug("setNewValues - To set: " + updates.getAllParameters());
		this.getStateHandler().set(updates);
	}
	
	@Override
	public void updated(final StateChangeEvent event) 
	{
		// Dispatch goes by unit id: prefix matches for the per-gateway groups, exact matches for
		// the status groups and the output timing unit. Anything else falls through to the per-key
		// loop at the end.
		final String workId = event.getId();
		
		if(workId.startsWith("statusGroup.activeStreams")) {
			
			// The part of the id after the prefix is the gateway number;
			// "statusGroup.activeStreams12" dispatches entry 12.
			dispatchActiveStreamAlarmMessage(Integer.parseInt(event.getId().substring("statusGroup.activeStreams".length())));
				
		} else if(workId.startsWith("statusGroup.primaryStream")) {
			
			dispatchPrimaryStreamAlarmMessage(Integer.parseInt(event.getId().substring("statusGroup.primaryStream".length())));
				
		} else if(workId.startsWith("statusGroup.secondaryStream")) {
			
			dispatchSecondaryStreamAlarmMessage(Integer.parseInt(event.getId().substring("statusGroup.secondaryStream".length())));
		} else if("statusGroup.gwStatus".equals(workId)) {
			// Each status branch reads its alarm string from the event's own state, maps it
			// through the matching status set and sends it on. updateDashboardStatus writes only
			// if the status changed.
			MTStatus statusParam = resolveAlarmValue(event.getState().getStringParameter(GLOBAL_GATEWAY_STATUS.name()), GW_ALL_STATUSES);
			updateDashboardStatus(IpGatewayConstants.DASHBOARD_GATEWAY_STATUS, statusParam);
		} else if("statusGroup.sdiStatus".equals(workId)) {
			MTStatus statusParam = resolveAlarmValue(event.getState().getStringParameter(GLOBAL_SDI_INPUT_STATUS.name()), SDI_ALL_STATUSES);
			updateDashboardStatus(IpGatewayConstants.DASHBOARD_SDI_STATUS, statusParam);			
		} else if("statusGroup.testStatus".equals(workId)) {
			MTStatus statusParam = resolveAlarmValue(event.getState().getStringParameter(GLOBAL_TEST_PATTERN_STATUS.name()), TEST_ALL_STATUSES);
			updateDashboardStatus(IpGatewayConstants.DASHBOARD_TEST_STATUS, statusParam);
		} else if("statusGroup.eth1Status".equals(workId)) {
			MTStatus statusParam = resolveAlarmValue(event.getState().getStringParameter(ETH1_STATUS.name()), ETH_ALL_STATUSES);
			updateDashboardStatus(IpGatewayConstants.DASHBOARD_ETH1_STATUS, statusParam);
		} else if("statusGroup.eth2Status".equals(workId)) {
			// ETH2 is the only dashboard whose status also depends on a second key, the ETH2
			// enabled flag carried in the same unit.
			MTStatus statusParam = computeAlarmStatusEth2(event, ETH2_STATUS.name(), ETH_ALL_STATUSES);
			updateDashboardStatus(IpGatewayConstants.DASHBOARD_ETH2_STATUS, statusParam);
		} else if(workId.equals(OUTPUT_TIMING_UNIT)) {
			
			updateOutputTimingSliderInfo(event.getState());
			
		} else if(workId.startsWith("audioEth1LatencyStatus")) {
			
			// The entry index comes from the id suffix, so "audioEth1LatencyStatus0" refreshes
			// UI_AUDIO_ETH1_LATENCY[0] from gateway 0's latency and validity keys.
			final int entryIndex = Integer.parseInt(event.getId().substring("audioEth1LatencyStatus".length()));
			
			updateUiValue(IpGatewayConstants.UI_AUDIO_ETH1_LATENCY[entryIndex], gatewayKeys.getGatewayAudioEth1Latency()[entryIndex],
					gatewayKeys.getGatewayAudioEth1LatencyValid()[entryIndex]);
			
		} else if(workId.startsWith("audioEth2LatencyStatus")) {
			
			final int entryIndex = Integer.parseInt(event.getId().substring("audioEth2LatencyStatus".length()));
			
			updateUiValue(IpGatewayConstants.UI_AUDIO_ETH2_LATENCY[entryIndex], gatewayKeys.getGatewayAudioEth2Latency()[entryIndex],
					gatewayKeys.getGatewayAudioEth2LatencyValid()[entryIndex]);
			
		} else if(workId.startsWith("videoEth1InputTimingStatus")) {
			
			final int entryIndex = Integer.parseInt(event.getId().substring("videoEth1InputTimingStatus".length()));
			
			updateUiValue(IpGatewayConstants.UI_VIDEO_ETH1_INPUT_TIMING[entryIndex], gatewayKeys.getGatewayVideoEth1Timing()[entryIndex],
					gatewayKeys.getGatewayVideoEth1TimingValid()[entryIndex]);
			
		} else if(workId.startsWith("videoEth2InputTimingStatus")) {
			
			final int entryIndex = Integer.parseInt(event.getId().substring("videoEth2InputTimingStatus".length()));
			
			updateUiValue(IpGatewayConstants.UI_VIDEO_ETH2_INPUT_TIMING[entryIndex], gatewayKeys.getGatewayVideoEth2Timing()[entryIndex],
					gatewayKeys.getGatewayVideoEth2TimingValid()[entryIndex]);
			
		} else {
			// This is the fallback for the single-key units registered for entries 9 to 17. The
			// first key that matches is copied into its alarm text, and the method returns. For
			// example, a value of 250 becomes "250 usec". Extra frames are sent as a plain number
			// and syntonize as "ON" or "OFF". Key and alarm arrays left null are skipped, so an id
			// that matches nothing, or has no alarm to write, is only logged.
			for(int i=9; i<IpGatewayConstants.NUMBER_OF_GATEWAYS; ++i) {
				// Each branch reads the changed value from the event's state under the same key it
				// matched. Unlike updateUiValue, it does not read from the state handler.
				if(gatewayEth1InputTiming != null && workId.equals(gatewayEth1InputTiming[i].name())) {
					final RuntimeMessage update = new RuntimeMessage();
					
					int value = event.getState().getIntParameter(gatewayEth1InputTiming[i].name());
					update.addParameter(videoEth1InputTimingAlarm[i].name(), value + " usec");
					
					this.getStateHandler().set(update);
					return;
				} else if(gatewayEth2InputTiming != null && workId.equals(gatewayEth2InputTiming[i].name())) {
					final RuntimeMessage update = new RuntimeMessage();
					
					int value = event.getState().getIntParameter(gatewayEth2InputTiming[i].name());
					update.addParameter(videoEth2InputTimingAlarm[i].name(), value + " usec");
					
					this.getStateHandler().set(update);
					return;
				} else if(gatewayEth1Latency != null && workId.equals(gatewayEth1Latency[i].name())) {
					final RuntimeMessage update = new RuntimeMessage();
					
					int value = event.getState().getIntParameter(gatewayEth1Latency[i].name());
					update.addParameter(audioEth1LatencyAlarm[i].name(), value + " usec");
					
					this.getStateHandler().set(update);
					return;
				} else if(gatewayEth2Latency != null && workId.equals(gatewayEth2Latency[i].name())) {
					final RuntimeMessage update = new RuntimeMessage();
					
					int value = event.getState().getIntParameter(gatewayEth2Latency[i].name());
					update.addParameter(audioEth2LatencyAlarm[i].name(), value + " usec");
					
					this.getStateHandler().set(update);
					return;
				} else if(gatewaylinkOffset != null && workId.equals(gatewaylinkOffset[i].name())) {
					final RuntimeMessage update = new RuntimeMessage();
					
					int value = event.getState().getIntParameter(gatewaylinkOffset[i].name());
					update.addParameter(linkOffsetAlarm[i].name(), value + " usec");
					
					this.getStateHandler().set(update);
					return;
				} else if(extraFrameAlarm != null && workId.equals(gatewayKeys.getGatewayOutputExtraFrames()[i].name())) {
					final RuntimeMessage update = new RuntimeMessage();
					
					int value = event.getState().getIntParameter(gatewayKeys.getGatewayOutputExtraFrames()[i].name());
					update.addParameter(extraFrameAlarm[i].name(), String.valueOf(value));
					
					this.getStateHandler().set(update);
					return;
				} else if(seperateLinkOffset != null && workId.equals(gatewayKeys.getGatewayAudioLinkOffset()[i].name())) {
					final RuntimeMessage update = new RuntimeMessage();
					
					int value = event.getState().getIntParameter(gatewayKeys.getGatewayAudioLinkOffset()[i].name());
					update.addParameter(seperateLinkOffset[i].name(), value + " usec");
					
					this.getStateHandler().set(update);
					return;
				}else if(syntonizeAlarm != null && workId.equals(gatewayKeys.getGatewayAudioSyntonize()[i].name())) {
					final RuntimeMessage update = new RuntimeMessage();
					
					final String value = event.getState().getBooleanParameter(gatewayKeys.getGatewayAudioSyntonize()[i].name()) ? "ON" : "OFF";
					update.addParameter(syntonizeAlarm[i].name(), value);
					
					this.getStateHandler().set(update);
					return;
				}
			}
			log.warn("updated - Unknown work id: " + workId);
		}
	}	
	
	/**
	 * Sets a new maximum on all output timing sliders after a scan rate change and sends them
	 * together in one message.
	 */
	private void updateOutputTimingSliderInfo(final RuntimeMessage state) {
		final String scanRate = state.getStringParameter(systemScanRate.name());
		
		// Same choice as in publishOwnerships. For example, a scan rate equal to getScanRateLow()
		// gives getOutputTimingMaxForLow() for every slider in the range.
		final int max = scanRate.equals(outputTimingInfo.getScanRateLow())
				? outputTimingInfo.getOutputTimingMaxForLow()
					: outputTimingInfo.getOutputTimingMaxForHigh();
		
		final RuntimeMessage updates = new RuntimeMessage();
		for(int i=outputTimingInfo.getOutputMinIndex(); i<=outputTimingInfo.getOutputMaxIndex(); ++i) {
			MTParameter param = (MTParameter)this.getStateHandler().get(gatewayKeys.getGatewayOutputTiming()[i].info());
			
			MTSliderInfo sliderInfo = (MTSliderInfo) param.getValue();
			
			// The sliders are always changed together, so if the first one already has this
			// maximum the method returns and sends nothing. A repeat event with an unchanged scan
			// rate therefore costs one lookup.
			if(sliderInfo.max == max) {
				return;
			}
			
			// The slider object held by the state handler is edited in place, and the parameter is
			// then added to the batch.
			sliderInfo.max = max;
			updates.addParameter(gatewayKeys.getGatewayOutputTiming()[i].info(), param);
		}
		this.getStateHandler().set(updates);
	}
	
	/**
	 * Resolves the ETH2 dashboard status from the alarm value and the ETH2 enabled flag, both
	 * taken from the event state.
	 */
	private MTStatus computeAlarmStatusEth2(final StateChangeEvent event, final String alarmKey, final MTStatus[] allValues) {
		final RuntimeMessage inMessage = event.getState();
		
		// When this flag is false the alarm string is ignored.
		final boolean redundancyInterfaceEnabled = 
					inMessage.getBooleanParameter(gatewayKeys.getNetworkEthEnabled()[1].name()); 
		
		if(redundancyInterfaceEnabled) {
			return resolveAlarmValue(event.getState().getStringParameter(alarmKey), allValues);
		} else {
			// ETH2 turned off: show the port as disabled whatever the alarm says
			return resolveAlarmValue("ALARM_DISABLED", allValues);
		}
	}

	
	/**
	 * Maps an alarm string to a slot of the given status set. For example, "ALARM_ON" with
	 * SDI_ALL_STATUSES gives SDI_STATUS_ERROR, and "ALARM_DISABLED" with GW_ALL_STATUSES gives the
	 * blank status. An unrecognised string is logged and gives EMPTY_STATUS_VALUE, whichever set
	 * was passed.
	 */
	private static MTStatus resolveAlarmValue(final String value, final MTStatus[] allValues) {
		switch (value) {
			case "ALARM_DISABLED": 
				return allValues[0];
			case "ALARM_OFF": 
				return allValues[1];
			case "ALARM_ON": 
				return allValues[2];
	
			default: 
				log.warn("resolveAlarmValue - Unknown value: " + value);
				return EMPTY_STATUS_VALUE;
		}
	}
	
	/**
	 * Puts a new status into a published dashboard parameter.
	 */
	private void updateDashboardStatus(final Key statusKey, final MTStatus statusParam) 
	{
		if (statusParam == null) {
			log.error("updateDashboardStatus - Null status parameter for key: " + statusKey);
		}

		RuntimeMessage outMessage = new RuntimeMessage();
		StateHandler stateHandler = getStateHandler();
		
		// Nothing is sent unless the state handler already holds an MTParameter wrapping an
		// MTStatusInfo for this key, as addOwnedParameter publishes.
		Object paramInfo = stateHandler.get(statusKey.info());
		if (paramInfo instanceof MTParameter) {
			MTParameter parameter = (MTParameter)paramInfo;
			if (parameter.getValue() instanceof MTStatusInfo) {
				MTStatusInfo info = (MTStatusInfo)parameter.getValue();
				// Only the status field is compared. If it differs, the held MTStatusInfo slot is
				// replaced in place and the same parameter object is republished. An equal status
				// sends nothing.
				if (info.status[DASH_VALUE_INDEX].status != statusParam.status) {
					info.status[DASH_VALUE_INDEX] = statusParam;
					
					outMessage.addParameter(statusKey.info(), paramInfo);
					stateHandler.set(outMessage);
				}
			}
		}
	}
	
	/**
	 * Builds the active streams alarm text for one gateway from values read from the state
	 * handler.
	 */
	private void dispatchActiveStreamAlarmMessage(final int entryIndex) {
		Key activeStreamAlarmKey = IpGatewayConstants.ALARM_ACTIVE_STREAMS[entryIndex];
		
		// The active streams key holds a string that EthInterface.toEnums turns into a list of
		// interfaces. Only membership of ETH1 and ETH2 is checked.
		List<EthInterface> activeStreams = EthInterface.toEnums((String)this.getStateHandler().get(gatewayKeys.getGatewayActiveStreams()[entryIndex].name()));

		// The address is stored as a list of Byte. Each byte is read unsigned, so -56 prints as
		// 200, and the four numbers are joined with dots.
		String eth1IpAddress = ((List<?>)this.getStateHandler().get(gatewayKeys.getGatewayIpAddress()[entryIndex].name())).stream()
																.map(b -> String.valueOf(Byte.toUnsignedInt((Byte) b))).collect(Collectors.joining("."));
		
		String eth2IpAddress = ((List<?>)this.getStateHandler().get(gatewayKeys.getGatewayIpAddressRedundancy()[entryIndex].name())).stream()
				.map(b -> String.valueOf(Byte.toUnsignedInt((Byte) b))).collect(Collectors.joining("."));
		
		String eth1IpPort = this.getStateHandler().get(gatewayKeys.getGatewayIpPort()[entryIndex].name()).toString();
		String eth2IpPort = this.getStateHandler().get(gatewayKeys.getGatewayIpPortRedundancy()[entryIndex].name()).toString();
		
		// Stays empty when neither ETH1 nor ETH2 is active, so the alarm text is cleared. With
		// both active, the text is "ETH1 (addr:port) and ETH2 (addr:port)".
		String activeStreamsAlarmText = "";
		
		if(activeStreams.contains(EthInterface.ETH1) && activeStreams.contains(EthInterface.ETH2)) {
			activeStreamsAlarmText = String.format("ETH1 (%s:%s) and ETH2 (%s:%s)", eth1IpAddress, eth1IpPort, eth2IpAddress, eth2IpPort);
		} else if(activeStreams.contains(EthInterface.ETH1)){
			activeStreamsAlarmText = String.format("ETH1 (%s:%s)", eth1IpAddress, eth1IpPort);
		} else if(activeStreams.contains(EthInterface.ETH2)) {
			activeStreamsAlarmText = String.format("ETH2 (%s:%s)", eth2IpAddress, eth2IpPort);
		}
		
		final RuntimeMessage message = new RuntimeMessage();
		message.addParameter(activeStreamAlarmKey.name(), activeStreamsAlarmText);
		
		this.getStateHandler().set(message);
	}
	
	/**
	 * Writes a UI value as text. A valid value of 42 becomes "42". Whenever the validity flag is
	 * false the text is "N/A", whatever the value.
	 */
	private void updateUiValue(final Key uiValueKey, final Key cardValueKey, final Key cardValidityKey) {
		final Integer cardValue = (Integer)this.getStateHandler().get(cardValueKey.name());
		final boolean isValid = (Boolean)this.getStateHandler().get(cardValidityKey.name());
		
		final String uiValue = isValid ? cardValue.toString() : "N/A";
		
		final RuntimeMessage message = new RuntimeMessage();
		message.addParameter(uiValueKey.name(), uiValue);
		this.getStateHandler().set(message);
	}
	
	/**
	 * Builds the primary stream text from the ETH1 address and port and the network operation
	 * mode.
	 */
	private void dispatchPrimaryStreamAlarmMessage(final int entryIndex) {
		Key primaryStreamAlarmKey = IpGatewayConstants.ALARM_PRIMARY_STREAM[entryIndex];
		
		String primaryIpAddress = ((List<?>)this.getStateHandler().get(gatewayKeys.getGatewayIpAddress()[entryIndex].name())).stream()
																.map(b -> String.valueOf(Byte.toUnsignedInt((Byte) b))).collect(Collectors.joining("."));
		
		String primaryIpPort = this.getStateHandler().get(gatewayKeys.getGatewayIpPort()[entryIndex].name()).toString();

		String operationMode = this.getStateHandler().get(gatewayKeys.getNetworkOperationMode().name()).toString();
		
		String primaryStreamAlarmText = "";
		
		// The redundancy mode labels the stream "ETH1 = addr:port", the aggregation mode labels it
		// "ETH = addr:port", and any other mode gives an empty text.
		if(operationMode.equals(gatewayKeys.getOperationModeRedundancyString())) {
			primaryStreamAlarmText = String.format("ETH1 = %s:%s", primaryIpAddress, primaryIpPort);
		} else if(operationMode.equals(gatewayKeys.getOperationModeAggregationString())) {
			primaryStreamAlarmText = String.format("ETH = %s:%s", primaryIpAddress, primaryIpPort);
		}
		
		final RuntimeMessage message = new RuntimeMessage();
		message.addParameter(primaryStreamAlarmKey.name(), primaryStreamAlarmText);
		
		this.getStateHandler().set(message);
	}
	
	/**
	 * Builds the secondary stream text from the redundancy address and port, the operation mode
	 * and the ETH2 enabled flag.
	 */
	private void dispatchSecondaryStreamAlarmMessage(final int entryIndex) {
		Key secondaryStreamAlarmKey = IpGatewayConstants.ALARM_SECONDARY_STREAM[entryIndex];
		
		String secondaryIpAddress = ((List<?>)this.getStateHandler().get(gatewayKeys.getGatewayIpAddressRedundancy()[entryIndex].name())).stream()
																.map(b -> String.valueOf(Byte.toUnsignedInt((Byte) b))).collect(Collectors.joining("."));
		
		String secondaryIpPort = this.getStateHandler().get(gatewayKeys.getGatewayIpPortRedundancy()[entryIndex].name()).toString();

		String operationMode = this.getStateHandler().get(gatewayKeys.getNetworkOperationMode().name()).toString();

		boolean eth2Enabled = (Boolean)this.getStateHandler().get(gatewayKeys.getNetworkEthEnabled()[1].name());

		String secondaryStreamAlarmText = "";
		
		// Both conditions must hold. In redundancy mode with ETH2 disabled, or in any other mode,
		// the text is "Inactive".
		if(eth2Enabled && operationMode.equals(gatewayKeys.getOperationModeRedundancyString())) {
			secondaryStreamAlarmText = String.format("ETH2 = %s:%s", secondaryIpAddress, secondaryIpPort );
		} else {
			secondaryStreamAlarmText = "Inactive";
		}
		
		final RuntimeMessage message = new RuntimeMessage();
		message.addParameter(secondaryStreamAlarmKey.name(), secondaryStreamAlarmText);
		
		this.getStateHandler().set(message);
	}

}
