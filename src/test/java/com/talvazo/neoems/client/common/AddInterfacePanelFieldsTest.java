package com.talvazo.neoems.client.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.klg.jclass.field.JCTextField;
import com.klg.jclass.util.JCIPAddress;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The discovery range fields of AddInterfacePanel, whose values addDiscoveryInterface sends. */
class AddInterfacePanelFieldsTest
{
	/** Typed text, then Enter. */
	private static void type(JCTextField field, String text) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			field.setText(text);
			field.postActionEvent();
		});
	}

	@Test
	void addressFieldTakesOnlyDottedAddressesWithOctetsInRange() throws Exception
	{
		JCTextField start = new AddInterfacePanel(null, "Add").m_jctxtStartIP;
		type(start, " 10.1.2.3 ");
		assertEquals(new JCIPAddress("10.1.2.3"), start.getValue());
		// refused: the panel's policy puts back the octets' defaults
		String[] bad = {"10.1.256.3", "10.1.2", "10.1.2.3.4", "10.x.2.3"};
		for (int i = 0; i < bad.length; i++) {
			type(start, "10.1.2.3");
			type(start, bad[i]);
			assertEquals(new JCIPAddress("0.0.0.0"), start.getValue(), bad[i]);
		}
	}

	@Test
	void addressTypedIsReadBeforeTheFieldHearsItLostTheFocus() throws Exception
	{
		AddInterfacePanel panel = new AddInterfacePanel(null, "Add");
		JCTextField start = panel.m_jctxtStartIP;
		JFrame frame = new JFrame();
		try {
			SwingUtilities.invokeAndWait(() -> {
				frame.add(panel);
				frame.pack();
				frame.setVisible(true);
				start.requestFocusInWindow();
			});
			for (int i = 0; i < 100 && !start.isFocusOwner(); i++)
				Thread.sleep(50);
			assertTrue(start.isFocusOwner());
			// a quick click on OK runs its action before the focus loss reaches the field
			Object[] read = new Object[1];
			SwingUtilities.invokeAndWait(() -> {
				start.setText("10.9.8.7");
				read[0] = start.getValue();
			});
			assertEquals(new JCIPAddress("10.9.8.7"), read[0]);
		} finally {
			SwingUtilities.invokeAndWait(frame::dispose);
		}
	}
}
