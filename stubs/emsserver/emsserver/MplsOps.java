// Part of the stand-in EMS server (not the real one): basic MPLS, LDP and RSVP of each NE.
package emsserver;

import com.talvazo.neoems.neconfig.fcaps.interfaces.InterfaceConfigIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.LabelDistributionIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.MplsBaseMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.InterfaceConfigData;
import com.talvazo.neoems.neconfig.fcaps.modata.LdpEntity;
import com.talvazo.neoems.neconfig.fcaps.modata.LdpFilter;
import com.talvazo.neoems.neconfig.fcaps.modata.LdpInterface;
import com.talvazo.neoems.neconfig.fcaps.modata.LdpInterfaceProfile;
import com.talvazo.neoems.neconfig.fcaps.modata.LdpTargetedPeer;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsAdminGroup;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsBaseCache;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsEntity;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsInterface;
import com.talvazo.neoems.neconfig.fcaps.modata.RsvpEntity;
import com.talvazo.neoems.neconfig.fcaps.modata.RsvpInterface;
import com.talvazo.neoems.neconfig.fcaps.modata.RsvpInterfaceProfile;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBException;

/**
 * The MPLS state of each NE: whether MPLS, LDP and RSVP run, the MPLS entity, the MPLS interfaces
 * (by interface name), the admin groups (by name), the LDP and RSVP entities and interfaces. An MPLS
 * interface is one of the NE's IP interfaces, or the loopback lo0 that starting MPLS adds. Every
 * change is pushed: 1320 entity, 1321 interface, 1322 admin group, 1324 base reload, 1304 LDP
 * entity, 1307 LDP interface, 1301 RSVP entity, 1302 RSVP interface; 5000 is a reload.
 */
public abstract class MplsOps extends Bean implements MplsBaseMgmtIntf, LabelDistributionIntf
{
	static final int ENTITY = 1320, INTERFACE = 1321, GROUP = 1322, BASE = 1324;
	static final int LDP_ENTITY = 1304, LDP_INTERFACE = 1307, RSVP_ENTITY = 1301, RSVP_INTERFACE = 1302;
	static final String LOOPBACK = "lo0";
	// MplsInterface.m_currentProtocol: none, RSVP, LDP
	static final short NONE = 0, RSVP = 1, LDP = 2;

	/** One NE's MPLS configuration; it is kept while MPLS is stopped. */
	static class Mpls
	{
		boolean m_enabled;
		MplsEntity m_entity;
		Hashtable m_interfaces = new Hashtable();
		Hashtable m_groups = new Hashtable();
		LdpEntity m_ldp;
		Hashtable m_ldpInterfaces = new Hashtable();
		RsvpEntity m_rsvp;
		Hashtable m_rsvpInterfaces = new Hashtable();
	}

	protected final EmsServer m_server;

	public MplsOps(EmsServer server)
	{
		m_server = server;
	}

	Mpls mpls(String neName)
	{
		return m_server.store().neState(Mpls.class, neName, Mpls::new);
	}

	Mpls running(String neName)
	{
		Mpls mpls = mpls(neName);
		if (!mpls.m_enabled)
			throw new EJBException("MPLS is not started on NE : " + neName);
		return mpls;
	}

	/** The NE's IP interfaces by name, as the interface configuration holds them. */
	static Hashtable ipInterfaces(EmsServer server, String neName)
	{
		Hashtable result = new Hashtable();
		try {
			Hashtable all = ((InterfaceConfigIntf) server.bean(InterfaceConfigIntf.class)).getAllInterfacesData(neName);
			for (Enumeration e = all.elements(); e.hasMoreElements();) {
				InterfaceConfigData data = (InterfaceConfigData) e.nextElement();
				if ("ip".equalsIgnoreCase(data.m_protocol))
					result.put(data.m_name, data);
			}
		} catch (RemoteException e) {
			throw new EJBException(e.getMessage());
		}
		return result;
	}

	// ---------------------------------------------------------------- MPLS

	public boolean getMplsStatus(String neName)
	{
		return mpls(neName).m_enabled;
	}

