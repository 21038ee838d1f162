/*
 * Fetches all VLANs through the panel and loads them only when the trimmed result is "Ready". Any
 * other result is shown as "Process Failed : " plus the text, with status flag 0.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class VLANManagerPanel$33 extends SwingWorker {

	private final VLANManagerPanel panel;

	VLANManagerPanel$33(VLANManagerPanel panel) {
		this.panel = panel;
	}

	@Override
	public Object construct() {
		return panel.getAllVLANs();
	}

	@Override
	public void finished() {
		String m_status = get().toString().trim();
		if (m_status.equals("Ready")) {
			panel.loadVlans();
			panel.m_jlblStatus.setText("Ready");
			panel.m_statusPanel.updateStatus(panel.m_statusKey, 1, m_status);
		} else {
			panel.m_jlblStatus.setText("Process Failed : " + m_status);
			panel.m_statusPanel.updateStatus(panel.m_statusKey, 0, m_status);
		}
		// Apply, Refresh and Close are all re-enabled and the cursor reset on either outcome.
		panel.m_jbtnApply.setEnabled(true);
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		panel.m_jbtnRefresh.setEnabled(true);
		panel.m_jbtnClose.setEnabled(true);
	}
}
