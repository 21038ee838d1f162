/*
 * Loads all VLAN switch filters for the panel's m_neName in a worker and reports the outcome on
 * the owning panel. On success it sets the status bar to Ready, records Success for m_statusKey,
 * fills the filter list and re-enables the view.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Component;
import java.awt.Cursor;

class VlanFiltersPanel$11 extends SwingWorker {
    private final VlanFiltersPanel owner;

    VlanFiltersPanel$11(VlanFiltersPanel panel) {
        owner = panel;
    }

    public Object construct() {
        return owner.getAllVLanSwitchFilter(owner.m_neName);
    }

    public void finished() {
        // Any result text other than success, ignoring case, is shown as the failure reason, and
        // the default cursor is restored on both paths.
        String s = ((SwingWorker) this).get().toString();
        if (s.equalsIgnoreCase("success")) {
            owner.m_jlblstatusBar.setText("Ready");
            owner.m_statusPanel.updateStatus(owner.m_statusKey, 1, "Success");
            owner.populateFilterList();
            owner.enableView();
        } else {
            owner.m_jlblstatusBar.setText(new StringBuffer().append("Unable to retrieve Filters ").append(s).toString());
            owner.m_jlblstatusBar.setText(new StringBuffer().append("Process Failed : ").append(s).toString());
            owner.m_statusPanel.updateStatus(owner.m_statusKey, 0, s);
        }
        ((Component) owner).setCursor(Cursor.getPredefinedCursor(0));
    }
}
