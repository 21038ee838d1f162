/*
 * Reloads the view data through refreshViewData() and applies the outcome in finished(). Only
 * "success", in any case, refills the view with setViewData() and re-enables it. Any other text is
 * shown as the failure reason, and only Refresh and Close are re-enabled so the user can retry or
 * leave.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class DynamicL3LSPPanel$22 extends SwingWorker {
    private final DynamicL3LSPPanel   this$0;

    DynamicL3LSPPanel$22(DynamicL3LSPPanel e) {
        this.this$0 = e;
    }

    public Object construct() {
        return this.this$0.refreshViewData();
    }

    public void finished() {
        String result = ((SwingWorker) this).get().toString();
        if (result.equalsIgnoreCase("success")) {
            this.this$0.m_jlblStatus.setText("Ready");
            this.this$0.m_statusPanel.updateStatus(this.this$0.m_statusKey,
                    1, "");
            this.this$0.setViewData();
            this.this$0.enableView();
        } else {
            this.this$0.m_jlblStatus.setText("Process Failed : " + result);
            this.this$0.m_statusPanel.updateStatus(this.this$0.m_statusKey,
                    0, result);
            this.this$0.m_jbutRefresh.setEnabled(true);
            this.this$0.m_jbutClose.setEnabled(true);
        }
        // The default cursor is restored after both outcomes.
        this.this$0.setCursor(Cursor.getPredefinedCursor(0));
    }
}
