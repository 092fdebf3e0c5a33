/*
 * Tests the SFP feature against a StateTracker. After init, it must publish a two-row presence
 * status table per port. A wavelength reading must appear only on the alarm key given for that
 * port, as text ending in " nm". Without alarm keys, the feature must send nothing to the
 * service-set listener.
 */
package com.gv.card.service.features.sfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;
import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.features.sfp.common.SfpConstants;
import com.gv.card.service.tracker.StateTracker;
import com.miranda.icontrol.service.MTParameter;
import com.miranda.icontrol.service.MTStatusInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SfpFeatureTest {

	private final StateTracker tracker = new StateTracker();

	/** Built as IPG4901Constants.ETH_SFP_WAVELENGHT builds the behaviour's wavelength alarm keys. */
	private static Key wavelengthAlarm(int i) {
		// The lambdas implement the one-method Filter, Index and Token interfaces. The null extra
		// part leaves the filter name without an extra segment.
		return KeyWorker.filter(() -> "alarmStatus", null).index(() -> "interface", i).token(() -> "Wavelenght");
	}

	@Test
	public void publishesPresenceTablesAndReportsEachWavelengthOnItsOwnPort() {
		Key[] alarms = { wavelengthAlarm(0), wavelengthAlarm(1) };
		new SfpFeature(tracker, alarms).init();

		for (int i = 0; i < 2; i++) {
			// The table is read from the key's info name. Row 0 is the absent state and row 1 the
			// present state.
			MTStatusInfo table = (MTStatusInfo) ((MTParameter) tracker.get(SfpConstants.PRESENCE[i].info())).getValue();
			assertEquals("Not Present", table.status[0].name);
			assertEquals("Present", table.status[1].name);
		}
		// Only port 1's wavelength is set, so port 2's alarm key must stay unset, showing the
		// ports are not mixed.
		tracker.set(new RuntimeMessage(SfpConstants.WAVE_LENGTH[0].name(), 1310));

		assertEquals("1310 nm", tracker.get(alarms[0].name()));
		assertNull(tracker.get(alarms[1].name()));
	}

	@Test
	public void withoutAlarmKeysReportsNoWavelength() {
		List<RuntimeMessage> serviceSets = new ArrayList<>();
		new SfpFeature(tracker).init();
		// The listener is attached after init, so it records only sets caused by the wavelength
		// message below.
		tracker.setServiceSetListener(serviceSets::add);

		tracker.set(new RuntimeMessage(SfpConstants.WAVE_LENGTH[0].name(), 1310));

		assertTrue(serviceSets.isEmpty());
	}
}
