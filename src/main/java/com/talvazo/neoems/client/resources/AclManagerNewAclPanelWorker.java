/*
 * Runs AclManagerNewAclPanel's createACLRuleObject as the work of a SwingWorker, and in finished
 * reports the result under the panel's m_statusKey, re-enables the command base and restores the
 * default cursor.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

/**
 * Worker for AclManagerNewAclPanel. A "success" result, ignoring case, is shown as SUCCESS;
 * anything else is shown as error text with FAILED.
 */
class AclManagerNewAclPanelWorker extends SwingWorker
{
    private final AclManagerNewAclPanel panel;
    
    AclManagerNewAclPanelWorker(final AclManagerNewAclPanel panel)
    {
        this.panel=panel;
    }
    
    public Object construct()
    {
        return panel.createACLRuleObject();
    }
    
    public void finished()
    {
        // finished reads the panel's m_statusKey when it runs and updates that entry; it adds no
        // entry of its own.
        String status = this.get().toString();
        if (status.equalsIgnoreCase("success"))
        {
            
            panel.m_aclIntf.updateStatusMessage(panel.m_statusKey,
            StatusData.SUCCESS, "ACLRule Created");
        }
        else
        {
            panel.m_aclIntf.updateStatusMessage(panel.m_statusKey, StatusData.FAILED,status);
        }
        panel.m_aclIntf.enableCommandBase();
        panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    
}
