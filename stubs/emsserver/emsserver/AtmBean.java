// Part of the stand-in EMS server (not the real one): the ATM configuration of each NE.
package emsserver;

import com.talvazo.neoems.mo.m3100.MIT.MITManagedElement;
import com.talvazo.neoems.neconfig.fcaps.interfaces.ATMManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.BaseConfigMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.ATMCrossConnect;
import com.talvazo.neoems.neconfig.fcaps.modata.ATMCrossConnectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.MO;
import com.talvazo.neoems.neconfig.fcaps.modata.ServiceProfile;
import com.talvazo.neoems.neconfig.fcaps.modata.VCGroup;
import com.talvazo.neoems.neconfig.fcaps.modata.VCGroupKey;
import com.talvazo.neoems.neconfig.fcaps.modata.VPL;
import com.talvazo.neoems.neconfig.fcaps.modata.VirtualChannel;
import com.talvazo.neoems.shared.OperationFailedException;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The ATM configuration of each NE, on the ATM ports (at.*) of its router model: VCs keyed by
 * "port.vpi.vci" (creating a VC brings up the VPL "port.vpi"), VC groups keyed by VCGroupKey,
 * cross connects keyed by ATMCrossConnectKey and service profiles keyed by name. Changes are
 * pushed as messages 1202 (VC), 1203 (VPL), 1204 (service profile), 1205 (cross connect) and
 * 1207 (VC group), keyed by RSObjectKey(NE, the table key).
 */
public class AtmBean extends Bean implements ATMManagementIntf
{
	static final int VCL = 1202, VPL_TYPE = 1203, SERVICE = 1204, CROSS_CONNECT = 1205, VC_GROUP = 1207;
	private static final String[] PRIORITIES = {"low", "medium", "high", "control"};

	/** The ATM tables of one NE. */
	private static class Atm
	{
		Hashtable m_vcls = new Hashtable();
		Hashtable m_vpls = new Hashtable();
		Hashtable m_vcGroups = new Hashtable();
		Hashtable m_crossConnects = new Hashtable();
		Hashtable m_services = new Hashtable();
	}

	private final EmsServer m_server;

	public AtmBean(EmsServer server)
	{
		m_server = server;
	}

	private Atm atm(String neName)
	{
		return m_server.store().neState(Atm.class, neName, Atm::new);
	}

	/** The ATM ports of the NE's router model. */
	private Vector atmPorts(String neName)
	{
		return m_server.routers().ports(m_server.store().ne(neName), "at.");
	}

	/** The slot of a port: "at.4.1" is in slot 4. */
	private static String slot(String port)
	{
		return port.split("\\.")[1];
	}

	private Hashtable reload(String neName, int type, Hashtable table)
	{
		m_server.store().push(type, Store.REFRESH, neName, null, null);
		return table;
	}

	/** Every VC of the NE; the panels pick a port's VCs by their m_portID. */
	public synchronized Hashtable getAllVCLs(String neName, String sourceType) throws OperationFailedException
	{
		return new Hashtable(atm(neName).m_vcls);
	}

	public Hashtable reloadAllVCls(String neName) throws OperationFailedException
	{
		return reload(neName, VCL, getAllVCLs(neName, ""));
	}

