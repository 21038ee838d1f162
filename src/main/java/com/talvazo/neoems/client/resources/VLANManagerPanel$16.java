/*
 * Runs a refresh chosen by the panel's current view name, then reports the outcome on the panel's
 * status label and status panel. construct picks one refresh call and returns its result. finished
 * reads that result back through get() and calls toString on it, so construct must not return
 * null.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class VLANManagerPanel$16 extends SwingWorker {

	private final VLANManagerPanel panel;

	VLANManagerPanel$16(VLANManagerPanel panel) {
		this.panel = panel;
	}

	@Override
	public Object construct() {
		if (panel.m_curView.equals("GARP")) {
			return panel.m_dynamicVlanPanel.refreshGARP();
		} else if (panel.m_curView.equals("GVRP")) {
			return panel.m_dynamicVlanPanel.refreshGVRP();
		} else if (panel.m_curView.equals("ConfigureGvrp")) {
			return panel.m_configGVRPPanel.refreshGVRPPanel();
		} else {
			// Only this fallback branch sets m_refreshVLAN; the GARP, GVRP and ConfigureGvrp views
			// leave it as it was.
			panel.m_refreshVLAN = true;
			return panel.reloadAllVLANs();
		}
	}

	@Override
	public void finished() {
		String m_status = get().toString().trim();
		if (m_status.equals("Success")) {
			// The VLAN list is redrawn with showVLANs only after a full reload. For example, view
			// "GVRP" returning "Success" updates the status but leaves the list alone.
			if (!panel.m_curView.equals("GARP") && !panel.m_curView.equals("GVRP")
					&& !panel.m_curView.equals("ConfigureGvrp")) {
				panel.showVLANs();
			}
			panel.m_jlblStatus.setText(m_status);
			panel.m_statusPanel.updateStatus(panel.m_statusKey, 1, m_status);
		} else {
			panel.m_jlblStatus.setText("Process Failed : " + m_status);
			panel.m_statusPanel.updateStatus(panel.m_statusKey, 0, m_status);
		}
		// Refresh is re-enabled and the cursor reset after both success and failure.
		panel.m_jbtnRefresh.setEnabled(true);
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
