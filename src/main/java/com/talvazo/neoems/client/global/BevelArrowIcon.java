package com.talvazo.neoems.client.global;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * A small bevelled triangle for the sort direction of a table header: direction 0 points up,
 * 1 points down. A raised arrow has its light edge on the left, a lowered one on the right;
 * a pressed arrow is filled.
 */
public class BevelArrowIcon implements Icon
{
	static final int SIZE = 9;

	private int m_direction;
	private boolean m_raised;
	private boolean m_pressed;

	public BevelArrowIcon(int direction, boolean raised, boolean pressed)
	{
		m_direction = direction;
		m_raised = raised;
		m_pressed = pressed;
	}

	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		Color light = UIManager.getColor("controlLtHighlight");
		Color dark = UIManager.getColor("controlShadow");
		if (light == null) {
			light = Color.white;
		}
		if (dark == null) {
			dark = Color.gray;
		}
		Color left = m_raised ? light : dark;
		Color right = m_raised ? dark : light;
		int top = m_direction == 0 ? y : y + SIZE - 1;
		int base = m_direction == 0 ? y + SIZE - 1 : y;
		int mid = x + SIZE / 2;
		if (m_pressed) {
			g.setColor(dark);
			g.fillPolygon(new int[] {mid, x, x + SIZE - 1}, new int[] {top, base, base}, 3);
		}
		g.setColor(left);
		g.drawLine(mid, top, x, base);
		g.setColor(right);
		g.drawLine(mid, top, x + SIZE - 1, base);
		g.setColor(m_direction == 0 ? right : left);
		g.drawLine(x, base, x + SIZE - 1, base);
	}

	public int getIconWidth()
	{
		return SIZE;
	}

	public int getIconHeight()
	{
		return SIZE;
	}
}
