// Stand-in of the card-service host's feature library: the network settings feature; it keeps what the behaviour gives it, nothing more.
package com.gv.card.service.features.ipnetwork;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

public class NetworkConfigFeature extends AbstractFeature {

	private final Object[] arguments;

	public NetworkConfigFeature(Function<StateObserver, StateHandler> stateHandler, Key[] ipAddress, Key[] subnetMask, Key[] defaultGateway, Key[] macAddress, Key[] linkStatus, Key[] pingStatus) {
		super(stateHandler);
		arguments = new Object[] { ipAddress, subnetMask, defaultGateway, macAddress, linkStatus, pingStatus };
	}
}
