package com.talvazo.util;

import java.io.Serializable;

/**
 * A schedule as the server reports it.
 */
public class ScheduleInfo implements Serializable
{
	public String m_scheduleName;
	public String m_scheduleType;
	public String m_scheduledBy;
	public String m_scheduledOnDate;
	public String m_scheduledAtTime;
	public String m_target;
	public TalvazoDate m_scheduledAt;
	public TalvazoDate m_nextExecutionAt;
	/** Number of runs; -1 runs for ever. */
	public Integer m_noOfTimesToRepeat;
	public String m_interval;
	/** The arguments of the scheduled job, e.g. {NE name, entity array} for an inventory poll. */
	public Object[] m_parameterList;
	public boolean m_completedOrCancelled;
}
