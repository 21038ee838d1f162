/*
 * Lets a user list, create, edit and delete the MPLS layer-three explicit routes of one network
 * element, including each route's ordered hop list and its admin-group assignments. instance()
 * keeps one panel per NE name in a static table and registers that panel with the ServerBroker for
 * three message types; processCleanUp removes the entry and the registrations again. Loading,
 * refreshing, create, edit and delete each disable the controls, add a StatusData entry and run
 * the cache or server call in a SwingWorker. The worker's finished() turns the returned string
 * into status text on the event thread and re-enables the view. The route map and admin-group map
 * fetched from the client cache are shared state: setViewData fills the route list from them,
 * selecting a route copies it into the form, Apply builds a route back from the form, and broker
 * messages arriving through update patch the map and the list in place or close the view.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.validate.JCIPAddressValidator;
import com.klg.jclass.field.validate.JCIntegerValidator;
import com.klg.jclass.field.validate.JCShortValidator;
import com.klg.jclass.util.JCIPAddress;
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
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerThreeExplicitRoute;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.util.OrderedHashtable;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JOptionPane;

/**
 * Implements NeoEmsObserver so that the ServerBroker can push ClientMessage events into
 * update(Object). instance(String) hands out one panel per NE name and registers only that panel,
 * so callers should use it rather than the public constructor if they want broker events.
 */
