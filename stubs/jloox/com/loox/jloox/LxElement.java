// Stand-in replacement for the outside graphics library class LxElement, written from this project's callers.
package com.loox.jloox;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;

/** A component drawn with a fill paint and an outline. */
public abstract class LxElement extends LxComponent
{
	Paint m_paint;
	Color m_lineColor = Color.black;
	float m_lineThickness = 1;

	public void setPaint(Paint paint)
	{
		m_paint = paint;
		changed();
	}

	public void setLineColor(Color color)
	{
		m_lineColor = color;
		changed();
	}

	public void setLineThickness(float thickness)
	{
		m_lineThickness = thickness;
		changed();
	}

	BasicStroke stroke() { return new BasicStroke(m_lineThickness); }
}
