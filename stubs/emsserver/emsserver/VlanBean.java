// Part of the stand-in EMS server (not the real one): the VLANs of each NE, their ports, native,
// stackable and forbidden ports, GARP/GVRP settings and VLAN switch filters.
package emsserver;

import com.talvazo.neoems.neconfig.fcaps.interfaces.InterfaceConfigIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.SmartTrunkMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.VLANManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.GARPEntity;
import com.talvazo.neoems.neconfig.fcaps.modata.GVRPEntity;
import com.talvazo.neoems.neconfig.fcaps.modata.InterfaceConfigData;
import com.talvazo.neoems.neconfig.fcaps.modata.RSVlanKey;
import com.talvazo.neoems.neconfig.fcaps.modata.VLAN;
import com.talvazo.neoems.neconfig.fcaps.modata.VLANInterface;
import com.talvazo.neoems.neconfig.fcaps.modata.VLANSwitch;
import com.talvazo.neoems.shared.InvalidArgumentException;
import com.talvazo.neoems.shared.OperationFailedException;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.ejb.EJBException;

/**
 * The VLAN configuration of each NE, checked against the Ethernet ports of its router model and
 * its smart trunks. Every NE starts with the DEFAULT VLAN (ID 1) holding all its Ethernet ports as
 * untagged access ports. A port's own settings (access or trunk, tagging, stackable, 802.1p) are
 * kept once per port and copied into each VLAN it belongs to.
 */
public class VlanBean extends Bean implements VLANManagementIntf
{
	// message types: VLAN, switching configuration, GVRP ports, VLAN switch filters
	static final int VLAN_MSG = 2200, SWITCHING_MSG = 2202, GVRP_MSG = 2203, FILTER_MSG = 2205;
	// command code of a message carrying every VLAN whose port settings changed
	static final int PORTS_CHANGED = 10;
	static final String DEFAULT = "DEFAULT";
	/** The prefixes of the Ethernet ports of a router model. */
	static final String[] LAN = {"et.", "gi."};

	/** One NE's VLAN configuration. */
	static class NeVlans
	{
		final Hashtable m_vlans = new Hashtable();		// name -> VLAN
		final Hashtable m_ports = new Hashtable();		// port -> VLANInterface holding the port's settings
		final Hashtable m_gvrp = new Hashtable();		// port -> GVRPEntity
		final Hashtable m_switching = new Hashtable();	// "GVRP", "Dynamic Vlan Creation"
		final Hashtable m_filters = new Hashtable();	// name -> VLANSwitch
		GARPEntity m_garp;
	}

	private final EmsServer m_server;

	public VlanBean(EmsServer server)
	{
		m_server = server;
	}

	/** The Ethernet ports of the NE's router model; refuses an NE the server does not know. */
	private Vector lanPorts(String neName)
	{
		return m_server.routers().ports(m_server.store().ne(neName), LAN);
	}

	private NeVlans ne(String neName)
	{
		return m_server.store().neState(NeVlans.class, neName, () -> newVlans(neName));
	}

	private NeVlans newVlans(String neName)
	{
		Vector ports = lanPorts(neName);
		NeVlans nv = new NeVlans();
		VLAN dflt = new VLAN(DEFAULT, 1);
		for (int i = 0; i < ports.size(); i++) {
			String port = (String) ports.elementAt(i);
			nv.m_ports.put(port, new VLANInterface(port));
			GVRPEntity gvrp = new GVRPEntity();
			gvrp.m_portName = port;
			gvrp.m_gvrpStatus = "disabled";
			nv.m_gvrp.put(port, gvrp);
			dflt.m_vlanInterfaces.put(port, member(nv, port));
		}
		nv.m_vlans.put(DEFAULT, dflt);
		nv.m_switching.put("GVRP", "stopped");
		nv.m_switching.put("Dynamic Vlan Creation", "Disabled");
		nv.m_garp = new GARPEntity(neName, 10000, 600, 200);
		return nv;
	}

