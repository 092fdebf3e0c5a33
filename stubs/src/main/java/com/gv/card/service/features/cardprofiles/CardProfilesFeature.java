// Stand-in of the card-service host's feature library: the card profiles feature, also a dispatcher interceptor; it keeps what the behaviour gives it, nothing more.
package com.gv.card.service.features.cardprofiles;

import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.commons.key.Token;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.tracker.api.dispatcher.TrackerDispatcherInterceptor;
import com.gv.card.service.tracker.api.event.client.StatelessEventObserver;
import com.gv.card.service.tracker.api.event.client.StatelessEventRegistrationHandler;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.Map;
import java.util.function.Function;

public class CardProfilesFeature extends AbstractFeature implements TrackerDispatcherInterceptor {

	private final Object[] arguments;

	public CardProfilesFeature(DeviceInformationContainer info, Function<StateObserver, StateHandler> stateHandler, Function<StatelessEventObserver, StatelessEventRegistrationHandler> eventHandler, Map<Integer, String> profiles, Token profileId, Token profileData, Token profileEof, Token profileOffset) {
		super(stateHandler);
		arguments = new Object[] { info, eventHandler, profiles, profileId, profileData, profileEof, profileOffset };
	}
}
