/*
 * Checks the IPG4901 factory and the behaviour it creates. It covers the factory's name, device
 * id, firmware range and instance sharing, and the features the behaviour starts, in order, per
 * firmware. It also covers the attributes the client reads, the debouncing configuration, the
 * label and value dictionary, the alarm tree, and the firmware and rear name helpers. Behaviours
 * come either from a RunningService or straight from the factory with a new StateTracker and a
 * null third argument.
 */
package com.gv.card.service.densite.IPG4901.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gv.card.service.behaviour.api.ServiceBehaviour;
import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.commons.service.attribute.ServiceAttribute;
import com.gv.card.service.densite.IPG4901.common.IPG4901Constants;
import com.gv.card.service.densite.IPG4901.common.IPG4901Constants.FirmwareVersion;
import com.gv.card.service.densite.IPG4901.ui.IPG4901_182;
import com.gv.card.service.features.alarm.AbstractAlarmFeatureBuilder.Alarm;
import com.gv.card.service.features.alarm.AbstractAlarmFeatureBuilder.AlarmFeature;
import com.gv.card.service.tracker.StateTracker;
import com.gv.card.service.tracker.api.configuration.StateTrackerDebouncingConfiguration;
import com.miranda.icontrol.service.MTParameter;
import com.miranda.icontrol.service.MTSliderInfo;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.osgi.framework.Version;

public class IPG4901ServiceTest {

	/**
	 * Reduces each object to its simple class name so lists of features compare as plain strings;
	 * an anonymous class would give an empty name.
	 */
	private static List<String> names(List<?> objects) {
		return objects.stream().map(object -> object.getClass().getSimpleName()).collect(Collectors.toList());
	}

	@Test
	public void factoryMatchesCard182Firmware10xAndSharesItsDictionary() {
		IPG4901ServiceBehaviourFactory factory = new IPG4901ServiceBehaviourFactory();
		DeviceInformationContainer info = new DeviceInformationContainer("IPG-4901", "1.0.5", "card1");

		// The name joins the card name, the device id 182 and a version.
		assertEquals("IPG4901-182-1.0.0", factory.getName());
		assertEquals(182, factory.getDevId());
		// The range covers firmware 1.0.5 but stops before 1.1.0.
		assertTrue(factory.getFirmwareRange().includes(new Version("1.0.5")));
		assertFalse(factory.getFirmwareRange().includes(new Version("1.1.0")));
		// The UI metadata provider is one shared instance, while each call creates a new
		// behaviour.
		assertSame(factory.createUiMetadataProviderInstance(), factory.createUiMetadataProviderInstance());
		assertNotSame(factory.createServiceBehaviourInstance(info, new StateTracker(), null),
				factory.createServiceBehaviourInstance(info, new StateTracker(), null));
	}

	@Test
	public void behaviourStartsItsFeaturesInOrderAndLeavesPtpOutForFirmware20() throws Exception {
		// Expected start order of the thirteen lifecycle followers; CardProfilesFeature comes
		// last, at index 12, which the next test relies on.
		List<String> all = Arrays.asList("GatewayConfigFeature", "NetworkConfigFeature", "SfpFeature", "TestPatternFeature", "ReferenceFeature",
				"PtpFeature", "GlobalPresetsFeature", "LoadFactoryFeature", "HealthMonitoringFeature", "ManualControlFeature",
				"IPG4901TopologyManagerFeature", "AlarmFeature", "CardProfilesFeature");

		assertEquals(all, names(new RunningService("1.0.5").behaviour.getServiceLifecycleFollowers()));
		// Firmware 2.0.3 leaves out PtpFeature and has exactly one follower fewer.
		List<String> withoutPtp = names(new RunningService("2.0.3").behaviour.getServiceLifecycleFollowers());
		assertFalse(withoutPtp.contains("PtpFeature"));
		assertEquals(all.size() - 1, withoutPtp.size());
	}

