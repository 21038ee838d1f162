// Stand-in replacement for the outside library class com.klg.jclass.field.validate.JCIPAddressValidator, written from this project's callers.
package com.klg.jclass.field.validate;

import com.klg.jclass.util.JCIPAddress;

/** IPv4 addresses in dotted form; each octet is checked by its own integer validator. */
public class JCIPAddressValidator extends AbstractValidator {
	private JCIntegerValidator[] m_ipValidators;

	public void setIPValidators(JCIntegerValidator[] validators) {
		m_ipValidators = validators;
	}

	/** The default set here, else the address made of the octet validators' defaults. */
	public Object getDefaultValue() {
		if (m_defaultValue != null || m_ipValidators == null || m_ipValidators.length != 4)
			return m_defaultValue;
		StringBuilder b = new StringBuilder();
		for (JCIntegerValidator v : m_ipValidators) {
			if (v == null || v.getDefaultValue() == null)
				return null;
			b.append(b.length() > 0 ? "." : "").append(v.getDefaultValue());
		}
		return new JCIPAddress(b.toString());
	}

	protected Object parseText(String text) {
		return new JCIPAddress(text);
	}

	protected Object convert(Class valueClass, Object value) {
		return valueClass == String.class ? value.toString() : value;
	}

	protected int compare(Object a, Object b) {
		return Long.compare(number(a), number(b));
	}

	protected boolean check(Object value) {
		int[] parts = address(value).toIntArray();
		for (int i = 0; m_ipValidators != null && i < m_ipValidators.length && i < 4; i++)
			if (m_ipValidators[i] != null && !m_ipValidators[i].isValid(parts[i]))
				return false;
		return true;
	}

	private static JCIPAddress address(Object value) {
		return value instanceof JCIPAddress ? (JCIPAddress) value : new JCIPAddress(value.toString());
	}

	private static long number(Object value) {
		long n = 0;
		for (int part : address(value).toIntArray())
			n = n * 256 + part;
		return n;
	}
}
