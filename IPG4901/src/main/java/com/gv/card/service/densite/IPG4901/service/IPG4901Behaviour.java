/*
 * Wires one IP gateway card into the service framework by building, on demand, the card's feature
 * objects, its tracker interceptors, its descriptive service attributes and a debouncing
 * state-tracker configuration. The followers list, interceptor list, attributes and profile map
 * are each built on first request and cached in fields, so later calls return the same objects. A
 * single CardProfilesFeature is shared by the followers list and the interceptors list, and
 * whichever of the two getters runs first creates it. Every feature receives the same
 * state-handler factory, and several also receive the event-handler factory and the UI metadata
 * provider given to the constructor.
 */
package com.gv.card.service.densite.IPG4901.service;

import com.gv.card.service.behaviour.api.ServiceBehaviour;
import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyUtils;
import com.gv.card.service.commons.service.attribute.ServiceAttribute;
import com.gv.card.service.commons.service.attribute.ServiceAttributeType;
import com.gv.card.service.commons.service.attribute.ServiceAttributes;
import com.gv.card.service.commons.service.attribute.ServiceCodebase;
import com.gv.card.service.commons.service.attribute.ServiceInfoAttribute;
import com.gv.card.service.commons.service.attribute.ServiceUIAttribute;
import com.gv.card.service.commons.utils.ServiceAttributeUtil;
import com.gv.card.service.core.api.ServiceLifecycleFollower;
import com.gv.card.service.densite.IPG4901.common.IPG4901Constants;
import com.gv.card.service.densite.IPG4901.common.IPG4901Tokens;
import com.gv.card.service.densite.IPG4901.internal.feature.IPG4901TopologyManagerFeature;
import com.gv.card.service.densite.IPG4901.ui.IPG4901_182;
import com.gv.card.service.features.cardprofiles.CardProfilesFeature;
import com.gv.card.service.features.common.utils.ScanRate;
import com.gv.card.service.features.globalpresets.GlobalPresetsFeature;
import com.gv.card.service.features.healthmonitoring.HealthMonitoringFeature;
import com.gv.card.service.features.ipgateway.GatewayConfigFeature;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.gv.card.service.features.ipgateway.util.GatewayOutputTabsInfo;
import com.gv.card.service.features.ipnetwork.NetworkConfigFeature;
import com.gv.card.service.features.loadfactory.LoadFactoryFeature;
import com.gv.card.service.features.manualcontrol.ManualControlFeature;
import com.gv.card.service.features.manualcontrol.common.ManualControlConstants;
import com.gv.card.service.features.ptp.PtpFeature;
import com.gv.card.service.features.reference.ReferenceFeature;
import com.gv.card.service.features.sfp.SfpFeature;
import com.gv.card.service.features.technicalsupport.TechnicalSupportFeature;
import com.gv.card.service.features.testpattern.TestPatternFeature;
import com.gv.card.service.tracker.api.configuration.StateTrackerConfiguration;
import com.gv.card.service.tracker.api.configuration.StateTrackerDebouncingConfiguration;
import com.gv.card.service.tracker.api.dispatcher.TrackerDispatcherInterceptor;
import com.gv.card.service.tracker.api.event.client.StatelessEventObserver;
import com.gv.card.service.tracker.api.event.client.StatelessEventRegistrationHandler;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;
import com.miranda.icontrol.service.MTParameter;
import com.miranda.icontrol.service.MTProfileData;
import com.miranda.icontrol.service.MTSliderInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The behavior class for IPG 4901.
 * 
 * @see ServiceBehaviour
 */
public class IPG4901Behaviour implements ServiceBehaviour {

	/* --- Constants -------------------------------------------------------- */
	private static final String SERVICE_UI_CLASS = "com.gv.card.service.densite.IPG4901.ui.IPG4901_182";
	/**
	 * Passed with the firmware version to ServiceAttributeUtil.getSerialNumber when the service
	 * attributes are built; it is used nowhere else in this class.
	 */
	private final String MANUFACTORING_PROCESS = "3036-80K00-101";

	/* --- Fields ----------------------------------------------------------- */
	private final DeviceInformationContainer info;