	/** Creates a VC on an ATM port: VPI 0 to 255, VCI 32 to 65535. */
	public void createVCL(String neName, VirtualChannel vcl) throws OperationFailedException
	{
		if (vcl.m_portID == null || !atmPorts(neName).contains(vcl.m_portID))
			throw new OperationFailedException("Not an ATM port : " + vcl.m_portID);
		if (vcl.m_vpi == null || vcl.m_vpi.intValue() < 0 || vcl.m_vpi.intValue() > 255)
			throw new OperationFailedException("VPI must be from 0 to 255");
		if (vcl.m_vci == null || vcl.m_vci.intValue() < 32 || vcl.m_vci.intValue() > 65535)
			throw new OperationFailedException("VCI must be from 32 to 65535");
		if (vcl.m_aalType == null || vcl.m_aalType.length() == 0)
			throw new OperationFailedException("Please select an encapsulation");
		Vector out = new Vector();
		synchronized (this) {
			Atm atm = atm(neName);
			vcl.m_neName = neName;
			vcl.m_vclID = vcl.m_portID + "." + vcl.m_vpi + "." + vcl.m_vci;
			if (atm.m_vcls.containsKey(vcl.m_vclID))
				throw new OperationFailedException("VC already exists : " + vcl.m_vclID);
			vcl.m_adminStatus = Integer.valueOf(1);
			vcl.m_operationalStatus = Integer.valueOf(1);
			vcl.m_lastStateChange = new Date();
			vcl.m_trafficStats = Long.valueOf(0);
			atm.m_vcls.put(vcl.m_vclID, vcl);
			out.add(Store.message(VCL, Store.ADD, neName, vcl.m_vclID, vcl));
			String vplId = vcl.m_portID + "." + vcl.m_vpi;
			if (!atm.m_vpls.containsKey(vplId)) {
				VPL vpl = new VPL();
				vpl.m_portID = vcl.m_portID;
				vpl.m_vpi = vcl.m_vpi;
				vpl.m_adminStatus = Integer.valueOf(1);
				vpl.m_operationalStatus = Integer.valueOf(1);
				vpl.m_lastStateChange = vcl.m_lastStateChange;
				atm.m_vpls.put(vplId, vpl);
				out.add(Store.message(VPL_TYPE, Store.ADD, neName, vplId, vpl));
			}
		}
		AclBean.send(m_server, out);
	}

	public synchronized Hashtable getAllVPLs(String neName, String sourceType) throws OperationFailedException
	{
		return new Hashtable(atm(neName).m_vpls);
	}

	public Hashtable reloadAllVPLs(String neName) throws OperationFailedException
	{
		return reload(neName, VPL_TYPE, getAllVPLs(neName, ""));
	}

	public synchronized Hashtable getAllVCGroups(String neName) throws OperationFailedException
	{
		return new Hashtable(atm(neName).m_vcGroups);
	}

	public Hashtable reloadAllVCGroups(String neName) throws OperationFailedException
	{
		return reload(neName, VC_GROUP, getAllVCGroups(neName));
	}

	/** Creates an empty VC group on a slot that holds ATM ports. */
	public void createVCGroup(String neName, VCGroup vcGroup) throws OperationFailedException
	{
		String name = vcGroup.m_groupName;
		if (name == null || name.length() == 0 || name.matches(".*\\s.*"))
			throw new OperationFailedException("Invalid VCGroup Name : " + name);
		Vector ports = atmPorts(neName);
		boolean atmSlot = false;
		for (int i = 0; i < ports.size(); i++)
			atmSlot |= slot((String) ports.elementAt(i)).equals(String.valueOf(vcGroup.m_slotNumber));
		if (!atmSlot)
			throw new OperationFailedException("No ATM ports in slot " + vcGroup.m_slotNumber);
		Vector out = new Vector();
		synchronized (this) {
			Atm atm = atm(neName);
			VCGroupKey key = new VCGroupKey(name);
			if (atm.m_vcGroups.containsKey(key))
				throw new OperationFailedException("VCGroup already exists : " + name);
			vcGroup.m_neName = neName;
			vcGroup.m_vcsList = new Hashtable();
			atm.m_vcGroups.put(key, vcGroup);
			out.add(Store.message(VC_GROUP, Store.ADD, neName, key, vcGroup));
		}
		AclBean.send(m_server, out);
	}

	/** Adds a VC of the group's slot, at a free priority, to the group; a VC is in one group at most. */
	public void addVCToVCGroup(String neName, VCGroup vcGroup, String vclId, String priority) throws OperationFailedException
	{
		if (!Arrays.asList(PRIORITIES).contains(priority))
			throw new OperationFailedException("Priority does not exist.");
		Vector out = new Vector();
		synchronized (this) {
			Atm atm = atm(neName);
			VCGroupKey key = new VCGroupKey(vcGroup.m_groupName);
			VCGroup group = (VCGroup) atm.m_vcGroups.get(key);
			if (group == null)
				throw new OperationFailedException("VCGroup does not exist : " + vcGroup.m_groupName);
			VirtualChannel vcl = (VirtualChannel) atm.m_vcls.get(vclId == null ? "" : vclId);
			if (vcl == null)
				throw new OperationFailedException("VC does not exist : " + vclId);
			if (!slot(vcl.m_portID).equals(String.valueOf(group.m_slotNumber)))
				throw new OperationFailedException("VC " + vclId + " is not in slot " + group.m_slotNumber);
			if (group.m_vcsList.containsKey(priority))
				throw new OperationFailedException("Priority " + priority + " is already used in VCGroup " + group.m_groupName);
			for (Enumeration e = atm.m_vcGroups.elements(); e.hasMoreElements();) {
				VCGroup other = (VCGroup) e.nextElement();
				if (other.m_vcsList.contains(vclId))
					throw new OperationFailedException("VC " + vclId + " is already in VCGroup " + other.m_groupName);
			}
			group.m_vcsList.put(priority, vclId);
			out.add(Store.message(VC_GROUP, Store.MODIFY, neName, key, group));
		}
		AclBean.send(m_server, out);
	}

