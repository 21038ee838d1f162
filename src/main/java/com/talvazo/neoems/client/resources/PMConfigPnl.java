/*
 * Lists, creates, deletes and enables or disables the PM schedules of one NE. Every button that
 * reaches the server first calls startOperation, which disables the controls and opens a status
 * entry, and then starts a worker thread that calls one of the String-returning methods here.
 * Those methods make the server calls off the event thread and pass their Swing changes back
 * through invokeLater. m_schedules holds the ScheduleInfo behind each table row in the same order,
 * so a selected row index is used directly to build the key for delete and state changes. The
 * static helpers pmSchedulesOf, keyOf, failure and getEMSOperationsIntf are also used by
 * PMDataPnl.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.neconfig.common.RSEMSOperationsMgmtIntf;
import com.talvazo.util.ScheduleData;
import com.talvazo.util.ScheduleInfo;
import com.talvazo.util.ScheduleKey;
import com.talvazo.util.TalvazoDate;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;

/**
 * Performance monitoring schedules of one NE. Each schedule collects samples of the chosen
 * interfaces at a fixed interval, for ever, until it is disabled or deleted. The server calls run
 * in the PMConfigPnl* workers, which report the returned text ("success" or the failure reason).
 */
public class PMConfigPnl extends DockingPanel
{
	/**
	 * Panels keyed by NE name, created lazily by instance() and removed in processCleanUp.
	 */
	private static Hashtable m_openInstances;
	/**
	 * Interval choices in minutes; createSchedule converts the chosen one to milliseconds.
	 */
	private static final String[] INTERVALS = {"5", "15", "30", "60"};

	private String m_neName;
	/** The ScheduleInfo of each table row, in row order. */
	private Vector m_schedules = new Vector();
	/**
	 * Package-visible; initializeView returns early once it is true.
	 */
	boolean m_viewInitialised;
	StatusPanel m_statusPanel;
	/**
	 * Identifies the status entry of the current operation; each startOperation replaces it, so
	 * only the latest entry is tracked.
	 */
	String m_statusKey;

	private PMConfigPnlTableModel m_tableModel;
	private JTable m_jtblSchedules;
	private DefaultListModel m_entitiesModel = new DefaultListModel();
	private JList m_jlstEntities = new JList(m_entitiesModel);
	private JTextField m_jtxtScheduleName = new JTextField(14);
	private JComboBox m_jcmbInterval = new JComboBox(INTERVALS);
	private JButton m_jbutCreate = new JButton("Create");
	private JButton m_jbutDelete = new JButton("Delete");
	private JButton m_jbutStatus = new JButton("Disable");
	private JButton m_jbutRefresh = new JButton("Refresh");
	private JButton m_jbutClose = new JButton("Close");
	JLabel m_jlblstatusBar = new JLabel("Ready");
	private JButton m_jbutStatusSummary = new JButton();
	private JPanel m_jpnlStatusSummary = new JPanel(new BorderLayout());

	public PMConfigPnl(String neName)
	{
		m_neName = neName;
		initComponents();
		setTitle("PM Configuration for NE : " + neName);
		// The panel starts with every control off until enableView is called.
		disableView();
	}

	/**
	 * One panel per NE name, kept until processCleanUp.
	 */
	public static PMConfigPnl instance(String neName)
	{
		if (m_openInstances == null)
			m_openInstances = new Hashtable();
		PMConfigPnl pnl = (PMConfigPnl) m_openInstances.get(neName);
		if (pnl == null) {
			pnl = new PMConfigPnl(neName);
			m_openInstances.put(neName, pnl);
		}
		return pnl;
	}

