/*
 * Removes the MPLS interface named i_mplsIntfName through panel.DeleteMplsInterface, then maps the
 * returned text onto the status label and the status panel. A case-insensitive "success" sets
 * m_viewInitialised. Any other text is reported as the failure reason. The view is re-enabled
 * after either result.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class MPLSConfigPanelDeleteMplsInterfaceTask extends SwingWorker {

	private final MPLSConfigPanel panel;
	private final String i_mplsIntfName;

	MPLSConfigPanelDeleteMplsInterfaceTask(MPLSConfigPanel panel, String i_mplsIntfName) {
		this.panel=panel;
		this.i_mplsIntfName=i_mplsIntfName;
	}

	@Override
	public Object construct() {
		return panel.DeleteMplsInterface(i_mplsIntfName);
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
		// Restored on both paths, after the view has been re-enabled.
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
