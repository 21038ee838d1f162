/*
 * Reloads every VLAN switch filter for m_neName in a worker and refreshes the owning panel. A
 * success result, ignoring case, fills the filter list and re-enables the view, while any other
 * text is reported as the failure; in either case the default cursor is restored.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Component;
import java.awt.Cursor;

class VlanFiltersPanel$14 extends SwingWorker {
    private final VlanFiltersPanel owner;

    VlanFiltersPanel$14(VlanFiltersPanel panel) {
        owner = panel;
    }

    public Object construct() {
        return owner.getAllVLanSwitchFilter(owner.m_neName);
    }

    public void finished() {
        String s = ((SwingWorker) this).get().toString();
        if (s.equalsIgnoreCase("success")) {
            owner.m_jlblstatusBar.setText("Ready");
            owner.m_statusPanel.updateStatus(owner.m_statusKey, 1, "Success");
            owner.populateFilterList();
            owner.enableView();
        } else {
            owner.m_jlblstatusBar.setText(s);
            owner.m_jlblstatusBar.setText(new StringBuffer().append("Process Failed : ").append(s).toString());
            owner.m_statusPanel.updateStatus(owner.m_statusKey, 0, s);
        }
        ((Component) owner).setCursor(Cursor.getPredefinedCursor(0));
    }
}
