// Stand-in replacement for the outside graphics library class LxComponent, written from this project's callers.
package com.loox.jloox;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A named shape of a graph. Its bounds are in the coordinates of its parent: the graph, or the frame
 * of the group that holds it (relative to the group's top-left corner).
 */
public abstract class LxComponent
{
	double m_x, m_y, m_width, m_height;
	private String m_name = "";
	private Object m_userData;
	private boolean m_visible = true;
	private boolean m_selectable = true;
	boolean m_locked;
	private boolean m_zoomable = true;
	LxAbstractGroup m_group;
	LxAbstractGraph m_graph;
	final List<LxMouseAdapter> m_mouseListeners = new ArrayList<>();
	final List<LxComponentAdapter> m_componentListeners = new ArrayList<>();

	public String getName() { return m_name; }
	public void setName(String name) { m_name = name; }
	public Object getUserData() { return m_userData; }
	public void setUserData(Object data) { m_userData = data; }
	public boolean isSelectable() { return m_selectable; }
	public void setSelectable(boolean selectable) { m_selectable = selectable; }
	/** A locked component can be selected but not moved in the view. */
	public void setLocked(boolean locked) { m_locked = locked; }
	/** A component that is not zoomable keeps its size on screen; only its center follows the zoom. */
	public void setZoomable(boolean zoomable) { m_zoomable = zoomable; changed(); }
	/** This replacement offers no resizing by the user, so every component already is not user resizable. */
	public void setUserResizable(boolean resizable) { }
	/** This replacement gives components no double-click behaviour of its own, so there is nothing to remove. */
	public void removeDefaultDoubleClickBehavior() { }

	public void setVisible(boolean visible)
	{
		m_visible = visible;
		changed();
	}

	public double getWidth() { return m_width; }
	public double getHeight() { return m_height; }
	public void setWidth(double width) { setSize(width, m_height); }
	public void setHeight(double height) { setSize(m_width, height); }
	public double getCenterX() { return m_x + m_width / 2; }
	public double getCenterY() { return m_y + m_height / 2; }
	public Point2D getCenter() { return new Point2D.Double(getCenterX(), getCenterY()); }
	public void setCenterX(double x) { setLocation(x - m_width / 2, m_y); }
	public void setCenterY(double y) { setLocation(m_x, y - m_height / 2); }
	public void setCenter(double x, double y) { setLocation(x - m_width / 2, y - m_height / 2); }
	public void setCenter(Point2D p) { setCenter(p.getX(), p.getY()); }

	public void setLocation(double x, double y)
	{
		m_x = x;
		m_y = y;
		changed();
	}

	/** The top-left corner stays in place. */
	public void setSize(double width, double height)
	{
		m_width = width;
		m_height = height;
		changed();
	}

	public void setSize(Dimension2D size) { setSize(size.getWidth(), size.getHeight()); }

	public Dimension2D getSize()
	{
		Size size = new Size();
		size.setSize(m_width, m_height);
		return size;
	}

	public void setBounds(Rectangle2D r)
	{
		m_x = r.getX();
		m_y = r.getY();
		setSize(r.getWidth(), r.getHeight());
	}

	/** Handle 0 is the center, where links attach. */
	public LxHandle getHandle(int index) { return index == 0 ? new LxHandle(this) : null; }

	public void addMouseListener(LxMouseAdapter l) { m_mouseListeners.add(l); }
	public void addComponentListener(LxComponentAdapter l) { m_componentListeners.add(l); }

	/** Draws the component in its parent's coordinates. */
	abstract void paint(Graphics2D g, double zoom);

	/** Tells whether a point in the parent's coordinates lies on the component. */
	boolean contains(double x, double y, double zoom)
	{
		return x >= m_x && y >= m_y && x <= m_x + m_width && y <= m_y + m_height;
	}

	void draw(Graphics2D g, double zoom, boolean selected)
	{
		if (!m_visible)
			return;
		AffineTransform saved = g.getTransform();
		if (!m_zoomable) {
			g.translate(getCenterX(), getCenterY());
			g.scale(1 / zoom, 1 / zoom);
			g.translate(-getCenterX(), -getCenterY());
			zoom = 1;
		}
		paint(g, zoom);
		if (selected) {
			g.setColor(java.awt.Color.darkGray);
			g.setStroke(new java.awt.BasicStroke((float)(1 / zoom), 0, 0, 1, new float[] {(float)(4 / zoom)}, 0));
			g.draw(new Rectangle2D.Double(m_x - 2 / zoom, m_y - 2 / zoom, m_width + 4 / zoom, m_height + 4 / zoom));
		}
		g.setTransform(saved);
	}

	boolean hit(double x, double y, double zoom)
	{
		if (!m_visible)
			return false;
		if (m_zoomable)
			return contains(x, y, zoom);
		// undo the zoom around the center, as draw does
		return contains(getCenterX() + (x - getCenterX()) * zoom, getCenterY() + (y - getCenterY()) * zoom, 1);
	}

	/** The list that holds this component: its group's children or its graph's components. */
	List<LxComponent> siblings()
	{
		return m_group != null ? m_group.m_children : m_graph != null ? m_graph.m_components : null;
	}

	void detach()
	{
		List<LxComponent> list = siblings();
		if (list != null)
			list.remove(this);
		if (m_graph != null)
			m_graph.m_selection.remove(this);
		m_group = null;
		m_graph = null;
	}

	/** Asks the views that show this component to draw again. */
	void changed()
	{
		if (m_group != null)
			m_group.changed();
		else if (m_graph != null)
			m_graph.changed();
	}

	private static class Size extends Dimension2D
	{
		private double m_w, m_h;
		public double getWidth() { return m_w; }
		public double getHeight() { return m_h; }
		public void setSize(double w, double h) { m_w = w; m_h = h; }
	}
}
