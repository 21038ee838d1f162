/*
 * Runs the apply request off the event thread. construct reads the panel's profile, list row and
 * radio state and calls applyService on the ATM cache. finished then reports the outcome in the
 * label and the status entry before re-enabling the panel.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.neconfig.fcaps.modata.VCGroup;
import com.talvazo.neoems.neconfig.fcaps.modata.VirtualChannel;
import com.talvazo.neoems.shared.NeoEmsException;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.SwingWorker;
import com.talvazo.neoems.client.global.StatusData;

class ApplyServiceWorker extends SwingWorker {
    public Object construct() {
		return DoProcess();
    }
    /**
     * Returns "success", the exception's message for an OperationFailedException, or "Failed" for
     * any other exception; with no row selected the index is -1, elementAt throws, and the result
     * is "Failed".
     */
    private String DoProcess() {
		try {
			String serviceProfileName=(String) panel.m_jcmbService.getSelectedItem();
			int selectedIndex=panel.m_jlstVCs.getSelectedIndex();
			if (panel.m_jradVCL.isSelected() == true)
			{
				VirtualChannel vcl =(VirtualChannel) panel.m_vcsOrVCGroups.elementAt(selectedIndex);
				panel.m_cltCache.getATMCltCache().applyService(panel.m_neName,serviceProfileName,vcl);
				
			}
			else
			{
				VCGroup vcgroup =(VCGroup) panel.m_vcsOrVCGroups.elementAt(selectedIndex);
				panel.m_cltCache.getATMCltCache().applyService(panel.m_neName,serviceProfileName,vcgroup);	
			}
		}
		catch(OperationFailedException ex)
		{
			return ((NeoEmsException)ex).getMessage();
		}
		catch (Exception e)
		{
			return "Failed";
		}
	  	return "success";
    }
	//Runs on the event-dispatching thread.
	public void finished() {
		String result = get().toString();
		if (result.equalsIgnoreCase("success")) {
			panel.m_jlblStatus.setText("Ready");
			// SUCCESS is posted with the success text and FAILED with the failure text, both
			// under the key made by the Apply handler.
			panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.SUCCESS, "Serviceprofile is successfully applied");
		} else {
			panel.m_jlblStatus.setText("Process Failed ");
			panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.FAILED, result);
		}
		// Runs on both paths, undoing the disableView done by the Apply handler.
		panel.enableView();
		
	}
	//
	// Instance Variables
	//
	ApplyServiceWorker(ApplyServiceProfilePanel panel) {
		this.panel = panel;
	}
	private final ApplyServiceProfilePanel panel;
}
