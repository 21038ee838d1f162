/*
 * Presents and edits the MPLS configuration of one network element in a Swing docking panel with
 * three tabs: Entity (start or stop MPLS, RSVP-TE and LDP, plus global parameters), Interfaces,
 * and LinkAffinity (reservable bandwidth, subscription and admin groups). Each user action follows
 * one pattern: disable the widgets, add a StatusData entry under a fresh key, run a back-end
 * helper inside a SwingWorker, then in finished() show any error text, re-enable the widgets and
 * update that status entry. Four fields hold the loaded data (m_mplsEntity, m_mplsInterfaces,
 * m_interfacesOnMplsPorts, m_mplsAdminGroups). getViewData or refreshViewData fill them,
 * setViewData copies them into the widgets, and update() patches them and the list models in place
 * as broker events arrive. instance() keeps one panel per NE name in a static table and registers
 * it with ServerBroker, initializeView loads the data once, and processCleanUp removes both the
 * registration and the table entry.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.JCTextField;
import com.klg.jclass.field.validate.JCIntegerValidator;
import com.klg.jclass.util.value.IntegerValueModel;
import com.talvazo.neoems.client.cache.InterfaceConfigCltCache;
import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.ClientDefs;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.mo.m3100.MIT.MITPTP;
import com.talvazo.neoems.neconfig.fcaps.interfaces.MplsBaseMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.modata.InterfaceConfigData;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsAdminGroup;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsBaseCache;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsEntity;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsInterface;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.util.PhysicalUtilities;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.EJBObject;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Implementing NeoEmsObserver is what lets ServerBroker hand events to update(). The widget fields
 * further down are built by initComponents, and the data fields are shared between the worker
 * methods that fill them and the event handlers that edit them.
 */
public class MPLSConfigPanel extends DockingPanel implements NeoEmsObserver{

    /**
     * Maps NE name to its open panel. instance() creates it lazily, and processCleanUp sets it
     * back to null once its last entry is removed, so it is null whenever no panel is open.
     */
    private static Hashtable m_tblOpenInstances;
    /**
     * The NE this panel serves. It is the key in m_tblOpenInstances and is sent with every
     * back-end call, and update() drops events whose key names a different NE.
     */
    private  String    		 m_neName;

    /**
     * Becomes true only at the end of initializeView's finished() step. From then on
     * initializeView returns at once, so the data is loaded a single time per panel and later
     * reloads go through the Refresh button.
     */
    boolean m_viewInitialised;
    StatusPanel m_statusPanel;
    /**
     * Reassigned at the start of every operation. Its finished() step reads it back to update the
     * entry that the same operation added to m_statusPanel.
     */
    String m_statusKey;
    private StatusData m_statusData;

    /**
     * Holds the names shown in the Interfaces tab: interfaces found on MPLS ports plus every MPLS
     * interface name, with no duplicates. The renderer marks each entry as MPLS or not by looking
     * it up in m_mplsInterfaces.
     */
    private DefaultListModel m_interfacesListModel;
    /**
     * Holds only MPLS interface names, for the LinkAffinity tab. populateInterfacesList and the
     * type 1321 event handlers add and remove names here in step with m_mplsInterfaces.
     */
    private DefaultListModel m_laInterfacesListModel;

    private MplsEntity m_mplsEntity;
    private Hashtable m_mplsInterfaces;		// Index <interface name> -- Value <MplsInterface>
    /**
     * The selection handlers split each value on '/': the first token fills the IP field and the
     * second fills the mask field. getViewData replaces this table with a new one on every load,
     * so it is empty rather than null when the physical inventory is skipped.
     */
    private Hashtable m_interfacesOnMplsPorts;	// Index <interface name> -- value <IP address / mask>
    /**
     * The available-groups list shows each entry as name(value), for example "gold(5)". Any code
     * that maps a list entry back to its key cuts the text at the first '(' to get the name.
     */
    private Hashtable m_mplsAdminGroups;	// Index <group name> -- Value <MplsAdminGroup>

    /**
     * Filled by getViewData with the GIGABIT_MPLS PTPs of the physical tree, and only when
     * inventory loading was accepted. Otherwise it keeps its previous value, which is null on a
     * fresh panel. Type 1401 add events accept an interface only if its m_target is contained
     * here.
     */
    private Vector m_vecMplsPorts;	// Vector of all MPLS PTPs
    /**
     * initializeView sets this to true and clears it when the user declines the inventory prompt.
     * getViewData then returns "success" without looking up ports or addresses, so the Interfaces
     * tab lists MPLS interfaces only.
     */
    private boolean m_getPhysicalInventory;


    /**
     * Each refresh flag means "this panel started the cache reload itself". processRefreshMessage
     * absorbs one matching refresh event by clearing the flag instead of closing the view.
     * refreshViewData sets m_refreshMplsBase, and addAllMplsInterfaces and deleteAllMplsInterfaces
     * set m_refreshMplsInterfaces.
     */
    private boolean m_refreshMplsEntity;
    private boolean m_refreshMplsInterfaces;
    private boolean m_refreshMplsGroups;
    private boolean m_refreshMplsBase;


    /** Variables declaration - do not modify */
    private JTabbedPane m_jtpProperties;
    private JPanel m_jpnlEntity;
    private JPanel m_jpnlPathRefresh;
    private JButton m_jbutStartStopMpls;
    private JButton m_jbutRSVPState;
    private JButton m_jbutLDPState;
    private JPanel m_jpnlmplsParams;
    private JCTextField m_kltxtMaxGlobalLabels;
    private JLabel m_jlblMaxGlobalLabels;
    private JCheckBox m_jchkDropZeroTtl;
    private JCheckBox m_jchkNoPropagate;
    private JButton m_jbutApplyMpls;
    private JPanel m_jpnlInterfaces;
    private JPanel m_jpnlIntfPropertiesBase;
    private JPanel m_jpnlLayout2;
    private JPanel m_jpnlIntfMsgAuth;
    private JLabel m_jlblIpAddress;
    private JLabel m_jlblSubscription;
    private JLabel m_jlblBandwidth;
    private JLabel m_jlblSubnetMask;
    private JTextField m_jtxtIPAddress;
    private JTextField m_jtxtMask;
    private JTextField m_jtxtBandwidth;
    private JTextField m_jtxtSubscription;
    private JPanel m_jpnlGroupSelection;
    private JScrollPane m_jscpSelectedGroups;
    private JList m_jlstAdminGroups;
    private JPanel jPanel4;
    private JPanel m_jpnlIntfListBase;
    private JScrollPane m_jspInterfacesBase;
    private JList m_jlstInterfaces;
    private JCheckBox m_jchkAllInterfaces;
    private JPanel m_jpnlLnkAffinity;
    private JPanel m_jpnlLAInterfaces;
    private JScrollPane m_jspLAInterfacesBase;
    private JList m_jlstLAInterfaces;
    private JPanel m_jpnlLayout3;
    private JPanel jPanel5;
    private JLabel m_jlblLASubscription;
    private JLabel m_jlblLABandwidth;
    private JCTextField m_kltxtLABandwidth;
    private JCTextField m_kltxtLASubscription;
    private JPanel jPanel6;
    private JScrollPane m_jspSelLAAdminGrps;
    private JList m_jlstLASelAdminGrps;
    private JPanel m_jpnlLayout4;
    private JButton m_jbutLASelGrp;
    private JButton m_jbutLAUnSelGrp;
    private JScrollPane m_jspLAAvailableAdminGrps;
    private JList m_jlstLAAvailableAdminGrps;
    private JButton m_jbutDeleteGroup;
    private JPanel m_jpnlNewAdminGrp;
    private JLabel m_jlblGrpName;
    private JTextField m_jtxtGrpName;
    private JLabel m_jlblGrpId;
    private JCTextField m_kltxtGrpId;
    private JButton m_jbutCreateGrp;
    private JPanel m_jpnlCommands;
    JButton m_jbutRefresh;
    private JButton m_jbutNewInterface;
    private JPanel m_jpnlLayout1;
    private JButton m_jbutApply;
    private JButton m_jbutDelete;
    JButton m_jbutClose;
    private JPanel m_jpnlStatus;
    JLabel m_jlblStatus;
    private JPanel m_jpnlStatusSummary;
    private JButton m_jbutStatusSummary;
    /** End of variables declaration */




    /* "Constructors" */
    // Basic Constructor
    public MPLSConfigPanel(String a_neName) {
    	// The NE name must be set before initOtherComponents runs, because that method builds the
    	// window title from it.
    	m_neName = a_neName;

    	m_viewInitialised = false;

    	m_refreshMplsEntity = false;
    	m_refreshMplsInterfaces = false;
    	m_refreshMplsGroups = false;
    	m_refreshMplsBase = false;

    	// The order of these calls matters. initComponents creates every widget, and the next two
    	// methods install models, renderers and validators on those same objects, so they would
    	// fail on null fields if run first. No data is loaded and no observer is registered here;
    	// instance() and initializeView handle those.
    	initComponents();
    	initOtherComponents();
    	initklGroupComponents();
    	setMnemonic();

    }

    // Static constructor for interactive instance creation 
    public static MPLSConfigPanel instance(String a_neName) {

		// Returns the panel already open for this NE name, or else builds and registers a new one.
		// Callers should go through this method rather than the constructor, so that the broker
		// registration and the per-NE table stay consistent.
		MPLSConfigPanel mplsPanelInstance;

		// The table is created on demand because processCleanUp discards it when the last panel
		// closes.
		if (m_tblOpenInstances == null) {
		    m_tblOpenInstances = new Hashtable();
		}

		// The lookup and the assignment happen in one expression. On a hit, the existing panel is
		// returned without being registered with the broker a second time.
		if ((mplsPanelInstance = (MPLSConfigPanel)m_tblOpenInstances.get(a_neName)) == null) {

		    mplsPanelInstance = new MPLSConfigPanel(a_neName);
		    m_tblOpenInstances.put(a_neName, mplsPanelInstance);

		    ServerBroker broker = ServerBroker.instance();

		    // Registers for six event types. processCleanUp removes exactly the same six, and
		    // update() and its helpers handle each of them, so any type added here must be added
		    // in those places too.
		    broker.addObserver(2, mplsPanelInstance);
		    broker.addObserver(1321, mplsPanelInstance);
		    broker.addObserver(1320, mplsPanelInstance);
		    broker.addObserver(1401, mplsPanelInstance);
		    broker.addObserver(1322, mplsPanelInstance);
		    broker.addObserver(1324, mplsPanelInstance);
		} // End of if() - Check to see if an instance of this view is already open.

		return mplsPanelInstance;
    }


    private void initOtherComponents() {
		// setResizable and setTitle are inherited from DockingPanel and act on the docking window
		// that holds this panel.
		setTitle("Basic MPLS Configuration for NE : "+ m_neName);
		setResizable(false);

		// A DefaultListModel is required, not just any ListModel, because populateInterfacesList
		// and the event handlers call addElement, removeElement and contains on these models
		// directly.
		m_interfacesListModel = new DefaultListModel();
		m_jlstInterfaces.setModel(m_interfacesListModel);
		//Set the cell renderer for the interfaces list - will display proper icon in front of each interface
		m_jlstInterfaces.setCellRenderer(new ListCellRenderer(this));

		// Gets its own renderer instance that reads the same panel. Because the renderer compares
		// the list it draws against m_jlstInterfaces, only the Interfaces list changes the Apply
		// and Delete buttons while painting.
		m_laInterfacesListModel = new DefaultListModel();
		m_jlstLAInterfaces.setModel(m_laInterfacesListModel);
		//Set the cell renderer for the interfaces list - will display proper icon in front of each interface
		m_jlstLAInterfaces.setCellRenderer(new ListCellRenderer(this));

		// The three admin-group lists get DefaultListModels because the group move, select and
		// populate code casts getModel() to DefaultListModel. Any other model type would make
		// those casts throw.
		m_jlstAdminGroups.setModel(new DefaultListModel());
		m_jlstLAAvailableAdminGrps.setModel(new DefaultListModel());
		m_jlstLASelAdminGrps.setModel(new DefaultListModel());


		// The StatusPanel is tied to the summary button, and the summary area starts hidden.
		// m_jbutStatusSummaryActionPerformed toggles its visibility.
		m_statusPanel = new StatusPanel(m_jbutStatusSummary);
		m_jpnlStatusSummary.add(m_statusPanel, BorderLayout.CENTER);
		m_jpnlStatusSummary.setVisible(false);

    }

    /**
     * Sets up the four JClass integer fields with the same recipe for each: a validator with a
     * range and default, the field's own invalid-info object with a changed policy, an integer
     * value model with a start value, and a tooltip stating the range.
     */
    private void initklGroupComponents() {

		// Setup textfield attributes and validator for Max Global Labels
		JCIntegerValidator validator = new JCIntegerValidator();
		// Allowing null means getValue() can return null when a field is cleared.
		// m_jbutCreateGrpActionPerformed checks for that, while the entity and LinkAffinity
		// readers pass the value on unchanged.
		validator.setAllowNull(true);
		validator.setDisplayPattern("");
		validator.setEditPattern("");
		// The range is 17 to 8000, matching the tooltip text. The value model below starts at 17,
		// the lower bound.
		validator.setRange(new Integer(17), new Integer(8000));
		validator.setDefaultValue(new Integer(0));

		// The field's existing JCInvalidInfo is fetched, changed and set back, so its other
		// settings are kept. The same steps are repeated for each of the four fields.
		JCInvalidInfo invalidInfo = m_kltxtMaxGlobalLabels.getInvalidInfo();
		invalidInfo.setInvalidPolicy(3); // set invalid policy

		// Set value model to int type
		IntegerValueModel model = new IntegerValueModel(new Integer(17));
		// The value model decides the Java type that getValue() returns. The readers depend on it
		// being Integer, since they cast getValue() straight to Integer.
		m_kltxtMaxGlobalLabels.setValueModel(model);
		m_kltxtMaxGlobalLabels.setValidator(validator);
		m_kltxtMaxGlobalLabels.setInvalidInfo(invalidInfo);

		// set tooltip
		m_kltxtMaxGlobalLabels.setToolTipText("enter a number between 17 - 8000");  



		// Setup textfield attributes and validator for LA Bandwidth
		JCIntegerValidator reservableBWValidator = new JCIntegerValidator();
		reservableBWValidator.setAllowNull(true);
		reservableBWValidator.setDisplayPattern("0 bps");
		reservableBWValidator.setEditPattern("");
		// The bandwidth range runs from 0 to 1,000,000,000 bps. Both the validator default and the
		// model's start value are 2000.
		reservableBWValidator.setRange(new Integer(0), new Integer(1000000000));	// "1Gbps = 1,000,000,000 bps"
		reservableBWValidator.setDefaultValue(new Integer(2000));

		JCInvalidInfo iiReservableBW = m_kltxtLABandwidth.getInvalidInfo();
		iiReservableBW.setInvalidPolicy(3); // set invalid policy

		// Set value model to int type
		IntegerValueModel bwModel = new IntegerValueModel(new Integer(2000));
		m_kltxtLABandwidth.setValueModel(bwModel);
		m_kltxtLABandwidth.setValidator(reservableBWValidator);
		m_kltxtLABandwidth.setInvalidInfo(iiReservableBW);

		// set tooltip
		m_kltxtLABandwidth.setToolTipText("enter a number between 0 - 1000000000");  


		// Setup textfield attributes and validator for LA Subscription
		JCIntegerValidator laSubscriptionValidator = new JCIntegerValidator();
		laSubscriptionValidator.setAllowNull(true);
		laSubscriptionValidator.setDisplayPattern("");
		laSubscriptionValidator.setEditPattern("");
		// Subscription accepts 0 to 64000 and starts at 0. getLAMplsInterfaceAttributes copies
		// whatever is in this field into m_subscription.
		laSubscriptionValidator.setRange(new Integer(0), new Integer(64000));
		laSubscriptionValidator.setDefaultValue(new Integer(0));

		JCInvalidInfo iiLASubscription = m_kltxtLASubscription.getInvalidInfo();
		iiLASubscription.setInvalidPolicy(3); // set invalid policy

		// Set value model to int type
		IntegerValueModel laSubcriptionpModel = new IntegerValueModel(new Integer(0));
		m_kltxtLASubscription.setValueModel(laSubcriptionpModel);
		m_kltxtLASubscription.setValidator(laSubscriptionValidator);
		m_kltxtLASubscription.setInvalidInfo(iiLASubscription);

		// set tooltip
		m_kltxtLASubscription.setToolTipText("enter a number between 0 - 64000");  

    
		// Setup textfield attributes and validator for GroupId
		JCIntegerValidator grpIdValidator = new JCIntegerValidator();
		grpIdValidator.setAllowNull(true);
		grpIdValidator.setDisplayPattern("");
		grpIdValidator.setEditPattern("");
		// Group ids range from 1 to 32 and start at 1. m_jbutCreateGrpActionPerformed converts the
		// value to a string for MplsAdminGroup.m_groupValue.
		grpIdValidator.setRange(new Integer(1), new Integer(32));
		grpIdValidator.setDefaultValue(new Integer(1));

		JCInvalidInfo iiGroupId = m_kltxtGrpId.getInvalidInfo();
		iiGroupId.setInvalidPolicy(3); // set invalid policy

		// Set value model to int type
		IntegerValueModel grpIdModel = new IntegerValueModel(new Integer(1));
		m_kltxtGrpId.setValueModel(grpIdModel);
		m_kltxtGrpId.setValidator(grpIdValidator);
		m_kltxtGrpId.setInvalidInfo(iiGroupId);

		// set tooltip
		m_kltxtGrpId.setToolTipText("enter a number between 1 - 32");  

    }


