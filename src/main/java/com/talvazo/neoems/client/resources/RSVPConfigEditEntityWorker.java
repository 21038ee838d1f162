/*
 * Edits RSVP entity values in the background by passing the entity given at construction to
 * editEntityValues. finished compares the returned text with "success", ignoring case. It writes
 * "Ready" or the failure text to the status label. Whatever the outcome, it enables the view and
 * restores the default cursor.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.neconfig.fcaps.modata.RsvpEntity;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class RSVPConfigEditEntityWorker extends SwingWorker{
    private final RSVPConfigPanel panel;
    private final RsvpEntity entity;
    
    RSVPConfigEditEntityWorker(RSVPConfigPanel panel,RsvpEntity ent) {
        this.panel = panel;
        this.entity = ent;   
    }
    
    public Object construct() {
        return panel.editEntityValues(entity);
    }
        
    public void finished() {
        Object ob = this.get();
        String vstatus = ob.toString();
        if(vstatus.equalsIgnoreCase("success")) {
            panel.m_jlblStatus.setText("Ready");
            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.SUCCESS,"");
            // Only a successful edit sets m_viewInitialised. The status key gets SUCCESS
            // on success, and FAILED with the failure text otherwise.
            panel.m_viewInitialised = true;
        } else {
            // process failed
            panel.m_jlblStatus.setText("Process Failed : "+vstatus);
            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.FAILED,vstatus);
        }
        // The view is enabled on both branches, without calling setViewData, so the panel is not
        // reloaded after the edit.
        panel.enableView();
        // revert cursor
        panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
