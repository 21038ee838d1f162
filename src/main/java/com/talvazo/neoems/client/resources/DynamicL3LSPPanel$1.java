/*
 * Loads the panel's view data and, when the load works, builds and fills the panel before enabling
 * it. construct() calls getViewData() and finished() reads the result as text. A result of
 * "success" in any case, or one starting with "PARTIAL:", leads to initLooxComponents() then
 * setViewData() and marks the view initialised. Any other text is shown as the failure reason, and
 * only the Close button is re-enabled.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class DynamicL3LSPPanel$1 extends SwingWorker {
    private final DynamicL3LSPPanel   this$0;

    DynamicL3LSPPanel$1(DynamicL3LSPPanel e) {
        this.this$0 = e;
    }

    public Object construct() {
        return this.this$0.getViewData();
    }

    public void finished() {
        String result = ((SwingWorker) this).get().toString();
        // The prefix test is case-sensitive, unlike the success test, so a result such as
        // "partial:..." takes the failure branch.
        if ((result.equalsIgnoreCase("success") || result.startsWith("PARTIAL:"))) {
            this.this$0.initLooxComponents();
            this.this$0.setViewData();
            this.this$0.m_jlblStatus.setText("Ready");
            // A partial load is reported with status code 0 and the text after the 8-character
            // prefix, so "PARTIAL:2 LSPs skipped" becomes "2 LSPs skipped".
            if (result.equalsIgnoreCase("success")) {
                this.this$0.m_statusPanel
                        .updateStatus(this.this$0.m_statusKey, 1,
                                "");
            } else {
                // strip the "PARTIAL:" prefix
                this.this$0.m_statusPanel
                        .updateStatus(this.this$0.m_statusKey, 0,
                                result.substring(8));
            }
            this.this$0.m_viewInitialised = true;
            this.this$0.enableView();
        } else {
            this.this$0.m_jlblStatus.setText("Process Failed : " + result);
            this.this$0.m_statusPanel
                    .updateStatus(this.this$0.m_statusKey, 0, result);
            this.this$0.m_jbutClose.setEnabled(true);
        }
        // Cursor type 0 is Cursor.DEFAULT_CURSOR, and it is restored after both outcomes.
        this.this$0.setCursor(Cursor.getPredefinedCursor(0));
        // This flag is cleared whether the load worked or failed.
        this.this$0.m_getOthersRequired = false;
    }
}
