/*
 * Shows the physical inventory of one network element (NE) in a docking panel. A tree on the left
 * is built from the NE's physical object hierarchy, a chassis drawing sits at the top right, and
 * attribute tabs sit below it. The static instance() keeps one panel per NE name and subscribes it
 * to ServerBroker messages 2 and 12; processCleanUp() undoes both. The caller must call
 * initializeView() after instance(). It checks the inventory status, then loads the tree from the
 * NE's PhysicalCltCache and builds the chassis drawing and tree in initializeViewAfterThread().
 * Each slow step runs in a SwingWorker: construct() returns "success" (or "true"/"false") or an
 * error message, and finished() sets the status label, updates the status panel entry keyed by
 * m_statusKey and re-enables the controls. A tree selection highlights the same part on the
 * chassis and fills the tabs, and chassis clicks come back through the lxEvent* callbacks to
 * select tree nodes.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.cache.PhysicalCltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.AttributeDefinitionInterface;
import com.talvazo.neoems.client.global.AttributesDisplayPanel;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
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
import com.talvazo.neoems.neconfig.fcaps.interfaces.BaseConfigMgmtIntf;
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Receives server pushes through update() as a NeoEmsObserver and chassis clicks through the
 * lxEvent* methods as a LooxEventListener; both paths end by changing the tree selection or the
 * chassis drawing.
 */
