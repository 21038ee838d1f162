/*
 * Removes a named subnet through the broker's subnet management interface. construct returns the
 * sentinel "success" or an error text, and finished reads it back through get(). On any other text
 * it shows an error dialog, then frees the name from the owner's in-operation set and refreshes
 * action states.
 */
package com.talvazo.neoems.client.common;

import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.nbinterfaces.SubnetMgmtIntf;
import com.talvazo.util.SwingWorker;

import javax.swing.JOptionPane;

class DeleteGroupWorker extends SwingWorker {
    private final RSActions owner;
    private final String subnetName;

    DeleteGroupWorker(RSActions owner, String name) {
        this.owner = owner;
        subnetName = name;
    }

    public Object construct() {
        SubnetMgmtIntf subnetMgmtIntf = null;
        String returnValue = "success";
        try {
            subnetMgmtIntf = ServerBroker.instance().getSubnetMgmtIntf();
            subnetMgmtIntf.removeSubNet(subnetName);
        } catch (Exception e) {
            // A null message falls back to the exception's description, so the dialog still
            // appears.
            returnValue = e.getMessage() != null ? e.getMessage() : e.toString();
        } finally {
            // The empty catch means a failure while releasing the interface cannot replace the
            // result, including when the lookup failed and the variable was never assigned.
            try {
                subnetMgmtIntf.remove();
            } catch (Exception e) {
            }
        }
        return returnValue;
    }

    public void finished() {
        if (get() != null && !get().toString().equals("success")) {
            JOptionPane.showMessageDialog(null, get().toString(), "Delete Group Failed", JOptionPane.ERROR_MESSAGE);
        }
        // This runs whether or not the delete failed, so the subnet name is always released.
        owner.m_subnetsInOperation.remove(subnetName);
        owner.updateActionsForSelections();
    }
}
