/*
 * Applies an edited MplsInterface through panel.EditMplsInterface and reports the result. Unlike
 * the add and delete tasks, it never touches m_viewInitialised and does not reload view data, so a
 * success only changes the status display. The view is re-enabled and the default cursor restored
 * whatever the result.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.neconfig.fcaps.modata.MplsInterface;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class MPLSConfigPanelEditMplsInterfaceTask extends SwingWorker {

	private final MPLSConfigPanel panel;
	private final MplsInterface i_mplsIntf;

	MPLSConfigPanelEditMplsInterfaceTask(MPLSConfigPanel panel, MplsInterface i_mplsIntf) {
		this.panel=panel;
		this.i_mplsIntf=i_mplsIntf;
	}

	@Override
	public Object construct() {
		return panel.EditMplsInterface(i_mplsIntf);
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
