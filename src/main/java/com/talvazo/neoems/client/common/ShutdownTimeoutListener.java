/*
 * Timer callback that interrupts the given shutdown thread. javax.swing.Timer repeats by default,
 * so it fires again every 8000 ms until it is stopped.
 */
package com.talvazo.neoems.client.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShutdownTimeoutListener implements ActionListener {
    private final ShutdownThread thread;

    ShutdownTimeoutListener(ShutdownThread thread) {
        this.thread = thread;
    }

    public void actionPerformed(ActionEvent e) {
        thread.interrupt();
    }
}
