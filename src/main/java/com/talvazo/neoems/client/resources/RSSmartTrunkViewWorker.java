package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

/**
 * Loads the smart trunk view data in the background and applies it to the panel once the result
 * string is back.
 */
class RSSmartTrunkViewWorker extends SwingWorker{
    
    private final RSSmartTrunkPanel panel;
    
    RSSmartTrunkViewWorker(RSSmartTrunkPanel panel) {
        // includes the RSSmartTrunkPanel object to replicate the inner class methods in the workers..
        this.panel = panel;
    }
    
    @Override
    public Object construct() {
        return panel.getViewData();
    }
    
    //Runs on the event-dispatching thread.
    @Override
    public void finished() {
        Object ob = this.get();
        String vstatus = ob.toString();
        // "success" matches in any case. A result starting with "PARTIAL:" still shows the data
        // that was retrieved.
        if(vstatus.equalsIgnoreCase("success")) {
            panel.m_viewInitialised = true;
            panel.m_jlblStatus.setText("Ready");
            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.SUCCESS,"");
            // enable components
            panel.enableView();
            panel.setViewData();
        } else if (vstatus.startsWith("PARTIAL:")) {
            // A partial load sets m_physicalStatus instead of m_viewInitialised.
            panel.m_physicalStatus = true;
            // substring(8) drops the 8-character "PARTIAL:" prefix, so "PARTIAL:timeout" shows
            // "timeout".
            panel.m_jlblStatus.setText("Process Failed : "+vstatus.substring(8));
            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.FAILED,vstatus.substring(8));
            // Set status as data retrieval from the NE partially failed
            panel.enableView();
            // Display Data retrieved for further configration operations
            panel.setViewData();
        } else {
            // process failed
            panel.m_jlblStatus.setText("Process Failed : "+vstatus);
            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.FAILED,vstatus);
            // allow refresh
            panel.m_jbutRefresh.setEnabled(true);
            
        }
        // revert cursor
        panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
