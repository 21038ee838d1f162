/*
 * Shows one network element's ATM cards and ports as a tree on the left and, on the right, one
 * work panel at a time for listing or creating VCs, VPLs, VC groups, cross connects and service
 * profiles. instance() hands out one panel per NE name. initializeView loads the physical tree
 * from the client cache on a SwingWorker, and populateTree turns its ATM cards, sub cards and
 * ports into tree nodes. Toolbar buttons and menu items set m_activePanel and swap a child panel
 * into m_jpnlInfo, and Refresh and port clicks in the tree rebuild whichever panel m_activePanel
 * names. The panel and its list panels are ServerBroker observers, and processCleanUp must run
 * when the view goes away to deregister them and drop the NE from the open-instance table.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.cache.PhysicalCltCache;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.mo.m3100.MIT.MITCircuitPack;
import com.talvazo.neoems.mo.m3100.MIT.MITEquipment;
import com.talvazo.neoems.mo.m3100.MIT.MITEquipmentHolder;
import com.talvazo.neoems.mo.m3100.MIT.MITGroup;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedElement;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedObject;
import com.talvazo.neoems.mo.m3100.MIT.MITPTP;
import com.talvazo.neoems.mo.m3100.MIT.MITShelf;
import com.talvazo.neoems.mo.m3100.MIT.MITSlot;
import com.talvazo.neoems.mo.m3100.ejbs.MITManagedObjectEntityKey;
import com.talvazo.neoems.neconfig.util.PhysicalUtilities;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Docking panel for managing the ATM ports, VCs, VC groups, cross connects
 * and service profiles of a network element.
 */

public class ATMManagerPanel extends DockingPanel implements NeoEmsObserver {

    /**
     * Holds the panel most recently looked up or created by instance(). Being static, one slot is
     * shared by all NEs, and each call overwrites it with the panel for the NE name just asked
     * for.
     */
    private static ATMManagerPanel m_atmManagerPanel;
    /**
     * Maps NE name to its open ATMManagerPanel so each NE gets at most one panel through
     * instance(). It is created lazily on the first lookup and set back to null by processCleanUp
     * once the last entry is removed, so the next instance() call starts a fresh table.
     */
    private static Hashtable m_tblOpenInstances;

    /**
     * Name of the NE this panel serves. It labels the tree root and the title, is passed to every
     * child panel, and is what update() compares incoming event keys against.
     */
    String m_neName;
    /**
     * Tree model wrapping m_treeTop. reInitialiseOnUpdate replaces both the root and this model,
     * so code holding an older model reference would keep the stale tree.
     */
    DefaultTreeModel m_treeModel;
    /**
     * Root of the NE's physical tree as read from the client cache by getDynamicNodeRef. It stays
     * null until the first successful load. populateTree walks it, and the VC group handlers look
     * ports up in it by MO id to read their ifSpeed parameter.
     */
    MITManagedElement m_dynamicNodeRef;
    DefaultMutableTreeNode m_treeTop;
    /**
     * MO id of the port chosen by the last left click in the tree, taken from a node whose text
     * starts with "at.". It is null when the last click selected no such node, and the port-bound
     * actions then show "Please select a Port" instead of a form.
     */
    private String m_selectedPort = null;
    /**
     * Status list shown in the collapsible summary area. It is handed to every child panel, so
     * their progress entries appear in the same list.
     */
    StatusPanel m_statusPanel;
    /**
     * Key of the status entry added by initializeView. reInitialiseOnUpdate updates the same entry
     * rather than adding a new one.
     */
    String m_statusKey;
    private StatusData m_statusData;
    /**
     * Set only after a load succeeds. initializeView returns at once while it is true, so repeated
     * calls, such as those from type 12 modify events, do not reload the tree.
     */
    boolean m_viewInitialised;
    /**
     * Set when a modify event reports inventory status 2. The next modify with any other status
     * clears it and either reloads the tree (status 1) or reports "Inventory Failed".
     */
    private boolean m_reInitialiseOnUpdate = false;
    /**
     * While true, a modify event with inventory status 2 is ignored entirely. Every other type 2
     * modify event resets it to false.
     */
    private boolean m_getInventory = false;
    /**
     * Records which action the user chose last, as one of the constants below; it starts at
     * NO_PANEL (0). Refresh and port clicks switch on it to decide which panel to rebuild. Several
     * handlers set it before checking for a port, so the mode sticks even when they show a warning
     * instead.
     */
    private int m_activePanel;
    /**
     * List and add panels are kept in fields, unlike the create forms, so that Refresh and port
     * clicks can reuse them and the observer can be removed from ServerBroker before a replacement
     * is registered.
     */
    private ShowServicesPanel m_showServicesPanel = null;
    private ShowVCGroupPanel m_showVCGroupPanel = null;
    private ShowCrossConnectsPanel m_showCrossConnectsPanel = null;
    private ShowVPLPanel m_showVPLPanel = null;
    private ShowVCPanel m_showVCPanel = null;
    private AddVCtoVCGroupPanel m_addVCtoVCGroupPanel = null;

    /**
     * Each flag turns true once the matching panel has been registered with ServerBroker, and it
     * guards the deleteObserver call made before a new panel of that kind replaces the old one.
     */
    private boolean m_serFlag = false;
    private boolean m_ccFlag = false;
    private boolean m_vcgFlag = false;
    private boolean m_vplFlag = false;
    private boolean m_vclFlag = false;
    private boolean m_addvc2vcg = false;

    /**
     * Values for m_activePanel. The SHOW_ and ADD_ modes reuse the stored list panels, while the
     * CREATE_ and APPLY_ modes build a new form each time they are shown.
     */
    public static final int NO_PANEL = 0;
    public static final int SHOW_VCL = 1;
    public static final int SHOW_VPL = 2;
    public static final int SHOW_VCGROUP = 3;
    public static final int SHOW_VCC = 4;
    public static final int SHOW_SERVICE = 5;
    public static final int CREATE_VCL = 6;
    public static final int CREATE_VCGROUP = 7;
    public static final int CREATE_VCC = 8;
    public static final int CREATE_SERVICE = 9;
    public static final int ADD_VC_TO_VCGROUP = 10;
    public static final int APPLY_SERVICE = 11;
    

    /**
     * Registers for broker event types 2 and 12 before building any component, then builds the
     * generated layout first and the menus and tree model second. Callers normally go through
     * instance() so the per-NE table stays in step; direct construction bypasses that table.
     */
    public ATMManagerPanel(String p_neName) {
        m_neName = p_neName;
        m_viewInitialised = false;

        ServerBroker l_serverBroker = ServerBroker.instance();
        l_serverBroker.addObserver(2, this);
        l_serverBroker.addObserver(12, this);

        // Order matters: initOtherComponenets uses m_jtreeATMManager, m_jbutStatusSummary,
        // m_jpnlStatusSummary and the toolbar buttons, all of which initComponents creates.
        initComponents();
        initOtherComponenets();
    }

    /**
     * Per-NE registry lookup. For example, instance("NE1") twice returns the same object, while
     * instance("NE2") then creates and stores a second panel. The panel is built but not loaded
     * here; initializeView must be called to fill the tree.
     */
    public static ATMManagerPanel instance(String neName) {
        if (m_tblOpenInstances == null) {
            m_tblOpenInstances = new Hashtable();
        }
        m_atmManagerPanel =
                (ATMManagerPanel) m_tblOpenInstances.get(neName);
        if (m_atmManagerPanel == null) {
            m_atmManagerPanel = new ATMManagerPanel(neName);
            m_tblOpenInstances.put(neName, m_atmManagerPanel);
        }
        return m_atmManagerPanel;
    }

    /**
     * Lets outside code choose the mode that the next Refresh or port click rebuilds. Any int is
     * accepted; values outside the constants fall into the default branches, which do nothing.
     */
    public void setActivePanel(int p_activePanel)
    {
        m_activePanel = p_activePanel;
    }

    public int getActivePanel()
    {
        return m_activePanel;
    }
    
