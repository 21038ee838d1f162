/*
 * Fetches everything the access-list panel shows at start. construct asks the server for all
 * access list names and then for each list's data, writes each MO map into the panel's cache under
 * the cache lock, and remembers the name. It then walks the domains, their subnets and each
 * subnet's NEs into panel.m_networkView. On success finished builds the Available tree from that
 * map and adds the names to the sorted list; on failure it reports the error. In both cases it
 * restores create mode and the cursor.
 */
package com.talvazo.neoems.client.useradmin;

import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.mo.basemo.DomainIntf;
import com.talvazo.neoems.mo.basemo.NEIntf;
import com.talvazo.neoems.mo.basemo.SubNetIntf;
import com.talvazo.neoems.security.AccessListData;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;

class LoadAccessListsWorker extends SwingWorker {

    private final AccesslistsPanel panel;
    Exception ex;
    /**
     * Names collected by construct and held back until finished adds them to the list model.
     */
    Vector aclList;

    LoadAccessListsWorker (AccesslistsPanel panel) {
        this.panel = panel;
        ex = null;
        aclList = new Vector();
    }
    
    public Object construct () {

        try {

            // A null name list counts as having no lists. Any exception from here on fails the
            // whole load, and cache entries written before the exception stay in place.
            Vector accessLists = panel.getGroupIntf().getAllAcls();
            if (accessLists != null ){
                for (int index = 0; index < accessLists.size(); index ++){
                    AccessListData accessListData = 
                            panel.getGroupIntf().getAccessListData((String) accessLists.elementAt(index));
                    synchronized (panel.m_accessListCache) {
                        // Cache keys are lower-cased names, while the list keeps the server's
                        // spelling.
                        panel.m_accessListCache.put(accessLists.elementAt(index).toString().toLowerCase(), accessListData.m_mos);
                    }
                    aclList.addElement(accessLists.elementAt(index));
                }
            }

            // Get domains and subnets.            
            DomainIntf domainIntf = ServerBroker.instance().getDomainMgmtIntf(); 
            SubNetIntf subNetIntf = ServerBroker.instance().getSubnetMgmtIntf(); 
            NEIntf neIntf = ServerBroker.instance().getNEIntf();
            // Replaced before the walk starts; the Available tree is built from this map only when
            // construct succeeds.
            panel.m_networkView = new HashMap();
            
            Vector domainVect = domainIntf.findAllDomains();
            if (domainVect != null){
                for (int i = 0; i < domainVect.size(); i++){
                    
                    String strDomain = (String)domainVect.elementAt(i);
                    Vector subnetVect = subNetIntf.findAllSubNetworksInDomain(strDomain);
                    HashMap subnetMap = new HashMap();
                    if (subnetVect != null){
                        for ( int j = 0; j < subnetVect.size() ; j++){
                            String strSubneta = (String)subnetVect.elementAt(j);
                            Vector nes = neIntf.findAllNEsInSubNet( strSubneta );
                            
                            // A null subnet Vector leaves its domain mapped to an empty map; each
                            // subnet maps to whatever findAllNEsInSubNet returned.
                            subnetMap.put(strSubneta, nes);
                        }
                    }
                    panel.m_networkView.put(strDomain, subnetMap);
                }
            }
        }
        catch (Exception exp) {
            this.ex = exp;
            return new Boolean(false);
        } return new Boolean(true);
    }
    
   public void finished() {

        boolean isSuccess = ((Boolean) get()).booleanValue();
        // Success
        if (isSuccess) {
            panel.m_jtreeAvailableAccesses.setModel(new DefaultTreeModel(panel.m_treeManipulator.getBuiltTreeNode(panel.m_networkView, true)));
            // Each addElement re-sorts the model, which sends no events, so updateUI follows to
            // repaint the list.
            for (int index = 0; index < aclList.size(); index ++){
                ((AccesslistsPanel.AccessListModel)panel.m_jlstAccessLists.getModel()).addElement(aclList.elementAt(index));
            }
            panel.m_jlstAccessLists.updateUI();

            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.SUCCESS, "Operation Successful.");        
            panel.showStatus(panel.m_defaultColor, " Ready");
        } else {
            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.FAILED, 
                                                "Process Failed : " + ex.getMessage());        
            panel.showStatus(panel.m_defaultColor, " ProcessFailed : Could not load Accesslists from server." +
                "ERROR:" + ex.getMessage());
        }

        // Runs on both paths, so the panel is usable even after a failed load.
        panel.enableButtons("add");
        panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
}
