/*
 * Shows and manages inventory-poll schedules for one network element: a table of existing
 * schedules, a form for a new one, and Schedule, Delete and Close buttons. The constructor builds
 * the widgets, registers with ServerBroker for event type 16 and loads the table through
 * displaySchedules. After that, server messages passed to update add or remove rows. Schedule and
 * Delete each post a status entry, run the remote call in a SwingWorker and report the result in
 * finished. m_vecAllSchedules holds one ScheduleInfo per table row in the same order, and Delete
 * relies on that to map the selected row to a schedule.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.JCPopupField;
import com.klg.jclass.field.JCSpinField;
import com.klg.jclass.field.validate.JCDateTimeValidator;
import com.klg.jclass.util.value.CalendarValueModel;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.neconfig.common.RSEMSOperationsMgmtIntf;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.util.ScheduleData;
import com.talvazo.util.ScheduleInfo;
import com.talvazo.util.ScheduleKey;
import com.talvazo.util.TalvazoDate;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class InventoryPollingPanel extends DockingPanel
                                   implements  NeoEmsObserver{

	/**
	 * The fixed list of entity names offered for polling; with Select All checked, every one of
	 * them is sent.
	 */
	DefaultListModel m_lstModelLogicalEntries;
	/**
	 * Name of the NE this panel serves. Loaded and incoming schedules are kept only if their
	 * m_target equals it, and new schedules use it as their target.
	 */
	String m_neName;

	StatusPanel m_statusPanel;
	/**
	 * Key of the status entry most recently added. displaySchedules reads it back in finished,
	 * while Schedule and Delete also copy it into a final local.
	 */
	String m_statusKey;
	private StatusData m_statusData;

	/**
	 * Set only by instance and cleared by processCleanUp; the public constructor builds a panel
	 * without touching it.
	 */
	private static InventoryPollingPanel m_invPollManagerPanel;
	DefaultTableModel m_defaulttablemodel;
	JTable m_jtblSchedules;
	/**
	 * Calendar taken at construction and used as the start-time field's value model.
	 */
	GregorianCalendar m_date;

	/**
	 * One ScheduleInfo per table row, in the same order as m_defaulttablemodel. Entries are added
	 * in displaySchedules and update, and removed in removeElementFromVector.
	 */
	Vector m_vecAllSchedules = new Vector();


	/**
	 * Returns the shared panel, building it on the first call. p_strNeName is used only then, so a
	 * later call with another NE name still returns the panel for the first name until
	 * processCleanUp clears it.
	 */
	public  static InventoryPollingPanel instance(String p_strNeName){
		if(m_invPollManagerPanel == null){
			m_invPollManagerPanel = new InventoryPollingPanel(p_strNeName);
		}
		return m_invPollManagerPanel;
	}

	/**
	 * Clears the static reference so the next instance call builds a new panel.
	 */
	public void processCleanUp(){
		m_invPollManagerPanel = null;
	}

	/**
	 * The steps must run in this order. initComponents creates every widget the later steps
	 * configure, and initOtherComponents creates m_statusPanel, which displaySchedules posts to.
	 * The first load starts after the observer is registered for event type 16, the type update
	 * handles.
	 */
	public InventoryPollingPanel(String p_strNeName) {
		m_neName = p_strNeName;
		m_date = (GregorianCalendar) Calendar.getInstance();
		initComponents();
		initOtherComponents();
		initKLComponents();
		ServerBroker.instance().addObserver(16,this);
		displaySchedules();
	}


	private void initOtherComponents(){
		super.setTitle("Inventory Poll for NE: " + m_neName);
		setMnemonics();
		// Six columns; each row built in displaySchedules and update supplies exactly these values
		// in this order.
		Object[] Columns = {"Schedule Name","Entities","Scheduled At","Schedule Type","Interval","Status"};
		m_defaulttablemodel = new DefaultTableModel(Columns,0);
		// When a column is declared as Object, these overrides pick the renderer and editor from
		// the cell's own value class, so a cell holding a JComponent is drawn by
		// ScheduleTableCellRenderer. JTable's default lookup walks superclasses, so JComponent
		// subclasses match too, and plain String cells still get the ordinary text renderer.
		m_jtblSchedules = new JTable(m_defaulttablemodel){
				 public TableCellRenderer getCellRenderer(int row, int column) {
				 TableCellRenderer renderer = getColumnModel().getColumn(column).getCellRenderer();
				 if(renderer == null) {
				 Class columnClass = getColumnClass(column);
				 if(columnClass.equals(Object.class) && getValueAt(row, column) != null) {
				 columnClass = getValueAt(row, column).getClass();
				 }
				 renderer = this.getDefaultRenderer(columnClass);
				 }
				 return renderer;
				 }
				 public TableCellEditor getCellEditor(int row, int column) {
				 TableCellEditor editor = getColumnModel().getColumn(column).getCellEditor();
				 if(editor == null) {
				 Class columnClass = getColumnClass(column);
				 if(columnClass.equals(Object.class) && getValueAt(row, column) != null) {
				 columnClass = getValueAt(row, column).getClass();
				 }
				 editor = this.getDefaultEditor(columnClass);
				 }
				 return editor;
				 }
			// Every cell is read-only; rows change only through the model.
			public boolean isCellEditable(int row,int column){
				return false;
			}
	 	};
		m_jtblSchedules.setDefaultRenderer(JComponent.class, new ScheduleTableCellRenderer());
		m_jtblSchedules.addMouseListener(new ScheduleTableMouseListener(this));
		// Only whole single rows are selectable, so getSelectedRow in Delete names one schedule.
		m_jtblSchedules.setCellSelectionEnabled(false);
		m_jtblSchedules.setRowSelectionAllowed(true);
		m_jtblSchedules.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_jtblSchedules.setColumnSelectionAllowed(false);
		m_jscpSchedules.setViewportView(m_jtblSchedules);

		// Order matters: setDefaults resets both combo boxes to index 0, so Minutes and Repeats
		// are the defaults.
		m_jcmbIntervalType.addItem("Minutes");
		m_jcmbIntervalType.addItem("Hours");
		m_jcmbIntervalType.addItem("Days");

		m_jcmbScheduleType.addItem("Repeats");
		m_jcmbScheduleType.addItem("Forever");
		setResizable(false);

		// The start-time field shares m_date, the calendar taken when the panel was created. Each
		// new schedule takes the current time as its m_scheduledAt.
		JCDateTimeValidator l_dateTimeValidator = new JCDateTimeValidator();
		l_dateTimeValidator.setFormat("MMM d 'yy H:mm:ss");
		m_klPopUpStartTime.getInvalidInfo().setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
		m_klPopUpStartTime.setValueModel(new CalendarValueModel(m_date));
		m_klPopUpStartTime.setValidator(l_dateTimeValidator);
		m_klPopUpStartTime.setEditable(true);

		m_jcmbStatus.addItem("Enable");
		m_jcmbStatus.addItem("Disable");
		m_jcmbStatus.setSelectedItem("Enable");
		// Status is fixed at Enable and disabled, and its value is not read when a schedule is
		// built.
		m_jcmbStatus.setEnabled(false);

		m_lstModelLogicalEntries = new DefaultListModel();

		m_lstModelLogicalEntries.addElement("PHYSICAL");
		m_lstModelLogicalEntries.addElement("MPLS");
		m_lstModelLogicalEntries.addElement("SMARTTRUNK");
		m_lstModelLogicalEntries.addElement("ATM");
		m_lstModelLogicalEntries.addElement("RATELIMIT");
		m_lstModelLogicalEntries.addElement("ACL");
		m_lstModelLogicalEntries.addElement("VLAN");
		m_lstModelLogicalEntries.addElement("INTERFACES");
		m_lstModelLogicalEntries.addElement("POS");
		m_jlstLogical.setModel(m_lstModelLogicalEntries);

		// The StatusPanel is given the summary button; the summary area starts hidden, and that
		// button toggles it.
		m_statusPanel = new StatusPanel(m_jbutStatusSummary);
		m_jpnlStatusSummary.add(m_statusPanel,BorderLayout.CENTER);
		m_jpnlStatusSummary.setVisible(false);


	}

	private void initKLComponents() {
		// Interval spin field, holding Integer values and starting at 1. Its validator is built
		// with bounds 1 and 2147483647, and Schedule checks the value again against a cap for each
		// unit.
		m_klInterval.setDataProperties(new com.klg.jclass.field.DataProperties(new com.klg.jclass.field.validate.JCIntegerValidator(null,new Integer(1), new Integer(2147483647),null,true,null,new Integer(1),"#,##0.###;-#,##0.###",false,false,false,null,new Integer(1)),new com.klg.jclass.util.value.MutableValueModel(java.lang.Integer.class,new Integer("1")),new JCInvalidInfo(true, JCInvalidInfo.CLEAR_FIELD, new Color(0,0,0,255), new Color(255,255,255,255))));
		// Repeat-count spin field, starting at 0 with lower bound 0. Schedule adds 1 to it, so 0
		// means a single run. The start-time editor's text component is then made non-editable, so
		// its text can't be typed into.
		m_klSchedule.setDataProperties(new com.klg.jclass.field.DataProperties(new com.klg.jclass.field.validate.JCIntegerValidator(null,new Integer(0), new Integer(2147483647),null,true,null,new Integer(1),"#,##0.###;-#,##0.###",false,false,false,null,new Integer(1)),new com.klg.jclass.util.value.MutableValueModel(java.lang.Integer.class,new Integer("0")),new JCInvalidInfo(true, JCInvalidInfo.CLEAR_FIELD, new Color(0,0,0,255), new Color(255,255,255,255))));
		(( javax.swing.JTextField)m_klPopUpStartTime.getEditor().getEditorComponent()).setEditable(false);
	}

	/**
	 * Creates every widget and lays them out. The status bar and its summary toggle sit at SOUTH.
	 * The centre is a grid with the schedules table in row 0, the New Schedule form in row 1 and
	 * the command buttons in row 2. The form holds its fields in column 0 and the entity list with
	 * Select All in column 1.
	 */
	private void initComponents() {
		m_jpnlstatusMain = new JPanel();
		m_jlblStatusBar = new JLabel();
		m_jpnlStatusSummary = new JPanel();
		m_jpnlstatusBase = new JPanel();
		m_jbutStatusSummary = new JButton();
		m_jpnlMain = new JPanel();
		m_jpnlCommands = new JPanel();
		m_jbutSchedule = new JButton();
		m_jbtnDelete = new JButton();
		m_jbutClose = new JButton();
		m_jscpSchedules = new JScrollPane();
		m_jpnlNewSchedue = new JPanel();
		jPanel1 = new JPanel();
		m_jscpLogical = new JScrollPane();
		m_jlstLogical = new JList();
		m_jchkAll = new JCheckBox();
		jPanel2 = new JPanel();
		m_jlblScheduleName = new JLabel();
		m_jtxtScheduleName = new JTextField();
		m_jlblScheduleType = new JLabel();
		m_jlblStatus = new JLabel();
		m_jcmbScheduleType = new JComboBox();
		m_jlblStartTime = new JLabel();
		m_klPopUpStartTime = new JCPopupField();
		m_jlblInterval = new JLabel();
		m_jcmbIntervalType = new JComboBox();
		m_jcmbStatus = new JComboBox();
		m_klSchedule = new JCSpinField();
		m_klInterval = new JCSpinField();

		setLayout(new BorderLayout());
		m_jpnlstatusMain.setLayout(new BorderLayout());

		m_jpnlstatusMain.setBorder(new EtchedBorder(Color.gray, new Color(142, 142, 142)));
		m_jlblStatusBar.setText("Ready");
		m_jpnlstatusMain.add(m_jlblStatusBar, BorderLayout.CENTER);

		m_jpnlStatusSummary.setLayout(new BorderLayout());
		m_jpnlStatusSummary.add(m_jpnlstatusBase, BorderLayout.CENTER);
		m_jpnlstatusMain.add(m_jpnlStatusSummary, BorderLayout.SOUTH);
		m_jbutStatusSummary.setPreferredSize(new Dimension(23,23));
		m_jbutStatusSummary.setMinimumSize(new Dimension(23,23));
		m_jbutStatusSummary.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jbutStatusSummaryActionPerformed(evt);
			}
		});

		m_jpnlstatusMain.add(m_jbutStatusSummary, BorderLayout.EAST);
		add(m_jpnlstatusMain, BorderLayout.SOUTH);
		m_jpnlMain.setLayout(new GridBagLayout());
		m_jbutSchedule.setText("Schedule");
		m_jbutSchedule.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jbutScheduleActionPerformed(evt);
			}
		});
		m_jpnlCommands.add(m_jbutSchedule);
		m_jbtnDelete.setText("Delete");
		m_jbtnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jbtnDeleteActionPerformed(evt);
			}
		});

		m_jpnlCommands.add(m_jbtnDelete);
		m_jbutClose.setText("Close");
		m_jbutClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jbutCloseActionPerformed(evt);
			}
		});
		m_jpnlCommands.add(m_jbutClose);

		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.weightx = 100.0;
		m_jpnlMain.add(m_jpnlCommands, gridBagConstraints1);
		m_jscpSchedules.setBorder(new TitledBorder(new EtchedBorder(), "Schedules Info"));

		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.weightx = 100.0;
		gridBagConstraints2.weighty = 100.0;
		m_jpnlMain.add(m_jscpSchedules, gridBagConstraints2);

		m_jpnlNewSchedue.setLayout(new GridBagLayout());

		m_jpnlNewSchedue.setBorder(new TitledBorder(new EtchedBorder(), "New Schedule"));
		jPanel1.setLayout(new GridBagLayout());
		m_jscpLogical.setBorder(new TitledBorder("Entities"));

		m_jscpLogical.setViewportView(m_jlstLogical);

		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 0;
		gridBagConstraints3.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.insets = new Insets(5, 2, 5, 2);
		gridBagConstraints3.weightx = 100.0;
		gridBagConstraints3.weighty = 100.0;
		jPanel1.add(m_jscpLogical, gridBagConstraints3);

		m_jchkAll.setLabel("Select All");
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 1;
		jPanel1.add(m_jchkAll, gridBagConstraints4);

		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 1;
		gridBagConstraints5.gridy = 0;
		gridBagConstraints5.fill = GridBagConstraints.BOTH;
		gridBagConstraints5.weightx = 50.0;
		gridBagConstraints5.weighty = 50.0;
		m_jpnlNewSchedue.add(jPanel1, gridBagConstraints5);

		jPanel2.setLayout(new GridBagLayout());

		// Form grid rows: 0 holds name and status, 1 schedule type and repeat count, 2 interval
		// unit and interval value, 3 start time.
		m_jlblScheduleName.setText("Schedule Name");
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 0;
		gridBagConstraints6.insets = new Insets(5, 2, 5, 2);
		gridBagConstraints6.anchor = GridBagConstraints.WEST;
		jPanel2.add(m_jlblScheduleName, gridBagConstraints6);

		m_jtxtScheduleName.setPreferredSize(new Dimension(154,20));
		m_jtxtScheduleName.setColumns(14);
		m_jtxtScheduleName.setMinimumSize(new Dimension(154,20));
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 1;
		gridBagConstraints7.gridy = 0;
		gridBagConstraints7.gridwidth = 2;
		gridBagConstraints7.insets = new Insets(5, 2, 5, 2);
		gridBagConstraints7.anchor = GridBagConstraints.WEST;
		jPanel2.add(m_jtxtScheduleName, gridBagConstraints7);

		m_jlblScheduleType.setText("Schedule Type");
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.gridy = 1;
		gridBagConstraints8.insets = new Insets(5, 2, 5, 2);
		gridBagConstraints8.anchor = GridBagConstraints.WEST;
		jPanel2.add(m_jlblScheduleType, gridBagConstraints8);

		m_jlblStatus.setText("Status");
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.gridx = 2;
		gridBagConstraints9.gridy = 0;
		gridBagConstraints9.insets = new Insets(5, 2, 5, 2);
		gridBagConstraints9.anchor = GridBagConstraints.WEST;
		jPanel2.add(m_jlblStatus, gridBagConstraints9);

		m_jcmbScheduleType.setPreferredSize(new Dimension(90,21));
		m_jcmbScheduleType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jcmbScheduleTypeActionPerformed(evt);
			}
		});
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 1;
		gridBagConstraints10.gridy = 1;
		gridBagConstraints10.insets = new Insets(5, 2, 5, 2);
		gridBagConstraints10.anchor = GridBagConstraints.WEST;
		jPanel2.add(m_jcmbScheduleType, gridBagConstraints10);

		m_jlblStartTime.setText("Start Time");
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.gridy = 3;
		gridBagConstraints11.insets = new Insets(5, 2, 5, 2);
		gridBagConstraints11.anchor = GridBagConstraints.WEST;
		jPanel2.add(m_jlblStartTime, gridBagConstraints11);

		m_klPopUpStartTime.setPreferredSize(new Dimension(170,21));
		m_klPopUpStartTime.setMinimumSize(new Dimension(170,21));
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.gridx = 1;
		gridBagConstraints12.gridy = 3;
		gridBagConstraints12.gridwidth = 2;
		gridBagConstraints12.insets = new Insets(5, 2, 5, 2);
		gridBagConstraints12.anchor = GridBagConstraints.WEST;
		jPanel2.add(m_klPopUpStartTime, gridBagConstraints12);

		m_jlblInterval.setText("Interval");
		GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
		gridBagConstraints13.gridx = 0;
		gridBagConstraints13.gridy = 2;
		gridBagConstraints13.insets = new Insets(5, 2, 5, 2);
		gridBagConstraints13.anchor = GridBagConstraints.WEST;
		jPanel2.add(m_jlblInterval, gridBagConstraints13);

		m_jcmbIntervalType.setPreferredSize(new Dimension(90,21));
		m_jcmbIntervalType.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_jcmbIntervalTypeActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
		gridBagConstraints14.gridx = 1;
		gridBagConstraints14.gridy = 2;
		gridBagConstraints14.insets = new Insets(5, 2, 5, 2);
		gridBagConstraints14.anchor = GridBagConstraints.WEST;
		jPanel2.add(m_jcmbIntervalType, gridBagConstraints14);

		m_jcmbStatus.setPreferredSize(new Dimension(110,21));
		GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
		gridBagConstraints15.gridx = 3;
		gridBagConstraints15.gridy = 0;
		gridBagConstraints15.insets = new Insets(5, 2, 5, 2);
		gridBagConstraints15.anchor = GridBagConstraints.WEST;
		jPanel2.add(m_jcmbStatus, gridBagConstraints15);

		m_klSchedule.setPreferredSize(new Dimension(55,16));
		GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
		gridBagConstraints16.gridx = 2;
		gridBagConstraints16.gridy = 1;
		gridBagConstraints16.insets = new Insets(5, 5, 5, 0);
		gridBagConstraints16.anchor = GridBagConstraints.EAST;
		jPanel2.add(m_klSchedule, gridBagConstraints16);

		m_klInterval.setPreferredSize(new Dimension(55,16));
		GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
		gridBagConstraints17.gridx = 2;
		gridBagConstraints17.gridy = 2;
		gridBagConstraints17.insets = new Insets(5, 5, 5, 0);
		gridBagConstraints17.anchor = GridBagConstraints.EAST;
		jPanel2.add(m_klInterval, gridBagConstraints17);

		GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
		gridBagConstraints18.gridx = 0;
		gridBagConstraints18.gridy = 0;
		gridBagConstraints18.fill = GridBagConstraints.BOTH;
		gridBagConstraints18.weightx = 50.0;
		gridBagConstraints18.weighty = 50.0;
		m_jpnlNewSchedue.add(jPanel2, gridBagConstraints18);

		GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
		gridBagConstraints19.gridx = 0;
		gridBagConstraints19.gridy = 1;
		gridBagConstraints19.fill = GridBagConstraints.BOTH;
		gridBagConstraints19.weightx = 100.0;
		gridBagConstraints19.weighty = 100.0;
		m_jpnlMain.add(m_jpnlNewSchedue, gridBagConstraints19);

		add(m_jpnlMain, BorderLayout.CENTER);

	}

	/**
	 * Shows or hides the status summary area on each press.
	 */
	private void m_jbutStatusSummaryActionPerformed(ActionEvent evt) {
		if(m_jpnlStatusSummary.isVisible()){
			m_jpnlStatusSummary.setVisible(false);
		}else{
			m_jpnlStatusSummary.setVisible(true);
		}
	}

	/**
	 * With no row selected it only prompts. Otherwise it disables Delete until finished and asks
	 * the server to remove the schedule of the selected row. On success the row isn't removed
	 * here; it leaves the table when update receives a command code 2 message and calls
	 * deleteSchedule.
	 */
	private void m_jbtnDeleteActionPerformed(java.awt.event.ActionEvent evt) {
		if(m_jtblSchedules.getSelectedRow()==-1){
			m_jlblStatusBar.setText("Select a Schedule to delete");
			return;
		}else{
			m_jbtnDelete.setEnabled(false);
			m_jlblStatusBar.setText("Processing request ...");
			// The key ties the later updateStatus call to this entry; SUCCESS marks success and
			// FAILED marks failure.
			final String l_statusKey = m_statusPanel.getuniqueId() + "";
			m_statusKey = l_statusKey;
			m_statusData = new StatusData(m_statusKey, "Deleting Schedule... ");
			m_statusPanel.addStatus(m_statusData);
			SwingWorker worker = new SwingWorker() {
				public Object construct() {
					return DoProcess();
				}
				private String DoProcess() {
					try{
						// The selected row is read when the worker runs. Its index maps into
						// m_vecAllSchedules because both are kept in the same order. The key is
						// rebuilt from the stored name, type, scheduledBy, date and time fields.
						ScheduleInfo selectedSchedule = (ScheduleInfo)m_vecAllSchedules.get(m_jtblSchedules.getSelectedRow());
						ScheduleKey l_scheduleKey = new ScheduleKey(selectedSchedule.m_scheduleName,
						selectedSchedule.m_scheduleType, selectedSchedule.m_scheduledBy,
						selectedSchedule.m_scheduledOnDate, selectedSchedule.m_scheduledAtTime);
						RSEMSOperationsMgmtIntf l_objEMSOperations = (RSEMSOperationsMgmtIntf)ServerBroker.instance().getEMSOperationsMgmtIntf();
						l_objEMSOperations.removeInventorySchedule(l_scheduleKey);
						return "success";
					}catch(Exception e){
						// Any exception becomes the returned text, which finished treats as a
						// failure because it isn't "success".
						return e.getMessage() != null ? e.getMessage() : e.toString();
					}
				}
				public void finished() {
					// The result is compared case-insensitively with "success"; any other string,
					// such as an exception message, is shown as the failure text.
					String l_status = get().toString();
					if(l_status.equalsIgnoreCase("success")){
						m_jlblStatusBar.setText("Ready");
						m_statusPanel.updateStatus(l_statusKey, StatusData.SUCCESS, "Scheduled has been deleted Successfully");
					}else{
						m_jlblStatusBar.setText("Process Failed ");
						m_statusPanel.updateStatus(l_statusKey, StatusData.FAILED, l_status);
					}
					// Delete is re-enabled on both outcomes.
					m_jbtnDelete.setEnabled(true);
				}
			};
			worker.start();

		}
	}

	private void m_jcmbIntervalTypeActionPerformed(ActionEvent evt) {

	}

	/**
	 * Forever disables the repeat-count field, since Schedule ignores it for Forever and uses -1
	 * instead.
	 */
	private void m_jcmbScheduleTypeActionPerformed(ActionEvent evt) {
		if(((String)m_jcmbScheduleType.getSelectedItem()).trim().equalsIgnoreCase("Forever")){
			m_klSchedule.setEnabled(false);
		}else{
			m_klSchedule.setEnabled(true);
		}
	}

	private void m_jbutCloseActionPerformed(java.awt.event.ActionEvent evt) {
		this.closeView();
	}


	/**
	 * Checks run in order: a non-blank name, a raw length of at most 64 (spaces around the name
	 * count, though the trimmed name is sent), then at least one entity unless Select All is
	 * checked. A failure only sets the status bar and returns before any status entry is added or
	 * the button is disabled.
	 */
	private void m_jbutScheduleActionPerformed(ActionEvent evt) {
		if(m_jtxtScheduleName.getText().trim().length()==0){
			m_jlblStatusBar.setText("Please enter schedule name");
			return;
		}

		if(m_jtxtScheduleName.getText().length()>64){
			m_jlblStatusBar.setText("Schedule name can not be more than 64 characters");
			return;
		}

		if(!m_jchkAll.isSelected() && m_jlstLogical.getSelectedIndex()==-1 ){
		m_jlblStatusBar.setText("Please Select a logical Entry");
			return;
		}

		m_jlblStatusBar.setText("Processing request ...");
		// Copied into a final local so finished updates this request's entry even if m_statusKey
		// is overwritten later.
		final String l_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusKey = l_statusKey;
		m_statusData = new StatusData(m_statusKey, "Scheduling Inventory poll");
		m_statusPanel.addStatus(m_statusData);
		m_jbutSchedule.setEnabled(false);
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				return DoProcess();
			}
			private String DoProcess() {
				try{
					ScheduleData l_objScheduleData = new ScheduleData();
					GregorianCalendar l_startDate = (GregorianCalendar)m_klPopUpStartTime.getValue();
					// Rejects a start earlier than the current time. compareTo > 0 means now is
					// later, so an exactly equal time passes. The check runs in the worker, so a
					// rejection arrives as a failure status.
					if(new Date().compareTo(l_startDate.getTime()) > 0)
					{
						m_jlblStatusBar.setText("Schedule date should be greater than now.");
						return "Schedule date should be greater than now.";
					}

					l_objScheduleData.m_scheduleName = m_jtxtScheduleName.getText().trim();
					// update keeps only messages whose schedule type is INVENTORY_POLL.
					l_objScheduleData.m_scheduleType = "INVENTORY_POLL";
					l_objScheduleData.m_scheduledBy = " ";
					TalvazoDate l_scheduledAt = null;
					// m_scheduledAt records the moment of submission, separate from
					// m_firstExecutionAt, which is the chosen start.
					l_scheduledAt = new TalvazoDate((GregorianCalendar) Calendar.getInstance());
					l_objScheduleData.m_firstExecutionAt = l_startDate;
					l_objScheduleData.m_scheduledAt = l_scheduledAt;
					l_objScheduleData.m_target = m_neName;
					// Assumed repeating; it is cleared below when the count works out to exactly
					// 1.
					l_objScheduleData.m_repeats = true;
					if(((String)m_jcmbScheduleType.getSelectedItem()).trim().equalsIgnoreCase("Repeats")){
						Object l_scheduleValue = m_klSchedule.getValue();
						if(l_scheduleValue.getClass().getName().equals("java.lang.Integer")){
							// The spin value may arrive as Integer or Long; either way one is
							// added, so 0 gives 1 run and 3 gives 4 runs.
							l_objScheduleData.m_noOfTimesToRepeat = ((Integer)m_klSchedule.getValue()).intValue() + 1;
						}else if(l_scheduleValue.getClass().getName().equals("java.lang.Long")){
							l_objScheduleData.m_noOfTimesToRepeat = ((Long)m_klSchedule.getValue()).intValue() + 1;
						}
						// Only a count above 1 reaches the interval conversion; with a single run
						// m_interval is not set here.
						if(l_objScheduleData.m_noOfTimesToRepeat > 1){


							Object l_intervalValue = m_klInterval.getValue();
							int l_intervalValueInInt = 0;
							if(l_intervalValue.getClass().getName().equals("java.lang.Long")){
								l_intervalValueInInt = ((Long)m_klInterval.getValue()).intValue();
							}else if(l_intervalValue.getClass().getName().equals("java.lang.Integer")){
								l_intervalValueInInt = (Integer)m_klInterval.getValue();
							}
							// Each unit's cap equals 24 days: 34560 min × 60000 = 576 h × 3600000
							// = 24 d × 86400000 = 2,073,600,000 ms. That stays below
							// Integer.MAX_VALUE (2,147,483,647), so the int product can't wrap.
							// For example, 90 minutes gives 90 × 60 × 1000 = 5,400,000 ms.
							if(((String)m_jcmbIntervalType.getSelectedItem()).trim().equalsIgnoreCase("Minutes")){
								if(l_intervalValueInInt > 34560)
									return "Interval can not be more than 34560 minutes.";
								 l_objScheduleData.m_interval = l_intervalValueInInt * 60 * 1000;
							}else if(((String)m_jcmbIntervalType.getSelectedItem()).trim().equalsIgnoreCase("Hours")){
								if(l_intervalValueInInt > 576)
									return "Interval can not be more than 576 hours.";
								l_objScheduleData.m_interval = l_intervalValueInInt * 60 * 60 * 1000;
							}else if(((String)m_jcmbIntervalType.getSelectedItem()).trim().equalsIgnoreCase("Days")){
								if(l_intervalValueInInt > 24)
									return "Interval can not be more than 24 days.";
								l_objScheduleData.m_interval = l_intervalValueInInt * 24 * 60 * 60 * 1000;
							}
						}
					} else{
						// Forever is encoded as -1 repeats, which displaySchedules and update show
						// as Forever. This branch always converts the interval, with the same
						// units and caps as above.
						l_objScheduleData.m_noOfTimesToRepeat = -1;

						Object l_intervalValue = m_klInterval.getValue();
						int l_intervalValueInInt = 0;
						if(l_intervalValue.getClass().getName().equals("java.lang.Long")){
							l_intervalValueInInt = ((Long)m_klInterval.getValue()).intValue();
						}else if(l_intervalValue.getClass().getName().equals("java.lang.Integer")){
							l_intervalValueInInt = (Integer)m_klInterval.getValue();
						}
						if(((String)m_jcmbIntervalType.getSelectedItem()).trim().equalsIgnoreCase("Minutes")){
							if(l_intervalValueInInt > 34560)
								return "Interval can not be more than 34560 minutes.";
							 l_objScheduleData.m_interval = l_intervalValueInInt * 60 * 1000;
						}else if(((String)m_jcmbIntervalType.getSelectedItem()).trim().equalsIgnoreCase("Hours")){
							if(l_intervalValueInInt > 576)
								return "Interval can not be more than 576 hours.";
							l_objScheduleData.m_interval = l_intervalValueInInt * 60 * 60 * 1000;
						}else if(((String)m_jcmbIntervalType.getSelectedItem()).trim().equalsIgnoreCase("Days")){
							if(l_intervalValueInInt > 24)
								return "Interval can not be more than 24 days.";
							l_objScheduleData.m_interval = l_intervalValueInInt * 24 * 60 * 60 * 1000;
						}
					}
					Object[] l_strEntities = null;
					// Select All sends every entity in the list model, whichever list rows are
					// selected.
					if(m_jchkAll.isSelected())
						l_strEntities = m_lstModelLogicalEntries.toArray();
					else
						l_strEntities = m_jlstLogical.getSelectedValues();

					// A count of exactly 1 (spin value 0) marks a one-time run; Forever's -1 keeps
					// m_repeats true.
					if(l_objScheduleData.m_noOfTimesToRepeat == 1)
					l_objScheduleData.m_repeats = false;


					RSEMSOperationsMgmtIntf l_objEMSOperations = (RSEMSOperationsMgmtIntf)ServerBroker.instance().getEMSOperationsMgmtIntf();


					// Entities go as a separate argument; loaded schedules expose them as
					// m_parameterList[1], which the table rows read.
					l_objEMSOperations.ScheduleInventoryPoll(m_neName, l_strEntities, l_objScheduleData);

					/***
					 * Parameter List:
					 * 1. NEName
					 * 2. Entities
					 */
					return "success";
				}catch(Exception e){
					e.printStackTrace();
					return e.getMessage() != null ? e.getMessage() : e.toString();
				}
			}
			public void finished() {
				String l_status = get().toString();

				if(l_status.equalsIgnoreCase("success")){
					// On success, the start-time field is reset to the current time and the form
					// to its defaults. On failure the form values stay for correction. The button
					// is re-enabled either way.
					m_jlblStatusBar.setText(l_status);
					m_klPopUpStartTime.setValue(new GregorianCalendar());
					m_statusPanel.updateStatus(l_statusKey, StatusData.SUCCESS, "Inventory Scheduled Successfully");
					setDefaults();
				}else{
					m_jlblStatusBar.setText(l_status);
					m_statusPanel.updateStatus(l_statusKey, StatusData.FAILED, l_status);
				}
				m_jbutSchedule.setEnabled(true);
			}
		};
		worker.start();
	}

	/**
	 * method to display view
	 */
	private void displaySchedules(){
		// Loads the table. It disables all three buttons until the load ends, fetches every
		// inventory schedule in the worker and builds rows for this NE into local vectors, which
		// finished then appends.
		m_jlblStatusBar.setText("Initializing view ...");
		// This key is the unique id followed by "Initialize view", unlike the bare ids used by
		// Schedule and Delete.
		m_statusKey = m_statusPanel.getuniqueId() + "Initialize view";
		m_statusData = new StatusData(m_statusKey, "Initialize view");
		m_statusPanel.addStatus(m_statusData);
		m_jbutSchedule.setEnabled(false);
		m_jbtnDelete.setEnabled(false);
		m_jbutClose.setEnabled(false);
		final Vector l_loadedSchedules = new Vector();
		final Vector l_loadedRows = new Vector();


		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				return DoProcess();
			}
			private String DoProcess() {
				try{
					RSEMSOperationsMgmtIntf l_objEMSOperations = (RSEMSOperationsMgmtIntf)ServerBroker.instance().getEMSOperationsMgmtIntf();
					Vector l_allSchedules = l_objEMSOperations.getAllInventorySchedules();
					for(int l_intCounter=0; l_intCounter < l_allSchedules.size(); l_intCounter++){
						ScheduleInfo l_objScheduleInfo = (ScheduleInfo)l_allSchedules.elementAt(l_intCounter);
						boolean flag = true;
						String l_strEntities = "";
						// Only schedules targeting this NE are shown; m_vecAllSchedules holds the
						// schedule of each row, in row order, for Delete.
						if(l_objScheduleInfo.m_target.equals(m_neName)){
							l_loadedSchedules.add(l_objScheduleInfo);
							Vector row = new Vector();
							row.add(l_objScheduleInfo.m_scheduleName);
							// Element 1 of m_parameterList holds the entity array. It is joined
							// with commas, and the flag keeps a leading comma off, so {PHYSICAL,
							// VLAN} becomes "PHYSICAL,VLAN".
							Object [] l_listEntities =   (Object [])l_objScheduleInfo.m_parameterList[1];
							for(int l_intCounterx = 0; l_intCounterx < l_listEntities.length; l_intCounterx++){
								if(flag){
									l_strEntities += l_listEntities[l_intCounterx];
									flag = false;
								}else{
									l_strEntities += "," + l_listEntities[l_intCounterx];
								}
							}
							row.add(l_strEntities);
							// Scheduled At shows the next execution time, not the first.
							row.add(l_objScheduleInfo.m_nextExecutionAt);
							if(l_objScheduleInfo.m_noOfTimesToRepeat.intValue() == -1){
							row.add("Forever");
							}else{
							row.add("Repeats");
							}
							// A null or blank interval shows as "-".
							if(l_objScheduleInfo.m_interval != null && ! l_objScheduleInfo.m_interval.trim().equals(""))
							row.add(l_objScheduleInfo.m_interval);
							else
							row.add("-");

							// Schedules marked completed or cancelled show as Disabled; all others
							// show as Enabled.
							if( l_objScheduleInfo.m_completedOrCancelled == true){
								row.add("Disabled");
							}else{
								row.add("Enabled");
							}
							l_loadedRows.add(row);
						}
					}
					return "success";
				}catch(Exception e){
					return e.getMessage() != null ? e.getMessage() : e.toString();
				}
			}
			public void finished() {
				// Rows gathered before an exception are still appended, since this loop runs
				// before the status check. Each schedule and its row are added together, which
				// keeps m_vecAllSchedules aligned with the table.
				for(int l_intCounter = 0; l_intCounter < l_loadedRows.size(); l_intCounter++){
					m_vecAllSchedules.add(l_loadedSchedules.get(l_intCounter));
					m_defaulttablemodel.addRow((Vector)l_loadedRows.get(l_intCounter));
				}
				String l_status = get().toString();
				if(l_status.equalsIgnoreCase("success")){
					m_jlblStatusBar.setText("Ready");
					m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "Ready");
				}else{
					m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, l_status);
				}
				// The buttons are re-enabled whether or not the load succeeded.
				m_jbutSchedule.setEnabled(true);
				m_jbtnDelete.setEnabled(true);
				m_jbutClose.setEnabled(true);
			}
		};
		worker.start();
	}

	/**
	 * method to set default values for different components in this view
	 */
	final void setDefaults(){
		// Resets the name, the status and both combo boxes to their first entries (Enable,
		// Minutes, Repeats). The spin fields, start time and entity selection are left as they
		// are.
		m_jtxtScheduleName.setText("");
		m_jcmbStatus.setSelectedIndex(0);
		m_jcmbIntervalType.setSelectedIndex(0);
		m_jcmbScheduleType.setSelectedIndex(0);


	}

	/**
	 * Removes the first table row whose Schedule Name equals the given schedule's name, plus the
	 * first m_vecAllSchedules entry with that name. A null argument or no match leaves both
	 * unchanged. Matching is by name only, so with duplicate names the first one is removed.
	 */
	private void deleteSchedule(ScheduleInfo p_objScheduleInfo){
		if(p_objScheduleInfo == null)
		return;
		String ScheduleName = p_objScheduleInfo.m_scheduleName;
		for(int l_intCounter = 0; l_intCounter < m_jtblSchedules.getRowCount(); l_intCounter++){
			String l_strScheduleName = (String)(m_jtblSchedules.getValueAt(l_intCounter, 0));
			if(ScheduleName.equals(l_strScheduleName)){
				removeElementFromVector(ScheduleName);
				m_defaulttablemodel.removeRow(l_intCounter);
				m_jtblSchedules.updateUI();
				return;
			}
		}
	}

	/**
	 * Linear search for the first entry with this name; index stays -1 when none matches, so
	 * nothing is removed.
	 */
	private void removeElementFromVector(String scheduleName){
		int index= -1;
		for(int l_intCounter = 0; l_intCounter < m_vecAllSchedules.size(); l_intCounter++){
			if(((ScheduleInfo)m_vecAllSchedules.get(l_intCounter)).m_scheduleName.equals(scheduleName)){
				index= l_intCounter;
				break;
			}
		}
		if(index != -1){
			m_vecAllSchedules.remove(index);
		}
	}


	/**
	 * Handles broker messages for event type 16. Command code 1 adds a row for a new
	 * INVENTORY_POLL schedule aimed at this NE, and command code 2 removes the matching row
	 * through deleteSchedule. Other codes and types are ignored. The object reference is cast to
	 * ScheduleInfo, so messages with these codes must carry one.
	 */
	public void update(Object message) {
		ClientMessage l_objClientMsg = (ClientMessage)message;
		int eventType = l_objClientMsg.getType();
		int commandCode = l_objClientMsg.getCommandCode();

		if(commandCode == 1 && (eventType == 16)){
			ScheduleInfo l_objScheduleInfo = (ScheduleInfo)l_objClientMsg.getObjectRef();

			// Only INVENTORY_POLL schedules for this NE get a table row, and their entry in
			// m_vecAllSchedules.
			if(l_objScheduleInfo.m_scheduleType.equals("INVENTORY_POLL")){
				if( !l_objScheduleInfo.m_target.equals(m_neName))
				return;
				// Added before the row so m_vecAllSchedules and the table grow in step, which
				// keeps Delete's row-index lookup valid.
				m_vecAllSchedules.add(l_objScheduleInfo);
				boolean flag = true;
				String l_strEntities = "";
					Vector row = new Vector();
					row.add(l_objScheduleInfo.m_scheduleName);
					// Same row layout as displaySchedules: name, comma-joined entities, next
					// execution, Forever or Repeats, interval or "-", then Enabled or Disabled.
					Object [] l_listEntities =   (Object [])l_objScheduleInfo.m_parameterList[1];
					for(int l_intCounterx = 0; l_intCounterx < l_listEntities.length; l_intCounterx++){
						if(flag){
							l_strEntities += l_listEntities[l_intCounterx];
							flag = false;
						}else{
							l_strEntities += "," + l_listEntities[l_intCounterx];
						}
					}
					row.add(l_strEntities);
					row.add(l_objScheduleInfo.m_nextExecutionAt);
					if(l_objScheduleInfo.m_noOfTimesToRepeat.intValue() == -1){
					row.add("Forever");
					}else{
					row.add("Repeats");
					}
					if(l_objScheduleInfo.m_interval != null && ! l_objScheduleInfo.m_interval.trim().equals(""))
					row.add(l_objScheduleInfo.m_interval);
					else
					row.add("-");

					if( l_objScheduleInfo.m_completedOrCancelled == true){
						row.add("Disabled");
					}else{
						row.add("Enabled");
					}
					m_defaulttablemodel.addRow(row);
			}
		}
		if(commandCode == 2 && (eventType == 16)){
			ScheduleInfo l_objScheduleInfo = (ScheduleInfo)l_objClientMsg.getObjectRef();
			if(l_objScheduleInfo.m_scheduleType.equals("INVENTORY_POLL")){
				if( !l_objScheduleInfo.m_target.equals(m_neName))
				return;
				deleteSchedule(l_objScheduleInfo);
			}
		}
	}

	/**
	 * Alt-key shortcuts for Schedule, Close and Delete.
	 */
	private void setMnemonics(){
		m_jbutSchedule.setMnemonic('S');
		m_jbutClose.setMnemonic('C');
		m_jbtnDelete.setMnemonic('D');
	}

	private JPanel m_jpnlstatusMain;
	JLabel m_jlblStatusBar;
	private JPanel m_jpnlStatusSummary;
	private JPanel m_jpnlstatusBase;
	private JButton m_jbutStatusSummary;
	private JPanel m_jpnlMain;
	private JPanel m_jpnlCommands;
	JButton m_jbutSchedule;
	JButton m_jbtnDelete;
	JButton m_jbutClose;
	private JScrollPane m_jscpSchedules;
	private JPanel m_jpnlNewSchedue;
	private JPanel jPanel1;
	private JScrollPane m_jscpLogical;
	JList m_jlstLogical;
	JCheckBox m_jchkAll;
	private JPanel jPanel2;
	private JLabel m_jlblScheduleName;
	JTextField m_jtxtScheduleName;
	private JLabel m_jlblScheduleType;
	private JLabel m_jlblStatus;
	JComboBox m_jcmbScheduleType;
	private JLabel m_jlblStartTime;
	JCPopupField m_klPopUpStartTime;
	private JLabel m_jlblInterval;
	JComboBox m_jcmbIntervalType;
	private JComboBox m_jcmbStatus;
	JCSpinField m_klSchedule;
	JCSpinField m_klInterval;

	/**
	 * Returns the cell value itself as the rendering component. The table uses it only for cells
	 * whose value is a JComponent, chosen through the renderer override in initOtherComponents.
	 */
	class ScheduleTableCellRenderer implements TableCellRenderer{
		public Component getTableCellRendererComponent(JTable l_jTable, Object l_objValue, boolean l_blnIsselected, boolean l_blnHasFocus, int l_intRow, int l_intColumn ) {
			return (JComponent)l_objValue;
		}
	}


	/**
	 * Static, so it reaches the table through the panel passed in rather than through an enclosing
	 * instance.
	 */
	public static class ScheduleTableMouseListener extends MouseAdapter{

		private final InventoryPollingPanel panel;

		public ScheduleTableMouseListener(InventoryPollingPanel p_parent){
			panel = p_parent;
		}

		public void mouseClicked(MouseEvent e){
			Point l_ptMouse = e.getPoint();
			int l_intRowSelected = panel.m_jtblSchedules.rowAtPoint(l_ptMouse);
		}
	}


}
