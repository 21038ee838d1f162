/*
 * Shows event records in a sortable, filterable table for a whole network, a domain, a subnet or
 * one network element, chosen by the type number passed to instance. instance keeps one panel per
 * name and registers it with ServerBroker for observer type 8. The constructor builds the widgets
 * and calls populateData. Its background worker fetches events through populateThread, and its
 * finished step refills the filter lists, applies filterData and SORT_ORDER, and rebuilds the
 * table. Live messages arrive through update and are inserted one at a time by addEventToList,
 * keeping m_eventsList and the table model row for row in the same order. Header clicks handled by
 * HeaderListener set m_sortCriteria and m_state, which SORT_ORDER and ButtonHeaderRenderer both
 * read, and a Swing Timer trims events that leave the age window while a time filter is active.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.JCTextField;
import com.klg.jclass.field.validate.JCDateTimeValidator;
import com.klg.jclass.field.validate.JCShortValidator;
import com.klg.jclass.util.value.ShortValueModel;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.BevelArrowIcon;
import com.talvazo.neoems.client.global.BlankIcon;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.events.EventData;
import com.talvazo.neoems.events.EventKey;
import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * m_eventsForType selects the scope: 1 is every event, 2 is a domain walked through its subnets to
 * their network elements, 3 is one subnet's network elements, and 4 is one network element. update
 * applies the same numbers when deciding whether a live event belongs here.
 */
public class EventsPanel extends DockingPanel implements NeoEmsObserver {
  /**
   * Open panels keyed by the name passed to instance. The table is created lazily and set back to
   * null by processCleanUp once the last panel is removed. A second request with the same name
   * returns the existing panel even if its type number differs.
   */
  private static Hashtable               m_tblOpenEventPanels;
  private static EventsPanel             m_eventsPanel;
  /**
   * Cutoff instant, now minus m_interval minutes, taken when Filter is pressed; an event must
   * occur strictly after it to pass. Null means no age filter is set.
   */
  private GregorianCalendar              m_delimitingDate;
  /**
   * Fires updateTableForDelimitingDate while an age filter is in force; Clear Filters and
   * processCleanUp stop it and set it to null.
   */
  private Timer                          m_timer;
  private SimpleDateFormat               m_dateFormat;
  private JTable                         m_jtbleventsTable;
  private DefaultTableModel              m_jtbleventsTableModal;
  /**
   * Header texts in column order. createRowData must add values in this same order, and
   * SORT_ORDER, m_state and the header classes use these exact strings as keys through
   * getColumnName.
   */
  private static final String[]          m_columnNames = { "NE Name",
      "Object Id", "Location", "Type of Msg", "Occurred Date & Time",
      "Description"                                   };
  private JTableHeader                   m_tableHeader;
  private ButtonHeaderRenderer           m_buttonRenderer;
  /**
   * Events currently shown, index for index with the table model rows;
   * updateTableForDelimitingDate and addEventToList change both at the same index. Package access
   * lets HeaderListener sort it in place.
   */
  Vector                                 m_eventsList = new Vector();
  /**
   * Filled by populateThread on the worker and swapped into m_eventsList by finished.
   * populateThread gives this field a fresh Vector each run, so appending during a later fetch
   * never touches the list already on screen.
   */
  private Vector                         m_fetchedEventsList = new Vector();
  /**
   * Column names in priority order for SORT_ORDER; empty means events stay in fetch or arrival
   * order. A plain header click replaces the contents with one name, and a shift-click appends
   * one.
   */
  private Vector                         m_sortCriteria =
                                             new Vector();
  /**
   * Locations picked on the last Filter press; empty means any location. Both this and
   * m_filterAddedType stay null until Filter is first pressed, and they are read only while
   * m_isFilterData is true, which is set only after they are assigned.
   */
  private Vector                         m_filterAddedLoc;
  private Vector                         m_filterAddedType;
  /**
   * Column name to Integer sort state, DOWN or UP; a missing key means unsorted.
   */
  private Hashtable                      m_state = new Hashtable();
  StatusPanel                            m_statusPanel;
  private int                            m_eventsForType;
  /**
   * Name of the domain, subnet or network element in scope; also this panel's key in
   * m_tblOpenEventPanels and the suffix of the title set by populateThread.
   */
  private String                         m_eventsForName;
  /**
   * True while a filter from the Filter button is in force; it decides whether finished runs
   * filterData and whether addEventToList checks isRequiredToAddList.
   */
  boolean                                m_isFilterData = false;
  /**
   * Age window in minutes built from the days, hours and minutes fields; zero means no age limit.
   */
  private int                            m_interval = 0;
  /**
   * Orders events by the column names in m_sortCriteria, first name first; a later name only
   * breaks ties left by the earlier ones. Each comparison is right against left, so with no state
   * or DOWN the order is descending: for tids "A" and "B", compare(A, B) is "B".compareTo("A")
   * > 0, which puts B first. UP in m_state negates the result and gives ascending order. A
   * null on the right yields -1 and a null on the left yields 1 (two nulls give 0), so nulls go last when descending
   * and first when ascending. The names tested here must match m_columnNames exactly, or that key
   * is silently ignored.
   */
  private final Comparator               SORT_ORDER = new Comparator() {
                                          public int compare(Object val1,
                                              Object val2) {

                                            EventData left = (EventData)val1;
                                            EventData right =
                                                (EventData)val2;
                                            int selSize =
                                                m_sortCriteria.size();
                                            int result = 0;

                                            for (int i = 0;
                                                 (i < selSize)
                                                     && (result == 0); i++) {
                                              String sortType =
                                                  (String)m_sortCriteria
                                                      .get(i);

                                              if (sortType.equals(
                                                  "NE Name")) { // NOI18N

                                                if (right.m_tid == null) {
                                                  result = (left.m_tid == null) ? 0 : -1;
                                                } else if (left.m_tid == null) {
                                                  result = 1;
                                                } else {
                                                  result = right.m_tid
                                                      .compareTo(left.m_tid);
                                                }

                                                Object stateObj =
                                                    m_state.get("NE Name"); // NOI18N

                                                if ((stateObj != null)
                                                    && (((Integer)stateObj)
                                                        .intValue() == ButtonHeaderRenderer.UP)) {
                                                  result = -result;
                                                }
                                              } else if (sortType.equals(
                                                  "Object Id")) { // NOI18N

                                                if (right.m_aid == null) {
                                                  result = (left.m_aid == null) ? 0 : -1;
                                                } else if (left.m_aid == null) {
                                                  result = 1;
                                                } else {
                                                  result = right.m_aid
                                                      .compareTo(left.m_aid);
                                                }

                                                Object stateObj =
                                                    m_state.get("Object Id"); // NOI18N

                                                if ((stateObj != null)
                                                    && (((Integer)stateObj)
                                                        .intValue() == ButtonHeaderRenderer.UP)) {
                                                  result = -result;
                                                }
                                              } else if (sortType.equals(
                                                  "Location")) {

                                                if (right.m_locn == null) {
                                                  result = (left.m_locn == null) ? 0 : -1;
                                                } else if (left.m_locn == null) {
                                                  result = 1;
                                                } else {
                                                  result = right.m_locn
                                                      .compareTo(left.m_locn);
                                                }

                                                Object stateObj =
                                                    m_state.get("Location"); // NOI18N

                                                if ((stateObj != null)
                                                    && (((Integer)stateObj)
                                                        .intValue() == ButtonHeaderRenderer.UP)) {
                                                  result = -result;
                                                }
                                              } else if (sortType.equals(
                                                  "Type of Msg")) {

                                                if (right.m_condType == null) {
                                                  result = (left.m_condType == null) ? 0 : -1;
                                                } else if (left
                                                    .m_condType == null) {
                                                  result = 1;
                                                } else {
                                                  result = right.m_condType
                                                      .compareTo(left
                                                          .m_condType);
                                                }

                                                Object stateObj =
                                                    m_state.get("Type of Msg"); // NOI18N

                                                if ((stateObj != null)
                                                    && (((Integer)stateObj)
                                                        .intValue() == ButtonHeaderRenderer.UP)) {
                                                  result = -result;
                                                }
                                              } else if (sortType.equals(
                                                  "Occurred Date & Time")) {

                                                if (right
                                                    .m_occurredDateAndTime == null) {
                                                  result = (left.m_occurredDateAndTime == null) ? 0 : -1;
                                                } else if (left
                                                    .m_occurredDateAndTime ==
                                                  null) {
                                                  result = 1;
                                                } else {
                                                  Date leftTime =
                                                      left.m_occurredDateAndTime
                                                          .getTime();

                                                  result =
                                                      (right.m_occurredDateAndTime
                                                          .getTime())
                                                          .compareTo(leftTime);
                                                }

                                                Object stateObj =
                                                    m_state
                                                        .get("Occurred Date & Time"); // NOI18N

                                                if ((stateObj != null)
                                                    && (((Integer)stateObj)
                                                        .intValue() == ButtonHeaderRenderer.UP)) {
                                                  result = -result;
                                                }
                                              } else if (sortType.equals(
                                                  "Description")) {

                                                if (right.m_tl1Message ==
                                                  null) {
                                                  result = (left.m_tl1Message == null) ? 0 : -1;
                                                } else if (left
                                                    .m_tl1Message == null) {
                                                  result = 1;
                                                } else {
                                                  result = right
                                                      .m_tl1Message.compareTo(
                                                      left.m_tl1Message);
                                                }

                                                Object stateObj =
                                                    m_state.get("Description"); // NOI18N

                                                if ((stateObj != null)
                                                    && (((Integer)stateObj)
                                                        .intValue() == ButtonHeaderRenderer.UP)) {
                                                  result = -result;
                                                }
                                              }
                                            }

                                            // Stays 0 when m_sortCriteria is empty, and
                                            // Collections.sort is stable, so equal events keep
                                            // their existing relative order.
                                            return result;
                                          }
                                        };

