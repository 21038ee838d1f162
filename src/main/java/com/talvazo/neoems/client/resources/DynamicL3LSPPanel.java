/*
 * Builds, once per network element, a Swing panel that lists that NE's dynamic layer-3 MPLS LSPs,
 * lets the user create, edit and delete them, and shows a jloox drawing labelled with the ingress
 * and egress routers. The static instance method keeps one panel per NE name and subscribes it to
 * ServerBroker; processCleanUp reverses both steps. The constructor only builds widgets, so
 * initializeView must be called next: it loads the LSP, explicit-route, admin-group and FEC tables
 * from NECltCache in a SwingWorker and, on success, builds the drawing and fills the form through
 * setViewData. Refresh, Apply and Delete each disable the view, post a status entry, run a cache
 * or remote call in construct, then re-enable the view and report in finished. Afterwards the
 * observer method update keeps the tables and list models current from ClientMessage add, modify,
 * delete and refresh notices.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.JCTextField;
import com.klg.jclass.field.validate.JCIntegerValidator;
import com.klg.jclass.field.validate.JCShortValidator;
import com.klg.jclass.util.value.IntegerValueModel;
import com.klg.jclass.util.value.ShortValueModel;
import com.loox.jloox.LxAbstractGraph;
import com.loox.jloox.LxAbstractGroup;
import com.loox.jloox.LxAbstractView;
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
import com.talvazo.neoems.neconfig.fcaps.interfaces.MplsLayerThreeIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerThreeDynamicLsp;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class represents the Panel, which is used for Management Dynamic LSP Monitoring and Control
 *
 */
public class DynamicL3LSPPanel extends DockingPanel implements NeoEmsObserver{
	/**
	 * Maps an NE name to its open panel so that instance returns the same panel for the same NE.
	 * instance creates the table on first use, and processCleanUp sets it back to null when its
	 * last entry is removed, so code that reaches it must expect either state.
	 */
	private static Hashtable m_tblOpenInstances; 
	/**
	 * Name of the NE this panel configures. It is the ingress LER, the key in m_tblOpenInstances,
	 * the NECltCache lookup key, and the filter update applies to incoming RSObjectKey notices.
	 */
	private String m_neName;
    /**
     * Becomes true only when initializeView's worker gets back success or a PARTIAL result, which
     * is also the only time initLooxComponents runs. initializeView uses it to load once, and the
     * egress combo handlers use it so that they do not touch m_lxGraph before the drawing exists.
     */
    boolean m_viewInitialised;
	/**
	 * Status bookkeeping shared by every background request. Each request stores a fresh key from
	 * getuniqueId here and adds a StatusData; its finished step then removes that entry and posts
	 * a Removed entry carrying 0 for success or 1 for failure.
	 */
	StatusPanel m_statusPanel;
	String  m_statusKey;
	private StatusData m_statusData;
	
	/**
	 * Dynamic LSPs of this NE keyed by LSP name. Its keys fill the LSP list, and a selected list
	 * string is looked up here to fill the form. getViewData and refreshViewData replace the whole
	 * table, and the observer handlers add, replace or remove single entries.
	 */
	private Hashtable m_l3DynamicLSPs;
	/**
	 * Admin groups, explicit routes and FECs keyed by name; the panel only shows their keys, as
	 * entries of the group, path and filter lists. They are loaded only when m_getOthersRequired
	 * is set and may stay null after a PARTIAL load, in which case New LSP stays disabled and
	 * observer notices for that type are ignored.
	 */
	private Hashtable m_adminGroups;
	private Hashtable m_l3ExplicitRoutes;
	private Hashtable m_l3FECs;
    
	/**
	 * Set by the Refresh button so the next refresh notice for dynamic LSPs is taken as this
	 * panel's own reload. processRefreshMessage clears it and keeps the view open instead of
	 * closing it.
	 */
	private boolean m_refreshL3DynamicLSPs;
    /**
     * Tells getViewData to load routes, groups and FECs as well as LSPs; initializeView sets it
     * before its load.
     */
    boolean m_getOthersRequired;
    
	/**
	 * Backing models of the JLists, attached in initOtherComponents. Each available/selected pair
	 * holds the names of one table split between the two sides. The transfer buttons move a string
	 * from one model to the other, and the fill methods rebuild a pair from the table keys.
	 */
	private DefaultListModel m_l3LspsLstModel;
	private DefaultListModel m_selPrimaryLstModel;
	private DefaultListModel	 m_availablePathsModel;
	private DefaultListModel	 m_selSecPathLstModel;
	private DefaultListModel	 m_availableGrpsLstModel;
	private DefaultListModel	 m_includeGrpsLstModel;
	private DefaultListModel	 m_excludeGrpsLstModel;
	private DefaultListModel	 m_availableFiltersLstModel;
	private DefaultListModel	 m_selFiltersLstModel;
	/**
	 * Radio groups that allow one signalling protocol and one path type at a time.
	 * initOtherComponents sets the starting choices RSVP and Dynamic, and setPropertiesForCreation
	 * restores them.
	 */
	private ButtonGroup m_signalingProtoGroup;
	private ButtonGroup m_pathTypeGroup;
	/**
	 * Drawing loaded from Dynamic-L3-LSP.jlx by initLooxComponents; its text components LER A-TEXT
	 * and LER B-TEXT show the ingress and egress names. It is created only there, so code that
	 * looks up its named components must run after that method.
	 */
	private LxGraph m_lxGraph; 
	private LxView m_lxView;
	
	// Development GUI Component Declarations
	
	private JPanel m_jpnlCommands;
	JButton m_jbutRefresh;
	/**
	 * The label switches between Edit and Create to show the mode, but m_jbutApplyActionPerformed
	 * chooses its action from the LSP list selection, not from this label.
	 */
	private JButton m_jbutApply;
	/**
	 * Enabled when an LSP is selected and disabled by the New LSP path; enableView turns it back
	 * on after each request.
	 */
	private JButton m_jbutDelete;
	JButton m_jbutClose;
	private JPanel m_jpnlStatus;
	JLabel m_jlblStatus;
	private JPanel m_jpnlStatusSummary;
	private JButton m_jbutStatusSummary;
	private JPanel m_jpnlBorder;
	private JPanel m_jpnlLayout1;
	private JPanel m_jpnlLspBase;
	private JScrollPane m_jspLspsBase;
	/**
	 * Its selection decides what Apply does (no selection means create) and which LSP Delete
	 * removes.
	 */
	private JList m_jlstL3Lsps;
	private JButton m_jbutLspNew;
	private JPanel m_jpnlPropGroup1;
	private JLabel m_jlblIngressLer;
	private JLabel m_jlblLspState;
	private JLabel m_jlblEGressLer;
	/**
	 * Egress LER chooser, visible only in create mode. In edit mode the read-only m_jtxtEgressLER
	 * fills the same grid cell, and getLspProperties reads whichever of the two is visible.
	 */
	private JComboBox m_jcmbEgressLER;
	private JLabel m_jlblLspCreation;
	private JPanel m_jpnlGraphic;
	private JTextField m_jtxtLspState;
	private JTextField m_jtxtLspCreation;
	private JTextField m_jtxtEgressLER;
	private JTextField m_jtxtIngressLER;
	private JPanel m_jpnlProperties;
	private JTabbedPane m_jtpLspProperties;
	private JPanel m_jpnlBasic;
	private JPanel m_jpnlBasicValues;
	private JLabel m_jlblLspName;
	/**
	 * LSP ID field; its text is the key of m_l3DynamicLSPs, so it can be edited only in create
	 * mode.
	 */
	private JTextField m_jtxtLSPName;
	private JPanel m_jpnlSignalingProtocol;
	private JRadioButton m_jradLDP;
	private JRadioButton m_jradRSVP;
	private JPanel m_jpnlPathType;
	private JRadioButton m_jradDynamicPath;
	private JRadioButton m_jradExplicitPath;
	private JRadioButton m_jradConstrainedPath;
	private JPanel m_jpnlRouteSelection;
	private JPanel m_jpnlAvailablePaths;
	private JScrollPane m_jspAvailablePaths;
	private JList m_jlstAvailablePaths;
	private JPanel m_jLayout6;
	private JButton m_jbutSelPrimaryPath;
	private JButton m_jbutSelSecPath;
	private JButton m_jbutUnSelSecPath;
	private JPanel m_jpnlLayout7;
	private JScrollPane m_jspSelSecPath;
	private JList m_jlstSelSecPath;
	private JPanel m_jpnlSelPrimaryPath;
	private JList m_jlstSelPrimaryPath;
	private JPanel m_jpnlFilters;
	private JPanel m_jpnlAvailableFilters;
	private JScrollPane jScrollPane1;
	private JList m_jlstAvailableFilters;
	private JPanel m_jpnlLayout8;
	private JButton m_jbutSelFilter;
	private JButton m_jbutUnSelectFilter;
	private JPanel m_jpnlSelectedFilters;
	private JScrollPane m_jspSelectedFilters;
	private JList m_jlstSelFilters;
	private JPanel m_jpnlAdvanced;
	private JPanel m_jpnlLayout2;
	private JPanel m_jpnlAvailableGrps;
	private JScrollPane m_jspAvailableGrps;
	private JList m_jlstAvailableGrps;
	private JPanel m_jpnlLayout3;
	private JButton m_jbutSelIncludeGrp;
	private JButton m_jbutSelExcludeGrp;
	private JButton m_jbutUnselExcludeGrp;
	private JButton m_jbutUnselIncludeGrp;
	private JPanel m_jpnlLayout5;
	private JScrollPane m_jspExcludeGrps;
	private JList m_jlstExcludeGrps;
	private JScrollPane m_jspIncludeGrps;
	private JList m_jlstIncludeGrps;
	private JPanel m_jpnlLayout4;
	/**
	 * Numeric advanced fields. initklGroupComponents gives each a Short or Integer value model and
	 * validator, and getLspProperties casts their values back to those same types, so the two
	 * places must change together.
	 */
	private JCTextField m_kltxtRetryInterval;
	private JCTextField m_kltxtRetryLimit;
	private JCTextField m_kltxtBandwidth;
	private JCTextField m_kltxtHopLimit;
	private JCTextField m_kltxtMetric;
	private JCTextField m_kltxtMTU;
	private JCTextField m_kltxtPreference;
	private JCheckBox m_jchkClassOfService;
	private JCheckBox m_jchkNoRecordRoute;
	private JCheckBox m_jchkNoDecrementTTL;
	private JCheckBox m_jchkStandBy;
	private JCheckBox m_jchkAdaptive;
	private JLabel m_jlblPreference;
	private JLabel m_jlblMTU;
	private JLabel m_jlblRetryInterval;
	private JLabel m_jlblRetryLimit;
	private JLabel m_jlblBandwidth;
	private JLabel m_jlblMetric;
	private JLabel m_jlblHopLimit;
	
	
	/**
	 * Constructor called by the instanciator method
	 */
    public DynamicL3LSPPanel(String neName) {
        // Only widgets are built here; no data is loaded until initializeView runs.
        super();
		this.m_neName = neName;
        this.m_viewInitialised = false;
    	this.m_refreshL3DynamicLSPs = false;
    	this.m_getOthersRequired = false;
        
        // initComponents must run first because the next three calls configure the widgets it
        // creates, and initOtherComponents attaches the list models the listeners rely on.
        initComponents();
        initOtherComponents();
        initklGroupComponents();
        setMnemonic();
    }
    
