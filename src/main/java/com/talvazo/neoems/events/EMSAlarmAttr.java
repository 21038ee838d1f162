package com.talvazo.neoems.events;

/**
 * Turns the severity and condition codes of an EMSAlarmData into their display text. Codes with
 * no name here give "unknown"; the alarm panels name conditions 7 to 10 themselves.
 */
public class EMSAlarmAttr
{
	private static final String[] SEVERITIES = { null, "CR", "MJ", "MN", "WR", "CL" };

	private static final String[] CONDITIONS = { null, "SNMP_COMMUNICATION_FAILURE",
		"INVENTORY_FAILURE", "POLLING_FAILURE", "DATABASE_FAILURE", "BACKUP_FAILURE",
		"SOFTWARE_DOWNLOAD_FAILURE" };

	public static String getAlarmSeverityStr(int severity)
	{
		return lookup(SEVERITIES, severity);
	}

	public static String getConditionStr(int condition)
	{
		return lookup(CONDITIONS, condition);
	}

	private static String lookup(String[] names, int code)
	{
		if (code < 0 || code >= names.length || names[code] == null)
			return "unknown";
		return names[code];
	}
}
