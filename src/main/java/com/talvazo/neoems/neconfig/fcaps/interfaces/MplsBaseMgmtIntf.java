/*
 * Declares remote calls for basic MPLS on one NE: the MPLS entity, separate on and off switches
 * for MPLS, LDP and RSVP, MPLS interfaces, and admin groups. The MPLS status is read as a
 * primitive boolean but set through Boolean objects. Interfaces and admin groups are read as
 * Hashtables. reloadMplsBase returns everything at once in a single MplsBaseCache.
 */
package com.talvazo.neoems.neconfig.fcaps.interfaces;

import com.talvazo.neoems.neconfig.fcaps.modata.MplsAdminGroup;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsBaseCache;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsEntity;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsInterface;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Basic MPLS of an NE: the MPLS entity and status, MPLS interfaces, admin groups.
 */
public interface MplsBaseMgmtIntf extends EJBObject
{
	public boolean getMplsStatus(String neName) throws RemoteException;

	/**
	 * The status setters take a Boolean object rather than a primitive, so null is allowed by the
	 * signature.
	 */
	public void editMplsStatus(String neName, Boolean enabled) throws RemoteException;

	public void editLdpStatus(String neName, Boolean enabled) throws RemoteException;

	public void editRsvpStatus(String neName, Boolean enabled) throws RemoteException;

	public MplsEntity getMplsEntity(String neName) throws RemoteException;

	public MplsEntity reloadMplsEntity(String neName) throws RemoteException;

	public void editMplsEntity(MplsEntity entity) throws RemoteException;

	/** Interface name to MplsInterface. */
	public Hashtable getAllMplsInterfaces(String neName) throws RemoteException;

	public Hashtable reloadMplsInterface(String neName) throws RemoteException;

	/**
	 * Add-all and delete-all return a Hashtable. The batch add takes a Hashtable of interfaces,
	 * whereas the batch delete takes a Vector of names.
	 */
	public Hashtable addAllMplsInterfaces(String neName) throws RemoteException;

	public Hashtable deleteAllMplsInterfaces(String neName) throws RemoteException;

	public void addMplsInterfaces(String neName, Hashtable interfaces) throws RemoteException;

	public void editMplsInterface(MplsInterface mplsInterface) throws RemoteException;

	/** interfaceNames: Vector of interface names. */
	public void deleteMplsInterfaces(String neName, Vector interfaceNames) throws RemoteException;

	public Hashtable getAllMplsAdminGroup(String neName) throws RemoteException;

	public Hashtable reloadMplsAdminGroup(String neName) throws RemoteException;

	/**
	 * An admin group is added as an MplsAdminGroup object but deleted by NE name and group name.
	 */
	public void addMplsAdminGroup(MplsAdminGroup adminGroup) throws RemoteException;

	public void deleteMplsAdminGroup(String neName, String groupName) throws RemoteException;

	/** Entity, status, interfaces and admin groups read again from the NE. */
	public MplsBaseCache reloadMplsBase(String neName) throws RemoteException;
}
