/*
 * Builds the main gateway panel: a status strip with one coloured, read-only label per gateway, a
 * button that opens the gateway configuration dialog, and a tab pane with IN tabs plus a System
 * tab. A single ProxyProcessorImpl receives every bound key. It keeps the per-gateway state map,
 * the availability map and the direction flags, and from them it recolours the status labels and
 * enables or disables IN tabs. The constructor binds the keys, then builds the listener and the
 * components in that order, and finally ties dialog shutdown to the panel losing displayability.
 */
package com.gv.card.service.features.ipgateway.ui;

import com.gv.card.service.features.common.utils.Hideable;
import com.gv.card.service.features.ipgateway.common.GatewayId;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.ui.internal.ColorUtil;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.gv.card.service.features.ipgateway.util.GatewayOutputTabsInfo;
import com.gv.card.service.features.ipgateway.util.GatewayState;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTBeanConstants;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanel;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class GatewayUI extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final Logger log = Logger.getLogger(GatewayUI.class);
	
	private static final String GATEWA_CONFIG_DIALOG_TITLE_PREFIX = "Gateway - Config";

	private Font FONT_TYPE = MTBeanConstants.fnt10;
	
	private GatewayKeys gatewayKeys;
	
	private ActionListener gatewayTableListener;
	private GatewayConfigDialog  gatewayConfigDialog;
	private MTGenericPanelInterface owner;
	
	private JPanel statusPanel;
	private List<JTextField> gatewayStatusLabels = new ArrayList<JTextField>();
	/**
	 * Holds the last enabled flag for each tab position and is read when choosing a replacement
	 * for a disabled selected tab.
	 */
	private Map<Integer,Boolean> ioTabsEnable = new HashMap<Integer, Boolean>();
	private JTabbedPane allTabs;
	
	private final int outputMinIndex;
	private final int outputMaxIndex;
	private final int outputTabCount;
	private final int outputCount;
	private Set<Hideable> hiddenParts;
	/**
	 * Availability by gateway id, replaced as a whole by each non-null availability message.
	 */
	private Map<Integer,Boolean> gatewayAvailability = new HashMap<Integer, Boolean>(18);
	private Map<Integer,GatewayState> gatewaysStates = new HashMap<Integer, GatewayState>(18);
	private String gatewayInputDirectionValue;
	/**
	 * One flag per IN tab position, all starting false. enableIOTab disables a tab while its flag
	 * is false, so a tab can be enabled only after a direction message sets its flag.
	 */
	private boolean[] gatewayOutputDirection = new boolean[9];

	public GatewayUI(MTGenericPanelInterface owner, GatewayKeys gatewayKeys, GatewayOutputTabsInfo gatewayIOTabsInfo, String gatewayInputDirectionValue) {
		this.gatewayKeys = gatewayKeys;
		this.owner = owner;
		this.gatewayInputDirectionValue = gatewayInputDirectionValue;
		outputMinIndex = gatewayIOTabsInfo.getOutputMinIndex();
		outputMaxIndex = gatewayIOTabsInfo.getOutputMaxIndex();
		outputTabCount = gatewayIOTabsInfo.getNumberOfOutputs();
		outputCount = gatewayIOTabsInfo.getNumberOfOutputs();
		
		// initListeners must run before initComponents, which hands gatewayTableListener to the
		// button; if the order were swapped, the button would get a null listener and do nothing.
		createProxyListener();
		initListeners();
		initComponents();
		addShutdown();
	}
	
	/**
	 * Needs initComponents to have run, since it walks allTabs. Every IN tab and the config dialog
	 * get the same set.
	 */
	public void setHiddenParts(Set<Hideable> hiddenParts){
		this.hiddenParts = hiddenParts;
		updateUIWithHiddenParts();
	}
	
	public void setAllDataArrived(boolean next){
		gatewayConfigDialog.allDataArrived(next);
	}
	
	private int slotNumber = -1;
	
	public void setSlotNumber(final int slotNumber){
		this.slotNumber = slotNumber;
	}
	
	/**
	 * The tab position is the index minus outputMinIndex, as in getIOPanel. The cast holds only
	 * for the IN tabs, not for the System tab added after them.
	 */
	private void updateUIWithHiddenParts(){

			for (int i=outputMinIndex ; i <= outputMaxIndex; i++) {
				GatewayIOPanel ioTab = (GatewayIOPanel) allTabs.getComponentAt(i - outputMinIndex);
				ioTab.setHiddenParts(hiddenParts);
			}
			gatewayConfigDialog.setHiddenParts(hiddenParts);
	}
	
	private void initComponents()
	{
		setLayout(new MTGridLayout(20,14));
		
		JPanel statusBorderedPanel = MTGenericPanel.createGroupPane(this, "Gateway Status", 1, 1, 0, 0, 4, 14);
		statusBorderedPanel.add(getStatusPanel(), new MTGridLayoutConstraint(0,0,1,1));
		
		gatewayConfigDialog = new GatewayConfigDialog(owner, GATEWA_CONFIG_DIALOG_TITLE_PREFIX, gatewayKeys);

		JButton gatewayTableButton = new JButton("Gateway Table");
		gatewayTableButton.addActionListener(gatewayTableListener);
		add(gatewayTableButton, new MTGridLayoutConstraint(4,11,1,3));

		//tabs
		add(getIOPanel(), new MTGridLayoutConstraint(5, 0, 15, 14));
	}

	private JPanel thePanel;
	
	private void addShutdown(){
		thePanel = this;
		
		addHierarchyListener(new HierarchyListener() {
			
			@Override
			public void hierarchyChanged(HierarchyEvent e) {
					// Acts only when displayability changed and the panel is now not displayable,
					// for example after it is removed from a shown window; the config dialog is
					// then shut down.
					if((e.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED)!=0 && !thePanel.isDisplayable()){
						gatewayConfigDialog.performShutdown();
					}
			}
		});
		
	}
	
	private String title;
	/**
	 * The slot text is built once, on the first call after a slot is set, and then reused. With
	 * slot 3 the title is "Gateway - Config [ slot: 3 ]", and a later setSlotNumber with another
	 * slot keeps that cached title.
	 */
	private String getGatewayDialogTitle(){
		if(slotNumber != -1){
			if(title==null){
				title = GATEWA_CONFIG_DIALOG_TITLE_PREFIX;
				title += String.format(" [ slot: %d ]", slotNumber);
			}
			return title;
		} else {
			return GATEWA_CONFIG_DIALOG_TITLE_PREFIX;
		}
	}
	
	private void initListeners(){
		gatewayTableListener = new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				gatewayConfigDialog.setTitle(getGatewayDialogTitle());
				gatewayConfigDialog.pack();
				gatewayConfigDialog.setVisible(true);
				gatewayConfigDialog.requestFocus();
				gatewayConfigDialog.toFront();
				gatewayConfigDialog.repaint();
			}
		};
	}
	
	private void createProxyListener()
	{
		ProxyProcessorImpl proxyProcessor = new ProxyProcessorImpl();
		// One shared processor handles all keys. Status keys are bound for every entry of
		// getGatewayStatus, and direction keys only for the indexes outputMinIndex to
		// outputMinIndex + outputTabCount - 1.
		for (int i=0;i < gatewayKeys.getGatewayStatus().length;i++) {
			GenericProxyProcessor pp = new GenericProxyProcessor(gatewayKeys.getGatewayStatus()[i].name(),proxyProcessor);
			owner.bindItem(pp, gatewayKeys.getGatewayStatus()[i].name(), null, false);
		}
		for (int i=0;i < outputTabCount;i++) {
			GenericProxyProcessor pp = new GenericProxyProcessor(gatewayKeys.getGatewayDirection()[i+outputMinIndex].name(),proxyProcessor);
			owner.bindItem(pp, gatewayKeys.getGatewayDirection()[i+outputMinIndex].name(), null, false);
		}
		
		GenericProxyProcessor pp = new GenericProxyProcessor(gatewayKeys.getAvailableGateways(), proxyProcessor);
        owner.bindItem(pp, gatewayKeys.getAvailableGateways(), null);
	}
	
	private class ProxyProcessorImpl implements ProxyProcessorListener {

		@Override
		public void newVal(String key, Object newValue) {
			if (key == null)
				return;

			// There is no return after this branch, so the key is also compared with the status
			// and direction names and, if neither matches, logged as unknown.
			if (key.equals(gatewayKeys.getAvailableGateways()))
			{
				try
				{
					// This generic cast does not check the map's key or value types, so only a
					// non-Map value ends up in the catch. A null value keeps the last map.
					if(newValue != null)
					{
						gatewayAvailability = (Map<Integer, Boolean>)newValue;
						updateIoTabsVisibility();
						handleStatusColor();
					} else
					{
						log.error("[newVal] content of message \"" + gatewayKeys.getAvailableGateways() + "\" is null");
					}
				} catch(ClassCastException e)
				{
					log.error("[newVal] content of message \"" + gatewayKeys.getAvailableGateways() + "\" does not match expected class type HashMap<Integer, Boolean>", e);
				}
			}
			// Position i in the status key array is used as the gateway id for gatewaysStates and
			// for the label colours.
			for (int i=0;i < gatewayKeys.getGatewayStatus().length;i++) {
				if (gatewayKeys.getGatewayStatus()[i].name().equals(key)) {
					gatewaysStates.put(i, GatewayState.toEnum((String)newValue));
					handleStatusColor();
					return; //found
				}
			}
			for (int i=0;i < outputTabCount;i++) {
				if (gatewayKeys.getGatewayDirection()[i+outputMinIndex].name().equals(key)) {
					// A direction equal to gatewayInputDirectionValue disables the tab. Any other
					// value, including null, allows it, subject to the availability check in
					// enableIOTab.
					boolean enable = !gatewayInputDirectionValue.equals(newValue);
					gatewayOutputDirection[i] = enable;
					enableIOTab(i,enable);
					return; //found
				}
			}
			log.info("[newVal] Unknown key= " + key);
		}

		public void newInfo(String key, Object val){
		}
	}
	
	private JPanel getStatusPanel() {
		// Four rows of 5, 4, 5 and 4 labels cover gateway ids 0 to 17 in order, so a label's list
		// position equals its id. Each row takes 4 of the 21 grid rows with a blank row before it.
		// If getGatewayStatus is null, no labels are created.
		statusPanel = new JPanel();
		statusPanel.setLayout(new MTGridLayout(21, 1));
		if(gatewayKeys.getGatewayStatus() != null) {
			statusPanel.add(getStatusRow(0,5),new MTGridLayoutConstraint(1, 0, 4, 1));
			statusPanel.add(getStatusRow(5,4),new MTGridLayoutConstraint(6, 0, 4, 1));
			statusPanel.add(getStatusRow(9,5),new MTGridLayoutConstraint(11, 0, 4, 1));
			statusPanel.add(getStatusRow(14,4),new MTGridLayoutConstraint(16, 0, 4, 1));
		}
		return statusPanel;
	}

	private JPanel getStatusRow(final int startIndex,final int columns) {
		JPanel row = new JPanel();
		row.setLayout(new MTGridLayout(1, 41));
		
		
		// Each label spans 7 of the 41 columns and the next one starts 8 later, which leaves a
		// one-column gap. For 5 labels the starts are 1, 9, 17, 25 and 33, the last ending at
		// column 39. Every gateway starts as INACTIVE until a status message arrives.
		int colPosition = 1;
		int i = startIndex;
		while(i < startIndex + columns) {
			JTextField textField = new JTextField();
			textField.setOpaque(true);
			textField.setBorder(BorderFactory.createEmptyBorder());
			textField.setHorizontalAlignment(JTextField.CENTER);
			textField.setFont(textField.getFont().deriveFont(Font.BOLD));
			textField.setEditable(false);
			gatewayStatusLabels.add(textField);
			textField.setText(GatewayId.getLabelForId(i));
			textField.setToolTipText(GatewayId.getTooltipForId(i));
			
			row.add(textField, new MTGridLayoutConstraint(0,colPosition,1,7));
			gatewaysStates.put(i, GatewayState.INACTIVE);
			i++;
			colPosition +=8;
		}

		return row;
	}
	
	private JPanel getIOPanel() {

		JPanel ioPanel = new JPanel();
		ioPanel.setLayout(new MTGridLayout(1,1));

		allTabs = new JTabbedPane();
		allTabs.setFont(FONT_TYPE);
		
		final String IN = "IN ";
		for (int i=outputMinIndex ; i <= outputMaxIndex; i++) {
			GatewayIOPanel ioTab = new GatewayIOPanel(owner, gatewayKeys, i);
			// Titles subtract 8 from the index, so index 9 is shown as "IN 1".
			allTabs.addTab(IN + (i-8), ioTab);
		}
		
		// ioTabsEnable starts true for positions 0 to outputTabCount - 1; the System tab gets no
		// entry.
		for(int i=0;i<outputTabCount;i++){
			ioTabsEnable.put(i, true);
		}
		
		allTabs.addTab("System",new SystemSettingsUI(owner, gatewayKeys));
		ioPanel.add(allTabs, new MTGridLayoutConstraint(0,0,1,1));

		return ioPanel;
	}
	
	private void updateIoTabsVisibility() {
		// Covers the outputTabCount tabs. Ids with no entry in the availability map leave their tab
		// unchanged.
		for(int i=0;i<outputTabCount;i++) {
			// Availability is keyed by gateway id, so tab position i looks up i + outputMinIndex.
			int index = i + outputMinIndex;
			Boolean gatewayActive = gatewayAvailability.get(index);
			if(gatewayActive != null){
				enableIOTab(i,gatewayActive);	
			}
		}
		revalidate();
		repaint();
	}
	
	private void enableIOTab(int index,boolean enabled) {
		// A tab ends up enabled only if it is asked to be, is not marked unavailable (a missing
		// entry counts as available), and has its direction flag set.
		if (gatewayAvailability!=null && gatewayAvailability.get(index + outputMinIndex) != null && !gatewayAvailability.get(index + outputMinIndex)) {
			enabled= false;
		} 
		if (!gatewayOutputDirection[index])
		{
			enabled = false;
		}
		
		allTabs.setEnabledAt(index, enabled);
		ioTabsEnable.put(index,enabled);
		if (!enabled) {
			if (allTabs.getSelectedIndex() == index) {
				// If the disabled tab was selected, the selection moves to the next position when
				// that one is known to be enabled, and otherwise to position outputTabCount. With
				// outputTabCount 9, disabling the selected tab 3 tries 4 and falls back to 9 if 4
				// is disabled or unknown; disabling tab 8 goes straight to 9.
				int newIndex =(index < outputTabCount-1)?index+1:outputTabCount;
				if(ioTabsEnable.get(newIndex) == null){
				 newIndex=outputTabCount;
				} else {
					if (!ioTabsEnable.get(newIndex)) {
						newIndex=outputTabCount;
					}
				}
				allTabs.setSelectedIndex(newIndex);
			}
		}
	}
	
	private void handleStatusColor(){
		for (int i=0;i < IpGatewayConstants.NUMBER_OF_GATEWAYS;i++) {
			// gatewayStatusLabels.get throws IndexOutOfBoundsException for an i past the created
			// labels, so one label must exist for every id below NUMBER_OF_GATEWAYS.
			if(gatewayStatusLabels.get(i) != null){
				GatewayState gatewayState = gatewaysStates.get(i);
				if(gatewayState !=null){
					gatewayStatusLabels.get(i).setBackground(getStateColor(gatewayState));
				}
				// Here availability is looked up by the gateway id itself. A false entry overrides
				// the state colour with the INACTIVE colour.
				Boolean gatewayActive = gatewayAvailability.get(i);
				if(gatewayActive != null && !gatewayActive){
					gatewayStatusLabels.get(i).setBackground(getStateColor(GatewayState.INACTIVE));
				}
			}
		}
	}
	
	private Color getStateColor(GatewayState state){
		if(state == null){
			return null;
		}
		// Only OK and ERROR have their own colours; every other state maps to the INACTIVE colour.
		switch (state) {
		case OK:
			return ColorUtil.OK;
		case ERROR:
			return ColorUtil.ERROR;
		default:
			return ColorUtil.INACTIVE;
		}
	}
}
