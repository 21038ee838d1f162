package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * The RSVP settings of an NE, in seconds and multipliers. A new entity starts with the RSVP
 * defaults shown by the RSVP screen.
 */
public class RsvpEntity implements Serializable
{
	public String m_neName = null;
	public Integer m_pathRefreshInterval = Integer.valueOf(30);
	public Integer m_pathRefreshMultiplier = Integer.valueOf(3);
	public Integer m_helloInterval = Integer.valueOf(3);
	public Integer m_helloMultiplier = Integer.valueOf(3);
	public Integer m_reservationRefreshInterval = Integer.valueOf(30);
	public Integer m_reservationRefreshMultiplier = Integer.valueOf(3);
	public Integer m_blockadeInterval = Integer.valueOf(60);
	public Integer m_msgAggregationBundleInterval = Integer.valueOf(5);
	public Integer m_msgIdListInterval = Integer.valueOf(3);
	public Integer m_msgIdAckInterval = Integer.valueOf(1);

	/**
	 * Throws IllegalArgumentException when a value is missing, an interval is outside 0 to 65535
	 * or a multiplier outside 0 to 255.
	 */
	public void validate()
	{
		Integer[] intervals = { m_pathRefreshInterval, m_helloInterval, m_reservationRefreshInterval,
			m_blockadeInterval, m_msgAggregationBundleInterval, m_msgIdListInterval, m_msgIdAckInterval };
		Integer[] multipliers = { m_pathRefreshMultiplier, m_helloMultiplier, m_reservationRefreshMultiplier };
		for (int i = 0; i < intervals.length; i++)
		{
			if (intervals[i] == null || intervals[i].intValue() < 0 || intervals[i].intValue() > 65535)
				throw new IllegalArgumentException("Intervals must be between 0 and 65535 secs");
		}
		for (int i = 0; i < multipliers.length; i++)
		{
			if (multipliers[i] == null || multipliers[i].intValue() < 0 || multipliers[i].intValue() > 255)
				throw new IllegalArgumentException("Multipliers must be between 0 and 255");
		}
	}
}
