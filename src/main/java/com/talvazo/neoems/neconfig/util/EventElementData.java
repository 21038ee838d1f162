package com.talvazo.neoems.neconfig.util;

import java.io.Serializable;
import java.util.Vector;

/**
 * How the EMS records a trap as an event.
 */
public class EventElementData implements Serializable
{
	public String m_moidName;
	public String m_message;

	// Kept as sent; no client reads them back.
	private boolean m_isEvent;
	private boolean m_flag2;
	private boolean m_flag3;
	private Vector m_vbList;
	private boolean m_isMoidGiven;
	private String m_trapName;

	public EventElementData(boolean isEvent, boolean flag2, boolean flag3, Vector vbList,
		String moidName, boolean isMoidGiven, String trapName, String message)
	{
		m_isEvent = isEvent;
		m_flag2 = flag2;
		m_flag3 = flag3;
		m_vbList = vbList;
		m_moidName = moidName;
		m_isMoidGiven = isMoidGiven;
		m_trapName = trapName;
		m_message = message;
	}
}
