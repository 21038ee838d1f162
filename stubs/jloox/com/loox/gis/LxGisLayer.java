// Stand-in replacement for the outside graphics library class LxGisLayer, written from this project's callers.
package com.loox.gis;

import java.awt.Graphics2D;
import java.util.Properties;
import java.util.Vector;

/** The groups of one layer of GIS data; the layer's properties hold its "name". */
public class LxGisLayer extends Properties
{
	private final Vector<LxGisGroup> m_groups;

	/** groups is the number of groups expected. */
	public LxGisLayer(String name, int groups)
	{
		m_groups = new Vector<>(groups);
		setProperty("name", name);
	}

	public void addGroup(LxGisGroup group) { m_groups.add(group); }

	public LxGisGroup getGroup(int index) { return index >= 0 && index < m_groups.size() ? m_groups.get(index) : null; }

	/** The group at an index, adding groups without colour up to it. */
	LxGisGroup group(int index)
	{
		while (m_groups.size() <= index)
			m_groups.add(new LxGisGroup(null));
		return m_groups.get(index);
	}

	public void paint(Graphics2D g, LxGisTransformation t)
	{
		for (LxGisGroup group : m_groups)
			group.paint(g, t);
	}
}
