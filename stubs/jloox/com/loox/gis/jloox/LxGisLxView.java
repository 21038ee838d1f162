// Stand-in replacement for the outside graphics library class LxGisLxView, written from this project's callers.
package com.loox.gis.jloox;

import com.loox.gis.LxGisData;
import com.loox.gis.LxGisTransformation;
import com.loox.gis.LxGisView;
import com.loox.gis.LxGisViewChangedEvent;
import com.loox.jloox.LxView;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A graph view that draws GIS data under the graph, layer by layer. */
public class LxGisLxView extends LxView implements LxGisView
{
	private LxGisData m_data;
	private final LxGisTransformation m_transformation = new LxGisTransformation();
	private boolean m_defaultVisible = true;
	private final Map<Integer, Boolean> m_layerVisible = new HashMap<>();
	// per layer: 0 or unset as in the view, 1 shown, 2 hidden in overviews
	private final Map<Integer, Integer> m_overviewVisible = new HashMap<>();
	final List<LxGisLxOverview> m_overviews = new ArrayList<>();

	public void setData(LxGisData data)
	{
		m_data = data;
		repaint();
	}

	public LxGisData getData() { return m_data; }
	public LxGisTransformation getTransformation() { return m_transformation; }

	/** Fits the data bounds into the view's area at zoom 1. */
	public void fitData()
	{
		if (m_data == null || m_data.getBounds() == null)
			return;
		double w = getWidth() > 0 ? getWidth() : getPreferredSize().width;
		double h = getHeight() > 0 ? getHeight() : getPreferredSize().height;
		m_transformation.fit(m_data.getBounds(), w / getZoomFactor(), h / getZoomFactor());
		fireLxGisViewChanged(null);
	}

	/** Whether layers that were given no visibility of their own are shown. */
	public void setDefaultLayerVisibility(boolean visible)
	{
		m_defaultVisible = visible;
		repaint();
	}

	public void setLayerVisible(int layer, boolean visible)
	{
		m_layerVisible.put(layer, visible);
		repaint();
	}

	/** 1 shows the layer in overviews, 2 hides it there, 0 follows the view. */
	public void setLayerVisibleOverview(int layer, int mode) { m_overviewVisible.put(layer, mode); }

	/** The overviews of this view are its listeners. */
	public void removeAllLxGisViewListeners()
	{
		for (LxGisLxOverview o : new ArrayList<>(m_overviews))
			o.setView(null);
	}

	public void fireLxGisViewChanged(LxGisViewChangedEvent e)
	{
		repaint();
		for (LxGisLxOverview o : m_overviews)
			o.updateImage(true);
	}

	protected void paintContent(Graphics2D g, double zoom, boolean overview)
	{
		for (int i = 0; m_data != null && i < m_data.getLayerCount(); i++) {
			boolean visible = m_layerVisible.getOrDefault(i, m_defaultVisible);
			int mode = m_overviewVisible.getOrDefault(i, 0);
			if (overview && mode != 0 ? mode == 1 : visible)
				m_data.getLayer(i).paint(g, m_transformation);
		}
		super.paintContent(g, zoom, overview);
	}
}
