/*
 * Shows the managed network as a tree with one "Network" root over domains, subnets and NEs,
 * beside a desktop pane that holds internal frames. instance() creates the single frame and
 * registers it with ServerBroker. update() then turns broker messages into node adds, removes and
 * moves, or into error dialogs, and closeView() undoes the registration and clears the instance.
 * Node names are the only link between the tree, the ClientProcessor tables and
 * m_worstMOStatusHash. createStatusHash() rebuilds that hash after each change, and NMTreeRenderer
 * reads it to choose icons. Tree selections are passed to RSActions, which also supplies the
 * right-click popup menu.
 */
package com.talvazo.neoems.client.common;

import com.talvazo.neoems.client.global.ClientProcessor;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.cltfrm.themes.UISwitchListener;
import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.mo.basemo.NEServices;
import com.talvazo.neoems.mo.basemo.SubNetData;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.AbstractList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The frame is itself the observer, so the object registered with ServerBroker and the window
 * placed in the MainView workspace are one and the same instance.
 */
public class NMView extends javax.swing.JFrame implements NeoEmsObserver {

    
    /**
     * Holds the one live view; it is null before the first instance() call and again after
     * closeView(), so a later instance() builds a completely new frame.
     */
    private static NMView m_NMView;
    private DefaultTreeModel m_treeModel;
    private DefaultMutableTreeNode m_treeTop;
    /**
     * Maps each domain, subnet and NE name to "COOS" or "ISIS"; createStatusHash() replaces it
     * wholesale, and the renderer draws any name missing from it as "ISIS".
     */
    private Hashtable m_worstMOStatusHash = null;
    /**
     * Makes the docking and floating toggles mutually exclusive, so selecting one deselects the
     * other.
     */
    private ButtonGroup m_showModeGroup;
    /**
     * Non-null only while an error dialog from update() is open, so the timer listener has
     * something to dispose; update() clears it once the dialog returns.
     */
    private JDialog m_infoDlg = null;
    /**
     * Kept so closeView() can remove from UIManager the very listener that initOtherComponents()
     * added.
     */
    private UISwitchListener m_uiSwitchListener = null; 

    private javax.swing.JPanel m_jpnlTreeBase;
    private javax.swing.JScrollPane m_jspTreeBase;
    private javax.swing.JTree m_jtreeNM;
    private javax.swing.JToolBar m_jtoolbar;
    private javax.swing.JToggleButton m_jtglbutDocking;
    private javax.swing.JToggleButton m_jtglbutFloating;
    private javax.swing.JDesktopPane m_jdskpaneIFBase;
    private javax.swing.JLabel m_jlblStatusBar;

    private NMView()
    {
        /**
         * This is the private constructor of the NetworkManagement class. It
         * performs the initialisation of the GUI and the generation of hash
         * tables.
         */

        this.m_worstMOStatusHash = new Hashtable();

        // initComponents() must run first because initOtherComponents() sets icons, the renderer
        // and the model on the components it creates.
        initComponents();
        initOtherComponents();
        // pack() lays the components out, then setSize fixes the window at 350 by 700 regardless
        // of the packed size.
        this.pack();
        this.setSize(350,700);

        // Icon paths are the ICONS_DIR system property, a slash and a file name; if the property
        // is unset, StringBuffer appends the text "null" as the directory.
        String m_NMIconsDir  = System.getProperty("ICONS_DIR");
         ImageIcon m_view = new ImageIcon(
	    		new StringBuffer().
	    		append(m_NMIconsDir).
	    		append("/").
	    		append("network.gif").
	    		toString());

        // The frame is added to the MainView workspace with the network icon; closeView() removes
        // it using the same number 5.
        MainView.getInstance().addWindowToWorkSpace(this, m_view,
                5, "NetworkView");
    }

    private void initOtherComponents(){
       // The toolbar holding the docking and floating toggles stays hidden, although the toggles
       // are still given icons and grouped below.
       m_jtoolbar.setVisible(false);
        String m_NMIconsDir  = System.getProperty("ICONS_DIR");
        ImageIcon m_DockingIcon = new ImageIcon(
	    		new StringBuffer().
	    		append(m_NMIconsDir).
	    		append("/").
	    		append("docking_window.gif").
	    		toString());

        ImageIcon m_FlowingIcon = new ImageIcon(
	    		new StringBuffer().
	    		append(m_NMIconsDir).
	    		append("/").
                        append("floating_window.gif").
	    		toString());

        ImageIcon networkIcon = new ImageIcon(
	    		new StringBuffer().
	    		append(m_NMIconsDir).
	    		append("/").
	    		append("network.gif").
	    		toString());

        // The window icon is the network image scaled to 32 by 32 pixels with area averaging.
        this.setIconImage(networkIcon.getImage().getScaledInstance(32,32,java.awt.Image.SCALE_AREA_AVERAGING));

        m_jtglbutDocking.setIcon(m_DockingIcon);
        m_jtglbutFloating.setIcon(m_FlowingIcon);
        // The desktop pane starts hidden; m_jdskpaneIFBaseComponentAdded shows it when the first
        // internal frame arrives.
        m_jdskpaneIFBase.setVisible(false);
        m_showModeGroup = new javax.swing.ButtonGroup();
        m_showModeGroup.add(m_jtglbutFloating);
        m_showModeGroup.add(m_jtglbutDocking);
        // Floating is the initial mode.
        m_jtglbutFloating.setSelected(true);
        // Client property asking the desktop pane to drag internal frames as an outline rather
        // than repainting their contents while moving.
        m_jdskpaneIFBase.putClientProperty("JDesktopPane.dragMode", "outline");

               

        // Tell the JTree to display our model
	m_jtreeNM.setCellRenderer(new NMTreeRenderer(this));
	// The root's name "Network" is also what closeView() hands to RSActions, and populateTree()
	// selects this node first.
	m_treeTop = new DefaultMutableTreeNode("Network");
	m_treeModel = new DefaultTreeModel(m_treeTop);
        m_jtreeNM.setModel(m_treeModel);

        // Statuses are computed before the tree is filled, so the renderer finds them when rows
        // are first painted.
        createStatusHash();
        populateTree();
        // Lets the frame follow look-and-feel changes announced through UIManager until
        // closeView() removes the listener.
        m_uiSwitchListener = new UISwitchListener(this.getRootPane());
        UIManager.addPropertyChangeListener(m_uiSwitchListener);

    }

