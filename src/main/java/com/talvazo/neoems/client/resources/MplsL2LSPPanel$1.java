/*
 * Runs the panel's getViewData on a background thread through SwingWorker, then in finished takes
 * the worker's result as a string and updates the panel's status label, status panel and buttons.
 * The text decides the outcome: "success" in any case, or anything starting with "PARTIAL:", fills
 * the view, and every other value is reported as a failure.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class MplsL2LSPPanel$1 extends SwingWorker {
    private final MplsL2LSPPanel panel;
    MplsL2LSPPanel$1(MplsL2LSPPanel mPanel) {
        this.panel = mPanel;
    }

    public Object construct() {
        return this.panel.getViewData();
    }

    public void finished() {
        String strVal = get().toString();
        // initLooxComponents runs before the branch, so the components are set up even when
        // loading failed.
        this.panel.initLooxComponents();
        if (!strVal.equalsIgnoreCase("success") && !strVal.startsWith("PARTIAL:")) {
            this.panel.m_jlblStatus.setText(new StringBuffer().append("Process Failed : ").append(strVal).toString());
            this.panel.m_statusPanel.updateStatus(this.panel.m_statusKey, 0, strVal);
            this.panel.m_jbutClose.setEnabled(true);
            this.panel.m_jbutRefresh.setEnabled(true);
        } else {
            this.panel.setViewData();
            this.panel.m_jlblStatus.setText("Ready");
            if (strVal.equalsIgnoreCase("success")) {
                // Code 1 with an empty message marks a full success; the partial path below passes
                // code 0 with the remaining text instead.
                this.panel.m_statusPanel.updateStatus(this.panel.m_statusKey, 1, "");
            } else {
                // strip the "PARTIAL:" prefix
                this.panel.m_statusPanel.updateStatus(this.panel.m_statusKey, 0, strVal.substring(8));
            }
            this.panel.m_viewInitialised = true;
            this.panel.enableView();
        }
        // Type 0 is Cursor.DEFAULT_CURSOR, and it is restored on both paths.
        this.panel.setCursor(Cursor.getPredefinedCursor(0));
    }
}
