// Stand-in replacement for the outside library class com.klg.jclass.field.JCPopupField, written from this project's callers.
package com.klg.jclass.field;

import com.klg.jclass.field.validate.JCDateTimeValidator;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.ListCellRenderer;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * A date field whose drop-down is a month calendar (with hour, minute and second spinners when
 * the validator carries a time). Picking a day sets the value, in the class the field holds
 * (Calendar or Date).
 */
public class JCPopupField extends JCComboField {
	public void updateUI() {
		setUI(new BasicComboBoxUI() {
			protected ComboPopup createPopup() {
				return new CalendarPopup(comboBox);
			}
		});
		ListCellRenderer r = getRenderer();
		if (r instanceof Component)
			SwingUtilities.updateComponentTreeUI((Component) r);
	}

	/** The value as a calendar, or now when there is none. */
	private Calendar calendar() {
		Object v = getValue();
		GregorianCalendar c = new GregorianCalendar();
		if (v instanceof Calendar)
			c.setTime(((Calendar) v).getTime());
		else if (v instanceof Date)
			c.setTime((Date) v);
		return c;
	}

	private boolean hasTime() {
		return getValidator() instanceof JCDateTimeValidator && ((JCDateTimeValidator) getValidator()).hasTime();
	}

	private void choose(Calendar c) {
		Class target = getDataProperties().targetClass();
		commitItem(target != null && Calendar.class.isAssignableFrom(target) ? c : c.getTime());
	}

	/** The drop-down: month navigation, a grid of days and the time spinners. */
	private static class CalendarPopup extends BasicComboPopup {
		private final JLabel m_month = new JLabel("", SwingConstants.CENTER);
		private final JPanel m_days = new JPanel(new GridLayout(0, 7));
		private final JPanel m_time = new JPanel(new FlowLayout(FlowLayout.CENTER, 2, 2));
		private final JSpinner[] m_timeSpinners = { spinner(23), spinner(59), spinner(59) };
		private Calendar m_shown;
		private Calendar m_selected;

		CalendarPopup(JComboBox combo) {
			super(combo);
			removeAll();
			setLayout(new BorderLayout());
			JPanel top = new JPanel(new BorderLayout());
			top.add(button("<", -1), BorderLayout.WEST);
			top.add(m_month, BorderLayout.CENTER);
			top.add(button(">", 1), BorderLayout.EAST);
			for (JSpinner s : m_timeSpinners)
				m_time.add(s);
			add(top, BorderLayout.NORTH);
			add(m_days, BorderLayout.CENTER);
			add(m_time, BorderLayout.SOUTH);
		}

		/** Focusable (unlike a plain combo popup), so that a popup in a window of its own can take the focus too. */
		public boolean isFocusTraversable() {
			return true;
		}

		public void show() {
			JCPopupField f = (JCPopupField) comboBox;
			comboBox.firePopupMenuWillBecomeVisible();
			m_selected = f.calendar();
			m_shown = (Calendar) m_selected.clone();
			int[] fields = { Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND };
			for (int i = 0; i < 3; i++)
				m_timeSpinners[i].setValue(m_shown.get(fields[i]));
			m_time.setVisible(f.hasTime());
			fillDays();
			show(comboBox, 0, comboBox.getHeight());
		}

		private void fillDays() {
			m_month.setText(new SimpleDateFormat("MMMM yyyy").format(m_shown.getTime()));
			m_days.removeAll();
			String[] names = new DateFormatSymbols().getShortWeekdays();
			int first = m_shown.getFirstDayOfWeek();
			for (int i = 0; i < 7; i++) {
				String n = names[(first - 1 + i) % 7 + 1];
				m_days.add(new JLabel(n.substring(0, Math.min(2, n.length())), SwingConstants.CENTER));
			}
			Calendar c = (Calendar) m_shown.clone();
			c.set(Calendar.DAY_OF_MONTH, 1);
			for (int i = (c.get(Calendar.DAY_OF_WEEK) - first + 7) % 7; i > 0; i--)
				m_days.add(new JLabel());
			boolean month = c.get(Calendar.YEAR) == m_selected.get(Calendar.YEAR)
					&& c.get(Calendar.MONTH) == m_selected.get(Calendar.MONTH);
			for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
				JButton b = button(String.valueOf(d), 0);
				final int day = d;
				if (month && d == m_selected.get(Calendar.DAY_OF_MONTH))
					b.setForeground(Color.blue);
				b.addActionListener(e -> pick(day));
				m_days.add(b);
			}
			pack();
		}

		private void pick(int day) {
			Calendar c = (Calendar) m_shown.clone();
			c.set(Calendar.DAY_OF_MONTH, day);
			int[] fields = { Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND };
			for (int i = 0; i < 3; i++) {
				try {
					m_timeSpinners[i].commitEdit();	// typed text; the day buttons don't take the focus
				} catch (ParseException e) {
					// not a number in range: the spinner keeps its last value
				}
				c.set(fields[i], (Integer) m_timeSpinners[i].getValue());
			}
			comboBox.setPopupVisible(false);
			((JCPopupField) comboBox).choose(c);
		}

		/** A button that doesn't take the focus; step moves the month. */
		private JButton button(String text, int step) {
			JButton b = new JButton(text);
			b.setFocusable(false);
			b.setMargin(new Insets(1, 1, 1, 1));
			if (step != 0) {
				b.addActionListener(e -> {
					m_shown.set(Calendar.DAY_OF_MONTH, 1);
					m_shown.add(Calendar.MONTH, step);
					fillDays();
				});
			}
			return b;
		}

		private static JSpinner spinner(int max) {
			return new JSpinner(new SpinnerNumberModel(0, 0, max, 1));
		}
	}
}
