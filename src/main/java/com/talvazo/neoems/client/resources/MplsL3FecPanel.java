/*
 * Builds and runs a Swing form for viewing, creating, editing and deleting the layer-3 FEC
 * policies of one NE, with one shared panel per NE name handed out by instance(). FEC data flows
 * from the NE client cache into m_l3FECs, a Hashtable from policy name to MplsLayerThreeFEC. From
 * there it fills the policy list, and setFECProperties copies the selected entry into the form.
 * getFECProperties reads the form back into a new MplsLayerThreeFEC for Apply. Each server call
 * runs inside a SwingWorker with the form disabled and a status entry shown, while update() keeps
 * m_l3FECs and the list in step with broker messages.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.JCTextField;
import com.klg.jclass.field.validate.JCIPAddressValidator;
import com.klg.jclass.field.validate.JCIntegerValidator;
import com.klg.jclass.field.validate.JCShortValidator;
import com.klg.jclass.field.validate.JCStringValidator;
import com.klg.jclass.util.JCIPAddress;
import com.klg.jclass.util.value.IPAddressValueModel;
import com.klg.jclass.util.value.ShortValueModel;
import com.klg.jclass.util.value.StringValueModel;
import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.ClientDefs;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.neconfig.fcaps.interfaces.MplsLayerThreeIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerThreeFEC;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.EJBObject;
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
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Description: The RS View to Display Layer3MplsFecs,
 * where FEC stands for forwarding equivalance class.
*/


public class MplsL3FecPanel  extends DockingPanel implements NeoEmsObserver
{
	/**
	 * Maps each NE name to its one open panel. It is created lazily by instance() and set back to
	 * null by processCleanUp once the last panel is removed, which is why instance() keeps its
	 * null check before every lookup.
	 */
	private static Hashtable m_tblOpenInstances = null;
	
	/** 
	 * Information required to initialise the NEView
	 */
	private String m_neName;
	/**
	 * Set true only after initializeView has loaded data successfully. While it stays false, a
	 * later initializeView call tries the load again. Once it is true, further calls return at
	 * once without touching the cache.
	 */
	boolean m_viewInitialised ;

	/**
	 * Status component placed inside m_jpnlStatusSummary. Each request adds an entry under
	 * m_statusKey and later removes it or marks it failed.
	 */
	StatusPanel m_statusPanel;        //Stores current status data

	/**
	 * Key of the status entry for the request in progress, built from m_statusPanel.getuniqueId().
	 * It is reset to an empty string when a request finishes. After a failed initial load or a
	 * failed refresh it is not reset, and the failed entry stays on the status panel.
	 */
	String m_statusKey;               //Stores existing status Data Key 
									  // for a particular view instance
									  
	private StatusData m_statusData;  // to store status message data


	//Information required to populate Fecs data
	private Hashtable m_l3FECs;
	/**
	 * Set true just before this panel asks the cache to reload. processRefreshMessage then absorbs
	 * the next type 1503 refresh notice instead of closing the view. The flag is cleared there, or
	 * at once when the reload fails.
	 */
	private boolean m_refreshl3FECs;
	
	/** Models used for list boxes */
	DefaultListModel m_l3FECsLstModel ;
	/**
	 * Both models hold the fixed standard-port entries filled by populateStandardPorts. Each entry
	 * has the form name(port), and getFECProperties relies on that shape to cut out the number
	 * between the brackets.
	 */
	private DefaultListModel	m_srcPortsLstModel;
	private DefaultListModel	m_destPortsLstModel;
	
	/**radio button groups */
	private ButtonGroup 		m_srcPortsRadGroup;
	/**
	 * These groups make All, Specific and Range exclusive on each side. Selecting one button fires
	 * an ItemEvent for the newly selected button and another for the one it replaces. That is why
	 * each radio handler returns early when its own button is not selected.
	 */
	private ButtonGroup 		m_destPortsRadGroup;
	
   ///////////  GUI components ///////////
   
    private javax.swing.JPanel m_jpnlBorder;
    private javax.swing.JPanel m_jpnlPolicyBase;
    private javax.swing.JScrollPane m_jspPolicyBase;
    /**
     * Shows the policy names, which are the keys of m_l3FECs. Its selection, not the Apply button
     * text, decides whether Apply creates or edits.
     */
    JList m_jlstFECs;
    private javax.swing.JButton m_jbutNewPolicy;
    private javax.swing.JPanel m_jpnlProperties;
    private javax.swing.JLabel m_jlblPolicyName;
    JTextField m_jtxtPolicyName;
    private javax.swing.JLabel m_jlblPolicyInUse;
    /**
     * Read-only display of the FEC's in-use flag as YES or NO; getFECProperties never reads it
     * back.
     */
    private javax.swing.JTextField m_jtxtPolicyInUse;
    private javax.swing.JLabel m_jlblProtocolId;
    /**
     * Offers IP, IPX, ICMP, IGMP, TCP, UDP and ATM in that order. These strings match what
     * getProtocolAsText returns for the codes 1 to 7, so setSelectedItem can find them.
     */
    private JComboBox m_jcmbProtocolId;
    private javax.swing.JPanel m_jpnlTOS;
    private javax.swing.JLabel m_jlblTosValue;
    private com.klg.jclass.field.JCTextField m_kltxtTosValue;
    private javax.swing.JLabel m_jlblTosMask;
    private com.klg.jclass.field.JCTextField m_kltxtTosMask;
    private javax.swing.JPanel m_jpnlIPAddress;
    private javax.swing.JPanel m_jpnlSrcAddress;
    private javax.swing.JLabel m_jlblSrcAdd;
    private com.klg.jclass.field.JCTextField m_kltxtSrcAddress;
    private javax.swing.JLabel m_jlblSrcNetmask;
    private com.klg.jclass.field.JCTextField m_kltxtSrcNetmask;
    private JCheckBox m_jchkSrcAddressAny;
    private javax.swing.JPanel m_jpnlDestAddress;
    private javax.swing.JLabel m_jlblDestAdd;
    private com.klg.jclass.field.JCTextField m_kltxtDestAddress;
    private javax.swing.JLabel m_jlblDestNetmask;
    private com.klg.jclass.field.JCTextField m_kltxtDestNetmask;
    private JCheckBox m_jchkDestAddressAny;
    private javax.swing.JPanel m_jpnlPorts;
    private javax.swing.JPanel m_jpnlSrcPorts;
    private javax.swing.JRadioButton m_jradSrcAllPorts;
    private javax.swing.JRadioButton m_jradSrcSpecific;
    private javax.swing.JRadioButton m_jradSrcRange;
    /**
     * Comma-separated port text, used in Specific mode only.
     */
    private com.klg.jclass.field.JCTextField m_kltxtSrcPorts;
    /**
     * Range start and end for Range mode, each held as a Short value.
     */
    private com.klg.jclass.field.JCTextField m_kltxtSrcFrom;
    private com.klg.jclass.field.JCTextField m_kltxtSrcTo;
    private javax.swing.JLabel m_jlblSrcTo;
    private javax.swing.JPanel m_jpnlSrcStandardPorts;
    private javax.swing.JScrollPane m_jspSrcStandardPorts;
    private javax.swing.JList m_jlstSrcStandardPorts;
    private javax.swing.JPanel m_jpnlDestPorts;
    private javax.swing.JLabel m_jlblDestTo;
    private com.klg.jclass.field.JCTextField m_kltxtDestFrom;
    private javax.swing.JRadioButton m_jradDestRange;
    private javax.swing.JRadioButton m_jradDestSpecific;
    private javax.swing.JPanel m_jpnlDestStandardPorts;
    private javax.swing.JScrollPane m_jspDestStandardPorts;
    private javax.swing.JList m_jlstDestStandardPorts;
    private com.klg.jclass.field.JCTextField m_kltxtDestTo;
    private com.klg.jclass.field.JCTextField m_kltxtDestPorts;
    private javax.swing.JRadioButton m_jradDestAllPorts;
    private javax.swing.JPanel m_jpnlStatus;
    JLabel m_jlblStatus;
    private javax.swing.JPanel m_jpnlStatusSummary;
    private javax.swing.JButton m_jbutStatusSummary;
    private javax.swing.JPanel m_jpnlCommands;
    /**
     * Refresh, Apply, Delete and Close are all disabled while a request runs. Apply's text
     * switches between Create and Edit to match the current mode.
     */
    JButton m_jbutRefresh;
    JButton m_jbutApply;
    JButton m_jbutDelete;
    JButton m_jbutClose;
 
    /**
     * End of GUI component declaration
     */

	 /**
	  * Creates new form MplsL3FecPanel 
	  * Constructor for the MplsL3FecView
	  */
	  
    public MplsL3FecPanel(String neName)
    {
        // The NE name keys this panel in m_tblOpenInstances and in every cache and server call. It
        // must be set before initOtherComponents builds the title from it.
        m_neName = neName;                 
        m_viewInitialised = false;    	   
        m_refreshl3FECs =false;
        initComponents();     // builds the form
        
        // The remaining setup works on components that initComponents creates, so that call must
        // come first. initOtherComponents installs the list models that populateStandardPorts then
        // fills, and initklGroupComponents attaches validators to the text fields already built.
        initOtherComponents();
        initklGroupComponents();
        setMnemonic();
    }

    /**
     * static instance which will return the existing object in 
     * the open instances hashtable, creating it if needed
     */
	    
    public static MplsL3FecPanel instance(String neName)
    {
    	
        // The table is created lazily on first use. processCleanUp sets it back to null after the
        // last panel is removed.
        if (m_tblOpenInstances==null)
        	m_tblOpenInstances = new Hashtable();
		
        MplsL3FecPanel panel = (MplsL3FecPanel)(m_tblOpenInstances.get(neName));				
	    
	    // Only the first request for an NE name builds a panel and registers it with the broker
	    // for message types 2 and 1503. For example, two calls with the same name return the same
	    // panel and register it only once. No FEC data is loaded here; initializeView does that.
	    if (panel == null)
        {
        	panel = new MplsL3FecPanel(neName);
            m_tblOpenInstances.put(neName, panel);
            ServerBroker broker = ServerBroker.instance();
            broker.addObserver(2,panel);
            broker.addObserver(1503,panel);
		}
        return panel;
    }