	/**
	* Called every time this View needs to be instanciated.Every time a new class of this View 
	* is instanciated it is stored in the Table.The instantiation is based on the neName which is
	* used to maintain unique views based on the Nes.The observers are registered in this method.
	* @param neName NE Name. 
	**/
	public static DynamicL3LSPPanel instance(String neName) {
		// Returns the open panel for neName and creates it on the first request. A new panel is
		// stored and subscribed to five ServerBroker message types. A panel already in the table
		// is returned without subscribing again, so each panel is subscribed once until
		// processCleanUp removes it.
		DynamicL3LSPPanel instance;
		if (m_tblOpenInstances == null) {
			m_tblOpenInstances = new Hashtable();
		}
		instance = (DynamicL3LSPPanel) m_tblOpenInstances.get(neName);
		if (instance == null) {		
			instance = new DynamicL3LSPPanel(neName);		
			m_tblOpenInstances.put(neName, instance);
			/**Register Observers: NE agent, resource filters, dynamic LSPs, explicit routes, admin groups **/
			ServerBroker serverBroker = ServerBroker.instance();
			// These are the same five type codes that update and its process methods switch on and
			// that processCleanUp unsubscribes; adding or dropping one means changing all three
			// places.
			serverBroker.addObserver(2, instance);
			serverBroker.addObserver(1503, instance);
			serverBroker.addObserver(1501, instance);
			serverBroker.addObserver(1502, instance);
			serverBroker.addObserver(1322, instance);
		}
		return instance;
	}

    

/**
*Initialise the Components 
*/
	private void initOtherComponents(){
		this.setTitle("Dynamic LSP Configuration For : "+this.m_neName);
		this.setResizable(false);
		
		// The list models are created before any radio button is selected, because selecting
		// m_jradDynamicPath below fires its item listener, which reads and clears the path models.
		m_l3LspsLstModel = new DefaultListModel();
		m_selPrimaryLstModel = new DefaultListModel();
		m_availablePathsModel = new DefaultListModel();
		m_selSecPathLstModel = new DefaultListModel();
		m_availableGrpsLstModel = new DefaultListModel();
		m_includeGrpsLstModel = new DefaultListModel();
		m_excludeGrpsLstModel = new DefaultListModel();
		m_availableFiltersLstModel = new DefaultListModel();
		m_selFiltersLstModel = new DefaultListModel();
		// From here on the code edits only the models; the JLists display whatever their models
		// hold.
		m_jlstL3Lsps.setModel(m_l3LspsLstModel);
		m_jlstAvailablePaths.setModel(m_availablePathsModel);
		m_jlstSelPrimaryPath.setModel(m_selPrimaryLstModel);
		m_jlstSelSecPath.setModel(m_selSecPathLstModel);
		m_jlstAvailableGrps.setModel(m_availableGrpsLstModel);
		m_jlstIncludeGrps.setModel(m_includeGrpsLstModel);
		m_jlstExcludeGrps.setModel(m_excludeGrpsLstModel);
		m_jlstAvailableFilters.setModel(m_availableFiltersLstModel);
		m_jlstSelFilters.setModel(m_selFiltersLstModel);
		m_pathTypeGroup = new ButtonGroup();
		m_pathTypeGroup.add(m_jradDynamicPath);
		m_pathTypeGroup.add(m_jradExplicitPath);
		m_pathTypeGroup.add(m_jradConstrainedPath);
		// Selecting Dynamic changes its state, so m_jradDynamicPathItemStateChanged runs now. It
		// disables the path transfer buttons and moves the still-empty primary and secondary
		// entries back to available, which changes nothing at this point.
		m_jradDynamicPath.setSelected(true);
		m_signalingProtoGroup = new ButtonGroup();
		m_signalingProtoGroup.add(m_jradLDP);
		m_signalingProtoGroup.add(m_jradRSVP);
		// RSVP has no listener of its own, and LDP was not selected, so the LDP listener does not
		// fire either; Explicit and Constrained stay enabled.
		m_jradRSVP.setSelected(true);
		
		// The status summary sits in a panel under the status line that starts hidden;
		// m_jbutStatusSummaryActionPerformed toggles it.
		m_statusPanel = new StatusPanel(m_jbutStatusSummary);
		m_jpnlStatusSummary.add(m_statusPanel, BorderLayout.CENTER);  
		m_jpnlStatusSummary.setVisible(false);
		
		// Egress and Ingress LSPs are read only fields;
		// Ingress LER is the NE and egress is selected from the remote NE
		m_jtxtIngressLER.setText(this.m_neName);
		// The egress choices are the NEs that the client processor reports for this NE's subnet,
		// minus this NE itself, so the list does not offer the ingress as egress. Adding items
		// fires the combo's item listener, which returns at once because m_viewInitialised is
		// still false and m_lxGraph does not exist yet.
		NEData neData = RSActions.getClientProcessor().getNEData(this.m_neName);
		
		Vector nEsInSubNet = RSActions.getClientProcessor().getNEsInSubNet(neData.m_subNetName);
		for(int i = 0; i < nEsInSubNet.size();i++){
			m_jcmbEgressLER.addItem((String)nEsInSubNet.get(i));
		}
		m_jcmbEgressLER.removeItem(this.m_neName);
		// Hidden until create mode; edit mode shows the read-only m_jtxtEgressLER in this cell
		// instead.
		m_jcmbEgressLER.setVisible(false);
		
	}

/**
 * Initialised the jloox components
 */	
	final void initLooxComponents(){
		// Called from initializeView's finished step once data has loaded. A non-null result from
		// read is treated as a failure: a debug line is printed and the method returns before the
		// view is added, so the graphic area stays empty.
		m_lxGraph = new LxGraph();
        m_lxView = new LxView();
        String loxDirName = System.getProperty("LOOX_DIR");
        if ( ((LxAbstractGraph)m_lxGraph).read(loxDirName +"/Dynamic-L3-LSP.jlx") != null) {
            ClientDebug.print("Error reading the jlx file ");
            return;
        }
        // The panel size at call time drives the layout. For a 400 by 120 panel, the grouped
        // drawing is centred at (200, 60) and the background rectangle is resized to 400 by 120.
        int panelHeight = m_jpnlGraphic.getHeight();
        int panelWidth =	m_jpnlGraphic.getWidth();
        ((LxAbstractGraph)m_lxGraph).selectAll();
        ((LxAbstractGraph)m_lxGraph).groupSelection();
        ((LxAbstractGraph)m_lxGraph).unselectAll();
        // Everything was selected and grouped just before this line so that the whole drawing
        // moves as one unit by its centre. The ungroup that follows restores the separate named
        // components that later code looks up.
        LxGroup grpComp = (LxGroup)((LxAbstractGraph)m_lxGraph).getComponent(0);
		grpComp.setCenterX(panelWidth/2);
		grpComp.setCenterY(panelHeight/2);
		((LxAbstractGroup)grpComp).ungroup(); 
		// The rectangle named Dynamic-L3-LSP, if the file has one, is stretched to cover the panel
		// as the drawing's background.
		LxRectangle comp = (LxRectangle)(((LxAbstractGraph)m_lxGraph).getComponent("Dynamic-L3-LSP"));
		if(comp != null){
			comp.setWidth(panelWidth);
			comp.setHeight(panelHeight);
			comp.setCenterX(panelWidth/2);
			comp.setCenterY(panelHeight/2);
		}
        ((LxAbstractView)m_lxView).setAntialiasingActivated(true);
        ((LxAbstractView)m_lxView).setEditMode(1);
        m_lxView.setPreferredSize(new Dimension(panelWidth,panelHeight));
        ((LxAbstractView)m_lxView).setGraph(m_lxGraph);
        // After the view is placed, the next line writes this NE's name into LER A-TEXT; the
        // egress label LER B-TEXT is written by the combo handlers and setLspProperties.
        m_jpnlGraphic.add(m_lxView, BorderLayout.CENTER);			
		((LxText)(((LxAbstractGraph)m_lxGraph).getComponent("LER A-TEXT"))).setText(this.m_neName);
	}
	
/**
 * Initialises all the klg jcomponents . Sets the validators for the fields
 */		
	private void initklGroupComponents(){
		// Each numeric field is set up the same way: a validator that allows null and has a range
		// and a default, an invalid-data policy, a value model that starts at the same default, a
		// tooltip that repeats the range, and select-on-enter. setPropertiesForCreation reads the
		// validator defaults back to reset the form.
		JCShortValidator shortValidator = new JCShortValidator();
		shortValidator.setAllowNull(true);
		shortValidator.setEditPattern("");
		// Preference accepts 0 to 255 and starts at 7.
		shortValidator.setRange(new Short((short)0), new Short((short)255));
		shortValidator.setDefaultValue(new Short((short)7));
		JCInvalidInfo invalidData = m_kltxtPreference.getInvalidInfo();
		invalidData.setInvalidPolicy(3);
		m_kltxtPreference.setValueModel(new ShortValueModel(new Short((short)7)));	
		m_kltxtPreference.setValidator(shortValidator);
		m_kltxtPreference.setInvalidInfo(invalidData);
		m_kltxtPreference.setToolTipText("enter a number between 0 - 255");
		m_kltxtPreference.setSelectOnEnter(true);
		
		
		// MTU gets a default of 1500 but no range and no tooltip; its value still has to fit the
		// Short model.
		JCShortValidator shortValidator1 = new JCShortValidator();
		shortValidator1.setAllowNull(true);
		shortValidator1.setEditPattern("");
		shortValidator1.setDefaultValue(new Short((short)1500));
		JCInvalidInfo invalidData1 = m_kltxtMTU.getInvalidInfo();
		invalidData1.setInvalidPolicy(3);
		m_kltxtMTU.setValueModel(new ShortValueModel(new Short((short)1500)));	
		m_kltxtMTU.setValidator(shortValidator1);
		m_kltxtMTU.setInvalidInfo(invalidData1);
		m_kltxtMTU.setSelectOnEnter(true);
		
		JCShortValidator shortValidator2 = new JCShortValidator();
		shortValidator2.setAllowNull(true);
		shortValidator2.setEditPattern("");
		// Retry interval accepts 0 to 600 and starts at 15.
		shortValidator2.setRange(new Short((short)0), new Short((short)600));
		shortValidator2.setDefaultValue(new Short((short)15));
		JCInvalidInfo invalidData2 = m_kltxtRetryInterval.getInvalidInfo();
		invalidData2.setInvalidPolicy(3);
		m_kltxtRetryInterval.setValueModel(new ShortValueModel(new Short((short)15)));	
		m_kltxtRetryInterval.setValidator(shortValidator2);
		m_kltxtRetryInterval.setInvalidInfo(invalidData2);
		m_kltxtRetryInterval.setToolTipText("enter a number between 0 - 600");
		m_kltxtRetryInterval.setSelectOnEnter(true);
		
		JCShortValidator shortValidator3 = new JCShortValidator();
		shortValidator3.setAllowNull(true);
		shortValidator3.setEditPattern("");
		// Retry limit accepts 0 to 10000 and starts at 5000; 10000 still fits a Short, whose
		// largest value is 32767.
		shortValidator3.setRange(new Short((short)0), new Short((short)10000));
		shortValidator3.setDefaultValue(new Short((short)5000));
		JCInvalidInfo invalidData3 = m_kltxtRetryLimit.getInvalidInfo();
		invalidData3.setInvalidPolicy(3);
		m_kltxtRetryLimit.setValueModel(new ShortValueModel(new Short((short)5000)));	
		m_kltxtRetryLimit.setValidator(shortValidator3);
		m_kltxtRetryLimit.setInvalidInfo(invalidData3);
		m_kltxtRetryLimit.setToolTipText("enter a number between 0 - 10000");
		m_kltxtRetryLimit.setSelectOnEnter(true);
		
		// Bandwidth uses an Integer validator and model because its upper bound of 1000000000
		// exceeds the Short maximum of 32767; it starts at 0.
		JCIntegerValidator intValidator = new JCIntegerValidator();
		intValidator.setAllowNull(true);
		intValidator.setEditPattern("");
		intValidator.setRange(new Integer(0), new Integer(1000000000));
		intValidator.setDefaultValue(new Integer(0));
		JCInvalidInfo invalidData4 = m_kltxtBandwidth.getInvalidInfo();
		invalidData4.setInvalidPolicy(3);
		m_kltxtBandwidth.setValueModel(new IntegerValueModel(new Integer(0)));	
		m_kltxtBandwidth.setValidator(intValidator);
		m_kltxtBandwidth.setInvalidInfo(invalidData4);
		m_kltxtBandwidth.setToolTipText("enter a number between 0 - 1000000000");
		m_kltxtBandwidth.setSelectOnEnter(true);
			
		JCShortValidator shortValidator5 = new JCShortValidator();
		shortValidator5.setAllowNull(true);
		shortValidator5.setEditPattern("");
		// Hop limit accepts 0 to 255 and starts at 0.
		shortValidator5.setRange(new Short((short)0), new Short((short)255));
		shortValidator5.setDefaultValue(new Short((short)0));
		JCInvalidInfo invalidData5 = m_kltxtHopLimit.getInvalidInfo();
		invalidData5.setInvalidPolicy(3);
		m_kltxtHopLimit.setValueModel(new ShortValueModel(new Short((short)0)));	
		m_kltxtHopLimit.setValidator(shortValidator5);
		m_kltxtHopLimit.setInvalidInfo(invalidData5);
		m_kltxtHopLimit.setToolTipText("enter a number between 0 - 255");
		m_kltxtHopLimit.setSelectOnEnter(true);	
		
		// Metric is edited as an Integer from 0 to 65534, starting at 1, while the LSP object
		// holds it as a Short. setLspProperties widens the stored value for display, and
		// getLspProperties narrows it back with shortValue.
		JCIntegerValidator intValidator6 = new JCIntegerValidator();
		intValidator6.setAllowNull(true);
		intValidator6.setEditPattern("");
		intValidator6.setRange(new Integer(0), new Integer(65534));
		intValidator6.setDefaultValue(new Integer(1));
		JCInvalidInfo invalidData6 = m_kltxtMetric.getInvalidInfo();
		invalidData6.setInvalidPolicy(3);
		m_kltxtMetric.setValueModel(new IntegerValueModel(new Integer(1)));	
		m_kltxtMetric.setValidator(intValidator6);
		m_kltxtMetric.setInvalidInfo(invalidData6);
		m_kltxtMetric.setToolTipText("enter a number between 0 - 65534");
		m_kltxtMetric.setSelectOnEnter(true);
		
	}

/**
* Fetches the View Data if not already retrieved 
*/	
	public void initializeView(){
        
        // Loads once per panel: after a successful or partial load the method returns here. A
        // failed load leaves m_viewInitialised false, so calling the method again retries.
        if (m_viewInitialised) {
            return;
            
        }
		// Makes getViewData read routes, groups and FECs as well as LSPs.
		m_getOthersRequired = true;
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
        m_jlblStatus.setText("Processing Request, Please wait ...");   
		
		// The interactive controls stay disabled until finished runs, so no handler can act on
		// tables that are being replaced.
		disableView(); // disable view till we get a return from the server.

		// A new status key for this request; finished uses the same key to remove the entry and
		// post the result.
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData(m_statusKey, "Initializing View");
		m_statusPanel.addStatus(m_statusData);		
		
		SwingWorker worker = new SwingWorker(){
			
			// construct does the cache reads and returns getViewData's string, which finished
			// reads back through getValue.
			public Object construct() {
				return getViewData();
			}
			
			public void finished(){
		    	// enableView runs before the result is checked, so it sees the freshly loaded
		    	// tables and enables New LSP only if routes, groups and FECs are all non-null.
		    	enableView(); //enable the view after getting a return from the server.
		    	
				String response = (String) getValue();
				int status = 0;

				// Three outcomes. Success and PARTIAL both mark the view initialised, build the
				// drawing and fill the form; PARTIAL also shows the user the text after its first
				// colon, so PARTIAL:timeout appears as Partial Read Successful : timeout. Any
				// other string is shown as an error, and the view stays uninitialised.
				if(response.equals("success")){
					status = 0;
					m_viewInitialised = true;
					// initLooxComponents must come before setViewData: selecting the first LSP
					// there reaches setLspProperties, which writes the egress name into the
					// drawing's LER B-TEXT.
					initLooxComponents();
					setViewData();
					setVisible(true);
				} else if(response.startsWith("PARTIAL:")) {
					status = 0;
					m_viewInitialised = true;
					ClientDefs.showInformationMessage("Partial Read Successful : " + response.substring(response.indexOf(":") + 1));
					initLooxComponents();
					setViewData();
					setVisible(true);
				}
				else{
					status = 1;
					ClientDefs.showErrorMessage(response);
				}
				
	    		// Every worker in this class ends the same way: the pending entry is removed, the
	    		// cursor and status line are reset, and a Removed entry is posted with status 0
	    		// for success or 1 for failure.
	    		m_statusPanel.removeStatus(m_statusKey);
	            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
				m_jlblStatus.setText("Ready");   
				m_statusData = new StatusData(m_statusKey, "Removed");
				m_statusData.setStatus(status);
				m_statusPanel.updateStatus(m_statusData);	
				
			}
		};
		
		worker.start();
	}
	
	
	
