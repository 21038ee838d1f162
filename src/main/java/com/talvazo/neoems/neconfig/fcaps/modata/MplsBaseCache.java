package com.talvazo.neoems.neconfig.fcaps.modata;

import java.util.Hashtable;

/**
 * The MPLS base data of one NE as the server returns it on a reload: the entity, the MPLS
 * interfaces keyed by interface name and the admin groups keyed by group name.
 */
public class MplsBaseCache extends Cache
{
	private MplsEntity m_mplsEntity = null;
	private Hashtable m_mplsInterfaces = null;
	private Hashtable m_mplsAdminGroups = null;

	public MplsBaseCache(MplsEntity entity, Hashtable interfaces, Hashtable adminGroups)
	{
		m_mplsEntity = entity;
		m_mplsInterfaces = interfaces;
		m_mplsAdminGroups = adminGroups;
	}

	public MplsEntity getMplsEntity()
	{
		return m_mplsEntity;
	}

	public Hashtable getAllMplsInterfaces()
	{
		return m_mplsInterfaces;
	}

	public Hashtable getAllMplsAdminGroup()
	{
		return m_mplsAdminGroups;
	}
}
