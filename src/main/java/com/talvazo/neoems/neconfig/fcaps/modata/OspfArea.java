package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * An OSPF area of an NE, named by its area id.
 */
public class OspfArea implements Serializable
{
	public String m_neName = null;
	public String m_area = null;
}
