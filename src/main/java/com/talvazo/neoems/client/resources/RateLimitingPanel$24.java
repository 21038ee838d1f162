/*
 * Removes a service from a receiver through m_rateLimitIntf's deApplyService. The delete-receiver
 * button is disabled before the call, and finished decides its final state. It stays off after
 * success and is re-enabled after a failure.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.neconfig.fcaps.modata.RateLimitReceiver;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class RateLimitingPanel$24
extends SwingWorker {
    private final RateLimitReceiver val$receiver;
    private final RateLimitingPanel this$0;

    RateLimitingPanel$24(RateLimitingPanel rateLimitingPanel, RateLimitReceiver rateLimitReceiver) {
        this.this$0 = rateLimitingPanel;
        this.val$receiver = rateLimitReceiver;
    }

    public Object construct() {
        try {
            // Disabling the button first keeps it unavailable while the call is still running.
            this.this$0.m_jbutDeleteReceiver.setEnabled(false);
            this.this$0.m_rateLimitIntf.deApplyService(this.val$receiver);
            this.this$0.m_jlblStatus.setText("Ready");
            this.this$0.m_statusPanel.updateStatus(this.this$0.m_statusKey, 1, "");
            return "success";
        }
        catch (Exception exception) {
            this.this$0.m_jlblStatus.setText("Process Failed : " + exception.getMessage());
            this.this$0.m_statusPanel.updateStatus(this.this$0.m_statusKey, 0, exception.getMessage());
            return String.valueOf(exception.getMessage());
        }
    }

    public void finished() {
        this.this$0.enableView();
        // The cursor is reset before the result is read, unlike the other workers in this panel,
        // which reset it last.
        this.this$0.setCursor(Cursor.getPredefinedCursor(0));
        String result = this.get().toString();
        if (result.equalsIgnoreCase("success")) {
            this.this$0.m_jbutDeleteReceiver.setEnabled(false);
        } else {
            this.this$0.m_jbutDeleteReceiver.setEnabled(true);
            this.this$0.m_jbutCreateService.setEnabled(false);
        }
    }
}
