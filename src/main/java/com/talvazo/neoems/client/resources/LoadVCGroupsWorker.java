package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.neconfig.fcaps.modata.VCGroup;
import com.talvazo.util.SwingWorker;

import java.util.Vector;

class LoadVCGroupsWorker extends SwingWorker {
    public Object construct() {
		return DoProcess();
    }
    private String DoProcess() {
		try {
			// Only fetched here; finished puts the groups into the panel on the event thread.
			m_groups = new Vector(panel.m_cltCache.getATMCltCache().getAllVCGroups(panel.m_neName).values());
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
			panel.m_jlblStatus.setText("Failed to get VCGroups");
			return;
		}
		// Replaces the panel's vector so its indices match the rows added below.
		panel.m_vcsOrVCGroups = m_groups;
		if (panel.m_vcsOrVCGroups.size() > 0)
		{
			for (int i=0;i<panel.m_vcsOrVCGroups.size();i++) 
			{
				VCGroup vcGroup =(VCGroup) panel.m_vcsOrVCGroups.elementAt(i);
				panel.m_lstModelVCLs.addElement(vcGroup.m_groupName);
			}
			// The list gets the filled model only now; the radio handler left it holding the
			// old one.
			panel.m_jlstVCs.setModel(panel.m_lstModelVCLs);
			panel.m_jlblStatus.setText("Ready");
		}
		else {
			// The empty model is still attached, so rows from an earlier load are cleared.
			panel.m_jlstVCs.setModel(panel.m_lstModelVCLs);
			panel.m_jlblStatus.setText("No VCGroups found in selected NE");
		}	
	}
	//
	// Instance Variables
	//
	LoadVCGroupsWorker(ApplyServiceProfilePanel panel) {
		this.panel = panel;
	}
	private final ApplyServiceProfilePanel panel;
	private Vector m_groups;

}
