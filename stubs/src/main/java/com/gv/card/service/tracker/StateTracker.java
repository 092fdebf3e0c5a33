// Stand-in of the card-service host's state tracker: one store of parameter values shared by the
// card, the service's features and the client panel.
package com.gv.card.service.tracker;

import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.tracker.api.state.StateChangeEvent;
import com.gv.card.service.tracker.api.state.UnitOfWork;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

public class StateTracker implements Function<StateObserver, StateHandler> {

	private final Map<String, Object> values = new HashMap<>();
	/** Key name to the observer that owns it and the id of the unit it was owned through. */
	private final Map<String, Object[]> owners = new HashMap<>();
	private final List<Object[]> interests = new ArrayList<>();
	private final List<Object[]> bindings = new ArrayList<>();
	private Consumer<RuntimeMessage> serviceSetListener = message -> { };

	@Override
	public StateHandler apply(StateObserver observer) {
		return new Handler(observer);
	}

	public synchronized Object get(String key) {
		return values.get(key);
	}

	/** Stores the card's values and fires what they change. */
	public synchronized void set(RuntimeMessage message) {
		values.putAll(message.getAllParameters());
		Set<String> changed = message.getAllParameters().keySet();
		for (Object[] interest : new ArrayList<>(interests)) {
			UnitOfWork unit = (UnitOfWork) interest[1];
			if (unit.getKeys().stream().anyMatch(changed::contains)) {
				fire((StateObserver) interest[0], unit);
			}
		}
		for (Object[] binding : new ArrayList<>(bindings)) {
			if (changed.contains(binding[0])) {
				((BiConsumer<String, Object>) binding[1]).accept((String) binding[0], values.get(binding[0]));
			}
		}
	}

	/** A client's request: the owner of the key hears it, else it is the card's new value. */
	public void request(String key, Object value) {
		Object[] owner;
		synchronized (this) {
			owner = owners.get(key);
		}
		if (owner == null) {
			set(new RuntimeMessage(key, value));
		} else {
			((StateObserver) owner[0]).requested(new StateChangeEvent((String) owner[1], new RuntimeMessage(key, value)));
		}
	}

	/** A client binding: the listener gets the key's current value, then each change. */
	public synchronized Object bind(String key, BiConsumer<String, Object> listener) {
		Object[] binding = { key, listener };
		bindings.add(binding);
		if (values.get(key) != null) {
			listener.accept(key, values.get(key));
		}
		return binding;
	}

	public synchronized void unbind(Object binding) {
		bindings.remove(binding);
	}

	/** Hears every message that a feature sets. */
	public void setServiceSetListener(Consumer<RuntimeMessage> listener) {
		serviceSetListener = listener;
	}

	private void fire(StateObserver observer, UnitOfWork unit) {
		RuntimeMessage state = new RuntimeMessage();
		for (String key : unit.getKeys()) {
			if (values.get(key) == null) {
				return;
			}
			state.addParameter(key, values.get(key));
		}
		observer.updated(new StateChangeEvent(unit.getId(), state));
	}

	private class Handler implements StateHandler {

		private final StateObserver observer;

		Handler(StateObserver observer) {
			this.observer = observer;
		}

		@Override
		public Object get(String key) {
			return StateTracker.this.get(key);
		}

		@Override
		public void set(RuntimeMessage message) {
			serviceSetListener.accept(message);
			StateTracker.this.set(message);
		}

		@Override
		public void requestOwnership(UnitOfWork unit) {
			requestOwnership(Set.of(unit));
		}

		@Override
		public void requestOwnership(Set<UnitOfWork> units) {
			requestOwnership(units, null);
		}

		@Override
		public void requestOwnership(Set<UnitOfWork> units, PushStrategyType push) {
			synchronized (StateTracker.this) {
				for (UnitOfWork unit : units) {
					for (String key : unit.getKeys()) {
						owners.put(key, new Object[] { observer, unit.getId() });
					}
				}
			}
		}

		@Override
		public void addInterests(Set<UnitOfWork> units) {
			addInterests(units, FetchStrategyType.IMMEDIATE);
		}

		@Override
		public void addInterests(Set<UnitOfWork> units, FetchStrategyType fetch) {
			synchronized (StateTracker.this) {
				for (UnitOfWork unit : units) {
					interests.removeIf(interest -> interest[0] == observer && interest[1].equals(unit));
					interests.add(new Object[] { observer, unit });
				}
				if (fetch != FetchStrategyType.NONE) {
					for (UnitOfWork unit : units) {
						fire(observer, unit);
					}
				}
			}
		}
	}
}
