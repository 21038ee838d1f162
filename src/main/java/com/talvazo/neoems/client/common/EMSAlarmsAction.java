/*
 * Swing action with a label and icon whose trigger is passed, event and all, to the owner's
 * EMSAlarmsActionPerformed handler.
 */
package com.talvazo.neoems.client.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class EMSAlarmsAction extends AbstractAction {
    private final RSActions owner;

    EMSAlarmsAction(RSActions owner, String label, Icon icon) {
        super(label, icon);
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.EMSAlarmsActionPerformed(e);
    }
}
