package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;
import java.util.Vector;

/**
 * A rate limit service of an NE. m_type is 1 per-flow, 2 software flow aggregate, 3 hardware
 * flow aggregate, 4 per-port, 5 burst-safe. Values that do not apply to the type stay null.
 * m_receiverList holds the RateLimitReceivers the service is applied to.
 */
public class RateLimitService implements Serializable
{
	public static final Integer TYPE_BURST_SAFE = Integer.valueOf(5);

	public String m_neName = null;
	public String m_identifier = null;
	public Integer m_type = null;
	public Integer m_rate = null;
	public Integer m_burstRate = null;
	public Integer m_burstFailAction = null;
	public Integer m_burstFailActionRewrite = null;
	public Integer m_failAction = null;
	public Integer m_failActionRewrite = null;
	public Integer m_timeInterval = null;
	public Integer m_minimumBandwidth = null;
	public Integer m_storageType = null;
	public Integer m_distributeAmong = null;
	public Vector m_receiverList = new Vector();
}
