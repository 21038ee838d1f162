/*
 * Value key for a schedule: two keys are equal when all five strings match, nulls included. Equal
 * keys hash alike, so a key can index hash tables.
 */
package com.talvazo.util;

import java.io.Serializable;
import java.util.Objects;

/**
 * Identifies one schedule on the server: name, type, who scheduled it, and when.
 */
public class ScheduleKey implements Serializable
{
	private String m_scheduleName;
	private String m_scheduleType;
	private String m_scheduledBy;
	private String m_scheduledOnDate;
	private String m_scheduledAtTime;

	public ScheduleKey(String scheduleName, String scheduleType, String scheduledBy,
			String scheduledOnDate, String scheduledAtTime)
	{
		m_scheduleName = scheduleName;
		m_scheduleType = scheduleType;
		m_scheduledBy = scheduledBy;
		m_scheduledOnDate = scheduledOnDate;
		m_scheduledAtTime = scheduledAtTime;
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof ScheduleKey)) {
			return false;
		}
		ScheduleKey key = (ScheduleKey) obj;
		// Objects.equals counts two nulls as equal, so keys that leave the same fields unset still
		// match.
		return Objects.equals(m_scheduleName, key.m_scheduleName)
			&& Objects.equals(m_scheduleType, key.m_scheduleType)
			&& Objects.equals(m_scheduledBy, key.m_scheduledBy)
			&& Objects.equals(m_scheduledOnDate, key.m_scheduledOnDate)
			&& Objects.equals(m_scheduledAtTime, key.m_scheduledAtTime);
	}

	public int hashCode()
	{
		// Uses the same five fields, in the same order, that equals compares, so equal keys always
		// get the same hash; a null field hashes as 0.
		return Objects.hash(m_scheduleName, m_scheduleType, m_scheduledBy, m_scheduledOnDate,
				m_scheduledAtTime);
	}
}
