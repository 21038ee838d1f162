/*
 * Reloads the panel's lists in one pass: image files, config files, image schedules, config
 * schedules, then the network element's image files, in that order. It then returns "Ready", so
 * finished sees non-empty text, sets the titles, shows it, records "Ready" with status 1 and
 * resets the cursor.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class SoftwareDownloadPanel$29 extends SwingWorker
{

	SoftwareDownloadPanel$29(SoftwareDownloadPanel softwaredownloadpanel)
	{
		panel = softwaredownloadpanel;
	}

	public Object construct()
	{
		// The populate calls' return values are discarded here; only the fixed "Ready" reaches
		// finished.
		panel.populateImageFiles();
		panel.populateConfigFiles();
		panel.populateImageSchedules();
		panel.populateConfigSchedules();
		panel.populateImageFilesForNE();
		return "Ready";
	}

	public void finished()
	{
		String s = get().toString().trim();
		if(!s.equals(""))
		{
			panel.setTitles();
			panel.m_jlblStatus.setText(s);
			panel.m_statusPanel.updateStatus(panel.m_statusKey, 1, "Ready");
		}
		panel.setCursor(Cursor.getPredefinedCursor(0));
	}

	private final SoftwareDownloadPanel panel;
}