public class MplsExplicitRoutePanel extends DockingPanel
                                    implements NeoEmsObserver
{
  /**
   * Maps NE name to its open panel. It is created lazily by instance() and set back to null by
   * processCleanUp once the last entry is removed, which is why instance() checks for null before
   * every lookup.
   */
  private static Hashtable m_tblOpenInstances = null;

  /**
   * The NE this panel serves. It is the key in the open-instance table, the target of every cache
   * and server call, and the value compared against incoming message keys in update.
   */
  private String m_neName;
  
  /**
   * Set to true in the first load's finished(), whether that load succeeded or failed. After that,
   * initializeView returns at once and reloading goes through the Refresh button.
   */
  boolean m_viewInitialised;

  // status related
  StatusPanel m_statusPanel;

  /**
   * Key of the most recent status entry. Each operation regenerates it from the StatusPanel's
   * unique id before it adds its StatusData.
   */
  String m_statusKey;

  /**
   * StatusData of the operation in progress. Each worker's finished() reads this field when it
   * runs, and disableView keeps the panel's own buttons from starting a second operation before
   * then.
   */
  private StatusData m_statusData;  

  /**
   * Admin-group map keyed by group name, filled by getViewData. While it is null, New Route stays
   * disabled and creation mode cannot be entered, because setPropertiesForCreation enumerates its
   * keys.
   */
  private Hashtable m_adminGroups;

  /**
   * Route map from route name to MplsLayerThreeExplicitRoute. It is replaced wholesale by
   * getViewData and refreshViewData and patched entry by entry by the add, modify and delete
   * broker messages.
   */
  private Hashtable m_l3ExplicitRoutes;  
  
  /**
   * Raised just before a user-initiated reload. The next explicit-route refresh message then
   * resets it and is ignored, instead of closing the view as a refresh from elsewhere does.
   */
  private boolean m_refreshExplicitRoutes;

  boolean m_getAdminGroups;
  
  /**
   * Route names shown in the route list, in the order the route map's keys enumerate.
   */
  private DefaultListModel m_routesLstModel;

  /**
   * One CustomListObject per hop, in path order. getRouteProperties sends this order to the
   * server, and Move Up/Down change it.
   */
  private DefaultListModel m_hopLstModel;

  /**
   * Group names not assigned to the route. The move buttons take a name out of one of the three
   * group models before adding it to another.
   */
  private DefaultListModel m_availableGrpsLstModel;

  /**
   * Group names the route includes, written into the list from the route's include vector.
   */
  private DefaultListModel m_includeGrpsLstModel;

  /**
   * Group names the route excludes, written into the list from the route's exclude vector.
   */
  private DefaultListModel m_excludeGrpsLstModel;

  /** Creates new form MplsExplicitRoutePanel */
  public MplsExplicitRoutePanel(String neName)
  {
    m_neName = neName;
    m_viewInitialised = false;
    m_refreshExplicitRoutes = false;
    m_getAdminGroups = false;
    // Must come first: initOtherComponents and initklGroupComponents configure the widgets it
    // creates, and both would fail on null fields if the order changed.
    initComponents();
    initOtherComponents();
    initklGroupComponents();

    // Runs after initComponents because it sets keys on buttons created there.
    setMnemonic();
  }

  /**
   * Returns the existing panel for neName, or creates, stores and registers a new one.
   * Registration happens only when a panel is created, so repeated calls for the same NE return
   * the same object and do not add duplicate observers.
   */
  public static MplsExplicitRoutePanel instance(String neName)
  {
    // The table can be null either before the first call or after processCleanUp has removed the
    // last panel.
    if(m_tblOpenInstances == null)
      m_tblOpenInstances = new Hashtable();

    // A hit returns the panel in whatever state it was left in, without reloading; reloading is
    // done by initializeView or Refresh.
    MplsExplicitRoutePanel obj = (MplsExplicitRoutePanel)m_tblOpenInstances.get(neName);
    if(obj == null) {
      obj = new MplsExplicitRoutePanel(neName);
      m_tblOpenInstances.put(neName,obj);
      // register for cache events: NE, admin groups, explicit routes.
      ServerBroker sbInstance = ServerBroker.instance();
      sbInstance.addObserver(2,obj);
      sbInstance.addObserver(1322,obj);
      sbInstance.addObserver(1502,obj);
    }

    return obj;
  }

  /**
   * Installs the list models, the hop renderer and the path-type choices, hooks the status panel
   * into its summary area, and hides the parts of the form that are not used.
   */
  private void initOtherComponents()
  {
    setTitle("Explicit Route Configuration For : " + m_neName);
    setResizable(false);
    m_routesLstModel = new DefaultListModel();
    m_hopLstModel = new DefaultListModel();
    m_availableGrpsLstModel = new DefaultListModel();
    m_includeGrpsLstModel = new DefaultListModel();
    m_excludeGrpsLstModel = new DefaultListModel();
    // The models are kept in fields so that handlers and broker callbacks can change the lists
    // directly, without going through the JList.
    m_jlstRoutes.setModel(m_routesLstModel);
    m_jlstHopInfo.setModel(m_hopLstModel);
    // The renderer chooses a strict or loose icon from each hop's path type, so every element of
    // the hop model must be a CustomListObject.
    m_jlstHopInfo.setCellRenderer(new ListCellRenderer());
    m_jlstAvailableGrps.setModel(m_availableGrpsLstModel);
    m_jlstIncludeGrps.setModel(m_includeGrpsLstModel);
    m_jlstExcludeGrps.setModel(m_excludeGrpsLstModel);

    // The chosen item is lowercased when a hop is added. The renderer compares it with "strict"
    // ignoring case, so every type other than Strict is drawn with the loose icon.
    m_jcmbHopPathType.addItem("Strict");
    m_jcmbHopPathType.addItem("Loose");

    // StatusPanel (Contains a progress panel to display status of Events)
    m_statusPanel = new StatusPanel(m_jbutStatusSummary);
    // The status panel fills the summary area, whose BorderLayout is set in initComponents.
    m_jpnlStatusSummary.add(m_statusPanel,BorderLayout.CENTER);
    // Hidden at start; the summary button's handler toggles it.
    m_jpnlStatusSummary.setVisible(false);

    // Net mask fields are not shown.
    m_jlblNetMask.setVisible(false);
    // Only the mask field is hidden here; it still gets its validator and a default value in
    // setPropertiesForCreation, but getRouteProperties never reads it.
    m_kltxtNetMask.setVisible(false);

    // Remove the advanced tab
    m_jtpProperties.remove(m_jpnlAdvanced);
    
    // Icon paths are built from the ICONS_DIR system property. If the property is unset, the
    // concatenation yields a path starting with "null", and the ImageIcon simply has no image
    // instead of throwing.
    String iconsDir = System.getProperty("ICONS_DIR");
    ImageIcon upArrow = new ImageIcon(iconsDir + "/upArrow.gif");
    ImageIcon downArrow = new ImageIcon(iconsDir + "/downArrow.gif");
    m_jbutMoveUp.setIcon(upArrow);
    m_jbutMoveDown.setIcon(downArrow);
  }

  /**
   * Gives every JCTextField a value model, a validator with a range and a default, and an
   * invalid-info policy. The validator defaults set here are what setPropertiesForCreation loads
   * into the form, so changing a default here changes the values a new route starts with.
   */
  private void initklGroupComponents()
  {
    // the following components need JCTextFields with validators.
    JCIPAddressValidator ipaddress = new JCIPAddressValidator();
    // Four octet validators, each 0 to 255 with default 1, which the address validator uses for
    // its parts.
    JCIntegerValidator ipparts[] = new JCIntegerValidator[4];

    ipparts[0] = new JCIntegerValidator();
    ipparts[0].setMin(new Integer(0));
    ipparts[0].setMax(new Integer(255));
    ipparts[0].setDefaultValue(new Integer(1));

    ipparts[1] = new JCIntegerValidator();
    ipparts[1].setMin(new Integer(0));
    ipparts[1].setMax(new Integer(255));
    ipparts[1].setDefaultValue(new Integer(1));

    ipparts[2] = new JCIntegerValidator();
    ipparts[2].setMin(new Integer(0));
    ipparts[2].setMax(new Integer(255));
    ipparts[2].setDefaultValue(new Integer(1));

    ipparts[3] = new JCIntegerValidator();
    ipparts[3].setMin(new Integer(0));
    ipparts[3].setMax(new Integer(255));
    ipparts[3].setDefaultValue(new Integer(1));

    // The address validator checks each dotted part against the matching octet validator.
    ipaddress.setIPValidators(ipparts);
    // The address default, loaded into both the IP and mask fields by setPropertiesForCreation.
    ipaddress.setDefaultValue(new JCIPAddress("255.255.255.255"));

    JCInvalidInfo invalidInfo = m_kltxtIPAddress.getInvalidInfo();
    // Policy 3 is applied to every validated field in this method, so all of them handle invalid
    // input the same way.
    invalidInfo.setInvalidPolicy(3);

    // The IPAddressValueModel makes getValue() return a JCIPAddress, which the Add hop handler
    // casts to.
    m_kltxtIPAddress.setValueModel(new com.klg.jclass.util.value.IPAddressValueModel());
    m_kltxtIPAddress.setValidator(ipaddress);  
    m_kltxtIPAddress.setInvalidInfo(invalidInfo);
    
    // same as above for the following
    JCInvalidInfo invalidInfo2 = m_kltxtNetMask.getInvalidInfo();
    invalidInfo2.setInvalidPolicy(3);
  
    m_kltxtNetMask.setValueModel(new com.klg.jclass.util.value.IPAddressValueModel());
    // The mask field shares the same validator instance as the IP field, so it has the same octet
    // ranges and the same default.
    m_kltxtNetMask.setValidator(ipaddress);  
    m_kltxtNetMask.setInvalidInfo(invalidInfo2);

    // Preference validator: null allowed, plain digits, range 1 to 255, default 7. The value model
    // also starts at 7, so a fresh panel and creation mode show the same value.
    JCShortValidator intval = new JCShortValidator();
    intval.setAllowNull(true);
    intval.setDisplayPattern("0");
    intval.setEditPattern("");
    int minPref = 1;
    int maxPref = 255;
    // Both bounds are cast to short because JCShortValidator works on Short values.
    intval.setRange(new Short((short)minPref),
                    new Short((short)maxPref));
    intval.setDefaultValue(new Short((short)7));

    JCInvalidInfo invalidInfo3 = m_kltxtPreference.getInvalidInfo();
    invalidInfo3.setInvalidPolicy(3);
    m_kltxtPreference.setValueModel(new com.klg.jclass.util.value.ShortValueModel(new Short((short)7)));
    m_kltxtPreference.setValidator(intval);
    m_kltxtPreference.setInvalidInfo(invalidInfo3);
    // The tooltip is built from the same locals as the range, so here it reads "enter a number
    // between 1 - 255".
    m_kltxtPreference.setToolTipText("enter a number between " + minPref + " - " + maxPref);
    m_kltxtPreference.setSelectOnEnter(true);

    // MTU validator: null allowed and default 1500, but no range is set, so the only bound is the
    // Short type itself, at most 32767.
    JCShortValidator intval6 = new JCShortValidator();
    intval6.setAllowNull(true);
    intval6.setDisplayPattern("0");
    intval6.setEditPattern("");
    intval6.setDefaultValue(new Short((short)1500));

    JCInvalidInfo invalidInfo6 = m_kltxtMTU.getInvalidInfo();
    invalidInfo6.setInvalidPolicy(3);
    // The value model starts at 1500, matching the validator default.
    m_kltxtMTU.setValueModel(new com.klg.jclass.util.value.ShortValueModel(new Short((short)1500)));
    m_kltxtMTU.setValidator(intval6);
    m_kltxtMTU.setInvalidInfo(invalidInfo6);
    m_kltxtMTU.setSelectOnEnter(true);

    // Again same thing for Retry Interval
    JCShortValidator retryInterval = new JCShortValidator();
    retryInterval.setAllowNull(true);
    retryInterval.setDisplayPattern("0");
    retryInterval.setEditPattern("");
    // min and max are reused for the next several fields. Each block reassigns them before use,
    // and each tooltip string is built at once, so earlier values do not carry over.
    int min = 1;
    int max = 600;
    retryInterval.setRange(new Short((short)min),
                    new Short((short)max));
    // Retry interval runs from 1 to 600 with default 15; the tooltip reads "enter a number between
    // 1 - 600".
    retryInterval.setDefaultValue(new Short((short)15));

    JCInvalidInfo invalidInfo4 = m_kltxtRetryInterval.getInvalidInfo();
    invalidInfo4.setInvalidPolicy(3);
    m_kltxtRetryInterval.setValueModel(new com.klg.jclass.util.value.ShortValueModel(new Short((short)15)));
    m_kltxtRetryInterval.setValidator(retryInterval);
    m_kltxtRetryInterval.setInvalidInfo(invalidInfo4);
    m_kltxtRetryInterval.setToolTipText("enter a number between " + min + " - " + max);
    m_kltxtRetryInterval.setSelectOnEnter(true);

    // Again same thing for Retry Limit
    JCShortValidator retryLimit = new JCShortValidator();
    retryLimit.setAllowNull(true);
    retryLimit.setDisplayPattern("0");
    retryLimit.setEditPattern("");
    // Retry limit runs from 1 to 10000 with default 5000; 10000 still fits in a short.
    min = 1;
    max = 10000;
    retryLimit.setRange(new Short((short)min),
                    new Short((short)max));
    retryLimit.setDefaultValue(new Short((short)5000));

    JCInvalidInfo invalidInfo5 = m_kltxtRetryLimit.getInvalidInfo();
    invalidInfo5.setInvalidPolicy(3);
    m_kltxtRetryLimit.setValueModel(new com.klg.jclass.util.value.ShortValueModel(new Short((short)5000)));
    m_kltxtRetryLimit.setValidator(retryLimit);
    m_kltxtRetryLimit.setInvalidInfo(invalidInfo5);
    m_kltxtRetryLimit.setToolTipText("enter a number between " + min + " - " + max);
    m_kltxtRetryLimit.setSelectOnEnter(true);

    // Bandwidth uses an Integer validator because its upper bound of 1000000000 is far beyond the
    // short maximum of 32767.
    JCIntegerValidator intval7 = new JCIntegerValidator();
    intval7.setAllowNull(true);
    intval7.setDisplayPattern("0");
    intval7.setEditPattern("");
    Integer minBandWidth = new Integer(0);
    Integer maxBandWidth = new Integer(1000000000);
    intval7.setRange(minBandWidth,
                    maxBandWidth);
    // The validator default of 0 is what creation mode shows; a route loaded from the cache shows
    // its own bandwidth.
    intval7.setDefaultValue(new Integer(0));

    JCInvalidInfo invalidInfo7 = m_kltxtBandwidth.getInvalidInfo();
    invalidInfo7.setInvalidPolicy(3);
    m_kltxtBandwidth.setValueModel(new com.klg.jclass.util.value.IntegerValueModel(new Integer(182)));
    m_kltxtBandwidth.setValidator(intval7);
    m_kltxtBandwidth.setInvalidInfo(invalidInfo7);
    // Integer objects concatenate as their decimal text, so the tooltip reads "enter a number
    // between 0 - 1000000000".
    m_kltxtBandwidth.setToolTipText("enter a number between " + minBandWidth + " - " + maxBandWidth);
    m_kltxtBandwidth.setSelectOnEnter(true);

    JCShortValidator intval8 = new JCShortValidator();
    intval8.setAllowNull(true);
    intval8.setDisplayPattern("0");
    intval8.setEditPattern("");
    // Hop limit runs from 0 to 255 with default 1; unlike max hops and preference, 0 is accepted
    // here.
    min = 0;
    max = 255;
    intval8.setRange(new Short((short)min),
                     new Short((short)max));
    intval8.setDefaultValue(new Short((short)1));

    JCInvalidInfo invalidInfo8 = m_kltxtHopLimit.getInvalidInfo();
    invalidInfo8.setInvalidPolicy(3);
    m_kltxtHopLimit.setValueModel(new com.klg.jclass.util.value.ShortValueModel(new Short((short)1)));
    m_kltxtHopLimit.setValidator(intval8);
    m_kltxtHopLimit.setInvalidInfo(invalidInfo8);
    m_kltxtHopLimit.setToolTipText("enter a number between " + min + " - " + max);
    m_kltxtHopLimit.setSelectOnEnter(true);

    // Metric uses an Integer validator because 65534 exceeds the short range. setRouteProperties
    // rewraps the route's metric as an Integer to match the IntegerValueModel.
    JCIntegerValidator intval9 = new JCIntegerValidator();
    intval9.setAllowNull(true);
    intval9.setDisplayPattern("0");
    intval9.setEditPattern("");
    int minMetric = 0;
    int maxMetric = 65534;
    intval9.setRange(new Integer(minMetric),
                    new Integer(maxMetric));
    intval9.setDefaultValue(new Integer(1));

    JCInvalidInfo invalidInfo9 = m_kltxtMetric.getInvalidInfo();
    invalidInfo9.setInvalidPolicy(3);
    m_kltxtMetric.setValueModel(new com.klg.jclass.util.value.IntegerValueModel(new Integer(1)));
    m_kltxtMetric.setValidator(intval9);  
    m_kltxtMetric.setInvalidInfo(invalidInfo9);
    m_kltxtMetric.setToolTipText("enter a number between " + minMetric + " - " + maxMetric);
    m_kltxtMetric.setSelectOnEnter(true);
    
    // Max hops runs from 1 to 255 with default 1. getRouteProperties casts this field's value to
    // Short, which matches the ShortValueModel set below.
    JCShortValidator intval10 = new JCShortValidator();
    intval10.setAllowNull(true);
    intval10.setDisplayPattern("0");
    intval10.setEditPattern("");
    min = 1;
    max = 255;
    intval10.setRange(new Short((short)min),
                     new Short((short)max));
    intval10.setDefaultValue(new Short((short)1));

    JCInvalidInfo invalidInfo10 = m_kltxtMaxHops.getInvalidInfo();
    invalidInfo10.setInvalidPolicy(3);
    m_kltxtMaxHops.setValueModel(new com.klg.jclass.util.value.ShortValueModel(new Short((short)1)));
    m_kltxtMaxHops.setValidator(intval10);
    m_kltxtMaxHops.setInvalidInfo(invalidInfo10);
    m_kltxtMaxHops.setToolTipText("enter a number between " + min + " - " + max);
    m_kltxtMaxHops.setSelectOnEnter(true);

  }

  /**
   * Loads the routes and admin groups for the NE on a worker thread and then fills the form.
   * Callers invoke it once when the panel is shown; refreshing later goes through
   * m_jbutRefreshActionPerformed.
   */
  public void initializeView()
  {
    // Returns here after a first load has finished.
    if(m_viewInitialised)
      return;
    
    // create and invoke a swing worker to invoke fetching and refresh of data in parallel.
    m_getAdminGroups = true;
  	
    // Same prologue as the other operations: wait cursor, busy text, locked controls, and a new
    // status entry whose key comes from the panel's unique-id counter.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    m_jlblStatus.setText("Processing Request, Please wait ...");
    disableView();
    m_statusKey = m_statusPanel.getuniqueId() + "";
    m_statusData = new StatusData(m_statusKey,"Initializing View");   
    m_statusPanel.addStatus(m_statusData);
    
    new SwingWorker()
    {
	  // construct runs on the worker thread, so getViewData assigns m_l3ExplicitRoutes and
	  // m_adminGroups off the event thread; finished() reads them only afterwards.
	  public Object construct() {
		  return getViewData();
      }

    //Runs on the event-dispatching thread.
    public void finished() {
	    // getValue() returns what construct() returned: "success", "PARTIAL:" followed by a
	    // message, or the route-fetch exception message.
	    String strStatus = (String) getValue();
	    boolean loaded = false;
	    // Null or empty means the route fetch threw an exception without a message, so a generic
	    // text is shown instead.
	    if (strStatus == null || strStatus.equals("")) {
		    strStatus = "Unknown Error! Could Not open Explicit Route View";
		    m_statusData.setDesc("Explicit Route View Failed");
	    } else if (strStatus.equalsIgnoreCase("success")) {
		    strStatus = "Explicit Routes View Loaded Successfully";
		    m_statusData.setDesc("Explicit Routes View Loaded");
		    loaded = true;
	    } else if (strStatus.startsWith("PARTIAL:")) {
		    // Strips the marker up to the first colon; for example "PARTIAL:timeout" becomes
		    // "Error in retrieving Admin Groups : timeout".
		    strStatus = strStatus.substring(strStatus.indexOf(":") + 1);
		    strStatus = "Error in retrieving Admin Groups : " + strStatus;
		    // A partial load still counts as failed for the status entry, because loaded stays
		    // false.
		    m_statusData.setDesc("Explicit Route View Partially Loaded");
	    } else {
		    m_statusData.setDesc("Explicit Route View Failed");
	    }
	    // The status entry is updated for every outcome, so each operation leaves exactly one
	    // finished entry in the summary.
	    m_statusData.setStatus(loaded ? StatusData.SUCCESS : StatusData.FAILED);
	    m_statusPanel.updateStatus(m_statusData);
	
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    m_jlblStatus.setText(strStatus);
	    // set the view.
	    if (loaded || m_l3ExplicitRoutes != null || m_adminGroups != null ) {
	    	setViewData();
	    }
	    // The controls are re-enabled and the flag is set even after a failure, so the panel never
	    // stays locked.
	    enableView();
	    m_viewInitialised = true;
    }
    }.start();
    
  }
  
  /**
   * Builds the widget tree: the route list with New Route on the left, the tabbed route properties
   * on the right, and the command buttons and status strip below. It handles layout and listener
   * wiring only; no data is touched here.
   */
  private void initComponents()//GEN-BEGIN:initComponents
  {

    java.awt.GridBagConstraints gridBagConstraints;

    m_jpnlCommands = new javax.swing.JPanel();
    m_jbutRefresh = new javax.swing.JButton();
    m_jbutApply = new javax.swing.JButton();
    m_jbutDelete = new javax.swing.JButton();
    m_jbutClose = new javax.swing.JButton();
    m_jpnlStatus = new javax.swing.JPanel();
    m_jlblStatus = new javax.swing.JLabel();
    m_jpnlStatusSummary = new javax.swing.JPanel();
    m_jbutStatusSummary = new javax.swing.JButton();
    m_jpnlBorder = new javax.swing.JPanel();
    m_jpnlLayout1 = new javax.swing.JPanel();
    m_jpnlRoutesBase = new javax.swing.JPanel();
    m_jspRoutesBase = new javax.swing.JScrollPane();
    m_jlstRoutes = new javax.swing.JList();
    m_jbutNewRoute = new javax.swing.JButton();
    m_jpnlProperties = new javax.swing.JPanel();
    m_jtpProperties = new javax.swing.JTabbedPane();
    m_jpnlBasic = new javax.swing.JPanel();
    m_jlblPathName = new javax.swing.JLabel();
    m_jtxtPathName = new javax.swing.JTextField();
    m_jlblMaxHops = new javax.swing.JLabel();
    m_kltxtMaxHops = new com.klg.jclass.field.JCTextField();
    m_jpnlHopInfo = new javax.swing.JPanel();
    m_jlblIPAddress = new javax.swing.JLabel();
    m_kltxtIPAddress = new com.klg.jclass.field.JCTextField();
    m_jlblNetMask = new javax.swing.JLabel();
    m_kltxtNetMask = new com.klg.jclass.field.JCTextField();
    m_jbutInsertHopInfo = new javax.swing.JButton();
    m_jspHopInfoLstBase = new javax.swing.JScrollPane();
    m_jlstHopInfo = new javax.swing.JList();
    m_jbutRemoveHopInfo = new javax.swing.JButton();
    m_jlblPathType = new javax.swing.JLabel();
    m_jcmbHopPathType = new javax.swing.JComboBox();
    m_jbutMoveDown = new javax.swing.JButton();
    m_jbutMoveUp = new javax.swing.JButton();
    m_jpnlAdvanced = new javax.swing.JPanel();
    m_jpnlLayout2 = new javax.swing.JPanel();
    m_jpnlAvailableGrps = new javax.swing.JPanel();
    m_jspAvailableGrps = new javax.swing.JScrollPane();
    m_jlstAvailableGrps = new javax.swing.JList();
    m_jpnlLayout3 = new javax.swing.JPanel();
    m_jbutSelIncludeGrp = new javax.swing.JButton();
    m_jbutSelExcludeGrp = new javax.swing.JButton();
    m_jbutUnselExcludeGrp = new javax.swing.JButton();
    m_jbutUnselIncludeGrp = new javax.swing.JButton();
    m_jpnlLayout5 = new javax.swing.JPanel();
    m_jspExcludeGrps = new javax.swing.JScrollPane();
    m_jlstExcludeGrps = new javax.swing.JList();
    m_jspIncludeGrps = new javax.swing.JScrollPane();
    m_jlstIncludeGrps = new javax.swing.JList();
    m_jpnlLayout4 = new javax.swing.JPanel();
    m_kltxtRetryInterval = new com.klg.jclass.field.JCTextField();
    m_kltxtRetryLimit = new com.klg.jclass.field.JCTextField();
    m_kltxtBandwidth = new com.klg.jclass.field.JCTextField();
    m_kltxtHopLimit = new com.klg.jclass.field.JCTextField();
    m_kltxtMetric = new com.klg.jclass.field.JCTextField();
    m_kltxtMTU = new com.klg.jclass.field.JCTextField();
    m_kltxtPreference = new com.klg.jclass.field.JCTextField();
    m_jchkClassOfService = new javax.swing.JCheckBox();
    m_jchkNoRecordRoute = new javax.swing.JCheckBox();
    m_jchkNoDecrementTTL = new javax.swing.JCheckBox();
    m_jchkStandBy = new javax.swing.JCheckBox();
    m_jchkAdaptive = new javax.swing.JCheckBox();
    m_jlblPreference = new javax.swing.JLabel();
    m_jlblMTU = new javax.swing.JLabel();
    m_jlblRetryInterval = new javax.swing.JLabel();
    m_jlblRetryLimit = new javax.swing.JLabel();
    m_jlblBandwidth = new javax.swing.JLabel();
    m_jlblMetric = new javax.swing.JLabel();
    m_jlblHopLimit = new javax.swing.JLabel();

    setLayout(new java.awt.GridBagLayout());

    // Fixes both the preferred and the minimum size at 800 by 500.
    setPreferredSize(new java.awt.Dimension(800, 500));
    setMinimumSize(new java.awt.Dimension(800, 500));
    m_jpnlCommands.setLayout(new java.awt.GridBagLayout());

    m_jbutRefresh.setText("Refresh");
    m_jbutRefresh.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_jbutRefreshActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    // With weight 100 and west anchor, the Refresh cell absorbs the extra width, so Refresh sits
    // at the left and Apply, Delete and Close line up to its right.
    gridBagConstraints.weightx = 100.0;
    m_jpnlCommands.add(m_jbutRefresh, gridBagConstraints);

    m_jbutApply.setText("Apply");
    m_jbutApply.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_jbutApplyActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlCommands.add(m_jbutApply, gridBagConstraints);

    m_jbutDelete.setText("Delete");
    m_jbutDelete.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_jbutDeleteActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlCommands.add(m_jbutDelete, gridBagConstraints);

    m_jbutClose.setText("Close");
    m_jbutClose.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_jbutCloseActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlCommands.add(m_jbutClose, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    add(m_jpnlCommands, gridBagConstraints);

    m_jpnlStatus.setLayout(new java.awt.GridBagLayout());

    // The label's sizes are all 34 by 16, but the horizontal fill and weight below let
    // GridBagLayout stretch it across the row, because that layout ignores maximum sizes.
    m_jlblStatus.setPreferredSize(new java.awt.Dimension(34, 16));
    m_jlblStatus.setBorder(new javax.swing.border.MatteBorder(1, 0, 0, 0, new java.awt.Color(255, 255, 255)));
    m_jlblStatus.setMinimumSize(new java.awt.Dimension(34, 16));
    m_jlblStatus.setText("Ready");
    m_jlblStatus.setMaximumSize(new java.awt.Dimension(34, 16));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 100.0;
    m_jpnlStatus.add(m_jlblStatus, gridBagConstraints);

    m_jpnlStatusSummary.setLayout(new java.awt.BorderLayout());

    m_jpnlStatusSummary.setPreferredSize(new java.awt.Dimension(126, 80));
    m_jpnlStatusSummary.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
    m_jpnlStatusSummary.setMinimumSize(new java.awt.Dimension(126, 80));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridy = 1;
    // The summary panel spans the rest of the row below both the label and the button.
    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 100.0;
    gridBagConstraints.weighty = 100.0;
    m_jpnlStatus.add(m_jpnlStatusSummary, gridBagConstraints);

    // The summary toggle is kept small at 35 by 16 and sits to the right of the status text.
    m_jbutStatusSummary.setPreferredSize(new java.awt.Dimension(35, 16));
    m_jbutStatusSummary.setMaximumSize(new java.awt.Dimension(35, 16));
    m_jbutStatusSummary.setMinimumSize(new java.awt.Dimension(35, 16));
    m_jbutStatusSummary.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_jbutStatusSummaryActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    m_jpnlStatus.add(m_jbutStatusSummary, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 100.0;
    add(m_jpnlStatus, gridBagConstraints);

    m_jpnlBorder.setLayout(new java.awt.GridBagLayout());

    m_jpnlLayout1.setLayout(new java.awt.GridBagLayout());

    m_jpnlRoutesBase.setLayout(new java.awt.GridBagLayout());

    m_jpnlRoutesBase.setPreferredSize(new java.awt.Dimension(175, 65));
    m_jpnlRoutesBase.setBorder(new javax.swing.border.TitledBorder("Routes"));
    m_jpnlRoutesBase.setMinimumSize(new java.awt.Dimension(175, 69));
    // Single selection means getSelectedValue identifies one route name, which Apply, Delete and
    // getRouteProperties rely on.
    m_jlstRoutes.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    // Fires on user clicks and also on programmatic selection from populateExplicitRouteList,
    // setViewData and processModifyMessage, so selecting a route in code also loads it into the
    // form.
    m_jlstRoutes.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
      public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
        m_jlstRoutesValueChanged(evt);
      }
    });

    m_jspRoutesBase.setViewportView(m_jlstRoutes);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 100.0;
    gridBagConstraints.weighty = 100.0;
    m_jpnlRoutesBase.add(m_jspRoutesBase, gridBagConstraints);

    // New Route is in the routes panel rather than the command row; enableView enables it only
    // once admin groups are loaded.
    m_jbutNewRoute.setText("New Route");
    m_jbutNewRoute.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_jbutNewRouteActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    m_jpnlRoutesBase.add(m_jbutNewRoute, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 100.0;
    gridBagConstraints.weighty = 100.0;
    m_jpnlLayout1.add(m_jpnlRoutesBase, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    // The routes column spans every remaining row.
    gridBagConstraints.gridheight = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weighty = 100.0;
    m_jpnlBorder.add(m_jpnlLayout1, gridBagConstraints);

    m_jpnlProperties.setLayout(new java.awt.GridBagLayout());

    m_jpnlBasic.setLayout(new java.awt.GridBagLayout());

    m_jpnlBasic.setPreferredSize(new java.awt.Dimension(241, 125));
    m_jpnlBasic.setBorder(new javax.swing.border.EtchedBorder());
    m_jpnlBasic.setMinimumSize(new java.awt.Dimension(217, 125));
    m_jlblPathName.setPreferredSize(new java.awt.Dimension(100, 12));
    m_jlblPathName.setMinimumSize(new java.awt.Dimension(100, 12));
    m_jlblPathName.setText("Path Name");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.insets = new java.awt.Insets(10, 15, 5, 5);
    m_jpnlBasic.add(m_jlblPathName, gridBagConstraints);

    m_jtxtPathName.setPreferredSize(new java.awt.Dimension(150, 16));
    m_jtxtPathName.setMinimumSize(new java.awt.Dimension(150, 16));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.insets = new java.awt.Insets(10, 5, 5, 5);
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.weightx = 100.0;
    m_jpnlBasic.add(m_jtxtPathName, gridBagConstraints);

    m_jlblMaxHops.setPreferredSize(new java.awt.Dimension(100, 12));
    m_jlblMaxHops.setMinimumSize(new java.awt.Dimension(100, 12));
    m_jlblMaxHops.setText("Max Hops");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new java.awt.Insets(10, 15, 5, 5);
    m_jpnlBasic.add(m_jlblMaxHops, gridBagConstraints);

    m_kltxtMaxHops.setPreferredSize(new java.awt.Dimension(150, 16));
    m_kltxtMaxHops.setMinimumSize(new java.awt.Dimension(150, 16));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.weightx = 100.0;
    m_jpnlBasic.add(m_kltxtMaxHops, gridBagConstraints);

    m_jpnlHopInfo.setLayout(new java.awt.GridBagLayout());

    m_jpnlHopInfo.setBorder(new javax.swing.border.TitledBorder("Hop Information"));
    m_jlblIPAddress.setPreferredSize(new java.awt.Dimension(100, 12));
    m_jlblIPAddress.setMinimumSize(new java.awt.Dimension(100, 12));
    m_jlblIPAddress.setText("IP Address");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
    gridBagConstraints.weighty = 100.0;
    m_jpnlHopInfo.add(m_jlblIPAddress, gridBagConstraints);

    m_kltxtIPAddress.setPreferredSize(new java.awt.Dimension(150, 16));
    m_kltxtIPAddress.setMinimumSize(new java.awt.Dimension(150, 16));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
    gridBagConstraints.weighty = 100.0;
    m_jpnlHopInfo.add(m_kltxtIPAddress, gridBagConstraints);

    m_jlblNetMask.setPreferredSize(new java.awt.Dimension(100, 12));
    m_jlblNetMask.setMinimumSize(new java.awt.Dimension(100, 12));
    m_jlblNetMask.setText("Net Mask");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints.weighty = 100.0;
    m_jpnlHopInfo.add(m_jlblNetMask, gridBagConstraints);

    m_kltxtNetMask.setPreferredSize(new java.awt.Dimension(150, 16));
    m_kltxtNetMask.setMinimumSize(new java.awt.Dimension(150, 16));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints.weighty = 100.0;
    m_jpnlHopInfo.add(m_kltxtNetMask, gridBagConstraints);

    m_jbutInsertHopInfo.setText("Add");
    m_jbutInsertHopInfo.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_jbutInsertHopInfoActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    // The Add button spans three rows beside the IP, mask and path-type inputs.
    gridBagConstraints.gridheight = 3;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints.weighty = 100.0;
    m_jpnlHopInfo.add(m_jbutInsertHopInfo, gridBagConstraints);

    m_jspHopInfoLstBase.setViewportView(m_jlstHopInfo);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    // The hop list occupies columns 3 to 5 and rows 0 to 4. Move Up, Remove and Move Down sit
    // below it in row 5, in columns 3, 4 and 5.
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.gridheight = 5;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 2);
    gridBagConstraints.weightx = 100.0;
    gridBagConstraints.weighty = 100.0;
    m_jpnlHopInfo.add(m_jspHopInfoLstBase, gridBagConstraints);

    m_jbutRemoveHopInfo.setText("Remove");
    m_jbutRemoveHopInfo.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_jbutRemoveHopInfoActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 2, 5, 2);
    gridBagConstraints.weightx = 100.0;
    m_jpnlHopInfo.add(m_jbutRemoveHopInfo, gridBagConstraints);

    m_jlblPathType.setPreferredSize(new java.awt.Dimension(100, 12));
    m_jlblPathType.setMinimumSize(new java.awt.Dimension(100, 12));
    m_jlblPathType.setText("Path Type");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.weighty = 100.0;
    m_jpnlHopInfo.add(m_jlblPathType, gridBagConstraints);

    m_jcmbHopPathType.setPreferredSize(new java.awt.Dimension(150, 21));
    m_jcmbHopPathType.setMinimumSize(new java.awt.Dimension(150, 21));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.weighty = 100.0;
    m_jpnlHopInfo.add(m_jcmbHopPathType, gridBagConstraints);

    m_jbutMoveDown.setPreferredSize(new java.awt.Dimension(50, 23));
    m_jbutMoveDown.setMaximumSize(new java.awt.Dimension(50, 23));
    m_jbutMoveDown.setMinimumSize(new java.awt.Dimension(50, 23));
    m_jbutMoveDown.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_jbutMoveDownActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.insets = new java.awt.Insets(0, 2, 5, 2);
    gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
    m_jpnlHopInfo.add(m_jbutMoveDown, gridBagConstraints);

    m_jbutMoveUp.setPreferredSize(new java.awt.Dimension(50, 23));
    m_jbutMoveUp.setMaximumSize(new java.awt.Dimension(50, 23));
    m_jbutMoveUp.setMinimumSize(new java.awt.Dimension(50, 23));
    m_jbutMoveUp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_jbutMoveUpActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.insets = new java.awt.Insets(0, 2, 5, 2);
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
    m_jpnlHopInfo.add(m_jbutMoveUp, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
    gridBagConstraints.weightx = 100.0;
    gridBagConstraints.weighty = 100.0;
    // The hop panel spans four columns of the Basic tab under the path-name and max-hops rows and
    // takes the spare space.
    m_jpnlBasic.add(m_jpnlHopInfo, gridBagConstraints);

    m_jtpProperties.addTab("Basic", m_jpnlBasic);

    m_jpnlAdvanced.setLayout(new java.awt.GridBagLayout());

    m_jpnlAdvanced.setBorder(new javax.swing.border.EtchedBorder());
    m_jpnlLayout2.setLayout(new java.awt.GridBagLayout());

    m_jpnlLayout2.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Admin Groups"));
    m_jpnlAvailableGrps.setLayout(new java.awt.GridBagLayout());

    m_jpnlAvailableGrps.setPreferredSize(new java.awt.Dimension(125, 42));
    m_jpnlAvailableGrps.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Available Groups"));
    m_jpnlAvailableGrps.setMinimumSize(new java.awt.Dimension(100, 46));
    m_jspAvailableGrps.setViewportView(m_jlstAvailableGrps);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 100.0;
    gridBagConstraints.weighty = 100.0;
    m_jpnlAvailableGrps.add(m_jspAvailableGrps, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    // Available groups and the include/exclude column share the width equally through their
    // weights of 50, with the arrow buttons between them.
    gridBagConstraints.weightx = 50.0;
    gridBagConstraints.weighty = 100.0;
    m_jpnlLayout2.add(m_jpnlAvailableGrps, gridBagConstraints);

    m_jpnlLayout3.setLayout(new java.awt.GridBagLayout());

    m_jbutSelIncludeGrp.setText(">>");
    m_jbutSelIncludeGrp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_jbutSelIncludeGrpActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridy = 0;
    // The large top inset on the first button and the large bottom inset on the last button
    // roughly center the arrow column vertically.
    gridBagConstraints.insets = new java.awt.Insets(25, 2, 5, 2);
    gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
    m_jpnlLayout3.add(m_jbutSelIncludeGrp, gridBagConstraints);

    m_jbutSelExcludeGrp.setText(">>");
    m_jbutSelExcludeGrp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_jbutSelExcludeGrpActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new java.awt.Insets(0, 2, 5, 2);
    m_jpnlLayout3.add(m_jbutSelExcludeGrp, gridBagConstraints);

    m_jbutUnselExcludeGrp.setText("<<");
    m_jbutUnselExcludeGrp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_jbutUnselExcludeGrpActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridy = 3;
    gridBagConstraints.insets = new java.awt.Insets(0, 2, 25, 2);
    m_jpnlLayout3.add(m_jbutUnselExcludeGrp, gridBagConstraints);

    m_jbutUnselIncludeGrp.setText("<<");
    m_jbutUnselIncludeGrp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_jbutUnselIncludeGrpActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new java.awt.Insets(0, 2, 2, 2);
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.weighty = 100.0;
    m_jpnlLayout3.add(m_jbutUnselIncludeGrp, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weighty = 100.0;
    m_jpnlLayout2.add(m_jpnlLayout3, gridBagConstraints);

    m_jpnlLayout5.setLayout(new java.awt.GridBagLayout());

    m_jspExcludeGrps.setPreferredSize(new java.awt.Dimension(125, 3));
    m_jspExcludeGrps.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Exclude Groups"));
    m_jspExcludeGrps.setMinimumSize(new java.awt.Dimension(100, 43));
    m_jspExcludeGrps.setViewportView(m_jlstExcludeGrps);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 100.0;
    // The exclude and include lists both have weighty 50, so they split the column's height.
    gridBagConstraints.weighty = 50.0;
    m_jpnlLayout5.add(m_jspExcludeGrps, gridBagConstraints);

    m_jspIncludeGrps.setPreferredSize(new java.awt.Dimension(125, 3));
    m_jspIncludeGrps.setBorder(new javax.swing.border.TitledBorder("Include Groups"));
    m_jspIncludeGrps.setMinimumSize(new java.awt.Dimension(100, 43));
    m_jlstIncludeGrps.setPreferredSize(new java.awt.Dimension(0, 25));
    m_jspIncludeGrps.setViewportView(m_jlstIncludeGrps);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 100.0;
    gridBagConstraints.weighty = 50.0;
    m_jpnlLayout5.add(m_jspIncludeGrps, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 50.0;
    gridBagConstraints.weighty = 100.0;
    m_jpnlLayout2.add(m_jpnlLayout5, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.gridheight = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 100.0;
    gridBagConstraints.weighty = 100.0;
    m_jpnlAdvanced.add(m_jpnlLayout2, gridBagConstraints);

    m_jpnlLayout4.setLayout(new java.awt.GridBagLayout());

    m_jpnlLayout4.setPreferredSize(new java.awt.Dimension(275, 125));
    m_jpnlLayout4.setMinimumSize(new java.awt.Dimension(250, 125));
    m_kltxtRetryInterval.setPreferredSize(new java.awt.Dimension(100, 16));
    m_kltxtRetryInterval.setMinimumSize(new java.awt.Dimension(100, 16));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    m_jpnlLayout4.add(m_kltxtRetryInterval, gridBagConstraints);

    m_kltxtRetryLimit.setPreferredSize(new java.awt.Dimension(100, 16));
    m_kltxtRetryLimit.setMinimumSize(new java.awt.Dimension(100, 16));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    m_jpnlLayout4.add(m_kltxtRetryLimit, gridBagConstraints);

    m_kltxtBandwidth.setPreferredSize(new java.awt.Dimension(100, 16));
    m_kltxtBandwidth.setMinimumSize(new java.awt.Dimension(100, 16));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    m_jpnlLayout4.add(m_kltxtBandwidth, gridBagConstraints);

    m_kltxtHopLimit.setPreferredSize(new java.awt.Dimension(100, 16));
    m_kltxtHopLimit.setMinimumSize(new java.awt.Dimension(100, 16));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    m_jpnlLayout4.add(m_kltxtHopLimit, gridBagConstraints);

    m_kltxtMetric.setPreferredSize(new java.awt.Dimension(100, 16));
    m_kltxtMetric.setMinimumSize(new java.awt.Dimension(100, 16));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 11;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    m_jpnlLayout4.add(m_kltxtMetric, gridBagConstraints);

    m_kltxtMTU.setPreferredSize(new java.awt.Dimension(100, 16));
    m_kltxtMTU.setMinimumSize(new java.awt.Dimension(100, 16));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    m_jpnlLayout4.add(m_kltxtMTU, gridBagConstraints);

    m_kltxtPreference.setPreferredSize(new java.awt.Dimension(100, 16));
    m_kltxtPreference.setMinimumSize(new java.awt.Dimension(100, 16));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    m_jpnlLayout4.add(m_kltxtPreference, gridBagConstraints);

    m_jchkClassOfService.setText("Class Of Service");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    m_jpnlLayout4.add(m_jchkClassOfService, gridBagConstraints);

    m_jchkNoRecordRoute.setText("No-record-route");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    m_jpnlLayout4.add(m_jchkNoRecordRoute, gridBagConstraints);

    m_jchkNoDecrementTTL.setText("No-decrement-ttl");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    m_jpnlLayout4.add(m_jchkNoDecrementTTL, gridBagConstraints);

    m_jchkStandBy.setText("Stand By");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    m_jpnlLayout4.add(m_jchkStandBy, gridBagConstraints);

    m_jchkAdaptive.setText("Adaptive");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    m_jpnlLayout4.add(m_jchkAdaptive, gridBagConstraints);

    m_jlblPreference.setText("Preference");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    m_jpnlLayout4.add(m_jlblPreference, gridBagConstraints);

    m_jlblMTU.setText("MTU");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    m_jpnlLayout4.add(m_jlblMTU, gridBagConstraints);

    m_jlblRetryInterval.setText("Retry Interval");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    m_jpnlLayout4.add(m_jlblRetryInterval, gridBagConstraints);

    m_jlblRetryLimit.setText("Retry Limit");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    m_jpnlLayout4.add(m_jlblRetryLimit, gridBagConstraints);

    m_jlblBandwidth.setText("Bandwidth");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    m_jpnlLayout4.add(m_jlblBandwidth, gridBagConstraints);

    m_jlblMetric.setText("Metric");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 11;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    m_jpnlLayout4.add(m_jlblMetric, gridBagConstraints);

    m_jlblHopLimit.setText("Hop Limit");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    m_jpnlLayout4.add(m_jlblHopLimit, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    m_jpnlAdvanced.add(m_jpnlLayout4, gridBagConstraints);

    // The Advanced tab is added here, but initOtherComponents, which runs later in the
    // constructor, removes it again.
    m_jtpProperties.addTab("Advanced", m_jpnlAdvanced);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 100.0;
    gridBagConstraints.weighty = 100.0;
    m_jpnlProperties.add(m_jtpProperties, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 100.0;
    gridBagConstraints.weighty = 100.0;
    m_jpnlBorder.add(m_jpnlProperties, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    gridBagConstraints.weightx = 100.0;
    gridBagConstraints.weighty = 100.0;
    add(m_jpnlBorder, gridBagConstraints);

  }//GEN-END:initComponents

  /**
   * Moves the selected hop one place down by removing it and reinserting it one index later. For
   * hops [A,B,C] with B selected (index 1): removing gives [A,C], inserting at 2 gives [A,C,B],
   * and index 2 is selected so the selection follows B.
   */
  private void m_jbutMoveDownActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_jbutMoveDownActionPerformed
  {//GEN-HEADEREND:event_m_jbutMoveDownActionPerformed
    int index = m_jlstHopInfo.getSelectedIndex();
    
    // With no hop selected there is nothing to move.
    if(index == -1)
      return;
    
    // The last hop cannot move down; with three hops, index 2 returns here.
    if(index == (m_hopLstModel.size() - 1))
      return;
    
    Object obj = m_hopLstModel.remove(index);
    m_hopLstModel.add(index + 1,obj);
    m_jlstHopInfo.setSelectedIndex(index + 1);
  }//GEN-LAST:event_m_jbutMoveDownActionPerformed

  /**
   * Mirror of Move Down. For [A,B,C] with C selected (index 2): removing gives [A,B], inserting at
   * 1 gives [A,C,B], and index 1 is selected.
   */
  private void m_jbutMoveUpActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_jbutMoveUpActionPerformed
  {//GEN-HEADEREND:event_m_jbutMoveUpActionPerformed
    int index = m_jlstHopInfo.getSelectedIndex();
    
    if(index == -1)
      return;
    
    // The first hop cannot move up.
    if(index == 0)
      return;
    
    Object obj = m_hopLstModel.remove(index);
    m_hopLstModel.add(index - 1,obj);
    m_jlstHopInfo.setSelectedIndex(index - 1);
  }//GEN-LAST:event_m_jbutMoveUpActionPerformed

  /**
   * Asks for confirmation, then reloads the routes from the cache on a worker thread and redraws
   * the view. Admin groups are not reloaded.
   */
  private void m_jbutRefreshActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_jbutRefreshActionPerformed
  {//GEN-HEADEREND:event_m_jbutRefreshActionPerformed
    
    // check on the refresh utility method.
    if (!ClientDefs.showRefreshMessage("Explicit Routes Data")) {
      // ClientDefs.showRefreshMessage returning false means the user declined, and nothing
      // changes.
      return;
    }
    
	// create and invoke a swing worker to invoke fetching and refresh of data in parallel.
    m_refreshExplicitRoutes = true;
    // The flag is raised before the reload so that the explicit-route refresh message handled by
    // processRefreshMessage is swallowed once and does not close this view.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    m_jlblStatus.setText("Processing Request, Please wait ...");
    disableView();
    m_statusKey = m_statusPanel.getuniqueId() + "";
    m_statusData = new StatusData(m_statusKey,"Refreshing Explicit Routes ");   
    m_statusPanel.addStatus(m_statusData);
    
    new SwingWorker()
    {
	  public Object construct() {
		  return refreshViewData();
      }

    //Runs on the event-dispatching thread.
    public void finished() {
	    // refreshViewData returns "success" or an exception message, and a null message lands in
	    // the first branch.
	    String strStatus = (String) getValue();
	    boolean loaded = false;
	    if (strStatus == null || strStatus.equals("")) {
		    strStatus = "Unknown Error! Could Not Refresh";
		    m_statusData.setDesc("Refresh Explicit Routes Failed");
	    } else if (strStatus.equalsIgnoreCase("success")) {
		    strStatus = "Refresh Completed Successfully";
		    m_statusData.setDesc("Explicit Routes Refreshed");
		    loaded = true;
	    } else {
		    m_statusData.setDesc("Refresh Explicit Routes Failed");
	    }
	    m_statusData.setStatus(loaded ? StatusData.SUCCESS : StatusData.FAILED);
	    m_statusPanel.updateStatus(m_statusData);
	
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    m_jlblStatus.setText(strStatus);
	    // set the view.
	    if (loaded || m_l3ExplicitRoutes != null || m_adminGroups != null) {
	    	setViewData();
	    }
	    // Unlike initializeView, this does not touch m_viewInitialised.
	    enableView();
    }
    }.start();
    
  }//GEN-LAST:event_m_jbutRefreshActionPerformed

  /**
   * Switches the form to edit mode for the selected route and copies that route's values into it.
   */
  private void m_jlstRoutesValueChanged(javax.swing.event.ListSelectionEvent evt)//GEN-FIRST:event_m_jlstRoutesValueChanged
  {//GEN-HEADEREND:event_m_jlstRoutesValueChanged
    // clearSelection in setPropertiesForCreation and processModifyMessage fires this listener with
    // no selection, and those events are ignored here.
    if(m_jlstRoutes.getSelectedIndex() == -1)
      return;
    
    // In edit mode, Apply reads Edit, Delete is available, and the path name and max hops are
    // locked, so an edit keeps the route's name and hop maximum.
    m_jbutApply.setText("Edit");
    m_jbutDelete.setEnabled(true);
    m_kltxtMaxHops.setEnabled(false);
    m_jtxtPathName.setEditable(false);
    
    String pathName = (String) m_jlstRoutes.getSelectedValue();
    
    // The list holds exactly the map's keys, because both are filled from the same map and broker
    // messages update both together.
    MplsLayerThreeExplicitRoute data = (MplsLayerThreeExplicitRoute) m_l3ExplicitRoutes.get(pathName);
   
    setRouteProperties(data);
    
  }//GEN-LAST:event_m_jlstRoutesValueChanged

  /**
   * Moves every selected available group into the include list. The selected values are captured
   * as an array before any removal, so removing from the model does not shift the items still to
   * be moved.
   */
  private void m_jbutSelIncludeGrpActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_jbutSelIncludeGrpActionPerformed
  {//GEN-HEADEREND:event_m_jbutSelIncludeGrpActionPerformed
    Object obj[] = m_jlstAvailableGrps.getSelectedValues();
    int len = Array.getLength(obj);
    
    for(int i = 0; i < len; i++) {
      String selectedGrp = (String) obj[i];
    
      // removeElement removes the first matching name; group names come from map keys, so each
      // name appears once.
      m_availableGrpsLstModel.removeElement(selectedGrp);
      m_includeGrpsLstModel.addElement(selectedGrp);
    }
  }//GEN-LAST:event_m_jbutSelIncludeGrpActionPerformed

  private void m_jbutSelExcludeGrpActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_jbutSelExcludeGrpActionPerformed
  {//GEN-HEADEREND:event_m_jbutSelExcludeGrpActionPerformed
    // Same as the include move but into the exclude list; a group is never placed in both lists
    // through these buttons.
    Object obj[] = m_jlstAvailableGrps.getSelectedValues();
    int len = Array.getLength(obj);
    
    for(int i = 0; i < len; i++) {
      String selectedGrp = (String) obj[i];
    
      m_availableGrpsLstModel.removeElement(selectedGrp);
      m_excludeGrpsLstModel.addElement(selectedGrp);
    }
  }//GEN-LAST:event_m_jbutSelExcludeGrpActionPerformed

  private void m_jbutUnselExcludeGrpActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_jbutUnselExcludeGrpActionPerformed
  {//GEN-HEADEREND:event_m_jbutUnselExcludeGrpActionPerformed
    // Returns the selected excluded groups to the available list, where they are appended at the
    // end rather than restored to their earlier position.
    Object obj[] = m_jlstExcludeGrps.getSelectedValues();
    int len = Array.getLength(obj);
    
    for(int i = 0; i < len; i++) {
      String selectedGrp = (String) obj[i];
    
      m_excludeGrpsLstModel.removeElement(selectedGrp);
      m_availableGrpsLstModel.addElement(selectedGrp);
    }
  }//GEN-LAST:event_m_jbutUnselExcludeGrpActionPerformed

  private void m_jbutUnselIncludeGrpActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_jbutUnselIncludeGrpActionPerformed
  {//GEN-HEADEREND:event_m_jbutUnselIncludeGrpActionPerformed
    // Returns the selected included groups to the available list at its end.
    Object obj[] = m_jlstIncludeGrps.getSelectedValues();
    int len = Array.getLength(obj);
    
    for(int i = 0; i < len; i++) {
      String selectedGrp = (String) obj[i];
    
      m_includeGrpsLstModel.removeElement(selectedGrp);
      m_availableGrpsLstModel.addElement(selectedGrp);
    }
  }//GEN-LAST:event_m_jbutUnselIncludeGrpActionPerformed

  private void m_jbutRemoveHopInfoActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_jbutRemoveHopInfoActionPerformed
  {//GEN-HEADEREND:event_m_jbutRemoveHopInfoActionPerformed
    // Removes every selected hop. removeElement matches with CustomListObject.equals, which
    // compares only the IP address; because Add refuses duplicate addresses, the matched entry is
    // the selected one.
    Object obj[] = m_jlstHopInfo.getSelectedValues();
    int len = Array.getLength(obj);
    
    for(int i = 0; i < len; i++) {
      CustomListObject selectedObj = (CustomListObject) obj[i];
    
      m_hopLstModel.removeElement(selectedObj);
    }
  }//GEN-LAST:event_m_jbutRemoveHopInfoActionPerformed

  /**
   * Appends a hop built from the IP field and the chosen path type; the mask is always null here.
   */
  private void m_jbutInsertHopInfoActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_jbutInsertHopInfoActionPerformed
  {//GEN-HEADEREND:event_m_jbutInsertHopInfoActionPerformed
    JCIPAddress addr = (JCIPAddress) m_kltxtIPAddress.getValue();
    
    if(addr == null || (addr.toString()).equals("0.0.0.0"))
      return;
    
    String ipAddress = addr.toString();
    String pathType = (String) m_jcmbHopPathType.getSelectedItem();
    
    // Path types are stored lowercase ("strict" or "loose"), which is also the form
    // getRouteProperties sends.
    CustomListObject obj = new CustomListObject(ipAddress,null,
                                pathType.toLowerCase());
    
    if(!m_hopLstModel.contains(obj))
      m_hopLstModel.addElement(obj);
  }//GEN-LAST:event_m_jbutInsertHopInfoActionPerformed

  /**
   * Shows or hides the status summary panel each time the button is pressed.
   */
  private void m_jbutStatusSummaryActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_jbutStatusSummaryActionPerformed
  {//GEN-HEADEREND:event_m_jbutStatusSummaryActionPerformed
    if(m_jpnlStatusSummary.isVisible()) {
      m_jpnlStatusSummary.setVisible(false);
    }
    else {
      m_jpnlStatusSummary.setVisible(true);
    }
  }//GEN-LAST:event_m_jbutStatusSummaryActionPerformed

  /**
   * Puts the form into creation mode with validator defaults and an empty route.
   */
  private void m_jbutNewRouteActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_jbutNewRouteActionPerformed
  {//GEN-HEADEREND:event_m_jbutNewRouteActionPerformed
    // Creation needs the admin-group map, because setPropertiesForCreation lists its keys as
    // available groups.
    if(m_adminGroups == null) {
      return;
    }
    
    // Apply reads Create, and the name and max-hops fields become editable for the new route.
    m_jbutApply.setText("Create"); 
    m_jbutDelete.setEnabled(false);
    m_kltxtMaxHops.setEnabled(true);
    m_jtxtPathName.setEditable(true);

    setPropertiesForCreation();
  }//GEN-LAST:event_m_jbutNewRouteActionPerformed

  private void m_jbutCloseActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_jbutCloseActionPerformed
  {//GEN-HEADEREND:event_m_jbutCloseActionPerformed
    closeView();
  }//GEN-LAST:event_m_jbutCloseActionPerformed

  /**
   * Decides between create and edit by whether a route is selected; setPropertiesForCreation
   * clears the selection, so after New Route this takes the create branch.
   */
  private void m_jbutApplyActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_jbutApplyActionPerformed
  {//GEN-HEADEREND:event_m_jbutApplyActionPerformed
    // The form is read before the branch, so both paths use the same object.
    MplsLayerThreeExplicitRoute erObj = getRouteProperties();
    String selectedRoute = (String) m_jlstRoutes.getSelectedValue();
    if(selectedRoute == null) { // New Route
       processCreateNewRoute(erObj);
    }
    else { // Edit Route
      // compare with the property on the cache
      MplsLayerThreeExplicitRoute cachedObj = (MplsLayerThreeExplicitRoute)
                                               m_l3ExplicitRoutes.get(selectedRoute);
      // getRouteProperties copies every non-Basic field from this same cached object, and the name
      // and max hops are locked in edit mode, so in practice a difference comes from the hop
      // list's addresses, types or order.
      boolean matched = areExplicitRoutesEqual(cachedObj,erObj);
      if(matched) {
        // When nothing differs, no request is sent and only the status text changes.
        m_jlblStatus.setText("No Changes observed to Edit");
      }
      else {
        processEditRoute(erObj);
      }
    }
  }//GEN-LAST:event_m_jbutApplyActionPerformed

  private void m_jbutDeleteActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_jbutDeleteActionPerformed
  {//GEN-HEADEREND:event_m_jbutDeleteActionPerformed
    // Delete is enabled by enableView even with no route selected, so the missing selection is
    // caught here.
    String selectedRoute = (String) m_jlstRoutes.getSelectedValue();
    
    if(selectedRoute == null) { 
       m_jlblStatus.setText("Please Select the Expicit Route to Delete");
    }
    else {
      processDeleteRoute(selectedRoute);
    }
    
  }//GEN-LAST:event_m_jbutDeleteActionPerformed

  /**
   * Fills the route list from the map and then puts the form into edit mode for the first route,
   * or into creation mode when there are no routes but admin groups are known.
   */
  final void setViewData() {

    // Debug output of both maps through ClientDebug.
    ClientDebug.print(".......................m_l3ExplicitRoutes");
	ClientDebug.print(m_l3ExplicitRoutes.toString());

	ClientDebug.print(".......................m_adminGroups");
	if (m_adminGroups != null) {
		ClientDebug.print(m_adminGroups.toString());
	}

	// Rebuilding the list before choosing a mode ensures that isEmpty reflects the freshly loaded
	// map.
	populateExplicitRouteList();

	if (!m_routesLstModel.isEmpty()) {
		// Selecting index 0 fires the route-list listener, which loads that route into the form
		// and switches to edit mode.
		m_jlstRoutes.setSelectedIndex(0);
	} else if (m_adminGroups != null) {
		// No explicit routes, set values for creation
		m_jbutApply.setText("Create");
		m_jbutDelete.setEnabled(false);
		m_jtxtPathName.setEditable(true);

		// Max hops is not enabled here; the callers run enableView next, and it enables max hops
		// because no route is selected.
		setPropertiesForCreation();
	}

  }
  
  /**
   * Clears the route list and refills it with every key of the route map.
   */
  private void populateExplicitRouteList()
  {
    m_routesLstModel.removeAllElements();

	// Without a map, the list stays empty.
	if (m_l3ExplicitRoutes == null) {
		return;
	}

	// Hashtable key enumeration has no defined order, so the list order can differ from the order
	// in which routes were created.
	Enumeration en = m_l3ExplicitRoutes.keys();

	while (en.hasMoreElements()) {
		String erName = (String) en.nextElement();
		m_routesLstModel.addElement(erName);
	}

	// Selecting here already loads the first route through the selection listener.
	if (!m_routesLstModel.isEmpty()) {
		m_jlstRoutes.setSelectedIndex(0);
	}
  }
  
  /**
   * Copies one route into the form: name, max hops, hops in the order the route's hop table
   * enumerates, group assignments, flags and numeric fields.
   */
  private void setRouteProperties(MplsLayerThreeExplicitRoute data)
  {
    // need to map the object values displayed.
    m_jtxtPathName.setText(data.m_explicitRouteName);

    // The old hops are cleared first so that the hops of two routes never mix.
    m_hopLstModel.removeAllElements();

	OrderedHashtable hops = data.m_hopAddressList;

	CustomListObject obj = null;
	m_kltxtMaxHops.setValue(data.m_maxHops);	
	Enumeration en = hops.keys();
	while (en.hasMoreElements()) {
		String hop = (String) en.nextElement();
		String type = (String) hops.get(hop);
		// Each hop's address and type become a list entry; the type is lowercased to match what
		// Add produces.
		obj = new CustomListObject(hop, null, type.toLowerCase());
		m_hopLstModel.addElement(obj);
	}

	// Available Admin Groups
	m_availableGrpsLstModel.removeAllElements();
	m_includeGrpsLstModel.removeAllElements();
	m_excludeGrpsLstModel.removeAllElements();
	
	Vector includeGroups = data.m_includeAdminGroupNameList;
	Vector excludeGroups = data.m_excludeAdminGroupNameList;
	
	// With known groups, every group name lands in exactly one list: include if the route includes
	// it, otherwise exclude if it excludes it, otherwise available. For example, groups {g1,g2,g3}
	// with include [g1] and exclude [g2] give include g1, exclude g2 and available g3.
	if(m_adminGroups != null) {
	  Enumeration en1 = m_adminGroups.keys();
	  while (en1.hasMoreElements()) {
		String groupName = (String) en1.nextElement();
		// check against include and exclude groups
		if(includeGroups.contains(groupName)) {
			m_includeGrpsLstModel.addElement(groupName);
			continue;
		}
		if(excludeGroups.contains(groupName)) {
			m_excludeGrpsLstModel.addElement(groupName);
			continue;
		}

		m_availableGrpsLstModel.addElement(groupName);
	  }
	}
	else {
          // Without the group map, the route's own vectors are copied as they are, and the
          // available list stays empty.
          for(int i = 0; i < includeGroups.size();i++) {
            m_includeGrpsLstModel.addElement(includeGroups.get(i));
          }
          for(int i = 0; i < excludeGroups.size();i++) {
            m_excludeGrpsLstModel.addElement(excludeGroups.get(i));
          }          
	}

	// Checkboxes -- Adaptive, Standby,
	// DecrementTTL,RecordRoute
	m_jchkAdaptive.setSelected(data.m_isAdaptive.booleanValue());
	m_jchkStandBy.setSelected(data.m_isHotStandBy.booleanValue());
	m_jchkNoDecrementTTL
			.setSelected(data.m_decrementTTL.booleanValue());
	m_jchkNoRecordRoute.setSelected(data.m_recordRoute.booleanValue());

	// Pref, Retry Interval, Retry Limit, Bandwidth, Hop Limit,
	// Metric, MTU

	m_kltxtPreference.setValue(data.m_preference);
	m_kltxtRetryInterval.setValue(data.m_retryInterval);
	m_kltxtRetryLimit.setValue(data.m_retryLimit);
	m_kltxtBandwidth.setValue(data.m_bandwidth);
	m_kltxtHopLimit.setValue(data.m_hopLimit);
	// The metric is rewrapped as an Integer to match the IntegerValueModel installed for this
	// field.
	m_kltxtMetric.setValue(new Integer(data.m_metric.intValue()));
	m_kltxtMTU.setValue(data.m_mtu);
    
  }
  
  /**
   * This builds a new route object from the Basic tab: NE name, path name, hop list and max hops.
   * For a selected route every other field is copied from the cached route; otherwise it keeps
   * the value a new MplsLayerThreeExplicitRoute starts with.
   */
  private MplsLayerThreeExplicitRoute getRouteProperties()
  {
    MplsLayerThreeExplicitRoute obj = new MplsLayerThreeExplicitRoute();
    String selectedRoute = (String) m_jlstRoutes.getSelectedValue();
    // Both conditions are needed: a selection with no map, or a name with no cached entry, leaves
    // the new object's own field values in place.
    if(selectedRoute != null && m_l3ExplicitRoutes != null) {
      MplsLayerThreeExplicitRoute cached = (MplsLayerThreeExplicitRoute)
                                            m_l3ExplicitRoutes.get(selectedRoute);
      if(cached != null) {
        // The group vectors are shared with the cached object rather than rebuilt, so
        // areExplicitRoutesEqual finds them equal.
        obj.m_includeAdminGroupNameList = cached.m_includeAdminGroupNameList;
        obj.m_excludeAdminGroupNameList = cached.m_excludeAdminGroupNameList;
        obj.m_isAdaptive = cached.m_isAdaptive;
        obj.m_isHotStandBy = cached.m_isHotStandBy;
        obj.m_decrementTTL = cached.m_decrementTTL;
        obj.m_recordRoute = cached.m_recordRoute;
        obj.m_classOfService = cached.m_classOfService;
        obj.m_preference = cached.m_preference;
        obj.m_retryInterval = cached.m_retryInterval;
        obj.m_retryLimit = cached.m_retryLimit;
        obj.m_bandwidth = cached.m_bandwidth;
        obj.m_hopLimit = cached.m_hopLimit;
        obj.m_metric = cached.m_metric;
        obj.m_mtu = cached.m_mtu;
      }
    }
    obj.m_neName = m_neName;
    // Map the obj values with screen values and return.
    
    obj.m_explicitRouteName = m_jtxtPathName.getText();
   
    OrderedHashtable hops = new OrderedHashtable();
    int max = m_hopLstModel.getSize();
    for(int i = 0; i < max; i++) {
                CustomListObject cObj = (CustomListObject)
                                       m_hopLstModel.get(i);
    
                String addr = cObj.getIPAddress();
                String type = cObj.getPathType();
                hops.put(addr,type);    
    }
    
    // The ShortValueModel makes getValue() return a Short; the validator allows null, so maxHops
    // can be null when the field is empty.
    Short maxHops = (Short) m_kltxtMaxHops.getValue();

	obj.m_maxHops = maxHops;
    obj.m_hopAddressList = hops;

    return obj;
    
  }
  
  private void setPropertiesForCreation()
  {
    // Clearing the selection is what makes Apply take the create branch, and the listener ignores
    // the resulting empty-selection event.
    m_jlstRoutes.clearSelection();
    
    // It should contain an editable path name as new entry for explicit route
    m_jtxtPathName.setText("");
    m_kltxtMaxHops.setValue(m_kltxtMaxHops.getValidator().getDefaultValue());
    m_kltxtIPAddress.setValue(m_kltxtIPAddress.getValidator().getDefaultValue());
    m_kltxtNetMask.setValue(m_kltxtNetMask.getValidator().getDefaultValue());
    
    // Hop Information List should be empty
    m_hopLstModel.removeAllElements();
   
    // Available Admin Groups
    m_availableGrpsLstModel.removeAllElements();
    m_includeGrpsLstModel.removeAllElements();
    m_excludeGrpsLstModel.removeAllElements();
    
    // Every known group starts as available, and the include and exclude lists start empty.
    Enumeration en = m_adminGroups.keys();
    while (en.hasMoreElements()) {
      String groupName = (String) en.nextElement();
      m_availableGrpsLstModel.addElement(groupName);
    }
    
    // Checkboxes -- Adaptive, Standby, DecrementTTL,RecordRoute,ClassOfService
    m_jchkAdaptive.setSelected(false);
    m_jchkStandBy.setSelected(false);
    m_jchkNoDecrementTTL.setSelected(false);
    m_jchkNoRecordRoute.setSelected(false);
    m_jchkClassOfService.setSelected(false);
    
    // Pref, Retry Interval, Retry Limit, Bandwidth, Hop Limit, Metric, MTU
    m_kltxtPreference.setValue(m_kltxtPreference.getValidator().getDefaultValue());
    m_kltxtRetryInterval.setValue(m_kltxtRetryInterval.getValidator().getDefaultValue());
    m_kltxtRetryLimit.setValue(m_kltxtRetryLimit.getValidator().getDefaultValue());
    m_kltxtBandwidth.setValue(m_kltxtBandwidth.getValidator().getDefaultValue());
    m_kltxtHopLimit.setValue(m_kltxtHopLimit.getValidator().getDefaultValue());
    m_kltxtMetric.setValue(m_kltxtMetric.getValidator().getDefaultValue());
    m_kltxtMTU.setValue(m_kltxtMTU.getValidator().getDefaultValue());
  }
  
  /**
   * Disables the form and command controls while a worker runs, so the status field and the shared
   * maps are not changed from the panel by a second operation.
   */
  private void disableView() {
  	m_jbutApply.setEnabled(false);
  	m_jbutDelete.setEnabled(false);
    m_jbutClose.setEnabled(false);
    m_jlstRoutes.setEnabled(false);
    m_jtxtPathName.setEnabled(false);
    m_kltxtMaxHops.setEnabled(false);
    m_jcmbHopPathType.setEnabled(false);
    m_kltxtIPAddress.setEnabled(false);
    m_kltxtNetMask.setEnabled(false);
    m_jlstHopInfo.setEnabled(false);
    m_jbutInsertHopInfo.setEnabled(false);
    m_jbutRemoveHopInfo.setEnabled(false);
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
    m_jbutRefresh.setEnabled(false);
    m_jbutNewRoute.setEnabled(false);
  }

  /**
   * Re-enables the controls after an operation. It leaves New Route disabled without admin groups,
   * and it enables max hops only when no route is selected, which is the creation case.
   */
  final void enableView() {
      
  	m_jbutApply.setEnabled(true);
  	// Delete is enabled even without a selection; the delete handler reports that case.
  	m_jbutDelete.setEnabled(true);
    m_jbutClose.setEnabled(true);
    m_jlstRoutes.setEnabled(true);
    // The field is enabled, but whether the path name can be edited is set separately through
    // setEditable by the create and edit paths.
    m_jtxtPathName.setEnabled(true);
    m_jcmbHopPathType.setEnabled(true);
    m_kltxtIPAddress.setEnabled(true);
    m_kltxtNetMask.setEnabled(true);
    m_jlstHopInfo.setEnabled(true);
    m_jbutInsertHopInfo.setEnabled(true);
    m_jbutRemoveHopInfo.setEnabled(true);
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
    m_jbutRefresh.setEnabled(true);

    if(m_adminGroups != null) {
      m_jbutNewRoute.setEnabled(true);
    }
    
    // In edit mode, the max-hops field stays disabled as left by disableView.
    if(m_jlstRoutes.getSelectedIndex() == -1) {
        m_kltxtMaxHops.setEnabled(true);
    }

  }

  /**
   * Unregisters this NE's panel from the three broker message types and drops it from the table,
   * and sets the table to null once it is empty. Until this runs, instance() keeps returning this
   * same panel for the NE.
   */
  public void processCleanUp() {
    if(m_tblOpenInstances.containsKey(m_neName)) {
      MplsExplicitRoutePanel obj =
       (MplsExplicitRoutePanel) m_tblOpenInstances.get(m_neName);

      // unregister from observer.
      ServerBroker broker = ServerBroker.instance();
      // The stored panel is unregistered, using the same type codes that instance() registered.
      broker.deleteObserver(2,obj);
      broker.deleteObserver(1322,obj);
      broker.deleteObserver(1502,obj);

      m_tblOpenInstances.remove(m_neName);
      if(m_tblOpenInstances.isEmpty())
        m_tblOpenInstances = null;
    }
  }

  /**
   * Sends a new route to the server on a worker thread and reports the outcome. The route list is
   * not changed here; a new name appears only through processAddMessage when the broker reports
   * the addition.
   */
  private void processCreateNewRoute(final MplsLayerThreeExplicitRoute eRoute)
  {
      // run the request in a swing worker.
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      m_jlblStatus.setText("Processing Request, Please wait ...");
      disableView();
      m_statusKey = m_statusPanel.getuniqueId() + "";
      // The status description names the route being created.
      m_statusData = new StatusData(m_statusKey,"Creating new Explicit Route  " + eRoute.m_explicitRouteName);
      m_statusPanel.addStatus(m_statusData);

      new SwingWorker()
      {
	  public Object construct() {
		  // eRoute is final so that the anonymous worker can capture it.
		  return addExplicitRoute(eRoute);
      }

    //Runs on the event-dispatching thread.
    public void finished() {
	    String strStatus = (String) getValue();
	    if (strStatus == null || strStatus.equals("")) {
		    strStatus = "Unknown Error! Could Not Create Explicit Route";
		    m_statusData.setDesc("Create Explicit Route Failed");
	    } else if (strStatus.equalsIgnoreCase("success")) {
		    strStatus = "New Explicit Route Created Successfully";
		    m_statusData.setDesc("Explicit Route Created");
	    } else {
		    m_statusData.setDesc("Create Explicit Route Failed");
	    }
	    // strStatus has already been replaced with display text, so success is tested again on the
	    // raw value from getValue().
	    m_statusData.setStatus("success".equalsIgnoreCase((String) getValue()) ? StatusData.SUCCESS : StatusData.FAILED);
	    m_statusPanel.updateStatus(m_statusData);
	
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    m_jlblStatus.setText(strStatus);
	    // The form keeps the entered values after the request.
	    enableView();
    }
      }.start();

  }
  
  /**
   * Sends the edited route on a worker thread. The cached copy changes only when
   * processModifyMessage receives the broker's modify message.
   */
  private void processEditRoute(final MplsLayerThreeExplicitRoute eRoute) 
  {
      // run the request in a swing worker.
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      m_jlblStatus.setText("Processing Request, Please wait ...");
      disableView();
      m_statusKey = m_statusPanel.getuniqueId() + "";
      m_statusData = new StatusData(m_statusKey,"Editing Explicit Route " + eRoute.m_explicitRouteName);
      m_statusPanel.addStatus(m_statusData);

      new SwingWorker()
      {
	  public Object construct() {
		  return editExplicitRoute(eRoute);
      }

    //Runs on the event-dispatching thread.
    public void finished() {
	    String strStatus = (String) getValue();
	    if (strStatus == null || strStatus.equals("")) {
		    strStatus = "Unknown Error! Could Not Edit Explicit Route";
		    m_statusData.setDesc("Edit Explicit Route Failed");
	    } else if (strStatus.equalsIgnoreCase("success")) {
		    strStatus = "New Explicit Route Edited Successfully";
		    m_statusData.setDesc("Explicit Route Edted");
	    } else {
		    m_statusData.setDesc("Edit Explicit Route Failed");
	    }
	    // As in create, success is judged from the raw worker result, not from the rewritten text.
	    m_statusData.setStatus("success".equalsIgnoreCase((String) getValue()) ? StatusData.SUCCESS : StatusData.FAILED);
	    m_statusPanel.updateStatus(m_statusData);
	
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    m_jlblStatus.setText(strStatus);
	    enableView();
    }
      }.start();
  }
  
  /**
   * Deletes the named route on a worker thread. The route list entry is removed by
   * processDeleteMessage when the broker reports the deletion.
   */
  private void processDeleteRoute(final String selectedRoute)
  {
      // run the request in a swing worker.
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      m_jlblStatus.setText("Processing Request, Please wait ...");
      disableView();
      m_statusKey = m_statusPanel.getuniqueId() + "";
      m_statusData = new StatusData(m_statusKey,"Deleting Explicit Route " + selectedRoute);
      m_statusPanel.addStatus(m_statusData);

      new SwingWorker()
      {
	  public Object construct() {
		  return deleteExplicitRoute(selectedRoute);
      }

    //Runs on the event-dispatching thread.
    public void finished() {
	    String strStatus = (String) getValue();
	    if (strStatus == null || strStatus.equals("")) {
		    strStatus = "Unknown Error! Could Not Delete Explicit Route";
		    m_statusData.setDesc("Delete Explicit Route Failed");
	    } else if (strStatus.equalsIgnoreCase("success")) {
		    strStatus = "Selected Explicit Route Deleted Successfully";
		    m_statusData.setDesc("Expicit Route Deleted");
	    } else {
		    m_statusData.setDesc("Delete Explicit Route Failed");
	    }
	    m_statusData.setStatus("success".equalsIgnoreCase((String) getValue()) ? StatusData.SUCCESS : StatusData.FAILED);
	    m_statusPanel.updateStatus(m_statusData);
	
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    m_jlblStatus.setText(strStatus);
	    enableView();
    }
      }.start();
      
  }
  
  /**
   * Compares two routes field by field and returns at the first difference. Both routes' fields
   * must be non-null, except the hop keys and values, which are compared null-safely.
   */
  private boolean areExplicitRoutesEqual(MplsLayerThreeExplicitRoute l1,MplsLayerThreeExplicitRoute l2)
  {
      if(!l1.m_neName.equals(l2.m_neName))
          return false;
      
      if(!l1.m_explicitRouteName.equals(l2.m_explicitRouteName))
          return false;
      
      // Checking sizes first guarantees that the second key enumeration never runs out inside the
      // loop.
      if(l1.m_hopAddressList.size() != l2.m_hopAddressList.size())
          return false;
      OrderedHashtable lst1 = l1.m_hopAddressList;
      OrderedHashtable lst2 = l2.m_hopAddressList;
      Enumeration k1,k2;
      k1 = lst1.keys();
      k2 = lst2.keys();
      
      // hops must match in the same order
      while(k1.hasMoreElements()) {
          String k1Str = (String) k1.nextElement();
          String k2Str = (String) k2.nextElement();
          
          // Passes when both keys are the same reference, including both null; otherwise it uses
          // equals. For [A strict, B loose] against [B loose, A strict], the first keys differ, so
          // the routes count as different.
          if(k1Str != k2Str && (k1Str == null || !k1Str.equals(k2Str)))
              return false;
          
          String val1 = (String) lst1.get(k1Str);
          String val2 = (String) lst2.get(k2Str);
          
          if(val1 != val2 && (val1 == null || !val1.equals(val2)))
              return false;
      }
      
      // Vector.equals compares element by element in order, so [g1,g2] and [g2,g1] are unequal.
      if(!l1.m_includeAdminGroupNameList.equals(l2.m_includeAdminGroupNameList))
          return false;
      
      if(!l1.m_excludeAdminGroupNameList.equals(l2.m_excludeAdminGroupNameList))
          return false;
      
      if(!l1.m_isAdaptive.equals(l2.m_isAdaptive))
          return false;
      
      if(!l1.m_isHotStandBy.equals(l2.m_isHotStandBy))
          return false;
      
      if(!l1.m_decrementTTL.equals(l2.m_decrementTTL))
          return false;
      
      if(!l1.m_recordRoute.equals(l2.m_recordRoute))
          return false;
      
      if(!l1.m_classOfService.equals(l2.m_classOfService))
          return false;
      
      if(!l1.m_preference.equals(l2.m_preference))
          return false;
      
      if(!l1.m_retryInterval.equals(l2.m_retryInterval))
          return false;
      
      if(!l1.m_retryLimit.equals(l2.m_retryLimit))
          return false;
      
      if(!l1.m_bandwidth.equals(l2.m_bandwidth))
          return false;
      
      if(!l1.m_hopLimit.equals(l2.m_hopLimit))
          return false;
      
      if(!l1.m_metric.equals(l2.m_metric))
          return false;
      
      if(!l1.m_mtu.equals(l2.m_mtu))
          return false;
      
      return true;
  }
  
  /**
   * Runs on the worker thread. It fetches routes first and then admin groups from the NE's client
   * cache. If routes fail, their message is returned and groups are not attempted; if only groups
   * fail, "PARTIAL:" plus the message is returned and the routes stay loaded.
   */
  final String getViewData() 
  {
      // get the data model from the cache.
      NECltCache cltCache = NECltCache.instance(m_neName);
      try {
          m_l3ExplicitRoutes = cltCache.getMplsL3LspCache().getAllMplsLayerThreeExplicitRoutes();
      }
      catch (Exception ex)  {
          // getMessage can be null, and finished() reports null as an unknown error.
          return ex.getMessage();
      }
      try {
          m_adminGroups = cltCache.getMplsCache().getAllMplsAdminGroups();
          return "success";
      }
      catch (Exception ex)  {
          // For example, an exception with message "timeout" yields "PARTIAL:timeout", which
          // initializeView turns into the admin-groups error text.
          return "PARTIAL:" + ex.getMessage();
      }
  }
    
  /**
   * Asks the cache to reload the routes and replaces the route map with the result; admin groups
   * are untouched.
   */
  final String refreshViewData() 
  {
      try {
          NECltCache cltCache = NECltCache.instance(m_neName);
          m_l3ExplicitRoutes = cltCache.getMplsL3LspCache().reloadMplsLayerThreeExplicitRoutes();
          return "success";
      }
      catch (Exception ex)  {
          return ex.getMessage();
      }
  }
  
  /**
   * Validates the route, then adds it through a layer-three interface obtained from the client
   * processor's factory, and returns "success" or the exception message.
   */
  final String addExplicitRoute(MplsLayerThreeExplicitRoute eRoute) 
  {
    NEIntfFactory intfFactory = null;
    MplsLayerThreeIntf l3Intf = null;
    String strReturn;
    try {
       // Validation comes first, so an invalid route fails with its own message before any
       // interface is obtained.
       eRoute.validate();
      // The EJB calls should be abstracted thru the use of the following.
      intfFactory = RSActions.getClientProcessor().getNEIntfFactory();
      l3Intf = intfFactory.getMplsLayerThreeIntf();
      l3Intf.addMplsLayerThreeExplicitRoute(eRoute);
      strReturn = "success";
    } catch(Exception ex) {
      strReturn = ex.getMessage();
    }
    finally {
      // removing intf and factory.
      // ignore removal exceptions
      try {
          // Both objects are released after every outcome, and any exception during release is
          // discarded so it cannot replace strReturn.
          intfFactory.remove();
          l3Intf.remove();
      }
      catch (Exception ex) {
      }
    }
    return strReturn;
  }

 /**
  * Same sequence as addExplicitRoute but with the edit call: validate, obtain the interface, send,
  * release.
  */
 final String editExplicitRoute(MplsLayerThreeExplicitRoute eRoute) 
 {
    NEIntfFactory intfFactory = null;
    MplsLayerThreeIntf l3Intf = null;
    String strReturn;
    try {
      eRoute.validate();
      // The EJB calls should be abstracted thru the use of the following.
      intfFactory = RSActions.getClientProcessor().getNEIntfFactory();
      l3Intf = intfFactory.getMplsLayerThreeIntf();
      l3Intf.editMplsLayerThreeExplicitRoute(eRoute);
      strReturn = "success";
    } catch(Exception ex) {
      strReturn = ex.getMessage();
    }
    finally {
      // removing intf and factory.
      // ignore removal exceptions
      try {
          intfFactory.remove();
          l3Intf.remove();
      }
      catch (Exception ex) {
      }
    }
    return strReturn;
  }

  /**
   * Deletes by NE name and route name; unlike add and edit, there is no route object to validate.
   */
  final String deleteExplicitRoute(String selectedRoute) 
  {
    NEIntfFactory intfFactory = null;
    MplsLayerThreeIntf l3Intf = null;
    String strReturn;
    try {
      // The EJB calls should be abstracted thru the use of the following.
      intfFactory = RSActions.getClientProcessor().getNEIntfFactory();
      l3Intf = intfFactory.getMplsLayerThreeIntf();
      l3Intf.deleteMplsLayerThreeExplicitRoute(m_neName,selectedRoute);
      strReturn = "success";
    } catch(Exception ex) {
      strReturn = ex.getMessage();
    }    finally {
      // removing intf and factory.
      // ignore removal exceptions
      try {
          intfFactory.remove();
          l3Intf.remove();
      }
      catch (Exception ex) {
      }
    }
    return strReturn;    
  }

  /**
   * Broker entry point for all three registered message types. NE messages are handled first, and
   * every other message is filtered to this NE and dispatched by command code.
   */
  public void update(Object o) {
    
    ClientMessage cm = (ClientMessage) o;
    // NE events: only deletion is of interest
    if(cm.getType() == 2) {
      if(cm.getCommandCode() != 2)
        return;
      
      // For NE messages the key is the NE name as a String, while the other types carry an
      // RSObjectKey; that is why this branch returns before the cast below.
      String neKey = (String)cm.getKey();
      if(m_neName.equals(neKey))   {
        // close the view in view of deletion.
        JOptionPane.showMessageDialog(this,"This NE no longer exists,Closing the view","Error",JOptionPane.ERROR_MESSAGE);
        // The error dialog is modal, so the view closes only after the user dismisses it.
        closeView();
      }
      return;
    }

    // check if its for the same NE.
    RSObjectKey rsKey = (RSObjectKey) cm.getKey();
    // The broker registration is by type, not by NE, so messages for other NEs also arrive and are
    // dropped here.
    if(!rsKey.getNEName().equals(m_neName))
      return;

    // Codes not listed fall through the switch and are ignored.
    switch(cm.getCommandCode()) {
      case 1: // add
        processAddMessage(cm);
        break;
      case 3: // modify
        processModifyMessage(cm);
        break;
      case 2: // delete
        processDeleteMessage(cm);
        break;
      case 5000: // refreshed
        processRefreshMessage(cm);
        break;
    }
  }

  /**
   * Adds a reported route to the map and appends its name to the list; messages of other types
   * change nothing.
   */
  private void processAddMessage(ClientMessage cm) {
    int type = cm.getType();
    RSObjectKey rsKey = (RSObjectKey) cm.getKey();

    switch(type) {
      case 1502:
        // add to list
        if(m_l3ExplicitRoutes == null)
          return;
        m_l3ExplicitRoutes.put(rsKey.getObjectIdentifier(), cm.getObjectRef());
        m_routesLstModel.addElement(rsKey.getObjectIdentifier());
        break;
    }
  }

  /**
   * Removes a reported route from both the map and the list, so the two stay consistent.
   */
  private void processDeleteMessage(ClientMessage cm) {
    int type = cm.getType();
    RSObjectKey rsKey = (RSObjectKey) cm.getKey();

    switch(type) {
      case 1502:
        // remove from list
        if(m_l3ExplicitRoutes == null)
          return;
        m_l3ExplicitRoutes.remove(rsKey.getObjectIdentifier());
        m_routesLstModel.removeElement(rsKey.getObjectIdentifier());
        break;
    }
  }

  /**
   * Replaces the cached route and, if it is the selected one, reloads the form.
   */
  private void processModifyMessage(ClientMessage cm) {
    int type = cm.getType();
    RSObjectKey rsKey = (RSObjectKey) cm.getKey();

    switch(type) {
      case 1502:
        // update the cached route
        if(m_l3ExplicitRoutes == null)
          return;
        String routeName = (String)rsKey.getObjectIdentifier();
        // put replaces the old object under the same name; the list entry stays as it is.
        m_l3ExplicitRoutes.put(routeName, cm.getObjectRef());

        if(m_jlstRoutes.getSelectedIndex() == -1)
          return;
        String selectedRoute = (String)m_jlstRoutes.getSelectedValue();
        
        // Clearing and re-selecting the same index fires the selection listener twice: the
        // empty-selection event is ignored, and the second event reloads the new object into the
        // form.
        if(selectedRoute.equals(routeName)) 
        {
          // ensure that the view replaces the details
          int index = m_jlstRoutes.getSelectedIndex();
          m_jlstRoutes.clearSelection();
          m_jlstRoutes.setSelectedIndex(index);
        }
        break;
    }
  }

  /**
   * Handles a cache-refresh message by type.
   */
  private void processRefreshMessage(ClientMessage cm) {
    int type = cm.getType();

    switch(type) {
      // explicit routes
      case 1502:
        // A refresh the user started from this panel is expected, so the flag is consumed and the
        // view stays open.
        if(m_refreshExplicitRoutes) {
          m_refreshExplicitRoutes = false;
          return;
        }

        // Any other refresh of the routes invalidates the panel's copy, so the user is told and
        // the view closes.
        ClientDefs.showRefreshCloseMessage("MPLS Explicit Routes");
        closeView();
        break;
        
	// admin groups
	case 1322:
	    // An admin-group refresh leaves the view as it is.
	    if (m_adminGroups == null) return;
	  break;        
    }
  }

  /**
   * Alt-key shortcuts for the command buttons. The Apply button's text changes between Create and
   * Edit, but its mnemonic stays A.
   */
  private void setMnemonic() {
  	m_jbutApply.setMnemonic('A');
  	m_jbutClose.setMnemonic('C');
  	m_jbutDelete.setMnemonic('D');
  	m_jbutRefresh.setMnemonic('R');
  }

  /**
   * One hop in the hop list. It displays as its address and compares equal to another hop with the
   * same address, whatever the path type.
   */
  private class CustomListObject
  {
    private String m_ipAddress;
    private String m_addressMask;
    private String m_pathType;

    public CustomListObject(String ipAddress,String addrMask,String pathType)
    {
      m_ipAddress = ipAddress;
      m_addressMask = addrMask;
      m_pathType = pathType;
    }

    public String toString()
    {
      // DefaultListCellRenderer shows toString(), so each hop row displays only the IP address,
      // with the type shown by its icon.
      return m_ipAddress;
    }

    public String getIPAddress()
    {
      return m_ipAddress;
    }

    public String getPathType()
    {
      // Lowercases again on read, so the value sent to the server is lowercase even if a
      // mixed-case type was stored.
      return m_pathType.toLowerCase();
    }

    public boolean equals(Object obj)
    {
      if (this == obj) {
        return true;
      }

      if(obj instanceof CustomListObject) {
        // Only the address is compared, which makes Add's contains check and Remove's
        // removeElement match by address.
        return (m_ipAddress.equals(((CustomListObject)obj).m_ipAddress));
      }
      else {
        return false;
      }
    }
  }

  /**
   * Draws each hop with a strict or loose icon next to its address; the two icons are loaded once
   * per renderer from ICONS_DIR.
   */
  static class ListCellRenderer extends DefaultListCellRenderer
  {
        ImageIcon strictIcon;

        ImageIcon looseIcon;

        public ListCellRenderer()
        {
          String iconsDir = System.getProperty("ICONS_DIR");
          strictIcon = new ImageIcon(iconsDir + "/strictroute.gif");
          looseIcon = new ImageIcon(iconsDir + "/looseroute.gif");
        }

        public Component getListCellRendererComponent(JList list, Object value,
                int index, boolean isSelected, boolean cellHasFocus)
        {
          // DefaultListCellRenderer returns itself, so comp is this renderer, and the setIcon
          // calls below change the component that is painted.
          Component comp = super.getListCellRendererComponent(list, value, index, isSelected,
                  cellHasFocus);
          
          // Every element of the hop model is a CustomListObject, so the cast holds for all rows.
          CustomListObject obj = (CustomListObject) value;
          
            // Any type other than "strict" in any case, including "loose", gets the loose icon.
            if(obj.getPathType().equalsIgnoreCase("strict")) {
              setIcon(strictIcon);
            }
            else {
              setIcon(looseIcon);
            }
            
            return comp;
        }
  }
  
  	// Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel m_jpnlCommands;
    /**
     * Refresh, Close and the status label are package-visible, unlike most widgets here.
     */
    javax.swing.JButton m_jbutRefresh;
    private javax.swing.JButton m_jbutApply;
    private javax.swing.JButton m_jbutDelete;
    javax.swing.JButton m_jbutClose;
    private javax.swing.JPanel m_jpnlStatus;
    javax.swing.JLabel m_jlblStatus;
    private javax.swing.JPanel m_jpnlStatusSummary;
    private javax.swing.JButton m_jbutStatusSummary;
    private javax.swing.JPanel m_jpnlBorder;
    private javax.swing.JPanel m_jpnlLayout1;
    private javax.swing.JPanel m_jpnlRoutesBase;
    private javax.swing.JScrollPane m_jspRoutesBase;
    /**
     * Its selection decides whether Apply creates or edits, and which route Delete removes.
     */
    private javax.swing.JList m_jlstRoutes;
    private javax.swing.JButton m_jbutNewRoute;
    private javax.swing.JPanel m_jpnlProperties;
    private javax.swing.JTabbedPane m_jtpProperties;
    private javax.swing.JPanel m_jpnlBasic;
    private javax.swing.JLabel m_jlblPathName;
    private javax.swing.JTextField m_jtxtPathName;
    private javax.swing.JLabel m_jlblMaxHops;
    /**
     * Enabled only in creation mode; edits keep the route's max hops.
     */
    private com.klg.jclass.field.JCTextField m_kltxtMaxHops;
    private javax.swing.JPanel m_jpnlHopInfo;
    private javax.swing.JLabel m_jlblIPAddress;
    /**
     * Holds a JCIPAddress value through its IPAddressValueModel, which the Add hop handler reads.
     */
    private com.klg.jclass.field.JCTextField m_kltxtIPAddress;
    private javax.swing.JLabel m_jlblNetMask;
    /**
     * Hidden with its label; its value is never read into a route.
     */
    private com.klg.jclass.field.JCTextField m_kltxtNetMask;
    private javax.swing.JButton m_jbutInsertHopInfo;
    private javax.swing.JScrollPane m_jspHopInfoLstBase;
    private javax.swing.JList m_jlstHopInfo;
    private javax.swing.JButton m_jbutRemoveHopInfo;
    private javax.swing.JLabel m_jlblPathType;
    /**
     * Holds "Strict" and "Loose"; the selected item is lowercased when a hop is added.
     */
    private javax.swing.JComboBox m_jcmbHopPathType;
    private javax.swing.JButton m_jbutMoveDown;
    private javax.swing.JButton m_jbutMoveUp;
    /**
     * Built in initComponents and then removed from the tab pane, so its fields keep their values
     * but are not shown.
     */
    private javax.swing.JPanel m_jpnlAdvanced;
    private javax.swing.JPanel m_jpnlLayout2;
    private javax.swing.JPanel m_jpnlAvailableGrps;
    private javax.swing.JScrollPane m_jspAvailableGrps;
    private javax.swing.JList m_jlstAvailableGrps;
    private javax.swing.JPanel m_jpnlLayout3;
    private javax.swing.JButton m_jbutSelIncludeGrp;
    private javax.swing.JButton m_jbutSelExcludeGrp;
    private javax.swing.JButton m_jbutUnselExcludeGrp;
    private javax.swing.JButton m_jbutUnselIncludeGrp;
    private javax.swing.JPanel m_jpnlLayout5;
    private javax.swing.JScrollPane m_jspExcludeGrps;
    private javax.swing.JList m_jlstExcludeGrps;
    private javax.swing.JScrollPane m_jspIncludeGrps;
    private javax.swing.JList m_jlstIncludeGrps;
    private javax.swing.JPanel m_jpnlLayout4;
    private com.klg.jclass.field.JCTextField m_kltxtRetryInterval;
    private com.klg.jclass.field.JCTextField m_kltxtRetryLimit;
    private com.klg.jclass.field.JCTextField m_kltxtBandwidth;
    private com.klg.jclass.field.JCTextField m_kltxtHopLimit;
    private com.klg.jclass.field.JCTextField m_kltxtMetric;
    private com.klg.jclass.field.JCTextField m_kltxtMTU;
    private com.klg.jclass.field.JCTextField m_kltxtPreference;
    private javax.swing.JCheckBox m_jchkClassOfService;
    private javax.swing.JCheckBox m_jchkNoRecordRoute;
    private javax.swing.JCheckBox m_jchkNoDecrementTTL;
    private javax.swing.JCheckBox m_jchkStandBy;
    private javax.swing.JCheckBox m_jchkAdaptive;
    private javax.swing.JLabel m_jlblPreference;
    private javax.swing.JLabel m_jlblMTU;
    private javax.swing.JLabel m_jlblRetryInterval;
    private javax.swing.JLabel m_jlblRetryLimit;
    private javax.swing.JLabel m_jlblBandwidth;
    private javax.swing.JLabel m_jlblMetric;
    private javax.swing.JLabel m_jlblHopLimit;
    // End of variables declaration//GEN-END:variables

    
}
