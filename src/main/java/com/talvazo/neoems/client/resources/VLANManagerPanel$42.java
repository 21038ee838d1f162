/*
 * Calls createVLAN on the create-VLAN sub-panel and reports the result. On a trimmed "Success" the
 * sub-panel is cleared first; on any other result it is left as it was, and the text is shown
 * after "Process Failed : " with flag 0.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class VLANManagerPanel$42 extends SwingWorker {

	private final VLANManagerPanel panel;

	VLANManagerPanel$42(VLANManagerPanel panel) {
		this.panel = panel;
	}

	@Override
	public Object construct() {
		return panel.m_createVLANPanel.createVLAN();
	}

	@Override
	public void finished() {
		String m_status = get().toString().trim();
		if (m_status.equals("Success")) {
			panel.m_createVLANPanel.clear();
			panel.m_jlblStatus.setText(m_status);
			panel.m_statusPanel.updateStatus(panel.m_statusKey, 1, m_status);
		} else {
			panel.m_jlblStatus.setText("Process Failed : " + m_status);
			panel.m_statusPanel.updateStatus(panel.m_statusKey, 0, m_status);
		}
		// Apply and the cursor are restored on both outcomes.
		panel.m_jbtnApply.setEnabled(true);
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
