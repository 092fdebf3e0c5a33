/*
 * Builds the IP gateway configuration editor: a top bar with a bold red last-command status label
 * and Apply and Cancel buttons, a row of column headers, and one GatewayEntry per gateway, each
 * made of typed GatewayCell columns bound to that gateway's card keys. Changes in any entry fire a
 * property change to gatewayListener, which enables both buttons while at least one entry reports
 * itself edited. Apply and Cancel run save or cancel, which save or restore only the edited
 * entries. The last command status reaches handleCardMessage through the binding made in
 * registerInterests, and setInitFinished hands the all-data-arrived signal to every Ethernet-port
 * cell.
 */
package com.gv.card.service.features.ipgateway.ui;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.utils.Hideable;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayBaseUI;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayCell;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayEntry;
import com.gv.card.service.features.ipgateway.util.GatewayHiddenPartsEnum;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * UserInterface that displays the Config Information on the IP Gateway
 */

public class GatewayConfigUI extends GatewayBaseUI {

	private static final long serialVersionUID = 1L;

	private static final Logger log = Logger.getLogger(GatewayConfigUI.class);
	
	/**
	 * Its name is both the item bound in registerInterests and the key matched in
	 * handleCardMessage.
	 */
	private final Key LAST_COMMAND_STATUS;
	
	private ActionListener applyListener;
	private ActionListener cancelListener;
	private PropertyChangeListener gatewayListener;

	private JButton applyButton;
	private JButton cancelButton;
	private JLabel lastCommandStatusLabel;
	
	private ProxyValueHandler proxyValueHandler = new ProxyValueHandler();
	
	public GatewayConfigUI(MTGenericPanelInterface owner, GatewayKeys gatewayKeys) {
		super(owner, gatewayKeys.getRearType());
		
		LAST_COMMAND_STATUS = gatewayKeys.getSystemLastCommandStatus();
		availableGatewayKey = gatewayKeys.getAvailableGateways();
		// Must run before the buttons and cells are built, because they register applyListener and
		// cancelListener when created and would otherwise receive null.
		initListeners();
		registerInterests();
		
		// Constraints read as row, column, height and width: the top bar takes rows 0-1, the
		// headers rows 2-3 and the entry panel rows 4-57, so 4 + 54 fills the 58 rows.
		setLayout(new MTGridLayout(58, 245));
		
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new MTGridLayout(20, 245));
		add(topPanel, new MTGridLayoutConstraint(0, 0, 2, 245));
		
		lastCommandStatusLabel = new JLabel();
		lastCommandStatusLabel.setFont(lastCommandStatusLabel.getFont().deriveFont(Font.BOLD));
		lastCommandStatusLabel.setForeground(Color.RED);
		lastCommandStatusLabel.setBorder(BorderFactory.createEmptyBorder());
		// Label spans columns 0-84, Apply 86-120 and Cancel 125-159 on the top bar's 245-column
		// grid.
		topPanel.add(lastCommandStatusLabel, new MTGridLayoutConstraint(1, 0, 16, 85));
				
		applyButton = new JButton("Apply");
		applyButton.setEnabled(false);
		applyButton.addActionListener(applyListener);
		topPanel.add(applyButton, new MTGridLayoutConstraint(2, 86, 16, 35));

		cancelButton = new JButton("Cancel");
		cancelButton.setEnabled(false);
		cancelButton.addActionListener(cancelListener);
		topPanel.add(cancelButton, new MTGridLayoutConstraint(2, 125, 16, 35));
		