	private Hashtable smartTrunks(String neName) throws RemoteException
	{
		return ((SmartTrunkMgmtIntf) m_server.bean(SmartTrunkMgmtIntf.class)).getAllSmartTrunks(neName);
	}

	/** The settings of a port or smart trunk of the NE, or null for an unknown port. */
	private VLANInterface settings(NeVlans nv, String neName, String port) throws RemoteException
	{
		VLANInterface p = (VLANInterface) nv.m_ports.get(port);
		if (p == null && port != null && smartTrunks(neName).containsKey(port)) {
			p = new VLANInterface(port);
			nv.m_ports.put(port, p);
		}
		return p;
	}

	/** A port's membership of a VLAN: a copy of the port's settings. */
	private static VLANInterface member(NeVlans nv, String port)
	{
		VLANInterface m = new VLANInterface(port);
		copySettings((VLANInterface) nv.m_ports.get(port), m);
		return m;
	}

	private static void copySettings(VLANInterface from, VLANInterface to)
	{
		to.m_acceptableFrameType = from.m_acceptableFrameType;
		to.m_frameType = from.m_frameType;
		to.m_isStackable = from.m_isStackable;
		to.m_8021pTagFrame = from.m_8021pTagFrame;
		to.m_excludeDefaultVlan = from.m_excludeDefaultVlan;
	}

	private VLAN vlan(NeVlans nv, String vlanName) throws OperationFailedException
	{
		VLAN vlan = (vlanName == null) ? null : (VLAN) nv.m_vlans.get(vlanName);
		if (vlan == null)
			throw new OperationFailedException("VLAN does not exist : " + vlanName);
		return vlan;
	}

	private VLAN vlanById(NeVlans nv, long id)
	{
		for (Enumeration e = nv.m_vlans.elements(); e.hasMoreElements();) {
			VLAN vlan = (VLAN) e.nextElement();
			if (vlan.m_vlanId == id)
				return vlan;
		}
		return null;
	}

	private void push(int code, String neName, String keyName, Object obj)
	{
		m_server.store().push(VLAN_MSG, code, neName, new RSVlanKey(keyName, ""), obj);
	}

	/**
	 * Refuses a port the NE does not have, and an access port that would join a second VLAN of the
	 * same kind: a port-based VLAN besides DEFAULT, or a protocol-based VLAN sharing a protocol.
	 */
	private void checkNewMember(NeVlans nv, String neName, VLAN vlan, String port) throws RemoteException, OperationFailedException
	{
		VLANInterface p = settings(nv, neName, port);
		if (p == null)
			throw new OperationFailedException("Port does not exist on " + neName + " : " + port);
		if (vlan.hasPort(port))
			throw new OperationFailedException("Port " + port + " is already a member of VLAN " + vlan.m_vlanName);
		if (vlan.m_forbiddenPorts.contains(port))
			throw new OperationFailedException("Port " + port + " is forbidden on VLAN " + vlan.m_vlanName);
		if (!p.m_acceptableFrameType.equals("access") || p.m_isStackable.equals("true") || vlan.m_vlanName.equals(DEFAULT))
			return;
		for (Enumeration e = nv.m_vlans.elements(); e.hasMoreElements();) {
			VLAN other = (VLAN) e.nextElement();
			if (other == vlan || other.m_vlanName.equals(DEFAULT) || !other.hasPort(port) || !other.m_vlanType.equals(vlan.m_vlanType))
				continue;
			boolean clash = vlan.m_vlanType.equals("port-based");
			for (int i = 0; !clash && i < vlan.m_vlanProtocols.size(); i++)
				clash = other.m_vlanProtocols.contains(vlan.m_vlanProtocols.get(i));
			if (clash)
				throw new OperationFailedException("Port " + port + " is an access port of VLAN " + other.m_vlanName);
		}
	}

	private void addMembers(NeVlans nv, String neName, VLAN vlan, List ports) throws RemoteException, OperationFailedException
	{
		for (int i = 0; i < ports.size(); i++) {
			String port = (String) ports.get(i);
			if (ports.indexOf(port) != i)
				throw new OperationFailedException("Port " + port + " is given twice");
			checkNewMember(nv, neName, vlan, port);
		}
		for (int i = 0; i < ports.size(); i++)
			vlan.m_vlanInterfaces.put(ports.get(i), member(nv, (String) ports.get(i)));
	}

