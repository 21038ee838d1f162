/*
 * Forwards every mouse click on the component this listener is attached to into the owning panel's
 * m_jtblVlansMouseClicked handler, passing the event unchanged.
 */
package com.talvazo.neoems.client.resources;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class VLANManagerPanel$32 extends MouseAdapter {

	private final VLANManagerPanel panel;

	VLANManagerPanel$32(VLANManagerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent mouseEvt) {
		panel.m_jtblVlansMouseClicked(mouseEvt);
	}
}
