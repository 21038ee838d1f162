// Stand-in replacement for the outside library class com.klg.jclass.field.validate.JCDateTimeValidator, written from this project's callers.
package com.klg.jclass.field.validate;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Dates with time, read and shown through a SimpleDateFormat pattern. Without a pattern the
 * locale's format of the default detail is used (a DateFormat style: 0 full, 1 long, 2 medium,
 * 3 short). A quote without a closing quote stands for itself, so "MMM d 'yy" shows "May 1 '24".
 * Values are Dates or Calendars.
 */
public class JCDateTimeValidator extends AbstractValidator {
	protected String m_format;
	protected int m_defaultDetail = DateFormat.MEDIUM;

	public void setFormat(String format) {
		m_format = format;
	}

	public void setDefaultDetail(int detail) {
		m_defaultDetail = detail;
	}

	/** Whether the values carry a time of day worth choosing. */
	public boolean hasTime() {
		return true;
	}

	protected DateFormat dateFormat() {
		return DateFormat.getDateTimeInstance(m_defaultDetail, m_defaultDetail);
	}

	private DateFormat formatter() {
		DateFormat f = m_format != null && m_format.length() > 0 ? new SimpleDateFormat(pattern(m_format)) : dateFormat();
		f.setLenient(false);
		return f;
	}

	/** The format as a SimpleDateFormat pattern: an unclosed quote becomes a quoted quote. */
	private static String pattern(String format) {
		int open = -1;
		for (int i = 0; i < format.length(); i++) {
			if (format.charAt(i) != '\'')
				continue;
			if (open < 0 && i + 1 < format.length() && format.charAt(i + 1) == '\'')
				i++;
			else
				open = open < 0 ? i : -1;
		}
		return open < 0 ? format : format.substring(0, open) + "''" + format.substring(open + 1);
	}

	protected Object parseText(String text) {
		String t = text.trim();
		ParsePosition pos = new ParsePosition(0);
		Date d = formatter().parse(t, pos);
		if (d == null || pos.getIndex() != t.length())
			throw new IllegalArgumentException("Not a date: " + text);
		return d;
	}

	protected Object convert(Class valueClass, Object value) {
		Date d = (Date) value;
		if (valueClass != null && Calendar.class.isAssignableFrom(valueClass)) {
			GregorianCalendar c = new GregorianCalendar();
			c.setTime(d);
			return c;
		}
		return valueClass == String.class ? format(d) : d;
	}

	protected String formatText(Object value) {
		return formatter().format(toDate(value));
	}

	protected int compare(Object a, Object b) {
		return toDate(a).compareTo(toDate(b));
	}

	private Date toDate(Object value) {
		if (value instanceof Calendar)
			return ((Calendar) value).getTime();
		if (value instanceof Date)
			return (Date) value;
		return (Date) parseText(value.toString());
	}
}
