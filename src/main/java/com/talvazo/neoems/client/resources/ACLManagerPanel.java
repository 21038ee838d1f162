/*
 * Builds and runs an ACL management panel for one NE: a tree of the NE's ACLs on the left, a
 * sub-panel on the right that changes with the selection or menu action, a toolbar and menus for
 * adding ACLs, rules and interface, port and service bindings, and a status area. The static
 * instance method keeps one panel per NE name and subscribes it to ServerBroker event types 1001
 * and 2, and processCleanUp undoes both. ACL data comes from the NE's NECltCache into m_hashAcls,
 * loaded by initializeView or reloaded by processRefresh through a SwingWorker, and populateTree
 * then rebuilds the tree from that map. A click or search result runs getSelectedPath, which
 * builds a sub-panel and records m_currentView and m_selectedPath; Apply and Delete then dispatch
 * on m_currentView to that sub-panel. Server events reaching update insert a new ACL node in
 * sorted place, rebuild the tree, or close the view.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.global.ClientDefs;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.neconfig.fcaps.interfaces.ACLManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.ACL;
import com.talvazo.neoems.neconfig.fcaps.modata.RSACLKey;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * GUI for managing acllist definitions on NEs
 * provides mechanisms for viewing/adding/deleting ACLs/ Rules/Interface/Ports/Services associated to a acllist
 */
public class ACLManagerPanel extends DockingPanel implements NeoEmsObserver, AclEventListener
{
	/**
	 * Most recent panel returned by instance(); every call overwrites it, so it refers to
	 * whichever NE was asked for last rather than to a fixed view.
	 */
	private static ACLManagerPanel m_aclManagerPanel;

	// ACL tree
	private DefaultTreeModel m_treeModel;
	/**
	 * Root of the tree model; populateTree replaces both the root and the model on every rebuild,
	 * so node references taken before a rebuild no longer belong to the displayed tree.
	 */
	private DefaultMutableTreeNode m_treeTop;

	// Menubar
	private JMenu m_jmnuACL;
	private JMenuItem m_jmnuitemNewACL;
	private JMenuItem m_jmnuitemNewRule;
	private JMenuItem m_jmnuitemExpertMode;
	private JMenu m_jmnuEdit;
	private JMenuItem m_jmnuitemCopy;
	private JMenuItem m_jmnuitemPaste;
	private JMenu m_jmnuApplyACL;
	private JMenuItem m_jmnuitemInterface;
	private JMenuItem m_jmnuitemPort;
	private JMenuItem m_jmnuitemService;

	/**
	 * Maps ACL name to its ACL object for m_neName; assigned by getAclObj or refreshAllACLs, read
	 * by populateTree for node names and by getSelectedPath for the selected ACL's rules,
	 * interfaces, services and ports. While it is null populateTree shows only the fixed top
	 * nodes.
	 */
	private Hashtable m_hashAcls;

	// Misc
	private String m_selectedPath;
	/**
	 * Set after a successful load in initializeView or processRefresh; while true, initializeView
	 * returns at once, and while false a further call to initializeView retries the load.
	 */
	boolean m_viewInitialised;
	String m_neName;
	StatusPanel m_statusPanel;
	/**
	 * Key of the status row for the current load or refresh; each run overwrites it with a new id
	 * from the status panel, and its finished handler updates the row stored under this field.
	 */
	String m_statusKey;
	private StatusData m_statusData;
	private AclManagerInterfacePanel m_interfacePanel = null;
	private AclManagerPortPanel m_portPanel = null;
	private AclManagerServicePanel m_servicePanel = null;
	private  AclInterfaceViewPanel m_interfaceView = null;
	private  AclServiceViewPanel m_serviceView = null;
	private  AclPortViewPanel m_portView = null;
	private AclManagerEditPanel m_editRulePanel = null;
	/**
	 * Tag for what the info panel holds: "Create ACL", "Apply Interface", "Apply Service", "Apply
	 * Port", "Edit Rule", "Interface View", "Service View" or "Port View". processApplyAction and
	 * processDeleteAction compare against these exact strings, so a new tag must be added both
	 * where it is set and where it is dispatched.
	 */
	private String m_currentView;
	// Apply and Delete as disableCommandBase found them; enableCommandBase restores them.
	private boolean m_applyEnabled;
	private boolean m_deleteEnabled;
	private AclManagerNewAclPanel m_newAclPanel = null;
	/**
	 * Open panels keyed by NE name, shared by all instances; instance() creates the table on
	 * demand and processCleanUp sets it back to null when its last entry is removed.
	 */
	private static Hashtable m_tblOpenACLManagerViews;
	/**
	 * Raised by processRefresh so that update() can tell the type-1001 code-5000 event that
	 * follows this panel's own reload from one started elsewhere; update clears it when it
	 * consumes that event.
	 */
	private boolean m_refreshACL = false;
	private ACLManagementIntf aclremote;
	private JSplitPane m_jspmainBase;
	private JScrollPane m_jscrlAttributes;
	private JPanel m_jpnlInfoBase;
	private JPanel m_jpnlTreeBase;
	private JPanel m_jpnlSearchBase;
	private JLabel m_jlblFindName;
	private JTextField m_jtxtSearch;
	private JScrollPane m_jscrlTree;
	private JTree m_jtreeaclManager;
	private JToolBar m_jtoolbaracl;
	private JButton m_jbutAddACL;
	private JButton m_jbutAddRule;
	private JButton m_jbutAddInterface;
	private JButton m_jbutAddService;
	private JButton m_jbutAddPort;
	private JPanel m_jpnlstatusMain;
	JLabel m_jlblstatusBar;
	private JPanel m_jpnlStatusSummary;
	private JPanel m_jpnlstatusBase;
	private JPanel m_jpnlMainCommandBase;
	JButton m_jbutRefresh;
	private JButton m_jbutApply;
	private JButton m_jbutDelete;
	private JButton m_jbutClose;
	private JButton m_jbutStatusSummary;

	/**
	 * The order matters: initOtherComponents sets icons on toolbar buttons, builds the menus and
	 * adds the status panel into containers that initComponents must have created first.
	 */
	public ACLManagerPanel( String neName )
	{
		m_neName = neName;
		initComponents();
		initOtherComponents();
	}

