package com.talvazo.neoems.cltfrm.themes;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Registered with UIManager: when the look and feel changes, updates the UI of the component
 * and everything in it.
 */
public class UISwitchListener implements PropertyChangeListener
{
	private JComponent m_component;

	public UISwitchListener(JComponent component)
	{
		m_component = component;
	}

	public void propertyChange(PropertyChangeEvent e)
	{
		if ("lookAndFeel".equals(e.getPropertyName())) {
			SwingUtilities.updateComponentTreeUI(m_component);
		}
	}
}
