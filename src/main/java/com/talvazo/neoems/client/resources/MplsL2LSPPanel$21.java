/*
 * Passes the MplsLayerTwoDynamicLsp held since construction to the panel's addMplsL2DynamicLsp in
 * the background, then reacts to the returned text. "Success", matched without case, gives Ready,
 * status code 1 and an initialised view; anything else gives code 0 and a "Process Failed : "
 * message.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerTwoDynamicLsp;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class MplsL2LSPPanel$21 extends SwingWorker {
	private final MplsL2LSPPanel panel;
	private final MplsLayerTwoDynamicLsp i_l2LspObj;

	MplsL2LSPPanel$21(MplsL2LSPPanel mPanel, MplsLayerTwoDynamicLsp mplsLayer) {
		this.panel = mPanel;
		this.i_l2LspObj = mplsLayer;
	}

	public Object construct() {
		return this.panel.addMplsL2DynamicLsp(this.i_l2LspObj);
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
		// enableView and the default cursor are restored whatever the result.
		this.panel.enableView();
		this.panel.setCursor(Cursor.getPredefinedCursor(0));
	}
}
