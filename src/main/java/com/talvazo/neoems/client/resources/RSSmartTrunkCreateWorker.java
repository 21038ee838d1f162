/*
 * Creates a smart trunk in the background and then updates the panel with the outcome. construct
 * passes the trunk given at construction to the panel's createSmartTrunk. finished reads that
 * result as text and compares it with "success", ignoring case. On success it marks the view
 * initialised and enables it. Otherwise it shows the failure text, enables the view, then disables
 * controls. The default cursor is restored last.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.neconfig.fcaps.modata.SmartTrunk;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class RSSmartTrunkCreateWorker extends SwingWorker{
    
    private final SmartTrunk smartTrunk;
    private final RSSmartTrunkPanel panel;
    
    
    RSSmartTrunkCreateWorker(RSSmartTrunkPanel panel,SmartTrunk st) {
        // includes the RSSmartTrunkPanel object to replicate the inner class methods in the workers..
        this.panel = panel;
        smartTrunk = st;
    }
    
    @Override
    public Object construct() {
        // The returned object is what finished later reads back through get() and turns into a
        // status string.
        return panel.createSmartTrunk(smartTrunk);
    }
    
    //Runs on the event-dispatching thread.
    @Override
    public void finished() {
        Object ob = this.get();
        String vstatus = ob.toString();
        if(vstatus.equalsIgnoreCase("success")) {
            panel.m_jlblStatus.setText("Ready");
            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.SUCCESS,"");
            panel.m_viewInitialised = true;
            // enable components
            panel.enableView();
        } else {
            // process failed
            panel.m_jlblStatus.setText("Process Failed : "+vstatus);
            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.FAILED,vstatus);
            
            panel.enableView();
            // Aggregator controls are disabled unless the protocol combo has its second entry,
            // index 1, selected.
            if(panel.m_jcmbProtocol.getSelectedIndex() != 1) {
                panel.setAggregatorCtrls(false);
            }
            panel.m_jbutModify.setEnabled(false);
        }
        // revert cursor
        
        panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
