package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.neconfig.fcaps.modata.ServiceProfile;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.SwingWorker;

import java.util.Vector;
import com.talvazo.neoems.client.global.StatusData;

class LoadServiceProfilesWorker extends SwingWorker {
    /**
     * Does the load; finished, below, handles the returned string.
     */
    public Object construct() {
		return DoProcess();
    }
    private String DoProcess() {
		try {
			// Only fetches; finished, on the event thread, fills the combo and the status label.
			serviceProfiles = new Vector(panel.m_cltCache.getATMCltCache().getAllServices(panel.m_neName).values());
		}
		catch(OperationFailedException ex)
		{
			// Any result other than "success", ignoring case, makes finished report a failure.
			return "failed";
		}		
	  	return "success";
    }
	//Runs on the event-dispatching thread.
	public void finished() {
		String result = get().toString();
		// An empty map is not an error; it only sets a message and still counts as "success".
		if (result.equalsIgnoreCase("success")) {
			if (serviceProfiles.size() > 0)
			{
				for (int i=0;i<serviceProfiles.size();i++) 
				{
					ServiceProfile service=(ServiceProfile) serviceProfiles.elementAt(i);
					panel.m_jcmbService.addItem(service.m_srvProfileName);
				}
				panel.m_jlblStatus.setText("Ready");
			}
			else {
				panel.m_jlblStatus.setText("No Service Profiles found in NE: "+panel.m_neName);
			}	
		}
		if (!(result.equalsIgnoreCase("success"))) {
			panel.m_jlblStatus.setText("Failed to get Service Profiles");
			panel.m_jlblStatus.setText("Process Failed ");
			// Posts under the current status key with FAILED and the result text.
			panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.FAILED, result);
		}
	}
	//
	// Instance Variables
	//
	LoadServiceProfilesWorker(ApplyServiceProfilePanel panel) {
		this.panel = panel;
	}
	private final ApplyServiceProfilePanel panel;
	/** The profiles that construct fetched, for finished to show. */
	private Vector serviceProfiles;

}