	// VLANs and ports

	public synchronized Hashtable getAllVLANs(String neName)
	{
		return (Hashtable) copy(ne(neName).m_vlans);
	}

	public Hashtable reloadAllVLANs(String neName)
	{
		return getAllVLANs(neName);
	}

	/** Port name to its acceptable frame type ("access" or "trunk"), smart trunks included. */
	public synchronized Hashtable getAllPhysicalPorts(String neName) throws RemoteException
	{
		NeVlans nv = ne(neName);
		Vector ports = lanPorts(neName);
		ports.addAll(smartTrunks(neName).keySet());
		Hashtable types = new Hashtable();
		for (int i = 0; i < ports.size(); i++)
			types.put(ports.get(i), settings(nv, neName, (String) ports.get(i)).m_acceptableFrameType);
		return types;
	}

	public LinkedList getPortListForNE(String neName)
	{
		return new LinkedList(lanPorts(neName));
	}

	/** VLAN name to the Vector of its ports, for the VLANs with layer-4 bridging on. */
	public synchronized Hashtable getAllL4BridgedPorts(String neName)
	{
		Hashtable bridged = new Hashtable();
		for (Enumeration e = ne(neName).m_vlans.elements(); e.hasMoreElements();) {
			VLAN vlan = (VLAN) e.nextElement();
			if (vlan.m_l4Bridging)
				bridged.put(vlan.m_vlanName, new Vector(vlan.m_vlanInterfaces.keySet()));
		}
		return bridged;
	}

	// creating, changing and removing VLANs

	private void checkNewVlan(NeVlans nv, String name, long id, String type, List protocols) throws OperationFailedException
	{
		if (name == null || name.trim().equals(""))
			throw new OperationFailedException("Enter Vlan Name");
		if (id < 2 || id > 4094)
			throw new OperationFailedException("Invalid Vlan ID : " + id + ". Please enter a value between 2 and 4094");
		for (Enumeration e = nv.m_vlans.elements(); e.hasMoreElements();) {
			VLAN other = (VLAN) e.nextElement();
			if (other.m_vlanName.equalsIgnoreCase(name))
				throw new OperationFailedException("VLAN name already exists : " + other.m_vlanName);
			if (other.m_vlanId == id)
				throw new OperationFailedException("VLAN ID " + id + " is already used by VLAN " + other.m_vlanName);
		}
		if (!"port-based".equals(type) && !"protocol-based".equals(type))
			throw new OperationFailedException("Invalid VLAN type : " + type);
		if ("protocol-based".equals(type) && (protocols == null || protocols.isEmpty()))
			throw new OperationFailedException("Select at least one protocol for a protocol based VLAN");
	}

	private VLAN newVlan(String name, long id, String type, List protocols)
	{
		VLAN vlan = new VLAN(name.trim(), id);
		vlan.m_vlanType = type;
		if ("protocol-based".equals(type))
			vlan.m_vlanProtocols = new LinkedList(protocols);
		return vlan;
	}

	public synchronized void createAndAddPortsToVlan(String neName, VLAN vlan, LinkedList ports)
		throws RemoteException, OperationFailedException
	{
		NeVlans nv = ne(neName);
		checkNewVlan(nv, vlan.m_vlanName, vlan.m_vlanId, vlan.m_vlanType, vlan.m_vlanProtocols);
		VLAN created = newVlan(vlan.m_vlanName, vlan.m_vlanId, vlan.m_vlanType, vlan.m_vlanProtocols);
		addMembers(nv, neName, created, ports == null ? new LinkedList() : ports);
		nv.m_vlans.put(created.m_vlanName, created);
		push(Store.ADD, neName, created.m_vlanName, created);
	}

