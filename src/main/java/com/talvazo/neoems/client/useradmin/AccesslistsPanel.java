/*
 * A docked Swing panel for creating, updating and deleting access lists, where each list is a
 * named set of domains, subnets and NEs picked from a network tree. instance() builds one shared
 * panel and registers it with the ServerBroker for access-list, NE, subnet and domain
 * notifications; processCleanUp undoes that registration. At start, LoadAccessListsWorker fills
 * m_accessListCache (lower-cased name to MO map), the sorted name list and the Available tree. The
 * user copies nodes into the Added tree with the >> and << buttons. Create, Update and Delete send
 * that tree, collapsed to a map, to the server through worker objects, which report back in their
 * finished methods. After loading, the cache and the name list change only when update() handles a
 * server notification.
 */
package com.talvazo.neoems.client.useradmin;

import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.mo.basemo.DomainData;
import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.mo.basemo.SubNetData;
import com.talvazo.neoems.security.AccessListData;
import com.talvazo.neoems.security.GroupIntf;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.OperationFailedException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Implements NeoEmsObserver so the broker can hand ClientMessage notifications to update(); the
 * constructor is private, so callers share the panel returned by instance().
 */
public class AccesslistsPanel extends DockingPanel implements NeoEmsObserver {
    
    /**
     * The shared panel. instance() sets it and processCleanUp() clears it, so the next instance()
     * call builds and registers a fresh panel.
     */
    private static AccesslistsPanel m_accessListPanel;
    // collection of existing accesslists
    HashMap m_accessListCache;
    // default status color
    Color m_defaultColor;
    /**
     * Builds tree nodes from MO maps, finds nodes by name inside a tree, and collapses the Added
     * tree into the map that is sent to the server.
     */
    SortableTreeManipulator m_treeManipulator;
    /**
     * Maps a domain name to a map of subnet name to the Vector returned for that subnet's NEs.
     * LoadAccessListsWorker builds it, and it is turned into the Available tree when loading
     * succeeds.
     */
    HashMap m_networkView;
    private String m_loggedInUserName;
    /**
     * Holds one status entry per server request for the summary panel; each worker marks the entry
     * named by m_statusKey.
     */
    StatusPanel m_statusPanel;
    /**
     * Key of the status entry made by the last request started. Each request sets it just before
     * starting its worker, and the worker reads it in finished to mark that entry successful or
     * failed.
     */
    String m_statusKey;
    /**
     * Status entry for the current request, replaced each time a request starts.
     */
    private StatusData m_statusData;
    // Access flags
    private Boolean m_addAuthorization;
    /**
     * Like m_addAuthorization, this stays null until first checked, and the answer is then kept
     * for the life of this panel.
     */
    private Boolean m_modifyAuthorization;
    private Boolean m_deleteAuthorization;
    
    private JPanel m_jpnlMain;
    private JPanel m_jpnlAccessLists;
    private JLabel m_jlblAccessLists;
    private JScrollPane m_jscrlAccessLists;
    /**
     * Package-visible so LoadAccessListsWorker can add the loaded names to its AccessListModel.
     */
    JList m_jlstAccessLists;
    private JPanel m_jpnlNewAccessList;
    private JButton m_jbutNewAccessList;
    private JPanel m_jpnlAccessListInfo;
    private JScrollPane m_jscrlAvailableAccesses;
    /**
     * Package-visible so LoadAccessListsWorker can install the tree built from m_networkView.
     */
    JTree m_jtreeAvailableAccesses;
    private JScrollPane m_jscrlSelectedAccesses;
    /**
     * Holds the accesses of the list being created or of the selected list. Its root label must
     * match the Available tree's root, because appendToTree finds parent nodes by name.
     */
    private JTree m_jtreeSelectedAccesses;
    private JPanel m_jpnlButtons;
    private JButton m_jbutAppend;
    private JButton m_jbutRemove;
    private JLabel m_jlblAvailableAccesses;
    private JLabel m_jlblSelectedAccesses;
    private JPanel m_jpnlaccessInfo;
    private JLabel m_jlblaccessName;
    private JTextField m_jtxtaccessName;
    private JPanel m_pnlCmdButtons;
    private JButton m_jbutCreate;
    private JButton m_jbutEdit;
    private JButton m_jbutDelete;
    private JButton m_jbutClose;
    private JLabel m_jlblStatus;
    private JButton m_jbutStatusSummary;
    private JPanel m_jpnlStatusSummary;
    

    /**
     * The cache and the tree helper exist before initOtherComponents runs, because that method
     * starts the server load that fills them.
     */
    private AccesslistsPanel() {
        m_accessListCache = new HashMap();
        m_treeManipulator = new SortableTreeManipulator();
        // Stays null until the load worker replaces it with the network map.
        m_networkView = null;
        
        initComponents();
        initOtherComponents();
    }
    
    /**
     * Builds the panel lazily and registers it for notifications only on that first build, so
     * repeated calls neither rebuild it nor register it twice.
     */
    public static AccesslistsPanel instance(){
        
        if (m_accessListPanel == null){
            m_accessListPanel = new AccesslistsPanel();
            // Must follow the assignment above, because addNotificationListeners registers the
            // static field rather than a new object.
            addNotificationListeners();
        }
        return m_accessListPanel;
    }
    