	@Test
	public void cardProfilesFollowerIsTheInterceptorWhicheverIsAskedFirst() throws Exception {
		ServiceBehaviour followersFirst = new RunningService("1.0.5").behaviour;
		// The card profiles follower doubles as the first tracker interceptor. The check runs once
		// asking for followers first, and once, on a behaviour built directly by the factory,
		// asking for interceptors first. Either way the same object must appear in both lists.
		assertSame(followersFirst.getServiceLifecycleFollowers().get(12), followersFirst.getTrackerDispatcherInterceptors().get(0));

		ServiceBehaviour interceptorsFirst = new IPG4901ServiceBehaviourFactory().createServiceBehaviourInstance(
				new DeviceInformationContainer("IPG-4901", "1.0.5", "card1"), new StateTracker(), null);
		Object interceptor = interceptorsFirst.getTrackerDispatcherInterceptors().get(0);
		assertSame(interceptor, interceptorsFirst.getServiceLifecycleFollowers().get(12));
	}

	@Test
	public void attributesNameTheCardItsSerialCommentPanelAndCodebase() throws Exception {
		// Attribute 0 is a list holding the card name at positions 0 and 2 and at 3 a serial that
		// ends with the firmware 1.0.5; attribute 1 is the card comment, 2 the panel class name
		// and 3 the codebase classes, which include the panel.
		List<ServiceAttribute> attributes = new RunningService("1.0.5").behaviour.getAttributes().getAttributes();

		List<?> info = (List<?>) attributes.get(0).getValue();
		assertEquals("IPG-4901", info.get(0));
		assertEquals("IPG-4901", info.get(2));
		assertEquals("3036-80K00-101-1.0.5", info.get(3));
		assertEquals("High Density SDI/IP Gateway", attributes.get(1).getValue());
		assertEquals("com.gv.card.service.densite.IPG4901.ui.IPG4901_182", attributes.get(2).getValue());
		assertEquals(IPG4901_182.class.getName(), attributes.get(2).getValue());
		assertTrue(((List<?>) attributes.get(3).getValue()).contains(IPG4901_182.class));
	}

	@Test
	public void debouncingCoversLinkOffsetAndOutputTimingAndSamplesFromSliderRanges() throws Exception {
		// The first state tracker configuration is the debouncing one; it covers 36 components,
		// link offset and output timing keys among them.
		StateTrackerDebouncingConfiguration debouncing = (StateTrackerDebouncingConfiguration) new RunningService("1.0.5").behaviour
				.getStateTrackerConfiguration().get(0);

		assertEquals(36, debouncing.getComponents().size());
		assertTrue(debouncing.getComponents().containsKey(IPG4901Constants.GATEWAY_AUDIO_LINK_OFFSET[17]));
		assertTrue(debouncing.getComponents().containsKey(IPG4901Constants.GATEWAY_OUTPUT_TIMING[0]));
		// The sampling size comes from a slider's range, 20 for 0 to 20000, and falls back to 2
		// for a text parameter or for null.
		assertEquals(20, debouncing.getSamplingSize(new MTParameter(new MTSliderInfo(0, 20000), 0)));
		assertEquals(2, debouncing.getSamplingSize(new MTParameter("text", 0)));
		assertEquals(2, debouncing.getSamplingSize(null));
	}

	@Test
	public void dictionaryFallsBackToTheKeyAndTheBusinessValue() {
		UiMetadataProvider dictionary = new IPG4901ServiceBehaviourFactory().createUiMetadataProviderInstance();

		// Per-gateway labels are one-based, so group index 0 reads ETH 1 and gateway index 17
		// reads Gateway 18; a key with no label, including NETWORK_ETH_ENABLED[0], returns the key
		// itself.
		assertEquals("ETH 1 Status", dictionary.getLabel("ETHStatusGroup0"));
		assertEquals("Gateway 18 Status", dictionary.getLabel("GatewayStatus17"));
		assertEquals("unknownKey", dictionary.getLabel("unknownKey"));
		assertEquals(IPG4901Constants.NETWORK_ETH_ENABLED[0].name(), dictionary.getLabel(IPG4901Constants.NETWORK_ETH_ENABLED[0].name()));
		// Values map card text to display text, 5994 to 59.94 Hz; unmapped values and unknown keys
		// pass through unchanged, and the alignment mode text is wrapped in HTML with a line
		// break.
		assertEquals("59.94 Hz", dictionary.getValue(IPG4901Constants.SYSTEM_SCAN_RATE.name(), "5994"));
		assertEquals("60", dictionary.getValue(IPG4901Constants.SYSTEM_SCAN_RATE.name(), "60"));
		assertEquals("x", dictionary.getValue("unknownKey", "x"));
		assertEquals("<html>Group Sync <br> (TR04)</html>", dictionary.getValue(IPG4901Constants.GATEWAY_AUDIO_ALIGNMENT_MODE[17].name(), "Group Sync (TR04)"));
		assertEquals(Integer.MAX_VALUE, dictionary.getOrderPriority(IPG4901Constants.SYSTEM_SCAN_RATE.name(), "50"));
	}

