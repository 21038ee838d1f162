package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

/**
 * Reloads smart trunk data in the background and rebuilds both lists from it.
 */
class RSSmartTrunkRefreshWorker extends SwingWorker{
    
    private final RSSmartTrunkPanel panel;
    
    RSSmartTrunkRefreshWorker(RSSmartTrunkPanel panel) {
        // includes the RSSmartTrunkPanel object to replicate the inner class methods in the workers..
        this.panel = panel;
    }
    
    @Override
    public Object construct() {
        return panel.refreshSmartTrunkData();
    }
    
    //Runs on the event-dispatching thread.
    @Override
    public void finished() {
        Object ob = this.get();
        String vstatus = ob.toString();
        if(vstatus.equalsIgnoreCase("success")) {
            panel.m_jlblStatus.setText("Ready");
            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.SUCCESS,"");
            // enable components
            panel.enableView();
            // need to clear the values shown in the panel
            panel.m_stlistModel.removeAllElements();
            // Both models are emptied before setViewData so entries from the previous load are not
            // kept alongside the new ones.
            panel.m_slotslistModel.removeAllElements();
            // need to show the current values if any
            panel.setViewData();
            
            
        } else {
            // process failed
            panel.m_jlblStatus.setText("Process Failed : "+vstatus);
            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.FAILED,vstatus);
            // After a failure only Refresh and Close are enabled, so the user can retry or leave.
            panel.m_jbutRefresh.setEnabled(true);
            panel.m_jbutClose.setEnabled(true);
            
        }
        // revert cursor
        panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
