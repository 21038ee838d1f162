/*
 * Manages the Layer-2 MPLS FECs and VLLs of one network element in a Swing docking panel, with an
 * LxGraph drawing that repeats the chosen ingress, egress, tunnel, VLAN and customer values.
 * instance() keeps one panel per NE name and subscribes it to the server broker. initializeView()
 * loads the FEC, VLL and tunnel tables from the NE client cache on a SwingWorker, then fills the
 * lists and combos through setViewData(). Create, delete and refresh requests run on a worker
 * thread while disableView() locks the controls, and each reports through the shared status key
 * and status entry. Broker messages arriving in update() keep the tables, lists and combos in
 * step, and processCleanUp() ends the subscription.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.JCTextField;
import com.klg.jclass.field.validate.JCIntegerValidator;
import com.klg.jclass.util.value.IntegerValueModel;
import com.loox.jloox.LxComponent;
import com.loox.jloox.LxGraph;
import com.loox.jloox.LxGroup;
import com.loox.jloox.LxRectangle;
import com.loox.jloox.LxText;
import com.loox.jloox.LxView;
import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.ClientDefs;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.neconfig.fcaps.interfaces.MplsLayerTwoIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerTwoCache;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerTwoDynamicLsp;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerTwoFEC;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Implements NeoEmsObserver so the broker can push add, delete, modify and refresh messages into
 * update(). Widget state is changed from the event thread, while the three data tables are
 * assigned inside a worker's construct() and read after finished() starts.
 */
