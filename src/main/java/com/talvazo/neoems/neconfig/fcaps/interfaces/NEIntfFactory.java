/*
 * Remote EJB that returns the remote interface for each configuration area of the network
 * elements. A client gets it from NEIntfFactoryHome.create() and then asks for the area it needs.
 * The getters take no arguments, so a returned interface is not bound to one NE; its own calls
 * name the NE or carry it in a data object.
 */
package com.talvazo.neoems.neconfig.fcaps.interfaces;

import com.talvazo.neoems.neconfig.topology.AutoDiscoveryIntf;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Hands out the per-feature configuration interfaces of the network elements.
 */
public interface NEIntfFactory extends EJBObject
{
	public ACLManagementIntf getACLManagementIntf() throws RemoteException;
	public APSConfigIntf getAPSConfigIntf() throws RemoteException;
	public ATMManagementIntf getATMManagementIntf() throws RemoteException;
	/**
	 * The auto-discovery interface comes from the topology package; every other getter returns an
	 * interface from this package.
	 */
	public AutoDiscoveryIntf getAutoDiscoveryIntf() throws RemoteException;
	public InterfaceConfigIntf getInterfaceConfigIntf() throws RemoteException;
	public LabelDistributionIntf getLabelDistributionIntf() throws RemoteException;
	public MplsBaseMgmtIntf getMplsBaseMgmtIntf() throws RemoteException;
	public MplsLayerThreeIntf getMplsLayerThreeIntf() throws RemoteException;
	public MplsLayerTwoIntf getMplsLayerTwoIntf() throws RemoteException;
	public OspfManagementIntf getOspfManagementIntf() throws RemoteException;
	public POSPortIntf getPOSPortIntf() throws RemoteException;
	public RMONConfigMgmtIntf getRMONConfigMgmtIntf() throws RemoteException;
	public RateLimitManagementIntf getRateLimitManagementIntf() throws RemoteException;
	public SmartTrunkMgmtIntf getSmartTrunkMgmtIntf() throws RemoteException;
	public VLANManagementIntf getVLANManagementIntf() throws RemoteException;
}
