/*
 * Sets or clears the boot image, depending on the action string given at construction. It then
 * reports the trimmed reply on the main status label and status panel and restores the default
 * cursor.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class SoftwareDownloadPanel$21 extends SwingWorker
{

	SoftwareDownloadPanel$21(SoftwareDownloadPanel softwaredownloadpanel, String s)
	{
		panel = softwaredownloadpanel;
		action = s;
	}

	public Object construct()
	{
		// The action must equal "Set boot Image" or "Unset boot Image" exactly, case included; any
		// other string yields "", which finished treats as a failure.
		if(action.equals("Set boot Image"))
			return panel.setBootImage();
		if(action.equals("Unset boot Image"))
			return panel.unsetBootImage();
		else
			return "";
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
	/**
	 * The caller's action label, fixed for the life of this worker.
	 */
	private final String action;
}