public class MplsL2LSPPanel extends DockingPanel
        implements NeoEmsObserver
{
        /**
         * Open panels keyed by NE name. instance() creates the table lazily, and processCleanUp()
         * sets it back to null once the last panel has been removed.
         */
        private static Hashtable m_tblOpenInstances;
        private String m_neName;
        /**
         * False until the view data has loaded and the drawing exists. Item and tab handlers
         * return early while it is false because the graph they write to is not built yet. Once it
         * is true, initializeView() does nothing.
         */
        boolean m_viewInitialised;
        /**
         * Set by the Refresh button so that the next refresh message of type 1601 for this NE is
         * absorbed instead of closing the view. processRefreshMessage() clears it when it consumes
         * that message.
         */
        private boolean m_refreshL2LSP;
        /**
         * Same role as m_refreshL2LSP, but for refresh messages of type 1602.
         */
        private boolean m_refreshL2FEC;
    
    StatusPanel m_statusPanel;
    /**
     * Key of the status entry for the most recent request. Each request overwrites it, and the
     * worker's finished() reads the field back when it runs. disableView() keeps the command
     * buttons off until then.
     */
    String m_statusKey;
        private StatusData m_statusData;
        /**
         * Models behind the FEC list and the VLL list. They hold the names that serve as keys into
         * m_l2FECs and m_l2Lsps.
         */
        private DefaultListModel m_fecsListModel;
        private DefaultListModel m_vllsListModel;
        /**
         * Tunnel objects keyed by name; only the keys appear, in the tunnel combo. The table is
         * null until getViewData() loads it, and add, delete and modify messages of type 1501 are
         * skipped while it is null.
         */
        private Hashtable m_l3Lsps;
        /**
         * VLL objects (MplsLayerTwoDynamicLsp) keyed by the name shown in the VLL list. Each VLL
         * names its FEC through m_fecName.
         */
        private Hashtable m_l2Lsps;
        /**
         * FEC objects keyed by the name shown in the FEC list and the FEC combo. The FEC combo
         * lists the subset of these keys that no VLL refers to.
         */
        private Hashtable m_l2FECs;
        /**
         * Joins the LDP and RSVP radio buttons so that selecting one deselects the other. Both
         * item listeners therefore fire on each switch.
         */
        private ButtonGroup m_signalingProtoGroup;

	private LxGraph m_lxGraph;
	private LxView m_lxView;
	
    private javax.swing.JPanel m_jpnlCommands;
    JButton m_jbutRefresh;
    private javax.swing.JButton m_jbutApply;
    private javax.swing.JButton m_jbutDelete;
    JButton m_jbutClose;
    private javax.swing.JPanel m_jpnlStatus;
    JLabel m_jlblStatus;
    private javax.swing.JPanel m_jpnlStatusSummary;
    private JButton m_jbutStatusSummary;
    private javax.swing.JPanel m_jpnlBorder;
    private javax.swing.JPanel m_jpnlGraphic;
    private javax.swing.JPanel m_jpnlPropGroup1;
    private javax.swing.JLabel m_jlblIngressLer;
    private javax.swing.JLabel m_jlblLspState;
    private javax.swing.JLabel m_jlblEGressLer;
    private javax.swing.JLabel m_jlblLspCreation;
    private javax.swing.JTextField m_jtxtLspState;
    private javax.swing.JTextField m_jtxtLspCreation;
    private javax.swing.JTextField m_jtxtEgressLER;
    private javax.swing.JTextField m_jtxtIngressLER;
    private javax.swing.JLabel m_jlblRouterIdIngress;
    private javax.swing.JLabel m_jlblRouterIdEgress;
    private javax.swing.JTextField m_jtxtRouterIdEgress;
    private javax.swing.JTextField m_jtxtRouterIdIngress;
    private javax.swing.JTabbedPane m_jtpProperties;
    private javax.swing.JPanel m_jpnlL2FecTab;
    private javax.swing.JPanel m_jpnlL2Fecs;
    private javax.swing.JScrollPane m_jspL2Fecs;
    private javax.swing.JList m_jlstL2Fecs;
    private javax.swing.JButton m_jbutNewL2Fec;
    private javax.swing.JPanel m_jpnlFecProperties;
    private javax.swing.JCheckBox m_jchkCustomerId;
    private javax.swing.JCheckBox m_jchkVLanId;
    private javax.swing.JLabel m_jlblEgressLer;
    private javax.swing.JComboBox m_jcmbEgressLER;
    private JCTextField m_kltxtCustomerId;
    private JCTextField m_kltxtVLanId;
    private javax.swing.JPanel m_jpnlVLLTab;
    private javax.swing.JPanel m_jpnlVLLParams;
    private javax.swing.JPanel m_jpnlSignalingProtocol;
    private javax.swing.JRadioButton m_jradLDP;
    private javax.swing.JRadioButton m_jradRSVP;
    private javax.swing.JLabel m_jlblTunnels;
    private javax.swing.JComboBox m_jcmbTunnel;
    private javax.swing.JLabel m_jlblFecSelection;
    private javax.swing.JComboBox m_jcmbL2FECs;
    private javax.swing.JCheckBox m_jchkAllowSwitchback;
    private javax.swing.JCheckBox m_jchkAltAcceptable;
    private javax.swing.JTextField m_jtxtVllFec;
    private javax.swing.JPanel m_jpnlVLLBase;
    private javax.swing.JScrollPane m_jspVLLsBase;
    private javax.swing.JList m_jlstVLLs;
    private javax.swing.JButton m_jbutNewVLL;
    

        /**
         * Builds the widgets first, because the later init steps install models, validators and
         * mnemonics on them. initOtherComponents() also asks the client processor for this NE's
         * data and subnet, so that data must be reachable while the panel is being constructed.
         */
        public MplsL2LSPPanel (String name)
    {
        m_neName = name;
        m_viewInitialised = false;
        m_refreshL2LSP = false;
        m_refreshL2FEC = false;
        initComponents();
        initOtherComponents();
        initklGroupComponents();
        setMnemonic();
    }


        /**
         * Returns the panel registered for neName, creating it on first use. A new panel is stored
         * and subscribed at once, and later calls with the same name get the same object back, so
         * the four broker subscriptions are made once per open panel.
         */
        public static MplsL2LSPPanel instance(String neName)
    {
        // The table is rebuilt here after processCleanUp() has reset it to null.
        if(m_tblOpenInstances == null)
            m_tblOpenInstances = new Hashtable();

        MplsL2LSPPanel tnlPanel = (MplsL2LSPPanel)m_tblOpenInstances.get(neName);

        if(tnlPanel == null)
        {
            tnlPanel = new MplsL2LSPPanel(neName);
            // processCleanUp() looks up this table entry to find the panel it must unsubscribe.
            m_tblOpenInstances.put(neName, tnlPanel);

            ServerBroker sb = ServerBroker.instance();

            // 2: network elements, 1601: L2 LSPs, 1501: L3 LSPs, 1602: L2 FECs
            sb.addObserver(2, tnlPanel);
            sb.addObserver(1601, tnlPanel);
            sb.addObserver(1501, tnlPanel);
            sb.addObserver(1602, tnlPanel);

        }
        return tnlPanel;
    }
        
        /**
         * Second construction step. It installs the list models, the status panel, the signalling
         * radio group and the egress choices, and sets the initial visibility of the FEC combo.
         */
        private void initOtherComponents()
    {
        setTitle("Martini Configuration for NE : "+m_neName) ;
        setResizable(false);
        m_fecsListModel = new DefaultListModel();
        m_vllsListModel = new DefaultListModel();
        m_jlstL2Fecs.setModel(m_fecsListModel);
        m_jlstVLLs.setModel(m_vllsListModel);
	// The status summary starts hidden. m_jbutStatusSummaryActionPerformed shows or hides it and
	// resizes the panel to match.
	m_statusPanel = new StatusPanel(m_jbutStatusSummary);
	m_jpnlStatusSummary.add(m_statusPanel, BorderLayout.CENTER);
	m_jpnlStatusSummary.setVisible(false);
        m_signalingProtoGroup = new ButtonGroup();
        m_signalingProtoGroup.add(m_jradLDP);
        m_signalingProtoGroup.add(m_jradRSVP);
        // RSVP is the default signalling choice, and the LDP button is disabled here. Neither
        // disableView() nor enableView() changes the LDP button, so it stays disabled.
        m_jradRSVP.setSelected(true);
        m_jradLDP.setEnabled(false);
        // The ingress field shows this panel's NE, just as the LERA label does in the drawing.
        m_jtxtIngressLER.setText(m_neName);
        NEData nData =  RSActions.getClientProcessor().getNEData(m_neName);
        // Egress choices are the NEs in this NE's subnet. Adding the first item selects it and
        // fires the egress listener, which returns early because the view is not initialised yet.
        Vector neNames = RSActions.getClientProcessor().getNEsInSubNet(nData.m_subNetName);
        for ( int i = 0; i < neNames.size(); i++) {
            String neName = (String) neNames.get(i);
            m_jcmbEgressLER.addItem(neName);
        }
        // The NE itself is taken out of the list so it cannot be chosen as its own egress.
        m_jcmbEgressLER.removeItem(m_neName);
        // The FEC combo is shown while a VLL is being created. Edit mode instead shows the
        // read-only m_jtxtVllFec, which sits in the same grid cell.
        m_jcmbL2FECs.setVisible(false);
    }
        
        /**
         * Both ID fields accept an empty value or an integer from 1 to 32000. The bound fits a
         * Java short (maximum 32767), and getL2FecPropertiesForCreation() narrows the value to
         * Short, so for example 32000 stays 32000.
         */
        private void initklGroupComponents(){
        JCIntegerValidator  customerIdValidator = new JCIntegerValidator();
        customerIdValidator.setAllowNull(true);
        customerIdValidator.setDisplayPattern("");
        customerIdValidator.setEditPattern("");
        customerIdValidator.setRange(new Integer(1), new Integer(32000));
        
        // The invalid-info object is read from the field, changed, and set back on the same field.
        // Each field gets its own validator instance.
        JCInvalidInfo  custInvInfo = m_kltxtCustomerId.getInvalidInfo();
        custInvInfo.setInvalidPolicy(3);
        // The value model holds Integer values, so getValue() in getL2FecPropertiesForCreation()
        // can be cast to Integer.
        m_kltxtCustomerId.setValueModel(new IntegerValueModel(new Integer(1)));
        m_kltxtCustomerId.setValidator(customerIdValidator);
        m_kltxtCustomerId.setInvalidInfo(custInvInfo);
        
        JCIntegerValidator  vLanIdValidator = new JCIntegerValidator();
        vLanIdValidator.setAllowNull(true);
        vLanIdValidator.setDisplayPattern("");
        vLanIdValidator.setEditPattern("");
        vLanIdValidator.setRange(new Integer(1), new Integer(32000));
        
        JCInvalidInfo  vlanInvInfo = m_kltxtVLanId.getInvalidInfo();
        vlanInvInfo.setInvalidPolicy(3);
        m_kltxtVLanId.setValueModel(new IntegerValueModel(new Integer(1)));
        m_kltxtVLanId.setValidator(vLanIdValidator);
        m_kltxtVLanId.setInvalidInfo(vlanInvInfo);
    }
 
 /**
  * Loads the L2 LSP drawing from the directory given by the LOOX_DIR system property, centres it
  * in m_jpnlGraphic and labels the ingress end. It uses the panel size at call time; a 700 by 125
  * panel, for example, puts the centre at 350, 62 after integer division.
  */
 final void initLooxComponents()
	{
		m_lxGraph = new LxGraph();
		m_lxView = new LxView();
		
		String dir = System.getProperty("LOOX_DIR");
		String fileName = dir + "/" + "Dynamic-L2-LSP.jlx";
		// A non-null result from read() is treated as a load error. The method then logs it and
		// returns before anything is added to the graphic panel.
		if(m_lxGraph.read(fileName) != null)
		{
			ClientDebug.print("Error reading the jlx file ");
			return;
		}

		int height = m_jpnlGraphic.getHeight();
		int width = m_jpnlGraphic.getWidth();
		
		// group everything under one group so that we can move the whole build
		m_lxGraph.selectAll();
		m_lxGraph.groupSelection();
		m_lxGraph.unselectAll();
		// After groupSelection() the whole drawing is the graph's component 0. Centring that group
		// moves every element by the same offset, and ungroup() restores the separate named
		// elements that the getComponent lookups need.
		LxGroup group = (LxGroup)m_lxGraph.getComponent(0);
		group.setCenterX(width/2);
		group.setCenterY(height/2);
		group.ungroup();
		
		// stretch the background rectangle over the whole graphic panel
		LxComponent com = m_lxGraph.getComponent("Dynamic-L2-LSP");
		// If the drawing has no background rectangle, it is just centred.
		if(com != null)
		{
			LxRectangle rect = (LxRectangle)com;
			rect.setWidth(width);
			rect.setHeight(height);
			rect.setCenterX(width/2);
			rect.setCenterY(height/2);
		}
                		
		// set the LxGraph into the LxView
		m_lxView.setGraph(m_lxGraph);
		m_lxView.setAntialiasingActivated(true);
	
		// set the edit mode for the view
		m_lxView.setEditMode(1);
		// The view's preferred size equals the panel size read above, so the drawing fills the
		// BorderLayout centre.
		m_lxView.setPreferredSize(new java.awt.Dimension(width, height));
		// add the view component to the graphic panel
		m_jpnlGraphic.add(m_lxView, BorderLayout.CENTER);
		// updateUI() redraws the panel after the view is added at run time.
		m_jpnlGraphic.updateUI();
                // LERA is the ingress label and shows this panel's NE. LERB, the egress label, is
                // set by the egress handlers and by setL2FecProperties().
                LxText ingressLER =  (LxText)(m_lxGraph.getComponent("LERA"));
                ingressLER.setText(m_neName); 
	}

        
    /**
     * Loads the panel's data once, off the event thread. If the load fails, m_viewInitialised
     * stays false and a later call tries again. A PARTIAL result still builds the view with the L2
     * data but without tunnels.
     */
    public void initializeView()
    {
        if(m_viewInitialised)
            return;
	// The wait cursor, status text and disabled controls stay in place until finished() undoes all
	// three in every branch.
	this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	m_jlblStatus.setText("Processing Request, Please wait ...");
	disableView();
        // Each request gets a new key from the status panel. The entry is removed on success or
        // marked FAILED with the error text.
        m_statusKey = "" + m_statusPanel.getuniqueId();
        m_statusData = new StatusData(m_statusKey, "Initializing View");
        m_statusPanel.addStatus(m_statusData);
        
        
        
          SwingWorker worker = new SwingWorker()
	    {
		public Object construct()			
		{
                    // Runs on the worker thread and only loads the three tables; every widget
                    // update waits for finished() on the event thread.
                    return getViewData();
                }

		//Runs on the event-dispatching thread.
		public void finished() 
		{	
                    // String.valueOf turns a null result into "null", which falls through to the
                    // failure branch.
                    String status = String.valueOf(getValue());
                    if (status.equalsIgnoreCase("success")) {
                        // The drawing is built, and the flag set, before setViewData(). Filling
                        // the lists and combos fires handlers that look up graph components and
                        // check m_viewInitialised.
                        initLooxComponents();
                        m_viewInitialised = true;
			m_statusData.setDesc("View Initialised Successfully");
                        m_statusPanel.removeStatus(m_statusKey);
                        setViewData();
                    } else if (status.regionMatches(0,"PARTIAL",0,7)) {
                        m_viewInitialised = true;
                        // substring(8) drops the eight-character "PARTIAL:" prefix, so
                        // "PARTIAL:timeout" gives "timeout".
                        String errorMsg = status.substring(8);
                        initLooxComponents();
			m_statusData.setDesc("Tunnel info cannot be retrieved" + errorMsg);
                        m_statusPanel.removeStatus(m_statusKey);
                        setViewData();
                    } else {
			// On failure the flag stays false and no drawing is built, so the handlers keep
			// returning early.
			m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, "ERROR:" + status);
                    }
                    m_jlblStatus.setText("Ready");
                    enableView(); 
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		}
	};
	worker.start();

    }
        
        
        
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
    private void initComponents()
    {
        
        m_jpnlCommands = new javax.swing.JPanel();
        m_jbutRefresh = new JButton();
        m_jbutApply = new javax.swing.JButton();
        m_jbutDelete = new javax.swing.JButton();
        m_jbutClose = new JButton();
        m_jpnlStatus = new javax.swing.JPanel();
        m_jlblStatus = new JLabel();
        m_jpnlStatusSummary = new javax.swing.JPanel();
        m_jbutStatusSummary = new JButton();
        m_jpnlBorder = new javax.swing.JPanel();
	m_jpnlGraphic = new javax.swing.JPanel();
        m_jpnlPropGroup1 = new javax.swing.JPanel();
        m_jlblIngressLer = new javax.swing.JLabel();
        m_jlblLspState = new javax.swing.JLabel();
        m_jlblEGressLer = new javax.swing.JLabel();
        m_jlblLspCreation = new javax.swing.JLabel();
        m_jtxtLspState = new javax.swing.JTextField();
        m_jtxtLspCreation = new javax.swing.JTextField();
        m_jtxtEgressLER = new javax.swing.JTextField();
        m_jtxtIngressLER = new javax.swing.JTextField();
        m_jlblRouterIdIngress = new javax.swing.JLabel();
        m_jlblRouterIdEgress = new javax.swing.JLabel();
        m_jtxtRouterIdEgress = new javax.swing.JTextField();
        m_jtxtRouterIdIngress = new javax.swing.JTextField();
        m_jtpProperties = new javax.swing.JTabbedPane();
        m_jpnlL2FecTab = new javax.swing.JPanel();
        m_jpnlL2Fecs = new javax.swing.JPanel();
        m_jspL2Fecs = new javax.swing.JScrollPane();
        m_jlstL2Fecs = new javax.swing.JList();
        m_jbutNewL2Fec = new javax.swing.JButton();
        m_jpnlFecProperties = new javax.swing.JPanel();
        m_jchkCustomerId = new javax.swing.JCheckBox();
        m_jchkVLanId = new javax.swing.JCheckBox();
        m_jlblEgressLer = new javax.swing.JLabel();
        m_jcmbEgressLER = new javax.swing.JComboBox();
        m_kltxtCustomerId = new JCTextField();
        m_kltxtVLanId = new JCTextField();
        m_jpnlVLLTab = new javax.swing.JPanel();
        m_jpnlVLLParams = new javax.swing.JPanel();
        m_jpnlSignalingProtocol = new javax.swing.JPanel();
        m_jradLDP = new javax.swing.JRadioButton();
        m_jradRSVP = new javax.swing.JRadioButton();
        m_jlblTunnels = new javax.swing.JLabel();
        m_jcmbTunnel = new javax.swing.JComboBox();
        m_jlblFecSelection = new javax.swing.JLabel();
        m_jcmbL2FECs = new javax.swing.JComboBox();
        m_jchkAllowSwitchback = new javax.swing.JCheckBox();
        m_jchkAltAcceptable = new javax.swing.JCheckBox();
        m_jtxtVllFec = new javax.swing.JTextField();
        m_jpnlVLLBase = new javax.swing.JPanel();
        m_jspVLLsBase = new javax.swing.JScrollPane();
        m_jlstVLLs = new javax.swing.JList();
        m_jbutNewVLL = new javax.swing.JButton();
        
        // Top-level grid. m_jpnlBorder sits at the default row 0 and holds the drawing, the
        // properties and the tabs. The command buttons take row 1 and the status row takes row 4.
        setLayout(new java.awt.GridBagLayout());
        setPreferredSize(new java.awt.Dimension(750, 550));
        setMinimumSize(new java.awt.Dimension(700, 500));
        m_jpnlCommands.setLayout(new java.awt.GridBagLayout());
        
        m_jbutRefresh.setText("Refresh");
        m_jbutRefresh.addActionListener(new java.awt.event.ActionListener()
            {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_jbutRefreshActionPerformed(evt);
            }
        }
        );
        
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        // Only the Refresh cell has horizontal weight, so all spare width goes to it. Anchored
        // west, Refresh stays at the left while Apply, Delete and Close are pushed to the right.
        gridBagConstraints1.weightx = 100.0;
        m_jpnlCommands.add(m_jbutRefresh, gridBagConstraints1);
        
        
        m_jbutApply.setText("Apply");
        m_jbutApply.addActionListener(new java.awt.event.ActionListener()
            {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_jbutApplyActionPerformed(evt);
            }
        }
        );
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutApply, gridBagConstraints2);
        
        m_jbutDelete.setText("Delete");
        m_jbutDelete.addActionListener(new java.awt.event.ActionListener()
            {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_jbutDeleteActionPerformed(evt);
            }
        }
        );
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutDelete, gridBagConstraints3);
        
        m_jbutClose.setText("Close");
        m_jbutClose.addActionListener(new java.awt.event.ActionListener()
            {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_jbutCloseActionPerformed(evt);
            }
        }
        );
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutClose, gridBagConstraints4);
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
        add(m_jpnlCommands, gridBagConstraints5);
        
        m_jpnlStatus.setLayout(new java.awt.GridBagLayout());
        
        // Minimum, preferred and maximum sizes are the same here. The cell's fill and weight still
        // stretch the label across the status row.
        m_jlblStatus.setPreferredSize(new java.awt.Dimension(34, 16));
        m_jlblStatus.setBorder(new javax.swing.border.MatteBorder(1, 0, 0, 0, java.awt.Color.white));
        m_jlblStatus.setMinimumSize(new java.awt.Dimension(34, 16));
        m_jlblStatus.setText("Ready");
        m_jlblStatus.setMaximumSize(new java.awt.Dimension(34, 16));
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.weightx = 100.0;
        m_jpnlStatus.add(m_jlblStatus, gridBagConstraints6);
        
        m_jpnlStatusSummary.setLayout(new java.awt.BorderLayout());
        
        // This 80-pixel preferred height is the amount the summary toggle adds to or removes from
        // the panel's preferred height.
        m_jpnlStatusSummary.setPreferredSize(new java.awt.Dimension(126, 80));
        m_jpnlStatusSummary.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        m_jpnlStatusSummary.setMinimumSize(new java.awt.Dimension(126, 80));
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridy = 1;
        // The summary spans the rest of the row.
        gridBagConstraints7.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints7.weightx = 100.0;
        gridBagConstraints7.weighty = 100.0;
        m_jpnlStatus.add(m_jpnlStatusSummary, gridBagConstraints7);
        
        m_jbutStatusSummary.setPreferredSize(new java.awt.Dimension(35, 16));
        m_jbutStatusSummary.setMaximumSize(new java.awt.Dimension(35, 16));
        m_jbutStatusSummary.setMinimumSize(new java.awt.Dimension(35, 16));
        m_jbutStatusSummary.addActionListener(new java.awt.event.ActionListener()
            {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_jbutStatusSummaryActionPerformed(evt);
            }
        }
        );
        // The summary toggle button sits in column 1 of row 0, right of the status label, with the
        // summary panel below spanning the row.
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 0;
        m_jpnlStatus.add(m_jbutStatusSummary, gridBagConstraints8);
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridy = 4;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.weightx = 100.0;
        add(m_jpnlStatus, gridBagConstraints9);
        
        m_jpnlBorder.setLayout(new java.awt.GridBagLayout());
        
        // BorderLayout lets initLooxComponents() place the LxView in the centre so it fills the
        // bevelled area.
        m_jpnlGraphic.setLayout(new java.awt.BorderLayout());
        
        m_jpnlGraphic.setPreferredSize(new java.awt.Dimension(124, 125));
        m_jpnlGraphic.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        m_jpnlGraphic.setMinimumSize(new java.awt.Dimension(124, 125));
        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 0;
        gridBagConstraints12.gridwidth = 2;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints12.insets = new java.awt.Insets(2, 2, 2, 2);
        gridBagConstraints12.weightx = 100.0;
        // Inside m_jpnlBorder, the drawing takes row 0, the read-only properties row 2 and the
        // tabs row 3, each two columns wide.
        m_jpnlBorder.add(m_jpnlGraphic, gridBagConstraints12);
        
        // Read-only property grid: the ingress values go in row 0 and the egress values in row 1,
        // with router ID and then LSP state or creation further right.
        m_jpnlPropGroup1.setLayout(new java.awt.GridBagLayout());
        
        m_jpnlPropGroup1.setPreferredSize(new java.awt.Dimension(241, 100));
        m_jpnlPropGroup1.setBorder(new javax.swing.border.EtchedBorder());
        m_jpnlPropGroup1.setMinimumSize(new java.awt.Dimension(217, 100));
        m_jlblIngressLer.setPreferredSize(new java.awt.Dimension(100, 12));
        m_jlblIngressLer.setMinimumSize(new java.awt.Dimension(100, 12));
        m_jlblIngressLer.setText("Ingress LER");
        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.insets = new java.awt.Insets(5, 15, 5, 2);
        gridBagConstraints13.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlPropGroup1.add(m_jlblIngressLer, gridBagConstraints13);
        
        m_jlblLspState.setPreferredSize(new java.awt.Dimension(100, 12));
        m_jlblLspState.setMinimumSize(new java.awt.Dimension(100, 12));
        m_jlblLspState.setText("LSP State");
	java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 4;
        gridBagConstraints14.gridy = 0;
        gridBagConstraints14.insets = new java.awt.Insets(5, 5, 5, 2);
        gridBagConstraints14.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlPropGroup1.add(m_jlblLspState, gridBagConstraints14);
        
        
        m_jlblEGressLer.setPreferredSize(new java.awt.Dimension(100, 12));
        m_jlblEGressLer.setMinimumSize(new java.awt.Dimension(100, 12));
        m_jlblEGressLer.setText("Egress LER");
        java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridy = 1;
        gridBagConstraints18.insets = new java.awt.Insets(5, 15, 5, 2);
        gridBagConstraints18.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlPropGroup1.add(m_jlblEGressLer, gridBagConstraints18);
        
        
        m_jlblLspCreation.setPreferredSize(new java.awt.Dimension(100, 12));
        m_jlblLspCreation.setMinimumSize(new java.awt.Dimension(100, 12));
        m_jlblLspCreation.setText("LSP Creation");
        java.awt.GridBagConstraints gridBagConstraints18a = new java.awt.GridBagConstraints();
        gridBagConstraints18a.gridx = 4;
        gridBagConstraints18a.gridy = 1;
        gridBagConstraints18a.insets = new java.awt.Insets(5, 5, 5, 2);
        gridBagConstraints18a.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlPropGroup1.add(m_jlblLspCreation, gridBagConstraints18a);
        
        
        m_jtxtLspState.setPreferredSize(new java.awt.Dimension(150, 16));
        m_jtxtLspState.setEditable(false);
        // The LSP state and creation fields get fixed texts here, and no other method of this
        // class changes them.
        m_jtxtLspState.setText("UP");
        m_jtxtLspState.setMinimumSize(new java.awt.Dimension(125, 16));
	java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 5;
        gridBagConstraints19.gridy = 0;
        gridBagConstraints19.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints19.insets = new java.awt.Insets(5, 2, 5, 5);
        gridBagConstraints19.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints19.weightx = 100.0;
        m_jpnlPropGroup1.add(m_jtxtLspState, gridBagConstraints19);
        
        
        m_jtxtLspCreation.setPreferredSize(new java.awt.Dimension(150, 16));
        m_jtxtLspCreation.setEditable(false);
        m_jtxtLspCreation.setText("Agent");
        m_jtxtLspCreation.setMinimumSize(new java.awt.Dimension(125, 16));
	java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
        gridBagConstraints20.gridx = 5;
        gridBagConstraints20.gridy = 1;
        gridBagConstraints20.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints20.insets = new java.awt.Insets(5, 2, 5, 5);
        gridBagConstraints20.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints20.weightx = 100.0;
        m_jpnlPropGroup1.add(m_jtxtLspCreation, gridBagConstraints20);
        
        
        m_jtxtEgressLER.setPreferredSize(new java.awt.Dimension(150, 16));
        m_jtxtEgressLER.setEditable(false);
        m_jtxtEgressLER.setMinimumSize(new java.awt.Dimension(125, 16));
        java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 1;
        gridBagConstraints21.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints21.insets = new java.awt.Insets(5, 2, 5, 5);
        gridBagConstraints21.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlPropGroup1.add(m_jtxtEgressLER, gridBagConstraints21);
        
	m_jtxtIngressLER.setPreferredSize(new java.awt.Dimension(150, 16));
        m_jtxtIngressLER.setEditable(false);
        m_jtxtIngressLER.setMinimumSize(new java.awt.Dimension(125, 16));
	java.awt.GridBagConstraints gridBagConstraints21a = new java.awt.GridBagConstraints();
        gridBagConstraints21a.gridx = 1;
        gridBagConstraints21a.gridy = 0;
        gridBagConstraints21a.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints21a.insets = new java.awt.Insets(5, 2, 5, 5);
        gridBagConstraints21a.anchor = java.awt.GridBagConstraints.WEST;
	gridBagConstraints21a.weightx = 100.0;
        m_jpnlPropGroup1.add(m_jtxtIngressLER, gridBagConstraints21a);
	
        
        
        m_jlblRouterIdIngress.setPreferredSize(new java.awt.Dimension(100, 12));
        m_jlblRouterIdIngress.setMinimumSize(new java.awt.Dimension(100, 12));
        m_jlblRouterIdIngress.setText("Router ID");
        java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.gridx = 2;
        gridBagConstraints22.gridy = 0;
        gridBagConstraints22.insets = new java.awt.Insets(5, 10, 5, 2);
        m_jpnlPropGroup1.add(m_jlblRouterIdIngress, gridBagConstraints22);
        
        
        m_jlblRouterIdEgress.setPreferredSize(new java.awt.Dimension(100, 12));
        m_jlblRouterIdEgress.setMinimumSize(new java.awt.Dimension(100, 12));
        m_jlblRouterIdEgress.setText("Router ID");
        java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
        gridBagConstraints23.gridx = 2;
        gridBagConstraints23.gridy = 1;
        gridBagConstraints23.insets = new java.awt.Insets(5, 10, 5, 2);
        m_jpnlPropGroup1.add(m_jlblRouterIdEgress, gridBagConstraints23);
        
        
        m_jtxtRouterIdEgress.setPreferredSize(new java.awt.Dimension(150, 16));
        m_jtxtRouterIdEgress.setEditable(false);
        m_jtxtRouterIdEgress.setMinimumSize(new java.awt.Dimension(125, 16));
        java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
        gridBagConstraints24.gridx = 3;
        gridBagConstraints24.gridy = 1;
        gridBagConstraints24.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints24.insets = new java.awt.Insets(5, 2, 5, 5);
        gridBagConstraints24.anchor = java.awt.GridBagConstraints.WEST;
	gridBagConstraints24.weightx = 100.0;
        m_jpnlPropGroup1.add(m_jtxtRouterIdEgress, gridBagConstraints24);
        
        
        m_jtxtRouterIdIngress.setPreferredSize(new java.awt.Dimension(150, 16));
        m_jtxtRouterIdIngress.setEditable(false);
        m_jtxtRouterIdIngress.setMinimumSize(new java.awt.Dimension(125, 16));
        java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
        gridBagConstraints25.gridx = 3;
        gridBagConstraints25.gridy = 0;
        gridBagConstraints25.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints25.insets = new java.awt.Insets(5, 2, 5, 5);
        gridBagConstraints25.anchor = java.awt.GridBagConstraints.WEST;
	gridBagConstraints25.weightx = 100.0;
        m_jpnlPropGroup1.add(m_jtxtRouterIdIngress, gridBagConstraints25);
        
        
        java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
        gridBagConstraints26.gridx = 0;
        gridBagConstraints26.gridy = 2;
        gridBagConstraints26.gridwidth = 2;
        gridBagConstraints26.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints26.weightx = 100.0;
        m_jpnlBorder.add(m_jpnlPropGroup1, gridBagConstraints26);
        
        
        // The listener is attached before the tabs are added, so adding the first tab already
        // fires it. The handler returns early until the view is initialised.
        m_jtpProperties.addChangeListener(new javax.swing.event.ChangeListener()
            {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                m_jtpPropertiesStateChanged(evt);
            }
        }
        );
        
        m_jpnlL2FecTab.setLayout(new java.awt.GridBagLayout());
        
        m_jpnlL2Fecs.setLayout(new java.awt.GridBagLayout());
        
        m_jpnlL2Fecs.setPreferredSize(new java.awt.Dimension(175, 65));
	
        m_jpnlL2Fecs.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(),"L2-FECs"));
        m_jpnlL2Fecs.setMinimumSize(new java.awt.Dimension(175, 69));
        // Single selection means getSelectedIndex() and getSelectedValue() describe the one FEC
        // that the handlers and Delete act on.
        m_jlstL2Fecs.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        m_jlstL2Fecs.addListSelectionListener(new javax.swing.event.ListSelectionListener()
            {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt)
            {
                m_jlstL2FecsValueChanged(evt);
            }
        }
        );
        
        m_jspL2Fecs.setViewportView(m_jlstL2Fecs);
        
        java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
        gridBagConstraints27.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints27.weightx = 100.0;
        gridBagConstraints27.weighty = 100.0;
        m_jpnlL2Fecs.add(m_jspL2Fecs, gridBagConstraints27);
        
        // New L2 FEC sits under the list in the same titled panel and clears the list selection
        // through setPropertiesForL2FECCreation().
        m_jbutNewL2Fec.setText("New L2 FEC");
        m_jbutNewL2Fec.addActionListener(new java.awt.event.ActionListener()
            {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_jbutNewL2FecActionPerformed(evt);
            }
        }
        );
        
        java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
        gridBagConstraints28.gridy = 1;
        gridBagConstraints28.fill = java.awt.GridBagConstraints.HORIZONTAL;
        m_jpnlL2Fecs.add(m_jbutNewL2Fec, gridBagConstraints28);
        
        java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
        gridBagConstraints29.gridy = 1;
        gridBagConstraints29.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints29.weighty = 100.0;
        m_jpnlL2FecTab.add(m_jpnlL2Fecs, gridBagConstraints29);
        
        m_jpnlFecProperties.setLayout(new java.awt.GridBagLayout());
        
        m_jpnlFecProperties.setBorder(new javax.swing.border.TitledBorder(""));
        m_jchkCustomerId.setText("Customer ID");
        // Each ID checkbox gates its value field through its item listener, which sets the field
        // editable or clears it.
        m_jchkCustomerId.addItemListener(new java.awt.event.ItemListener()
            {
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                m_jchkCustomerIdItemStateChanged(evt);
            }
        }
        );
        
        java.awt.GridBagConstraints gridBagConstraints30 = new java.awt.GridBagConstraints();
        gridBagConstraints30.gridx = 0;
        gridBagConstraints30.gridy = 1;
        gridBagConstraints30.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints30.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlFecProperties.add(m_jchkCustomerId, gridBagConstraints30);
        
        m_jchkVLanId.setText("VLan ID");
        m_jchkVLanId.addItemListener(new java.awt.event.ItemListener()
            {
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                m_jchkVLanIdItemStateChanged(evt);
            }
        }
        );
        
        java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 2;
        gridBagConstraints31.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints31.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlFecProperties.add(m_jchkVLanId, gridBagConstraints31);
        
        m_jlblEgressLer.setPreferredSize(new java.awt.Dimension(100, 12));
        m_jlblEgressLer.setMinimumSize(new java.awt.Dimension(100, 12));
        m_jlblEgressLer.setText("Egress LER");
        java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
        gridBagConstraints32.gridx = 0;
        gridBagConstraints32.gridy = 0;
        gridBagConstraints32.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints32.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlFecProperties.add(m_jlblEgressLer, gridBagConstraints32);
        
        
        m_jcmbEgressLER.setPreferredSize(new java.awt.Dimension(150, 21));
        m_jcmbEgressLER.setMinimumSize(new java.awt.Dimension(125, 21));
        // Selecting an egress NE updates the egress field and the LERB label in the drawing once
        // the view is initialised.
        m_jcmbEgressLER.addItemListener(new java.awt.event.ItemListener()
            {
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                m_jcmbEgressLERItemStateChanged(evt);
            }
        }
        );
        
        java.awt.GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
        gridBagConstraints33.gridx = 1;
        gridBagConstraints33.gridy = 0;
        gridBagConstraints33.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints33.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlFecProperties.add(m_jcmbEgressLER, gridBagConstraints33);
        
        
        // The JClass ID fields get only a preferred size here. Their validators and value models
        // are installed later by initklGroupComponents().
        m_kltxtCustomerId.setPreferredSize(new java.awt.Dimension(150, 16));
        java.awt.GridBagConstraints gridBagConstraints344 = new java.awt.GridBagConstraints();
        gridBagConstraints344.gridx = 1;
        gridBagConstraints344.gridy = 1;
        gridBagConstraints344.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints344.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlFecProperties.add(m_kltxtCustomerId , gridBagConstraints344);
 
        
        m_kltxtVLanId.setPreferredSize(new java.awt.Dimension(150, 16));
        java.awt.GridBagConstraints gridBagConstraints345 = new java.awt.GridBagConstraints();
        gridBagConstraints345.gridx = 1;
        gridBagConstraints345.gridy = 2;
        gridBagConstraints345.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints345.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlFecProperties.add(m_kltxtVLanId , gridBagConstraints345);
        
        java.awt.GridBagConstraints gridBagConstraints36 = new java.awt.GridBagConstraints();
        gridBagConstraints36.gridx = 1;
        gridBagConstraints36.gridy = 1;
        gridBagConstraints36.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints36.weightx = 100.0;
        gridBagConstraints36.weighty = 100.0;
        // The FEC properties fill the cell to the right of the FEC list and take the spare width
        // and height of the tab.
        m_jpnlL2FecTab.add(m_jpnlFecProperties, gridBagConstraints36);
        
        m_jtpProperties.addTab("L2-FEC", m_jpnlL2FecTab);
        
        m_jpnlVLLTab.setLayout(new java.awt.GridBagLayout());
        
        m_jpnlVLLParams.setLayout(new java.awt.GridBagLayout());
        
        m_jpnlVLLParams.setBorder(new javax.swing.border.EtchedBorder());
        m_jpnlSignalingProtocol.setLayout(new java.awt.GridBagLayout());
        
        m_jpnlSignalingProtocol.setPreferredSize(new java.awt.Dimension(150, 86));
        m_jpnlSignalingProtocol.setBorder(new javax.swing.border.TitledBorder("Signaling Protocol"));
        m_jradLDP.setText("LDP over LDP");
        m_jradLDP.addItemListener(new java.awt.event.ItemListener()
            {
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                m_jradLDPItemStateChanged(evt);
            }
        }
        );
        
        java.awt.GridBagConstraints gridBagConstraints37 = new java.awt.GridBagConstraints();
        gridBagConstraints37.gridy = 2;
        gridBagConstraints37.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints37.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlSignalingProtocol.add(m_jradLDP, gridBagConstraints37);
        
        // The button texts name the tunnel protocol under LDP. MplsLayerTwoDynamicLsp.LDP or RSVP
        // is stored in m_tunnelSignalling from whichever button is selected.
        m_jradRSVP.setText("LDP over RSVP");
        m_jradRSVP.addItemListener(new java.awt.event.ItemListener()
            {
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                m_jradRSVPItemStateChanged(evt);
            }
        }
        );
        
        java.awt.GridBagConstraints gridBagConstraints38 = new java.awt.GridBagConstraints();
        gridBagConstraints38.gridx = 1;
        gridBagConstraints38.gridy = 2;
        gridBagConstraints38.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints38.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlSignalingProtocol.add(m_jradRSVP, gridBagConstraints38);
        
        // The signalling group spans three rows at the top of the VLL parameter grid. The FEC row
        // (5), tunnel row (6) and the two checkboxes (rows 7 and 8) sit below it.
        java.awt.GridBagConstraints gridBagConstraints40 = new java.awt.GridBagConstraints();
        gridBagConstraints40.gridx = 2;
        gridBagConstraints40.gridy = 2;
        gridBagConstraints40.gridwidth = 2;
        gridBagConstraints40.gridheight = 3;
        gridBagConstraints40.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints40.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints40.weightx = 100.0;
        m_jpnlVLLParams.add(m_jpnlSignalingProtocol, gridBagConstraints40);
        
        m_jlblTunnels.setPreferredSize(new java.awt.Dimension(100, 12));
        m_jlblTunnels.setMinimumSize(new java.awt.Dimension(100, 12));
        m_jlblTunnels.setText("Tunnels");
        m_jlblTunnels.setMaximumSize(new java.awt.Dimension(100, 12));
        java.awt.GridBagConstraints gridBagConstraints41 = new java.awt.GridBagConstraints();
        gridBagConstraints41.gridx = 2;
        gridBagConstraints41.gridy = 6;
        gridBagConstraints41.insets = new java.awt.Insets(5, 15, 5, 5);
        gridBagConstraints41.anchor = java.awt.GridBagConstraints.WEST;
	gridBagConstraints41.weightx = 100.0;
        m_jpnlVLLParams.add(m_jlblTunnels, gridBagConstraints41);
        
        m_jcmbTunnel.addItemListener(new java.awt.event.ItemListener()
            {
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                m_jcmbTunnelItemStateChanged(evt);
            }
        }
        );
        
        java.awt.GridBagConstraints gridBagConstraints42 = new java.awt.GridBagConstraints();
        gridBagConstraints42.gridx = 3;
        gridBagConstraints42.gridy = 6;
        gridBagConstraints42.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints42.anchor = java.awt.GridBagConstraints.WEST;
	gridBagConstraints42.weightx = 100.0;
        m_jpnlVLLParams.add(m_jcmbTunnel, gridBagConstraints42);
        
        m_jlblFecSelection.setPreferredSize(new java.awt.Dimension(100, 12));
        m_jlblFecSelection.setMinimumSize(new java.awt.Dimension(100, 12));
        m_jlblFecSelection.setText("L2-FECs");
        m_jlblFecSelection.setMaximumSize(new java.awt.Dimension(100, 12));
        java.awt.GridBagConstraints gridBagConstraints43 = new java.awt.GridBagConstraints();
        gridBagConstraints43.gridx = 2;
        gridBagConstraints43.gridy = 5;
        gridBagConstraints43.insets = new java.awt.Insets(5, 15, 5, 5);
        gridBagConstraints43.anchor = java.awt.GridBagConstraints.WEST;
	gridBagConstraints43.weightx = 100.0;
        m_jpnlVLLParams.add(m_jlblFecSelection, gridBagConstraints43);
        
        
        m_jcmbL2FECs.setPreferredSize(new java.awt.Dimension(200, 21));
        m_jcmbL2FECs.setMinimumSize(new java.awt.Dimension(150, 21));
        m_jcmbL2FECs.addItemListener(new java.awt.event.ItemListener()
            {
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                m_jcmbL2FECsItemStateChanged(evt);
            }
        }
        );
        
        java.awt.GridBagConstraints gridBagConstraints44 = new java.awt.GridBagConstraints();
        gridBagConstraints44.gridx = 3;
        gridBagConstraints44.gridy = 5;
        gridBagConstraints44.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints44.anchor = java.awt.GridBagConstraints.WEST;
	gridBagConstraints44.weightx = 100.0;
        m_jpnlVLLParams.add(m_jcmbL2FECs, gridBagConstraints44);
        
        m_jchkAllowSwitchback.setPreferredSize(new java.awt.Dimension(200, 21));
        m_jchkAllowSwitchback.setMaximumSize(new java.awt.Dimension(200, 21));
        m_jchkAllowSwitchback.setText("Allow Switchback");
        m_jchkAllowSwitchback.setMinimumSize(new java.awt.Dimension(200, 21));
        java.awt.GridBagConstraints gridBagConstraints45 = new java.awt.GridBagConstraints();
        gridBagConstraints45.gridx = 2;
        gridBagConstraints45.gridy = 7;
        gridBagConstraints45.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints45.insets = new java.awt.Insets(5, 15, 5, 5);
        gridBagConstraints45.anchor = java.awt.GridBagConstraints.WEST;
	gridBagConstraints45.weightx = 100.0;
        m_jpnlVLLParams.add(m_jchkAllowSwitchback, gridBagConstraints45);
        
        m_jchkAltAcceptable.setPreferredSize(new java.awt.Dimension(200, 21));
        m_jchkAltAcceptable.setMaximumSize(new java.awt.Dimension(200, 21));
        m_jchkAltAcceptable.setText("Alternate Acceptable");
        m_jchkAltAcceptable.setMinimumSize(new java.awt.Dimension(200, 21));
        java.awt.GridBagConstraints gridBagConstraints46 = new java.awt.GridBagConstraints();
        gridBagConstraints46.gridx = 2;
        gridBagConstraints46.gridy = 8;
        gridBagConstraints46.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints46.insets = new java.awt.Insets(5, 15, 5, 5);
        gridBagConstraints46.anchor = java.awt.GridBagConstraints.WEST;
	gridBagConstraints46.weightx = 100.0;
        m_jpnlVLLParams.add(m_jchkAltAcceptable, gridBagConstraints46);
        
        // m_jtxtVllFec shares cell (3,5) with m_jcmbL2FECs. The VLL handlers show one of the two
        // at a time: the combo while creating and this field while editing.
        m_jtxtVllFec.setPreferredSize(new java.awt.Dimension(200, 16));
        m_jtxtVllFec.setEditable(false);
        m_jtxtVllFec.setMinimumSize(new java.awt.Dimension(150, 16));
        java.awt.GridBagConstraints gridBagConstraints47 = new java.awt.GridBagConstraints();
        gridBagConstraints47.gridx = 3;
        gridBagConstraints47.gridy = 5;
        gridBagConstraints47.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints47.anchor = java.awt.GridBagConstraints.WEST;
	gridBagConstraints47.weightx = 100.0;
        m_jpnlVLLParams.add(m_jtxtVllFec, gridBagConstraints47);
        
        java.awt.GridBagConstraints gridBagConstraints48 = new java.awt.GridBagConstraints();
        // Column 10 places the parameters to the right of the VLL list in column 0; empty columns
        // take no width.
        gridBagConstraints48.gridx = 10;
        gridBagConstraints48.gridy = 1;
        gridBagConstraints48.gridwidth = 2;
        gridBagConstraints48.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints48.insets = new java.awt.Insets(2, 2, 2, 2);
        gridBagConstraints48.weightx = 100.0;
        gridBagConstraints48.weighty = 100.0;
        m_jpnlVLLTab.add(m_jpnlVLLParams, gridBagConstraints48);
        
        m_jpnlVLLBase.setLayout(new java.awt.GridBagLayout());
        
        m_jpnlVLLBase.setPreferredSize(new java.awt.Dimension(175, 65));
        m_jpnlVLLBase.setBorder(new javax.swing.border.TitledBorder("VLL's"));
        m_jpnlVLLBase.setMinimumSize(new java.awt.Dimension(175, 69));
        m_jlstVLLs.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // Selecting a VLL switches the tab into edit mode, and deselecting returns it to creation
        // mode.
        m_jlstVLLs.addListSelectionListener(new javax.swing.event.ListSelectionListener()
            {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt)
            {
                m_jlstVLLsValueChanged(evt);
            }
        }
        );
        
        m_jspVLLsBase.setViewportView(m_jlstVLLs);
        
        java.awt.GridBagConstraints gridBagConstraints49 = new java.awt.GridBagConstraints();
        gridBagConstraints49.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints49.weightx = 100.0;
        gridBagConstraints49.weighty = 100.0;
        m_jpnlVLLBase.add(m_jspVLLsBase, gridBagConstraints49);
        
        m_jbutNewVLL.setText("New VLL");
        m_jbutNewVLL.addActionListener(new java.awt.event.ActionListener()
            {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_jbutNewVLLActionPerformed(evt);
            }
        }
        );
        
        java.awt.GridBagConstraints gridBagConstraints50 = new java.awt.GridBagConstraints();
        gridBagConstraints50.gridy = 2;
        gridBagConstraints50.fill = java.awt.GridBagConstraints.HORIZONTAL;
        m_jpnlVLLBase.add(m_jbutNewVLL, gridBagConstraints50);
        
        java.awt.GridBagConstraints gridBagConstraints51 = new java.awt.GridBagConstraints();
        gridBagConstraints51.gridx = 0;
        gridBagConstraints51.gridy = 1;
        gridBagConstraints51.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints51.weighty = 100.0;
        m_jpnlVLLTab.add(m_jpnlVLLBase, gridBagConstraints51);
        
        m_jtpProperties.addTab("VLLs", m_jpnlVLLTab);
        
        java.awt.GridBagConstraints gridBagConstraints52 = new java.awt.GridBagConstraints();
        gridBagConstraints52.gridx = 0;
        gridBagConstraints52.gridy = 3;
        gridBagConstraints52.gridwidth = 2;
        gridBagConstraints52.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints52.weightx = 100.0;
        gridBagConstraints52.weighty = 100.0;
        m_jpnlBorder.add(m_jtpProperties, gridBagConstraints52);
        
        java.awt.GridBagConstraints gridBagConstraints53 = new java.awt.GridBagConstraints();
        gridBagConstraints53.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints53.weightx = 100.0;
        gridBagConstraints53.weighty = 100.0;
        add(m_jpnlBorder, gridBagConstraints53);
    }


 
  
   /**
    * Shows the FEC picked for a new VLL in the egress field and the drawing labels. It does
    * nothing while a VLL is selected, because edit mode shows the VLL's own FEC. A null selection,
    * from an empty combo or index -1, resets the labels to 0.
    */
   private void m_jcmbL2FECsItemStateChanged(java.awt.event.ItemEvent evt)
    {
    if(m_jlstVLLs.getSelectedIndex() != -1) {
        return;
    }
    String fecName = (String)m_jcmbL2FECs.getSelectedItem();
    if (fecName == null) { 
       
    m_jtxtEgressLER.setText("");
    ((LxText)(m_lxGraph.getComponent("FEC_VLAN_TEXTA"))).setText("VLAN:0"); 
    ((LxText)(m_lxGraph.getComponent("FEC_VLAN_TEXTB"))).setText("VLAN:0"); 
    ((LxText)(m_lxGraph.getComponent("FEC_CUST_TEXTA"))).setText("Customer:0"); 
    ((LxText)(m_lxGraph.getComponent("FEC_CUST_TEXTB"))).setText("Customer:0"); 
    return;
       }
    // idText() prints 0 for an unset ID. A FEC with VLAN 12 and no customer, for example, shows
    // "VLAN:12" and "Customer:0" on both ends of the drawing.
    MplsLayerTwoFEC fec = (MplsLayerTwoFEC)m_l2FECs.get(fecName);
    m_jtxtEgressLER.setText(fec.m_egressLERName);
    ((LxText)(m_lxGraph.getComponent("FEC_VLAN_TEXTA"))).setText("VLAN:" + idText(fec.m_VLanId)); 
    ((LxText)(m_lxGraph.getComponent("FEC_VLAN_TEXTB"))).setText("VLAN:" + idText(fec.m_VLanId)); 
    ((LxText)(m_lxGraph.getComponent("FEC_CUST_TEXTA"))).setText("Customer:" + idText(fec.m_customerId)); 
    ((LxText)(m_lxGraph.getComponent("FEC_CUST_TEXTB"))).setText("Customer:" + idText(fec.m_customerId)); 
       
    }

    /**
     * Tab 0 is the L2-FEC tab and tab 1 the VLL tab. A FEC cannot be edited from this panel, so
     * with one selected only Delete is enabled. On the VLL tab, a selected VLL turns Apply into
     * Edit.
     */
    private void m_jtpPropertiesStateChanged(javax.swing.event.ChangeEvent evt)
    {
    if((!m_viewInitialised))
            return;
    if(m_jtpProperties.getSelectedIndex() == 0) {
               m_jbutApply.setText("Create");
       if(m_jlstL2Fecs.getSelectedIndex() == -1) {
           m_jbutDelete.setEnabled(false);
           m_jbutApply.setEnabled(true);
                  }else {
           m_jbutDelete.setEnabled(true);
           m_jbutApply.setEnabled(false);
                     }
        }else {
            if(m_jlstVLLs.getSelectedIndex() == -1) {
                m_jbutApply.setText("Create");
                m_jbutDelete.setEnabled(false);
                // A visible m_jtxtVllFec means the VLL tab was left in edit mode, so the creation
                // layout is restored.
                if(m_jtxtVllFec.isVisible()) {
                    setPropertiesForVLLCreation();
                                                 }
            } else {
                m_jbutApply.setText("Edit");
                m_jbutDelete.setEnabled(true);
                  }
            }
    // Recomputes the drawing labels for the FEC that matters on the newly shown tab and selection.
    setLooxParameters();
    }

    private void m_jradRSVPItemStateChanged(java.awt.event.ItemEvent evt)
    {
       // Tunnel parameters follow this button, so they are enabled exactly when RSVP is selected.
       if(m_jradRSVP.isSelected()) {
            enableTunnelParams(true);
           }
        else {
            enableTunnelParams(false);
             }
    }

    private void m_jradLDPItemStateChanged(java.awt.event.ItemEvent evt)
    {
        // Mirrors the RSVP listener, so whichever listener fires last, both agree on the enabled
        // state.
        if(m_jradLDP.isSelected()) {
            enableTunnelParams(false);
                                   }
        else {
            enableTunnelParams(true);
             }
    }

    private void m_jcmbTunnelItemStateChanged(java.awt.event.ItemEvent evt)
    {
    if((!m_viewInitialised))
        return;
       // Tunnel-TEXT is hidden when no tunnel is selected, for example after removeAllItems() in
       // populateL3LspCombo().
       LxText tunnelText = (LxText)(m_lxGraph.getComponent("Tunnel-TEXT"));
     if(m_jcmbTunnel.getSelectedIndex() != -1) {
        tunnelText.setText( (String)m_jcmbTunnel.getSelectedItem());       
        tunnelText.setVisible(true);
                                              }
       else  {
          tunnelText.setVisible(false);
             }
    }

    private void  m_jcmbEgressLERItemStateChanged(java.awt.event.ItemEvent evt)
    {
    if((!m_viewInitialised))
            return;

       // LERB is the egress end of the drawing. It gets a leading space, as in
       // setL2FecProperties(), and is hidden when the combo has no selection.
       LxText lerText = (LxText)(m_lxGraph.getComponent("LERB"));
     if(m_jcmbEgressLER.getSelectedIndex() != -1) {
         String nodeB = (String)m_jcmbEgressLER.getSelectedItem();
        lerText.setText(" " + nodeB);       
        lerText.setVisible(true);
         m_jtxtEgressLER.setText(nodeB);
                                              }
       else  {
          m_jtxtEgressLER.setText("");
          lerText.setVisible(false);
             }
       
    }
    
    private void m_jbutNewVLLActionPerformed(java.awt.event.ActionEvent evt)
    {
    setPropertiesForVLLCreation();
}

    private void m_jlstVLLsValueChanged(javax.swing.event.ListSelectionEvent evt)
    {
     // Deselecting, including the clearSelection() inside setPropertiesForVLLCreation(), returns
     // to creation mode.
     if(m_jlstVLLs.getSelectedIndex() == -1) {
         setPropertiesForVLLCreation();
         return ;
                                            }
     
     m_jbutApply.setText("Edit");
     m_jbutApply.setEnabled(true);        
     m_jbutDelete.setEnabled(true);
     // Edit mode replaces the FEC combo with the read-only FEC text, because
     // getVllPropertiesForEdit() copies the FEC from the stored VLL and ignores the combo.
     m_jcmbL2FECs.setVisible(false);
     m_jtxtVllFec.setVisible(true);
     String vll = (String)m_jlstVLLs.getSelectedValue();
     MplsLayerTwoDynamicLsp tempLsp = (MplsLayerTwoDynamicLsp)m_l2Lsps.get(vll);
     setVLLProperties(tempLsp);
 }

    private void m_jlstL2FecsValueChanged(javax.swing.event.ListSelectionEvent evt)
    {
    // Deselecting puts the FEC tab back into creation mode with default values.
    if(m_jlstL2Fecs.getSelectedIndex() == -1) {
        setPropertiesForL2FECCreation();
	return;
                                              }
        
    // A selected FEC can only be viewed or deleted, so Apply is disabled and the egress combo and
    // its label are hidden. The read-only egress field shows the stored egress instead.
    m_jbutApply.setEnabled(false);
    m_jbutDelete.setEnabled(true);
    m_jcmbEgressLER.setVisible(false);
    m_jlblEgressLer.setVisible(false);
    String fec = (String)m_jlstL2Fecs.getSelectedValue();
    MplsLayerTwoFEC tempFec = (MplsLayerTwoFEC)m_l2FECs.get(fec);
    setL2FecProperties(tempFec);
}

    private void m_jchkCustomerIdItemStateChanged(java.awt.event.ItemEvent evt)
    {
	 // Unchecking clears the value and locks the field. getL2FecPropertiesForCreation() also tests
	 // the box, so an unchecked customer ID is never sent.
	 if(m_jchkCustomerId.isSelected()) {
              m_kltxtCustomerId.setEditable(true);
                      }   else {
                         m_kltxtCustomerId.setValue(null);
                         m_kltxtCustomerId.setEditable(false);
                        }
   }

    private void m_jchkVLanIdItemStateChanged(java.awt.event.ItemEvent evt)
    {
	 // Same gating as the customer ID; a VLAN ID is read only while this box is checked.
	 if(m_jchkVLanId.isSelected()) {
 		      m_kltxtVLanId.setEditable(true);
                      }
                 
                 else {
		 	     m_kltxtVLanId.setValue(null);
		 	     m_kltxtVLanId.setEditable(false);
		      }
    }

    private void m_jbutNewL2FecActionPerformed(java.awt.event.ActionEvent evt)
    {
        setPropertiesForL2FECCreation();
    }    

    /**
     * Grows or shrinks the preferred height by the summary's preferred height and keeps the width.
     * A panel 550 high, for example, gets a preferred height of 630 when the summary is shown, and
     * 550 again when it is hidden.
     */
    private void m_jbutStatusSummaryActionPerformed(java.awt.event.ActionEvent evt)
    {
        int height = getHeight();
        int width =  getWidth();
        int jpnlHeight = m_jpnlStatusSummary.getPreferredSize().height;
        if(m_jpnlStatusSummary.isVisible()) {
                setPreferredSize(new java.awt.Dimension(width, height-jpnlHeight));
                m_jpnlStatusSummary.setVisible(false);
            }else {
                setPreferredSize(new java.awt.Dimension(width, height+jpnlHeight));
                m_jpnlStatusSummary.setVisible(true);
            }
    }

    private void m_jbutCloseActionPerformed(java.awt.event.ActionEvent evt)
    {
        closeView();
    }

    private void m_jbutDeleteActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Delete acts on the current tab. A FEC that some VLL names in m_fecName is refused here,
        // before any request is sent.
        if(m_jtpProperties.getSelectedIndex() == 0) {
       
       String fec = (String)m_jlstL2Fecs.getSelectedValue();
       if(fec == null) {
            m_jlblStatus.setText("Please Select the FEC to Delete");
            return;
           }
        if(isFecUsedInVLL(fec)) {
	    m_jlblStatus.setText("Deletion failed, FEC is used in a VLL");
        return ;
	}
        processDeleteL2FEC(fec);
               }else { 
       String vll = (String)m_jlstVLLs.getSelectedValue();
       if(vll == null) {
            m_jlblStatus.setText("Please Select the VLL to Delete");
            return;
           }
        processDeleteVLL(vll);

        }
        
    }
    
    private void m_jbutApplyActionPerformed(java.awt.event.ActionEvent evt)
    {
    // Tab 0 only creates FECs. On tab 1 the VLL selection decides between creating a VLL and
    // editing the selected one.
    if(m_jtpProperties.getSelectedIndex() == 0) {
        processCreateL2FEC(getL2FecPropertiesForCreation());
        }else {
            if(m_jlstVLLs.getSelectedIndex() == -1) {
                processCreateVLL(getVllPropertiesForCreation());
                }else {
                        processEditVLL(getVllPropertiesForEdit());     
                        }
            }
    
    
    }

    private void m_jbutRefreshActionPerformed(java.awt.event.ActionEvent evt)
    {
    // Asks the user first. Both refresh flags are set before the request, so the next refresh
    // message of each L2 type for this NE is absorbed instead of closing the view.
    if(!ClientDefs.showRefreshMessage("Martini Data"))
            return;
    m_refreshL2LSP = true;
    m_refreshL2FEC = true;
	this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	m_jlblStatus.setText("Processing Request, Please wait ...");
	disableView();
    m_statusKey = "" + m_statusPanel.getuniqueId();
    m_statusData = new StatusData(m_statusKey, "Refreshing Martini ");
    m_statusPanel.addStatus(m_statusData);
          SwingWorker worker = new SwingWorker()
	    {
	       
	       public Object construct()			
			{
					
				    // Reloads only the L2 data; the tunnel table and the tunnel combo keep their
				    // current contents.
				    return refreshViewData();
	       		}
	  
			//Runs on the event-dispatching thread.
			public void finished() 
			{	
				String result = String.valueOf(getValue());
                                // Requires an exact "success". Any other text, including an
                                // exception message, marks the status entry as FAILED.
                                if(result.equals("success")) {
                                    m_statusData.setDesc("Successfully Refreshed Martini Data");
                                    m_statusPanel.removeStatus(m_statusKey);
		    		    setViewData();
			                                                }				
				else {
		    	    m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, "ERROR:" + result);
			      }
			    m_jlblStatus.setText("Ready");
			    enableView();
			    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
	    };
	    worker.start();
    }

    /**
     * Fills every widget from the three tables. The FEC combo comes last because it needs the VLL
     * table to drop FECs already in use. Selecting the first FEC fires the list handler and shows
     * its properties. An empty FEC list puts the FEC tab into creation mode instead.
     */
    final void setViewData() 
    {
        if(m_l3Lsps != null) {
            ClientDebug.print(".......................m_l3Lsps "+ m_l3Lsps.toString());
                             }
        ClientDebug.print(".......................m_l2Lsps");
        if(m_l2Lsps != null) {
            ClientDebug.print(".......................m_l2Lsps "+ m_l2Lsps.toString());
                             }
        if(m_l2FECs != null) {
            ClientDebug.print(".......................m_l2FECs "+ m_l2FECs.toString());
                             }
	populateL3LspCombo();
	populateL2FECs();
        populateVLLsList();
    	populateL2FECCombo();	
	if(!m_fecsListModel.isEmpty()) { 
	    m_jlstL2Fecs.setSelectedIndex(0);
	} else {
	    setPropertiesForL2FECCreation();
	      }	    
     }
     
    private void populateL3LspCombo() {
        
	// The combo is emptied even when the table is null, so a missing tunnel load leaves no stale
	// tunnels behind.
	m_jcmbTunnel.removeAllItems();
        if (m_l3Lsps == null )
            return;
	// Hashtable enumeration order is unspecified, so combo and list order need not match the order
	// in which the cache supplied the entries.
	Enumeration enm = m_l3Lsps.keys();
	while(enm.hasMoreElements()) {
	    String tunnelName = (String) enm.nextElement();
	    m_jcmbTunnel.addItem(tunnelName);
	}					
    }	    
	
     
    private void populateVLLsList() {

	// Rebuilds the VLL list from the table keys. Any previous selection is lost with the removed
	// elements.
	m_vllsListModel.removeAllElements();
        if (m_l2Lsps == null )
            return;
	Enumeration enm = m_l2Lsps.keys();
	while(enm.hasMoreElements()) {
	    String vllName = (String) enm.nextElement();
	    m_vllsListModel.addElement(vllName);
	}					
    }	    
	
     

    // lists the FECs that are not yet used by a VLL
    private void populateL2FECCombo() {

	// Adds every FEC, then removes each FEC that a VLL names. With FECs A, B and C and one VLL on
	// B, for example, A and C remain. Removing a name the combo does not contain changes nothing.
	m_jcmbL2FECs.removeAllItems();
        if (m_l2FECs == null )
            return;
	Enumeration enm = m_l2FECs.keys();
	while(enm.hasMoreElements()) {
	    String fecName = (String) enm.nextElement();
	    m_jcmbL2FECs.addItem(fecName);
	}					
        enm = m_l2Lsps.keys();
	while(enm.hasMoreElements()) {
	    String vllName = (String) enm.nextElement();
            MplsLayerTwoDynamicLsp tempLsp = (MplsLayerTwoDynamicLsp)m_l2Lsps.get(vllName);
            String fecName = tempLsp.m_fecName;
            if (fecName != null) {
                m_jcmbL2FECs.removeItem(fecName);
            }
            
	}					

    }	    
	

        /**
         * Returns true when some VLL's m_fecName equals fecName. equals is called on the argument,
         * so VLLs without a FEC name just do not match.
         */
        private boolean isFecUsedInVLL(String fecName){
	Enumeration enm = m_l2Lsps.keys();
	while(enm.hasMoreElements())
	{
	    String vllName = (String) enm.nextElement();
            
	    MplsLayerTwoDynamicLsp tempLsp = (MplsLayerTwoDynamicLsp)m_l2Lsps.get(vllName);
	    if(fecName.equals(tempLsp.m_fecName)) {
                   return true;
            }
        }						
	return false;
    }

    private void populateL2FECs() 
    {

        // The list model is emptied before the null check, so an unloaded table shows an empty FEC
        // list.
        m_fecsListModel.removeAllElements();
        if (m_l2FECs == null )
            return;
	Enumeration enm = m_l2FECs.keys();
	while(enm.hasMoreElements()) {
	    String fecName = (String) enm.nextElement();
	    m_fecsListModel.addElement(fecName);
	}
    }	

  
    /**
     * Clearing the list selection first fires the FEC list handler, which calls this method again.
     * Every step sets a fixed state, so the nested run and the outer run end the same way.
     * Defaults: VLAN ID checked, customer ID unchecked, both fields empty, egress on the first
     * subnet NE.
     */
    private void setPropertiesForL2FECCreation() {
    m_jlstL2Fecs.clearSelection();
    m_jbutApply.setText("Create");
    m_jbutApply.setEnabled(true);        
    m_jbutDelete.setEnabled(false);        
    m_jtxtEgressLER.setText("");
    // setSelected runs the checkbox listeners, which decide each field's editability before the
    // save and restore below.
    m_jchkCustomerId.setSelected(false);
    m_jchkVLanId.setSelected(true);
    // the fields must be editable while their value is cleared
    boolean editable = 	m_kltxtCustomerId.isEditable();
    m_kltxtCustomerId.setEditable(true);
    m_kltxtCustomerId.setValue(null);
    m_kltxtCustomerId.setEditable(editable);
    editable = 	m_kltxtVLanId.isEditable();
    m_kltxtVLanId.setEditable(true);
    m_kltxtVLanId.setValue(null);
    m_kltxtVLanId.setEditable(editable);
    // m_lxGraph is null until initLooxComponents() has run, so the drawing labels are reset only
    // once the graph exists.
    if (m_lxGraph != null) {
    ((LxText)(m_lxGraph.getComponent("FEC_VLAN_TEXTA"))).setText("VLAN:0"); 
    ((LxText)(m_lxGraph.getComponent("FEC_VLAN_TEXTB"))).setText("VLAN:0"); 
    ((LxText)(m_lxGraph.getComponent("FEC_CUST_TEXTA"))).setText("Customer:0"); 
    ((LxText)(m_lxGraph.getComponent("FEC_CUST_TEXTB"))).setText("Customer:0");     
    }
    m_jcmbEgressLER.setVisible(true);
    m_jlblEgressLer.setVisible(true);
    // Selecting index 0 fires the egress listener, which fills the egress field and the LERB label
    // in the drawing.
    if(m_jcmbEgressLER.getItemCount() != 0)
        m_jcmbEgressLER.setSelectedIndex(0);
    }
 

  /**
   * Resets the VLL tab for creating a VLL. Both checkboxes are checked, RSVP is selected, the FEC
   * combo is shown, and the first unused FEC and first tunnel are selected.
   */
  private void setPropertiesForVLLCreation() 
  {
      // The VLL selection is cleared first because the FEC combo handler ignores changes while a
      // VLL is selected.
      m_jlstVLLs.clearSelection();
      m_jbutApply.setText("Create");
      m_jbutApply.setEnabled(true);        
      m_jbutDelete.setEnabled(false);        
      m_jtxtEgressLER.setText("");
      m_jchkAltAcceptable.setSelected(true);
      m_jchkAllowSwitchback.setSelected(true);
      // Selecting RSVP fires both radio listeners, which enable the tunnel combo and the two
      // checkboxes.
      m_jradRSVP.setSelected(true);
      m_jcmbL2FECs.setVisible(true);
      m_jtxtVllFec.setVisible(false);
      if (m_lxGraph != null) {
      ((LxText)(m_lxGraph.getComponent("FEC_VLAN_TEXTA"))).setText("VLAN:0"); 
      ((LxText)(m_lxGraph.getComponent("FEC_VLAN_TEXTB"))).setText("VLAN:0"); 
      ((LxText)(m_lxGraph.getComponent("FEC_CUST_TEXTA"))).setText("Customer:0"); 
      ((LxText)(m_lxGraph.getComponent("FEC_CUST_TEXTB"))).setText("Customer:0");     
      }
      // Going through -1 turns the later selection of index 0 into a real change. The combo
      // listener then fires even when item 0 was already selected, and redraws the FEC labels and
      // the egress.
      m_jcmbL2FECs.setSelectedIndex(-1);
       if(m_jcmbL2FECs.getItemCount() != 0)
        m_jcmbL2FECs.setSelectedIndex(0);
      // The same -1 step for the tunnel combo makes its listener redraw Tunnel-TEXT.
      m_jcmbTunnel.setSelectedIndex(-1);
      if(m_jcmbTunnel.getItemCount() != 0)
          m_jcmbTunnel.setSelectedIndex(0);
  } 
   
         /**
          * Switches the tunnel combo and the two RSVP-only checkboxes together, matching the
          * fields that getVllPropertiesForCreation() fills for RSVP.
          */
         private void enableTunnelParams(boolean enabled) {
        
	m_jcmbTunnel.setEnabled(enabled);
	m_jchkAllowSwitchback.setEnabled(enabled);
	m_jchkAltAcceptable.setEnabled(enabled);
        }
  
    /**
     * Fills the FEC tab and the drawing from a stored FEC. Null and 0 both mean no ID: the box is
     * unchecked, the field emptied, and 0 drawn. Customer 0 with VLAN 25, for example, shows
     * "Customer:0" and "VLAN:25" with only the VLAN box checked.
     */
    private void setL2FecProperties(MplsLayerTwoFEC fec) {
        Integer temp = null;
        if ((fec.m_customerId == null) || (fec.m_customerId.intValue() == 0)) {
           m_jchkCustomerId.setSelected(false);
           m_kltxtCustomerId.setValue(null);
           ((LxText)(m_lxGraph.getComponent("FEC_CUST_TEXTA"))).setText("Customer:0"); 
           ((LxText)(m_lxGraph.getComponent("FEC_CUST_TEXTB"))).setText("Customer:0"); 
        }
        else {
           m_jchkCustomerId.setSelected(true);
           temp=new Integer(fec.m_customerId.intValue());
           m_kltxtCustomerId.setValue(temp);
           ((LxText)(m_lxGraph.getComponent("FEC_CUST_TEXTA"))).setText("Customer:"+ fec.m_customerId.toString()); 
           ((LxText)(m_lxGraph.getComponent("FEC_CUST_TEXTB"))).setText("Customer:"+ fec.m_customerId.toString()); 
        }
        if ((fec.m_VLanId == null) || (fec.m_VLanId.intValue() == 0)) {
           m_kltxtVLanId.setValue(null);
          m_jchkVLanId.setSelected(false);    
    
          ((LxText)(m_lxGraph.getComponent("FEC_VLAN_TEXTA"))).setText("VLAN:0"); 
          ((LxText)(m_lxGraph.getComponent("FEC_VLAN_TEXTB"))).setText("VLAN:0"); 
        }
        else {
           temp=new Integer(fec.m_VLanId.intValue());
	   m_kltxtVLanId.setValue(temp);
           m_jchkVLanId.setSelected(true);    
	   ((LxText)(m_lxGraph.getComponent("FEC_VLAN_TEXTA"))).setText("VLAN:" + fec.m_VLanId.toString()); 
           ((LxText)(m_lxGraph.getComponent("FEC_VLAN_TEXTB"))).setText("VLAN:" + fec.m_VLanId.toString()); 
        }
        
        // A FEC without an egress name hides the LERB label and empties the egress field.
        LxText lerLabel = (LxText)(m_lxGraph.getComponent("LERB"));
        if(fec.m_egressLERName != null) {
           m_jtxtEgressLER.setText(fec.m_egressLERName);
           lerLabel.setText(" " + fec.m_egressLERName);
           lerLabel.setVisible(true);
        }else {
           m_jtxtEgressLER.setText("");
           lerLabel.setVisible(false);
	    }
    }
    
    /**
     * Builds a new FEC from the form. An ID is set only when its box is checked and its field
     * holds a value, and it is narrowed from Integer to Short, which leaves the 1 to 32000 range
     * unchanged. The egress is the combo's selection, or null when the combo is empty. Checks
     * happen later in addMplsL2FEC().
     */
    private MplsLayerTwoFEC getL2FecPropertiesForCreation() {
        MplsLayerTwoFEC tempFec = new MplsLayerTwoFEC();
        tempFec.m_neName = m_neName;
        tempFec.m_egressLERName = (String)m_jcmbEgressLER.getSelectedItem();  
        Integer temp = null;
        if(m_jchkCustomerId.isSelected()) {
        temp=(Integer)m_kltxtCustomerId.getValue();
        if (temp != null) tempFec.m_customerId =new Short(temp.shortValue());
                                          }
        if(m_jchkVLanId.isSelected()) {
        temp =(Integer)m_kltxtVLanId.getValue();
        if (temp != null) tempFec.m_VLanId =new Short(temp.shortValue());
                                      }
        return tempFec;    
    }

        /**
         * Returns the first key, in enumeration order, whose FEC has customer and VLAN fields that
         * are == to the arguments. Returns null when the FEC table is not loaded or nothing
         * matches.
         */
        private String findFecObjName(Short customerId, Short vlanId) {
        if (m_l2FECs == null) return null;
	Enumeration enm = m_l2FECs.keys();
	while(enm.hasMoreElements()) {
	    String fecName = (String) enm.nextElement();
            MplsLayerTwoFEC tempFec = (MplsLayerTwoFEC) m_l2FECs.get(fecName);
            if((customerId == tempFec.m_customerId) && (vlanId == tempFec.m_VLanId)) {
                return fecName;
            }
	}					
        return null;
       
    }
   /**
    * Renders an unset ID as "0", so Short 12 gives "12" and null gives "0".
    */
   private static String idText(Object id) {
       return (id == null) ? "0" : id.toString();
   }
   /**
    * Fills the VLL tab and the drawing from a stored VLL. Any signalling value other than RSVP
    * selects LDP. The FEC the VLL names is looked up in m_l2FECs for its egress and IDs.
    */
   private void setVLLProperties(MplsLayerTwoDynamicLsp dynamicLsp) {
	if(dynamicLsp.m_tunnelSignalling.intValue() == MplsLayerTwoDynamicLsp.RSVP)
            m_jradRSVP.setSelected(true);
          else
            m_jradLDP.setSelected(true);
       LxText tunnelText = (LxText)(m_lxGraph.getComponent("Tunnel-TEXT"));
       if (dynamicLsp.m_tunnelLspName != null) {
          tunnelText.setText(" " + dynamicLsp.m_tunnelLspName);
          // Selecting the stored tunnel also fires the tunnel listener once the view is
          // initialised, which rewrites Tunnel-TEXT from the combo.
          m_jcmbTunnel.setSelectedItem(dynamicLsp.m_tunnelLspName);
          tunnelText.setVisible(true);
       } else {
              tunnelText.setVisible(false);
              m_jcmbTunnel.setSelectedIndex(-1);
         }
        if (dynamicLsp.m_fecName != null) {
           m_jtxtVllFec.setText(dynamicLsp.m_fecName);
           MplsLayerTwoFEC tempFec = (MplsLayerTwoFEC)m_l2FECs.get(dynamicLsp.m_fecName);
           m_jtxtEgressLER.setText(tempFec.m_egressLERName);
           ((LxText)(m_lxGraph.getComponent("FEC_VLAN_TEXTA"))).setText("VLAN:" + idText(tempFec.m_VLanId)); 
           ((LxText)(m_lxGraph.getComponent("FEC_VLAN_TEXTB"))).setText("VLAN:" +  idText(tempFec.m_VLanId)); 
           ((LxText)(m_lxGraph.getComponent("FEC_CUST_TEXTA"))).setText("Customer:" + idText(tempFec.m_customerId)); 
           ((LxText)(m_lxGraph.getComponent("FEC_CUST_TEXTB"))).setText("Customer:" +  idText(tempFec.m_customerId));
        } else {  
               m_jtxtVllFec.setText("");
               ((LxText)(m_lxGraph.getComponent("FEC_VLAN_TEXTA"))).setText("VLAN:0"); 
               ((LxText)(m_lxGraph.getComponent("FEC_VLAN_TEXTB"))).setText("VLAN:0"); 
               ((LxText)(m_lxGraph.getComponent("FEC_CUST_TEXTA"))).setText("Customer:0"); 
               ((LxText)(m_lxGraph.getComponent("FEC_CUST_TEXTB"))).setText("Customer:0"); 
               }
       // The Boolean flags are unboxed into the checkbox states.
       m_jchkAltAcceptable.setSelected(dynamicLsp.m_alternateAcceptable);
	m_jchkAllowSwitchback.setSelected(dynamicLsp.m_allowSwitchBack);
     
    }   
  
    /**
     * LDP VLLs carry only the signalling value. The tunnel name and the two flags are filled in
     * only for RSVP. The chosen FEC name travels together with its FEC object from m_l2FECs.
     */
    private MplsLayerTwoDynamicLsp getVllPropertiesForCreation() {
        MplsLayerTwoDynamicLsp tempLsp = new MplsLayerTwoDynamicLsp();
        tempLsp.m_neName =  m_neName;
        if(m_jcmbL2FECs.getSelectedItem() != null) {
            tempLsp.m_fecName =  (String)m_jcmbL2FECs.getSelectedItem();
            tempLsp.m_fec = (MplsLayerTwoFEC) m_l2FECs.get(tempLsp.m_fecName);
        }
        if(m_jradLDP.isSelected()) {
            tempLsp.m_tunnelSignalling =  new Short(MplsLayerTwoDynamicLsp.LDP);
         }  else {
             tempLsp.m_tunnelSignalling =  new Short(MplsLayerTwoDynamicLsp.RSVP);
             tempLsp.m_tunnelLspName =  (String) m_jcmbTunnel.getSelectedItem();
             tempLsp.m_alternateAcceptable =  new Boolean(m_jchkAltAcceptable.isSelected());
             tempLsp.m_allowSwitchBack = new Boolean(m_jchkAllowSwitchback.isSelected());
       
         }
        return tempLsp;
    }
          
    /**
     * Copies the name, NE and FEC from the stored VLL and takes the signalling and tunnel settings
     * from the controls, so an edit cannot move a VLL to another FEC. Returns null when no VLL is
     * selected.
     */
    private MplsLayerTwoDynamicLsp getVllPropertiesForEdit() {
       if(m_jlstVLLs.getSelectedIndex() == -1) {
           return null;
       }
       String vlldispName = (String)m_jlstVLLs.getSelectedValue();
       MplsLayerTwoDynamicLsp tempLsp = (MplsLayerTwoDynamicLsp)m_l2Lsps.get(vlldispName);

       MplsLayerTwoDynamicLsp finalLsp =  new MplsLayerTwoDynamicLsp();
       finalLsp.m_lspName = tempLsp.m_lspName;
       finalLsp.m_neName =  tempLsp.m_neName;
       finalLsp.m_fecName =  tempLsp.m_fecName;
       finalLsp.m_fec = tempLsp.m_fec;
       if(m_jradLDP.isSelected()) {
            finalLsp.m_tunnelSignalling =  new Short(MplsLayerTwoDynamicLsp.LDP);
         }  else {
             finalLsp.m_tunnelSignalling =  new Short(MplsLayerTwoDynamicLsp.RSVP);
             finalLsp.m_tunnelLspName =  (String)m_jcmbTunnel.getSelectedItem();
             finalLsp.m_alternateAcceptable =  new Boolean(m_jchkAltAcceptable.isSelected());
             finalLsp.m_allowSwitchBack = new Boolean(m_jchkAllowSwitchback.isSelected());
       
         }
        return finalLsp;
    }
 
   /**
    * Chooses the FEC whose IDs the drawing shows: the selected list FEC on tab 0, the combo's FEC
    * while creating a VLL, or the selected VLL's FEC while editing. With no FEC, all four labels
    * read 0.
    */
   private void setLooxParameters(){
	LxText cTextA = (LxText)(m_lxGraph.getComponent("FEC_CUST_TEXTA"));
	LxText cTextB  = (LxText)(m_lxGraph.getComponent("FEC_CUST_TEXTB"));
	LxText vTextA  = (LxText)(m_lxGraph.getComponent("FEC_VLAN_TEXTA"));
	LxText vTextB  = (LxText)(m_lxGraph.getComponent("FEC_VLAN_TEXTB"));
       String fecName = null;
       if (m_jtpProperties.getSelectedIndex() == 0){
           fecName = (String)m_jlstL2Fecs.getSelectedValue();
       } else {
                if (m_jlstVLLs.getSelectedIndex() == -1) {
                   fecName = (String)m_jcmbL2FECs.getSelectedItem();
                } else {
                        String vll =  (String)m_jlstVLLs.getSelectedValue();
                        MplsLayerTwoDynamicLsp lsp = (MplsLayerTwoDynamicLsp)m_l2Lsps.get(vll);
                        fecName = lsp.m_fecName;
                      }
          }
      if(fecName == null) {
        cTextA.setText("Customer:0"); 
        cTextB.setText("Customer:0"); 
        vTextA.setText("VLAN:0"); 
        vTextB.setText("VLAN:0"); 
       return;
      }
        MplsLayerTwoFEC fec =(MplsLayerTwoFEC)m_l2FECs.get(fecName);
	cTextA.setText("Customer:" + idText(fec.m_customerId));
	cTextB.setText("Customer:" + idText(fec.m_customerId));
	vTextA.setText("VLAN:" + idText(fec.m_VLanId));
	vTextB.setText("VLAN:" + idText(fec.m_VLanId));
	return ;
    }
   
   /**
    * Same request pattern as the other process methods: wait cursor, locked controls, a new status
    * entry, then the work on a SwingWorker. The lists are left alone here; update() adds FEC
    * entries when it receives add messages of type 1602.
    */
   private void  processCreateL2FEC(MplsLayerTwoFEC fec)
     {
    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	m_jlblStatus.setText("Processing Request, Please wait ...");
	disableView();
    m_statusKey = "" + m_statusPanel.getuniqueId();
    m_statusData = new StatusData(m_statusKey, "Creating new L2 FEC  ");
    m_statusPanel.addStatus(m_statusData);
          SwingWorker worker = new SwingWorker()
	    {
		public Object construct()			
		{
                        // Runs on the worker thread. Validation and the remote call both happen in
                        // addMplsL2FEC(), whose text result finished() receives.
                        return addMplsL2FEC(fec);
                }
	  
			//Runs on the event-dispatching thread.
			public void finished() 
			{	
				String result = (String) getValue();
                                  // "success" removes the status entry; any other text marks it
                                  // FAILED with that text.
                                  if(result.equals("success")) {
                                    m_statusData.setDesc("successfully created new  L2 FEC  ");
                                    m_statusPanel.removeStatus(m_statusKey);
                                                               }else {
                                                                         m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, "ERROR:" + result);
                        }
                m_jlblStatus.setText("Ready");
			    enableView();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
	    };
	    worker.start();
	}
    

    /**
     * Creates a VLL on the worker thread. VLL entries and FEC combo changes come from update() add
     * messages of type 1601, not from this method.
     */
    private void  processCreateVLL(MplsLayerTwoDynamicLsp lsp)
     {
	this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	m_jlblStatus.setText("Processing Request, Please wait ...");
	disableView();
    m_statusKey = "" + m_statusPanel.getuniqueId();
    m_statusData = new StatusData(m_statusKey, "Creating VLL ");
    m_statusPanel.addStatus(m_statusData);
          SwingWorker worker = new SwingWorker()
	    {
		public Object construct()			
		{
                        return addMplsL2DynamicLsp(lsp);
                }
	  
			//Runs on the event-dispatching thread.
			public void finished() 
			{	
				String result = (String) getValue();
                                  if(result.equals("success")) {
                                    m_statusData.setDesc("successfully created  new VLL");
                                    m_statusPanel.removeStatus(m_statusKey);
                                                               }else {
                        m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, "ERROR:" + result);
                        }
                m_jlblStatus.setText("Ready");
		enableView();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	         }
	    };
        worker.start();
     }
     
   /**
    * Runs the edit on the worker thread. editMplsL2DynamicLsp() returns a fixed message rather
    * than "success", so finished() records a FAILED status entry.
    */
   private void  processEditVLL(MplsLayerTwoDynamicLsp lsp)
     {
	this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	m_jlblStatus.setText("Processing Request, Please wait ...");
	disableView();
    m_statusKey = "" + m_statusPanel.getuniqueId();
    m_statusData = new StatusData(m_statusKey, "Editing VLL ");
    m_statusPanel.addStatus(m_statusData);
          SwingWorker worker = new SwingWorker()
	    {
		public Object construct()			
		{
                        return editMplsL2DynamicLsp(lsp);
                }
	  
			//Runs on the event-dispatching thread.
			public void finished() 
			{	
				String result = (String) getValue();
                                  if(result.equals("success")) {
                                    m_statusData.setDesc("successfully Edited VLL");
                                    m_statusPanel.removeStatus(m_statusKey);
                                                               }else {
                        m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, "ERROR:" + result);
                        }
                m_jlblStatus.setText("Ready");
		enableView();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	         }
	    };
        worker.start();
     }
     
 
  /**
   * Deletes a VLL by name on the worker thread. The list and the FEC combo change when update()
   * handles the matching delete message.
   */
  private void  processDeleteVLL(String vllName)
    {
	this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	m_jlblStatus.setText("Processing Request, Please wait ...");
	disableView();
    m_statusKey = "" + m_statusPanel.getuniqueId();
    m_statusData = new StatusData(m_statusKey, "Deleting VLL " + vllName);
    m_statusPanel.addStatus(m_statusData);
          SwingWorker worker = new SwingWorker()
	    {
		public Object construct()			
		{
                        return deleteMplsL2DynamicLsp(vllName);
                }
	  
		//Runs on the event-dispatching thread.
                public void finished() 
                {	
				String result = (String) getValue();
                                  if(result.equals("success")) {
                                    m_statusData.setDesc("successfully deleted VLL" + vllName);
                                   
                                    m_statusPanel.removeStatus(m_statusKey);
                                                               }else {
                        m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, "ERROR:" + result);
                        }
                m_jlblStatus.setText("Ready");
			    enableView();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	         }
	    };
        worker.start();
  }
      
     
        /**
         * Deletes a FEC by name on the worker thread. The Delete handler has already refused FECs
         * that a VLL uses.
         */
        private void processDeleteL2FEC(String fecName)
    {
	this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	m_jlblStatus.setText("Processing Request, Please wait ...");
	disableView();
    m_statusKey = "" + m_statusPanel.getuniqueId();
    m_statusData = new StatusData(m_statusKey, "Deleting L2-FEC  " + fecName);
    m_statusPanel.addStatus(m_statusData);
          SwingWorker worker = new SwingWorker()
	    {
		public Object construct()			
		{
                        return deleteMplsL2FEC(fecName);
                        }
	  
		//Runs on the event-dispatching thread.
                         public void finished() 
			{	
				String result = (String) getValue();
                                  if(result.equals("success")) {
                                    m_statusData.setDesc("successfully deleted L2-FEC");
                                   
                                    m_statusPanel.removeStatus(m_statusKey);
                                                               }else {
                        m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, "ERROR:" + result);
                        }
                m_jlblStatus.setText("Ready");
				enableView();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            };
        worker.start();
        }      
     
     
