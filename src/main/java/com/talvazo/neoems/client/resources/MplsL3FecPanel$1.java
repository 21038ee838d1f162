/*
 * Loads the panel's data in the background through getViewData. On a "success" result it fills the
 * view and prepares the FEC list for selection or creation. Any other result shows a failure
 * message and re-enables only Close.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class MplsL3FecPanel$1 extends SwingWorker {
	private final MplsL3FecPanel panel;
	MplsL3FecPanel$1(MplsL3FecPanel mPanel) {
		this.panel = mPanel;
	}

	public Object construct() {
		return this.panel.getViewData();
	}

	public void finished() {
		String strVal = get().toString();
		if (strVal.equalsIgnoreCase("success")) {
			this.panel.setViewData();
			this.panel.m_jlblStatus.setText("Ready");
			this.panel.m_statusPanel.updateStatus(this.panel.m_statusKey, 1, "");
			this.panel.m_viewInitialised = true;
			this.panel.enableView();
			// With at least one FEC in the list, the first is selected. With an empty list, the
			// panel switches to creation mode: Apply reads Create, Delete is disabled and the
			// policy name becomes editable.
			if (!this.panel.m_l3FECsLstModel.isEmpty()) {
				this.panel.m_jlstFECs.setSelectedIndex(0);
			} else {
				this.panel.m_jbutApply.setText("Create");
				this.panel.m_jbutDelete.setEnabled(false);
				this.panel.m_jtxtPolicyName.setEditable(true);
				this.panel.setPropertiesForCreation();
			}
		} else {
			this.panel.m_jlblStatus.setText(new StringBuffer().append("Process Failed : ").append(strVal).toString());
			this.panel.m_statusPanel.updateStatus(this.panel.m_statusKey, 0, strVal);
			this.panel.m_jbutClose.setEnabled(true);
		}
		this.panel.setCursor(Cursor.getPredefinedCursor(0));
	}
}
