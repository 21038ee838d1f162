// Stand-in replacement for the outside graphics library class LxHandle, written from this project's callers.
package com.loox.jloox;

/** The point of a component where a link attaches: its center, followed as the component moves. */
public class LxHandle
{
	final LxComponent m_component;

	LxHandle(LxComponent component)
	{
		m_component = component;
	}

	double getX() { return m_component.getCenterX(); }
	double getY() { return m_component.getCenterY(); }
}
