// Stand-in replacement for the outside library class com.klg.jclass.field.validate.JCNumberValidator, written from this project's callers.
package com.klg.jclass.field.validate;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * Numbers shown through a display pattern and edited through an edit pattern (DecimalFormat
 * patterns; empty means plain digits), with a spin increment and an optional pick list.
 */
public abstract class JCNumberValidator extends AbstractValidator {
	protected Locale m_locale;
	protected String m_displayPattern = "";
	protected String m_editPattern = "";
	protected Number m_increment = 1;
	protected String[] m_displayList;
	protected boolean m_matchPickList;
	protected boolean m_spinWrap;
	protected boolean m_spinPickList;

	public void setDisplayPattern(String pattern) {
		m_displayPattern = pattern == null ? "" : pattern;
	}

	public void setEditPattern(String pattern) {
		m_editPattern = pattern == null ? "" : pattern;
	}

	/** The number in the validator's own type; IllegalArgumentException when it doesn't fit. */
	protected abstract Number toNumber(Number n);

	/**
	 * The value one increment up or down (or the next pick list entry), kept in the range: at an
	 * end it wraps round when spin-wrap is on, else it stays. A null value starts at the default,
	 * the minimum or 0.
	 */
	public Object spin(Object value, boolean up) {
		int n = m_pickList == null ? 0 : m_pickList.length;
		if (m_spinPickList && n > 0) {
			int i = value == null ? -1 : pickIndex(value);
			int j = i < 0 ? (up ? 0 : n - 1) : (up ? i + 1 : i - 1);
			if (j < 0 || j >= n)
				j = m_spinWrap ? (j + n) % n : i;
			return m_pickList[j];
		}
		if (value == null)
			return toNumber(decimal(m_defaultValue != null ? m_defaultValue : m_min != null ? m_min : 0));
		BigDecimal step = decimal(m_increment);
		BigDecimal v = up ? decimal(value).add(step) : decimal(value).subtract(step);
		if (m_max != null && v.compareTo(decimal(m_max)) > 0)
			v = decimal(m_spinWrap && m_min != null ? m_min : m_max);
		else if (m_min != null && v.compareTo(decimal(m_min)) < 0)
			v = decimal(m_spinWrap && m_max != null ? m_max : m_min);
		return toNumber(v);
	}

	protected Object parseText(String text) {
		String t = text.trim();
		for (int i = 0; m_displayList != null && m_pickList != null && i < Math.min(m_displayList.length, m_pickList.length); i++)
			if (t.equals(m_displayList[i]))
				return m_pickList[i];
		for (String p : new String[] { m_editPattern, m_displayPattern }) {
			if (p.length() == 0)
				continue;
			ParsePosition pos = new ParsePosition(0);
			Number n = decimalFormat(p).parse(t, pos);
			if (n != null && pos.getIndex() == t.length())
				return toNumber(n);
		}
		return toNumber(new BigDecimal(t));
	}

	protected Object convert(Class c, Object value) {
		Number n = (Number) value;
		Number r;
		if (c == null || c.isInstance(n))
			return n;
		else if (c == String.class)
			return formatEdit(n);
		else if (c == Integer.class)
			r = n.intValue();
		else if (c == Short.class)
			r = n.shortValue();
		else if (c == Long.class)
			r = n.longValue();
		else if (c == Byte.class)
			r = n.byteValue();
		else if (c == Double.class)
			return n.doubleValue();
		else if (c == Float.class)
			return n.floatValue();
		else if (c == BigDecimal.class)
			return decimal(n);
		else
			return n;
		if (r.longValue() != n.longValue())
			throw new NumberFormatException(n + " does not fit in " + c.getName());
		return r;
	}

	protected String formatText(Object value) {
		int i = m_displayList == null ? -1 : pickIndex(value);
		if (i >= 0 && i < m_displayList.length)
			return m_displayList[i];
		return pattern(m_displayPattern, value);
	}

	public String formatEdit(Object value) {
		return value == null ? "" : pattern(m_editPattern, value);
	}

	protected int compare(Object a, Object b) {
		return decimal(a).compareTo(decimal(b));
	}

	protected boolean check(Object value) {
		return !m_matchPickList || m_pickList == null || pickIndex(value) >= 0;
	}

	private String pattern(String p, Object value) {
		if (p.length() == 0 || !(value instanceof Number))
			return value.toString();
		return decimalFormat(p).format(value);
	}

	private DecimalFormat decimalFormat(String p) {
		return new DecimalFormat(p, m_locale == null ? DecimalFormatSymbols.getInstance()
				: DecimalFormatSymbols.getInstance(m_locale));
	}

	static BigDecimal decimal(Object n) {
		return n instanceof BigDecimal ? (BigDecimal) n : new BigDecimal(n.toString());
	}
}
