// Stand-in replacement for the outside graphics library class LxGisWorldBounds, written from this project's callers.
package com.loox.gis;

/** A rectangle of world coordinates; the data bounds use the top-left corner and a negative height. */
public abstract class LxGisWorldBounds
{
	private final double m_x, m_y, m_width, m_height;

	LxGisWorldBounds(double x, double y, double width, double height)
	{
		m_x = x;
		m_y = y;
		m_width = width;
		m_height = height;
	}

	public double getX() { return m_x; }
	public double getY() { return m_y; }
	public double getWidth() { return m_width; }
	public double getHeight() { return m_height; }

	public static class Double extends LxGisWorldBounds
	{
		public Double(double x, double y, double width, double height)
		{
			super(x, y, width, height);
		}
	}
}
