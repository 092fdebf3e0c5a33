package com.gv.card.service.features.ipgateway.ui;

import com.gv.card.service.features.common.utils.Hideable;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * Non-resizable frame that shows a GatewayConfigUI in a scroll pane. Closing it asks whether to
 * save or discard pending changes, then always disposes the frame.
 */
public class GatewayConfigDialog extends JFrame {
	
	private static final long serialVersionUID = -8289490620236168777L;

	private static final String WARNING = "<HTML>There are currently changes pernding that have not been saved. \nNot saving will simply close the dialog and discard the changes.\n\n Would you like to save them now?";

	private GatewayConfigUI gatewayConfigUI;
	
	public GatewayConfigDialog(MTGenericPanelInterface owner, String title, GatewayKeys gatewayKeys) {
		super();
		setTitle(title);		
		setLayout(new BorderLayout());
		
		gatewayConfigUI = new GatewayConfigUI(owner, gatewayKeys);
		
		int width = 750;
		int height = 800;
		
		setResizable(false);
		
		// The content is 550 px taller than the 800 px viewport, so the pane scrolls vertically.
		// The scroll pane is 30 px wider than the content.
		gatewayConfigUI.setSize(width, height + 550);
		JScrollPane scrollPane = new JScrollPane(gatewayConfigUI);
		scrollPane.setPreferredSize(new Dimension(width + 30, height));
		add(scrollPane, BorderLayout.CENTER);

		// Centres on the fixed 750x800 size, not the real frame size. On a 1920x1080 screen the
		// frame is placed at (585, 140).
		setLocation(Toolkit.getDefaultToolkit().getScreenSize().width / 2 - width / 2, Toolkit.getDefaultToolkit().getScreenSize().height / 2 - height / 2);
		// The window listener decides what happens on close. The dialog is never kept open: the
		// prompt only chooses between save and discard.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setupClosingDialog(this, gatewayConfigUI);
	}
	
	public void setHiddenParts(Set<Hideable> hiddenPartNames) {
		gatewayConfigUI.setHiddenParts(hiddenPartNames);
	}
		
	public void allDataArrived(boolean arrived) {
		gatewayConfigUI.setInitFinished(true);
	}
	
	  /**
	   * JFrame.NORMAL is 0, so the mask always yields 0 and the frame returns to the normal state.
	   * This also undoes maximising.
	   */
	  @Override
	  public void toFront() {
		    // getExtendedState() is a bitmask of what states the window
		    // is currently in, eg. minimized, maximized, etc.
		    int state = super.getExtendedState() & ~JFrame.ICONIFIED &  JFrame.NORMAL;
		    // setExtendedState() is used to change the current extended
		    // state of the window.
		    super.setExtendedState(state);
		    // setAlwaysOnTop() is used to bring the window to the front
		    // even if another application is currently focused (on top).
		    super.setAlwaysOnTop(true);
		    super.toFront();
		    super.requestFocus();
		    // setAlwaysOnTop(false) puts the window back to where it was
		    // in terms of z-order Z-Order, but the window stays in front
		    // of all other windows.
		    super.setAlwaysOnTop(false);
		    /*
		     * It is interesting to note that alwaysOnTop does not need to be
		     * turned off at all. You could leave it on all the time and your
		     * window would stay in front of all other non-alwaysOnTop windows
		     * when clicked on. If another alwaysOnTop window is currently in
		     * front, then yes, it will be covered. However this technique
		     * still works.
		     */
		  }

	/*
	 * Set up the Dialog and handle exiting as well as clicking on the close
	 * button to prompt the user whether or not he wants to save or not.
	 */
	private void setupClosingDialog(final JFrame parent, final GatewayConfigUI gatewayConfigUI) {
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				if (gatewayConfigUI.hasUnsavedChanges()) {
					int answer = JOptionPane.showConfirmDialog(parent, WARNING, "Save Changes",
										JOptionPane.YES_NO_OPTION);
					if (answer == JOptionPane.YES_OPTION) {
						// Save failures are only logged inside save(), and the dialog still
						// closes.
						gatewayConfigUI.save();
					} else {
						gatewayConfigUI.cancel();
					}
				}
				// Reached whether or not changes were pending, and whatever the answer.
				performShutdown();
			}
		});
	}
	
	void performShutdown() {
		setVisible(false);
		dispose();
	}
}
