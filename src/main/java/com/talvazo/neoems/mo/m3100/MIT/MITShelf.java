package com.talvazo.neoems.mo.m3100.MIT;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A shelf; its slots are arranged in groups.
 */
public class MITShelf extends MITEquipmentHolder
{
	private transient Vector m_groups;

	public MITShelf(String moid, String type, String parentMOId, Hashtable parameterTable)
	{
		super(moid, type, parentMOId, parameterTable);
	}

	public Vector getGroups()
	{
		return (m_groups == null) ? new Vector() : m_groups;
	}

	void clearLinks()
	{
		super.clearLinks();
		m_groups = null;
	}

	void addChild(MITManagedObject child)
	{
		if (child instanceof MITGroup)
		{
			if (m_groups == null)
				m_groups = new Vector();
			m_groups.add(child);
		}
		else
			super.addChild(child);
	}
}
