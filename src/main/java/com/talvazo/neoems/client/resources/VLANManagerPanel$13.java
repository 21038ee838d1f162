/*
 * Forwards every mouse click on the component this listener is attached to into the owning panel's
 * jList2MouseClicked handler, passing the event unchanged.
 */
package com.talvazo.neoems.client.resources;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class VLANManagerPanel$13 extends MouseAdapter {

	private final VLANManagerPanel panel;

	VLANManagerPanel$13(VLANManagerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent mouseEvent) {
		panel.jList2MouseClicked(mouseEvent);
	}
}
