/*
 * Runs the panel's deleteImageFromNE in construct, and finished reads that result back through
 * get(). On success it updates the status label and status panel and drops the selected table row.
 * On failure it shows the reply as a failure. Either way it re-enables the controls and restores
 * the default cursor.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.util.SwingWorker;

import java.awt.Cursor;

class SoftwareDownloadPanel$18 extends SwingWorker
{

	SoftwareDownloadPanel$18(SoftwareDownloadPanel softwaredownloadpanel)
	{
		panel = softwaredownloadpanel;
	}

	public Object construct()
	{
		return panel.deleteImageFromNE();
	}

	public void finished()
	{
		String s = get().toString().trim();
		// Success is detected only by the substring "Image removed." anywhere in the trimmed
		// reply; any other text, including an empty reply, takes the failure branch.
		if(s.indexOf("Image removed.") != -1)
		{
			panel.m_jlblStatus.setText(s);
			panel.m_statusPanel.updateStatus(panel.m_statusKey, 1, s);
			// Removes whichever row is selected when finished runs, so the selection must still
			// point at the deleted image.
			panel.m_jtblNeFilesTableModel.removeRow(panel.m_jtblNeFiles.getSelectedRow());
			panel.m_jtblNeFiles.updateUI();
		} else
		{
			panel.m_jlblStatus.setText((new StringBuffer()).append("Process Failed : ").append(s).toString());
			panel.m_statusPanel.updateStatus(panel.m_statusKey, 0, s);
		}
		// These controls are re-enabled on both branches, so a failed delete leaves the panel
		// usable again.
		panel.m_jbtnDeleteImg.setEnabled(true);
		panel.m_jtblNeFiles.setEnabled(true);
		panel.m_jbtnUpdate.setEnabled(true);
		panel.m_jbtnNECopy.setEnabled(true);
		panel.m_jbtnNEBootImg.setEnabled(true);
		panel.setCursor(Cursor.getPredefinedCursor(0));
	}

	private final SoftwareDownloadPanel panel;
}
