// Stand-in of the card-service host's state tracker API: one feature's handle on the tracker.
package com.gv.card.service.tracker.api.state.client;

import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.tracker.api.state.UnitOfWork;

import java.util.Set;

public interface StateHandler {

	enum PushStrategyType { SET, FORCE_SET }

	enum FetchStrategyType { IMMEDIATE, NONE }

	Object get(String key);

	void set(RuntimeMessage message);

	void requestOwnership(UnitOfWork unit);

	void requestOwnership(Set<UnitOfWork> units);

	void requestOwnership(Set<UnitOfWork> units, PushStrategyType push);

	void addInterests(Set<UnitOfWork> units);

	void addInterests(Set<UnitOfWork> units, FetchStrategyType fetch);
}
