/*
 * Deletes an LSP identified only by its name through deleteMplsL3DynamicLsp() and reports the
 * resulting text in finished(). Only "success", in any case, counts as success. Any other text
 * becomes the failure reason, and the view is re-enabled with the default cursor restored either
 * way.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class DynamicL3LSPPanel$25 extends SwingWorker {
    private final DynamicL3LSPPanel   this$0;
    private final String i_l3LspName;

    DynamicL3LSPPanel$25(DynamicL3LSPPanel panel, String lspName) {
        this.this$0 = panel;
        this.i_l3LspName = lspName;
    }

    public Object construct() {
        return this.this$0.deleteMplsL3DynamicLsp(this.i_l3LspName);
    }

    public void finished() {
        String result = ((SwingWorker) this).get().toString();
        if (result.equalsIgnoreCase("success")) {
            this.this$0.m_jlblStatus.setText("Ready");
            this.this$0.m_statusPanel.updateStatus(this.this$0.m_statusKey,
                    1, "");
            // This is set only on success, and a failed delete leaves the flag unchanged.
            this.this$0.m_viewInitialised = true;
        } else {
            this.this$0.m_jlblStatus.setText("Process Failed : " + result);
            this.this$0.m_statusPanel.updateStatus(this.this$0.m_statusKey,
                    0, result);
        }
        // This runs after a failure too, so the view stays usable.
        this.this$0.enableView();
        this.this$0.setCursor(Cursor.getPredefinedCursor(0));
    }
}
