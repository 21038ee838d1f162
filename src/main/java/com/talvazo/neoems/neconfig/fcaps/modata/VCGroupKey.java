package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * Key of a VC group of one NE: the group name. Used as the key of the VC group tables.
 */
public class VCGroupKey implements Serializable
{
	private String m_groupName = null;

	public VCGroupKey(String groupName)
	{
		m_groupName = groupName;
	}

	public String getGroupName()
	{
		return m_groupName;
	}

	public boolean equals(Object obj)
	{
		return obj instanceof VCGroupKey && RSObjectKey.same(m_groupName, ((VCGroupKey) obj).m_groupName);
	}

	public int hashCode()
	{
		return m_groupName == null ? 0 : m_groupName.hashCode();
	}

	public String toString()
	{
		return m_groupName;
	}
}
