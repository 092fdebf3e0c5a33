// Stand-in of the card-service host's feature library: the test pattern feature; it keeps what the behaviour gives it, nothing more.
package com.gv.card.service.features.testpattern;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

public class TestPatternFeature extends AbstractFeature {

	private final Object[] arguments;

	public TestPatternFeature(Function<StateObserver, StateHandler> stateHandler, UiMetadataProvider uiMetadataProvider, Key format, Key scanRate, Key[] enable, Key[] enableAll) {
		super(stateHandler);
		arguments = new Object[] { uiMetadataProvider, format, scanRate, enable, enableAll };
	}
}
