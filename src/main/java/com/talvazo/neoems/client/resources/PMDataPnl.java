/*
 * Draws the collected PM samples of one interface of one NE. initializeView starts a worker that
 * fills m_schedules through PMConfigPnl.pmSchedulesOf. populateEntities then builds the schedule
 * combo from that list, and each schedule change refills the interface combo from the chosen
 * schedule's parameter list. Retrieve starts a second worker whose retreiveData fetches the
 * samples by the schedule's key and swaps a new PerfMgrGraph into the samples panel on the event
 * thread. The server access and error texts come from PMConfigPnl.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.util.ScheduleInfo;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;

/**
 * Performance history of one NE: the samples that a PM schedule collected for one of its
 * interfaces, drawn by PerfMgrGraph. The server calls run in the PMDataPnl* workers.
 */
public class PMDataPnl extends DockingPanel
{
	/**
	 * Panels keyed by NE name, created lazily by instance() and removed in processCleanUp.
	 */
	private static Hashtable m_openInstances;

	private String m_neName;
	/** The PM schedules of this NE, in the order of the schedule combo. */
	private Vector m_schedules = new Vector();
	/**
	 * Package-visible; initializeView returns early once it is true.
	 */
	boolean m_viewInitialised;
	StatusPanel m_statusPanel;
	String m_statusKey;

	/**
	 * The item order follows m_schedules, so a selected index is also an index into m_schedules.
	 */
	private JComboBox m_jcmbSchedule = new JComboBox();
	private JComboBox m_jcmbEntity = new JComboBox();
	private JComboBox m_jcmbChartType = new JComboBox(new String[] {"LINE", "BAR"});
	private JButton m_jbutRetrieve = new JButton("Retrieve");
	private JButton m_jbutClose = new JButton("Close");
	private JPanel m_jpnlGraph = new JPanel(new BorderLayout());
	JLabel m_jlblStatusBar = new JLabel("Ready");
	private JButton m_jbutStatusSummary = new JButton();
	private JPanel m_jpnlStatusSummary = new JPanel(new BorderLayout());

	public PMDataPnl(String neName)
	{
		m_neName = neName;
		initComponents();
		setTitle("PM History for NE : " + neName);
		// The controls stay off until enableView is called.
		disableView();
	}

	/**
	 * One panel per NE name, kept until processCleanUp.
	 */
	public static PMDataPnl instance(String neName)
	{
		if (m_openInstances == null)
			m_openInstances = new Hashtable();
		PMDataPnl pnl = (PMDataPnl) m_openInstances.get(neName);
		if (pnl == null) {
			pnl = new PMDataPnl(neName);
			m_openInstances.put(neName, pnl);
		}
		return pnl;
	}

