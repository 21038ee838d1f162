// Stand-in replacement for the outside graphics library class LxGisPoint, written from this project's callers.
package com.loox.gis;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

/** A world position drawn as a small dot. */
public abstract class LxGisPoint extends LxGisComponent
{
	private final double m_x, m_y;

	LxGisPoint(double x, double y)
	{
		m_x = x;
		m_y = y;
	}

	public double getX() { return m_x; }
	public double getY() { return m_y; }

	public LxGisWorldBounds getBounds() { return new LxGisWorldBounds.Double(m_x, m_y, 0, 0); }

	public void paint(Graphics2D g, LxGisTransformation t, Color fill, Color outline)
	{
		g.setColor(fill != null ? fill : outline != null ? outline : Color.black);
		g.fill(new Ellipse2D.Double(t.toViewX(m_x) - 3, t.toViewY(m_y) - 3, 6, 6));
	}

	public static class Double extends LxGisPoint
	{
		public Double(double x, double y)
		{
			super(x, y);
		}
	}
}
