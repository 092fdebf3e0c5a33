// Stand-in of the card-service host's topology API: what the node fabric hears of the card.
package com.gv.card.service.topology.api.card;

import java.util.Map;
import java.util.Set;

public interface GvNodeCardListener {

	void rearChanged(GvNodeCardRearInformation rear);

	void enabledOptionsChoicesChanged(Set<String> choices);

	void enabledOptionsChanged(String option);

	void inputToFabricChanged(Integer input, String value);

	void outputFromFabricChanged(Integer output, String value);

	void inputsToFabricChoicesChanged(Map<Integer, Set<String>> choices);

	void outputsFromFabricChoicesChanged(Map<Integer, Set<String>> choices);

	void inputToFabricCapacity(int capacity);

	void outputFromFabricCapacity(int capacity);
}
