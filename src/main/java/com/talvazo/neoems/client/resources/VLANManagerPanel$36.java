/*
 * Calls enableL4Bridging on the create-VLAN sub-panel with the selected VLAN and m_neName, then
 * reports the result. A trimmed "Success" is shown as is with status flag 1; any other text gets
 * the "Process Failed : " prefix and flag 0.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class VLANManagerPanel$36 extends SwingWorker {

	private final VLANManagerPanel panel;

	VLANManagerPanel$36(VLANManagerPanel panel) {
		this.panel = panel;
	}

	@Override
	public Object construct() {
		return panel.m_createVLANPanel.enableL4Bridging(panel.getSelectedVLAN(), panel.m_neName);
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
		// Apply and the cursor are restored whether or not the call succeeded.
		panel.m_jbtnApply.setEnabled(true);
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
