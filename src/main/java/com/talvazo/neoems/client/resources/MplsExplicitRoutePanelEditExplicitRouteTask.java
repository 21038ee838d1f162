/*
 * Submits an edited MplsLayerThreeExplicitRoute through the panel's editExplicitRoute and shows
 * the outcome. A case-insensitive "success" updates the status display and sets m_viewInitialised.
 * Any other text is reported as the failure reason. The view is re-enabled and the default cursor
 * restored whatever the result.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerThreeExplicitRoute;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class MplsExplicitRoutePanelEditExplicitRouteTask extends SwingWorker {

	private final MplsExplicitRoutePanel panel;
	/**
	 * Read only in construct, where it is passed on to the panel.
	 */
	private final MplsLayerThreeExplicitRoute i_routeObj;

	MplsExplicitRoutePanelEditExplicitRouteTask(MplsExplicitRoutePanel panel, MplsLayerThreeExplicitRoute i_routeObj) {
		this.panel=panel;
		this.i_routeObj=i_routeObj;
	}

	@Override
	public Object construct() {
		return panel.editExplicitRoute(i_routeObj);
	}

	@Override
	public void finished() {
		String status = get().toString();
		if(status.equalsIgnoreCase("success")) {
			panel.m_jlblStatus.setText("Ready");
			panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.SUCCESS,"");
			panel.m_viewInitialised=true;
		}
		else {
			panel.m_jlblStatus.setText("Process Failed : " + status);
			panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.FAILED, status);
		}
		panel.enableView();
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