	/**
	 * Factory that turns an observer into a StateHandler; it is handed to nearly every feature so
	 * each can track card parameters on its own.
	 */
	private final Function<StateObserver, StateHandler> stateHandler;
	/**
	 * Event counterpart of stateHandler; only the manual control and card profile features receive
	 * it.
	 */
	private final Function<StatelessEventObserver, StatelessEventRegistrationHandler> eventHandler;

	/**
	 * Shared with the features that build UI metadata, such as gateway, test pattern, reference,
	 * PTP, factory load and health monitoring.
	 */
	private final UiMetadataProvider uiMetadataProvider;

	/**
	 * Null until getServiceLifecycleFollowers first finishes building its list; after that the
	 * same list instance is returned.
	 */
	private List<ServiceLifecycleFollower> serviceFeatures;

	/**
	 * Null until getTrackerDispatcherInterceptors first runs.
	 */
	private List<TrackerDispatcherInterceptor> interceptors;

	/**
	 * Cache for getAttributes; built once, so later changes to firmware or card name are not
	 * reflected.
	 */
	private ServiceAttributes currentAttributes;

	/**
	 * Single shared instance so the same object serves both as a lifecycle follower and as a
	 * dispatcher interceptor.
	 */
	private CardProfilesFeature cardProfileFeature;
	/**
	 * Lazily built by getCardProfilesMap and passed to the CardProfilesFeature constructor.
	 */
	private Map<Integer, String> cardProfilesMap;

	/* --- Constructors ----------------------------------------------------- */
	public IPG4901Behaviour(final DeviceInformationContainer pInfo, final Function<StateObserver, StateHandler> pStateHandler,
					final Function<StatelessEventObserver, StatelessEventRegistrationHandler> pEventHandler, final UiMetadataProvider pUiMetadataProvider) {
		// The constructor only stores its arguments; no feature exists until one of the getters is
		// called.
		info = pInfo;
		stateHandler = pStateHandler;
		eventHandler = pEventHandler;
		uiMetadataProvider = pUiMetadataProvider;
	}

	/* --- Interface Methods ------------------------------------------------ */
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<ServiceLifecycleFollower> getServiceLifecycleFollowers() {
		// Returns the cached list on every call after the first, so features are constructed at
		// most once.
		if (serviceFeatures != null) {
			return serviceFeatures;
		} else {

			// the list is only cached once it is fully built
			final List<ServiceLifecycleFollower> features = new ArrayList<>();
			features.add(createGatewayConfigFeature());
			features.add(createNetworkConfigFeature());
			features.add(createSfpFeature());
			features.add(createTestPatternFeature());
			features.add(createReferenceFeature());
			// The PTP feature is added only when the firmware version does not begin with the
			// TWO_0_X version string; on matching firmware the list holds one entry fewer. The
			// firmware version must be non-null here or startsWith throws a NullPointerException.
			if (!info.getfirmwareVersion().startsWith(IPG4901Constants.FirmwareVersion.TWO_0_X.getVersionString())) {
				features.add(createPtpFeature());
			}
			features.add(createUserPresetsFeature());
			features.add(createLoadFactoryFeature());
			features.add(createHealthMonitoringFeature());
			features.add(createManualControlFeature());
			// The topology feature is tied to this card through its unique id.
			features.add(new IPG4901TopologyManagerFeature(stateHandler, info.getCardUniqueId()));
			// The builder may contribute any number of alarm features, which are appended in the
			// order it returns them.
			features.addAll(new IPG4901AlarmFeatureBuilder(info, stateHandler, uiMetadataProvider).getFeatures());
			// If getTrackerDispatcherInterceptors ran first, its card profile feature is reused
			// here; otherwise it is created now and the interceptor getter will reuse it. Either
			// way the feature is the last entry of the list.
			features.add(
							(cardProfileFeature == null) ? (cardProfileFeature = new CardProfilesFeature(info, stateHandler, eventHandler, getCardProfilesMap(), IPG4901Tokens.PROFILE_ID,
											IPG4901Tokens.PROFILE_DATA, IPG4901Tokens.PROFILE_EOF, IPG4901Tokens.PROFILE_OFFSET)) : cardProfileFeature);
			serviceFeatures = features;
		}
		return serviceFeatures;
	}

