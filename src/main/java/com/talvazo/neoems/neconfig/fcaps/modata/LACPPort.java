package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * The LACP settings of one port; a port belongs to the smart trunk whose actor key equals its
 * port key.
 */
public class LACPPort implements Serializable
{
	public String m_neName;
	public String m_portId;
	public Integer m_portPriority;
	public Integer m_portKey;
	public String m_activity;
	public String m_timeout;
	public String m_aggregation;
}
