package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * An OSPF stub link of an NE: the link address, its area and its cost.
 */
public class OspfStublink implements Serializable
{
	public String m_neName = null;
	public String m_linkIP = null;
	public String m_ospfArea = null;
	public Integer m_cost = null;
}
