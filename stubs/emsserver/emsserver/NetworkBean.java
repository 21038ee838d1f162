// Part of the stand-in EMS server (not the real one): zones, groups and NEs.
package emsserver;

import com.talvazo.neoems.mo.basemo.DomainData;
import com.talvazo.neoems.mo.basemo.LinkData;
import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.mo.basemo.NEServices;
import com.talvazo.neoems.mo.basemo.SubNetData;
import com.talvazo.neoems.nbinterfaces.DomainMgmtIntf;
import com.talvazo.neoems.nbinterfaces.SubnetMgmtIntf;
import com.talvazo.neoems.neconfig.common.RSNEMgmtIntf;
import com.talvazo.neoems.mo.basemo.NEIntf;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBException;

/**
 * The network's zones (domains), groups (subnets) and NEs, kept in the Store. A refused request
 * throws an EJBException whose message the client shows.
 */
public class NetworkBean extends Bean implements DomainMgmtIntf, SubnetMgmtIntf, RSNEMgmtIntf, NEIntf
{
	private final EmsServer m_server;
	private final Store m_store;
	// when each NE was added (ms), by NE name: the simulated router's up time counts from then
	private final Hashtable m_addedAt = new Hashtable();
	// the CLI of each NE's simulated router, by NE name (none where its port can't be bound)
	private final Hashtable m_clis = new Hashtable();

	public NetworkBean(EmsServer server)
	{
		m_server = server;
		m_store = server.store();
	}

	private void checkNameFree(String name)
	{
		if (m_store.m_domains.containsKey(name) || m_store.m_subnets.containsKey(name) || m_store.m_nes.containsKey(name))
			throw new EJBException("This Name is already in use : " + name);
	}

	public Vector findAllDomains()
	{
		return new Vector(m_store.m_domains.keySet());
	}

	public synchronized void addDomain(String domainName, DomainData domainData)
	{
		checkNameFree(domainName);
		m_store.change(Store.DOMAIN, Store.ADD, domainName, domainData);
	}

	public synchronized void removeDomain(String domainName)
	{
		if (!m_store.m_domains.containsKey(domainName))
			throw new EJBException("Domain does not exist : " + domainName);
		if (!findAllSubNetworksInDomain(domainName).isEmpty())
			throw new EJBException("Subnets exist for the Domain : " + domainName);
		m_store.change(Store.DOMAIN, Store.DELETE, domainName, m_store.m_domains.get(domainName));
	}

	public Vector findAllSubNetworksInDomain(String domainName)
	{
		Vector names = new Vector();
		for (Enumeration e = m_store.m_subnets.elements(); e.hasMoreElements();) {
			SubNetData subnet = (SubNetData) e.nextElement();
			if (subnet.m_domainName.equals(domainName))
				names.add(subnet.m_name);
		}
		return names;
	}

	public synchronized void addSubNet(String subNetName, SubNetData subNetData)
	{
		checkNameFree(subNetName);
		if (!m_store.m_domains.containsKey(subNetData.m_domainName))
			throw new EJBException("Zone does not exist : " + subNetData.m_domainName);
		m_store.change(Store.SUBNET, Store.ADD, subNetName, subNetData);
	}

	public synchronized void removeSubNet(String subNetName)
	{
		if (!m_store.m_subnets.containsKey(subNetName))
			throw new EJBException("Group does not exist : " + subNetName);
		if (!findAllNEsInSubNet(subNetName).isEmpty())
			throw new EJBException("NEs exist for the Group : " + subNetName);
		m_store.change(Store.SUBNET, Store.DELETE, subNetName, m_store.m_subnets.get(subNetName));
	}

	public Vector findAllNEs()
	{
		return new Vector(m_store.m_nes.keySet());
	}

	public Vector findAllNEsInSubNet(String subNetName)
	{
		Vector names = new Vector();
		for (Enumeration e = m_store.m_nes.elements(); e.hasMoreElements();) {
			NEData ne = (NEData) e.nextElement();
			if (ne.m_subNetName.equals(subNetName))
				names.add(ne.m_name);
		}
		return names;
	}

