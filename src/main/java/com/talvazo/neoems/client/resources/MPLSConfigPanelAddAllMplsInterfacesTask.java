/*
 * Runs panel.addAllMplsInterfaces in the worker's construct step, then in finished reads the
 * result through get() and compares its text with "success", ignoring case. On success the panel's
 * view data is reloaded and the view re-enabled. Any other text becomes the failure reason, and
 * only Refresh and Close are re-enabled.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class MPLSConfigPanelAddAllMplsInterfacesTask extends SwingWorker {

	private final MPLSConfigPanel panel;

	MPLSConfigPanelAddAllMplsInterfacesTask(MPLSConfigPanel panel) {
		this.panel=panel;
	}

	@Override
	public Object construct() {
		return panel.addAllMplsInterfaces();
	}

	@Override
	public void finished() {
		String status = get().toString();
		if(status.equalsIgnoreCase("success")) {
			panel.m_jlblStatus.setText("Ready");
			panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.SUCCESS,"");
			panel.setViewData();
			panel.enableView();
		}
		else {
			panel.m_jlblStatus.setText("Process Failed : " + status);
			panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.FAILED, status);
			panel.m_jbutRefresh.setEnabled(true);
			panel.m_jbutClose.setEnabled(true);
		}
		// Placed after both branches, so the default cursor comes back whatever the outcome.
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
