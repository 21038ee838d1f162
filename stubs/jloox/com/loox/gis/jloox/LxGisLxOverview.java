// Stand-in replacement for the outside graphics library class LxGisLxOverview, written from this project's callers.
package com.loox.gis.jloox;

import com.loox.jloox.LxAbstractView;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.event.MouseInputAdapter;

/**
 * A small picture of a GIS view with a frame around the part the view shows. Dragging the frame
 * scrolls the view, while dragging or when the mouse is released (SCROLL_WHEN_RELEASE).
 */
public class LxGisLxOverview extends LxAbstractView
{
	public static final int SCROLL_WHEN_RELEASE = 1;

	private LxGisLxView m_view;
	private int m_scrollingPolicy;
	private Rectangle m_dragged;
	private final ComponentAdapter m_follow = new ComponentAdapter() {
		public void componentMoved(ComponentEvent e) { repaint(); }
		public void componentResized(ComponentEvent e) { repaint(); }
	};

	public LxGisLxOverview()
	{
		MouseInputAdapter mouse = new MouseInputAdapter() {
			public void mousePressed(MouseEvent e) { drag(e, m_scrollingPolicy != SCROLL_WHEN_RELEASE); }
			public void mouseDragged(MouseEvent e) { drag(e, m_scrollingPolicy != SCROLL_WHEN_RELEASE); }
			public void mouseReleased(MouseEvent e) { drag(e, true); m_dragged = null; }
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	/** Shows a view, at a zoom that fits its whole area into this overview. */
	public void setView(LxGisLxView view)
	{
		if (m_view != null) {
			m_view.m_overviews.remove(this);
			m_view.removeComponentListener(m_follow);
		}
		m_view = view;
		if (view != null) {
			view.m_overviews.add(this);
			view.addComponentListener(m_follow);
			Dimension mine = getPreferredSize(), area = view.getPreferredSize();
			if (area.width > 0 && area.height > 0)
				setZoomFactor(view.getZoomFactor() * Math.min((double)mine.width / area.width, (double)mine.height / area.height), false);
		}
		repaint();
	}

	public void setScrollingPolicy(int policy) { m_scrollingPolicy = policy; }

	/** The picture is drawn from the view each time, so bringing it up to date is a repaint. */
	public void updateImage(boolean now) { repaint(); }

	protected void paintComponent(Graphics g0)
	{
		super.paintComponent(g0);
		if (m_view == null)
			return;
		Graphics2D g = (Graphics2D)g0.create();
		double zoom = getZoomFactor(), viewZoom = m_view.getZoomFactor();
		g.scale(zoom, zoom);
		m_view.paintContent(g, 1, true);
		Rectangle r = m_dragged != null ? m_dragged : m_view.getVisibleRect();
		g.setColor(Color.red);
		g.setStroke(new BasicStroke((float)(1 / zoom)));
		g.draw(new Rectangle2D.Double(r.x / viewZoom, r.y / viewZoom, r.width / viewZoom, r.height / viewZoom));
		g.dispose();
	}

	/** Centers the frame on the mouse and, when asked, scrolls the view to it. */
	private void drag(MouseEvent e, boolean scroll)
	{
		if (m_view == null)
			return;
		double scale = m_view.getZoomFactor() / getZoomFactor();
		Rectangle r = m_view.getVisibleRect();
		r.x = (int)(e.getX() * scale - r.width / 2.0);
		r.y = (int)(e.getY() * scale - r.height / 2.0);
		m_dragged = r;
		if (scroll)
			m_view.scrollRectToVisible(new Rectangle(r));
		repaint();
	}
}
