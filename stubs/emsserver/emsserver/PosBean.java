// Part of the stand-in EMS server (not the real one): the POS (SONET) and ATM port settings and APS of each NE.
package emsserver;

import com.talvazo.neoems.mo.m3100.MIT.MITManagedElement;
import com.talvazo.neoems.neconfig.fcaps.interfaces.APSConfigIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.BaseConfigMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.InterfaceConfigIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.POSPortIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.InterfaceConfigData;
import com.talvazo.neoems.neconfig.fcaps.modata.POSPortData;
import com.talvazo.neoems.shared.OperationFailedException;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * The settings of the SONET (so.*) and ATM (at.*) ports of each NE, keyed by port name; a port
 * not set yet shows the router's defaults. Framing and loopback are the port's medium type and
 * loopback parameters in the NE's MIT (ConfigBean), which the Physical view edits too. A change is
 * pushed as message 2100 keyed by RSObjectKey(NE, port). The APS data of an NE are its interfaces
 * on SONET ports.
 */
public class PosBean extends Bean implements POSPortIntf, APSConfigIntf
{
	static final int POS = 2100, APS = 2000;
	// the framing of sonetMediumType 1 and 2; the loopback of sonetMediumLoopbackConfig 0 to 3 (none, facility, terminal, other)
	private static final List FRAMINGS = Arrays.asList(new String[] {"sonet", "sdh"});
	private static final List LOOPBACKS = Arrays.asList(new String[] {"none", "line-facility", "serial-terminal", "parallel"});

	private final EmsServer m_server;

	public PosBean(EmsServer server)
	{
		m_server = server;
	}

	/** The NE's port settings, with defaults for every SONET and ATM port of its model. */
	private Hashtable ports(String neName)
	{
		return m_server.store().neState(POSPortData.class, neName, () -> newPorts(neName));
	}

	private Hashtable newPorts(String neName)
	{
		Vector ports = m_server.routers().ports(m_server.store().ne(neName), "so.", "at.");
		Hashtable table = new Hashtable();
		for (int i = 0; i < ports.size(); i++) {
			String port = (String) ports.elementAt(i);
			POSPortData data = new POSPortData();
			data.m_neName = neName;
			data.m_portName = port;
			data.m_circuitId = "";
			data.m_pathTrace = "";
			data.m_payloadScramble = "on";
			if (port.startsWith("so."))
				data.m_fcs = "fcs-32-bit";
			table.put(port, data);
		}
		return table;
	}

	private BaseConfigMgmtIntf config() throws RemoteException
	{
		return (BaseConfigMgmtIntf) m_server.bean(BaseConfigMgmtIntf.class);
	}

	public Hashtable getAllPOSPortsData(String neName) throws OperationFailedException, RemoteException
	{
		MITManagedElement me = config().getManagementInfoTree(neName);
		Hashtable table = new Hashtable();
		synchronized (this) {
			for (Enumeration e = ports(neName).elements(); e.hasMoreElements();) {
				POSPortData data = (POSPortData) e.nextElement();
				Hashtable medium = me.getMITObject(data.m_portName).getParameterTable();
				data.m_framing = (String) FRAMINGS.get(Integer.parseInt((String) medium.get("sonetMediumType")) - 1);
				data.m_loopBack = (String) LOOPBACKS.get(Integer.parseInt((String) medium.get("sonetMediumLoopbackConfig")));
				table.put(data.m_portName, data);
			}
		}
		return table;
	}

	public Hashtable reloadAllPOSPortsData(String neName) throws OperationFailedException, RemoteException
	{
		Hashtable table = getAllPOSPortsData(neName);
		m_server.store().push(POS, Store.REFRESH, neName, null, null);
		return table;
	}

	/** Sets a port's settings, framing and loopback in the NE's MIT; C2, J0, S1S0 and FCS are kept for SONET ports only. */
	public void setPOS(POSPortData posData) throws OperationFailedException, RemoteException
	{
		if (!posData.validateData())
			throw new OperationFailedException("Please Set Proper values");
		if (!FRAMINGS.contains(posData.m_framing))
			throw new OperationFailedException("Invalid framing : " + posData.m_framing);
		if (!LOOPBACKS.contains(posData.m_loopBack))
			throw new OperationFailedException("Invalid loopback : " + posData.m_loopBack);
		if (!Arrays.asList(new String[] {"on", "off"}).contains(posData.m_payloadScramble))
			throw new OperationFailedException("Invalid payload scrambling : " + posData.m_payloadScramble);
		boolean sonet = posData.m_portName.startsWith("so.");
		if (sonet && !Arrays.asList(new String[] {"fcs-32-bit", "fcs-16-bit"}).contains(posData.m_fcs))
			throw new OperationFailedException("Invalid FCS : " + posData.m_fcs);
		String neName = posData.m_neName;
		if (!ports(neName).containsKey(posData.m_portName))
			throw new OperationFailedException("Not a POS or ATM port : " + posData.m_portName);
		Hashtable medium = new Hashtable();
		medium.put("sonetMediumType", String.valueOf(FRAMINGS.indexOf(posData.m_framing) + 1));
		medium.put("sonetMediumLoopbackConfig", String.valueOf(LOOPBACKS.indexOf(posData.m_loopBack)));
		config().editPortParameters(neName, posData.m_portName, null, medium);
		synchronized (this) {
			if (!sonet) {
				posData.m_c2 = 0;
				posData.m_j0 = 0;
				posData.m_s1s0 = 0;
				posData.m_fcs = null;
			}
			ports(neName).put(posData.m_portName, posData);
		}
		m_server.store().push(POS, Store.MODIFY, neName, posData.m_portName, posData);
	}

	/** The NE's interfaces that are bound to a SONET port, keyed by interface name. */
	public Hashtable getAllAPSData(String neName) throws OperationFailedException, RemoteException
	{
		m_server.store().ne(neName);
		Hashtable interfaces = ((InterfaceConfigIntf) m_server.bean(InterfaceConfigIntf.class)).getAllInterfacesData(neName);
		Hashtable aps = new Hashtable();
		for (Enumeration e = interfaces.keys(); e.hasMoreElements();) {
			Object name = e.nextElement();
			InterfaceConfigData data = (InterfaceConfigData) interfaces.get(name);
			if ("port".equals(data.m_targetType) && data.m_target != null && data.m_target.startsWith("so."))
				aps.put(name, data);
		}
		return aps;
	}

	public Hashtable reloadAllAPSData(String neName) throws OperationFailedException, RemoteException
	{
		Hashtable aps = getAllAPSData(neName);
		m_server.store().push(APS, Store.REFRESH, neName, null, null);
		return aps;
	}
}
