// Stand-in of the card-service host's state tracker API: what a feature hears from the tracker.
package com.gv.card.service.tracker.api.state.client;

import com.gv.card.service.tracker.api.state.StateChangeEvent;

public interface StateObserver {

	/** A unit of interest changed. */
	void updated(StateChangeEvent event);

	/** A client asked to set a key this observer owns. */
	void requested(StateChangeEvent event);
}
