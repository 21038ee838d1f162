package com.talvazo.neoems.neconfig.fcaps.modata;

import java.util.Hashtable;

/**
 * The layer 2 MPLS data of one NE as the server returns it on a reload: dynamic LSPs by LSP name
 * and FECs by FEC name.
 */
public class MplsLayerTwoCache extends Cache
{
	private Hashtable m_dynamicLsps = null;
	private Hashtable m_fecs = null;

	public MplsLayerTwoCache(Hashtable dynamicLsps, Hashtable fecs)
	{
		m_dynamicLsps = dynamicLsps;
		m_fecs = fecs;
	}

	public Hashtable getAllMplsLayerTwoDynamicLsps()
	{
		return m_dynamicLsps;
	}

	public Hashtable getAllMplsLayerTwoFECs()
	{
		return m_fecs;
	}
}
