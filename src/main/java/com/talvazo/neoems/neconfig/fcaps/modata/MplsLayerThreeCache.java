package com.talvazo.neoems.neconfig.fcaps.modata;

import java.util.Hashtable;

/**
 * The layer 3 MPLS data of one NE as the server returns it on a reload: FECs by policy name,
 * dynamic LSPs by LSP name and explicit routes by route name.
 */
public class MplsLayerThreeCache extends Cache
{
	private Hashtable m_fecs = null;
	private Hashtable m_dynamicLsps = null;
	private Hashtable m_explicitRoutes = null;

	public MplsLayerThreeCache(Hashtable fecs, Hashtable dynamicLsps, Hashtable explicitRoutes)
	{
		m_fecs = fecs;
		m_dynamicLsps = dynamicLsps;
		m_explicitRoutes = explicitRoutes;
	}

	public Hashtable getAllMplsLayerThreeFECs()
	{
		return m_fecs;
	}

	public Hashtable getAllMplsLayerThreeDynamicLsps()
	{
		return m_dynamicLsps;
	}

	public Hashtable getAllMplsLayerThreeExplicitRoutes()
	{
		return m_explicitRoutes;
	}
}
