/*
 * Supplies a fixed palette of black, grey, light grey and white through the Metal colour getters,
 * with black also as the focus colour.
 */
package com.talvazo.neoems.cltfrm.themes;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * High contrast for the Metal look and feel: black text and borders on white.
 */
public class ContrastMetalTheme extends DefaultMetalTheme
{
	/**
	 * Each colour is built once per theme and shared by several getters; black serves primary 1,
	 * secondary 1 and focus.
	 */
	private final ColorUIResource m_black = new ColorUIResource(0, 0, 0);
	private final ColorUIResource m_grey = new ColorUIResource(128, 128, 128);
	private final ColorUIResource m_light = new ColorUIResource(224, 224, 224);
	private final ColorUIResource m_white = new ColorUIResource(255, 255, 255);

	public String getName()
	{
		return "Contrast";
	}

	protected ColorUIResource getPrimary1()
	{
		return m_black;
	}

	protected ColorUIResource getPrimary2()
	{
		return m_grey;
	}

	protected ColorUIResource getPrimary3()
	{
		return m_light;
	}

	protected ColorUIResource getSecondary1()
	{
		return m_black;
	}

	protected ColorUIResource getSecondary2()
	{
		return m_light;
	}

	protected ColorUIResource getSecondary3()
	{
		return m_white;
	}

	public ColorUIResource getFocusColor()
	{
		return m_black;
	}
}
