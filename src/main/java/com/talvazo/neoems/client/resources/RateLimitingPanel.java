/*
 * Shows and edits the rate-limiting services of one NE in a Swing panel: a service list, a Details
 * tab of service parameters and an Applied On tab listing where each service is applied.
 * instance() keeps one panel per NE name and registers it with ServerBroker. initializeView()
 * loads ports, services, ACLs, interfaces and L4-bridged ports from NECltCache in a SwingWorker
 * and fills the controls through setViewData(). Create, apply, de-apply, delete and refresh each
 * disable the view, record a StatusData entry, call RateLimitManagementIntf in a worker and
 * re-enable the view when it finishes, while update() applies broker events for this NE to the
 * list, table and combos. Small lookup methods map fail-action names to codes, type positions to
 * type codes and directions to numbers, and they must stay aligned with the combo contents.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.validate.JCIntegerValidator;
import com.klg.jclass.util.value.IntegerValueModel;
import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.cache.PhysicalCltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.ClientDefs;
import com.talvazo.neoems.client.global.ClientProcessor;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedElement;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedObject;
import com.talvazo.neoems.mo.m3100.MIT.MITPTP;
import com.talvazo.neoems.neconfig.fcaps.interfaces.RateLimitManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.InterfaceConfigData;
import com.talvazo.neoems.neconfig.fcaps.modata.RSACLKey;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.RateLimitReceiver;
import com.talvazo.neoems.neconfig.fcaps.modata.RateLimitService;
import com.talvazo.neoems.neconfig.fcaps.modata.VLAN;
import com.talvazo.neoems.neconfig.util.PhysicalUtilities;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Most state below is filled by getViewData() and read by the lookup methods, so those lookups
 * expect initializeView() to have loaded the data first. The panel observes ServerBroker events
 * and works on the shared NECltCache of its NE.
 */
public class RateLimitingPanel extends DockingPanel implements NeoEmsObserver {
    private static RateLimitingPanel m_rateLimitingPanel;

    String m_neName;

    RateLimitManagementIntf m_rateLimitIntf = null;

    /**
     * Maps NE name to its open panel. instance() creates the table lazily, and processCleanUp()
     * sets it back to null when its last entry is removed.
     */
    private static Hashtable m_tblOpenViews;

    /**
     * Backs the service list and holds service identifiers, which are the keys of m_servicesData.
     */
    private DefaultListModel m_listModel;

    /**
     * Receiver rows for the selected service, in four read-only columns: direction text, ACL name,
     * interface name or "-", and port id or "-". The delete handler and removeReceiverFromTable()
     * read these columns by position, so the column order must not change.
     */
    private DefaultTableModel m_tabModel = null;

    /**
     * Service identifier to RateLimitService, taken from the rate-limit cache. getViewData(),
     * refreshRateLimiting() and updateServicesData() each replace it as a whole.
     */
    private Hashtable m_servicesData;

    StatusPanel m_statusPanel;

    /**
     * Key of the StatusData of the most recent operation. Each operation overwrites it together
     * with m_statusData, which that operation's worker then updates when it finishes.
     */
    String m_statusKey;

    private StatusData m_statusData;

    /**
     * Interface name to InterfaceConfigData. It fills the interface combo and also maps names to
     * ipIndex and back.
     */
    private Hashtable m_interfacesData;

    /**
     * Interface names kept by filterInterfacesData(): those whose target is a rate-limit enabled
     * port, or a VLAN that passes validateVlan(). Only HardwareFlowAggregate offers this list.
     */
    private Vector m_interfaces;

    /**
     * ACL data from the cache; only its keys are used, as entries of the ACL combo.
     */
    private Hashtable m_aclData;

    /**
     * Set only after a successful or partial load in initializeView(). Once it is set, later
     * initializeView() calls return at once.
     */
    boolean m_viewInitialised = false;

    /**
     * Set together with m_viewInitialised. m_jlistServiceValueChanged() enables Apply only when
     * this flag is true.
     */
    boolean m_receiversViewInitialised = false;

    /**
     * True between a Refresh click and the next 1101/5000 event. update() uses it to tell a
     * refresh started by this panel from one started elsewhere.
     */
    private boolean m_refreshServices = false;

    /**
     * All PTPs of the NE's physical tree. The lookups between port id and ifIndex search this
     * vector linearly.
     */
    private Vector vecPorts = null;

    /**
     * Range 3000 to 1000000000, default 3000. It validates the Rate field for every type except
     * BurstSafe.
     */
    private JCIntegerValidator rateIntValidator;

    /**
     * Range 10000 to 1000000000, default 10000. It is swapped onto the Rate field when BurstSafe
     * is chosen.
     */
    private JCIntegerValidator burstIntValidator;

    /**
     * False until initklGroupComponents() ends. Adding the first type item in
     * initOtherComponents() already fires the type listener, which returns at once while this flag
     * is false.
     */
    private boolean klgInitialise = false;

    private ButtonGroup m_buttongroup;

    /**
     * L4-bridged port ids from the VLAN cache. setViewData() offers only those that also appear in
     * m_vecRLEnabledPorts.
     */
    private Vector m_l4BridgedPorts;

    /**
     * Ids of PTPs on cards whose rateLimitState is enable, filled by
     * getAllRateLimitEnabledPorts(). They filter the port interfaces, the VLAN interfaces and the
     * L4-bridged ports.
     */
    private Vector m_vecRLEnabledPorts;

    /**
     * Physical tree read in getAllRateLimitEnabledPorts() and passed on to the card and PTP
     * lookups.
     */
    private MITManagedElement m_dynamicNodeRef;

    private javax.swing.JPanel m_jpnlBorder;

    private javax.swing.JPanel jPanel2;

    private javax.swing.JScrollPane jScrollPane1;

    javax.swing.JList m_jlistService;

    private javax.swing.JButton m_jbutNewService;

    private javax.swing.JTabbedPane m_jtabService;

    private javax.swing.JPanel jPanel17;

    private javax.swing.JTabbedPane jTabbedPane1;

    private javax.swing.JPanel m_jpnlBasic;

    private javax.swing.JLabel m_jlblServiceID;

    private javax.swing.JLabel m_jlblType;

    private javax.swing.JLabel m_jlblRate;

    private javax.swing.JLabel m_jlblfailAction;

    private javax.swing.JLabel m_jlblfailActionRewrite;

    private javax.swing.JLabel m_jlblcarRate;

    private javax.swing.JLabel m_jlblburstFailAction;

    private javax.swing.JTextField m_jtxtServiceID;

    private javax.swing.JComboBox m_jcmbType;

    private javax.swing.JComboBox m_jcmbFailAction;

    private javax.swing.JComboBox m_jcmbBurstFailAction;

    private com.klg.jclass.field.JCTextField m_kltxtRate;

    private com.klg.jclass.field.JCTextField m_kltxtFailActionRewrite;

    private javax.swing.JPanel m_jpnlPerPort;

    private javax.swing.JLabel m_jlblPort;

    private javax.swing.JLabel m_jlblDirection;

    private javax.swing.JComboBox m_jcmbPort;

    private javax.swing.JComboBox m_jcmbDir;

    private javax.swing.JLabel m_jlblburstFailActionRewrite;

    private com.klg.jclass.field.JCTextField m_kltxtBurstFailActionRewrite;

    private com.klg.jclass.field.JCTextField m_kltxtcarRate;

    private javax.swing.JPanel m_jpnlAdvanced;

    private javax.swing.JLabel m_jlblTimeSelect;

    private com.klg.jclass.field.JCTextField m_kltxtTimeSelect;

    private javax.swing.JLabel m_jlblminBandwidth;

    private com.klg.jclass.field.JCTextField m_kltxtminBandwidth;

    private javax.swing.JLabel m_jlbldistributedAmong;

    private com.klg.jclass.field.JCTextField m_kltxtDistributedAmong;

    private javax.swing.JPanel m_jpnlAppliedOnView;

    private javax.swing.JScrollPane jScrollPane6;

    private javax.swing.JTable m_jtblReceivers;

    private javax.swing.JPanel m_jpnlApplyOn;

    private javax.swing.JLabel jLabel1;

    private javax.swing.JLabel jLabel2;

    private javax.swing.JComboBox m_jcmbDirection;

    private javax.swing.JComboBox m_jcmbACLName;

    private javax.swing.JComboBox m_jcmbInterface;

    private javax.swing.JRadioButton m_jradL4Bridge;

    private javax.swing.JRadioButton m_jradInterface;

    private javax.swing.JComboBox m_jcmbL4Bridge;

    private javax.swing.JPanel jPanel3;

    javax.swing.JButton m_jbutApply;

    javax.swing.JButton m_jbutDeleteReceiver;

    private javax.swing.JPanel m_jpnlCommands;

    javax.swing.JButton m_jbutRefresh;

    javax.swing.JButton m_jbutCreateService;

    private javax.swing.JButton m_jbutModifyService;

    javax.swing.JButton m_jbutDeleteService;

    javax.swing.JButton m_jbutClose;

    private javax.swing.JPanel m_jpnlStatus;

    javax.swing.JLabel m_jlblStatus;

    private javax.swing.JPanel m_jpnlStatusSummary;

    private javax.swing.JButton m_jbutStatusSummary;

    /**
     * The order of the calls matters. The remote interface is fetched first, initComponents()
     * creates the widgets, initOtherComponents() fills the combos and models, and
     * initklGroupComponents() installs the validators and only then sets klgInitialise, which
     * unlocks the type listener.
     */
    private RateLimitingPanel(String s_neName) {
        m_viewInitialised = false;
        m_receiversViewInitialised = false;
        m_refreshServices = false;
        klgInitialise = false;
        m_neName = s_neName;
        getRemoteIntf();
        initComponents();
        initOtherComponents();
        initklGroupComponents();
    }

    /**
     * Returns one panel per NE name. A panel is created, registered for event types 1101, 1102,
     * 1001, 1401 and 2, and stored only on the first call for that name. Later calls return the same
     * object.
     */
    public static RateLimitingPanel instance(String s_neName) {
        // processCleanUp() may have dropped the table, so it is created again here on demand.
        if (m_tblOpenViews == null)
            m_tblOpenViews = new Hashtable();
        RateLimitingPanel s_rateLimitingPanel = (RateLimitingPanel) m_tblOpenViews
                .get(s_neName);
        if (s_rateLimitingPanel == null) {
            s_rateLimitingPanel = new RateLimitingPanel(s_neName);
            ServerBroker s_broker = ServerBroker.instance();
            s_broker.addObserver(1101, s_rateLimitingPanel);
            s_broker.addObserver(1102, s_rateLimitingPanel);
            s_broker.addObserver(1401, s_rateLimitingPanel);
            s_broker.addObserver(2, s_rateLimitingPanel);
            s_broker.addObserver(1001, s_rateLimitingPanel);
            m_tblOpenViews.put(s_neName, s_rateLimitingPanel);
        }
        return s_rateLimitingPanel;
    }

    /**
     * Looks up the rate-limit interface through the client processor. On failure the stack trace
     * is printed and m_rateLimitIntf stays null.
     */
    private void getRemoteIntf() {
        ClientProcessor m_processor = RSActions.getClientProcessor();
        try {
            m_rateLimitIntf = m_processor.getNEIntfFactory().getRateLimitManagementIntf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the widget tree with GridBag layouts. The Services list with a New button sits on the
     * left, and a tabbed pane on the right holds Details (with Basic and Advanced sub-tabs) at
     * index 0 and Applied On at index 1. The command buttons and a status line with a collapsible
     * summary sit below. Other methods address the tabs by these indices.
     */
    private void initComponents() {
        m_jpnlBorder = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        m_jlistService = new javax.swing.JList();
        m_jbutNewService = new javax.swing.JButton();
        m_jtabService = new javax.swing.JTabbedPane();
        jPanel17 = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        m_jpnlBasic = new javax.swing.JPanel();
        m_jlblServiceID = new javax.swing.JLabel();
        m_jlblType = new javax.swing.JLabel();
        m_jlblRate = new javax.swing.JLabel();
        m_jlblfailAction = new javax.swing.JLabel();
        m_jlblfailActionRewrite = new javax.swing.JLabel();
        m_jlblcarRate = new javax.swing.JLabel();
        m_jlblburstFailAction = new javax.swing.JLabel();
        m_jtxtServiceID = new javax.swing.JTextField();
        m_jcmbType = new javax.swing.JComboBox();
        m_jcmbFailAction = new javax.swing.JComboBox();
        m_jcmbBurstFailAction = new javax.swing.JComboBox();
        m_kltxtRate = new com.klg.jclass.field.JCTextField();
        m_kltxtFailActionRewrite = new com.klg.jclass.field.JCTextField();
        m_jpnlPerPort = new javax.swing.JPanel();
        m_jlblPort = new javax.swing.JLabel();
        m_jlblDirection = new javax.swing.JLabel();
        m_jcmbPort = new javax.swing.JComboBox();
        m_jcmbDir = new javax.swing.JComboBox();
        m_jlblburstFailActionRewrite = new javax.swing.JLabel();
        m_kltxtBurstFailActionRewrite = new com.klg.jclass.field.JCTextField();
        m_kltxtcarRate = new com.klg.jclass.field.JCTextField();
        m_jpnlAdvanced = new javax.swing.JPanel();
        m_jlblTimeSelect = new javax.swing.JLabel();
        m_kltxtTimeSelect = new com.klg.jclass.field.JCTextField();
        m_jlblminBandwidth = new javax.swing.JLabel();
        m_kltxtminBandwidth = new com.klg.jclass.field.JCTextField();
        m_jlbldistributedAmong = new javax.swing.JLabel();
        m_kltxtDistributedAmong = new com.klg.jclass.field.JCTextField();
        m_jpnlAppliedOnView = new javax.swing.JPanel();
        jScrollPane6 = new javax.swing.JScrollPane();
        m_jtblReceivers = new javax.swing.JTable();
        m_jpnlApplyOn = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        m_jcmbDirection = new javax.swing.JComboBox();
        m_jcmbACLName = new javax.swing.JComboBox();
        m_jcmbInterface = new javax.swing.JComboBox();
        m_jradL4Bridge = new javax.swing.JRadioButton();
        m_jradInterface = new javax.swing.JRadioButton();
        m_jcmbL4Bridge = new javax.swing.JComboBox();
        jPanel3 = new javax.swing.JPanel();
        m_jbutApply = new javax.swing.JButton();
        m_jbutDeleteReceiver = new javax.swing.JButton();
        m_jpnlCommands = new javax.swing.JPanel();
        m_jbutRefresh = new javax.swing.JButton();
        m_jbutCreateService = new javax.swing.JButton();
        m_jbutModifyService = new javax.swing.JButton();
        m_jbutDeleteService = new javax.swing.JButton();
        m_jbutClose = new javax.swing.JButton();
        m_jpnlStatus = new javax.swing.JPanel();
        m_jlblStatus = new javax.swing.JLabel();
        m_jpnlStatusSummary = new javax.swing.JPanel();
        m_jbutStatusSummary = new javax.swing.JButton();

        setLayout(new java.awt.GridBagLayout());

        setPreferredSize(new java.awt.Dimension(640, 550));
        m_jpnlBorder.setLayout(new java.awt.GridBagLayout());

        jPanel2.setLayout(new java.awt.GridBagLayout());

        jPanel2.setPreferredSize(new java.awt.Dimension(150, 69));
        jPanel2.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Services"));
        jPanel2.setMinimumSize(new java.awt.Dimension(150, 73));
        // Single selection means getSelectedValue() and getSelectedIndex() elsewhere refer to one
        // service.
        m_jlistService.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        m_jlistService.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                m_jlistServiceValueChanged(evt);
            }
        });

