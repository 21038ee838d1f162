package com.talvazo.neoems.client.resources;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards every mouse click to the parent's m_jtblSchedulesMouseClicked handler, which holds the
 * handling logic.
 */
class PMConfigPnlSchedulesMouseListener extends MouseAdapter
{
    /**
     * Reference to the parent PMConfigPnl for call-back operations
     */
    private final PMConfigPnl m_parent;
    
    
    /**
     * Class constructor
     * @param parent Reference to the parent PMConfigPnl for call-back operation
     */
    PMConfigPnlSchedulesMouseListener(PMConfigPnl parent)
    {
        super();
        m_parent = parent;
    }
    
    
    /**
     * Mouse Event
     * @param e Mouse Event
     */
    public void mouseClicked(MouseEvent e)
    {
        m_parent.m_jtblSchedulesMouseClicked(e);
    }
    
}
