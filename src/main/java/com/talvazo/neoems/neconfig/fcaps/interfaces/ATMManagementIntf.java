/*
 * Declares remote EJB calls for the ATM configuration of one NE: virtual channels, VPLs, VC
 * groups, cross connects and service profiles. Each call takes the NE name first and may throw
 * RemoteException or OperationFailedException. Tables are read as Hashtables, mostly in get and
 * reload pairs, and creation calls take a data object. A service is described in full by a
 * ServiceProfile when defined, then referred to by name when applied to a target MO.
 */
package com.talvazo.neoems.neconfig.fcaps.interfaces;

import com.talvazo.neoems.neconfig.fcaps.modata.ATMCrossConnect;
import com.talvazo.neoems.neconfig.fcaps.modata.MO;
import com.talvazo.neoems.neconfig.fcaps.modata.ServiceProfile;
import com.talvazo.neoems.neconfig.fcaps.modata.VCGroup;
import com.talvazo.neoems.neconfig.fcaps.modata.VirtualChannel;
import com.talvazo.neoems.shared.OperationFailedException;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.EJBObject;

/**
 * ATM configuration of an NE: VCs, VPLs, VC groups, cross connects and service profiles.
 */
public interface ATMManagementIntf extends EJBObject
{
	/**
	 * The VC and VPL reads take an extra sourceType string that their reload counterparts do not
	 * take.
	 */
	public Hashtable getAllVCLs(String neName, String sourceType) throws RemoteException, OperationFailedException;

	public Hashtable reloadAllVCls(String neName) throws RemoteException, OperationFailedException;

	public void createVCL(String neName, VirtualChannel vcl) throws RemoteException, OperationFailedException;

	public Hashtable getAllVPLs(String neName, String sourceType) throws RemoteException, OperationFailedException;

	public Hashtable reloadAllVPLs(String neName) throws RemoteException, OperationFailedException;

	public Hashtable getAllVCGroups(String neName) throws RemoteException, OperationFailedException;

	public Hashtable reloadAllVCGroups(String neName) throws RemoteException, OperationFailedException;

	public void createVCGroup(String neName, VCGroup vcGroup) throws RemoteException, OperationFailedException;

	/**
	 * addVCToVCGroup takes the VCGroup object together with a VC id and a priority, both passed as
	 * strings.
	 */
	public void addVCToVCGroup(String neName, VCGroup vcGroup, String vclId, String priority) throws RemoteException, OperationFailedException;

	public Hashtable getAllCrossConnects(String neName) throws RemoteException, OperationFailedException;

	public Hashtable reloadAllCrossConnects(String neName) throws RemoteException, OperationFailedException;

	public void createCrossConnect(String neName, ATMCrossConnect crossConnect) throws RemoteException, OperationFailedException;

	public Hashtable getAllServices(String neName) throws RemoteException, OperationFailedException;

	public Hashtable reloadAllServices(String neName) throws RemoteException, OperationFailedException;

	public void defineServiceProfile(String neName, ServiceProfile serviceProfile) throws RemoteException, OperationFailedException;

	/**
	 * The service is named here by string, whereas defineServiceProfile takes the whole
	 * ServiceProfile; the target is a generic MO.
	 */
	public void applyService(String neName, String serviceName, MO target) throws RemoteException, OperationFailedException;

	/**
	 * Port settings have only this reload call, with no matching get.
	 */
	public Hashtable reloadAllPortSettings(String neName) throws RemoteException, OperationFailedException;
}
