/*
 * Passes rsvpState to panel.StartOrStopRSVPState in construct and reports the result in finished.
 * Only a case-insensitive "success" sets m_viewInitialised. Other text becomes the failure reason
 * on the label and in the status panel. enableView runs after either branch, so the view is
 * re-enabled even when the change fails.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class MPLSConfigPanelStartOrStopRsvpStateTask extends SwingWorker {

	private final MPLSConfigPanel panel;
	private final boolean rsvpState;

	MPLSConfigPanelStartOrStopRsvpStateTask(MPLSConfigPanel panel, boolean rsvpState) {
		this.panel=panel;
		this.rsvpState=rsvpState;
	}

	@Override
	public Object construct() {
		return panel.StartOrStopRSVPState(rsvpState);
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
