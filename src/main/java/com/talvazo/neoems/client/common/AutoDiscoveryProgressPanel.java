package com.talvazo.neoems.client.common;

import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.neconfig.topology.AutoDiscoveryIntf;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.MatteBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Shows the results of the running auto discovery as AutoDiscoveryPanel receives them: one row
 * per discovered address and the read community it answered to; Add NE opens the NE panel with
 * them. There is one shared panel; closing it tells AutoDiscoveryPanel that no progress view is
 * open.
 */
public class AutoDiscoveryProgressPanel extends DockingPanel
{
	private static AutoDiscoveryProgressPanel m_progressPanel;
	private AutoDiscoveryPanel m_adPanel;
	private String m_timeout, m_retries, m_subnetName;
	private DefaultTableModel m_tableModel = new DefaultTableModel(new Object[] {"Address", "Discovered"}, 0) {
		public boolean isCellEditable(int row, int column)
		{
			return false;
		}
	};
	private JLabel m_jlblSettings = new JLabel();
	private JLabel m_jlblStatus = new JLabel();
	private JButton m_jbtnClose = new JButton("Close");
	private JButton m_jbtnAddNe = new JButton("Add NE");
	private JTable m_jtblResults = new JTable(m_tableModel);

	private AutoDiscoveryProgressPanel()
	{
		setTitle("Auto Discovery Progress");
		setPreferredSize(new Dimension(500, 350));
		add(m_jlblSettings, BorderLayout.NORTH);
		add(new JScrollPane(m_jtblResults), BorderLayout.CENTER);
		JPanel south = new JPanel(new BorderLayout());
		JPanel commands = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		commands.add(m_jbtnAddNe);
		commands.add(m_jbtnClose);
		south.add(commands, BorderLayout.NORTH);
		m_jlblStatus.setBorder(new MatteBorder(1, 0, 0, 0, java.awt.Color.white));
		south.add(m_jlblStatus, BorderLayout.CENTER);
		add(south, BorderLayout.SOUTH);
		m_jbtnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				closeView();
			}
		});
		m_jbtnAddNe.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				addNe();
			}
		});
	}

	/**
	 * Opens Add NE in the run's group with the selected address, the run's timeout and retries
	 * and the read community that the NE answered to (NePanel.setDefaultFromDiscovery).
	 */
	final void addNe()
	{
		int row = m_jtblResults.getSelectedRow();
		if (row == -1) {
			m_jlblStatus.setText(" Select a discovered address");
			return;
		}
		Vector disvec = new Vector();
		disvec.add(m_tableModel.getValueAt(row, 0).toString());
		disvec.add(m_timeout);
		disvec.add(m_retries);
		disvec.add(m_tableModel.getValueAt(row, 1).toString());
		NePanel pnl = NePanel.instance(NePanel.ADD, disvec);
		pnl.showAsFrame(new ImageIcon(System.getProperty("ICONS_DIR") + "/restoredownload.gif"), 5);
		pnl.initialiseView(m_subnetName);
		pnl.setDefaultFromDiscovery(disvec);
	}

	public static AutoDiscoveryProgressPanel instance()
	{
		if (m_progressPanel == null)
			m_progressPanel = new AutoDiscoveryProgressPanel();
		return m_progressPanel;
	}

	/**
	 * The settings of the run are only shown; the discovery itself is driven by adPanel.
	 */
	public void setDefaults(String timeout, String retries, String subnetName, AutoDiscoveryIntf autoDiscovery,
			AutoDiscoveryPanel adPanel)
	{
		m_adPanel = adPanel;
		m_timeout = timeout;
		m_retries = retries;
		m_subnetName = subnetName;
		m_jlblSettings.setText(" Group : " + subnetName + "    Timeout : " + timeout + "    Retries : " + retries);
	}

	/** Shows everything discovered so far in this run. */
	public void showDiscoveryResponse()
	{
		m_tableModel.setRowCount(0);
		addRows(m_adPanel.getDiscovery());
		m_jlblStatus.setText(m_adPanel.getDiscoveryStatus() ? " Discovery is in progress" : " Discovery is Done");
	}

	/** New results of the run, address to result; called from AutoDiscoveryPanel.update. */
	public void addDiscovery(final HashMap neInfo)
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				addRows(neInfo);
			}
		});
	}

	private void addRows(Map results)
	{
		for (Iterator it = results.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			m_tableModel.addRow(new Object[] {entry.getKey(), entry.getValue()});
		}
	}

	public void doneDiscovery()
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				m_jlblStatus.setText(" Discovery is Done : " + m_tableModel.getRowCount() + " found");
			}
		});
	}

	public void processCleanUp()
	{
		if (m_adPanel != null)
			m_adPanel.closeProgressPanel();
		m_progressPanel = null;
	}
}
