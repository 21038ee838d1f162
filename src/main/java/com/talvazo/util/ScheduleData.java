package com.talvazo.util;

import java.io.Serializable;
import java.util.GregorianCalendar;

/**
 * A schedule as the client asks the server to create or modify it.
 */
public class ScheduleData implements Serializable
{
	public String m_scheduleName;
	public String m_scheduleType;
	public String m_scheduledBy;
	public String m_scheduledOnDate;
	public String m_scheduledAtTime;
	public String m_target;
	public GregorianCalendar m_firstExecutionAt;
	public TalvazoDate m_scheduledAt;
	public boolean m_repeats;
	/** Number of runs; -1 runs for ever. */
	public int m_noOfTimesToRepeat;
	/** Milliseconds between runs. */
	public int m_interval;
}
