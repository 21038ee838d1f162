/*
 * Runs the panel's acknowledge-selected-alarms call through a SwingWorker, then shows the returned
 * text in the status bar and restores the default cursor.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class AcknowledgeAlarmsWorker extends SwingWorker
{

    public Object construct()
    {
        return alarmPanel.AcknowledgeSelectedAlarms();
    }

    public void finished()
    {
        // The value from construct must not be null, since toString is called on it.
        String result = get().toString();
        alarmPanel.m_jlblStatusBar.setText(result);
        alarmPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private final AlarmPanel alarmPanel;

    AcknowledgeAlarmsWorker(AlarmPanel alarmPanel)
    {
        this.alarmPanel = alarmPanel;
    }
}
