package com.talvazo.neoems.cltfrm.themes;

import com.talvazo.neoems.cltfrm.global.ClientDebug;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

/**
 * A menu with one radio item per theme. Choosing one makes it the Metal theme and installs
 * Metal again, so that the UISwitchListeners repaint their windows with it. The first theme
 * starts selected.
 */
public class MetalThemeMenu extends JMenu
{
	public MetalThemeMenu(String name, MetalTheme[] themes)
	{
		super(name);
		ButtonGroup group = new ButtonGroup();
		for (int i = 0; i < themes.length; i++) {
			final MetalTheme theme = themes[i];
			JRadioButtonMenuItem item = new JRadioButtonMenuItem(theme.getName());
			group.add(item);
			add(item);
			item.setSelected(i == 0);
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					MetalLookAndFeel.setCurrentTheme(theme);
					try {
						UIManager.setLookAndFeel(new MetalLookAndFeel());
					}
					catch (Exception ex) {
						ClientDebug.print("Failed to set theme " + theme.getName() + ": " + ex.getMessage());
					}
				}
			});
		}
	}
}
