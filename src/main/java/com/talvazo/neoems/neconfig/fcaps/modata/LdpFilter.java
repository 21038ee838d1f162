package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * An LDP filter. "None" / "0.0.0.0" mark an unused interface, next hop or neighbor criterion.
 */
public class LdpFilter implements Serializable
{
	public String m_neName;
	public Integer m_messageType;
	public Integer m_filterType;
	public Integer m_sequence;
	public String m_interfaceName;
	public String m_nextHopIpAddress;
	public String m_neighborRouterID;
	public String m_networkAddress;
}
