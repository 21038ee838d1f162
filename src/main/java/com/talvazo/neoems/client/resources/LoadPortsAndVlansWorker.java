/*
 * Fetches all ports and then all VLANs for the panel's m_neName and turns the two answers into one
 * status.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class LoadPortsAndVlansWorker extends SwingWorker {
	private final InterfaceConfigPanel panel;

	LoadPortsAndVlansWorker(InterfaceConfigPanel panel) {
		this.panel = panel;
	}

	public Object construct(){
		String ports = panel.getAllPorts(panel.m_neName);
		String vlans = panel.getAllVLANs(panel.m_neName);

		// Both fetches must return exactly "success", with case counting here; ports "success"
		// with vlans null gives "", which finished treats as failure.
		if(ports!=null && vlans!=null && ports.equals("success") && vlans.equals("success"))
		{
			return "success"; //NOI18N
		}
		else
		{
			return "";
		}
	}
	//Runs on the event-dispatching thread.

	public void finished(){
          String status = get().toString();

		if(status.equalsIgnoreCase("success")) {
			panel.m_jlblStatusBar.setText("Ready");
			panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.SUCCESS,"Success");
		}
		else {
			panel.m_jlblStatusBar.setText("Process Failed : Unable to retreive Vlans,Ports,VCLS and VC Group Information");
			panel.m_statusPanel.updateStatus(panel.m_statusKey,StatusData.FAILED,status);
		}

		// The view is re-enabled whichever way the load went.
		panel.enableView();

		if(!panel.m_lstInterfaces.isEmpty())
		{
			// Clearing first means selecting index 0 is a fresh change even when entry 0 was
			// already selected, so selection listeners see it.
			panel.m_jlstInterfaces.clearSelection();
			panel.m_jlstInterfaces.setSelectedIndex(0);
		}

		panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
