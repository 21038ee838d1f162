/*
 * Labelled, iconed Swing action that forwards each action event directly to the owner's
 * EventsActionPerformed method.
 */
package com.talvazo.neoems.client.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class EventsAction extends AbstractAction {
    private final RSActions owner;

    EventsAction(RSActions owner, String label, Icon icon) {
        super(label, icon);
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.EventsActionPerformed(e);
    }
}
