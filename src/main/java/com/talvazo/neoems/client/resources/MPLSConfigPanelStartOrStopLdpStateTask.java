/*
 * Passes the boolean ldpState to panel.StartOrStopLDPState and reports the outcome. Success,
 * matched ignoring case, sets m_viewInitialised. Any other result text is shown after "Process
 * Failed : " and sent to the status panel as FAILED. The view is re-enabled and the cursor reset
 * in both cases.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class MPLSConfigPanelStartOrStopLdpStateTask extends SwingWorker {

	private final MPLSConfigPanel panel;
	private final boolean ldpState;

	MPLSConfigPanelStartOrStopLdpStateTask(MPLSConfigPanel panel, boolean ldpState) {
		this.panel=panel;
		this.ldpState=ldpState;
	}

	@Override
	public Object construct() {
		return panel.StartOrStopLDPState(ldpState);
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
