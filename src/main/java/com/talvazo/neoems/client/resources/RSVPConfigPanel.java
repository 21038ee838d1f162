/*
 * Edits the RSVP configuration of one NE in a docking panel with two tabs: the entity's refresh,
 * hello, aggregation and message ID timers, and a per-interface tab that lists interface names
 * with their hello, message ID, aggregation and authentication options. Panels are shared per NE
 * name through instance(), which also registers the panel with ServerBroker; processCleanUp undoes
 * both, and initializeView must run before the handlers are used because they read the tables it
 * loads. Every cache or remote operation follows one pattern: wait cursor, disableView, a
 * StatusPanel entry, a SwingWorker whose construct returns "success" or an error text, and an
 * invokeLater block that reports the result, clears the status entry and re-enables the view.
 * Broker messages arriving through update keep m_rsvpEntity, m_rsvpInterfaces, m_mplsInterfaces
 * and the list model in step, and two refresh flags let refreshes that the panel itself started
 * pass without closing it.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.JCTextField;
import com.klg.jclass.field.validate.JCIntegerValidator;
import com.klg.jclass.util.value.IntegerValueModel;
import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.ClientDefs;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.client.global.ValidationDocument;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.neconfig.fcaps.interfaces.LabelDistributionIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsInterface;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.RsvpEntity;
import com.talvazo.neoems.neconfig.fcaps.modata.RsvpInterface;
import com.talvazo.neoems.neconfig.fcaps.modata.RsvpInterfaceProfile;
import com.talvazo.neoems.shared.ClientMessage;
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
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBObject;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Methods such as setTitle, setResizable and closeView are not defined here, so they come from
 * DockingPanel or its superclasses; update is the NeoEmsObserver callback through which
 * ServerBroker delivers messages.
 */
public class RSVPConfigPanel extends DockingPanel implements NeoEmsObserver {


  /**
   * Maps NE name to the panel open for it, so instance() hands back the same panel for repeated
   * requests. It is created lazily by instance() and set back to null by processCleanUp once its
   * last entry is removed, so any code touching it must allow for null.
   */
  private static Hashtable  m_tblOpenInstances = null;
  private String            m_neName;
  /**
   * Checked by initializeView, which returns at once when this is true; the constructor starts it
   * at false.
   */
  boolean                   m_viewInitialised;
  StatusPanel               m_statusPanel;
  /**
   * Key of the StatusPanel entry for the operation in progress. Each operation overwrites it,
   * which stays consistent because disableView keeps a second operation from starting before the
   * first one's callback has removed its entry.
   */
  String                    m_statusKey;
  /**
   * The entry added under m_statusKey; it is set to null only when StatusPanel.removeStatus
   * reports the entry removed.
   */
  private StatusData        m_statusData;
  /**
   * Names shown in the interface list; filled from one of the two tables by populateInterfacesList
   * and then patched name by name by the broker message handlers.
   */
  private DefaultListModel  m_interfacesListModel;
  /**
   * Interface name to MplsInterface, holding only interfaces admitted by the protocol test in
   * getViewData and in the add and modify handlers. It is null until getViewData first runs, and
   * processRefreshMessage relies on that null to ignore MPLS refreshes before any load.
   */
  private Hashtable         m_mplsInterfaces;
  /**
   * Interface name to RsvpInterface for interfaces that already have RSVP configured. The
   * selection handlers use membership here to choose between Apply and Edit, and the cell renderer
   * uses it to pick the icon.
   */
  private Hashtable         m_rsvpInterfaces;
  /**
   * Last known entity, from the cache or from a type 1301 modify message; Apply on the Entity tab
   * compares the fields against it and skips unchanged submissions.
   */
  private RsvpEntity        m_rsvpEntity;
  boolean                   m_getMplsInterfaces;
  /**
   * Set before an operation of this panel that reloads the entity, so that the next entity refresh
   * message is absorbed instead of closing the view.
   */
  private boolean           m_refreshRSVPEntity;
  /**
   * Works like m_refreshRSVPEntity for RSVP interface refresh messages and is set by Refresh, Add
   * All and Delete All. Each flag absorbs a single refresh message and is then cleared by
   * processRefreshMessage.
   */
  private boolean           m_refreshRSVPInterfaces;


    /**
     * Returns the panel for neName, creating it on first request. Only a newly created panel is
     * registered with ServerBroker, so an NE never gets two registrations; for example, two calls
     * with the same name return one panel that was registered once.
     */
    public static RSVPConfigPanel instance(String neName) {
        // The table is null both before the first call and after processCleanUp has closed the
        // last panel, so it is recreated here.
        if(m_tblOpenInstances == null) {
            m_tblOpenInstances = new Hashtable();
        }
        RSVPConfigPanel instance = null;
        if( (instance = (RSVPConfigPanel) m_tblOpenInstances.get(neName) ) == null) {
          instance = new RSVPConfigPanel(neName);
          m_tblOpenInstances.put(neName,instance);
          // These four message types are the ones update dispatches on; processCleanUp deletes the
          // same four, so the two lists have to be changed together.
          ServerBroker broker = ServerBroker.instance();
          broker.addObserver(2, instance);
          broker.addObserver(1302, instance);
          broker.addObserver(1301, instance);
          broker.addObserver(1321, instance);
        }
        return instance;
    }
    /**
     * Builds the widgets and their validators without loading any data; initializeView does the
     * loading. The order matters: initComponents creates every widget that the later steps
     * configure, and setEntityDefaultAttributes reads the validators that initklGroupComponents
     * installs.
     */
    public RSVPConfigPanel(String neName)
    {
        m_neName = neName;
        m_viewInitialised = false;
        m_getMplsInterfaces = false;
        m_refreshRSVPEntity = false;
        m_refreshRSVPInterfaces = false;
        initComponents();
        initOtherComponents();
        initklGroupComponents();
        setMnemonic();
        setEntityDefaultAttributes();
        // The Blockade Aging group is built and validated but kept out of view.
        m_jpnlBlockadeAging.setVisible(false);
    }

    /**
     * Finishes the setup that initComponents does not cover: the list model and renderer, the
     * status panel and the authentication controls.
     */
    private void initOtherComponents()
    {
        setTitle("RSVP Configuration for NE : "+ m_neName);
        setResizable(false);
        m_interfacesListModel = new DefaultListModel();
        m_jlstInterfaces.setModel(m_interfacesListModel);
        // The renderer keeps a reference to this panel so it can read m_rsvpInterfaces and set the
        // Apply and Delete buttons while painting.
        m_jlstInterfaces.setCellRenderer(new ListCellRenderer(this));
        // StatusPanel is handed the summary button; the summary panel holding it starts hidden,
        // and m_jbutStatusSummary toggles its visibility.
        m_statusPanel = new StatusPanel(m_jbutStatusSummary);
        m_jpnlStatusSummary.add(m_statusPanel,BorderLayout.CENTER);
        m_jpnlStatusSummary.setVisible(false);
        // The key field gets a ValidationDocument built with these arguments, so typed input
        // passes through that document's checks.
        m_jtxtIntfMsgAuthKey.setDocument(new ValidationDocument(3,16L));
        // MD5 is the only mechanism offered, so setInterfaceAttributes can only select that item;
        // a non-editable JComboBox leaves its selection unchanged when asked for an item that is
        // not in its list.
        m_jcmbMsgAuthMechanism.addItem("MD5");
        m_jchkIntfMsgAuthEnabled.setEnabled(true);
        // Delete starts disabled; the selection handlers and the renderer enable it when the
        // selected name has an RSVP interface.
        m_jbutDelete.setEnabled(false);
    }