		// add the list of gateways
		add(entryPanel, new MTGridLayoutConstraint(4, 0, 54, 245));
		for (int i = 0; i < IpGatewayConstants.NUMBER_OF_GATEWAYS; i++) {
			// Insertion order is the header column order; the widths 50+15+30+35+20+35+35+15+10
			// add up to the grid's 245 columns.
			LinkedHashMap<GatewayCell.CellType, GatewayCell> cells = new LinkedHashMap<GatewayCell.CellType, GatewayCell>();
						
			GatewayCell name = new GatewayCell(owner, GatewayCell.CellType.NAME, 
										new Key[]{null, gatewayKeys.getGatewayName()[i]}, 50);
			// Name, stream address, stream port, IGMP address and format cells also get
			// applyListener for key events, so a key action in them can run save directly.
			name.setActionListenerOnKeyEvents(applyListener);
			cells.put(GatewayCell.CellType.NAME, name);
			
			GatewayCell direction = new GatewayCell(owner, GatewayCell.CellType.DIRECTION, 
										new Key[]{gatewayKeys.getGatewayDirection()[i]}, 15, false);
			cells.put(GatewayCell.CellType.DIRECTION, direction);
			
			cells.put(GatewayCell.CellType.VIDEO_FORMAT, 
						new GatewayCell(owner, GatewayCell.CellType.VIDEO_FORMAT, 
										new Key[]{gatewayKeys.getGatewayVideoFormat()[i]}, 30));
			
			// Multi-key cells take video main, video redundancy, audio main, audio redundancy in
			// that order; ENABLE takes video then audio.
			GatewayCell streamAddress = new GatewayCell(owner, GatewayCell.CellType.STREAM_ADDRESS, 
										new Key[]{gatewayKeys.getGatewayIpAddress()[i],
										gatewayKeys.getGatewayIpAddressRedundancy()[i],
										gatewayKeys.getGatewayAudioIpAddress()[i],
										gatewayKeys.getGatewayAudioIpAddressRedundancy()[i]}, 35);
			streamAddress.setActionListenerOnKeyEvents(applyListener);
			cells.put(GatewayCell.CellType.STREAM_ADDRESS, streamAddress);
			
			GatewayCell streamPort = new GatewayCell(owner, GatewayCell.CellType.STREAM_PORT, 
										new Key[]{gatewayKeys.getGatewayIpPort()[i],
										gatewayKeys.getGatewayIpPortRedundancy()[i],
										gatewayKeys.getGatewayAudioIpPort()[i],
										gatewayKeys.getGatewayAudioIpPortRedundancy()[i]}, 20);
			streamPort.setActionListenerOnKeyEvents(applyListener);
			cells.put(GatewayCell.CellType.STREAM_PORT,	streamPort);
			
			GatewayCell igmpAddress = new GatewayCell(owner, GatewayCell.CellType.IGMP_ADDRESS,
										new Key[]{gatewayKeys.getGatewayIgmpAddress()[i],
										gatewayKeys.getGatewayIgmpRedundancyAddress()[i],
										gatewayKeys.getGatewayAudioIgmpAddress()[i],
										gatewayKeys.getGatewayAudioIgmpRedundancyAddress()[i]}, 35);
			igmpAddress.setActionListenerOnKeyEvents(applyListener);
			cells.put(GatewayCell.CellType.IGMP_ADDRESS, igmpAddress);
			
			GatewayCell format = new GatewayCell(owner, GatewayCell.CellType.FORMAT, 
										new Key[]{gatewayKeys.getGatewayVideoTransportMode()[i], gatewayKeys.getGatewayAudioProfile()[i]}, 35);
			format.setActionListenerOnKeyEvents(applyListener);
			cells.put(GatewayCell.CellType.FORMAT, format);
			
			cells.put(GatewayCell.CellType.ETH_PORT,
					new GatewayCell(owner, GatewayCell.CellType.ETH_PORT,
							new Key[]{gatewayKeys.getGatewayEthInterface()[i], 
										gatewayKeys.getGatewayEthInterfaceRedundancy()[i],
										gatewayKeys.getGatewayAudioEthInterface()[i],
										gatewayKeys.getGatewayAudioEthInterfaceRedundancy()[i]}, 15, false));

			cells.put(GatewayCell.CellType.ENABLE, 
					new GatewayCell(owner, GatewayCell.CellType.ENABLE,
							new Key[]{gatewayKeys.getGatewayEnable()[i],
							gatewayKeys.getGatewayAudioEnable()[i]}, 10));
			
			entries[i] = new GatewayEntry(owner, gatewayKeys.getNetworkOperationMode(), gatewayKeys.getGatewaySdiStatus()[i],
					gatewayKeys.getGatewayIpAddressStatus()[i], gatewayKeys.getGatewayIpRedundancyStatus()[i], 
					gatewayKeys.getGatewayAudioEth1IpStatus()[i], gatewayKeys.getGatewayAudioEth2IpStatus()[i],
					cells);
			
			Key streamTypeKey = null;
			// Gateways at indices 0-8 use input stream type keys and the rest use output ones
			// offset by nine, e.g. i = 10 reads getOutputStreamType()[1].
			if (i < 9) {
				streamTypeKey = gatewayKeys.getInputStreamType()[i];
			} else {
				streamTypeKey = gatewayKeys.getOutputStreamType()[i - 9];
			}
			entries[i].setStreamTypeKey(streamTypeKey);
			// Message numbers gateways from 1, so i = 0 gives "Gateway 1: ...".
			entries[i].setAvailableGateway(true, "Gateway " + (i + 1) + ": "
					+ "Not available in redundancy mode or when ETH2 is disabled");
			entries[i].setStreamTypeOffvalue(gatewayKeys.getOffStreamTypeValue());
			// Index 1 is the second Ethernet-enabled key, matching the ETH2 named in the
			// availability message.
			entries[i].setNetworkEth2EnabledKey(gatewayKeys
					.getNetworkEthEnabled()[1]);
			entries[i]
					.setOperationModeRedundancyString(gatewayKeys
							.getOperationModeRedundancyString());
			entries[i]
					.setOperationModeAggregationString(gatewayKeys
							.getOperationModeAggregationString());
			
			// Registered after the entry is fully configured, so every later change to it
			// re-evaluates the button state.
			entries[i].addPropertyChangeListener(gatewayListener);
			
			// for the title
			if (i == 0) {
				// Headers come only from gateway 0's cells, as every gateway uses the same cell
				// types and widths; colPos accumulates each width so the headers sit over their
				// columns.
				int colPos = 0;
				GatewayCell c;
				for (Iterator<GatewayCell> it = cells.values().iterator(); it.hasNext();) {
					c = it.next();
					add(c.getHeaderLabel(), new MTGridLayoutConstraint(2, colPos, 2, c.getCellWidth()));
					colPos += c.getCellWidth();
				}
			}
		}
	}
	
	public void setHiddenParts(Set<Hideable> hiddenPartNames) {
		// Only AES_67_STREAM_CONFIG has an effect; any other hideable part is ignored.
		for(Hideable partName: hiddenPartNames) {
			if (partName.equals(GatewayHiddenPartsEnum.AES_67_STREAM_CONFIG)) {	
				for(int i = 0; i < IpGatewayConstants.NUMBER_OF_GATEWAYS; i++) {
					// Disables audio streams on the six multi-key cells of every gateway; name,
					// direction and video format cells keep no audio keys and are untouched.
					entries[i].getCell(GatewayCell.CellType.STREAM_ADDRESS).disableAudioStreams();
					entries[i].getCell(GatewayCell.CellType.STREAM_PORT).disableAudioStreams();
					entries[i].getCell(GatewayCell.CellType.IGMP_ADDRESS).disableAudioStreams();
					entries[i].getCell(GatewayCell.CellType.FORMAT).disableAudioStreams();
					entries[i].getCell(GatewayCell.CellType.ETH_PORT).disableAudioStreams();
					entries[i].getCell(GatewayCell.CellType.ENABLE).disableAudioStreams();
				}
				// Returns after the first match, so a second occurrence in the set does no repeat
				// work.
				return;	
			}
		}
	}
	
	public void setInitFinished(boolean finished) {
		//the eth interface cell is responisble to do the binding.
		//after having bound them, it shall force a bidning evetnt to be fired.
		for (int i = 0; i < IpGatewayConstants.NUMBER_OF_GATEWAYS; i++) {
			// The flag is passed unchanged to each Ethernet-port cell.
			entries[i].getCell(GatewayCell.CellType.ETH_PORT).setInitFinished(finished);	
		}
	}
	
	/*
	 * Save the changes to the cards.
	 */
	void save() {
		// iterate over all the entries and save if necessary
		for (int i = 0; i < IpGatewayConstants.NUMBER_OF_GATEWAYS; i++) {
			// A RemoteException on one gateway is logged with its index and the loop goes on to
			// save the remaining gateways.
			if (entries[i].isEdited()) {
				try {
					entries[i].save();
				} catch (RemoteException e1) {
					log.error(String.format("Error saving Gateway[%d] config", i), e1);
				}
			}
		}
	}

	void cancel() {
		// iterate over all the entries and restore if necessary
		for (int i = 0; i < IpGatewayConstants.NUMBER_OF_GATEWAYS; i++) {
			if (entries[i].isEdited()) {
				// Unedited entries are skipped, so cancelling with no changes does nothing.
				entries[i].restore();
			}
		}
	}
	
	boolean hasUnsavedChanges() {
		// Reflects the state gatewayListener set after the last property change from an entry, not
		// a fresh scan of the entries.
		return applyButton.isEnabled();
	}
	
	private void initListeners() {
		// Shared by the Apply button and the key events of the editable cells, so both paths run
		// the same save.
		applyListener = new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
				save();
            }
		};
		
		cancelListener = new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
				cancel();
            }
		};		
		
		gatewayListener = new PropertyChangeListener () {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// check the gateways 
				for (GatewayEntry entry : entries) {
					if (entry.isEdited()) {
						applyButton.setEnabled(true);
						cancelButton.setEnabled(true);
						return;
					}
				}
				// Reached only when no entry is edited, which disables Apply and Cancel again.
				applyButton.setEnabled(false);
				cancelButton.setEnabled(false);
			}
		};
	}
	
	@Override
	protected void registerInterests() {
		super.registerInterests();
		// Base interests are registered first, then the status key is bound by name through
		// proxyValueHandler.
		owner.bindItem(new GenericProxyProcessor(LAST_COMMAND_STATUS.name(),proxyValueHandler), LAST_COMMAND_STATUS.name(), null);
	}

	
	@Override
	protected void handleCardMessage(String key, Object value) {
		if (key.equals(LAST_COMMAND_STATUS.name())) {

			if (log.isInfoEnabled()) {
				log.info("Last command status: " + value.toString());
			}
			// "No error" clears the label by setting null text; any other status text is shown in
			// the bold red label.
			lastCommandStatusLabel.setText("No error".equals(value.toString()) ? null : value.toString());
		}
	}
}
