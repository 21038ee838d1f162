package com.talvazo.neoems.neconfig.common;

import com.talvazo.neoems.shared.ClientMessage;

import java.util.Vector;

/**
 * A message about the router-specific (RS) configuration of an NE. Its types are registered as
 * observables on the broker at login (see getAllRSMessageTypes).
 */
public class RSClientMessage extends ClientMessage
{
	// The RS message types, by feature.
	private static final int[] RS_MESSAGE_TYPES = {
		1001, 1003, 1004, 1005, 1006, 1007,	// ACL
		1101, 1102,				// rate limiting
		1202, 1203, 1204, 1205, 1207,		// ATM
		1301, 1302, 1304, 1307,			// label distribution (LDP, RSVP)
		1320, 1321, 1322, 1324,			// MPLS base
		1401,					// interfaces
		1501, 1502, 1503,			// MPLS layer 3 LSPs
		1601, 1602,				// MPLS layer 2 LSPs
		1701, 1702, 1703, 1704,			// software download
		1800,					// EMS traps
		1900, 1901, 1902, 1903, 1904, 1905, 1906, 1907,	// OSPF
		2000,					// APS
		2100,					// POS ports
		2200, 2202, 2203, 2205,			// VLAN
		2400, 2401,				// smart trunks, LACP
		2500, 2501, 2502,			// RMON enabled, disabled, changed
		2600,					// auto discovery
		2700					// session control (2701: sessions terminated)
	};

	public RSClientMessage(int type, int commandCode, Object key, Object objectRef)
	{
		super(type, commandCode, key, objectRef);
	}

	/**
	 * All RS message types, as Integers.
	 */
	public static Vector getAllRSMessageTypes()
	{
		Vector types = new Vector();
		for (int i = 0; i < RS_MESSAGE_TYPES.length; i++)
			types.add(Integer.valueOf(RS_MESSAGE_TYPES[i]));
		return types;
	}
}
