package com.gv.card.service.features.ipgateway.ui.internal;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.utils.DirectionWithIcon;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.log4j.Logger;

/**
 * One cell of a gateway row: one component per key, stacked top to bottom. Each component shows
 * the card's value of its key and keeps the user's edit until it is saved or restored; a null key
 * gives a plain label (the gateway id of the NAME cell). An ENABLE or TEST cell sends its checkbox
 * to the card at once.
 */
public class GatewayCell extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final Logger log = Logger.getLogger(GatewayCell.class);

	public enum CellType {
		NAME("Name"), DIRECTION("Direction"), VIDEO_FORMAT("Video Format"), STREAM_ADDRESS("Stream Address"),
		STREAM_PORT("Port"), IGMP_ADDRESS("IGMP Source Address"), FORMAT("Format"), ETH_PORT("ETH Port"),
		ENABLE("Enable"), TEST("Test Pattern"), ACTIVE_STREAMS("Active Streams");

		private final String header;

		CellType(String header) {
			this.header = header;
		}
	}

	private final MTGenericPanelInterface owner;
	private final CellType cellType;
	private final Key[] keys;
	private final int cellWidth;
	private boolean editable;
	private boolean bound;
	/**
	 * True while a value is put in a component by the program, so that it counts as no edit.
	 */
	private boolean updating;

	/**
	 * One component per key, same index.
	 */
	JComponent[] cellComponents;
	private final Object[] values;		// the card's values
	private final boolean[] edited;
	private final boolean[] displayed;

	public GatewayCell(MTGenericPanelInterface owner, CellType cellType, Key[] keys, int cellWidth) {
		this(owner, cellType, keys, cellWidth, true);
	}

	/**
	 * The ETH_PORT cell binds its keys only once setInitFinished(true) is called; the others bind
	 * here.
	 */
	public GatewayCell(MTGenericPanelInterface owner, CellType cellType, Key[] keys, int cellWidth, boolean editable) {
		this.owner = owner;
		this.cellType = cellType;
		this.keys = keys;
		this.cellWidth = cellWidth;
		cellComponents = new JComponent[keys.length];
		values = new Object[keys.length];
		edited = new boolean[keys.length];
		displayed = new boolean[keys.length];
		Arrays.fill(displayed, true);
		for (int i = 0; i < keys.length; i++) {
			cellComponents[i] = createComponent(i);
		}
		setEditable(editable);
		if (cellType != CellType.ETH_PORT) {
			bindKeys();
		}
		display();
	}

	private JComponent createComponent(final int index) {
		if (keys[index] == null) {
			return new JLabel();
		}
		switch (cellType) {
		case DIRECTION:
			// Its edits are tracked by the GatewayEntry that holds the cell.
			return new JComboBox<DirectionWithIcon>(DirectionWithIcon.values());
		case ENABLE:
		case TEST:
			final JCheckBox checkBox = new JCheckBox();
			checkBox.addActionListener(e -> sendToCard(index, checkBox.isSelected()));
			return checkBox;
		default:
			final JTextField field = new JTextField();
			// Lets the row's SDI status colour (the cell's background) show through.
			field.setOpaque(cellType != CellType.VIDEO_FORMAT);
			field.getDocument().addDocumentListener(new DocumentListener() {
				@Override
				public void insertUpdate(DocumentEvent e) {
					textChanged(index, field);
				}

				@Override
				public void removeUpdate(DocumentEvent e) {
					textChanged(index, field);
				}

				@Override
				public void changedUpdate(DocumentEvent e) {
					textChanged(index, field);
				}
			});
			return field;
		}
	}

	private void textChanged(int index, JTextField field) {
		if (!updating) {
			setEdited(index, !field.getText().equals(toText(values[index])));
		}
	}

	private void bindKeys() {
		bound = true;
		ProxyValueHandler handler = new ProxyValueHandler();
		for (int i = 0; i < keys.length; i++) {
			if (keys[i] != null) {
				owner.bindItem(new GenericProxyProcessor(keys[i].name(), handler), keys[i].name(), cellComponents[i]);
			}
		}
	}

	private void sendToCard(int index, Object value) {
		try {
			owner.getProxy().setParameter(keys[index].name(), "SET", value);
		} catch (RemoteException e) {
			log.error("[sendToCard] could not set " + keys[index].name(), e);
		}
	}

	/**
	 * IP addresses (lists of bytes) read as dotted octets 0-255, null as empty text.
	 */
	static String toText(Object value) {
		if (value instanceof List) {
			return ((List<?>) value).stream().map(b -> String.valueOf(Byte.toUnsignedInt((Byte) b))).collect(Collectors.joining("."));
		}
		return value == null ? "" : value.toString();
	}

	private static List<Byte> toAddress(String text) {
		String[] octets = text.split("\\.");
		if (octets.length != 4) {
			throw new IllegalArgumentException("not an IP address: " + text);
		}
		List<Byte> address = new ArrayList<Byte>();
		for (String octet : octets) {
			int value = Integer.parseInt(octet.trim());
			if (value < 0 || value > 255) {
				throw new IllegalArgumentException("octet out of range: " + text);
			}
			address.add((byte) value);
		}
		return address;
	}

	public CellType getCellType() {
		return cellType;
	}

	public int getCellWidth() {
		return cellWidth;
	}

	public JComponent getHeaderLabel() {
		return new JLabel(cellType.header, JLabel.CENTER);
	}

	public JComponent[] getCellComponents() {
		return cellComponents;
	}

	/**
	 * Null past the last component.
	 */
	public JComponent getCellComponent(int index) {
		return index < cellComponents.length ? cellComponents[index] : null;
	}

	/**
	 * The card's value of the index-th key; null past the last key or before it arrived.
	 */
	public Object getValue(int index) {
		return index < values.length ? values[index] : null;
	}

	/**
	 * Puts a value in the component as the program does, which is no edit. A direction may be a
	 * DirectionWithIcon or the card's text.
	 */
	public void setComponentValue(int index, Object value) {
		JComponent component = getCellComponent(index);
		updating = true;
		try {
			if (component instanceof JComboBox) {
				DirectionWithIcon direction = value instanceof DirectionWithIcon ? (DirectionWithIcon) value : DirectionWithIcon.toEnum(toText(value));
				if (direction != null) {
					((JComboBox<?>) component).setSelectedItem(direction);
				}
			} else if (component instanceof JCheckBox) {
				((JCheckBox) component).setSelected(Boolean.TRUE.equals(value));
			} else if (component instanceof JTextField) {
				((JTextField) component).setText(toText(value));
			} else if (component instanceof JLabel) {
				((JLabel) component).setText(toText(value));
			}
		} finally {
			updating = false;
		}
	}

	/**
	 * Shows the card's value; a disabled IGMP field (direction SDI to IP) shows "-" as its
	 * GatewayEntry does.
	 */
	private void showCardValue(int index) {
		boolean igmpOff = cellType == CellType.IGMP_ADDRESS && !cellComponents[index].isEnabled();
		setComponentValue(index, igmpOff ? "-" : values[index]);
		setEdited(index, false);
	}

	public boolean isEdited() {
		for (boolean e : edited) {
			if (e) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Fires "isEdited" when the cell's combined flag flips.
	 */
	public void setEdited(int index, boolean isEdited) {
		boolean oldValue = isEdited();
		edited[index] = isEdited;
		firePropertyChange("isEdited", oldValue, isEdited());
	}

	/**
	 * Key name to new value of each edited component: IP addresses as a list of 4 bytes, ports as
	 * Integer, checkboxes as Boolean, the rest as String. A text that does not parse is left out.
	 */
	public Map<String, Object> getDataToSave() {
		Map<String, Object> data = new HashMap<String, Object>();
		for (int i = 0; i < keys.length; i++) {
			if (keys[i] != null && edited[i]) {
				try {
					data.put(keys[i].name(), getComponentData(i));
				} catch (IllegalArgumentException e) {
					log.error("[getDataToSave] " + keys[i].name() + ": " + e.getMessage());
				}
			}
		}
		return data;
	}

	private Object getComponentData(int index) {
		JComponent component = cellComponents[index];
		if (component instanceof JCheckBox) {
			return ((JCheckBox) component).isSelected();
		}
		if (component instanceof JComboBox) {
			return String.valueOf(((JComboBox<?>) component).getSelectedItem());
		}
		String text = ((JTextField) component).getText().trim();
		switch (cellType) {
		case STREAM_ADDRESS:
		case IGMP_ADDRESS:
			return toAddress(text);
		case STREAM_PORT:
			return Integer.valueOf(text);
		default:
			return text;
		}
	}

	/**
	 * Puts the card's values back in the edited components.
	 */
	public void restore() {
		for (int i = 0; i < keys.length; i++) {
			if (edited[i]) {
				showCardValue(i);
			}
		}
	}

	public void setDisplayed(int index, boolean display) {
		if (index < displayed.length) {
			displayed[index] = display;
		}
	}

	/**
	 * Lays out the displayed components one under the other.
	 */
	public void display() {
		removeAll();
		int rows = 0;
		for (boolean d : displayed) {
			rows += d ? 1 : 0;
		}
		setLayout(new MTGridLayout(Math.max(rows, 1), 1));
		int row = 0;
		for (int i = 0; i < cellComponents.length; i++) {
			cellComponents[i].setVisible(displayed[i]);
			if (displayed[i]) {
				add(cellComponents[i], new MTGridLayoutConstraint(row++, 0, 1, 1));
			}
		}
		revalidate();
		repaint();
	}

	public boolean isEditable() {
		return editable;
	}

	/**
	 * A text field stays readable when not editable; a checkbox or combo box is disabled.
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
		for (JComponent component : cellComponents) {
			if (component instanceof JTextField) {
				((JTextField) component).setEditable(editable);
			} else if (!(component instanceof JLabel)) {
				component.setEnabled(editable);
			}
		}
	}

	/**
	 * Disables the audio components for good: 1 in the FORMAT and ENABLE cells (audio profile and
	 * enable), 2 and 3 in the stream cells. Whatever enables them later is undone, once that
	 * setEnabled call has returned.
	 */
	public void disableAudioStreams() {
		int first = (cellType == CellType.FORMAT || cellType == CellType.ENABLE) ? 1 : 2;
		for (int i = first; i < cellComponents.length; i++) {
			final JComponent component = cellComponents[i];
			component.setEnabled(false);
			component.addPropertyChangeListener("enabled", e -> {
				if (component.isEnabled()) {
					SwingUtilities.invokeLater(() -> component.setEnabled(false));
				}
			});
		}
	}

	/**
	 * Enter in a text field runs the listener.
	 */
	public void setActionListenerOnKeyEvents(ActionListener listener) {
		for (JComponent component : cellComponents) {
			if (component instanceof JTextField) {
				((JTextField) component).addActionListener(listener);
			}
		}
	}

	/**
	 * Binds the ETH_PORT cell's keys once all the panel's data has arrived; the binding brings
	 * their current values.
	 */
	public void setInitFinished(boolean finished) {
		if (finished && !bound) {
			bindKeys();
		}
	}

	//======================================================================================================================
	// inner classes
	//======================================================================================================================
	private final class ProxyValueHandler implements ProxyProcessorListener {

		@Override
		public void newInfo(String keyName, Object newValue) {
		}

		@Override
		public void newVal(String keyName, Object newValue) {
			for (int i = 0; i < keys.length; i++) {
				if (keys[i] != null && keys[i].name().equals(keyName)) {
					values[i] = newValue;
					showCardValue(i);
				}
			}
		}
	}
}
