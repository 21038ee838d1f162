/*
 * Shows the alarm history of the whole network or of one node in a dockable panel: a sortable,
 * severity-coloured table above a filter pane that can be hidden, with a status bar below.
 * instance() keeps one panel per node identifier, and the constructor builds the widgets, seeds
 * the filter lists and starts a first load. Each load goes from populateData through a SwingWorker
 * to populateThread and findAllAlarms, which ask a FaultMgmtIntf for the history in the range
 * chosen in the two popup date fields. The result feeds every seen value into the filter lists,
 * and only the alarms matching the selected filters are kept in m_alarmsList, which updateTable
 * copies into the table model. Header clicks rewrite the shared sort state in m_sortCriteria and
 * m_state, then re-sort m_alarmsList with SORT_ORDER and rebuild the table.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.JCComboField;
import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.JCPopupField;
import com.klg.jclass.field.validate.JCDateValidator;
import com.klg.jclass.util.value.DateValueModel;
import com.talvazo.neoems.client.common.ColorData;
import com.talvazo.neoems.client.common.ColorSettingIntf;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.BevelArrowIcon;
import com.talvazo.neoems.client.global.BlankIcon;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.events.AlarmData;
import com.talvazo.neoems.nbinterfaces.FaultMgmtIntf;
import com.talvazo.neoems.shared.NeoEmsException;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Implements ColorSettingIntf; instance() adds each new panel as a ColorData observer and
 * processCleanUp deletes it again, so colour changes reach only open panels.
 */
