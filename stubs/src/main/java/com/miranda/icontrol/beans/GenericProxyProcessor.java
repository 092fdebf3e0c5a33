// Stand-in of the client panel library: hands a bound key's values to a listener.
package com.miranda.icontrol.beans;

public class GenericProxyProcessor implements ProxyProcessor {

	private final String key;
	private final ProxyProcessorListener listener;

	public GenericProxyProcessor(String key, ProxyProcessorListener listener) {
		this.key = key;
		this.listener = listener;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public ProxyProcessorListener getListener() {
		return listener;
	}
}
