/*
 * Removes a domain by name through the broker's domain management interface and returns "success"
 * or an error text. finished shows any other text in an error dialog, then releases the name from
 * the owner's in-operation set and refreshes action states.
 */
package com.talvazo.neoems.client.common;

import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.nbinterfaces.DomainMgmtIntf;
import com.talvazo.util.SwingWorker;

import javax.swing.JOptionPane;

class DeleteZoneWorker extends SwingWorker {
    private final RSActions owner;
    private final String domainName;

    DeleteZoneWorker(RSActions owner, String name) {
        this.owner = owner;
        domainName = name;
    }

    public Object construct() {
        String returnValue = "success";
        DomainMgmtIntf domainMgmtIntf = null;
        try {
            domainMgmtIntf = ServerBroker.instance().getDomainMgmtIntf();
            domainMgmtIntf.removeDomain(domainName);
        } catch (Exception e) {
            returnValue = e.getMessage() != null ? e.getMessage() : e.toString();
            // The server's subnet wording is rewritten in group and zone terms. For domainName
            // "east" the dialog reads "Groups exist for the Zone : east".
            if (returnValue.startsWith("Subnets exist for the Domain")) {
                returnValue = "Groups exist for the Zone : " + domainName;
            }
        } finally {
            try {
                domainMgmtIntf.remove();
            } catch (Exception e) {
            }
        }
        return returnValue;
    }

    public void finished() {
        // Only a non-null result other than "success" opens the dialog, so an error whose message
        // is exactly "success" shows none.
        if (get() != null && !get().toString().equals("success")) {
            JOptionPane.showMessageDialog(null, get().toString(), "Delete Zone Failed", JOptionPane.ERROR_MESSAGE);
        }
        owner.m_domainsInOperation.remove(domainName);
        owner.updateActionsForSelections();
    }
}
