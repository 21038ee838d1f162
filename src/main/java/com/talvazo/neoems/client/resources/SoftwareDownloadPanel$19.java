/*
 * Calls the panel's deleteConfigFile and shows the trimmed reply on the configuration status label
 * and configuration status panel. It then re-enables the backup, restore-list, view-list and
 * refresh buttons and resets the cursor.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class SoftwareDownloadPanel$19 extends SwingWorker
{

	SoftwareDownloadPanel$19(SoftwareDownloadPanel softwaredownloadpanel)
	{
		panel = softwaredownloadpanel;
	}

	public Object construct()
	{
		return panel.deleteConfigFile();
	}

	public void finished()
	{
		String s = get().toString().trim();
		// Any non-empty reply counts as success and is passed to updateStatus with 1; an empty
		// reply shows "Process Failed : " with nothing after it and passes 0.
		if(!s.equals(""))
		{
			panel.m_jlblCfgStatus.setText(s);
			panel.m_CfgStatusPanel.updateStatus(panel.m_CfgStatusKey, 1, s);
		} else
		{
			panel.m_jlblCfgStatus.setText((new StringBuffer()).append("Process Failed : ").append(s).toString());
			panel.m_CfgStatusPanel.updateStatus(panel.m_CfgStatusKey, 0, s);
		}
		panel.m_jbtnBackup.setEnabled(true);
		panel.m_jbtnListAllRestore.setEnabled(true);
		panel.m_jbtnListAllView.setEnabled(true);
		panel.m_jbutRefresh.setEnabled(true);
		// Cursor.getPredefinedCursor(0) is Cursor.DEFAULT_CURSOR.
		panel.setCursor(Cursor.getPredefinedCursor(0));
	}

	private final SoftwareDownloadPanel panel;
}
