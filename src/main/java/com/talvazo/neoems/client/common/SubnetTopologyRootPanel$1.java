/*
 * Forwards double-clicks on a JLoox component to the owning panel's lxLinkDoubleClicked handler.
 */
package com.talvazo.neoems.client.common;

import com.loox.jloox.LxMouseAdapter;
import com.loox.jloox.LxMouseEvent;

class SubnetTopologyRootPanel$1 extends LxMouseAdapter {

	/**
	 * Panel that receives each forwarded event; set once in the constructor.
	 */
	private final SubnetTopologyRootPanel this$0;

	SubnetTopologyRootPanel$1(final SubnetTopologyRootPanel subnetTopologyRootPanel) {
		this$0 = subnetTopologyRootPanel;
	}

	public void mouseDoubleClicked(final LxMouseEvent evt) {
		this$0.lxLinkDoubleClicked(evt);
	}
}