    /** Inits GUI components. */
    private void initComponents() {

        // Lays out two outer rows. The main panel spans the top row: the access-list column on the
        // left, the info panel and command buttons on the right. The next row holds the status
        // line with a small toggle button, and the summary panel sits in the row below.
        m_jpnlMain = new JPanel();
        m_jpnlAccessLists = new JPanel();
        m_jlblAccessLists = new JLabel();
        m_jscrlAccessLists = new JScrollPane();
        m_jlstAccessLists = new JList();
        m_jpnlNewAccessList = new JPanel();
        m_jbutNewAccessList = new JButton();
        m_jpnlAccessListInfo = new JPanel();
        m_jscrlAvailableAccesses = new JScrollPane();
        m_jtreeAvailableAccesses = new JTree();
        m_jscrlSelectedAccesses = new JScrollPane();
        m_jtreeSelectedAccesses = new JTree();
        m_jpnlButtons = new JPanel();
        m_jbutAppend = new JButton();
        m_jbutRemove = new JButton();
        m_jlblAvailableAccesses = new JLabel();
        m_jlblSelectedAccesses = new JLabel();
        m_jpnlaccessInfo = new JPanel();
        m_jlblaccessName = new JLabel();
        m_jtxtaccessName = new JTextField();
        m_pnlCmdButtons = new JPanel();
        m_jbutCreate = new JButton();
        m_jbutEdit = new JButton();
        m_jbutDelete = new JButton();
        m_jbutClose = new JButton();
        m_jlblStatus = new JLabel();
        m_jbutStatusSummary = new JButton();
        m_jpnlStatusSummary = new JPanel();
        setLayout(new GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints1;
        // The outer panel asks for 650x520 while the main panel asks for 750x500;
        // initOtherComponents turns resizing off.
        setPreferredSize(new java.awt.Dimension(650, 520));
        setMinimumSize(new java.awt.Dimension(650, 520));
        m_jpnlMain.setLayout(new GridBagLayout());

        m_jpnlMain.setPreferredSize(new java.awt.Dimension(750, 500));
        m_jpnlMain.setMinimumSize(new java.awt.Dimension(750, 500));
        m_jpnlAccessLists.setLayout(new GridBagLayout());

        m_jpnlAccessLists.setPreferredSize(new java.awt.Dimension(200, 450));
        m_jpnlAccessLists.setBorder(new TitledBorder(new EtchedBorder(), "Access Lists"));
        m_jpnlAccessLists.setMinimumSize(new java.awt.Dimension(200, 450));
        m_jlblAccessLists.setText("Access Lists");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.weightx = 50.0;
        m_jpnlAccessLists.add(m_jlblAccessLists, gridBagConstraints1);

        m_jscrlAccessLists.setPreferredSize(new java.awt.Dimension(200, 350));
        // The name list scrolls inside a 200x350 viewport that takes all spare space in its
        // column.
        m_jscrlAccessLists.setViewportView(m_jlstAccessLists);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 100.0;
        m_jpnlAccessLists.add(m_jscrlAccessLists, gridBagConstraints1);

        m_jpnlNewAccessList.setPreferredSize(new java.awt.Dimension(200, 40));
        m_jbutNewAccessList.setText("New Access List");
        m_jbutNewAccessList.addActionListener(
            new ActionListener(){
                public void actionPerformed(java.awt.event.ActionEvent evt){
                    m_jbutNewAccessListActionPerformed(evt);
                }
             }
        );
        m_jpnlNewAccessList.add(m_jbutNewAccessList);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        m_jpnlAccessLists.add(m_jpnlNewAccessList, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 50.0;
        gridBagConstraints1.weighty = 50.0;
        // Left column of the main panel; its weights of 50 split spare space evenly with the info
        // panel added after it.
        m_jpnlMain.add(m_jpnlAccessLists, gridBagConstraints1);

        m_jpnlAccessListInfo.setLayout(new GridBagLayout());

        m_jpnlAccessListInfo.setPreferredSize(new java.awt.Dimension(500, 450));
        m_jpnlAccessListInfo.setBorder(new TitledBorder(new EtchedBorder(), "Access List Info"));
        m_jpnlAccessListInfo.setMinimumSize(new java.awt.Dimension(500, 450));
        m_jscrlAvailableAccesses.setPreferredSize(new java.awt.Dimension(160, 300));
        m_jscrlAvailableAccesses.setViewportView(m_jtreeAvailableAccesses);

        // The Available and Added trees sit in columns 0 and 2 of row 1 with equal weights, and
        // the >> and << buttons sit between them in column 1.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 50.0;
        gridBagConstraints1.weighty = 100.0;
        m_jpnlAccessListInfo.add(m_jscrlAvailableAccesses, gridBagConstraints1);

        m_jscrlSelectedAccesses.setPreferredSize(new java.awt.Dimension(160, 300));
        m_jscrlSelectedAccesses.setViewportView(m_jtreeSelectedAccesses);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 50.0;
        gridBagConstraints1.weighty = 100.0;
        m_jpnlAccessListInfo.add(m_jscrlSelectedAccesses, gridBagConstraints1);

        m_jpnlButtons.setPreferredSize(new java.awt.Dimension(100, 80));
        m_jpnlButtons.setMinimumSize(new java.awt.Dimension(100, 80));
        // The >> button copies the Available selection into the Added tree; << removes the Added
        // selection.
        m_jbutAppend.setText(">>");
        m_jbutAppend.addActionListener(
            new ActionListener(){
                public void actionPerformed(java.awt.event.ActionEvent evt){
                    m_jbutAppendActionPerformed(evt);
                }
             }
        );
        m_jpnlButtons.add(m_jbutAppend);

        m_jbutRemove.setText("<<");
        m_jbutRemove.addActionListener(
            new ActionListener(){
                public void actionPerformed(java.awt.event.ActionEvent evt){
                    m_jbutRemoveActionPerformed(evt);
                }
             }
        );
        m_jpnlButtons.add(m_jbutRemove);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        m_jpnlAccessListInfo.add(m_jpnlButtons, gridBagConstraints1);

        m_jlblAvailableAccesses.setText("Available");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        m_jpnlAccessListInfo.add(m_jlblAvailableAccesses, gridBagConstraints1);

        m_jlblSelectedAccesses.setText("Added");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        m_jpnlAccessListInfo.add(m_jlblSelectedAccesses, gridBagConstraints1);

        m_jlblaccessName.setText("Access List Name");
        m_jpnlaccessInfo.add(m_jlblaccessName);

        m_jtxtaccessName.setPreferredSize(new java.awt.Dimension(120, 20));
        m_jtxtaccessName.setMinimumSize(new java.awt.Dimension(100, 20));
        m_jpnlaccessInfo.add(m_jtxtaccessName);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        // The name label and field span all three columns, below the trees.
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        m_jpnlAccessListInfo.add(m_jpnlaccessInfo, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 50.0;
        gridBagConstraints1.weighty = 50.0;
        // Without gridx or gridy, GridBagLayout puts this in the next cell of row 0, to the right
        // of the access-list column.
        m_jpnlMain.add(m_jpnlAccessListInfo, gridBagConstraints1);

        m_pnlCmdButtons.setPreferredSize(new java.awt.Dimension(400, 40));
        m_pnlCmdButtons.setMinimumSize(new java.awt.Dimension(400, 40));
        m_jbutCreate.setText("Create");
        m_jbutCreate.addActionListener(
            new ActionListener(){
                public void actionPerformed(java.awt.event.ActionEvent evt){
                    m_jbutCreateActionPerformed(evt);
                }
             }
        );
        m_pnlCmdButtons.add(m_jbutCreate);

        m_jbutEdit.setPreferredSize(new java.awt.Dimension(85, 23));
        // The edit button is labelled Update; clicking it sends the edited tree of the selected
        // list.
        m_jbutEdit.setLabel("Update");
        m_jbutEdit.setMaximumSize(new java.awt.Dimension(85, 23));
        m_jbutEdit.setMinimumSize(new java.awt.Dimension(85, 23));
        m_jbutEdit.addActionListener(
            new ActionListener(){
                public void actionPerformed(java.awt.event.ActionEvent evt){
                    m_jbutEditActionPerformed(evt);
                }
             }
        );
        m_pnlCmdButtons.add(m_jbutEdit);

        m_jbutDelete.setText("Delete");
        m_jbutDelete.addActionListener(
            new ActionListener(){
                public void actionPerformed(java.awt.event.ActionEvent evt){
                    m_jbutDeleteActionPerformed(evt);
                }
             }
        );
        m_pnlCmdButtons.add(m_jbutDelete);

        m_jbutClose.setText("Close");
        m_jbutClose.addActionListener(
            new ActionListener(){
                public void actionPerformed(java.awt.event.ActionEvent evt){
                    m_jbutCloseActionPerformed(evt);
                }
             }
        );
        m_pnlCmdButtons.add(m_jbutClose);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 50.0;
        // The command buttons go under the info panel, in column 1 of row 1.
        m_jpnlMain.add(m_pnlCmdButtons, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        // The main panel spans both outer columns, so the status line and its toggle button can
        // share the row below it.
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 100.0;
        add(m_jpnlMain, gridBagConstraints1);

        m_jlblStatus.setBorder(new MatteBorder(1, 0, 0, 0, Color.white));
        m_jlblStatus.setText("Ready");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 100.0;
        add(m_jlblStatus, gridBagConstraints1);

        // Small fixed-size button beside the status line; StatusPanel receives this button in
        // initOtherComponents.
        m_jbutStatusSummary.setPreferredSize(new java.awt.Dimension(35, 16));
        m_jbutStatusSummary.setMaximumSize(new java.awt.Dimension(35, 16));
        m_jbutStatusSummary.setMinimumSize(new java.awt.Dimension(35, 16));
        m_jbutStatusSummary.addActionListener(
            new ActionListener(){
                public void actionPerformed(java.awt.event.ActionEvent evt){
                    m_jbutStatusSummaryActionPerformed(evt);
                }
             }
        );
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        add(m_jbutStatusSummary, gridBagConstraints1);

        m_jpnlStatusSummary.setLayout(new BorderLayout());
        m_jpnlStatusSummary.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        // The summary panel fills the row under the status line.
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        add(m_jpnlStatusSummary, gridBagConstraints1);
    }

    /**
     * Shows or hides the status summary panel, which starts hidden.
     */
    private void m_jbutStatusSummaryActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_jpnlStatusSummary.isVisible())
            m_jpnlStatusSummary.setVisible(false);
        else
            m_jpnlStatusSummary.setVisible(true);
    }

    private void m_jbutCloseActionPerformed(java.awt.event.ActionEvent evt) {
	closeView();
    }

    /**
     * Removes the node selected in the Added tree; selecting the Added root clears every access
     * but keeps the root itself.
     */
    private void m_jbutRemoveActionPerformed(java.awt.event.ActionEvent evt) {
        // Selected tree
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)
                    m_jtreeSelectedAccesses.getLastSelectedPathComponent();

        if (node == null) {
            showStatus( m_defaultColor, " Please choose a node in Added Accesses Tree");
            return;
        }
        removeFromTree(node, m_jtreeSelectedAccesses);
    }

    /**
     * Copies the Available selection into the Added tree; appendToTree adds only the path levels
     * the Added tree lacks.
     */
    private void m_jbutAppendActionPerformed(java.awt.event.ActionEvent evt) {
        // Available accesses tree
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)
                    m_jtreeAvailableAccesses.getLastSelectedPathComponent();

        if (node == null) {
            showStatus(m_defaultColor, " Please choose a node in AvailableAccesses Tree");
            return;
        }

        appendToTree(node, m_jtreeSelectedAccesses, true);
    }

