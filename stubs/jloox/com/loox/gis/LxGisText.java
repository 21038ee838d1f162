// Stand-in replacement for the outside graphics library class LxGisText, written from this project's callers.
package com.loox.gis;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/** A label starting at a world position, 12 units high times the transformation's text scale. */
public class LxGisText extends LxGisComponent
{
	private final double m_x, m_y;
	private final String m_text;

	public LxGisText(double x, double y, String text)
	{
		m_x = x;
		m_y = y;
		m_text = text.trim();
	}

	public LxGisWorldBounds getBounds() { return new LxGisWorldBounds.Double(m_x, m_y, 0, 0); }

	public void paint(Graphics2D g, LxGisTransformation t, Color fill, Color outline)
	{
		AffineTransform saved = g.getTransform();
		g.translate(t.toViewX(m_x), t.toViewY(m_y));
		g.scale(t.getTextScaleX(), t.getTextScaleY());
		g.setFont(new Font("SansSerif", Font.PLAIN, 12));
		g.setColor(outline != null ? outline : Color.black);
		g.drawString(m_text, 0, 0);
		g.setTransform(saved);
	}
}
