package com.talvazo.neoems.neconfig.util;

import java.io.Serializable;

/**
 * One trap definition: its name, its sequence number (as text) and what it makes of a received
 * trap as an event and as an alarm.
 */
public class EMSTrapData implements Serializable
{
	public String m_name;
	public String m_seqNum;
	private EventElementData m_eventElementData;
	private AlarmElementData m_alarmElementData;

	public EMSTrapData(String name, String seqNum, EventElementData eventElementData,
		AlarmElementData alarmElementData)
	{
		m_name = name;
		m_seqNum = seqNum;
		m_eventElementData = eventElementData;
		m_alarmElementData = alarmElementData;
	}

	public EventElementData getEventElementData()
	{
		return m_eventElementData;
	}

	public AlarmElementData getAlarmElementData()
	{
		return m_alarmElementData;
	}
}
