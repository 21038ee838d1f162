package com.talvazo.neoems.cltfrm.themes;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * Green colours for the Metal look and feel.
 */
public class GreenMetalTheme extends DefaultMetalTheme
{
	private final ColorUIResource m_primary1 = new ColorUIResource(40, 100, 40);
	private final ColorUIResource m_primary2 = new ColorUIResource(90, 150, 90);
	private final ColorUIResource m_primary3 = new ColorUIResource(160, 210, 160);
	private final ColorUIResource m_secondary1 = new ColorUIResource(90, 110, 90);
	private final ColorUIResource m_secondary2 = new ColorUIResource(160, 180, 160);
	private final ColorUIResource m_secondary3 = new ColorUIResource(215, 230, 215);

	public String getName()
	{
		return "Green";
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
