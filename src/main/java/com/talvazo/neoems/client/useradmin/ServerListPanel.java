/*
 * Base for read-only server lists: a subclass passes a title, column names and a size and supplies
 * readRows, and this class builds the table, the Refresh and Close buttons and the status area.
 * Loading starts as soon as the panel is constructed and again on each Refresh. readRows runs
 * inside a SwingWorker; on success its rows replace all the table's rows, and on failure the old
 * rows stay. The title also names the status entry, such as "Retrieving Privileges".
 */
package com.talvazo.neoems.client.useradmin;

import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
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
 * A read-only table of rows read from the server, with Refresh and Close.
 */
abstract class ServerListPanel extends DockingPanel
{
	private DefaultTableModel m_tableModel;
	private StatusPanel m_statusPanel;
	private String m_statusKey;
	private JButton m_jbutRefresh = new JButton("Refresh");
	private JButton m_jbutClose = new JButton("Close");
	private JLabel m_jlblStatusBar = new JLabel("Ready");
	private JButton m_jbutStatusSummary = new JButton();
	private JPanel m_jpnlStatusSummary = new JPanel(new BorderLayout());

	private final String m_subject;

	ServerListPanel(String title, Object[] columns, Dimension size)
	{
		m_subject = title;
		// Every cell refuses editing, so the table stays read-only whatever the subclass returns.
		m_tableModel = new DefaultTableModel(columns, 0) {
			public boolean isCellEditable(int row, int column)
			{
				return false;
			}
		};
		setTitle(title);
		setPreferredSize(size);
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
				// The status summary button reaches the last branch and toggles the summary panel.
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
		// The first load starts inside this constructor, so readRows may run before the subclass
		// constructor finishes and must not depend on the subclass's own fields.
		loadDataFromServer();
	}

	/** The rows of the table (each a Vector), read from the server. */
	abstract Vector readRows() throws Exception;

	private void loadDataFromServer()
	{
		// Refresh stays off until finished runs, so only one load is in flight and m_statusKey
		// matches its entry.
		m_jbutRefresh.setEnabled(false);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatusBar.setText(" Getting Data from Server...Please Wait!");
		// A new status entry per load; finished updates it by this key.
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusPanel.addStatus(new StatusData(m_statusKey, "Retrieving " + m_subject));
		new SwingWorker() {
			Vector rows = new Vector();
			Exception ex;

			public Object construct()
			{
				try {
					// Any exception from readRows is kept in ex and shown in finished.
					rows = readRows();
				} catch (Exception e) {
					ex = e;
				}
				return null;
			}

			public void finished()
			{
				if (ex == null) {
					// Rows are cleared before the new ones are added, so a refresh replaces the
					// table rather than appending to it.
					m_tableModel.setRowCount(0);
					for (int i = 0; i < rows.size(); i++)
						m_tableModel.addRow((Vector) rows.get(i));
					m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "Operation Successful");
					m_jlblStatusBar.setText(" Ready");
				} else {
					// On failure the earlier rows are kept and the status entry gets the exception
					// message.
					m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, ex.getMessage());
					m_jlblStatusBar.setText(" Process Failed : could not load data from server");
				}
				// Refresh and the cursor are restored on both outcomes.
				m_jbutRefresh.setEnabled(true);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}.start();
	}

}