	private void initComponents()
	{
		setPreferredSize(new Dimension(650, 480));
		JPanel main = new JPanel(new GridBagLayout());

		// The column order matches the rows built in retreiveSchedulesInfo: name, interfaces,
		// interval in minutes, scheduled-at time, state.
		m_tableModel = new PMConfigPnlTableModel(new Object[] {"Schedule Name", "Interfaces", "Interval (min)",
				"Scheduled At", "Status"}, 0);
		m_jtblSchedules = new JTable(m_tableModel);
		m_jtblSchedules.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_jtblSchedules.addMouseListener(new PMConfigPnlSchedulesMouseListener(this));
		JScrollPane scheduleScroll = new JScrollPane(m_jtblSchedules);
		scheduleScroll.setBorder(new TitledBorder("Schedules"));
		scheduleScroll.setPreferredSize(new Dimension(600, 250));
		main.add(scheduleScroll, constraints(0, 100.0));

		JPanel newSchedule = new JPanel(new GridBagLayout());
		newSchedule.setBorder(new TitledBorder("New Schedule"));
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 5, 2, 5);
		c.anchor = GridBagConstraints.NORTHWEST;
		newSchedule.add(new JLabel("Schedule Name"), c);
		newSchedule.add(m_jtxtScheduleName, c);
		// The interface label and list span both the name row and the interval row; relative
		// placement puts them to the right of the name field.
		c.gridheight = 2;
		newSchedule.add(new JLabel("Interfaces"), c);
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 100.0;
		JScrollPane entityScroll = new JScrollPane(m_jlstEntities);
		entityScroll.setPreferredSize(new Dimension(180, 90));
		newSchedule.add(entityScroll, c);
		// Fresh constraints, so the interval row does not inherit the list's fill, weight and
		// height of 2.
		c = new GridBagConstraints();
		c.insets = new Insets(2, 5, 2, 5);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.gridx = 0;
		c.gridy = 1;
		newSchedule.add(new JLabel("Interval (min)"), c);
		c.gridx = 1;
		newSchedule.add(m_jcmbInterval, c);
		main.add(newSchedule, constraints(1, 0.0));

