// Stand-in replacement for the outside library class com.klg.jclass.field.validate.JCStringValidator, written from this project's callers.
package com.klg.jclass.field.validate;

import java.util.Locale;

/**
 * Text values, checked against a maximum length, valid and invalid characters, a mask and a pick
 * list. Mask characters: '#' digit, 'H' hex digit, '?' letter, 'A' letter or digit, 'U' letter
 * made upper case, 'L' letter made lower case, '*' any character; any other character must
 * appear as it is. An empty mask allows any text.
 */
public class JCStringValidator extends AbstractValidator {
	private Locale m_locale;
	private String m_mask = "";
	private int m_maxLength = -1;
	private String m_validChars = "";
	private String m_invalidChars = "";
	private String m_nullText = "";
	private boolean m_matchPickList;

	public JCStringValidator() {
	}

	/**
	 * maxLength -1 means no limit; empty validChars means every character; nullText is what a
	 * null value shows, and that text reads back as null.
	 */
	public JCStringValidator(Locale locale, String mask, int maxLength, String validChars, String[] pickList,
			boolean allowNull, String invalidChars, String nullText, boolean matchPickList, String defaultValue) {
		m_locale = locale;
		m_mask = mask == null ? "" : mask;
		m_maxLength = maxLength;
		setValidChars(validChars);
		m_pickList = pickList;
		setAllowNull(allowNull);
		m_invalidChars = invalidChars == null ? "" : invalidChars;
		m_nullText = nullText == null ? "" : nullText;
		m_matchPickList = matchPickList;
		setDefaultValue(defaultValue);
	}

	public void setValidChars(String validChars) {
		m_validChars = validChars == null ? "" : validChars;
	}

	public Object parse(Class valueClass, String text) {
		if (text != null && m_nullText.length() > 0 && text.equals(m_nullText))
			return null;
		return super.parse(valueClass, text);
	}

	public String format(Object value) {
		return value == null ? m_nullText : value.toString();
	}

	protected Object parseText(String text) {
		if (m_mask.length() != text.length())
			return text;
		StringBuilder b = new StringBuilder(text);
		Locale l = m_locale == null ? Locale.getDefault() : m_locale;
		for (int i = 0; i < b.length(); i++) {
			if (m_mask.charAt(i) == 'U')
				b.replace(i, i + 1, text.substring(i, i + 1).toUpperCase(l));
			else if (m_mask.charAt(i) == 'L')
				b.replace(i, i + 1, text.substring(i, i + 1).toLowerCase(l));
		}
		return b.toString();
	}

	protected Object convert(Class valueClass, Object value) {
		return value;
	}

	protected boolean check(Object value) {
		String s = value.toString();
		if (m_maxLength >= 0 && s.length() > m_maxLength)
			return false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (m_validChars.length() > 0 && m_validChars.indexOf(c) < 0 || m_invalidChars.indexOf(c) >= 0)
				return false;
		}
		return matchesMask(s) && (!m_matchPickList || m_pickList == null || pickIndex(s) >= 0);
	}

	private boolean matchesMask(String s) {
		if (m_mask.length() == 0)
			return true;
		if (s.length() != m_mask.length())
			return false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			boolean ok;
			switch (m_mask.charAt(i)) {
			case '#': ok = Character.isDigit(c); break;
			case 'H': ok = Character.digit(c, 16) >= 0; break;
			case '?': case 'U': case 'L': ok = Character.isLetter(c); break;
			case 'A': ok = Character.isLetterOrDigit(c); break;
			case '*': ok = true; break;
			default: ok = c == m_mask.charAt(i);
			}
			if (!ok)
				return false;
		}
		return true;
	}
}
