package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

/**
 * Loads schedule information off the Event Dispatch Thread and marks the parent view initialised
 * when it succeeds.
 */
class PMConfigPnlRetrieveSchedulesWorker extends SwingWorker
{
    
    /**
     * Reference to the parent PMConfigPnl for call-back operations
     */
    private final PMConfigPnl m_parent;
    
    
    /**
     * Class constructor
     * @param parent Reference to the parent PMConfigPnl
     */
    PMConfigPnlRetrieveSchedulesWorker(PMConfigPnl parent)
    {
        m_parent = parent;
    }
    
    
    /**
     * Function that gets called in a separate thread to deal with long-lasting actions outside the Event Dispatch Thread
     * @return Object to be used as a paramenter in finished()
     */
    public Object construct()
    {
        return m_parent.retreiveSchedulesInfo();
    }
    
    
    /**
     * Function that gets called when the construct() method returns in the Event Dispatch Thread.
     */
    public void finished()
    {
        String retString = (String) get();
        
        // Only "success", in any letter case, sets m_viewInitialised; any other text is shown as
        // the failure reason.
        if (retString.equalsIgnoreCase("success"))
        {
            m_parent.m_jlblstatusBar.setText("Ready");
            m_parent.m_statusPanel.updateStatus(m_parent.m_statusKey, StatusData.SUCCESS, "View Initialized");
            m_parent.m_viewInitialised = true;
        } else
        {
            m_parent.m_jlblstatusBar.setText("Process Failed : " + retString);
            m_parent.m_statusPanel.updateStatus(m_parent.m_statusKey, StatusData.FAILED, retString);
        } /* End If Else */
        
        // The view is re-enabled and the cursor reset whether or not the load succeeded.
        m_parent.enableView();
        m_parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
