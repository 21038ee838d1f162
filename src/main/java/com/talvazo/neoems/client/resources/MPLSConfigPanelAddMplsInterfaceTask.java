/*
 * Passes one MplsInterface to panel.AddMplsInterface in construct, then in finished turns the
 * result of get() into a status string. Only text equal to "success", ignoring case, sets
 * m_viewInitialised. Either way the view is re-enabled and the cursor reset, so a failure still
 * leaves the whole view enabled.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.neconfig.fcaps.modata.MplsInterface;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class MPLSConfigPanelAddMplsInterfaceTask extends SwingWorker {

	private final MPLSConfigPanel panel;
	private final MplsInterface i_mplsIntf;

	MPLSConfigPanelAddMplsInterfaceTask(MPLSConfigPanel panel, MplsInterface i_mplsIntf) {
		this.panel=panel;
		this.i_mplsIntf=i_mplsIntf;
	}

	@Override
	public Object construct() {
		return panel.AddMplsInterface(i_mplsIntf);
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
