/*
 * Holds the leave-all, leave and join timers of one NE, set by the constructor.
 */
package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * The GARP timers of one NE.
 */
public class GARPEntity implements Serializable
{
	public long m_leaveAllTimer;
	public long m_leaveTimer;
	public long m_joinTimer;

	public GARPEntity(String neName, long leaveAllTimer, long leaveTimer, long joinTimer)
	{
		// Values are stored as given, with no range check.
		m_leaveAllTimer = leaveAllTimer;
		m_leaveTimer = leaveTimer;
		m_joinTimer = joinTimer;
	}
}
