/*
 * Shows the VPLs of one port on one network element in a table, and when a row is clicked fills
 * read-only tabs with the matching service profile's rates, QoS, buffer and other settings. The
 * Query button and the public refresh handler each fetch VPLs from the per-NE client cache on a
 * SwingWorker. displayVPLs then appends table rows and VPLs to m_vecVPLs in the same order, which
 * is what lets a clicked row index pick its VPL. Broker events arrive through update, which edits
 * m_vecVPLs and redraws the table with updateVPLs. A VPL refresh event closes the panel unless
 * this panel's own refresh caused it. Every request reports progress in a caller-owned status
 * label and in a StatusPanel entry keyed by m_statusKey.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.global.ClientDefs;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.neconfig.fcaps.interfaces.ATMManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.ServiceProfile;
import com.talvazo.neoems.neconfig.fcaps.modata.VPL;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.util.SwingWorker;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Acts as a broker observer through update. It must sit inside a JPanel parent, because Close and
 * the refresh handling cast getParent() to JPanel and remove the panel from it.
 */
public class ShowVPLPanel extends JPanel implements NeoEmsObserver
{
    /**
     * NE whose VPLs are shown; the cache lookup, every fetch and every broker event filter compare
     * against it.
     */
    String m_neName;
    /**
     * Port whose VPLs are shown; displayVPLs, updateVPLs and processAddMessage skip any VPL whose
     * m_portID differs from it.
     */
    String m_portName;
    private static ShowVPLPanel m_showVPLPanel = null;
    private ButtonGroup m_buttongroup;
    /**
     * Table of VPLs, with its columns in the order given to the model in initOtherComponents.
     */
    private JTable m_jtblVPLs;
    private DefaultTableModel m_defaulttablemodel;
    /**
     * VPLs in the same order as the table rows, so row i is element i, and the mouse handler
     * indexes it with the selected row. Each query or refresh replaces it with a new empty Vector
     * before the worker starts.
     */
    private Vector m_vecVPLs;

    /**
     * Client cache for m_neName, obtained once in the constructor; every VPL and service profile
     * lookup goes through its ATM cache.
     */
    NECltCache cltCache;
    /**
     * Status line supplied and shared by the caller; requests write progress and outcome text into
     * it.
     */
    JLabel m_jlblStatus;
    StatusPanel m_statusPanel;
    /**
     * Key of the StatusPanel entry of the latest request, built from getuniqueId; a worker's
     * finished updates whatever key this field holds when it runs.
     */
    String m_statusKey;
    /**
     * Entry added to the StatusPanel for the latest request; later updates go through m_statusKey,
     * not through this object.
     */
    private StatusData m_statusData;
    /**
     * Set by the refresh handler so that processRefreshMessage consumes exactly one VPL refresh
     * event instead of closing the panel; that event clears it again.
     */
    private boolean m_refreshVPLs;

    private JPanel m_jpnlMain;
    private JPanel m_jpnlNEInfo;
    private JLabel m_jlblNEName;
    private JLabel m_jlblPort;
    private JTextField m_jtxtPort;
    private JTextField m_jtxtNEName;
    private JPanel m_jpnlQueryCriteria;
    private JRadioButton m_jradAllVPLs;
    private JRadioButton m_jradVPI;
    private JLabel m_jlblVPI;
    private JTextField m_jtxtVPI;
    private JButton m_jbutQuery;
    private JPanel m_jpnlVPLDetails;
    private JPanel m_jpnlServiceInfo;
    private JLabel m_jlblServiceClass;
    private JTextField m_jtxtServiceClass;
    private JLabel m_jlblServiceCategory;
    private JTextField m_jtxtServiceCategory;
    private JTextField m_jtxtPCR;
    private JLabel m_jlblPCR;
    private JLabel m_jlblSCR;
    private JLabel m_jlblMBS;
    private JTextField m_jtxtSCR;
    private JTextField m_jtxtMBS;
    private JPanel m_jpnlServiceDetails;
    private JTabbedPane m_jtpServiceDetails;
    private JPanel m_jpnlQos;
    private JLabel m_jlblQosLow;
    private JLabel m_jlblQosMedium;
    private JLabel m_jlblQosHigh;
    private JLabel m_jlblQosControl;
    private JTextField m_jtxtQosLow;
    private JTextField m_jtxtQosMedium;
    private JTextField m_jtxtQosHigh;
    private JTextField m_jtxtQosControl;
    private JPanel m_jpnlQosBuffer;
    private JLabel m_jlblQosBuffLow;
    private JTextField m_jtxtQosBuffLow;
    private JTextField m_jtxtQosBuffMedium;
    private JLabel m_jlblQosBuffMedium;
    private JLabel m_jlblQosBuffHigh;
    private JTextField m_jtxtQosBuffHigh;
    private JLabel m_jlblQosBuffControl;
    private JTextField m_jtxtQosBuffControl;
    private JPanel m_jpnlPriority;
    private JLabel m_jlblPriority;
    private JLabel m_jlblVLANType;
    private JTextField m_jtxtPriority;
    private JTextField m_jtxtVLANType;
    private JPanel m_jpnlPPP;
    private JLabel m_jlblChapInterval;
    private JLabel m_jlblLCPEcho;
    private JLabel m_jlblMaxConfigure;
    private JLabel m_jlblLCPMagic;
    private JLabel m_jlblRetryInterval;
    private JLabel m_jlblMaxFailure;
    private JLabel m_jlblAuthScheme;
    private JLabel m_jlblMaxTerminate;
    private JTextField m_jtxtRetryInterval;
    private JTextField m_jtxtChapInterval;
    private JTextField m_jtxtLCPEcho;
    private JTextField m_jtxtMaxConfigure;
    private JTextField m_jtxtMaxTerminate;
    private JTextField m_jtxtLCPMagic;
    private JTextField m_jtxtAuthScheme;
    private JTextField m_jtxtMaxFailure;
    private JPanel m_jpnlOtherInfo;
    private JLabel m_jlblTrafficType;
    private JTextField m_jtxtTrafficType;
    private JLabel m_jlblMACAddrLimit;
    private JTextField m_jtxtMACAddrLimit;
    private JLabel m_jlblOAM;
    private JTextField m_jtxtOAM;
    private JLabel m_jlblAISRDISupport;
    private JTextField m_jtxtAISRDISupport;
    private JLabel m_jlblEncapsType;
    private JTextField m_jtxtEncapsType;
    private JLabel m_jlblForceBridged;
    private JTextField m_jtxtForceBridged;
    private JPanel m_pnlCommands;
    private JButton m_jbutClose;
    private JScrollPane m_jscrpVPLsList;

    /** Creates new form ShowVPLPanel */
    public ShowVPLPanel(String neName, String portName, JLabel jlblStatus, StatusPanel statusPanel)
    {
	// m_neName must be set before the cache lookup and before initOtherComponents, which copies it
	// into the NE name field.
	this.m_neName = neName;
	m_refreshVPLs = false;
	cltCache = NECltCache.instance (m_neName);
	// initComponents creates every widget, and initOtherComponents and initArguments both write
	// into them, so they must run after it.
	initComponents ();
	initOtherComponents ();
        // initOtherComponents copied m_portName while it was still null; initArguments stores the
        // real port and writes it into the port field again.
        initArguments(portName, jlblStatus, statusPanel);
    }

