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

	// The two flags after m_isFilter, the "MO id given" flag and the trap name are kept as sent;
	// no client reads them back.
	private boolean m_flag2;
	private boolean m_flag3;
	private boolean m_isMoidGiven;
	private String m_trapName;

	public AlarmElementData(boolean isFilter, boolean flag2, boolean flag3, Vector vbList,
		String moidName, boolean isMoidGiven, String trapName, String alarmType, String message,
		String severity, String isServEff, String clearTrap)
	{
		m_isFilter = isFilter;
		m_flag2 = flag2;
		m_flag3 = flag3;
		m_vbList = vbList;
		m_moidName = moidName;
		m_isMoidGiven = isMoidGiven;
		m_trapName = trapName;
		m_alarmType = alarmType;
		m_message = message;
		m_severity = severity;
		m_isServEff = isServEff;
		m_clearTrap = clearTrap;
	}
}
