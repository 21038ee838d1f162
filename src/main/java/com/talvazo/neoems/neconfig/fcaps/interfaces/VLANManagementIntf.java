/*
 * Declares remote calls for VLAN configuration on one NE, each taking the NE name first except
 * createVLANSwitchFilter, which takes only a VLANSwitch. Most changing calls may throw
 * OperationFailedException and InvalidArgumentException besides RemoteException. Ports are passed
 * as LinkedLists of names. Changes to a port list pass the added and the removed ports as two
 * separate lists rather than a complete new list.
 */
package com.talvazo.neoems.neconfig.fcaps.interfaces;

import com.talvazo.neoems.neconfig.fcaps.modata.GARPEntity;
import com.talvazo.neoems.neconfig.fcaps.modata.VLAN;
import com.talvazo.neoems.neconfig.fcaps.modata.VLANSwitch;
import com.talvazo.neoems.shared.InvalidArgumentException;
import com.talvazo.neoems.shared.OperationFailedException;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.LinkedList;

import javax.ejb.EJBObject;

/**
 * VLANs of an NE: VLANs and their ports, native and stackable VLANs, forbidden ports,
 * GARP/GVRP and the VLAN switch filters. Port lists hold port names.
 */
public interface VLANManagementIntf extends EJBObject
{
	// VLANs and ports read from the NE
	public Hashtable getAllVLANs(String neName) throws RemoteException;

	public Hashtable reloadAllVLANs(String neName) throws RemoteException;

	public Hashtable getAllPhysicalPorts(String neName) throws RemoteException;

	/**
	 * The port list comes back as a LinkedList, whereas getAllPhysicalPorts returns a Hashtable.
	 */
	public LinkedList getPortListForNE(String neName) throws RemoteException;

	/** VLAN name to the Vector of its layer-4 bridged port names. */
	public Hashtable getAllL4BridgedPorts(String neName) throws RemoteException;

	// creating, changing and removing VLANs
	public void createAndAddPortsToVlan(String neName, VLAN vlan, LinkedList ports)
		throws RemoteException, OperationFailedException, InvalidArgumentException;

	/**
	 * The range is described by a Hashtable, so its keys are agreed between caller and
	 * implementation rather than checked by the signature.
	 */
	public void addVlanRange(String neName, Hashtable rangeData)
		throws RemoteException, OperationFailedException, InvalidArgumentException;

	/** change is VLAN.LAYER_4_BEGIN. */
	public void modifyVlan(String neName, VLAN vlan, int change) throws RemoteException;

	public void removeVlan(String neName, String vlanName)
		throws RemoteException, OperationFailedException, InvalidArgumentException;

	public void applyL4Bridging(String neName, String vlanName, boolean enable)
		throws RemoteException, OperationFailedException, InvalidArgumentException;

	public void addPortsToVlan(String neName, String vlanName, LinkedList ports)
		throws RemoteException, OperationFailedException, InvalidArgumentException;

	/**
	 * Removed ports come before added ports here, while modifyForbidPortList and
	 * modifyGVRPPortParameters take the added list first, so each caller must follow its own
	 * signature's order.
	 */
	public void modifyPortListForVlan(String neName, String vlanName, LinkedList deletedPorts, LinkedList addedPorts)
		throws RemoteException, OperationFailedException, InvalidArgumentException;

	/** portData: the port settings of one access port. */
	public void changePortParameters(String neName, Hashtable portData)
		throws RemoteException, OperationFailedException, InvalidArgumentException;

	// native and stackable VLANs
	public void setNativeVLAN(String neName, String vlanName, LinkedList ports, LinkedList protocols)
		throws RemoteException, OperationFailedException, InvalidArgumentException;

	/**
	 * A native VLAN is removed by VLAN name alone, without the port and protocol lists that
	 * setNativeVLAN takes, and this call declares only RemoteException.
	 */
	public void removeNativeVlan(String neName, String vlanName) throws RemoteException;

	/**
	 * The backbone and untagged VLANs are given by name and applied together to the listed ports.
	 */
	public void applyStackableVlan(String neName, String backboneVlan, String untaggedVlan, LinkedList ports)
		throws RemoteException, OperationFailedException, InvalidArgumentException;

	// forbidden ports
	public void forbidPortsFromVlan(String neName, String vlanName, LinkedList ports)
		throws RemoteException, OperationFailedException, InvalidArgumentException;

	public void modifyForbidPortList(String neName, String vlanName, LinkedList addedPorts, LinkedList deletedPorts)
		throws RemoteException, OperationFailedException, InvalidArgumentException;

	// GARP and GVRP
	public GARPEntity getGARPInfo(String neName)
		throws RemoteException, OperationFailedException, InvalidArgumentException;

	public GARPEntity refreshGARPInfo(String neName)
		throws RemoteException, OperationFailedException, InvalidArgumentException;

	public void modifyGARPInfo(String neName, GARPEntity garpEntity)
		throws RemoteException, OperationFailedException, InvalidArgumentException;

	/**
	 * getGVRPStatus declares only RemoteException, whereas refreshGVRPStatus returns the same
	 * Hashtable type but can also throw OperationFailedException and InvalidArgumentException.
	 */
	public Hashtable getGVRPStatus(String neName) throws RemoteException;

	public Hashtable refreshGVRPStatus(String neName)
		throws RemoteException, OperationFailedException, InvalidArgumentException;

	public void modifyGVRPStatus(String neName, Hashtable gvrpStatus)
		throws RemoteException, OperationFailedException, InvalidArgumentException;

	public Hashtable getCompleteGVRPStatus(String neName) throws RemoteException;

	public Hashtable refreshGVRPEntity(String neName) throws RemoteException;

	/** parameter names the GVRP port setting: "enable", "applicant-status" or "registration-mode". */
	public void addGVRPPortParameters(String neName, LinkedList ports, String parameter)
		throws RemoteException, OperationFailedException, InvalidArgumentException;

	/**
	 * parameter takes the same three setting names as addGVRPPortParameters, and the added ports
	 * come before the deleted ones.
	 */
	public void modifyGVRPPortParameters(String neName, LinkedList addedPorts, LinkedList deletedPorts,
		String parameter) throws RemoteException, OperationFailedException, InvalidArgumentException;

	// VLAN switch filters
	public Hashtable getAllVLANSwitchFilters(String neName) throws RemoteException;

	/**
	 * A switch filter is created from a VLANSwitch object and removed by filter name.
	 */
	public void createVLANSwitchFilter(VLANSwitch filter) throws RemoteException;

	public void removeVLANSwitchFilter(String neName, String filterName) throws RemoteException;
}
