// Stand-in of the card-service host's feature library: the base of a feature, bound to its own
// state handler.
package com.gv.card.service.features.common;

import com.gv.card.service.core.api.ServiceLifecycleFollower;
import com.gv.card.service.tracker.api.state.StateChangeEvent;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

public abstract class AbstractFeature implements ServiceLifecycleFollower, StateObserver {

	private final Function<StateObserver, StateHandler> stateHandlerFunction;
	private StateHandler stateHandler;

	protected AbstractFeature(Function<StateObserver, StateHandler> stateHandlerFunction) {
		this.stateHandlerFunction = stateHandlerFunction;
	}

	protected StateHandler getStateHandler() {
		if (stateHandler == null) {
			stateHandler = stateHandlerFunction.apply(this);
		}
		return stateHandler;
	}

	@Override
	public void init() {
	}

	@Override
	public String getInfo() {
		return getClass().getSimpleName();
	}

	@Override
	public void updated(StateChangeEvent event) {
	}

	@Override
	public void requested(StateChangeEvent event) {
	}
}
