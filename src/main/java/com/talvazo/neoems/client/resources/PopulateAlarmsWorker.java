package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class PopulateAlarmsWorker extends SwingWorker
{

    public Object construct()
    {
        return alarmPanel.populateThread();
    }

    public void finished()
    {
        // Filter lists and table are refreshed before the result is read, whatever the outcome.
        alarmPanel.fillFilterLists();
        alarmPanel.updateTable();
        String result = get().toString();
        alarmPanel.m_jlblStatusBar.setText(result);
        // Only an exact, case-sensitive "Ready" counts as success.
        if(result.equals("Ready"))
            alarmPanel.m_statusPanel.updateStatus(statusKey, 1, "");
        else
            alarmPanel.m_statusPanel.updateStatus(statusKey, 0, result);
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
