/*
 * Hands an MplsLayerThreeExplicitRoute to MplsExplicitRoutePanel.addExplicitRoute and reports the
 * returned text. A case-insensitive "success" sets the panel's m_viewInitialised without reloading
 * view data. Anything else is shown after "Process Failed : " and sent to the status panel as
 * FAILED. The view is re-enabled and the cursor reset on both paths.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerThreeExplicitRoute;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class MplsExplicitRoutePanelAddExplicitRouteTask extends SwingWorker {

	private final MplsExplicitRoutePanel panel;
	private final MplsLayerThreeExplicitRoute i_routeObj;

	MplsExplicitRoutePanelAddExplicitRouteTask(MplsExplicitRoutePanel panel, MplsLayerThreeExplicitRoute i_routeObj) {
		this.panel=panel;
		this.i_routeObj=i_routeObj;
	}

	@Override
	public Object construct() {
		return panel.addExplicitRoute(i_routeObj);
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
