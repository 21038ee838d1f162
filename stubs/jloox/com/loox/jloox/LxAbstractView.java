// Stand-in replacement for the outside graphics library class LxAbstractView, written from this project's callers.
package com.loox.jloox;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.event.MouseInputAdapter;

/**
 * Draws a graph at a zoom factor. Edit mode 0 only shows the graph, 1 lets the user select
 * components, 2 also lets the user drag the selected ones.
 */
public abstract class LxAbstractView extends JComponent
{
	private static final double ZOOM_STEP = 1.25;

	LxAbstractGraph m_graph;
	private double m_zoom = 1;
	private int m_editMode;
	private boolean m_selectionDisplayed = true;
	private final RenderingHints m_hints = new RenderingHints(null);
	// centers of the selected components when the mouse was pressed
	private final Map<LxComponent, Point2D> m_dragged = new LinkedHashMap<>();
	private Point m_pressed;
	private boolean m_moved;

	public LxAbstractView()
	{
		setOpaque(true);
		setBackground(java.awt.Color.white);
		MouseInputAdapter mouse = new MouseInputAdapter() {
			public void mousePressed(MouseEvent e) { pressed(e); }
			public void mouseDragged(MouseEvent e) { dragged(e); }
			public void mouseReleased(MouseEvent e) { released(); }
			public void mouseClicked(MouseEvent e) { clicked(e); }
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	public void setGraph(LxAbstractGraph graph)
	{
		if (m_graph != null)
			m_graph.m_views.remove(this);
		m_graph = graph;
		if (graph != null)
			graph.m_views.add(this);
		repaint();
	}

	public double getZoomFactor() { return m_zoom; }
	public void setZoomFactor(double zoom) { setZoomFactor(zoom, true); }

	/** With resize, the view's size follows the zoom (see LxView.getPreferredSize). */
	public void setZoomFactor(double zoom, boolean resize)
	{
		m_zoom = zoom;
		if (resize)
			revalidate();
		repaint();
	}

	/** "zoom-in-graph" and "zoom-out-graph" step the zoom factor by 1.25; other names give null. */
	public Action getAction(String name)
	{
		final double step = name.equals("zoom-in-graph") ? ZOOM_STEP : name.equals("zoom-out-graph") ? 1 / ZOOM_STEP : 0;
		if (step == 0)
			return null;
		return new AbstractAction(name) {
			public void actionPerformed(ActionEvent e) { setZoomFactor(m_zoom * step); }
		};
	}

	/** The topmost component of the graph under a point of the view, or null. */
	public LxComponent getLxComponentAt(int x, int y)
	{
		return m_graph == null ? null : m_graph.componentAt(x / m_zoom, y / m_zoom, m_zoom);
	}

	public void setSelectionDisplayed(boolean displayed)
	{
		m_selectionDisplayed = displayed;
		repaint();
	}

	public void setEditMode(int mode) { m_editMode = mode; }

	public void setAntialiasingActivated(boolean on)
	{
		setRenderingHint(RenderingHints.KEY_ANTIALIASING, on ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
	}

	public void setRenderingHint(RenderingHints.Key key, Object value)
	{
		m_hints.put(key, value);
		repaint();
	}

	protected void paintComponent(Graphics g0)
	{
		Graphics2D g = (Graphics2D)g0.create();
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		g.addRenderingHints(m_hints);
		g.scale(m_zoom, m_zoom);
		paintContent(g, m_zoom, false);
		g.dispose();
	}

	/** Draws what the view shows, in graph coordinates; an overview asks for it without selection marks. */
	protected void paintContent(Graphics2D g, double zoom, boolean overview)
	{
		if (m_graph != null)
			m_graph.paint(g, zoom, m_selectionDisplayed && !overview);
	}

	private void pressed(MouseEvent e)
	{
		m_pressed = null;
		if (m_graph == null || m_editMode < 1)
			return;
		LxComponent c = getLxComponentAt(e.getX(), e.getY());
		if (c == null || !c.isSelectable()) {
			if (!e.isShiftDown())
				m_graph.m_selection.clear();
		}
		else if (!m_graph.m_selection.contains(c)) {
			if (!e.isShiftDown())
				m_graph.m_selection.clear();
			m_graph.m_selection.add(c);
		}
		m_dragged.clear();
		for (LxComponent s : m_graph.m_selection)
			if (!s.m_locked)
				m_dragged.put(s, s.getCenter());
		m_pressed = e.getPoint();
		m_moved = false;
		repaint();
	}

	private void dragged(MouseEvent e)
	{
		if (m_pressed == null || m_editMode < 2 || m_dragged.isEmpty())
			return;
		double dx = (e.getX() - m_pressed.x) / m_zoom, dy = (e.getY() - m_pressed.y) / m_zoom;
		for (Map.Entry<LxComponent, Point2D> d : m_dragged.entrySet())
			d.getKey().setCenter(d.getValue().getX() + dx, d.getValue().getY() + dy);
		m_moved = true;
	}

	private void released()
	{
		if (m_moved) {
			for (Map.Entry<LxComponent, Point2D> d : m_dragged.entrySet()) {
				LxComponentEvent event = new LxComponentEvent(d.getKey(), d.getValue());
				for (LxComponentAdapter l : new ArrayList<>(d.getKey().m_componentListeners))
					l.componentMoved(event);
			}
		}
		m_pressed = null;
		m_moved = false;
		m_dragged.clear();
	}

	private void clicked(MouseEvent e)
	{
		LxComponent c = getLxComponentAt(e.getX(), e.getY());
		if (c == null || c.m_mouseListeners.isEmpty())
			return;
		LxMouseEvent event = new LxMouseEvent(e, c);
		for (LxMouseAdapter l : new ArrayList<>(c.m_mouseListeners)) {
			l.mouseClicked(event);
			if (e.getClickCount() == 2)
				l.mouseDoubleClicked(event);
		}
	}
}
