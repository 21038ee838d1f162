/*
 * Shows audit-log entries, either network-wide or for one named NE, in a dockable Swing table. The
 * entries come from the server broker, and instance() keeps at most one panel per name in a static
 * table until processCleanUp() unregisters it. Loading runs on a SwingWorker: populateThread()
 * fills m_auditList, and updateTable() then rebuilds the rows, keeping only entries newer than
 * m_delimitingDate, which the day/hour/minute filter sets. Header clicks write per-column
 * directions into m_state and column names into m_sortCriteria, and SORT_ORDER reads both, so the
 * renderer, header listener and comparator must agree on column names. Broker updates with command
 * code 1 are merged into the sorted list and table one at a time.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.JCTextField;
import com.klg.jclass.field.validate.JCDateTimeValidator;
import com.klg.jclass.field.validate.JCShortValidator;
import com.klg.jclass.util.value.ShortValueModel;
import com.talvazo.neoems.client.global.BevelArrowIcon;
import com.talvazo.neoems.client.global.BlankIcon;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.shared.AuditLogData;
import com.talvazo.neoems.shared.ClientMessage;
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

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AuditLogPanel
    extends DockingPanel
    implements NeoEmsObserver 
{
    /**
     * Maps each open panel's name to its panel. It is created lazily in instance() and reset to
     * null by processCleanUp() once the last panel is removed.
     */
    private static Hashtable m_tblOpenAuditLogPanels = null;
    private static AuditLogPanel m_auditLogPanel = null;

    /**
     * Rows are never edited in place; every change goes through m_jtblAuditLogModel, either by a
     * full rebuild in updateTable() or by single inserts and removals.
     */
    private JTable m_jtblAuditLog;
    private DefaultTableModel m_jtblAuditLogModel;

    private JTableHeader m_tableHeader;	
	private ButtonHeaderRenderer m_buttonRenderer;	
	/**
	 * Per panel: the entry list and the sort criteria below belong to this panel only.
	 */
	private Vector m_auditList = new Vector();
    /**
     * Column names in the order SORT_ORDER consults them; the first name decides, and later names
     * only break ties. A plain header click replaces the list, a shift-click appends to it, so the
     * same name can appear twice.
     */
    private Vector m_sortCriteria = new Vector();

	/**
	 * Cut-off instant: only entries strictly after it are shown. It starts at 60 minutes before
	 * construction and is recomputed on each Filter click.
	 */
	private GregorianCalendar m_delimitingDate;    
    private SimpleDateFormat m_dateFormat;
    private Timer m_timer;    

    /**
     * Column name to Integer DOWN or UP; a missing key means the column has no direction. Shared
     * by SORT_ORDER, ButtonHeaderRenderer and HeaderListener.
     */
    private Hashtable m_state = new Hashtable();    	
    /**
     * Column 0 has an empty name on purpose: HeaderListener treats a click on a blank-named header
     * as "toggle all checkboxes" instead of a sort.
     */
    private static final String[] m_columnNames = {"", "Entity", "User", "Time", "Description" };
    /**
     * Remembers whether the last header toggle ticked or cleared all checkboxes, so the next click
     * does the opposite.
     */
    private boolean m_isDeleteSelected = false;        
    /**
     * Filter window in minutes, computed from the last Filter click;
     * updateTableForDelimitingDate() reuses it to move the cut-off forward.
     */
    private int m_interval;        
	
    StatusPanel m_statusPanel;
    private int m_auditLogForType;
    private String m_auditLogForName;
    
    /** Orders audit entries by the columns listed in 'm_sortCriteria',
     * in that order, reversing a column's result when its header
     * state is UP.
     */  
    private final Comparator SORT_ORDER = new Comparator() {
        // Each column comparison puts data2 before data1, so with no state or DOWN the order is
        // descending: for names "A" and "B", compare(A, B) = "B".compareTo("A") > 0, so B sorts
        // first. UP negates the result to give ascending.
        public int compare(Object obj1, Object obj2) {

            AuditLogData data1 = (AuditLogData)obj1;
            AuditLogData data2 = (AuditLogData)obj2;

            int sizeOfSortCriteria = m_sortCriteria.size();
            int compResult = 0;
            String i_sortColumn = null;
            int i = 0;

            // The loop stops at the first column that separates the two entries, so later criteria
            // only break ties.
            while ((i < sizeOfSortCriteria) && (compResult == 0))
            {
                i_sortColumn = (String) m_sortCriteria.get(i);

                if (i_sortColumn.equals("Entity"))
                {
                    // Entries with a name sort ahead of entries without one, and two null names
                    // count as equal.
                    if (data1.name == null && data2.name == null) {
                        compResult = 0;
                    } else if (data2.name == null) {
                        compResult = -1;
                    } else if (data1.name == null) {
                        compResult = 1;
                    } else {
                        compResult = data2.name.compareTo(data1.name);
                    }

                    Object obj = m_state.get("Entity");
                    if (obj != null) {
                        if (((Integer)obj).intValue() == ButtonHeaderRenderer.UP) {
                            compResult = -compResult;
                        }
                    }
                }

                // This test is not chained to the Entity test, but a column name matches only one
                // branch, so each pass applies one comparison.
                if (i_sortColumn.equals("User"))
                {
                    if (data2.userName == null) {
                        compResult = -1;
                    } else if (data1.userName == null) {
                        compResult = 1;
                    } else {
                        compResult = data2.userName.compareTo(data1.userName);
                    }
                    
                    Object obj = m_state.get("User");
                    if (obj != null) {
                        if (((Integer)obj).intValue() == ButtonHeaderRenderer.UP) {
                        	compResult = -compResult;
                        }
                    }
                }
                else if (i_sortColumn.equals("Time")) {
                	
                    // Null timestamps are checked before getTime() is called, so an entry without
                    // a time cannot throw here.
                    if (data2.onDateAndTime == null) {
                    	compResult = -1;
                    } else if (data1.onDateAndTime == null) {
                    	compResult = 1;
                    } else {
                    	Date oldDate = data1.onDateAndTime.getTime();
                    	Date newDate = data2.onDateAndTime.getTime();                    	
                    	compResult =  newDate.compareTo(oldDate);                    	
                    }
                    
                    Object obj = m_state.get("Time");
                    if (obj != null){
                        if (((Integer)obj).intValue() ==  ButtonHeaderRenderer.UP) {
                        	compResult = -compResult;
                        }
                    }            	
                }
                else if (i_sortColumn.equals("Description")) {
                	// Compares the same "action type" text that createRowData() shows in the
                	// Description column, so the sort matches what is displayed.
                	if (data2.action == null || data2.type == null) {
                		compResult = -1;
                	} else if (data1.action == null || data1.type == null) {
                		compResult = 1;
                	} else {
                		String oldString = data1.action + " " + data1.type;
                		String newString = data2.action + " " + data2.type;
                		compResult = newString.compareTo(oldString);
                	}
                	
                    Object obj = m_state.get("Description");
                    if (obj != null){
                        if (((Integer)obj).intValue() ==  ButtonHeaderRenderer.UP) {
                        	compResult = -compResult;
                        }
                    }
                }
                i++;
            }

            return compResult;
        }
    };    
	
	/** Instances are obtained through instance(). */
    private AuditLogPanel(int auditLogForType, String auditLogForName) {
    	// The type and name must be set before initOtherComponents() builds the title and
    	// populateThread() picks the broker query.
    	m_auditLogForType = auditLogForType;
    	m_auditLogForName = auditLogForName;
        // initComponents() has to run first, because the later steps configure the widgets it
        // creates. populateData() comes last because it needs m_statusPanel and m_jlblStatus.
        initComponents();
        initOtherComponents();
        initKLGroupCtrls();
        initAuditLogTable();
        populateData("AuditLog Data");
    }
    
    /** Returns the open panel for the given name, creating and registering it if needed. */
    public static AuditLogPanel instance(int auditLogForType, String auditLogForName) 
    {
    	// The registry is keyed by name only, so a second call with the same name returns the
    	// existing panel even if the type differs.
    	if(m_tblOpenAuditLogPanels == null)
    		m_tblOpenAuditLogPanels = new Hashtable();
    	
        AuditLogPanel auditLogPanel = (AuditLogPanel)m_tblOpenAuditLogPanels.get(auditLogForName);
        if(auditLogPanel == null) 
        {
            auditLogPanel = new AuditLogPanel(auditLogForType, auditLogForName);
            // The panel is registered with the broker under code 19 before it is published in the
            // table; processCleanUp() removes that same registration.
            ServerBroker.instance().addObserver(19, auditLogPanel);
            m_tblOpenAuditLogPanels.put(auditLogForName, auditLogPanel);
        }
        return auditLogPanel;
    } 

    /**
     * Builds the layout. A vertical split holds the table on top and the time-filter panel below;
     * under it sit the command buttons, the status strip and the Filters toggle button.
     */
    private void initComponents() 
    {
    	m_jspTop = new JSplitPane();
    	m_jpnlTable = new JPanel();
    	m_jscrpnlTable = new JScrollPane();
    	m_jscrpnlFilters = new JScrollPane();
    	m_jpnlFilters = new JPanel();
    	m_jpnlTimeFilter = new JPanel();
    	m_kltxtDays = new JCTextField();
    	m_kltxtHours = new JCTextField();
    	m_kltxtMinutes = new JCTextField();
    	m_jbutFilter = new JButton();
    	m_jpnlCommandBase = new JPanel();
    	m_jbutDelete = new JButton();
    	m_jbutRefresh = new JButton();
    	m_jbutClose = new JButton();
    	m_jpnlStatus = new JPanel();
    	m_jlblStatus = new JLabel();
    	m_jbutStatusView = new JButton();
    	m_jpnlStatusSummary = new JPanel();
    	m_jpnlFilterIndicator = new JPanel();
    	m_jbutFilterView = new JButton();
    	GridBagConstraints gridBagConstraints;

    	setLayout(new GridBagLayout());

    	// The 752x643 minimum size keeps the split pane from collapsing below the table's
    	// preferred 750x520.
    	m_jspTop.setMinimumSize(new Dimension(752, 643));
    	m_jspTop.setLastDividerLocation(700);
    	m_jspTop.setOrientation(JSplitPane.VERTICAL_SPLIT);
    	m_jpnlTable.setLayout(new GridBagLayout());

    	m_jpnlTable.setPreferredSize(new Dimension(750, 520));
    	m_jscrpnlTable.setPreferredSize(new Dimension(750, 520));

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 0;
    	gridBagConstraints.fill = GridBagConstraints.BOTH;
    	gridBagConstraints.weightx = 100.0;
    	gridBagConstraints.weighty = 100.0;
    	m_jpnlTable.add(m_jscrpnlTable, gridBagConstraints);

    	m_jspTop.setTopComponent(m_jpnlTable);

    	m_jpnlFilters.setLayout(new GridBagLayout());

    	m_jpnlTimeFilter.setBorder(new TitledBorder("Filter by Time"));
    	m_kltxtDays.setPreferredSize(new Dimension(80, 21));
    	m_kltxtDays.setMinimumSize(new Dimension(80, 21));
    	m_jpnlTimeFilter.add(m_kltxtDays);

    	m_kltxtHours.setPreferredSize(new Dimension(80, 21));
    	m_kltxtHours.setMinimumSize(new Dimension(80, 21));
    	m_jpnlTimeFilter.add(m_kltxtHours);

    	m_kltxtMinutes.setPreferredSize(new Dimension(80, 21));
    	m_kltxtMinutes.setMinimumSize(new Dimension(80, 21));
    	m_jpnlTimeFilter.add(m_kltxtMinutes);

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 0;
    	gridBagConstraints.fill = GridBagConstraints.BOTH;
    	gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    	gridBagConstraints.weightx = 100.0;
    	gridBagConstraints.weighty = 100.0;
    	m_jpnlFilters.add(m_jpnlTimeFilter, gridBagConstraints);

    	m_jbutFilter.setText("Filter");
    	m_jbutFilter.addActionListener(new java.awt.event.ActionListener() {
    		public void actionPerformed(java.awt.event.ActionEvent evt) {
    			m_jbutFilterActionPerformed(evt);
    		}
    	});

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.insets = new Insets(0, 5, 5, 5);
    	gridBagConstraints.anchor = GridBagConstraints.EAST;
    	m_jpnlFilters.add(m_jbutFilter, gridBagConstraints);

    	m_jscrpnlFilters.setViewportView(m_jpnlFilters);

    	m_jspTop.setBottomComponent(m_jscrpnlFilters);

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 0;
    	gridBagConstraints.gridwidth = 2;
    	gridBagConstraints.fill = GridBagConstraints.BOTH;
    	gridBagConstraints.weightx = 100.0;
    	gridBagConstraints.weighty = 100.0;
    	add(m_jspTop, gridBagConstraints);

    	// Right-aligned buttons with 5-pixel gaps; the Delete, Refresh and Close order is the
    	// order they are added below.
    	m_jpnlCommandBase.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));

    	m_jbutDelete.setText("Delete");
    	m_jbutDelete.addActionListener(new java.awt.event.ActionListener() {
    		public void actionPerformed(java.awt.event.ActionEvent evt) {
    			m_jbutDeleteActionPerformed(evt);
    		}
    	});

    	m_jpnlCommandBase.add(m_jbutDelete);

    	m_jbutRefresh.setText("Refresh");
    	m_jbutRefresh.addActionListener(new java.awt.event.ActionListener() {
    		public void actionPerformed(java.awt.event.ActionEvent evt) {
    			m_jbutRefreshActionPerformed(evt);
    		}
    	});

    	m_jpnlCommandBase.add(m_jbutRefresh);

    	m_jbutClose.setText("Close");
    	m_jbutClose.addActionListener(new java.awt.event.ActionListener() {
    		public void actionPerformed(java.awt.event.ActionEvent evt) {
    			m_jbutCloseActionPerformed(evt);
    		}
    	});

    	m_jpnlCommandBase.add(m_jbutClose);

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 1;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.fill = GridBagConstraints.BOTH;
    	gridBagConstraints.weightx = 100.0;
    	add(m_jpnlCommandBase, gridBagConstraints);

    	m_jpnlStatus.setLayout(new GridBagLayout());

    	m_jlblStatus.setPreferredSize(new Dimension(60, 16));
    	m_jlblStatus.setBorder(new MatteBorder(1, 0, 0, 0, new Color(255, 255, 255)));
    	m_jlblStatus.setMinimumSize(new Dimension(60, 16));

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 0;
    	gridBagConstraints.fill = GridBagConstraints.BOTH;
    	gridBagConstraints.weightx = 100.0;
    	m_jpnlStatus.add(m_jlblStatus, gridBagConstraints);

    	m_jbutStatusView.setPreferredSize(new Dimension(30, 16));
    	m_jbutStatusView.addActionListener(new java.awt.event.ActionListener() {
    		public void actionPerformed(java.awt.event.ActionEvent evt) {
    			m_jbutStatusViewActionPerformed(evt);
    		}
    	});

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 1;
    	gridBagConstraints.gridy = 0;
    	gridBagConstraints.fill = GridBagConstraints.BOTH;
    	m_jpnlStatus.add(m_jbutStatusView, gridBagConstraints);

    	m_jpnlStatusSummary.setLayout(new BorderLayout());

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.gridwidth = 2;
    	gridBagConstraints.fill = GridBagConstraints.BOTH;
    	gridBagConstraints.weightx = 100.0;
    	m_jpnlStatus.add(m_jpnlStatusSummary, gridBagConstraints);

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 2;
    	gridBagConstraints.gridwidth = 2;
    	gridBagConstraints.fill = GridBagConstraints.BOTH;
    	gridBagConstraints.weightx = 100.0;
    	add(m_jpnlStatus, gridBagConstraints);

    	m_jpnlFilterIndicator.setLayout(new GridBagLayout());

    	m_jbutFilterView.setText("Filters");
    	m_jbutFilterView.addActionListener(new java.awt.event.ActionListener() {
    		public void actionPerformed(java.awt.event.ActionEvent evt) {
    			m_jbutFilterViewActionPerformed(evt);
    		}
    	});

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    	m_jpnlFilterIndicator.add(m_jbutFilterView, gridBagConstraints);

    	gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.fill = GridBagConstraints.BOTH;
    	add(m_jpnlFilterIndicator, gridBagConstraints);

    }

    /**
     * Pins the divider at the table's current height first, so the filter pane opens from a known
     * position.
     */
    private void m_jbutFilterViewActionPerformed(ActionEvent evt) {
    	m_jspTop.setDividerLocation(m_jpnlTable.getHeight());        

		if(m_jscrpnlFilters.isVisible())
		{	
			m_jscrpnlFilters.setVisible(false);
			m_jspTop.updateUI();
		}
		else
		{
			m_jscrpnlFilters.setVisible(true);
			// Opening the filter pane moves the divider to 80% of that height. For example, a
			// table 500 pixels high puts the divider at 400, leaving the bottom strip for the
			// filter fields.
			m_jspTop.setDividerLocation((int)(m_jspTop.getDividerLocation()*0.8));
			m_jspTop.updateUI();
		}	
    }

    /**
     * The three fields are backed by ShortValueModels with ranges set in initKLGroupCtrls(), so
     * getValue() yields a Short within 0-364, 0-23 and 0-59.
     */
    private void m_jbutFilterActionPerformed(ActionEvent evt) {

        //code for KLGroup Controls
        Short dayValue  = (Short) m_kltxtDays.getValue();
        Short hourValue = (Short) m_kltxtHours.getValue();
        Short minValue  = (Short) m_kltxtMinutes.getValue();
        // The window is rebuilt from zero on every click, so earlier filters do not add up.
        m_interval = 0;
            
        // Days convert at 1440 minutes each and hours at 60. For example, 1 day, 2 hours and 30
        // minutes gives 1440 + 120 + 30 = 1590 minutes. The largest input, 364/23/59, gives 525599
        // minutes, well within int.
        if(dayValue.shortValue() != 0) {
            m_interval = m_interval + ((dayValue.shortValue())*24*60) ;
        }

        if(hourValue.shortValue() != 0) {
            m_interval = m_interval + (hourValue.shortValue()*60);
        }
        if(minValue.shortValue() != 0 ) {
            m_interval += minValue.shortValue();
        }

        //Calculate the Delimiting Date, all entries older than this date are left out of the table
        m_delimitingDate = new GregorianCalendar();
        // The cut-off is measured back from the time of the click, not from when the data was
        // loaded.
        m_delimitingDate.add(Calendar.MINUTE, -m_interval);
        
        // The filter runs synchronously on the event thread, so its status entry is marked SUCCESS
        // as soon as updateTable() returns.
        String uniqueID = m_statusPanel.getuniqueId()+"";
        StatusData filterStatus = new StatusData(uniqueID, "Filter AuditLog Data");
        m_statusPanel.addStatus(filterStatus);
        // Only the rows are rebuilt; m_auditList is not refetched, so entries removed by the
        // filter come back when it is widened.
        updateTable();
        m_statusPanel.updateStatus(uniqueID, StatusData.SUCCESS, "");
    }

    /**
     * Shows or hides the status summary panel that holds m_statusPanel.
     */
    private void m_jbutStatusViewActionPerformed(ActionEvent evt) {
        if(m_jpnlStatusSummary.isVisible())
		{	
			m_jpnlStatusSummary.setVisible(false);
		}
		else
		{
		    m_jpnlStatusSummary.setVisible(true);
		}
    }

    private void m_jbutCloseActionPerformed(ActionEvent evt) {
        closeView();
    }

    /**
     * Refetches the whole list from the server and rebuilds the table, keeping the current sort
     * criteria and cut-off.
     */
    private void m_jbutRefreshActionPerformed(ActionEvent evt) {
        populateData("Refresh AuditLog Data");
    }

    /**
     * A status entry is added and the wait cursor shown before the worker starts; finished() puts
     * the default cursor back.
     */
    private void m_jbutDeleteActionPerformed(ActionEvent evt) {
        m_jlblStatus.setText("Processing Request, Please wait ...");
		setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		String uniqueID = m_statusPanel.getuniqueId()+"";
		StatusData deleteStatus = new StatusData(uniqueID, "Delete Selected AuditLogs");
	    m_statusPanel.addStatus(deleteStatus);
	        
		SwingWorker worker = new SwingWorker() {

			public Object construct() {
			   return deleteSelectedAlarms();
			}
			
			public void finished() {
		    	// The text that deleteSelectedAlarms() returns becomes the status label.
		    	String msg = get().toString();
			    m_jlblStatus.setText(msg);
			   	setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
			}
		};
        worker.start();
    }

	/**
	 * The date pattern's doubled quote is SimpleDateFormat's escape for a literal apostrophe,
	 * printed before the two-digit year.
	 */
	private void initOtherComponents() 
	{
	    m_dateFormat = new SimpleDateFormat("MMM d, ''yy HH:mm:ss");

        m_jbutDelete.setMnemonic('D');
        m_jbutFilterView.setMnemonic('F');
        m_jbutClose.setMnemonic('C');
        m_jbutRefresh.setMnemonic('R');
        // The status panel gets the status-view button so it can control that button;
        // m_jpnlStatusSummary stays hidden until the button toggles it.
        m_statusPanel = new StatusPanel(m_jbutStatusView);
		m_jpnlStatusSummary.add(m_statusPanel, BorderLayout.CENTER);

        m_jpnlStatusSummary.setVisible(false);
        
        // The initial 60-minute cut-off matches the 1 shown in the hours field by
        // initKLGroupCtrls().
        m_delimitingDate = new GregorianCalendar();
        m_delimitingDate.add(Calendar.MINUTE, -60);

        // The Swing Timer fires on the event thread every 60,000 ms and calls
        // updateTableForDelimitingDate(), so it may change the table model directly.
        m_timer=new Timer(60*1000, new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                updateTableForDelimitingDate();
            }
        });
        
        // The filter pane starts hidden; m_jbutFilterViewActionPerformed() shows it.
        m_jscrpnlFilters.setVisible(false);
        m_jbutDelete.setEnabled(false);
        
        // 1 = network-wide log, 4 = log of a single NE
        if (m_auditLogForType == 1)
        	setTitle("AuditLog - NETWORK");
        else if (m_auditLogForType == 4)
        	setTitle("AuditLog - NE " + m_auditLogForName);
	}

	/**
	 * Binds each filter field to a Short model with a validator. The range limits what can be
	 * typed, and RESTORE_DEFAULT puts the default back when input falls outside it.
	 */
	private void initKLGroupCtrls() 
	{
	
	    //short control for textfield 1
        JCShortValidator shortValidator1 = new JCShortValidator();
        shortValidator1.setDisplayPattern("0 Days");
        shortValidator1.setEditPattern("");
        // 0-364 days; together with the hour and minute ranges this caps the filter window at just
        // under a year.
        shortValidator1.setRange(new Short((short)0),new Short((short)364));
        shortValidator1.setDefaultValue(new Short((short)0));
        JCInvalidInfo invalidInfo1 = m_kltxtDays.getInvalidInfo();
        invalidInfo1.setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
        ShortValueModel shortValueModel1 = new ShortValueModel(new Short((short)0));
        m_kltxtDays.setValueModel(shortValueModel1);
        m_kltxtDays.setValidator(shortValidator1);
        m_kltxtDays.setInvalidInfo(invalidInfo1);
        m_kltxtDays.setToolTipText("enter a number between 0 - 364");
        m_kltxtDays.setSelectOnEnter(true);
	
		//short control for textfield 2
        JCShortValidator shortValidator2 = new JCShortValidator();
        shortValidator2.setDisplayPattern("0 Hours");
        shortValidator2.setEditPattern("");
        shortValidator2.setRange(new Short((short)0),new Short((short)23));
        // The hours field defaults to 1, and setValue() below shows 1 at start, so the fields
        // describe the 60-minute cut-off set in initOtherComponents().
        shortValidator2.setDefaultValue(new Short((short)1));
        JCInvalidInfo invalidInfo2 = m_kltxtHours.getInvalidInfo();
        invalidInfo2.setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
        ShortValueModel shortValueModel2 = new ShortValueModel(new Short((short)0));
        m_kltxtHours.setValueModel(shortValueModel2);
        m_kltxtHours.setValidator(shortValidator2);
        m_kltxtHours.setInvalidInfo(invalidInfo2);
        m_kltxtHours.setToolTipText("enter a number between 0 - 23");
        m_kltxtHours.setSelectOnEnter(true);
        m_kltxtHours.setValue(new Short((short)1));

		//short control for textfield 3
        JCShortValidator shortValidator3 = new JCShortValidator();
        shortValidator3.setDisplayPattern("0 Minutes");
        shortValidator3.setEditPattern("");
        shortValidator3.setRange(new Short((short)0),new Short((short)59));
        shortValidator3.setDefaultValue(new Short((short)0));
        JCInvalidInfo invalidInfo3 = m_kltxtMinutes.getInvalidInfo();
        invalidInfo3.setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
        ShortValueModel shortValueModel3 = new ShortValueModel(new Short((short)0));
        m_kltxtMinutes.setValueModel(shortValueModel3);
        m_kltxtMinutes.setValidator(shortValidator3);
        m_kltxtMinutes.setInvalidInfo(invalidInfo3);
        m_kltxtMinutes.setToolTipText("enter a number between 0 - 59");
        m_kltxtMinutes.setSelectOnEnter(true);

        JCDateTimeValidator dateTimeValidator = new JCDateTimeValidator();
        dateTimeValidator.setFormat("MMM d 'yy H:mm:ss");
	    
	}

	private void initAuditLogTable() 
	{
		m_jtblAuditLogModel = new DefaultTableModel(m_columnNames, 0);
		// When a column has no renderer or editor of its own and its class is Object, the cell
		// value's runtime class is used. The JCheckBox in column 0 then reaches the JComponent
		// renderer, because JTable's default lookup walks up superclasses.
		m_jtblAuditLog = new JTable(m_jtblAuditLogModel) {
			public TableCellRenderer getCellRenderer(int row, int column) {
			    //return a renderer to match the class at this cell
			    TableCellRenderer r = getColumnModel().getColumn(column).getCellRenderer();
			    if  (r == null) {
			        Class c = getColumnClass(column);
			        if ( c.equals(Object.class) && getValueAt(row, column) != null )
			    	c = getValueAt(row, column).getClass();
			        r = getDefaultRenderer(c);
			    }
			    return r;
			}
			
			public TableCellEditor getCellEditor(int row, int column) {
			    //return a editor to match the class at this cell
			    TableCellEditor e = getColumnModel().getColumn(column).getCellEditor();
			    if  (e == null) {
			        Class c = getColumnClass(column);
			        if ( c.equals(Object.class) && getValueAt(row, column) != null )
			    	c = getValueAt(row, column).getClass();
			        e = getDefaultEditor(c);
			    }
			    return e;
			}        
			
			// No cell is editable, so checkboxes change only through TableMouseListener and the
			// header toggle, never through a cell editor.
			public boolean isCellEditable(int row, int column){
			    return false;	
			}
		};
		
        //using a true model, we have to register a new renderer
		//because there's no longer a default one to override
		
		m_jtblAuditLog.setDefaultRenderer(JComponent.class, new JComponentCellRenderer());
		
		// Row clicks toggle that row's delete checkbox; see TableMouseListener.
		m_jtblAuditLog.addMouseListener(new TableMouseListener(this));
		// Autoresize is off so the fixed minimum widths below hold and the scroll pane scrolls
		// horizontally.
		m_jtblAuditLog.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);		
		m_jtblAuditLog.setCellSelectionEnabled(false);

		
		// One shared renderer draws every header, reading each column's direction from m_state by
		// column name.
		m_buttonRenderer = new ButtonHeaderRenderer(this);
      	TableColumnModel columnModel = m_jtblAuditLog.getColumnModel();
      	int n = m_columnNames.length;
      	for (int i = 0; i < n; i++) {
            columnModel.getColumn(i).setHeaderRenderer(m_buttonRenderer);
      	}
		m_tableHeader = m_jtblAuditLog.getTableHeader();

		// HeaderListener turns header clicks into sort changes or the select-all toggle.
		m_tableHeader.addMouseListener(new HeaderListener(this, m_tableHeader, m_buttonRenderer));		

		
        for (int i = 0; i < m_columnNames.length; i++) 
        {
        	TableColumn col = m_jtblAuditLog.getColumnModel().getColumn(i);
        	// The checkbox column is fixed at 30 pixels; the others get minimum widths of 150,
        	// 150, 240 and 360, which add up to the 930-pixel row width.
        	if(i == 0)
        	{
        		col.setPreferredWidth(30);
        		col.setMinWidth(30);
        		col.setMaxWidth(30);
        		col.setResizable(false);
        	}
        	else if(i == 1)
        	{
        		col.setPreferredWidth(150);
        		col.setMinWidth(150);
        	}
        	else if(i == 2)
        	{
        		col.setPreferredWidth(150);
        		col.setMinWidth(150);
        	}
        	else if(i == 3)
        	{
        		col.setPreferredWidth(240);
        		col.setMinWidth(240);
        	}
         	else if(i == 4)
        	{
        		col.setPreferredWidth(360);
        		col.setMinWidth(360);
        	}	
        }
		
		m_jtblAuditLog.setColumnSelectionAllowed(false);
		m_jtblAuditLog.setRowSelectionAllowed(true);
	
		m_jscrpnlTable.setViewportView(m_jtblAuditLog);
	}
	
	/**
	 * Runs the fetch on a SwingWorker and adds a status entry tagged with a unique id. finished()
	 * later settles that entry as SUCCESS or FAILED.
	 */
	public void populateData(String message)
    {
        m_jlblStatus.setText("Processing Request, Please wait ...");
		setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		String uniqueID = m_statusPanel.getuniqueId()+"";
		StatusData statusData = new StatusData(uniqueID, message);
	    m_statusPanel.addStatus(statusData);
	    
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
                return populateThread();
			}

			// Reads the construct() result through get(). "Ready" marks the status entry with
			// SUCCESS; any other message is recorded with FAILED.
			public void finished() {
		    	Object result = get();
		    	// populateThread() returns null on a remote or operation failure; the table is
		    	// then left as it was, and a fixed failure text is shown and recorded.
		    	String msg = (result == null) ? "Failed to load AuditLog Data" : result.toString();
		    	if (result != null)
		    		updateTable();
			    m_jlblStatus.setText(msg);
			    if (msg.equals("Ready"))
			    	m_statusPanel.updateStatus(uniqueID, StatusData.SUCCESS, "");
			    else
			    	m_statusPanel.updateStatus(uniqueID, StatusData.FAILED, msg);
			   	
			   	setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
			}
		};
        worker.start();
    }

    /**
     * Runs off the event thread. It replaces m_auditList with the broker's result and returns
     * "Ready", or prints the error and returns null.
     */
    public String populateThread()
    {
        ServerBroker broker = ServerBroker.instance();	        
        try 
        {
	        // A type other than 1 or 4 matches neither query, so the previous list is kept.
	        if (m_auditLogForType == 1)
	        	m_auditList = broker.getEMSOperationsMgmtIntf().findAllAuditLogs();
	        else if (m_auditLogForType == 4)
	        	m_auditList = broker.getEMSOperationsMgmtIntf().findAllAuditLogsForNe(m_auditLogForName);
	        // The new list is put back into the current sort order, so addLogDataToList() can
	        // binary-search it.
	        if (m_sortCriteria.size() != 0)
	        	Collections.sort(m_auditList, SORT_ORDER);
        }
        
        catch(RemoteException remoteException)
        {
        	System.out.println(remoteException.getMessage());	
        	return null;	
        }
        catch(OperationFailedException operationFailedException)
        {
        	System.out.println(((NeoEmsException)operationFailedException).getMessage());		
        	return null;        	
        }    
        
        return "Ready";

    }
		
	/**
	 * Clears every row and rebuilds the table from m_auditList in list order, so the rows follow
	 * the current sort.
	 */
	final void updateTable()
	{
	
	    m_jtblAuditLogModel.setNumRows(0);
        Vector auditDataToDisplay = getAllEventsAfterDelimitingDate();
        if(auditDataToDisplay == null) {
            return;
        }
        
        int totalRecords = auditDataToDisplay.size();
		
		for(int i = 0; i < totalRecords; i++)
		{
			AuditLogData auditInstance = (AuditLogData)auditDataToDisplay.get(i);
			Vector data = createRowData(auditInstance);
			m_jtblAuditLogModel.addRow(data);
		}
	}
	
	/* Returns the entries that are newer than the delimiting date */
	private Vector getAllEventsAfterDelimitingDate()
	{
	    // A new vector each time, so filtering never changes m_auditList; with nothing after the
	    // cut-off it is empty.
	    Vector resultVector = new Vector();

		for(int count = 0; count < m_auditList.size(); count++)
        {
		    AuditLogData auditInstance = (AuditLogData)m_auditList.get(count);

            // Strictly after: an entry stamped exactly at the cut-off is hidden. Every entry in
            // the list must have a timestamp, or getTime() throws.
            if(auditInstance.onDateAndTime.getTime().after(m_delimitingDate.getTime()))
		    {
			    resultVector.add(auditInstance);
            }
		}           
		return resultVector;
	}	
	
	private Vector createRowData(AuditLogData auditInstance)	
	{
	    Vector rowData = new Vector();
		
		JCheckBox checkbox = new JCheckBox("");
		checkbox.setBackground(Color.white);
		// The ROW_DATA client property links the checkbox back to its entry;
		// deleteSelectedAlarms() reads the entry from there.
		checkbox.putClientProperty("ROW_DATA", auditInstance);
		rowData.add(checkbox);

        rowData.add(auditInstance.name);
        rowData.add(auditInstance.userName);
		
        // Same pattern as m_dateFormat, so rows read the same whether they are rebuilt or inserted
        // one at a time.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM d, \'\'yy HH:mm:ss");
        Date date = auditInstance.onDateAndTime.getTime();
        String dateStr = dateFormatter.format(date);
        rowData.add(dateStr);
        // Action and type joined with a space, the same text SORT_ORDER compares for Description.
        rowData.add(auditInstance.action + " " + auditInstance.type);
                
        return rowData;
    }

    /**
     * Each call flips between ticking and clearing every enabled checkbox in the displayed rows;
     * disabled boxes are left as they are.
     */
    private void selectAllDeletes()
	{
		if(m_isDeleteSelected == true)
		{
	    	int rowCount = m_jtblAuditLog.getRowCount();
			for(int i = 0; i < rowCount; i++)
		    {
		    	JCheckBox delete = (JCheckBox)m_jtblAuditLogModel.getValueAt(i ,0);
		    	if (delete.isEnabled())
		    		delete.setSelected(false);		    		
		    }
		    
		    m_isDeleteSelected = false;
		    return;
		}
	    
	    int rowCount = m_jtblAuditLog.getRowCount();
		for(int i = 0; i < rowCount; i++)
	    {
	    	JCheckBox delete = (JCheckBox)m_jtblAuditLogModel.getValueAt(i ,0);
	    	if (delete.isEnabled())
	    		delete.setSelected(true);
	    	
	    }
	    
	    m_isDeleteSelected = true;
	    return;	
		
	}

	final String deleteSelectedAlarms()
	{
    	int rowCount = m_auditList.size();
	    Vector selectedRows = new  Vector();
		
		for(int i = 0 ; i < rowCount; i++)
	    {
		    // The checkbox is read from table row i, and the entry comes from its ROW_DATA
		    // property, not from m_auditList position i.
		    JCheckBox delete = (JCheckBox)m_jtblAuditLogModel.getValueAt(i ,0);
	    	if(delete.isSelected()) 
	    	{
	    	    AuditLogData auditData = (AuditLogData)delete.getClientProperty("ROW_DATA");
	    	    selectedRows.add(auditData);
        	}

		}

		for(int i = 0 ; i < selectedRows.size(); i++)
		{
		    AuditLogData auditData = (AuditLogData) selectedRows.get(i);

		    new SimpleDateFormat("MMM d, \'\'yy HH:mm:ss");
    				
    		Date date = auditData.onDateAndTime.getTime();
    		m_dateFormat.format(date);
		}
		
		// The returned text is shown in the status label by the delete worker's finished().
		return "Ready";
	}
	
	/**
	 * Moves the cut-off to the current time minus m_interval and drops older entries from both the
	 * list and the table, at the same index.
	 */
	private void updateTableForDelimitingDate()
	{
	    GregorianCalendar currentCalendar = new GregorianCalendar();
        currentCalendar.add(Calendar.MINUTE, -m_interval);
        
	  	// Walking from the end means a removal shifts only indexes that have already been visited.
	  	for (int i = m_auditList.size() - 1; i >= 0 ; i-- )
		{
			AuditLogData alarmInstance = ((DataObject) m_auditList.get(i)).getAlarmData();
            if(!alarmInstance.onDateAndTime.getTime().after(currentCalendar.getTime()))
            {
        	m_auditList.remove(i);
			m_jtblAuditLogModel.removeRow(i);
            }
		}
	}

	/**
	 * Broker callback for this panel's registration; getCommandCode() selects the action.
	 */
	public void update(Object obj)
	{	
	    ClientMessage clientMessage = (ClientMessage)obj;
	    int code = clientMessage.getCommandCode();
	    // only command code 1 (new audit log entry) is handled
	    if (1 != code)
	        return;	
	    // The message's object reference must be an AuditLogData for code 1; it is merged with
	    // addLogDataToList().
	    AuditLogData auditLogData = (AuditLogData)clientMessage.getObjectRef();
		addLogDataToList(auditLogData);
	}	

    /**
     * Adds the entry to m_auditList and, if it is newer than the cut-off, adds a table row in the
     * matching position, so the table stays sorted without a full rebuild.
     */
    private void addLogDataToList(AuditLogData auditLogData)
    {
        Vector newData = createRowData(auditLogData);
        boolean displayOK = false;
        if(auditLogData.onDateAndTime.getTime().after(m_delimitingDate.getTime())) { 
            displayOK = true;
        }
        
        // Binary search requires m_auditList to be sorted by SORT_ORDER, which populateThread()
        // and HeaderListener ensure whenever criteria exist.
        if(m_sortCriteria.size() != 0)
        {
            int index = Collections.binarySearch(m_auditList, auditLogData, SORT_ORDER);
            if(index < 0) //not found: insert at the returned insertion point
            {
                // A negative result encodes the insertion point as -(point) - 1. For example, -4
                // means index 3. The table row goes after the shown entries that precede it in the list.
                m_auditList.add(-index - 1, auditLogData);
                
                if(displayOK) {
                    int row = tableRowFor(-index - 1);
                    m_jtblAuditLogModel.insertRow(row, newData);
                    m_jtblAuditLogModel.fireTableRowsInserted(row, row);
                }
            }
            else
            {
                // A non-negative index means an equal entry was found; the new one goes in front
                // of it.
                m_auditList.add(index, auditLogData);
                if(displayOK) {
                    int row = tableRowFor(index);
                    m_jtblAuditLogModel.insertRow(row, newData);
                    m_jtblAuditLogModel.fireTableRowsInserted(row, row);
                }
            }
        }
        
        else
        {
            // With no sort criteria, new entries go at the end of both the list and the table,
            // matching the fetch order.
            m_auditList.add(auditLogData);
            if(displayOK)
                m_jtblAuditLogModel.addRow(newData);
        }    
            
    }

	/**
	 * Counts the list entries before listIndex that pass the cut-off, which gives the table row
	 * for a list position. For example, if entries 0 and 2 are shown and entry 1 is hidden, list
	 * index 3 maps to row 2.
	 */
	private int tableRowFor(int listIndex)
	{
	    int row = 0;
	    for (int i = 0; i < listIndex; i++)
	    {
	        AuditLogData data = (AuditLogData)m_auditList.get(i);
	        if (data.onDateAndTime.getTime().after(m_delimitingDate.getTime()))
	            row++;
	    }
	    return row;
	}

	/**
	 * Undoes instance(): removes the broker observer and the registry entry, and stops the timer.
	 * It must run when the panel closes, or later calls for this name return the dead panel.
	 */
	public void processCleanUp()
	{
        ServerBroker broker = ServerBroker.instance();
        broker.deleteObserver(19, this);
		m_tblOpenAuditLogPanels.remove(m_auditLogForName);
		// The registry is dropped once empty; instance() recreates it on the next call.
		if(m_tblOpenAuditLogPanels.isEmpty())
			m_tblOpenAuditLogPanels = null;
		if (m_timer != null)
		{
			m_timer.stop();
			m_timer = null;
		}
		m_auditLogPanel = null;
	}
    
	/**
	 * Returns the cell value itself as the renderer component, so each row's own JCheckBox is
	 * drawn and keeps its ticked state.
	 */
	class JComponentCellRenderer implements TableCellRenderer 
	{
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
		{
		    if(value instanceof JCheckBox) 
		    {
                ((JCheckBox)value).setHorizontalAlignment(JCheckBox.CENTER);
            }
            return (JComponent) value;
        }
    }

    /**
     * Holds an entry together with a selected flag; updateTableForDelimitingDate() reads the entry
     * back through getAlarmData().
     */
    class DataObject 
    {
        private AuditLogData m_auditData;
        private boolean m_selected;

        DataObject()
        {
            m_auditData = null;
            m_selected = false;
        }
            
        DataObject(AuditLogData auditInstance, boolean selected)
        {
            m_auditData = auditInstance;
            m_selected = selected;
        }

        public void setSelected(boolean selected)
        {
            m_selected = selected;
        }
        
        public boolean isSelected()
        {
            return m_selected;
        }
            
        public AuditLogData getAlarmData()
        {
            return m_auditData;
        }
        
        public void setAlarmData(AuditLogData auditInstance)	
        {
            m_auditData = auditInstance;
        }    
    }
	
	/**
	 * Toggles the delete checkbox of a clicked row, but only if that row is already selected, so
	 * the click that selects a row does not also toggle it.
	 */
	static class TableMouseListener extends MouseAdapter 
	{
        private final AuditLogPanel panel;
	
	    TableMouseListener(AuditLogPanel panel_)
	    {
	        super();
            panel = panel_;
	    }
	    
        public void mouseClicked(MouseEvent event) 
        {
            //to get row (JTABLE)
            int crow = panel.m_jtblAuditLog.rowAtPoint(event.getPoint());
            // rowAtPoint returns -1 below the last row.
            if (crow == -1) 
            {
                return;
            }
            
            if(!panel.m_jtblAuditLog.isRowSelected(crow)) 
            {
                return;
            }
            
            //get the check box of the row and toggle it
            JCheckBox check = (JCheckBox) panel.m_jtblAuditLogModel.getValueAt(crow, 0);
            
            // Disabled checkboxes are skipped here too, as in selectAllDeletes().
            if (check.isEnabled())
				check.setSelected(!check.isSelected());
        }
	}

	/**
	 * Paints each header as one of three buttons: itself with a blank icon when the column has no
	 * direction, downButton for DOWN and upButton for UP.
	 */
	static class ButtonHeaderRenderer extends JButton implements TableCellRenderer 
	{	
		public static final int NONE = 0;
		public static final int DOWN = 1;	
		public static final int UP = 2;	

		/**
		 * The column drawn pressed; HeaderListener sets it on each click before repainting.
		 */
		int pushedColumn;
		JButton downButton;
		JButton upButton;
        private final AuditLogPanel panel;

		public ButtonHeaderRenderer(AuditLogPanel panel_)
		{
        	super();
            panel = panel_;
		  	pushedColumn = -1;
		  	setMargin(new Insets(0,0,0,0));
   	    	setHorizontalTextPosition(LEFT);
	      	setIcon(new BlankIcon());

	 	  	downButton = new JButton();
	 	  	downButton.setMargin(new Insets(0,0,0,0));
	 	  	downButton.setHorizontalTextPosition(LEFT);
	 	  	downButton.setIcon(new BevelArrowIcon(1, false, false));
	      	downButton.setPressedIcon(new BevelArrowIcon(1, false, true));

    	  	upButton = new JButton();
     	 	upButton.setMargin(new Insets(0,0,0,0));
      	 	upButton.setHorizontalTextPosition(LEFT);
	      	upButton.setIcon(new BevelArrowIcon(0, false, false));
	      	upButton.setPressedIcon(new BevelArrowIcon(0, false, true));
		}
		
		/**
		 * The state is looked up by column name in m_state, so these column names must match the
		 * names SORT_ORDER tests.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
 		{
		  
	  		JButton b = this;
	  		Object obj = panel.m_state.get(panel.m_jtblAuditLog.getColumnName(column));
	  		if (obj != null) {
	      		if (((Integer)obj).intValue() == DOWN)
	          		b = downButton;
	      		else
	          		b = upButton;
	  		}
	  		b.setText((value ==null) ? "" : value.toString());
	  		// A column with no direction is never drawn pressed, since the plain button is shared
	  		// by all such columns.
	  		if (obj != null) {
	      		boolean isPressed = (column == pushedColumn);
	      		b.getModel().setPressed(isPressed);
	      		b.getModel().setArmed(isPressed);
	  		}
	  		return b;
		
		}
		
		public void setPressedColumn(int col)
		{
  			pushedColumn = col;
		}
		
		/**
		 * Cycles the column's direction: none to DOWN, DOWN to UP, and UP back to DOWN. A negative
		 * column, which columnAtPoint can return, is ignored.
		 */
		public void setSelectedColumn(int col) 
		{
		
	  		if (col < 0) return;
      		Integer value = null;
	  
	  		Object obj = panel.m_state.get(panel.m_jtblAuditLog.getColumnName(col));
	  		if (obj == null) 
	  		{
	      		value = new Integer(DOWN);
	  		} 
	  		else 
	  		{
          		if (((Integer)obj).intValue() == DOWN) 
          		{
          	    	value = new Integer(UP);
           		} 
           		else 
           		{
           	    	value = new Integer(DOWN);
           		}
        	}
          	panel.m_state.put(panel.m_jtblAuditLog.getColumnName(col), value);
		}

		/**
		 * Converts m_state's entry to NONE, DOWN or UP; any stored value other than DOWN reads as
		 * UP.
		 */
		public int getState(int col) 
		{
	  		int retValue;

	  		Object obj = panel.m_state.get(panel.m_jtblAuditLog.getColumnName(col));
	  		if (obj == null) 
	  		{
	      		retValue = NONE;
	  		} 
	  		else 
	  		{
      	  		if (((Integer)obj).intValue() == DOWN) 
      	  		{
          	    	retValue = DOWN;
       	  		} 
       	  		else 
       	  		{
             		retValue = UP;
       	  		}
      		}
          	return retValue;
		}
	}

	/**
	 * Header clicks choose the sort. A plain click makes a single-column sort and toggles that
	 * column's direction; a shift-click adds the column as a tie-breaker.
	 */
	static class HeaderListener extends MouseAdapter 
	{
		JTableHeader header;
		ButtonHeaderRenderer renderer;

        private final AuditLogPanel panel;
		HeaderListener(AuditLogPanel panel_, JTableHeader header_, ButtonHeaderRenderer renderer_)
		{
        	super();
            panel = panel_;
			header = header_;
			renderer = renderer_;
		}
		
		public void mouseClicked(MouseEvent event)
		{
		  
	  		int col = header.columnAtPoint(event.getPoint());
	  		// Column 0 has an empty name, so clicking it toggles all checkboxes instead of
	  		// sorting.
	  		if (panel.m_jtblAuditLog.getColumnName(col).trim().length() == 0) {
              panel.selectAllDeletes();		    
		  		return;
	  		}	
	  		// The pressed look is set and the header repainted before the sort so the click shows
	  		// at once.
	  		renderer.setPressedColumn(col);
      		header.repaint();
	  		if (header.getTable().isEditing()) {
	      		header.getTable().getCellEditor().stopCellEditing();
	  		}
	  		// Shift-click keeps the existing criteria and states and appends this column, giving a
	  		// multi-column sort in click order.
	  		if (event.isShiftDown()) {
          		renderer.setSelectedColumn(col);
          		panel.m_sortCriteria.addElement(panel.m_jtblAuditLog.getColumnName(col));
	  		}
	  		else {

          		//Remove prior sort criteria
	      		panel.m_sortCriteria.removeAllElements();

          		//Save state of current, remove prior states.
          		Object tmpO = panel.m_state.get(panel.m_jtblAuditLog.getColumnName(col));
          		// Only the clicked column keeps its direction, so setSelectedColumn() toggles it.
          		// For example, Time with no state becomes DOWN (newest first), and a second click
          		// gives UP (oldest first).
          		panel.m_state.clear();
          		if (tmpO != null)
          	    	panel.m_state.put(panel.m_jtblAuditLog.getColumnName(col), (Integer)tmpO);

          		//Do single-column sort.
          		renderer.setSelectedColumn(col);
          		panel.m_sortCriteria.addElement(panel.m_jtblAuditLog.getColumnName(col));
      		}
      		       		
      		// After the criteria change, the full list is re-sorted and the table rebuilt, which
      		// also reapplies the cut-off.
      		if (col != 0) { //don't sort the delete column
	      		Collections.sort(panel.m_auditList,panel.SORT_ORDER);
	  			panel.updateTable();
	  		}	
		}
	}

   // Variables declaration - do not modify//GEN-BEGIN:variables
   private JSplitPane m_jspTop;
   private JPanel m_jpnlTable;
   private JScrollPane m_jscrpnlTable;
   private JScrollPane m_jscrpnlFilters;
   private JPanel m_jpnlFilters;
   private JPanel m_jpnlTimeFilter;
   private JCTextField m_kltxtDays;
   private JCTextField m_kltxtHours;
   private JCTextField m_kltxtMinutes;
   private JButton m_jbutFilter;
   private JPanel m_jpnlCommandBase;
   private JButton m_jbutDelete;
   private JButton m_jbutRefresh;
   private JButton m_jbutClose;
   private JPanel m_jpnlStatus;
   JLabel m_jlblStatus;
   private JButton m_jbutStatusView;
   private JPanel m_jpnlStatusSummary;
   private JPanel m_jpnlFilterIndicator;
   private JButton m_jbutFilterView;
   // End of variables declaration//GEN-END:variables
}