	@Override
	public List<TrackerDispatcherInterceptor> getTrackerDispatcherInterceptors() {
		// Built once; the only interceptor is the card profile feature, which is the same object
		// found in the lifecycle follower list.
		if (this.interceptors == null) {
			this.interceptors = new ArrayList<>();
			interceptors.add((cardProfileFeature == null) ? (cardProfileFeature = new CardProfilesFeature(info, stateHandler, eventHandler, getCardProfilesMap(), IPG4901Tokens.PROFILE_ID,
							IPG4901Tokens.PROFILE_DATA, IPG4901Tokens.PROFILE_EOF, IPG4901Tokens.PROFILE_OFFSET)) : cardProfileFeature);
		}
		return interceptors;
	}

	@Override
	public ServiceAttributes getAttributes() {
		if (currentAttributes == null) {

			// The program version is derived from this class, so it reports the version of the
			// package that holds the behaviour.
			final String pgmVer = ServiceAttributeUtil.getServiceVersion(this.getClass());
			// The serial number is derived from the fixed manufacturing process string combined
			// with the card's firmware version.
			final String cardSerialNb = ServiceAttributeUtil.getSerialNumber(getManufactoringProcess(), info.getfirmwareVersion());

			final ServiceAttributes attributes = new ServiceAttributes();

			// The card name is used both as the service name and as the display name.
			attributes.addAttribute(new ServiceInfoAttribute(info.getCardName(), pgmVer, info.getCardName(), cardSerialNb));
			attributes.addAttribute(new ServiceAttribute(ServiceAttributeType.COMMENT, "High Density SDI/IP Gateway"));
			// The UI class is named by string rather than by class reference; the second argument
			// is null.
			attributes.addAttribute(new ServiceUIAttribute(SERVICE_UI_CLASS, null));
			// Classes the UI side needs on its codebase; PtpFeature is listed even on firmware
			// where no PTP feature is created.
			attributes.addAttribute(new ServiceCodebase(Arrays.asList(IPG4901_182.class, ScanRate.class, KeyUtils.class, GatewayConfigFeature.class, NetworkConfigFeature.class,
							TestPatternFeature.class, ReferenceFeature.class, TechnicalSupportFeature.class, GlobalPresetsFeature.class, LoadFactoryFeature.class, ManualControlConstants.class,
							HealthMonitoringFeature.class, IPG4901Constants.class, PtpFeature.class, SfpFeature.class)));
			currentAttributes = attributes;
		}
		return currentAttributes;
	}

