/*
 * Deletes the service currently selected in m_jlistService from the element named by m_neName,
 * then reports the result. A failure disables create-service, delete-receiver and apply after the
 * view is re-enabled.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class RateLimitingPanel$26
extends SwingWorker {
    private final RateLimitingPanel this$0;

    RateLimitingPanel$26(RateLimitingPanel rateLimitingPanel) {
        this.this$0 = rateLimitingPanel;
    }

    public Object construct() {
        try {
            // A selection is needed here. With no selection, getSelectedValue returns null, the
            // toString call throws, and the catch reports that exception's message as a failure.
            this.this$0.m_rateLimitIntf.deleteService(this.this$0.m_neName, this.this$0.m_jlistService.getSelectedValue().toString());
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
        if (!result.equalsIgnoreCase("success")) {
            this.this$0.m_jbutCreateService.setEnabled(false);
            this.this$0.m_jbutDeleteReceiver.setEnabled(false);
            this.this$0.m_jbutApply.setEnabled(false);
        }
        this.this$0.setCursor(Cursor.getPredefinedCursor(0));
    }
}
