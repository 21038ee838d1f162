/*
 * Sends the edited MO map of an existing access list to the server and reports the result.
 * construct calls editAccessList with a new AccessListData and stores any exception in ex.
 * finished reads the Boolean result through get(), updates the status entry and the status line,
 * and returns the panel to edit mode either way.
 */
package com.talvazo.neoems.client.useradmin;

import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.security.AccessListData;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import java.util.HashMap;

class ModifyAccessListWorker extends SwingWorker {

    // Input
    private final String accessListId;
    private final HashMap mos;
    private final AccesslistsPanel panel;
    /**
     * Set only when getGroupIntf or editAccessList throws; finished reads it only on failure.
     */
    Exception ex;

    ModifyAccessListWorker(AccesslistsPanel panel, String accessListId, HashMap mos) {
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

            panel.getGroupIntf().editAccessList( accessListData);
        } catch (Exception exp) {
            this.ex = exp;
            return new Boolean(false);
        }
        return new Boolean(true);
    }

    public void finished() {

        boolean isSuccess = ((Boolean) get()).booleanValue();
        // Success
        if (isSuccess) {
            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.SUCCESS, "Operation Successful.");
            panel.showStatus(panel.m_defaultColor, " Ready");
        } else {
            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.FAILED,
                                              "Process Failed : " + ex.getMessage());
            panel.showStatus(panel.m_defaultColor, " Process Failed : " + accessListId + " AccessList not updated." +
                                "ERROR:" + ex.getMessage());
        }
        // Update stays off after this until the Added tree changes again, because enableButtons
        // never turns it on.
        panel.enableButtons("edit");
        panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
