/*
 * Connects an IPG4901 card's state to a node card listener. Card stream type values for each port
 * are translated into fabric input and output values and choices, and fabric set requests are
 * translated back before being written. Port availability, capacities, rear type and the MDX
 * option are reported as well. initGvNodeCardListener stores the listener and registers units of
 * work whose ids updated uses to route events to the process methods. Those methods share the port
 * count, the MDX flag, the shared choice set and the gateway map, and they all dereference the
 * listener, so initGvNodeCardListener must run first.
 */
package com.gv.card.service.densite.IPG4901.internal.feature;

import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.densite.IPG4901.common.IPG4901Constants;
import com.gv.card.service.features.topologymanager.AbstractTopologyManagerFeature;
import com.gv.card.service.topology.api.card.GvNodeCardListener;
import com.gv.card.service.tracker.api.state.StateChangeEvent;
import com.gv.card.service.tracker.api.state.UnitOfWork;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import org.apache.log4j.Logger;

public class IPG4901TopologyManagerFeature extends AbstractTopologyManagerFeature
{
	private static final Logger log = Logger.getLogger(IPG4901TopologyManagerFeature.class);

	/**
	 * Translates a fabric stream type into the value written to the card; SDI and Pass are both
	 * written as Pass, so the card never receives SDI.
	 */
	private static final Map<String,String> streamTypeToCard = new HashMap<>(4);
	/**
	 * Reverse translation while MDX is off: the card's Pass is shown as SDI, and MDX has no entry,
	 * so it reads back as null.
	 */
	private static final Map<String,String> streamTypeFromCardWithoutMdx = new HashMap<>(2);
	/**
	 * Reverse translation while MDX is on: Off, Pass and MDX come back unchanged.
	 */
	private static final Map<String,String> streamTypeFromCardWithMdx = new HashMap<>(3);
	
	//
	// Card stream type values
	private static final String OFF = "Off";
	private static final String PASS = "Pass";
	private static final String SDI = "SDI";
	private static final String MDX = "MDX";
	
	private static final String ENABLE_OPTION_NONE = "None";
	
	private static final String IPG4901_ENABLE_OPTION_MDX = "MDX";

	//
	// The following constants define the names given to parameters added 
	// to a UnitOfWork as part of the initialization of the card feature.
	// These parameter names go in addition to the IPG4901 node card constants.
	//
	private static final String INPUT_CAPACITY = "inputCapacity";
	private static final String OUTPUT_CAPACITY = "outputCapacity";
	private static final String GV_NODE_ENABLED_OPTION_UNIT = "vgNodeEnableOptionUnit";
	private static final String INPUT_STREAM_TYPE_VALUE = "inputStreamTypeValue";
	private static final String OUTPUT_STREAM_TYPE_VALUE = "outputStreamTypeValue";

	static
	{
		//
		// Values sent to the node card
		// key in map is the stream type name, value is what we send to card.
		streamTypeToCard.put(OFF, OFF);
		streamTypeToCard.put(PASS, PASS);
		streamTypeToCard.put(SDI, PASS);
		streamTypeToCard.put(MDX, MDX);
		
		//
		// Values when MDX is not available
		streamTypeFromCardWithoutMdx.put(OFF, OFF);
		streamTypeFromCardWithoutMdx.put(PASS, SDI);

		//
		// Values when MDX is available
		streamTypeFromCardWithMdx.put(OFF, OFF);
		streamTypeFromCardWithMdx.put(PASS, PASS);
		streamTypeFromCardWithMdx.put(MDX, MDX);
	}
	/**
	 * Set in initGvNodeCardListener; every handler reached from updated dereferences it.
	 */
	private GvNodeCardListener listener;

	/** At start up, assume the IPG4901 has five inputs and outputs */
	private int numberOfInputsOrOutputs = IPG4901Constants.NUMBER_OF_IO_AVAILABLE_IN_REDUNDANCY;
	
	/**
	 * Selects which reverse map streamTypeFromCard uses, so it must be updated before any choices
	 * are rebuilt.
	 */
	private boolean mdxOptionEnabled = false;
	
	/**
	 * Choice set offered for each available port; processAvailableInputOutputs puts this same
	 * instance under every port, and updateInputOutputChoices replaces it with port 1's set.
	 */
	Set<String> ioChoices = new LinkedHashSet<>();
	
	/**
	 * Availability per gateway: input gateways at keys 0 upward, output gateways offset by
	 * OUT_GATEWAY_MIN_INDEX; the whole map is republished whenever either half changes.
	 */
	Map<Integer,Boolean> gatewaysAvailability = new HashMap<>(18);
	