/** disables the input components while a request is running **/
    private void disableView(){
    // Locks every input while a request runs. The LDP radio button is not listed here; it stays
    // disabled from construction onward.
    m_jbutRefresh.setEnabled(false);
    m_jbutApply.setEnabled(false);        
    m_jbutDelete.setEnabled(false);        
    m_jbutClose.setEnabled(false);        
    m_jcmbEgressLER.setEnabled(false);
    m_jtxtLspState.setEnabled(false);  
    m_jtxtLspCreation.setEnabled(false);          
    m_jtxtEgressLER.setEnabled(false);
    m_jtxtIngressLER.setEnabled(false);
    m_jtxtRouterIdEgress.setEnabled(false);
    m_jtxtRouterIdIngress.setEnabled(false);     
    m_jtpProperties.setEnabled(false);
    m_jspL2Fecs.setEnabled(false);    
    m_jlstL2Fecs.setEnabled(false);   
    m_jbutNewL2Fec.setEnabled(false);    
    m_jchkCustomerId.setEnabled(false);    
    m_jchkVLanId.setEnabled(false);                  
    m_kltxtCustomerId.setEnabled(false);
    m_kltxtVLanId.setEnabled(false);    
    m_jradRSVP.setEnabled(false);
    m_jcmbTunnel.setEnabled(false);
    m_jcmbL2FECs.setEnabled(false);
    m_jchkAllowSwitchback.setEnabled(false);
    m_jchkAltAcceptable.setEnabled(false);
    m_jspVLLsBase.setEnabled(false);
    m_jlstVLLs.setEnabled(false);        
    m_jbutNewVLL.setEnabled(false);
   }
   
    
   /** enables the appropriate components **/
     final void enableView(){
    // Unlocks the controls that disableView() turned off, except Apply, Delete and the tunnel
    // group, which depend on the current state below.
    m_jbutRefresh.setEnabled(true);
    m_jbutClose.setEnabled(true);
    m_jcmbEgressLER.setEnabled(true);
    m_jtxtLspState.setEnabled(true);  
    m_jtxtLspCreation.setEnabled(true);      
    m_jtxtEgressLER.setEnabled(true);
    m_jtxtIngressLER.setEnabled(true);
    m_jtxtRouterIdEgress.setEnabled(true);
    m_jtxtRouterIdIngress.setEnabled(true);     
    m_jtpProperties.setEnabled(true);
    m_jspL2Fecs.setEnabled(true);  
    m_jlstL2Fecs.setEnabled(true);   
    m_jbutNewL2Fec.setEnabled(true);    
    m_jchkCustomerId.setEnabled(true);    
    m_jchkVLanId.setEnabled(true);                  
    m_kltxtCustomerId.setEnabled(true);
    m_kltxtVLanId.setEnabled(true);    
    m_jradRSVP.setEnabled(true);
    // The tunnel controls follow the signalling choice, as in enableTunnelParams(), so with LDP
    // selected they stay disabled.
    if(m_jradRSVP.isSelected()) {
        m_jcmbTunnel.setEnabled(true);
	m_jchkAllowSwitchback.setEnabled(true);
	m_jchkAltAcceptable.setEnabled(true);
        }
    m_jcmbL2FECs.setEnabled(true);
    m_jspVLLsBase.setEnabled(true); 
    m_jlstVLLs.setEnabled(true);        
    m_jbutNewVLL.setEnabled(true);
        
     // Apply and Delete follow the same tab and selection rules as m_jtpPropertiesStateChanged().
     // On the VLL tab, Apply stays enabled for both create and edit.
     if(m_jtpProperties.getSelectedIndex() == 0) {
       if(m_jlstL2Fecs.getSelectedIndex() == -1) {
            m_jbutApply.setEnabled(true);        
            m_jbutDelete.setEnabled(false);        
       }else {
           m_jbutApply.setEnabled(false);        
           m_jbutDelete.setEnabled(true);        
            }
     }else {
            m_jbutApply.setEnabled(true);        
            if(m_jlstVLLs.getSelectedIndex() == -1) {
               m_jbutDelete.setEnabled(false);        
            } else {
               m_jbutDelete.setEnabled(true);        
            }  
        }   
   }

    /**
     * Unsubscribes this NE's panel from the four message types and removes it from the table. An
     * empty table is reset to null and instance() builds a new one on its next call. Does nothing
     * if no panel is registered for this NE.
     */
    public void processCleanUp()
    {
	if (m_tblOpenInstances.containsKey(m_neName))
	    {
		MplsL2LSPPanel tnlObject = (MplsL2LSPPanel)m_tblOpenInstances.get(m_neName);
		ServerBroker sb = ServerBroker.instance();
		sb.deleteObserver(2, tnlObject);
		sb.deleteObserver(1601, tnlObject);
		sb.deleteObserver(1501, tnlObject);
		sb.deleteObserver(1602, tnlObject);
		m_tblOpenInstances.remove(m_neName);
		if ( m_tblOpenInstances.isEmpty())
		    m_tblOpenInstances = null;
	    }
    }         
    
  /**
   * Runs on the worker thread. It returns "success", "PARTIAL:" followed by the tunnel error, or
   * the L2 error message. The L2 tables load first, and if they fail the tunnel table is not
   * attempted.
   */
  final String getViewData() 
	{

	    NECltCache neCltObject = NECltCache.instance(m_neName);
            try
	    {
		    m_l2Lsps = neCltObject.getMplsL2LspCache().getAllMplsLayerTwoDynamicLsps();
                    m_l2FECs = neCltObject.getMplsL2LspCache().getAllMplsLayerTwoFECs();
	    } catch(Exception ex)
	    {
		// A null exception message is returned as null, which finished() turns into the text
		// "null" and treats as a failure.
		return ex.getMessage();
            }
            try
            {
                    m_l3Lsps =  neCltObject.getMplsL3LspCache().getAllMplsLayerThreeDynamicLsps();
                    return  "success";
            } catch(Exception ex)
            {
	        return "PARTIAL:"+ ex.getMessage();
            }
            
	 }   
 
    
  final String refreshViewData()
	{
	 try
		{	    
		    // reloadMplsLayerTwo() returns the reloaded L2 cache, from which both L2 tables are
		    // taken again. The tunnel table is not reloaded.
		    MplsLayerTwoCache m_l2LspCache = NECltCache.instance(m_neName).getMplsL2LspCache().reloadMplsLayerTwo();
                    m_l2Lsps = m_l2LspCache.getAllMplsLayerTwoDynamicLsps();
                    m_l2FECs = m_l2LspCache.getAllMplsLayerTwoFECs();
		    return "success";
		}catch(Exception ex)
		{
			return ex.getMessage();
		}
	}    
    
     
     /**
      * validate() runs before any interface is obtained, so an invalid FEC returns its exception
      * message without a remote call. The finally block releases the factory and the interface. If
      * validate() threw, both are still null, and the resulting exception is caught by the empty
      * catch.
      */
     final String addMplsL2FEC(MplsLayerTwoFEC fec) 
     {
        NEIntfFactory iFactoryObj = null;
	    MplsLayerTwoIntf mplsIntfObj = null;
	    try 
	    {
		fec.validate();
                iFactoryObj = RSActions.getClientProcessor().getNEIntfFactory();
		mplsIntfObj = iFactoryObj.getMplsLayerTwoIntf();
		mplsIntfObj.addMplsLayerTwoFEC(fec);
		return "success";
	    }
	    catch(Exception ex)
	    {
		return ex.getMessage();
	    }
	    finally
	    {
		try 
		{	
		    iFactoryObj.remove();
		    mplsIntfObj.remove();
		}
		catch(Exception expRemove) 
		{
		}
	    }	
     }   
  
     
     /**
      * Same flow as addMplsL2FEC(): the VLL is validated, then added through the factory's Layer-2
      * interface, and both objects are released in finally.
      */
     final String addMplsL2DynamicLsp(MplsLayerTwoDynamicLsp tnlLsp) 
     {
         NEIntfFactory iFactoryObj = null;
	 MplsLayerTwoIntf mplsIntfObj = null;
	 try 
         {
            tnlLsp.validate();
            iFactoryObj = RSActions.getClientProcessor().getNEIntfFactory();
            mplsIntfObj = iFactoryObj.getMplsLayerTwoIntf();
            mplsIntfObj.addMplsLayerTwoDynamicLsp(tnlLsp);
	    return "success";
	 }catch(Exception ex)
	 {
	    return ex.getMessage();
	}
	finally
	{
	    try 
		{
			iFactoryObj.remove();
			mplsIntfObj.remove();
	    }
	    catch(Exception expRemove) 
	    {
	    }
	}	
     }   
   
     /**
      * Makes no remote call and returns a fixed message. processEditVLL() reports anything other
      * than "success" as a failure.
      */
     final String  editMplsL2DynamicLsp(MplsLayerTwoDynamicLsp tnlLsp)
     {
           return "Not supported with this release";
     }
    
  
     /**
      * Deletes by NE name and FEC name. The check that no VLL uses the FEC is made by the Delete
      * handler, not here.
      */
     final String deleteMplsL2FEC(String fec)
	{
	    NEIntfFactory iFactoryObj = null;
	    MplsLayerTwoIntf mplsIntfObj = null;
	    try 
	    {
		iFactoryObj = RSActions.getClientProcessor().getNEIntfFactory();
		mplsIntfObj = iFactoryObj.getMplsLayerTwoIntf();
		mplsIntfObj.deleteMplsLayerTwoFEC(m_neName, fec);
		return "success";
	    }
	    catch(Exception ex)
	    {
		return ex.getMessage();
	    }
	    finally
	    {
		try 
		{	
		    iFactoryObj.remove();
		    mplsIntfObj.remove();
		}
		catch(Exception expRemove) 
		{
		}
	    }	
	     
	}   


     /**
      * Deletes a VLL by NE name and VLL name, then releases the factory and interface as in the
      * other remote methods.
      */
     final String deleteMplsL2DynamicLsp(String vll)
     {
        NEIntfFactory iFactoryObj = null;
	MplsLayerTwoIntf mplsIntfObj = null;
	try
	{
            iFactoryObj = RSActions.getClientProcessor().getNEIntfFactory();
            mplsIntfObj = iFactoryObj.getMplsLayerTwoIntf();
            mplsIntfObj.deleteMplsLayerTwoDynamicLsp(m_neName, vll);
            return "success";
	}catch(Exception ex)
	{
	    return ex.getMessage();
	}
	finally
	{
	    try
	    {
		iFactoryObj.remove();
		mplsIntfObj.remove();
	    }
	    catch(Exception expRemove)
	    {
	    }
	}

     }
    
    /**
     * Receives broker messages for all four subscribed types. Type 2 keeps the egress choices in
     * step with NEs being added and deleted. The other types carry an RSObjectKey and are routed
     * by command code.
     */
    public void update(Object message)
    {
        ClientMessage msg = (ClientMessage)message;

        // type 2: a network element was added (1) or deleted (2)
        if(msg.getType() == 2)
        {
            String neName = (String)msg.getKey();
            switch(msg.getCommandCode())
            {
                case 1:
                    m_jcmbEgressLER.addItem(neName);
                    break;
                // Deleting this panel's own NE closes the view after a message box. Deleting any
                // other NE just removes it from the egress choices.
                case 2:
                    if(m_neName.equals(neName))
                    {
                        JOptionPane.showMessageDialog(this, "This NE no longer exists,Closing the view", "Error", JOptionPane.ERROR_MESSAGE);
                        closeView();
                        return;
                    }
                    m_jcmbEgressLER.removeItem(neName);
                    break;
                default:
                    break;
            }
            return;
        }

	// Every panel subscribes to the same types, so each one ignores keys that name another NE.
	RSObjectKey rsKey = (RSObjectKey)msg.getKey();
        if(!rsKey.getNEName().equals(m_neName))
            return;
		
		// 1: add, 2: delete, 3: modify, 5000: refresh
		switch(msg.getCommandCode())
        {
			case 1:
				processAddMessage(msg);
			break;

			case 2:
				processDeleteMessage(msg);
			break;
			
			case 3:
				processModifyMessage(msg);
			break;
			
			case 5000:
				processRefreshMessage(msg);
			break;			
			default:
			break;
		}
    }
    
    // message types: 1501 L3 LSP (tunnel), 1601 L2 LSP (VLL), 1602 L2 FEC
    private void processAddMessage(ClientMessage msg)
    {
	// A null table means the view data has not been loaded yet, so the message is skipped.
	// initializeView() fills the tables from the cache when it runs.
	int type = msg.getType();
	RSObjectKey rsKey = (RSObjectKey)msg.getKey() ;

	switch(type)
	{		
            case 1501:
            {
                if(m_l3Lsps == null)
				return;
				// The key becomes both the table key and the combo entry, matching the way
				// populateL3LspCombo() fills the combo.
				m_l3Lsps.put(rsKey.getObjectIdentifier(), msg.getObjectRef());
				m_jcmbTunnel.addItem(rsKey.getObjectIdentifier());       
			}
			break;
			
			case 1601:
			{
                if(m_l2Lsps == null)
				return;
				// A new VLL takes its FEC out of the FEC combo, so the combo keeps listing only
				// FECs that no VLL uses.
				m_l2Lsps.put(rsKey.getObjectIdentifier(), msg.getObjectRef());
				m_vllsListModel.addElement(rsKey.getObjectIdentifier());                
                MplsLayerTwoDynamicLsp dynamicLsp = (MplsLayerTwoDynamicLsp)msg.getObjectRef();
                String fecName = dynamicLsp.m_fecName;
                if (fecName != null) {
                  m_jcmbL2FECs.removeItem(fecName);
                }
			}
			break;
                        case 1602:
			{
                if(m_l2FECs == null)
				return;
				// A new FEC has no VLL yet, so it goes into the FEC list and into the combo of
				// unused FECs.
				m_l2FECs.put(rsKey.getObjectIdentifier(), msg.getObjectRef());
			        m_fecsListModel.addElement(rsKey.getObjectIdentifier());                
                m_jcmbL2FECs.addItem(rsKey.getObjectIdentifier()); 
			}				
			break;
			default:
			break;
    	}
     }
    
    private void processDeleteMessage(ClientMessage msg)
    {
      int type = msg.getType();
      // Delete messages remove the key from the table and from the widget that shows it.
      RSObjectKey rsKey = (RSObjectKey)msg.getKey() ;
		
      switch(type)
      {		
            case 1501:
                {    
                    if(m_l3Lsps == null)
                            return;
                        m_l3Lsps.remove(rsKey.getObjectIdentifier());
                        m_jcmbTunnel.removeItem(rsKey.getObjectIdentifier());		
                  }
                break;
		
            case 1601:
                {
                    if(m_l2Lsps == null)
                        return;
                        m_l2Lsps.remove(rsKey.getObjectIdentifier());
                        m_vllsListModel.removeElement(rsKey.getObjectIdentifier()); 
                        // Rebuilding the combo makes the FEC freed by the deleted VLL selectable
                        // again.
                        populateL2FECCombo();
                  }
                break;
            case 1602:
                {    
                    if(m_l2FECs == null)
                        return;
                        m_l2FECs.remove(rsKey.getObjectIdentifier());
                        m_fecsListModel.removeElement(rsKey.getObjectIdentifier());
                        // A deleted FEC leaves the list and the combo. Removing a name the combo
                        // does not hold changes nothing.
                        m_jcmbL2FECs.removeItem(rsKey.getObjectIdentifier());
                  }
                  break;
            default:
                  break;
         }			
    }
    
    private void processModifyMessage(ClientMessage msg)
    {
	int type = msg.getType();
        String keyValue;
	RSObjectKey rsKey = (RSObjectKey)msg.getKey() ;

	switch(type)
      {		
            case 1501:
                {
                    if(m_l3Lsps == null)
                                return;
                         keyValue = (String)rsKey.getObjectIdentifier();
                         // Only the table entry is replaced; the tunnel combo shows keys, and the
                         // key does not change.
                         m_l3Lsps.put(keyValue, msg.getObjectRef());
                  }
                break;

            case 1601:
                {
                    if(m_l2Lsps == null)
				return;
                    // The index is saved before the table entry is replaced, then reused to
                    // reselect the same row.
                    int index = m_jlstVLLs.getSelectedIndex();
                    m_l2Lsps.put(rsKey.getObjectIdentifier(), msg.getObjectRef());
                    // reselect so the shown properties are refreshed
                    m_jlstVLLs.clearSelection();
                    m_jlstVLLs.setSelectedIndex(index);
                    }
                break;
                case 1602:
                {
                    if(m_l2FECs == null)
				return;
                     // Clearing and reselecting fires the FEC list handler twice: first in
                     // creation mode, then with the updated FEC shown.
                     int index = m_jlstL2Fecs.getSelectedIndex();
                     m_l2FECs.put(rsKey.getObjectIdentifier(), msg.getObjectRef());
                     m_jlstL2Fecs.clearSelection();
                     m_jlstL2Fecs.setSelectedIndex(index);
                    }
                break;
                default:
                break;
			
         }			
    }
     
     /**
      * A tunnel refresh closes the view after a notice. An L2 refresh closes it unless this
      * panel's own Refresh button set the matching flag, and each flag absorbs one message.
      */
     private void processRefreshMessage(ClientMessage msg)
    {
	switch(msg.getType())
        {
           case 1501:
               {
                   ClientDefs.showRefreshCloseMessage("Mpls L3 Dynamic LSPs");
                 closeView();
               }	 
               break;
           case 1601:
               	{
                        // a refresh started by this view is not a reason to close it
                        if(m_refreshL2LSP) {
                            m_refreshL2LSP = false;
                            return;
                                            }
                     ClientDefs.showRefreshCloseMessage("L2Lsp");
                     closeView();
                }	 
               break;
           case 1602:
                {
                    if(m_refreshL2FEC) {
                        m_refreshL2FEC = false;
                        return;
                        }
                    ClientDefs.showRefreshCloseMessage("L2FEC");
                    closeView();
                }
                break;
           default:
                break;
                    
        }			
    }
    /**
     * Alt plus the underlined letter triggers Apply, Delete, Refresh and Close.
     */
    private void setMnemonic()
    {
        m_jbutApply.setMnemonic('A'); 
        m_jbutDelete.setMnemonic('D'); 
        m_jbutRefresh.setMnemonic('R'); 
        m_jbutClose.setMnemonic('C'); 
    }
}
