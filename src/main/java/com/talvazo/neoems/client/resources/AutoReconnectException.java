package com.talvazo.neoems.client.resources;

import java.rmi.RemoteException;

/**
 * A remote call that failed because the connection to the server was re-established meanwhile;
 * the VLAN panel stops its batch and asks the user to refresh.
 */
public class AutoReconnectException extends RemoteException
{
}
