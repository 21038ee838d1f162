/*
 * Forwards every key release on the component this listener is attached to into the owning panel's
 * m_jtxtFilterValueKeyReleased handler, passing the original event.
 */
package com.talvazo.neoems.client.resources;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class VLANManagerPanel$15 extends KeyAdapter {

	private final VLANManagerPanel panel;

	VLANManagerPanel$15(VLANManagerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void keyReleased(KeyEvent keyEvent) {
		panel.m_jtxtFilterValueKeyReleased(keyEvent);
	}
}
