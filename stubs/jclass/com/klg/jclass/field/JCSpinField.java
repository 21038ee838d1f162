// Stand-in replacement for the outside library class com.klg.jclass.field.JCSpinField, written from this project's callers.
package com.klg.jclass.field;

import com.klg.jclass.field.validate.JCNumberValidator;
import java.awt.BorderLayout;
import java.awt.GridLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/** A number field with up and down buttons that step the value through its validator. */
public class JCSpinField extends JPanel {
	private final JCTextField m_text = new JCTextField();
	private final JButton m_up = arrow(SwingConstants.NORTH, true);
	private final JButton m_down = arrow(SwingConstants.SOUTH, false);

	public JCSpinField() {
		super(new BorderLayout());
		JPanel arrows = new JPanel(new GridLayout(2, 1));
		arrows.add(m_up);
		arrows.add(m_down);
		add(m_text, BorderLayout.CENTER);
		add(arrows, BorderLayout.EAST);
	}

	public void setDataProperties(DataProperties props) {
		m_text.setDataProperties(props);
	}

	public Object getValue() {
		return m_text.getValue();
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		m_text.setEnabled(enabled);
		m_up.setEnabled(enabled);
		m_down.setEnabled(enabled);
	}

	private JButton arrow(int direction, boolean up) {
		JButton b = new BasicArrowButton(direction);
		b.setFocusable(false);
		b.addActionListener(e -> spin(up));
		return b;
	}

	private void spin(boolean up) {
		m_text.commitEdit();
		if (!(m_text.getValidator() instanceof JCNumberValidator))
			return;
		try {
			Object v = ((JCNumberValidator) m_text.getValidator()).spin(m_text.getValue(), up);
			m_text.getDataProperties().commitValue(v, false);
		} catch (IllegalArgumentException e) {
			// the next step does not fit the value type: the value stays
		}
	}
}
