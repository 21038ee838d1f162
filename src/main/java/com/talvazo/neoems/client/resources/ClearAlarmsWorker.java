/*
 * Clears alarms through the panel in a SwingWorker. When done, it reports success or failure to
 * the status bar and to the shared status panel, under the panel's own status key.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import com.talvazo.neoems.client.global.StatusData;

class ClearAlarmsWorker extends SwingWorker
{

    public Object construct()
    {
        return alarmPanel.clearAlarms();
    }

    public void finished()
    {
        String result = get().toString();
        // The match is case-insensitive. Any other returned text is treated as the failure reason
        // and shown after "Process Failed : ".
        if(result.equalsIgnoreCase("success"))
        {
            alarmPanel.m_jlblStatusBar.setText("Ready");
            alarmPanel.m_statusPanel.updateStatus(alarmPanel.m_statusKey, StatusData.SUCCESS, "");
        } else
        {
            alarmPanel.m_jlblStatusBar.setText((new StringBuffer()).append("Process Failed : ").append(result).toString());
            alarmPanel.m_statusPanel.updateStatus(alarmPanel.m_statusKey, StatusData.FAILED, result);
        }
        alarmPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        // Both buttons are enabled again whatever the outcome.
        alarmPanel.m_jbutAckApply.setEnabled(true);
        alarmPanel.m_jbutClearAlarms.setEnabled(true);
    }

    private final AlarmPanel alarmPanel;

    ClearAlarmsWorker(AlarmPanel alarmPanel)
    {
        this.alarmPanel = alarmPanel;
    }
}
