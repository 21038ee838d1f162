package com.talvazo.neoems.client.useradmin;

import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.security.GroupData;
import com.talvazo.neoems.security.GroupIntf;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Read-only list of the server's privileges and the user groups that grant each one. Refresh
 * reads both again.
 */
public class PrivilegesPanel extends DockingPanel
{
	private static PrivilegesPanel m_privilegesPanel;
	private DefaultTableModel m_tableModel = new DefaultTableModel(new Object[] {"Privilege", "UserGroups"}, 0) {
		public boolean isCellEditable(int row, int column)
		{
			return false;
		}
	};
	private StatusPanel m_statusPanel;
	private String m_statusKey;
	private JButton m_jbutRefresh = new JButton("Refresh");
	private JButton m_jbutClose = new JButton("Close");
	private JLabel m_jlblStatusBar = new JLabel("Ready");
	private JButton m_jbutStatusSummary = new JButton();
	private JPanel m_jpnlStatusSummary = new JPanel(new BorderLayout());

	private PrivilegesPanel()
	{
		setTitle("Privileges");
		setPreferredSize(new Dimension(550, 350));
		add(new JScrollPane(new JTable(m_tableModel)), BorderLayout.CENTER);
		JPanel south = new JPanel(new BorderLayout());
		JPanel commands = new JPanel(new FlowLayout());
		commands.add(m_jbutRefresh);
		commands.add(m_jbutClose);
		south.add(commands, BorderLayout.NORTH);
		m_jlblStatusBar.setBorder(new MatteBorder(1, 0, 0, 0, java.awt.Color.white));
		south.add(m_jlblStatusBar, BorderLayout.CENTER);
		m_jbutStatusSummary.setPreferredSize(new Dimension(36, 16));
		south.add(m_jbutStatusSummary, BorderLayout.EAST);
		m_statusPanel = new StatusPanel(m_jbutStatusSummary);
		m_jpnlStatusSummary.add(m_statusPanel, BorderLayout.CENTER);
		m_jpnlStatusSummary.setVisible(false);
		south.add(m_jpnlStatusSummary, BorderLayout.SOUTH);
		add(south, BorderLayout.SOUTH);
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				if (e.getSource() == m_jbutRefresh)
					loadDataFromServer();
				else if (e.getSource() == m_jbutClose)
					closeView();
				else
					m_jpnlStatusSummary.setVisible(!m_jpnlStatusSummary.isVisible());
			}
		};
		m_jbutRefresh.addActionListener(listener);
		m_jbutClose.addActionListener(listener);
		m_jbutStatusSummary.addActionListener(listener);
		loadDataFromServer();
	}

	public static PrivilegesPanel instance()
	{
		if (m_privilegesPanel == null)
			m_privilegesPanel = new PrivilegesPanel();
		return m_privilegesPanel;
	}

	private void loadDataFromServer()
	{
		m_jbutRefresh.setEnabled(false);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatusBar.setText(" Getting Data from Server...Please Wait!");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusPanel.addStatus(new StatusData(m_statusKey, "Retrieving Privileges"));
		new SwingWorker() {
			Vector rows = new Vector();
			Exception ex;

			public Object construct()
			{
				try {
					GroupIntf groupIntf = ServerBroker.instance().getSecurityIntf().getGroupIntf();
					Vector privileges = groupIntf.getAllPrivileges();
					Vector groups = new Vector();
					Vector groupIds = groupIntf.getAllGroups();
					for (int i = 0; i < groupIds.size(); i++)
						groups.add(groupIntf.getGroupData((String) groupIds.get(i)));
					for (int i = 0; i < privileges.size(); i++) {
						String privilege = privileges.get(i).toString();
						StringBuffer holders = new StringBuffer();
						for (int j = 0; j < groups.size(); j++) {
							GroupData group = (GroupData) groups.get(j);
							for (int k = 0; group.m_privilegeIds != null && k < group.m_privilegeIds.size(); k++) {
								if (privilege.equals(group.m_privilegeIds.get(k).toString())) {
									holders.append(holders.length() == 0 ? "" : ", ").append(group.m_groupId);
									break;
								}
							}
						}
						Vector row = new Vector();
						row.add(privilege);
						row.add(holders.toString());
						rows.add(row);
					}
				} catch (Exception e) {
					ex = e;
				}
				return null;
			}

			public void finished()
			{
				if (ex == null) {
					m_tableModel.setRowCount(0);
					for (int i = 0; i < rows.size(); i++)
						m_tableModel.addRow((Vector) rows.get(i));
					m_statusPanel.updateStatus(m_statusKey, 1, "Operation Successful");
					m_jlblStatusBar.setText(" Ready");
				} else {
					m_statusPanel.updateStatus(m_statusKey, 0, ex.getMessage());
					m_jlblStatusBar.setText(" Process Failed : could not load data from server");
				}
				m_jbutRefresh.setEnabled(true);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}.start();
	}

	public void processCleanUp()
	{
		m_privilegesPanel = null;
	}
}
