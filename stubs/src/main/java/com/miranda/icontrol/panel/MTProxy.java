// Stand-in of the client panel library: the client's way to ask the service to set a parameter.
package com.miranda.icontrol.panel;

import java.rmi.RemoteException;

public interface MTProxy {

	void setParameter(String key, String command, Object value) throws RemoteException;
}
