/*
 * Builds the topology view in two stages. construct, on a worker thread, initialises the JLoox
 * components and reads the layout, geometry and background settings. finished then installs the
 * view, loads NEs, draws links, and adds the overview and legend. It also restores the saved zoom,
 * scroll positions and text and map visibility. It ends by re-enabling the panel and starting
 * link-status evaluation, so link colouring begins only after the view exists.
 */
package com.talvazo.neoems.client.common;

import com.loox.jloox.LxAbstractView;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.util.Hashtable;

import javax.swing.JScrollBar;

/**
 * Anonymous Inner Class
 */
class SubnetTopologyRootPanel$2 extends SwingWorker {
	private final SubnetTopologyRootPanel this$0;

	SubnetTopologyRootPanel$2(final SubnetTopologyRootPanel subnetTopologyRootPanel) {
		this$0 = subnetTopologyRootPanel;
	}

	public Object construct() {
		this$0.initJLXComponents();
		this$0.readGeneralLayoutSettings();
		this$0.readGeometrySettings();
		this$0.setJLGBackground();
		return "Ready";
	}

	public void finished() {
		this$0.m_viewInitialised = true;
		this$0.m_jscrollpaneTopologyBase.setViewportView(this$0.m_lxGisView);
		this$0.m_jscrollpaneTopologyBase.validate();

		this$0.loadNEs();
		this$0.drawLinks();
		this$0.m_jpnlOverviewBase.add(this$0.m_lxOverview, BorderLayout.CENTER);
		this$0.m_lxOverview.updateImage(true);
		this$0.m_jpnlOverviewBase.updateUI();
		((LxAbstractView) this$0.m_lxGisView).setSelectionDisplayed(false);

		this$0.setNEStatusLegend();

		// restore zoom, scroll bar values and visibility from m_layoutInfo
		if (this$0.m_layoutInfo != null) {
			Hashtable paramTable = this$0.m_layoutInfo.m_objParams;
			String zoom = (String) paramTable.get("ZOOM_FACTOR");
			double zoomFact;

			// A non-numeric zoom or scroll value jumps to the catch and skips every later restore
			// step, including the text and map toggles.
			try {
				zoomFact = Double.parseDouble(zoom);
				this$0.m_lxGisView.setZoomFactor(zoomFact);

				JScrollBar v = this$0.m_jscrollpaneTopologyBase.getVerticalScrollBar();
				JScrollBar h = this$0.m_jscrollpaneTopologyBase.getHorizontalScrollBar();
				String vips = (String) paramTable.get("VSCROLLVALUE");
				String hips = (String) paramTable.get("HSCROLLVALUE");
				int vipi = Integer.parseInt(vips);
				int hipi = Integer.parseInt(hips);
				// JScrollBar.setValue clamps to the bar's current range, so a stored value beyond
				// it lands at the limit.
				v.setValue(vipi);
				h.setValue(hipi);

				String showText = (String) paramTable.get("SHOW_TEXT");
				String showMap = (String) paramTable.get("SHOW_MAP");

				// Only the literal "false" turns a toggle off; any other value keeps the default
				// selection.
				if (showText.equals("false")) {
					this$0.m_jtglbutViewText.setSelected(false);
					this$0.updateTextVisibility();
				}

				if (showMap.equals("false")) {
					this$0.m_jtglbutViewMap.setSelected(false);
					this$0.updateMapVisibility();
				}
			} catch (NumberFormatException npe) {
				ClientDebug.print("Number Format Exception" + " in Topology");
			}
		}

		this$0.enableView();
		((Component) this$0).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		String message;
		message = get().toString();
		this$0.m_jlblStatusBar.setText(message);
		this$0.m_statusPanel.updateStatus(this$0.m_statusKey, 1, "");
		this$0.EvaluateLinksStatusInThread();
	}
}