	public synchronized Hashtable getAllCrossConnects(String neName) throws OperationFailedException
	{
		return new Hashtable(atm(neName).m_crossConnects);
	}

	public Hashtable reloadAllCrossConnects(String neName) throws OperationFailedException
	{
		return reload(neName, CROSS_CONNECT, getAllCrossConnects(neName));
	}

	/** Connects two VCs of the NE that are not cross connected yet. */
	public void createCrossConnect(String neName, ATMCrossConnect crossConnect) throws OperationFailedException
	{
		Vector out = new Vector();
		synchronized (this) {
			Atm atm = atm(neName);
			VirtualChannel aEnd = (VirtualChannel) atm.m_vcls.get(String.valueOf(crossConnect.m_aEndVCId));
			VirtualChannel zEnd = (VirtualChannel) atm.m_vcls.get(String.valueOf(crossConnect.m_zEndVCId));
			if (aEnd == null)
				throw new OperationFailedException("VC does not exist : " + crossConnect.m_aEndVCId);
			if (zEnd == null)
				throw new OperationFailedException("VC does not exist : " + crossConnect.m_zEndVCId);
			if (aEnd == zEnd)
				throw new OperationFailedException("A VC cannot be cross connected to itself");
			if (aEnd.m_crossConnect != null || zEnd.m_crossConnect != null)
				throw new OperationFailedException("VC " + (aEnd.m_crossConnect != null ? aEnd : zEnd).m_vclID + " is already cross connected");
			crossConnect.m_neName = neName;
			crossConnect.m_aEndPort = aEnd.m_portID;
			crossConnect.m_zEndPort = zEnd.m_portID;
			crossConnect.m_aEndServiceName = aEnd.m_serviceProfileName;
			crossConnect.m_zEndServiceName = zEnd.m_serviceProfileName;
			aEnd.m_crossConnect = zEnd.m_vclID;
			zEnd.m_crossConnect = aEnd.m_vclID;
			ATMCrossConnectKey key = new ATMCrossConnectKey(aEnd.m_vclID, zEnd.m_vclID);
			atm.m_crossConnects.put(key, crossConnect);
			out.add(Store.message(VCL, Store.MODIFY, neName, aEnd.m_vclID, aEnd));
			out.add(Store.message(VCL, Store.MODIFY, neName, zEnd.m_vclID, zEnd));
			out.add(Store.message(CROSS_CONNECT, Store.ADD, neName, key, crossConnect));
		}
		AclBean.send(m_server, out);
	}

	public synchronized Hashtable getAllServices(String neName) throws OperationFailedException
	{
		return new Hashtable(atm(neName).m_services);
	}

	public Hashtable reloadAllServices(String neName) throws OperationFailedException
	{
		return reload(neName, SERVICE, getAllServices(neName));
	}

	public void defineServiceProfile(String neName, ServiceProfile serviceProfile) throws OperationFailedException
	{
		String name = serviceProfile.m_srvProfileName;
		if (name == null || name.length() == 0 || name.matches(".*\\s.*"))
			throw new OperationFailedException("Invalid Service Name : " + name);
		if (serviceProfile.m_srvCategory == null || serviceProfile.m_srvCategory.length() == 0)
			throw new OperationFailedException("Please select a service category");
		Vector out = new Vector();
		synchronized (this) {
			Atm atm = atm(neName);
			if (atm.m_services.containsKey(name))
				throw new OperationFailedException("Service already exists : " + name);
			serviceProfile.m_neName = neName;
			atm.m_services.put(name, serviceProfile);
			out.add(Store.message(SERVICE, Store.ADD, neName, name, serviceProfile));
		}
		AclBean.send(m_server, out);
	}

