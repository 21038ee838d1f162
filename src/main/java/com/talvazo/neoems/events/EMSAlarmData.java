package com.talvazo.neoems.events;

import java.io.Serializable;
import java.util.GregorianCalendar;

/**
 * An alarm raised by the EMS itself. m_severity and m_condition are codes that EMSAlarmAttr turns
 * into text. m_type 1 means m_entity names an NE.
 */
public class EMSAlarmData implements Serializable
{
	public Integer m_type;
	public String m_entity;
	public String m_host;
	public Integer m_condition;
	public Integer m_severity;
	public String m_description;
	public String m_acknowledger;
	public GregorianCalendar m_occurredDateAndTime;
	public GregorianCalendar m_clearedDateAndTime;
}
