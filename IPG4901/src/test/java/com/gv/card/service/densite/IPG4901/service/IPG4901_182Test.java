/*
 * Builds the real panel on the Swing event thread and connects it to a fresh RunningService's
 * tracker. Each test then drives the card with service.card and the widgets with clicks and typed
 * text. Widgets are located by walking the component tree for a type and taking them by position,
 * so the indexes used here follow the layout order. Each card change goes through card, which lets
 * the event thread catch up before the assertions. Every window is disposed after each test, so an
 * open table or question dialog does not carry into the next one.
 */
package com.gv.card.service.densite.IPG4901.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.densite.IPG4901.common.IPG4901Constants;
import com.gv.card.service.densite.IPG4901.internal.feature.IPG4901TopologyManagerFeature;
import com.gv.card.service.densite.IPG4901.ui.IPG4901_182;
import com.gv.card.service.features.ipgateway.ui.GatewayConfigDialog;
import com.gv.card.service.features.ipgateway.ui.GatewayConfigUI;
import com.gv.card.service.features.ipgateway.ui.GatewayIOPanel;
import com.gv.card.service.features.ipgateway.ui.GatewayTestUI;
import com.gv.card.service.features.ipgateway.ui.GatewayUI;
import com.gv.card.service.features.ipgateway.ui.SystemSettingsUI;
import com.gv.card.service.features.ipgateway.ui.internal.ColorUtil;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayCell;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayCell.CellType;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayEntry;
import com.gv.card.service.features.ipgateway.util.GatewayHiddenPartsEnum;
import com.gv.card.service.topology.api.card.GvNodeCardListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The card panel as the client shows it, bound to the running service on the sample card:
 * redundancy mode, ETH2 enabled, every gateway available, gateways 0-8 SDI to IP and 9-17 IP to SDI.
 */
public class IPG4901_182Test {

	private RunningService service;
	private IPG4901_182 panel;

