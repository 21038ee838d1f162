// Part of the stand-in EMS server (not the real one): the smart trunks and LACP ports of each NE.
package emsserver;

import com.talvazo.neoems.neconfig.fcaps.interfaces.SmartTrunkMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.LACPAggregator;
import com.talvazo.neoems.neconfig.fcaps.modata.LACPPort;
import com.talvazo.neoems.neconfig.fcaps.modata.SmartTrunk;
import com.talvazo.neoems.neconfig.fcaps.modata.SmartTrunkMgmtCache;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.ejb.EJBException;

/**
 * Smart trunks st.1 to st.256 of each NE, made of its Ethernet ports. A trunk's ports are its own
 * list, or for an LACP (802.3ad) trunk the LACP ports whose key is the trunk's actor key. A port
 * belongs to one trunk at most.
 */
public class SmartTrunkBean extends Bean implements SmartTrunkMgmtIntf
{
	static final int TRUNK_MSG = 2400, LACP_MSG = 2401;

	private final EmsServer m_server;

	public SmartTrunkBean(EmsServer server)
	{
		m_server = server;
	}

	/** The NE's trunks: trunk name -> SmartTrunk. */
	private Hashtable trunks(String neName)
	{
		return m_server.store().neState(SmartTrunk.class, neName, Hashtable::new);
	}

	/** The NE's LACP ports: port id -> LACPPort. */
	private Hashtable lacpPorts(String neName)
	{
		return m_server.store().neState(LACPPort.class, neName, Hashtable::new);
	}

	private SmartTrunk trunk(String neName, String name)
	{
		SmartTrunk st = (SmartTrunk) trunks(neName).get(name);
		if (st == null)
			throw new EJBException("Smart trunk does not exist : " + name);
		return st;
	}

	/** Refuses a port the NE does not have or one already used by a trunk or by LACP. */
	private void checkFree(String neName, List ports)
	{
		Vector lan = m_server.routers().ports(m_server.store().ne(neName), VlanBean.LAN);
		for (int i = 0; i < ports.size(); i++) {
			Object port = ports.get(i);
			if (!lan.contains(port))
				throw new EJBException("Port does not exist on " + neName + " : " + port);
			if (ports.indexOf(port) != i)
				throw new EJBException("Port " + port + " is given twice");
			if (lacpPorts(neName).containsKey(port))
				throw new EJBException("Port " + port + " is already an LACP port");
			for (Enumeration e = trunks(neName).elements(); e.hasMoreElements();) {
				SmartTrunk st = (SmartTrunk) e.nextElement();
				if (st.m_ports.contains(port))
					throw new EJBException("Port " + port + " is already a member of smart trunk " + st.m_name);
			}
		}
	}

	public synchronized Hashtable getAllSmartTrunks(String neName)
	{
		return (Hashtable) copy(trunks(neName));
	}

	public synchronized Hashtable getAllLacpPorts(String neName)
	{
		return (Hashtable) copy(lacpPorts(neName));
	}

	/** Reads the trunks again and tells the clients that their copies are stale. */
	public synchronized SmartTrunkMgmtCache reloadSmartTrunks(String neName)
	{
		SmartTrunkMgmtCache cache = new SmartTrunkMgmtCache(getAllSmartTrunks(neName), getAllLacpPorts(neName));
		m_server.store().push(TRUNK_MSG, Store.REFRESH, neName, null, null);
		return cache;
	}

	/**
	 * Takes the create form of the screen (load policy round-robin or link-utilization; protocol
	 * huntgroup, lacp or no-protocol) and keeps the trunk in the form it shows (RR or LU; HuntGroup,
	 * 802.3ad or None).
	 */
	public synchronized void createSmartTrunk(SmartTrunk smartTrunk)
	{
		String neName = smartTrunk.m_neName;
		String name = smartTrunk.m_name;
		Hashtable trunks = trunks(neName);
		int number = -1;
		if (name != null && name.matches("st\\.[0-9]{1,3}"))
			number = Integer.parseInt(name.substring(3));
		if (number < 1 || number > 256)
			throw new EJBException("SmartTrunk name requires a value between st.1 to st.256");
		if (trunks.containsKey(name))
			throw new EJBException("Smart trunk already exists : " + name);
		SmartTrunk st = new SmartTrunk();
		st.m_neName = neName;
		st.m_name = name;
		if ("round-robin".equals(smartTrunk.m_loadPolicy))
			st.m_loadPolicy = "RR";
		else if ("link-utilization".equals(smartTrunk.m_loadPolicy))
			st.m_loadPolicy = "LU";
		else
			throw new EJBException("Invalid load policy : " + smartTrunk.m_loadPolicy);
		if ("huntgroup".equals(smartTrunk.m_protocol))
			st.m_protocol = "HuntGroup";
		else if ("no-protocol".equals(smartTrunk.m_protocol))
			st.m_protocol = "None";
		else if ("lacp".equals(smartTrunk.m_protocol)) {
			st.m_protocol = "802.3ad";
			LACPAggregator lac = smartTrunk.m_lacpAggregator;
			if (lac == null || lac.m_actorKey == null)
				throw new EJBException("LACP Aggregator not set for : " + name);
			for (Enumeration e = trunks.elements(); e.hasMoreElements();) {
				SmartTrunk other = (SmartTrunk) e.nextElement();
				if (other.m_lacpAggregator != null && other.m_lacpAggregator.m_actorKey.equals(lac.m_actorKey))
					throw new EJBException("Actor key " + lac.m_actorKey + " is already used by smart trunk " + other.m_name);
			}
			lac.m_neName = neName;
			lac.m_smartTrunkName = name;
			st.m_lacpAggregator = lac;
		} else
			throw new EJBException("Invalid protocol : " + smartTrunk.m_protocol);
		trunks.put(name, st);
		m_server.store().push(TRUNK_MSG, Store.ADD, neName, name, st);
	}

