package com.gv.card.service.features.ipgateway.util;

import com.gv.card.service.features.common.utils.Hideable;

/**
 * Parts of the gateway UI that a card panel may hide.
 */
public enum GatewayHiddenPartsEnum implements Hideable {
	/** The audio (AES67) streams of the gateway table. */
	AES_67_STREAM_CONFIG
}
