// Stand-in replacement for the outside library class com.klg.jclass.field.validate.JCShortValidator, written from this project's callers.
package com.klg.jclass.field.validate;

/** Short values. */
public class JCShortValidator extends JCLongValidator {
	public JCShortValidator() {
		super(Short.MIN_VALUE, Short.MAX_VALUE);
	}

	protected Number box(long l) {
		return (short) l;
	}
}
