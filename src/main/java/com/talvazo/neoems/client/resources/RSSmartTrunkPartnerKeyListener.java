/*
 * Forwards each key-release event to the panel's m_jtxtPartnerSystemIdKeyReleased handler, while
 * other key events keep KeyAdapter's empty defaults.
 */
package com.talvazo.neoems.client.resources;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class RSSmartTrunkPartnerKeyListener extends KeyAdapter {
    
    private final RSSmartTrunkPanel panel;
    
    RSSmartTrunkPartnerKeyListener(RSSmartTrunkPanel panel) {
        this.panel = panel;
    }
    
    /**
     * This event is fired whenever a Key is Released
     */
    @Override
    public void keyReleased(KeyEvent evt) {
        panel.m_jtxtPartnerSystemIdKeyReleased(evt);
    }
}
