package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.neconfig.fcaps.modata.VirtualChannel;
import com.talvazo.util.SwingWorker;

import java.util.Vector;

class LoadVCsWorker extends SwingWorker {
    public Object construct() {
		return DoProcess();
    }
    private String DoProcess() {
		try {
			// Only fetched here; finished puts the VCs into the panel on the event thread.
			m_vcs = new Vector(panel.m_cltCache.getATMCltCache().getAllVCLs(panel.m_neName,"").values());
		}
		catch (Exception e)
		{
			return "Failed";
		}
	  	return "success";
    }
	//Runs on the event-dispatching thread.
	public void finished() {
		if (!"success".equals(get())) {
			// Any failure only sets the label.
			panel.m_jlblStatus.setText("Failed to get VCs");
			return;
		}
		// Replaces the panel's vector so its indices match the rows added below.
		panel.m_vcsOrVCGroups = m_vcs;
		if (panel.m_vcsOrVCGroups.size() > 0)
		{
			for (int i=0;i<panel.m_vcsOrVCGroups.size();i++) 
			{
				VirtualChannel vcl=(VirtualChannel)panel.m_vcsOrVCGroups.elementAt(i);
				panel.m_lstModelVCLs.addElement(vcl.m_vclID);								
			}
			// The list gets the filled model only now; the radio handler left it holding the
			// old one.
			panel.m_jlstVCs.setModel(panel.m_lstModelVCLs);
			panel.m_jlblStatus.setText("Ready");
		}
		else {
			// The empty model is still attached, so rows from an earlier load are cleared.
			panel.m_jlstVCs.setModel(panel.m_lstModelVCLs);
			panel.m_jlblStatus.setText("No VCs found in NE: "+panel.m_neName);
		}	
	}
	//
	// Instance Variables
	//
	LoadVCsWorker(ApplyServiceProfilePanel panel) {
		this.panel = panel;
	}
	private final ApplyServiceProfilePanel panel;
	private Vector m_vcs;

}
