package com.talvazo.neoems.client.useradmin;

import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.security.UserAccountData;
import com.talvazo.neoems.security.UserIntf;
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
 * Read-only list of the users that have a session on the server, with the time of their current
 * login and their number of sessions. Refresh reads it again.
 */
public class LoggedInUsersPanel extends DockingPanel
{
	private static LoggedInUsersPanel m_loggedInUsersPanel;
	private DefaultTableModel m_tableModel = new DefaultTableModel(new Object[] {"User Id", "Login Time", "Sessions"}, 0) {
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

	private LoggedInUsersPanel()
	{
		setTitle("Logged In Users");
		setPreferredSize(new Dimension(450, 300));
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

	public static LoggedInUsersPanel instance()
	{
		if (m_loggedInUsersPanel == null)
			m_loggedInUsersPanel = new LoggedInUsersPanel();
		return m_loggedInUsersPanel;
	}

	private void loadDataFromServer()
	{
		m_jbutRefresh.setEnabled(false);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatusBar.setText(" Getting Data from Server...Please Wait!");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusPanel.addStatus(new StatusData(m_statusKey, "Retrieving Logged In Users"));
		new SwingWorker() {
			Vector rows = new Vector();
			Exception ex;

			public Object construct()
			{
				try {
					UserIntf userIntf = ServerBroker.instance().getSecurityIntf().getUserIntf();
					Vector users = userIntf.getLoggedInUsers();
					for (int i = 0; i < users.size(); i++) {
						UserAccountData data = userIntf.getUserAccountData((String) users.get(i));
						Vector row = new Vector();
						row.add(data.m_userId);
						row.add(data.m_lastLoginDateAndTime);
						row.add(Integer.valueOf(data.m_noOfLoginSessions));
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
		m_loggedInUsersPanel = null;
	}
}
