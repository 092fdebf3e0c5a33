// Stand-in of the card-service host's tracker API: the keys whose changes the tracker samples, and
// how many samples it takes for each.
package com.gv.card.service.tracker.api.configuration;

import com.gv.card.service.commons.key.Key;

import java.util.Map;

public abstract class StateTrackerDebouncingConfiguration implements StateTrackerConfiguration {

	private final Map<Key, Integer> components;

	protected StateTrackerDebouncingConfiguration(Map<Key, Integer> components) {
		this.components = components;
	}

	public Map<Key, Integer> getComponents() {
		return components;
	}

	/** The sampling size for a key, from its description. */
	public int getSamplingSize(Object paramInfo) {
		return getSamplingSizeFromParamInfo(paramInfo);
	}

	protected abstract int getSamplingSizeFromParamInfo(Object paramInfo);

	/** One sample per thousand units of range, two at least. */
	protected int getSamplingSizeFromMinMax(int min, int max) {
		return Math.max(2, (max - min) / 1000);
	}
}
