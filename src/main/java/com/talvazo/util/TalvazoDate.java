package com.talvazo.util;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A point in time taken from a calendar when it is made. toString gives text such as
 * "Mar 5, 2007 14:03:09", which new java.util.Date(String) reads back.
 */
public class TalvazoDate implements Serializable
{
	private Date m_date;

	public TalvazoDate(Calendar calendar)
	{
		m_date = calendar.getTime();
	}

	public String toString()
	{
		return new SimpleDateFormat("MMM d, yyyy HH:mm:ss", Locale.US).format(m_date);
	}
}
