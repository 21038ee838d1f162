package com.talvazo.neoems.neconfig.util;

import java.io.Serializable;
import java.util.Vector;

/**
 * How the EMS turns a trap into an alarm. m_isFilter is true when the trap raises an alarm.
 */
public class AlarmElementData implements Serializable
{
	public boolean m_isFilter;
	public Vector m_vbList;
	public String m_moidName;
	public String m_alarmType;
	public String m_message;
	public String m_severity;
	public String m_isServEff;
	public String m_clearTrap;

	public AlarmElementData(boolean isFilter, boolean flag2, boolean flag3, Vector vbList,
		String moidName, boolean isMoidGiven, String trapName, String alarmType, String message,
		String severity, String isServEff, String clearTrap)
	{
		// the two flags after isFilter, isMoidGiven and trapName are not kept: nothing reads them
		m_isFilter = isFilter;
		m_vbList = vbList;
		m_moidName = moidName;
		m_alarmType = alarmType;
		m_message = message;
		m_severity = severity;
		m_isServEff = isServEff;
		m_clearTrap = clearTrap;
	}
}