	/**
	 * Lays the panel out in a BorderLayout: five add buttons in a toolbar at the top, a split pane
	 * in the centre with the search box and tree on the left and a scrollable info panel on the
	 * right, and at the bottom the Refresh, Apply, Delete and Close row, the status label, the
	 * collapsible summary and its toggle. Each listener only forwards to a handler method below,
	 * so behaviour is changed in those handlers.
	 */
	private void initComponents() 
	{
		m_jspmainBase = new JSplitPane();
		m_jscrlAttributes = new JScrollPane();
		m_jpnlInfoBase = new JPanel();
		m_jpnlTreeBase = new JPanel();
		m_jpnlSearchBase = new JPanel();
		m_jlblFindName = new JLabel();
		m_jtxtSearch = new JTextField();
		m_jscrlTree = new JScrollPane();
		m_jtreeaclManager = new JTree();
		m_jtoolbaracl = new JToolBar();
		m_jbutAddACL = new JButton();
		m_jbutAddRule = new JButton();
		m_jbutAddInterface = new JButton();
		m_jbutAddService = new JButton();
		m_jbutAddPort = new JButton();
		m_jpnlstatusMain = new JPanel();
		m_jlblstatusBar = new JLabel();
		m_jpnlStatusSummary = new JPanel();
		m_jpnlstatusBase = new JPanel();
		m_jpnlMainCommandBase = new JPanel();
		m_jbutRefresh = new JButton();
		m_jbutApply = new JButton();
		m_jbutDelete = new JButton();
		m_jbutClose = new JButton();
		m_jbutStatusSummary = new JButton();

		setLayout(new BorderLayout());

		m_jspmainBase.setDividerLocation(230);
		m_jspmainBase.setPreferredSize(new Dimension(444, 457));
		m_jspmainBase.setMinimumSize(new Dimension(444, 457));
		// 2147483647 is Integer.MAX_VALUE, leaving the height unbounded while the width is capped
		// at 2000.
		m_jspmainBase.setMaximumSize(new Dimension(2000, 2147483647));
		m_jscrlAttributes.setPreferredSize(new Dimension(30, 30));
		// m_jpnlInfoBase is the host that selections and menu actions empty and refill with a
		// single sub-panel.
		m_jpnlInfoBase.setBorder(new TitledBorder(new EtchedBorder(), ""));
		m_jscrlAttributes.setViewportView(m_jpnlInfoBase);

		m_jspmainBase.setRightComponent(m_jscrlAttributes);

		m_jpnlTreeBase.setLayout(new GridBagLayout());

		m_jpnlSearchBase.setLayout(new GridBagLayout());

		m_jpnlSearchBase.setPreferredSize(new Dimension(210, 38));
		m_jpnlSearchBase.setBorder(new TitledBorder(""));
		m_jpnlSearchBase.setMinimumSize(new Dimension(210, 38));
		m_jlblFindName.setText("Find ACL :");
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.insets = new Insets(5, 0, 5, 0);
		m_jpnlSearchBase.add(m_jlblFindName, gridBagConstraints1);

		m_jtxtSearch.setPreferredSize(new Dimension(130, 16));
		m_jtxtSearch.setToolTipText("Enter ACL Name");
		m_jtxtSearch.setMinimumSize(new Dimension(130, 16));
		// The search runs on every key release, not only on Enter, so the tree selection follows
		// the text as it is typed.
		m_jtxtSearch.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent evt)
			{
				m_jtxtSearchKeyReleased(evt);
			}
		});

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.insets = new Insets(5, 0, 5, 0);
		m_jpnlSearchBase.add(m_jtxtSearch, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints1.weightx = 5.0;
		gridBagConstraints1.weighty = 5.0;
		m_jpnlTreeBase.add(m_jpnlSearchBase, gridBagConstraints1);

		// One click both expands or collapses a node and, through the mouse listener below, runs
		// getSelectedPath for it.
		m_jtreeaclManager.setToggleClickCount(1);
		m_jtreeaclManager.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				m_jtreeaclManagerMouseClicked(evt);
			}
		});

		m_jscrlTree.setViewportView(m_jtreeaclManager);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 95.0;
		gridBagConstraints1.weighty = 95.0;
		m_jpnlTreeBase.add(m_jscrlTree, gridBagConstraints1);

		m_jspmainBase.setLeftComponent(m_jpnlTreeBase);

		add(m_jspmainBase, BorderLayout.CENTER);

		m_jtoolbaracl.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));

		m_jtoolbaracl.setPreferredSize(new Dimension(40, 40));
		m_jtoolbaracl.setMinimumSize(new Dimension(40, 40));
		m_jtoolbaracl.setFloatable(false);
		m_jbutAddACL.setPreferredSize(new Dimension(25, 25));
		m_jbutAddACL.setToolTipText("New ACL");
		m_jbutAddACL.setMaximumSize(new Dimension(25, 25));
		m_jbutAddACL.setMinimumSize(new Dimension(25, 25));
		m_jbutAddACL.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt) {
				m_jbutAddACLActionPerformed(evt);
			}
		});

		m_jtoolbaracl.add(m_jbutAddACL);

		m_jbutAddRule.setPreferredSize(new Dimension(25, 25));
		m_jbutAddRule.setToolTipText("New Rule");
		m_jbutAddRule.setMaximumSize(new Dimension(25, 25));
		m_jbutAddRule.setMinimumSize(new Dimension(25, 25));
		m_jbutAddRule.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt) {
				m_jbutAddRuleActionPerformed(evt);
			}
		});

		m_jtoolbaracl.add(m_jbutAddRule);

		m_jbutAddInterface.setPreferredSize(new Dimension(25, 25));
		m_jbutAddInterface.setToolTipText("New Interface");
		m_jbutAddInterface.setMaximumSize(new Dimension(25, 25));
		m_jbutAddInterface.setMinimumSize(new Dimension(25, 25));
		m_jbutAddInterface.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt) {
				m_jbutAddInterfaceActionPerformed(evt);
			}
		});

		m_jtoolbaracl.add(m_jbutAddInterface);

		m_jbutAddService.setPreferredSize(new Dimension(25, 25));
		m_jbutAddService.setToolTipText("New Service");
		m_jbutAddService.setMaximumSize(new Dimension(25, 25));
		m_jbutAddService.setMinimumSize(new Dimension(25, 25));
		m_jbutAddService.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt) {
				m_jbutAddServiceActionPerformed(evt);
			}
		});

		m_jtoolbaracl.add(m_jbutAddService);

		m_jbutAddPort.setPreferredSize(new Dimension(25, 25));
		m_jbutAddPort.setToolTipText("New Port");
		m_jbutAddPort.setMaximumSize(new Dimension(25, 25));
		m_jbutAddPort.setMinimumSize(new Dimension(25, 25));
		m_jbutAddPort.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt) {
				m_jbutAddPortActionPerformed(evt);
			}
		});

		m_jtoolbaracl.add(m_jbutAddPort);

		add(m_jtoolbaracl, BorderLayout.NORTH);

		m_jpnlstatusMain.setLayout(new BorderLayout());

		m_jpnlstatusMain.setBorder(new EtchedBorder(Color.gray, new Color(
				142, 142, 142)));
		m_jlblstatusBar.setBorder(new MatteBorder(1, 1, 1, 1, Color.white));
		m_jlblstatusBar.setText("Ready");
		m_jpnlstatusMain.add(m_jlblstatusBar, BorderLayout.CENTER);

		m_jpnlStatusSummary.setLayout(new BorderLayout());

		m_jpnlStatusSummary.add(m_jpnlstatusBase, BorderLayout.CENTER);

		m_jpnlstatusMain.add(m_jpnlStatusSummary, BorderLayout.SOUTH);

		m_jpnlMainCommandBase.setLayout(new GridBagLayout());

		m_jbutRefresh.setText("Refresh");
		m_jbutRefresh.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt) {
				m_jbutRefreshActionPerformed(evt);
			}

		});

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.insets = new Insets(5, 5, 5, 0);
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		// Only Refresh has a horizontal weight, so its cell takes all spare width; anchored WEST
		// it sits at the left, and Apply, Delete and Close stay together to its right.
		gridBagConstraints1.weightx = 100.0;
		m_jpnlMainCommandBase.add(m_jbutRefresh, gridBagConstraints1);

		m_jbutApply.setText("Apply");
		m_jbutApply.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt) {
				m_jbutApplyActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.insets = new Insets(5, 0, 5, 0);
		m_jpnlMainCommandBase.add(m_jbutApply, gridBagConstraints1);

		m_jbutDelete.setText("Delete");
		m_jbutDelete.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt) {
				m_jbutDeleteActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.insets = new Insets(5, 0, 5, 0);
		m_jpnlMainCommandBase.add(m_jbutDelete, gridBagConstraints1);

		m_jbutClose.setPreferredSize(new Dimension(79, 23));
		m_jbutClose.setText("Close");
		m_jbutClose.setMinimumSize(new Dimension(79, 23));
		m_jbutClose.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt) {
				m_jbutCloseActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.insets = new Insets(5, 0, 5, 0);
		m_jpnlMainCommandBase.add(m_jbutClose, gridBagConstraints1);

		m_jpnlstatusMain.add(m_jpnlMainCommandBase, BorderLayout.NORTH);

		m_jbutStatusSummary.setPreferredSize(new Dimension(23, 23));
		m_jbutStatusSummary.setMinimumSize(new Dimension(23, 23));
		m_jbutStatusSummary.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt) {
				m_jbutStatusSummaryActionPerformed(evt);
			}
		});

		m_jpnlstatusMain.add(m_jbutStatusSummary, BorderLayout.EAST);

		add(m_jpnlstatusMain, BorderLayout.SOUTH);

	}

	/**
	 *Function to search for the acl list
	 * @param evt java.awt.event.KeyEvent
	 */

	final void m_jtxtSearchKeyReleased(KeyEvent evt)
	{
		// searchAcl matches by case-insensitive prefix: typing "ab" against sorted ACLs "Abc" and
		// "abd" selects "Abc". With no match the selection is cleared.
		DefaultMutableTreeNode searchNode = searchAcl(m_jtxtSearch.getText());
		TreePath path = null;
		if (searchNode != null)
		{
			path = new TreePath(searchNode.getPath());
			m_jtreeaclManager.setSelectionPath(path);
		}
		else
			m_jtreeaclManager.clearSelection();

		// Enter key expands and opens the found ACL
		if(evt.getKeyCode() == 10)
		{
			// With no match path is null and nothing expands, but getSelectedPath still runs on
			// the empty selection, which turns off Apply, Delete and the add actions.
			if(path != null)
				m_jtreeaclManager.expandPath(path); 
			getSelectedPath();
		}
	}

	/**
	 *Function on mouse click
	 * @param evt java.awt.event.MouseEvent
	 */

	final void m_jtreeaclManagerMouseClicked(MouseEvent evt)
	{
		// Runs on every click, including one that only toggles a node, so clicking an ACL or
		// category node rebuilds the info panel each time.
		getSelectedPath();
	}

	/**
	 *Function to add a port
	 * @param evt java.awt.event.ActionEvent
	 */

	private void m_jbutAddPortActionPerformed(ActionEvent evt)
	{
		// Toolbar buttons reuse the menu item handlers, so both routes build the same panel and
		// make the same authorization check.
		m_jmnuitemPortActionPerformed(evt);
	}

	/**
	 *Function add a service
	 * @param evt java.awt.event.ActionEvent
	 */

	private void m_jbutAddServiceActionPerformed(ActionEvent evt)
	{
		m_jmnuitemServiceActionPerformed(evt);
	}

	/**
	 *Function to add an interface
	 * @param evt java.awt.event.ActionEvent
	 */

	private void m_jbutAddInterfaceActionPerformed(ActionEvent evt)
	{
		m_jmnuitemInterfaceActionPerformed(evt);
	}

	/**
	 *Function add a rule
	 * @param evt java.awt.event.ActionEvent
	 */

	private void m_jbutAddRuleActionPerformed(ActionEvent evt)
	{
		m_jmnuitemNewRuleActionPerformed(evt);
	}

	/**
	 *Function add an acl
	 * @param evt java.awt.event.ActionEvent
	 */

	private void m_jbutAddACLActionPerformed(ActionEvent evt)
	{
		m_jmnuitemNewACLActionPerformed(evt);
	}

	/**
	 *Function to delete a selected acl component
	 * @param evt java.awt.event.ActionEvent
	 */

	private void m_jbutDeleteActionPerformed(ActionEvent evt)
	{
		processDeleteAction();
	}

	/**
	 *button action for create operation
	 * @param evt java.awt.event.ActionEvent
	 */

	private void m_jbutApplyActionPerformed(ActionEvent evt)
	{
		processApplyAction();
	}

	/**
	 *Function to close the panel
	 * @param evt java.awt.event.ActionEvent
	 */

	private void m_jbutCloseActionPerformed(ActionEvent evt)
	{
		closeView();
	}

	/**
	 *Function to process refresh button press
	 * @param evt java.awt.event.ActionEvent
	 */

	private void m_jbutRefreshActionPerformed(ActionEvent evt)
	{
		// Goes on to the reload only when ClientDefs.showRefreshMessage returns true.
		if(!ClientDefs.showRefreshMessage("ACL Data"))
			return;
		processRefresh();
	}

	/**
	 *Function to show the status panel
	 * @param evt java.awt.event.ActionEvent
	 */

	private void m_jbutStatusSummaryActionPerformed(ActionEvent evt)
	{
		// Toggles the summary area; the same button is handed to the StatusPanel in
		// initOtherComponents.
		if (m_jpnlStatusSummary.isVisible() )
			m_jpnlStatusSummary.setVisible( false );
		else
			m_jpnlStatusSummary.setVisible( true );
	}

	/**
	 *Tree selection handler, does nothing
	 * @param event javax.swing.event.TreeSelectionEvent
	 */

	private void m_jtreeaclManagerValueChanged(TreeSelectionEvent event)
	{

	}

	/**
	 * Applies the operation of the current view
	 */

	private void processApplyAction()
	{
		// Dispatches on the tag stored by the last selection or menu action. The three view tags
		// have no branch here, and getSelectedPath leaves Apply off for them. New Rule also stores
		// "Create ACL", so its form is saved through m_newAclPanel.processCreate like a new ACL.
		if(m_currentView.equals("Apply Interface"))
			m_interfacePanel.processCreate();
		else if(m_currentView.equals("Apply Service"))
			m_servicePanel.processCreate();
		else if(m_currentView.equals("Apply Port"))
			m_portPanel.processCreate();
		else if(m_currentView.equals("Create ACL"))
			m_newAclPanel.processCreate();
		else if(m_currentView.equals("Edit Rule"))
			m_editRulePanel.processEditOperation(); 
	}

	/**
	 * Sets up title, menus, icons, tree and status panel
	 */

	private void initOtherComponents()
	{

		setTitle("ACL Management for NE:" + m_neName);
		createMenubar();
		setIcons();

		m_jtreeaclManager.setCellRenderer(new ACLTreeRenderer(this));

		// Starts with the root alone; the NE and ACL nodes appear when populateTree runs after a
		// load.
		m_treeTop = new DefaultMutableTreeNode("ACL MANAGER");
		m_treeModel = new DefaultTreeModel(m_treeTop);
		m_jtreeaclManager.setModel(m_treeModel);
		m_jtreeaclManager.setCellRenderer(new ACLTreeRenderer(this));

		// The summary area holds this StatusPanel, where the rows added and updated during loads
		// and refreshes appear.
		m_statusPanel = new StatusPanel(m_jbutStatusSummary);
		m_jpnlStatusSummary.add(m_statusPanel, BorderLayout.CENTER);

		m_refreshACL = false;
	}
	/**
	 * Function to retrieve the aclName and the parameters within it
	 */

	private void getSelectedPath() 
	{
		// Every call first releases the previous view and turns off the add actions, Apply and
		// Delete; only the level-4 and level-5 branches turn any of them back on, so selecting the
		// root or "ACL DEFINITIONS" leaves them off and the old info panel in place.
		cleanup();
		disableMenuItems();
		m_jbutApply.setEnabled(false);
		m_jbutDelete.setEnabled(false);
		// With several paths selected each is handled in turn, and later paths overwrite the view
		// and m_selectedPath, so the last path decides.
		TreePath[] paths = m_jtreeaclManager.getSelectionPaths();
		if (paths != null) 
		{
			for (TreePath path : paths) 
			{
				String aclName = path.getLastPathComponent().toString();
				// getPathCount includes the root, so 2 is the NE node, 3 is "ACL DEFINITIONS", 4
				// an ACL and 5 one of its Interfaces, Services or Ports nodes.
				int level = path.getPathCount();
				if(level == 2)
				{
					// At NE level the NE name itself becomes m_selectedPath.
					m_selectedPath = aclName;

				}
				else if(level == 4)
				{
					// Reloads m_hashAcls from the cache before the lookup below; the returned
					// result string is ignored here.
					getAclObj(m_neName);
					// Apply needs authorization 41 and Delete 43 on an ACL node; the codes go to
					// ServerBroker as they are.
					if(ServerBroker.instance().isAuthorized(41))		
						m_jbutApply.setEnabled(true);
					else 
						m_jbutApply.setEnabled(false);

					if(ServerBroker.instance().isAuthorized(43))		
						m_jbutDelete.setEnabled(true);
					else 
						m_jbutDelete.setEnabled(false);
					// Two steps up from an ACL node is the NE node, so ACL "a1" under NE "ne1"
					// gives m_selectedPath "ne1:a1", the form the add handlers pass to new forms.
					String nodeNE = path.getParentPath().getParentPath().getLastPathComponent().toString();
					m_selectedPath = nodeNE + ":" + aclName;
					enableMenuItems();
					// The node label is the map key, since populateTree and update name ACL nodes
					// by their keys.
					ACL acl = ((ACL)m_hashAcls.get(aclName));
					m_currentView = "Edit Rule";
					m_jpnlInfoBase.removeAll();
					m_editRulePanel = AclManagerEditPanel.instance(acl.m_aclRules,m_selectedPath,this);
					setLocalsettings(m_editRulePanel);
					m_jpnlInfoBase.add(m_editRulePanel);
					m_jpnlInfoBase.updateUI();
				}
				else if(level == 5)
				{
					// Category nodes can only enable Delete; Apply stays off from the reset at the
					// top of this method.
					if(ServerBroker.instance().isAuthorized(43))		
						m_jbutDelete.setEnabled(true);
					else 
						m_jbutDelete.setEnabled(false);
					getAclObj(m_neName);
					// Three steps up from a category node is the NE and one step up is the ACL, so
					// "Ports" under "a1" under "ne1" shows a1's port table with the path "ne1:a1".
					String nodeNE = path.getParentPath().getParentPath().getParentPath().getLastPathComponent().toString();
					String aclList = path.getParentPath().getLastPathComponent().toString().trim();
					ACL acl = ((ACL)m_hashAcls.get(aclList));
					if(aclName.equals("Interfaces") )
					{
						m_currentView = "Interface View";
						m_jpnlInfoBase.removeAll();
						m_interfaceView = AclInterfaceViewPanel.instance(acl.m_aclInterfaces,nodeNE + ":" + aclList,this);
						setLocalsettings(m_interfaceView);
						m_jpnlInfoBase.add(m_interfaceView);
						m_jpnlInfoBase.updateUI();
					}
					else if(aclName.equals("Services"))
					{
						m_currentView = "Service View";
						m_jpnlInfoBase.removeAll();
						m_serviceView = AclServiceViewPanel.instance(acl.m_aclServices,nodeNE + ":" + aclList,this);
						setLocalsettings(m_serviceView);
						m_jpnlInfoBase.add(m_serviceView);
						m_jpnlInfoBase.updateUI();
					}
					else if(aclName.equals("Ports"))
					{
						m_currentView = "Port View";
						m_jpnlInfoBase.removeAll();
						m_portView = AclPortViewPanel.instance(acl.m_aclPorts,nodeNE + ":" + aclList,this);
						setLocalsettings(m_portView);
						m_jpnlInfoBase.add(m_portView);
						m_jpnlInfoBase.updateUI();				
					}

				}
			}
		}
	}

	/**
	 * Turns off the actions that need a chosen ACL; New ACL, Refresh and the Edit menu are left as
	 * they are.
	 */
	final void disableMenuItems()
	{

		m_jmnuitemNewRule.setEnabled(false);
		m_jmnuitemInterface.setEnabled(false);
		m_jmnuitemPort.setEnabled(false);
		m_jmnuitemService.setEnabled(false);
		m_jbutAddRule.setEnabled(false);
		m_jbutAddInterface.setEnabled(false);
		m_jbutAddService.setEnabled(false);
		m_jbutAddPort.setEnabled(false);
	}

	/**
	 * Counterpart used when an ACL node is selected; it does not touch Apply or Delete, which
	 * getSelectedPath sets from authorization.
	 */
	private void enableMenuItems()
	{
		m_jmnuitemNewRule.setEnabled(true);
		m_jmnuitemInterface.setEnabled(true);
		m_jmnuitemPort.setEnabled(true);
		m_jmnuitemService.setEnabled(true);
		m_jbutAddRule.setEnabled(true);
		m_jbutAddInterface.setEnabled(true);
		m_jbutAddService.setEnabled(true);
		m_jbutAddPort.setEnabled(true);
	}

	/**
	 * returns the open acl panel for the selected NE, creating it if needed
	 * @param neName name of the selected NE
	 */

	public static ACLManagerPanel instance(String neName) 
	{
		// Returns the registered panel for the NE, or builds one, subscribes it to event types
		// 1001 and 2 and registers it, so repeated calls for one NE never subscribe twice. Keys
		// compare by String equality, so names differing in case get separate panels, and a null
		// name makes Hashtable throw NullPointerException.
		if(m_tblOpenACLManagerViews == null)
			m_tblOpenACLManagerViews = new Hashtable();

		m_aclManagerPanel = (ACLManagerPanel )m_tblOpenACLManagerViews.get(neName);
		if(m_aclManagerPanel == null)
		{
			m_aclManagerPanel = new ACLManagerPanel(neName);
			ServerBroker serverBroker = ServerBroker.instance();
			serverBroker.addObserver(1001,m_aclManagerPanel);			
			serverBroker.addObserver(2, m_aclManagerPanel);
			m_tblOpenACLManagerViews.put(neName, m_aclManagerPanel);
		}
		return m_aclManagerPanel;

	}
	/**
	 * Function to set the icons
	 */

	private void setIcons()
	{
		// Icon files come from the directory in the ICONS_DIR system property; ImageIcon does not
		// throw for a missing file, which just gives a button with no image.
		String iconDir = System.getProperty("ICONS_DIR");
		m_jbutAddACL.setIcon(new ImageIcon(iconDir+"/addacl.gif"));
		m_jbutAddPort.setIcon(new ImageIcon(iconDir+"/addport.gif"));
		m_jbutAddService.setIcon(new ImageIcon(iconDir+"/addservice.gif"));
		m_jbutAddRule.setIcon(new ImageIcon(iconDir+"/addrule.gif"));
		m_jbutAddInterface.setIcon(new ImageIcon(iconDir+"/addinterface.gif"));
	}

	/**
	 * Function to populate the tree
	 */

	final void populateTree()
	{

		// Rebuilds the whole tree instead of editing it: a new root and model replace the old,
		// then the NE node, the fixed "ACL DEFINITIONS" node and one node per ACL are added, so
		// any expansion or selection the user had is lost.
		DefaultMutableTreeNode categoryNode = null;
		DefaultMutableTreeNode serviceNode = null;
		DefaultMutableTreeNode interfaceNode = null;
		DefaultMutableTreeNode aclInterfaceNode = null;
		DefaultMutableTreeNode aclServiceNode = null;
		DefaultMutableTreeNode aclPortNode = null;
		String nodeName = m_neName;
		m_treeTop = new DefaultMutableTreeNode("ACL MANAGER");
		m_treeModel = new DefaultTreeModel(m_treeTop);
		m_jtreeaclManager.setModel(m_treeModel);

		DefaultMutableTreeNode neNameNode = new DefaultMutableTreeNode(nodeName);
		m_treeModel.insertNodeInto(neNameNode, m_treeTop, m_treeTop.getChildCount());

		DefaultMutableTreeNode aclNameNode = new DefaultMutableTreeNode("ACL DEFINITIONS");
		m_treeModel.insertNodeInto(aclNameNode, neNameNode, neNameNode.getChildCount());

		// Without a map the tree stops at "ACL DEFINITIONS" and the status bar reports that no
		// ACLs were found.
		if(m_hashAcls ==null)
		{
			m_jlblstatusBar.setText("No ACLs Found for NE::" + m_neName );
			return;
		}
		Enumeration e = m_hashAcls.keys();

		Vector vec = new Vector();
		while (e.hasMoreElements())
			vec.addElement(e.nextElement().toString());

		// Keys sort in natural String order, which is case-sensitive ("B" before "a"); update()
		// relies on this order when it binary-searches for an insertion point.
		Collections.sort(vec);

		e = vec.elements();

		while (e.hasMoreElements())
		{
			String key = (String) e.nextElement();
			ACL acl = ((ACL)m_hashAcls.get(key));
			DefaultMutableTreeNode aclNode = new DefaultMutableTreeNode(key);
			// Each ACL gets the same three children in the order Interfaces, Services, Ports;
			// getSelectedPath and the renderer recognise them by these exact labels.
			m_treeModel.insertNodeInto(aclNode, aclNameNode, aclNameNode.getChildCount());
			aclInterfaceNode = new DefaultMutableTreeNode("Interfaces");
			m_treeModel.insertNodeInto(aclInterfaceNode, aclNode, aclNode.getChildCount());
			aclServiceNode = new DefaultMutableTreeNode("Services");
			m_treeModel.insertNodeInto(aclServiceNode, aclNode, aclNode.getChildCount());
			Hashtable acllistRules = acl.m_aclServices;
			aclPortNode = new DefaultMutableTreeNode("Ports");
			m_treeModel.insertNodeInto(aclPortNode, aclNode, aclNode.getChildCount());

		}

		// Setting the selection in code does not pass through the mouse or key listeners, so
		// getSelectedPath does not run and button states stay as they were.
		TreePath aclPath  = new TreePath(aclNameNode.getPath());
		m_jtreeaclManager.expandPath(aclPath);
		m_jtreeaclManager.setSelectionPath(aclPath);

	}

	/**
	 * Initialises the view for the selected NE
	 */

	public void initializeView()
	{
		// The guard holds only after a successful load, so after a failure calling this again
		// retries.
		if(m_viewInitialised)
			return;

		setResizable(false);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblstatusBar.setText("Processing Request, Please wait ...");
		// Each run gets a new status key. finished() reports SUCCESS with empty text on success,
		// or FAILED with the error text.
		m_statusKey = m_statusPanel.getuniqueId() + "";
		// The status row is added before the worker starts, so finished always has a row under
		// m_statusKey to update.
		m_statusData = new StatusData(m_statusKey, "Initializing View");
		m_statusPanel.addStatus(m_statusData);
		// Menu items and the Refresh, Apply and Delete buttons stay off until finished runs.
		disableView();

		SwingWorker initializeWorker = new SwingWorker()
		{
			public Object construct()
			{
				// getAclObj always returns a non-null string, "success" or a "Process Failed:"
				// message, so get().toString() in finished never meets a null result.
				return getAclObj(m_neName);
			}

			public void finished()
			{
				String result = get().toString();
				if(result.equalsIgnoreCase("success"))
				{
					m_jlblstatusBar.setText("Ready");
					m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "");
					populateTree();
					m_viewInitialised = true;
					// enableView turns all menu items on and disableMenuItems turns the
					// ACL-specific ones back off, leaving New ACL, Expert Mode, Copy, Paste and
					// Refresh usable until an ACL node is picked.
					enableView();
					disableMenuItems();
				}
				else
				{
					m_jlblstatusBar.setText("Process Failed : " + result);
					m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, result);
					// On failure Refresh is re-enabled, so processRefresh can retry the load from
					// the panel.
					m_jbutRefresh.setEnabled(true);
				}
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};
		initializeWorker.start();
	}

	/**
	 * Function to create the menu bar items
	 */

	private void createMenubar() 
	{
		// Builds the ACL, Edit and ApplyACL menus and passes each to addMenuToMenuBar; New, New
		// Rule, Interface, Port and Service get action listeners that call the same handlers as
		// the toolbar buttons, while Copy and Paste get none here.
		m_jmnuACL = new JMenu();
		m_jmnuitemNewACL = new JMenuItem();
		m_jmnuitemNewRule = new JMenuItem();
		m_jmnuitemExpertMode = new JMenuItem();
		m_jmnuEdit = new JMenu();
		m_jmnuitemCopy = new JMenuItem();
		m_jmnuitemPaste = new JMenuItem();
		m_jmnuApplyACL = new JMenu();
		m_jmnuitemInterface = new JMenuItem();
		m_jmnuitemPort = new JMenuItem();
		m_jmnuitemService = new JMenuItem();

		m_jmnuACL.setText("ACL");
		m_jmnuitemNewACL.setText("New");
		m_jmnuitemNewACL.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt) {
				m_jmnuitemNewACLActionPerformed(evt);
			}
		});

		m_jmnuACL.add(m_jmnuitemNewACL);

		m_jmnuitemNewRule.setText("New Rule");
		m_jmnuitemNewRule.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt) {
				m_jmnuitemNewRuleActionPerformed(evt);
			}
		});

		m_jmnuACL.add(m_jmnuitemNewRule);

		addMenuToMenuBar(m_jmnuACL);
		m_jmnuEdit.setText("Edit");
		m_jmnuitemCopy.setText("Copy");
		m_jmnuEdit.add(m_jmnuitemCopy);

		m_jmnuitemPaste.setText("Paste");
		m_jmnuEdit.add(m_jmnuitemPaste);

		addMenuToMenuBar(m_jmnuEdit);

		m_jmnuApplyACL.setText("ApplyACL");
		m_jmnuitemInterface.setText("Interface");
		m_jmnuitemInterface.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt) {
				m_jmnuitemInterfaceActionPerformed(evt);
			}
		});

		m_jmnuApplyACL.add(m_jmnuitemInterface);

		m_jmnuitemPort.setText("Port");
		m_jmnuitemPort.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jmnuitemPortActionPerformed(evt);
			}
		});

		m_jmnuApplyACL.add(m_jmnuitemPort);

		m_jmnuitemService.setText("Service");
		m_jmnuitemService.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jmnuitemServiceActionPerformed(evt);
			}
		});

		m_jmnuApplyACL.add(m_jmnuitemService);
		addMenuToMenuBar(m_jmnuApplyACL);

	}
	/**
	 * Loads the ACLs of the given NE from the client cache
	 * @param key name of the NE
	 */
	final String getAclObj(String key)
	{
		try
		{
			// Any exception becomes a "Process Failed:" string carrying the exception text, so
			// callers test the result for "success" rather than catching.
			m_hashAcls =  NECltCache.instance(key).getACLCache().getAllACLsfromCache();
			return "success";
		} catch (Exception e) 
		{
			return ("Process Failed:" + e.getMessage());

		}
	}

	/**
	 * Functionality to create a new acl panel
	 */

	private void m_jmnuitemNewACLActionPerformed(ActionEvent evt)
	{
		// Creating an ACL needs authorization 42, while the per-ACL actions below use 41; Delete
		// is off while a create form is shown.
		m_jpnlInfoBase.removeAll();
		m_jbutDelete.setEnabled(false);
		 if(ServerBroker.instance().isAuthorized(42))
			m_jbutApply.setEnabled(true);
		else 
			m_jbutApply.setEnabled(false);
		// This form is built from the NE name; New Rule below uses the other constructor with the
		// selected NE:ACL path.
		m_newAclPanel = new AclManagerNewAclPanel(m_neName,this);
		m_currentView = "Create ACL";
		setLocalsettings(m_newAclPanel);
		m_jpnlInfoBase.add(m_newAclPanel);
		m_jpnlInfoBase.updateUI();
	
	}

	/**
	 * Functionality to create a new rule
	 */

	private void m_jmnuitemNewRuleActionPerformed(ActionEvent evt)
	{
		if(ServerBroker.instance().isAuthorized(41))		
			m_jbutApply.setEnabled(true);
		else 
			m_jbutApply.setEnabled(false);
		m_jbutDelete.setEnabled(false);
		m_jpnlInfoBase.removeAll();
		// This form is not passed through setLocalsettings, so its fonts are not reset; it shares
		// the "Create ACL" tag, so Apply saves it through processCreate.
		m_newAclPanel = new AclManagerNewAclPanel(this,m_selectedPath);
		m_currentView = "Create ACL";
		m_jpnlInfoBase.add(m_newAclPanel);
		m_jpnlInfoBase.updateUI();
	}

	/**
	 * Functionality to create panels for interface
	 */

	private void m_jmnuitemInterfaceActionPerformed(ActionEvent evt)
	{
		if(ServerBroker.instance().isAuthorized(41))		
			m_jbutApply.setEnabled(true);
		else 
			m_jbutApply.setEnabled(false);
		m_jbutDelete.setEnabled(false);
		m_jpnlInfoBase.removeAll();
		// m_selectedPath is the NE:ACL string stored when an ACL node was selected, the selection
		// that enables this action.
		m_interfacePanel = new AclManagerInterfacePanel(m_selectedPath,this);
		m_currentView = "Apply Interface";
		setLocalsettings(m_interfacePanel);
		m_jpnlInfoBase.add(m_interfacePanel);
		m_jpnlInfoBase.updateUI();
	}

	/**
	 * Functionality to create panels for ports
	 */

	private void m_jmnuitemPortActionPerformed(ActionEvent evt)
	{
		if(ServerBroker.instance().isAuthorized(41))		
			m_jbutApply.setEnabled(true);
		else 
			m_jbutApply.setEnabled(false);
		m_jbutDelete.setEnabled(false);
		m_jpnlInfoBase.removeAll();
		// Same flow as the interface handler, with the port form and the "Apply Port" tag.
		m_portPanel = new AclManagerPortPanel(m_selectedPath,this);
		m_currentView = "Apply Port";
		setLocalsettings(m_portPanel);
		m_jpnlInfoBase.add(m_portPanel);
		m_jpnlInfoBase.updateUI();
	}

	/**
	 * Functionality to create panels for service
	 */

	private void m_jmnuitemServiceActionPerformed(ActionEvent evt)
	{
		if(ServerBroker.instance().isAuthorized(41))		
			m_jbutApply.setEnabled(true);
		else 
			m_jbutApply.setEnabled(false);
		m_jbutDelete.setEnabled(false);
		m_jpnlInfoBase.removeAll();
		// Same flow as the interface handler, with the service form and the "Apply Service" tag.
		m_servicePanel = new AclManagerServicePanel(m_selectedPath,this);
		m_currentView = "Apply Service";
		setLocalsettings(m_servicePanel);
		m_jpnlInfoBase.add(m_servicePanel);
		m_jpnlInfoBase.updateUI();
	}

	/**
	 * disables all the requisite options when initialising the view
	 */

	private void disableView()
	{
		// Used while the first load runs; enableView is its counterpart and leaves Apply and
		// Delete for getSelectedPath to set.
		m_jmnuitemNewACL.setEnabled(false);
		m_jmnuitemNewRule.setEnabled(false);
		m_jmnuitemExpertMode.setEnabled(false);
		m_jmnuitemCopy.setEnabled(false);
		m_jmnuitemPaste.setEnabled(false);
		m_jmnuitemInterface.setEnabled(false);
		m_jmnuitemPort.setEnabled(false);
		m_jmnuitemService.setEnabled(false);
		m_jbutRefresh.setEnabled(false);
		m_jbutApply.setEnabled(false);
		m_jbutDelete.setEnabled(false);
	}

	/**
	 * enables all the requisite options after completion of the view
	 */

	final void enableView()
	{
		// Also re-enables the Edit and ApplyACL menus themselves, which disableCommandBase may
		// have turned off.
		m_jmnuitemNewACL.setEnabled(true);
		m_jmnuitemNewRule.setEnabled(true);
		m_jmnuitemExpertMode.setEnabled(true);
		m_jmnuEdit.setEnabled(true);
		m_jmnuitemCopy.setEnabled(true);
		m_jmnuitemPaste.setEnabled(true);
		m_jmnuApplyACL.setEnabled(true);
		m_jmnuitemInterface.setEnabled(true);
		m_jmnuitemPort.setEnabled(true);
		m_jmnuitemService.setEnabled(true);
		m_jbutRefresh.setEnabled(true);

	}
	/**
	 * Funtion to refresh the entire acl
	 */


	private void processRefresh()
	{
		// Reloads in the background and rebuilds the tree; m_refreshACL is raised first so that
		// update() swallows the next type-1001 code-5000 event instead of closing the view.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblstatusBar.setText("Processing Request, Please wait ...");
		m_refreshACL = true;
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData(m_statusKey, "Refreshing ACL Information");
		m_statusPanel.addStatus(m_statusData);
		// disableCommandBase records Apply and Delete before turning them off, and
		// enableCommandBase in finished restores them after success and failure alike.
		disableCommandBase();

		SwingWorker refreshWorker = new SwingWorker()
		{
			public Object construct()
			{
				return refreshAllACLs(m_neName);
			}

			public void finished()
			{
				// String.valueOf turns a null result, from an exception without a message, into
				// "null", which fails the success test and is shown as the error.
				String result = String.valueOf(get());
				if(result.equalsIgnoreCase("success"))
				{
					m_jlblstatusBar.setText("Ready");
					m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "");
					// A successful refresh rebuilds the tree but leaves the menu items and the
					// info panel's content as they were.
					populateTree();
					m_viewInitialised = true;
				}
				else
				{
					m_jlblstatusBar.setText("Process Failed : " + result);
					m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, result);
				}
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				// enableCommandBase gives Apply and Delete back the state they had before
				// disableCommandBase.
				enableCommandBase();
			}
		};
		refreshWorker.start();
	}
	/**
	 * Returns "success" or the bare exception message, without the prefix getAclObj adds; key
	 * picks the cache while m_neName is passed to the reload.
	 */
	final String refreshAllACLs(String key)
	{
		try
		{
			m_hashAcls = NECltCache.instance(key).getACLCache().reloadAllACLstoCache(m_neName); 
			return "success";
		} catch (Exception e)
		{
			return e.getMessage();
		}
	}

	/**
	 * update function called by utilities based on the message received
	 */

	public void update(Object obj)
	{
		// An event of type 2 with code 2 carries the NE name as its key, while every other event
		// is cast to RSObjectKey below, so that check has to come first.
		EventMessage event =(ClientMessage)obj;

		int type = event.getType();
		int code = event.getCommandCode();

		// NE deleted: the key is the NE name
		if(type == 2 && code == 2)
		{
			String neName = (String)event.getKey();
			// A matching name shows an error dialog and closes this view; any other NE's deletion
			// is ignored.
			if(m_neName.equals(neName))
			{
				JOptionPane.showMessageDialog(this, "This NE no longer exists,Closing the view","Error",JOptionPane.ERROR_MESSAGE);
				closeView();
				return;
			}
			return;
		}

		RSObjectKey rsObjectKey = (RSObjectKey)event.getKey();

		// Every panel receives all events of its subscribed types, so those keyed to another NE
		// are dropped here.
		if(!rsObjectKey.m_neName.equals(m_neName))
			return;

		if(code == 1)
		{
			// The ACL name is the sub-object identifier of the RSACLKey held in the object key.
			String aclKey = ((RSACLKey)rsObjectKey.m_objectIdentifier).m_subObjectIdentifier;
			DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(aclKey);
			DefaultMutableTreeNode categoryNode= m_treeTop;
			switch(type) {
			case 1001:
				try
				{
					categoryNode = getNode("ACL DEFINITIONS");
					Enumeration e = categoryNode.children();
					Vector v = new Vector();
					while (e.hasMoreElements()) 
						v.add(e.nextElement().toString());
					// keep the ACL nodes sorted
					int index = Collections.binarySearch(v, aclKey);
					if(index < 0)
						m_treeModel.insertNodeInto(newNode, categoryNode, -index-1);
					else    
						m_treeModel.insertNodeInto(newNode, categoryNode, index);
					// getNode returns the first node with this label down to ACL level, so a
					// repeated name resolves to the node just inserted, which sits first.
					categoryNode = getNode(aclKey);

					DefaultMutableTreeNode interfaceNode = new DefaultMutableTreeNode("Interfaces");
					m_treeModel.insertNodeInto(interfaceNode, categoryNode, categoryNode.getChildCount());

					DefaultMutableTreeNode serviceNode = new DefaultMutableTreeNode("Services");
					m_treeModel.insertNodeInto(serviceNode, categoryNode, categoryNode.getChildCount());

					DefaultMutableTreeNode portAddrNode = new DefaultMutableTreeNode("Ports");
					m_treeModel.insertNodeInto(portAddrNode, categoryNode, categoryNode.getChildCount());
				}
				catch (Exception e)
				{
					// Exceptions are printed and swallowed, so nodes added before the failure
					// remain in the tree.
					e.printStackTrace();
				}
				break; 
			}      
		} 
		else if(code == 5000)
		{
			// A type-1001 reload that this panel requested clears the flag and is ignored; any
			// other shows showRefreshCloseMessage and closes the view.
			if(type == 1001)
			{
				if(m_refreshACL)
				{
					m_refreshACL = false;
					return;
				}
				ClientDefs.showRefreshCloseMessage("ACLManager");
				closeView();		
			}
		}
		else if(code == 2)
		{
			// Rebuilds the tree from the map already held, without reading the cache, and empties
			// the info panel, dropping whatever was open there.
			if(type == 1001) {
				populateTree();
				m_jpnlInfoBase.removeAll();
				m_jpnlInfoBase.updateUI();
			}   
		}    



	}

	/**
	 * function to find the first acl whose name starts with the given text
	 */
	private DefaultMutableTreeNode searchAcl( String acl ) 
	{
		// Walks from the root to its first child (the NE node) and that node's first child ("ACL
		// DEFINITIONS"), then scans the ACL nodes in their sorted order and returns the first
		// whose label starts with the text, ignoring case; an empty text matches the first ACL,
		// and no ACLs gives null.
		DefaultMutableTreeNode aclName = null;
		// An empty root means populateTree has not run; once it has, the NE and "ACL DEFINITIONS"
		// nodes exist, so the chained nextElement calls below have something to return.
		if(m_treeTop.getChildCount() == 0)
			return null;
		Enumeration aclNodes = ((DefaultMutableTreeNode)((DefaultMutableTreeNode)(m_treeTop.children().nextElement())).children().nextElement()).children();
		while(aclNodes.hasMoreElements())
		{
			DefaultMutableTreeNode aclNode = (DefaultMutableTreeNode)(aclNodes.nextElement());
			if(aclNode.toString().toLowerCase().startsWith(acl.toLowerCase()))
				return aclNode;
		}
		return null;
	}

	/**
	 * function to find the actual node name
	 */

	private DefaultMutableTreeNode getNode( String action ) 
	{

		// Depth-first search over the three levels below the root (NE, "ACL DEFINITIONS", ACL
		// nodes) for the first label equal to the text; Interfaces, Services and Ports nodes are
		// not reached, and null means no match.
		DefaultMutableTreeNode node = null,node1;
		Enumeration e2 = m_treeTop.children();
		while( e2.hasMoreElements()) 
		{
			node = (DefaultMutableTreeNode) e2.nextElement();
			Enumeration e1 = node.children();
			if(action.equals(node.toString())) 
				return node;
			while(e1.hasMoreElements()) 
			{
				node1 = (DefaultMutableTreeNode) e1.nextElement();
				Enumeration acl = node1.children();
				if(action.equals(node1.toString()))
					return node1;
				while(acl.hasMoreElements()) 
				{
					DefaultMutableTreeNode acl1 = (DefaultMutableTreeNode) acl.nextElement();
					if (action.equals(acl1.toString()))
						return acl1;

				}
			}
		}
		return null;
	}

	/**
	 * function to clean up the object
	 */

	public void processCleanUp()
	{
		// Removes the entry for this panel's NE name and unsubscribes that entry from both event
		// types; when the last entry goes the table becomes null and instance() creates a new one
		// on demand.
		if(m_tblOpenACLManagerViews.containsKey(m_neName))
		{
			ACLManagerPanel aclManagerPanel =  (ACLManagerPanel) m_tblOpenACLManagerViews.get(m_neName);
			ServerBroker serverBroker = ServerBroker.instance();
			serverBroker.deleteObserver(1001, aclManagerPanel);			
			serverBroker.deleteObserver(2,aclManagerPanel);
			m_tblOpenACLManagerViews.remove( m_neName );
			if( m_tblOpenACLManagerViews.isEmpty() )
				m_tblOpenACLManagerViews = null;
		}
	}

	/**
	 * class for the ACL tree icons and rendering of treenodes
	 */

	private static class ACLTreeRenderer extends DefaultTreeCellRenderer 
	{
		private final ACLManagerPanel panel;

		public ACLTreeRenderer(ACLManagerPanel panel)
		{
			this.panel = panel;
			String iconDir = System.getProperty("ICONS_DIR");
			aclManagerIcon = new ImageIcon(iconDir+"/aclmanager.gif");
			neIcon = new ImageIcon(iconDir+"/ne_insync.gif");
			aclDefIcon = new ImageIcon(iconDir+"/acldef.gif");
			aclIcon = new ImageIcon(iconDir+"/acl.gif");
			aclinterfaceIcon = new   ImageIcon(iconDir+"/viewinterface.gif");
			aclserviceIcon = new   ImageIcon(iconDir+"/viewservices.gif");
			aclportIcon = new   ImageIcon(iconDir+"/viewport.gif");
		}
		/**
		 * Lets the default renderer set text and colours, then replaces the icon by node depth:
		 * depths 0 to 3 each have one icon, depth-4 nodes choose by label, and any other depth or
		 * label keeps the default icon.
		 */
		public Component getTreeCellRendererComponent(JTree jTree, Object objValue,boolean boolSelected, boolean boolExpand,boolean boolLeaf, int intRow, boolean boolHasFocus) 
		{
			try 
			{
				super.getTreeCellRendererComponent(jTree, objValue, boolSelected,boolExpand, boolLeaf, intRow, boolHasFocus);

				DefaultMutableTreeNode defaultMutableTreeNode =(DefaultMutableTreeNode)objValue;
				String value =defaultMutableTreeNode.toString();
				switch(defaultMutableTreeNode.getLevel()) 
				{
				case 0:
					setIcon(aclManagerIcon);
					break;
				case 1:
					setIcon(neIcon);
					break;
				case 2:
					setIcon(aclDefIcon);
					break;
				case 3:
					setIcon(aclIcon);
					break;
				case 4: 
					if(value.equals("Interfaces"))
						setIcon(aclinterfaceIcon);
					if(value.equals("Services"))
						setIcon(aclserviceIcon);
					if(value.equals("Ports"))
						setIcon(aclportIcon);
				}
			} catch(NullPointerException e)
			{
				// The component is still returned after this, with whatever state the superclass
				// call gave it.
				ClientDebug.print(e.getMessage());
				e.printStackTrace();
			}

			return this;
		}

		ImageIcon aclManagerIcon;
		ImageIcon neIcon;
		ImageIcon aclDefIcon;
		ImageIcon aclIcon;
		ImageIcon aclinterfaceIcon;
		ImageIcon aclserviceIcon;
		ImageIcon aclportIcon;
	}

	/**
	 * function to delete an interface/service/port/rule component from an acllist
	 */

	private void processDeleteAction()
	{
		// Each branch asks for confirmation and returns unchanged if declined; create and apply
		// forms have no branch, and Delete is turned off while they are shown.
		if(m_currentView.equals("Interface View"))
		{
			if(!ClientDefs.showDeleteMessage("Are you sure you want to delete selected Interface"))
				return;
			m_interfaceView.processDeleteOperation();
		}else if(m_currentView.equals("Service View"))
		{
			if(!ClientDefs.showDeleteMessage("Are you sure you want to delete selected Service"))
				return;
			m_serviceView.processDeleteOperation();
		}else if(m_currentView.equals("Port View"))
		{
			if(!ClientDefs.showDeleteMessage("Are you sure you want to delete selected Port"))
				return;
			m_portView.processDeleteOperation();
		}else if(m_currentView.equals("Edit Rule"))
		{
			if(!ClientDefs.showDeleteMessage("Are you sure you want to delete selected Rule"))
				return;
			m_editRulePanel.processDeleteOperation();
		}   
	}

	/**
	 * function to set the local settings for buttons and fonts
	 */

	private void setLocalsettings(JPanel jpnlName)
	{
		// Sets a plain 12-point font (style 0 is Font.PLAIN) on the panel's direct children only;
		// components nested inside them keep their own fonts.
		int intTot = 0;
		intTot = jpnlName.getComponentCount();

		for(int i=0;i<intTot ;i++)
			jpnlName.getComponent(i).setFont(new Font("Default", 0, 12 ));

		jpnlName.updateUI();
	}

	/**
	 * function to clean up the unwanted objects from memory when ACL/interface/port/service/rule views are initialised
	 */

	private void cleanup()
	{
		// Only the first non-null view panel in this order is cleaned and cleared on each call.
		// The port panel is cleaned and cleared whenever it is set.
		if(m_interfaceView != null)
		{
			// getSelectedPath calls this first on every selection, before any new view is created.
			m_interfaceView.cleanup();
			m_interfaceView = null;
		}
		else if(m_serviceView != null)
		{
			m_serviceView.cleanup();
			m_serviceView = null;
		}
		else if(m_portView != null)
		{
			m_portView.cleanup();
			m_portView = null;
		}
		else if(m_editRulePanel != null)
		{
			m_editRulePanel.cleanup();
			m_editRulePanel = null;
		}
		if(m_portPanel != null)
		{
			m_portPanel.cleanup();
			m_portPanel = null;
		}
	}

	/**
	 * disable menu items when invalid
	 */

	public void disableCommandBase()
	{
		// The saved values make calls pair with enableCommandBase: a second call before the
		// restore would capture the already-disabled state and leave Apply and Delete off
		// afterwards.
		m_applyEnabled = m_jbutApply.isEnabled();
		m_deleteEnabled = m_jbutDelete.isEnabled();
		m_jbutRefresh.setEnabled(false);
		m_jbutApply.setEnabled(false);
		m_jbutDelete.setEnabled(false);
		m_jbutClose.setEnabled(false);
		m_jtreeaclManager.setEnabled(false);
		m_jtoolbaracl.setEnabled(false);
		m_jmnuACL.setEnabled(false);
		m_jmnuApplyACL.setEnabled(false);
		m_jmnuEdit.setEnabled(false);
	}

	/**
	 * enable menu items when valid
	 */

	public void enableCommandBase()
	{
		// Refresh, Close, the tree and the menus come back on unconditionally; only Apply and
		// Delete take the saved values.
		m_jbutRefresh.setEnabled(true);
		m_jbutApply.setEnabled(m_applyEnabled);
		m_jbutDelete.setEnabled(m_deleteEnabled);
		m_jbutClose.setEnabled(true);
		m_jtreeaclManager.setEnabled(true);
		m_jtoolbaracl.setEnabled(true);
		m_jmnuACL.setEnabled(true);
		m_jmnuApplyACL.setEnabled(true);
		m_jmnuEdit.setEnabled(true);
	}

	/**
	 * Function to add a status message
	 */

	public void addStatusMessage(StatusData data)
	{
		// Shows the description in the status bar and adds the row to the summary;
		// updateStatusMessage later changes that row by its key.
		m_jlblstatusBar.setText( data.getDesc() );
		m_statusPanel.addStatus(data);
	}

	/**
	 * Function to update the status message
	 */

	public void updateStatusMessage(String key, int state, String msg)
	{
		// The same text goes to the status bar and to the summary row stored under key.
		m_jlblstatusBar.setText( msg );
		m_statusPanel.updateStatus(key, state, msg);
	}

	/**
	 * setting message in the status bar
	 */

	public void setMessage(String msg)
	{
		// Changes only the status bar, leaving the summary rows untouched.
		m_jlblstatusBar.setText( msg );
	}
}
