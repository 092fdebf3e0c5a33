// Stand-in of the card-service host's feature library: the health monitoring feature; it keeps what the behaviour gives it, nothing more.
package com.gv.card.service.features.healthmonitoring;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

public class HealthMonitoringFeature extends AbstractFeature {

	private final Object[] arguments;

	public HealthMonitoringFeature(Function<StateObserver, StateHandler> stateHandler, UiMetadataProvider uiMetadataProvider, Key hardwareFailure, Key fanFpga, Key fanMain, Key fanCpu, Key temperatureFpga) {
		super(stateHandler);
		arguments = new Object[] { uiMetadataProvider, hardwareFailure, fanFpga, fanMain, fanCpu, temperatureFpga };
	}
}
