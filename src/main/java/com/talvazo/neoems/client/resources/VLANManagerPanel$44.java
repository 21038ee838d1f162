/*
 * Deletes the panel's selected VLAN through deleteVLAN and reports the result. On a trimmed
 * "Success" the status is updated first and then clearAllPanels runs; a failure shows "Process
 * Failed : " plus the text, flag 0, and clears nothing.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class VLANManagerPanel$44 extends SwingWorker {

	private final VLANManagerPanel panel;

	VLANManagerPanel$44(VLANManagerPanel panel) {
		this.panel = panel;
	}

	@Override
	public Object construct() {
		return panel.deleteVLAN(panel.getSelectedVLAN());
	}

	@Override
	public void finished() {
		String m_status = get().toString().trim();
		if (m_status.equals("Success")) {
			panel.m_jlblStatus.setText(m_status);
			panel.m_statusPanel.updateStatus(panel.m_statusKey, 1, m_status);
			panel.clearAllPanels();
		} else {
			panel.m_jlblStatus.setText("Process Failed : " + m_status);
			panel.m_statusPanel.updateStatus(panel.m_statusKey, 0, m_status);
		}
		// Apply and the cursor are restored on both outcomes.
		panel.m_jbtnApply.setEnabled(true);
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
