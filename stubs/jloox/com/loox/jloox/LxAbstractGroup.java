// Stand-in replacement for the outside graphics library class LxAbstractGroup, written from this project's callers.
package com.loox.jloox;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A component holding others. The group has its own frame; its children are placed relative to the
 * frame's top-left corner, so moving the group moves them all, and resizing it leaves them as they are.
 */
public abstract class LxAbstractGroup extends LxComponent
{
	final List<LxComponent> m_children = new ArrayList<>();

	/** The component comes in parent coordinates; the frame grows to hold it. */
	public void add(LxComponent c)
	{
		c.detach();
		if (m_children.isEmpty()) {
			m_x = c.m_x;
			m_y = c.m_y;
			m_width = c.m_width;
			m_height = c.m_height;
		}
		else {
			double x0 = Math.min(m_x, c.m_x), y0 = Math.min(m_y, c.m_y);
			double x1 = Math.max(m_x + m_width, c.m_x + c.m_width), y1 = Math.max(m_y + m_height, c.m_y + c.m_height);
			for (LxComponent k : m_children) {
				k.m_x += m_x - x0;
				k.m_y += m_y - y0;
			}
			m_x = x0;
			m_y = y0;
			m_width = x1 - x0;
			m_height = y1 - y0;
		}
		c.m_x -= m_x;
		c.m_y -= m_y;
		c.m_group = this;
		m_children.add(c);
		changed();
	}

	public void remove(LxComponent c)
	{
		if (m_children.remove(c)) {
			c.m_group = null;
			changed();
		}
	}

	public int getComponentCount() { return m_children.size(); }
	public LxComponent getComponent(int index) { return m_children.get(index); }
	/** Searches the children, then their groups. */
	public LxComponent getComponent(String name) { return find(m_children, name); }

	/** Puts the children in the group's place, keeping where they are drawn, and drops the group. */
	public void ungroup()
	{
		List<LxComponent> list = siblings();
		if (list == null)
			return;
		int index = list.indexOf(this);
		for (LxComponent c : m_children) {
			c.m_x += m_x;
			c.m_y += m_y;
			c.m_group = m_group;
			c.m_graph = m_graph;
			list.add(++index, c);
		}
		m_children.clear();
		changed();
		detach();
	}

	void paint(Graphics2D g, double zoom)
	{
		g.translate(m_x, m_y);
		for (LxComponent c : m_children)
			c.draw(g, zoom, false);
		g.translate(-m_x, -m_y);
	}

	/** A group is hit where one of its visible children is. */
	boolean contains(double x, double y, double zoom)
	{
		for (LxComponent c : m_children)
			if (c.hit(x - m_x, y - m_y, zoom))
				return true;
		return false;
	}

	static LxComponent find(List<LxComponent> list, String name)
	{
		for (LxComponent c : list)
			if (name.equals(c.getName()))
				return c;
		for (LxComponent c : list) {
			if (c instanceof LxAbstractGroup) {
				LxComponent found = find(((LxAbstractGroup)c).m_children, name);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
