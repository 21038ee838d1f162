// Stand-in replacement for the outside graphics library class LxComponentEvent, written from this project's callers.
package com.loox.jloox;

import java.awt.geom.Point2D;
import java.util.EventObject;

public class LxComponentEvent extends EventObject
{
	private final Point2D m_oldCenter;

	LxComponentEvent(LxComponent component, Point2D oldCenter)
	{
		super(component);
		m_oldCenter = oldCenter;
	}

	public LxComponent getComponent() { return (LxComponent)getSource(); }
	/** Where the component's center was before it moved. */
	public Point2D getOldCenter() { return m_oldCenter; }
}