	/** Creates one VLAN named VLAN&lt;id&gt; for each ID from "fromrange" to "torange". */
	public synchronized void addVlanRange(String neName, Hashtable rangeData) throws OperationFailedException
	{
		NeVlans nv = ne(neName);
		int from, to;
		try {
			from = Integer.parseInt(((String) rangeData.get("fromrange")).trim());
			to = Integer.parseInt(((String) rangeData.get("torange")).trim());
		} catch (RuntimeException e) {
			throw new OperationFailedException("Please specify the Range");
		}
		if (from > to)
			throw new OperationFailedException("Invalid Range : " + from + " - " + to);
		String type = (String) rangeData.get("vlantype");
		List protocols = (List) rangeData.get("protocollist");
		for (int id = from; id <= to; id++)
			checkNewVlan(nv, "VLAN" + id, id, type, protocols);
		for (int id = from; id <= to; id++) {
			VLAN vlan = newVlan("VLAN" + id, id, type, protocols);
			nv.m_vlans.put(vlan.m_vlanName, vlan);
			push(Store.ADD, neName, vlan.m_vlanName, vlan);
		}
	}

	public void modifyVlan(String neName, VLAN vlan, int change)
	{
		if (change != VLAN.LAYER_4_BEGIN)
			throw new EJBException("Unknown VLAN change : " + change);
		try {
			applyL4Bridging(neName, vlan.m_vlanName, vlan.m_l4Bridging);
		} catch (OperationFailedException e) {
			throw new EJBException(e.getMessage());
		}
	}

	public synchronized void removeVlan(String neName, String vlanName) throws RemoteException, OperationFailedException
	{
		NeVlans nv = ne(neName);
		VLAN vlan = vlan(nv, vlanName);
		if (vlan.m_vlanName.equals(DEFAULT))
			throw new OperationFailedException("The DEFAULT VLAN cannot be deleted");
		if (!vlan.m_vlanInterfaces.isEmpty())
			throw new OperationFailedException("Please remove all the ports in Vlan " + vlanName + " before deleting it.");
		Hashtable intfs = ((InterfaceConfigIntf) m_server.bean(InterfaceConfigIntf.class)).getAllInterfacesData(neName);
		for (Enumeration e = intfs.elements(); e.hasMoreElements();) {
			InterfaceConfigData intf = (InterfaceConfigData) e.nextElement();
			if ("vlan".equalsIgnoreCase(intf.m_targetType) && vlanName.equals(intf.m_target))
				throw new OperationFailedException("VLAN " + vlanName + " is used by interface " + intf.m_name);
		}
		for (Enumeration e = nv.m_filters.elements(); e.hasMoreElements();) {
			VLANSwitch filter = (VLANSwitch) e.nextElement();
			if (filter.m_inVlanId == vlan.m_vlanId || filter.m_outVlanId == vlan.m_vlanId)
				throw new OperationFailedException("VLAN " + vlanName + " is used by VLAN switch filter " + filter.m_filterName);
		}
		nv.m_vlans.remove(vlanName);
		push(Store.DELETE, neName, vlanName, vlan);
	}

	public synchronized void applyL4Bridging(String neName, String vlanName, boolean enable) throws OperationFailedException
	{
		NeVlans nv = ne(neName);
		VLAN vlan = vlan(nv, vlanName);
		vlan.m_l4Bridging = enable;
		push(Store.MODIFY, neName, vlanName, vlan);
	}

	public synchronized void addPortsToVlan(String neName, String vlanName, LinkedList ports)
		throws RemoteException, OperationFailedException
	{
		NeVlans nv = ne(neName);
		VLAN vlan = vlan(nv, vlanName);
		addMembers(nv, neName, vlan, ports);
		push(Store.MODIFY, neName, vlanName, vlan);
	}

