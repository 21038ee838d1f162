package com.talvazo.neoems.neconfig.topology;

import java.io.Serializable;

/**
 * An address range of a subnet that auto discovery searches.
 */
public class DiscoveryInterface implements Serializable
{
	public String m_subnetName;
	public String m_startIP;
	public String m_endIP;

	public DiscoveryInterface(String subnetName, String startIP, String endIP)
	{
		m_subnetName = subnetName;
		m_startIP = startIP;
		m_endIP = endIP;
	}
}
