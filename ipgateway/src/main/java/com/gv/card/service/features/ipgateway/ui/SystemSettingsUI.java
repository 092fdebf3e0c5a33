/*
 * Builds a Network group holding an operation-mode combo box and an ETH2 checkbox, and keeps them
 * in step with the card in both directions. A user action on either control goes through send() to
 * GatewayIOPanel.sendToCard. Card values come back through owner.bindItem to one shared
 * ProxyValueHandler, which sets the controls. While it does so, the updating flag keeps the
 * listeners from sending the value back.
 */
package com.gv.card.service.features.ipgateway.ui;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanel;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The System tab: the system-wide gateway settings, operation mode (redundancy or aggregation)
 * and ETH2 enable, shown from the card and set on it.
 */
public class SystemSettingsUI extends JPanel {

	private static final long serialVersionUID = 1L;

	private final MTGenericPanelInterface owner;
	private final Key operationModeKey;
	private final Key eth2EnabledKey;
	private final JComboBox<String> operationMode;
	private final JCheckBox eth2Enabled = new JCheckBox("Enabled");
	/**
	 * True while a card value is shown, so that the combo box's listener sends nothing.
	 */
	private boolean updating;

	/**
	 * The combo box items come from GatewayKeys, so the card's text values must equal one of those
	 * two strings to be selected in newVal.
	 */
	public SystemSettingsUI(MTGenericPanelInterface owner, GatewayKeys gatewayKeys) {
		this.owner = owner;
		operationModeKey = gatewayKeys.getNetworkOperationMode();
		// Only the second entry of the per-port enable keys is used, so that array must hold at
		// least two keys.
		eth2EnabledKey = gatewayKeys.getNetworkEthEnabled()[1];
		operationMode = new JComboBox<String>(new String[] { gatewayKeys.getOperationModeRedundancyString(), gatewayKeys.getOperationModeAggregationString() });

		setLayout(new MTGridLayout(11, 1));
		JPanel networkPanel = MTGenericPanel.createGroupPane(this, "Network", 2, 2, 0, 0, 3, 1);
		networkPanel.add(new JLabel("Operation Mode"), new MTGridLayoutConstraint(0, 0, 1, 1));
		networkPanel.add(operationMode, new MTGridLayoutConstraint(0, 1, 1, 1));
		networkPanel.add(new JLabel("ETH2"), new MTGridLayoutConstraint(1, 0, 1, 1));
		networkPanel.add(eth2Enabled, new MTGridLayoutConstraint(1, 1, 1, 1));

		// JComboBox fires this on programmatic setSelectedItem as well as on user picks, which is
		// why send() checks updating.
		operationMode.addActionListener(e -> send(operationModeKey, operationMode.getSelectedItem()));
		// A checkbox's ActionListener runs on user clicks only, not on setSelected, so card
		// updates never reach it.
		eth2Enabled.addActionListener(e -> send(eth2EnabledKey, eth2Enabled.isSelected()));

		ProxyValueHandler proxyValueHandler = new ProxyValueHandler();
		// Both keys share one handler, which tells them apart by key name.
		owner.bindItem(new GenericProxyProcessor(operationModeKey.name(), proxyValueHandler), operationModeKey.name(), operationMode);
		owner.bindItem(new GenericProxyProcessor(eth2EnabledKey.name(), proxyValueHandler), eth2EnabledKey.name(), eth2Enabled);
	}

	/**
	 * The combo box sends its selected item, the String shown. The checkbox sends a Boolean.
	 */
	private void send(Key key, Object value) {
		if (!updating) {
			GatewayIOPanel.sendToCard(owner, key, value);
		}
	}

	//======================================================================================================================
	// inner classes
	//======================================================================================================================
	private final class ProxyValueHandler implements ProxyProcessorListener {

		@Override
		public void newVal(String key, Object value) {
			updating = true;
			if (key.equals(operationModeKey.name())) {
				// A non-editable JComboBox ignores an item that is not in its list, so an unknown
				// value leaves the previous selection.
				operationMode.setSelectedItem(value);
			} else {
				// Only Boolean.TRUE ticks the box. Null or any other value clears it.
				eth2Enabled.setSelected(Boolean.TRUE.equals(value));
			}
			updating = false;
		}

		/**
		 * Key descriptions are not used by this tab.
		 */
		@Override
		public void newInfo(String key, Object info) {
		}
	}
}
