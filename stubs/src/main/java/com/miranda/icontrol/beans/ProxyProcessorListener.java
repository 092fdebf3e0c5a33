// Stand-in of the client panel library: hears a bound key's value and description.
package com.miranda.icontrol.beans;

public interface ProxyProcessorListener {

	void newVal(String key, Object value);

	void newInfo(String key, Object info);
}
