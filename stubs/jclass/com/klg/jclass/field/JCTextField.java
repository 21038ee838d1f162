// Stand-in replacement for the outside library class com.klg.jclass.field.JCTextField, written from this project's callers.
package com.klg.jclass.field;

import com.klg.jclass.field.validate.JCValidator;
import com.klg.jclass.util.value.JCValueEvent;
import com.klg.jclass.util.value.JCValueListener;
import com.klg.jclass.util.value.JCValueModel;
import java.awt.Color;
import java.awt.event.FocusEvent;
import javax.swing.JTextField;

/**
 * A text field over a value model. It shows the value as its validator formats it (the edit
 * format while it has the focus) and on Enter, on focus loss or when the value is read while it
 * has the focus, reads the text back through the validator; rejected text is handled as the
 * invalid info says.
 */
public class JCTextField extends JTextField {
	private DataProperties m_props;
	private boolean m_selectOnEnter;
	private boolean m_required;
	private boolean m_invalidShown;
	private Color m_normalForeground;
	private Color m_normalBackground;
	private final JCValueListener m_modelListener = new JCValueListener() {
		public void valueChanging(JCValueEvent e) {
		}

		public void valueChanged(JCValueEvent e) {
			showValue();
		}
	};

	public JCTextField() {
		setDataProperties(DataProperties.plain());
	}

	public void setDataProperties(DataProperties props) {
		if (m_props != null)
			m_props.getValueModel().removeValueListener(m_modelListener);
		m_props = props;
		props.getValueModel().addValueListener(m_modelListener);
		showValue();
	}

	DataProperties getDataProperties() {
		return m_props;
	}

	public JCValidator getValidator() {
		return m_props.getValidator();
	}

	public void setValidator(JCValidator validator) {
		m_props.setValidator(validator);
		showValue();
	}

	public JCValueModel getValueModel() {
		return m_props.getValueModel();
	}

	public void setValueModel(JCValueModel model) {
		m_props.getValueModel().removeValueListener(m_modelListener);
		m_props.setValueModel(model);
		model.addValueListener(m_modelListener);
		showValue();
	}

	/** The field's own settings object; changes to it take effect at once. */
	public JCInvalidInfo getInvalidInfo() {
		return m_props.getInvalidInfo();
	}

	public void setInvalidInfo(JCInvalidInfo info) {
		m_props.setInvalidInfo(info);
	}

	public Object getValue() {
		if (isFocusOwner())	// text typed but not yet committed: a click's action can run before the focus loss
			commitEdit();
		return m_props.getValueModel().getValue();
	}

	/** Takes the value if the validator accepts it (null only where null is allowed). */
	public void setValue(Object value) {
		m_props.setValue(value);
		showValue();
	}

	/** Typed text is committed before the field is disabled: a click's action can disable it before the focus loss. */
	public void setEnabled(boolean enabled) {
		if (!enabled && isFocusOwner())
			commitEdit();
		super.setEnabled(enabled);
	}

	/** Whether the text is selected when the field gains the focus. */
	public void setSelectOnEnter(boolean select) {
		m_selectOnEnter = select;
	}

	/** Whether an empty field is rejected even where the validator allows null. */
	public void setRequired(boolean required) {
		m_required = required;
	}

	protected void processFocusEvent(FocusEvent e) {
		if (e.getID() == FocusEvent.FOCUS_GAINED) {
			if (!m_invalidShown && isEditable())
				setText(m_props.format(true));
			if (m_selectOnEnter)
				selectAll();
		} else if (e.getID() == FocusEvent.FOCUS_LOST) {
			commitEdit();
		}
		super.processFocusEvent(e);
	}

	protected void fireActionPerformed() {
		commitEdit();
		super.fireActionPerformed();
	}

	/** Reads the typed text into the value model. */
	void commitEdit() {
		if (!isEditable() || !isEnabled())
			return;
		if (m_props.commit(getText(), m_required)) {
			showValue();
		} else {
			if (!m_invalidShown) {
				m_normalForeground = getForeground();
				m_normalBackground = getBackground();
				m_invalidShown = true;
			}
			setForeground(getInvalidInfo().getInvalidForeground());
			setBackground(getInvalidInfo().getInvalidBackground());
		}
	}

	private void showValue() {
		if (m_invalidShown) {
			setForeground(m_normalForeground);
			setBackground(m_normalBackground);
			m_invalidShown = false;
		}
		setText(m_props.format(isFocusOwner() && isEditable()));
	}
}
