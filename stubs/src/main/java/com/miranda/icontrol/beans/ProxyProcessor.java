// Stand-in of the client panel library: a binding's receiver for one key.
package com.miranda.icontrol.beans;

public interface ProxyProcessor {

	String getKey();

	ProxyProcessorListener getListener();
}
