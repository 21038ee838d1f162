// Part of the stand-in EMS server (not the real one): the IP and IPX interfaces of each NE.
package emsserver;

import com.talvazo.neoems.neconfig.fcaps.interfaces.InterfaceConfigIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.SmartTrunkMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.VLANManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.InterfaceConfigData;
import com.talvazo.neoems.neconfig.fcaps.modata.SmartTrunk;
import com.talvazo.neoems.neconfig.fcaps.modata.VLAN;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.ejb.EJBException;

/**
 * The interfaces of each NE by name. An interface sits on a port of the NE's router model (or a
 * smart trunk or ATM VC) that is in no VLAN but DEFAULT nor in a smart trunk, or on a VLAN; a
 * target carries one interface. Each interface gets an IP index, by which rate limiting names it.
 */
public class InterfaceBean extends Bean implements InterfaceConfigIntf
{
	static final int INTERFACE_MSG = 1401;

	private final EmsServer m_server;

	public InterfaceBean(EmsServer server)
	{
		m_server = server;
	}

	/** The NE's interfaces: name -> InterfaceConfigData. */
	private Hashtable interfaces(String neName)
	{
		return m_server.store().neState(InterfaceConfigData.class, neName, Hashtable::new);
	}

	public synchronized Hashtable getAllInterfacesData(String neName)
	{
		return (Hashtable) copy(interfaces(neName));
	}

	/** Reads the interfaces again and tells the clients that their copies are stale. */
	public Hashtable reloadAllInterfacesData(String neName)
	{
		Hashtable intfs = getAllInterfacesData(neName);
		m_server.store().push(INTERFACE_MSG, Store.REFRESH, neName, null, null);
		return intfs;
	}

	/** Refuses a target the NE does not have or that belongs to a VLAN; asked before taking the lock. */
	private void checkTarget(InterfaceConfigData data) throws RemoteException
	{
		Hashtable vlans = ((VLANManagementIntf) m_server.bean(VLANManagementIntf.class)).getAllVLANs(data.m_neName);
		String target = data.m_target == null ? "" : data.m_target;
		if ("vlan".equalsIgnoreCase(data.m_targetType)) {
			if (!vlans.containsKey(target))
				throw new EJBException("VLAN does not exist : " + target);
			return;
		}
		if (!"port".equalsIgnoreCase(data.m_targetType))
			throw new EJBException("Invalid target type : " + data.m_targetType);
		String port = target.substring(target.lastIndexOf(',') + 1);
		String[] parts = port.split("\\.");
		String base = parts.length > 3 ? parts[0] + "." + parts[1] + "." + parts[2] : port;
		Hashtable trunks = ((SmartTrunkMgmtIntf) m_server.bean(SmartTrunkMgmtIntf.class)).getAllSmartTrunks(data.m_neName);
		boolean known = m_server.routers().ports(m_server.store().ne(data.m_neName)).contains(base)
			|| port.startsWith("vg.") || trunks.containsKey(port);
		if (!known)
			throw new EJBException("Port does not exist on " + data.m_neName + " : " + port);
		for (Enumeration e = trunks.elements(); e.hasMoreElements();) {
			SmartTrunk st = (SmartTrunk) e.nextElement();
			if (st.m_ports.contains(port))
				throw new EJBException("Port " + port + " is a member of smart trunk " + st.m_name);
		}
		for (Enumeration e = vlans.elements(); e.hasMoreElements();) {
			VLAN vlan = (VLAN) e.nextElement();
			if (!vlan.m_vlanName.equals(VlanBean.DEFAULT) && vlan.hasPort(port))
				throw new EJBException("Port " + port + " is a member of VLAN " + vlan.m_vlanName);
		}
	}

