// Stand-in replacement for the outside library class com.klg.jclass.field.validate.JCLongValidator, written from this project's callers.
package com.klg.jclass.field.validate;

import java.math.BigDecimal;

/** Whole numbers within the bounds of the value type (long here, narrower in the subclasses). */
public abstract class JCLongValidator extends JCNumberValidator {
	private final long m_lowest;
	private final long m_highest;

	protected JCLongValidator(long lowest, long highest) {
		m_lowest = lowest;
		m_highest = highest;
	}

	protected Number toNumber(Number n) {
		long l;
		try {
			l = decimal(n).longValueExact();
		} catch (ArithmeticException e) {
			throw new NumberFormatException("Not a whole number in range: " + n);
		}
		if (l < m_lowest || l > m_highest)
			throw new NumberFormatException("Out of range for the type: " + n);
		return box(l);
	}

	/** l as the validator's own type. */
	protected abstract Number box(long l);
}
