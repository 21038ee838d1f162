package com.talvazo.neoems.neconfig.util;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Carries the whole trap table (trap name to EMSTrapData) between client and server.
 */
public class EMSTrapsHolder implements Serializable
{
	private Hashtable m_allEMSTraps = new Hashtable();

	public Hashtable getAllEMSTraps()
	{
		return m_allEMSTraps;
	}

	public void setAllEMSTraps(Hashtable allEMSTraps)
	{
		m_allEMSTraps = allEMSTraps;
	}
}
