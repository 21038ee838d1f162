package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * An interface of an NE ("address/mask") added to an OSPF area.
 */
public class OspfInterface implements Serializable
{
	public String m_neName = null;
	public String m_ifName = null;
	public String m_ospfArea = null;
}