    /**
     * This singleton view class returns single instance of
     * this class which re-creates NMView after closing one.
     * @return single instance of the class.
     */
    public static NMView instance() {
        // The constructor builds the components, fills the tree and adds the frame to the
        // workspace before the broker registrations below, so broker notifications only start once
        // the tree exists.
        if (m_NMView == null) {
            m_NMView = new NMView(); 
            
            // Register NMView derived from NeoEmsObserver with
            // ServerBroker to receive notifications from ServerBroker.
            ServerBroker m_serverBroker = ServerBroker.instance();
            // Registers under four codes; closeView() deletes exactly these four, so each
            // registration made here is undone on close.
            m_serverBroker.addObserver(
                    2,m_NMView);

            m_serverBroker.addObserver(
                    1,m_NMView);

            m_serverBroker.addObserver(
                    0,m_NMView);
            m_serverBroker.addObserver(
                    4,m_NMView);
        }
        return m_NMView;
    }
            


    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        m_jpnlTreeBase = new javax.swing.JPanel();
        m_jspTreeBase = new javax.swing.JScrollPane();
        m_jtreeNM = new javax.swing.JTree();
        m_jtoolbar = new javax.swing.JToolBar();
        m_jtglbutDocking = new javax.swing.JToggleButton();
        m_jtglbutFloating = new javax.swing.JToggleButton();
        m_jdskpaneIFBase = new javax.swing.JDesktopPane();
        m_jlblStatusBar = new javax.swing.JLabel();

        // Grid layout: the toolbar is at row 0, column 0 and the tree panel sits below it in row
        // 1. The desktop pane is in column 1 across rows 0 and 1, and the status bar spans row 2.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        setTitle("NetworkView");
        // Closing and closed both call closeView(); its null check on m_NMView makes every call
        // after the first return at once.
        addWindowListener(new WindowAdapter() {

            public void windowClosing(java.awt.event.WindowEvent windowEvent) {
                formWindowClosing(windowEvent);
            }

            public void windowClosed(java.awt.event.WindowEvent windowEvent) {
                formWindowClosed(windowEvent);
            }

            public void windowActivated(java.awt.event.WindowEvent windowEvent) {
                formWindowActivated(windowEvent);
            }
        });

        m_jpnlTreeBase.setLayout(new java.awt.BorderLayout());

