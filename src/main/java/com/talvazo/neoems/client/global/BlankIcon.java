package com.talvazo.neoems.client.global;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An empty icon the size of a BevelArrowIcon, so unsorted table headers line up with sorted ones.
 */
public class BlankIcon implements Icon
{
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
	}

	public int getIconWidth()
	{
		return BevelArrowIcon.SIZE;
	}

	public int getIconHeight()
	{
		return BevelArrowIcon.SIZE;
	}
}
