package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;
import java.util.Vector;

/**
 * An MPLS interface of an NE. m_currentProtocol is the signalling protocol running on it (1 RSVP,
 * 2 LDP); m_groupName holds the names of the admin groups attached to it.
 */
public class MplsInterface implements Serializable
{
	public String m_neName = null;
	public String m_interfaceName = null;
	public Integer m_totalBW = null;
	public Integer m_reservableBW = null;
	public Integer m_subscription = null;
	public Short m_currentProtocol = null;
	public Vector m_groupName = new Vector();

	/**
	 * Throws IllegalArgumentException when the name is missing or a bandwidth value is out of
	 * range (reservable bandwidth 0 to 1000000000 bps, subscription 0 to 64000).
	 */
	public void validate()
	{
		if (m_interfaceName == null || m_interfaceName.length() == 0)
			throw new IllegalArgumentException("Interface name cannot be empty");
		if (m_reservableBW != null && (m_reservableBW.intValue() < 0 || m_reservableBW.intValue() > 1000000000))
			throw new IllegalArgumentException("Bandwidth must be between 0 and 1000000000 bps");
		if (m_subscription != null && (m_subscription.intValue() < 0 || m_subscription.intValue() > 64000))
			throw new IllegalArgumentException("Subscription must be between 0 and 64000");
	}
}