    /**
     * method which initialises other components
     */
    private void initOtherComponents()
    {
    	setTitle("Layer-3 FEC Configuration For NE :"+m_neName);
        setResizable(false);    
        
	    // The models are installed once. populatePolicyList and the broker handlers then edit
	    // m_l3FECsLstModel in place rather than replacing it, so the list always shows the same
	    // model.
	    m_l3FECsLstModel = new DefaultListModel();
	    m_srcPortsLstModel = new DefaultListModel();
        m_destPortsLstModel = new DefaultListModel();
        
        m_jlstFECs.setModel(m_l3FECsLstModel);
        m_jlstSrcStandardPorts.setModel(m_srcPortsLstModel);
        m_jlstDestStandardPorts.setModel(m_destPortsLstModel);
       
        m_srcPortsRadGroup = new ButtonGroup();
        m_srcPortsRadGroup.add(m_jradSrcAllPorts);
        m_srcPortsRadGroup.add(m_jradSrcSpecific);
        m_srcPortsRadGroup.add(m_jradSrcRange);
        
        m_destPortsRadGroup = new ButtonGroup();
        m_destPortsRadGroup.add(m_jradDestAllPorts);
        m_destPortsRadGroup.add(m_jradDestSpecific);
        m_destPortsRadGroup.add(m_jradDestRange);
    	
    	// Both sides start on All Ports. Because the item listeners are already attached,
    	// setSelected fires the All Ports handlers, which disable the port text, range fields and
    	// standard lists.
    	m_jradSrcAllPorts.setSelected(true);
    	m_jradDestAllPorts.setSelected(true);

		// Initialise the status panal data & other values 
        
		m_statusPanel = new StatusPanel(m_jbutStatusSummary);
        // The summary panel stays hidden until the status summary button toggles it.
        m_jpnlStatusSummary.add(m_statusPanel,BorderLayout.CENTER);
		m_jpnlStatusSummary.setVisible(false);

            //protocol combo
         m_jcmbProtocolId.addItem("IP");
         m_jcmbProtocolId.addItem("IPX");
         m_jcmbProtocolId.addItem("ICMP");
         m_jcmbProtocolId.addItem("IGMP");
         m_jcmbProtocolId.addItem("TCP");
         m_jcmbProtocolId.addItem("UDP");
         m_jcmbProtocolId.addItem("ATM");
         
         // Both standard-port lists are filled here once, with the same entries in the same order.
         populateStandardPorts();
          
    }

    /**
     * method to initialise klG components
     */
    private void initklGroupComponents()
    {
    	 // klg components initialisation
    	 
    	 //Tos Value
    	 JCShortValidator validator = new JCShortValidator();
    	 // TOS value is a nullable Short limited to 1–255 with default 1. getFECProperties casts
    	 // the field's value straight to Short, and setFECProperties falls back to this default
    	 // when a FEC has no TOS value.
    	 validator.setAllowNull(true);
    	 validator.setDisplayPattern("");
    	 validator.setEditPattern("");
    	 validator.setRange(new Short((short)1),new Short((short)255));
    	 validator.setDefaultValue(new Short((short)1));
    	 
    	 JCInvalidInfo invalid = m_kltxtTosValue.getInvalidInfo();
    	 // Invalid policy 3 is applied to every validated field set up in this method.
    	 invalid.setInvalidPolicy(3);
         // The value model fixes the value type, here a Short starting at 1. That is the type the
         // casts in getFECProperties expect.
         m_kltxtTosValue.setValueModel(new ShortValueModel(new Short((short)1)));
    	 m_kltxtTosValue.setValidator(validator);
         m_kltxtTosValue.setInvalidInfo(invalid);
    	 m_kltxtTosValue.setToolTipText("enter a number between 1 - 255");
    	 m_kltxtTosValue.setSelectOnEnter(true);
         
         //Tos Mask
         JCShortValidator validator1 = new JCShortValidator();
    	 validator1.setAllowNull(true);
    	 validator1.setDisplayPattern("");
    	 validator1.setEditPattern("");
    	 validator1.setRange(new Short((short)1),new Short((short)255));
    	 validator1.setDefaultValue(new Short((short)1));
    	 
    	 JCInvalidInfo invalid1 = m_kltxtTosMask.getInvalidInfo();
    	 invalid1.setInvalidPolicy(3);
         m_kltxtTosMask.setValueModel(new ShortValueModel(new Short((short)1)));
    	 m_kltxtTosMask.setValidator(validator1);
         m_kltxtTosMask.setInvalidInfo(invalid1);
    	 m_kltxtTosMask.setToolTipText("enter a number between 1 - 255");
    	 m_kltxtTosMask.setSelectOnEnter(true);
         
         //Source From
         JCShortValidator validator2 = new JCShortValidator();
    	 // The port range fields are nullable Shorts that start at 0, with no range or default set
    	 // here. A null start or end makes getFECProperties add no range ports at all.
    	 validator2.setAllowNull(true);
    	 
    	 JCInvalidInfo invalid2 = m_kltxtSrcFrom.getInvalidInfo();
    	 invalid2.setInvalidPolicy(3);
         m_kltxtSrcFrom.setValueModel(new ShortValueModel(new Short((short)0)));
    	 m_kltxtSrcFrom.setValidator(validator2);
         m_kltxtSrcFrom.setInvalidInfo(invalid2);
    	 m_kltxtSrcFrom.setToolTipText("enter srarting port number");
    	 m_kltxtSrcFrom.setSelectOnEnter(true);
         
         //Source To
         JCShortValidator validator3 = new JCShortValidator();
    	 validator3.setAllowNull(true);
    	 
    	 JCInvalidInfo invalid3 = m_kltxtSrcTo.getInvalidInfo();
    	 invalid3.setInvalidPolicy(3);
         m_kltxtSrcTo.setValueModel(new ShortValueModel(new Short((short)0)));
    	 m_kltxtSrcTo.setValidator(validator3);
         m_kltxtSrcTo.setInvalidInfo(invalid3);
    	 m_kltxtSrcTo.setToolTipText("enter last port number");
    	 m_kltxtSrcTo.setSelectOnEnter(true);
         
         //Dest From
         JCShortValidator validator4 = new JCShortValidator();
    	 validator4.setAllowNull(true);
    	 
    	 JCInvalidInfo invalid4 = m_kltxtDestFrom.getInvalidInfo();
    	 invalid4.setInvalidPolicy(3);
         m_kltxtDestFrom.setValueModel(new ShortValueModel(new Short((short)0)));
    	 m_kltxtDestFrom.setValidator(validator4);
         m_kltxtDestFrom.setInvalidInfo(invalid4);
    	 m_kltxtDestFrom.setToolTipText("enter srarting port number");
    	 m_kltxtDestFrom.setSelectOnEnter(true);
         
         //Dest To
         JCShortValidator validator5 = new JCShortValidator();
    	 validator5.setAllowNull(true);
    	 
    	 JCInvalidInfo invalid5 = m_kltxtDestTo.getInvalidInfo();
    	 invalid5.setInvalidPolicy(3);
         m_kltxtDestTo.setValueModel(new ShortValueModel(new Short((short)0)));
    	 m_kltxtDestTo.setValidator(validator5);
         m_kltxtDestTo.setInvalidInfo(invalid5);
    	 m_kltxtDestTo.setToolTipText("enter last port number");
    	 m_kltxtDestTo.setSelectOnEnter(true);
         
         //source address
    	 JCIPAddressValidator ipValidator	= new JCIPAddressValidator();
        // One validator per dotted part of the address, each limited to 0–255 with default 1.
        JCIntegerValidator[] components		= new JCIntegerValidator[4];
        
        components[0]						= new JCIntegerValidator();
        components[0].setMin				(new Integer(0));	
        components[0].setMax				(new Integer(255));
        components[0].setDefaultValue(new Integer(1));
        
        components[1]						= new JCIntegerValidator();
        components[1].setMin				(new Integer(0));	
        components[1].setMax				(new Integer(255));
        components[1].setDefaultValue(new Integer(1));
        
        components[2]						= new JCIntegerValidator();
        components[2].setMin				(new Integer(0));	
        components[2].setMax				(new Integer(255));
        components[2].setDefaultValue(new Integer(1));
        
        components[3]						= new JCIntegerValidator();
        components[3].setMin				(new Integer(0));	
        components[3].setMax				(new Integer(255));
        components[3].setDefaultValue(new Integer(1));
        
        ipValidator.setIPValidators			(components);
        // The default for a whole address is 255.255.255.255. setFECProperties and
        // setPropertiesForCreation reset both address fields to this value before anything else is
        // shown.
        ipValidator.setDefaultValue			(new JCIPAddress("255.255.255.255"));	

    	 JCInvalidInfo invalid6 = m_kltxtSrcAddress.getInvalidInfo();
    	 invalid6.setInvalidPolicy(3);
         m_kltxtSrcAddress.setValueModel(new IPAddressValueModel());
    	 m_kltxtSrcAddress.setValidator(ipValidator);
         m_kltxtSrcAddress.setInvalidInfo(invalid6);
         
         //destaddress
    	 JCInvalidInfo invalid7 = m_kltxtDestAddress.getInvalidInfo();
    	 invalid7.setInvalidPolicy(3);
         m_kltxtDestAddress.setValueModel(new IPAddressValueModel());
    	 // The destination field reuses the same IP validator instance as the source, so any
    	 // change to ipValidator affects both fields.
    	 m_kltxtDestAddress.setValidator(ipValidator);
         m_kltxtDestAddress.setInvalidInfo(invalid7);
         
         //Source Netmask
    	 JCShortValidator netmaskValidator = new JCShortValidator();
    	 netmaskValidator.setAllowNull(true);
    	 netmaskValidator.setDisplayPattern("");
    	 netmaskValidator.setEditPattern("");
    	 netmaskValidator.setRange(new Short((short)1),new Short((short)32));
    	 netmaskValidator.setDefaultValue(new Short((short)1));
    	 
    	 JCInvalidInfo invalid8 = m_kltxtSrcNetmask.getInvalidInfo();
    	 invalid8.setInvalidPolicy(3);
         m_kltxtSrcNetmask.setValueModel(new ShortValueModel(new Short((short)1)));
    	 m_kltxtSrcNetmask.setValidator(netmaskValidator);
         m_kltxtSrcNetmask.setInvalidInfo(invalid8);
    	 m_kltxtSrcNetmask.setToolTipText("enter a number between 1 - 32");
    	 m_kltxtSrcNetmask.setSelectOnEnter(true);
         
         //Dest Netmask
         JCShortValidator netmaskValidator1 = new JCShortValidator();
    	 netmaskValidator1.setAllowNull(true);
    	 netmaskValidator1.setDisplayPattern("");
    	 netmaskValidator1.setEditPattern("");
    	 netmaskValidator1.setRange(new Short((short)1),new Short((short)32));
    	 netmaskValidator1.setDefaultValue(new Short((short)1));
    	 
    	 JCInvalidInfo invalid9 = m_kltxtDestNetmask.getInvalidInfo();
    	 invalid9.setInvalidPolicy(3);
         m_kltxtDestNetmask.setValueModel(new ShortValueModel(new Short((short)1)));
    	 m_kltxtDestNetmask.setValidator(netmaskValidator1);
         m_kltxtDestNetmask.setInvalidInfo(invalid9);
    	 m_kltxtDestNetmask.setToolTipText("enter a number between 1 - 32");
    	 m_kltxtDestNetmask.setSelectOnEnter(true);
         
         //Port Values
         
         JCStringValidator portValidator = new JCStringValidator();
         portValidator.setAllowNull(true);
         // Only digits and commas pass, so text like 21,80,443 is accepted and letters or spaces
         // are not. getPortsAsVector later splits the text on commas.
         portValidator.setValidChars("1234567890,");
         
         JCInvalidInfo invalid10 = m_kltxtSrcPorts.getInvalidInfo();
    	 invalid10.setInvalidPolicy(3);
         // Starts as an empty string. Both port text fields share this one string validator.
         m_kltxtSrcPorts.setValueModel(new StringValueModel(new String()));
    	 m_kltxtSrcPorts.setValidator(portValidator);
         m_kltxtSrcPorts.setInvalidInfo(invalid10);
    	 m_kltxtSrcPorts.setToolTipText("enter comma seperated port numbers");
    	 m_kltxtSrcPorts.setSelectOnEnter(true);
         
         JCInvalidInfo invalid11 = m_kltxtDestPorts.getInvalidInfo();
    	 invalid11.setInvalidPolicy(3);
         m_kltxtDestPorts.setValueModel(new StringValueModel(new String()));
    	 m_kltxtDestPorts.setValidator(portValidator);
         m_kltxtDestPorts.setInvalidInfo(invalid11);
    	 m_kltxtDestPorts.setToolTipText("enter comma seperated port numbers");
    	 m_kltxtDestPorts.setSelectOnEnter(true);
         
    }



