// Stand-in replacement for the outside graphics library class LxText, written from this project's callers.
package com.loox.jloox;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

/** A line of text drawn from the top-left corner of its box, in its paint (black when none is set). */
public class LxText extends LxElement
{
	private String m_text = "";
	int m_fontSize = 12;

	public void setText(String text)
	{
		m_text = text;
		changed();
	}

	void paint(Graphics2D g, double zoom)
	{
		g.setFont(new Font("SansSerif", Font.PLAIN, m_fontSize));
		g.setPaint(m_paint != null ? m_paint : Color.black);
		g.drawString(m_text, (float)m_x, (float)(m_y + g.getFontMetrics().getAscent()));
	}
}