    /**
     * Switches to create mode. The Added tree becomes a bare root with the same label as the
     * Available root, the name field is emptied and editable, and the list selection is cleared;
     * the list listener then sees no selected value and returns early.
     */
    private void m_jbutNewAccessListActionPerformed(java.awt.event.ActionEvent evt) {
        // Selected Acceses tree
        m_jtreeSelectedAccesses.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("RS EMS")));
        enableButtons("add");
        m_jtxtaccessName.setEnabled(true);
        m_jtxtaccessName.setText("");
        m_jlstAccessLists.clearSelection();
        showStatus( m_defaultColor, " Ready");
    }

    /**
     * The status line is blanked before the confirmation dialog opens.
     */
    private void m_jbutDeleteActionPerformed(java.awt.event.ActionEvent evt) {
        // delete the selected access list from the server.
        showStatus(m_defaultColor, "");
        deleteAccessList();
    }

    /**
     * Takes the selected list's name and the current Added tree; see modifyAccessList.
     */
    private void m_jbutEditActionPerformed(java.awt.event.ActionEvent evt) {
        // update the selected access list on the server.
        modifyAccessList();
    }

    private void m_jbutCreateActionPerformed(java.awt.event.ActionEvent evt) {
        // add the new access list to the server.
        addAccessList();
    }
    
    
     /**
     * INIT OTHER COMPONENTS
     */
    private void initOtherComponents(){
	
	// The order of these steps matters. m_defaultColor is read before loadDataFromServer passes it
	// to showStatus, and the list gets its AccessListModel before the load worker casts the model
	// to that class.
	setTitle("Access Lists");
	setResizable(false);

        // StatusPanel gets the toggle button, and the summary panel holding the StatusPanel stays
        // hidden until that button is pressed.
        m_statusPanel = new StatusPanel(m_jbutStatusSummary);
        m_jpnlStatusSummary.add(m_statusPanel, BorderLayout.CENTER);
        m_jpnlStatusSummary.setVisible(false);
       
        // Set selection mode for Availble access tree.
        m_jtreeAvailableAccesses.getSelectionModel().setSelectionMode(javax.swing.tree.TreeSelectionModel.SINGLE_TREE_SELECTION);
        m_jtreeSelectedAccesses.getSelectionModel().setSelectionMode(javax.swing.tree.TreeSelectionModel.SINGLE_TREE_SELECTION);
        // Set document for AccessList Name
        m_jtxtaccessName.setDocument( new LengthValidation( 30 ) );
        // Get default color
        m_defaultColor = m_jlblaccessName.getForeground();
        // Mnemonic handling
        setMnemonics();
        // Intialize Selected access tree
        initializeSelectedAccessTree();
        // Add Model to AccessList.
        addModelToAccessList();

        // Runs last, because it uses the model, the color and the status panel set up above.
        loadDataFromServer();
    }
    
    /**
     * SET MNEMONICS
     */
    private void setMnemonics(){
        
        // Create uses 'r' because Close already takes 'C'.
        m_jbutCreate.setMnemonic('r');
        m_jbutEdit.setMnemonic('U');
        m_jbutDelete.setMnemonic('D');
        m_jbutClose.setMnemonic('C');
        m_jbutNewAccessList.setMnemonic('N');
    }

    /**
     * ADD TO NOTIFICATIONS
     */    
    private static void addNotificationListeners(){

        // Registers under event classes 25, 2, 1 and 0. update() switches on the same numbers, and
        // removeNotificationListeners must delete the same four.
        ServerBroker broker = ServerBroker.instance();
        /* Add Listeners: access lists, NEs, subnets, domains */
        broker.addObserver(25, m_accessListPanel);
        broker.addObserver(2, m_accessListPanel);
        broker.addObserver(1, m_accessListPanel);
        broker.addObserver(0, m_accessListPanel);
    }

    /**
     * REMOVE NOTIFICATION LISTENERS
     */    
    private void removeNotificationListeners(){

        // Deletes the same four event classes that addNotificationListeners registered.
        ServerBroker broker = ServerBroker.instance();
        /* Remove Listeners */
        broker.deleteObserver(25, m_accessListPanel);
        broker.deleteObserver(2, m_accessListPanel);
        broker.deleteObserver(1, m_accessListPanel);
        broker.deleteObserver(0, m_accessListPanel);
    }

    /**
     * ADD MODEL TO ACCESSLIST
     */    
    private void addModelToAccessList() {

        // The list uses AccessListModel, which keeps names sorted; LoadAccessListsWorker and the
        // updateGui methods cast the model back to this class.
        m_jlstAccessLists.setModel( new AccessListModel());
        m_jlstAccessLists.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Selecting a name switches to edit mode. The name is shown read-only, and the Added tree
        // is rebuilt from the MO map cached under the lower-cased name, because every cache key is
        // lower case.
        m_jlstAccessLists.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {

                String selValue = (String)m_jlstAccessLists.getSelectedValue();
                // After clearSelection, or when the selection goes away, there is no value and
                // nothing changes.
                if (selValue == null)
                    return ;

                enableButtons("edit");
                m_jtxtaccessName.setText(selValue);
                m_jtxtaccessName.setEnabled(false);
                // Display the corresponding access acl details
                HashMap moMap = getCachedMos( selValue.toLowerCase());
                m_jtreeSelectedAccesses.setModel( new DefaultTreeModel( m_treeManipulator.getBuiltTreeNode( moMap, true) ));
                m_jtreeSelectedAccesses.updateUI();
                showStatus( m_defaultColor, " Showing " + selValue + " AccessList details...");
            }
        });
        // The panel starts in create mode until a list is selected.
        enableButtons("add");
    }

    /**
     * Initialize the selected accesses tree
     */
    private void initializeSelectedAccessTree(){
	
	 // Root label matches the Available tree's root, which appendToTree needs in order to find a
	 // parent by name.
	 DefaultMutableTreeNode root = new DefaultMutableTreeNode("RS EMS");
         m_jtreeSelectedAccesses.setModel(new DefaultTreeModel(root));
	
    }

    /**
     * Reads the MO map under the cache lock, because the load worker and update() also write the
     * cache. Returns null for a name that is not cached; callers pass lower-cased names.
     */
    private HashMap getCachedMos(String key) {
        synchronized (m_accessListCache) {
            return (HashMap)m_accessListCache.get(key);
        }
    }

    /**
     * Sorted list model of the access list names
     */
    class AccessListModel implements ListModel{

        private AccessListModel() {
        }

        /**
         * Names are kept in case-insensitive order, because each addElement appends and then
         * re-sorts the whole Vector. Listener registration is ignored, so the model sends no
         * change events, and callers call updateUI on the list after each change.
         */
        private Vector elements = new Vector();
        /**
         * Compares lower-cased toString values. For example, "alpha" sorts before "Beta", although
         * a plain compareTo puts "Beta" first.
         */
        private Comparator comparator = new Comparator() {
            public int compare( Object o1, Object o2 ) {
                String strObj1 = o1.toString().toLowerCase();
                String strObj2 = o2.toString().toLowerCase();
                return strObj1.compareTo( strObj2 );
            }
            public boolean equals( Object o1 ) {
                return false;
            }
        };

        public int getSize(){
            return elements.size();
        }

        public Object getElementAt(int idx){
            return elements.elementAt (idx);
        }

        public void removeElementAt(int idx){
            elements.remove(idx);
        }

        public void removeElement(Object obj){
            // Removes the first element equal to obj; if nothing matches, the list is unchanged.
            elements.remove(obj);
        }

        public void addListDataListener(javax.swing.event.ListDataListener l){
        }

        public void removeListDataListener(javax.swing.event.ListDataListener l){
        }

        /**
         * Re-sorting after every add costs a full sort per name when LoadAccessListsWorker adds
         * many names.
         */
        public void addElement(Object obj){
            elements.addElement(obj);
            Collections.sort( elements, comparator );
        }

        public boolean contains( Object obj ) {
            return elements.contains( obj );
        }
    }

     /**
     * *****************************************
     *
     * Helper functions to display message at the status panel.
     * *******************************************
     */
    final void showStatus(Color color, String str) {
	
	// Every caller passes m_defaultColor, the foreground of the name label, so status text keeps
	// the normal label color.
	m_jlblStatus.setForeground( color );
	m_jlblStatus.setText(str);
    }
    
    /**
     * *******************************************
     *
     * Helper functions to enable/disable components
     * *******************************************
     */
    private void disableButtons() {
        // Locks the form, Close and the name field included, while a server request runs; the
        // workers' finished methods restore the buttons through enableButtons.
        m_jbutNewAccessList.setEnabled(false);
        m_jbutCreate.setEnabled(false);
        m_jbutDelete.setEnabled(false);
        m_jbutEdit.setEnabled(false);
        m_jbutClose.setEnabled(false);
        m_jtxtaccessName.setEnabled( false );
    }

    /**
     * "add" means create mode, and any other string means edit mode. New Access List and Create
     * follow the add permission, and Delete follows the delete permission. Update is always turned
     * off here; appendToTree and removeFromTree enable it once the Added tree changes while Create
     * is disabled.
     */
    final void enableButtons(String str) {
        m_jbutNewAccessList.setEnabled( isAuthorizedToAdd() );
        m_jbutClose.setEnabled(true);

        if (str.equals("add")) {
            m_jbutCreate.setEnabled( isAuthorizedToAdd() );
            m_jbutDelete.setEnabled(false);
            m_jbutEdit.setEnabled(false);
        } else {
            m_jbutCreate.setEnabled(false);
            m_jbutDelete.setEnabled( isAuthorizedToDelete() );
            m_jbutEdit.setEnabled(false);
        }
    }

    /**
     * *******************************************
     *
     * Helper functions to get Operation Authorization Status
     * *******************************************
     */
    private boolean isAuthorizedToAdd() {

        // Asks the broker with code 10 only on the first call and keeps the answer, so a later
        // change of rights is seen only by a new panel.
        if (m_addAuthorization == null) {
            if (ServerBroker.instance().isAuthorized(10) == false)
                m_addAuthorization = new Boolean(false);// Not Authorized.
            else
                m_addAuthorization = new Boolean(true);
         }
        return m_addAuthorization.booleanValue();
    }

    private boolean isAuthorizedToModify() {

        // Same cached check as isAuthorizedToAdd, using code 9.
        if (m_modifyAuthorization == null) {
            if (ServerBroker.instance().isAuthorized(9) == false)
                m_modifyAuthorization = new Boolean(false);// Not Authorized.
            else
                m_modifyAuthorization = new Boolean(true);
         }
        return m_modifyAuthorization.booleanValue();
    }

    private boolean isAuthorizedToDelete() {

        // Same cached check as isAuthorizedToAdd, using code 11.
        if (m_deleteAuthorization == null) {
            if (ServerBroker.instance().isAuthorized(11) == false)
                m_deleteAuthorization = new Boolean(false);// Not Authorized.
            else
                m_deleteAuthorization = new Boolean(true);
         }
        return m_deleteAuthorization.booleanValue();
    }

    /* Action Methods */
    private void appendToTree(DefaultMutableTreeNode node, JTree destTree, boolean displayInfo) {

        // Copies the path of node into destTree, matching level by level by name. node is either a
        // node of the Available tree or a detached path built in update(). Each new node wraps the
        // source node as its user object, so it shows the same name.
        boolean operationdone = false;
        boolean isAltered = false;

        DefaultMutableTreeNode destnode = (DefaultMutableTreeNode)destTree.getModel().getRoot();

        // Get the path of the selected node

        TreeNode paths[] = node.getPath();

        String strPath[] = new String[paths.length];
        // index ends at the first path level whose name is missing from destTree, or at
        // paths.length when all levels are present. Example: the path RS EMS/D1/S1/N1, with RS EMS
        // and D1 already in destTree, gives index 2.
        int index = paths.length;

        // check whether one of the nodes in the path exists
        // in the desttree
        for (int i = 0; i < paths.length; i++) {

            strPath[i] = (paths[i]).toString();

            // check whether this node exists in the desttree
            if (!m_treeManipulator.existsInSelectedTree(strPath[i], destnode)) {
                index = i;
                break;
            }
        }
        StringBuffer strZones = new StringBuffer();
        // The new nodes hang under the deepest level already present, which in the example is the
        // D1 node of destTree. When every level exists, this is the node itself, the loops below
        // add nothing, and the status reads Nothing to append.
        DefaultMutableTreeNode lstNode = (DefaultMutableTreeNode)m_treeManipulator.getNodeInSelectedTree(strPath[index - 1],
                (DefaultMutableTreeNode)destTree.getModel().getRoot());
        // Depths 4 (NE), 3 (subnet) and 2 (domain) all add the missing levels as a chain, each at
        // the position getInsertingIndex picks. In the example, S1 goes under D1 and N1 under S1,
        // and strZones becomes "S1, N1, ". Only the chosen path is copied, so appending a subnet
        // adds it without its NEs.
        if (paths.length == 4) {

            // It is an NE
            for (int i = index; i < paths.length; i++) {

                DefaultMutableTreeNode newNod = new DefaultMutableTreeNode(paths[i]);
                lstNode.insert (newNod, m_treeManipulator.getInsertingIndex(lstNode, newNod));
                strZones.append(newNod.toString() + ", ");
                lstNode = newNod;
            }
            operationdone = true;

        } else if (paths.length == 3) {

            for (int i = index; i < paths.length; i++) {

                DefaultMutableTreeNode newNod = new DefaultMutableTreeNode(paths[i]);
                lstNode.insert (newNod, m_treeManipulator.getInsertingIndex(lstNode, newNod));

                strZones.append(newNod.toString() + ", ");
                lstNode = newNod;
            }
            operationdone = true;

        } else if (paths.length == 2 && !(paths[1].isLeaf() && isAltered)) {

           TreeNode[] childNodes = new TreeNode[paths[1].getChildCount()];
           for (int i = 0; i < childNodes.length; i++) {
                childNodes[i] = paths[1].getChildAt(i);
            }
            operationdone = true;
            for (int i = index; i < paths.length; i++) {

                DefaultMutableTreeNode newNod = new DefaultMutableTreeNode(paths[i]);
                lstNode.insert (newNod, m_treeManipulator.getInsertingIndex(lstNode, newNod));
                strZones.append(newNod.toString() + ", ");
                lstNode = newNod;
            }
        }

        // Chose the root node
        if (paths.length == 1) {

            // Choosing the root replaces every first-level node of the destination with new copies
            // of the source root's children, without their own children. operationdone stays
            // false, so the message set here is not overwritten below.
            operationdone = false;

            if (!paths[0].isLeaf()) {

                 lstNode.removeAllChildren();

                // Get all the nodes and index in the tree.
                TreeNode[] childNodes = new TreeNode[paths[0].getChildCount()];
                for (int i = 0; i < childNodes.length; i++) {
                    childNodes[i] = paths[0].getChildAt(i);
                }

                for (int i = 0; i < childNodes.length; i++) {

                    DefaultMutableTreeNode newNod = new DefaultMutableTreeNode(childNodes[i]);
                    lstNode.insert(newNod, m_treeManipulator.getInsertingIndex(lstNode, newNod));
                }

                strZones.append(strPath[0].toString());

                showStatus(m_defaultColor, " Appending all Zones done");

            } else {
                showStatus(m_defaultColor, " Nothing to append");
            }
        }

        // strZones is empty when every level was already present.
        if (operationdone) {

            if (strZones.toString().equals("")) {
                showStatus(m_defaultColor, " Nothing to append");
            } else {
                strZones = strZones.delete(strZones.length() - 2, strZones.length() - 1);
                showStatus(m_defaultColor, " Appending " + strZones.toString() + " done");
                // Update is enabled only in edit mode, recognised by Create being disabled, and
                // only with the modify permission.
                if (!m_jbutCreate.isEnabled())
                    m_jbutEdit.setEnabled( isAuthorizedToModify() );
            }
        } else {
            // A root append or an empty copy also counts as a change for enabling Update.
            if (!m_jbutCreate.isEnabled())
                m_jbutEdit.setEnabled( isAuthorizedToModify() );
        }
        // The nodes were inserted directly, without events from the DefaultTreeModel, so updateUI
        // repaints the tree.
        destTree.updateUI();
    }

    /**
     * Removes from destTree the node found under the name of the last level of node's path. Lookup
     * is by name, so a detached path built in update() reaches the same-named node of the
     * Available tree. If the name is not found, nothing happens; if the path is only the root,
     * every first-level node is cleared and the root is kept.
     */
    private void removeFromTree(DefaultMutableTreeNode node, JTree destTree) {

        // Get the path of the selected node
        TreeNode paths[] = node.getPath();
        String str = paths[paths.length-1].toString();

        if (!m_treeManipulator.existsInSelectedTree(str, (TreeNode)destTree.getModel().getRoot()))
            return;
        DefaultMutableTreeNode lstNode = (DefaultMutableTreeNode)m_treeManipulator.getNodeInSelectedTree(str,
                (DefaultMutableTreeNode)destTree.getModel().getRoot());

        // Chose the root node
        if (paths.length == 1) {

           if (lstNode.isLeaf()) {

                showStatus(m_defaultColor, " Nothing to remove");
            } else {
                lstNode.removeAllChildren();
                showStatus(m_defaultColor, " Removing all Zones done");
            }
        } else {

            lstNode.removeFromParent();
            showStatus(m_defaultColor, " Removing " + lstNode + " done");
        }

        // Same edit-mode rule for enabling Update as in appendToTree.
        if (!m_jbutCreate.isEnabled())
            m_jbutEdit.setEnabled(isAuthorizedToModify());
        destTree.updateUI();
    }

    /**
     * Checks run in this order: empty name, name already cached, empty Added tree. Only when all
     * three pass is the form locked and the worker started.
     */
    private void addAccessList() {

        // trim makes a name of only spaces count as empty.
        String selValue = m_jtxtaccessName.getText().trim();

        // Sanity checks
        if ((selValue == null) || (selValue.equals(""))) {
            showStatus(m_defaultColor, " Please enter AccessList name");
            return;
        }
        // Check if the name already exists.
        synchronized (m_accessListCache) {
            // Checks in lower case, so "Ops" is refused when "ops" exists.
            if (m_accessListCache.containsKey( selValue.toLowerCase() )) {
                showStatus(m_defaultColor, " " + selValue + " AccessList already exists. Please choose another name.");
                return;
            }
        }

        // Get the root of the selected tree
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)(m_jtreeSelectedAccesses.getModel().getRoot());

        // This map of the Added tree is what the server receives as the list's MOs; an empty map
        // is refused below.
        HashMap collNodest = m_treeManipulator.getCollapsedTreeNodes(root);

        if (collNodest.size() == 0 ) {
            showStatus( m_defaultColor, " Cannot add empty Added Accesses");
            return;
        }

        // Process started..Disable Buttons
        disableButtons( );
        showStatus(m_defaultColor, " Processing Request...Please wait!");
        // Set the cursor
        setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Update Status
        m_statusKey = m_statusPanel.getuniqueId()+"";
        m_statusData = new StatusData(m_statusKey, "Adding AccessList." );
        m_statusPanel.addStatus(m_statusData);
        // Returns at once. AddAccessListWorker.finished reports the outcome, and the list entry
        // appears when the server's create notification reaches update().
        addAccessList(selValue, collNodest);
    }

    private void deleteAccessList() {

        // The name to delete comes from the list selection, not from the name field.
        String strZoneAcl = (String)m_jlstAccessLists.getSelectedValue();

        // Ask for comfirmation
        int option = JOptionPane.showConfirmDialog(this,
                    "Are you sure you want to delete AccessList :: " + strZoneAcl + " ?", "Confirmation",
                    JOptionPane.OK_CANCEL_OPTION) ;
        // Return unless OK was chosen
        if (option != JOptionPane.OK_OPTION)
            return;

        // Process started..Disable Buttons
        disableButtons();
        showStatus(m_defaultColor, " Processing Request...Please wait!");
        // Set the cursor
        setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Update Status
        m_statusKey = m_statusPanel.getuniqueId()+"";
        m_statusData = new StatusData(m_statusKey, "Deleting AccessList." );
        m_statusPanel.addStatus(m_statusData);

        // The entry leaves the list and the cache only when the server's delete notification
        // arrives in update().
        deleteAccessList( strZoneAcl);
    }

    private void modifyAccessList() {

        // The name comes from the list selection, and the whole current Added tree is sent with
        // it.
        String strZoneAcl = (String)m_jlstAccessLists.getSelectedValue();

        // Get the root of the selected tree
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)m_jtreeSelectedAccesses.getModel().getRoot();
        HashMap collNodest = m_treeManipulator.getCollapsedTreeNodes(root);

        if (collNodest.size() == 0 ) {
            showStatus(m_defaultColor, " Cannot update empty Added Accesses");
            return;
        }
        // Process started..Disable Buttons
        disableButtons( );
        showStatus(m_defaultColor, " Processing Request...Please wait!");
        // Set the cursor
        setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Update Status
        m_statusKey = m_statusPanel.getuniqueId()+"";
        m_statusData = new StatusData(m_statusKey, "Updating AccessList." );
        m_statusPanel.addStatus(m_statusData);

        // The cache, and the Added tree if this list is still selected, are refreshed by the
        // server's modify notification, not here.
        modifyAccessList(strZoneAcl, collNodest);
    }

    /**************************************************************
     *
     * Tasks for View
     *
     **************************************************************/
    private void addAccessList(String ACLName, HashMap accessTree){
        // Each request makes a new worker holding this panel, the name and the MO map, and starts
        // it; the form stays locked until the worker's finished runs.
        AddAccessListWorker addACLWorker = new AddAccessListWorker(this, ACLName, accessTree);
        addACLWorker.start();
    }
    
    private void modifyAccessList(String ACLName, HashMap accessTree){
        ModifyAccessListWorker modifyACLWorker = new ModifyAccessListWorker(this, ACLName, accessTree);
        modifyACLWorker.start();
    }
    
    private void deleteAccessList(String zoneACLName){
        DeleteAccessListWorker deleteACLWorker = new DeleteAccessListWorker(this, zoneACLName);
        deleteACLWorker.start();
    }

    private void loadDataFromServer(){

        // The Available tree shows only a bare root until the load succeeds. The worker then fills
        // the cache, list and tree, and re-enables the buttons in create mode whether or not the
        // load succeeded.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("RS EMS");
        m_jtreeAvailableAccesses.setModel(new DefaultTreeModel(root));

        // Process started..Disable Buttons
        disableButtons( );
        showStatus(m_defaultColor, " Getting data from server...Please wait!");
        // Set the cursor
        setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Update Status
        m_statusKey = m_statusPanel.getuniqueId()+"";
        m_statusData = new StatusData(m_statusKey, "Initializing View." );
        m_statusPanel.addStatus(m_statusData);

        LoadAccessListsWorker loadAccessListsWorker = new LoadAccessListsWorker (this);
        loadAccessListsWorker.start();
    }
    
    /**************************************************************
     *
     * Server Interface
     *
     **************************************************************/
    final GroupIntf getGroupIntf()
         throws RemoteException, OperationFailedException {
        // Fetched from the broker on every call. The workers call it inside construct and catch
        // the RemoteException or OperationFailedException it may throw.
        return ServerBroker.instance().
            getSecurityIntf().getGroupIntf();
    }
    
    
    /**
     * METHOD OVERRIDDEN FROM NEOEMSOBSERVER INTERFACE
     */
     public void update( Object object){
        
        // Dispatches on the message type (event class) and the command code. Access-list events
        // change the cache under its lock and then queue list updates. NE, subnet and domain
        // events build a detached path shaped like an Available-tree path, then queue appendToTree
        // or removeFromTree.
        ClientMessage evtMsg = (ClientMessage)object;
        int eventclass = evtMsg.getType();
        int eventcode = evtMsg.getCommandCode();

        // event codes: 1 = create, 2 = delete, 3 = modify
        switch (eventclass) {

            // The whole access-list branch holds the cache lock, so these checks and writes cannot
            // interleave with the load worker's writes; the GUI work is only queued while the lock
            // is held.
            case 25: synchronized (m_accessListCache) { // access list events
                                
                    if (eventcode == 1) {
                        
                        AccessListData accessListData = (AccessListData)evtMsg.getObjectRef();
                        if (accessListData == null || accessListData.m_aclId == null){
                            return;
                        }
                        // Ignore AccessLists that are already known.
                        if (m_accessListCache.containsKey(accessListData.m_aclId.toLowerCase())){
                            return;
                        }
                        
                        // Keys are lower case to match the duplicate check in addAccessList and
                        // getCachedMos, while the list shows m_aclId in its own case. The check
                        // above drops a create event for a name the load already cached, so the
                        // name is never listed twice.
                        m_accessListCache.put(accessListData.m_aclId.toLowerCase(), accessListData.m_mos);
                        // Update the GUI Components.
                        updateGuiForAddAcl(accessListData);

                    }  else if (eventcode == 2) {

                        AccessListData accessListData = (AccessListData)evtMsg.getObjectRef();
                        String acl = accessListData.m_aclId;
                        if (acl == null ){
                            return;
                        }
                        // The AccessList is deleted by user. 
                        if (m_accessListCache.containsKey(acl.toLowerCase())){

                            m_accessListCache.remove(acl.toLowerCase());

                        } else {
                            // An uncached name leaves the list untouched, so a repeated delete
                            // notification changes nothing.
                            return;
                        }
                        // Update the values
                        updateGuiForDeleteAcl( acl );

                    }  else if (eventcode == 3) {
                        
                        AccessListData accessListData = (AccessListData)evtMsg.getObjectRef();
                        if (accessListData == null || accessListData.m_aclId == null){
                            return;
                        }
                        // Only AccessLists that are already known are updated.
                        if (m_accessListCache.containsKey(accessListData.m_aclId.toLowerCase())){
                            // The new MO map replaces the cached one; updateGuiForModifyAcl
                            // redraws the Added tree only if this list is selected.
                            m_accessListCache.put( accessListData.m_aclId.toLowerCase(), accessListData.m_mos);
                            // Update the GUI Components.
                            updateGuiForModifyAcl(accessListData);
                        }
                    }
                break;

            }
            case 2: // NE events
                if (eventcode == 1) {

                    NEData neData = (NEData)evtMsg.getObjectRef();
                    // Get Data related to NE And Add a node to the tree.
                    String domainName = neData.m_domainName;
                    String subNetName = neData.m_subNetName;
                    String neName = neData.m_name;

                    // The parent nodes only give neNode the four-level path RS
                    // EMS/domain/subnet/NE, which appendToTree treats as an NE. The nodes are
                    // wrapped, not inserted themselves.
                    DefaultMutableTreeNode root1 = new DefaultMutableTreeNode("RS EMS");
                    DefaultMutableTreeNode domainNode = new DefaultMutableTreeNode(domainName);
                    DefaultMutableTreeNode subnetNode = new DefaultMutableTreeNode(subNetName);
                    final DefaultMutableTreeNode neNode = new DefaultMutableTreeNode(neName);

                    root1.add(domainNode);
                    domainNode.add(subnetNode);
                    subnetNode.add(neNode);

                    // invokeLater runs the tree change on the Swing event thread.
                    SwingUtilities.invokeLater( new Runnable () {
                        public void run () {
                            appendToTree(neNode, m_jtreeAvailableAccesses, false);
                        }
                    });

                } else if (eventcode == 2) {

                    NEData neData = (NEData)evtMsg.getObjectRef();
                    // Get Data related to NE And remove its node from the tree.
                    String domainName = neData.m_domainName;
                    String subNetName = neData.m_subNetName;
                    String neName = neData.m_name;

                    // Only the NE's name is used for removal: removeFromTree acts on the node
                    // getNodeInSelectedTree finds under that name in the Available tree.
                    DefaultMutableTreeNode root1 = new DefaultMutableTreeNode("RS EMS");
                    DefaultMutableTreeNode domainNode = new DefaultMutableTreeNode(domainName);
                    DefaultMutableTreeNode subnetNode = new DefaultMutableTreeNode(subNetName);
                    final DefaultMutableTreeNode neNode = new DefaultMutableTreeNode(neName);

                    root1.add(domainNode);
                    domainNode.add(subnetNode);
                    subnetNode.add(neNode);

                    SwingUtilities.invokeLater( new Runnable () {
                        public void run () {
                            removeFromTree(neNode, m_jtreeAvailableAccesses);
                        }
                    });
                }
                break;

            case 1: { // subnet events

                if (eventcode == 1) {

                    SubNetData subNetData = (SubNetData)evtMsg.getObjectRef();
                    String domainName = subNetData.m_domainName;
                    String subNetName = subNetData.m_name;

                    // A three-level path, which appendToTree handles as a subnet.
                    DefaultMutableTreeNode root1 = new DefaultMutableTreeNode("RS EMS");
                    DefaultMutableTreeNode domainNode = new DefaultMutableTreeNode(domainName);
                    final DefaultMutableTreeNode subnetNode = new DefaultMutableTreeNode(subNetName);

                    root1.add(domainNode);
                    domainNode.add(subnetNode);

                    SwingUtilities.invokeLater( new Runnable () {
                        public void run () {
                            appendToTree(subnetNode, m_jtreeAvailableAccesses, false);
                        }
                    });

                } else if (eventcode == 2) {

                    SubNetData subNetData = (SubNetData)evtMsg.getObjectRef();
                    String domainName = subNetData.m_domainName;
                    String subNetName = subNetData.m_name;

                    DefaultMutableTreeNode root1 = new DefaultMutableTreeNode("RS EMS");
                    DefaultMutableTreeNode domainNode = new DefaultMutableTreeNode(domainName);
                    final DefaultMutableTreeNode subnetNode = new DefaultMutableTreeNode(subNetName);

                    root1.add(domainNode);
                    domainNode.add(subnetNode);

                    SwingUtilities.invokeLater( new Runnable () {
                        public void run () {
                            removeFromTree(subnetNode, m_jtreeAvailableAccesses);
                        }
                    });

                }
                break;
            }
            case 0: { // domain events

                if (eventcode == 1) {

                    // Add domain node
                    DomainData data = (DomainData)evtMsg.getObjectRef();
                    String domainName = data.m_name;

                    // A two-level path, which is handled as a domain: only the domain node is
                    // added, without subnets.
                    DefaultMutableTreeNode root1 = new DefaultMutableTreeNode("RS EMS");
                    final DefaultMutableTreeNode domainNode = new DefaultMutableTreeNode(domainName);

                    root1.add(domainNode);

                    SwingUtilities.invokeLater( new Runnable () {
                        public void run () {
                            appendToTree(domainNode, m_jtreeAvailableAccesses, false);
                        }
                    });

                } else if (eventcode == 2) {

                    // The domain delete message carries the domain name through getKey rather than
                    // as a DomainData object.
                    String domainName = (String)evtMsg.getKey();
                    DefaultMutableTreeNode root1 = new DefaultMutableTreeNode("RS EMS");
                    final DefaultMutableTreeNode domainNode = new DefaultMutableTreeNode(domainName);
                    root1.add(domainNode);

                    SwingUtilities.invokeLater( new Runnable () {
                        public void run () {
                            removeFromTree(domainNode, m_jtreeAvailableAccesses);
                        }
                    });
                }
                break;

            }
            default:
                break;
        }
     }
     
     /**
      * Adds the name to the sorted list on the Swing event thread. If the name field holds exactly
      * this name, as it does after this panel's own Create, the entry is selected. That fires the
      * list listener, which shows the new list in edit mode.
      */
     private void updateGuiForAddAcl(final AccessListData accessListData){
        
        SwingUtilities.invokeLater( new Runnable (){
            public void run(){
                ((AccessListModel)m_jlstAccessLists.getModel()).addElement(accessListData.m_aclId);
                String selValue = m_jtxtaccessName.getText();
                if (selValue != null){
                    // equals is case-sensitive, so a name typed as "ops" is not selected when the
                    // server reports "Ops".
                    if( selValue.equals(accessListData.m_aclId) ){
                        m_jlstAccessLists.setSelectedValue(selValue, true);
                    }
                }
                
                // The model sends no events, so updateUI is needed to show the new entry.
                m_jlstAccessLists.updateUI();

                showStatus(m_defaultColor, " " + accessListData.m_aclId + " Access List added");
            }
        });
     }
     
     /**
      * Always reports the modification. The Added tree is rebuilt from the new MO map only when
      * the modified list is the selected one; otherwise the selected list's tree is left as shown.
      */
     private void updateGuiForModifyAcl(final AccessListData accessListData){
        
        SwingUtilities.invokeLater( new Runnable (){
            public void run(){

                String selValue = (String) m_jlstAccessLists.getSelectedValue();

                showStatus(m_defaultColor, " " + accessListData.m_aclId + " Access List modified");

                if (selValue == null || !selValue.equals(accessListData.m_aclId) ){
                    return;
                }
                m_jtreeSelectedAccesses.setModel( new DefaultTreeModel( m_treeManipulator.getBuiltTreeNode(accessListData.m_mos, true) ));
                m_jtreeSelectedAccesses.updateUI();
                return;
            }
        });
     }    
     
    /**
     * When the deleted list is selected, works from its index and shows the entry after it. The model fires no events, so
     * the selection stays at idx. Once the deleted name is removed, the next name moves into idx.
     * Example: [a, b, c] with b selected shows c, which then sits at index 1.
     */
    private void updateGuiForDeleteAcl( final String zoneAclId ){
        
        SwingUtilities.invokeLater( new Runnable (){
            public void run(){

                // Get selected index, size of the model and the name of the next node
                int idx = m_jlstAccessLists.getSelectedIndex();
                String selName = (String)m_jlstAccessLists.getSelectedValue();
                if (idx != -1 && zoneAclId.equals(selName)){

                    // size counts the deleted name too, because removal happens only after this
                    // block.
                    int size = m_jlstAccessLists.getModel().getSize();
                    boolean isLastEl = false;
                    String strNext = null;
                    HashMap moMap = null;
                    // Get the next element
                    if (idx != size - 1){
                        // The next entry's tree and name are set directly, because the selection
                        // index does not change and so the list listener does not run.
                        strNext = (String)m_jlstAccessLists.getModel().getElementAt(idx + 1);
                        moMap = getCachedMos(strNext.toLowerCase());
                    }
                    else
                        isLastEl = true;

                    // When the deleted name was last in the list there is no next entry, so the
                    // form returns to create mode with an empty Added tree.
                    if (isLastEl) {

                        m_jtreeSelectedAccesses.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("RS EMS")));
                        m_jlstAccessLists.clearSelection();

                        enableButtons("add");
                        m_jtxtaccessName.setText("");

                    } else {
                        enableButtons("edit");

                        m_jtreeSelectedAccesses.setModel( new DefaultTreeModel( m_treeManipulator.getBuiltTreeNode( moMap, true) ));
                        m_jtxtaccessName.setText( strNext );
                    }
                }
                ((AccessListModel)m_jlstAccessLists.getModel()).removeElement(zoneAclId);
                // When another name was selected, removing an earlier entry shifts that name up
                // while the selection index stays put, so selecting it again by value keeps the
                // same name selected. Example: with [a, b, c], c selected at index 2 and a
                // deleted, c moves to index 1 and is reselected there.
                if (selName != null && !zoneAclId.equals(selName))
                    m_jlstAccessLists.setSelectedValue(selName, true);
                m_jlstAccessLists.updateUI();
                // The message is shown even when the deleted list was not selected.
                showStatus(m_defaultColor, " " + zoneAclId + " Access List deleted");
            }
        });
    }
    
  
    
    /**
     * PROCESS CLEAN UP
     */
    public void processCleanUp(){
         
         // Unregisters from the broker and drops the shared instance, so instance() builds a new
         // panel; a later call returns at once because the field is already null.
         if (m_accessListPanel == null)
             return;
         
         //remove notifications listeners
         removeNotificationListeners();
         m_accessListPanel = null;
    }
}
