// Stand-in of the card-service host's state tracker API: a named set of keys; units are equal by id.
package com.gv.card.service.tracker.api.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class UnitOfWork {

	private final String id;
	private final List<String> keys;

	public UnitOfWork(String id) {
		this(id, Collections.singletonList(id));
	}

	public UnitOfWork(String id, Collection<String> keys) {
		this.id = id;
		this.keys = new ArrayList<>(keys);
	}

	public String getId() {
		return id;
	}

	public List<String> getKeys() {
		return keys;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof UnitOfWork && ((UnitOfWork) other).id.equals(id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
