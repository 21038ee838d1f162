/*
 * Calls modifyGVRP on the dynamic-VLAN sub-panel and reports its result. A trimmed "Success" is
 * shown with flag 1; any other text is prefixed with "Process Failed : " and flagged 0. Apply and
 * the cursor are restored on both outcomes.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class VLANManagerPanel$40 extends SwingWorker {

	private final VLANManagerPanel panel;

	VLANManagerPanel$40(VLANManagerPanel panel) {
		this.panel = panel;
	}

	@Override
	public Object construct() {
		return panel.m_dynamicVlanPanel.modifyGVRP();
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
