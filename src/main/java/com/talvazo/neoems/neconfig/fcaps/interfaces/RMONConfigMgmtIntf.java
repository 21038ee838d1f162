/*
 * Declares remote calls to read an NE's RMON data as an RMONData and to switch RMON on or off.
 * Other calls set its defaults from a Hashtable of changed values and set the RMON ports from a
 * List.
 */
package com.talvazo.neoems.neconfig.fcaps.interfaces;

import com.talvazo.neoems.neconfig.fcaps.modata.RMONData;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.List;

import javax.ejb.EJBObject;

/**
 * RMON of an NE. The String results are the NE's reply.
 */
public interface RMONConfigMgmtIntf extends EJBObject
{
	public RMONData retrieveRMONInfo(String neName) throws RemoteException;

	public String enableRMON(String neName) throws RemoteException;

	public String disableRMON(String neName) throws RemoteException;

	public String setRMONConfigDefaults(String neName, Hashtable changedData) throws RemoteException;

	public void setRMONPorts(String neName, List ports) throws RemoteException;
}
