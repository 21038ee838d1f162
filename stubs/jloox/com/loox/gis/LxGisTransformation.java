// Stand-in replacement for the outside graphics library class LxGisTransformation, written from this project's callers.
package com.loox.gis;

/** Maps world coordinates (y up) to view coordinates (y down), and sets how large labels are drawn. */
public class LxGisTransformation
{
	private double m_scale = 1, m_left, m_top;
	private double m_textScaleX = 1, m_textScaleY = 1;

	public double toViewX(double x) { return (x - m_left) * m_scale; }
	public double toViewY(double y) { return (m_top - y) * m_scale; }

	public double getTextScaleX() { return m_textScaleX; }
	public double getTextScaleY() { return m_textScaleY; }
	public void setTextScaleX(double scale) { m_textScaleX = scale; }
	public void setTextScaleY(double scale) { m_textScaleY = scale; }

	/** Makes the bounds fill as much of a width by height area as they can, unstretched; labels return to scale 1. */
	public void fit(LxGisWorldBounds b, double width, double height)
	{
		double w = Math.abs(b.getWidth()), h = Math.abs(b.getHeight());
		m_left = Math.min(b.getX(), b.getX() + b.getWidth());
		m_top = Math.max(b.getY(), b.getY() + b.getHeight());
		m_scale = Math.min(w > 0 ? width / w : 1, h > 0 ? height / h : 1);
		m_textScaleX = m_textScaleY = 1;
	}
}