		JPanel commands = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		// All five buttons share one listener; buttonActionPerformed tells them apart by source.
		JButton[] buttons = {m_jbutCreate, m_jbutDelete, m_jbutStatus, m_jbutRefresh, m_jbutClose};
		for (int i = 0; i < buttons.length; i++) {
			commands.add(buttons[i]);
			buttons[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					buttonActionPerformed(e.getSource());
				}
			});
		}
		main.add(commands, constraints(2, 0.0));

		JPanel status = new JPanel(new BorderLayout());
		m_jlblstatusBar.setBorder(new MatteBorder(1, 0, 0, 0, java.awt.Color.white));
		status.add(m_jlblstatusBar, BorderLayout.CENTER);
		m_jbutStatusSummary.setPreferredSize(new Dimension(36, 16));
		m_jbutStatusSummary.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				m_jpnlStatusSummary.setVisible(!m_jpnlStatusSummary.isVisible());
			}
		});
		status.add(m_jbutStatusSummary, BorderLayout.EAST);
		m_statusPanel = new StatusPanel(m_jbutStatusSummary);
		m_jpnlStatusSummary.add(m_statusPanel, BorderLayout.CENTER);
		m_jpnlStatusSummary.setVisible(false);
		status.add(m_jpnlStatusSummary, BorderLayout.SOUTH);
		main.add(status, constraints(3, 0.0));
		add(main, BorderLayout.CENTER);
	}

	/**
	 * Each section is stacked in column 0 at the given row; only the schedules table, with weighty
	 * 100, takes extra height.
	 */
	private GridBagConstraints constraints(int row, double weighty)
	{
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = row;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(2, 2, 2, 2);
		c.weightx = 100.0;
		c.weighty = weighty;
		return c;
	}

	/**
	 * Loads the schedules once; later calls only bring the view back.
	 */
	public void initializeView()
	{
		if (m_viewInitialised)
			return;
		// The load is asynchronous; the table fills when the worker's call queues its rows.
		refreshSchedules();
	}

	final void refreshSchedules()
	{
		startOperation("Retrieving Schedules");
		new PMConfigPnlRetrieveSchedulesWorker(this).start();
	}

	private void buttonActionPerformed(Object source)
	{
		if (source == m_jbutClose) {
			closeView();
		} else if (source == m_jbutRefresh) {
			refreshSchedules();
		} else if (source == m_jbutCreate) {
			// Create checks for a name and at least one selected interface before any server call;
			// a failed check only writes the status bar and leaves the view enabled.
			if (m_jtxtScheduleName.getText().trim().length() == 0) {
				m_jlblstatusBar.setText("Please enter schedule name");
				return;
			}
			if (m_jlstEntities.getSelectedIndex() == -1) {
				m_jlblstatusBar.setText("Please select the interfaces");
				return;
			}
			startOperation("Creating Schedule");
			new PMConfigPnlCreateScheduleWorker(this).start();
		} else if (m_jtblSchedules.getSelectedRow() == -1) {
			m_jlblstatusBar.setText("Please select a schedule");
		} else if (source == m_jbutDelete) {
			startOperation("Deleting Schedule");
			new PMConfigPnlDeleteScheduleWorker(this).start();
		} else if (source == m_jbutStatus) {
			startOperation("Changing Schedule State");
			new PMConfigPnlModifyStatusWorker(this).start();
		}
	}

	/** Disables the view and adds a status entry; the worker's finished() undoes both. */
	private void startOperation(String operation)
	{
		disableView();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblstatusBar.setText("Processing request ...");
		// The status panel's numeric id becomes the string key of the new entry.
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusPanel.addStatus(new StatusData(m_statusKey, operation));
	}

	/**
	 * Casts the broker's operations interface; any exception from the broker reaches the worker's
	 * caller.
	 */
	static RSEMSOperationsMgmtIntf getEMSOperationsIntf() throws Exception
	{
		return (RSEMSOperationsMgmtIntf) ServerBroker.instance().getEMSOperationsMgmtIntf();
	}

	/**
	 * Falls back to toString when the message is null, so the reported text is never null.
	 */
	static String failure(Exception e)
	{
		return e.getMessage() != null ? e.getMessage() : e.toString();
	}

	/** The PM schedules whose target is the given NE, in the server's order. */
	static Vector pmSchedulesOf(String neName) throws Exception
	{
		// Fetches every PM schedule and keeps those whose m_target equals the NE name; neName must
		// not be null because equals is called on it.
		Vector all = getEMSOperationsIntf().getAllPMSchedules();
		Vector schedules = new Vector();
		for (int i = 0; i < all.size(); i++) {
			ScheduleInfo info = (ScheduleInfo) all.get(i);
			if (neName.equals(info.m_target))
				schedules.add(info);
		}
		return schedules;
	}

	static ScheduleKey keyOf(ScheduleInfo info)
	{
		// Builds the key from five fields of the ScheduleInfo; delete, state change and PM data
		// lookups all go through it.
		return new ScheduleKey(info.m_scheduleName, info.m_scheduleType, info.m_scheduledBy,
				info.m_scheduledOnDate, info.m_scheduledAtTime);
	}

	private ScheduleKey getSelectedKey()
	{
		// The row index doubles as the index into m_schedules; this relies on rows being added in
		// m_schedules order and on the table having no sorter.
		return keyOf((ScheduleInfo) m_schedules.get(m_jtblSchedules.getSelectedRow()));
	}

	/**
	 * Runs in PMConfigPnlRetrieveSchedulesWorker: loads the NE's interfaces once, then the PM
	 * schedules of this NE; the list, the schedules and the rows are applied on the event thread.
	 */
	final String retreiveSchedulesInfo()
	{
		try {
			// Interfaces are read from the NE cache only while the list is empty, so later
			// refreshes keep the user's interface selection.
			final Vector interfaces = m_entitiesModel.isEmpty()
					? NECltCache.instance(m_neName).getInterfaceConfigCache().getAllInterfaces() : null;
			final Vector schedules = pmSchedulesOf(m_neName);
			final Vector rows = new Vector();
			for (int i = 0; i < schedules.size(); i++) {
				ScheduleInfo info = (ScheduleInfo) schedules.get(i);
				Vector row = new Vector();
				row.add(info.m_scheduleName);
				StringBuffer entities = new StringBuffer();
				// Element 1 of the parameter list holds the interfaces, joined with commas:
				// {"eth1", "eth2"} becomes "eth1,eth2".
				Object[] list = (Object[]) info.m_parameterList[1];
				for (int j = 0; j < list.length; j++)
					entities.append(j == 0 ? "" : ",").append(list[j]);
				row.add(entities.toString());
				// The interval is a string of milliseconds: "900000" / 60000 = 15. A non-numeric
				// value throws NumberFormatException, which is caught below and reported as the
				// failure text.
				row.add(Long.parseLong(info.m_interval) / 60000 + "");
				row.add(info.m_scheduledAt);
				row.add(info.m_completedOrCancelled ? "Disabled" : "Enabled");
				rows.add(row);
			}
			SwingUtilities.invokeLater(new Runnable() {
				public void run()
				{
					// Emptiness is checked again on the event thread, so two overlapping loads
					// cannot fill the list twice.
					if (interfaces != null && m_entitiesModel.isEmpty())
						for (int i = 0; i < interfaces.size(); i++)
							m_entitiesModel.addElement(interfaces.get(i));
					// m_schedules is replaced in the same event-thread step as the rows, which
					// keeps row indexes aligned for getSelectedKey and the click handler.
					m_schedules = schedules;
					m_tableModel.setRowCount(0);
					for (int i = 0; i < rows.size(); i++)
						m_tableModel.addRow((Vector) rows.get(i));
				}
			});
			// "success" is returned before the Runnable runs, so the rows appear a moment after
			// the worker reports.
			return "success";
		} catch (Exception e) {
			return failure(e);
		}
	}

	/**
	 * Runs in PMConfigPnlCreateScheduleWorker: schedules a repeating PM poll of the selected
	 * interfaces, starting now, and reloads the table.
	 */
	final String createSchedule()
	{
		try {
			GregorianCalendar now = new GregorianCalendar();
			ScheduleData data = new ScheduleData();
			data.m_scheduleName = m_jtxtScheduleName.getText().trim();
			data.m_scheduleType = "PM";
			data.m_scheduledBy = ServerBroker.instance().getUserName();
			data.m_target = m_neName;
			data.m_firstExecutionAt = now;
			data.m_scheduledAt = new TalvazoDate(now);
			data.m_repeats = true;
			data.m_noOfTimesToRepeat = -1;
			// Example: "15" becomes 15 * 60 * 1000 = 900000 ms, the unit that
			// retreiveSchedulesInfo divides by 60000.
			data.m_interval = Integer.parseInt((String) m_jcmbInterval.getSelectedItem()) * 60 * 1000;
			getEMSOperationsIntf().addPMSchedule(m_neName, m_jlstEntities.getSelectedValues(), data);
			SwingUtilities.invokeLater(new Runnable() {
				public void run()
				{
					// The name field is cleared only after the server accepted the schedule; after
					// a failure the typed name stays.
					m_jtxtScheduleName.setText("");
				}
			});
		} catch (Exception e) {
			return failure(e);
		}
		// The reload's result is returned, so a reload failure is reported even after a successful
		// create.
		return retreiveSchedulesInfo();
	}

	/** Runs in PMConfigPnlDeleteScheduleWorker. */
	final String deleteSchedule()
	{
		try {
			// Uses the key of the row that is selected when the worker runs.
			getEMSOperationsIntf().removePMSchedule(getSelectedKey());
		} catch (Exception e) {
			return failure(e);
		}
		return retreiveSchedulesInfo();
	}

	/**
	 * Runs in PMConfigPnlModifyStatusWorker: a disabled schedule is enabled and an enabled one
	 * disabled. The worker reloads the table afterwards.
	 */
	final String modifyStatus()
	{
		try {
			ScheduleInfo info = (ScheduleInfo) m_schedules.get(m_jtblSchedules.getSelectedRow());
			// Passing the current flag requests the opposite state: true, shown as Disabled, asks
			// for enabling.
			getEMSOperationsIntf().setPMScheduleStatus(getSelectedKey(), info.m_completedOrCancelled);
			return "success";
		} catch (Exception e) {
			return failure(e);
		}
	}

	/**
	 * A click on a schedule enables Delete and names the state change it offers.
	 */
	final void m_jtblSchedulesMouseClicked(MouseEvent e)
	{
		m_jlblstatusBar.setText("Ready");
		int row = m_jtblSchedules.getSelectedRow();
		// Create is disabled while a request runs, so clicks during a request keep Delete and the
		// state button off.
		boolean selected = row != -1 && m_jbutCreate.isEnabled();
		m_jbutDelete.setEnabled(selected);
		m_jbutStatus.setEnabled(selected);
		if (row != -1)
			m_jbutStatus.setText(((ScheduleInfo) m_schedules.get(row)).m_completedOrCancelled ? "Enable" : "Disable");
	}

	final void enableView()
	{
		m_jbutCreate.setEnabled(true);
		m_jbutRefresh.setEnabled(true);
		m_jtxtScheduleName.setEnabled(true);
		m_jlstEntities.setEnabled(true);
		m_jcmbInterval.setEnabled(true);
		// The selection is cleared because Delete and the state button go off here; a new click
		// turns them on again.
		m_jtblSchedules.clearSelection();
		m_jbutDelete.setEnabled(false);
		m_jbutStatus.setEnabled(false);
	}

	private void disableView()
	{
		// Close is never disabled, so the view can be closed while a request runs.
		m_jbutCreate.setEnabled(false);
		m_jbutDelete.setEnabled(false);
		m_jbutStatus.setEnabled(false);
		m_jbutRefresh.setEnabled(false);
		m_jtxtScheduleName.setEnabled(false);
		m_jlstEntities.setEnabled(false);
		m_jcmbInterval.setEnabled(false);
	}

	public void processCleanUp()
	{
		// The next instance() for this NE builds a new panel.
		m_openInstances.remove(m_neName);
	}
}
