package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * The LDP timers of an interface.
 */
public class LdpInterfaceProfile implements Serializable
{
	public Integer m_keepAliveHoldTimer;
	public Integer m_keepAliveInterval;
	public Integer m_helloHoldTimer;
	public Integer m_helloHoldInterval;
}
