package com.talvazo.neoems.neconfig.fcaps.interfaces;

import com.talvazo.neoems.neconfig.fcaps.modata.OspfCache;
import com.talvazo.neoems.neconfig.fcaps.modata.OspfInterface;
import com.talvazo.neoems.neconfig.fcaps.modata.OspfStublink;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.EJBObject;

/**
 * OSPF of an NE: status, areas, interfaces and stub links.
 */
public interface OspfManagementIntf extends EJBObject
{
	public boolean getOspfStatus(String neName) throws RemoteException;

	/** Returns the status that the NE reports after the change. */
	public boolean editOspfStatus(String neName, Boolean enabled) throws RemoteException;

	public boolean getOspfTEStatus(String neName) throws RemoteException;

	/** Returns the traffic engineering status that the NE reports after the change. */
	public boolean editOspfTEStatus(String neName, Boolean enabled) throws RemoteException;

	public Hashtable getAllOspfAreas(String neName) throws RemoteException;

	/** areas: area id to OspfArea. */
	public void addOspfAreas(String neName, Hashtable areas) throws RemoteException;

	public void deleteOspfArea(String neName, String area) throws RemoteException;

	public Hashtable getAllOspfInterfaces(String neName) throws RemoteException;

	public void addOspfInterfaces(String neName, Hashtable interfaces) throws RemoteException;

	public void editOspfInterface(OspfInterface ospfInterface) throws RemoteException;

	public void deleteOspfInterface(String neName, String ipAddress, String interfaceName) throws RemoteException;

	public Hashtable getAllOspfStublinks(String neName) throws RemoteException;

	public void addOspfStublinks(String neName, Hashtable stublinks) throws RemoteException;

	public void editOspfStublink(OspfStublink stublink) throws RemoteException;

	public void deleteOspfStublink(String neName, String stublink) throws RemoteException;

	/** Areas, interfaces and stub links read again from the NE. */
	public OspfCache reloadOspfData(String neName) throws RemoteException;
}