	/** 
	* GUI Component definitions
	*/		
    private void initComponents() {
        
        // All widgets are created first, then each is configured and placed with GridBagLayout.
        // List models, validators and data come later, from the other init methods.
        m_jpnlCommands = new JPanel();
        m_jbutRefresh = new JButton();
        m_jbutApply = new JButton();
        m_jbutDelete = new JButton();
        m_jbutClose = new JButton();
        m_jpnlStatus = new JPanel();
        m_jlblStatus = new JLabel();
        m_jpnlStatusSummary = new JPanel();
        m_jbutStatusSummary = new JButton();
        m_jpnlBorder = new JPanel();
        m_jpnlLayout1 = new JPanel();
        m_jpnlLspBase = new JPanel();
        m_jspLspsBase = new JScrollPane();
        m_jlstL3Lsps = new JList();
        m_jbutLspNew = new JButton();
        m_jpnlPropGroup1 = new JPanel();
        m_jlblIngressLer = new JLabel();
        m_jlblLspState = new JLabel();
        m_jlblEGressLer = new JLabel();
        m_jcmbEgressLER = new JComboBox();
        m_jlblLspCreation = new JLabel();
        m_jpnlGraphic = new JPanel();
        m_jtxtLspState = new JTextField();
        m_jtxtLspCreation = new JTextField();
        m_jtxtEgressLER = new JTextField();
        m_jtxtIngressLER = new JTextField();
        m_jpnlProperties = new JPanel();
        m_jtpLspProperties = new JTabbedPane();
        m_jpnlBasic = new JPanel();
        m_jpnlBasicValues = new JPanel();
        m_jlblLspName = new JLabel();
        m_jtxtLSPName = new JTextField();
        m_jpnlSignalingProtocol = new JPanel();
        m_jradLDP = new JRadioButton();
        m_jradRSVP = new JRadioButton();
        m_jpnlPathType = new JPanel();
        m_jradDynamicPath = new JRadioButton();
        m_jradExplicitPath = new JRadioButton();
        m_jradConstrainedPath = new JRadioButton();
        m_jpnlRouteSelection = new JPanel();
        m_jpnlAvailablePaths = new JPanel();
        m_jspAvailablePaths = new JScrollPane();
        m_jlstAvailablePaths = new JList();
        m_jLayout6 = new JPanel();
        m_jbutSelPrimaryPath = new JButton();
        m_jbutSelSecPath = new JButton();
        m_jbutUnSelSecPath = new JButton();
        m_jpnlLayout7 = new JPanel();
        m_jspSelSecPath = new JScrollPane();
        m_jlstSelSecPath = new JList();
        m_jpnlSelPrimaryPath = new JPanel();
        m_jlstSelPrimaryPath = new JList();
        m_jpnlFilters = new JPanel();
        m_jpnlAvailableFilters = new JPanel();
        jScrollPane1 = new JScrollPane();
        m_jlstAvailableFilters = new JList();
        m_jpnlLayout8 = new JPanel();
        m_jbutSelFilter = new JButton();
        m_jbutUnSelectFilter = new JButton();
        m_jpnlSelectedFilters = new JPanel();
        m_jspSelectedFilters = new JScrollPane();
        m_jlstSelFilters = new JList();
        m_jpnlAdvanced = new JPanel();
        m_jpnlLayout2 = new JPanel();
        m_jpnlAvailableGrps = new JPanel();
        m_jspAvailableGrps = new JScrollPane();
        m_jlstAvailableGrps = new JList();
        m_jpnlLayout3 = new JPanel();
        m_jbutSelIncludeGrp = new JButton();
        m_jbutSelExcludeGrp = new JButton();
        m_jbutUnselExcludeGrp = new JButton();
        m_jbutUnselIncludeGrp = new JButton();
        m_jpnlLayout5 = new JPanel();
        m_jspExcludeGrps = new JScrollPane();
        m_jlstExcludeGrps = new JList();
        m_jspIncludeGrps = new JScrollPane();
        m_jlstIncludeGrps = new JList();
        m_jpnlLayout4 = new JPanel();
        m_kltxtRetryInterval = new com.klg.jclass.field.JCTextField();
        m_kltxtRetryLimit = new com.klg.jclass.field.JCTextField();
        m_kltxtBandwidth = new com.klg.jclass.field.JCTextField();
        m_kltxtHopLimit = new com.klg.jclass.field.JCTextField();
        m_kltxtMetric = new com.klg.jclass.field.JCTextField();
        m_kltxtMTU = new com.klg.jclass.field.JCTextField();
        m_kltxtPreference = new com.klg.jclass.field.JCTextField();
        m_jchkClassOfService = new JCheckBox();
        m_jchkNoRecordRoute = new JCheckBox();
        m_jchkNoDecrementTTL = new JCheckBox();
        m_jchkStandBy = new JCheckBox();
        m_jchkAdaptive = new JCheckBox();
        m_jlblPreference = new JLabel();
        m_jlblMTU = new JLabel();
        m_jlblRetryInterval = new JLabel();
        m_jlblRetryLimit = new JLabel();
        m_jlblBandwidth = new JLabel();
        m_jlblMetric = new JLabel();
        m_jlblHopLimit = new JLabel();

        // Several of these constraint variables are assigned more than once below. That is
        // harmless because GridBagLayout stores its own copy of the constraints when a component
        // is added.
        GridBagConstraints gridBagConstraints29;
        GridBagConstraints gridBagConstraints30;
        GridBagConstraints gridBagConstraints31;
        GridBagConstraints gridBagConstraints32;
        GridBagConstraints gridBagConstraints34;
        GridBagConstraints gridBagConstraints35;
        GridBagConstraints gridBagConstraints36;
        GridBagConstraints gridBagConstraints37;
        GridBagConstraints gridBagConstraints38;
        GridBagConstraints gridBagConstraints39;
        GridBagConstraints gridBagConstraints40;
        GridBagConstraints gridBagConstraints41;
        GridBagConstraints gridBagConstraints42;
        GridBagConstraints gridBagConstraints43;
        GridBagConstraints gridBagConstraints44;
        GridBagConstraints gridBagConstraints45;
        GridBagConstraints gridBagConstraints46;
        GridBagConstraints gridBagConstraints47;
        GridBagConstraints gridBagConstraints48;
        GridBagConstraints gridBagConstraints49;
        GridBagConstraints gridBagConstraints50;
        GridBagConstraints gridBagConstraints51;
        GridBagConstraints gridBagConstraints52;
        GridBagConstraints gridBagConstraints53;
        GridBagConstraints gridBagConstraints54;
        GridBagConstraints gridBagConstraints55;
        GridBagConstraints gridBagConstraints56;
        GridBagConstraints gridBagConstraints57;
        GridBagConstraints gridBagConstraints58;
        GridBagConstraints gridBagConstraints59;
        GridBagConstraints gridBagConstraints60;
        GridBagConstraints gridBagConstraints61;
        GridBagConstraints gridBagConstraints62;
        GridBagConstraints gridBagConstraints63;
        GridBagConstraints gridBagConstraints64;
        GridBagConstraints gridBagConstraints65;
        GridBagConstraints gridBagConstraints66;
        GridBagConstraints gridBagConstraints67;
        GridBagConstraints gridBagConstraints68;
        GridBagConstraints gridBagConstraints69;
        GridBagConstraints gridBagConstraints70;
        GridBagConstraints gridBagConstraints71;
        GridBagConstraints gridBagConstraints72;
        GridBagConstraints gridBagConstraints73;
        GridBagConstraints gridBagConstraints74;
        GridBagConstraints gridBagConstraints75;
        GridBagConstraints gridBagConstraints76;
        GridBagConstraints gridBagConstraints77;
        GridBagConstraints gridBagConstraints78;
        GridBagConstraints gridBagConstraints79;
        GridBagConstraints gridBagConstraints80;
        GridBagConstraints gridBagConstraints81;
        GridBagConstraints gridBagConstraints82;
        GridBagConstraints gridBagConstraints83;
        GridBagConstraints gridBagConstraints84;
        GridBagConstraints gridBagConstraints85;
        GridBagConstraints gridBagConstraints86;

        setLayout(new GridBagLayout());

        // Preferred size is 800 by 550 and minimum size is 700 by 500; initOtherComponents
        // switches resizing off.
        setPreferredSize(new Dimension(800, 550));
        setMinimumSize(new Dimension(700, 500));
        m_jpnlCommands.setLayout(new GridBagLayout());

        m_jbutRefresh.setText("Refresh");
        m_jbutRefresh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutRefreshActionPerformed(evt);
            }
        });

        // Refresh's cell takes all the spare width (weightx 100) with the button anchored west, so
        // Refresh stays on the left and Apply, Delete and Close sit to its right.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 100.0;
        m_jpnlCommands.add(m_jbutRefresh, gridBagConstraints1);

        m_jbutApply.setText("Apply");
        m_jbutApply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutApplyActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutApply, gridBagConstraints2);

        m_jbutDelete.setText("Delete");
        m_jbutDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutDeleteActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutDelete, gridBagConstraints3);

        m_jbutClose.setText("Close");
        m_jbutClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutCloseActionPerformed(evt);
            }
        });

        gridBagConstraints48 = new GridBagConstraints();
        gridBagConstraints48.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutClose, gridBagConstraints48);

        gridBagConstraints49 = new GridBagConstraints();
        gridBagConstraints49.gridy = 1;
        gridBagConstraints49.fill = GridBagConstraints.BOTH;
        add(m_jpnlCommands, gridBagConstraints49);

        m_jpnlStatus.setLayout(new GridBagLayout());

        // Status line that the handlers set to Processing Request, Ready or short messages such as
        // No Changes observed to Edit; its white top border separates it from the buttons.
        m_jlblStatus.setPreferredSize(new Dimension(34, 16));
        m_jlblStatus.setBorder(new MatteBorder(1, 0, 0, 0, Color.white));
        m_jlblStatus.setMinimumSize(new Dimension(34, 16));
        m_jlblStatus.setText("Ready");
        m_jlblStatus.setMaximumSize(new Dimension(34, 16));
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridy = 0;
        gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.weightx = 100.0;
        m_jpnlStatus.add(m_jlblStatus, gridBagConstraints10);

        m_jpnlStatusSummary.setLayout(new BorderLayout());

        m_jpnlStatusSummary.setPreferredSize(new Dimension(126, 80));
        m_jpnlStatusSummary.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
        m_jpnlStatusSummary.setMinimumSize(new Dimension(126, 80));
        // The summary panel spans the whole status row below the label and its toggle button and
        // takes the spare space; initOtherComponents hides it.
        gridBagConstraints51 = new GridBagConstraints();
        gridBagConstraints51.gridy = 1;
        gridBagConstraints51.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints51.fill = GridBagConstraints.BOTH;
        gridBagConstraints51.weightx = 100.0;
        gridBagConstraints51.weighty = 100.0;
        m_jpnlStatus.add(m_jpnlStatusSummary, gridBagConstraints51);

        m_jbutStatusSummary.setPreferredSize(new Dimension(35, 16));
        m_jbutStatusSummary.setMaximumSize(new Dimension(35, 16));
        m_jbutStatusSummary.setMinimumSize(new Dimension(35, 16));
        m_jbutStatusSummary.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutStatusSummaryActionPerformed(evt);
            }
        });

        gridBagConstraints54 = new GridBagConstraints();
        gridBagConstraints54.gridx = 1;
        gridBagConstraints54.gridy = 0;
        m_jpnlStatus.add(m_jbutStatusSummary, gridBagConstraints54);

        gridBagConstraints55 = new GridBagConstraints();
        gridBagConstraints55.gridy = 4;
        gridBagConstraints55.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints55.weightx = 100.0;
        add(m_jpnlStatus, gridBagConstraints55);

        m_jpnlBorder.setLayout(new GridBagLayout());

        m_jpnlLayout1.setLayout(new GridBagLayout());

        m_jpnlLspBase.setLayout(new GridBagLayout());

        m_jpnlLspBase.setPreferredSize(new Dimension(175, 65));
        m_jpnlLspBase.setBorder(new TitledBorder("Dynamic LSP"));
        m_jpnlLspBase.setMinimumSize(new Dimension(175, 69));
        // Single selection keeps at most one LSP in the form, and each selection change runs
        // m_jlstL3LspsValueChanged, which switches the panel to edit mode.
        m_jlstL3Lsps.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_jlstL3Lsps.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                m_jlstL3LspsValueChanged(evt);
            }
        });

        m_jspLspsBase.setViewportView(m_jlstL3Lsps);

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.weightx = 100.0;
        gridBagConstraints4.weighty = 100.0;
        m_jpnlLspBase.add(m_jspLspsBase, gridBagConstraints4);

        m_jbutLspNew.setText("New LSP");
        m_jbutLspNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutLspNewActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        m_jpnlLspBase.add(m_jbutLspNew, gridBagConstraints5);

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        gridBagConstraints6.weightx = 100.0;
        gridBagConstraints6.weighty = 100.0;
        m_jpnlLayout1.add(m_jpnlLspBase, gridBagConstraints6);

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.weighty = 100.0;
        m_jpnlBorder.add(m_jpnlLayout1, gridBagConstraints7);

        m_jpnlPropGroup1.setLayout(new GridBagLayout());

        m_jpnlPropGroup1.setPreferredSize(new Dimension(241, 125));
        m_jpnlPropGroup1.setBorder(new EtchedBorder());
        m_jpnlPropGroup1.setMinimumSize(new Dimension(217, 125));
        m_jlblIngressLer.setText("Ingress LER");
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.insets = new java.awt.Insets(5, 5, 5, 2);
        gridBagConstraints9.anchor = GridBagConstraints.WEST;
        m_jpnlPropGroup1.add(m_jlblIngressLer, gridBagConstraints9);

        m_jlblLspState.setText("LSP State");
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 2;
        gridBagConstraints11.insets = new java.awt.Insets(5, 5, 5, 2);
        gridBagConstraints11.anchor = GridBagConstraints.WEST;
        m_jpnlPropGroup1.add(m_jlblLspState, gridBagConstraints11);

        m_jlblEGressLer.setText("Egress LER");
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.insets = new java.awt.Insets(5, 5, 5, 2);
        gridBagConstraints12.anchor = GridBagConstraints.WEST;
        m_jpnlPropGroup1.add(m_jlblEGressLer, gridBagConstraints12);

        m_jcmbEgressLER.setPreferredSize(new Dimension(150, 21));
        m_jcmbEgressLER.setMinimumSize(new Dimension(150, 21));
        // The egress combo is editable, so a name that is not in the list can be typed.
        // getLspProperties takes getSelectedItem, which for an editable combo returns the entered
        // text.
        m_jcmbEgressLER.setEditable(true);
        m_jcmbEgressLER.setMaximumSize(new Dimension(150, 21));
        // componentShown fires when create mode makes the combo visible, and the item listener
        // fires on each selection change; both write the current choice into the drawing.
        m_jcmbEgressLER.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                m_jcmbEgressLERComponentShown(evt);
            }
        });

        m_jcmbEgressLER.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                m_jcmbEgressLERItemStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 1;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.insets = new java.awt.Insets(5, 2, 5, 5);
        m_jpnlPropGroup1.add(m_jcmbEgressLER, gridBagConstraints13);

        m_jlblLspCreation.setText("LSP Creation");
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 3;
        gridBagConstraints15.insets = new java.awt.Insets(5, 5, 5, 2);
        gridBagConstraints15.anchor = GridBagConstraints.WEST;
        m_jpnlPropGroup1.add(m_jlblLspCreation, gridBagConstraints15);

        m_jpnlGraphic.setLayout(new BorderLayout());

        // The drawing panel occupies column 2 across four rows and gets all the spare width;
        // initLooxComponents reads its size to lay out the drawing.
        gridBagConstraints58 = new GridBagConstraints();
        gridBagConstraints58.gridx = 2;
        gridBagConstraints58.gridheight = 4;
        gridBagConstraints58.fill = GridBagConstraints.BOTH;
        gridBagConstraints58.insets = new java.awt.Insets(2, 10, 2, 2);
        gridBagConstraints58.weightx = 100.0;
        m_jpnlPropGroup1.add(m_jpnlGraphic, gridBagConstraints58);

        m_jtxtLspState.setPreferredSize(new Dimension(150, 16));
        m_jtxtLspState.setEditable(false);
        m_jtxtLspState.setMaximumSize(new Dimension(150, Integer.MAX_VALUE));
        // UP is only the starting text: setLspProperties replaces it with the LSP's state, and
        // setPropertiesForCreation clears it.
        m_jtxtLspState.setText("UP");
        m_jtxtLspState.setMinimumSize(new Dimension(150, 16));
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 2;
        gridBagConstraints16.insets = new java.awt.Insets(5, 2, 5, 5);
        m_jpnlPropGroup1.add(m_jtxtLspState, gridBagConstraints16);

        m_jtxtLspCreation.setPreferredSize(new Dimension(150, 16));
        m_jtxtLspCreation.setEditable(false);
        m_jtxtLspCreation.setMaximumSize(new Dimension(150, Integer.MAX_VALUE));
        // LSP Creation is read-only, and no method in this class changes it, so it keeps showing
        // Agent.
        m_jtxtLspCreation.setText("Agent");
        m_jtxtLspCreation.setMinimumSize(new Dimension(150, 16));
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 3;
        gridBagConstraints17.insets = new java.awt.Insets(5, 2, 5, 5);
        m_jpnlPropGroup1.add(m_jtxtLspCreation, gridBagConstraints17);

        m_jtxtEgressLER.setPreferredSize(new Dimension(150, 16));
        m_jtxtEgressLER.setEditable(false);
        m_jtxtEgressLER.setMaximumSize(new Dimension(150, Integer.MAX_VALUE));
        // Placeholder text: setLspProperties writes the LSP's egress name here, and
        // setPropertiesForCreation clears it. The field shares grid cell (1, 1) with the egress
        // combo, and the handlers keep only one of the two visible.
        m_jtxtEgressLER.setText("jTextField1");
        m_jtxtEgressLER.setMinimumSize(new Dimension(150, 16));
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 1;
        gridBagConstraints18.gridy = 1;
        gridBagConstraints18.insets = new java.awt.Insets(5, 2, 5, 5);
        m_jpnlPropGroup1.add(m_jtxtEgressLER, gridBagConstraints18);

        m_jtxtIngressLER.setPreferredSize(new Dimension(150, 16));
        m_jtxtIngressLER.setEditable(false);
        m_jtxtIngressLER.setMaximumSize(new Dimension(150, Integer.MAX_VALUE));
        // Placeholder that initOtherComponents replaces with this NE's name.
        m_jtxtIngressLER.setText("jTextField2");
        m_jtxtIngressLER.setMinimumSize(new Dimension(150, 16));
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 1;
        gridBagConstraints20.gridy = 0;
        gridBagConstraints20.insets = new java.awt.Insets(5, 2, 5, 5);
        m_jpnlPropGroup1.add(m_jtxtIngressLER, gridBagConstraints20);

        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 0;
        gridBagConstraints25.gridy = 0;
        gridBagConstraints25.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints25.fill = GridBagConstraints.BOTH;
        gridBagConstraints25.weightx = 100.0;
        m_jpnlBorder.add(m_jpnlPropGroup1, gridBagConstraints25);

        m_jpnlProperties.setLayout(new GridBagLayout());

        m_jpnlBasic.setLayout(new GridBagLayout());

        m_jpnlBasic.setBorder(new EtchedBorder());
        m_jpnlBasicValues.setLayout(new GridBagLayout());

        m_jpnlBasicValues.setPreferredSize(new Dimension(250, 142));
        m_jpnlBasicValues.setMinimumSize(new Dimension(225, 142));
        m_jlblLspName.setText("LSP ID");
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 0;
        gridBagConstraints21.insets = new java.awt.Insets(10, 5, 5, 5);
        gridBagConstraints21.anchor = GridBagConstraints.WEST;
        m_jpnlBasicValues.add(m_jlblLspName, gridBagConstraints21);

        // Editable only in create mode: m_jlstL3LspsValueChanged locks it when an existing LSP is
        // shown, and m_jbutLspNewActionPerformed unlocks it.
        m_jtxtLSPName.setPreferredSize(new Dimension(150, 16));
        m_jtxtLSPName.setMaximumSize(new Dimension(150, Integer.MAX_VALUE));
        m_jtxtLSPName.setMinimumSize(new Dimension(150, 16));
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 1;
        gridBagConstraints22.gridwidth = 2;
        gridBagConstraints22.insets = new java.awt.Insets(10, 5, 10, 5);
        m_jpnlBasicValues.add(m_jtxtLSPName, gridBagConstraints22);

        m_jpnlSignalingProtocol.setLayout(new GridBagLayout());

        m_jpnlSignalingProtocol.setBorder(new TitledBorder("Signaling Protocol"));
        m_jradLDP.setText("LDP");
        // Only LDP has an item listener. Selecting RSVP deselects LDP through the button group,
        // and that deselection also reaches the LDP listener, which re-enables Explicit and
        // Constrained.
        m_jradLDP.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                m_jradLDPItemStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridy = 2;
        gridBagConstraints23.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints23.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlSignalingProtocol.add(m_jradLDP, gridBagConstraints23);

        m_jradRSVP.setText("RSVP");
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 1;
        gridBagConstraints24.gridy = 2;
        gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints24.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlSignalingProtocol.add(m_jradRSVP, gridBagConstraints24);

        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridy = 4;
        gridBagConstraints26.gridwidth = 2;
        gridBagConstraints26.fill = GridBagConstraints.BOTH;
        gridBagConstraints26.weightx = 100.0;
        gridBagConstraints26.weighty = 30.0;
        m_jpnlBasicValues.add(m_jpnlSignalingProtocol, gridBagConstraints26);

        m_jpnlPathType.setLayout(new GridBagLayout());

        m_jpnlPathType.setBorder(new TitledBorder("Path Type"));
        m_jradDynamicPath.setText("Dynamic");
        // Only Dynamic has an item listener. Choosing Explicit or Constrained deselects Dynamic
        // through the group, which fires the listener and enables the path transfer buttons.
        m_jradDynamicPath.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                m_jradDynamicPathItemStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 1;
        gridBagConstraints27.gridy = 4;
        gridBagConstraints27.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints27.insets = new java.awt.Insets(5, 5, 2, 5);
        m_jpnlPathType.add(m_jradDynamicPath, gridBagConstraints27);

        m_jradExplicitPath.setText("Explicit");
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridx = 1;
        gridBagConstraints28.gridy = 5;
        gridBagConstraints28.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints28.insets = new java.awt.Insets(2, 5, 2, 5);
        m_jpnlPathType.add(m_jradExplicitPath, gridBagConstraints28);

        m_jradConstrainedPath.setText("Constrained");
        gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 1;
        gridBagConstraints29.gridy = 6;
        gridBagConstraints29.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints29.insets = new java.awt.Insets(2, 5, 5, 5);
        m_jpnlPathType.add(m_jradConstrainedPath, gridBagConstraints29);

        gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridy = 5;
        gridBagConstraints30.gridwidth = 2;
        gridBagConstraints30.fill = GridBagConstraints.BOTH;
        gridBagConstraints30.weightx = 100.0;
        gridBagConstraints30.weighty = 70.0;
        m_jpnlBasicValues.add(m_jpnlPathType, gridBagConstraints30);

        gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridheight = 2;
        gridBagConstraints31.fill = GridBagConstraints.BOTH;
        gridBagConstraints31.weighty = 100.0;
        m_jpnlBasic.add(m_jpnlBasicValues, gridBagConstraints31);

        m_jpnlRouteSelection.setLayout(new GridBagLayout());

        // Route selection: available explicit routes on the left, a column of transfer buttons in
        // the middle, and the primary and secondary lists on the right.
        m_jpnlRouteSelection.setBorder(new TitledBorder("Explicit Route"));
        m_jpnlAvailablePaths.setLayout(new GridBagLayout());

        m_jpnlAvailablePaths.setBorder(new TitledBorder("Available Paths"));
        m_jspAvailablePaths.setViewportView(m_jlstAvailablePaths);

        gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.fill = GridBagConstraints.BOTH;
        gridBagConstraints32.weightx = 100.0;
        gridBagConstraints32.weighty = 100.0;
        m_jpnlAvailablePaths.add(m_jspAvailablePaths, gridBagConstraints32);

        gridBagConstraints34 = new GridBagConstraints();
        gridBagConstraints34.fill = GridBagConstraints.BOTH;
        gridBagConstraints34.weightx = 50.0;
        gridBagConstraints34.weighty = 100.0;
        m_jpnlRouteSelection.add(m_jpnlAvailablePaths, gridBagConstraints34);

        m_jLayout6.setLayout(new GridBagLayout());

        // The upper >> sets the primary route from one selected path, the lower >> adds the
        // selected paths as secondary, and << returns the selected secondary paths. There is no
        // button that clears the primary; it can only be replaced.
        m_jbutSelPrimaryPath.setText(">>");
        m_jbutSelPrimaryPath.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutSelPrimaryPathActionPerformed(evt);
            }
        });

        gridBagConstraints35 = new GridBagConstraints();
        gridBagConstraints35.insets = new java.awt.Insets(15, 2, 0, 2);
        gridBagConstraints35.anchor = GridBagConstraints.NORTH;
        gridBagConstraints35.weighty = 100.0;
        m_jLayout6.add(m_jbutSelPrimaryPath, gridBagConstraints35);

        m_jbutSelSecPath.setText(">>");
        m_jbutSelSecPath.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutSelSecPathActionPerformed(evt);
            }
        });

        gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.gridy = 1;
        gridBagConstraints36.insets = new java.awt.Insets(0, 2, 5, 2);
        m_jLayout6.add(m_jbutSelSecPath, gridBagConstraints36);

        m_jbutUnSelSecPath.setText("<<");
        m_jbutUnSelSecPath.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutUnSelSecPathActionPerformed(evt);
            }
        });

        gridBagConstraints37 = new GridBagConstraints();
        gridBagConstraints37.gridy = 2;
        gridBagConstraints37.insets = new java.awt.Insets(0, 2, 15, 2);
        m_jLayout6.add(m_jbutUnSelSecPath, gridBagConstraints37);

        gridBagConstraints38 = new GridBagConstraints();
        gridBagConstraints38.fill = GridBagConstraints.BOTH;
        gridBagConstraints38.weighty = 100.0;
        m_jpnlRouteSelection.add(m_jLayout6, gridBagConstraints38);

        m_jpnlLayout7.setLayout(new GridBagLayout());

        // The titled border sits on the scroll pane, not on a wrapping panel as it does for the
        // primary list.
        m_jspSelSecPath.setBorder(new TitledBorder("Secondary"));
        m_jspSelSecPath.setViewportView(m_jlstSelSecPath);

        gridBagConstraints39 = new GridBagConstraints();
        gridBagConstraints39.gridy = 3;
        gridBagConstraints39.fill = GridBagConstraints.BOTH;
        gridBagConstraints39.weightx = 100.0;
        gridBagConstraints39.weighty = 100.0;
        m_jpnlLayout7.add(m_jspSelSecPath, gridBagConstraints39);

        m_jpnlSelPrimaryPath.setLayout(new GridBagLayout());

        m_jpnlSelPrimaryPath.setPreferredSize(new Dimension(12, 50));
        m_jpnlSelPrimaryPath.setBorder(new TitledBorder("Primary"));
        m_jpnlSelPrimaryPath.setMinimumSize(new Dimension(12, 50));
        // A preferred height of 25 sizes the primary list for its single entry.
        m_jlstSelPrimaryPath.setPreferredSize(new Dimension(0, 25));
        gridBagConstraints40 = new GridBagConstraints();
        gridBagConstraints40.fill = GridBagConstraints.BOTH;
        gridBagConstraints40.weightx = 100.0;
        gridBagConstraints40.weighty = 100.0;
        m_jpnlSelPrimaryPath.add(m_jlstSelPrimaryPath, gridBagConstraints40);

        gridBagConstraints41 = new GridBagConstraints();
        gridBagConstraints41.fill = GridBagConstraints.BOTH;
        gridBagConstraints41.weightx = 100.0;
        m_jpnlLayout7.add(m_jpnlSelPrimaryPath, gridBagConstraints41);

        gridBagConstraints42 = new GridBagConstraints();
        gridBagConstraints42.fill = GridBagConstraints.BOTH;
        gridBagConstraints42.weightx = 50.0;
        gridBagConstraints42.weighty = 100.0;
        m_jpnlRouteSelection.add(m_jpnlLayout7, gridBagConstraints42);

        gridBagConstraints43 = new GridBagConstraints();
        gridBagConstraints43.gridx = 1;
        gridBagConstraints43.gridy = 1;
        gridBagConstraints43.fill = GridBagConstraints.BOTH;
        gridBagConstraints43.weightx = 100.0;
        gridBagConstraints43.weighty = 100.0;
        m_jpnlBasic.add(m_jpnlRouteSelection, gridBagConstraints43);

        m_jpnlFilters.setLayout(new GridBagLayout());

        // Filtering policy pair: FEC names move between Available and Selected, and
        // getLspProperties sends the Selected ones as m_filteringPolicyName.
        m_jpnlFilters.setBorder(new TitledBorder(new EtchedBorder(), "Filtering Policy"));
        m_jpnlAvailableFilters.setLayout(new GridBagLayout());

        m_jpnlAvailableFilters.setBorder(new TitledBorder(new EtchedBorder(), "Available "));
        jScrollPane1.setViewportView(m_jlstAvailableFilters);

        gridBagConstraints44 = new GridBagConstraints();
        gridBagConstraints44.fill = GridBagConstraints.BOTH;
        gridBagConstraints44.weightx = 100.0;
        gridBagConstraints44.weighty = 100.0;
        m_jpnlAvailableFilters.add(jScrollPane1, gridBagConstraints44);

        gridBagConstraints45 = new GridBagConstraints();
        gridBagConstraints45.fill = GridBagConstraints.BOTH;
        gridBagConstraints45.weightx = 50.0;
        gridBagConstraints45.weighty = 100.0;
        m_jpnlFilters.add(m_jpnlAvailableFilters, gridBagConstraints45);

        m_jpnlLayout8.setLayout(new GridBagLayout());

        m_jbutSelFilter.setText(">>");
        m_jbutSelFilter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutSelFilterActionPerformed(evt);
            }
        });

        gridBagConstraints46 = new GridBagConstraints();
        gridBagConstraints46.gridy = 1;
        gridBagConstraints46.insets = new java.awt.Insets(2, 2, 5, 2);
        gridBagConstraints46.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints46.weighty = 100.0;
        m_jpnlLayout8.add(m_jbutSelFilter, gridBagConstraints46);

        m_jbutUnSelectFilter.setText("<<");
        m_jbutUnSelectFilter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutUnSelectFilterActionPerformed(evt);
            }
        });

        gridBagConstraints47 = new GridBagConstraints();
        gridBagConstraints47.gridy = 2;
        gridBagConstraints47.insets = new java.awt.Insets(0, 2, 2, 2);
        gridBagConstraints47.anchor = GridBagConstraints.NORTH;
        gridBagConstraints47.weighty = 100.0;
        m_jpnlLayout8.add(m_jbutUnSelectFilter, gridBagConstraints47);

        // gridBagConstraints48 held Close's constraints earlier and is reused here; the earlier
        // copy already belongs to the layout, so Close is unaffected.
        gridBagConstraints48 = new GridBagConstraints();
        gridBagConstraints48.fill = GridBagConstraints.BOTH;
        gridBagConstraints48.weighty = 100.0;
        m_jpnlFilters.add(m_jpnlLayout8, gridBagConstraints48);

        m_jpnlSelectedFilters.setLayout(new GridBagLayout());

        m_jpnlSelectedFilters.setBorder(new TitledBorder("Selected"));
        m_jspSelectedFilters.setViewportView(m_jlstSelFilters);

        gridBagConstraints49 = new GridBagConstraints();
        gridBagConstraints49.gridy = 3;
        gridBagConstraints49.fill = GridBagConstraints.BOTH;
        gridBagConstraints49.weightx = 100.0;
        gridBagConstraints49.weighty = 100.0;
        m_jpnlSelectedFilters.add(m_jspSelectedFilters, gridBagConstraints49);

        gridBagConstraints50 = new GridBagConstraints();
        gridBagConstraints50.fill = GridBagConstraints.BOTH;
        gridBagConstraints50.weightx = 50.0;
        gridBagConstraints50.weighty = 100.0;
        m_jpnlFilters.add(m_jpnlSelectedFilters, gridBagConstraints50);

        gridBagConstraints51 = new GridBagConstraints();
        gridBagConstraints51.gridx = 1;
        gridBagConstraints51.gridy = 0;
        gridBagConstraints51.fill = GridBagConstraints.BOTH;
        gridBagConstraints51.weightx = 100.0;
        gridBagConstraints51.weighty = 100.0;
        m_jpnlBasic.add(m_jpnlFilters, gridBagConstraints51);

        // First tab: LSP ID, signalling protocol and path type, explicit routes, and filtering
        // policy.
        m_jtpLspProperties.addTab("Basic", m_jpnlBasic);

        m_jpnlAdvanced.setLayout(new GridBagLayout());

        m_jpnlAdvanced.setBorder(new EtchedBorder());
        m_jpnlLayout2.setLayout(new GridBagLayout());

        m_jpnlLayout2.setBorder(new TitledBorder(new EtchedBorder(), "Admin Groups"));
        m_jpnlAvailableGrps.setLayout(new GridBagLayout());

        m_jpnlAvailableGrps.setBorder(new TitledBorder(new EtchedBorder(), "Available Groups"));
        m_jspAvailableGrps.setViewportView(m_jlstAvailableGrps);

        gridBagConstraints52 = new GridBagConstraints();
        gridBagConstraints52.fill = GridBagConstraints.BOTH;
        gridBagConstraints52.weightx = 100.0;
        gridBagConstraints52.weighty = 100.0;
        m_jpnlAvailableGrps.add(m_jspAvailableGrps, gridBagConstraints52);

        gridBagConstraints53 = new GridBagConstraints();
        gridBagConstraints53.fill = GridBagConstraints.BOTH;
        gridBagConstraints53.weightx = 50.0;
        gridBagConstraints53.weighty = 100.0;
        m_jpnlLayout2.add(m_jpnlAvailableGrps, gridBagConstraints53);

        m_jpnlLayout3.setLayout(new GridBagLayout());

        // Admin group transfers: the first >> adds available groups to include and the second to
        // exclude, and each << returns selected entries from its own list.
        m_jbutSelIncludeGrp.setText(">>");
        m_jbutSelIncludeGrp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutSelIncludeGrpActionPerformed(evt);
            }
        });

        gridBagConstraints54 = new GridBagConstraints();
        gridBagConstraints54.gridy = 1;
        gridBagConstraints54.insets = new java.awt.Insets(2, 2, 0, 2);
        gridBagConstraints54.anchor = GridBagConstraints.NORTH;
        gridBagConstraints54.weighty = 100.0;
        m_jpnlLayout3.add(m_jbutSelIncludeGrp, gridBagConstraints54);

        m_jbutSelExcludeGrp.setText(">>");
        m_jbutSelExcludeGrp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutSelExcludeGrpActionPerformed(evt);
            }
        });

        gridBagConstraints55 = new GridBagConstraints();
        gridBagConstraints55.gridy = 2;
        gridBagConstraints55.insets = new java.awt.Insets(0, 2, 5, 2);
        m_jpnlLayout3.add(m_jbutSelExcludeGrp, gridBagConstraints55);

        m_jbutUnselExcludeGrp.setText("<<");
        m_jbutUnselExcludeGrp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutUnselExcludeGrpActionPerformed(evt);
            }
        });

        gridBagConstraints56 = new GridBagConstraints();
        gridBagConstraints56.gridy = 3;
        gridBagConstraints56.insets = new java.awt.Insets(0, 2, 25, 2);
        m_jpnlLayout3.add(m_jbutUnselExcludeGrp, gridBagConstraints56);

        m_jbutUnselIncludeGrp.setText("<<");
        m_jbutUnselIncludeGrp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutUnselIncludeGrpActionPerformed(evt);
            }
        });

        gridBagConstraints57 = new GridBagConstraints();
        gridBagConstraints57.gridy = 0;
        gridBagConstraints57.insets = new java.awt.Insets(25, 2, 2, 2);
        m_jpnlLayout3.add(m_jbutUnselIncludeGrp, gridBagConstraints57);

        gridBagConstraints59 = new GridBagConstraints();
        gridBagConstraints59.fill = GridBagConstraints.BOTH;
        gridBagConstraints59.weighty = 100.0;
        m_jpnlLayout2.add(m_jpnlLayout3, gridBagConstraints59);

        m_jpnlLayout5.setLayout(new GridBagLayout());

        m_jspExcludeGrps.setBorder(new TitledBorder(new EtchedBorder(), "Exclude Groups"));
        m_jspExcludeGrps.setViewportView(m_jlstExcludeGrps);

        gridBagConstraints60 = new GridBagConstraints();
        gridBagConstraints60.gridy = 3;
        gridBagConstraints60.fill = GridBagConstraints.BOTH;
        gridBagConstraints60.weightx = 100.0;
        gridBagConstraints60.weighty = 50.0;
        m_jpnlLayout5.add(m_jspExcludeGrps, gridBagConstraints60);

        m_jspIncludeGrps.setBorder(new TitledBorder("Include Groups"));
        m_jlstIncludeGrps.setPreferredSize(new Dimension(0, 25));
        m_jspIncludeGrps.setViewportView(m_jlstIncludeGrps);

        gridBagConstraints61 = new GridBagConstraints();
        gridBagConstraints61.fill = GridBagConstraints.BOTH;
        gridBagConstraints61.weightx = 100.0;
        gridBagConstraints61.weighty = 50.0;
        m_jpnlLayout5.add(m_jspIncludeGrps, gridBagConstraints61);

        gridBagConstraints62 = new GridBagConstraints();
        gridBagConstraints62.fill = GridBagConstraints.BOTH;
        gridBagConstraints62.weightx = 50.0;
        gridBagConstraints62.weighty = 100.0;
        m_jpnlLayout2.add(m_jpnlLayout5, gridBagConstraints62);

        gridBagConstraints63 = new GridBagConstraints();
        gridBagConstraints63.gridx = 1;
        gridBagConstraints63.gridy = 0;
        gridBagConstraints63.gridwidth = 2;
        gridBagConstraints63.gridheight = 2;
        gridBagConstraints63.fill = GridBagConstraints.BOTH;
        gridBagConstraints63.weightx = 100.0;
        gridBagConstraints63.weighty = 100.0;
        m_jpnlAdvanced.add(m_jpnlLayout2, gridBagConstraints63);

        m_jpnlLayout4.setLayout(new GridBagLayout());

        m_jpnlLayout4.setPreferredSize(new Dimension(275, 125));
        m_jpnlLayout4.setMinimumSize(new Dimension(250, 125));
        // Rows 0 to 4 of this grid hold the checkboxes Adaptive, Stand By, No-decrement-ttl,
        // No-record-route and Class Of Service. Rows 5 to 11 pair labels with fields for
        // Preference, MTU, Retry Interval, Retry Limit, Bandwidth, Hop Limit and Metric.
        // Components are added in another order, but their gridy values fix the rows.
        m_kltxtRetryInterval.setPreferredSize(new Dimension(100, 16));
        m_kltxtRetryInterval.setMinimumSize(new Dimension(100, 16));
        gridBagConstraints64 = new GridBagConstraints();
        gridBagConstraints64.gridx = 1;
        gridBagConstraints64.gridy = 7;
        gridBagConstraints64.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints64.insets = new java.awt.Insets(2, 2, 2, 2);
        m_jpnlLayout4.add(m_kltxtRetryInterval, gridBagConstraints64);

        m_kltxtRetryLimit.setPreferredSize(new Dimension(100, 16));
        m_kltxtRetryLimit.setMinimumSize(new Dimension(100, 16));
        gridBagConstraints65 = new GridBagConstraints();
        gridBagConstraints65.gridx = 1;
        gridBagConstraints65.gridy = 8;
        gridBagConstraints65.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints65.insets = new java.awt.Insets(2, 2, 2, 2);
        m_jpnlLayout4.add(m_kltxtRetryLimit, gridBagConstraints65);

        m_kltxtBandwidth.setPreferredSize(new Dimension(100, 16));
        m_kltxtBandwidth.setMinimumSize(new Dimension(100, 16));
        gridBagConstraints66 = new GridBagConstraints();
        gridBagConstraints66.gridx = 1;
        gridBagConstraints66.gridy = 9;
        gridBagConstraints66.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints66.insets = new java.awt.Insets(2, 2, 2, 2);
        m_jpnlLayout4.add(m_kltxtBandwidth, gridBagConstraints66);

        m_kltxtHopLimit.setPreferredSize(new Dimension(100, 16));
        m_kltxtHopLimit.setMinimumSize(new Dimension(100, 16));
        gridBagConstraints67 = new GridBagConstraints();
        gridBagConstraints67.gridx = 1;
        gridBagConstraints67.gridy = 10;
        gridBagConstraints67.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints67.insets = new java.awt.Insets(2, 2, 2, 2);
        m_jpnlLayout4.add(m_kltxtHopLimit, gridBagConstraints67);

        m_kltxtMetric.setPreferredSize(new Dimension(100, 16));
        m_kltxtMetric.setMinimumSize(new Dimension(100, 16));
        gridBagConstraints68 = new GridBagConstraints();
        gridBagConstraints68.gridx = 1;
        gridBagConstraints68.gridy = 11;
        gridBagConstraints68.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints68.insets = new java.awt.Insets(2, 2, 2, 2);
        m_jpnlLayout4.add(m_kltxtMetric, gridBagConstraints68);

        m_kltxtMTU.setPreferredSize(new Dimension(100, 16));
        m_kltxtMTU.setMinimumSize(new Dimension(100, 16));
        gridBagConstraints69 = new GridBagConstraints();
        gridBagConstraints69.gridx = 1;
        gridBagConstraints69.gridy = 6;
        gridBagConstraints69.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints69.insets = new java.awt.Insets(2, 2, 2, 2);
        m_jpnlLayout4.add(m_kltxtMTU, gridBagConstraints69);

        m_kltxtPreference.setPreferredSize(new Dimension(100, 16));
        m_kltxtPreference.setMinimumSize(new Dimension(100, 16));
        gridBagConstraints70 = new GridBagConstraints();
        gridBagConstraints70.gridx = 1;
        gridBagConstraints70.gridy = 5;
        gridBagConstraints70.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints70.insets = new java.awt.Insets(2, 2, 2, 2);
        m_jpnlLayout4.add(m_kltxtPreference, gridBagConstraints70);

        m_jchkClassOfService.setText("Class Of Service");
        gridBagConstraints71 = new GridBagConstraints();
        gridBagConstraints71.gridx = 0;
        gridBagConstraints71.gridy = 4;
        gridBagConstraints71.gridwidth = 2;
        gridBagConstraints71.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints71.insets = new java.awt.Insets(2, 2, 2, 2);
        gridBagConstraints71.anchor = GridBagConstraints.WEST;
        m_jpnlLayout4.add(m_jchkClassOfService, gridBagConstraints71);

        m_jchkNoRecordRoute.setText("No-record-route");
        gridBagConstraints72 = new GridBagConstraints();
        gridBagConstraints72.gridx = 0;
        gridBagConstraints72.gridy = 3;
        gridBagConstraints72.gridwidth = 2;
        gridBagConstraints72.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints72.insets = new java.awt.Insets(2, 2, 2, 2);
        gridBagConstraints72.anchor = GridBagConstraints.WEST;
        m_jpnlLayout4.add(m_jchkNoRecordRoute, gridBagConstraints72);

        m_jchkNoDecrementTTL.setText("No-decrement-ttl");
        gridBagConstraints73 = new GridBagConstraints();
        gridBagConstraints73.gridx = 0;
        gridBagConstraints73.gridy = 2;
        gridBagConstraints73.gridwidth = 2;
        gridBagConstraints73.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints73.insets = new java.awt.Insets(2, 2, 2, 2);
        gridBagConstraints73.anchor = GridBagConstraints.WEST;
        m_jpnlLayout4.add(m_jchkNoDecrementTTL, gridBagConstraints73);

        m_jchkStandBy.setText("Stand By");
        gridBagConstraints74 = new GridBagConstraints();
        gridBagConstraints74.gridx = 0;
        gridBagConstraints74.gridy = 1;
        gridBagConstraints74.gridwidth = 2;
        gridBagConstraints74.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints74.insets = new java.awt.Insets(2, 2, 2, 2);
        gridBagConstraints74.anchor = GridBagConstraints.WEST;
        m_jpnlLayout4.add(m_jchkStandBy, gridBagConstraints74);

        m_jchkAdaptive.setText("Adaptive");
        gridBagConstraints75 = new GridBagConstraints();
        gridBagConstraints75.gridx = 0;
        gridBagConstraints75.gridy = 0;
        gridBagConstraints75.gridwidth = 2;
        gridBagConstraints75.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints75.insets = new java.awt.Insets(2, 2, 2, 2);
        gridBagConstraints75.anchor = GridBagConstraints.WEST;
        m_jpnlLayout4.add(m_jchkAdaptive, gridBagConstraints75);

        m_jlblPreference.setText("Preference");
        gridBagConstraints76 = new GridBagConstraints();
        gridBagConstraints76.gridx = 0;
        gridBagConstraints76.gridy = 5;
        gridBagConstraints76.insets = new java.awt.Insets(2, 2, 2, 2);
        gridBagConstraints76.anchor = GridBagConstraints.WEST;
        m_jpnlLayout4.add(m_jlblPreference, gridBagConstraints76);

        m_jlblMTU.setText("MTU");
        gridBagConstraints77 = new GridBagConstraints();
        gridBagConstraints77.gridx = 0;
        gridBagConstraints77.gridy = 6;
        gridBagConstraints77.insets = new java.awt.Insets(2, 2, 2, 2);
        gridBagConstraints77.anchor = GridBagConstraints.WEST;
        m_jpnlLayout4.add(m_jlblMTU, gridBagConstraints77);

        m_jlblRetryInterval.setText("Retry Interval");
        gridBagConstraints78 = new GridBagConstraints();
        gridBagConstraints78.gridx = 0;
        gridBagConstraints78.gridy = 7;
        gridBagConstraints78.insets = new java.awt.Insets(2, 2, 2, 2);
        gridBagConstraints78.anchor = GridBagConstraints.WEST;
        m_jpnlLayout4.add(m_jlblRetryInterval, gridBagConstraints78);

        m_jlblRetryLimit.setText("Retry Limit");
        gridBagConstraints79 = new GridBagConstraints();
        gridBagConstraints79.gridx = 0;
        gridBagConstraints79.gridy = 8;
        gridBagConstraints79.insets = new java.awt.Insets(2, 2, 2, 2);
        gridBagConstraints79.anchor = GridBagConstraints.WEST;
        m_jpnlLayout4.add(m_jlblRetryLimit, gridBagConstraints79);

        m_jlblBandwidth.setText("Bandwidth");
        gridBagConstraints80 = new GridBagConstraints();
        gridBagConstraints80.gridx = 0;
        gridBagConstraints80.gridy = 9;
        gridBagConstraints80.insets = new java.awt.Insets(2, 2, 2, 2);
        gridBagConstraints80.anchor = GridBagConstraints.WEST;
        m_jpnlLayout4.add(m_jlblBandwidth, gridBagConstraints80);

        m_jlblMetric.setText("Metric");
        gridBagConstraints81 = new GridBagConstraints();
        gridBagConstraints81.gridx = 0;
        gridBagConstraints81.gridy = 11;
        gridBagConstraints81.insets = new java.awt.Insets(2, 2, 2, 2);
        gridBagConstraints81.anchor = GridBagConstraints.WEST;
        m_jpnlLayout4.add(m_jlblMetric, gridBagConstraints81);

        m_jlblHopLimit.setText("Hop Limit");
        gridBagConstraints82 = new GridBagConstraints();
        gridBagConstraints82.gridx = 0;
        gridBagConstraints82.gridy = 10;
        gridBagConstraints82.insets = new java.awt.Insets(2, 2, 2, 2);
        gridBagConstraints82.anchor = GridBagConstraints.WEST;
        m_jpnlLayout4.add(m_jlblHopLimit, gridBagConstraints82);

        gridBagConstraints83 = new GridBagConstraints();
        gridBagConstraints83.gridx = 0;
        gridBagConstraints83.gridy = 1;
        gridBagConstraints83.fill = GridBagConstraints.BOTH;
        m_jpnlAdvanced.add(m_jpnlLayout4, gridBagConstraints83);

        // Second tab: admin groups plus the numeric and boolean LSP settings.
        m_jtpLspProperties.addTab("Advanced", m_jpnlAdvanced);

        gridBagConstraints84 = new GridBagConstraints();
        gridBagConstraints84.fill = GridBagConstraints.BOTH;
        gridBagConstraints84.weightx = 100.0;
        gridBagConstraints84.weighty = 100.0;
        m_jpnlProperties.add(m_jtpLspProperties, gridBagConstraints84);

        gridBagConstraints85 = new GridBagConstraints();
        gridBagConstraints85.gridx = 1;
        gridBagConstraints85.gridy = 1;
        gridBagConstraints85.fill = GridBagConstraints.BOTH;
        gridBagConstraints85.weightx = 100.0;
        gridBagConstraints85.weighty = 100.0;
        m_jpnlBorder.add(m_jpnlProperties, gridBagConstraints85);

        gridBagConstraints86 = new GridBagConstraints();
        gridBagConstraints86.fill = GridBagConstraints.BOTH;
        gridBagConstraints86.insets = new java.awt.Insets(2, 2, 2, 2);
        gridBagConstraints86.weightx = 100.0;
        gridBagConstraints86.weighty = 100.0;
        // The border panel holds the LSP list, the header with ingress, egress, state and the
        // drawing, and the tabbed properties.
        add(m_jpnlBorder, gridBagConstraints86);

    }
    
    
    /**********************************
	 * Below this line are actionListener methods associated with the components
	**********************************/
	
	
 
 /****************************************************************************
  *These methods actually enable the Functionalities for respective methods.*
  ****************************************************************************/

 private void m_jradDynamicPathItemStateChanged(ItemEvent evt) {
    // Fires when Dynamic is selected and again when it is deselected. On selection, the path
    // transfer buttons are disabled and every secondary and primary entry is appended back to
    // available: secondary [r1, r2] and primary [r3] leave available ending with r1, r2, r3 and
    // both selected lists empty. On deselection, the buttons are re-enabled.
    if(m_jradDynamicPath.isSelected()){
        m_jbutSelPrimaryPath.setEnabled(false);
        m_jbutSelSecPath.setEnabled(false);
        m_jbutUnSelSecPath.setEnabled(false);
        
        // Empty all path List boxes
        int size = m_selSecPathLstModel.getSize();
        // Entries are read by index first, and the model is emptied only after the loop, so the
        // indices stay valid while reading.
        for (int i=0;i<size;i++){
            String elem = (String)m_selSecPathLstModel.get(i);
            m_availablePathsModel.addElement(elem);
        } 
        m_selSecPathLstModel.removeAllElements();
        
        size = m_selPrimaryLstModel.getSize();
        for (int i=0;i<size;i++){
            String elem = (String)m_selPrimaryLstModel.get(i);
            m_availablePathsModel.addElement(elem);
        } 
        m_selPrimaryLstModel.removeAllElements();
        
    } else{
        m_jbutSelPrimaryPath.setEnabled(true);
        m_jbutSelSecPath.setEnabled(true);
        m_jbutUnSelSecPath.setEnabled(true);
    }
 }
 

 private void m_jradLDPItemStateChanged(ItemEvent evt) {
    // LDP allows only the Dynamic path. Selecting LDP first selects Dynamic, which fires its
    // listener and clears the route selections, then disables Explicit and Constrained. Leaving
    // LDP by selecting RSVP enables them again.
    if(m_jradLDP.isSelected()){
        m_jradDynamicPath.setSelected(true);
        m_jradExplicitPath.setEnabled(false);
        m_jradConstrainedPath.setEnabled(false);
    }else{
        m_jradExplicitPath.setEnabled(true);
        m_jradConstrainedPath.setEnabled(true);
    }
 }

  /**
   * Reloads only the dynamic LSP table, and only after the user confirms the prompt; routes,
   * groups and FECs keep their current contents.
   */
  private void m_jbutRefreshActionPerformed(ActionEvent evt) {
     // Refresh Button Pressed, facilitating refresh capability, signalled by a yes in the prompt that comes up.
     if(!ClientDefs.showRefreshMessage("Dynamic L3 LSPs Data")){
         return;
     }
	 // Set before the request so that a dynamic-LSP refresh notice arriving afterwards is absorbed
	 // by processRefreshMessage instead of closing the view.
	 m_refreshL3DynamicLSPs = true;
	
     this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
     m_jlblStatus.setText("Processing Request, Please wait ...");   
	 disableView(); // disable view till we get a return from the server.

	 m_statusKey = m_statusPanel.getuniqueId() + "";
	 m_statusData = new StatusData(m_statusKey, "Refreshing Dynamic L3Lsps ");
	 m_statusPanel.addStatus(m_statusData);	
		SwingWorker worker = new SwingWorker(){
			
			public Object construct() {
				// refreshViewData returns success or the exception message. On success, finished
				// rebuilds the LSP list through setViewData, which selects the first LSP again.
				return refreshViewData();
			}
			
			public void finished(){
		    	enableView(); //enable the view after getting a return from the server.
		    	
				String response = (String) getValue();
				int status = 0;

				// A failed reload leaves the previous LSP table in place, because refreshViewData
				// assigns the table only when the reload returns.
				if(response.equals("success")){
					status = 0;
					setViewData();
				} else{
					status = 1;
					ClientDefs.showErrorMessage(response);
				}
				
	    		m_statusPanel.removeStatus(m_statusKey);
	            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
				m_jlblStatus.setText("Ready");   
				m_statusData = new StatusData(m_statusKey, "Removed");
				m_statusData.setStatus(status);
				m_statusPanel.updateStatus(m_statusData);	
			}
		};
		
		worker.start();
    }

