// Stand-in of the card-service host's feature library: the user presets feature; it keeps what the behaviour gives it, nothing more.
package com.gv.card.service.features.globalpresets;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

public class GlobalPresetsFeature extends AbstractFeature {

	private final Object[] arguments;

	public GlobalPresetsFeature(Function<StateObserver, StateHandler> stateHandler, int count, Key currentPreset, String valuePrefix, String friendlyValuePrefix, Key[] names) {
		super(stateHandler);
		arguments = new Object[] { count, currentPreset, valuePrefix, friendlyValuePrefix, names };
	}
}
