package com.talvazo.neoems.neconfig.fcaps.modata;

import java.util.Hashtable;

/**
 * The OSPF data of one NE as the server returns it on a reload: areas by area id, interfaces by
 * interface name and stub links by link address.
 */
public class OspfCache extends Cache
{
	private Hashtable m_areas = null;
	private Hashtable m_interfaces = null;
	private Hashtable m_stublinks = null;

	public OspfCache(Hashtable areas, Hashtable interfaces, Hashtable stublinks)
	{
		m_areas = areas;
		m_interfaces = interfaces;
		m_stublinks = stublinks;
	}

	public Hashtable getAllOspfAreas()
	{
		return m_areas;
	}

	public Hashtable getAllOspfInterfaces()
	{
		return m_interfaces;
	}

	public Hashtable getAllOspfStublinks()
	{
		return m_stublinks;
	}
}