	public IPG4901TopologyManagerFeature(Function<StateObserver, StateHandler> stateHandler, String cardId)
	{
		super(stateHandler, cardId);
	}

	@Override
	public String getInfo()
	{
		return "IPG4901 topology manager feature";
	}

	private void processRearType(StateChangeEvent event)
	{
		String rearType = event.getState().getStringParameter(IPG4901Constants.REAR_TYPE.name());
		listener.rearChanged(new IPG4901RearInformation(rearType));
	}
	
	@Override
	protected void initGvNodeCardListener(GvNodeCardListener newListener)
	{
		//
		// Some generic settings.
		listener = newListener;
		// Pushes the current rear type at once rather than waiting for the first REAR_TYPE event.
		String rearType = (String) getStateHandler().get(IPG4901Constants.REAR_TYPE.name());
		listener.rearChanged(new IPG4901RearInformation(rearType));
		
		Set<String> changed = new LinkedHashSet<>();
		// None is the only enabled-option choice offered here; MDX is reported through
		// enabledOptionsChanged instead.
		changed.add(ENABLE_OPTION_NONE);
		listener.enabledOptionsChoicesChanged(changed );
		
		// With the MDX flag false, as it starts, these seed choices are Off and SDI, the card's
		// Pass being shown as SDI.
		ioChoices.add(streamTypeFromCard(OFF));
		ioChoices.add(streamTypeFromCard(PASS));

		//
		// Build the units of work to register
		Set<UnitOfWork> toRegister = new LinkedHashSet<>();
			
		//
		// Prepare for node card
		Set<String> keysForInputCapacity = new HashSet<>();
		Set<String> keysForOutputCapacity = new HashSet<>();
		
		toRegister.add(new UnitOfWork(IPG4901Constants.REAR_TYPE.name()));
		toRegister.add(new UnitOfWork(IPG4901Constants.GV_ASI_AVAILABLE_OUTPUTS.name()));
		toRegister.add(new UnitOfWork(IPG4901Constants.GV_ASI_AVAILABLE_INPUTS.name()));
		
		// Ownership of availableGateways is requested here; both gateway availability handlers
		// later write that id with set.
		getStateHandler().requestOwnership(new UnitOfWork("availableGateways"));
		
		// Card output stream types feed the fabric inputs, so they go into the input-capacity
		// keys; each port gets its own unit, named by the prefix plus the zero-based port (for
		// example outputStreamTypeValue2), which updated matches by prefix.
		for (int cardPort = 0; cardPort < IPG4901Constants.NUMBER_OF_OUTPUT_GATEWAY; cardPort++)
		{
			keysForInputCapacity.add(IPG4901Constants.OUTPUT_STREAM_TYPE[cardPort].name());
			toRegister.add(new UnitOfWork(
					   OUTPUT_STREAM_TYPE_VALUE+cardPort,
					   Arrays.asList(IPG4901Constants.OUTPUT_STREAM_TYPE[cardPort].name())));
		}
		// Mirror of the previous loop: card input stream types are fabric outputs and feed the
		// output-capacity keys.
		for (int cardPort = 0; cardPort < IPG4901Constants.NUMBER_OF_INPUT_GATEWAY; cardPort++)
		{
			keysForOutputCapacity.add(IPG4901Constants.INPUT_STREAM_TYPE[cardPort].name());
			toRegister.add(new UnitOfWork(
											INPUT_STREAM_TYPE_VALUE+cardPort,
											Arrays.asList(IPG4901Constants.INPUT_STREAM_TYPE[cardPort].name())));
		}
		
		
		// Each capacity unit covers the stream type keys of all ports at once, and its event makes
		// updated recount every port.
		toRegister.add(new UnitOfWork(INPUT_CAPACITY,keysForInputCapacity));
		toRegister.add(new UnitOfWork(OUTPUT_CAPACITY,keysForOutputCapacity));
		toRegister.add(new UnitOfWork(GV_NODE_ENABLED_OPTION_UNIT, getInputOutputChoicesKeys()));
		
		// Registration comes last, after the listener and seed choices are in place, because the
		// handlers use both.
		getStateHandler().addInterests(toRegister);
	}


