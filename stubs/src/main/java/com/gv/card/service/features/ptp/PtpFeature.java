// Stand-in of the card-service host's feature library: the PTP feature; it keeps what the behaviour gives it, nothing more.
package com.gv.card.service.features.ptp;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

public class PtpFeature extends AbstractFeature {

	private final Object[] arguments;

	public PtpFeature(Function<StateObserver, StateHandler> stateHandler, UiMetadataProvider uiMetadataProvider, Key activeInterfaceName, Key activeInterfaceStatus, Key[] masterId, Key[] masterIdString, Key[] ethStatus, Key[] ethStatusUi, Key[] announceInterval, Key[] announceReceiptTimeout, Key[] syncInterval, Key[] delayRequestInterval, Key[] domainNumber, Key[] step) {
		super(stateHandler);
		arguments = new Object[] { uiMetadataProvider, activeInterfaceName, activeInterfaceStatus, masterId, masterIdString, ethStatus, ethStatusUi, announceInterval, announceReceiptTimeout, syncInterval, delayRequestInterval, domainNumber, step };
	}
}