    /**
     * Stores the port, the shared status label and the status panel, and shows the port. It does
     * not clear the table or m_vecVPLs, so rows already shown stay until the next query.
     */
    public void initArguments(String portName, JLabel jlblStatus, StatusPanel statusPanel)
    {
	this.m_portName = portName;
	m_jlblStatus = jlblStatus;
	m_statusPanel = statusPanel;
	m_jtxtPort.setText (this.m_portName);
    }

    /**
     * Fills the NE and port fields, groups the two query radio buttons, and creates the VPL table
     * inside the scroll pane that initComponents made.
     */
    private void initOtherComponents ()
    {
	m_jtxtNEName.setText (m_neName);
	m_jtxtPort.setText (m_portName);

	// Grouping makes All VPLs and By VPI exclusive, so choosing one clears the other; the filters
	// read only m_jradVPI.isSelected to decide.
	m_buttongroup = new ButtonGroup ();
	m_buttongroup.add (m_jradAllVPLs);
	m_buttongroup.add (m_jradVPI);

	// Five columns; each row Vector built in displayVPLs and updateVPLs adds its cells in this
	// same order.
	Object[] colHeads = {"VPI", "Admin Status", "Operational Status", "Service Definition", "Last State Change"};

	// The model starts with zero rows; rows are only ever added with addRow and removed all at
	// once with setNumRows(0).
	m_defaulttablemodel = new DefaultTableModel (colHeads, 0);
	m_jtblVPLs = new JTable (m_defaulttablemodel);
	// Clicks select whole rows only, so getSelectedRow in the mouse handler gives the row index
	// that also indexes m_vecVPLs.
	m_jtblVPLs.setCellSelectionEnabled (false);
	m_jtblVPLs.setRowSelectionAllowed (true);
	m_jtblVPLs.setColumnSelectionAllowed (false);

	// Details are filled on a mouse click, not on a selection change, so moving the selection with
	// the keyboard does not refresh them.
	m_jtblVPLs.addMouseListener (new MouseAdapter ()
	{
	    public void mouseClicked (MouseEvent evt)
	    {
		m_jtblVPLsMouseClicked (evt);
	    }
	}
	);
	// The table becomes the scroll pane's view, placing it in the VPLs List area of the main grid.
	m_jscrpVPLsList.setViewportView (m_jtblVPLs);
    }

