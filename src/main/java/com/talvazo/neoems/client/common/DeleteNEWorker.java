/*
 * Deletes a network element by name through the broker's NE management interface, and returns
 * "success" or an error text. finished shows any other text in an error dialog, then drops the
 * name from the owner's in-operation set and refreshes action states.
 */
package com.talvazo.neoems.client.common;

import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.nbinterfaces.NEMgmtIntf;
import com.talvazo.util.SwingWorker;

import javax.swing.JOptionPane;

class DeleteNEWorker extends SwingWorker {
    private final RSActions owner;
    private final String neName;

    DeleteNEWorker(RSActions owner, String name) {
        this.owner = owner;
        neName = name;
    }

    public Object construct() {
        NEMgmtIntf neMgmtIntf = null;
        String returnValue = "success";
        try {
            neMgmtIntf = ServerBroker.instance().getNEMgmtIntf();
            neMgmtIntf.removeNE(neName);
        } catch (Exception e) {
            // An exception with no message yields the fixed text "Unknown Exception occured", not
            // the exception's own description.
            if (e.getMessage() != null) {
                returnValue = e.getMessage();
            } else {
                returnValue = "Unknown Exception occured";
            }
        } finally {
            try {
                neMgmtIntf.remove();
            } catch (Exception e) {
            }
        }
        return returnValue;
    }

    public void finished() {
        if (get() != null && !get().toString().equals("success")) {
            JOptionPane.showMessageDialog(null, get().toString(), "Delete NE Failed", JOptionPane.ERROR_MESSAGE);
        }
        // This runs after both success and failure, so the NE name never stays marked as busy.
        owner.m_nesInOperation.remove(neName);
        owner.updateActionsForSelections();
    }
}
