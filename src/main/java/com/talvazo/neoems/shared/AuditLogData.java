package com.talvazo.neoems.shared;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One audit log entry: who did what to which entity, and when.
 */
public class AuditLogData implements Serializable
{
	public String name;
	public String userName;
	public Calendar onDateAndTime;
	public String action;
	public String type;
}
