// Stand-in replacement for the outside library class com.klg.jclass.field.validate.AbstractValidator, written from this project's callers.
package com.klg.jclass.field.validate;

/** Common part of the validators: null allowed or not, a min/max range and a default value. */
public abstract class AbstractValidator implements JCValidator {
	protected boolean m_allowNull;
	protected Object m_min;
	protected Object m_max;
	protected Object m_defaultValue;
	protected Object[] m_pickList;

	public void setAllowNull(boolean allowNull) {
		m_allowNull = allowNull;
	}

	public void setMin(Object min) {
		m_min = min;
	}

	public void setMax(Object max) {
		m_max = max;
	}

	public void setRange(Object min, Object max) {
		m_min = min;
		m_max = max;
	}

	public void setDefaultValue(Object value) {
		m_defaultValue = value;
	}

	public Object getDefaultValue() {
		return m_defaultValue;
	}

	/** The values a combo field offers; null when there are none. */
	public Object[] getPickList() {
		return m_pickList;
	}

	public Object parse(Class valueClass, String text) {
		if (text == null || text.trim().length() == 0)
			return null;
		return convert(valueClass, parseText(text));
	}

	public String format(Object value) {
		return value == null ? "" : formatText(value);
	}

	public String formatEdit(Object value) {
		return format(value);
	}

	public boolean isValid(Object value) {
		if (value == null)
			return m_allowNull;
		return (m_min == null || compare(value, m_min) >= 0) && (m_max == null || compare(value, m_max) <= 0)
				&& check(value);
	}

	/** The value of non-blank text in the validator's own type. */
	protected abstract Object parseText(String text);

	/** A value of the validator's own type as an instance of valueClass, where that is possible. */
	protected abstract Object convert(Class valueClass, Object value);

	protected String formatText(Object value) {
		return value.toString();
	}

	protected int compare(Object a, Object b) {
		return ((Comparable) a).compareTo(b);
	}

	/** Checks beyond the range; a non-null value only. */
	protected boolean check(Object value) {
		return true;
	}

	/** Index of value in the pick list (compared as the validator compares), or -1. */
	protected int pickIndex(Object value) {
		for (int i = 0; m_pickList != null && i < m_pickList.length; i++)
			if (m_pickList[i] != null && compare(value, m_pickList[i]) == 0)
				return i;
		return -1;
	}
}
