/*
 * Runs the panel's getViewData and, in finished, picks one of three outcomes from its text result.
 * "success" marks both views initialised, shows Ready and fills the view. A "PARTIAL:" prefix
 * reports a failure but still enables and fills the view. Any other text is reported as a failure,
 * and only Refresh is re-enabled. The cursor is reset to the default in all three cases.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class RateLimitingPanel$20
extends SwingWorker {
    private final RateLimitingPanel this$0;

    RateLimitingPanel$20(RateLimitingPanel rateLimitingPanel) {
        this.this$0 = rateLimitingPanel;
    }

    public Object construct() {
        return this.this$0.getViewData();
    }

    public void finished() {
        String result = this.get().toString();
        if (result.equalsIgnoreCase("success")) {
            this.this$0.m_viewInitialised = true;
            this.this$0.m_receiversViewInitialised = true;
            this.this$0.m_jlblStatus.setText("Ready");
            this.this$0.m_statusPanel.updateStatus(this.this$0.m_statusKey, 1, "");
            this.this$0.enableView();
            this.this$0.setViewData();
            this.this$0.setCtrls();
        } else if (result.startsWith("PARTIAL:")) {
            // partial load: show what was read, report the rest after the "PARTIAL:" prefix
            this.this$0.m_jlblStatus.setText("Process Failed : " + result.substring(8));
            // substring(8) drops the eight characters of "PARTIAL:", so "PARTIAL:timeout" reports
            // just "timeout".
            this.this$0.m_statusPanel.updateStatus(this.this$0.m_statusKey, 0, result.substring(8));
            this.this$0.enableView();
            this.this$0.setCtrls();
            this.this$0.setViewData();
        } else {
            this.this$0.m_jlblStatus.setText("Process Failed : " + result);
            this.this$0.m_statusPanel.updateStatus(this.this$0.m_statusKey, 0, result);
            this.this$0.m_jbutRefresh.setEnabled(true);
        }
        this.this$0.setCursor(Cursor.getPredefinedCursor(0));
    }
}
