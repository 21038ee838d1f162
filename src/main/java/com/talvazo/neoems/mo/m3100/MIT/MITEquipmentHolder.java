package com.talvazo.neoems.mo.m3100.MIT;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Equipment that holds circuit packs (shelves and slots).
 */
public class MITEquipmentHolder extends MITManagedObject
{
	private transient Vector m_circuitPacks;

	public MITEquipmentHolder(String moid, String type, String parentMOId, Hashtable parameterTable)
	{
		super(moid, type, parentMOId, parameterTable);
	}

	/**
	 * The circuit packs held here, or null when there are none.
	 */
	public Vector getCircuitPacks()
	{
		return m_circuitPacks;
	}

	void clearLinks()
	{
		super.clearLinks();
		m_circuitPacks = null;
	}

	void addChild(MITManagedObject child)
	{
		if (child instanceof MITCircuitPack)
		{
			if (m_circuitPacks == null)
				m_circuitPacks = new Vector();
			m_circuitPacks.add(child);
		}
		else
			super.addChild(child);
	}
}
