/*
 * Calls the panel's deleteImageFile and reports the trimmed reply on the main status label and
 * status panel, treating any non-empty text as success. Unlike the network-element and config
 * deletions, it re-enables no buttons and only resets the cursor.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class SoftwareDownloadPanel$20 extends SwingWorker
{

	SoftwareDownloadPanel$20(SoftwareDownloadPanel softwaredownloadpanel)
	{
		panel = softwaredownloadpanel;
	}

	public Object construct()
	{
		return panel.deleteImageFile();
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
