/*
 * One StateTracker is shared by the service, the console set listener, the optional panel and the
 * input loop, so a typed change reaches the behaviour and the panel alike. Order matters: the card
 * is in the tracker before the behaviour is created, and the set listener is attached before the
 * features' init, so sets made during init are printed too.
 */
package com.gv.card.service.densite.IPG4901.service;

import com.gv.card.service.behaviour.api.ServiceBehaviour;
import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.core.api.ServiceLifecycleFollower;
import com.gv.card.service.densite.IPG4901.ui.IPG4901_182;
import com.gv.card.service.features.alarm.AbstractAlarmFeatureBuilder.AlarmFeature;
import com.gv.card.service.features.topologymanager.AbstractTopologyManagerFeature;
import com.gv.card.service.topology.api.card.GvNodeCardListener;
import com.gv.card.service.topology.api.card.GvNodeCardRearInformation;
import com.gv.card.service.tracker.CardFile;
import com.gv.card.service.tracker.StateTracker;
import com.gv.card.service.tracker.api.configuration.StateTrackerConfiguration;
import com.gv.card.service.tracker.api.configuration.StateTrackerDebouncingConfiguration;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.osgi.framework.Version;

/**
 * The start: does the card-service host's part for one IPG4901 card in the stand-in host. Loads the
 * card file into the tracker, creates the factory, the behaviour and its features, starts them,
 * then reads card changes ("key=value") and the node fabric's set requests ("fabric input N VALUE",
 * "fabric output N VALUE") from standard input. Prints every parameter the service sets. With
 * --ui it also shows the card's panel, bound to the same tracker.
 */
public class IPG4901Start {

	public static void main(String[] args) throws Exception {
		StateTracker tracker = new StateTracker();
		// The last argument is the card file; with no arguments, args.length - 1 is -1 and the
		// array access throws before anything starts.
		RuntimeMessage card = CardFile.load(Paths.get(args[args.length - 1]));
		tracker.set(card);

		IPG4901ServiceBehaviourFactory factory = new IPG4901ServiceBehaviourFactory();
		int devId = card.getIntParameter("card.devId");
		String firmware = card.getStringParameter("card.firmware");
		// Only reports the match: a wrong dev id or a firmware out of range does not stop the run.
		// new Version(firmware) throws on text that is not a valid OSGi version.
		System.out.println("factory " + factory.getName() + ": dev id " + devId + (devId == factory.getDevId() ? " matches" : " does not match")
				+ ", firmware " + firmware + (factory.getFirmwareRange().includes(new Version(firmware)) ? " in " : " out of ") + factory.getFirmwareRange());

		ServiceBehaviour behaviour = factory.createServiceBehaviourInstance(new DeviceInformationContainer(card.getStringParameter("card.name"), firmware,
				card.getStringParameter("card.uniqueId")), tracker, null);
		behaviour.getAttributes().getAttributes().forEach(attribute -> System.out.println("attribute " + attribute));
		behaviour.getServiceLifecycleFollowers().forEach(feature -> System.out.println("feature " + feature.getClass().getSimpleName()));
		behaviour.getTrackerDispatcherInterceptors().forEach(interceptor -> System.out.println("interceptor " + interceptor.getClass().getSimpleName()));
		for (StateTrackerConfiguration configuration : behaviour.getStateTrackerConfiguration()) {
			// Every configuration is cast to the debouncing kind; any other kind throws
			// ClassCastException here.
			System.out.println("tracker configuration: debouncing of " + ((StateTrackerDebouncingConfiguration) configuration).getComponents().size() + " keys");
		}

		tracker.setServiceSetListener(message -> message.getAllParameters().forEach((key, value) -> System.out.println("set " + key + "=" + value)));
		AbstractTopologyManagerFeature topology = null;
		// Init runs in list order; if several topology-manager features exist, the last one is
		// kept.
		for (ServiceLifecycleFollower feature : behaviour.getServiceLifecycleFollowers()) {
			feature.init();
			if (feature instanceof AbstractTopologyManagerFeature) {
				topology = (AbstractTopologyManagerFeature) feature;
			} else if (feature instanceof AlarmFeature) {
				((AlarmFeature) feature).getAlarms().forEach(alarm -> System.out.println("alarm " + alarm));
			}
		}
		// Needs the behaviour to have a topology-manager feature, or topology is still null here.
		// The proxy answers each listener call by printing the method, its first argument (a rear
		// by its name) and a second one if present, and returns null.
		topology.setGvNodeCardListener((GvNodeCardListener) Proxy.newProxyInstance(GvNodeCardListener.class.getClassLoader(),
				new Class<?>[] { GvNodeCardListener.class }, (proxy, method, arguments) -> {
					Object argument = arguments[0] instanceof GvNodeCardRearInformation ? ((GvNodeCardRearInformation) arguments[0]).getName() : arguments[0];
					System.out.println("fabric listener " + method.getName() + " " + argument + (arguments.length > 1 ? " " + arguments[1] : ""));
					return null;
				}));

		if (args[0].equals("--ui")) {
			// invokeAndWait returns only once the frame is shown, so the input read below already
			// finds the panel connected to the tracker.
			SwingUtilities.invokeAndWait(() -> {
				IPG4901_182 panel = new IPG4901_182();
				panel.connect(tracker);
				JFrame frame = new JFrame(card.getStringParameter("card.name"));
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.add(panel);
				frame.setSize(900, 700);
				frame.setVisible(true);
			});
		}

		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			// Splits on runs of spaces after trimming, so "  fabric input  3 SDI" gives four
			// words: fabric, input, 3, SDI.
			String[] words = line.trim().split(" +");
			if (words[0].equals("fabric") && words.length == 4) {
				// Any second word other than input is taken as output; a non-numeric third word
				// makes Integer.valueOf throw and ends main.
				boolean accepted = words[1].equals("input") ? topology.setInputToFabric(Integer.valueOf(words[2]), words[3])
						: topology.setOutputFromFabric(Integer.valueOf(words[2]), words[3]);
				System.out.println("fabric " + words[1] + " " + words[2] + (accepted ? " accepted" : " refused"));
			} else if (line.contains("=")) {
				// Checked after the fabric form, so a four-word fabric line holding "=" still goes
				// to the fabric; any other line with "=" is set on the tracker as a card change.
				RuntimeMessage change = new RuntimeMessage();
				CardFile.addLine(change, line);
				tracker.set(change);
			} else if (!line.isBlank()) {
				// Blank lines are skipped without a message.
				System.out.println("unknown line (key=value or fabric input|output N VALUE): " + Arrays.toString(words));
			}
		}
	}
}
