// Stand-in replacement for the outside library class com.klg.jclass.field.validate.JCIntegerValidator, written from this project's callers.
package com.klg.jclass.field.validate;

import java.util.Locale;

/** Integer values. */
public class JCIntegerValidator extends JCLongValidator {
	public JCIntegerValidator() {
		super(Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	/**
	 * All the settings at once. displayList holds the texts shown for the pickList entries; with
	 * matchPickList only pick list values are valid; spinWrap lets spinning wrap round at the
	 * range ends; spinPickList makes spinning step through the pick list.
	 */
	public JCIntegerValidator(Locale locale, Integer min, Integer max, Integer[] pickList, boolean allowNull,
			String[] displayList, Integer increment, String displayPattern, boolean matchPickList, boolean spinWrap,
			boolean spinPickList, String editPattern, Integer defaultValue) {
		this();
		m_locale = locale;
		setRange(min, max);
		m_pickList = pickList;
		setAllowNull(allowNull);
		m_displayList = displayList;
		if (increment != null)
			m_increment = increment;
		setDisplayPattern(displayPattern);
		m_matchPickList = matchPickList;
		m_spinWrap = spinWrap;
		m_spinPickList = spinPickList;
		setEditPattern(editPattern);
		setDefaultValue(defaultValue);
	}

	protected Number box(long l) {
		return (int) l;
	}
}