	/* --- Private Methods -------------------------------------------------- */
	private GatewayConfigFeature createGatewayConfigFeature() {
		/*
		 * Set the parameter IDs for the Gateway configuration with IP
		 */

		// set the names of KeyGroups for different network operation modes
		final GatewayKeys gatewayKeys = new GatewayKeys();
		// Names of the key groups used for the two network operation modes.
		gatewayKeys.setOperationModeRedundancyString("Redundancy");
		gatewayKeys.setOperationModeAggregationString("Aggregation");

		// set key names to GatewayKeys class
		gatewayKeys.setNetworkOperationMode(IPG4901Constants.NETWORK_OPERATION_MODE)
						.setGatewayEthInterface(IPG4901Constants.GATEWAY_ETH_INTERFACE)
						.setGatewayEthInterfaceRedundancy(IPG4901Constants.GATEWAY_ETH_INTERFACE_REDUNDANCY)
						.setGatewayIpAddress(IPG4901Constants.GATEWAY_IP_ADDRESS)
						.setGatewayIpAddressRedundancy(IPG4901Constants.GATEWAY_IP_ADDRESS_REDUNDANCY)
						.setGatewayIpPort(IPG4901Constants.GATEWAY_IP_PORT)
						.setGatewayIpPortRedundancy(IPG4901Constants.GATEWAY_IP_PORT_REDUNDANCY)
						.setGatewayActiveStreams(IPG4901Constants.GATEWAY_ACTIVE_STREAMS)
						.setGatewayAudioLinkOffset(IPG4901Constants.GATEWAY_AUDIO_LINK_OFFSET)
						.setGatewayOutputTiming(IPG4901Constants.GATEWAY_OUTPUT_TIMING)
						.setNetworkEthEnabled(IPG4901Constants.NETWORK_ETH_ENABLED)
						.setGatewayAudioEth1Latency(IPG4901Constants.GATEWAY_AUDIO_ETH1_LATENCY)
						.setGatewayAudioEth2Latency(IPG4901Constants.GATEWAY_AUDIO_ETH2_LATENCY)
						.setGatewayAudioEth1LatencyValid(IPG4901Constants.GATEWAY_AUDIO_ETH1_LATENCY_VALID)
						.setGatewayAudioEth2LatencyValid(IPG4901Constants.GATEWAY_AUDIO_ETH2_LATENCY_VALID)
						.setGatewayVideoEth1Timing(IPG4901Constants.GATEWAY_VIDEO_ETH1_INPUT_TIMING)
						.setGatewayVideoEth1TimingValid(IPG4901Constants.GATEWAY_VIDEO_ETH1_INPUT_TIMING_VALID)
						.setGatewayVideoEth2Timing(IPG4901Constants.GATEWAY_VIDEO_ETH2_INPUT_TIMING)
						.setGatewayVideoEth2TimingValid(IPG4901Constants.GATEWAY_VIDEO_ETH2_INPUT_TIMING_VALID)
						.setGatewayOutputExtraFrames(IPG4901Constants.GATEWAY_OUTPUT_EXTRA_FRAMES)
						.setGatewayAudioLinkOffset(IPG4901Constants.GATEWAY_AUDIO_LINK_OFFSET)
						.setGatewayAudioSyntonize(IPG4901Constants.GATEWAY_AUDIO_SYNTONIZE);

		// Output timing limits are supplied per scan rate, with a maximum for each of the two
		// rates named by the constants, plus the minimum and maximum gateway indexes.
		final GatewayOutputTabsInfo outputTimingInfo = new GatewayOutputTabsInfo(IPG4901Constants.SCAN_RATE_50, IPG4901Constants.OUTPUT_TIMING_MAX_FOR_SCAN_RATE_50,
						IPG4901Constants.OUTPUT_TIMING_MAX_FOR_SCAN_RATE_5994, IPG4901Constants.OUT_GATEWAY_MIN_INDEX, IPG4901Constants.OUT_GATEWAY_MAX_INDEX);

		// Besides the key set and timing limits, the feature receives the system scan rate key and
		// every alarm key it needs to raise or clear gateway, input, timing, latency, link offset,
		// extra frame and syntonize alarms.
		return new GatewayConfigFeature(stateHandler, uiMetadataProvider, gatewayKeys, outputTimingInfo, IPG4901Constants.SYSTEM_SCAN_RATE,
						IPG4901Constants.ALARM_STATUS_GLOBAL_GATEWAY_STATUS, IPG4901Constants.ALARM_STATUS_GLOBAL_SDI_INPUT_STATUS, IPG4901Constants.ALARM_STATUS_GLOBAL_TEST_PATTERN_STATUS,
						IPG4901Constants.ALARM_STATUS_ETH1_STATUS, IPG4901Constants.ALARM_STATUS_ETH2_STATUS, IPG4901Constants.VIDEO_ETH1_INPUT_TIMING_ALARM,
						IPG4901Constants.VIDEO_ETH2_INPUT_TIMING_ALARM, IPG4901Constants.AUDIO_ETH1_LATENCY_ALARM, IPG4901Constants.AUDIO_ETH2_LATENCY_ALARM,
						IPG4901Constants.VIDEO_LINKOFFSET_MESURE_ALARM, IPG4901Constants.GATEWAY_VIDEO_ETH1_INPUT_TIMING, IPG4901Constants.GATEWAY_VIDEO_ETH2_INPUT_TIMING,
						IPG4901Constants.GATEWAY_AUDIO_ETH1_LATENCY, IPG4901Constants.GATEWAY_AUDIO_ETH2_LATENCY, IPG4901Constants.GATEWAY_VIDEO_LINK_OFFSET_MEASURE,
						IPG4901Constants.EXTRA_FRAME_ALARM, IPG4901Constants.SYNTONIZE_ALARM, IPG4901Constants.SEPERATE_LINKOFFSET_ALARM);
	}

