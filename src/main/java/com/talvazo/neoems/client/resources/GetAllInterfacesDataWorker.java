/*
 * Loads every interface through the panel, then on success fills the list and target combo in IP
 * mode, selects the first entry if there is one, and loads ports and VLANs. On failure only
 * Refresh and Close are enabled again.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class GetAllInterfacesDataWorker extends SwingWorker {
	private final InterfaceConfigPanel panel;

	GetAllInterfacesDataWorker(InterfaceConfigPanel panel) {
		this.panel = panel;
	}

          public Object construct(){
               return panel.getAllInterfacesData();
          }
          //Runs on the event-dispatching thread.

          public void finished(){
              String status = get().toString();

			if(status.equalsIgnoreCase("success")) {
				panel.m_jlblStatusBar.setText("Ready");
				panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.SUCCESS,"");
				panel.getInvolvedPortsAndVlans();
				panel.populateList("IP");
				panel.populateTragetCombo("IP");
				panel.enableView();

				// Index 0 is selected only when the list has entries.
				if(!panel.m_lstInterfaces.isEmpty())
				{
					panel.m_jlstInterfaces.setSelectedIndex(0);
				}

				panel.getVlansandPorts();
				// Set last, after every load step, and never on the failure path.
				panel.m_viewInitialised=true;
			}
			else {
				panel.m_jlblStatusBar.setText("Process Failed : " +status);
				panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.FAILED,status);
				panel.m_jbutRefresh.setEnabled(true);
				panel.m_jbutClose.setEnabled(true);
			}
			panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          }
}
