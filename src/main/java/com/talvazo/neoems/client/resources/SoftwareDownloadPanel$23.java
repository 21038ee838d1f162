/*
 * Calls the panel's imageCopy and reports its trimmed reply on the main status label and status
 * panel. A non-empty reply is passed with 1, an empty one is shown as "Process Failed : " with 0,
 * and the default cursor is restored.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class SoftwareDownloadPanel$23 extends SwingWorker
{

	SoftwareDownloadPanel$23(SoftwareDownloadPanel softwaredownloadpanel)
	{
		panel = softwaredownloadpanel;
	}

	public Object construct()
	{
		return panel.imageCopy();
	}

	public void finished()
	{
		String s = get().toString().trim();
		if(!s.equals(""))
		{
			panel.m_jlblStatus.setText(s);
			panel.m_statusPanel.updateStatus(panel.m_statusKey, 1, s);
		} else
		{
			panel.m_jlblStatus.setText((new StringBuffer()).append("Process Failed : ").append(s).toString());
			panel.m_statusPanel.updateStatus(panel.m_statusKey, 0, s);
		}
		panel.setCursor(Cursor.getPredefinedCursor(0));
	}

	private final SoftwareDownloadPanel panel;
}
