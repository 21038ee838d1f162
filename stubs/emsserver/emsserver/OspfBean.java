// Part of the stand-in EMS server (not the real one): OSPF of each NE.
package emsserver;

import com.talvazo.neoems.neconfig.fcaps.interfaces.OspfManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.InterfaceConfigData;
import com.talvazo.neoems.neconfig.fcaps.modata.OspfArea;
import com.talvazo.neoems.neconfig.fcaps.modata.OspfCache;
import com.talvazo.neoems.neconfig.fcaps.modata.OspfInterface;
import com.talvazo.neoems.neconfig.fcaps.modata.OspfStublink;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.ejb.EJBException;

/**
 * OSPF of each NE: whether it runs (pushed as 1906) with traffic engineering (1907), its areas (by
 * area id, 1904), its interfaces (by the IP interface's "address/mask", 1900; the object names the
 * interface) and its stub links (by link address, 1902). 5000 on 1904 is a reload.
 */
public class OspfBean extends Bean implements OspfManagementIntf
{
	static final int INTERFACE = 1900, STUBLINK = 1902, AREA = 1904, STATUS = 1906, TE_STATUS = 1907;

	static class Ospf
	{
		boolean m_enabled;
		boolean m_te;
		Hashtable m_areas = new Hashtable();
		Hashtable m_interfaces = new Hashtable();
		Hashtable m_stublinks = new Hashtable();
	}

	private final EmsServer m_server;

	public OspfBean(EmsServer server)
	{
		m_server = server;
	}

	private Ospf ospf(String neName)
	{
		return m_server.store().neState(Ospf.class, neName, Ospf::new);
	}

	private void checkArea(Ospf ospf, String area)
	{
		if (area == null || !ospf.m_areas.containsKey(area))
			throw new EJBException("OSPF area does not exist : " + area);
	}

	public boolean getOspfStatus(String neName)
	{
		return ospf(neName).m_enabled;
	}

	public synchronized boolean editOspfStatus(String neName, Boolean enabled)
	{
		Ospf ospf = ospf(neName);
		ospf.m_enabled = enabled.booleanValue();
		if (!ospf.m_enabled && ospf.m_te)
			editOspfTEStatus(neName, Boolean.FALSE);
		m_server.store().push(STATUS, Store.MODIFY, neName, neName, Boolean.valueOf(ospf.m_enabled));
		return ospf.m_enabled;
	}

	public boolean getOspfTEStatus(String neName)
	{
		return ospf(neName).m_te;
	}

	public synchronized boolean editOspfTEStatus(String neName, Boolean enabled)
	{
		Ospf ospf = ospf(neName);
		if (enabled.booleanValue() && !ospf.m_enabled)
			throw new EJBException("OSPF is not started on NE : " + neName);
		ospf.m_te = enabled.booleanValue();
		m_server.store().push(TE_STATUS, Store.MODIFY, neName, neName, Boolean.valueOf(ospf.m_te));
		return ospf.m_te;
	}

	public Hashtable getAllOspfAreas(String neName)
	{
		return new Hashtable(ospf(neName).m_areas);
	}

	public synchronized void addOspfAreas(String neName, Hashtable areas)
	{
		Ospf ospf = ospf(neName);
		for (Enumeration e = areas.elements(); e.hasMoreElements();) {
			OspfArea area = (OspfArea) e.nextElement();
			if (Store.ip(area.m_area) < 0)
				throw new EJBException("Invalid OSPF area : " + area.m_area);
			if (ospf.m_areas.containsKey(area.m_area))
				throw new EJBException("OSPF area already exists : " + area.m_area);
		}
		for (Enumeration e = areas.elements(); e.hasMoreElements();) {
			OspfArea area = (OspfArea) e.nextElement();
			area.m_neName = neName;
			ospf.m_areas.put(area.m_area, area);
			m_server.store().push(AREA, Store.ADD, neName, area.m_area, area);
		}
	}

	public synchronized void deleteOspfArea(String neName, String area)
	{
		Ospf ospf = ospf(neName);
		checkArea(ospf, area);
		for (Enumeration e = ospf.m_interfaces.elements(); e.hasMoreElements();) {
			OspfInterface oi = (OspfInterface) e.nextElement();
			if (area.equals(oi.m_ospfArea))
				throw new EJBException("OSPF area " + area + " is used by interface " + oi.m_ifName);
		}
		for (Enumeration e = ospf.m_stublinks.elements(); e.hasMoreElements();) {
			OspfStublink link = (OspfStublink) e.nextElement();
			if (area.equals(link.m_ospfArea))
				throw new EJBException("OSPF area " + area + " is used by stub link " + link.m_linkIP);
		}
		m_server.store().push(AREA, Store.DELETE, neName, area, ospf.m_areas.remove(area));
	}

	public Hashtable getAllOspfInterfaces(String neName)
	{
		return new Hashtable(ospf(neName).m_interfaces);
	}

