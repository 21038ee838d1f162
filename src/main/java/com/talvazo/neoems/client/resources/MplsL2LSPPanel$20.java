/*
 * Sends the MplsLayerTwoFEC given at construction to the panel's addMplsL2FEC on a background
 * thread and reports the result in finished. A "success" result, in any case, sets the status to
 * Ready and marks the view initialised. Any other text becomes the failure message.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerTwoFEC;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class MplsL2LSPPanel$20 extends SwingWorker {
	private final MplsL2LSPPanel panel;
	private final MplsLayerTwoFEC i_l2FecObj;

	MplsL2LSPPanel$20(MplsL2LSPPanel mPanel, MplsLayerTwoFEC mplsLayer) {
		this.panel = mPanel;
		this.i_l2FecObj = mplsLayer;
	}

	public Object construct() {
		return this.panel.addMplsL2FEC(this.i_l2FecObj);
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
		// Runs on both paths, so the view is usable again whether or not the add succeeded.
		this.panel.enableView();
		this.panel.setCursor(Cursor.getPredefinedCursor(0));
	}
}
