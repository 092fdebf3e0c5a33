// Stand-in of the card-service host's state tracker API: the unit id and the unit's current values.
package com.gv.card.service.tracker.api.state;

import com.gv.card.service.commons.message.RuntimeMessage;

public class StateChangeEvent {

	private final String id;
	private final RuntimeMessage state;

	public StateChangeEvent(String id, RuntimeMessage state) {
		this.id = id;
		this.state = state;
	}

	public String getId() {
		return id;
	}

	public RuntimeMessage getState() {
		return state;
	}

	@Override
	public String toString() {
		return id + " " + state;
	}
}
