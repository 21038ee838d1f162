package com.talvazo.neoems.cltfrm.themes;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * Khaki colours for the Metal look and feel.
 */
public class KhakiMetalTheme extends DefaultMetalTheme
{
	private final ColorUIResource m_primary1 = new ColorUIResource(96, 96, 48);
	private final ColorUIResource m_primary2 = new ColorUIResource(150, 140, 90);
	private final ColorUIResource m_primary3 = new ColorUIResource(200, 190, 140);
	private final ColorUIResource m_secondary1 = new ColorUIResource(100, 100, 80);
	private final ColorUIResource m_secondary2 = new ColorUIResource(175, 170, 140);
	private final ColorUIResource m_secondary3 = new ColorUIResource(225, 220, 190);

	public String getName()
	{
		return "Khaki";
	}

	protected ColorUIResource getPrimary1()
	{
		return m_primary1;
	}

	protected ColorUIResource getPrimary2()
	{
		return m_primary2;
	}

	protected ColorUIResource getPrimary3()
	{
		return m_primary3;
	}

	protected ColorUIResource getSecondary1()
	{
		return m_secondary1;
	}

	protected ColorUIResource getSecondary2()
	{
		return m_secondary2;
	}

	protected ColorUIResource getSecondary3()
	{
		return m_secondary3;
	}
}
