// Stand-in replacement for the outside graphics library class LxGisComponent, written from this project's callers.
package com.loox.gis;

import java.awt.Color;
import java.awt.Graphics2D;

/** A shape of GIS data in world coordinates, with an ID that the reader sets. */
public abstract class LxGisComponent
{
	private Object m_id;

	public Object getID() { return m_id; }
	public void setID(Object id) { m_id = id; }

	/** The world rectangle covered, with a positive height. */
	public abstract LxGisWorldBounds getBounds();

	/** Draws the shape through the transformation in the colours of its group (either may be null). */
	public abstract void paint(Graphics2D g, LxGisTransformation t, Color fill, Color outline);
}