	/** Refuses a trunk that still has ports. */
	public synchronized void deleteSmartTrunk(String neName, String smartTrunkName, boolean isLacp)
	{
		SmartTrunk st = trunk(neName, smartTrunkName);
		boolean hasPorts = !st.m_ports.isEmpty();
		for (Enumeration e = lacpPorts(neName).elements(); !hasPorts && st.m_lacpAggregator != null && e.hasMoreElements();)
			hasPorts = ((LACPPort) e.nextElement()).m_portKey.equals(st.m_lacpAggregator.m_actorKey);
		if (hasPorts)
			throw new EJBException("Delete ports in the SmartTrunk :" + smartTrunkName + " before trying to delete the smarttrunk");
		trunks(neName).remove(smartTrunkName);
		m_server.store().push(TRUNK_MSG, Store.DELETE, neName, smartTrunkName, st);
	}

	public synchronized void addPortsToSmartTrunk(String neName, String smartTrunkName, LinkedList ports)
	{
		modifyPortListInSmartTrunk(neName, smartTrunkName, ports, new LinkedList());
	}

	public synchronized void modifyPortListInSmartTrunk(String neName, String smartTrunkName, LinkedList addedPorts,
		LinkedList deletedPorts)
	{
		SmartTrunk st = trunk(neName, smartTrunkName);
		if (st.m_lacpAggregator != null)
			throw new EJBException("Ports of the LACP smart trunk " + smartTrunkName + " are its LACP ports");
		for (int i = 0; i < deletedPorts.size(); i++) {
			if (!st.m_ports.contains(deletedPorts.get(i)))
				throw new EJBException("Port " + deletedPorts.get(i) + " is not a member of smart trunk " + smartTrunkName);
		}
		checkFree(neName, addedPorts);
		st.m_ports.removeAll(deletedPorts);
		st.m_ports.addAll(addedPorts);
		m_server.store().push(TRUNK_MSG, Store.MODIFY, neName, smartTrunkName, st);
	}

	public synchronized void addPortsToLACPConfiguration(String neName, Vector ports)
	{
		modifyPortListInLACP(neName, ports, new LinkedList());
	}

	/**
	 * Adds the given LACP ports, whose key must be the actor key of an LACP smart trunk, and
	 * removes the deleted port ids.
	 */
	public synchronized void modifyPortListInLACP(String neName, Vector ports, LinkedList deletedPorts)
	{
		Hashtable lacp = lacpPorts(neName);
		for (int i = 0; i < deletedPorts.size(); i++) {
			if (!lacp.containsKey(deletedPorts.get(i)))
				throw new EJBException("Port " + deletedPorts.get(i) + " is not an LACP port");
		}
		LinkedList ids = new LinkedList();
		for (int i = 0; i < ports.size(); i++) {
			LACPPort port = (LACPPort) ports.get(i);
			boolean keyed = false;
			for (Enumeration e = trunks(neName).elements(); !keyed && e.hasMoreElements();) {
				LACPAggregator lac = ((SmartTrunk) e.nextElement()).m_lacpAggregator;
				keyed = lac != null && lac.m_actorKey.equals(port.m_portKey);
			}
			if (!keyed)
				throw new EJBException("No LACP smart trunk has the key " + port.m_portKey);
			ids.add(port.m_portId);
		}
		checkFree(neName, ids);
		Vector added = new Vector();
		for (int i = 0; i < ports.size(); i++) {
			LACPPort port = (LACPPort) ports.get(i);
			port.m_neName = neName;
			lacp.put(port.m_portId, port);
			added.add(port);
		}
		for (int i = 0; i < deletedPorts.size(); i++)
			lacp.remove(deletedPorts.get(i));
		if (deletedPorts.isEmpty()) {
			m_server.store().push(LACP_MSG, Store.ADD, neName, "lacp", added);
		} else {
			Hashtable change = new Hashtable();
			change.put("ADD", added);
			change.put("DELETE", new LinkedList(deletedPorts));
			m_server.store().push(LACP_MSG, Store.MODIFY, neName, "lacp", change);
		}
	}
}
