/*
 * Keeps the default Metal colours and overrides only the font getters with three shared fonts:
 * bold 16-point Dialog for controls, menus and window titles, plain 16-point SansSerif for system
 * and user text, and plain 14-point Dialog for sub text.
 */
package com.talvazo.neoems.cltfrm.themes;

import java.awt.Font;

import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * The default Metal colours with larger fonts, for showing the client on a projector.
 */
public class DemoMetalTheme extends DefaultMetalTheme
{
	private final FontUIResource m_controlFont = new FontUIResource("Dialog", Font.BOLD, 16);
	private final FontUIResource m_userFont = new FontUIResource("SansSerif", Font.PLAIN, 16);
	private final FontUIResource m_smallFont = new FontUIResource("Dialog", Font.PLAIN, 14);

	public String getName()
	{
		return "Demo";
	}

	public FontUIResource getControlTextFont()
	{
		return m_controlFont;
	}

	public FontUIResource getMenuTextFont()
	{
		return m_controlFont;
	}

	public FontUIResource getWindowTitleFont()
	{
		return m_controlFont;
	}

	public FontUIResource getSystemTextFont()
	{
		return m_userFont;
	}

	public FontUIResource getUserTextFont()
	{
		return m_userFont;
	}

	public FontUIResource getSubTextFont()
	{
		return m_smallFont;
	}
}
