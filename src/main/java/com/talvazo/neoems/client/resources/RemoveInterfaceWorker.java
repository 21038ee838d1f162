/*
 * Asks the panel to remove an interface and reports the result in the status bar and status panel,
 * using "success" in any letter case as the success marker.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class RemoveInterfaceWorker extends SwingWorker {
	private final InterfaceConfigPanel panel;

	RemoveInterfaceWorker(InterfaceConfigPanel panel) {
		this.panel = panel;
	}

	public Object construct(){
	   return panel.removeInterface();
	}

	 //Runs on the event-dispatching thread.
	public void finished(){
		 String status = get().toString();
		 if(status.equalsIgnoreCase("success"))
		 {
			panel.m_jlblStatusBar.setText("Ready");
			panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.SUCCESS,"Interface Deleted");
			panel.enableView();
		 }
		 else
		 {
			// Failure does not call enableView; only New, Refresh, Delete and the interface list
			// are turned back on.
			panel.m_jbutNewInterface.setEnabled(true);
			panel.m_jbutRefresh.setEnabled(true);
			panel.m_jbutDelete.setEnabled(true);
			panel.m_jlstInterfaces.setEnabled(true);
			panel.m_jlblStatusBar.setText("Process Failed : " +status);
			panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.FAILED,status);
         }

		// The default cursor comes back after both outcomes.
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
     }
}
