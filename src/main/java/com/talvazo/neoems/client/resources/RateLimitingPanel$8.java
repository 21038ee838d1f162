/*
 * Forwards every mouse click on the component it is registered with to the panel's
 * m_jtblReceiversMouseClicked handler, passing the event unchanged.
 */
package com.talvazo.neoems.client.resources;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RateLimitingPanel$8
extends MouseAdapter {
    private final RateLimitingPanel this$0;

    RateLimitingPanel$8(RateLimitingPanel rateLimitingPanel) {
        this.this$0 = rateLimitingPanel;
    }

    public void mouseClicked(MouseEvent mouseEvent) {
        this.this$0.m_jtblReceiversMouseClicked(mouseEvent);
    }
}
