/*
 * Forwards the From field's focus-loss events to m_klgtxtFromFocusLost on the panel passed at
 * construction.
 */
package com.talvazo.neoems.client.resources;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FromRangeFocusListener extends FocusAdapter {

    private final CreateVLANRangePanel panel;

    FromRangeFocusListener(CreateVLANRangePanel panel) {
        this.panel = panel;
    }

    public void focusLost(FocusEvent evt) {
        panel.m_klgtxtFromFocusLost(evt);
    }
}
