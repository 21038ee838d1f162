package com.talvazo.neoems.security;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Entry to the account store: creates users and hands out the user and group interfaces.
 */
public interface SecurityIntf extends EJBObject
{
	public void createUser(UserAccountData userAccountData) throws RemoteException;

	public UserIntf getUserIntf() throws RemoteException;

	public GroupIntf getGroupIntf() throws RemoteException;
}