	private void initComponents()
	{
		setPreferredSize(new Dimension(700, 500));
		JPanel selection = new JPanel(new FlowLayout(FlowLayout.LEFT));
		selection.add(new JLabel("Schedule"));
		selection.add(m_jcmbSchedule);
		selection.add(new JLabel("Interface"));
		selection.add(m_jcmbEntity);
		selection.add(new JLabel("Chart"));
		selection.add(m_jcmbChartType);
		selection.add(m_jbutRetrieve);
		selection.add(m_jbutClose);
		add(selection, BorderLayout.NORTH);

		m_jpnlGraph.setBorder(new TitledBorder("Samples"));
		add(m_jpnlGraph, BorderLayout.CENTER);

		JPanel status = new JPanel(new BorderLayout());
		m_jlblStatusBar.setBorder(new MatteBorder(1, 0, 0, 0, java.awt.Color.white));
		status.add(m_jlblStatusBar, BorderLayout.CENTER);
		m_jbutStatusSummary.setPreferredSize(new Dimension(36, 16));
		status.add(m_jbutStatusSummary, BorderLayout.EAST);
		m_statusPanel = new StatusPanel(m_jbutStatusSummary);
		m_jpnlStatusSummary.add(m_statusPanel, BorderLayout.CENTER);
		m_jpnlStatusSummary.setVisible(false);
		status.add(m_jpnlStatusSummary, BorderLayout.SOUTH);
		add(status, BorderLayout.SOUTH);

		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				// A single listener serves four sources; the chart-type combo has none, so a new
				// chart type takes effect at the next Retrieve.
				if (e.getSource() == m_jbutStatusSummary)
					m_jpnlStatusSummary.setVisible(!m_jpnlStatusSummary.isVisible());
				else if (e.getSource() == m_jbutClose)
					closeView();
				else if (e.getSource() == m_jcmbSchedule)
					populateEntities();
				else if (m_jcmbEntity.getSelectedItem() == null)
					m_jlblStatusBar.setText("Please select a schedule and an interface");
				else {
					startOperation("Retrieving PM Data");
					new PMDataPnlRetrieveDataWorker(PMDataPnl.this).start();
				}
			}
		};
		m_jbutStatusSummary.addActionListener(listener);
		m_jbutClose.addActionListener(listener);
		m_jcmbSchedule.addActionListener(listener);
		m_jbutRetrieve.addActionListener(listener);
	}

	/**
	 * Loads the NE's PM schedules once; later calls only bring the view back.
	 */
	public void initializeView()
	{
		if (m_viewInitialised)
			return;
		startOperation("Initializing View");
		new PMDataPnlRetrieveSchedulesWorker(this).start();
	}

	private void startOperation(String operation)
	{
		disableView();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatusBar.setText("Processing request ...");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusPanel.addStatus(new StatusData(m_statusKey, operation));
	}

	/** Runs in PMDataPnlRetrieveSchedulesWorker: keeps the PM schedules of this NE. */
	final String retreiveSchedulesInfo()
	{
		try {
			// Replaces the list from the worker thread; populateEntities reads it afterwards.
			m_schedules = PMConfigPnl.pmSchedulesOf(m_neName);
			return "success";
		} catch (Exception e) {
			return PMConfigPnl.failure(e);
		}
	}

	/**
	 * Lists the schedules on the first call, then the interfaces of the selected schedule.
	 */
	final void populateEntities()
	{
		// The schedule combo is rebuilt when its item count differs from the list or the list is
		// empty: on the first call it has 0 items, so 3 schedules trigger a rebuild.
		if (m_jcmbSchedule.getItemCount() != m_schedules.size() || m_schedules.isEmpty()) {
			Vector names = new Vector();
			for (int i = 0; i < m_schedules.size(); i++)
				names.add(((ScheduleInfo) m_schedules.get(i)).m_scheduleName);
			// A DefaultComboBoxModel built from a non-empty Vector selects its first item, so
			// index 0 is in effect below.
			m_jcmbSchedule.setModel(new DefaultComboBoxModel(names));
			if (names.isEmpty())
				m_jlblStatusBar.setText("There are no PM schedules for this NE");
		}
		int index = m_jcmbSchedule.getSelectedIndex();
		// Index -1, when there are no schedules, yields an empty interface combo, which Retrieve
		// then rejects.
		Object[] entities = index == -1 ? new Object[0]
				: (Object[]) ((ScheduleInfo) m_schedules.get(index)).m_parameterList[1];
		m_jcmbEntity.setModel(new DefaultComboBoxModel(entities));
	}

	/**
	 * Runs in PMDataPnlRetrieveDataWorker: reads the samples of the selected interface and shows
	 * them as a chart.
	 */
	final String retreiveData()
	{
		try {
			// Both combos are read when the worker runs, not when Retrieve was pressed.
			final ScheduleInfo info = (ScheduleInfo) m_schedules.get(m_jcmbSchedule.getSelectedIndex());
			String entity = (String) m_jcmbEntity.getSelectedItem();
			final double[] samples = PMConfigPnl.getEMSOperationsIntf().getPMData(PMConfigPnl.keyOf(info), entity);
			if (samples.length == 0)
				return "No samples collected yet for " + entity;
			SwingUtilities.invokeLater(new Runnable() {
				public void run()
				{
					// The samples form a single series; the chart type is read when the chart is
					// built, and the interval string is passed through unchanged.
					PerfMgrGraph graph = new PerfMgrGraph(new double[][] {samples},
							(String) m_jcmbChartType.getSelectedItem(), "history", info.m_interval);
					// The old chart is replaced; revalidate and repaint are needed after changing
					// the children of a panel that is showing.
					m_jpnlGraph.removeAll();
					m_jpnlGraph.add(graph, BorderLayout.CENTER);
					m_jpnlGraph.revalidate();
					m_jpnlGraph.repaint();
				}
			});
			return "success";
		} catch (Exception e) {
			return PMConfigPnl.failure(e);
		}
	}

	final void enableView()
	{
		// Close is not part of this set, so it stays usable during a request.
		m_jcmbSchedule.setEnabled(true);
		m_jcmbEntity.setEnabled(true);
		m_jcmbChartType.setEnabled(true);
		m_jbutRetrieve.setEnabled(true);
	}

	final void disableView()
	{
		m_jcmbSchedule.setEnabled(false);
		m_jcmbEntity.setEnabled(false);
		m_jcmbChartType.setEnabled(false);
		m_jbutRetrieve.setEnabled(false);
	}

	public void processCleanUp()
	{
		// The next instance() for this NE builds a new panel.
		m_openInstances.remove(m_neName);
	}
}