	@Before
	public void showPanel() throws Exception {
		service = new RunningService("1.0.5");
		// Installs a listener that ignores every callback on the topology follower before the
		// panel is built.
		service.follower(IPG4901TopologyManagerFeature.class).setGvNodeCardListener((GvNodeCardListener) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { GvNodeCardListener.class }, (proxy, method, arguments) -> null));
		newPanel();
	}

	@After
	public void closeWindows() throws Exception {
		// Disposes every window the JVM still knows of, table and question dialogs included, on
		// the event thread.
		onEdt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
	}

	private void newPanel() throws Exception {
		// The panel is created and connected on the event thread; the field is assigned there and
		// read afterwards by the test thread.
		onEdt(() -> {
			panel = new IPG4901_182();
			panel.connect(service.tracker);
		});
	}

	/** Runs on the Swing event thread, then lets it show what the tracker sent in turn. */
	private static void onEdt(Runnable action) throws Exception {
		SwingUtilities.invokeAndWait(action);
		// Each invokeAndWait waits only for events queued before it, so three empty rounds give
		// updates that queue further updates time to run as well.
		for (int i = 0; i < 3; i++) {
			SwingUtilities.invokeAndWait(() -> { });
		}
	}

	private void card(Key key, Object value) throws Exception {
		service.card(key.name(), value);
		// The empty flush lets the widgets show the new card value before the caller asserts.
		onEdt(() -> { });
	}

	/**
	 * Depth-first, with each parent before its children in getComponents order, so list indexes
	 * mirror the layout order; the root itself is included when it matches.
	 */
	private static <T> List<T> find(Component root, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				found.addAll(find(child, type));
			}
		}
		return found;
	}

	private static JButton button(Component root, String text) {
		// Finds the first button whose text equals text exactly; get throws if there is none.
		return find(root, JButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
	}

	private GatewayUI gatewayUI() {
		return find(panel, GatewayUI.class).get(0);
	}

	private JTabbedPane ioTabs() {
		// The first tabbed pane inside the gateway UI is the IO tab set.
		return find(gatewayUI(), JTabbedPane.class).get(0);
	}

	/** Clicks the Gateway Table button and returns the table it shows. */
	private GatewayConfigUI openTable() throws Exception {
		onEdt(button(gatewayUI(), "Gateway Table")::doClick);
		// The dialog is picked among all frames and must be visible, since getFrames also lists
		// frames that are no longer shown.
		Frame dialog = Arrays.stream(Frame.getFrames()).filter(f -> f instanceof GatewayConfigDialog && f.isVisible()).findFirst().get();
		return find(dialog, GatewayConfigUI.class).get(0);
	}

	private static List<GatewayEntry> rows(Component table) {
		return find(table, GatewayEntry.class);
	}

	private static JTextField field(GatewayEntry row, CellType type, int index) {
		// A cell holds several components by position, such as its video and audio fields, so
		// index picks one of them; the cast expects a text field there.
		return (JTextField) row.getCell(type).getCellComponent(index);
	}

	@Test
	public void statusGridColoursEachGatewayByItsStatusAndInactiveWhileUnavailable() throws Exception {
		// The first 18 text fields are the status grid, from gateway 0 labelled OUT 1 to gateway
		// 17 labelled IN 9.
		List<JTextField> labels = find(gatewayUI(), JTextField.class).subList(0, 18);
		assertEquals("OUT 1", labels.get(0).getText());
		assertEquals("IN 9", labels.get(17).getText());

		// Error gives gateway 1 the ERROR colour and N/A gives gateway 2 INACTIVE, while gateway 0
		// keeps OK.
		card(IPG4901Constants.GATEWAY_STATUS[1], "Error");
		card(IPG4901Constants.GATEWAY_STATUS[2], "N/A");
		assertEquals(ColorUtil.OK, labels.get(0).getBackground());
		assertEquals(ColorUtil.ERROR, labels.get(1).getBackground());
		assertEquals(ColorUtil.INACTIVE, labels.get(2).getBackground());

		// With bit 0 clear in the input mask, gateway 0 is unavailable and shows INACTIVE.
		card(IPG4901Constants.GV_ASI_AVAILABLE_INPUTS, 0b111111110);
		assertEquals(ColorUtil.INACTIVE, labels.get(0).getBackground());

		// A null availability map, set through the raw key name, does not reset the grid: gateway
		// 1 still follows its status and gateway 0 stays INACTIVE.
		service.card("availableGateways", null);
		card(IPG4901Constants.GATEWAY_STATUS[1], "Ok");
		assertEquals(ColorUtil.OK, labels.get(1).getBackground());
		assertEquals(ColorUtil.INACTIVE, labels.get(0).getBackground());
	}

	@Test
	public void ioTabIsEnabledOnlyWhileAvailableAndNotSdiToIpAndADisabledSelectedTabHandsOn() throws Exception {
		JTabbedPane tabs = ioTabs();
		// Nine gateway tabs, from IN 1 for gateway 9 to IN 9 for gateway 17, then System at index
		// 9.
		assertEquals(10, tabs.getTabCount());
		assertEquals("IN 1", tabs.getTitleAt(0));
		assertEquals("System", tabs.getTitleAt(9));
		assertTrue(tabs.isEnabledAt(0));

		// Turning gateway 9 to SDI to IP disables tab 0, and since that tab was selected the
		// selection moves on to tab 1; clearing bit 1 of the output mask disables tab 1 in the
		// same way, and the selection moves to tab 2.
		card(IPG4901Constants.GATEWAY_DIRECTION[9], "SDI to IP");
		assertFalse(tabs.isEnabledAt(0));
		assertEquals(1, tabs.getSelectedIndex());

		card(IPG4901Constants.GV_ASI_AVAILABLE_OUTPUTS, 0b111111101);
		assertFalse(tabs.isEnabledAt(1));
		assertEquals(2, tabs.getSelectedIndex());

		card(IPG4901Constants.GATEWAY_DIRECTION[9], "IP to SDI");
		assertTrue(tabs.isEnabledAt(0));
	}

	@Test
	public void ioTabShowsAndSetsItsGatewaysTimingAndAudioAndShowsTheReadouts() throws Exception {
		// Tab 0 edits gateway 9. The readouts are the plain text fields, with the spinner editors
		// excluded, and readout 2, the audio ETH1 latency, reads N/A until its valid flag is set.
		GatewayIOPanel io = (GatewayIOPanel) ioTabs().getComponentAt(0);
		List<JSpinner> spinners = find(io, JSpinner.class);
		List<JCheckBox> boxes = find(io, JCheckBox.class);
		JComboBox<?> alignment = find(io, JComboBox.class).get(0);
		List<String> readouts = find(io, JTextField.class).stream().filter(f -> !(f instanceof JFormattedTextField)).map(JTextField::getText)
				.collect(Collectors.toList());

		// Spinner 0 is the output timing, 0 with a max of 20000 at 50 Hz, and spinner 1 the link
		// offset, 100 with a max of 1000; box 0 is extra frames, off while the card holds 0, and
		// box 1 is syntonize, on.
		assertEquals(0, spinners.get(0).getValue());
		assertEquals(20000, ((SpinnerNumberModel) spinners.get(0).getModel()).getMaximum());
		assertEquals(100, spinners.get(1).getValue());
		assertEquals(1000, ((SpinnerNumberModel) spinners.get(1).getModel()).getMaximum());
		assertFalse(boxes.get(0).isSelected());
		assertTrue(boxes.get(1).isSelected());
		assertEquals("Separate", alignment.getSelectedItem());
		assertEquals(Arrays.asList("120", "130", "N/A", "950"), readouts);

		// Each edit on this tab goes to the card at once, with no Apply step; ticking extra frames
		// writes 1, not true.
		onEdt(() -> {
			spinners.get(0).setValue(500);
			boxes.get(0).doClick();
			spinners.get(1).setValue(200);
			boxes.get(1).doClick();
			alignment.setSelectedItem("Group Sync (TR04)");
		});
		assertEquals(500, service.get(IPG4901Constants.GATEWAY_OUTPUT_TIMING[9].name()));
		assertEquals(1, service.get(IPG4901Constants.GATEWAY_OUTPUT_EXTRA_FRAMES[9].name()));
		assertEquals(200, service.get(IPG4901Constants.GATEWAY_AUDIO_LINK_OFFSET[9].name()));
		assertEquals(false, service.get(IPG4901Constants.GATEWAY_AUDIO_SYNTONIZE[9].name()));
		assertEquals("Group Sync (TR04)", service.get(IPG4901Constants.GATEWAY_AUDIO_ALIGNMENT_MODE[9].name()));

		card(IPG4901Constants.GATEWAY_AUDIO_ETH1_LATENCY_VALID[9], true);
		assertEquals("900", find(io, JTextField.class).stream().filter(f -> !(f instanceof JFormattedTextField)).collect(Collectors.toList()).get(2).getText());
	}

	@Test
	public void systemTabShowsAndSetsOperationModeAndEth2Enable() throws Exception {
		// Tab 9 is the System tab; its combo shows the operation mode and its first check box the
		// ETH2 enable.
		SystemSettingsUI system = (SystemSettingsUI) ioTabs().getComponentAt(9);
		JComboBox<?> mode = find(system, JComboBox.class).get(0);
		JCheckBox eth2 = find(system, JCheckBox.class).get(0);
		assertEquals("Redundancy", mode.getSelectedItem());
		assertTrue(eth2.isSelected());

		onEdt(() -> {
			mode.setSelectedItem("Aggregation");
			eth2.doClick();
		});
		assertEquals("Aggregation", service.get(IPG4901Constants.NETWORK_OPERATION_MODE.name()));
		assertEquals(false, service.get(IPG4901Constants.NETWORK_ETH_ENABLED[1].name()));

		// A mode change on the card flows back into the combo.
		card(IPG4901Constants.NETWORK_OPERATION_MODE, "Redundancy");
		assertEquals("Redundancy", mode.getSelectedItem());
	}

	@Test
	public void gatewayTableHas18RowsTenOnAKmxRearAndAnUnavailableGatewayShowsItsMessage() throws Exception {
		// One row per gateway; clearing bit 2 of the input mask replaces row 2 with a single label
		// naming gateway 3, counted from one.
		GatewayConfigUI table = openTable();
		assertEquals(18, rows(table).size());

		card(IPG4901Constants.GV_ASI_AVAILABLE_INPUTS, 0b111111011);
		GatewayEntry unavailable = rows(table).get(2);
		assertEquals(1, unavailable.getComponentCount());
		assertEquals("Gateway 3: Not available in redundancy mode or when ETH2 is disabled", ((JLabel) unavailable.getComponent(0)).getText());

		// The KMX rear is set before a new panel is built, and its table has 10 rows instead of
		// 18.
		closeWindows();
		service.card(IPG4901Constants.REAR_TYPE.name(), "KMX-3901-IN-IP-D-3PRP");
		newPanel();
		assertEquals(10, rows(openTable()).size());
	}

	@Test
	public void eth2ComponentsShowOnlyWithEth2EnabledInRedundancy() throws Exception {
		// Stream address components 1 and 3 show only while ETH2 is enabled in Redundancy, while 0
		// and 2 stay visible in Aggregation.
		GatewayCell address = rows(openTable()).get(0).getCell(CellType.STREAM_ADDRESS);
		assertTrue(address.getCellComponent(1).isVisible() && address.getCellComponent(3).isVisible());

		card(IPG4901Constants.NETWORK_ETH_ENABLED[1], false);
		assertFalse(address.getCellComponent(1).isVisible() || address.getCellComponent(3).isVisible());

		card(IPG4901Constants.NETWORK_ETH_ENABLED[1], true);
		card(IPG4901Constants.NETWORK_OPERATION_MODE, "Aggregation");
		assertFalse(address.getCellComponent(1).isVisible() || address.getCellComponent(3).isVisible());
		assertTrue(address.getCellComponent(0).isVisible() && address.getCellComponent(2).isVisible());
	}

	@Test
	public void streamStatusColoursTheAddressAndPortFields() throws Exception {
		GatewayEntry row = rows(openTable()).get(0);
		assertEquals(ColorUtil.NORMAL, field(row, CellType.STREAM_ADDRESS, 0).getBackground());

		// A status value recolours both the address field and the port field of its stream: video
		// ETH1 status 4 gives CRITICAL on field 0, and audio ETH2 status 8 gives MAJOR on field 3.
		card(IPG4901Constants.GATEWAY_IP_STATUS[0], 4);
		assertEquals(ColorUtil.CRITICAL, field(row, CellType.STREAM_ADDRESS, 0).getBackground());
		assertEquals(ColorUtil.CRITICAL, field(row, CellType.STREAM_PORT, 0).getBackground());

		card(IPG4901Constants.GATEWAY_AUDIO_ETH2_IP_STATUS[0], 8);
		assertEquals(ColorUtil.MAJOR, field(row, CellType.STREAM_ADDRESS, 3).getBackground());
		assertEquals(ColorUtil.MAJOR, field(row, CellType.STREAM_PORT, 3).getBackground());
	}

	@Test
	public void editingANameEnablesApplyAndCancelApplyPutsItOnTheCardAndCancelRestores() throws Exception {
		// Apply and Cancel start disabled and both become enabled once a field differs; field 1 of
		// the name cell is the editable name.
		GatewayConfigUI table = openTable();
		JButton apply = button(table, "Apply");
		JButton cancel = button(table, "Cancel");
		JTextField name = field(rows(table).get(4), CellType.NAME, 1);
		assertFalse(apply.isEnabled() || cancel.isEnabled());

		onEdt(() -> name.setText("Studio A"));
		assertTrue(apply.isEnabled() && cancel.isEnabled());
		// Apply writes the name of gateway 4 to the card and disables itself again.
		onEdt(apply::doClick);
		assertEquals("Studio A", service.get(IPG4901Constants.GATEWAY_NAME[4].name()));
		assertFalse(apply.isEnabled());

		onEdt(() -> name.setText("Studio B"));
		// Cancel puts back the last applied text, Studio A, and disables both buttons.
		onEdt(cancel::doClick);
		assertEquals("Studio A", name.getText());
		assertFalse(apply.isEnabled() || cancel.isEnabled());
	}

	@Test
	public void untickingARowsEnableCheckboxesPutsThemOnTheCardAtOnceAndLeavesApplyDisabled() throws Exception {
		GatewayConfigUI table = openTable();
		GatewayCell enable = rows(table).get(1).getCell(CellType.ENABLE);
		// The video (0) and audio (1) enable boxes write to the card as soon as they are clicked,
		// so they never count as a pending edit for Apply.
		onEdt(((JCheckBox) enable.getCellComponent(0))::doClick);
		onEdt(((JCheckBox) enable.getCellComponent(1))::doClick);
		assertEquals(false, service.get(IPG4901Constants.GATEWAY_ENABLE[1].name()));
		assertEquals(false, service.get(IPG4901Constants.GATEWAY_AUDIO_ENABLE[1].name()));
		assertFalse(button(table, "Apply").isEnabled());
	}

	@Test
	public void appliedAddressesAndPortsReachTheCardAsOctetsAndNumbersAndABadAddressIsNotSent() throws Exception {
		GatewayEntry row = rows(openTable()).get(9);
		JTextField address = field(row, CellType.STREAM_ADDRESS, 0);
		JTextField port = field(row, CellType.STREAM_PORT, 0);

		onEdt(() -> {
			address.setText("239.10.200.255");
			port.setText("5100");
		});
		// Firing the address field's action applies the row: the address goes to the card as four
		// bytes, with 239 stored as (byte) 239 = -17, the port goes as a number, and the row is no
		// longer marked edited.
		onEdt(address::postActionEvent);
		assertEquals(Arrays.asList((byte) 239, (byte) 10, (byte) 200, (byte) 255), service.get(IPG4901Constants.GATEWAY_IP_ADDRESS[9].name()));
		assertEquals(5100, service.get(IPG4901Constants.GATEWAY_IP_PORT[9].name()));
		assertEquals("239.10.200.255", address.getText());
		assertFalse(row.isEdited());

		// Octet 256 is out of range, so nothing is sent: the third byte stays 200 and the row
		// stays marked edited.
		onEdt(() -> address.setText("239.10.256.1"));
		onEdt(address::postActionEvent);
		assertEquals((byte) 200, ((List<?>) service.get(IPG4901Constants.GATEWAY_IP_ADDRESS[9].name())).get(2));
		assertTrue(row.isEdited());
	}

	@Test
	public void closingTheTableWithUnsavedChangesAsksWhetherToSave() throws Exception {
		GatewayConfigUI table = openTable();
		JFrame dialog = (JFrame) SwingUtilities.getWindowAncestor(table);
		JTextField name = field(rows(table).get(4), CellType.NAME, 1);
		onEdt(() -> name.setText("Studio C"));

		// The close is posted with invokeLater because the Save Changes question is a modal
		// dialog, and invokeAndWait would block until it closes. The test thread then polls every
		// 50 ms, up to 100 times, for that dialog.
		SwingUtilities.invokeLater(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
		JDialog question = null;
		for (int i = 0; i < 100 && question == null; i++) {
			Thread.sleep(50);
			question = Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isVisible() && "Save Changes".equals(((JDialog) w).getTitle()))
					.map(JDialog.class::cast).findFirst().orElse(null);
		}
		// The Yes label comes from UIManager so it matches the look and feel's text; answering Yes
		// saves the name and closes the table.
		onEdt(button(question, UIManager.getString("OptionPane.yesButtonText"))::doClick);
		assertEquals("Studio C", service.get(IPG4901Constants.GATEWAY_NAME[4].name()));
		assertFalse(dialog.isVisible());
	}

	@Test
	public void lastCommandStatusOtherThanNoErrorShowsInRed() throws Exception {
		// The first label in the table is the last command status line; any text other than No
		// error shows in red, and No error clears the text to null.
		JLabel status = find(openTable(), JLabel.class).get(0);
		card(IPG4901Constants.SYSTEM_LAST_COMMAND_STATUS, "Invalid multicast address");
		assertEquals("Invalid multicast address", status.getText());
		assertEquals(Color.RED, status.getForeground());

		card(IPG4901Constants.SYSTEM_LAST_COMMAND_STATUS, "No error");
		assertNull(status.getText());
	}

	@Test
	public void hidingAes67DisablesTheAudioComponentsForGood() throws Exception {
		GatewayEntry row = rows(openTable()).get(9);
		onEdt(() -> gatewayUI().setHiddenParts(Collections.singleton(GatewayHiddenPartsEnum.AES_67_STREAM_CONFIG)));
		// Direction, ETH2 and stream type each enable the row's components again.
		card(IPG4901Constants.GATEWAY_DIRECTION[9], "IP to SDI");
		card(IPG4901Constants.NETWORK_ETH_ENABLED[1], true);
		card(IPG4901Constants.OUTPUT_STREAM_TYPE[0], "Pass");

		// In these four cells components 0 and 1 are video and 2 and 3 are audio; with AES67
		// hidden, the audio ones stay disabled while the video ones are enabled.
		for (CellType type : new CellType[] { CellType.STREAM_ADDRESS, CellType.STREAM_PORT, CellType.IGMP_ADDRESS, CellType.ETH_PORT }) {
			JComponent[] components = row.getCell(type).getCellComponents();
			assertTrue(type + " video", components[0].isEnabled() && components[1].isEnabled());
			assertFalse(type + " audio", components[2].isEnabled() || components[3].isEnabled());
		}
		// Format and enable cells hold video at index 0 and audio at index 1.
		for (CellType type : new CellType[] { CellType.FORMAT, CellType.ENABLE }) {
			assertTrue(type + " video", row.getCell(type).getCellComponent(0).isEnabled());
			assertFalse(type + " audio", row.getCell(type).getCellComponent(1).isEnabled());
		}
	}

	@Test
	public void igmpFieldsFollowTheDirectionAndReadEachOctet0To255() throws Exception {
		List<GatewayEntry> rows = rows(openTable());
		JTextField sdiToIp = field(rows.get(0), CellType.IGMP_ADDRESS, 0);
		JTextField ipToSdi = field(rows.get(9), CellType.IGMP_ADDRESS, 0);
		// An SDI to IP gateway shows a disabled dash in its IGMP field, while an IP to SDI gateway
		// shows its addresses in enabled fields.
		assertEquals("-", sdiToIp.getText());
		assertFalse(sdiToIp.isEnabled());
		assertEquals("232.1.1.10", ipToSdi.getText());
		assertEquals("232.4.1.10", field(rows.get(9), CellType.IGMP_ADDRESS, 3).getText());
		assertTrue(ipToSdi.isEnabled());

		// Switching direction swaps the field between the two forms, and switching back restores
		// the address without marking the row edited.
		card(IPG4901Constants.GATEWAY_DIRECTION[9], "SDI to IP");
		assertEquals("-", ipToSdi.getText());
		assertFalse(ipToSdi.isEnabled());
		card(IPG4901Constants.GATEWAY_DIRECTION[9], "IP to SDI");
		assertEquals("232.1.1.10", ipToSdi.getText());
		assertFalse(rows.get(9).isEdited());
	}

	@Test
	public void testPatternTableHasARowPerGatewayAndTickingOneSetsItsTestEnableOnTheCard() throws Exception {
		// The test pattern tab has its own 18 rows; ticking row 3 sets TEST_ENABLE[3] alone and
		// leaves gateway 4 off.
		List<GatewayEntry> rows = rows(find(panel, GatewayTestUI.class).get(0));
		assertEquals(18, rows.size());
		JCheckBox test = (JCheckBox) rows.get(3).getCell(CellType.TEST).getCellComponent(0);
		assertFalse(test.isSelected());

		onEdt(test::doClick);
		assertEquals(true, service.get(IPG4901Constants.TEST_ENABLE[3].name()));
		assertEquals(false, service.get(IPG4901Constants.TEST_ENABLE[4].name()));
	}
}
