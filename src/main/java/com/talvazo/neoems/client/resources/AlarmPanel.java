/*
 * Swing panel that lists alarms for the network, a domain, a subnet or one NE, and lets the user
 * acknowledge, clear, filter and sort them. instance() keeps one panel per name and subscribes it
 * to broker and colour events; the constructor builds the widgets, and a SwingWorker loads the
 * alarms. update() applies live alarm events to m_alarmsList and the table model, which share row
 * indices until a filter is on; from then on the table follows m_filterAlarmsList and is rebuilt
 * through filterData. Row check boxes write into DataObject flags, which the acknowledge and clear
 * actions read to build their remote calls.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.JCTextField;
import com.klg.jclass.field.validate.JCDateTimeValidator;
import com.klg.jclass.field.validate.JCShortValidator;
import com.klg.jclass.util.value.ShortValueModel;
import com.talvazo.neoems.client.common.ColorData;
import com.talvazo.neoems.client.common.ColorSettingIntf;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.BevelArrowIcon;
import com.talvazo.neoems.client.global.BlankIcon;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.events.AlarmData;
import com.talvazo.neoems.events.AlarmKey;
import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.neconfig.fcaps.interfaces.BaseFaultMgmtIntf;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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

import javax.ejb.EJBObject;
import javax.ejb.FinderException;
import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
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

public class AlarmPanel extends DockingPanel implements NeoEmsObserver, ColorSettingIntf {
    /**
     * Open panels keyed by alarmsForName only; the scope type is not part of the key. The table is
     * created on the first instance() call and set back to null by processCleanUp once the last
     * panel closes.
     */
    private static Hashtable m_tblOpenAlarmPanels;
    private static AlarmPanel m_alarmPanel;
    /**
     * Cutoff for the time filter: now minus m_interval minutes, taken when Filter is pressed. It
     * is null when the days, hours and minutes fields are all zero, and null turns the time test
     * off in filterData and isRequiredToAddList.
     */
    private GregorianCalendar m_delimitingDate;
    /**
     * One-minute Swing timer that trims aged rows from a time-filtered view. A new Filter press
     * stops it; Clear Filters and processCleanUp stop it and drop it.
     */
    private Timer m_timer;
    private SimpleDateFormat m_dateFormat;
    private JTable m_jtblalarmsTable;
    private DefaultTableModel m_jtblalarmTableModal;
    /**
     * The column order carries meaning. createRowData and updateRow write values by these indices,
     * ColorRenderer reads the severity from index 6, and HeaderListener treats the blank first
     * name as the check box column. The names are also the sort criteria and the m_state keys, so
     * the string tests in SORT_ORDER must match them exactly.
     */
    private static final String[] m_columnNames = {" ", "Ack", "NE Name", "Object Id", "Type of Alarm", "Type of Msg", "Severity", "Service Affected", "Occurred Date & Time", "Description", "Location"};
    private JTableHeader m_tableHeader;
    private com.talvazo.neoems.client.resources.AlarmPanel.ButtonHeaderRenderer m_buttonRenderer;
    /**
     * Every alarm in this panel's scope, as DataObjects, kept in SORT_ORDER once sort criteria
     * exist. While no filter is on, an index here is also the table row.
     */
    private Vector m_alarmsList;
    /**
     * Alarms that pass the current filter, replaced by each filtered updateTable. While a filter
     * is on, an index here is the table row.
     */
    private Vector m_filterAlarmsList;
    /**
     * Column names in priority order. When it is empty nothing is sorted, and addAlarmToList
     * appends new alarms at the end.
     */
    private Vector m_sortCriteria;
    /**
     * The selected values of each filter list, captured when Filter is pressed; an empty vector
     * leaves that field unfiltered. They stay null until the first press, and nothing reads them
     * before then because m_isFilterData is still false.
     */
    private Vector m_filterAddedLoc;
    private Vector m_filterAddedSev;
    private Vector m_filterAddedType;
    private Vector m_filterAddedAff;
    private Vector m_filterAddedAlarm;
    private Vector m_filterAddedObjectId;
    /**
     * NE names in a domain or subnet panel, filled by populateThread and extended by NE create
     * events; update() checks it before removing a deleted NE's alarms. Network and single-NE
     * panels leave it empty.
     */
    private Vector m_neList;
    /**
     * Column name mapped to sort direction, ButtonHeaderRenderer.DOWN or UP.
     */
    private Hashtable m_state;
    /**
     * True while a filter is applied. It chooses which list the table rows follow and whether
     * edits can touch model rows in place or must rebuild the table.
     */
    private boolean m_isFilterData;
    StatusPanel m_statusPanel;
    /**
     * Width of the time window in minutes. The timer reuses it to recompute the cutoff on each
     * tick.
     */
    private int m_interval;
    /**
     * Scope selector as read in populateThread and update(): 1 loads every alarm, 2 a domain's
     * subnets, 3 a subnet's NEs, 4 one NE. m_alarmsForName names that domain, subnet or NE.
     */
    private int m_alarmsForType;
    private String m_alarmsForName;
    /**
     * Toggle for the check box header. It flips on each header click, whatever the user did to the
     * single boxes in between.
     */
    private boolean m_isAllSelected;
    /**
     * Status entry of the running Clear Alarms request, read again when its worker finishes.
     */
    String m_statusKey;
    private StatusData m_statusData;
    /**
     * Comparator over DataObjects, driven by m_sortCriteria and m_state. The binarySearch in
     * addAlarmToList depends on m_alarmsList already being in this order.
     */
    private final Comparator SORT_ORDER;
    private JPanel m_jpnlCommandBase;
    JButton m_jbutAckApply;
    JButton m_jbutClearAlarms;
    private JButton m_jbutRemoveClearedAlarms;
    private JButton m_jbutClearFilters;
    private JButton m_jbutClose;
    private JButton m_jbutHelp;
    private JSplitPane m_jspTop;
    private JPanel m_jpnlTop;
    private JScrollPane m_jscrlAlarmTableBase;
    private JPanel m_jpnlLegendBase;
    private JButton m_jbutLegClear;
    private JLabel m_jlblLegClear;
    private JButton m_jbutLegMinor;
    private JLabel m_jlblLegMinor;
    private JButton m_jbutLegMajor;
    private JLabel m_jlblLegMajor;
    private JButton m_jbutLegCritical;
    private JLabel m_jlblLegCritical;
    private JButton m_jbutLegWarning;
    private JLabel m_jlblLegWarning;
    private JScrollPane m_jscrpnlFilters;
    private JPanel m_jpnlFilters;
    private JPanel m_jpnlFilterTime;
    private JCTextField m_kltxtDays;
    private JCTextField m_kltxtHours;
    private JCTextField m_kltxtMinutes;
    private JPanel m_jpnlFilterLocation;
    private JScrollPane m_jscrPaneAvailLoc;
    private JList m_jlistAvailLoc;
    private JPanel m_jpnlFilterSeverity;
    private JScrollPane m_jscrPaneAvailSev;
    private JList m_jlistAvailSev;
    private JPanel m_jpnlFilterType;
    private JScrollPane m_jscrPanelAvailType;
    private JList m_jlistAvailType;
    private JPanel m_jpnlFilterAffected;
    private JScrollPane m_jscrPaneAvailAff;
    private JList m_jlistAvailAff;
    private JPanel m_jpnlFilterObjectId;
    private JScrollPane m_jscrPaneAvailObjectId;
    private JList m_jlistAvailObjectId;
    private JButton m_jbutFilter;
    private JPanel m_jpnlFilterAlarm;
    private JScrollPane m_jscrPaneAvailAlarm;
    private JList m_jlistAvailAlarm;
    private JPanel m_jpnlStatusBar;
    JLabel m_jlblStatusBar;
    private JButton m_jbutStatusView;
    private JPanel m_jpnlProcessStatus;
    private JPanel m_jpnlFilterIndicator;
    private JButton m_jbutFilterView;

    /**
     * Builds the panel in dependency order. initComponents creates every widget the later steps
     * configure, the table model has to exist before populateData's worker finishes, and
     * initFilterComponents installs the DefaultListModels that fillFilterLists casts to. The
     * filter area starts hidden and Clear Filters disabled, and Acknowledge is enabled only when
     * ServerBroker.isAuthorized(52) is true.
     */
    private AlarmPanel(final int alarmsForType, final String alarmsForName) {
        super();
        this.m_alarmsList = new Vector();
        this.m_filterAlarmsList = new Vector();
        this.m_sortCriteria = new Vector();
        this.m_neList = new Vector();
        this.m_state = new Hashtable();
        this.m_isFilterData = false;
        this.m_isAllSelected = false;
        // Compares by each sort column in turn; a column state of UP reverses its order
        this.SORT_ORDER = (o1, o2) -> {
            // Each block compares data2 with data1. So a column with no stored state, or DOWN,
            // sorts in descending order, and a null field sorts after a present one; UP negates
            // both. The loop stops at the first criterion that gives a non-zero result, so
            // later columns only break ties. "Ack" has no block, always yields 0 and defers to the
            // next criterion.
            final AlarmData data1 = ((DataObject)o1).getAlarmData();
            final AlarmData data2 = ((DataObject)o2).getAlarmData();
            final int size = this.m_sortCriteria.size();
            int result = 0;
            // Example: with criteria Severity then NE Name and two MJ rows, Severity gives 0, so
            // NE Name decides. With tids A and B and no stored state, B.compareTo(A) is positive,
            // so B sorts before A.
            for (int counter = 0; counter < size && result == 0; ++counter) {
                final String sCriteria = (String)this.m_sortCriteria.get(counter);
                if (sCriteria.equals("NE Name")) {
                    if (data2.m_tid == null) {
                        result = -1;
                    }
                    else if (data1.m_tid == null) {
                        result = 1;
                    }
                    else {
                        result = data2.m_tid.compareTo(data1.m_tid);
                    }
                    Object obj = this.m_state.get("NE Name");
                    if (obj != null && (int)obj == ButtonHeaderRenderer.UP) {
                        result = -result;
                    }
                }
                if (sCriteria.equals("Object Id")) {
                    if (data2.m_aid == null) {
                        result = -1;
                    }
                    else if (data1.m_aid == null) {
                        result = 1;
                    }
                    else {
                        result = data2.m_aid.compareTo(data1.m_aid);
                    }
                    Object obj = this.m_state.get("Object Id");
                    if (obj != null && (int)obj == ButtonHeaderRenderer.UP) {
                        result = -result;
                    }
                }
                else if (sCriteria.equals("Type of Alarm")) {
                    if (data2.m_almType == null) {
                        result = -1;
                    }
                    else if (data1.m_almType == null) {
                        result = 1;
                    }
                    else {
                        result = data2.m_almType.compareTo(data1.m_almType);
                    }
                    Object obj = this.m_state.get("Type of Alarm");
                    if (obj != null && (int)obj == ButtonHeaderRenderer.UP) {
                        result = -result;
                    }
                }
                else if (sCriteria.equals("Type of Msg")) {
                    if (data2.m_condType == null) {
                        result = -1;
                    }
                    else if (data1.m_condType == null) {
                        result = 1;
                    }
                    else {
                        result = data2.m_condType.compareTo(data1.m_condType);
                    }
                    Object obj = this.m_state.get("Type of Msg");
                    if (obj != null && (int)obj == ButtonHeaderRenderer.UP) {
                        result = -result;
                    }
                }
                else if (sCriteria.equals("Severity")) {
                    if (data2.m_almCode == null) {
                        result = -1;
                    }
                    else if (data1.m_almCode == null) {
                        result = 1;
                    }
                    else {
                        result = data2.m_almCode.compareTo(data1.m_almCode);
                    }
                    Object obj = this.m_state.get("Severity");
                    if (obj != null && (int)obj == ButtonHeaderRenderer.UP) {
                        result = -result;
                    }
                }
                else if (sCriteria.equals("Service Affected")) {
                    if (data2.m_srveff == null) {
                        result = -1;
                    }
                    else if (data1.m_srveff == null) {
                        result = 1;
                    }
                    else {
                        result = data2.m_srveff.compareTo(data1.m_srveff);
                    }
                    Object obj = this.m_state.get("Service Affected");
                    if (obj != null && (int)obj == ButtonHeaderRenderer.UP) {
                        result = -result;
                    }
                }
                else if (sCriteria.equals("Occurred Date & Time")) {
                    if (data2.m_occurredDateAndTime == null) {
                        result = -1;
                    }
                    else if (data1.m_occurredDateAndTime == null) {
                        result = 1;
                    }
                    else {
                        // Date.compareTo compares millisecond instants, so calendars in different
                        // time zones still order correctly.
                        final Date date1 = data1.m_occurredDateAndTime.getTime();
                        final Date date2 = data2.m_occurredDateAndTime.getTime();
                        result = date2.compareTo(date1);
                    }
                    Object obj = this.m_state.get("Occurred Date & Time");
                    if (obj != null && (int)obj == ButtonHeaderRenderer.UP) {
                        result = -result;
                    }
                }
                else if (sCriteria.equals("Description")) {
                    if (data2.m_tl1Message == null) {
                        result = -1;
                    }
                    else if (data1.m_tl1Message == null) {
                        result = 1;
                    }
                    else {
                        result = data2.m_tl1Message.compareTo(data1.m_tl1Message);
                    }
                    Object obj = this.m_state.get("Description");
                    if (obj != null && (int)obj == ButtonHeaderRenderer.UP) {
                        result = -result;
                    }
                }
                else if (sCriteria.equals("Location")) {
                    if (data2.m_location == null) {
                        result = -1;
                    }
                    else if (data1.m_location == null) {
                        result = 1;
                    }
                    else {
                        result = data2.m_location.compareTo(data1.m_location);
                    }
                    Object obj = this.m_state.get("Location");
                    if (obj != null && (int)obj == ButtonHeaderRenderer.UP) {
                        result = -result;
                    }
                }
            }
            return result;
        };
        this.m_alarmsForType = alarmsForType;
        this.m_alarmsForName = alarmsForName;
        this.initComponents();
        this.initOtherComponents();
        this.initKLGroupCtrls();
        this.initializeAlarmTable();
        this.initFilterComponents();
        this.populateData();
        this.m_jscrpnlFilters.setVisible(false);
        this.m_jbutClearFilters.setEnabled(false);
        if (ServerBroker.instance().isAuthorized(52)) {
            this.m_jbutAckApply.setEnabled(true);
        }
        else {
            this.m_jbutAckApply.setEnabled(false);
        }
    }

    /**
     * Returns the open panel for alarmsForName, or builds one. alarmsForType is used only when a
     * new panel is made, so a later call with another type gets the existing panel. A new panel is
     * registered with the broker under 4, 2, 0 and 1, the event types update() branches on, and
     * with ColorData so that updateColor runs.
     */
    public static AlarmPanel instance(final int alarmsForType, final String alarmsForName) {
        if (AlarmPanel.m_tblOpenAlarmPanels == null) {
            AlarmPanel.m_tblOpenAlarmPanels = new Hashtable();
        }
        // A null result covers both a first request and a name whose panel processCleanUp has
        // already removed.
        AlarmPanel alarmPanel = (AlarmPanel)AlarmPanel.m_tblOpenAlarmPanels.get(alarmsForName);
        if (alarmPanel == null) {
            alarmPanel = new AlarmPanel(alarmsForType, alarmsForName);
            final ServerBroker broker = ServerBroker.instance();
            broker.addObserver(4, alarmPanel);
            broker.addObserver(2, alarmPanel);
            broker.addObserver(0, alarmPanel);
            broker.addObserver(1, alarmPanel);
            ColorData.addObserver(alarmPanel);
            AlarmPanel.m_tblOpenAlarmPanels.put(alarmsForName, alarmPanel);
        }
        return alarmPanel;
    }

    /**
     * Creates and lays out every widget; each listener only forwards to an ActionPerformed method.
     * The outer grid puts the split pane across row 0, the Filters toggle at (0,1) next to the
     * command buttons at (1,1), and the status bar across row 2.
     */
    private void initComponents() {
        m_jpnlCommandBase = new JPanel();
        m_jbutAckApply = new JButton();
        m_jbutClearAlarms = new JButton();
        m_jbutRemoveClearedAlarms = new JButton();
        m_jbutClearFilters = new JButton();
        m_jbutClose = new JButton();
        m_jbutHelp = new JButton();
        m_jspTop = new JSplitPane();
        m_jpnlTop = new JPanel();
        m_jscrlAlarmTableBase = new JScrollPane();
        m_jpnlLegendBase = new JPanel();
        m_jbutLegClear = new JButton();
        m_jlblLegClear = new JLabel();
        m_jbutLegMinor = new JButton();
        m_jlblLegMinor = new JLabel();
        m_jbutLegMajor = new JButton();
        m_jlblLegMajor = new JLabel();
        m_jbutLegCritical = new JButton();
        m_jlblLegCritical = new JLabel();
        m_jbutLegWarning = new JButton();
        m_jlblLegWarning = new JLabel();
        m_jscrpnlFilters = new JScrollPane();
        m_jpnlFilters = new JPanel();
        m_jpnlFilterTime = new JPanel();
        m_kltxtDays = new JCTextField();
        m_kltxtHours = new JCTextField();
        m_kltxtMinutes = new JCTextField();
        m_jpnlFilterLocation = new JPanel();
        m_jscrPaneAvailLoc = new JScrollPane();
        m_jlistAvailLoc = new JList();
        m_jpnlFilterSeverity = new JPanel();
        m_jscrPaneAvailSev = new JScrollPane();
        m_jlistAvailSev = new JList();
        m_jpnlFilterType = new JPanel();
        m_jscrPanelAvailType = new JScrollPane();
        m_jlistAvailType = new JList();
        m_jpnlFilterAffected = new JPanel();
        m_jscrPaneAvailAff = new JScrollPane();
        m_jlistAvailAff = new JList();
        m_jpnlFilterObjectId = new JPanel();
        m_jscrPaneAvailObjectId = new JScrollPane();
        m_jlistAvailObjectId = new JList();
        m_jbutFilter = new JButton();
        m_jpnlFilterAlarm = new JPanel();
        m_jscrPaneAvailAlarm = new JScrollPane();
        m_jlistAvailAlarm = new JList();
        m_jpnlStatusBar = new JPanel();
        m_jlblStatusBar = new JLabel();
        m_jbutStatusView = new JButton();
        m_jpnlProcessStatus = new JPanel();
        m_jpnlFilterIndicator = new JPanel();
        m_jbutFilterView = new JButton();
        this.setLayout(new GridBagLayout());
        // With RIGHT alignment the command buttons sit at the right edge.
        m_jpnlCommandBase.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));
        m_jbutAckApply.setText("Acknowledge");
        m_jbutAckApply.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                AlarmPanel.this.m_jbutAckApplyActionPerformed(evt);
            }
        });
        m_jpnlCommandBase.add(m_jbutAckApply);
        m_jbutClearAlarms.setText("Clear Alarms");
        m_jbutClearAlarms.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                AlarmPanel.this.m_jbutClearAlarmsActionPerformed(evt);
            }
        });
        m_jpnlCommandBase.add(m_jbutClearAlarms);
        m_jbutRemoveClearedAlarms.setText("Remove Cleared Alarms");
        m_jbutRemoveClearedAlarms.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                AlarmPanel.this.m_jbutRemoveClearedAlarmsActionPerformed(evt);
            }
        });
        m_jpnlCommandBase.add(m_jbutRemoveClearedAlarms);
        m_jbutClearFilters.setLabel("Clear Filters");
        m_jbutClearFilters.setText("ClearFilters");
        m_jbutClearFilters.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                AlarmPanel.this.m_jbutClearFiltersActionPerformed(evt);
            }
        });
        m_jpnlCommandBase.add(m_jbutClearFilters);
        m_jbutClose.setText("Close");
        m_jbutClose.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                AlarmPanel.this.m_jbutCloseActionPerformed(evt);
            }
        });
        m_jpnlCommandBase.add(m_jbutClose);
        m_jbutHelp.setText("Help");
        m_jpnlCommandBase.add(m_jbutHelp);
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        this.add(m_jpnlCommandBase, gridBagConstraints1);
        m_jspTop.setContinuousLayout(true);
        m_jspTop.setLastDividerLocation(700);
        // Table above, filters underneath.
        m_jspTop.setOrientation(JSplitPane.VERTICAL_SPLIT);
        m_jpnlTop.setLayout(new GridBagLayout());
        m_jpnlTop.setPreferredSize(new Dimension(750, 460));
        m_jscrlAlarmTableBase.setBorder(new TitledBorder(""));
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints2.weightx = 100.0;
        gridBagConstraints2.weighty = 100.0;
        m_jpnlTop.add(m_jscrlAlarmTableBase, gridBagConstraints2);
        m_jpnlLegendBase.setLayout(new GridBagLayout());
        m_jpnlLegendBase.setPreferredSize(new Dimension(750, 42));
        m_jpnlLegendBase.setBorder(new TitledBorder(""));
        m_jpnlLegendBase.setMinimumSize(new Dimension(750, 42));
        // The legend swatches are disabled buttons, so they show a colour but do nothing when
        // clicked. initOtherComponents replaces the colours set here with ColorData's. By gridx
        // the order is Cleared, Warning, Minor, Major, Critical, each swatch followed by its
        // label.
        m_jbutLegClear.setPreferredSize(new Dimension(20, 20));
        m_jbutLegClear.setMaximumSize(new Dimension(20, 20));
        m_jbutLegClear.setBackground(new Color(166, 199, 140));
        m_jbutLegClear.setMinimumSize(new Dimension(20, 20));
        m_jbutLegClear.setEnabled(false);
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
        m_jpnlLegendBase.add(m_jbutLegClear, gridBagConstraints3);
        m_jlblLegClear.setText("Cleared ");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.insets = new Insets(5, 0, 5, 5);
        m_jpnlLegendBase.add(m_jlblLegClear, gridBagConstraints4);
        m_jbutLegMinor.setPreferredSize(new Dimension(20, 20));
        m_jbutLegMinor.setMaximumSize(new Dimension(20, 20));
        m_jbutLegMinor.setBackground(new Color(133, 169, 220));
        m_jbutLegMinor.setMinimumSize(new Dimension(20, 20));
        m_jbutLegMinor.setEnabled(false);
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 4;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.insets = new Insets(5, 0, 5, 5);
        m_jpnlLegendBase.add(m_jbutLegMinor, gridBagConstraints5);
        m_jlblLegMinor.setText("Minor ");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 5;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.insets = new Insets(5, 0, 5, 5);
        m_jpnlLegendBase.add(m_jlblLegMinor, gridBagConstraints6);
        m_jbutLegMajor.setPreferredSize(new Dimension(20, 20));
        m_jbutLegMajor.setMaximumSize(new Dimension(20, 20));
        m_jbutLegMajor.setBackground(new Color(254, 255, 167));
        m_jbutLegMajor.setMinimumSize(new Dimension(20, 20));
        m_jbutLegMajor.setEnabled(false);
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 6;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.insets = new Insets(5, 0, 5, 5);
        m_jpnlLegendBase.add(m_jbutLegMajor, gridBagConstraints7);
        m_jlblLegMajor.setText("Major ");
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 7;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.insets = new Insets(5, 0, 5, 5);
        m_jpnlLegendBase.add(m_jlblLegMajor, gridBagConstraints8);
        m_jbutLegCritical.setPreferredSize(new Dimension(20, 20));
        m_jbutLegCritical.setMaximumSize(new Dimension(20, 20));
        m_jbutLegCritical.setBackground(new Color(205, 111, 94));
        m_jbutLegCritical.setMinimumSize(new Dimension(20, 20));
        m_jbutLegCritical.setEnabled(false);
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 8;
        gridBagConstraints9.gridy = 0;
        gridBagConstraints9.insets = new Insets(5, 0, 5, 5);
        m_jpnlLegendBase.add(m_jbutLegCritical, gridBagConstraints9);
        m_jlblLegCritical.setText("Critical ");
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 9;
        gridBagConstraints10.gridy = 0;
        gridBagConstraints10.insets = new Insets(5, 0, 5, 5);
        m_jpnlLegendBase.add(m_jlblLegCritical, gridBagConstraints10);
        m_jbutLegWarning.setPreferredSize(new Dimension(20, 20));
        m_jbutLegWarning.setMaximumSize(new Dimension(20, 20));
        m_jbutLegWarning.setBackground(Color.white);
        m_jbutLegWarning.setMinimumSize(new Dimension(20, 20));
        m_jbutLegWarning.setEnabled(false);
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 2;
        gridBagConstraints11.gridy = 0;
        gridBagConstraints11.insets = new Insets(5, 0, 5, 5);
        m_jpnlLegendBase.add(m_jbutLegWarning, gridBagConstraints11);
        m_jlblLegWarning.setText("Warning");
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 3;
        gridBagConstraints12.gridy = 0;
        gridBagConstraints12.insets = new Insets(5, 0, 5, 5);
        m_jpnlLegendBase.add(m_jlblLegWarning, gridBagConstraints12);
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        gridBagConstraints13.insets = new Insets(0, 2, 2, 2);
        gridBagConstraints13.weightx = 100.0;
        m_jpnlTop.add(m_jpnlLegendBase, gridBagConstraints13);
        m_jspTop.setTopComponent(m_jpnlTop);
        // Filter grid: row 0 holds Severity, Object Id and Type of Alarm; row 1 holds Service
        // Affected, Type of Msg and Location; row 2 holds the occurred-date fields across all
        // three columns; row 3 has the Filter button in the right column.
        m_jpnlFilters.setLayout(new GridBagLayout());
        m_jpnlFilters.setBorder(new EtchedBorder());
        m_jpnlFilterTime.setLayout(new GridBagLayout());
        m_jpnlFilterTime.setBorder(new TitledBorder("Occurred Date"));
        ((JComponent)m_kltxtDays).setPreferredSize(new Dimension(80, 23));
        ((JComponent)m_kltxtDays).setMinimumSize(new Dimension(80, 23));
        ((JComponent)m_kltxtDays).setMaximumSize(new Dimension(80, 23));
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 0;
        gridBagConstraints14.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints14.anchor = GridBagConstraints.EAST;
        m_jpnlFilterTime.add(m_kltxtDays, gridBagConstraints14);
        ((JComponent)m_kltxtHours).setPreferredSize(new Dimension(80, 23));
        ((JComponent)m_kltxtHours).setMinimumSize(new Dimension(80, 23));
        ((JComponent)m_kltxtHours).setMaximumSize(new Dimension(80, 23));
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 0;
        gridBagConstraints15.insets = new Insets(5, 0, 5, 5);
        gridBagConstraints15.anchor = GridBagConstraints.EAST;
        m_jpnlFilterTime.add(m_kltxtHours, gridBagConstraints15);
        ((JComponent)m_kltxtMinutes).setPreferredSize(new Dimension(80, 23));
        ((JComponent)m_kltxtMinutes).setMinimumSize(new Dimension(80, 23));
        ((JComponent)m_kltxtMinutes).setMaximumSize(new Dimension(80, 23));
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 2;
        gridBagConstraints16.gridy = 0;
        gridBagConstraints16.insets = new Insets(5, 0, 5, 5);
        gridBagConstraints16.anchor = GridBagConstraints.EAST;
        m_jpnlFilterTime.add(m_kltxtMinutes, gridBagConstraints16);
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 2;
        gridBagConstraints17.gridwidth = 3;
        gridBagConstraints17.fill = GridBagConstraints.BOTH;
        gridBagConstraints17.insets = new Insets(0, 2, 2, 2);
        gridBagConstraints17.weightx = 100.0;
        m_jpnlFilters.add(m_jpnlFilterTime, gridBagConstraints17);
        m_jpnlFilterLocation.setLayout(new GridBagLayout());
        m_jpnlFilterLocation.setPreferredSize(new Dimension(120, 100));
        m_jpnlFilterLocation.setBorder(new TitledBorder("Location"));
        m_jpnlFilterLocation.setMinimumSize(new Dimension(120, 100));
        m_jscrPaneAvailLoc.setViewportView(m_jlistAvailLoc);
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 0;
        gridBagConstraints18.fill = GridBagConstraints.BOTH;
        gridBagConstraints18.weightx = 100.0;
        gridBagConstraints18.weighty = 100.0;
        m_jpnlFilterLocation.add(m_jscrPaneAvailLoc, gridBagConstraints18);
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 2;
        gridBagConstraints19.gridy = 1;
        gridBagConstraints19.fill = GridBagConstraints.BOTH;
        gridBagConstraints19.insets = new Insets(0, 0, 2, 2);
        gridBagConstraints19.weightx = 33.0;
        gridBagConstraints19.weighty = 50.0;
        m_jpnlFilters.add(m_jpnlFilterLocation, gridBagConstraints19);
        m_jpnlFilterSeverity.setLayout(new GridBagLayout());
        m_jpnlFilterSeverity.setPreferredSize(new Dimension(120, 100));
        m_jpnlFilterSeverity.setBorder(new TitledBorder("Severity"));
        m_jpnlFilterSeverity.setMinimumSize(new Dimension(120, 100));
        m_jscrPaneAvailSev.setViewportView(m_jlistAvailSev);
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 0;
        gridBagConstraints20.fill = GridBagConstraints.BOTH;
        gridBagConstraints20.weightx = 100.0;
        gridBagConstraints20.weighty = 100.0;
        m_jpnlFilterSeverity.add(m_jscrPaneAvailSev, gridBagConstraints20);
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 0;
        gridBagConstraints21.fill = GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints21.weightx = 33.0;
        gridBagConstraints21.weighty = 50.0;
        m_jpnlFilters.add(m_jpnlFilterSeverity, gridBagConstraints21);
        m_jpnlFilterType.setLayout(new GridBagLayout());
        m_jpnlFilterType.setPreferredSize(new Dimension(120, 100));
        m_jpnlFilterType.setBorder(new TitledBorder("Type of Msg"));
        m_jpnlFilterType.setMinimumSize(new Dimension(120, 100));
        m_jscrPanelAvailType.setViewportView(m_jlistAvailType);
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 0;
        gridBagConstraints22.fill = GridBagConstraints.BOTH;
        gridBagConstraints22.weightx = 100.0;
        gridBagConstraints22.weighty = 100.0;
        m_jpnlFilterType.add(m_jscrPanelAvailType, gridBagConstraints22);
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 1;
        gridBagConstraints23.gridy = 1;
        gridBagConstraints23.fill = GridBagConstraints.BOTH;
        gridBagConstraints23.insets = new Insets(0, 0, 2, 2);
        gridBagConstraints23.weightx = 34.0;
        gridBagConstraints23.weighty = 50.0;
        m_jpnlFilters.add(m_jpnlFilterType, gridBagConstraints23);
        m_jpnlFilterAffected.setLayout(new GridBagLayout());
        m_jpnlFilterAffected.setPreferredSize(new Dimension(120, 100));
        m_jpnlFilterAffected.setBorder(new TitledBorder("Service Affected"));
        m_jpnlFilterAffected.setMinimumSize(new Dimension(120, 100));
        m_jscrPaneAvailAff.setViewportView(m_jlistAvailAff);
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 0;
        gridBagConstraints24.fill = GridBagConstraints.BOTH;
        gridBagConstraints24.weightx = 100.0;
        gridBagConstraints24.weighty = 100.0;
        m_jpnlFilterAffected.add(m_jscrPaneAvailAff, gridBagConstraints24);
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 0;
        gridBagConstraints25.gridy = 1;
        gridBagConstraints25.fill = GridBagConstraints.BOTH;
        gridBagConstraints25.insets = new Insets(0, 2, 2, 2);
        gridBagConstraints25.weightx = 33.0;
        gridBagConstraints25.weighty = 50.0;
        m_jpnlFilters.add(m_jpnlFilterAffected, gridBagConstraints25);
        m_jpnlFilterObjectId.setLayout(new GridBagLayout());
        m_jpnlFilterObjectId.setPreferredSize(new Dimension(120, 100));
        m_jpnlFilterObjectId.setBorder(new TitledBorder("Object Id"));
        m_jpnlFilterObjectId.setMinimumSize(new Dimension(120, 100));
        m_jscrPaneAvailObjectId.setViewportView(m_jlistAvailObjectId);
        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.fill = GridBagConstraints.BOTH;
        gridBagConstraints26.weightx = 100.0;
        gridBagConstraints26.weighty = 100.0;
        m_jpnlFilterObjectId.add(m_jscrPaneAvailObjectId, gridBagConstraints26);
        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 1;
        gridBagConstraints27.gridy = 0;
        gridBagConstraints27.fill = GridBagConstraints.BOTH;
        gridBagConstraints27.insets = new Insets(2, 0, 2, 2);
        gridBagConstraints27.weightx = 34.0;
        gridBagConstraints27.weighty = 50.0;
        m_jpnlFilters.add(m_jpnlFilterObjectId, gridBagConstraints27);
        m_jbutFilter.setText("Filter");
        m_jbutFilter.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                AlarmPanel.this.m_jbutFilterActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridx = 2;
        gridBagConstraints28.gridy = 3;
        gridBagConstraints28.insets = new Insets(0, 0, 2, 2);
        gridBagConstraints28.anchor = GridBagConstraints.EAST;
        m_jpnlFilters.add(m_jbutFilter, gridBagConstraints28);
        m_jpnlFilterAlarm.setLayout(new GridBagLayout());
        m_jpnlFilterAlarm.setPreferredSize(new Dimension(120, 100));
        m_jpnlFilterAlarm.setBorder(new TitledBorder("Type of Alarm"));
        m_jpnlFilterAlarm.setMinimumSize(new Dimension(120, 100));
        m_jscrPaneAvailAlarm.setViewportView(m_jlistAvailAlarm);
        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.fill = GridBagConstraints.BOTH;
        gridBagConstraints29.weightx = 100.0;
        gridBagConstraints29.weighty = 100.0;
        m_jpnlFilterAlarm.add(m_jscrPaneAvailAlarm, gridBagConstraints29);
        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 2;
        gridBagConstraints30.gridy = 0;
        gridBagConstraints30.fill = GridBagConstraints.BOTH;
        gridBagConstraints30.insets = new Insets(2, 0, 2, 2);
        gridBagConstraints30.weightx = 33.0;
        gridBagConstraints30.weighty = 50.0;
        m_jpnlFilters.add(m_jpnlFilterAlarm, gridBagConstraints30);
        m_jscrpnlFilters.setViewportView(m_jpnlFilters);
        // The filter area is the bottom of the split pane; m_jbutFilterViewActionPerformed hides
        // and shows it.
        m_jspTop.setBottomComponent(m_jscrpnlFilters);
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 0;
        gridBagConstraints31.gridwidth = 2;
        gridBagConstraints31.fill = GridBagConstraints.BOTH;
        gridBagConstraints31.weightx = 100.0;
        gridBagConstraints31.weighty = 100.0;
        this.add(m_jspTop, gridBagConstraints31);
        // Status bar: the message label and a small toggle button in row 0, and in row 1 the
        // process status panel that initOtherComponents fills and hides.
        m_jpnlStatusBar.setLayout(new GridBagLayout());
        m_jpnlStatusBar.setBorder(new MatteBorder(1, 0, 0, 0, Color.white));
        m_jlblStatusBar.setText("Ready");
        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridx = 0;
        gridBagConstraints32.gridy = 0;
        gridBagConstraints32.fill = GridBagConstraints.BOTH;
        gridBagConstraints32.weightx = 100.0;
        m_jpnlStatusBar.add(m_jlblStatusBar, gridBagConstraints32);
        m_jbutStatusView.setPreferredSize(new Dimension(30, 17));
        m_jbutStatusView.setMaximumSize(new Dimension(30, 17));
        m_jbutStatusView.setMinimumSize(new Dimension(30, 17));
        m_jbutStatusView.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                AlarmPanel.this.m_jbutStatusViewActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.gridx = 1;
        gridBagConstraints33.gridy = 0;
        gridBagConstraints33.anchor = GridBagConstraints.EAST;
        m_jpnlStatusBar.add(m_jbutStatusView, gridBagConstraints33);
        m_jpnlProcessStatus.setLayout(new BorderLayout());
        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
        gridBagConstraints34.gridx = 0;
        gridBagConstraints34.gridy = 1;
        gridBagConstraints34.gridwidth = 2;
        gridBagConstraints34.fill = GridBagConstraints.BOTH;
        gridBagConstraints34.weightx = 100.0;
        m_jpnlStatusBar.add(m_jpnlProcessStatus, gridBagConstraints34);
        GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
        gridBagConstraints35.gridx = 0;
        gridBagConstraints35.gridy = 2;
        gridBagConstraints35.gridwidth = 2;
        gridBagConstraints35.fill = GridBagConstraints.BOTH;
        gridBagConstraints35.weightx = 100.0;
        this.add(m_jpnlStatusBar, gridBagConstraints35);
        m_jpnlFilterIndicator.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
        m_jbutFilterView.setText("Filters");
        m_jbutFilterView.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                AlarmPanel.this.m_jbutFilterViewActionPerformed(evt);
            }
        });
        m_jpnlFilterIndicator.add(m_jbutFilterView);
        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.gridx = 0;
        gridBagConstraints36.gridy = 1;
        gridBagConstraints36.fill = GridBagConstraints.BOTH;
        this.add(m_jpnlFilterIndicator, gridBagConstraints36);
    }

    /**
     * Clears the checked alarms on a worker thread. Acknowledge and Clear stay disabled until
     * finished() runs, so neither can be pressed again meanwhile. A StatusPanel entry under
     * m_statusKey tracks the request and is marked SUCCESS or FAILED from the returned text.
     */
    private void m_jbutClearAlarmsActionPerformed(final ActionEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        this.m_jlblStatusBar.setText("Processing Request, Please wait...");
        this.m_jbutAckApply.setEnabled(false);
        this.m_jbutClearAlarms.setEnabled(false);
        this.m_statusKey = this.m_statusPanel.getuniqueId() + "";
        this.m_statusData = new StatusData(this.m_statusKey, "Clearing Alarms ");
        this.m_statusPanel.addStatus(this.m_statusData);
        final SwingWorker worker = new SwingWorker() {
            public Object construct() {
                return AlarmPanel.this.clearAlarms();
            }

            public void finished() {
                // The value is the string clearAlarms returned: "success" or a text starting
                // "Process Failed".
                final String retval = (String)this.getValue();
                AlarmPanel.this.m_jlblStatusBar.setText(retval);
                AlarmPanel.this.m_jbutAckApply.setEnabled(true);
                AlarmPanel.this.m_jbutClearAlarms.setEnabled(true);
                // clearAlarms returns "success" or a failure text, which map to SUCCESS and FAILED.
                if (retval != null && retval.trim().length() > 0 && !retval.equals("Ready")) {
                    if (retval.equals("success")) {
                        AlarmPanel.this.m_statusPanel.updateStatus(AlarmPanel.this.m_statusKey, StatusData.SUCCESS, "");
                    }
                    else {
                        AlarmPanel.this.m_statusPanel.updateStatus(AlarmPanel.this.m_statusKey, StatusData.FAILED, retval);
                    }
                    AlarmPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    return;
                }
                // Type 3 is Cursor.WAIT_CURSOR. This point is reached only when the returned text
                // was empty or "Ready".
                if (AlarmPanel.this.getCursor().getType() == 3) {
                    AlarmPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }
        };
        worker.start();
    }

    /**
     * Walks from the end so each removal leaves the indices still to visit unchanged. The same
     * index is removed from m_alarmsList and the table model; a filtered table, whose rows do not
     * follow the list, is rebuilt instead. The client processor is then told to
     * drop cleared alarms for this panel's type and name.
     */
    private void m_jbutRemoveClearedAlarmsActionPerformed(final ActionEvent evt) {
        for (int rowNo = this.m_alarmsList.size() - 1; rowNo >= 0; --rowNo) {
            final AlarmData m_alarmData = ((DataObject)this.m_alarmsList.get(rowNo)).getAlarmData();
            if (m_alarmData.m_cleared) {
                this.m_alarmsList.remove(rowNo);
                if (!this.m_isFilterData) {
                    this.m_jtblalarmTableModal.removeRow(rowNo);
                }
            }
        }
        if (this.m_isFilterData) {
            this.updateTable();
        }
        RSActions.getClientProcessor().removeClearedAlarms(this.m_alarmsForType, this.m_alarmsForName);
    }

    /**
     * Clears the selection in every filter list and zeroes the time fields, whether or not a
     * filter was on. When one was, it also drops the sort criteria and stops and discards the
     * timer. m_state keeps its directions, so the header arrows stay as they were. updateTable
     * then lists the whole m_alarmsList again.
     */
    private void m_jbutClearFiltersActionPerformed(final ActionEvent evt) {
        if (this.m_isFilterData) {
            this.m_jbutClearFilters.setEnabled(false);
            this.m_isFilterData = false;
            if (this.m_sortCriteria.size() != 0) {
                this.m_sortCriteria.removeAllElements();
            }
            if (this.m_timer != null) {
                this.m_timer.stop();
                this.m_timer = null;
            }
        }
        this.defaultFilterLists();
        this.updateTable();
    }

    /**
     * Reads the filter widgets into fresh vectors and decides whether any filter is set. Each
     * JList adds its selected values, and an empty selection leaves that field unfiltered. With
     * nothing set, the panel returns to the full list.
     */
    private void m_jbutFilterActionPerformed(final ActionEvent evt) {
        this.m_filterAddedLoc = new Vector();
        this.m_filterAddedSev = new Vector();
        this.m_filterAddedType = new Vector();
        this.m_filterAddedAff = new Vector();
        this.m_filterAddedAlarm = new Vector();
        this.m_filterAddedObjectId = new Vector();
        this.m_delimitingDate = null;
        if (this.m_timer != null) {
            this.m_timer.stop();
        }
        // The fields hold Short values through ShortValueModel, and their validators bound them to
        // 0-364, 0-23 and 0-59.
        final short days = (short)this.m_kltxtDays.getValue();
        final short hours = (short)this.m_kltxtHours.getValue();
        final short minutes = (short)this.m_kltxtMinutes.getValue();
        // Example: 1 day, 2 hours and 30 minutes give 1440 + 120 + 30 = 1590 minutes. The largest
        // input, 364 days 23 hours 59 minutes, is 525599, far inside int.
        this.m_interval = 0;
        if (days != 0) {
            this.m_interval += days * 24 * 60;
        }
        if (hours != 0) {
            this.m_interval += hours * 60;
        }
        if (minutes != 0) {
            this.m_interval += minutes;
        }
        // The cutoff is fixed here. The timer computes its own cutoff from m_interval each minute,
        // but new alarms and table rebuilds still test against this stored value.
        if (this.m_interval != 0) {
            this.m_delimitingDate = new GregorianCalendar();
            this.m_delimitingDate.add(Calendar.MINUTE, -this.m_interval);
        }
        final Object[] loc = this.m_jlistAvailLoc.getSelectedValues();
        for (int index = 0; index < loc.length; ++index) {
            this.m_filterAddedLoc.add((String)loc[index]);
        }
        final Object[] sev = this.m_jlistAvailSev.getSelectedValues();
        for (int index = 0; index < sev.length; ++index) {
            this.m_filterAddedSev.add((String)sev[index]);
        }
        final Object[] type = this.m_jlistAvailType.getSelectedValues();
        for (int index = 0; index < type.length; ++index) {
            this.m_filterAddedType.add((String)type[index]);
        }
        final Object[] aff = this.m_jlistAvailAff.getSelectedValues();
        for (int index = 0; index < aff.length; ++index) {
            this.m_filterAddedAff.add((String)aff[index]);
        }
        final Object[] alarm = this.m_jlistAvailAlarm.getSelectedValues();
        for (int index = 0; index < alarm.length; ++index) {
            this.m_filterAddedAlarm.add((String)alarm[index]);
        }
        final Object[] objectid = this.m_jlistAvailObjectId.getSelectedValues();
        for (int index = 0; index < objectid.length; ++index) {
            this.m_filterAddedObjectId.add((String)objectid[index]);
        }
        if (this.m_delimitingDate != null || !this.m_filterAddedLoc.isEmpty() || !this.m_filterAddedType.isEmpty() || !this.m_filterAddedSev.isEmpty() || !this.m_filterAddedAff.isEmpty() || !this.m_filterAddedAlarm.isEmpty() || !this.m_filterAddedObjectId.isEmpty()) {
            if (!this.m_isFilterData) {
                this.m_isFilterData = true;
                this.m_jbutClearFilters.setEnabled(true);
            }
            // The timer is built once and reused; the stop at the top of this method and the start
            // below restart its 60000 ms period. A filter without a time window leaves it stopped.
            if (this.m_delimitingDate != null && this.m_timer == null) {
                this.m_timer = new Timer(60000, new ActionListener() {
                    public void actionPerformed(final ActionEvent evt) {
                        AlarmPanel.this.updateTableForDelimitingDate();
                    }
                });
            }
            if (this.m_delimitingDate != null) {
                this.m_timer.start();
            }
            // Rebuilds through filterData, which also replaces m_filterAlarmsList.
            this.updateTable();
        }
        else {
            this.m_isFilterData = false;
            this.m_jbutClearFilters.setEnabled(false);
            this.updateTable();
        }
    }

    private void m_jbutCloseActionPerformed(final ActionEvent evt) {
        this.closeView();
    }

    private void m_jbutAckApplyActionPerformed(final ActionEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        this.m_jlblStatusBar.setText("Processing Request, Please wait...");
        final SwingWorker worker = new SwingWorker() {
            public Object construct() {
                return AlarmPanel.this.AcknowledgeSelectedAlarms();
            }

            public void finished() {
                final String retval = (String)this.getValue();
                AlarmPanel.this.m_jlblStatusBar.setText(retval);
                AlarmPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        };
        worker.start();
    }

    /**
     * Sets the divider to the top panel's height first, so the 60% step always starts from the
     * same base. Example: with a 500-pixel top panel, showing the filters puts the divider at 300.
     */
    private void m_jbutFilterViewActionPerformed(final ActionEvent evt) {
        this.m_jspTop.setDividerLocation(this.m_jpnlTop.getHeight());
        if (this.m_jscrpnlFilters.isVisible()) {
            this.m_jscrpnlFilters.setVisible(false);
            this.m_jspTop.updateUI();
        }
        else {
            this.m_jscrpnlFilters.setVisible(true);
            this.m_jspTop.setDividerLocation((int)(this.m_jspTop.getDividerLocation() * 0.6));
            this.m_jspTop.updateUI();
        }
    }

    private void m_jbutStatusViewActionPerformed(final ActionEvent evt) {
        if (this.m_jpnlProcessStatus.isVisible()) {
            this.m_jpnlProcessStatus.setVisible(false);
        }
        else {
            this.m_jpnlProcessStatus.setVisible(true);
        }
    }

    /**
     * Installs DefaultListModels, which later code casts to, and seeds fixed choices so that
     * severity, service affected and alarm type can be picked before any alarm has loaded.
     * fillFilterLists and updateFilterLists only append values not yet present, so the seeded ones
     * stay first.
     */
    private void initFilterComponents() {
        this.m_jlistAvailSev.setModel(new DefaultListModel());
        this.m_jlistAvailLoc.setModel(new DefaultListModel());
        this.m_jlistAvailType.setModel(new DefaultListModel());
        this.m_jlistAvailAff.setModel(new DefaultListModel());
        this.m_jlistAvailAlarm.setModel(new DefaultListModel());
        this.m_jlistAvailObjectId.setModel(new DefaultListModel());
        ((DefaultListModel)this.m_jlistAvailSev.getModel()).addElement("CR");
        ((DefaultListModel)this.m_jlistAvailSev.getModel()).addElement("MJ");
        ((DefaultListModel)this.m_jlistAvailSev.getModel()).addElement("MN");
        ((DefaultListModel)this.m_jlistAvailSev.getModel()).addElement("WR");
        ((DefaultListModel)this.m_jlistAvailSev.getModel()).addElement("CL");
        ((DefaultListModel)this.m_jlistAvailAff.getModel()).addElement("NSA");
        ((DefaultListModel)this.m_jlistAvailAff.getModel()).addElement("SA");
        ((DefaultListModel)this.m_jlistAvailAlarm.getModel()).addElement("Equipment");
        ((DefaultListModel)this.m_jlistAvailAlarm.getModel()).addElement("Communication");
        ((DefaultListModel)this.m_jlistAvailAlarm.getModel()).addElement("Environmental");
        ((DefaultListModel)this.m_jlistAvailAlarm.getModel()).addElement("System");
    }

    /**
     * Sets the format for the occurred column, the mnemonics, and the status panel linked to
     * m_jbutStatusView. The legend colours come from ColorData, the source ColorRenderer also
     * reads, and updateColor applies them again later.
     */
    private void initOtherComponents() {
        // Month name, day, four-digit year and 24-hour time with seconds.
        this.m_dateFormat = new SimpleDateFormat("MMM d, yyyy HH:mm:ss");
        this.m_jbutClose.setMnemonic('C');
        this.m_jbutFilterView.setMnemonic('F');
        this.m_jbutRemoveClearedAlarms.setMnemonic('R');
        this.m_jbutAckApply.setMnemonic('A');
        this.m_jbutClearFilters.setMnemonic('l');
        this.m_statusPanel = new StatusPanel(this.m_jbutStatusView);
        this.m_jpnlProcessStatus.add(this.m_statusPanel, "Center");
        this.m_jpnlProcessStatus.setVisible(false);
        this.m_jbutHelp.setVisible(false);
        this.m_jbutLegClear.setBackground(ColorData.ALARM_CLEAR);
        this.m_jbutLegWarning.setBackground(ColorData.ALARM_WARNING);
        this.m_jbutLegMinor.setBackground(ColorData.ALARM_MINOR);
        this.m_jbutLegMajor.setBackground(ColorData.ALARM_MAJOR);
        this.m_jbutLegCritical.setBackground(ColorData.ALARM_CRITICAL);
    }

    /**
     * Configures the three interval fields as short values with a ranged validator, a default of 0
     * and the RESTORE_DEFAULT invalid policy. The ranges bound the minutes
     * m_jbutFilterActionPerformed adds up, and the display patterns add a Days, Hours or Minutes
     * suffix.
     */
    private void initKLGroupCtrls() {
        final JCShortValidator validator1 = new JCShortValidator();
        validator1.setDisplayPattern("0 Days");
        validator1.setEditPattern("");
        validator1.setRange(new Short((short)0), new Short((short)364));
        validator1.setDefaultValue(new Short((short)0));
        final JCInvalidInfo info1 = this.m_kltxtDays.getInvalidInfo();
        info1.setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
        this.m_kltxtDays.setValueModel(new ShortValueModel(new Short((short)0)));
        this.m_kltxtDays.setValidator(validator1);
        this.m_kltxtDays.setInvalidInfo(info1);
        ((JComponent)this.m_kltxtDays).setToolTipText("enter a number between 0 - 364");
        this.m_kltxtDays.setSelectOnEnter(true);
        final JCShortValidator validator2 = new JCShortValidator();
        validator2.setDisplayPattern("0 Hours");
        validator2.setEditPattern("");
        validator2.setRange(new Short((short)0), new Short((short)23));
        validator2.setDefaultValue(new Short((short)0));
        final JCInvalidInfo info2 = this.m_kltxtHours.getInvalidInfo();
        info2.setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
        this.m_kltxtHours.setValueModel(new ShortValueModel(new Short((short)0)));
        this.m_kltxtHours.setValidator(validator2);
        this.m_kltxtHours.setInvalidInfo(info2);
        ((JComponent)this.m_kltxtHours).setToolTipText("enter a number between 0 - 23");
        this.m_kltxtHours.setSelectOnEnter(true);
        this.m_kltxtHours.setValue(new Short((short)0));
        final JCShortValidator validator3 = new JCShortValidator();
        validator3.setDisplayPattern("0 Minutes");
        validator3.setEditPattern("");
        validator3.setRange(new Short((short)0), new Short((short)59));
        validator3.setDefaultValue(new Short((short)0));
        final JCInvalidInfo info3 = this.m_kltxtMinutes.getInvalidInfo();
        info3.setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
        this.m_kltxtMinutes.setValueModel(new ShortValueModel(new Short((short)0)));
        this.m_kltxtMinutes.setValidator(validator3);
        this.m_kltxtMinutes.setInvalidInfo(info3);
        ((JComponent)this.m_kltxtMinutes).setToolTipText("enter a number between 0 - 59");
        this.m_kltxtMinutes.setSelectOnEnter(true);
        final JCDateTimeValidator validator4 = new JCDateTimeValidator();
        validator4.setFormat("MMM d 'yy H:mm:ss");
    }

    /**
     * Builds a model with the m_columnNames headers and no rows, plus a JTable subclass that falls
     * back to a renderer chosen by the value's class. JAlarmTableCellRenderer is registered for
     * JComponent.class, and JTable looks default renderers up through superclasses, so it draws
     * the JCheckBox in column 0.
     */
    private void initializeAlarmTable() {
        this.m_jtblalarmTableModal = new DefaultTableModel(AlarmPanel.m_columnNames, 0);
        this.m_jtblalarmsTable = new JTable(this.m_jtblalarmTableModal) {
            // As in EMSAlarmPanel: a cell without a column renderer (the check box) is rendered by
            // the class of its value, and no cell is edited in place.
            public TableCellRenderer getCellRenderer(final int row, final int column) {
                final TableCellRenderer renderer = this.getColumnModel().getColumn(column).getCellRenderer();
                if (renderer == null && this.getValueAt(row, column) != null) {
                    return this.getDefaultRenderer(this.getValueAt(row, column).getClass());
                }
                return (renderer != null) ? renderer : super.getCellRenderer(row, column);
            }

            public boolean isCellEditable(final int row, final int column) {
                return false;
            }
        };
        this.m_jtblalarmsTable.setDefaultRenderer(JComponent.class, new JAlarmTableCellRenderer());
        this.m_jtblalarmsTable.addMouseListener(new TableMouseListener(this));
        this.m_jtblalarmsTable.setColumnSelectionAllowed(false);
        this.m_jtblalarmsTable.setRowSelectionAllowed(true);
        this.m_jtblalarmsTable.getTableHeader().setReorderingAllowed(true);
        this.m_jtblalarmsTable.setCellSelectionEnabled(false);
        // Columns keep the widths set below and the pane scrolls horizontally.
        this.m_jtblalarmsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Columns cannot be dragged, so view column indices equal the model indices that the
        // renderers and HeaderListener use.
        this.m_jtblalarmsTable.getTableHeader().setReorderingAllowed(false);
        this.m_buttonRenderer = new ButtonHeaderRenderer(this);
        final TableColumnModel model = this.m_jtblalarmsTable.getColumnModel();
        // One shared ButtonHeaderRenderer draws every header cell and reads each column's
        // direction from m_state.
        for (int i = 0, n = AlarmPanel.m_columnNames.length; i < n; ++i) {
            model.getColumn(i).setHeaderRenderer(this.m_buttonRenderer);
        }
        (this.m_tableHeader = this.m_jtblalarmsTable.getTableHeader()).addMouseListener(new HeaderListener(this, this.m_tableHeader, this.m_buttonRenderer));
        // Column 0 is the fixed 30-pixel check box column with no renderer of its own. Column 8,
        // the formatted date, cannot be resized. Every other column gets a ColorRenderer, so its
        // background follows the row's severity.
        for (int col = 0; col < AlarmPanel.m_columnNames.length; ++col) {
            final TableColumn column = this.m_jtblalarmsTable.getColumnModel().getColumn(col);
            if (col == 0) {
                column.setPreferredWidth(30);
                column.setMinWidth(30);
                column.setMaxWidth(30);
                column.setResizable(false);
            }
            else if (col == 1) {
                column.setPreferredWidth(80);
                column.setMinWidth(80);
                column.setCellRenderer(new ColorRenderer(this));
            }
            else if (col == 2) {
                column.setPreferredWidth(100);
                column.setMinWidth(100);
                column.setCellRenderer(new ColorRenderer(this));
            }
            else if (col == 3) {
                column.setPreferredWidth(100);
                column.setMinWidth(100);
                column.setCellRenderer(new ColorRenderer(this));
            }
            else if (col == 4) {
                column.setPreferredWidth(150);
                column.setMinWidth(150);
                column.setCellRenderer(new ColorRenderer(this));
            }
            else if (col == 5) {
                column.setPreferredWidth(150);
                column.setMinWidth(150);
                column.setCellRenderer(new ColorRenderer(this));
            }
            else if (col == 6) {
                column.setPreferredWidth(80);
                column.setMinWidth(80);
                column.setResizable(true);
                column.setCellRenderer(new ColorRenderer(this));
            }
            else if (col == 7) {
                column.setPreferredWidth(150);
                column.setMinWidth(150);
                column.setCellRenderer(new ColorRenderer(this));
            }
            else if (col == 8) {
                column.setPreferredWidth(180);
                column.setMinWidth(180);
                column.setResizable(false);
                column.setCellRenderer(new ColorRenderer(this));
            }
            else if (col == 9) {
                column.setPreferredWidth(150);
                column.setMinWidth(150);
                column.setCellRenderer(new ColorRenderer(this));
            }
            else if (col == 10) {
                column.setPreferredWidth(100);
                column.setMinWidth(100);
                column.setCellRenderer(new ColorRenderer(this));
            }
        }
        this.m_jscrlAlarmTableBase.setViewportView(this.m_jtblalarmsTable);
    }

    /**
     * Empties the model and refills it from m_filterAlarmsList, which filterData recomputes, or
     * from m_alarmsList; afterwards the rows match one of those lists index for index. Each row
     * gets a new check box seeded from its DataObject flag, so ticks survive a rebuild. Calls to
     * this method on one panel run one at a time, and an exception is printed and leaves the table
     * partly filled.
     */
    final synchronized void updateTable() {
        try {
            // Dropping the rows discards the old check boxes as well; createRowData makes new
            // ones.
            this.m_jtblalarmTableModal.setNumRows(0);
            Vector rowData = new Vector();
            DataObject dataObject = null;
            if (this.m_isFilterData) {
                this.m_filterAlarmsList = this.filterData();
                for (int index = 0; index < this.m_filterAlarmsList.size(); ++index) {
                    dataObject = (DataObject)this.m_filterAlarmsList.get(index);
                    rowData = this.createRowData(dataObject);
                    this.m_jtblalarmTableModal.addRow(rowData);
                    if (this.m_jtblalarmsTable.getRowCount() > 0) {
                        this.m_jtblalarmsTable.setRowSelectionInterval(0, 0);
                    }
                }
            }
            else {
                for (int index = 0; index < this.m_alarmsList.size(); ++index) {
                    dataObject = (DataObject)this.m_alarmsList.get(index);
                    rowData = this.createRowData(dataObject);
                    this.m_jtblalarmTableModal.addRow(rowData);
                    if (this.m_jtblalarmsTable.getRowCount() > 0) {
                        this.m_jtblalarmsTable.setRowSelectionInterval(0, 0);
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Applies the same rules as filterData to one alarm. The occurred time must be strictly after
     * m_delimitingDate, so an alarm without one is outside any time window, and each non-empty
     * filter vector must contain the matching field. Later checks are skipped after the first
     * failure.
     */
    private boolean isRequiredToAddList(final AlarmData alarmData) {
        final Date occurredDate = (alarmData.m_occurredDateAndTime == null) ? null : alarmData.m_occurredDateAndTime.getTime();
        boolean isAdded = true;
        // Example: with a cutoff of 08:30, an alarm that occurred at exactly 08:30:00 is excluded
        // and one at 08:30:01 is kept.
        if (this.m_delimitingDate != null && (occurredDate == null || !occurredDate.after(this.m_delimitingDate.getTime()))) {
            isAdded = false;
        }
        if (isAdded && !this.m_filterAddedLoc.isEmpty() && !this.m_filterAddedLoc.contains(alarmData.m_location)) {
            isAdded = false;
        }
        if (isAdded && !this.m_filterAddedSev.isEmpty() && !this.m_filterAddedSev.contains(alarmData.m_almCode)) {
            isAdded = false;
        }
        if (isAdded && !this.m_filterAddedType.isEmpty() && !this.m_filterAddedType.contains(alarmData.m_condType)) {
            isAdded = false;
        }
        if (isAdded && !this.m_filterAddedAff.isEmpty() && !this.m_filterAddedAff.contains(alarmData.m_srveff)) {
            isAdded = false;
        }
        if (isAdded && !this.m_filterAddedAlarm.isEmpty() && !this.m_filterAddedAlarm.contains(alarmData.m_almType)) {
            isAdded = false;
        }
        if (isAdded && !this.m_filterAddedObjectId.isEmpty() && !this.m_filterAddedObjectId.contains(alarmData.m_aid)) {
            isAdded = false;
        }
        return isAdded;
    }

    /**
     * Returns a new vector of the alarms in m_alarmsList that pass every set filter, in list
     * order, so a sorted list gives a sorted filtered view. The rules are those of
     * isRequiredToAddList: an empty selection passes every value, and with a time window an alarm
     * needs an occurred time strictly after m_delimitingDate. Vector.contains uses equals, so
     * values must match exactly, case included.
     */
    private Vector filterData() {
        final Vector filterData = new Vector();
        Date occurredDate = new Date();
        for (int index = 0; index < this.m_alarmsList.size(); ++index) {
            final DataObject dataObject = (DataObject)this.m_alarmsList.get(index);
            final AlarmData alarmData = dataObject.getAlarmData();
            occurredDate = (alarmData.m_occurredDateAndTime == null) ? null : alarmData.m_occurredDateAndTime.getTime();
            if ((this.m_delimitingDate == null || (occurredDate != null && occurredDate.after(this.m_delimitingDate.getTime()))) && (this.m_filterAddedLoc.isEmpty() || this.m_filterAddedLoc.contains(alarmData.m_location)) && (this.m_filterAddedSev.isEmpty() || this.m_filterAddedSev.contains(alarmData.m_almCode)) && (this.m_filterAddedType.isEmpty() || this.m_filterAddedType.contains(alarmData.m_condType)) && (this.m_filterAddedAff.isEmpty() || this.m_filterAddedAff.contains(alarmData.m_srveff)) && (this.m_filterAddedAlarm.isEmpty() || this.m_filterAddedAlarm.contains(alarmData.m_almType)) && (this.m_filterAddedObjectId.isEmpty() || this.m_filterAddedObjectId.contains(alarmData.m_aid))) {
                filterData.add(dataObject);
            }
        }
        return filterData;
    }

    /**
     * Resets the widgets, not the data. fillFilterLists first appends any values that have
     * appeared since; then every selection is cleared and the interval fields go back to 0, so the
     * next Filter press finds no criteria. Nothing is removed from the lists.
     */
    private void defaultFilterLists() {
        this.fillFilterLists();
        this.m_jlistAvailLoc.clearSelection();
        this.m_jlistAvailSev.clearSelection();
        this.m_jlistAvailType.clearSelection();
        this.m_jlistAvailAff.clearSelection();
        this.m_jlistAvailAlarm.clearSelection();
        this.m_jlistAvailObjectId.clearSelection();
        this.m_kltxtDays.setValue(new Short((short)0));
        this.m_kltxtHours.setValue(new Short((short)0));
        this.m_kltxtMinutes.setValue(new Short((short)0));
    }

    /**
     * Appends each distinct location, severity, message type, service-affected value, alarm type
     * and object id in m_alarmsList to its filter list, skipping values already present. It runs
     * after the initial load and from defaultFilterLists; single new alarms go through
     * updateFilterLists instead.
     */
    final void fillFilterLists() {
        for (int index = 0; index < this.m_alarmsList.size(); ++index) {
            final DataObject dataObject = (DataObject)this.m_alarmsList.get(index);
            final AlarmData alarmData = dataObject.getAlarmData();
            if (!((DefaultListModel)this.m_jlistAvailLoc.getModel()).contains(alarmData.m_location)) {
                ((DefaultListModel)this.m_jlistAvailLoc.getModel()).addElement(alarmData.m_location);
            }
            if (!((DefaultListModel)this.m_jlistAvailSev.getModel()).contains(alarmData.m_almCode)) {
                ((DefaultListModel)this.m_jlistAvailSev.getModel()).addElement(alarmData.m_almCode);
            }
            if (!((DefaultListModel)this.m_jlistAvailType.getModel()).contains(alarmData.m_condType)) {
                ((DefaultListModel)this.m_jlistAvailType.getModel()).addElement(alarmData.m_condType);
            }
            if (!((DefaultListModel)this.m_jlistAvailAff.getModel()).contains(alarmData.m_srveff)) {
                ((DefaultListModel)this.m_jlistAvailAff.getModel()).addElement(alarmData.m_srveff);
            }
            if (!((DefaultListModel)this.m_jlistAvailAlarm.getModel()).contains(alarmData.m_almType)) {
                ((DefaultListModel)this.m_jlistAvailAlarm.getModel()).addElement(alarmData.m_almType);
            }
            if (!((DefaultListModel)this.m_jlistAvailObjectId.getModel()).contains(alarmData.m_aid)) {
                ((DefaultListModel)this.m_jlistAvailObjectId.getModel()).addElement(alarmData.m_aid);
            }
        }
    }

    /**
     * Adds one new alarm's values to the filter lists, with the same duplicate check as
     * fillFilterLists. Only addAlarmToList calls it, so values that arrive through updates are not
     * added.
     */
    private void updateFilterLists(final AlarmData alarmData) {
        if (!((DefaultListModel)this.m_jlistAvailLoc.getModel()).contains(alarmData.m_location)) {
            ((DefaultListModel)this.m_jlistAvailLoc.getModel()).addElement(alarmData.m_location);
        }
        if (!((DefaultListModel)this.m_jlistAvailSev.getModel()).contains(alarmData.m_almCode)) {
            ((DefaultListModel)this.m_jlistAvailSev.getModel()).addElement(alarmData.m_almCode);
        }
        if (!((DefaultListModel)this.m_jlistAvailType.getModel()).contains(alarmData.m_condType)) {
            ((DefaultListModel)this.m_jlistAvailType.getModel()).addElement(alarmData.m_condType);
        }
        if (!((DefaultListModel)this.m_jlistAvailAff.getModel()).contains(alarmData.m_srveff)) {
            ((DefaultListModel)this.m_jlistAvailAff.getModel()).addElement(alarmData.m_srveff);
        }
        if (!((DefaultListModel)this.m_jlistAvailAlarm.getModel()).contains(alarmData.m_almType)) {
            ((DefaultListModel)this.m_jlistAvailAlarm.getModel()).addElement(alarmData.m_almType);
        }
        if (!((DefaultListModel)this.m_jlistAvailObjectId.getModel()).contains(alarmData.m_aid)) {
            ((DefaultListModel)this.m_jlistAvailObjectId.getModel()).addElement(alarmData.m_aid);
        }
    }

    /**
     * Run by the one-minute filter timer. The cutoff is now minus m_interval minutes, and rows
     * that occurred at or before it, or have no occurred time, are dropped. The walk goes
     * backward so a removal does not shift rows still to be checked. It removes the same index
     * from m_filterAlarmsList and the table model, which list the same rows while a filter is
     * shown.
     */
    private void updateTableForDelimitingDate() {
        final GregorianCalendar currentTime = new GregorianCalendar();
        // With m_interval 90 at 10:00 the cutoff is 08:30.
        currentTime.add(Calendar.MINUTE, -this.m_interval);
        for (int index = this.m_filterAlarmsList.size() - 1; index >= 0; --index) {
            final DataObject dataObject = (DataObject)this.m_filterAlarmsList.get(index);
            final AlarmData alarmData = dataObject.getAlarmData();
            final Date occurredDate = (alarmData.m_occurredDateAndTime == null) ? null : alarmData.m_occurredDateAndTime.getTime();
            if (occurredDate == null || !occurredDate.after(currentTime.getTime())) {
                this.m_filterAlarmsList.remove(index);
                this.m_jtblalarmTableModal.removeRow(index);
            }
        }
    }

    /**
     * Builds one row in m_columnNames order. It also writes back into the AlarmData. A null
     * acknowledger becomes an empty string. A cleared alarm gets severity "CL".
     */
    private Vector createRowData(final DataObject dataObject) {
        final Vector rowData = new Vector();
        final AlarmData alarmData = dataObject.getAlarmData();
        // The box starts from the DataObject flag; that flag is what carries a tick across table
        // rebuilds.
        final JCheckBox checkbox = new JCheckBox("", dataObject.isSelected());
        checkbox.setBackground(Color.white);
        if (alarmData.m_acknowledger == null) {
            alarmData.m_acknowledger = "";
        }
        // Because of the write-back, the list entry itself reads CL afterwards, so the severity
        // filter, SORT_ORDER and the CL test in updateAlarmsList all see the cleared code.
        if (alarmData.m_cleared) {
            alarmData.m_almCode = "CL";
            checkbox.setSelected(false);
            checkbox.setEnabled(false);
        }
        // The box is the cell value itself. The client property lets its listener reach the
        // DataObject without knowing the row, which changes with every sort and filter.
        checkbox.putClientProperty("ROW_DATA", dataObject);
        checkbox.addItemListener(new ItemListener() {
            public void itemStateChanged(final ItemEvent e) {
                final JCheckBox cbox = (JCheckBox)e.getSource();
                final DataObject data = (DataObject)cbox.getClientProperty("ROW_DATA");
                // clearAlarms and AcknowledgeSelectedAlarms read the DataObject flag, not the box.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    data.setSelected(true);
                }
                else {
                    data.setSelected(false);
                }
            }
        });
        rowData.add(checkbox);
        rowData.add(alarmData.m_acknowledger);
        rowData.add(alarmData.m_tid);
        rowData.add(alarmData.m_aid);
        rowData.add(alarmData.m_almType);
        rowData.add(alarmData.m_condType);
        rowData.add(alarmData.m_almCode);
        rowData.add(alarmData.m_srveff);
        // Column 8 holds formatted text, not a Date; sorting by time goes through SORT_ORDER on
        // the calendar instead of the cell.
        if (alarmData.m_occurredDateAndTime == null) {
            rowData.add("");
        }
        else {
            Date occurredDate = new Date();
            occurredDate = alarmData.m_occurredDateAndTime.getTime();
            rowData.add(this.m_dateFormat.format(occurredDate));
        }
        rowData.add(alarmData.m_tl1Message);
        rowData.add(alarmData.m_location);
        return rowData;
    }

    /**
     * Ticks or unticks every enabled check box now in the table, alternating on each call; cleared
     * rows keep their disabled, unticked box. Each setSelected fires the box's item listener, so
     * the DataObject flags change as well. With a filter on, only the rows shown change.
     */
    private void selectAllAcknowledgements() {
        final int num = this.m_jtblalarmsTable.getRowCount();
        if (this.m_isAllSelected) {
            for (int counter = 0; counter < num; ++counter) {
                final JCheckBox checkbox = (JCheckBox)this.m_jtblalarmTableModal.getValueAt(counter, 0);
                if (checkbox.isEnabled()) {
                    checkbox.setSelected(false);
                }
            }
            this.m_isAllSelected = false;
        }
        else {
            for (int counter = 0; counter < num; ++counter) {
                final JCheckBox checkbox = (JCheckBox)this.m_jtblalarmTableModal.getValueAt(counter, 0);
                if (checkbox.isEnabled()) {
                    checkbox.setSelected(true);
                }
            }
            this.m_isAllSelected = true;
        }
        // Repaints the boxes, which were changed directly and not through the model.
        this.m_jtblalarmsTable.updateUI();
        if (this.m_jtblalarmsTable.getRowCount() > 0) {
            this.m_jtblalarmsTable.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * Runs on the worker thread. Copies each ticked alarm into a new AlarmData with alarm and
     * notification codes CL, the cleared flag set and one shared cleared time, then sends the
     * whole vector in one call through the fault interface from the client processor. The local
     * list is not changed here. Returns "success", or "Process Failed : " plus the exception
     * message.
     */
    final String clearAlarms() {
        final int size = this.m_alarmsList.size();
        AlarmData msgData = null;
        DataObject dataObj = null;
        AlarmData alarmData = null;
        final Vector alarmdata = new Vector();
        final GregorianCalendar clearedTime = (GregorianCalendar)Calendar.getInstance();
        for (int index = 0; index < size; ++index) {
            dataObj = (DataObject)this.m_alarmsList.get(index);
            alarmData = dataObj.getAlarmData();
            if (dataObj.isSelected()) {
                msgData = new AlarmData();
                msgData.m_tid = alarmData.m_tid;
                msgData.m_aid = alarmData.m_aid;
                msgData.m_location = alarmData.m_location;
                msgData.m_condType = alarmData.m_condType;
                msgData.m_almType = alarmData.m_almType;
                msgData.m_almCode = "CL";
                msgData.m_cleared = true;
                msgData.m_ntfcnCde = "CL";
                msgData.m_clearedDateAndTime = clearedTime;
                msgData.m_receivedDateAndTime = alarmData.m_receivedDateAndTime;
                msgData.m_occurredDateAndTime = alarmData.m_occurredDateAndTime;
                msgData.m_tl1Message = alarmData.m_tl1Message;
                msgData.m_srveff = alarmData.m_srveff;
                alarmdata.add(msgData);
            }
        }
        BaseFaultMgmtIntf beanObj = null;
        try {
            try {
                beanObj = RSActions.getClientProcessor().getFaultMgmtIntf();
                // An empty vector is still sent when no row is ticked.
                beanObj.clearAlarms(alarmdata);
            }
            catch (Exception ex) {
                return "Process Failed : " + ex.getMessage();
            }
        }
        finally {
            // Runs on both the success and the failure path. The bean is removed through the
            // EJBObject interface; a failure there is only logged and does not change the returned
            // text.
            try {
                if (beanObj != null) {
                    ((EJBObject)beanObj).remove();
                }
            }
            catch (Exception ex2) {
                ClientDebug.print("Error while remvoing BaseFaultMgmt bean");
            }
        }
        return "success";
    }

    /**
     * Sends only alarms whose acknowledger is empty. Already acknowledged ones are unchecked and
     * counted instead. Each key goes through the fault interface of its own NE with the current
     * user name, one call per alarm. Returns "Ready" on success, or a message the caller shows in
     * the status bar. It runs on a worker thread, so the boxes, the status bar and the status
     * panel are changed on the event thread.
     */
    final String AcknowledgeSelectedAlarms() {
        final String statusKey = this.m_statusPanel.getuniqueId() + "";
        final StatusData data = new StatusData(statusKey, "Acknowledge Alarms ");
        SwingUtilities.invokeLater(() -> this.m_statusPanel.addStatus(data));
        final int size = this.m_alarmsList.size();
        AlarmData alarmData = null;
        DataObject dataObj = null;
        AlarmKey alarmKey = null;
        JCheckBox checkbox = null;
        final Vector selectedAlarmsKeys = new Vector();
        int selectedAlarms = 0;
        int alreadyAcknowledged = 0;
        for (int index = 0; index < size; ++index) {
            dataObj = (DataObject)this.m_alarmsList.get(index);
            alarmData = dataObj.getAlarmData();
            if (dataObj.isSelected()) {
                ++selectedAlarms;
                // m_acknowledger is null when an update event replaced the data without one, as
                // only createRowData replaces a null with an empty string.
                if (alarmData.m_acknowledger == null || alarmData.m_acknowledger.trim().length() == 0) {
                    // The key carries the same four fields that updateAlarmsList and
                    // removeAlarmFromList match on.
                    alarmKey = new AlarmKey(alarmData.m_tid, alarmData.m_aid, alarmData.m_almType, alarmData.m_condType);
                    selectedAlarmsKeys.add(alarmKey);
                }
                else {
                    // The list index is used as the table row to find the box, or with a filter
                    // active the index in m_filterAlarmsList. Unchecking it also clears the
                    // DataObject flag through the item listener.
                    final int rowNo = this.m_isFilterData ? this.m_filterAlarmsList.indexOf(dataObj) : index;
                    // An alarm the filter hides has index -1 in m_filterAlarmsList and no box to
                    // untick.
                    checkbox = (rowNo < 0) ? null : (JCheckBox)this.m_jtblalarmTableModal.getValueAt(rowNo, 0);
                    if (checkbox != null) {
                        final JCheckBox box = checkbox;
                        SwingUtilities.invokeLater(() -> box.setSelected(false));
                    }
                    ++alreadyAcknowledged;
                }
            }
        }
        checkbox = null;
        alarmKey = null;
        dataObj = null;
        alarmData = null;
        SwingUtilities.invokeLater(this.m_jtblalarmsTable::updateUI);
        // An empty selection also ends here, since 0 equals 0. Example: three ticked with one
        // already acknowledged sends two keys and posts the "Ignoring" message.
        if (selectedAlarms == alreadyAcknowledged) {
            SwingUtilities.invokeLater(() -> this.m_statusPanel.updateStatus(statusKey, StatusData.FAILED, "Selected alarms already acknowledged"));
            return " Selected alarms already acknowledged";
        }
        if (alreadyAcknowledged > 0) {
            SwingUtilities.invokeLater(() -> this.m_jlblStatusBar.setText("Ignoring already acknowledged alarms"));
        }
        NEData neData = null;
        final ServerBroker broker = ServerBroker.instance();
        String neName = null;
        try {
            String acknowledger = null;
            // One remote call per key. The first exception ends the loop, and calls made before it
            // are not undone here.
            for (int index2 = 0; index2 < selectedAlarmsKeys.size(); ++index2) {
                alarmKey = (AlarmKey)selectedAlarmsKeys.get(index2);
                // The NE is looked up by the alarm's tid; its name selects the fault interface,
                // and its domain and subnet go with the call.
                neData = RSActions.getClientProcessor().getNEData(alarmKey.getTid());
                acknowledger = broker.getUserName();
                final BaseFaultMgmtIntf base = broker.getFaultMgmtIntf(neData.m_name);
                base.setAcknowledger(alarmKey, acknowledger, neData.m_domainName, neData.m_subNetName);
                acknowledger = null;
                alarmKey = null;
                neData = null;
            }
        }
        catch (FinderException fex) {
            SwingUtilities.invokeLater(() -> this.m_statusPanel.updateStatus(statusKey, StatusData.FAILED, fex.getMessage()));
            return "Process Acknowledge Failed";
        }
        catch (RemoteException rex) {
            SwingUtilities.invokeLater(() -> this.m_statusPanel.updateStatus(statusKey, StatusData.FAILED, rex.getMessage()));
            return "Process Acknowledge Failed";
        }
        catch (OperationFailedException osex) {
            SwingUtilities.invokeLater(() -> this.m_statusPanel.updateStatus(statusKey, StatusData.FAILED, osex.getMessage()));
            return "Process Acknowledge Failed";
        }
        SwingUtilities.invokeLater(() -> this.m_statusPanel.updateStatus(statusKey, StatusData.SUCCESS, ""));
        return "Ready";
    }

    /**
     * Shows a wait cursor and a status entry, then loads on a worker thread. finished() rebuilds
     * the table and fills the filter lists only after populateThread has returned, so the widgets
     * are not touched during the load. The entry is always marked SUCCESS; populateThread returns
     * "Ready" on every path that returns.
     */
    private void populateData() {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        final String statusKey = this.m_statusPanel.getuniqueId() + "";
        String status = "Alarms ";
        if (this.m_isFilterData) {
            status = "Filtered Alarms";
        }
        this.m_jlblStatusBar.setText("Processing Request, Please wait...");
        final StatusData data = new StatusData(statusKey, status);
        this.m_statusPanel.addStatus(data);
        final SwingWorker worker = new SwingWorker() {
            public Object construct() {
                return AlarmPanel.this.populateThread();
            }

            public void finished() {
                AlarmPanel.this.updateTable();
                AlarmPanel.this.fillFilterLists();
                final String retval = (String)this.getValue();
                AlarmPanel.this.m_jlblStatusBar.setText(retval);
                AlarmPanel.this.m_statusPanel.updateStatus(statusKey, StatusData.SUCCESS, "");
                AlarmPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        };
        worker.start();
    }

    /**
     * Replaces m_alarmsList with a new vector and fills it according to the scope, adding NE names
     * to m_neList for domain and subnet panels, and sets the title. Any other m_alarmsForType
     * leaves the list empty. The alarms arrive unsorted, because no sort criteria exist while the
     * constructor runs.
     */
    final String populateThread() {
        this.m_alarmsList = new Vector();
        switch (this.m_alarmsForType) {
            case 1: {
                final Vector alarms = this.findAllAlarms();
                this.m_alarmsList.addAll(alarms);
                this.setTitle(" Alarms - NETWORK");
                break;
            }
            case 2: {
                // Domain scope walks each subnet of the domain and then each NE of that subnet.
                final Vector<String> subNetsInDomain = (Vector<String>)RSActions.getClientProcessor().getSubNetsInDomain(this.m_alarmsForName);
                for (String subNetName : subNetsInDomain) {
                    final Vector<String> nesInSubNet = (Vector<String>)RSActions.getClientProcessor().getNEsInSubNet(subNetName);
                    for (String neName : nesInSubNet) {
                        this.m_neList.add(neName);
                        final Vector alarms2 = this.findAllAlarmsForNE(neName);
                        this.m_alarmsList.addAll(alarms2);
                    }
                }
                this.setTitle(" Alarms - " + this.m_alarmsForName);
                break;
            }
            case 3: {
                final Vector<String> nesInSubNet = (Vector<String>)RSActions.getClientProcessor().getNEsInSubNet(this.m_alarmsForName);
                for (String neName : nesInSubNet) {
                    this.m_neList.add(neName);
                    final Vector alarms2 = this.findAllAlarmsForNE(neName);
                    this.m_alarmsList.addAll(alarms2);
                }
                this.setTitle(" Alarms - " + this.m_alarmsForName);
                break;
            }
            case 4: {
                final Vector alarms = this.findAllAlarmsForNE(this.m_alarmsForName);
                this.m_alarmsList.addAll(alarms);
                this.setTitle(" Alarms - " + this.m_alarmsForName);
                break;
            }
        }
        return "Ready";
    }

    /**
     * Fetches every alarm key from the client processor and wraps each AlarmData in an unticked
     * DataObject.
     */
    private Vector findAllAlarms() {
        Vector alarms = new Vector();
        AlarmData data = null;
        final Vector<AlarmKey> keys = (Vector<AlarmKey>)RSActions.getClientProcessor().getAllAlarms();
        for (AlarmKey key : keys) {
            data = RSActions.getClientProcessor().getAlarmData(key);
            alarms.add(new DataObject(data, false));
        }
        return alarms;
    }

    /**
     * Same walk as findAllAlarms, but keeps only alarms whose tid equals neName. Each call fetches
     * the full key list again, so a domain or subnet panel repeats it once per NE.
     */
    private Vector findAllAlarmsForNE(final String neName) {
        final Vector alarms = new Vector();
        AlarmData data = null;
        final Vector<AlarmKey> keys = (Vector<AlarmKey>)RSActions.getClientProcessor().getAllAlarms();
        for (AlarmKey key : keys) {
            data = RSActions.getClientProcessor().getAlarmData(key);
            if (data.m_tid.equals(neName)) {
                alarms.add(new DataObject(data, false));
            }
        }
        return alarms;
    }

    /**
     * Dispatches broker events by type and command code. Type 2 carries an NE name as key: command
     * 1 adds it to m_neList when its NEData falls in this domain or subnet, and command 2 removes
     * its alarms or, for a single-NE panel with that name, closes the view. Types 0 and 1 with
     * command 2 close a domain or subnet panel whose name equals the key. Type 4 carries alarms.
     */
    @Override
	public void update(final Object msg) {
        final ClientMessage clientMsg = (ClientMessage)msg;
        if (((EventMessage)clientMsg).getType() == 2) {
            final String neName = (String)((EventMessage)clientMsg).getKey();
            if (((EventMessage)clientMsg).getCommandCode() == 1) {
                final NEData neData = (NEData)((EventMessage)clientMsg).getObjectRef();
                switch (this.m_alarmsForType) {
                    case 2: {
                        // An NE created later in this domain joins m_neList, so deleting it later
                        // also removes its alarms here.
                        if (this.m_alarmsForName.equals(neData.m_domainName)) {
                            this.m_neList.add(neName);
                            break;
                        }
                        break;
                    }
                    case 3: {
                        if (this.m_alarmsForName.equals(neData.m_subNetName)) {
                            this.m_neList.add(neName);
                            break;
                        }
                        break;
                    }
                }
            }
            else if (((EventMessage)clientMsg).getCommandCode() == 2) {
                // A network panel holds every NE's alarms, so it removes by tid without consulting
                // m_neList.
                if (this.m_alarmsForType == 1) {
                    this.removeAlarmsForNE(neName);
                }
                else if (this.m_alarmsForType == 4) {
                    if (this.m_alarmsForName.equals(neName)) {
                        this.closeView();
                    }
                }
                else if (this.m_neList.contains(neName)) {
                    this.removeAlarmsForNE(neName);
                }
            }
        }
        else if (((EventMessage)clientMsg).getType() == 0) {
            if (((EventMessage)clientMsg).getCommandCode() == 2 && this.m_alarmsForType == 2) {
                final String domainName = (String)((EventMessage)clientMsg).getKey();
                if (this.m_alarmsForName.equals(domainName)) {
                    this.closeView();
                }
            }
        }
        else if (((EventMessage)clientMsg).getType() == 1) {
            if (((EventMessage)clientMsg).getCommandCode() == 2 && this.m_alarmsForType == 3) {
                final String subNetName = (String)((EventMessage)clientMsg).getKey();
                if (this.m_alarmsForName.equals(subNetName)) {
                    this.closeView();
                }
            }
        }
        else if (((EventMessage)clientMsg).getType() == 4) {
            // Command 10 carries a vector of AlarmData applied as updates. No scope test is
            // needed: updateAlarmsList changes only alarms already in this panel's list.
            if (((EventMessage)clientMsg).getCommandCode() == 10) {
                final Vector alarmsData = (Vector)((EventMessage)clientMsg).getObjectRef();
                for (int size = alarmsData.size(), index = 0; index < size; ++index) {
                    this.updateAlarmsList((AlarmData)alarmsData.get(index));
                }
                return;
            }
            // For a single alarm event, the NE's domain, subnet or name decides whether the alarm
            // belongs to this panel; network panels take every alarm.
            final AlarmData alarmData2 = (AlarmData)((EventMessage)clientMsg).getObjectRef();
            final NEData neData2 = RSActions.getClientProcessor().getNEData(alarmData2.m_tid);
            switch (this.m_alarmsForType) {
                case 1: {
                    this.updateView(clientMsg);
                    break;
                }
                case 2: {
                    if (this.m_alarmsForName.equals(neData2.m_domainName)) {
                        this.updateView(clientMsg);
                        break;
                    }
                    break;
                }
                case 3: {
                    if (this.m_alarmsForName.equals(neData2.m_subNetName)) {
                        this.updateView(clientMsg);
                        break;
                    }
                    break;
                }
                case 4: {
                    if (this.m_alarmsForName.equals(neData2.m_name)) {
                        this.updateView(clientMsg);
                        break;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Command 1 adds the alarm as a new row; commands 2 and 3 find existing entries by tid, aid,
     * alarm type and message type. Other codes are ignored.
     */
    private void updateView(final ClientMessage clientMsg) {
        AlarmData alarmData = null;
        alarmData = (AlarmData)((EventMessage)clientMsg).getObjectRef();
        switch (((EventMessage)clientMsg).getCommandCode()) {
            case 1: {
                this.addAlarmToList(alarmData);
                break;
            }
            case 2: {
                this.removeAlarmFromList(alarmData);
                break;
            }
            case 3: {
                this.updateAlarmsList(alarmData);
                break;
            }
        }
    }

    /**
     * Wraps the new alarm in an unticked DataObject and inserts it into m_alarmsList at its sorted
     * position, or at the end when no sort is set. createRowData runs first and may set m_almCode
     * to CL, so a cleared alarm meets the severity filter as CL.
     */
    private void addAlarmToList(final AlarmData alarmData) {
        int binaryOffset = 0;
        final DataObject dataObject = new DataObject(alarmData, false);
        final Vector rowData = this.createRowData(dataObject);
        boolean isAddRequired = false;
        if (this.m_isFilterData && this.isRequiredToAddList(alarmData)) {
            isAddRequired = true;
        }
        else if (!this.m_isFilterData) {
            isAddRequired = true;
        }
        // While a filter is active the table lists m_filterAlarmsList, whose rows do not follow
        // m_alarmsList. The alarm still goes into m_alarmsList, in sort order, so Clear Filters
        // shows it, and the table is rebuilt through the filter only when the alarm passes it.
        if (this.m_isFilterData) {
            // binarySearch returns -(insertion point) - 1 when no equal entry exists, so -3 means
            // insert at 2. A non-negative result is the index of an entry that compares equal, and
            // the new one goes in front of it.
            binaryOffset = (this.m_sortCriteria.size() != 0) ? Collections.binarySearch(this.m_alarmsList, dataObject, this.SORT_ORDER) : this.m_alarmsList.size();
            this.m_alarmsList.add((binaryOffset < 0) ? -binaryOffset - 1 : binaryOffset, dataObject);
            if (isAddRequired) {
                this.updateTable();
            }
            this.updateFilterLists(alarmData);
            return;
        }
        // Without a filter, the list and the model get the same index, which keeps them aligned.
        if (isAddRequired) {
            if (this.m_sortCriteria.size() != 0) {
                binaryOffset = Collections.binarySearch(this.m_alarmsList, dataObject, this.SORT_ORDER);
                if (binaryOffset < 0) {
                    this.m_alarmsList.add(-binaryOffset - 1, dataObject);
                    this.m_jtblalarmTableModal.insertRow(-binaryOffset - 1, rowData);
                    this.m_jtblalarmTableModal.fireTableRowsInserted(-binaryOffset - 1, -binaryOffset - 1);
                    if (this.m_jtblalarmsTable.getRowCount() > 0) {
                        this.m_jtblalarmsTable.setRowSelectionInterval(0, 0);
                    }
                }
                else {
                    this.m_alarmsList.add(binaryOffset, dataObject);
                    this.m_jtblalarmTableModal.insertRow(binaryOffset, rowData);
                    this.m_jtblalarmTableModal.fireTableRowsInserted(binaryOffset, binaryOffset);
                    if (this.m_jtblalarmsTable.getRowCount() > 0) {
                        this.m_jtblalarmsTable.setRowSelectionInterval(0, 0);
                    }
                }
            }
            else {
                this.m_alarmsList.add(dataObject);
                this.m_jtblalarmTableModal.addRow(rowData);
                if (this.m_jtblalarmsTable.getRowCount() > 0) {
                    this.m_jtblalarmsTable.setRowSelectionInterval(0, 0);
                }
            }
            this.updateFilterLists(alarmData);
        }
    }

    /**
     * Matches on m_tid, m_aid, alarm type and message type, and skips entries already coded "CL",
     * so a cleared row is never overwritten again. Every matching row is updated, not just the
     * first. The list index is used as the table row index, or with a filter active the index in
     * m_filterAlarmsList.
     */
    private void updateAlarmsList(final AlarmData alarmData) {
        DataObject dataObj = null;
        AlarmData existingData = null;
        for (int index = 0; index < this.m_alarmsList.size(); ++index) {
            dataObj = (DataObject)this.m_alarmsList.get(index);
            existingData = dataObj.getAlarmData();
            if (!existingData.m_almCode.equals("CL") && alarmData.m_tid.equals(existingData.m_tid) && alarmData.m_aid.equals(existingData.m_aid) && alarmData.m_almType.equals(existingData.m_almType) && alarmData.m_condType.equals(existingData.m_condType)) {
                // The incoming AlarmData is marked CL here, as createRowData would do, so the CL
                // test above skips this entry on later updates.
                if (alarmData.m_cleared) {
                    alarmData.m_almCode = "CL";
                }
                // The DataObject is kept and only its AlarmData swapped, so the row's tick carries
                // over.
                dataObj.setAlarmData(alarmData);
                this.m_alarmsList.setElementAt(dataObj, index);
                // While a filter is active the table rows follow m_filterAlarmsList, and an alarm
                // the filter hides has no row.
                final int rowNo = this.m_isFilterData ? this.m_filterAlarmsList.indexOf(dataObj) : index;
                if (rowNo >= 0) {
                    this.updateRow(rowNo, alarmData);
                }
            }
        }
        if (this.m_jtblalarmsTable.getRowCount() > 0) {
            this.m_jtblalarmsTable.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * Writes every column of one row from alarmData and puts the same check box object back. An
     * acknowledged alarm gets an unticked, enabled box; a cleared one an unticked, disabled box,
     * and the cleared test runs second, so it wins when both hold. setSelected fires the box's
     * listener, which clears the DataObject flag too.
     */
    private void updateRow(final int rowNo, final AlarmData alarmData) {
        final JCheckBox checkbox = (JCheckBox)this.m_jtblalarmTableModal.getValueAt(rowNo, 0);
        if (alarmData.m_acknowledger != null && alarmData.m_acknowledger.trim().length() != 0) {
            checkbox.setSelected(false);
            checkbox.setEnabled(true);
        }
        if (alarmData.m_cleared && checkbox.isEnabled()) {
            checkbox.setSelected(false);
            checkbox.setEnabled(false);
        }
        this.m_jtblalarmTableModal.setValueAt(checkbox, rowNo, 0);
        this.m_jtblalarmTableModal.setValueAt(alarmData.m_acknowledger, rowNo, 1);
        this.m_jtblalarmTableModal.setValueAt(alarmData.m_tid, rowNo, 2);
        this.m_jtblalarmTableModal.setValueAt(alarmData.m_aid, rowNo, 3);
        this.m_jtblalarmTableModal.setValueAt(alarmData.m_almType, rowNo, 4);
        this.m_jtblalarmTableModal.setValueAt(alarmData.m_condType, rowNo, 5);
        this.m_jtblalarmTableModal.setValueAt(alarmData.m_almCode, rowNo, 6);
        this.m_jtblalarmTableModal.setValueAt(alarmData.m_srveff, rowNo, 7);
        if (alarmData.m_occurredDateAndTime == null) {
            this.m_jtblalarmTableModal.setValueAt("", rowNo, 8);
        }
        else {
            final Date occurredDate = alarmData.m_occurredDateAndTime.getTime();
            this.m_jtblalarmTableModal.setValueAt(this.m_dateFormat.format(occurredDate), rowNo, 8);
        }
        this.m_jtblalarmTableModal.setValueAt(alarmData.m_tl1Message, rowNo, 9);
        this.m_jtblalarmTableModal.setValueAt(alarmData.m_location, rowNo, 10);
    }

    /**
     * Removes only the first entry matching tid, aid, alarm type and message type; the loop stops
     * after it. Unlike updateAlarmsList, it also matches entries coded CL.
     */
    private void removeAlarmFromList(final AlarmData alarmData) {
        DataObject dataObject = null;
        AlarmData dobject = null;
        for (int index = 0; index < this.m_alarmsList.size(); ++index) {
            dataObject = (DataObject)this.m_alarmsList.get(index);
            dobject = dataObject.getAlarmData();
            if (alarmData.m_tid.equals(dobject.m_tid) && alarmData.m_aid.equals(dobject.m_aid) && alarmData.m_almType.equals(dobject.m_almType) && alarmData.m_condType.equals(dobject.m_condType)) {
                this.m_alarmsList.remove(index);
                // A filtered table does not follow m_alarmsList, so it is rebuilt instead.
                if (this.m_isFilterData) {
                    this.updateTable();
                }
                else {
                    // Without a filter the list index is the table row.
                    this.m_jtblalarmTableModal.removeRow(index);
                }
                break;
            }
        }
        if (this.m_jtblalarmsTable.getRowCount() > 0) {
            this.m_jtblalarmsTable.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * Walks backward so each removal leaves unvisited indices in place. The list and the table
     * model lose the same index; a filtered table, whose rows do not follow the list, is rebuilt.
     */
    private void removeAlarmsForNE(final String neName) {
        for (int index = this.m_alarmsList.size() - 1; index >= 0; --index) {
            final DataObject dataObject = (DataObject)this.m_alarmsList.get(index);
            final AlarmData alarmData = dataObject.getAlarmData();
            if (alarmData.m_tid.equals(neName)) {
                this.m_alarmsList.remove(index);
                if (!this.m_isFilterData) {
                    this.m_jtblalarmTableModal.removeRow(index);
                }
            }
        }
        if (this.m_isFilterData) {
            this.updateTable();
        }
    }

    /**
     * Registered with ColorData in instance(). The legend takes the new colours directly; the rows
     * pick them up on repaint, because ColorRenderer reads ColorData for each cell.
     */
    @Override
	public void updateColor() {
        this.m_jbutLegClear.setBackground(ColorData.ALARM_CLEAR);
        this.m_jbutLegWarning.setBackground(ColorData.ALARM_WARNING);
        this.m_jbutLegMinor.setBackground(ColorData.ALARM_MINOR);
        this.m_jbutLegMajor.setBackground(ColorData.ALARM_MAJOR);
        this.m_jbutLegCritical.setBackground(ColorData.ALARM_CRITICAL);
        this.m_jtblalarmsTable.updateUI();
        if (this.m_jtblalarmsTable.getRowCount() > 0) {
            this.m_jtblalarmsTable.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * Undoes instance(): removes the observers and drops this panel's entry, so a later instance()
     * call for the name builds a new panel, and sets the table to null once it is empty. The timer
     * is stopped so it no longer fires for this panel.
     */
    @Override
	public void processCleanUp() {
        final ServerBroker broker = ServerBroker.instance();
        broker.deleteObserver(4, this);
        broker.deleteObserver(2, this);
        broker.deleteObserver(0, this);
        broker.deleteObserver(1, this);
        ColorData.deleteObserver(this);
        AlarmPanel.m_alarmPanel = null;
        AlarmPanel.m_tblOpenAlarmPanels.remove(this.m_alarmsForName);
        if (AlarmPanel.m_tblOpenAlarmPanels.isEmpty()) {
            AlarmPanel.m_tblOpenAlarmPanels = null;
        }
        if (this.m_timer != null) {
            this.m_timer.stop();
            this.m_timer = null;
        }
    }

    /**
     * Renders a cell by returning its value, which therefore has to be a JComponent. A check box
     * is centred first.
     */
    class JAlarmTableCellRenderer implements TableCellRenderer {
        @Override
		public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
            // The same check box object is both the cell value and the drawn component, so its
            // tick and enabled state show as they are.
            if (value instanceof JCheckBox) {
                ((JCheckBox)value).setHorizontalAlignment(SwingConstants.CENTER);
            }
            return (JComponent)value;
        }
    }

    /**
     * Pairs an alarm with its row's tick. The check boxes are rebuilt with the table, so this
     * flag, set by each box's item listener, is what clearAlarms and AcknowledgeSelectedAlarms
     * read. indexOf finds rows by equals, which this class does not override, so lookups match
     * this exact object.
     */
    class DataObject {
        private AlarmData m_alarmData;
        private boolean m_selected;

        DataObject() {
            this.m_alarmData = null;
            this.m_selected = false;
        }

        DataObject(final AlarmData alarmData, final boolean selection) {
            this.m_alarmData = null;
            this.m_selected = false;
            this.m_alarmData = alarmData;
            this.m_selected = selection;
        }

        public void setSelected(final boolean selection) {
            this.m_selected = selection;
        }

        public boolean isSelected() {
            return this.m_selected;
        }

        public AlarmData getAlarmData() {
            return this.m_alarmData;
        }

        public void setAlarmData(final AlarmData alarmData) {
            this.m_alarmData = alarmData;
        }
    }

    /**
     * Sorts on header clicks. A plain click makes the column the only criterion and toggles its
     * direction, keeping only that column's old direction in m_state. A shift click toggles the
     * column and appends it as a further tie-breaker. Example: click Severity (DOWN, descending),
     * then shift-click NE Name: rows sort by severity descending, with ties by NE name descending;
     * clicking Severity alone again gives UP, ascending.
     */
    static class HeaderListener extends MouseAdapter {
        JTableHeader header;
        com.talvazo.neoems.client.resources.AlarmPanel.ButtonHeaderRenderer renderer;
        private final AlarmPanel alarmPanel;

        HeaderListener(final AlarmPanel panel, final JTableHeader header, final ButtonHeaderRenderer renderer) {
            this.alarmPanel = panel;
            this.header = header;
            this.renderer = renderer;
        }

        @Override
		public void mouseClicked(final MouseEvent e) {
            final int col = this.header.columnAtPoint(e.getPoint());
            final String colName = this.alarmPanel.m_jtblalarmsTable.getColumnName(col);
            // The unnamed check box column toggles selection of all rows
            if (colName.trim().length() == 0) {
                this.alarmPanel.selectAllAcknowledgements();
                return;
            }
            this.renderer.setPressedColumn(col);
            this.header.repaint();
            if (this.header.getTable().isEditing()) {
                this.header.getTable().getCellEditor().stopCellEditing();
            }
            if (e.isShiftDown()) {
                this.renderer.setSelectedColumn(col);
                this.alarmPanel.m_sortCriteria.addElement(this.alarmPanel.m_jtblalarmsTable.getColumnName(col));
            }
            else {
                this.alarmPanel.m_sortCriteria.removeAllElements();
                final Object obj = this.alarmPanel.m_state.get(this.alarmPanel.m_jtblalarmsTable.getColumnName(col));
                this.alarmPanel.m_state.clear();
                if (obj != null) {
                    this.alarmPanel.m_state.put(this.alarmPanel.m_jtblalarmsTable.getColumnName(col), (Integer)obj);
                }
                this.renderer.setSelectedColumn(col);
                this.alarmPanel.m_sortCriteria.addElement(this.alarmPanel.m_jtblalarmsTable.getColumnName(col));
            }
            if (col != 0) {
                // Sorting m_alarmsList and then rebuilding keeps the list and table aligned; a
                // filtered view is recomputed from the sorted list and so comes out sorted too.
                Collections.sort(this.alarmPanel.m_alarmsList, this.alarmPanel.SORT_ORDER);
                this.alarmPanel.updateTable();
            }
        }
    }

    /**
     * Toggles a row's box when the clicked row is selected and its box enabled, then writes the
     * box back so the model fires a cell update. setSelected runs the item listener, which sets
     * the DataObject flag.
     */
    public static class TableMouseListener extends MouseAdapter {
        private final AlarmPanel alarmPanel;

        public TableMouseListener(final AlarmPanel panel) {
            this.alarmPanel = panel;
        }

        @Override
		public void mouseClicked(final MouseEvent e) {
            // rowAtPoint gives -1 for a click below the last row.
            final int row = this.alarmPanel.m_jtblalarmsTable.rowAtPoint(e.getPoint());
            if (row == -1) {
                return;
            }
            if (!this.alarmPanel.m_jtblalarmsTable.isRowSelected(row)) {
                return;
            }
            final JCheckBox cb = (JCheckBox)this.alarmPanel.m_jtblalarmTableModal.getValueAt(row, 0);
            if (!cb.isEnabled()) {
                return;
            }
            cb.setSelected(!cb.isSelected());
            this.alarmPanel.m_jtblalarmTableModal.setValueAt(cb, row, 0);
        }
    }

    /**
     * One renderer is shared by every header cell. It returns itself for an unsorted column,
     * downButton for DOWN and upButton for UP, and sets the header text each time. NONE,
     * DOWN and UP name the values 0 (absent), 1 and 2 of m_state.
     */
    static class ButtonHeaderRenderer extends JButton implements TableCellRenderer {
        public static final int NONE = 0;
        public static final int DOWN = 1;
        public static final int UP = 2;
        int pushedColumn;
        JButton downButton;
        JButton upButton;
        private final AlarmPanel alarmPanel;

        public ButtonHeaderRenderer(final AlarmPanel alarmPanel) {
            this.alarmPanel = alarmPanel;
            this.pushedColumn = -1;
            this.setMargin(new Insets(0, 0, 0, 0));
            this.setHorizontalTextPosition(SwingConstants.LEFT);
            this.setIcon(new BlankIcon());
            (this.downButton = new JButton()).setMargin(new Insets(0, 0, 0, 0));
            this.downButton.setHorizontalTextPosition(SwingConstants.LEFT);
            this.downButton.setIcon(new BevelArrowIcon(1, false, false));
            this.downButton.setPressedIcon(new BevelArrowIcon(1, false, true));
            (this.upButton = new JButton()).setMargin(new Insets(0, 0, 0, 0));
            this.upButton.setHorizontalTextPosition(SwingConstants.LEFT);
            this.upButton.setIcon(new BevelArrowIcon(0, false, false));
            this.upButton.setPressedIcon(new BevelArrowIcon(0, false, true));
        }

        @Override
		public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
            Object obj = null;
            AbstractButton button = this;
            // m_state is keyed by column name, so directions follow names rather than positions.
            obj = this.alarmPanel.m_state.get(this.alarmPanel.m_jtblalarmsTable.getColumnName(column));
            if (obj != null) {
                if ((int)obj == DOWN) {
                    button = this.downButton;
                }
                else {
                    button = this.upButton;
                }
            }
            // The text is set on whichever button is returned, because one button draws many
            // header cells in turn.
            button.setText((value == null) ? "" : value.toString());
            if (obj != null) {
                final boolean isPressed = column == (int)obj;
                button.getModel().setPressed(isPressed);
                button.getModel().setArmed(isPressed);
            }
            return button;
        }

        public void setPressedColumn(final int col) {
            this.pushedColumn = col;
        }

        /**
         * Toggles a column's direction: absent or UP becomes DOWN, and DOWN becomes UP. Negative
         * indices are ignored.
         */
        public void setSelectedColumn(final int currentColumn) {
            if (currentColumn < 0) {
                return;
            }
            Object obj = null;
            obj = this.alarmPanel.m_state.get(this.alarmPanel.m_jtblalarmsTable.getColumnName(currentColumn));
            Integer i;
            if (obj == null) {
                i = new Integer(DOWN);
            }
            else if ((int)obj == DOWN) {
                i = new Integer(UP);
            }
            else {
                i = new Integer(DOWN);
            }
            this.alarmPanel.m_state.put(this.alarmPanel.m_jtblalarmsTable.getColumnName(currentColumn), i);
        }

        /**
         * Returns NONE when the column has no direction, otherwise DOWN or UP.
         */
        public int getState(final int currentColumn) {
            int retValue = NONE;
            final Object obj = this.alarmPanel.m_state.get(this.alarmPanel.m_jtblalarmsTable.getColumnName(currentColumn));
            if (obj == null) {
                retValue = NONE;
            }
            else if ((int)obj == DOWN) {
                retValue = DOWN;
            }
            else {
                retValue = UP;
            }
            return retValue;
        }
    }

    /**
     * Paints a cell black on near-white, or bold blue one point larger when selected, then sets
     * the background from the severity in column 6 of the same row. CR, MJ, MN, WR and CL map to
     * the ColorData alarm colours, and any other code keeps the near-white. The table has no row
     * sorter, so the view row indexes the model directly.
     */
    static class ColorRenderer extends DefaultTableCellRenderer {
        private final AlarmPanel alarmPanel;

        ColorRenderer(final AlarmPanel panel) {
            this.alarmPanel = panel;
        }

        @Override
		public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int col) {
            final Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
            comp.setForeground(Color.black);
            comp.setBackground(new Color(253, 253, 253));
            if (isSelected) {
                comp.setForeground(Color.blue);
                final Font font = comp.getFont();
                comp.setFont(new Font(font.getName(), 1, font.getSize() + 1));
            }
            // Skips the colour lookup when the requested row is past the end of the model.
            if (this.alarmPanel.m_jtblalarmTableModal.getRowCount() > row) {
                final String sev = (String)this.alarmPanel.m_jtblalarmTableModal.getValueAt(row, 6);
                if (sev.equals("CR")) {
                    comp.setBackground(ColorData.ALARM_CRITICAL);
                }
                else if (sev.equals("MJ")) {
                    comp.setBackground(ColorData.ALARM_MAJOR);
                }
                else if (sev.equals("MN")) {
                    comp.setBackground(ColorData.ALARM_MINOR);
                }
                else if (sev.equals("WR")) {
                    comp.setBackground(ColorData.ALARM_WARNING);
                }
                else if (sev.equals("CL")) {
                    comp.setBackground(ColorData.ALARM_CLEAR);
                }
            }
            return comp;
        }
    }
}
