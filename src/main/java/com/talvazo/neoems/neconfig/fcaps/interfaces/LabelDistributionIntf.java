/*
 * Declares remote calls for LDP and RSVP on one NE, with the two halves mirroring each other. Each
 * has an entity with get, reload and edit, and interface tables with get, reload, add-all and
 * delete-all. Interfaces are added in batches with a named profile, edited singly, and deleted in
 * batches by name. Only LDP also has filters and targeted peers. Calls that take a whole data
 * object carry no separate NE name, while table and batch calls take neName first.
 */
package com.talvazo.neoems.neconfig.fcaps.interfaces;

import com.talvazo.neoems.neconfig.fcaps.modata.LdpEntity;
import com.talvazo.neoems.neconfig.fcaps.modata.LdpFilter;
import com.talvazo.neoems.neconfig.fcaps.modata.LdpInterface;
import com.talvazo.neoems.neconfig.fcaps.modata.LdpInterfaceProfile;
import com.talvazo.neoems.neconfig.fcaps.modata.LdpTargetedPeer;
import com.talvazo.neoems.neconfig.fcaps.modata.RsvpEntity;
import com.talvazo.neoems.neconfig.fcaps.modata.RsvpInterface;
import com.talvazo.neoems.neconfig.fcaps.modata.RsvpInterfaceProfile;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * LDP and RSVP of an NE. The interface tables map interface name to LdpInterface or RsvpInterface.
 */
public interface LabelDistributionIntf extends EJBObject
{
	// LDP
	public LdpEntity getLdpEntity(String neName) throws RemoteException;

	public LdpEntity reloadLdpEntity(String neName) throws RemoteException;

	public void editLdpEntity(LdpEntity entity) throws RemoteException;

	public Hashtable getAllLdpInterfaces(String neName) throws RemoteException;

	public Hashtable reloadLdpInterfaces(String neName) throws RemoteException;

	/**
	 * The add-all and delete-all calls take only the NE name and return a Hashtable, unlike the
	 * batch add and delete below, which return nothing.
	 */
	public Hashtable addAllLdpInterfaces(String neName) throws RemoteException;

	public Hashtable deleteAllLdpInterfaces(String neName) throws RemoteException;

	/**
	 * interfaces is a Hashtable of the interfaces to add, passed with a profile and its name;
	 * addRsvpInterfaces takes the same arguments in the same order with an RsvpInterfaceProfile.
	 */
	public void addLdpInterfaces(String neName, Hashtable interfaces, String profileName, LdpInterfaceProfile profile)
		throws RemoteException;

	public void editLdpInterface(LdpInterface ldpInterface) throws RemoteException;

	/** interfaceNames: Vector of interface names. */
	public void deleteLdpInterfaces(String neName, Vector interfaceNames) throws RemoteException;

	/**
	 * Filters are added and deleted by passing the whole LdpFilter and have no edit call; targeted
	 * peers additionally have editLdpTargetedPeer.
	 */
	public void addLdpFilter(LdpFilter filter) throws RemoteException;

	public void deleteLdpFilter(LdpFilter filter) throws RemoteException;

	public void addLdpTargetedPeer(LdpTargetedPeer peer) throws RemoteException;

	public void editLdpTargetedPeer(LdpTargetedPeer peer) throws RemoteException;

	public void deleteLdpTargetedPeer(LdpTargetedPeer peer) throws RemoteException;

	// RSVP
	public RsvpEntity getRsvpEntity(String neName) throws RemoteException;

	public RsvpEntity reloadRsvpEntity(String neName) throws RemoteException;

	/**
	 * The RSVP entity is edited from a whole RsvpEntity with no NE name argument, as with
	 * editLdpEntity.
	 */
	public void editRsvpEntity(RsvpEntity entity) throws RemoteException;

	public Hashtable getAllRsvpInterfaces(String neName) throws RemoteException;

	public Hashtable reloadRsvpInterfaces(String neName) throws RemoteException;

	public Hashtable addAllRsvpInterfaces(String neName) throws RemoteException;

	public Hashtable deleteAllRsvpInterfaces(String neName) throws RemoteException;

	public void addRsvpInterfaces(String neName, Hashtable interfaces, String profileName, RsvpInterfaceProfile profile)
		throws RemoteException;

	/**
	 * A single RSVP interface is edited from its object, while removal goes through the batch call
	 * below by interface names.
	 */
	public void editRsvpInterface(RsvpInterface rsvpInterface) throws RemoteException;

	/** interfaceNames: Vector of interface names. */
	public void deleteRsvpInterfaces(String neName, Vector interfaceNames) throws RemoteException;
}
