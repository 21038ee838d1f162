/*
 * Lets an operator pick a discovery interface and SNMP read communities, start or stop a remote
 * auto-discovery run through an AutoDiscoveryIntf, and watch the discovered entries arrive.
 * instance() creates one shared panel and registers it with ServerBroker for events of type 2600.
 * loadAllInterfaces obtains the remote object and fills the interface list with strings shaped
 * '<subnet> Range <start>-<end>', which the start, modify and delete paths later split back apart.
 * Start, Stop and Delete each add a StatusPanel entry and run their remote call in a SwingWorker,
 * and they judge success by comparing the returned text with a fixed message. A started run is
 * tagged with m_curUser, and update() keeps only events carrying that tag, merges new entries into
 * m_map and forwards them to the progress view.
 */
package com.talvazo.neoems.client.common;

import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.mo.basemo.SNMPData;
import com.talvazo.neoems.neconfig.topology.AutoDiscoveryIntf;
import com.talvazo.neoems.neconfig.topology.DiscoveryInterface;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.util.ConfigFileReader;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.ejb.RemoveException;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Extends DockingPanel, from which showAsFrame, setTitle and closeView are inherited. Implements
 * NeoEmsObserver so that ServerBroker can deliver discovery events to update().
 */
public class AutoDiscoveryPanel 
extends DockingPanel
implements NeoEmsObserver
{
	/**
	 * Shared instance handed out by instance(). processCleanUp resets it to null, so the next
	 * instance() call builds and registers a new panel.
	 */
	private static AutoDiscoveryPanel m_adPanel; 	
	private String m_serverHost;
	/**
	 * Subnet name given to the first instance() call; showDiscoveryProgress passes it on to the
	 * progress view.
	 */
	private String m_subnetName;
	/**
	 * Status list shown in the collapsible summary area. Start, Stop and Delete each add an entry
	 * to it, keyed by a fresh unique id.
	 */
	StatusPanel m_statusPanel;
	private StatusData m_statusData;
	/**
	 * Key of the status entry created by the most recent Start, Stop or Delete. Every later
	 * updateStatus call, including the one in the done event, targets this key.
	 */
	String m_statusKey;
	/**
	 * Community names behind m_jlstCommunity. The Add button stores names in lower case.
	 */
	private DefaultListModel m_ListModel1;
	/**
	 * Interface strings shaped '<subnet> Range <start>-<end>' behind m_jlstInterfaces; filled by
	 * loadAllInterfaces.
	 */
	DefaultListModel m_ListModel2;
	/**
	 * Cleared at each Start and handed out by getFailureList.
	 */
	private Vector m_failureList;
	/**
	 * Remote discovery object obtained in loadAllInterfaces; it stays null if that lookup fails.
	 * Every remote call in this class goes through it.
	 */
	private AutoDiscoveryIntf m_autoDiscovery;
	/**
	 * Discovered entries of the current run, keyed as the server keys them. Cleared at each Start,
	 * grown by update() and handed out by getDiscovery.
	 */
	private HashMap m_map;
	/**
	 * Progress view opened by showDiscoveryProgress. While it is non-null, the Close button
	 * refuses to close this panel.
	 */
	private AutoDiscoveryProgressPanel progressPanel = null;
	/**
	 * Set to true before the start worker runs; the Stop handler returns at once while it is
	 * false.
	 */
	boolean m_discoveryStatus;
	/**
	 * Makes the V1, V2C and Both boxes mutually exclusive once initOtherComponents adds them to
	 * it.
	 */
	private ButtonGroup m_buttongroup;
	/**
	 * Tag of the current run: the local host address followed by the start time in milliseconds.
	 * update() drops events whose USER value differs from it.
	 */
	private String m_curUser;
	
	private JPanel m_jpnlDiscoveryOptions;
	private JPanel m_jpnlDiscoveryOption;
	private JLabel m_jlblAddress;
	private JTextField m_jtxtAdress;
	private JLabel m_jlblDiscoveryMethods;
	private JCheckBox m_jchkSNMP;
	private JCheckBox m_jchkIP;
	private JPanel m_jpnlInterfaces;
	private JScrollPane jScrollPane2;
	JList m_jlstInterfaces;
	private JPanel m_jpnlBtn;
	private JButton m_jbtnAddIntf;
	private JButton m_jbtnDeleteIntf;
	private JButton m_jbtnModify;
	private JPanel m_jpnlSNMPConfiguration;
	private JPanel m_jpnlCommunity;
	private JLabel m_jlblName;
	private JTextField m_jtxtName;
	private JScrollPane jScrollPane1;
	private JList m_jlstCommunity;
	private JPanel jPanel1;
	private JButton m_jbtnAdd;
	private JButton m_jbtnDelete;
	private JPanel m_jpnlSNMP;
	private JLabel m_jlblTimeout;
	private JTextField m_jtxtTimeout;
	private JLabel m_jlblRetries;
	private JTextField m_jtxtRetries;
	private JLabel m_jlblVersion;
	private JCheckBox m_jchkMenuV1;
	private JCheckBox m_jchkMenuV2;
	private JCheckBox m_jchkMenuBoth;
	private JPanel m_jpnlIPConfiguration;
	private JLabel m_jlblPingRtries;
	private JTextField m_jtxtPingRetries;
	private JPanel m_jpnlButtons;
	private JButton m_jbtnStart;
	private JButton m_jbtnClose;
	private JButton m_jbtnStop;
	private JButton m_jbtnDiscoveryProgress;
	private JPanel m_jpnlStatus;
	JLabel m_jlblStatus;
	private JButton m_jbutStatusSummary;
	private JPanel m_jpnlStatusSummary;
	
    /**
     * Order matters here. The map and failure list exist before any handler can run, and
     * initComponents builds the widgets that initOtherComponents then configures. The button group
     * must exist before initOtherComponents adds the version boxes to it.
     */
    public AutoDiscoveryPanel(String subnetName)
    {
    	m_failureList = new Vector();
    	m_subnetName = subnetName;
    	m_map = new HashMap();
    	m_autoDiscovery=null;
        initComponents ();
        m_buttongroup = new ButtonGroup();
        initOtherComponents ();
        m_discoveryStatus = false;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {                     
        // Every widget is created up front, so the layout code below and all handlers can
        // reference them.
        m_jpnlDiscoveryOptions = new javax.swing.JPanel();
        m_jpnlDiscoveryOption = new javax.swing.JPanel();
        m_jlblAddress = new javax.swing.JLabel();
        m_jtxtAdress = new javax.swing.JTextField();
        m_jlblDiscoveryMethods = new javax.swing.JLabel();
        m_jchkSNMP = new javax.swing.JCheckBox();
        m_jchkIP = new javax.swing.JCheckBox();
        m_jpnlInterfaces = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        m_jlstInterfaces = new javax.swing.JList();
        m_jpnlBtn = new javax.swing.JPanel();
        m_jbtnAddIntf = new javax.swing.JButton();
        m_jbtnDeleteIntf = new javax.swing.JButton();
        m_jbtnModify = new javax.swing.JButton();
        m_jpnlSNMPConfiguration = new javax.swing.JPanel();
        m_jpnlCommunity = new javax.swing.JPanel();
        m_jlblName = new javax.swing.JLabel();
        m_jtxtName = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        m_jlstCommunity = new javax.swing.JList();
        jPanel1 = new javax.swing.JPanel();
        m_jbtnAdd = new javax.swing.JButton();
        m_jbtnDelete = new javax.swing.JButton();
        m_jpnlSNMP = new javax.swing.JPanel();
        m_jlblTimeout = new javax.swing.JLabel();
        m_jtxtTimeout = new javax.swing.JTextField();
        m_jlblRetries  = new javax.swing.JLabel();
        m_jtxtRetries = new javax.swing.JTextField();
        m_jlblVersion = new javax.swing.JLabel();
        m_jchkMenuV1 = new javax.swing.JCheckBox();
        m_jchkMenuV2 = new javax.swing.JCheckBox();
        m_jchkMenuBoth = new javax.swing.JCheckBox();
        m_jpnlIPConfiguration = new javax.swing.JPanel();
        m_jlblPingRtries = new javax.swing.JLabel();
        m_jtxtPingRetries = new javax.swing.JTextField();
        m_jpnlButtons = new javax.swing.JPanel();
        m_jbtnStart = new javax.swing.JButton();
        m_jbtnClose = new javax.swing.JButton();
        m_jbtnStop = new javax.swing.JButton();
        m_jbtnDiscoveryProgress = new javax.swing.JButton();
        m_jpnlStatus = new javax.swing.JPanel();
        m_jlblStatus = new javax.swing.JLabel();
        m_jbutStatusSummary = new javax.swing.JButton();
        m_jpnlStatusSummary = new javax.swing.JPanel();

        // The panel stacks five rows in one GridBagLayout column: options and interfaces (row 0),
        // SNMP settings (row 1), ICMP settings (row 2), the action buttons (row 3) and the status
        // bar (row 4).
        setLayout(new java.awt.GridBagLayout());

        m_jpnlDiscoveryOptions.setLayout(new java.awt.GridBagLayout());

        m_jpnlDiscoveryOptions.setBorder(new javax.swing.border.TitledBorder(""));
        m_jpnlDiscoveryOption.setLayout(new java.awt.GridBagLayout());

        m_jpnlDiscoveryOption.setPreferredSize(new java.awt.Dimension(255, 86));
        m_jpnlDiscoveryOption.setBorder(new javax.swing.border.TitledBorder("Discovery Options"));
        m_jpnlDiscoveryOption.setMinimumSize(new java.awt.Dimension(255, 86));
        m_jlblAddress.setPreferredSize(new java.awt.Dimension(20, 12));
        m_jlblAddress.setMinimumSize(new java.awt.Dimension(20, 12));
        m_jlblAddress.setText("Address");
        m_jlblAddress.setMaximumSize(new java.awt.Dimension(20, 12));
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 71;
        gridBagConstraints1.ipady = 8;
        gridBagConstraints1.insets = new java.awt.Insets(2, 10, 2, 2);
        m_jpnlDiscoveryOption.add(m_jlblAddress, gridBagConstraints1);

        m_jtxtAdress.setPreferredSize(new java.awt.Dimension(32, 16));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 116;
        gridBagConstraints1.ipady = 4;
        m_jpnlDiscoveryOption.add(m_jtxtAdress, gridBagConstraints1);

        m_jlblDiscoveryMethods.setPreferredSize(new java.awt.Dimension(20, 12));
        m_jlblDiscoveryMethods.setMinimumSize(new java.awt.Dimension(20, 12));
        m_jlblDiscoveryMethods.setText("Methods");
        m_jlblDiscoveryMethods.setMaximumSize(new java.awt.Dimension(20, 12));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 31;
        gridBagConstraints1.ipady = 8;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 2, 2);
        m_jpnlDiscoveryOption.add(m_jlblDiscoveryMethods, gridBagConstraints1);

        m_jchkSNMP.setText("SNMP");
        // Checking or clearing SNMP enables or disables the SNMP fields through setEnabledSNMP.
        m_jchkSNMP.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(java.awt.event.ItemEvent event)
            {
                m_jchkSNMPItemStateChanged(event);
            }
        }
        );

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 3;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 2, 2);
        m_jpnlDiscoveryOption.add(m_jchkSNMP, gridBagConstraints1);

        // ICMP is shown, but initOtherComponents disables it, so it cannot be chosen.
        m_jchkIP.setLabel("ICMP");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 14;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 2, 2);
        m_jpnlDiscoveryOption.add(m_jchkIP, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 24;
        gridBagConstraints1.ipady = 19;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        gridBagConstraints1.weightx = 35.0;
        gridBagConstraints1.weighty = 35.0;
        m_jpnlDiscoveryOptions.add(m_jpnlDiscoveryOption, gridBagConstraints1);

        m_jpnlInterfaces.setLayout(new java.awt.GridBagLayout());

        m_jpnlInterfaces.setPreferredSize(new java.awt.Dimension(255, 86));
        m_jpnlInterfaces.setBorder(new javax.swing.border.TitledBorder("Interfaces"));
        m_jpnlInterfaces.setMinimumSize(new java.awt.Dimension(255, 86));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(250, 90));
        jScrollPane2.setMinimumSize(new java.awt.Dimension(250, 90));
        // Single selection, so Start, Modify and Delete each act on exactly one interface string.
        m_jlstInterfaces.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // Each click re-evaluates whether Modify and Delete are enabled.
        m_jlstInterfaces.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                m_jlstInterfacesMouseClicked(evt);
            }
        }
        );

        jScrollPane2.setViewportView(m_jlstInterfaces);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 100.0;
        m_jpnlInterfaces.add(jScrollPane2, gridBagConstraints1);

        // Button column placed to the left of the interface list. Modify is placed at row 1 and
        // Delete at row 2 of this column.
        m_jpnlBtn.setLayout(new java.awt.GridBagLayout());

        m_jbtnAddIntf.setText("Add");
        m_jbtnAddIntf.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_jbtnAddIntfActionPerformed(evt);
            }
        }
        );

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        m_jpnlBtn.add(m_jbtnAddIntf, gridBagConstraints1);

        m_jbtnDeleteIntf.setText("Delete");
        m_jbtnDeleteIntf.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_jbtnDeleteIntfActionPerformed(evt);
            }
        }
        );

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        m_jpnlBtn.add(m_jbtnDeleteIntf, gridBagConstraints1);

        m_jbtnModify.setText("Modify");
        m_jbtnModify.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_jbtnModifyActionPerformed(evt);
            }
        }
        );

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        m_jpnlBtn.add(m_jbtnModify, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 5);
        // The button column takes gridx 0 inside the Interfaces box, beside the scrolling list at
        // gridx 1.
        m_jpnlInterfaces.add(m_jpnlBtn, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 26;
        gridBagConstraints1.ipady = 2;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        gridBagConstraints1.weightx = 65.0;
        gridBagConstraints1.weighty = 65.0;
        m_jpnlDiscoveryOptions.add(m_jpnlInterfaces, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 4;
        gridBagConstraints1.ipady = 2;
        gridBagConstraints1.weightx = 10.0;
        gridBagConstraints1.weighty = 20.0;
        add(m_jpnlDiscoveryOptions, gridBagConstraints1);

        m_jpnlSNMPConfiguration.setLayout(new java.awt.GridBagLayout());

        m_jpnlSNMPConfiguration.setBorder(new javax.swing.border.TitledBorder("SNMP Configuration"));
        m_jpnlCommunity.setLayout(new java.awt.GridBagLayout());

        m_jpnlCommunity.setPreferredSize(new java.awt.Dimension(255, 86));
        m_jpnlCommunity.setBorder(new javax.swing.border.TitledBorder("Community"));
        m_jpnlCommunity.setMinimumSize(new java.awt.Dimension(255, 86));
        m_jlblName.setPreferredSize(new java.awt.Dimension(77, 8));
        m_jlblName.setMinimumSize(new java.awt.Dimension(77, 8));
        m_jlblName.setText("Name");
        m_jlblName.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_jlblName.setMaximumSize(new java.awt.Dimension(77, 8));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 26;
        gridBagConstraints1.ipady = 8;
        gridBagConstraints1.insets = new java.awt.Insets(2, 5, 5, 0);
        m_jpnlCommunity.add(m_jlblName, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 156;
        gridBagConstraints1.ipady = 4;
        gridBagConstraints1.insets = new java.awt.Insets(2, 5, 5, 5);
        m_jpnlCommunity.add(m_jtxtName, gridBagConstraints1);

        // The community list spans three rows at column 1, beneath the name field; its Add/Delete
        // buttons sit at column 0, row 4.
        jScrollPane1.setPreferredSize(new java.awt.Dimension(170, 70));
        jScrollPane1.setMinimumSize(new java.awt.Dimension(170, 70));
        // No selection mode is set, so JList's default multiple-interval selection applies.
        // startDiscovery sends every selected community.
        jScrollPane1.setViewportView(m_jlstCommunity);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridheight = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints1.weighty = 70.0;
        m_jpnlCommunity.add(jScrollPane1, gridBagConstraints1);

        jPanel1.setLayout(new java.awt.GridBagLayout());

        m_jbtnAdd.setText("Add");
        m_jbtnAdd.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_jbtnAddActionPerformed(evt);
            }
        }
        );

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel1.add(m_jbtnAdd, gridBagConstraints1);

        m_jbtnDelete.setText("Delete");
        m_jbtnDelete.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_jbtnDeleteActionPerformed(evt);
            }
        }
        );

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel1.add(m_jbtnDelete, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        m_jpnlCommunity.add(jPanel1, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipady = 6;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 5, 0);
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.weightx = 50.0;
        gridBagConstraints1.weighty = 50.0;
        m_jpnlSNMPConfiguration.add(m_jpnlCommunity, gridBagConstraints1);

        m_jpnlSNMP.setLayout(new java.awt.GridBagLayout());

        m_jpnlSNMP.setPreferredSize(new java.awt.Dimension(255, 86));
        m_jpnlSNMP.setBorder(new javax.swing.border.EtchedBorder());
        m_jlblTimeout.setText("Timeout");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 52;
        gridBagConstraints1.ipady = 8;
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 10, 0);
        m_jpnlSNMP.add(m_jlblTimeout, gridBagConstraints1);

        // Default timeout text. startDiscovery parses it as an int, and showDiscoveryProgress
        // passes the raw text to the progress view.
        m_jtxtTimeout.setText("1000");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 86;
        gridBagConstraints1.ipady = 4;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 10, 0);
        m_jpnlSNMP.add(m_jtxtTimeout, gridBagConstraints1);

        m_jlblRetries.setText("Retries");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 59;
        gridBagConstraints1.ipady = 8;
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 10, 0);
        m_jpnlSNMP.add(m_jlblRetries, gridBagConstraints1);

        // Default retries text, parsed and passed on the same way as the timeout.
        m_jtxtRetries.setText("2");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 86;
        gridBagConstraints1.ipady = 4;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 10, 0);
        m_jpnlSNMP.add(m_jtxtRetries, gridBagConstraints1);

        m_jlblVersion.setText("SNMP Version");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 0, 10);
        m_jpnlSNMP.add(m_jlblVersion, gridBagConstraints1);

        // The three version boxes join m_buttongroup in initOtherComponents, so only one can be
        // checked. V1 and Both start disabled and V2C starts checked.
        m_jchkMenuV1.setText("V1");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        m_jpnlSNMP.add(m_jchkMenuV1, gridBagConstraints1);

        m_jchkMenuV2.setLabel("V2C");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        m_jpnlSNMP.add(m_jchkMenuV2, gridBagConstraints1);

        m_jchkMenuBoth.setText("Both");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        m_jpnlSNMP.add(m_jchkMenuBoth, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 5, 0);
        gridBagConstraints1.weightx = 50.0;
        gridBagConstraints1.weighty = 50.0;
        m_jpnlSNMPConfiguration.add(m_jpnlSNMP, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 17;
        gridBagConstraints1.ipady = 10;
        gridBagConstraints1.weightx = 10.0;
        gridBagConstraints1.weighty = 20.0;
        add(m_jpnlSNMPConfiguration, gridBagConstraints1);

        m_jpnlIPConfiguration.setLayout(new java.awt.GridBagLayout());

        m_jpnlIPConfiguration.setBorder(new javax.swing.border.TitledBorder("ICMP Configuration"));
        m_jlblPingRtries.setText("Ping Retries");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 20;
        gridBagConstraints1.ipady = 8;
        gridBagConstraints1.insets = new java.awt.Insets(5, 0, 5, 10);
        m_jpnlIPConfiguration.add(m_jlblPingRtries, gridBagConstraints1);

        m_jtxtPingRetries.setText("2");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 86;
        gridBagConstraints1.ipady = 4;
        gridBagConstraints1.insets = new java.awt.Insets(5, 0, 5, 10);
        m_jpnlIPConfiguration.add(m_jtxtPingRetries, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 448;
        gridBagConstraints1.ipady = 6;
        gridBagConstraints1.weightx = 10.0;
        gridBagConstraints1.weighty = 15.0;
        add(m_jpnlIPConfiguration, gridBagConstraints1);

        m_jpnlButtons.setLayout(new java.awt.GridBagLayout());

        // Start, Stop, DiscoveryProgress and Close occupy columns 1 to 4 of the button row.
        m_jbtnStart.setText("Start");
        m_jbtnStart.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_jbtnStartActionPerformed(evt);
            }
        }
        );

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new java.awt.Insets(3, 0, 3, 5);
        m_jpnlButtons.add(m_jbtnStart, gridBagConstraints1);

        m_jbtnClose.setText("Close");
        m_jbtnClose.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_jbtnCloseActionPerformed(evt);
            }
        }
        );

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new java.awt.Insets(3, 0, 3, 5);
        m_jpnlButtons.add(m_jbtnClose, gridBagConstraints1);

        m_jbtnStop.setText("Stop");
        m_jbtnStop.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_jbtnStopActionPerformed(evt);
            }
        }
        );

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 0, 5, 5);
        m_jpnlButtons.add(m_jbtnStop, gridBagConstraints1);

        // Reopens or refreshes the progress view at any time, whether or not a run is active.
        m_jbtnDiscoveryProgress.setText("DiscoveryProgress");
        m_jbtnDiscoveryProgress.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_jbtnDiscoveryProgressActionPerformed(evt);
            }
        }
        );

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 0, 5, 5);
        m_jpnlButtons.add(m_jbtnDiscoveryProgress, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 419;
        gridBagConstraints1.ipady = 27;
        add(m_jpnlButtons, gridBagConstraints1);

        m_jpnlStatus.setLayout(new java.awt.GridBagLayout());

        m_jpnlStatus.setBorder(new javax.swing.border.EtchedBorder());
        // Every action and every done event overwrites this text.
        m_jlblStatus.setText("Ready");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 100.0;
        m_jpnlStatus.add(m_jlblStatus, gridBagConstraints1);

        // The summary button gets no text here. initOtherComponents hands it to StatusPanel, and
        // clicking it toggles the summary area below the label.
        m_jbutStatusSummary.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_jbutStatusSummaryActionPerformed(evt);
            }
        }
        );

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        m_jpnlStatus.add(m_jbutStatusSummary, gridBagConstraints1);

        // Summary area that holds the StatusPanel. It spans both columns of the status bar and
        // starts hidden.
        m_jpnlStatusSummary.setLayout(new java.awt.BorderLayout());

        m_jpnlStatusSummary.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 100.0;
        m_jpnlStatus.add(m_jpnlStatusSummary, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        add(m_jpnlStatus, gridBagConstraints1);

    }
        
    /**
     * Lower-cases the typed name and appends it without checking for duplicates. An empty field is
     * ignored, but a field of spaces alone is not. Afterwards every entry is selected, so a new
     * name joins the next run unless deselected; with public and private present and 'Lab' typed,
     * 'lab' is added and rows 0 to 2 end up selected.
     */
    private void m_jbtnAddActionPerformed(java.awt.event.ActionEvent evt)
    {
    	if(!m_jtxtName.getText().equals(""))
    	{
    		m_ListModel1.addElement((m_jtxtName.getText()).toLowerCase());
    		m_jlstCommunity.clearSelection();
    		m_jlstCommunity.setSelectionInterval(0,m_ListModel1.size() - 1);
    		m_jtxtName.setText("");
    	}
    }
    
    /**
     * Each selected value is passed to removeElement, which drops the first equal entry in the
     * model. When two equal names are both selected, both copies go.
     */
    private void m_jbtnDeleteActionPerformed(java.awt.event.ActionEvent evt)
    {
    	if(m_jlstCommunity.getSelectedIndex() != -1)
    	{
    		Object[] selectedItems = m_jlstCommunity.getSelectedValues();
    		for(int i = 0; i < selectedItems.length; i++)
    		{
    			m_ListModel1.removeElement(selectedItems[i]);
    		}
    	}
    }
        
    private void m_jbtnDiscoveryProgressActionPerformed(java.awt.event.ActionEvent evt)
    {
    	showDiscoveryProgress();
    }
    
    /**
     * Ignored unless a run is active. finished() clears m_discoveryStatus on success but leaves
     * Start as it is.
     */
    private void m_jbtnStopActionPerformed(java.awt.event.ActionEvent evt)
    {
    	// Besides the flag check, the Stop button's enabled state is never changed, so this guard
    	// is what stops a call to the remote object when no run is active.
    	if(!m_discoveryStatus)
    		return;
    	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("discontinuing discovery ......");
		// Each action takes a fresh id from m_statusPanel. Storing it in m_statusKey makes this
		// Stop entry the target of later updateStatus calls.
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData(m_statusKey, "Stop Discovery");
		m_statusPanel.addStatus(m_statusData);
		    	
		SwingWorker worker = new SwingWorker()
		{
			public Object construct()
			{
				return stopDiscovery();
			}
			
			public void finished()
			{
				// The worker's text is compared with the exact message that stopDiscovery returns
				// on success. Changing either string alone makes every stop look failed.
				String val = ((String) get()).trim();
				if(val.equals("Discovery has been discontinued"))
				{
					m_jlblStatus.setText(val);
					m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, val);
					m_discoveryStatus = false;
				}	
				else
				{
					m_jlblStatus.setText("Process Failed : " + val);
					m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, val);
				}	
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};
		worker.start();
    }
    
    /**
     * Enables Modify and Delete only while an interface is selected. Both buttons start enabled,
     * so their handlers check the selection again.
     */
    final void m_jlstInterfacesMouseClicked(java.awt.event.MouseEvent evt)
    {
    	if(m_jlstInterfaces.getSelectedIndex()!= -1)
    	{
    		m_jbtnModify.setEnabled(true);
    		m_jbtnDeleteIntf.setEnabled(true);
    	}
    	else{
    		m_jbtnModify.setEnabled(false);
    		m_jbtnDeleteIntf.setEnabled(false);
    	}
    }
    
    private void m_jbtnModifyActionPerformed(java.awt.event.ActionEvent evt)
    {
    	if (m_jlstInterfaces.getSelectedIndex()== -1)
    	{
    		m_jlblStatus.setText("Select an interface to modify");
    		return;
    	}
    	// Built from the ICONS_DIR system property; if that property is unset, string
    	// concatenation makes the path begin with 'null/'.
    	String iconDirectory = System.getProperty("ICONS_DIR") + "/";
		ImageIcon icon = new ImageIcon(iconDirectory+"restoredownload.gif");
		AddInterfacePanel addIntfPanel = AddInterfacePanel.instance(this,"Modify");
		String intfname = (String)m_jlstInterfaces.getSelectedValue();
		addIntfPanel.showAsFrame(icon,3);
		addIntfPanel.setDefaults(intfname.substring(intfname.lastIndexOf(' ') + 1,intfname.lastIndexOf('-')),intfname.substring(intfname.lastIndexOf('-') + 1,intfname.length() ));
   	
    }
    
    /**to delete a discovery interface*/
    private void m_jbtnDeleteIntfActionPerformed(java.awt.event.ActionEvent evt)
    {
    	// Guards against a click with no selection, which would otherwise reach deleteInterface
    	// with a null string.
    	if (m_jlstInterfaces.getSelectedIndex() == -1)
    	{
    		m_jlblStatus.setText("Select an Interface o delete.");
			return ;
    	}
		// The busy cursor stays until finished() resets it, on success and on failure.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Deleting Discovery interface...");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData(m_statusKey, "Delete DiscoveryInterface");
		m_statusPanel.addStatus(m_statusData);
		
		
		SwingWorker worker = new SwingWorker()
		{
			public Object construct()
			{
				return deleteInterface();
			}
			
			public void finished()
			{
				String val = ((String) get()).trim();
				// Success means an exact text match with deleteInterface's return value. On
				// success, the entry currently selected in the list is removed from the model.
				if(val.equals("DiscoveryInterface has been deleted"))
				{
					//Remove the Interface from Interface List
					m_ListModel2.removeElement(m_jlstInterfaces.getSelectedValue());
					m_jlblStatus.setText(val);
					m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, val);
				}	
				else
				{
					m_jlblStatus.setText("Process Failed : " + val);
					m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, val);
				}	
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};
		worker.start();
    }
    
    /**
     * Opens the shared AddInterfacePanel in Add mode, passing this panel to instance() as its
     * first argument.
     */
    private void m_jbtnAddIntfActionPerformed(java.awt.event.ActionEvent evt)
    {
    	String iconDirectory = System.getProperty("ICONS_DIR") + "/";
		ImageIcon icon = new ImageIcon(iconDirectory+"restoredownload.gif");
		AddInterfacePanel addIntfPanel = AddInterfacePanel.instance(this,"Add");
		String intfname = (String)m_jlstInterfaces.getSelectedValue();
		addIntfPanel.showAsFrame(icon,3);
    }
    
    //Depending on SNMP check box selection enable/disable the various items
   private void m_jchkSNMPItemStateChanged(java.awt.event.ItemEvent event)
    {
    	setEnabledSNMP(m_jchkSNMP.isSelected());
    }
    
    /**
     * Toggles the status summary area between shown and hidden.
     */
    private void m_jbutStatusSummaryActionPerformed(java.awt.event.ActionEvent evt)
    {
    	if(m_jpnlStatusSummary.isVisible())
    		m_jpnlStatusSummary.setVisible(false);
    	else
    		m_jpnlStatusSummary.setVisible(true);
    }
	
	// starts the discovery in a background worker
	private void m_jbtnStartActionPerformed(java.awt.event.ActionEvent evt)
	{
		// Checks run in order: an interface, the SNMP method, then at least one community. The
		// first one missing is reported, and nothing else changes.
		if (m_jlstInterfaces.getSelectedIndex()== -1)
		{
		    m_jlblStatus.setText("Select an Interface");
			return ;
		}
		if(!m_jchkSNMP.isSelected())
		{
			m_jlblStatus.setText("Select a method");
			return ;
		}
		if(m_jlstCommunity.getSelectedIndex()==-1)
		{
			m_jlblStatus.setText("Select a Community");
			return;
		}

		// Results and failures of the previous run are cleared first, so that update() and the
		// progress view see only this run's entries.
		if(m_map.size()>0)
		{
			m_map.clear();
		}
		
		if(m_failureList.size()>0)
			m_failureList.removeAllElements() ;

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Start stays disabled until the done event or a failed start re-enables it.
		m_jbtnStart.setEnabled(false);
		m_jlblStatus.setText("Processing Request, Please wait ...");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData(m_statusKey, "Starting discovery");
		m_statusPanel.addStatus(m_statusData);
		
		// The flag and the progress view are set before the worker starts. Stop is therefore
		// accepted, and the progress view is open, while startDiscovery is still running.
		m_discoveryStatus = true;
		showDiscoveryProgress();
		SwingWorker worker = new SwingWorker()
		{
			public Object construct()
			{
				return startDiscovery();
			}
			
			public void finished()
			{
				String val = ((String) get()).trim();
				// 'Discovery is in progress' means the run was accepted. The busy cursor, the
				// disabled Start button and the flag are then left for the done event in update()
				// to reset.
				if(val.equals("Discovery is in progress"))
				{}	
				else
				{
					m_jlblStatus.setText("Process Failed : " + val);
					m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, val);
					m_jbtnStart.setEnabled(true);
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					m_discoveryStatus = false;
				}	
			}
		};
		worker.start();
	}
	/**
	 * Returns the shared panel. The first call creates it and registers it for events of type
	 * 2600, the same type update() checks. Later calls ignore subnetName.
	 */
	public static AutoDiscoveryPanel instance(String subnetName)
	{
		if(m_adPanel == null)
		{
			m_adPanel = new AutoDiscoveryPanel(subnetName);	
			ServerBroker.instance().addObserver(2600, m_adPanel);
		}
		return m_adPanel;
		
	}
	
	/**
	 * Clears the progress reference. Close is refused until this has been called, and afterwards
	 * update() no longer forwards entries.
	 */
	public void closeProgressPanel()
	{
		progressPanel = null;
	}
	
	public void showAsFrame(ImageIcon icon,int pos)
	{
    	super.showAsFrame(icon,pos);
	}
	
	/**
	 * Opens the shared AutoDiscoveryProgressPanel. Hands it the current timeout and retries text,
	 * the subnet, the remote object and the shared panel, then asks it to show the discovery
	 * response.
	 */
	final void showDiscoveryProgress()
	{
		String iconDirectory = System.getProperty("ICONS_DIR") + "/";
		ImageIcon icon = new ImageIcon(iconDirectory+"restoredownload.gif");
		progressPanel = AutoDiscoveryProgressPanel.instance();
		progressPanel.showAsFrame(icon,3);
		progressPanel.setDefaults(m_jtxtTimeout.getText(),m_jtxtRetries.getText(),m_subnetName,m_autoDiscovery, m_adPanel);
		progressPanel.showDiscoveryResponse();
	}
	
	/**
	 * Parses start and end from the selected string the same way as Modify and asks the remote
	 * object to delete that range. Returns either the fixed success text, which finished()
	 * compares exactly, or the RemoteException message.
	 */
	final String deleteInterface()
	{
		try
		{
			String choiceString = (String) m_jlstInterfaces.getSelectedValue();
			m_autoDiscovery.deleteDiscoveryInterface(choiceString.substring(choiceString.lastIndexOf(' ') + 1,choiceString.lastIndexOf('-')),choiceString.substring(choiceString.lastIndexOf('-') + 1,choiceString.length() ));	
		}catch(RemoteException ex)
		{
			System.out.println("Remote Exception in start Discovery"+ex.getMessage());
			return ex.getMessage();
		}
		return "DiscoveryInterface has been deleted";
	}
	
	final String startDiscovery()
	{
		Vector v = new Vector();
		try
		{
			String choiceString = (String) m_jlstInterfaces.getSelectedValue();
			DiscoveryInterface disInt = new DiscoveryInterface(choiceString.substring(0,choiceString.lastIndexOf(" Range ")), choiceString.substring(choiceString.lastIndexOf(' ') + 1,choiceString.lastIndexOf('-')),choiceString.substring(choiceString.lastIndexOf('-') + 1,choiceString.length() ));
			
			Object [] readCommunities = m_jlstCommunity.getSelectedValues();
			String snmpVersion = null;
			
			// V2C or Both adds one SNMPData per selected community with version '1'. V1 or Both
			// adds them with version '0'. With Both and communities public and private, v holds
			// four entries in order: public/1, private/1, public/0, private/0.
			if(m_jchkMenuV2.isSelected()||m_jchkMenuBoth.isSelected())
			{
				snmpVersion = "1";
				for(int i = 0; i < readCommunities.length; i++)
				{
					SNMPData snmpData = new SNMPData();
					snmpData.m_targetVersion = snmpVersion;
					// A non-numeric timeout or retries field throws NumberFormatException, which
					// ends the method before any remote call.
					snmpData.m_targetTimeout = Integer.parseInt(m_jtxtTimeout.getText().trim());
					snmpData.m_targetRetries = Integer.parseInt(m_jtxtRetries.getText().trim());
					// Names are lower-cased here too, so the request never carries upper-case
					// names, whatever way they entered the list.
					snmpData.m_readCommunity = ((String)readCommunities[i]).toLowerCase();
					v.add(snmpData);
				}
			}
			if(m_jchkMenuV1.isSelected()||m_jchkMenuBoth.isSelected())
			{
				snmpVersion = "0";
				for(int i = 0; i < readCommunities.length; i++)
				{
					SNMPData snmpData = new SNMPData();
					snmpData.m_targetVersion = snmpVersion;
					snmpData.m_targetTimeout = Integer.parseInt(m_jtxtTimeout.getText().trim());
					snmpData.m_targetRetries = Integer.parseInt(m_jtxtRetries.getText().trim());
					snmpData.m_readCommunity = ((String)readCommunities[i]).toLowerCase();
					v.add(snmpData);
				}
			}
			m_curUser = InetAddress.getByName(InetAddress.getLocalHost().getHostName()).getHostAddress();
			Date m_date = new Date();
			m_curUser = m_curUser + Long.toString(m_date.getTime());
			m_autoDiscovery.startDiscovery(disInt,v,0,m_curUser);	
		}catch(UnknownHostException h)
		{
			return h.getMessage();
		}catch(NumberFormatException n)
		{
			return "Invalid timeout or retries : " + n.getMessage();
		}catch(RemoteException ex)
		{
			System.out.println("Remote Exception in start Discovery"+ex.getMessage());
			return ex.getMessage();
		}
		return "Discovery is in progress";
	}
	
	/**
	 * Asks the remote object to stop the current run. String.valueOf turns a null exception
	 * message into the text 'null', so finished() always gets a string.
	 */
	final String stopDiscovery()
	{
		try
		{
			m_autoDiscovery.stopDiscovery();	
		}catch(RemoteException ex)
		{
			System.out.println("Remote Exception in start Discovery"+ex.getMessage());
			return String.valueOf(ex.getMessage());
		}
		return "Discovery has been discontinued";
	}
    
    //closes the current view
	private void m_jbtnCloseActionPerformed(java.awt.event.ActionEvent evt)
	{
		// Close is refused while a progress view is registered; closeProgressPanel must be called
		// first.
		if (progressPanel == null)
			 closeView();
		else 
			m_jlblStatus.setText("Close the Auto Discovery Progress View");
	}
	    
	/**
	 * Runs after initComponents, because it configures the widgets created there.
	 */
	private void initOtherComponents()
	{
		setPreferredSize(new Dimension(600, 500));
		setTitle("Auto Discovery");
		
		String fileName = "NeoEmsClient.cfg";
		ConfigFileReader cfr = new ConfigFileReader();
		// The address field is prefilled with the SERVER-HOST value read from the client config
		// file.
		Map m = cfr.read(fileName, "=");
		String serverHost = (String)m.get("SERVER-HOST");
		m_jtxtAdress.setText(serverHost);

		m_ListModel1 = new DefaultListModel();
		m_jlstCommunity.setModel(m_ListModel1);
		m_ListModel2 = new DefaultListModel();
		m_jlstInterfaces.setModel(m_ListModel2);
		// Two default communities, both selected, so Start works without adding any.
		m_ListModel1.addElement("public");
		m_ListModel1.addElement("private");
		m_jlstCommunity.setSelectionInterval(0,1);
		// Loading the interfaces also obtains m_autoDiscovery, which the remote calls behind
		// Start, Stop, Delete and cleanup depend on.
		loadAllInterfaces();
		// StatusPanel is given the summary button. The summary area starts hidden until that
		// button toggles it.
		m_statusPanel = new StatusPanel(m_jbutStatusSummary);
		m_jpnlStatusSummary.add(m_statusPanel,BorderLayout.CENTER);
		m_jpnlStatusSummary.setVisible(false);
		// SNMP starts unchecked, so checking it here fires the item listener, which also enables
		// the SNMP fields.
		m_jchkSNMP.setSelected(true);
		setEnabledSNMP(true);
		// Grouping makes the version choice exclusive. V1 and Both are then disabled and V2C is
		// checked, so the request carries version '1' entries.
		m_buttongroup.add(m_jchkMenuV1);
		m_buttongroup.add(m_jchkMenuV2);
		m_buttongroup.add(m_jchkMenuBoth);
		m_jchkMenuV1.setEnabled(false);
		m_jchkMenuBoth.setEnabled(false);
		m_jchkMenuV2.setSelected(true);
		m_jchkIP.setEnabled(false);
		
	}
	    
	/**
	 * Clears the interface list and refills it from the server, selecting and scrolling to the
	 * first entry. Modify, Delete and startDiscovery parse exactly the format built here, so
	 * changing it breaks them. Any exception is printed and swallowed, leaving the list empty or
	 * partly filled.
	 */
	public void loadAllInterfaces()
	{
		try
		{
			m_ListModel2.removeAllElements();
			boolean first = true;
			// Replaces m_autoDiscovery each time this runs.
			m_autoDiscovery = RSActions.getClientProcessor().getNEIntfFactory().getAutoDiscoveryIntf();
			Vector v = m_autoDiscovery.getAllDiscoveryInterfaces();
			for(int i = 0; i < v.size(); i++)
		    {
				DiscoveryInterface disInt = (DiscoveryInterface)v.get(i);
				String info = disInt.m_subnetName + " Range " + disInt.m_startIP + "-" + disInt.m_endIP;
				m_ListModel2.addElement(info);
				if (first)
				{
					m_jlstInterfaces.setSelectedValue(info,true);
					first = false;
				}
		    }
	    
		}catch(Exception ex)
		{
			System.out.println(ex.getMessage()); 
		}
	}
	    
	    
	// set the enabled state of the SNMP settings
	private void setEnabledSNMP(boolean enabled)
	{
		// The community name field uses setEditable, not setEnabled, so with SNMP off it stays
		// enabled but read-only. The version boxes are left untouched.
		m_jtxtTimeout.setEnabled(enabled);
		m_jtxtRetries.setEnabled(enabled);
		m_jtxtName.setEditable(enabled);
		m_jbtnAdd.setEnabled(enabled);
		m_jbtnDelete.setEnabled(enabled);
		m_jlstCommunity.setEnabled(enabled);
	}
	    
	/**
	 * Returns the live map, not a copy, so callers see entries as update() adds them and see the
	 * map cleared at the next Start.
	 */
	public HashMap getDiscovery()
	{
		return m_map;
	    }
	/**
	 * Returns the live vector, which the next Start empties.
	 */
	public Vector getFailureList()
	{
		return m_failureList;
	    }
	/**
	 * Returns the selected interface string, or an empty string when none is selected.
	 */
	public String getSelectedInterface()
	{
		if(m_jlstInterfaces.getSelectedIndex()!=-1)
		return (String)m_jlstInterfaces.getSelectedValue();
		else 
		return "";
	    }
	
	// cleans up the EJB-Object
	public void processCleanUp()
	{
		// Removes the remote object and prints any remote or removal error instead of throwing it.
		// Then drops the shared instance.
		try
		{
			if(m_autoDiscovery!=null)
			m_autoDiscovery.remove();
			
	    }catch(RemoteException ex)
		{
			System.out.println(ex.getMessage());
	    }catch(RemoveException ex)
		{
			System.out.println(ex.getMessage());
	    }
		if(m_adPanel == null)
			return;
		m_adPanel = null;
	    }
    
	/**
	 * True from Start until the done event arrives, the start fails or a Stop succeeds.
	 */
	public boolean getDiscoveryStatus()
	{
		return m_discoveryStatus;
	}
	
	/**
	 * Handles only command code 1 with type 2600. Both event kinds carry a HashMap whose USER
	 * value must equal m_curUser, so events for other clients' runs, or for an earlier run of this
	 * panel, are ignored.
	 */
	public void update(Object o) {	
   		EventMessage messg = (ClientMessage)o;
        int type = messg.getType();
        if (messg.getCommandCode() == 1 && type == 2600 )
        {
        	String operation = (String)messg.getKey();
        	if (operation.equals("RSAUTO_DISCOVERY"))
        	{
        		HashMap neInfo = (HashMap)messg.getObjectRef();
        		if(! ((String)neInfo.get("USER")).equals(m_curUser))
        		{
    				return;
        		}
        		// USER is removed from the received map so that it is not stored as a discovered
        		// entry.
        		neInfo.remove("USER");
        		//Drop entries that are already known, then store the new ones
        		Object tempKey ;
    			// The first pass deletes keys already in m_map from the incoming map itself, so
    			// the second pass and the progress view see only new entries. For example, m_map
    			// {A} and an event {A, B} leave the event as {B} and m_map as {A, B}.
    			for (Iterator it= neInfo.keySet().iterator();it.hasNext();)
    			{
    				tempKey = it.next();
    				if (m_map.containsKey(tempKey))
    				{
    					it.remove();
    				}
    			}//end for
    			for (Iterator it= neInfo.keySet().iterator();it.hasNext();)
    			{
    				tempKey = it.next();
    				m_map.put(tempKey,neInfo.get(tempKey));
    			}//end for
        		// Entries are stored even when no progress view is open, so getDiscovery still
        		// returns them.
        		if (progressPanel != null)
         			progressPanel.addDiscovery(neInfo);
    		}
			else if(operation.equals("RSAUTO_DISCOVERY_DONE"))
			{
				// The done event needs the same USER match. It then updates the entry under
				// m_statusKey and resets the Start button, cursor and flag that the Start handler
				// left set.
				HashMap neInfo = (HashMap)messg.getObjectRef();
        		if(! ((String)neInfo.get("USER")).equals(m_curUser))
        		{
    				return;
        		}
	    	      m_jlblStatus.setText("Discovery is Done");
	    	      m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "Discovery is Done");
	    	      m_jbtnStart.setEnabled(true);
	    		   setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
				  m_discoveryStatus = false; 
				  if(progressPanel != null)
					 progressPanel.doneDiscovery();
			}
       }		
	}

}
