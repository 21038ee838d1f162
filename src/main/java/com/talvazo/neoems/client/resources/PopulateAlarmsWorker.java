/*
 * Loads alarms in a SwingWorker, then refreshes the filter lists and table and shows the result
 * text. Success or failure is recorded under a status key supplied by the caller.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class PopulateAlarmsWorker extends SwingWorker
{

    public Object construct()
    {
        return alarmPanel.populateThread();
    }

    public void finished()
    {
        // The lists and table are refreshed before the result is checked, so they update even when
        // loading failed.
        alarmPanel.fillFilterLists();
        alarmPanel.updateTable();
        String result = get().toString();
        alarmPanel.m_jlblStatusBar.setText(result);
        // This is an exact, case-sensitive match on "Ready". Any other text is recorded as the
        // failure message.
        if(result.equals("Ready"))
            alarmPanel.m_statusPanel.updateStatus(statusKey, StatusData.SUCCESS, "");
        else
            alarmPanel.m_statusPanel.updateStatus(statusKey, StatusData.FAILED, result);
        alarmPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private final String statusKey;
    private final AlarmPanel alarmPanel;

    PopulateAlarmsWorker(AlarmPanel alarmPanel,String statusKey)
    {
        this.alarmPanel = alarmPanel;
        this.statusKey = statusKey;
    }
}
