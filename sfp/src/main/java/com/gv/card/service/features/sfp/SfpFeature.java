/*
 * Publishes per-port SFP presence parameters and reports each port's SFP wavelength as text on an
 * optional per-port alarm key. init() first claims ownership of every presence parameter and of
 * each supplied alarm key. It then registers interest in every port's wavelength unit of work. The
 * state handler later delivers wavelength changes to updated(). The shared wavelenghtAlarmKeys
 * array is null under the one-argument constructor, and then no alarm key is owned or written.
 */
package com.gv.card.service.features.sfp;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.features.sfp.common.SfpConstants;
import com.gv.card.service.tracker.api.state.StateChangeEvent;
import com.gv.card.service.tracker.api.state.UnitOfWork;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;
import com.miranda.icontrol.service.MTParameter;
import com.miranda.icontrol.service.MTStatus;
import com.miranda.icontrol.service.MTStatusInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

/**
 * <H1>SFP Feature</H1> Feature publishes the SFP presence parameters and
 * reports the SFP wavelengths through the wavelength alarm keys.
 */

public class SfpFeature extends AbstractFeature {

	private static final String     SFP_PRESENCE_UNIT_OF_WORK      = "SFP_PRESENCE_UNIT_OF_WORK";
	/**
	 * Two-state status set used for every presence parameter, mapping value 0 to "Not Present" and
	 * 1 to "Present".
	 */
	private static final MTStatus[] SFP_PRESENCE_STATUSES          = new MTStatus[] {
			new MTStatus("Not Present", "Not Present", "Not Present", 0), new MTStatus("Present", "Present", "Present", 1) };


	/**
	 * Indexed like the SfpConstants per-port arrays; a null entry disables wavelength reporting
	 * for that port only.
	 */
	private Key[] wavelenghtAlarmKeys;

	/**
	 * Constructs a SFP Feature object
	 * 
	 * @param stateHandler, {@link StateHandler}
	 * @param wavelenghtAlarmKeys, wavelength alarm keys
	 */
	public SfpFeature(Function<StateObserver, StateHandler> stateHandler, Key[] wavelenghtAlarmKeys) {
		super(stateHandler);
		this.wavelenghtAlarmKeys = wavelenghtAlarmKeys; 
	}

	public SfpFeature(Function<StateObserver, StateHandler> stateHandler) {
		super(stateHandler);
	}

	@Override
	public void init() {	
		publishOwnerships();
		publishInterests();
	}


	/**
	 * Returns info about SFP Feature
	 */
	public String getInfo() {
		return "SfpFeature";
	}

	private void publishOwnerships() {
		StateHandler stateHandler = getStateHandler();

		RuntimeMessage message = new RuntimeMessage();
		// The loop covers every SFP port, so a non-null wavelenghtAlarmKeys must hold an entry per
		// port.
		for (int i = 0; i < SfpConstants.NUMBER_OF_PORTS; i++) {
			// Each port's presence parameter gets its own unit of work with a 1-based suffix, so
			// index 0 becomes "OWNED_SFP_PRESENCE_UNIT_OF_WORK1".
			stateHandler.requestOwnership(
					Collections.singleton(new UnitOfWork("OWNED_SFP_PRESENCE_UNIT_OF_WORK" + Integer.toString(i + 1), 
							Arrays.asList(SfpConstants.PRESENCE[i].info()))),
					StateHandler.PushStrategyType.FORCE_SET);
			message.addParameter(SfpConstants.PRESENCE[i].info(), new MTParameter(new MTStatusInfo("", SFP_PRESENCE_STATUSES),
					23, true, 1));

			if ( wavelenghtAlarmKeys != null && wavelenghtAlarmKeys[i] != null ) {
				stateHandler.requestOwnership(new UnitOfWork(wavelenghtAlarmKeys[i].name()));
			}
		}
		// All presence parameter definitions go out in one message, after every port's ownership
		// request.
		stateHandler.set(message);
	}

	private void publishInterests() {
		// The capacity of 2 is only an initial size; the set grows to hold one entry per port.
		Set<UnitOfWork> interests = new HashSet<>(2);
		for (int i = 0; i < SfpConstants.NUMBER_OF_PORTS; i++) {
			interests.add(new UnitOfWork(SfpConstants.WAVE_LENGTH[i].name()));	
		}
		getStateHandler().addInterests(interests, StateHandler.FetchStrategyType.IMMEDIATE);
	}


	/**
	 * Reports a changed SFP wavelength through the matching wavelength alarm key
	 */
	public void updated(StateChangeEvent event) {
		String workId = event.getId();

		// SFP WAVE_LENGTH
		if (wavelenghtAlarmKeys != null) {
			RuntimeMessage update = new RuntimeMessage();
			for (int i = 0; i < SfpConstants.NUMBER_OF_PORTS; i++) {
				// A port is updated only when the event names its wavelength unit of work and that
				// port has an alarm key.
				if (workId.equals(SfpConstants.WAVE_LENGTH[i].name()) && wavelenghtAlarmKeys[i] != null) {
					// For example, an integer state of 1310 becomes the text "1310 nm".
					String message = event.getState().getIntParameter(SfpConstants.WAVE_LENGTH[i].name()) + " nm";
					update.addParameter(wavelenghtAlarmKeys[i].name(), message);
				}
			}
			// Runs even when no port matched, which sends an empty message.
			getStateHandler().set(update);
		}
	}

}
