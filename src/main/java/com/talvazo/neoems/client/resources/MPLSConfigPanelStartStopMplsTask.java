/*
 * Calls panel.startStopMpls, which takes no argument from this task, and reports the result text
 * as success or failure. No view data is reloaded and m_viewInitialised is not touched. The view
 * is re-enabled and the default cursor restored either way.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class MPLSConfigPanelStartStopMplsTask extends SwingWorker {

	private final MPLSConfigPanel panel;

	MPLSConfigPanelStartStopMplsTask(MPLSConfigPanel panel) {
		this.panel=panel;
	}

	@Override
	public Object construct() {
		return panel.startStopMpls();
	}

	@Override
	public void finished() {
		String status = get().toString();
		if(status.equalsIgnoreCase("success")) {
			panel.m_jlblStatus.setText("Ready");
			panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.SUCCESS,"");
		}
		else {
			panel.m_jlblStatus.setText("Process Failed : " + status);
			panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.FAILED, status);
		}
		panel.enableView();
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
