// Stand-in of the client panel library: a card panel, bound to the card by the client through
// connect(tracker); bindings made before that wait for it.
package com.miranda.icontrol.panel;

import com.gv.card.service.tracker.StateTracker;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.beans.ProxyProcessor;

import java.awt.Container;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class MTGenericPanel extends JPanel implements MTGenericPanelInterface {

	private static final long serialVersionUID = 1L;

	private StateTracker tracker;
	private final List<ProxyProcessor> pending = new ArrayList<>();
	private final Map<ProxyProcessor, Object[]> bindings = new IdentityHashMap<>();

	public void connect(StateTracker tracker) {
		this.tracker = tracker;
		for (ProxyProcessor processor : pending) {
			bind(processor);
		}
		pending.clear();
	}

	@Override
	public void bindItem(ProxyProcessor processor, String key, Object component) {
		if (tracker == null) {
			pending.add(processor);
		} else {
			bind(processor);
		}
	}

	@Override
	public void bindItem(ProxyProcessor processor, String key, Object component, boolean notify) {
		bindItem(processor, key, component);
	}

	@Override
	public void removeParameterListener(ProxyProcessor processor) {
		pending.remove(processor);
		Object[] bound = bindings.remove(processor);
		if (bound != null) {
			tracker.unbind(bound[0]);
			tracker.unbind(bound[1]);
		}
	}

	@Override
	public MTProxy getProxy() {
		return (key, command, value) -> tracker.request(key, value);
	}

	/** Adds a titled sub-panel with its own grid to the parent, at the given place. */
	public static JPanel createGroupPane(Container parent, String title, int rows, int cols, int row, int col, int rowSpan, int colSpan) {
		JPanel group = new JPanel(new MTGridLayout(rows, cols));
		group.setBorder(BorderFactory.createTitledBorder(title));
		parent.add(group, new MTGridLayoutConstraint(row, col, rowSpan, colSpan));
		return group;
	}

	private void bind(ProxyProcessor processor) {
		String key = processor.getKey();
		Object value = tracker.bind(key, (k, v) -> SwingUtilities.invokeLater(() -> {
			if (bindings.containsKey(processor)) {
				processor.getListener().newVal(k, v);
			}
		}));
		Object info = tracker.bind(key + ".info", (k, v) -> SwingUtilities.invokeLater(() -> {
			if (bindings.containsKey(processor)) {
				processor.getListener().newInfo(key, v);
			}
		}));
		bindings.put(processor, new Object[] { value, info });
	}
}
