// Stand-in replacement for the outside library class com.klg.jclass.field.validate.JCValidator, written from this project's callers.
package com.klg.jclass.field.validate;

/** Turns field text into values of a wanted class, checks them and formats them back. */
public interface JCValidator {
	/**
	 * The value of the text, in valueClass where that is possible; blank text is null. Text that
	 * cannot be read throws IllegalArgumentException.
	 */
	Object parse(Class valueClass, String text);

	/** Text shown while the field is not being edited; null gives the empty text. */
	String format(Object value);

	/** Text shown while the field is being edited. */
	String formatEdit(Object value);

	boolean isValid(Object value);

	Object getDefaultValue();
}