        m_jpnlTreeBase.setPreferredSize(new java.awt.Dimension(350, 700));
        m_jpnlTreeBase.setBorder(new javax.swing.border.CompoundBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED), new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED)));
        m_jpnlTreeBase.setMinimumSize(new java.awt.Dimension(350, 700));
        // The tree panel may grow in height without limit but no wider than 400 pixels, and its
        // minimum keeps it at least 350 by 700.
        m_jpnlTreeBase.setMaximumSize(new java.awt.Dimension(400, Integer.MAX_VALUE));
        m_jspTreeBase.setPreferredSize(new java.awt.Dimension(300, 600));
        m_jspTreeBase.setMinimumSize(new java.awt.Dimension(300, 600));
        // Clicks go to m_jtreeNMMouseClicked, which only acts on the right button.
        m_jtreeNM.addMouseListener(new MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent mouseEvent) {
                m_jtreeNMMouseClicked(mouseEvent);
            }
        });
        // Every selection change is forwarded to RSActions through m_jtreeNMValueChanged.
        m_jtreeNM.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
            public void valueChanged(javax.swing.event.TreeSelectionEvent treeSelectionEvent) {
            m_jtreeNMValueChanged(treeSelectionEvent);
        }
    });

    m_jspTreeBase.setViewportView(m_jtreeNM);

    m_jpnlTreeBase.add(m_jspTreeBase, java.awt.BorderLayout.CENTER);

    java.awt.GridBagConstraints gridBagConstraints1;
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 5);
    // The large vertical weight gives the tree row the spare height of the window.
    gridBagConstraints1.weighty = 100.0;
    getContentPane().add(m_jpnlTreeBase, gridBagConstraints1);

    m_jtoolbar.setLayout(new java.awt.GridBagLayout());

    m_jtoolbar.setFloatable(false);
    m_jtglbutDocking.setPreferredSize(new java.awt.Dimension(25, 25));
    m_jtglbutDocking.setToolTipText("Docking Window");
    m_jtglbutDocking.setMaximumSize(new java.awt.Dimension(25, 25));
    m_jtglbutDocking.setMinimumSize(new java.awt.Dimension(25, 25));
    java.awt.GridBagConstraints gridBagConstraints2;
    gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.insets = new java.awt.Insets(2, 5, 2, 0);
    gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
    m_jtoolbar.add(m_jtglbutDocking, gridBagConstraints2);

    m_jtglbutFloating.setPreferredSize(new java.awt.Dimension(25, 25));
    m_jtglbutFloating.setToolTipText("Floating Window");
    m_jtglbutFloating.setMaximumSize(new java.awt.Dimension(25, 25));
    m_jtglbutFloating.setMinimumSize(new java.awt.Dimension(25, 25));
    java.awt.GridBagConstraints gridBagConstraints3;
    gridBagConstraints3 = new java.awt.GridBagConstraints();
    gridBagConstraints3.insets = new java.awt.Insets(2, 3, 2, 0);
    gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
    // Only the floating toggle has horizontal weight, so spare toolbar width falls after it and
    // both buttons stay at the left.
    gridBagConstraints3.weightx = 100.0;
    m_jtoolbar.add(m_jtglbutFloating, gridBagConstraints3);

    java.awt.GridBagConstraints gridBagConstraints4;
    gridBagConstraints4 = new java.awt.GridBagConstraints();
    gridBagConstraints4.gridx = 0;
    gridBagConstraints4.gridy = 0;
    gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints4.insets = new java.awt.Insets(0, 5, 0, 5);
    gridBagConstraints4.weightx = 100.0;
    getContentPane().add(m_jtoolbar, gridBagConstraints4);

    m_jdskpaneIFBase.setPreferredSize(new java.awt.Dimension(800, 700));
    m_jdskpaneIFBase.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
    m_jdskpaneIFBase.setMinimumSize(new java.awt.Dimension(700, 600));
    // Adding or removing internal frames shows or hides the desktop pane and repacks the window.
    m_jdskpaneIFBase.addContainerListener(new java.awt.event.ContainerAdapter() {
        public void componentAdded(java.awt.event.ContainerEvent containerEvent) {
            m_jdskpaneIFBaseComponentAdded(containerEvent);
        }

        public void componentRemoved(java.awt.event.ContainerEvent containerEvent) {
            m_jdskpaneIFBaseComponentRemoved(containerEvent);
        }
    });

    java.awt.GridBagConstraints gridBagConstraints5;
    gridBagConstraints5 = new java.awt.GridBagConstraints();
    gridBagConstraints5.gridx = 1;
    gridBagConstraints5.gridy = 0;
    gridBagConstraints5.gridheight = 2;
    gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints5.insets = new java.awt.Insets(2, 0, 2, 5);
    gridBagConstraints5.weightx = 100.0;
    // The desktop pane takes the spare width and height, so resizing the window mainly resizes it.
    gridBagConstraints5.weighty = 100.0;
    getContentPane().add(m_jdskpaneIFBase, gridBagConstraints5);

    m_jlblStatusBar.setBorder(new javax.swing.border.MatteBorder(1, 0, 0, 0, java.awt.Color.white));
    m_jlblStatusBar.setText("Ready");
    java.awt.GridBagConstraints gridBagConstraints6;
    gridBagConstraints6 = new java.awt.GridBagConstraints();
    gridBagConstraints6.gridy = 2;
    // REMAINDER stretches the status bar across every column.
    gridBagConstraints6.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints6.weightx = 100.0;
    getContentPane().add(m_jlblStatusBar, gridBagConstraints6);

  }

  /**
   * This event handler calls closeView() method when the NMView gets closed.
   * @param evt event passed to this handler when the NMView gets closed.
   */  
  final void formWindowClosed (WindowEvent evt)
  {
      closeView();
  }

  /**
   * This handler event calls closeView method when clicked on the close button.
   ** @param evt event passed to this handler when the close button of the window is clicked
   *
   */
  final void formWindowClosing (WindowEvent evt)
  {
        closeView();  
  }
        
  /** This event handler passes the MOs selected in m_jtreeNM to RSActions
    * when the window is activated, provided anything is selected.
    * @param evt event passed to the event handler
    */
  final void formWindowActivated (WindowEvent evt)
  {
        // getMOSelections() dereferences getSelectionPaths(), which is null when nothing is
        // selected, so the empty case must return here.
        if (m_jtreeNM.getSelectionCount() == 0 ) {
          return;
        }
        RSActions.getInstance().setMOSelections(getMOSelections());
  }
        
  /**
   * This method gets the elements selected by the selection in
   * m_jtreeNM tree. It returns a hashtable containing the name of the MO
   * as key and its path length in the hierarchy as value.
   * @return hashtable containing the names of the MOs
   * and their levels in the hierarchy.
   *
   * Note: This method does not separate out MO names from
   * their human readable names.
   */

    private Hashtable getMOSelections() {
        // Example: an NE selected under Network, a domain and a subnet has a four-node path, so
        // its name maps to "4"; the root alone maps to "1".
        TreePath treePath[] = m_jtreeNM.getSelectionPaths();
        int treePathCount = 0;

        Hashtable multipleMOs = new Hashtable();

        for (int treePathIndex=0;treePathIndex<treePath.length;treePathIndex++) {
            String key = treePath[treePathIndex].getLastPathComponent().toString();
            treePathCount = treePath[treePathIndex].getPathCount();
            // The key is the node's display name, so two selected nodes with the same name at
            // different levels leave only the count of the later path.
            multipleMOs.put(key,""+treePathCount);
        }
        return multipleMOs;
    } 



  /**
   * Event handler to detect right mouse click on m_jtreeNM which displays
   * a popup menu on the selected MOs depending on configuration.
   * @param evt mouse event passed to the event handler
   */
  final void m_jtreeNMMouseClicked (MouseEvent evt)
  {
        // Left and middle clicks are ignored here; plain selection is handled by the selection
        // listener.
        if (!SwingUtilities.isRightMouseButton(evt)) {
          return;
        }
        // With nothing selected, the row nearest the click is selected first so the popup has a
        // target. Setting it fires m_jtreeNMValueChanged, so RSActions holds that selection before
        // the menu is requested. An existing selection is kept even if the click lands elsewhere.
        if (m_jtreeNM.getSelectionPaths()==null) {
             TreePath popupMenuPath = m_jtreeNM.getClosestPathForLocation(evt.getX(),
                     evt.getY());
             m_jtreeNM.setSelectionPath(popupMenuPath);
        }

        // The menu's contents depend on whatever selection RSActions was last given.
        JPopupMenu popupMenu = RSActions.getInstance().getPopMenuForSelection();
        popupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
  }
        
  /**
   * This event handler hides m_jdskpaneIFBase and resizes the window
   * when its last internal frame has been removed.
   * @param evt event passed to the event handler
   */
  final void m_jdskpaneIFBaseComponentRemoved (ContainerEvent evt)
  {
        // A count of zero means the last frame is gone. The tree panel's preferred size is pinned
        // to its current size, so pack() removes only the desktop pane's share of the window.
        if (m_jdskpaneIFBase.getComponentCount() == 0) {
                m_jpnlTreeBase.setPreferredSize(m_jpnlTreeBase.getSize());
                m_jdskpaneIFBase.setVisible(false);
                this.pack();
        }

  }
        
  /**
   * This event handler detects the addition of the first internal frame to
   * m_jdskpaneIFBase, shows the desktop pane and corrects the size of the window.
   * @param evt event passed to the event handler
   */  
  final void m_jdskpaneIFBaseComponentAdded (ContainerEvent evt)
  {
        // A count of one right after an add means this is the first frame; later adds leave the
        // layout untouched.
        if (m_jdskpaneIFBase.getComponentCount() == 1) {
                m_jpnlTreeBase.setPreferredSize(m_jpnlTreeBase.getSize());
                m_jdskpaneIFBase.setVisible(true);
                this.pack();
        }
  }
        
  private void m_jtreeNMValueChanged(javax.swing.event.TreeSelectionEvent evt) {
      // Deselecting everything returns early, so RSActions keeps the previous selection rather
      // than an empty one.
      if (m_jtreeNM.getSelectionCount() == 0 ) {
          return;
      }
      
        RSActions.getInstance().setMOSelections(getMOSelections());
  }
        
  /**
    * This method removes the reference to the instance of the NetworkManagement
    * class when closed.
    */
  public void closeView() {
      // Repeated calls, from the closing and closed handlers or from outside, stop here once the
      // view has been torn down.
      if (m_NMView == null) {
          return;
      }

      UIManager.removePropertyChangeListener(m_uiSwitchListener);
      m_uiSwitchListener = null;

      // RSActions is reset to the root name with level 1, the same shape getMOSelections()
      // produces for the root.
      RSActions.getInstance().setMOSelection(1,"Network");
      MainView.getInstance().removeWindowFromWorkSpace(this,
                      5);

      // Unregisters the same four codes that instance() registered.
      ServerBroker m_serverBroker = ServerBroker.instance();
      m_serverBroker.deleteObserver(
              2,m_NMView);
      m_serverBroker.deleteObserver(
              1,m_NMView);
      m_serverBroker.deleteObserver(
              0,m_NMView); 
      m_serverBroker.deleteObserver(
              4,m_NMView);     

      // The stored instance is disposed before the field is cleared, so the next instance() call
      // creates a new frame.
      m_NMView.dispose();
      m_NMView = null;
     
  }
        
  /**
   * This method is used to create a hash table of
   * COMMUNICATION_STATUS status for all the domains, subnets and nes.
   */

  private void createStatusHash() {
      // ClientProcessor provides access to the domain, subnet and NE tables
      m_worstMOStatusHash = new Hashtable();
      ClientProcessor cp = RSActions.getClientProcessor();
      Vector<String> v_allDomains = cp.getAllDomains();
      for (String domainModifier:v_allDomains) {
          // Each roll-up starts at "ISIS", so a domain without subnets or a subnet without NEs
          // counts as ISIS.
          String worstDomainStatus = "ISIS";
          Vector<String> v_subNets = cp.getSubNetsInDomain(domainModifier);
          for (String s_subNetModifier:v_subNets) {
              String worstSubNetStatus = "ISIS";
              Vector<String> v_nes = cp.getNEsInSubNet(s_subNetModifier);
               for (String s_neModifier:v_nes) {
                   String worstNEStatus = getNEWorstStatus(s_neModifier);
                   m_worstMOStatusHash.put(s_neModifier,worstNEStatus);
                   // Worked example: NEs with statuses ISIS, COOS and ISIS give their subnet COOS,
                   // and one COOS subnet makes its whole domain COOS.
                   worstSubNetStatus = compareStatus(worstNEStatus,worstSubNetStatus);
               }
               m_worstMOStatusHash.put(s_subNetModifier,worstSubNetStatus);
               worstDomainStatus = compareStatus(worstDomainStatus,worstSubNetStatus);
           }
           m_worstMOStatusHash.put(domainModifier,worstDomainStatus);
       }
  }
  /**
  * This method is used to return worst status among
  * the two supplied (COOS = communication out, ISIS = communication success).
  * @param STATUS_1 first status
  * @param STATUS_2 second status
  * @return COOS if either of the parameters is COOS
  * else returns ISIS.
  */

  private String compareStatus(String STATUS_1,String STATUS_2) {
      // Any value other than "COOS" counts as ISIS, so the result depends only on whether either
      // argument is COOS and the argument order does not matter.
      if (STATUS_1.equals("COOS") ||
          STATUS_2.equals("COOS"))
          return "COOS";
      else
          return "ISIS";
  }
  /**
   * This method returns the communication status of an NE.
   * @param s_neModifier name of the NE
   * @return COOS if the NE's communication is out, else ISIS
   */
   private String getNEWorstStatus(String s_neModifier) {
       ClientProcessor cp = RSActions.getClientProcessor();
       NEData neData = cp.getNEData(s_neModifier);
       // An NE whose m_commStatus is 0 is COOS and every other value gives ISIS. neData is used
       // directly, so every name listed by getNEsInSubNet needs a record.
       if (neData.m_commStatus == 0)
           return "COOS";
       else
           return "ISIS";
   }

  /**
   * This is method which adds a particular NetworkManagement
   * internal frame to m_jdskpaneIFBase to avoid duplication of instances of the
   * same frame.
   *
   * @param internalFrame JInternalFrame instance which needs to be added
   * to m_jdskpaneIFBase.
   */
  public void addNMInternalFrame(JInternalFrame internalFrame) {
        // Frames are matched by identity, not by title, so a different frame object that looks the
        // same is added as a separate frame.
        JInternalFrame[] iFrames = m_jdskpaneIFBase.getAllFrames();
        //Checking for the existence of same internalFrame
        for (int frameNo = 0; frameNo < iFrames.length; frameNo++) {
            if (iFrames[frameNo] == internalFrame) {
                // A frame already present is restored from its icon; a veto from setIcon is only
                // printed, and the frame is shown either way.
                if (internalFrame.isIcon()) {
                    try {
                        internalFrame.setIcon(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                internalFrame.show();
                return;
            }
        }
        // New frames go on the palette layer; the add fires the container listener, which reveals
        // the desktop pane when this is the first frame.
        m_jdskpaneIFBase.add(internalFrame, JLayeredPane.PALETTE_LAYER);
        internalFrame.show();
  }
  
 
    // implementation of the method in NeoEmsObserver interface        
    public void update(Object m_clientMessage) {

                // getType() selects the kind of object: in the branches below type 1 carries
                // SubNetData and type 2 NEData.
                EventMessage evtMsg = (ClientMessage) m_clientMessage;
                int evtFIMOName = evtMsg.getType();

                // Type 4 only refreshes the tree's look and skips the status rebuild at the end.
                if (evtFIMOName == 4) {
                    m_jtreeNM.updateUI();
                    return;
                }

                String evtModifier = " ";
                // Command codes 1, 2, 3 and 5 have cases; any other code goes straight to the
                // status rebuild and repaint after the switch.
                switch (evtMsg.getCommandCode()) {

                case 1:
                    evtModifier = (String) evtMsg.getKey();
                    DefaultMutableTreeNode m_newNode;
                    m_newNode = new DefaultMutableTreeNode(evtModifier);
                    // Types without a case below keep the root as parent, so they are added as
                    // top-level nodes.
                    DefaultMutableTreeNode m_parentNode = m_treeTop;

                    switch (evtFIMOName) {

                    case 1:
                        SubNetData m_subNetData = (SubNetData) evtMsg.getObjectRef();
                        // The parent is looked up by name with getNode(); the domain or subnet
                        // named in the data must already be in the tree.
                        m_parentNode = getNode(m_subNetData.m_domainName);
                        break;

                    case 2:
                        NEData m_neData = (NEData) evtMsg.getObjectRef();
                        m_parentNode = getNode(m_neData.m_subNetName);
                        break;
                    }

                    // Placed at its sorted position among the parent's existing children.
                    insertNodeInOrder(m_newNode, m_parentNode);

                    TreePath m_tpSelect = new TreePath(m_parentNode.getPath()); //makes sure the newly added node is visible in list
                    m_jtreeNM.expandPath(m_tpSelect);
                    break;
                case 2:

                    // The key names the node to remove; a name that is not in the tree is ignored.
                    evtModifier = (String) evtMsg.getKey();
                    ClientDebug.print(evtModifier);
                    DefaultMutableTreeNode m_selectedNode = getNode(evtModifier);
                    if (m_selectedNode != null) {
                        // The parent path is taken before removal because, once detached, the
                        // node's getPath() no longer leads back to the root.
                        TreePath m_parentPath = new TreePath(m_selectedNode.getPath()).getParentPath();
                        boolean m_wasSelected = !m_jtreeNM.isSelectionEmpty();
                        m_treeModel.removeNodeFromParent(m_selectedNode);
                        // A removed selection passes to the parent, so RSActions names no deleted object.
                        if (m_wasSelected && m_jtreeNM.isSelectionEmpty()) {
                            m_jtreeNM.setSelectionPath(m_parentPath);
                        }
                    }
                    break;
                case 3:
                    
                    evtModifier = (String) evtMsg.getKey();
                    m_selectedNode = getNode(evtModifier);
                    // The key must name a node already in the tree, since its current parent is
                    // read without a check.
                    DefaultMutableTreeNode m_selectedParentNode = (DefaultMutableTreeNode) m_selectedNode.getParent();
                    switch (evtFIMOName) {
                        case 1:
                            SubNetData m_subNetData = (SubNetData) evtMsg.getObjectRef();
                            // A subnet moves only when the domain in the data differs from its
                            // current parent's name; it is detached and reinserted in order under
                            // that domain, and its NE children move with it.
                            if (!m_subNetData.m_domainName.equals(m_selectedParentNode.toString())) {
                                
                                DefaultMutableTreeNode m_subPNode = getNode(m_subNetData.m_domainName);
                                m_treeModel.removeNodeFromParent(m_selectedNode);
                                insertNodeInOrder(m_selectedNode, m_subPNode);
                            }
                            break;
                        case 2:
                            NEData m_nedata = (NEData) evtMsg.getObjectRef();

                            // An NE whose subnet changed is moved under the named subnet in the
                            // same way, and the method then rebuilds, repaints and returns.
                            if (!m_nedata.m_subNetName.equals(m_selectedParentNode.toString())) {

                                DefaultMutableTreeNode m_mdfNEParentNode = getNode(m_nedata.m_subNetName);

                                m_treeModel.removeNodeFromParent(m_selectedNode);
                                insertNodeInOrder(m_selectedNode, m_mdfNEParentNode);

                                createStatusHash();
                                m_jtreeNM.repaint();
                                return;
                            }
                            int m_index = m_selectedParentNode.getIndex(m_selectedNode);
                            // When the subnet is unchanged, the NE is still removed and reinserted
                            // under the same parent at its sorted position.
                            m_treeModel.removeNodeFromParent(m_selectedNode);
                            insertNodeInOrder(m_selectedNode, m_selectedParentNode);
                            createStatusHash();
                            m_jtreeNM.repaint();
                            return;
                    }
                    // Every path through the modify case rebuilds statuses, repaints and returns
                    // by itself, skipping the shared tail after the switch.
                    createStatusHash();
                    m_jtreeNM.repaint();
                    return;
                case 5:

                    // Only type 2 messages show a dialog, and the message's object reference is
                    // the text displayed.
                    if (evtFIMOName == 2) {
                        m_infoDlg = new JOptionPane((String) evtMsg.getObjectRef(),
                                JOptionPane.ERROR_MESSAGE).createDialog(this, "Error");
                        ActionListener listener = new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                if (m_infoDlg != null) {
                                    m_infoDlg.dispose();
                                }
                            }
                        };
                        // A five-second timer disposes the dialog if nobody closes it first.
                        // show() on the modal dialog blocks until it closes. After that the timer
                        // is stopped, the dialog disposed again and the field cleared.
                        Timer t = new Timer(5000, listener);
                        t.start();
                        m_infoDlg.show();
                        if (t.isRunning()) {
                            t.stop();
                        }
                        if (m_infoDlg != null) {
                            m_infoDlg.dispose();
                        }
                        t = null;
                        listener = null;
                        m_infoDlg = null;
                    }
                    break;
            }

      // Shared tail for add, remove, error and unknown commands: statuses are rebuilt from
      // ClientProcessor's current tables, not from the message itself.
      createStatusHash();
      m_jtreeNM.repaint();
    } 

        

    /**
    * This takes the parent Node and newChild Node and insert the child in the appropriate index depending on alphabetical order
    * @param newChild Newly added child Node
    * @param parentNode Base
     */
    private void insertNodeInOrder(DefaultMutableTreeNode newChild, DefaultMutableTreeNode parentNode) {
        
        DefaultMutableTreeNode m_newChildNode = newChild;
        String m_newChild = newChild.toString();
        DefaultMutableTreeNode m_parent = parentNode;
        
        int numberOfChildren = m_parent.getChildCount();
        String m_aChild = " ";
        DefaultMutableTreeNode m_aChildNode;

        int m_index = 0;
        for (int i = 0; i < numberOfChildren; i++) {

            m_aChildNode = (DefaultMutableTreeNode) m_parent.getChildAt(i);
            m_aChild = m_aChildNode.toString();
            // Uses case-sensitive String order, the same order Collections.sort gives in
            // populateTree(), so added nodes keep the initial ordering. Example: with children "A"
            // and "C", a new "B" stops the scan at "C" and lands at index 1. A name equal to an
            // existing child goes before that child.
            if (m_aChild.compareTo(m_newChild) >= 0) {
                break;
            } else {
                m_index++;
            }
        }
        // Inserting through the model rather than the node notifies the JTree, so the new row
        // appears without a reload.
        m_treeModel.insertNodeInto(m_newChildNode, m_parent, m_index);
    }
    
   /*
    *This populates the initial tree of domains, subnets and nes when the NetworkManager is called first time
    *It uses the hash tables in ClientProcessor
    */
            
    private void populateTree() {
       
        ClientProcessor cp = RSActions.getClientProcessor();
              
        // Each list is sorted in place before its nodes are appended, so appending at
        // getChildCount() gives alphabetical children at every level.
        AbstractList v_allDomains = cp.getAllDomains();
        java.util.Collections.sort(v_allDomains);
                
        // Ensures only the first subnet that has NEs is expanded; later subnets stay collapsed.
        boolean expandOnce = false;
        
        for (String domainModifier:(AbstractList<String>)v_allDomains) {
            
            DefaultMutableTreeNode domainNode = new DefaultMutableTreeNode(domainModifier);
            m_treeModel.insertNodeInto(domainNode, m_treeTop, m_treeTop.getChildCount());
            
            AbstractList v_subNets = cp.getSubNetsInDomain(domainModifier);
            java.util.Collections.sort(v_subNets);
            
            for (String s_subNetModifier:(AbstractList<String>)v_subNets) {
                
                DefaultMutableTreeNode subNetNode = new DefaultMutableTreeNode(s_subNetModifier);
                m_treeModel.insertNodeInto(subNetNode, domainNode, domainNode.getChildCount());
                
                Vector v_nes = cp.getNEsInSubNet(s_subNetModifier);
                java.util.Collections.sort(v_nes);
                for (String s_neModifier:(Vector<String>)v_nes) {
                    DefaultMutableTreeNode neNode = new DefaultMutableTreeNode(s_neModifier);
                    m_treeModel.insertNodeInto(neNode, subNetNode, subNetNode.getChildCount());
                }
                
                if(!expandOnce && !v_nes.isEmpty()) {
                
                    expandOnce = true;
                    TreePath m_tpSelect = new TreePath(subNetNode.getPath());
                    m_jtreeNM.expandPath(m_tpSelect);
                }
                
            }
            TreePath m_tpSelect = new TreePath(domainNode.getPath());
            // Every domain is expanded so its subnets are visible.
            m_jtreeNM.expandPath(m_tpSelect);
        }
        
        TreePath m_tpSelect = new TreePath(m_treeTop.getPath());
        m_jtreeNM.expandPath(m_tpSelect);
        
        // Selecting the root fires m_jtreeNMValueChanged, which gives RSActions the root with
        // level "1" as the starting selection.
        m_jtreeNM.setSelectionPath(m_tpSelect); 
    
    }
    
  /**
  * This method returns the treeNode which is located in the NetworkTree whose userObject match
  *the supplied String parameter, if not found it returns null
  *  @param fimModifierValue name of the node to look for
  */
   private DefaultMutableTreeNode getNode(String fimModifierValue) {
   
       // Searches the three levels below the root depth-first and returns the first node whose
       // name equals the argument. A domain is tested before its subnets, and each subnet before
       // its NEs. The root itself is never matched.
       DefaultMutableTreeNode m_thisTreeNode=null;
       Enumeration m_tleve1= m_treeTop.children();
    
       while (m_tleve1.hasMoreElements()) {
           
           DefaultMutableTreeNode m_tnleve1=(DefaultMutableTreeNode) m_tleve1.nextElement();
        
           Enumeration m_tleve2= m_tnleve1.children();
           
           if (fimModifierValue.equals(m_tnleve1.toString())) { 
                 return m_tnleve1;
            }
           
           while (m_tleve2.hasMoreElements()) {
               
               DefaultMutableTreeNode m_tnleve2=(DefaultMutableTreeNode) m_tleve2.nextElement();
               
               Enumeration m_tleve3= m_tnleve2.children();
               
               if (fimModifierValue.equals(m_tnleve2.toString())) {
                
                  return m_tnleve2; 
                  }
               
               while (m_tleve3.hasMoreElements()) {
                   
                   m_thisTreeNode= (DefaultMutableTreeNode) m_tleve3.nextElement();
                   
                   if (fimModifierValue.equals(m_thisTreeNode.toString())) {
                           
                       return m_thisTreeNode;
                    }
                }
            }
        }
     // No domain, subnet or NE has that name.
     return null;
   }
            
  
/**
 * Chooses each row's icon from the node's depth, its entry in the view's status hash and the worst
 * alarm state from ClientProcessor; being static, it reaches the view only through nmView.
 */
private static class NMTreeRenderer extends DefaultTreeCellRenderer {
  
  ImageIcon domainCriticalIcon, domainMajorIcon, domainMinorIcon;
  ImageIcon domainWarningIcon, domainClearedIcon;
  ImageIcon subnetCriticalIcon, subnetMajorIcon, subnetMinorIcon;
  ImageIcon subnetWarningIcon, subnetClearedIcon;
  ImageIcon neCriticalIcon, neMajorIcon, neMinorIcon;
  ImageIcon neWarningIcon, neClearedIcon;
  ImageIcon neDeadIcon, neDeadLockIcon;
  ImageIcon nePhantomIcon, nePhantomLockIcon;
  ImageIcon neLockIcon;
  ImageIcon networkIcon;  
  
  /**
   * Used only to read m_worstMOStatusHash, which createStatusHash() replaces after each change.
   */
  final private NMView nmView;
  
  /**
   * Loads the icons used to render the tree nodes.
   */
  public NMTreeRenderer(NMView aThis) {
      super();
      nmView = aThis;
       String m_NMIconsDir  = System.getProperty("ICONS_DIR");
	  domainCriticalIcon = new ImageIcon(
	    		new StringBuffer().
	    		append(m_NMIconsDir).
	    		append("/").
	    		append("domain_cr.gif").
	    		toString());
	  domainMajorIcon = new ImageIcon(
	    		new StringBuffer().
	    		append(m_NMIconsDir).
	    		append("/").
	    		append("domain_mj.gif").
	    		toString());
	  domainMinorIcon = new ImageIcon(
	    		new StringBuffer().
	    		append(m_NMIconsDir).
	    		append("/").
	    		append("domain_mn.gif").
	    		toString());
	  domainWarningIcon = new ImageIcon(
	    		new StringBuffer().
	    		append(m_NMIconsDir).
	    		append("/").
	    		append("domain_wr.gif").
	    		toString());
	  domainClearedIcon = new ImageIcon(
	    		new StringBuffer().
	    		append(m_NMIconsDir).
	    		append("/").
	    		append("domain_cl.gif").
	    		toString());
	  subnetCriticalIcon = new ImageIcon(
	    		new StringBuffer().
	    		append(m_NMIconsDir).
	    		append("/").
	    		append("subnet_cr.gif").
	    		toString());
	  subnetMajorIcon = new ImageIcon(
	    		new StringBuffer().
	    		append(m_NMIconsDir).
	    		append("/").
	    		append("subnet_mj.gif").
	    		toString());
	  subnetMinorIcon = new ImageIcon(
	    		new StringBuffer().
	    		append(m_NMIconsDir).
	    		append("/").
	    		append("subnet_mn.gif").
	    		toString());
	  subnetWarningIcon = new ImageIcon(
	    		new StringBuffer().
	    		append(m_NMIconsDir).
	    		append("/").
	    		append("subnet_wr.gif").
	    		toString());
	  subnetClearedIcon = new ImageIcon(
	    		new StringBuffer().
	    		append(m_NMIconsDir).
	    		append("/").
	    		append("subnet_cl.gif").
	    		toString());
	  neCriticalIcon = new ImageIcon(
	    		new StringBuffer().
	    		append(m_NMIconsDir).
	    		append("/").
	    		append("ne_cr.gif").
	    		toString());
	  neMajorIcon = new ImageIcon(
	    		new StringBuffer().
	    		append(m_NMIconsDir).
	    		append("/").
	    		append("ne_mj.gif").
	    		toString());
	  neMinorIcon = new ImageIcon(
	    		new StringBuffer().
	    		append(m_NMIconsDir).
	    		append("/").
	    		append("ne_mn.gif").
	    		toString());
	  neWarningIcon = new ImageIcon(
	    		new StringBuffer().
	    		append(m_NMIconsDir).
	    		append("/").
	    		append("ne_wr.gif").
	    		toString());
	  neClearedIcon = new ImageIcon(
	    		new StringBuffer().
	    		append(m_NMIconsDir).
	    		append("/").
	    		append("ne_cl.gif").
	    		toString());
	  neDeadIcon = new ImageIcon(
	    		new StringBuffer().
	    		append(m_NMIconsDir).
	    		append("/").
	    		append("ne_dead.gif").
	    		toString());
	  neDeadLockIcon = new ImageIcon(
	    		new StringBuffer().
	    		append(m_NMIconsDir).
	    		append("/").
	    		append("ne_dead_lock.gif").
	    		toString());
	  nePhantomIcon = new ImageIcon(
	    		new StringBuffer().
	    		append(m_NMIconsDir).
	    		append("/").
	    		append("ne_phantom.gif").
	    		toString());
	  nePhantomLockIcon = new ImageIcon(
	    		new StringBuffer().
	    		append(m_NMIconsDir).
	    		append("/").
	    		append("ne_phantom_lock.gif").
	    		toString());
	  neLockIcon = new ImageIcon(
	    		new StringBuffer().
	    		append(m_NMIconsDir).
	    		append("/").
	    		append("ne_lock.gif").
	    		toString());
	  networkIcon= new ImageIcon(
	  		new StringBuffer().
	  		append(m_NMIconsDir).
	  		append("/").
	  		append("network.gif").
	  		toString());
  }
  
  /**
   * This method sets the custom rendering icon for each moTree node.
   * Uses hashtable created from createStatusHash()
   */

  public Component getTreeCellRendererComponent(JTree tree, Object value,
  boolean selected, boolean expanded, boolean leaf, int row,
  boolean hasFocus) {
      // NullPointerExceptions while rendering are logged, not propagated
      try {
          
          // super sets the text, colours and a default icon first; the setIcon calls below then
          // override the icon.
          super.getTreeCellRendererComponent(tree, value, selected, expanded,
                  leaf,row, hasFocus);
          
          DefaultMutableTreeNode dmt = (DefaultMutableTreeNode)value;
          // getLevel() is 0 for the root, so level 1 is the root, 2 a domain, 3 a subnet and 4 an
          // NE; deeper nodes keep super's icon.
          int fimTreeLevel = dmt.getLevel()+1;
          if (fimTreeLevel == 1) {
              setIcon(networkIcon);
              return this;
          }
          String fimModifier = dmt.toString();
          String fimTreeStatus = "ISIS";
          
          // Names missing from the hash are treated as ISIS.
          if (nmView.m_worstMOStatusHash.containsKey(fimModifier)) {
              
              fimTreeStatus = (String)nmView.m_worstMOStatusHash.get(fimModifier);
          }
          
          ClientProcessor clientProcessor = RSActions.getClientProcessor();
          
          // Queried for every non-root row; a null result reaches the NullPointerException handler
          // below through the equals calls.
          String neWorstAlarmState = clientProcessor.getWorstAlarmStateForMO(fimModifier);
          
       
          switch (fimTreeLevel) {
              
              case 2:
                    // COOS always gives the critical icon regardless of alarms. Otherwise "CL",
                    // "MN", "MJ" and "WR" select the cleared, minor, major and warning icons, and
                    // any other state falls back to critical.
                    if (fimTreeStatus.equals("COOS") ) {
                        setIcon(domainCriticalIcon);
                    }
                    else
                    {
                        if(neWorstAlarmState.equals("CL"))
                            setIcon(domainClearedIcon);
                        else if(neWorstAlarmState.equals("MN"))
                            setIcon(domainMinorIcon);
                        else if(neWorstAlarmState.equals("MJ"))
                            setIcon(domainMajorIcon);
                        else if(neWorstAlarmState.equals("WR"))
                            setIcon(domainWarningIcon);
                        else 
                            setIcon(domainCriticalIcon);
                    }
                  
                  break;
                  
              case 3:
                    // Same rule as for domains, using the subnet icon set.
                    if (fimTreeStatus.equals("COOS") ) {
                        setIcon(subnetCriticalIcon);
                    }
                    else
                    {
                        if(neWorstAlarmState.equals("CL"))
                            setIcon(subnetClearedIcon);
                        else if(neWorstAlarmState.equals("MN"))
                            setIcon(subnetMinorIcon);
                        else if(neWorstAlarmState.equals("MJ"))
                            setIcon(subnetMajorIcon);
                        else if(neWorstAlarmState.equals("WR"))
                            setIcon(subnetWarningIcon);
                        else 
                            setIcon(subnetCriticalIcon);
                    }

                  break;
                  
              case 4:
                  ClientProcessor clntProc = RSActions.getClientProcessor();
                  NEData moneData  =clntProc.getNEData(fimModifier);
                  // The NE record must exist for every level-4 name; its OPERATION_STATUS entry in
                  // m_userData is read as text and parsed below.
                  String opStatus = (String) moneData.m_userData.get("OPERATION_STATUS");

                  // A null, blank or non-numeric OPERATION_STATUS is logged and leaves 0, which
                  // takes the default branch.
                  int neOpStatus = 0;
                  if(opStatus != null)
                  {
                      opStatus = opStatus.trim();
                      if(!opStatus.equals(""))
                      {
                        try{
                          neOpStatus = Integer.parseInt(opStatus);
                        }catch (NumberFormatException nfe)
                        {
                          ClientDebug.print("NMView: Exception while parsing NE Operation status");
                        }
                      }else{
                          ClientDebug.print("NMView: NE Operation status is empty");
                      }
                  }else{
                      ClientDebug.print("NMView: NE Operation status is null");
                  }

                  NEServices moneTmp = moneData.m_serviceState;
                  // Status 1 selects the dead icons and status 2 the phantom icons; in each, an
                  // m_commandSwitch of 0 picks the lock variant.
                  switch(neOpStatus)
                  {
                    case 1 :
                        if (moneTmp.m_commandSwitch == 0) {
                                  setIcon(neDeadLockIcon);
                           }else{
                            setIcon(neDeadIcon);
                           }
                              break;
                    case 2 :
                        if (moneTmp.m_commandSwitch == 0) {
                                  setIcon(nePhantomLockIcon);
                           }else{
                            setIcon(nePhantomIcon);
                           }
                            break;
                    default :

                        // Here an m_commandSwitch of 0 gives the plain lock icon before
                        // communication or alarms are considered. Otherwise the COOS-then-alarm
                        // rule applies with NE icons; for example a blank status, switch 1, ISIS
                        // and alarm "MJ" give neMajorIcon.
                        if (moneTmp.m_commandSwitch == 0) {
                              setIcon(neLockIcon);
                        }else
                        {
                              if(fimTreeStatus.equals("COOS"))
                                setIcon(neCriticalIcon);
                              else{
                                if(neWorstAlarmState.equals("CL"))
                                    setIcon(neClearedIcon);
                                else if(neWorstAlarmState.equals("MN"))
                                    setIcon(neMinorIcon);
                                else if(neWorstAlarmState.equals("MJ"))
                                    setIcon(neMajorIcon);
                                else if(neWorstAlarmState.equals("WR"))
                                    setIcon(neWarningIcon);
                                else 
                                    setIcon(neCriticalIcon);
                                }
                            

                        }
                    break;
                  }
          }
          return this;
      }catch (NullPointerException ne) {
          ClientDebug.print(ne.getMessage());
          ne.printStackTrace();
          return this;
      }
      
  }
      
}
 
}