	public boolean isIPAddressInUse(String ipAddress)
	{
		for (Enumeration e = m_store.m_nes.elements(); e.hasMoreElements();) {
			if (ipAddress.equals(((NEData) e.nextElement()).m_protocolAdd))
				return true;
		}
		return false;
	}

	/** Adds the NE; its model is the one the simulated router at its address reports. */
	public synchronized void addNE(String neName, NEData neData)
	{
		checkNameFree(neName);
		SubNetData subnet = (SubNetData) m_store.m_subnets.get(neData.m_subNetName);
		if (subnet == null)
			throw new EJBException("Group does not exist : " + neData.m_subNetName);
		if (isIPAddressInUse(neData.m_protocolAdd))
			throw new EJBException("IP Address is already in use : " + neData.m_protocolAdd);
		neData.m_domainName = subnet.m_domainName;
		neData.m_model = m_server.routers().modelAt(neData.m_protocolAdd).m_name;
		neData.m_commStatus = 1;
		if (neData.m_serviceState == null) {
			neData.m_serviceState = new NEServices();
			neData.m_serviceState.m_commandSwitch = 1;
			neData.m_serviceState.m_trapSwitch = 1;
			neData.m_serviceState.m_monitorSwitch = 1;
		}
		if (neData.m_userData == null)
			neData.m_userData = new HashMap();
		neData.m_userData.put("OPERATION_STATUS", "0");
		m_addedAt.put(neName, Long.valueOf(System.currentTimeMillis()));
		m_store.change(Store.NE, Store.ADD, neName, neData);
		Cli cli = Cli.open(m_server, neName, neData.m_protocolAdd);
		if (cli != null)
			m_clis.put(neName, cli);
		m_store.audit(null, neName, "Add", "NE");
		m_server.fault().neAdded(neName);
	}

	/** The NE goes with all that the server keeps of it: its state, schedules, alarms. */
	public synchronized void removeNE(String neName)
	{
		NEData ne = m_store.ne(neName);
		for (Enumeration e = m_store.m_links.elements(); e.hasMoreElements();) {
			LinkData link = (LinkData) e.nextElement();
			if (neName.equals(link.m_AneName) || neName.equals(link.m_ZneName))
				throw new EJBException("Links exist for the NE : " + neName);
		}
		m_addedAt.remove(neName);
		if (m_clis.containsKey(neName))
			((Cli) m_clis.remove(neName)).close();
		m_store.change(Store.NE, Store.DELETE, neName, ne);
		m_store.removeNeState(neName);
		m_server.schedules().removeTarget(neName);
		m_store.audit(null, neName, "Delete", "NE");
		m_server.fault().neRemoved(neName);
	}

	/**
	 * Takes the client's SNMP, CLI, service and user settings; what the server decides (place,
	 * address, model, communication, inventory and operation status) stays as stored.
	 */
	public synchronized void setNeAttributes(NEData neData)
	{
		NEData ne = m_store.ne(neData.m_name);
		neData.m_subNetName = ne.m_subNetName;
		neData.m_domainName = ne.m_domainName;
		neData.m_protocolAdd = ne.m_protocolAdd;
		neData.m_type = ne.m_type;
		neData.m_model = ne.m_model;
		neData.m_commStatus = ne.m_commStatus;
		neData.m_inventoryStatus = ne.m_inventoryStatus;
		if (neData.m_userData == null)
			neData.m_userData = new HashMap();
		neData.m_userData.put("OPERATION_STATUS", ne.m_userData.get("OPERATION_STATUS"));
		m_store.change(Store.NE, Store.MODIFY, neData.m_name, neData);
		m_store.audit(null, neData.m_name, "Modify", "NE");
	}

	/** How long the simulated router has been up: since the NE was added, as "D days HH:MM:SS". */
	public String getNEUPTime(String neName)
	{
		Long added = (Long) m_addedAt.get(neName);
		if (added == null)
			throw new EJBException("NE does not exist : " + neName);
		long s = (System.currentTimeMillis() - added.longValue()) / 1000;
		return String.format("%d days %02d:%02d:%02d", s / 86400, s / 3600 % 24, s / 60 % 60, s % 60);
	}
}
