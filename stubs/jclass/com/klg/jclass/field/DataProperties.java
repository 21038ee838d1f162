// Stand-in replacement for the outside library class com.klg.jclass.field.DataProperties, written from this project's callers.
package com.klg.jclass.field;

import com.klg.jclass.field.validate.JCStringValidator;
import com.klg.jclass.field.validate.JCValidator;
import com.klg.jclass.util.value.JCValueModel;
import com.klg.jclass.util.value.MutableValueModel;
import java.awt.Toolkit;

/** The validator, value model and invalid-entry settings of a field, and the edit rules over them. */
public class DataProperties {
	private JCValidator m_validator;
	private JCValueModel m_valueModel;
	private JCInvalidInfo m_invalidInfo;

	public DataProperties(JCValidator validator, JCValueModel valueModel, JCInvalidInfo invalidInfo) {
		m_validator = validator;
		m_valueModel = valueModel;
		m_invalidInfo = invalidInfo;
	}

	/** What a field starts with: any text, kept as a String, empty text as null. */
	static DataProperties plain() {
		JCStringValidator v = new JCStringValidator();
		v.setAllowNull(true);
		return new DataProperties(v, new MutableValueModel(String.class, null), new JCInvalidInfo());
	}

	JCValidator getValidator() {
		return m_validator;
	}

	void setValidator(JCValidator validator) {
		m_validator = validator;
	}

	JCValueModel getValueModel() {
		return m_valueModel;
	}

	void setValueModel(JCValueModel valueModel) {
		m_valueModel = valueModel;
	}

	JCInvalidInfo getInvalidInfo() {
		return m_invalidInfo;
	}

	void setInvalidInfo(JCInvalidInfo invalidInfo) {
		m_invalidInfo = invalidInfo;
	}

	/** The class new values get: that of the current value, else the model's. */
	Class targetClass() {
		Object v = m_valueModel.getValue();
		return v != null ? v.getClass() : m_valueModel.getValueClass();
	}

	/** v in the target class where the validator can convert it. */
	Object coerce(Object v) {
		Class c = targetClass();
		if (v == null || c == null || c.isInstance(v))
			return v;
		try {
			return m_validator.parse(c, m_validator.formatEdit(v));
		} catch (RuntimeException e) {
			return v;
		}
	}

	String format(boolean edit) {
		return formatValue(m_valueModel.getValue(), edit);
	}

	String formatValue(Object v, boolean edit) {
		if (m_validator == null)	// a field may be shown before its validator is set
			return v == null ? "" : String.valueOf(v);
		try {
			return edit ? m_validator.formatEdit(v) : m_validator.format(v);
		} catch (IllegalArgumentException e) {
			return String.valueOf(v);
		}
	}

	/** Sets a value given by the program, if the validator accepts it; else the value stays. */
	void setValue(Object v) {
		boolean valid;
		try {
			valid = m_validator.isValid(v);
		} catch (RuntimeException e) {
			valid = false;
		}
		if (valid)
			m_valueModel.setValue(v);
	}

	/**
	 * Reads and checks edited text. Returns true when the model now holds the value to show, false
	 * when the rejected text is to stay on show.
	 */
	boolean commit(String text, boolean required) {
		Object v;
		try {
			v = m_validator.parse(targetClass(), text);
		} catch (IllegalArgumentException e) {
			return rejected();
		}
		return commitValue(v, required);
	}

	/** As commit, for a value chosen rather than typed. */
	boolean commitValue(Object v, boolean required) {
		v = coerce(v);
		if (v == null && required || !m_validator.isValid(v))
			return rejected();
		m_valueModel.setValue(v);
		return true;
	}

	private boolean rejected() {
		if (m_invalidInfo.isBeepOnInvalid())
			Toolkit.getDefaultToolkit().beep();
		Object d;
		switch (m_invalidInfo.getInvalidPolicy()) {
		case JCInvalidInfo.SHOW_INVALID:
			return false;
		case JCInvalidInfo.CLEAR_FIELD:
			m_valueModel.setValue(null);
			break;
		case JCInvalidInfo.RESTORE_DEFAULT:
			d = coerce(m_validator.getDefaultValue());
			if (d != null)
				m_valueModel.setValue(d);
			break;
		case JCInvalidInfo.RESTORE_VALID_DEFAULT:
			d = coerce(m_validator.getDefaultValue());
			m_valueModel.setValue(d != null && m_validator.isValid(d) ? d : null);
			break;
		default:	// 3, restore previous: the value is unchanged and shown again
			break;
		}
		return true;
	}
}