    /**
     * method to initialise the MplsL3FecView
     */	
	public void initializeView()
	{
        // A repeated call after a successful load does nothing.
        if (m_viewInitialised)
            return;
            
        // Wait cursor, status text, a disabled form and a new status entry mark the load as
        // running before the worker starts.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");

		/** start by disabling the whole RS panel */

		disableView();


		m_statusKey =m_statusPanel.getuniqueId()+""; //unique status number for this instance
		m_statusData = new StatusData(m_statusKey,"Initializing View");
		m_statusPanel.addStatus(m_statusData);
		
		//start the thread for data retrieval

		SwingWorker worker = new SwingWorker() 
        {
            public Object construct() 
            {
            	Object dataRetrieved;
	
				// getViewData fills m_l3FECs from the NE cache and returns "success" or the
				// exception message.
				dataRetrieved = getViewData();

            	// On success the list is filled (which selects and shows the first FEC) and the
            	// form is re-enabled. If there is no FEC at all, the form switches to creation
            	// mode. Only then is the view marked initialised and the status entry removed.
            	if ("success".equals(dataRetrieved))
                {
                	setViewData();	
					enableView();
					// with no FEC yet the form starts in creation mode, as New Policy sets it
					if (m_l3FECsLstModel.isEmpty())
						m_jbutNewPolicyActionPerformed(null);
			
					/**remove status */
			
					m_statusPanel.removeStatus(m_statusKey);
					m_statusKey="";
                    m_viewInitialised=true;
                    m_jlblStatus.setText("Ready");
			
                }
    	    	else
    	    	{
    	    		
    	    		
                    // On failure the status entry stays, marked failed, and the error text is
                    // shown. The form stays disabled, Close included, and m_viewInitialised stays
                    // false so initializeView can be called again.
                    m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, "Failed to get RS Data");
                    
                    m_jlblStatus.setText((String)dataRetrieved);
                }
                
                /** change cursor */
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));		

