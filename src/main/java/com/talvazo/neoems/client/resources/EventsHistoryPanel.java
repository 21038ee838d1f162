/*
 * Shows the stored event history for one scope in a sortable, filterable table, fetched from a
 * fault management interface for a chosen date range. instance() keeps one panel per name, and the
 * constructor builds the widgets, sets the date fields to the last 30 days and starts the first
 * fetch. populateData runs populateThread on a SwingWorker. That thread calls findAllEvents, which
 * adds every location and type seen to the filter lists and returns only the events that pass the
 * current filters. When the worker finishes it sorts m_eventsList by the header sort state and
 * rebuilds the table rows. Header clicks edit m_sortCriteria and m_state, which the comparator and
 * the header renderer both read.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.JCComboField;
import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.JCPopupField;
import com.klg.jclass.field.validate.JCDateValidator;
import com.klg.jclass.util.value.DateValueModel;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.BevelArrowIcon;
import com.talvazo.neoems.client.global.BlankIcon;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.events.EventData;
import com.talvazo.neoems.nbinterfaces.FaultMgmtIntf;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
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
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class EventsHistoryPanel extends DockingPanel {
	/**
	 * Open panels keyed by eventsForName and shared by all instances. instance() creates the map
	 * on first use, and processCleanUp sets it back to null once the last entry is removed. The
	 * key is the name alone, so a later request with the same name but a different type returns
	 * the existing panel with its first type.
	 */
	private static Hashtable m_tblOpenEventHistPanels;
	private static EventsPanel m_eventsHistPanel;
	/**
	 * The From field starts this many days before the moment the panel is built, at the same clock
	 * time, and the To field starts at that moment.
	 */
	private static final int INITIAL_FILTER_DAYS = 30;
	private GregorianCalendar m_delimitingDate;
	private Timer m_timer;
	/**
	 * One pattern (month abbreviation, day, year, 24-hour time) serves both the status line text
	 * and the Occurred Date & Time column.
	 */
	private java.text.SimpleDateFormat m_dateFormat;
	private JTable m_jtbleventsTable;
	private DefaultTableModel m_jtbleventsTableModal;
	/**
	 * The same strings are the m_state keys, the criteria matched literally in SORT_ORDER, and the
	 * column order that createRowData fills. Renaming or reordering a column means changing all
	 * three places together.
	 */
	private static final String[] m_columnNames = {"NE Name","Object Id","Location","Type of Msg","Occurred Date & Time","Description"};
	private JTableHeader m_tableHeader;
	private  ButtonHeaderRenderer m_buttonRenderer;
	/**
	 * The events currently shown. populateThread replaces it on every fetch, finished and header
	 * clicks sort it in place, and updateTable reads it to build the rows.
	 */
	private  Vector m_eventsList = new Vector();
	private Vector m_filterList = new Vector();
	/**
	 * Column names in click order. A plain header click leaves exactly one entry and a shift-click
	 * appends one, so the earliest entry decides first. Shift-clicking a column that is already
	 * listed appends it again, and the repeat only runs when the earlier criteria tie.
	 */
	private Vector m_sortCriteria = new Vector();
	/**
	 * Locations selected when Filter was last pressed with valid dates. An empty vector means no
	 * location restriction.
	 */
	private Vector m_filterAddedLoc = new Vector();
	/**
	 * Types selected when Filter was last pressed with valid dates. An empty vector means no type
	 * restriction.
	 */
	private Vector m_filterAddedType = new Vector();
	/**
	 * Holds sort directions keyed by column name. DOWN is the base order and UP is reversed; a
	 * column with no entry is unsorted.
	 */
	private Hashtable m_state = new java.util.Hashtable();
	/**
	 * Used only to seed the From date field. Later fetches read the field's own value, not this
	 * calendar.
	 */
	private GregorianCalendar m_fromDate;
	/**
	 * Used only to seed the To date field. Later fetches read the field's own value.
	 */
	private GregorianCalendar m_toDate;
	StatusPanel m_statusPanel;
	/**
	 * Selects the query in populateThread. Values 1 to 4 each fetch events, and any other value
	 * fetches nothing and still reports Ready, leaving the table empty.
	 */
	private int m_eventsForType;
	private String m_eventsForName;

	/**
	 * Compares second against first, so the base order (DOWN or no state) is descending, and a
	 * column whose m_state entry is UP is flipped to ascending. Criteria are tried in
	 * m_sortCriteria order and the loop stops at the first non-zero result, so later columns only
	 * break ties of earlier ones. A criterion that matches no column name leaves the result at 0.
	 */
	private final Comparator SORT_ORDER = new Comparator() {
	public int compare(Object first, Object second) {
		EventData alrmfirst = (EventData) first;
		EventData alrmsecond = (EventData) second;
		int result = 0;	
		int size = m_sortCriteria.size();
		for (int i = 0; (i < size) && (result == 0); i++) {
			String criteria = (String) m_sortCriteria.get(i);
			if (criteria.equals("NE Name")) {
				// When the second value is null the first sorts ahead of it, so nulls end up last
				// in the base order and first once the result is negated for UP.
				if (alrmsecond.m_tid == null) {
				 	result = (alrmfirst.m_tid == null) ? 0 : -1;
				} else if (alrmfirst.m_tid == null) {
				 	result = 1;
		                } else {
					// Second is compared against first, so the base order is descending. For NE
					// Name values "A" and "B", compare(A, B) is "B".compareTo("A") > 0, which puts
					// A after B.
					result = alrmsecond.m_tid.compareTo(alrmfirst.m_tid);
				}
				// The direction is looked up per criterion. Each column in a multi-column sort can
				// therefore carry its own direction, because shift-clicks keep earlier m_state
				// entries.
				Object state = m_state.get("NE Name");

				if ((state != null)
					&&  (((Integer) state).intValue()
					== ButtonHeaderRenderer.UP))
					result = -result;
			} else if (criteria.equals("Object Id")) {
				if (alrmsecond.m_aid == null) {
					result = (alrmfirst.m_aid == null) ? 0 : -1;
				} else if (alrmfirst.m_aid == null) {
					result = 1;
				} else {
					result = alrmsecond.m_aid.compareTo(
						alrmfirst.m_aid);
				}
				Object state = m_state.get("Object Id");

				if ((state != null)
					&&  (((Integer) state).intValue()
					== ButtonHeaderRenderer.UP))
					result = -result;
			} else if (criteria.equals("Location")) {
				if (alrmsecond.m_locn == null) {
					result = (alrmfirst.m_locn == null) ? 0 : -1;
				} else if (alrmfirst.m_locn == null) {
					result = 1;
				} else {
					result = alrmsecond.m_locn.compareTo(
						alrmfirst.m_locn);
				}
				Object state = m_state.get("Location");

				if ((state != null)
					&&  (((Integer) state).intValue()
					== ButtonHeaderRenderer.UP))
					result = -result;
			} else if (criteria.equals("Type of Msg")) {
				if (alrmsecond.m_condType == null) {
					result = (alrmfirst.m_condType == null) ? 0 : -1;
				} else if (alrmfirst.m_condType == null) {
					result = 1;
				} else {
					result = alrmsecond.m_condType.compareTo(
						alrmfirst.m_condType);
				}
				Object state = m_state.get("Type of Msg");

				if ((state != null)
					&&  (((Integer) state).intValue()
					== ButtonHeaderRenderer.UP))
					result = -result;
			} else if (criteria.equals("Occurred Date & Time")) {
				if (alrmsecond.m_occurredDateAndTime == null) {
					result = (alrmfirst.m_occurredDateAndTime == null) ? 0 : -1;
				} else if (alrmfirst.m_occurredDateAndTime == null) {
					result = 1;
				} else {
					// Whole Date values are compared, so events on the same day are still ordered
					// by time of day.
					Date first1= alrmfirst.m_occurredDateAndTime.getTime();
					result = (alrmsecond.m_occurredDateAndTime.getTime()).compareTo(first1);
				}
				Object state = m_state.get("Occurred Date & Time");

				if ((state != null)
					&&  (((Integer) state).intValue()
					== ButtonHeaderRenderer.UP))
					result = -result;
			} else if (criteria.equals("Description")) {
				if (alrmsecond.m_tl1Message == null) {
					result = (alrmfirst.m_tl1Message == null) ? 0 : -1;
				} else if (alrmfirst.m_tl1Message == null) {
					result = 1;
				} else {
					result = alrmsecond.m_tl1Message.compareTo(
						alrmfirst.m_tl1Message);
				}
				Object state = m_state.get("Description");

				if ((state != null)
					&&  (((Integer) state).intValue()
					== ButtonHeaderRenderer.UP))
					result = -result;
			} 
		}
	return result;
	}
	};
	
    /**
     * The order of these calls matters. initComponents creates every widget the later steps use.
     * initKLGroupCtrls needs m_fromDate and m_toDate from initOtherComponents. populateData reads
     * the date fields and m_statusPanel, so it must run last.
     */
    private EventsHistoryPanel(int eventsForType, String eventsForName) {
        m_eventsForType = eventsForType ;
        m_eventsForName = eventsForName     ;
        initComponents();
        initOtherComponents(); 
        initializeEventsTable();
        initKLGroupCtrls();
        populateData();
	m_jscrPaneFilters.setVisible(false);
	// initComponents gives this button no text, so the label is set only here.
	m_jbutFilterView.setText("Filters");
    }

    /**
     * Returns the panel for this name, building and registering one on a miss. A null name makes
     * Hashtable throw NullPointerException on get.
     */
    public static EventsHistoryPanel instance(int eventsForType, String eventsForName) {
        if(m_tblOpenEventHistPanels == null)
            m_tblOpenEventHistPanels = new Hashtable();
        EventsHistoryPanel eventsHistPanel = (EventsHistoryPanel) m_tblOpenEventHistPanels.get(eventsForName);
        if(eventsHistPanel == null) {
            eventsHistPanel = new EventsHistoryPanel(eventsForType, eventsForName);
            m_tblOpenEventHistPanels.put(eventsForName, eventsHistPanel);
        }
        return eventsHistPanel;
    }

    /**
     * The table scroll pane is the top half of a vertical split and the filter panel is the bottom
     * half. Row 1 holds the filter toggle at the left and Close and Help at the right. Row 2 is
     * the status bar with a collapsible process status area.
     */
    private void initComponents() {
        m_jpnlCommandBase = new JPanel();
        m_jbutClose = new JButton();
        m_jbutHelp = new JButton();
        m_jspTop = new JSplitPane();
        m_jscrPaneFilters = new JScrollPane();
        m_jpnlFilters = new JPanel();
        m_jpnlFilterLoc = new JPanel();
        m_jscrPaneAvailLoc = new JScrollPane();
        m_jlistFilterAvailLoc = new JList();
        m_jpnlFilterType = new JPanel();
        m_jscrPaneAvailType = new JScrollPane();
        m_jlistFilterAvailType = new JList();
        m_jpnlFilterOccDate = new JPanel();
        m_jlblFromDate = new JLabel();
        m_klpopfieldFrom = new JCPopupField();
        m_jlblToDate = new JLabel();
        m_klpopfieldTo = new JCPopupField();
        m_jbutFilter = new JButton();
        m_jpnlTop = new JPanel();
        m_jscrlAlarmTableBase = new JScrollPane();
        m_jbutFilterView = new JButton();
        m_jpnlStatusBar = new JPanel();
        m_jbutStatusView = new JButton();
        m_jlblStatus = new JLabel();
        m_jpnlProcessStatus = new JPanel();
        GridBagConstraints gridBagConstraints;

        setLayout(new GridBagLayout());

        // Close and Help sit at the right edge.
        m_jpnlCommandBase.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));

        m_jbutClose.setText("Close");
        m_jbutClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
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
        gridBagConstraints.insets = new Insets(0, 2, 2, 2);
        gridBagConstraints.weightx = 100.0;
        add(m_jpnlCommandBase, gridBagConstraints);

        m_jspTop.setLastDividerLocation(700);
        m_jspTop.setOrientation(JSplitPane.VERTICAL_SPLIT);
        // Fixes the filter area's preferred height, so showing it takes a predictable slice of the
        // split.
        m_jscrPaneFilters.setPreferredSize(new Dimension(750, 171));
        m_jpnlFilters.setLayout(new GridBagLayout());

        m_jpnlFilters.setBorder(new EtchedBorder());
        m_jpnlFilterLoc.setLayout(new GridBagLayout());

        m_jpnlFilterLoc.setBorder(new TitledBorder("Location"));
        m_jscrPaneAvailLoc.setPreferredSize(new Dimension(100, 90));
        m_jscrPaneAvailLoc.setMinimumSize(new Dimension(100, 90));
        m_jscrPaneAvailLoc.setViewportView(m_jlistFilterAvailLoc);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The list spans three grid rows inside its titled panel and absorbs all spare space.
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        m_jpnlFilterLoc.add(m_jscrPaneAvailLoc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        // The location and type panels share the first row equally through their matching weights.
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
        gridBagConstraints.insets = new Insets(2, 0, 2, 2);
        gridBagConstraints.weightx = 50.0;
        gridBagConstraints.weighty = 100.0;
        m_jpnlFilters.add(m_jpnlFilterType, gridBagConstraints);

        m_jpnlFilterOccDate.setLayout(new GridBagLayout());

        m_jpnlFilterOccDate.setBorder(new TitledBorder("Occurred Date"));
        m_jlblFromDate.setText("From");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        m_jpnlFilterOccDate.add(m_jlblFromDate, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        m_jpnlFilterOccDate.add(m_klpopfieldFrom, gridBagConstraints);

        m_jlblToDate.setText("To");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        m_jpnlFilterOccDate.add(m_jlblToDate, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        m_jpnlFilterOccDate.add(m_klpopfieldTo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The date panel spans both columns of the second row under the two list panels.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 2, 2, 2);
        gridBagConstraints.weightx = 100.0;
        m_jpnlFilters.add(m_jpnlFilterOccDate, gridBagConstraints);

        m_jbutFilter.setText("Filter");
        m_jbutFilter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutFilterActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        // Places the Filter button in the third row at the right, under the type list.
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        m_jpnlFilters.add(m_jbutFilter, gridBagConstraints);

        m_jscrPaneFilters.setViewportView(m_jpnlFilters);

        m_jspTop.setBottomComponent(m_jscrPaneFilters);

        m_jpnlTop.setLayout(new GridBagLayout());

        // This scroll pane has no view yet. updateTable installs the table into it the first time
        // it runs.
        m_jscrlAlarmTableBase.setPreferredSize(new Dimension(750, 580));
        m_jscrlAlarmTableBase.setBorder(new TitledBorder(""));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        m_jpnlTop.add(m_jscrlAlarmTableBase, gridBagConstraints);

        m_jspTop.setTopComponent(m_jpnlTop);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        add(m_jspTop, gridBagConstraints);

        // This button has no text here; the constructor sets its label after the filter pane is
        // hidden.
        m_jbutFilterView.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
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

        m_jpnlStatusBar.setBorder(new MatteBorder(1, 0, 0, 0, java.awt.Color.white));
        // The status toggle is fixed at 30 by 17 pixels, so the status label takes the rest of the
        // row.
        m_jbutStatusView.setPreferredSize(new Dimension(30, 17));
        m_jbutStatusView.setMaximumSize(new Dimension(30, 17));
        m_jbutStatusView.setMinimumSize(new Dimension(30, 17));
        m_jbutStatusView.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutStatusViewActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        m_jpnlStatusBar.add(m_jbutStatusView, gridBagConstraints);

        m_jlblStatus.setBorder(new MatteBorder(1, 0, 0, 0, java.awt.Color.white));
        m_jlblStatus.setText("Ready");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        m_jpnlStatusBar.add(m_jlblStatus, gridBagConstraints);

        m_jpnlProcessStatus.setLayout(new java.awt.BorderLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        // The process status area gets its own full-width row under the label. It is hidden until
        // the status toggle shows it.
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
     * Reads the selections only when the dates pass validation, then fetches again from the server
     * with the current range. Filtering never reuses the rows already loaded.
     */
    private void m_jbutFilterActionPerformed(ActionEvent e) {
	m_filterAddedLoc = new Vector();
	m_filterAddedType = new Vector();
	if(isValidDates())
	{
	Object[]	filtersloc = m_jlistFilterAvailLoc.getSelectedValues();
	for (int i = 0 ; i<filtersloc.length ; i++)
		m_filterAddedLoc.add((String)filtersloc[i]);
	Object[]	filterstype = m_jlistFilterAvailType.getSelectedValues();
	for (int i = 0 ; i<filterstype.length ; i++)
		m_filterAddedType.add((String)filterstype[i]);
	populateData();
	}
    }

    private void m_jbutCloseActionPerformed(ActionEvent e) {
	closeView();
    }

    /**
     * Shows or hides the StatusPanel area that holds one entry per fetch.
     */
    private void m_jbutStatusViewActionPerformed(ActionEvent e) {
	 if(m_jpnlProcessStatus.isVisible()){
		m_jpnlProcessStatus.setVisible(false);
	}else{
		 m_jpnlProcessStatus.setVisible(true);
	}
    }

    /**
     * Resets the divider to the top panel's height before toggling. When the filters are shown,
     * the divider moves to 70% of that height, so a top panel 600 pixels tall puts the divider at
     * 420.
     */
    private void m_jbutFilterViewActionPerformed(ActionEvent e) {
	m_jspTop.setDividerLocation(m_jpnlTop.getHeight());
	if(m_jscrPaneFilters.isVisible()){
		m_jscrPaneFilters.setVisible(false);
		// The updateUI call relays out the split pane after its bottom component's visibility
		// changes.
		m_jspTop.updateUI();
	}else{
		m_jscrPaneFilters.setVisible(true);
		m_jspTop.setDividerLocation((int) (m_jspTop.getDividerLocation()*.70));
		m_jspTop.updateUI();
	}
    }

    private javax.swing.JPanel m_jpnlCommandBase;
    private javax.swing.JButton m_jbutClose;
    private javax.swing.JButton m_jbutHelp;
    private javax.swing.JSplitPane m_jspTop;
    private javax.swing.JScrollPane m_jscrPaneFilters;
    private javax.swing.JPanel m_jpnlFilters;
    private javax.swing.JPanel m_jpnlFilterLoc;
    private javax.swing.JScrollPane m_jscrPaneAvailLoc;
    private javax.swing.JList m_jlistFilterAvailLoc;
    private javax.swing.JPanel m_jpnlFilterType;
    private javax.swing.JScrollPane m_jscrPaneAvailType;
    private javax.swing.JList m_jlistFilterAvailType;
    private javax.swing.JPanel m_jpnlFilterOccDate;
    private javax.swing.JLabel m_jlblFromDate;
    private JCPopupField m_klpopfieldFrom;
    private javax.swing.JLabel m_jlblToDate;
    private JCPopupField m_klpopfieldTo;
    private javax.swing.JButton m_jbutFilter;
    private javax.swing.JPanel m_jpnlTop;
    private javax.swing.JScrollPane m_jscrlAlarmTableBase;
    private javax.swing.JButton m_jbutFilterView;
    private javax.swing.JPanel m_jpnlStatusBar;
    private javax.swing.JButton m_jbutStatusView;
    JLabel m_jlblStatus;
    private JPanel m_jpnlProcessStatus;

    private void initOtherComponents() {
	m_dateFormat = new java.text.SimpleDateFormat("MMM d, yyyy HH:mm:ss");
	// Takes a fresh calendar for now and moves it back INITIAL_FILTER_DAYS days. m_toDate is taken
	// by a separate call, so it is a little later.
	m_fromDate = (GregorianCalendar)Calendar.getInstance();
	m_fromDate.add(Calendar.DAY_OF_YEAR,-INITIAL_FILTER_DAYS);
	m_jbutClose.setMnemonic('C');
	m_jbutFilterView.setMnemonic('F');
	
	m_toDate = (GregorianCalendar)Calendar.getInstance();
	// The StatusPanel is given the toggle button and sits in the hidden process status area.
	m_statusPanel	= new StatusPanel(m_jbutStatusView);
	m_jpnlProcessStatus.add(m_statusPanel, BorderLayout.CENTER);
	m_jpnlProcessStatus.setVisible(false);
	m_filterAddedLoc = new Vector();
	m_filterAddedType = new Vector();
	// Both lists need DefaultListModel, because fillFilterLists casts their models to it.
	m_jlistFilterAvailLoc.setModel(new DefaultListModel());
	m_jlistFilterAvailType.setModel(new DefaultListModel());
	m_jbutHelp.setVisible(false);
    }

    /**
     * Binds both popup fields to date value models seeded from m_fromDate and m_toDate. They share
     * one validator, restore the default value on invalid input and have text entry turned off.
     */
    private void initKLGroupCtrls() {
	JCDateValidator validator = new JCDateValidator();
	m_klpopfieldFrom.getInvalidInfo().setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
	m_klpopfieldFrom.setValueModel(new DateValueModel());
	m_klpopfieldFrom.setValue(m_fromDate);
	m_klpopfieldFrom.setValidator(validator);
	((JComboBox)m_klpopfieldFrom).setEditable(false);
	
	m_klpopfieldTo.getInvalidInfo().setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
	m_klpopfieldTo.setValueModel(new DateValueModel());
	
	m_klpopfieldTo.setValue(m_toDate);
	m_klpopfieldTo.setValidator(validator);
	((JComboBox)m_klpopfieldTo).setEditable(false);
    }
    
    /**
     * Builds a read-only model with the six column names and no rows. One ButtonHeaderRenderer
     * serves every column, and a HeaderListener on the header drives sorting. Auto resize is off,
     * so the preferred widths (160, 160, 160, 160, 200 and 500, 1340 in total) scroll horizontally
     * instead of being squeezed.
     */
    private void initializeEventsTable() {

	m_jtbleventsTableModal
		= new DefaultTableModel(m_columnNames, 0) {
		// Returning false for every cell makes the whole table read-only.
		public boolean isCellEditable(int row, int col) {
			return false;
		}
	};
	m_jtbleventsTable = new JTable(m_jtbleventsTableModal);
	//Create and install a header renderer
	m_buttonRenderer = new ButtonHeaderRenderer(this);

	m_jtbleventsTable.setColumnSelectionAllowed(false);
	m_jtbleventsTable.setRowSelectionAllowed(false);
	m_jtbleventsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

	TableColumnModel columnModel = m_jtbleventsTable
		.getColumnModel();

	int numColumns = m_columnNames.length;

	for (int i = 0; i < numColumns; i++) {
		columnModel.getColumn(i).setHeaderRenderer(m_buttonRenderer);
	}
	m_tableHeader = m_jtbleventsTable.getTableHeader();
	m_tableHeader.addMouseListener(new HeaderListener(this,
		m_tableHeader, m_buttonRenderer));
	// Widths are set by column index, so this loop must follow the order of m_columnNames.
	for (int idx = 0; idx < m_columnNames.length; idx++) {
		TableColumn column = m_jtbleventsTable.getColumnModel()
			.getColumn(idx);

		if (idx == 0) {
			column.setPreferredWidth(160);
			column.setMinWidth(100);
		} else if (idx == 1) {
			column.setPreferredWidth(160);
			column.setMinWidth(100);
		} else if (idx == 2) {
			column.setPreferredWidth(160);
			column.setMinWidth(100);
		} else if (idx == 3) {
			column.setPreferredWidth(160);
			column.setMinWidth(120);
		} else if (idx == 4) {
			column.setPreferredWidth(200);
			column.setMinWidth(180);
		} else if (idx == 5) {
			column.setPreferredWidth(500);
			column.setMinWidth(200);
		} 
	}	
    }
    /**
     * Runs on the event thread. It shows a wait cursor, disables Filter so a second fetch cannot
     * start, and adds a status entry naming the date range from the field values. The fetch then
     * runs on a SwingWorker, and finished undoes the cursor and button changes.
     */
    private void populateData()
    {
       	final EventsHistoryPanel eventshistpanel = this;
	 this.setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
	 m_jbutFilter.setEnabled(false);
    	m_jlblStatus.setText("Processing Request, Please wait...");
        // A unique key from the StatusPanel ties this fetch's entry to the later updateStatus call
        // in finished.
        final String statusKey	=	m_statusPanel.getuniqueId() + "";
        StatusData status		=	new StatusData(statusKey, "History Events From "+m_dateFormat.format(((GregorianCalendar)m_klpopfieldFrom.getValue()).getTime())+"  To  "+m_dateFormat.format(((GregorianCalendar)m_klpopfieldTo.getValue()).getTime()));
        m_statusPanel.addStatus(status);
        SwingWorker worker = new SwingWorker(){
            public Object construct(){
		return populateThread();
		}
		// finished treats only the exact string "Ready" as success. Any other result is shown in
		// the status label and recorded with FAILED and that text.
		public void finished()
       		{
			String strResult=((SwingWorker)this).get().toString();
			// Update Graphical View
			if (m_sortCriteria.size() != 0)
				Collections.sort(m_eventsList, SORT_ORDER);
		 	eventshistpanel.updateTable();
			eventshistpanel.m_jlblStatus.setText(strResult);
			if (strResult.equals("Ready")) {
			    m_statusPanel.updateStatus(statusKey,StatusData.SUCCESS,"");
			} else {
			    m_statusPanel.updateStatus(statusKey,StatusData.FAILED,strResult);
			}
			eventshistpanel.setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
			eventshistpanel.m_jbutFilter.setEnabled(true);
    		  }
    	};
    	worker.start();
    }
    /**
     * Runs on the worker thread. m_eventsList is replaced before querying, so a failed fetch
     * leaves it empty and finished then clears the table. Type 1 always queries "NETWORK" and
     * ignores the name, while types 2 to 4 query m_eventsForName. Each type also sets the panel
     * title.
     */
    final  String populateThread(){
           	m_eventsList = new Vector();
	    	GregorianCalendar tempDate = (GregorianCalendar)m_klpopfieldFrom.getValue();
	    	GregorianCalendar tTempDate = (GregorianCalendar)m_klpopfieldTo.getValue();
    	   	switch (m_eventsForType) {
	    	   	case 1:
			    	Vector vect = findAllEvents("NETWORK", 1,tempDate.getTime(),tTempDate.getTime());
				if(vect==null)
				{
					// A null result from findAllEvents becomes this message. finished shows it in
					// the label and marks the status entry FAILED with it.
					return (" Retrieving from Database is Failed");
				}
	    			m_eventsList.addAll(vect);
	    			this.setTitle(" Events History - NETWORK");
	    			break;
	    	   	case 2:
			    	vect = findAllEvents(m_eventsForName,2,tempDate.getTime(),tTempDate.getTime());
				if(vect==null)
				{
    			    		return (" Retrieving from Database is Failed");
				}
	    			m_eventsList.addAll(vect);
	    			this.setTitle(" Events History - " + m_eventsForName );
	    			break;
		    	case 3:
			    	vect = findAllEvents(m_eventsForName,3,tempDate.getTime(),tTempDate.getTime());
				if(vect==null)
				{
    			    		return (" Retrieving from Database is Failed");
				}
	    			m_eventsList.addAll(vect);
	    			this.setTitle(" Events History - " + m_eventsForName );
    			    	break;
	    	   	case 4:
			    	vect = findAllEvents(m_eventsForName,4,tempDate.getTime(),tTempDate.getTime());
				if(vect==null)
				{
					return (" Retrieving from Database is Failed");
				}
	    			m_eventsList.addAll(vect);
	    			this.setTitle(" Events History - " + m_eventsForName );
	    			break;
			}
    		return "Ready";
    	}
    /**
     * Picks the interface (the broker for type 4, the client processor otherwise) and asks it for
     * the events in the range. Each of the three checked exceptions is printed and turned into
     * null. On success the filter lists are first fed from every returned event, so their options
     * include values the current filters hide, and then only the matching events are returned.
     */
    private Vector findAllEvents(String projectName, int type,Date fromDate,Date toDate) {
	Vector events = new Vector();
	try {
		ServerBroker broker = ServerBroker.instance();
		FaultMgmtIntf faultMgmtIntf = null;
		// type 4 events are fetched through the broker for the named element
		if(type == 4)
			faultMgmtIntf	=broker.getFaultMgmtIntf(projectName);
		else
			faultMgmtIntf	=RSActions.getClientProcessor().getFaultMgmtIntf();
		events = faultMgmtIntf.findEventsFromHistory(projectName, type,fromDate,toDate);
	} catch (OperationFailedException ce) {
	    System.out.println("Operation Failed " + ce.getMessage());
	    return null;
	} catch (RemoteException re) {
	    System.out.println("Remote Exception " + re.getMessage());
	    return null;
	} catch (CreateException ce) {
	    System.out.println("Create Exception " + ce.getMessage());
            return null;
	}
	fillFilterLists(events);	
	return (filteredList(events));
	    	
    }

	/**
	 * Adds each location and type not already in its list. The lists are never cleared here, so
	 * options build up across fetches and survive a narrower date range.
	 */
	private void fillFilterLists(Vector list) {

		for (int i = 0; i < list.size(); i++) {
			EventData alrm = (EventData) list.get(i);
			if (!((DefaultListModel) m_jlistFilterAvailLoc.getModel())
				.contains(
					alrm.m_locn
					))
				((DefaultListModel) m_jlistFilterAvailLoc
                    .getModel())
				.addElement(alrm.m_locn);
			if (!((DefaultListModel) m_jlistFilterAvailType
                                        .getModel()).contains(
				alrm.m_condType
					))
				((DefaultListModel) m_jlistFilterAvailType
				.getModel()
				).addElement(
				alrm.m_condType
					);
		
		}

	}	
	/**
	 * Returns filterData's result.
	 */
	private Vector filteredList(Vector childs)
	{
		Vector list = new Vector();
		
		return(filterData(childs));
	}
	
    /**
     * Keeps an event only when its location passes and its type passes, where an empty filter
     * passes everything. With location filter {A} and no type filter, an event at A of any type is
     * kept and an event at B is dropped. Matching uses Vector.contains, so it relies on equals.
     */
    private Vector filterData(Vector vect)
    {
   	Vector data = new Vector();

   	for(int i=0; i < vect.size(); i++)
   	{
    	EventData alrm = (EventData)vect.get(i);
    	if (
	    ((m_filterAddedLoc.isEmpty())
		|| (m_filterAddedLoc.contains(
		    alrm.m_locn
		    ))
	    )
	    && ((m_filterAddedType.isEmpty())
		|| (m_filterAddedType.contains(
		    alrm.m_condType
		    ))
	    )
	    
	)
    	
	    data.add(alrm);
   	}
   	return(data);
    }
    /**
     * Clears all rows, installs the table as the scroll pane's view, and adds one row per event in
     * the current list order. Any exception is printed and swallowed, leaving whatever rows were
     * already added.
     */
    final synchronized void updateTable(){
    	try {
    		m_jtbleventsTableModal.setNumRows(0);
    		m_jscrlAlarmTableBase.setViewportView(m_jtbleventsTable);

    		Vector tableData = new Vector();
    		for(int index = 0; index < m_eventsList.size(); index++) {
	    		EventData alrm = (EventData)m_eventsList.get(index);
    			tableData = createRowData(alrm);
    			m_jtbleventsTableModal.addRow(tableData);
			m_jtbleventsTable.updateUI();

		}
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}
    }
    /**
     * Requires both dates. The To date must not be after now and the From date must not be after
     * the To date; equal dates pass. The To check runs first, so a range breaking both rules
     * reports only that one. Each failure shows a dialog and returns false.
     */
    private boolean isValidDates()
    {
	GregorianCalendar cal = (GregorianCalendar)((JCComboField)m_klpopfieldFrom).getValue();
	GregorianCalendar tcal = (GregorianCalendar)((JCComboField)m_klpopfieldTo).getValue();
	Date date = new Date();
	if (cal != null && tcal != null)
	{
	  	Date fdate = cal.getTime();
	  	Date tdate = tcal.getTime();
	  	if (tdate.after(date))
	  	{
	  	    JOptionPane.showMessageDialog(null, "Please Enter 'To Date' Before CurrentDate");
            	    return false ;
	  	}
	  	if (fdate.after(tdate)) {
		    JOptionPane.showMessageDialog(null,
			"Please Enter 'From Date' Before 'ToDate'");
	    	    return false ;
	  	}
		return true;
	}else{
	    	JOptionPane.showMessageDialog(null, "Please Enter Dates");
        	return false ;
	}
    }
    /**
     * Builds values in m_columnNames order. A missing occurrence time becomes an empty string,
     * while other null fields go into the row unchanged.
     */
    private Vector createRowData(EventData alarm) {
    	Vector rowData = new Vector();
    	rowData.add(alarm.m_tid);
    	rowData.add(alarm.m_aid);
    	rowData.add(alarm.m_locn);
    	rowData.add(alarm.m_condType);
    	
    	if (alarm.m_occurredDateAndTime == null) {
    		rowData.add("");
    	} else {
	    	Date date = alarm.m_occurredDateAndTime.getTime();
     		rowData.add(m_dateFormat.format(date));
    	}
    	rowData.add(alarm.m_tl1Message);

    	return rowData;
    }		
    /**
     * Removes this panel's entry, so the next instance() call for the same name builds a new
     * panel. The map is dropped when empty, and instance() recreates it on demand.
     */
    public void processCleanUp() {
	m_eventsHistPanel = null;
	m_tblOpenEventHistPanels.remove(m_eventsForName);
	if(m_tblOpenEventHistPanels.isEmpty())
	    m_tblOpenEventHistPanels = null;
	
    }

	/**
	 * Header mouse handling: changes the sort state stored on the panel, then re-sorts and
	 * redraws.
	 */
	static class HeaderListener extends MouseAdapter {
	JTableHeader header;
	ButtonHeaderRenderer renderer;

	private final EventsHistoryPanel eventsPanel;

	HeaderListener(EventsHistoryPanel eventsHistPanel,JTableHeader header, ButtonHeaderRenderer renderer) {
		this.eventsPanel = eventsHistPanel;
		this.header = header;
		this.renderer = renderer;
	}

	/**
	 * A shift-click appends the column to the criteria and toggles its direction, keeping all
	 * other criteria and directions. A plain click keeps only the clicked column's stored
	 * direction, clears the criteria and everything else, then toggles that column. Repeated plain
	 * clicks on one column therefore go DOWN, UP, DOWN.
	 */
	public void mouseClicked(MouseEvent evt) {
		int col = header.columnAtPoint(evt.getPoint());

		// The clicked header stays drawn as pressed until the next header click changes
		// pushedColumn.
		renderer.setPressedColumn(col);
		header.repaint();

		boolean isShiftDown = evt.isShiftDown();

		if (isShiftDown) {
			eventsPanel.m_sortCriteria.addElement(eventsPanel.m_jtbleventsTable
				.getColumnName(col));
			renderer.setSelectedColumn(col);
		} else {
			eventsPanel.m_sortCriteria.removeAllElements();
			Object state	= eventsPanel.m_state
				.get(eventsPanel.m_jtbleventsTable
				.getColumnName(col));

			// The clicked column's direction is read before clearing and put back afterwards, so
			// setSelectedColumn toggles from its previous value instead of always starting at
			// DOWN.
			eventsPanel.m_state.clear();
			if (state != null)
				eventsPanel.m_state.put(eventsPanel.m_jtbleventsTable
					.getColumnName(col),
					(Integer) state);
			renderer.setSelectedColumn(col);
			eventsPanel.m_sortCriteria.addElement(eventsPanel.m_jtbleventsTable
				.getColumnName(col));
		}
		// Sorts the fetched list in place, so the table shows the new order and later redraws keep
		// it; each later fetch is sorted again before it is shown.
		Collections.sort(eventsPanel.m_eventsList, eventsPanel.SORT_ORDER);
		eventsPanel.updateTable();
	}
	} // End of HeaderListener

	/**
	 * A single renderer serves all header cells. It returns itself for a column with no direction,
	 * downButton for DOWN and upButton for UP. The returned button is reconfigured
	 * on every call.
	 */
	static class ButtonHeaderRenderer extends JButton
	implements TableCellRenderer {
	public static final int NONE	= 0;
	public static final int DOWN	= 1;
	public static final int UP  	= 2;

	/**
	 * Index of the header drawn as pressed; -1 before any click.
	 */
	int pushedColumn;
	JButton downButton;
	JButton upButton;
	private final EventsHistoryPanel eventsPanel;

	/**
	 * Sets up the renderer itself with a blank icon, for unsorted columns, and two extra buttons,
	 * each with a normal and a pressed arrow icon, for the two sort directions.
	 */
	public ButtonHeaderRenderer(EventsHistoryPanel alarmsPanel) {
		this.eventsPanel = alarmsPanel;
		pushedColumn = -1;
		

		setMargin(new Insets(0, 0, 0, 0));
		setHorizontalTextPosition(LEFT);
		setIcon(new BlankIcon());

		downButton = new JButton();
		downButton.setMargin(new Insets(0, 0, 0, 0));
		downButton.setHorizontalTextPosition(LEFT);
		downButton.setIcon(
			new BevelArrowIcon(1, false, false));
		downButton.setPressedIcon(
			new BevelArrowIcon(1, false, true));

		upButton = new JButton();
		upButton.setMargin(new Insets(0, 0, 0, 0));
		upButton.setHorizontalTextPosition(LEFT);
		upButton.setIcon(
			new BevelArrowIcon(0, false, false));
		upButton.setPressedIcon(
			new BevelArrowIcon(0, false, true));
	}

	/**
	 * Looks up the column's direction in the panel's m_state to choose which button to return,
	 * then sets its text and its pressed and armed state. Only the last clicked column draws as
	 * pushed.
	 */
	public Component getTableCellRendererComponent(JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row, int column) {
		AbstractButton button = this;

		Object o = eventsPanel.m_state
			.get(eventsPanel.m_jtbleventsTable.getColumnName(column));

		if (o != null) {
			if (((Integer) o).intValue()
				== DOWN) {
				button = downButton;
			} else {
				button = upButton;
			}
		}

		// A null header value shows as an empty label.
		button.setText( (value == null) ? "" : value.toString());
		boolean isPressed = (column == pushedColumn);

		button.getModel().setPressed(isPressed);
		button.getModel().setArmed(isPressed);
		return button;
	}

	public void setPressedColumn(int col) {
		pushedColumn = col;
	}

	/**
	 * Toggles the stored direction for the column: no entry or UP gives DOWN, and DOWN gives UP. A
	 * negative column, such as a click outside every header cell, changes nothing.
	 */
	public void setSelectedColumn(int col) {
		if (col < 0)
			return;
		Integer value = null;
		Object o = eventsPanel.m_state
			.get(eventsPanel.m_jtbleventsTable.getColumnName(col));

		if (o == null) {
			value = new Integer(DOWN);
		} else if (((Integer) o).intValue() == DOWN) {
			value = new Integer(UP);
		} else {
			value = new Integer(DOWN);
		}
		eventsPanel.m_state
			.put(eventsPanel.m_jtbleventsTable.getColumnName(col),
			value);
	}

	/**
	 * Maps the stored direction to NONE, DOWN or UP. Any value other than DOWN counts as UP.
	 */
	public int getState(int col) {
		int retValue;

		retValue	= NONE;
		Object o	= eventsPanel.m_state
			.get(eventsPanel.m_jtbleventsTable.getColumnName(col));

		if (o == null) {
			retValue = NONE;
		} else if (((Integer) o).intValue()
			== DOWN) {
			retValue = DOWN;
		} else {
			retValue = UP;
		}
		return retValue;
	}
   }	
}
