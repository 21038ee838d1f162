package com.talvazo.neoems.security;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * The server's record of the logged-in user's previous session. Times are text in the form
 * "MMM d, ''yy HH:mm:ss".
 */
public interface SecurityWarning extends EJBObject
{
	public String getLastLoginDateAndTime() throws RemoteException;

	public String getLastLogOffDateAndTime() throws RemoteException;
}
