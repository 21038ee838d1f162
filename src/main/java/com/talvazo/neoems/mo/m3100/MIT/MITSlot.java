package com.talvazo.neoems.mo.m3100.MIT;

import java.util.Hashtable;

/**
 * A slot; it holds the circuit pack plugged into it.
 */
public class MITSlot extends MITEquipmentHolder
{
	public MITSlot(String moid, String type, String parentMOId, Hashtable parameterTable)
	{
		super(moid, type, parentMOId, parameterTable);
	}
}
