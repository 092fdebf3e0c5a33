/*
 * Each test starts a service, takes its topology follower and installs a proxy listener that logs
 * every callback as one line. The line holds the method name, the first argument (a rear reduced
 * to its name) and the second argument if any. Card values and fabric set requests then drive the
 * feature. Assertions search the log, mostly for the latest call of a method through last.
 */
package com.gv.card.service.densite.IPG4901.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gv.card.service.densite.IPG4901.common.IPG4901Constants;
import com.gv.card.service.densite.IPG4901.internal.feature.IPG4901TopologyManagerFeature;
import com.gv.card.service.topology.api.card.GvNodeCardListener;
import com.gv.card.service.topology.api.card.GvNodeCardRearInformation;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * The topology feature on a node card, as the host hands it the node listener and the fabric's
 * set requests. The sample card has nine ports, every stream type Pass and no MDX option.
 */
public class IPG4901TopologyTest {

	private RunningService service;
	private IPG4901TopologyManagerFeature topology;
	/**
	 * Callback log in arrival order; a test clears it only when it wants to see the calls from one
	 * step alone.
	 */
	private final List<String> calls = new ArrayList<>();

	@Before
	public void connectListener() throws Exception {
		service = new RunningService("1.0.5");
		topology = service.follower(IPG4901TopologyManagerFeature.class);
		// A dynamic proxy implements the listener without a class of its own and returns null for
		// each call.
		topology.setGvNodeCardListener((GvNodeCardListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { GvNodeCardListener.class }, (proxy, method, arguments) -> {
					Object first = arguments[0] instanceof GvNodeCardRearInformation ? ((GvNodeCardRearInformation) arguments[0]).getName() : arguments[0];
					calls.add(method.getName() + " " + first + (arguments.length > 1 ? " " + arguments[1] : ""));
					return null;
				}));
	}

	/**
	 * Returns the latest logged call of a method, or null if there is none; the trailing space
	 * keeps one method name from matching a longer name that starts with it.
	 */
	private String last(String method) {
		String found = null;
		for (String call : calls) {
			found = call.startsWith(method + " ") ? call : found;
		}
		return found;
	}

	@Test
	public void rearTypeReachesTheListener() {
		// The rear name reaches the listener when the listener is installed and again on each rear
		// type change.
		assertEquals("rearChanged IPG-4901-3SRP", last("rearChanged"));

		service.card(IPG4901Constants.REAR_TYPE.name(), "IPG-4901-3DRP");

		assertEquals("rearChanged IPG-4901-3DRP", last("rearChanged"));
	}

	@Test
	public void streamTypesMapToAndFromTheCardWithAndWithoutMdx() {
		assertTrue(calls.contains("inputToFabricChanged 1 SDI"));
		assertEquals("inputsToFabricChoicesChanged {1=[Off, SDI], 2=[Off, SDI], 3=[Off, SDI], 4=[Off, SDI], 5=[Off, SDI], 6=[Off, SDI], 7=[Off, SDI], 8=[Off, SDI], 9=[Off, SDI]}",
				last("inputsToFabricChoicesChanged"));

		// Ports are one-based and the fabric direction is mirrored: fabric input port 3 sets card
		// OUTPUT_STREAM_TYPE[2], with SDI stored as Pass, and fabric output port 2 sets
		// INPUT_STREAM_TYPE[1].
		assertTrue(topology.setInputToFabric(3, "SDI"));
		assertTrue(topology.setOutputFromFabric(2, "Off"));
		assertEquals("Pass", service.get(IPG4901Constants.OUTPUT_STREAM_TYPE[2].name()));
		assertEquals("Off", service.get(IPG4901Constants.INPUT_STREAM_TYPE[1].name()));
		assertEquals("outputFromFabricChanged 2 Off", last("outputFromFabricChanged"));

		// Enabling the MDX option adds MDX to the choices, and card Pass is then reported as Pass
		// rather than SDI; setting None restores [Off, SDI].
		service.card(IPG4901Constants.GV_NODE_ENABLED_OPTION.name(), "MDX");
		assertEquals("enabledOptionsChanged MDX", last("enabledOptionsChanged"));
		assertTrue(last("outputsFromFabricChoicesChanged").contains("9=[Off, Pass, MDX]"));
		topology.setInputToFabric(1, "MDX");
		assertEquals("inputToFabricChanged 1 MDX", last("inputToFabricChanged"));
		service.card(IPG4901Constants.OUTPUT_STREAM_TYPE[0].name(), "Pass");
		assertEquals("inputToFabricChanged 1 Pass", last("inputToFabricChanged"));

		service.card(IPG4901Constants.GV_NODE_ENABLED_OPTION.name(), "None");
		assertEquals("enabledOptionsChanged None", last("enabledOptionsChanged"));
		assertTrue(last("inputsToFabricChoicesChanged").contains("1=[Off, SDI]"));
	}

