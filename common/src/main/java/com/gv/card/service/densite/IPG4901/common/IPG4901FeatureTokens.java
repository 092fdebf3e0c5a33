/*
 * Holds the token names that identify individual feature fields, each constant returning its
 * stored string through Token.tokenName.
 */
package com.gv.card.service.densite.IPG4901.common;

import com.gv.card.service.commons.key.Token;

public enum IPG4901FeatureTokens implements Token {

    MASTER_ID_STRING("masterIdString"),
    STATUS_UI("statusUi"),
    REFERENCE_PRESENCE("ReferencePresence"),
    SELECTED_REFERENCE_MISMATCH ("SelectedReferenceMismatch"),
    GLOBAL_PTP_PRESENCE("GlobalPtpPresence"),
    ENABLE("enable"),
    WAVELENGTH("Wavelenght"),
    ETH1_TIMING("ETH1Timing"),
    ETH2_TIMING("ETH2Timing"),
    ETH1_LATENCY("ETH1Latency"),
    ETH2_LATENCY("ETH2Latency"),
    LINK_OFFSET("LinkOffset"),
    EXTRA_FRAME("extraFrame"),
    SYNTONIZE("Syntonize"),
    SEPERATE_LINK_OFFSET ("SeparteLinkOffset");

    /**
     * tokenName returns this unchanged, so the mixed casing, such as "enable" beside "Syntonize"
     * or "ETH1Timing", is exactly what callers receive.
     */
    private String token;

    IPG4901FeatureTokens(String token) {
        this.token = token;
    }
    @Override
    public String tokenName() {
        return token;
    }
}
