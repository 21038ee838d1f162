/*
 * Sends one new access list to the server and reports the outcome on the panel. construct builds
 * an AccessListData from the name and MO map and calls createAccessList through the panel's
 * GroupIntf; it catches any exception into ex and returns a Boolean. finished reads that Boolean
 * through get() and updates the status entry, status line, buttons and cursor. The new name
 * reaches the panel's list through the server's notification, not through this class.
 */
package com.talvazo.neoems.client.useradmin;

import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.security.AccessListData;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import java.util.HashMap;

class AddAccessListWorker extends SwingWorker {

    // Input
    private final String accessListId;
    private final HashMap mos;
    private final AccesslistsPanel panel;
    /**
     * Set only when construct's server call throws; finished reads it only on the failure path.
     */
    Exception ex;

    AddAccessListWorker(AccesslistsPanel panel, String accessListId, HashMap mos) {
        this.panel = panel;
        this.accessListId = accessListId;
        this.mos = mos;
        this.ex = null;
    }

    public Object construct() {

        try {

            AccessListData accessListData = new AccessListData();
            accessListData.m_aclId = accessListId;
            accessListData.m_mos = mos;
            panel.getGroupIntf().createAccessList( accessListData);

        } catch (Exception exp) {
            this.ex = exp;
            exp.printStackTrace();
            return new Boolean(false);
        }
        return new Boolean(true);
    }

    public void finished() {

        boolean isSuccess = ((Boolean) get()).booleanValue();
        // Success

        if (isSuccess) {
            // After success Create stays off and Delete follows its permission; the list entry
            // itself arrives with the server notification.
            panel.enableButtons("edit");
            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.SUCCESS, "Operation Successful.");
            panel.showStatus(panel.m_defaultColor, " Ready");
        } else {
            // Create is enabled again so the same name and tree can be sent again.
            panel.enableButtons("add");
            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.FAILED,
                                        "Process Failed : " + ex.getMessage());
            panel.showStatus(panel.m_defaultColor, " Process Failed : " + accessListId + " AccessList not added. ERROR:" + ex.getMessage());
        }
        panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