    /**
     * Loads and shows the data the first time the view is opened. It disables the widgets, adds a
     * status entry, may ask whether to fetch the physical inventory, then runs getViewData in a
     * worker and setViewData when it finishes.
     */
    public void initializeView(){

		// After the first successful finished() step, further calls do nothing. Later reloads go
		// through the Refresh button instead.
		if (m_viewInitialised) {
		    return;
		}

		// Reset on every load attempt, so a "No" answer from an earlier attempt does not carry
		// over.
		m_getPhysicalInventory = true;

		setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));

		m_jlblStatus.setText("Processing Request, Please wait ...");
		disableView();

		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData(m_statusKey, "Initializing View");
		m_statusPanel.addStatus(m_statusData);

		// Check available GigE MPLS trunks
		if (NECltCache.instance(m_neName).getPhysicalCache().getPhysicalTreeCacheStatus() != 1) {
	   	 	// Asks the user only when the physical tree cache status is not 1. Otherwise the
	   	 	// inventory is assumed available and fetched without a prompt.
	   	 	String l_message = ClientDefs.getDisplayMessage("Physical Inventory");

	   	 	Object[] options = {"Yes", "No"};
	   	 	// Options are Yes at index 0 and No at index 1, and No is the default button.
	   	 	// Answering No or closing the dialog (CLOSED_OPTION) turns off the port and address
	   	 	// lookup in getViewData.
	   	 	int cl_choice = JOptionPane.showOptionDialog(null, l_message,"Confirmation",JOptionPane.DEFAULT_OPTION,JOptionPane.QUESTION_MESSAGE,null,options, options[1]);
	   	 	if ((cl_choice == 1) || (cl_choice == JOptionPane.CLOSED_OPTION)) {
	   	 		m_getPhysicalInventory = false;
	   	 	}
		}

		// construct() performs the back-end load and returns a status string. finished() reads
		// that string with getValue() and applies it to the widgets, so the result is tested only
		// inside finished().
		SwingWorker sw = new SwingWorker(){
			public Object construct(){

		    	return getViewData();
			}
			public void finished(){
		    	setCursor(Cursor.getDefaultCursor());

		    	String temp = (String) getValue();

		    	// Both "success" and any string starting with "PARTIAL:" fill the widgets. A
		    	// PARTIAL result means the entity, interfaces and groups loaded but the port
		    	// address lookup threw part way, so the Interfaces tab may show only some non-MPLS
		    	// interfaces. Any other result, including a null exception message, goes to the
		    	// error dialog instead.
		    	if ("success".equals(temp) || (temp != null && temp.startsWith("PARTIAL:"))) {
		    	    setViewData();
		    	} else {
			    	JOptionPane.showMessageDialog(null,
			    								  temp,
			    								  "Error",
			    								  JOptionPane.ERROR_MESSAGE);

		    	}

		    	// Runs on every path. The widgets come back even after a failed load, and
		    	// enableView itself limits them to Start MPLS, Refresh and Close when no entity
		    	// was loaded.
		    	enableView();

		    	m_statusData = new StatusData(m_statusKey, temp);
		    	m_statusPanel.updateStatus(m_statusData);

		    	m_jlblStatus.setText("Ready");
		    	// Set even when the load failed. After that, only Refresh can reload the data.
		    	m_viewInitialised = true;
			}			
		}; // End of swing worker object

		sw.start();
    }


    /**
     * Builds the widget tree with GridBagLayout. The tab order it creates, Entity at index 0,
     * Interfaces at 1 and LinkAffinity at 2, is relied on by m_jtpPropertiesStateChanged,
     * m_jbutApplyActionPerformed and enableView, so reordering the tabs changes which buttons
     * those methods show and enable.
     */
    private void initComponents() {

        m_jtpProperties = new JTabbedPane();
        m_jpnlEntity = new JPanel();
        m_jpnlPathRefresh = new JPanel();
        m_jbutStartStopMpls = new JButton();
        m_jbutRSVPState = new JButton();
        m_jbutLDPState = new JButton();
        m_jpnlmplsParams = new JPanel();
        m_kltxtMaxGlobalLabels = new JCTextField();
        m_jlblMaxGlobalLabels = new JLabel();
        m_jchkDropZeroTtl = new JCheckBox();
        m_jchkNoPropagate = new JCheckBox();
        m_jbutApplyMpls = new JButton();
        m_jpnlInterfaces = new JPanel();
        m_jpnlIntfPropertiesBase = new JPanel();
        m_jpnlLayout2 = new JPanel();
        m_jpnlIntfMsgAuth = new JPanel();
        m_jlblIpAddress = new JLabel();
        m_jlblSubscription = new JLabel();
        m_jlblBandwidth = new JLabel();
        m_jlblSubnetMask = new JLabel();
        m_jtxtIPAddress = new JTextField();
        m_jtxtMask = new JTextField();
        m_jtxtBandwidth = new JTextField();
        m_jtxtSubscription = new JTextField();
        m_jpnlGroupSelection = new JPanel();
        m_jscpSelectedGroups = new JScrollPane();
        m_jlstAdminGroups = new JList();
        jPanel4 = new JPanel();
        m_jpnlIntfListBase = new JPanel();
        m_jspInterfacesBase = new JScrollPane();
        m_jlstInterfaces = new JList();
        m_jchkAllInterfaces = new JCheckBox();
        m_jpnlLnkAffinity = new JPanel();
        m_jpnlLAInterfaces = new JPanel();
        m_jspLAInterfacesBase = new JScrollPane();
        m_jlstLAInterfaces = new JList();
        m_jpnlLayout3 = new JPanel();
        jPanel5 = new JPanel();
        m_jlblLASubscription = new JLabel();
        m_jlblLABandwidth = new JLabel();
        m_kltxtLABandwidth = new JCTextField();
        m_kltxtLASubscription = new JCTextField();
        jPanel6 = new JPanel();
        m_jspSelLAAdminGrps = new JScrollPane();
        m_jlstLASelAdminGrps = new JList();
        m_jpnlLayout4 = new JPanel();
        m_jbutLASelGrp = new JButton();
        m_jbutLAUnSelGrp = new JButton();
        m_jspLAAvailableAdminGrps = new JScrollPane();
        m_jlstLAAvailableAdminGrps = new JList();
        m_jbutDeleteGroup = new JButton();
        m_jpnlNewAdminGrp = new JPanel();
        m_jlblGrpName = new JLabel();
        m_jtxtGrpName = new JTextField();
        m_jlblGrpId = new JLabel();
        m_kltxtGrpId = new JCTextField();
        m_jbutCreateGrp = new JButton();
        m_jpnlCommands = new JPanel();
        m_jbutRefresh = new JButton();
        m_jbutNewInterface = new JButton();
        m_jpnlLayout1 = new JPanel();
        m_jbutApply = new JButton();
        m_jbutDelete = new JButton();
        m_jbutClose = new JButton();
        m_jpnlStatus = new JPanel();
        m_jlblStatus = new JLabel();
        m_jpnlStatusSummary = new JPanel();
        m_jbutStatusSummary = new JButton();

        setLayout(new GridBagLayout());

        setPreferredSize(new Dimension(550, 400));
        setMinimumSize(new Dimension(550, 400));
        m_jtpProperties.setMaximumSize(new Dimension(32767, 300));
        // A tab change recomputes which of the shared Apply, Delete and New Interface buttons are
        // visible and enabled.
        m_jtpProperties.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                m_jtpPropertiesStateChanged(evt);
            }
        });

        m_jpnlEntity.setLayout(new GridBagLayout());

        m_jpnlEntity.setPreferredSize(new Dimension(20, 300));
        m_jpnlEntity.setMinimumSize(new Dimension(20, 300));
        m_jpnlEntity.setMaximumSize(new Dimension(Integer.MAX_VALUE, 300));
        m_jpnlPathRefresh.setLayout(new GridBagLayout());

        m_jpnlPathRefresh.setBorder(new BevelBorder(BevelBorder.LOWERED));
        // This label and the two below are only initial values. setEntityAttributes rewrites all
        // three to Start or Stop from m_mplsEntity.
        m_jbutStartStopMpls.setText("Start MPLS");
        m_jbutStartStopMpls.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutStartStopMplsActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        m_jpnlPathRefresh.add(m_jbutStartStopMpls, gridBagConstraints1);

        m_jbutRSVPState.setText("Start RSVP-TE");
        m_jbutRSVPState.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutRSVPStateActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        m_jpnlPathRefresh.add(m_jbutRSVPState, gridBagConstraints1);

        m_jbutLDPState.setText("Start LDP");
        m_jbutLDPState.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutLDPStateActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        m_jpnlPathRefresh.add(m_jbutLDPState, gridBagConstraints1);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 75;
        gridBagConstraints2.weighty = 100;
        m_jpnlEntity.add(m_jpnlPathRefresh, gridBagConstraints2);

        m_jpnlmplsParams.setLayout(new GridBagLayout());

        m_jpnlmplsParams.setBorder(new EtchedBorder());
        m_kltxtMaxGlobalLabels.setPreferredSize(new Dimension(150, 16));
        m_kltxtMaxGlobalLabels.setMinimumSize(new Dimension(150, 16));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        m_jpnlmplsParams.add(m_kltxtMaxGlobalLabels, gridBagConstraints2);

        m_jlblMaxGlobalLabels.setText("Max Global Labels");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        m_jpnlmplsParams.add(m_jlblMaxGlobalLabels, gridBagConstraints2);

        m_jchkDropZeroTtl.setText("drop-zero-ttl");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        m_jpnlmplsParams.add(m_jchkDropZeroTtl, gridBagConstraints2);

        m_jchkNoPropagate.setText("No-propagate");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        m_jpnlmplsParams.add(m_jchkNoPropagate, gridBagConstraints2);

        // The Entity tab has its own Apply, which sends only the global parameters through
        // processEditMpls. The shared Apply in the command row is hidden while this tab is
        // selected.
        m_jbutApplyMpls.setText("Apply");
        m_jbutApplyMpls.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutApplyMplsActionPerformed(evt);
            }
        });

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints2.anchor = GridBagConstraints.EAST;
        m_jpnlmplsParams.add(m_jbutApplyMpls, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 75;
        gridBagConstraints2.weighty = 100;
        m_jpnlEntity.add(m_jpnlmplsParams, gridBagConstraints2);

        // This becomes tab index 0.
        m_jtpProperties.addTab("Entity", m_jpnlEntity);


        m_jpnlInterfaces.setLayout(new GridBagLayout());

        m_jpnlIntfPropertiesBase.setLayout(new GridBagLayout());

        m_jpnlLayout2.setLayout(new GridBagLayout());

        m_jpnlLayout2.setBorder(new TitledBorder(""));
        m_jpnlIntfMsgAuth.setLayout(new GridBagLayout());

        m_jpnlIntfMsgAuth.setPreferredSize(new Dimension(300, 112));
        m_jpnlIntfMsgAuth.setMinimumSize(new Dimension(300, 112));
        m_jlblIpAddress.setPreferredSize(new Dimension(100, 12));
        m_jlblIpAddress.setMinimumSize(new Dimension(100, 12));
        m_jlblIpAddress.setText("IPAddress");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(2, 5, 2, 5);
        m_jpnlIntfMsgAuth.add(m_jlblIpAddress, gridBagConstraints2);

        m_jlblSubscription.setPreferredSize(new Dimension(100, 12));
        m_jlblSubscription.setMinimumSize(new Dimension(100, 12));
        m_jlblSubscription.setText("Subscription");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(2, 5, 2, 5);
        m_jpnlIntfMsgAuth.add(m_jlblSubscription, gridBagConstraints2);

        m_jlblBandwidth.setText("Bandwidth");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(5, 5, 2, 5);
        m_jpnlIntfMsgAuth.add(m_jlblBandwidth, gridBagConstraints2);

        m_jlblSubnetMask.setPreferredSize(new Dimension(100, 12));
        m_jlblSubnetMask.setMinimumSize(new Dimension(100, 12));
        m_jlblSubnetMask.setText("Subnet Mask");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(2, 5, 5, 5);
        m_jpnlIntfMsgAuth.add(m_jlblSubnetMask, gridBagConstraints2);

        m_jtxtIPAddress.setPreferredSize(new Dimension(150, 16));
        // The four detail fields on the Interfaces tab are read-only. Only
        // setMplsInterfaceAttributes and m_jlstInterfacesValueChanged write to them, and nothing
        // reads them back.
        m_jtxtIPAddress.setEditable(false);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.insets = new Insets(2, 5, 2, 5);
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        m_jpnlIntfMsgAuth.add(m_jtxtIPAddress, gridBagConstraints2);


        m_jtxtMask.setPreferredSize(new Dimension(150, 16));
        m_jtxtMask.setEditable(false);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.insets = new Insets(2, 5, 5, 5);
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        m_jpnlIntfMsgAuth.add(m_jtxtMask, gridBagConstraints2);

        m_jtxtBandwidth.setPreferredSize(new Dimension(150, 16));
        m_jtxtBandwidth.setEditable(false);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.insets = new Insets(5, 5, 2, 5);
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        m_jpnlIntfMsgAuth.add(m_jtxtBandwidth, gridBagConstraints2);

        m_jtxtSubscription.setPreferredSize(new Dimension(150, 16));
        m_jtxtSubscription.setEditable(false);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.insets = new Insets(2, 5, 2, 5);
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        m_jpnlIntfMsgAuth.add(m_jtxtSubscription, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.insets = new Insets(5, 2, 2, 2);
        m_jpnlLayout2.add(m_jpnlIntfMsgAuth, gridBagConstraints2);

        m_jpnlGroupSelection.setLayout(new GridBagLayout());

        m_jscpSelectedGroups.setPreferredSize(new Dimension(175, 50));
        // Shows the groups attached to the selected MPLS interface, read-only. Groups are edited
        // only on the LinkAffinity tab.
        m_jscpSelectedGroups.setBorder(new TitledBorder("Admin Groups"));
        m_jscpSelectedGroups.setMinimumSize(new Dimension(175, 50));
        m_jscpSelectedGroups.setViewportView(m_jlstAdminGroups);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridheight = 4;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(2, 10, 10, 10);
        gridBagConstraints2.weightx = 50;
        gridBagConstraints2.weighty = 100;
        m_jpnlGroupSelection.add(m_jscpSelectedGroups, gridBagConstraints2);

        jPanel4.setLayout(new GridBagLayout());

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridheight = 4;
        gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints2.weighty = 100;
        m_jpnlGroupSelection.add(jPanel4, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 100;
        gridBagConstraints2.weighty = 100;
        m_jpnlLayout2.add(m_jpnlGroupSelection, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints2.weightx = 100;
        gridBagConstraints2.weighty = 100;
        m_jpnlIntfPropertiesBase.add(m_jpnlLayout2, gridBagConstraints2);

        m_jpnlIntfListBase.setLayout(new GridBagLayout());

        m_jspInterfacesBase.setPreferredSize(new Dimension(175, 22));
        m_jspInterfacesBase.setMinimumSize(new Dimension(175, 22));
        // Single selection means getSelectedValue() gives the one name that the Apply, Delete and
        // detail code act on.
        m_jlstInterfaces.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_jlstInterfaces.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                m_jlstInterfacesValueChanged(evt);
            }
        });

        m_jspInterfacesBase.setViewportView(m_jlstInterfaces);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 100;
        gridBagConstraints2.weighty = 100;
        m_jpnlIntfListBase.add(m_jspInterfacesBase, gridBagConstraints2);

        m_jchkAllInterfaces.setText("All Interfaces");
        // Checking this box switches Apply and Delete to act on all interfaces at once, through
        // processAddAllInterfaces and processDeleteAllInterfaces.
        m_jchkAllInterfaces.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                m_jchkAllInterfacesItemStateChanged(evt);
            }
        });

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        m_jpnlIntfListBase.add(m_jchkAllInterfaces, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.weighty = 100;
        m_jpnlIntfPropertiesBase.add(m_jpnlIntfListBase, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 100;
        gridBagConstraints2.weighty = 100;
        m_jpnlInterfaces.add(m_jpnlIntfPropertiesBase, gridBagConstraints2);

        // This becomes tab index 1.
        m_jtpProperties.addTab("Interfaces", m_jpnlInterfaces);

        m_jpnlLnkAffinity.setLayout(new GridBagLayout());

        m_jpnlLAInterfaces.setLayout(new GridBagLayout());

        m_jpnlLAInterfaces.setBorder(new TitledBorder("Interfaces"));
        m_jspLAInterfacesBase.setPreferredSize(new Dimension(175, 22));
        m_jspLAInterfacesBase.setMinimumSize(new Dimension(175, 22));
        // Single selection because Apply on the LinkAffinity tab edits one interface, the one
        // named by getSelectedValue().
        m_jlstLAInterfaces.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_jlstLAInterfaces.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                m_jlstLAInterfacesValueChanged(evt);
            }
        });

        m_jspLAInterfacesBase.setViewportView(m_jlstLAInterfaces);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 100;
        gridBagConstraints2.weighty = 100;
        m_jpnlLAInterfaces.add(m_jspLAInterfacesBase, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.weighty = 100;
        m_jpnlLnkAffinity.add(m_jpnlLAInterfaces, gridBagConstraints2);

        m_jpnlLayout3.setLayout(new GridBagLayout());

        // The title text is replaced with the selected interface name by
        // setLAMplsLInterfaceAttributes.
        m_jpnlLayout3.setBorder(new TitledBorder("Interface : "));
        jPanel5.setLayout(new GridBagLayout());

        jPanel5.setPreferredSize(new Dimension(300, 75));
        jPanel5.setMinimumSize(new Dimension(300, 75));
        m_jlblLASubscription.setPreferredSize(new Dimension(100, 12));
        m_jlblLASubscription.setMinimumSize(new Dimension(100, 12));
        m_jlblLASubscription.setText("Subscription");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(2, 5, 2, 5);
        jPanel5.add(m_jlblLASubscription, gridBagConstraints2);

        m_jlblLABandwidth.setText("Bandwidth");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(5, 5, 2, 5);
        jPanel5.add(m_jlblLABandwidth, gridBagConstraints2);

        m_kltxtLABandwidth.setPreferredSize(new Dimension(150, 16));
        m_kltxtLABandwidth.setMinimumSize(new Dimension(100, 16));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.insets = new Insets(5, 5, 2, 5);
        jPanel5.add(m_kltxtLABandwidth, gridBagConstraints2);

        m_kltxtLASubscription.setPreferredSize(new Dimension(150, 16));
        m_kltxtLASubscription.setMinimumSize(new Dimension(100, 16));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.insets = new Insets(2, 5, 2, 5);
        jPanel5.add(m_kltxtLASubscription, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.insets = new Insets(5, 2, 2, 2);
        m_jpnlLayout3.add(jPanel5, gridBagConstraints2);

        jPanel6.setLayout(new GridBagLayout());

        m_jspSelLAAdminGrps.setPreferredSize(new Dimension(175, 50));
        m_jspSelLAAdminGrps.setBorder(new TitledBorder(new EtchedBorder(), "Selected Grps"));
        m_jspSelLAAdminGrps.setMinimumSize(new Dimension(175, 50));
        m_jspSelLAAdminGrps.setViewportView(m_jlstLASelAdminGrps);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridheight = 4;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(2, 5, 2, 5);
        gridBagConstraints2.weightx = 50;
        gridBagConstraints2.weighty = 100;
        jPanel6.add(m_jspSelLAAdminGrps, gridBagConstraints2);

        m_jpnlLayout4.setLayout(new GridBagLayout());

        m_jpnlLayout4.setPreferredSize(new Dimension(87, 27));
        // Moves the highlighted available groups into the selected list, stripping the "(value)"
        // suffix as it does so.
        m_jbutLASelGrp.setText(">>");
        m_jbutLASelGrp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutLASelGrpActionPerformed(evt);
            }
        });

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.insets = new Insets(0, 0, 5, 0);
        gridBagConstraints2.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints2.weighty = 100;
        m_jpnlLayout4.add(m_jbutLASelGrp, gridBagConstraints2);

        // Moves the highlighted selected groups back to the available list, adding the "(value)"
        // suffix again from m_mplsAdminGroups.
        m_jbutLAUnSelGrp.setText("<<");
        m_jbutLAUnSelGrp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutLAUnSelGrpActionPerformed(evt);
            }
        });

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.insets = new Insets(5, 0, 0, 0);
        gridBagConstraints2.anchor = GridBagConstraints.NORTH;
        gridBagConstraints2.weighty = 100;
        m_jpnlLayout4.add(m_jbutLAUnSelGrp, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridheight = 4;
        gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints2.weighty = 100;
        jPanel6.add(m_jpnlLayout4, gridBagConstraints2);

        m_jspLAAvailableAdminGrps.setPreferredSize(new Dimension(175, 50));
        m_jspLAAvailableAdminGrps.setBorder(new TitledBorder(new EtchedBorder(), "Available Grps"));
        m_jspLAAvailableAdminGrps.setMinimumSize(new Dimension(175, 50));
        m_jspLAAvailableAdminGrps.setViewportView(m_jlstLAAvailableAdminGrps);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridheight = 3;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(2, 5, 1, 5);
        gridBagConstraints2.weightx = 50;
        gridBagConstraints2.weighty = 100;
        jPanel6.add(m_jspLAAvailableAdminGrps, gridBagConstraints2);

        // Deletes the admin group highlighted in the available list on the NE itself, not just its
        // link to the current interface.
        m_jbutDeleteGroup.setText("Delete");
        m_jbutDeleteGroup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutDeleteGroupActionPerformed(evt);
            }
        });

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(0, 10, 2, 10);
        jPanel6.add(m_jbutDeleteGroup, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 100;
        gridBagConstraints2.weighty = 100;
        m_jpnlLayout3.add(jPanel6, gridBagConstraints2);

        m_jpnlNewAdminGrp.setLayout(new GridBagLayout());

        m_jpnlNewAdminGrp.setBorder(new TitledBorder("New Admin Group"));
        m_jlblGrpName.setText("Name");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.insets = new Insets(2, 5, 2, 2);
        m_jpnlNewAdminGrp.add(m_jlblGrpName, gridBagConstraints2);

        m_jtxtGrpName.setPreferredSize(new Dimension(150, 16));
        m_jtxtGrpName.setMinimumSize(new Dimension(100, 16));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        m_jpnlNewAdminGrp.add(m_jtxtGrpName, gridBagConstraints2);

        m_jlblGrpId.setText("Id");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.insets = new Insets(2, 5, 2, 2);
        m_jpnlNewAdminGrp.add(m_jlblGrpId, gridBagConstraints2);

        m_kltxtGrpId.setPreferredSize(new Dimension(50, 16));
        m_kltxtGrpId.setMinimumSize(new Dimension(50, 16));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        m_jpnlNewAdminGrp.add(m_kltxtGrpId, gridBagConstraints2);

        m_jbutCreateGrp.setText("Create");
        m_jbutCreateGrp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutCreateGrpActionPerformed(evt);
            }
        });

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.insets = new Insets(2, 2, 2, 5);
        gridBagConstraints2.anchor = GridBagConstraints.EAST;
        gridBagConstraints2.weightx = 100;
        m_jpnlNewAdminGrp.add(m_jbutCreateGrp, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints2.weightx = 100;
        m_jpnlLayout3.add(m_jpnlNewAdminGrp, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints2.weightx = 100;
        gridBagConstraints2.weighty = 100;
        m_jpnlLnkAffinity.add(m_jpnlLayout3, gridBagConstraints2);

        // This becomes tab index 2.
        m_jtpProperties.addTab("LinkAffinity", m_jpnlLnkAffinity);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100;
        gridBagConstraints1.weighty = 100;
        add(m_jtpProperties, gridBagConstraints1);

        m_jpnlCommands.setLayout(new GridBagLayout());

        m_jbutRefresh.setText("Refresh");
        m_jbutRefresh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutRefreshActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlCommands.add(m_jbutRefresh, gridBagConstraints1);

        m_jbutNewInterface.setText("New Interface");
        m_jbutNewInterface.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutNewInterfaceActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        // Only shown on the Interfaces tab, through m_jtpPropertiesStateChanged.
        m_jpnlCommands.add(m_jbutNewInterface, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.weightx = 100;
        // An empty panel with weightx 100 that takes up the spare width, pushing Apply, Delete and
        // Close to the right edge.
        m_jpnlCommands.add(m_jpnlLayout1, gridBagConstraints1);

        m_jbutApply.setText("Apply");
        m_jbutApply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutApplyActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        m_jpnlCommands.add(m_jbutApply, gridBagConstraints1);

        m_jbutDelete.setText("Delete");
        m_jbutDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutDeleteActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        m_jpnlCommands.add(m_jbutDelete, gridBagConstraints1);

        m_jbutClose.setText("Close");
        m_jbutClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutCloseActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        m_jpnlCommands.add(m_jbutClose, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        add(m_jpnlCommands, gridBagConstraints1);

        m_jpnlStatus.setLayout(new GridBagLayout());

        m_jlblStatus.setPreferredSize(new Dimension(34, 16));
        m_jlblStatus.setBorder(new MatteBorder(1, 0, 0, 0, Color.white));
        m_jlblStatus.setMinimumSize(new Dimension(34, 16));
        m_jlblStatus.setText("Ready");
        m_jlblStatus.setMaximumSize(new Dimension(34, 16));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 100;
        m_jpnlStatus.add(m_jlblStatus, gridBagConstraints1);

        m_jpnlStatusSummary.setLayout(new BorderLayout());

        m_jpnlStatusSummary.setPreferredSize(new Dimension(126, 80));
        m_jpnlStatusSummary.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
        m_jpnlStatusSummary.setMinimumSize(new Dimension(126, 80));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100;
        gridBagConstraints1.weighty = 100;
        m_jpnlStatus.add(m_jpnlStatusSummary, gridBagConstraints1);

        m_jbutStatusSummary.setPreferredSize(new Dimension(35, 16));
        m_jbutStatusSummary.setMaximumSize(new Dimension(35, 16));
        m_jbutStatusSummary.setMinimumSize(new Dimension(35, 16));
        // Shows or hides the status history panel, which starts hidden.
        m_jbutStatusSummary.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutStatusSummaryActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        m_jpnlStatus.add(m_jbutStatusSummary, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 100;
        add(m_jpnlStatus, gridBagConstraints1);

    }

    private void m_jbutNewInterfaceActionPerformed(ActionEvent evt) {

		// Hands the request to RSActions. The lists in this panel change only when matching broker
		// events arrive or the data is reloaded.
		RSActions.getInstance().openInterfacesView();
    }

    private void m_jbutDeleteGroupActionPerformed(ActionEvent evt) {

    	// Entries in the available list look like "gold(5)". The text before the first '(' is the
    	// group name sent to the back end, so "gold(5)" deletes the group "gold".
    	String rawStr = (String)m_jlstLAAvailableAdminGrps.getSelectedValue();
	
		// With nothing selected, only a status hint is shown and no worker starts.
		if (rawStr == null) {
		    m_jlblStatus.setText("Please select the group to be deleted");
		    return;
		}
		processDeleteMplsAdminGrp((new StringTokenizer(rawStr, "(")).nextToken());
	
    }

    private void m_jbutCreateGrpActionPerformed(ActionEvent evt) {
		// The group name is taken exactly as typed. Checking it is left to
		// MplsAdminGroup.validate(), which AddMplsAdminGroup calls inside the worker, so any
		// validation failure comes back as the error dialog text.
		MplsAdminGroup l_mGrp = new MplsAdminGroup();
		
		l_mGrp.m_neName = m_neName;
		l_mGrp.m_groupName = m_jtxtGrpName.getText();
		// An empty id field gives a null id rather than an exception. Otherwise the Integer is
		// converted to its decimal string, for example 7 becomes "7".
		l_mGrp.m_groupValue = (m_kltxtGrpId.getValue() == null) ? null : ((Integer)m_kltxtGrpId.getValue()).toString();
	
		processAddMplsAdminGroup(l_mGrp);

    }

    private void m_jbutLAUnSelGrpActionPerformed(ActionEvent evt) {

    	// getSelectedValues() returns an empty array when nothing is selected, so the loop below
    	// then does nothing.
    	Object[] obArray = m_jlstLASelAdminGrps.getSelectedValues();
    	int l_numSelected = Array.getLength(obArray);
	
    	DefaultListModel selectedModel = (DefaultListModel)m_jlstLASelAdminGrps.getModel();
    	DefaultListModel availableModel = (DefaultListModel)m_jlstLAAvailableAdminGrps.getModel();
	
    	for(int i = 0; i < l_numSelected; i++) {
    		String group = (String)obArray[i];
    		// The selected list holds bare names, so the value has to be looked up again to
    		// rebuild "name(value)". A name not found in m_mplsAdminGroups is dropped from the
    		// selected list without going back to the available list.
    		MplsAdminGroup l_mGrp = (MplsAdminGroup) m_mplsAdminGroups.get(group);

    		if (l_mGrp != null) {
    			String str = group+"("+l_mGrp.m_groupValue+")";
			    availableModel.addElement(str);
			}
			selectedModel.removeElement(group);
    	}
    }

    private void m_jbutLASelGrpActionPerformed(ActionEvent evt) {

    	Object[] obArray = m_jlstLAAvailableAdminGrps.getSelectedValues();
    	int l_numSelected = Array.getLength(obArray);
	
    	DefaultListModel selectedModel = (DefaultListModel)m_jlstLASelAdminGrps.getModel();
    	DefaultListModel availableModel = (DefaultListModel)m_jlstLAAvailableAdminGrps.getModel();
	
    	for(int i = 0; i < l_numSelected; i++) {
    		String rawStr = (String)obArray[i];
    		availableModel.removeElement(rawStr);
    		// The available entry "silver(7)" becomes "silver" in the selected list.
    		// getLAMplsInterfaceAttributes sends these bare names as the interface's group list.
    		selectedModel.addElement((new StringTokenizer(rawStr, "(")).nextToken());
    	}

    }

    /**
     * Runs whenever the LinkAffinity selection changes, including changes made by code. Apply is
     * turned off first and turned back on only when a row is selected, and the chosen interface's
     * values are then copied into the bandwidth, subscription and group widgets.
     */
    private void m_jlstLAInterfacesValueChanged(ListSelectionEvent evt) {
		
    	m_jbutApply.setEnabled(false);
		if (m_jlstLAInterfaces.getSelectedIndex() == -1) {
	    	return;
		}

		// An MPLS interface is already selected. Update the MPLS interface attributes
		m_jbutApply.setEnabled(true);

		String l_interfaceName =(String)m_jlstLAInterfaces.getSelectedValue();
    	// The LinkAffinity list is filled only from m_mplsInterfaces keys, so the selected name
    	// has an entry here.
    	MplsInterface mplsInterface = (MplsInterface) m_mplsInterfaces.get(l_interfaceName);
    	setLAMplsLInterfaceAttributes(mplsInterface);

    }

    private void m_jbutApplyMplsActionPerformed(ActionEvent evt) {

		// Builds a fresh entity rather than editing m_mplsEntity. The cached entity changes only
		// when processModifyMessage later receives a new one. The variable is final so the
		// worker's construct() can use it.
		final MplsEntity l_mEntity = new MplsEntity();
	
		// Router id and protocol states are copied from the cached entity, so only the three
		// fields on this tab change. The method relies on m_mplsEntity being set, and enableView
		// re-enables this button only in that case.
		l_mEntity.m_neName = m_mplsEntity.m_neName;
		l_mEntity.m_routerId = m_mplsEntity.m_routerId;
		l_mEntity.m_rsvpState = m_mplsEntity.m_rsvpState;
		l_mEntity.m_ldpState = m_mplsEntity.m_ldpState;
	
		l_mEntity.m_maxGlobalLabel = (Integer)m_kltxtMaxGlobalLabels.getValue();
		// The checkbox means "no propagate", the opposite of m_propagateTTL. A checked box sends
		// false.
		l_mEntity.m_propagateTTL = new Boolean(!m_jchkNoPropagate.isSelected());
		l_mEntity.m_dropZeroTTL = new Boolean(m_jchkDropZeroTtl.isSelected());
	
		setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));
	
		m_jlblStatus.setText("Processing Request, Please wait ...");
		disableView();
	
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData(m_statusKey, "Editing Mpls Entity ");
		m_statusPanel.addStatus(m_statusData);
	
		SwingWorker sw = new SwingWorker(){
			public Object construct(){
		    	return processEditMpls(l_mEntity);
			}
			public void finished(){
		    	setCursor(Cursor.getDefaultCursor());
		    	String temp = (String)get();
		    	// Anything other than "success" is shown as an error. This handler does not reload
		    	// the entity, so the widgets keep what the user entered.
		    	if (! temp.equals("success")){
		    	    JOptionPane.showMessageDialog(null,
							  temp,
							  "Error",
							  JOptionPane.ERROR_MESSAGE);
		    	}
		    	enableView();
	
		    	m_statusData = new StatusData(m_statusKey, temp);
		    	m_statusPanel.updateStatus(m_statusData);
	
		    	m_jlblStatus.setText("Ready");
			}
		};
		sw.start();
    }

    /**
     * Switches the Interfaces tab between acting on all interfaces and acting on the one selected
     * row.
     */
    private void m_jchkAllInterfacesItemStateChanged(ItemEvent evt) {

		if(m_jchkAllInterfaces.isSelected()) {
		    // Clear the interfaces list and disable it
		    m_jlstInterfaces.clearSelection();
		    // Clearing the selection fires m_jlstInterfacesValueChanged, which disables both
		    // buttons. That is why Apply and Delete are enabled again right after.
		    m_jlstInterfaces.setEnabled(false);
	
		    m_jbutApply.setEnabled(true);
		    m_jbutDelete.setEnabled(true);
		} else {
		    m_jlstInterfaces.setEnabled(true);

		    if (! m_interfacesListModel.isEmpty()) {
			// Selecting row 0 fires the selection handler, which sets the buttons. The lines below
			// then settle them again from the same MPLS test.
			m_jlstInterfaces.setSelectedIndex(0);
		    }
	
		    int index = m_jlstInterfaces.getSelectedIndex();
		    // The index is still -1 only when the list is empty. In that case nothing can be
		    // applied or deleted.
		    if (index == -1) {
		    	m_jbutApply.setEnabled(false);
		    	m_jbutDelete.setEnabled(false);
		    	return;
		    }

		    String l_interfaceName =(String)m_jlstInterfaces.getSelectedValue();
		    MplsInterface mplsInterface = (MplsInterface) m_mplsInterfaces.get(l_interfaceName);
		    if ( mplsInterface == null ) {
		    	// Selected interface is not an MPLS interface
		    	m_jbutApply.setEnabled(true);
		    } else {
		    	// Selected interface is an MPLS interface
		    	m_jbutDelete.setEnabled(true);
		    }
		}
    }

    private void m_jbutRefreshActionPerformed(ActionEvent evt) {

		// ClientDefs.showRefreshMessage asks for confirmation. A false answer leaves the view
		// untouched.
		if (! ClientDefs.showRefreshMessage("MPLS Entity, Interfaces and Admin Groups Data")) return;
	
		setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));
	
		m_jlblStatus.setText("Processing Request, Please wait ...");
	
		disableView();

		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData(m_statusKey, "Refreshing View ");
		m_statusPanel.addStatus(m_statusData);

		SwingWorker sw = new SwingWorker(){
			public Object construct(){
		    	// refreshViewData never rebuilds m_interfacesOnMplsPorts, so setViewData reuses
		    	// the port addresses from the last getViewData call.
		    	return refreshViewData();
			}
			public void finished(){
		    	setCursor(Cursor.getDefaultCursor());
		    	String temp = (String) getValue();
		    	// Only an exact "success" fills the widgets. refreshViewData has no PARTIAL result
		    	// to handle.
		    	if ("success".equals(temp)){
		    	    setViewData();
		    	}
		    	else{
		    	    JOptionPane.showMessageDialog(null,
							  temp,
							  "Error",
							  JOptionPane.ERROR_MESSAGE);
	
		    	}
		    	enableView();
	
		    	m_statusData = new StatusData(m_statusKey, temp);
		    	m_statusPanel.updateStatus(m_statusData);
	
		    	m_jlblStatus.setText("Ready");
			}
		}; // End of swing worker object
		sw.start();
    }

    private void m_jbutLDPStateActionPerformed(ActionEvent evt) {

		// The requested state is the opposite of the cached one: with m_ldpState true this sends
		// false (stop), and with it false this sends true (start). It is captured as a final value
		// before the worker starts, so later changes to the entity do not affect the request.
		final boolean l_state = (m_mplsEntity.m_ldpState) ? false : true;
	
		setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));
	
		m_jlblStatus.setText("Processing Request, Please wait ...");
		disableView();
		
		m_statusKey = m_statusPanel.getuniqueId() + "";
		if (l_state) {
	    	m_statusData = new StatusData(m_statusKey, "Starting LDP");
		} else {
	    	m_statusData = new StatusData(m_statusKey, "Stopping LDP");
		}
		m_statusPanel.addStatus(m_statusData);
		
		SwingWorker sw = new SwingWorker(){
			public Object construct(){
		    	return StartOrStopLDPState(l_state);
			}
			public void finished(){
		    	setCursor(Cursor.getDefaultCursor());
		    	// The button label is not changed here. It changes only when setEntityAttributes
		    	// runs again with a new entity.
		    	String temp = (String)get();
		    	if (! temp.equals("success")){
		    	    JOptionPane.showMessageDialog(null,
							  temp,
							  "Error",
							  JOptionPane.ERROR_MESSAGE);
		    	}
		    	enableView();
		    	
		    	m_statusData = new StatusData(m_statusKey, temp);
		    	m_statusPanel.updateStatus(m_statusData);
		    	
		    	m_jlblStatus.setText("Ready");
			}
		};  // End of swing worker object
		sw.start();
    }

    private void m_jbutRSVPStateActionPerformed(ActionEvent evt) {

		// Same inversion as LDP: a cached m_rsvpState of true asks the back end to stop RSVP-TE,
		// and false asks it to start.
		final boolean l_state = (m_mplsEntity.m_rsvpState) ? false : true;
		
		setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));
	
		m_jlblStatus.setText("Processing Request, Please wait ...");
		disableView();
	
	
		m_statusKey = m_statusPanel.getuniqueId() + "";
		if (l_state) {
	    	m_statusData = new StatusData(m_statusKey, "Starting RSVP-TE");
		} else {
	    	m_statusData = new StatusData(m_statusKey, "Stopping RSVP-TE");
		}
		m_statusPanel.addStatus(m_statusData);
	
		SwingWorker sw = new SwingWorker(){
			public Object construct(){
		    	return StartOrStopRSVPState(l_state);
			}
			public void finished(){
		    	setCursor(Cursor.getDefaultCursor());
		    	String temp = (String)get();
		    	if (! temp.equals("success")){
		    	    JOptionPane.showMessageDialog(null,
							  temp,
							  "Error",
							  JOptionPane.ERROR_MESSAGE);
		    	}
	
		    	enableView();
	
		    	m_statusData = new StatusData(m_statusKey, temp);
		    	m_statusPanel.updateStatus(m_statusData);
	
		    	m_jlblStatus.setText("Ready");
			}
		};  // End of swing worker object
		sw.start();
    }

    /**
     * A null m_mplsEntity is treated as MPLS stopped. The status text chosen here and the call
     * made by startStopMpls in the worker both depend on that same null test.
     */
    private void m_jbutStartStopMplsActionPerformed(ActionEvent evt) {

		setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));
	
		m_jlblStatus.setText("Processing Request, Please wait ...");
		disableView();
	
		m_statusKey = m_statusPanel.getuniqueId() + "";
		if(m_mplsEntity != null) {
	    	m_statusData = new StatusData(m_statusKey, "Stopping MPLS ");
		} else {
	    	m_statusData = new StatusData(m_statusKey, "Starting MPLS ");
		}
		m_statusPanel.addStatus(m_statusData);
	
		SwingWorker sw = new SwingWorker(){
			public Object construct(){
		    	return startStopMpls();
			}
			public void finished(){
		    	setCursor(Cursor.getDefaultCursor());
		    	String temp = (String)get();
		    	if (! temp.equals("success")){
		    	    JOptionPane.showMessageDialog(null,
							  temp,
							  "Error",
							  JOptionPane.ERROR_MESSAGE);
		    	}
		    	enableView();
	
		    	m_statusData = new StatusData(m_statusKey, temp);
		    	m_statusPanel.updateStatus(m_statusData);
	
		    	m_jlblStatus.setText("Ready");
			}
		};  // End of swing worker object
		sw.start();
    }

    private void m_jtpPropertiesStateChanged(ChangeEvent evt) {

    	// Tabs are handled by index: 0 is Entity, 2 is LinkAffinity, and anything else falls
    	// through to the Interfaces case.
    	int selTab = m_jtpProperties.getSelectedIndex();
    	// The Entity tab uses its own Apply button, so the three shared command buttons are hidden
    	// rather than just disabled.
    	if (selTab == 0) {
    		m_jbutApply.setVisible(false);
    		m_jbutDelete.setVisible(false);
    		m_jbutNewInterface.setVisible(false);
    		return;
    	}
    	
    	if (selTab == 2) {
    		// LinkAffinity Tab
    		m_jbutApply.setVisible(true);
    		m_jbutDelete.setVisible(false);
    		// Apply starts disabled and is turned on below. Selecting row 0 here fires
    		// m_jlstLAInterfacesValueChanged, which enables Apply and loads that interface into
    		// the widgets.
    		m_jbutApply.setEnabled(false);

    		int index = m_jlstLAInterfaces.getSelectedIndex();
    		if (index == -1) {
    			if (! m_laInterfacesListModel.isEmpty()) {
				    m_jlstLAInterfaces.setSelectedIndex(0);
				} else {
    				// With an empty LinkAffinity list, Apply is still enabled.
    				// m_jbutApplyActionPerformed then finds no selection and only shows a status
    				// hint.
    				m_jbutApply.setEnabled(true);
				}
    		} else {
    			m_jbutApply.setEnabled(true);
    		}

    		m_jbutNewInterface.setVisible(false);
    		return;
    	}

		// Interfaces Tab
    	m_jbutApply.setVisible(true);
    	m_jbutDelete.setVisible(true);
    	m_jbutNewInterface.setVisible(true);

    	m_jbutDelete.setEnabled(false);
    	m_jbutApply.setEnabled(false);

		// In all-interfaces mode both buttons act on every interface, so they are enabled without
		// looking at the selection.
		if (m_jchkAllInterfaces.isSelected()) {
		    m_jbutDelete.setEnabled(true);
		    m_jbutApply.setEnabled(true);
		    return;
		}


		int index = m_jlstInterfaces.getSelectedIndex();
		if (index == -1) {
	    	if (m_interfacesListModel.isEmpty()) {
			    return;
			}
			// An empty list leaves both buttons disabled. Otherwise row 0 is selected, which also
			// fires the selection handler.
			m_jlstInterfaces.setSelectedIndex(0);
		}

		// An MPLS interface is already selected. Update the MPLS interface attributes
		String l_interfaceName =(String)m_jlstInterfaces.getSelectedValue();
    	MplsInterface mplsInterface = (MplsInterface) m_mplsInterfaces.get(l_interfaceName);
    	// A name missing from m_mplsInterfaces is a plain IP interface, so only Apply (add as
    	// MPLS) is allowed. An MPLS interface allows only Delete, and its details are drawn.
    	if(mplsInterface == null) {
    		m_jbutApply.setEnabled(true);
    	} else {
    		m_jbutDelete.setEnabled(true);
    		setMplsInterfaceAttributes(mplsInterface);
    	}
    }

    private void m_jbutDeleteActionPerformed(ActionEvent evt) {

		// In all-interfaces mode the selection is ignored and every MPLS interface is deleted
		// through the cache.
		if (m_jchkAllInterfaces.isSelected()) {
		    processDeleteAllInterfaces();
		    return;
		}
	
		// Delete the currently selected interface
		int index = m_jlstInterfaces.getSelectedIndex();
		if (index == -1) {
	    	return;
		}
	
		// DeleteMplsInterface refuses "lo0" in any letter case and returns a message, which the
		// finished() step shows as an error.
		processDeleteMplsInterface((String)m_jlstInterfaces.getSelectedValue());
    }

    /**
     * Redraws the Interfaces detail area for the new selection and decides between Apply and
     * Delete. It fires for selection changes made by code too, such as clearSelection and
     * setSelectedIndex in the event handlers.
     */
    private void m_jlstInterfacesValueChanged(ListSelectionEvent evt) {

    	// Both buttons are turned off first, so a cleared selection leaves nothing enabled.
    	m_jbutApply.setEnabled(false);
		m_jbutDelete.setEnabled(false);
	
		int index = m_jlstInterfaces.getSelectedIndex();
		if (index == -1){
		    return;
		}
		// An MPLS interface is already selected. Update the MPLS interface attributes
		String l_interfaceName =(String)m_jlstInterfaces.getSelectedValue();
    	MplsInterface mplsInterface = (MplsInterface) m_mplsInterfaces.get(l_interfaceName);

    	if(mplsInterface == null) {
    		// Selected name represents a non-mpls interface
    		m_jbutApply.setEnabled(true);
		
    		// Set the border title to show the selected interface name
    		((TitledBorder)m_jpnlLayout2.getBorder()).setTitle(l_interfaceName);
	    
    		// Set the IP address and subnet mask values 
		    	
    		if(! m_interfacesOnMplsPorts.containsKey(l_interfaceName)) {
    			m_jtxtIPAddress.setText("");
    	    	m_jtxtMask.setText("");
    	    	return;
    		}
		    	
    	    String l_info = (String) m_interfacesOnMplsPorts.get(l_interfaceName);
		    StringTokenizer st = new StringTokenizer(l_info, "/");
		    String l_ipAddress = "";
		    String l_mask = "";
		    if(st.hasMoreElements()) {
		    	l_ipAddress = st.nextToken();
		    }
		    if(st.hasMoreElements()) {
		    	l_mask = st.nextToken();
		    }
			m_jtxtIPAddress.setText(l_ipAddress);
			m_jtxtMask.setText(l_mask);
			// A non-MPLS interface has no bandwidth, subscription or groups, so those widgets are
			// emptied. This keeps values from a previously selected MPLS interface from showing.
			m_jtxtBandwidth.setText("");
			m_jtxtSubscription.setText("");
			//Remove all selected admin groups
			DefaultListModel paramModel = (DefaultListModel)m_jlstAdminGroups.getModel();
			paramModel.removeAllElements();
		} else {
			// Update the interface attributes
    		// Set the border title to show the selected interface name
	    	setMplsInterfaceAttributes(mplsInterface);
		    m_jbutDelete.setEnabled(true);
    	}
    	// Asks Swing to redraw the panel so the retitled border and the new values appear.
    	m_jpnlLayout2.updateUI();
    }

    private void m_jbutApplyActionPerformed(ActionEvent evt) {

    	// Tab 1 adds interfaces. Tab 2 edits LinkAffinity values. Tab 0 never reaches here because
    	// Apply is hidden on the Entity tab.
    	if(m_jtpProperties.getSelectedIndex() == 1) {
    		// Interfaces Tab is selected
    		if(m_jchkAllInterfaces.isSelected()) {
    	    	processAddAllInterfaces();

    	    	return;
			}  // end of add all mpls interfaces code

    		// Add / update the selected mpls interface
    		processAddMplsInterface(getMplsInterfaceAttributes());
    	} else {
    		// LinkAffinity Tab is selected
    		String l_interfaceName =(String)m_jlstLAInterfaces.getSelectedValue();
    		if (l_interfaceName == null) {
    			m_jlblStatus.setText("Please select the interface to edit");
    			return;
    		}

    		// The cached copy is compared with the values now in the widgets, so an unchanged form
    		// makes no server call.
    		MplsInterface mPrevious = (MplsInterface) m_mplsInterfaces.get(l_interfaceName);
    		MplsInterface mNow = getLAMplsInterfaceAttributes();
    		if (areMplsInterfacesEqual(mPrevious, mNow)) {
    			// Only a status hint is shown. No worker runs, so the view is never disabled.
    			m_jlblStatus.setText("No Changes observed to Edit");
    			return;
    		}
    		
    		// Only the MplsInterface built from the widgets is sent. The cached entry is left as
    		// it was.
    		processEditMplsInterface(mNow);
    	}
    }

    private void m_jbutCloseActionPerformed(ActionEvent evt) {
		// closeView comes from DockingPanel. It is also what the event handlers call when this NE
		// is removed or a refresh is not absorbed.
		closeView();
    }

    private void m_jbutStatusSummaryActionPerformed(ActionEvent evt) {

		if (m_jpnlStatusSummary.isVisible()) {
		    m_jpnlStatusSummary.setVisible(false);
		} else {
		    m_jpnlStatusSummary.setVisible(true);
		}
    }

    /**
     * Copies the loaded fields into the widgets, in this order: entity labels and fields, then the
     * available groups, then both interface lists. The interface lists come last because selecting
     * row 0 fires the selection handlers, which read m_mplsInterfaces and m_mplsAdminGroups and
     * re-fill the group lists themselves.
     */
    final void setViewData() {
    	// Debug 
    	if(m_mplsEntity != null)
    		ClientDebug.print(".......................m_mplsEntity "+ m_mplsEntity.toString());
    	if(m_mplsInterfaces != null)
			ClientDebug.print(".......................m_mplsInterfaces "+ m_mplsInterfaces.toString());
    	if(m_interfacesOnMplsPorts != null)
			ClientDebug.print(".......................m_interfacesOnMplsPorts "+ m_interfacesOnMplsPorts.toString());
    	if(m_mplsAdminGroups != null)
			ClientDebug.print(".......................m_mplsAdminGroups "+ m_mplsAdminGroups.toString());
    	//End Debug Code 
	
		// Set data for Entity tab
		setEntityAttributes();
	
		// Set admin groups data
		populateAvailableAdminGroupsList();
	
		// Set interfaces data
		populateInterfacesList(m_interfacesOnMplsPorts, m_mplsInterfaces);
    }

    /**
     * Fills in only the NE and the interface name. No bandwidth, subscription or groups are read
     * from the Interfaces tab, whose detail fields are read-only.
     */
    private MplsInterface getMplsInterfaceAttributes() {

    	// Since interface name cannot be changed after creation, it can be
		// retrieved from interfacesList of the view.
    	MplsInterface mplsInterface = new MplsInterface();
    	mplsInterface.m_neName = m_neName;
    	mplsInterface.m_interfaceName = (String)m_jlstInterfaces.getSelectedValue();

    	return mplsInterface;
    }

    /**
     * Builds the edited copy of the selected LinkAffinity interface. Reservable bandwidth and
     * subscription come from the JClass fields (either may be null, since the validators allow
     * null), the groups come from the selected list in display order, and m_totalBW and
     * m_currentProtocol are copied from the cached entry. It needs a selected row with an entry in
     * m_mplsInterfaces, and m_jbutApplyActionPerformed checks the selection before calling it.
     */
    private MplsInterface getLAMplsInterfaceAttributes() {

    	// Since interface name cannot be changed after creation, it can be
		// retrieved from interfacesList of the view.
    	MplsInterface l_mplsInterface = new MplsInterface();
    	String l_interfaceName =(String)m_jlstLAInterfaces.getSelectedValue();
    	MplsInterface mplsInterface = (MplsInterface) m_mplsInterfaces.get(l_interfaceName);

    	l_mplsInterface.m_neName = mplsInterface.m_neName;
    	
    	l_mplsInterface.m_interfaceName = l_interfaceName;

    	Integer value = (Integer)m_kltxtLABandwidth.getValue();
    	l_mplsInterface.m_reservableBW = value;

    	value = (Integer)m_kltxtLASubscription.getValue();
    	l_mplsInterface.m_subscription = value;

    	l_mplsInterface.m_totalBW = mplsInterface.m_totalBW;
    	l_mplsInterface.m_currentProtocol = mplsInterface.m_currentProtocol;

    	// Admin groups
    	Vector l_adminGroups = new Vector();
    	// Groups are sent in the order shown in the selected list. areMplsInterfacesEqual compares
    	// them in that order.
    	ListModel lm = m_jlstLASelAdminGrps.getModel();
    	
    	for(int i = 0; i < lm.getSize(); i++) {
    		l_adminGroups.addElement(lm.getElementAt(i));
    	}
    	l_mplsInterface.m_groupName = l_adminGroups;
    	return l_mplsInterface;
    }

    /**
     * Shows one MPLS interface on the LinkAffinity tab. The available list is first rebuilt in
     * full, then each group attached to the interface is added to the selected list and its
     * "name(value)" entry is removed from the available list. For example, with groups gold(5) and
     * silver(7) and an interface holding [gold], the result is selected [gold] and available
     * [silver(7)].
     */
    private void setLAMplsLInterfaceAttributes(MplsInterface mplsInterface) {
    	populateAvailableAdminGroupsList();
    	// Set the border title to show the selected interface name
    	((TitledBorder)m_jpnlLayout3.getBorder()).setTitle(mplsInterface.m_interfaceName);
		
    	// Set the Bandwidth and Subscription values; the bandwidth shown is the reservable one
    	// that getLAMplsInterfaceAttributes reads back.
    	m_kltxtLABandwidth.setValue(mplsInterface.m_reservableBW);
    	// The value model holds Integer, so the objects from MplsInterface are set without
    	// conversion.
    	m_kltxtLASubscription.setValue(mplsInterface.m_subscription);

    	//Add the attached admin groups to the selected adminGroups list
    	DefaultListModel grpListModel = (DefaultListModel)m_jlstLASelAdminGrps.getModel();
    	DefaultListModel availableListModel = (DefaultListModel)m_jlstLAAvailableAdminGrps.getModel();
    	// The selected list is emptied first, so groups from the previously shown interface do not
    	// remain.
    	grpListModel.removeAllElements();
    	
    	Vector groupNames = mplsInterface.m_groupName;

    	for(int i = 0; i < groupNames.size(); i++) {
    		String groupName = (String) groupNames.get(i);
    		grpListModel.addElement(groupName);

			// Located the associated group in master groups hash table
			MplsAdminGroup mGroup = (MplsAdminGroup) m_mplsAdminGroups.get(groupName);

			// Remove the selected group from the available groups list
			if(mGroup != null) {
				// A group name not found in m_mplsAdminGroups still shows in the selected list,
				// but there is no available entry to remove for it.
				availableListModel.removeElement(groupName+"("+ mGroup.m_groupValue +")");
			}
    	}
    	m_jpnlLayout3.updateUI();
    }

    /**
     * Compares the four scalar attributes and the group list, which covers every field
     * getLAMplsInterfaceAttributes sets apart from the names. Vector.equals compares elements in
     * order, so [gold, silver] and [silver, gold] count as a change.
     */
    private boolean areMplsInterfacesEqual(MplsInterface mi1, MplsInterface mi2) {
    	
    	if(! mi1.m_reservableBW.equals(mi2.m_reservableBW)) {
    		return false;
    	}

    	if(! mi1.m_subscription.equals(mi2.m_subscription)) {
    		return false;
    	}

    	if(! mi1.m_totalBW.equals(mi2.m_totalBW)) {
    		return false;
    	}

    	if(! mi1.m_currentProtocol.equals(mi2.m_currentProtocol)) {
    		return false;
    	}

    	if(! mi1.m_groupName.equals(mi2.m_groupName)) {
    		return false;
		}
		return true;
    }

    /**
     * Draws an MPLS interface on the Interfaces tab: the name as the border title, total bandwidth
     * and subscription as text, the IP address and mask from m_interfacesOnMplsPorts, and the
     * attached groups as bare names. Unlike the LinkAffinity tab, the bandwidth shown here is
     * m_totalBW.
     */
    private void setMplsInterfaceAttributes(MplsInterface mplsInterface) {

		// Set the border title to show the selected interface name
		((TitledBorder)m_jpnlLayout2.getBorder()).setTitle(mplsInterface.m_interfaceName);

		// Set the Bandwidth and Subscription values 
		m_jtxtBandwidth.setText(mplsInterface.m_totalBW + "");
		m_jtxtSubscription.setText(mplsInterface.m_subscription + "");
	
		// Set the IP address and subnet mask values 
		if(! m_interfacesOnMplsPorts.containsKey(mplsInterface.m_interfaceName)) {
			m_jtxtIPAddress.setText("");
		    m_jtxtMask.setText("");
		} else {
		    String l_info = (String) m_interfacesOnMplsPorts.get(mplsInterface.m_interfaceName);
		    StringTokenizer st = new StringTokenizer(l_info, "/");
		    String l_ipAddress = "";
		    String l_mask = "";
	
		    if(st.hasMoreElements()) {
		    	l_ipAddress = st.nextToken();
			}
		    if(st.hasMoreElements()) {
		    	l_mask = st.nextToken();
			}
	
		    m_jtxtIPAddress.setText(l_ipAddress);
		    m_jtxtMask.setText(l_mask);
		}
	
		//Add the attached admin groups to the selected adminGroups list
		DefaultListModel grpListModel = (DefaultListModel)m_jlstAdminGroups.getModel();
		// Emptied before refilling, so only the current interface's groups are listed.
		grpListModel.removeAllElements();
	
		Vector groupNames = mplsInterface.m_groupName;
		for(int i = 0; i < groupNames.size(); i++) {
	    	grpListModel.addElement(groupNames.get(i));
		}
	
		m_jpnlLayout2.updateUI();
    }

    /**
     * Sets the three Start/Stop labels and the global parameter widgets from m_mplsEntity. With no
     * entity, all three labels read Start and the parameter widgets keep their old contents.
     * enableView keeps those widgets disabled in that case.
     */
    private void setEntityAttributes() {

		if(m_mplsEntity == null) {
	    	m_jbutStartStopMpls.setText("Start MPLS");
	    	m_jbutRSVPState.setText("Start RSVP-TE");
	    	m_jbutLDPState.setText("Start LDP");
	    	return;
		}
	
		// A non-null entity is how this panel recognises MPLS as running, so the main button
		// offers Stop.
		m_jbutStartStopMpls.setText("Stop MPLS");
	
		if(m_mplsEntity.m_rsvpState) {
	    	m_jbutRSVPState.setText("Stop RSVP-TE");
		} else {
		    m_jbutRSVPState.setText("Start RSVP-TE");
		}
	
		if(m_mplsEntity.m_ldpState) {
		    m_jbutLDPState.setText("Stop LDP");
		} else {
		    m_jbutLDPState.setText("Start LDP");
		}
	
		// Set the textfield value 
		m_kltxtMaxGlobalLabels.setValue(m_mplsEntity.m_maxGlobalLabel);
		// Set "No-Propagate" property
		m_jchkNoPropagate.setSelected(! m_mplsEntity.m_propagateTTL.booleanValue());
	
		// Set "Drop-ZeroTtl" property
		m_jchkDropZeroTtl.setSelected(m_mplsEntity.m_dropZeroTTL.booleanValue());
    }


    /**
     * Rebuilds the available-groups list from every entry in m_mplsAdminGroups, ignoring which
     * groups the selected interface already holds. setLAMplsLInterfaceAttributes removes those
     * afterwards. Entries appear in the Hashtable's enumeration order, not sorted.
     */
    private void populateAvailableAdminGroupsList() {

    	DefaultListModel availableListModel = (DefaultListModel)m_jlstLAAvailableAdminGrps.getModel();
    	availableListModel.removeAllElements();

		// Add all groups from master groups hash table to available groups list
    	if(m_mplsAdminGroups != null) {
    		Enumeration groupNames = m_mplsAdminGroups.keys();
    		while (groupNames.hasMoreElements()) {
    			String l_groupName = (String) groupNames.nextElement();

	    		MplsAdminGroup mGroup = (MplsAdminGroup) m_mplsAdminGroups.get(l_groupName);
	    		String str = l_groupName+"("+mGroup.m_groupValue+")";
	    		availableListModel.addElement(str);
    		}
    	}
    }

    /**
     * Rebuilds both interface lists from scratch. For example, port interfaces {ge1, ge2} and MPLS
     * interfaces {ge2, lo0} give the Interfaces list ge1, ge2, lo0 with no duplicate ge2, and the
     * LinkAffinity list ge2, lo0, each in the tables' enumeration order. A null table adds
     * nothing.
     */
    private void populateInterfacesList(Hashtable interfacesOnMplsPorts, Hashtable mplsInterfaces) {

		m_interfacesListModel.removeAllElements();
		m_laInterfacesListModel.removeAllElements();
	
		if (interfacesOnMplsPorts != null) {
		    Enumeration ifsOnMplsPorts = interfacesOnMplsPorts.keys();
		    while(ifsOnMplsPorts.hasMoreElements()) {
		    	String l_physicalInterfaceName = (String) ifsOnMplsPorts.nextElement();
		    	m_interfacesListModel.addElement(l_physicalInterfaceName);
			}
		}
	
		if(mplsInterfaces != null) {
		    Enumeration mplsIntfs = mplsInterfaces.keys();
		    while(mplsIntfs.hasMoreElements()) {
		    	String l_mplsInterfaceName = (String) mplsIntfs.nextElement();
		    	// contains() is a linear scan of the model. It keeps a name that is both on a port
		    	// and MPLS from being listed twice.
		    	if(! m_interfacesListModel.contains(l_mplsInterfaceName)) {
		    		m_interfacesListModel.addElement(l_mplsInterfaceName);
			    }
		    	m_laInterfacesListModel.addElement(l_mplsInterfaceName);
			}
		}
	
		// Selecting row 0 fires each list's selection handler, so the detail widgets and the Apply
		// and Delete states are set straight after a load. An empty list leaves them as they were.
		if (! m_interfacesListModel.isEmpty()) {
  		    m_jlstInterfaces.setSelectedIndex(0);
		}
		if (! m_laInterfacesListModel.isEmpty()) {
  		    m_jlstLAInterfaces.setSelectedIndex(0);
		}
    }

    /**
     * Sends the interface built by getMplsInterfaceAttributes through AddMplsInterface in a
     * worker. No local table or list model is changed here, so the Interfaces list keeps its red
     * icon until m_mplsInterfaces is updated by an event or a reload.
     */
    private void processAddMplsInterface(final MplsInterface mplsInterface) {
	
    	setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));
	
    	m_jlblStatus.setText("Processing Request, Please wait ...");
    	disableView();

    	m_statusKey = m_statusPanel.getuniqueId() + "";
    	m_statusData = new StatusData(m_statusKey, "Adding MPLS Interface ");
    	m_statusPanel.addStatus(m_statusData);

    	SwingWorker sw = new SwingWorker(){
    		public Object construct(){
    			return AddMplsInterface(mplsInterface);
    		}
    		public void finished(){
    			setCursor(Cursor.getDefaultCursor());
    			// get() returns the string from construct(), either "success" or an exception
    			// message. It is compared with "success" directly, so a null message from the back
    			// end is not expected here.
    			String temp = (String)get();
    			if (! temp.equals("success")){
    				JOptionPane.showMessageDialog(null,
	    							  temp,
	    							  "Error",
	    							  JOptionPane.ERROR_MESSAGE);
    			}
    			enableView();

    			m_statusData = new StatusData(m_statusKey, temp);
    			m_statusPanel.updateStatus(m_statusData);

    			m_jlblStatus.setText("Ready");
    		}
    	};  // End of swing worker object
    	sw.start();
    }

    /**
     * Sends the new admin group through AddMplsAdminGroup in a worker. The available list does not
     * change here, and new groups appear when a type 1322 add event reaches processAddMessage.
     */
    private void processAddMplsAdminGroup(final MplsAdminGroup mplsGroup) {
	
		setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));
	
		m_jlblStatus.setText("Processing Request, Please wait ...");
		disableView();

		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData(m_statusKey, "Adding MPLS Admin Group ");
		m_statusPanel.addStatus(m_statusData);

		SwingWorker sw = new SwingWorker(){
    		public Object construct(){
    			return AddMplsAdminGroup(mplsGroup);
    		}
    		public void finished(){
    			setCursor(Cursor.getDefaultCursor());
    			String temp = (String)get();
    			if (! temp.equals("success")){
    				JOptionPane.showMessageDialog(null,
	    							  temp,
	    							  "Error",
	    							  JOptionPane.ERROR_MESSAGE);
    			}
    			enableView();

    			m_statusData = new StatusData(m_statusKey, temp);
    			m_statusPanel.updateStatus(m_statusData);

    			m_jlblStatus.setText("Ready");
    		}
    	};  // End of swing worker object
    	sw.start();
    }

    /**
     * Sends the edited LinkAffinity values through EditMplsInterface in a worker. The cached entry
     * is replaced only by a type 1321 modify event.
     */
    private void processEditMplsInterface(final MplsInterface mplsInterface) {
	
		setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));
	
		m_jlblStatus.setText("Processing Request, Please wait ...");
		disableView();
	
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData(m_statusKey, "Editing MPLS Interface ");
		m_statusPanel.addStatus(m_statusData);
	
		SwingWorker sw = new SwingWorker(){
    		public Object construct(){
    			return EditMplsInterface(mplsInterface);
    		}
    		public void finished(){
    			setCursor(Cursor.getDefaultCursor());
    			String temp = (String)get();
    			if (! temp.equals("success")){
    				JOptionPane.showMessageDialog(null,
	    							  temp,
	    							  "Error",
	    							  JOptionPane.ERROR_MESSAGE);
    			}
    			enableView();

    			m_statusData = new StatusData(m_statusKey, temp);
    			m_statusPanel.updateStatus(m_statusData);

    			m_jlblStatus.setText("Ready");
    		}
    	};  // End of swing worker object
    	sw.start();
    }

    /**
     * Deletes one named interface through DeleteMplsInterface in a worker. The lists stay as they
     * are until a type 1321 delete event reaches processDeleteMessage.
     */
    private void processDeleteMplsInterface(final String interfaceName) {
	
		setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));
	
		m_jlblStatus.setText("Processing Request, Please wait ...");
		disableView();

		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData(m_statusKey, "Deleting MPLS Interface ");
		m_statusPanel.addStatus(m_statusData);

		SwingWorker sw = new SwingWorker(){
    		public Object construct(){
    			return DeleteMplsInterface(interfaceName);
    		}
    		public void finished(){
    			setCursor(Cursor.getDefaultCursor());
    			String temp = (String)get();
    			if (! temp.equals("success")){
    				JOptionPane.showMessageDialog(null,
	    							  temp,
	    							  "Error",
	    							  JOptionPane.ERROR_MESSAGE);
    			}
    			enableView();

    			m_statusData = new StatusData(m_statusKey, temp);
    			m_statusPanel.updateStatus(m_statusData);

    			m_jlblStatus.setText("Ready");
    		}
    	};  // End of swing worker object
		sw.start();
    }

    /**
     * Runs addAllMplsInterfaces in a worker. That method replaces m_mplsInterfaces with the table
     * the cache returns and sets m_refreshMplsInterfaces, so the reload's own type 1321 refresh
     * event does not close the view.
     */
    private void processAddAllInterfaces() {

		setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));

		m_jlblStatus.setText("Processing Request, Please wait ...");
		disableView();

		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData(m_statusKey, "Adding All Mpls Interfaces");
		m_statusPanel.addStatus(m_statusData);

		SwingWorker sw = new SwingWorker(){
    		public Object construct(){
    			return addAllMplsInterfaces();
    		}
    		public void finished(){
    			setCursor(Cursor.getDefaultCursor());
    			String temp = (String)get();
    			if (! temp.equals("success")){
    				JOptionPane.showMessageDialog(null,
	    							  temp,
	    							  "Error",
	    							  JOptionPane.ERROR_MESSAGE);
    			}
    			enableView();

    			m_statusData = new StatusData(m_statusKey, temp);
    			m_statusPanel.updateStatus(m_statusData);

    			m_jlblStatus.setText("Ready");
    		}
    	};  // End of swing worker object
		sw.start();
    }

    /**
     * Runs deleteAllMplsInterfaces in a worker. The m_refreshMplsInterfaces flag it sets absorbs
     * the matching refresh event the same way as for adding all interfaces.
     */
    private void processDeleteAllInterfaces() {

		setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));

		m_jlblStatus.setText("Processing Request, Please wait ...");
		disableView();

		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData(m_statusKey, "Deleting All Mpls Interfaces");
		m_statusPanel.addStatus(m_statusData);

		SwingWorker sw = new SwingWorker(){
    		public Object construct(){
    			return deleteAllMplsInterfaces();
    		}
    		public void finished(){
    			setCursor(Cursor.getDefaultCursor());
    			String temp = (String)get();
    			if (! temp.equals("success")){
    				JOptionPane.showMessageDialog(null,
	    							  temp,
	    							  "Error",
	    							  JOptionPane.ERROR_MESSAGE);
    			}
    			enableView();

    			m_statusData = new StatusData(m_statusKey, temp);
    			m_statusPanel.updateStatus(m_statusData);

    			m_jlblStatus.setText("Ready");
    		}
    	};  // End of swing worker object
		sw.start();
    }

    /**
     * Deletes an admin group by bare name, with the "(value)" suffix already stripped by the
     * caller. The status text includes the name, so the history shows which group was targeted.
     */
    private void processDeleteMplsAdminGrp(final String grp) {

		setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));

		m_jlblStatus.setText("Processing Request, Please wait ...");
		disableView();

		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData(m_statusKey, "Deleting MPLS Admin Group "+grp);
		m_statusPanel.addStatus(m_statusData);

		SwingWorker sw = new SwingWorker(){
    		public Object construct(){
    			return DeleteMplsAdminGrp(grp);
    		}
    		public void finished(){
    			setCursor(Cursor.getDefaultCursor());
    			String temp = (String)get();
    			if (! temp.equals("success")){
    				JOptionPane.showMessageDialog(null,
	    							  temp,
	    							  "Error",
	    							  JOptionPane.ERROR_MESSAGE);
    			}
    			enableView();

    			m_statusData = new StatusData(m_statusKey, temp);
    			m_statusPanel.updateStatus(m_statusData);

    			m_jlblStatus.setText("Ready");
    		}
    	};  // End of swing worker object
		sw.start();
    }


    // Works at the background level - back-end
    final String getViewData(){

		// Get MPLS entity and interfaces
		NECltCache clcache = NECltCache.instance(m_neName);
		// Fills the data fields from this NE's client cache, and any exception returns its
		// message. With no MPLS entity, both interface tables become empty and "success" comes
		// back early, leaving m_mplsAdminGroups and m_vecMplsPorts as they were.
		try{
	    	m_mplsEntity = clcache.getMplsCache().getMplsEntity();
	    	if(m_mplsEntity == null) {
	    		m_mplsInterfaces = new Hashtable();
	    		m_interfacesOnMplsPorts = new Hashtable();
	    		return "success";
	    	}
	    	m_mplsInterfaces = clcache.getMplsCache().getAllMplsInterfaces();
	    	m_mplsAdminGroups = clcache.getMplsCache().getAllMplsAdminGroups();
		} catch (Exception e) {
	    	return e.getMessage();
		}
	
		// A new empty table before the inventory check, so a skipped inventory leaves it empty
		// rather than null, and entries from an earlier load are dropped.
		m_interfacesOnMplsPorts = new Hashtable();
	
		if (! m_getPhysicalInventory) {
	    	return "success";
		}

		//Get IP Addresses on MPLS interfaces
		try{
	    	MITPTP l_mplsPtp;
    		// Collects the GIGABIT_MPLS PTPs from the cached physical tree. The vector is kept for
    		// the type 1401 add events, which check port membership against it.
    		m_vecMplsPorts = PhysicalUtilities.getPTPs(clcache.getPhysicalCache().getPhysicalTree(), PhysicalUtilities.GIGABIT_MPLS);
    		ClientDebug.print("Vector of MPLS ports = " + m_vecMplsPorts.toString());
	
	
	    	InterfaceConfigCltCache interfaceCache = clcache.getInterfaceConfigCache();
	    	Hashtable interfaceConfig = null;
	
    		for(int i = 0; i < m_vecMplsPorts.size(); i++) {
    			l_mplsPtp = (MITPTP) m_vecMplsPorts.get(i);
        		interfaceConfig = interfaceCache.getAllIPInterfacesAndAddress(l_mplsPtp.getMOId());
	    		// putAll merges each port's interface-to-address table. If the same interface name
	    		// appears under two ports, the later port's value wins.
	    		m_interfacesOnMplsPorts.putAll(interfaceConfig);
    		} // End of for() - retrieving IP addresses on MPLS ports
		}catch (Exception e) {
	    	// Failing here still leaves the entity, interfaces, groups and any addresses merged so
	    	// far in place. The "PARTIAL:" prefix tells initializeView to show them instead of an
	    	// error dialog.
	    	return "PARTIAL:"+e.getMessage();
		}
	
		return "success";
    }

    // Works at the background level - back-end
    final String refreshViewData() {
		// Get MPLS entity and interfaces
		NECltCache clcache = NECltCache.instance(m_neName);
		// Forces the MPLS cache to reload and takes the entity, interfaces and groups from the
		// returned MplsBaseCache. When the reloaded entity is null, the interface and group tables
		// keep their previous contents.
		try{
		    // Set the refresh flags
		    m_refreshMplsBase = true;

		    MplsBaseCache mplsBaseCache = clcache.getMplsCache().reloadMplsBase();
		    m_mplsEntity = mplsBaseCache.getMplsEntity();
		    if(m_mplsEntity != null) {
		    	m_mplsInterfaces 	= mplsBaseCache.getAllMplsInterfaces();
		    	m_mplsAdminGroups 	= mplsBaseCache.getAllMplsAdminGroup();
		    }

		}catch (Exception e) {
	    	return e.getMessage();
		}

		return "success";
    }

    /**
     * Every back-end helper below returns "success" or the message of the exception it caught, and
     * each finished() step tests for "success". Validating first means an invalid entity fails
     * without any server call.
     */
    final String processEditMpls(final MplsEntity mEntity) {
	
		NEIntfFactory factory = null;
		MplsBaseMgmtIntf mplsBaseMgmtIntf = null;
		try {
	    	mEntity.validate();
		    factory = RSActions.getClientProcessor().getNEIntfFactory();
		    mplsBaseMgmtIntf = factory.getMplsBaseMgmtIntf();
		    mplsBaseMgmtIntf.editMplsEntity(mEntity);
		} catch (Exception e) {
		    return e.getMessage();
		} finally {
		    // Both EJB handles are removed after every call, whatever the outcome. Exceptions here
		    // are ignored, including the one thrown when a handle is still null because the lookup
		    // failed.
		    try {
	    		((EJBObject) factory).remove();   // manually remove the EJBObject
	    		((EJBObject) mplsBaseMgmtIntf).remove();   // manually remove the EJBObject
	    	} catch (Exception e) {}
		}
	
		return "success";
    }

    final String AddMplsInterface(MplsInterface mInterface) {

		Hashtable newInterface;
		NEIntfFactory factory = null;
		MplsBaseMgmtIntf mplsBaseMgmtIntf = null;
		try {
	    	factory = RSActions.getClientProcessor().getNEIntfFactory();
	    	mplsBaseMgmtIntf = factory.getMplsBaseMgmtIntf();
	
	    	// Wraps the single interface in a table keyed by its name, the shape that
	    	// addMplsInterfaces takes.
	    	newInterface = new Hashtable();
	    	newInterface.put(mInterface.m_interfaceName, mInterface);
	    	mplsBaseMgmtIntf.addMplsInterfaces(m_neName, newInterface);
	
		} catch (Exception e) {
	    	return e.getMessage();
		} finally {
	    	try {
		    	((EJBObject) factory).remove();   // manually remove the EJBObject
		    	((EJBObject) mplsBaseMgmtIntf).remove();   // manually remove the EJBObject
	    	} catch (Exception e) {}
		}
	
		return "success";
    }

    final String AddMplsAdminGroup(MplsAdminGroup mAdminGroup) {

		NEIntfFactory factory = null;
		MplsBaseMgmtIntf mplsBaseMgmtIntf = null;
		try {
	    	// Validation runs inside the worker, so a bad name or id comes back as the error
	    	// dialog text rather than blocking the button.
	    	mAdminGroup.validate();

		    factory = RSActions.getClientProcessor().getNEIntfFactory();
		    mplsBaseMgmtIntf = factory.getMplsBaseMgmtIntf();
	
		    mplsBaseMgmtIntf.addMplsAdminGroup(mAdminGroup);
		} catch (Exception e) {
		    return e.getMessage();
		} finally {
		    try {
	    		((EJBObject) factory).remove();   // manually remove the EJBObject
	    		((EJBObject) mplsBaseMgmtIntf).remove();   // manually remove the EJBObject
	    	} catch (Exception e) {}
		}
	
		return "success";
    }

    final String EditMplsInterface(MplsInterface interfaceObj) {
	
    	NEIntfFactory factory = null;
    	MplsBaseMgmtIntf mplsBaseMgmtIntf = null;
		try {
		    // A failed validation returns before any factory lookup, so the finally block then
		    // finds both handles null.
		    interfaceObj.validate();

		    factory = RSActions.getClientProcessor().getNEIntfFactory();
		    mplsBaseMgmtIntf = factory.getMplsBaseMgmtIntf();
	
		    mplsBaseMgmtIntf.editMplsInterface(interfaceObj);
		} catch (Exception e) {
		    return e.getMessage();
		} finally {
		    try {
		    	((EJBObject) factory).remove();   // manually remove the EJBObject
		    	((EJBObject) mplsBaseMgmtIntf).remove();   // manually remove the EJBObject
		    } catch (Exception e) {}
		}
	
		return "success";
    }

    final String DeleteMplsInterface(String l_interfaceName) {

		// lo0 is refused here, in any letter case, with a fixed message and no server call.
		// deleteAllMplsInterfaces goes through the cache and does not pass this check.
		if (l_interfaceName.equalsIgnoreCase("lo0")) {
		    return "lo0 cannot be deleted.";
		}

		NEIntfFactory factory = null;
		MplsBaseMgmtIntf mplsBaseMgmtIntf = null;
		Vector interfaceNames = new Vector();
		// deleteMplsInterfaces takes a list of names, and this sends a list of exactly one.
		interfaceNames.add(l_interfaceName);
		try {
	    	factory = RSActions.getClientProcessor().getNEIntfFactory();
	    	mplsBaseMgmtIntf = factory.getMplsBaseMgmtIntf();
	    	mplsBaseMgmtIntf.deleteMplsInterfaces(m_neName, interfaceNames);
		} catch (Exception e) {
	    	return e.getMessage();
		} finally {
	    	try {
		    	((EJBObject) factory).remove();   // manually remove the EJBObject
		    	((EJBObject) mplsBaseMgmtIntf).remove();   // manually remove the EJBObject
	    	} catch (Exception e) {}
		}
	
		return "success";
    }

    final String DeleteMplsAdminGrp(String grpName) {	

		NEIntfFactory factory = null;
		MplsBaseMgmtIntf mplsBaseMgmtIntf = null;
		try {
	    	factory = RSActions.getClientProcessor().getNEIntfFactory();
	    	mplsBaseMgmtIntf = factory.getMplsBaseMgmtIntf();
	    	// The group is identified by NE name plus bare group name. Its id is not needed to
	    	// delete it.
	    	mplsBaseMgmtIntf.deleteMplsAdminGroup(m_neName, grpName);
		} catch (Exception e) {
	    	return e.getMessage();
		} finally {
	    	try {
		    	((EJBObject) factory).remove();   // manually remove the EJBObject
		    	((EJBObject) mplsBaseMgmtIntf).remove();   // manually remove the EJBObject
	    	} catch (Exception e) {}
		}
	
		return "success";
    }

    final String addAllMplsInterfaces() {

    	NECltCache clcache = NECltCache.instance(m_neName);
    	try{
    		// The flag is set before the call, so it is already in place when the type 1321
    		// refresh event arrives and that event is absorbed. The flag stays set if the call
    		// throws.
    		m_refreshMplsInterfaces = true;
    		// The returned table replaces m_mplsInterfaces. The renderer and selection handlers
    		// use it from then on to decide which names are MPLS.
    		m_mplsInterfaces = clcache.getMplsCache().addAllMplsInterfaces();
    	}catch (Exception e) {
    		return e.getMessage();
    	}
    	return "success";
    }

    final String deleteAllMplsInterfaces() {

		NECltCache clcache = NECltCache.instance(m_neName);
		try{
	    	m_refreshMplsInterfaces = true;
	    	// The returned table replaces m_mplsInterfaces, as with adding all interfaces.
	    	m_mplsInterfaces = clcache.getMplsCache().deleteAllMplsInterfaces();
		}catch (Exception e) {
	    	return e.getMessage();
		}
		return "success";
    }

    final String startStopMpls() {
	
    	NEIntfFactory factory = null;
    	MplsBaseMgmtIntf mplsBaseMgmtIntf = null;
    	try {
    		factory = RSActions.getClientProcessor().getNEIntfFactory();
    		mplsBaseMgmtIntf = factory.getMplsBaseMgmtIntf();
	
    		// Reads m_mplsEntity while the worker runs. A non-null entity sends false (stop) and a
    		// null one sends true (start), matching the status text chosen before the worker
    		// started.
    		if(m_mplsEntity != null) {
    			mplsBaseMgmtIntf.editMplsStatus(m_neName, new Boolean(false));
    		} else {
    			mplsBaseMgmtIntf.editMplsStatus(m_neName, new Boolean(true));
    		}
    	} catch (Exception e) {
    		return e.getMessage();
    	} finally {
    		try {
    			((EJBObject) factory).remove();   // manually remove the EJBObject
    			((EJBObject) mplsBaseMgmtIntf).remove();   // manually remove the EJBObject
    		} catch (Exception e) {}
    	}
    	return "success";
    }

    final String StartOrStopRSVPState(boolean start_stop_flag) {
    	NEIntfFactory factory = null;
    	MplsBaseMgmtIntf mplsBaseMgmtIntf = null;
    	try {
    		factory = RSActions.getClientProcessor().getNEIntfFactory();
    		mplsBaseMgmtIntf = factory.getMplsBaseMgmtIntf();
    		// The flag comes from the button handler as the opposite of the cached state: true
    		// starts RSVP-TE and false stops it.
    		mplsBaseMgmtIntf.editRsvpStatus(m_neName, new Boolean(start_stop_flag));

    	} catch (Exception e) {
    		return e.getMessage();
    	} finally {
    		try {
    			((EJBObject) factory).remove();   // manually remove the EJBObject
    			((EJBObject) mplsBaseMgmtIntf).remove();   // manually remove the EJBObject
    		} catch (Exception e) {}
    	}
    	return "success";
    }

    final String StartOrStopLDPState(boolean start_stop_flag) {
    	NEIntfFactory factory = null;
    	MplsBaseMgmtIntf mplsBaseMgmtIntf = null;
    	try {
    		factory = RSActions.getClientProcessor().getNEIntfFactory();
    		mplsBaseMgmtIntf = factory.getMplsBaseMgmtIntf();
    		// true starts LDP and false stops it, as computed from the cached m_ldpState in the
    		// button handler.
    		mplsBaseMgmtIntf.editLdpStatus(m_neName, new Boolean(start_stop_flag));

    	} catch (Exception e) {
    		return e.getMessage();
    	} finally {
    		try {
    			((EJBObject) factory).remove();   // manually remove the EJBObject
    			((EJBObject) mplsBaseMgmtIntf).remove();   // manually remove the EJBObject
    		} catch (Exception e) {}
    	}
    	return "success";
    }


    /**
     * Turns off every control an operation could clash with, including Close, Refresh and the tab
     * pane, so neither tabs nor data can change while a worker runs. enableView turns them back on
     * in its finished() step.
     */
    private void disableView() {

    	m_jtpProperties.setEnabled(false);
    	m_jbutStartStopMpls.setEnabled(false);
    	m_jbutRSVPState.setEnabled(false);
    	m_jbutLDPState.setEnabled(false);
    	m_jtxtBandwidth.setEnabled(false);
    	m_jtxtSubscription.setEnabled(false);
    	m_jlstAdminGroups.setEnabled(false);
    	m_jlstInterfaces.setEnabled(false);
    	m_jlstLAInterfaces.setEnabled(false);

    	m_jbutApply.setEnabled(false);
    	m_jbutDelete.setEnabled(false);
    	m_jbutClose.setEnabled(false);
    	m_jbutRefresh.setEnabled(false);
	
    	m_jbutApplyMpls.setEnabled(false);

    	m_jchkDropZeroTtl.setEnabled(false);
    	m_jchkNoPropagate.setEnabled(false);
    	m_kltxtMaxGlobalLabels.setEnabled(false);

    	m_jbutLASelGrp.setEnabled(false);
    	m_jbutLAUnSelGrp.setEnabled(false);
    	m_kltxtLABandwidth.setEnabled(false);
    	m_kltxtLASubscription.setEnabled(false);

    	m_jtxtGrpName.setEnabled(false);
    	m_kltxtGrpId.setEnabled(false);
    	m_jbutCreateGrp.setEnabled(false);

    	m_jbutDeleteGroup.setEnabled(false);
    }

    /**
     * Re-enables the view after an operation. Start MPLS, Refresh and Close come back in every
     * case. With no entity, the Entity tab is selected and everything else stays disabled, so only
     * MPLS can be started. Otherwise the lists and fields return and Apply and Delete are
     * recomputed from the current tab and selection, using the same rules as the selection
     * handlers.
     */
    final void enableView() {
	
    	m_jbutStartStopMpls.setEnabled(true);
    	m_jbutRefresh.setEnabled(true);
    	m_jbutClose.setEnabled(true);

    	if (m_mplsEntity == null) {
    		// Selecting tab 0 fires m_jtpPropertiesStateChanged, which hides the shared Apply,
    		// Delete and New Interface buttons while no entity exists.
    		m_jtpProperties.setSelectedIndex(0);
    		return;
    	}

    	m_jtpProperties.setEnabled(true);
    	m_jbutRSVPState.setEnabled(true);
    	m_jbutLDPState.setEnabled(true);
    	m_jtxtBandwidth.setEnabled(true);
    	m_jtxtSubscription.setEnabled(true);
	    m_jlstAdminGroups.setEnabled(true);
    	m_jlstInterfaces.setEnabled(true);
    	m_jlstLAInterfaces.setEnabled(true);

    	// Tab 1 matches m_jchkAllInterfacesItemStateChanged: all-interfaces mode enables both
    	// buttons, a non-MPLS row enables Apply and an MPLS row enables Delete. Tab 2 enables
    	// Apply only when a LinkAffinity row is selected.
    	if (m_jtpProperties.getSelectedIndex() == 1) {
    		if (m_jchkAllInterfaces.isSelected()) {
    			m_jbutDelete.setEnabled(true);
    			m_jbutApply.setEnabled(true);
    		} else {
    			if(m_jlstInterfaces.getSelectedIndex() != -1) {
    	    		String l_interfaceName =(String)m_jlstInterfaces.getSelectedValue();
				    MplsInterface mplsInterface = (MplsInterface) m_mplsInterfaces.get(l_interfaceName);
		    		if ( mplsInterface == null ) {
			    		m_jbutApply.setEnabled(true);
		    		} else {
		    			m_jbutDelete.setEnabled(true);
		    		}
    			}
    		}
    	} else if (m_jtpProperties.getSelectedIndex() == 2) {
    		if(m_jlstLAInterfaces.getSelectedIndex() != -1) {
    			m_jbutApply.setEnabled(true);
    		}
    	}

    	m_jbutApplyMpls.setEnabled(true);
    	m_jchkDropZeroTtl.setEnabled(true);
    	m_jchkNoPropagate.setEnabled(true);
    	m_kltxtMaxGlobalLabels.setEnabled(true);

    	m_jbutLASelGrp.setEnabled(true);
    	m_jbutLAUnSelGrp.setEnabled(true);
    	m_kltxtLABandwidth.setEnabled(true);
    	m_kltxtLASubscription.setEnabled(true);

    	m_jtxtGrpName.setEnabled(true);
    	m_kltxtGrpId.setEnabled(true);
    	m_jbutCreateGrp.setEnabled(true);

    	m_jbutDeleteGroup.setEnabled(true);
    }

    /**
     * Undoes instance(): it removes the panel registered for this NE from the six broker types and
     * from the static table. The observers are removed using the object stored in the table, which
     * is the one instance() registered.
     */
    public void processCleanUp() {

		if(m_tblOpenInstances.containsKey(m_neName)) {
		    MPLSConfigPanel l_mplsPanel = ((MPLSConfigPanel)m_tblOpenInstances.get(m_neName));

		    ServerBroker broker = ServerBroker.instance();
	
	
		    broker.deleteObserver(2, l_mplsPanel);
		    broker.deleteObserver(1321, l_mplsPanel);
		    broker.deleteObserver(1320, l_mplsPanel);
		    broker.deleteObserver(1401, l_mplsPanel);
		    broker.deleteObserver(1322, l_mplsPanel);
		    broker.deleteObserver(1324, l_mplsPanel);
	
		    m_tblOpenInstances.remove(m_neName);
		    // Discarding the empty table lets the next instance() call start with a new one.
		    if (m_tblOpenInstances.isEmpty()) {
		    	m_tblOpenInstances = null;
		    }
		}
    }


    /**
     * Handles every broker event for the six registered types. Type 1324 passes only with command
     * code 5000. Type 2 with command code 2 closes the view when its key equals this NE name, and
     * every other type 2 event stops there. For the remaining events the key is an RSObjectKey
     * that must name this NE, and the command code then picks add (1), delete (2), modify (3) or
     * refresh (5000). Other codes are ignored.
     */
    public void update(Object message) {

		int commandCode;
	
		ClientMessage clientMessage = (ClientMessage)message;
	
		int type = ((EventMessage)clientMessage).getType();
	
		// A type 1324 event therefore reaches the switch only with code 5000, which sends it to
		// processRefreshMessage.
		if (type == 1324) {
			commandCode = ((EventMessage)clientMessage).getCommandCode();
			if(commandCode != 5000) {
				return;
			}
		}
	
		if (type == 2) {
		    commandCode = ((EventMessage)clientMessage).getCommandCode();
		    if (commandCode != 2) {
		    	return;
		    }
	
		    // For type 2 the key is the NE name string itself, not an RSObjectKey, which is why it
		    // is handled before the RSObjectKey cast below.
		    String l_neName = (String) ((EventMessage)clientMessage).getKey();
		    if (m_neName.equals(l_neName)) {
		    	javax.swing.JOptionPane.showMessageDialog(this,
								      "This NE no longer exists,Closing the view",
								      "Error",
								      javax.swing.JOptionPane.ERROR_MESSAGE);
			closeView();
		    }
	
		    return;
		}
	
		// Check the ne name so that it is for this ne
		if(! ((RSObjectKey)((EventMessage)clientMessage).getKey()).getNEName().equals(m_neName)) {
		    return;
		}
	
		switch (((EventMessage)clientMessage).getCommandCode()) {
		    case 1:
		    	processAddMessage(clientMessage);
		    	break;
	
		    case 2:
		    	processDeleteMessage(clientMessage);
		    	break;
	
		    case 3:
		    	processModifyMessage(clientMessage);
		    	break;
	
		    case 5000:
		    	processRefreshMessage(clientMessage);
					break;
	    } 
	}

    /**
     * Applies an add event to the local tables and lists. Type 1321 carries an MplsInterface, type
     * 1322 an MplsAdminGroup and type 1401 an InterfaceConfigData. Each case first returns if its
     * table is still null, which means the data has not been loaded yet.
     */
    private void processAddMessage(ClientMessage clientMessage) {

    	int type = ((EventMessage)clientMessage).getType();
    	RSObjectKey key = (RSObjectKey) ((EventMessage)clientMessage).getKey();

    	switch(type) {

    		case 1321 :
    			// Check for not null before proceeding
    			if(m_mplsInterfaces == null) {
    				return;
    			}

    			// The key's object identifier is the interface name. The same string is used as
    			// the table key and as the list entry.
    			String l_interfaceName = (String) key.getObjectIdentifier();
    			MplsInterface mplsInterface = (MplsInterface) ((EventMessage)clientMessage).getObjectRef();

    			// Update m_mplsInterfaces data structure
    			m_mplsInterfaces.put(l_interfaceName, mplsInterface);

    			// Update both interface list models as well as the associated lists in the GUI
    			if(! m_interfacesListModel.contains(l_interfaceName)) {
    				// Adding to both models only when absent keeps a name already listed as a port
    				// interface from appearing twice. Its icon turns green because it is now in
    				// m_mplsInterfaces.
    				m_interfacesListModel.addElement(l_interfaceName);
    			}

    			if(! m_laInterfacesListModel.contains(l_interfaceName)) {
    				m_laInterfacesListModel.addElement(l_interfaceName);
    			}

    			m_jspInterfacesBase.updateUI();
    			m_jspLAInterfacesBase.updateUI();
    			break;

    		case 1322 :
    			// Check for not null before proceeding
    			if(m_mplsAdminGroups == null) {
    				return;
    			}

    			MplsAdminGroup newMplsGroup = (MplsAdminGroup) ((EventMessage)clientMessage).getObjectRef();

    			// Update m_mplsAdminGroups data structure
    			m_mplsAdminGroups.put(key.getObjectIdentifier(), newMplsGroup);

    			// Add entry in m_jlstLAAvailableAdminGrps
    			String str = key.getObjectIdentifier()+"("+newMplsGroup.m_groupValue +")";
    			DefaultListModel availableModel = (DefaultListModel)m_jlstLAAvailableAdminGrps.getModel();
    			availableModel.addElement(str);
    			break;


    		case 1401 :
    			if(m_interfacesOnMplsPorts == null) {
    				return;
    			}

    			l_interfaceName = (String) key.getObjectIdentifier();
    			// Check whether the new entry belongs to an MPLS interface
    			InterfaceConfigData ifcData = (InterfaceConfigData) ((EventMessage)clientMessage).getObjectRef();
    			// Only IP interfaces on one of the GIGABIT_MPLS ports gathered by getViewData are
    			// listed. When the inventory was skipped, m_vecMplsPorts is null and these events
    			// are ignored.
    			if(ifcData.m_protocol.toLowerCase().equals("ip")) {
    				if(m_vecMplsPorts != null && m_vecMplsPorts.contains(ifcData.m_target)) {
    					// Interface belongs to MPLS port
    					Enumeration addresses = ifcData.m_ipAddress.keys();
    					if(addresses.hasMoreElements()) {
    						// The first key in the event's m_ipAddress table becomes the stored
    						// value, which the selection handlers later split on '/'. An interface
    						// with no address is still listed, just without an address entry.
    						m_interfacesOnMplsPorts.put(l_interfaceName, (String)addresses.nextElement());
    					}

    					// Update the interfaces list model as well as the associated list in the GUI
    					if(! m_interfacesListModel.contains(l_interfaceName)) {
    						m_interfacesListModel.addElement(l_interfaceName);
    					}
    					m_jspInterfacesBase.updateUI();
    					m_jspLAInterfacesBase.updateUI();
    				}
    			} // End of if() - Interface is an IP interface
    			break;
    	}
    }

    /**
     * Applies a delete event. Removing an MPLS interface keeps its name in the Interfaces list if
     * it still has a port address, where it shows as non-MPLS. Removing a port address keeps the
     * name if it is still MPLS.
     */
    private void processDeleteMessage(ClientMessage clientMessage) {

		int type = ((EventMessage)clientMessage).getType();
		RSObjectKey key = (RSObjectKey) ((EventMessage)clientMessage).getKey();

		switch(type) {
		    case 1321 :
			String l_interfaceName = (String) key.getObjectIdentifier();

			// Check for not null before proceeding
			if(m_mplsInterfaces == null || m_interfacesOnMplsPorts == null) {
				return;
			}

	    	// update m_mplsInterfaces data structure
	    	m_mplsInterfaces.remove(l_interfaceName);

		    // Update both interface list models as well as the associated lists in the GUI
		    if(! m_interfacesOnMplsPorts.containsKey(l_interfaceName)) {
		    	m_interfacesListModel.removeElement(l_interfaceName);
			}

			// The LinkAffinity list holds MPLS interfaces only, so the name is always removed from
			// it.
			m_laInterfacesListModel.removeElement(l_interfaceName);

		    m_jspInterfacesBase.updateUI();
		    m_jspLAInterfacesBase.updateUI();
		    break;


		    case 1322 :
		    	// Check for not null before proceeding
		    	if(m_mplsAdminGroups == null) {
		    		return;
		    	}

	    	// Remove from master groups hash table
	    	m_mplsAdminGroups.remove(key.getObjectIdentifier());

	    	// Check the selected interface and update its old and new list of administrative groups
			int index = m_jlstLAInterfaces.getSelectedIndex();
			m_jlstLAInterfaces.clearSelection();
			// Clearing and then restoring the same index fires m_jlstLAInterfacesValueChanged,
			// which calls setLAMplsLInterfaceAttributes and so rebuilds the available list without
			// the deleted group.
			m_jlstLAInterfaces.setSelectedIndex(index);

			// With no LinkAffinity selection no handler fires, so the available list is rebuilt
			// directly.
			if(index == -1) {
				populateAvailableAdminGroupsList();
			}

	    	break;


		    case 1401 :
		    	// Check for not null before proceeding
	    		if(m_interfacesOnMplsPorts == null) {
    				return;
    			}

		    	l_interfaceName = (String) key.getObjectIdentifier();
		    	m_interfacesOnMplsPorts.remove(l_interfaceName);

	    	// Update the interfaces list model as well as the associated list in the GUI
			if(! m_mplsInterfaces.containsKey(l_interfaceName)) {
				m_interfacesListModel.removeElement(l_interfaceName);
			}
			m_jspInterfacesBase.updateUI();
			m_jspLAInterfacesBase.updateUI();
			break;
		}
    }

    /**
     * Applies a modify event. Type 1320 replaces the entity, type 1321 replaces one interface and
     * redraws the selected rows, and type 1322 replaces one group in the table only.
     */
    private void processModifyMessage(ClientMessage clientMessage) {

    	int type = ((EventMessage)clientMessage).getType();
    	RSObjectKey key = (RSObjectKey) ((EventMessage)clientMessage).getKey();

    	String l_interfaceName;

    	switch(type) {
    		case 1320 :

    			// Update m_mplsEntity data structure
    			disableView();
    			// The view is disabled and then enabled around this update, so enableView
    			// recomputes every enabled state for the new entity.
    			m_mplsEntity = (MplsEntity) ((EventMessage)clientMessage).getObjectRef();

    			setEntityAttributes();

    			// Enable the view
    			enableView();
    			break;

    		case 1321 :
    			// Check for not null before proceeding
    			if(m_mplsInterfaces == null) {
    				return;
    			}

    			l_interfaceName = (String) key.getObjectIdentifier();

    			// Update m_mplsInterfaces data structure
    			m_mplsInterfaces.put(l_interfaceName, ((EventMessage)clientMessage).getObjectRef());

    			// Refresh selected interface data - for interfaces tab first
    			int index = m_jlstInterfaces.getSelectedIndex();
    			m_jlstInterfaces.clearSelection();
    			// Clearing and restoring the index makes the selection handler run again, so the
    			// detail widgets show the new values even when the same row stays selected. The
    			// LinkAffinity list gets the same treatment below.
    			m_jlstInterfaces.setSelectedIndex(index);

    			// Refresh selected interface data - for link affinity tab
    			index = m_jlstLAInterfaces.getSelectedIndex();
    			m_jlstLAInterfaces.clearSelection();
    			m_jlstLAInterfaces.setSelectedIndex(index);

    			break;


    		case 1322 :
    			// Check for not null before proceeding
    			if(m_mplsAdminGroups == null) {
    				return;
    			}

    			// Update m_mplsAdminGroups data structure
    			m_mplsAdminGroups.put(key.getObjectIdentifier(), ((EventMessage)clientMessage).getObjectRef());
    			break;
    	}
    }

    /**
     * Handles refresh events, which mean a cache was reloaded. If this panel set the matching flag
     * itself, the flag is cleared and the event is absorbed once. Otherwise the view shows a
     * message and closes for types 1321, 1322 and 1324, and always for type 1401, because the
     * loaded data may be out of date. A type 1320 refresh without its flag is ignored.
     */
    private void processRefreshMessage(ClientMessage clientMessage) {

		switch (((EventMessage)clientMessage).getType()) {
			case 1320:
				if (m_refreshMplsEntity) {
			    	m_refreshMplsEntity = false;
			    	return;
				}
				break;
	
			case 1321:
				if (m_refreshMplsInterfaces) {
			    	m_refreshMplsInterfaces = false;
			    	return;
				}
				ClientDefs.showRefreshCloseMessage("MPLS Interfaces");
				closeView();
				break;
	
			case 1322:
				if (m_refreshMplsGroups) {
			    	m_refreshMplsGroups = false;
			    	return;
				}
				ClientDefs.showRefreshCloseMessage("MPLS Admin Groups");
				closeView();
				break;
	
			case 1324:
				if (m_refreshMplsBase) {
			    	m_refreshMplsBase = false;
			    	return;
				}
				ClientDefs.showRefreshCloseMessage("MPLS BASE");
				closeView();
				break;
	
			case 1401:
				ClientDefs.showRefreshCloseMessage("Interfaces");
				closeView();
				break;
		}
    }

    /**
     * Gives the command buttons Alt-key shortcuts. Each letter is the first letter of its button
     * label.
     */
    private void setMnemonic() {
    	m_jbutRefresh.setMnemonic('R');
    	m_jbutApply.setMnemonic('A');
    	m_jbutDelete.setMnemonic('D');
    	m_jbutClose.setMnemonic('C');
    	m_jbutNewInterface.setMnemonic('N');
    }


    /**
     * Draws each interface name with a green icon when it is an MPLS interface (a key in the
     * panel's m_mplsInterfaces) and a red icon otherwise. It holds the panel so it can read that
     * table and set the panel's buttons.
     */
    static class ListCellRenderer extends DefaultListCellRenderer {
        private final MPLSConfigPanel panel;
    	ImageIcon mplsIntfIcon;
	    ImageIcon nonMplsIntfIcon;

	    public ListCellRenderer (MPLSConfigPanel panel) {
			this.panel = panel;
			// Icons are loaded once per renderer from the directory named by the ICONS_DIR system
			// property.
			String iconPath = System.getProperty("ICONS_DIR");
			mplsIntfIcon= new ImageIcon(iconPath +"/"+"greencircle.gif");
		    nonMplsIntfIcon = new ImageIcon(iconPath +"/"+"redcircle.gif");
		}

	    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			// The superclass prepares the label text, colours and focus border. Only the icon is
			// changed afterwards, so the usual selection look is kept.
			Component res = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	
	    	String l_interfaceName = (String) value;
	
			// Besides choosing the icon, rendering the selected row of the Interfaces list sets
			// Apply and Delete. An existing MPLS interface allows only Delete; any other allows
			// only Apply. The LinkAffinity list, all MPLS interfaces, leaves its Apply alone.
			if ( panel.m_mplsInterfaces.containsKey(l_interfaceName)) {
			    setIcon( mplsIntfIcon );
			    // Because this runs on every repaint of the selected row, it can override Apply
			    // and Delete states set earlier by the selection handlers or enableView whenever
			    // the Interfaces list is redrawn.
			    if (isSelected && list == panel.m_jlstInterfaces) {
					//The interface already exists. Only delete is allowed.
					panel.m_jbutApply.setEnabled(false);
					panel.m_jbutDelete.setEnabled(true);
			    }
			} else {
			    setIcon( nonMplsIntfIcon);
			
		    	if (isSelected && list == panel.m_jlstInterfaces) {
					panel.m_jbutApply.setEnabled(true);
					panel.m_jbutDelete.setEnabled(false);
			    }
			}
			return res;
	    }
    }
}
