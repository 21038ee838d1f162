package com.talvazo.neoems.neconfig.fcaps.modata;

import java.util.Hashtable;

/**
 * The smart trunk data of one NE as the server returns it on a reload: smart trunks by name and
 * LACP ports by port name.
 */
public class SmartTrunkMgmtCache extends Cache
{
	private Hashtable m_smartTrunks = null;
	private Hashtable m_lacpPorts = null;

	public SmartTrunkMgmtCache(Hashtable smartTrunks, Hashtable lacpPorts)
	{
		m_smartTrunks = smartTrunks;
		m_lacpPorts = lacpPorts;
	}

	public Hashtable getAllSmartTrunksFromCache()
	{
		return m_smartTrunks;
	}

	public Hashtable getAllLacpPortsFromCache()
	{
		return m_lacpPorts;
	}
}