/**
 * Moves the Filtering Policy Selected Filter to "Available Filters"
 */ 
private void m_jbutUnSelectFilterActionPerformed(ActionEvent evt) {
	// Moves each selected entry from the selected-filters model to the end of the available one,
	// matching by equals; an empty selection changes nothing. The other multi-entry transfer
	// handlers below work the same way on their own pair of models.
	Object[] selValues = m_jlstSelFilters.getSelectedValues();
	int num = Array.getLength(selValues);
	for(int i = 0; i < num;i++){
		String value = (String)selValues[i]; 
		m_selFiltersLstModel.removeElement(value);
		m_availableFiltersLstModel.addElement(value);
	}
}

/**
 * Moves Filtering Policy available filter to "selected Filters"
 */		

private void m_jbutSelFilterActionPerformed(ActionEvent evt) {
	Object[] selValues = m_jlstAvailableFilters.getSelectedValues();
	int num = Array.getLength(selValues);
	for(int i = 0; i < num;i++){
		String value = (String)selValues[i]; 
		m_availableFiltersLstModel.removeElement(value);
		m_selFiltersLstModel.addElement(value);
	}
}
/**
 * Moves Admin Group exclude group to "Available Groups"
 */ 
private void m_jbutUnselExcludeGrpActionPerformed(ActionEvent evt) {
	// Each name is removed from the exclude model before it is appended to available groups.
	Object[] selValues = m_jlstExcludeGrps.getSelectedValues();
	int num = Array.getLength(selValues);
	for(int i = 0; i < num;i++){
		String value = (String)selValues[i]; 
		m_excludeGrpsLstModel.removeElement(value);
		m_availableGrpsLstModel.addElement(value);
	}
}