  private JPanel       m_jpnlCommandBase;
  private JButton      m_jbutClearFilters;
  private JButton      m_jbutClose;
  private JButton      m_jbutHelp;
  private JSplitPane   m_jspTop;
  private JPanel       m_jpnlTop;
  private JScrollPane  m_jscrlAlarmTableBase;
  private JScrollPane  m_jscrPaneFilters;
  private JPanel       m_jpnlFilters;
  private JPanel       m_jpnlFilterOccDate;
  private JCTextField  m_kltxtDays;
  private JCTextField  m_kltxtHours;
  private JCTextField  m_kltxtMinutes;
  private JPanel       m_jpnlFilterLoc;
  private JScrollPane  m_jscrPaneAvailLoc;
  private JList        m_jlistFilterAvailLoc;
  private JPanel       m_jpnlFilterType;
  private JScrollPane  m_jscrPaneAvailType;
  private JList        m_jlistFilterAvailType;
  private JButton      m_jbutFilter;
  private JButton      m_jbutFilterView;
  private JPanel       m_jpnlStatusBar;
  JLabel               m_jlblStatus;
  private JButton      m_jbutStatusView;
  private JPanel       m_jpnlProcessStatus;

  /**
   * The call order matters. initComponents must create the widgets the later steps configure, and
   * initOtherComponents must create m_statusPanel before populateData reads it.
   * initFilterComponents installs the DefaultListModel objects that fillFilterLists and
   * updateFilterLists cast the list models to. The filter area starts hidden and Clear Filters
   * disabled because no filter is in force yet.
   */
  private EventsPanel(int domainTye, String name) {
    m_eventsForType = domainTye;
    m_eventsForName = name;
    initComponents();
    initKLGroupCtrls();
    initOtherComponents();
    initializeEventsTable();
    populateData();
    initFilterComponents();
    m_jscrPaneFilters.setVisible(false);
    m_jbutClearFilters.setEnabled(false);
  }

  /**
   * Returns the panel already open for domainName, or builds one, registers it with the broker and
   * stores it. The type argument is used only when a new panel is built.
   */
  public static EventsPanel instance(int type, String domainName) {
    if (m_tblOpenEventPanels == null) {
      m_tblOpenEventPanels = new Hashtable();
    }

    EventsPanel panel = (EventsPanel)m_tblOpenEventPanels.get(domainName);

    if (panel == null) {
      panel = new EventsPanel(type, domainName);
      // Observer type 8 is the message type update treats as an event; processCleanUp removes this
      // same registration.
      ServerBroker.instance().addObserver(8, panel);
      m_tblOpenEventPanels.put(domainName, panel);
    }

    return panel;
  }

