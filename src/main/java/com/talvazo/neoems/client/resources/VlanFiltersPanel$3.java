/*
 * Forwards every mouse click it receives to the owning panel's m_jtabFiltersMouseClicked handler,
 * passing the event unchanged.
 */
package com.talvazo.neoems.client.resources;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class VlanFiltersPanel$3 extends MouseAdapter {
    private final VlanFiltersPanel owner;

    VlanFiltersPanel$3(VlanFiltersPanel panel) {
        owner = panel;
    }

    public void mouseClicked(MouseEvent event) {
        owner.m_jtabFiltersMouseClicked(event);
    }
}
