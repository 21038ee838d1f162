/*
 * Declares remote calls for an NE's smart trunks and LACP ports: reading both as Hashtables,
 * creating a trunk from a SmartTrunk, deleting one by name, and adding or changing the ports of a
 * trunk or of the LACP configuration.
 */
package com.talvazo.neoems.neconfig.fcaps.interfaces;

import com.talvazo.neoems.neconfig.fcaps.modata.SmartTrunk;
import com.talvazo.neoems.neconfig.fcaps.modata.SmartTrunkMgmtCache;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Smart trunks and LACP ports of an NE.
 */
public interface SmartTrunkMgmtIntf extends EJBObject
{
	public Hashtable getAllSmartTrunks(String neName) throws RemoteException;

	public Hashtable getAllLacpPorts(String neName) throws RemoteException;

	/** Trunks and LACP ports read again from the NE. */
	public SmartTrunkMgmtCache reloadSmartTrunks(String neName) throws RemoteException;

	public void createSmartTrunk(SmartTrunk smartTrunk) throws RemoteException;

	public void deleteSmartTrunk(String neName, String smartTrunkName, boolean isLacp) throws RemoteException;

	public void addPortsToSmartTrunk(String neName, String smartTrunkName, LinkedList ports) throws RemoteException;

	/**
	 * Trunk port changes pass the added and deleted ports as two LinkedLists, added first. The
	 * LACP calls instead take the ports as a Vector and only the deleted ports as a LinkedList.
	 */
	public void modifyPortListInSmartTrunk(String neName, String smartTrunkName, LinkedList addedPorts,
		LinkedList deletedPorts) throws RemoteException;

	public void addPortsToLACPConfiguration(String neName, Vector ports) throws RemoteException;

	public void modifyPortListInLACP(String neName, Vector ports, LinkedList deletedPorts) throws RemoteException;
}
