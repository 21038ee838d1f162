/*
 * Applies the port changes for whichever view the GVRP configuration sub-panel has selected, then
 * reports the result. A trimmed "Success" gets flag 1; anything else is shown after "Process
 * Failed : " with flag 0.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class VLANManagerPanel$41 extends SwingWorker {

	private final VLANManagerPanel panel;

	VLANManagerPanel$41(VLANManagerPanel panel) {
		this.panel = panel;
	}

	@Override
	public Object construct() {
		// view 0: AP ports, 1: registration ports, 2: GVRP ports
		if (panel.m_configGVRPPanel.getSelectedView() == 0) {
			return panel.m_configGVRPPanel.modifyAPPorts();
		} else if (panel.m_configGVRPPanel.getSelectedView() == 1) {
			return panel.m_configGVRPPanel.modifyRegPorts();
		} else if (panel.m_configGVRPPanel.getSelectedView() == 2) {
			return panel.m_configGVRPPanel.modifyGVRPPorts();
		} else {
			// An empty result trims to "" and so fails the "Success" test. For example, view 3
			// shows "Process Failed : " with flag 0.
			return "";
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
