package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

/**
 * Runs the parent's createSchedule() off the Event Dispatch Thread, then reports its returned text
 * on the status bar and status panel.
 */
class PMConfigPnlCreateScheduleWorker extends SwingWorker
{
    /**
     * Reference to the parent PMConfigPnl for call-back operations
     */
    private final PMConfigPnl m_parent;

    /**
     * Class constructor
     * @param parent Reference to the parent PMConfigPnl
     */
    PMConfigPnlCreateScheduleWorker(PMConfigPnl parent)
    {
        m_parent = parent;
    }

    /**
     * Function that gets called in a separate thread to deal with long-lasting actions outside the Event Dispatch Thread
     * @return Object to be used as a paramenter in finished()
     */
    public Object construct()
    {
        return m_parent.createSchedule();
    }

    /**
     * Function that gets called when the construct() method returns in the Event Dispatch Thread.
     */
    public void finished()
    {
        String retString = (String) get();

        if (retString != null)
        {
            // Only "success", in any letter case, counts as success; any other non-null text is
            // shown as the failure reason.
            if (retString.equalsIgnoreCase("success"))
            {
                m_parent.m_jlblstatusBar.setText("Ready");
                m_parent.m_statusPanel.updateStatus(m_parent.m_statusKey, StatusData.SUCCESS, "Successfully Created Schedule");
            } else
            {
                m_parent.m_jlblstatusBar.setText("Process Failed : " + retString);
                m_parent.m_statusPanel.updateStatus(m_parent.m_statusKey, StatusData.FAILED, retString);
            } /* End If Else */
        } else
        {
            // A null result is reported as an unknown server exception.
            m_parent.m_jlblstatusBar.setText("Unknown Exception occured in the server");
            m_parent.m_statusPanel.updateStatus(m_parent.m_statusKey, StatusData.FAILED, "Unknown Exception occured in the server");
        } /* End If Else */

        // The view is re-enabled and the cursor reset on every outcome.
        m_parent.enableView();
        m_parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
