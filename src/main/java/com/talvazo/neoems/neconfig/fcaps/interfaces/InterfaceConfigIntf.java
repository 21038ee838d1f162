/*
 * Declares remote calls to read an NE's IP and IPX interfaces as a Hashtable, to create or apply
 * one from an InterfaceConfigData, and to remove one by name and address family.
 */
package com.talvazo.neoems.neconfig.fcaps.interfaces;

import com.talvazo.neoems.neconfig.fcaps.modata.InterfaceConfigData;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.EJBObject;

/**
 * IP and IPX interfaces of an NE.
 */
public interface InterfaceConfigIntf extends EJBObject
{
	public Hashtable getAllInterfacesData(String neName) throws RemoteException;

	public Hashtable reloadAllInterfacesData(String neName) throws RemoteException;

	public String createInterface(InterfaceConfigData interfaceData) throws RemoteException;

	public String applyInterface(InterfaceConfigData interfaceData) throws RemoteException;

	public void removeInterface(String neName, String interfaceName, String addressFamily) throws RemoteException;
}
