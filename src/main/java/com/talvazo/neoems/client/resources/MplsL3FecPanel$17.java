/*
 * Refreshes the FEC data with refreshViewData off the event thread. Only a "success" result, in
 * any case, redraws and re-enables the view. Any other text is shown as the failure reason, and
 * Refresh and Close are re-enabled so the user can retry or leave.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class MplsL3FecPanel$17 extends SwingWorker {
	private final MplsL3FecPanel panel;
	MplsL3FecPanel$17(MplsL3FecPanel mPanel) {
		this.panel = mPanel;
	}

	public Object construct() {
		return this.panel.refreshViewData();
	}

	public void finished() {
		String strVal = get().toString();
		if (strVal.equalsIgnoreCase("success")) {
			this.panel.m_jlblStatus.setText("Ready");
			this.panel.m_statusPanel.updateStatus(this.panel.m_statusKey, 1, "");
			// setViewData runs only after a successful refresh, so a failure leaves the previously
			// shown data in place.
			this.panel.setViewData();
			this.panel.enableView();
		} else {
			this.panel.m_jlblStatus.setText(new StringBuffer().append("Process Failed : ").append(strVal).toString());
			this.panel.m_statusPanel.updateStatus(this.panel.m_statusKey, 0, strVal);
			this.panel.m_jbutRefresh.setEnabled(true);
			this.panel.m_jbutClose.setEnabled(true);
		}
		this.panel.setCursor(Cursor.getPredefinedCursor(0));
	}
}
