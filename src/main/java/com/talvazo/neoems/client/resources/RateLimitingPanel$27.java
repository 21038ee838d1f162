/*
 * Deletes a port service through m_rateLimitIntf's deletePortService and reports the result in the
 * status label and status panel. Any exception is turned into its message text, which finished
 * reads as a failure. In that case it disables the create-service, delete-receiver and apply
 * buttons after re-enabling the view.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.neconfig.fcaps.modata.RateLimitService;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class RateLimitingPanel$27
extends SwingWorker {
    private final RateLimitService val$rateService;
    private final RateLimitingPanel this$0;

    RateLimitingPanel$27(RateLimitingPanel rateLimitingPanel, RateLimitService rateLimitService) {
        this.this$0 = rateLimitingPanel;
        this.val$rateService = rateLimitService;
    }

    public Object construct() {
        try {
            this.this$0.m_rateLimitIntf.deletePortService(this.val$rateService);
            this.this$0.m_jlblStatus.setText("Ready");
            this.this$0.m_statusPanel.updateStatus(this.this$0.m_statusKey, 1, "");
            // The literal "success" is the only value finished treats as success, and the
            // comparison ignores case.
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
        // On success, the controls keep whatever enableView set.
        if (!result.equalsIgnoreCase("success")) {
            this.this$0.m_jbutCreateService.setEnabled(false);
            this.this$0.m_jbutDeleteReceiver.setEnabled(false);
            this.this$0.m_jbutApply.setEnabled(false);
        }
        this.this$0.setCursor(Cursor.getPredefinedCursor(0));
    }
}
