/*
 * Opens a telnet session to the selected network element. construct looks up its NEData by the
 * owner's selection name, prints the protocol address, and launches telnet with that address and
 * port 23. finished does nothing.
 */
package com.talvazo.neoems.client.common;

import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.util.SwingWorker;

import unnamed.telnet;

class TelnetWorker extends SwingWorker {
    private final RSActions owner;

    TelnetWorker(RSActions owner) {
        this.owner = owner;
    }

    public Object construct() {
        NEData ned = RSActions.m_clientProcessor.getNEData(owner.m_selectionAName);
        System.out.println(ned.m_protocolAdd);
        String[] args = { ned.m_protocolAdd, "23" };
        telnet.loadTelnet(args);
        return "";
    }

    public void finished() {
    }
}
