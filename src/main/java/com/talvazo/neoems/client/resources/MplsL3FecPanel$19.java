/*
 * Sends edits of the MplsLayerThreeFEC passed at construction to the panel's editMplsLayerThreeFEC
 * in the background. In finished, "success" in any case sets Ready, status code 1 and an
 * initialised view. Other results are reported as the failure reason with code 0.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerThreeFEC;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class MplsL3FecPanel$19 extends SwingWorker {
	private final MplsL3FecPanel panel;
	private final MplsLayerThreeFEC i_l3FecObj;

	MplsL3FecPanel$19(MplsL3FecPanel mPanel, MplsLayerThreeFEC mplsLayer) {
		this.panel = mPanel;
		this.i_l3FecObj = mplsLayer;
	}

	public Object construct() {
		return this.panel.editMplsLayerThreeFEC(this.i_l3FecObj);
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
		// enableView and the default cursor follow either outcome.
		this.panel.enableView();
		this.panel.setCursor(Cursor.getPredefinedCursor(0));
	}
}
