package com.talvazo.neoems.mo.basemo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * A network element. Its protocol settings are kept per protocol number: 3 SNMP (SNMPData), 5 CLI
 * (CLIData). m_commStatus is 1 in service, 0 out of service; m_inventoryStatus 2 means the
 * physical inventory changed and must be read again.
 */
public class NEData implements Serializable
{
	private static final int SNMP = 3;
	private static final int CLI = 5;

	public String m_name;
	public String m_subNetName;
	public String m_domainName;
	public String m_protocolAdd;
	public String m_type;
	public String m_model;
	public String m_NeProtocol;
	public boolean m_isLocked;
	public boolean m_isLoggedIn;
	public int m_commStatus;
	public int m_inventoryStatus;
	public NEServices m_serviceState;
	public HashMap m_userData;

	private int m_protocol;
	private Hashtable m_protocolData = new Hashtable();

	/**
	 * Sets the NE's current protocol; the last one set counts. setProtocolData and
	 * getProtocolData do not depend on it.
	 */
	public void setProtocol(int protocol)
	{
		m_protocol = protocol;
	}

	public void setProtocolData(SNMPData data)
	{
		m_protocolData.put(Integer.valueOf(SNMP), data);
	}

	public void setProtocolData(CLIData data)
	{
		m_protocolData.put(Integer.valueOf(CLI), data);
	}

	/**
	 * Returns the settings kept for the protocol, or null when there are none.
	 */
	public Object getProtocolData(int protocol)
	{
		return m_protocolData.get(Integer.valueOf(protocol));
	}
}
