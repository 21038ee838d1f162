// Stand-in replacement for the outside graphics library class LxAbstractGraph, written from this project's callers.
package com.loox.jloox;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The components shown by views, in drawing order (the first is drawn first, below the others),
 * and the ones selected.
 */
public abstract class LxAbstractGraph
{
	final List<LxComponent> m_components = new ArrayList<>();
	final List<LxComponent> m_selection = new ArrayList<>();
	final List<LxAbstractView> m_views = new ArrayList<>();

	private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|(\\S+))");

	/**
	 * Adds the components described in a text file and returns null, or returns what went wrong and
	 * adds nothing. One element per line: "rect", "text", "image" or "group" followed by attributes
	 * name, x, y, w, h, fill and line (#rrggbb), thick, text and size; values with blanks are quoted.
	 * The lines after "group" up to its "end" are its children. Coordinates are those of the graph.
	 * Blank lines and lines starting with '#' are skipped.
	 */
	public Object read(String fileName)
	{
		List<LxComponent> read = new ArrayList<>();
		Deque<LxGroup> open = new ArrayDeque<>();
		try (BufferedReader in = new BufferedReader(new FileReader(fileName))) {
			String line;
			while ((line = in.readLine()) != null) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#"))
					continue;
				String type = line.split("\\s+")[0];
				LxComponent c;
				if (type.equals("end")) {
					c = open.pop();
				}
				else {
					Map<String, String> a = new HashMap<>();
					Matcher m = ATTRIBUTE.matcher(line);
					while (m.find())
						a.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
					c = create(type, a);
					if (c == null)
						return "Unknown element " + type + " in " + fileName;
					c.setName(a.getOrDefault("name", ""));
					if (c instanceof LxGroup) {
						open.push((LxGroup)c);
						continue;
					}
					c.m_x = Double.parseDouble(a.getOrDefault("x", "0"));
					c.m_y = Double.parseDouble(a.getOrDefault("y", "0"));
					c.m_width = Double.parseDouble(a.getOrDefault("w", "0"));
					c.m_height = Double.parseDouble(a.getOrDefault("h", "0"));
				}
				if (open.isEmpty())
					read.add(c);
				else
					open.peek().add(c);
			}
		}
		catch (Exception e) {
			return e.toString();
		}
		if (!open.isEmpty())
			return "Group " + open.peek().getName() + " has no end in " + fileName;
		for (LxComponent c : read)
			add(c);
		return null;
	}

	private static LxComponent create(String type, Map<String, String> a)
	{
		LxElement e;
		if (type.equals("group"))
			return new LxGroup();
		if (type.equals("image"))
			return new LxImage(null);
		if (type.equals("rect")) {
			e = new LxRectangle();
		}
		else if (type.equals("text")) {
			LxText t = new LxText();
			t.setText(a.getOrDefault("text", ""));
			t.m_fontSize = Integer.parseInt(a.getOrDefault("size", "12"));
			e = t;
		}
		else {
			return null;
		}
		if (a.containsKey("fill"))
			e.m_paint = Color.decode(a.get("fill"));
		e.m_lineColor = a.containsKey("line") ? Color.decode(a.get("line")) : type.equals("rect") ? Color.black : null;
		e.m_lineThickness = Float.parseFloat(a.getOrDefault("thick", "1"));
		return e;
	}

	public void add(LxComponent c)
	{
		c.detach();
		c.m_graph = this;
		m_components.add(c);
		changed();
	}

	public void remove(LxComponent c)
	{
		if (m_components.contains(c)) {
			c.detach();
			changed();
		}
	}

	public void removeAll()
	{
		for (LxComponent c : new ArrayList<>(m_components))
			c.detach();
		changed();
	}

	/** Moves the component to the bottom: it is drawn first, under all the others. */
	public void lower(LxComponent c)
	{
		if (m_components.remove(c)) {
			m_components.add(0, c);
			changed();
		}
	}

	public int getComponentCount() { return m_components.size(); }
	public LxComponent getComponent(int index) { return m_components.get(index); }
	/** Searches the components, then the children of groups. */
	public LxComponent getComponent(String name) { return LxAbstractGroup.find(m_components, name); }

	public void selectAll()
	{
		m_selection.clear();
		for (LxComponent c : m_components)
			if (c.isSelectable())
				m_selection.add(c);
		changed();
	}

	public void unselectAll()
	{
		m_selection.clear();
		changed();
	}

	/** Puts the selected components in a new group, in the place of the lowest of them, and selects the group. */
	public void groupSelection()
	{
		List<LxComponent> selected = new ArrayList<>();
		for (LxComponent c : m_components)
			if (m_selection.contains(c))
				selected.add(c);
		if (selected.isEmpty())
			return;
		int index = m_components.indexOf(selected.get(0));
		LxGroup group = new LxGroup();
		for (LxComponent c : selected)
			group.add(c);
		m_components.add(index, group);
		group.m_graph = this;
		m_selection.clear();
		m_selection.add(group);
		changed();
	}

	/** Styles are not shared between components in this replacement, so there is nothing to merge. */
	public void minimizeStyles() { }

	void changed()
	{
		for (LxAbstractView v : m_views)
			v.repaint();
	}

	void paint(Graphics2D g, double zoom, boolean showSelection)
	{
		for (LxComponent c : m_components)
			c.draw(g, zoom, showSelection && m_selection.contains(c));
	}

	/** The topmost component at a point of the graph. */
	LxComponent componentAt(double x, double y, double zoom)
	{
		for (int i = m_components.size() - 1; i >= 0; i--)
			if (m_components.get(i).hit(x, y, zoom))
				return m_components.get(i);
		return null;
	}
}
