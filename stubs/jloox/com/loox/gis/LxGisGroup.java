// Stand-in replacement for the outside graphics library class LxGisGroup, written from this project's callers.
package com.loox.gis;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Vector;

/** Shapes of a layer drawn in one fill colour and one outline colour. */
public class LxGisGroup
{
	final Vector<LxGisComponent> m_objects = new Vector<>();
	private Color m_color;
	private Color m_outlineColor = Color.black;

	/** With a null colour, polygons are filled in their own status colour. */
	public LxGisGroup(Color color)
	{
		m_color = color;
	}

	public void setColor(Color color) { m_color = color; }
	public void setOutlineColor(Color color) { m_outlineColor = color; }

	void paint(Graphics2D g, LxGisTransformation t)
	{
		for (LxGisComponent c : m_objects)
			c.paint(g, t, m_color, m_outlineColor);
	}
}
