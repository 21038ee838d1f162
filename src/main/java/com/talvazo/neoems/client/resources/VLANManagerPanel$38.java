/*
 * Calls changePort for the panel's m_selectedPort on the access-ports sub-panel and reports the
 * result as "Success" (flag 1) or "Process Failed : " plus the text (flag 0).
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class VLANManagerPanel$38 extends SwingWorker {

	private final VLANManagerPanel panel;

	VLANManagerPanel$38(VLANManagerPanel panel) {
		this.panel = panel;
	}

	@Override
	public Object construct() {
		// Null and empty selections both skip changePort.
		if (panel.m_selectedPort != null && !panel.m_selectedPort.equals("")) {
			return panel.m_VLANAccessPortsPanel.changePort(panel.m_selectedPort);
		} else {
			// This message is not "Success", so finished shows "Process Failed : Please Select a
			// port to Configure" with flag 0.
			return "Please Select a port to Configure";
		}
	}

	@Override
	public void finished() {
		String m_status = get().toString().trim();
		if (m_status.equals("Success")) {
			panel.m_jlblStatus.setText(m_status);
			panel.m_statusPanel.updateStatus(panel.m_statusKey, 1, m_status);
		} else {
			panel.m_jlblStatus.setText("Process Failed : " + m_status);
			panel.m_statusPanel.updateStatus(panel.m_statusKey, 0, m_status);
		}
		panel.m_jbtnApply.setEnabled(true);
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
