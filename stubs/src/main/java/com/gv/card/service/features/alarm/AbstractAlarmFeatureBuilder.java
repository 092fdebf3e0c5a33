// Stand-in of the card-service host's alarm feature library: records each alarm it is given, with
// its label from the UiMetadataProvider, in one follower.
package com.gv.card.service.features.alarm;

import com.gv.card.service.alarm.api.ServiceAlarmStatus;
import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.core.api.ServiceLifecycleFollower;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public abstract class AbstractAlarmFeatureBuilder {

	public enum FeatureAlarmType { TEXT }

	/** One alarm: its path, key, severity or kind (or the key of its severity), and label. */
	public static final class Alarm {
		public final String path;
		public final String key;
		public final Object kind;
		public final String label;

		Alarm(String path, String key, Object kind, String label) {
			this.path = path;
			this.key = key;
			this.kind = kind;
			this.label = label;
		}

		@Override
		public String toString() {
			return path + " | " + label + " | " + key + " | " + kind;
		}
	}

	/** The follower that holds the recorded alarms. */
	public static final class AlarmFeature extends AbstractFeature {
		private final List<Alarm> alarms;

		AlarmFeature(Function<StateObserver, StateHandler> fn, List<Alarm> alarms) {
			super(fn);
			this.alarms = alarms;
		}

		public List<Alarm> getAlarms() {
			return alarms;
		}
	}

	private final Function<StateObserver, StateHandler> fn;
	private final UiMetadataProvider uiMetadataProvider;
	private final List<Alarm> alarms = new ArrayList<>();

	protected AbstractAlarmFeatureBuilder(DeviceInformationContainer info, Function<StateObserver, StateHandler> fn, UiMetadataProvider uiMetadataProvider) {
		this.fn = fn;
		this.uiMetadataProvider = uiMetadataProvider;
	}

	protected void addCardAlarm(String path, String key, ServiceAlarmStatus severity, String labelKey) {
		alarms.add(new Alarm(path, key, severity, uiMetadataProvider.getLabel(labelKey)));
	}

	protected void addCardAlarm(String path, String key, String severityKey, String labelKey) {
		alarms.add(new Alarm(path, key, severityKey, uiMetadataProvider.getLabel(labelKey)));
	}

	protected void addFeatureAlarm(String path, String key, FeatureAlarmType type) {
		alarms.add(new Alarm(path, key, type, uiMetadataProvider.getLabel(key)));
	}

	protected void addCardLedAlarm(String key) {
		alarms.add(new Alarm("/", key, "LED", uiMetadataProvider.getLabel("cardLedAlarm")));
	}

	public List<ServiceLifecycleFollower> getFeatures() {
		return Collections.singletonList(new AlarmFeature(fn, alarms));
	}
}
