package com.gv.card.service.densite.IPG4901.service;

import com.gv.card.service.behaviour.api.ServiceBehaviour;
import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.core.api.ServiceLifecycleFollower;
import com.gv.card.service.tracker.CardFile;
import com.gv.card.service.tracker.StateTracker;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The service as the host runs it: the sample card file in the stand-in tracker, the behaviour
 * from the factory, every feature started. Records each message the service sets.
 */
class RunningService {

	final StateTracker tracker = new StateTracker();
	final ServiceBehaviour behaviour;
	final List<RuntimeMessage> serviceSets = new ArrayList<>();

	RunningService(String firmware) throws IOException {
		tracker.set(CardFile.load(Paths.get("../example/card.properties")));
		behaviour = new IPG4901ServiceBehaviourFactory().createServiceBehaviourInstance(
				new DeviceInformationContainer("IPG-4901", firmware, "card1"), tracker, null);
		behaviour.getServiceLifecycleFollowers().forEach(ServiceLifecycleFollower::init);
		tracker.setServiceSetListener(serviceSets::add);
	}

	void card(String key, Object value) {
		tracker.set(new RuntimeMessage(key, value));
	}

	Object get(String key) {
		return tracker.get(key);
	}

	<T> T follower(Class<T> type) {
		return behaviour.getServiceLifecycleFollowers().stream().filter(type::isInstance).map(type::cast).findFirst().get();
	}

	/** The times the service set the key since it started. */
	long setsOf(String key) {
		return serviceSets.stream().filter(message -> message.getAllParameters().containsKey(key)).count();
	}
}