public class AlarmHistoryPanel
	extends DockingPanel
	implements ColorSettingIntf {

	/**
	 * Open panels keyed by node identifier. instance() creates this table lazily, and
	 * processCleanUp sets it back to null once its last entry is removed, so the next instance()
	 * call starts a fresh table.
	 */
	private static Hashtable m_tblOpenAlarmHistPanels;
	private static AlarmPanel m_alarmHistPanel;
	/**
	 * Initial look-back: the From field starts 30 days before the moment the panel is built and
	 * the To field starts at that moment.
	 */
	private static final int INITIAL_FILTER_DAYS = 30;
	private GregorianCalendar m_delimitingDate;

	private Timer m_timer;

	/**
	 * Pattern set in initOtherComponents; used for the two date cells of each row and for the
	 * status entry text of each load.
	 */
	private SimpleDateFormat m_dateFormat; // To format date time

	private JTable m_jtblalarmsTable;
	private DefaultTableModel m_jtblalarmTableModal;

	/**
	 * Header texts double as keys: m_state, m_sortCriteria and SORT_ORDER look columns up by these
	 * exact strings, and createRowData must add values in this order. Index 5, Severity, is the
	 * column ColorRenderer reads to pick a row's colour.
	 */
	private static final String[] m_columnNames =
		{
			"Ack",
			"NE Name",
			"Object Id",
			"Type of Alarm",
			"Type of Msg",
			"Severity",
			"Service Affected",
			"Occurred Date & Time",
			"Cleared Date & Time",
			"Description",
			"Location" };
	private JTableHeader m_tableHeader;
	private ButtonHeaderRenderer m_buttonRenderer;

	/**
	 * Alarms shown in the table, already filtered. populateThread replaces it with a new Vector on
	 * each load, and HeaderListener sorts it in place before updateTable copies it into the model.
	 */
	private Vector m_alarmsList = new Vector();

	/**
	 * Column names in sort-priority order: a plain header click leaves exactly one entry, and each
	 * shift-click appends another.
	 */
	private Vector m_sortCriteria = new Vector();
	/**
	 * Column name to Integer ButtonHeaderRenderer.DOWN or UP. A column with no entry is unsorted,
	 * and its header draws as the plain renderer without an arrow.
	 */
	private Hashtable m_state = new Hashtable();

	/**
	 * Selected filter values per category. An empty Vector places no limit on that category; all
	 * six are refilled from the list selections on each Filter press.
	 */
	private Vector m_filterAddedLoc;
	private Vector m_filterAddedSev;
	private Vector m_filterAddedType;
	private Vector m_filterAddedAff;
	private Vector m_filterAddedAlarm;
	private Vector m_filterAddedObjectId;
	/**
	 * Set once in initOtherComponents as the initial range; used to seed the popup fields and to
	 * build the status text. Loads themselves read the popup fields.
	 */
	private GregorianCalendar m_fromDate;
	private GregorianCalendar m_toDate;
	/**
	 * Lists one StatusData per load, keyed by the id populateData takes from getuniqueId; its
	 * holder panel is shown or hidden by the status-view button.
	 */
	StatusPanel m_statusPanel;

	/**
	 * Selects the query in populateThread: 1 queries with the fixed identifier NETWORK, 2 to 4
	 * pass m_alarmsForName, and 4 also fetches the FaultMgmtIntf for that name from ServerBroker.
	 * Any other value loads nothing.
	 */
	private int m_alarmsForType;
	/**
	 * Node identifier passed to the server for types 2 to 4; also the key under which instance()
	 * registers this panel and processCleanUp removes it.
	 */
	private String m_alarmsForName;

	private boolean m_isFilterData = false;

	/***************************************************************************/
	/** Function:  AlarmHistoryPanel                                         
	*                                                                        
	* arguments: int Identifies the type of the node                         
	*            String Identifies the node identifier                       
	/**************************************************************************/
	private AlarmHistoryPanel(int type, String nodeIdentifier) {
		m_alarmsForType = type;
		m_alarmsForName = nodeIdentifier;

		// Order matters: initOtherComponents creates the date format, initial dates, status panel
		// and filter vectors that initKLGroupCtrls and populateData read. initializeAlarmTable
		// must build the model before the load's finished() calls updateTable.
		initComponents();
		initOtherComponents();
		initFilterComponents();
		initKLGroupCtrls();
		initializeAlarmTable();
		// Starts the first load for the default 30-day range with all filter selections empty, so
		// every returned alarm is shown.
		populateData();
		setTitle("Alarms History");
		// The filter pane starts hidden; the Filters button toggles it through
		// m_jbutFilterViewActionPerformed.
		m_jscrPaneFilter.setVisible(false);
	}

	/**
	 * Returns the open panel for nodeIdentifier or builds one. The type argument only counts on
	 * first creation, so a later call with the same identifier and a different type gets the
	 * existing panel unchanged.
	 */
	public static AlarmHistoryPanel instance(int type, String nodeIdentifier) {
		if (m_tblOpenAlarmHistPanels == null) {
			m_tblOpenAlarmHistPanels = new Hashtable();
		}
		AlarmHistoryPanel alarmHistPanel =
			(AlarmHistoryPanel) (m_tblOpenAlarmHistPanels.get(nodeIdentifier));
		if (alarmHistPanel == null) {
			alarmHistPanel = new AlarmHistoryPanel(type, nodeIdentifier);
			// Registered for colour changes only when newly created, so each panel is added as an
			// observer exactly once.
			ColorData.addObserver(alarmHistPanel);
			m_tblOpenAlarmHistPanels.put(nodeIdentifier, alarmHistPanel);
		}
		return alarmHistPanel;
	}

	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 */

	private void initComponents() {

		m_jpnlCommandBase = new JPanel();
		m_jbutClose = new JButton();
		m_jbutHelp = new JButton();
		m_jpnlStatusBar = new JPanel();
		m_jlblStatus = new JLabel();
		m_jbutStatusView = new JButton();
		m_jpnlProcessStatus = new JPanel();
		m_jspTop = new JSplitPane();
		m_jpnlTop = new JPanel();
		m_jscrlAlarmTableBase = new JScrollPane();
		m_jpnlLegend = new JPanel();
		m_jbutLegClear = new JButton();
		m_jlblLegClear = new JLabel();
		m_jbutLegWarning = new JButton();
		m_jlblLegWarning = new JLabel();
		m_jbutLegMinor = new JButton();
		m_jlblLegMinor = new JLabel();
		m_jbutLegMajor = new JButton();
		m_jlblLegMajor = new JLabel();
		m_jbutLegCritical = new JButton();
		m_jlblLegCritical = new JLabel();
		m_jscrPaneFilter = new JScrollPane();
		m_jpnlFilter = new JPanel();
		m_jpnlSev = new JPanel();
		m_jscrPaneAvailSev = new JScrollPane();
		m_jlistAvailSev = new JList();
		m_jpnlLoc = new JPanel();
		m_jscrPaneAvailLoc = new JScrollPane();
		m_jlistAvailLoc = new JList();
		m_jpnlType = new JPanel();
		m_jscrPaneAvailType = new JScrollPane();
		m_jlistAvailType = new JList();
		m_jpnlSereff = new JPanel();
		m_jscrPaneAvaiSereff = new JScrollPane();
		m_jlistAvailSereff = new JList();
		m_jpnlOccDate = new JPanel();
		m_jlblFromDate = new JLabel();
		m_klpopfieldFrom = new JCPopupField();
		m_jlblToDate = new JLabel();
		m_klpopfieldTo = new JCPopupField();
		m_jbutFilter = new JButton();
		m_jpnlAlarm = new JPanel();
		m_jscrPaneAlarm = new JScrollPane();
		m_jlistAvailAlarm = new JList();
		m_jpnlObjectId = new JPanel();
		m_jscrPaneObjectId = new JScrollPane();
		m_jlistAvailObjectId = new JList();
		m_jpnlFilterIndicator = new JPanel();
		m_jbutFilterView = new JButton();

		// The panel's own grid: row 0 holds the split pane across two columns, row 1 the Filters
		// button at x 0 beside Close and Help at x 1, and row 2 the status bar across both
		// columns.
		setLayout(new GridBagLayout());

		m_jpnlCommandBase.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));

		m_jbutClose.setText("Close");
		m_jbutClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jbutCloseActionPerformed(evt);
			}
		});

		m_jpnlCommandBase.add(m_jbutClose);

		m_jbutHelp.setPreferredSize(new Dimension(80, 23));
		m_jbutHelp.setMaximumSize(new Dimension(80, 23));
		m_jbutHelp.setText("Help");
		m_jbutHelp.setMinimumSize(new Dimension(80, 23));
		m_jpnlCommandBase.add(m_jbutHelp);

		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 2, 2, 2);
		gridBagConstraints.weightx = 100.000000;
		add(m_jpnlCommandBase, gridBagConstraints);

		m_jpnlStatusBar.setLayout(new GridBagLayout());

		// A one-pixel white top edge separates the status bar from the buttons above it.
		m_jpnlStatusBar.setBorder(
			new MatteBorder(1, 0, 0, 0, java.awt.Color.white));
		m_jlblStatus.setText("Ready");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 100.000000;
		m_jpnlStatusBar.add(m_jlblStatus, gridBagConstraints);

		m_jbutStatusView.setPreferredSize(new Dimension(30, 17));
		m_jbutStatusView.setMaximumSize(new Dimension(30, 17));
		m_jbutStatusView.setMinimumSize(new Dimension(30, 17));
		m_jbutStatusView.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jbutStatusViewActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		m_jpnlStatusBar.add(m_jbutStatusView, gridBagConstraints);

		// The process status panel spans both status-bar columns on row 1, under the label and the
		// status-view button; initOtherComponents puts the StatusPanel in it and hides it.
		m_jpnlProcessStatus.setLayout(new BorderLayout());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 100.000000;
		m_jpnlStatusBar.add(m_jpnlProcessStatus, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 100.000000;
		add(m_jpnlStatusBar, gridBagConstraints);

		// Vertical split: the top holds the alarm table with its colour legend, and the bottom
		// holds the scrollable filter pane.
		m_jspTop.setLastDividerLocation(700);
		m_jspTop.setOrientation(JSplitPane.VERTICAL_SPLIT);
		m_jpnlTop.setLayout(new GridBagLayout());

		m_jpnlTop.setPreferredSize(new Dimension(750, 460));
		m_jscrlAlarmTableBase.setBorder(new TitledBorder(""));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		gridBagConstraints.weightx = 100.000000;
		gridBagConstraints.weighty = 100.000000;
		m_jpnlTop.add(m_jscrlAlarmTableBase, gridBagConstraints);

		m_jpnlLegend.setLayout(new GridBagLayout());

		// Legend swatches are disabled buttons whose background is the severity colour, set in
		// initOtherComponents and again in updateColor.
		m_jbutLegClear.setPreferredSize(new Dimension(20, 20));
		m_jbutLegClear.setMaximumSize(new Dimension(20, 20));
		m_jbutLegClear.setMinimumSize(new Dimension(20, 20));
		m_jbutLegClear.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		m_jpnlLegend.add(m_jbutLegClear, gridBagConstraints);

		m_jlblLegClear.setText("Clear");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		m_jpnlLegend.add(m_jlblLegClear, gridBagConstraints);

		m_jbutLegWarning.setPreferredSize(new Dimension(20, 20));
		m_jbutLegWarning.setMaximumSize(new Dimension(20, 20));
		m_jbutLegWarning.setMinimumSize(new Dimension(20, 20));
		m_jbutLegWarning.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		m_jpnlLegend.add(m_jbutLegWarning, gridBagConstraints);

		m_jlblLegWarning.setText("Warning");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		m_jpnlLegend.add(m_jlblLegWarning, gridBagConstraints);

		m_jbutLegMinor.setPreferredSize(new Dimension(20, 20));
		m_jbutLegMinor.setMaximumSize(new Dimension(20, 20));
		m_jbutLegMinor.setMinimumSize(new Dimension(20, 20));
		m_jbutLegMinor.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		m_jpnlLegend.add(m_jbutLegMinor, gridBagConstraints);

		m_jlblLegMinor.setText("Minor");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		m_jpnlLegend.add(m_jlblLegMinor, gridBagConstraints);

		m_jbutLegMajor.setPreferredSize(new Dimension(20, 20));
		m_jbutLegMajor.setMaximumSize(new Dimension(20, 20));
		m_jbutLegMajor.setMinimumSize(new Dimension(20, 20));
		m_jbutLegMajor.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		m_jpnlLegend.add(m_jbutLegMajor, gridBagConstraints);

		m_jlblLegMajor.setText("Major");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		m_jpnlLegend.add(m_jlblLegMajor, gridBagConstraints);

		m_jbutLegCritical.setPreferredSize(new Dimension(20, 20));
		m_jbutLegCritical.setMaximumSize(new Dimension(20, 20));
		m_jbutLegCritical.setMinimumSize(new Dimension(20, 20));
		m_jbutLegCritical.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		m_jpnlLegend.add(m_jbutLegCritical, gridBagConstraints);

		m_jlblLegCritical.setText("Critical");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		m_jpnlLegend.add(m_jlblLegCritical, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 100.000000;
		m_jpnlTop.add(m_jpnlLegend, gridBagConstraints);

		m_jspTop.setTopComponent(m_jpnlTop);

		// Filter grid: row 0 holds Severity at x 0, Object Id at x 1 and Type of Alarm at x 2; row
		// 1 holds Service Affected, Type of Msg and Location in the same columns; row 2 holds the
		// date panel across three columns; and row 3 holds the Filter button at x 2.
		m_jpnlFilter.setLayout(new GridBagLayout());

		m_jpnlFilter.setBorder(new EtchedBorder());
		m_jpnlSev.setLayout(new GridBagLayout());

		m_jpnlSev.setPreferredSize(new Dimension(120, 100));
		m_jpnlSev.setBorder(new TitledBorder("Severity"));
		m_jpnlSev.setMinimumSize(new Dimension(120, 100));
		m_jscrPaneAvailSev.setPreferredSize(new Dimension(100, 90));
		m_jscrPaneAvailSev.setMinimumSize(new Dimension(100, 90));
		m_jscrPaneAvailSev.setViewportView(m_jlistAvailSev);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridheight = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 50.000000;
		gridBagConstraints.weighty = 100.000000;
		m_jpnlSev.add(m_jscrPaneAvailSev, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		gridBagConstraints.weightx = 33.000000;
		gridBagConstraints.weighty = 50.000000;
		m_jpnlFilter.add(m_jpnlSev, gridBagConstraints);

		m_jpnlLoc.setLayout(new GridBagLayout());

		m_jpnlLoc.setPreferredSize(new Dimension(120, 100));
		m_jpnlLoc.setBorder(new TitledBorder("Location"));
		m_jpnlLoc.setMinimumSize(new Dimension(120, 100));
		m_jscrPaneAvailLoc.setPreferredSize(new Dimension(100, 90));
		m_jscrPaneAvailLoc.setMinimumSize(new Dimension(100, 90));
		m_jscrPaneAvailLoc.setViewportView(m_jlistAvailLoc);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridheight = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 50.000000;
		gridBagConstraints.weighty = 100.000000;
		m_jpnlLoc.add(m_jscrPaneAvailLoc, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 0, 2, 2);
		gridBagConstraints.weightx = 33.000000;
		gridBagConstraints.weighty = 50.000000;
		m_jpnlFilter.add(m_jpnlLoc, gridBagConstraints);

		m_jpnlType.setLayout(new GridBagLayout());

		m_jpnlType.setPreferredSize(new Dimension(120, 100));
		m_jpnlType.setBorder(new TitledBorder("Type of Msg"));
		m_jpnlType.setMinimumSize(new Dimension(120, 100));
		m_jscrPaneAvailType.setPreferredSize(new Dimension(100, 90));
		m_jscrPaneAvailType.setMinimumSize(new Dimension(100, 90));
		m_jscrPaneAvailType.setViewportView(m_jlistAvailType);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridheight = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 50.000000;
		gridBagConstraints.weighty = 100.000000;
		m_jpnlType.add(m_jscrPaneAvailType, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 0, 2, 2);
		gridBagConstraints.weightx = 34.000000;
		gridBagConstraints.weighty = 50.000000;
		m_jpnlFilter.add(m_jpnlType, gridBagConstraints);

		m_jpnlSereff.setLayout(new GridBagLayout());

		m_jpnlSereff.setPreferredSize(new Dimension(120, 100));
		m_jpnlSereff.setBorder(new TitledBorder("Service Affected"));
		m_jpnlSereff.setMinimumSize(new Dimension(120, 100));
		m_jscrPaneAvaiSereff.setPreferredSize(new Dimension(100, 90));
		m_jscrPaneAvaiSereff.setMinimumSize(new Dimension(100, 90));
		m_jscrPaneAvaiSereff.setViewportView(m_jlistAvailSereff);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridheight = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 50.000000;
		gridBagConstraints.weighty = 100.000000;
		m_jpnlSereff.add(m_jscrPaneAvaiSereff, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 2, 2, 2);
		gridBagConstraints.weightx = 33.000000;
		gridBagConstraints.weighty = 50.000000;
		m_jpnlFilter.add(m_jpnlSereff, gridBagConstraints);

		m_jpnlOccDate.setLayout(new GridBagLayout());

		// From and To popup fields sit on one row; their values, not m_fromDate and m_toDate,
		// bound every load.
		m_jpnlOccDate.setBorder(new TitledBorder("Occurred Date"));
		m_jlblFromDate.setText("From");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlOccDate.add(m_jlblFromDate, gridBagConstraints);

		((JComponent) m_klpopfieldFrom).setMaximumSize(
			new Dimension(32767, 23));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		m_jpnlOccDate.add(m_klpopfieldFrom, gridBagConstraints);

		m_jlblToDate.setText("To");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_jpnlOccDate.add(m_jlblToDate, gridBagConstraints);

		((JComponent) m_klpopfieldTo).setMaximumSize(new Dimension(32767, 23));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		m_jpnlOccDate.add(m_klpopfieldTo, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 2, 2, 2);
		gridBagConstraints.weightx = 100.000000;
		m_jpnlFilter.add(m_jpnlOccDate, gridBagConstraints);

		// Filter reloads from the server with the current list selections; it does not narrow the
		// list already shown.
		m_jbutFilter.setText("Filter");
		m_jbutFilter.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jbutFilterActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(0, 0, 2, 2);
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		m_jpnlFilter.add(m_jbutFilter, gridBagConstraints);

		m_jpnlAlarm.setLayout(new GridBagLayout());

		m_jpnlAlarm.setPreferredSize(new Dimension(120, 100));
		m_jpnlAlarm.setBorder(new TitledBorder("Type of Alarm"));
		m_jpnlAlarm.setMinimumSize(new Dimension(120, 100));
		// Unlike the other four lists, the Type of Alarm and Object Id scroll panes get no fixed
		// size and simply fill their titled panels.
		m_jscrPaneAlarm.setViewportView(m_jlistAvailAlarm);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 100.000000;
		gridBagConstraints.weighty = 100.000000;
		m_jpnlAlarm.add(m_jscrPaneAlarm, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(2, 0, 2, 2);
		gridBagConstraints.weightx = 33.000000;
		gridBagConstraints.weighty = 50.000000;
		m_jpnlFilter.add(m_jpnlAlarm, gridBagConstraints);

		m_jpnlObjectId.setLayout(new GridBagLayout());

		m_jpnlObjectId.setPreferredSize(new Dimension(120, 100));
		m_jpnlObjectId.setBorder(new TitledBorder("Object Id"));
		m_jpnlObjectId.setMinimumSize(new Dimension(120, 100));
		m_jscrPaneObjectId.setViewportView(m_jlistAvailObjectId);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 100.000000;
		gridBagConstraints.weighty = 100.000000;
		m_jpnlObjectId.add(m_jscrPaneObjectId, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(2, 0, 2, 2);
		gridBagConstraints.weightx = 34.000000;
		gridBagConstraints.weighty = 50.000000;
		m_jpnlFilter.add(m_jpnlObjectId, gridBagConstraints);

		// The whole filter grid scrolls inside m_jscrPaneFilter, which is the split pane's bottom
		// component and starts hidden.
		m_jscrPaneFilter.setViewportView(m_jpnlFilter);

		m_jspTop.setBottomComponent(m_jscrPaneFilter);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		gridBagConstraints.weightx = 100.000000;
		gridBagConstraints.weighty = 100.000000;
		add(m_jspTop, gridBagConstraints);

		m_jbutFilterView.setText("Filters");
		m_jbutFilterView.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jbutFilterViewActionPerformed(evt);
			}
		});

		m_jpnlFilterIndicator.add(m_jbutFilterView);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 2, 2, 2);
		add(m_jpnlFilterIndicator, gridBagConstraints);

	}

	/**************************************************************************/
	/*                                                                        */
	/*                  TITLE:        m_jbutFilterActionPerformed             */
	/*                                                                        */
	/* arguments:  evt                                                        */
	/*                                                                        */
	/* return: none                                                           */
	/*                                                                        */
	/**************************************************************************/
	private void m_jbutFilterActionPerformed(ActionEvent evt) {
		// Selections are reset before the date check, so when isValidDates rejects the range all
		// six stay empty and no reload starts; the table keeps showing the previous load.
		m_filterAddedLoc = new Vector();
		m_filterAddedSev = new Vector();
		m_filterAddedType = new Vector();
		m_filterAddedAff = new Vector();
		m_filterAddedAlarm = new Vector();
		m_filterAddedObjectId = new Vector();

		if (isValidDates() == true) {

			// Each list's selected values are copied in list order; when nothing is selected in a
			// list, that category stays unrestricted.
			Object[] list = m_jlistAvailLoc.getSelectedValues();
			for (int i = 0; i < list.length; i++) {
				m_filterAddedLoc.add((String) list[i]);
			}

			list = m_jlistAvailSev.getSelectedValues();
			for (int i = 0; i < list.length; i++) {
				m_filterAddedSev.add((String) list[i]);
			}

			list = m_jlistAvailType.getSelectedValues();
			for (int i = 0; i < list.length; i++) {
				m_filterAddedType.add((String) list[i]);
			}

			list = m_jlistAvailSereff.getSelectedValues();
			for (int i = 0; i < list.length; i++) {
				m_filterAddedAff.add((String) list[i]);
			}

			list = m_jlistAvailAlarm.getSelectedValues();
			for (int i = 0; i < list.length; i++) {
				m_filterAddedAlarm.add((String) list[i]);
			}

			list = m_jlistAvailObjectId.getSelectedValues();
			for (int i = 0; i < list.length; i++) {
				m_filterAddedObjectId.add((String) list[i]);
			}
			// The reload runs the server query again for the popup-field range, and filterData
			// applies these selections to the fresh result.
			populateData();
		}

	}

	/***************************************************************************/
	/** Function: m_jbutFilterViewActionPerformed                                         */
	/**
	 * Shows or hides the filter pane below the alarm table.
	 * @param evt
	 */
	/**************************************************************************/
	private void m_jbutFilterViewActionPerformed(ActionEvent evt) {

		// Resetting the divider to the top panel's current height first means both branches start
		// from the visible table area.
		m_jspTop.setDividerLocation(m_jpnlTop.getHeight());
		if (m_jscrPaneFilter.isVisible()) {
			m_jscrPaneFilter.setVisible(false);
			// updateUI reinstalls the split pane's look-and-feel delegate, which makes it lay out
			// its children again after the visibility change.
			m_jspTop.updateUI();
		} else {
			m_jscrPaneFilter.setVisible(true);
			int divideLocation = m_jspTop.getDividerLocation();
			// Showing the pane moves the divider to 60% of that height, truncated: a 460-pixel top
			// panel gives 276, leaving the rest for the filters.
			m_jspTop.setDividerLocation((int) (divideLocation * 0.60));
			m_jspTop.updateUI();
		}

	}

	/***************************************************************************/
	/** Function: m_jbutCloseActionPerformed                                    */
	/**
	 * 
	 * @param evt
	 */
	/**************************************************************************/

	private void m_jbutCloseActionPerformed(ActionEvent evt) {
		// Delegates to the inherited closeView.
		closeView();
	}

	/***************************************************************************/
	/** Function: m_jbutStatusViewActionPerformed                                    */
	/**
	 * 
	 * @param evt
	 */
	/**************************************************************************/
	private void m_jbutStatusViewActionPerformed(ActionEvent evt) {

		// Flips the process-status panel so the per-load status list can be shown or hidden from
		// the status bar.
		if (m_jpnlProcessStatus.isVisible()) {
			m_jpnlProcessStatus.setVisible(false);
		} else {
			m_jpnlProcessStatus.setVisible(true);
		}

	}

	/**************************************************************************/
	/*                                                                        */
	/*                  TITLE:            initOtherComponents                 */
	/*                                                                        */
	/* arguments:  none                                                       */
	/*                                                                        */
	/* return: none                                                           */
	/*                                                                        */
	/**************************************************************************/

	private void initOtherComponents() {

		// Format for table date cells and the status text: abbreviated month name, day, four-digit
		// year and 24-hour time with seconds.
		m_dateFormat = new SimpleDateFormat("MMM d, yyyy HH:mm:ss");
		m_fromDate = (GregorianCalendar) Calendar.getInstance();
		// Calendar.add with DAY_OF_YEAR carries across month and year ends, so From is exactly 30
		// days before now.
		m_fromDate.add(Calendar.DAY_OF_YEAR, -INITIAL_FILTER_DAYS);

		m_jbutFilterView.setMnemonic('F');
		m_jbutClose.setMnemonic('C');

		m_toDate = (GregorianCalendar) Calendar.getInstance();

		// The StatusPanel is given the status-view button; the process panel that holds it starts
		// hidden.
		m_statusPanel = new StatusPanel(m_jbutStatusView);
		m_jpnlProcessStatus.add(m_statusPanel, BorderLayout.CENTER);
		m_jpnlProcessStatus.setVisible(false);

		// Empty selections mean the constructor's first load keeps every alarm the server returns.
		m_filterAddedLoc = new Vector();
		m_filterAddedSev = new Vector();
		m_filterAddedType = new Vector();
		m_filterAddedAff = new Vector();
		m_filterAddedAlarm = new Vector();
		m_filterAddedObjectId = new Vector();

		m_jbutHelp.setVisible(false);

		m_jbutLegClear.setBackground(ColorData.ALARM_CLEAR);
		m_jbutLegWarning.setBackground(ColorData.ALARM_WARNING);
		m_jbutLegMinor.setBackground(ColorData.ALARM_MINOR);
		m_jbutLegMajor.setBackground(ColorData.ALARM_MAJOR);
		m_jbutLegCritical.setBackground(ColorData.ALARM_CRITICAL);

	}

	/**************************************************************************/
	/*                                                                        */
	/*                  TITLE:            initKLGroupCtrls                    */
	/*                                                                        */
	/* arguments:  none                                                       */
	/*                                                                        */
	/* return: none                                                           */
	/*                                                                        */
	/**************************************************************************/
	private void initKLGroupCtrls() {

		// One validator instance serves both popup fields. Each field gets a DateValueModel seeded
		// with the initial range, this validator and the RESTORE_DEFAULT invalid policy. Each
		// field is made non-editable, so a date is picked from the popup rather than typed.
		// isValidDates and populateThread cast the fields' values to GregorianCalendar.
		JCDateValidator dateValidator = new JCDateValidator();

		((JCComboField) m_klpopfieldFrom).getInvalidInfo().setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);

		((JCComboField) m_klpopfieldFrom).setValueModel(
			new DateValueModel());

		((JCComboField) m_klpopfieldFrom).setValue(m_fromDate);
		((JCComboField) m_klpopfieldFrom).setValidator(dateValidator);
		((JComboBox) m_klpopfieldFrom).setEditable(false);

		((JCComboField) m_klpopfieldTo).getInvalidInfo().setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);

		((JCComboField) m_klpopfieldTo).setValueModel(
			new DateValueModel());

		((JCComboField) m_klpopfieldTo).setValue(m_toDate);
		((JCComboField) m_klpopfieldTo).setValidator(dateValidator);
		((JComboBox) m_klpopfieldTo).setEditable(false);
	}

	/**************************************************************************/
	/*                                                                        */
	/*                  TITLE:            initFilterComponents                */
	/*                                                                        */
	/* arguments:  none                                                       */
	/*                                                                        */
	/* return: none                                                           */
	/*                                                                        */
	/**************************************************************************/

	private void initFilterComponents() {

		// Each list gets a DefaultListModel, which fillFilterLists and the casts below rely on.
		// The Severity, Service Affected and Type of Alarm lists are seeded with fixed values so
		// they offer choices before any load. The Location, Type of Msg and Object Id lists start
		// empty and fill only from loaded alarms. The seeded severity codes are the same ones
		// ColorRenderer maps to colours.
		m_jlistAvailSev.setModel(new DefaultListModel());
		m_jlistAvailLoc.setModel(new DefaultListModel());
		m_jlistAvailType.setModel(new DefaultListModel());
		m_jlistAvailSereff.setModel(new DefaultListModel());
		m_jlistAvailAlarm.setModel(new DefaultListModel());
		m_jlistAvailObjectId.setModel(new DefaultListModel());

		///Fill Default Values

		((DefaultListModel) m_jlistAvailSev.getModel()).addElement("CR");
		((DefaultListModel) m_jlistAvailSev.getModel()).addElement("MJ");
		((DefaultListModel) m_jlistAvailSev.getModel()).addElement("MN");
		((DefaultListModel) m_jlistAvailSev.getModel()).addElement("WR");
		((DefaultListModel) m_jlistAvailSev.getModel()).addElement("CL");

		((DefaultListModel) m_jlistAvailSereff.getModel()).addElement("NSA");
		((DefaultListModel) m_jlistAvailSereff.getModel()).addElement("SA");

		((DefaultListModel) m_jlistAvailAlarm.getModel()).addElement(
			"Equipment");
		((DefaultListModel) m_jlistAvailAlarm.getModel()).addElement(
			"Communication");
		((DefaultListModel) m_jlistAvailAlarm.getModel()).addElement(
			"Environmental");
		((DefaultListModel) m_jlistAvailAlarm.getModel()).addElement("System");

	}

	/**************************************************************************/
	/*                                                                        */
	/*                  TITLE:            initializeAlarmTable                */
	/*                                                                        */
	/* arguments:  none                                                       */
	/*                                                                        */
	/* return: none                                                           */
	/*                                                                        */
	/**************************************************************************/

	private void initializeAlarmTable() {

		// The model starts with the eleven column names and no rows; updateTable fills it.
		m_jtblalarmTableModal = new DefaultTableModel(m_columnNames, 0);

		// The anonymous subclass makes every cell read-only, so the table is for display only.
		m_jtblalarmsTable = new JTable(m_jtblalarmTableModal) {
			public boolean isCellEditable(int nRow, int nCol) {
				return false;
			}
		};

		m_jtblalarmsTable.setColumnSelectionAllowed(false);
		m_jtblalarmsTable.setRowSelectionAllowed(false);

		// With auto-resize off, the widths below are kept: they total 1420 pixels, wider than the
		// 750-pixel preferred top panel, so the scroll pane scrolls horizontally.
		m_jtblalarmsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// One ButtonHeaderRenderer serves every header cell and chooses per column, from m_state,
		// whether to draw itself or its down or up button.
		m_buttonRenderer = new ButtonHeaderRenderer(this);
		TableColumnModel columnModel = m_jtblalarmsTable.getColumnModel();
		for (int i = 0, n = m_columnNames.length; i < n; i++) {
			columnModel.getColumn(i).setHeaderRenderer(m_buttonRenderer);
		}

		m_tableHeader = m_jtblalarmsTable.getTableHeader();
		// HeaderListener gets the same renderer so a click can mark the pressed column and toggle
		// the sort state the renderer reads.
		m_tableHeader.addMouseListener(
			new HeaderListener(this, m_tableHeader, m_buttonRenderer));

		// Widths by column index: 80, 100, 100, 150, 150, 80, 150, 180, 180, 150, 100. Preferred
		// and minimum widths are equal, so no column shrinks below its starting size, and each
		// column gets its own ColorRenderer.
		for (int columnCount = 0;
			columnCount < m_columnNames.length;
			columnCount++) {
			TableColumn column =
				m_jtblalarmsTable
					.getColumnModel()
					.getColumn(
					columnCount);

			if (columnCount == 0) {
				column.setPreferredWidth(80);
				column.setMinWidth(80);

				column.setCellRenderer(new ColorRenderer(this));

			} else if (columnCount == 1) {
				column.setPreferredWidth(100);
				column.setMinWidth(100);
				column.setCellRenderer(new ColorRenderer(this));

			} else if (columnCount == 2) {
				column.setPreferredWidth(100);
				column.setMinWidth(100);
				column.setCellRenderer(new ColorRenderer(this));

			} else if (columnCount == 3) {
				column.setPreferredWidth(150);
				column.setMinWidth(150);
				column.setCellRenderer(new ColorRenderer(this));

			} else if (columnCount == 4) {
				column.setPreferredWidth(150);
				column.setMinWidth(150);
				column.setCellRenderer(new ColorRenderer(this));

			} else if (columnCount == 5) {
				column.setPreferredWidth(80);
				column.setMinWidth(80);
				column.setCellRenderer(new ColorRenderer(this));

			} else if (columnCount == 6) {
				column.setPreferredWidth(150);
				column.setMinWidth(150);
				column.setCellRenderer(new ColorRenderer(this));

			} else if (columnCount == 7) {
				column.setPreferredWidth(180);
				column.setMinWidth(180);
				column.setCellRenderer(new ColorRenderer(this));

			} else if (columnCount == 8) {
				column.setPreferredWidth(180);
				column.setMinWidth(180);
				column.setCellRenderer(new ColorRenderer(this));

			} else if (columnCount == 9) {
				column.setPreferredWidth(150);
				column.setMinWidth(150);
				column.setCellRenderer(new ColorRenderer(this));

			} else if (columnCount == 10) {
				column.setPreferredWidth(100);
				column.setMinWidth(100);
				column.setCellRenderer(new ColorRenderer(this));

			}
		}

	}

	/**
	 * Delegates to filterData; the Vector created first is replaced by filterData's result.
	 */
	private Vector filteredList(Vector vecAlarmsList) {
		Vector filteredList = new Vector();

		filteredList = filterData(vecAlarmsList);

		return filteredList;
	}

	// Keeps only the alarms matching every non-empty filter selection
	private Vector filterData(Vector vecAllList) {
		AlarmData curAlarmData = null;
		Vector vecFilterList = new Vector();
		// Within a category any selected value matches, and across categories all must match. With
		// Severity {CR, MJ} and Location {L1}, an MJ alarm at L2 fails on location. A CR alarm at
		// L1 passes when no other category has selections.
		for (int i = 0; i < vecAllList.size(); i++) {
			curAlarmData = (AlarmData) vecAllList.get(i);

			boolean isAdd = true;

			// Pairings are location to m_location, severity to m_almCode, Type of Msg to
			// m_condType, Service Affected to m_srveff, Type of Alarm to m_almType and Object Id
			// to m_aid. They must match the pairings in fillFilterLists so listed values can
			// actually match. Vector.contains compares with equals.
			if (!m_filterAddedLoc.isEmpty()
				&& !m_filterAddedLoc.contains(curAlarmData.m_location)) {
				isAdd = false;
			}

			if (!m_filterAddedSev.isEmpty()
				&& !m_filterAddedSev.contains(curAlarmData.m_almCode)) {
				isAdd = false;
			}

			if (!m_filterAddedType.isEmpty()
				&& !m_filterAddedType.contains(curAlarmData.m_condType)) {
				isAdd = false;
			}

			if (!m_filterAddedAff.isEmpty()
				&& !m_filterAddedAff.contains(curAlarmData.m_srveff)) {
				isAdd = false;
			}
			if (!m_filterAddedAlarm.isEmpty()
				&& !m_filterAddedAlarm.contains(curAlarmData.m_almType)) {
				isAdd = false;
			}
			if (!m_filterAddedObjectId.isEmpty()
				&& !m_filterAddedObjectId.contains(curAlarmData.m_aid)) {
				isAdd = false;
			}

			// Every check runs even after one fails; only the final flag decides whether the alarm
			// is kept.
			if (isAdd == true) {
				vecFilterList.add(curAlarmData);
			}
		}
		return vecFilterList;
	}

	/**
	 * Appends each field value not yet in the matching list. The lists are never cleared, so
	 * values from earlier loads and other date ranges stay selectable. This runs on the full
	 * server result before filtering, so values excluded by the current selection still appear.
	 */
	private void fillFilterLists(Vector vecAllArmsList) {
		AlarmData curAlarmData = null;

		for (int i = 0; i < vecAllArmsList.size(); i++) {
			curAlarmData = (AlarmData) vecAllArmsList.get(i);
			// The empty then-branch means the value is already listed; only the else branch adds,
			// which keeps each list free of duplicates.
			if (((DefaultListModel) m_jlistAvailLoc.getModel()).contains(
				curAlarmData.m_location)) {

			} else {
				((DefaultListModel) m_jlistAvailLoc.getModel()).addElement(
					curAlarmData.m_location);
			}

			// The seeded severity codes are found here, so loaded alarms with those codes add
			// nothing, and any other code is appended after them.
			if (((DefaultListModel) m_jlistAvailSev.getModel()).contains(
				curAlarmData.m_almCode)) {

			} else {
				((DefaultListModel) m_jlistAvailSev.getModel()).addElement(
					curAlarmData.m_almCode);
			}

			if (((DefaultListModel) m_jlistAvailType.getModel()).contains(
				curAlarmData.m_condType)) {

			} else {
				((DefaultListModel) m_jlistAvailType.getModel()).addElement(
					curAlarmData.m_condType);
			}

			if (((DefaultListModel) m_jlistAvailSereff.getModel()).contains(
				curAlarmData.m_srveff)) {

			} else {
				((DefaultListModel) m_jlistAvailSereff.getModel()).addElement(
					curAlarmData.m_srveff);
			}

			if (((DefaultListModel) m_jlistAvailAlarm.getModel()).contains(
				curAlarmData.m_almType)) {

			} else {
				((DefaultListModel) m_jlistAvailAlarm.getModel()).addElement(
					curAlarmData.m_almType);
			}

			if (((DefaultListModel) m_jlistAvailObjectId.getModel()).contains(
				curAlarmData.m_aid)) {

			} else {
				((DefaultListModel) m_jlistAvailObjectId.getModel()).addElement(
					curAlarmData.m_aid);
			}

		}
	}

	/**
	 * Accepts a range only when both fields hold a value, To is not after the current time and
	 * From is not after To; equal From and To pass. Each rejection shows a message dialog with no
	 * parent and returns false.
	 */
	private boolean isValidDates() {
		GregorianCalendar klFromDate =
			(GregorianCalendar) ((JCComboField) m_klpopfieldFrom).getValue();
		GregorianCalendar klToDate =
			(GregorianCalendar) ((JCComboField) m_klpopfieldTo).getValue();
		// Now is taken at each call, so a To value left at the panel's opening time stays
		// acceptable however long the panel stays open.
		Calendar currentTime = new GregorianCalendar();
		Date dateCurrent = currentTime.getTime();

		if (klFromDate != null && klToDate != null) {
			Date dateFrom = klFromDate.getTime();
			Date dateTo = klToDate.getTime();
			if (dateTo.after(dateCurrent)) {
				JOptionPane.showMessageDialog(
					null,
					"Please Enter 'To Date' Before CurrentDate");
				return false;
			} else if (dateFrom.after(dateTo)) {
				JOptionPane.showMessageDialog(
					null,
					"Please Enter 'From Date' Before 'ToDate'");
				return false;
			} else {
				return true;
			}
		} else {
			JOptionPane.showMessageDialog(null, "Please Enter Dates");
			return false;
		}
	}

	/**
	 * Refills the table model from the current alarm list.
	 */
	final synchronized void updateTable() {
		// Synchronized on the panel, since both the load's finished() and HeaderListener call it.
		// Clearing the rows first makes every call a full rebuild from m_alarmsList, and
		// setNumRows(0) keeps the columns.
		m_jtblalarmTableModal.setNumRows(0);
		// Setting the viewport view on each call places the table in its scroll pane on the first
		// load.
		m_jscrlAlarmTableBase.setViewportView(m_jtblalarmsTable);
		Vector vecRowData = new Vector();
		for (int i = 0; i < m_alarmsList.size(); i++) {
			vecRowData = createRowData((AlarmData) m_alarmsList.get(i));
			m_jtblalarmTableModal.addRow(vecRowData);
			m_jtblalarmsTable.updateUI();

		}

	}


	/***************************************************************************/
	/**
	 * TITLE: populateData
	 * Loads the alarm history in the background and refreshes the table.
	 */
	/***************************************************************************/
	private void populateData() {

		// The wait cursor and the progress text stay until finished() replaces them.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Processing Request, Please wait...");
		// The unique id, as a string, keys this load's status entry so finished() can mark that
		// same entry.
		final String s = m_statusPanel.getuniqueId() + "";
		// The entry text uses m_fromDate and m_toDate, the initial range, while populateThread
		// queries the popup-field values.
		StatusData statusData =
			new StatusData(
				s,
				"History Alarms From "
					+ m_dateFormat.format(m_fromDate.getTime())
					+ "  To  "
					+ m_dateFormat.format(m_toDate.getTime()));

		m_statusPanel.addStatus(statusData);
		// The string construct returns comes back through get() in finished(): populateThread
		// gives Ready or a failure message.
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				return populateThread();

			}

			// The table is rebuilt whether or not the load succeeded. On "Ready" the status entry
			// gets SUCCESS with no text; otherwise it gets FAILED with the message. The cursor is
			// restored either way.
			public void finished() {
				String message = get().toString();
				// updateTable runs before the status update, so after a failure the table is
				// rebuilt from the empty list populateThread left.
				updateTable();
				m_jlblStatus.setText(message);
				if (message.equals("Ready")) {
					m_statusPanel.updateStatus(s, StatusData.SUCCESS, "");
				} else {
					m_statusPanel.updateStatus(s, StatusData.FAILED, message);

				}
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			}

		};
		worker.start();
	}

	/**
	 * Fetches the alarm history for the selected date range.
	 *@return    "Ready" on success, otherwise the failure message
	 */
	final String populateThread() {
		// A new Vector replaces the shown list before the query, so a failed load leaves it empty
		// rather than keeping the previous result.
		m_alarmsList = new Vector();

		Vector vecAlarmsList = new Vector();
		// Dates come from the popup fields as GregorianCalendar; getTime turns each into the Date
		// passed to the server.
		GregorianCalendar klFromDate =
			(GregorianCalendar) ((JCComboField) m_klpopfieldFrom).getValue();
		GregorianCalendar klToDate =
			(GregorianCalendar) ((JCComboField) m_klpopfieldTo).getValue();
		switch (m_alarmsForType) {
			// For network-wide history, the fixed string NETWORK goes in place of a node name and
			// the title names the network.
			case 1 : //NETWORK
				vecAlarmsList =
					findAllAlarms(
						"NETWORK",
						1,
						klFromDate.getTime(),klToDate.getTime());
				// findAllAlarms returns null after any of its three caught exceptions; this
				// message then becomes the status text and the FAILED entry's text.
				if (vecAlarmsList == null)
					return " Retrieving from Database is Failed";

				m_alarmsList.addAll(vecAlarmsList);
				setTitle(" Alarms History - NETWORK");
				break;

			// Types 2 and 3 differ only in the object type number passed to the server.
			case 2 :
				vecAlarmsList =
					findAllAlarms(
						m_alarmsForName,
						2,
						klFromDate.getTime(),
						klToDate.getTime());
				if (vecAlarmsList == null)
					return " Retrieving from Database is Failed";

				m_alarmsList.addAll(vecAlarmsList);
				setTitle(" Alarms History - " + m_alarmsForName);
				break;

			case 3 :
				vecAlarmsList =
					findAllAlarms(
						m_alarmsForName,
						3,
						klFromDate.getTime(),
						klToDate.getTime());
				if (vecAlarmsList == null)
					return " Retrieving from Database is Failed";

				m_alarmsList.addAll(vecAlarmsList);
				setTitle(" Alarms History - " + m_alarmsForName);
				break;

			// Type 4 also makes findAllAlarms ask ServerBroker for the FaultMgmtIntf bound to
			// m_alarmsForName.
			case 4 :

				vecAlarmsList =
					findAllAlarms(
						m_alarmsForName,
						4,
						klFromDate.getTime(),
						klToDate.getTime());
				if (vecAlarmsList == null)
					return " Retrieving from Database is Failed";

				m_alarmsList.addAll(vecAlarmsList);
				setTitle(" Alarms History - " + m_alarmsForName);
				break;

			// Any other type queries nothing and still reports Ready, leaving an empty table.
			default :
				break;
		}
		return "Ready";
	}
	/**
	 * Queries the fault interface for history between from and To, feeds the full result to
	 * fillFilterLists and returns only the alarms passing filterData. It returns null, after
	 * printing the message to standard output, when the lookup or the query throws
	 * OperationFailedException, RemoteException or CreateException.
	 */
	private Vector findAllAlarms(String tid,int objectType,Date from,Date To){
		Vector vecAlarmData = new Vector();
		try {
			Object intf = null;
			ServerBroker serverBroker = ServerBroker.instance();
			// Object type 4 takes a per-node interface from ServerBroker by tid; types 1 to 3
			// share the client processor's interface.
			if (objectType == 4) {
				intf = serverBroker.getFaultMgmtIntf(tid);
			} else {
				intf = RSActions.getClientProcessor().getFaultMgmtIntf();
			}
			// The result is used as a Vector of AlarmData; filterData and fillFilterLists cast
			// each element.
			vecAlarmData =
				((FaultMgmtIntf) intf).findAlarmsFromHistory(tid,objectType,from,To
					);
		} catch (OperationFailedException ex) {
			System.out.println("Operation Failed "
				+ ((NeoEmsException) ex).getMessage());
			return null;
		} catch (RemoteException ex) {
			System.out.println("Remote Exception " + ex.getMessage());
			return null;
		} catch (CreateException ex) {
			System.out.println("Create Exception " + ((Throwable) ex).getMessage());

			return null;
		}
		// The filter lists see every alarm returned, not just the ones kept, so a value hidden by
		// the current filter can still be chosen next time.
		fillFilterLists(vecAlarmData);
		return filteredList(vecAlarmData);
	}
	/**
	 * Builds one row in m_columnNames order; ColorRenderer relies on the severity code landing at
	 * index 5.
	 */
	private Vector createRowData(AlarmData alarmData) {
		Vector vecRowData = new Vector();
		vecRowData.add(alarmData.m_acknowledger);
		vecRowData.add(alarmData.m_tid);
		vecRowData.add(alarmData.m_aid);
		vecRowData.add(alarmData.m_almType);
		vecRowData.add(alarmData.m_condType);
		vecRowData.add(alarmData.m_almCode);
		vecRowData.add(alarmData.m_srveff);

		// A missing time shows as an empty cell; otherwise the Calendar's instant is formatted
		// with m_dateFormat.
		if (alarmData.m_occurredDateAndTime == null) {
			vecRowData.add("");
		} else {
			Date dtOccurred = new Date();
			dtOccurred = alarmData.m_occurredDateAndTime.getTime();
			vecRowData.add(m_dateFormat.format(dtOccurred));
		}

		if (alarmData.m_clearedDateAndTime == null) {
			vecRowData.add("");
		} else {
			Date dtCleared = new Date();
			dtCleared = alarmData.m_clearedDateAndTime.getTime();
			vecRowData.add(m_dateFormat.format(dtCleared));
		}

		vecRowData.add(alarmData.m_tl1Message);
		vecRowData.add(alarmData.m_location);

		return vecRowData;
	}

	/**
	* Applies the current alarm colours to the legend and the table.
	*/
	public void updateColor() {
		// Legend swatches take the current ColorData values. ColorRenderer reads ColorData on each
		// paint, so re-rendering the table is enough to recolour the rows.
		m_jbutLegClear.setBackground(ColorData.ALARM_CLEAR);
		m_jbutLegWarning.setBackground(ColorData.ALARM_WARNING);
		m_jbutLegMinor.setBackground(ColorData.ALARM_MINOR);
		m_jbutLegMajor.setBackground(ColorData.ALARM_MAJOR);
		m_jbutLegCritical.setBackground(ColorData.ALARM_CRITICAL);
		m_jtblalarmsTable.updateUI();
		// The row-0 selection is set only when rows exist; on an empty table
		// setRowSelectionInterval(0, 0) would be out of range.
		if (m_jtblalarmsTable.getRowCount() > 0) {
			m_jtblalarmsTable.setRowSelectionInterval(0, 0);

		}
	}
