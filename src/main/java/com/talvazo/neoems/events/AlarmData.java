package com.talvazo.neoems.events;

import java.io.Serializable;
import java.util.GregorianCalendar;

/**
 * One NE alarm as the server reports it. m_almCode is the severity (CR, MJ, MN, WR, or CL once
 * cleared).
 */
public class AlarmData implements Serializable
{
	public String m_tid;
	public String m_aid;
	public String m_location;
	public String m_almType;
	public String m_condType;
	public String m_almCode;
	public String m_srveff;
	public String m_ntfcnCde;
	public String m_tl1Message;
	public String m_acknowledger;
	public boolean m_cleared;
	public GregorianCalendar m_occurredDateAndTime;
	public GregorianCalendar m_receivedDateAndTime;
	public GregorianCalendar m_clearedDateAndTime;
}
