// Stand-in of the card-service host's message: an ordered map of parameter name to value.
package com.gv.card.service.commons.message;

import java.util.LinkedHashMap;
import java.util.Map;

public class RuntimeMessage {

	private final Map<String, Object> parameters = new LinkedHashMap<>();

	public RuntimeMessage() {
	}

	public RuntimeMessage(String name, Object value) {
		parameters.put(name, value);
	}

	public RuntimeMessage(Map<String, ?> values) {
		parameters.putAll(values);
	}

	public void addParameter(String name, Object value) {
		parameters.put(name, value);
	}

	public Object getParameterAs(String name) {
		return parameters.get(name);
	}

	public int getIntParameter(String name) {
		return ((Number) parameters.get(name)).intValue();
	}

	public String getStringParameter(String name) {
		Object value = parameters.get(name);
		return value == null ? null : value.toString();
	}

	public boolean getBooleanParameter(String name) {
		return (Boolean) parameters.get(name);
	}

	public Map<String, Object> getAllParameters() {
		return parameters;
	}

	public String toDetailedString() {
		return parameters.toString();
	}

	@Override
	public String toString() {
		return parameters.toString();
	}
}