	public synchronized void modifyPortListForVlan(String neName, String vlanName, LinkedList deletedPorts, LinkedList addedPorts)
		throws RemoteException, OperationFailedException
	{
		NeVlans nv = ne(neName);
		VLAN vlan = vlan(nv, vlanName);
		for (int i = 0; i < deletedPorts.size(); i++) {
			if (!vlan.hasPort((String) deletedPorts.get(i)))
				throw new OperationFailedException("Port " + deletedPorts.get(i) + " is not a member of VLAN " + vlanName);
		}
		Hashtable before = new Hashtable(vlan.m_vlanInterfaces);
		for (int i = 0; i < deletedPorts.size(); i++)
			vlan.m_vlanInterfaces.remove(deletedPorts.get(i));
		try {
			addMembers(nv, neName, vlan, addedPorts);
		} catch (OperationFailedException e) {
			vlan.m_vlanInterfaces.clear();
			vlan.m_vlanInterfaces.putAll(before);
			throw e;
		}
		vlan.m_nativeVlanPorts.removeAll(deletedPorts);
		push(Store.MODIFY, neName, vlanName, vlan);
	}

	/**
	 * Sets the port's own settings from the keys the access-port screen sends ("access-trunk",
	 * "trunk-access", "trunk-trunk", "access-access", "stackable-vlan", "untagged",
	 * "exclude-default-vlan", "tag8021p"), then sends every VLAN holding the port.
	 */
	public synchronized void changePortParameters(String neName, Hashtable portData)
		throws RemoteException, OperationFailedException, InvalidArgumentException
	{
		NeVlans nv = ne(neName);
		String port = (String) portData.get("port-name");
		VLANInterface p = settings(nv, neName, port);
		if (p == null)
			throw new InvalidArgumentException("Port does not exist on " + neName + " : " + port);
		LinkedList vlans = new LinkedList();
		for (Enumeration e = nv.m_vlans.elements(); e.hasMoreElements();) {
			VLAN vlan = (VLAN) e.nextElement();
			if (vlan.hasPort(port))
				vlans.add(vlan);
		}
		boolean toAccess = portData.containsKey("trunk-access");
		boolean toTrunk = portData.containsKey("access-trunk") || portData.containsKey("trunk-trunk");
		if (toAccess) {
			int portBased = 0;
			for (int i = 0; i < vlans.size(); i++) {
				VLAN vlan = (VLAN) vlans.get(i);
				if (vlan.m_vlanType.equals("port-based") && !vlan.m_vlanName.equals(DEFAULT))
					portBased++;
			}
			if (portBased > 1)
				throw new OperationFailedException("Port " + port + " belongs to " + portBased + " port based VLANs and cannot be an access port");
			p.m_acceptableFrameType = "access";
			p.m_frameType = "untagged";
			p.m_excludeDefaultVlan = false;
		} else if (toTrunk) {
			p.m_acceptableFrameType = "trunk";
			p.m_frameType = portData.containsKey("untagged") ? "untagged" : "tagged";
			p.m_excludeDefaultVlan = portData.containsKey("exclude-default-vlan") || portData.containsKey("exclude-default-value");
		}
		if (toAccess || toTrunk || portData.containsKey("access-access"))
			p.m_isStackable = portData.containsKey("stackable-vlan") ? "true" : "false";
		if (portData.containsKey("tag8021p"))
			p.m_8021pTagFrame = (String) portData.get("tag8021p");
		for (int i = 0; i < vlans.size(); i++) {
			VLAN vlan = (VLAN) vlans.get(i);
			copySettings(p, (VLANInterface) vlan.m_vlanInterfaces.get(port));
			if (toAccess)
				vlan.m_nativeVlanPorts.remove(port);
		}
		push(PORTS_CHANGED, neName, port, vlans);
	}

	// native and stackable VLANs

