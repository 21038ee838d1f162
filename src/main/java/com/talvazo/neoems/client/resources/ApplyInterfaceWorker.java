/*
 * Calls panel.applyInterface and reads its string result in finished: a case-insensitive "success"
 * sets the status bar to Ready and logs an "Interface Modified" success entry, and any other text
 * is shown as the failure reason.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class ApplyInterfaceWorker extends SwingWorker {
	private final InterfaceConfigPanel panel;

	ApplyInterfaceWorker(InterfaceConfigPanel panel) {
		this.panel = panel;
	}

          public Object construct(){
               return panel.applyInterface();
          }
          //Runs on the event-dispatching thread.

          public void finished(){
               String status = get().toString();

			if(status.equalsIgnoreCase("success"))
			{
				panel.m_jlblStatusBar.setText("Ready");
				panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.SUCCESS,"Interface Modified");
			}
			else
			{
				panel.m_jlblStatusBar.setText("Process Failed : " +status);
				panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.FAILED,status);
			}

			// Both outcomes re-enable the view and restore the default cursor, so the panel is
			// never left locked after an apply.
			panel.enableView();
			panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          }
}
