/*
 * Shows and edits the label distribution settings of one network element. The entity tab covers
 * targeted peers, filters and loop detection, and the interfaces tab covers per-interface session
 * timers. instance keeps one panel per NE name in a static table and registers it with
 * ServerBroker for message types 1304, 1307 and 1321; processCleanUp undoes both. initializeView
 * fills the controls once from NECltCache in a SwingWorker. Every Apply, Delete or Refresh then
 * follows one shape: disableView, a status entry, and a worker whose construct calls
 * LabelDistributionIntf or the cache and whose finished calls enableView. Broker messages arrive
 * through update and patch the cached maps, list and tables in place; refresh messages close the
 * view unless this panel asked for that refresh itself.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.validate.AbstractValidator;
import com.klg.jclass.field.validate.JCIPAddressValidator;
import com.klg.jclass.field.validate.JCIntegerValidator;
import com.klg.jclass.field.validate.JCLongValidator;
import com.klg.jclass.field.validate.JCNumberValidator;
import com.klg.jclass.util.JCIPAddress;
import com.klg.jclass.util.value.IPAddressValueModel;
import com.klg.jclass.util.value.IntegerValueModel;
import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.ClientDefs;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.neconfig.fcaps.interfaces.LabelDistributionIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.modata.LdpEntity;
import com.talvazo.neoems.neconfig.fcaps.modata.LdpFilter;
import com.talvazo.neoems.neconfig.fcaps.modata.LdpInterface;
import com.talvazo.neoems.neconfig.fcaps.modata.LdpInterfaceProfile;
import com.talvazo.neoems.neconfig.fcaps.modata.LdpTargetedPeer;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsInterface;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * Holds the view state for one NE: the cached LdpEntity, the LDP and MPLS interface maps, and the
 * Swing controls built in initComponents. The constructor runs its four steps in a fixed order,
 * because the three steps after initComponents all use controls that initComponents creates. As a
 * NeoEmsObserver the panel receives broker messages through update; instance registers it as an
 * observer, and the constructor does not.
 */
public class LDPConfigPanel extends DockingPanel implements NeoEmsObserver {

    /**
     * Name of the network element this panel serves. update drops messages whose key names another
     * NE, the cache lookups use it, and every peer, filter, interface and entity sent from here
     * carries it.
     */
    private String m_neName;
    /**
     * True once setViewData has succeeded. initializeView returns at once while it holds, and
     * processRefreshLdpData clears it before reloading so that initializeView runs again.
     */
    boolean m_viewInitialised;
    /**
     * Status summary placed inside m_jpnlStatusSummary. Each background request adds one
     * StatusData to it and removes that entry again in its finished method.
     */
    StatusPanel m_statusPanel;
    /**
     * Key of the most recent status entry, taken from m_statusPanel.getuniqueId. Each request
     * overwrites it together with m_statusData.
     */
    String m_statusKey;
    /**
     * Status entry of the most recent request. Each finished method removes whatever this field
     * holds at the moment it runs.
     */
    private StatusData m_statusData;
    /**
     * Model behind m_jlstInterfaces. It holds interface names only, and the renderer looks each
     * name up in m_ldpInterfaces to choose its icon and button state.
     */
    private DefaultListModel m_interfacesListModel;
    /**
     * Three columns: the remote router ID string, then the keep-alive and hello hold timers as
     * Integers. populateLDPPeersTable fills it, and the click and delete handlers read it back by
     * the same column positions.
     */
    private DefaultTableModel   m_ldpPeersTblModel;
    /**
     * Seven columns in the order message type, filter type, sequence, interface, next hop, router
     * ID and network. sortBySequence writes rows in this order, and getFiltersEntityAttributes
     * reads them back by the same positions.
     */
    private DefaultTableModel   m_filtersTblModel;
    /**
     * Static registry from NE name to its open panel, shared by all panels. instance creates it
     * lazily, and processCleanUp sets it back to null once the last panel leaves. Workers'
     * finished methods treat null or empty as meaning that no panel should be rebuilt.
     */
    private static Hashtable m_tblOpenInstances;
    /**
     * Entity loaded from the cache, or replaced by a 1304 modify message. The duplicate checks,
     * getSequenceValue and the loop detection comparison read it, so it must be loaded before
     * Apply on the entity tab.
     */
    private LdpEntity       m_ldpEntity;
    /**
     * LDP interfaces keyed by interface name. A name present here gets the LDP icon, shows Edit on
     * Apply, and may be deleted.
     */
    private Hashtable       m_ldpInterfaces;
    /**
     * MPLS interfaces keyed by name, leaving out those whose m_currentProtocol is 1. getViewData
     * builds it fresh, and 1321 messages patch it.
     */
    private Hashtable       m_mplsInterfaces;
    /**
     * Stays false until initklGroupComponents has finished. The tab change listeners check it:
     * adding the first tab in initComponents can fire them before the validators that
     * setDefaultEntityView reads defaults from exist.
     */
    private boolean         initklgroupFlag = false;
    /**
     * Set by the Refresh button. The 1304 refresh message that follows this panel's own reload is
     * then absorbed once instead of closing the view.
     */
    private boolean         m_refreshLDPEntity;
    /**
     * Does the same for 1307 refresh messages. It is set by Refresh and by the add-all and
     * delete-all calls, and the first such message clears it.
     */
    private boolean         m_refreshLDPInterfaces;
    
    public LDPConfigPanel(String neName) {
        m_neName            = neName;
        // Both refresh flags start false, so until Refresh or an all-interfaces request runs, any
        // refresh message closes the view.
        m_viewInitialised   = false;
        m_refreshLDPEntity     = false;
        m_refreshLDPInterfaces = false;
        // initComponents creates every control. The three calls after it configure those controls
        // and would meet null fields if they ran first.
        initComponents();
        initOtherComponents();
        initklGroupComponents();
        setMnemonic();
        
    }
    
    /**
     * Returns the single panel for neName, creating and registering it on first use. Example: two
     * calls with the same name return the same object and register the observers once. After
     * processCleanUp has removed that panel, the next call builds a fresh one.
     */
    public static LDPConfigPanel instance(String neName) {
        
        LDPConfigPanel ldpConfigPanel;
        // processCleanUp may have set the table to null, so it is recreated here on demand rather
        // than once at class load.
        if(m_tblOpenInstances == null) {
            m_tblOpenInstances    = new Hashtable();
        }
        ldpConfigPanel = (LDPConfigPanel)m_tblOpenInstances.get(neName);
        if(ldpConfigPanel == null) {
            ldpConfigPanel    = new LDPConfigPanel(neName);
            m_tblOpenInstances.put(neName, ldpConfigPanel);
            ServerBroker serverBroker = ServerBroker.instance();
            // Observers are added only for a newly built panel, so a reused panel is never
            // registered twice. processCleanUp removes these same three types.
            serverBroker.addObserver(1304, ldpConfigPanel);
            serverBroker.addObserver(1307, ldpConfigPanel);
            serverBroker.addObserver(1321, ldpConfigPanel);
        }
        return ldpConfigPanel;
    }
    /**  Called from the constructor to set up the title, table models
     * and combo box items.
     */
    private void initOtherComponents(){
        
        // The title carries the NE name, because one panel exists per NE and several may be open
        // at once.
        setTitle("LDP Configuration for NE : " + m_neName);
        setResizable(false);
        
        // Item order matters. processFiltersOperations stores selected index + 1, so Request and
        // Import become 1 and Mapping and Export become 2, matching getMessageType and
        // getFilterType.
        m_jcmbNewFilterMsgType.addItem("Request");
        m_jcmbNewFilterMsgType.addItem("Mapping");
        m_jcmbNewFilterType.addItem("Import");
        m_jcmbNewFilterType.addItem("Export");
        // populateLDLimit and getEntityAttributes treat index 0 as hop count and index 1 as path
        // vector. Index -1 leaves the basis blank while loop detection is off.
        m_jcmbLPBasis.addItem("HopCount");
        m_jcmbLPBasis.addItem("PathVector");
        m_jcmbLPBasis.setSelectedIndex(-1);
        
        // These four fields are display-only. The focus handlers derive the two intervals from the
        // timeouts, and setInterfaceAttributes writes fixed text into the retention and
        // advertisement fields.
        m_jtxtRetention.setEditable(false);
        m_jtxtAdvertisement.setEditable(false);
        m_jtxtIntfDLCPKeepAliveMsgTimeIntr.setEditable(false);
        m_jtxtIntfDLCPHelloMsgTimeInterval.setEditable(false);
        
        // The renderer receives this panel so that it can consult m_ldpInterfaces and set the
        // Apply and Delete buttons of the selected cell.
        m_interfacesListModel   =   new DefaultListModel();
        m_jlstInterfaces.setModel(m_interfacesListModel);
        m_jlstInterfaces.setCellRenderer(new ListCellRenderer(this));
        
        String columnNames[] = {"Remote Router ID", "Keep Alive Time Out", "Hello Hold Time Out"};
        
        // Replaces the placeholder model from initComponents. Cells are read-only; changes are
        // made in the fields below the table and sent with Apply.
        m_ldpPeersTblModel  = new DefaultTableModel(columnNames,0)
        {
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
            // The class is taken from the value in row 0 of the column, so rendering follows the
            // types populateLDPPeersTable stored: String for the router ID and Integer for both
            // timers.
            public Class getColumnClass(int column)
            {
                Vector v = ((Vector)dataVector.elementAt(0));
                return v.elementAt(column).getClass();
            }
        };
        m_jtblLDPPeers.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_jtblLDPPeers.setModel(m_ldpPeersTblModel);

        String columnNames2[] = {"Message Type", "Filter Type", "Sequence", "Interface", "Next Hop IP Address", "Router ID", "Network"};
        // Same read-only pattern for filters. The sequence column holds the Integer from
        // LdpFilter, and the other six columns hold strings.
        m_filtersTblModel  = new DefaultTableModel(columnNames2,0)
        {
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
            public Class getColumnClass(int column)
            {
                Vector v = ((Vector)dataVector.elementAt(0));
                return v.elementAt(column).getClass();
            }
        };        
        m_jtblFilters.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_jtblFilters.setModel(m_filtersTblModel);
        
        // The status panel is given the summary button. m_jbutStatusSummaryActionPerformed toggles
        // m_jpnlStatusSummary, which this panel sits in.
        m_statusPanel = new StatusPanel(m_jbutStatusSummary);
        m_jpnlStatusSummary.add(m_statusPanel,BorderLayout.CENTER);
        m_jpnlStatusSummary.setVisible(true);
        m_jbutFilterMoveDown.setVisible(false);
        m_jbutFilterMoveUp.setVisible(false);
    }
    

    private void initklGroupComponents(){

       // The display pattern shows the number followed by Secs, while the empty edit pattern
       // leaves plain digits during editing. Null is allowed, which is why the interface focus
       // handlers substitute the default when they read null.
       JCIntegerValidator validator = new JCIntegerValidator();
       ((AbstractValidator) validator).setAllowNull(true);
       ((JCNumberValidator) validator).setDisplayPattern("0 Secs");
       ((JCNumberValidator) validator).setEditPattern("");
       ((AbstractValidator) validator).setRange(Integer.valueOf("1"), Integer.valueOf("65535"));
       ((JCLongValidator) validator).setDefaultValue(Integer.valueOf("30"));
       // The invalid policy is set on the field's own JCInvalidInfo, and that object is written
       // back a few lines below.
       JCInvalidInfo invalidinfo = m_kltxtRLPKeepAliveMsgTimeOut.getInvalidInfo();
       invalidinfo.setInvalidPolicy(3);
       // The value model starts at 30, the same number as the validator default, so a fresh field
       // and a reset field show the same value.
       m_kltxtRLPKeepAliveMsgTimeOut.setValueModel(new IntegerValueModel(Integer.valueOf("30")));
       m_kltxtRLPKeepAliveMsgTimeOut.setValidator(validator);
       m_kltxtRLPKeepAliveMsgTimeOut.setInvalidInfo(invalidinfo);
       m_kltxtRLPKeepAliveMsgTimeOut.setToolTipText("enter a number between 0 - 65535");
       m_kltxtRLPKeepAliveMsgTimeOut.setSelectOnEnter(true);

       JCIntegerValidator validator1 = new JCIntegerValidator();
       ((AbstractValidator) validator1).setAllowNull(true);
       ((JCNumberValidator) validator1).setDisplayPattern("0 Secs");
       ((JCNumberValidator) validator1).setEditPattern("");
       ((AbstractValidator) validator1).setRange(Integer.valueOf("1"), Integer.valueOf("65535"));
       ((JCLongValidator) validator1).setDefaultValue(Integer.valueOf("15"));
       JCInvalidInfo invalidinfo1 = m_kltxtRLPHoldMsgTimeOut.getInvalidInfo();
       invalidinfo1.setInvalidPolicy(3);
       // The peer hello hold timeout starts at 15, the only timeout default here that is not 30.
       m_kltxtRLPHoldMsgTimeOut.setValueModel(new IntegerValueModel(Integer.valueOf("15")));
       m_kltxtRLPHoldMsgTimeOut.setValidator(validator1);
       m_kltxtRLPHoldMsgTimeOut.setInvalidInfo(invalidinfo1);
       m_kltxtRLPHoldMsgTimeOut.setToolTipText("enter a number between 0 - 65535");
       m_kltxtRLPHoldMsgTimeOut.setSelectOnEnter(true);

       JCIntegerValidator validator2 = new JCIntegerValidator();
       ((AbstractValidator) validator2).setAllowNull(true);
       ((JCNumberValidator) validator2).setDisplayPattern("0 Secs");
       ((JCNumberValidator) validator2).setEditPattern("");
       ((AbstractValidator) validator2).setRange(Integer.valueOf("1"), Integer.valueOf("65535"));
       ((JCLongValidator) validator2).setDefaultValue(Integer.valueOf("30"));
       JCInvalidInfo invalidinfo2 = m_kltxtIntfDLCPKeepAliveMsgTimeOut.getInvalidInfo();
       invalidinfo2.setInvalidPolicy(3);
       // Interface keep-alive default is 30. Its focus handler then derives a displayed interval
       // of 30 / 3 = 10.
       m_kltxtIntfDLCPKeepAliveMsgTimeOut.setValueModel(new IntegerValueModel(Integer.valueOf("30")));
       m_kltxtIntfDLCPKeepAliveMsgTimeOut.setValidator(validator2);
       m_kltxtIntfDLCPKeepAliveMsgTimeOut.setInvalidInfo(invalidinfo2);
       m_kltxtIntfDLCPKeepAliveMsgTimeOut.setToolTipText("enter a number between 0 - 65535");
       m_kltxtIntfDLCPKeepAliveMsgTimeOut.setSelectOnEnter(true);

       JCIntegerValidator validator3 = new JCIntegerValidator();
       ((AbstractValidator) validator3).setAllowNull(true);
       ((JCNumberValidator) validator3).setDisplayPattern("0 Secs");
       ((JCNumberValidator) validator3).setEditPattern("");
       ((AbstractValidator) validator3).setRange(Integer.valueOf("1"), Integer.valueOf("65535"));
       ((JCLongValidator) validator3).setDefaultValue(Integer.valueOf("30"));
       JCInvalidInfo invalidinfo3 = m_kltxtIntfDLCPHelloMsgTimeOut.getInvalidInfo();
       invalidinfo3.setInvalidPolicy(3);
       // Interface hello hold default is also 30. Its derived interval is therefore 10 as well,
       // the text setDefaultInterfaceView writes directly.
       m_kltxtIntfDLCPHelloMsgTimeOut.setValueModel(new IntegerValueModel(Integer.valueOf("30")));
       m_kltxtIntfDLCPHelloMsgTimeOut.setValidator(validator3);
       m_kltxtIntfDLCPHelloMsgTimeOut.setInvalidInfo(invalidinfo3);
       m_kltxtIntfDLCPHelloMsgTimeOut.setToolTipText("enter a number between 0 - 65535");
       m_kltxtIntfDLCPHelloMsgTimeOut.setSelectOnEnter(true);

       // Loop detection limit: range 1 to 255, default 1, and no display pattern, so it shows a
       // bare number. getEntityAttributes puts this value into either m_hopCountLimit or
       // m_pathVectorLimit, depending on the basis combo.
       JCIntegerValidator validator4 = new JCIntegerValidator();
       ((AbstractValidator) validator4).setAllowNull(true);
       ((JCNumberValidator) validator4).setEditPattern("");
       ((AbstractValidator) validator4).setRange(Integer.valueOf("1"), Integer.valueOf("255"));
       ((JCLongValidator) validator4).setDefaultValue(Integer.valueOf("1"));
       JCInvalidInfo invalidinfo4 = m_kltxtLDLimit.getInvalidInfo();
       invalidinfo4.setInvalidPolicy(3);
       // Starts at 1, matching the default that m_jchkLDEnabledItemStateChanged restores when
       // detection is switched off.
       m_kltxtLDLimit.setValueModel(new IntegerValueModel(Integer.valueOf("1")));
       m_kltxtLDLimit.setValidator(validator4);
       m_kltxtLDLimit.setInvalidInfo(invalidinfo4);
       m_kltxtLDLimit.setToolTipText("enter a number between 1 - 255");
       m_kltxtLDLimit.setSelectOnEnter(true);

       // One validator serves all four address fields. Each octet gets its own integer validator
       // bounded 0 to 255 with default 0.
       JCIPAddressValidator ip_validator = new JCIPAddressValidator();
       JCIntegerValidator intvalidators[] = new JCIntegerValidator[4];
       intvalidators[0] = new JCIntegerValidator();
       ((AbstractValidator) intvalidators[0]).setMin(Integer.valueOf("0"));
       ((AbstractValidator) intvalidators[0]).setMax(Integer.valueOf("255"));
       ((JCLongValidator)  intvalidators[0]).setDefaultValue(Integer.valueOf("0"));
       intvalidators[1] =   new JCIntegerValidator();
       ((AbstractValidator) intvalidators[1]).setMin(Integer.valueOf("0"));
       ((AbstractValidator) intvalidators[1]).setMax(Integer.valueOf("255"));
       ((JCLongValidator)  intvalidators[1]).setDefaultValue(Integer.valueOf("0"));
       intvalidators[2] =   new JCIntegerValidator();
       ((AbstractValidator) intvalidators[2]).setMin(Integer.valueOf("0"));
       ((AbstractValidator) intvalidators[2]).setMax(Integer.valueOf("255"));
       ((JCLongValidator)  intvalidators[2]).setDefaultValue(Integer.valueOf("0"));
       intvalidators[3] =   new JCIntegerValidator();
       ((AbstractValidator) intvalidators[3]).setMin(Integer.valueOf("0"));
       ((AbstractValidator) intvalidators[3]).setMax(Integer.valueOf("255"));
       ((JCLongValidator)  intvalidators[3]).setDefaultValue(Integer.valueOf("0"));
       ip_validator.setIPValidators(intvalidators);
       // The reset code writes this default. sortFilters, getSequenceValue, populateFiltersTable
       // and the focus handlers compare against its string form to mean that no address was given.
       ip_validator.setDefaultValue(new JCIPAddress("0.0.0.0"));
       
       JCInvalidInfo invalidinfo5 = m_kltxtRLPRemoteRouterAddress.getInvalidInfo();
       invalidinfo5.setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
       m_kltxtRLPRemoteRouterAddress.setValueModel(new IPAddressValueModel());
       m_kltxtRLPRemoteRouterAddress.setValidator(ip_validator);
       m_kltxtRLPRemoteRouterAddress.setInvalidInfo(invalidinfo5);

       // The three filter address fields reuse the same validator object as the peer router ID
       // field.
       JCInvalidInfo invalidinfo6 = m_kltxtNewFilterHopIP.getInvalidInfo();
       invalidinfo6.setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
       m_kltxtNewFilterHopIP.setValueModel(new IPAddressValueModel());
       m_kltxtNewFilterHopIP.setValidator(ip_validator);
       m_kltxtNewFilterHopIP.setInvalidInfo(invalidinfo6);

       JCInvalidInfo invalidinfo7 = m_kltxtNewFilterRouterID.getInvalidInfo();
       invalidinfo7.setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
       m_kltxtNewFilterRouterID.setValueModel(new IPAddressValueModel());
       m_kltxtNewFilterRouterID.setValidator(ip_validator);
       m_kltxtNewFilterRouterID.setInvalidInfo(invalidinfo7);

       JCInvalidInfo invalidinfo8 = m_kltxtNewFilterNetwork.getInvalidInfo();
       invalidinfo8.setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
       m_kltxtNewFilterNetwork.setValueModel(new IPAddressValueModel());
       m_kltxtNewFilterNetwork.setValidator(ip_validator);
       m_kltxtNewFilterNetwork.setInvalidInfo(invalidinfo8);

        // Set last. From here on the tab change listeners may call setDefaultEntityView, which
        // reads the validators configured above.
        initklgroupFlag = true;        
    }
    
