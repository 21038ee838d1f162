// Stand-in replacement for the outside library class com.klg.jclass.field.validate.JCDateValidator, written from this project's callers.
package com.klg.jclass.field.validate;

import java.text.DateFormat;

/** Dates without a time of day. */
public class JCDateValidator extends JCDateTimeValidator {
	public boolean hasTime() {
		return false;
	}

	protected DateFormat dateFormat() {
		return DateFormat.getDateInstance(m_defaultDetail);
	}
}
