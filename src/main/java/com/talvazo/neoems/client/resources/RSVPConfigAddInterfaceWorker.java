/*
 * Adds one RSVP interface in the background by passing the interface given at construction to
 * addRSVPInterface. finished reads the result as text and compares it with "success", ignoring
 * case. It writes "Ready" or the failure text to the status label. Whatever the outcome, it then
 * enables the view and restores the default cursor.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.neconfig.fcaps.modata.RsvpInterface;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class RSVPConfigAddInterfaceWorker extends SwingWorker{
    private final RSVPConfigPanel panel;
    
    private final RsvpInterface rsvpIntf;
    
    RSVPConfigAddInterfaceWorker(RSVPConfigPanel panel,RsvpInterface ri) {
        this.panel = panel;
        rsvpIntf = ri;
    }
    
    public Object construct() {
        return panel.addRSVPInterface(rsvpIntf);
    }
        
    public void finished() {
        Object ob = this.get();
        String vstatus = ob.toString();
        if(vstatus.equalsIgnoreCase("success")) {
            panel.m_jlblStatus.setText("Ready");
            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.SUCCESS,"");
            // Only a successful add sets m_viewInitialised. The status key gets SUCCESS
            // on success, and FAILED with the failure text otherwise.
            panel.m_viewInitialised = true;
        } else {
            // process failed
            panel.m_jlblStatus.setText("Process Failed : "+vstatus);
            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.FAILED,vstatus);
        }
        // The view is enabled after a failure too, and it is not redrawn through setViewData.
        panel.enableView();
        // revert cursor
        panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