public class RSPhysicalPanel extends DockingPanel
  implements NeoEmsObserver, LooxEventListener
{
  /**
   * Maps NE name to its open panel. Created lazily in instance() and set back to null by
   * processCleanUp() when its last entry goes, so instance() must recreate it.
   */
  private static Hashtable m_tblOpenPhysicalViews;
  private DefaultTreeModel m_treeModel;
  private CustomMutableTreeNode m_rootTreeNode;
  /**
   * Root of the physical object tree taken from the NE cache. populateTree, the popup menu and the
   * modify handler all read it. processModifyMessage sets it to null while inventory is in
   * progress and replaces it with the cache's tree on object changes.
   */
  private MITManagedElement m_dynamicNodeRef;
  /**
   * Chassis drawing for the NE's model. A new one is made on every full reload because the old one
   * is removed from m_jspLxBase first.
   */
  RSChassisInterface m_lxChassisPanel;
  private AttributeDefinitionInterface m_attributesIntf;
  String m_neName;
  /**
   * Set to true in the status-check worker's finished(), after which initializeView() returns at
   * once. It is not set on the inventory-in-progress path or after Cancel, so a later call tries
   * again.
   */
  boolean m_viewInitialised;
  /**
   * Set when the view found inventory in progress. The next NE update without that status clears
   * it and either reloads the view (status 1) or reports the failure.
   */
  private boolean m_reInitialiseOnUpdate = false;
  /**
   * True from the moment this view asks the cache for the tree until an NE update arrives whose
   * status is not in-progress. While true, an in-progress NE update does not disable the view.
   */
  private boolean m_getInventory = false;
  StatusPanel m_statusPanel;
  /**
   * Key of the most recent status-panel entry. Every operation replaces it before starting its
   * worker, and finished() reports under whatever value it holds then.
   */
  String m_statusKey;
  private StatusData m_statusData;
  private JMenu m_jmnuConfig;
  private JMenuItem m_jmnuHotSwapIn;
  private JMenuItem m_jmnuHotSwapOut;
  private JPanel m_jpnlStatus;
  JLabel m_jlblStatus;
  private JPanel m_jpnlStatusSummary;
  private JButton m_jbutStatusSummary;
  private JPanel m_jpnlBorder;
  private JSplitPane m_jspVertical;
  private JSplitPane m_jspHorizontal;
  private JPanel m_jpnlLooxBase;
  JScrollPane m_jspLxBase;
  private JTabbedPane m_jtpProperties;
  private JScrollPane m_jscpTreeBase;
  JTree m_jtreePhysical;
  private JPanel m_jpnlCommands;
  private JButton m_jbutRefresh;
  private JButton m_jbutApply;
  private JButton m_jbutClose;
  private JToolBar m_jtoolbarPhysical;

  /**
   * Builds the widgets and an empty placeholder tree only. No inventory is loaded until
   * initializeView() runs.
   */
  public RSPhysicalPanel(String pNeName)
  {
    m_neName = pNeName;
    m_viewInitialised = false;
    initComponents();
    initOtherComponents();
  }

  /**
   * One panel per NE: for example, two calls with "ne1" return the same object, and only the first
   * creates it and registers it for messages 2 and 12. After processCleanUp() for "ne1", the next
   * call builds a fresh panel.
   */
  public static RSPhysicalPanel instance(String pNeName)
  {
    if (m_tblOpenPhysicalViews == null) {
      m_tblOpenPhysicalViews = new Hashtable();
    }
    RSPhysicalPanel rsPhysicalPanel = (RSPhysicalPanel)m_tblOpenPhysicalViews.get(pNeName);

    if (rsPhysicalPanel == null) {
      rsPhysicalPanel = new RSPhysicalPanel(pNeName);

      ServerBroker serverBroker = ServerBroker.instance();
      serverBroker.addObserver(2, rsPhysicalPanel);
      serverBroker.addObserver(12, rsPhysicalPanel);
      m_tblOpenPhysicalViews.put(pNeName, rsPhysicalPanel);
    }
    return rsPhysicalPanel;
  }

  /**
   * Must run after initComponents(), because it configures the widgets built there. The root node
   * starts with no managed object; populateTree() later replaces the whole model.
   */
  private void initOtherComponents()
  {
    setTitle(new StringBuffer()
      .append("Physical Configuration for NE : ").append(m_neName).toString());
    m_jbutApply.setMnemonic('A');
    m_jbutRefresh.setMnemonic('R');
    m_jbutClose.setMnemonic('C');

    // Initial divider positions in pixels: the tree is 175 wide and the chassis area 225 high.
    // createChassisPanel() raises the latter to 300 for the RS8000.
    m_jspVertical.setDividerLocation(175);
    m_jspHorizontal.setDividerLocation(225);

    m_rootTreeNode = new CustomMutableTreeNode(this, m_neName, null);
    m_treeModel = new DefaultTreeModel(m_rootTreeNode);
    m_jtreePhysical.setModel(m_treeModel);

    createChassisPanel();

    m_statusPanel = new StatusPanel(m_jbutStatusSummary);
    m_jpnlStatusSummary.add(m_statusPanel, "Center");

    m_attributesIntf = new RSPhysicalAttributeInterface();
  }

  /**
   * Looks up the NE's model in the client processor's NE data on each call. It only creates the
   * panel; initializeViewAfterThread() puts it into the scroll pane. It is called from the
   * constructor path and again before each full reload.
   */
  final void createChassisPanel()
  {
    NEData neData = RSActions.getClientProcessor().getNEData(m_neName);

    // The RS8000 gets the zoom view: the chassis with the selected card enlarged below it.
    if (neData.m_model.equals("RS8000")) {
      m_lxChassisPanel = new RSZoomChassisLxPanel(neData.m_model);
      m_jspHorizontal.setDividerLocation(300);
    } else
      m_lxChassisPanel = new RSChassisLxPanel(neData.m_model);
  }

  /**
   * Has three outcomes. Inventory in progress leaves the view disabled and waiting for an NE
   * update. Otherwise a worker asks whether inventory is cached, and the answer either loads it,
   * asks the user first, or reports the error message.
   */
  public void initializeView()
  {
    if (m_viewInitialised) {
      return;
    }

    // Status 2 is the value this class treats as "inventory in progress". m_reInitialiseOnUpdate
    // makes processModifyMessage reload the view once the status changes.
    if (RSActions.getClientProcessor().getNEData(m_neName).m_inventoryStatus == 2)
    {
      m_reInitialiseOnUpdate = true;
      m_jlblStatus.setText("Inventory Is In Progress");
      disableView();
      return;
    }

    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    m_jlblStatus.setText("Processing Request, Please wait ...");
    disableView();

    // The status panel's unique id, turned into a string, becomes the key that finished() later
    // uses to update this entry.
    m_statusKey = new StringBuffer().append(m_statusPanel.getuniqueId()).append("").toString();
    m_statusData = new StatusData(m_statusKey, "Checking Inventory Status");

    m_statusPanel.addStatus(m_statusData);

    // construct() returns "true", "false" or an exception message from
    // getPhysicalInventoryStatus(), and finished() branches on that string case-insensitively.
    SwingWorker worker = new SwingWorker()
    {
      public Object construct() {
        return RSPhysicalPanel.this.getPhysicalInventoryStatus();
      }

      public void finished()
      {
        RSPhysicalPanel.this.enableView();
        RSPhysicalPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        String str = get().toString();

        // "true" means the cache or database already holds the inventory, so loading starts
        // without asking.
        if (str.equalsIgnoreCase("true"))
        {
          RSPhysicalPanel.this.m_jlblStatus.setText("Inventory available");
          // Throughout this class, SUCCESS is passed on success and FAILED, with the message, on
          // failure.
          RSPhysicalPanel.this.m_statusPanel.updateStatus(RSPhysicalPanel.this.m_statusKey, StatusData.SUCCESS, 
            "Success");
          RSPhysicalPanel.this.getPhysicalInventory();
        }
        else if (str.equalsIgnoreCase("false"))
        {
          RSPhysicalPanel.this.m_jlblStatus.setText("Inventory not available");
          RSPhysicalPanel.this.m_statusPanel.updateStatus(RSPhysicalPanel.this.m_statusKey, StatusData.SUCCESS, 
            "Success");

          String msg = "Inventory not available, Loading may take several minutes, Do you want to continue?";
          Object[] options = { "OK", "Cancel" };
          // Cancel is the default button. Choosing Cancel (index 1) or closing the dialog closes
          // the whole view.
          int choice = JOptionPane.showOptionDialog(null, msg, "Confirmation", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, 
            options[1]);
          if ((choice == 1) || (choice == JOptionPane.CLOSED_OPTION)) {
            RSPhysicalPanel.this.closeView();
            return;
          }
          RSPhysicalPanel.this.getPhysicalInventory();
        }
        else
        {
          // Any other string is the exception text caught while checking the cache.
          RSPhysicalPanel.this.m_jlblStatus.setText(new StringBuffer().append("Process Failed :")
            .append(str).toString());
          RSPhysicalPanel.this.m_statusPanel.updateStatus(RSPhysicalPanel.this.m_statusKey, StatusData.FAILED, str);
        }
        // Reached after a load has started and after a failure, but not after Cancel, which
        // returned above.
        RSPhysicalPanel.this.m_viewInitialised = true;
      }
    };
    worker.start();
  }

  /**
   * Second loading stage: the worker fetches the tree through getDynamicNodeRef(), and finished()
   * builds the chassis and tree only when that returned "success". The view is re-enabled on both
   * outcomes.
   */
  final void getPhysicalInventory()
  {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    m_jlblStatus.setText("Processing Request, Please wait ...");
    disableView();

    m_statusKey = new StringBuffer().append(m_statusPanel.getuniqueId()).append("").toString();
    m_statusData = new StatusData(m_statusKey, "Initializing View");

    m_statusPanel.addStatus(m_statusData);

    SwingWorker worker = new SwingWorker()
    {
      public Object construct() {
        return RSPhysicalPanel.this.getDynamicNodeRef();
      }

      public void finished()
      {
        String str = get().toString();

        if (str.equalsIgnoreCase("success"))
        {
          // Builds the chassis and tree before the label says Ready, so the user sees Ready only
          // once the view is filled.
          RSPhysicalPanel.this.initializeViewAfterThread();
          RSPhysicalPanel.this.m_jlblStatus.setText("Ready");
          RSPhysicalPanel.this.m_statusPanel.updateStatus(RSPhysicalPanel.this.m_statusKey, StatusData.SUCCESS, 
            "Success");
        }
        else {
          RSPhysicalPanel.this.m_jlblStatus.setText(new StringBuffer().append("Process Failed : ")
            .append(str).toString());
          RSPhysicalPanel.this.m_statusPanel.updateStatus(RSPhysicalPanel.this.m_statusKey, StatusData.FAILED, str);
        }
        RSPhysicalPanel.this.enableView();
        RSPhysicalPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
    };
    worker.start();
  }

  /**
   * Turns the cache's boolean into "true"/"false" so the worker result is one string type. The
   * exception's message is passed back as the error text instead.
   */
  final String getPhysicalInventoryStatus()
  {
    PhysicalCltCache physicalCache = NECltCache.instance(m_neName).getPhysicalCache();
    String str;
    try {
      if (physicalCache.isPhysicalInventoryInCacheOrDB())
        str = "true";
      else
        str = "false";
    }
    catch (Exception localException) {
      str = localException.getMessage();
    }

    return str;
  }

  /**
   * The chassis must be initialised before populateTree(), which adds power supplies, fans, cards
   * and ports to it. The listener is set here so that chassis clicks reach the lxEvent* methods.
   * m_dynamicNodeRef must already be loaded.
   */
  final void initializeViewAfterThread()
  {
    m_lxChassisPanel.initializeView();

    m_lxChassisPanel.setEventListener(this);
    // Replacing the viewport view swaps out any chassis panel that was shown before.
    m_jspLxBase.setViewportView((JPanel)m_lxChassisPanel);

    populateTree();
  }

  /**
   * Lays out the panel as a GridBag: row 0 holds the toolbar, row 1 the main area (tree, chassis
   * and tabs with the command buttons underneath), and row 4 the status line with the summary
   * panel. The hot swap items are built here but only shown through the tree's right-click popup.
   */
  private void initComponents()
  {
    this.m_jmnuConfig = new JMenu();
    this.m_jmnuHotSwapIn = new JMenuItem();
    this.m_jmnuHotSwapOut = new JMenuItem();
    this.m_jpnlStatus = new JPanel();
    this.m_jlblStatus = new JLabel();
    this.m_jpnlStatusSummary = new JPanel();
    this.m_jbutStatusSummary = new JButton();
    this.m_jpnlBorder = new JPanel();
    this.m_jspVertical = new JSplitPane();
    this.m_jspHorizontal = new JSplitPane();
    this.m_jpnlLooxBase = new JPanel();
    this.m_jspLxBase = new JScrollPane();
    this.m_jtpProperties = new JTabbedPane();
    this.m_jscpTreeBase = new JScrollPane();
    this.m_jtreePhysical = new JTree();
    this.m_jpnlCommands = new JPanel();
    this.m_jbutRefresh = new JButton();
    this.m_jbutApply = new JButton();
    this.m_jbutClose = new JButton();
    this.m_jtoolbarPhysical = new JToolBar();
    this.m_jmnuConfig.setText("Config");

    this.m_jmnuHotSwapIn.setText("Hotswap In");
    this.m_jmnuHotSwapIn.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt) {
        RSPhysicalPanel.this.m_jmnuHotSwapInActionPerformed(evt);
      }
    });
    this.m_jmnuConfig.add(this.m_jmnuHotSwapIn);

    this.m_jmnuHotSwapOut.setText("Hotswap out");
    this.m_jmnuHotSwapOut.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt) {
        RSPhysicalPanel.this.m_jmnuHotSwapOutActionPerformed(evt);
      }
    });
    this.m_jmnuConfig.add(this.m_jmnuHotSwapOut);

    setLayout(new GridBagLayout());

    // Preferred size 900x700; minimum 800x700.
    setPreferredSize(new Dimension(900, 700));
    setMinimumSize(new Dimension(800, 700));
    this.m_jpnlStatus.setLayout(new GridBagLayout());

    this.m_jlblStatus.setPreferredSize(new Dimension(34, 16));
    this.m_jlblStatus.setBorder(new MatteBorder(1, 0, 0, 0, Color.white));
    this.m_jlblStatus.setMinimumSize(new Dimension(34, 16));
    this.m_jlblStatus.setText("Ready");
    this.m_jlblStatus.setMaximumSize(new Dimension(34, 16));
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridy = 0;
    // HORIZONTAL fill makes the status label span the row despite its fixed 34x16 sizes.
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 100.0D;
    this.m_jpnlStatus.add(this.m_jlblStatus, gridBagConstraints);

    this.m_jpnlStatusSummary.setLayout(new BorderLayout());
    this.m_jpnlStatusSummary.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));

    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridy = 1;
    // The summary panel fills the whole second row.
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 100.0D;
    gridBagConstraints1.weighty = 100.0D;
    this.m_jpnlStatus.add(this.m_jpnlStatusSummary, gridBagConstraints1);

    this.m_jbutStatusSummary.setPreferredSize(new Dimension(35, 16));
    this.m_jbutStatusSummary.setMaximumSize(new Dimension(35, 16));
    this.m_jbutStatusSummary.setMinimumSize(new Dimension(35, 16));
    this.m_jbutStatusSummary.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt) {
        RSPhysicalPanel.this.m_jbutStatusSummaryActionPerformed(evt);
      }
    });
    // The summary toggle button sits to the right of the status label on row 0 of the status
    // panel.
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 1;
    gridBagConstraints2.gridy = 0;
    this.m_jpnlStatus.add(this.m_jbutStatusSummary, gridBagConstraints2);

    // Rows 2 and 3 are unused, so row 4 simply puts the status panel below the main area.
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridy = 4;
    gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints3.weightx = 100.0D;
    add(this.m_jpnlStatus, gridBagConstraints3);

    this.m_jpnlBorder.setLayout(new BorderLayout());

    // The split panes get thin dividers of 2 and 4 pixels.
    this.m_jspVertical.setDividerSize(2);
    this.m_jspVertical.setLastDividerLocation(150);

    this.m_jspHorizontal.setDividerSize(4);
    // The chassis drawing sits above the properties tabs. m_jspVertical puts
    // the tree to the left of both.
    this.m_jspHorizontal.setOrientation(JSplitPane.VERTICAL_SPLIT);
    this.m_jspHorizontal.setOneTouchExpandable(true);

    this.m_jpnlLooxBase.setLayout(new BorderLayout());

    this.m_jpnlLooxBase.setPreferredSize(new Dimension(700, 250));
    this.m_jpnlLooxBase.add(this.m_jspLxBase, "Center");

    this.m_jspHorizontal.setTopComponent(this.m_jpnlLooxBase);

    this.m_jspHorizontal.setBottomComponent(this.m_jtpProperties);

    this.m_jspVertical.setRightComponent(this.m_jspHorizontal);

    // Right clicks open the hot swap popup, selection changes drive the chassis highlight and the
    // tabs, and the will-expand hook forwards to an empty handler, so expansion is never vetoed.
    this.m_jtreePhysical.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent evt) {
        RSPhysicalPanel.this.m_jtreePhysicalMouseClicked(evt);
      }
    });
    this.m_jtreePhysical.addTreeSelectionListener(new TreeSelectionListener()
    {
      public void valueChanged(TreeSelectionEvent evt) {
        RSPhysicalPanel.this.m_jtreePhysicalValueChanged(evt);
      }
    });
    this.m_jtreePhysical.addTreeWillExpandListener(new TreeWillExpandListener()
    {
      // Empty body, so collapsing is never vetoed.
      public void treeWillCollapse(TreeExpansionEvent evt)
        throws ExpandVetoException
      {
      }

      public void treeWillExpand(TreeExpansionEvent evt) throws ExpandVetoException {
        RSPhysicalPanel.this.m_jtreePhysicalTreeWillExpand(evt);
      }
    });
    this.m_jscpTreeBase.setViewportView(this.m_jtreePhysical);

    this.m_jspVertical.setLeftComponent(this.m_jscpTreeBase);

    this.m_jpnlBorder.add(this.m_jspVertical, "Center");

    this.m_jpnlCommands.setLayout(new GridBagLayout());

    this.m_jbutRefresh.setText("Refresh");
    this.m_jbutRefresh.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt) {
        RSPhysicalPanel.this.m_jbutRefreshActionPerformed(evt);
      }
    });
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
    // Refresh's weightx gives its cell the spare width, which pushes Apply and
    // Close to the right.
    gridBagConstraints4.anchor = GridBagConstraints.WEST;
    gridBagConstraints4.weightx = 100.0D;
    this.m_jpnlCommands.add(this.m_jbutRefresh, gridBagConstraints4);

    this.m_jbutApply.setText("Apply");
    this.m_jbutApply.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt) {
        RSPhysicalPanel.this.m_jbutApplyActionPerformed(evt);
      }
    });
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
    this.m_jpnlCommands.add(this.m_jbutApply, gridBagConstraints5);

    this.m_jbutClose.setText("Close");
    this.m_jbutClose.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt) {
        RSPhysicalPanel.this.m_jbutCloseActionPerformed(evt);
      }
    });
    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
    this.m_jpnlCommands.add(this.m_jbutClose, gridBagConstraints6);

    this.m_jpnlBorder.add(this.m_jpnlCommands, "South");

    // The main area takes all spare width and height, while the toolbar and status rows get only
    // horizontal stretch.
    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 0;
    gridBagConstraints7.gridy = 1;
    gridBagConstraints7.fill = GridBagConstraints.BOTH;
    gridBagConstraints7.insets = new Insets(2, 2, 2, 2);
    gridBagConstraints7.weightx = 100.0D;
    gridBagConstraints7.weighty = 100.0D;
    add(this.m_jpnlBorder, gridBagConstraints7);

    // Not floatable, so the toolbar stays in grid row 0.
    this.m_jtoolbarPhysical.setFloatable(false);
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 0;
    gridBagConstraints8.gridy = 0;
    gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints8.weightx = 100.0D;
    add(this.m_jtoolbarPhysical, gridBagConstraints8);
  }

  /**
   * Only right clicks count. If nothing is selected, the row nearest the click is selected first;
   * otherwise the existing selection is used even if the click was on another row. Only slot nodes
   * get a popup. Examples: "SLOT-3" with a card whose sysHwModuleStatus is "2" offers Hotswap In;
   * the same slot with status "1" offers Hotswap Out; an empty "SWSlot-1" gets no item and no
   * popup.
   */
  final void m_jtreePhysicalMouseClicked(MouseEvent evt)
  {
    if (!SwingUtilities.isRightMouseButton(evt)) {
      return;
    }

    if (m_jtreePhysical.getSelectionPaths() == null)
    {
      TreePath treePL = m_jtreePhysical.getClosestPathForLocation(evt
        .getX(), evt.getY());
      m_jtreePhysical.setSelectionPath(treePL);
    }
    CustomMutableTreeNode selectedNode = (CustomMutableTreeNode)m_jtreePhysical
      .getSelectionPath().getLastPathComponent();
    String selectedNodeMOId = selectedNode.getManagedObjMOId();

    // hot swap is only offered on slots
    if (!selectedNode.getManagedObjType().startsWith("SLOT-"))
    {
      return;
    }

    JPopupMenu popupMenu = new JPopupMenu();

    TreePath treePath = m_jtreePhysical.getSelectionPath();
    CustomMutableTreeNode treeNode = (CustomMutableTreeNode)
      treePath.getLastPathComponent();

    String moId = treeNode.getManagedObjMOId();

    // Type "SLOT-" was checked above, so the object looked up by this MO id is cast to MITSlot.
    MITEquipmentHolder me = (MITSlot)m_dynamicNodeRef.getMITObject(moId);

    if (me.getCircuitPacks() != null)
    {
      // Only the first circuit pack in the slot decides which hot swap item is offered.
      MITCircuitPack mcp = (MITCircuitPack)me.getCircuitPacks().elementAt(0);

      Hashtable ht = mcp.getParameterTable();
      String cardStatus = (String)ht.get("sysHwModuleStatus");
      // Status "2" leads to Hotswap In, except on switching slots, where nothing is offered. Any
      // other value leads to Hotswap Out.
      if (cardStatus.equals("2"))
      {
        if (!selectedNodeMOId.startsWith("SWSlot-"))
          popupMenu.add(m_jmnuHotSwapIn);
      }
      else
      {
        popupMenu.add(m_jmnuHotSwapOut);
      }
    }
    else if (!selectedNodeMOId.startsWith("SWSlot-"))
    {
      popupMenu.add(m_jmnuHotSwapIn);
    }

    // A popup is shown only if one of the branches above added an item.
    if (popupMenu.getComponentCount() > 0)
      popupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
  }

  /**
   * The worker re-reads the selected node and sends the number after the slot MO id's first '-' as
   * the slot. For example, "SWSlot-2" calls setSwitchingCardStatusToOut(ne, 2) and "SLOT-5" calls
   * setCardStatus(ne, 5, false). A non-numeric token throws, and its message becomes the failure
   * text.
   */
  private void m_jmnuHotSwapOutActionPerformed(ActionEvent evt)
  {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    m_jlblStatus.setText("Processing Request, Please wait ...");
    disableView();

    m_statusKey = new StringBuffer().append(m_statusPanel.getuniqueId()).append("").toString();
    m_statusData = new StatusData(m_statusKey, "HotSwap Out");

    m_statusPanel.addStatus(m_statusData);

    SwingWorker worker = new SwingWorker()
    {
      public Object construct() {
        try {
          TreePath treePath = RSPhysicalPanel.this.m_jtreePhysical.getSelectionPath();
          RSPhysicalPanel.CustomMutableTreeNode treeNode = (RSPhysicalPanel.CustomMutableTreeNode)
            treePath.getLastPathComponent();
          String moId = treeNode.getManagedObjMOId();

          // the slot number follows the first '-'
          StringTokenizer sTokens = new StringTokenizer(moId, "-");
          sTokens.nextToken();
          System.out.println(new StringBuffer()
            .append("############################IN PATH: ")
            .append(moId).toString());
          // The configuration interface is fetched from the broker by NE name each time.
          BaseConfigMgmtIntf rsConfigMgmt = (BaseConfigMgmtIntf)ServerBroker.instance().getConfigMgmtIntf(RSPhysicalPanel.this.m_neName);

          if (moId.startsWith("SWSlot-")) {
            rsConfigMgmt.setSwitchingCardStatusToOut(RSPhysicalPanel.this.m_neName, new Integer(sTokens.nextToken()));
          }
          else {
            rsConfigMgmt.setCardStatus(RSPhysicalPanel.this.m_neName, 
              new Integer(sTokens.nextToken()), false);
          }
          return "success";
        } catch (Exception e) {
          return e.getMessage();
        }
      }

      public void finished()
      {
        String resp = get().toString();

        if (resp.equalsIgnoreCase("success"))
        {
          RSPhysicalPanel.this.m_jlblStatus.setText("Ready");
          RSPhysicalPanel.this.m_statusPanel.updateStatus(RSPhysicalPanel.this.m_statusKey, StatusData.SUCCESS, "");
        } else {
          RSPhysicalPanel.this.m_jlblStatus.setText(new StringBuffer().append("Process Failed : ")
            .append(resp).toString());
          RSPhysicalPanel.this.m_statusPanel.updateStatus(RSPhysicalPanel.this.m_statusKey, StatusData.FAILED, resp);
        }
        RSPhysicalPanel.this.enableView();
        RSPhysicalPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
    };
    worker.start();
  }

  /**
   * Parses the slot number in the same way as Hotswap Out and always calls setCardStatus(...,
   * true). The popup never offers this item on "SWSlot-" nodes, so there is no switching-card
   * branch.
   */
  private void m_jmnuHotSwapInActionPerformed(ActionEvent evt)
  {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    m_jlblStatus.setText("Processing Request, Please wait ...");
    disableView();

    m_statusKey = new StringBuffer().append(m_statusPanel.getuniqueId()).append("").toString();
    m_statusData = new StatusData(m_statusKey, "HotSwap In");

    m_statusPanel.addStatus(m_statusData);

    SwingWorker worker = new SwingWorker()
    {
      public Object construct()
      {
        try {
          TreePath treePath = RSPhysicalPanel.this.m_jtreePhysical.getSelectionPath();
          RSPhysicalPanel.CustomMutableTreeNode treeNode = (RSPhysicalPanel.CustomMutableTreeNode)
            treePath.getLastPathComponent();
          String moId = treeNode.getManagedObjMOId();

          StringTokenizer sTokens = new StringTokenizer(moId, "-");
          sTokens.nextToken();

          BaseConfigMgmtIntf rsConfigMgmt = (BaseConfigMgmtIntf)ServerBroker.instance().getConfigMgmtIntf(RSPhysicalPanel.this.m_neName);

          rsConfigMgmt.setCardStatus(RSPhysicalPanel.this.m_neName, new Integer(sTokens.nextToken()), 
            true);

          return "success";
        } catch (Exception e) {
          return e.getMessage();
        }
      }

      public void finished()
      {
        String resp = get().toString();

        if (resp.equalsIgnoreCase("success"))
        {
          RSPhysicalPanel.this.m_jlblStatus.setText("Ready");
          RSPhysicalPanel.this.m_statusPanel.updateStatus(RSPhysicalPanel.this.m_statusKey, StatusData.SUCCESS, "");
        } else {
          RSPhysicalPanel.this.m_jlblStatus.setText(new StringBuffer().append("Process Failed : ")
            .append(resp).toString());
          RSPhysicalPanel.this.m_statusPanel.updateStatus(RSPhysicalPanel.this.m_statusKey, StatusData.FAILED, resp);
        }
        RSPhysicalPanel.this.enableView();
        RSPhysicalPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
    };
    worker.start();
  }

  /**
   * Needs at least one tab and a selected node. Reads the values of the tab currently shown,
   * merges them into a copy of the object's parameters, and stops with "No parameters changed" if
   * nothing differs. Otherwise the full merged table, without its marker key, goes to
   * updateMITManagedObject on the worker. The local object's own table is not changed here.
   */
  private void m_jbutApplyActionPerformed(ActionEvent evt)
  {
    if (m_jtpProperties.getComponentCount() <= 0) {
      return;
    }
    TreePath selectedNodePath = m_jtreePhysical.getSelectionPath();

    if (selectedNodePath == null) {
      return;
    }

    CustomMutableTreeNode selectedNode = (CustomMutableTreeNode)selectedNodePath
      .getLastPathComponent();
    final String selectedNodeMOId = selectedNode.getManagedObjMOId();
    final String selectedNodeType = selectedNode.getManagedObjType();

    MITManagedObject selectedMitObj = (MITManagedObject)selectedNode
      .getManagedObj();

    // Relies on each tab being a JScrollPane whose viewport holds an AttributesDisplayPanel, as
    // updatePropertiesTabPanel() builds them.
    JScrollPane scrollPane = (JScrollPane)m_jtpProperties.getSelectedComponent();
    JPanel panl = (JPanel)scrollPane.getViewport().getComponent(0);

    AttributesDisplayPanel parameteropanel = (AttributesDisplayPanel)panl;
    Hashtable attributeValues = parameteropanel.getAttributeValues();

    // Declared final because the anonymous worker below reads these locals.
    final Hashtable changedParameterTbl = updateParameterTable(attributeValues, 
      selectedMitObj);
    if (!changedParameterTbl.containsKey("ValueChanged"))
    {
      m_jlblStatus.setText("No parameters changed");
      return;
    }
    // The marker key only signals a change and must not be sent as a parameter.
    changedParameterTbl.remove("ValueChanged");

    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    m_jlblStatus.setText("Processing Request, Please wait ...");
    disableView();

    m_statusKey = new StringBuffer().append(m_statusPanel.getuniqueId()).append("").toString();
    m_statusData = new StatusData(m_statusKey, "Editing Parameters");

    m_statusPanel.addStatus(m_statusData);

    SwingWorker worker = new SwingWorker()
    {
      public Object construct() {
        return RSPhysicalPanel.this.updateMITManagedObject(changedParameterTbl, 
          selectedNodeMOId, selectedNodeType);
      }

      public void finished()
      {
        String resp = get().toString();

        if (resp.equalsIgnoreCase("success"))
        {
          RSPhysicalPanel.this.m_jlblStatus.setText("Ready");
          RSPhysicalPanel.this.m_statusPanel.updateStatus(RSPhysicalPanel.this.m_statusKey, StatusData.SUCCESS, "");
        } else {
          RSPhysicalPanel.this.m_jlblStatus.setText(new StringBuffer().append("Process Failed : ")
            .append(resp).toString());
          RSPhysicalPanel.this.m_statusPanel.updateStatus(RSPhysicalPanel.this.m_statusKey, StatusData.FAILED, resp);
        }
        RSPhysicalPanel.this.enableView();
        RSPhysicalPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
    };
    worker.start();
  }

  /**
   * Asks for confirmation, with Cancel as the default, then has the cache refresh the tree. On
   * success the old chassis panel is dropped, a new one is made for the NE's model, and the
   * chassis and tree are rebuilt from the refreshed tree.
   */
  private void m_jbutRefreshActionPerformed(ActionEvent evt)
  {
    String msg = "Are you sure you want to Refresh Physical Inventory ";
    Object[] options = { "OK", "Cancel" };
    int choice = JOptionPane.showOptionDialog(null, msg, "Confirmation", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, 
      options[1]);
    if ((choice == 1) || (choice == JOptionPane.CLOSED_OPTION)) {
      return;
    }

    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    m_jlblStatus.setText("Processing Request, Please wait ...");
    disableView();

    m_statusKey = new StringBuffer().append(m_statusPanel.getuniqueId()).append("").toString();
    m_statusData = new StatusData(m_statusKey, "Refreshing Inventory ");

    m_statusPanel.addStatus(m_statusData);

    SwingWorker worker = new SwingWorker()
    {
      public Object construct() {
        return RSPhysicalPanel.this.refreshDynamicNodeRef();
      }

      public void finished()
      {
        String resp = get().toString();

        if (resp.equalsIgnoreCase("success"))
        {
          // The old chassis panel is discarded because populateTree() only ever adds parts to a
          // chassis panel.
          RSPhysicalPanel.this.m_jspLxBase.remove((JPanel)RSPhysicalPanel.this.m_lxChassisPanel);
          RSPhysicalPanel.this.createChassisPanel();
          RSPhysicalPanel.this.initializeViewAfterThread();
          RSPhysicalPanel.this.m_jlblStatus.setText("Ready");
          RSPhysicalPanel.this.m_statusPanel.updateStatus(RSPhysicalPanel.this.m_statusKey, StatusData.SUCCESS, "");
        } else {
          RSPhysicalPanel.this.m_jlblStatus.setText(new StringBuffer().append("Process Failed : ")
            .append(resp).toString());
          RSPhysicalPanel.this.m_statusPanel.updateStatus(RSPhysicalPanel.this.m_statusKey, StatusData.FAILED, resp);
        }
        RSPhysicalPanel.this.enableView();
        RSPhysicalPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
    };
    worker.start();
  }

  /**
   * Reloads from the cache's current tree without asking for a refresh. It adds no status entry of
   * its own, so it reports under the last m_statusKey. It does not disable the view first, because
   * the in-progress path that requested it already did.
   */
  private void reInitialiseOnUpdate()
  {
    SwingWorker worker = new SwingWorker()
    {
      public Object construct() {
        return RSPhysicalPanel.this.getDynamicNodeRef();
      }

      public void finished()
      {
        String resp = get().toString();

        if (resp.equalsIgnoreCase("success"))
        {
          RSPhysicalPanel.this.m_jspLxBase.remove((JPanel)RSPhysicalPanel.this.m_lxChassisPanel);
          RSPhysicalPanel.this.createChassisPanel();
          RSPhysicalPanel.this.initializeViewAfterThread();
          RSPhysicalPanel.this.m_jlblStatus.setText("Ready");
          RSPhysicalPanel.this.m_statusPanel.updateStatus(RSPhysicalPanel.this.m_statusKey, StatusData.SUCCESS, "");
        } else {
          RSPhysicalPanel.this.m_jlblStatus.setText(new StringBuffer().append("Process Failed : ")
            .append(resp).toString());
          RSPhysicalPanel.this.m_statusPanel.updateStatus(RSPhysicalPanel.this.m_statusKey, StatusData.FAILED, resp);
        }
        RSPhysicalPanel.this.enableView();
        RSPhysicalPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
    };
    worker.start();
  }

  /**
   * Shows or hides the status summary panel on each click.
   */
  private void m_jbutStatusSummaryActionPerformed(ActionEvent evt)
  {
    if (m_jpnlStatusSummary.isVisible())
      m_jpnlStatusSummary.setVisible(false);
    else
      m_jpnlStatusSummary.setVisible(true);
  }

  private void m_jtreePhysicalTreeWillExpand(TreeExpansionEvent evt)
  {
  }

  /**
   * The chassis highlight is updated before the tabs are rebuilt.
   */
  private void m_jtreePhysicalValueChanged(TreeSelectionEvent evt)
  {
    selectPortsOnLooxPanel();
    updatePropertiesTabPanel();
  }

  private void m_jbutCloseActionPerformed(ActionEvent evt)
  {
    closeView();
  }

  /**
   * Sets m_getInventory before asking the cache, so that an in-progress NE update seen during the
   * fetch leaves the view enabled. When the exception has no message, toString() is used instead,
   * so finished() always gets a non-null string.
   */
  final String getDynamicNodeRef()
  {
    try
    {
      m_getInventory = true;
      PhysicalCltCache physicalCache = NECltCache.instance(m_neName).getPhysicalCache();
      m_dynamicNodeRef = physicalCache.getPhysicalTree();
    } catch (Exception e) {
      return e.getMessage() != null ? e.getMessage() : e.toString();
    }
    return "success";
  }

  /**
   * Same contract as getDynamicNodeRef(), but asks the cache to refresh the tree instead of
   * returning its current one.
   */
  final String refreshDynamicNodeRef()
  {
    try {
      m_getInventory = true;
      PhysicalCltCache physicalCache = NECltCache.instance(m_neName).getPhysicalCache();

      m_dynamicNodeRef = physicalCache.refreshPhysicalTree();
    } catch (Exception e) {
      return e.getMessage() != null ? e.getMessage() : e.toString();
    }
    return "success";
  }

  /**
   * Replaces the tree model with a new root labelled "name(model)" that holds the loaded tree.
   * Each equipment object becomes a child of the root. Power supplies and fans are also placed on
   * the chassis using the text after their MO id's last '-'; for example, an id ending "-2" goes
   * to position "2". Shelves add their slots, and each slot adds its cards and their ports through
   * populateCircuitPack().
   */
  private void populateTree()
  {
    NEData neData = RSActions.getClientProcessor().getNEData(m_neName);

    m_rootTreeNode = new CustomMutableTreeNode(this, 
      new StringBuffer().append(m_neName).append("(").append(neData.m_model).append(")").toString(), 
      m_dynamicNodeRef);
    m_treeModel = new DefaultTreeModel(m_rootTreeNode);
    m_jtreePhysical.setModel(m_treeModel);

    MyRenderer myRenderer = new MyRenderer(this);
    m_jtreePhysical.setCellRenderer(myRenderer);

    // Single selection means the selection-array loops in updatePropertiesTabPanel() and
    // selectPortsOnLooxPanel() see at most one path.
    m_jtreePhysical.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

    CustomMutableTreeNode parentTreeNode = null;
    CustomMutableTreeNode treeNode = null;
    Vector equipments = m_dynamicNodeRef.getEquipments();

    for (int i = 0; i < equipments.size(); i++)
    {
      MITManagedObject mObj = (MITManagedObject)equipments.elementAt(i);
      String type = mObj.getType();
      parentTreeNode = new CustomMutableTreeNode(this, mObj.getMOId(), mObj);

      m_treeModel.insertNodeInto(parentTreeNode, m_rootTreeNode, m_rootTreeNode.getChildCount());

      if (type.startsWith("POWERSUPPLY-")) {
        String slot = mObj.getMOId().substring(mObj.getMOId()
          .lastIndexOf('-') + 1);
        m_lxChassisPanel.addPowerSupply(slot, mObj.getMOId());

        // The power supply gets its UP/DOWN/UNKNOWN state from powerSupplyStatus right after it is
        // placed on the chassis.
        String powerSupplyStatus = getPowerSupplyStatus(mObj);
        m_lxChassisPanel.setPowerSupplyStatus(mObj.getMOId(), 
          powerSupplyStatus);
      }

      if (type.startsWith("FAN-")) {
        String slot = mObj.getMOId().substring(mObj.getMOId()
          .lastIndexOf('-') + 1);
        m_lxChassisPanel.addFan(slot, mObj.getMOId());
      }

      // Only the shelf's first group is read, and its slots become children of the shelf node.
      if (type.startsWith("SHELF-")) {
        Vector grpObjs = ((MITShelf)mObj).getGroups();
        MITGroup mit = (MITGroup)grpObjs.elementAt(0);
        Vector slots = mit.getSlots();
        for (int j = 0; j < slots.size(); j++)
        {
          MITSlot mitSlot = (MITSlot)slots.elementAt(j);
          String logicalSlotName = mitSlot.getMOId();

          treeNode = new CustomMutableTreeNode(this, 
            logicalSlotName, mitSlot);

          m_treeModel.insertNodeInto(treeNode, parentTreeNode, 
            parentTreeNode.getChildCount());

          Vector crdPacks = mitSlot.getCircuitPacks();

          if (crdPacks != null)
          {
            for (int k = 0; k < crdPacks.size(); k++) {
              MITCircuitPack mitCrd = (MITCircuitPack)crdPacks.elementAt(k);

              String card = "";
              String cardCompleteSlot = "";
              String crdType = mitCrd.getMOId();
              // Unsupported cards are placed by the trailing token of their rewritten id, with
              // "NOT_SUPPORTED" passed as the slot. For example, "NOT_SUPPORTED-5" with model name
              // "M1" becomes "M1-5", giving card "5".
              if (crdType.startsWith("NOT_SUPPORTED")) {
                String unknownCardId = getUnknownCardMOid(mitCrd);

                int index = unknownCardId.lastIndexOf('-');
                card = unknownCardId.substring(index + 1);

                m_lxChassisPanel.addCard(card, "NOT_SUPPORTED");
              }
              else
              {
                // The MO id is split at its last '-': for "a-b-c" the card is "c" and the slot is
                // "a-b".
                int index = mitCrd.getMOId().lastIndexOf('-');
                card = mitCrd.getMOId().substring(index + 1);
                cardCompleteSlot = mitCrd.getMOId().substring(0, index);
                m_lxChassisPanel.addCard(card, cardCompleteSlot);
              }
              // The card's UP/DOWN/UNKNOWN state from sysHwModuleStatus is shown as its hot swap
              // state on the chassis.
              String hwStatus = getHWStatus(mitCrd);
              m_lxChassisPanel.setHotSwapStatus(card, hwStatus);

              populateCircuitPack(mitCrd, treeNode);
            }

            // A slot node is expanded only when it has a circuit pack list; shelves and the root
            // are expanded after their children are in place.
            TreePath tp = new TreePath(treeNode.getPath());
            m_jtreePhysical.expandPath(tp);
          }
        }
        TreePath tp = new TreePath(parentTreeNode.getPath());
        m_jtreePhysical.expandPath(tp);
      }
    }
    TreePath tp = new TreePath(m_rootTreeNode.getPath());
    m_jtreePhysical.expandPath(tp);
  }

  /**
   * A missing table or key gives "UNKNOWN", "1" gives "UP", and any other value gives "DOWN"; for
   * example, "2" gives "DOWN".
   */
  private String getHWStatus(MITCircuitPack mitCrd) {
    String status = "";
    Hashtable ht = mitCrd.getParameterTable();

    if ((ht == null) || (!ht.containsKey("sysHwModuleStatus")))
    {
      status = "UNKNOWN";
      return status;
    }

    if (((String)ht.get("sysHwModuleStatus")).equals("1")) {
      status = "UP";
    }
    else
    {
      status = "DOWN";
    }

    return status;
  }

  /**
   * Keeps only the second '-'-separated token and puts the card's entPhysicalModelName in front of
   * it. For example, "NOT_SUPPORTED-4-1" with model "M1" becomes "M1-4". A missing model name
   * gives "null-4", because StringBuffer appends null as "null". Tree nodes call it to rewrite
   * their ids, which is why it is public.
   */
  public String getUnknownCardMOid(MITCircuitPack mitCrd)
  {
    String unknownCardId = mitCrd.getMOId();
    StringTokenizer st = new StringTokenizer(unknownCardId, "-");
    st.nextToken();
    String token2 = st.nextToken();

    String modelName = (String)mitCrd.getParameterTable().get("entPhysicalModelName");

    unknownCardId = new StringBuffer().append(modelName).append("-").append(token2).toString();

    return unknownCardId;
  }

  /**
   * Adds a node for the card under the given parent. It then recurses into nested cards, which
   * also places each one on the chassis, so nested cards come before the ports under the card
   * node. Finally it adds one node per port and sends all of this card's port states to the
   * chassis in a single setPortStatus call.
   */
  private void populateCircuitPack(MITCircuitPack mitCrd, CustomMutableTreeNode parentTreeNode)
  {
    String cardId = mitCrd.getMOId();
    MITEquipment mitEquipment = null;
    CustomMutableTreeNode treeNode = null;

    if (cardId.startsWith("NOT_SUPPORTED"))
      cardId = getUnknownCardMOid(mitCrd);

    treeNode = new CustomMutableTreeNode(this, cardId, mitCrd);

    m_treeModel.insertNodeInto(treeNode, parentTreeNode, parentTreeNode
      .getChildCount());
    Vector childCards = mitCrd.getCircuitPacks();
    if (childCards != null) {
      for (int j = 0; j < childCards.size(); j++) {
        MITCircuitPack mitChildCrd = (MITCircuitPack)childCards.elementAt(j);

        String childCardMOId = mitChildCrd.getMOId();
        int lastHyphenIndex = childCardMOId.lastIndexOf('-');
        String completeSlotMOId = childCardMOId.substring(0, lastHyphenIndex);

        // The text after the last hyphen has the form "<slot>.<card>". For example, "x-2.1" gives
        // cardSlot "2", cardId1 "1" and completeSlotMOId "x".
        String byphenMinusSlotMOId = childCardMOId.substring(lastHyphenIndex + 1);

        // "<slot>.<card>" after the last hyphen
        String cardSlot = 
          byphenMinusSlotMOId.substring(0, byphenMinusSlotMOId.indexOf('.'));
        String cardId1 = byphenMinusSlotMOId.substring(byphenMinusSlotMOId.indexOf('.') + 1);
        m_lxChassisPanel.addCardInCard(cardSlot, cardId1, completeSlotMOId);

        populateCircuitPack(mitChildCrd, treeNode);
      }
    }
    mitEquipment = mitCrd;
    Vector ptpList = mitEquipment.getPTPs();
    // A card without ports stops here, so setPortStatus is not called for it.
    if (ptpList == null) {
      return;
    }
    Hashtable status = new Hashtable();
    CustomMutableTreeNode portTreeNode = null;
    for (int j = 0; j < ptpList.size(); j++)
    {
      MITPTP mitPtp = (MITPTP)ptpList.elementAt(j);
      String ptpMOId = mitPtp.getMOId();

      portTreeNode = new CustomMutableTreeNode(this, ptpMOId, mitPtp);

      m_treeModel.insertNodeInto(portTreeNode, treeNode, treeNode
        .getChildCount());

      String portStatus = getPortStatus(mitPtp);
      status.put(ptpMOId, portStatus);
    }
    m_lxChassisPanel.setPortStatus(status);
  }

  /**
   * ifOperStatus "1" gives "UP", any other value gives "DOWN", and a missing key gives "UNKNOWN".
   */
  private String getPortStatus(MITPTP mitPtp)
  {
    Hashtable ht = mitPtp.getParameterTable();

    String status = "UNKNOWN";

    if (ht.containsKey("ifOperStatus")) {
      String stStatus = (String)ht.get("ifOperStatus");
      if (stStatus.equals("1")) {
        status = "UP";
      }
      else {
        status = "DOWN";
      }
    }

    return status;
  }

  /**
   * Uses the same mapping on powerSupplyStatus: "1" gives UP, another value DOWN, and no key
   * UNKNOWN.
   */
  private String getPowerSupplyStatus(MITManagedObject pow)
  {
    Hashtable ht = pow.getParameterTable();

    String status = "UNKNOWN";

    if (ht.containsKey("powerSupplyStatus")) {
      String powerSupStatus = (String)ht.get("powerSupplyStatus");
      if (powerSupStatus.equals("1")) {
        status = "UP";
      }
      else {
        status = "DOWN";
      }

    }

    return status;
  }

  /**
   * Rebuilds the tabs from scratch for the selection. The node type prefix picks the attribute
   * set: port types get a general and an advanced tab, and other known types get one tab. Unknown
   * types get no tab. The tests are separate ifs, so a later match would replace an earlier one.
   */
  private void updatePropertiesTabPanel()
  {
    removeAllTabs();

    TreePath treePaths[] = m_jtreePhysical.getSelectionPaths();
    TreePath treePath = null;

    if (treePaths == null) {
      return;
    }
    int arryLen = Array.getLength(treePaths);
    CustomMutableTreeNode treeNode = null;

    for (int i = 0; i < arryLen; i++)
    {
      treePath = treePaths[i];

      treeNode = (CustomMutableTreeNode)treePath.getLastPathComponent();
      String moId = treeNode.getManagedObjMOId();
      String type = treeNode.getManagedObjType();
      MITManagedObject selectedMitObj = (MITManagedObject)treeNode.getManagedObj();

      MITManagedObject parentObj = null;
      // Chassis nodes skip the parent lookup, so the Apply button keeps its previous enabled state
      // for them.
      if (!type.startsWith("CHASSIS-")) {
        parentObj = selectedMitObj.getParent();
      }

      if (parentObj != null) {
        String parentMoId = parentObj.getMOId();
        // Apply is disabled when the selected object's parent MO id starts with "CARD-", for
        // example a port on a card, and enabled for any other parent.
        if (parentMoId.startsWith("CARD-"))
          m_jbutApply.setEnabled(false);
        else {
          m_jbutApply.setEnabled(true);
        }

      }

      System.out.println("-------------------------------------------");
      System.out.println(selectedMitObj.getParameterTable().toString());
      System.out.println("-------------------------------------------");

      AttributesDisplayPanel attribDisplayPanel = null;
      AttributesDisplayPanel attribDisplayPanelAdv = null;

      System.out.println("...........................");
      System.out.println(new StringBuffer().append("NODE TYPE ").append(type).toString());
      System.out.println("...........................");

      if (type.startsWith("PORT-ATM"))
      {
        attribDisplayPanel = 
          new AttributesDisplayPanel(m_attributesIntf, RSPhysicalAttributeInterface.TYPE_PORT_ATM_GENERAL);
        attribDisplayPanelAdv = 
          new AttributesDisplayPanel(m_attributesIntf, RSPhysicalAttributeInterface.TYPE_PORT_ATM_ADVANCED);
      }
      if (type.startsWith("PORT-Ethernet"))
      {
        attribDisplayPanel = 
          new AttributesDisplayPanel(m_attributesIntf, RSPhysicalAttributeInterface.TYPE_PORT_Ethernet_GENERAL);
        attribDisplayPanelAdv = 
          new AttributesDisplayPanel(m_attributesIntf, RSPhysicalAttributeInterface.TYPE_PORT_Ethernet_ADVANCED);
      }
      if (type.startsWith("PORT-Gigabit"))
      {
        attribDisplayPanel = 
          new AttributesDisplayPanel(m_attributesIntf, RSPhysicalAttributeInterface.TYPE_PORT_Gigabit_GENERAL);
        attribDisplayPanelAdv = 
          new AttributesDisplayPanel(m_attributesIntf, RSPhysicalAttributeInterface.TYPE_PORT_Gigabit_ADVANCED);
      }
      if (type.startsWith("PORT-GBICMPLS"))
      {
        attribDisplayPanel = 
          new AttributesDisplayPanel(m_attributesIntf, RSPhysicalAttributeInterface.TYPE_PORT_GBICMPLS_GENERAL);
        attribDisplayPanelAdv = 
          new AttributesDisplayPanel(m_attributesIntf, RSPhysicalAttributeInterface.TYPE_PORT_GBICMPLS_ADVANCED);
      }
      if (type.startsWith("PORT-PoS"))
      {
        attribDisplayPanel = 
          new AttributesDisplayPanel(m_attributesIntf, RSPhysicalAttributeInterface.TYPE_PORT_PoS_GENERAL);
        attribDisplayPanelAdv = 
          new AttributesDisplayPanel(m_attributesIntf, RSPhysicalAttributeInterface.TYPE_PORT_PoS_ADVANCED);
      }
      if (type.startsWith("PORT-Serial"))
      {
        attribDisplayPanel = 
          new AttributesDisplayPanel(m_attributesIntf, RSPhysicalAttributeInterface.TYPE_PORT_Serial_GENERAL);
        attribDisplayPanelAdv = 
          new AttributesDisplayPanel(m_attributesIntf, RSPhysicalAttributeInterface.TYPE_PORT_Serial_ADVANCED);
      }
      if (type.startsWith("PORT-WAN"))
      {
        // For WAN ports the MO id prefix decides the tabs: "t1"/"e1" gives the DS1 set and
        // "t3"/"e3" the DS3 set. Other WAN ids get no tabs.
        if ((moId.startsWith("t1")) || (moId.startsWith("e1"))) {
          attribDisplayPanel = 
            new AttributesDisplayPanel(m_attributesIntf, RSPhysicalAttributeInterface.TYPE_PORT_DS1_GENERAL);
          attribDisplayPanelAdv = 
            new AttributesDisplayPanel(m_attributesIntf, RSPhysicalAttributeInterface.TYPE_PORT_DS1_ADVANCED);
        }
        if ((moId.startsWith("t3")) || (moId.startsWith("e3")))
        {
          attribDisplayPanel = 
            new AttributesDisplayPanel(m_attributesIntf, RSPhysicalAttributeInterface.TYPE_PORT_DS3_GENERAL);
          attribDisplayPanelAdv = 
            new AttributesDisplayPanel(m_attributesIntf, RSPhysicalAttributeInterface.TYPE_PORT_DS3_ADVANCED);
        }

      }

      // Nodes of unsupported cards report type "NOT_SUPPORTED", so they share the card attribute
      // set.
      if ((type.startsWith("CARD-")) || (type.startsWith("NOT_SUPPORTED"))) {
        attribDisplayPanel = 
          new AttributesDisplayPanel(m_attributesIntf, RSPhysicalAttributeInterface.TYPE_CARD);
      }
      if (type.startsWith("SLOT-"))
      {
        attribDisplayPanel = 
          new AttributesDisplayPanel(m_attributesIntf, RSPhysicalAttributeInterface.TYPE_SLOT);
      }
      if (type.startsWith("SHELF-"))
      {
        attribDisplayPanel = 
          new AttributesDisplayPanel(m_attributesIntf, RSPhysicalAttributeInterface.TYPE_SHELF);
      }
      if (type.startsWith("CHASSIS-"))
      {
        attribDisplayPanel = 
          new AttributesDisplayPanel(m_attributesIntf, RSPhysicalAttributeInterface.TYPE_CHASSIS);
      }
      if (type.startsWith("FAN-"))
      {
        attribDisplayPanel = 
          new AttributesDisplayPanel(m_attributesIntf, RSPhysicalAttributeInterface.TYPE_FAN);
      }
      if (type.startsWith("POWERSUPPLY-"))
      {
        attribDisplayPanel = 
          new AttributesDisplayPanel(m_attributesIntf, RSPhysicalAttributeInterface.TYPE_POWERSUPPLY);
      }

      if (attribDisplayPanel != null) {
        attribDisplayPanel.setName(moId);
        attribDisplayPanel.setAttributeValues(selectedMitObj
          .getParameterTable());
        JScrollPane jscp = new JScrollPane();
        jscp.setViewportView(attribDisplayPanel);

        // For a card in a switching slot, the aggregate rate-limiting combo is disabled and
        // "Online" is removed from the module status choices. If the slot holds a card, "Active"
        // is put first, and the combo is also locked when the first card's sysHwModuleStatus is
        // "2". The combos are found by their label text in the panel's component table.
        String mitCrdMOId = selectedMitObj.getParentMOId();
        if ((type.startsWith("CARD-")) || (type.startsWith("NOT_SUPPORTED"))) {
          Hashtable h = attribDisplayPanel.getAllComponents();

          JComboBox modCombo = (JComboBox)h.get("Module Status");
          JComboBox aggrComb = 
            (JComboBox)h.get("Aggregate Rate Limiting State");
          MITManagedObject mobj = m_dynamicNodeRef.getMITObject(mitCrdMOId);

          if ((mobj instanceof MITSlot))
          {
            MITEquipmentHolder me = (MITSlot)mobj;

            if (me.getCircuitPacks() != null)
            {
              MITCircuitPack mcp = (MITCircuitPack)me.getCircuitPacks().elementAt(0);

              Hashtable ht = mcp.getParameterTable();
              String cardStatus = (String)ht.get("sysHwModuleStatus");
              if (mitCrdMOId.startsWith("SWSlot-")) {
                aggrComb.setEnabled(false);
                modCombo.insertItemAt("Active", 0);
                modCombo.removeItem("Online");
                if (cardStatus.equals("2"))
                  modCombo.setEnabled(false);
              }
            }
            else
            {
              if (mitCrdMOId.startsWith("SWSlot-"))
              {
                modCombo.removeItem("Online");
                aggrComb.setEnabled(false);
              }
            }
          }
        }

        // The tab titles are the MO id and the MO id followed by "-Advanced". Apply sends the
        // values of whichever of the two is showing.
        m_jtpProperties.addTab(moId, jscp);
        if (attribDisplayPanelAdv != null) {
          attribDisplayPanelAdv.setName(new StringBuffer().append(moId).append("-Advanced").toString());
          attribDisplayPanelAdv.setAttributeValues(selectedMitObj
            .getParameterTable());
          JScrollPane jscpAdv = new JScrollPane();
          jscpAdv.setViewportView(attribDisplayPanelAdv);
          m_jtpProperties.addTab(new StringBuffer().append(moId).append("-Advanced").toString(), 
          jscpAdv);
        }
      }
    }
  }

  /**
   * Empties the tabbed pane through removeAll() whenever it has any tabs.
   */
  private void removeAllTabs()
  {
    int totalTabs = m_jtpProperties.getComponentCount();

    if (totalTabs == 0) {
      return;
    }

    for (int i = 0; i < totalTabs; i++) {
    }

    m_jtpProperties.removeAll();
  }

  /**
   * Close stays enabled, so the view can still be closed while an operation is running.
   */
  private void disableView()
  {
    m_jmnuConfig.setEnabled(false);
    m_jtreePhysical.setEnabled(false);
    m_jbutApply.setEnabled(false);
    m_jbutRefresh.setEnabled(false);
  }

  /**
   * Apply is enabled here without condition, so the card-parent rule in updatePropertiesTabPanel()
   * takes effect again only on the next selection change.
   */
  final void enableView()
  {
    m_jmnuConfig.setEnabled(true);
    m_jtreePhysical.setEnabled(true);
    m_jbutApply.setEnabled(true);
    m_jbutRefresh.setEnabled(true);
    m_jbutClose.setEnabled(true);
  }

  /**
   * The NE name comes from a different place for each message type: type 2 keys are strings whose
   * part before the first ':' is the name, and type 12 keys carry it in m_neName. Messages for
   * other NEs are dropped. Command codes 1, 2 and 3 go to the add, delete and modify handlers, and
   * other codes are ignored.
   */
  public void update(Object pObj)
  {
    ClientMessage clientMessage = (ClientMessage)pObj;
    int type = clientMessage.getType();

    String neName = "";

    if (type == 2) {
      String key = (String)clientMessage.getKey();
      StringTokenizer st = new StringTokenizer(key, ":");
      neName = st.nextToken();
    } else if (type == 12) {
      MITManagedObjectEntityKey key = (MITManagedObjectEntityKey)clientMessage.getKey();

      neName = key.m_neName;
    }

    if (!neName.equals(m_neName)) {
      return;
    }

    switch (clientMessage.getCommandCode())
    {
    case 1:
      processAddMessage(clientMessage);
      break;
    case 2:
      processDeleteMessage(clientMessage);
      break;
    case 3:
      processModifyMessage(clientMessage);
      break;
    default:
      break;
    }
  }

  private void processAddMessage(ClientMessage pObj)
  {
    switch (pObj.getType())
    {
    } 
  }

  /**
   * Type 2 carries the NE's data, and type 12 carries the key of one changed physical object.
   */
  private void processModifyMessage(ClientMessage pObj)
  {
    switch (pObj.getType())
    {
    case 2:
      NEData neData = (NEData)pObj.getObjectRef();

      // While inventory is in progress the tree is dropped. The view is then disabled and marked
      // for reload, unless this view itself is fetching inventory.
      if (neData.m_inventoryStatus == 2) {
        m_dynamicNodeRef = null;

        if (m_getInventory)
        {
          return;
        }
        m_reInitialiseOnUpdate = true;

        m_jlblStatus.setText("Inventory Is In Progress");
        disableView();
        return;
      }

      // A pending reload is handled when the status leaves the in-progress value. Status 1 reloads
      // from the cache. Any other value shows "Inventory Failed" and enables only Refresh and
      // Close, so the tree stays disabled.
      if (m_reInitialiseOnUpdate) {
        m_reInitialiseOnUpdate = false;
        if (neData.m_inventoryStatus == 1) {
          reInitialiseOnUpdate();
        } else {
          m_jlblStatus.setText("Inventory Failed");
          m_jbutRefresh.setEnabled(true);
          m_jbutClose.setEnabled(true);
        }
      }
      // Cleared on every NE update whose status is not in-progress, including when no reload was
      // pending.
      m_getInventory = false;
      break;
    case 12:
      MITManagedObjectEntityKey entityKey = (MITManagedObjectEntityKey)pObj.getKey();
      MITManagedObject mitObj = null;

      // The view shares the NE cache's tree, which has taken the pushed object. An inventory
      // refresh from another view gives the cache a new tree, so the view follows it here.
      PhysicalCltCache physicalCache = NECltCache.instance(m_neName).getPhysicalCache();
      if (physicalCache.getPhysicalTreeCacheStatus() == PhysicalCltCache.IN_CLIENT_CACHE) {
        try {
          m_dynamicNodeRef = physicalCache.getPhysicalTree();
        } catch (Exception e) {
        }
      }
      // Null here means the tree was dropped while inventory was in progress and the cache had no
      // client copy to take back.
      if (m_dynamicNodeRef == null) {
        return;
      }
      mitObj = m_dynamicNodeRef.getMITObject(entityKey.m_moid);

      if (mitObj == null) {
        ClientDebug.print("..........error finding the modified obj in current tree");
        return;
      }

      // Chassis objects change neither a tree node nor the drawing, but still get the reselection
      // below.
      if (!entityKey.m_moid.startsWith("CHASSIS")) {
        String objMoId = mitObj.getMOId();
        String objType = mitObj.getType();

        CustomMutableTreeNode treeNode = findNodeInTree(m_rootTreeNode, objMoId);
        if (treeNode == null)
          return;
        // The node now points at the updated object, so the tab rebuild below shows its new
        // parameters.
        treeNode.setManagedObj(mitObj);

        if (objType.startsWith("CARD-"))
        {
          // The card key is worked out as in populateTree(), so the hot swap state lands on the
          // same chassis card.
          if (objMoId.startsWith("NOT_SUPPORTED")) {
            String unknownCardId = getUnknownCardMOid((MITCircuitPack)mitObj);
            int index = unknownCardId.lastIndexOf('-');
            String card = unknownCardId.substring(index + 1);
            String hwStatus = getHWStatus((MITCircuitPack)mitObj);
            m_lxChassisPanel.setHotSwapStatus(card, hwStatus);
          }
          else {
            String card = objMoId.substring(objMoId
              .lastIndexOf('-') + 1);
            String hwStatus = getHWStatus((MITCircuitPack)mitObj);
            m_lxChassisPanel.setHotSwapStatus(card, hwStatus);
          }
        }
        // A changed port is sent to the chassis as a one-entry status table.
        if (objType.startsWith("PORT-")) {
          Hashtable status = new Hashtable();
          String portStatus = getPortStatus((MITPTP)mitObj);
          status.put(objMoId, portStatus);
          m_lxChassisPanel.setPortStatus(status);
        }

      }

      // reselect so the properties tabs are rebuilt from the updated object
      TreePath selectedPath = m_jtreePhysical.getSelectionPath();
      // Setting the same path again would fire no selection event, so selecting the root first
      // forces updatePropertiesTabPanel() to run. If nothing was selected, the second call clears
      // the selection again.
      TreePath rootPath = new TreePath(m_rootTreeNode.getPath());
      m_jtreePhysical.setSelectionPath(rootPath);
      m_jtreePhysical.setSelectionPath(selectedPath);
    }
  }

  private void processDeleteMessage(ClientMessage pObj)
  {
    switch (pObj.getType())
    {
    // Type 2 means the NE itself was deleted.
    case 2:
      // The view closes once the user dismisses the dialog.
      JOptionPane.showMessageDialog(this, 
        "This NE no longer exists,Closing the view", "Error", JOptionPane.ERROR_MESSAGE);

      closeView();
      break;
    }
  }

  /**
   * A chassis click finds the matching tree node, expands its parent so it is visible, and selects
   * it. The selection listener then updates the chassis highlight and the tabs. Ids not found in
   * the tree are ignored.
   */
  public void lxEventPortSelected(String portName)
  {
    DefaultMutableTreeNode foundNode = null;
    foundNode = findNodeInTree(m_rootTreeNode, portName);

    if (foundNode != null) {
      TreePath tp = new TreePath(foundNode.getPath());

      TreePath parentPath = tp.getParentPath();
      if (parentPath != null) {
        m_jtreePhysical.expandPath(parentPath);
      }
      m_jtreePhysical.setSelectionPath(tp);
    }
  }

  /**
   * Handles chassis power-supply clicks the same way as ports.
   */
  public void lxEventPowerSupplySelected(String powerSupplyId)
  {
    DefaultMutableTreeNode foundNode = null;
    foundNode = findNodeInTree(m_rootTreeNode, powerSupplyId);

    if (foundNode != null) {
      TreePath tp = new TreePath(foundNode.getPath());

      TreePath parentPath = tp.getParentPath();
      if (parentPath != null) {
        m_jtreePhysical.expandPath(parentPath);
      }
      m_jtreePhysical.setSelectionPath(tp);
    }
  }

  /**
   * Handles chassis fan clicks the same way as ports.
   */
  public void lxEventFanSelected(String fanId)
  {
    DefaultMutableTreeNode foundNode = null;
    foundNode = findNodeInTree(m_rootTreeNode, fanId);

    if (foundNode != null) {
      TreePath tp = new TreePath(foundNode.getPath());

      TreePath parentPath = tp.getParentPath();
      if (parentPath != null) {
        m_jtreePhysical.expandPath(parentPath);
      }
      m_jtreePhysical.setSelectionPath(tp);
    }
  }

  /**
   * Handles chassis card clicks the same way as ports.
   */
  public void lxEventCardSelected(String cardId)
  {
    DefaultMutableTreeNode foundNode = null;
    foundNode = findNodeInTree(m_rootTreeNode, cardId);

    if (foundNode != null) {
      TreePath tp = new TreePath(foundNode.getPath());

      TreePath parentPath = tp.getParentPath();
      if (parentPath != null) {
        m_jtreePhysical.expandPath(parentPath);
      }
      m_jtreePhysical.setSelectionPath(tp);
    }
  }

  /**
   * Depth-first search in child order that returns the first node whose id matches, or null. Nodes
   * of unsupported cards are compared by their rewritten id. The loop stops as soon as a child
   * subtree returns a match.
   */
  private CustomMutableTreeNode findNodeInTree(CustomMutableTreeNode parentNode, String moId)
  {
    CustomMutableTreeNode tmpNode = null;

    if (parentNode.getManagedObjMOId().equals(moId)) {
      tmpNode = parentNode;
      return tmpNode;
    }

    if (parentNode.isLeaf()) {
      return null;
    }
    int totalChilds = parentNode.getChildCount();

    for (int i = 0; (i < totalChilds) && (tmpNode == null); i++) {
      tmpNode = findNodeInTree((CustomMutableTreeNode)
        parentNode.getChildAt(i), moId);
    }
    return tmpNode;
  }

  /**
   * Ports in the selection are collected and highlighted together. The first card, fan or power
   * supply found is highlighted alone and ends the method. Cards whose id contains "SWF" are
   * skipped. Slots, shelves and the chassis highlight nothing.
   */
  private void selectPortsOnLooxPanel()
  {
    TreePath treePaths[] = m_jtreePhysical.getSelectionPaths();
    TreePath treePath = null;

    if (treePaths == null) {
      return;
    }
    int arryLen = Array.getLength(treePaths);

    Vector portsToSelect = new Vector();
    CustomMutableTreeNode treeNode = null;
    for (int i = 0; i < arryLen; i++) {
      treePath = treePaths[i];
      treeNode = (CustomMutableTreeNode)treePath.getLastPathComponent();

      String moId = treeNode.getManagedObjMOId();
      String type = treeNode.getManagedObjType();
      if (type.startsWith("PORT-"))
      {
        portsToSelect.add(moId);
      }
      else if (type.startsWith("CARD-"))
      {
        if (moId.indexOf("SWF") != -1) {
          continue;
        }
        Vector componentsToSelect = new Vector();
        componentsToSelect.add(moId);

        m_lxChassisPanel.selectComponents(RSChassisInterface.COMP_CARD, componentsToSelect);
        return;
      }
      else if (type.startsWith("FAN-"))
      {
        Vector componentsToSelect = new Vector();
        componentsToSelect.add(moId);

        m_lxChassisPanel.selectComponents(RSChassisInterface.COMP_FAN, componentsToSelect);
        return;
      }
      else if (type.startsWith("POWERSUPPLY-"))
      {
        Vector componentsToSelect = new Vector();
        componentsToSelect.add(moId);

        m_lxChassisPanel.selectComponents(RSChassisInterface.COMP_PSU, componentsToSelect);
        return;
      }
    }
    if (portsToSelect.size() != 0)
      m_lxChassisPanel.selectComponents(RSChassisInterface.COMP_PORT, portsToSelect);
  }

  /**
   * Merges the edited values into a copy of the object's parameters.
   * The "ValueChanged" key is added when at least one value differs.
   */
  private Hashtable updateParameterTable(Hashtable newProperties, MITManagedObject mitObj)
  {
    // Works on a shallow copy, so the object's own parameter table stays as it was. Keys missing
    // from the old table, old values equal to "noSuchInstance" and null new values are skipped.
    // For example, old {a:"1", b:"2"} with new {a:"1", b:"3"} gives {a:"1", b:"3",
    // ValueChanged:"yes"}, which is the full table and not just the changed entries.
    Hashtable oldProperties = new Hashtable(mitObj.getParameterTable());

    Enumeration e = newProperties.keys();
    boolean valueChanged = false;
    String key;
    while (e.hasMoreElements())
    {
      key = e.nextElement().toString();
      Object newValue = newProperties.get(key);
      Object val = oldProperties.get(key);

      if ((val == null) || (val.toString().equals("noSuchInstance")) || (newValue == null))
      {
        continue;
      }

      if (!val.equals(newValue)) {
        valueChanged = true;
        oldProperties.put(key, newValue);
      }
    }

    if (valueChanged) {
      oldProperties.put("ValueChanged", "yes");
    }
    return oldProperties;
  }

  /**
   * Sends the full parameter table for the port and returns "success", or the exception's message
   * when the call throws.
   */
  private String editPortParameters(Hashtable newProperties, String moId, String type)
  {
    String resp = "success";
    try {
      BaseConfigMgmtIntf rsConfigMgmt = (BaseConfigMgmtIntf)ServerBroker.instance().getConfigMgmtIntf(m_neName);

      rsConfigMgmt.editPortParameters(m_neName, moId, type, newProperties);
    } catch (Exception e) {
      return e.getMessage();
    }
    return resp;
  }

  /**
   * Picks each row's icon from its node's type prefix. Icons are loaded once per renderer from the
   * directory in the ICONS_DIR system property.
   */
  static class MyRenderer extends DefaultTreeCellRenderer
  {
    ImageIcon neIcon;
    ImageIcon shelfIcon;
    ImageIcon cardIcon;
    ImageIcon slotIcon;
    ImageIcon portIcon;
    ImageIcon fanIcon;
    ImageIcon powerSupplyIcon;
    private final RSPhysicalPanel m_panel;

    public MyRenderer(RSPhysicalPanel pPanel)
    {
      m_panel = pPanel;
      String icondir = System.getProperty("ICONS_DIR");

      this.neIcon = new ImageIcon(new StringBuffer()
        .append(icondir).append("/ne_chassis.gif").toString());
      this.shelfIcon = new ImageIcon(new StringBuffer()
        .append(icondir).append("/shelf.gif").toString());
      this.slotIcon = new ImageIcon(new StringBuffer().append(icondir).append("/slot.gif").toString());
      this.cardIcon = new ImageIcon(new StringBuffer().append(icondir).append("/card.gif").toString());
      this.portIcon = new ImageIcon(new StringBuffer().append(icondir).append("/port.gif").toString());
      this.fanIcon = new ImageIcon(new StringBuffer().append(icondir).append("/fan.gif").toString());
      this.powerSupplyIcon = new ImageIcon(new StringBuffer()
        .append(icondir).append("/powersupply.gif").toString());
    }

    /**
     * The superclass call sets the text and selection colours first, and the icon is then
     * replaced. The same image is used as the disabled icon, so icons stay visible while the tree
     * is disabled during operations.
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
      super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

      String type = ((RSPhysicalPanel.CustomMutableTreeNode)value).getManagedObjType();

      ImageIcon image = getIcon(type);

      setIcon(image);
      setDisabledIcon(image);
      return this;
    }

    /**
     * Types with none of the listed prefixes, such as the chassis or "NOT_SUPPORTED", get the NE
     * chassis icon.
     */
    private ImageIcon getIcon(String nodeType) {
      if (nodeType.startsWith("PORT-"))
        return this.portIcon;
      if (nodeType.startsWith("CARD-"))
        return this.cardIcon;
      if (nodeType.startsWith("SLOT-"))
        return this.slotIcon;
      if (nodeType.startsWith("SHELF-"))
        return this.shelfIcon;
      if (nodeType.startsWith("FAN-"))
        return this.fanIcon;
      if (nodeType.startsWith("POWERSUPPLY-"))
        return this.powerSupplyIcon;

      return this.neIcon;
    }
  }

  /**
   * The user object is only the display text; the MIT object is held separately so that id and
   * type lookups always read the current object, which processModifyMessage can swap in.
   */
  static class CustomMutableTreeNode extends DefaultMutableTreeNode
  {
    private Object m_meObj;
    private final RSPhysicalPanel m_panel;

    public CustomMutableTreeNode(RSPhysicalPanel pPanel, String nodeString, Object mitObj)
    {
      m_panel = pPanel;
      this.m_meObj = mitObj;
      setUserObject(nodeString);
    }

    public void setManagedObj(Object obj) {
      this.m_meObj = obj;
    }

    public Object getManagedObj() {
      return this.m_meObj;
    }

    /**
     * Unsupported cards report their rewritten id, so tree search, tab names and hot swap parsing
     * all see the model-based id.
     */
    public String getManagedObjMOId() {
      String moId = ((MITManagedObject)this.m_meObj).getMOId();
      if (moId.startsWith("NOT_SUPPORTED"))
        moId = m_panel.getUnknownCardMOid((MITCircuitPack)this.m_meObj);
      return moId;
    }

    /**
     * Any object whose MO id starts with "NOT_SUPPORTED" reports the type "NOT_SUPPORTED",
     * whatever its real type.
     */
    public String getManagedObjType() {
      String type = ((MITManagedObject)this.m_meObj).getType();
      if (((MITManagedObject)this.m_meObj).getMOId().startsWith("NOT_SUPPORTED"))
        type = "NOT_SUPPORTED";
      return type;
    }
  }

  /**
   * Removes broker registration for the panel stored under this NE name and drops the tree
   * references. Afterwards update() is no longer called for it, and the next instance() call
   * creates a new panel.
   */
  public void processCleanUp()
  {
    RSPhysicalPanel rsPhysicalPanel = null;
    if (m_tblOpenPhysicalViews.containsKey(m_neName)) {
      rsPhysicalPanel = (RSPhysicalPanel)m_tblOpenPhysicalViews.get(m_neName);
      ServerBroker serverBroker = ServerBroker.instance();
      serverBroker.deleteObserver(2, rsPhysicalPanel);
      serverBroker.deleteObserver(12, rsPhysicalPanel);

      m_rootTreeNode = null;
      m_treeModel = null;
      m_tblOpenPhysicalViews.remove(m_neName);
      if (m_tblOpenPhysicalViews.isEmpty())
        m_tblOpenPhysicalViews = null;
    }
  }

  /**
   * Ids containing "SWF" take the number after the last "SWF-" and call
   * setSwitchingCardStatusToOut; for example, "x-SWF-2" gives 2. All other cards go to
   * editCardParameters with the full table. On an exception the stack trace is printed and its
   * message returned.
   */
  private String setModuleStatus(Hashtable newProperties, String moId)
  {
    String resp = "success";
    try {
      BaseConfigMgmtIntf rsConfigMgmt = (BaseConfigMgmtIntf)ServerBroker.instance().getConfigMgmtIntf(m_neName);
      if (moId.indexOf("SWF") > -1)
      {
        rsConfigMgmt.setSwitchingCardStatusToOut(m_neName, 
          Integer.parseInt(moId.substring(moId.lastIndexOf("SWF-") + 4, moId.length())));
      }
      else {
        rsConfigMgmt.editCardParameters(m_neName, moId, newProperties);
      }
    } catch (Exception e) {
      e.printStackTrace();
      return e.getMessage();
    }
    return resp;
  }

  /**
   * Types starting with "CARD" go to setModuleStatus and types starting with "PORT" to
   * editPortParameters. Any other type returns "success" without a server call.
   */
  final String updateMITManagedObject(Hashtable newProperties, String moId, String type)
  {
    if (type.startsWith("CARD"))
      return setModuleStatus(newProperties, moId);
    if (type.startsWith("PORT")) {
      return editPortParameters(newProperties, moId, type);
    }
    return "success";
  }
}
