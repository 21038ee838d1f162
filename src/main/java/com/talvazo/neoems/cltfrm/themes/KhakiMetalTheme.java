package com.talvazo.neoems.cltfrm.themes;

/**
 * Khaki colours for the Metal look and feel.
 */
public class KhakiMetalTheme extends ColorMetalTheme
{
	public KhakiMetalTheme()
	{
		super("Khaki", new int[][] {
			{96, 96, 48},
			{150, 140, 90},
			{200, 190, 140},
			{100, 100, 80},
			{175, 170, 140},
			{225, 220, 190}});
	}
}
