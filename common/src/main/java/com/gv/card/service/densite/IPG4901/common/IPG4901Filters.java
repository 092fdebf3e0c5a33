/*
 * Maps each device data area to a filter string that filterName returns as stored. Most values
 * read KIND::path, where the kind before "::" is STATUS, SIGNAL, PARAM or OPTION and the path
 * after it names the area.
 */
package com.gv.card.service.densite.IPG4901.common;

import com.gv.card.service.commons.key.Filter;

public enum IPG4901Filters implements Filter {

    SYSTEM("STATUS::SYSTEM"),
    SIGNAL("SIGNAL::signal"),
    DEBUG("SIGNAL::signal.debug"),
    CARD_STATUS("STATUS::CardStatus.global"),
    GATEWAY_CONTROL("PARAM::STARGATE.GatewayControl"),
    /**
     * GATEWAY_CONTROL, GATEWAY_STATUS and GATEWAY_SIGNAL share the path STARGATE.GatewayControl,
     * so only the PARAM, STATUS or SIGNAL prefix tells the three apart.
     */
    GATEWAY_STATUS("STATUS::STARGATE.GatewayControl"),
    GATEWAY_SIGNAL("SIGNAL::STARGATE.GatewayControl"),
    NETWORK_CONTROL("PARAM::net"),
    NETWORK_SIGNAL("SIGNAL::net"),
    NETWORK_STATUS("STATUS::netstatus"),
    SFP_STATUS("STATUS::SFP.sfp"),
    TICO_DECODER("PARAM::STARGATE.ticoDecoder"),
    TICO_ENCODER("PARAM::STARGATE.ticoEncoder"),
    TICO_DECODER_STATUS("STATUS::STARGATE.ticoDecoder"),
    TICO_ENCODER_STATUS("STATUS::STARGATE.ticoEncoder"),
	TICO_ENCODER_MONITOR_O1("PARAM::STARGATE.ticoMonitorEncoderOUT1"),
	TICO_ENCODER_MONITOR_O2("PARAM::STARGATE.ticoMonitorEncoderOUT2"),
	TICO_ENCODER_MONITOR_IO4("PARAM::STARGATE.ticoMonitorEncoderIO4"),
	TICO_DECODER_MONITOR_IO5("PARAM::STARGATE.ticoMonitorDecoderIO5"),
    OPTION("OPTION::OPTION"),
    OPTION_STATUS("OPTION::OPTION.status"),
    EXTERNAL_REFERENCE("STATUS::STARGATE.ExtRef"),
    URS_DECODER_PARAM("PARAM::STARGATE.UrsDecoder"),
    URS_DECODER_STATUS("STATUS::STARGATE.UrsDecoder"),
    REFERENCE_GENERATION_PARAM("PARAM::STARGATE.Genlock"),
    REFERENCE_GENERATION_STATUS("STATUS::STARGATE.Genlock"),  
	PTP_CONTROL("PARAM::ptpSt2059"),
	PTP_STATUS("STATUS::ptpSt2059"),
	/**
	 * Extends the PTP_STATUS path with .activeInterface, a narrower area under the same STATUS
	 * kind.
	 */
	PTP_STATUS_ACTIVE_INTERFACE("STATUS::ptpSt2059.activeInterface"),
    ALARM_STATUS("STATUS::ALARM.status"),
    ALARM_PARAM("PARAM::ALARM.config"),
    /**
     * Unlike the other constants, this value has no kind prefix and no "::" separator.
     */
    ALARM("Alarm"),
    HEALTH_MONITORING_STATUS("STATUS::HW.monitor.data"),
    PRESET_CARD("PARAM::PRESET.card");

    private String filter;

    IPG4901Filters(String filter) {
        this.filter = filter;
    }
    @Override
    public String filterName() {
        return filter;
    }
}
