package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * A smart trunk of an NE with its member ports. m_lacpAggregator is set only for an LACP
 * (802.3ad) trunk.
 */
public class SmartTrunk implements Serializable
{
	public String m_neName = null;
	public String m_name = null;
	public String m_loadPolicy = null;
	public String m_protocol = null;
	public LACPAggregator m_lacpAggregator = null;
	public LinkedList m_ports = new LinkedList();
}
