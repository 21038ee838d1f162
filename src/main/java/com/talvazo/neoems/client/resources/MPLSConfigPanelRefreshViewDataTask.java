/*
 * Refreshes the panel's data through panel.refreshViewData. On a case-insensitive "success" it
 * redraws the view and enables it. Otherwise it reports the text as a failure and re-enables only
 * Refresh and Close. There is no PARTIAL: case here, so text such as "PARTIAL:abc" counts as a
 * failure.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class MPLSConfigPanelRefreshViewDataTask extends SwingWorker {

	private final MPLSConfigPanel panel;

	MPLSConfigPanelRefreshViewDataTask(MPLSConfigPanel panel) {
		this.panel=panel;
	}

	@Override
	public Object construct() {
		return panel.refreshViewData();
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
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
