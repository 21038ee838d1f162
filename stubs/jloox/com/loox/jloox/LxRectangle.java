// Stand-in replacement for the outside graphics library class LxRectangle, written from this project's callers.
package com.loox.jloox;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class LxRectangle extends LxElement
{
	void paint(Graphics2D g, double zoom)
	{
		Rectangle2D r = new Rectangle2D.Double(m_x, m_y, m_width, m_height);
		if (m_paint != null) {
			g.setPaint(m_paint);
			g.fill(r);
		}
		if (m_lineColor != null) {
			g.setColor(m_lineColor);
			g.setStroke(stroke());
			g.draw(r);
		}
	}
}
