/*
 * Applies LACP port additions and removals in the background, then resets the panel's controls.
 * construct hands the added-port vector and the deleted-port list to lacpPortOperations. finished
 * reports the result text. On success it also marks the view initialised and selects the first
 * slot. Whatever the outcome, it re-enables the view and sets port and aggregator controls from
 * the selected trunk's protocol, then restores the cursor.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.neconfig.fcaps.modata.SmartTrunk;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import java.util.LinkedList;
import java.util.Vector;
import com.talvazo.neoems.client.global.StatusData;

class RSSmartTrunkLacpPortWorker extends SwingWorker{
    
    private final RSSmartTrunkPanel panel;
    private final Vector addedPortVec;
    private final LinkedList deletedPortList;
    
    RSSmartTrunkLacpPortWorker(RSSmartTrunkPanel panel,Vector added,LinkedList deleted) {
        // includes the RSSmartTrunkPanel object to replicate the inner class methods in the workers..
        this.panel =panel;
        addedPortVec=added;
        deletedPortList=deleted;
    }
    
    @Override
    public Object construct() {
        return panel.lacpPortOperations(addedPortVec,deletedPortList);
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
            panel.m_jlstSlots.setSelectedIndex(0);
        } else {
            // process failed
            panel.m_jlblStatus.setText("Process Failed : "+vstatus);
            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.FAILED,vstatus);
        }
        panel.enableView();
        // st should still be selected
        
        SmartTrunk st = (SmartTrunk)(panel.m_smartTrunksData.get(panel.m_jlstSTs.getSelectedValue().toString()));
        if(st.m_protocol.equals(new String("802.3ad"))) {
            panel.setPortCtrls(true);
            panel.setAggregatorCtrls(true);
        } else {
            panel.setPortCtrls(false);
            panel.setAggregatorCtrls(false);
        }
        
        // revert cursor
        panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        
        
    }
}
