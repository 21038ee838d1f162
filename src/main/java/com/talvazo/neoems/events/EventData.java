package com.talvazo.neoems.events;

import java.io.Serializable;
import java.util.GregorianCalendar;

/**
 * One NE event (a notification that raises no alarm).
 */
public class EventData implements Serializable
{
	public String m_tid;
	public String m_aid;
	public String m_locn;
	public String m_condType;
	public String m_tl1Message;
	public GregorianCalendar m_occurredDateAndTime;
}
