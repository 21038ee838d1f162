/*
 * Rejects any move that takes a JLoox component's centre outside the 0 to 5000 square on either
 * axis by snapping the component back.
 */
package com.talvazo.neoems.client.common;

import com.loox.jloox.LxComponent;
import com.loox.jloox.LxComponentAdapter;
import com.loox.jloox.LxComponentEvent;

class SubnetTopologyRootPanel$16 extends LxComponentAdapter {
	private final SubnetTopologyRootPanel this$0;

	SubnetTopologyRootPanel$16(final SubnetTopologyRootPanel subnetTopologyRootPanel) {
		this$0 = subnetTopologyRootPanel;
	}

	public void componentMoved(final LxComponentEvent arg0) {
		LxComponent comp = arg0.getComponent();

		// keep the component inside the drawable area
		if (comp.getCenterX() < 0 || comp.getCenterX() > 5000.0
				|| comp.getCenterY() < 0 || comp.getCenterY() > 5000.0) {
			// For example, a centre dragged to (5100, 200) returns to its old centre, while
			// exactly 0 or 5000 is still allowed.
			comp.setCenter(arg0.getOldCenter());
		}

		return;
	}
}
