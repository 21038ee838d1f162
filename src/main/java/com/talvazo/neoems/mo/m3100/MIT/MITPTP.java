package com.talvazo.neoems.mo.m3100.MIT;

import java.util.Hashtable;

/**
 * A physical termination point (port). Its type tells the kind: "PORT-ATM", "PORT-PoS",
 * "PORT-GBICMPLS", "PORT-Ethernet" and so on.
 */
public class MITPTP extends MITManagedObject
{
	public MITPTP(String moid, String type, String parentMOId, Hashtable parameterTable)
	{
		super(moid, type, parentMOId, parameterTable);
	}
}
