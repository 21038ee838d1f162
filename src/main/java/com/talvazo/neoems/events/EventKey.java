package com.talvazo.neoems.events;

import java.io.Serializable;
import java.util.Objects;

/**
 * Identifies an NE event: the NE (tid) and a sequence number the server gives each event.
 */
public class EventKey implements Serializable
{
	private String m_tid;
	private long m_seqNum;

	public EventKey(String tid, long seqNum)
	{
		m_tid = tid;
		m_seqNum = seqNum;
	}

	public String getTid()
	{
		return m_tid;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (!(obj instanceof EventKey))
			return false;
		EventKey key = (EventKey)obj;
		return m_seqNum == key.m_seqNum
			&& Objects.equals(m_tid, key.m_tid);
	}

	public int hashCode()
	{
		return Objects.hash(m_tid, Long.valueOf(m_seqNum));
	}
}
