/*
 * Edits the IP and IPX interfaces of one NE, named by m_neName. instance keeps one panel per NE
 * name and subscribes it to broker events, which update uses to keep the cached interfaces, ports
 * and VLANs current. initializeView loads interfaces, ports and VLANs on a background worker;
 * selecting a list entry then copies that interface into the controls, while New Interface clears
 * them for entry. getInterfaceConfigObj turns the fields and the address table into the object
 * that create or apply sends; the table's columns depend on the protocol and on whether the target
 * is in the WAN set. Create, apply, delete and refresh each disable the view, run on a SwingWorker
 * and re-enable the view when finished.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.DataProperties;
import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.JCTextField;
import com.klg.jclass.field.validate.JCIPAddressValidator;
import com.klg.jclass.field.validate.JCIntegerValidator;
import com.klg.jclass.field.validate.JCStringValidator;
import com.klg.jclass.util.JCIPAddress;
import com.klg.jclass.util.value.IPAddressValueModel;
import com.klg.jclass.util.value.IntegerValueModel;
import com.klg.jclass.util.value.MutableValueModel;
import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.ClientDefs;
import com.talvazo.neoems.client.global.ClientProcessor;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.client.global.ValidationDocument;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedElement;
import com.talvazo.neoems.mo.m3100.MIT.MITPTP;
import com.talvazo.neoems.neconfig.fcaps.interfaces.InterfaceConfigIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.modata.InterfaceConfigData;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.RSVlanKey;
import com.talvazo.neoems.neconfig.fcaps.modata.VCGroup;
import com.talvazo.neoems.neconfig.fcaps.modata.VCGroupKey;
import com.talvazo.neoems.neconfig.fcaps.modata.VLAN;
import com.talvazo.neoems.neconfig.util.PhysicalUtilities;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.util.OrderedHashtable;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Is both a docking panel and a broker observer: update receives every event of the five message
 * types that instance subscribed it to.
 */
public class InterfaceConfigPanel extends DockingPanel implements NeoEmsObserver {

	private ButtonGroup m_butgrpTragetType;

	private ButtonGroup m_butgrpProtocol;

	/**
	 * Set once the initial load finishes. initializeView returns at once when it is true, and
	 * updatePanel fills the target combo only when it is true.
	 */
	boolean m_viewInitialised = false;

	/**
	 * Scratch holder for instance: each call overwrites it with the panel it looks up or creates,
	 * so it always names the panel returned last.
	 */
	private static InterfaceConfigPanel m_intfConfigPanel;

	/**
	 * Interface data from the client cache, keyed by interface name. getAllInterfacesData and
	 * refreshData split it by protocol into the two tables below.
	 */
	private Hashtable m_allIntfConfigDataTbl;

	/**
	 * IP interfaces keyed by name. Backs the list while IP is selected, is updated by broker
	 * events, and is replaced with a new table by refreshData.
	 */
	private Hashtable m_intfObjectsIP;

	/**
	 * IPX interfaces keyed by name, kept the same way as the IP table.
	 */
	private Hashtable m_intfObjectsIPX;

	/**
	 * Candidate targets for the Port kind: physical ports, VCL names and the names of VC groups
	 * that have VCs. Contains checks before each add keep it free of duplicates.
	 */
	private Vector m_allPorts;

	/**
	 * Holds the last comma-separated segment of the target of every port-bound interface.
	 * populatePortsList leaves these ports out of the choices; duplicates are kept.
	 */
	private Vector m_portsInvInIntf;
	
	/**
	 * VLAN names other than default, loaded by getAllVLANs or added by VLAN events.
	 */
	private Vector m_vlanNames;

	/**
	 * VLAN targets already used by an interface; populateVlanList hides them.
	 */
	private Vector m_vlansInvInIntf;

	/**
	 * Every port that belongs to a VLAN other than default. getPortsInvInVlans rebuilds it whole,
	 * and these ports are never offered as interface targets.
	 */
	private Vector m_portsInvInVlans;

	/**
	 * Targets treated as WAN. When the selected port is in this set, the address table gets a
	 * peer-address column and the peer entry fields are shown.
	 */
	private Vector m_wanPorts;

	/**
	 * List model holding the interface names of the selected protocol; populateList clears and
	 * refills it.
	 */
	DefaultListModel m_lstInterfaces;

	private DefaultListModel m_lstIPAddress;

	String m_neName;

	StatusPanel m_statusPanel;

	/**
	 * Key of the status-panel entry added by the most recent background task; finished uses it
	 * together with m_statusData to update or remove that entry.
	 */
	String m_statusKey;

	private StatusData m_statusData;

	/**
	 * Replaced by a new JTable on every initializeAddressTable call, so handlers must read this
	 * field afresh rather than keep a reference to an older table.
	 */
	private JTable m_jtbladdressTable;

	private DefaultTableModel m_jtbladdressTableModal;

	/**
	 * Three-column IP layout used for targets outside the WAN set. populateIPAddress and
	 * getInterfaceConfigObj read the columns by position, 0 to 2.
	 */
	private static final String[] m_columnNamesIP = { "IP Address", "Net Mask",
	"Broadcast IP" };
	

	/**
	 * WAN variant of the IP layout: column 3 carries the peer address.
	 */
	private static final String[] m_columnNamesIPWan = { "IP Address", "Net Mask",
	"Broadcast IP", "Peer Address" };
	

	/**
	 * IPX layout: column 0 is the address, column 1 the output-mac encapsulation.
	 */
	private static final String[] m_columnNamesIPX = { "Address",
	"Output-Mac" };
	

	/**
	 * WAN variant of the IPX layout: column 2 carries the peer address.
	 */
	private static final String[] m_columnNamesIPXWan = { "Address",
	"Output-Mac", "Peer Address" };
	

	/**
	 * Registry of open panels keyed by NE name, shared by all instances. instance creates it
	 * lazily, and processCleanUp sets it back to null once the last panel is removed.
	 */
	private static Hashtable m_tblOpenInterfaceConfigViews;

	/**
	 * Set by refreshIntfConfigInfo before it asks for a reload. The refresh event that follows is
	 * then taken as this panel's own and does not close the view.
	 */
	private boolean m_refreshInterfaceConfig;

	private String m_mode;

	private JPanel m_jpnlCommands;
	JButton m_jbutRefresh;
	/**
	 * Its text doubles as the edit mode: "Create" for a new interface, "Apply" once an existing
	 * one is selected. m_jbutCreateActionPerformed and removeRow branch on it.
	 */
	JButton m_jbutCreate;
	JButton m_jbutDelete;
	JButton m_jbutClose;
	private JPanel m_jpnlStatus;
	JLabel m_jlblStatusBar;
	private JPanel m_jpnlStatusSummary;
	private JButton m_jbutStatusSummary;
	private JPanel m_jpnlBorder;
	private JPanel m_jpnlLayout1;
	private JPanel m_jpnlInterfaceList;
	private JScrollPane m_jscrlInterfaceList;
	JList m_jlstInterfaces;
	JButton m_jbutNewInterface;
	private JLabel m_jlblProtocol;
	JRadioButton m_jradIP;
	private JRadioButton m_jradIPX;
	private JPanel m_jpnlInterfaceMainBase;
	private JPanel m_jpnlInterfaceAttributes;
	private JPanel m_jpnlInterfaceConfigInfo;
	private JLabel m_jlblStatus;
	private JComboBox m_jcmbStatus;
	private JLabel m_jlblMTU;
	private JLabel m_jlblInterfaceName;
	private JTextField m_jtxtInterfaceName;
	private JLabel m_jlblTarget;
	private JComboBox m_jcmbTarget;
	private JLabel m_jlblTargetType;
	private JComboBox m_jcmbTargetType;
	private JLabel m_jlblMacAddrIPX;
	private JCTextField m_klgtxtMTU;
	private JCTextField m_klgtxtMacAddrIPX;
	private JPanel m_jpnlAddressInfo;
	private JScrollPane m_jscrltableBase;
	private JPanel m_jpnlIPAddr;
	private JLabel m_jlblAddress;
	private JCTextField m_klgtxtNetMask;
	private JLabel m_jlblBroadcastPeerIP;
	private JCTextField m_klgtxtAddress;
	private JCTextField m_klgtxtBroadcastIP;
	private JLabel m_jlblPeerAddrIP;
	private JCTextField m_klgtxtPeerAddrIP;
	private JLabel m_jlblNetMask;
	private JPanel m_jpnlIPXAddr;
	private JLabel m_jlblAddressIPX;
	private JTextField m_jtxtAddressIPX;
	private JLabel m_jlblEncapIPX;
	private JLabel m_jlblPeerAddrIPX;
	private JTextField m_jtxtPeerAddrIPX;
	private JComboBox m_jcmbEncapIPX;
	private JPanel m_jpnlButtonPnl;
	private JButton m_jbutAddAddr;
	private JButton m_jbutRemoveAddr;
	private JPanel m_jpnlIPattributes;
	private JLabel m_jlblEncapsulation;
	private JComboBox m_jcmbEncapsulation;
	private JLabel m_jlblMacAddr;
	private JTextField m_jtxtMacAddr;

	/**
	 * Builds the widgets, then attaches validators, models and combo contents. Only instance also
	 * registers the panel with the broker, so construct through instance.
	 */
	public InterfaceConfigPanel( String neName ) {
		super();
		m_neName = neName;
		initComponents();
		initOtherComponents();
	}

	/**
	 * Returns the panel already open for neName, or creates one and subscribes it to broker
	 * message types 1401, 2200, 1202, 1207 and 2. Later calls with the same name return that same
	 * panel until processCleanUp removes it.
	 */
	public static InterfaceConfigPanel instance( String neName ) {
		m_intfConfigPanel = null;
		// The registry is null both before the first call and after the last panel has been
		// cleaned up, so it is recreated here.
		if ( m_tblOpenInterfaceConfigViews == null )
			m_tblOpenInterfaceConfigViews = new Hashtable();
		m_intfConfigPanel = (InterfaceConfigPanel) m_tblOpenInterfaceConfigViews
		.get( neName );
		if ( m_intfConfigPanel == null ) {
			m_intfConfigPanel = new InterfaceConfigPanel( neName );
			ServerBroker broker = ServerBroker.instance();
			broker.addObserver( 1401, m_intfConfigPanel );
			broker.addObserver( 2200, m_intfConfigPanel );
			broker.addObserver( 1202, m_intfConfigPanel );
			broker.addObserver( 1207, m_intfConfigPanel );
			broker.addObserver( 2, m_intfConfigPanel );
			m_tblOpenInterfaceConfigViews.put( neName, m_intfConfigPanel );
		}
		return m_intfConfigPanel;
	}

