package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;
import java.util.Vector;

/**
 * The RMON settings of one NE. m_rmonStatus is 0 unknown, 1 enabled, 2 disabled; the default
 * table states and the memory size are the strings the NE reports (null when unknown).
 */
public class RMONData implements Serializable
{
	public String m_neName = null;
	public int m_rmonStatus = 0;
	public String m_memory = null;
	public String m_lite_defTables = null;
	public String m_std_defTables = null;
	public String m_prof_defTables = null;
	public Vector m_rmonEnabledPorts = new Vector();
	public Vector m_availablePorts = new Vector();

	public RMONData(String neName)
	{
		m_neName = neName;
	}

	public int getRMONStatus()
	{
		return m_rmonStatus;
	}

	public String getRMONMemory()
	{
		return m_memory;
	}

	public String getLiteDefaultTables()
	{
		return m_lite_defTables;
	}

	public String getStdDefaultTables()
	{
		return m_std_defTables;
	}

	public String getProfDefaultTables()
	{
		return m_prof_defTables;
	}
}
