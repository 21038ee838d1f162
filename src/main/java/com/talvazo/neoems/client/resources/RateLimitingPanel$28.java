/*
 * Reloads rate-limiting data through the panel's refreshRateLimiting, whose return text decides
 * the outcome. On "success" it re-enables the view, rebuilds the services list and resets the
 * controls. Otherwise it shows the text as the failure reason and re-enables only Refresh and
 * Close.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class RateLimitingPanel$28
extends SwingWorker {
    private final RateLimitingPanel this$0;

    RateLimitingPanel$28(RateLimitingPanel rateLimitingPanel) {
        this.this$0 = rateLimitingPanel;
    }

    public Object construct() {
        return this.this$0.refreshRateLimiting();
    }

    public void finished() {
        String result = this.get().toString();
        if (result.equalsIgnoreCase("success")) {
            this.this$0.m_jlblStatus.setText("Ready");
            this.this$0.m_statusPanel.updateStatus(this.this$0.m_statusKey, 1, "");
            this.this$0.enableView();
            // The list is repopulated before setCtrls, so the controls are set against the
            // refreshed services.
            this.this$0.populateServicesList();
            this.this$0.setCtrls();
        } else {
            this.this$0.m_jlblStatus.setText("Process Failed : " + result);
            this.this$0.m_statusPanel.updateStatus(this.this$0.m_statusKey, 0, result);
            this.this$0.m_jbutRefresh.setEnabled(true);
            this.this$0.m_jbutClose.setEnabled(true);
        }
        this.this$0.setCursor(Cursor.getPredefinedCursor(0));
    }
}
