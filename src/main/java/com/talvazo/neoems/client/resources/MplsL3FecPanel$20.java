/*
 * Deletes the FEC named at construction through the panel's deleteMplsLayerThreeFEC on a
 * background thread. When the returned text is "success" in any case, the status reads Ready.
 * Otherwise the status shows "Process Failed : " followed by that text.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class MplsL3FecPanel$20 extends SwingWorker {
	private final MplsL3FecPanel panel;
	private final String i_l3FecName;

	MplsL3FecPanel$20(MplsL3FecPanel mPanel, String i_l3FecName) {
		this.panel = mPanel;
		this.i_l3FecName = i_l3FecName;
	}

	public Object construct() {
		return this.panel.deleteMplsLayerThreeFEC(this.i_l3FecName);
	}

	public void finished() {
		String strVal = get().toString();
		if (strVal.equalsIgnoreCase("success")) {
			this.panel.m_jlblStatus.setText("Ready");
			this.panel.m_statusPanel.updateStatus(this.panel.m_statusKey, 1, "");
			this.panel.m_viewInitialised = true;
		} else {
			this.panel.m_jlblStatus.setText(new StringBuffer().append("Process Failed : ").append(strVal).toString());
			this.panel.m_statusPanel.updateStatus(this.panel.m_statusKey, 0, strVal);
		}
		// The view is re-enabled and the cursor reset whatever the result.
		this.panel.enableView();
		this.panel.setCursor(Cursor.getPredefinedCursor(0));
	}
}