    /**
     * Installs an integer validator, invalid-input policy and value model on each timer field.
     * Every block has the same shape: a range of 0 to 65535 for intervals or 0 to 255 for
     * multipliers, a default value, and a model started at that same default.
     * setEntityDefaultAttributes reads the validator default, so changing a default means changing
     * both the validator and the model value to keep them equal.
     */
    private void initklGroupComponents()
    {
        //
        // Path Refresh
        //
        JCIntegerValidator validator = new JCIntegerValidator();
        validator.setAllowNull(true);
        // Interval fields use a display pattern with a Secs suffix; the multiplier blocks below
        // use a plain numeric pattern.
        validator.setDisplayPattern("0 Secs");
        //
        // Here setting validations to take care
        // of maximum value entered
        //
        validator.setEditPattern("");
        // Example: 65535 is the largest interval accepted, while 65536 fails the validator and is
        // handled according to the invalid policy set below.
        validator.setRange(new Integer(0),new Integer(65535));
        // This default of 30 is the value setEntityDefaultAttributes restores, and the model on
        // the following lines starts at the same 30.
        validator.setDefaultValue(new Integer(30));
        JCInvalidInfo info = m_kltxtPRInterval.getInvalidInfo();
          // The policy value is used as given, and every timer field in this method receives the
          // same policy.
          info.setInvalidPolicy(3);
        IntegerValueModel model = new IntegerValueModel(new Integer(30));
          m_kltxtPRInterval.setValueModel(model);
          m_kltxtPRInterval.setValidator(validator);
          m_kltxtPRInterval.setInvalidInfo(info);
          m_kltxtPRInterval.setToolTipText("enter a number between 0 - 65535");
          m_kltxtPRInterval.setSelectOnEnter(true);
        //
        // Here we are setting validations to take care
        // of maximum value entered
        //
        validator = new JCIntegerValidator();
        validator.setAllowNull(true);
        validator.setDisplayPattern("0");
        validator.setEditPattern("");
        // Multipliers are limited to 0 to 255, so 256, for example, fails validation.
        validator.setRange(new Integer(0),new Integer(255));
        validator.setDefaultValue(new Integer(3));
        info = m_kltxtPRMultiplier.getInvalidInfo();
          info.setInvalidPolicy(3);
        model = new IntegerValueModel(new Integer(3));
          m_kltxtPRMultiplier.setValueModel(model);
          m_kltxtPRMultiplier.setValidator(validator);
          m_kltxtPRMultiplier.setInvalidInfo(info);
          m_kltxtPRMultiplier.setToolTipText("enter a number between 0 - 255");
          m_kltxtPRMultiplier.setSelectOnEnter(true);


        //
        // Hello Packets
        //

        //
        // Here we are setting validations to take care
        // of maximum value entered
        //
        validator = new JCIntegerValidator();
        validator.setAllowNull(true);
        validator.setDisplayPattern("0 Secs");
        validator.setEditPattern("");
        validator.setRange(new Integer(0),new Integer(65535));
        // The hello interval defaults to 3, whereas the two refresh intervals default to 30.
        validator.setDefaultValue(new Integer(3));
        info = m_kltxtHPInterval.getInvalidInfo();
          info.setInvalidPolicy(3);
        model = new IntegerValueModel(new Integer(3));
          m_kltxtHPInterval.setValueModel(model);
          m_kltxtHPInterval.setValidator(validator);
          m_kltxtHPInterval.setInvalidInfo(info);
          m_kltxtHPInterval.setToolTipText("enter a number between 0 - 65535");
          m_kltxtHPInterval.setSelectOnEnter(true);
        //
        // Here we are setting validations to take
        // care of maximum value entered
        //
        validator = new JCIntegerValidator();
        validator.setAllowNull(true);
        validator.setDisplayPattern("0");
        validator.setEditPattern("");
        validator.setRange(new Integer(0),new Integer(255));
        validator.setDefaultValue(new Integer(3));
        info = m_kltxtHPMultiplier.getInvalidInfo();
          info.setInvalidPolicy(3);
        model = new IntegerValueModel(new Integer(3));
          m_kltxtHPMultiplier.setValueModel(model);
          m_kltxtHPMultiplier.setValidator(validator);
          m_kltxtHPMultiplier.setInvalidInfo(info);
          m_kltxtHPMultiplier.setToolTipText("enter a number between 0 - 255");
          m_kltxtHPMultiplier.setSelectOnEnter(true);

        //
        // Reservation Refresh
        //
        //
        // Here we are setting validations to take
        // care of maximum value entered
        //
        validator = new JCIntegerValidator();
        validator.setAllowNull(true);
        validator.setDisplayPattern("0 Secs");
        validator.setEditPattern("");
        validator.setRange(new Integer(0),new Integer(65535));
        validator.setDefaultValue(new Integer(30));
        info = m_kltxtRRInterval.getInvalidInfo();
          info.setInvalidPolicy(3);
        model = new IntegerValueModel(new Integer(30));
          m_kltxtRRInterval.setValueModel(model);
          m_kltxtRRInterval.setValidator(validator);
          m_kltxtRRInterval.setInvalidInfo(info);
          m_kltxtRRInterval.setToolTipText("enter a number between 0 - 65535");
          m_kltxtRRInterval.setSelectOnEnter(true);
        //
        // Here we are setting validations to take
        // care of maximum value entered
        //
        validator = new JCIntegerValidator();
        validator.setAllowNull(true);
        validator.setDisplayPattern("0");
        validator.setEditPattern("");
        validator.setRange(new Integer(0),new Integer(255));
        validator.setDefaultValue(new Integer(3));
        info = m_kltxtRRMultiplier.getInvalidInfo();
          info.setInvalidPolicy(3);
        model = new IntegerValueModel(new Integer(3));
          m_kltxtRRMultiplier.setValueModel(model);
          m_kltxtRRMultiplier.setValidator(validator);
          m_kltxtRRMultiplier.setInvalidInfo(info);
          m_kltxtRRMultiplier.setToolTipText("enter a number between 0 - 255");
          m_kltxtRRMultiplier.setSelectOnEnter(true);

        //
        // Blockade Aging
        //
        //
        // Here we are setting validations to take
        // care of maximum value entered
        //
        validator = new JCIntegerValidator();
        validator.setAllowNull(true);
        validator.setDisplayPattern("0 Secs");
        validator.setEditPattern("");
        validator.setRange(new Integer(0),new Integer(65535));
        // Blockade Aging defaults to 60 even though its panel is hidden, and
        // setEntityDefaultAttributes does not reset this field.
        validator.setDefaultValue(new Integer(60));
        info = m_kltxtBAInterval.getInvalidInfo();
          info.setInvalidPolicy(3);
        model = new IntegerValueModel(new Integer(60));
          m_kltxtBAInterval.setValueModel(model);
          m_kltxtBAInterval.setValidator(validator);
          m_kltxtBAInterval.setInvalidInfo(info);
          m_kltxtBAInterval.setToolTipText("enter a number between 0 - 65535");
          m_kltxtBAInterval.setSelectOnEnter(true);

        //
        // Message Aggrigation
        //
        //
        // Here we are setting validations to take
        // care of maximum value entered
        //
        validator = new JCIntegerValidator();
        validator.setAllowNull(true);
        validator.setDisplayPattern("0 Secs");
        validator.setEditPattern("");
        validator.setRange(new Integer(0),new Integer(65535));
        // The message aggregation bundle interval defaults to 5.
        validator.setDefaultValue(new Integer(5));
        info = m_kltxtMAInterval.getInvalidInfo();
          info.setInvalidPolicy(3);
        model = new IntegerValueModel(new Integer(5));
          m_kltxtMAInterval.setValueModel(model);
          m_kltxtMAInterval.setValidator(validator);
          m_kltxtMAInterval.setInvalidInfo(info);
          m_kltxtMAInterval.setToolTipText("enter a number between 0 - 65535");
          m_kltxtMAInterval.setSelectOnEnter(true);

        //
        // Message Id Extentions
        //
        //
        // Here we are setting validations to take
        // care of maximum value entered
        //
        validator = new JCIntegerValidator();
        validator.setDisplayPattern("0 Secs");
        validator.setEditPattern("");
        validator.setRange(new Integer(0),new Integer(65535));
        // The message ID list interval defaults to 3, and the ack interval below defaults to 1.
        validator.setDefaultValue(new Integer(3));
        info = m_kltxtIDEListInterval.getInvalidInfo();
          info.setInvalidPolicy(3);
        model = new IntegerValueModel(new Integer(3));
          m_kltxtIDEListInterval.setValueModel(model);
          m_kltxtIDEListInterval.setValidator(validator);
          m_kltxtIDEListInterval.setInvalidInfo(info);
          m_kltxtIDEListInterval.setToolTipText("enter a number between 0 - 65535");
          m_kltxtIDEListInterval.setSelectOnEnter(true);
        //
        // Here we are setting validations to take
        // care of maximum value entered
        //
        validator = new JCIntegerValidator();
        validator.setDisplayPattern("0 Secs");
        validator.setEditPattern("");
        validator.setRange(new Integer(0),new Integer(65535));
        validator.setDefaultValue(new Integer(1));
        info = m_kltxtIDEAckInterval.getInvalidInfo();
          info.setInvalidPolicy(3);
        model = new IntegerValueModel(new Integer(1));
          m_kltxtIDEAckInterval.setValueModel(model);
          m_kltxtIDEAckInterval.setValidator(validator);
          m_kltxtIDEAckInterval.setInvalidInfo(info);
          m_kltxtIDEAckInterval.setToolTipText("enter a number between 0 - 65535");
          m_kltxtIDEAckInterval.setSelectOnEnter(true);

    }
    /**
     * Loads the RSVP entity, the RSVP interfaces and the MPLS interfaces in the background and
     * then fills the view. A full load, or a PARTIAL one where only the MPLS step failed, shows
     * the view; any other result closes it and shows the error text.
     */
    public void initializeView()
    {
        if(m_viewInitialised)
          return;

        // The wait cursor, status text, disabled controls and status entry mark the load, and the
        // invokeLater block undoes each of them whatever the outcome.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        // getuniqueId supplies a number, which is turned into the string key used for every later
        // update and removal of this entry.
        m_statusKey = m_statusPanel.getuniqueId() + "";
        m_statusData = new StatusData(m_statusKey,"Initializing View");
        m_statusPanel.addStatus(m_statusData);
        (new SwingWorker() {
            // construct calls getViewData directly, and the UI changes that follow are posted with
            // invokeLater so they run on the event dispatch thread; start returns at once and the
            // view stays disabled until that block runs.
            public Object construct() {
              final String status = getViewData();
              SwingUtilities.invokeLater(new Runnable()
              {
                  public void run()
                  {
                      // Example: "PARTIAL:timeout" passes this test and shows the view built from
                      // the entity and RSVP tables, while a plain error text such as "timeout"
                      // closes the view.
                      if(status.equals("success") || status.startsWith("PARTIAL:")) {
                        // enableView runs before setViewData, so the row that
                        // populateInterfacesList selects is painted on an enabled list and the
                        // renderer's isEnabled test lets it set the buttons.
                        enableView();
                        // setViewData returns false when no entity was loaded, after showing its
                        // own message, so the view is closed.
                        if(!setViewData())
                          RSVPConfigPanel.this.closeView();
                      }
                      else
                      {
                        RSVPConfigPanel.this.closeView();
                        JOptionPane.showMessageDialog(RSVPConfigPanel.this,status,"Error",JOptionPane.ERROR_MESSAGE);
                      }
                      // The status entry is marked completed and removed on both paths, whether
                      // the load worked or not.
                      m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "Completed");
                      // m_statusData is cleared only when the panel confirms the removal;
                      // otherwise the old reference stays until the next operation overwrites it.
                      boolean success = m_statusPanel.removeStatus(m_statusKey);
                      if(success)
                        m_statusData = null;
                      m_statusPanel.fireStateChanged();

                      m_jlblStatus.setText("Ready");
                      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                  }
              });
              // The returned status is not read by the posted block, which captured it as a final
              // local instead.
              return status;
            }
        }).start();
    }

    /**
     * Creates every widget and places it with GridBagLayout; the listeners registered here only
     * forward to the handler methods below, which hold the behaviour.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        m_jtpProperties = new JTabbedPane();
        m_jpnlEntity = new JPanel();
        m_jpnlPathRefresh = new JPanel();
        m_jlblPRInterval = new JLabel();
        m_jlblPRMultiplier = new JLabel();
        m_kltxtPRInterval = new JCTextField();
        m_kltxtPRMultiplier = new JCTextField();
        m_jpnlHelloPackets = new JPanel();
        m_jlblHPInterval = new JLabel();
        m_jlblHPMultiplier = new JLabel();
        m_kltxtHPInterval = new JCTextField();
        m_kltxtHPMultiplier = new JCTextField();
        m_jpnlReservationRefresh = new JPanel();
        m_jlblRFInterval = new JLabel();
        m_jlblRFMultiplier = new JLabel();
        m_kltxtRRInterval = new JCTextField();
        m_kltxtRRMultiplier = new JCTextField();
        m_jpnlBlockadeAging = new JPanel();
        m_jlblBAInterval = new JLabel();
        m_kltxtBAInterval = new JCTextField();
        m_jpnlMessageAggregation = new JPanel();
        m_jlblMABundleInterval = new JLabel();
        m_kltxtMAInterval = new JCTextField();
        m_jpnlMesageIDExtentions = new JPanel();
        m_jlblMIEListInterval = new JLabel();
        m_jlblMIEAckInterval = new JLabel();
        m_kltxtIDEListInterval = new JCTextField();
        m_kltxtIDEAckInterval = new JCTextField();
        m_jpnlInterfaces = new JPanel();
        m_jspInterfacesBase = new JScrollPane();
        m_jlstInterfaces = new JList();
        m_jpnlIntfPropertiesBase = new JPanel();
        m_jpnlLayout2 = new JPanel();
        m_jchkIntfHPEnabled = new JCheckBox();
        m_jchkIntfMIEEnable = new JCheckBox();
        m_jchkIntfMAEnable = new JCheckBox();
        m_jpnlIntfMsgAuth = new JPanel();
        m_jlblIntfAuthMechanism = new JLabel();
        m_jcmbMsgAuthMechanism = new JComboBox();
        m_jlblIntfMsgAuthKey = new JLabel();
        m_jtxtIntfMsgAuthKey = new JTextField();
        m_jchkIntfMsgAuthEnabled = new JCheckBox();
        m_jchkAllInterfaces = new JCheckBox();
        m_jpnlCommands = new JPanel();
        m_jbutRefresh = new JButton();
        m_jbutApply = new JButton();
        m_jbutDelete = new JButton();
        m_jbutClose = new JButton();
        m_jpnlStatus = new JPanel();
        m_jlblStatus = new JLabel();
        m_jpnlStatusSummary = new JPanel();
        m_jbutStatusSummary = new JButton();

        setLayout(new GridBagLayout());

        setPreferredSize(new Dimension(600, 400));
        setMinimumSize(new Dimension(600, 400));
        // The tab pane may grow in width but not beyond 300 pixels in height.
        m_jtpProperties.setMaximumSize(new Dimension(32767, 300));
        m_jtpProperties.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent evt)
            {
                m_jtpPropertiesStateChanged(evt);
            }
        });

        m_jpnlEntity.setLayout(new GridBagLayout());

        m_jpnlEntity.setPreferredSize(new Dimension(20, 300));
        m_jpnlEntity.setMinimumSize(new Dimension(20, 300));
        m_jpnlEntity.setMaximumSize(new Dimension(Integer.MAX_VALUE, 300));
        m_jpnlPathRefresh.setLayout(new GridBagLayout());

        m_jpnlPathRefresh.setBorder(new TitledBorder("Path Refresh"));
        m_jlblPRInterval.setPreferredSize(new Dimension(100, 12));
        m_jlblPRInterval.setMinimumSize(new Dimension(75, 12));
        m_jlblPRInterval.setText("Interval");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 5, 2, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlPathRefresh.add(m_jlblPRInterval, gridBagConstraints1);

        m_jlblPRMultiplier.setPreferredSize(new Dimension(100, 12));
        m_jlblPRMultiplier.setMinimumSize(new Dimension(75, 12));
        m_jlblPRMultiplier.setText("Multiplier");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(2, 5, 2, 5);
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        m_jpnlPathRefresh.add(m_jlblPRMultiplier, gridBagConstraints2);

        m_kltxtPRInterval.setPreferredSize(new Dimension(125, 16));
        m_kltxtPRInterval.setMinimumSize(new Dimension(100, 16));
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets(2, 5, 2, 5);
        m_jpnlPathRefresh.add(m_kltxtPRInterval, gridBagConstraints3);

        m_kltxtPRMultiplier.setPreferredSize(new Dimension(125, 16));
        m_kltxtPRMultiplier.setMinimumSize(new Dimension(100, 16));
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.insets = new Insets(2, 5, 2, 5);
        m_jpnlPathRefresh.add(m_kltxtPRMultiplier, gridBagConstraints4);

        // In the Entity grid, Path Refresh and Hello Packets share row 0, Reservation Refresh and
        // Message ID Extentions share row 1, and Blockade Aging and Message Aggregation share row
        // 2.
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.weightx = 100.0;
        gridBagConstraints5.weighty = 100.0;
        m_jpnlEntity.add(m_jpnlPathRefresh, gridBagConstraints5);

        m_jpnlHelloPackets.setLayout(new GridBagLayout());

        m_jpnlHelloPackets.setBorder(new TitledBorder("Hello Packets"));
        m_jlblHPInterval.setPreferredSize(new Dimension(100, 12));
        m_jlblHPInterval.setMinimumSize(new Dimension(75, 12));
        m_jlblHPInterval.setText("Interval");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new Insets(2, 5, 2, 5);
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        m_jpnlHelloPackets.add(m_jlblHPInterval, gridBagConstraints6);

        m_jlblHPMultiplier.setPreferredSize(new Dimension(100, 12));
        m_jlblHPMultiplier.setMinimumSize(new Dimension(75, 12));
        m_jlblHPMultiplier.setText("Multiplier");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.insets = new Insets(2, 5, 2, 5);
        gridBagConstraints7.anchor = GridBagConstraints.WEST;
        m_jpnlHelloPackets.add(m_jlblHPMultiplier, gridBagConstraints7);

        m_kltxtHPInterval.setPreferredSize(new Dimension(125, 16));
        m_kltxtHPInterval.setMinimumSize(new Dimension(100, 16));
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.insets = new Insets(2, 5, 2, 5);
        m_jpnlHelloPackets.add(m_kltxtHPInterval, gridBagConstraints8);

        m_kltxtHPMultiplier.setPreferredSize(new Dimension(125, 16));
        m_kltxtHPMultiplier.setMinimumSize(new Dimension(100, 16));
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.insets = new Insets(2, 5, 2, 5);
        m_jpnlHelloPackets.add(m_kltxtHPMultiplier, gridBagConstraints9);

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        gridBagConstraints10.weightx = 100.0;
        gridBagConstraints10.weighty = 100.0;
        m_jpnlEntity.add(m_jpnlHelloPackets, gridBagConstraints10);

        m_jpnlReservationRefresh.setLayout(new GridBagLayout());

        m_jpnlReservationRefresh.setBorder(new TitledBorder("Reservation Refresh"));
        m_jlblRFInterval.setPreferredSize(new Dimension(100, 12));
        m_jlblRFInterval.setMinimumSize(new Dimension(75, 12));
        m_jlblRFInterval.setText("Interval");
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.insets = new Insets(2, 5, 2, 5);
        gridBagConstraints11.anchor = GridBagConstraints.WEST;
        m_jpnlReservationRefresh.add(m_jlblRFInterval, gridBagConstraints11);

        m_jlblRFMultiplier.setPreferredSize(new Dimension(100, 12));
        m_jlblRFMultiplier.setMinimumSize(new Dimension(75, 12));
        m_jlblRFMultiplier.setText("Multiplier");
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.insets = new Insets(2, 5, 2, 5);
        gridBagConstraints12.anchor = GridBagConstraints.WEST;
        m_jpnlReservationRefresh.add(m_jlblRFMultiplier, gridBagConstraints12);

        m_kltxtRRInterval.setPreferredSize(new Dimension(125, 16));
        m_kltxtRRInterval.setMinimumSize(new Dimension(100, 16));
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.insets = new Insets(2, 5, 2, 5);
        m_jpnlReservationRefresh.add(m_kltxtRRInterval, gridBagConstraints13);

        m_kltxtRRMultiplier.setPreferredSize(new Dimension(125, 16));
        m_kltxtRRMultiplier.setMinimumSize(new Dimension(100, 16));
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.insets = new Insets(2, 5, 2, 5);
        m_jpnlReservationRefresh.add(m_kltxtRRMultiplier, gridBagConstraints14);

        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.fill = GridBagConstraints.BOTH;
        gridBagConstraints15.weightx = 100.0;
        gridBagConstraints15.weighty = 100.0;
        m_jpnlEntity.add(m_jpnlReservationRefresh, gridBagConstraints15);

        m_jpnlBlockadeAging.setLayout(new GridBagLayout());

        m_jpnlBlockadeAging.setBorder(new TitledBorder("Blockade Aging"));
        m_jlblBAInterval.setPreferredSize(new Dimension(100, 12));
        m_jlblBAInterval.setMinimumSize(new Dimension(75, 12));
        m_jlblBAInterval.setText("Interval");
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.insets = new Insets(2, 5, 2, 5);
        gridBagConstraints16.anchor = GridBagConstraints.WEST;
        m_jpnlBlockadeAging.add(m_jlblBAInterval, gridBagConstraints16);

        m_kltxtBAInterval.setPreferredSize(new Dimension(125, 16));
        m_kltxtBAInterval.setMinimumSize(new Dimension(100, 16));
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.insets = new Insets(2, 5, 2, 5);
        m_jpnlBlockadeAging.add(m_kltxtBAInterval, gridBagConstraints17);

        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridy = 2;
        gridBagConstraints18.fill = GridBagConstraints.BOTH;
        gridBagConstraints18.weightx = 100.0;
        // Row 2 panels get half the vertical weight of the panels in rows 0 and 1, so they receive
        // less of any extra height.
        gridBagConstraints18.weighty = 50.0;
        m_jpnlEntity.add(m_jpnlBlockadeAging, gridBagConstraints18);

        m_jpnlMessageAggregation.setLayout(new GridBagLayout());

        m_jpnlMessageAggregation.setBorder(new TitledBorder("Message Aggregation"));
        m_jlblMABundleInterval.setPreferredSize(new Dimension(100, 12));
        m_jlblMABundleInterval.setMinimumSize(new Dimension(75, 12));
        m_jlblMABundleInterval.setText("Interval");
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints19.insets = new Insets(2, 5, 2, 5);
        gridBagConstraints19.anchor = GridBagConstraints.WEST;
        m_jpnlMessageAggregation.add(m_jlblMABundleInterval, gridBagConstraints19);

        m_kltxtMAInterval.setPreferredSize(new Dimension(125, 16));
        m_kltxtMAInterval.setMinimumSize(new Dimension(100, 16));
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints20.insets = new Insets(2, 5, 2, 5);
        m_jpnlMessageAggregation.add(m_kltxtMAInterval, gridBagConstraints20);

        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridy = 2;
        gridBagConstraints21.gridwidth = 2;
        gridBagConstraints21.fill = GridBagConstraints.BOTH;
        gridBagConstraints21.weightx = 100.0;
        gridBagConstraints21.weighty = 50.0;
        m_jpnlEntity.add(m_jpnlMessageAggregation, gridBagConstraints21);

        m_jpnlMesageIDExtentions.setLayout(new GridBagLayout());

        m_jpnlMesageIDExtentions.setBorder(new TitledBorder("Message ID Extentions"));
        m_jlblMIEListInterval.setPreferredSize(new Dimension(100, 12));
        m_jlblMIEListInterval.setMinimumSize(new Dimension(75, 12));
        m_jlblMIEListInterval.setText("List Interval");
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints22.insets = new Insets(2, 5, 2, 5);
        gridBagConstraints22.anchor = GridBagConstraints.WEST;
        m_jpnlMesageIDExtentions.add(m_jlblMIEListInterval, gridBagConstraints22);

        m_jlblMIEAckInterval.setPreferredSize(new Dimension(100, 12));
        m_jlblMIEAckInterval.setMinimumSize(new Dimension(75, 12));
        m_jlblMIEAckInterval.setText("Ack Interval");
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridy = 1;
        gridBagConstraints23.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints23.insets = new Insets(2, 5, 2, 5);
        gridBagConstraints23.anchor = GridBagConstraints.WEST;
        m_jpnlMesageIDExtentions.add(m_jlblMIEAckInterval, gridBagConstraints23);

        m_kltxtIDEListInterval.setPreferredSize(new Dimension(125, 16));
        m_kltxtIDEListInterval.setMinimumSize(new Dimension(100, 16));
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints24.insets = new Insets(2, 5, 2, 5);
        m_jpnlMesageIDExtentions.add(m_kltxtIDEListInterval, gridBagConstraints24);

        m_kltxtIDEAckInterval.setPreferredSize(new Dimension(125, 16));
        m_kltxtIDEAckInterval.setMinimumSize(new Dimension(100, 16));
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridy = 1;
        gridBagConstraints25.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints25.insets = new Insets(2, 5, 2, 5);
        m_jpnlMesageIDExtentions.add(m_kltxtIDEAckInterval, gridBagConstraints25);

        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridy = 1;
        gridBagConstraints26.fill = GridBagConstraints.BOTH;
        gridBagConstraints26.weightx = 100.0;
        gridBagConstraints26.weighty = 100.0;
        m_jpnlEntity.add(m_jpnlMesageIDExtentions, gridBagConstraints26);

        m_jtpProperties.addTab("Entity", m_jpnlEntity);

        m_jpnlInterfaces.setLayout(new GridBagLayout());

        // The scroll pane keeps a 175-pixel width and, with weightx left at 0, the properties
        // panel beside it takes any extra width.
        m_jspInterfacesBase.setPreferredSize(new Dimension(175, 22));
        m_jspInterfacesBase.setMinimumSize(new Dimension(175, 22));
        // Single selection keeps getSelectedValue to one name, which every handler uses as the key
        // into the interface tables.
        m_jlstInterfaces.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_jlstInterfaces.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent evt)
            {
                m_jlstInterfacesValueChanged(evt);
            }
        });

        m_jspInterfacesBase.setViewportView(m_jlstInterfaces);

        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.fill = GridBagConstraints.BOTH;
        gridBagConstraints27.weighty = 100.0;
        m_jpnlInterfaces.add(m_jspInterfacesBase, gridBagConstraints27);

        m_jpnlIntfPropertiesBase.setLayout(new GridBagLayout());

        m_jpnlLayout2.setLayout(new GridBagLayout());

        m_jpnlLayout2.setBorder(new EtchedBorder());
        m_jchkIntfHPEnabled.setPreferredSize(new Dimension(300, 21));
        m_jchkIntfHPEnabled.setText("Enable Hello Packets");
        m_jchkIntfHPEnabled.setMinimumSize(new Dimension(300, 21));
        // The hello checkbox sits in row 0, the message ID and aggregation boxes in rows 2 and 3,
        // and the authentication panel in row 4; row 1 holds no component.
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridy = 0;
        gridBagConstraints28.gridwidth = 2;
        gridBagConstraints28.insets = new Insets(5, 2, 5, 2);
        gridBagConstraints28.weightx = 100.0;
        m_jpnlLayout2.add(m_jchkIntfHPEnabled, gridBagConstraints28);

        m_jchkIntfMIEEnable.setPreferredSize(new Dimension(300, 21));
        m_jchkIntfMIEEnable.setText("Enable Message ID Extentions");
        m_jchkIntfMIEEnable.setMinimumSize(new Dimension(300, 21));
        // As an ItemListener this also fires when code calls setSelected and the state actually
        // changes, not only on user clicks.
        m_jchkIntfMIEEnable.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                m_jchkIntfMIEEnableItemStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridy = 2;
        gridBagConstraints29.gridwidth = 2;
        gridBagConstraints29.insets = new Insets(5, 2, 5, 2);
        gridBagConstraints29.weightx = 100.0;
        m_jpnlLayout2.add(m_jchkIntfMIEEnable, gridBagConstraints29);

        m_jchkIntfMAEnable.setPreferredSize(new Dimension(300, 21));
        m_jchkIntfMAEnable.setText("Enable Message Aggregation");
        m_jchkIntfMAEnable.setMinimumSize(new Dimension(300, 21));
        m_jchkIntfMAEnable.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                m_jchkIntfMAEnableItemStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridy = 3;
        gridBagConstraints30.gridwidth = 2;
        gridBagConstraints30.insets = new Insets(5, 2, 5, 2);
        gridBagConstraints30.weightx = 100.0;
        m_jpnlLayout2.add(m_jchkIntfMAEnable, gridBagConstraints30);

        m_jpnlIntfMsgAuth.setLayout(new GridBagLayout());

        m_jpnlIntfMsgAuth.setPreferredSize(new Dimension(300, 112));
        m_jpnlIntfMsgAuth.setBorder(new TitledBorder("Message Authentication"));
        m_jpnlIntfMsgAuth.setMinimumSize(new Dimension(300, 112));
        m_jlblIntfAuthMechanism.setPreferredSize(new Dimension(100, 12));
        m_jlblIntfAuthMechanism.setMinimumSize(new Dimension(100, 12));
        m_jlblIntfAuthMechanism.setText("Mechanism");
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridy = 1;
        gridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints31.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints31.anchor = GridBagConstraints.WEST;
        m_jpnlIntfMsgAuth.add(m_jlblIntfAuthMechanism, gridBagConstraints31);

        m_jcmbMsgAuthMechanism.setPreferredSize(new Dimension(150, 21));
        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridy = 1;
        gridBagConstraints32.insets = new Insets(5, 5, 5, 5);
        m_jpnlIntfMsgAuth.add(m_jcmbMsgAuthMechanism, gridBagConstraints32);

        m_jlblIntfMsgAuthKey.setPreferredSize(new Dimension(100, 12));
        m_jlblIntfMsgAuthKey.setMinimumSize(new Dimension(100, 12));
        m_jlblIntfMsgAuthKey.setText("Key");
        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.gridy = 2;
        gridBagConstraints33.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints33.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints33.anchor = GridBagConstraints.WEST;
        m_jpnlIntfMsgAuth.add(m_jlblIntfMsgAuthKey, gridBagConstraints33);

        m_jtxtIntfMsgAuthKey.setPreferredSize(new Dimension(150, 16));
        m_jtxtIntfMsgAuthKey.setMinimumSize(new Dimension(150, 16));
        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
        gridBagConstraints34.gridy = 2;
        gridBagConstraints34.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints34.insets = new Insets(5, 5, 5, 5);
        m_jpnlIntfMsgAuth.add(m_jtxtIntfMsgAuthKey, gridBagConstraints34);

        m_jchkIntfMsgAuthEnabled.setText("Enable Message Authentication");
        // An ActionListener runs only on user clicks; setSelected in setInterfaceAttributes does
        // not trigger it, so the mechanism and key fields keep their previous enabled state in
        // that case.
        m_jchkIntfMsgAuthEnabled.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_jchkIntfMsgAuthEnabledActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
        gridBagConstraints35.gridy = 0;
        gridBagConstraints35.gridwidth = 2;
        gridBagConstraints35.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints35.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints35.anchor = GridBagConstraints.WEST;
        m_jpnlIntfMsgAuth.add(m_jchkIntfMsgAuthEnabled, gridBagConstraints35);

        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.gridy = 4;
        gridBagConstraints36.gridwidth = 2;
        gridBagConstraints36.insets = new Insets(5, 2, 5, 2);
        m_jpnlLayout2.add(m_jpnlIntfMsgAuth, gridBagConstraints36);

        GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
        gridBagConstraints37.gridy = 1;
        gridBagConstraints37.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints37.fill = GridBagConstraints.BOTH;
        gridBagConstraints37.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints37.weightx = 100.0;
        gridBagConstraints37.weighty = 100.0;
        m_jpnlIntfPropertiesBase.add(m_jpnlLayout2, gridBagConstraints37);

        GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
        gridBagConstraints38.gridheight = 2;
        gridBagConstraints38.fill = GridBagConstraints.BOTH;
        gridBagConstraints38.weightx = 100.0;
        gridBagConstraints38.weighty = 100.0;
        m_jpnlInterfaces.add(m_jpnlIntfPropertiesBase, gridBagConstraints38);

        m_jchkAllInterfaces.setText("All Interfaces");
        m_jchkAllInterfaces.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                m_jchkAllInterfacesItemStateChanged(evt);
            }
        });

        // All Interfaces sits under the list in column 0, row 1, while the properties panel spans
        // rows 0 and 1 to the right.
        GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
        gridBagConstraints39.gridx = 0;
        gridBagConstraints39.gridy = 1;
        m_jpnlInterfaces.add(m_jchkAllInterfaces, gridBagConstraints39);

        m_jtpProperties.addTab("Interfaces", m_jpnlInterfaces);

        GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
        gridBagConstraints40.gridy = 0;
        gridBagConstraints40.fill = GridBagConstraints.BOTH;
        gridBagConstraints40.weightx = 100.0;
        gridBagConstraints40.weighty = 100.0;
        add(m_jtpProperties, gridBagConstraints40);

        m_jpnlCommands.setLayout(new GridBagLayout());

        m_jbutRefresh.setText("Refresh");
        m_jbutRefresh.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_jbutRefreshActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
        gridBagConstraints41.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints41.anchor = GridBagConstraints.WEST;
        gridBagConstraints41.weightx = 100.0;
        m_jpnlCommands.add(m_jbutRefresh, gridBagConstraints41);

        m_jbutApply.setText("Apply");
        m_jbutApply.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_jbutApplyActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
        gridBagConstraints42.insets = new Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutApply, gridBagConstraints42);

        m_jbutDelete.setText("Delete");
        m_jbutDelete.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_jbutDeleteActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
        gridBagConstraints43.insets = new Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutDelete, gridBagConstraints43);

        m_jbutClose.setText("Close");
        m_jbutClose.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_jbutCloseActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
        gridBagConstraints44.insets = new Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutClose, gridBagConstraints44);

        GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
        gridBagConstraints45.gridy = 1;
        gridBagConstraints45.fill = GridBagConstraints.BOTH;
        add(m_jpnlCommands, gridBagConstraints45);

        m_jpnlStatus.setLayout(new GridBagLayout());

        m_jlblStatus.setPreferredSize(new Dimension(34, 16));
        m_jlblStatus.setBorder(new MatteBorder(1, 0, 0, 0, Color.white));
        m_jlblStatus.setMinimumSize(new Dimension(34, 16));
        m_jlblStatus.setText("Ready");
        m_jlblStatus.setMaximumSize(new Dimension(34, 16));
        GridBagConstraints gridBagConstraints46 = new GridBagConstraints();
        gridBagConstraints46.gridy = 0;
        gridBagConstraints46.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints46.weightx = 100.0;
        m_jpnlStatus.add(m_jlblStatus, gridBagConstraints46);

        m_jpnlStatusSummary.setLayout(new BorderLayout());

        m_jpnlStatusSummary.setPreferredSize(new Dimension(126, 80));
        m_jpnlStatusSummary.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
        m_jpnlStatusSummary.setMinimumSize(new Dimension(126, 80));
        GridBagConstraints gridBagConstraints47 = new GridBagConstraints();
        gridBagConstraints47.gridy = 1;
        // The summary panel spans the whole status row beneath the status label and the toggle
        // button.
        gridBagConstraints47.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints47.fill = GridBagConstraints.BOTH;
        gridBagConstraints47.weightx = 100.0;
        gridBagConstraints47.weighty = 100.0;
        m_jpnlStatus.add(m_jpnlStatusSummary, gridBagConstraints47);

        m_jbutStatusSummary.setPreferredSize(new Dimension(35, 16));
        m_jbutStatusSummary.setMaximumSize(new Dimension(35, 16));
        m_jbutStatusSummary.setMinimumSize(new Dimension(35, 16));
        m_jbutStatusSummary.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_jbutStatusSummaryActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints48 = new GridBagConstraints();
        gridBagConstraints48.gridx = 1;
        gridBagConstraints48.gridy = 0;
        m_jpnlStatus.add(m_jbutStatusSummary, gridBagConstraints48);

        GridBagConstraints gridBagConstraints49 = new GridBagConstraints();
        // The status row uses gridy 4; rows 2 and 3 hold nothing, so it sits directly below the
        // command buttons.
        gridBagConstraints49.gridy = 4;
        gridBagConstraints49.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints49.weightx = 100.0;
        add(m_jpnlStatus, gridBagConstraints49);

    }//GEN-END:initComponents

    /**
     * Switches between acting on every interface and acting on the selected one. Apply is
     * relabelled Apply first, and only the unchecked path with an existing RSVP interface turns it
     * back to Edit.
     */
    private void m_jchkAllInterfacesItemStateChanged(ItemEvent evt)//GEN-FIRST:event_m_jchkAllInterfacesItemStateChanged
    {//GEN-HEADEREND:event_m_jchkAllInterfacesItemStateChanged
        m_jbutApply.setText("Apply");
        if(m_jchkAllInterfaces.isSelected())
        {
            // Clearing the selection fires the list handler with no selection, which disables
            // Apply and Delete; both are set again just below.
            m_jlstInterfaces.clearSelection();
            m_jlstInterfaces.setEnabled(false);
            m_jbutApply.setEnabled(true);
            // Delete-all is offered only when at least one RSVP interface exists; an empty
            // m_rsvpInterfaces leaves Delete disabled.
            if(!m_rsvpInterfaces.isEmpty())
                m_jbutDelete.setEnabled(true);
            else
              m_jbutDelete.setEnabled(false);
        }
        else {
          m_jlstInterfaces.setEnabled(true);
          // Reselecting row 0 fires m_jlstInterfacesValueChanged, which sets the buttons for that
          // row before this handler repeats the lookup.
          if(!m_interfacesListModel.isEmpty())
            m_jlstInterfaces.setSelectedIndex(0);
          if(m_jlstInterfaces.getSelectedIndex() == -1)
          {
            //
            // there should be a selected index
            // if there are any interfaces at all
            //
            m_jbutApply.setEnabled(false);
            m_jbutDelete.setEnabled(false);
            return;
          }
          String inft = (String)m_jlstInterfaces.getSelectedValue();
          RsvpInterface interfaceData = (RsvpInterface)m_rsvpInterfaces.get(inft);
          // A null result means the name is only an MPLS interface; the label stays Apply from the
          // top of the method and Delete keeps whatever the list handler set.
          if(interfaceData != null)
          {
              //
              // RSVP interfaces exists, so change
              // label to Edit
              //
              m_jbutDelete.setEnabled(true);
              m_jbutApply.setEnabled(true);
              m_jbutApply.setText("Edit");
              setInterfaceAttributes(interfaceData);
          }
        }
    }//GEN-LAST:event_m_jchkAllInterfacesItemStateChanged

    /**
     * Asks for confirmation, then reloads the entity and the RSVP interfaces from the cache and
     * redraws the view. Unlike initializeView, only an exact "success" shows the view again; any
     * other result closes it.
     */
    private void m_jbutRefreshActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_jbutRefreshActionPerformed
    {//GEN-HEADEREND:event_m_jbutRefreshActionPerformed
        // A false answer from the confirmation leaves the panel untouched.
        if(!ClientDefs.showRefreshMessage("RSVP Data"))
            return;
        // Both flags are set before the reload so that the next type 1301 and type 1302 refresh
        // messages reaching processRefreshMessage are each absorbed once instead of closing the
        // view.
        m_refreshRSVPEntity = true;
        m_refreshRSVPInterfaces = true;
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey = m_statusPanel.getuniqueId() + "";
        m_statusData = new StatusData(m_statusKey,"Refreshing RSVP ");
        m_statusPanel.addStatus(m_statusData);
        (new SwingWorker() {
            public Object construct() {
              final String status = refreshViewData();
              SwingUtilities.invokeLater(new Runnable()
              {
                  public void run() {
                      // Example: a reload failing with the message "no route" closes the view and
                      // then shows "no route" in an error dialog.
                      if(status.equals("success")) {
                        enableView();
                        // setViewData refills the fields and the list from the reloaded tables;
                        // m_mplsInterfaces is not reloaded, so a non-empty MPLS table still
                        // decides which names are listed.
                        if(!setViewData()) {
                          RSVPConfigPanel.this.closeView();
                        }
                      } else {
                        RSVPConfigPanel.this.closeView();
                        JOptionPane.showMessageDialog(RSVPConfigPanel.this,status,"Error",JOptionPane.ERROR_MESSAGE);
                      }
                      m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "Completed");
                      boolean removed =  m_statusPanel.removeStatus(m_statusKey);
                      if(removed)
                        m_statusData = null;
                      m_statusPanel.fireStateChanged();

                      m_jlblStatus.setText("Ready");
                      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                  }
              });
              return status;
            }
        }).start();
    }//GEN-LAST:event_m_jbutRefreshActionPerformed

    private void m_jchkIntfMIEEnableItemStateChanged(ItemEvent evt)//GEN-FIRST:event_m_jchkIntfMIEEnableItemStateChanged
    {//GEN-HEADEREND:event_m_jchkIntfMIEEnableItemStateChanged
        if(m_jchkIntfMIEEnable.isSelected()) {
          //
          // MIE enabled means that MAEnabled must also be
          // checked.
          //
          m_jchkIntfMAEnable.setSelected(true);
          m_jchkIntfMAEnable.setEnabled(false);
        } else {
          // Unchecking message ID extensions unlocks the aggregation box but leaves its checked
          // state as it was.
          m_jchkIntfMAEnable.setEnabled(true);
        }
    }//GEN-LAST:event_m_jchkIntfMIEEnableItemStateChanged

    /**
     * Enables the mechanism combo and key field exactly when authentication is checked, and
     * disables both otherwise.
     */
    private void m_jchkIntfMsgAuthEnabledActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_jchkIntfMsgAuthEnabledActionPerformed
    {//GEN-HEADEREND:event_m_jchkIntfMsgAuthEnabledActionPerformed
        if(m_jchkIntfMsgAuthEnabled.isSelected()) {
          m_jcmbMsgAuthMechanism.setEnabled(true);
          m_jtxtIntfMsgAuthKey.setEnabled(true);
        } else {
          m_jcmbMsgAuthMechanism.setEnabled(false);
          m_jtxtIntfMsgAuthKey.setEnabled(false);
        }
    }//GEN-LAST:event_m_jchkIntfMsgAuthEnabledActionPerformed

    private void m_jchkIntfMAEnableItemStateChanged(ItemEvent evt)//GEN-FIRST:event_m_jchkIntfMAEnableItemStateChanged
    {//GEN-HEADEREND:event_m_jchkIntfMAEnableItemStateChanged

    }//GEN-LAST:event_m_jchkIntfMAEnableItemStateChanged

    /**
     * Resets the buttons when the tab changes. The Entity tab always offers Edit with Delete
     * disabled; the Interfaces tab offers Apply or Edit depending on whether the selected name has
     * an RSVP interface.
     */
    private void m_jtpPropertiesStateChanged(ChangeEvent evt)//GEN-FIRST:event_m_jtpPropertiesStateChanged
    {//GEN-HEADEREND:event_m_jtpPropertiesStateChanged
        // Apply starts enabled and Delete disabled; the branches below only narrow or widen from
        // that starting point.
        m_jbutApply.setEnabled(true);
        m_jbutDelete.setEnabled(false);
        int selectedIndex = m_jtpProperties.getSelectedIndex();
        if(selectedIndex == 0) {// Entity
          m_jbutApply.setText("Edit");
          return;
        }
        //
        // must be interfaces
        //
        if(m_jlstInterfaces.getSelectedIndex() == -1) {
          //
          // there should be a selected index
          // if there are any interfaces at all
          //
          m_jbutApply.setEnabled(false);
          return;
        }
        String inft = (String)m_jlstInterfaces.getSelectedValue();
        RsvpInterface interfaceData = (RsvpInterface)m_rsvpInterfaces.get(inft);
        // Example: a name present only in m_mplsInterfaces gives null here, the button reads
        // Apply, and pressing it adds a new RSVP interface.
        if(interfaceData == null)
        {
          m_jbutApply.setText("Apply");
        }
        else {
          m_jbutDelete.setEnabled(true);
          m_jbutApply.setText("Edit");
          // Loading the stored attributes here makes the form match the selected interface when
          // the user comes back from the Entity tab.
          setInterfaceAttributes(interfaceData);
        }
    }//GEN-LAST:event_m_jtpPropertiesStateChanged

    /**
     * Deletes every RSVP interface when All Interfaces is checked, otherwise the RSVP interface of
     * the selected name.
     */
    private void m_jbutDeleteActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_jbutDeleteActionPerformed
    {//GEN-HEADEREND:event_m_jbutDeleteActionPerformed
        if(m_jchkAllInterfaces.isSelected()) {
          processDeleteAllInterfaces();
          return;
        }
        if(m_jlstInterfaces.getSelectedIndex() == -1)
          return;
        String inft = (String)m_jlstInterfaces.getSelectedValue();
        // Delete is enabled only while the selected name has an RSVP interface, through the list
        // handler and the renderer, so this lookup is expected to find one.
        RsvpInterface interfaceData = (RsvpInterface)m_rsvpInterfaces.get(inft);
        processDeleteInterface(interfaceData);
    }//GEN-LAST:event_m_jbutDeleteActionPerformed

    /**
     * Keeps the buttons and the form in step with the selected name; it fires on user clicks and
     * on every clearSelection and setSelectedIndex the code makes.
     */
    private void m_jlstInterfacesValueChanged(ListSelectionEvent evt)//GEN-FIRST:event_m_jlstInterfacesValueChanged
    {//GEN-HEADEREND:event_m_jlstInterfacesValueChanged
        m_jbutApply.setEnabled(true);
        // No selection, as after clearSelection or with an empty list, leaves nothing to apply or
        // delete.
        if(m_jlstInterfaces.getSelectedIndex() == -1) {
          m_jbutApply.setEnabled(false);
          m_jbutDelete.setEnabled(false);
          return;
        }
        String inft = (String)m_jlstInterfaces.getSelectedValue();
        RsvpInterface interfaceData = (RsvpInterface)m_rsvpInterfaces.get(inft);
        if(interfaceData == null) {
          //
          // RSVPInterface doesn't exists for this data
          // so reset label to Apply
          //
          m_jbutApply.setText("Apply");
          // For a name without an RSVP interface the form is not reset, so it keeps whatever
          // values it last showed.
          m_jbutDelete.setEnabled(false);
        }
        else {
          m_jbutApply.setText("Edit");
          // For an existing interface the form shows its stored values, so an Edit starts from
          // them.
          setInterfaceAttributes(interfaceData);
          m_jbutDelete.setEnabled(true);
        }
    }//GEN-LAST:event_m_jlstInterfacesValueChanged

    private void m_jbutApplyActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_jbutApplyActionPerformed
    {//GEN-HEADEREND:event_m_jbutApplyActionPerformed
        //
        // Here we are conveniently handling the
        // apply and edit. This is the logic
        // we follow.
        // Any change in an existing entity will have an Edit
        // button, otherewise every action will have an Apply button.
        //
        int selectedIndex = m_jtpProperties.getSelectedIndex();
        if(selectedIndex == 0) { // Entity is selected
          //
          // apply the entity only if its attributes changed
          //
          RsvpEntity curEntity = getEntityAttributes();
          if(areEntityAttribsEqual(curEntity,m_rsvpEntity)) {
            m_jlblStatus.setText("No Changes observed to apply");
            return;
          }
          processApplyEntity(curEntity);
          return;
        }
        //
        // here we check if the all interfaces has been
        // selected
        //
        if(m_jchkAllInterfaces.isSelected()) {
          // Add-all takes no form values; it replaces m_rsvpInterfaces with the table the cache
          // returns.
          processAddAllInterfaces();
          return;
        }

        //
        // must be interfaces
        //
        String inft = (String)m_jlstInterfaces.getSelectedValue();
        RsvpInterface interfaceData = (RsvpInterface)m_rsvpInterfaces.get(inft);
        // The form values become a new RsvpInterface, and whether a stored one exists decides
        // between adding and editing.
        RsvpInterface curIntfData = getRsvpInterfaceAttributes();
        if(interfaceData == null) {
          processAddRsvpInterface(curIntfData);
        } else {
          //
          // edit logic here.
          //
          if(areRsvpIntfAttribsEqual(curIntfData,interfaceData)) {
            // An interface edit with no changed field is not sent; only the status line reports
            // it.
            m_jlblStatus.setText("No Changes observed to Edit");
            return;
          }
          //
          // here we have to edit the rsvp interface.
          //
          processEditRsvpInterface(curIntfData);
        }
    }//GEN-LAST:event_m_jbutApplyActionPerformed

    private void m_jbutCloseActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_jbutCloseActionPerformed
    {//GEN-HEADEREND:event_m_jbutCloseActionPerformed
        closeView();
    }//GEN-LAST:event_m_jbutCloseActionPerformed

    /**
     * Toggles the status summary panel that initOtherComponents hid.
     */
    private void m_jbutStatusSummaryActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_jbutStatusSummaryActionPerformed
    {//GEN-HEADEREND:event_m_jbutStatusSummaryActionPerformed
        if(m_jpnlStatusSummary.isVisible())
          m_jpnlStatusSummary.setVisible(false);
        else
          m_jpnlStatusSummary.setVisible(true);

    }//GEN-LAST:event_m_jbutStatusSummaryActionPerformed



    /**
     * Copies the loaded data into the form and the list, returning false after a message when no
     * entity was loaded. m_rsvpInterfaces is printed without a null check and may become the list
     * source, so it must be loaded before this runs.
     */
    final boolean setViewData()
    {
        ClientDebug.print("............ ...........m_rsvpEntity");
        if(m_rsvpEntity != null) {
          ClientDebug.print(m_rsvpEntity.toString());
        }
        ClientDebug.print(".......................m_rsvpInterfaces");
        ClientDebug.print(m_rsvpInterfaces.toString());
        ClientDebug.print(".......................m_mplsInterfaces");
        if(m_mplsInterfaces != null)
          ClientDebug.print(m_mplsInterfaces.toString());
      //
      // RSVPEntity should be present all the time.
      //
      if(m_rsvpEntity != null) {
        setEntityAttributes(m_rsvpEntity);
        // The list comes from one table only: the MPLS table when it has entries, otherwise the
        // RSVP table. Example: MPLS {eth1, eth2} with RSVP {eth3} lists only eth1 and eth2, while
        // an empty MPLS table, as after a PARTIAL load, lists eth3.
        if(m_mplsInterfaces == null || m_mplsInterfaces.size() == 0)
          populateInterfacesList(m_rsvpInterfaces);
        else
          populateInterfacesList(m_mplsInterfaces);
        return true;
      }
      JOptionPane.showMessageDialog(this,"RSVP Entity Not Found","Error",JOptionPane.INFORMATION_MESSAGE);
      return false;
    }

    /**
     * Copies the stored entity's timers into the fields; the Blockade Aging field, whose panel is
     * hidden, is not set.
     */
    private void setEntityAttributes(RsvpEntity entity)
    {
        m_kltxtPRInterval.setValue(entity.m_pathRefreshInterval);
        m_kltxtPRMultiplier.setValue(entity.m_pathRefreshMultiplier);
        m_kltxtHPInterval.setValue(entity.m_helloInterval);
        m_kltxtHPMultiplier.setValue(entity.m_helloMultiplier);
        m_kltxtRRInterval.setValue(entity.m_reservationRefreshInterval);
        m_kltxtRRMultiplier.setValue(entity.m_reservationRefreshMultiplier);
        m_kltxtMAInterval.setValue(entity.m_msgAggregationBundleInterval);
        m_kltxtIDEListInterval.setValue(entity.m_msgIdListInterval);
        m_kltxtIDEAckInterval.setValue(entity.m_msgIdAckInterval);
    }

    /**
     * Resets each visible timer field to its validator's default, for example Path Refresh
     * Interval to 30 and Message ID Ack Interval to 1; Blockade Aging is left as it is.
     */
    private void setEntityDefaultAttributes()
    {
        m_kltxtPRInterval.setValue(m_kltxtPRInterval.getValidator().getDefaultValue());
        m_kltxtPRMultiplier.setValue(m_kltxtPRMultiplier.getValidator().getDefaultValue());
        m_kltxtHPInterval.setValue(m_kltxtHPInterval.getValidator().getDefaultValue());
        m_kltxtHPMultiplier.setValue(m_kltxtHPMultiplier.getValidator().getDefaultValue());
        m_kltxtRRInterval.setValue(m_kltxtRRInterval.getValidator().getDefaultValue());
        m_kltxtRRMultiplier.setValue(m_kltxtRRMultiplier.getValidator().getDefaultValue());
        m_kltxtMAInterval.setValue(m_kltxtMAInterval.getValidator().getDefaultValue());
        m_kltxtIDEListInterval.setValue(m_kltxtIDEListInterval.getValidator().getDefaultValue());
        m_kltxtIDEAckInterval.setValue(m_kltxtIDEAckInterval.getValidator().getDefaultValue());
    }

    //
    // Build an entity from the values in the fields
    //
    private RsvpEntity getEntityAttributes()
    {
        // Each value comes from the field's value model cast to Integer, so each field must hold
        // an Integer or null when this runs.
        RsvpEntity entity = new RsvpEntity();
        entity.m_neName = m_neName;
        entity.m_pathRefreshInterval = (Integer)m_kltxtPRInterval.getValue();
        entity.m_pathRefreshMultiplier = (Integer)m_kltxtPRMultiplier.getValue();
        entity.m_helloInterval = (Integer)m_kltxtHPInterval.getValue();
        entity.m_helloMultiplier = (Integer)m_kltxtHPMultiplier.getValue();
        entity.m_reservationRefreshInterval = (Integer)m_kltxtRRInterval.getValue();
        entity.m_reservationRefreshMultiplier = (Integer)m_kltxtRRMultiplier.getValue();
        entity.m_msgAggregationBundleInterval = (Integer)m_kltxtMAInterval.getValue();
        entity.m_msgIdListInterval = (Integer)m_kltxtIDEListInterval.getValue();
        entity.m_msgIdAckInterval = (Integer)m_kltxtIDEAckInterval.getValue();
        ClientDebug.print(entity.toString());
        return entity;
    }

    private void populateInterfacesList(Hashtable interfaces)
    {
        //
        // Both tables are keyed on the interface name,
        // so adding the keys to the list model will suffice.
        //
        m_interfacesListModel.removeAllElements();
        // Hashtable enumerates its keys in no specified order, so the list is not sorted; names
        // added as a, b and c may show in any order.
        for (Enumeration e = interfaces.keys() ; e.hasMoreElements() ;) {
          String str   = (String)e.nextElement();
          m_interfacesListModel.addElement(str);
        }
        // Selecting row 0 fires the list handler, which sets the buttons and, for an RSVP
        // interface, loads its attributes into the form.
        if(!m_interfacesListModel.isEmpty())
          m_jlstInterfaces.setSelectedIndex(0);
    }

    /**
     * Shows one RSVP interface's stored values in the form. The key field is cleared when no key
     * is stored, so a previous interface's key is not left showing.
     */
    private void setInterfaceAttributes(RsvpInterface intfData)
    {
        m_jcmbMsgAuthMechanism.setSelectedItem(intfData.m_authenticationMethod);
        if(intfData.m_authenticationKey != null)
          m_jtxtIntfMsgAuthKey.setText(intfData.m_authenticationKey);
        else
          m_jtxtIntfMsgAuthKey.setText("");

        RsvpInterfaceProfile helloData = intfData.m_rsvpInterfaceProfile;
        // The profile's flags are unboxed into setSelected, so the profile and each of its flags
        // must be non-null.
        m_jchkIntfHPEnabled.setSelected(helloData.m_helloPacketGeneration);
        // Message ID extensions are set before aggregation: selecting them fires their listener,
        // which forces aggregation on and locks it, and the next line then sets aggregation to the
        // stored value.
        m_jchkIntfMIEEnable.setSelected(helloData.m_msgIdExtensions);
        m_jchkIntfMAEnable.setSelected(helloData.m_msgAggregation);
        m_jchkIntfMsgAuthEnabled.setSelected(helloData.m_msgAuthentication);
    }
    /**
     * Resets the form to MD5, an empty key and every option on; turning message ID extensions on
     * here also locks aggregation through their listener.
     */
    private void setInterfaceDefaultAttributes()
    {
        m_jcmbMsgAuthMechanism.setSelectedItem("MD5");
        m_jtxtIntfMsgAuthKey.setText("");
        m_jchkIntfHPEnabled.setSelected(true);
        m_jchkIntfMIEEnable.setSelected(true);
        m_jchkIntfMAEnable.setSelected(true);
        m_jchkIntfMsgAuthEnabled.setSelected(true);
    }

    /**
     * Builds an RsvpInterface from the form for the selected name. Method and key are copied only
     * when authentication is checked; otherwise they keep the values a new RsvpInterface starts
     * with.
     */
    private RsvpInterface getRsvpInterfaceAttributes() {
        RsvpInterface data = new RsvpInterface();
        data.m_rsvpInterfaceProfile = getRsvpInterfaceProfileAttributes();
        data.m_neName = m_neName;
        // This is null when nothing is selected in the list.
        data.m_rsvpInterfaceName = (String)m_jlstInterfaces.getSelectedValue();
        if(m_jchkIntfMsgAuthEnabled.isSelected()) {
          //
          // take the combo box data and key and then put it.
          //
          data.m_authenticationMethod = (String)m_jcmbMsgAuthMechanism.getSelectedItem();
          data.m_authenticationKey = m_jtxtIntfMsgAuthKey.getText();
        }
        return data;
    }

    /**
     * Boxes each checkbox state into a new Boolean so that areRsvpIntfAttribsEqual can compare the
     * flags with equals.
     */
    private RsvpInterfaceProfile getRsvpInterfaceProfileAttributes()
    {
        RsvpInterfaceProfile profile = new RsvpInterfaceProfile();
        profile.m_helloPacketGeneration = new Boolean(m_jchkIntfHPEnabled.isSelected());
        profile.m_msgIdExtensions = new Boolean(m_jchkIntfMIEEnable.isSelected());
        profile.m_msgAggregation = new Boolean(m_jchkIntfMAEnable.isSelected());
        profile.m_msgAuthentication = new Boolean(m_jchkIntfMsgAuthEnabled.isSelected());
        return profile;
    }

    /**
     * True only when the NE name and each timer, the blockade interval included, are equal by
     * equals; the first difference returns false. Example: Path Refresh Interval 30 in both but
     * Hello Multiplier 3 against 4 returns false at the hello multiplier check.
     */
    private boolean areEntityAttribsEqual(RsvpEntity curEntity,RsvpEntity existingEntity)
    {
        if(!curEntity.m_neName.equals(existingEntity.m_neName))
          return false;
        if(!curEntity.m_pathRefreshInterval.equals(existingEntity.m_pathRefreshInterval))
          return false;
        if(!curEntity.m_pathRefreshMultiplier.equals(existingEntity.m_pathRefreshMultiplier))
          return false;
        if(!curEntity.m_reservationRefreshInterval.equals(existingEntity.m_reservationRefreshInterval))
          return false;
        if(!curEntity.m_reservationRefreshMultiplier.equals(existingEntity.m_reservationRefreshMultiplier))
          return false;
        if(!curEntity.m_helloInterval.equals(existingEntity.m_helloInterval))
          return false;
        if(!curEntity.m_helloMultiplier.equals(existingEntity.m_helloMultiplier))
          return false;
        if(!curEntity.m_blockadeInterval.equals(existingEntity.m_blockadeInterval))
          return false;
        if(!curEntity.m_msgAggregationBundleInterval.equals(existingEntity.m_msgAggregationBundleInterval))
          return false;
        if(!curEntity.m_msgIdListInterval.equals(existingEntity.m_msgIdListInterval))
          return false;
        if(!curEntity.m_msgIdAckInterval.equals(existingEntity.m_msgIdAckInterval))
          return false;
        return true;
    }
    /**
     * equals is called on each field of curIntfData, so none of those fields may be null. NE
     * name, interface name, profile id, the profile's option flags, key and method are compared.
     */
    private boolean areRsvpIntfAttribsEqual(RsvpInterface curIntfData,
                                       RsvpInterface existingIntfData)
    {
        if(!curIntfData.m_neName.equals(existingIntfData.m_neName))
          return false;
        if(!curIntfData.m_rsvpInterfaceName.equals(existingIntfData.m_rsvpInterfaceName))
          return false;
        if(!curIntfData.m_rsvpInterfaceProfileId.equals(existingIntfData.m_rsvpInterfaceProfileId))
          return false;
        if(!curIntfData.m_rsvpInterfaceProfile.m_helloPacketGeneration.equals(existingIntfData.m_rsvpInterfaceProfile.m_helloPacketGeneration))
          return false;
        if(!curIntfData.m_rsvpInterfaceProfile.m_msgIdExtensions.equals(existingIntfData.m_rsvpInterfaceProfile.m_msgIdExtensions))
          return false;
        if(!curIntfData.m_rsvpInterfaceProfile.m_msgAggregation.equals(existingIntfData.m_rsvpInterfaceProfile.m_msgAggregation))
          return false;
        if(!curIntfData.m_rsvpInterfaceProfile.m_msgAuthentication.equals(existingIntfData.m_rsvpInterfaceProfile.m_msgAuthentication))
          return false;
        if(!curIntfData.m_authenticationKey.equals(existingIntfData.m_authenticationKey))
          return false;
        if(!curIntfData.m_authenticationMethod.equals(existingIntfData.m_authenticationMethod))
          return false;
        return true;
    }

    /**
     * Disables every input and command button, Close included, so the user can neither start a
     * second operation nor press Close while a worker runs; only enableView turns them back on.
     */
    private void disableView()
    {
        // The tab pane is disabled too, so the tab cannot change and switch what Apply acts on
        // during an operation.
        m_jtpProperties.setEnabled(false);
        m_kltxtPRInterval.setEnabled(false);
        m_kltxtPRMultiplier.setEnabled(false);
        m_kltxtHPInterval.setEnabled(false);
        m_kltxtHPMultiplier.setEnabled(false);
        m_kltxtRRInterval.setEnabled(false);
        m_kltxtRRMultiplier.setEnabled(false);
        m_kltxtBAInterval.setEnabled(false);
        m_kltxtMAInterval.setEnabled(false);
        m_kltxtIDEListInterval.setEnabled(false);
        m_kltxtIDEAckInterval.setEnabled(false);
        m_jlstInterfaces.setEnabled(false);
        m_jchkIntfHPEnabled.setEnabled(false);
        m_jchkIntfMIEEnable.setEnabled(false);
        m_jchkIntfMAEnable.setEnabled(false);
        m_jcmbMsgAuthMechanism.setEnabled(false);
        m_jtxtIntfMsgAuthKey.setEnabled(false);
        m_jchkIntfMsgAuthEnabled.setEnabled(false);
        m_jbutApply.setEnabled(false);
        m_jbutClose.setEnabled(false);
        m_jbutDelete.setEnabled(false);
        m_jbutRefresh.setEnabled(false);
        m_jchkAllInterfaces.setEnabled(false);
    }
    /**
     * Undoes disableView, except that the list stays disabled while All Interfaces is checked and
     * the mechanism and key fields return only when authentication is checked. Apply and Delete
     * are both enabled here; the list handlers and the renderer narrow them when the selection
     * changes or a selected row is painted.
     */
    final void enableView()
    {
        m_jtpProperties.setEnabled(true);
        m_kltxtPRInterval.setEnabled(true);
        m_kltxtPRMultiplier.setEnabled(true);
        m_kltxtHPInterval.setEnabled(true);
        m_kltxtHPMultiplier.setEnabled(true);
        m_kltxtRRInterval.setEnabled(true);
        m_kltxtRRMultiplier.setEnabled(true);
        m_kltxtBAInterval.setEnabled(true);
        m_kltxtMAInterval.setEnabled(true);
        m_kltxtIDEListInterval.setEnabled(true);
        m_kltxtIDEAckInterval.setEnabled(true);
        if(!m_jchkAllInterfaces.isSelected())
          m_jlstInterfaces.setEnabled(true);
        m_jchkIntfHPEnabled.setEnabled(true);
        m_jchkIntfMIEEnable.setEnabled(true);
        m_jchkIntfMAEnable.setEnabled(true);
        m_jchkIntfMsgAuthEnabled.setEnabled(true);
        if(m_jchkIntfMsgAuthEnabled.isSelected()) {
          m_jcmbMsgAuthMechanism.setEnabled(true);
          m_jtxtIntfMsgAuthKey.setEnabled(true);
        }
        m_jbutApply.setEnabled(true);
        m_jbutClose.setEnabled(true);
        m_jbutDelete.setEnabled(true);
        m_jbutRefresh.setEnabled(true);
        m_jchkAllInterfaces.setEnabled(true);
    }
    /**
     * Deregisters this NE's panel from the four broker types and removes it from the shared table.
     * It reads m_tblOpenInstances directly, so the table must exist when this runs, as it does for
     * a panel that instance() created.
     */
    public void processCleanUp()
    {
        // A name no longer in the table is skipped, so nothing is deregistered twice while other
        // panels keep the table alive.
        if(m_tblOpenInstances.containsKey(m_neName))
        {
          RSVPConfigPanel instance = (RSVPConfigPanel) m_tblOpenInstances.get(m_neName);
          ServerBroker broker = ServerBroker.instance();
          broker.deleteObserver(2, instance);
          broker.deleteObserver(1302, instance);
          broker.deleteObserver(1301, instance);
          broker.deleteObserver(1321, instance);

          m_tblOpenInstances.remove(m_neName);
          // Dropping the empty table lets the next instance() call start a fresh one.
          if(m_tblOpenInstances.isEmpty())
          {
              m_tblOpenInstances = null;
          }
        }
    }

    /**
     * Sends the edited entity in the background and reports the result in a dialog. Neither the
     * fields nor m_rsvpEntity are changed here; a later type 1301 modify message updates both.
     */
    private void processApplyEntity(final RsvpEntity entity)
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey = m_statusPanel.getuniqueId() + "";
        m_statusData = new StatusData(m_statusKey,"Applying RSVP Entity ");
        m_statusPanel.addStatus(m_statusData);
        (new SwingWorker() {
            public Object construct() {
              // editEntityValues validates first, so an entity that fails validate never reaches
              // the remote interface and its message is shown as the error.
              final String status = editEntityValues(entity);
              SwingUtilities.invokeLater(new Runnable()
              {
                  public void run() {
                      if(status.equals("success")) {
                        JOptionPane.showMessageDialog(RSVPConfigPanel.this,"RSVP Entity modified successfully","Success",JOptionPane.INFORMATION_MESSAGE);
                      }else {
                        JOptionPane.showMessageDialog(RSVPConfigPanel.this,status,"Error",JOptionPane.ERROR_MESSAGE);
                      }

                      m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "Completed");
                      boolean removed =  m_statusPanel.removeStatus(m_statusKey);
                      if(removed)
                        m_statusData = null;
                      m_statusPanel.fireStateChanged();
                      // Unlike initializeView and Refresh, the view is re-enabled on both paths,
                      // so a failed edit leaves the form showing the user's values.
                      enableView();
                      m_jlblStatus.setText("Ready");
                      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                  }
              });
              return status;
            }
        }).start();
    }
    /**
     * Asks the cache to add RSVP on all interfaces, and on success relists the names from the
     * returned RSVP table.
     */
    private void processAddAllInterfaces() {
        // Set before the call so that the next RSVP interface refresh message is absorbed instead
        // of closing the view.
        m_refreshRSVPInterfaces = true;
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey = m_statusPanel.getuniqueId() + "";
        m_statusData = new StatusData(m_statusKey,"Adding All RSVP Interfaces");
        m_statusPanel.addStatus(m_statusData);
        (new SwingWorker() {
            public Object construct() {
              final String status = addAllRsvpInterfaces();
              SwingUtilities.invokeLater(new Runnable()
              {
                  public void run() {
                      if(status.equals("success"))
                      {
                        // The list is rebuilt from m_rsvpInterfaces alone, which drops any
                        // MPLS-only names shown before; with MPLS {eth1} and a returned RSVP table
                        // {eth2}, the list then shows only eth2.
                        populateInterfacesList(m_rsvpInterfaces);
                        JOptionPane.showMessageDialog(RSVPConfigPanel.this,"RSVP Interfaces Addition Successfull","Success",JOptionPane.INFORMATION_MESSAGE);
                      }
                      else
                      {
                        JOptionPane.showMessageDialog(RSVPConfigPanel.this,status,"Error",JOptionPane.ERROR_MESSAGE);
                      }
                      m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "Completed");
                      boolean removed =  m_statusPanel.removeStatus(m_statusKey);
                      if(removed)
                        m_statusData = null;
                      m_statusPanel.fireStateChanged();
                      enableView();
                      m_jlblStatus.setText("Ready");
                      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                  }
              });
              return status;
            }
        }).start();
    }
    /**
     * Deletes every RSVP interface through the cache. m_rsvpInterfaces is replaced by the cache's
     * result, but the list is not rebuilt here; list entries are removed only by type 1302 delete
     * messages through processDeleteMessage.
     */
    private void processDeleteAllInterfaces() {
        m_refreshRSVPInterfaces = true;
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey = m_statusPanel.getuniqueId() + "";
        m_statusData = new StatusData(m_statusKey,"Deleting All RSVP Interfaces");
        m_statusPanel.addStatus(m_statusData);
        (new SwingWorker() {
            public Object construct() {
              final String status = deleteAllRsvpInterfaces();
              SwingUtilities.invokeLater(new Runnable()
              {
                  public void run() {
                      if(status.equals("success")) {
                        JOptionPane.showMessageDialog(RSVPConfigPanel.this,"RSVP Interfaces deletion Successfull","Success",JOptionPane.INFORMATION_MESSAGE);
                      } else {
                        JOptionPane.showMessageDialog(RSVPConfigPanel.this,status,"Error",JOptionPane.ERROR_MESSAGE);
                      }
                      m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "Completed");
                      boolean removed =  m_statusPanel.removeStatus(m_statusKey);
                      if(removed)
                        m_statusData = null;
                      m_statusPanel.fireStateChanged();
                      enableView();
                      m_jlblStatus.setText("Ready");
                      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                  }
              });
              return status;
            }
        }).start();
    }
    /**
     * Sends the edited interface in the background; m_rsvpInterfaces keeps the old object until a
     * type 1302 modify message replaces it.
     */
    private void processEditRsvpInterface(final RsvpInterface interfaceData) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey = m_statusPanel.getuniqueId() + "";
        m_statusData = new StatusData(m_statusKey,"Editig RSVP Interface ");
        m_statusPanel.addStatus(m_statusData);
        (new SwingWorker() {
            public Object construct() {
              final String status = editRSVPInterface(interfaceData);
              SwingUtilities.invokeLater(new Runnable()
              {
                  public void run() {
                      if(status.equals("success")) {
                        JOptionPane.showMessageDialog(RSVPConfigPanel.this,"RSVP Interface mdelified successfully","Success",JOptionPane.INFORMATION_MESSAGE);
                      } else {
                        JOptionPane.showMessageDialog(RSVPConfigPanel.this,status,"Error",JOptionPane.ERROR_MESSAGE);
                      }
                      m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "Completed");
                      boolean removed =  m_statusPanel.removeStatus(m_statusKey);
                      if(removed)
                        m_statusData = null;
                      m_statusPanel.fireStateChanged();
                      enableView();
                      m_jlblStatus.setText("Ready");
                      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                  }
              });
              return status;
            }
        }).start();
    }

    /**
     * Adds RSVP to the selected interface; the new RsvpInterface enters m_rsvpInterfaces, and the
     * list icon changes, only when a type 1302 add message arrives.
     */
    private void processAddRsvpInterface(final RsvpInterface interfaceData) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey = m_statusPanel.getuniqueId() + "";
        m_statusData = new StatusData(m_statusKey,"Applying RSVP Interface ");
        m_statusPanel.addStatus(m_statusData);
        (new SwingWorker() {
            public Object construct() {
              final String status = addRSVPInterface(interfaceData);
              SwingUtilities.invokeLater(new Runnable()
              {
                  public void run() {
                      if(status.equals("success")) {
                        JOptionPane.showMessageDialog(RSVPConfigPanel.this,"RSVP Interface added successfully","Success",JOptionPane.INFORMATION_MESSAGE);
                      } else {
                        JOptionPane.showMessageDialog(RSVPConfigPanel.this,status,"Error",JOptionPane.ERROR_MESSAGE);
                      }
                      m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "Completed");
                      boolean removed =  m_statusPanel.removeStatus(m_statusKey);
                      if(removed)
                        m_statusData = null;
                      m_statusPanel.fireStateChanged();
                      enableView();
                      m_jlblStatus.setText("Ready");
                      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                  }
              });
              return status;
            }
        }).start();
    }
    /**
     * Deletes the selected RSVP interface; the table and the list change only when the matching
     * type 1302 delete message arrives.
     */
    private void processDeleteInterface(final RsvpInterface interfaceData) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey = m_statusPanel.getuniqueId() + "";
        m_statusData = new StatusData(m_statusKey,"Deleting All RSVP Interfaces ");
        m_statusPanel.addStatus(m_statusData);
        (new SwingWorker() {
            public Object construct() {
              final String status = deleteRSVPInterface(interfaceData);
              SwingUtilities.invokeLater(new Runnable()
              {
                  public void run() {
                      if(status.equals("success")) {
                        JOptionPane.showMessageDialog(RSVPConfigPanel.this,"RSVP Interface deleted successfully","Success",JOptionPane.INFORMATION_MESSAGE);
                      } else {
                        JOptionPane.showMessageDialog(RSVPConfigPanel.this,status,"Error",JOptionPane.ERROR_MESSAGE);
                      }
                      m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "Completed");
                      boolean removed =  m_statusPanel.removeStatus(m_statusKey);
                      if(removed)
                        m_statusData = null;
                      m_statusPanel.fireStateChanged();
                      enableView();
                      m_jlblStatus.setText("Ready");
                      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                  }
              });
              return status;
            }
        }).start();
    }

    //
    // Loads the RSVP entity, the RSVP interfaces and
    // the MPLS interfaces from the NE cache.
    //
    final String getViewData()
    {
        // The entity and RSVP interfaces are required: a failure returns the exception's message,
        // or its toString when the message is null, and the caller closes the view.
        NECltCache necCache = NECltCache.instance(m_neName);
        try {
          m_rsvpEntity = necCache.getLDCache().getRsvpEntity();
          m_rsvpInterfaces = necCache.getLDCache().getAllRsvpInterfaces();
        } catch(Exception exception) {
          return exception.getMessage() != null ? exception.getMessage() : exception.toString();
        }
        // The MPLS table is created before its load, so after a failure it is left empty or
        // holding the entries copied before the exception, and the result is "PARTIAL:" followed
        // by the message.
        m_mplsInterfaces = new Hashtable();
        try {
          Hashtable mplsIntfs = necCache.getMplsCache().getAllMplsInterfaces();
          //
          // keep only the MPLS interfaces whose current protocol is not 2
          //
          for (Enumeration e = mplsIntfs.keys() ; e.hasMoreElements() ;) {
            String intfName   = (String)e.nextElement();
            MplsInterface intfData = (MplsInterface)mplsIntfs.get(intfName);
            // shortValue is read from m_currentProtocol, so a null protocol throws here and ends
            // the loop with a PARTIAL result.
            if(intfData.m_currentProtocol.shortValue() != 2) {
              m_mplsInterfaces.put(intfName,intfData);
            }
          }
          // "success" is returned only after every MPLS interface has been examined.
          return "success";
        }catch (Exception ex) {
          return "PARTIAL:"+ex.getMessage();
        }
    }
    /**
     * Reloads the entity and the RSVP interfaces through the cache's reload calls;
     * m_mplsInterfaces is left as getViewData loaded it.
     */
    final String refreshViewData()
    {
        NECltCache necCache = NECltCache.instance(m_neName);
        try {
          m_rsvpEntity = necCache.getLDCache().reloadRsvpEntity();
          m_rsvpInterfaces = necCache.getLDCache().reloadRsvpInterfaces();
        } catch(Exception exception) {
          // Unlike getViewData, only the exception's message is returned here.
          return exception.getMessage();
        }
        return  "success";
    }
    /**
     * Replaces m_rsvpInterfaces with the table the cache returns after adding; on failure the
     * assignment does not happen and the old table stays.
     */
    final String addAllRsvpInterfaces()
    {
        NECltCache necCache = NECltCache.instance(m_neName);
        try {
          m_rsvpInterfaces = necCache.getLDCache().addAllRsvpInterfaces();
        }catch (Exception ex) {
          return ex.getMessage();
        }
        return  "success";
    }
    final String deleteAllRsvpInterfaces()
    {
        //
        // The refresh event caused by this change
        // must not close the view.
        //
        NECltCache necCache = NECltCache.instance(m_neName);
        try {
          m_refreshRSVPInterfaces = true;
          // On failure m_rsvpInterfaces keeps the old table, while the flag set just above stays
          // set.
          m_rsvpInterfaces = necCache.getLDCache().deleteAllRsvpInterfaces();
        }catch (Exception ex) {
          return ex.getMessage();
        }
        return  "success";

    }
    /**
     * Validates the entity, then edits it through the label distribution interface obtained from
     * the client processor's factory; returns "success" or the exception's message.
     */
    final String editEntityValues(RsvpEntity entity)
    {
      NEIntfFactory nefactory = null;
      LabelDistributionIntf intfRef = null;
      try {
        entity.validate();
        nefactory = RSActions.getClientProcessor().getNEIntfFactory();
        intfRef = nefactory.getLabelDistributionIntf();
        intfRef.editRsvpEntity(entity);
        return "success";
      } catch(Exception exception) {
        return exception.getMessage();
      } finally {
        // Both remote references are released in finally on every path; exceptions from the
        // release, including the null dereference when a lookup failed earlier, are discarded so
        // the status string stands.
        try { ((EJBObject)nefactory).remove(); ((EJBObject)intfRef).remove(); } catch(Exception ex) {}
      }
    }
    /**
     * Deletes one RSVP interface by wrapping its name in a one-element Vector for the list-based
     * remote call; the NE name comes from the data rather than from m_neName.
     */
    final String deleteRSVPInterface(RsvpInterface data)
    {
      NEIntfFactory nefactory = null;
      LabelDistributionIntf intfRef = null;
      try {
        nefactory = RSActions.getClientProcessor().getNEIntfFactory();
        intfRef = nefactory.getLabelDistributionIntf();
        Vector inftList = new Vector();
        inftList.add(data.m_rsvpInterfaceName);
        intfRef.deleteRsvpInterfaces(data.m_neName,inftList);
        return "success";
      } catch(Exception exception) {
        return exception.getMessage();
      } finally {
        try { ((EJBObject)nefactory).remove(); ((EJBObject)intfRef).remove(); } catch(Exception ex) {}
      }
    }
    /**
     * Validates the interface, then adds it through the table-based remote call with a single
     * entry keyed by its name; the profile is passed alongside, with an empty string as the third
     * argument.
     */
    final String addRSVPInterface(RsvpInterface data)
    {
        NEIntfFactory nefactory = null;
        LabelDistributionIntf intfRef = null;
        try {
          data.validate();
          nefactory = RSActions.getClientProcessor().getNEIntfFactory();
          intfRef = nefactory.getLabelDistributionIntf();
          Hashtable mplsIntfsList = new Hashtable();
          mplsIntfsList.put(data.m_rsvpInterfaceName,data);
          intfRef.addRsvpInterfaces(m_neName,mplsIntfsList,"",data.m_rsvpInterfaceProfile);
          return "success";
        } catch(Exception exception) {
          return exception.getMessage();
        } finally {
          try { ((EJBObject)nefactory).remove(); ((EJBObject)intfRef).remove(); } catch(Exception ex) {}
        }
    }
    /**
     * Validates the interface, then edits it through the remote interface; the references are
     * released as in editEntityValues.
     */
    final String editRSVPInterface(RsvpInterface data)
    {
        NEIntfFactory nefactory = null;
        LabelDistributionIntf intfRef = null;
        try {
          data.validate();
          nefactory = RSActions.getClientProcessor().getNEIntfFactory();
          intfRef = nefactory.getLabelDistributionIntf();
          intfRef.editRsvpInterface(data);
          return "success";
        } catch(Exception exception) {
          return exception.getMessage();
        } finally {
          try { ((EJBObject)nefactory).remove(); ((EJBObject)intfRef).remove(); } catch(Exception ex) {}
        }
    }
    /**
     * Called by ServerBroker for the four types registered in instance(). Every message is cast to
     * ClientMessage.
     */
    public void update(Object obj)
    {
        ClientMessage message = (ClientMessage)obj;
        //
        // close the view if its NE has been deleted
        //
        if(message.getType() == 2) {
          // For type 2 only command code 2 is handled; any other code is ignored.
          if(message.getCommandCode() != 2)
            return;
          String keyName = (String)message.getKey();
          // The key of a type 2 message is compared as a String with this panel's NE name.
          if(m_neName.equals(keyName)) {
            JOptionPane.showMessageDialog(this,"This NE no longer exists,Closing the view","Error",JOptionPane.ERROR_MESSAGE);
            closeView();
          }
          return;
        }
        //
        // ignore events of other NEs
        //
        if(!((RSObjectKey)message.getKey()).getNEName().equals(m_neName))
          return;
        // Command codes 1, 2, 3 and 5000 go to the add, delete, modify and refresh handlers, each
        // of which then switches on the message type; any other code is dropped.
        switch(message.getCommandCode()) {
          case 1    : processAddMessage(message);
                      return;
          case 2    : processDeleteMessage(message);
                      return;
          case 3    : processModifyMessage(message);
                      return;
          case 5000 : processRefreshMessage(message);
                      return;
        }
    }

    /**
     * Adds an interface announced by a type 1321 or 1302 message to its table and, once only, to
     * the list.
     */
    private void processAddMessage(ClientMessage message) {
        int type = message.getType();
        RSObjectKey key = (RSObjectKey)message.getKey();
        // The selected index is read before the list changes; since addElement appends, that index
        // still points at the same name afterwards.
        int selectedIndex = m_jlstInterfaces.getSelectedIndex();
        switch(type) {
          case 1321 :
                                                String inftName1 = (String)key.getObjectIdentifier();
                                                MplsInterface mplsIntf = (MplsInterface)message.getObjectRef();
                                                //
                                                // interfaces whose current protocol is 2 are not listed
                                                //
                                                if(mplsIntf.m_currentProtocol.shortValue() == 2)
                                                  return;
                                                // Putting an existing name replaces its entry, so a
                                                // repeated add message leaves the table with one
                                                // entry per name.
                                                m_mplsInterfaces.put(inftName1,mplsIntf);
                                                // The contains check keeps a name that is both an
                                                // MPLS and an RSVP interface listed once.
                                                if(!m_interfacesListModel.contains(inftName1))
                                                    m_interfacesListModel.addElement(inftName1);
                                                // updateUI reinstalls the scroll pane's
                                                // look-and-feel delegate, so it is laid out and
                                                // repainted with the changed list.
                                                m_jspInterfacesBase.updateUI();
                                                // Clearing and restoring the selection fires the
                                                // list handler, so the buttons and form reflect the
                                                // updated tables.
                                                m_jlstInterfaces.clearSelection();
                                                m_jlstInterfaces.setSelectedIndex(selectedIndex);
                                                break;
          case 1302 :
                                                String inftName = (String)key.getObjectIdentifier();
                                                // The object is stored as delivered, without a cast;
                                                // later lookups cast it to RsvpInterface.
                                                m_rsvpInterfaces.put(inftName,message.getObjectRef());
                                                if(!m_interfacesListModel.contains(inftName))
                                                    m_interfacesListModel.addElement(inftName);
                                                m_jspInterfacesBase.updateUI();
                                                m_jlstInterfaces.clearSelection();
                                                m_jlstInterfaces.setSelectedIndex(selectedIndex);
                                                break;
        }
    }
    /**
     * Removes an interface from its table and drops the list entry unless the other table still
     * holds the name. Example: removing RSVP from eth1 while it is still an MPLS interface keeps
     * eth1 listed, now with the non-RSVP icon.
     */
    private void processDeleteMessage(ClientMessage message) {
        int type = message.getType();
        RSObjectKey key = (RSObjectKey)message.getKey();

        switch(type) {
          case 1302 :
                                                String inftName = (String)key.getObjectIdentifier();
                                                m_rsvpInterfaces.remove(inftName);
                                                //
                                                // keep the interface in the list while
                                                // it is still an MPLS interface
                                                //
                                                if(!m_mplsInterfaces.containsKey(inftName))
                                                  m_interfacesListModel.removeElement(inftName);
                                                m_jspInterfacesBase.updateUI();
                                                break;
          case 1321 :
                                                    String inftName1 = (String)key.getObjectIdentifier();
                                                    m_mplsInterfaces.remove(inftName1);
                                                    //
                                                    // keep the interface in the list while
                                                    // it is still an RSVP interface
                                                    //
                                                    if(!m_rsvpInterfaces.containsKey(inftName1))
                                                      m_interfacesListModel.removeElement(inftName1);
                                                    m_jspInterfacesBase.updateUI();
                                                    break;
        }
    }
    /**
     * Applies changed objects: a new entity refreshes the entity fields, a changed RSVP interface
     * replaces its table entry, and a changed MPLS interface is admitted or removed by the same
     * protocol test as getViewData.
     */
    private void processModifyMessage(ClientMessage message) {
        int type = message.getType();
        RSObjectKey key = (RSObjectKey)message.getKey();
        int selectedIndex = m_jlstInterfaces.getSelectedIndex();
        switch(type) {
          case 1301 :  m_rsvpEntity = (RsvpEntity)message.getObjectRef();
                                                // The fields are overwritten with the delivered
                                                // values, replacing any unsaved edits on the Entity
                                                // tab.
                                                setEntityAttributes(m_rsvpEntity);
                                                break;

          case 1302 :
                    String inftName = (String)key.getObjectIdentifier();
                    // Only the table changes; the list is not touched, so a name already shown
                    // keeps its place.
                    m_rsvpInterfaces.put(inftName,message.getObjectRef());
                    //
                    // reselect so the renderer and the
                    // attributes reflect the new data
                    //
                    m_jlstInterfaces.clearSelection();
                    m_jlstInterfaces.setSelectedIndex(selectedIndex);
                    break;
          case 1321 :
                                                String inftName1 = (String)key.getObjectIdentifier();
                                                MplsInterface mplsIntf = (MplsInterface)message.getObjectRef();
                                                // Example: an MPLS interface whose protocol changes
                                                // to 2 leaves the MPLS table and, unless RSVP is
                                                // configured on it, the list as well.
                                                if(mplsIntf.m_currentProtocol.shortValue() == 2) {
                                                  m_mplsInterfaces.remove(inftName1);
                                                  //
                                                  // keep the interface in the list while
                                                  // it is still an RSVP interface
                                                  //
                                                  if(!m_rsvpInterfaces.containsKey(inftName1))
                                                    m_interfacesListModel.removeElement(inftName1);
                                                } else {
                                                  m_mplsInterfaces.put(inftName1,mplsIntf);
                                                  if(!m_interfacesListModel.contains(inftName1))
                                                      m_interfacesListModel.addElement(inftName1);
                                                }
                                                // If the removed name was the last row, the old
                                                // index now lies past the end; JList ignores such an
                                                // index, so the selection stays clear and the list
                                                // handler disables Apply and Delete.
                                                m_jlstInterfaces.clearSelection();
                                                m_jlstInterfaces.setSelectedIndex(selectedIndex);
                                                break;
        }
    }
    /**
     * Handles refresh messages for the three table types. A refresh this panel started clears its
     * flag and keeps the view; any other entity or RSVP interface refresh, and every MPLS refresh
     * after loading, tells the user and closes the view.
     */
    private void processRefreshMessage(ClientMessage message) {
        switch(message.getType()) {
          case 1301 :
                                            // Example: after Refresh sets both flags, the first
                                            // type 1301 refresh clears m_refreshRSVPEntity and is
                                            // ignored, while a second one would close the view.
                                            if(m_refreshRSVPEntity == true) {
                                              //
                                              // Change invoked this refresh so return
                                              //
                                              m_refreshRSVPEntity = false;
                                            }else {
                                              ClientDefs.showRefreshCloseMessage("RSVP Entity");
                                              closeView();
                                            }
                                            break;
          case 1302 :
                                            if(m_refreshRSVPInterfaces == true) {
                                              //
                                              // Change invoked this refresh so return
                                              //
                                              m_refreshRSVPInterfaces = false;
                                            }else {
                                              ClientDefs.showRefreshCloseMessage("RSVP Interfaces");
                                              closeView();
                                            }
                                            break;
          case 1321 :
                                            // m_mplsInterfaces is null only before getViewData has
                                            // run, since getViewData creates it before loading.
                                            if(m_mplsInterfaces == null) {
                                              //
                                              // no MPLS interfaces were loaded
                                              //
                                              return;
                                            }
                                            ClientDefs.showRefreshCloseMessage("Mpls Interfaces");
                                            closeView();
                                            break;
        }
    }
    /**
     * Gives the command buttons the keyboard mnemonics A, C, D and R.
     */
    private void setMnemonic() {
        m_jbutApply.setMnemonic('A');
        m_jbutClose.setMnemonic('C');
        m_jbutDelete.setMnemonic('D');
        m_jbutRefresh.setMnemonic('R');
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTabbedPane  m_jtpProperties;
    private JPanel  m_jpnlEntity;
    private JPanel  m_jpnlPathRefresh;
    private JLabel  m_jlblPRInterval;
    private JLabel  m_jlblPRMultiplier;
    private JCTextField  m_kltxtPRInterval;
    private JCTextField  m_kltxtPRMultiplier;
    private JPanel  m_jpnlHelloPackets;
    private JLabel  m_jlblHPInterval;
    private JLabel  m_jlblHPMultiplier;
    private JCTextField  m_kltxtHPInterval;
    private JCTextField  m_kltxtHPMultiplier;
    private JPanel  m_jpnlReservationRefresh;
    private JLabel  m_jlblRFInterval;
    private JLabel  m_jlblRFMultiplier;
    private JCTextField  m_kltxtRRInterval;
    private JCTextField  m_kltxtRRMultiplier;
    private JPanel  m_jpnlBlockadeAging;
    private JLabel  m_jlblBAInterval;
    private JCTextField  m_kltxtBAInterval;
    private JPanel  m_jpnlMessageAggregation;
    private JLabel  m_jlblMABundleInterval;
    private JCTextField  m_kltxtMAInterval;
    private JPanel  m_jpnlMesageIDExtentions;
    private JLabel  m_jlblMIEListInterval;
    private JLabel  m_jlblMIEAckInterval;
    private JCTextField  m_kltxtIDEListInterval;
    private JCTextField  m_kltxtIDEAckInterval;
    private JPanel  m_jpnlInterfaces;
    private JScrollPane  m_jspInterfacesBase;
    private JList  m_jlstInterfaces;
    private JPanel  m_jpnlIntfPropertiesBase;
    private JPanel  m_jpnlLayout2;
    private JCheckBox  m_jchkIntfHPEnabled;
    private JCheckBox  m_jchkIntfMIEEnable;
    private JCheckBox  m_jchkIntfMAEnable;
    private JPanel  m_jpnlIntfMsgAuth;
    private JLabel  m_jlblIntfAuthMechanism;
    private JComboBox  m_jcmbMsgAuthMechanism;
    private JLabel  m_jlblIntfMsgAuthKey;
    private JTextField  m_jtxtIntfMsgAuthKey;
    private JCheckBox  m_jchkIntfMsgAuthEnabled;
    private JCheckBox  m_jchkAllInterfaces;
    private JPanel  m_jpnlCommands;
    JButton  m_jbutRefresh;
    /**
     * Set by ListCellRenderer as well as by the handlers; as a nested class the renderer may reach
     * this private field.
     */
    private JButton  m_jbutApply;
    private JButton  m_jbutDelete;
    JButton  m_jbutClose;
    private JPanel  m_jpnlStatus;
    JLabel  m_jlblStatus;
    private JPanel  m_jpnlStatusSummary;
    private JButton  m_jbutStatusSummary;
    // End of variables declaration//GEN-END:variables

    static class ListCellRenderer extends DefaultListCellRenderer
    {
        /**
         * Icon for names found in m_rsvpInterfaces; nonRsvpIntfIcon marks every other name.
         */
        ImageIcon rsvpIntfIcon;
        ImageIcon nonRsvpIntfIcon;
        /**
         * The panel whose RSVP table decides the icon and whose buttons are set while painting.
         */
        private final RSVPConfigPanel rsvpPanel;
        public ListCellRenderer(RSVPConfigPanel rsvpPanel)
        {
            this.rsvpPanel = rsvpPanel;
            // Icons load from the ICONS_DIR system property; when it is unset the path begins with
            // the text null, and ImageIcon does not throw for a missing file, so the icon simply
            // shows no image.
            String iconDir =  System.getProperty("ICONS_DIR");
            rsvpIntfIcon = new ImageIcon(iconDir+"/greencircle.gif");
            nonRsvpIntfIcon = new ImageIcon(iconDir+"/redcircle.gif");
        }
        /**
         * Painting a selected row also sets the panel's buttons. An RSVP interface enables Apply
         * and Delete; any other name enables Apply and disables Delete. This runs on every
         * repaint, after the selection listeners have run, so the renderer's setting is the one
         * left showing.
         */
        public Component getListCellRendererComponent(
                         JList list,
                         Object value,            // value to display
                         int index,               // cell index
                         boolean isSelected,      // is the cell selected
                         boolean cellHasFocus)    // the list and the cell have the focus
        {
            // The default renderer sets text, colours and border first; only the icon and the
            // buttons are changed after it.
            Component component = super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);
            // Membership is tested by the displayed name, the same key that both interface tables
            // use.
            if(rsvpPanel.m_rsvpInterfaces.containsKey((String)value)) {
              setIcon(rsvpIntfIcon);
              // The list.isEnabled test keeps a selected RSVP row from enabling the buttons while
              // the list is disabled, as during disableView.
              if(isSelected && list.isEnabled()) {
                rsvpPanel.m_jbutApply.setEnabled(true);
                rsvpPanel.m_jbutDelete.setEnabled(true);
              }
            } else {
              setIcon(nonRsvpIntfIcon);
              if(isSelected) {
                rsvpPanel.m_jbutApply.setEnabled(true);
                rsvpPanel.m_jbutDelete.setEnabled(false);
              }
            }
            return component;
        }
    }
}
