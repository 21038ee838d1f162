package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * An IP or IPX interface of one NE, bound to a port or a VLAN (m_targetType "port" or "vlan",
 * m_target its name). The address tables are keyed by address ("addr/mask" for IP); m_state is
 * 1 up, 2 down.
 */
public class InterfaceConfigData implements Serializable
{
	public String m_neName;
	public String m_name;
	public String m_protocol;
	public String m_macAddress;
	public String m_targetType;
	public String m_target;
	public Hashtable m_ipAddress = new Hashtable();
	public Hashtable m_peerAddress = new Hashtable();
	public Hashtable m_outputMacEncapsulation = new Hashtable();
	public int m_mtu;
	public int m_state;
	public int m_ipIndex;
}
