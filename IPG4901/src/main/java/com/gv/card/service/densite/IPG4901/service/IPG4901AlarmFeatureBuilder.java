/*
 * Registers the alarms of an IP gateway card with the base alarm builder, all from the
 * constructor. Each group gets a path made of "/" plus a label that the UI metadata provider looks
 * up by key, and the alarms for that group are added under that path. The order is fixed: the
 * global gateway status group, then each Ethernet port, then reference and PTP, then each gateway,
 * then alarms at the root path, and last a single card LED alarm. Card alarms pair a constant name
 * with a severity or parameter and a second constant name, while feature alarms are all registered
 * as TEXT.
 */
package com.gv.card.service.densite.IPG4901.service;

import com.gv.card.service.alarm.api.ServiceAlarmStatus;
import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.densite.IPG4901.common.IPG4901Constants;
import com.gv.card.service.features.alarm.AbstractAlarmFeatureBuilder;
import com.gv.card.service.features.alarm.common.AlarmConstants;
import com.gv.card.service.features.healthmonitoring.common.HealthMonitoringConstants;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipnetwork.common.IpNetworkConstants;
import com.gv.card.service.features.sfp.common.SfpConstants;
import com.gv.card.service.features.testpattern.common.TestPatternConstants;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

public final class IPG4901AlarmFeatureBuilder extends AbstractAlarmFeatureBuilder {

    /**
     * Put in front of every looked-up label to form a group path, and used alone as the root path
     * for the global alarms near the end.
     */
    private static final String PATH_PREFIX = "/";

