package com.talvazo.neoems.neconfig.fcaps.modata;

import java.util.Hashtable;

/**
 * A group of ATM virtual channels on one slot. m_vcsList maps a priority ("low", "medium",
 * "high", "control") to the VC name.
 */
public class VCGroup extends MO
{
	public String m_neName = null;
	public Integer m_slotNumber = null;
	public String m_groupName = null;
	public Hashtable m_vcsList = new Hashtable();
}