	/** Starting adds lo0 and announces the kept interfaces and groups; stopping stops LDP and RSVP. */
	public synchronized void editMplsStatus(String neName, Boolean enabled)
	{
		Mpls mpls = mpls(neName);
		if (enabled.booleanValue() == mpls.m_enabled)
			throw new EJBException("MPLS is already " + (mpls.m_enabled ? "started" : "stopped") + " on NE : " + neName);
		if (!enabled.booleanValue()) {
			if (mpls.m_entity.m_ldpState)
				editLdpStatus(neName, Boolean.FALSE);
			if (mpls.m_entity.m_rsvpState)
				editRsvpStatus(neName, Boolean.FALSE);
			mpls.m_enabled = false;
			m_server.store().push(ENTITY, Store.MODIFY, neName, neName, null);
			return;
		}
		if (mpls.m_entity == null) {
			mpls.m_entity = new MplsEntity();
			mpls.m_entity.m_neName = neName;
			mpls.m_entity.m_routerId = m_server.store().ne(neName).m_protocolAdd;
			mpls.m_entity.m_maxGlobalLabel = Integer.valueOf(8000);
		}
		mpls.m_enabled = true;
		m_server.store().push(ENTITY, Store.MODIFY, neName, neName, mpls.m_entity);
		if (!mpls.m_interfaces.containsKey(LOOPBACK))
			mpls.m_interfaces.put(LOOPBACK, newInterface(neName, LOOPBACK, null, null));
		for (Enumeration e = mpls.m_interfaces.keys(); e.hasMoreElements();) {
			Object name = e.nextElement();
			m_server.store().push(INTERFACE, Store.ADD, neName, name, mpls.m_interfaces.get(name));
		}
		for (Enumeration e = mpls.m_groups.keys(); e.hasMoreElements();) {
			Object name = e.nextElement();
			m_server.store().push(GROUP, Store.ADD, neName, name, mpls.m_groups.get(name));
		}
	}

	public synchronized void editLdpStatus(String neName, Boolean enabled)
	{
		Mpls mpls = running(neName);
		if (enabled.booleanValue() == mpls.m_entity.m_ldpState)
			throw new EJBException("LDP is already " + (enabled.booleanValue() ? "started" : "stopped") + " on NE : " + neName);
		mpls.m_entity.m_ldpState = enabled.booleanValue();
		if (mpls.m_ldp == null) {
			mpls.m_ldp = new LdpEntity();
			mpls.m_ldp.m_neName = neName;
		}
		m_server.store().push(ENTITY, Store.MODIFY, neName, neName, mpls.m_entity);
		m_server.store().push(LDP_ENTITY, enabled.booleanValue() ? Store.ADD : Store.DELETE, neName, neName, mpls.m_ldp);
	}

	public synchronized void editRsvpStatus(String neName, Boolean enabled)
	{
		Mpls mpls = running(neName);
		if (enabled.booleanValue() == mpls.m_entity.m_rsvpState)
			throw new EJBException("RSVP is already " + (enabled.booleanValue() ? "started" : "stopped") + " on NE : " + neName);
		mpls.m_entity.m_rsvpState = enabled.booleanValue();
		if (mpls.m_rsvp == null) {
			mpls.m_rsvp = new RsvpEntity();
			mpls.m_rsvp.m_neName = neName;
		}
		m_server.store().push(ENTITY, Store.MODIFY, neName, neName, mpls.m_entity);
		m_server.store().push(RSVP_ENTITY, enabled.booleanValue() ? Store.ADD : Store.DELETE, neName, neName, mpls.m_rsvp);
	}

	/** Null while MPLS is stopped. */
	public MplsEntity getMplsEntity(String neName)
	{
		Mpls mpls = mpls(neName);
		return mpls.m_enabled ? mpls.m_entity : null;
	}

	public MplsEntity reloadMplsEntity(String neName)
	{
		MplsEntity entity = getMplsEntity(neName);
		m_server.store().push(ENTITY, Store.REFRESH, neName, neName, null);
		return entity;
	}

	/** Only the label and TTL settings change; the router id and protocol states stay the NE's. */
	public synchronized void editMplsEntity(MplsEntity entity)
	{
		Mpls mpls = running(entity.m_neName);
		entity.validate();
		mpls.m_entity.m_maxGlobalLabel = entity.m_maxGlobalLabel;
		mpls.m_entity.m_propagateTTL = entity.m_propagateTTL;
		mpls.m_entity.m_dropZeroTTL = entity.m_dropZeroTTL;
		m_server.store().push(ENTITY, Store.MODIFY, entity.m_neName, entity.m_neName, mpls.m_entity);
	}