/**
 * Moves  "Available Groups" to Exclude Group
 */ 
private void m_jbutSelExcludeGrpActionPerformed(ActionEvent evt) {
	// Available groups to exclude. The same available list also feeds include, so a group moved
	// here is no longer offered for include.
	Object[] selValues = m_jlstAvailableGrps.getSelectedValues();
	int num = Array.getLength(selValues);
	for(int i = 0; i < num;i++){
		String value = (String)selValues[i]; 
		m_availableGrpsLstModel.removeElement(value);
		m_excludeGrpsLstModel.addElement(value);
	}
}

/**
 * Moves  "Available Groups" to Include Group
 */ 
private void m_jbutSelIncludeGrpActionPerformed(ActionEvent evt) {
	// Available groups to include. When setLspProperties rebuilds these lists it checks include
	// before exclude, so a group named in both appears only under include.
	Object[] selValues = m_jlstAvailableGrps.getSelectedValues();
	int num = Array.getLength(selValues);
	for(int i = 0; i < num;i++){
		String value = (String)selValues[i]; 
		m_availableGrpsLstModel.removeElement(value);
		m_includeGrpsLstModel.addElement(value);
	}
}

/**
 * Moves  Include Group to "Available Groups" 
 */ 
private void m_jbutUnselIncludeGrpActionPerformed(ActionEvent evt) {
	// Include list back to available groups.
	Object[] selValues = m_jlstIncludeGrps.getSelectedValues();
	int num = Array.getLength(selValues);
	for(int i = 0; i < num;i++){
		String value = (String)selValues[i]; 
		m_includeGrpsLstModel.removeElement(value);
		m_availableGrpsLstModel.addElement(value);
	}
}

/**
 * Moves "Selected Secondary Path" to "Available Paths"
 */ 
private void m_jbutUnSelSecPathActionPerformed(ActionEvent evt) {
	// Secondary paths back to available; this button is disabled while the Dynamic path type is
	// selected.
	Object[] selValues = m_jlstSelSecPath.getSelectedValues();
	int num = Array.getLength(selValues);
	for(int i = 0; i < num;i++){
		String value = (String)selValues[i]; 
		m_selSecPathLstModel.removeElement(value);
		m_availablePathsModel.addElement(value);
	}
}

/**
 * Moves "Available Paths" to "SelectedSecondary Path"
 */ 
private void m_jbutSelSecPathActionPerformed(ActionEvent evt) {
	// Available paths to secondary. Several paths can move at once, and their order in the
	// secondary model becomes the order of m_secERNameList in getLspProperties.
	Object[] selValues = m_jlstAvailablePaths.getSelectedValues();
	int num = Array.getLength(selValues);
	for(int i = 0; i < num;i++){
		String value = (String)selValues[i]; 
		m_availablePathsModel.removeElement(value);
		m_selSecPathLstModel.addElement(value);
	}
}

/**
 * Moves "Available Paths" to "selected Primary Path" 
 */ 
