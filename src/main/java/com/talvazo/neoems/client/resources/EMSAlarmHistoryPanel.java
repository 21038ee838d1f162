/*
 * Shows the EMS alarm history in a read-only table that can be filtered and sorted, inside a
 * docking panel reached through the lazy singleton instance(). populateData fetches the full
 * history from the server broker in a SwingWorker and keeps the alarms whose occurred time lies
 * strictly inside the From/To popup dates. It then adds new entity and severity labels to the
 * filter lists, applies the list selections, sorts by the header criteria and rebuilds the table
 * rows. Header clicks go through HeaderListener and update two shared structures, m_sortCriteria
 * and m_state; SORT_ORDER reads them to order rows and ButtonHeaderRenderer draws them as arrows.
 * The constructor runs its init steps in a fixed order because later steps read fields that
 * earlier ones set.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.JCPopupField;
import com.klg.jclass.field.validate.JCDateValidator;
import com.klg.jclass.util.value.DateValueModel;
import com.talvazo.neoems.client.global.BevelArrowIcon;
import com.talvazo.neoems.client.global.BlankIcon;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.events.EMSAlarmAttr;
import com.talvazo.neoems.events.EMSAlarmData;
import com.talvazo.neoems.shared.NeoEmsException;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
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

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * One panel exists per instance() lifetime; the Swing listeners and the worker's construct and
 * finished steps all read and write the fields below.
 */
public class EMSAlarmHistoryPanel extends DockingPanel {
    private Vector m_alarmHistList = new Vector();
    private Vector m_filterList = new Vector();
    /**
     * Holds column titles in click order. SORT_ORDER compares by the first title and moves to the
     * next only on a tie. A plain header click resets it to one entry and a shift-click appends
     * one.
     */
    private Vector m_sortCriteria = new Vector();
    /**
     * Maps a column title to the Integer DOWN or UP from ButtonHeaderRenderer. A title with no
     * entry counts as unsorted and is drawn with the blank icon. SORT_ORDER reads it to flip a
     * column's order.
     */
    private Hashtable m_state = new Hashtable();
    private SimpleDateFormat m_dateFormat;
    /**
     * Default From value, INITIAL_FILTER_DAYS before construction; it is used only to seed the
     * From popup.
     */
    private GregorianCalendar m_fromDate;
    private GregorianCalendar m_toDate;
    private JTableHeader m_tableHeader;
    private ButtonHeaderRenderer m_buttonRenderer;
    /**
     * Holds the shared panel; processCleanUp sets it back to null.
     */
    private static EMSAlarmHistoryPanel m_emsAlarmHistPanel;
    StatusPanel m_statusPanel;
    private static final int INITIAL_FILTER_DAYS = 30;
    /**
     * The model's rows hold display strings built by createRowData, not alarm objects, and
     * updateTable rebuilds them.
     */
    private DefaultTableModel m_jtblemsalarmTableModal;
    private JTable m_jtblemsalarmsTable;
    /**
     * The titles double as sort keys. SORT_ORDER, m_state and HeaderListener all look columns up
     * by these exact strings, so renaming a title requires changing the matching string in compare
     * as well.
     */
    private static final String[] m_columnNames = {"Ack", "Host", "Entity",
        "Condition", "Severity", "Occurred Date & Time",
        "Cleared Date & Time", "Description"};
    private boolean m_isFilterData = false;
    /**
     * The list the table currently shows. Each fetch replaces it, then it is filtered and may be
     * sorted in place.
     */
    private Vector m_emsAlarmsList = new Vector();
    /**
     * Entity names selected when Filter was last pressed; an empty vector lets every entity pass
     * filterData.
     */
    private Vector m_filterAddedEntity;
    /**
     * Severity labels selected when Filter was last pressed; an empty vector lets every severity
     * pass filterData.
     */
    private Vector m_filterAddedSev;
    private int m_colAck = 80;
    private int m_colHost = 80;
    private int m_colEntity = 80;
    private int m_colCond = 80;
    private int m_colSev = 80;
    private int m_colOccDate = 100;
    private int m_colClrDate = 100;
    private int m_colDesc = 200;
    
