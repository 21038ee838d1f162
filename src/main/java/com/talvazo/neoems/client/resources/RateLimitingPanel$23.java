/*
 * Applies a rate-limit service to a receiver through m_rateLimitIntf. Here construct sets the
 * status label and status panel itself and returns either "success" or the exception message.
 * finished then re-enables the view and disables the create-service and delete-receiver buttons
 * whatever the result.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.neconfig.fcaps.modata.RateLimitReceiver;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class RateLimitingPanel$23
extends SwingWorker {
    private final RateLimitReceiver val$receiver;
    private final RateLimitingPanel this$0;

    RateLimitingPanel$23(RateLimitingPanel rateLimitingPanel, RateLimitReceiver rateLimitReceiver) {
        this.this$0 = rateLimitingPanel;
        this.val$receiver = rateLimitReceiver;
    }

    public Object construct() {
        try {
            this.this$0.m_rateLimitIntf.applyService(this.val$receiver);
            // The status is updated only after applyService returns, so a thrown exception skips
            // straight to the failure text in the catch.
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
        String result = this.get().toString();
        // Both branches disable the same two buttons; only success also calls
        // resetCtrlsForApplyService.
        if (result.equalsIgnoreCase("success")) {
            this.this$0.m_jbutCreateService.setEnabled(false);
            this.this$0.m_jbutDeleteReceiver.setEnabled(false);
            this.this$0.resetCtrlsForApplyService();
        } else {
            this.this$0.m_jbutCreateService.setEnabled(false);
            this.this$0.m_jbutDeleteReceiver.setEnabled(false);
        }
        this.this$0.setCursor(Cursor.getPredefinedCursor(0));
    }
}