private void m_jbutSelPrimaryPathActionPerformed(ActionEvent evt) {
	// The primary list holds at most one route. With no available path selected nothing happens.
	// Otherwise any current primary returns to available and the selected path takes its place:
	// primary [r1] with r2 selected ends as primary [r2], with available gaining r1 and losing r2.
	// When several paths are selected, getSelectedValue takes the first.
	String value = (String)m_jlstAvailablePaths.getSelectedValue(); 
	if(value == null){
		return;
	}
	String removeValue = null; 
	if(!m_selPrimaryLstModel.isEmpty()){
		removeValue =  (String)m_selPrimaryLstModel.getElementAt(0);
	}
	if(removeValue != null){
		m_selPrimaryLstModel.removeElement(removeValue);
		m_availablePathsModel.addElement(removeValue);
	}
	
	m_selPrimaryLstModel.addElement(value);
	m_availablePathsModel.removeElement(value);
}

/**
 * Shows the selected egress LER name in the graphic
 */ 
final void m_jcmbEgressLERComponentShown(ComponentEvent evt) {
	// Skipped until the drawing exists. An empty selection writes a blank label; otherwise the
	// chosen name goes into LER B-TEXT with a leading space, the same form setLspProperties uses.
	if(! m_viewInitialised ){
		return;
	}
	
	String val = "";
	if(m_jcmbEgressLER.getSelectedIndex() != -1){
		val = (String)m_jcmbEgressLER.getSelectedItem();
	}
	((LxText)(((LxAbstractGraph)m_lxGraph).getComponent("LER B-TEXT"))).setText(" "+val);
}

/**
 * Shows the selected egress LER name in the graphic
 */ 
private void m_jcmbEgressLERItemStateChanged(ItemEvent evt) {
	// A selection change in the combo delivers a deselect event and a select event. This runs for
	// both and each time writes the combo's current selection, so the label ends up showing the
	// new choice.
	if(! m_viewInitialised){
		return;
	}
	String val = "";
	if(m_jcmbEgressLER.getSelectedIndex() != -1){
		val = (String)m_jcmbEgressLER.getSelectedItem();
	}	
	((LxText)(((LxAbstractGraph)m_lxGraph).getComponent("LER B-TEXT"))).setText(" "+val);
}

/**
 * Populates the edit fields with the values of the selected LSP
 */ 
private void m_jlstL3LspsValueChanged(ListSelectionEvent evt) {
	// Index -1, as after clearSelection in setPropertiesForCreation, is ignored so create mode is
	// not undone. Otherwise the panel enters edit mode: Apply reads Edit, Delete is enabled, the
	// egress is shown read-only, and the LSP ID is locked because it is the table key.
	if(m_jlstL3Lsps.getSelectedIndex() == -1){
		return;
	}
	m_jbutApply.setText("Edit");
	m_jbutDelete.setEnabled(true);
	m_jtxtEgressLER.setVisible(true);
	m_jcmbEgressLER.setVisible(false);
	m_jtxtLSPName.setEditable(false);
	String lspName = (String)m_jlstL3Lsps.getSelectedValue();
	// The list string is the key of m_l3DynamicLSPs, so this lookup finds the LSP whose name was
	// selected.
	MplsLayerThreeDynamicLsp l3Lsp = (MplsLayerThreeDynamicLsp)m_l3DynamicLSPs.get(lspName);
	setLspProperties(l3Lsp);

}

/**
 * Sets the edit fields to default values and enables the create operation
 */ 
private void m_jbutLspNewActionPerformed(ActionEvent evt) {
	// Creation needs all three reference tables because setPropertiesForCreation enumerates
	// routes, groups and FECs; after a PARTIAL load this button does nothing.
	if( (m_adminGroups == null) || (m_l3FECs == null) ||( m_l3ExplicitRoutes == null) ){
		return;
	}
	
	m_jbutApply.setText("Create");
	m_jbutDelete.setEnabled(false);
	m_jtxtEgressLER.setVisible(false);
	m_jcmbEgressLER.setVisible(true);
	m_jtxtLSPName.setEditable(true);
	
	// setPropertiesForCreation clears the LSP list selection, which is what makes Apply create
	// rather than edit. Any selection event this causes sees index -1 and returns, so the mode set
	// above stays.
	setPropertiesForCreation();
}

/**
 * Sets the visibility of the status summary view
 */
private void m_jbutStatusSummaryActionPerformed(ActionEvent evt) {
	if(m_jpnlStatusSummary.isVisible()){
		m_jpnlStatusSummary.setVisible(false);
	} else{
		m_jpnlStatusSummary.setVisible(true);
	}
}

/**
 * Processes apply button pressed 
 * (Creates a new LSP or edits the selected one if its attributes have changed)
 */ 
private void m_jbutApplyActionPerformed(ActionEvent evt) {
	// The form is first read into a new MplsLayerThreeDynamicLsp. No list selection means create
	// mode. With a selection, the form is compared with the cached copy and sent as an edit only
	// if some attribute differs.
	MplsLayerThreeDynamicLsp l3Lsp = getLspProperties();
	String l3LspKey = (String)m_jlstL3Lsps.getSelectedValue();
	
	if(l3LspKey == null){
		// This is the creation of a new LSP path
		processCreateNewL3DynamicLSP(l3Lsp); 
	}else{		
		MplsLayerThreeDynamicLsp oldL3Lsp = (MplsLayerThreeDynamicLsp)m_l3DynamicLSPs.get(l3LspKey);
		// Unchanged form: only the status line changes, and no request is made.
		if(areDynamicLSPAttribsEqual(oldL3Lsp, l3Lsp)){
			m_jlblStatus.setText("No Changes observed to Edit");
			return;
		}
		// Neither branch updates m_l3DynamicLSPs or the LSP list itself; both change when update
		// receives the matching add or modify notice.
		processEditL3DynamicLSP(l3Lsp);
	}  
}

/**
 * Processes the delete event for the selected elements
 */ 
private void m_jbutDeleteActionPerformed(ActionEvent evt) {
	// Deletes the selected LSP by name; with no selection, only the status line changes.
	String lspName = (String)m_jlstL3Lsps.getSelectedValue();
	if(lspName == null){
		m_jlblStatus.setText("Please Select the Lsp to Delete");
		return;
	} 
	processDeleteL3DynamicLSP(lspName);
}

/**
 * Closes the current view
 */ 
private void m_jbutCloseActionPerformed(ActionEvent evt) {
	this.closeView();
}

/**
 * Initializes the view with the data that is retrieved from the cache.
 */		
final void setViewData(){
   	 // Runs after a successful or partial load and after a successful refresh. The debug dump
   	 // prints m_l3DynamicLSPs directly and the other tables only when they are loaded.
   	 ClientDebug.print(".......................m_l3DynamicLSPs");
     ClientDebug.print(m_l3DynamicLSPs.toString());
	 ClientDebug.print(".......................m_l3ExplicitRoutes");
	 if(m_l3ExplicitRoutes != null){
	 	ClientDebug.print(m_l3ExplicitRoutes.toString());
	 }
	 ClientDebug.print(".......................m_adminGroups");
	 if(m_adminGroups != null){
	 	ClientDebug.print(m_adminGroups.toString());
	 }
	 ClientDebug.print(".......................m_l3FECs");
	 if(m_l3FECs != null){
	 	ClientDebug.print(m_l3FECs.toString());
	 }	 
 
    // After the list is rebuilt, a non-empty list gets its first entry selected, which puts the
    // form in edit mode for that LSP. An empty list switches to create mode only when routes,
    // groups and FECs are all loaded; otherwise the form is left as it was.
    populateL3LSPsList();
    
    if(! m_l3LspsLstModel.isEmpty()){
    	m_jlstL3Lsps.setSelectedIndex(0);
    } else if((m_adminGroups != null) && (m_l3FECs != null) && ( m_l3ExplicitRoutes != null)){
		m_jbutApply.setText("Create");
		m_jbutDelete.setEnabled(false);
		m_jtxtEgressLER.setVisible(false);
		m_jcmbEgressLER.setVisible(true);
		m_jtxtLSPName.setEditable(true);
		
		setPropertiesForCreation();  
    }
}

/**
 * Populates the filtering policy tab with the filtes available
 */	
private void populateFilteringPolicy(Vector filterPolicy ){
	// Both filter models are rebuilt from scratch. Without the FEC table, the LSP's own policy
	// names are listed as selected and none as available. With it, each FEC key goes to selected
	// if filterPolicy names it and to available otherwise, in Hashtable enumeration order; policy
	// names that are not FEC keys are not shown. For FECs f1, f2, f3 and policy [f2], selected is
	// f2 and available is f1 and f3.
	m_availableFiltersLstModel.removeAllElements();
	m_selFiltersLstModel.removeAllElements();

	// filterPolicy is null only when creating, and both creation paths check that m_l3FECs is
	// loaded, so this branch always gets a real list.
	if(m_l3FECs == null) {
		for(int i = 0;i < filterPolicy.size();i++){
			m_selFiltersLstModel.addElement(filterPolicy.get(i));
		}
		return;
	}
	
	Enumeration keys = m_l3FECs.keys();
	while(keys.hasMoreElements()){
		String key = (String)keys.nextElement();
		if((filterPolicy != null) && (filterPolicy.contains(key))) {
			m_selFiltersLstModel.addElement(key);
		} else{
			m_availableFiltersLstModel.addElement(key);
		}
	}
}

/**
 * Populates the "L3 LSPs list box 
 */
private void populateL3LSPsList(){
	// Rebuilds the LSP list from the table keys in Hashtable enumeration order, so the entries are
	// not sorted. Selecting index 0 fires m_jlstL3LspsValueChanged and fills the form, which needs
	// the drawing to exist.
	m_l3LspsLstModel.removeAllElements();

	if(m_l3DynamicLSPs == null){
		return;
	}
	Enumeration keys = m_l3DynamicLSPs.keys();
	while(keys.hasMoreElements()){
		String key = (String)keys.nextElement();
		m_l3LspsLstModel.addElement(key);
	}
	
	if(! m_l3LspsLstModel.isEmpty()){
		m_jlstL3Lsps.setSelectedIndex(0);
	}
}

/**
 * Sets the LSP properties to the edit fields based on the lsp that is passed
 * @param lsp MplsLayerThreeDynamicLsp The MplsLayerThreeDynamicLsp to be set to the edit fields.
 */
private void setLspProperties(MplsLayerThreeDynamicLsp lsp){
	// Basic Properties
	m_jtxtLSPName.setText(lsp.m_lspName);
	// State and egress come straight from the LSP. The egress also goes to the drawing label with
	// a leading space, matching the egress combo handlers.
	m_jtxtLspState.setText(lsp.m_lspState);
	m_jtxtEgressLER.setText(lsp.m_egressLERName);

	((LxText)(((LxAbstractGraph)m_lxGraph).getComponent("LER B-TEXT"))).setText(" "+lsp.m_egressLERName);

	// Filtering Policy
	populateFilteringPolicy(lsp.m_filteringPolicyName);
	
	// Signalling Protocol
	if(lsp.m_signallingProtocol.shortValue() == MplsLayerThreeDynamicLsp.RSVP){
		// Any protocol value other than RSVP is shown as LDP, and any path type other than
		// HOP_BY_HOP or EXPLICIT_ROUTE is shown as Constrained. Setting these radios can fire the
		// LDP and Dynamic listeners, which enable, disable or empty the path controls.
		m_jradRSVP.setSelected(true);
	}else{
		m_jradLDP.setSelected(true);
	}
	
	// Path Type
	if(lsp.m_pathType.shortValue() == MplsLayerThreeDynamicLsp.HOP_BY_HOP){
		m_jradDynamicPath.setSelected(true);
	}else if(lsp.m_pathType.shortValue() == MplsLayerThreeDynamicLsp.EXPLICIT_ROUTE){
		m_jradExplicitPath.setSelected(true);
	}else{
	   m_jradConstrainedPath.setSelected(true);
	}
	 
	// Path Configuration
	m_selPrimaryLstModel.removeAllElements();
	m_selSecPathLstModel.removeAllElements();
	m_availablePathsModel.removeAllElements();
	
	m_selPrimaryLstModel.addElement(lsp.m_primaryERName);
	
	Vector secondPathList = lsp.m_secERNameList;
	
	// With the route table, each route key goes to secondary if the LSP lists it and to available
	// otherwise; without the table, secondary shows the LSP's own names and available stays empty.
	// Routes r1, r2, r3 with primary r1 and secondary [r2] end as primary r1, secondary r2 and
	// available r3 once the primary is removed below.
	if(m_l3ExplicitRoutes != null) {
		Enumeration keys = m_l3ExplicitRoutes.keys();
		while(keys.hasMoreElements()){
			String key = (String)keys.nextElement();
			if(secondPathList.contains(key)) {
				m_selSecPathLstModel.addElement(key);
			} else{
				m_availablePathsModel.addElement(key);
			}
		}
	} else{
		for(int i = 0; i < secondPathList.size();i++){
			m_selSecPathLstModel.addElement(secondPathList.get(i));
		}
	}

	// Remove the primary path from the list of available paths
	int index = m_availablePathsModel.indexOf(lsp.m_primaryERName);
	if(index != -1){
		m_availablePathsModel.remove(index);
	}
	
	// Admin Groups;
	m_availableGrpsLstModel.removeAllElements();
	m_includeGrpsLstModel.removeAllElements();
	m_excludeGrpsLstModel.removeAllElements();
	
	Vector includeAdminGrps = lsp.m_includeAdminGroupNameList;
	Vector excludeAdminGrps = lsp.m_excludeAdminGroupNameList;
	
	// Include is tested before exclude, so a group named in both LSP lists shows only under
	// include, and groups in neither list are available. Without the group table, only the LSP's
	// own include and exclude names are shown.
	if(m_adminGroups != null) {
		Enumeration keys = m_adminGroups.keys();
		while(keys.hasMoreElements()){
			String key = (String)keys.nextElement();
			if(includeAdminGrps.contains(key)) {
				m_includeGrpsLstModel.addElement(key);
			} else if(excludeAdminGrps.contains(key)){
				m_excludeGrpsLstModel.addElement(key);
			}else{
				m_availableGrpsLstModel.addElement(key);
			}
		}
	} else {
		for(int i = 0; i < includeAdminGrps.size();i++){
			m_includeGrpsLstModel.addElement(includeAdminGrps.get(i));
		}
		
		for(int i = 0; i < excludeAdminGrps.size();i++){
			m_excludeGrpsLstModel.addElement(excludeAdminGrps.get(i));
		}
	}
	
	//Advanced Properties
   m_jchkAdaptive.setSelected(lsp.m_isAdaptive.booleanValue());
   m_jchkStandBy.setSelected(lsp.m_isHotStandBy.booleanValue());
   m_jchkNoDecrementTTL.setSelected(lsp.m_decrementTTL.booleanValue());
   m_jchkNoRecordRoute.setSelected(lsp.m_recordRoute.booleanValue());
   m_jchkClassOfService.setSelected(lsp.m_classOfService.booleanValue());
   m_kltxtPreference.setValue(lsp.m_preference);
   m_kltxtRetryInterval.setValue(lsp.m_retryInterval);
   m_kltxtRetryLimit.setValue(lsp.m_retryLimit);
   m_kltxtBandwidth.setValue(lsp.m_bandwidth);
   m_kltxtHopLimit.setValue(lsp.m_hopLimit);
   // getLspProperties stores metric as a Short while the field's model is Integer, so the value is
   // widened here; the other numeric values are passed as they are.
   m_kltxtMetric.setValue(new Integer(lsp.m_metric.intValue()));
   m_kltxtMTU.setValue(lsp.m_mtu);
	
}

/**
 * Returns the MplsLayerThreeDynamicLsp with the values in the edit fields
 */		
