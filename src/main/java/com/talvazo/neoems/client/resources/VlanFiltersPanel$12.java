/*
 * Creates a VLAN switch filter through the owning panel in a worker and reports the outcome. A
 * result equal to success, ignoring case, sets the status bar to Ready, records Success for
 * m_statusKey and re-enables the view; unlike the load workers it does not repopulate the filter
 * list.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Component;
import java.awt.Cursor;

class VlanFiltersPanel$12 extends SwingWorker {
    private final VlanFiltersPanel owner;

    VlanFiltersPanel$12(VlanFiltersPanel panel) {
        owner = panel;
    }

    public Object construct() {
        return owner.createVLanSwithchFilter();
    }

    public void finished() {
        // Any other result text becomes the failure message, and the default cursor is restored on
        // both paths.
        String s = ((SwingWorker) this).get().toString();
        if (s.equalsIgnoreCase("success")) {
            owner.m_jlblstatusBar.setText("Ready");
            owner.m_statusPanel.updateStatus(owner.m_statusKey, 1, "Success");
            owner.enableView();
        } else {
            owner.m_jlblstatusBar.setText(new StringBuffer().append("Unable to Create Filters ").append(s).toString());
            owner.m_jlblstatusBar.setText(new StringBuffer().append("Process Failed : ").append(s).toString());
            owner.m_statusPanel.updateStatus(owner.m_statusKey, 0, s);
        }
        ((Component) owner).setCursor(Cursor.getPredefinedCursor(0));
    }
}
