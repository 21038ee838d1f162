package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * An LDP targeted peer of one NE.
 */
public class LdpTargetedPeer implements Serializable
{
	public String m_neName;
	public String m_remoteRouterID;
	public Integer m_keepAliveHoldTimer;
	public Integer m_helloHoldTimer;
}
