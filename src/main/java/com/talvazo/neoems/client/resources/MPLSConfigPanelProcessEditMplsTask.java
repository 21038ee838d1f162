/*
 * Sends an MplsEntity to panel.processEditMpls and handles the returned status text. On success,
 * compared without case, the view data is reloaded into the panel and the view is then enabled.
 * Any other text is shown as the failure reason; only Refresh and Close are re-enabled, and the
 * rest of the view is left as it was.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.neconfig.fcaps.modata.MplsEntity;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class MPLSConfigPanelProcessEditMplsTask extends SwingWorker {

	private final MPLSConfigPanel panel;
	private final MplsEntity mplsEntity;

	MPLSConfigPanelProcessEditMplsTask(MPLSConfigPanel panel, MplsEntity mplsEntity) {
		this.panel=panel;
		this.mplsEntity=mplsEntity;
	}

	@Override
	public Object construct() {
		return panel.processEditMpls(mplsEntity);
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
		else
		{
			panel.m_jlblStatus.setText("Process Failed : " + status);
			panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.FAILED,status);
			panel.m_jbutRefresh.setEnabled(true);
			panel.m_jbutClose.setEnabled(true);
		}
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
