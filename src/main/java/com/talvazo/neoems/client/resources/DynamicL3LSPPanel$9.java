/*
 * Forwards each componentShown event, unchanged, to the panel's m_jcmbEgressLERComponentShown
 * handler.
 */
package com.talvazo.neoems.client.resources;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DynamicL3LSPPanel$9 extends ComponentAdapter {
    private final DynamicL3LSPPanel   this$0;

    DynamicL3LSPPanel$9(DynamicL3LSPPanel e) {
        this.this$0 = e;
    }

    public void componentShown(ComponentEvent e) {
        this.this$0.m_jcmbEgressLERComponentShown(e);
    }
}
