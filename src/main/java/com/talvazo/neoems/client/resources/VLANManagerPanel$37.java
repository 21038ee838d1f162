/*
 * Calls deleteNativeVlan on the native-VLAN sub-panel and reports its result. A trimmed "Success"
 * shows as is with flag 1; a result such as "Error" shows "Process Failed : Error" with flag 0.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class VLANManagerPanel$37 extends SwingWorker {

	private final VLANManagerPanel panel;

	VLANManagerPanel$37(VLANManagerPanel panel) {
		this.panel = panel;
	}

	@Override
	public Object construct() {
		return panel.m_nativeVlanPanel.deleteNativeVlan();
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
		// Restored on both outcomes.
		panel.m_jbtnApply.setEnabled(true);
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
