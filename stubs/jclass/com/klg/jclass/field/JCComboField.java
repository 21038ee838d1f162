// Stand-in replacement for the outside library class com.klg.jclass.field.JCComboField, written from this project's callers.
package com.klg.jclass.field;

import com.klg.jclass.field.validate.AbstractValidator;
import com.klg.jclass.field.validate.JCValidator;
import com.klg.jclass.util.value.JCValueEvent;
import com.klg.jclass.util.value.JCValueListener;
import com.klg.jclass.util.value.JCValueModel;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import javax.swing.ComboBoxEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.event.EventListenerList;

/**
 * A combo box over a value model: the list offers the validator's pick list, the selected item
 * is the model's value, and text typed into the (editable) editor is read and checked as a
 * JCTextField does. The editor hands back its text, or null when it is empty.
 */
public class JCComboField extends JComboBox {
	private DataProperties m_props = DataProperties.plain();
	private boolean m_updating;
	private boolean m_invalidShown;
	private Color m_normalForeground;
	private Color m_normalBackground;
	private final EventListenerList m_valueListeners = new EventListenerList();
	private final JCValueListener m_modelListener = new JCValueListener() {
		public void valueChanging(JCValueEvent e) {
			for (JCValueListener l : m_valueListeners.getListeners(JCValueListener.class))
				l.valueChanging(new JCValueEvent(JCComboField.this));
		}

		public void valueChanged(JCValueEvent e) {
			showValue();
			for (JCValueListener l : m_valueListeners.getListeners(JCValueListener.class))
				l.valueChanged(new JCValueEvent(JCComboField.this));
		}
	};

	public JCComboField() {
		setModel(new ItemModel());
		setEditor(new ValueEditor());
		setRenderer(new ValueRenderer());
		setEditable(true);
		m_props.getValueModel().addValueListener(m_modelListener);
	}

	public JCValidator getValidator() {
		return m_props.getValidator();
	}

	/** Sets the validator; its pick list, if any, becomes the list of the combo. */
	public void setValidator(JCValidator validator) {
		m_props.setValidator(validator);
		Object[] items = validator instanceof AbstractValidator ? ((AbstractValidator) validator).getPickList() : null;
		m_updating = true;
		try {
			ItemModel model = (ItemModel) getModel();
			model.removeAllElements();
			for (int i = 0; items != null && i < items.length; i++)
				model.addElement(items[i]);
		} finally {
			m_updating = false;
		}
		showValue();
	}

	public void setValueModel(JCValueModel model) {
		m_props.getValueModel().removeValueListener(m_modelListener);
		m_props.setValueModel(model);
		model.addValueListener(m_modelListener);
		showValue();
	}

	public JCInvalidInfo getInvalidInfo() {
		return m_props.getInvalidInfo();
	}

	public Object getValue() {
		return m_props.getValueModel().getValue();
	}

	/** Takes the value if the validator accepts it (null only where null is allowed). */
	public void setValue(Object value) {
		m_props.setValue(value);
		showValue();
	}

	/** Listeners told of each change of the value; the field is the event source. */
	public void addValueListener(JCValueListener l) {
		m_valueListeners.add(JCValueListener.class, l);
	}

	DataProperties getDataProperties() {
		return m_props;
	}

	/** Takes a chosen item, or edited text, as the new value. */
	void commitItem(Object item) {
		boolean show = item == null || item instanceof String ? m_props.commit((String) item, false)
				: m_props.commitValue(item, false);
		Component c = getEditor().getEditorComponent();
		if (show) {
			showValue();
		} else {
			if (!m_invalidShown) {
				m_normalForeground = c.getForeground();
				m_normalBackground = c.getBackground();
				m_invalidShown = true;
			}
			c.setForeground(getInvalidInfo().getInvalidForeground());
			c.setBackground(getInvalidInfo().getInvalidBackground());
		}
	}

	private void showValue() {
		Component c = getEditor().getEditorComponent();
		if (m_invalidShown) {
			c.setForeground(m_normalForeground);
			c.setBackground(m_normalBackground);
			m_invalidShown = false;
		}
		m_updating = true;
		try {
			getModel().setSelectedItem(getValue());
			getEditor().setItem(getValue());
			// Without a pick list the field is as wide as its value (a date, say).
			if (getModel().getSize() == 0)
				setPrototypeDisplayValue(getValue());
		} finally {
			m_updating = false;
		}
		repaint();
	}

	/** The list model; a selection made by the user goes through the validator first. */
	private class ItemModel extends DefaultComboBoxModel {
		public void setSelectedItem(Object item) {
			if (m_updating)
				super.setSelectedItem(item);
			else
				commitItem(item);
		}
	}

	/** Shows values in the validator's format. */
	private class ValueEditor implements ComboBoxEditor {
		private final JTextField m_text = new JTextField();

		ValueEditor() {
			m_text.setBorder(null);
		}

		public Component getEditorComponent() {
			return m_text;
		}

		public void setItem(Object item) {
			m_text.setText(item == null || item instanceof String ? (String) item : m_props.formatValue(item, false));
		}

		public Object getItem() {
			String t = m_text.getText();
			return t.length() == 0 ? null : t;
		}

		public void selectAll() {
			m_text.selectAll();
		}

		public void addActionListener(ActionListener l) {
			m_text.addActionListener(l);
		}

		public void removeActionListener(ActionListener l) {
			m_text.removeActionListener(l);
		}
	}

	private class ValueRenderer extends DefaultListCellRenderer {
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
				boolean focus) {
			Object text = value == null || value instanceof String ? value : m_props.formatValue(value, false);
			return super.getListCellRendererComponent(list, text, index, selected, focus);
		}
	}
}