	/**
	 * The network feature reads address, mask, gateway, MAC, link status and ping status from card
	 * keys.
	 */
	private NetworkConfigFeature createNetworkConfigFeature() {
		return new NetworkConfigFeature(stateHandler, IPG4901Constants.NETWORK_IP_ADDRESS, IPG4901Constants.NETWORK_SUBNET_MASK, IPG4901Constants.NETWORK_DEFAULT_GATEWAY,
						IPG4901Constants.NETWORK_MAC_ADDRESS, IPG4901Constants.NETWORK_STATUS_LINK, IPG4901Constants.PING_STATUS);
	}

	private SfpFeature createSfpFeature() {
		// The SFP feature is configured with only the wavelength key.
		return new SfpFeature(stateHandler, IPG4901Constants.ETH_SFP_WAVELENGHT);
	}

	private TestPatternFeature createTestPatternFeature() {
		// The fifth argument is null and the enable-all control is passed as a one-element key
		// array.
		return new TestPatternFeature(stateHandler, uiMetadataProvider, IPG4901Constants.TEST_FORMAT, IPG4901Constants.SYSTEM_SCAN_RATE, null,
						new Key[] { IPG4901Constants.TEST_ENABLE_ALL });
	}

	private ReferenceFeature createReferenceFeature() {
		ReferenceFeature feat = new ReferenceFeature(stateHandler, uiMetadataProvider, IPG4901Constants.ALARM_REFERENCE_DETAILS, IPG4901Constants.EXTERNAL_REFERENCE_PRESENCE,
						IPG4901Constants.EXTERNAL_REFERENCE_SUPPORTED, IPG4901Constants.URS_MODE, IPG4901Constants.URS_DETECTED_FORMAT, null, IPG4901Constants.REFERENCE_PRESENCE,
						IPG4901Constants.REFERENCE_SUPPORTED, IPG4901Constants.REFERENCE_MISMATCH, IPG4901Constants.REFERENCE_STAT_LOCKED, IPG4901Constants.SELECTED_REFERENCE,
						IPG4901Constants.SELECTED_REFERENCE_FORMAT);
		// Turns on error reporting when no reference is present; this must be set before the
		// feature is returned and started.
		feat.setShowErrorOnNoRef(true);
		return feat;
	}

	private PtpFeature createPtpFeature() {
		// Several optional keys are passed as null; only the active interface, master id, Ethernet
		// status and domain number keys are given.
		return new PtpFeature(stateHandler, uiMetadataProvider, IPG4901Constants.PTP_ACTIVE_INTERFACE_NAME, IPG4901Constants.PTP_ACTIVE_INTERFACE_STATUS, IPG4901Constants.PTP_MASTER_ID,
						IPG4901Constants.PTP_MASTER_ID_STRING, IPG4901Constants.PTP_ETH_STATUS, IPG4901Constants.PTP_ETH_STATUS_UI, null, null, null, null, IPG4901Constants.DOMAIN_NUMBER, null);
	}

	private GlobalPresetsFeature createUserPresetsFeature() {
		// The user preset count matches the five USERn_PROFILE entries in getCardProfilesMap.
		// Changing the count in one place without the other leaves the two out of step.
		return new GlobalPresetsFeature(stateHandler, IPG4901Constants.GLOBAL_USER_PRESETS_COUNT, IPG4901Constants.PRESETS_CURRENT_USER_PRESET, "User", "USER", IPG4901Constants.PRESETS_NAME);
	}

	private LoadFactoryFeature createLoadFactoryFeature() {
		// Gives the factory load feature its alarm key and the keys for loading parameters,
		// presets and network settings.
		return new LoadFactoryFeature(stateHandler, uiMetadataProvider, IPG4901Constants.FACTORY_ALARM, IPG4901Constants.FACTORY_PARAM, IPG4901Constants.FACTORY_PRESET,
						IPG4901Constants.FACTORY_NETWORK);
	}

