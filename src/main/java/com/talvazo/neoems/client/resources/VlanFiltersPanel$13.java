/*
 * Deletes the filter whose name is selected in m_jlstFilterName, doing the work in a worker and
 * reporting the result on the owning panel. A success result updates the status and re-enables the
 * view without reloading the list, and any other text becomes the failure message.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Component;
import java.awt.Cursor;

class VlanFiltersPanel$13 extends SwingWorker {
    private final VlanFiltersPanel owner;

    VlanFiltersPanel$13(VlanFiltersPanel panel) {
        owner = panel;
    }

    public Object construct() {
        String selectedValue = (String) owner.m_jlstFilterName.getSelectedValue();
        // With nothing selected, the prompt text is returned instead of calling delete, so
        // finished treats it as a failure and shows it.
        if (selectedValue == null) {
            return "Please Select a filter Name";
        }
        return owner.deleteVLanSwitchFilter(selectedValue);
    }

    public void finished() {
        String s = ((SwingWorker) this).get().toString();
        if (s.equalsIgnoreCase("success")) {
            owner.m_jlblstatusBar.setText("Ready");
            owner.m_statusPanel.updateStatus(owner.m_statusKey, 1, "Success");
            owner.enableView();
        } else {
            owner.m_jlblstatusBar.setText(new StringBuffer().append("Unable to Delete Filters ").append(s).toString());
            owner.m_jlblstatusBar.setText(new StringBuffer().append("Process Failed : ").append(s).toString());
            owner.m_statusPanel.updateStatus(owner.m_statusKey, 0, s);
        }
        ((Component) owner).setCursor(Cursor.getPredefinedCursor(0));
    }
}
