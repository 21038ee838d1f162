/*
 * Drives the schedule fields of InventoryPollingPanel and BackupRestorePanel as typed input, with
 * each text committed by an action event on the event thread, then reads the values the fields
 * parsed. The poll interval must drop zero, negative, overflowing and non-numeric text. The backup
 * start time must keep its last good date when given an impossible or incomplete one. In a shown
 * frame, a minute typed in the popup's spinner must survive a click on a day button. A local
 * reflective field helper and a recursive component finder support this.
 */
package com.talvazo.neoems.client.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.klg.jclass.field.JCPopupField;
import com.klg.jclass.field.JCTextField;
import com.talvazo.neoems.StandIn;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The schedule fields of the Inventory Poll and Backup screens, whose values the schedule workers send. */
class ScheduleFieldsTest
{
	@BeforeAll
	static void login() throws Exception
	{
		StandIn.login();
	}

	/** Typed text, then Enter. */
	private static void type(JTextField field, String text) throws Exception
	{
		// Both steps run in one invokeAndWait, so the field has handled the action before the
		// caller reads its value.
		SwingUtilities.invokeAndWait(() -> {
			field.setText(text);
			field.postActionEvent();
		});
	}

	@Test
	void pollIntervalTakesOnlyWholeNumbersFromOne() throws Exception
	{
		InventoryPollingPanel panel = new InventoryPollingPanel("fldNE");
		// The editable text field is the first child of the interval component, and typing goes
		// into it.
		JCTextField interval = (JCTextField) panel.m_klInterval.getComponent(0);
		type(interval, "90");
		assertEquals(Integer.valueOf(90), panel.m_klInterval.getValue());
		// refused: the panel's policy clears the field
		String[] bad = {"0", "-5", "2147483648", "9x"};
		for (int i = 0; i < bad.length; i++) {
			// Re-entering 90 before each bad value means a null result can only come from that bad
			// value, not from an earlier one.
			type(interval, "90");
			type(interval, bad[i]);
			assertNull(panel.m_klInterval.getValue(), bad[i]);
		}
	}

	@Test
	void backupStartTimeTakesOnlyRealDates() throws Exception
	{
		BackupRestorePanel panel = new BackupRestorePanel("fldNE", "Backup", null, null, null, null);
		JComboBox start = (JComboBox) field(panel, "m_klPopUpStartTime");
		SwingUtilities.invokeAndWait(() -> ((JComboBox) field(panel, "m_jcmbSchedule")).setSelectedIndex(1));
		JTextField editor = (JTextField) start.getEditor().getEditorComponent();
		// Calendar months count from 0, so this text parses to year 2031, MONTH 2 (March), day 3,
		// 04:05:06.
		type(editor, "Mar 3 '31 4:05:06");
		GregorianCalendar typed = (GregorianCalendar) ((JCPopupField) start).getValue();
		assertEquals(List.of(2031, 2, 3, 4, 5, 6), fields(typed));
		// The entries are a nonexistent day, an hour of 25, trailing junk and a missing time. The
		// two Mar 4 entries would change the day to 4 if they were accepted, and a lenient Feb 30
		// would roll to a March day other than 3, so each case shows up as a changed value.
		String[] bad = {"Feb 30 '31 4:05:06", "Mar 3 '31 25:05:06", "Mar 4 '31 4:05:06x", "Mar 4 '31"};
		for (int i = 0; i < bad.length; i++) {
			type(editor, bad[i]);
			assertEquals(List.of(2031, 2, 3, 4, 5, 6), fields((Calendar) ((JCPopupField) start).getValue()), bad[i]);
		}
	}

	/**
	 * A minute typed in the start-time popup, then a day picked (the day buttons don't take the
	 * focus). As the screen is packed, the popup has a window of its own.
	 */
	@Test
	void pollStartTimeTakesATypedMinute() throws Exception
	{
		InventoryPollingPanel panel = new InventoryPollingPanel("fldNE");
		JCPopupField start = panel.m_klPopUpStartTime;
		Component editor = start.getEditor().getEditorComponent();
		// The frame is packed and shown so the popup gets its own window, and focus then has to be
		// requested on the editor.
		JFrame frame = new JFrame();
		try {
			SwingUtilities.invokeAndWait(() -> {
				frame.add(panel);
				frame.pack();
				frame.setVisible(true);
				editor.requestFocus();	// as a click on the arrow does
			});
			// Focus arrives asynchronously, so the loop polls up to 5 s before the popup is
			// opened.
			for (int i = 0; i < 100 && !editor.isFocusOwner(); i++)
				Thread.sleep(50);
			SwingUtilities.invokeAndWait(start::showPopup);
			Container popup = (Container) start.getUI().getAccessibleChild(start, 0);
			// The popup's second JSpinner in tree order is the one whose text field receives the
			// minute.
			JSpinner spinner = (JSpinner) find(popup, JSpinner.class, null).get(1);
			JTextField minute = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
			SwingUtilities.invokeAndWait(minute::requestFocus);	// as a click on it does
			for (int i = 0; i < 100 && !minute.isFocusOwner(); i++)
				Thread.sleep(50);
			// Both checks confirm the minute field has focus and the popup is still open, so the
			// day is clicked while "37" is still uncommitted text.
			assertTrue(minute.isFocusOwner());
			assertTrue(start.isPopupVisible());
			SwingUtilities.invokeAndWait(() -> {
				// Setting the text and clicking day "15" in one event-thread task means nothing
				// else commits the minute in between; the value must still come out as minute 37
				// on day 15.
				minute.setText("37");
				((JButton) find(popup, JButton.class, "15").get(0)).doClick();
			});
			Calendar value = (Calendar) start.getValue();
			assertEquals(15, value.get(Calendar.DAY_OF_MONTH));
			assertEquals(37, value.get(Calendar.MINUTE));
		} finally {
			// The frame is disposed even when an assertion fails.
			SwingUtilities.invokeAndWait(frame::dispose);
		}
	}

	private static List fields(Calendar c)
	{
		// The fields are autoboxed, so the list compares equal with List.of literals such as 2031,
		// 2, 3, 4, 5, 6.
		return List.of(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
			c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
	}

	private static Object field(Object owner, String name)
	{
		try {
			// getDeclaredField searches only the runtime class itself, not its superclasses. A
			// missing field turns into an AssertionError.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The components of the class (with the text, for buttons) under c, in tree order. */
	private static List<Component> find(Container c, Class type, String text)
	{
		List<Component> found = new ArrayList<>();
		for (Component child : c.getComponents()) {
			// The text is compared only through a cast to JButton, so a non-null text must be used
			// only with a JButton type.
			if (type.isInstance(child) && (text == null || text.equals(((JButton) child).getText())))
				found.add(child);
			// Matched containers are searched too, so the walk is a depth-first pre-order over the
			// whole tree.
			if (child instanceof Container)
				found.addAll(find((Container) child, type, text));
		}
		return found;
	}
}
