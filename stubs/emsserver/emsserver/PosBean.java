// Part of the stand-in EMS server (not the real one): the POS (SONET) and ATM port settings and APS of each NE.
package emsserver;

import com.talvazo.neoems.neconfig.common.RSClientMessage;
import com.talvazo.neoems.neconfig.fcaps.interfaces.APSConfigIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.InterfaceConfigIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.POSPortIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.InterfaceConfigData;
import com.talvazo.neoems.neconfig.fcaps.modata.POSPortData;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.OperationFailedException;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The settings of the SONET (so.*) and ATM (at.*) ports of each NE, keyed by port name; a port
 * not set yet shows the router's defaults. A change is pushed as message 2100 keyed by
 * RSObjectKey(NE, port). The APS data of an NE are its interfaces on SONET ports.
 */
public class PosBean extends Bean implements POSPortIntf, APSConfigIntf
{
	static final int POS = 2100, APS = 2000;

	private final EmsServer m_server;
	private final Hashtable m_ports = new Hashtable();	// NE name -> (port name -> POSPortData)

	public PosBean(EmsServer server)
	{
		m_server = server;
	}

	/** The NE's port settings, with defaults for every SONET and ATM port of its model. */
	private synchronized Hashtable ports(String neName) throws OperationFailedException
	{
		Vector ports = AclBean.ports(m_server, neName);
		Hashtable table = (Hashtable) m_ports.get(neName);
		if (table == null) {
			table = new Hashtable();
			for (int i = 0; i < ports.size(); i++) {
				String port = (String) ports.elementAt(i);
				if (!port.startsWith("so.") && !port.startsWith("at."))
					continue;
				POSPortData data = new POSPortData();
				data.m_neName = neName;
				data.m_portName = port;
				data.m_circuitId = "";
				data.m_framing = "sdh";
				data.m_loopBack = "none";
				data.m_pathTrace = "";
				data.m_payloadScramble = "on";
				if (port.startsWith("so."))
					data.m_fcs = "fcs-32-bit";
				table.put(port, data);
			}
			m_ports.put(neName, table);
		}
		return table;
	}

	public synchronized Hashtable getAllPOSPortsData(String neName) throws OperationFailedException
	{
		return new Hashtable(ports(neName));
	}

	public Hashtable reloadAllPOSPortsData(String neName) throws OperationFailedException
	{
		Hashtable table = getAllPOSPortsData(neName);
		m_server.store().push(POS, AclBean.REFRESH, new RSObjectKey(neName, null), null);
		return table;
	}

	/** Sets a port's settings; C2, J0, S1S0 and FCS are kept for SONET ports only. */
	public void setPOS(POSPortData posData) throws OperationFailedException
	{
		if (!posData.validateData())
			throw new OperationFailedException("Please Set Proper values");
		if (!Arrays.asList(new String[] {"sdh", "sonet"}).contains(posData.m_framing))
			throw new OperationFailedException("Invalid framing : " + posData.m_framing);
		if (!Arrays.asList(new String[] {"none", "line-facility", "parallel", "serial-terminal"}).contains(posData.m_loopBack))
			throw new OperationFailedException("Invalid loopback : " + posData.m_loopBack);
		if (!Arrays.asList(new String[] {"on", "off"}).contains(posData.m_payloadScramble))
			throw new OperationFailedException("Invalid payload scrambling : " + posData.m_payloadScramble);
		boolean sonet = posData.m_portName.startsWith("so.");
		if (sonet && !Arrays.asList(new String[] {"fcs-32-bit", "fcs-16-bit"}).contains(posData.m_fcs))
			throw new OperationFailedException("Invalid FCS : " + posData.m_fcs);
		String neName = posData.m_neName;
		synchronized (this) {
			Hashtable ports = ports(neName);
			if (!ports.containsKey(posData.m_portName))
				throw new OperationFailedException("Not a POS or ATM port : " + posData.m_portName);
			if (!sonet) {
				posData.m_c2 = 0;
				posData.m_j0 = 0;
				posData.m_s1s0 = 0;
				posData.m_fcs = null;
			}
			ports.put(posData.m_portName, posData);
		}
		m_server.store().push(POS, Store.MODIFY, new RSObjectKey(neName, posData.m_portName), posData);
	}

	/** The NE's interfaces that are bound to a SONET port, keyed by interface name. */
	public Hashtable getAllAPSData(String neName) throws OperationFailedException, RemoteException
	{
		AclBean.ne(m_server, neName);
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
		m_server.store().push(APS, AclBean.REFRESH, new RSObjectKey(neName, null), null);
		return aps;
	}
}
