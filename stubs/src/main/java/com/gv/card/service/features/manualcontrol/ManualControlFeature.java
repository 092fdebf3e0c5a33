// Stand-in of the card-service host's feature library: the manual control feature; it keeps what the behaviour gives it, nothing more.
package com.gv.card.service.features.manualcontrol;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.tracker.api.event.client.StatelessEventObserver;
import com.gv.card.service.tracker.api.event.client.StatelessEventRegistrationHandler;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

public class ManualControlFeature extends AbstractFeature {

	private final Object[] arguments;

	public ManualControlFeature(Function<StateObserver, StateHandler> stateHandler, Function<StatelessEventObserver, StatelessEventRegistrationHandler> eventHandler, UiMetadataProvider uiMetadataProvider) {
		super(stateHandler);
		arguments = new Object[] { eventHandler, uiMetadataProvider };
	}
}
