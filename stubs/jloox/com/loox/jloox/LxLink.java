// Stand-in replacement for the outside graphics library class LxLink, written from this project's callers.
package com.loox.jloox;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/** A line between two handles; it follows the components the handles belong to. */
public class LxLink extends LxElement
{
	private final LxHandle m_from, m_to;

	public LxLink(LxHandle from, LxHandle to)
	{
		m_from = from;
		m_to = to;
		// a link is placed by its ends, so it is never picked up and moved on its own
		setSelectable(false);
	}

	private Line2D line() { return new Line2D.Double(m_from.getX(), m_from.getY(), m_to.getX(), m_to.getY()); }

	void paint(Graphics2D g, double zoom)
	{
		g.setColor(m_lineColor);
		g.setStroke(stroke());
		g.draw(line());
	}

	/** A point counts as on the line within half its thickness plus 3 pixels. */
	boolean contains(double x, double y, double zoom)
	{
		return line().ptSegDist(x, y) <= m_lineThickness / 2 + 3 / zoom;
	}
}