	@Test
	public void alarmTreeGroupsAlarmsUnderTheirLabels() throws Exception {
		List<Alarm> alarms = new RunningService("1.0.5").follower(AlarmFeature.class).getAlarms();
		// Each alarm is written as its path, a space and its key, so gateway index 9 sits under
		// the one-based Gateway 10 Status.
		List<String> paths = alarms.stream().map(alarm -> alarm.path + " " + alarm.key).collect(Collectors.toList());

		assertTrue(paths.contains("/Gateway Global Status " + IPG4901Constants.ALARM_STATUS_GLOBAL_GATEWAY_STATUS.name()));
		assertTrue(paths.contains("/ETH 2 Status " + IPG4901Constants.ALARM_STATUS_ETH2_STATUS.name()));
		assertTrue(paths.contains("/Reference " + IPG4901Constants.ALARM_REFERENCE_DETAILS.name()));
		assertTrue(paths.contains("/PTP " + IPG4901Constants.ALARM_GLOBAL_PTP_PRESENCE.name()));
		assertTrue(paths.contains("/Gateway 10 Status " + IPG4901Constants.VIDEO_ETH1_INPUT_TIMING_ALARM[9].name()));
		assertTrue(paths.contains("/Gateway 18 Status " + IPG4901Constants.SEPERATE_LINKOFFSET_ALARM[17].name()));
		// Input gateway 8 has no input timing alarm but still has its name entry; rear presence
		// and hardware failure sit at the root path.
		assertFalse(paths.contains("/Gateway 9 Status " + IPG4901Constants.VIDEO_ETH1_INPUT_TIMING_ALARM[8].name()));
		assertTrue(paths.contains("/Gateway 9 Status " + IPG4901Constants.GATEWAY_NAME[8].name()));
		assertTrue(paths.contains("/ " + IPG4901Constants.ALARM_REAR_PRESENCE.name()));
		assertTrue(paths.contains("/ " + IPG4901Constants.HEALTH_HARDWARE_FAILURE.name()));
		// The card LED alarm comes last, and the kind of the ETH1 status alarm is the ETH1 status
		// parameter key.
		Alarm led = alarms.get(alarms.size() - 1);
		assertEquals("STATUS::CardStatus.global.alarm", led.key);
		assertEquals("Card LED", led.label);
		Alarm eth1 = alarms.stream().filter(alarm -> alarm.key.equals(IPG4901Constants.ALARM_STATUS_ETH1_STATUS.name())).findFirst().get();
		assertEquals(IPG4901Constants.ALARM_PARAM_ETH1_STATUS.name(), eth1.kind);
	}

	@Test
	public void firmwareVersionsMatchByPrefixAndKmxRearsByExactName() {
		// toEnum matches by version prefix, so 2.1.4 is TWO_1_X and 2.0 is TWO_0_X, while anything
		// else gives NOT_DEFINED; isKMXRear needs the exact, case-sensitive name and is false for
		// null.
		assertEquals(FirmwareVersion.TWO_1_X, FirmwareVersion.toEnum("2.1.4"));
		assertEquals(FirmwareVersion.TWO_0_X, FirmwareVersion.toEnum("2.0"));
		assertEquals(FirmwareVersion.NOT_DEFINED, FirmwareVersion.toEnum("NA"));
		assertEquals(FirmwareVersion.NOT_DEFINED, FirmwareVersion.toEnum("3.0"));
		assertTrue(IPG4901Constants.isKMXRear("KMX-3901-IN-IP-D-3+TRP"));
		assertFalse(IPG4901Constants.isKMXRear("kmx-3901-in-ip-d-3prp"));
		assertFalse(IPG4901Constants.isKMXRear(null));
	}
}
