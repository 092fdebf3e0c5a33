// Stand-in of the card-service host's feature library: the factory load feature; it keeps what the behaviour gives it, nothing more.
package com.gv.card.service.features.loadfactory;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

public class LoadFactoryFeature extends AbstractFeature {

	private final Object[] arguments;

	public LoadFactoryFeature(Function<StateObserver, StateHandler> stateHandler, UiMetadataProvider uiMetadataProvider, Key alarm, Key param, Key preset, Key network) {
		super(stateHandler);
		arguments = new Object[] { uiMetadataProvider, alarm, param, preset, network };
	}
}