	@Test
	public void availableInputsMaskGivesFiveOrNinePortsAndResyncsTheNewOnes() {
		// Mask 0b11111 leaves five ports, so ports 6 to 9 report null and empty choices. A change
		// to a hidden port is not reported. Once mask 0b100000 restores nine ports, the returning
		// ones are sent again, port 8 with the Off value set while it was hidden.
		service.card(IPG4901Constants.GV_ASI_AVAILABLE_INPUTS.name(), 0b11111);
		assertTrue(calls.containsAll(Arrays.asList("inputToFabricChanged 6 null", "outputFromFabricChanged 9 null")));
		assertTrue(last("inputsToFabricChoicesChanged").contains("5=[Off, SDI], 6=[], 7=[], 8=[], 9=[]"));

		calls.clear();
		service.card(IPG4901Constants.OUTPUT_STREAM_TYPE[7].name(), "Off");
		assertEquals(null, last("inputToFabricChanged"));

		service.card(IPG4901Constants.GV_ASI_AVAILABLE_INPUTS.name(), 0b100000);
		assertTrue(calls.containsAll(Arrays.asList("inputToFabricChanged 8 Off", "outputFromFabricChanged 6 SDI")));
		assertEquals("inputToFabricCapacity 8", last("inputToFabricCapacity"));
	}

	@Test
	public void capacitiesCountThePortsNotOff() {
		// Capacity counts the ports not Off: with output 0 Off, 9 ports give 8, and with five
		// ports the inputs give 5 - 1 = 4 and the outputs 5.
		service.card(IPG4901Constants.OUTPUT_STREAM_TYPE[0].name(), "Off");
		assertEquals("inputToFabricCapacity 8", last("inputToFabricCapacity"));

		service.card(IPG4901Constants.GV_ASI_AVAILABLE_INPUTS.name(), 0b11111);
		assertEquals("inputToFabricCapacity 4", last("inputToFabricCapacity"));
		assertEquals("outputFromFabricCapacity 5", last("outputFromFabricCapacity"));
	}

	@Test
	public void gatewayAvailabilityIsOneMapOfEighteen() {
		// In these tests bit i of the input mask gives gateway i and bit i of the output mask
		// gives gateway 9 + i. So 0b101 leaves gateway 2 available and gateway 1 not, and 0b10
		// leaves gateway 10 available and gateway 9 not.
		service.card(IPG4901Constants.GV_ASI_AVAILABLE_INPUTS.name(), 0b101);
		service.card(IPG4901Constants.GV_ASI_AVAILABLE_OUTPUTS.name(), 0b10);

		Map<?, ?> availability = (Map<?, ?>) service.get(IPG4901Constants.AVAILABLE_GATEWAYS);
		assertEquals(18, availability.size());
		assertTrue((Boolean) availability.get(2));
		assertFalse((Boolean) availability.get(1));
		assertFalse((Boolean) availability.get(9));
		assertTrue((Boolean) availability.get(10));
	}
}
