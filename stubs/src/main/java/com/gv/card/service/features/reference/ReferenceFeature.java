// Stand-in of the card-service host's feature library: the reference feature; it keeps what the behaviour gives it, nothing more.
package com.gv.card.service.features.reference;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

public class ReferenceFeature extends AbstractFeature {

	private final Object[] arguments;

	public ReferenceFeature(Function<StateObserver, StateHandler> stateHandler, UiMetadataProvider uiMetadataProvider, Key details, Key externalPresence, Key externalSupported, Key ursMode, Key ursDetectedFormat, Key ursPresence, Key presence, Key supported, Key mismatch, Key locked, Key selected, Key selectedFormat) {
		super(stateHandler);
		arguments = new Object[] { uiMetadataProvider, details, externalPresence, externalSupported, ursMode, ursDetectedFormat, ursPresence, presence, supported, mismatch, locked, selected, selectedFormat };
	}

	private boolean showErrorOnNoRef;

	public void setShowErrorOnNoRef(boolean showErrorOnNoRef) {
		this.showErrorOnNoRef = showErrorOnNoRef;
	}
}