    public IPG4901AlarmFeatureBuilder(final DeviceInformationContainer info,
                                      final Function<StateObserver, StateHandler> fn,
                                      final UiMetadataProvider uiMetadataProvider) {
        // Java requires the super call to come first, so the base builder has the device
        // information, the state-handler function and the metadata provider before any add call
        // below.
        super(info,fn, uiMetadataProvider);

        // For example, if the provider returned "Global" for this key, the three alarms below
        // would sit under "/Global".
        String parentPath = PATH_PREFIX + uiMetadataProvider.getLabel( "GatewayGlobalStatusGroup" );
        // The test pattern alarm is the only one in this group marked MINOR, while the SDI input
        // and gateway status alarms are CRITICAL.
        addCardAlarm(parentPath, IPG4901Constants.ALARM_STATUS_GLOBAL_TEST_PATTERN_STATUS.name(), ServiceAlarmStatus.MINOR, TestPatternConstants.ALARM_COLOR_BARS.name());
        addCardAlarm(parentPath, IPG4901Constants.ALARM_STATUS_GLOBAL_SDI_INPUT_STATUS.name(), ServiceAlarmStatus.CRITICAL, IpGatewayConstants.ALARM_GLOBAL_SDI_STREAM_PRESENCE.name());
        addCardAlarm(parentPath, IPG4901Constants.ALARM_STATUS_GLOBAL_GATEWAY_STATUS.name(), ServiceAlarmStatus.CRITICAL, IpGatewayConstants.ALARM_GLOBAL_GATEWAY_STATUS.name());

        // The Ethernet ports are indexed 0 and 1. Every per-port constant array read in this
        // loop needs NUMBER_OF_ETH_INTERFACES entries.
        for (int i = 0; i < IPG4901Constants.NUMBER_OF_ETH_INTERFACES; i++){
            // The label key gets the loop index appended, so "ETHStatusGroup0" and
            // "ETHStatusGroup1" are looked up, and parentPath is overwritten on each pass.
            parentPath = PATH_PREFIX + uiMetadataProvider.getLabel( "ETHStatusGroup" + i );
            // Zero-based port indices map to one-based constant names: i == 0 uses the ETH1 status
            // and parameter constants, and any other index uses ETH2. These calls pass a parameter
            // constant where the other card alarms pass a severity.
            if(i == 0) {
                addCardAlarm(parentPath, IPG4901Constants.ALARM_STATUS_ETH1_STATUS.name(), IPG4901Constants.ALARM_PARAM_ETH1_STATUS.name(), IpNetworkConstants.ALARM_LINK_STATUS[i].name() );
            } else {
                addCardAlarm(parentPath, IPG4901Constants.ALARM_STATUS_ETH2_STATUS.name(), IPG4901Constants.ALARM_PARAM_ETH2_STATUS.name(), IpNetworkConstants.ALARM_LINK_STATUS[i].name() );
            }
            // The port's IP address, subnet mask and default gateway are each registered as a text
            // alarm.
            addFeatureAlarm(parentPath, IpNetworkConstants.SYSTEM_IP_ADDRESS[i].name(), FeatureAlarmType.TEXT);
            addFeatureAlarm(parentPath, IpNetworkConstants.SYSTEM_SUBNET_MASK[i].name(), FeatureAlarmType.TEXT);
            addFeatureAlarm(parentPath, IpNetworkConstants.SYSTEM_DEFAULT_GATEWAY[i].name(), FeatureAlarmType.TEXT);

            // SFP module details for the same port are registered as text, with the wavelength
            // taken from the card's own constants rather than from SfpConstants.
            addFeatureAlarm(parentPath, SfpConstants.TYPE[i].name(), FeatureAlarmType.TEXT);
            addFeatureAlarm(parentPath, SfpConstants.VENDOR[i].name(), FeatureAlarmType.TEXT);
            addFeatureAlarm(parentPath, SfpConstants.PART_NUMBER[i].name(), FeatureAlarmType.TEXT);
            addFeatureAlarm(parentPath, SfpConstants.SERIAL_NUMBER[i].name(), FeatureAlarmType.TEXT);
            addFeatureAlarm(parentPath, SfpConstants.DATA_CODE[i].name(), FeatureAlarmType.TEXT);
            addFeatureAlarm(parentPath, IPG4901Constants.ETH_SFP_WAVELENGHT[i].name(), FeatureAlarmType.TEXT);
        }

        // The reference group holds a CRITICAL presence alarm and a text alarm for the reference
        // details.
        parentPath = PATH_PREFIX + uiMetadataProvider.getLabel( "ReferenceGroup" );
        addCardAlarm(parentPath, IPG4901Constants.ALARM_REFERENCE_PRESENCE.name(), ServiceAlarmStatus.CRITICAL, IPG4901Constants.ALARM_REFERENCE_PRESENCE_LABEL.name());
        addFeatureAlarm(parentPath, IPG4901Constants.ALARM_REFERENCE_DETAILS.name(), FeatureAlarmType.TEXT);

        // The PTP group holds only one alarm, a CRITICAL presence alarm.
        parentPath = PATH_PREFIX + uiMetadataProvider.getLabel( "PTPGroup" );
        addCardAlarm(parentPath, IPG4901Constants.ALARM_GLOBAL_PTP_PRESENCE.name(), ServiceAlarmStatus.CRITICAL, IPG4901Constants.ALARM_GLOBAL_PTP_PRESENCE_LABEL.name());

        // Gateways are indexed 0 to 17, with label keys "GatewayStatus0" through
        // "GatewayStatus17". Every per-gateway array used here needs MAX_NUMBER_OF_GATEWAYS entries.
        for(int i=0; i < IPG4901Constants.MAX_NUMBER_OF_GATEWAYS; i++){

            parentPath = PATH_PREFIX + uiMetadataProvider.getLabel( "GatewayStatus" + i);
            addFeatureAlarm(parentPath, IPG4901Constants.GATEWAY_NAME[i].name(), FeatureAlarmType.TEXT);
            addFeatureAlarm(parentPath, IPG4901Constants.GATEWAY_STATUS[i].name(), FeatureAlarmType.TEXT);
            addFeatureAlarm(parentPath, IpGatewayConstants.ALARM_PRIMARY_STREAM[i].name(), FeatureAlarmType.TEXT);
            addFeatureAlarm(parentPath, IpGatewayConstants.ALARM_SECONDARY_STREAM[i].name(), FeatureAlarmType.TEXT);
            // Each of the four card alarms here is CRITICAL and is paired with the
            // IpGatewayConstants entry at the same index i.
            addCardAlarm(parentPath, IPG4901Constants.GATEWAY_SDI_PRESENCE[i].name(), ServiceAlarmStatus.CRITICAL, IpGatewayConstants.ALARM_SDI_PRESENCE[i].name());
            addCardAlarm(parentPath, IPG4901Constants.GATEWAY_PRIMARY_SMPTE_2022_6_PRESENCE[i].name(), ServiceAlarmStatus.CRITICAL, IpGatewayConstants.ALARM_PRIMARY_SMPTE_2022_6_PRESENCE[i].name() );
            addCardAlarm(parentPath, IPG4901Constants.GATEWAY_BACKUP_SMPTE_2022_6_PRESENCE[i].name(), ServiceAlarmStatus.CRITICAL, IpGatewayConstants.ALARM_BACKUP_SMPTE_2022_6_PRESENCE[i].name());
            addCardAlarm(parentPath, IPG4901Constants.GATEWAY_VIDEO_FORMAT_MISMATCH[i].name(), ServiceAlarmStatus.CRITICAL, IpGatewayConstants.ALARM_VIDEO_FORMAT_MISMATCH[i].name());
            addFeatureAlarm(parentPath, IPG4901Constants.GATEWAY_VIDEO_FORMAT[i].name(), FeatureAlarmType.TEXT);
            addFeatureAlarm(parentPath, IPG4901Constants.GATEWAY_DIRECTION[i].name(), FeatureAlarmType.TEXT);
            addFeatureAlarm(parentPath, IPG4901Constants.GATEWAY_AUDIO_ALIGNMENT_MODE[i].name(), FeatureAlarmType.TEXT);

            // only output gateways, from index 9 on, report timing and latency alarms
            if(i >= IPG4901Constants.FIRST_OUTPUT_GATEWAY_INDEX){
                // The arrays are indexed by the full gateway index i, so entries below
                // FIRST_OUTPUT_GATEWAY_INDEX exist but are never read by this block.
                addFeatureAlarm(parentPath, IPG4901Constants.VIDEO_ETH1_INPUT_TIMING_ALARM[i].name(), FeatureAlarmType.TEXT);
                addFeatureAlarm(parentPath, IPG4901Constants.VIDEO_ETH2_INPUT_TIMING_ALARM[i].name(), FeatureAlarmType.TEXT);
                addFeatureAlarm(parentPath, IPG4901Constants.AUDIO_ETH1_LATENCY_ALARM[i].name(), FeatureAlarmType.TEXT);
                addFeatureAlarm(parentPath, IPG4901Constants.AUDIO_ETH2_LATENCY_ALARM[i].name(), FeatureAlarmType.TEXT);
                addFeatureAlarm(parentPath, IPG4901Constants.VIDEO_LINKOFFSET_MESURE_ALARM[i].name(), FeatureAlarmType.TEXT);
                addFeatureAlarm(parentPath, IPG4901Constants.EXTRA_FRAME_ALARM[i].name(), FeatureAlarmType.TEXT);
                addFeatureAlarm(parentPath, IPG4901Constants.SYNTONIZE_ALARM[i].name(), FeatureAlarmType.TEXT);
                addFeatureAlarm(parentPath, IPG4901Constants.SEPERATE_LINKOFFSET_ALARM[i].name(), FeatureAlarmType.TEXT);
            }
        }

        // alarm global
        parentPath = PATH_PREFIX;
        // These alarms go directly under the root path "/", with no label lookup.
        addCardAlarm(parentPath, IPG4901Constants.ALARM_REAR_PRESENCE.name(), ServiceAlarmStatus.CRITICAL, AlarmConstants.REAR_PRESENCE_ALARM.name());
        addCardAlarm(parentPath, IPG4901Constants.HEALTH_TEMPERATURE_FPGA.name(), ServiceAlarmStatus.CRITICAL,  HealthMonitoringConstants.ALARM_HARDWARE_OVERHEAT.name());
        // The hardware failure alarm is paired with HEALTH_OVERALL, which comes from the card's
        // constants rather than from HealthMonitoringConstants.
        addCardAlarm(parentPath, IPG4901Constants.HEALTH_HARDWARE_FAILURE.name(), ServiceAlarmStatus.CRITICAL, IPG4901Constants.HEALTH_OVERALL.name());
        addFeatureAlarm(parentPath, HealthMonitoringConstants.ALARM_HARDWARE_FAILURE_DESCRIPTION.name(), FeatureAlarmType.TEXT);

        // The LED alarm is given a fixed literal key instead of a constant name, and it is added
        // after every other alarm has been registered.
        addCardLedAlarm("STATUS::CardStatus.global.alarm");
    }

}