	/** The given trunk ports of the VLAN carry its untagged traffic; an empty list clears them. */
	public synchronized void setNativeVLAN(String neName, String vlanName, LinkedList ports, LinkedList protocols)
		throws OperationFailedException
	{
		NeVlans nv = ne(neName);
		VLAN vlan = vlan(nv, vlanName);
		for (int i = 0; i < ports.size(); i++) {
			String port = (String) ports.get(i);
			VLANInterface m = (VLANInterface) vlan.m_vlanInterfaces.get(port);
			if (m == null || !m.m_acceptableFrameType.equals("trunk"))
				throw new OperationFailedException("Port " + port + " is not a trunk port of VLAN " + vlanName);
			for (Enumeration e = nv.m_vlans.elements(); e.hasMoreElements();) {
				VLAN other = (VLAN) e.nextElement();
				if (other != vlan && other.m_nativeVlanPorts.contains(port))
					throw new OperationFailedException("Port " + port + " is already native to VLAN " + other.m_vlanName);
			}
		}
		vlan.m_nativeVlanPorts = new LinkedList(ports);
		push(Store.MODIFY, neName, vlanName, vlan);
	}

	public synchronized void removeNativeVlan(String neName, String vlanName)
	{
		NeVlans nv = ne(neName);
		VLAN vlan = (VLAN) nv.m_vlans.get(vlanName);
		if (vlan == null || vlan.m_nativeVlanPorts.isEmpty())
			throw new EJBException("VLAN " + vlanName + " is not a native VLAN");
		vlan.m_nativeVlanPorts = new LinkedList();
		push(Store.MODIFY, neName, vlanName, vlan);
	}

	/**
	 * Makes the ports stackable trunk ports of the backbone VLAN, which becomes a stackable VLAN;
	 * the untagged VLAN (optional) is recorded on each membership.
	 */
	public synchronized void applyStackableVlan(String neName, String backboneVlan, String untaggedVlan, LinkedList ports)
		throws RemoteException, OperationFailedException
	{
		NeVlans nv = ne(neName);
		if (backboneVlan == null || backboneVlan.equals(""))
			throw new OperationFailedException("Select the backbone VLAN");
		VLAN backbone = vlan(nv, backboneVlan);
		if (untaggedVlan == null)
			untaggedVlan = "";
		if (!untaggedVlan.equals(""))
			vlan(nv, untaggedVlan);
		for (int i = 0; i < ports.size(); i++) {
			if (settings(nv, neName, (String) ports.get(i)) == null)
				throw new OperationFailedException("Port does not exist on " + neName + " : " + ports.get(i));
		}
		LinkedList changed = new LinkedList();
		for (int i = 0; i < ports.size(); i++) {
			String port = (String) ports.get(i);
			VLANInterface p = (VLANInterface) nv.m_ports.get(port);
			p.m_acceptableFrameType = "trunk";
			p.m_isStackable = "true";
			for (Enumeration e = nv.m_vlans.elements(); e.hasMoreElements();) {
				VLAN vlan = (VLAN) e.nextElement();
				if (vlan != backbone && vlan.hasPort(port)) {
					copySettings(p, (VLANInterface) vlan.m_vlanInterfaces.get(port));
					if (!changed.contains(vlan))
						changed.add(vlan);
				}
			}
			VLANInterface m = member(nv, port);
			m.m_backboneVlan = backbone.m_vlanName;
			m.m_untaggedVlan = untaggedVlan;
			backbone.m_vlanInterfaces.put(port, m);
		}
		backbone.m_isStackable = 2;
		push(Store.MODIFY, neName, backbone.m_vlanName, backbone);
		if (!changed.isEmpty())
			push(PORTS_CHANGED, neName, backbone.m_vlanName, changed);
	}

	// forbidden ports

	private void checkForbid(NeVlans nv, String neName, VLAN vlan, List ports) throws RemoteException, OperationFailedException
	{
		for (int i = 0; i < ports.size(); i++) {
			String port = (String) ports.get(i);
			if (settings(nv, neName, port) == null)
				throw new OperationFailedException("Port does not exist on " + neName + " : " + port);
			if (vlan.hasPort(port))
				throw new OperationFailedException("Port " + port + " is a member of VLAN " + vlan.m_vlanName + " and cannot be forbidden");
			if (vlan.m_forbiddenPorts.contains(port))
				throw new OperationFailedException("Port " + port + " is already forbidden on VLAN " + vlan.m_vlanName);
		}
	}

	public synchronized void forbidPortsFromVlan(String neName, String vlanName, LinkedList ports)
		throws RemoteException, OperationFailedException
	{
		modifyForbidPortList(neName, vlanName, ports, new LinkedList());
	}

