/*
 * A Swing docking view that manages the VLANs of one network element (NE), whose name comes in
 * through the constructor. The left side holds a name filter, a table of VLAN names and ids taken
 * from the NE's VLAN client cache, and a port list; the right side hosts one sub-panel at a time,
 * and m_curView names that view so Apply and Refresh know which action to run. Each network
 * request runs on a SwingWorker: construct() does the work off the event thread, and finished()
 * updates the status label, the status-panel entry keyed by m_statusKey, the Apply button and the
 * cursor. The static instance() keeps one view per NE name and registers it with the ServerBroker,
 * whose events reach update() and add, change or remove table rows and port entries.
 * processCleanUp() undoes that registration.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.ClientDefs;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedElement;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.RSVlanKey;
import com.talvazo.neoems.neconfig.fcaps.modata.VLAN;
import com.talvazo.neoems.neconfig.fcaps.modata.VLANInterface;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.neoems.shared.InvalidArgumentException;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Uses setTitle, pack, closeView and addMenuToMenuBar from the DockingPanel hierarchy, and
 * implements NeoEmsObserver so the broker can deliver server events through update().
 */
public class VLANManagerPanel extends DockingPanel implements NeoEmsObserver
{
	/**
	 * Menu items are built in createMenuItems() and handed to the host menu bar; most forward to
	 * the same handlers as the toolbar buttons.
	 */
	private JMenu m_jmnuCreate;
	private JMenuItem m_jmnuitemVLAN;
	private JMenuItem m_jmnuitemNativeVLAN;
	private JMenuItem m_jmnuitemVLANRange;
	/**
	 * The four Show check-box items are grouped in m_btnGrpShowMenu, so ticking one unticks the
	 * rest; each show method also unticks the others itself and records its choice in SHOW_VLAN.
	 */
	private JMenu m_jmnuShow;
	private JCheckBoxMenuItem m_jmnuitemshowStackableVLAN;
	private JCheckBoxMenuItem m_jmnuitemshowNormalVLAN;
	private JCheckBoxMenuItem m_jmnuitemshowAllVLAN;
	private JCheckBoxMenuItem m_jmnuitemshowAllNativeVLAN;
	private JMenu m_jmnuDynamicVlan;
	private JMenuItem m_jmnuitemGarp;
	private JMenuItem m_jmnuitemGvrp;
	private JMenuItem m_jmnuitemShowDynamic;
	private JMenuItem m_jmnuitemConfigureGvrp;
	private JMenuItem m_jmnuitemInfo;
	private JMenu m_jmnuConfig;
	private JMenuItem m_jmnuitemStackable;
	private JMenuItem m_jmnuitemForbidPorts;
	private JMenuItem m_jmnuitemAccessTruck;
	private JMenuItem m_jmnuitemSTP;
	/**
	 * L2-Filters menu; its "New Filter" item replaces the whole VLAN layout with a
	 * VlanFiltersPanel, and loadVlanComponents() restores it.
	 */
	private JMenu m_jmnuL2Filters;
	private JMenuItem m_jmnuitemL2Add;
	private JMenuItem m_jmnuitemL2Show;

	/**
	 * Column 0 holds the VLAN name as a String and column 1 the id as a Long; containsVlan,
	 * removeVlan, setSelectedVLAN and getSelectedVLAN all read the name from column 0.
	 */
	private final String[] m_VlanColumns = { "Vlan Name", "Vlan Id" };
	/**
	 * Read-only model behind m_jtblVlans, created in initialiseVlanTable(); every add, remove and
	 * search of table rows in this class goes through it.
	 */
	private DefaultTableModel m_jtblModelVlan;
	/**
	 * Port list shown in every view except Port Config: showPorts() fills it with the ports of the
	 * selected VLAN.
	 */
	private DefaultListModel m_ListModel2;
	/**
	 * Port list shown only in the Port Config view: cached physical ports plus smart trunks, kept
	 * in step by port events in update(); clearAllPanels() puts m_ListModel2 back into jList2 when
	 * that view is left.
	 */
	private DefaultListModel m_lstAccessPortModel;

	/**
	 * The sub-panel now hosted on the right is held in one of these fields; each comes from its
	 * class's instance() method, and clearAllPanels() calls processCleanUp() on the first non-null
	 * one in its fixed order and sets it to null.
	 */
	CreateVLANPanel m_createVLANPanel;
	CreateVLANRangePanel m_createVLANRangePanel;
	StackableVLANPanel m_stackableVLANPanel;
	CreateNativeVLANPanel m_createNativeVLANPanel;
	NativeVlanPanel m_nativeVlanPanel;
	VLANAccessPortsPanel m_VLANAccessPortsPanel;
	VLANForbidPortsPanel m_VLANForbidPortsPanel;
	DynamicVlanPanel m_dynamicVlanPanel;
	ConfigGVRPPanel m_configGVRPPanel;
	private MITManagedElement m_mitManagedElement;
	/**
	 * View shown on the right; this class sets it to "" or to one of "CreateVLAN",
	 * "CreateVLANRange", "ApplyStackable", "ShowVLAN", "VLAN ForbidPorts", "Create Native VLAN",
	 * "ShowNativeVLAN", "Port Config", "GARP", "GVRP", "ConfigureGvrp". Apply, Refresh, the show
	 * methods and update() compare these exact strings, so renaming one means changing every
	 * comparison.
	 */
	String m_curView;
	/**
	 * Read only by the 5000/2200 branch of update(): while true, that event is consumed and the
	 * flag reset, so the view stays open instead of closing.
	 */
	boolean m_refreshVLAN;
	/**
	 * Name of the NE this view serves; it selects the NECltCache instance, goes into every server
	 * request and keys the static table of open views.
	 */
	String m_neName;
	/**
	 * Port handed to the worker started by changePort(); it is a field so the anonymous worker can
	 * read it, and each changePort() call overwrites it before starting its worker.
	 */
	String m_selectedPort;
	/**
	 * Groups the four Show check-box items so only one can be ticked.
	 */
	private ButtonGroup m_btnGrpShowMenu;
	/**
	 * Last Show filter applied: 1 all, 2 native, 3 normal, 4 stackable; showVLANs() replays it and
	 * loadAllVLANs() resets it to 1.
	 */
	private int SHOW_VLAN = 1;

	/**
	 * Paints port names in jList2 grey when the cached VLANInterface of the port has a non-empty
	 * m_backboneVlan, and black otherwise.
	 */
	static class ColorRenderer extends DefaultListCellRenderer
	{
		private final VLANManagerPanel panel;

		ColorRenderer(VLANManagerPanel panel)
		{
			this.panel = panel;
		}

