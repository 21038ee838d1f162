package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * Where a rate limit service is applied: the ACL ("-" for a per-port service), the interface
 * ipIndex or port ifIndex, and the direction (1 inbound, 2 outbound).
 */
public class RateLimitReceiver implements Serializable
{
	public String m_neName = null;
	public String m_identifier = null;
	public String m_aclName = null;
	public Integer m_interface = null;
	public Integer m_direction = null;
}
