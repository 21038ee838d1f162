package com.talvazo.neoems.mo.m3100.MIT;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A card. Its MO id is "<model>-<slot>", a daughter card's "<model>-<slot>.<sub slot>". It may
 * hold daughter cards as well as ports.
 */
public class MITCircuitPack extends MITEquipment
{
	private transient Vector m_circuitPacks;

	public MITCircuitPack(String moid, String type, String parentMOId, Hashtable parameterTable)
	{
		super(moid, type, parentMOId, parameterTable);
	}

	/**
	 * The daughter cards, or null when there are none.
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
