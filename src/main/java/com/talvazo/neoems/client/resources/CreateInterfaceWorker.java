/*
 * Calls panel.createInterface and reports the string result: "success", in any letter case, logs
 * "Interface Created", while any other text is shown and logged as the failure reason.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class CreateInterfaceWorker extends SwingWorker {
	private final InterfaceConfigPanel panel;

	CreateInterfaceWorker(InterfaceConfigPanel panel) {
		this.panel = panel;
	}

          public Object construct(){
               return panel.createInterface();
          }
          //Runs on the event-dispatching thread.

          public void finished(){
              String status = get().toString();

			if(status.equalsIgnoreCase("success"))
			{
				panel.m_jlblStatusBar.setText("Ready");
				panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.SUCCESS,"Interface Created");
				// Only a successful create clears the form controls; on failure the entered values
				// are kept.
				panel.resetAllControls();
			}
			else
			{
				panel.m_jlblStatusBar.setText("Process Failed : " +status);
				panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.FAILED,status);
			}

			panel.enableView();
			panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          }
}
