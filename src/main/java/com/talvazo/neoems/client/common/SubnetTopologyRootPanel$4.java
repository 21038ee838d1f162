/*
 * Passes plain mouse moves to the panel's lxViewMouseMoved handler; drags fall through to the
 * adapter's empty mouseDragged.
 */
package com.talvazo.neoems.client.common;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class SubnetTopologyRootPanel$4 extends MouseMotionAdapter {
	private final SubnetTopologyRootPanel this$0;

	SubnetTopologyRootPanel$4(final SubnetTopologyRootPanel subnetTopologyRootPanel) {
		this$0 = subnetTopologyRootPanel;
	}

	public void mouseMoved(final MouseEvent evt) {
		this$0.lxViewMouseMoved(evt);
	}
}