	/** The first "address/mask" of the IP interface, as the OSPF screen lists it. */
	private String address(String neName, String ifName)
	{
		InterfaceConfigData data = (InterfaceConfigData) MplsOps.ipInterfaces(m_server, neName).get(ifName);
		Enumeration addresses = (data == null) ? null : data.m_ipAddress.keys();
		if (addresses == null || !addresses.hasMoreElements())
			throw new EJBException("No IP interface with an address : " + ifName);
		return (String) addresses.nextElement();
	}

	public synchronized void addOspfInterfaces(String neName, Hashtable interfaces)
	{
		Ospf ospf = ospf(neName);
		Hashtable byAddress = new Hashtable();
		for (Enumeration e = interfaces.elements(); e.hasMoreElements();) {
			OspfInterface oi = (OspfInterface) e.nextElement();
			checkArea(ospf, oi.m_ospfArea);
			String address = address(neName, oi.m_ifName);
			if (ospf.m_interfaces.containsKey(address))
				throw new EJBException("Interface " + oi.m_ifName + " is already in OSPF area "
					+ ((OspfInterface) ospf.m_interfaces.get(address)).m_ospfArea);
			byAddress.put(address, oi);
		}
		for (Enumeration e = byAddress.keys(); e.hasMoreElements();) {
			String address = (String) e.nextElement();
			OspfInterface oi = (OspfInterface) byAddress.get(address);
			oi.m_neName = neName;
			ospf.m_interfaces.put(address, oi);
			m_server.store().push(INTERFACE, Store.ADD, neName, address, oi);
		}
	}

	public synchronized void editOspfInterface(OspfInterface ospfInterface)
	{
		Ospf ospf = ospf(ospfInterface.m_neName);
		checkArea(ospf, ospfInterface.m_ospfArea);
		String address = address(ospfInterface.m_neName, ospfInterface.m_ifName);
		if (!ospf.m_interfaces.containsKey(address))
			throw new EJBException("Interface is not in OSPF : " + ospfInterface.m_ifName);
		ospf.m_interfaces.put(address, ospfInterface);
		m_server.store().push(INTERFACE, Store.MODIFY, ospfInterface.m_neName, address, ospfInterface);
	}

	public synchronized void deleteOspfInterface(String neName, String ipAddress, String interfaceName)
	{
		Ospf ospf = ospf(neName);
		Object oi = (ipAddress == null) ? null : ospf.m_interfaces.remove(ipAddress);
		if (oi == null)
			throw new EJBException("Interface is not in OSPF : " + interfaceName);
		m_server.store().push(INTERFACE, Store.DELETE, neName, ipAddress, oi);
	}

	public Hashtable getAllOspfStublinks(String neName)
	{
		return new Hashtable(ospf(neName).m_stublinks);
	}

	private void checkStublink(Ospf ospf, OspfStublink link)
	{
		checkArea(ospf, link.m_ospfArea);
		if (Store.ip(link.m_linkIP) < 0)
			throw new EJBException("Invalid stub link address : " + link.m_linkIP);
		if (link.m_cost == null)
			link.m_cost = Integer.valueOf(1);
		if (link.m_cost.intValue() < 1 || link.m_cost.intValue() > 65535)
			throw new EJBException("Cost must be between 1 and 65535");
	}

	public synchronized void addOspfStublinks(String neName, Hashtable stublinks)
	{
		Ospf ospf = ospf(neName);
		for (Enumeration e = stublinks.elements(); e.hasMoreElements();) {
			OspfStublink link = (OspfStublink) e.nextElement();
			checkStublink(ospf, link);
			if (ospf.m_stublinks.containsKey(link.m_linkIP))
				throw new EJBException("This Stublink already exists : " + link.m_linkIP);
		}
		for (Enumeration e = stublinks.elements(); e.hasMoreElements();) {
			OspfStublink link = (OspfStublink) e.nextElement();
			link.m_neName = neName;
			ospf.m_stublinks.put(link.m_linkIP, link);
			m_server.store().push(STUBLINK, Store.ADD, neName, link.m_linkIP, link);
		}
	}

	public synchronized void editOspfStublink(OspfStublink stublink)
	{
		Ospf ospf = ospf(stublink.m_neName);
		checkStublink(ospf, stublink);
		if (!ospf.m_stublinks.containsKey(stublink.m_linkIP))
			throw new EJBException("Stub link does not exist : " + stublink.m_linkIP);
		ospf.m_stublinks.put(stublink.m_linkIP, stublink);
		m_server.store().push(STUBLINK, Store.MODIFY, stublink.m_neName, stublink.m_linkIP, stublink);
	}

	public synchronized void deleteOspfStublink(String neName, String stublink)
	{
		Ospf ospf = ospf(neName);
		Object link = ospf.m_stublinks.remove(stublink);
		if (link == null)
			throw new EJBException("Stub link does not exist : " + stublink);
		m_server.store().push(STUBLINK, Store.DELETE, neName, stublink, link);
	}

	public OspfCache reloadOspfData(String neName)
	{
		Ospf ospf = ospf(neName);
		OspfCache cache = new OspfCache(new Hashtable(ospf.m_areas), new Hashtable(ospf.m_interfaces), new Hashtable(ospf.m_stublinks));
		m_server.store().push(AREA, Store.REFRESH, neName, neName, null);
		return cache;
	}
}
