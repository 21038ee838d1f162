/*
 * Asks panel.DeleteMplsAdminGrp to remove the admin group named by i_mplsAdminGrp, then reports
 * the returned text as success or failure. Success, matched ignoring case, also sets
 * m_viewInitialised. The view is re-enabled and the cursor reset after either branch.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class MPLSConfigPanelDeleteMplsAdminGrpTask extends SwingWorker {

	private final MPLSConfigPanel panel;
	/**
	 * Only the group's name is passed to the panel, not an MplsAdminGroup object.
	 */
	private final String i_mplsAdminGrp;

	MPLSConfigPanelDeleteMplsAdminGrpTask(MPLSConfigPanel panel, String i_mplsAdminGrp) {
		this.panel=panel;
		this.i_mplsAdminGrp=i_mplsAdminGrp;
	}

	@Override
	public Object construct() {
		return panel.DeleteMplsAdminGrp(i_mplsAdminGrp);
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