    // Multi-column ordering by the header columns in m_sortCriteria; UP reverses a column.
    private final Comparator SORT_ORDER = new Comparator() {
        // Walks m_sortCriteria in order and stops at the first column that gives a nonzero result,
        // so later columns only break ties. Each column's base comparison is res2 against res1,
        // which puts larger values first; UP in m_state flips the sign to give ascending order.
        // Example: hosts "a" (res1) and "b" (res2) with no state give n = "b".compareTo("a") > 0,
        // so "b" sorts first; after UP, "a" does.
        public int compare(Object o1, Object o2) {
            EMSAlarmData res1 = (EMSAlarmData) o1;
            EMSAlarmData res2 = (EMSAlarmData) o2;
            int n = 0;
            int size = m_sortCriteria.size();
            
            for (int j = 0; j < size && n == 0; ++j) {
                String cname = (String)m_sortCriteria.get(j);
                
                if (cname.equals("Ack")) {
                    // When res2 lacks the value the result is -1, and when only res1 lacks it the
                    // result is 1. So before any UP flip, alarms missing the field sort after
                    // those that have it.
                    if (res2.m_acknowledger == null)
                        n = -1;
                    else if (res1.m_acknowledger == null)
                        n = 1;
                    else
                        n = res2.m_acknowledger.compareTo(res1.m_acknowledger);
                    
                    Object val = m_state.get("Ack");
                    if (val != null && ((Integer)val).intValue() == ButtonHeaderRenderer.UP)
                        n = -n;
                } else if (cname.equals("Host")) {
                    if (res2.m_host == null)
                        n = -1;
                    else if (res1.m_host == null)
                        n = 1;
                    else
                        n = res2.m_host.compareTo(res1.m_host);
                    
                    Object val = m_state.get("Host");
                    if (val != null && ((Integer)val).intValue() == ButtonHeaderRenderer.UP)
                        n = -n;
                } else if (cname.equals("Entity")) {
                    if (res2.m_entity == null)
                        n = -1;
                    else if (res1.m_entity == null)
                        n = 1;
                    else
                        n = res2.m_entity.compareTo(res1.m_entity);
                    
                    Object val = m_state.get("Entity");
                    if (val != null && ((Integer)val).intValue() == ButtonHeaderRenderer.UP)
                        n = -n;
                } else if (cname.equals("Condition")) {
                    if (res2.m_condition == null)
                        n = -1;
                    else if (res1.m_condition == null)
                        n = 1;
                    else
                        n = res2.m_condition.compareTo(res1.m_condition);
                    
                    Object val = m_state.get("Condition");
                    if (val != null && ((Integer)val).intValue() == ButtonHeaderRenderer.UP)
                        n = -n;
                } else if (cname.equals("Severity")) {
                    // Severity is compared as the stored value rather than its label, so the order
                    // follows the severity codes.
                    if (res2.m_severity == null)
                        n = -1;
                    else if (res1.m_severity == null)
                        n = 1;
                    else
                        n = res2.m_severity.compareTo(res1.m_severity);
                    
                    Object val = m_state.get("Severity");
                    if (val != null && ((Integer)val).intValue() == ButtonHeaderRenderer.UP)
                        n = -n;
                } else if (cname.equals("Occurred Date & Time")) {
                    if (res2.m_occurredDateAndTime == null)
                        n = -1;
                    else if (res1.m_occurredDateAndTime == null)
                        n = 1;
                    else {
                        // The calendars are turned into Date instants, so the order depends only
                        // on the moment each alarm occurred.
                        Calendar cal = res1.m_occurredDateAndTime;
                        Date date1 = cal.getTime();
                        cal = res2.m_occurredDateAndTime;
                        Date date2 = cal.getTime();
                        n = date2.compareTo(date1);
                    }
                    
                    Object val = m_state.get("Occurred Date & Time");
                    if (val != null && ((Integer)val).intValue() == ButtonHeaderRenderer.UP)
                        n = -n;
                } else if (cname.equals("Cleared Date & Time")) {
                    // Two missing cleared times tie at 0, which lets the next criterion order the
                    // uncleared alarms among themselves.
                    if (res2.m_clearedDateAndTime == null)
                        n = (res1.m_clearedDateAndTime == null) ? 0 : -1;
                    else if (res1.m_clearedDateAndTime == null)
                        n = 1;
                    else {
                        Calendar cal = res1.m_clearedDateAndTime;
                        Date date1 = cal.getTime();
                        cal = res2.m_clearedDateAndTime;
                        Date date2 = cal.getTime();
                        n = date2.compareTo(date1);
                    }
                    
                    Object val = m_state.get("Cleared Date & Time");
                    if (val != null && ((Integer)val).intValue() == ButtonHeaderRenderer.UP)
                        n = -n;
                } else if (cname.equals("Description")) {
                    if (res2.m_description == null)
                        n = -1;
                    else if (res1.m_description == null)
                        n = 1;
                    else
                        n = res2.m_description.compareTo(res1.m_description);
                    
                    Object val = m_state.get("Description");
                    if (val != null && ((Integer)val).intValue() == ButtonHeaderRenderer.UP)
                        n = -n;
                }
            }
            
            return n;
        }
    };
    
    private JPanel m_jpnlCommandBase;
    private JButton m_jbutClose;
    private JButton m_jbutHelp;
    private JPanel m_jpnlStatusBar;
    private JButton m_jbutStatusView;
    JLabel m_jlblStatus;
    private JPanel m_jpnlProcessStatus;
    private JSplitPane m_jspTop;
    private JScrollPane m_jscrPanelTable;
    private JPanel m_jpnlTable;
    private JScrollPane m_jscrPaneTable;
    private JScrollPane m_jscrPaneFilter;
    private JPanel m_jpnlFilters;
    private JButton m_jbutFilter;
    private JPanel m_pnlEntity;
    private JScrollPane m_jscrPaneEntity;
    private JList m_jlistEntity;
    private JPanel m_jpnlSev;
    private JScrollPane m_jscrPaneSev;
    private JList m_jlistSev;
    private JPanel m_jpnlOccDate;
    private JCPopupField m_klpopfieldFrom;
    private JCPopupField m_klpopfieldTo;
    private JLabel m_jlblFrom;
    private JLabel m_jlblTo;
    private JButton m_jbutFilterView;
    
    /**
     * Order matters here. initOtherComponents creates m_dateFormat, m_fromDate, m_toDate and
     * m_statusPanel, which initKLGroupCtrls and populateData read. The table must also exist
     * before populateData's finished step fills it. The filter pane starts hidden, and the Filters
     * button shows it.
     */
    private EMSAlarmHistoryPanel() {
        initComponents();
        this.initOtherComponents();
        this.initFilterComponents();
        this.initKLGroupCtrls();
        this.initializeEMSAlarmTable();
        this.populateData();
        m_jscrPaneFilter.setVisible(false);
    }
    
    /**
     * Creates the panel on the first call and returns that same panel until processCleanUp clears
     * it.
     */
    public static EMSAlarmHistoryPanel instance() {
        if(m_emsAlarmHistPanel == null)
            m_emsAlarmHistPanel = new EMSAlarmHistoryPanel();
        
        return m_emsAlarmHistPanel;
    }
    
