package com.gv.card.service.features.ipgateway.util;

/**
 * Flags of a stream or SDI status: the card reports a set of them as one int, one bit a flag.
 */
public enum StreamingStates {
	INACTIVE(1),
	INPUT_OK(1 << 1),
	INPUT_ERRORS(1 << 2),
	OUTPUT_ERRORS(1 << 3);

	private int flag;

	StreamingStates(int flag) {
		this.flag = flag;
	}

	/**
	 * True when the status holds every one of the given flags.
	 */
	public static boolean hasStates(int status, StreamingStates... states) {
		for (StreamingStates state : states) {
			if ((status & state.flag) == 0) {
				return false;
			}
		}
		return true;
	}
}
