package com.talvazo.neoems.cltfrm.themes;

/**
 * Aqua colours for the Metal look and feel.
 */
public class AquaMetalTheme extends ColorMetalTheme
{
	public AquaMetalTheme()
	{
		super("Aqua", new int[][] {
			{30, 90, 120},
			{80, 150, 180},
			{160, 215, 235},
			{90, 110, 120},
			{160, 180, 190},
			{215, 230, 235}});
	}
}
