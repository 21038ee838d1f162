/*
 * Evaluates link status off the event thread, then recolours the links and resets the status bar
 * to "Ready" on the event thread.
 */
package com.talvazo.neoems.client.common;

import com.talvazo.util.SwingWorker;

/** Anonymous Inner Class */
class SubnetTopologyRootPanel$14 extends SwingWorker {
	private final SubnetTopologyRootPanel this$0;

	SubnetTopologyRootPanel$14(final SubnetTopologyRootPanel subnetTopologyRootPanel) {
		this$0 = subnetTopologyRootPanel;
	}

	public Object construct() {
		return this$0.evaluateLinksStatus();
	}

	// Runs on the event-dispatching thread.
	public void finished() {
		this$0.updateLinkStatusColors();

		this$0.m_jlblStatusBar.setText("Ready");
	}
}