    /**
     * Builds the Configuration and ServiceProfile menus, wires each item to the handler of the
     * same action, and creates the tree root and model. Most menu items duplicate a toolbar
     * button, but the handlers differ in small ways, such as the preferred size of the
     * create-service form.
     */
    private void initOtherComponenets() {

        this.setTitle("ATM Manager for NE: " + m_neName);

        m_jmnuConfig = new JMenu();
        m_jmnuitemATMConfig = new JMenuItem();
        m_jmnuCreate = new JMenu();
        m_jmnuitemCreateVC = new JMenuItem();
        m_jmnuitemCreatePVC = new JMenuItem();
        m_jmnuitemVCGroup = new JMenuItem();

        m_jmnuShow = new JMenu();
        m_jmnuitemVC = new JMenuItem();
        m_jmnuitemPVC = new JMenuItem();
        m_jmnuitemShowVCGroup = new JMenuItem();
        m_jmnuitemVPL = new JMenuItem();
        m_jmnuitemOAM = new JMenuItem();
        m_jmnuitemTrace = new JMenuItem();

        m_jmnuService = new JMenu();
        m_jmnuitemCreateService = new JMenuItem();
        m_jmnuitemApplyService = new JMenuItem();
        m_jmnuitemShowService = new JMenuItem();
        m_jmnuitemVCtoVCGroup = new JMenuItem();

        // The Configuration menu holds the ATM Interface item, the Create and Show submenus and
        // the Add VCs item. Its submenus are added as items of it, so enableView and disableView
        // toggle them as separate menus.
        m_jmnuConfig.setText("Configuration");

        m_jmnuitemATMConfig.setText("ATM Interface");
        m_jmnuitemATMConfig.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                m_jmnuitemATMConfigActionPerformed(e);
            }
        });
        m_jmnuConfig.add(m_jmnuitemATMConfig);

        m_jmnuCreate.setText("Create");

        m_jmnuitemCreateVC.setText("VC");
        m_jmnuitemCreateVC.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                m_jmnuitemCreateVCActionPerformed(e);
            }
        });
        m_jmnuCreate.add(m_jmnuitemCreateVC);

        m_jmnuitemCreatePVC.setText("PVC/VCC");
        m_jmnuitemCreatePVC.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                m_jmnuitemCreatePVCActionPerformed(e);
            }
        });
        m_jmnuCreate.add(m_jmnuitemCreatePVC);

        m_jmnuitemVCGroup.setText("VC Group");
        m_jmnuitemVCGroup.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                m_jmnuitemVCGroupActionPerformed(e);
            }
        });
        m_jmnuCreate.add(m_jmnuitemVCGroup);

        m_jmnuConfig.add(m_jmnuCreate);

        m_jmnuShow.setText("Show");

        m_jmnuitemVC.setText("VC");
        m_jmnuitemVC.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                m_jmnuitemVCActionPerformed(e);
            }
        });
        m_jmnuShow.add(m_jmnuitemVC);

        m_jmnuitemPVC.setText("VCC");
        m_jmnuitemPVC.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                m_jmnuitemPVCActionPerformed(e);
            }
        });
        m_jmnuShow.add(m_jmnuitemPVC);


        m_jmnuitemVPL.setText("VPL");
        m_jmnuitemVPL.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                m_jmnuitemVPLActionPerformed(e);
            }
        });
        m_jmnuShow.add(m_jmnuitemVPL);

        m_jmnuitemShowVCGroup.setText("VC Group");
        m_jmnuitemShowVCGroup.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                m_jmnuitemShowVCGroupActionPerformed(e);
            }
        });
        m_jmnuShow.add(m_jmnuitemShowVCGroup);

        m_jmnuConfig.add(m_jmnuShow);

        m_jmnuitemVCtoVCGroup.setText("Add VCs to VCGroup");
        m_jmnuitemVCtoVCGroup.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                m_jmnuitemVCtoVCGroupActionPerformed(e);
            }
        });
        m_jmnuConfig.add(m_jmnuitemVCtoVCGroup);

        // addMenuToMenuBar comes from DockingPanel; the menus appear in the order added,
        // Configuration then ServiceProfile.
        this.addMenuToMenuBar(m_jmnuConfig);

        m_jmnuService.setText("ServiceProfile");

        m_jmnuitemCreateService.setText("Create");
        m_jmnuitemCreateService.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                m_jmnuitemCreateServiceActionPerformed(e);
            }
        });
        m_jmnuService.add(m_jmnuitemCreateService);

        m_jmnuitemApplyService.setText("Apply");
        m_jmnuitemApplyService.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                m_jmnuitemApplyServiceActionPerformed(e);
            }
        });
        m_jmnuService.add(m_jmnuitemApplyService);

        m_jmnuitemShowService.setText("Show all");
        m_jmnuitemShowService.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                m_jmnuitemShowServiceActionPerformed(e);
            }
        });
        m_jmnuService.add(m_jmnuitemShowService);

        this.addMenuToMenuBar(m_jmnuService);


        this.setName("ATM Manager");
        // The root node's text is the NE name. Only nodes below it whose text starts with "at."
        // count as ports in the click handler.
        m_treeTop = new DefaultMutableTreeNode(m_neName);
        m_treeModel = new DefaultTreeModel(m_treeTop);

        m_jtreeATMManager.setModel(m_treeModel);

        // The status panel is built around the summary toggle button and placed in the centre of
        // the summary area, replacing nothing: m_jpnlstatusBase also sits in that centre slot from
        // initComponents.
        m_statusPanel = new StatusPanel(m_jbutStatusSummary);
        m_jpnlStatusSummary.add(m_statusPanel,BorderLayout.CENTER);
        // setIcons reads the toolbar buttons, so it must run after initComponents.
        setIcons();
    }

    /**
     * Loads the NE's physical tree and fills the ATM tree, once per successful load. If the cache
     * reports any status other than IN_CLIENT_CACHE, the user first sees the cache's message and
     * may cancel, which closes the view. Otherwise the view is disabled, a status entry is added,
     * and a worker fetches the tree and then populates and re-enables the view.
     */
    public void initializeView() {
        // Runs on every call, even when the view is already initialised and the method returns at
        // once.
        this.setResizable(false);
        if (m_viewInitialised) {
            return;
        }

        //If the physical tree is not cached yet, let the user decide
        //whether to continue
        int l_cacheStatus = NECltCache.instance(m_neName).getPhysicalCache().getPhysicalTreeCacheStatus();
        // Any other status shows the cache's own message with OK and Cancel.
        if (l_cacheStatus != PhysicalCltCache.IN_CLIENT_CACHE) {
            String l_msg = PhysicalCltCache.getDisplayMessage(l_cacheStatus);

            Object[] options = {"OK", "Cancel"};
            // Cancel (options[1]) is the default button, so pressing Enter without choosing leaves
            // the load undone and closes the view.
            int n = JOptionPane.showOptionDialog(null,
                    l_msg,
                    "Confirmation",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null, //do not use a custom Icon
                    options, //the titles of buttons
                    options[1]); //default button title

            // Index 1 is Cancel. Closing the dialog also closes the view without loading.
            if (n == 1 || n == JOptionPane.CLOSED_OPTION) {
                this.closeView();
                return;
            }
        }

        // set the cursor to WAIT_CURSOR
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The controls stay disabled and the cursor stays busy until the worker's finished() runs,
        // on success and on failure alike.
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();

        // getuniqueId returns a number, and adding "" turns it into the String key under which
        // this load's status is later marked SUCCESS or FAILED.
        m_statusKey = m_statusPanel.getuniqueId() + "";
        m_statusData = new StatusData(m_statusKey, "Initializing View");
        m_statusPanel.addStatus(m_statusData);

        // construct() does the cache fetch and returns either "success" or an error text;
        // finished() reads that result with get() and applies it to the tree, the status label and
        // the status entry.
        final SwingWorker l_worker = new SwingWorker() {

            public Object construct() {
                return getDynamicNodeRef();
            }

            public void finished() {
                // The result is always a String from getDynamicNodeRef. The comparison ignores
                // case, so "SUCCESS" would also count as success.
                String l_retMsg = this.get().toString();
                if (l_retMsg.equalsIgnoreCase("success")) {
                    PhysicalUtilities p_utilities = new PhysicalUtilities();
                    Vector p_cards = null;
                    // getCards filters the physical tree for ATM cards. When it finds none, the
                    // tree is left with only the root and the label says so, but the load still
                    // counts as successful and m_viewInitialised becomes true, so initializeView
                    // will not try again.
                    p_cards =
                            PhysicalUtilities.getCards(m_dynamicNodeRef, PhysicalUtilities.ATM);
                    if (p_cards.size() == 0) {
                        m_jlblStatus.setText("No ATM Cards found in NE: " + m_neName);
                    } else {
                        populateTree();
                        m_jlblStatus.setText("Ready");
                    }
                    m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "");
                    m_viewInitialised = true;
                } else {
                    // On failure m_viewInitialised stays false, so a later initializeView call,
                    // for example from a type 12 modify event, runs the whole load again.
                    m_jlblStatus.setText("Process Failed : " + l_retMsg);
                    m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, l_retMsg);
                }
                // Re-enabling happens in both branches, so a failed load still leaves Refresh,
                // Close and the tree usable.
                enableView();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        };
        l_worker.start();
    }

    /**
     * Builds the fixed layout: the toolbar at the north, a split pane with the tree on the left
     * and the scrolling info panel on the right in the centre, and the status area at the south.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        m_toolbarATM = new JToolBar();
        m_jbutCreateVC = new JButton();
        m_jbutCreateVCGroup = new JButton();
        m_jbutCreateCrossConnect = new JButton();
        m_jbutDefineService = new JButton();
        m_jbutApplyService = new JButton();
        m_jbutAddVCtoVCGroup = new JButton();
        m_jbutShowVCs = new JButton();
        m_jbutShowVPLs = new JButton();
        m_jbutShowServices = new JButton();
        m_jbutShowCrossConnects = new JButton();
        m_jbutShowVCGroup = new JButton();
        m_jspATM = new JSplitPane();
        m_jscpATMManagerTree = new JScrollPane();
        m_jtreeATMManager = new JTree();
        m_jscpATMManagerInfo = new JScrollPane();
        m_jpnlInfo = new JPanel();
        m_jpnlstatusMain = new JPanel();
        m_jlblStatus = new JLabel();
        m_jpnlStatusSummary = new JPanel();
        m_jpnlstatusBase = new JPanel();
        m_jbutStatusSummary = new JButton();
        jPanel1 = new JPanel();
        m_jbutRefresh = new JButton();
        m_jbutClose = new JButton();

        setLayout(new java.awt.BorderLayout());

        // Each toolbar button is fixed at 25 by 25 pixels by setting its preferred, minimum and
        // maximum sizes to the same value; the icons come later from setIcons.
        m_toolbarATM.setPreferredSize(new Dimension(143, 29));
        m_toolbarATM.setMinimumSize(new Dimension(50, 23));
        m_toolbarATM.setFloatable(false);
        // The buttons are added in the order they appear on the toolbar; enableView and
        // disableView walk them by index, so any added component is toggled with them.
        m_jbutCreateVC.setPreferredSize(new Dimension(25, 25));
        m_jbutCreateVC.setToolTipText("Create VCL");
        m_jbutCreateVC.setMaximumSize(new Dimension(25, 25));
        m_jbutCreateVC.setMinimumSize(new Dimension(25, 25));
        m_jbutCreateVC.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_jbutCreateVCActionPerformed(evt);
            }
        });

        m_toolbarATM.add(m_jbutCreateVC);

        m_jbutCreateVCGroup.setPreferredSize(new Dimension(25, 25));
        m_jbutCreateVCGroup.setToolTipText("Create VCGroup");
        m_jbutCreateVCGroup.setMaximumSize(new Dimension(25, 25));
        m_jbutCreateVCGroup.setMinimumSize(new Dimension(25, 25));
        m_jbutCreateVCGroup.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_jbutCreateVCGroupActionPerformed(evt);
            }
        });

        m_toolbarATM.add(m_jbutCreateVCGroup);

        m_jbutCreateCrossConnect.setPreferredSize(new Dimension(25, 25));
        m_jbutCreateCrossConnect.setToolTipText("Create PVC/VCC");
        m_jbutCreateCrossConnect.setMaximumSize(new Dimension(25, 25));
        m_jbutCreateCrossConnect.setMinimumSize(new Dimension(25, 25));
        m_jbutCreateCrossConnect.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_jbutCreateCrossConnectActionPerformed(evt);
            }
        });

        m_toolbarATM.add(m_jbutCreateCrossConnect);

        m_jbutDefineService.setPreferredSize(new Dimension(25, 25));
        m_jbutDefineService.setToolTipText("Define Service");
        m_jbutDefineService.setMaximumSize(new Dimension(25, 25));
        m_jbutDefineService.setMinimumSize(new Dimension(25, 25));
        m_jbutDefineService.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_jbutDefineServiceActionPerformed(evt);
            }
        });

        m_toolbarATM.add(m_jbutDefineService);

        m_jbutApplyService.setPreferredSize(new Dimension(25, 25));
        m_jbutApplyService.setToolTipText("Apply Service");
        m_jbutApplyService.setMaximumSize(new Dimension(25, 25));
        m_jbutApplyService.setMinimumSize(new Dimension(25, 25));
        m_jbutApplyService.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_jbutApplyServiceActionPerformed(evt);
            }
        });

        m_toolbarATM.add(m_jbutApplyService);

        m_jbutAddVCtoVCGroup.setPreferredSize(new Dimension(25, 25));
        m_jbutAddVCtoVCGroup.setToolTipText("Add VC to VCGroup");
        m_jbutAddVCtoVCGroup.setMaximumSize(new Dimension(25, 25));
        m_jbutAddVCtoVCGroup.setMinimumSize(new Dimension(25, 25));
        m_jbutAddVCtoVCGroup.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_jbutAddVCtoVCGroupActionPerformed(evt);
            }
        });

        m_toolbarATM.add(m_jbutAddVCtoVCGroup);

        m_jbutShowVCs.setPreferredSize(new Dimension(25, 25));
        m_jbutShowVCs.setToolTipText("SHow VCLs");
        m_jbutShowVCs.setMaximumSize(new Dimension(25, 25));
        m_jbutShowVCs.setMinimumSize(new Dimension(25, 25));
        m_jbutShowVCs.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_jbutShowVCsActionPerformed(evt);
            }
        });

        m_toolbarATM.add(m_jbutShowVCs);

        m_jbutShowVPLs.setPreferredSize(new Dimension(25, 25));
        m_jbutShowVPLs.setToolTipText("Show VPLs");
        m_jbutShowVPLs.setMaximumSize(new Dimension(25, 25));
        m_jbutShowVPLs.setMinimumSize(new Dimension(25, 25));
        m_jbutShowVPLs.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_jbutShowVPLsActionPerformed(evt);
            }
        });

        m_toolbarATM.add(m_jbutShowVPLs);

        m_jbutShowServices.setPreferredSize(new Dimension(25, 25));
        m_jbutShowServices.setToolTipText("Show Services");
        m_jbutShowServices.setMaximumSize(new Dimension(25, 25));
        m_jbutShowServices.setMinimumSize(new Dimension(25, 25));
        m_jbutShowServices.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_jbutShowServicesActionPerformed(evt);
            }
        });

        m_toolbarATM.add(m_jbutShowServices);

        m_jbutShowCrossConnects.setPreferredSize(new Dimension(25, 25));
        m_jbutShowCrossConnects.setToolTipText("Show CrossConnects");
        m_jbutShowCrossConnects.setMaximumSize(new Dimension(25, 25));
        m_jbutShowCrossConnects.setMinimumSize(new Dimension(25, 25));
        m_jbutShowCrossConnects.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_jbutShowCrossConnectsActionPerformed(evt);
            }
        });

        m_toolbarATM.add(m_jbutShowCrossConnects);

        m_jbutShowVCGroup.setPreferredSize(new Dimension(25, 25));
        m_jbutShowVCGroup.setToolTipText("Show VCGroup");
        m_jbutShowVCGroup.setMaximumSize(new Dimension(25, 25));
        m_jbutShowVCGroup.setMinimumSize(new Dimension(25, 25));
        m_jbutShowVCGroup.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_jbutShowVCGroupActionPerformed(evt);
            }
        });

        m_toolbarATM.add(m_jbutShowVCGroup);

        add(m_toolbarATM, java.awt.BorderLayout.NORTH);

        // The tree pane starts 200 pixels wide, and the split pane may stretch to 2000 pixels wide
        // and unbounded height.
        m_jspATM.setDividerLocation(200);
        m_jspATM.setPreferredSize(new Dimension(444, 457));
        m_jspATM.setMinimumSize(new Dimension(317, 324));
        m_jspATM.setMaximumSize(new Dimension(2000, Integer.MAX_VALUE));
        // Port selection is driven by mouse clicks, not by the selection listener, so keyboard
        // moves in the tree do not change m_selectedPort.
        m_jtreeATMManager.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                m_jtreeATMManagerMouseClicked(evt);
            }
        });
        m_jtreeATMManager.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {

            public void valueChanged(TreeSelectionEvent evt) {
                m_jtreeATMManagerValueChanged(evt);
            }
        });

        m_jscpATMManagerTree.setViewportView(m_jtreeATMManager);

        m_jspATM.setLeftComponent(m_jscpATMManagerTree);

        // m_jpnlInfo is the one slot for work panels: every action calls removeAll before adding
        // its panel, so only one child panel is shown at a time.
        m_jpnlInfo.setBorder(new TitledBorder(new EtchedBorder(), ""));
        m_jscpATMManagerInfo.setViewportView(m_jpnlInfo);

        m_jspATM.setRightComponent(m_jscpATMManagerInfo);

        add(m_jspATM, java.awt.BorderLayout.CENTER);

        m_jpnlstatusMain.setLayout(new java.awt.BorderLayout());

        // The status area puts the Refresh and Close row on top, the text label in the centre, the
        // toggle button on the right and the collapsible summary list below.
        m_jpnlstatusMain.setBorder(new EtchedBorder(Color.gray, new Color(142, 142, 142)));
        m_jlblStatus.setBorder(new MatteBorder(1, 1, 1, 1, Color.white));
        m_jlblStatus.setText("Ready");
        m_jpnlstatusMain.add(m_jlblStatus, java.awt.BorderLayout.CENTER);

        m_jpnlStatusSummary.setLayout(new java.awt.BorderLayout());

        m_jpnlStatusSummary.add(m_jpnlstatusBase, java.awt.BorderLayout.CENTER);

        m_jpnlstatusMain.add(m_jpnlStatusSummary, java.awt.BorderLayout.SOUTH);

        m_jbutStatusSummary.setPreferredSize(new Dimension(23, 23));
        m_jbutStatusSummary.setMinimumSize(new Dimension(23, 23));
        m_jbutStatusSummary.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_jbutStatusSummaryActionPerformed(evt);
            }
        });

        m_jpnlstatusMain.add(m_jbutStatusSummary, java.awt.BorderLayout.EAST);

        jPanel1.setLayout(new java.awt.GridBagLayout());

        m_jbutRefresh.setText("Refresh");
        m_jbutRefresh.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_jbutRefreshActionPerformed(evt);
            }
        });

        // Refresh's cell gets weightx 100 and anchors west while Close's cell keeps weight 0, so
        // the spare width goes to Refresh's cell and Close sits at the right edge.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.insets = new Insets(5, 5, 5, 0);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 100;
        jPanel1.add(m_jbutRefresh, gridBagConstraints1);

        m_jbutClose.setPreferredSize(new Dimension(79, 23));
        m_jbutClose.setText("Close");
        m_jbutClose.setMinimumSize(new Dimension(79, 23));
        m_jbutClose.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_jbutCloseActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

        gridBagConstraints2.insets = new Insets(5, 0, 5, 0);
        jPanel1.add(m_jbutClose, gridBagConstraints2);

        m_jpnlstatusMain.add(jPanel1, java.awt.BorderLayout.NORTH);

        add(m_jpnlstatusMain, java.awt.BorderLayout.SOUTH);

    }//GEN-END:initComponents

    /**
     * Shows the VC group list, which needs no port. Any previous list panel is first removed from
     * broker event type 1207, then a new one is built, registered for 1207 and swapped into the
     * info area.
     */
    private void m_jbutShowVCGroupActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutShowVCGroupActionPerformed
        m_activePanel=SHOW_VCGROUP;
        ServerBroker l_serverBroker = ServerBroker.instance();
        // The flag stays false until the first panel of this kind is registered, so the first
        // click skips deleteObserver.
        if (m_vcgFlag) {
            if (m_showVCGroupPanel != null) {
                l_serverBroker.deleteObserver(1207, m_showVCGroupPanel);
            }
        }
        m_showVCGroupPanel = new ShowVCGroupPanel(m_neName, m_jlblStatus, m_statusPanel);
        m_vcgFlag = true;
        l_serverBroker.addObserver(1207, m_showVCGroupPanel);

        m_showVCGroupPanel.setPreferredSize(new Dimension(500, 400));
        m_jpnlInfo.removeAll();
        m_jpnlInfo.add(m_showVCGroupPanel);
        // updateUI re-applies the look and feel and triggers a relayout, so the newly added panel
        // is painted without waiting for another event.
        m_jpnlInfo.updateUI();
    }//GEN-LAST:event_m_jbutShowVCGroupActionPerformed

    /**
     * Shows the cross-connect list for the whole NE, using broker event type 1205. Like the VC
     * group list it ignores the selected port.
     */
    private void m_jbutShowCrossConnectsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutShowCrossConnectsActionPerformed
        m_activePanel=SHOW_VCC;
        ServerBroker l_serverBroker = ServerBroker.instance();
        if (m_ccFlag) {
            if (m_showCrossConnectsPanel != null) {
                l_serverBroker.deleteObserver(1205, m_showCrossConnectsPanel);
            }
        }
        m_showCrossConnectsPanel = new ShowCrossConnectsPanel(m_neName, m_jlblStatus, m_statusPanel);
        m_ccFlag = true;
        l_serverBroker.addObserver(1205, m_showCrossConnectsPanel);

        m_showCrossConnectsPanel.setPreferredSize(new Dimension(550, 350));
        m_jpnlInfo.removeAll();
        m_jpnlInfo.add(m_showCrossConnectsPanel);
        m_jpnlInfo.updateUI();


    }//GEN-LAST:event_m_jbutShowCrossConnectsActionPerformed

    /**
     * Shows the service profile list and registers it for broker event type 1204, first removing
     * the previous list panel if one was registered.
     */
    private void m_jbutShowServicesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutShowServicesActionPerformed
        m_activePanel = SHOW_SERVICE;
        ServerBroker l_serverBroker = ServerBroker.instance();
        if (m_serFlag) {
            if (m_showServicesPanel != null) {
                l_serverBroker.deleteObserver(1204, m_showServicesPanel);
            }
        }
        m_showServicesPanel = new ShowServicesPanel(m_neName, m_jlblStatus, m_statusPanel);
        m_serFlag = true;
        l_serverBroker.addObserver(1204, m_showServicesPanel);

        m_showServicesPanel.setPreferredSize(new Dimension(560, 485));
        m_jpnlInfo.removeAll();
        m_jpnlInfo.add(m_showServicesPanel);
        m_jpnlInfo.updateUI();
    }//GEN-LAST:event_m_jbutShowServicesActionPerformed

    /**
     * Shows the VPLs of the selected port under broker event type 1203. m_activePanel is set
     * before the port check, so after the warning a later Refresh still runs the VPL branch.
     */
    private void m_jbutShowVPLsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutShowVPLsActionPerformed
        m_activePanel = SHOW_VPL;
        if(m_selectedPort!=null){
            ServerBroker l_serverBroker = ServerBroker.instance();
            if (m_vplFlag) {
                if (m_showVPLPanel != null) {
                    l_serverBroker.deleteObserver(1203, m_showVPLPanel);
                }
            }
            m_showVPLPanel = new ShowVPLPanel(m_neName, m_selectedPort, m_jlblStatus, m_statusPanel);
            m_vplFlag = true;
            l_serverBroker.addObserver(1203, m_showVPLPanel);

            m_showVPLPanel.setPreferredSize(new Dimension(560, 485));
            m_jpnlInfo.removeAll();
            m_jpnlInfo.add(m_showVPLPanel);
            m_jpnlInfo.updateUI();
        }
        else{
            Object[] options = {"Ok"};
            JOptionPane.showOptionDialog(null,
                    "Please select a Port",
                    "Warning",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.WARNING_MESSAGE,
                    null, //do not use a custom Icon
                    options, //the titles of buttons
                    options[0]); //default button title
        }
    }//GEN-LAST:event_m_jbutShowVPLsActionPerformed

    /**
     * Shows the VCs of the selected port under broker event type 1202, replacing and deregistering
     * any earlier VC list.
     */
    private void m_jbutShowVCsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutShowVCsActionPerformed
        m_activePanel=SHOW_VCL;
        if(m_selectedPort != null){
            ServerBroker l_serverBroker = ServerBroker.instance();
            if (m_vclFlag) {
                if (m_showVCPanel != null) {
                    l_serverBroker.deleteObserver(1202, m_showVCPanel);
                }
            }
            m_showVCPanel = new ShowVCPanel(m_neName, m_selectedPort, m_jlblStatus, m_statusPanel);
            m_vclFlag = true;
            l_serverBroker.addObserver(1202, m_showVCPanel);

            m_showVCPanel.setPreferredSize(new Dimension(560, 485));
            m_jpnlInfo.removeAll();
            m_jpnlInfo.add(m_showVCPanel);
            m_jpnlInfo.updateUI();
        }
        else{
            Object[] options = {"Ok"};
            JOptionPane.showOptionDialog(null,
                    "Please select a Port",
                    "Warning",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.WARNING_MESSAGE,
                    null, //do not use a custom Icon
                    options, //the titles of buttons
                    options[0]); //default button title
        }
    }//GEN-LAST:event_m_jbutShowVCsActionPerformed

    /**
     * Opens the add-VCs-to-VC-group panel for the selected port. It observes the same broker event
     * type 1207 as the VC group list, so both can be registered at once and each is deregistered
     * through its own field.
     */
    private void m_jbutAddVCtoVCGroupActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jbutAddVCtoVCGroupActionPerformed
        m_activePanel = ADD_VC_TO_VCGROUP;
        if (m_selectedPort != null) {
            ServerBroker l_serverBroker = ServerBroker.instance();
            if (m_addvc2vcg) {
                if (m_addVCtoVCGroupPanel != null) {
                    l_serverBroker.deleteObserver(1207, m_addVCtoVCGroupPanel);
                }
            }
            m_addVCtoVCGroupPanel = new AddVCtoVCGroupPanel(m_neName, m_selectedPort, m_jlblStatus, m_statusPanel);
            m_addvc2vcg = true;
            l_serverBroker.addObserver(1207, m_addVCtoVCGroupPanel);

            m_addVCtoVCGroupPanel.setPreferredSize(new Dimension(500, 400));
            m_jpnlInfo.removeAll();
            m_jpnlInfo.add(m_addVCtoVCGroupPanel);
            m_jpnlInfo.updateUI();
        } else {
            Object[] options = {"Ok"};
            JOptionPane.showOptionDialog(null,
                    "Please select a Port",
                    "Warning",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.WARNING_MESSAGE,
                    null, //do not use a custom Icon
                    options, //the titles of buttons
                    options[0]); //default button title
        }
}//GEN-LAST:event_m_jbutAddVCtoVCGroupActionPerformed

    /**
     * Opens a fresh apply-service form; it needs no port and registers no observer, so nothing has
     * to be removed when it is replaced.
     */
    private void m_jbutApplyServiceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jbutApplyServiceActionPerformed
        m_activePanel = APPLY_SERVICE;
        JComponent l_jcmpServiceToBeCreated = new ApplyServiceProfilePanel(m_neName, m_jlblStatus, m_statusPanel);
        l_jcmpServiceToBeCreated.setPreferredSize(new Dimension(500, 400));
        m_jpnlInfo.removeAll();
        m_jpnlInfo.add(l_jcmpServiceToBeCreated);
        m_jpnlInfo.updateUI();
}//GEN-LAST:event_m_jbutApplyServiceActionPerformed

    /**
     * Opens a fresh service-profile form at 550 by 400 pixels; the menu item for the same action
     * uses 560 by 400.
     */
    private void m_jbutDefineServiceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jbutDefineServiceActionPerformed
        m_activePanel = CREATE_SERVICE;
        JComponent l_jcmpServiceToBeCreated = new CreateServicePanel(m_neName, m_jlblStatus, m_statusPanel);
        l_jcmpServiceToBeCreated.setPreferredSize(new Dimension(550, 400));
        m_jpnlInfo.removeAll();
        m_jpnlInfo.add(l_jcmpServiceToBeCreated);
        m_jpnlInfo.updateUI();
    }//GEN-LAST:event_m_jbutDefineServiceActionPerformed

    /**
     * Opens a fresh cross-connect form bound to the selected port; without a port only the warning
     * appears, but m_activePanel is already CREATE_VCC.
     */
    private void m_jbutCreateCrossConnectActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jbutCreateCrossConnectActionPerformed
        m_activePanel = CREATE_VCC;
        if(m_selectedPort != null){
            JComponent l_jcmpVCCToBeCreated = new CreateVCCPanel(m_neName, m_selectedPort, m_jlblStatus, m_statusPanel);
            l_jcmpVCCToBeCreated.setPreferredSize(new Dimension(550, 460));
            m_jpnlInfo.removeAll();
            m_jpnlInfo.add(l_jcmpVCCToBeCreated);
            m_jpnlInfo.updateUI();
        }
        else{
            Object[] options = {"Ok"};
            JOptionPane.showOptionDialog(null,
                    "Please select a Port",
                    "Warning",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.WARNING_MESSAGE,
                    null, //do not use a custom Icon
                    options, //the titles of buttons
                    options[0]); //default button title
        }
    }//GEN-LAST:event_m_jbutCreateCrossConnectActionPerformed

    /**
     * Opens the VC group form after two checks on the selected port. Unlike the menu variant,
     * m_activePanel changes only once both checks pass, so a rejected click leaves the previous
     * mode for Refresh and port clicks.
     */
    private void m_jbutCreateVCGroupActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jbutCreateVCGroupActionPerformed

        // With no port the table stays empty, ifSpeed is never found, the speed check is skipped
        // and the user gets the "Please select a Port" warning below.
        Hashtable l_paramTable = new Hashtable();
        if (m_selectedPort != null) {
            // The port id comes from the tree text, and getMITObject looks that id up in the
            // physical tree; the result is cast to MITPTP.
            MITPTP l_port = (MITPTP) m_dynamicNodeRef.getMITObject(m_selectedPort);
            l_paramTable = l_port.getParameterTable();
        }
        String l_ifSpeed = null;
        if (l_paramTable.containsKey("ifSpeed")) {
            l_ifSpeed = (String) l_paramTable.get("ifSpeed");
System.out.println("In create VC GROUP: ifSpeed"+l_ifSpeed);
        }
        // VC groups need a port of at least 622 Mbit/s
        if (l_ifSpeed != null) {
            // ifSpeed is stored as a decimal String. For example "100000000" parses to less than
            // 622000000 and shows the warning, while "622000000" passes. A port without an ifSpeed
            // entry is not checked at all. Integer.parseInt throws NumberFormatException for text
            // that is not an int, including values above 2147483647.
            if (Integer.parseInt(l_ifSpeed) < 622000000) {
                Object[] options = {"Ok"};
                JOptionPane.showOptionDialog(null,
                        "Selected port does not support this feature",
                        "Warning",
                        JOptionPane.DEFAULT_OPTION,
                        JOptionPane.WARNING_MESSAGE,
                        null, //do not use a custom Icon
                        options, //the titles of buttons
                        options[0]); //default button title
                return;
            }
        }
        if (m_selectedPort != null) {
            m_activePanel = CREATE_VCGROUP;
            JComponent l_jcmpVCGroupToBeCreated = new CreateVCGroupPanel(m_neName, m_selectedPort, m_jlblStatus, m_statusPanel);
            l_jcmpVCGroupToBeCreated.setPreferredSize(new Dimension(500, 150));
            m_jpnlInfo.removeAll();
            m_jpnlInfo.add(l_jcmpVCGroupToBeCreated);
            m_jpnlInfo.updateUI();
        } else {
            Object[] options = {"Ok"};
            JOptionPane.showOptionDialog(null,
                    "Please select a Port",
                    "Warning",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.WARNING_MESSAGE,
                    null, //do not use a custom Icon
                    options, //the titles of buttons
                    options[0]); //default button title
        }
    }//GEN-LAST:event_m_jbutCreateVCGroupActionPerformed

    private void m_jbutCreateVCActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jbutCreateVCActionPerformed
        m_activePanel = CREATE_VCL;
        if(m_selectedPort != null){
            JComponent l_jcmpVCToBeCreated = new CreateVCPanel(m_neName, m_selectedPort, m_jlblStatus, m_statusPanel);
            l_jcmpVCToBeCreated.setPreferredSize(new Dimension(500, 250));
            m_jpnlInfo.removeAll();
            m_jpnlInfo.add(l_jcmpVCToBeCreated);
            m_jpnlInfo.updateUI();
        }
        else{
            Object[] options = {"Ok"};
            JOptionPane.showOptionDialog(null,
                    "Please select a Port",
                    "Warning",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.WARNING_MESSAGE,
                    null, //do not use a custom Icon
                    options, //the titles of buttons
                    options[0]); //default button title
        }

    }//GEN-LAST:event_m_jbutCreateVCActionPerformed

    /**
     * Toggles the status summary list, letting the user collapse it to give the tree and info
     * panel more height.
     */
    private void m_jbutStatusSummaryActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutStatusSummaryActionPerformed
        if (m_jpnlStatusSummary.isVisible()) {
            m_jpnlStatusSummary.setVisible(false);
        } else {
            m_jpnlStatusSummary.setVisible(true);
        }
    }//GEN-LAST:event_m_jbutStatusSummaryActionPerformed

    /**
     * closeView comes from DockingPanel; this handler does not call processCleanUp itself.
     */
    private void m_jbutCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutCloseActionPerformed
        this.closeView();

    }//GEN-LAST:event_m_jbutCloseActionPerformed

    /**
     * Rebuilds the panel for the current mode with the view disabled. Each branch creates and
     * registers the mode's list panel if it does not exist yet, re-binds it to the status label
     * and panel, and calls its own refresh; create and apply modes then swap in a fresh form.
     * Because every branch ends in break, enableView always runs, even after a warning dialog.
     */
    private void m_jbutRefreshActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutRefreshActionPerformed
        disableView();
            switch (m_activePanel) {
                case SHOW_SERVICE:
                case CREATE_SERVICE:
                case APPLY_SERVICE:
                    // The three service modes share one branch: the service list is created if
                    // needed and refreshed first, even when a form will be shown instead of the
                    // list.
                    if (m_showServicesPanel == null) {
                        ServerBroker l_serverBroker = ServerBroker.instance();
                        m_showServicesPanel = new ShowServicesPanel(m_neName, m_jlblStatus, m_statusPanel);
                        m_serFlag = true;
                        l_serverBroker.addObserver(1204, m_showServicesPanel);
                    }
                    m_showServicesPanel.initArguments(m_jlblStatus, m_statusPanel);
                    m_showServicesPanel.m_jbutRefreshActionPerformed(evt);
                    // APPLY_SERVICE ends here with a fresh apply form; the refreshed list stays
                    // registered but off screen.
                    if(m_activePanel==APPLY_SERVICE){
                        JComponent l_jcmpServiceToBeCreated = new ApplyServiceProfilePanel(m_neName, m_jlblStatus, m_statusPanel);
                        l_jcmpServiceToBeCreated.setPreferredSize(new Dimension(500, 400));
                        m_jpnlInfo.removeAll();
                        m_jpnlInfo.add(l_jcmpServiceToBeCreated);
                        m_jpnlInfo.updateUI();
                        break;
                    }
                    // Here a selected port is required before the create-service form is rebuilt,
                    // while the Define Service handlers build that form without one.
                    if(m_activePanel == CREATE_SERVICE){
                        if(m_selectedPort != null){
                            JComponent l_jcmpServiceToBeCreated = new CreateServicePanel(m_neName, m_jlblStatus, m_statusPanel);
                            l_jcmpServiceToBeCreated.setPreferredSize(new Dimension(550, 400));
                            m_jpnlInfo.removeAll();
                            m_jpnlInfo.add(l_jcmpServiceToBeCreated);
                            m_jpnlInfo.updateUI();
                        }
                        else{
                            Object[] options = {"Ok"};
                            JOptionPane.showOptionDialog(null,
                                    "Please select a Port",
                                    "Warning",
                                    JOptionPane.DEFAULT_OPTION,
                                    JOptionPane.WARNING_MESSAGE,
                                    null, //do not use a custom Icon
                                    options, //the titles of buttons
                                    options[0]); //default button title
                        }
                        break;
                    }
                    // Only SHOW_SERVICE reaches this point and shows the refreshed list itself.
                    m_showServicesPanel.setPreferredSize(new Dimension(560, 485));
                    m_jpnlInfo.removeAll();
                    m_jpnlInfo.add(m_showServicesPanel);
                    m_jpnlInfo.updateUI();
                    break;

                // Both cross-connect modes refresh the cross-connect list; CREATE_VCC then
                // replaces it on screen with a new form for the selected port.
                case SHOW_VCC:
                case CREATE_VCC:
                    if (m_showCrossConnectsPanel == null) {
                        ServerBroker l_serverBroker = ServerBroker.instance();
                        m_showCrossConnectsPanel = new ShowCrossConnectsPanel(m_neName, m_jlblStatus, m_statusPanel);
                        m_ccFlag = true;
                        l_serverBroker.addObserver(1205, m_showCrossConnectsPanel);
                    }
                    m_showCrossConnectsPanel.initArguments(m_jlblStatus, m_statusPanel);
                    m_showCrossConnectsPanel.m_jbutRefreshActionPerformed(evt);
                    if(m_activePanel == CREATE_VCC){
                        if (m_selectedPort != null) {
                            JComponent l_jcmpVCCToBeCreated = new CreateVCCPanel(m_neName, m_selectedPort, m_jlblStatus, m_statusPanel);
                            l_jcmpVCCToBeCreated.setPreferredSize(new Dimension(550, 460));
                            m_jpnlInfo.removeAll();
                            m_jpnlInfo.add(l_jcmpVCCToBeCreated);
                            m_jpnlInfo.updateUI();
                        } else {
                            Object[] options = {"Ok"};
                            JOptionPane.showOptionDialog(null,
                                    "Please select a Port",
                                    "Warning",
                                    JOptionPane.DEFAULT_OPTION,
                                    JOptionPane.WARNING_MESSAGE,
                                    null, //do not use a custom Icon
                                    options, //the titles of buttons
                                    options[0]); //default button title
                        }
                        break;
                    }
                    m_showCrossConnectsPanel.setPreferredSize(new Dimension(550, 350));
                    m_jpnlInfo.removeAll();
                    m_jpnlInfo.add(m_showCrossConnectsPanel);
                    m_jpnlInfo.updateUI();
                    break;

                // Both VC group modes refresh the group list first. CREATE_VCGROUP then repeats
                // the port-speed and port checks of the create handlers before showing the form.
                case SHOW_VCGROUP:
                case CREATE_VCGROUP:
                    if (m_showVCGroupPanel == null) {
                        ServerBroker l_serverBroker = ServerBroker.instance();
                        m_showVCGroupPanel = new ShowVCGroupPanel(m_neName, m_jlblStatus, m_statusPanel);
                        m_vcgFlag = true;
                        l_serverBroker.addObserver(1207, m_showVCGroupPanel);
                    }
                    m_showVCGroupPanel.initArguments(m_jlblStatus, m_statusPanel);
                    m_showVCGroupPanel.m_jbutRefreshActionPerformed(evt);
                    if(m_activePanel==CREATE_VCGROUP){

                        Hashtable l_paramTable = new Hashtable();
                        if (m_selectedPort != null) {
                            MITPTP l_port = (MITPTP) m_dynamicNodeRef.getMITObject(m_selectedPort);
                            l_paramTable = l_port.getParameterTable();
                        }
                        String l_ifSpeed = null;
                        if (l_paramTable.containsKey("ifSpeed")) {
                            l_ifSpeed = (String) l_paramTable.get("ifSpeed");
                        }
                        if (l_ifSpeed != null) {
                            if (Integer.parseInt(l_ifSpeed) < 622000000) {
                                Object[] options = {"Ok"};
                                JOptionPane.showOptionDialog(null,
                                        "Selected port does not support this feature",
                                        "Warning",
                                        JOptionPane.DEFAULT_OPTION,
                                        JOptionPane.WARNING_MESSAGE,
                                        null, //do not use a custom Icon
                                        options, //the titles of buttons
                                        options[0]); //default button title
                                // break, not return, so a port slower than 622000000 still reaches
                                // enableView at the end of the method.
                                break;
                            }
                        }
                        if (m_selectedPort != null) {
                            JComponent l_jcmpVCGroupToBeCreated = new CreateVCGroupPanel(m_neName, m_selectedPort, m_jlblStatus, m_statusPanel);
                            l_jcmpVCGroupToBeCreated.setPreferredSize(new Dimension(500, 150));
                            m_jpnlInfo.removeAll();
                            m_jpnlInfo.add(l_jcmpVCGroupToBeCreated);
                            m_jpnlInfo.updateUI();
                        } else {
                            Object[] options = {"Ok"};
                            JOptionPane.showOptionDialog(null,
                                    "Please select a Port",
                                    "Warning",
                                    JOptionPane.DEFAULT_OPTION,
                                    JOptionPane.WARNING_MESSAGE,
                                    null, //do not use a custom Icon
                                    options, //the titles of buttons
                                    options[0]); //default button title
                        }
                        break;
                    }
                    m_showVCGroupPanel.setPreferredSize(new Dimension(500, 400));
                    m_jpnlInfo.removeAll();
                    m_jpnlInfo.add(m_showVCGroupPanel);
                    m_jpnlInfo.updateUI();
                    break;

                // The VPL branch has no port check: m_selectedPort is passed as is, and it can be
                // null if the last click selected a non-port node.
                case SHOW_VPL:
                    if (m_showVPLPanel == null) {
                        ServerBroker l_serverBroker = ServerBroker.instance();
                        m_showVPLPanel = new ShowVPLPanel(m_neName, m_selectedPort, m_jlblStatus, m_statusPanel);
                        m_vplFlag = true;
                        l_serverBroker.addObserver(1203, m_showVPLPanel);
                    }
                    // initArguments rebinds an existing panel to the current port, so a panel
                    // built for an earlier port follows the selection before it refreshes.
                    m_showVPLPanel.initArguments(m_selectedPort, m_jlblStatus, m_statusPanel);
                    m_showVPLPanel.m_jbutRefreshActionPerformed(evt);
                    m_showVPLPanel.setPreferredSize(new Dimension(560, 485));
                    m_jpnlInfo.removeAll();
                    m_jpnlInfo.add(m_showVPLPanel);
                    m_jpnlInfo.updateUI();
                    break;

                // Both VC modes refresh the VC list for the current port; CREATE_VCL then shows a
                // new VC form in its place.
                case SHOW_VCL:
                case CREATE_VCL:
                    if (m_showVCPanel == null) {
                        ServerBroker l_serverBroker = ServerBroker.instance();
                        m_showVCPanel = new ShowVCPanel(m_neName, m_selectedPort, m_jlblStatus, m_statusPanel);
                        m_vclFlag = true;
                        l_serverBroker.addObserver(1202, m_showVCPanel);
                    }
                    m_showVCPanel.initArguments(m_selectedPort, m_jlblStatus, m_statusPanel);
                    m_showVCPanel.m_jbutRefreshActionPerformed(evt);
                    if(m_activePanel==CREATE_VCL){
                         if(m_selectedPort != null){
                            JComponent l_jcmpVCToBeCreated = new CreateVCPanel(m_neName, m_selectedPort, m_jlblStatus, m_statusPanel);
                            l_jcmpVCToBeCreated.setPreferredSize(new Dimension(500, 250));
                            m_jpnlInfo.removeAll();
                            m_jpnlInfo.add(l_jcmpVCToBeCreated);
                            m_jpnlInfo.updateUI();
                        }
                        else{
                            Object[] options = {"Ok"};
                            JOptionPane.showOptionDialog(null,
                                    "Please select a Port",
                                    "Warning",
                                    JOptionPane.DEFAULT_OPTION,
                                    JOptionPane.WARNING_MESSAGE,
                                    null, //do not use a custom Icon
                                    options, //the titles of buttons
                                    options[0]); //default button title
                        }
                        break;
                    }
                    m_showVCPanel.setPreferredSize(new Dimension(560, 485));
                    m_jpnlInfo.removeAll();
                    m_jpnlInfo.add(m_showVCPanel);
                    m_jpnlInfo.updateUI();
                    break;

                // Unlike the other branches, this one puts the panel on screen before calling its
                // refresh.
                case ADD_VC_TO_VCGROUP:
                    if (m_addVCtoVCGroupPanel == null) {
                        ServerBroker l_serverBroker = ServerBroker.instance();
                        m_addVCtoVCGroupPanel = new AddVCtoVCGroupPanel(m_neName, m_selectedPort, m_jlblStatus, m_statusPanel);
                        m_addvc2vcg = true;
                        l_serverBroker.addObserver(1207, m_addVCtoVCGroupPanel);
                    }
                    m_addVCtoVCGroupPanel.initArguments(m_selectedPort, m_jlblStatus, m_statusPanel);
                    m_addVCtoVCGroupPanel.setPreferredSize(new Dimension(500, 400));
                    m_jpnlInfo.removeAll();
                    m_jpnlInfo.add(m_addVCtoVCGroupPanel);
                    m_jpnlInfo.updateUI();
                    m_addVCtoVCGroupPanel.m_jbutRefreshActionPerformed(evt);
                    break;

                // NO_PANEL, or any value not listed, refreshes nothing and only re-enables the
                // view.
                default:
                    break;
            }
        enableView();
}//GEN-LAST:event_m_jbutRefreshActionPerformed

    /**
     * Updates m_selectedPort from a left click and, when it changes to another port, rebuilds the
     * current mode's panel for that port. Other mouse buttons are ignored before anything changes.
     */
    final void m_jtreeATMManagerMouseClicked(MouseEvent evt) {
        String l_prevPort = m_selectedPort;
        if (!SwingUtilities.isLeftMouseButton(evt))
            return;
        // A click that leaves the tree without a selection selects the row nearest the click, so
        // paths below is not null.
        if(m_jtreeATMManager.getSelectionPaths()==null){
            TreePath l_path=m_jtreeATMManager.getClosestPathForLocation(evt.getX(),evt.getY());
            m_jtreeATMManager.setSelectionPath(l_path);
        }
        TreePath[] paths = m_jtreeATMManager.getSelectionPaths();

        String key = null;

        // ATM port nodes are named "at.*"
        m_selectedPort = null;
        // Every selected path is scanned and the last one whose text starts with "at." wins. For
        // example, selecting "at.1", a card node and "at.3" yields "at.3"; selecting only card
        // nodes leaves m_selectedPort null.
        for (int i=0;i<paths.length;i++) {
            key = paths[i].getLastPathComponent().toString();
            if (key.startsWith("at.")) {
                m_selectedPort = key;
            }
        }

        // The strings are compared by reference. A node's text is its String user object, and
        // String.toString returns the same object, so clicking the same port node again finds the
        // same reference and rebuilds nothing.
        if (m_selectedPort != null && m_selectedPort != l_prevPort) {
            switch(m_activePanel) {
                // Cross-connect and VC group lists are NE-wide, so a port change only re-shows the
                // stored panel; they expect that panel to exist, as the handlers that set these
                // modes create it.
                case SHOW_VCC:
                    m_showCrossConnectsPanel.setPreferredSize(new Dimension(550, 350));
                    m_jpnlInfo.removeAll();
                    m_jpnlInfo.add(m_showCrossConnectsPanel);
                    m_showCrossConnectsPanel.initArguments(m_jlblStatus, m_statusPanel);
                    m_jpnlInfo.updateUI();
                    break;

                // The VC and VPL lists are created if missing and rebound to the new port with
                // initArguments; unlike Refresh, no refresh call follows here.
                case SHOW_VCL:
                    if (m_showVCPanel == null) {
                        ServerBroker l_serverBroker = ServerBroker.instance();
                        m_showVCPanel = new ShowVCPanel(m_neName, m_selectedPort, m_jlblStatus, m_statusPanel);
                        m_vclFlag = true;
                        l_serverBroker.addObserver(1202, m_showVCPanel);
                    }
                    m_showVCPanel.setPreferredSize(new Dimension(560, 485));
                    m_jpnlInfo.removeAll();
                    m_jpnlInfo.add(m_showVCPanel);
                    m_showVCPanel.initArguments(m_selectedPort,m_jlblStatus, m_statusPanel);
                    m_jpnlInfo.updateUI();
                    break;

                case SHOW_VPL:
                    if (m_showVPLPanel == null) {
                        ServerBroker l_serverBroker = ServerBroker.instance();
                        m_showVPLPanel = new ShowVPLPanel(m_neName, m_selectedPort, m_jlblStatus, m_statusPanel);
                        m_vplFlag = true;
                        l_serverBroker.addObserver(1203, m_showVPLPanel);
                    }
                    m_showVPLPanel.setPreferredSize(new Dimension(560, 485));
                    m_jpnlInfo.removeAll();
                    m_jpnlInfo.add(m_showVPLPanel);
                    m_showVPLPanel.initArguments(m_selectedPort, m_jlblStatus, m_statusPanel);
                    m_jpnlInfo.updateUI();
                    break;

                case SHOW_VCGROUP:
                    m_showVCGroupPanel.setPreferredSize(new Dimension(500, 400));
                    m_jpnlInfo.removeAll();
                    m_jpnlInfo.add(m_showVCGroupPanel);
                    m_showVCGroupPanel.initArguments(m_jlblStatus, m_statusPanel);
                    m_jpnlInfo.updateUI();
                    break;

                case SHOW_SERVICE:
                    m_showServicesPanel.setPreferredSize(new Dimension(560, 485));
                    m_jpnlInfo.removeAll();
                    m_jpnlInfo.add(m_showServicesPanel);
                    m_showServicesPanel.initArguments(m_jlblStatus,m_statusPanel);
                    m_jpnlInfo.updateUI();
                    break;
                // Create forms are not reused; a new one is built for the newly selected port and
                // the old one is dropped.
                case CREATE_VCC:
                    JComponent l_jcmpVCCToBeCreated = new CreateVCCPanel(m_neName, m_selectedPort, m_jlblStatus, m_statusPanel);
                    l_jcmpVCCToBeCreated.setPreferredSize(new Dimension(550, 460));
                    m_jpnlInfo.removeAll();
                    m_jpnlInfo.add(l_jcmpVCCToBeCreated);
                    m_jpnlInfo.updateUI();
                    break;

                case CREATE_VCL:
                    JComponent l_jcmpVCToBeCreated = new CreateVCPanel(m_neName, m_selectedPort, m_jlblStatus, m_statusPanel);
                    l_jcmpVCToBeCreated.setPreferredSize(new Dimension(500, 250));
                    m_jpnlInfo.removeAll();
                    m_jpnlInfo.add(l_jcmpVCToBeCreated);
                    m_jpnlInfo.updateUI();
                    break;

                case CREATE_SERVICE:
                    JComponent l_jcmpServiceToBeCreated = new CreateServicePanel(m_neName, m_jlblStatus, m_statusPanel);
                    l_jcmpServiceToBeCreated.setPreferredSize(new Dimension(550, 400));
                    m_jpnlInfo.removeAll();
                    m_jpnlInfo.add(l_jcmpServiceToBeCreated);
                    m_jpnlInfo.updateUI();
                    break;

                // m_selectedPort is non-null here, so the port is looked up directly. If its
                // ifSpeed is below 622000000 the method returns after the warning and the form for
                // the previous port stays on screen.
                case CREATE_VCGROUP:
                    Hashtable l_paramTable = new Hashtable();
                    l_paramTable = ((MITPTP)m_dynamicNodeRef.getMITObject(m_selectedPort)).getParameterTable();
                    String l_ifSpeed = null;
                    if (l_paramTable.containsKey("ifSpeed")) {
                        l_ifSpeed = (String) l_paramTable.get("ifSpeed");
                    }
                    if (l_ifSpeed != null) {
                        if (Integer.parseInt(l_ifSpeed) < 622000000) {
                            Object[] options = {"Ok"};
                            JOptionPane.showOptionDialog(null,
                                    "Selected port does not support this feature",
                                    "Warning",
                                    JOptionPane.DEFAULT_OPTION,
                                    JOptionPane.WARNING_MESSAGE,
                                    null, //do not use a custom Icon
                                    options, //the titles of buttons
                                    options[0]); //default button title
                            return;
                        }
                    }
                    JComponent l_jcmpVCGroupToBeCreated = new CreateVCGroupPanel(m_neName, m_selectedPort, m_jlblStatus, m_statusPanel);
                    l_jcmpVCGroupToBeCreated.setPreferredSize(new Dimension(500, 150));
                    m_jpnlInfo.removeAll();
                    m_jpnlInfo.add(l_jcmpVCGroupToBeCreated);
                    m_jpnlInfo.updateUI();
                    break;

                // The add-VCs panel is created if missing and rebound to the new port, mirroring
                // the VC and VPL list cases.
                case ADD_VC_TO_VCGROUP:
                    if (m_addVCtoVCGroupPanel == null) {
                        ServerBroker l_serverBroker = ServerBroker.instance();
                        m_addVCtoVCGroupPanel = new AddVCtoVCGroupPanel(m_neName, m_selectedPort, m_jlblStatus, m_statusPanel);
                        m_addvc2vcg = true;
                        l_serverBroker.addObserver(1207, m_addVCtoVCGroupPanel);
                    }
                    m_addVCtoVCGroupPanel.setPreferredSize(new Dimension(500, 400));
                    m_jpnlInfo.removeAll();
                    m_jpnlInfo.add(m_addVCtoVCGroupPanel);
                    m_addVCtoVCGroupPanel.initArguments(m_selectedPort, m_jlblStatus, m_statusPanel);
                    m_jpnlInfo.updateUI();
                    break;

                case APPLY_SERVICE:
                    JComponent l_jcmpServiceToBeApplied = new ApplyServiceProfilePanel(m_neName, m_jlblStatus, m_statusPanel);
                    l_jcmpServiceToBeApplied.setPreferredSize(new Dimension(500, 400));
                    m_jpnlInfo.removeAll();
                    m_jpnlInfo.add(l_jcmpServiceToBeApplied);
                    m_jpnlInfo.updateUI();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Empty on purpose in effect: selection changes do nothing, and all port tracking happens in
     * the mouse handler.
     */
    private void m_jtreeATMManagerValueChanged(TreeSelectionEvent evt) {//GEN-FIRST:event_m_jtreeATMManagerValueChanged
    }//GEN-LAST:event_m_jtreeATMManagerValueChanged

    /**
     * Menu twin of the Show VCs toolbar button, with the same port check, broker event type 1202
     * and panel size.
     */
    private void m_jmnuitemVCActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jmnuitemVCActionPerformed
        m_activePanel=SHOW_VCL;
        if(m_selectedPort != null){
            ServerBroker l_serverBroker = ServerBroker.instance();
            if (m_vclFlag) {
                if (m_showVCPanel != null) {
                    l_serverBroker.deleteObserver(1202, m_showVCPanel);
                }
            }
            m_showVCPanel = new ShowVCPanel(m_neName, m_selectedPort, m_jlblStatus, m_statusPanel);
            m_vclFlag = true;
            l_serverBroker.addObserver(1202, m_showVCPanel);

            m_showVCPanel.setPreferredSize(new Dimension(560, 485));
            m_jpnlInfo.removeAll();
            m_jpnlInfo.add(m_showVCPanel);
            m_jpnlInfo.updateUI();
        }
        else{
            Object[] options = {"Ok"};
            JOptionPane.showOptionDialog(null,
                    "Please select a Port",
                    "Warning",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.WARNING_MESSAGE,
                    null, //do not use a custom Icon
                    options, //the titles of buttons
                    options[0]); //default button title
        }
    }//GEN-LAST:event_m_jmnuitemVCActionPerformed

    /**
     * Menu twin of the Show VPLs toolbar button, using broker event type 1203.
     */
    private void m_jmnuitemVPLActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jmnuitemVPLActionPerformed
        m_activePanel = SHOW_VPL;
        if(m_selectedPort!=null){
            ServerBroker l_serverBroker = ServerBroker.instance();
            if (m_vplFlag) {
                if (m_showVPLPanel != null) {
                    l_serverBroker.deleteObserver(1203, m_showVPLPanel);
                }
            }
            m_showVPLPanel = new ShowVPLPanel(m_neName, m_selectedPort, m_jlblStatus, m_statusPanel);
            m_vplFlag = true;
            l_serverBroker.addObserver(1203, m_showVPLPanel);

            m_showVPLPanel.setPreferredSize(new Dimension(560, 485));
            m_jpnlInfo.removeAll();
            m_jpnlInfo.add(m_showVPLPanel);
            m_jpnlInfo.updateUI();
        }
        else{
            Object[] options = {"Ok"};
            JOptionPane.showOptionDialog(null,
                    "Please select a Port",
                    "Warning",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.WARNING_MESSAGE,
                    null, //do not use a custom Icon
                    options, //the titles of buttons
                    options[0]); //default button title
        }
    }//GEN-LAST:event_m_jmnuitemVPLActionPerformed

    /**
     * Menu twin of Show Services. Here deleteObserver is called whenever the flag is set, without
     * the null check the toolbar handler makes.
     */
    private void m_jmnuitemShowServiceActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jmnuitemShowServiceActionPerformed
        m_activePanel = SHOW_SERVICE;
        ServerBroker l_serverBroker = ServerBroker.instance();
        if (m_serFlag) {
            l_serverBroker.deleteObserver(1204, m_showServicesPanel);
        }
        m_showServicesPanel = new ShowServicesPanel(m_neName, m_jlblStatus, m_statusPanel);
        m_serFlag = true;
        l_serverBroker.addObserver(1204, m_showServicesPanel);

        m_showServicesPanel.setPreferredSize(new Dimension(560, 485));
        m_jpnlInfo.removeAll();
        m_jpnlInfo.add(m_showServicesPanel);
        m_jpnlInfo.updateUI();
}//GEN-LAST:event_m_jmnuitemShowServiceActionPerformed

    /**
     * Menu twin of the Create VCL button; the form is built fresh each time and needs a selected
     * port.
     */
    private void m_jmnuitemCreateVCActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jmnuitemCreateVCActionPerformed
        m_activePanel = CREATE_VCL;
        if(m_selectedPort != null){
            JComponent l_jcmpVCToBeCreated = new CreateVCPanel(m_neName, m_selectedPort, m_jlblStatus, m_statusPanel);
            l_jcmpVCToBeCreated.setPreferredSize(new Dimension(500, 250));
            m_jpnlInfo.removeAll();
            m_jpnlInfo.add(l_jcmpVCToBeCreated);
            m_jpnlInfo.updateUI();
        }
        else{
            Object[] options = {"Ok"};
            JOptionPane.showOptionDialog(null,
                    "Please select a Port",
                    "Warning",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.WARNING_MESSAGE,
                    null, //do not use a custom Icon
                    options, //the titles of buttons
                    options[0]); //default button title
        }
    }//GEN-LAST:event_m_jmnuitemCreateVCActionPerformed

    /**
     * Menu twin of the Create VCGroup button. It sets CREATE_VCGROUP before any check, so after a
     * rejected port the mode still sticks for Refresh and later port clicks.
     */
    private void m_jmnuitemVCGroupActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jmnuitemVCGroupActionPerformed
        m_activePanel = CREATE_VCGROUP;

        Hashtable l_paramTable = new Hashtable();
        if (m_selectedPort != null) {
            l_paramTable = ((MITPTP)m_dynamicNodeRef.getMITObject(m_selectedPort)).getParameterTable();
        }
        String l_ifSpeed = null;
        if (l_paramTable.containsKey("ifSpeed")) {
// This print runs before l_ifSpeed is assigned, so it shows the initial null rather than the
// port's speed.
System.out.println("In create VC GROUP: ifSpeed"+l_ifSpeed);
            l_ifSpeed = (String) l_paramTable.get("ifSpeed");
        }
        if (l_ifSpeed != null) {
            if (Integer.parseInt(l_ifSpeed) < 622000000) {
                Object[] options = {"Ok"};
                JOptionPane.showOptionDialog(null,
                        "Selected port does not support this feature",
                        "Warning",
                        JOptionPane.DEFAULT_OPTION,
                        JOptionPane.WARNING_MESSAGE,
                        null, //do not use a custom Icon
                        options, //the titles of buttons
                        options[0]); //default button title
                return;
            }
        }

        if(m_selectedPort != null){
            m_activePanel = CREATE_VCGROUP;
            JComponent l_jcmpVCGroupToBeCreated = new CreateVCGroupPanel(m_neName, m_selectedPort, m_jlblStatus, m_statusPanel);
            l_jcmpVCGroupToBeCreated.setPreferredSize(new Dimension(500, 150));
            m_jpnlInfo.removeAll();
            m_jpnlInfo.add(l_jcmpVCGroupToBeCreated);
            m_jpnlInfo.updateUI();
        }
        else{
            Object[] options = {"Ok"};
            JOptionPane.showOptionDialog(null,
                    "Please select a Port",
                    "Warning",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.WARNING_MESSAGE,
                    null, //do not use a custom Icon
                    options, //the titles of buttons
                    options[0]); //default button title
        }
    }//GEN-LAST:event_m_jmnuitemVCGroupActionPerformed

    /**
     * Menu twin of the Create PVC/VCC button, building a new cross-connect form for the selected
     * port.
     */
    private void m_jmnuitemCreatePVCActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jmnuitemCreatePVCActionPerformed
        m_activePanel = CREATE_VCC;
        if(m_selectedPort != null){
            JComponent l_jcmpVCCToBeCreated = new CreateVCCPanel(m_neName, m_selectedPort, m_jlblStatus, m_statusPanel);
            l_jcmpVCCToBeCreated.setPreferredSize(new Dimension(550, 460));
            m_jpnlInfo.removeAll();
            m_jpnlInfo.add(l_jcmpVCCToBeCreated);
            m_jpnlInfo.updateUI();
        }
        else{
            Object[] options = {"Ok"};
            JOptionPane.showOptionDialog(null,
                    "Please select a Port",
                    "Warning",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.WARNING_MESSAGE,
                    null, //do not use a custom Icon
                    options, //the titles of buttons
                    options[0]); //default button title
        }
    }//GEN-LAST:event_m_jmnuitemCreatePVCActionPerformed

    /**
     * Menu twin of the Show CrossConnects button, replacing and re-registering the list under
     * broker event type 1205.
     */
    private void m_jmnuitemPVCActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jmnuitemPVCActionPerformed
        m_activePanel = SHOW_VCC;
        ServerBroker l_serverBroker = ServerBroker.instance();
        if (m_ccFlag) {
            if (m_showCrossConnectsPanel != null) {
                l_serverBroker.deleteObserver(1205, m_showCrossConnectsPanel);
            }
        }
        m_showCrossConnectsPanel = new ShowCrossConnectsPanel(m_neName, m_jlblStatus, m_statusPanel);
        m_ccFlag = true;
        l_serverBroker.addObserver(1205, m_showCrossConnectsPanel);

        m_showCrossConnectsPanel.setPreferredSize(new Dimension(550, 350));
        m_jpnlInfo.removeAll();
        m_jpnlInfo.add(m_showCrossConnectsPanel);
        m_jpnlInfo.updateUI();
    }//GEN-LAST:event_m_jmnuitemPVCActionPerformed

    /**
     * Menu twin of the Show VCGroup button, registering the new list under broker event type 1207.
     */
    private void m_jmnuitemShowVCGroupActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jmnuitemShowVCGroupActionPerformed
        m_activePanel = SHOW_VCGROUP;
        ServerBroker l_serverBroker = ServerBroker.instance();
        if (m_vcgFlag) {
            if (m_showVCGroupPanel != null) {
                l_serverBroker.deleteObserver(1207, m_showVCGroupPanel);
            }
        }
        m_showVCGroupPanel = new ShowVCGroupPanel(m_neName, m_jlblStatus, m_statusPanel);
        m_vcgFlag = true;
        l_serverBroker.addObserver(1207, m_showVCGroupPanel);

        m_showVCGroupPanel.setPreferredSize(new Dimension(500, 400));
        m_jpnlInfo.removeAll();
        m_jpnlInfo.add(m_showVCGroupPanel);
        m_jpnlInfo.updateUI();
    }//GEN-LAST:event_m_jmnuitemShowVCGroupActionPerformed

    /**
     * Menu twin of the Add VC to VCGroup button, with the same port requirement and broker event
     * type 1207.
     */
    private void m_jmnuitemVCtoVCGroupActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jmnuitemVCtoVCGroupActionPerformed
        m_activePanel = ADD_VC_TO_VCGROUP;
        if (m_selectedPort != null) {
            ServerBroker l_serverBroker = ServerBroker.instance();
            if (m_addvc2vcg) {
                if (m_addVCtoVCGroupPanel != null) {
                    l_serverBroker.deleteObserver(1207, m_addVCtoVCGroupPanel);
                }
            }
            m_addVCtoVCGroupPanel = new AddVCtoVCGroupPanel(m_neName, m_selectedPort, m_jlblStatus, m_statusPanel);
            m_addvc2vcg = true;
            l_serverBroker.addObserver(1207, m_addVCtoVCGroupPanel);

            m_addVCtoVCGroupPanel.setPreferredSize(new Dimension(500, 400));
            m_jpnlInfo.removeAll();
            m_jpnlInfo.add(m_addVCtoVCGroupPanel);
            m_jpnlInfo.updateUI();
        } else {
            Object[] options = {"Ok"};
            JOptionPane.showOptionDialog(null,
                    "Please select a Port",
                    "Warning",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.WARNING_MESSAGE,
                    null, //do not use a custom Icon
                    options, //the titles of buttons
                    options[0]); //default button title
        }
    }//GEN-LAST:event_m_jmnuitemVCtoVCGroupActionPerformed

    /**
     * Menu twin of the Apply Service button; no port and no observer are involved.
     */
    private void m_jmnuitemApplyServiceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jmnuitemApplyServiceActionPerformed
        m_activePanel = APPLY_SERVICE;
        JComponent l_jcmpServiceToBeCreated = new ApplyServiceProfilePanel(m_neName, m_jlblStatus, m_statusPanel);
        l_jcmpServiceToBeCreated.setPreferredSize(new Dimension(500, 400));
        m_jpnlInfo.removeAll();
        m_jpnlInfo.add(l_jcmpServiceToBeCreated);
        m_jpnlInfo.updateUI();
}//GEN-LAST:event_m_jmnuitemApplyServiceActionPerformed

    /**
     * Menu twin of Define Service, but it sizes the form at 560 by 400 instead of 550 by 400.
     */
    private void m_jmnuitemCreateServiceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jmnuitemCreateServiceActionPerformed
        m_activePanel = CREATE_SERVICE;
        JComponent l_jcmpServiceToBeCreated = new CreateServicePanel(m_neName, m_jlblStatus, m_statusPanel);
        l_jcmpServiceToBeCreated.setPreferredSize(new Dimension(560, 400));
        m_jpnlInfo.removeAll();
        m_jpnlInfo.add(l_jcmpServiceToBeCreated);
        m_jpnlInfo.updateUI();
}//GEN-LAST:event_m_jmnuitemCreateServiceActionPerformed

    /**
     * Opens the ATM interface form for the selected port, which may be null since there is no port
     * check. m_activePanel is left unchanged, so Refresh and port clicks rebuild the previous
     * mode's panel, not this form.
     */
    private void m_jmnuitemATMConfigActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jmnuitemATMConfigActionPerformed
        JComponent l_jcmpATMConfigPanel = new ATMInterfaceConfigurationPanel(m_neName,m_selectedPort, m_jlblStatus, m_statusPanel);
        l_jcmpATMConfigPanel.setPreferredSize(new Dimension(550, 350));
        m_jpnlInfo.removeAll();
        m_jpnlInfo.add(l_jcmpATMConfigPanel);
        m_jpnlInfo.updateUI();
    }//GEN-LAST:event_m_jmnuitemATMConfigActionPerformed

    private JMenuBar m_jmnubarATM;
    /**
     * Menus and items built in initOtherComponenets. The three top menus are the ones enableView
     * and disableView toggle.
     */
    private javax.swing.JMenu m_jmnuConfig;
    private javax.swing.JMenuItem m_jmnuitemATMConfig;
    private javax.swing.JMenu m_jmnuCreate;
    private javax.swing.JMenuItem m_jmnuitemCreateVC;
    private javax.swing.JMenuItem m_jmnuitemCreatePVC;
    private javax.swing.JMenuItem m_jmnuitemVCGroup;
    private javax.swing.JMenu m_jmnuShow;
    private javax.swing.JMenuItem m_jmnuitemVC;
    private javax.swing.JMenuItem m_jmnuitemPVC;
    private javax.swing.JMenuItem m_jmnuitemShowVCGroup;
    private javax.swing.JMenuItem m_jmnuitemVPL;
    private javax.swing.JMenuItem m_jmnuitemOAM;
    private javax.swing.JMenuItem m_jmnuitemTrace;
    private javax.swing.JMenu m_jmnuService;
    private javax.swing.JMenuItem m_jmnuitemCreateService;
    private javax.swing.JMenuItem m_jmnuitemApplyService;
    private javax.swing.JMenuItem m_jmnuitemShowService;