/***************************************************************************/
/** Function :        processCleanUp                                     */
/**
 * Remove the instance of the panel which is being closed.
 */
/**************************************************************************/
	public void processCleanUp() {
		// Stops colour notifications for this panel before dropping it from the registry.
		ColorData.deleteObserver(this);
		m_alarmHistPanel = null;
		// Removed under m_alarmsForName, the key instance() used. Once the table is empty it is
		// set to null, and instance() creates a new one on the next call.
		m_tblOpenAlarmHistPanels.remove(m_alarmsForName);
		if (m_tblOpenAlarmHistPanels.isEmpty())
			m_tblOpenAlarmHistPanels = null;
	}

	// Colours each row by the severity in column 5
	static class ColorRenderer extends DefaultTableCellRenderer {
		/**
		 * The owning panel, whose table model supplies each row's severity code.
		 */
		private final AlarmHistoryPanel panel;

		ColorRenderer(AlarmHistoryPanel panel) {
			this.panel = panel;
		}

		public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {

			DefaultTableCellRenderer renderer =
				(DefaultTableCellRenderer) super
					.getTableCellRendererComponent(
					table,
					value,
					isSelected,
					hasFocus,
					row,
					column);
			// The renderer component is reused for every cell, so colours are reset to black on
			// near-white each time; otherwise a previous row's severity colour would carry over.
			renderer.setForeground(Color.black);
			renderer.setBackground(new Color(0xfd, 0xfd, 0xfd));
			// Selected cells get blue bold text one point larger; the severity background below
			// still applies to them.
			if (isSelected) {
				renderer.setForeground(Color.blue);
				Font font = renderer.getFont();
				renderer.setFont(
					new Font(font.getName(),
						Font.BOLD,
						font.getSize() + 1));
			}

			// Guards against a row index beyond the model's rows. The view row is used as the
			// model row, which holds because rows are reordered by sorting m_alarmsList and
			// rebuilding, not by a view sorter.
			if (panel.m_jtblalarmTableModal.getRowCount() > row) {
				String severity =
					(String) panel.m_jtblalarmTableModal.getValueAt(row, 5);

				// Codes match the seeded severity filter values; any other code keeps the
				// near-white background. The value is cast to String and compared with equals, so
				// it must be non-null.
				if (severity.equals("CR")) {
					renderer.setBackground(ColorData.ALARM_CRITICAL);
				} else if (severity.equals("MJ")) {
					renderer.setBackground(ColorData.ALARM_MAJOR);
				} else if (severity.equals("MN")) {
					renderer.setBackground(ColorData.ALARM_MINOR);
				} else if (severity.equals("WR")) {
					renderer.setBackground(ColorData.ALARM_WARNING);
				} else if (severity.equals("CL")) {
					renderer.setBackground(ColorData.ALARM_CLEAR);
				}

			}

			return renderer;
		}
	}
	/**
	 * Handles header clicks: it marks the clicked column pressed, updates the sort keys and
	 * direction, re-sorts the panel's m_alarmsList with SORT_ORDER and rebuilds the table.
	 */
	static class HeaderListener extends MouseAdapter {
		JTableHeader header;
		ButtonHeaderRenderer renderer;
		private final AlarmHistoryPanel panel;

		HeaderListener(
			AlarmHistoryPanel panel,
			JTableHeader header,
			ButtonHeaderRenderer renderer) {
			this.panel = panel;
			this.header = header;
			this.renderer = renderer;
		}

		public void mouseClicked(MouseEvent evt) {

			// columnAtPoint gives a view index, and getColumnName maps it to the header text used
			// as the sort key.
			int col = header.columnAtPoint(evt.getPoint());
			renderer.setPressedColumn(col);
			header.repaint();

			// Shift-click adds a secondary key and toggles that column's direction, keeping
			// earlier keys and their states. For example, click Severity and then shift-click NE
			// Name: rows sort by severity and, within equal severities, by NE Name.
			if (evt.isShiftDown()) {
				renderer.setSelectedColumn(col);
				panel.m_sortCriteria.addElement(
					panel.m_jtblalarmsTable.getColumnName(col));
			} else {
				// A plain click starts a single-key sort: every other column loses its direction,
				// but the clicked column's state is kept so setSelectedColumn toggles it. Repeated
				// clicks on one header therefore alternate DOWN, UP, DOWN.
				panel.m_sortCriteria.removeAllElements();
				Object state =
					panel.m_state.get(
						panel.m_jtblalarmsTable.getColumnName(col));
				panel.m_state.clear();
				if (state != null) {
					panel.m_state.put(
						panel.m_jtblalarmsTable.getColumnName(col),
					(Integer) state);
				}
				renderer.setSelectedColumn(col);
				panel.m_sortCriteria.addElement(
					panel.m_jtblalarmsTable.getColumnName(col));
			}

			// Sorting the backing list and rebuilding the model keeps view and model row indices
			// equal, which ColorRenderer needs.
			Collections.sort(panel.m_alarmsList, panel.SORT_ORDER);

			panel.updateTable();
		}
	}

	/**
	 * One instance draws every header cell. It returns itself, with a blank icon, for unsorted
	 * columns, and downButton or upButton for columns with a state, so the arrow shows the
	 * direction.
	 */
	static class ButtonHeaderRenderer
		extends JButton
		implements TableCellRenderer {
		/**
		 * View index of the last clicked column, drawn pressed and armed; -1 until the first
		 * click.
		 */
		int pushedColumn;
		JButton downButton, upButton;
		private final AlarmHistoryPanel panel;

		/**
		 * NONE is never stored in m_state; getState returns it for a column without an entry, and
		 * only DOWN and UP are stored.
		 */
		public static final int NONE = 0;
		public static final int DOWN = 1;
		public static final int UP = 2;

		public ButtonHeaderRenderer(AlarmHistoryPanel panel) {
			this.panel = panel;
			pushedColumn = -1;
			setMargin(new Insets(0, 0, 0, 0));
			setHorizontalTextPosition(LEFT);

			setIcon(new BlankIcon());

			downButton = new JButton();
			downButton.setMargin(new Insets(0, 0, 0, 0));
			downButton.setHorizontalTextPosition(LEFT);
			// The two arrow buttons differ only in their BevelArrowIcon arguments, each with its
			// own icon for the pressed look.
			downButton.setIcon(new BevelArrowIcon(1, false, false));
			downButton.setPressedIcon(new BevelArrowIcon(1, false, true));

			upButton = new JButton();
			upButton.setMargin(new Insets(0, 0, 0, 0));
			upButton.setHorizontalTextPosition(LEFT);
			upButton.setIcon(new BevelArrowIcon(0, false, false));
			upButton.setPressedIcon(new BevelArrowIcon(0, false, true));

		}

		public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {

			AbstractButton button = this;
			// State is looked up by the column's header text; any stored value other than DOWN
			// picks upButton.
			Object state =
				panel.m_state.get(
					panel.m_jtblalarmsTable.getColumnName(column));
			if (state != null) {
				if (((Integer) state).intValue() == DOWN) {
					button = downButton;
				} else {
					button = upButton;
				}
			}

			button.setText((value == null) ? "" : value.toString());
			// Only the pushed column is drawn pressed. pushedColumn is not cleared after the
			// click, so that header stays pressed until another header is clicked.
			boolean isPressed = (column == pushedColumn);
			button.getModel().setPressed(isPressed);
			button.getModel().setArmed(isPressed);
			return button;
		}

		public void setPressedColumn(int col) {
			pushedColumn = col;
		}

		/**
		 * Toggles a column's direction: no entry becomes DOWN, DOWN becomes UP and UP becomes
		 * DOWN. A negative index, which columnAtPoint returns for a point outside every column,
		 * changes nothing.
		 */
		public void setSelectedColumn(int col) {
			if (col < 0)
				return;
			Integer value = null;
			Object o =
				panel.m_state.get(
					panel.m_jtblalarmsTable.getColumnName(col));
			if (o == null) {
				value = new Integer(DOWN);
			} else {
				if (((Integer) o).intValue() == DOWN) {
					value = new Integer(UP);
				} else {
					value = new Integer(DOWN);
				}
			}
			panel.m_state.put(
				panel.m_jtblalarmsTable.getColumnName(col),
			value);
		}

		/**
		 * Maps the stored Integer to NONE, DOWN or UP; any stored value other than DOWN reads as
		 * UP.
		 */
		public int getState(int col) {
			int retValue;
			Object o =
				panel.m_state.get(
					panel.m_jtblalarmsTable.getColumnName(col));
			if (o == null) {
				retValue = NONE;
			} else {
				if (((Integer) o).intValue() == DOWN) {
					retValue = DOWN;
				} else {
					retValue = UP;
				}
			}
			return retValue;
		}
	}

	// Multi-column sort over m_sortCriteria; UP reverses the order
	private final Comparator SORT_ORDER = new Comparator() {
		// Each key compares p2 with p1, so state DOWN gives descending order and UP,
		// negated below, gives ascending order. With NE Names "A" and "B", compare(A, B) is
		// "B".compareTo("A"), which is positive, so B sorts first under DOWN. A null field in p2
		// yields -1 (0 for Ack and the cleared time when p1's is null too), so non-null values
		// come before nulls under DOWN and after them under UP.
		public int compare(Object o1, Object o2) {
			// Elements are cast to AlarmData, so m_alarmsList must hold only AlarmData.
			AlarmData p1 = (AlarmData)o1;
			AlarmData p2 = (AlarmData)o2;
			int result = 0;
			Object obj = null;
			// Keys are tried in m_sortCriteria order, and the loop stops at the first non-zero
			// result, so later keys only break ties. With no criteria every pair compares equal,
			// and Collections.sort, being stable, keeps the current order.
			for (int cat = 0; cat < m_sortCriteria.size() && result == 0;cat++) {				
				String curCat = (String) m_sortCriteria.get(cat);
				if (curCat.equals("Ack")) {
					if (p1.m_acknowledger == null && p2.m_acknowledger == null) {
						result = 0;
					} else if (p2.m_acknowledger == null) {
						result = -1;
					} else if (p1.m_acknowledger == null) {
						result = 1;
					} else {
						result = p2.m_acknowledger.compareTo(p1.m_acknowledger);
					}
					// A key in m_sortCriteria normally has a state here, because HeaderListener
					// calls setSelectedColumn, which stores one, before adding the key.
					obj = m_state.get("Ack");
					if (obj != null && ((Integer) obj).intValue() == ButtonHeaderRenderer.UP) {
						result = -result;
					}
				} else if (curCat.equals("NE Name")) {
					if (p2.m_tid == null) {
						result = -1;
					} else if (p1.m_tid == null) {
						result = 1;
					} else {
						// String keys use String.compareTo, so order follows character codes and
						// is case-sensitive: under ascending order, B sorts before a.
						result = p2.m_tid.compareTo(p1.m_tid);
					}
					obj = m_state.get("NE Name");
					if (obj != null && ((Integer) obj).intValue() == ButtonHeaderRenderer.UP) {
						result = -result;
					}
				} else if (curCat.equals("Object Id")) {
					if (p2.m_aid == null) {
						result = -1;
					} else if (p1.m_aid == null) {
						result = 1;
					} else {
						result = p2.m_aid.compareTo(p1.m_aid);
					}
					obj = m_state.get("Object Id");
					if (obj != null && ((Integer) obj).intValue() == ButtonHeaderRenderer.UP) {
						result = -result;
					}
				} else if (curCat.equals("Type of Alarm")) {
					if (p2.m_almType == null) {
						result = -1;
					} else if (p1.m_almType == null) {
						result = 1;
					} else {
						result = p2.m_almType.compareTo(p1.m_almType);
					}
					obj = m_state.get("Type of Alarm");
					if (obj != null && ((Integer) obj).intValue() == ButtonHeaderRenderer.UP) {
						result = -result;
					}
				} else if (curCat.equals("Type of Msg")) {
					if (p2.m_condType == null) {
						result = -1;
					} else if (p1.m_condType == null) {
						result = 1;
					} else {
						result = p2.m_condType.compareTo(p1.m_condType);
					}
					obj = m_state.get("Type of Msg");
					if (obj != null && ((Integer) obj).intValue() == ButtonHeaderRenderer.UP) {
						result = -result;
					}
				} else if (curCat.equals("Severity")) {
					if (p2.m_almCode == null) {
						result = -1;
					} else if (p1.m_almCode == null) {
						result = 1;
					} else {
						// Severity sorts by code text, not by seriousness: ascending order gives
						// CL, CR, MJ, MN, WR.
						result = p2.m_almCode.compareTo(p1.m_almCode);
					}
					obj = m_state.get("Severity");
					if (obj != null && ((Integer) obj).intValue() == ButtonHeaderRenderer.UP) {
						result = -result;
					}
				} else if (curCat.equals("Service Affected")) {
					if (p2.m_srveff == null) {
						result = -1;
					} else if (p1.m_srveff == null) {
						result = 1;
					} else {
						result = p2.m_srveff.compareTo(p1.m_srveff);
					}
					obj = m_state.get("Service Affected");
					if (obj != null && ((Integer) obj).intValue() == ButtonHeaderRenderer.UP) {
						result = -result;
					}
				} else if (curCat.equals("Occurred Date & Time")) {
					if (p2.m_occurredDateAndTime == null) {
						result = -1;
					} else if (p1.m_occurredDateAndTime == null) {
						result = 1;
					} else {
						// Dates compare as instants, via Date.compareTo on each Calendar's
						// getTime.
						Date dt1 = p1.m_occurredDateAndTime.getTime();
						Date dt2 = p2.m_occurredDateAndTime.getTime();
						result = dt2.compareTo(dt1);
					}
					obj = m_state.get("Occurred Date & Time");
					if (obj != null && ((Integer) obj).intValue() == ButtonHeaderRenderer.UP) {
						result = -result;
					}
				} else if (curCat.equals("Cleared Date & Time")) {
					// Two alarms without a cleared time tie here, so the next key in
					// m_sortCriteria decides their order.
					if (p1.m_clearedDateAndTime == null && p2.m_clearedDateAndTime == null) {
						result = 0;
					} else if (p2.m_clearedDateAndTime == null) {
						result = -1;
					} else if (p1.m_clearedDateAndTime == null) {
						result = 1;
					} else {
						Date dt1 = p1.m_clearedDateAndTime.getTime();
						Date dt2 = p2.m_clearedDateAndTime.getTime();
						result = dt2.compareTo(dt1);
					}
					obj = m_state.get("Cleared Date & Time");
					if (obj != null && ((Integer) obj).intValue() == ButtonHeaderRenderer.UP) {
						result = -result;
					}
				} else if (curCat.equals("Description")) {
					if (p2.m_tl1Message == null) {
						result = -1;
					} else if (p1.m_tl1Message == null) {
						result = 1;
					} else {
						result = p2.m_tl1Message.compareTo(p1.m_tl1Message);
					}
					obj = m_state.get("Description");
					if (obj != null && ((Integer) obj).intValue() == ButtonHeaderRenderer.UP) {
						result = -result;
					}
				} else if (curCat.equals("Location")) {
					if (p2.m_location == null) {
						result = -1;
					} else if (p1.m_location == null) {
						result = 1;
					} else {
						result = p2.m_location.compareTo(p1.m_location);
					}
					obj = m_state.get("Location");
					if (obj != null && ((Integer) obj).intValue() == ButtonHeaderRenderer.UP) {
						result = -result;
					}
				}
			}
			// Zero when every key ties or when no key name is recognised.
			return result;
		}
	};

	/**
	 * Widgets created in initComponents and wired there; the remaining init methods configure them
	 * further.
	 */
	private JPanel m_jpnlCommandBase;
	private JButton m_jbutClose;
	private JButton m_jbutHelp;
	private JPanel m_jpnlStatusBar;
	/**
	 * Status label: Ready at start, the progress text during a load and the load's result after
	 * it.
	 */
	javax.swing.JLabel m_jlblStatus;
	private JButton m_jbutStatusView;
	private JPanel m_jpnlProcessStatus;
	private JSplitPane m_jspTop;
	private JPanel m_jpnlTop;
	private JScrollPane m_jscrlAlarmTableBase;
	private JPanel m_jpnlLegend;
	private JButton m_jbutLegClear;
	private JLabel m_jlblLegClear;
	private JButton m_jbutLegWarning;
	private JLabel m_jlblLegWarning;
	private JButton m_jbutLegMinor;
	private JLabel m_jlblLegMinor;
	private JButton m_jbutLegMajor;
	private JLabel m_jlblLegMajor;
	private JButton m_jbutLegCritical;
	private JLabel m_jlblLegCritical;
	private JScrollPane m_jscrPaneFilter;
	private JPanel m_jpnlFilter;
	private JPanel m_jpnlSev;
	private JScrollPane m_jscrPaneAvailSev;
	private JList m_jlistAvailSev;
	private JPanel m_jpnlLoc;
	private JScrollPane m_jscrPaneAvailLoc;
	private JList m_jlistAvailLoc;
	private JPanel m_jpnlType;
	private JScrollPane m_jscrPaneAvailType;
	private JList m_jlistAvailType;
	private JPanel m_jpnlSereff;
	private JScrollPane m_jscrPaneAvaiSereff;
	private JList m_jlistAvailSereff;
	private JPanel m_jpnlOccDate;
	private JLabel m_jlblFromDate;
	/**
	 * JClass popup date fields; other methods cast them to JCComboField for value access and to
	 * JComboBox for editability.
	 */
	private JCPopupField m_klpopfieldFrom;
	private JLabel m_jlblToDate;
	private JCPopupField m_klpopfieldTo;
	private JButton m_jbutFilter;
	private JPanel m_jpnlAlarm;
	private JScrollPane m_jscrPaneAlarm;
	private JList m_jlistAvailAlarm;
	private JPanel m_jpnlObjectId;
	private JScrollPane m_jscrPaneObjectId;
	private JList m_jlistAvailObjectId;
	private JPanel m_jpnlFilterIndicator;
	private JButton m_jbutFilterView;

}
