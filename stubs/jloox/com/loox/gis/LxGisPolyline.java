// Stand-in replacement for the outside graphics library class LxGisPolyline, written from this project's callers.
package com.loox.gis;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;

/** Points joined by lines: type 0 is a filled polygon, 1 a closed outline, 2 an open line. */
public abstract class LxGisPolyline extends LxGisComponent
{
	private final double[] m_x, m_y;
	private final int m_type;
	private Color m_status;

	LxGisPolyline(double[] x, double[] y, int type)
	{
		m_x = x;
		m_y = y;
		m_type = type;
	}

	/** The colour a polygon is filled with when its group has none. */
	public void setStatus(Color status) { m_status = status; }

	public LxGisWorldBounds getBounds()
	{
		double x0 = m_x[0], y0 = m_y[0], x1 = x0, y1 = y0;
		for (int i = 1; i < m_x.length; i++) {
			x0 = Math.min(x0, m_x[i]);
			y0 = Math.min(y0, m_y[i]);
			x1 = Math.max(x1, m_x[i]);
			y1 = Math.max(y1, m_y[i]);
		}
		return new LxGisWorldBounds.Double(x0, y0, x1 - x0, y1 - y0);
	}

	public void paint(Graphics2D g, LxGisTransformation t, Color fill, Color outline)
	{
		Path2D.Double path = new Path2D.Double();
		path.moveTo(t.toViewX(m_x[0]), t.toViewY(m_y[0]));
		for (int i = 1; i < m_x.length; i++)
			path.lineTo(t.toViewX(m_x[i]), t.toViewY(m_y[i]));
		if (m_type != 2)
			path.closePath();
		Color inside = fill != null ? fill : m_status;
		if (m_type == 0 && inside != null) {
			g.setColor(inside);
			g.fill(path);
		}
		Color line = m_type == 2 && fill != null ? fill : outline;
		if (line != null) {
			// width 0 is the thinnest line the device draws, whatever the zoom
			g.setStroke(new BasicStroke(0));
			g.setColor(line);
			g.draw(path);
		}
	}

	public static class Double extends LxGisPolyline
	{
		public Double(double[] x, double[] y, int type)
		{
			super(x, y, type);
		}
	}
}