	/** Applies the service profile to a VC, or to every VC of a VC group. */
	public void applyService(String neName, String serviceName, MO target) throws OperationFailedException
	{
		Vector out = new Vector();
		synchronized (this) {
			Atm atm = atm(neName);
			if (serviceName == null || !atm.m_services.containsKey(serviceName))
				throw new OperationFailedException("Service does not exist : " + serviceName);
			Vector vcIds = new Vector();
			if (target instanceof VirtualChannel) {
				vcIds.add(((VirtualChannel) target).m_vclID);
			} else if (target instanceof VCGroup) {
				VCGroup group = (VCGroup) atm.m_vcGroups.get(new VCGroupKey(((VCGroup) target).m_groupName));
				if (group == null)
					throw new OperationFailedException("VCGroup does not exist : " + ((VCGroup) target).m_groupName);
				if (group.m_vcsList.isEmpty())
					throw new OperationFailedException("VCGroup " + group.m_groupName + " has no VCs");
				vcIds.addAll(group.m_vcsList.values());
			}
			for (int i = 0; i < vcIds.size(); i++) {
				if (!atm.m_vcls.containsKey(String.valueOf(vcIds.elementAt(i))))
					throw new OperationFailedException("VC does not exist : " + vcIds.elementAt(i));
			}
			for (int i = 0; i < vcIds.size(); i++) {
				VirtualChannel vcl = (VirtualChannel) atm.m_vcls.get(vcIds.elementAt(i));
				vcl.m_serviceProfileName = serviceName;
				out.add(Store.message(VCL, Store.MODIFY, neName, vcl.m_vclID, vcl));
				for (Enumeration e = atm.m_crossConnects.keys(); e.hasMoreElements();) {
					ATMCrossConnectKey key = (ATMCrossConnectKey) e.nextElement();
					ATMCrossConnect cc = (ATMCrossConnect) atm.m_crossConnects.get(key);
					if (!vcl.m_vclID.equals(cc.m_aEndVCId) && !vcl.m_vclID.equals(cc.m_zEndVCId))
						continue;
					if (vcl.m_vclID.equals(cc.m_aEndVCId))
						cc.m_aEndServiceName = serviceName;
					else
						cc.m_zEndServiceName = serviceName;
					out.add(Store.message(CROSS_CONNECT, Store.MODIFY, neName, key, cc));
				}
			}
		}
		AclBean.send(m_server, out);
	}

	/**
	 * Each ATM port's settings, keyed as the ATM interface configuration shows them: VPI and VCI
	 * bits, speed and medium from the port's parameters in the NE's MIT, the simulated router's
	 * defaults for the rest.
	 */
	public Hashtable reloadAllPortSettings(String neName) throws OperationFailedException, RemoteException
	{
		String[] defaults = {"Location ID", "", "Service Definition", "none", "Xmt Clock Source", "local",
			"MAC Address Hop", "disabled", "Bandwidth Override", "none",
			"OAM Up", "disabled", "OAM Down", "disabled", "ATM AIS/RDI Up", "disabled", "ATM AIS/RDI Down", "disabled"};
		MITManagedElement me = ((BaseConfigMgmtIntf) m_server.bean(BaseConfigMgmtIntf.class)).getManagementInfoTree(neName);
		Vector ports = atmPorts(neName);
		Hashtable settings = new Hashtable();
		for (int i = 0; i < ports.size(); i++) {
			Hashtable mit = me.getMITObject((String) ports.elementAt(i)).getParameterTable();
			Hashtable port = new Hashtable();
			for (int j = 0; j < defaults.length; j += 2)
				port.put(defaults[j], defaults[j + 1]);
			port.put("Max VPI Bits", mit.get("atmInterfaceMaxActiveVpiBits"));
			port.put("VC Mode", mit.get("atmInterfaceMaxActiveVpiBits") + " bits VPI, " + mit.get("atmInterfaceMaxActiveVciBits") + " bits VCI");
			port.put("Port Type", "OC-" + Long.parseLong((String) mit.get("ifSpeed")) / 51840000);
			port.put("Reservable Bandwidth", mit.get("ifHighSpeed") + " Mbps");
			port.put("Media Type", "1".equals(mit.get("sonetMediumType")) ? "SONET" : "SDH");
			settings.put(ports.elementAt(i), port);
		}
		return settings;
	}
}
