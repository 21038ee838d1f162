/*
 * Removes the FEC named at construction by calling the panel's deleteMplsL2FEC in the background,
 * then reports the returned text in finished. Success, matched without case, sets Ready and marks
 * the view initialised. Any other value is passed on as the failure reason.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class MplsL2LSPPanel$24 extends SwingWorker {
	private final MplsL2LSPPanel panel;
	private final String i_l2FecName;

	MplsL2LSPPanel$24(MplsL2LSPPanel mPanel, String i_l2FecName) {
		this.panel = mPanel;
		this.i_l2FecName = i_l2FecName;
	}

	public Object construct() {
		return this.panel.deleteMplsL2FEC(this.i_l2FecName);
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
		// The view is re-enabled and the cursor reset on both paths.
		this.panel.enableView();
		this.panel.setCursor(Cursor.getPredefinedCursor(0));
	}
}
