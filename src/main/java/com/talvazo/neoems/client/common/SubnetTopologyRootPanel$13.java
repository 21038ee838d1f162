/*
 * Saves the topology layout on a SwingWorker background thread, then re-enables the panel view,
 * restores the default cursor, and reports the result in the status bar and status panel.
 */
package com.talvazo.neoems.client.common;

import com.talvazo.util.SwingWorker;

import java.awt.Component;
import java.awt.Cursor;

/**
 * Anonymous Inner Class when calling saveLayout...
 */
class SubnetTopologyRootPanel$13 extends SwingWorker {
	private final SubnetTopologyRootPanel this$0;

	SubnetTopologyRootPanel$13(final SubnetTopologyRootPanel subnetTopologyRootPanel) {
		this$0 = subnetTopologyRootPanel;
	}

	public Object construct() {
		return this$0.saveLayout();
	}

	// Runs on the event-dispatching thread.
	public void finished() {
		this$0.enableView();
		((Component) this$0).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		String message;
		message = get().toString();
		this$0.m_jlblStatusBar.setText(message);
		// A case-insensitive "success", e.g. "SUCCESS", records status 1; any other result text
		// records status 0.
		if (true == message.equalsIgnoreCase("success"))
			this$0.m_statusPanel.updateStatus(this$0.m_statusKey, 1, message);
		else
			this$0.m_statusPanel.updateStatus(this$0.m_statusKey, 0, message);
	}
}
