/*
 * Runs panel.deleteAllMplsInterfaces in construct and handles the result text in finished. On
 * "success", matched without case, the view data is redrawn before the view is re-enabled. On any
 * other text, that text is shown after "Process Failed : " and sent to the status panel as FAILED,
 * and only Refresh and Close are re-enabled.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class MPLSConfigPanelDeleteAllMplsInterfacesTask extends SwingWorker {

	private final MPLSConfigPanel panel;

	MPLSConfigPanelDeleteAllMplsInterfacesTask(MPLSConfigPanel panel) {
		this.panel=panel;
	}

	@Override
	public Object construct() {
		return panel.deleteAllMplsInterfaces();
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
