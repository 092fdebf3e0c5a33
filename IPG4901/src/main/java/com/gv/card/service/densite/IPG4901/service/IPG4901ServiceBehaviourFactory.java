/*
 * Publishes a single factory component that identifies its target devices by device id and
 * firmware range, and builds behaviour objects for them. Every behaviour it creates, and every
 * caller asking for UI metadata, receives the same dictionary-backed provider.
 */
package com.gv.card.service.densite.IPG4901.service;

import com.gv.card.service.behaviour.api.ServiceBehaviour;
import com.gv.card.service.behaviour.api.ServiceBehaviourFactory;
import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.densite.IPG4901.common.IPG4901Dictionary;
import com.gv.card.service.tracker.api.event.client.StatelessEventObserver;
import com.gv.card.service.tracker.api.event.client.StatelessEventRegistrationHandler;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

import org.apache.felix.ipojo.annotations.Component;
import org.apache.felix.ipojo.annotations.Instantiate;
import org.apache.felix.ipojo.annotations.Provides;
import org.osgi.framework.VersionRange;

/**
 * Instantiate makes the component start one instance, and Provides registers it as a
 * ServiceBehaviourFactory service.
 */
@Component(name = IPG4901ServiceBehaviourFactory.COMPONENT_NAME)
@Provides
@Instantiate
class IPG4901ServiceBehaviourFactory implements ServiceBehaviourFactory {

    /**
     * The string repeats DEV_ID 182 and the firmware lower bound, so keep them in step when
     * changing either.
     */
    public static final String COMPONENT_NAME = "IPG4901-182-1.0.0";

    /**
     * In OSGi range syntax the bracket is inclusive and the parenthesis exclusive, so 1.0.9
     * matches and 1.1.0 does not.
     */
    private static final VersionRange FW_RANGE = new VersionRange("[1.0.0,1.1.0)");

    private static final int DEV_ID = 182;

    // Shared by every behaviour instance created by this factory
    private UiMetadataProvider uiMetadataprovider = new IPG4901Dictionary();

    @Override
    public String getName() {
        return COMPONENT_NAME;
    }

    @Override
    public int getDevId() {
        return DEV_ID;
    }

    @Override
    public VersionRange getFirmwareRange() {
        return FW_RANGE;
    }

    @Override
    public ServiceBehaviour createServiceBehaviourInstance(final DeviceInformationContainer diContainer, final Function<StateObserver, StateHandler> stateHandlerGetFunction, final Function<StatelessEventObserver, StatelessEventRegistrationHandler> unregisterFunction) {
        // Each call builds a new behaviour, passing both functions through unchanged along with
        // the shared provider.
        return new IPG4901Behaviour(diContainer, stateHandlerGetFunction, unregisterFunction, uiMetadataprovider);
    }

    @Override
    public UiMetadataProvider createUiMetadataProviderInstance() {
        // Despite the method name, no new object is made; the shared field is returned.
        return uiMetadataprovider;
    }
}