    /**
     * Builds the whole widget tree with GridBagLayout. The main panel stacks NE info, query
     * criteria, VPL list, VPL details and the Close button in rows 0 to 4 of one column, and the
     * details box holds a service summary above a tabbed pane. Every text field starts
     * non-editable; the VPI field is the only one made editable later, when By VPI is chosen.
     */
    private void initComponents ()//GEN-BEGIN:initComponents
    {
	java.awt.GridBagConstraints gridBagConstraints;

	m_jpnlMain = new JPanel ();
	m_jpnlNEInfo = new JPanel ();
	m_jlblNEName = new JLabel ();
	m_jlblPort = new JLabel ();
	m_jtxtPort = new JTextField ();
	m_jtxtNEName = new JTextField ();
	m_jpnlQueryCriteria = new JPanel ();
	m_jradAllVPLs = new JRadioButton ();
	m_jradVPI = new JRadioButton ();
	m_jlblVPI = new JLabel ();
	m_jtxtVPI = new JTextField ();
	m_jbutQuery = new JButton ();
	m_jpnlVPLDetails = new JPanel ();
	m_jpnlServiceInfo = new JPanel ();
	m_jlblServiceClass = new JLabel ();
	m_jtxtServiceClass = new JTextField ();
	m_jlblServiceCategory = new JLabel ();
	m_jtxtServiceCategory = new JTextField ();
	m_jtxtPCR = new JTextField ();
	m_jlblPCR = new JLabel ();
	m_jlblSCR = new JLabel ();
	m_jlblMBS = new JLabel ();
	m_jtxtSCR = new JTextField ();
	m_jtxtMBS = new JTextField ();
	m_jpnlServiceDetails = new JPanel ();
	m_jtpServiceDetails = new JTabbedPane ();
	m_jpnlQos = new JPanel ();
	m_jlblQosLow = new JLabel ();
	m_jlblQosMedium = new JLabel ();
	m_jlblQosHigh = new JLabel ();
	m_jlblQosControl = new JLabel ();
	m_jtxtQosLow = new JTextField ();
	m_jtxtQosMedium = new JTextField ();
	m_jtxtQosHigh = new JTextField ();
	m_jtxtQosControl = new JTextField ();
	m_jpnlQosBuffer = new JPanel ();
	m_jlblQosBuffLow = new JLabel ();
	m_jtxtQosBuffLow = new JTextField ();
	m_jtxtQosBuffMedium = new JTextField ();
	m_jlblQosBuffMedium = new JLabel ();
	m_jlblQosBuffHigh = new JLabel ();
	m_jtxtQosBuffHigh = new JTextField ();
	m_jlblQosBuffControl = new JLabel ();
	m_jtxtQosBuffControl = new JTextField ();
	m_jpnlPriority = new JPanel ();
	m_jlblPriority = new JLabel ();
	m_jlblVLANType = new JLabel ();
	m_jtxtPriority = new JTextField ();
	m_jtxtVLANType = new JTextField ();
	m_jpnlPPP = new JPanel ();
	m_jlblChapInterval = new JLabel ();
	m_jlblLCPEcho = new JLabel ();
	m_jlblMaxConfigure = new JLabel ();
	m_jlblLCPMagic = new JLabel ();
	m_jlblRetryInterval = new JLabel ();
	m_jlblMaxFailure = new JLabel ();
	m_jlblAuthScheme = new JLabel ();
	m_jlblMaxTerminate = new JLabel ();
	m_jtxtRetryInterval = new JTextField ();
	m_jtxtChapInterval = new JTextField ();
	m_jtxtLCPEcho = new JTextField ();
	m_jtxtMaxConfigure = new JTextField ();
	m_jtxtMaxTerminate = new JTextField ();
	m_jtxtLCPMagic = new JTextField ();
	m_jtxtAuthScheme = new JTextField ();
	m_jtxtMaxFailure = new JTextField ();
	m_jpnlOtherInfo = new JPanel ();
	m_jlblTrafficType = new JLabel ();
	m_jtxtTrafficType = new JTextField ();
	m_jlblMACAddrLimit = new JLabel ();
	m_jtxtMACAddrLimit = new JTextField ();
	m_jlblOAM = new JLabel ();
	m_jtxtOAM = new JTextField ();
	m_jlblAISRDISupport = new JLabel ();
	m_jtxtAISRDISupport = new JTextField ();
	m_jlblEncapsType = new JLabel ();
	m_jtxtEncapsType = new JTextField ();
	m_jlblForceBridged = new JLabel ();
	m_jtxtForceBridged = new JTextField ();
	m_pnlCommands = new JPanel ();
	m_jbutClose = new JButton ();
	m_jscrpVPLsList = new JScrollPane ();

	setLayout (new GridBagLayout ());

	m_jpnlMain.setLayout (new GridBagLayout ());

	m_jpnlMain.setBorder (new TitledBorder ("VPL Configurations"));
	m_jpnlNEInfo.setLayout (new GridBagLayout ());

	m_jpnlNEInfo.setBorder (new EtchedBorder ());
	m_jlblNEName.setText ("NE Name");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.insets = new Insets (5, 3, 5, 3);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlNEInfo.add (m_jlblNEName, gridBagConstraints);

	m_jlblPort.setText ("Port");
	gridBagConstraints = new GridBagConstraints ();
	// The NE info row reads NE Name label at column 0, name field at 1, Port label at 2 and port
	// field at 3. The name field is added last, but its gridx keeps it in second place.
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets (5, 3, 5, 3);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlNEInfo.add (m_jlblPort, gridBagConstraints);

	m_jtxtPort.setEditable (false);
	m_jtxtPort.setColumns (12);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets (5, 3, 5, 3);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlNEInfo.add (m_jtxtPort, gridBagConstraints);

	m_jtxtNEName.setEditable (false);
	m_jtxtNEName.setColumns (12);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets (5, 3, 5, 3);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlNEInfo.add (m_jtxtNEName, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints ();
	// Horizontal fill with a non-zero weightx lets the NE box stretch to the main panel's width;
	// the other full-width rows use the same pair.
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	gridBagConstraints.weightx = 20.0;
	m_jpnlMain.add (m_jpnlNEInfo, gridBagConstraints);

	m_jpnlQueryCriteria.setLayout (new GridBagLayout ());

	m_jpnlQueryCriteria.setBorder (new TitledBorder (new EtchedBorder (), "Query Criteria"));
	// All VPLs is the default selection, which matches the VPI field's non-editable start and the
	// unfiltered branch of displayVPLs.
	m_jradAllVPLs.setSelected (true);
	m_jradAllVPLs.setText ("All VPLs");
	m_jradAllVPLs.addActionListener (new ActionListener ()
	{
	    public void actionPerformed (ActionEvent evt)
	    {
		m_jradAllVPLsActionPerformed (evt);
	    }
	}
	);

	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.insets = new Insets (0, 3, 0, 3);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlQueryCriteria.add (m_jradAllVPLs, gridBagConstraints);

	m_jradVPI.setText ("By VPI");
	m_jradVPI.addActionListener (new ActionListener ()
	{
	    public void actionPerformed (ActionEvent evt)
	    {
		m_jradVPIActionPerformed (evt);
	    }
	}
	);

	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.insets = new Insets (0, 3, 0, 3);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlQueryCriteria.add (m_jradVPI, gridBagConstraints);

	m_jlblVPI.setText ("VPI");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets (0, 3, 0, 3);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlQueryCriteria.add (m_jlblVPI, gridBagConstraints);

	// The field stays read-only until By VPI is chosen; displayVPLs compares its text exactly with
	// each VPI's string form.
	m_jtxtVPI.setEditable (false);
	m_jtxtVPI.setColumns (8);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets (0, 3, 0, 3);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlQueryCriteria.add (m_jtxtVPI, gridBagConstraints);

	m_jbutQuery.setText ("Query");
	// Query starts the port-scoped fetch; it is disabled together with Close while any request is
	// running.
	m_jbutQuery.addActionListener (new ActionListener ()
	{
	    public void actionPerformed (ActionEvent evt)
	    {
		m_jbutQueryActionPerformed (evt);
	    }
	}
	);

	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 4;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets (0, 3, 0, 3);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlQueryCriteria.add (m_jbutQuery, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	gridBagConstraints.weightx = 20.0;
	m_jpnlMain.add (m_jpnlQueryCriteria, gridBagConstraints);

	m_jpnlVPLDetails.setLayout (new GridBagLayout ());

	m_jpnlVPLDetails.setBorder (new TitledBorder (new EtchedBorder (), "VPL Details"));
	m_jpnlServiceInfo.setLayout (new GridBagLayout ());

	// The summary grid holds Service Class and Service Category on row 0, PCR and SCR on row 1,
	// and MBS on row 2, with labels in even columns and fields to their right.
	m_jlblServiceClass.setText ("Service Class");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.insets = new Insets (3, 1, 3, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlServiceInfo.add (m_jlblServiceClass, gridBagConstraints);

	m_jtxtServiceClass.setEditable (false);
	m_jtxtServiceClass.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.insets = new Insets (3, 1, 3, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlServiceInfo.add (m_jtxtServiceClass, gridBagConstraints);

	m_jlblServiceCategory.setText ("Service Category");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets (3, 1, 3, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlServiceInfo.add (m_jlblServiceCategory, gridBagConstraints);

	m_jtxtServiceCategory.setEditable (false);
	m_jtxtServiceCategory.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets (3, 1, 3, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlServiceInfo.add (m_jtxtServiceCategory, gridBagConstraints);

	m_jtxtPCR.setEditable (false);
	m_jtxtPCR.setColumns (10);
	m_jtxtPCR.setHorizontalAlignment (SwingConstants.RIGHT);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new Insets (3, 1, 3, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlServiceInfo.add (m_jtxtPCR, gridBagConstraints);

	m_jlblPCR.setText ("PCR");
	m_jlblPCR.setHorizontalAlignment (SwingConstants.RIGHT);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new Insets (3, 1, 3, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlServiceInfo.add (m_jlblPCR, gridBagConstraints);

	m_jlblSCR.setText ("SCR");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new Insets (3, 1, 3, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlServiceInfo.add (m_jlblSCR, gridBagConstraints);

	m_jlblMBS.setText ("MBS");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.insets = new Insets (3, 1, 3, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlServiceInfo.add (m_jlblMBS, gridBagConstraints);

	m_jtxtSCR.setEditable (false);
	m_jtxtSCR.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new Insets (3, 1, 3, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlServiceInfo.add (m_jtxtSCR, gridBagConstraints);

	m_jtxtMBS.setEditable (false);
	m_jtxtMBS.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.insets = new Insets (3, 1, 3, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlServiceInfo.add (m_jtxtMBS, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	gridBagConstraints.weightx = 20.0;
	m_jpnlVPLDetails.add (m_jpnlServiceInfo, gridBagConstraints);

	m_jpnlServiceDetails.setLayout (new GridBagLayout ());

	m_jpnlServiceDetails.setBorder (new TitledBorder (new EtchedBorder (), "Service Profile Details"));
	// A preferred size of 534 by 300 pixels sets how much room the tab area asks for inside the
	// service profile box.
	m_jtpServiceDetails.setPreferredSize (new Dimension (534, 300));
	m_jpnlQos.setLayout (new GridBagLayout ());

	// QoS grid is two by two: Low and Medium on row 0, High and Control on row 1, each label in an
	// even column with its field to the right. The Qos Buffer tab below repeats the same layout.
	m_jlblQosLow.setText ("Low");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.insets = new Insets (5, 5, 5, 5);
	m_jpnlQos.add (m_jlblQosLow, gridBagConstraints);

	m_jlblQosMedium.setText ("Medium");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets (5, 5, 5, 5);
	m_jpnlQos.add (m_jlblQosMedium, gridBagConstraints);

	m_jlblQosHigh.setText ("High");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new Insets (5, 5, 5, 5);
	m_jpnlQos.add (m_jlblQosHigh, gridBagConstraints);

	m_jlblQosControl.setText ("Control");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new Insets (5, 5, 5, 5);
	m_jpnlQos.add (m_jlblQosControl, gridBagConstraints);

	m_jtxtQosLow.setEditable (false);
	m_jtxtQosLow.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets (5, 5, 5, 5);
	m_jpnlQos.add (m_jtxtQosLow, gridBagConstraints);

	m_jtxtQosMedium.setEditable (false);
	m_jtxtQosMedium.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets (5, 5, 5, 5);
	m_jpnlQos.add (m_jtxtQosMedium, gridBagConstraints);

	m_jtxtQosHigh.setEditable (false);
	m_jtxtQosHigh.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new Insets (5, 5, 5, 5);
	m_jpnlQos.add (m_jtxtQosHigh, gridBagConstraints);

	m_jtxtQosControl.setEditable (false);
	m_jtxtQosControl.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new Insets (5, 5, 5, 5);
	m_jpnlQos.add (m_jtxtQosControl, gridBagConstraints);

	// Tabs are added in the order Qos, Qos Buffer, Priority Settings, PPP and Other Information,
	// which fixes their indices 0 to 4.
	m_jtpServiceDetails.addTab ("Qos", m_jpnlQos);

	m_jpnlQosBuffer.setLayout (new GridBagLayout ());

	m_jlblQosBuffLow.setText ("Low");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.insets = new Insets (5, 5, 5, 5);
	m_jpnlQosBuffer.add (m_jlblQosBuffLow, gridBagConstraints);

	m_jtxtQosBuffLow.setEditable (false);
	m_jtxtQosBuffLow.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets (5, 5, 5, 5);
	m_jpnlQosBuffer.add (m_jtxtQosBuffLow, gridBagConstraints);

	m_jtxtQosBuffMedium.setEditable (false);
	m_jtxtQosBuffMedium.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets (5, 5, 5, 5);
	m_jpnlQosBuffer.add (m_jtxtQosBuffMedium, gridBagConstraints);

	m_jlblQosBuffMedium.setText ("Medium");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets (5, 5, 5, 5);
	m_jpnlQosBuffer.add (m_jlblQosBuffMedium, gridBagConstraints);

	m_jlblQosBuffHigh.setText ("High");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new Insets (5, 5, 5, 5);
	m_jpnlQosBuffer.add (m_jlblQosBuffHigh, gridBagConstraints);

	m_jtxtQosBuffHigh.setEditable (false);
	m_jtxtQosBuffHigh.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new Insets (5, 5, 5, 5);
	m_jpnlQosBuffer.add (m_jtxtQosBuffHigh, gridBagConstraints);

	m_jlblQosBuffControl.setText ("Control");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new Insets (5, 5, 5, 5);
	m_jpnlQosBuffer.add (m_jlblQosBuffControl, gridBagConstraints);

	m_jtxtQosBuffControl.setEditable (false);
	m_jtxtQosBuffControl.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new Insets (5, 5, 5, 5);
	m_jpnlQosBuffer.add (m_jtxtQosBuffControl, gridBagConstraints);

	m_jtpServiceDetails.addTab ("Qos Buffer", m_jpnlQosBuffer);

	m_jpnlPriority.setLayout (new GridBagLayout ());

	m_jlblPriority.setText ("Priority");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.insets = new Insets (5, 5, 5, 5);
	m_jpnlPriority.add (m_jlblPriority, gridBagConstraints);

	m_jlblVLANType.setText ("VLAN Type");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new Insets (5, 5, 5, 5);
	m_jpnlPriority.add (m_jlblVLANType, gridBagConstraints);

	m_jtxtPriority.setEditable (false);
	m_jtxtPriority.setColumns (12);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.insets = new Insets (5, 5, 5, 5);
	m_jpnlPriority.add (m_jtxtPriority, gridBagConstraints);

	m_jtxtVLANType.setEditable (false);
	m_jtxtVLANType.setColumns (12);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new Insets (5, 5, 5, 5);
	m_jpnlPriority.add (m_jtxtVLANType, gridBagConstraints);

	m_jtpServiceDetails.addTab ("Priority Settings", m_jpnlPriority);

	m_jpnlPPP.setLayout (new GridBagLayout ());

	// The PPP tab is a four-row grid with Chap Interval, LCP Echo, Max Configure and Max Terminate
	// on the left, and Retry Interval, LCP Magic, Max Failure and Authentication Scheme on the
	// right.
	m_jlblChapInterval.setText ("Chap Interval");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlPPP.add (m_jlblChapInterval, gridBagConstraints);

	m_jlblLCPEcho.setText ("LCP Echo");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlPPP.add (m_jlblLCPEcho, gridBagConstraints);

	m_jlblMaxConfigure.setText ("Max Configure");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlPPP.add (m_jlblMaxConfigure, gridBagConstraints);

	m_jlblLCPMagic.setText ("LCP Magic");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlPPP.add (m_jlblLCPMagic, gridBagConstraints);

	m_jlblRetryInterval.setText ("Retry Interval");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlPPP.add (m_jlblRetryInterval, gridBagConstraints);

	m_jlblMaxFailure.setText ("MAx Failure");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlPPP.add (m_jlblMaxFailure, gridBagConstraints);

	m_jlblAuthScheme.setText ("Authentication Scheme");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlPPP.add (m_jlblAuthScheme, gridBagConstraints);

	m_jlblMaxTerminate.setText ("Max Terminate");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlPPP.add (m_jlblMaxTerminate, gridBagConstraints);

	m_jtxtRetryInterval.setEditable (false);
	m_jtxtRetryInterval.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlPPP.add (m_jtxtRetryInterval, gridBagConstraints);

	m_jtxtChapInterval.setEditable (false);
	m_jtxtChapInterval.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlPPP.add (m_jtxtChapInterval, gridBagConstraints);

	m_jtxtLCPEcho.setEditable (false);
	m_jtxtLCPEcho.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlPPP.add (m_jtxtLCPEcho, gridBagConstraints);

	m_jtxtMaxConfigure.setEditable (false);
	m_jtxtMaxConfigure.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlPPP.add (m_jtxtMaxConfigure, gridBagConstraints);

	m_jtxtMaxTerminate.setEditable (false);
	m_jtxtMaxTerminate.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlPPP.add (m_jtxtMaxTerminate, gridBagConstraints);

	m_jtxtLCPMagic.setEditable (false);
	m_jtxtLCPMagic.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlPPP.add (m_jtxtLCPMagic, gridBagConstraints);

	m_jtxtAuthScheme.setEditable (false);
	m_jtxtAuthScheme.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlPPP.add (m_jtxtAuthScheme, gridBagConstraints);

	m_jtxtMaxFailure.setEditable (false);
	m_jtxtMaxFailure.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlPPP.add (m_jtxtMaxFailure, gridBagConstraints);

	m_jtpServiceDetails.addTab ("PPP", m_jpnlPPP);

	m_jpnlOtherInfo.setLayout (new GridBagLayout ());

	// Other Information puts MAC limit, encapsulation and forced bridge mode in the left pair of
	// columns, and traffic type, OAM and AIS/RDI support in the right pair.
	m_jlblTrafficType.setText ("Traffic Type");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlOtherInfo.add (m_jlblTrafficType, gridBagConstraints);

	m_jtxtTrafficType.setEditable (false);
	m_jtxtTrafficType.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlOtherInfo.add (m_jtxtTrafficType, gridBagConstraints);

	m_jlblMACAddrLimit.setText ("MAC Address Limit");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlOtherInfo.add (m_jlblMACAddrLimit, gridBagConstraints);

	m_jtxtMACAddrLimit.setEditable (false);
	m_jtxtMACAddrLimit.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlOtherInfo.add (m_jtxtMACAddrLimit, gridBagConstraints);

	m_jlblOAM.setText ("OAM");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlOtherInfo.add (m_jlblOAM, gridBagConstraints);

	m_jtxtOAM.setEditable (false);
	m_jtxtOAM.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlOtherInfo.add (m_jtxtOAM, gridBagConstraints);

	m_jlblAISRDISupport.setText ("AIS/RDI Support");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlOtherInfo.add (m_jlblAISRDISupport, gridBagConstraints);

	m_jtxtAISRDISupport.setEditable (false);
	m_jtxtAISRDISupport.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlOtherInfo.add (m_jtxtAISRDISupport, gridBagConstraints);

	m_jlblEncapsType.setText ("Encapsulation Type");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlOtherInfo.add (m_jlblEncapsType, gridBagConstraints);

	m_jtxtEncapsType.setEditable (false);
	m_jtxtEncapsType.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlOtherInfo.add (m_jtxtEncapsType, gridBagConstraints);

	m_jlblForceBridged.setText ("Forced Bridge Mode");
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlOtherInfo.add (m_jlblForceBridged, gridBagConstraints);

	m_jtxtForceBridged.setEditable (false);
	m_jtxtForceBridged.setColumns (10);
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.insets = new Insets (5, 1, 5, 1);
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	m_jpnlOtherInfo.add (m_jtxtForceBridged, gridBagConstraints);

	m_jtpServiceDetails.addTab ("Other Information", m_jpnlOtherInfo);

	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	// The tabbed pane fills its box in both directions, so the box's weights decide how the tabs
	// grow.
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.weightx = 50.0;
	gridBagConstraints.weighty = 20.0;
	m_jpnlServiceDetails.add (m_jtpServiceDetails, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	gridBagConstraints.weightx = 20.0;
	m_jpnlVPLDetails.add (m_jpnlServiceDetails, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 0;
	// VPL details go in row 3, below the list at row 2, even though the list is added to the main
	// panel later.
	gridBagConstraints.gridy = 3;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	gridBagConstraints.weightx = 20.0;
	m_jpnlMain.add (m_jpnlVPLDetails, gridBagConstraints);

	m_pnlCommands.setLayout (new GridBagLayout ());

	m_jbutClose.setText ("Close");
	m_jbutClose.addActionListener (new ActionListener ()
	{
	    public void actionPerformed (ActionEvent evt)
	    {
		m_jbutCloseActionPerformed (evt);
	    }
	}
	);

	gridBagConstraints = new GridBagConstraints ();
	m_pnlCommands.add (m_jbutClose, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 4;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	gridBagConstraints.weightx = 20.0;
	m_jpnlMain.add (m_pnlCommands, gridBagConstraints);

	// The list's minimum height is 80 pixels. It is the only child of the main panel with a
	// weighty, so all extra vertical space goes to the list.
	m_jscrpVPLsList.setPreferredSize (new Dimension (12, 80));
	m_jscrpVPLsList.setBorder (new TitledBorder (new EtchedBorder (), "VPLs List"));
	m_jscrpVPLsList.setMinimumSize (new Dimension (31, 80));
	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	gridBagConstraints.weightx = 25.0;
	gridBagConstraints.weighty = 50.0;
	m_jpnlMain.add (m_jscrpVPLsList, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints ();
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	// The main panel fills this panel in both directions; it is this panel's only child.
	gridBagConstraints.weightx = 100.0;
	gridBagConstraints.weighty = 100.0;
	add (m_jpnlMain, gridBagConstraints);

    }//GEN-END:initComponents

    /**
     * Going back to All VPLs clears and locks the VPI field. The table keeps its current rows
     * until the next Query or broker redraw applies the unfiltered view.
     */
    private void m_jradAllVPLsActionPerformed (ActionEvent evt)
    {
	m_jtxtVPI.setText ("");
	m_jtxtVPI.setEditable (false);
    }

    /**
     * Reloads every VPL of the NE through the cache's reloadAllVPLs and redraws the table, but
     * only after the user confirms through showRefreshMessage; a declined prompt returns before
     * anything is changed.
     */
    public void m_jbutRefreshActionPerformed (ActionEvent evt)
    {
	if (!ClientDefs.showRefreshMessage ("VPLs Data"))
	{
	    return;
	}
	// the refresh event caused by this request must not close the panel
	m_refreshVPLs = true;
	m_jlblStatus.setText ("Processing Request, Please wait ...");
	// The numeric id is turned into a String key; finished uses it to mark the same StatusPanel
	// entry SUCCESS or FAILED.
	m_statusKey = m_statusPanel.getuniqueId () + "";
	m_statusData = new StatusData (m_statusKey, "Refreshing VPLs");
	m_statusPanel.addStatus (m_statusData);
	// Clearing the detail fields keeps a previous VPL's profile from showing beside the new list.
	// disableView keeps Query and Close off until finished calls enableView.
	clearView ();
	disableView ();
	try
	{
	    // A fresh vector lets displayVPLs start appending from index 0, keeping rows and elements
	    // aligned.
	    m_vecVPLs = new Vector ();
	    SwingWorker sw1 = new SwingWorker ()
	    {
		NEIntfFactory factIntf = null;
		ATMManagementIntf atmIntf = null;
		// Fetched by construct; finished shows it on the event thread.
		Vector vec;
		public Object construct ()
		{
		    return DoProcess ();
		}

		private String DoProcess ()
		{
		    try
		    {
			// reloadAllVPLs is given only the NE name, so vec may hold VPLs of other ports;
			// displayVPLs drops those whose port differs from m_portName.
			vec = new Vector (cltCache.getATMCltCache().reloadAllVPLs (m_neName).values ());

			return "success";
		    }
		    catch (Exception ex)
		    {
			// The exception message, or the exception itself when it has none, is passed on as
			// the result string. finished treats any value other than "success" (compared ignoring
			// case) as a failure and reports it in the status panel with FAILED.
			return ex.getMessage () != null ? ex.getMessage () : ex.toString ();
		    }
		}

		// Runs after construct. It reports the outcome against the status key created for this
		// request, using SUCCESS or FAILED, and always re-enables the view.
		public void finished ()
		{
		    // updates the GUI after processing
		    String result = get ().toString ();
		    // get returns the construct result, the String from DoProcess, so result is either
		    // "success" or the error text.
		    if (result.equalsIgnoreCase ("success"))
		    {
			if (vec.size () > 0)
			{
			    displayVPLs (vec);
			}
			else
			{
			    m_jlblStatus.setText ("No VPLs found in selected port");
			}
			m_jlblStatus.setText ("Ready");
			// The entry is marked SUCCESS with "Got VPLs" whether or not any VPL was found.
			m_statusPanel.updateStatus (m_statusKey, StatusData.SUCCESS, "Got VPLs");
		    }
		    else
		    {
			m_jlblStatus.setText ("Process Failed ");
			// result holds the exception text from DoProcess, which is stored in the status entry
			// for the user to read.
			m_statusPanel.updateStatus (m_statusKey, StatusData.FAILED, result);
		    }
		    enableView ();
		}
	    }
	    ;
	    // Starts the worker; this method does not wait for the result, and the buttons stay
	    // disabled until finished runs.
	    sw1.start ();
	}
	catch (Exception ex)
	{
	}
    }

    /**
     * Fetches the VPLs of m_portName from the cache with getAllVPLs and shows them. Unlike
     * refresh, it asks for no confirmation and leaves m_refreshVPLs untouched, so a refresh event
     * arriving later still closes the panel.
     */
    private void m_jbutQueryActionPerformed (ActionEvent evt)
    {
	m_jlblStatus.setText ("Processing Request, Please wait...");
	m_statusKey = m_statusPanel.getuniqueId () + "";
	m_statusData = new StatusData (m_statusKey, "Getting VPLs");
	m_statusPanel.addStatus (m_statusData);
	clearView ();
	disableView ();
	try
	{
	    // m_vecVPLs is replaced before the worker starts, so a broker event handled meanwhile
	    // edits the new, empty vector.
	    m_vecVPLs = new Vector ();
	    SwingWorker sw1 = new SwingWorker ()
	    {
		NEIntfFactory factIntf = null;
		ATMManagementIntf atmIntf = null;
		Vector vec;
		public Object construct ()
		{
		    return DoProcess ();
		}

		private String DoProcess ()
		{
		    try
		    {
			// getAllVPLs is asked for this port only; displayVPLs still checks each VPL's port and
			// applies the VPI filter.
			vec = new Vector (cltCache.getATMCltCache().getAllVPLs (m_neName, m_portName).values ());
			
			return "success";
		    }
		    catch (Exception ex)
		    {
			// As in the refresh worker, the exception's message, or its string form when the
			// message is null, becomes the result.
			return ex.getMessage () != null ? ex.getMessage () : ex.toString ();
		    }
		}

		public void finished ()
		{
		    // updates the GUI after processing
		    String result = get ().toString ();
		    // Example: three VPLs on the port give "success", displayVPLs adds up to three rows,
		    // and the entry becomes SUCCESS. An exception with message "x" makes result "x", which
		    // is stored with FAILED.
		    if (result.equalsIgnoreCase ("success"))
		    {
			if (vec.size () > 0)
			{
			    displayVPLs (vec);
			}
			else
			{
			    m_jlblStatus.setText ("No VPLs found in selected port");
			}
			m_jlblStatus.setText ("Ready");
			m_statusPanel.updateStatus (m_statusKey, StatusData.SUCCESS, "Got VPLs");
		    }
		    else
		    {
			m_jlblStatus.setText ("Process Failed ");
			m_statusPanel.updateStatus (m_statusKey, StatusData.FAILED, result);
		    }
		    // Runs on both branches, so Query and Close come back even after a failure.
		    enableView ();
		}
	    }
	    ;
	    sw1.start ();
	}
	catch (Exception ex)
	{
	}
    }

    

    /**
     * By VPI clears and unlocks the VPI field. The filter takes effect only at the next Query or
     * at the redraw after a broker event.
     */
    private void m_jradVPIActionPerformed (ActionEvent evt)
    {
	m_jtxtVPI.setText ("");
	m_jtxtVPI.setEditable (true);

    }

    
    /**
     * Detaches this panel from its parent and repaints the parent. The parent must be a JPanel, or
     * the cast throws ClassCastException. No cache or status entry is touched.
     */
    private void m_jbutCloseActionPerformed (ActionEvent evt)
    {
	JPanel jpanel = (JPanel) getParent ();
	jpanel.remove (this);
	jpanel.updateUI ();
    }

    /**
     * Looks up the VPL of the clicked row by index in m_vecVPLs, finds the cached service profile
     * with the same name, and copies its values into the summary and tab fields.
     */
    final void m_jtblVPLsMouseClicked (java.awt.event.MouseEvent evt)
    {
	try
	{
	    // With no row selected, getSelectedRow returns -1 and elementAt throws; the catch below
	    // then leaves the fields as they were.
	    int selectedIndex = m_jtblVPLs.getSelectedRow ();
	    VPL vpl = (VPL) m_vecVPLs.elementAt (selectedIndex);
	    String serviceProfileName = vpl.m_serviceProfileName;

	    ServiceProfile servProfileTemp = null;
	    // Linear search over every profile cached for the NE, with no break, so the last profile
	    // with a matching name wins. When none matches, the fields keep what clearView or the
	    // previous click left.
	    Vector servProfilesVec = new Vector (cltCache.getATMCltCache().getAllServices (m_neName).values ());
	    for (int i = 0; i < servProfilesVec.size (); i++)
	    {
		ServiceProfile servProfile = (ServiceProfile) servProfilesVec.elementAt (i);
		if (servProfile.m_srvProfileName.equals (serviceProfileName))
		{
		    servProfileTemp = servProfile;
		}
	    }
	    if (servProfileTemp != null)
	    {
		ServiceProfile servProfile = servProfileTemp;
		Hashtable categoryValues = new Hashtable ();
		Hashtable qosValues = new Hashtable ();
		Hashtable bufferValues = new Hashtable ();
		// The profile's name fills the Service Class field, and its category fills Service
		// Category.
		m_jtxtServiceClass.setText (servProfile.m_srvProfileName);
		m_jtxtServiceCategory.setText (servProfile.m_srvCategory);

		categoryValues = servProfile.m_srvCatValues;
		// The category values, QoS and buffer tables are all looked up with the lower-case keys
		// that ServiceProfile holds ("pcr", "scr", "mbs"; "low", "medium", "high", "control").
		m_jtxtPCR.setText ((String) categoryValues.get ("pcr"));
		// setCaretPosition(1) needs at least one character in the field.
		if (!m_jtxtPCR.getText ().trim ().equals (""))
		{
		    m_jtxtPCR.setCaretPosition (1);
		}
		m_jtxtSCR.setText ((String) categoryValues.get ("scr"));
		m_jtxtMBS.setText ((String) categoryValues.get ("mbs"));

		// The QoS and buffer tables are read with the same four keys, filling the two-by-two grids
		// of the Qos and Qos Buffer tabs.
		qosValues = servProfile.m_srvQos;
		m_jtxtQosLow.setText ((String) qosValues.get ("low"));
		m_jtxtQosMedium.setText ((String) qosValues.get ("medium"));
		m_jtxtQosHigh.setText ((String) qosValues.get ("high"));
		m_jtxtQosControl.setText ((String) qosValues.get ("control"));

		bufferValues = servProfile.m_srvQosBuffer;
		m_jtxtQosBuffLow.setText ((String) bufferValues.get ("low"));
		m_jtxtQosBuffMedium.setText ((String) bufferValues.get ("medium"));
		m_jtxtQosBuffHigh.setText ((String) bufferValues.get ("high"));
		m_jtxtQosBuffControl.setText ((String) bufferValues.get ("control"));
		m_jtxtPriority.setText (servProfile.m_srvPriority);
		// Traffic type gets the same non-empty check before its caret is moved, because
		// setCaretPosition(1) needs at least one character.
		m_jtxtTrafficType.setText (servProfile.m_trafficType);
		if (!m_jtxtTrafficType.getText ().trim ().equals (""))
		{
		    m_jtxtTrafficType.setCaretPosition (1);
		}
		// Integer(1).equals is false for null or for any value that is not an Integer equal to 1,
		// so only 1 shows Enabled. Example: 0, null or 2 all show Disabled; the AIS/RDI and forced
		// bridge checks below follow the same rule.
		if (new Integer (1).equals (servProfile.m_mac_addr_limit))
		{
		    m_jtxtMACAddrLimit.setText ("Enabled");
		}
		else
		{
		    m_jtxtMACAddrLimit.setText ("Disabled");
		}
		// OAM and encapsulation type are copied as they are, with no mapping.
		m_jtxtOAM.setText (servProfile.m_oam);
		if (new Integer (1).equals (servProfile.m_ais_rdi_support))
		{
		    m_jtxtAISRDISupport.setText ("Enabled");
		}
		else
		{
		    m_jtxtAISRDISupport.setText ("Disabled");
		}
		m_jtxtEncapsType.setText (servProfile.m_encapsType);
		if (new Integer (1).equals (servProfile.m_forceBridged))
		{
		    m_jtxtForceBridged.setText ("Enabled");
		}
		else
		{
		    m_jtxtForceBridged.setText ("Disabled");
		}
	    }
	}
	catch (Exception ex)
	{
	}
    }

    /**
     * Empties the table, then for each VPL on m_portName builds a row and, if the row passes the
     * VPI filter, appends both the row and the VPL. Both are appended together so row i matches
     * m_vecVPLs element i. It never clears m_vecVPLs, so callers reset it first.
     */
    final void displayVPLs (Vector vpls)
    {
	String adminStatStr = "";
	String operStatStr = "";
	int rowCount = m_defaulttablemodel.getRowCount ();
	if (rowCount > 0)
	{
	    while (rowCount == 0)
	    {
		m_defaulttablemodel.removeRow (0);
		rowCount = m_defaulttablemodel.getRowCount ();
	    }
	}

	// setNumRows(0) empties the model, so each call shows only the VPLs passed in.
	m_defaulttablemodel.setNumRows (0);

	for (int i = 0; i < vpls.size (); i++)
	{
	    VPL tempVPL = (VPL) vpls.elementAt (i);
	    // VPLs on other ports are skipped; the refresh path needs this because reloadAllVPLs
	    // returns every port of the NE.
	    if(!tempVPL.m_portID.equals(m_portName))
		continue;
	    Vector tempVec = new Vector ();
	    tempVec.addElement (tempVPL.m_vpi);
	    // Statuses are compared as trimmed strings, "1" showing Up and "0" showing Down. Example:
	    // an Integer 1 and the string " 1" both give Up.
	    if (tempVPL.m_adminStatus.toString ().trim ().equals ("1"))
	    {
		adminStatStr = "Up";
		tempVec.addElement (adminStatStr);
	    }
	    else if (tempVPL.m_adminStatus.toString ().trim ().equals ("0"))
	    {
		adminStatStr = "Down";
		tempVec.addElement (adminStatStr);
	    }
	    if (tempVPL.m_operationalStatus.toString ().trim ().equals ("1"))
	    {
		operStatStr = "Up";
		tempVec.addElement (operStatStr);
	    }
	    else if (tempVPL.m_operationalStatus.toString ().trim ().equals ("0"))
	    {
		operStatStr = "Down";
		tempVec.addElement (operStatStr);
	    }
	    tempVec.addElement (tempVPL.m_serviceProfileName);
	    tempVec.addElement (tempVPL.m_lastStateChange);
	    // Example: with By VPI chosen and the field holding "5", a VPL whose m_vpi prints as 5 is
	    // kept and one printing 6 is skipped; "05" matches neither, since the compare is an exact
	    // string match.
	    if (m_jradVPI.isSelected ())
	    {
		// display only given VPIs
		if (m_jtxtVPI.getText ().equals (tempVPL.m_vpi.toString ()))
		{
		    m_vecVPLs.addElement (tempVPL);
		    m_defaulttablemodel.addRow (tempVec);
		}
	    }
	    else
	    {
		// display all VPLs (default)
		m_vecVPLs.addElement (tempVPL);
		m_defaulttablemodel.addRow (tempVec);
	    }
	}
    }

    /**
     * Rebuilds the table from vpls with the same port filter, status mapping and VPI filter as
     * displayVPLs, but never appends to m_vecVPLs. update passes m_vecVPLs itself, and appending
     * to the vector being iterated would keep raising vpls.size() so the loop would not end.
     */
    private void updateVPLs (Vector vpls)
    {
	String adminStatStr = "";
	String operStatStr = "";
	int rowCount = m_defaulttablemodel.getRowCount ();
	if (rowCount > 0)
	{
	    while (rowCount == 0)
	    {
		m_defaulttablemodel.removeRow (0);
		rowCount = m_defaulttablemodel.getRowCount ();
	    }
	}

	// The table is emptied and redrawn in full on every broker event, not patched row by row.
	m_defaulttablemodel.setNumRows (0);

	for (int i = 0; i < vpls.size (); i++)
	{
	    VPL tempVPL = (VPL) vpls.elementAt (i);
	    if(!tempVPL.m_portID.equals(m_portName))
		continue;
	    Vector tempVec = new Vector ();
	    tempVec.addElement (tempVPL.m_vpi);
	    if (tempVPL.m_adminStatus.toString ().trim ().equals ("1"))
	    {
		adminStatStr = "Up";
		tempVec.addElement (adminStatStr);
	    }
	    else if (tempVPL.m_adminStatus.toString ().trim ().equals ("0"))
	    {
		adminStatStr = "Down";
		tempVec.addElement (adminStatStr);
	    }
	    if (tempVPL.m_operationalStatus.toString ().trim ().equals ("1"))
	    {
		operStatStr = "Up";
		tempVec.addElement (operStatStr);
	    }
	    else if (tempVPL.m_operationalStatus.toString ().trim ().equals ("0"))
	    {
		operStatStr = "Down";
		tempVec.addElement (operStatStr);
	    }
	    tempVec.addElement (tempVPL.m_serviceProfileName);
	    tempVec.addElement (tempVPL.m_lastStateChange);
	    // The VPI filter is read at redraw time, so a VPI typed after the last Query applies to
	    // this redraw.
	    if (m_jradVPI.isSelected ())
	    {
		// display only given VPIs
		if (m_jtxtVPI.getText ().equals (tempVPL.m_vpi.toString ()))
		{
		    m_defaulttablemodel.addRow (tempVec);
		}
	    }
	    else
	    {
		// display all VPLs (default)
		m_defaulttablemodel.addRow (tempVec);
	    }
	}
    }
    /**
     * Empties the summary fields and every tab field that the mouse handler fills; the table and
     * m_vecVPLs are left to the callers.
     */
    private void clearView ()
    {
	m_jtxtServiceClass.setText ("");
	m_jtxtServiceCategory.setText ("");
	m_jtxtPCR.setText ("");
	m_jtxtSCR.setText ("");
	m_jtxtMBS.setText ("");
	m_jtxtQosLow.setText ("");
	m_jtxtQosMedium.setText ("");
	m_jtxtQosHigh.setText ("");
	m_jtxtQosControl.setText ("");
	m_jtxtQosBuffLow.setText ("");
	m_jtxtQosBuffMedium.setText ("");
	m_jtxtQosBuffHigh.setText ("");
	m_jtxtQosBuffControl.setText ("");
	m_jtxtPriority.setText ("");
	m_jtxtTrafficType.setText ("");
	m_jtxtMACAddrLimit.setText ("");
	m_jtxtAISRDISupport.setText ("");
	m_jtxtForceBridged.setText ("");
	m_jtxtEncapsType.setText ("");
	m_jtxtOAM.setText ("");
    }

    /**
     * Turns off Close and Query while a worker runs, so a second Query cannot replace m_vecVPLs
     * and m_statusKey under the running worker.
     */
    private void disableView ()
    {
	m_jbutClose.setEnabled (false);
	m_jbutQuery.setEnabled (false);
    }

    /**
     * Called from each worker's finished, on success and on failure alike.
     */
    final void enableView ()
    {
	m_jbutClose.setEnabled (true);
	m_jbutQuery.setEnabled (true);
    }
	   
    /**
     * Receives broker events for this panel. Command codes 1, 2, 3 and 5000 go to the add, delete,
     * modify and refresh handlers, and any other code is ignored. The object must be a
     * ClientMessage, otherwise a ClassCastException is thrown. ServerBroker calls it on its
     * delivery thread, so it passes the message on to the event thread, where the query changes
     * m_vecVPLs and the table too.
     */
    public void update (final Object object)
    {
	// Off the event thread, the same call is queued with invokeLater and this one returns; the
	// queued call then passes this check and does the work, so the table model and m_vecVPLs are
	// only touched on the event thread.
	if (!SwingUtilities.isEventDispatchThread ())
	{
	    SwingUtilities.invokeLater (new Runnable ()
	    {
		public void run ()
		{
		    update (object);
		}
	    });
	    return;
	}
	ClientMessage msg = (ClientMessage) object;
	msg.getType ();
	switch (msg.getCommandCode ())
	{
	    case 1:
		processAddMessage (msg);
		break;
	    case 2:
		processDeleteMessage (msg);
		break;
	    case 3:
		processModifyMessage (msg);
		break;
	    case 5000:
		processRefreshMessage (msg);
		break;
	    default:
	}
	// Runs for every command code, including ignored ones and a refresh that has just removed the
	// panel, and redraws the table from m_vecVPLs.
	updateVPLs (m_vecVPLs);
    }



    /**
     * Adds the VPL carried by an event for this NE to m_vecVPLs when it passes the port and VPI
     * filters of displayVPLs, so that table row i stays m_vecVPLs element i. update then redraws
     * the table from that vector.
     */
    private void processAddMessage (ClientMessage msg)
    {
	int type = msg.getType ();
	// The key must be an RSObjectKey and, for type 1203, the object a VPL; any other type makes
	// the cast throw out of update.
	RSObjectKey key = (RSObjectKey) msg.getKey ();
	String neName = key.m_neName;
	key.m_objectIdentifier.toString ();

	// Events for another NE are dropped before the object is read.
	if (!neName.equals (m_neName))
	{
	    return;
	}

	// 1203: VPL object type
	if (type == 1203)
	{
	    VPL vpl = (VPL) msg.getObjectRef ();
	    // Example: on port P1 with All VPLs chosen, an event VPL on P1 is appended and one on P2
	    // is dropped. With By VPI and "7" entered, only a P1 VPL whose VPI prints as 7 is
	    // appended.
	    if (vpl.m_portID.equals (m_portName) && (!m_jradVPI.isSelected () || m_jtxtVPI.getText ().equals (vpl.m_vpi.toString ())))
		m_vecVPLs.addElement (vpl);
	}
  }

    /**
     * Removes the event's VPL from m_vecVPLs for this NE. remove drops the first element equal to
     * it under VPL's equals and leaves the vector unchanged when none matches; update's redraw
     * then removes the row.
     */
    private void processDeleteMessage (ClientMessage msg)
    {
	int type = msg.getType ();
	RSObjectKey key = (RSObjectKey) msg.getKey ();
	String neName = key.m_neName;
	key.m_objectIdentifier.toString ();

	if (!neName.equals (m_neName))
	{
	    return;
	}

	if (type == 1203)
	{
	    VPL vpl = (VPL) msg.getObjectRef ();
	    m_vecVPLs.remove (vpl);
	}
    }

    private void processModifyMessage (ClientMessage msg)
    {
	msg.getType ();
	RSObjectKey key = (RSObjectKey) msg.getKey ();
	String neName = key.m_neName;
	key.m_objectIdentifier.toString ();
	
	if (!neName.equals (m_neName))
	{
	    return;
	}
	
    }

    /**
     * Handles a VPL refresh (type 1203) for this NE. The first such event after this panel's own
     * refresh is consumed and clears m_refreshVPLs. Any other one closes the panel, warning the
     * user first only when the ATM manager's active panel is SHOW_VPL.
     */
    private void processRefreshMessage (ClientMessage msg)
    {
	int type = msg.getType ();
	RSObjectKey key = (RSObjectKey) msg.getKey ();
	String neName = key.m_neName;
	
	// Comparing from m_neName means a key whose NE name is null returns here instead of throwing.
	if (!m_neName.equals (neName))
	{
	    return;
	}

	switch (type)
	{
	    case 1203 :

		// Example: the user confirms Refresh and m_refreshVPLs becomes true. The resulting 1203
		// refresh event lands here, resets the flag and leaves the panel open; the next such event
		// closes it.
		if(m_refreshVPLs)
		{
		    m_refreshVPLs = false;
		    return;
		}
		// a refresh from elsewhere closes this panel
		if(ATMManagerPanel.instance(m_neName).getActivePanel()  == ATMManagerPanel.SHOW_VPL)
		{
			ClientDefs.showRefreshCloseMessage ("VPL");
		}
		// Detaches the panel as Close does, records NO_PANEL as the manager's active panel, then
		// repaints the parent; the parent must again be a JPanel.
		JPanel jpanel = (JPanel) getParent ();
		jpanel.remove (this);
		ATMManagerPanel.instance(m_neName).setActivePanel(ATMManagerPanel.NO_PANEL);
		jpanel.updateUI ();
		break;
	    default:
	}
    }

}
