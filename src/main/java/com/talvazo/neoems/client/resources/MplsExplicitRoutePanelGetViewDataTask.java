/*
 * Loads route data through panel.getViewData and treats "success" in any case, or text starting
 * with "PARTIAL:", as usable. Both fill and enable the view. A full failure re-enables only Close,
 * not Refresh. m_getAdminGroups is cleared after every result.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class MplsExplicitRoutePanelGetViewDataTask extends SwingWorker {

	private final MplsExplicitRoutePanel panel;

	MplsExplicitRoutePanelGetViewDataTask(MplsExplicitRoutePanel panel) {
		this.panel=panel;
	}

	@Override
	public Object construct() {
		return panel.getViewData();
	}

	@Override
	public void finished() {
		String status = get().toString();
		if(status.equalsIgnoreCase("success") || status.startsWith("PARTIAL:")) {
			panel.setViewData();
			panel.m_jlblStatus.setText("Ready");
			// The label still reads Ready on a partial load. substring(8) removes "PARTIAL:", so
			// "PARTIAL:abc" is reported as FAILED with "abc".
			if(status.equalsIgnoreCase("success"))
				panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.SUCCESS,"");
			else
				panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.FAILED,status.substring(8));
			panel.m_viewInitialised=true;
			panel.enableView();
		}
		else {
			panel.m_jlblStatus.setText("Process Failed : " + status);
			panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.FAILED, status);
			panel.m_jbutClose.setEnabled(true);
		}
		panel.m_getAdminGroups=false;
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

}
