/*
 * Declares remote calls to read an NE's Packet over SONET port data as a Hashtable and to apply
 * one port's settings from a POSPortData; each call may throw OperationFailedException.
 */
package com.talvazo.neoems.neconfig.fcaps.interfaces;

import com.talvazo.neoems.neconfig.fcaps.modata.POSPortData;
import com.talvazo.neoems.shared.OperationFailedException;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.EJBObject;

/**
 * Packet over SONET ports of an NE.
 */
public interface POSPortIntf extends EJBObject
{
	public Hashtable getAllPOSPortsData(String neName) throws RemoteException, OperationFailedException;

	public Hashtable reloadAllPOSPortsData(String neName) throws RemoteException, OperationFailedException;

	public void setPOS(POSPortData posData) throws RemoteException, OperationFailedException;
}
