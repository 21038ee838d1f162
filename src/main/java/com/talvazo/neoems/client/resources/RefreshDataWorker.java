/*
 * Refreshes the panel's data and, on success, repopulates the interface list for whichever
 * protocol is chosen, then reloads involved ports and VLANs. Failure shows the reason and
 * re-enables only Refresh.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class RefreshDataWorker extends SwingWorker {

	private final InterfaceConfigPanel panel;

	RefreshDataWorker(InterfaceConfigPanel panel) {
		this.panel = panel;
	}

          public Object construct(){
               return panel.refreshData();
          }
          //Runs on the event-dispatching thread.

          public void finished(){
               String status = get().toString();

			if(status.equalsIgnoreCase("success")) {
				panel.m_jlblStatusBar.setText("Ready");
				panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.SUCCESS,"Refresh Success");

				// IP is used when m_jradIP is selected; any other state falls back to IPX.
				if(panel.m_jradIP.isSelected()) {
					panel.populateList("IP");
     			    }
				else {
					panel.populateList("IPX");
				}

				panel.getInvolvedPortsAndVlans();
				panel.getVlansandPorts();
			}
			else {
				panel.m_jlblStatusBar.setText("Process Failed : " + status);
				panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.FAILED,status);
				panel.m_jbutRefresh.setEnabled(true);
			}

               // Runs after either outcome: with interfaces present the view is enabled and the
               // first one selected; with none, the create button is labelled Create and
               // enableView is not called.
               if(!panel.m_lstInterfaces.isEmpty())
               {
				panel.enableView();
                    panel.m_jlstInterfaces.setSelectedIndex(0);

               }
		     else {
				panel.m_jbutCreate.setText("Create");
			}

			panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          }
}