	public synchronized void modifyForbidPortList(String neName, String vlanName, LinkedList addedPorts, LinkedList deletedPorts)
		throws RemoteException, OperationFailedException
	{
		NeVlans nv = ne(neName);
		VLAN vlan = vlan(nv, vlanName);
		for (int i = 0; i < deletedPorts.size(); i++) {
			if (!vlan.m_forbiddenPorts.contains(deletedPorts.get(i)))
				throw new OperationFailedException("Port " + deletedPorts.get(i) + " is not forbidden on VLAN " + vlanName);
		}
		checkForbid(nv, neName, vlan, addedPorts);
		vlan.m_forbiddenPorts.removeAll(deletedPorts);
		vlan.m_forbiddenPorts.addAll(addedPorts);
		push(Store.MODIFY, neName, vlanName, vlan);
	}

	// GARP and GVRP

	public synchronized GARPEntity getGARPInfo(String neName)
	{
		return (GARPEntity) copy(ne(neName).m_garp);
	}

	public GARPEntity refreshGARPInfo(String neName)
	{
		return getGARPInfo(neName);
	}

	public synchronized void modifyGARPInfo(String neName, GARPEntity garpEntity) throws InvalidArgumentException
	{
		NeVlans nv = ne(neName);
		if (garpEntity.m_joinTimer <= 0)
			throw new InvalidArgumentException("Join timer must be greater than 0");
		if (garpEntity.m_leaveTimer <= garpEntity.m_joinTimer)
			throw new InvalidArgumentException("Leave timer must be greater than the join timer");
		if (garpEntity.m_leaveAllTimer <= garpEntity.m_leaveTimer)
			throw new InvalidArgumentException("Leave all timer must be greater than the leave timer");
		nv.m_garp = new GARPEntity(neName, garpEntity.m_leaveAllTimer, garpEntity.m_leaveTimer, garpEntity.m_joinTimer);
	}

	public synchronized Hashtable getGVRPStatus(String neName)
	{
		return (Hashtable) copy(ne(neName).m_switching);
	}

	public Hashtable refreshGVRPStatus(String neName)
	{
		return getGVRPStatus(neName);
	}

	/** "GVRP": started or stopped; "Dynamic Vlan Creation": Enabled or Disabled. */
	public synchronized void modifyGVRPStatus(String neName, Hashtable gvrpStatus) throws InvalidArgumentException
	{
		NeVlans nv = ne(neName);
		for (Enumeration e = gvrpStatus.keys(); e.hasMoreElements();) {
			Object key = e.nextElement();
			Object value = gvrpStatus.get(key);
			boolean valid = ("GVRP".equals(key) && ("started".equals(value) || "stopped".equals(value)))
				|| ("Dynamic Vlan Creation".equals(key) && ("Enabled".equals(value) || "Disabled".equals(value)));
			if (!valid)
				throw new InvalidArgumentException("Invalid GVRP setting : " + key + " = " + value);
		}
		nv.m_switching.putAll(gvrpStatus);
		m_server.store().push(SWITCHING_MSG, Store.MODIFY, neName, "GVRP", nv.m_switching);
	}

	/** "port" to the table of port name to GVRPEntity. */
	public synchronized Hashtable getCompleteGVRPStatus(String neName)
	{
		Hashtable status = new Hashtable();
		status.put("port", copy(ne(neName).m_gvrp));
		return status;
	}

	public Hashtable refreshGVRPEntity(String neName)
	{
		return getCompleteGVRPStatus(neName);
	}

	public synchronized void addGVRPPortParameters(String neName, LinkedList ports, String parameter)
		throws InvalidArgumentException
	{
		modifyGVRPPortParameters(neName, ports, new LinkedList(), parameter);
	}