    /**
     * Loads the view data in a background worker.
     * 1. Return if the view is already initialised.
     * 2. Set the wait cursor.
     * 3. Disable the controls.
     * 4. Add a status message to the StatusPanel.
     * 5. Start the worker, which reads the data and fills the view.
     * 6. When finished, remove the status message and enable the view.
     **/
    public void initializeView(){
        
        if(m_viewInitialised){
            return;
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        // Each request takes a fresh key from the status panel. m_statusKey and m_statusData are
        // fields, so finished removes the entry stored there.
        m_statusKey  =   m_statusPanel.getuniqueId()+"";
        m_statusData    =   new StatusData(m_statusKey,"Initializing View");
        m_statusPanel.addStatus(m_statusData);
        SwingWorker worker = new SwingWorker() {
                                public Object construct() {
                                    // getViewData returns "success", a text with a "PARTIAL:"
                                    // prefix when only the MPLS read failed, or an exception
                                    // message when the entity or the LDP interfaces could not be
                                    // read.
                                    String message = getViewData();
                                    if(!message.equalsIgnoreCase("success")){
                                        if(message.startsWith("PARTIAL")){
                                            // Keeps the text after the first colon. Example:
                                            // "PARTIAL:timeout" becomes "timeout". The view still
                                            // loads from the LDP data in this case.
                                            message = message.substring(message.indexOf(":")+1);
                                            // getMessage(true,false) yields "Mpls Interfaces",
                                            // naming the map whose read failed.
                                            String msg =   "Partial Read Successfull , Following "+getMessage(true,false)+" reads failed \""+ message + "\"";
                                            JOptionPane.showMessageDialog(LDPConfigPanel.this,msg,"Error",JOptionPane.INFORMATION_MESSAGE);
                                        }else{
                                            m_statusPanel.updateStatus(m_statusData.getKey(),"Initializing View, Resulted In Error");
                                            JOptionPane.showMessageDialog(LDPConfigPanel.this,message,"Error",JOptionPane.ERROR_MESSAGE);
                                            // Returning before setViewData leaves
                                            // m_viewInitialised false. finished then keeps the
                                            // controls disabled, and a later initializeView call
                                            // tries again.
                                            return null;
                                        }
                                    }
                                    // setViewData returns false only when no entity was loaded.
                                    // The view then stays uninitialised and disabled.
                                    boolean result = setViewData();
                                    if(result){
                                        m_viewInitialised = true;
                                    }
                                    return "success";
                                }
                                // Runs after construct, whatever construct returned. It clears the
                                // status entry and the wait cursor in both outcomes and enables
                                // the controls only on success.
                                public void finished(){
                                    m_statusPanel.removeStatus(m_statusData);
                                    m_statusPanel.fireStateChanged();
                                    if(m_viewInitialised){
                                        m_jlblStatus.setText("Ready");
                                        enableView();
                                    }else{
                                        m_jlblStatus.setText( "Initialising View, Resulted In Error");
                                    }
                                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                                    // The panel is shown only after loading, so a first open
                                    // appears with its data already filled in.
                                    if(!isVisible()){
                                        show();
                                    }
                                }
                            };
        worker.start();      
    }   
         
    /**
     * Names the interface maps whose reads failed, from two success flags. Example: (false,false)
     * gives "Mpls and IP Interfaces", (true,false) gives "Mpls Interfaces", and (true,true) gives
     * the empty string.
     */
    private String getMessage(boolean isIP, boolean isMPLS){
        
        if(!isIP && !isMPLS){
            return "Mpls and IP Interfaces";
        }else if(!isIP){
            return "IP Interfaces";
        } else if (!isMPLS){
            return "Mpls Interfaces";
        }
        return "";
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Every control is created before any layout code runs, so the layout blocks below can
        // refer to any of them in any order.
        m_jpnlStatus = new javax.swing.JPanel();
        m_jlblStatus = new javax.swing.JLabel();
        m_jpnlStatusSummary = new javax.swing.JPanel();
        m_jbutStatusSummary = new javax.swing.JButton();
        m_jpnlCommands = new javax.swing.JPanel();
        m_jbutRefresh = new javax.swing.JButton();
        m_jbutFilterMoveUp = new javax.swing.JButton();
        m_jbutFilterMoveDown = new javax.swing.JButton();
        m_jbutNew = new javax.swing.JButton();
        m_jbutApply = new javax.swing.JButton();
        m_jbutDelete = new javax.swing.JButton();
        m_jbutClose = new javax.swing.JButton();
        m_jtpProperties = new javax.swing.JTabbedPane();
        m_jpnlEntity = new javax.swing.JPanel();
        m_jtpEntity = new javax.swing.JTabbedPane();
        m_jpnlEntityRLDPPeer = new javax.swing.JPanel();
        m_jpnlLayout4 = new javax.swing.JPanel();
        m_jspRLPPeers = new javax.swing.JScrollPane();
        m_jtblLDPPeers = new javax.swing.JTable();
        m_jpnlLayout2 = new javax.swing.JPanel();
        m_jlblRLPKeepAliveMsgTimeOut = new javax.swing.JLabel();
        m_jlblRLPHoldMsgTimeOut = new javax.swing.JLabel();
        m_kltxtRLPKeepAliveMsgTimeOut = new com.klg.jclass.field.JCTextField();
        m_kltxtRLPHoldMsgTimeOut = new com.klg.jclass.field.JCTextField();
        m_kltxtRLPRemoteRouterAddress = new com.klg.jclass.field.JCTextField();
        m_jlblRLPRemoteRouterAdd = new javax.swing.JLabel();
        m_jpnlFilters = new javax.swing.JPanel();
        m_jspFilters = new javax.swing.JScrollPane();
        m_jtblFilters = new javax.swing.JTable();
        m_jpnlNewFilter = new javax.swing.JPanel();
        m_jlblNewFilterMsgType = new javax.swing.JLabel();
        m_jcmbNewFilterMsgType = new javax.swing.JComboBox();
        m_jlblNewFilterRouterID = new javax.swing.JLabel();
        m_kltxtNewFilterRouterID = new com.klg.jclass.field.JCTextField();
        m_jlblNewFilterType = new javax.swing.JLabel();
        m_jcmbNewFilterType = new javax.swing.JComboBox();
        m_jlblNewFilterHopIP = new javax.swing.JLabel();
        m_kltxtNewFilterHopIP = new com.klg.jclass.field.JCTextField();
        m_jlblNewFilterNetwork = new javax.swing.JLabel();
        m_kltxtNewFilterNetwork = new com.klg.jclass.field.JCTextField();
        m_jlblInterface = new javax.swing.JLabel();
        m_jcmbInterface = new javax.swing.JComboBox();
        m_jpnlLoopDetection = new javax.swing.JPanel();
        m_jchkLDEnabled = new javax.swing.JCheckBox();
        m_kltxtLDLimit = new com.klg.jclass.field.JCTextField();
        m_jcmbLPBasis = new javax.swing.JComboBox();
        m_jlblLPLimit = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        m_jpnlInterface = new javax.swing.JPanel();
        m_jspInterfacesBase = new javax.swing.JScrollPane();
        m_jlstInterfaces = new javax.swing.JList();
        m_jpnlIntfDCLP = new javax.swing.JPanel();
        m_jlblIntfDLCPKeepAliveMsgTimeOut = new javax.swing.JLabel();
        m_kltxtIntfDLCPKeepAliveMsgTimeOut = new com.klg.jclass.field.JCTextField();
        m_jlblIntfDLCPHelloMsgTimeOut = new javax.swing.JLabel();
        m_kltxtIntfDLCPHelloMsgTimeOut = new com.klg.jclass.field.JCTextField();
        m_jlblIntfDLCPKeepAliveMsgTimeIntr = new javax.swing.JLabel();
        m_jlblIntfDLCPHelloMsgTimeInterval = new javax.swing.JLabel();
        m_jtxtIntfDLCPKeepAliveMsgTimeIntr = new javax.swing.JTextField();
        m_jtxtIntfDLCPHelloMsgTimeInterval = new javax.swing.JTextField();
        m_jpnlLabel = new javax.swing.JPanel();
        m_jlblLableRetention = new javax.swing.JLabel();
        m_jlblLableAdvertisement = new javax.swing.JLabel();
        m_jtxtRetention = new javax.swing.JTextField();
        m_jtxtAdvertisement = new javax.swing.JTextField();
        m_jchkAllInterfaces = new javax.swing.JCheckBox();

        // The root panel uses GridBagLayout. The command row goes at gridy 1 and the status area
        // at gridy 4, and the tabbed pane is added last with default placement.
        setLayout(new java.awt.GridBagLayout());

        setPreferredSize(new java.awt.Dimension(700, 500));
        setMinimumSize(new java.awt.Dimension(700, 500));
        m_jpnlStatus.setLayout(new java.awt.GridBagLayout());

        // The status label is sized to one text line, with a white top border that separates it
        // from the area above.
        m_jlblStatus.setPreferredSize(new java.awt.Dimension(34, 16));
        m_jlblStatus.setBorder(new javax.swing.border.MatteBorder(1, 0, 0, 0, new java.awt.Color(255, 255, 255)));
        m_jlblStatus.setMinimumSize(new java.awt.Dimension(34, 16));
        m_jlblStatus.setText("Ready");
        m_jlblStatus.setMaximumSize(new java.awt.Dimension(34, 16));
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 100.0;
        m_jpnlStatus.add(m_jlblStatus, gridBagConstraints1);

        // The summary panel fills the second row of the status area across its full width.
        // initOtherComponents puts the StatusPanel in its centre.
        m_jpnlStatusSummary.setLayout(new java.awt.BorderLayout());

        m_jpnlStatusSummary.setPreferredSize(new java.awt.Dimension(126, 80));
        m_jpnlStatusSummary.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        m_jpnlStatusSummary.setMinimumSize(new java.awt.Dimension(126, 80));
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 100.0;
        gridBagConstraints2.weighty = 100.0;
        m_jpnlStatus.add(m_jpnlStatusSummary, gridBagConstraints2);

        m_jbutStatusSummary.setPreferredSize(new java.awt.Dimension(35, 16));
        m_jbutStatusSummary.setMaximumSize(new java.awt.Dimension(35, 16));
        m_jbutStatusSummary.setMinimumSize(new java.awt.Dimension(35, 16));
        // The small button beside the status label shows or hides the summary panel.
        m_jbutStatusSummary.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutStatusSummaryActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 0;
        m_jpnlStatus.add(m_jbutStatusSummary, gridBagConstraints3);

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridy = 4;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.weightx = 100.0;
        add(m_jpnlStatus, gridBagConstraints4);

        m_jpnlCommands.setLayout(new java.awt.GridBagLayout());

        // Refresh alone carries weightx, so its cell takes the spare width. Its WEST anchor keeps
        // it at the left while the other buttons stay grouped to its right.
        m_jbutRefresh.setText("Refresh");
        m_jbutRefresh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutRefreshActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints5.weightx = 100.0;
        m_jpnlCommands.add(m_jbutRefresh, gridBagConstraints5);

        m_jbutFilterMoveUp.setText("Move Up");
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutFilterMoveUp, gridBagConstraints6);

        m_jbutFilterMoveDown.setText("Move Down");
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 2;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutFilterMoveDown, gridBagConstraints7);