    /**
     * Creates every Swing child, wires the button handlers and lays the children out. The table,
     * its columns, the filter list contents and the date models are set up later by the other init
     * methods.
     */
    private void initComponents() {
        m_jpnlCommandBase = new JPanel();
        m_jbutClose = new JButton();
        m_jbutHelp = new JButton();
        m_jpnlStatusBar = new JPanel();
        m_jbutStatusView = new JButton();
        m_jlblStatus = new JLabel();
        m_jpnlProcessStatus = new JPanel();
        m_jspTop = new JSplitPane();
        m_jscrPanelTable = new JScrollPane();
        m_jpnlTable = new JPanel();
        m_jscrPaneTable = new JScrollPane();
        m_jscrPaneFilter = new JScrollPane();
        m_jpnlFilters = new JPanel();
        m_jbutFilter = new JButton();
        m_pnlEntity = new JPanel();
        m_jscrPaneEntity = new JScrollPane();
        m_jlistEntity = new JList();
        m_jpnlSev = new JPanel();
        m_jscrPaneSev = new JScrollPane();
        m_jlistSev = new JList();
        m_jpnlOccDate = new JPanel();
        m_klpopfieldFrom = new JCPopupField();
        m_klpopfieldTo = new JCPopupField();
        m_jlblFrom = new JLabel();
        m_jlblTo = new JLabel();
        m_jbutFilterView = new JButton();
        GridBagConstraints gridBagConstraints1;
        
        // Panel grid: row 0 holds the split pane across two columns, row 1 the Filters toggle and
        // the command buttons, and row 2 the status bar.
        setLayout( new GridBagLayout() );
        
        // Close and Help sit at the right edge with 5-pixel gaps.
        m_jpnlCommandBase.setLayout( new FlowLayout( FlowLayout.RIGHT, 5, 5 ) );
        
        m_jbutClose.setLabel( "Close" );
        m_jbutClose.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutCloseActionPerformed(evt);
            }
        } );
        m_jpnlCommandBase.add( m_jbutClose );
        
        m_jbutHelp.setLabel( "Help" );
        m_jbutHelp.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutHelpActionPerformed(evt);
            }
        } );
        m_jpnlCommandBase.add( m_jbutHelp );
        
        // The command buttons take column 1 of row 1, beside the Filters toggle in column 0.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        add( m_jpnlCommandBase, gridBagConstraints1 );
        
        // In the status bar the label stretches across column 0, with the toggle button at the
        // east of column 1. The process status panel spans both columns on the row below and stays
        // hidden until toggled.
        m_jpnlStatusBar.setLayout( new GridBagLayout() );
        
        m_jpnlStatusBar.setBorder( new MatteBorder( 1, 0, 0, 0, Color.white ) );
        m_jbutStatusView.setPreferredSize( new Dimension( 30, 17 ) );
        m_jbutStatusView.setMaximumSize( new Dimension( 30, 17 ) );
        m_jbutStatusView.setMinimumSize( new Dimension( 30, 17 ) );
        m_jbutStatusView.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutStatusViewActionPerformed(evt);
            }
        } );
        GridBagConstraints gridBagConstraints2;
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.EAST;
        m_jpnlStatusBar.add( m_jbutStatusView, gridBagConstraints2 );
        
        m_jlblStatus.setText( "Ready" );
        
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 100.0;
        m_jpnlStatusBar.add( m_jlblStatus, gridBagConstraints2 );
        
        m_jpnlProcessStatus.setLayout( new BorderLayout() );
        
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 100.0;
        m_jpnlStatusBar.add( m_jpnlProcessStatus, gridBagConstraints2 );
        
        
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 100.0;
        add( m_jpnlStatusBar, gridBagConstraints2 );
        
        m_jspTop.setLastDividerLocation( 700 );
        // The table is on top and the filters below.
        m_jspTop.setOrientation( JSplitPane.VERTICAL_SPLIT );
        // The table area prefers 750 by 520 pixels and the filter area below it 750 by 244, so the
        // split starts in favour of the table.
        m_jscrPanelTable.setPreferredSize( new Dimension( 750, 520 ) );
        
        m_jpnlTable.setLayout( new GridBagLayout() );
        
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 100.0;
        gridBagConstraints2.weighty = 100.0;
        m_jpnlTable.add( m_jscrPaneTable, gridBagConstraints2 );
        
        m_jscrPanelTable.setViewportView( m_jpnlTable );
        
        m_jspTop.setTopComponent( m_jscrPanelTable );
        
        m_jscrPaneFilter.setPreferredSize( new Dimension( 750, 244 ) );
        
        // Filter pane grid: the Entity and Severity lists share row 0 with equal weight, the
        // Occurred Date range spans row 1, and the Filter button sits at the east of row 2.
        m_jpnlFilters.setLayout( new GridBagLayout() );
        m_jpnlFilters.setBorder( new EtchedBorder() );
        
        m_jbutFilter.setText( "Filter" );
        m_jbutFilter.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutFilterActionPerformed(evt);
            }
        } );
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.insets = new Insets( 0, 5, 5, 5);
        gridBagConstraints2.anchor = GridBagConstraints.EAST;
        m_jpnlFilters.add( m_jbutFilter, gridBagConstraints2 );
        
        m_pnlEntity.setLayout( new GridBagLayout() );
        
        m_pnlEntity.setBorder( new TitledBorder( new EtchedBorder(), "Entity" ) );
        // The lists keep at least 100 by 90 pixels, so a few rows stay visible when the pane
        // shrinks.
        m_jscrPaneEntity.setPreferredSize( new Dimension( 100, 90 ) );
        
        m_jscrPaneEntity.setMinimumSize( new Dimension( 100, 90 ) );
        m_jscrPaneEntity.setViewportView( m_jlistEntity );
        
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets( 5, 5, 5, 5);
        gridBagConstraints2.weightx = 100.0;
        gridBagConstraints2.weighty = 100.0;
        m_pnlEntity.add( m_jscrPaneEntity, gridBagConstraints2 );
        
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets( 5, 5, 5, 5);
        gridBagConstraints2.weightx = 50.0;
        gridBagConstraints2.weighty = 100.0;
        m_jpnlFilters.add( m_pnlEntity, gridBagConstraints2 );
        
        m_jpnlSev.setLayout( new GridBagLayout() );
        
        m_jpnlSev.setBorder( new TitledBorder( new EtchedBorder(), "Severity" ) );
        m_jscrPaneSev.setPreferredSize( new Dimension( 100, 90 ) );
        
        m_jscrPaneSev.setMinimumSize( new Dimension( 100, 90 ) );
        m_jscrPaneSev.setViewportView( m_jlistSev );
        
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets( 5, 5, 5, 5);
        gridBagConstraints2.anchor = GridBagConstraints.EAST;
        gridBagConstraints2.weightx = 100.0;
        gridBagConstraints2.weighty = 100.0;
        m_jpnlSev.add( m_jscrPaneSev, gridBagConstraints2 );
        
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets( 5, 0, 5, 5);
        gridBagConstraints2.weightx = 50.0;
        gridBagConstraints2.weighty = 100.0;
        m_jpnlFilters.add( m_jpnlSev, gridBagConstraints2 );
        
        m_jpnlOccDate.setLayout( new GridBagLayout() );
        
        m_jpnlOccDate.setBorder( new TitledBorder( "Occurred Date" ) );
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.insets = new Insets( 5, 0, 5, 5);
        m_jpnlOccDate.add( m_klpopfieldFrom, gridBagConstraints2 );
        
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.insets = new Insets( 5, 0, 5, 5);
        m_jpnlOccDate.add( m_klpopfieldTo, gridBagConstraints2 );
        
        m_jlblFrom.setText( "From" );
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.insets = new Insets( 5, 5, 5, 5);
        
        m_jpnlOccDate.add( m_jlblFrom, gridBagConstraints2 );
        
        m_jlblTo.setText( "To" );
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.insets = new Insets( 5, 0, 5, 5);
        m_jpnlOccDate.add( m_jlblTo, gridBagConstraints2 );
        
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets( 0, 5, 5, 5);
        gridBagConstraints2.weightx = 100.0;
        m_jpnlFilters.add( m_jpnlOccDate, gridBagConstraints2 );
        
        
        m_jscrPaneFilter.setViewportView( m_jpnlFilters );
        
        m_jspTop.setBottomComponent( m_jscrPaneFilter );
        
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 100.0;
        gridBagConstraints2.weighty = 100.0;
        add( m_jspTop, gridBagConstraints2 );
        
        
        m_jbutFilterView.setText( "Filters" );
        m_jbutFilterView.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutFilterViewActionPerformed(evt);
            }
        } );
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.insets = new Insets( 5, 5, 5, 5);
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        add( m_jbutFilterView, gridBagConstraints2 );
        
    }
    /**
     * Shows or hides the status history panel below the status label.
     */
    private void m_jbutStatusViewActionPerformed(ActionEvent evt) {
        if(this.m_jpnlProcessStatus.isVisible())
            this.m_jpnlProcessStatus.setVisible(false);
        else
            this.m_jpnlProcessStatus.setVisible(true);
    }
    /**
     * First pins the divider to the table panel's current height. Hiding the filters then gives
     * the table the whole pane, and showing them moves the divider to 70 percent of that height.
     * Example: a table 500 pixels high puts the divider at 350 when the filters appear. updateUI
     * makes the split pane lay out again.
     */
    private void m_jbutFilterViewActionPerformed(ActionEvent evt) {
        this.m_jspTop.setDividerLocation(this.m_jpnlTable.getHeight());
        if(m_jscrPaneFilter.isVisible()) {
            m_jscrPaneFilter.setVisible(false);
            this.m_jspTop.updateUI();
        } else {
            this.m_jscrPaneFilter.setVisible(true);
            this.m_jspTop.setDividerLocation((int)(m_jspTop.getDividerLocation()*0.7));
            this.m_jspTop.updateUI();
        }
    }
    /**
     * Takes the current list selections as the new filter and fetches again. Both vectors are
     * replaced before the date check, so a press with invalid dates also clears the earlier
     * selections. An empty selection lets every value of that kind pass.
     */
    private void m_jbutFilterActionPerformed(ActionEvent evt) {
        m_filterAddedEntity = new Vector();
        m_filterAddedSev = new Vector();
        if(!isValidDates())
            return;
        Object[] selectedValues = m_jlistEntity.getSelectedValues();
        for(int i=0; i<selectedValues.length; i++)
            m_filterAddedEntity.add((String)selectedValues[i]);
        selectedValues = m_jlistSev.getSelectedValues();
        for(int i=0; i<selectedValues.length; i++)
            m_filterAddedSev.add((String)selectedValues[i]);
        // A full fetch is needed because the previous filter narrowed m_emsAlarmsList and no
        // unfiltered copy is kept.
        populateData();
    }
    private void m_jbutHelpActionPerformed(ActionEvent evt) {
    }
    private void m_jbutCloseActionPerformed(ActionEvent evt) {
        this.closeView();
    }
    
    private void initOtherComponents() {
        this.setTitle(" EMSAlarms History");
        
        // Pattern: month abbreviation, day, a literal apostrophe from the doubled quote, a
        // two-digit year and a 24-hour time. It formats the table's date cells and the status
        // description.
        m_dateFormat = new SimpleDateFormat("MMM d, ''yy HH:mm:ss");
        
        // last 30 days
        m_fromDate = (GregorianCalendar)Calendar.getInstance();
        m_fromDate.add(Calendar.DAY_OF_YEAR, -INITIAL_FILTER_DAYS);
        
        m_jbutFilterView.setMnemonic('F');
        this.m_jbutClose.setMnemonic('C');
        
        // The To date is captured at construction, so a later fetch still ends at this moment
        // unless the user picks a new To date.
        m_toDate = (GregorianCalendar)Calendar.getInstance();
        
        // The status panel is given the toggle button. Its unique ids become the keys that
        // populateData uses for its entries.
        m_statusPanel = new StatusPanel(m_jbutStatusView);
        this.m_jpnlProcessStatus.add(m_statusPanel,BorderLayout.CENTER);
        this.m_jpnlProcessStatus.setVisible(false);
        
        // The filters start empty, so the first fetch shows every alarm in the date range.
        m_filterAddedEntity = new Vector();
        m_filterAddedSev = new Vector();
        
        // The Help button stays hidden, and its handler is empty.
        m_jbutHelp.setVisible(false);
    }
    
    /**
     * Makes both date popups hold Calendar values through a DateValueModel, seeded from m_fromDate
     * and m_toDate, so those fields must be set before this runs. The two popups share one date
     * validator and are not editable, so dates change only through the popup.
     */
    private void initKLGroupCtrls() {
        
        final JCDateValidator fromtoDateValidator = new JCDateValidator();
        m_klpopfieldFrom.getInvalidInfo().setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
        m_klpopfieldFrom.setValueModel(new DateValueModel());
        m_klpopfieldFrom.setValue(m_fromDate);
        
        m_klpopfieldFrom.setValidator(fromtoDateValidator);
        ((JComboBox)m_klpopfieldFrom).setEditable(false);
        
        m_klpopfieldTo.getInvalidInfo().setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
        m_klpopfieldTo.setValueModel(new DateValueModel());
        m_klpopfieldTo.setValue(m_toDate);
        m_klpopfieldTo.setValidator(fromtoDateValidator);
        
        ((JComboBox)m_klpopfieldTo).setEditable(false);
    }
    
    /**
     * Gives both lists mutable models. Severity starts with five fixed labels so they can be
     * chosen before any data arrives; entities come only from fetched alarms.
     */
    private void initFilterComponents() {
        m_jlistEntity.setModel(new DefaultListModel());
        m_jlistSev.setModel(new DefaultListModel());
        ((DefaultListModel)m_jlistSev.getModel()).addElement("CR");
        ((DefaultListModel)m_jlistSev.getModel()).addElement("MJ");
        ((DefaultListModel)m_jlistSev.getModel()).addElement("MN");
        ((DefaultListModel)m_jlistSev.getModel()).addElement("WR");
        ((DefaultListModel)m_jlistSev.getModel()).addElement("CL");
    }
    
    /**
     * Hands the vector to filterData and returns its new filtered vector.
     */
    private Vector filteredList(Vector dataVect) {
        return filterData(dataVect);
    }
    
    /**
     * Adds the alarm's entity and its raw severity value to the lists when they are absent.
     * contains uses equals, so repeated values are skipped.
     */
    private void updateFilterLists(EMSAlarmData evData) {
        if(!(((DefaultListModel)m_jlistEntity.getModel()).contains(evData.m_entity)))
            ((DefaultListModel)m_jlistEntity.getModel()).addElement(evData.m_entity);
        if(!(((DefaultListModel)m_jlistSev.getModel()).contains(evData.m_severity)))
            ((DefaultListModel)m_jlistSev.getModel()).addElement(evData.m_severity);
    }
    
    /**
     * Keeps an alarm only if it passes both lists, and an empty list skips its check. Severity is
     * matched by its label from EMSAlarmAttr, since the list holds labels. Example: with no
     * entities selected and severities {CR}, an alarm labelled MJ is dropped and every CR alarm is
     * kept. The input vector is left unchanged and a new one is returned.
     */
    private Vector filterData(Vector alarmsList) {
        Vector filteredVector = new Vector();
        for(int cnt=0; cnt<alarmsList.size(); cnt++) {
            EMSAlarmData selEMSAlarmData = (EMSAlarmData)alarmsList.get(cnt);
            if ((m_filterAddedEntity.isEmpty() || m_filterAddedEntity.contains(selEMSAlarmData.m_entity)) &&
                (m_filterAddedSev.isEmpty() || m_filterAddedSev.contains(EMSAlarmAttr.getAlarmSeverityStr(selEMSAlarmData.m_severity.intValue())))) {
                filteredVector.add(selEMSAlarmData);
            }
        }
        return filteredVector;
    }
    
    /**
     * Adds each distinct entity and severity label from the fetched alarms. The severity list is
     * pre-seeded, so a label is added only when EMSAlarmAttr gives one outside the five fixed
     * entries.
     */
    private void fillFilterLists(Vector alarmsList) {
        for(int cnt=0; cnt<alarmsList.size(); cnt++) {
            EMSAlarmData selEMSAlarmData = (EMSAlarmData)alarmsList.get(cnt);
            if(!(((DefaultListModel)m_jlistEntity.getModel()).contains(selEMSAlarmData.m_entity)))
                ((DefaultListModel)m_jlistEntity.getModel()).addElement(selEMSAlarmData.m_entity);
            String severity = EMSAlarmAttr.getAlarmSeverityStr(selEMSAlarmData.m_severity.intValue());
            if(!(((DefaultListModel)m_jlistSev.getModel()).contains(severity)))
                ((DefaultListModel)m_jlistSev.getModel()).addElement(severity);
        }
    }
    
    /**
     * Rules: both dates must be set, To must not be later than now, and From must not be later
     * than To; equal From and To pass. Each failure shows a message dialog and returns false.
     */
    private boolean isValidDates() {
        final GregorianCalendar glfromDate = (GregorianCalendar)m_klpopfieldFrom.getValue();
        final GregorianCalendar gltoDate = (GregorianCalendar)m_klpopfieldTo.getValue();
        final Date presentDate = new Date();
        if(glfromDate == null || gltoDate == null) {
            JOptionPane.showMessageDialog(null, "Please Enter Dates");
            return false;
        }
        final Date fromDate = glfromDate.getTime();
        final Date toDate = gltoDate.getTime();
        if(toDate.after(presentDate)) {
            JOptionPane.showMessageDialog(null, "Please Enter 'To Date' Before CurrentDate");
            return false;
        }
        if(fromDate.after(toDate)) {
            JOptionPane.showMessageDialog(null, "Please Enter 'From Date' Before 'ToDate'");
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Builds the read-only table over a model with the eight titles and no rows. It puts one
     * shared renderer on every header column, adds the click listener that drives sorting, and
     * then fixes each column's width.
     */
    private void initializeEMSAlarmTable() {
        m_jtblemsalarmTableModal = new DefaultTableModel(m_columnNames,0);
        m_jtblemsalarmsTable = new JTable(m_jtblemsalarmTableModal) {
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        };
        m_jtblemsalarmsTable.setColumnSelectionAllowed(false);
        m_jtblemsalarmsTable.setCellSelectionEnabled(false);
        // With auto-resize off, the columns keep their widths and the scroll pane scrolls sideways
        // when they don't fit.
        m_jtblemsalarmsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        
        
        // One renderer draws every header cell and reads m_state for each column to choose its
        // arrow.
        m_buttonRenderer = new ButtonHeaderRenderer(this);
        
        TableColumnModel v_model = m_jtblemsalarmsTable.getColumnModel();
        int v_tot = m_columnNames.length;
        
        for(int i=0; i<v_tot; i++)
            v_model.getColumn(i).setHeaderRenderer(m_buttonRenderer);
        
        m_tableHeader = m_jtblemsalarmsTable.getTableHeader();
        m_tableHeader.addMouseListener(new HeaderListener(this,m_tableHeader,m_buttonRenderer));
        
        
        TableColumn column = null;
        // Preferred and minimum widths are set equal: 100 for Ack, Host, Entity and Severity, 150
        // for Condition, 180 for each date and 200 for Description, so columns can't be dragged
        // narrower.
        for(int i=0; i<m_columnNames.length; i++) {
            column=m_jtblemsalarmsTable.getColumnModel().getColumn(i);
            if(i==0) {
                column.setPreferredWidth(100);
                column.setMinWidth(100);
            } else if(i==1) {
                column.setPreferredWidth(100);
                column.setMinWidth(100);
            } else if(i==2) {
                column.setPreferredWidth(100);
                column.setMinWidth(100);
            } else if(i==3) {
                column.setPreferredWidth(150);
                column.setMinWidth(150);
            } else if(i==4) {
                column.setPreferredWidth(100);
                column.setMinWidth(100);
            } else if(i==5) {
                column.setPreferredWidth(180);
                column.setMinWidth(180);
            } else if(i==6) {
                column.setPreferredWidth(180);
                column.setMinWidth(180);
            } else if(i==7) {
                column.setPreferredWidth(200);
                column.setMinWidth(200);
            }
        }
        
        m_jscrPaneTable.setViewportView(m_jtblemsalarmsTable);
    }
    
    /**
     * Shows the request in the cursor, the status label and the status panel, then runs the fetch
     * through a SwingWorker. Its finished step filters, sorts, rebuilds the table, reports the
     * result and restores the cursor.
     */
    private void populateData() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait...");
        
        // This key ties the status entry added here to its update in finished.
        final String statusKey = (new StringBuffer()).append(m_statusPanel.getuniqueId()).append("").toString();
        // The description quotes the From and To values formatted with m_dateFormat, so both
        // popups must hold a value at this point.
        final StatusData statusData = new StatusData(statusKey, (new StringBuffer()).append("History EMSAlarms From ").append(m_dateFormat.format(((GregorianCalendar)m_klpopfieldFrom.getValue()).getTime())).append("  To  ").append(m_dateFormat.format(((GregorianCalendar)m_klpopfieldTo.getValue()).getTime())).toString());
        m_statusPanel.addStatus(statusData);
        
        SwingWorker finder = new SwingWorker() {
            public Object construct() {
                return populateThread();
            }
            public void finished() {
                // get() returns the string from populateThread. SUCCESS marks success; FAILED
                // marks failure, with the message attached.
                String statusMsg = get().toString();
                // The filter lists are fed before filtering, so labels of alarms hidden by the
                // current filter can still be selected.
                fillFilterLists(m_emsAlarmsList);
                // The fetched list is replaced by its filtered copy, so a later filter change
                // needs a new fetch.
                m_emsAlarmsList = filterData(m_emsAlarmsList);
                // Sorting happens only once criteria exist, so the server's order is kept until a
                // header has been clicked.
                if (m_sortCriteria.size() != 0)
                    Collections.sort(m_emsAlarmsList, SORT_ORDER);
                updateTable();
                m_jlblStatus.setText( statusMsg );
                if(statusMsg.equals("Ready"))
                    m_statusPanel.updateStatus(statusKey, StatusData.SUCCESS, "");
                else
                    m_statusPanel.updateStatus(statusKey, StatusData.FAILED, statusMsg);
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        };
        finder.start();
    }
    
    /**
     * Stores the fetch in m_emsAlarmsList and returns the text for the status label. A null fetch
     * becomes an empty list, so finished still has a list to filter and show.
     */
    final String populateThread(){
        m_emsAlarmsList = findAllEMSAlarms();
        if(m_emsAlarmsList == null) {
            m_emsAlarmsList = new Vector();
            return " Retrieving from Database is Failed";
        }
        return "Ready";
    }
    
    /**
     * Gets the whole history from the server and keeps the alarms whose occurred time lies
     * strictly between the From and To popup values; an alarm exactly on either bound is left out.
     * On an operation or remote failure it prints the message and returns null, which
     * populateThread turns into the failure text.
     */
    private Vector findAllEMSAlarms() {
        final GregorianCalendar fromDate = (GregorianCalendar)m_klpopfieldFrom.getValue();
        final GregorianCalendar toDate = (GregorianCalendar)m_klpopfieldTo.getValue();
        Vector emsalarmsHistdata = new Vector();
        Vector selEMSAlarmsHistPeriod = new Vector();
        try {
            emsalarmsHistdata = ServerBroker.instance().getEMSOperationsMgmtIntf().getEMSAlarmsHistory();
            for(int cnt=0; cnt<emsalarmsHistdata.size(); cnt++) {
                EMSAlarmData selEMSAlarmData = (EMSAlarmData)emsalarmsHistdata.get(cnt);
                Date date = ( selEMSAlarmData.m_occurredDateAndTime ).getTime();
                if (date.after(fromDate.getTime()) && date.before(toDate.getTime()))
                    selEMSAlarmsHistPeriod.add(selEMSAlarmData);
            }
            return selEMSAlarmsHistPeriod;
        }catch(OperationFailedException oferr) {
            System.out.println( (new StringBuffer()).append("Operation Failed ").append(((NeoEmsException)oferr).getMessage()).toString());
            return null;
        }catch(RemoteException re) {
            System.out.println( (new StringBuffer()).append("Operation Failed ").append(re.getMessage()).toString());
            return null;
        }
    }
    
    /**
     * Clears every row, then adds one row per alarm in the list's current order, so the table
     * reflects both the filter and the last sort.
     */
    synchronized final void updateTable() {
        m_jtblemsalarmTableModal.setNumRows(0);
        m_jscrPaneTable.setViewportView(m_jtblemsalarmsTable);
        Vector data = new Vector();
        for(int i=0; i<m_emsAlarmsList.size(); i++) {
            data = createRowData(((EMSAlarmData)m_emsAlarmsList.get(i)));
            m_jtblemsalarmTableModal.addRow(data);
        }
    }
    
    /**
     * Returns the eight cell values in the same order as the column titles; this order must stay
     * in step with m_columnNames.
     */
    private Vector createRowData(EMSAlarmData ld) {
        Vector rdata = new Vector();
        {
            rdata.add(ld.m_acknowledger);
            rdata.add(ld.m_host);
            rdata.add(ld.m_entity);
            
            // When EMSAlarmAttr reports a condition code as unknown, codes 7, 8 and 9 get their
            // own labels here. Any other unknown code keeps the text from EMSAlarmAttr.
            String conditionStr = EMSAlarmAttr.getConditionStr(ld.m_condition);
            if(conditionStr.equalsIgnoreCase("unknown")) {
                if(ld.m_condition.intValue() == 7)
                    conditionStr = "DEAD_NE";
                else if(ld.m_condition.intValue() == 8)
                    conditionStr = "PHANTOM_NE";
                else if(ld.m_condition.intValue() == 9)
                    conditionStr = "NE_LOCKED";
            }
            rdata.add(conditionStr );
            
            rdata.add(EMSAlarmAttr.getAlarmSeverityStr(ld.m_severity.intValue()));
            // A missing date shows as an empty cell instead of a formatted value.
            if(ld.m_occurredDateAndTime == null)
                rdata.add("");
            else
            {
                Date alarmDate = ld.m_occurredDateAndTime.getTime();
                rdata.add( m_dateFormat.format(alarmDate));
            }
            
            if(ld.m_clearedDateAndTime == null)
                rdata.add("");
            else
            {
                Date alarmDate = ld.m_clearedDateAndTime.getTime();
                rdata.add( m_dateFormat.format(alarmDate));
            }
            rdata.add(ld.m_description);
        }
        return rdata;
    }
    
    /**
     * Clears the singleton, so the next instance() call builds a new panel that fetches again.
     */
    public void processCleanUp() {
        ServerBroker.instance();
        m_emsAlarmHistPanel = null;
    }
    
    /**
     * This class adds the button behavior to the TableHeader
     */
    
    static class HeaderListener extends MouseAdapter
    {
        JTableHeader    m_header;
        ButtonHeaderRenderer m_renderer;
        private final EMSAlarmHistoryPanel panel;
        
        /**
         * Keeps the panel to reach its sort state and table, and keeps the header and shared
         * renderer to update them on each click.
         */
        HeaderListener(EMSAlarmHistoryPanel panel, JTableHeader header, ButtonHeaderRenderer renderer)
        {
            this.panel = panel;
            
            
            m_header   = header;
            m_renderer = renderer;
        }
        
        /**
         * A plain click makes the clicked column the only sort key and keeps just its old
         * direction, so the toggle flips it: DOWN on the first click, then UP, then DOWN. A
         * shift-click appends the column as a further key and flips its direction, leaving the
         * other columns as they were. Either way the list on show is sorted again and the table
         * rebuilt.
         */
        public void mouseClicked(MouseEvent e)
        {
            int       col = m_header.columnAtPoint(e.getPoint());
            
            // Records the clicked column so the renderer draws it pressed, and repaints the header
            // to show that.
            m_renderer.setPressedColumn(col);
            m_header.repaint();
            if(e.isShiftDown()) {
                m_renderer.setSelectedColumn(col);
                panel.m_sortCriteria.addElement(panel.m_jtblemsalarmsTable.getColumnName(col));
            } else {
                panel.m_sortCriteria.removeAllElements();
                Object val = panel.m_state.get(panel.m_jtblemsalarmsTable.getColumnName(col));
                // Dropping every other column's state turns their arrows back into the blank icon.
                panel.m_state.clear();
                if(val != null)
                    panel.m_state.put(panel.m_jtblemsalarmsTable.getColumnName(col), ((Integer)val));
                m_renderer.setSelectedColumn(col);
                panel.m_sortCriteria.addElement(panel.m_jtblemsalarmsTable.getColumnName(col));
            }
            // Sorting reorders m_emsAlarmsList in place and the table is rebuilt from it, so the
            // order is applied again to each later fetch.
            Collections.sort(panel.m_emsAlarmsList, panel.SORT_ORDER);
            panel.updateTable();
        }
    }
    
    /**
     * This class implements a simple arrow-button for use
     * in a table header. The button can present the states
     * UP and DOWN. In addition, one side of the button can be
     * drawn shadowed to give it a pressed-in effect.
     */
    
    static class ButtonHeaderRenderer extends JButton
    implements TableCellRenderer
    {
        /**
         * These values are stored in m_state. NONE is never stored; getState returns it for a
         * column with no entry.
         */
        public final static int NONE = 0;
        public final static int DOWN = 1;
        public final static int UP   = 2;
        
        /**
         * The column drawn pressed, or -1 for none.
         */
        int             pushedColumn;
        JButton       downButton;
        JButton       upButton;
        private final EMSAlarmHistoryPanel panel;
        
        /**
         * The renderer itself, with a blank icon, draws unsorted columns. downButton and upButton
         * each carry an arrow icon plus a pressed variant that differs from the normal icon only
         * in its last argument.
         */
        public ButtonHeaderRenderer(EMSAlarmHistoryPanel panel)
        {
            this.panel = panel;
            pushedColumn = -1;
            setMargin(new Insets(0, 0, 0, 0));
            setHorizontalTextPosition(LEFT);
            setIcon(new BlankIcon());
            
            downButton = new JButton();
            downButton.setMargin(new Insets(0, 0, 0, 0));
            downButton.setHorizontalTextPosition(LEFT);
            downButton.setIcon(new BevelArrowIcon(1, false, false));
            downButton.setPressedIcon(new BevelArrowIcon(1, false, true));
            
            upButton = new JButton();
            upButton.setMargin(new Insets(0, 0, 0, 0));
            upButton.setHorizontalTextPosition(LEFT);
            upButton.setIcon(new BevelArrowIcon(0, false, false));
            upButton.setPressedIcon(new BevelArrowIcon(0, false, true));
        }
        
        /**
         * The same three components serve many cells, so text and pressed state are set again on
         * each call. A column with no state is drawn by this button, DOWN by downButton and UP by
         * upButton.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col)
        {
            AbstractButton b = this;
            Object val = panel.m_state.get(panel.m_jtblemsalarmsTable.getColumnName(col));
            if(val != null) {
                if(((Integer)val).intValue() == DOWN)
                    b = downButton;
                else
                    b = upButton;
            }
            // A null header value shows as empty text.
            b.setText( (value == null) ? "" : value.toString());
            // The model is armed as well as pressed so the button shows its pressed look.
            boolean isPressed = (col == pushedColumn);
            b.getModel().setPressed(isPressed);
            b.getModel().setArmed(isPressed);
            
            return b;
        }
        
        public void setPressedColumn(int col)
        {
            pushedColumn = col;
        }
        
        /**
         * Toggles the stored direction: absent or UP becomes DOWN, and DOWN becomes UP. A negative
         * column, which columnAtPoint gives for a point outside any column, is ignored.
         */
        public void setSelectedColumn(int col)
        {
            if(col < 0)
                return;
            Integer state = null;
            Object val = panel.m_state.get(panel.m_jtblemsalarmsTable.getColumnName(col));
            if(val == null)
                state = new Integer(DOWN);
            else {
                if(((Integer)val).intValue() == DOWN)
                    state = new Integer(UP);
                else
                    state = new Integer(DOWN);
            }
            panel.m_state.put(panel.m_jtblemsalarmsTable.getColumnName(col), state);
        }
        
        /**
         * Maps the column's stored value to NONE, DOWN or UP; any stored value other than DOWN
         * counts as UP.
         */
        public int getState(int col)
        {
            int retValue;
            Object val = panel.m_state.get(panel.m_jtblemsalarmsTable.getColumnName(col));
            if(val == null) {
                retValue = NONE;
            } else {
                if(((Integer)val).intValue() == DOWN) {
                    retValue = DOWN;
                } else {
                    retValue = UP;
                }
            }
            return retValue;
        }
    }
}
