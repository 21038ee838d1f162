/*
 * Asks the server to remove one access list by name and reports the result. construct stores any
 * exception in ex and returns a Boolean, which finished reads through get(). On success the
 * buttons stay locked until the server's delete notification updates the panel; on failure edit
 * mode is restored.
 */
package com.talvazo.neoems.client.useradmin;

import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class DeleteAccessListWorker extends SwingWorker {

    // Input
    private final String accessListId;
    private final AccesslistsPanel panel;
    /**
     * Non-null only after a failed call; finished uses its message in both status texts.
     */
    Exception ex;

    DeleteAccessListWorker(AccesslistsPanel panel, String accessListId) {
        this.panel = panel;
        this.accessListId = accessListId;
        this.ex = null;
    }

    public Object construct() {

        try {
            panel.getGroupIntf().removeAccessList( accessListId);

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
            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.SUCCESS, "Operation Successful");
            panel.showStatus(panel.m_defaultColor, " Ready");
        } else {
            panel.enableButtons("edit");
            panel.m_statusPanel.updateStatus(panel.m_statusKey, StatusData.FAILED, 
                                                "Process Failed : " + ex.getMessage());
            panel.showStatus(panel.m_defaultColor, " Process Failed : " + accessListId + " AccessList not deleted." +
                            "ERROR:" + ex.getMessage());
        }

        panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
