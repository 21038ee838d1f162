/*
 * Passes one MplsLayerThreeDynamicLsp to addMplsL3DynamicLsp() in construct() and reports the
 * resulting text in finished(). Only "success", in any case, counts as success. The view is
 * re-enabled and the default cursor is restored whichever way the add ends.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerThreeDynamicLsp;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class DynamicL3LSPPanel$23 extends SwingWorker {
    private final DynamicL3LSPPanel   this$0;
    private final MplsLayerThreeDynamicLsp i_l3LspObj;

    DynamicL3LSPPanel$23(DynamicL3LSPPanel panel, MplsLayerThreeDynamicLsp lspObj) {
        this.this$0 = panel;
        this.i_l3LspObj = lspObj;
    }

    public Object construct() {
        return this.this$0.addMplsL3DynamicLsp(this.i_l3LspObj);
    }

    public void finished() {
        String result = ((SwingWorker) this).get().toString();
        if (result.equalsIgnoreCase("success")) {
            this.this$0.m_jlblStatus.setText("Ready");
            this.this$0.m_statusPanel.updateStatus(this.this$0.m_statusKey,
                    1, "");
            // This is set only on success, and a failed add leaves the flag as it was.
            this.this$0.m_viewInitialised = true;
        } else {
            this.this$0.m_jlblStatus.setText("Process Failed : " + result);
            this.this$0.m_statusPanel.updateStatus(this.this$0.m_statusKey,
                    0, result);
        }
        // This runs after a failure too, so the view is usable again for another attempt.
        this.this$0.enableView();
        this.this$0.setCursor(Cursor.getPredefinedCursor(0));
    }
}