private MplsLayerThreeDynamicLsp getLspProperties(){
	// Builds a new LSP object from the form without reading m_l3DynamicLSPs, so comparing it with
	// the cached copy shows exactly what the user changed.
	MplsLayerThreeDynamicLsp lsp = new MplsLayerThreeDynamicLsp();
	
	// Basic Properties section
	lsp.m_lspName = m_jtxtLSPName.getText();
	lsp.m_lspState = m_jtxtLspState.getText();
	// The owning NE is always this panel's NE, whatever the form shows.
	lsp.m_neName = m_neName;
	
	// check which one is visible 
	if(m_jtxtEgressLER.isVisible()){
		// Edit mode shows the read-only text field and create mode shows the combo, so visibility
		// picks the right source. With nothing chosen in the combo, m_egressLERName is not set by
		// this method.
		lsp.m_egressLERName = m_jtxtEgressLER.getText();
	}else if(m_jcmbEgressLER.getSelectedItem() != null){
		lsp.m_egressLERName = (String)m_jcmbEgressLER.getSelectedItem();	
	}
	 
	// Filtering Policy Section
	Vector filteringPolicyName = new Vector();
	// The lists are copied into new Vectors in display order, so later list edits do not change
	// this object, and areDynamicLSPAttribsEqual compares the orders as shown.
	int size = m_selFiltersLstModel.getSize();
	for(int i= 0; i < size;i++){
		filteringPolicyName.addElement(m_selFiltersLstModel.get(i));
	}
	lsp.m_filteringPolicyName = filteringPolicyName;

	// Signalling Protocol and Path Type Section
	if(m_jradRSVP.isSelected()){
		// Radio states map back to the same constants setLspProperties reads: RSVP or else LDP,
		// and Dynamic, Explicit or else Constrained.
		lsp.m_signallingProtocol = new Short(MplsLayerThreeDynamicLsp.RSVP);
	}else{
		lsp.m_signallingProtocol = new Short(MplsLayerThreeDynamicLsp.LDP);
	}
	
	if(m_jradDynamicPath.isSelected()){
		lsp.m_pathType = new Short(MplsLayerThreeDynamicLsp.HOP_BY_HOP);
	}else if(m_jradExplicitPath.isSelected()){
		lsp.m_pathType = new Short(MplsLayerThreeDynamicLsp.EXPLICIT_ROUTE);
	}else{
		lsp.m_pathType = new Short(MplsLayerThreeDynamicLsp.CONSTRAINED);
	}

	// Path Configurations
	if(!m_selPrimaryLstModel.isEmpty()){
		lsp.m_primaryERName = (String)m_selPrimaryLstModel.get(0);
	}
	Vector secERNameList = new Vector();
	size = m_selSecPathLstModel.getSize();
	for(int i= 0; i < size;i++){
		secERNameList.addElement(m_selSecPathLstModel.get(i));
	}
	lsp.m_secERNameList = secERNameList;

	// Admin Group
	Vector includeGrps = new Vector();
	size = m_includeGrpsLstModel.getSize();
	for(int i= 0; i < size;i++){
		includeGrps.addElement(m_includeGrpsLstModel.get(i));
	}
	lsp.m_includeAdminGroupNameList = includeGrps;

	Vector excludeGrps = new Vector();
	size = m_excludeGrpsLstModel.getSize();
	for(int i= 0; i < size;i++){
		excludeGrps.addElement(m_excludeGrpsLstModel.get(i));
	}
	lsp.m_excludeAdminGroupNameList = excludeGrps;

	// Advanced Section
	lsp.m_isAdaptive = new Boolean(m_jchkAdaptive.isSelected());
	lsp.m_isHotStandBy = new Boolean(m_jchkStandBy.isSelected());
	lsp.m_decrementTTL = new Boolean(m_jchkNoDecrementTTL.isSelected());
	lsp.m_recordRoute = new Boolean(m_jchkNoRecordRoute.isSelected());
	lsp.m_classOfService = new Boolean(m_jchkClassOfService.isSelected());
	// These casts rely on the value models from initklGroupComponents: Short for preference, retry
	// interval, retry limit, hop limit and MTU, and Integer for bandwidth. A null field value
	// passes through the cast as null.
	lsp.m_preference =(Short)m_kltxtPreference.getValue();
	lsp.m_retryInterval =(Short) m_kltxtRetryInterval.getValue();
	lsp.m_retryLimit =(Short) m_kltxtRetryLimit.getValue();
	lsp.m_bandwidth =(Integer) m_kltxtBandwidth.getValue();
	lsp.m_hopLimit =(Short) m_kltxtHopLimit.getValue();
	// Metric is narrowed from the Integer field to the Short the LSP holds; the null check keeps
	// an empty field null instead of calling shortValue on nothing.
	lsp.m_metric = (m_kltxtMetric.getValue() == null) ? null : new Short(((Integer)m_kltxtMetric.getValue()).shortValue());
	lsp.m_mtu =(Short) m_kltxtMTU.getValue();
	
	return lsp;
}

/**
 * Sets the view creation properties 
 */ 
private void setPropertiesForCreation(){
	
	// Clearing the selection first is what makes Apply create: m_jbutApplyActionPerformed treats
	// no selection as a new LSP.
	m_jlstL3Lsps.clearSelection();
	m_jtxtLSPName.setText("");
	m_jtxtLspState.setText("");
	// The radios then return to RSVP and Dynamic. If LDP was selected, its listener re-enables
	// Explicit and Constrained; if Dynamic was not selected, its listener moves the route
	// selections to available, and those models are cleared below anyway.
	m_jtxtEgressLER.setText("");
	
	
	// Signalling Protocol
	m_jradRSVP.setSelected(true);
	
	// Path Type
   m_jradDynamicPath.setSelected(true);
		 
	// Filtering Policy
	populateFilteringPolicy(null);
 
	// Path Configuration
	m_selPrimaryLstModel.removeAllElements();
	m_selSecPathLstModel.removeAllElements();
	m_availablePathsModel.removeAllElements();
	
	// All are available/
	Enumeration keys = m_l3ExplicitRoutes.keys();
	// Every route, and below every admin group, starts as available. m_l3ExplicitRoutes and
	// m_adminGroups must be loaded, which both callers check before getting here.
	while(keys.hasMoreElements()){
		String key = (String)keys.nextElement();
		m_availablePathsModel.addElement(key);
	} 
	
	// Admin Group Configuration
	// All are available
	m_availableGrpsLstModel.removeAllElements();
	m_includeGrpsLstModel.removeAllElements();
	m_excludeGrpsLstModel.removeAllElements();

	keys = m_adminGroups.keys();
	while(keys.hasMoreElements()){
		String key = (String)keys.nextElement();
		m_availableGrpsLstModel.addElement(key);

	}
	
	
	//Advanced Properties
   m_jchkAdaptive.setSelected(false);
   m_jchkStandBy.setSelected(false);
   m_jchkNoDecrementTTL.setSelected(false);
   m_jchkNoRecordRoute.setSelected(false);
   m_jchkClassOfService.setSelected(false);
   // Numeric fields return to the validator defaults from initklGroupComponents: preference 7, MTU
   // 1500, retry interval 15, retry limit 5000, bandwidth 0, hop limit 0 and metric 1.
   m_kltxtPreference.setValue(m_kltxtPreference.getValidator().getDefaultValue());
   m_kltxtRetryInterval.setValue(m_kltxtRetryInterval.getValidator().getDefaultValue());
   m_kltxtRetryLimit.setValue(m_kltxtRetryLimit.getValidator().getDefaultValue());
   m_kltxtBandwidth.setValue(m_kltxtBandwidth.getValidator().getDefaultValue());
   m_kltxtHopLimit.setValue(m_kltxtHopLimit.getValidator().getDefaultValue());
   m_kltxtMetric.setValue(m_kltxtMetric.getValidator().getDefaultValue());
   m_kltxtMTU.setValue(m_kltxtMTU.getValidator().getDefaultValue());
	
}
/**
 * disables the components 
 */	

private void disableView(){
	// Disables the command buttons, lists, transfer buttons, radios and fields while a worker
	// runs, so no handler acts on tables that are being replaced; enableView reverses it.
	m_jbutApply.setEnabled(false);
	m_jbutDelete.setEnabled(false);
	m_jbutClose.setEnabled(false);
	m_jlstL3Lsps.setEnabled(false);
   m_jbutRefresh.setEnabled(false);
	m_jbutLspNew.setEnabled(false);
	m_jcmbEgressLER.setEnabled(false);
	m_jlblLspCreation.setEnabled(false);
	m_jtxtLspState.setEnabled(false);
	m_jtxtLspCreation.setEnabled(false);
	m_jtxtEgressLER.setEnabled(false);
	m_jtxtIngressLER.setEnabled(false);
	
	m_jlstAvailableFilters.setEnabled(false);
	m_jbutSelFilter.setEnabled(false);
	m_jbutUnSelectFilter.setEnabled(false);
	m_jlstSelFilters.setEnabled(false);
	
	m_jtxtLSPName.setEnabled(false);
	m_jradLDP.setEnabled(false);
	m_jradRSVP.setEnabled(false);
	m_jradDynamicPath.setEnabled(false);
   	m_jradExplicitPath.setEnabled(false);
   	m_jradConstrainedPath.setEnabled(false);
	m_jlstAvailablePaths.setEnabled(false);
   m_jbutSelPrimaryPath.setEnabled(false);
   m_jbutSelSecPath.setEnabled(false);
   m_jbutUnSelSecPath.setEnabled(false);
   m_jlstSelSecPath.setEnabled(false);
   m_jlstSelPrimaryPath.setEnabled(false);

   m_jlstAvailableGrps.setEnabled(false);
   m_jbutSelIncludeGrp.setEnabled(false);
   m_jbutSelExcludeGrp.setEnabled(false);
   m_jbutUnselExcludeGrp.setEnabled(false);
   m_jbutUnselIncludeGrp.setEnabled(false);
   m_jlstExcludeGrps.setEnabled(false);
   m_jlstIncludeGrps.setEnabled(false);
   
   m_kltxtRetryInterval.setEnabled(false);
	m_kltxtRetryLimit.setEnabled(false);
	m_kltxtBandwidth.setEnabled(false);
	m_kltxtHopLimit.setEnabled(false);
	m_kltxtMetric.setEnabled(false);
	m_kltxtMTU.setEnabled(false);
	m_kltxtPreference.setEnabled(false);
	m_jchkClassOfService.setEnabled(false);
	m_jchkNoRecordRoute.setEnabled(false);
	m_jchkNoDecrementTTL.setEnabled(false);
	m_jchkStandBy.setEnabled(false);
	m_jchkAdaptive.setEnabled(false);
}

/**
 * enables the different components 
 */      
final void enableView(){
	// Re-enables what disableView turned off, with three state checks that mirror the radio
	// listeners: New LSP only when routes, groups and FECs are loaded, Explicit and Constrained
	// only under RSVP, and the path transfer buttons only when Dynamic is not selected. The
	// remaining controls, Delete among them, are enabled without condition.
	m_jbutApply.setEnabled(true);
	m_jbutDelete.setEnabled(true);
	m_jbutClose.setEnabled(true);
	if((m_adminGroups != null) && (m_l3FECs != null) && ( m_l3ExplicitRoutes != null)){
		m_jbutLspNew.setEnabled(true);
	}
   m_jbutRefresh.setEnabled(true);
	m_jlstL3Lsps.setEnabled(true);
	m_jcmbEgressLER.setEnabled(true);
	m_jlblLspCreation.setEnabled(true);
	m_jtxtLspState.setEnabled(true);
	m_jtxtLspCreation.setEnabled(true);
	m_jtxtEgressLER.setEnabled(true);
	m_jtxtIngressLER.setEnabled(true);
	
	m_jlstAvailableFilters.setEnabled(true);
	m_jbutSelFilter.setEnabled(true);
	m_jbutUnSelectFilter.setEnabled(true);
	m_jlstSelFilters.setEnabled(true);
	
	m_jtxtLSPName.setEnabled(true);
	m_jradLDP.setEnabled(true);
	m_jradRSVP.setEnabled(true);
	if(m_jradRSVP.isSelected()){
	   m_jradExplicitPath.setEnabled(true);
	   m_jradConstrainedPath.setEnabled(true);
	}
	m_jradDynamicPath.setEnabled(true);
	
	m_jlstAvailablePaths.setEnabled(true);
	if(! m_jradDynamicPath.isSelected()){
		m_jbutSelPrimaryPath.setEnabled(true);
		m_jbutSelSecPath.setEnabled(true);
		m_jbutUnSelSecPath.setEnabled(true);
	}
	
	m_jlstSelSecPath.setEnabled(true);
	m_jlstSelPrimaryPath.setEnabled(true);

	m_jlstAvailableGrps.setEnabled(true);
	m_jbutSelIncludeGrp.setEnabled(true);
	m_jbutSelExcludeGrp.setEnabled(true);
	m_jbutUnselExcludeGrp.setEnabled(true);
	m_jbutUnselIncludeGrp.setEnabled(true);
	m_jlstExcludeGrps.setEnabled(true);
	m_jlstIncludeGrps.setEnabled(true);
	
	m_kltxtRetryInterval.setEnabled(true);
	m_kltxtRetryLimit.setEnabled(true);
	m_kltxtBandwidth.setEnabled(true);
	m_kltxtHopLimit.setEnabled(true);
	m_kltxtMetric.setEnabled(true);
	m_kltxtMTU.setEnabled(true);
	m_kltxtPreference.setEnabled(true);
	m_jchkClassOfService.setEnabled(true);
	m_jchkNoRecordRoute.setEnabled(true);
	m_jchkNoDecrementTTL.setEnabled(true);
	m_jchkStandBy.setEnabled(true);
	m_jchkAdaptive.setEnabled(true);	
}

/**
 * Deregisters the observer and also performs the cleanup operation.
 */ 
public void processCleanUp(){
	// Undoes instance. The panel stored for this NE is unsubscribed from the same five message
	// types and removed from the table, and the table is dropped when empty so the next instance
	// call creates it again. Nothing happens when this NE has no stored panel.
	if(m_tblOpenInstances.containsKey(m_neName)){
		DynamicL3LSPPanel instance = (DynamicL3LSPPanel)m_tblOpenInstances.get(m_neName);
		ServerBroker serverBroker = ServerBroker.instance();
		
		// Deregister the observers registered in instance()
		serverBroker.deleteObserver(2, instance);
		serverBroker.deleteObserver(1503, instance);
		serverBroker.deleteObserver(1501, instance);
		serverBroker.deleteObserver(1502, instance);
		serverBroker.deleteObserver(1322, instance);
		
		m_tblOpenInstances.remove(m_neName);
		if(m_tblOpenInstances.isEmpty()){
			m_tblOpenInstances = null;	
		}
	}
}

/**
 * Calls the remoteinterface method and creates a new L3 Dynamic LSP path
 */ 
private void processCreateNewL3DynamicLSP(final MplsLayerThreeDynamicLsp dynamicLsp){
     // Same request pattern as the other workers: wait cursor, disabled view and a status entry
     // naming the LSP, then addMplsL3DynamicLsp in construct and the result handled in finished.
     this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
     m_jlblStatus.setText("Processing Request, Please wait ...");   
	 disableView(); // disable view till we get a return from the server.

	 m_statusKey = m_statusPanel.getuniqueId() + "";
	 m_statusData = new StatusData(m_statusKey, "Creating new L3Dynamic LSP  " + dynamicLsp.m_lspName );
	 m_statusPanel.addStatus(m_statusData);	
	 
     SwingWorker worker = new SwingWorker(){

     public Object construct() {
        return addMplsL3DynamicLsp(dynamicLsp);
     }
     
     public void finished(){
    	enableView(); //enable the view after getting a return from the server.
    	
		 String response = (String) getValue();
		 int status = 0;
         // Only an error is reported here. On success the LSP list is not touched; the new LSP
         // appears when update receives its add notice.
         if(response.equals("success")){
			status = 0;
        }else{
			status = 1;
            ClientDefs.showErrorMessage(response);
        }
        
	    m_statusPanel.removeStatus(m_statusKey);		
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
        m_jlblStatus.setText("Ready");
		m_statusData = new StatusData(m_statusKey, "Removed");
		m_statusData.setStatus(status);
		m_statusPanel.updateStatus(m_statusData);	
     }
    };
   worker.start();
}

/**
 * Calls the remoteinterface method and edits the selected L3 Dynamic LSP.
 */ 
private void processEditL3DynamicLSP(final MplsLayerThreeDynamicLsp lsp){
     // Edit requests follow the create pattern. The form keeps the edited values, and the cached
     // object is replaced only when a modify notice arrives.
     this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
     m_jlblStatus.setText("Processing Request, Please wait ...");   
	 disableView(); // disable view till we get a return from the server.


	 m_statusKey = m_statusPanel.getuniqueId() + "";
	 m_statusData = new StatusData(m_statusKey, "Editing L3Dynamic LSP  " + lsp.m_lspName);
	 m_statusPanel.addStatus(m_statusData);	

	 SwingWorker worker = new SwingWorker(){
		
		public Object construct() {
			return editMplsL3DynamicLsp(lsp);
		}
		
		public void finished(){
	    	enableView(); //enable the view after getting a return from the server.
	    	
			String response = (String) getValue();
			int status = 0;
			if(response.equals("success")){
				status = 0;
			} else{
				status = 1;
				ClientDefs.showErrorMessage(response);
			}
			
		   m_statusPanel.removeStatus(m_statusKey);
	        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
			m_jlblStatus.setText("Ready");   
			m_statusData = new StatusData(m_statusKey, "Removed");
			m_statusData.setStatus(status);
			m_statusPanel.updateStatus(m_statusData);	
		}
	};
	
	worker.start(); 
}

/**
 * Calls the remoteinterface method and deletes the selected L3 Dynamic LSP path
 */ 
private void processDeleteL3DynamicLSP(final String l3LspKey){
     // Deletion sends only the NE name and the LSP name; the list entry disappears when a delete
     // notice for the LSP reaches processDeleteMessage.
     this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
     m_jlblStatus.setText("Processing Request, Please wait ...");   
	 disableView(); // disable view till we get a return from the server.

	 m_statusKey = m_statusPanel.getuniqueId() + "";
	 m_statusData = new StatusData(m_statusKey, "Deleting L3Dynamic LSP  " + l3LspKey);
	 m_statusPanel.addStatus(m_statusData);	

	 SwingWorker worker = new SwingWorker(){
		
		public Object construct() {
			return deleteMplsL3DynamicLsp(l3LspKey);
		}
		
		public void finished(){
	    	enableView(); //enable the view after getting a return from the server.
	    	
			String response = (String) getValue();
			int status = 0;
			if(response.equals("success")){
				status = 0;
			} else{
				status = 1;
				ClientDefs.showErrorMessage(response);
			}
			
		   m_statusPanel.removeStatus(m_statusKey);
	        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
			m_jlblStatus.setText("Ready");   
			m_statusData = new StatusData(m_statusKey, "Removed");
			m_statusData.setStatus(status);
			m_statusPanel.updateStatus(m_statusData);	
		}
	};
	
	worker.start(); 
}

/**
 * Compares all the attributes of both the MplsLayerThreeDynamicLsps and returns true if both of them
 * are equal
 * @param oldL3Lsp    MplsLayerThreeDynamicLsp
 * @param l3Lsp       MplsLayerThreeDynamicLsp
 * @return boolean    true if both are equal , false otherwise
 */ 
