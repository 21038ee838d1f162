/*
 * Loads the panel's data through panel.getViewData. In finished it accepts two outcomes: "success"
 * in any case, or text starting with "PARTIAL:". Both fill the view, mark it initialised and
 * enable it. Anything else is a full failure that re-enables only Close and Refresh.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class MPLSConfigPanelGetViewDataTask extends SwingWorker {

	private final MPLSConfigPanel panel;

	MPLSConfigPanelGetViewDataTask(MPLSConfigPanel panel) {
		this.panel=panel;
	}

	@Override
	public Object construct() {
		return panel.getViewData();
	}

	@Override
	public void finished() {
		String status = get().toString();
		// The prefix test is case-sensitive, unlike the success test.
		if(status.equalsIgnoreCase("success") || status.startsWith("PARTIAL:")) {
			panel.setViewData();
			panel.m_jlblStatus.setText("Ready");
			// A partial load still shows Ready but reports FAILED to the status panel.
			// substring(8) drops the eight-character "PARTIAL:" prefix, so "PARTIAL:abc" is sent
			// as "abc".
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
			panel.m_jbutRefresh.setEnabled(true);
		}
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
