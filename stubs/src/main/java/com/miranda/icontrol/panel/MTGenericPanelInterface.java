// Stand-in of the client panel library: what a card panel offers the components it holds.
package com.miranda.icontrol.panel;

import com.miranda.icontrol.beans.ProxyProcessor;

public interface MTGenericPanelInterface {

	void bindItem(ProxyProcessor processor, String key, Object component);

	void bindItem(ProxyProcessor processor, String key, Object component, boolean notify);

	void removeParameterListener(ProxyProcessor processor);

	MTProxy getProxy();
}