	/**
	 * Turns the setting on for the added ports and off for the deleted ones: "enable" the GVRP
	 * status, "applicant-status" the applicant, "registration-mode" forbidden registration.
	 */
	public synchronized void modifyGVRPPortParameters(String neName, LinkedList addedPorts, LinkedList deletedPorts, String parameter)
		throws InvalidArgumentException
	{
		NeVlans nv = ne(neName);
		if (!"enable".equals(parameter) && !"applicant-status".equals(parameter) && !"registration-mode".equals(parameter))
			throw new InvalidArgumentException("Unknown GVRP port parameter : " + parameter);
		LinkedList all = new LinkedList(addedPorts);
		all.addAll(deletedPorts);
		for (int i = 0; i < all.size(); i++) {
			GVRPEntity gvrp = (GVRPEntity) nv.m_gvrp.get(all.get(i));
			if (gvrp == null)
				throw new InvalidArgumentException("Port does not exist on " + neName + " : " + all.get(i));
			if (i < addedPorts.size() && "registration-mode".equals(parameter) && !gvrp.m_gvrpStatus.equals("enabled"))
				throw new InvalidArgumentException("GVRP is not enabled on port " + gvrp.m_portName);
		}
		LinkedList changed = new LinkedList();
		for (int i = 0; i < all.size(); i++) {
			GVRPEntity gvrp = (GVRPEntity) nv.m_gvrp.get(all.get(i));
			boolean on = i < addedPorts.size();
			if ("enable".equals(parameter))
				gvrp.m_gvrpStatus = on ? "enabled" : "disabled";
			else if ("applicant-status".equals(parameter))
				gvrp.m_applicantStatus = on;
			else
				gvrp.m_forbidden = on;
			changed.add(gvrp);
		}
		m_server.store().push(GVRP_MSG, Store.MODIFY, neName, parameter, changed);
	}

	// VLAN switch filters

	public synchronized Hashtable getAllVLANSwitchFilters(String neName)
	{
		return (Hashtable) copy(ne(neName).m_filters);
	}

	private static void checkMac(String what, String mac, boolean required)
	{
		if ((mac == null || mac.equals("")) && !required)
			return;
		if (mac == null || !mac.replaceAll("[:.-]", "").matches("[0-9a-fA-F]{12}"))
			throw new EJBException("Invalid " + what + " : " + mac);
	}

	public synchronized void createVLANSwitchFilter(VLANSwitch filter) throws RemoteException
	{
		NeVlans nv = ne(filter.m_nEName);
		String name = filter.m_filterName;
		if (name == null || name.equals("") || name.length() > 25)
			throw new EJBException("Filter Name must have 1 to 25 characters");
		if (nv.m_filters.containsKey(name))
			throw new EJBException("Filter Name already exists : " + name);
		checkMac("Source Mac Address", filter.m_sourceMac, false);
		checkMac("Source Mask", filter.m_sourceMacMask, false);
		checkMac("Destination Mac Address", filter.m_destinationMac, true);
		checkMac("Destination Mask", filter.m_destinationMacMask, false);
		if (vlanById(nv, filter.m_inVlanId) == null)
			throw new EJBException("No VLAN with ID " + filter.m_inVlanId);
		if (vlanById(nv, filter.m_outVlanId) == null)
			throw new EJBException("No VLAN with ID " + filter.m_outVlanId);
		LinkedList ports = new LinkedList(filter.m_inPortList);
		ports.addAll(filter.m_outPortList);
		for (int i = 0; i < ports.size(); i++) {
			if (settings(nv, filter.m_nEName, (String) ports.get(i)) == null)
				throw new EJBException("Port does not exist on " + filter.m_nEName + " : " + ports.get(i));
		}
		nv.m_filters.put(name, filter);
		m_server.store().push(FILTER_MSG, Store.ADD, filter.m_nEName, name, filter);
	}

	public synchronized void removeVLANSwitchFilter(String neName, String filterName)
	{
		NeVlans nv = ne(neName);
		VLANSwitch filter = (VLANSwitch) nv.m_filters.remove(filterName);
		if (filter == null)
			throw new EJBException("Filter does not exist : " + filterName);
		m_server.store().push(FILTER_MSG, Store.DELETE, neName, filterName, filter);
	}
}
