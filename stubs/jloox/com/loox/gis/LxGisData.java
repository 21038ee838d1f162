// Stand-in replacement for the outside graphics library class LxGisData, written from this project's callers.
package com.loox.gis;

import java.awt.Color;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Layers of GIS data, each made of groups of shapes, and the world bounds they cover. */
public class LxGisData
{
	private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|(\\S+))");

	private final Vector<LxGisLayer> m_layers;
	private LxGisWorldBounds m_bounds;

	/**
	 * layers is the number of layers expected. columns and rows ask for a spatial index, which this
	 * replacement does not keep; groups is the number of groups per layer expected.
	 */
	public LxGisData(int layers, LxGisWorldBounds bounds, int columns, int rows, int groups)
	{
		m_layers = new Vector<>(layers);
		m_bounds = bounds;
	}

	/**
	 * Reads data written as a series of writeUTF lines after the object stream header:
	 * "bounds x= y= w= h=", "layer name=", "group color= outline=" (#rrggbb, either may be left out),
	 * "poly type= points=\"x y x y ...\"", "point x= y=", "text x= y= label=". Shapes go to the last group.
	 */
	public LxGisData(ObjectInputStream in) throws IOException
	{
		this(2, null, 1, 1, 1);
		LxGisLayer layer = null;
		LxGisGroup group = null;
		for (;;) {
			String line;
			try {
				line = in.readUTF();
			}
			catch (EOFException e) {
				break;
			}
			Map<String, String> a = new HashMap<>();
			Matcher m = ATTRIBUTE.matcher(line);
			while (m.find())
				a.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
			String type = line.trim().split("\\s+")[0];
			if (type.equals("bounds")) {
				m_bounds = new LxGisWorldBounds.Double(number(a, "x"), number(a, "y"), number(a, "w"), number(a, "h"));
			}
			else if (type.equals("layer")) {
				layer = new LxGisLayer(a.get("name"), 1);
				addLayer(layer);
			}
			else if (type.equals("group")) {
				group = new LxGisGroup(a.containsKey("color") ? Color.decode(a.get("color")) : null);
				group.setOutlineColor(a.containsKey("outline") ? Color.decode(a.get("outline")) : null);
				layer.addGroup(group);
			}
			else if (type.equals("poly")) {
				String[] p = a.get("points").trim().split("\\s+");
				double[] x = new double[p.length / 2], y = new double[p.length / 2];
				for (int i = 0; i < x.length; i++) {
					x[i] = Double.parseDouble(p[2 * i]);
					y[i] = Double.parseDouble(p[2 * i + 1]);
				}
				group.m_objects.add(new LxGisPolyline.Double(x, y, (int)number(a, "type")));
			}
			else if (type.equals("point")) {
				group.m_objects.add(new LxGisPoint.Double(number(a, "x"), number(a, "y")));
			}
			else if (type.equals("text")) {
				group.m_objects.add(new LxGisText(number(a, "x"), number(a, "y"), a.get("label")));
			}
			else {
				throw new IOException("Unknown line: " + line);
			}
		}
	}

	private static double number(Map<String, String> a, String key) { return Double.parseDouble(a.get(key)); }

	/** Runs the garbage collector; the text names the occasion and is not used. */
	public static void freeMemoryNow(String occasion) { System.gc(); }

	public void addLayer(LxGisLayer layer) { m_layers.add(layer); }
	public int getLayerCount() { return m_layers.size(); }
	public LxGisLayer getLayer(int index) { return index >= 0 && index < m_layers.size() ? m_layers.get(index) : null; }
	public void removeLayer(int index) { m_layers.remove(index); }

	/** Adds a shape to a group of a layer, creating the layer and the group when they don't exist yet. */
	public void addObject(LxGisComponent object, int layer, int group)
	{
		while (m_layers.size() <= layer)
			addLayer(new LxGisLayer("layer" + m_layers.size(), 1));
		m_layers.get(layer).group(group).m_objects.add(object);
	}

	/** The shapes of a group of a layer, or null when there is no such group. */
	public Enumeration getObjects(int layer, int group)
	{
		LxGisLayer l = getLayer(layer);
		LxGisGroup g = l == null ? null : l.getGroup(group);
		return g == null ? null : g.m_objects.elements();
	}

	public LxGisWorldBounds getBounds() { return m_bounds; }
	public void setBounds(LxGisWorldBounds bounds) { m_bounds = bounds; }

	/** There is no spatial index in this replacement (see the constructor), so nothing needs rebuilding. */
	public void rehash() { }
}