	/** Checks the fields and that the target and addresses are not used by another interface. */
	private void check(Hashtable intfs, InterfaceConfigData data)
	{
		if (data.m_name == null || data.m_name.equals("") || data.m_name.length() > 31)
			throw new EJBException("Interface Name must have 1 to 31 characters");
		if (!"ip".equals(data.m_protocol) && !"ipx".equals(data.m_protocol))
			throw new EJBException("Invalid protocol : " + data.m_protocol);
		if (data.m_mtu != 0 && (data.m_mtu < 72 || data.m_mtu > 65535))
			throw new EJBException("please enter MTU between 72-65535");
		if (data.m_ipAddress.isEmpty())
			throw new EJBException("Cannot Create Interface No Primary Address given");
		for (Enumeration e = data.m_ipAddress.keys(); e.hasMoreElements();) {
			String address = (String) e.nextElement();
			boolean valid;
			if (data.m_protocol.equals("ip")) {
				int slash = address.indexOf('/');
				valid = slash > 0 && Store.ip(address.substring(0, slash)) >= 0 && address.substring(slash + 1).matches("[0-9]{1,2}")
					&& Integer.parseInt(address.substring(slash + 1)) >= 1 && Integer.parseInt(address.substring(slash + 1)) <= 32;
			} else
				valid = address.matches("[0-9a-fA-F]{1,8}");
			if (!valid)
				throw new EJBException("Invalid address : " + address);
		}
		for (Enumeration e = intfs.elements(); e.hasMoreElements();) {
			InterfaceConfigData other = (InterfaceConfigData) e.nextElement();
			if (other.m_name.equals(data.m_name))
				continue;
			if (other.m_targetType.equalsIgnoreCase(data.m_targetType) && other.m_target.equals(data.m_target))
				throw new EJBException(data.m_target + " is already used by interface " + other.m_name);
			for (Enumeration a = data.m_ipAddress.keys(); a.hasMoreElements();) {
				Object address = a.nextElement();
				if (other.m_ipAddress.containsKey(address))
					throw new EJBException("Address " + address + " is already used by interface " + other.m_name);
			}
		}
	}

	public String createInterface(InterfaceConfigData interfaceData) throws RemoteException
	{
		checkTarget(interfaceData);
		synchronized (this) {
			Hashtable intfs = interfaces(interfaceData.m_neName);
			if (intfs.containsKey(interfaceData.m_name))
				throw new EJBException("Interface already exists : " + interfaceData.m_name);
			check(intfs, interfaceData);
			int[] last = m_server.store().neState(InterfaceBean.class, interfaceData.m_neName, () -> new int[1]);	// last IP index given
			interfaceData.m_ipIndex = ++last[0];
			intfs.put(interfaceData.m_name, interfaceData);
			m_server.store().push(INTERFACE_MSG, Store.ADD, interfaceData.m_neName, interfaceData.m_name, interfaceData);
		}
		return "Success";
	}

	/** Replaces the settings of an existing interface; it keeps its IP index. */
	public String applyInterface(InterfaceConfigData interfaceData) throws RemoteException
	{
		if (interfaceData == null)
			throw new EJBException("Cannot Apply Interface No Primary Address given");
		checkTarget(interfaceData);
		synchronized (this) {
			Hashtable intfs = interfaces(interfaceData.m_neName);
			InterfaceConfigData old = (InterfaceConfigData) intfs.get(interfaceData.m_name);
			if (old == null)
				throw new EJBException("Interface does not exist : " + interfaceData.m_name);
			check(intfs, interfaceData);
			interfaceData.m_ipIndex = old.m_ipIndex;
			intfs.put(interfaceData.m_name, interfaceData);
			m_server.store().push(INTERFACE_MSG, Store.MODIFY, interfaceData.m_neName, interfaceData.m_name, interfaceData);
		}
		return "Success";
	}

	public synchronized void removeInterface(String neName, String interfaceName, String addressFamily)
	{
		Hashtable intfs = interfaces(neName);
		InterfaceConfigData data = (InterfaceConfigData) intfs.get(interfaceName);
		if (data == null)
			throw new EJBException("Interface does not exist : " + interfaceName);
		if (addressFamily != null && !addressFamily.equals(data.m_protocol))
			throw new EJBException("Interface " + interfaceName + " is not an " + addressFamily + " interface");
		intfs.remove(interfaceName);
		m_server.store().push(INTERFACE_MSG, Store.DELETE, neName, interfaceName, data);
	}
}
