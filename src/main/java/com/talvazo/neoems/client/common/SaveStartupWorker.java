/*
 * Calls the owner's processSaveStartup inside construct. In finished it shows whatever that
 * returned in an information dialog, and a null result shows nothing.
 */
package com.talvazo.neoems.client.common;

import com.talvazo.util.SwingWorker;

import javax.swing.JOptionPane;

class SaveStartupWorker extends SwingWorker {
    private final RSActions owner;

    SaveStartupWorker(RSActions owner) {
        this.owner = owner;
    }

    public Object construct() {
        return owner.processSaveStartup();
    }

    public void finished() {
        if (get() != null) {
            JOptionPane.showMessageDialog(null, get().toString(), "Information", JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
