/*
 * Declares two remote calls that return the APS data of an NE's SONET ports as a Hashtable, by NE
 * name; both may throw OperationFailedException.
 */
package com.talvazo.neoems.neconfig.fcaps.interfaces;

import com.talvazo.neoems.shared.OperationFailedException;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.EJBObject;

/**
 * APS settings of the SONET ports of an NE.
 */
public interface APSConfigIntf extends EJBObject
{
	public Hashtable getAllAPSData(String neName) throws RemoteException, OperationFailedException;

	public Hashtable reloadAllAPSData(String neName) throws RemoteException, OperationFailedException;
}
