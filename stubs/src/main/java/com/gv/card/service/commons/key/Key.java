// Stand-in of the card-service host's key API: a parameter name; keys are equal by name.
package com.gv.card.service.commons.key;

public class Key {

	private final String name;

	Key(String name) {
		this.name = name;
	}

	public String name() {
		return name;
	}

	/** The key of the parameter's description (slider range, status table). */
	public String info() {
		return name + ".info";
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Key && ((Key) other).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
