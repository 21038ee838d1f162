/*
 * A value key for an NE alarm: two keys are equal when all four strings match, nulls included, and
 * hashCode uses the same four fields, so equal keys hash alike in a hash table.
 */
package com.talvazo.neoems.events;

import java.io.Serializable;
import java.util.Objects;

/**
 * Identifies an NE alarm by NE (tid), object (aid), alarm type and condition type.
 */
public class AlarmKey implements Serializable
{
	/**
	 * Only the tid is public; the other three fields are read by equals and hashCode.
	 */
	public String m_tid;
	private String m_aid;
	private String m_almType;
	private String m_condType;

	public AlarmKey(String tid, String aid, String almType, String condType)
	{
		m_tid = tid;
		m_aid = aid;
		m_almType = almType;
		m_condType = condType;
	}

	public String getTid()
	{
		return m_tid;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (!(obj instanceof AlarmKey))
			return false;
		AlarmKey key = (AlarmKey)obj;
		return Objects.equals(m_tid, key.m_tid) && Objects.equals(m_aid, key.m_aid)
			&& Objects.equals(m_almType, key.m_almType) && Objects.equals(m_condType, key.m_condType);
	}

	public int hashCode()
	{
		return Objects.hash(m_tid, m_aid, m_almType, m_condType);
	}
}
