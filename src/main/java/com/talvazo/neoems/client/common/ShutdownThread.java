/*
 * Runs the owner's terminateApplication on this thread while a Swing timer interrupts the thread
 * after 8000 ms through ShutdownTimeoutListener. The timer is stopped once termination returns.
 */
package com.talvazo.neoems.client.common;

import javax.swing.Timer;

class ShutdownThread extends Thread {
    private final RSActions owner;

    ShutdownThread(RSActions owner) {
        this.owner = owner;
    }

    public void run() {
        Timer timer = new Timer(8000, new ShutdownTimeoutListener(this));
        timer.start();
        owner.terminateApplication();
        if (timer.isRunning()) {
            timer.stop();
        }
        timer = null;
    }
}