		/**
		 * The cache is looked up on every repaint of every cell, so a change in the cache shows on
		 * the next repaint without rebuilding the list.
		 */
		public Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected, final boolean hasFocus)
		{
			final Component listCellRendererComponent = super.getListCellRendererComponent(list, value, index, isSelected, hasFocus);
			String port = value.toString();

			VLANInterface vlanInterface = NECltCache.instance(panel.m_neName).getVLANCltCache().getPortInfo(port);
			// The null check comes first so a port the cache does not know is drawn black instead
			// of reaching m_backboneVlan.
			if (vlanInterface != null && !vlanInterface.m_backboneVlan.equals(""))
			{
				listCellRendererComponent.setForeground(Color.gray);
			}
			else
			{
				listCellRendererComponent.setForeground(Color.black);
			}

			// The cell text is set to the port's toString() value after the colour is chosen; the
			// component returned is this renderer itself.
			setText(port);

			return listCellRendererComponent;

		}
	}

	/**
	 * Toolbar buttons; each listener forwards to a handler, their icons come from addImages(), and
	 * the whole toolbar is hidden by enableMenuItems(false).
	 */
	private JToolBar m_jtoolVLAN;
	private JButton m_jbtnCreateVlan;
	private JButton m_jbtnAccessTrunkPorts;
	private JButton jButton4;
	private JButton jButton5;
	private JButton jButton6;
	private JButton jButton7;
	private JButton jButton8;
	private JButton jButton10;

	/**
	 * Bottom area: a titled panel holding the Refresh/Apply/Close bar, the status label with the
	 * status toggle, and below them the StatusPanel added in initOtherComponents().
	 */
	private JPanel m_jpnlStatusInfo;
	private JPanel jPanel4;
	private JPanel jPanel5;
	/**
	 * Package-visible bar buttons; Apply is disabled while an action is dispatched and every
	 * worker's finished() enables it again, and loadAllVLANs() disables all three until its first
	 * load ends.
	 */
	JButton m_jbtnRefresh;
	JButton m_jbtnApply;
	JButton m_jbtnClose;
	/**
	 * Status text shared with CreateVLANPanel, CreateVLANRangePanel and VlanFiltersPanel, which
	 * receive this label when they are obtained.
	 */
	JLabel m_jlblStatus;
	/**
	 * Shows or hides m_statusPanel, which is also built around this button.
	 */
	private JButton m_jbutstatus;
	private JPanel m_jpnlVlanMainBase;
	private JSplitPane jSplitPane2;
	private JPanel jPanel6;
	private JPanel jPanel7;
	private JScrollPane jScrollPane4;
	/**
	 * The JTable made in initComponents() is replaced in initialiseVlanTable() by one on
	 * m_jtblModelVlan; only the replacement gets the click handler.
	 */
	private JTable m_jtblVlans;
	private JPanel jPanel8;
	private JScrollPane jScrollPane5;
	/**
	 * Port list; its model switches between m_ListModel2 and m_lstAccessPortModel with the view.
	 */
	private JList jList2;
	private JPanel jPanel1;
	/**
	 * Index 0 filters by VLAN name, index 1 by numeric VLAN id; the items are added in
	 * addImages().
	 */
	private JComboBox m_jcmbFilterCriteria;
	private JTextField m_jtxtFilterValue;
	private JScrollPane jScrollPane6;
	/**
	 * Host for the single sub-panel on the right; every view change removes its children before
	 * adding the new panel.
	 */
	private JPanel m_jpnlInfoBase;

	/**
	 * Builds the widgets, then attaches the status panel, list models and icons and starts the
	 * first load, then builds the menus and the real VLAN table. The load's finished() fills
	 * m_jtblModelVlan and ticks a Show item, so it relies on createMenuItems() and
	 * initialiseVlanTable() having run by the time it is called.
	 */
	public VLANManagerPanel(String neName)
	{
		m_neName = neName;
		initComponents();
		initOtherComponents();
		setMnemonic();
		createMenuItems();
		initialiseVlanTable();
		// With m_curView empty, Apply returns at once until a view is opened.
		m_curView = "";
		m_selectedPort = "";
		m_refreshVLAN = false;
		// Replaces the 271x325 preferred size set in initComponents().
		this.setPreferredSize(new Dimension(660, 470));
	}

	/**
	 * Creates and lays out the widgets: toolbar at NORTH, the split pane with filter, VLAN table
	 * and port list on the left and the info host on the right at CENTER, and the button bar with
	 * status line at SOUTH. Only layout and listener wiring happen here; data, icons and combo
	 * items come later.
	 */
	private void initComponents()
	{

		m_jtoolVLAN = new JToolBar();
		m_jbtnCreateVlan = new JButton();
		m_jbtnAccessTrunkPorts = new JButton();
		jButton4 = new JButton();
		jButton5 = new JButton();
		jButton6 = new JButton();
		jButton7 = new JButton();
		jButton8 = new JButton();
		jButton10 = new JButton();
		m_jpnlStatusInfo = new JPanel();
		jPanel4 = new JPanel();
		jPanel5 = new JPanel();
		m_jbtnRefresh = new JButton();
		m_jbtnApply = new JButton();
		m_jbtnClose = new JButton();
		m_jlblStatus = new JLabel();
		m_jbutstatus = new JButton();
		m_jpnlVlanMainBase = new JPanel();
		jSplitPane2 = new JSplitPane();
		jPanel6 = new JPanel();
		jPanel7 = new JPanel();
		jScrollPane4 = new JScrollPane();
		m_jtblVlans = new JTable();
		jPanel8 = new JPanel();
		jScrollPane5 = new JScrollPane();
		jList2 = new JList();
		jPanel1 = new JPanel();
		m_jcmbFilterCriteria = new JComboBox();
		m_jtxtFilterValue = new JTextField();
		jScrollPane6 = new JScrollPane();
		m_jpnlInfoBase = new JPanel();

		setLayout(new BorderLayout());

		setPreferredSize(new Dimension(271, 325));
		setMinimumSize(new Dimension(271, 325));
		// The toolbar uses a left-aligned FlowLayout with 5-pixel gaps and cannot be dragged off.
		m_jtoolVLAN.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));

		m_jtoolVLAN.setFloatable(false);

		m_jbtnCreateVlan.setPreferredSize(new Dimension(23, 23));
		m_jbtnCreateVlan.setToolTipText("Create VLAN");
		m_jbtnCreateVlan.setMaximumSize(new Dimension(32, 20));
		m_jbtnCreateVlan.setMinimumSize(new Dimension(23, 23));
		// Each toolbar listener only forwards to a handler method further down.
		m_jbtnCreateVlan.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_jbtnCreateVlanActionPerformed(evt);
			}
		});

		m_jtoolVLAN.add(m_jbtnCreateVlan);

		m_jbtnAccessTrunkPorts.setPreferredSize(new Dimension(23, 23));
		m_jbtnAccessTrunkPorts.setToolTipText("Port Configuration");
		m_jbtnAccessTrunkPorts.setMaximumSize(new Dimension(32, 20));
		m_jbtnAccessTrunkPorts.setMinimumSize(new Dimension(23, 23));
		m_jbtnAccessTrunkPorts.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_jbtnAccessTrunkPortsActionPerformed(evt);
			}
		});

		m_jtoolVLAN.add(m_jbtnAccessTrunkPorts);

		jButton4.setPreferredSize(new Dimension(23, 23));
		jButton4.setToolTipText("GVRP");
		jButton4.setMaximumSize(new Dimension(32, 20));
		jButton4.setMinimumSize(new Dimension(23, 23));
		jButton4.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				jButton4ActionPerformed(evt);
			}
		});

		m_jtoolVLAN.add(jButton4);

		jButton5.setPreferredSize(new Dimension(23, 23));
		jButton5.setToolTipText("Stackable Ports");
		jButton5.setMaximumSize(new Dimension(32, 20));
		jButton5.setMinimumSize(new Dimension(23, 23));
		jButton5.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				jButton5ActionPerformed(evt);
			}
		});

		m_jtoolVLAN.add(jButton5);

		jButton6.setPreferredSize(new Dimension(23, 23));
		jButton6.setToolTipText("Vlan Range");
		jButton6.setMaximumSize(new Dimension(32, 20));
		jButton6.setMinimumSize(new Dimension(23, 23));
		jButton6.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				jButton6ActionPerformed(evt);
			}
		});

		m_jtoolVLAN.add(jButton6);

		jButton7.setPreferredSize(new Dimension(23, 23));
		jButton7.setToolTipText("Forbid Ports");
		jButton7.setMaximumSize(new Dimension(32, 20));
		jButton7.setMinimumSize(new Dimension(23, 23));
		jButton7.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				jButton7ActionPerformed(evt);
			}
		});

		m_jtoolVLAN.add(jButton7);

		jButton8.setPreferredSize(new Dimension(23, 23));
		jButton8.setToolTipText("Show All Vlans");
		jButton8.setMaximumSize(new Dimension(32, 20));
		jButton8.setMinimumSize(new Dimension(23, 23));
		jButton8.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				jButton8ActionPerformed(evt);
			}
		});

		m_jtoolVLAN.add(jButton8);

		jButton10.setPreferredSize(new Dimension(23, 23));
		jButton10.setToolTipText("Vlan Delete");
		jButton10.setMaximumSize(new Dimension(32, 20));
		jButton10.setMinimumSize(new Dimension(23, 23));
		jButton10.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				jButton10ActionPerformed(evt);
			}
		});

		m_jtoolVLAN.add(jButton10);

		add(m_jtoolVLAN, BorderLayout.NORTH);

		m_jpnlStatusInfo.setLayout(new BorderLayout());

		m_jpnlStatusInfo.setBorder(new TitledBorder(""));
		// jPanel4 places the button bar in row 0 across two columns and the status label and
		// toggle button in row 1.
		jPanel4.setLayout(new GridBagLayout());

		GridBagConstraints gridBagConstraints15;

		jPanel5.setLayout(new GridBagLayout());

		jPanel5.setBorder(new TitledBorder(""));
		m_jbtnRefresh.setText("Refresh");
		m_jbtnRefresh.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_jbtnRefreshActionPerformed(evt);
			}
		});

		// Weight 100 gives Refresh all spare width, which pushes Apply and Close to the right
		// edge.
		gridBagConstraints15 = new GridBagConstraints();
		gridBagConstraints15.anchor = GridBagConstraints.WEST;
		gridBagConstraints15.weightx = 100.0;
		jPanel5.add(m_jbtnRefresh, gridBagConstraints15);

		m_jbtnApply.setText("Apply");
		m_jbtnApply.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_jbtnApplyActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints17;
		gridBagConstraints17 = new GridBagConstraints();
		gridBagConstraints17.anchor = GridBagConstraints.EAST;
		jPanel5.add(m_jbtnApply, gridBagConstraints17);

		m_jbtnClose.setText("Close");
		m_jbtnClose.setHorizontalAlignment(SwingConstants.RIGHT);
		m_jbtnClose.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_jbtnCloseActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints19;
		gridBagConstraints19 = new GridBagConstraints();
		gridBagConstraints19.anchor = GridBagConstraints.EAST;
		jPanel5.add(m_jbtnClose, gridBagConstraints19);

		GridBagConstraints gridBagConstraints13;
		gridBagConstraints13 = new GridBagConstraints();
		gridBagConstraints13.gridwidth = 2;
		gridBagConstraints13.fill = GridBagConstraints.BOTH;
		jPanel4.add(jPanel5, gridBagConstraints13);

		// A preferred width of 0 lets the label shrink, and weightx 100 below lets it take the
		// row's spare width next to the fixed 35-pixel toggle.
		m_jlblStatus.setPreferredSize(new Dimension(0, 16));
		m_jlblStatus.setBorder(new TitledBorder(""));
		m_jlblStatus.setText("Ready");
		GridBagConstraints gridBagConstraints6;

		gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 1;
		gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints6.anchor = GridBagConstraints.WEST;
		gridBagConstraints6.weightx = 100.0;
		jPanel4.add(m_jlblStatus, gridBagConstraints6);

		m_jbutstatus.setPreferredSize(new Dimension(35, 20));
		m_jbutstatus.setMaximumSize(new Dimension(35, 20));
		m_jbutstatus.setHorizontalAlignment(SwingConstants.RIGHT);
		m_jbutstatus.setMinimumSize(new Dimension(35, 20));
		m_jbutstatus.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_jbutstatusActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints41;
		gridBagConstraints41 = new GridBagConstraints();
		gridBagConstraints41.gridx = 1;
		gridBagConstraints41.gridy = 1;
		gridBagConstraints41.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints41.anchor = GridBagConstraints.EAST;
		jPanel4.add(m_jbutstatus, gridBagConstraints41);

		// Only jPanel4 goes at NORTH; the SOUTH slot is left for the StatusPanel added in
		// initOtherComponents().
		m_jpnlStatusInfo.add(jPanel4, java.awt.BorderLayout.NORTH);

		add(m_jpnlStatusInfo, BorderLayout.SOUTH);

		m_jpnlVlanMainBase.setLayout(new GridBagLayout());

		jPanel6.setLayout(new GridBagLayout());

		// The left column asks for 180x100; the grid bag still stretches the table and port-list
		// rows, which both carry weight 50.
		jPanel6.setPreferredSize(new Dimension(180, 100));
		jPanel6.setMinimumSize(new Dimension(180, 100));
		jPanel6.setMaximumSize(new Dimension(180, 100));
		jPanel7.setLayout(new GridBagLayout());

		jPanel7.setBorder(new TitledBorder(new EtchedBorder(), "Current VLANs"));
		// Placeholder model with four empty rows; initialiseVlanTable() replaces the whole table
		// before the view is filled.
		m_jtblVlans.setModel(new DefaultTableModel(new Object[][] { { null, null } , { null, null } , { null, null } , { null, null } },   new String[] {  "Title 1", "Title 2"  }));
		jScrollPane4.setViewportView(m_jtblVlans);

		GridBagConstraints gridBagConstraints1;
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 80.0;
		gridBagConstraints1.weighty = 2.0;
		jPanel7.add(jScrollPane4, gridBagConstraints1);

		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 50.0;
		gridBagConstraints.weighty = 50.0;
		jPanel6.add(jPanel7, gridBagConstraints);

		jPanel8.setLayout(new GridBagLayout());

		jPanel8.setBorder(new TitledBorder(new EtchedBorder(), "Port List"));
		// Port clicks matter only in the Port Config view; see jList2MouseClicked.
		jList2.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt)
			{
				jList2MouseClicked(evt);
			}
		});

		jScrollPane5.setViewportView(jList2);

		GridBagConstraints gridBagConstraints2;
		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.weightx = 100.0;
		gridBagConstraints2.weighty = 100.0;
		jPanel8.add(jScrollPane5, gridBagConstraints2);

		GridBagConstraints gridBagConstraints3;
		gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 2;
		gridBagConstraints3.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.weightx = 50.0;
		gridBagConstraints3.weighty = 50.0;
		jPanel6.add(jPanel8, gridBagConstraints3);

		jPanel1.setLayout(new GridBagLayout());

		jPanel1.setBorder(new TitledBorder(""));
		// Two criteria, so two visible rows in the drop-down.
		m_jcmbFilterCriteria.setMaximumRowCount(2);
		m_jcmbFilterCriteria.setPreferredSize(new Dimension(105, 18));
		m_jcmbFilterCriteria.setMinimumSize(new Dimension(105, 18));
		m_jcmbFilterCriteria.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_jcmbFilterCriteriaActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints5;
		gridBagConstraints5 = new GridBagConstraints();
		jPanel1.add(m_jcmbFilterCriteria, gridBagConstraints5);

		m_jtxtFilterValue.setPreferredSize(new Dimension(220, 18));
		m_jtxtFilterValue.setColumns(20);
		m_jtxtFilterValue.setMinimumSize(new Dimension(60, 18));
		// The filter runs on each key release, so every keystroke looks the text up again.
		m_jtxtFilterValue.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent evt)
			{
				m_jtxtFilterValueKeyReleased(evt);
			}
		});

		GridBagConstraints gridBagConstraints4;
		gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.insets = new Insets(0, 5, 0, 0);
		jPanel1.add(m_jtxtFilterValue, gridBagConstraints4);

		GridBagConstraints gridBagConstraints7;
		gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 0;
		jPanel6.add(jPanel1, gridBagConstraints7);

		jSplitPane2.setLeftComponent(jPanel6);

		// Zero sizes let the split-pane divider move over the right side completely.
		jScrollPane6.setPreferredSize(new Dimension(0, 0));
		jScrollPane6.setMinimumSize(new Dimension(0, 0));
		m_jpnlInfoBase.setPreferredSize(new Dimension(90, 113));
		m_jpnlInfoBase.setMinimumSize(new Dimension(90, 113));
		m_jpnlInfoBase.setAutoscrolls(true);
		jScrollPane6.setViewportView(m_jpnlInfoBase);

		jSplitPane2.setRightComponent(jScrollPane6);

		GridBagConstraints gridBagConstraints8;
		gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.fill = GridBagConstraints.BOTH;
		gridBagConstraints8.weightx = 100.0;
		gridBagConstraints8.weighty = 100.0;
		m_jpnlVlanMainBase.add(jSplitPane2, gridBagConstraints8);

		add(m_jpnlVlanMainBase, BorderLayout.CENTER);

	}

	/**
	 * Changing the criterion clears the text and status, since a name typed for one criterion is
	 * not a valid value for the other.
	 */
	private void m_jcmbFilterCriteriaActionPerformed(ActionEvent evt)
	{
		m_jlblStatus.setText("");
		m_jtxtFilterValue.setText("");
	}

	/**
	 * Looks the text up in the cache as an exact VLAN name (criterion 0) or as a VLAN id parsed
	 * with Long.parseLong (criterion 1). A hit selects the VLAN's row and opens it in the Show
	 * VLAN form; a miss clears the selection, port list and right side. Empty text changes nothing
	 * but the status line.
	 */
	final void m_jtxtFilterValueKeyReleased(KeyEvent evt)
	{
		String filterValue = m_jtxtFilterValue.getText();
		m_jlblStatus.setText("");

		try
		{
			if (filterValue.length() > 0)
			{
				if (m_jcmbFilterCriteria.getSelectedIndex() == 0)
				{
					// The match is exact, so while "v10" is typed, "v" and "v1" miss and clear the
					// display unless a VLAN has that very name.
					VLAN vlan = NECltCache.instance(m_neName).getVLANCltCache().getVLANfromCache(filterValue);
					if (vlan != null)
					{
						setSelectedVLAN(vlan.m_vlanName);
						showSelectedVLAN(vlan);
					}
					else
					{
						// removeRowSelectionInterval needs a valid row range, so an empty table is
						// skipped.
						if (m_jtblModelVlan.getRowCount() != 0)
						{
							m_jtblVlans.removeRowSelectionInterval(0, m_jtblModelVlan.getRowCount() - 1);
							m_ListModel2.removeAllElements();
						}
						clearAllPanels();
					}
				}
				else if (m_jcmbFilterCriteria.getSelectedIndex() == 1)
				{
					// Non-digit text such as "12a" makes parseLong throw; the exception is only
					// printed and the display stays as it was.
					VLAN vlan = NECltCache.instance(m_neName).getVLANCltCache().getVLANfromCache(Long.parseLong(filterValue));
					if (vlan != null)
					{
						setSelectedVLAN(vlan.m_vlanName);
						showSelectedVLAN(vlan);
					}
					else
					{
						if (m_jtblModelVlan.getRowCount() != 0)
						{
							m_jtblVlans.removeRowSelectionInterval(0, m_jtblModelVlan.getRowCount() - 1);
							m_ListModel2.removeAllElements();
						}
						clearAllPanels();

					}
				}
			}
		}
		catch (NumberFormatException e)
		{
			System.out.println(e.getMessage());
		}
	}

	/**
	 * The GVRP toolbar button opens the Config GVRP view, the same as that menu item.
	 */
	private void jButton4ActionPerformed(ActionEvent evt)
	{
		m_jmnuitemConfigureGvrpActionPerformed();
	}

	/**
	 * Same handler as the VLAN Range menu item.
	 */
	private void jButton6ActionPerformed(ActionEvent evt)
	{
		createVlanRangeActionPerformed();
	}

	/**
	 * Same handler as the Port Configuration menu item.
	 */
	private void m_jbtnAccessTrunkPortsActionPerformed(ActionEvent evt)
	{
		m_jmnuitemAccessTruckActionPerformed();
	}

	/**
	 * Acts only in the Port Config view: the table is rebuilt with every cached VLAN that contains
	 * the clicked port, kept disabled, and the access-port panel opens that port for the VLAN in
	 * row 0. A port in no VLAN disables the panel and reports that it cannot be configured.
	 */
	final void jList2MouseClicked(MouseEvent evt)
	{
		m_jlblStatus.setText("");
		if (m_curView.equals("Port Config"))
		{
			String selPort = (String) jList2.getSelectedValue();
			if (selPort != null)
			{
				Hashtable vlanTable = NECltCache.instance(m_neName).getVLANCltCache().getAllVLANsfromCache();
				// Rows follow the Hashtable's key order, so row 0 is whichever matching VLAN the
				// enumeration yields first.
				Enumeration enum1 = vlanTable.keys();
				removeAllVlans();
				Vector vlanNames = new Vector();
				while (enum1.hasMoreElements())
				{
					VLAN vlan = (VLAN) vlanTable.get(enum1.nextElement());
					if (vlan.hasPort(selPort))
					{
						vlanNames.addElement(vlan.m_vlanName);
					}
				}

				addAllVlans(vlanNames);
				m_jtblVlans.setEnabled(false);
				if (m_jtblModelVlan.getRowCount() == 0)
				{
					m_VLANAccessPortsPanel.disableView();
					m_jlblStatus.setText("Cannot configure selected Port");
					return;
				}

				// Row 0 is read only after the empty check above has returned for a port in no
				// VLAN.
				m_VLANAccessPortsPanel.showVLANPortInfo(selPort, m_jtblModelVlan.getValueAt(0, 0).toString());
				m_VLANAccessPortsPanel.enableView();
				m_jlblStatus.setText("Ready");
			}
		}
	}

	private void jList2ValueChanged(ListSelectionEvent evt)
	{
	}

	/**
	 * All VLAN is ticked first because showAllVLANs() only clears the table when that item is
	 * unticked.
	 */
	private void jButton8ActionPerformed(ActionEvent evt)
	{
		m_jlblStatus.setText("");
		m_jmnuitemshowAllVLAN.setSelected(true);
		showAllVLANs();
	}

	/**
	 * Opens the forbid-ports view loaded with every cached VLAN name; m_curView is blanked during
	 * the switch and names the view only once the panel is loaded.
	 */
	private void jButton7ActionPerformed(ActionEvent evt)
	{
		clearAllPanels();
		m_curView = "";
		m_jpnlInfoBase.removeAll();
		if (m_jtblModelVlan.getRowCount() != 0)
		{
			// clear Previous Selected Vlans.
			m_jtblVlans.removeRowSelectionInterval(0, m_jtblModelVlan.getRowCount() - 1);
			m_ListModel2.removeAllElements();
		}

		m_VLANForbidPortsPanel = VLANForbidPortsPanel.instance(m_neName);
		m_jpnlInfoBase.add(m_VLANForbidPortsPanel);
		m_VLANForbidPortsPanel.loadAllVlans(getVLANs());
		m_jpnlInfoBase.updateUI();
		m_curView = "VLAN ForbidPorts";

	}

	/**
	 * Opens the stackable view with all VLAN names offered as backbone VLANs. This path does not
	 * call clearAllPanels(), so it releases the create or range panel itself when one of those
	 * views is open.
	 */
	private void jButton5ActionPerformed(ActionEvent evt)
	{
		m_jlblStatus.setText("");
		if (m_curView.equals("CreateVLAN") || m_curView.equals("ShowVLAN"))
		{
			m_createVLANPanel.processCleanUp();
			m_createVLANPanel = null;
		}
		else if (m_curView.equalsIgnoreCase("CreateVLANRange"))
		{
			m_createVLANRangePanel.processCleanUp();
			m_createVLANRangePanel = null;
		}
		else if (m_curView.equals("StackableVLAN"))
		{
			m_stackableVLANPanel.clear();
			m_stackableVLANPanel = null;
		}

		if (m_jtblModelVlan.getRowCount() != 0)
		{
			// clear Previous Selected Vlans.
			m_jtblVlans.removeRowSelectionInterval(0, m_jtblModelVlan.getRowCount() - 1);
			m_ListModel2.removeAllElements();
		}
		m_curView = "";
		m_jpnlInfoBase.removeAll();
		// StackableVLANPanel.instance() gives the panel for this NE, and setDefaults() resets its
		// fields before it is shown.
		m_stackableVLANPanel = StackableVLANPanel.instance(m_neName);
		m_jpnlInfoBase.add(m_stackableVLANPanel);
		m_stackableVLANPanel.loadAllBackBoneVlans(getVLANs());
		m_stackableVLANPanel.setDefaults(m_neName);
		m_jpnlInfoBase.updateUI();
		m_curView = "ApplyStackable";

	}

	/**
	 * Deletes the selected VLAN after two guards and a confirmation; an empty table or no selected
	 * row only sets the status text. deleteVLAN() reads the selection again when its worker runs.
	 */
	private void jButton10ActionPerformed(ActionEvent evt)
	{
		m_jlblStatus.setText("");
		if (m_jtblModelVlan.getRowCount() == 0)
		{
			m_jlblStatus.setText("Select a Vlan to delete");
			return;
		}

		if (m_jtblVlans.getSelectedRow() == -1)
		{
			m_jlblStatus.setText("Select a Vlan to delete");
			return;
		}

		// When the user declines, nothing is sent.
		if (!ClientDefs.showDeleteMessage("Are you sure you want to delete selected Vlan"))
		{
			return;
		}

		deleteVLAN();
	}

	private void m_jbtnCloseActionPerformed(ActionEvent evt)
	{
		this.closeView();
	}

	/**
	 * Runs the action of the open view, chosen by m_curView; with no view open it returns at once.
	 * Most branches start a worker and return, so the enable at the end runs before the request
	 * ends and each worker's finished() enables Apply again.
	 */
	private void m_jbtnApplyActionPerformed(ActionEvent evt)
	{
		Object configurations[];
		String selPort = "";
		VLAN vlan;
		boolean apply = true;
		if (m_curView.equals(""))
			return;
		m_jlblStatus.setText("");
		m_jbtnApply.setEnabled(false);

		if (m_curView.equals("CreateVLAN"))
		{
			// create 	
			createVLAN();
			vlan = NECltCache.instance(m_neName).getVLANCltCache().getVLANfromCache(getSelectedVLAN());

		}
		else if (m_curView.equals("CreateVLANRange"))
		{
			// create ranges
			createVLANRange();
		}
		else if (m_curView.equals("ApplyStackable"))
		{
			// apply Stackable
			applyStackable();
		}
		else if (m_curView.equals("ShowVLAN"))
		{

			// When the Show VLAN form reports selection 2, only the L4 bridging flag is applied;
			// any other selection applies port changes.
			if (m_createVLANPanel.getSelectedPanel() == 2)
			{
				vlan = NECltCache.instance(m_neName).getVLANCltCache().getVLANfromCache(getSelectedVLAN());
				// Nothing is sent when the form's flag equals the cached m_l4Bridging; Apply is
				// enabled here because this return skips the end of the method.
				if (vlan.m_l4Bridging == m_createVLANPanel.isEnablel4Bridging())
				{
					m_jbtnApply.setEnabled(true);
					return;
				}
				// enable L4 bridging
				enablel4Bridging();
			}
			else
			{// add ports to vlan
				addPortsToVLAN();
			}
		}
		else if (m_curView.equals("VLAN ForbidPorts"))
		{
			// add forbid ports
			addForbidPorts();
		}
		else if (m_curView.equals("Create Native VLAN"))
		{
			// create Native VLAN
			createNativeVLAN();
		}
		else if (m_curView.equals("ShowNativeVLAN"))
		{
			// delete Native VLAN
			deleteNativeVlan();
		}
		else if (m_curView.equals("Port Config"))
		{
			// Each selected port goes to changePort(), which starts its own worker, and the 500 ms
			// sleep spaces those starts: three selected ports keep this loop in the calling thread
			// for about 1.5 s.
			try
			{
				configurations = jList2.getSelectedValues();
				for (int i = 0; apply && i < configurations.length; i++)
				{
					selPort = (String) configurations[i];
					apply = changePort(selPort);
					Thread.sleep(500);
				}
			}
			catch (Exception e)
			{
				// Catching Exception covers the InterruptedException of Thread.sleep as well as
				// any runtime failure; the message is only printed.
				System.out.println("Exception..:" + e.getMessage());
			}
		}
		else if (m_curView.equals("GARP"))
		{
			// modify GARP
			modifyGarp();
		}
		else if (m_curView.equals("GVRP"))
		{
			// modify GVRP
			modifyGvrp();
		}
		else if (m_curView.equals("ConfigureGvrp"))
		{
			// modify GVRP
			setGVRPPorts();
		}

		m_jbtnApply.setEnabled(true);

	}

	// Refersh Button clicked
	private void m_jbtnRefreshActionPerformed(ActionEvent evt)
	{
		// After confirmation, reloads all VLANs of this NE into the client cache on a worker and
		// refills the table from the cache. The four form views and the GARP, GVRP and Config GVRP
		// views keep their panel open; any other view is closed first.
		if (!ClientDefs.showRefreshMessage("VLAN Data"))
		{
			return;
		}

		String statusMsg = "Reloading VLANs";

		if (m_curView.equals("GARP"))
		{
			statusMsg = "Reloading GARP";
		}
		else if (m_curView.equals("GVRP"))
		{
			statusMsg = "Reloading GVRP";
		}
		else if (m_curView.equals("ConfigureGvrp"))
		{
			statusMsg = "Reloading GVRP";
		}
		else if (m_curView.equals("CreateVLAN") || m_curView.equals("ApplyStackable") || m_curView.equals("VLAN ForbidPorts") || m_curView.equals("CreateVLANRange"))
		{
			//do nothing
		}
		else
		{
			clearAllPanels();
		}

		m_jbtnRefresh.setEnabled(false);
		m_jlblStatus.setText("");

		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Processing Request, Please wait...");
		// A new unique id keys this request's StatusData entry so finished() can update the same
		// entry.
		m_statusKey = m_statusPanel.getuniqueId() + "";
		// Table and port list are emptied before the reload starts, so no old rows show while the
		// worker runs.
		removeAllVlans();
		m_ListModel2.removeAllElements();
		m_statusData = new StatusData(m_statusKey, statusMsg);
		m_statusPanel.addStatus(m_statusData);

		SwingWorker worker = new SwingWorker()
		{
			private String msg = "";

			public Object construct()
			{
				// The reload runs off the event thread and answers "Success" or a failure text.
				msg = reloadAllVLANs();
				return null;
			}

			public void finished()
			{
				// On success the table is refilled from the reloaded cache; on failure it stays
				// empty and the failure text is shown.
				if (msg.equals("Success"))
				{
					loadVlans();
				}
				else
				{
					m_jlblStatus.setText(msg);
				}

				m_jbtnRefresh.setEnabled(true);
				m_statusPanel.updateStatus(m_statusKey, msg.equals("Success") ? StatusData.SUCCESS : StatusData.FAILED, msg);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};
		worker.start();
	}

	//Status button Clicked
	private void m_jbutstatusActionPerformed(ActionEvent evt)
	{
		// Each click flips the status panel between shown and hidden.
		if (m_statusPanel.isVisible())
			m_statusPanel.setVisible(false);
		else
			m_statusPanel.setVisible(true);

	}

	private void m_jbtnCreateVlanActionPerformed(ActionEvent evt)
	{
		clearAllPanels();
		m_createVLANPanel = CreateVLANPanel.instance(m_neName, m_jlblStatus);
		m_createVLANPanel.clear();
		m_jpnlInfoBase.add(m_createVLANPanel);
		m_createVLANPanel.setDefaults(m_neName);
		m_jpnlInfoBase.updateUI();
		m_curView = "CreateVLAN";

		if (m_jtblModelVlan.getRowCount() != 0)
		{
			// clear Previous Selected Vlans.
			m_jtblVlans.removeRowSelectionInterval(0, m_jtblModelVlan.getRowCount() - 1);
			m_ListModel2.removeAllElements();
		}

	}

	// Show the selected Vlan 
	final void m_jtblVlansMouseClicked(MouseEvent evt)
	{
		// Clicks that leave no row selected are ignored; otherwise the VLAN of the selected row is
		// read from the cache and opened in the Show VLAN form.
		if (m_jtblVlans.getSelectedRow() == -1)
		{
			return;
		}
		m_jlblStatus.setText("");
		int selRow = m_jtblVlans.getSelectedRow();
		VLAN vlan = NECltCache.instance(m_neName).getVLANCltCache().getVLANfromCache(getSelectedVLAN());
		showSelectedVLAN(vlan);
	}

	/**
	 * Builds the Create, Show, Config, Dynamic-Vlan and L2-Filters menus and hands them to the
	 * host in that order. Menu items forward to the same handlers as the matching toolbar buttons
	 * where both exist.
	 */
	public void createMenuItems()
	{

		m_jmnuCreate = new JMenu();
		m_jmnuitemVLAN = new JMenuItem();
		m_jmnuitemStackable = new JMenuItem();
		m_jmnuitemNativeVLAN = new JMenuItem();
		m_jmnuitemVLANRange = new JMenuItem();
		m_jmnuShow = new JMenu();
		m_jmnuitemshowAllVLAN = new JCheckBoxMenuItem();
		m_jmnuitemshowAllNativeVLAN = new JCheckBoxMenuItem();
		m_jmnuitemshowStackableVLAN = new JCheckBoxMenuItem();
		m_jmnuitemshowNormalVLAN = new JCheckBoxMenuItem();
		m_jmnuitemInfo = new JMenuItem();
		m_jmnuConfig = new JMenu();
		m_jmnuitemStackable = new JMenuItem();
		m_jmnuitemForbidPorts = new JMenuItem();
		m_jmnuitemAccessTruck = new JMenuItem();
		m_jmnuitemSTP = new JMenuItem();
		m_jmnuDynamicVlan = new JMenu();
		m_jmnuitemGarp = new JMenuItem();
		m_jmnuitemGvrp = new JMenuItem();
		m_jmnuitemConfigureGvrp = new JMenuItem();
		m_jmnuitemL2Add = new JMenuItem();
		m_jmnuitemL2Show = new JMenuItem();
		// The group makes the four Show items mutually exclusive.
		m_btnGrpShowMenu = new ButtonGroup();
		m_btnGrpShowMenu.add(m_jmnuitemshowAllVLAN);
		m_btnGrpShowMenu.add(m_jmnuitemshowAllNativeVLAN);
		m_btnGrpShowMenu.add(m_jmnuitemshowStackableVLAN);
		m_btnGrpShowMenu.add(m_jmnuitemshowNormalVLAN);
		m_jmnuL2Filters = new JMenu();

		m_jmnuCreate.setText("Create");
		m_jmnuCreate.setMnemonic('C');
		m_jmnuitemVLAN.setText("VLAN");
		m_jmnuitemVLAN.setMnemonic('V');
		m_jmnuitemVLAN.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_jmnuitemVLANActionPerformed();
			}
		});

		m_jmnuCreate.add(m_jmnuitemVLAN);

		m_jmnuitemStackable.setText("Stackable VLAN");
		m_jmnuitemStackable.setMnemonic('S');
		m_jmnuitemStackable.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_jmnuitemStackableActionPerformed();
			}
		});

		m_jmnuCreate.add(m_jmnuitemStackable);

		m_jmnuitemNativeVLAN.setText("Native VLAN");
		m_jmnuitemNativeVLAN.setMnemonic('N');
		m_jmnuitemNativeVLAN.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_jmnuitemNativeVLANActionPerformed();
			}
		});

		m_jmnuCreate.add(m_jmnuitemNativeVLAN);

		m_jmnuitemVLANRange.setText("VLAN Range");
		m_jmnuitemVLANRange.setMnemonic('R');

		m_jmnuitemVLANRange.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				createVlanRangeActionPerformed();
			}
		});

		m_jmnuCreate.add(m_jmnuitemVLANRange);
		addMenuToMenuBar(m_jmnuCreate);

		m_jmnuShow.setText("Show");
		m_jmnuShow.setMnemonic('S');

		m_jmnuitemshowAllNativeVLAN.setText("Native VLANs");
		m_jmnuitemshowAllNativeVLAN.setMnemonic('N');
		m_jmnuitemshowAllNativeVLAN.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				showAllNativeVlans();
			}
		});

		m_jmnuShow.add(m_jmnuitemshowAllNativeVLAN);

		m_jmnuitemshowAllVLAN.setText("All VLAN");
		m_jmnuitemshowAllVLAN.setMnemonic('A');
		m_jmnuitemshowAllVLAN.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				showAllVLANs();
			}
		});

		m_jmnuShow.add(m_jmnuitemshowAllVLAN);
		// All VLAN starts ticked, matching SHOW_VLAN 1 and the full list that loadVlans() shows.
		m_jmnuitemshowAllVLAN.setSelected(true);

		m_jmnuitemshowNormalVLAN.setText("Normal VLAN");
		m_jmnuitemshowNormalVLAN.setMnemonic('V');
		m_jmnuitemshowNormalVLAN.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				showNormalVLANs();
			}
		});

		m_jmnuShow.add(m_jmnuitemshowNormalVLAN);

		m_jmnuitemshowStackableVLAN.setText("Stackable VLAN");
		m_jmnuitemshowStackableVLAN.setMnemonic('S');
		m_jmnuitemshowStackableVLAN.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				showStackableVLANs();
			}
		});

		m_jmnuShow.add(m_jmnuitemshowStackableVLAN);

		addMenuToMenuBar(m_jmnuShow);

		m_jmnuDynamicVlan.setText("Dynamic-Vlan");
		m_jmnuDynamicVlan.setMnemonic('D');
		m_jmnuitemGarp.setText("GARP");
		m_jmnuitemGarp.setMnemonic('A');
		m_jmnuitemGarp.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_jmnuitemGarpActionPerformed();
			}
		});

		m_jmnuDynamicVlan.add(m_jmnuitemGarp);

		m_jmnuitemGvrp.setText("GVRP");
		m_jmnuitemGvrp.setMnemonic('V');
		m_jmnuitemGvrp.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_jmnuitemGvrpActionPerformed();
			}
		});

		m_jmnuDynamicVlan.add(m_jmnuitemGvrp);

		m_jmnuitemConfigureGvrp.setText("Config GVRP");
		m_jmnuitemConfigureGvrp.setMnemonic('C');
		m_jmnuitemConfigureGvrp.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_jmnuitemConfigureGvrpActionPerformed();
			}
		});

		m_jmnuDynamicVlan.add(m_jmnuitemConfigureGvrp);

		m_jmnuConfig.setText("Config");
		m_jmnuConfig.setMnemonic('f');
		m_jmnuitemForbidPorts.setText("Forbid Ports");
		m_jmnuitemForbidPorts.setMnemonic('F');
		m_jmnuitemForbidPorts.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_jmnuitemForbidPortsActionPerformed();
			}
		});

		m_jmnuConfig.add(m_jmnuitemForbidPorts);

		m_jmnuitemAccessTruck.setText("Port Configuration");
		m_jmnuitemAccessTruck.setMnemonic('P');
		m_jmnuitemAccessTruck.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_jmnuitemAccessTruckActionPerformed();
			}
		});

		m_jmnuConfig.add(m_jmnuitemAccessTruck);

		addMenuToMenuBar(m_jmnuConfig);

		addMenuToMenuBar(m_jmnuDynamicVlan);

		m_jmnuL2Filters.setText("L2-Filters");
		m_jmnuL2Filters.setMnemonic('L');

		// This item is labelled "New Filter" and opens the L2 filter view.
		m_jmnuitemL2Show.setText("New Filter");
		m_jmnuitemL2Show.setMnemonic('N');
		m_jmnuitemL2Show.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_jmnuitemL2ShowActionPerformed();
			}
		});

		m_jmnuL2Filters.add(m_jmnuitemL2Show);

		addMenuToMenuBar(m_jmnuL2Filters);
	}

	// Display Vlans
	private void initialiseVlanTable()
	{

		// Replaces the placeholder table with one on a read-only model of name and id columns,
		// fixes their widths and order, and installs the row-click handler.
		m_jtblModelVlan = new DefaultTableModel(m_VlanColumns, 0)
		{

			// No cell is editable, so clicks only select rows.
			public boolean isCellEditable(int row, int column)
			{
				return false;
			}

			// The class of each column comes from the value in row 0, so column 1 reports Long and
			// JTable gives it the right-aligned number renderer.
			public Class getColumnClass(int column)
			{
				Class returnValue;
				if ((column >= 0) && (column < getColumnCount()))
				{
					returnValue = getValueAt(0, column).getClass();
				}
				else
				{
					returnValue = Object.class;
				}
				return returnValue;
			}
		};

		m_jtblVlans = new JTable(m_jtblModelVlan);
		m_jtblVlans.getTableHeader().setReorderingAllowed(false);
		m_jtblVlans.setColumnSelectionAllowed(false);
		// Auto-resize is off so the 120 and 50 pixel widths below hold; a wider panel shows empty
		// space instead of stretching the columns.
		m_jtblVlans.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		for (int i = 0; i < m_VlanColumns.length; i++)
		{
			TableColumn column = m_jtblVlans.getColumnModel().getColumn(i);
			if (i == 0)
			{
				column.setPreferredWidth(120);
				column.setMinWidth(120);
				column.setResizable(true);
			}
			else if (i == 1)
			{
				column.setPreferredWidth(50);
				column.setMinWidth(50);
				column.setResizable(true);
			}
		}

		// The click handler goes on the replacement table, the one the user sees.
		m_jtblVlans.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt)
			{
				m_jtblVlansMouseClicked(evt);
			}
		});

		jScrollPane4.setViewportView(m_jtblVlans);

	}

	private void initOtherComponents()
	{
		this.setTitle("VLAN Management for NE:" + m_neName);

		// The status panel is built around m_jbutstatus and starts hidden.
		m_statusPanel = new StatusPanel(m_jbutstatus);
		m_jpnlStatusInfo.add(m_statusPanel, java.awt.BorderLayout.SOUTH);
		m_statusPanel.setVisible(false);

		m_ListModel2 = new DefaultListModel();
		m_lstAccessPortModel = new DefaultListModel();
		jList2.setModel(m_ListModel2);
		// The renderer looks ports up in the cache of this view's NE.
		jList2.setCellRenderer(new ColorRenderer(this));
		addImages();
		loadAllVLANs();

	}

	private void addImages()
	{
		// Icons are read from the directory named by the ICONS_DIR system property; a file that
		// cannot be read leaves the button without a visible image.
		String iconFolder = System.getProperty("ICONS_DIR") + "/";
		ImageIcon createVlan = new ImageIcon(iconFolder + "createvlan.gif");
		m_jbtnCreateVlan.setIcon(createVlan);

		// Added here, so indices 0 and 1 are the ones the filter handler tests.
		m_jcmbFilterCriteria.addItem("Vlan Name");
		m_jcmbFilterCriteria.addItem("Vlan ID");

		ImageIcon accessTrunkPorts = new ImageIcon(iconFolder + "acessestraceports.gif");
		m_jbtnAccessTrunkPorts.setIcon(accessTrunkPorts);

		ImageIcon DynamicVLan = new ImageIcon(iconFolder + "dynamicvlan.gif");

		ImageIcon GVRP = new ImageIcon(iconFolder + "gvrp.gif");
		jButton4.setIcon(GVRP);

		ImageIcon StackablePorts = new ImageIcon(iconFolder + "stackableports.gif");
		jButton5.setIcon(StackablePorts);

		ImageIcon VlanRange = new ImageIcon(iconFolder + "vlanrange.gif");
		jButton6.setIcon(VlanRange);

		ImageIcon ForbidPorts = new ImageIcon(iconFolder + "forbidports.gif");
		jButton7.setIcon(ForbidPorts);

		ImageIcon ShowVlan = new ImageIcon(iconFolder + "showvlan.gif");
		jButton8.setIcon(ShowVlan);

		ImageIcon STP = new ImageIcon(iconFolder + "stp.gif");

		ImageIcon deleteVLAN = new ImageIcon(iconFolder + "vlandelete.gif");
		jButton10.setIcon(deleteVLAN);

	}

	final void showVLANs()
	{

		// Values outside 1 to 4 show nothing. Each show method refills only while its own menu
		// item is ticked.
		if (SHOW_VLAN == 1)
			showAllVLANs();
		else if (SHOW_VLAN == 2)
			showAllNativeVlans();
		else if (SHOW_VLAN == 3)
			showNormalVLANs();
		else if (SHOW_VLAN == 4)
			showStackableVLANs();

	}

	// load all Vlans
	private void loadAllVLANs()
	{
		// First load of the view: Refresh, Apply and Close stay disabled while a worker checks the
		// cache, and the table is filled when the check answers "Ready". An empty cache yields
		// "There are no VLANS", and the table stays empty.
		SHOW_VLAN = 1;
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		m_jlblStatus.setText("Processing Request, Please wait...");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData(m_statusKey, "Initialising View");
		m_statusPanel.addStatus(m_statusData);

		m_jbtnRefresh.setEnabled(false);
		m_jbtnApply.setEnabled(false);
		m_jbtnClose.setEnabled(false);

		SwingWorker worker = new SwingWorker()
		{
			private String msg = "";

			public Object construct()
			{
				msg = getAllVLANs();
				return null;
			}

			public void finished()
			{
				if (msg.equals("Ready"))
				{
					loadVlans();
				}
				// The worker's answer also becomes the status text, "Ready" on success.
				m_jlblStatus.setText(msg);

				m_jbtnRefresh.setEnabled(true);
				m_jbtnApply.setEnabled(true);
				m_jbtnClose.setEnabled(true);

				m_statusPanel.updateStatus(m_statusKey, msg.equals("Ready") ? StatusData.SUCCESS : StatusData.FAILED, msg);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};
		worker.start();
	}

	// get All VLANs
	final String getAllVLANs()
	{
		// Answers "Ready" when the cache holds at least one VLAN and "There are no VLANS" when it
		// holds none. On an exception, a message naming CommandsLockedException becomes "Command
		// service is not ON for the NE", and any other message is returned as it is.
		try
		{
			if (NECltCache.instance(m_neName).getVLANCltCache().getAllVLANsfromCache().size() == 0)
			{
				return "There are no VLANS";
			}
		}
		catch (Exception e)
		{
			System.out.println("In VLANManagerPanel : getAllVLANs : Exception occured: " + e.getMessage());
			String msg = e.getMessage();
			if (msg != null && (msg.indexOf("com.talvazo.neoems.shared.CommandsLockedException") != -1))
			{
				return "Command service is not ON for the NE";
			}
			else
			{
				return e.getMessage();
			}
		}

		return "Ready";
	}

	// Show Normal Vlans
	private void showNormalVLANs()
	{
		// When Normal VLAN is ticked, unticks the other Show items and refills the table with the
		// cache's normal VLANs, each with its id looked up by addAllVlans(); when unticked, it
		// empties table and port list. The create, stackable, forbid-ports and range views stay
		// open; any other view is closed first.
		if (m_curView.equals("CreateVLAN") || m_curView.equals("ApplyStackable") || m_curView.equals("VLAN ForbidPorts") || m_curView.equals("CreateVLANRange"))
		{
			//do nothing
		}
		else
		{
			clearAllPanels();
		}

		if (m_jmnuitemshowNormalVLAN.isSelected())
		{
			try
			{
				SHOW_VLAN = 3;
				m_jmnuitemshowStackableVLAN.setSelected(false);
				m_jmnuitemshowAllVLAN.setSelected(false);
				m_jmnuitemshowAllNativeVLAN.setSelected(false);
				removeAllVlans();
				Vector baseTable = NECltCache.instance(m_neName).getVLANCltCache().getAllNormalVLANsfromCache();
				addAllVlans(baseTable);

				// An empty result only sets the status text.
				if (m_jtblVlans.getRowCount() == 0)
				{
					m_jlblStatus.setText("There are no Normal VLANs");
					return;
				}
			}
			catch (Exception e)
			{
				System.out.println(e.getMessage());
			}
		}
		else
		{
			removeAllVlans();
			m_ListModel2.removeAllElements();
		}
	}

	// Show Stackable Vlans
	private void showStackableVLANs()
	{
		// Same steps as showNormalVLANs(), for the cache's stackable VLANs and SHOW_VLAN 4.
		if (m_curView.equals("CreateVLAN") || m_curView.equals("ApplyStackable") || m_curView.equals("VLAN ForbidPorts") || m_curView.equals("CreateVLANRange"))
		{
			//do nothing
		}
		else
		{
			clearAllPanels();
		}

		if (m_jmnuitemshowStackableVLAN.isSelected())
		{
			try
			{
				SHOW_VLAN = 4;
				m_jmnuitemshowNormalVLAN.setSelected(false);
				m_jmnuitemshowAllVLAN.setSelected(false);
				m_jmnuitemshowAllNativeVLAN.setSelected(false);
				removeAllVlans();
				Vector baseTable = NECltCache.instance(m_neName).getVLANCltCache().getAllStackableVLANsfromCache();
				addAllVlans(baseTable);

				if (m_jtblVlans.getRowCount() == 0)
				{
					m_jlblStatus.setText("There are no Stackable VLANs");
					return;
				}
			}
			catch (Exception e)
			{
				System.out.println(e.getMessage());
			}
		}
		else
		{
			removeAllVlans();
			m_ListModel2.removeAllElements();
		}
	}

	// show All VLANs
	private void showAllVLANs()
	{
		// Same steps as showNormalVLANs(), for every cached VLAN name and SHOW_VLAN 1; the port
		// list is also emptied before the refill.
		if (m_curView.equals("CreateVLAN") || m_curView.equals("ApplyStackable") || m_curView.equals("VLAN ForbidPorts") || m_curView.equals("CreateVLANRange"))
		{
			//do nothing
		}
		else
		{
			clearAllPanels();
		}

		if (m_jmnuitemshowAllVLAN.isSelected())
		{
			try
			{
				SHOW_VLAN = 1;
				m_jmnuitemshowStackableVLAN.setSelected(false);
				m_jmnuitemshowNormalVLAN.setSelected(false);
				m_jmnuitemshowAllNativeVLAN.setSelected(false);
				removeAllVlans();
				m_ListModel2.removeAllElements();
				Vector baseTable = NECltCache.instance(m_neName).getVLANCltCache().getAllVlanNames();
				addAllVlans(baseTable);
				if (m_jtblVlans.getRowCount() == 0)
				{
					m_jlblStatus.setText("There are no VLANs");
					return;
				}
			}
			catch (Exception e)
			{
				System.out.println(e.getMessage());
			}
		}
		else
		{
			removeAllVlans();
			m_ListModel2.removeAllElements();
		}
	}

	private void m_jmnuitemVLANActionPerformed()
	{
		// Same steps as the Create VLAN toolbar button: release the old sub-panel, get the form
		// for this NE, empty it of earlier input, show it, then clear the table selection.
		clearAllPanels();
		m_createVLANPanel = CreateVLANPanel.instance(m_neName, m_jlblStatus);
		m_createVLANPanel.clear();
		m_jpnlInfoBase.add(m_createVLANPanel);
		m_createVLANPanel.setDefaults(m_neName);
		m_jpnlInfoBase.updateUI();
		m_curView = "CreateVLAN";

		if (m_jtblModelVlan.getRowCount() != 0)
		{
			// clear Previous Selected Vlans.
			m_jtblVlans.removeRowSelectionInterval(0, m_jtblModelVlan.getRowCount() - 1);
			m_ListModel2.removeAllElements();
		}

	}

	/**
	 * Swaps the split pane for a new VlanFiltersPanel filling the main area, hides the button bar,
	 * disables the menus, hides the toolbar and enlarges the window to 750x600. A new filter panel
	 * is built on each call; loadVlanComponents() reverses these steps.
	 */
	private void m_jmnuitemL2ShowActionPerformed()
	{
		GridBagConstraints gridBagConstraints7;

		gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.fill = GridBagConstraints.BOTH;
		gridBagConstraints7.weightx = 100.0;
		gridBagConstraints7.weighty = 100.0;

		m_jpnlVlanMainBase.remove(jSplitPane2);
		jPanel5.setVisible(false);
		enableMenuItems(false);

		m_jpnlVlanMainBase.add(new VlanFiltersPanel(m_neName, m_jlblStatus, m_statusPanel), gridBagConstraints7);
		m_jpnlVlanMainBase.updateUI();

		this.setPreferredSize(new Dimension(750, 600));
		// pack() applies the new preferred size to the window.
		this.pack();
	}

	private void m_jmnuitemStackableActionPerformed()
	{
		// Same result as the Stackable toolbar button, but the old sub-panel is released through
		// clearAllPanels().
		clearAllPanels();
		if (m_jtblModelVlan.getRowCount() != 0)
		{
			// clear Previous Selected Vlans.
			m_jtblVlans.removeRowSelectionInterval(0, m_jtblModelVlan.getRowCount() - 1);
			m_ListModel2.removeAllElements();
		}
		m_stackableVLANPanel = StackableVLANPanel.instance(m_neName);
		m_jpnlInfoBase.add(m_stackableVLANPanel);
		m_stackableVLANPanel.loadAllBackBoneVlans(getVLANs());
		m_stackableVLANPanel.setDefaults(m_neName);
		m_jpnlInfoBase.updateUI();
		m_curView = "ApplyStackable";

	}

	/**
	 * Opens the native VLAN form for the selected VLAN. An empty table or no selection shows an
	 * information dialog instead and returns.
	 */
	private void m_jmnuitemNativeVLANActionPerformed()
	{

		if (m_jtblModelVlan.getRowCount() == 0)
		{
			m_jlblStatus.setText("Select a Vlan to enable native vlan");
			JDialog infoDlg;
			JOptionPane optionPane = new JOptionPane("Select a Vlan to enable native vlan", JOptionPane.INFORMATION_MESSAGE);
			infoDlg = optionPane.createDialog(null, "Information");

			// The timer disposes the dialog after 5000 ms; show() blocks until the user or the
			// timer closes it.
			Timer infoDlgtimer = new Timer(5000, new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					if (infoDlg != null)
					{
						infoDlg.dispose();
					}
				}
			});

			infoDlgtimer.start();
			infoDlg.show();
			// Swing timers repeat by default, so the timer is stopped once show() returns.
			if (infoDlgtimer.isRunning())
				infoDlgtimer.stop();
			return;
		}

		if (getSelectedVLAN().equals(""))
		{
			m_jlblStatus.setText("Select a Vlan to enable native vlan");
			JDialog infoDlg;

			JOptionPane optionPane = new JOptionPane("Select a Vlan to enable native vlan", JOptionPane.INFORMATION_MESSAGE);

			infoDlg = optionPane.createDialog(null, "Information");

			Timer infoDlgtimer = new Timer(5000, new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					if (infoDlg != null)
					{
						infoDlg.dispose();
					}
				}
			});

			infoDlgtimer.start();
			infoDlg.show();
			if (infoDlgtimer.isRunning())
				infoDlgtimer.stop();
			return;
		}

		clearAllPanels();
		// The form gets the selected VLAN's name now, and createNativeVLAN() reads the selection
		// again when Apply runs.
		m_createNativeVLANPanel = CreateNativeVLANPanel.instance(m_neName, getSelectedVLAN());
		m_jpnlInfoBase.add(m_createNativeVLANPanel);
		m_jpnlInfoBase.updateUI();
		m_curView = "Create Native VLAN";
	}

	private void m_jmnuitemForbidPortsActionPerformed()
	{
		// Same steps as the Forbid Ports toolbar button.
		m_curView = "";
		clearAllPanels();
		m_VLANForbidPortsPanel = VLANForbidPortsPanel.instance(m_neName);
		m_jpnlInfoBase.add(m_VLANForbidPortsPanel);
		m_VLANForbidPortsPanel.loadAllVlans(getVLANs());
		m_jpnlInfoBase.updateUI();
		m_curView = "VLAN ForbidPorts";
	}

	/**
	 * Port Config view: adds the cached physical ports and then smart trunks to
	 * m_lstAccessPortModel, skipping names already present, swaps that model into jList2 and
	 * disables the VLAN table until a port is clicked. The model is not emptied here, so
	 * contains() keeps each name once across openings.
	 */
	private void m_jmnuitemAccessTruckActionPerformed()
	{
		clearAllPanels();
		// The table is emptied because in this view it lists only the VLANs of the clicked port.
		removeAllVlans();
		m_VLANAccessPortsPanel = VLANAccessPortsPanel.instance(m_neName);
		m_jpnlInfoBase.add(m_VLANAccessPortsPanel);
		m_jpnlInfoBase.updateUI();
		Vector allPhysicalPorts = NECltCache.instance(m_neName).getVLANCltCache().getAllPhysicalPorts();
		int allPorts = allPhysicalPorts.size();
		for (int i = 0; i < allPorts; i++)
		{
			if (!m_lstAccessPortModel.contains(allPhysicalPorts.elementAt(i)))
			{
				m_lstAccessPortModel.addElement(allPhysicalPorts.elementAt(i));
			}
		}

		// add all Smart trunks also..
		Vector allST = NECltCache.instance(m_neName).getVLANCltCache().getSTsFromCache();
		allPorts = allST.size();
		for (int i = 0; i < allPorts; i++)
		{
			if (!m_lstAccessPortModel.contains(allST.elementAt(i)))
			{
				m_lstAccessPortModel.addElement(allST.elementAt(i));
			}
		}

		jList2.setModel(m_lstAccessPortModel);
		m_jtblVlans.setEnabled(false);
		m_curView = "Port Config";
	}

	private void m_jmnuitemGarpActionPerformed()
	{
		clearAllPanels();
		// GARP and GVRP share the DynamicVlanPanel of this NE and differ only in showGARP() or
		// showGVRP() and in the view name Apply dispatches on.
		m_dynamicVlanPanel = DynamicVlanPanel.instance(m_neName);
		m_jpnlInfoBase.add(m_dynamicVlanPanel);
		m_dynamicVlanPanel.showGARP();
		m_jpnlInfoBase.updateUI();
		m_curView = "GARP";
	}

	private void m_jmnuitemGvrpActionPerformed()
	{
		clearAllPanels();
		m_dynamicVlanPanel = DynamicVlanPanel.instance(m_neName);
		m_jpnlInfoBase.add(m_dynamicVlanPanel);
		m_dynamicVlanPanel.showGVRP();
		m_jpnlInfoBase.updateUI();
		m_curView = "GVRP";
	}

	private void m_jmnuitemShowDynamicActionPerformed()
	{
	}

	private void m_jmnuitemConfigureGvrpActionPerformed()
	{
		clearAllPanels();
		// The Config GVRP panel loads its ports before it is shown; Apply later calls
		// setGVRPPorts().
		m_configGVRPPanel = ConfigGVRPPanel.instance(m_neName);
		m_jpnlInfoBase.add(m_configGVRPPanel);
		m_configGVRPPanel.loadAllPorts();
		m_jpnlInfoBase.updateUI();
		m_curView = "ConfigureGvrp";
	}

	private void showSelectedVLAN(VLAN vlan)
	{
		clearAllPanels();
		m_curView = "";
		// Opens the Show VLAN form for the given VLAN and lists its ports. m_curView is "ShowVLAN"
		// before the port list is filled, and a VLAN whose interface table is null or empty leaves
		// the list empty.
		m_createVLANPanel = CreateVLANPanel.instance(m_neName, m_jlblStatus);
		m_jpnlInfoBase.add(m_createVLANPanel);
		m_createVLANPanel.showVlan(m_neName, vlan);
		m_jpnlInfoBase.updateUI();
		m_curView = "ShowVLAN";
		m_ListModel2.removeAllElements();
		if (vlan.m_vlanInterfaces == null || vlan.m_vlanInterfaces.size() <= 0)
		{
			return;
		}
		Hashtable interfaces = vlan.m_vlanInterfaces;
		showPorts(vlan.m_vlanName, interfaces);
	}

	private void showAllNativeVlans()
	{
		// Panels, table and port list are cleared on every call; the native list is built only
		// when Native VLANs is ticked.
		clearAllPanels();
		removeAllVlans();
		m_ListModel2.removeAllElements();
		if (!m_jmnuitemshowAllNativeVLAN.isSelected())
		{
			return;
		}
		SHOW_VLAN = 2;
		m_jmnuitemshowStackableVLAN.setSelected(false);
		m_jmnuitemshowNormalVLAN.setSelected(false);
		m_jmnuitemshowAllVLAN.setSelected(false);
		m_curView = "";
		// The NativeVlanPanel loads the native VLANs of this NE, and the table gets one row per
		// cached native VLAN with its id from the VLAN object.
		m_nativeVlanPanel = NativeVlanPanel.instance();
		m_nativeVlanPanel.getAllNativeVlans(m_neName);
		m_jpnlInfoBase.add(m_nativeVlanPanel);
		Hashtable allNativeVlans = NECltCache.instance(m_neName).getVLANCltCache().getAllNativeVLANsfromCache();
		Enumeration enum1 = allNativeVlans.keys();
		while (enum1.hasMoreElements())
		{
			Vector vlanNames = new Vector();
			Object vlanName = enum1.nextElement();
			VLAN vlan = (VLAN) allNativeVlans.get(vlanName);
			vlanNames.add(vlanName);
			// The id is boxed as Long so column 1 holds the same type as rows added by
			// addAllVlans().
			vlanNames.add(new Long(vlan.m_vlanId));
			m_jtblModelVlan.addRow(vlanNames);
			m_jtblVlans.updateUI();
		}
		// The status text reports an empty native list; the panel is still shown.
		if (allNativeVlans.size() == 0)
			m_jlblStatus.setText("There are no Native Vlans configured on this NE");

		m_jpnlInfoBase.updateUI();
		m_curView = "ShowNativeVLAN";
	}

	//-----------------------------------------
	//------------ Utility Methods -----------
	//-----------------------------------------

	// Returns All the configured Vlans.
	public Vector getVLANs()
	{
		// Every cached VLAN name of this NE; the sub-panels receive this list to choose from.
		return NECltCache.instance(m_neName).getVLANCltCache().getAllVlanNames();
	}

	// Get the selected Vlan
	public String getSelectedVLAN()
	{
		// Name in column 0 of the selected row, or "" when no row is selected; with several rows
		// selected, JTable reports the lowest selected index.
		int selectedRow = m_jtblVlans.getSelectedRow();
		if (selectedRow == -1)
			return "";

		return (String) m_jtblVlans.getValueAt(m_jtblVlans.getSelectedRow(), 0);
	}

	// Remove all the Vlans
	private void removeAllVlans()
	{
		int rowCount = m_jtblVlans.getRowCount();
		if (rowCount > 0)
		{
			while (rowCount == 0)
			{
				m_jtblModelVlan.removeRow(0);
				rowCount = m_jtblModelVlan.getRowCount();
			}
		}
		// setNumRows(0) is what leaves the model with no rows.
		m_jtblModelVlan.setNumRows(0);
	}

	// check for the vlan already exist.
	private boolean containsVlan(String vlanName)
	{
		Vector rows = m_jtblModelVlan.getDataVector();
		for (int i = 0; i < rows.size(); i++)
		{
			String row = (String) ((Vector) rows.elementAt(i)).elementAt(0);
			if (row.equals(vlanName))
				return true;
		}
		return false;
	}

	// Set the Vlan selected in the table.
	private void setSelectedVLAN(String vlanName)
	{
		// Selects the row whose name matches; each match replaces the selection, so with a name
		// listed twice the later row ends selected, and a name not in the table leaves the
		// selection as it was.
		Vector rows = m_jtblModelVlan.getDataVector();
		for (int i = 0; i < rows.size(); i++)
		{
			String row = (String) ((Vector) rows.elementAt(i)).elementAt(0);
			if (row.equals(vlanName))
				m_jtblVlans.setRowSelectionInterval(i, i);
		}
	}

	// Remove the vlan 
	private boolean removeVlan(String vlanName)
	{
		// Removes the first row with that name and reports whether one was found; update() uses
		// the result to decide whether to clear the panels.
		Vector rows = m_jtblModelVlan.getDataVector();
		for (int i = 0; i < rows.size(); i++)
		{
			String row = (String) ((Vector) rows.elementAt(i)).elementAt(0);
			if (row.equals(vlanName))
			{
				m_jtblModelVlan.removeRow(i);
				return true;
			}
		}
		return false;
	}

	//add all the Vlans
	private void addAllVlans(Vector vlans)
	{
		// Appends one row per name, with the id looked up by name in the cache; existing rows
		// stay, so callers empty the table first. Example: names ["a", "b"] whose cached ids are 5
		// and 7 add rows (a, 5) and (b, 7).
		for (int i = 0; i < vlans.size(); i++)
		{
			Vector v = new Vector();
			v.add(vlans.get(i));
			v.add(new Long(NECltCache.instance(m_neName).getVLANCltCache().getVLANIDfromCache((String) vlans.get(i))));
			m_jtblModelVlan.addRow(v);
			m_jtblVlans.updateUI();
		}
	}

	/**
	 * Fills the port list with the interface table's keys in sorted order. For a VLAN named
	 * "DEFAULT" or "" a port whose VLANInterface has m_excludeDefaultVlan set is left out; other
	 * VLANs list every key. Example: keys {"p3", "p1"} with p3 excluded give ["p1"] for DEFAULT
	 * and ["p1", "p3"] otherwise.
	 */
	private void showPorts(String vlanname, Hashtable allports)
	{
		m_ListModel2.removeAllElements();
		Vector keys = new Vector(allports.keySet());
		// Keys sort in their natural order, so String keys sort letter by letter: "1/10" comes
		// before "1/2".
		Collections.sort(keys);
		for (int i = 0; i < keys.size(); i++)
		{
			Object key = keys.get(i);
			if (vlanname.equals("") || vlanname.equals("DEFAULT"))
			{
				if (!((VLANInterface) allports.get(key)).m_excludeDefaultVlan)
				{
					m_ListModel2.addElement(key);
				}
			}
			else
			{
				m_ListModel2.addElement(key);
			}
		}
	}

	// Enable Layer 4 Bridging
	private void enablel4Bridging()
	{
		// Sends the Show VLAN form's L4 bridging flag for the selected VLAN: the VLAN object from
		// the cache gets the flag and STATE_MODIFY and is passed to modifyVlan with LAYER_4_BEGIN.
		// A failure message is shown in a dialog that closes itself after 5000 ms, and an empty
		// message counts as success.
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Processing Request, Please wait...");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		String msg = "";
		m_statusData = new StatusData(m_statusKey, "Enabling L4Bridging");
		m_statusPanel.addStatus(m_statusData);

		SwingWorker worker = new SwingWorker()
		{
			private String msg = "";

			public Object construct()
			{

				VLAN vlan;
				boolean l4Bridging;
				try
				{
					// The selection is read when the worker runs, not when Apply was pressed.
					vlan = NECltCache.instance(m_neName).getVLANCltCache().getVLANfromCache(getSelectedVLAN());
					l4Bridging = m_createVLANPanel.isEnablel4Bridging();
					vlan.m_l4Bridging = l4Bridging;
					vlan.m_state = VLAN.STATE_MODIFY;
					RSActions.getClientProcessor().getNEIntfFactory().getVLANManagementIntf().modifyVlan(m_neName, vlan, VLAN.LAYER_4_BEGIN);
				}
				catch (Exception e)
				{
					msg = e.getMessage();
					if (msg != null && (msg.indexOf("com.talvazo.neoems.shared.CommandsLockedException") != -1))
					{
						return "Command service is not ON for the NE";
					}
					msg = e.getMessage();
				}
				return null;
			}

			public void finished()
			{
				if (!msg.equals(""))
				{
					JOptionPane infoMessage = new JOptionPane(msg, JOptionPane.INFORMATION_MESSAGE);

					JDialog dialog = infoMessage.createDialog(null, "Information");

					Timer timer = new Timer(5000, new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							if (dialog != null)
							{
								dialog.dispose();
							}
						}
					});
					timer.start();
					dialog.show();
					m_jbtnApply.setEnabled(true);
				}

				m_jlblStatus.setText(msg);
				m_jbtnApply.setEnabled(true);
				// Success is judged only by msg being empty.
				m_statusPanel.updateStatus(m_statusKey, msg.equals("") ? StatusData.SUCCESS : StatusData.FAILED, msg);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};
		worker.start();
	}

	// Delete the Native Vlan
	private void deleteNativeVlan()
	{
		// Removes the native VLAN setting of the selected VLAN through removeNativeVlan, with the
		// same dialog and status handling as the other workers.
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Processing Request, Please wait...");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		String msg = "";
		m_statusData = new StatusData(m_statusKey, "Deleting Native VLAN");
		m_statusPanel.addStatus(m_statusData);

		SwingWorker worker = new SwingWorker()
		{
			private String msg = "";

			public Object construct()
			{

				// The VLAN name is taken from the table selection at the time the worker runs.
				String currVLAN = getSelectedVLAN();
				try
				{

					RSActions.getClientProcessor().getNEIntfFactory().getVLANManagementIntf().removeNativeVlan(m_neName, currVLAN);
				}
				catch (Exception e)
				{
					msg = e.getMessage();
					if (msg != null && (msg.indexOf("com.talvazo.neoems.shared.CommandsLockedException") != -1))
					{
						return "Command service is not ON for the NE";
					}
				}

				return null;
			}

			public void finished()
			{
				if (!msg.equals(""))
				{
					JOptionPane infoMessage = new JOptionPane(msg, JOptionPane.INFORMATION_MESSAGE);
					JDialog dialog = infoMessage.createDialog(null, "Information");

					Timer timer = new Timer(5000, new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							if (dialog != null)
							{
								dialog.dispose();
							}
						}
					});

					timer.start();
					dialog.show();
				}
				m_jlblStatus.setText(msg);
				m_jbtnApply.setEnabled(true);
				m_statusPanel.updateStatus(m_statusKey, msg.equals("") ? StatusData.SUCCESS : StatusData.FAILED, msg);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};
		worker.start();
	}

	// Change the Selected Port the selected Vlan
	private boolean changePort(String port)
	{
		// Sends the access-port settings of one port. The work runs on a background worker, so the
		// call returns before the NE answers.
		m_selectedPort = port;
		// Each call adds its own status entry, so selecting three ports in Port Config leaves
		// three "Changing Port" entries.
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Processing Request, Please wait...");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		String msg = "";
		m_statusData = new StatusData(m_statusKey, "Changing Port");
		m_statusPanel.addStatus(m_statusData);

		SwingWorker worker = new SwingWorker()
		{
			private String msg = "";

			public Object construct()
			{
				// the access-port panel sends the settings of the port that differ from the cache
				msg = m_VLANAccessPortsPanel.changePort(m_selectedPort);
				// The panel's "Success" becomes "", so finished() can treat empty text as success
				// like the other workers.
				if (msg.equals("Success")) msg = "";
				return null;
			}

			public void finished()
			{
				if (!msg.equals(""))
				{
					Object[] options = { "Ok" };
					// An error dialog with a single Ok button; unlike the other workers' dialogs
					// it does not close by itself.
					JOptionPane.showOptionDialog(null, msg, "Error", JOptionPane.OK_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
				}
				m_jlblStatus.setText(msg);
				m_jbtnApply.setEnabled(true);
				m_statusPanel.updateStatus(m_statusKey, msg.equals("") ? StatusData.SUCCESS : StatusData.FAILED, msg);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};
		worker.start();
		return true;
	}

	// Modify the GARP
	private void modifyGarp()
	{
		// Applies the GARP settings of the Dynamic-Vlan panel, with the same status, dialog and
		// Apply handling as createVLAN().
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Processing Request, Please wait...");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		String msg = "";
		m_statusData = new StatusData(m_statusKey, "Modifying GARP");
		m_statusPanel.addStatus(m_statusData);

		SwingWorker worker = new SwingWorker()
		{
			private String msg = "";

			public Object construct()
			{
				// the open sub-panel sends the request and answers "Success" or its message
				msg = m_dynamicVlanPanel.modifyGARP();
				if (msg.equals("Success")) msg = "";
				return null;
			}

			public void finished()
			{
				if (!msg.equals(""))
				{
					JOptionPane infoMessage = new JOptionPane(msg, JOptionPane.INFORMATION_MESSAGE);
					JDialog dialog = infoMessage.createDialog(null, "Information");

					// Start a background dismisser for the dialog.
					// This dismisses the dialog after 5 seconds.

					Timer timer = new Timer(5000, new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							if (dialog != null)
							{
								dialog.dispose();
							}
						}
					});
					timer.start();
					dialog.show();
					m_jbtnApply.setEnabled(true);

				}
				m_jlblStatus.setText(msg);
				m_jbtnApply.setEnabled(true);
				m_statusPanel.updateStatus(m_statusKey, msg.equals("") ? StatusData.SUCCESS : StatusData.FAILED, msg);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};
		worker.start();
	}

	// Modify the GVRP
	private void modifyGvrp()
	{
		// Applies the GVRP settings of the Dynamic-Vlan panel, in the same way as modifyGarp().
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Processing Request, Please wait...");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		String msg = "";
		m_statusData = new StatusData(m_statusKey, "Modifying GVRP");
		m_statusPanel.addStatus(m_statusData);

		SwingWorker worker = new SwingWorker()
		{
			private String msg = "";

			public Object construct()
			{
				// the open sub-panel sends the request and answers "Success" or its message
				msg = m_dynamicVlanPanel.modifyGVRP();
				if (msg.equals("Success")) msg = "";
				return null;
			}

			public void finished()
			{
				if (!msg.equals(""))
				{
					JOptionPane infoMessage = new JOptionPane(msg, JOptionPane.INFORMATION_MESSAGE);
					JDialog dialog = infoMessage.createDialog(null, "Information");

					// Start a background dismisser for the dialog.

					Timer timer = new Timer(5000, new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							if (dialog != null)
							{
								dialog.dispose();
							}
						}
					});
					timer.start();
					dialog.show();
					m_jbtnApply.setEnabled(true);
				}
				m_jlblStatus.setText(msg);
				m_jbtnApply.setEnabled(true);
				m_statusPanel.updateStatus(m_statusKey, msg.equals("") ? StatusData.SUCCESS : StatusData.FAILED, msg);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};
		worker.start();
	}

	// Configure GVRP Ports
	private void setGVRPPorts()
	{
		// The status text comes from the Config GVRP panel's view when Apply runs; a view outside
		// 0 to 2 leaves it empty.
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Processing Request, Please wait...");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		String msg = "";
		if (m_configGVRPPanel.getSelectedView() == 0) msg = "Modifying Applicant Ports..";
		else if (m_configGVRPPanel.getSelectedView() == 1) msg = "Modifying Register Mode Ports..";
		else if (m_configGVRPPanel.getSelectedView() == 2)
			msg = "Modifying GVRP Ports..";
		m_statusData = new StatusData(m_statusKey, msg);
		m_statusPanel.addStatus(m_statusData);

		SwingWorker worker = new SwingWorker()
		{
			private String msg = "";

			public Object construct()
			{
				// view 0: applicant ports, 1: registration mode ports, 2: GVRP ports
				int view = m_configGVRPPanel.getSelectedView();
				// Every view other than 0 and 1 goes to modifyGVRPPorts(), so a view of 5 applies
				// the GVRP ports.
				msg = view == 0 ? m_configGVRPPanel.modifyAPPorts() : view == 1 ? m_configGVRPPanel.modifyRegPorts() : m_configGVRPPanel.modifyGVRPPorts();
				if (msg.equals("Success")) msg = "";
				return null;
			}

			public void finished()
			{
				if (!msg.equals(""))
				{
					JOptionPane infoMessage = new JOptionPane(msg, JOptionPane.INFORMATION_MESSAGE);
					JDialog dialog = infoMessage.createDialog(null, "Information");

					Timer timer = new Timer(5000, new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							if (dialog != null)
							{
								dialog.dispose();
							}
						}
					});
					timer.start();
					dialog.show();
					m_jbtnApply.setEnabled(true);
				}
				m_jlblStatus.setText(msg);
				m_jbtnApply.setEnabled(true);
				m_statusPanel.updateStatus(m_statusKey, msg.equals("") ? StatusData.SUCCESS : StatusData.FAILED, msg);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};
		worker.start();
	}

	// Crate the new VLAN
	private void createVLAN()
	{
		// Creates a VLAN from the form through CreateVLANPanel.createVLAN(). This method adds no
		// table row; rows are added only in update(), for example for command 1 with code 2200.
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Processing Request, Please wait...");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		String msg = "";
		m_statusData = new StatusData(m_statusKey, "Creating VLAN");
		m_statusPanel.addStatus(m_statusData);

		SwingWorker worker = new SwingWorker()
		{
			private String msg = "";

			public Object construct()
			{
				// the open sub-panel sends the request and answers "Success" or its message
				msg = m_createVLANPanel.createVLAN();
				if (msg.equals("Success")) msg = "";
				return null;
			}

			public void finished()
			{
				if (!msg.equals(""))
				{
					JOptionPane infoMessage = new JOptionPane(msg, JOptionPane.INFORMATION_MESSAGE);
					JDialog dialog = infoMessage.createDialog(null, "Information");

					Timer timer = new Timer(5000, new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							if (dialog != null)
							{
								dialog.dispose();
							}
						}
					});
					timer.start();
					dialog.show();
					m_jbtnApply.setEnabled(true);
				}
				// a created VLAN leaves the form empty for the next one
				if (msg.equals("")) m_createVLANPanel.clear();
				// On failure the form keeps its input so the user can correct it and press Apply
				// again.
				m_jlblStatus.setText(msg);
				m_jbtnApply.setEnabled(true);
				m_statusPanel.updateStatus(m_statusKey, msg.equals("") ? StatusData.SUCCESS : StatusData.FAILED, msg);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};
		worker.start();
	}

	// Create VLAN Range.
	private void createVLANRange()
	{
		// Creates a range of VLANs from the range form; same worker pattern as createVLAN(), but
		// the form is not cleared after success.
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Processing Request, Please wait...");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		String msg = "";
		m_statusData = new StatusData(m_statusKey, "Creating VLAN");
		m_statusPanel.addStatus(m_statusData);

		SwingWorker worker = new SwingWorker()
		{
			private String msg = "";

			public Object construct()
			{
				// the open sub-panel sends the request and answers "Success" or its message
				msg = m_createVLANRangePanel.createVLANRange();
				if (msg.equals("Success")) msg = "";
				return null;
			}

			public void finished()
			{
				if (!msg.equals(""))
				{
					JOptionPane infoMessage = new JOptionPane(msg, JOptionPane.INFORMATION_MESSAGE);
					JDialog dialog = infoMessage.createDialog(null, "Information");

					Timer timer = new Timer(5000, new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							if (dialog != null)
							{
								dialog.dispose();
							}
						}
					});
					timer.start();
					dialog.show();
					m_jbtnApply.setEnabled(true);
				}
				m_jlblStatus.setText(msg);
				m_jbtnApply.setEnabled(true);
				m_statusPanel.updateStatus(m_statusKey, msg.equals("") ? StatusData.SUCCESS : StatusData.FAILED, msg);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};
		worker.start();
	}

	/**
	 * Removes the selected VLAN on a worker. A VLAN that still has interfaces is refused with a
	 * warning and the text "Can not delete VLAN"; otherwise removeVlan is sent by name, and the
	 * table row goes when update() receives command 2 with code 2200.
	 */
	private void deleteVLAN()
	{
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Processing Request, Please wait...");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		String msg = "";
		m_statusData = new StatusData(m_statusKey, "Deleting VLAN");
		m_statusPanel.addStatus(m_statusData);

		SwingWorker worker = new SwingWorker()
		{
			private String msg = "";

			public Object construct()
			{

				VLAN vlan = null;
				try
				{
					vlan = NECltCache.instance(m_neName).getVLANCltCache().getVLANfromCache(getSelectedVLAN());
					// Any port still in the VLAN blocks the delete; the count comes from the
					// cached interface table.
					if (vlan.m_vlanInterfaces != null && vlan.m_vlanInterfaces.size() != 0)
					{
						Object[] options = { "Ok" };
						JOptionPane.showOptionDialog(null, "Please remove all the ports in Vlan before deleting it.", "Warning", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
						msg = "Can not delete VLAN";
						return null;
					}

					RSActions.getClientProcessor().getNEIntfFactory().getVLANManagementIntf().removeVlan(m_neName, vlan.m_vlanName);
				}
				catch (Exception e)
				{
					msg = e.getMessage();
					if (msg != null && (msg.indexOf("com.talvazo.neoems.shared.CommandsLockedException") != -1))
					{
						return "Command service is not ON for the NE";
					}
					msg = e.getMessage();
				}
				return null;
			}

			public void finished()
			{
				if (!msg.equals(""))
				{
					JOptionPane infoMessage = new JOptionPane(msg, JOptionPane.INFORMATION_MESSAGE);
					JDialog dialog = infoMessage.createDialog(null, "Information");

					Timer timer = new Timer(5000, new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							if (dialog != null)
							{
								dialog.dispose();
							}
						}
					});
					timer.start();
					dialog.show();
					m_jbtnApply.setEnabled(true);
				}
				m_jlblStatus.setText(msg);
				m_jbtnApply.setEnabled(true);
				m_statusPanel.updateStatus(m_statusKey, msg.equals("") ? StatusData.SUCCESS : StatusData.FAILED, msg);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};
		worker.start();
	}

	// create Native VLAN.
	private void createNativeVLAN()
	{
		// Creates the native VLAN setting through the native form for the VLAN selected when the
		// worker runs.
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Processing Request, Please wait...");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		String msg = "";
		m_statusData = new StatusData(m_statusKey, "Creating Native VLAN");
		m_statusPanel.addStatus(m_statusData);

		SwingWorker worker = new SwingWorker()
		{
			private String msg = "";

			public Object construct()
			{
				// the open sub-panel sends the request and answers "Success" or its message
				msg = m_createNativeVLANPanel.createNativeVLAN(getSelectedVLAN());
				if (msg.equals("Success")) msg = "";
				return null;
			}

			public void finished()
			{
				if (!msg.equals(""))
				{
					JOptionPane infoMessage = new JOptionPane(msg, JOptionPane.INFORMATION_MESSAGE);
					JDialog dialog = infoMessage.createDialog(null, "Information");

					Timer timer = new Timer(5000, new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							if (dialog != null)
							{
								dialog.dispose();
							}
						}
					});
					timer.start();
					dialog.show();
					m_jbtnApply.setEnabled(true);
				}
				m_jlblStatus.setText(msg);
				m_jbtnApply.setEnabled(true);
				m_statusPanel.updateStatus(m_statusKey, msg.equals("") ? StatusData.SUCCESS : StatusData.FAILED, msg);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};
		worker.start();
	}

	// Add Ports to VLAN
	private void addPortsToVLAN()
	{
		// Applies the port edits from the Show VLAN panel to the VLAN it shows.
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The form's port edits are sent through CreateVLANPanel.addPortsToVLAN(); the port list
		// is refreshed only by later update() events.
		m_jlblStatus.setText("Processing Request, Please wait...");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		String msg = "";
		m_statusData = new StatusData(m_statusKey, "Adding/Modifying ports to VLAN");
		m_statusPanel.addStatus(m_statusData);

		SwingWorker worker = new SwingWorker()
		{
			private String msg = "";

			public Object construct()
			{
				// the open sub-panel sends the request and answers "Success" or its message
				msg = m_createVLANPanel.addPortsToVLAN();
				if (msg.equals("Success")) msg = "";
				return null;
			}

			public void finished()
			{
				if (!msg.equals(""))
				{
					JOptionPane infoMessage = new JOptionPane(msg, JOptionPane.INFORMATION_MESSAGE);
					JDialog dialog = infoMessage.createDialog(null, "Information");

					Timer timer = new Timer(5000, new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							if (dialog != null)
							{
								dialog.dispose();
							}
						}
					});
					timer.start();
					dialog.show();
					m_jbtnApply.setEnabled(true);
				}
				m_jlblStatus.setText(msg);
				m_jbtnApply.setEnabled(true);
				m_statusPanel.updateStatus(m_statusKey, msg.equals("") ? StatusData.SUCCESS : StatusData.FAILED, msg);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};
		worker.start();

	}

	// Add Forbid Ports
	private void addForbidPorts()
	{
		// Sends the forbid-port choices of the forbid-ports panel, with the same worker pattern as
		// createVLAN().
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Processing Request, Please wait...");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		String msg = "";
		m_statusData = new StatusData(m_statusKey, "Adding/modifying forbid ports");
		m_statusPanel.addStatus(m_statusData);

		SwingWorker worker = new SwingWorker()
		{
			private String msg = "";

			public Object construct()
			{
				// the open sub-panel sends the request and answers "Success" or its message
				msg = m_VLANForbidPortsPanel.addForbidPorts();
				if (msg.equals("Success")) msg = "";
				return null;
			}

			public void finished()
			{
				if (!msg.equals(""))
				{
					JOptionPane infoMessage = new JOptionPane(msg, JOptionPane.INFORMATION_MESSAGE);
					JDialog dialog = infoMessage.createDialog(null, "Information");

					Timer timer = new Timer(5000, new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							if (dialog != null)
							{
								dialog.dispose();
							}
						}
					});
					timer.start();
					dialog.show();
					m_jbtnApply.setEnabled(true);
				}
				m_jlblStatus.setText(msg);
				m_jbtnApply.setEnabled(true);
				m_statusPanel.updateStatus(m_statusKey, msg.equals("") ? StatusData.SUCCESS : StatusData.FAILED, msg);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};
		worker.start();
	}

	// Apply Staackable Vlan
	private void applyStackable()
	{
		// Sends the stackable settings of the stackable panel, with the same worker pattern as
		// createVLAN().
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Processing Request, Please wait...");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData(m_statusKey, "Applying stackable");
		m_statusPanel.addStatus(m_statusData);

		SwingWorker worker = new SwingWorker()
		{
			private String msg = "";

			public Object construct()
			{
				// the open sub-panel sends the request and answers "Success" or its message
				msg = m_stackableVLANPanel.applyStackableVLAN();
				if (msg.equals("Success")) msg = "";
				return null;
			}

			public void finished()
			{
				if (!msg.equals(""))
				{
					JOptionPane infoMessage = new JOptionPane(msg, JOptionPane.INFORMATION_MESSAGE);
					JDialog dialog = infoMessage.createDialog(null, "Information");

					Timer timer = new Timer(5000, new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							if (dialog != null)
							{
								dialog.dispose();
							}
						}
					});
					timer.start();
					dialog.show();
					m_jbtnApply.setEnabled(true);
				}
				m_jlblStatus.setText(msg);
				m_jbtnApply.setEnabled(true);
				m_statusPanel.updateStatus(m_statusKey, msg.equals("") ? StatusData.SUCCESS : StatusData.FAILED, msg);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};
		worker.start();
	}

	// create Vlan Sequence.
	private void createVlanRangeActionPerformed()
	{
		// Opens the range form; the VLAN Range menu item and the range toolbar button both land
		// here.
		clearAllPanels();
		m_createVLANRangePanel = CreateVLANRangePanel.instance(m_neName, m_jlblStatus);
		m_jpnlInfoBase.add(m_createVLANRangePanel);
		m_jpnlInfoBase.updateUI();
		m_curView = "CreateVLANRange";
	}

	/**
	 * Synchronous delete that blocks the caller until removeVlan returns; it answers "Success",
	 * "Can not delete VLAN" when the checked VLAN still has ports, or the message of a caught
	 * exception.
	 */
	public String deleteVLAN(String vlanName)
	{

		try
		{
			VLAN vlan = NECltCache.instance(m_neName).getVLANCltCache().getVLANfromCache(getSelectedVLAN());
			if (vlan.m_vlanInterfaces != null && vlan.m_vlanInterfaces.size() != 0)
			{
				Object[] options = { "Ok" };
				JOptionPane.showOptionDialog(null, "Please remove all the ports in Vlan before deleting it.", "Warning", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);

				return "Can not delete VLAN";
			}
			// Only the four exception types caught below become a returned message; any other
			// runtime exception reaches the caller.
			RSActions.getClientProcessor().getNEIntfFactory().getVLANManagementIntf().removeVlan(m_neName, vlanName);
			return "Success";
		}
		catch (RemoteException e)
		{
			System.out.println("Remote Exception" + e.getMessage());
			return e.getMessage();
		}
		catch (OperationFailedException e)
		{
			System.out.println("OperationFailedException" + e.getMessage());
			return e.getMessage();
		}
		catch (NumberFormatException e)
		{
			System.out.println("NumberFormatException" + e.getMessage());
			return e.getMessage();
		}
		catch (InvalidArgumentException e)
		{
			System.out.println("InvalidArgumentException" + e.getMessage());
			return e.getMessage();
		}

	}

	// Reload All VLANS.
	final String reloadAllVLANs()
	{
		// Asks the cache to reload all VLANs of this NE and answers "Success", the commands-locked
		// text, or the exception's message.
		try
		{

			NECltCache.instance(m_neName).getVLANCltCache().reloadAllVLANstoCache();
			return "Success";
		}
		catch (Exception e)
		{
			System.out.println("In VLANManagerPanel : reloadAllVLANs : Exception occured: " + e.getMessage());
			String msg = e.getMessage();
			if (msg != null && (msg.indexOf("com.talvazo.neoems.shared.CommandsLockedException") != -1))
			{
				return "Command service is not ON for the NE";
			}
			else
			{
				return e.getMessage();
			}
		}
	}

	final void loadVlans()
	{
		// Rows are appended, so callers empty the table first; setSelected fires no action event,
		// so showAllVLANs() does not run again.
		this.addAllVlans(NECltCache.instance(m_neName).getVLANCltCache().getAllVlanNames());
		m_jmnuitemshowAllVLAN.setSelected(true);
	}

	// Update
	public void update(Object msg)
	{
		// Broker callback. The type is compared with the codes this view registers for (2200,
		// 2400, 2), and the command code picks the effect: 1 adds a row or port, 3 reselects a
		// VLAN or drops a native one, 10 redisplays the selected VLAN's ports, 5000 closes the
		// view or reloads smart trunks, 2 removes a row or port, 9 appends rows.
		EventMessage m = (ClientMessage) msg;
		int opCode;
		int commandCode;
		opCode = m.getType();
		commandCode = m.getCommandCode();

		// This Indicates that the NE no longer exist
		if (commandCode == 2 && opCode == 2)
		{
			// For command 2 with type 2 the key is an NE name; for every other event it is read as
			// an RSObjectKey below.
			String neName = (String) m.getKey();
			if (m_neName.equals(neName))
			{
				JOptionPane.showMessageDialog(this, "This NE no longer exists," + "Closing the view", "Error", JOptionPane.ERROR_MESSAGE);
				this.closeView();
			}
			return;
		}

		// Each open view registers for the same codes, so events of other NEs are dropped here.
		RSObjectKey rsKey = (RSObjectKey) m.getKey();

		if (!rsKey.m_neName.equals(m_neName))
		{
			return;
		}

		if (commandCode == 1)
		{
			if (opCode == 2200)
			{
				RSVlanKey vlanKey = (RSVlanKey) rsKey.m_objectIdentifier;
				String vlanName = vlanKey.m_objectIdentifier;

				// A non-empty response string from the NE replaces the status text.
				if (!vlanKey.m_responseString.equals(""))
				{
					m_jlblStatus.setText(vlanKey.m_responseString);
				}
				// The VLAN carried by the event is appended as a (name, id) row, the same shape
				// addAllVlans() uses.
				VLAN vlan = (VLAN) m.getObjectRef();
				Vector vlans = new Vector();
				vlans.add(vlan.m_vlanName);
				vlans.add(new Long(vlan.m_vlanId));
				m_jtblModelVlan.addRow(vlans);
				m_jtblVlans.updateUI();
				// When the added VLAN is the selected one its ports are shown again; a null
				// interface table leaves the list empty.
				if (vlan.m_vlanName.equals(getSelectedVLAN()))
				{
					m_ListModel2.removeAllElements();
					if (vlan.m_vlanInterfaces == null)
					{
						return;
					}
					Hashtable interfaces = vlan.m_vlanInterfaces;
					showPorts(vlan.m_vlanName, interfaces);
				}
			}
			else if (opCode == 2400)
			{
				// Port events change the list only in Port Config, the only view that shows
				// m_lstAccessPortModel.
				if (m_curView.equals("Port Config"))
				{

					Object obj = rsKey.m_objectIdentifier;
					if (!m_lstAccessPortModel.contains(obj))
						m_lstAccessPortModel.addElement(obj);
				}
			}
		}
		else if (commandCode == 3)
		{
			RSVlanKey vlanKey = (RSVlanKey) rsKey.m_objectIdentifier;
			String vlanName = vlanKey.m_objectIdentifier;
			if (opCode == 2200)
			{
				if (!vlanKey.m_responseString.equals(""))
				{
					m_jlblStatus.setText(vlanKey.m_responseString);
				}
				VLAN vlan = (VLAN) m.getObjectRef();
				// With &&, the table row is removed only after the native panel reports the VLAN
				// removed, and handling ends only when both succeed; otherwise the VLAN is
				// selected and its ports shown.
				if ((m_nativeVlanPanel != null))
				{
					if (m_nativeVlanPanel.deleteNativeVlanFromTable(vlanName) && removeVlan(vlanName))
					{
						return;
					}
				}

				setSelectedVLAN(vlan.m_vlanName);

				if (vlan.m_vlanInterfaces == null)
				{

					return;
				}

				Hashtable interfaces = vlan.m_vlanInterfaces;
				showPorts(vlan.m_vlanName, interfaces);
			}
		}
		else if (commandCode == 10)
		{
			if (opCode == 2200)
			{
				LinkedList vlans = null;
				vlans = (LinkedList) m.getObjectRef();
				RSVlanKey vlanKey = (RSVlanKey) rsKey.m_objectIdentifier;
				// Unlike the other branches, the response string is set even when empty, which
				// clears the status text.
				m_jlblStatus.setText(vlanKey.m_responseString);

				VLAN vlan;
				// Only VLANs matching the current selection change the port list, and a matching
				// VLAN with a null interface table ends the whole update.
				for (int i = 0; i < vlans.size(); i++)
				{
					vlan = (VLAN) vlans.get(i);

					if (vlan.m_vlanName.equals(getSelectedVLAN()))
					{
						if (vlan.m_vlanInterfaces == null)
						{
							return;
						}
						Hashtable interfaces = vlan.m_vlanInterfaces;
						showPorts(vlan.m_vlanName, interfaces);
					}
				}

			}
		}
		else if (commandCode == 5000)
		{
			if (opCode == 2200)
			{
				// A pending flag consumes exactly one refresh event.
				if (m_refreshVLAN)
				{
					m_refreshVLAN = false;
					return;
				}

				// Otherwise the user is told, the sub-panel is released and the view closes.
				ClientDefs.showRefreshCloseMessage("VLANManager");
				clearAllPanels();
				this.closeView();
			}
			else if (opCode == 2400)
			{

				if (m_curView.equals("Port Config"))
				{
					ClientDefs.showInformationMessage("Since Smart trunk is being refreshed, Port configuration is reloading.");
					String currPort = (String) jList2.getSelectedValue();
					// A selected name starting with "st" is taken as a smart trunk, and its
					// settings panel is removed before the trunks are reloaded.
					if (currPort != null && currPort.startsWith("st"))
					{
						m_jpnlInfoBase.removeAll();
						m_jpnlInfoBase.updateUI();
					}
					// walk backwards so that adjacent smart trunks are all removed
					for (int i = m_lstAccessPortModel.size() - 1; i >= 0; i--)
					{
						if (((String) m_lstAccessPortModel.getElementAt(i)).startsWith("st"))
							m_lstAccessPortModel.removeElementAt(i);
					}
					// add all Smart trunks also..
					Vector allST = NECltCache.instance(m_neName).getVLANCltCache().getSTsFromCache();
					// Trunks now in the cache are added back, skipping names already in the list.
					for (int i = 0; i < allST.size(); i++)
					{
						if (!m_lstAccessPortModel.contains(allST.get(i)))
						{
							m_lstAccessPortModel.addElement(allST.get(i));
						}
					}
				}
			}
		}
		else if (commandCode == 2)
		{
			if (opCode == 2200)
			{
				RSVlanKey vlanKey = (RSVlanKey) rsKey.m_objectIdentifier;
				String vlanName = vlanKey.m_objectIdentifier;

				if (!vlanKey.m_responseString.equals(""))
				{
					m_jlblStatus.setText(vlanKey.m_responseString);
				}

				// The panels are cleared only when the deleted VLAN had a row; a name not in the
				// table changes nothing else.
				if (removeVlan(vlanName))
				{
					this.clearAllPanels();
					return;
				}
			}
			else if (opCode == 2400)
			{
				if (m_curView.equals("Port Config"))
				{
					Object obj = rsKey.m_objectIdentifier;
					if (m_lstAccessPortModel.contains(obj))
						m_lstAccessPortModel.removeElement(obj);
				}
			}
		}
		else if (commandCode == 9)
		{
			// Command 9 carries a list of VLANs that are appended as rows without removing
			// existing ones.
			RSVlanKey vlanKey = (RSVlanKey) rsKey.m_objectIdentifier;
			if (opCode == 2200)
			{
				if (!vlanKey.getResponseString().equals(""))
				{
					m_jlblStatus.setText(vlanKey.m_responseString);
				}
				LinkedList RSVlans = (LinkedList) m.getObjectRef();
				for (int i = 0; i < RSVlans.size(); i++)
				{
					Vector vlans = new Vector();
					VLAN vlan = (VLAN) RSVlans.get(i);
					vlans.add(vlan.m_vlanName);
					vlans.add(new Long(vlan.m_vlanId));
					m_jtblModelVlan.addRow(vlans);
					m_jtblVlans.updateUI();

				}
			}
		}
		return;
	}

	/**
	 * Resets the right side: clears the status text and the info host, calls processCleanUp() on
	 * the first non-null sub-panel field in this fixed order and nulls it, and sets m_curView to
	 * "". Leaving Port Config also enables the table and puts m_ListModel2 back into jList2.
	 */
	final void clearAllPanels()
	{
		m_jlblStatus.setText("");
		m_jpnlInfoBase.removeAll();
		m_jpnlInfoBase.updateUI();

		if (m_createVLANPanel != null)
		{
			m_createVLANPanel.processCleanUp();
			m_createVLANPanel = null;
		}
		else if (m_stackableVLANPanel != null)
		{
			m_stackableVLANPanel.processCleanUp();
			m_stackableVLANPanel = null;
		}
		else if (m_createNativeVLANPanel != null)
		{
			m_createNativeVLANPanel.processCleanUp();
			m_createNativeVLANPanel = null;
		}
		else if (m_VLANAccessPortsPanel != null)
		{
			m_jtblVlans.setEnabled(true);
			jList2.setModel(m_ListModel2);
			m_VLANAccessPortsPanel.processCleanUp();
			m_VLANAccessPortsPanel = null;
		}
		else if (m_VLANForbidPortsPanel != null)
		{
			m_VLANForbidPortsPanel.processCleanUp();
			m_VLANForbidPortsPanel = null;
		}
		else if (m_dynamicVlanPanel != null)
		{
			m_dynamicVlanPanel.processCleanUp();
			m_dynamicVlanPanel = null;
		}
		else if (m_configGVRPPanel != null)
		{
			m_configGVRPPanel.processCleanUp();
			m_configGVRPPanel = null;
		}
		else if (m_nativeVlanPanel != null)
		{
			m_nativeVlanPanel.processCleanUp();
			m_nativeVlanPanel = null;
		}

		m_curView = "";
	}

	/**
	 * Runs when the view closes: releases the sub-panel, then, if this NE has an entry in the
	 * static table, removes that view's broker registrations for 2200, 2400 and 2 and drops the
	 * entry. An emptied table is set to null, and instance() creates a new one on its next call.
	 */
	public void processCleanUp()
	{
		clearAllPanels();
		if (m_tblOpenVLANManagerViews.containsKey(m_neName))
		{
			VLANManagerPanel vlanManager = (VLANManagerPanel) m_tblOpenVLANManagerViews.get(m_neName);
			//Now remove our self as Observer
			ServerBroker broker = ServerBroker.instance();
			broker.deleteObserver(2200, vlanManager);
			broker.deleteObserver(2400, vlanManager);
			broker.deleteObserver(2, vlanManager);
			m_tblOpenVLANManagerViews.remove(m_neName);
			if (m_tblOpenVLANManagerViews.isEmpty())
			{
				m_tblOpenVLANManagerViews = null;
			}
		}
	}

	/**
	 * Holder for the view last returned by instance(); shared by all NEs.
	 */
	private static VLANManagerPanel m_vlanManagerPanel;
	/**
	 * Open views keyed by NE name; created on first use by instance() and set to null by
	 * processCleanUp() when the last view goes.
	 */
	private static Hashtable m_tblOpenVLANManagerViews;
	/**
	 * Status history below the button bar; each request adds an entry and its finished() updates
	 * it.
	 */
	public StatusPanel m_statusPanel;
	/**
	 * Key of the latest StatusData entry; every request of this view overwrites it, and finished()
	 * reads it when it runs, not when its request started.
	 */
	public String m_statusKey;
	public StatusData m_statusData;

	/**
	 * Returns the open view for neName; when there is none it creates one, registers it with the
	 * ServerBroker for 2200, 2400 and 2 and stores it. Later calls for the same name return that
	 * view without registering it again, so it receives each event once.
	 */
	public static VLANManagerPanel instance(String neName)
	{
		if (m_tblOpenVLANManagerViews == null)
		{
			m_tblOpenVLANManagerViews = new Hashtable();
		}
		m_vlanManagerPanel = (VLANManagerPanel) m_tblOpenVLANManagerViews.get(neName);
		// No view open for this NE yet, create a new one.
		if (m_vlanManagerPanel == null)
		{
			m_vlanManagerPanel = new VLANManagerPanel(neName);
			// register as observer for the events of this view
			ServerBroker broker = ServerBroker.instance();
			broker.addObserver(2200, m_vlanManagerPanel);
			broker.addObserver(2400, m_vlanManagerPanel);
			broker.addObserver(2, m_vlanManagerPanel);
			// add to the Hash Table for future use
			m_tblOpenVLANManagerViews.put(neName, m_vlanManagerPanel);
		}
		return m_vlanManagerPanel;
	}

	public void loadVlanComponents()
	{
		// Restores the VLAN layout after the L2-Filters view: enables the menus, shows the
		// toolbar, puts the split pane back in place of whatever fills the main area and shows the
		// button bar again.
		enableMenuItems(true);

		this.setPreferredSize(new Dimension(660, 470));
		m_jpnlVlanMainBase.removeAll();
		GridBagConstraints gridBagConstraints7;

		gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.fill = GridBagConstraints.BOTH;
		gridBagConstraints7.weightx = 100.0;
		gridBagConstraints7.weighty = 100.0;

		m_jpnlVlanMainBase.add(jSplitPane2, gridBagConstraints7);
		m_jpnlVlanMainBase.updateUI();
		jPanel5.setVisible(true);
	}

	private void enableMenuItems(boolean flag)
	{
		// With flag false the toolbar is hidden rather than disabled.
		m_jmnuConfig.setEnabled(flag);
		m_jmnuCreate.setEnabled(flag);
		m_jmnuDynamicVlan.setEnabled(flag);
		m_jmnuShow.setEnabled(flag);
		m_jmnuL2Filters.setEnabled(flag);
		m_jtoolVLAN.setVisible(flag);
	}

	private void setMnemonic()
	{
		// Alt+C, Alt+A and Alt+R trigger Close, Apply and Refresh.
		m_jbtnClose.setMnemonic('C');
		m_jbtnApply.setMnemonic('A');
		m_jbtnRefresh.setMnemonic('R');
	}

}
