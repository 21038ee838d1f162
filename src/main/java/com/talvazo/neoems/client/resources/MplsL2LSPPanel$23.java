/*
 * Deletes the entry named by the string given at construction, through the panel's
 * deleteMplsL2DynamicLsp on a background thread. When the returned text is "success" in any case,
 * the status becomes Ready. Otherwise the text is shown after "Process Failed : ".
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class MplsL2LSPPanel$23 extends SwingWorker {
	private final MplsL2LSPPanel panel;
	private final String i_vllName;

	MplsL2LSPPanel$23(MplsL2LSPPanel mPanel, String i_vllName) {
		this.panel = mPanel;
		this.i_vllName = i_vllName;
	}

	public Object construct() {
		return this.panel.deleteMplsL2DynamicLsp(this.i_vllName);
	}

	public void finished() {
		String strVal = get().toString();
		if (strVal.equalsIgnoreCase("success")) {
			this.panel.m_jlblStatus.setText("Ready");
			this.panel.m_statusPanel.updateStatus(this.panel.m_statusKey, 1, "");
			this.panel.m_viewInitialised = true;
		} else {
			this.panel.m_jlblStatus.setText(new StringBuffer().append("Process Failed : ").append(strVal).toString());
			this.panel.m_statusPanel.updateStatus(this.panel.m_statusKey, 0, strVal);
		}
		// Re-enabling the view and resetting the cursor are done on both paths.
		this.panel.enableView();
		this.panel.setCursor(Cursor.getPredefinedCursor(0));
	}
}
