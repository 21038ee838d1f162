/*
 * Sends one MplsAdminGroup to panel.AddMplsAdminGroup in construct and reports the outcome in
 * finished. A result of "success", compared without case, marks the view as initialised. Any other
 * result text is reported as a failure. In both cases the view is re-enabled and the default
 * cursor restored afterwards.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.neconfig.fcaps.modata.MplsAdminGroup;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class MPLSConfigPanelAddMplsAdminGroupTask extends SwingWorker {

	private final MPLSConfigPanel panel;
	/**
	 * Held from construction until construct passes it to the panel; the task reads it nowhere
	 * else.
	 */
	private final MplsAdminGroup i_mplsAdminGrp;

	MPLSConfigPanelAddMplsAdminGroupTask(MPLSConfigPanel panel, MplsAdminGroup i_mplsAdminGrp) {
		this.panel=panel;
		this.i_mplsAdminGrp=i_mplsAdminGrp;
	}

	@Override
	public Object construct() {
		return panel.AddMplsAdminGroup(i_mplsAdminGrp);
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
			// The returned text is shown after "Process Failed : " and passed unchanged to the
			// status panel with FAILED.
			panel.m_jlblStatus.setText("Process Failed : " + status);
			panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.FAILED, status);
		}
		panel.enableView();
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