	/**
	 * Gathers the info() key of each stream type plus GV_NODE_ENABLED_OPTION; together they form
	 * the enabled-option unit whose state processMdxOption reads.
	 */
	private Set<String> getInputOutputChoicesKeys()
	{
		Set<String> inputOutputChoices = new LinkedHashSet<>();
		for (int cardPort = 0; cardPort < IPG4901Constants.NUMBER_OF_OUTPUT_GATEWAY; cardPort++)
		{
			inputOutputChoices.add(IPG4901Constants.OUTPUT_STREAM_TYPE[cardPort].info());
		}
		for (int cardPort = 0; cardPort < IPG4901Constants.NUMBER_OF_INPUT_GATEWAY; cardPort++)
		{
			inputOutputChoices.add(IPG4901Constants.INPUT_STREAM_TYPE[cardPort].info());
		}
		inputOutputChoices.add(IPG4901Constants.GV_NODE_ENABLED_OPTION.name());
		return inputOutputChoices;
	}


	private void processInputStreamTypeValue(StateChangeEvent event)
	{
		// The id is outputStreamTypeValue followed by the zero-based card port:
		// outputStreamTypeValue3 gives nb 3, which is reported as fabric input 4.
		int nb = Integer.parseInt(event.getId().substring("outputStreamTypeValue".length()));
		
		if (log.isTraceEnabled())
		{
			log.trace("[processInputStreamTypeValue] received event for input "+nb);
		}
		
		// Events for ports beyond the current count are dropped, because
		// processAvailableInputOutputs has already reported those ports as null.
		if (isIOAvailable(nb))
		{
			listener.inputToFabricChanged(nb+1, streamTypeFromCard(event.getState().getStringParameter(IPG4901Constants.OUTPUT_STREAM_TYPE[nb].name())));
		}
	}
	
	/** Checks if the specified input or output is currently available.
	 * Indexes above 4 are unavailable while only five inputs and outputs exist. */
	private boolean isIOAvailable(int ioIndex)
	{
		       if (ioIndex > 4 && numberOfInputsOrOutputs == IPG4901Constants.NUMBER_OF_IO_AVAILABLE_IN_REDUNDANCY) return false;
		return true;
	}
	
	private void processOutputStreamTypeValue(StateChangeEvent event)
	{
		// Same parsing for inputStreamTypeValue ids: card input port nb is reported as fabric
		// output nb+1.
		int nb = Integer.parseInt(event.getId().substring("inputStreamTypeValue".length()));
		if (isIOAvailable(nb))
		{
			listener.outputFromFabricChanged(nb+1, streamTypeFromCard(event.getState().getStringParameter(IPG4901Constants.INPUT_STREAM_TYPE[nb].name())));
		}
	}
	

	@Override
	protected boolean subSetEnabledOption(String option)
	{
		return false;
	}

	/**
	 * Receiving request to change the card input.
	 */
	@Override
	protected boolean subSetInputToFabric(Integer input, String value)
	{
		// Fabric inputs are numbered from 1, so input 1 writes OUTPUT_STREAM_TYPE[0], the card
		// output that feeds it. The method returns true as soon as the write is issued.
		processSetIOStreamTypeValue(IPG4901Constants.OUTPUT_STREAM_TYPE[input-1].name(), value);
		return true;
	}

	/**
	 * Receiving request to change the card output.
	 */
	@Override
	protected boolean subSetOutputFromFabric(Integer output, String value)
	{
		// Output 1 writes INPUT_STREAM_TYPE[0], the card input that the fabric output feeds.
		processSetIOStreamTypeValue(IPG4901Constants.INPUT_STREAM_TYPE[output-1].name(), value);
		return true;
	}

	
	private void processSetIOStreamTypeValue(String streamTypeKey, String value)
	{
		if (log.isTraceEnabled())
		{
			log.trace("[processSetIOStreamTypeValue]  streamTypeKey="+streamTypeKey+" value="+value);
		}
		RuntimeMessage message = new RuntimeMessage();
		// The value is translated before it is sent, so SDI is written as Pass; a value other than
		// Off, Pass, SDI or MDX has no entry and is sent as null.
		message.addParameter(streamTypeKey, streamTypeToCard.get(value));
		getStateHandler().set(message);
	}


