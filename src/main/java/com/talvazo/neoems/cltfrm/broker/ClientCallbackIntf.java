package com.talvazo.neoems.cltfrm.broker;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The object that the client exports for its session: the server hands every message for the
 * client to update().
 */
public interface ClientCallbackIntf extends Remote
{
	public void update(Object message) throws RemoteException;
}