	public Hashtable getAllMplsInterfaces(String neName)
	{
		return new Hashtable(mpls(neName).m_interfaces);
	}

	public Hashtable reloadMplsInterface(String neName)
	{
		Hashtable interfaces = getAllMplsInterfaces(neName);
		m_server.store().push(INTERFACE, Store.REFRESH, neName, neName, null);
		return interfaces;
	}

	/** Makes every IP interface of the NE an MPLS interface. */
	public synchronized Hashtable addAllMplsInterfaces(String neName)
	{
		Mpls mpls = running(neName);
		Hashtable ipInterfaces = ipInterfaces(m_server, neName);
		for (Enumeration e = ipInterfaces.keys(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			if (!mpls.m_interfaces.containsKey(name)) {
				mpls.m_interfaces.put(name, newInterface(neName, name, (InterfaceConfigData) ipInterfaces.get(name), null));
				m_server.store().push(INTERFACE, Store.ADD, neName, name, mpls.m_interfaces.get(name));
			}
		}
		m_server.store().push(INTERFACE, Store.REFRESH, neName, neName, null);
		return getAllMplsInterfaces(neName);
	}

	/** Removes every MPLS interface but lo0, with LDP and RSVP on them. */
	public synchronized Hashtable deleteAllMplsInterfaces(String neName)
	{
		Mpls mpls = running(neName);
		Vector names = new Vector(mpls.m_interfaces.keySet());
		names.remove(LOOPBACK);
		removeInterfaces(neName, mpls, names);
		m_server.store().push(INTERFACE, Store.REFRESH, neName, neName, null);
		return getAllMplsInterfaces(neName);
	}

	public synchronized void addMplsInterfaces(String neName, Hashtable interfaces)
	{
		Mpls mpls = running(neName);
		Hashtable ipInterfaces = ipInterfaces(m_server, neName);
		for (Enumeration e = interfaces.elements(); e.hasMoreElements();) {
			MplsInterface mi = (MplsInterface) e.nextElement();
			mi.validate();
			if (mpls.m_interfaces.containsKey(mi.m_interfaceName))
				throw new EJBException("Interface is already an MPLS interface : " + mi.m_interfaceName);
			if (!ipInterfaces.containsKey(mi.m_interfaceName))
				throw new EJBException("No IP interface " + mi.m_interfaceName + " on NE : " + neName);
			checkGroups(mpls, mi.m_groupName);
		}
		for (Enumeration e = interfaces.elements(); e.hasMoreElements();) {
			MplsInterface mi = (MplsInterface) e.nextElement();
			mpls.m_interfaces.put(mi.m_interfaceName, newInterface(neName, mi.m_interfaceName, (InterfaceConfigData) ipInterfaces.get(mi.m_interfaceName), mi));
			m_server.store().push(INTERFACE, Store.ADD, neName, mi.m_interfaceName, mpls.m_interfaces.get(mi.m_interfaceName));
		}
	}

	/** Bandwidth, subscription and admin groups change; the total bandwidth and protocol stay. */
	public synchronized void editMplsInterface(MplsInterface mplsInterface)
	{
		Mpls mpls = running(mplsInterface.m_neName);
		mplsInterface.validate();
		MplsInterface mi = mplsInterface(mpls, mplsInterface.m_interfaceName);
		checkGroups(mpls, mplsInterface.m_groupName);
		if (mplsInterface.m_reservableBW != null && mplsInterface.m_reservableBW.intValue() > mi.m_totalBW.intValue())
			throw new EJBException("Bandwidth cannot exceed the interface bandwidth of " + mi.m_totalBW + " bps");
		if (mplsInterface.m_reservableBW != null)
			mi.m_reservableBW = mplsInterface.m_reservableBW;
		if (mplsInterface.m_subscription != null)
			mi.m_subscription = mplsInterface.m_subscription;
		mi.m_groupName = new Vector(mplsInterface.m_groupName);
		m_server.store().push(INTERFACE, Store.MODIFY, mi.m_neName, mi.m_interfaceName, mi);
	}

	public synchronized void deleteMplsInterfaces(String neName, Vector interfaceNames)
	{
		Mpls mpls = running(neName);
		for (int i = 0; i < interfaceNames.size(); i++) {
			if (LOOPBACK.equalsIgnoreCase((String) interfaceNames.elementAt(i)))
				throw new EJBException("lo0 cannot be deleted.");
			mplsInterface(mpls, (String) interfaceNames.elementAt(i));
		}
		removeInterfaces(neName, mpls, interfaceNames);
	}

	public Hashtable getAllMplsAdminGroup(String neName)
	{
		return new Hashtable(mpls(neName).m_groups);
	}

	public Hashtable reloadMplsAdminGroup(String neName)
	{
		Hashtable groups = getAllMplsAdminGroup(neName);
		m_server.store().push(GROUP, Store.REFRESH, neName, neName, null);
		return groups;
	}

	public synchronized void addMplsAdminGroup(MplsAdminGroup adminGroup)
	{
		Mpls mpls = running(adminGroup.m_neName);
		adminGroup.validate();
		if (mpls.m_groups.containsKey(adminGroup.m_groupName))
			throw new EJBException("Admin group already exists : " + adminGroup.m_groupName);
		for (Enumeration e = mpls.m_groups.elements(); e.hasMoreElements();) {
			MplsAdminGroup group = (MplsAdminGroup) e.nextElement();
			if (Integer.parseInt(group.m_groupValue) == Integer.parseInt(adminGroup.m_groupValue))
				throw new EJBException("Admin group value " + adminGroup.m_groupValue + " is used by " + group.m_groupName);
		}
		mpls.m_groups.put(adminGroup.m_groupName, adminGroup);
		m_server.store().push(GROUP, Store.ADD, adminGroup.m_neName, adminGroup.m_groupName, adminGroup);
	}

	public synchronized void deleteMplsAdminGroup(String neName, String groupName)
	{
		Mpls mpls = running(neName);
		MplsAdminGroup group = (MplsAdminGroup) mpls.m_groups.get(groupName);
		if (group == null)
			throw new EJBException("Admin group does not exist : " + groupName);
		for (Enumeration e = mpls.m_interfaces.elements(); e.hasMoreElements();) {
			MplsInterface mi = (MplsInterface) e.nextElement();
			if (mi.m_groupName.contains(groupName))
				throw new EJBException("Admin group " + groupName + " is used by interface " + mi.m_interfaceName);
		}
		String user = groupUser(neName, groupName);
		if (user != null)
			throw new EJBException("Admin group " + groupName + " is used by " + user);
		mpls.m_groups.remove(groupName);
		m_server.store().push(GROUP, Store.DELETE, neName, groupName, group);
	}

	/** The LSP or explicit route that names the admin group, or null. */
	abstract String groupUser(String neName, String groupName);

	public MplsBaseCache reloadMplsBase(String neName)
	{
		Mpls mpls = mpls(neName);
		MplsBaseCache cache = new MplsBaseCache(getMplsEntity(neName), new Hashtable(mpls.m_interfaces), new Hashtable(mpls.m_groups));
		m_server.store().push(BASE, Store.REFRESH, neName, neName, null);
		return cache;
	}

	/** A new MPLS interface at the speed of its port (100 Mbps on et ports, else 1 Gbps), with the requested values where given. */
	private MplsInterface newInterface(String neName, String name, InterfaceConfigData ip, MplsInterface requested)
	{
		MplsInterface mi = new MplsInterface();
		mi.m_neName = neName;
		mi.m_interfaceName = name;
		boolean fastEthernet = ip != null && "port".equalsIgnoreCase(ip.m_targetType) && ip.m_target.startsWith("et.");
		mi.m_totalBW = Integer.valueOf(fastEthernet ? 100000000 : 1000000000);
		mi.m_reservableBW = (requested != null && requested.m_reservableBW != null) ? requested.m_reservableBW : mi.m_totalBW;
		mi.m_subscription = (requested != null && requested.m_subscription != null) ? requested.m_subscription : Integer.valueOf(100);
		mi.m_currentProtocol = Short.valueOf(NONE);
		if (requested != null)
			mi.m_groupName = new Vector(requested.m_groupName);
		return mi;
	}

	private MplsInterface mplsInterface(Mpls mpls, String name)
	{
		MplsInterface mi = (MplsInterface) mpls.m_interfaces.get(name);
		if (mi == null)
			throw new EJBException("Not an MPLS interface : " + name);
		return mi;
	}

	private void checkGroups(Mpls mpls, Vector groupNames)
	{
		for (int i = 0; i < groupNames.size(); i++) {
			if (!mpls.m_groups.containsKey(groupNames.elementAt(i)))
				throw new EJBException("Admin group does not exist : " + groupNames.elementAt(i));
		}
	}

	private void removeInterfaces(String neName, Mpls mpls, Vector names)
	{
		for (int i = 0; i < names.size(); i++) {
			Object name = names.elementAt(i);
			Object ldp = mpls.m_ldpInterfaces.remove(name);
			if (ldp != null)
				m_server.store().push(LDP_INTERFACE, Store.DELETE, neName, name, ldp);
			Object rsvp = mpls.m_rsvpInterfaces.remove(name);
			if (rsvp != null)
				m_server.store().push(RSVP_INTERFACE, Store.DELETE, neName, name, rsvp);
			m_server.store().push(INTERFACE, Store.DELETE, neName, name, mpls.m_interfaces.remove(name));
		}
	}

	/** Marks the MPLS interface as running the protocol (or none) and pushes the change. */
	private void setProtocol(String neName, Mpls mpls, String name, short protocol)
	{
		MplsInterface mi = mplsInterface(mpls, name);
		mi.m_currentProtocol = Short.valueOf(protocol);
		m_server.store().push(INTERFACE, Store.MODIFY, neName, name, mi);
	}

	// ---------------------------------------------------------------- LDP

	Mpls ldpRunning(String neName)
	{
		Mpls mpls = running(neName);
		if (!mpls.m_entity.m_ldpState)
			throw new EJBException("LDP is not started on NE : " + neName);
		return mpls;
	}

	/** Null while LDP is not running. */
	public LdpEntity getLdpEntity(String neName)
	{
		Mpls mpls = mpls(neName);
		return (mpls.m_enabled && mpls.m_entity.m_ldpState) ? mpls.m_ldp : null;
	}

	public LdpEntity reloadLdpEntity(String neName)
	{
		LdpEntity entity = getLdpEntity(neName);
		m_server.store().push(LDP_ENTITY, Store.REFRESH, neName, neName, null);
		return entity;
	}

	/** Loop detection changes; the peers and filters are changed one at a time. */
	public synchronized void editLdpEntity(LdpEntity entity)
	{
		Mpls mpls = ldpRunning(entity.m_neName);
		if (entity.m_hopCountLimit == null || entity.m_hopCountLimit.intValue() < 0 || entity.m_hopCountLimit.intValue() > 255
			|| entity.m_pathVectorLimit == null || entity.m_pathVectorLimit.intValue() < 0 || entity.m_pathVectorLimit.intValue() > 255)
			throw new EJBException("Hop count and path vector limits must be between 0 and 255");
		mpls.m_ldp.m_enableLoopDetection = entity.m_enableLoopDetection;
		mpls.m_ldp.m_hopCountLimit = entity.m_hopCountLimit;
		mpls.m_ldp.m_pathVectorLimit = entity.m_pathVectorLimit;
		m_server.store().push(LDP_ENTITY, Store.MODIFY, entity.m_neName, entity.m_neName, mpls.m_ldp);
	}

	public Hashtable getAllLdpInterfaces(String neName)
	{
		return new Hashtable(mpls(neName).m_ldpInterfaces);
	}

	public Hashtable reloadLdpInterfaces(String neName)
	{
		Hashtable interfaces = getAllLdpInterfaces(neName);
		m_server.store().push(LDP_INTERFACE, Store.REFRESH, neName, neName, null);
		return interfaces;
	}

	/** LDP on every MPLS interface that runs no signalling protocol yet. */
	public synchronized Hashtable addAllLdpInterfaces(String neName)
	{
		Mpls mpls = ldpRunning(neName);
		for (Enumeration e = mpls.m_interfaces.elements(); e.hasMoreElements();) {
			MplsInterface mi = (MplsInterface) e.nextElement();
			if (mi.m_currentProtocol.shortValue() == NONE)
				addLdpInterface(neName, mpls, mi.m_interfaceName, new LdpInterfaceProfile());
		}
		m_server.store().push(LDP_INTERFACE, Store.REFRESH, neName, neName, null);
		return getAllLdpInterfaces(neName);
	}

	public synchronized Hashtable deleteAllLdpInterfaces(String neName)
	{
		Mpls mpls = ldpRunning(neName);
		removeLdpInterfaces(neName, mpls, new Vector(mpls.m_ldpInterfaces.keySet()));
		m_server.store().push(LDP_INTERFACE, Store.REFRESH, neName, neName, null);
		return getAllLdpInterfaces(neName);
	}

	public synchronized void addLdpInterfaces(String neName, Hashtable interfaces, String profileName, LdpInterfaceProfile profile)
	{
		Mpls mpls = ldpRunning(neName);
		for (Enumeration e = interfaces.keys(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			MplsInterface mi = mplsInterface(mpls, name);
			if (mpls.m_ldpInterfaces.containsKey(name))
				throw new EJBException("LDP is already configured on interface : " + name);
			if (mi.m_currentProtocol.shortValue() == RSVP)
				throw new EJBException("RSVP runs on interface : " + name);
		}
		for (Enumeration e = interfaces.keys(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			LdpInterfaceProfile own = ((LdpInterface) interfaces.get(name)).m_ldpInterfaceProfile;
			addLdpInterface(neName, mpls, name, profile != null ? profile : own != null ? own : new LdpInterfaceProfile());
		}
	}

	public synchronized void editLdpInterface(LdpInterface ldpInterface)
	{
		Mpls mpls = ldpRunning(ldpInterface.m_neName);
		LdpInterface li = (LdpInterface) mpls.m_ldpInterfaces.get(ldpInterface.m_ldpInterfaceName);
		if (li == null)
			throw new EJBException("LDP is not configured on interface : " + ldpInterface.m_ldpInterfaceName);
		li.m_ldpInterfaceProfile = ldpInterface.m_ldpInterfaceProfile;
		m_server.store().push(LDP_INTERFACE, Store.MODIFY, li.m_neName, li.m_ldpInterfaceName, li);
	}

	public synchronized void deleteLdpInterfaces(String neName, Vector interfaceNames)
	{
		Mpls mpls = ldpRunning(neName);
		for (int i = 0; i < interfaceNames.size(); i++) {
			if (!mpls.m_ldpInterfaces.containsKey(interfaceNames.elementAt(i)))
				throw new EJBException("LDP is not configured on interface : " + interfaceNames.elementAt(i));
		}
		removeLdpInterfaces(neName, mpls, interfaceNames);
	}

	private void addLdpInterface(String neName, Mpls mpls, String name, LdpInterfaceProfile profile)
	{
		LdpInterface li = new LdpInterface();
		li.m_neName = neName;
		li.m_ldpInterfaceName = name;
		li.m_ldpInterfaceProfile = profile;
		mpls.m_ldpInterfaces.put(name, li);
		setProtocol(neName, mpls, name, LDP);
		m_server.store().push(LDP_INTERFACE, Store.ADD, neName, name, li);
	}

	private void removeLdpInterfaces(String neName, Mpls mpls, Vector names)
	{
		for (int i = 0; i < names.size(); i++) {
			String name = (String) names.elementAt(i);
			m_server.store().push(LDP_INTERFACE, Store.DELETE, neName, name, mpls.m_ldpInterfaces.remove(name));
			setProtocol(neName, mpls, name, NONE);
		}
	}

	/** A filter is told by its criteria; the sequence only orders them. */
	private static boolean sameFilter(LdpFilter a, LdpFilter b)
	{
		return a.m_messageType.equals(b.m_messageType) && a.m_filterType.equals(b.m_filterType)
			&& a.m_interfaceName.equals(b.m_interfaceName) && a.m_nextHopIpAddress.equals(b.m_nextHopIpAddress)
			&& a.m_neighborRouterID.equals(b.m_neighborRouterID) && a.m_networkAddress.equals(b.m_networkAddress);
	}

	public synchronized void addLdpFilter(LdpFilter filter)
	{
		Mpls mpls = ldpRunning(filter.m_neName);
		if (!"None".equals(filter.m_interfaceName) && !mpls.m_ldpInterfaces.containsKey(filter.m_interfaceName))
			throw new EJBException("LDP is not configured on interface : " + filter.m_interfaceName);
		Vector filters = mpls.m_ldp.m_ldpFilterVector;
		for (int i = 0; i < filters.size(); i++) {
			if (sameFilter(filter, (LdpFilter) filters.elementAt(i)))
				throw new EJBException("Filter with these parameters already exists");
		}
		filters.add(filter);
		m_server.store().push(LDP_ENTITY, Store.MODIFY, filter.m_neName, filter.m_neName, mpls.m_ldp);
	}

	public synchronized void deleteLdpFilter(LdpFilter filter)
	{
		Mpls mpls = ldpRunning(filter.m_neName);
		Vector filters = mpls.m_ldp.m_ldpFilterVector;
		for (int i = 0; i < filters.size(); i++) {
			if (sameFilter(filter, (LdpFilter) filters.elementAt(i))) {
				filters.remove(i);
				m_server.store().push(LDP_ENTITY, Store.MODIFY, filter.m_neName, filter.m_neName, mpls.m_ldp);
				return;
			}
		}
		throw new EJBException("Filter does not exist");
	}

	private int peerIndex(Mpls mpls, LdpTargetedPeer peer)
	{
		Vector peers = mpls.m_ldp.m_ldpTargetedPeerVector;
		for (int i = 0; i < peers.size(); i++) {
			if (((LdpTargetedPeer) peers.elementAt(i)).m_remoteRouterID.equals(peer.m_remoteRouterID))
				return i;
		}
		return -1;
	}

	public synchronized void addLdpTargetedPeer(LdpTargetedPeer peer)
	{
		Mpls mpls = ldpRunning(peer.m_neName);
		if (peerIndex(mpls, peer) >= 0)
			throw new EJBException("Targeted peer already exists : " + peer.m_remoteRouterID);
		mpls.m_ldp.m_ldpTargetedPeerVector.add(peer);
		m_server.store().push(LDP_ENTITY, Store.MODIFY, peer.m_neName, peer.m_neName, mpls.m_ldp);
	}

	public synchronized void editLdpTargetedPeer(LdpTargetedPeer peer)
	{
		Mpls mpls = ldpRunning(peer.m_neName);
		int i = peerIndex(mpls, peer);
		if (i < 0)
			throw new EJBException("Targeted peer does not exist : " + peer.m_remoteRouterID);
		mpls.m_ldp.m_ldpTargetedPeerVector.set(i, peer);
		m_server.store().push(LDP_ENTITY, Store.MODIFY, peer.m_neName, peer.m_neName, mpls.m_ldp);
	}

	public synchronized void deleteLdpTargetedPeer(LdpTargetedPeer peer)
	{
		Mpls mpls = ldpRunning(peer.m_neName);
		int i = peerIndex(mpls, peer);
		if (i < 0)
			throw new EJBException("Targeted peer does not exist : " + peer.m_remoteRouterID);
		mpls.m_ldp.m_ldpTargetedPeerVector.remove(i);
		m_server.store().push(LDP_ENTITY, Store.MODIFY, peer.m_neName, peer.m_neName, mpls.m_ldp);
	}

	// ---------------------------------------------------------------- RSVP

	Mpls rsvpRunning(String neName)
	{
		Mpls mpls = running(neName);
		if (!mpls.m_entity.m_rsvpState)
			throw new EJBException("RSVP is not started on NE : " + neName);
		return mpls;
	}

	/** Null while RSVP is not running. */
	public RsvpEntity getRsvpEntity(String neName)
	{
		Mpls mpls = mpls(neName);
		return (mpls.m_enabled && mpls.m_entity.m_rsvpState) ? mpls.m_rsvp : null;
	}

	public RsvpEntity reloadRsvpEntity(String neName)
	{
		RsvpEntity entity = getRsvpEntity(neName);
		m_server.store().push(RSVP_ENTITY, Store.REFRESH, neName, neName, null);
		return entity;
	}

	public synchronized void editRsvpEntity(RsvpEntity entity)
	{
		Mpls mpls = rsvpRunning(entity.m_neName);
		entity.validate();
		mpls.m_rsvp = entity;
		m_server.store().push(RSVP_ENTITY, Store.MODIFY, entity.m_neName, entity.m_neName, entity);
	}

	public Hashtable getAllRsvpInterfaces(String neName)
	{
		return new Hashtable(mpls(neName).m_rsvpInterfaces);
	}

	public Hashtable reloadRsvpInterfaces(String neName)
	{
		Hashtable interfaces = getAllRsvpInterfaces(neName);
		m_server.store().push(RSVP_INTERFACE, Store.REFRESH, neName, neName, null);
		return interfaces;
	}

	/** RSVP on every MPLS interface that runs no signalling protocol yet. */
	public synchronized Hashtable addAllRsvpInterfaces(String neName)
	{
		Mpls mpls = rsvpRunning(neName);
		for (Enumeration e = mpls.m_interfaces.elements(); e.hasMoreElements();) {
			MplsInterface mi = (MplsInterface) e.nextElement();
			if (mi.m_currentProtocol.shortValue() == NONE) {
				RsvpInterface ri = new RsvpInterface();
				ri.m_rsvpInterfaceName = mi.m_interfaceName;
				ri.m_rsvpInterfaceProfile = new RsvpInterfaceProfile();
				ri.m_rsvpInterfaceProfile.m_msgAuthentication = Boolean.FALSE;
				addRsvpInterface(neName, mpls, ri);
			}
		}
		m_server.store().push(RSVP_INTERFACE, Store.REFRESH, neName, neName, null);
		return getAllRsvpInterfaces(neName);
	}

	public synchronized Hashtable deleteAllRsvpInterfaces(String neName)
	{
		Mpls mpls = rsvpRunning(neName);
		removeRsvpInterfaces(neName, mpls, new Vector(mpls.m_rsvpInterfaces.keySet()));
		m_server.store().push(RSVP_INTERFACE, Store.REFRESH, neName, neName, null);
		return getAllRsvpInterfaces(neName);
	}

	public synchronized void addRsvpInterfaces(String neName, Hashtable interfaces, String profileName, RsvpInterfaceProfile profile)
	{
		Mpls mpls = rsvpRunning(neName);
		for (Enumeration e = interfaces.elements(); e.hasMoreElements();) {
			RsvpInterface ri = (RsvpInterface) e.nextElement();
			if (profile != null)
				ri.m_rsvpInterfaceProfile = profile;
			ri.validate();
			MplsInterface mi = mplsInterface(mpls, ri.m_rsvpInterfaceName);
			if (mpls.m_rsvpInterfaces.containsKey(ri.m_rsvpInterfaceName))
				throw new EJBException("RSVP is already configured on interface : " + ri.m_rsvpInterfaceName);
			if (mi.m_currentProtocol.shortValue() == LDP)
				throw new EJBException("LDP runs on interface : " + ri.m_rsvpInterfaceName);
		}
		for (Enumeration e = interfaces.elements(); e.hasMoreElements();)
			addRsvpInterface(neName, mpls, (RsvpInterface) e.nextElement());
	}

	public synchronized void editRsvpInterface(RsvpInterface rsvpInterface)
	{
		Mpls mpls = rsvpRunning(rsvpInterface.m_neName);
		rsvpInterface.validate();
		if (!mpls.m_rsvpInterfaces.containsKey(rsvpInterface.m_rsvpInterfaceName))
			throw new EJBException("RSVP is not configured on interface : " + rsvpInterface.m_rsvpInterfaceName);
		mpls.m_rsvpInterfaces.put(rsvpInterface.m_rsvpInterfaceName, rsvpInterface);
		m_server.store().push(RSVP_INTERFACE, Store.MODIFY, rsvpInterface.m_neName, rsvpInterface.m_rsvpInterfaceName, rsvpInterface);
	}

	public synchronized void deleteRsvpInterfaces(String neName, Vector interfaceNames)
	{
		Mpls mpls = rsvpRunning(neName);
		for (int i = 0; i < interfaceNames.size(); i++) {
			if (!mpls.m_rsvpInterfaces.containsKey(interfaceNames.elementAt(i)))
				throw new EJBException("RSVP is not configured on interface : " + interfaceNames.elementAt(i));
		}
		removeRsvpInterfaces(neName, mpls, interfaceNames);
	}

	private void addRsvpInterface(String neName, Mpls mpls, RsvpInterface ri)
	{
		ri.m_neName = neName;
		mpls.m_rsvpInterfaces.put(ri.m_rsvpInterfaceName, ri);
		setProtocol(neName, mpls, ri.m_rsvpInterfaceName, RSVP);
		m_server.store().push(RSVP_INTERFACE, Store.ADD, neName, ri.m_rsvpInterfaceName, ri);
	}

	private void removeRsvpInterfaces(String neName, Mpls mpls, Vector names)
	{
		for (int i = 0; i < names.size(); i++) {
			String name = (String) names.elementAt(i);
			m_server.store().push(RSVP_INTERFACE, Store.DELETE, neName, name, mpls.m_rsvpInterfaces.remove(name));
			setProtocol(neName, mpls, name, NONE);
		}
	}
}
