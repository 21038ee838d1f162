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

	public EventElementData(boolean isEvent, boolean flag2, boolean flag3, Vector vbList,
		String moidName, boolean isMoidGiven, String trapName, String message)
	{
		// only the MO id name and the message are kept: nothing reads the rest
		m_moidName = moidName;
		m_message = message;
	}
}
