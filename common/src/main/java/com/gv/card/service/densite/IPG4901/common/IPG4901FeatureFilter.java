/*
 * Maps three feature filter constants for PTP reference, gateway status and alarm status to the
 * strings returned through Filter.filterName.
 */
package com.gv.card.service.densite.IPG4901.common;

import com.gv.card.service.commons.key.Filter;

public enum IPG4901FeatureFilter implements Filter {

    PTP_REFERENCE ("ptpReference"),
    GATEWAY_STATUS("gatewayStatus"),
    ALARM_STATUS("alarmStatus");

    private String filter;

    IPG4901FeatureFilter(String filter) {
        this.filter = filter;
    }
    @Override
    public String filterName() {
        return filter;
    }
}