	@Override
	public void updated(StateChangeEvent event)
	{
		// Routes on the unit-of-work ids registered in initGvNodeCardListener: per-port ids are
		// matched by prefix because they end in a port number, the others by exact equality, and
		// any other id is ignored.
		if (log.isTraceEnabled())
		{
			log.trace("==== updated: "+event.getId()+"   "+event.getState().toDetailedString());
		}
		
		//
		// Input to fabric 		
		if (event.getId().startsWith(OUTPUT_STREAM_TYPE_VALUE))
		{
			processInputStreamTypeValue(event);
		} 
		
		//
		// Output from fabric
		else if (event.getId().startsWith(INPUT_STREAM_TYPE_VALUE))
		{
			processOutputStreamTypeValue(event);
		} 
		//
		// enabled options  
		else if (event.getId().equals(GV_NODE_ENABLED_OPTION_UNIT))
		{
			processMdxOption(event.getState());
		} 
		//
		// Rear type
		else if (event.getId().equals(IPG4901Constants.REAR_TYPE.name()))
		{
			processRearType(event);
		} 
		
		else if (event.getId().equals(IPG4901Constants.GV_ASI_AVAILABLE_INPUTS.name()))
		{
			// Input availability drives both the port count and the input half of the gateway map,
			// and the port count is updated first.
			processAvailableInputOutputs(event.getState());
			processInputGatewayAvailability(event.getState());
		} 
		
		else if (event.getId().equals(IPG4901Constants.GV_ASI_AVAILABLE_OUTPUTS.name()))
		{
			// Output availability refreshes only the output gateways and leaves the port count
			// unchanged.
			processOutputGatewayAvailability(event.getState());
		} 
		
		else if (event.getId().equals(INPUT_CAPACITY))
		{
			processInputCapacity();
		} 
		
		else if (event.getId().equals(OUTPUT_CAPACITY))
		{
			processOutputCapacity();
		} 		
	}


	private void processInputCapacity()
	{
		// Counts available card outputs whose raw value is not Off; five ports with two at Off
		// give 3. A missing value is not equal to Off, so it is counted.
		int capacity = 0;
		for (int i = 0; i<numberOfInputsOrOutputs; i++)
		{
			if (!OFF.equals(getStateHandler().get(IPG4901Constants.OUTPUT_STREAM_TYPE[i].name())))
				capacity++;
		}
		listener.inputToFabricCapacity(capacity);
	}
	

	private void processOutputCapacity()
	{
		// Same count over the card inputs, reported as the fabric output capacity.
		int capacity = 0;
		for (int i = 0; i<numberOfInputsOrOutputs; i++)
		{
			if (!OFF.equals(getStateHandler().get(IPG4901Constants.INPUT_STREAM_TYPE[i].name())))
				capacity++;
		}
		listener.outputFromFabricCapacity(capacity);

	}

	/** Received change of available IOs */
	private void processAvailableInputOutputs(RuntimeMessage message)
	{
		int gvAsiAvailability = message.getIntParameter(IPG4901Constants.GV_ASI_AVAILABLE_INPUTS.name());
		
		if (log.isTraceEnabled())
		{
			log.trace("[processAvailableInputOutputs]+  gvAsiAvailability is  "+gvAsiAvailability);
		}
		
		int oldNumberOfAvailableIO = this.numberOfInputsOrOutputs;
		// Above the threshold all nine ports are used; otherwise the count falls back to the
		// redundancy value.
		if (gvAsiAvailability > IPG4901Constants.GV_ASI_AVAILABILITY_THRESHOLD)
		{
			numberOfInputsOrOutputs = 9;
		}
		else
		{
			numberOfInputsOrOutputs = IPG4901Constants.NUMBER_OF_IO_AVAILABLE_IN_REDUNDANCY;
		}
		
		Map<Integer, Set<String>> availableOutputs = new HashMap<>(9);
		Map<Integer, Set<String>> availableInputs = new HashMap<>(9);
		
		// Stopping using unplugged IOs
		for (int i = numberOfInputsOrOutputs; i<9; i++)
		{
			// Ports from the current count up to 9 are reported with a null stream type and an
			// empty choice set; with nine ports this loop does nothing.
			listener.inputToFabricChanged(i+1, null);
			listener.outputFromFabricChanged(i+1, null);
			availableOutputs.put(i+1, Collections.emptySet());
			availableInputs.put (i+1, Collections.emptySet());
		}
		
		//
		// Setting choices
		for (int i = 0; i<numberOfInputsOrOutputs; i++)
		{
			// Every available port receives the same ioChoices instance.
			availableOutputs.put(i+1,ioChoices);
			availableInputs.put (i+1,ioChoices);
		}
		listener.outputsFromFabricChoicesChanged(availableOutputs);
		listener.inputsToFabricChoicesChanged(   availableInputs);
		
		// Capacities are recounted because the range of ports being counted may just have changed.
		processOutputCapacity();
		processInputCapacity();
		
		// Ports that have just become available get their current card values re-sent through
		// streamTypeFromCard; going from a count of 5 to 9 re-sends ports 6 to 9.
		if (oldNumberOfAvailableIO < numberOfInputsOrOutputs)
		{
			// Resync values
			for (int i = oldNumberOfAvailableIO; i<numberOfInputsOrOutputs; i++)
			{
				String streamType = (String) getStateHandler().get(IPG4901Constants.OUTPUT_STREAM_TYPE[i].name());
				listener.inputToFabricChanged( i+1, streamTypeFromCard(streamType));
				streamType = (String) getStateHandler().get(IPG4901Constants.INPUT_STREAM_TYPE[i].name());
				listener.outputFromFabricChanged(i+1, streamTypeFromCard(streamType));
			}
		}
	}

