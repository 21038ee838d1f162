package com.talvazo.neoems.cltfrm.themes;

/**
 * Green colours for the Metal look and feel.
 */
public class GreenMetalTheme extends ColorMetalTheme
{
	public GreenMetalTheme()
	{
		super("Green", new int[][] {
			{40, 100, 40},
			{90, 150, 90},
			{160, 210, 160},
			{90, 110, 90},
			{160, 180, 160},
			{215, 230, 215}});
	}
}
