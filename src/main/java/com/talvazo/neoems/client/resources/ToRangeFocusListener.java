/*
 * Forwards the To field's focus-loss events to m_klgtxtToFocusLost on the panel passed at
 * construction.
 */
package com.talvazo.neoems.client.resources;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ToRangeFocusListener extends FocusAdapter {

    private final CreateVLANRangePanel panel;

    ToRangeFocusListener(CreateVLANRangePanel panel) {
        this.panel = panel;
    }

    public void focusLost(FocusEvent evt) {
        panel.m_klgtxtToFocusLost(evt);
    }
}
