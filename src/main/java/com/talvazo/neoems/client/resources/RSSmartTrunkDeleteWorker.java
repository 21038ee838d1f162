/*
 * Deletes a smart trunk by name in the background and then updates the panel. construct passes the
 * trunk name and the LACP flag to the panel's deleteSmartTrunk. finished treats the result text as
 * a status. On success it reports "Ready" and enables the view. On failure it reports the text,
 * enables the view and then turns off the controls listed below. In both cases the default cursor
 * is restored afterwards.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.neconfig.fcaps.modata.SmartTrunk;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class RSSmartTrunkDeleteWorker extends SwingWorker{
    
    private final RSSmartTrunkPanel panel;
    private final String stName;
    private final boolean isLACP;
            
    
    RSSmartTrunkDeleteWorker(RSSmartTrunkPanel panel,String st,boolean lacp) {
        // includes the RSSmartTrunkPanel object to replicate the inner class methods in the workers..
        this.panel = panel;
        this.stName = st;
        this.isLACP =lacp;
    }
    
    @Override
    public Object construct() {
        return panel.deleteSmartTrunk(stName,isLACP);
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
        } else {
            // process failed
            panel.m_jlblStatus.setText("Process Failed : "+vstatus);
            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.FAILED,vstatus);
            
            panel.enableView();
            // After a failed delete the trunk is still looked up by name in m_smartTrunksData.
            // Unless its protocol text is exactly "802.3ad", both aggregator and port controls are
            // disabled.
            if(!((SmartTrunk)panel.m_smartTrunksData.get(stName)).m_protocol.equals(new String("802.3ad"))) {
                panel.setAggregatorCtrls(false);
                panel.setPortCtrls(false);
            }
            
            // Create and Modify are disabled in every failure case, whatever the protocol.
            panel.m_jbutCreate.setEnabled(false);
            panel.m_jbutModify.setEnabled(false);
            
        }
        // revert cursor
        panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
