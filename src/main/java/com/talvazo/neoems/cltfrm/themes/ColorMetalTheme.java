/*
 * Builds a Metal theme from a name and RGB rows, making each colour once and returning it by
 * position: rows 0 to 2 are primary, 3 to 5 secondary.
 */
package com.talvazo.neoems.cltfrm.themes;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * A Metal theme of three primary and three secondary colours, darkest first.
 */
class ColorMetalTheme extends DefaultMetalTheme
{
	private final String m_name;
	private final ColorUIResource[] m_colors;

	/**
	 * Needs at least six rows of at least three values, or the getters or this loop throw
	 * ArrayIndexOutOfBoundsException.
	 */
	ColorMetalTheme(String name, int[][] rgb)
	{
		m_name = name;
		m_colors = new ColorUIResource[rgb.length];
		for (int i = 0; i < rgb.length; i++)
			m_colors[i] = new ColorUIResource(rgb[i][0], rgb[i][1], rgb[i][2]);
	}

	public String getName()
	{
		return m_name;
	}

	protected ColorUIResource getPrimary1()
	{
		return m_colors[0];
	}

	protected ColorUIResource getPrimary2()
	{
		return m_colors[1];
	}

	protected ColorUIResource getPrimary3()
	{
		return m_colors[2];
	}

	protected ColorUIResource getSecondary1()
	{
		return m_colors[3];
	}

	protected ColorUIResource getSecondary2()
	{
		return m_colors[4];
	}

	protected ColorUIResource getSecondary3()
	{
		return m_colors[5];
	}
}