	private HealthMonitoringFeature createHealthMonitoringFeature() {
		// The third key slot is passed null, while FPGA fan, CPU fan, hardware failure and FPGA
		// temperature keys are supplied.
		return new HealthMonitoringFeature(stateHandler, uiMetadataProvider, IPG4901Constants.HEALTH_HARDWARE_FAILURE, IPG4901Constants.HEALTH_FAN_FPGA, null,
						IPG4901Constants.HEALTH_FAN_CPU, IPG4901Constants.HEALTH_TEMPERATURE_FPGA);
	}

	private ServiceLifecycleFollower createManualControlFeature() {
		return new ManualControlFeature(stateHandler, eventHandler, uiMetadataProvider);
	}

	/**
	 * Accessor for the manufacturing process string used in serial number derivation.
	 */
	private String getManufactoringProcess() {
		return MANUFACTORING_PROCESS;
	}

	/**
	 * Built on first call and reused afterwards, so the card profile feature and any later caller
	 * see the same map.
	 */
	private Map<Integer, String> getCardProfilesMap() {
		if (cardProfilesMap != null) {
			return cardProfilesMap;
		} else {
			// A LinkedHashMap keeps insertion order, so profiles are listed as All, Current, then
			// User Preset 1 through 5.
			cardProfilesMap = new LinkedHashMap<>();
			cardProfilesMap.put(MTProfileData.ALL_PROFILE, "All");
			cardProfilesMap.put(MTProfileData.CURRENT_PROFILE, "Current");
			cardProfilesMap.put(MTProfileData.USER1_PROFILE, "User Preset 1");
			cardProfilesMap.put(MTProfileData.USER2_PROFILE, "User Preset 2");
			cardProfilesMap.put(MTProfileData.USER3_PROFILE, "User Preset 3");
			cardProfilesMap.put(MTProfileData.USER4_PROFILE, "User Preset 4");
			cardProfilesMap.put(MTProfileData.USER5_PROFILE, "User Preset 5");
			return cardProfilesMap;
		}

	}

	/**
	 * Unlike the other getters this is not cached: each call builds a new list holding one
	 * debouncing configuration.
	 */
	@Override
	public List<StateTrackerConfiguration> getStateTrackerConfiguration() {
		List<StateTrackerConfiguration> stateTrackerConfiguration = new ArrayList<>();
		StateTrackerDebouncingConfiguration debouncingConfiguration;

		// Maps each debounced key to a sampling size; every entry is stored with a null value.
		Map<Key, Integer> debouncingComponents = new HashMap<>();
		// GATEWAY_AUDIO_LINK_OFFSET and GATEWAY_OUTPUT_TIMING each hold MAX_NUMBER_OF_GATEWAYS
		// keys. Each key is registered with a null value, and because the map is a HashMap, a key
		// that appears twice is stored once.
		for (int i = 0; i < IPG4901Constants.MAX_NUMBER_OF_GATEWAYS; i++) {
			debouncingComponents.put(IPG4901Constants.GATEWAY_AUDIO_LINK_OFFSET[i], null);
			debouncingComponents.put(IPG4901Constants.GATEWAY_OUTPUT_TIMING[i], null);
		}

		// The anonymous subclass decides the sampling size from the parameter metadata the tracker
		// passes in.
		debouncingConfiguration = new StateTrackerDebouncingConfiguration(debouncingComponents) {
			@Override
			protected int getSamplingSizeFromParamInfo(Object paramInfo) {
				// Only slider parameters get a range-based size; a null paramInfo fails instanceof
				// and takes the else branch.
				if (paramInfo instanceof MTParameter && ((MTParameter) paramInfo).getValue() instanceof MTSliderInfo) {
					// Sampling size depend on slider's minimum & maximum values
					MTSliderInfo sliderInfo = (MTSliderInfo) ((MTParameter) paramInfo).getValue();
					// The sampling size is computed by the base class from the slider's minimum
					// and maximum.
					return getSamplingSizeFromMinMax(sliderInfo.min, sliderInfo.max);
				} else {
					// Any non-slider parameter, or one whose value is not slider info, is
					// debounced with a fixed sampling size of 2.
					return 2;
				}
			}
		};
		stateTrackerConfiguration.add(debouncingConfiguration);

		return stateTrackerConfiguration;
	}

}
