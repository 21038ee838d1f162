/*
 * Routes mouse clicks and presses to the panel's lxViewMouseClicked and lxViewMousePressed
 * handlers; other mouse events are ignored.
 */
package com.talvazo.neoems.client.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SubnetTopologyRootPanel$3 extends MouseAdapter {
	private final SubnetTopologyRootPanel this$0;

	SubnetTopologyRootPanel$3(final SubnetTopologyRootPanel subnetTopologyRootPanel) {
		this$0 = subnetTopologyRootPanel;
	}

	public void mouseClicked(final MouseEvent evt) {
		this$0.lxViewMouseClicked(evt);
	}

	public void mousePressed(final MouseEvent evt) {
		this$0.lxViewMousePressed(evt);
	}
}