        jScrollPane1.setViewportView(m_jlistService);

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 100.0;
        jPanel2.add(jScrollPane1, gridBagConstraints1);

        m_jbutNewService.setText("New");
        m_jbutNewService.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutNewServiceActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(m_jbutNewService, gridBagConstraints2);

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.weighty = 100.0;
        m_jpnlBorder.add(jPanel2, gridBagConstraints3);

        m_jtabService.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                m_jtabServiceStateChanged(evt);
            }
        });

        jPanel17.setLayout(new java.awt.GridBagLayout());

        m_jpnlBasic.setLayout(new java.awt.GridBagLayout());

        // Basic rows by gridy: 0 Service ID, 1 Type, 2 CAR Rate, 3 Fail Action, 4 Fail Action
        // Rewrite, 5 Rate, 6 Burst Fail Action, 7 Burst Fail Action Rewrite and 11 the per-port
        // panel. Components are added in a different order from their rows, but the gridy values
        // decide where they appear.
        m_jlblServiceID.setPreferredSize(new java.awt.Dimension(185, 12));
        m_jlblServiceID.setMinimumSize(new java.awt.Dimension(185, 12));
        m_jlblServiceID.setText("Service ID");
        m_jlblServiceID.setMaximumSize(new java.awt.Dimension(185, 12));
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.insets = new java.awt.Insets(5, 0, 5, 5);
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlBasic.add(m_jlblServiceID, gridBagConstraints4);

        m_jlblType.setPreferredSize(new java.awt.Dimension(185, 12));
        m_jlblType.setMinimumSize(new java.awt.Dimension(185, 12));
        m_jlblType.setText("Type");
        m_jlblType.setMaximumSize(new java.awt.Dimension(185, 12));
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.insets = new java.awt.Insets(5, 0, 5, 5);
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlBasic.add(m_jlblType, gridBagConstraints5);

        m_jlblRate.setPreferredSize(new java.awt.Dimension(185, 12));
        m_jlblRate.setMinimumSize(new java.awt.Dimension(185, 12));
        m_jlblRate.setText("Rate");
        m_jlblRate.setMaximumSize(new java.awt.Dimension(185, 12));
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 5;
        gridBagConstraints6.insets = new java.awt.Insets(5, 0, 5, 5);
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlBasic.add(m_jlblRate, gridBagConstraints6);

        m_jlblfailAction.setPreferredSize(new java.awt.Dimension(185, 12));
        m_jlblfailAction.setMinimumSize(new java.awt.Dimension(185, 12));
        m_jlblfailAction.setText("Fail Action");
        m_jlblfailAction.setMaximumSize(new java.awt.Dimension(185, 12));
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 3;
        gridBagConstraints7.insets = new java.awt.Insets(5, 0, 5, 5);
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlBasic.add(m_jlblfailAction, gridBagConstraints7);

        m_jlblfailActionRewrite.setPreferredSize(new java.awt.Dimension(185, 12));
        m_jlblfailActionRewrite.setMinimumSize(new java.awt.Dimension(185, 12));
        m_jlblfailActionRewrite.setText("Fail Action Rewrite");
        m_jlblfailActionRewrite.setMaximumSize(new java.awt.Dimension(185, 12));
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 4;
        gridBagConstraints8.insets = new java.awt.Insets(5, 0, 5, 5);
        gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlBasic.add(m_jlblfailActionRewrite, gridBagConstraints8);

        m_jlblcarRate.setPreferredSize(new java.awt.Dimension(185, 12));
        m_jlblcarRate.setMinimumSize(new java.awt.Dimension(185, 12));
        m_jlblcarRate.setText("CAR Rate");
        m_jlblcarRate.setMaximumSize(new java.awt.Dimension(185, 12));
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.insets = new java.awt.Insets(5, 0, 5, 5);
        gridBagConstraints9.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlBasic.add(m_jlblcarRate, gridBagConstraints9);

        m_jlblburstFailAction.setPreferredSize(new java.awt.Dimension(185, 12));
        m_jlblburstFailAction.setMinimumSize(new java.awt.Dimension(185, 12));
        m_jlblburstFailAction.setText("Burst Fail Action");
        m_jlblburstFailAction.setMaximumSize(new java.awt.Dimension(185, 12));
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 6;
        gridBagConstraints10.insets = new java.awt.Insets(5, 0, 5, 5);
        gridBagConstraints10.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlBasic.add(m_jlblburstFailAction, gridBagConstraints10);

        m_jtxtServiceID.setPreferredSize(new java.awt.Dimension(150, 16));
        m_jtxtServiceID.setMaximumSize(new java.awt.Dimension(150, 16));
        m_jtxtServiceID.setMinimumSize(new java.awt.Dimension(150, 16));
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 0;
        gridBagConstraints11.insets = new java.awt.Insets(5, 25, 5, 5);
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlBasic.add(m_jtxtServiceID, gridBagConstraints11);

        m_jcmbType.setPreferredSize(new java.awt.Dimension(150, 21));
        // A type change reconfigures the whole Details form through m_jcmbTypeItemStateChanged().
        m_jcmbType.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jcmbTypeItemStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 1;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.insets = new java.awt.Insets(5, 25, 5, 5);
        gridBagConstraints12.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlBasic.add(m_jcmbType, gridBagConstraints12);

        m_jcmbFailAction.setPreferredSize(new java.awt.Dimension(150, 21));
        // Fail action uses an item listener and burst fail action below uses an action listener.
        // Both handlers only show or hide their own rewrite field.
        m_jcmbFailAction.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jcmbFailActionItemStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 1;
        gridBagConstraints13.gridy = 3;
        gridBagConstraints13.insets = new java.awt.Insets(5, 25, 5, 5);
        gridBagConstraints13.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlBasic.add(m_jcmbFailAction, gridBagConstraints13);

        m_jcmbBurstFailAction.setPreferredSize(new java.awt.Dimension(150, 21));
        m_jcmbBurstFailAction.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jcmbBurstFailActionActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 1;
        gridBagConstraints14.gridy = 6;
        gridBagConstraints14.insets = new java.awt.Insets(5, 25, 5, 5);
        gridBagConstraints14.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlBasic.add(m_jcmbBurstFailAction, gridBagConstraints14);

        m_kltxtRate.setPreferredSize(new java.awt.Dimension(150, 16));
        m_kltxtRate.setMinimumSize(new java.awt.Dimension(150, 16));
        m_kltxtRate.setMaximumSize(new java.awt.Dimension(150, 16));
        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 5;
        gridBagConstraints15.insets = new java.awt.Insets(5, 25, 5, 5);
        gridBagConstraints15.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlBasic.add(m_kltxtRate, gridBagConstraints15);

        m_kltxtFailActionRewrite.setPreferredSize(new java.awt.Dimension(150, 16));
        m_kltxtFailActionRewrite.setMinimumSize(new java.awt.Dimension(150, 16));
        m_kltxtFailActionRewrite.setMaximumSize(new java.awt.Dimension(150, 16));
        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 4;
        gridBagConstraints16.insets = new java.awt.Insets(5, 25, 5, 5);
        gridBagConstraints16.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlBasic.add(m_kltxtFailActionRewrite, gridBagConstraints16);

        m_jpnlPerPort.setLayout(new java.awt.GridBagLayout());

        m_jlblPort.setPreferredSize(new java.awt.Dimension(185, 12));
        m_jlblPort.setMinimumSize(new java.awt.Dimension(185, 12));
        m_jlblPort.setText("Port");
        m_jlblPort.setMaximumSize(new java.awt.Dimension(185, 12));
        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 0;
        gridBagConstraints17.insets = new java.awt.Insets(5, 0, 5, 5);
        gridBagConstraints17.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlPerPort.add(m_jlblPort, gridBagConstraints17);

        m_jlblDirection.setPreferredSize(new java.awt.Dimension(185, 12));
        m_jlblDirection.setMinimumSize(new java.awt.Dimension(185, 12));
        m_jlblDirection.setText("Direction");
        m_jlblDirection.setMaximumSize(new java.awt.Dimension(185, 12));
        java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 1;
        gridBagConstraints18.insets = new java.awt.Insets(5, 0, 5, 5);
        gridBagConstraints18.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlPerPort.add(m_jlblDirection, gridBagConstraints18);

        m_jcmbPort.setPreferredSize(new java.awt.Dimension(150, 21));
        java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 1;
        gridBagConstraints19.gridy = 0;
        gridBagConstraints19.insets = new java.awt.Insets(5, 25, 5, 5);
        gridBagConstraints19.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlPerPort.add(m_jcmbPort, gridBagConstraints19);

        m_jcmbDir.setPreferredSize(new java.awt.Dimension(150, 21));
        // This also fires when setCtrlsOnType() or populatePerPortCtrls() select a direction in
        // code, so those calls can rebuild the PerPort fail action list.
        m_jcmbDir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jcmbDirActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
        gridBagConstraints20.gridx = 1;
        gridBagConstraints20.gridy = 1;
        gridBagConstraints20.insets = new java.awt.Insets(5, 25, 5, 5);
        gridBagConstraints20.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlPerPort.add(m_jcmbDir, gridBagConstraints20);

        java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 11;
        gridBagConstraints21.gridwidth = 2;
        gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
        m_jpnlBasic.add(m_jpnlPerPort, gridBagConstraints21);

        m_jlblburstFailActionRewrite.setPreferredSize(new java.awt.Dimension(185, 12));
        m_jlblburstFailActionRewrite.setMinimumSize(new java.awt.Dimension(185, 12));
        m_jlblburstFailActionRewrite.setText("Burst Fail Action Rewrite");
        m_jlblburstFailActionRewrite.setMaximumSize(new java.awt.Dimension(185, 12));
        java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 7;
        gridBagConstraints22.insets = new java.awt.Insets(5, 0, 5, 5);
        gridBagConstraints22.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlBasic.add(m_jlblburstFailActionRewrite, gridBagConstraints22);

        m_kltxtBurstFailActionRewrite.setPreferredSize(new java.awt.Dimension(150, 16));
        m_kltxtBurstFailActionRewrite.setMinimumSize(new java.awt.Dimension(150, 16));
        m_kltxtBurstFailActionRewrite.setMaximumSize(new java.awt.Dimension(150, 16));
        java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
        gridBagConstraints23.gridx = 1;
        gridBagConstraints23.gridy = 7;
        gridBagConstraints23.insets = new java.awt.Insets(5, 25, 5, 5);
        gridBagConstraints23.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlBasic.add(m_kltxtBurstFailActionRewrite, gridBagConstraints23);

        m_kltxtcarRate.setPreferredSize(new java.awt.Dimension(150, 16));
        m_kltxtcarRate.setMinimumSize(new java.awt.Dimension(150, 16));
        m_kltxtcarRate.setMaximumSize(new java.awt.Dimension(150, 16));
        java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
        gridBagConstraints24.gridx = 1;
        gridBagConstraints24.gridy = 2;
        gridBagConstraints24.insets = new java.awt.Insets(5, 25, 5, 5);
        gridBagConstraints24.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlBasic.add(m_kltxtcarRate, gridBagConstraints24);

        jTabbedPane1.addTab("Basic", m_jpnlBasic);

        m_jpnlAdvanced.setLayout(new java.awt.GridBagLayout());

        m_jlblTimeSelect.setPreferredSize(new java.awt.Dimension(185, 12));
        m_jlblTimeSelect.setMinimumSize(new java.awt.Dimension(185, 12));
        m_jlblTimeSelect.setText("Time Select");
        m_jlblTimeSelect.setMaximumSize(new java.awt.Dimension(185, 12));
        java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
        gridBagConstraints25.gridx = 0;
        gridBagConstraints25.gridy = 8;
        gridBagConstraints25.insets = new java.awt.Insets(5, 0, 5, 5);
        gridBagConstraints25.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlAdvanced.add(m_jlblTimeSelect, gridBagConstraints25);

        m_kltxtTimeSelect.setPreferredSize(new java.awt.Dimension(150, 16));
        m_kltxtTimeSelect.setMinimumSize(new java.awt.Dimension(150, 16));
        m_kltxtTimeSelect.setMaximumSize(new java.awt.Dimension(150, 16));
        java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
        gridBagConstraints26.gridx = 1;
        gridBagConstraints26.gridy = 8;
        gridBagConstraints26.insets = new java.awt.Insets(5, 25, 5, 5);
        gridBagConstraints26.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlAdvanced.add(m_kltxtTimeSelect, gridBagConstraints26);

        m_jlblminBandwidth.setPreferredSize(new java.awt.Dimension(185, 12));
        m_jlblminBandwidth.setMinimumSize(new java.awt.Dimension(185, 12));
        m_jlblminBandwidth.setText("Minimum Bandwidth");
        m_jlblminBandwidth.setMaximumSize(new java.awt.Dimension(185, 12));
        java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
        gridBagConstraints27.gridx = 0;
        gridBagConstraints27.gridy = 9;
        gridBagConstraints27.insets = new java.awt.Insets(5, 0, 5, 5);
        gridBagConstraints27.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlAdvanced.add(m_jlblminBandwidth, gridBagConstraints27);

        m_kltxtminBandwidth.setPreferredSize(new java.awt.Dimension(150, 16));
        m_kltxtminBandwidth.setMinimumSize(new java.awt.Dimension(150, 16));
        m_kltxtminBandwidth.setMaximumSize(new java.awt.Dimension(150, 16));
        java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
        gridBagConstraints28.gridx = 1;
        gridBagConstraints28.gridy = 9;
        gridBagConstraints28.insets = new java.awt.Insets(5, 25, 5, 5);
        gridBagConstraints28.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlAdvanced.add(m_kltxtminBandwidth, gridBagConstraints28);

        m_jlbldistributedAmong.setPreferredSize(new java.awt.Dimension(185, 12));
        m_jlbldistributedAmong.setMinimumSize(new java.awt.Dimension(185, 12));
        m_jlbldistributedAmong.setText("Distributed Among");
        m_jlbldistributedAmong.setMaximumSize(new java.awt.Dimension(185, 12));
        java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
        gridBagConstraints29.gridx = 0;
        gridBagConstraints29.gridy = 10;
        gridBagConstraints29.insets = new java.awt.Insets(5, 0, 5, 5);
        gridBagConstraints29.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlAdvanced.add(m_jlbldistributedAmong, gridBagConstraints29);

        m_kltxtDistributedAmong.setPreferredSize(new java.awt.Dimension(150, 16));
        m_kltxtDistributedAmong.setMinimumSize(new java.awt.Dimension(150, 16));
        m_kltxtDistributedAmong.setMaximumSize(new java.awt.Dimension(150, 16));
        java.awt.GridBagConstraints gridBagConstraints30 = new java.awt.GridBagConstraints();
        gridBagConstraints30.gridx = 1;
        gridBagConstraints30.gridy = 10;
        gridBagConstraints30.insets = new java.awt.Insets(5, 25, 5, 5);
        gridBagConstraints30.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlAdvanced.add(m_kltxtDistributedAmong, gridBagConstraints30);

        jTabbedPane1.addTab("Advanced", m_jpnlAdvanced);

        java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints31.weightx = 80.0;
        gridBagConstraints31.weighty = 80.0;
        jPanel17.add(jTabbedPane1, gridBagConstraints31);

        // Details is added first, so it is tab index 0.
        m_jtabService.addTab("Details", jPanel17);

        m_jpnlAppliedOnView.setLayout(new java.awt.GridBagLayout());

        m_jpnlAppliedOnView.setBorder(new javax.swing.border.TitledBorder(""));
        // Placeholder model; initOtherComponents() replaces it with the four-column read-only
        // m_tabModel.
        m_jtblReceivers.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {},
                new String[] {

                }
        ));
        // Mouse clicks, not selection events, decide whether the receiver Delete button is
        // enabled.
        m_jtblReceivers.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_jtblReceiversMouseClicked(evt);
            }
        });

        jScrollPane6.setViewportView(m_jtblReceivers);

        java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
        gridBagConstraints32.gridx = 0;
        gridBagConstraints32.gridy = 0;
        gridBagConstraints32.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints32.insets = new java.awt.Insets(5, 10, 0, 10);
        gridBagConstraints32.weightx = 100.0;
        gridBagConstraints32.weighty = 100.0;
        m_jpnlAppliedOnView.add(jScrollPane6, gridBagConstraints32);

        m_jpnlApplyOn.setLayout(new java.awt.GridBagLayout());

        m_jpnlApplyOn.setBorder(new javax.swing.border.EtchedBorder());
        jLabel1.setText("Direction");
        java.awt.GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
        gridBagConstraints33.insets = new java.awt.Insets(15, 0, 5, 5);
        gridBagConstraints33.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlApplyOn.add(jLabel1, gridBagConstraints33);

        jLabel2.setText("ACL Name");
        java.awt.GridBagConstraints gridBagConstraints34 = new java.awt.GridBagConstraints();
        gridBagConstraints34.gridx = 0;
        gridBagConstraints34.gridy = 1;
        gridBagConstraints34.insets = new java.awt.Insets(0, 0, 5, 5);
        gridBagConstraints34.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlApplyOn.add(jLabel2, gridBagConstraints34);

        m_jcmbDirection.setPreferredSize(new java.awt.Dimension(150, 21));
        java.awt.GridBagConstraints gridBagConstraints35 = new java.awt.GridBagConstraints();
        gridBagConstraints35.insets = new java.awt.Insets(15, 15, 5, 5);
        m_jpnlApplyOn.add(m_jcmbDirection, gridBagConstraints35);

        m_jcmbACLName.setPreferredSize(new java.awt.Dimension(150, 21));
        java.awt.GridBagConstraints gridBagConstraints36 = new java.awt.GridBagConstraints();
        gridBagConstraints36.gridx = 1;
        gridBagConstraints36.gridy = 1;
        gridBagConstraints36.insets = new java.awt.Insets(0, 15, 5, 5);
        m_jpnlApplyOn.add(m_jcmbACLName, gridBagConstraints36);

        m_jcmbInterface.setPreferredSize(new java.awt.Dimension(150, 21));
        java.awt.GridBagConstraints gridBagConstraints37 = new java.awt.GridBagConstraints();
        gridBagConstraints37.gridx = 1;
        gridBagConstraints37.gridy = 2;
        gridBagConstraints37.insets = new java.awt.Insets(0, 15, 5, 5);
        m_jpnlApplyOn.add(m_jcmbInterface, gridBagConstraints37);

        m_jradL4Bridge.setLabel("L4 Bridge");
        m_jradL4Bridge.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jradL4BridgeActionPerformed(evt);
            }
        });

        m_jradL4Bridge.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jradL4BridgeItemStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints38 = new java.awt.GridBagConstraints();
        gridBagConstraints38.gridx = 0;
        gridBagConstraints38.gridy = 3;
        gridBagConstraints38.insets = new java.awt.Insets(0, 0, 15, 5);
        gridBagConstraints38.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlApplyOn.add(m_jradL4Bridge, gridBagConstraints38);

        m_jradInterface.setLabel("Interface");
        m_jradInterface.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jradInterfaceActionPerformed(evt);
            }
        });

        m_jradInterface.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jradInterfaceItemStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints39 = new java.awt.GridBagConstraints();
        gridBagConstraints39.gridx = 0;
        gridBagConstraints39.gridy = 2;
        gridBagConstraints39.insets = new java.awt.Insets(0, 0, 5, 5);
        gridBagConstraints39.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlApplyOn.add(m_jradInterface, gridBagConstraints39);

        m_jcmbL4Bridge.setPreferredSize(new java.awt.Dimension(150, 21));
        java.awt.GridBagConstraints gridBagConstraints40 = new java.awt.GridBagConstraints();
        gridBagConstraints40.gridx = 1;
        gridBagConstraints40.gridy = 3;
        gridBagConstraints40.insets = new java.awt.Insets(0, 15, 15, 5);
        m_jpnlApplyOn.add(m_jcmbL4Bridge, gridBagConstraints40);

        java.awt.GridBagConstraints gridBagConstraints41 = new java.awt.GridBagConstraints();
        gridBagConstraints41.gridx = 0;
        gridBagConstraints41.gridy = 1;
        gridBagConstraints41.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints41.insets = new java.awt.Insets(5, 10, 0, 10);
        gridBagConstraints41.weightx = 100.0;
        m_jpnlAppliedOnView.add(m_jpnlApplyOn, gridBagConstraints41);

        // FlowLayout alignment 2 is FlowLayout.RIGHT, so Apply and Delete sit at the right edge of
        // the row.
        jPanel3.setLayout(new java.awt.FlowLayout(2, 5, 5));

        m_jbutApply.setText("Apply");
        m_jbutApply.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutApplyActionPerformed(evt);
            }
        });

        jPanel3.add(m_jbutApply);

        m_jbutDeleteReceiver.setText("Delete");
        m_jbutDeleteReceiver.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutDeleteReceiverActionPerformed(evt);
            }
        });

        jPanel3.add(m_jbutDeleteReceiver);

        java.awt.GridBagConstraints gridBagConstraints42 = new java.awt.GridBagConstraints();
        gridBagConstraints42.gridx = 0;
        gridBagConstraints42.gridy = 2;
        gridBagConstraints42.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints42.insets = new java.awt.Insets(0, 0, 0, 5);
        gridBagConstraints42.weightx = 100.0;
        m_jpnlAppliedOnView.add(jPanel3, gridBagConstraints42);

        // Applied On is the second tab, index 1. m_jtabServiceStateChanged(), enablePerPortCtrls()
        // and disablePerPortCtrls() address it by that number.
        m_jtabService.addTab("Applied On", m_jpnlAppliedOnView);

        java.awt.GridBagConstraints gridBagConstraints43 = new java.awt.GridBagConstraints();
        gridBagConstraints43.gridx = 1;
        gridBagConstraints43.gridy = 0;
        gridBagConstraints43.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints43.weightx = 100.0;
        gridBagConstraints43.weighty = 100.0;
        m_jpnlBorder.add(m_jtabService, gridBagConstraints43);

        java.awt.GridBagConstraints gridBagConstraints44 = new java.awt.GridBagConstraints();
        gridBagConstraints44.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints44.weightx = 100.0;
        gridBagConstraints44.weighty = 100.0;
        add(m_jpnlBorder, gridBagConstraints44);

        m_jpnlCommands.setLayout(new java.awt.GridBagLayout());

        m_jbutRefresh.setLabel("Refresh");
        m_jbutRefresh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutRefreshActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints45 = new java.awt.GridBagConstraints();
        gridBagConstraints45.insets = new java.awt.Insets(5, 8, 5, 5);
        gridBagConstraints45.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints45.weightx = 100.0;
        m_jpnlCommands.add(m_jbutRefresh, gridBagConstraints45);

        m_jbutCreateService.setText("Create");
        m_jbutCreateService.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutCreateServiceActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints46 = new java.awt.GridBagConstraints();
        gridBagConstraints46.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutCreateService, gridBagConstraints46);

        m_jbutModifyService.setText("Modify");
        m_jbutModifyService.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints47 = new java.awt.GridBagConstraints();
        gridBagConstraints47.insets = new java.awt.Insets(5, 0, 5, 5);
        m_jpnlCommands.add(m_jbutModifyService, gridBagConstraints47);

        m_jbutDeleteService.setText("Delete");
        m_jbutDeleteService.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutDeleteServiceActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints48 = new java.awt.GridBagConstraints();
        gridBagConstraints48.insets = new java.awt.Insets(5, 0, 5, 5);
        m_jpnlCommands.add(m_jbutDeleteService, gridBagConstraints48);

        m_jbutClose.setText("Close");
        m_jbutClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutCloseActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints49 = new java.awt.GridBagConstraints();
        gridBagConstraints49.insets = new java.awt.Insets(5, 0, 5, 5);
        m_jpnlCommands.add(m_jbutClose, gridBagConstraints49);

        java.awt.GridBagConstraints gridBagConstraints50 = new java.awt.GridBagConstraints();
        gridBagConstraints50.gridy = 1;
        gridBagConstraints50.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints50.weightx = 100.0;
        add(m_jpnlCommands, gridBagConstraints50);

        m_jpnlStatus.setLayout(new java.awt.GridBagLayout());

        m_jlblStatus.setPreferredSize(new java.awt.Dimension(34, 16));
        m_jlblStatus.setBorder(new javax.swing.border.MatteBorder(1, 0, 0, 0, java.awt.Color.white));
        m_jlblStatus.setMinimumSize(new java.awt.Dimension(34, 16));
        m_jlblStatus.setText("Ready");
        m_jlblStatus.setMaximumSize(new java.awt.Dimension(34, 16));
        java.awt.GridBagConstraints gridBagConstraints51 = new java.awt.GridBagConstraints();
        gridBagConstraints51.gridy = 0;
        gridBagConstraints51.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints51.weightx = 100.0;
        m_jpnlStatus.add(m_jlblStatus, gridBagConstraints51);

        // Holds the StatusPanel added in initOtherComponents(); the status summary button toggles
        // whether this area is visible.
        m_jpnlStatusSummary.setLayout(new java.awt.BorderLayout());

        m_jpnlStatusSummary.setPreferredSize(new java.awt.Dimension(126, 80));
        m_jpnlStatusSummary.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        m_jpnlStatusSummary.setMinimumSize(new java.awt.Dimension(126, 80));
        java.awt.GridBagConstraints gridBagConstraints52 = new java.awt.GridBagConstraints();
        gridBagConstraints52.gridy = 1;
        gridBagConstraints52.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints52.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints52.weightx = 100.0;
        gridBagConstraints52.weighty = 100.0;
        m_jpnlStatus.add(m_jpnlStatusSummary, gridBagConstraints52);

        m_jbutStatusSummary.setPreferredSize(new java.awt.Dimension(35, 16));
        m_jbutStatusSummary.setMaximumSize(new java.awt.Dimension(35, 16));
        m_jbutStatusSummary.setMinimumSize(new java.awt.Dimension(35, 16));
        m_jbutStatusSummary.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutStatusSummaryActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints53 = new java.awt.GridBagConstraints();
        gridBagConstraints53.gridx = 1;
        gridBagConstraints53.gridy = 0;
        m_jpnlStatus.add(m_jbutStatusSummary, gridBagConstraints53);

        java.awt.GridBagConstraints gridBagConstraints54 = new java.awt.GridBagConstraints();
        gridBagConstraints54.gridy = 4;
        gridBagConstraints54.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints54.weightx = 100.0;
        add(m_jpnlStatus, gridBagConstraints54);

    }

    /**
     * The handler ignores whether the event is a select or a deselect. On a switch the button
     * group deselects the old button before it selects the new one, so the newly selected button's
     * handler runs last and its enable pattern stands.
     */
    private void m_jradL4BridgeItemStateChanged(java.awt.event.ItemEvent evt) {
        m_jcmbL4Bridge.setEnabled(true);
        m_jcmbInterface.setEnabled(false);
    }

    /**
     * Mirror of the L4 Bridge handler: it enables the interface combo and disables the L4 bridge
     * combo.
     */
    private void m_jradInterfaceItemStateChanged(java.awt.event.ItemEvent evt) {
        m_jcmbL4Bridge.setEnabled(false);
        m_jcmbInterface.setEnabled(true);
    }

    private void m_jradInterfaceActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void m_jradL4BridgeActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * Shows the burst rewrite field and its label only for the four Tos rewrite actions, and
     * returns when nothing is selected.
     */
    private void m_jcmbBurstFailActionActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_jcmbBurstFailAction.getSelectedItem() == null)
            return;
        String s_temp = m_jcmbBurstFailAction.getSelectedItem().toString();
        if (s_temp.equals("TosRewrite")
                || s_temp.equals("TosRewriteAndLowerPriority")
                || s_temp.equals("TosPrecedenceRewrite")
                || s_temp
                .equals("TosPrecedenceRewriteAndLowerPriority")) {
            m_kltxtBurstFailActionRewrite.setVisible(true);
            m_jlblburstFailActionRewrite.setVisible(true);
        } else {
            m_kltxtBurstFailActionRewrite.setVisible(false);
            m_jlblburstFailActionRewrite.setVisible(false);
        }
    }

    /**
     * Acts only for PerPort. OutBound leaves DropPackets as the single fail action and hides the
     * rewrite field; InBound offers the full eight-entry list. Adding the first item selects it,
     * which fires the fail action listener, and that listener hides the rewrite field for
     * NoAction.
     */
    private void m_jcmbDirActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_jcmbType.getSelectedItem() == null)
            return;
        if (!(m_jcmbType.getSelectedItem().toString().equals("PerPort")))
            return;
        m_jcmbFailAction.removeAllItems();
        if (m_jcmbDir.getSelectedItem().toString().equals("OutBound")) {
            m_jcmbFailAction.addItem("DropPackets");
            m_kltxtFailActionRewrite.setVisible(false);
            m_jlblfailActionRewrite.setVisible(false);
        } else {
            m_jcmbFailAction.addItem("NoAction");
            m_jcmbFailAction.addItem("DropPackets");
            m_jcmbFailAction.addItem("LowerPriority");
            m_jcmbFailAction.addItem("LowerPriorityExceptControl");
            m_jcmbFailAction.addItem("TosRewrite");
            m_jcmbFailAction.addItem("TosRewriteAndLowerPriority");
            m_jcmbFailAction.addItem("TosPrecedenceRewrite");
            m_jcmbFailAction
                    .addItem("TosPrecedenceRewriteAndLowerPriority");
        }
    }

    /**
     * Index 1 is Applied On. On that tab the service buttons are hidden and the border is retitled
     * with the selected service; on any other tab the buttons are shown again.
     */
    private void m_jtabServiceStateChanged(javax.swing.event.ChangeEvent evt) {
        if (m_jtabService.getSelectedIndex() == 1) {
            // applied on tab is selected
            m_jbutCreateService.setVisible(false);
            m_jbutDeleteService.setVisible(false);
            m_jbutModifyService.setVisible(false);
            m_jbutNewService.setVisible(false);
            if (m_jlistService.getSelectedValue() == null)
                return;
            String s_serviceIdentifier = m_jlistService.getSelectedValue()
                    .toString();
            m_jpnlAppliedOnView.setBorder(new TitledBorder(
                    s_serviceIdentifier));
        } else {
            // details tab is selected
            m_jbutCreateService.setVisible(true);
            m_jbutDeleteService.setVisible(true);
            m_jbutModifyService.setVisible(true);
            m_jbutNewService.setVisible(true);
        }
    }

    /**
     * The rewrite field shows only for the four Tos rewrite actions. removeAllItems() leaves no
     * selection, and the null check skips that case.
     */
    private void m_jcmbFailActionItemStateChanged(java.awt.event.ItemEvent evt) {
        if (m_jcmbFailAction.getSelectedItem() == null)
            return;
        String s_selectItem = m_jcmbFailAction.getSelectedItem().toString();
        if (s_selectItem.equals("TosRewrite")
                || s_selectItem.equals("TosRewriteAndLowerPriority")
                || s_selectItem.equals("TosPrecedenceRewrite")
                || s_selectItem.equals("TosPrecedenceRewriteAndLowerPriority")) {
            m_kltxtFailActionRewrite.setVisible(true);
            m_jlblfailActionRewrite.setVisible(true);
        } else {
            m_kltxtFailActionRewrite.setVisible(false);
            m_jlblfailActionRewrite.setVisible(false);
        }
    }

    /**
     * The flag is set before the refresh starts, so update() treats the 1101/5000 event that
     * follows as this panel's own refresh.
     */
    private void m_jbutRefreshActionPerformed(java.awt.event.ActionEvent evt) {
        if (!ClientDefs.showRefreshMessage("Rate Limiting Data"))
            return;
        m_refreshServices = true;
        processRefreshRateLimitingData();
    }

    /**
     * Item listeners receive both the deselection and the selection, so this body can run twice
     * for one change. Each run reads the current selection, so both runs give the same result.
     */
    private void m_jcmbTypeItemStateChanged(java.awt.event.ItemEvent evt) {
        if (!klgInitialise)
            return;
        // setCtrlsOnType() runs first because it rebuilds the fail action list and resets the
        // combos that the later steps show or hide.
        setCtrlsOnType(m_jcmbType.getSelectedItem().toString());
        if (m_jcmbType.getSelectedItem().toString().equals("PerPort")) {
            enablePerPortCtrls();
        } else {
            disablePerPortCtrls();
        }
        // setBurstCtrls(false) still relabels the field as Burst Rate and installs the burst
        // validator. setDefaultCtrls() therefore has to follow it, to restore the Rate label,
        // rateIntValidator and the 3000 value.
        if (m_jcmbType.getSelectedItem().toString().equals("BurstSafe")) {
            setBurstCtrls(true);
        } else {
            // set default values
            setBurstCtrls(false);
            setDefaultCtrls();
            m_kltxtBurstFailActionRewrite.setVisible(false);
            m_jlblburstFailActionRewrite.setVisible(false);
        }
        // HardwareFlowAggregate gets only the filtered interfaces. Every other type gets all
        // interface names except en0 and lo0.
        if (m_jcmbType.getSelectedItem().equals("HardwareFlowAggregate")) {
            populateInterfaces();
        } else {
            populateAllInterfaces();
        }
    }

    /**
     * Sets which optional fields show for the type and refills the fail action list with that
     * type's choices. PerFlow and SoftwareFlowAggregate get DropPackets and the three SetPriority
     * entries; HardwareFlowAggregate, BurstSafe and PerPort get the eight-entry list. A name that
     * matches no branch leaves the list empty.
     */
    private void setCtrlsOnType(String s_typeName) {
        // set visibility and fail action choices for the type
        m_jcmbFailAction.removeAllItems();
        if (s_typeName.equals("PerFlow")) {
            m_kltxtFailActionRewrite.setVisible(false);
            m_kltxtminBandwidth.setVisible(false);
            m_kltxtDistributedAmong.setVisible(false);
            m_jlblfailActionRewrite.setVisible(false);
            m_jlblminBandwidth.setVisible(false);
            m_jlbldistributedAmong.setVisible(false);
            m_jcmbFailAction.addItem("DropPackets");
            m_jcmbFailAction.addItem("SetPriortyLow");
            m_jcmbFailAction.addItem("SetPriorityMedium");
            m_jcmbFailAction.addItem("SetPriorityHigh");
        } else if (s_typeName.equals("HardwareFlowAggregate")) {
            m_kltxtFailActionRewrite.setVisible(true);
            m_kltxtminBandwidth.setVisible(false);
            m_kltxtDistributedAmong.setVisible(false);
            m_jlblfailActionRewrite.setVisible(true);
            m_jlblminBandwidth.setVisible(false);
            m_jlbldistributedAmong.setVisible(false);
            m_jcmbFailAction.addItem("NoAction");
            m_jcmbFailAction.addItem("DropPackets");
            m_jcmbFailAction.addItem("LowerPriority");
            m_jcmbFailAction.addItem("LowerPriorityExceptControl");
            m_jcmbFailAction.addItem("TosRewrite");
            m_jcmbFailAction.addItem("TosRewriteAndLowerPriority");
            m_jcmbFailAction.addItem("TosPrecedenceRewrite");
            m_jcmbFailAction
                    .addItem("TosPrecedenceRewriteAndLowerPriority");
        } else if (s_typeName.equals("SoftwareFlowAggregate")) {
            m_kltxtFailActionRewrite.setVisible(false);
            m_kltxtminBandwidth.setVisible(true);
            m_kltxtDistributedAmong.setVisible(true);
            m_jlblfailActionRewrite.setVisible(false);
            m_jlblminBandwidth.setVisible(true);
            m_jlbldistributedAmong.setVisible(true);
            m_jcmbFailAction.addItem("DropPackets");
            m_jcmbFailAction.addItem("SetPriortyLow");
            m_jcmbFailAction.addItem("SetPriorityMedium");
            m_jcmbFailAction.addItem("SetPriorityHigh");
        } else if (s_typeName.equals("BurstSafe")) {
            m_kltxtminBandwidth.setVisible(false);
            m_kltxtDistributedAmong.setVisible(false);
            m_jlblminBandwidth.setVisible(false);
            m_jlbldistributedAmong.setVisible(false);
            m_jcmbFailAction.addItem("NoAction");
            m_jcmbFailAction.addItem("DropPackets");
            m_jcmbFailAction.addItem("LowerPriority");
            m_jcmbFailAction.addItem("LowerPriorityExceptControl");
            m_jcmbFailAction.addItem("TosRewrite");
            m_jcmbFailAction.addItem("TosRewriteAndLowerPriority");
            m_jcmbFailAction.addItem("TosPrecedenceRewrite");
            m_jcmbFailAction
                    .addItem("TosPrecedenceRewriteAndLowerPriority");
        } else if (s_typeName.equals("PerPort")) {
            m_jlbldistributedAmong.setVisible(false);
            m_kltxtDistributedAmong.setVisible(false);
            m_jcmbFailAction.addItem("NoAction");
            m_jcmbFailAction.addItem("DropPackets");
            m_jcmbFailAction.addItem("LowerPriority");
            m_jcmbFailAction.addItem("LowerPriorityExceptControl");
            m_jcmbFailAction.addItem("TosRewrite");
            m_jcmbFailAction.addItem("TosRewriteAndLowerPriority");
            m_jcmbFailAction.addItem("TosPrecedenceRewrite");
            m_jcmbFailAction
                    .addItem("TosPrecedenceRewriteAndLowerPriority");
        }
        // Resets each non-empty combo to its first item. Resetting the direction fires
        // m_jcmbDirActionPerformed(), which for PerPort rebuilds the fail action list for InBound,
        // so the fail action reset has to come after it.
        if (m_jcmbBurstFailAction.getItemCount() != 0)
            m_jcmbBurstFailAction.setSelectedIndex(0);
        if (m_jcmbDir.getItemCount() != 0)
            m_jcmbDir.setSelectedIndex(0);
        if (m_jcmbFailAction.getItemCount() != 0)
            m_jcmbFailAction.setSelectedIndex(0);
        if (m_jcmbPort.getItemCount() != 0)
            m_jcmbPort.setSelectedIndex(0);
    }

    /**
     * Serves both states. The CAR rate and burst fail action controls follow the flag, but the
     * Rate field is always set up for bursts: label Burst Rate, burstIntValidator and value 10000.
     * Callers leaving BurstSafe call setDefaultCtrls() afterwards to undo that part.
     */
    private void setBurstCtrls(boolean b_burstVisible) {
        m_jlblcarRate.setVisible(b_burstVisible);
        m_jlblburstFailAction.setVisible(b_burstVisible);
        m_jcmbBurstFailAction.setVisible(b_burstVisible);
        m_kltxtcarRate.setVisible(b_burstVisible);
        m_jlblRate.setText("Burst Rate");
        // The invalid-info object is fetched, adjusted and set back on the field after the
        // validator and value model have been replaced.
        JCInvalidInfo s_ii = m_kltxtRate.getInvalidInfo();
        s_ii.setBeepOnInvalid(false);
        s_ii.setInvalidPolicy(3);
        m_kltxtRate.setValidator(burstIntValidator);
        m_kltxtRate
                .setValueModel(new IntegerValueModel(new Integer(10000)));
        m_kltxtRate.setInvalidInfo(s_ii);
        m_kltxtRate.setToolTipText("enter a number between 10000 - 1000000000");
        m_kltxtRate.setSelectOnEnter(true);
    }

    /**
     * Restores the non-burst Rate field: labels, rateIntValidator, a value of 3000 and the
     * matching tooltip.
     */
    private void setDefaultCtrls() {
        m_jlblRate.setText("Rate");
        m_jlblfailAction.setText("Fail Action");
        m_jlblfailActionRewrite.setText("Fail Action Rewrite");
        JCInvalidInfo s_ii = m_kltxtRate.getInvalidInfo();
        s_ii.setBeepOnInvalid(false);
        s_ii.setInvalidPolicy(3);
        m_kltxtRate.setValidator(rateIntValidator);
        m_kltxtRate.setValueModel(new IntegerValueModel(new Integer(3000)));
        m_kltxtRate.setInvalidInfo(s_ii);
        m_kltxtRate.setToolTipText("enter a number between 3000 - 1000000000");
        m_kltxtRate.setSelectOnEnter(true);
    }

    private void m_jbutStatusSummaryActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_jpnlStatusSummary.isVisible()) {
            m_jpnlStatusSummary.setVisible(false);
        } else
            m_jpnlStatusSummary.setVisible(true);
    }

    /**
     * The receiver Delete button is enabled only when a receiver row and a service are selected
     * and the broker grants permission 20; otherwise it is disabled.
     */
    final void m_jtblReceiversMouseClicked(java.awt.event.MouseEvent evt) {
        ServerBroker s_broker = ServerBroker.instance();
        if (m_jtblReceivers.getSelectedRow() == -1
                || m_jlistService.getSelectedIndex() == -1
                || !s_broker.isAuthorized(20)) {
            m_jbutDeleteReceiver.setEnabled(false);
            return;
        }
        m_jbutDeleteReceiver.setEnabled(true);
    }

    /**
     * Rebuilds the receiver key from the selected row: service from the list, ACL from column 1
     * and direction from column 0. When column 2 holds an interface name, its ipIndex is used;
     * when it shows "-", the port id in column 3 is turned into its ifIndex. Example: row
     * (OutBound, acl1, -, P) gives direction 2 and the ifIndex of port P.
     */
    private void m_jbutDeleteReceiverActionPerformed(java.awt.event.ActionEvent evt) {
        int m_index = m_jtblReceivers.getSelectedRow();
        if (m_index == -1)
            return;
        // getSelectedRow() returns the lowest selected index, so only the first row of a multi-row
        // selection is de-applied.
        if (!ClientDefs.showDeleteMessage("Are you sure you want to de-apply service "
                + m_jlistService.getSelectedValue().toString()
                + " on interface : "
                + (m_jtblReceivers.getValueAt(m_index, 2)).toString()))
            return;
        String s_direction = (m_jtblReceivers.getValueAt(m_index, 0))
                .toString();
        String s_aclName = (m_jtblReceivers.getValueAt(m_index, 1)).toString();
        RateLimitReceiver rlReceiver = new RateLimitReceiver();
        rlReceiver.m_neName = m_neName;
        rlReceiver.m_identifier = m_jlistService.getSelectedValue().toString();
        rlReceiver.m_aclName = s_aclName;
        if (!(m_jtblReceivers.getValueAt(m_index, 2)).toString().equals("-"))
            rlReceiver.m_interface = getValueForInterface(m_jtblReceivers
                    .getValueAt(m_index, 2).toString());
        else
            rlReceiver.m_interface = getIndexValueForPort(m_jtblReceivers
                    .getValueAt(m_index, 3).toString());

        // Any direction text other than InBound maps to 2.
        rlReceiver.m_direction = getIntValueForDirection(s_direction);
        processDeleteReceiver(rlReceiver);
    }

    /**
     * Both the ACL and the interface combos must have a selection, and the status line names the
     * empty one. The direction code is the combo index plus one, so InBound is 1 and OutBound is
     * 2, matching getValueForDirection().
     */
    private void m_jbutApplyActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_jcmbACLName.getSelectedItem() == null) {
            m_jlblStatus.setText("No ACLs Found");
            return;
        }
        if (m_jcmbInterface.getSelectedItem() == null) {
            m_jlblStatus.setText("No Interfaces Found");
            return;
        }
        RateLimitReceiver rlReceiver = new RateLimitReceiver();
        rlReceiver.m_neName = m_neName;
        rlReceiver.m_identifier = m_jlistService.getSelectedValue().toString();
        rlReceiver.m_aclName = m_jcmbACLName.getSelectedItem().toString();
        // With the Interface radio the ipIndex of the interface is sent; otherwise the ifIndex of
        // the chosen L4-bridged port is sent in the same field.
        if (m_jradInterface.isSelected())
            rlReceiver.m_interface = getValueForInterface(m_jcmbInterface
                    .getSelectedItem().toString());
        else
            rlReceiver.m_interface = getIndexValueForPort(m_jcmbL4Bridge
                    .getSelectedItem().toString());
        rlReceiver.m_direction = new Integer(
                (m_jcmbDirection.getSelectedIndex() + 1));
        processCreateReceiver(rlReceiver);
    }

    /**
     * The direction combo always holds InBound and OutBound from initOtherComponents(), so it
     * needs no count check.
     */
    final void resetCtrlsForApplyService() {
        if (m_jcmbACLName.getItemCount() != 0)
            m_jcmbACLName.setSelectedIndex(0);
        if (m_jcmbInterface.getItemCount() != 0)
            m_jcmbInterface.setSelectedIndex(0);
        m_jcmbDirection.setSelectedIndex(0);
    }

    /**
     * The branch follows the type combo, which populateData() set from the selected service. A
     * PerPort service is passed as an object so its single receiver can be removed before the
     * service; other types are deleted by identifier.
     */
    private void m_jbutDeleteServiceActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_jlistService.getSelectedValue() == null)
            return;
        String s_serviceIdentifier = m_jlistService.getSelectedValue()
                .toString();
        if (!ClientDefs
                .showDeleteMessage("Are you sure you want to delete service : "
                        + s_serviceIdentifier))
            return;
        if (m_jcmbType.getSelectedItem().toString().equals("PerPort")) {
            RateLimitService rateLimitService = (RateLimitService) m_servicesData
                    .get(s_serviceIdentifier);
            processDeletePerPortService(rateLimitService);
        } else
            processDeleteService(s_serviceIdentifier);
    }

    /**
     * Clearing the list selection fires the list listener with no selection, which only resets the
     * status line. Create is enabled only with permission 18. setControlsForAdd() resets the form
     * and sets the type back to PerFlow.
     */
    private void m_jbutNewServiceActionPerformed(java.awt.event.ActionEvent evt) {
        ServerBroker m_broker = ServerBroker.instance();
        if (m_broker.isAuthorized(18))
            m_jbutCreateService.setEnabled(true);
        setControlsForAdd();
        m_jlistService.clearSelection();
        m_jbutDeleteService.setEnabled(false);
        m_jbutDeleteReceiver.setEnabled(false);
        m_jbutApply.setEnabled(false);
        m_jtblReceivers.clearSelection();
        m_jtabService.setSelectedIndex(0);
    }

    /**
     * Loads the chosen service into both tabs. A PerPort service forces the Details tab, because
     * enablePerPortCtrls() disables Applied On. Table rows are removed from last to first so the
     * remaining indices stay valid while rows are removed.
     */
    private void m_jlistServiceValueChanged(javax.swing.event.ListSelectionEvent evt) {
        ServerBroker m_broker = ServerBroker.instance();
        m_jlblStatus.setText("Ready");
        if (m_jlistService.getSelectedValue() == null)
            return;
        m_jpnlAppliedOnView.setBorder(new TitledBorder(m_jlistService
                .getSelectedValue().toString()));
        if (isPerPortService(m_jlistService.getSelectedValue().toString())) {
            m_jtabService.setSelectedIndex(0);
        }
        if (m_broker.isAuthorized(21))
            m_jbutDeleteService.setEnabled(true);
        else
            m_jbutDeleteService.setEnabled(false);
        m_jbutCreateService.setEnabled(false);
        m_jbutDeleteReceiver.setEnabled(false);
        // Rows of the previously selected service are cleared before populateData() adds the new
        // service's receivers.
        for (int i = m_tabModel.getRowCount() - 1; i >= 0; i--) {
            m_tabModel.removeRow(i);
        }
        if (m_receiversViewInitialised
                && m_broker.isAuthorized(19))
            m_jbutApply.setEnabled(true);
        else
            m_jbutApply.setEnabled(false);
        populateData();
    }

    /**
     * Validates the form, then builds a RateLimitService from it. Fields hidden for the chosen
     * type are left unset, except the time interval, which is always sent. The type code is the
     * combo index plus one: PerFlow 1, SoftwareFlowAggregate 2, HardwareFlowAggregate 3, PerPort
     * 4, BurstSafe 5.
     */
    private void m_jbutCreateServiceActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_jtxtServiceID.getText().equals("")) {
            javax.swing.JOptionPane.showMessageDialog(this,
                    "Please Enter Service ID");
            m_jtxtServiceID.requestFocus();
            return;
        }
        // The check runs even when the bandwidth field is hidden. With the defaults, 3000 against
        // a rate of 3000, it passes; a bandwidth of 8000 with a rate of 5000 stops the create.
        if (((Integer) m_kltxtminBandwidth.getValue()).intValue() > ((Integer) m_kltxtRate
                .getValue()).intValue()) {
            javax.swing.JOptionPane.showMessageDialog(this,
                    "Value of Minimum Bandwidth can not be greater than rate");
            return;
        }
        RateLimitService s_rateLimitService = new RateLimitService();
        s_rateLimitService.m_neName = m_neName;
        s_rateLimitService.m_identifier = m_jtxtServiceID.getText();
        s_rateLimitService.m_type = new Integer(
                (m_jcmbType.getSelectedIndex() + 1));
        // For BurstSafe the main field holds the burst rate and the CAR Rate field supplies
        // m_rate. Other types take m_rate from the main field.
        if (m_jcmbType.getSelectedItem().toString().equals("BurstSafe")) {
            s_rateLimitService.m_burstRate = (Integer) m_kltxtRate.getValue();
            s_rateLimitService.m_burstFailAction = new Integer(
                    getValueForName(m_jcmbBurstFailAction.getSelectedItem()
                            .toString()));
            if (m_kltxtBurstFailActionRewrite.isVisible())
                s_rateLimitService.m_burstFailActionRewrite = (Integer) m_kltxtBurstFailActionRewrite
                        .getValue();
            s_rateLimitService.m_rate = (Integer) m_kltxtcarRate.getValue();
        } else
            s_rateLimitService.m_rate = (Integer) m_kltxtRate.getValue();
        if (m_jcmbFailAction.isVisible())
            s_rateLimitService.m_failAction = new Integer(
                    getValueForName(m_jcmbFailAction.getSelectedItem()
                            .toString()));
        if (m_kltxtFailActionRewrite.isVisible())
            s_rateLimitService.m_failActionRewrite = (Integer) m_kltxtFailActionRewrite
                    .getValue();
        s_rateLimitService.m_timeInterval = (Integer) m_kltxtTimeSelect
                .getValue();
        if (m_kltxtminBandwidth.isVisible())
            s_rateLimitService.m_minimumBandwidth = (Integer) m_kltxtminBandwidth
                    .getValue();
        // Storage code 2, which getValueForStorageType() names Volatile.
        s_rateLimitService.m_storageType = new Integer(2);
        if (m_kltxtDistributedAmong.isVisible())
            s_rateLimitService.m_distributeAmong = (Integer) m_kltxtDistributedAmong
                    .getValue();
        // PerPort creates its receiver in the same request. It uses ACL name "-", the chosen
        // port's ifIndex, and the direction index plus one.
        if (m_jcmbType.getSelectedItem().toString().equals("PerPort")) {
            RateLimitReceiver rlReceiver = new RateLimitReceiver();
            rlReceiver.m_neName = m_neName;
            rlReceiver.m_identifier = m_jtxtServiceID.getText();
            rlReceiver.m_aclName = "-";
            rlReceiver.m_interface = getIndexValueForPort(m_jcmbPort
                    .getSelectedItem().toString());
            rlReceiver.m_direction = new Integer(
                    (m_jcmbDir.getSelectedIndex() + 1));
            processCreatePerPortService(s_rateLimitService, rlReceiver);
        } else
            processCreateService(s_rateLimitService);
    }

    private void m_jbutCloseActionPerformed(java.awt.event.ActionEvent evt) {
        closeView();
    }

    /**
     * Loads the view once per panel. When the physical, interface or ACL cache is not loaded, the
     * user is asked to confirm first, and Cancel or closing the dialog closes the view. On a
     * success or PARTIAL result, finished() fills the controls, enables the view and sets both
     * initialised flags. Any other result leaves the view disabled and the flags unset, so a later
     * call tries again.
     */
    public void initializeView() {
        if (m_viewInitialised)
            return;
        NECltCache m_neCltCache = NECltCache.instance(m_neName);
        int i_physCacheStatus = m_neCltCache.getPhysicalCache().getPhysicalTreeCacheStatus();
        boolean b_physicalCache = false;
        if (i_physCacheStatus == PhysicalCltCache.IN_CLIENT_CACHE)
            b_physicalCache = true;
        boolean b_interfaceCache = m_neCltCache.getInterfaceConfigCache().isInterfaceCacheAvailable();
        boolean b_aclCache = m_neCltCache.getACLCache().isAclCacheAvailable();
        if (!b_physicalCache || !b_interfaceCache || !b_aclCache) {

            // display choices to user
            String s_Message = getMessage(b_physicalCache, b_interfaceCache, b_aclCache);
            String text = ClientDefs.getDisplayMessage(s_Message);
            Object[] options = {"OK", "Cancel"};
            // options[1], Cancel, is the initially selected button.
            int option = JOptionPane.showOptionDialog(null, text,
                    "Confirmation", JOptionPane.DEFAULT_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
            // JOptionPane returns 1 for the second option (Cancel) and CLOSED_OPTION when the
            // dialog is closed. Both close the view without loading.
            if (option == 1 || option == JOptionPane.CLOSED_OPTION) {
                // cancel Option
                closeView();
                return;
            }
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        // The status panel's unique id, turned into a string, keys this operation's entry.
        m_statusKey = new StringBuffer().append(m_statusPanel.getuniqueId()).append("").toString();
        m_statusData = new StatusData(m_statusKey, "Initializing View");
        m_statusPanel.addStatus(m_statusData);
        // construct() reads the caches through getViewData(); finished() applies the result to the
        // controls.
        SwingWorker s_worker = new SwingWorker() {
            public Object construct() {
                return RateLimitingPanel.this.getViewData();
            }

            public void finished() {
                String s_result = (String) getValue();
                if (s_result == null || (!s_result.equals("success") && !s_result.startsWith("PARTIAL:"))) {
                    m_jlblStatus.setText("Error");
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    m_statusData.setMessage(s_result);
                    m_statusData.setStatusCode(ClientDefs.FAILURE);
                    m_statusPanel.updateStatus(m_statusData);
                    return;
                }
                RateLimitingPanel.this.setViewData();

                // update message page
                m_jlblStatus.setText("Ready");
                enableView();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                // A partial load still enables the view and fills what was loaded, but it records
                // the message as a failure.
                if (s_result.startsWith("PARTIAL:")) {
                    m_statusData.setMessage(s_result);
                    m_statusData.setStatusCode(ClientDefs.FAILURE);
                } else {
                    m_statusData.setMessage("NE View Initialized");
                    m_statusData.setStatusCode(ClientDefs.SUCCESS);
                }
                m_statusPanel.updateStatus(m_statusData);
                m_viewInitialised = true;
                m_receiversViewInitialised = true;
                // With services loaded, Apply follows permission 19. With none, setCtrls() puts
                // the form into add mode.
                if (!m_servicesData.isEmpty()) {
                    ServerBroker m_broker = ServerBroker.instance();
                    if (m_broker.isAuthorized(19))
                        m_jbutApply.setEnabled(true);
                    else
                        m_jbutApply.setEnabled(false);
                } else
                    RateLimitingPanel.this.setCtrls();
                // Selecting the first entry fires the list listener, which loads that service. An
                // empty list ignores index 0.
                m_jlistService.setSelectedIndex(0);
            }
        };
        s_worker.start();
    }

    /**
     * Names the missing caches for the confirmation text. With physical loaded and ACL and
     * interface missing it gives "ACL and Interface"; physical missing, ACL loaded and interface
     * missing gives "Ports and Interface"; only ACL missing gives "ACL"; only interface loaded
     * gives "Ports and ACL". When all three are loaded it returns the empty string, a case
     * initializeView() never asks for.
     */
    private String getMessage(boolean b_physicalCache, boolean b_interfaceCache, boolean b_aclCache) {
        String s = "";
        if (!b_interfaceCache && !b_aclCache && !b_physicalCache)
            return "Ports, ACL and Interface";
        if (b_physicalCache) {
            if (!b_aclCache && !b_interfaceCache)
                return "ACL and Interface";
            else if (!b_aclCache)
                return "ACL";
            else if (!b_interfaceCache)
                return "Interface";
        }
        if (b_aclCache) {
            if (!b_physicalCache && !b_interfaceCache)
                return "Ports and Interface";
            else if (!b_physicalCache)
                return "Ports";
            else if (!b_interfaceCache)
                return "Interface";
        }
        if (b_interfaceCache) {
            if (!b_aclCache && !b_physicalCache)
                return "Ports and ACL";
            else if (!b_aclCache)
                return "ACL";
            else if (!b_physicalCache)
                return "Interface";
        }
        return s;
    }

    /**
     * Has two phases. A failure in ports or services returns the exception message and skips the
     * ACL, interface and L4-bridge reads. A failure in the second phase, or in finding the
     * rate-limit enabled ports, returns "PARTIAL:" plus the message, keeping whatever was loaded.
     */
    final String getViewData() {
        NECltCache m_cache = NECltCache.instance(m_neName);
        String s_rlPorts = "success";
        try {
            vecPorts = PhysicalUtilities.getAllPTPs(NECltCache.instance(
                    m_neName).getPhysicalCache().getPhysicalTree());

            // The port result is kept rather than thrown, so a failure there still lets services
            // and the second phase load.
            s_rlPorts = getAllRateLimitEnabledPorts();

            m_servicesData = m_cache.getRateLimitCache().getAllServices();
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
        try {
            m_aclData = m_cache.getACLCache().getAllACLsfromCache();
            m_interfacesData = m_cache.getInterfaceConfigCache()
                    .getAllInterfacesAndIPIndex();
            // Has to follow getAllRateLimitEnabledPorts(), because it filters against the port
            // list that call fills.
            filterInterfacesData();
            m_l4BridgedPorts = m_cache.getVLANCltCache()
                    .getAllL4BridgedPorts();
            return "success".equals(s_rlPorts) ? "success" : "PARTIAL:" + s_rlPorts;
        } catch (Exception e) {
            e.printStackTrace();
            return "PARTIAL:" + e.getMessage();
        }
    }

    /**
     * Fills the port combo, service list, interface combo, ACL combo and L4 bridge combo from the
     * loaded data. The ACL combo is appended to without being cleared, while the L4 bridge combo
     * is cleared first and then gets only rate-limit enabled ports.
     */
    final void setViewData() {
        setAllPorts();
        // populateServicesList() selects the first service, which loads it at once using the
        // m_interfacesData and vecPorts already set by getViewData().
        populateServicesList();
        if (m_interfacesData != null)
            populateAllInterfaces();
        // populate acl
        if (m_aclData != null) {
            Enumeration enumACLNames = m_aclData.keys();
            while (enumACLNames.hasMoreElements()) {
                String s = enumACLNames.nextElement().toString();
                m_jcmbACLName.addItem(s);
            }
        }
        m_jcmbL4Bridge.removeAllItems();
        if (m_l4BridgedPorts != null) {
            Iterator it = m_l4BridgedPorts.iterator();
            while (it.hasNext()) {
                String s = it.next().toString();
                if (m_vecRLEnabledPorts.contains(s))
                    m_jcmbL4Bridge.addItem(s);
            }
        }
    }

    /**
     * Clears and refills the list from the map keys. Hashtable key order is unspecified, so the
     * service selected first is whichever the enumeration yields first. An empty map only sets a
     * status message.
     */
    final void populateServicesList() {
        m_listModel.removeAllElements();
        if (m_servicesData == null)
            return;
        if (m_servicesData.size() == 0) {
            m_jlblStatus.setText("No Rate Limiting services configured on the NE");
            return;
        }
        Enumeration en = m_servicesData.keys();
        while (en.hasMoreElements()) {
            m_listModel.addElement(en.nextElement().toString());
        }
        m_jlistService.setSelectedIndex(0);
    }

    /**
     * Copies the selected service into the form. The type is selected first because its listener
     * rebuilds the fail action list and resets the values; the stored values must be set after
     * that or they would be overwritten. PerPort services (type 4) fill the per-port panel from
     * their receiver, and all other types fill the receiver table.
     */
    private void populateData() {
        String s_serviceIdentifier = m_jlistService.getSelectedValue()
                .toString();
        String s_temp = null;
        RateLimitService rlService = (RateLimitService) m_servicesData
                .get(s_serviceIdentifier);
        m_jtxtServiceID.setText(rlService.m_identifier);
        m_jcmbType.setSelectedIndex(rlService.m_type.intValue() - 1);
        if (rlService.m_type.intValue() == RateLimitService.TYPE_BURST_SAFE
                .intValue()) {
            // BurstSafe keeps the burst rate in the main field and m_rate in the CAR Rate field,
            // the same split the create handler reads.
            m_kltxtRate.setValue(rlService.m_burstRate);
            m_jcmbBurstFailAction.setSelectedItem(getNameForValue(rlService.m_burstFailAction));
            m_jcmbFailAction.setSelectedItem(getNameForValue(rlService.m_failAction));
            m_kltxtFailActionRewrite.setValue(rlService.m_failActionRewrite);
            m_kltxtBurstFailActionRewrite.setValue(rlService.m_burstFailActionRewrite);
            m_kltxtcarRate.setValue(rlService.m_rate);
        } else {
            m_kltxtRate.setValue(rlService.m_rate);
            m_jcmbFailAction.setSelectedItem(getNameForValue(rlService.m_failAction));
            m_kltxtFailActionRewrite.setValue(rlService.m_failActionRewrite);
        }
        m_kltxtTimeSelect.setValue(rlService.m_timeInterval);
        m_kltxtminBandwidth.setValue(rlService.m_minimumBandwidth);
        m_kltxtDistributedAmong.setValue(rlService.m_distributeAmong);
        if (rlService.m_type.intValue() == 4) {
            enablePerPortCtrls();
            populatePerPortCtrls(rlService);
        } else
            populateReceiversTable(rlService);
    }

    /**
     * Adds one row per receiver. Each ifIndex is looked up both as an interface ipIndex and as a
     * port ifIndex, and a column whose lookup finds nothing shows "-". The delete handler uses
     * that marker to choose between the two columns.
     */
    private void populateReceiversTable(RateLimitService rlService) {
        Vector vecReceivers = rlService.m_receiverList;
        String s_props[] = null;
        for (int i = 0; i < vecReceivers.size(); i++) {
            RateLimitReceiver rlReceiver = (RateLimitReceiver) vecReceivers
                    .elementAt(i);
            String interfaceName = "";
            String l4BridgePort = "";
            if (getInterfaceNameForIndex(rlReceiver.m_interface).equals(""))
                interfaceName = "-";
            else
                interfaceName = getInterfaceNameForIndex(rlReceiver.m_interface);
            if (getValueForPort(rlReceiver.m_interface.toString()).equals(""))
                l4BridgePort = "-";
            else
                l4BridgePort = getValueForPort(rlReceiver.m_interface.toString());
            Object[] rowData = {
                    getValueForDirection(rlReceiver.m_direction),
                    rlReceiver.m_aclName,
                    interfaceName,
                    l4BridgePort
            };
            m_tabModel.addRow(rowData);
        }
    }

    /**
     * A PerPort service is read from its first receiver. The direction is set before the fail
     * action because selecting a direction rebuilds the fail action list, so an OutBound receiver
     * leaves only DropPackets to select. An unknown port leaves the port combo unchanged.
     */
    private void populatePerPortCtrls(RateLimitService rlService) {
        Vector vecReceivers = rlService.m_receiverList;
        RateLimitReceiver rlReceiver = (RateLimitReceiver) vecReceivers.elementAt(0);
        m_jcmbDir.setSelectedIndex(rlReceiver.m_direction.intValue() - 1);
        m_jcmbFailAction.setSelectedItem(getNameForValue(rlService.m_failAction));
        String s_port = getValueForPort(rlReceiver.m_interface.toString());
        if (!s_port.equals(""))
            m_jcmbPort.setSelectedItem(s_port);
    }

    /**
     * Reverse lookup from an ifIndex string to the PTP MO id. The ifIndex parameter is compared as
     * a string, and "" means no PTP matched.
     */
    private String getValueForPort(String s_portId) {
        for (int i = 0; i < vecPorts.size(); i++) {
            MITPTP s_ptp = (MITPTP) vecPorts.elementAt(i);
            String s_Id = s_ptp.getMOId();
            String s_value = (String) s_ptp.getParameterTable().get("ifIndex");
            if (s_portId.equals(s_value)) {
                return s_Id;
            }
        }
        return "";
    }

    /**
     * Maps a port MO id to its ifIndex, parsed from the parameter's string form. It returns 0 when
     * no PTP has that id.
     */
    private Integer getIndexValueForPort(String s_l4BridgePort) {
        Integer s_portId = new Integer(0);
        for (int i = 0; i < vecPorts.size(); i++) {
            MITPTP s_ptp = (MITPTP) vecPorts.elementAt(i);
            String s_Id = s_ptp.getMOId();
            if (s_l4BridgePort.equals(s_Id)) {
                Hashtable params = s_ptp.getParameterTable();
                s_portId = new Integer(params.get("ifIndex").toString());
                break;
            }
        }
        return s_portId;
    }

    /**
     * Appends every PTP id to the port combo, and does nothing when the port list was not loaded.
     */
    private void setAllPorts() {
        if (vecPorts == null)
            return;
        for (int i = 0; i < vecPorts.size(); i++) {
            MITPTP s_ptp = (MITPTP) vecPorts.elementAt(i);
            String s_Id = s_ptp.getMOId();
            m_jcmbPort.addItem(s_Id);
        }
    }

    /**
     * Resets the Details form for a new service. Selecting type index 0 fires the type listener
     * when the type actually changes, which rebuilds the fail action list before its first entry
     * is selected here. Each numeric field takes its current validator's default: Rate 3000 for
     * non-burst types, Time Select 0 and Distributed Among 5.
     */
    private void setControlsForAdd() {
        m_jtxtServiceID.setText("");
        m_jcmbType.setSelectedIndex(0);
        m_kltxtRate.setValue(m_kltxtRate.getValidator().getDefaultValue());
        m_kltxtTimeSelect.setValue(m_kltxtTimeSelect.getValidator().getDefaultValue());
        m_jcmbFailAction.setSelectedIndex(0);
        m_kltxtFailActionRewrite.setValue(m_kltxtFailActionRewrite.getValidator().getDefaultValue());
        m_kltxtminBandwidth.setValue(m_kltxtminBandwidth.getValidator().getDefaultValue());
        m_kltxtDistributedAmong.setValue(m_kltxtDistributedAmong.getValidator().getDefaultValue());
        if (m_jcmbPort.getItemCount() != 0)
            m_jcmbPort.setSelectedIndex(0);
        m_jcmbDir.setSelectedIndex(0);
    }

    /**
     * Storage code to name: 2 is Volatile, 3 is NonVolatile, and anything else gives the empty
     * string. getStorageType() is its inverse and gives 0 for unknown names.
     */
    private String getValueForStorageType(int i_storageType) {
        String s_value = "";
        if (i_storageType == 2)
            s_value = "Volatile";
        else if (i_storageType == 3)
            s_value = "NonVolatile";
        return s_value;
    }

    /**
     * 1 is InBound and 2 is OutBound; anything else gives empty text. Callers pass Integer values,
     * which are unboxed to int.
     */
    private String getValueForDirection(int i_direction) {
        String s_value = "";
        if (i_direction == 1)
            s_value = "InBound";
        else if (i_direction == 2)
            s_value = "OutBound";
        return s_value;
    }

    private Integer getStorageType(String s_storageType) {
        int i_storage = 0;
        if (s_storageType.equals("Volatile"))
            i_storage = 2;
        else if (s_storageType.equals("NonVolatile"))
            i_storage = 3;

        return new Integer(i_storage);
    }

    private Integer getIntValueForDirection(String s_direction) {
        if (s_direction.equals("InBound"))
            return new Integer(1);
        else
            return new Integer(2);
    }

    /**
     * Maps an interface name to its ipIndex as an Integer, converted through its string form. The
     * name must be a key of m_interfacesData.
     */
    private Integer getValueForInterface(String name) {
        InterfaceConfigData intData = (InterfaceConfigData) m_interfacesData.get(name);
        String port = new StringBuffer().append(intData.m_ipIndex).append("").toString();
        return new Integer(port);
    }

    /**
     * Searches all interfaces linearly for the ipIndex and returns the configured name, or "" when
     * none matches.
     */
    private String getInterfaceNameForIndex(int i_ipIndex) {
        Enumeration en = m_interfacesData.keys();
        while (en.hasMoreElements()) {
            String s_intName = en.nextElement().toString();
            InterfaceConfigData intData = (InterfaceConfigData) m_interfacesData.get(s_intName);
            if (intData.m_ipIndex == i_ipIndex)
                return intData.m_name;
        }
        return "";
    }

    /**
     * Enables every control that disableView() turns off. It does not consult permissions;
     * initializeView() and the refresh worker adjust Apply from permission 19 after calling it.
     */
    final void enableView() {
        m_jlistService.setEnabled(true);
        m_jbutNewService.setEnabled(true);
        m_jtabService.setEnabled(true);
        m_jtxtServiceID.setEnabled(true);
        m_jcmbType.setEnabled(true);
        m_jcmbFailAction.setEnabled(true);
        m_kltxtRate.setEnabled(true);
        m_kltxtTimeSelect.setEnabled(true);
        m_kltxtFailActionRewrite.setEnabled(true);
        m_kltxtminBandwidth.setEnabled(true);
        m_kltxtDistributedAmong.setEnabled(true);

        m_jtblReceivers.setEnabled(true);
        m_jcmbDirection.setEnabled(true);
        m_jcmbACLName.setEnabled(true);
        m_jcmbInterface.setEnabled(true);
        m_jbutApply.setEnabled(true);
        m_jbutDeleteReceiver.setEnabled(true);

        m_jbutCreateService.setEnabled(true);
        m_jbutDeleteService.setEnabled(true);
        m_jbutRefresh.setEnabled(true);

        m_jcmbPort.setEnabled(true);
        m_jcmbDir.setEnabled(true);
    }

    /**
     * Disables the list, the form and the request buttons while a worker runs, so another request
     * cannot be started from them until finished() calls enableView().
     */
    private void disableView() {
        m_jlistService.setEnabled(false);
        m_jbutNewService.setEnabled(false);
        m_jtabService.setEnabled(false);
        m_jtxtServiceID.setEnabled(false);
        m_jcmbType.setEnabled(false);
        m_jcmbFailAction.setEnabled(false);
        m_kltxtRate.setEnabled(false);
        m_kltxtTimeSelect.setEnabled(false);
        m_kltxtFailActionRewrite.setEnabled(false);
        m_kltxtminBandwidth.setEnabled(false);
        m_kltxtDistributedAmong.setEnabled(false);

        m_jtblReceivers.setEnabled(false);
        m_jcmbDirection.setEnabled(false);
        m_jcmbACLName.setEnabled(false);
        m_jcmbInterface.setEnabled(false);
        m_jbutApply.setEnabled(false);
        m_jbutDeleteReceiver.setEnabled(false);

        m_jbutCreateService.setEnabled(false);
        m_jbutDeleteService.setEnabled(false);
        m_jbutRefresh.setEnabled(false);

        m_jcmbPort.setEnabled(false);
        m_jcmbDir.setEnabled(false);
    }

    /**
     * Fills what the layout leaves empty: the type list, the initial fail and burst fail choices,
     * the direction lists with InBound first, the status panel and the read-only receiver table
     * model.
     */
    private void initOtherComponents() {
        setTitle("Rate Limiting Management for NE : " + m_neName);
        m_buttongroup = new ButtonGroup();
        m_buttongroup.add(m_jradInterface);
        m_buttongroup.add(m_jradL4Bridge);
        // Selecting the radio fires its item listener, which already enables the interface combo
        // and disables the L4 bridge combo.
        m_jradInterface.setSelected(true);
        m_jcmbL4Bridge.setEnabled(false);
        // This order fixes the type codes used by create and populateData(): the index plus one
        // gives PerFlow 1 through BurstSafe 5. Adding the first item fires the type listener,
        // which returns because klgInitialise is still false.
        m_jcmbType.addItem("PerFlow");
        m_jcmbType.addItem("SoftwareFlowAggregate");
        m_jcmbType.addItem("HardwareFlowAggregate");
        m_jcmbType.addItem("PerPort");
        m_jcmbType.addItem("BurstSafe");
        m_kltxtFailActionRewrite.setVisible(false);
        m_kltxtminBandwidth.setVisible(false);
        m_kltxtDistributedAmong.setVisible(false);
        m_jlblfailActionRewrite.setVisible(false);
        m_jlblminBandwidth.setVisible(false);
        m_jlbldistributedAmong.setVisible(false);
        // Runs before initklGroupComponents(). The Rate label it sets is put back just below, and
        // initklGroupComponents() then installs rateIntValidator on the field.
        setBurstCtrls(false);
        m_jlblRate.setText("Rate");
        m_jlblfailAction.setText("Fail Action");
        m_jlblfailActionRewrite.setText("Fail Action Rewrite");

        javax.swing.ToolTipManager.sharedInstance().registerComponent(m_jcmbFailAction);
        // The starting list is NoAction plus the PerFlow choices. setCtrlsOnType() replaces it on
        // the first type change.
        m_jcmbFailAction.addItem("NoAction");
        m_jcmbFailAction.addItem("DropPackets");
        m_jcmbFailAction.addItem("SetPriortyLow");
        m_jcmbFailAction.addItem("SetPriorityMedium");
        m_jcmbFailAction.addItem("SetPriorityHigh");
        m_jcmbBurstFailAction.addItem("NoAction");
        m_jcmbBurstFailAction.addItem("DropPackets");
        m_jcmbBurstFailAction.addItem("LowerPriority");
        m_jcmbBurstFailAction.addItem("LowerPriorityExceptControl");
        m_jcmbBurstFailAction.addItem("TosRewrite");
        m_jcmbBurstFailAction.addItem("TosRewriteAndLowerPriority");
        m_jcmbBurstFailAction.addItem("TosPrecedenceRewrite");
        m_jcmbBurstFailAction.addItem("TosPrecedenceRewriteAndLowerPriority");
        m_jcmbDirection.addItem("InBound");
        m_jcmbDirection.addItem("OutBound");
        m_jcmbDir.addItem("InBound");
        m_jcmbDir.addItem("OutBound");
        m_jbutCreateService.setEnabled(false);
        m_jbutApply.setEnabled(false);
        m_jbutDeleteReceiver.setEnabled(false);
        m_jpnlPerPort.setVisible(false);
        m_listModel = new DefaultListModel();
        m_jlistService.setModel(m_listModel);
        m_statusPanel = new StatusPanel(m_jbutStatusSummary);
        m_jpnlStatusSummary.add(m_statusPanel, BorderLayout.CENTER);
        String[] columnNames = {
                "Direction",
                "ACL Name",
                "Interface",
                "Port"
        };
        // Cells are read-only, so rows change only through the addRow and removeRow calls in this
        // class.
        m_tabModel = new DefaultTableModel(columnNames, 0) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        m_jtblReceivers.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_jtblReceivers.setModel(m_tabModel);
    }

    /**
     * Installs a validator on each numeric field. Every validator refuses null and has the range
     * and default shown, and the tooltips repeat the ranges. Rate starts with rateIntValidator,
     * and burstIntValidator is kept for setBurstCtrls(). Finishing sets klgInitialise, which lets
     * the type listener run.
     */
    private void initklGroupComponents() {
        rateIntValidator = new JCIntegerValidator();
        rateIntValidator.setAllowNull(false);
        rateIntValidator.setRange(new Integer(3000), new Integer(1000000000));
        rateIntValidator.setDefaultValue(new Integer(3000));
        rateIntValidator.setDisplayPattern("0 bps");
        JCInvalidInfo s_ii = m_kltxtRate.getInvalidInfo();
        s_ii.setBeepOnInvalid(false);
        s_ii.setInvalidPolicy(3);
        m_kltxtRate.setValueModel(new IntegerValueModel(new Integer(3000)));
        m_kltxtRate.setValidator(rateIntValidator);
        m_kltxtRate.setInvalidInfo(s_ii);
        m_kltxtRate.setToolTipText("enter a number between 3000 - 1000000000");
        m_kltxtRate.setSelectOnEnter(true);

        burstIntValidator = new JCIntegerValidator();
        burstIntValidator.setAllowNull(false);
        burstIntValidator.setRange(new Integer(10000), new Integer(1000000000));
        burstIntValidator.setDefaultValue(new Integer(10000));
        burstIntValidator.setDisplayPattern("0 bps");

        JCIntegerValidator timeIntValidator = new JCIntegerValidator();
        timeIntValidator.setAllowNull(false);
        timeIntValidator.setRange(new Integer(0), new Integer(10));
        timeIntValidator.setDefaultValue(new Integer(0));
        JCInvalidInfo s_ii1 = m_kltxtTimeSelect.getInvalidInfo();
        s_ii1.setInvalidPolicy(3);
        // The starting value 8 differs from the validator default 0; setControlsForAdd() later
        // resets the field to 0.
        m_kltxtTimeSelect.setValueModel(new IntegerValueModel(new Integer(8)));
        m_kltxtTimeSelect.setValidator(timeIntValidator);
        m_kltxtTimeSelect.setInvalidInfo(s_ii1);
        m_kltxtTimeSelect.setToolTipText("enter a number between 0 - 10");
        m_kltxtTimeSelect.setSelectOnEnter(true);

        JCIntegerValidator cardRateIntValidator = new JCIntegerValidator();
        cardRateIntValidator.setAllowNull(false);
        cardRateIntValidator.setRange(new Integer(10000), new Integer(1000000000));
        cardRateIntValidator.setDefaultValue(new Integer(10000));
        cardRateIntValidator.setDisplayPattern("0 bps");
        JCInvalidInfo s_ii2 = m_kltxtcarRate.getInvalidInfo();
        s_ii2.setInvalidPolicy(3);
        m_kltxtcarRate.setValueModel(new IntegerValueModel(new Integer(10000)));
        m_kltxtcarRate.setValidator(cardRateIntValidator);
        m_kltxtcarRate.setInvalidInfo(s_ii2);
        m_kltxtcarRate.setToolTipText("enter a number between 10000 - 1000000000");
        m_kltxtcarRate.setSelectOnEnter(true);

        JCIntegerValidator rewriteIntValidator = new JCIntegerValidator();
        rewriteIntValidator.setAllowNull(false);
        rewriteIntValidator.setRange(new Integer(0), new Integer(255));
        rewriteIntValidator.setDefaultValue(new Integer(0));
        JCInvalidInfo s_ii3 = m_kltxtFailActionRewrite.getInvalidInfo();
        s_ii3.setInvalidPolicy(3);
        m_kltxtFailActionRewrite.setValueModel(new IntegerValueModel(new Integer(0)));
        m_kltxtFailActionRewrite.setValidator(rewriteIntValidator);
        m_kltxtFailActionRewrite.setInvalidInfo(s_ii3);
        m_kltxtFailActionRewrite.setToolTipText("enter a number between 0 - 255");
        m_kltxtFailActionRewrite.setSelectOnEnter(true);

        JCIntegerValidator minBandwidthValidator = new JCIntegerValidator();
        minBandwidthValidator.setAllowNull(false);
        minBandwidthValidator.setRange(new Integer(3000), new Integer(10000));
        minBandwidthValidator.setDefaultValue(new Integer(3000));
        minBandwidthValidator.setDisplayPattern("0 bps");
        JCInvalidInfo s_ii4 = m_kltxtminBandwidth.getInvalidInfo();
        s_ii4.setInvalidPolicy(3);
        m_kltxtminBandwidth.setValueModel(new IntegerValueModel(new Integer(3000)));
        m_kltxtminBandwidth.setValidator(minBandwidthValidator);
        m_kltxtminBandwidth.setInvalidInfo(s_ii4);
        m_kltxtminBandwidth.setToolTipText("enter a number between 3000 - 10000");
        m_kltxtminBandwidth.setSelectOnEnter(true);

        JCIntegerValidator distributedValidator = new JCIntegerValidator();
        distributedValidator.setAllowNull(false);
        distributedValidator.setRange(new Integer(1), new Integer(10));
        distributedValidator.setDefaultValue(new Integer(5));
        JCInvalidInfo s_ii5 = m_kltxtDistributedAmong.getInvalidInfo();
        s_ii5.setInvalidPolicy(3);
        m_kltxtDistributedAmong.setValueModel(new IntegerValueModel(new Integer(5)));
        m_kltxtDistributedAmong.setValidator(distributedValidator);
        m_kltxtDistributedAmong.setInvalidInfo(s_ii5);
        m_kltxtDistributedAmong.setToolTipText("enter a number between 1 - 10");
        m_kltxtDistributedAmong.setSelectOnEnter(true);

        klgInitialise = true;
    }

    /**
     * Acts only when no services are loaded. It disables the service and receiver buttons, resets
     * both tabs to their add state and clears the Applied On title.
     */
    final void setCtrls() {
        if (m_servicesData.size() == 0) {
            m_jbutDeleteService.setEnabled(false);
            m_jbutApply.setEnabled(false);
            m_jbutDeleteReceiver.setEnabled(false);
            m_jbutCreateService.setEnabled(false);
            setControlsForAdd();
            resetCtrlsForApplyService();
            m_jpnlAppliedOnView.setBorder(new TitledBorder(""));
        }
    }

    /**
     * Shared pattern of the request methods: wait cursor, disabled view, a new StatusData entry,
     * the remote call in the worker's construct(), then a status update and a re-enabled view in
     * finished(). construct() returns the literal "sucess" on success and finished() compares
     * against that same literal, so the two must change together. String.valueOf turns a null
     * exception message into the text "null", so finished() always gets a string.
     */
    private void processCreateService(RateLimitService rlService) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey = new StringBuffer().append(m_statusPanel.getuniqueId()).append("").toString();
        m_statusData = new StatusData(m_statusKey, "Create Service");
        m_statusPanel.addStatus(m_statusData);
        SwingWorker s_worker = new SwingWorker() {
            public Object construct() {
                try {
                    m_rateLimitIntf.addRateLimitService(m_neName, rlService);
                    return "sucess";
                } catch (Exception e) {
                    e.printStackTrace();
                    return String.valueOf(e.getMessage());
                }
            }

            public void finished() {
                String msg = (String) getValue();
                if (msg.equals("sucess")) {
                    m_statusData.setMessage("Successfully Created");
                    m_statusData.setStatusCode(ClientDefs.SUCCESS);
                    m_jlblStatus.setText("Created");
                } else {
                    m_statusData.setMessage(msg);
                    m_statusData.setStatusCode(ClientDefs.FAILURE);
                    m_jlblStatus.setText("Error");
                }
                m_statusPanel.updateStatus(m_statusData);
                enableView();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                // The form is reset after either result. The list is not touched here; update()
                // adds services when 1101 add events arrive.
                setControlsForAdd();
            }
        };
        s_worker.start();
    }

    /**
     * Applies the service to a receiver. The table row is added by update() on the matching 1102
     * event, not here.
     */
    private void processCreateReceiver(RateLimitReceiver rlReceiver) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey = new StringBuffer().append(m_statusPanel.getuniqueId()).append("").toString();
        m_statusData = new StatusData(m_statusKey, "Apply Service");
        m_statusPanel.addStatus(m_statusData);
        SwingWorker s_worker = new SwingWorker() {
            public Object construct() {
                try {
                    m_rateLimitIntf.addRateLimitReceiver(m_neName, rlReceiver);
                    return "sucess";
                } catch (Exception e) {
                    e.printStackTrace();
                    return String.valueOf(e.getMessage());
                }
            }

            public void finished() {
                String s_data = (String) getValue();
                if (s_data.equals("sucess")) {
                    m_statusData.setMessage("Successfully Applied");
                    m_statusData.setStatusCode(ClientDefs.SUCCESS);
                    m_jlblStatus.setText("Applied");
                } else {
                    m_statusData.setMessage(s_data);
                    m_statusData.setStatusCode(ClientDefs.FAILURE);
                    m_jlblStatus.setText("Error");
                }
                m_statusPanel.updateStatus(m_statusData);
                enableView();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        };
        s_worker.start();
    }

    /**
     * De-applies a receiver. update() removes the table row on the 1102 delete event, and
     * finished() resets the apply controls.
     */
    private void processDeleteReceiver(RateLimitReceiver rlReceiver) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey = new StringBuffer().append(m_statusPanel.getuniqueId()).append("").toString();
        m_statusData = new StatusData(m_statusKey, "DeApply Service");
        m_statusPanel.addStatus(m_statusData);
        SwingWorker s_worker = new SwingWorker() {
            public Object construct() {
                try {
                    m_rateLimitIntf.deleteRateLimitReceiver(m_neName, rlReceiver);
                    return "sucess";
                } catch (Exception e) {
                    e.printStackTrace();
                    return String.valueOf(e.getMessage());
                }
            }

            public void finished() {
                String s_data = (String) getValue();
                if (s_data.equals("sucess")) {
                    m_statusData.setMessage("Successfully De-Applied");
                    m_statusData.setStatusCode(ClientDefs.SUCCESS);
                    m_jlblStatus.setText("DeApplied");
                } else {
                    m_statusData.setMessage(s_data);
                    m_statusData.setStatusCode(ClientDefs.FAILURE);
                    m_jlblStatus.setText("Error");
                }
                m_statusPanel.updateStatus(m_statusData);
                enableView();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                resetCtrlsForApplyService();
            }
        };
        s_worker.start();
    }

    /**
     * The service is created before its receiver. An exception from either call ends construct()
     * with that call's message.
     */
    private void processCreatePerPortService(RateLimitService s_rateLimitService, RateLimitReceiver rlReceiver) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey = new StringBuffer().append(
                m_statusPanel.getuniqueId()).append("").toString();
        m_statusData = new StatusData(m_statusKey, "Create Service");
        m_statusPanel.addStatus(m_statusData);
        SwingWorker s_worker = new SwingWorker() {
            public Object construct() {
                try {
                    m_rateLimitIntf.addRateLimitService(m_neName, s_rateLimitService);
                    m_rateLimitIntf.addRateLimitReceiver(m_neName, rlReceiver);
                    return "sucess";
                } catch (Exception e) {
                    e.printStackTrace();
                    return String.valueOf(e.getMessage());
                }
            }

            public void finished() {
                String msg = (String) getValue();
                if (msg.equals("sucess")) {
                    m_statusData.setMessage("Successfully Created");
                    m_statusData.setStatusCode(ClientDefs.SUCCESS);
                    m_jlblStatus.setText("Created");
                } else {
                    m_statusData.setMessage(msg);
                    m_statusData.setStatusCode(ClientDefs.FAILURE);
                    m_jlblStatus.setText("Error");
                }
                m_statusPanel.updateStatus(m_statusData);
                enableView();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                setControlsForAdd();
            }
        };
        s_worker.start();
    }

    /**
     * Deletes a non-PerPort service by identifier. update() removes the list entry on the 1101
     * delete event.
     */
    private void processDeleteService(String serviceIdentifier) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey = new StringBuffer().append(
                m_statusPanel.getuniqueId()).append("").toString();
        m_statusData = new StatusData(m_statusKey, "Delete Service");
        m_statusPanel.addStatus(m_statusData);
        SwingWorker s_worker = new SwingWorker() {
            public Object construct() {
                try {
                    m_rateLimitIntf.deleteRateLimitService(m_neName,
                            serviceIdentifier);
                    return "sucess";
                } catch (Exception e) {
                    e.printStackTrace();
                    return String.valueOf(e.getMessage());
                }
            }

            public void finished() {
                String msg = (String) getValue();
                if (msg.equals("sucess")) {
                    m_statusData.setMessage("Successfully Deleted");
                    m_statusData.setStatusCode(ClientDefs.SUCCESS);
                    m_jlblStatus.setText("Deleted");
                } else {
                    m_statusData.setMessage(msg);
                    m_statusData.setStatusCode(ClientDefs.FAILURE);
                    m_jlblStatus.setText("Error");
                }
                m_statusPanel.updateStatus(m_statusData);
                enableView();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        };
        s_worker.start();
    }

    /**
     * The receiver in element 0 is deleted before the service itself, and an exception in the
     * first call skips the second. finished() replaces the Deleted or Error text with Ready, so
     * the outcome remains in the status panel entry.
     */
    private void processDeletePerPortService(RateLimitService rlService) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey = new StringBuffer().append(
                m_statusPanel.getuniqueId()).append("").toString();
        m_statusData = new StatusData(m_statusKey, "Delete Service");
        m_statusPanel.addStatus(m_statusData);
        SwingWorker s_worker = new SwingWorker() {
            public Object construct() {
                try {
                    m_rateLimitIntf.deleteRateLimitReceiver(m_neName, (RateLimitReceiver) rlService
                            .m_receiverList.elementAt(0));
                    m_rateLimitIntf.deleteRateLimitService(m_neName, rlService.m_identifier);
                    return "sucess";
                } catch (Exception e) {
                    e.printStackTrace();
                    return String.valueOf(e.getMessage());
                }
            }

            public void finished() {
                String msg = (String) getValue();
                if (msg.equals("sucess")) {
                    m_statusData.setMessage("Successfully Deleted");
                    m_statusData.setStatusCode(ClientDefs.SUCCESS);
                    m_jlblStatus.setText("Deleted");
                } else {
                    m_statusData.setMessage(msg);
                    m_statusData.setStatusCode(ClientDefs.FAILURE);
                    m_jlblStatus.setText("Error");
                }
                m_statusPanel.updateStatus(m_statusData);
                m_jlblStatus.setText("Ready");
                enableView();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        };
        s_worker.start();
    }

    /**
     * Reloads services and interfaces in a worker. On success the list is refilled, which selects
     * and loads the first service, and Apply follows permission 19. The Refresh flag set by the
     * caller stays set until update() sees the matching 1101/5000 event.
     */
    private void processRefreshRateLimitingData() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey = new StringBuffer().append(
                m_statusPanel.getuniqueId()).append("").toString();
        m_statusData = new StatusData(m_statusKey, "Refresh Rate Limiting Data");
        m_statusPanel.addStatus(m_statusData);
        SwingWorker rlWorker = new SwingWorker() {
            public Object construct() {
                return RateLimitingPanel.this.refreshRateLimiting();
            }

            public void finished() {
                String s_msg = (String) getValue();
                if (s_msg.equals("success")) {
                    populateServicesList();
                    ServerBroker s_broker = ServerBroker.instance();
                    if (!m_servicesData.isEmpty()) {
                        if (s_broker
                                .isAuthorized(19))
                            m_jbutApply.setEnabled(true);
                        // Reached only when the map has entries, so populateServicesList() has
                        // selected index 0 and a selected value exists.
                        m_jpnlAppliedOnView.setBorder(new TitledBorder(m_jlistService.getSelectedValue().toString()));
                    }
                    m_statusData.setMessage("Refreshed Successfully");
                    m_statusData.setStatusCode(ClientDefs.SUCCESS);
                } else {
                    m_statusData.setMessage(s_msg);
                    m_statusData.setStatusCode(ClientDefs.FAILURE);
                }
                enableView();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                m_statusPanel.updateStatus(m_statusData);
                resetCtrlsForApplyService();
            }
        };
        rlWorker.start();
    }

    /**
     * reloadAllServices() forces a fresh read, while getViewData() and updateServicesData() use
     * getAllServices(). On failure the exception message is returned, and the caller uses it as
     * the failure text.
     */
    final String refreshRateLimiting() {
        try {
            NECltCache m_neCltCache = NECltCache.instance(m_neName);
            m_servicesData = m_neCltCache.getRateLimitCache().reloadAllServices();
            m_interfacesData = m_neCltCache.getInterfaceConfigCache().getAllInterfacesAndIPIndex();
            return "success";
        } catch (Exception con_e) {
            return con_e.getMessage();
        }
    }

    /**
     * Re-reads the services map after an event. Exceptions are swallowed and the previous map is
     * kept.
     */
    private void updateServicesData() {
        try {
            m_servicesData = NECltCache.instance(m_neName).getRateLimitCache().getAllServices();
        } catch (Exception e) {
        }
    }

    /**
     * Shows the port and direction panel and disables the Applied On tab, because a PerPort
     * service sets its receiver in Details.
     */
    private void enablePerPortCtrls() {
        m_jpnlPerPort.setVisible(true);
        m_jtabService.setEnabledAt(1, false);
    }

    /**
     * Hides the per-port panel and re-enables the Applied On tab.
     */
    private void disablePerPortCtrls() {
        m_jpnlPerPort.setVisible(false);
        m_jpnlAppliedOnView.setEnabled(true);
        m_jtabService.setEnabledAt(1, true);
    }

    /**
     * Type code 4 is PerPort, matching its combo position. The name must be a key of
     * m_servicesData.
     */
    private boolean isPerPortService(String s_serviceName) {
        if (((RateLimitService) m_servicesData.get(s_serviceName)).m_type
                .intValue() == 4)
            return true;
        return false;
    }

    /**
     * Undoes instance(): removes the observer registrations and the table entry. An empty
     * table is dropped so the next instance() call creates a new one.
     */
    public void processCleanUp() {
        if (m_tblOpenViews.containsKey(m_neName)) {
            RateLimitingPanel m_rateLimitClass = (RateLimitingPanel) m_tblOpenViews.get(m_neName);
            ServerBroker s_broker = ServerBroker.instance();
            s_broker.deleteObserver(1101, m_rateLimitClass);
            s_broker.deleteObserver(1102, m_rateLimitClass);
            s_broker.deleteObserver(1401, m_rateLimitClass);
            s_broker.deleteObserver(2, m_rateLimitClass);
            s_broker.deleteObserver(1001, m_rateLimitClass);
            m_tblOpenViews.remove(m_neName);
            if (m_tblOpenViews.isEmpty())
                m_tblOpenViews=null;
        }
    }

    /**
     * Applies broker events for this NE to the open view. Type 2 removal of the NE closes the
     * view. 1101 adds or removes services, 1102 adds or removes receiver rows of the selected
     * service, 1001 adds or removes ACL names and 1401 adds or removes ip interfaces. 1101 with
     * command 5000 closes the view unless this panel started the refresh. Events for other NEs
     * return early.
     */
    public void update(Object eventMsg) {
        // The message is cast to ClientMessage and then used through the EventMessage methods.
        EventMessage sen_msg = (ClientMessage) eventMsg;
        int i_type = sen_msg.getType();
        int i_command = sen_msg.getCommandCode();

        // Type 2 is handled first because its key is a String, not an RSObjectKey.
        // Removal (command 2) of this NE closes the view.
        if (i_type == 2) {
            String m_key = (String) sen_msg.getKey();
            if (i_command == 2 && this.m_neName.equals(m_key)) {
                JOptionPane.showMessageDialog(this, "This NE no longer exists,Closing the view", "Error",
                        JOptionPane.ERROR_MESSAGE);
                closeView();
            }
            return;
        }
        RSObjectKey m_objectKey = (RSObjectKey) sen_msg.getKey();
        String m_neNameTemp = m_objectKey.m_neName;
        if (!this.m_neName.equals(m_neNameTemp))
            return;
        if (i_type == 1101) {
            String m_serviceIdentifier = m_objectKey.m_objectIdentifier.toString();
            // The map is reloaded before the element is selected, because selecting runs
            // populateData(), which reads the new service from m_servicesData.
            if (i_command == 1) {
                updateServicesData();
                m_listModel.addElement(m_serviceIdentifier);
                m_jlistService.setSelectedValue(m_serviceIdentifier, true);
            }
            if (i_command == 2) {
                updateServicesData();
                m_listModel.removeElement(m_serviceIdentifier);
                // When the list is empty, the form returns to add mode; otherwise the first
                // service is selected and loaded.
                if (m_listModel.size() == 0) {
                    setCtrls();
                    setControlsForAdd();
                } else
                    m_jlistService.setSelectedIndex(0);
            }
        }
        if (i_type == 1102) {
            if (i_command == 1) {
                String serviceIdentifier = m_objectKey.m_objectIdentifier.toString();
                updateServicesData();
                RateLimitReceiver rlReceiver = (RateLimitReceiver) sen_msg.getObjectRef();
                // The table holds one service at a time, so rows are added only when the receiver
                // belongs to the service shown.
                if (m_jlistService.getSelectedValue() == null
                        || !m_jlistService.getSelectedValue().toString().equals(rlReceiver.m_identifier))
                    return;
                String interfaceName = "";
                String l4BridgePort = "";
                if (getInterfaceNameForIndex(rlReceiver.m_interface).equals(""))
                    interfaceName = "-";
                else
                    interfaceName = getInterfaceNameForIndex(rlReceiver.m_interface);
                if (getValueForPort(rlReceiver.m_interface.toString()).equals(""))
                    l4BridgePort = "-";
                else
                    l4BridgePort = getValueForPort(rlReceiver.m_interface.toString());
                Object[] rowData = {
                        getValueForDirection(rlReceiver.m_direction),
                        rlReceiver.m_aclName,
                        interfaceName,
                        l4BridgePort
                };
                m_tabModel.addRow(rowData);
            }
            if (i_command == 2) {
                updateServicesData();
                String m_objectIdentifier = m_objectKey.m_objectIdentifier.toString();
                removeReceiverFromTable(m_objectIdentifier);
            }
        }
        if (i_type == 1001 && (i_command == 1 || i_command == 2)) {
            String m_aclName = ((RSACLKey) m_objectKey.m_objectIdentifier).m_objectIdentifier;
            if (i_command == 1)
                m_jcmbACLName.addItem(m_aclName);
            if (i_command == 2)
                m_jcmbACLName.removeItem(m_aclName);
        }
        if (i_type == 1401) {
            String m_interfaceName = (String) m_objectKey.m_objectIdentifier;
            InterfaceConfigData m_interfaceData = (InterfaceConfigData) sen_msg
                    .getObjectRef();
            // Only interfaces whose protocol is ip, compared case-insensitively, are added or
            // removed. The event must carry the InterfaceConfigData.
            if (i_command == 1
                    && m_interfaceData.m_protocol.toLowerCase().equals("ip"))
                m_jcmbInterface.addItem(m_interfaceName);
            if (i_command == 2
                    && m_interfaceData.m_protocol.toLowerCase().equals("ip"))
                m_jcmbInterface.removeItem(m_interfaceName);
        }
        if (i_type == 1101) {
            if (i_command == 5000) {
                // A refresh started here clears the flag and keeps the view open. Any other
                // refresh shows a message and closes the view.
                if (m_refreshServices) {
                    m_refreshServices = false;
                    return;
                } else {
                    ClientDefs.showRefreshCloseMessage("Rate Limit Service ");
                    closeView();
                    return;
                }
            }
        }
    }

    // the identifier has the form service.ifIndex.direction.aclName
    private void removeReceiverFromTable(String objectIdentifier) {
        // Example: "svc1.12.1.acl7" gives service svc1, index 12, direction InBound and ACL acl7.
        // The index is looked up both as an interface ipIndex and as a port ifIndex.
        StringTokenizer m_st = new StringTokenizer(objectIdentifier, ".");
        String serviceIdentifier = m_st.nextToken();
        String receiverIndex = m_st.nextToken();
        String interfaceName = getInterfaceNameForIndex(Integer.parseInt(receiverIndex));
        String portName = getValueForPort(receiverIndex);
        String direction = getValueForDirection(Integer.parseInt(m_st.nextToken()));
        String aclName = m_st.nextToken();
        // Rows belong to the selected service, so an event for another service changes nothing.
        if (!m_jlistService.getSelectedValue().toString()
                .equals(serviceIdentifier))
            return;
        // When the index maps to a port, rows are matched on direction, ACL and the port column;
        // otherwise on direction, ACL and the interface column. Only the first matching row is
        // removed.
        int count = m_tabModel.getRowCount();
        for (int i = 0; i < count; i++) {
            if (!portName.equals("")) {
                if (m_tabModel.getValueAt(i, 0).toString().equals(direction)
                        && m_tabModel.getValueAt(i, 1).toString()
                        .equals(aclName)
                        && m_tabModel.getValueAt(i, 3).toString()
                        .equals(portName)) {
                    m_tabModel.removeRow(i);
                    return;
                }
            } else if (m_tabModel.getValueAt(i, 0).toString()
                    .equals(direction)
                    && m_tabModel.getValueAt(i, 1).toString()
                    .equals(aclName)
                    && m_tabModel.getValueAt(i, 2).toString()
                    .equals(interfaceName)) {
                m_tabModel.removeRow(i);
                return;
            }
        }
    }

    /**
     * Collects the PTP ids of each card whose rateLimitState parameter reads enable, ignoring
     * case. The slot is the text after the last '-' of the card's MO id, cut at a '.' found after
     * its first character, so an id ending in "-3.1" gives slot "3". The method returns "success",
     * a no-slots message or the exception text, and getViewData() turns anything but success into
     * a PARTIAL result.
     */
    private String getAllRateLimitEnabledPorts() {
        try {
            // The vector is created on the first call; later calls append their ids to the same
            // vector.
            if (m_vecRLEnabledPorts == null)
                m_vecRLEnabledPorts = new Vector();
            NECltCache m_neCltCache = NECltCache.instance(m_neName);
            m_dynamicNodeRef = m_neCltCache.getPhysicalCache().getPhysicalTree();
            Vector vecSlots = PhysicalUtilities.getAllCards(m_dynamicNodeRef);
            if (vecSlots == null)
                return "No Slots Found for NE " + m_neName;
            int length = vecSlots.size();
            for (int i = 0; i < length; i++) {
                MITManagedObject mo = (MITManagedObject) vecSlots.elementAt(i);
                if (mo.getParameterTable().get("rateLimitState").toString().equalsIgnoreCase("enable")) {
                    String s_Id = mo.getMOId();
                    String s_slot = s_Id.substring(s_Id.lastIndexOf("-") + 1);
                    if (s_slot.indexOf(".") > 0)
                        s_slot = s_slot.substring(0, s_slot.indexOf("."));

                    Vector vecPTP = PhysicalUtilities.getAllPTPsForSlot(m_dynamicNodeRef, s_slot);
                    if (vecPTP == null)
                        continue;
                    int len = vecPTP.size();
                    for (int j = 0; j < len; j++) {
                        MITManagedObject moPTP = (MITPTP) vecPTP.elementAt(j);
                        m_vecRLEnabledPorts.addElement(moPTP.getMOId());
                    }
                }
            }
            return "success";
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(e.getMessage());
        }
    }

    /**
     * Builds m_interfaces. An interface on a port is kept when that port is rate-limit enabled;
     * one on a VLAN is kept when the VLAN is in the cache and passes validateVlan(). Other target
     * types are dropped.
     */
    private void filterInterfacesData() {
        if (m_interfacesData == null)
            return;
        m_interfaces = new Vector();
        Enumeration enumIntfs = m_interfacesData.keys();
        while (enumIntfs.hasMoreElements()) {
            InterfaceConfigData intData = (InterfaceConfigData) m_interfacesData
                    .get(enumIntfs.nextElement());
            if (intData.m_targetType.equalsIgnoreCase("port")) {
                if (m_vecRLEnabledPorts.contains(intData.m_target))
                    m_interfaces.addElement(intData.m_name);
            } else if (intData.m_targetType.equalsIgnoreCase("vlan")) {
                String vlanIdentifier = intData.m_target;
                VLAN vlan = NECltCache.instance(m_neName).getVLANCltCache().getVLANfromCache(vlanIdentifier);
                if (vlan != null) {
                    Enumeration enumPorts = vlan.m_vlanInterfaces.keys();
                    Vector vecPorts = new Vector();
                    while (enumPorts.hasMoreElements())
                        vecPorts.addElement(enumPorts.nextElement().toString());
                    if (validateVlan(vecPorts))
                        m_interfaces.addElement(intData.m_name);
                }
            }
        }
    }

    /**
     * Returns true when every member port is rate-limit enabled and all ports lie on one slot.
     * Example: two enabled ports on slot 2 give true; a third enabled port on slot 3 raises the
     * slot count to 2 and gives false. An empty vector gives true.
     */
    private boolean validateVlan(Vector vecPorts) {
        if (vecPorts == null)
            return false;
        Vector vecSlots = new Vector();
        int len = vecPorts.size();
        for (int i = 0; i < len; i++) {
            if (((m_vecRLEnabledPorts
                    .contains(vecPorts.elementAt(i).toString().trim())) == false))
                return false;
            String vlanSlot = NECltCache.instance(m_neName).getVLANCltCache().getSlot(
                    (String) vecPorts.elementAt(i));
            if (vecSlots.contains(vlanSlot) == false)
                vecSlots.addElement(vlanSlot);
            int iSize = vecSlots.size();
            if (iSize > 1)
                return false;
        }
        return true;
    }

    /**
     * Adds all interface names from the map except en0 and lo0, in the Hashtable's enumeration
     * order.
     */
    private void populateAllInterfaces() {
        m_jcmbInterface.removeAllItems();
        Enumeration enumIntfs = m_interfacesData.keys();
        while (enumIntfs.hasMoreElements()) {
            String intName = enumIntfs.nextElement().toString();
            if (!intName.equals("en0") && !intName.equals("lo0"))
                m_jcmbInterface.addItem(intName);
        }
    }

    /**
     * Adds the filtered interfaces first, then the interfaces on logical ports from the cache. If
     * that cache read fails, an error dialog appears and only the filtered names stay.
     */
    private void populateInterfaces() {
        m_jcmbInterface.removeAllItems();
        int len = m_interfaces.size();
        for (int i = 0; i < len; i++)
            m_jcmbInterface.addItem(m_interfaces.elementAt(i));
        Vector vecInterfaceNames;
        try {
            vecInterfaceNames = NECltCache.instance(m_neName).getInterfaceConfigCache().getAllInterfacesOnLogicalPorts();
        } catch (OperationFailedException e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        int vecLen = vecInterfaceNames.size();
        for (int i = 0; i < vecLen; i++)
            m_jcmbInterface.addItem(vecInterfaceNames.elementAt(i));
    }

    /**
     * Maps a fail action name to its code, 1 to 11, and unknown names to 0. Names must match the
     * combo entries exactly, and getNameForValue() is the inverse; for example TosRewrite maps to
     * 8 and back.
     */
    private int getValueForName(String name) {
        if (name.equals("NoAction"))
            return 1;
        else if (name.equals("DropPackets"))
            return 2;
        else if (name.equals("SetPriortyLow"))
            return 3;
        else if (name.equals("SetPriorityMedium"))
            return 4;
        else if (name.equals("SetPriorityHigh"))
            return 5;
        else if (name.equals("LowerPriority"))
            return 6;
        else if (name.equals("LowerPriorityExceptControl"))
            return 7;
        else if (name.equals("TosRewrite"))
            return 8;
        else if (name.equals("TosRewriteAndLowerPriority"))
            return 9;
        else if (name.equals("TosPrecedenceRewrite"))
            return 10;
        else if (name.equals("TosPrecedenceRewriteAndLowerPriority"))
            return 11;
        return 0;
    }

    /**
     * Maps a code to its fail action name. Codes outside 1 to 11 give "", and since that item is
     * not in the list, selecting it leaves the combo's selection unchanged.
     */
    private String getNameForValue(int value) {
        if (value == 1)
            return "NoAction";
        else if (value == 2)
            return "DropPackets";
        else if (value == 3)
            return "SetPriortyLow";
        else if (value == 4)
            return "SetPriorityMedium";
        else if (value == 5)
            return "SetPriorityHigh";
        else if (value == 6)
            return "LowerPriority";
        else if (value == 7)
            return "LowerPriorityExceptControl";
        else if (value == 8)
            return "TosRewrite";
        else if (value == 9)
            return "TosRewriteAndLowerPriority";
        else if (value == 10)
            return "TosPrecedenceRewrite";
        else if (value == 11)
            return "TosPrecedenceRewriteAndLowerPriority";

        return "";
    }
}
