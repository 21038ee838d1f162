/*
 * Deletes the explicit route named i_routeName through the panel's deleteExplicitRoute, then
 * reports the text it returns. Success, compared ignoring case, sets m_viewInitialised without
 * reloading the view data. Failure text goes to the label and the status panel. enableView and the
 * cursor reset follow either branch.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class MplsExplicitRoutePanelDeleteExplicitRouteTask extends SwingWorker {

	private final MplsExplicitRoutePanel panel;
	private final String i_routeName;

	MplsExplicitRoutePanelDeleteExplicitRouteTask(MplsExplicitRoutePanel panel, String i_routeName) {
		this.panel=panel;
		this.i_routeName=i_routeName;
	}

	@Override
	public Object construct() {
		return panel.deleteExplicitRoute(i_routeName);
	}

	@Override
	public void finished() {
		String status = get().toString();
		if(status.equalsIgnoreCase("success")) {
			panel.m_jlblStatus.setText("Ready");
			panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.SUCCESS,"");
			panel.m_viewInitialised=true;
		}
		else {
			panel.m_jlblStatus.setText("Process Failed : " + status);
			panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.FAILED, status);
		}
		panel.enableView();
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
