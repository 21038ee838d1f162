// Stand-in replacement for the outside graphics library class LxMouseEvent, written from this project's callers.
package com.loox.jloox;

import java.awt.event.MouseEvent;

/** A mouse event of a view, with the component it happened on. */
public class LxMouseEvent extends MouseEvent
{
	private final LxComponent m_component;

	LxMouseEvent(MouseEvent e, LxComponent component)
	{
		super(e.getComponent(), e.getID(), e.getWhen(), e.getModifiersEx(), e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger(), e.getButton());
		m_component = component;
	}

	public LxComponent getLxComponent() { return m_component; }
}
