package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

/**
 * Loads RSVP configuration in the background. A "PARTIAL:" result is still displayed, with the
 * text after the prefix reported under FAILED.
 */
class RSVPConfigViewWorker extends SwingWorker{
    
    private final RSVPConfigPanel panel;
    
    RSVPConfigViewWorker(RSVPConfigPanel panel) {
        // includes the RSVPConfigPanel object to replicate the inner class methods in the workers..
        this.panel = panel;
    }
    
    public Object construct() {
        return panel.getViewData();
    }
    
    public void finished() {
        Object ob = this.get();
        String vstatus = ob.toString();
        if(vstatus.equalsIgnoreCase("success") || vstatus.startsWith("PARTIAL:")) {
            panel.m_jlblStatus.setText("Ready");
            if(vstatus.equalsIgnoreCase("success")) {
                panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.SUCCESS,"");
            } else {
                panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.FAILED,vstatus.substring(8));
            }
            
            // setViewData returns false when nothing could be shown. In that case only Refresh and
            // Close are enabled.
            if (panel.setViewData()) {
                // enable components
                panel.enableView();
            } else {
                // could not get any data
                panel.m_jbutRefresh.setEnabled(true);
                panel.m_jbutClose.setEnabled(true);
            }
            // Set after any full or partial load, even when setViewData returned false.
            panel.m_viewInitialised = true;
        } else {
            // process failed
            panel.m_jbutClose.setEnabled(true);
            panel.m_jbutRefresh.setEnabled(true);
            panel.m_jlblStatus.setText("Process Failed : "+vstatus);
            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.FAILED,vstatus);
        }
        // revert cursor
        panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        // Reset after every outcome, including failure.
        panel.m_getMplsInterfaces = false;
    }
}