  /**
   * Builds the widget tree. Row 0 holds a vertical split pane with the event table above and the
   * filter pane below. Row 1 has the Filters toggle at the left and the Clear Filters, Close and
   * Help buttons at the right. Row 2 is the status bar, with a label and a small toggle button
   * over a process status panel.
   */
  private void initComponents() {
	  
	  m_jpnlCommandBase 	= new JPanel();
	  m_jbutClearFilters 	= new JButton();
	  m_jbutClose 			= new JButton();
	  m_jbutHelp 			= new JButton();
	  m_jspTop 				= new JSplitPane();
	  m_jpnlTop 			= new JPanel();
	  m_jscrlAlarmTableBase = new JScrollPane();
	  m_jscrPaneFilters 	= new JScrollPane();
	  m_jpnlFilters 		= new JPanel();
	  m_jpnlFilterOccDate 	= new JPanel();
	  m_kltxtDays			= new JCTextField();
	  m_kltxtHours 			= new JCTextField();
	  m_kltxtMinutes		= new JCTextField();
	  m_jpnlFilterLoc 		= new JPanel();
	  m_jscrPaneAvailLoc 	= new JScrollPane();
	  m_jlistFilterAvailLoc = new JList();
	  m_jpnlFilterType 		= new JPanel();
	  m_jscrPaneAvailType 	= new JScrollPane();
	  m_jlistFilterAvailType = new JList();
	  m_jbutFilter 			= new JButton();
	  m_jbutFilterView 		= new JButton();
	  m_jpnlStatusBar 		= new JPanel();
	  m_jlblStatus 			= new JLabel();
	  m_jbutStatusView 		= new JButton();
	  m_jpnlProcessStatus 	= new JPanel();
	  GridBagConstraints gridBagConstraints;

	    setLayout(new GridBagLayout());
	    
	    
	    m_jpnlCommandBase.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));
	    
	    m_jbutClearFilters.setLabel("Clear Filters");
	    m_jbutClearFilters.setText("ClearFilters");
	    m_jbutClearFilters.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent evt) {
	          m_jbutClearFiltersActionPerformed(evt);
	        }
	      });


	    m_jpnlCommandBase.add(m_jbutClearFilters);


	    m_jbutClose.setText("Close");
	    m_jbutClose.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent evt) {
	          m_jbutCloseActionPerformed(evt);
	        }
	      });


	    m_jpnlCommandBase.add(m_jbutClose);


	    m_jbutHelp.setText("Help");
	    m_jpnlCommandBase.add(m_jbutHelp);


	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 1;
	    gridBagConstraints.gridy = 1;
	    gridBagConstraints.fill = GridBagConstraints.BOTH;
	    gridBagConstraints.insets = new Insets(0, 0, 2, 2);
	    gridBagConstraints.weightx = 100.0;
	    add(m_jpnlCommandBase, gridBagConstraints);


	    m_jspTop.setLastDividerLocation(700);
	    m_jspTop.setOrientation(JSplitPane.VERTICAL_SPLIT);
	    m_jpnlTop.setLayout(new GridBagLayout());
	    

	    
	    // The table itself is placed in this scroll pane by updateTable, not here.
	    m_jscrlAlarmTableBase.setPreferredSize(new Dimension(750, 550));
	    m_jscrlAlarmTableBase.setBorder(new TitledBorder(""));
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = 0;
	    gridBagConstraints.gridwidth = 2;
	    gridBagConstraints.fill = GridBagConstraints.BOTH;
	    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
	    gridBagConstraints.weightx = 100.0;
	    gridBagConstraints.weighty = 100.0;
	    m_jpnlTop.add(m_jscrlAlarmTableBase, gridBagConstraints);
	    

	    m_jspTop.setTopComponent(m_jpnlTop);
	    m_jpnlFilters.setLayout(new GridBagLayout());
	    m_jpnlFilterOccDate.setLayout(new GridBagLayout());
	    
	    m_jpnlFilterOccDate.setBorder(new TitledBorder("Occurred Date"));
	    m_kltxtDays.setPreferredSize(new Dimension(80, 23));
	    m_kltxtDays.setMinimumSize(new Dimension(80, 23));
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = 0;
	    gridBagConstraints.fill = GridBagConstraints.BOTH;
	    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
	    m_jpnlFilterOccDate.add(m_kltxtDays, gridBagConstraints);
	    

	    m_kltxtHours.setPreferredSize(new Dimension(80, 23));
	    m_kltxtHours.setMinimumSize(new Dimension(80, 23));
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 1;
	    gridBagConstraints.gridy = 0;
	    gridBagConstraints.fill = GridBagConstraints.BOTH;
	    gridBagConstraints.insets = new Insets(5, 0, 5, 5);
	    m_jpnlFilterOccDate.add(m_kltxtHours, gridBagConstraints);
	    

	    m_kltxtMinutes.setPreferredSize(new Dimension(80, 23));
	    m_kltxtMinutes.setMinimumSize(new Dimension(80, 23));
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 2;
	    gridBagConstraints.gridy = 0;
	    gridBagConstraints.fill = GridBagConstraints.BOTH;
	    gridBagConstraints.insets = new Insets(5, 0, 5, 5);
	    m_jpnlFilterOccDate.add(m_kltxtMinutes, gridBagConstraints);
	    

	    // The occurred-date fields sit in row 1 of the filter panel, spanning both columns under
	    // the location and type lists; the Filter button goes below at column 1, row 2.
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = 1;
	    gridBagConstraints.gridwidth = 2;
	    gridBagConstraints.fill = GridBagConstraints.BOTH;
	    gridBagConstraints.insets = new Insets(0, 5, 5, 5);
	    gridBagConstraints.weightx = 100.0;
	    m_jpnlFilters.add(m_jpnlFilterOccDate, gridBagConstraints);
	    

	    m_jpnlFilterLoc.setLayout(new GridBagLayout());
	    
	    m_jpnlFilterLoc.setBorder(new TitledBorder("Location"));
	    m_jscrPaneAvailLoc.setPreferredSize(new Dimension(100, 90));
	    m_jscrPaneAvailLoc.setMinimumSize(new Dimension(100, 90));
	    m_jscrPaneAvailLoc.setViewportView(m_jlistFilterAvailLoc);
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = 0;
	    gridBagConstraints.gridheight = 3;
	    gridBagConstraints.fill = GridBagConstraints.BOTH;
	    gridBagConstraints.weightx = 100.0;
	    gridBagConstraints.weighty = 100.0;
	    m_jpnlFilterLoc.add(m_jscrPaneAvailLoc, gridBagConstraints);
	    

	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = 0;
	    gridBagConstraints.fill = GridBagConstraints.BOTH;
	    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
	    gridBagConstraints.weightx = 50.0;
	    gridBagConstraints.weighty = 100.0;
	    m_jpnlFilters.add(m_jpnlFilterLoc, gridBagConstraints);


	    m_jpnlFilterType.setLayout(new GridBagLayout());

	    m_jpnlFilterType.setBorder(new TitledBorder("Type of Msg"));
	    m_jscrPaneAvailType.setPreferredSize(new Dimension(100, 90));
	    m_jscrPaneAvailType.setMinimumSize(new Dimension(100, 90));
	    m_jscrPaneAvailType.setViewportView(m_jlistFilterAvailType);
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = 0;
	    gridBagConstraints.gridheight = 3;
	    gridBagConstraints.fill = GridBagConstraints.BOTH;
	    gridBagConstraints.weightx = 100.0;
	    gridBagConstraints.weighty = 100.0;
	    m_jpnlFilterType.add(m_jscrPaneAvailType, gridBagConstraints);

	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 1;
	    gridBagConstraints.gridy = 0;
	    gridBagConstraints.fill = GridBagConstraints.BOTH;
	    gridBagConstraints.insets = new Insets(5, 0, 5, 5);
	    gridBagConstraints.weightx = 50.0;
	    gridBagConstraints.weighty = 100.0;
	    m_jpnlFilters.add(m_jpnlFilterType, gridBagConstraints);

	    m_jbutFilter.setLabel("Filter");
	    m_jbutFilter.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent evt) {
	          m_jbutFilterActionPerformed(evt);
	        }
	      });


	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 1;
	    gridBagConstraints.gridy = 2;
	    gridBagConstraints.insets = new Insets(0, 0, 5, 5);
	    gridBagConstraints.anchor = GridBagConstraints.EAST;
	    m_jpnlFilters.add(m_jbutFilter, gridBagConstraints);


	    // The whole filter panel scrolls as one view in the lower half of the split pane.
	    m_jscrPaneFilters.setViewportView(m_jpnlFilters);

	    m_jspTop.setBottomComponent(m_jscrPaneFilters);

	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = 0;
	    gridBagConstraints.gridwidth = 2;
	    gridBagConstraints.fill = GridBagConstraints.BOTH;
	    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
	    gridBagConstraints.weightx = 100.0;
	    gridBagConstraints.weighty = 100.0;
	    add(m_jspTop, gridBagConstraints);


	    m_jbutFilterView.setText("Filters");
	    m_jbutFilterView.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent evt) {
	          m_jbutFilterViewActionPerformed(evt);
	        }
	      });


	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = 1;
	    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
	    gridBagConstraints.anchor = GridBagConstraints.WEST;
	    add(m_jbutFilterView, gridBagConstraints);


	    m_jpnlStatusBar.setLayout(new GridBagLayout());

	    m_jpnlStatusBar.setBorder(new MatteBorder(1, 0, 0, 0, Color.white));
	    m_jlblStatus.setText("Ready");
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = 0;
	    gridBagConstraints.fill = GridBagConstraints.BOTH;
	    gridBagConstraints.weightx = 100.0;
	    m_jpnlStatusBar.add(m_jlblStatus, gridBagConstraints);

	    // Fixed 30 by 17 size for the small button that shows or hides the process status panel;
	    // StatusPanel also receives this button in initOtherComponents.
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

	    m_jpnlProcessStatus.setLayout(new BorderLayout());

	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = 1;
	    gridBagConstraints.gridwidth = 2;
	    gridBagConstraints.fill = GridBagConstraints.BOTH;
	    gridBagConstraints.weightx = 100.0;
	    m_jpnlStatusBar.add(m_jpnlProcessStatus, gridBagConstraints);


	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = 2;
	    gridBagConstraints.gridwidth = 2;
	    gridBagConstraints.fill = GridBagConstraints.BOTH;
	    gridBagConstraints.weightx = 100.0;
	    add(m_jpnlStatusBar, gridBagConstraints);

  }

  /**
   * Only when a filter is active does it drop the flag, the sort keys and the age timer. m_state
   * is left untouched, so the header arrows keep their direction and the next click toggles from
   * there. In every case it resets the filter widgets and refetches. After an active filter, the
   * refetch shows every event in fetch order.
   */
  private void m_jbutClearFiltersActionPerformed(ActionEvent evt) {
    if (m_isFilterData) {
      m_jbutClearFilters.setEnabled(false);
      m_isFilterData = false;

      if (m_sortCriteria.size() != 0) {
        m_sortCriteria.removeAllElements();
      }

      // The timer is discarded, not only stopped, so the next age filter builds a new one.
      if (m_timer != null) {
        m_timer.stop();
        m_timer = null;
      }
    }

    // defaultFilterLists works on the current m_eventsList, before populateData replaces it with
    // fresh data.
    defaultFilterLists();
    populateData();
  }

  /**
   * Reads the filter widgets into m_interval, m_delimitingDate and the two selection vectors, then
   * refetches. The criteria are applied later, in populateData's finished step, through
   * filterData.
   */
  private void m_jbutFilterActionPerformed(ActionEvent evt) {
    m_filterAddedLoc = new Vector();
    m_filterAddedType = new Vector();

    m_delimitingDate = null;

    // Stopped first so that a filter with no age limit leaves the timer idle; it is restarted
    // below only when m_delimitingDate is set.
    if (m_timer != null) {
      m_timer.stop();
    }

    // Each field holds a Short through the ShortValueModel set up in initKLGroupCtrls.
    short numberOfDays = ((Short)m_kltxtDays.getValue()).shortValue();
    short numberOfHours = ((Short)m_kltxtHours.getValue()).shortValue();
    short numberOfMinutes = ((Short)m_kltxtMinutes.getValue()).shortValue();

    // Example: 1 day, 2 hours and 30 minutes give 1440 + 120 + 30 = 1590 minutes. The short values
    // widen to int before multiplying, so even 32767 days, or 47,184,480 minutes, fits.
    m_interval = 0;

    if (numberOfDays != 0) {
      m_interval += numberOfDays * 24 * 60;
    }

    if (numberOfHours != 0) {
      m_interval += numberOfHours * 60;
    }

    if (numberOfMinutes != 0) {
      m_interval += numberOfMinutes;
    }

    // The cutoff is fixed at the moment of the press. updateTableForDelimitingDate recomputes it
    // from m_interval on every tick, so the window keeps sliding forward.
    if (m_interval != 0) {
      m_delimitingDate = new GregorianCalendar();
      m_delimitingDate.add(Calendar.MINUTE, -m_interval);
    }

    /* get location values */
    Object[] loc = m_jlistFilterAvailLoc.getSelectedValues();

    // getSelectedValues gives the chosen items in list order; each is a location value added by
    // fillFilterLists.
    for (int i = 0; i < loc.length; i++) {
      m_filterAddedLoc.add((String)loc[i]);
    }

    /* get msg type values */
    Object[] type = m_jlistFilterAvailType.getSelectedValues();

    for (int i = 0; i < type.length; i++) {
      m_filterAddedType.add((String)type[i]);
    }

    // With no age, location or type chosen, pressing Filter turns filtering off and refetches.
    // Unlike Clear Filters, it keeps the sort keys and does not reset the widgets.
    if ((m_delimitingDate == null) && m_filterAddedLoc.isEmpty()
        && m_filterAddedType.isEmpty()) {
      m_isFilterData = false;
      m_jbutClearFilters.setEnabled(false);
      populateData();

      return;
    }

    // Enabling Clear Filters here is what lets its handler later remove the filter state.
    if (!m_isFilterData) {
      m_isFilterData = true;
      m_jbutClearFilters.setEnabled(true);
    }

    // A timer is created only once; on later filter runs with an age limit the existing timer is
    // reused and restarted. It fires every 60000 ms, which is once a minute, to drop events that have aged
    // out of the window.
    if ((m_delimitingDate != null) && (m_timer == null)) {
      m_timer = new Timer(1 * 60 * 1000, new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
              updateTableForDelimitingDate();
            }
          });
    }

    if ((m_timer != null) && (m_delimitingDate != null)) {
      m_timer.start();
    }

    populateData();
  }

  private void m_jbutCloseActionPerformed(ActionEvent evt) {
    closeView();
  }

  private void m_jbutStatusViewActionPerformed(ActionEvent evt) {

    if (m_jpnlProcessStatus.isVisible()) {
      m_jpnlProcessStatus.setVisible(false);
    } else {
      m_jpnlProcessStatus.setVisible(true);
    }
  }

  /**
   * Pins the divider to the current height of the table panel, then, when showing the filters,
   * moves it to 70% of that height. For a 500 pixel panel the divider lands at 350, leaving the
   * rest for the filter pane.
   */
  private void m_jbutFilterViewActionPerformed(ActionEvent evt) {
    m_jspTop.setDividerLocation(m_jpnlTop.getHeight());

    if (m_jscrPaneFilters.isVisible()) {
      m_jscrPaneFilters.setVisible(false);

      m_jspTop.updateUI();
    } else {
      m_jscrPaneFilters.setVisible(true);
      m_jspTop.setDividerLocation((int)(m_jspTop.getDividerLocation()
          * .70));
      m_jspTop.updateUI();
    }
  }

  /**
   * Marks the panel busy and records a status entry under a fresh id from m_statusPanel, then runs
   * populateThread on the worker. finished swaps in the data, filters and sorts it, rebuilds the
   * table, and reports the outcome to the status entry under the same id.
   */
  private void populateData() {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    m_jlblStatus.setText("Processing Request, Please wait...");

    // The StringBuffer turns the id into the String key that updateStatus receives later, after
    // the worker ends.
    StringBuffer sb = new StringBuffer();
    sb.append(m_statusPanel.getuniqueId());
    sb.append("");

    final String uniqueId = sb.toString();
    String statusText = "Events ";

    if (m_isFilterData) {
      statusText = "Filtered Events";
    }

    StatusData statusData = new StatusData(uniqueId, statusText);
    m_statusPanel.addStatus(statusData);

    final SwingWorker worker = new SwingWorker() {
          public Object construct() {
            return populateThread();
          }

          public void finished() {
            // fillFilterLists runs on the full fetched list before filtering, so the filter lists
            // offer values from every fetched event, not only those left on screen.
            m_eventsList = m_fetchedEventsList;
            fillFilterLists();

            if (m_isFilterData) {
              m_eventsList = filterData();
            }

            // Sorting after filtering keeps m_eventsList in SORT_ORDER, which the binary search in
            // addEventToList needs.
            if (m_sortCriteria.size() != 0) {
              Collections.sort(m_eventsList, SORT_ORDER);
            }

            updateTable();

            // get returns the value construct returned, which is the text from populateThread.
            String result = this.get().toString();

            m_jlblStatus.setText(result);

            // SUCCESS is used when populateThread returns "Ready"; any other text is passed
            // with FAILED.
            if (result.equals("Ready")) {
              m_statusPanel
                  .updateStatus(uniqueId,
                  StatusData.SUCCESS, "");
            } else {
              m_statusPanel
                  .updateStatus(uniqueId, StatusData.FAILED,
                  result);
            }

            setCursor(Cursor.getPredefinedCursor(Cursor
                .getDefaultCursor().getType()));
          }
        };

    worker.start(); // start the worker

  }

  /**
   * Runs on the worker and rebuilds m_fetchedEventsList for the scope in m_eventsForType, setting
   * the title as it goes. A type outside 1 to 4 leaves the list empty and the title unchanged. It
   * returns "Ready", which finished reports as success.
   */
  final String populateThread() {
    m_fetchedEventsList = new Vector();

    Vector events = null;

    switch (m_eventsForType) {
      case 1 : {
        events = findAllEvents();
        m_fetchedEventsList.addAll(events);
        setTitle(" Events - NETWORK");
        break;
      }

      // A domain is walked through its subnets to their network elements, and each element's
      // events are appended in turn. Each findAllEventsForNE call reads every event key again, so
      // the work grows with elements times events.
      case 2 : {
        Vector subNetworks =
            RSActions.getClientProcessor().getSubNetsInDomain(
                m_eventsForName); // NOI18N
        Iterator subIterator = subNetworks.iterator();

        while (subIterator.hasNext()) {
          String subName = (String)subIterator.next();
          Iterator neIterator =
              RSActions.getClientProcessor().getNEsInSubNet(
                  subName).iterator();

          while (neIterator.hasNext()) {
            String neName = (String)neIterator.next();
            events = findAllEventsForNE(neName);
            m_fetchedEventsList.addAll(events);
          }
        }

        setTitle(" Events - " + m_eventsForName);
        break;
      }

      case 3 : {
        Iterator neIterator =
            RSActions.getClientProcessor().getNEsInSubNet(
                m_eventsForName).iterator();

        while (neIterator.hasNext()) {
          String neName = (String)neIterator.next();
          events = findAllEventsForNE(neName);
          m_fetchedEventsList.addAll(events);
        }

        setTitle(" Events - " + m_eventsForName);

        break;
      }

      case 4 : {
        events = findAllEventsForNE(m_eventsForName);
        m_fetchedEventsList.addAll(events);
        setTitle(" Events - " + m_eventsForName);
        break;
      }
    }

    return "Ready";
  }

  /**
   * Resolves every event key from the client processor into its EventData, in the order
   * getAllEvents gives them.
   */
  private Vector findAllEvents() {
    Vector retEvents = new Vector();
    Vector eventKeys = RSActions.getClientProcessor().getAllEvents();

    for (Iterator it = eventKeys.iterator(); it.hasNext();) {
      EventKey eKey = (EventKey)it.next();
      EventData eData =
          RSActions.getClientProcessor().getEventData(eKey);
      retEvents.add(eData);
    }

    return retEvents;
  }

  /**
   * Keeps only the events whose m_tid equals NEName exactly, with case-sensitive String.equals, in
   * getAllEvents order.
   */
  private Vector findAllEventsForNE(String NEName) {
    Vector events = new Vector();
    Vector allEvents = RSActions.getClientProcessor().getAllEvents();

    for (Iterator it = allEvents.iterator(); it.hasNext();) {
      EventKey eKey = (EventKey)it.next();
      EventData eData =
          RSActions.getClientProcessor().getEventData(eKey);

      String tidAid = eData.m_tid;

      if (tidAid.equals(NEName)) {
        events.add(eData);
      }
    }

    return events;
  }

  /**
   * Sets up the three numeric fields. Each holds a Short starting at 0, and with RESTORE_DEFAULT
   * an invalid entry falls back to the validator default of 0. Hours are limited to 0 to 23 and
   * minutes to 0 to 59; no range is set for days.
   */
  private void initKLGroupCtrls() {
    // code for Days
    JCShortValidator kdays = new JCShortValidator();
    kdays.setDisplayPattern("0 Days");
    kdays.setEditPattern("");
    kdays.setDefaultValue(new Short((short)0)); // NOI18N

    JCInvalidInfo invalidInfo = m_kltxtDays.getInvalidInfo();
    invalidInfo.setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
    m_kltxtDays.setValueModel(new ShortValueModel(new Short((short)0))); // NOI18N
    m_kltxtDays.setValidator(kdays);
    m_kltxtDays.setInvalidInfo(invalidInfo);
    m_kltxtDays.setSelectOnEnter(true);
    // code for hours

    JCShortValidator khours = new JCShortValidator();
    khours.setDisplayPattern("0 Hours");
    khours.setEditPattern("");
    khours.setRange(new Short((short)0), new Short((short)23));
    khours.setDefaultValue(new Short((short)0));

    JCInvalidInfo invalidInfohours = m_kltxtHours.getInvalidInfo();
    invalidInfohours.setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
    m_kltxtHours.setValueModel(new ShortValueModel(new Short((short)0))); // NOI18N
    m_kltxtHours.setValidator(khours);
    m_kltxtHours.setInvalidInfo(invalidInfohours);
    ((JComponent)m_kltxtHours).setToolTipText("enter a number between 0 - 23"); // NOI18N
    m_kltxtHours.setSelectOnEnter(true);
    m_kltxtHours.setValue(new Short((short)0));

    // code for minutes
    JCShortValidator minute = new JCShortValidator();
    minute.setDisplayPattern("0 Minutes");
    minute.setEditPattern("");
    minute.setRange(new Short((short)0), new Short((short)59));
    minute.setDefaultValue(new Short((short)0));

    JCInvalidInfo invalidInfominute = m_kltxtMinutes.getInvalidInfo();
    invalidInfominute.setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
    m_kltxtMinutes
        .setValueModel(new ShortValueModel(new Short((short)0))); // NOI18N
    m_kltxtMinutes.setValidator(minute);
    m_kltxtMinutes.setInvalidInfo(invalidInfominute);
    ((JComponent)m_kltxtMinutes).setToolTipText("enter a number between 0 - 59"); // NOI18N
    m_kltxtMinutes.setSelectOnEnter(true);

    JCDateTimeValidator date = new JCDateTimeValidator();
    date.setFormat("MMM d 'yy H:mm:ss");
  }

  /**
   * Creates the status panel tied to the status toggle button and keeps it hidden until that
   * button is pressed; the Help button is hidden. The date format renders the Occurred column with
   * a 24-hour clock.
   */
  private void initOtherComponents() {
    m_dateFormat = new SimpleDateFormat("MMM d, yyyy HH:mm:ss");
    m_statusPanel = new StatusPanel(m_jbutStatusView);
    m_jpnlProcessStatus.add(m_statusPanel, BorderLayout.CENTER);
    m_jpnlProcessStatus.setVisible(false);
    m_jbutFilterView.setMnemonic('F');
    m_jbutClearFilters.setMnemonic('l');
    m_jbutClose.setMnemonic('C');
    m_jbutHelp.setVisible(false);
  }

  /**
   * Builds a read-only table whose columns share one ButtonHeaderRenderer, with a HeaderListener
   * on the header for sorting. Auto-resize is off, so the preferred widths hold: four of 160 plus
   * 200 and 500, 1340 pixels in all. The scroll pane scrolls sideways when it is narrower.
   */
  private void initializeEventsTable() {
    // Returning false for every cell blocks editing, so rows change only through updateTable,
    // updateTableForDelimitingDate and addEventToList.
    m_jtbleventsTableModal = new DefaultTableModel(m_columnNames, 0) {
          public boolean isCellEditable(int row, int column) {
            return false;
          }
        };

    m_jtbleventsTable = new JTable(m_jtbleventsTableModal);

    m_buttonRenderer = new ButtonHeaderRenderer(this);

    m_jtbleventsTable.setColumnSelectionAllowed(false);
    // With both selections off, clicks in the body select nothing; only header clicks do anything.
    m_jtbleventsTable.setRowSelectionAllowed(false);
    m_jtbleventsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    TableColumnModel model = m_jtbleventsTable.getColumnModel();
    int n = m_columnNames.length;

    for (int i = 0; i < n; i++) {
      model.getColumn(i).setHeaderRenderer(m_buttonRenderer);
    }

    m_tableHeader = m_jtbleventsTable.getTableHeader();
    m_tableHeader.addMouseListener(new HeaderListener(this,
        m_tableHeader, m_buttonRenderer));

    for (int i = 0; i < m_columnNames.length; i++) {
      TableColumn column = m_jtbleventsTable.getColumnModel()
          .getColumn(i);

      if (i == 0) {
        column.setPreferredWidth(160);
        column.setMinWidth(100);
      } else if (i == 1) {
        column.setPreferredWidth(160);
        column.setMinWidth(100);
      } else if (i == 2) {
        column.setPreferredWidth(160);
        column.setMinWidth(100);
      } else if (i == 3) {
        column.setPreferredWidth(160);
        column.setMinWidth(120);
      } else if (i == 4) {
        column.setPreferredWidth(200);
        column.setMinWidth(180);
      } else if (i == 5) {
        column.setPreferredWidth(500);
        column.setMinWidth(200);
      }
    }
  }

  private void initFilterComponents() {
    m_jlistFilterAvailLoc.setModel(new DefaultListModel());
    m_jlistFilterAvailType.setModel(new DefaultListModel());
  }

  /**
   * Applies the active filter to one live event, with the same tests filterData uses for each
   * element. The time must be strictly after m_delimitingDate, and the location and the type must
   * appear in the chosen lists when those are not empty. An event at exactly the cutoff is
   * rejected.
   */
  private boolean isRequiredToAddList(EventData alrmData) {
    Date occured = alrmData.m_occurredDateAndTime.getTime();
    boolean addOrNot = true;

    if (m_delimitingDate != null) {
      if (!(occured.after(m_delimitingDate.getTime()))) {
        addOrNot = false;
      }
    }

    /* Location filter */
    if (addOrNot && !m_filterAddedLoc.isEmpty()) {
      if (!m_filterAddedLoc.contains(alrmData.m_locn)) {
        addOrNot = false;
      }
    }

    /* Msg Type */
    if (addOrNot && !m_filterAddedType.isEmpty()) {
      if (!m_filterAddedType.contains(alrmData.m_condType)) {
        addOrNot = false;
      }
    }

    return addOrNot;
  }

  /**
   * Returns a new Vector holding the events of m_eventsList that pass the time, location and type
   * tests, in their existing order; m_eventsList itself is not changed.
   */
  final Vector filterData() {
    Vector filteredList = new Vector();

    for (int i = 0; i < m_eventsList.size(); i++) {
      EventData eData = (EventData)m_eventsList.get(i);
      Date occured = eData.m_occurredDateAndTime.getTime();
      boolean addOrNot = true;

      if (m_delimitingDate != null) {
        if (!(occured.after(m_delimitingDate.getTime()))) {
          addOrNot = false;
        }
      }

      /* Location filter */
      if (addOrNot && !m_filterAddedLoc.isEmpty()) {
        if (!m_filterAddedLoc.contains(eData.m_locn)) {
          addOrNot = false;
        }
      }

      /* Msg Type */
      if (addOrNot && !m_filterAddedType.isEmpty()) {
        if (!m_filterAddedType.contains(eData.m_condType)) {
          addOrNot = false;
        }
      }

      if (addOrNot) {
        filteredList.add(eData);
      }
    }

    return filteredList;
  }

  /**
   * Adds any new values to the lists, then clears both selections and sets the three time fields
   * back to 0. A Filter press right after this, with nothing picked, turns filtering off.
   */
  private void defaultFilterLists() {
    fillFilterLists();
    m_jlistFilterAvailLoc.clearSelection();
    m_jlistFilterAvailType.clearSelection();
    m_kltxtDays.setValue(new Short((short)0));
    m_kltxtHours.setValue(new Short((short)0));
    m_kltxtMinutes.setValue(new Short((short)0));
  }

  /**
   * Adds each distinct location and message type from m_eventsList to its list, in first-seen
   * order. Values are never removed, so choices from events no longer shown stay offered.
   * Duplicate checks use equals through DefaultListModel.contains.
   */
  final void fillFilterLists() {

    for (int i = 0; i < m_eventsList.size(); i++) {
      EventData eData = (EventData)m_eventsList.get(i);

      // Location list
      if (!((DefaultListModel)m_jlistFilterAvailLoc.getModel())
          .contains(eData.m_locn)) {
        ((DefaultListModel)m_jlistFilterAvailLoc.getModel())
            .addElement(eData.m_locn);
      }

      // MsgType
      if (!((DefaultListModel)m_jlistFilterAvailType.getModel())
          .contains(eData.m_condType)) {
        ((DefaultListModel)m_jlistFilterAvailType.getModel())
            .addElement(eData.m_condType);
      }
    }
  }

  /**
   * The same duplicate check for one live event, so a new location or type can be chosen without a
   * refetch.
   */
  private void updateFilterLists(EventData alrmData) {

    // Location list
    if (!((DefaultListModel)m_jlistFilterAvailLoc.getModel())
        .contains(alrmData.m_locn)) {
      ((DefaultListModel)m_jlistFilterAvailLoc.getModel())
          .addElement(alrmData.m_locn);
    }

    // MsgType
    if (!((DefaultListModel)m_jlistFilterAvailType.getModel())
        .contains(alrmData.m_condType)) {
      ((DefaultListModel)m_jlistFilterAvailType.getModel())
          .addElement(alrmData.m_condType);
    }

  }

  /**
   * Rebuilds every row from m_eventsList so that row i shows element i. Clearing the rows first
   * means a rebuild never leaves stale rows behind.
   */
  final synchronized void updateTable() {
    m_jtbleventsTableModal.setNumRows(0);

    // Setting the viewport view on each rebuild places the table in the scroll pane the first time
    // this runs.
    m_jscrlAlarmTableBase.setViewportView(m_jtbleventsTable);

    Vector newRow = new Vector();

    for (int i = 0; i < m_eventsList.size(); i++) {
      EventData eData = (EventData)m_eventsList.get(i);
      newRow = createRowData(eData);
      m_jtbleventsTableModal.addRow(newRow);
      m_jtbleventsTable.updateUI();
    }
  }

  /**
   * Called each minute by m_timer. It recomputes the cutoff from the current time and m_interval
   * and drops every event not strictly after it. Example: with m_interval 60 at 10:30 the cutoff
   * is 9:30, so an event at 9:30 or earlier goes.
   */
  private void updateTableForDelimitingDate() {
    GregorianCalendar delimiting = new GregorianCalendar();
    delimiting.add(Calendar.MINUTE, -m_interval);

    // Walking from the end lets the list and the model drop the same index without shifting
    // entries not yet visited; this relies on model row i matching element i of m_eventsList.
    for (int i = m_eventsList.size() - 1; i >= 0; i--) {
      EventData eData = (EventData)m_eventsList.get(i);
      Date occured = eData.m_occurredDateAndTime.getTime();

      if (!(occured.after(delimiting.getTime()))) {
        m_eventsList.remove(i);
        m_jtbleventsTableModal.removeRow(i);
      }
    }
  }

  /**
   * Builds one row in m_columnNames order. A missing occurred time shows as an empty cell, and the
   * other fields go in as they are.
   */
  private Vector createRowData(EventData eData) {
    Vector newRow = new Vector();

    newRow.add(eData.m_tid);
    newRow.add(eData.m_aid);
    newRow.add(eData.m_locn);
    newRow.add(eData.m_condType);

    if (eData.m_occurredDateAndTime == null) {
      newRow.add("");
    } else {
      Date date = eData.m_occurredDateAndTime.getTime();

      Date specificDate = date;

      newRow.add(m_dateFormat.format(specificDate));
    }

    newRow.add(eData.m_tl1Message);

    return newRow;
  }

  /**
   * Broker callback. For a type 8 message it looks up the event's network element by m_tid and
   * passes the event on only when it falls in this panel's scope: always for type 1, the element's
   * domain for 2, its subnet for 3 and its own name for 4. For other types, the key text before
   * the first ':' names a domain, and command 2 for this panel's name closes the view.
   */
  public void update(Object arg) {
    ClientMessage message = (ClientMessage)arg;
    int observer = ((EventMessage)message).getType();
    int command = ((EventMessage)message).getCommandCode();

    if (observer == 8) {
      if (((EventMessage)message).getType() == 8) {
        String neName =
            ((EventData)(((EventMessage)message).getObjectRef())).m_tid;
        NEData neData =
            RSActions.getClientProcessor().getNEData(neName);

        switch (m_eventsForType) {
          case 1 :
            updateTable(message);

            break;

          case 2 : {
            if (m_eventsForName.equals(neData.m_domainName)) {
              updateTable(message);
            }

            break;
          }

          case 3 : {
            if (m_eventsForName.equals(neData.m_subNetName)) {
              updateTable(message);
            }

            break;
          }

          case 4 : {
            if (m_eventsForName.equals(neData.m_name)) {
              updateTable(message);
            }

            break;
          }
        }
      }
    } else {
      String tokenString = (String)((EventMessage)message).getKey();
      StringTokenizer strTok = new StringTokenizer(tokenString, ":");

      // Only the first token is used; for a key of "Dom1:x" it is "Dom1".
      String domainName = strTok.nextToken();

      // a deleted domain closes its events view
      if (command == 2) {
        if (m_eventsForName.equals(domainName)) {
          closeView();
        }
      }
    }
  }

  /**
   * Only command 1 adds a row; other command codes in event messages change nothing here.
   */
  private void updateTable(ClientMessage message) {
    EventData eData =
        (EventData)(((EventMessage)message).getObjectRef());
    int command = ((EventMessage)message).getCommandCode();

    if ((command == 1)) {
      this.addEventToList(eData);
    }
  }

  /**
   * Adds a live event when no filter is active or the event passes isRequiredToAddList. It inserts
   * into m_eventsList and the table model at the same index and offers any new location or type in
   * the filter lists.
   */
  private void addEventToList(EventData eData) {
    Vector newRow = createRowData(eData);

    boolean addAllowed = true;

    if (!m_isFilterData || isRequiredToAddList(eData)) {
      addAllowed = true;
    } else {
      addAllowed = false;
    }

    if (addAllowed) {
      // With sort keys, binarySearch finds the place in the list, which finished and
      // HeaderListener keep sorted by SORT_ORDER. A negative result r means insertion point -r -
      // 1, so -3 inserts at index 2. A found equal element puts the new event in front of it.
      if (m_sortCriteria.size() != 0) {
        int index = Collections.binarySearch(m_eventsList, eData,
            SORT_ORDER);

        if (index < 0) {
          m_eventsList.add((-index) - 1, eData);
          m_jtbleventsTableModal.insertRow((-index) - 1, newRow);
          m_jtbleventsTableModal
              .fireTableRowsInserted((-index) - 1, (-index) - 1);
        } else {
          m_eventsList.add(index, eData);
          m_jtbleventsTableModal.insertRow(index, newRow);
          m_jtbleventsTableModal.fireTableRowsInserted(index, index);
        }
      } else {
        // Without sort keys the event is appended and shows as the last row.
        m_eventsList.add(eData);
        m_jtbleventsTableModal.addRow(newRow);
      }

      updateFilterLists(eData);
    }
  }

  /**
   * Undoes what instance set up: it stops broker notifications, removes this panel's name from the
   * open-panel table, drops the table once empty so instance recreates it, and stops the timer. A
   * later instance call with the same name builds a fresh panel.
   */
  public void processCleanUp() {
    ServerBroker.instance().deleteObserver(8, this);
    m_eventsPanel = null;

    m_tblOpenEventPanels.remove(m_eventsForName);

    if (m_tblOpenEventPanels.isEmpty()) {
      m_tblOpenEventPanels = null;
    }

    if (m_timer != null) {
      m_timer.stop();
      m_timer = null;
    }
  }

  /**
   * Turns header clicks into sort requests. A plain click makes the clicked column the only sort
   * key and toggles its direction. A shift-click toggles that column's direction and appends it as
   * a further key. After either kind of click, m_eventsList is resorted and the table rebuilt.
   */
  static class HeaderListener extends MouseAdapter {

    JTableHeader         header;
    ButtonHeaderRenderer renderer;
    private final EventsPanel eventsPanel;

    HeaderListener(EventsPanel whichViewer, JTableHeader header,
        ButtonHeaderRenderer renderer) {
      this.eventsPanel = whichViewer;
      this.header = header;
      this.renderer = renderer;
    }

    public void mouseClicked(MouseEvent e) {
      int col = header.columnAtPoint(e.getPoint());
      // The clicked column is drawn pressed until another column is clicked, since only this call
      // changes pushedColumn.
      renderer.setPressedColumn(col);
      header.repaint();

      if (e.isShiftDown()) {
        renderer.setSelectedColumn(col);

        // Shift-clicking a column already in the list appends it again. Only its first occurrence
        // can affect the order, but the toggle in m_state still flips that first occurrence's
        // direction, since the direction is looked up by name.
        this.eventsPanel.m_sortCriteria
            .addElement(this.eventsPanel.m_jtbleventsTable
                .getColumnName(col));
      }

      else {
        this.eventsPanel.m_sortCriteria.removeAllElements();

        // Saves the clicked column's state before clearing the rest, so its direction toggles from
        // before while every other column reverts to unsorted. Example: with Location at DOWN,
        // clicking Location makes it UP. Clicking Type of Msg then removes Location's arrow and
        // sets Type of Msg to DOWN.
        Object state =
            this.eventsPanel.m_state
                .get(this.eventsPanel.m_jtbleventsTable
                    .getColumnName(col));
        this.eventsPanel.m_state.clear();

        if (state != null) {
          this.eventsPanel.m_state.put(this.eventsPanel
              .m_jtbleventsTable.getColumnName(col),
              (Integer)state);
        }

        renderer.setSelectedColumn(col);
        this.eventsPanel.m_sortCriteria
            .addElement(this.eventsPanel.m_jtbleventsTable
                .getColumnName(col));

      }

      // The sort covers only what is shown, since m_eventsList holds the filtered list while a
      // filter is active.
      Collections.sort(this.eventsPanel.m_eventsList,
          this.eventsPanel.SORT_ORDER);
      this.eventsPanel.updateTable();
    }
  }

  /**
   * Draws every header cell with one of three buttons chosen from m_state by column name: itself
   * with a blank icon for an unsorted column, downButton for DOWN and upButton for UP. NONE
   * appears only in getState's result; the code stores DOWN or UP in m_state and never NONE.
   */
  static class ButtonHeaderRenderer extends JButton implements
      TableCellRenderer {
    public static final int NONE = 0;
    public static final int DOWN = 1;
    public static final int UP = 2;

    /**
     * Index of the column drawn pressed; -1 until a header is first clicked.
     */
    int                     pushedColumn;
    JButton                 downButton;
    JButton                 upButton;
    private final EventsPanel eventsPanel;

    public ButtonHeaderRenderer(EventsPanel whichViewer) {
      this.eventsPanel = whichViewer;
      pushedColumn = -1;
      setMargin(new Insets(0, 0, 0, 0));
      setHorizontalTextPosition(LEFT);
      setIcon(new BlankIcon());

      downButton = new JButton();
      downButton.setMargin(new Insets(0, 0, 0, 0));
      downButton.setHorizontalTextPosition(LEFT);
      downButton.setIcon(new BevelArrowIcon(1,
          false, false));
      downButton.setPressedIcon(new BevelArrowIcon(
          1, false, true));

      upButton = new JButton();
      upButton.setMargin(new Insets(0, 0, 0, 0));
      upButton.setHorizontalTextPosition(LEFT);
      upButton.setIcon(new BevelArrowIcon(0, false,
          false));
      upButton.setPressedIcon(new BevelArrowIcon(0,
          false, true));
    }

    /**
     * The same button objects serve every column, so the text and the pressed state are set on
     * each call before the button is returned for painting that one cell.
     */
    public Component getTableCellRendererComponent(JTable table,
        Object value, boolean isSelected, boolean hasFocus, int row,
        int column) {
      AbstractButton b = this;
      Object obj =
          this.eventsPanel.m_state
              .get(this.eventsPanel.m_jtbleventsTable
                  .getColumnName(column));

      if (obj != null) {
        int state = ((Integer)obj).intValue();

        if (state == DOWN) {
          b = downButton;
        } else {
          b = upButton;
        }
      }

      // A null header value shows as empty text.
      b.setText((value == null)
          ? ""
          : value.toString());

      // Setting both pressed and armed makes the button look pushed in for the column last
      // clicked.
      boolean pressed = (column == pushedColumn);
      b.getModel().setPressed(pressed);
      b.getModel().setArmed(pressed);

      return b;
    }

    public void setPressedColumn(int col) {
      pushedColumn = col;
    }

    /**
     * Toggles a column's stored direction: unsorted or UP becomes DOWN, and DOWN becomes UP. A
     * negative index, as columnAtPoint gives for a point outside every column, is ignored.
     */
    public void setSelectedColumn(int col) {
      if (col < 0) {
        return;
      }

      Object obj = null;
      obj =
          this.eventsPanel.m_state
              .get(this.eventsPanel.m_jtbleventsTable
                  .getColumnName(col));

      Integer ic;

      if (obj == null) {
        ic = new Integer(ButtonHeaderRenderer.DOWN);
      } else {
        int state = ((Integer)obj).intValue();

        if (state == ButtonHeaderRenderer.DOWN) {
          ic = new Integer(ButtonHeaderRenderer.UP);
        } else {
          ic = new Integer(ButtonHeaderRenderer.DOWN);
        }
      }

      this.eventsPanel.m_state.put(this.eventsPanel.m_jtbleventsTable
          .getColumnName(col), ic);
    }

    /**
     * Reports NONE for a column with no stored state, DOWN for DOWN and UP for any other stored
     * value.
     */
    public int getState(int col) {
      int retValue;
      Object obj =
          this.eventsPanel.m_state
              .get(this.eventsPanel.m_jtbleventsTable
                  .getColumnName(col));

      if (obj == null) {
        retValue = NONE;
      } else {
        Integer value = (Integer)obj;

        if (value.intValue() == DOWN) {
          retValue = DOWN;
        } else {
          retValue = UP;
        }
      }

      return retValue;
    }
  }
}