	/**
	 * Creates every widget and lays them out with GridBagLayout. The command bar is placed at
	 * gridy 1 and the status area at gridy 4, and the main border panel is added last with the
	 * default grid position. Inside the main area, the interface list panel sits beside the base
	 * panel that stacks the attribute, IP-attribute and address sections.
	 */
	private void initComponents() {
        m_jpnlCommands = new JPanel();
		m_jbutRefresh = new JButton();
		m_jbutCreate = new JButton();
		m_jbutDelete = new JButton();
		m_jbutClose = new JButton();
        m_jpnlStatus = new JPanel();
		m_jlblStatusBar = new JLabel();
        m_jpnlStatusSummary = new JPanel();
		m_jbutStatusSummary = new JButton();
        m_jpnlBorder = new JPanel();
        m_jpnlLayout1 = new JPanel();
        m_jpnlInterfaceList = new JPanel();
		m_jscrlInterfaceList = new JScrollPane();
		m_jlstInterfaces = new JList();
		m_jbutNewInterface = new JButton();
		m_jlblProtocol = new JLabel();
		m_jradIP = new JRadioButton();
		m_jradIPX = new JRadioButton();
        m_jpnlInterfaceMainBase = new JPanel();
        m_jpnlInterfaceAttributes = new JPanel();
        m_jpnlInterfaceConfigInfo = new JPanel();
		m_jlblStatus = new JLabel();
		m_jcmbStatus = new JComboBox();
		m_jlblMTU = new JLabel();
		m_jlblInterfaceName = new JLabel();
		m_jtxtInterfaceName = new JTextField();
		m_jlblTarget = new JLabel();
		m_jcmbTarget = new JComboBox();
		m_jlblTargetType = new JLabel();
		m_jcmbTargetType = new JComboBox();
		m_jlblMacAddrIPX = new JLabel();
		m_klgtxtMTU = new JCTextField();
		m_klgtxtMacAddrIPX = new JCTextField();
        m_jpnlAddressInfo = new JPanel();
		m_jscrltableBase = new JScrollPane();
        m_jpnlIPAddr = new JPanel();
		m_jlblAddress = new JLabel();
		m_klgtxtNetMask = new JCTextField();
		m_jlblBroadcastPeerIP = new JLabel();
		m_klgtxtAddress = new JCTextField();
		m_klgtxtBroadcastIP = new JCTextField();
		m_jlblPeerAddrIP = new JLabel();
		m_klgtxtPeerAddrIP = new JCTextField();
		m_jlblNetMask = new JLabel();
        m_jpnlIPXAddr = new JPanel();
		m_jlblAddressIPX = new JLabel();
		m_jtxtAddressIPX = new JTextField();
		m_jlblEncapIPX = new JLabel();
		m_jlblPeerAddrIPX = new JLabel();
		m_jtxtPeerAddrIPX = new JTextField();
		m_jcmbEncapIPX = new JComboBox();
        m_jpnlButtonPnl = new JPanel();
		m_jbutAddAddr = new JButton();
		m_jbutRemoveAddr = new JButton();
        m_jpnlIPattributes = new JPanel();
		m_jlblEncapsulation = new JLabel();
		m_jcmbEncapsulation = new JComboBox();
		m_jlblMacAddr = new JLabel();
		m_jtxtMacAddr = new JTextField();

		setLayout(new GridBagLayout());

		// initOtherComponents later replaces this preferred size with 560 x 560.
		setPreferredSize(new Dimension(800, 500));
		setMinimumSize(new Dimension(950, 500));
		m_jpnlCommands.setLayout(new GridBagLayout());

		m_jbutRefresh.setText("Refresh");
		m_jbutRefresh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jbutRefreshActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.insets = new Insets(5, 5, 5, 0);
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		// Refresh is the only command button with horizontal weight, so it absorbs the spare width
		// and the EAST-anchored buttons stay packed at the right.
		gridBagConstraints1.weightx = 100.0;
		m_jpnlCommands.add(m_jbutRefresh, gridBagConstraints1);

		m_jbutCreate.setText("Create");
		m_jbutCreate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jbutCreateActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.insets = new Insets(5, 0, 5, 0);
		gridBagConstraints9.anchor = java.awt.GridBagConstraints.EAST;
		m_jpnlCommands.add(m_jbutCreate, gridBagConstraints9);

		m_jbutDelete.setText("Delete");
		m_jbutDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jbutDeleteActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints91 = new GridBagConstraints();
		gridBagConstraints91.insets = new Insets(5, 0, 5, 0);
		gridBagConstraints91.anchor = java.awt.GridBagConstraints.EAST;
		m_jpnlCommands.add(m_jbutDelete, gridBagConstraints91);

		m_jbutClose.setText("Close");
		m_jbutClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jbutCloseActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
		gridBagConstraints15.insets = new Insets(5, 0, 5, 5);
		gridBagConstraints15.anchor = java.awt.GridBagConstraints.EAST;
		m_jpnlCommands.add(m_jbutClose, gridBagConstraints15);

		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.gridy = 1;
		gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
		// The command bar fills its cell in both directions but has no weight, so extra height
		// goes to the main area.
		add(m_jpnlCommands, gridBagConstraints12);

		m_jpnlStatus.setLayout(new GridBagLayout());

		m_jlblStatusBar.setPreferredSize(new Dimension(34, 16));
		m_jlblStatusBar.setBorder(new MatteBorder(1, 0, 0, 0, Color.white));
		m_jlblStatusBar.setMinimumSize(new Dimension(34, 16));

		m_jlblStatusBar.setText("Ready");

		m_jlblStatusBar.setMaximumSize(new Dimension(34, 16));

		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridy = 0;
		gridBagConstraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints10.weightx = 100.0;
		m_jpnlStatus.add(m_jlblStatusBar, gridBagConstraints10);

		m_jpnlStatusSummary.setLayout(new java.awt.BorderLayout());

		m_jpnlStatusSummary.setPreferredSize(new Dimension(126, 80));
		m_jpnlStatusSummary.setBorder(new SoftBevelBorder(
		SoftBevelBorder.LOWERED));
		m_jpnlStatusSummary.setMinimumSize(new Dimension(126, 80));

		GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
		gridBagConstraints17.gridy = 1;
		gridBagConstraints17.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints17.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints17.weightx = 100.0;
		gridBagConstraints17.weighty = 100.0;
		m_jpnlStatus.add(m_jpnlStatusSummary, gridBagConstraints17);

		m_jbutStatusSummary.setPreferredSize(new Dimension(35, 16));
		m_jbutStatusSummary.setMaximumSize(new Dimension(35, 16));
		m_jbutStatusSummary.setMinimumSize(new Dimension(35, 16));

		m_jbutStatusSummary.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jbutStatusSummaryActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
		gridBagConstraints18.gridx = 1;
		gridBagConstraints18.gridy = 0;
		m_jpnlStatus.add(m_jbutStatusSummary, gridBagConstraints18);

		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridy = 4;
		gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints11.weightx = 100.0;
		// The status row stretches horizontally only; the summary inside it is shown or hidden by
		// the small toggle button.
		add(m_jpnlStatus, gridBagConstraints11);

		m_jpnlBorder.setLayout(new GridBagLayout());

		m_jpnlLayout1.setLayout(new GridBagLayout());

		m_jpnlInterfaceList.setLayout(new GridBagLayout());

		m_jpnlInterfaceList.setPreferredSize(new Dimension(200, 65));
		m_jpnlInterfaceList.setBorder(new TitledBorder(new EtchedBorder(),
		"Interfaces"));
		m_jpnlInterfaceList.setMinimumSize(new Dimension(175, 69));

		// Single selection, so getSelectedValue names the one interface that the selection
		// handler, Delete and removeInterface act on.
		m_jlstInterfaces.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

		m_jlstInterfaces.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
			public void valueChanged(
			javax.swing.event.ListSelectionEvent evt) {
				m_jlstInterfacesValueChanged(evt);
			}
		});

		m_jscrlInterfaceList.setViewportView(m_jlstInterfaces);

		GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
		gridBagConstraints27.gridwidth = 3;
		gridBagConstraints27.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints27.weightx = 100.0;
		gridBagConstraints27.weighty = 100.0;
		m_jpnlInterfaceList.add(m_jscrlInterfaceList, gridBagConstraints27);

		m_jbutNewInterface.setText("New Interface");
		m_jbutNewInterface.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jbutNewInterfaceActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
		gridBagConstraints28.gridy = 2;
		gridBagConstraints28.gridwidth = 3;
		gridBagConstraints28.fill = java.awt.GridBagConstraints.HORIZONTAL;
		m_jpnlInterfaceList.add(m_jbutNewInterface, gridBagConstraints28);

		m_jlblProtocol.setText("Protocol");
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 1;
		m_jpnlInterfaceList.add(m_jlblProtocol, gridBagConstraints3);

        
		// IP is selected before its listener is attached, so no handler runs here; initializeView
		// therefore fills the encapsulation combo itself.
		m_jradIP.setSelected(true);
		m_jradIP.setText("IP");
		m_jradIP.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				m_jradIPItemStateChanged(evt);
			}
		});

		GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
		gridBagConstraints25.gridx = 1;
		gridBagConstraints25.gridy = 1;
        gridBagConstraints25.insets = new java.awt.Insets(0, 15, 0, 0);
		m_jpnlInterfaceList.add(m_jradIP, gridBagConstraints25);

		m_jradIPX.setText("IPX");
		m_jradIPX.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				m_jradIPXItemStateChanged(evt);
			}
		});

		GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
		gridBagConstraints26.gridx = 2;
		gridBagConstraints26.gridy = 1;
		m_jpnlInterfaceList.add(m_jradIPX, gridBagConstraints26);

		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 0;
		gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints5.weightx = 100.0;
		gridBagConstraints5.weighty = 100.0;
		m_jpnlLayout1.add(m_jpnlInterfaceList, gridBagConstraints5);

        m_jpnlInterfaceMainBase.setLayout(new GridBagLayout());

        m_jpnlInterfaceMainBase.setPreferredSize(new Dimension(570, 140));
        m_jpnlInterfaceMainBase.setBorder(new TitledBorder(""));
        m_jpnlInterfaceMainBase.setMinimumSize(new Dimension(570, 140));
        m_jpnlInterfaceAttributes.setLayout(new GridBagLayout());

		m_jpnlInterfaceAttributes.setPreferredSize(new Dimension(560, 120));
		m_jpnlInterfaceAttributes
		.setMinimumSize(new Dimension(560, 120));
		m_jpnlInterfaceConfigInfo.setLayout(new GridBagLayout());

		m_jpnlInterfaceConfigInfo.setPreferredSize(new Dimension(500, 90));
		m_jpnlInterfaceConfigInfo.setMinimumSize(new java.awt.Dimension(500,
		90));
		m_jlblStatus.setPreferredSize(new java.awt.Dimension(74, 12));
		m_jlblStatus.setMinimumSize(new java.awt.Dimension(74, 12));
		m_jlblStatus.setText("Status");
		GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
		gridBagConstraints41.gridx = 2;
		gridBagConstraints41.gridy = 1;
		gridBagConstraints41.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints41.insets = new java.awt.Insets(10, 10, 0, 5);
		m_jpnlInterfaceConfigInfo.add(m_jlblStatus, gridBagConstraints41);

		m_jcmbStatus.setMinimumSize(new Dimension(130, 21));
		m_jcmbStatus.setMaximumSize(new Dimension(130, 21));
		GridBagConstraints gridBagConstraints15s = new GridBagConstraints();
		gridBagConstraints15s.gridx = 3;
		gridBagConstraints15s.gridy = 1;
		gridBagConstraints15s.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints15s.insets = new java.awt.Insets(10, 10, 0, 5);
		m_jpnlInterfaceConfigInfo.add(m_jcmbStatus, gridBagConstraints15s);

		m_jlblMTU.setPreferredSize(new java.awt.Dimension(74, 12));
		m_jlblMTU.setMinimumSize(new java.awt.Dimension(74, 12));
		m_jlblMTU.setText("MTU");
		GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
		gridBagConstraints40.gridx = 2;
		gridBagConstraints40.gridy = 0;
		gridBagConstraints40.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints40.insets = new java.awt.Insets(0, 10, 0, 5);
		m_jpnlInterfaceConfigInfo.add(m_jlblMTU, gridBagConstraints40);

		m_jlblInterfaceName.setText("Interface Name");
		GridBagConstraints gridBagConstraints11s = new GridBagConstraints();
		gridBagConstraints11s.gridx = 0;
		gridBagConstraints11s.gridy = 0;
		gridBagConstraints11s.fill = java.awt.GridBagConstraints.HORIZONTAL;
		m_jpnlInterfaceConfigInfo.add(m_jlblInterfaceName,
		gridBagConstraints11s);

		m_jtxtInterfaceName
		.setPreferredSize(new java.awt.Dimension(130, 16));
		m_jtxtInterfaceName.setMinimumSize(new java.awt.Dimension(130, 16));
		GridBagConstraints gridBagConstraints12s = new GridBagConstraints();
		gridBagConstraints12s.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints12s.insets = new java.awt.Insets(0, 10, 0, 0);
		m_jpnlInterfaceConfigInfo.add(m_jtxtInterfaceName,
		gridBagConstraints12s);

		m_jlblTarget.setText("Applied To");
		GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
		gridBagConstraints16.gridx = 0;
		gridBagConstraints16.gridy = 1;
		gridBagConstraints16.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.insets = new java.awt.Insets(10, 0, 0, 5);
		m_jpnlInterfaceConfigInfo.add(m_jlblTarget, gridBagConstraints16);

		m_jcmbTarget.setMinimumSize(new Dimension(130, 21));
		m_jcmbTarget.setMaximumSize(new Dimension(130, 21));
		m_jcmbTarget.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jcmbTargetActionPerformed(evt);
			}
		});
		m_jcmbTarget.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				m_jcmbTargetItemStateChanged(evt);
			}
		});

		GridBagConstraints gridBagConstraints17s = new GridBagConstraints();
		gridBagConstraints17s.gridx = 1;
		gridBagConstraints17s.gridy = 1;
		gridBagConstraints17s.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints17s.insets = new java.awt.Insets(10, 10, 0, 5);
		m_jpnlInterfaceConfigInfo.add(m_jcmbTarget, gridBagConstraints17s);

		m_jlblTargetType.setPreferredSize(new java.awt.Dimension(80, 12));
		m_jlblTargetType.setMinimumSize(new java.awt.Dimension(80, 12));
		m_jlblTargetType.setText("VLAN");
		GridBagConstraints gridBagConstraints18s = new GridBagConstraints();
		gridBagConstraints18s.gridx = 0;
		gridBagConstraints18s.gridy = 2;
		gridBagConstraints18s.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints18s.insets = new java.awt.Insets(10, 0, 0, 5);
		m_jpnlInterfaceConfigInfo
		.add(m_jlblTargetType, gridBagConstraints18s);

		m_jcmbTargetType.setMinimumSize(new Dimension(130, 21));
		m_jcmbTargetType.setMaximumSize(new Dimension(130, 21));
		m_jcmbTargetType.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				m_jcmbTargetTypeItemStateChanged(evt);
			}
		});

		GridBagConstraints gridBagConstraints19s = new GridBagConstraints();
		gridBagConstraints19s.gridx = 1;
		gridBagConstraints19s.gridy = 2;
		gridBagConstraints19s.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints19s.insets = new java.awt.Insets(10, 10, 0, 5);
		m_jpnlInterfaceConfigInfo.add(m_jcmbTargetType,
		gridBagConstraints19s);

		m_jlblMacAddrIPX.setText("Mac Address");
		GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
		gridBagConstraints39.gridx = 2;
		gridBagConstraints39.gridy = 2;
		gridBagConstraints39.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints39.insets = new java.awt.Insets(10, 10, 0, 5);
		m_jpnlInterfaceConfigInfo.add(m_jlblMacAddrIPX,
		gridBagConstraints39);

		m_klgtxtMTU.setPreferredSize(new java.awt.Dimension(130, 21));
		m_klgtxtMTU.setMinimumSize(new java.awt.Dimension(130, 21));
		// The MTU field keeps its value as a String under a string validator, so it accepts any
		// text. The 72 to 65535 range and the numeric check happen only in createInterface, and
		// getInterfaceConfigObj parses the text.
		m_klgtxtMTU.setDataProperties(new DataProperties(new JCStringValidator(null, "", 
		-1, "", null, true, "", "", false, ""), 
		new MutableValueModel(String.class, 
		null), new JCInvalidInfo(false, JCInvalidInfo.CLEAR_FIELD, new Color(0, 0, 0, 255), 
		new Color(255, 255, 255, 255))));
		m_klgtxtMTU.setRequired(false);
		m_klgtxtMTU.setMaximumSize(new java.awt.Dimension(130, 21));
		m_klgtxtMTU.setToolTipText("enter a number between 72-65535");
		GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
		gridBagConstraints42.gridx = 3;
		gridBagConstraints42.gridy = 0;
		gridBagConstraints42.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints42.insets = new java.awt.Insets(0, 10, 0, 5);
		m_jpnlInterfaceConfigInfo.add(m_klgtxtMTU, gridBagConstraints42);

		m_klgtxtMacAddrIPX.setPreferredSize(new java.awt.Dimension(130,
		21));
		m_klgtxtMacAddrIPX.setMinimumSize(new java.awt.Dimension(130, 21));
		m_klgtxtMacAddrIPX.setMaximumSize(new java.awt.Dimension(130, 21));
		m_klgtxtMacAddrIPX.setToolTipText("example: aa:bb:cc:dd:ee:ff");
		GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
		gridBagConstraints45.gridx = 3;
		gridBagConstraints45.gridy = 2;
		gridBagConstraints45.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints45.insets = new java.awt.Insets(10, 10, 0, 5);
		m_jpnlInterfaceConfigInfo
		.add(m_klgtxtMacAddrIPX, gridBagConstraints45);

		GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
		gridBagConstraints14.gridx = 0;
		gridBagConstraints14.gridy = 0;
		gridBagConstraints14.gridwidth = 4;
		gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints14.insets = new java.awt.Insets(5, 0, 0, 0);
		m_jpnlInterfaceAttributes.add(m_jpnlInterfaceConfigInfo,
		gridBagConstraints14);

		GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
		gridBagConstraints13.gridx = 0;
		gridBagConstraints13.gridy = 0;
		gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints13.anchor = java.awt.GridBagConstraints.NORTH;
		m_jpnlInterfaceMainBase.add(m_jpnlInterfaceAttributes,
		gridBagConstraints13);

		m_jpnlAddressInfo.setLayout(new GridBagLayout());

		m_jpnlAddressInfo.setPreferredSize(new Dimension(500, 215));
		m_jpnlAddressInfo.setBorder(new EtchedBorder());
		m_jpnlAddressInfo.setMinimumSize(new Dimension(500, 215));
		m_jscrltableBase.setPreferredSize(new java.awt.Dimension(450, 100));
		m_jscrltableBase.setMinimumSize(new java.awt.Dimension(450, 100));
		GridBagConstraints gridBagConstraints22s = new GridBagConstraints();
		gridBagConstraints22s.gridx = 0;
		gridBagConstraints22s.gridy = 0;
        gridBagConstraints22s.insets = new java.awt.Insets(5, 0, 0, 0);
		m_jpnlAddressInfo.add(m_jscrltableBase, gridBagConstraints22s);

		m_jpnlIPAddr.setLayout(new GridBagLayout());

		m_jpnlIPAddr.setPreferredSize(new java.awt.Dimension(50, 50));
		m_jpnlIPAddr.setMinimumSize(new java.awt.Dimension(50, 50));
		m_jlblAddress.setText("IP Address");
		GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
		m_jpnlIPAddr.add(m_jlblAddress, gridBagConstraints31);

		m_klgtxtNetMask.setPreferredSize(new java.awt.Dimension(40, 16));
		m_klgtxtNetMask.setMinimumSize(new java.awt.Dimension(40, 16));
		m_klgtxtNetMask.setToolTipText("Net Mask");
		GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
		gridBagConstraints37.gridx = 3;
		gridBagConstraints37.gridy = 0;
		gridBagConstraints37.anchor = java.awt.GridBagConstraints.WEST;
		m_jpnlIPAddr.add(m_klgtxtNetMask, gridBagConstraints37);

		m_jlblBroadcastPeerIP.setText("Broadcast IP");
		GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
		gridBagConstraints32.gridx = 0;
		gridBagConstraints32.gridy = 1;
		gridBagConstraints32.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints32.insets = new java.awt.Insets(10, 0, 0, 0);
		m_jpnlIPAddr.add(m_jlblBroadcastPeerIP, gridBagConstraints32);

		m_klgtxtAddress.setPreferredSize(new java.awt.Dimension(120, 16));
		m_klgtxtAddress.setMinimumSize(new java.awt.Dimension(120, 16));
		GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
		gridBagConstraints33.gridx = 1;
		gridBagConstraints33.gridy = 0;
		gridBagConstraints33.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints33.insets = new java.awt.Insets(0, 0, 0, 10);
		m_jpnlIPAddr.add(m_klgtxtAddress, gridBagConstraints33);

		m_klgtxtBroadcastIP.setPreferredSize(new java.awt.Dimension(120,
		16));
		m_klgtxtBroadcastIP.setMinimumSize(new java.awt.Dimension(120, 16));
		GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
		gridBagConstraints34.gridx = 1;
		gridBagConstraints34.gridy = 1;
		gridBagConstraints34.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints34.insets = new java.awt.Insets(10, 0, 0, 10);
		m_jpnlIPAddr.add(m_klgtxtBroadcastIP, gridBagConstraints34);

		m_jlblPeerAddrIP.setText("PeerAddress");
		GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
		gridBagConstraints35.gridx = 2;
		gridBagConstraints35.gridy = 1;
		gridBagConstraints35.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints35.insets = new java.awt.Insets(10, 0, 0, 0);
		m_jpnlIPAddr.add(m_jlblPeerAddrIP, gridBagConstraints35);

		m_klgtxtPeerAddrIP.setPreferredSize(new java.awt.Dimension(130,
		16));
		m_klgtxtPeerAddrIP.setMinimumSize(new java.awt.Dimension(130, 16));
		GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
		gridBagConstraints36.gridx = 3;
		gridBagConstraints36.gridy = 1;
		gridBagConstraints36.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints36.insets = new java.awt.Insets(10, 0, 0, 10);
		m_jpnlIPAddr.add(m_klgtxtPeerAddrIP, gridBagConstraints36);

		m_jlblNetMask.setText("Net Mask");
		GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
		gridBagConstraints38.fill = java.awt.GridBagConstraints.HORIZONTAL;
		m_jpnlIPAddr.add(m_jlblNetMask, gridBagConstraints38);

		GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
		gridBagConstraints29.gridx = 0;
		gridBagConstraints29.gridy = 1;
		gridBagConstraints29.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints29.insets = new java.awt.Insets(10, 0, 0, 0);
		gridBagConstraints29.weightx = 100.0;
		// The IP address panel occupies cell (0,1) of the address section; the IPX panel below is
		// placed in the same cell, and the protocol handlers show one of them and hide the other.
		m_jpnlAddressInfo.add(m_jpnlIPAddr, gridBagConstraints29);

		m_jpnlIPXAddr.setLayout(new GridBagLayout());

		m_jpnlIPXAddr.setPreferredSize(new java.awt.Dimension(50, 50));
		m_jpnlIPXAddr.setMinimumSize(new java.awt.Dimension(50, 50));
		m_jlblAddressIPX.setText("Address");
		GridBagConstraints gridBagConstraints30s = new GridBagConstraints();
		gridBagConstraints30s.gridx = 0;
		gridBagConstraints30s.gridy = 0;
		gridBagConstraints30s.insets = new java.awt.Insets(0, 0, 0, 10);
		m_jpnlIPXAddr.add(m_jlblAddressIPX, gridBagConstraints30s);

		m_jtxtAddressIPX.setPreferredSize(new java.awt.Dimension(130, 16));
		m_jtxtAddressIPX.setToolTipText("example: a1b2c3d4");
		m_jtxtAddressIPX.setMinimumSize(new java.awt.Dimension(130, 16));
		GridBagConstraints gridBagConstraints31s = new GridBagConstraints();
		gridBagConstraints31s.gridx = 1;
		gridBagConstraints31s.gridy = 0;
		gridBagConstraints31s.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints31s.insets = new java.awt.Insets(0, 0, 0, 5);
		m_jpnlIPXAddr.add(m_jtxtAddressIPX, gridBagConstraints31s);

		m_jlblEncapIPX.setText("Output-Mac");
        GridBagConstraints gridBagConstraints35ipx = new GridBagConstraints();
        gridBagConstraints35ipx.gridx = 3;
        gridBagConstraints35ipx.gridy = 0;
        gridBagConstraints35ipx.insets = new java.awt.Insets(0, 0, 0, 10);
        m_jpnlIPXAddr.add(m_jlblEncapIPX, gridBagConstraints35ipx);
        
		m_jlblPeerAddrIPX.setText("Peer Address");
		GridBagConstraints gridBagConstraints31pIPx = new GridBagConstraints();
		gridBagConstraints31pIPx.gridx = 0;
		gridBagConstraints31pIPx.gridy = 1;
        gridBagConstraints31pIPx.insets = new java.awt.Insets(0, 0, 0, 10);
		m_jpnlIPXAddr.add(m_jlblPeerAddrIPX, gridBagConstraints31pIPx);

		m_jtxtPeerAddrIPX.setPreferredSize(new java.awt.Dimension(80, 16));
		m_jtxtPeerAddrIPX.setToolTipText("example: a1b2c3d4.aa:bb:cc:dd:ee:ff");
		m_jtxtPeerAddrIPX.setMinimumSize(new java.awt.Dimension(80, 16));
		GridBagConstraints gridBagConstraints31sp = new GridBagConstraints();
        gridBagConstraints31sp.gridx = 1;
        gridBagConstraints31sp.gridy = 1;
        gridBagConstraints31sp.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints31sp.insets = new java.awt.Insets(0, 0, 0, 5);
        m_jpnlIPXAddr.add(m_jtxtPeerAddrIPX, gridBagConstraints31sp);

		m_jcmbEncapIPX.setMinimumSize(new Dimension(130, 21));
		m_jcmbEncapIPX.setMaximumSize(new Dimension(130, 21));
		m_jcmbEncapIPX.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				m_jcmbEncapIPXItemStateChanged(evt);
			}
		});

		GridBagConstraints gridBagConstraints32s = new GridBagConstraints();
        gridBagConstraints32s.gridx = 4;
        gridBagConstraints32s.gridy = 0;
        gridBagConstraints32s.fill = java.awt.GridBagConstraints.HORIZONTAL;
        m_jpnlIPXAddr.add(m_jcmbEncapIPX, gridBagConstraints32s);

		GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
		gridBagConstraints30.gridx = 0;
		gridBagConstraints30.gridy = 1;
		gridBagConstraints30.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints30.insets = new java.awt.Insets(10, 0, 0, 0);
		gridBagConstraints30.weightx = 100.0;
		// Shares cell (0,1) with the IP panel; m_jbutAddAddrActionPerformed checks which of the
		// two is visible to decide how to read the entry fields.
		m_jpnlAddressInfo.add(m_jpnlIPXAddr, gridBagConstraints30);

		m_jbutAddAddr.setText("Add");
		m_jbutAddAddr.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jbutAddAddrActionPerformed(evt);
			}
		});

		m_jpnlButtonPnl.add(m_jbutAddAddr);

		m_jbutRemoveAddr.setText("Remove");
		m_jbutRemoveAddr.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jbutRemoveAddrActionPerformed(evt);
			}
		});

		m_jpnlButtonPnl.add(m_jbutRemoveAddr);

		GridBagConstraints gridBagConstraints232 = new GridBagConstraints();
		gridBagConstraints232.gridx = 0;
		gridBagConstraints232.gridy = 2;
		gridBagConstraints232.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints232.insets = new java.awt.Insets(10, 0, 0, 0);
		m_jpnlAddressInfo.add(m_jpnlButtonPnl, gridBagConstraints232);

		GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
		gridBagConstraints24.gridx = 0;
		gridBagConstraints24.gridy = 2;
		gridBagConstraints24.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints24.insets = new java.awt.Insets(10, 0, 0, 0);
		m_jpnlInterfaceMainBase.add(m_jpnlAddressInfo, gridBagConstraints24);

		m_jpnlIPattributes.setLayout(new GridBagLayout());

		m_jpnlIPattributes.setPreferredSize(new Dimension(500, 35));
		m_jpnlIPattributes.setBorder(new EtchedBorder());
		m_jpnlIPattributes.setMinimumSize(new Dimension(500, 35));
		m_jlblEncapsulation.setText("Output-Mac");
		GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
		gridBagConstraints20.gridx = 0;
		gridBagConstraints20.gridy = 0;
		gridBagConstraints20.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints20.insets = new java.awt.Insets(0, 0, 0, 5);
		m_jpnlIPattributes.add(m_jlblEncapsulation, gridBagConstraints20);

		m_jcmbEncapsulation.setMaximumSize(new Dimension(130, 21));
		GridBagConstraints gridBagConstraints20c = new GridBagConstraints();
		gridBagConstraints20c.gridx = 1;
		gridBagConstraints20c.gridy = 0;
		gridBagConstraints20c.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints20c.insets = new java.awt.Insets(0, 25, 0, 5);
		m_jpnlIPattributes.add(m_jcmbEncapsulation, gridBagConstraints20c);

		m_jlblMacAddr.setPreferredSize(new java.awt.Dimension(80, 12));
		m_jlblMacAddr.setMinimumSize(new java.awt.Dimension(80, 12));
		m_jlblMacAddr.setText("Mac-Addr");
		GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
		gridBagConstraints21.gridx = 2;
		gridBagConstraints21.gridy = 0;
		gridBagConstraints21.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints21.insets = new java.awt.Insets(0, 0, 0, 5);
		m_jpnlIPattributes.add(m_jlblMacAddr, gridBagConstraints21);

		m_jtxtMacAddr.setPreferredSize(new java.awt.Dimension(130, 21));
		m_jtxtMacAddr.setToolTipText("example: aa:bb:cc:dd:ee:ff");
		m_jtxtMacAddr.setMinimumSize(new java.awt.Dimension(130, 21));
		GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
		gridBagConstraints22.gridx = 3;
		gridBagConstraints22.gridy = 0;
		gridBagConstraints22.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints22.insets = new java.awt.Insets(0, 10, 0, 5);
		m_jpnlIPattributes.add(m_jtxtMacAddr, gridBagConstraints22);

		GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
		gridBagConstraints23.gridx = 0;
		gridBagConstraints23.gridy = 1;
        gridBagConstraints23.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints23.insets = new java.awt.Insets(10, 0, 0, 0);
		// The IP attribute row sits between the config info (row 0) and the address section (row
		// 2); the IPX handler hides it.
		m_jpnlInterfaceMainBase.add(m_jpnlIPattributes,
		gridBagConstraints23);

		GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
		gridBagConstraints44.fill = java.awt.GridBagConstraints.BOTH;
		m_jpnlLayout1.add(m_jpnlInterfaceMainBase, gridBagConstraints44);

		GridBagConstraints gridBagConstraints13l = new GridBagConstraints();
		gridBagConstraints13l.gridx = 0;
		gridBagConstraints13l.gridy = 0;
		gridBagConstraints13l.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints13l.weighty = 100.0;
		m_jpnlBorder.add(m_jpnlLayout1, gridBagConstraints13l);

		GridBagConstraints gridBagConstraints81 = new GridBagConstraints();
		gridBagConstraints81.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints81.insets = new Insets(2, 2, 2, 2);
		gridBagConstraints81.weightx = 100.0;
		gridBagConstraints81.weighty = 100.0;
		// The border panel takes all remaining weight, so it grows with the window while the
		// command and status rows keep their heights.
		add(m_jpnlBorder, gridBagConstraints81);

	}

	/**
	 * Any change of the IPX output-mac choice clears the status bar, dropping stale text such as
	 * an "already exists" warning.
	 */
	private void m_jcmbEncapIPXItemStateChanged(java.awt.event.ItemEvent evt) {
		m_jlblStatusBar.setText("");
	}

	private void m_jbutRemoveAddrActionPerformed(java.awt.event.ActionEvent evt) {
		removeRow();
	}

	/**
	 * Adds the entry fields as a table row for whichever address panel is visible. Nothing happens
	 * when neither panel is visible.
	 */
	private void m_jbutAddAddrActionPerformed(java.awt.event.ActionEvent evt) {
		if ( m_jpnlIPAddr.isVisible() ) {
			addDataToTable( "ip" );
		} else if ( m_jpnlIPXAddr.isVisible() ) {
			addDataToTable( "ipx" );
		}
	}

	/**
	 * Runs on every selection in the kind combo, including programmatic ones from
	 * setDataToControls and New Interface, so the target label text always follows the chosen
	 * kind.
	 */
	private void m_jcmbTargetActionPerformed(java.awt.event.ActionEvent evt) {
		updatePanel( (String) m_jcmbTarget.getSelectedItem() );
	}

	/**
	 * Needs a selected interface. The button is enabled only by the list selection handler, and
	 * disableView, New Interface and the empty-list case disable it again. The delete runs only
	 * after the user confirms.
	 */
	private void m_jbutDeleteActionPerformed(java.awt.event.ActionEvent evt) {
		String name = m_jlstInterfaces.getSelectedValue().toString();
		if ( ClientDefs.showDeleteMessage( "Are you sure you want to delete Interface "
		+ name ) == false )
			return;
		processRemoveInterface();
	}

	/**
	 * Each change of the chosen target rebuilds an empty address table, because the column layout
	 * depends on whether the new target is a WAN port. Rows already entered are discarded.
	 */
	private void m_jcmbTargetTypeItemStateChanged(java.awt.event.ItemEvent evt) {
		if ( m_jradIP.isSelected() ) {
			initializeAddressTable( "ip" );
		} else if ( m_jradIPX.isSelected() ) {
			initializeAddressTable( "ipx" );
		}
	}

	private void m_jbutRemoveIPXActionPerformed(java.awt.event.ActionEvent evt) {
		removeRow();
	}

	private void m_jbutRemoveIPActionPerformed(java.awt.event.ActionEvent evt) {
		removeRow();
	}

	private void m_jbutAddIPActionPerformed(java.awt.event.ActionEvent evt) {
		addDataToTable( "IP" );
	}

	private void m_jbutAddIPXActionPerformed(java.awt.event.ActionEvent evt) {
		addDataToTable( "IPX" );
	}

	private void m_jcmbTargetItemStateChanged(java.awt.event.ItemEvent evt) {
	}

	/**
	 * Reloads only after the user confirms; refreshIntfConfigInfo does the reload and redisplays
	 * the form.
	 */
	private void m_jbutRefreshActionPerformed(java.awt.event.ActionEvent evt) {
		if ( ClientDefs.showRefreshMessage( "Interfaces" ) == false )
			return;
		refreshIntfConfigInfo();
	}

	/**
	 * Dispatches on the button text: "Create" builds a new interface, anything else modifies the
	 * selected one. Either branch has already disabled the view before this extra disableView
	 * call.
	 */
	private void m_jbutCreateActionPerformed(java.awt.event.ActionEvent evt) {
		if ( m_jbutCreate.getText().equals( "Create" ) )
			processCreateOperation();
		else
			processApplyInterface();
		disableView();
	}

	/**
	 * Prepares a blank form for a new interface. Clearing the selection fires the list handler
	 * first; the button text and enablement set below then override what that handler set.
	 */
	private void m_jbutNewInterfaceActionPerformed(java.awt.event.ActionEvent evt) {
		m_jlstInterfaces.clearSelection();
		m_jlblTarget.setVisible( true );
		m_jlblTargetType.setVisible( true );
		m_jcmbTarget.setVisible( true );
		m_jcmbTargetType.setVisible( true );
		m_jbutCreate.setText( "Create" );
		m_jbutDelete.setEnabled( false );
		m_jbutAddAddr.setEnabled( true );
		m_jbutRemoveAddr.setEnabled( true );

		resetAllControls();

		enableView();

		// NA and Unknown are removed so that a new interface can only target a port or VLAN with a
		// concrete encapsulation. setDataToControls adds them back when an existing interface
		// needs them.
		m_jcmbTarget.removeItem( "NA" );
		m_jcmbEncapsulation.removeItem( "Unknown" );
		// updatePanel runs after initialisation here, so the target combo is filled with the free
		// ports.
		m_jcmbTarget.setSelectedItem( "Port" );
		updatePanel( "Port" );
		m_jlblStatusBar.setText( "Ready" );
	}

	private void m_jlstIPAddressValueChanged(
	javax.swing.event.ListSelectionEvent evt) {
	}

	/**
	 * Runs for both the select and the deselect event of the IPX button, but only selection
	 * switches the form to IPX. The reset comes before populateList because populateList selects
	 * index 0, and the list handler then loads that interface into the just-cleared controls.
	 */
	private void m_jradIPXItemStateChanged(java.awt.event.ItemEvent evt) {
		if ( ( (JRadioButton) evt.getSource() ).isSelected() ) {
			resetAllControls();
			populateTragetCombo( "IPX" );
			populateList( "IPX" );
			m_jlblBroadcastPeerIP.setText( "Peer Address" );
			m_jpnlIPattributes.setVisible( false );
			m_jpnlIPAddr.setVisible( false );
			m_jpnlIPXAddr.setVisible( true );
			m_jlblMacAddrIPX.setVisible( true );
			m_klgtxtMacAddrIPX.setVisible( true );
			// With no IPX interfaces there is nothing to add addresses to or delete, so Add,
			// Remove and Delete are disabled.
			if ( m_lstInterfaces.isEmpty() ) {
				m_jbutAddAddr.setEnabled( false );
				m_jbutRemoveAddr.setEnabled( false );
				m_jbutDelete.setEnabled( false );
			}

		}
	}

	/**
	 * Mirrors the IPX handler for IP. The broadcast label text is restored here because the IPX
	 * handler renames it to Peer Address.
	 */
	private void m_jradIPItemStateChanged(java.awt.event.ItemEvent evt) {
		if ( ( (JRadioButton) evt.getSource() ).isSelected() ) {
			resetAllControls();
			populateTragetCombo( "IP" );
			populateList( "IP" );
			m_jpnlIPattributes.setVisible( true );
			m_jlblBroadcastPeerIP.setText( "Broadcast IP" );
			m_jpnlIPAddr.setVisible( true );
			m_jpnlIPXAddr.setVisible( false );
			m_jlblMacAddrIPX.setVisible( false );
			m_klgtxtMacAddrIPX.setVisible( false );
			if ( m_lstInterfaces.isEmpty() ) {
				m_jbutAddAddr.setEnabled( false );
				m_jbutRemoveAddr.setEnabled( false );
				m_jbutDelete.setEnabled( false );
			}

		}
	}

	/**
	 * Runs whenever the list selection changes, including programmatic selections from
	 * populateList and from event handlers. Only the address controls are enabled, so an existing
	 * interface can gain or lose addresses but cannot be renamed or retargeted.
	 */
	private void m_jlstInterfacesValueChanged(
	javax.swing.event.ListSelectionEvent evt) {
		enableAddrControls();
		if ( m_lstInterfaces.isEmpty() ) {
			m_jbutCreate.setText( "Create" );
		} else {
			m_jbutCreate.setText( "Apply" );
			// Apply stays disabled until the address table changes; addDataToTable and removeRow
			// enable it again.
			m_jbutCreate.setEnabled( false );
			// Deletion needs permission 46. This is separate from permission 45, which enableView
			// and enableAddrControls check.
			if ( ServerBroker.instance().isAuthorized( 46) )
				m_jbutDelete.setEnabled( true );
		}

		InterfaceConfigData data = null;
		JList list = m_jlstInterfaces;
		// An empty selection, as left by New Interface, leaves the controls untouched.
		if ( !list.isSelectionEmpty() ) {
			String selectedName = list.getSelectedValue().toString();
			if ( m_jradIP.isSelected() ) {
				data = (InterfaceConfigData) m_intfObjectsIP.get( selectedName );
			} else if ( m_jradIPX.isSelected() ) {
				data = (InterfaceConfigData) m_intfObjectsIPX.get( selectedName );
			}
			// A name that is in the list but missing from the protocol's table only clears the
			// form.
			if ( data != null ) {
				resetAllControls();
				setDataToControls( data );
			} else
				resetAllControls();
		}
	}

	/**
	 * Toggles the status summary area below the status bar.
	 */
	private void m_jbutStatusSummaryActionPerformed(ActionEvent e) {
		if ( m_jpnlStatusSummary.isVisible() ) {
			m_jpnlStatusSummary.setVisible( false );
		} else {
			m_jpnlStatusSummary.setVisible( true );
		}
	}

	/**
	 * Delegates to closeView; update makes the same call when its NE is removed or a refresh event
	 * arrives that this panel did not request.
	 */
	private void m_jbutCloseActionPerformed(
	java.awt.event.ActionEvent evt) {
		closeView();
		return;
	}

	/**
	 * Sets the title and fixed size, attaches validators and value models to the address, mask and
	 * MAC fields, and creates the protocol button group, the list model, the status panel and the
	 * working collections. It then limits the name field.
	 */
	private void initOtherComponents() {
		setTitle( "Interface Configuration for " + " NE : " + m_neName );
		setPreferredSize( new Dimension( 560, 560 ) );
		setResizable( false );
		// Validations for IP Address
		JCIPAddressValidator ipValidator = new JCIPAddressValidator();
		// Each of the four octet validators accepts 0 to 255 and defaults to 1. The single
		// JCIPAddressValidator built from them is shared by the address, broadcast and peer
		// fields.
		JCIntegerValidator addrValidators[] = new JCIntegerValidator[4];
		JCIntegerValidator intVal = new JCIntegerValidator();
		intVal.setMin( new Integer( 0 ) );
		intVal.setMax( new Integer( 255 ) );
		intVal.setDefaultValue( new Integer( 1 ) );
		addrValidators[0] = intVal;

		intVal = new JCIntegerValidator();
		intVal.setMin( new Integer( 0 ) );
		intVal.setMax( new Integer( 255 ) );
		intVal.setDefaultValue( new Integer( 1 ) );
		addrValidators[1] = intVal;

		intVal = new JCIntegerValidator();
		intVal.setMin( new Integer( 0 ) );
		intVal.setMax( new Integer( 255 ) );
		intVal.setDefaultValue( new Integer( 1 ) );
		addrValidators[2] = intVal;

		intVal = new JCIntegerValidator();
		intVal.setMin( new Integer( 0 ) );
		intVal.setMax( new Integer( 255 ) );
		intVal.setDefaultValue( new Integer( 1 ) );
		addrValidators[3] = intVal;

		ipValidator.setIPValidators( addrValidators );

		JCInvalidInfo invalidInfo = m_klgtxtAddress.getInvalidInfo();
		// A bad address falls back to its default without a beep. The same JCInvalidInfo object is
		// then set on the broadcast and peer fields, so all three fields share one policy object.
		invalidInfo.setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
		invalidInfo.setBeepOnInvalid( false );
		IPAddressValueModel valModel = new IPAddressValueModel();
		m_klgtxtAddress.setValueModel( valModel );
		m_klgtxtAddress.setValidator( ipValidator );
		m_klgtxtAddress.setInvalidInfo( invalidInfo );

		valModel = new IPAddressValueModel();
		m_klgtxtBroadcastIP.setValueModel( valModel );
		m_klgtxtBroadcastIP.setValidator( ipValidator );
		m_klgtxtBroadcastIP.setInvalidInfo( invalidInfo );

		valModel = new IPAddressValueModel();
		m_klgtxtPeerAddrIP.setValueModel( valModel );
		m_klgtxtPeerAddrIP.setValidator( ipValidator );
		m_klgtxtPeerAddrIP.setInvalidInfo( invalidInfo );

		// The mask is entered as a prefix length from 1 to 32, with 30 as the validator default.
		// The field itself starts at 16, and addDataToTable resets it to 16 after each added row.
		JCIntegerValidator validator = new JCIntegerValidator();
		validator.setDisplayPattern( "" );
		validator.setEditPattern( "" );
		validator.setRange( new Integer( 1 ), new Integer( 32 ) );
		validator.setDefaultValue( new Integer( 30 ) );

		invalidInfo = m_klgtxtNetMask.getInvalidInfo();
		invalidInfo.setInvalidPolicy( 3 );
		invalidInfo.setBeepOnInvalid( false );
		m_klgtxtNetMask.setValueModel(new IntegerValueModel(new Integer(16)));
		m_klgtxtNetMask.setValidator( validator );
		m_klgtxtNetMask.setInvalidInfo( invalidInfo );

		m_klgtxtNetMask.setToolTipText( "enter a number between 1 - 32" );
		m_klgtxtNetMask.setSelectOnEnter( true );

		invalidInfo = m_klgtxtMacAddrIPX.getInvalidInfo();
		invalidInfo.setInvalidPolicy( 3 );
		invalidInfo.setBeepOnInvalid( false );
		m_klgtxtMacAddrIPX.setInvalidInfo( invalidInfo );

		// No refresh is pending at start, so a refresh event that arrives unrequested closes the
		// view.
		m_refreshInterfaceConfig = false;

		// Initialise Button Groups
		m_butgrpProtocol = new ButtonGroup();
		m_butgrpProtocol.add( m_jradIP );
		m_butgrpProtocol.add( m_jradIPX );

		// Intitalize List

		m_lstInterfaces = new DefaultListModel();

		m_jlstInterfaces.setModel( m_lstInterfaces );

		// Add items to combo boxes
		m_jcmbStatus.addItem( "up" );
		m_jcmbStatus.addItem( "down" );

		// The kind combo starts with exactly three entries; setDataToControls uses that count to
		// tell whether New Interface has removed NA.
		m_jcmbTarget.addItem( "Port" );
		m_jcmbTarget.addItem( "VLAN" );
		m_jcmbTarget.addItem( "NA" );

		// Create the status panel
		m_statusPanel = new StatusPanel(m_jbutStatusSummary);
		m_jpnlStatusSummary.add(m_statusPanel,
		BorderLayout.CENTER);

		// Instantiate objects
		m_intfObjectsIP = new Hashtable();
		m_intfObjectsIPX = new Hashtable();

		m_vlanNames = new Vector();
		m_vlansInvInIntf = new Vector();
		m_wanPorts = new Vector();
		m_portsInvInIntf = new Vector();
		m_portsInvInVlans = new Vector();
		setFieldSize();
	}

	/**
	 * On every call, refills the IP output-mac combo with ETHERNET_II, ETHERNET_SNAP and Unknown.
	 * The IPX encapsulation combo is refilled only when the protocol is IPX.
	 */
	final void populateTragetCombo( String protocol ) {
		m_jcmbEncapsulation.removeAllItems();
		m_jcmbEncapsulation.addItem( "ETHERNET_II" );
		m_jcmbEncapsulation.addItem( "ETHERNET_SNAP" );
		m_jcmbEncapsulation.addItem( "Unknown" );
		if ( protocol.equals( "IPX" ) ) {
			m_jcmbEncapIPX.removeAllItems();
			m_jcmbEncapIPX.addItem( "ETHERNET_II" );
			m_jcmbEncapIPX.addItem( "ETHERNET_SNAP" );
			m_jcmbEncapIPX.addItem( "ETHERNET_802.3" );
			m_jcmbEncapIPX.addItem( "ETHERNET_802.2_IPX" );
		}

	}

	public void resetAllControls() {
		// Reset all input values
		m_klgtxtAddress.setValue( new JCIPAddress( "0.0.0.0" ) );
		m_klgtxtBroadcastIP.setValue( new JCIPAddress( "0.0.0.0" ) );
		m_jtxtAddressIPX.setText( "" );
		m_jtxtInterfaceName.setText( "" );
		m_jtxtMacAddr.setText( "" );
		m_klgtxtMacAddrIPX.setValue( "" );
		m_klgtxtPeerAddrIP.setValue( new JCIPAddress( "0.0.0.0" ) );
		m_klgtxtMTU.setText( "" );
		m_jcmbStatus.setSelectedItem( "up" );
		if ( m_jradIP.isSelected() ) {
			initializeAddressTable( "IP" );
		} else if ( m_jradIPX.isSelected() ) {
			initializeAddressTable( "IPX" );
		}
	}

	/**
	 * Loads the view once. On a worker it fetches interfaces, then ports, then VLANs, stopping at
	 * the first step that does not report success. The used ports and VLANs are collected last
	 * because populatePortsList and populateVlanList subtract them from lists that must already be
	 * loaded.
	 */
	public void initializeView() {

		// return if view is already initialised
		if ( m_viewInitialised ) {
			return;
		}

		m_jradIP.setSelected( true );
		// IP is already selected, so its item listener does not fill the encapsulation list
		populateTragetCombo( "IP" );

		// Instantiate a statusdata objects and update the status value to the
		// status pannel
		setCursor( Cursor.getPredefinedCursor(
		Cursor.WAIT_CURSOR ) );
		m_jlblStatusBar
		.setText( "Processing Request, Please wait ..." );
		disableView();
		// Each background task adds its own status entry, and its finished step updates or removes
		// that entry through m_statusKey and m_statusData.
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData( m_statusKey,
		"Initializing View" );
		m_statusPanel.addStatus( m_statusData );
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				// Get all Interfces
				String message = getAllInterfacesData();
				// Compared ignoring case because the loaders return lowercase success.
				if ( !message.equalsIgnoreCase( "Success" ) ) {
					return message;
				} else {
					// Get all ports and vlans
					message = getAllPorts( m_neName );
					if ( !message.equalsIgnoreCase( "Success" ) ) {
						return("Unable to get interface information : " + message) ;
					} else {
						message = getAllVLANs( m_neName );
						if ( !message.equalsIgnoreCase( "Success" ) ) {
							return("Unable to get interface information : " + message);
						} else {
							// collect the ports and vlans already used by interfaces
							// and the ports used by vlans
							getInvolvedPortsAndVlans();
						}
					}
				}
				return "Success";
			}

			public void finished() {
				// Stop the progress bar
				setCursor( Cursor.getPredefinedCursor(
				Cursor.DEFAULT_CURSOR ) );

				// The status entry is marked SUCCESS or FAILED, but the view is enabled and marked
				// initialised either way, so a failed load leaves the form usable with whatever
				// data did arrive.
				m_statusPanel.updateStatus( m_statusKey, "Success".equalsIgnoreCase( (String) getValue() ) ? StatusData.SUCCESS : StatusData.FAILED, "done" );

				// Initialize the input controls
				enableView();
				// Must be set before updatePanel below, which fills the target combo only once
				// this flag is true.
				m_viewInitialised = true;
				m_jlblTarget.setVisible( true );
				m_jlblTargetType.setVisible( true );
				m_jcmbTarget.setVisible( true );
				m_jcmbTargetType.setVisible( true );
				resetAllControls();
				// The list always starts with IP; populateList selects the first entry, which
				// loads it into the controls.
				populateList( "IP" );
				String targetType = (String) m_jcmbTarget.getSelectedItem();
				updatePanel( targetType );
				m_jpnlIPAddr.setVisible( true );
			}
		};
		worker.start();
	}

	/**
	 * Disables every input and action except Close, which stays usable while a background task
	 * runs.
	 */
	private void disableView() {
		m_jtxtMacAddr.setEnabled( false );
		m_jtxtInterfaceName.setEnabled( false );
		m_klgtxtMTU.setEnabled( false );
		m_jcmbEncapsulation.setEnabled( false );
		m_jcmbStatus.setEnabled( false );
		m_jcmbTargetType.setEnabled( false );
		m_jcmbTarget.setEnabled( false );
		m_jbutCreate.setEnabled( false );
		m_jbutDelete.setEnabled( false );
		m_jbutAddAddr.setEnabled( false );
		m_jbutRemoveAddr.setEnabled( false );
		m_klgtxtAddress.setEnabled( false );
		m_klgtxtBroadcastIP.setEnabled( false );
		m_jtxtAddressIPX.setEnabled( false );
		m_jtxtMacAddr.setEnabled( false );
		m_klgtxtMacAddrIPX.setEnabled( false );
		m_klgtxtPeerAddrIP.setEnabled( false );
		m_jcmbEncapIPX.setEnabled( false );
		m_jbutRefresh.setEnabled( false );
		m_jbutNewInterface.setEnabled( false );
		m_jradIP.setEnabled( false );
		m_jradIPX.setEnabled( false );
		m_jlstInterfaces.setEnabled( false );
		m_klgtxtNetMask.setEnabled( false );
		m_jtxtPeerAddrIPX.setEnabled( false );	
	}

	/**
	 * Re-enables the inputs; New Interface, Create/Apply, Add and Remove are enabled only with
	 * permission 45. Delete is not touched, since only the list handler enables it.
	 */
	final void enableView() {
		if (ServerBroker.instance().isAuthorized( 45 ) )
			m_jbutNewInterface.setEnabled( true );
		m_jradIP.setEnabled( true );
		m_jradIPX.setEnabled( true );
		m_jlstInterfaces.setEnabled( true );
		m_jtxtMacAddr.setEnabled( true );
		m_jtxtInterfaceName.setEnabled( true );
		m_klgtxtMTU.setEnabled( true );
		m_jcmbEncapsulation.setEnabled( true );
		m_jcmbStatus.setEnabled( true );
		m_jcmbTargetType.setEnabled( true );
		m_jcmbTarget.setEnabled( true );
		m_klgtxtAddress.setEnabled( true );
		m_klgtxtBroadcastIP.setEnabled( true );
		m_klgtxtMacAddrIPX.setEnabled( true );
		m_jtxtAddressIPX.setEnabled( true );
		m_klgtxtPeerAddrIP.setEnabled( true );
		if (ServerBroker.instance().isAuthorized( 45 ))
			m_jbutCreate.setEnabled( true );
		m_jbutClose.setEnabled( true );
		if (ServerBroker.instance().isAuthorized( 45 ))
			m_jbutAddAddr.setEnabled( true );
		m_klgtxtAddress.setEnabled( true );
		m_klgtxtAddress.setEnabled( true );
		m_klgtxtBroadcastIP.setEnabled( true );
		m_jtxtMacAddr.setEnabled( true );
		m_klgtxtMacAddrIPX.setEnabled( true );
		m_jcmbEncapIPX.setEnabled( true );
		m_jbutRefresh.setEnabled( true );
		if (ServerBroker.instance().isAuthorized( 45 ))
			m_jbutRemoveAddr.setEnabled( true );
		m_klgtxtNetMask.setEnabled( true );
		m_jtxtPeerAddrIPX.setEnabled( true );	
	}

	/**
	 * Installs a ValidationDocument on the name field. createInterface still rejects empty names
	 * and names longer than 31 characters before sending.
	 */
	private void setFieldSize() {
		// Interface Name
		m_jtxtInterfaceName.setDocument(new ValidationDocument(
		3, 31L ) );
	}

	/**
	 * Broker callback for every subscribed message type. Type 2 with command code 2 and this NE as
	 * key closes the view. Every other message must carry an RSObjectKey, is ignored unless its NE
	 * name matches, and is routed by command code: 9, 1, 10, 3, 2 and 5000 go to the add-all, add,
	 * modify-all, modify, delete and refresh handlers.
	 */
	public void update( Object obj ) {
		ClientMessage msg = (ClientMessage) obj;
		RSObjectKey key;

		// Type 2 messages carry a plain String key, so they are checked before the RSObjectKey
		// cast below.
		if ( ( ( EventMessage ) msg ).getType() == 2 ) {
			if ( ( ( EventMessage ) msg ).getCommandCode() == 2 && 
				( ( String ) ( ( EventMessage ) msg ).getKey() ).equals( m_neName ) ) {
				closeView();
			}
		} else {
			key = (RSObjectKey) ( ( EventMessage ) msg ).getKey();
			if ( !key.getNEName().equals( m_neName ) )
				return;

			switch ( ( ( EventMessage ) msg ).getCommandCode() ) {
			case 9:
				processAddAllMessage( msg );
				break;
			case 1:
				processAddMessage( msg );
				break;
			case 10:
				processModifyAllMessage( msg );
				break;
			case 3:
				processModifyMessage( msg );
				break;
			case 2:
				processDeleteMessage( msg );
				break;
			case 5000:
				processRefreshMessage( msg );
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Applies an add event according to its message type. After updating the caches it refills the
	 * target combo only when the kind currently shown is affected.
	 */
	private void processAddMessage( ClientMessage msg ) {
		RSObjectKey key = (RSObjectKey) ( ( EventMessage ) msg ).getKey();
		switch ( ( ( EventMessage ) msg ).getType() ) {

		case 2200:
			// A new VLAN can change which ports belong to VLANs, so the VLAN port set is reloaded
			// from the cache before the combo is refilled.
			String vname = ( (RSVlanKey) key.m_objectIdentifier ).m_objectIdentifier;
			m_vlanNames.addElement( vname );
			// get all the ports involved in vlans
			getPortsInvInVlans();
			// Only the combo for the kind on screen is rebuilt; the other kind is rebuilt the next
			// time updatePanel selects it.
			if ( ( m_jcmbTarget.getSelectedItem().toString() ).equalsIgnoreCase( "port" ) ) 
				populatePortsList();
			else if ( ( m_jcmbTarget.getSelectedItem().toString() ).equalsIgnoreCase("vlan" ) )
				populateVlanList();
			break;

		case 1202:
			// Every port added through this message is also put in the WAN set, so an address
			// table built for that port shows the peer column.
			String phyPort = (String) key.getObjectIdentifier();
			if ( !m_allPorts.contains( phyPort ) ) {
				// Add new if not exists
				m_allPorts.addElement( phyPort );
			}
			if ( !m_wanPorts.contains( phyPort ) ) {
				// Add new if not exists
				m_wanPorts.addElement( phyPort );
			}
			if ( ( m_jcmbTarget.getSelectedItem().toString() ).equalsIgnoreCase( "port" ) )
				populatePortsList();
			break;
		case 1207:
			VCGroupKey vcgKey = (VCGroupKey) key.getObjectIdentifier();
			// VC groups without any VC are ignored here, just as getAllPorts lists only groups
			// that have VCs.
			if ( ( (VCGroup) ( (EventMessage) msg ).getObjectRef() ).m_vcsList.size() > 0 ) {
				String vcgName = vcgKey.getGroupName();
				if ( !m_allPorts.contains( vcgName ) ) {
					// Add new if not exists
					m_allPorts.addElement( vcgName );
				}
				if ( !m_wanPorts.contains( vcgName ) ) {
					// Add new if not exists
					m_wanPorts.addElement( vcgName );
				}
				if ( ( m_jcmbTarget.getSelectedItem().toString() ).equalsIgnoreCase( "port" ) )
					populatePortsList();
			}
			break;

		// The new interface goes into its protocol's table, but it appears in the list only if
		// that protocol is selected.
		case 1401:
			// Add new to Hashtable and List Model
			if ( ( ( (InterfaceConfigData) ( (EventMessage) msg ).getObjectRef() ).m_protocol ).toLowerCase().equals( "ip" ) ) {
				m_intfObjectsIP.put( ( (String) key.getObjectIdentifier() ), (InterfaceConfigData) ( (EventMessage) msg ).getObjectRef() );
				if ( m_jradIP.isSelected() ) {
					m_lstInterfaces.addElement( ( (String) key.getObjectIdentifier() ) );
				}
			} else {
				m_intfObjectsIPX.put( ( (String) key.getObjectIdentifier() ), (InterfaceConfigData) ( (EventMessage) msg ).getObjectRef() );
				if ( m_jradIPX.isSelected() ) {
					m_lstInterfaces.addElement( ( (String) key.getObjectIdentifier() ) );
				}
			}

			// Get involved ports nad vlans
			InterfaceConfigData intfObj = (InterfaceConfigData) ( (EventMessage) msg ).getObjectRef();
			// Port targets are recorded by their last comma-separated segment, the same form the
			// contains checks in populatePortsList use. For example "a,b" becomes "b"; a comma at
			// index 0 leaves the string whole because ind must be above 0.
			if ( intfObj.m_targetType.equalsIgnoreCase( "port" ) ) {
				String target = intfObj.m_target;
				int ind = target.lastIndexOf( "," );
				if ( ind > 0 )
					target = target.substring( ind + 1 );
				// Duplicates are kept; the delete handler's removeElement removes one occurrence
				// at a time.
				m_portsInvInIntf.addElement( target );
				if ( ( m_jcmbTarget.getSelectedItem().toString() ).equalsIgnoreCase( "port" ) )
					populatePortsList();
			} else if ( intfObj.m_targetType.equalsIgnoreCase( "VLan" ) ) {
				m_vlansInvInIntf.addElement( intfObj.m_target );

				if ( ( m_jcmbTarget.getSelectedItem().toString() )
				.equalsIgnoreCase( "vlan" ) )
					populateVlanList();

			}
			break;

		default:
			break;
		}
	}

	/**
	 * Reverses the add handling for each message type. For an interface delete, the freed port or
	 * VLAN becomes selectable again.
	 */
	private void processDeleteMessage( ClientMessage msg ) {
		RSObjectKey key = (RSObjectKey) ( ( EventMessage ) msg ).getKey();
		switch ( ( ( EventMessage ) msg ).getType() ) {
		case 2200:
			String vname = ( (RSVlanKey) key.m_objectIdentifier ).m_objectIdentifier;
			// Remove from list
			m_vlanNames.removeElement( vname );
			// recalcalate the vlan involved info
			getPortsInvInVlans();
			if ( ( m_jcmbTarget.getSelectedItem().toString() ).equalsIgnoreCase( "port" ) )
				populatePortsList();
			else if ( ( m_jcmbTarget.getSelectedItem() .toString() ).equalsIgnoreCase( "vlan" ) )
				populateVlanList();
			break;

		case 1202:
			// Remove from list
			m_allPorts.removeElement( (String)key.getObjectIdentifier() );
			m_wanPorts.removeElement( (String)key.getObjectIdentifier() );
			if ( ( m_jcmbTarget.getSelectedItem() .toString() ).equalsIgnoreCase( "port" ) )
				populatePortsList();
			break;
		case 1207:
			VCGroupKey vcgKey = (VCGroupKey) key.getObjectIdentifier();
			// Remove from list
			m_allPorts.removeElement( vcgKey.getGroupName() );
			m_wanPorts.removeElement( vcgKey.getGroupName() );
			if ( ( m_jcmbTarget.getSelectedItem() .toString() ).equalsIgnoreCase( "port" ) )
				populatePortsList();
			break;

		case 1401:
			// The name is removed from the visible list even when it belongs to the other
			// protocol; removeElement does nothing if the name is absent.
			InterfaceConfigData intfObj = (InterfaceConfigData) ( (EventMessage) msg ).getObjectRef();
			// Remove from List Model
			m_lstInterfaces.removeElement( key.getObjectIdentifier() );
			if ( intfObj.m_protocol.toLowerCase().equals( "ip" ) )
				m_intfObjectsIP.remove( (String) key.getObjectIdentifier() );
			else
				m_intfObjectsIPX.remove( (String) key.getObjectIdentifier() );
			if ( intfObj.m_targetType.equalsIgnoreCase( "vlan" ) ) {
				m_vlansInvInIntf.removeElement( intfObj.m_target );
				populateVlanList();
			} else if ( intfObj.m_targetType.equalsIgnoreCase( "port" ) ) {
				String target = intfObj.m_target;
				int ind = target.lastIndexOf( "," );
				if ( ind > 0 )
					target = target.substring( ind + 1 );
				m_portsInvInIntf.removeElement( target );
				populatePortsList();
			}
			// Selecting the first remaining entry reloads the controls; an empty list returns the
			// form to Create mode.
			if ( !m_lstInterfaces.isEmpty() )
				m_jlstInterfaces.setSelectedIndex( 0 );
			else {
				resetAllControls();
				m_jbutCreate.setText( "Create" );
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Handles modify events. For a VC group, its VC count decides whether the group is offered as
	 * a target.
	 */
	private void processModifyMessage( ClientMessage msg ) {
		RSObjectKey key = (RSObjectKey) ( ( EventMessage ) msg ).getKey();
		switch ( ( ( EventMessage ) msg ).getType() ) {
		case 2200:
			getPortsInvInVlans();
			if ( ( m_jcmbTarget.getSelectedItem().toString() ).equalsIgnoreCase( "port" ) )
				populatePortsList();
			else if ( ( m_jcmbTarget.getSelectedItem().toString() ).equalsIgnoreCase( "vlan" ) )
				populateVlanList();
			break;
		case 1207:

			VCGroupKey vcgKey = (VCGroupKey) key.getObjectIdentifier();
			// A group that still has VCs is added to both lists if missing. A group with no VCs is
			// taken out of m_allPorts, so it is no longer offered.
			if ( ( (VCGroup) ( (EventMessage) msg ).getObjectRef() ).m_vcsList.size() > 0 ) {
				if ( !m_allPorts.contains( vcgKey.getGroupName() ) ) {
					// Add new if not exists
					m_allPorts.addElement( vcgKey.getGroupName() );
				}
				if ( !m_wanPorts.contains( vcgKey.getGroupName() ) ) {
					// Add new if not exists
					m_wanPorts.addElement( vcgKey.getGroupName() );
				}
			} else {
				// Remove from list
				m_allPorts.removeElement( vcgKey.getGroupName() );
			}
			if ( ( m_jcmbTarget.getSelectedItem() .toString() ).equalsIgnoreCase( "port" ) )
				populatePortsList();
			break;
		// An interface change replaces the stored object under its protocol's table; the visible
		// list is left alone because the name is unchanged.
		case 1401:
			// update the Hash table and List Model
			InterfaceConfigData intfObj = (InterfaceConfigData) ( (EventMessage) msg ).getObjectRef();
			if ( intfObj.m_protocol.toLowerCase().equals( "ip" ) ) {
				m_intfObjectsIP.put( ( (String) key.getObjectIdentifier() ), (InterfaceConfigData) ( (EventMessage) msg ).getObjectRef() );
			} else {
				m_intfObjectsIPX.put( ( (String) key.getObjectIdentifier() ), (InterfaceConfigData) ( (EventMessage) msg ).getObjectRef() );
			}
			// reselect the item to refresh the controls if it is the one modified
			String currentItemName = (String) m_jlstInterfaces.getSelectedValue();
			if ( currentItemName != null ) {
				// The name comparison ignores case. Clearing the selection first matters: setting
				// an index that is already selected fires no selection event, so the controls
				// would not reload.
				if ( intfObj.m_name.equalsIgnoreCase( currentItemName ) ) {
					int selectedIndex = m_jlstInterfaces.getSelectedIndex();
					m_jlstInterfaces.clearSelection();
					m_jlstInterfaces.setSelectedIndex( selectedIndex );
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Handles bulk VLAN additions. The message object is a LinkedList of VLAN records, and their
	 * names are appended without a duplicate check.
	 */
	private void processAddAllMessage( ClientMessage msg ) {
		switch ( ( ( EventMessage ) msg ).getType() ) {

		case 2200:
			LinkedList list = (LinkedList) ( (EventMessage) msg ).getObjectRef();
			for ( int iter = 0; iter < list.size(); iter++ ) {
				VLAN vlan = (VLAN) list.get( iter );
				m_vlanNames.add( vlan.m_vlanName );
			}

			getPortsInvInVlans();
			if ( ( m_jcmbTarget.getSelectedItem().toString() ).equalsIgnoreCase( "port" ) )
				populatePortsList();
			else if ( ( m_jcmbTarget.getSelectedItem().toString() ).equalsIgnoreCase( "vlan" ) )
				populateVlanList();
			break;

		default:
			break;
		}
	}

	/**
	 * For bulk VLAN changes the names are kept as they are; only the VLAN port set is reloaded and
	 * the current combo refilled.
	 */
	private void processModifyAllMessage( ClientMessage msg ) {
		switch ( ( ( EventMessage ) msg ).getType() ) {
		case 2200:

			getPortsInvInVlans();
			if ( ( m_jcmbTarget.getSelectedItem().toString() ).equalsIgnoreCase( "port" ) )
				populatePortsList();
			else if ( ( m_jcmbTarget.getSelectedItem().toString() ).equalsIgnoreCase( "vlan" ) )
				populateVlanList();
			break;

		default:
			break;
		}
	}

	/**
	 * The first refresh event after this panel's own refresh consumes the flag. Any other refresh
	 * event warns the user and closes the view.
	 */
	private void processRefreshMessage( ClientMessage msg ) {
		if ( m_refreshInterfaceConfig ) {
			m_refreshInterfaceConfig = false;
		} else {
			ClientDefs.showRefreshCloseMessage("InterfaceConfig");
			closeView();
			return;
		}
	}

	/**
	 * Runs createInterface on a worker. The finished step removes the status entry, re-enables the
	 * view and reports the returned message, treating it as success only when it equals Success
	 * ignoring case. The new interface enters the list only when processAddMessage receives its
	 * add event.
	 */
	private void processCreateOperation() {
		setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
		m_jlblStatusBar.setText( "Processing Request, Please wait ..." );
		disableView();
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData( m_statusKey, "Creating Interface" );
		m_statusPanel.addStatus( m_statusData );
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				return createInterface();
			}

			public void finished() {
				setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR ) );
				m_statusPanel.removeStatus( m_statusData );
				enableView();
				String message = (String) getValue();
				if ( message.equalsIgnoreCase( "Success" ) ) {
					ClientDefs.showInformationMessage( "Interface Created Successfully" );
					m_jlblStatusBar.setText( "Interface Created Successfully" );
				} else {
					ClientDefs.showErrorMessage( message );
					m_jlblStatusBar.setText( message );
					return;
				}
			}
		};
		worker.start();
	}

	/**
	 * Builds the data object from the form, or returns null when the address table is empty. Peer
	 * addresses are read only when the label text is Port and the selected target is in
	 * m_wanPorts; updatePanel sets that label to the chosen kind.
	 */
	private InterfaceConfigData getInterfaceConfigObj() {
		// Create Interface Config Object
		InterfaceConfigData intfObj = new InterfaceConfigData();
		int cnt = m_jtbladdressTable.getRowCount();
		if ( cnt > 0 ) {
			boolean isWan = false;
			// check whether the target is port or not
			if ( m_jlblTargetType.getText().equalsIgnoreCase( "port" ) ) {
				// The target combo lists target names directly, so its selection can be looked up
				// in the WAN set as it is.
				if ( m_wanPorts.contains( m_jcmbTargetType.getSelectedItem().toString() ) )
					isWan = true;
			}
			// Get Name
			intfObj.m_name =  m_jtxtInterfaceName.getText();

			// Neane
			intfObj.m_neName =  m_neName;

			// IP Addr
			OrderedHashtable ipaddrHash = new OrderedHashtable();

			// Peer Addresses
			Hashtable peerAddrHash = new Hashtable();

			// Output-mac encapsulation
			Hashtable outputMacEncapHash = new Hashtable();
			// Primary addresses go into an OrderedHashtable keyed by address; peer and output-mac
			// tables use the same keys.
			if ( m_jradIP.isSelected() ) {
				intfObj.m_protocol = "ip";
				for ( int i = 0; i < cnt; i++ ) {
					String primAddr = (String) m_jtbladdressTable.getValueAt( i, 0 );
					String netMask = m_jtbladdressTable.getValueAt(i, 1).toString();
					String broadcstAddr = (String) m_jtbladdressTable.getValueAt(i, 2);
					ipaddrHash.put( primAddr + "/" + netMask, broadcstAddr );
					if ( isWan ) {
						// In the WAN layout column 3 holds the peer address. An empty string is
						// stored; only null, as produced by a padded row, is skipped.
						String peerAddr = (String) m_jtbladdressTable.getValueAt(i, 3);
						if ( peerAddr != null )
							peerAddrHash.put( primAddr + "/"+ netMask, peerAddr );
					}
				}
				// prepare output-mac encapsulation Hashtable
				String key = m_jtbladdressTable.getValueAt(0, 0) + "/" 
				+ m_jtbladdressTable.getValueAt(0, 1);
				// Only row 0's key receives the selected output-mac encapsulation, which ties the
				// IP encapsulation to the first address; removeRow protects that row when
				// applying.
				Object encap = m_jcmbEncapsulation.getSelectedItem();
				outputMacEncapHash.put( key, encap );
				intfObj.m_macAddress = m_jtxtMacAddr.getText();
			} else if ( m_jradIPX.isSelected() ) {
				intfObj.m_protocol = "ipx";
				for ( int i = 0; i < cnt; i++ ) {
					String primAddr = (String) m_jtbladdressTable.getValueAt(i, 0);
					String encapMethod = (String)m_jtbladdressTable.getValueAt(i, 1);
					// For IPX the address is the key with an empty value, and each row stores its
					// own encapsulation under that address.
					ipaddrHash.put( primAddr, "" );
					outputMacEncapHash.put( primAddr, encapMethod );
					if ( isWan ) {
						String peerAddr = (String) m_jtbladdressTable.getValueAt( i, 2 );
						peerAddrHash.put( primAddr, peerAddr );
					}
				}

				// The IPX MAC comes from the JCTextField value, while IP uses the plain text
				// field.
				intfObj.m_macAddress = (String) m_klgtxtMacAddrIPX.getValue();
			}
			intfObj.m_ipAddress = ipaddrHash;
			intfObj.m_peerAddress = peerAddrHash;
			intfObj.m_outputMacEncapsulation = outputMacEncapHash;
			// The target type is the label text (Port, VLAN or NA) and the target is the current
			// combo choice. When applying, setDataToControls has left the existing target as the
			// combo's only item, so the target is kept.
			intfObj.m_targetType = m_jlblTargetType.getText();
			intfObj.m_target = m_jcmbTargetType.getSelectedItem().toString();

			// MTU
			if ( m_klgtxtMTU.getText() != null && !m_klgtxtMTU.getText().equals( "" ) ) {
				// Parsed without a guard here, since createInterface checks it first. An empty
				// field leaves m_mtu untouched.
				intfObj.m_mtu =  ( Integer.parseInt( m_klgtxtMTU.getText() ) );
			} 

			// Status: 1 = up, 2 = down
			if(m_jcmbStatus.getSelectedItem().toString().equalsIgnoreCase("up"))
				intfObj.m_state = 1;
			else if(m_jcmbStatus.getSelectedItem().toString().equalsIgnoreCase("down"))
				intfObj.m_state = 2;

			return intfObj;

		} else {
			return null;
		}
	}

	/**
	 * Validates the name and the MTU, builds the data object and sends it through a newly obtained
	 * interface session, then returns the remote message or an error text. For example, MTU 70
	 * returns the range message, 9k returns the characters message, and an empty MTU passes.
	 */
	final String createInterface() {

		String message = "";
		// Validate Interface Name
		if ( m_jtxtInterfaceName.getText() == null || m_jtxtInterfaceName.getText().equals( "" ) ) {
			return "Provide Interface Name";
		} else if ( m_jtxtInterfaceName.getText().length() > 31 ) {
			return "Interface Name cannot be more than 31 characters";
		}
		// Only a non-empty MTU is checked; 72 and 65535 are both accepted.
		if ( m_klgtxtMTU.getText() != null && !m_klgtxtMTU.getText().equals( "" ) ) {
			try {
				int mtu = Integer.parseInt( m_klgtxtMTU.getText() );
				if ( mtu < 72 || mtu > 65535 )
					return "please enter MTU between 72-65535";
			} catch ( NumberFormatException e ) {
				return "MTU cannot contain characters";
			}
		}

		// Create Interface Config Object
		InterfaceConfigData intfObj = getInterfaceConfigObj();
		// A null object means the address table had no rows.
		if (intfObj != null) {
			// Create NEIntfFactory Session bean and InterfaceConfigBean
			ClientProcessor processor = RSActions.getClientProcessor();
			NEIntfFactory intfFactory = null;
			InterfaceConfigIntf intfConfig = null;
			try {
				intfFactory = processor.getNEIntfFactory();
				intfConfig = intfFactory.getInterfaceConfigIntf();
				// call the remote method
				message = intfConfig.createInterface(intfObj );
			} catch (Exception e) {
				message = e.getMessage();
			} finally {
				// Both session objects are released after the call whatever its outcome. An error
				// while releasing is only logged and does not replace the message.
				try {
					// remove the session beans
                    intfFactory.remove();
					intfConfig.remove();
				} catch ( Exception e ) {
					ClientDebug
					.print( "Error while remvoing NEIntfFactoryBean" );
				}
			}
		} else {
			return "Cannot Create Interface No Primary Address given";
		}
		// return message
		return message;
	}

	/**
	 * Adds each cached interface to the IP or IPX table according to its protocol, skipping other
	 * protocols. It does not clear the tables first, whereas refreshData starts from new ones.
	 * Returns lowercase success or a Process Failed message.
	 */
	final String getAllInterfacesData() {
		try {
			m_allIntfConfigDataTbl = NECltCache.instance( m_neName )
			.getInterfaceConfigCache().getAllInterfacesData();
			Enumeration enu = m_allIntfConfigDataTbl.keys();
			while ( enu.hasMoreElements() ) {
				String key = (String) enu.nextElement();
				InterfaceConfigData intfObj = (InterfaceConfigData) m_allIntfConfigDataTbl
				.get( key );
				if ( intfObj.m_protocol.toLowerCase().equals( "ip" ) ) {
					m_intfObjectsIP.put( key, intfObj );
				} else if ( intfObj.m_protocol.toLowerCase().equals( "ipx" ) ) {
					m_intfObjectsIPX.put( key, intfObj );
				}
			}
			return "success";
		} catch ( Exception e ) {
			return "Process Failed : " + e.getMessage();
		}

	}

	/**
	 * Replaces the list with the names of the given protocol, in the table's enumeration order,
	 * and selects the first; that fires the selection handler, which loads the interface. The
	 * protocol must be exactly IP or IPX.
	 */
	final void populateList( String protocol ) {
		Enumeration enu = null;

		if ( protocol.equals( "IP" ) ) {
			enu = m_intfObjectsIP.keys();
		} else if ( protocol.equals( "IPX" ) ) {
			enu = m_intfObjectsIPX.keys();
		}

		// The old names must go before the new ones are added, since the same model serves both
		// protocols.
		m_lstInterfaces.removeAllElements();

		while ( enu.hasMoreElements() ) {
			String intfName = (String) enu.nextElement();
			m_lstInterfaces.addElement( intfName );
		}
		if ( m_lstInterfaces.size() != 0 ) {
			m_jlstInterfaces.setSelectedIndex( 0 );
		}
	}

	/**
	 * Copies an interface into the controls. Selecting the kind runs updatePanel, which lists only
	 * free targets; the target combo is then replaced by this interface's own target, which is in
	 * use and so would not appear among the free ones.
	 */
	private void setDataToControls( InterfaceConfigData intfObj ) {
		boolean isWan = false;

		// Get Interface Name
		m_jtxtInterfaceName.setText( intfObj.m_name );
		String target = intfObj.m_target;
		if ( intfObj.m_targetType.toLowerCase().equals( "port" ) ) {
			m_jcmbTarget.setSelectedItem( "Port" );
			updatePanel( "Port" );
			int ind = target.lastIndexOf( "," );
			if ( ind > 0 )
				target = target.substring( ind + 1 );
			if ( m_wanPorts.contains( target ) ) {
				isWan = true;
			}
		} else if ( intfObj.m_targetType.toLowerCase().equals( "vlan" ) ) {
			m_jcmbTarget.setSelectedItem( "VLAN" );
			updatePanel( "VLAN" );
		} else {
			// Any other target type is shown as NA. New Interface removes NA and Unknown, so they
			// are added back when missing: three items in the kind combo mean NA is still present.
			if ( m_jcmbTarget.getItemCount() > 2 )
				m_jcmbTarget.setSelectedItem( "NA" );
			else {
				m_jcmbTarget.addItem( "NA" );
				m_jcmbTarget.setSelectedItem( "NA" );
			}
			if ( m_jcmbEncapsulation.getItemCount() < 3 ) {
				m_jcmbEncapsulation.addItem( "Unknown" );
			}
			m_jlblTargetType.setVisible( false );
			m_jcmbTargetType.setVisible( false );
		}
		// Replacing the items fires the target-type item handler, which rebuilds the address
		// table; populateIPAddress then rebuilds and fills it once more.
		m_jcmbTargetType.removeAllItems();
		m_jcmbTargetType.addItem( target );
		// Get the ip address and netmask
		populateIPAddress( intfObj.m_ipAddress, intfObj.m_peerAddress, intfObj.m_outputMacEncapsulation, isWan );
		// Get the state of the Interface (1 = up)
		if ( intfObj.m_state == 1 ) {
			m_jcmbStatus.setSelectedItem( "up" );
		} else {
			m_jcmbStatus.setSelectedItem( "down" );
		}
		// An MTU of 0 or less leaves the field as resetAllControls left it.
		if ( intfObj.m_mtu > 0 ) {
			m_klgtxtMTU.setText( "" + intfObj.m_mtu );
		}
		m_jtxtMacAddr.setText( intfObj.m_macAddress );
		// The same MAC string goes to both the IP and the IPX field; only the one for the selected
		// protocol is visible.
		m_klgtxtMacAddrIPX.setValue( intfObj.m_macAddress );
	}

	private void populateIPAddress(Hashtable ipAddrTable,
	Hashtable peerAddrTable, Hashtable outputMacEncapTable, boolean isWan) {
		if ( m_jradIP.isSelected() ) {
			initializeAddressTable( "IP" );
			if ( ipAddrTable != null ) {
				Enumeration enu = ipAddrTable.keys();
				while ( enu.hasMoreElements() ) {
					Vector addRow = new Vector();
					String key = (String) enu.nextElement();
					// 0---> IPADDRESS
					// 1---> NETMASK
					// 2---> BROADCAST ADDRESS
					// 3---> PEER Address if isWan

					// Get the broadcast ip address
					String brdCastIP = (String) ipAddrTable.get(key);
					// get the primary ip address and netmask
					StringTokenizer stk = new StringTokenizer( key, "/" );
					addRow.addElement( stk.nextToken() );
					if(stk.hasMoreTokens())
						addRow.addElement( stk.nextToken() );
					else
						addRow.addElement("");
					// Add the broadcast ip to row
					addRow.addElement( brdCastIP );

					// Get the peer address if isWan is true
					if ( isWan ) {
						// A WAN IP row without a stored peer is given no fourth value; addRow then
						// pads it with null, which getInterfaceConfigObj skips.
						String peerAddr = (String) peerAddrTable.get( key );
						if ( peerAddr != null )
							addRow.addElement( peerAddr );
					}
					// The encapsulation combo ends up showing the value of the last key that has
					// one; getInterfaceConfigObj stores the combo value only under row 0's key.
					String outputMacEncap = (String) outputMacEncapTable.get( key );
					if ( outputMacEncap != null )
						m_jcmbEncapsulation.setSelectedItem( outputMacEncap );
					// Add the row to the table
					m_jtbladdressTableModal.addRow( addRow );
					m_jtbladdressTable.updateUI();
				}
			}
		} else if ( m_jradIPX.isSelected() ) {
			initializeAddressTable( "IPX" );
			if ( ipAddrTable != null ) {
				Enumeration enu = ipAddrTable.keys();
				while ( enu.hasMoreElements() ) {
					Vector addRow = new Vector();
					String key = (String) enu.nextElement();
					// 0---> IPADDRESS
					// 1---> OUTPUT MAC
					// 2---> PEER Address if isWan
					// Add the ip address to row
					addRow.addElement( key );
					// Every IPX address needs a stored encapsulation. The peer column falls back
					// to an empty string.
					String outputMacEncap = outputMacEncapTable.get( key ).toString();
					addRow.addElement( outputMacEncap );
					// Get the peer address if isWan is true
					if ( isWan ) {
						String peerAddr = (String) peerAddrTable.get( key );
						if ( peerAddr != null )
							addRow.addElement( peerAddr );
						else
							addRow.addElement("");
					}
					// Add the row to the table
					m_jtbladdressTableModal.addRow( addRow );
					m_jtbladdressTable.updateUI();
				}
			}
		}

	}

	/**
	 * Creates a fresh read-only model with the IP or IPX layout, choosing the WAN variant when the
	 * kind is Port and the selected target is in m_wanPorts, and shows or hides the matching peer
	 * entry field. A new JTable then replaces the one in the scroll pane, so all earlier rows and
	 * the selection are gone.
	 */
	private void initializeAddressTable( String protocol ) {
		// Intitalize the address table object with proper columns
		if ( protocol.equalsIgnoreCase( "IP" ) ) {
			if ( ( m_jcmbTarget.getSelectedItem().toString() ).equalsIgnoreCase( "port" ) ) {
				// get the current selection is Wan or lan
				String intfName = (String) m_jcmbTargetType.getSelectedItem();
				// With Port chosen but no target selected, the IP branch keeps the previous model,
				// and the new JTable below shows it again.
				if ( intfName != null ) {
					if ( m_wanPorts.contains( intfName ) ) {
						// PEER ADDRESS field Should be seen
						m_jtbladdressTableModal = new DefaultTableModel(
						m_columnNamesIPWan, 0 ) {
							// Cells are read-only; rows change only through addDataToTable,
							// removeRow and populateIPAddress.
							public boolean isCellEditable(int row, int col) {
								return false;
							}
						};
						m_jlblPeerAddrIP.setVisible( true );
						m_klgtxtPeerAddrIP.setVisible( true );
					} else {
						// PEER ADDRESS is not required
						m_jtbladdressTableModal = new DefaultTableModel(
						m_columnNamesIP, 0 ) {
							public boolean isCellEditable(int row, int col) {
								return false;
							}
						};
						m_jlblPeerAddrIP.setVisible( false );
						m_klgtxtPeerAddrIP.setVisible( false );
					}
				}
			} else {
				m_jtbladdressTableModal = new DefaultTableModel( m_columnNamesIP, 0 ) {
					public boolean isCellEditable(int row, int col) {
						return false;
					}
				};
				m_jlblPeerAddrIP.setVisible( false );
				m_klgtxtPeerAddrIP.setVisible( false );
			}
		} else {
			// The IPX branch does the same WAN test but does not check for a missing selection; a
			// null name is simply not in the set, so the non-WAN layout is used.
			if ( ( m_jcmbTarget.getSelectedItem().toString() ).equalsIgnoreCase("port" ) ) {
				// get the current selection is Wan or lan
				String intfName = (String) m_jcmbTargetType.getSelectedItem();
				// decide what type of table to create based on weather the
				// intfName is wan or lan

				if ( m_wanPorts.contains( intfName ) ) {
					// PEER ADDRESS field Should be seen
					m_jtbladdressTableModal = new DefaultTableModel(
					m_columnNamesIPXWan, 0 ) {
						public boolean isCellEditable(int row, int col) {
							return false;
						}
					};
					m_jlblPeerAddrIPX.setVisible( true );
					m_jtxtPeerAddrIPX.setVisible( true );
				} else {
					// PEER ADDRESS is not required
					m_jtbladdressTableModal = new DefaultTableModel( m_columnNamesIPX, 0 ) {
						public boolean isCellEditable(int row, int col) {
							return false;
						}
					};
					m_jlblPeerAddrIPX.setVisible( false );
					m_jtxtPeerAddrIPX.setVisible( false );
				}
			} else {
				m_jtbladdressTableModal = new DefaultTableModel( m_columnNamesIPX, 0 ) {
					public boolean isCellEditable(int row, int col) {
						return false;	
					}
				};
				m_jlblPeerAddrIPX.setVisible( false );
				m_jtxtPeerAddrIPX.setVisible( false );
			}
		}
		// Create table and set the column header and allow only row selection
		m_jtbladdressTable = new JTable( m_jtbladdressTableModal );
		m_jtbladdressTable.setRowSelectionAllowed( true );
		m_jtbladdressTable.getTableHeader().setReorderingAllowed( false );
		m_jscrltableBase.setViewportView( m_jtbladdressTable );
	}

	/**
	 * Sets the target label to the chosen kind, which getInterfaceConfigObj later stores as the
	 * target type, and shows the target combo. Before initialisation only the label changes.
	 * Afterwards Port lists the free ports and VLAN the free VLANs, while NA leaves the combo as
	 * it was.
	 */
	private void updatePanel( String selectedItem ) {
		// chage the label name and update the combo box
		// based upon port or vlan
		m_jlblTargetType.setText( selectedItem );
		m_jlblTargetType.setVisible( true );
		m_jcmbTargetType.setVisible( true );
		if ( m_viewInitialised ) {
			if ( selectedItem.equalsIgnoreCase( "port" ) ) {
				populatePortsList();
			} else if ( selectedItem.equalsIgnoreCase( "vlan" ) ) {
				populateVlanList();

			}
		}
	}

	/**
	 * Builds m_allPorts from three sources: termination points from the physical tree whose ids do
	 * not start with at., then all VCLs, then VC groups with VCs. Ids starting with so., and every
	 * VCL and VC group newly added here, also go into m_wanPorts. Returns lowercase success or the
	 * exception message.
	 */
	final String getAllPorts( String neName ) {
		String ret = null;
		try {
			// get all physical ports
			MITManagedElement metree = NECltCache.instance( neName )
			.getPhysicalCache().getPhysicalTree();
			PhysicalUtilities config = new PhysicalUtilities();
			Vector ptplist = config.getAllPTPs( metree );
			MITPTP mitPTP = null;
			int size = ptplist.size();
			// m_allPorts is rebuilt from scratch, while m_wanPorts keeps its earlier entries and
			// only grows here.
			m_allPorts = new Vector();
			String name = "";
			for ( int l = 0; l < size; l++ ) {
				mitPTP = (MITPTP) ptplist.elementAt( l );
				name = mitPTP.getMOId();
				if ( !( name.startsWith( "at." ) ) ) {
					m_allPorts.add( name );
					if ( name.startsWith( "so." ) )
						m_wanPorts.add( name );
				}
			}

			// Get all vcls
			Hashtable allvcls = NECltCache.instance( neName )
			.getATMCltCache().getAllVCLs( neName, "" );
			// A VCL name already present in m_allPorts is not added again, and is then not added
			// to m_wanPorts either.
			Enumeration enu = allvcls.keys();
			while ( enu.hasMoreElements() ) {
				String vclName = (String) enu.nextElement();
				if ( !m_allPorts.contains( vclName ) ) {
					// Add new if not exists
					m_allPorts.add( vclName );
					m_wanPorts.add( vclName );
				}
			}

			// Get all vcgs
			Vector allvcgs = NECltCache.instance( neName ).getATMCltCache()
			.getAllVCGroupsWithVCs( neName );

			VCGroupKey vcgKey = null;
			size = allvcgs.size();
			for ( int i = 0; i < size; i++ ) {
				vcgKey = (VCGroupKey) allvcgs.elementAt( i );
				String vcgName = vcgKey.getGroupName();
				if ( !m_allPorts.contains( vcgName ) ) {
					// Add new if not exists
					m_allPorts.add( vcgName );
					m_wanPorts.add( vcgName );
				}
			}
			ret = "success";
		} catch ( Exception e ) {
			ClientDebug.print( "Process Failure:" + e.getMessage() );
			ret = e.getMessage();
		}
		return ret;
	}

	/**
	 * Must run after interfaces and VLANs are loaded. It records the targets already used by
	 * interfaces and the ports that sit in VLANs, both of which the target combos leave out.
	 */
	final void getInvolvedPortsAndVlans() {
		getPortsAndVlansInvInIntf();
		getPortsInvInVlans();
	}

	/**
	 * Walks the IP table and then the IPX table, collecting port targets, cut to their last
	 * comma-separated segment, and VLAN targets into newly created vectors.
	 */
	private void getPortsAndVlansInvInIntf() {
		Hashtable intfObjects = m_intfObjectsIP;
		Enumeration enu = intfObjects.keys();

		// initialize the objects
		m_portsInvInIntf = new Vector();
		m_vlansInvInIntf = new Vector();

		String target = "";
		InterfaceConfigData intfConfigData = null;
		while ( enu.hasMoreElements() ) {
			String intfName = (String) enu.nextElement();
			intfConfigData = (InterfaceConfigData) intfObjects.get( intfName );
			if ( intfConfigData.m_targetType.toLowerCase().equals( "port" ) ) {
				target = intfConfigData.m_target;
				int ind = target.lastIndexOf( "," );
				if ( ind > 0 )
					target = target.substring( ind + 1 );
				m_portsInvInIntf.addElement( target );
			} else if ( intfConfigData.m_targetType.toLowerCase().equals( "vlan" ) ) {
				m_vlansInvInIntf.addElement( intfConfigData.m_target );
			}
		}
		// The IPX pass appends to the same vectors, so a target shared across protocols appears
		// once per interface.
		intfObjects = m_intfObjectsIPX;
		enu = intfObjects.keys();
		while ( enu.hasMoreElements() ) {
			String intfName = (String) enu.nextElement();
			intfConfigData = (InterfaceConfigData) intfObjects.get( intfName );
			if ( intfConfigData.m_targetType.toLowerCase().equals( "port" ) ) {
				target = intfConfigData.m_target;
				int ind = target.lastIndexOf( "," );
				if ( ind > 0 )
					target = target.substring( ind + 1 );
				m_portsInvInIntf.addElement( target );
			} else if ( intfConfigData.m_targetType.toLowerCase().equals( "vlan" ) ) {
				m_vlansInvInIntf.addElement( intfConfigData.m_target );
			}

		}
	}

	/**
	 * Rebuilds, from the VLAN cache, the set of ports belonging to any VLAN except default, adding
	 * each port once. If the cache call throws, the trace is printed and the set is left empty or
	 * partly filled.
	 */
	private void getPortsInvInVlans() {
		m_portsInvInVlans = new Vector();
		// ports involved from vlan table
		try {
			Hashtable allVlansAndPorts = NECltCache.instance( m_neName )
			.getVLANCltCache().getAllVlansAndPorts();
			Enumeration enu = allVlansAndPorts.keys();
			while ( enu.hasMoreElements() ) {
				String vlanName = enu.nextElement().toString();
				Vector ports = (Vector) allVlansAndPorts.get( vlanName );
				int size = ports.size();
				Object port;
				// The default VLAN is skipped, so its ports stay available as targets.
				if ( vlanName.equalsIgnoreCase("default" ) )
					continue;
				for ( int i = 0; i < size; i++ ) { // get the ports
					port = ports.elementAt( i );
					// check for the existence in the portsInvInVlans
					if ( !m_portsInvInVlans.contains( port ) ) {
						m_portsInvInVlans.add( port );
					}
				}

			}
		} catch ( Exception e ) {
			e.printStackTrace();
		}

	}

	/**
	 * Undoes instance for this NE: unsubscribes the registered panel from the same five message
	 * types, drops it from the registry, and nulls the registry once no panel remains. Nothing
	 * happens when this NE has no registered panel.
	 */
	public void processCleanUp() {
		if ( m_tblOpenInterfaceConfigViews.containsKey( m_neName ) ) {
			InterfaceConfigPanel panel = (InterfaceConfigPanel) m_tblOpenInterfaceConfigViews
			.get( m_neName );
			ServerBroker broker = ServerBroker.instance();
			broker.deleteObserver( 1401, panel );
			broker.deleteObserver( 2200, panel );
			broker.deleteObserver( 1202, panel );
			broker.deleteObserver( 1207, panel );
			broker.deleteObserver( 2, panel );
			m_tblOpenInterfaceConfigViews.remove( m_neName );

			// A null registry makes the next instance call start a new one.
			if ( m_tblOpenInterfaceConfigViews.isEmpty() )
				m_tblOpenInterfaceConfigViews = null;
		}

	}

	/**
	 * Reloads the VLAN names, excluding default, into a new vector; the port vectors in the cache
	 * are not used here. Returns lowercase success or the exception message.
	 */
	final String getAllVLANs( String neName ) {
		String ret = null;
		try {
			Hashtable allVlansAndPorts = NECltCache.instance( neName )
			.getVLANCltCache().getAllVlansAndPorts();
			Enumeration enu = allVlansAndPorts.keys();
			String vlanName;
			Vector ports;
			m_vlanNames = new Vector();
			while ( enu.hasMoreElements() ) {
				vlanName = enu.nextElement().toString();
				ports = (Vector) allVlansAndPorts.get( vlanName );
				if ( vlanName.equalsIgnoreCase("default" ) )
					continue;
				m_vlanNames.add( vlanName );
			}
			ret = "success";
		} catch ( Exception e ) {
			ret = e.getMessage();
		}
		return ret;
	}

	/**
	 * Starts a user-requested reload. On success the list is refilled for the current protocol and
	 * the selected interface is loaded again; on failure the error is shown and the view
	 * re-enabled.
	 */
	private void refreshIntfConfigInfo() {
		// Show status panel
		setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
		m_jlblStatusBar.setText( "Processing Request, Please wait ..." );
		disableView();
		// Set before the worker starts, so the refresh event this reload triggers finds the flag
		// already set.
		m_refreshInterfaceConfig = true;
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData( m_statusKey, "Refreshing Interface Information");
		m_statusPanel.addStatus( m_statusData );
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				// Refresh all interfaces
				return refreshData();
			}

			public void finished() {
				setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR ) );
				m_statusPanel.removeStatus( m_statusData );
				String message = (String) getValue();
				// refreshData returns lowercase success, so the comparison must ignore case.
				if ( message.equalsIgnoreCase( "Success" ) ) {
					ClientDefs.showInformationMessage( "Refresh Interface Configuration Successfull" );
					m_jlblStatusBar
					.setText( "Refresh Interface Configuration Successfull" );
				} else {
					ClientDefs.showErrorMessage( message );
					m_jlblStatusBar.setText( message );
					enableView();
					return;
				}
				// enable views
				enableView();

				// fillup the table with address and netmask
				populateList( m_jradIPX.isSelected() ? "IPX" : "IP" );
				// populateList has just selected index 0, so this is the first interface unless
				// the list is empty.
				String intfName = (String) m_jlstInterfaces.getSelectedValue();
				if ( intfName != null ) {
					if ( m_jradIP.isSelected() ) {
						InterfaceConfigData intfObj = (InterfaceConfigData) m_intfObjectsIP
						.get( intfName );
						resetAllControls();
						setDataToControls( intfObj );
					} else if ( m_jradIPX.isSelected() ) {
						InterfaceConfigData intfObj = (InterfaceConfigData) m_intfObjectsIPX
						.get( intfName );
						// An IPX interface without addresses only clears the form.
						if ( intfObj.m_ipAddress.size() > 0 ) {
							resetAllControls();
							setDataToControls( intfObj );
						} else
							resetAllControls();

					}

				}
			}
		};
		worker.start();
	}

	/**
	 * Runs on the worker. New, empty IP and IPX tables are installed first and then filled from
	 * the reloaded cache; if the reload throws, the tables stay empty and the failure text is
	 * returned.
	 */
	final String refreshData() {
		String message = "";
		try {
			// Both tables are replaced rather than cleared, so interfaces deleted on the NE
			// disappear from them.
			m_intfObjectsIP = new Hashtable();
			m_intfObjectsIPX = new Hashtable();

			m_allIntfConfigDataTbl = NECltCache.instance( m_neName )
			.getInterfaceConfigCache().reloadAllInterfacesData();
			Enumeration enu = m_allIntfConfigDataTbl.keys();
			String key;
			InterfaceConfigData intfObj;
			while ( enu.hasMoreElements() ) {
				key = (String) enu.nextElement();
				intfObj = (InterfaceConfigData) m_allIntfConfigDataTbl.get( key );
				if ( intfObj.m_protocol.toLowerCase().equals( "ip" ) ) {
					m_intfObjectsIP.put( key, intfObj );
				} else if ( intfObj.m_protocol.toLowerCase().equals( "ipx" ) ) {
					m_intfObjectsIPX.put( key, intfObj );
				}
			}
			message = "success";
		} catch ( Exception e ) {
			return "Process Failed : " + e.getMessage();
		}
		return message;
	}

	private void addDataToTable( String protocol ) {
		int rowCount = m_jtbladdressTable.getRowCount();
		Vector addRow = new Vector();
		if ( protocol.equalsIgnoreCase( "IP" ) ) {
			// Validate the input
			if ( m_klgtxtAddress.getValue().toString()
			.equals( "0.0.0.0" ) ) {
				m_jlblStatusBar.setText( "Invalid IP Address" );
				return;
			}

			// setup the row
			// 0---> IPADDRESS
			// 1---> NETMASK
			// 2---> BROADCAST ADDRESS
			// 3---> PEER Address if isWan
			addRow.addElement( m_klgtxtAddress.getValue().toString() );
			// add to row
			addRow.addElement( m_klgtxtNetMask.getValue() );
			// Broadcast addr to row
			if((m_klgtxtBroadcastIP.getValue()).toString().equals("0.0.0.0"))
				addRow.addElement("");
			else
				addRow.addElement( m_klgtxtBroadcastIP.getValue().toString() );
			// Add Peer Addr
			if((m_klgtxtPeerAddrIP.getValue()).toString().equals("0.0.0.0"))
				addRow.addElement("");
			else
				addRow.addElement( m_klgtxtPeerAddrIP.getValue().toString() );

		} else {
			// Validate
			String addr = m_jtxtAddressIPX.getText();
			if ( addr.equals( "" ) ) {
				m_jlblStatusBar.setText( "Invalid Address" );
				return;
			} else if ( addr.length() > 8 ) {
				m_jlblStatusBar.setText( "Address Cannot be more than 8 characters" );
				return;
			}
			String pad = "";
			// Left-pads the IPX address with zeros to eight characters before it is upper-cased.
			// For example, a1b2 (length 4) runs the loop for i = 5 to 8, adds four zeros and is
			// stored as 0000A1B2.
			for ( int i = addr.length() + 1; i < 9; i++ ) {
				pad = pad + "0";
			}
			// check whether the selected combo type already exiszts in the table
			if ( rowCount > 0 ) {
				String tableString;
				String cmbItem;
				for ( int i = 0; i < rowCount; i++ ) {
					tableString = m_jtbladdressTable.getValueAt(i,1).toString();
					cmbItem = (String)m_jcmbEncapIPX.getSelectedItem();
					// Any two 802.2 variants count as the same output-mac, and an exact match also
					// conflicts, so the table holds at most one address per output-mac type.
					if ( tableString.startsWith("ETHERNET_802.2" ) && cmbItem.startsWith( "ETHERNET_802.2" ) ) {
						m_jlblStatusBar.setText( "Output-Mac already exists" );
						return;
					}
					if ( tableString.equalsIgnoreCase((m_jcmbEncapIPX.getSelectedItem() .toString()))) {
						m_jlblStatusBar. setText( "Output-Mac already exists" );
						return;
					}

				}
			}
			// setup the row
			// 0---> IPADDRESS
			// 1---> OUTPUT MAC
			// 2---> PEER Address if isWan

			// Add Ipx address to the row
			addRow.addElement( pad + addr.toUpperCase() );
			// Add Output Mac
			addRow.addElement( m_jcmbEncapIPX.getSelectedItem() );
			// Add Peer Addr
			addRow.addElement( m_jtxtPeerAddrIPX.getText() );

		}

		// Enable controls
		if(!m_jbutCreate.isEnabled())
			m_jbutCreate.setEnabled(true);
		// Add Row
		m_jtbladdressTableModal.addRow( addRow );
		m_jtbladdressTable.updateUI();

		// Reset Controls
		m_klgtxtAddress.setValue( new JCIPAddress( "0.0.0.0" ) );
		m_jtxtAddressIPX.setText( "" );
		m_jtxtPeerAddrIPX.setText("");
		m_klgtxtBroadcastIP.setValue( new JCIPAddress( "0.0.0.0" ) );
		// The mask returns to 16, its starting value from initOtherComponents.
		m_klgtxtNetMask.setValue( new Integer( 16 ) );
		m_klgtxtPeerAddrIP.setValue( new JCIPAddress( "0.0.0.0" ) );
		// Set Hint to user
		m_jlblStatusBar.setText( "Click on " + m_jbutCreate.getText() + " to make the changes permanent" )	;

	}

	/**
	 * Removes the selected address row. In Create mode any row can go; in Apply mode row 0 is
	 * protected, which keeps the row whose key getInterfaceConfigObj gives the encapsulation. A
	 * successful removal enables Create/Apply.
	 */
	private void removeRow() {
		int selectedRow = m_jtbladdressTable.getSelectedRow();
		if ( selectedRow < 0 ) {
			m_jlblStatusBar.setText( "No Address Selected for deletion" );
			return;
		}
		// The mode is read from the button text, compared ignoring case.
		if ( m_jbutCreate.getText().equalsIgnoreCase("create") ) {
			m_jtbladdressTableModal.removeRow( selectedRow );
			m_jtbladdressTable.updateUI();
			m_jlblStatusBar.setText( "Ready" );
		} else {
			// For example, with rows 0 to 2 in Apply mode, rows 1 and 2 can be removed but row 0
			// cannot.
			if ( selectedRow > 0 ) {
				m_jtbladdressTableModal.removeRow( selectedRow );
				m_jtbladdressTable.updateUI();
				m_jlblStatusBar.setText("Ready");
			} else {
				m_jlblStatusBar.setText("Cannot remove Primary Address");
				return;
			}
		}
		if(!m_jbutCreate.isEnabled())
			m_jbutCreate.setEnabled(true);
	}

	/**
	 * Fills the target combo with the ports in m_allPorts that are neither an interface target nor
	 * in a VLAN, in m_allPorts order. For example, ports p1, p2 and p3 with p2 used by an
	 * interface and p3 in a VLAN leave only p1.
	 */
	private void populatePortsList() {
		m_jcmbTargetType.removeAllItems();
		// based on available physical ports find the involved ports and vlans
		// and display the rest as available ports .
		Vector portsVlansInvInIntf = new Vector();
		portsVlansInvInIntf.addAll(m_portsInvInIntf);
		portsVlansInvInIntf.addAll(m_portsInvInVlans);

		// m_allPorts is null until getAllPorts has run, leaving the combo empty.
		if ( m_allPorts != null ) {
			int size = m_allPorts.size();
			for (int i = 0; i < size; i++) {
				if (!(portsVlansInvInIntf.contains(m_allPorts.elementAt(i)))) {
					m_jcmbTargetType.addItem(m_allPorts.elementAt(i));
				}
			}
		}
	}

	/**
	 * Lists the VLAN names that no interface uses as its target yet; the combo stays empty when no
	 * VLANs are known.
	 */
	private void populateVlanList() {
		m_jcmbTargetType.removeAllItems();
		if ( !m_vlanNames.isEmpty() ) {
			int size = m_vlanNames.size();
			String vlan;
			for ( int i = 0; i < size; i++ ) {
				vlan = m_vlanNames.elementAt( i ).toString();
				// check for the vlan invovled in an interface
				if ( ! ( m_vlansInvInIntf.contains( vlan ) ) )
					m_jcmbTargetType.addItem( vlan );
			}

		}

	}

	/**
	 * Reloads only the VLAN names on a worker and then refreshes the target combo for the chosen
	 * kind; on failure the error is shown and the combo is left as it was.
	 */
	final void getVlansandPorts() {
		setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
		m_jlblStatusBar.setText( "Processing Request, Please wait ..." );
		disableView();

		m_statusKey = m_statusPanel.getuniqueId()+"";
		m_statusData = new StatusData( m_statusKey,
		"Getting Vlans,Ports,VCLs and VC groups Information" );

		m_statusPanel.addStatus( m_statusData );

		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				// get all the vlans
				return getAllVLANs( m_neName );
			}

			public void finished() {
				setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR )	);

				m_statusPanel.updateStatus( m_statusKey, "Success".equalsIgnoreCase( (String) getValue() ) ? StatusData.SUCCESS : StatusData.FAILED, "done" );

				String message = (String) getValue();
				if ( message.equalsIgnoreCase( "Success" ) ) {
					// populate the controls
					String targetType = (String) m_jcmbTarget.getSelectedItem();
					updatePanel( targetType );
				} else {
					ClientDefs.showErrorMessage( message );
					m_jlblStatusBar.setText( message );
					return;
				}

			}
		};
		worker.start();
	}

	/**
	 * Used when an interface is selected. It starts from disableView, then enables the list, the
	 * protocol buttons and the address fields, plus New Interface, Add, Remove and Create/Apply
	 * with permission 45; name, MTU, status, MAC and target stay locked.
	 */
	private void enableAddrControls() {
		disableView();
		if (ServerBroker.instance().isAuthorized( 45 ) )
			m_jbutNewInterface.setEnabled( true );
		m_jradIP.setEnabled( true );
		m_jradIPX.setEnabled( true );
		m_jlstInterfaces.setEnabled( true );

		m_klgtxtAddress.setEnabled( true );
		m_jtxtAddressIPX.setEnabled( true );
		m_klgtxtBroadcastIP.setEnabled( true );
		m_klgtxtNetMask.setEnabled( true );
		m_jcmbEncapIPX.setEnabled( true );
		m_klgtxtPeerAddrIP.setEnabled( true );
		m_jtxtPeerAddrIPX.setEnabled( true );
		if (ServerBroker.instance().isAuthorized( 45 ) )
			m_jbutAddAddr.setEnabled( true );
		if (ServerBroker.instance().isAuthorized( 45 ))
			m_jbutRemoveAddr.setEnabled( true );
		if (ServerBroker.instance().isAuthorized( 45 ))
			m_jbutCreate.setEnabled( true );
		m_jbutRefresh.setEnabled( true );
	}

	/**
	 * Same worker pattern as processCreateOperation, but calling applyInterface; the stored copy
	 * changes only when processModifyMessage receives the modify event.
	 */
	private void processApplyInterface() {
		setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
		m_jlblStatusBar.setText( "Processing Request, Please wait ..." );
		disableView();
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData( m_statusKey, "Modify Interface in progress" );
		m_statusPanel.addStatus( m_statusData );
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				return applyInterface();
			}

			public void finished() {
				setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR ) );
				m_statusPanel.removeStatus( m_statusData );
				enableView();
				String message =  (String) getValue();
				if ( message.equalsIgnoreCase( "Success" ) ) {
					ClientDefs.showInformationMessage( "Applied Interface Configuration Successfully" );
					m_jlblStatusBar.setText( "Applied Interface Configuration Successfully" );
				} else {
					ClientDefs.showErrorMessage( message );
					m_jlblStatusBar.setText( message );
					return;
				}
			}
		};
		worker.start();
	}

	/**
	 * Sends the current form as a modification through a new session pair and releases both
	 * afterwards. Unlike createInterface, it runs no name or MTU checks before building the
	 * object.
	 */
	final String applyInterface() {
		String message = "";
		// Get the interface config object
		InterfaceConfigData intfObj = getInterfaceConfigObj();
		// Create NEIntfFactory Session bean and InterfaceConfigBean
		ClientProcessor processor = RSActions.getClientProcessor();
		NEIntfFactory intfFactory = null;
		InterfaceConfigIntf intfConfig = null;
		try {
			intfFactory = processor.getNEIntfFactory();
			intfConfig = intfFactory.getInterfaceConfigIntf();
			// call the remote method
			message = intfConfig.applyInterface( intfObj );
		} catch ( Exception e ) {
			message = e.getMessage();
		} finally {
			try {
				// remove the session beans
                intfFactory.remove();
				intfConfig.remove();
			} catch ( Exception e ) {
				ClientDebug.print( "Error while remvoing NEIntfFactoryBean" );
			}
		}
		// return message
		return message;
	}

	/**
	 * Runs removeInterface on a worker and reports its result; the list entry disappears when
	 * processDeleteMessage receives the delete event.
	 */
	private void processRemoveInterface() {
		setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
		m_jlblStatusBar.setText( "Processing Request, Please wait ..." );
		disableView();
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData( m_statusKey, "Delete Interface in progress" );
		m_statusPanel.addStatus( m_statusData );
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				return removeInterface();
			}

			public void finished() {
				setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR ) );
				m_statusPanel.removeStatus( m_statusData );
				enableView();
				String message = (String) getValue();
				if ( message.equalsIgnoreCase( "Success" ) ) {
					ClientDefs.showInformationMessage( "Interface Removed Successfully");
					m_jlblStatusBar.setText( "Interface Removed Successfully" );
				} else {
					ClientDefs.showErrorMessage( message );
					m_jlblStatusBar.setText( message );
					return;
				}
			}
		};
		worker.start();

	}

	/**
	 * Deletes the selected interface, identified by NE name, interface name and an address family
	 * taken from the protocol button. Success here means the remote call did not throw, in which
	 * case the message is lowercase success.
	 */
	final String removeInterface() {
		String message = "";
		String addrFamily =  null;
		String intfName = null;
		// Create NEIntfFactory Session bean and InterfaceConfigBean
		ClientProcessor processor = RSActions.getClientProcessor();
		NEIntfFactory intfFactory = null;
		InterfaceConfigIntf intfConfig = null;
		try {
			// Get Interface Name for deletion
			intfName = m_jlstInterfaces.getSelectedValue().toString();
			// Delete is reachable only with a selection, so this branch normally runs and the else
			// text is a fallback.
			if ( intfName != null ) {
				// Get the address family of the intf
				if ( m_jradIP.isSelected() ) {
					addrFamily = "ip";
				} else if ( m_jradIPX.isSelected() ) {
					addrFamily = "ipx";
				}
				intfFactory = processor.getNEIntfFactory();
				intfConfig = intfFactory.getInterfaceConfigIntf();
				// call the remote method
				intfConfig.removeInterface( m_neName, intfName, addrFamily );
				message = "success";
			} else {
				message = "Please select a Interface for Delete";
			}
		} catch ( Exception e ) {
			message = e.getMessage();
		} finally {
			try {
				// remove the session beans
                intfFactory.remove();
				intfConfig.remove();
			} catch ( Exception e ) {
				ClientDebug
				.print( "Error while removing NEIntfFactoryBean" );
			}

		}

		// return message
		return message;
	}

}
