// Part of the stand-in EMS server (not the real one): auto discovery of the simulated routers in address ranges.
package emsserver;

import com.talvazo.neoems.mo.basemo.SNMPData;
import com.talvazo.neoems.neconfig.topology.AutoDiscoveryIntf;
import com.talvazo.neoems.neconfig.topology.DiscoveryInterface;
import com.talvazo.neoems.shared.OperationFailedException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * The address ranges to discover, and one discovery at a time: every router that routers.txt
 * lists in the range answers when one of the SNMP settings has the read community that the
 * simulated routers answer to (FaultBean.COMMUNITY); other addresses stay silent. Each
 * router found is pushed as type 2600 "RSAUTO_DISCOVERY" {USER, address: read community}, and
 * the end (or a stop) as "RSAUTO_DISCOVERY_DONE" {USER}.
 */
public class DiscoveryBean extends Bean implements AutoDiscoveryIntf
{
	public static final int DISCOVERY = 2600;

	private final EmsServer m_server;
	private final Vector m_ranges = new Vector();
	private Thread m_discovery;
	private volatile boolean m_stop;

	public DiscoveryBean(EmsServer server)
	{
		m_server = server;
	}

	private static String toAddress(long value)
	{
		return (value >> 24) + "." + (value >> 16 & 255) + "." + (value >> 8 & 255) + "." + (value & 255);
	}

	private DiscoveryInterface find(String startIP, String endIP)
	{
		for (int i = 0; i < m_ranges.size(); i++) {
			DiscoveryInterface range = (DiscoveryInterface) m_ranges.get(i);
			if (range.m_startIP.equals(startIP) && range.m_endIP.equals(endIP))
				return range;
		}
		return null;
	}

	public synchronized Vector getAllDiscoveryInterfaces()
	{
		return new Vector(m_ranges);
	}

	/** The range is named after the smallest IP subnet that holds it, e.g. "10.1.2.0/24". */
	public synchronized void addDiscoveryInterface(String startIP, String endIP) throws OperationFailedException
	{
		long start = Store.ip(startIP), end = Store.ip(endIP);
		if (start <= 0 || end <= 0)
			throw new OperationFailedException("Invalid IP address");
		if (start > end)
			throw new OperationFailedException("Start IP is greater than End IP");
		if (find(startIP.trim(), endIP.trim()) != null)
			throw new OperationFailedException("Discovery Interface already exists");
		int bits = 32;
		while (bits > 0 && (start >> (32 - bits)) != (end >> (32 - bits)))
			bits--;
		long network = (bits == 0) ? 0 : (start >> (32 - bits)) << (32 - bits);
		m_ranges.add(new DiscoveryInterface(toAddress(network) + "/" + bits, startIP.trim(), endIP.trim()));
	}

	public synchronized void deleteDiscoveryInterface(String startIP, String endIP) throws RemoteException
	{
		DiscoveryInterface range = find(startIP, endIP);
		if (range == null)
			throw new RemoteException("Discovery Interface does not exist");
		m_ranges.remove(range);
	}

	public synchronized void startDiscovery(DiscoveryInterface range, Vector snmpSettings, int mode, final String user)
		throws RemoteException
	{
		if (m_discovery != null && m_discovery.isAlive())
			throw new RemoteException("Discovery is already in progress");
		final long start = Store.ip(range.m_startIP), end = Store.ip(range.m_endIP);
		if (start <= 0 || end < start)
			throw new RemoteException("Invalid discovery range");
		if (snmpSettings == null || snmpSettings.isEmpty())
			throw new RemoteException("No SNMP settings to discover with");
		boolean answered = false;
		for (int i = 0; i < snmpSettings.size(); i++)
			answered |= FaultBean.COMMUNITY.equals(((SNMPData) snmpSettings.get(i)).m_readCommunity);
		final List found = new ArrayList();
		for (Iterator it = m_server.routers().addresses().iterator(); answered && it.hasNext();) {
			long address = Store.ip((String) it.next());
			if (address >= start && address <= end)
				found.add(Long.valueOf(address));
		}
		Collections.sort(found);
		m_stop = false;
		m_discovery = new Thread("discovery") {
			public void run()
			{
				for (int i = 0; i < found.size() && !m_stop; i++) {
					HashMap result = new HashMap();
					result.put("USER", user);
					result.put(toAddress(((Long) found.get(i)).longValue()), FaultBean.COMMUNITY);
					m_server.store().push(DISCOVERY, Store.ADD, "RSAUTO_DISCOVERY", result);
				}
				HashMap done = new HashMap();
				done.put("USER", user);
				m_server.store().push(DISCOVERY, Store.ADD, "RSAUTO_DISCOVERY_DONE", done);
			}
		};
		m_discovery.setDaemon(true);
		m_discovery.start();
	}

	public void stopDiscovery()
	{
		m_stop = true;
	}
}