        // New, Apply, Delete and Close get fixed 100x23 sizes in columns 3 to 6 of the command
        // row.
        m_jbutNew.setPreferredSize(new java.awt.Dimension(100, 23));
        m_jbutNew.setMaximumSize(new java.awt.Dimension(100, 23));
        m_jbutNew.setText("New");
        m_jbutNew.setMinimumSize(new java.awt.Dimension(100, 23));
        m_jbutNew.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutNewActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 3;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutNew, gridBagConstraints8);

        m_jbutApply.setPreferredSize(new java.awt.Dimension(100, 23));
        m_jbutApply.setText("Apply");
        m_jbutApply.setMinimumSize(new java.awt.Dimension(100, 23));
        m_jbutApply.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutApplyActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 4;
        gridBagConstraints9.gridy = 0;
        gridBagConstraints9.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutApply, gridBagConstraints9);

        m_jbutDelete.setPreferredSize(new java.awt.Dimension(100, 23));
        m_jbutDelete.setText("Delete");
        m_jbutDelete.setMinimumSize(new java.awt.Dimension(100, 23));
        m_jbutDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutDeleteActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 5;
        gridBagConstraints10.gridy = 0;
        gridBagConstraints10.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutDelete, gridBagConstraints10);

        m_jbutClose.setPreferredSize(new java.awt.Dimension(100, 23));
        m_jbutClose.setText("Close");
        m_jbutClose.setMinimumSize(new java.awt.Dimension(100, 23));
        m_jbutClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutCloseActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 6;
        gridBagConstraints11.gridy = 0;
        gridBagConstraints11.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutClose, gridBagConstraints11);

        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.fill = java.awt.GridBagConstraints.BOTH;
        add(m_jpnlCommands, gridBagConstraints15);

        // Tab changes reset the fields of the newly shown tab, through m_jtpPropertiesStateChanged
        // and m_jtpEntityStateChanged.
        m_jtpProperties.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                m_jtpPropertiesStateChanged(evt);
            }
        });

        m_jpnlEntity.setLayout(new java.awt.GridBagLayout());

        m_jtpEntity.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                m_jtpEntityStateChanged(evt);
            }
        });

        m_jpnlEntityRLDPPeer.setLayout(new java.awt.GridBagLayout());

        m_jpnlEntityRLDPPeer.setPreferredSize(new java.awt.Dimension(917, 105));
        m_jpnlEntityRLDPPeer.setMinimumSize(new java.awt.Dimension(917, 105));
        m_jpnlLayout4.setLayout(new java.awt.GridBagLayout());

        m_jpnlLayout4.setPreferredSize(new java.awt.Dimension(500, 70));
        m_jpnlLayout4.setMinimumSize(new java.awt.Dimension(500, 70));
        m_jspRLPPeers.setPreferredSize(new java.awt.Dimension(39, 31));
        m_jspRLPPeers.setMinimumSize(new java.awt.Dimension(31, 31));
        // Placeholder four-column model; initOtherComponents replaces it with the three-column
        // peers model.
        m_jtblLDPPeers.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        m_jtblLDPPeers.setPreferredScrollableViewportSize(new java.awt.Dimension(0, 0));
        // A mouse click loads the selected peer into the edit fields. Only clicks are handled, so
        // selecting a row with the keyboard does not load it.
        m_jtblLDPPeers.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_jtblLDPPeersMouseClicked(evt);
            }
        });

        m_jspRLPPeers.setViewportView(m_jtblLDPPeers);

        java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 0;
        gridBagConstraints21.gridheight = 3;
        gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints21.weightx = 100.0;
        gridBagConstraints21.weighty = 100.0;
        m_jpnlLayout4.add(m_jspRLPPeers, gridBagConstraints21);

        java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 0;
        gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints22.weightx = 100.0;
        gridBagConstraints22.weighty = 100.0;
        m_jpnlEntityRLDPPeer.add(m_jpnlLayout4, gridBagConstraints22);

        m_jpnlLayout2.setLayout(new java.awt.GridBagLayout());

        // Peer edit area: router ID in row 0, keep-alive in row 1 and hello hold in row 2, with
        // labels in column 0 and fields in column 1.
        m_jpnlLayout2.setPreferredSize(new java.awt.Dimension(400, 91));
        m_jpnlLayout2.setBorder(new javax.swing.border.EtchedBorder());
        m_jpnlLayout2.setMinimumSize(new java.awt.Dimension(400, 91));
        m_jlblRLPKeepAliveMsgTimeOut.setPreferredSize(new java.awt.Dimension(175, 12));
        m_jlblRLPKeepAliveMsgTimeOut.setMinimumSize(new java.awt.Dimension(150, 12));
        m_jlblRLPKeepAliveMsgTimeOut.setText("Keep Alive Time-out");
        java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 1;
        gridBagConstraints23.insets = new java.awt.Insets(2, 5, 5, 15);
        gridBagConstraints23.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlLayout2.add(m_jlblRLPKeepAliveMsgTimeOut, gridBagConstraints23);

        m_jlblRLPHoldMsgTimeOut.setPreferredSize(new java.awt.Dimension(175, 12));
        m_jlblRLPHoldMsgTimeOut.setMinimumSize(new java.awt.Dimension(150, 12));
        m_jlblRLPHoldMsgTimeOut.setText("Hello Hold Time-out");
        java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 2;
        gridBagConstraints24.insets = new java.awt.Insets(2, 5, 5, 15);
        gridBagConstraints24.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlLayout2.add(m_jlblRLPHoldMsgTimeOut, gridBagConstraints24);

        m_kltxtRLPKeepAliveMsgTimeOut.setPreferredSize(new java.awt.Dimension(130, 16));
        m_kltxtRLPKeepAliveMsgTimeOut.setMinimumSize(new java.awt.Dimension(130, 16));
        java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
        gridBagConstraints25.gridx = 1;
        gridBagConstraints25.gridy = 1;
        gridBagConstraints25.insets = new java.awt.Insets(2, 5, 5, 5);
        gridBagConstraints25.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlLayout2.add(m_kltxtRLPKeepAliveMsgTimeOut, gridBagConstraints25);

        m_kltxtRLPHoldMsgTimeOut.setPreferredSize(new java.awt.Dimension(130, 16));
        m_kltxtRLPHoldMsgTimeOut.setMinimumSize(new java.awt.Dimension(130, 16));
        java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
        gridBagConstraints26.gridx = 1;
        gridBagConstraints26.gridy = 2;
        gridBagConstraints26.insets = new java.awt.Insets(2, 5, 2, 5);
        gridBagConstraints26.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlLayout2.add(m_kltxtRLPHoldMsgTimeOut, gridBagConstraints26);

        m_kltxtRLPRemoteRouterAddress.setPreferredSize(new java.awt.Dimension(130, 16));
        m_kltxtRLPRemoteRouterAddress.setMinimumSize(new java.awt.Dimension(130, 16));
        java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
        gridBagConstraints27.gridx = 1;
        gridBagConstraints27.gridy = 0;
        gridBagConstraints27.insets = new java.awt.Insets(2, 5, 5, 5);
        gridBagConstraints27.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlLayout2.add(m_kltxtRLPRemoteRouterAddress, gridBagConstraints27);

        m_jlblRLPRemoteRouterAdd.setText("Remote Router ID");
        java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
        gridBagConstraints28.gridx = 0;
        gridBagConstraints28.gridy = 0;
        gridBagConstraints28.insets = new java.awt.Insets(2, 5, 5, 15);
        gridBagConstraints28.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlLayout2.add(m_jlblRLPRemoteRouterAdd, gridBagConstraints28);

        java.awt.GridBagConstraints gridBagConstraints30 = new java.awt.GridBagConstraints();
        gridBagConstraints30.gridx = 0;
        gridBagConstraints30.gridy = 1;
        gridBagConstraints30.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints30.weightx = 100.0;
        m_jpnlEntityRLDPPeer.add(m_jpnlLayout2, gridBagConstraints30);

        // Tab order fixes the indexes the handlers switch on: 0 is Targeted Peer, 1 is Filters and
        // 2 is Loop Detection.
        m_jtpEntity.addTab("Targeted Peer", m_jpnlEntityRLDPPeer);

        m_jpnlFilters.setLayout(new java.awt.GridBagLayout());

        // Placeholder model; initOtherComponents replaces it with the seven-column filter model.
        m_jtblFilters.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // A click enables Delete for the selected filter. Filters have no edit path, so Apply on
        // this tab always adds.
        m_jtblFilters.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_jtblFiltersMouseClicked(evt);
            }
        });

        m_jspFilters.setViewportView(m_jtblFilters);

        java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
        gridBagConstraints29.gridy = 0;
        gridBagConstraints29.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints29.weightx = 100.0;
        gridBagConstraints29.weighty = 100.0;
        m_jpnlFilters.add(m_jspFilters, gridBagConstraints29);

        m_jpnlNewFilter.setLayout(new java.awt.GridBagLayout());

        // New-filter form in a two-row grid. Row 0 holds message type, network and filter type;
        // row 1 holds next hop, router ID and interface.
        m_jpnlNewFilter.setPreferredSize(new java.awt.Dimension(10, 100));
        m_jpnlNewFilter.setBorder(new javax.swing.border.TitledBorder(""));
        m_jpnlNewFilter.setMinimumSize(new java.awt.Dimension(250, 100));
        m_jlblNewFilterMsgType.setText("Msg Type");
        java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.insets = new java.awt.Insets(2, 2, 5, 2);
        gridBagConstraints31.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlNewFilter.add(m_jlblNewFilterMsgType, gridBagConstraints31);

        m_jcmbNewFilterMsgType.setMinimumSize(new java.awt.Dimension(130, 21));
        m_jcmbNewFilterMsgType.setMaximumSize(new java.awt.Dimension(130, 21));
        java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
        gridBagConstraints32.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints32.insets = new java.awt.Insets(2, 2, 5, 2);
        m_jpnlNewFilter.add(m_jcmbNewFilterMsgType, gridBagConstraints32);

        m_jlblNewFilterRouterID.setText("Router ID");
        java.awt.GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
        gridBagConstraints33.gridx = 2;
        gridBagConstraints33.gridy = 1;
        gridBagConstraints33.insets = new java.awt.Insets(2, 5, 5, 2);
        gridBagConstraints33.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlNewFilter.add(m_jlblNewFilterRouterID, gridBagConstraints33);

        m_kltxtNewFilterRouterID.setPreferredSize(new java.awt.Dimension(130, 16));
        m_kltxtNewFilterRouterID.setMinimumSize(new java.awt.Dimension(130, 16));
        // Leaving the router ID field locks or unlocks the next-hop field, and next hop does the
        // reverse. A filter built from this form therefore carries at most one of the two.
        m_kltxtNewFilterRouterID.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                m_kltxtNewFilterRouterIDFocusLost(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints34 = new java.awt.GridBagConstraints();
        gridBagConstraints34.gridx = 3;
        gridBagConstraints34.gridy = 1;
        gridBagConstraints34.insets = new java.awt.Insets(2, 2, 5, 2);
        m_jpnlNewFilter.add(m_kltxtNewFilterRouterID, gridBagConstraints34);

        m_jlblNewFilterType.setText("Filter Type");
        java.awt.GridBagConstraints gridBagConstraints35 = new java.awt.GridBagConstraints();
        gridBagConstraints35.gridx = 4;
        gridBagConstraints35.gridy = 0;
        gridBagConstraints35.insets = new java.awt.Insets(2, 5, 5, 2);
        gridBagConstraints35.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlNewFilter.add(m_jlblNewFilterType, gridBagConstraints35);

        m_jcmbNewFilterType.setPreferredSize(new java.awt.Dimension(129, 21));
        m_jcmbNewFilterType.setMinimumSize(new java.awt.Dimension(130, 21));
        m_jcmbNewFilterType.setMaximumSize(new java.awt.Dimension(130, 21));
        java.awt.GridBagConstraints gridBagConstraints36 = new java.awt.GridBagConstraints();
        gridBagConstraints36.gridx = 5;
        gridBagConstraints36.gridy = 0;
        gridBagConstraints36.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints36.insets = new java.awt.Insets(2, 2, 5, 2);
        gridBagConstraints36.anchor = java.awt.GridBagConstraints.EAST;
        m_jpnlNewFilter.add(m_jcmbNewFilterType, gridBagConstraints36);

        m_jlblNewFilterHopIP.setText("Next HOP IP");
        java.awt.GridBagConstraints gridBagConstraints37 = new java.awt.GridBagConstraints();
        gridBagConstraints37.gridx = 0;
        gridBagConstraints37.gridy = 1;
        gridBagConstraints37.insets = new java.awt.Insets(2, 2, 2, 2);
        gridBagConstraints37.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlNewFilter.add(m_jlblNewFilterHopIP, gridBagConstraints37);

        m_kltxtNewFilterHopIP.setPreferredSize(new java.awt.Dimension(130, 16));
        m_kltxtNewFilterHopIP.setMinimumSize(new java.awt.Dimension(130, 16));
        m_kltxtNewFilterHopIP.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                m_kltxtNewFilterHopIPFocusLost(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints38 = new java.awt.GridBagConstraints();
        gridBagConstraints38.gridy = 1;
        gridBagConstraints38.insets = new java.awt.Insets(2, 2, 2, 2);
        m_jpnlNewFilter.add(m_kltxtNewFilterHopIP, gridBagConstraints38);

        m_jlblNewFilterNetwork.setText("Network");
        java.awt.GridBagConstraints gridBagConstraints39 = new java.awt.GridBagConstraints();
        gridBagConstraints39.gridx = 2;
        gridBagConstraints39.gridy = 0;
        gridBagConstraints39.insets = new java.awt.Insets(2, 5, 2, 2);
        gridBagConstraints39.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlNewFilter.add(m_jlblNewFilterNetwork, gridBagConstraints39);

        m_kltxtNewFilterNetwork.setPreferredSize(new java.awt.Dimension(130, 16));
        m_kltxtNewFilterNetwork.setMinimumSize(new java.awt.Dimension(130, 16));
        java.awt.GridBagConstraints gridBagConstraints40 = new java.awt.GridBagConstraints();
        gridBagConstraints40.gridx = 3;
        gridBagConstraints40.gridy = 0;
        gridBagConstraints40.insets = new java.awt.Insets(2, 2, 2, 2);
        m_jpnlNewFilter.add(m_kltxtNewFilterNetwork, gridBagConstraints40);

        m_jlblInterface.setText("Interface");
        java.awt.GridBagConstraints gridBagConstraints41 = new java.awt.GridBagConstraints();
        gridBagConstraints41.gridx = 4;
        gridBagConstraints41.gridy = 1;
        gridBagConstraints41.insets = new java.awt.Insets(2, 5, 5, 2);
        gridBagConstraints41.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlNewFilter.add(m_jlblInterface, gridBagConstraints41);

        m_jcmbInterface.setPreferredSize(new java.awt.Dimension(129, 21));
        m_jcmbInterface.setMinimumSize(new java.awt.Dimension(130, 21));
        m_jcmbInterface.setMaximumSize(new java.awt.Dimension(130, 21));
        // Choosing a real interface clears and locks both address fields, so a filter names an
        // interface, a next hop or a router, but not two of them.
        m_jcmbInterface.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jcmbInterfaceItemStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints42 = new java.awt.GridBagConstraints();
        gridBagConstraints42.gridx = 5;
        gridBagConstraints42.gridy = 1;
        gridBagConstraints42.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints42.insets = new java.awt.Insets(2, 2, 2, 2);
        gridBagConstraints42.anchor = java.awt.GridBagConstraints.EAST;
        m_jpnlNewFilter.add(m_jcmbInterface, gridBagConstraints42);

        java.awt.GridBagConstraints gridBagConstraints30_1 = new java.awt.GridBagConstraints();
        gridBagConstraints30_1.gridy = 1;
        gridBagConstraints30_1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints30_1.weightx = 100.0;
        m_jpnlFilters.add(m_jpnlNewFilter, gridBagConstraints30_1);

        m_jtpEntity.addTab("Filters", m_jpnlFilters);

        // Loop detection grid: the Enabled check box at (0,0), the basis combo at (1,0), and the
        // limit label and field in row 1.
        m_jpnlLoopDetection.setLayout(new java.awt.GridBagLayout());

        m_jpnlLoopDetection.setPreferredSize(new java.awt.Dimension(412, 55));
        m_jpnlLoopDetection.setMinimumSize(new java.awt.Dimension(412, 55));
        m_jchkLDEnabled.setText("Enabled");
        // Toggling the check box either enables the basis and limit or resets them.
        m_jchkLDEnabled.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jchkLDEnabledItemStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints43 = new java.awt.GridBagConstraints();
        gridBagConstraints43.insets = new java.awt.Insets(5, 5, 10, 15);
        gridBagConstraints43.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlLoopDetection.add(m_jchkLDEnabled, gridBagConstraints43);

        m_kltxtLDLimit.setPreferredSize(new java.awt.Dimension(130, 16));
        m_kltxtLDLimit.setMinimumSize(new java.awt.Dimension(130, 16));
        java.awt.GridBagConstraints gridBagConstraints45 = new java.awt.GridBagConstraints();
        gridBagConstraints45.gridx = 1;
        gridBagConstraints45.gridy = 1;
        gridBagConstraints45.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints45.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlLoopDetection.add(m_kltxtLDLimit, gridBagConstraints45);

        m_jcmbLPBasis.setMinimumSize(new java.awt.Dimension(130, 21));
        m_jcmbLPBasis.setMaximumSize(new java.awt.Dimension(130, 21));
        java.awt.GridBagConstraints gridBagConstraints46 = new java.awt.GridBagConstraints();
        gridBagConstraints46.gridx = 1;
        gridBagConstraints46.gridy = 0;
        gridBagConstraints46.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints46.insets = new java.awt.Insets(5, 5, 10, 5);
        m_jpnlLoopDetection.add(m_jcmbLPBasis, gridBagConstraints46);

        m_jlblLPLimit.setText("Loop Detection Limit");
        java.awt.GridBagConstraints gridBagConstraints47 = new java.awt.GridBagConstraints();
        gridBagConstraints47.gridx = 0;
        gridBagConstraints47.gridy = 1;
        gridBagConstraints47.insets = new java.awt.Insets(5, 5, 5, 15);
        gridBagConstraints47.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlLoopDetection.add(m_jlblLPLimit, gridBagConstraints47);

        m_jtpEntity.addTab("Loop Detection", m_jpnlLoopDetection);

        java.awt.GridBagConstraints gridBagConstraints49 = new java.awt.GridBagConstraints();
        gridBagConstraints49.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints49.weightx = 100.0;
        gridBagConstraints49.weighty = 100.0;
        m_jpnlEntity.add(m_jtpEntity, gridBagConstraints49);

        // Top-level tabs: index 0 is Entity and index 1 is Interfaces. The Apply, Delete and tab
        // handlers test getSelectedIndex against 0.
        m_jtpProperties.addTab("Entity", m_jpnlEntity);

        jPanel4.setLayout(new java.awt.GridBagLayout());

        m_jpnlInterface.setLayout(new java.awt.GridBagLayout());

        m_jpnlInterface.setPreferredSize(new java.awt.Dimension(540, 400));
        m_jpnlInterface.setBorder(new javax.swing.border.EtchedBorder());
        m_jspInterfacesBase.setPreferredSize(new java.awt.Dimension(125, 22));
        m_jspInterfacesBase.setMinimumSize(new java.awt.Dimension(125, 22));
        // Selection changes relabel Apply and load the chosen interface's timers.
        m_jlstInterfaces.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                m_jlstInterfacesValueChanged(evt);
            }
        });

        m_jspInterfacesBase.setViewportView(m_jlstInterfaces);

        java.awt.GridBagConstraints gridBagConstraints48 = new java.awt.GridBagConstraints();
        gridBagConstraints48.gridx = 0;
        gridBagConstraints48.gridy = 0;
        // The list takes the rows up to the last one, and the "All Interfaces" check box sits
        // below it.
        gridBagConstraints48.gridheight = java.awt.GridBagConstraints.RELATIVE;
        gridBagConstraints48.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints48.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints48.weighty = 100.0;
        m_jpnlInterface.add(m_jspInterfacesBase, gridBagConstraints48);

        m_jpnlIntfDCLP.setLayout(new java.awt.GridBagLayout());

        // Session parameters grid: keep-alive timeout in row 0, keep-alive interval in row 1,
        // hello timeout in row 2 and hello interval in row 3.
        m_jpnlIntfDCLP.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Session Parameters"));
        m_jlblIntfDLCPKeepAliveMsgTimeOut.setPreferredSize(new java.awt.Dimension(180, 12));
        m_jlblIntfDLCPKeepAliveMsgTimeOut.setText("Keep Alive Time-out");
        java.awt.GridBagConstraints gridBagConstraints50 = new java.awt.GridBagConstraints();
        gridBagConstraints50.insets = new java.awt.Insets(5, 5, 5, 10);
        gridBagConstraints50.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlIntfDCLP.add(m_jlblIntfDLCPKeepAliveMsgTimeOut, gridBagConstraints50);

        m_kltxtIntfDLCPKeepAliveMsgTimeOut.setPreferredSize(new java.awt.Dimension(150, 16));
        m_kltxtIntfDLCPKeepAliveMsgTimeOut.setMinimumSize(new java.awt.Dimension(150, 16));
        // Leaving either timeout field recomputes the interval shown in the row beneath it.
        m_kltxtIntfDLCPKeepAliveMsgTimeOut.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                m_kltxtIntfDLCPKeepAliveMsgTimeOutFocusLost(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints51 = new java.awt.GridBagConstraints();
        gridBagConstraints51.insets = new java.awt.Insets(5, 10, 5, 5);
        gridBagConstraints51.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlIntfDCLP.add(m_kltxtIntfDLCPKeepAliveMsgTimeOut, gridBagConstraints51);

        m_jlblIntfDLCPHelloMsgTimeOut.setPreferredSize(new java.awt.Dimension(180, 12));
        m_jlblIntfDLCPHelloMsgTimeOut.setText("Hello Hold Time-out");
        java.awt.GridBagConstraints gridBagConstraints52 = new java.awt.GridBagConstraints();
        gridBagConstraints52.gridx = 0;
        gridBagConstraints52.gridy = 2;
        gridBagConstraints52.insets = new java.awt.Insets(5, 5, 5, 10);
        gridBagConstraints52.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlIntfDCLP.add(m_jlblIntfDLCPHelloMsgTimeOut, gridBagConstraints52);

        m_kltxtIntfDLCPHelloMsgTimeOut.setPreferredSize(new java.awt.Dimension(150, 16));
        m_kltxtIntfDLCPHelloMsgTimeOut.setMinimumSize(new java.awt.Dimension(150, 16));
        m_kltxtIntfDLCPHelloMsgTimeOut.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                m_kltxtIntfDLCPHelloMsgTimeOutFocusLost(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints53 = new java.awt.GridBagConstraints();
        gridBagConstraints53.gridx = 1;
        gridBagConstraints53.gridy = 2;
        gridBagConstraints53.insets = new java.awt.Insets(5, 10, 5, 5);
        gridBagConstraints53.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlIntfDCLP.add(m_kltxtIntfDLCPHelloMsgTimeOut, gridBagConstraints53);

        m_jlblIntfDLCPKeepAliveMsgTimeIntr.setPreferredSize(new java.awt.Dimension(180, 12));
        m_jlblIntfDLCPKeepAliveMsgTimeIntr.setText("Keep Alive Time-Interval");
        java.awt.GridBagConstraints gridBagConstraints54 = new java.awt.GridBagConstraints();
        gridBagConstraints54.gridx = 0;
        gridBagConstraints54.gridy = 1;
        gridBagConstraints54.insets = new java.awt.Insets(5, 5, 5, 10);
        gridBagConstraints54.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlIntfDCLP.add(m_jlblIntfDLCPKeepAliveMsgTimeIntr, gridBagConstraints54);

        m_jlblIntfDLCPHelloMsgTimeInterval.setPreferredSize(new java.awt.Dimension(180, 12));
        m_jlblIntfDLCPHelloMsgTimeInterval.setText("Hello Hold Time-Interval");
        java.awt.GridBagConstraints gridBagConstraints55 = new java.awt.GridBagConstraints();
        gridBagConstraints55.gridx = 0;
        gridBagConstraints55.gridy = 3;
        gridBagConstraints55.insets = new java.awt.Insets(5, 5, 5, 10);
        gridBagConstraints55.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlIntfDCLP.add(m_jlblIntfDLCPHelloMsgTimeInterval, gridBagConstraints55);

        m_jtxtIntfDLCPKeepAliveMsgTimeIntr.setPreferredSize(new java.awt.Dimension(150, 16));
        m_jtxtIntfDLCPKeepAliveMsgTimeIntr.setMinimumSize(new java.awt.Dimension(150, 16));
        java.awt.GridBagConstraints gridBagConstraints56 = new java.awt.GridBagConstraints();
        gridBagConstraints56.gridx = 1;
        gridBagConstraints56.gridy = 1;
        gridBagConstraints56.insets = new java.awt.Insets(5, 10, 5, 5);
        gridBagConstraints56.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlIntfDCLP.add(m_jtxtIntfDLCPKeepAliveMsgTimeIntr, gridBagConstraints56);

        m_jtxtIntfDLCPHelloMsgTimeInterval.setPreferredSize(new java.awt.Dimension(150, 16));
        m_jtxtIntfDLCPHelloMsgTimeInterval.setMinimumSize(new java.awt.Dimension(150, 16));
        java.awt.GridBagConstraints gridBagConstraints57 = new java.awt.GridBagConstraints();
        gridBagConstraints57.gridx = 1;
        gridBagConstraints57.gridy = 3;
        gridBagConstraints57.insets = new java.awt.Insets(5, 10, 5, 5);
        gridBagConstraints57.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlIntfDCLP.add(m_jtxtIntfDLCPHelloMsgTimeInterval, gridBagConstraints57);

        java.awt.GridBagConstraints gridBagConstraints58 = new java.awt.GridBagConstraints();
        gridBagConstraints58.gridx = 1;
        gridBagConstraints58.gridy = 0;
        gridBagConstraints58.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints58.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints58.weightx = 100.0;
        gridBagConstraints58.weighty = 100.0;
        // The session panel sits at (1,0), to the right of the list, and takes the spare space.
        m_jpnlInterface.add(m_jpnlIntfDCLP, gridBagConstraints58);

        m_jpnlLabel.setLayout(new java.awt.GridBagLayout());

        // The label parameters panel sits at (1,1), below the session panel. Its two fields only
        // ever show the fixed text from setInterfaceAttributes.
        m_jpnlLabel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Label Parameters"));
        m_jlblLableRetention.setPreferredSize(new java.awt.Dimension(175, 12));
        m_jlblLableRetention.setMinimumSize(new java.awt.Dimension(150, 12));
        m_jlblLableRetention.setText("Label Retention");
        java.awt.GridBagConstraints gridBagConstraints59 = new java.awt.GridBagConstraints();
        gridBagConstraints59.insets = new java.awt.Insets(5, 5, 5, 10);
        gridBagConstraints59.anchor = java.awt.GridBagConstraints.EAST;
        m_jpnlLabel.add(m_jlblLableRetention, gridBagConstraints59);

        m_jlblLableAdvertisement.setPreferredSize(new java.awt.Dimension(175, 12));
        m_jlblLableAdvertisement.setMinimumSize(new java.awt.Dimension(150, 12));
        m_jlblLableAdvertisement.setText("Label Advertisement");
        java.awt.GridBagConstraints gridBagConstraints60 = new java.awt.GridBagConstraints();
        gridBagConstraints60.gridy = 1;
        gridBagConstraints60.insets = new java.awt.Insets(5, 5, 5, 10);
        gridBagConstraints60.anchor = java.awt.GridBagConstraints.EAST;
        m_jpnlLabel.add(m_jlblLableAdvertisement, gridBagConstraints60);

        m_jtxtRetention.setPreferredSize(new java.awt.Dimension(150, 16));
        m_jtxtRetention.setMinimumSize(new java.awt.Dimension(150, 16));
        java.awt.GridBagConstraints gridBagConstraints61 = new java.awt.GridBagConstraints();
        gridBagConstraints61.insets = new java.awt.Insets(5, 10, 5, 5);
        gridBagConstraints61.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlLabel.add(m_jtxtRetention, gridBagConstraints61);

        m_jtxtAdvertisement.setPreferredSize(new java.awt.Dimension(150, 16));
        m_jtxtAdvertisement.setMinimumSize(new java.awt.Dimension(150, 16));
        java.awt.GridBagConstraints gridBagConstraints62 = new java.awt.GridBagConstraints();
        gridBagConstraints62.gridx = 1;
        gridBagConstraints62.gridy = 1;
        gridBagConstraints62.insets = new java.awt.Insets(5, 10, 5, 5);
        gridBagConstraints62.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlLabel.add(m_jtxtAdvertisement, gridBagConstraints62);

        java.awt.GridBagConstraints gridBagConstraints63 = new java.awt.GridBagConstraints();
        gridBagConstraints63.gridx = 1;
        gridBagConstraints63.gridy = 1;
        gridBagConstraints63.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints63.insets = new java.awt.Insets(5, 5, 3, 5);
        gridBagConstraints63.weightx = 100.0;
        gridBagConstraints63.weighty = 100.0;
        m_jpnlInterface.add(m_jpnlLabel, gridBagConstraints63);

        // Check box at (0,2) under the list. While it is selected, Apply and Delete act on every
        // interface instead of the selected one.
        m_jchkAllInterfaces.setText("All Interfaces");
        m_jchkAllInterfaces.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jchkAllInterfacesItemStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints44 = new java.awt.GridBagConstraints();
        gridBagConstraints44.gridx = 0;
        gridBagConstraints44.gridy = 2;
        m_jpnlInterface.add(m_jchkAllInterfaces, gridBagConstraints44);

        // REMAINDER in both directions lets the interface panel take the whole tab.
        java.awt.GridBagConstraints gridBagConstraints29_1 = new java.awt.GridBagConstraints();
        gridBagConstraints29_1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints29_1.gridheight = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints29_1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints29_1.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints29_1.weightx = 100.0;
        gridBagConstraints29_1.weighty = 100.0;
        jPanel4.add(m_jpnlInterface, gridBagConstraints29_1);

        // Added second, so this tab has index 1.
        m_jtpProperties.addTab("Interfaces", jPanel4);

        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints14.weightx = 100.0;
        gridBagConstraints14.weighty = 100.0;
        add(m_jtpProperties, gridBagConstraints14);

    }
        
    final void m_kltxtNewFilterRouterIDFocusLost(java.awt.event.FocusEvent evt) {
        
        if(!m_kltxtNewFilterRouterID.isEditable()){
            return;
        }
        if(!m_kltxtNewFilterRouterID.getValue().toString().equals("0.0.0.0")){
            // Index 0 holds "None", placed there by populateInterfacesCombo. Selecting it makes
            // the item listener unlock both address fields, which is why the lock on next hop is
            // applied after this line.
            m_jcmbInterface.setSelectedIndex(0);
            m_kltxtNewFilterHopIP.setEditable(false);
        }else{
            m_kltxtNewFilterHopIP.setEditable(true);
            
        }    
        
    }
    
    final void m_kltxtNewFilterHopIPFocusLost(java.awt.event.FocusEvent evt) {
        
        if(!m_kltxtNewFilterHopIP.isEditable()){
            return;
        }
        if(!m_kltxtNewFilterHopIP.getValue().toString().equals("0.0.0.0")){
            m_jcmbInterface.setSelectedIndex(0);
            // Same ordering as in the router ID handler: the combo change unlocks both fields
            // first, then this line locks the router ID.
            m_kltxtNewFilterRouterID.setEditable(false);
        }else{
            m_kltxtNewFilterRouterID.setEditable(true);
            
        }
    }
    
    private void m_jcmbInterfaceItemStateChanged(java.awt.event.ItemEvent evt) {
 
        // The combo fires item events while populateInterfacesCombo empties and refills it. With
        // no items there is no selection to read.
        if(m_jcmbInterface.getItemCount()==0){
            return;
        }
        if(!m_jcmbInterface.getSelectedItem().toString().equals("None")){
            // Reset before locking, so an address typed earlier cannot stay hidden in a locked
            // field and be sent with the new filter.
            m_kltxtNewFilterRouterID.setValue(m_kltxtNewFilterRouterID.getValidator().getDefaultValue());
            m_kltxtNewFilterHopIP.setValue(m_kltxtNewFilterHopIP.getValidator().getDefaultValue());
            m_kltxtNewFilterRouterID.setEditable(false);
            m_kltxtNewFilterHopIP.setEditable(false);
        }else{
            m_kltxtNewFilterRouterID.setEditable(true);
            m_kltxtNewFilterHopIP.setEditable(true);
        }    
        
    }
    
    /**
     * Switches the interfaces tab between all-interfaces mode and single-interface mode. In all
     * mode the list is cleared and disabled. Apply then depends on authorization code 129, and
     * Delete on code 130 plus at least one LDP interface. Leaving all mode re-enables the list,
     * selects its first entry and loads that entry's timers when it is an LDP interface.
     * updateApplyDelete also calls this method with a null event.
     */
    private void m_jchkAllInterfacesItemStateChanged(java.awt.event.ItemEvent evt) {
        ServerBroker serverBroker = ServerBroker.instance();
        // The label is reset to Apply first; only the single-interface branch changes it to Edit.
        m_jbutApply.setText("Apply");
        if(m_jchkAllInterfaces.isSelected()){
            m_jlstInterfaces.clearSelection();
            m_jlstInterfaces.setEnabled(false);
            if(serverBroker.isAuthorized(129)){
                m_jbutApply.setEnabled(true);
            }
            if( (!m_ldpInterfaces.isEmpty()) && (serverBroker.isAuthorized(130)) ){
                m_jbutDelete.setEnabled(true);
            }else{
                m_jbutDelete.setEnabled(false);
            }
        
        }else{
            m_jlstInterfaces.setEnabled(true);
            // Selecting index 0 fires m_jlstInterfacesValueChanged, which sets the buttons; the
            // lines below then set them again from the same selection.
            if(!m_interfacesListModel.isEmpty()){
                m_jlstInterfaces.setSelectedIndex(0);
            }
            // Still -1 only when the list is empty, and then there is nothing to apply or delete.
            if(m_jlstInterfaces.getSelectedIndex() == -1){
                m_jbutApply.setEnabled(false);
                m_jbutDelete.setEnabled(false);
                return;
            }
            String interfaceName = (String)m_jlstInterfaces.getSelectedValue();
            LdpInterface ldpInterface = (LdpInterface)m_ldpInterfaces.get(interfaceName);
            if(ldpInterface != null){
                if(serverBroker.isAuthorized(130)){
                    m_jbutDelete.setEnabled(true);
                }
                if(serverBroker.isAuthorized(128)){
                    m_jbutApply.setEnabled(true);
                }
                m_jbutApply.setText("Edit");
                setInterfaceAttributes(ldpInterface);
            }
        }
    }
            
    /**
     * Asks the user to confirm, then sets both refresh flags so that the refresh messages this
     * reload causes are absorbed instead of closing the view.
     */
    private void m_jbutRefreshActionPerformed(java.awt.event.ActionEvent evt) {
        
        if(!ClientDefs.showRefreshMessage("LDP Data")){
            return;
        }
        m_refreshLDPEntity      = true;
        m_refreshLDPInterfaces  = true;
        processRefreshLdpData();
    }
    
    
    /**
     * Enables Delete once a filter row is selected, provided authorization code 127 passes.
     */
    final void m_jtblFiltersMouseClicked(java.awt.event.MouseEvent evt) {
        
        ServerBroker serverBroker = ServerBroker.instance();
        if( (m_jtblFilters.getSelectedRow()!=-1) && (serverBroker.isAuthorized(127)) ){
                m_jbutDelete.setEnabled(true);
        }
    }
                
    /**
     * Routes Delete by visible tab. Entity sub-tab 0 deletes the selected peer, sub-tab 1 the
     * selected filter, and sub-tab 2 has no delete. On the interfaces tab it deletes all LDP
     * interfaces in all mode, otherwise the selected one.
     */
    private void m_jbutDeleteActionPerformed(java.awt.event.ActionEvent evt) {
        
        if(m_jtpProperties.getSelectedIndex() == 0){
            if(m_jtpEntity.getSelectedIndex() == 0){
                getTargetedPeersEntityAttributes();
            }else if(m_jtpEntity.getSelectedIndex() == 1){
                getFiltersEntityAttributes();
            }
        }else{
            if(m_jchkAllInterfaces.isSelected()){
                processDeleteAllInterfaces();
                return;
            }
            if(m_jlstInterfaces.getSelectedIndex() == -1){
                return;
            }
            String interfaceName = (String)m_jlstInterfaces.getSelectedValue();
            LdpInterface ldpInterface = (LdpInterface)m_ldpInterfaces.get(interfaceName);
            // The lookup gives null for a name that is not an LDP interface. The selection handler
            // and the renderer disable Delete for such names.
            processDeleteInterface(ldpInterface);
        }
    }
    
    /**
     * Resets the entity form when the sub-tab changes. The flag check covers the events fired
     * while initComponents adds these tabs.
     */
    private void m_jtpEntityStateChanged(javax.swing.event.ChangeEvent evt) {
        
        if(initklgroupFlag){
            setDefaultEntityView();
        }
    }
    
    private void m_jbutNewActionPerformed(java.awt.event.ActionEvent evt) {
        // New only clears the form of the current entity sub-tab. The next Apply then adds,
        // because the tables no longer have a selection.
        setDefaultEntityView();        
    }
    
    
    /**
     * Copies the clicked peer row into the edit fields and relabels Apply to Edit. Column 0 is
     * parsed back into a JCIPAddress, and columns 1 and 2 are the stored Integers.
     */
    final void m_jtblLDPPeersMouseClicked(java.awt.event.MouseEvent evt) {
        
        ServerBroker serverBroker = ServerBroker.instance();
        int selectedPosition = m_jtblLDPPeers.getSelectedRow();
        if( selectedPosition != -1 ){
            if(serverBroker.isAuthorized(127)){
                m_jbutDelete.setEnabled(true);
                m_jbutApply.setEnabled(true);
            }
            m_jbutApply.setText("Edit");
            
            m_kltxtRLPRemoteRouterAddress.setValue(new JCIPAddress((m_ldpPeersTblModel.getValueAt(selectedPosition, 0)).toString()));
            m_kltxtRLPKeepAliveMsgTimeOut.setValue(((Integer)m_ldpPeersTblModel.getValueAt(selectedPosition, 1)));
            m_kltxtRLPHoldMsgTimeOut.setValue(((Integer)m_ldpPeersTblModel.getValueAt(selectedPosition, 2)));
        }    
    }
                   
    /**
     * Derives the hello interval as a third of the hello hold timeout, using integer division.
     * Example: 30 gives 10, 31 also gives 10, and 2 gives 0. An empty field is first set back to
     * the validator default of 30.
     */
    final void m_kltxtIntfDLCPHelloMsgTimeOutFocusLost(java.awt.event.FocusEvent evt) {
        
        if(m_kltxtIntfDLCPHelloMsgTimeOut.getValue() == null){
            m_kltxtIntfDLCPHelloMsgTimeOut.setValue(m_kltxtIntfDLCPHelloMsgTimeOut.getValidator().getDefaultValue());
        }
        int value = ((Integer)m_kltxtIntfDLCPHelloMsgTimeOut.getValue()).intValue() / 3;
        m_jtxtIntfDLCPHelloMsgTimeInterval.setText(value+"");
    }
    
    /**
     * Same derivation for keep-alive: a timeout of 45 shows an interval of 15, and an empty field
     * becomes 30 and shows 10.
     */
    final void m_kltxtIntfDLCPKeepAliveMsgTimeOutFocusLost(java.awt.event.FocusEvent evt) {
        
        if(m_kltxtIntfDLCPKeepAliveMsgTimeOut.getValue() == null){
            m_kltxtIntfDLCPKeepAliveMsgTimeOut.setValue(m_kltxtIntfDLCPKeepAliveMsgTimeOut.getValidator().getDefaultValue());
        }
        int value = ((Integer)m_kltxtIntfDLCPKeepAliveMsgTimeOut.getValue()).intValue() / 3;
        m_jtxtIntfDLCPKeepAliveMsgTimeIntr.setText(value+"");
    }
                
    /**
     * Enabling loop detection picks HopCount (index 0) and unlocks the limit. Disabling clears the
     * basis to -1 and resets the limit to the validator default of 1 before locking it, so a later
     * enable starts from 1.
     */
    private void m_jchkLDEnabledItemStateChanged(java.awt.event.ItemEvent evt) {
        if(m_jchkLDEnabled.isSelected()){
            m_jcmbLPBasis.setEnabled(true);
            m_jcmbLPBasis.setSelectedIndex(0);
            m_kltxtLDLimit.setEditable(true);
        }else{
            m_jcmbLPBasis.setEnabled(false);
            m_jcmbLPBasis.setSelectedIndex(-1);
            m_kltxtLDLimit.setValue(m_kltxtLDLimit.getValidator().getDefaultValue());
            m_kltxtLDLimit.setEditable(false);
            
        }
    }
    
    /**
     * Moves the selected filter row one place down in the table model. It copies the seven cells,
     * removes the row and reinserts it at index + 1. Only the displayed order changes; nothing is
     * sent. Returns early when row 0 is selected or the table has a single row.
     */
    private void m_jbutFilterMoveDownActionPerformed(java.awt.event.ActionEvent evt) {
        Object row[] = new Object[7];
        int selectedIndex = m_jtblFilters.getSelectedRow();
        if(selectedIndex == 0){
            return;
        }
        int size = m_filtersTblModel.getRowCount();
        if(size == 1){
            return;
        }
        for(int counter=0;counter<m_filtersTblModel.getColumnCount();counter++){
            row[counter] = m_jtblFilters.getValueAt(selectedIndex,counter);
        }
        m_filtersTblModel.removeRow(selectedIndex);
        m_filtersTblModel.insertRow(selectedIndex+1, row);
    }
    
    /**
     * Moves the selected filter row one place up in the same way, reinserting it at index - 1. Row
     * 0 has no row above it, hence the early return. Only the displayed order changes.
     */
    private void m_jbutFilterMoveUpActionPerformed(java.awt.event.ActionEvent evt) {
        Object row[] = new Object[7];
        int selectedIndex = m_jtblFilters.getSelectedRow();
        if(selectedIndex == 0){
            return;
        }
        int size = m_filtersTblModel.getRowCount();
        if(size == 1){
            return;
        }
        for(int counter=0;counter<m_filtersTblModel.getColumnCount();counter++){
            row[counter] = m_jtblFilters.getValueAt(selectedIndex,counter);
        }
        m_filtersTblModel.removeRow(selectedIndex);
        m_filtersTblModel.insertRow(selectedIndex-1, row);
    }
    
    /**
     * Switching to Entity resets the current entity sub-tab. Switching to Interfaces clears the
     * timers, labels and list selection. Events before initklGroupComponents has run are ignored.
     */
    private void m_jtpPropertiesStateChanged(javax.swing.event.ChangeEvent evt) {
        if(!initklgroupFlag){
            return;
        }
        if(m_jtpProperties.getSelectedIndex()==0){
            setDefaultEntityView();
        }else{
            setDefaultInterfaceView();        
        }    
    }
    
    /**
     * Routes Apply by tab. Entity sub-tab 0 adds or edits a peer, sub-tab 1 adds a filter, and
     * sub-tab 2 applies loop detection. On the interfaces tab it adds every interface in all mode.
     * Otherwise it adds the selected interface when it is not yet in m_ldpInterfaces, or edits it
     * when its timers changed.
     */
    private void m_jbutApplyActionPerformed(java.awt.event.ActionEvent evt) {
        
        if(m_jtpProperties.getSelectedIndex() == 0){
            if(m_jtpEntity.getSelectedIndex() == 0){
                processTargetedPeersOperations();
            }else if(m_jtpEntity.getSelectedIndex() == 1){
                processFiltersOperations();
            }else{
                processLDLimitOperations();
            }
        }else{
            if(m_jchkAllInterfaces.isSelected()){
                processAddAllInterfaces();
                return;
            }
            String interfaceName = (String)m_jlstInterfaces.getSelectedValue();
            LdpInterface ldpInterface = (LdpInterface)m_ldpInterfaces.get(interfaceName);
            // Built from the form and the list selection before the branch, so add and edit send
            // the same values.
            LdpInterface newLdpInterface = getLdpInterfaceAttributes();
            if(ldpInterface == null){
                processAddLdpInterface(newLdpInterface);
            }else{
                
                // Only the two hold timers are compared. The intervals are derived from them, so
                // an unchanged timer pair means there is nothing to send.
                if(areLdpIntfAttribsEqual(newLdpInterface,ldpInterface)){
                    m_jlblStatus.setText("No Changes observed to Edit");
                    return;
                }
                processEditLdpInterface(newLdpInterface);
            }    
        }
    }
    
    /**
     * Sets Apply and Delete for the selected interface. A name not in m_ldpInterfaces can be added
     * (code 129) but not deleted. An LDP interface shows Edit (code 128), loads its timers and may
     * be deleted (code 130). With no selection only Apply is disabled. updateApplyDelete also
     * calls this with a null event, which is never read.
     */
    private void m_jlstInterfacesValueChanged(javax.swing.event.ListSelectionEvent evt) {

        ServerBroker serverBroker = ServerBroker.instance();
        if(m_jlstInterfaces.getSelectedIndex() == -1){
            m_jbutApply.setEnabled(false);
            return;
        }
        String interfaceName = (String)m_jlstInterfaces.getSelectedValue();
        LdpInterface ldpInterface = (LdpInterface)m_ldpInterfaces.get(interfaceName);
        if(ldpInterface == null){
            if(serverBroker.isAuthorized(129)){
                m_jbutApply.setEnabled(true);
            }
            m_jbutApply.setText("Apply");
            m_jbutDelete.setEnabled(false);
        }else{
            if(serverBroker.isAuthorized(128)){
                m_jbutApply.setEnabled(true);
            }
            m_jbutApply.setText("Edit");
            setInterfaceAttributes(ldpInterface);
            if(serverBroker.isAuthorized(130)){
                m_jbutDelete.setEnabled(true);
            }
        }
        
    }
                
    private void m_jbutCloseActionPerformed(java.awt.event.ActionEvent evt) {
        closeView();
    }
    
    /**
     * Shows or hides the summary panel below the status label on each press.
     */
    private void m_jbutStatusSummaryActionPerformed(java.awt.event.ActionEvent evt) {
        
        if(m_jpnlStatusSummary.isVisible()){
            m_jpnlStatusSummary.setVisible(false);
        }else{
            m_jpnlStatusSummary.setVisible(true);
        }
    }
    
    /**
     * Disables the controls of the view while a request is running.
     **/
    private void disableView(){
        
        // Disabling the tab panes blocks the tab change handlers, which reset fields, until the
        // request finishes.
        m_jtpProperties.setEnabled(false);
        m_jtpEntity.setEnabled(false);
        m_jbutApply.setEnabled(false);
        m_jbutDelete.setEnabled(false);
        m_jbutNew.setEnabled(false);
        m_jbutApply.setEnabled(false);
        m_kltxtRLPKeepAliveMsgTimeOut.setEnabled(false);
        m_kltxtRLPHoldMsgTimeOut.setEnabled(false);
        m_kltxtRLPRemoteRouterAddress.setEnabled(false);
        m_jtblFilters.setEnabled(false);
        m_jbutFilterMoveUp.setEnabled(false);
        m_jbutFilterMoveDown.setEnabled(false);
        m_jcmbNewFilterMsgType.setEnabled(false);
        m_kltxtNewFilterRouterID.setEnabled(false);
        m_jcmbNewFilterType.setEnabled(false);
        m_jcmbInterface.setEnabled(false);
        m_kltxtNewFilterHopIP.setEnabled(false);
        m_kltxtNewFilterNetwork.setEnabled(false);
        m_jchkLDEnabled.setEnabled(false);
        m_kltxtLDLimit.setEnabled(false);
        m_jcmbLPBasis.setEnabled(false);
        m_jlstInterfaces.setEnabled(false);
        m_kltxtIntfDLCPKeepAliveMsgTimeOut.setEnabled(false);
        m_kltxtIntfDLCPHelloMsgTimeOut.setEnabled(false);
        m_jtxtIntfDLCPKeepAliveMsgTimeIntr.setEnabled(false);
        m_jtxtIntfDLCPHelloMsgTimeInterval.setEnabled(false);
        // Refresh is disabled too, so no reload can start while this request is still running.
        m_jbutRefresh.setEnabled(false);
        
    }
    
    /**
     * Re-enables the controls disableView turns off. Apply and Delete follow the rights and the
     * selection of the visible tab.
     */
    final void enableView(){
        
        m_jtpProperties.setEnabled(true);
        m_jtpEntity.setEnabled(true);
        // Apply and Delete are turned off here. updateApplyDelete then turns them back on only
        // where the tab, the selection and the rights allow.
        m_jbutApply.setEnabled(false);
        m_jbutDelete.setEnabled(false);
        m_jbutNew.setEnabled(true);
        m_jbutApply.setEnabled(false);
        m_kltxtRLPKeepAliveMsgTimeOut.setEnabled(true);
        m_kltxtRLPHoldMsgTimeOut.setEnabled(true);
        m_kltxtRLPRemoteRouterAddress.setEnabled(true);
        m_jtblFilters.setEnabled(true);
        m_jbutFilterMoveUp.setEnabled(true);
        m_jbutFilterMoveDown.setEnabled(true);
        m_jcmbNewFilterMsgType.setEnabled(true);
        m_kltxtNewFilterRouterID.setEnabled(true);
        m_jcmbNewFilterType.setEnabled(true);
        m_jcmbInterface.setEnabled(true);
        m_kltxtNewFilterHopIP.setEnabled(true);
        m_kltxtNewFilterNetwork.setEnabled(true);
        m_jchkLDEnabled.setEnabled(true);
        m_kltxtLDLimit.setEnabled(true);
        m_jcmbLPBasis.setEnabled(true);
        m_jlstInterfaces.setEnabled(true);
        m_kltxtIntfDLCPKeepAliveMsgTimeOut.setEnabled(true);
        m_kltxtIntfDLCPHelloMsgTimeOut.setEnabled(true);
        m_jtxtIntfDLCPKeepAliveMsgTimeIntr.setEnabled(true);
        m_jtxtIntfDLCPHelloMsgTimeInterval.setEnabled(true);
        m_jbutRefresh.setEnabled(true);
        updateApplyDelete();
        
    }
    
    
    /**
     * Recomputes Apply and Delete after a request. On the interfaces tab it reruns the matching
     * interface handler with a null event. On the entity tab it requires code 127, then enables
     * Apply, and enables Delete only when the visible table has a selected row: peers on sub-tab
     * 0, filters on sub-tab 1.
     */
    private void updateApplyDelete(){
        if(m_jtpProperties.getSelectedIndex() != 0){
            if(m_jchkAllInterfaces.isSelected()){
                m_jchkAllInterfacesItemStateChanged(null);
            }else{
                m_jlstInterfacesValueChanged(null);
            }
            return;
        }
        if(!ServerBroker.instance().isAuthorized(127)){
            return;
        }
        m_jbutApply.setEnabled(true);
        int tab = m_jtpEntity.getSelectedIndex();
        if( (tab == 0 && m_jtblLDPPeers.getSelectedRow() != -1) || (tab == 1 && m_jtblFilters.getSelectedRow() != -1) ){
            m_jbutDelete.setEnabled(true);
        }
    }
    
    /**
     * Puts the visible entity sub-tab back into add mode. Peers and filters clear their selection,
     * relabel Apply to Add and reset every field to its validator default. The loop detection tab
     * instead reloads from m_ldpEntity and offers Edit. Delete stays off in every case until a row
     * is clicked.
     */
    final void setDefaultEntityView(){
        
        ServerBroker serverBroker = ServerBroker.instance();
        if(m_jtpEntity.getSelectedIndex()==0){
            m_jbutNew.setEnabled(true);
            m_jbutNew.setVisible(true);
            m_jbutApply.setText("Add");
            if(serverBroker.isAuthorized(127)){
                m_jbutApply.setEnabled(true);
            }
            m_jbutDelete.setEnabled(false);
            m_jtblLDPPeers.clearSelection();
            m_kltxtRLPRemoteRouterAddress.setValue(m_kltxtRLPRemoteRouterAddress.getValidator().getDefaultValue());
            m_kltxtRLPKeepAliveMsgTimeOut.setValue(m_kltxtRLPKeepAliveMsgTimeOut.getValidator().getDefaultValue());
            m_kltxtRLPHoldMsgTimeOut.setValue(m_kltxtRLPHoldMsgTimeOut.getValidator().getDefaultValue());
        }else if(m_jtpEntity.getSelectedIndex()==1){
            m_jbutNew.setVisible(true);            
            m_jbutNew.setEnabled(true);
            m_jbutApply.setText("Add");
            if(serverBroker.isAuthorized(127)){
                m_jbutApply.setEnabled(true);
            }
            m_jbutDelete.setEnabled(false);
            m_jtblFilters.clearSelection();
            // Resets to Request, Import and, when the combo has items, "None". If the combo moves
            // to "None", its item listener also unlocks both address fields.
            m_jcmbNewFilterMsgType.setSelectedIndex(0);
            m_kltxtNewFilterRouterID.setValue(m_kltxtNewFilterRouterID.getValidator().getDefaultValue());
            m_kltxtNewFilterHopIP.setValue(m_kltxtNewFilterHopIP.getValidator().getDefaultValue());
            m_kltxtNewFilterNetwork.setValue(m_kltxtNewFilterNetwork.getValidator().getDefaultValue());
            m_jcmbNewFilterType.setSelectedIndex(0);
            if(m_jcmbInterface.getItemCount()!=0){
                m_jcmbInterface.setSelectedIndex(0);
            }
        }else if(m_jtpEntity.getSelectedIndex()==2){
            // Loop detection has no add, because its form mirrors the single entity. New is hidden
            // and Apply edits.
            populateLDLimit(m_ldpEntity);
            m_jbutNew.setVisible(false);
            m_jbutApply.setText("Edit");
            if(serverBroker.isAuthorized(127)){
                m_jbutApply.setEnabled(true);
            }
            m_jbutDelete.setEnabled(false);            
        }    
        
    }
    
    /**
     * Clears the interfaces tab to defaults. The timeouts go to 30 and the interval text to "10",
     * the value the focus handlers would derive as 30 / 3. Apply stays off until a list selection
     * enables it.
     */
    private void setDefaultInterfaceView(){
        m_jbutNew.setVisible(false);
        m_jbutApply.setText("Apply");
        m_jbutApply.setEnabled(false);
        m_jbutDelete.setEnabled(false);
        m_jlstInterfaces.clearSelection();
        m_kltxtIntfDLCPHelloMsgTimeOut.setValue(m_kltxtIntfDLCPHelloMsgTimeOut.getValidator().getDefaultValue());
        m_kltxtIntfDLCPKeepAliveMsgTimeOut.setValue(m_kltxtIntfDLCPKeepAliveMsgTimeOut.getValidator().getDefaultValue());
        m_jtxtIntfDLCPHelloMsgTimeInterval.setText("10");
        m_jtxtIntfDLCPKeepAliveMsgTimeIntr.setText("10");
        m_jtxtAdvertisement.setText("");
        m_jtxtRetention.setText("");
        
    }
    /**
     * Undoes instance for this NE. It drops the three observer registrations and the registry
     * entry, and sets the registry to null once it is empty so that the next instance call starts
     * a new one. It does nothing when the NE has no entry.
     */
    public void processCleanUp(){
        
        if(m_tblOpenInstances.containsKey(m_neName)){
            LDPConfigPanel ldpConfigPanel = (LDPConfigPanel)m_tblOpenInstances.get(m_neName);
            ServerBroker serverBroker = ServerBroker.instance();
            serverBroker.deleteObserver(1307,ldpConfigPanel);
            serverBroker.deleteObserver(1304,ldpConfigPanel);
            serverBroker.deleteObserver(1321,ldpConfigPanel);
            m_tblOpenInstances.remove(m_neName);
            if(m_tblOpenInstances.isEmpty()){
                m_tblOpenInstances    = null;
            }
        }    
    }
    /**
     * Returns a String other than "success" when an error occurs.
     **/
    final String getViewData(){
        
        String message = "success";
        NECltCache cltCache = NECltCache.instance(m_neName);
        // The entity and the LDP interfaces are required. A failure here returns the exception
        // message, and initializeView stops without filling the view.
        try {
            m_ldpEntity         = cltCache.getLDCache().getLdpEntity();
            m_ldpInterfaces     = cltCache.getLDCache().getAllLdpInterfaces();
        } catch (Exception e) {
            return e.getMessage();
        }
        
        // The MPLS map is rebuilt on each load, so it is non-null after the first load even when
        // its read fails; processRefreshMessage tests it for null.
        m_mplsInterfaces = new Hashtable();
        try {
            Hashtable mplsInterfaces = cltCache.getMplsCache().getAllMplsInterfaces();
            String key = null;
            for(Enumeration keys = mplsInterfaces.keys();keys.hasMoreElements();){
                key = (String)keys.nextElement();
                MplsInterface mplsInterface = (MplsInterface)mplsInterfaces.get(key);
                // Interfaces whose m_currentProtocol is 1 are left out. The 1321 add and modify
                // handlers apply the same test.
                if(mplsInterface.m_currentProtocol.shortValue() == 1){
                    continue;
                }
                m_mplsInterfaces.put(key,mplsInterface);
            }
        } catch (Exception e) {
           // Only this second read can give a partial result. The LDP data already read still
           // fills the view.
           message = "PARTIAL:"+e.getMessage();
        }
        return message;
    }
    
    /**
     * Copies the loaded data into the controls. Without an entity it shows a message and returns
     * false, leaving the view disabled. The list is built from the MPLS map when it has entries
     * and from the LDP map otherwise. The filter interface combo comes from the LDP map. Returns
     * true whenever an entity exists, even when there are no interfaces.
     */
    final boolean setViewData(){
        
        // Debug output of the three loaded structures, printing each only when it is non-null.
        ClientDebug.print(".......................m_ldpEntity");
        if(m_ldpEntity != null){
            ClientDebug.print(m_ldpEntity.toString());
        }    
        ClientDebug.print(".......................m_ldpInterfaces");
        if(m_ldpInterfaces != null){
            ClientDebug.print(m_ldpInterfaces.toString());
        }    
        ClientDebug.print(".......................m_mplsInterfaces");
        if(m_mplsInterfaces != null){
            ClientDebug.print(m_mplsInterfaces.toString());
        }    
        if(m_ldpEntity != null){
            setEntityAttributes(m_ldpEntity);
        }else{
            JOptionPane.showMessageDialog(this,"LDP Entity Not Found","Error",JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        // Example: 3 MPLS interfaces and 2 LDP interfaces give a list of the 3 MPLS names, while 0
        // MPLS and 2 LDP interfaces give the 2 LDP names.
        if((m_mplsInterfaces   !=   null) && (m_mplsInterfaces.size() != 0)){
            populateInterfacesList(m_mplsInterfaces);
        }else if((m_ldpInterfaces   !=   null) && (m_ldpInterfaces.size() != 0)){
            populateInterfacesList(m_ldpInterfaces);
        }
        if((m_ldpInterfaces   !=   null) && (m_ldpInterfaces.size() != 0)){
            // The combo is rebuilt only when LDP interfaces exist. processFiltersOperations
            // refuses to add a filter while the combo is empty.
            populateInterfacesCombo(m_ldpInterfaces);
        }
        return true;
    }
    
    /**
     * Refreshes all three entity sub-tabs from one entity. It runs on load and when a 1304 modify
     * message replaces m_ldpEntity.
     */
    private  void setEntityAttributes(LdpEntity ldpEntity){
        
        populateLDPPeersTable(ldpEntity);
        populateFiltersTable(ldpEntity);
        populateLDLimit(ldpEntity);
    }
    
    
    /**
     * Shows the entity's loop detection settings. A non-zero hop count limit selects HopCount and
     * shows that limit; a zero hop count selects PathVector and shows m_pathVectorLimit. Example:
     * hop 0 and path 20 give PathVector with 20. When detection is off, the basis is cleared and
     * both controls are locked. A null entity leaves the controls untouched.
     */
    private void populateLDLimit(LdpEntity ldpEntity){

        if(ldpEntity == null){
            return;
        }
        if(ldpEntity.m_enableLoopDetection.booleanValue()){
            // setSelected fires m_jchkLDEnabledItemStateChanged when the state changes. That
            // handler selects index 0 and unlocks the limit, and the lines below then set the real
            // basis and value.
            m_jchkLDEnabled.setSelected(true);
            if(ldpEntity.m_hopCountLimit.intValue() != 0){
                m_jcmbLPBasis.setSelectedIndex(0);
                m_kltxtLDLimit.setValue(ldpEntity.m_hopCountLimit);
            }else{
                m_jcmbLPBasis.setSelectedIndex(1);
                m_kltxtLDLimit.setValue(ldpEntity.m_pathVectorLimit);
            }
        }else{
            m_jcmbLPBasis.setSelectedIndex(-1);
            m_jcmbLPBasis.setEnabled(false);
            m_kltxtLDLimit.setEditable(false);
            // Unchecking comes last and fires the item handler when the box was checked, which
            // also resets the limit field to 1.
            m_jchkLDEnabled.setSelected(false);
        }
        
    }
    
    /**
     * Rebuilds the peers table from m_ldpTargetedPeerVector, one row per peer, in vector order.
     */
    private void populateLDPPeersTable(LdpEntity ldpEntity){
        
        emptyTargetedPeersTable();
        Vector vector       = ldpEntity.m_ldpTargetedPeerVector;
        Object row[];
        LdpTargetedPeer ldpTargetedPeer;
        for(int i=0;i<vector.size();i++){
            ldpTargetedPeer = (LdpTargetedPeer)vector.elementAt(i);
            row = new Object[3];
            row[0] = ldpTargetedPeer.m_remoteRouterID;
            row[1] = ldpTargetedPeer.m_keepAliveHoldTimer;
            row[2] = ldpTargetedPeer.m_helloHoldTimer;
            m_ldpPeersTblModel.addRow(row);
        }
    }
    
    /**
     * Rebuilds the filter interface combo from the map's keys, in Hashtable enumeration order. It
     * then puts "None" at index 0, the position that the focus handlers and setDefaultEntityView
     * select.
     */
    private void populateInterfacesCombo(Hashtable interfaces){
        
        m_jcmbInterface.removeAllItems();
        for(Enumeration enu = interfaces.keys();enu.hasMoreElements();){
            m_jcmbInterface.addItem(enu.nextElement());
        }    
        m_jcmbInterface.insertItemAt("None",0);        
    }
    
    /**
     * Rebuilds the filter table in groups. Filters with an interface come first, grouped by
     * interface name, then those with a next hop grouped by address, then those with a neighbor
     * router grouped by router ID. Each group is in sequence order, and filters with none of the
     * three come last. The rows are written inside sortVecByValues and sortBySequence as they run.
     */
    private void populateFiltersTable(LdpEntity ldpEntity){
        
        emptyFiltersTable();
        Vector vector       = ldpEntity.m_ldpFilterVector;
        sortFilters(vector,"Interface");
        sortFilters(vector,"NextHop");
        sortFilters(vector,"Neighbor");
        Vector otherFilters = new Vector();
        for(int i=0;i<vector.size();i++){
            LdpFilter filter = (LdpFilter)vector.elementAt(i);
            // A filter with no interface, next hop or neighbor falls in none of the groups above,
            // so it is collected here and added at the end.
            if(filter.m_interfaceName.equals("None") && filter.m_nextHopIpAddress.equals("0.0.0.0") && filter.m_neighborRouterID.equals("0.0.0.0")){
                otherFilters.addElement(filter);
            }
        }
        sortBySequence(otherFilters);
        
    }
    
    
    /**
     * Selects the filters that have a value for the criterion, which is "Interface", "NextHop" or
     * "Neighbor"; any other text selects none. Passes them to sortVecByValues, which adds their
     * rows, and returns the selection.
     */
    private Vector sortFilters(Vector vector,String criteria){
        
        Vector interfaceVector = new Vector();
        if(criteria.equals("Interface")){
            for(int i=0;i<vector.size();i++){
                LdpFilter filter = (LdpFilter)vector.elementAt(i);
                if(filter.m_interfaceName.equals("None")){
                    continue;
                }
                interfaceVector.addElement(filter);
            }
            sortVecByValues(interfaceVector,"Interface");
        }
        
        if(criteria.equals("NextHop")){
            for(int i=0;i<vector.size();i++){
                LdpFilter filter = (LdpFilter)vector.elementAt(i);
                if(filter.m_nextHopIpAddress.equals("0.0.0.0")){
                    continue;
                }
                interfaceVector.addElement(filter);
            }
            sortVecByValues(interfaceVector,"NextHop");
        }
        
        if(criteria.equals("Neighbor")){
            for(int i=0;i< vector.size();i++){
                LdpFilter filter = (LdpFilter)vector.elementAt(i);
                if(filter.m_neighborRouterID.equals("0.0.0.0")){
                    continue;
                }
                interfaceVector.addElement(filter);
            }
            sortVecByValues(interfaceVector,"Neighbor");
        }
        
        return interfaceVector;
    }
    
    /**
     * Groups the filters by the distinct values of the given criteria and
     * adds each group to the filters table ordered by sequence.
     **/
    private void sortVecByValues(Vector vector,String criteria){
        
        // The first pass collects the distinct values in first-seen order. Example: filters on
        // eth1, eth2 and eth1 give the value list eth1, eth2, so every eth1 row is added before
        // any eth2 row.
        Vector output = new Vector();
        for(int counter=0;counter<vector.size();counter++){
            LdpFilter filter = (LdpFilter)vector.elementAt(counter);
            if(criteria.equals("Interface")){
                if(!output.contains(filter.m_interfaceName)){
                    output.addElement(filter.m_interfaceName);
                }
            }else if(criteria.equals("NextHop")){
                if(!output.contains(filter.m_nextHopIpAddress)){
                    output.addElement(filter.m_nextHopIpAddress);
                }
            }else if(criteria.equals("Neighbor")){
                if(!output.contains(filter.m_neighborRouterID)){
                    output.addElement(filter.m_neighborRouterID);
                }
            }
        }
        
        Object outputArr[] = null;
        String value = null;
        LdpFilter ldpFilter;
        // The second pass gathers each value's filters and hands the group to sortBySequence,
        // which appends its rows.
        for(int counter1=0;counter1<output.size();counter1++){
            value = output.elementAt(counter1).toString();
            Vector newVector = new Vector();
            for(int counter2=0;counter2<vector.size();counter2++){
                ldpFilter = (LdpFilter)vector.elementAt(counter2);
                if(criteria.equals("Interface")){
                    if(value.equals(ldpFilter.m_interfaceName)){
                        newVector.addElement(ldpFilter);
                    }
                }else if(criteria.equals("NextHop")){
                    if(value.equals(ldpFilter.m_nextHopIpAddress)){
                        newVector.addElement(ldpFilter);
                    }
                }else if(criteria.equals("Neighbor")){
                    if(value.equals(ldpFilter.m_neighborRouterID)){
                        newVector.addElement(ldpFilter);
                    }
                }
            }
            sortBySequence(newVector);            
        }
    }
    
    /**
     * Appends the given filters to the table in ascending sequence. The sequences are sorted, and
     * for each distinct value every filter with that sequence is added. A repeated value is
     * skipped, so its filters are not added twice. Example: sequences 3, 1, 3 sort to 1, 3, 3; the
     * filter with 1 is added, then both filters with 3, and the second 3 is skipped.
     */
    private void sortBySequence(Vector vector){
        
        int IntArr[] = new int[vector.size()];
        for(int counter=0;counter<vector.size();counter++){
            LdpFilter ldpFilter = (LdpFilter)vector.elementAt(counter);
            IntArr[counter] = ldpFilter.m_sequence.intValue();
        }
        Arrays.sort(IntArr);
        for(int counter1=0;counter1<IntArr.length;counter1++){
            if(counter1 > 0 && IntArr[counter1] == IntArr[counter1-1]){
                continue;
            }
            for(int counter2=0;counter2<vector.size();counter2++){
                LdpFilter filter = (LdpFilter)vector.elementAt(counter2);
                if(filter.m_sequence.intValue()==IntArr[counter1]){
                    Object row[] = new Object[7];
                    // The numeric codes become the combo words here. getFiltersEntityAttributes
                    // turns them back into numbers for delete.
                    row[0] = getMessageType(filter.m_messageType);
                    row[1] = getFilterType(filter.m_filterType);
                    row[2] = filter.m_sequence;
                    row[3] = filter.m_interfaceName;
                    row[4] = filter.m_nextHopIpAddress;
                    row[5] = filter.m_neighborRouterID;
                    row[6] = filter.m_networkAddress;
                    
                    m_filtersTblModel.addRow(row);
                }
            }
        }
        
    }
    
    /**
     * Replaces the list with the map's keys and selects the first one. That fires the selection
     * handler, which sets Apply and Delete.
     */
    private void populateInterfacesList(Hashtable etherInterfaces){
        
        m_interfacesListModel.removeAllElements();
        for(Enumeration enu = etherInterfaces.keys();enu.hasMoreElements();){
            String interfaceName = (String)enu.nextElement();
            m_interfacesListModel.addElement(interfaceName);
        }
        if(!m_interfacesListModel.isEmpty()){
            m_jlstInterfaces.setSelectedIndex(0);
        }
    }
    
    /**
     * Shows an LDP interface's profile: the two hold timers in the editable fields and the stored
     * intervals as text. Retention and advertisement are written as fixed text, not read from the
     * interface.
     */
    private void setInterfaceAttributes(LdpInterface ldpInterface){
        
        LdpInterfaceProfile ldpInterfaceProfile = ldpInterface.m_ldpInterfaceProfile;
        m_kltxtIntfDLCPKeepAliveMsgTimeOut.setValue(ldpInterfaceProfile.m_keepAliveHoldTimer);
        m_kltxtIntfDLCPHelloMsgTimeOut.setValue(ldpInterfaceProfile.m_helloHoldTimer);
        
        m_jtxtIntfDLCPKeepAliveMsgTimeIntr.setText(ldpInterfaceProfile.m_keepAliveInterval+"");
        m_jtxtIntfDLCPHelloMsgTimeInterval.setText(ldpInterfaceProfile.m_helloHoldInterval+"");
        m_jtxtRetention.setText("Liberal");
        m_jtxtAdvertisement.setText("Down Stream");
    }
    
    private LdpInterface getLdpInterfaceAttributes(){
        
        // Builds the interface to send from the form and the list selection. In all mode the
        // selection is null, but Apply takes the add-all path there instead.
        LdpInterface ldpInterface = new LdpInterface();
        ldpInterface.m_ldpInterfaceProfile = getLdpInterfaceProfileAttributes();
        ldpInterface.m_neName   =   m_neName;
        ldpInterface.m_ldpInterfaceName =   (String)m_jlstInterfaces.getSelectedValue();
        return ldpInterface;
    }
    
    private LdpInterfaceProfile getLdpInterfaceProfileAttributes(){
        
        // The intervals come from the display text, which the focus handlers and
        // setInterfaceAttributes keep as integer strings. Text that did not parse would throw
        // NumberFormatException here.
        LdpInterfaceProfile ldpInterfaceProfile = new LdpInterfaceProfile();
        ldpInterfaceProfile.m_keepAliveHoldTimer = ((Integer)m_kltxtIntfDLCPKeepAliveMsgTimeOut.getValue());
        ldpInterfaceProfile.m_keepAliveInterval  = new Integer(m_jtxtIntfDLCPKeepAliveMsgTimeIntr.getText());
        ldpInterfaceProfile.m_helloHoldTimer     = ((Integer)m_kltxtIntfDLCPHelloMsgTimeOut.getValue());
        ldpInterfaceProfile.m_helloHoldInterval  = new Integer(m_jtxtIntfDLCPHelloMsgTimeInterval.getText());
        return ldpInterfaceProfile;
    }
    /**
     * To Process Add on LDPInterface
     **/
    
    private void processAddLdpInterface(final LdpInterface newLdpInterface){
        
        // Add of one LDP interface. construct calls addLDPInterface, shows any error and returns
        // null; finished clears the status entry and re-enables the view either way.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey  =   m_statusPanel.getuniqueId()+"";
        m_statusData    =   new StatusData(m_statusKey,"Applying LDP Interface ");
        m_statusPanel.addStatus(m_statusData);
        // Nothing local changes here. m_ldpInterfaces, the list and the combo change only when
        // processAddMessage receives a 1307 message.
        SwingWorker worker = new SwingWorker() {
                                public Object construct() {
                                    String message = addLDPInterface(newLdpInterface);
                                    if(message.equals("success")){
                                        return message;
                                    }
                                    JOptionPane.showMessageDialog(LDPConfigPanel.this,message,"Error",JOptionPane.ERROR_MESSAGE);
                                    return null;
                                    
                                }
                                public void finished(){
                                    
                                    m_statusPanel.removeStatus(m_statusData);
                                    m_statusPanel.fireStateChanged();
                                    m_jlblStatus.setText("Ready");
                                    enableView();
                                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                                }
                            };
        worker.start();
    }
    /**
     * Sends a one-entry table keyed by interface name, together with the interface's profile; the
     * empty string argument is passed as is. Returns "success" or the exception's message. The
     * factory and interface handles are released in finally, and any error there is ignored,
     * including the null handles left when the first lookup fails.
     */
    final String addLDPInterface(final LdpInterface newLdpInterface){
        
        NEIntfFactory neintfFactory = null;
        LabelDistributionIntf labelDistributionIntf = null;
        try {
            neintfFactory = RSActions.getClientProcessor().getNEIntfFactory();
            labelDistributionIntf = neintfFactory.getLabelDistributionIntf();
            Hashtable table = new Hashtable();
            table.put(newLdpInterface.m_ldpInterfaceName, newLdpInterface);
            labelDistributionIntf.addLdpInterfaces(m_neName,table,"",newLdpInterface.m_ldpInterfaceProfile);
        } catch (Exception e) {
            return e.getMessage();
        }finally{
            try {
                neintfFactory.remove();
                labelDistributionIntf.remove();
            } catch (Exception ignored) {
            }    
        }
        return "success";
    }
    
    /**
     * True when both hold timers match. Example: 30/30 against 30/45 is unequal, so Apply sends an
     * edit. The intervals are not compared because they follow from the timers.
     */
    private boolean areLdpIntfAttribsEqual(LdpInterface newLdpInterface,LdpInterface ldpInterface){
        
        if(newLdpInterface.m_ldpInterfaceProfile.m_keepAliveHoldTimer.intValue()   !=   ldpInterface.m_ldpInterfaceProfile.m_keepAliveHoldTimer.intValue() ){
            return false;
        }
        if(newLdpInterface.m_ldpInterfaceProfile.m_helloHoldTimer.intValue()   !=   ldpInterface.m_ldpInterfaceProfile.m_helloHoldTimer.intValue() ){
            return false;
        }
        return true;
    }
    /**
     * To Process Edit on LDPInterface
     *
     **/
    private void processEditLdpInterface(final LdpInterface editLdpInterface){
        
        // Edit of one LDP interface. The same worker shape applies, and the stored interface
        // changes only when a 1307 modify message arrives.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey  =   m_statusPanel.getuniqueId()+"";
        m_statusData    =   new StatusData(m_statusKey,"Editig LDP Interface ");
        m_statusPanel.addStatus(m_statusData);
        // construct reports a failed edit in a dialog. finished re-enables the view with the old
        // values still in m_ldpInterfaces.
        SwingWorker worker = new SwingWorker() {
                                public Object construct() {
                                    String message = editLDPInterface(editLdpInterface);
                                    if(message.equals("success")){
                                        return message;
                                    }
                                    JOptionPane.showMessageDialog(LDPConfigPanel.this,message,"Error",JOptionPane.ERROR_MESSAGE);
                                    return null;
                                    
                                }
                                public void finished(){
                                    
                                    m_statusPanel.removeStatus(m_statusData);
                                    m_statusPanel.fireStateChanged();
                                    m_jlblStatus.setText("Ready");
                                    enableView();
                                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                                }
                            };
        worker.start();
    }
    /**
     * Passes the edited interface to editLdpInterface. It returns "success" or the exception
     * message and releases the handles as addLDPInterface does.
     */
    final String editLDPInterface(final LdpInterface editLdpInterface){
        
        NEIntfFactory neintfFactory = null;
        LabelDistributionIntf labelDistributionIntf = null;
        try {
            neintfFactory = RSActions.getClientProcessor().getNEIntfFactory();
            labelDistributionIntf = neintfFactory.getLabelDistributionIntf();
            labelDistributionIntf.editLdpInterface(editLdpInterface);
        } catch (Exception e) {
            return e.getMessage();
        }finally{
            try {
                neintfFactory.remove();
                labelDistributionIntf.remove();
            } catch (Exception ignored) {
            }    
        }
        return "success";
    }
    /**
     * To process Add to LDPTargetedPeers
     **/
    private void processAddLDPTargetedPeer(final LdpTargetedPeer ldpTargetedPeer){
        
        // Add of a targeted peer built by processTargetedPeersOperations from the three edit
        // fields.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey  =   m_statusPanel.getuniqueId()+"";
        m_statusData    =   new StatusData(m_statusKey,"Add LDP Targeted Peer ");
        m_statusPanel.addStatus(m_statusData);
        // The peers table changes only when a 1304 modify message brings a new entity into
        // setEntityAttributes.
        SwingWorker worker = new SwingWorker() {
                                public Object construct() {
                                    String message = addLDPTargetedPeer(ldpTargetedPeer);
                                    if(message.equals("success")){
                                        return message;
                                    }
                                    JOptionPane.showMessageDialog(LDPConfigPanel.this,message,"Error",JOptionPane.ERROR_MESSAGE);
                                    return null;
                                    
                                }
                                public void finished(){
                                    
                                    m_statusPanel.removeStatus(m_statusData);
                                    m_statusPanel.fireStateChanged();
                                    m_jlblStatus.setText("Ready");
                                    enableView();
                                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                                }
                            };
        worker.start();
    }
    /**
     * Passes the peer to addLdpTargetedPeer. It returns "success" or the exception message, and
     * errors while releasing the handles are ignored.
     */
    final String addLDPTargetedPeer(final LdpTargetedPeer ldpTargetedPeer){
        
        NEIntfFactory neintfFactory = null;
        LabelDistributionIntf labelDistributionIntf = null;
        try {
            neintfFactory = RSActions.getClientProcessor().getNEIntfFactory();
            labelDistributionIntf = neintfFactory.getLabelDistributionIntf();
            labelDistributionIntf.addLdpTargetedPeer(ldpTargetedPeer);
        } catch (Exception e) {
            return e.getMessage();
        }finally{
            try {
                neintfFactory.remove();
                labelDistributionIntf.remove();
            } catch (Exception ignored) {
            }    
        }
        return "success";
    }
    /**
     * To process Delete to LDPTargetedPeers
     **/
    private void processDeleteLDPTargetedPeer(final LdpTargetedPeer ldpTargetedPeer){
        
        // Delete of the peer that getTargetedPeersEntityAttributes rebuilt from the selected row.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey  =   m_statusPanel.getuniqueId()+"";
        m_statusData    =   new StatusData(m_statusKey,"Delete LDP Targeted Peer ");
        m_statusPanel.addStatus(m_statusData);
        // A failure shows the message, and the row stays in the table because the table changes
        // only through a 1304 modify message.
        SwingWorker worker = new SwingWorker() {
                                public Object construct() {
                                    String message = deleteLDPTargetedPeer(ldpTargetedPeer);
                                    if(message.equals("success")){
                                        return message;
                                    }
                                    JOptionPane.showMessageDialog(LDPConfigPanel.this,message,"Error",JOptionPane.ERROR_MESSAGE);
                                    return null;
                                    
                                }
                                public void finished(){
                                    
                                    m_statusPanel.removeStatus(m_statusData);
                                    m_statusPanel.fireStateChanged();
                                    m_jlblStatus.setText("Ready");
                                    enableView();
                                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                                }
                            };
        worker.start();
    }
    /**
     * Passes the peer to deleteLdpTargetedPeer, with the same return value and handle release as
     * the add call.
     */
    final String deleteLDPTargetedPeer(final LdpTargetedPeer ldpTargetedPeer){
        
        NEIntfFactory neintfFactory = null;
        LabelDistributionIntf labelDistributionIntf = null;
        try {
            neintfFactory = RSActions.getClientProcessor().getNEIntfFactory();
            labelDistributionIntf = neintfFactory.getLabelDistributionIntf();
            labelDistributionIntf.deleteLdpTargetedPeer(ldpTargetedPeer);
        } catch (Exception e) {
            return e.getMessage();
        }finally{
            try {
                neintfFactory.remove();
                labelDistributionIntf.remove();
            } catch (Exception ignored) {
            }    
        }
        return "success";
    }
    /**
     * To process Edit to LDPTargetedpeer
     *
     **/
    private void processEditLdpTargetedPeer(final LdpTargetedPeer ldpTargetedPeer){
        
        // Edit of a peer. It is started only when the edit fields differ from every stored peer.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey  =   m_statusPanel.getuniqueId()+"";
        m_statusData    =   new StatusData(m_statusKey,"Edit Ldp Targeted Peer ");
        m_statusPanel.addStatus(m_statusData);
        // construct sends the peer and reports any failure. finished restores the view; the table
        // follows a 1304 modify message.
        SwingWorker worker = new SwingWorker() {
                                public Object construct() {
                                    String message = editLdpTargetedPeer(ldpTargetedPeer);
                                    if(message.equals("success")){
                                        return message;
                                    }
                                    JOptionPane.showMessageDialog(LDPConfigPanel.this,message,"Error",JOptionPane.ERROR_MESSAGE);
                                    return null;
                                    
                                }
                                public void finished(){
                                    
                                    m_statusPanel.removeStatus(m_statusData);
                                    m_statusPanel.fireStateChanged();
                                    m_jlblStatus.setText("Ready");
                                    enableView();
                                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                                }
                            };
        worker.start();
    }
    /**
     * Only the new values are passed to editLdpTargetedPeer; no old router ID or timers go with
     * them.
     */
    final String editLdpTargetedPeer(final LdpTargetedPeer ldpTargetedPeer){
        
        NEIntfFactory neintfFactory = null;
        LabelDistributionIntf labelDistributionIntf = null;
        try {
            neintfFactory = RSActions.getClientProcessor().getNEIntfFactory();
            labelDistributionIntf = neintfFactory.getLabelDistributionIntf();
            labelDistributionIntf.editLdpTargetedPeer(ldpTargetedPeer);
        } catch (Exception e) {
            return e.getMessage();
        }finally{
            try {
                neintfFactory.remove();
                labelDistributionIntf.remove();
            } catch (Exception ignored) {
            }    
        }
        return "success";
    }
    /**
     * To process Add to LDP Filter
     **/
    private void processAddFilter(final LdpFilter ldpFilter){
        
        // Add of a filter whose sequence processFiltersOperations has already computed.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey  =   m_statusPanel.getuniqueId()+"";
        m_statusData    =   new StatusData(m_statusKey,"Add Filter ");
        m_statusPanel.addStatus(m_statusData);
        // The filter table changes only when a 1304 modify message brings the new filter vector.
        SwingWorker worker = new SwingWorker() {
                                public Object construct() {
                                    String message = addFilter(ldpFilter);
                                    if(message.equals("success")){
                                        return message;
                                    }
                                    JOptionPane.showMessageDialog(LDPConfigPanel.this,message,"Error",JOptionPane.ERROR_MESSAGE);
                                    return null;
                                    
                                }
                                public void finished(){
                                    
                                    m_statusPanel.removeStatus(m_statusData);
                                    m_statusPanel.fireStateChanged();
                                    m_jlblStatus.setText("Ready");
                                    enableView();
                                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                                }
                            };
        worker.start();
    }
    /**
     * Prints the filter to standard output before the call, then returns "success" or the
     * exception message as the other calls do.
     */
    final String addFilter(final LdpFilter ldpFilter){
        
        NEIntfFactory neintfFactory = null;
        LabelDistributionIntf labelDistributionIntf = null;
        System.out.println("ldp filter = " + ldpFilter.toString());
        try {
            neintfFactory = RSActions.getClientProcessor().getNEIntfFactory();
            labelDistributionIntf = neintfFactory.getLabelDistributionIntf();
            labelDistributionIntf.addLdpFilter(ldpFilter);
        } catch (Exception e) {
            return e.getMessage();
        }finally{
            try{
                neintfFactory.remove();
                labelDistributionIntf.remove();
            } catch (Exception ignored){
            }
        }
        return "success";
    }
    /**
     * To process Delete on LDPFilter
     **/
    private void processDeleteLdpFilter(final LdpFilter ldpFilter){
        
        // Delete of the filter that getFiltersEntityAttributes rebuilt from the selected row.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey  =   m_statusPanel.getuniqueId()+"";
        m_statusData    =   new StatusData(m_statusKey,"Delete Filter ");
        m_statusPanel.addStatus(m_statusData);
        // A failure shows the message in a dialog. finished re-enables the view, and the row stays
        // until a 1304 modify message.
        SwingWorker worker = new SwingWorker() {
                                public Object construct() {
                                    String message = deleteLdpFilter(ldpFilter);
                                    if(message.equals("success")){
                                        return message;
                                    }
                                    JOptionPane.showMessageDialog(LDPConfigPanel.this,message,"Error",JOptionPane.ERROR_MESSAGE);
                                    return null;
                                    
                                }
                                public void finished(){
                                    
                                    m_statusPanel.removeStatus(m_statusData);
                                    m_statusPanel.fireStateChanged();
                                    m_jlblStatus.setText("Ready");
                                    enableView();
                                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                                }
                            };
        worker.start();
    }
    /**
     * Passes the filter to deleteLdpFilter and releases the handles afterwards, ignoring errors
     * during release.
     */
    final String deleteLdpFilter(final LdpFilter ldpFilter){
        
        NEIntfFactory neintfFactory = null;
        LabelDistributionIntf labelDistributionIntf = null;
        try {
            neintfFactory = RSActions.getClientProcessor().getNEIntfFactory();
            labelDistributionIntf = neintfFactory.getLabelDistributionIntf();
            labelDistributionIntf.deleteLdpFilter(ldpFilter);
        } catch (Exception e) {
            return e.getMessage();
        }finally{
            try {
                neintfFactory.remove();
                labelDistributionIntf.remove();
            } catch (Exception ignored) {
            }    
        }
        return "success";
    }
    
    /**
     * Maps combo text to the stored code: Import gives 1, Export gives 2 and anything else 0. It
     * is the inverse of getFilterType.
     */
    private Integer getValueForFilterType(String type){
        
        int value = 0;
        if(type.equals("Import")){
            value = 1;
        }else if(type.equals("Export")){
            value=2;
        }
        return new Integer(value);
    }
    
    /**
     * Code to text: 1 gives Import, 2 gives Export, and any other code an empty string.
     */
    private String getFilterType(int value){
        
        if(value==1){
            return "Import";
        }else if(value==2){
            return "Export";
        }
        return "";
    }
    
    /**
     * Code to text for message type: 1 gives Request, 2 gives Mapping, and any other code an empty
     * string.
     */
    private String getMessageType(int value){
        if(value==1){
            return "Request";
        }else if(value==2){
            return "Mapping";
        }
        return "";
    }
    
    /**
     * Inverse of getMessageType: Request gives 1, Mapping 2 and anything else 0.
     */
    private Integer getValueForMessageType(String type){
        
        int value = 0;
        if(type.equals("Request")){
            value = 1;
        }else if(type.equals("Mapping")){
            value=2;
        }
        return new Integer(value);
    }
    
    /**
     * Compares only the loop detection settings: the enable flag by its string form, then both
     * limits. Example: enabled with hop 10 and path 0 against the same stored values is equal, so
     * Apply reports no change.
     */
    private boolean areEntityAttribsEqual(LdpEntity newEntity,LdpEntity oldEntity){

        if(!newEntity.m_enableLoopDetection.toString().equals(oldEntity.m_enableLoopDetection.toString())){
            return false;
        }
        if(newEntity.m_hopCountLimit.intValue()   != oldEntity.m_hopCountLimit.intValue()){
            return false;
        }
        if(newEntity.m_pathVectorLimit.intValue() != oldEntity.m_pathVectorLimit.intValue()){
            return false;
        }
        return true;        
    }
    
    /**
     * Builds an entity carrying only the NE name and the loop detection settings. With detection
     * off, only the flag is set and the limits keep whatever LdpEntity's constructor gives them.
     * With detection on, the limit field goes to the chosen basis and the other limit is 0,
     * matching how populateLDLimit reads them back. Example: PathVector with 20 gives hop 0 and
     * path 20.
     */
    private LdpEntity getEntityAttributes(){
        
        LdpEntity ldpEntity = new LdpEntity();
        ldpEntity.m_neName  = m_neName;
        ldpEntity.m_enableLoopDetection = new Boolean(m_jchkLDEnabled.isSelected());
        if(!m_jchkLDEnabled.isSelected()){
            return ldpEntity;
        }else{
            if(m_jcmbLPBasis.getSelectedIndex() == 0){
                ldpEntity.m_hopCountLimit = (Integer)m_kltxtLDLimit.getValue();
                ldpEntity.m_pathVectorLimit = new Integer(0);
            }else{
                ldpEntity.m_pathVectorLimit = (Integer)m_kltxtLDLimit.getValue();
                ldpEntity.m_hopCountLimit = new Integer(0);
            }
        }
        return ldpEntity;
    }
    
    private void processApplyEntity(final LdpEntity ldpEntity){
        
        // Sends the loop detection settings as an entity edit.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey  =   m_statusPanel.getuniqueId()+"";
        m_statusData    =   new StatusData(m_statusKey,"Applying LDP Entity ");
        m_statusPanel.addStatus(m_statusData);
        // The loop detection tab reloads from m_ldpEntity, which changes only through a 1304
        // modify message.
        SwingWorker worker = new SwingWorker() {
                                public Object construct() {
                                    String message = editEntityValues(ldpEntity);
                                    if(message.equals("success")){
                                        return message;
                                    }
                                    JOptionPane.showMessageDialog(LDPConfigPanel.this,message,"Error",JOptionPane.ERROR_MESSAGE);
                                    return null;
                                    
                                }
                                public void finished(){
                                    
                                    m_statusPanel.removeStatus(m_statusData);
                                    m_statusPanel.fireStateChanged();
                                    m_jlblStatus.setText("Ready");
                                    enableView();
                                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                                }
                            };
        worker.start();
    }
    
    /**
     * Passes the entity to editLdpEntity and returns "success" or the exception message.
     */
    final String editEntityValues(final LdpEntity ldpEntity){
        
        NEIntfFactory neintfFactory = null;
        LabelDistributionIntf labelDistributionIntf = null;
        try {
            neintfFactory = RSActions.getClientProcessor().getNEIntfFactory();
            labelDistributionIntf = neintfFactory.getLabelDistributionIntf();
            labelDistributionIntf.editLdpEntity(ldpEntity);
        } catch (Exception e) {
            return e.getMessage();
        }finally{
            try {
                neintfFactory.remove();
                labelDistributionIntf.remove();
            } catch (Exception ignored){
            }
        }
        return "success";
    }
    
    /**
     * Returns the next sequence number for a new filter, one past the highest sequence of the
     * existing filters that share its interface, next hop or neighbor router.
     **/
    private Integer getSequenceValue(String interfaceName,String nextHopAddress, String neighborRouterAddress){
        
        // Worked example: with existing eth1 filters of sequence 1 and 2, or of 2 alone once 1 is
        // deleted, a new eth1 filter gets sequence 3.
        // The criteria are checked in the order interface, next hop, neighbor, and the last one
        // set decides. With none set, the sequence is 0. m_ldpEntity must be loaded.
        Vector filtersVec = m_ldpEntity.m_ldpFilterVector;
        int a = 0;
        Integer sequence = new Integer(a);
        
        
        // Interface branch: among the filters that name an interface, it keeps those naming this
        // one and takes their highest sequence plus one.
        if(!interfaceName.equals("None")){
            Vector vector = sortFiltersForSeq(filtersVec,"Interface");
            LdpFilter ldpFilter;
            Vector vctr1=new Vector();
            for(int i=0;i<vector.size();i++){
                ldpFilter = (LdpFilter)vector.elementAt(i);
                if(ldpFilter.m_interfaceName.equals(interfaceName)){
                    vctr1.addElement(ldpFilter);
                }
            }
            // highestSequence returns 0 when nothing matches, so the first filter for a name gets
            // 1.
            a = highestSequence(vctr1);
            a = a+1;
            sequence = new Integer(a);
        }
        // Next-hop branch, same rule over the filters with this next-hop address. When it runs, it
        // overrides the interface result.
        if(!nextHopAddress.equals("0.0.0.0")){
            Vector vector = sortFiltersForSeq(filtersVec,"NextHop");
            LdpFilter ldpFilter;
            Vector vctr1=new Vector();
            for(int i=0;i<vector.size();i++){
                ldpFilter = (LdpFilter)vector.elementAt(i);
                if(ldpFilter.m_nextHopIpAddress.equals(nextHopAddress)){
                    vctr1.addElement(ldpFilter);
                }
            }
            a = highestSequence(vctr1);
            a = a+1;
            sequence = new Integer(a);
        }
        // Neighbor branch, same rule over the filters with this router ID. When it runs, it
        // overrides both results above.
        if(!neighborRouterAddress.equals("0.0.0.0")){
            Vector vector = sortFiltersForSeq(filtersVec,"Neighbor");
            LdpFilter ldpFilter;
            Vector vctr1=new Vector();
            for(int i=0;i<vector.size();i++){
                ldpFilter = (LdpFilter)vector.elementAt(i);
                if(ldpFilter.m_neighborRouterID.equals(neighborRouterAddress)){
                    vctr1.addElement(ldpFilter);
                }
            }
            a = highestSequence(vctr1);
            a = a+1;
            sequence = new Integer(a);
        }
        return sequence;
    }
    
    /**
     * The highest sequence of the given filters, or 0 with none.
     */
    private int highestSequence(Vector filters){
        int highest = 0;
        for(int i=0;i<filters.size();i++){
            highest = Math.max(highest,((LdpFilter)filters.elementAt(i)).m_sequence.intValue());
        }
        return highest;
    }
    
    /**
     * Like sortFilters, it selects the filters that have a value for the criterion, but it writes
     * no table rows. getSequenceValue then narrows the selection to one value.
     */
    private Vector sortFiltersForSeq(Vector vector,String criteria){
        
        Vector interfaceVector = new Vector();
        if(criteria.equals("Interface")){
            for(int i=0;i<vector.size();i++){
                LdpFilter filter = (LdpFilter)vector.elementAt(i);
                if(filter.m_interfaceName.equals("None")){
                    continue;
                }
                interfaceVector.addElement(filter);
            }
        }
        
        if(criteria.equals("NextHop")){
            for(int i=0;i<vector.size();i++){
                LdpFilter filter = (LdpFilter)vector.elementAt(i);
                if(filter.m_nextHopIpAddress.equals("0.0.0.0")){
                    continue;
                }
                interfaceVector.addElement(filter);
            }
        }
        
        if(criteria.equals("Neighbor")){
            for(int i=0;i< vector.size();i++){
                LdpFilter filter = (LdpFilter)vector.elementAt(i);
                if(filter.m_neighborRouterID.equals("0.0.0.0")){
                    continue;
                }
                interfaceVector.addElement(filter);
            }
        }
        return interfaceVector;
    }
    
    
    
    
    /**
     * To process to On TargetedPeers
     **/
    private void processTargetedPeersOperations(){
        
        // A selected row means edit and no selection means add. setDefaultEntityView clears the
        // selection, so New leads to an add.
        int selectedPosition = m_jtblLDPPeers.getSelectedRow();
        LdpTargetedPeer ldpTargetedPeer = new LdpTargetedPeer();
        ldpTargetedPeer.m_neName        = m_neName;
        // The field value is a JCIPAddress. Its string form is what the table and the duplicate
        // check compare.
        ldpTargetedPeer.m_remoteRouterID = ((JCIPAddress)m_kltxtRLPRemoteRouterAddress.getValue()).toString();
        ldpTargetedPeer.m_keepAliveHoldTimer = (Integer)m_kltxtRLPKeepAliveMsgTimeOut.getValue();
        ldpTargetedPeer.m_helloHoldTimer =   (Integer)m_kltxtRLPHoldMsgTimeOut.getValue();
        
        if(selectedPosition == -1){ //Add New
            // Rejects a peer that equals a stored one in all three values. In edit mode, an edit
            // that changes nothing is refused by this same check.
            if(validateTargetPeerData(ldpTargetedPeer)){
                JOptionPane.showMessageDialog(this,"Targeted Peer with these parameters already exists");
                return;
            }
            processAddLDPTargetedPeer(ldpTargetedPeer);
        }else{ //Edit mode
            if(validateTargetPeerData(ldpTargetedPeer)){
                JOptionPane.showMessageDialog(this,"Targeted Peer with these parameters already exists");
                return;
            }
            processEditLdpTargetedPeer(ldpTargetedPeer);
        }    
    }
    /**
     * To process to On Filters
     **/
    private void processFiltersOperations(){
        
        // The combo holds at least "None" once LDP interfaces were loaded. With no items the
        // filter has no interface value, so the add is refused.
        if(m_jcmbInterface.getItemCount() == 0){
            JOptionPane.showMessageDialog(this,"No Interfaces Found");
            return;
        }    
        // Index + 1 turns the combo position into the stored code, for example Mapping at index 1
        // becomes 2.
        Integer   messageType = new Integer(m_jcmbNewFilterMsgType.getSelectedIndex()+1);
        String neighborRouterId     =   ((JCIPAddress)m_kltxtNewFilterRouterID.getValue()).toString();
        String nextHopAddress       =   ((JCIPAddress)m_kltxtNewFilterHopIP.getValue()).toString();
        String network              =   ((JCIPAddress)m_kltxtNewFilterNetwork.getValue()).toString();
        Integer   filterType  =  new Integer(m_jcmbNewFilterType.getSelectedIndex()+1);
        String interfaceName        =   (String)m_jcmbInterface.getSelectedItem();
        LdpFilter ldpFilter = new LdpFilter();
        ldpFilter.m_neName = m_neName;
        ldpFilter.m_messageType         =   messageType;
        ldpFilter.m_nextHopIpAddress    =   nextHopAddress;
        ldpFilter.m_networkAddress      =   network;
        ldpFilter.m_filterType          =   filterType;
        ldpFilter.m_neighborRouterID    =   neighborRouterId;
        ldpFilter.m_interfaceName       =   interfaceName;
        // The sequence is computed from m_ldpEntity's filters as last loaded, or as pushed by a
        // 1304 modify message.
        ldpFilter.m_sequence            = getSequenceValue(ldpFilter.m_interfaceName,nextHopAddress,neighborRouterId);
        
        m_jtblLDPPeers.getSelectedRow();
        // The duplicate check compares every field except the sequence.
        if(validateFilterData(ldpFilter)){
            JOptionPane.showMessageDialog(this,"Filter with these parameters already exists");
            return;
        }
        processAddFilter(ldpFilter);
    }
    
    /**
     * To process to Apply Entity
     **/
    private void processLDLimitOperations(){
        
        // Needs m_ldpEntity loaded. An unchanged setting only updates the status label and sends
        // nothing.
        LdpEntity newLdpEntity = getEntityAttributes();
        if(areEntityAttribsEqual(newLdpEntity,m_ldpEntity)){
            m_jlblStatus.setText("No Changes observed to apply");
            return;
        }
        processApplyEntity(newLdpEntity);
    }
    
    /**
     * To process to Refresh the LDP Data
     **/
    
    private void processRefreshLdpData(){
        
        // Reload of the entity and the LDP interfaces, started by the Refresh button after the
        // refresh flags are set.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey  =   m_statusPanel.getuniqueId()+"";
        m_statusData    =   new StatusData(m_statusKey,"Refresh LDP Data");
        m_statusPanel.addStatus(m_statusData);
        // construct reloads the entity and the LDP interfaces into the fields. Unless the registry
        // is gone or empty, finished then clears the tables and the list and runs initializeView
        // again, which also rebuilds the MPLS map.
        SwingWorker worker = new SwingWorker() {
                                public Object construct() {
                                    String message = refreshLdpData();
                                    if(message.equals("success")){
                                        return message;
                                    }
                                    JOptionPane.showMessageDialog(LDPConfigPanel.this,message,"Error",JOptionPane.ERROR_MESSAGE);
                                    return null;
                                    
                                }
                                public void finished(){
                                    
                                    m_statusPanel.removeStatus(m_statusData);
                                    m_statusPanel.fireStateChanged();
                                    m_jlblStatus.setText("Ready");
                                    enableView();
                                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                                    // A null or empty registry means processCleanUp has removed
                                    // the last panel while the request was running, so the view is
                                    // not rebuilt.
                                    if(m_tblOpenInstances == null || m_tblOpenInstances.isEmpty()){
                                        return;
                                    }    
                                    emptyTargetedPeersTable();
                                    emptyFiltersTable();
                                    emptyInterfacesList();
                                    // Cleared so that initializeView does not return early.
                                    m_viewInitialised = false;
                                    initializeView();
                                }
                            };
        worker.start();
    }
    
    /**
     * Removes rows from the last to the first, so each removal leaves the indexes still to visit
     * unchanged.
     */
    final void emptyTargetedPeersTable(){
        
        for(int counter=m_ldpPeersTblModel.getRowCount()-1;counter>=0;counter--){
            m_ldpPeersTblModel.removeRow(counter);
        }
    }
    
    final void emptyFiltersTable(){
        // Same backwards removal for the filter table, leaving an empty model with its seven
        // columns.
        for(int counter=m_filtersTblModel.getRowCount()-1;counter>=0;counter--){
            m_filtersTblModel.removeRow(counter);
        }
    }
    
    /**
     * Reloads the entity and the LDP interfaces into this panel's fields. Returns the exception
     * message on failure; if only the second call fails, the new entity stays in place.
     */
    final String refreshLdpData(){
        
        try {
            NECltCache cltCache = NECltCache.instance(m_neName);
            m_ldpEntity     =     cltCache.getLDCache().reloadLdpEntity();
            m_ldpInterfaces     =   cltCache.getLDCache().reloadLdpInterfaces();
        } catch (Exception e) {
            return e.getMessage();
        }
        return "success";
    }
    
    final void emptyInterfacesList(){
        
        // Clears names only. The maps keep their contents until the next load.
        m_interfacesListModel.removeAllElements();
    }
    
    /**
     * Deletes the peer in the selected row: it rebuilds the peer from the three columns and starts
     * processDeleteLDPTargetedPeer. Does nothing when no row is selected.
     */
    private void getTargetedPeersEntityAttributes(){
        
        int selectedRow = m_jtblLDPPeers.getSelectedRow();
        if(selectedRow == -1){
            return;
        }    
        
        LdpTargetedPeer ldpTargetedPeer = new LdpTargetedPeer();
        ldpTargetedPeer.m_neName = m_neName;
        ldpTargetedPeer.m_remoteRouterID = (String)m_ldpPeersTblModel.getValueAt(selectedRow,0);
        ldpTargetedPeer.m_keepAliveHoldTimer = (Integer)m_ldpPeersTblModel.getValueAt(selectedRow,1);
        ldpTargetedPeer.m_helloHoldTimer = (Integer)m_ldpPeersTblModel.getValueAt(selectedRow,2);
        
        processDeleteLDPTargetedPeer(ldpTargetedPeer);
    }
                    
    /**
     * Deletes the selected filter: it rebuilds the filter from the row, turning the message and
     * filter type words back into codes, and starts processDeleteLdpFilter. Example: a row with
     * Mapping, Import and 2 becomes message type 2, filter type 1 and sequence 2.
     */
    private void getFiltersEntityAttributes(){
        
        int selectedRow = m_jtblFilters.getSelectedRow();
        if(selectedRow == -1){
            return;
        }    
        LdpFilter     ldpFilter = new LdpFilter();
        ldpFilter.m_neName = m_neName;
        ldpFilter.m_messageType = getValueForMessageType(m_filtersTblModel.getValueAt(selectedRow,0)+"");
        ldpFilter.m_filterType  = getValueForFilterType(m_filtersTblModel.getValueAt(selectedRow,1)+"");
        ldpFilter.m_sequence  = (Integer)m_filtersTblModel.getValueAt(selectedRow,2);
        ldpFilter.m_interfaceName = (String)m_filtersTblModel.getValueAt(selectedRow,3);
        ldpFilter.m_nextHopIpAddress = (m_filtersTblModel.getValueAt(selectedRow,4)).toString();
        ldpFilter.m_neighborRouterID = (m_filtersTblModel.getValueAt(selectedRow,5)).toString();
        ldpFilter.m_networkAddress = (m_filtersTblModel.getValueAt(selectedRow,6)).toString();
        processDeleteLdpFilter(ldpFilter);
    }
    
    /**
     * True when m_ldpEntity already has a peer with the same router ID string and both timers
     * equal. Example: the same router with timers 30/15 against a stored 30/45 is not a duplicate.
     */
    private boolean validateTargetPeerData(LdpTargetedPeer ldpTargetedPeer){
        
        LdpTargetedPeer existingLdpTargetedPeer ;
        Vector vector = m_ldpEntity.m_ldpTargetedPeerVector;
        boolean entryFound = false;
        for(int counter = 0; counter < vector.size();counter++){
            existingLdpTargetedPeer = (LdpTargetedPeer)vector.elementAt(counter);
            String m_remoteRouterID       =   existingLdpTargetedPeer.m_remoteRouterID;
            // The stored timers are unboxed into ints, while the new peer's timers are compared
            // through intValue.
            int m_keepAliveHoldTimer = existingLdpTargetedPeer.m_keepAliveHoldTimer;
            int m_helloHoldTimer     = existingLdpTargetedPeer.m_helloHoldTimer;
            if( ldpTargetedPeer.m_remoteRouterID.equals(m_remoteRouterID)){
                if(ldpTargetedPeer.m_keepAliveHoldTimer.intValue() == m_keepAliveHoldTimer){
                    if(ldpTargetedPeer.m_helloHoldTimer.intValue() == m_helloHoldTimer){
                        entryFound = true;
                        break;
                    }
                }
            }
            
        }
        return entryFound;
    }
    
    /**
     * True when a stored filter equals the new one in message type, filter type, interface, next
     * hop, router ID and network. The sequence is ignored, so the same filter with another
     * sequence still counts as existing.
     */
    private boolean validateFilterData(LdpFilter ldpFilter){
        
        LdpFilter existingLdpFilter ;
        Vector vector = m_ldpEntity.m_ldpFilterVector;
        boolean entryFound = false;
        for(int counter = 0; counter < vector.size();counter++){
            existingLdpFilter = (LdpFilter)vector.elementAt(counter);
            int m_messageType     = existingLdpFilter.m_messageType.intValue();  //request or mapping
            int m_filterType      =  existingLdpFilter.m_filterType.intValue();
            String m_interfaceName  = existingLdpFilter.m_interfaceName;
            String m_nextHopIpAddress = existingLdpFilter.m_nextHopIpAddress;
            String m_neighborRouterID = existingLdpFilter.m_neighborRouterID;
            String m_networkAddress   = existingLdpFilter.m_networkAddress;
            
            if(ldpFilter.m_messageType.intValue() == existingLdpFilter.m_messageType.intValue()){
                if(ldpFilter.m_filterType.intValue() == existingLdpFilter.m_filterType.intValue()){
                    if(ldpFilter.m_interfaceName.equals(existingLdpFilter.m_interfaceName)){
                        if(ldpFilter.m_nextHopIpAddress.equals(existingLdpFilter.m_nextHopIpAddress)){
                            if(ldpFilter.m_neighborRouterID.equals(existingLdpFilter.m_neighborRouterID)){
                                if(ldpFilter.m_networkAddress.equals(existingLdpFilter.m_networkAddress)){
                                    entryFound = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return entryFound;
    }
    
    private void processAddAllInterfaces(){
        
        // All-interfaces add, started from Apply while All Interfaces is checked.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey  =   m_statusPanel.getuniqueId()+"";
        m_statusData    =   new StatusData(m_statusKey,"Adding All LDP Interfaces");
        m_statusPanel.addStatus(m_statusData);
        // construct asks the LDP cache to add every interface and stores the map it returns.
        // Unless the registry is gone, finished rebuilds the list and the filter combo from that
        // map.
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                String message = addAllLdpInterfaces();
                if(message.equals("success")){
                    return message;
                }
                JOptionPane.showMessageDialog(LDPConfigPanel.this,message,"Error",JOptionPane.ERROR_MESSAGE);
                return null;
                
            }
            public void finished(){
                
                m_statusPanel.removeStatus(m_statusData);
                m_statusPanel.fireStateChanged();
                m_jlblStatus.setText("Ready");
                enableView();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                if(m_tblOpenInstances == null || m_tblOpenInstances.isEmpty()){
                    return;
                }
                emptyInterfacesList();
                populateInterfacesCombo(m_ldpInterfaces);
                // After this the list holds LDP names only, even if it showed the MPLS set before.
                populateInterfacesList(m_ldpInterfaces);
            }
            
        };
        worker.start();
    }
    
    final String addAllLdpInterfaces(){
        
        // Returns "success" or the exception message. On success, m_ldpInterfaces holds the map
        // the cache returns.
        NECltCache cltCache = NECltCache.instance(m_neName);
        try {
            // Set before the call, as in deleteAllLdpInterfaces, so the refresh that follows is absorbed.
            m_refreshLDPInterfaces = true;
            m_ldpInterfaces     =   cltCache.getLDCache().addAllLdpInterfaces();
        } catch (Exception e) {
            return e.getMessage();
        }
        return "success";
    }
    private void processDeleteAllInterfaces(){
        
        // All-interfaces delete, started from Delete while All Interfaces is checked.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey  =   m_statusPanel.getuniqueId()+"";
        m_statusData    =   new StatusData(m_statusKey,"Deleting All LDP Interfaces");
        m_statusPanel.addStatus(m_statusData);
        // After the call, finished rebuilds the combo and the list from the map the cache
        // returned. "None" is still inserted at index 0 even when the map is empty.
        SwingWorker worker = new SwingWorker() {
                                public Object construct() {
                                    String message = deleteAllLdpInterfaces();
                                    if(message.equals("success")){
                                        return message;
                                    }
                                    JOptionPane.showMessageDialog(LDPConfigPanel.this,message,"Error",JOptionPane.ERROR_MESSAGE);
                                    return null;
                                    
                                }
                                public void finished(){
                                    
                                    m_statusPanel.removeStatus(m_statusData);
                                    m_statusPanel.fireStateChanged();
                                    m_jlblStatus.setText("Ready");
                                    enableView();
                                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                                    if(m_tblOpenInstances == null || m_tblOpenInstances.isEmpty()){
                                        return;
                                    }    
                                    emptyInterfacesList();
                                    populateInterfacesCombo(m_ldpInterfaces);
                                    populateInterfacesList(m_ldpInterfaces);
                                }
                            };
        worker.start();
    }
    
    final String deleteAllLdpInterfaces(){
        
        // Mirror of addAllLdpInterfaces. The flag is set before the call, so the 1307 refresh
        // message that follows is absorbed by processRefreshMessage.
        NECltCache cltCache = NECltCache.instance(m_neName);
        try {
            m_refreshLDPInterfaces = true;
            m_ldpInterfaces     =   cltCache.getLDCache().deleteAllLdpInterfaces();
        } catch (Exception e) {
            return e.getMessage();
        }
        return "success";
    }
    
    private void processDeleteInterface(final LdpInterface ldpInterface){
        
        // Delete of one LDP interface. The list and the combo change when processDeleteMessage
        // receives the 1307 delete message.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey  =   m_statusPanel.getuniqueId()+"";
        m_statusData    =   new StatusData(m_statusKey,"Deleting All LDP Interfaces ");
        m_statusPanel.addStatus(m_statusData);
        SwingWorker worker = new SwingWorker() {
                                public Object construct() {
                                    String message = deleteLDPInterface(ldpInterface);
                                    if(message.equals("success")){
                                        return message;
                                    }
                                    JOptionPane.showMessageDialog(LDPConfigPanel.this,message,"Error",JOptionPane.ERROR_MESSAGE);
                                    return null;
                                    
                                }
                                public void finished(){
                                    
                                    m_statusPanel.removeStatus(m_statusData);
                                    m_statusPanel.fireStateChanged();
                                    m_jlblStatus.setText("Ready");
                                    enableView();
                                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                                }
                            };
        worker.start();
    }
    
    /**
     * Sends a one-element vector holding the interface name, under the interface's own NE name.
     */
    final String deleteLDPInterface(final LdpInterface ldpInterface){
        
        NEIntfFactory neintfFactory = null;
        LabelDistributionIntf labelDistributionIntf = null;
        try {
            neintfFactory = RSActions.getClientProcessor().getNEIntfFactory();
            labelDistributionIntf = neintfFactory.getLabelDistributionIntf();
            Vector vector = new Vector();
            vector.add(ldpInterface.m_ldpInterfaceName);
            labelDistributionIntf.deleteLdpInterfaces(ldpInterface.m_neName,vector);
        } catch (Exception e) {
            return e.getMessage();
        }finally{
            try {
                neintfFactory.remove();
                labelDistributionIntf.remove();
            } catch (Exception ignored) {
            }    
        }
        return "success";
    }
    /**
     *
     * @param o  ClientMessage
     */
    public void update(Object o) {
        
        // The command code chooses add (1), delete (2), modify (3) or refresh (5000), and other
        // codes are ignored. Each handler reads the message type again.
        ClientMessage clientMessage = (ClientMessage)o;        
        int type                    =   clientMessage.getType();
        RSObjectKey rsObjectKey     =   (RSObjectKey)clientMessage.getKey();
        // One broker serves every open panel, so each panel filters by its own NE name.
        if(!rsObjectKey.getNEName().equals(m_neName)){
            return;
        }
        int commandCode =    clientMessage.getCommandCode();
        switch(commandCode){
        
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
     * Type 1307 adds or replaces an LDP interface: it goes into m_ldpInterfaces, into the list if
     * missing and into the combo if missing, with "None" added first when the combo is empty. Type
     * 1321 adds an MPLS interface to the map and the list, unless its m_currentProtocol is 1.
     * Other types do nothing.
     */
    private void processAddMessage(ClientMessage clientMessage){
        
        int type                    =   clientMessage.getType();
        RSObjectKey rsObjectKey     =   (RSObjectKey)clientMessage.getKey();
        String modifiedIntfName     = null;
        int selectedIndex = m_jlstInterfaces.getSelectedIndex();
        switch(type){
            
            case 1307:
                            modifiedIntfName  =   (String)rsObjectKey.getObjectIdentifier();
                            m_ldpInterfaces.put(modifiedIntfName, clientMessage.getObjectRef());
                            if(!m_interfacesListModel.contains(modifiedIntfName)){
                                m_interfacesListModel.addElement(modifiedIntfName);
                            }
                            // updateUI redraws the list, so the renderer picks up the icon of a
                            // name that has just become an LDP interface.
                            m_jspInterfacesBase.updateUI();
                            // Clearing and reselecting the old index forces a selection event even
                            // when the index is unchanged, so Apply, Delete and the timers follow
                            // the new data.
                            m_jlstInterfaces.clearSelection();
                            m_jlstInterfaces.setSelectedIndex(selectedIndex);
                            if(m_jcmbInterface.getItemCount() == 0){
                                m_jcmbInterface.addItem("None");
                            }
                            boolean inCombo = false;
                            // Checks every combo item, so the same name is not added twice.
                            for(int i=0;i<m_jcmbInterface.getItemCount();i++){
                                if(modifiedIntfName.equals(m_jcmbInterface.getItemAt(i))){
                                    inCombo = true;
                                }
                            }
                            if(!inCombo){
                                m_jcmbInterface.addItem(modifiedIntfName);
                            }
                            break;
            case 1321:
                            modifiedIntfName  =   (String)rsObjectKey.getObjectIdentifier();
                            MplsInterface mplsINterface = (MplsInterface)clientMessage.getObjectRef();
                            if(mplsINterface.m_currentProtocol.shortValue() == 1){
                                return;
                            }
                            m_mplsInterfaces.put(modifiedIntfName, mplsINterface);
                            if(!m_interfacesListModel.contains(modifiedIntfName)){
                                m_interfacesListModel.addElement(modifiedIntfName);
                            }
                            m_jspInterfacesBase.updateUI();
                            m_jlstInterfaces.clearSelection();
                            m_jlstInterfaces.setSelectedIndex(selectedIndex);
                            break;
        }
        
    }
    
    /**
     * Removes an interface from its map. The list shows names from both maps, so a name leaves the
     * list only when the other map no longer holds it. Example: deleting LDP on an interface still
     * in m_mplsInterfaces keeps it in the list with the other icon. Only LDP deletes remove the
     * name from the combo.
     */
    private void processDeleteMessage(ClientMessage clientMessage){
        
        int type                    =   clientMessage.getType();
        RSObjectKey rsObjectKey     =   (RSObjectKey)clientMessage.getKey();
        String modifiedIntfName     =   null;
        switch(type){
            
            case 1307:
                            modifiedIntfName  =   (String)rsObjectKey.getObjectIdentifier();
                            m_ldpInterfaces.remove(modifiedIntfName);
                            if(!m_mplsInterfaces.containsKey(modifiedIntfName)){
                                m_interfacesListModel.removeElement(modifiedIntfName);
                            }
                            m_jspInterfacesBase.updateUI();
                            m_jcmbInterface.removeItem(modifiedIntfName);
                            break;
            case 1321:
                            modifiedIntfName  =   (String)rsObjectKey.getObjectIdentifier();
                            m_mplsInterfaces.remove(modifiedIntfName);
                            if(!m_ldpInterfaces.containsKey(modifiedIntfName)){
                                m_interfacesListModel.removeElement(modifiedIntfName);
                            }
                            m_jspInterfacesBase.updateUI();
                            break;
        }
        
        
    }
    /**
     * Type 1307 replaces the stored LDP interface and reselects to reload its timers. Type 1321
     * moves an MPLS interface in or out by its protocol: protocol 1 removes it, and from the list
     * too unless LDP still has it, while any other value adds it. Type 1304 replaces the whole
     * entity and rebuilds the entity tabs.
     */
    private void processModifyMessage(ClientMessage clientMessage){
        
        int type                    =   clientMessage.getType();
        RSObjectKey rsObjectKey     =   (RSObjectKey)clientMessage.getKey();
        String modifiedIntfName     = null;
        MplsInterface mplsINterface = null;
        int selectedIndex = m_jlstInterfaces.getSelectedIndex();
        switch(type){
            
            case 1307:
                            modifiedIntfName  =   (String)rsObjectKey.getObjectIdentifier();
                            m_ldpInterfaces.put(modifiedIntfName, clientMessage.getObjectRef());
                            // Reselecting the same index reloads the timers from the replaced
                            // interface.
                            m_jlstInterfaces.clearSelection();
                            m_jlstInterfaces.setSelectedIndex(selectedIndex);
                            break;
            case 1321:
                            modifiedIntfName  =   (String)rsObjectKey.getObjectIdentifier();
                            mplsINterface = (MplsInterface)clientMessage.getObjectRef();
                            if(mplsINterface.m_currentProtocol.shortValue() == 1){
                                m_mplsInterfaces.remove(modifiedIntfName);
                                if(!m_ldpInterfaces.containsKey(modifiedIntfName)){
                                    m_interfacesListModel.removeElement(modifiedIntfName);
                                }
                            }else{
                                m_mplsInterfaces.put(modifiedIntfName, mplsINterface);
                                if(!m_interfacesListModel.contains(modifiedIntfName)){
                                    m_interfacesListModel.addElement(modifiedIntfName);
                                }
                            }
                            // Restores the previous selection, so the buttons follow any change in
                            // the name's LDP membership.
                            m_jlstInterfaces.clearSelection();
                            m_jlstInterfaces.setSelectedIndex(selectedIndex);
                            break;
            case 1304:
                            m_ldpEntity =   (LdpEntity)clientMessage.getObjectRef();
                            setEntityAttributes(m_ldpEntity);
                            break;


        }
    }

    /**
     * A refresh message for one of the three types tells the user and closes the view. The
     * exceptions are a 1307 or 1304 refresh while the matching flag is set, which only clears the
     * flag, and a 1321 refresh before the MPLS map exists, which is ignored.
     */
    private void processRefreshMessage(ClientMessage clientMessage){
        
        int type                    =   clientMessage.getType();
        switch(type){
            case 1307:
                            // Example: Refresh sets the flag and the reload triggers one 1307
                            // refresh, so this branch clears the flag and returns. A second 1307
                            // refresh would then close the view.
                            if(m_refreshLDPInterfaces){
                                m_refreshLDPInterfaces = false;
                                return;
                            }
                            ClientDefs.showRefreshCloseMessage("LDP Interfaces");
                            closeView();
                            break;
            case 1321:
                            if(m_mplsInterfaces == null){
                                return;
                            }    
                            ClientDefs.showRefreshCloseMessage("Mpls Interfaces");
                            closeView();
                            break;
            case 1304:
                            if(m_refreshLDPEntity){
                                m_refreshLDPEntity = false;
                                return;
                            }
                            ClientDefs.showRefreshCloseMessage("LDP Entity");
                            closeView();
                            break;
        }
        
        
    }
    
    /**
     * Renders interface names with an icon loaded from the ICONS_DIR system property: ldpIntfIcon
     * for names in the panel's m_ldpInterfaces and nonLdpIntfIcon otherwise.
     */
    static class ListCellRenderer extends DefaultListCellRenderer{
        
        ImageIcon   ldpIntfIcon;
        ImageIcon   nonLdpIntfIcon;
        private final LDPConfigPanel panel;
        public ListCellRenderer(LDPConfigPanel panel) {
            this.panel = panel;
            String path =   System.getProperty("ICONS_DIR");
            ldpIntfIcon =   new ImageIcon(path+"/greencircle.gif");
            nonLdpIntfIcon =   new ImageIcon(path+"/redcircle.gif");
        }
        
        /**
         * Besides the icon, rendering the selected cell sets the panel's Apply and Delete from the
         * rights. For an LDP interface it uses codes 128 and 130, and only while the list is
         * enabled; otherwise it uses 129 for Apply and disables Delete. This runs on each repaint
         * of that cell, so a repaint can change the buttons after the handlers have set them.
         */
        public java.awt.Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,boolean cellHasFocus){
            
            // The base renderer sets the text, colours and selection look, and the icon is then
            // added to the same component.
            Component superComponent = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if(panel.m_ldpInterfaces.containsKey((String)value)){
                setIcon(ldpIntfIcon);
                if(isSelected && list.isEnabled()){
                    this.panel.m_jbutApply.setEnabled(ServerBroker.instance().isAuthorized(128));
                    this.panel.m_jbutDelete.setEnabled(ServerBroker.instance().isAuthorized(130));
                }    
            }else{
                setIcon(nonLdpIntfIcon);
                if(isSelected){
                    this.panel.m_jbutApply.setEnabled(ServerBroker.instance().isAuthorized(129));
                    this.panel.m_jbutDelete.setEnabled(false);
                }    
            }
            return superComponent;
        }
        
    }
    
    
    
    // Variables declaration
    private javax.swing.JButton m_jbutApply;
    javax.swing.JButton m_jbutClose;
    private javax.swing.JButton m_jbutDelete;
    private javax.swing.JButton m_jbutFilterMoveDown;
    private javax.swing.JButton m_jbutFilterMoveUp;
    private javax.swing.JButton m_jbutNew;
    javax.swing.JButton m_jbutRefresh;
    private javax.swing.JButton m_jbutStatusSummary;
    /**
     * While checked, the list is disabled and Apply and Delete act on every interface.
     */
    private javax.swing.JCheckBox m_jchkAllInterfaces;
    private javax.swing.JCheckBox m_jchkLDEnabled;
    /**
     * "None" at index 0, then the LDP interface names; selecting a real name locks both filter
     * address fields.
     */
    private javax.swing.JComboBox m_jcmbInterface;
    /**
     * Index 0 is HopCount, 1 is PathVector, and -1 is used while loop detection is off.
     */
    private javax.swing.JComboBox m_jcmbLPBasis;
    private javax.swing.JComboBox m_jcmbNewFilterMsgType;
    private javax.swing.JComboBox m_jcmbNewFilterType;
    private javax.swing.JLabel m_jlblInterface;
    private javax.swing.JLabel m_jlblIntfDLCPHelloMsgTimeInterval;
    private javax.swing.JLabel m_jlblIntfDLCPHelloMsgTimeOut;
    private javax.swing.JLabel m_jlblIntfDLCPKeepAliveMsgTimeIntr;
    private javax.swing.JLabel m_jlblIntfDLCPKeepAliveMsgTimeOut;
    private javax.swing.JLabel m_jlblLPLimit;
    private javax.swing.JLabel m_jlblLableAdvertisement;
    private javax.swing.JLabel m_jlblLableRetention;
    private javax.swing.JLabel m_jlblNewFilterHopIP;
    private javax.swing.JLabel m_jlblNewFilterMsgType;
    private javax.swing.JLabel m_jlblNewFilterNetwork;
    private javax.swing.JLabel m_jlblNewFilterRouterID;
    private javax.swing.JLabel m_jlblNewFilterType;
    private javax.swing.JLabel m_jlblRLPHoldMsgTimeOut;
    private javax.swing.JLabel m_jlblRLPKeepAliveMsgTimeOut;
    private javax.swing.JLabel m_jlblRLPRemoteRouterAdd;
    javax.swing.JLabel m_jlblStatus;
    /**
     * Holds interface names; its renderer and selection handler drive Apply and Delete on the
     * interfaces tab.
     */
    private javax.swing.JList m_jlstInterfaces;
    private javax.swing.JPanel m_jpnlCommands;
    private javax.swing.JPanel m_jpnlEntity;
    private javax.swing.JPanel m_jpnlEntityRLDPPeer;
    private javax.swing.JPanel m_jpnlFilters;
    private javax.swing.JPanel m_jpnlInterface;
    private javax.swing.JPanel m_jpnlIntfDCLP;
    private javax.swing.JPanel m_jpnlLabel;
    private javax.swing.JPanel m_jpnlLayout2;
    private javax.swing.JPanel m_jpnlLayout4;
    private javax.swing.JPanel m_jpnlLoopDetection;
    private javax.swing.JPanel m_jpnlNewFilter;
    private javax.swing.JPanel m_jpnlStatus;
    private javax.swing.JPanel m_jpnlStatusSummary;
    private javax.swing.JScrollPane m_jspFilters;
    private javax.swing.JScrollPane m_jspInterfacesBase;
    private javax.swing.JScrollPane m_jspRLPPeers;
    private javax.swing.JTabbedPane m_jtpEntity;
    private javax.swing.JTabbedPane m_jtpProperties;
    private javax.swing.JTable m_jtblFilters;
    private javax.swing.JTable m_jtblLDPPeers;
    private javax.swing.JTextField m_jtxtAdvertisement;
    private javax.swing.JTextField m_jtxtIntfDLCPHelloMsgTimeInterval;
    private javax.swing.JTextField m_jtxtIntfDLCPKeepAliveMsgTimeIntr;
    private javax.swing.JTextField m_jtxtRetention;
    private com.klg.jclass.field.JCTextField m_kltxtIntfDLCPHelloMsgTimeOut;
    private com.klg.jclass.field.JCTextField m_kltxtIntfDLCPKeepAliveMsgTimeOut;
    /**
     * Value from 1 to 255; stored as the hop count or path vector limit depending on the basis.
     */
    private com.klg.jclass.field.JCTextField m_kltxtLDLimit;
    private com.klg.jclass.field.JCTextField m_kltxtNewFilterHopIP;
    private com.klg.jclass.field.JCTextField m_kltxtNewFilterNetwork;
    private com.klg.jclass.field.JCTextField m_kltxtNewFilterRouterID;
    private com.klg.jclass.field.JCTextField m_kltxtRLPHoldMsgTimeOut;
    private com.klg.jclass.field.JCTextField m_kltxtRLPKeepAliveMsgTimeOut;
    private com.klg.jclass.field.JCTextField m_kltxtRLPRemoteRouterAddress;
    private javax.swing.JPanel jPanel4;
    // End of variables declaration
    private void setMnemonic(){

        // Alt-key shortcuts for the command buttons, set after initComponents has created them.
        m_jbutApply.setMnemonic('A');
        m_jbutNew.setMnemonic('N');
        m_jbutDelete.setMnemonic('D');
        m_jbutClose.setMnemonic('C');
        m_jbutRefresh.setMnemonic('R');

    }
    
}
