/*
 * Adds and removes ports on a named smart trunk in the background, then refreshes the panel's
 * controls. construct passes the trunk name and both port lists to portOperations. finished shows
 * the result text, and on success marks the view initialised and selects the first slot. In every
 * case it then enables the view, re-applies the current trunk selection and sets port and
 * aggregator controls from that trunk's protocol.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.neconfig.fcaps.modata.SmartTrunk;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import java.util.LinkedList;
import com.talvazo.neoems.client.global.StatusData;

class RSSmartTrunkPortWorker extends SwingWorker{
    
    private final RSSmartTrunkPanel panel;
    private final String stName;
    private final LinkedList addedPorts;
    private final LinkedList deletedPorts;
    
    RSSmartTrunkPortWorker(RSSmartTrunkPanel panel,String st,LinkedList added,LinkedList deleted) {
        // includes the RSSmartTrunkPanel object to replicate the inner class methods in the workers..
        this.panel =panel;
        stName =st;
        addedPorts=added;
        deletedPorts=deleted;
    }
    
    @Override
    public Object construct() {
        return panel.portOperations(stName,addedPorts,deletedPorts);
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
            // On success the slot list goes back to its first entry.
            panel.m_jlstSlots.setSelectedIndex(0);
        } else {
            // process failed
            panel.m_jlblStatus.setText("Process Failed : "+vstatus);
            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.FAILED,vstatus);
        }
        panel.enableView();
        panel.m_jlstSTs.setSelectedIndex(panel.m_jlstSTs.getSelectedIndex());
        // A trunk must be selected and present in m_smartTrunksData under its list text. Both
        // control groups are enabled only when its protocol equals "802.3ad"; otherwise both are
        // disabled.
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