private javax.swing.JMenuItem m_jmnuitemVCtoVCGroup;

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JToolBar m_toolbarATM;
    /**
     * Toolbar buttons; their icons are set in setIcons and their handlers are wired in
     * initComponents.
     */
    private JButton m_jbutCreateVC;
    private JButton m_jbutCreateVCGroup;
    private JButton m_jbutCreateCrossConnect;
    private JButton m_jbutDefineService;
    private JButton m_jbutApplyService;
    private JButton m_jbutAddVCtoVCGroup;
    private JButton m_jbutShowVCs;
    private JButton m_jbutShowVPLs;
    private JButton m_jbutShowServices;
    private JButton m_jbutShowCrossConnects;
    private JButton m_jbutShowVCGroup;
    private JSplitPane m_jspATM;
    private JScrollPane m_jscpATMManagerTree;
    /**
     * Left package-private, like m_jlblStatus below; the status label is also handed to every
     * child panel so they can write their own progress text into it.
     */
    JTree m_jtreeATMManager;
    private JScrollPane m_jscpATMManagerInfo;
    private JPanel m_jpnlInfo;
    private JPanel m_jpnlstatusMain;
    JLabel m_jlblStatus;
    private JPanel m_jpnlStatusSummary;
    private JPanel m_jpnlstatusBase;
    private JButton m_jbutStatusSummary;
    /**
     * Holds the Refresh and Close buttons in a GridBagLayout row above the status label.
     */
    private JPanel jPanel1;
    private JButton m_jbutRefresh;
    private JButton m_jbutClose;
    // End of variables declaration//GEN-END:variables

    // Builds the tree of ATM cards, their sub cards and ports from the physical tree
    final void populateTree() {
        // Walks the physical tree. For each equipment whose type starts with "SHELF-" it reads the
        // shelf's first group, every slot and every circuit pack in it, skips packs whose hardware
        // status is not "UP", and names each card by its MO id up to the last '-'. Only cards
        // whose name starts with one of the listed prefixes are inserted, with their sub cards and
        // ports, or their ports directly when they have no sub-card list.
        DefaultMutableTreeNode top = m_treeTop;
        DefaultMutableTreeNode l_cpackNode = null;
        DefaultMutableTreeNode childNode = null;

        MITManagedObject shelf = null;
        Vector groups = null, slots = null, circuitPacks = null;

        // Nodes are only appended, so callers must start from an empty root: initializeView runs
        // this once, and reInitialiseOnUpdate builds a new root first.
        Vector equipments = m_dynamicNodeRef.getEquipments();


        for (int m = 0; m < equipments.size(); m++) {
            shelf = (MITManagedObject) equipments.elementAt(m);
            m_jtreeATMManager.setModel(m_treeModel);

            String l_equiType = shelf.getType();

            if (l_equiType.startsWith("SHELF-")) {
                groups =
                        ((MITShelf) shelf).getGroups();
                // Only the first group of each shelf is read, so slots in any later group never
                // reach the tree.
                MITGroup group = (MITGroup) groups.elementAt(0);

                slots = group.getSlots();

                for (int j = 0; j < slots.size(); j++) {
                    MITSlot slot = (MITSlot) slots.elementAt(j);
                    String slotID = ((MITManagedObject)slot).getMOId();

                    // A slot with no circuit-pack list is skipped, since circuitPacks is null.
                    circuitPacks = ((MITEquipmentHolder)slot).getCircuitPacks();
                    if (circuitPacks != null) {
                        for (int k = 0; k < circuitPacks.size(); k++) {
                            MITCircuitPack circuitPack = (MITCircuitPack) circuitPacks.elementAt(k);
                            String cPackName = ((MITManagedObject) circuitPack).getMOId();

                            // Packs reported as "DOWN" or "UNKNOWN" are left out together with all
                            // their sub cards and ports.
                            String l_HWStatus = this.getHWStatus(circuitPack);
                            if(!l_HWStatus.equals("UP"))
                                continue;


                                // For example, MO id "CARD-7-2" gives the card name "CARD-7". An
                                // id with no '-' makes lastIndexOf return -1 and substring(0, -1)
                                // throw.
                                int l_lastIndex = cPackName.lastIndexOf('-');
                                String l_parentCPack = cPackName.substring(l_lastIndex+1);
                                l_parentCPack = cPackName.substring(0,l_lastIndex);

                                l_cpackNode =  new DefaultMutableTreeNode(l_parentCPack);
                                if(l_parentCPack.startsWith("G3M-A03BM-02")  ||
                                l_parentCPack.startsWith("AIC-67") ||
                                l_parentCPack.startsWith("AIC-77") ||
                                l_parentCPack.startsWith("AIC-21") ||
                                l_parentCPack.startsWith("AIC-29IR") ||
                                l_parentCPack.startsWith("G8M-A03BM-02") ||
                                l_parentCPack.startsWith("G8M-A12B1-02") ||
                                l_parentCPack.startsWith("G8M-A12B9-02")  ) {
                                    // insertNodeInto at index getChildCount() appends the card and
                                    // notifies the tree model, so the JTree shows the new node
                                    // without a full reload.
                                    m_treeModel.insertNodeInto(l_cpackNode, top, top.getChildCount());

                                    Vector child1 = circuitPack.getCircuitPacks();
                                    if(child1 != null){
                                        for (int l = 0; l < child1.size(); l++) {
                                            MITCircuitPack circuitPack1 = (MITCircuitPack) child1.elementAt(l);

                                            // Sub card node is named "<card>.<first>.<rest>" from its MO id
                                            String l_cpName = ((MITManagedObject) circuitPack1).getMOId();
                                            int l_Index = l_cpName.lastIndexOf('-');
                                            String l_parent = l_cpName.substring(l_Index+1);
                                            String l_parent1 = l_cpName.substring(0,l_Index);

                                            // Worked example: "CARD-2.1" splits at the last '-'
                                            // into "CARD" and "2.1", then at the first '.' into
                                            // "2" and "1", giving "CARD.2.1". A suffix without '.'
                                            // makes indexOf return -1 and substring throw.
                                            String l_num1 = l_parent.substring(0, l_parent.indexOf('.'));
                                            String l_num2 = l_parent.substring(l_parent.indexOf('.') + 1);
                                            String l_parentCPack1 = l_parent1+"."+l_num1+"."+l_num2;

                                            childNode = new DefaultMutableTreeNode(l_parentCPack1);
                                            m_treeModel.insertNodeInto(childNode, l_cpackNode, l_cpackNode.getChildCount());

                                            Vector ptps  =
                                                    ((MITEquipment)circuitPack1).getPTPs();
                                            if (ptps != null) {
                                                for (int n = 0; n < ptps.size(); n++) {
                                                    MITPTP ptp = (MITPTP) ptps.elementAt(n);
                                                    String l_strPort = ptp.getMOId();
                                                    DefaultMutableTreeNode l_eachPort = new DefaultMutableTreeNode(l_strPort);
                                                    // Port nodes carry the PTP's MO id as text, which is
                                                    // what the click handler matches against the "at."
                                                    // prefix.
                                                    m_treeModel.insertNodeInto(l_eachPort, childNode, childNode.getChildCount());
                                                }
                                            }
                                        }
                                        // Expands the last sub card added; JTree.expandPath also
                                        // expands its ancestors, so the card above it opens too.
                                        TreePath path = new TreePath(childNode.getPath());
                                        m_jtreeATMManager.expandPath(path);
                                        }
                                    else{
                                        Vector ptps  =
                                                ((MITEquipment)circuitPack).getPTPs();
                                        if (ptps != null) {
                                            for (int n = 0; n < ptps.size(); n++) {
                                                MITPTP ptp = (MITPTP) ptps.elementAt(n);
                                                String l_strPort = ptp.getMOId();
                                                DefaultMutableTreeNode l_eachPort = new DefaultMutableTreeNode(l_strPort);
                                                // A card without a sub-card list gets its ports hung
                                                // directly under the card node.
                                                m_treeModel.insertNodeInto(l_eachPort, l_cpackNode, l_cpackNode.getChildCount());
                                            }
                                        }
                                    }
                                }

                        }
                        // After each slot, the most recently built card node is expanded so its
                        // ports are visible without extra clicks.
                        if (l_cpackNode != null) {
                            TreePath path = new TreePath(l_cpackNode.getPath());
                            m_jtreeATMManager.expandPath(path);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the NE's physical tree from the client cache into m_dynamicNodeRef. Failure is
     * reported as a String rather than thrown, so the worker's result is always text that
     * finished() can test against "success". The message is used when present, otherwise the
     * exception's toString.
     */
    final String getDynamicNodeRef() {
        try {
            NECltCache neClientCache =
                            NECltCache.instance(m_neName);
            PhysicalCltCache l_physicalCache = neClientCache.getPhysicalCache();
            m_dynamicNodeRef = l_physicalCache.getPhysicalTree();
        } catch (Exception ex) {
            return ex.getMessage() != null ? ex.getMessage() : ex.toString();
        }
        return "success";
    }

    /**
     * Icon paths are the ICONS_DIR system property plus a file name; if the property is unset, the
     * concatenation yields paths beginning with "null/".
     */
    private void setIcons() {

        String iconsDir = System.getProperty("ICONS_DIR");
        m_jbutCreateVC.setIcon(new ImageIcon(iconsDir+"/addvcl.gif"));
        m_jbutCreateVCGroup.setIcon(new ImageIcon(iconsDir+"/createvcgroup.gif"));
        m_jbutCreateCrossConnect.setIcon(new ImageIcon(iconsDir+"/createcrossconnect.gif"));
        m_jbutApplyService.setIcon(new ImageIcon(iconsDir+"/applyservice.gif"));
        m_jbutShowVCs.setIcon(new ImageIcon(iconsDir+"/showvcl.gif"));
        m_jbutShowVPLs.setIcon(new ImageIcon(iconsDir+"/showvpl.gif"));
        m_jbutShowServices.setIcon(new ImageIcon(iconsDir+"/showservice.gif"));
        m_jbutShowCrossConnects.setIcon(new ImageIcon(iconsDir+"/showcrossconnect.gif"));
        m_jbutShowVCGroup.setIcon(new ImageIcon(iconsDir+"/showvcgroup.gif"));
        m_jbutDefineService.setIcon(new ImageIcon(iconsDir+"/defineservice.gif"));
        m_jbutAddVCtoVCGroup.setIcon(new ImageIcon(iconsDir+"/addvctovcg.gif"));
    }

    /**
     * Broker callback for event types 2 and 12. It first finds which NE the event is about and
     * ignores events for any other NE, then dispatches on the command code: 1 to
     * processAddMessage, 2 to processDeleteMessage and 3 to processModifyMessage.
     */
    public void update(Object p_message) {
        ClientMessage l_message = (ClientMessage) p_message;
        int l_type = ((EventMessage) l_message).getType();
        String l_neName = "";
        if (l_type == 2) {
            String key = (String) (((EventMessage) l_message).getKey());
            StringTokenizer keyTokens = new StringTokenizer(key, ":");
            // For type 2 the key is a String whose first ':'-separated token is the NE name, for
            // example "NE7:rest" gives "NE7". An empty key makes nextToken throw
            // NoSuchElementException.
            l_neName = keyTokens.nextToken();
        } else if (l_type == 12) {
            // For type 12 the key is an entity key object that carries the NE name in its m_neName
            // field.
            MITManagedObjectEntityKey l_entityKey = (MITManagedObjectEntityKey) (((EventMessage) l_message).getKey());
            l_neName = l_entityKey.m_neName;
        }
        if (!l_neName.equals(m_neName)) {
            return;
        }
        int l_commandCode = ((EventMessage) l_message).getCommandCode();
        switch (l_commandCode) {
            case 1:
                processAddMessage(l_message);
                break;

            case 2:
                processDeleteMessage(l_message);
                break;

            case 3:
                processModifyMessage(l_message);
                break;

            default:
                break;
        }
    }

    private void processAddMessage(ClientMessage p_message) {
        int l_type = ((EventMessage) p_message).getType();
        switch (l_type) {
            default:
                break;
        }
    }

    /**
     * Handles modify events. For type 2 it tracks NE inventory through m_reInitialiseOnUpdate:
     * status 2 disables the view and waits, and the next other status ends the wait. Type 12 asks
     * initializeView to load, which does nothing once the view is initialised.
     */
    private void processModifyMessage(ClientMessage p_message) {
        int l_type = ((EventMessage) p_message).getType();
        switch (l_type) {
            case 2:
                NEData l_neData = (NEData) ((EventMessage) p_message).getObjectRef();

                int l_inventoryStus = l_neData.m_inventoryStatus;

                // Trace: status 2 sets the flag, shows "Inventory Is In Progress" and disables the
                // view. A later 1 clears the flag and reloads the tree; a later 3 clears it, shows
                // "Inventory Failed" and re-enables only Refresh and Close. An event with any
                // other status while not waiting changes nothing.
                if (l_inventoryStus == 2) {
                    if (m_getInventory) {
                        break;
                    }
                    m_reInitialiseOnUpdate = true;
                    m_jlblStatus.setText("Inventory Is In Progress");
                    disableView();
                } else {
                    if (m_reInitialiseOnUpdate) {
                        m_reInitialiseOnUpdate = false;
                        if (l_inventoryStus == 1) {
                            reInitialiseOnUpdate();
                        } else {
                            m_jlblStatus.setText("Inventory Failed");
                            // Only these two buttons come back; the tree, menus and toolbar stay
                            // disabled until a Refresh, which ends with enableView.
                            m_jbutRefresh.setEnabled(true);
                            m_jbutClose.setEnabled(true);
                        }
                    }
                }
                // Reached by every type 2 modify except the in-progress case ignored while
                // m_getInventory is true, which leaves the flag set.
                m_getInventory = false;
                break;
            // initializeView returns at once after a successful load, so this only has an effect
            // while the view is not yet initialised.
            case 12:
                this.initializeView();
                break;
            default:
                break;
        }
    }

    /**
     * A type 2 delete for this NE tells the user the NE is gone and closes the view.
     */
    private void processDeleteMessage(ClientMessage p_message) {
        int l_type = ((EventMessage) p_message).getType();
        switch (l_type) {
            case 2:
                JOptionPane.showMessageDialog(
                        this,
                        "This NE no longer exists,Closing the view",
                        "Error",
                        JOptionPane.ERROR_MESSAGE);
                this.closeView();
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the physical tree after an inventory finishes, using a worker like initializeView's.
     * Unlike initializeView it skips the cache-status dialog, the wait cursor and a new status
     * entry, and it updates the entry stored under m_statusKey instead.
     */
    private void reInitialiseOnUpdate() {
        final SwingWorker l_worker = new SwingWorker() {

            public Object construct() {
                return getDynamicNodeRef();
            }

            public void finished() {
                String l_retMsg = this.get().toString();
                if (l_retMsg.equalsIgnoreCase("success")) {
                    // A new root and model replace the old ones before populateTree runs, since
                    // populateTree only appends and would otherwise duplicate every card.
                    m_treeTop = new DefaultMutableTreeNode(m_neName);
                    m_treeModel = new DefaultTreeModel(m_treeTop);
                    m_jtreeATMManager.setModel(m_treeModel);

                    PhysicalUtilities p_utilities = new PhysicalUtilities();
                    Vector p_cards = null;
                    p_cards =
                            PhysicalUtilities.getCards(m_dynamicNodeRef, PhysicalUtilities.ATM);
                    if (p_cards.size() == 0) {
                        m_jlblStatus.setText("No ATM Cards found in NE: " + m_neName);
                    } else {
                        populateTree();
                        m_jlblStatus.setText("Ready");
                    }
                    m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "");
                    // The view was disabled when the inventory began; enableView below restores it
                    // whichever way the reload ends.
                    m_viewInitialised = true;
                } else {
                    m_jlblStatus.setText("Process Failed : " + l_retMsg);
                    m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, l_retMsg);
                }
                enableView();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        };
        l_worker.start();
    }

    /**
     * Turns the menus, tree, toolbar, info panel and the Refresh and Close buttons back on.
     * setEnabled on a Swing container does not reach its children, so each toolbar button is
     * enabled in the loop as well.
     */
    final void enableView() {
        m_jmnuConfig.setEnabled(true);
        m_jmnuShow.setEnabled(true);
        m_jmnuService.setEnabled(true);
        m_jtreeATMManager.setEnabled(true);
        m_toolbarATM.setEnabled(true);
        for (int i = 0; i < m_toolbarATM.getComponentCount(); i++) {
            m_toolbarATM.getComponent(i).setEnabled(true);
        }
        m_jpnlInfo.setEnabled(true);
        m_jbutClose.setEnabled(true);
        m_jbutRefresh.setEnabled(true);
    }

    /**
     * Mirror of enableView, used while a load or refresh runs so the user cannot start another
     * action or change the selected port meanwhile.
     */
    private void disableView() {
        m_jmnuConfig.setEnabled(false);
        m_jmnuShow.setEnabled(false);
        m_jmnuService.setEnabled(false);
        m_jtreeATMManager.setEnabled(false);
        m_toolbarATM.setEnabled(false);
        for (int i = 0; i < m_toolbarATM.getComponentCount(); i++) {
            m_toolbarATM.getComponent(i).setEnabled(false);
        }
        m_jpnlInfo.setEnabled(false);
        m_jbutClose.setEnabled(false);
        m_jbutRefresh.setEnabled(false);
    }

    /**
     * Deregisters this panel from broker event types 2 and 12 and every stored child panel from
     * its own event type, then drops this NE from the open-instance table. It acts only while the
     * table still has an entry for this NE, and it sets the table to null once it is empty.
     */
    public void processCleanUp() {
        if (m_tblOpenInstances.containsKey(m_neName)) {
            ATMManagerPanel l_atmMgr = (ATMManagerPanel) m_tblOpenInstances.get(m_neName);
            ServerBroker l_serverBroker = ServerBroker.instance();
            l_serverBroker.deleteObserver(2, this);
            l_serverBroker.deleteObserver(12, this);
            if (m_showVCPanel != null) {
                l_serverBroker.deleteObserver(1202, m_showVCPanel);
            }
            if (m_showVPLPanel != null) {
                l_serverBroker.deleteObserver(1203, m_showVPLPanel);
            }
            if (m_showVCGroupPanel != null) {
                l_serverBroker.deleteObserver(1207, m_showVCGroupPanel);
            }
            if (m_showCrossConnectsPanel != null) {
                l_serverBroker.deleteObserver(1205, m_showCrossConnectsPanel);
            }
            if (m_showServicesPanel != null) {
                l_serverBroker.deleteObserver(1204, m_showServicesPanel);
            }
            if (m_addVCtoVCGroupPanel != null) {
                l_serverBroker.deleteObserver(1207, m_addVCtoVCGroupPanel);
            }
            m_tblOpenInstances.remove(m_neName);
            if (m_tblOpenInstances.isEmpty()) {
                m_tblOpenInstances = null;
            }
        }
    }

    /**
     * Reads the "sysHwModuleStatus" parameter: "1" maps to "UP", any other value to "DOWN", and a
     * missing table or key to "UNKNOWN". The value is cast to String. populateTree keeps only "UP"
     * packs, so both "DOWN" and "UNKNOWN" packs are left out of the tree.
     */
    private String getHWStatus(MITCircuitPack p_cp) {
        String l_HwStatus = "";
        Hashtable l_nodeParamtersTable = ((MITManagedObject) p_cp).getParameterTable();
        if (l_nodeParamtersTable != null && l_nodeParamtersTable.containsKey("sysHwModuleStatus")) {
            l_HwStatus = (String) l_nodeParamtersTable.get("sysHwModuleStatus");
            if (l_HwStatus.equals("1")) {
                l_HwStatus = "UP";
            } else {
                l_HwStatus = "DOWN";
            }
        } else {
            l_HwStatus = "UNKNOWN";
        }
        return l_HwStatus;
    }
}
