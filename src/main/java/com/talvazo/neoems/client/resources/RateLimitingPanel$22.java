/*
 * Creates a rate-limit service through the panel's m_rateLimitIntf and shows the outcome in the
 * status label and status panel. construct turns any exception into its message text, so finished
 * only has to compare the result with "success".
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.neconfig.fcaps.modata.RateLimitService;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class RateLimitingPanel$22
extends SwingWorker {
    private final RateLimitService val$rateService;
    private final RateLimitingPanel this$0;

    RateLimitingPanel$22(RateLimitingPanel rateLimitingPanel, RateLimitService rateLimitService) {
        this.this$0 = rateLimitingPanel;
        this.val$rateService = rateLimitService;
    }

    public Object construct() {
        try {
            this.this$0.m_rateLimitIntf.createService(this.val$rateService);
            return "success";
        }
        catch (Exception exception) {
            // String.valueOf turns a null message into the text "null", so toString in finished
            // still has a value to work on.
            return String.valueOf(exception.getMessage());
        }
    }

    public void finished() {
        String result = this.get().toString();
        if (result.equalsIgnoreCase("success")) {
            this.this$0.m_jlblStatus.setText("Ready");
            this.this$0.m_statusPanel.updateStatus(this.this$0.m_statusKey, 1, "");
        } else {
            this.this$0.m_jlblStatus.setText("Process Failed : " + result);
            this.this$0.m_statusPanel.updateStatus(this.this$0.m_statusKey, 0, result);
        }
        this.this$0.enableView();
        // These buttons are disabled after enableView runs, so after a failure they end up off
        // whatever enableView set.
        if (!result.equalsIgnoreCase("success")) {
            this.this$0.m_jbutDeleteService.setEnabled(false);
            this.this$0.m_jbutDeleteReceiver.setEnabled(false);
            this.this$0.m_jbutApply.setEnabled(false);
        }
        this.this$0.setCursor(Cursor.getPredefinedCursor(0));
    }
}
