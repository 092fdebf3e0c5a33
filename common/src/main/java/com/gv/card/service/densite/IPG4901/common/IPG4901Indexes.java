/*
 * Lists the index keys for gateway, gateway audio, interface, Ethernet, SDI input, option, user
 * and stream-direction data, each returning its camel-case key through Index.indexName.
 */
package com.gv.card.service.densite.IPG4901.common;

import com.gv.card.service.commons.key.Index;

public enum IPG4901Indexes implements Index {

    GATEWAY_CONFIG("gatewayConfig"),
    GATEWAY_STATUS("gatewayStatus"),
    GATEWAY_SIGNAL("gatewaySignal"),
    GATEWAY_AUDIO_CONFIG ("gatewayAudioConfig"),
    GATEWAY_AUDIO_STATUS("gatewayAudioStatus"),
    GATEWA_AUDIO_SIGNAL("gatewayAudioSignal"),
    INTERFACE("interface"),
    ETH("eth"),
    SDIIN("sdiIn"),
    OPTION("option"),
    USER("user"),
    /**
     * Receive and transmit stream types get separate keys, streamTypeRx and streamTypeTx, so the
     * direction is part of the index name.
     */
    STREAM_TYPE_RX ("streamTypeRx"),
    STREAM_TYPE_TX ("streamTypeTx");

    private String index;

    IPG4901Indexes(String index) {
        this.index = index;
    }
    @Override
    public String indexName() {
        return index;
    }
}