private boolean areDynamicLSPAttribsEqual(MplsLayerThreeDynamicLsp oldL3Lsp, MplsLayerThreeDynamicLsp l3Lsp){
	// Compares every editable attribute except name, state and NE, and returns false at the first
	// difference. Vector equals depends on order, so secondary routes [r1, r2] and [r2, r1] count
	// as a change. Wrapper equals compares values, so two separate Short objects holding 5 compare
	// equal.
	if(! oldL3Lsp.m_egressLERName.equals(l3Lsp.m_egressLERName)){
		return false;
	} else if(! oldL3Lsp.m_filteringPolicyName.equals(l3Lsp.m_filteringPolicyName)){
		return false;
	} else if(! oldL3Lsp.m_signallingProtocol.equals(l3Lsp.m_signallingProtocol)){
		return false;
	} else if(! oldL3Lsp.m_pathType.equals(l3Lsp.m_pathType)){
		return false;
	} else if(! oldL3Lsp.m_primaryERName.equals(l3Lsp.m_primaryERName)){
		return false;
	} else if(! oldL3Lsp.m_secERNameList.equals(l3Lsp.m_secERNameList)){
		return false;
	} else if(! oldL3Lsp.m_includeAdminGroupNameList.equals(l3Lsp.m_includeAdminGroupNameList)){
		return false;
	} else if(! oldL3Lsp.m_excludeAdminGroupNameList.equals(l3Lsp.m_excludeAdminGroupNameList)){
		return false;
	} else if(! oldL3Lsp.m_isAdaptive.equals(l3Lsp.m_isAdaptive)){
		return false;
	} else if(! oldL3Lsp.m_isHotStandBy.equals(l3Lsp.m_isHotStandBy)){
		return false;
	} else if(! oldL3Lsp.m_decrementTTL.equals(l3Lsp.m_decrementTTL)){
		return false;
	} else if(! oldL3Lsp.m_recordRoute.equals(l3Lsp.m_recordRoute)){
		return false;
	} else if(! oldL3Lsp.m_classOfService.equals(l3Lsp.m_classOfService)){
		return false;
	} else if(! oldL3Lsp.m_preference.equals(l3Lsp.m_preference)){
		return false;
	} else if(! oldL3Lsp.m_retryInterval.equals(l3Lsp.m_retryInterval)){
		return false;
	} else if(! oldL3Lsp.m_retryLimit.equals(l3Lsp.m_retryLimit)){
		return false;
	} else if(! oldL3Lsp.m_bandwidth.equals(l3Lsp.m_bandwidth)){
		return false;
	} else if(! oldL3Lsp.m_hopLimit.equals(l3Lsp.m_hopLimit)){
		return false;
	} else if(! oldL3Lsp.m_metric.equals(l3Lsp.m_metric)){
		return false;
	} else if(! oldL3Lsp.m_mtu.equals(l3Lsp.m_mtu)){
		return false;
	} 
 
	return true;
}

/*********** BEAN METHODS ****************/

/**
 * Retrieves the View Data from all the beans and returns the status as a string.
 * @return String which can be "success" if the retrieval is a success or the respective exception message
 */	
final String getViewData(){
	
	// Runs inside initializeView's worker. LSPs are read first; a failure here returns the bare
	// exception message, which finished treats as an error.
	NECltCache neCltCache =NECltCache.instance(m_neName);
	try{
		m_l3DynamicLSPs = neCltCache.getMplsL3LspCache().getAllMplsLayerThreeDynamicLsps();
	} catch(Exception ex) {
		return ex.getMessage();
	} 
	
	// When only LSPs are wanted, the reference tables are not read.
	if(m_getOthersRequired == false) {
		return "success";
	}
	
	// A failure while reading routes, groups or FECs returns PARTIAL: plus the message. Tables
	// assigned before the failure keep their new contents, and the rest keep their previous
	// values, which are null on a first load. If groups fail with timeout, routes are loaded,
	// groups and FECs stay null, the result is PARTIAL:timeout, and New LSP stays disabled.
	try{
		m_l3ExplicitRoutes = neCltCache.getMplsL3LspCache().getAllMplsLayerThreeExplicitRoutes();
		m_adminGroups = neCltCache.getMplsCache().getAllMplsAdminGroups();
		m_l3FECs = neCltCache.getMplsL3LspCache().getAllMplsLayerThreeFECs();
	} catch(Exception ex) {
		return "PARTIAL:" + ex.getMessage();
	}
	return "success";
}

/**
 * Refreshes the dynamic LSPs used by this view
 * @return String which can be "success" if the retrieval is a success or the respective exception message
 */		
final String refreshViewData(){
	// Reloads only the dynamic LSP table through reloadMplsLayerThreeLSPs; routes, groups and FECs
	// are not touched.
	try{
		m_l3DynamicLSPs = NECltCache.instance(m_neName).getMplsL3LspCache().reloadMplsLayerThreeLSPs();
	} catch(Exception ex) {
		return ex.getMessage();
	} 
	
	return "success";
}

/**
 * Creates a new MplsLayerThreeDynamicLsp by calling the remotelayer method addMplsLayerThreeDynamicLsp
 * @param lsp A MplsLayerThreeDynamicLsp instance
 * @return String which can be "success" if the creation is a success or the respective exception message
 */
final String addMplsL3DynamicLsp(MplsLayerThreeDynamicLsp lsp){
	// Validation runs before any remote object is obtained, so a rejected LSP returns its
	// exception message without reaching the remote interface.
	NEIntfFactory intfFactory =null;
	MplsLayerThreeIntf l3DynamicLSPBeanRemote = null;
	try{
		 // Validate the LSP before sending it to the server
		lsp.validate();
		 /**Get the NEIntfFactory to create Objects of NEIntf subClasses.*/
		 intfFactory = RSActions.getClientProcessor().getNEIntfFactory();
		/**Get the remote interface object.*/		 
		 l3DynamicLSPBeanRemote = intfFactory.getMplsLayerThreeIntf();
		 // On success the string success is returned after the finally block; an exception from
		 // validation, the factory or the remote call returns its message instead.
		 l3DynamicLSPBeanRemote.addMplsLayerThreeDynamicLsp(lsp);
		}   
		catch(Exception e){
			return(e.getMessage());
		}finally{ //Always remove the objects
			// Both remote objects are released whichever way the try block ends. When validation
			// failed they are still null, and the resulting exception is absorbed by the empty
			// catch, as is any failure to release, so cleanup never changes the returned string.
			try{
				intfFactory.remove();
				l3DynamicLSPBeanRemote.remove();
			}catch(Exception ex){
				
			}	
		}
	 return("success");
}	

/**
 * Edits the corresponding MplsLayerThreeDynamicLsp by calling the remotelayer method editMplsLayerThreeDynamicLsp
 * @param lsp A MplsLayerThreeDynamicLsp instance
 * @return String which can be "success" if the updation is a success or the respective exception message
 */
final String  editMplsL3DynamicLsp(MplsLayerThreeDynamicLsp lsp){
    // Same shape as addMplsL3DynamicLsp, including validation and cleanup, but sends the whole LSP
    // to editMplsLayerThreeDynamicLsp.
    NEIntfFactory intfFactory =null;
    MplsLayerThreeIntf l3DynamicLSPBeanRemote = null;
    try{
         // Validate the LSP before sending it to the server
    	lsp.validate();
         /**Get the NEIntfFactory to create Objects of NEIntf subClasses.*/
		 intfFactory = RSActions.getClientProcessor().getNEIntfFactory();  	
     	/**Get the remote interface object.*/
         l3DynamicLSPBeanRemote = intfFactory.getMplsLayerThreeIntf();
         l3DynamicLSPBeanRemote.editMplsLayerThreeDynamicLsp(lsp);  		 
        }      
        catch(Exception e){
		return(e.getMessage());
         }finally{
         	try{
         	 intfFactory.remove();
			 l3DynamicLSPBeanRemote.remove();
			 }catch(Exception ex){
				
			 }	
         }   
         return("success");
   }

	/**
	 * deletes the corresponding MplsLayerThreeDynamicLsp by calling the remotelayer method 
	 * deleteMplsLayerThreeDynamicLsp
	 * @param lspName Name of the LSP to delete
	 * @return String which can be "success" if the deletion is a success or the respective exception message
	 */ 
	final String  deleteMplsL3DynamicLsp( String lspName){
		// No validation step here. The remote call takes this panel's NE name and the LSP name,
		// and cleanup and result strings work as in addMplsL3DynamicLsp.
		NEIntfFactory intfFactory =null;
		MplsLayerThreeIntf l3DynamicLSPBeanRemote = null;
    try{
         /**Get the NEIntfFactory to create Objects of NEIntf subClasses.*/ 
		 intfFactory = RSActions.getClientProcessor().getNEIntfFactory();  	
         l3DynamicLSPBeanRemote = intfFactory.getMplsLayerThreeIntf();
         l3DynamicLSPBeanRemote.deleteMplsLayerThreeDynamicLsp(m_neName, lspName);
		}      
        catch(Exception e){
		   return(e.getMessage());
         } finally{
         	try{
         	 intfFactory.remove();
			 l3DynamicLSPBeanRemote.remove();
			 }catch(Exception ex){
			 		
			 }	
         }   
         return("success");
    }
 
 	/********BEAN METHODS END HERE ***************/
 
 
 
 	/********Observer notification methods **********/
	/**
 * Updates the View for the corresponding operations that have to be done for the received ClientMessage
 * @param obj   Reference to the ClientMessage received by this view.
 */ 
	public void update(Object obj){
		// Entry point for ClientMessage notices. Type 2 is keyed by an NE name string and
		// maintains the egress combo. Every other type carries an RSObjectKey, and notices for
		// other NEs are dropped before dispatch by command code.
		ClientMessage message = (ClientMessage)obj;

		// Type 2: NE agent messages
		if(message.getType() == 2){
			String neName = (String)message.getKey();// Should be NE Name
			switch(message.getCommandCode()){
				// Command 1 adds the NE to the egress choices, and command 2 removes it. When
				// command 2 names this panel's own NE, the user is told and the view closes,
				// returning before removeItem. Other command codes are ignored.
				case 1: 	m_jcmbEgressLER.addItem(neName);
													break;
				case 2:
										// check if this NE is still there. If not display an error message and exit the window.
										if(m_neName.equals(neName)){
													JOptionPane.showMessageDialog(this,"This NE no longer exists,Closing the view",	"Error",JOptionPane.ERROR_MESSAGE);
													this.closeView();
													return;
										}
										m_jcmbEgressLER.removeItem(neName);
													break;
			} // End of Switch
			return;
		}
		// From here the key must be an RSObjectKey; this check keeps the panel from reacting to
		// another NE's objects.
		if(((RSObjectKey)message.getKey()).getNEName().equals(m_neName) == false) {
			return;
		}
		// Command codes: 1 add, 2 delete, 3 modify, 5000 refresh
		switch(message.getCommandCode()){
			// Command codes other than 1, 2, 3 and 5000 match no case and are ignored.
			case 1:processAddMessage(message);
												break;
			case 3: processModifyMessage(message);
												break;
			case 2: processDeleteMessage(message);
												break;
			case 5000: processRefreshMessage(message);
												break;
		}  //End of switch (commandcode)
	} // End of update.

	/**
	 * Updates the view with for the received Add ClientMessage 
	 * @param message  ClientMessage received
	 */ 
	private void processAddMessage(ClientMessage message)
	{
		// Adds a new object to its table and its name to the list that offers it: routes to
		// available paths, LSPs to the LSP list, FECs to available filters, and groups to
		// available groups. A type whose table is not loaded is ignored.
		int type = message.getType();
		RSObjectKey key = (RSObjectKey)message.getKey();
		switch(type) {
			case 1502: if(m_l3ExplicitRoutes == null) {
														return;
													}
													m_l3ExplicitRoutes.put(key.getObjectIdentifier(), message.getObjectRef());
													m_availablePathsModel.addElement(key.getObjectIdentifier());
													break;
													
			case 1501: if(m_l3DynamicLSPs == null) {
																return;
															}
															m_l3DynamicLSPs.put(key.getObjectIdentifier(), message.getObjectRef());
															m_l3LspsLstModel.addElement(key.getObjectIdentifier());
															break;
			
			case 1503: if(m_l3FECs == null) {
															return;
														}
														m_l3FECs.put(key.getObjectIdentifier(), message.getObjectRef());
														m_availableFiltersLstModel.addElement(key.getObjectIdentifier());
														break;
				
			case 1322: 	if(m_adminGroups == null) {
														return;
													}
													m_adminGroups.put(key.getObjectIdentifier(), message.getObjectRef());
													m_availableGrpsLstModel.addElement(key.getObjectIdentifier());
													break;
			
		} // End of switch
	}

	/**
	 * Updates the view with for the received Delete ClientMessage 
	 * @param msg  ClientMessage received
	 */ 	
	private void processDeleteMessage(ClientMessage msg){
		// Removes the object from its table and from every list that can hold its name, selected
		// lists included, so a deleted route also leaves the primary and secondary lists and a
		// deleted group leaves include and exclude. A type whose table is not loaded is ignored.
		int type = msg.getType();
	
		RSObjectKey key = (RSObjectKey)msg.getKey();
		switch(type) {
			case 1502: if(m_l3ExplicitRoutes == null) {
														return;
													}
													m_l3ExplicitRoutes.remove(key.getObjectIdentifier());
													m_availablePathsModel.removeElement(key.getObjectIdentifier());
													
													m_selPrimaryLstModel.removeElement(key.getObjectIdentifier());
													m_selSecPathLstModel.removeElement(key.getObjectIdentifier());
													break;
													
			case 1501: if(m_l3DynamicLSPs == null) {
																return;
															}
															m_l3DynamicLSPs.remove(key.getObjectIdentifier());
															m_l3LspsLstModel.removeElement(key.getObjectIdentifier());
															break;
			
			case 1503: if(m_l3FECs == null) {
															return;
														}
														m_l3FECs.remove(key.getObjectIdentifier());
														m_availableFiltersLstModel.removeElement(key.getObjectIdentifier());
														m_selFiltersLstModel.removeElement(key.getObjectIdentifier());
														break;
			
			case 1322: 	if(m_adminGroups == null) {
														return;
													}	
													m_adminGroups.remove(key.getObjectIdentifier());
													m_availableGrpsLstModel.removeElement(key.getObjectIdentifier());
													m_includeGrpsLstModel.removeElement(key.getObjectIdentifier());
													m_excludeGrpsLstModel.removeElement(key.getObjectIdentifier());
													break;
		} // End of switch
		
	}
			

	/**
	 * Updates the view with for the received Modify ClientMessage 
	 * @param message  ClientMessage received
	 */ 
	private void processModifyMessage(ClientMessage message) {
		// Replaces the cached object; list contents stay as they are because the name does not
		// change.
		int type = message.getType();
		
		RSObjectKey key = (RSObjectKey)message.getKey();
		
		switch(type) {
			case 1502: if(m_l3ExplicitRoutes == null) {
														return;
													}
													m_l3ExplicitRoutes.put(key.getObjectIdentifier(), message.getObjectRef());
													break;
													
			case 1501: if(m_l3DynamicLSPs == null) {
																return;
															}
															// For LSPs, when the modified one is the one shown,
															// the form is refilled from the new object and any
															// unsaved edits are replaced. An empty selection
															// returns right after the table update.
															String id = (String)key.getObjectIdentifier(); 
															m_l3DynamicLSPs.put(id, message.getObjectRef());
															if(m_jlstL3Lsps.getSelectedIndex() == -1){
																return;
															}
															String neName = (String)m_jlstL3Lsps.getSelectedValue();
															if(neName.equals(id)){
																setLspProperties((MplsLayerThreeDynamicLsp)(message.getObjectRef()));
															}
															break;
			
			case 1503: if(m_l3FECs == null) {
															return;
														}
														m_l3FECs.put(key.getObjectIdentifier(), message.getObjectRef());
														break;
			
			case 1322: 	if(m_adminGroups == null) {
														return;
													}	
													m_adminGroups.put(key.getObjectIdentifier(), message.getObjectRef());
													break;
		} // End of switch		
	}
		
	/**
	 * Updates the view with for the received Refresh ClientMessage 
	 * @param msg  ClientMessage received
	 */ 	
	private void processRefreshMessage(ClientMessage msg){
		// A refresh notice for routes, FECs or groups shows a message and closes the view, unless
		// that table was never loaded.
		int type = msg.getType();
		
		switch(type) {
			case 1502: if(m_l3ExplicitRoutes == null) {
														return;
													}
													ClientDefs.showRefreshCloseMessage("Mpls L3 Explicit Routes");
													this.closeView();
													break;
													
			// For dynamic LSPs, the flag set by this panel's Refresh button absorbs one notice and
			// is reset; any other LSP refresh closes the view. Pressing Refresh sets the flag, the
			// next LSP refresh notice clears it and the view stays open, and a later one closes
			// it.
			case 1501: if(m_refreshL3DynamicLSPs) {
																m_refreshL3DynamicLSPs = false;
																return;
															}
															ClientDefs.showRefreshCloseMessage("Mpls L3 Dynamic LSPs");
															this.closeView();
															break;
			
			case 1503: if(m_l3FECs == null) {
															return;
														}
														ClientDefs.showRefreshCloseMessage("Mpls L3 FECS");
														this.closeView();
														break;
			
			case 1322: 	if(m_adminGroups == null) {
														return;
													}	
													ClientDefs.showRefreshCloseMessage("Mpls Admin Groups");
													this.closeView();
													break;
		// End of switch		
		} 
	}


	/**
	 * Keyboard mnemonics for the four command buttons: A for Apply, D for Delete, R for Refresh
	 * and C for Close; New LSP and the transfer buttons have none.
	 */
	private void setMnemonic(){
		m_jbutApply.setMnemonic('A');
		m_jbutDelete.setMnemonic('D');	
		m_jbutRefresh.setMnemonic('R');
		m_jbutClose.setMnemonic('C');
	}

}
