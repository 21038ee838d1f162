package com.talvazo.neoems.nbinterfaces;

import com.talvazo.neoems.mo.m3100.MIT.MITManagedElement;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Physical inventory of one NE, as the tree of managed objects.
 */
public interface ConfigMgmtIntf extends EJBObject
{
	public boolean MITInventoryExists(String neName) throws RemoteException;

	public boolean isInventoryRetrieved(String neName) throws RemoteException;

	public MITManagedElement getManagementInfoTree(String neName) throws RemoteException;

	public MITManagedElement refreshManagementInfoTree(String neName) throws RemoteException;
}
