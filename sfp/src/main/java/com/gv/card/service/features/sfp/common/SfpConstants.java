/*
 * Holds, for each SFP status item, an array of keys with one key per port. The keys() method
 * builds every array once, at class initialisation, from the private filter and token enums below.
 */
package com.gv.card.service.features.sfp.common;

import com.gv.card.service.commons.key.Filter;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;
import com.gv.card.service.commons.key.Token;

/**
 * Per-port SFP keys of the card. Slot i holds port i+1: the key is built under the card's
 * "STATUS::SFP.sfp" filter with the port number, "1" or "2", as the filter's extra part.
 */
public class SfpConstants {

	/**
	 * Sizes every key array. Ports are numbered from 1 up to this value.
	 */
	public static final int NUMBER_OF_PORTS = 2;

	/**
	 * keys() reads NUMBER_OF_PORTS, a compile-time constant, so the order of these static
	 * initialisers does not matter.
	 */
	public final static Key[] PRESENCE = keys(SfpTokens.PRESENCE);
	public final static Key[] WAVE_LENGTH = keys(SfpTokens.WAVE_LENGTH);
	public final static Key[] TYPE = keys(SfpTokens.TYPE);
	public final static Key[] VENDOR = keys(SfpTokens.VENDOR);
	public final static Key[] PART_NUMBER = keys(SfpTokens.PART_NUMBER);
	public final static Key[] SERIAL_NUMBER = keys(SfpTokens.SERIAL_NUMBER);
	public final static Key[] DATA_CODE = keys(SfpTokens.DATA_CODE);

	private enum SfpFilter implements Filter {
		SFP_STATUS;

		@Override
		public String filterName() {
			return "STATUS::SFP.sfp";
		}
	}

	private enum SfpTokens implements Token {
		PRESENCE("presence"),
		WAVE_LENGTH("wavelength"),
		TYPE("type"),
		VENDOR("vendor"),
		PART_NUMBER("partNumber"),
		SERIAL_NUMBER("serialNumber"),
		DATA_CODE("dateCode");

		private String token;

		SfpTokens(String token) {
			this.token = token;
		}

		@Override
		public String tokenName() {
			return token;
		}
	}

	private static Key[] keys(SfpTokens token) {
		Key[] keys = new Key[NUMBER_OF_PORTS];
		for (int i = 0; i < NUMBER_OF_PORTS; i++) {
			// For i = 0 the extra part is "1", and for i = 1 it is "2".
			keys[i] = KeyWorker.filter(SfpFilter.SFP_STATUS, Integer.toString(i + 1)).token(token);
		}
		return keys;
	}
}
