package com.talvazo.neoems.mo.m3100.MIT;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A group of slots in a shelf.
 */
public class MITGroup extends MITManagedObject
{
	private transient Vector m_slots;

	public MITGroup(String moid, String type, String parentMOId, Hashtable parameterTable)
	{
		super(moid, type, parentMOId, parameterTable);
	}

	public Vector getSlots()
	{
		return (m_slots == null) ? new Vector() : m_slots;
	}

	void clearLinks()
	{
		super.clearLinks();
		m_slots = null;
	}

	void addChild(MITManagedObject child)
	{
		if (child instanceof MITSlot)
		{
			if (m_slots == null)
				m_slots = new Vector();
			m_slots.add(child);
		}
		else
			super.addChild(child);
	}
}