	private void processMdxOption(RuntimeMessage message)
	{
		// Read from the enabled-option unit's state; any value other than MDX, including null, is
		// treated as None.
		String mdxOption = message.getStringParameter(IPG4901Constants.GV_NODE_ENABLED_OPTION.name());
		if (log.isTraceEnabled())
		{
			log.trace("[processMdxOption]+  mdxOption is "+mdxOption);
		}
		
		// Here we set whether the MDX option is enabled or not
		if (IPG4901_ENABLE_OPTION_MDX.equals(mdxOption))
		{
			mdxOptionEnabled = true;
			listener.enabledOptionsChanged(IPG4901_ENABLE_OPTION_MDX);
		}
		else
		{
			mdxOptionEnabled = false;
			listener.enabledOptionsChanged(ENABLE_OPTION_NONE);
		}
		// The flag is set before the choices are rebuilt, because newIOChoices translates through
		// streamTypeFromCard, which reads it.
		updateInputOutputChoices(message, mdxOptionEnabled);
	}
	

	private void updateInputOutputChoices(RuntimeMessage message, boolean mdxEnabled)
	{
		Map<Integer, Set<String>> choices = new LinkedHashMap<>();
		
		// Each available port gets its own new set; unavailable ports are left out of this map
		// rather than given an empty set.
		for (int i = 0; i < numberOfInputsOrOutputs; i++)
		{
			// We prepare a new set for each resource
			choices.put(i+1,  newIOChoices(mdxEnabled));
		}
		
		// Port 1's set becomes the shared ioChoices that processAvailableInputOutputs hands out
		// later.
		ioChoices = choices.get(1);
		listener.inputsToFabricChoicesChanged(choices);
		listener.outputsFromFabricChoicesChanged(choices);
		
	}
	
	private Set<String> newIOChoices(boolean mdxEnabled)
	{
		// Choices in fabric terms: Off and SDI without MDX, or Off, Pass and MDX with it.
		Set<String> newChoices = new LinkedHashSet<>();
		newChoices.add(streamTypeFromCard(OFF));
		newChoices.add(streamTypeFromCard(PASS));
		
		if (mdxEnabled)
		{
			newChoices.add(streamTypeFromCard(MDX));
		}
		return newChoices;
	}


	private void processInputGatewayAvailability (RuntimeMessage message)
	{
		int inputs = message.getIntParameter(IPG4901Constants.GV_ASI_AVAILABLE_INPUTS.name());
		
		for (int i = 0; i < IPG4901Constants.NUMBER_OF_INPUT_GATEWAY; i++)
		{
			// Bit i of the value marks input gateway i; 5 (binary 101) makes gateways 0 and 2
			// available and gateway 1 unavailable.
			gatewaysAvailability.put(i, getBit(inputs, i));
		}
		 // The whole map, holding both halves, is published under availableGateways each time.
		 getStateHandler().set(new RuntimeMessage("availableGateways", gatewaysAvailability));
	}
	
	private void processOutputGatewayAvailability (RuntimeMessage message)
	{
		int outputs = message.getIntParameter(IPG4901Constants.GV_ASI_AVAILABLE_OUTPUTS.name());
		
		for (int i = 0; i < IPG4901Constants.NUMBER_OF_OUTPUT_GATEWAY; i++)
		{
			// Output gateways are stored after the input ones by adding OUT_GATEWAY_MIN_INDEX, so
			// both halves share one map.
			gatewaysAvailability.put(i+IPG4901Constants.OUT_GATEWAY_MIN_INDEX, getBit(outputs, i));
		}
		getStateHandler().set(new RuntimeMessage("availableGateways", gatewaysAvailability));
	}
	

	private boolean getBit(int bytes, int index)
	{
		// Shifts the wanted bit to position 0 and masks it: bytes 6 (binary 110) with index 1
		// gives 1, so true.
		return ((bytes >> index) & 1) == 1;
	}

	private String streamTypeFromCard(String fromCard)
	{
		// Picks the reverse map by the MDX flag; a value missing from the chosen map, such as MDX
		// while the option is off, yields null.
		if (mdxOptionEnabled)
			return streamTypeFromCardWithMdx.get(fromCard);
		else
			return streamTypeFromCardWithoutMdx.get(fromCard);
	}
}
