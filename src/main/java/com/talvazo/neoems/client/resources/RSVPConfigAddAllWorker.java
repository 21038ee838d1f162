/*
 * Adds all RSVP interfaces in the background through addAllRsvpInterfaces, then updates the panel.
 * finished writes "Ready" or the failure text to the status label and status panel. After success,
 * setViewData redraws the panel. Its true result enables the whole view, while false enables only
 * Refresh and Close, which is also what any failure gets. The default cursor is restored last.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class RSVPConfigAddAllWorker extends SwingWorker{
    
    private final RSVPConfigPanel panel;
    
    RSVPConfigAddAllWorker(RSVPConfigPanel panel) {
        // includes the RSVPConfigPanel object to replicate the inner class methods in the workers..
        this.panel = panel;
    }
    
    public Object construct() {
        return panel.addAllRsvpInterfaces();
    }
    
    public void finished() {
        Object ob = this.get();
        String vstatus = ob.toString();
        if(vstatus.equalsIgnoreCase("success")) {
            panel.m_jlblStatus.setText("Ready");
            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.SUCCESS,"");
            // A true result from setViewData is what allows the full view to be enabled.
            if (panel.setViewData()) {
                // enable components
                panel.enableView();
            } else {
                // could not get any data
                panel.m_jbutRefresh.setEnabled(true);
                panel.m_jbutClose.setEnabled(true);
            }
        } else {
            // process failed
            panel.m_jlblStatus.setText("Process Failed : "+vstatus);
            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.FAILED,vstatus);
            panel.m_jbutRefresh.setEnabled(true);
            panel.m_jbutClose.setEnabled(true);
        }
        // revert cursor
        panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
