package com.talvazo.neoems.nbinterfaces;

import com.talvazo.neoems.mo.basemo.NEData;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Adding and removing network elements.
 */
public interface NEMgmtIntf extends EJBObject
{
	public boolean isIPAddressInUse(String ipAddress) throws RemoteException;

	public void addNE(String neName, NEData neData) throws RemoteException;

	public void removeNE(String neName) throws RemoteException;
}
