/*
 * Builds the tab as a grid holding a Video and an Audio group, each row a label and a component
 * bound through the owner to one card key. Values flow two ways: user edits go through send and
 * sendToCard as SET requests on the owner's proxy, and card values come back through the single
 * ProxyValueHandler, which finds the component by key name in components. The updating flag links
 * the two paths: it is raised while the handler writes into a component, so listeners that fire on
 * that write send nothing back.
 */
package com.gv.card.service.features.ipgateway.ui;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.utils.Hideable;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.util.GatewayHiddenPartsEnum;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanel;
import com.miranda.icontrol.panel.MTGenericPanelInterface;
import com.miranda.icontrol.service.MTParameter;
import com.miranda.icontrol.service.MTSliderInfo;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import org.apache.log4j.Logger;

/**
 * One output gateway's tab. It shows and sets the output timing, the extra frame, the audio link
 * offset, syntonize and the alignment mode, and shows the input timing and latency readouts that
 * the service publishes. The two timings take their range from their slider info.
 */
public class GatewayIOPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final Logger log = Logger.getLogger(GatewayIOPanel.class);

	/**
	 * The chosen text itself is sent as the alignment mode; a non-editable JComboBox selects a
	 * card value only if it equals one of these.
	 */
	private static final String[] ALIGNMENT_MODES = { "Group Sync (TR04)", "Separate" };

	private final MTGenericPanelInterface owner;
	/**
	 * One handler for all rows; it tells them apart by key name.
	 */
	private final ProxyValueHandler proxyValueHandler = new ProxyValueHandler();
	/**
	 * Key name to the component that shows it.
	 */
	private final Map<String, JComponent> components = new HashMap<String, JComponent>();
	/**
	 * Kept as a field for setHiddenParts; the video group is never hidden.
	 */
	private final JPanel audioPanel;
	/**
	 * True while a card value is shown, so that the components' listeners send nothing.
	 */
	private boolean updating;

	/**
	 * gatewayIndex picks this tab's slot in each per-gateway key array; for the IpGatewayConstants
	 * arrays it must lie in 0 to 17.
	 */
	public GatewayIOPanel(MTGenericPanelInterface owner, GatewayKeys gatewayKeys, int gatewayIndex) {
		this.owner = owner;
		// The video group fills rows 0 to 3 and the audio group rows 0 to 4 through addRow below.
		setLayout(new MTGridLayout(11, 1));
		JPanel videoPanel = MTGenericPanel.createGroupPane(this, "Video", 4, 2, 0, 0, 5, 1);
		audioPanel = MTGenericPanel.createGroupPane(this, "Audio", 5, 2, 5, 0, 6, 1);

		final Key timingKey = gatewayKeys.getGatewayOutputTiming()[gatewayIndex];
		// No bounds until newInfo applies the card's slider range.
		final JSpinner timing = new JSpinner(new SpinnerNumberModel(0, null, null, 1));
		// A change listener also fires on a programmatic setValue; send drops those while updating
		// is set.
		timing.addChangeListener(e -> send(timingKey, timing.getValue()));
		addRow(videoPanel, 0, "Output Timing (usec)", timingKey, timing);

		final Key extraFrameKey = gatewayKeys.getGatewayOutputExtraFrames()[gatewayIndex];
		final JCheckBox extraFrame = new JCheckBox("+ 1 frame");
		// Sent as 1 or 0 frames, while syntonize below is sent as a Boolean; newVal reads back
		// both forms.
		extraFrame.addActionListener(e -> send(extraFrameKey, extraFrame.isSelected() ? 1 : 0));
		addRow(videoPanel, 1, "Extra Frame", extraFrameKey, extraFrame);
		// Readouts are not editable and have no listener: they only show what the service
		// publishes.
		addRow(videoPanel, 2, "ETH1 Input Timing (usec)", IpGatewayConstants.UI_VIDEO_ETH1_INPUT_TIMING[gatewayIndex], readout());
		addRow(videoPanel, 3, "ETH2 Input Timing (usec)", IpGatewayConstants.UI_VIDEO_ETH2_INPUT_TIMING[gatewayIndex], readout());

		final Key linkOffsetKey = gatewayKeys.getGatewayAudioLinkOffset()[gatewayIndex];
		final JSpinner linkOffset = new JSpinner(new SpinnerNumberModel(0, null, null, 1));
		linkOffset.addChangeListener(e -> send(linkOffsetKey, linkOffset.getValue()));
		addRow(audioPanel, 0, "Link Offset (usec)", linkOffsetKey, linkOffset);

		final Key syntonizeKey = gatewayKeys.getGatewayAudioSyntonize()[gatewayIndex];
		final JCheckBox syntonize = new JCheckBox("Syntonize");
		syntonize.addActionListener(e -> send(syntonizeKey, syntonize.isSelected()));
		addRow(audioPanel, 1, "Syntonize", syntonizeKey, syntonize);

		final Key alignmentKey = gatewayKeys.getGatewayAudioAlignmentMode()[gatewayIndex];
		final JComboBox<String> alignment = new JComboBox<String>(ALIGNMENT_MODES);
		alignment.addActionListener(e -> send(alignmentKey, alignment.getSelectedItem()));
		addRow(audioPanel, 2, "Alignment Mode", alignmentKey, alignment);
		addRow(audioPanel, 3, "ETH1 Latency (usec)", IpGatewayConstants.UI_AUDIO_ETH1_LATENCY[gatewayIndex], readout());
		addRow(audioPanel, 4, "ETH2 Latency (usec)", IpGatewayConstants.UI_AUDIO_ETH2_LATENCY[gatewayIndex], readout());
	}

	/**
	 * Hiding AES_67_STREAM_CONFIG hides the audio controls.
	 */
	public void setHiddenParts(Set<Hideable> hiddenParts) {
		// Each call sets visibility afresh, so a set without AES_67_STREAM_CONFIG shows the audio
		// group again.
		audioPanel.setVisible(!hiddenParts.contains(GatewayHiddenPartsEnum.AES_67_STREAM_CONFIG));
	}

	private static JTextField readout() {
		JTextField field = new JTextField();
		field.setEditable(false);
		return field;
	}

	private void addRow(JPanel group, int row, String label, Key key, JComponent component) {
		group.add(new JLabel(label), new MTGridLayoutConstraint(row, 0, 1, 1));
		group.add(component, new MTGridLayoutConstraint(row, 1, 1, 1));
		// The key name is both the map key and the binding name, which lets the handler find this
		// component.
		components.put(key.name(), component);
		owner.bindItem(new GenericProxyProcessor(key.name(), proxyValueHandler), key.name(), component);
	}

	private void send(Key key, Object value) {
		// Drops the echoes of values the handler is showing.
		if (!updating) {
			sendToCard(owner, key, value);
		}
	}

	/**
	 * A user change, sent to the card as the client's request; the System tab sends its own too.
	 */
	static void sendToCard(MTGenericPanelInterface owner, Key key, Object value) {
		try {
			// A RemoteException is logged and not rethrown; the component keeps the user's value
			// that did not reach the card.
			owner.getProxy().setParameter(key.name(), "SET", value);
		} catch (RemoteException e) {
			log.error("[sendToCard] could not set " + key.name(), e);
		}
	}

	//======================================================================================================================
	// inner classes
	//======================================================================================================================
	private final class ProxyValueHandler implements ProxyProcessorListener {

		@Override
		public void newVal(String key, Object value) {
			// An unknown key gives null, and no branch below matches null, so the value is
			// ignored.
			JComponent component = components.get(key);
			// Raised before the write and cleared in finally, so an exception from a component
			// still leaves the listeners sending.
			updating = true;
			try {
				// SpinnerNumberModel rejects a null or non-Number value with
				// IllegalArgumentException. A checkbox counts an Integer as selected when non-zero
				// and otherwise only Boolean.TRUE; a text field shows a null as the text "null".
				if (component instanceof JSpinner) {
					((JSpinner) component).setValue(value);
				} else if (component instanceof JCheckBox) {
					// The extra frame is a number of frames, syntonize a Boolean.
					((JCheckBox) component).setSelected(value instanceof Integer ? (Integer) value != 0 : Boolean.TRUE.equals(value));
				} else if (component instanceof JComboBox) {
					((JComboBox<?>) component).setSelectedItem(value);
				} else if (component instanceof JTextField) {
					((JTextField) component).setText(String.valueOf(value));
				}
			} finally {
				updating = false;
			}
		}

		@Override
		public void newInfo(String key, Object info) {
			JComponent component = components.get(key);
			// Only spinners take a range, and only when the info wraps an MTSliderInfo; readouts
			// and other components ignore info.
			if (component instanceof JSpinner && info instanceof MTParameter && ((MTParameter) info).getValue() instanceof MTSliderInfo) {
				MTSliderInfo slider = (MTSliderInfo) ((MTParameter) info).getValue();
				SpinnerNumberModel model = (SpinnerNumberModel) ((JSpinner) component).getModel();
				// Changing the bounds can fire the spinner's change listener, which would send the
				// current value back; updating blocks that.
				updating = true;
				model.setMinimum(slider.min);
				model.setMaximum(slider.max);
				updating = false;
			}
		}
	}
}
