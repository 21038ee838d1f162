package com.talvazo.neoems.mo.m3100.MIT;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Equipment that terminates ports (PTPs).
 */
public class MITEquipment extends MITManagedObject
{
	private transient Vector m_ptps;

	public MITEquipment(String moid, String type, String parentMOId, Hashtable parameterTable)
	{
		super(moid, type, parentMOId, parameterTable);
	}

	/**
	 * The ports of this equipment, or null when it has none.
	 */
	public Vector getPTPs()
	{
		return m_ptps;
	}

	void clearLinks()
	{
		super.clearLinks();
		m_ptps = null;
	}

	void addChild(MITManagedObject child)
	{
		if (child instanceof MITPTP)
		{
			if (m_ptps == null)
				m_ptps = new Vector();
			m_ptps.add(child);
		}
		else
			super.addChild(child);
	}
}