             	return dataRetrieved;
		
            }// construct
		}; //SwingWorker

		worker.start();
    }
    
    /**
     * service method invoked by the constutor
     * initialize the form
     */
    
    
    private void initComponents()
    {
        // Creates every component before any layout code uses them. The later init methods and the
        // event handlers all rely on these same instances.
        m_jpnlBorder = new JPanel();
        m_jpnlPolicyBase = new JPanel();
        m_jspPolicyBase = new JScrollPane();
        m_jlstFECs = new JList<>();
        m_jbutNewPolicy = new JButton();
        m_jpnlProperties = new JPanel();
        m_jlblPolicyName = new JLabel();
        m_jtxtPolicyName = new JTextField();
        m_jlblPolicyInUse = new JLabel();
        m_jtxtPolicyInUse = new JTextField();
        m_jlblProtocolId = new JLabel();
        m_jcmbProtocolId = new JComboBox<>();
        m_jpnlTOS = new JPanel();
        m_jlblTosValue = new JLabel();
        m_kltxtTosValue = new JCTextField();
        m_jlblTosMask = new JLabel();
        m_kltxtTosMask = new JCTextField();
        m_jpnlIPAddress = new JPanel();
        m_jpnlSrcAddress = new JPanel();
        m_jlblSrcAdd = new JLabel();
        m_kltxtSrcAddress = new JCTextField();
        m_jlblSrcNetmask = new JLabel();
        m_kltxtSrcNetmask = new JCTextField();
        m_jchkSrcAddressAny = new JCheckBox();
        m_jpnlDestAddress = new JPanel();
        m_jlblDestAdd = new JLabel();
        m_kltxtDestAddress = new JCTextField();
        m_jlblDestNetmask = new JLabel();
        m_kltxtDestNetmask = new JCTextField();
        m_jchkDestAddressAny = new JCheckBox();
        m_jpnlPorts = new JPanel();
        m_jpnlSrcPorts = new JPanel();
        m_jradSrcAllPorts = new JRadioButton();
        m_jradSrcSpecific = new JRadioButton();
        m_jradSrcRange = new JRadioButton();
        m_kltxtSrcPorts = new JCTextField();
        m_kltxtSrcFrom = new JCTextField();
        m_kltxtSrcTo = new JCTextField();
        m_jlblSrcTo = new JLabel();
        m_jpnlSrcStandardPorts = new JPanel();
        m_jspSrcStandardPorts = new JScrollPane();
        m_jlstSrcStandardPorts = new JList<>();
        m_jpnlDestPorts = new JPanel();
        m_jlblDestTo = new JLabel();
        m_kltxtDestFrom = new JCTextField();
        m_jradDestRange = new JRadioButton();
        m_jradDestSpecific = new JRadioButton();
        m_jpnlDestStandardPorts = new JPanel();
        m_jspDestStandardPorts = new JScrollPane();
        m_jlstDestStandardPorts = new JList<>();
        m_kltxtDestTo = new JCTextField();
        m_kltxtDestPorts = new JCTextField();
        m_jradDestAllPorts = new JRadioButton();
        m_jpnlStatus = new JPanel();
        m_jlblStatus = new JLabel();
        m_jpnlStatusSummary = new JPanel();
        m_jbutStatusSummary = new JButton();
        m_jpnlCommands = new JPanel();
        m_jbutRefresh = new JButton();
        m_jbutApply = new JButton();
        m_jbutDelete = new JButton();
        m_jbutClose = new JButton();

        // Outer layout: the bordered content panel sits in the first row, the command buttons in
        // row 1 and the status strip in row 4, so status appears below the buttons.
        setLayout(new GridBagLayout());
        setPreferredSize(new Dimension(800, 650));
        setMinimumSize(new Dimension(800, 650));
        m_jpnlBorder.setLayout(new GridBagLayout());

        m_jpnlPolicyBase.setLayout(new GridBagLayout());
        m_jpnlPolicyBase.setPreferredSize(new Dimension(175, 65));
        m_jpnlPolicyBase.setBorder(new TitledBorder("Policies"));
        m_jpnlPolicyBase.setMinimumSize(new Dimension(175, 69));
        // Single selection keeps one FEC in the form at a time. Every selection change, including
        // a cleared selection, goes through m_jlstFECsValueChanged.
        m_jlstFECs.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_jlstFECs.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent evt)
            {
                m_jlstFECsValueChanged(evt);
            }
        });

        m_jspPolicyBase.setViewportView(m_jlstFECs);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        m_jpnlPolicyBase.add(m_jspPolicyBase, gridBagConstraints);

        m_jbutNewPolicy.setText("New Policy");
        m_jbutNewPolicy.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_jbutNewPolicyActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        m_jpnlPolicyBase.add(m_jbutNewPolicy, gridBagConstraints);

        // The policies panel fills column 0 from row 3 to the end of the border panel. The
        // properties panel sits beside it at column 1, row 3.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 100.0;
        m_jpnlBorder.add(m_jpnlPolicyBase, gridBagConstraints);

        m_jpnlProperties.setLayout(new GridBagLayout());

        m_jpnlProperties.setBorder(new EtchedBorder());
        m_jlblPolicyName.setPreferredSize(new Dimension(100, 12));
        m_jlblPolicyName.setMinimumSize(new Dimension(100, 12));
        m_jlblPolicyName.setText("Policy Name");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(15, 15, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        m_jpnlProperties.add(m_jlblPolicyName, gridBagConstraints);

        m_jtxtPolicyName.setPreferredSize(new Dimension(150, 16));
        m_jtxtPolicyName.setMinimumSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(15, 5, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        m_jpnlProperties.add(m_jtxtPolicyName, gridBagConstraints);

        m_jlblPolicyInUse.setPreferredSize(new Dimension(100, 12));
        m_jlblPolicyInUse.setMinimumSize(new Dimension(100, 12));
        m_jlblPolicyInUse.setText("Policy in Use");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 15, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 100.0;
        m_jpnlProperties.add(m_jlblPolicyInUse, gridBagConstraints);

        m_jtxtPolicyInUse.setPreferredSize(new Dimension(100, 16));
        // Not editable: the in-use flag is only ever shown from the loaded FEC.
        m_jtxtPolicyInUse.setEditable(false);
        m_jtxtPolicyInUse.setMinimumSize(new Dimension(100, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 55);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 100.0;
        m_jpnlProperties.add(m_jtxtPolicyInUse, gridBagConstraints);

        m_jlblProtocolId.setPreferredSize(new Dimension(100, 12));
        m_jlblProtocolId.setMinimumSize(new Dimension(100, 12));
        m_jlblProtocolId.setText("Protocol");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 100.0;
        m_jpnlProperties.add(m_jlblProtocolId, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 25);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 100.0;
        m_jpnlProperties.add(m_jcmbProtocolId, gridBagConstraints);

        m_jpnlTOS.setLayout(new GridBagLayout());

        m_jpnlTOS.setBorder(new TitledBorder("Type of Service"));
        m_jlblTosValue.setPreferredSize(new Dimension(100, 12));
        m_jlblTosValue.setMinimumSize(new Dimension(100, 12));
        m_jlblTosValue.setText("TOS Value");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 10, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 100.0;
        m_jpnlTOS.add(m_jlblTosValue, gridBagConstraints);

        m_kltxtTosValue.setPreferredSize(new Dimension(100, 16));
        m_kltxtTosValue.setMinimumSize(new Dimension(100, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 55);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 100.0;
        m_jpnlTOS.add(m_kltxtTosValue, gridBagConstraints);

        m_jlblTosMask.setPreferredSize(new Dimension(100, 12));
        m_jlblTosMask.setMinimumSize(new Dimension(100, 12));
        m_jlblTosMask.setText("TOS Mask");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 100.0;
        m_jpnlTOS.add(m_jlblTosMask, gridBagConstraints);

        m_kltxtTosMask.setPreferredSize(new Dimension(100, 16));
        m_kltxtTosMask.setMinimumSize(new Dimension(100, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 55);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 100.0;
        m_jpnlTOS.add(m_kltxtTosMask, gridBagConstraints);

        // The TOS, IP address and ports panels stack in rows 2, 3 and 4 of the properties panel,
        // each spanning four columns below the name and protocol rows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        m_jpnlProperties.add(m_jpnlTOS, gridBagConstraints);

        m_jpnlIPAddress.setLayout(new GridBagLayout());

        m_jpnlIPAddress.setBorder(new TitledBorder("IP Address"));
        m_jpnlSrcAddress.setLayout(new GridBagLayout());

        m_jpnlSrcAddress.setBorder(new TitledBorder("Source"));
        m_jlblSrcAdd.setPreferredSize(new Dimension(100, 12));
        m_jlblSrcAdd.setMinimumSize(new Dimension(100, 12));
        m_jlblSrcAdd.setText("Address");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 100.0;
        m_jpnlSrcAddress.add(m_jlblSrcAdd, gridBagConstraints);

        m_kltxtSrcAddress.setPreferredSize(new Dimension(150, 16));
        m_kltxtSrcAddress.setMinimumSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 100.0;
        m_jpnlSrcAddress.add(m_kltxtSrcAddress, gridBagConstraints);

        m_jlblSrcNetmask.setPreferredSize(new Dimension(100, 12));
        m_jlblSrcNetmask.setMinimumSize(new Dimension(100, 12));
        m_jlblSrcNetmask.setText("Net Mask");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 100.0;
        m_jpnlSrcAddress.add(m_jlblSrcNetmask, gridBagConstraints);

        m_kltxtSrcNetmask.setPreferredSize(new Dimension(150, 16));
        m_kltxtSrcNetmask.setMinimumSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 100.0;
        m_jpnlSrcAddress.add(m_kltxtSrcNetmask, gridBagConstraints);

        // The Any checkbox sits in column 0, before the address and mask fields. Its listener
        // enables or disables those two fields.
        m_jchkSrcAddressAny.setText("Any");
        m_jchkSrcAddressAny.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                m_jchkSrcAddressAnyItemStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlSrcAddress.add(m_jchkSrcAddressAny, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        m_jpnlIPAddress.add(m_jpnlSrcAddress, gridBagConstraints);

        m_jpnlDestAddress.setLayout(new GridBagLayout());

        m_jpnlDestAddress.setBorder(new TitledBorder("Destination"));
        m_jlblDestAdd.setPreferredSize(new Dimension(100, 12));
        m_jlblDestAdd.setMinimumSize(new Dimension(100, 12));
        m_jlblDestAdd.setText("Address");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 100.0;
        m_jpnlDestAddress.add(m_jlblDestAdd, gridBagConstraints);

        m_kltxtDestAddress.setPreferredSize(new Dimension(150, 16));
        m_kltxtDestAddress.setMinimumSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 100.0;
        m_jpnlDestAddress.add(m_kltxtDestAddress, gridBagConstraints);

        m_jlblDestNetmask.setPreferredSize(new Dimension(100, 12));
        m_jlblDestNetmask.setMinimumSize(new Dimension(100, 12));
        m_jlblDestNetmask.setText("Net Mask");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 100.0;
        m_jpnlDestAddress.add(m_jlblDestNetmask, gridBagConstraints);

        m_kltxtDestNetmask.setPreferredSize(new Dimension(150, 16));
        m_kltxtDestNetmask.setMinimumSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 100.0;
        m_jpnlDestAddress.add(m_kltxtDestNetmask, gridBagConstraints);

        m_jchkDestAddressAny.setText("Any");
        m_jchkDestAddressAny.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                m_jchkDestAddressAnyItemStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlDestAddress.add(m_jchkDestAddressAny, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        m_jpnlIPAddress.add(m_jpnlDestAddress, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        m_jpnlProperties.add(m_jpnlIPAddress, gridBagConstraints);

        m_jpnlPorts.setLayout(new GridBagLayout());

        m_jpnlPorts.setBorder(new TitledBorder("Ports"));
        m_jpnlSrcPorts.setLayout(new GridBagLayout());

        // Each port side stacks the All, Specific and Range buttons in the left column. The
        // specific text sits beside Specific, the from and to fields beside Range, and the
        // standard-port list in column 4 across three rows.
        m_jpnlSrcPorts.setBorder(new TitledBorder("Source Ports"));
        m_jradSrcAllPorts.setText("All Ports");
        m_jradSrcAllPorts.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                m_jradSrcAllPortsItemStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.weighty = 100.0;
        m_jpnlSrcPorts.add(m_jradSrcAllPorts, gridBagConstraints);

        m_jradSrcSpecific.setText("Specific Ports");
        m_jradSrcSpecific.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                m_jradSrcSpecificItemStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.weighty = 100.0;
        m_jpnlSrcPorts.add(m_jradSrcSpecific, gridBagConstraints);

        m_jradSrcRange.setText("Range of Ports");
        m_jradSrcRange.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                m_jradSrcRangeItemStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.weighty = 100.0;
        m_jpnlSrcPorts.add(m_jradSrcRange, gridBagConstraints);

        m_kltxtSrcPorts.setPreferredSize(new Dimension(200, 16));
        m_kltxtSrcPorts.setMinimumSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.weighty = 100.0;
        m_jpnlSrcPorts.add(m_kltxtSrcPorts, gridBagConstraints);

        m_kltxtSrcFrom.setPreferredSize(new Dimension(75, 16));
        m_kltxtSrcFrom.setMinimumSize(new Dimension(75, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.weighty = 100.0;
        m_jpnlSrcPorts.add(m_kltxtSrcFrom, gridBagConstraints);

        m_kltxtSrcTo.setPreferredSize(new Dimension(75, 16));
        m_kltxtSrcTo.setMinimumSize(new Dimension(75, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlSrcPorts.add(m_kltxtSrcTo, gridBagConstraints);

        m_jlblSrcTo.setText("To");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlSrcPorts.add(m_jlblSrcTo, gridBagConstraints);

        m_jpnlSrcStandardPorts.setLayout(new GridBagLayout());

        m_jpnlSrcStandardPorts.setBorder(new TitledBorder("Standard Ports"));
        m_jspSrcStandardPorts.setViewportView(m_jlstSrcStandardPorts);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        m_jpnlSrcStandardPorts.add(m_jspSrcStandardPorts, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        m_jpnlSrcPorts.add(m_jpnlSrcStandardPorts, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        m_jpnlPorts.add(m_jpnlSrcPorts, gridBagConstraints);

        m_jpnlDestPorts.setLayout(new GridBagLayout());

        m_jpnlDestPorts.setBorder(new TitledBorder("Destination Ports"));
        m_jlblDestTo.setText("To");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlDestPorts.add(m_jlblDestTo, gridBagConstraints);

        m_kltxtDestFrom.setPreferredSize(new Dimension(75, 16));
        m_kltxtDestFrom.setMinimumSize(new Dimension(75, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.weighty = 100.0;
        m_jpnlDestPorts.add(m_kltxtDestFrom, gridBagConstraints);

        m_jradDestRange.setText("Range of Ports");
        m_jradDestRange.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                m_jradDestRangeItemStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.weighty = 100.0;
        m_jpnlDestPorts.add(m_jradDestRange, gridBagConstraints);

        m_jradDestSpecific.setText("Specific Ports");
        m_jradDestSpecific.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                m_jradDestSpecificItemStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.weighty = 100.0;
        m_jpnlDestPorts.add(m_jradDestSpecific, gridBagConstraints);

        m_jpnlDestStandardPorts.setLayout(new GridBagLayout());

        m_jpnlDestStandardPorts.setBorder(new TitledBorder(new EtchedBorder(), "Standard Ports"));
        m_jspDestStandardPorts.setViewportView(m_jlstDestStandardPorts);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        m_jpnlDestStandardPorts.add(m_jspDestStandardPorts, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        m_jpnlDestPorts.add(m_jpnlDestStandardPorts, gridBagConstraints);

        m_kltxtDestTo.setPreferredSize(new Dimension(75, 16));
        m_kltxtDestTo.setMinimumSize(new Dimension(75, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlDestPorts.add(m_kltxtDestTo, gridBagConstraints);

        m_kltxtDestPorts.setPreferredSize(new Dimension(200, 16));
        m_kltxtDestPorts.setMinimumSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.weighty = 100.0;
        m_jpnlDestPorts.add(m_kltxtDestPorts, gridBagConstraints);

        m_jradDestAllPorts.setText("All Ports");
        m_jradDestAllPorts.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                m_jradDestAllPortsItemStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.weighty = 100.0;
        m_jpnlDestPorts.add(m_jradDestAllPorts, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        m_jpnlPorts.add(m_jpnlDestPorts, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        m_jpnlProperties.add(m_jpnlPorts, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        m_jpnlBorder.add(m_jpnlProperties, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        add(m_jpnlBorder, gridBagConstraints);

        m_jpnlStatus.setLayout(new GridBagLayout());

        m_jlblStatus.setPreferredSize(new Dimension(34, 16));
        m_jlblStatus.setBorder(new MatteBorder(1, 0, 0, 0, Color.white));
        m_jlblStatus.setMinimumSize(new Dimension(34, 16));
        m_jlblStatus.setText("Ready");
        m_jlblStatus.setMaximumSize(new Dimension(34, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        m_jpnlStatus.add(m_jlblStatus, gridBagConstraints);

        m_jpnlStatusSummary.setLayout(new BorderLayout());

        m_jpnlStatusSummary.setPreferredSize(new Dimension(126, 80));
        m_jpnlStatusSummary.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
        m_jpnlStatusSummary.setMinimumSize(new Dimension(126, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        m_jpnlStatus.add(m_jpnlStatusSummary, gridBagConstraints);

        m_jbutStatusSummary.setPreferredSize(new Dimension(35, 16));
        m_jbutStatusSummary.setMaximumSize(new Dimension(35, 16));
        m_jbutStatusSummary.setMinimumSize(new Dimension(35, 16));
        // Shows or hides the status summary panel that initOtherComponents starts hidden.
        m_jbutStatusSummary.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_jbutStatusSummaryActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        m_jpnlStatus.add(m_jbutStatusSummary, gridBagConstraints);

        // Row 4 puts the status strip below the command buttons, which use row 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        add(m_jpnlStatus, gridBagConstraints);

        m_jpnlCommands.setLayout(new GridBagLayout());

        m_jbutRefresh.setText("Refresh");
        m_jbutRefresh.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_jbutRefreshActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 100.0;
        m_jpnlCommands.add(m_jbutRefresh, gridBagConstraints);

        m_jbutApply.setText("Apply");
        m_jbutApply.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_jbutApplyActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutApply, gridBagConstraints);

        m_jbutDelete.setText("Delete");
        m_jbutDelete.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_jbutDeleteActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutDelete, gridBagConstraints);

        m_jbutClose.setText("Close");
        m_jbutClose.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_jbutCloseActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutClose, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(m_jpnlCommands, gridBagConstraints);
    }

    // Event handlers for the components.

    private void m_jchkSrcAddressAnyItemStateChanged(java.awt.event.ItemEvent evt)
    {
	   if (m_jchkSrcAddressAny.isSelected())
	   {
	   	m_kltxtSrcAddress.setEnabled(false);
	   	m_kltxtSrcNetmask.setEnabled(false);
	   } 
	   	else
	   {
	   	m_kltxtSrcAddress.setEnabled(true);
	   	m_kltxtSrcNetmask.setEnabled(true);
	   }
	}
    
    
    private void m_jchkDestAddressAnyItemStateChanged(java.awt.event.ItemEvent evt)
    {
	   // Same rule as the source side, for the destination address and mask fields.
	   if (m_jchkDestAddressAny.isSelected())
	   {
	   	m_kltxtDestAddress.setEnabled(false);
	   	m_kltxtDestNetmask.setEnabled(false);
	   		   	
	   } 
	   	else
	   {
	   	m_kltxtDestAddress.setEnabled(true);
	   	m_kltxtDestNetmask.setEnabled(true);
	   }
	}

	private void m_jbutRefreshActionPerformed(java.awt.event.ActionEvent evt) 
	{
		// Returns without changing anything when ClientDefs.showRefreshMessage returns false.
		if (!ClientDefs.showRefreshMessage("L3 FECs Data"))
		{
			return;
		}
			// Set before the reload so processRefreshMessage treats the next type 1503 refresh
			// notice as this panel's own.
			m_refreshl3FECs=true;
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			m_jlblStatus.setText("Processing Request, Please wait ...");
		
			disableView();
		
			m_statusKey = m_statusPanel.getuniqueId()+"";
			m_statusData = new StatusData(m_statusKey,"Refreshing L3Fecs ");
			m_statusPanel.addStatus(m_statusData);
		
			SwingWorker worker = new SwingWorker() 
			{
				public Object construct() 
				{
				
					Object RetrieveData;
			
					// refreshViewData asks the cache to reload and replaces m_l3FECs with the
					// result.
					RetrieveData = refreshViewData();
					// On failure the flag is cleared, the failed status entry is kept and the form
					// is re-enabled. m_l3FECs keeps its previous table, so the form stays usable
					// with the old data, unlike a failed initial load.
					if (!"success".equals(RetrieveData))
					{
						m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, "Failed to get Latest L3 Fec Data");
						m_jlblStatus.setText((String)RetrieveData);
						setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						m_refreshl3FECs=false;
						enableView();
						return RetrieveData;
					}
				
					//set the status data
				
					m_statusData.setMessage("L3 Fec Data Retrieved");
					// The entry is marked successful and then removed at once, so a successful
					// refresh leaves no status entry behind.
					m_statusData.setStatus(StatusData.SUCCESS);
					m_statusPanel.updateStatus(m_statusData);
					m_statusPanel.removeStatus(m_statusKey);
					m_statusKey="";
					m_jlblStatus.setText("Ready");
					// setViewData rebuilds the list and selects its first entry, which reloads the
					// form through the list's selection handler.
					setViewData();
			
					//revert cursor
		  				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			 	    		enableView();
				
					return "success";
			
				}
			};
		
			worker.start();
	}

	private void m_jradDestAllPortsItemStateChanged(java.awt.event.ItemEvent evt)
	{
		// All Ports disables the port text, both range fields and the standard list.
		// getFECProperties ignores them all and sends ANY.
		if (!m_jradDestAllPorts.isSelected())
			return;
			
		m_kltxtDestPorts.setEnabled(false);
		m_kltxtDestFrom.setEnabled(false);
		m_kltxtDestTo.setEnabled(false);
		m_jlstDestStandardPorts.setEnabled(false);
	}

	private void m_jradDestSpecificItemStateChanged(java.awt.event.ItemEvent evt)
	{
		// Specific enables the port text and the standard list, and disables the range fields.
		if (!m_jradDestSpecific.isSelected())
			return;
			
		m_kltxtDestPorts.setEnabled(true);
		m_kltxtDestFrom.setEnabled(false);
		m_kltxtDestTo.setEnabled(false);
		m_jlstDestStandardPorts.setEnabled(true);
	}

	private void m_jradDestRangeItemStateChanged(java.awt.event.ItemEvent evt)
	{
		// Range enables the from and to fields and the standard list, and disables the port text.
		if (!m_jradDestRange.isSelected())
			return;
			
		m_kltxtDestPorts.setEnabled(false);
		m_kltxtDestFrom.setEnabled(true);
		m_kltxtDestTo.setEnabled(true);
		m_jlstDestStandardPorts.setEnabled(true);
	}

	private void m_jradSrcRangeItemStateChanged(java.awt.event.ItemEvent evt)
	{
		if (!m_jradSrcRange.isSelected())
			return;
			
		// Same Range rule as the destination side, for the source fields.
		m_kltxtSrcPorts.setEnabled(false);
		m_kltxtSrcFrom.setEnabled(true);
		m_kltxtSrcTo.setEnabled(true);
		m_jlstSrcStandardPorts.setEnabled(true);
	}

	private void m_jradSrcSpecificItemStateChanged(java.awt.event.ItemEvent evt)
	{
		if (!m_jradSrcSpecific.isSelected())
			return;
			
		// Same Specific rule as the destination side, for the source fields.
		m_kltxtSrcPorts.setEnabled(true);
		m_kltxtSrcFrom.setEnabled(false);
		m_kltxtSrcTo.setEnabled(false);
		m_jlstSrcStandardPorts.setEnabled(true);
	}

	private void m_jradSrcAllPortsItemStateChanged(java.awt.event.ItemEvent evt)
	{
		if (!m_jradSrcAllPorts.isSelected())
			return;
			
		// Same All Ports rule as the destination side, for the source fields.
		m_kltxtSrcPorts.setEnabled(false);
		m_kltxtSrcFrom.setEnabled(false);
		m_kltxtSrcTo.setEnabled(false);
		m_jlstSrcStandardPorts.setEnabled(false);
	}

	private void m_jbutStatusSummaryActionPerformed(java.awt.event.ActionEvent evt) 
	{
		// Flips the summary panel's visibility on each press.
		if (m_jpnlStatusSummary.isVisible())
			m_jpnlStatusSummary.setVisible(false);
		else m_jpnlStatusSummary.setVisible(true);
	}

	private void m_jlstFECsValueChanged(javax.swing.event.ListSelectionEvent evt) 
	{
		// Index -1 arrives when the selection is cleared, for example by setPropertiesForCreation;
		// in that case the form is left as it is.
		if (m_jlstFECs.getSelectedIndex()==-1)
			return;
			
		// Switches to edit mode. Apply reads Edit, Delete is allowed, and the name is locked
		// because it is the key of the FEC in m_l3FECs.
		m_jbutApply.setText("Edit");
		m_jbutDelete.setEnabled(true);
		m_jtxtPolicyName.setEditable(false);
		
	   	String policyName = (String) m_jlstFECs.getSelectedValue();	
	   	// The list holds the keys of m_l3FECs, so the selected name looks up the cached FEC
	   	// directly.
	   	MplsLayerThreeFEC thisFec = (MplsLayerThreeFEC)m_l3FECs.get(policyName);
		setFECProperties(thisFec);
	}

	private void m_jbutNewPolicyActionPerformed(java.awt.event.ActionEvent evt) 
	{
		// Creation mode. Apply reads Create, and setPropertiesForCreation clears the list
		// selection, which is what makes Apply create rather than edit.
		m_jbutApply.setText("Create");
		m_jbutDelete.setEnabled(false);
		m_jtxtPolicyName.setEditable(true);	
		
		setPropertiesForCreation();	
	}

	
	private void m_jbutCloseActionPerformed(java.awt.event.ActionEvent evt) 
	{
		closeView();
	}

	private void m_jbutDeleteActionPerformed(java.awt.event.ActionEvent evt) 
	{
	   	String policyName = (String) m_jlstFECs.getSelectedValue();	
		// With no list selection, for example in creation mode, nothing is sent and only the
		// status text changes.
		if (policyName == null)
		{
			m_jlblStatus.setText("Please Select the FEC to Delete");
			return;	
		}
		
		processDeleteFEC(policyName);
	}

	private void m_jbutApplyActionPerformed(java.awt.event.ActionEvent evt) 
	{
	 	 // check done if the properties have been modified
	 	 
	 	MplsLayerThreeFEC newFecObj = getFECProperties();  
        System.out.println(".............................newFecObj");
  
	 	System.out.println(
	 	newFecObj.toString()); 
	   	
	   	// Create versus edit is decided by the list selection, not by the button text. With
	   	// nothing selected, the form's content is sent as a new FEC.
	   	String fecName = (String) m_jlstFECs.getSelectedValue();
	   	if (fecName == null)
	   	{
	   		processCreateNewFEC(newFecObj);
	   		}
	   	else
	   	{
	   		MplsLayerThreeFEC oldFecObj = (MplsLayerThreeFEC) m_l3FECs.get(fecName);
	   		// An edit whose fields all match the cached FEC stops here and makes no server call.
	   		// Only the fields compared by areFECAttribsEqual count.
	   		if (areFECAttribsEqual(oldFecObj,newFecObj))
	   		{
	   			m_jlblStatus.setText("No Changes observed to Edit");
	   			return;
	   		}
	   		
	   		processEditFEC(newFecObj);
	   		
	   	}
	}

	/**
	 * Populates view with the received data
	 */

	final void setViewData()
	{
		ClientDebug.print(".......................m_l3FECs");
   		ClientDebug.print(m_l3FECs.toString());
		// Rebuilds the policy list from whatever m_l3FECs now holds.
		populatePolicyList();
	}
	
	private void populatePolicyList()
	{
		// The list is cleared before the null check, so a null table leaves an empty list.
		m_l3FECsLstModel.removeAllElements();
		
		if (m_l3FECs == null)
			return;
		
		// Names are added in the Hashtable's enumeration order, not sorted. The first one added is
		// the one selected below.
		Enumeration keys = m_l3FECs.keys();
		while (keys.hasMoreElements())
		{
			String policyName = (String)keys.nextElement();
			m_l3FECsLstModel.addElement(policyName);
		}
		// select the first item in the list
		if (!m_l3FECsLstModel.isEmpty())
			m_jlstFECs.setSelectedIndex(0);
	}
	
	private void populateStandardPorts()
	{
		// Each entry is name(port), and only the number between the brackets is sent. For example,
		// selecting http(80) adds the port 80.
		m_srcPortsLstModel.addElement("dns(53)");
		m_srcPortsLstModel.addElement("finger(79)");
		m_srcPortsLstModel.addElement("ftp-cmd(21)");
		m_srcPortsLstModel.addElement("ftp-data(20)");
		m_srcPortsLstModel.addElement("http(80)");
		m_srcPortsLstModel.addElement("https(443)");
		m_srcPortsLstModel.addElement("imap3(220)");
		m_srcPortsLstModel.addElement("imap4(143)");
		m_srcPortsLstModel.addElement("lpr(515)");
		m_srcPortsLstModel.addElement("nfs(2049)");
		m_srcPortsLstModel.addElement("nntp(119)");
		m_srcPortsLstModel.addElement("ntp(123)");
		m_srcPortsLstModel.addElement("pop3(110)");
		m_srcPortsLstModel.addElement("portmapper(111)");
		m_srcPortsLstModel.addElement("rexec(512)");
		m_srcPortsLstModel.addElement("rlogin(513)");
		m_srcPortsLstModel.addElement("rshell(514)");
		m_srcPortsLstModel.addElement("smtp(25)");
		m_srcPortsLstModel.addElement("snmp(161)");
		m_srcPortsLstModel.addElement("tlnet(23)");
		m_srcPortsLstModel.addElement("tftp(69)");
		m_srcPortsLstModel.addElement("x11(6000)");


		// The destination list gets the same entries in the same order as the source list.
		m_destPortsLstModel.addElement("dns(53)");
		m_destPortsLstModel.addElement("finger(79)");
		m_destPortsLstModel.addElement("ftp-cmd(21)");
		m_destPortsLstModel.addElement("ftp-data(20)");
		m_destPortsLstModel.addElement("http(80)");
		m_destPortsLstModel.addElement("https(443)");
		m_destPortsLstModel.addElement("imap3(220)");
		m_destPortsLstModel.addElement("imap4(143)");
		m_destPortsLstModel.addElement("lpr(515)");
		m_destPortsLstModel.addElement("nfs(2049)");
		m_destPortsLstModel.addElement("nntp(119)");
		m_destPortsLstModel.addElement("ntp(123)");
		m_destPortsLstModel.addElement("pop3(110)");
		m_destPortsLstModel.addElement("portmapper(111)");
		m_destPortsLstModel.addElement("rexec(512)");
		m_destPortsLstModel.addElement("rlogin(513)");
		m_destPortsLstModel.addElement("rshell(514)");
		m_destPortsLstModel.addElement("smtp(25)");
		m_destPortsLstModel.addElement("snmp(161)");
		m_destPortsLstModel.addElement("tlnet(23)");
		m_destPortsLstModel.addElement("tftp(69)");
		m_destPortsLstModel.addElement("x11(6000)");
	}
	
	private String getProtocolAsText(Short protocolId)
	{
		// Codes 1 to 7 map to the combo box entries. Any other code gives an empty string, which
		// is not in the non-editable combo box, so setSelectedItem leaves the current protocol
		// selected.
		switch (protocolId.shortValue())
		{
			case 1:  return "IP";
			case 2:  return "IPX";
			case 3:  return "ICMP";
			case 4:  return "IGMP";
			case 5:  return "TCP";
			case 6:  return "UDP";
			case 7:  return "ATM";
			default: return "";
		}
	}
	
	private Short getProtocolAsShort(String protocolText)
	{
		// Case-insensitive match of the first six names to 1–6. ATM and any other text both give
		// 7, so each combo entry converts to a number and back to the same name.
		if (protocolText.equalsIgnoreCase("IP")) return new Short((short)1);
		if (protocolText.equalsIgnoreCase("IPX"))  return new Short((short)2);
		if (protocolText.equalsIgnoreCase("ICMP"))  return new Short((short)3);
		if (protocolText.equalsIgnoreCase("IGMP"))  return new Short((short)4);
		if (protocolText.equalsIgnoreCase("TCP"))  return new Short((short)5);
		if (protocolText.equalsIgnoreCase("UDP"))  return new Short((short)6);
		
		return new Short((short)7);	
	}
	
	private String getPortsAsString(Vector thePorts)
	{
		// Joins the port strings with commas; for example, 21, 80 and 443 become 21,80,443. An
		// empty vector gives an empty string.
		if (thePorts.isEmpty())
			return "";
			
		String thePortsString = (String)thePorts.get(0);
		
		for (int i=1; i<thePorts.size(); i++)
		{
			thePortsString = thePortsString+","+(String)thePorts.get(i);
		}
		return thePortsString;
	}
	
	private Vector getPortsAsVector(String thePortsString)
	{
		// Null text gives an empty vector. StringTokenizer drops empty tokens, so 21,,80, gives 21
		// and 80. Tokens stay strings and are not checked as numbers here.
		if (thePortsString == null)
		{
			return new Vector();
		}
		
		StringTokenizer st = new StringTokenizer(thePortsString,",");
		Vector thePorts = new Vector();
		
		while (st.hasMoreElements())
		thePorts.add(st.nextToken());
		return thePorts;
	}
	
	private void setFECProperties(MplsLayerThreeFEC fec)
	{
		// Fills every form field from one cached FEC. Fields the FEC leaves null fall back to
		// validator defaults, so nothing from the previously shown FEC remains. A null TOS value
		// or mask shows as 1.
		m_jtxtPolicyName.setText(fec.m_policyName);
		if (fec.m_policyInUse) m_jtxtPolicyInUse.setText("YES");
		else m_jtxtPolicyInUse.setText("NO");
		
		String protocolName = getProtocolAsText(fec.m_protocolID);
        m_jcmbProtocolId.setSelectedItem(protocolName);
		
		// Both TOS fields take the FEC's value when it has one.
		if (fec.m_tosValue != null)
			m_kltxtTosValue.setValue(fec.m_tosValue);
		else 	
			m_kltxtTosValue.setValue(m_kltxtTosValue.getValidator().getDefaultValue());
		
		if (fec.m_tosMask != null)
			m_kltxtTosMask.setValue(fec.m_tosMask);
		else 
			m_kltxtTosMask.setValue(m_kltxtTosMask.getValidator().getDefaultValue());
		
		// Any is cleared and the address and mask are reset to their defaults before parsing, so a
		// FEC without an address keeps those defaults.
		m_jchkSrcAddressAny.setSelected(false);
		m_kltxtSrcAddress.setValue(m_kltxtSrcAddress.getValidator().getDefaultValue());
		m_kltxtSrcNetmask.setValue(m_kltxtSrcNetmask.getValidator().getDefaultValue());
		
		if (fec.m_srcIPAddress != null)
		{
			String srcIPAdd = fec.m_srcIPAddress.toLowerCase();
			
			if ((srcIPAdd.indexOf("any") != -1) || srcIPAdd.equals("0.0.0.0") || srcIPAdd.startsWith("0.0.0.0/"))
			{
				m_jchkSrcAddressAny.setSelected(true);
			}
			else
			{
				StringTokenizer st = new StringTokenizer(fec.m_srcIPAddress,"/");
				String ipAdd = st.nextToken();
				m_kltxtSrcAddress.setValue(new JCIPAddress(ipAdd));
					
				// the net mask part is optional
				String netMask = st.hasMoreTokens() ? st.nextToken() : null;
				if (netMask != null)
				{
					Short netMaskNo = Short.valueOf(netMask);
					m_kltxtSrcNetmask.setValue(netMaskNo);
				}
			}
		}
			
		// Same reset-then-parse rule as for the source address.
		m_jchkDestAddressAny.setSelected(false);
		m_kltxtDestAddress.setValue(m_kltxtDestAddress.getValidator().getDefaultValue());
		m_kltxtDestNetmask.setValue(m_kltxtDestNetmask.getValidator().getDefaultValue());
		
		if (fec.m_destIPAddress != null)
		{
			String destIPAdd = fec.m_destIPAddress.toLowerCase();
			
			if ((destIPAdd.indexOf("any") != -1) || destIPAdd.equals("0.0.0.0") || destIPAdd.startsWith("0.0.0.0/"))
			{
				m_jchkDestAddressAny.setSelected(true);
			}
			else
			{
				StringTokenizer st = new StringTokenizer(fec.m_destIPAddress,"/");
				String ipAdd = st.nextToken();
				m_kltxtDestAddress.setValue(new JCIPAddress(ipAdd));
					
				// the net mask part is optional
				String netMask = st.hasMoreTokens() ? st.nextToken() : null;
				if (netMask != null)
				{
					Short netMaskNo = Short.valueOf(netMask);
					m_kltxtDestNetmask.setValue(netMaskNo);
				}
			}
		}
		
		// A vector holding the exact string ANY selects All Ports. Any other vector, including an
		// empty one, selects Specific and shows the joined list. A FEC saved from a range
		// therefore comes back as its single ports in Specific mode, with no standard ports
		// selected.
		if (fec.m_srcPorts.contains("ANY")) 
			m_jradSrcAllPorts.setSelected(true);
		else
		{
			m_jradSrcSpecific.setSelected(true);
		
			String srcports = getPortsAsString(fec.m_srcPorts);
			m_kltxtSrcPorts.setValue(srcports);	
		}
		
		// Same rule for destination ports; selecting the radio also fires its handler, which sets
		// the field enablement.
		if (fec.m_destPorts.contains("ANY")) 
			m_jradDestAllPorts.setSelected(true);
		else
		{
			m_jradDestSpecific.setSelected(true);
		
			String destports = getPortsAsString(fec.m_destPorts);
			m_kltxtDestPorts.setValue(destports);	
		}
	}
	
	private MplsLayerThreeFEC getFECProperties()
	{
		// A new object is built on each call, so Apply never alters the cached FEC in m_l3FECs.
		// m_policyInUse is not assigned here.
		MplsLayerThreeFEC fec = new MplsLayerThreeFEC();
		
		fec.m_neName = m_neName;
		
		fec.m_policyName = m_jtxtPolicyName.getText();
		// policy in use cannot be edited by user
		
		fec.m_protocolID = getProtocolAsShort((String)m_jcmbProtocolId.getSelectedItem());
		
		// These casts rely on the Short value models installed in initklGroupComponents. A cleared
		// field yields null, which is stored as is.
		fec.m_tosValue = (Short)m_kltxtTosValue.getValue();
		fec.m_tosMask = (Short)m_kltxtTosMask.getValue();
		
		if (m_jchkSrcAddressAny.isSelected()) 
			fec.m_srcIPAddress = "0.0.0.0";
		else
		{
			JCIPAddress srcIPAdd = (JCIPAddress)m_kltxtSrcAddress.getValue();			
			Short srcNetmask = (Short)m_kltxtSrcNetmask.getValue();	
			if (srcNetmask == null)
			{
				fec.m_srcIPAddress = srcIPAdd.toString();
			}
			else
			{
				fec.m_srcIPAddress = srcIPAdd.toString()+ "/" +srcNetmask.toString();									
			}
		}
		
		if (m_jchkDestAddressAny.isSelected()) 
			fec.m_destIPAddress = "0.0.0.0";
		else
		{
			JCIPAddress destIPAdd = (JCIPAddress)m_kltxtDestAddress.getValue();			
			Short destNetmask = (Short)m_kltxtDestNetmask.getValue();	
			if (destNetmask == null)
			{
				fec.m_destIPAddress = destIPAdd.toString();
			}
			else 
			{
				fec.m_destIPAddress = destIPAdd.toString()+ "/" +destNetmask.toString();
			}
		}
		
		// Port rules per side: All Ports gives the single entry ANY. Specific takes the split
		// text, and Range expands from..to into single ports. In both non-All modes the selected
		// standard ports are then appended, skipping any already present.
		Vector srcPorts = new Vector();
		if (m_jradSrcAllPorts.isSelected()) 
			srcPorts.add("ANY");
		else
		{
			if (m_jradSrcSpecific.isSelected())
			{
				srcPorts = getPortsAsVector((String)m_kltxtSrcPorts.getValue());	
			}
			else
			{
				Short fromValue = (Short)m_kltxtSrcFrom.getValue();
				Short toValue = (Short)m_kltxtSrcTo.getValue();
				// A missing start or end leaves fromPort 1 and toPort 0, so the loop adds nothing.
				// From 20 to 23 adds 20, 21, 22 and 23. From 30 to 25 adds none.
				boolean rangeGiven = (fromValue != null) && (toValue != null);
				int fromPort = rangeGiven ? fromValue.intValue() : 1;
				int toPort = rangeGiven ? toValue.intValue() : 0;
				int i = fromPort;
				while (i<=toPort)
				{
					String port = i+"";
					if (!srcPorts.contains(port))
						srcPorts.add(port);
					i++;
				}
			}
			
			// Each selected standard entry is cut between its brackets, so https(443) gives 443.
			// It is added only if not already present, so picking http(80) alongside specific text
			// 80 keeps a single 80.
			Object[] standardValues = m_jlstSrcStandardPorts.getSelectedValues();
			int noOfStandardPorts =Array.getLength(standardValues);
			
			for (int i=0; i<noOfStandardPorts; i++)
			{
				String portText = (String)standardValues[i];
				int fromIndex = portText.indexOf('(');
				int toIndex = portText.indexOf(')');
				String port = portText.substring(fromIndex+1,toIndex);
				if (!srcPorts.contains(port))
					srcPorts.add(port);
			}
			
		}
		fec.m_srcPorts = srcPorts;
		
		// The destination side follows exactly the same rules as the source side above.
		Vector destPorts = new Vector();
		if (m_jradDestAllPorts.isSelected()) 
			destPorts.add("ANY");
		else
		{
			if (m_jradDestSpecific.isSelected())
			{
				destPorts = getPortsAsVector((String)m_kltxtDestPorts.getValue());	
			}
			else
			{
				Short fromValue = (Short)m_kltxtDestFrom.getValue();
				Short toValue = (Short)m_kltxtDestTo.getValue();
				boolean rangeGiven = (fromValue != null) && (toValue != null);
				int fromPort = rangeGiven ? fromValue.intValue() : 1;
				int toPort = rangeGiven ? toValue.intValue() : 0;
				int i = fromPort;
				while (i<=toPort)
				{
					String port = i+"";
					if (!destPorts.contains(port))
						destPorts.add(port);
					i++;
				}
			}
			
			Object[] standardValues = m_jlstDestStandardPorts.getSelectedValues();
			int noOfStandardPorts =Array.getLength(standardValues);
			
			for (int i=0; i<noOfStandardPorts; i++)
			{
				String portText = (String)standardValues[i];
				int fromIndex = portText.indexOf('(');
				int toIndex = portText.indexOf(')');
				String port = portText.substring(fromIndex+1,toIndex);
				if (!destPorts.contains(port))
					destPorts.add(port);
			}
			
		}
		fec.m_destPorts = destPorts;
		
		return fec;
	}
	
	
	/**
	 * Resets the form for a new FEC. Clearing the list selection is required here, because Apply
	 * treats an empty selection as create.
	 */
	final void setPropertiesForCreation()
	{
		// method called if new policy is to be created
		
		// UI Properties
		
		m_jlstFECs.clearSelection();
		m_jtxtPolicyName.setEditable(true);
		m_jtxtPolicyName.setText("");
		
		// Index -1 clears any standard-port picks, so the previous FEC's choices are not appended
		// to the new one.
		m_jlstSrcStandardPorts.setSelectedIndex(-1);
		m_jlstDestStandardPorts.setSelectedIndex(-1);
		
		// klg Components Properties
		
		m_kltxtTosValue.setValue(m_kltxtTosValue.getValidator().getDefaultValue());
		m_kltxtTosMask.setValue(m_kltxtTosMask.getValidator().getDefaultValue());
		
		m_kltxtSrcAddress.setValue(m_kltxtSrcAddress.getValidator().getDefaultValue());		
		m_kltxtDestAddress.setValue(m_kltxtDestAddress.getValidator().getDefaultValue());
		
		m_kltxtSrcNetmask.setValue(m_kltxtSrcNetmask.getValidator().getDefaultValue());
		m_kltxtDestNetmask.setValue(m_kltxtDestNetmask.getValidator().getDefaultValue());
		
		// Port text and range fields are reset to their validators' defaults.
		// initklGroupComponents sets no default for these validators.
		m_kltxtSrcPorts.setValue(m_kltxtSrcPorts.getValidator().getDefaultValue());
		m_kltxtSrcFrom.setValue(m_kltxtSrcFrom.getValidator().getDefaultValue());
		m_kltxtSrcTo.setValue(m_kltxtSrcTo.getValidator().getDefaultValue());	
		
		m_kltxtDestPorts.setValue(m_kltxtDestPorts.getValidator().getDefaultValue());
		m_kltxtDestFrom.setValue(m_kltxtDestFrom.getValidator().getDefaultValue());
		m_kltxtDestTo.setValue(m_kltxtDestTo.getValidator().getDefaultValue());
		
		
		//radiobuttons
		m_jradSrcAllPorts.setSelected(true);
		// Selecting All Ports and Any fires their handlers, which disable the port and address
		// fields.
		m_jradDestAllPorts.setSelected(true);
		
		//checkboxes
		m_jchkSrcAddressAny.setSelected(true);
		m_jchkDestAddressAny.setSelected(true);
		
	}
	
	/**
	 * Disables the view while a request is being processed.
	 */
	
	private void disableView()
	{
		// Disables every input, New Policy and all four command buttons, so no other request can
		// be started from this form until enableView runs.
		m_jlstFECs.setEnabled(false);
        m_jbutNewPolicy.setEnabled(false);
        m_jtxtPolicyName.setEnabled(false);
        m_jtxtPolicyInUse.setEnabled(false);
        m_jcmbProtocolId.setEnabled(false);
        m_kltxtTosValue.setEnabled(false);
        m_kltxtTosMask.setEnabled(false);
        m_kltxtSrcAddress.setEnabled(false);
        m_kltxtSrcNetmask.setEnabled(false);
        m_kltxtDestAddress.setEnabled(false);
        m_kltxtDestNetmask.setEnabled(false);
        m_jradSrcAllPorts.setEnabled(false);
        m_jradSrcSpecific.setEnabled(false);
        m_jradSrcRange.setEnabled(false);
        m_kltxtSrcPorts.setEnabled(false);
        m_kltxtSrcFrom.setEnabled(false);
        m_kltxtSrcTo.setEnabled(false);
        m_jlstSrcStandardPorts.setEnabled(false);
        m_kltxtDestFrom.setEnabled(false);
        m_jradDestRange.setEnabled(false);
        m_jradDestSpecific.setEnabled(false);
        m_jpnlDestStandardPorts.setEnabled(false);
        m_jspDestStandardPorts.setEnabled(false);
        m_jlstDestStandardPorts.setEnabled(false);
        m_kltxtDestTo.setEnabled(false);
        m_kltxtDestPorts.setEnabled(false);
        m_jradDestAllPorts.setEnabled(false);
        m_jbutApply.setEnabled(false);
        m_jbutDelete.setEnabled(false);
        m_jbutClose.setEnabled(false);
        m_jbutRefresh.setEnabled(false);		
	}
	
	/**
	 * Re-enables the form, but the address and port fields only as far as the current Any and
	 * radio choices allow, matching what the item handlers would set. Delete is enabled even in
	 * creation mode, where its handler refuses because nothing is selected.
	 */
	final void enableView()
	{
		m_jlstFECs.setEnabled(true);
        m_jbutNewPolicy.setEnabled(true);
        m_jtxtPolicyName.setEnabled(true);
        m_jtxtPolicyInUse.setEnabled(true);
        m_jcmbProtocolId.setEnabled(true);
        m_kltxtTosValue.setEnabled(true);
        m_kltxtTosMask.setEnabled(true);
        
        if (!m_jchkSrcAddressAny.isSelected())
        {
	        m_kltxtSrcAddress.setEnabled(true);
    	    m_kltxtSrcNetmask.setEnabled(true);
        }
        if (!m_jchkDestAddressAny.isSelected())
        {
	        m_kltxtDestAddress.setEnabled(true);
    	    m_kltxtDestNetmask.setEnabled(true);
        }
        
        m_jradSrcAllPorts.setEnabled(true);
        m_jradSrcSpecific.setEnabled(true);
        m_jradSrcRange.setEnabled(true);
        
        // Specific enables the port text, Range enables the from and to fields, and any mode other
        // than All enables the standard list.
        if (m_jradSrcSpecific.isSelected())
	        m_kltxtSrcPorts.setEnabled(true);
        if (m_jradSrcRange.isSelected())
        {
			m_kltxtSrcFrom.setEnabled(true);
	        m_kltxtSrcTo.setEnabled(true);	
        }
        if (!m_jradSrcAllPorts.isSelected())
	        m_jlstSrcStandardPorts.setEnabled(true);
        
        m_jradDestRange.setEnabled(true);
        m_jradDestSpecific.setEnabled(true);
        m_jpnlDestStandardPorts.setEnabled(true);
        m_jspDestStandardPorts.setEnabled(true);
        if (!m_jradDestAllPorts.isSelected())
	        m_jlstDestStandardPorts.setEnabled(true);
        
        if (m_jradDestSpecific.isSelected())
	        m_kltxtDestPorts.setEnabled(true);
        if (m_jradDestRange.isSelected())	
        {
	        m_kltxtDestFrom.setEnabled(true);
	        m_kltxtDestTo.setEnabled(true);        	
        }
        m_jradDestAllPorts.setEnabled(true);
        m_jbutApply.setEnabled(true);
        m_jbutDelete.setEnabled(true);
        m_jbutClose.setEnabled(true);
        m_jbutRefresh.setEnabled(true);
	}
	
	public void processCleanUp()
	{
		// Removes this NE's panel from the table and from broker types 2 and 1503. After the last
		// removal the table is set to null, and the next instance() call creates it again.
		if (m_tblOpenInstances.containsKey(m_neName))
		{
			MplsL3FecPanel panel = (MplsL3FecPanel) m_tblOpenInstances.get(m_neName);
			
			//removing this panel from broadcast list
			
			ServerBroker broker = ServerBroker.instance();
    		broker.deleteObserver(2,panel);
    		broker.deleteObserver(1503,panel);			

			// removing it from objecthandle table

            m_tblOpenInstances.remove(m_neName);
			
            if (m_tblOpenInstances.isEmpty())
            {
				m_tblOpenInstances = null;	
			}	
				
		} // if table contains view instance	
	}
	
	private void processCreateNewFEC(MplsLayerThreeFEC newFecObj)
	{
		
		
		// Same request cycle as the other server calls: wait cursor, disabled form and a new
		// status entry, then a worker that sends the request.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Processing Request, Please wait ...");
		disableView();
		 
		 m_statusKey = m_statusPanel.getuniqueId() + "";
		 m_statusData = new StatusData(m_statusKey, "Creating new L3 FEC "+newFecObj.m_policyName);
		 m_statusPanel.addStatus(m_statusData);	
			
		 SwingWorker worker = new SwingWorker() 
		 {
			public Object construct() 
			{
				Object RetrieveData;
								
								
				// addMplsLayerThreeFEC validates the FEC and then sends it, returning "success" or
				// the exception message.
				RetrieveData = addMplsLayerThreeFEC(newFecObj);
				if (!RetrieveData.equals("success"))
				{
					// The failure message is set on the entry, but removeStatus below runs on
					// every outcome, so no failed entry stays on the status panel.
					m_statusData.setMessage("Failed to create FEC");
				    m_jlblStatus.setText((String)RetrieveData);
				}
				
			    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
     	    	enableView();
				
			    // Neither m_l3FECs nor the list changes here. In this class the list gains entries
			    // only through populatePolicyList and processAddMessage.
			    m_statusPanel.removeStatus(m_statusKey);
				m_statusKey="";
				// a failure keeps its message in the status line
				if (RetrieveData.equals("success"))
			    	m_jlblStatus.setText("Ready");
				
				return RetrieveData;

			}//construct
		};//SwingWorker

		worker.start();			
	}
	
	private void processEditFEC(MplsLayerThreeFEC newFecObj)
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Processing Request, Please wait ...");
		disableView();
		 
		 m_statusKey = m_statusPanel.getuniqueId() + "";
		 m_statusData = new StatusData(m_statusKey, "Editing L3 FEC "+newFecObj.m_policyName);
		 m_statusPanel.addStatus(m_statusData);	
			
		 SwingWorker worker = new SwingWorker() 
		 {
			public Object construct() 
			{
				Object RetrieveData;
								
								
				// The full FEC built from the form is sent. The cached copy changes only when
				// processModifyMessage stores a new object.
				RetrieveData = editMplsLayerThreeFEC(newFecObj);
				if (!RetrieveData.equals("success"))
				{
					m_statusData.setMessage("Failed to edit FEC");
				    m_jlblStatus.setText((String)RetrieveData);
				}
				
			    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
     	    	enableView();
				
			    m_statusPanel.removeStatus(m_statusKey);
				m_statusKey="";
				// a failure keeps its message in the status line
				if (RetrieveData.equals("success"))
			    	m_jlblStatus.setText("Ready");
				
				return RetrieveData;

			}//construct
		};//SwingWorker

		worker.start();			
	}
	
	private void processDeleteFEC(String policyName)
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Processing Request, Please wait ...");
		disableView();
		 
		 m_statusKey = m_statusPanel.getuniqueId() + "";
		 m_statusData = new StatusData(m_statusKey, "Deleting L3 FEC "+policyName);
		 m_statusPanel.addStatus(m_statusData);	
			
		 SwingWorker worker = new SwingWorker() 
		 {
			public Object construct() 
			{
				Object RetrieveData;
								
								
				// Only the NE name and policy name are sent. The removal from m_l3FECs and the
				// list happens in processDeleteMessage.
				RetrieveData = deleteMplsLayerThreeFEC(policyName);
				if (!RetrieveData.equals("success"))
				{
					m_statusData.setMessage("Failed to delete FEC");
				    m_jlblStatus.setText((String)RetrieveData);
				}
				
			    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
     	    	enableView();
				
			    m_statusPanel.removeStatus(m_statusKey);
				m_statusKey="";
				// a failure keeps its message in the status line
				if (RetrieveData.equals("success"))
			    	m_jlblStatus.setText("Ready");
				
				return RetrieveData;

			 }//construct
		};//SwingWorker

		worker.start();		
	}
	
	private boolean areFECAttribsEqual(MplsLayerThreeFEC oldFec,MplsLayerThreeFEC newFec)
	{
		// Compares the fields getFECProperties sets, one by one. TOS value and mask are compared
		// null-safely. Port vectors compare in order, so 21,80 against 80,21 counts as a change.
		// The in-use flag is not compared.
		if (!oldFec.m_neName.equals(newFec.m_neName)) return false;
		if (!oldFec.m_policyName.equals(newFec.m_policyName)) return false;
		if (!oldFec.m_protocolID.equals(newFec.m_protocolID)) return false;
		if (oldFec.m_tosValue == null ? newFec.m_tosValue != null : !oldFec.m_tosValue.equals(newFec.m_tosValue)) return false;
		if (oldFec.m_tosMask == null ? newFec.m_tosMask != null : !oldFec.m_tosMask.equals(newFec.m_tosMask)) return false;
		if (!oldFec.m_srcIPAddress.equals(newFec.m_srcIPAddress)) return false;
		if (!oldFec.m_destIPAddress.equals(newFec.m_destIPAddress)) return false;
		if (!oldFec.m_srcPorts.equals(newFec.m_srcPorts)) return false;
		if (!oldFec.m_destPorts.equals(newFec.m_destPorts)) return false;
		
		return true;
	}
	
	/*********************************/
	// Methods doing communication with the EJBs
	/**********************************/
	
	
    final String getViewData()
    {
        try
        {
            // Reads the NE's FEC table from the client cache without asking for a reload and
            // stores it in m_l3FECs. Any exception becomes its message for the status label.
            NECltCache necltcache = NECltCache.instance(m_neName);
            m_l3FECs = necltcache.getMplsL3LspCache().getAllMplsLayerThreeFECs();
            return "success";
        }
        catch (Exception e)
        {
            return e.getMessage();
        }
    }
    
 
    final String refreshViewData()
    {
   		try
   		{
			NECltCache necltcache = NECltCache.instance(m_neName);
            // Unlike getViewData, this asks the cache to reload. If an exception is thrown,
            // m_l3FECs keeps its previous table.
            m_l3FECs = necltcache.getMplsL3LspCache().reloadMplsLayerThreeFECs();
            return "success";	
        }
    	catch(Exception e)
    	{
    		return e.getMessage();
    	}
    }
    
    final String addMplsLayerThreeFEC(MplsLayerThreeFEC mplsl3Fec)
    {
    	NEIntfFactory nIF = null;
    	MplsLayerThreeIntf mplsl3Intf = null;
    
    	try
		{
			// validate() runs before any server object is obtained. A FEC the model rejects
			// therefore fails without a server call, and its message reaches the status label.
			mplsl3Fec.validate();
			nIF = RSActions.getClientProcessor().getNEIntfFactory();                             
	    	mplsl3Intf = nIF.getMplsLayerThreeIntf() ;	
			mplsl3Intf.addMplsLayerThreeFEC(mplsl3Fec);

		}
    	catch( Exception e )
		{
			return e.getMessage();
		}
		finally
		{
			// Both server objects are released whatever happened, and errors from releasing are
			// swallowed. The finally block has no return, so the result from the try or catch
			// stands; a failed add still returns its message.
			try
			{
				((EJBObject)nIF).remove();
				((EJBObject)mplsl3Intf).remove();		
			}
			catch (Exception e){}
		}
		return "success";
    }

	final String editMplsLayerThreeFEC(MplsLayerThreeFEC mplsl3Fec)
    {
    	NEIntfFactory nIF = null;
    	MplsLayerThreeIntf mplsl3Intf = null;
    
    	try
		{
			// Same validate-then-send order and release rule as the add request.
			mplsl3Fec.validate();
			nIF = RSActions.getClientProcessor().getNEIntfFactory();                             
	    	mplsl3Intf = nIF.getMplsLayerThreeIntf() ;	
			mplsl3Intf.editMplsLayerThreeFEC(mplsl3Fec);

		}
    	catch( Exception e )
		{
			return e.getMessage();
		}
		finally
		{
			try
			{
				((EJBObject)nIF).remove();
				((EJBObject)mplsl3Intf).remove();		
			}
			catch (Exception e){}
		}
		return "success";
    }

    final String deleteMplsLayerThreeFEC(String policyName)
    {
    	NEIntfFactory nIF = null;
    	MplsLayerThreeIntf mplsl3Intf = null;
    
    	try
		{
			// No validate() call here, since only the two names are sent.
			nIF = RSActions.getClientProcessor().getNEIntfFactory();                             
	    	mplsl3Intf = nIF.getMplsLayerThreeIntf() ;	
			mplsl3Intf.deleteMplsLayerThreeFEC(m_neName,policyName);
		}
    	catch( Exception e )
		{
			return e.getMessage();
		}
		finally
		{
			try
			{
				((EJBObject)nIF).remove();
				((EJBObject)mplsl3Intf).remove();		
			}
			catch (Exception e){}
		}
		return "success";
    }
	
	/*********************************/
	// Update Method
	/********************************/
	
	public void update(Object theobject)
	{
		// process received update method

		ClientMessage message = (ClientMessage)theobject;
		
        // Type 2 messages are handled only in this block. Command code 2 with a key equal to this
        // NE name shows an error dialog and closes the view. Every other type 2 message is
        // ignored, and none of them reach the switch below.
        if (((EventMessage)message).getType() == 2)
        {
	        if (((EventMessage)message).getCommandCode() != 2)
	        {
				// do nothing
				return;
			} // if not delete Command 
			else
			{
				String neName = (String)((EventMessage)message).getKey();
		   	 	if (m_neName.equals(neName))
		   	 	{
		   			JOptionPane.showMessageDialog(this,"This NE no longer exists,Closing the view","Error",JOptionPane.ERROR_MESSAGE);
		   			closeView();
		   	 	}
		   	 	return;
		   	 }
				
		} // if NE event

        // All other messages carry an RSObjectKey, and only those for this NE pass. The command
        // code then picks the handler: 1 processAddMessage, 3 processModifyMessage, 2
        // processDeleteMessage, 5000 processRefreshMessage; any other code is ignored.
        String keyNeName = ((RSObjectKey)((EventMessage)message).getKey()).getNEName();

        if (!keyNeName.equals(m_neName))
            return;
		    	
		switch (((EventMessage)message).getCommandCode())
		{
			case 1:		processAddMessage(message);
						break;
				
			case 3:		processModifyMessage(message);
						break;
						
			case 2:		processDeleteMessage(message);
						break; 	 
			
			case 5000:	processRefreshMessage(message);
						break;
				
			default:    break;	
		}
	}
		
	
	private void processAddMessage(ClientMessage message)
	{
		//get event Type 
		
		int eventType = ((EventMessage)message).getType();
		
		RSObjectKey key      = (RSObjectKey)(((EventMessage)message).getKey());
		
		switch(eventType)
		{
        	case 1503 : 	
        															   
        			// A null table means the view has not loaded yet, and the message is dropped.
        			if (m_l3FECs == null)
        				return;
        				
        			// Stores the message's object under its identifier and appends the name to the
        			// end of the list, leaving the current selection and form alone.
        			m_l3FECs.put(key.getObjectIdentifier(),((EventMessage)message).getObjectRef());	
        		    m_l3FECsLstModel.addElement(key.getObjectIdentifier());

        		    break;
        			
        }//switch(eventType)
        
	}// processAddMessage				
		
		
	private void processDeleteMessage(ClientMessage message)
	{
		//get event Type 
		
		int eventType = ((EventMessage)message).getType();
		RSObjectKey key      = (RSObjectKey)(((EventMessage)message).getKey());
		
		switch(eventType)
		{
        	case 1503 : 	if (m_l3FECs == null)
        						return;

        					// Both the cached table and the list lose the entry named by the key's
        					// identifier.
        					m_l3FECs.remove(key.getObjectIdentifier());
        					m_l3FECsLstModel.removeElement(key.getObjectIdentifier());
						    break;
				
        }//switch(eventType)
	}//processDeleteMessage
			
	private void processModifyMessage(ClientMessage message)
	{
		//get event Type 
		
		int eventType = ((EventMessage)message).getType();
		RSObjectKey key      = (RSObjectKey)(((EventMessage)message).getKey());
		
		switch(eventType)
		{
        	case 1503 :  	if (m_l3FECs == null)
        						return;
								
							// update the hashtable with the new object
							String objectKey = (String)key.getObjectIdentifier();
							// The cached object is replaced even when nothing is selected, so a
							// later selection shows the new data.
							m_l3FECs.put(objectKey,((EventMessage)message).getObjectRef());
                        	
							// Change in Data that is in view
							if (m_jlstFECs.getSelectedIndex() == -1)
								return;
								
							// The form reloads only when the changed FEC is the selected one.
							// Reloading replaces any edits not yet applied in the form.
							if (((String)m_jlstFECs.getSelectedValue()).equals(objectKey))
								// modify the view
								setFECProperties((MplsLayerThreeFEC)((EventMessage)message).getObjectRef());
						 	break;
						
        }//switch(eventType)		
	}//processModifyMessage
	
	private void processRefreshMessage(ClientMessage message)
	{
		// get the event Type
		int eventType = ((EventMessage)message).getType();
		
		switch (eventType)
		{
			case 1503:
			{
					// The first type 1503 refresh notice after this panel's own Refresh only
					// clears the flag. Any other such notice shows the close message and closes
					// the view.
					if (m_refreshl3FECs)
					{
						
						m_refreshl3FECs = false;
						return;
					}
					
					//display window tells user that window will be closed & closes instance as well
					ClientDefs.showRefreshCloseMessage("L3Fec");
					closeView();	
				
					break;
			}
				
			default: return;
				
		}//switch (eventType)
		
	}//processRefreshMessage
	
	
    /**
     * method to set mnemonic
	**/
	
	private void setMnemonic()
	{
		// Keyboard mnemonics for the four command buttons: A for Apply, D for Delete, C for Close,
		// R for Refresh. New Policy has none.
		m_jbutApply.setMnemonic('A');
		m_jbutDelete.setMnemonic('D');
		m_jbutClose.setMnemonic('C');
		m_jbutRefresh.setMnemonic('R');
	}
}
