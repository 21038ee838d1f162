package com.talvazo.neoems.neconfig.topology;

import com.talvazo.neoems.shared.OperationFailedException;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Discovery of NEs over SNMP in the stored address ranges.
 */
public interface AutoDiscoveryIntf extends EJBObject
{
	/** Vector of DiscoveryInterface. */
	public Vector getAllDiscoveryInterfaces() throws RemoteException;

	public void addDiscoveryInterface(String startIP, String endIP) throws RemoteException, OperationFailedException;

	public void deleteDiscoveryInterface(String startIP, String endIP) throws RemoteException;

	/**
	 * Starts discovery of the range with each SNMPData of snmpSettings; user is the tag that the
	 * progress messages carry back.
	 */
	public void startDiscovery(DiscoveryInterface range, Vector snmpSettings, int mode, String user)
		throws RemoteException;

	public void stopDiscovery() throws RemoteException;
}
