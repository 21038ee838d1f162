/*
 * Swing docking panel that shows and edits the OSPF setup of the NE named m_neName: its areas, the
 * area of each IP interface, its stub links, and the OSPF and TE on/off states. instance() keeps
 * one panel per NE name in a static table and subscribes it to broker message types 1900 to 1907
 * and 1401; processCleanUp undoes both. initializeView loads the caches and the two statuses in a
 * SwingWorker, then setViewData fills the area combos and both tables. Each create, delete or
 * status action disables the view, makes one remote call in a worker and re-enables the view on
 * success. The area combos and tables change when update() applies broker messages to the shared
 * hashtables and table models, or when a refresh rebuilds them.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.JCTextField;
import com.klg.jclass.field.validate.JCIPAddressValidator;
import com.klg.jclass.field.validate.JCIntegerValidator;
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
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.interfaces.OspfManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.InterfaceConfigData;
import com.talvazo.neoems.neconfig.fcaps.modata.OspfArea;
import com.talvazo.neoems.neconfig.fcaps.modata.OspfCache;
import com.talvazo.neoems.neconfig.fcaps.modata.OspfInterface;
import com.talvazo.neoems.neconfig.fcaps.modata.OspfStublink;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

public class OspfManagementPanel extends DockingPanel implements NeoEmsObserver {
    
    private static OspfManagementPanel m_ospfMgmtPanel;
    private String m_neName;
    /**
     * Open panels keyed by NE name. instance() creates the table when it is missing, and
     * processCleanUp sets it back to null after removing the last entry, so it may be null between
     * uses.
     */
    private static Hashtable m_tblOpenViews;
    /**
     * Area objects keyed by area id, loaded by getViewData or refreshOspfData. While it is null,
     * broker messages about areas are ignored.
     */
    private Hashtable m_ospfAreas = null;
    private Hashtable m_ospfStublinks = null;
    /**
     * OSPF interface objects keyed by a string whose part before the first "/" is the interface
     * address; getArea matches on that part.
     */
    private Hashtable m_ospfInterfaces = null;
    /**
     * Set only after the first load succeeds, so initializeView runs its load just once but can
     * retry after a failure.
     */
    boolean m_viewInitialised = false;
    private DefaultTableModel m_interfacesTabModel = null;
    private DefaultTableModel m_stubLinksTabModel = null;
    StatusPanel m_statusPanel;
    /**
     * The key and entry of the background operation started most recently. Each start replaces
     * both, and each worker's finished() removes whatever entry is held at that moment.
     */
    String m_statusKey;
    private StatusData m_statusData;
    /**
     * Maps interface name to its address string, which may carry a "/" suffix. Filled from the
     * interface cache and extended by 1401 add messages.
     */
    private Hashtable m_interfacesData;
    /**
     * Written by worker threads from the remote status calls and read in finished() and
     * setViewData to choose the Start/Stop OSPF and Enable/Disable TE labels.
     */
    private boolean m_ospfStatus = false;
    private boolean m_ospfTEStatus = false;
    /**
     * Set by the Refresh button so that the refresh message (command 5000, type 1904) caused by
     * the panel's own reload is consumed once instead of closing the panel.
     */
    private boolean m_refreshOspfData = false;
    private JPanel m_jpnlBut;
    JButton m_jbutRefresh;
    private JButton m_jbutNew;
    private JButton m_jbutApply;
    private JButton m_jbutDelete;
    JButton m_jbutClose;
    private JPanel m_jpnlStatus;
    JLabel m_jlblStatus;
    private JPanel m_jpnlStatusSummary;
    private JButton m_jbutStatusSummary;
    private JPanel m_jpnlOSPF;
    private JPanel m_jpnlDetails;
    JTabbedPane m_jtpProperties;
    private JPanel m_jpnlInterfaces;
    private JScrollPane m_jscrlInterfaces;
    private JTable m_jtblInterfaces;
    private JPanel jPanel1;
    private JLabel jLabel1;
    private JTextField m_jtxtInterface;
    private JLabel jLabel6;
    private JComboBox m_jcmbInterfaceAreas;
    private JPanel m_jpnlSubLinks;
    private JScrollPane jScrollPane2;
    private JTable m_jtblStublinks;
    private JPanel jPanel4;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JComboBox m_jcmbStublinkAreas;
    private JLabel jLabel5;
    private JCTextField m_kltxtCost;
    private JCTextField m_kltxtStublinkInterface;
    private JPanel jPanel2;
    private JPanel m_jpnlOSPFArea;
    private JLabel jLabel2;
    private JComboBox m_jcmbAreas;
    private JButton m_jbutCreateDeleteArea;
    private JCTextField m_kltxtArea;
    private JPanel jPanel3;
    private JButton m_jbutStartOSPF;
    private JButton m_jbutEnableTE;
    
    /**
     * The order matters: initComponents creates every widget, initOtherComponents then replaces
     * the placeholder table models and builds the status panel, and initklGroupComponents installs
     * validators on the field widgets. No data is loaded here; that waits for initializeView.
     */
    public OspfManagementPanel(String neName) {
        m_viewInitialised = false;
        m_ospfStatus = false;
        m_ospfTEStatus = false;
        m_refreshOspfData = false;
        m_neName = neName;
        initComponents();
        initOtherComponents();
        initklGroupComponents();
    }
    
    /**
     * Returns the panel already open for neName, or creates one. Broker registration and the table
     * entry happen only on creation, so repeated calls for the same name never register a panel
     * twice. Any later name gets a panel of its own.
     */
    public static OspfManagementPanel instance(String neName) {
        if (m_tblOpenViews == null)
            m_tblOpenViews = new Hashtable();
        OspfManagementPanel ospfMgmtPanel = (OspfManagementPanel)m_tblOpenViews.get(neName);
        if (ospfMgmtPanel == null) {
            ospfMgmtPanel = new OspfManagementPanel(neName);
            ServerBroker servrBroker = ServerBroker.instance();
            servrBroker.addObserver(1900, ospfMgmtPanel);
            servrBroker.addObserver(1901, ospfMgmtPanel);
            servrBroker.addObserver(1902, ospfMgmtPanel);
            servrBroker.addObserver(1903, ospfMgmtPanel);
            servrBroker.addObserver(1904, ospfMgmtPanel);
            servrBroker.addObserver(1905, ospfMgmtPanel);
            servrBroker.addObserver(1906, ospfMgmtPanel);
            servrBroker.addObserver(1907, ospfMgmtPanel);
            servrBroker.addObserver(1401, ospfMgmtPanel);
            m_tblOpenViews.put(neName, ospfMgmtPanel);
        }
        return ospfMgmtPanel;
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        m_jpnlBut = new JPanel();
        m_jbutRefresh = new JButton();
        m_jbutNew = new JButton();
        m_jbutApply = new JButton();
        m_jbutDelete = new JButton();
        m_jbutClose = new JButton();
        m_jpnlStatus = new JPanel();
        m_jlblStatus = new JLabel();
        m_jpnlStatusSummary = new JPanel();
        m_jbutStatusSummary = new JButton();
        m_jpnlOSPF = new JPanel();
        m_jpnlDetails = new JPanel();
        m_jtpProperties = new JTabbedPane();
        m_jpnlInterfaces = new JPanel();
        m_jscrlInterfaces = new JScrollPane();
        m_jtblInterfaces = new JTable();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        m_jtxtInterface = new JTextField();
        jLabel6 = new JLabel();
        m_jcmbInterfaceAreas = new JComboBox();
        m_jpnlSubLinks = new JPanel();
        jScrollPane2 = new JScrollPane();
        m_jtblStublinks = new JTable();
        jPanel4 = new JPanel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        m_jcmbStublinkAreas = new JComboBox();
        jLabel5 = new JLabel();
        m_kltxtCost = new JCTextField();
        m_kltxtStublinkInterface = new JCTextField();
        jPanel2 = new JPanel();
        m_jpnlOSPFArea = new JPanel();
        jLabel2 = new JLabel();
        m_jcmbAreas = new JComboBox();
        m_jbutCreateDeleteArea = new JButton();
        m_kltxtArea = new JCTextField();
        jPanel3 = new JPanel();
        m_jbutStartOSPF = new JButton();
        m_jbutEnableTE = new JButton();
        
        // The outer grid holds the button bar and the status strip at fixed rows, and the OSPF
        // content panel, which has weighty 100 and so absorbs the extra height.
        setLayout(new java.awt.GridBagLayout());
        
        // The preferred and minimum sizes are equal, so the panel never asks to be smaller than
        // its full layout.
        setPreferredSize(new Dimension(670, 470));
        setMinimumSize(new Dimension(670, 470));
        m_jpnlBut.setLayout(new java.awt.GridBagLayout());
        
        m_jbutRefresh.setText("Refresh");
        m_jbutRefresh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutRefreshActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 100.0D;
        m_jpnlBut.add(m_jbutRefresh, gridBagConstraints);
        
        m_jbutNew.setPreferredSize(new Dimension(90, 23));
        m_jbutNew.setMaximumSize(new Dimension(90, 23));
        m_jbutNew.setText("New");
        m_jbutNew.setMinimumSize(new Dimension(90, 23));
        m_jbutNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutNewActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        m_jpnlBut.add(m_jbutNew, gridBagConstraints1);
        
        m_jbutApply.setPreferredSize(new Dimension(90, 23));
        m_jbutApply.setMaximumSize(new Dimension(90, 23));
        m_jbutApply.setText("Add");
        m_jbutApply.setMinimumSize(new Dimension(90, 23));
        m_jbutApply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutApplyActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.insets = new Insets(5, 0, 5, 5);
        m_jpnlBut.add(m_jbutApply, gridBagConstraints2);
        
        m_jbutDelete.setPreferredSize(new Dimension(90, 23));
        m_jbutDelete.setMaximumSize(new Dimension(90, 23));
        m_jbutDelete.setText("Delete");
        m_jbutDelete.setMinimumSize(new Dimension(90, 23));
        m_jbutDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutDeleteActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.insets = new Insets(5, 0, 5, 5);
        m_jpnlBut.add(m_jbutDelete, gridBagConstraints3);
        
        m_jbutClose.setPreferredSize(new Dimension(90, 23));
        m_jbutClose.setMaximumSize(new Dimension(90, 23));
        m_jbutClose.setText("Close");
        m_jbutClose.setMinimumSize(new Dimension(90, 23));
        m_jbutClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutCloseActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.insets = new Insets(5, 0, 5, 5);
        m_jpnlBut.add(m_jbutClose, gridBagConstraints4);
        
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        add(m_jpnlBut, gridBagConstraints5);
        
        m_jpnlStatus.setLayout(new java.awt.GridBagLayout());
        
        m_jlblStatus.setPreferredSize(new Dimension(34, 16));
        // A one-pixel white rule on the top edge of the status line separates it from the buttons
        // above.
        m_jlblStatus.setBorder(new MatteBorder(1, 0, 0, 0, new java.awt.Color(255, 255, 255)));
        m_jlblStatus.setMinimumSize(new Dimension(34, 16));
        m_jlblStatus.setText("Ready");
        m_jlblStatus.setMaximumSize(new Dimension(34, 16));
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.weightx = 100.0D;
        m_jpnlStatus.add(m_jlblStatus, gridBagConstraints6);
        
        m_jpnlStatusSummary.setLayout(new BorderLayout());
        
        // The status summary box sits under the status line across the full width. Its toggle
        // button hides and shows it.
        m_jpnlStatusSummary.setPreferredSize(new Dimension(126, 80));
        m_jpnlStatusSummary.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
        m_jpnlStatusSummary.setMinimumSize(new Dimension(126, 80));
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.weightx = 100.0D;
        gridBagConstraints7.weighty = 100.0D;
        m_jpnlStatus.add(m_jpnlStatusSummary, gridBagConstraints7);
        
        m_jbutStatusSummary.setPreferredSize(new Dimension(35, 16));
        m_jbutStatusSummary.setMaximumSize(new Dimension(35, 16));
        m_jbutStatusSummary.setMinimumSize(new Dimension(35, 16));
        m_jbutStatusSummary.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutStatusSummaryActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 0;
        m_jpnlStatus.add(m_jbutStatusSummary, gridBagConstraints8);
        
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.weightx = 100.0D;
        add(m_jpnlStatus, gridBagConstraints9);
        
        m_jpnlOSPF.setLayout(new java.awt.GridBagLayout());
        
        m_jpnlDetails.setLayout(new java.awt.GridBagLayout());
        
        m_jpnlDetails.setBorder(new TitledBorder("OSPF Interfaces"));
        m_jtpProperties.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                m_jtpPropertiesStateChanged(evt);
            }
        });
        
        m_jpnlInterfaces.setLayout(new java.awt.GridBagLayout());
        
        // The four empty placeholder rows and "Title" columns are replaced in initOtherComponents
        // by the real models. The override of isCellEditable keeps cells read-only in the
        // meantime.
        m_jtblInterfaces.setModel(new DefaultTableModel(new Object[][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[] {"Title 1", "Title 2", "Title 3", "Title 4"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        });
        // A click copies the selected row into the edit fields under the table and switches Apply
        // between Add and Modify.
        m_jtblInterfaces.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                m_jtblInterfacesMouseClicked(evt);
            }
        });
        
        m_jscrlInterfaces.setViewportView(m_jtblInterfaces);
        
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        gridBagConstraints10.weightx = 100.0D;
        gridBagConstraints10.weighty = 80.0D;
        m_jpnlInterfaces.add(m_jscrlInterfaces, gridBagConstraints10);
        
        jPanel1.setLayout(new java.awt.GridBagLayout());
        
        jLabel1.setText("Interface");
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.insets = new Insets(0, 0, 0, 10);
        jPanel1.add(jLabel1, gridBagConstraints11);
        
        m_jtxtInterface.setPreferredSize(new Dimension(130, 16));
        m_jtxtInterface.setMinimumSize(new Dimension(130, 16));
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.insets = new Insets(0, 0, 0, 15);
        jPanel1.add(m_jtxtInterface, gridBagConstraints12);
        
        jLabel6.setText("Area");
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.insets = new Insets(0, 0, 0, 10);
        jPanel1.add(jLabel6, gridBagConstraints13);
        
        m_jcmbInterfaceAreas.setMinimumSize(new Dimension(130, 21));
        m_jcmbInterfaceAreas.setMaximumSize(new Dimension(130, 21));
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(m_jcmbInterfaceAreas, gridBagConstraints14);
        
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints15.weightx = 100.0D;
        gridBagConstraints15.weighty = 20.0D;
        m_jpnlInterfaces.add(jPanel1, gridBagConstraints15);
        
        m_jtpProperties.addTab("Interfaces", m_jpnlInterfaces);
        
        m_jpnlSubLinks.setLayout(new java.awt.GridBagLayout());
        
        m_jtblStublinks.setModel(new DefaultTableModel(new Object[][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[] {"Title 1", "Title 2", "Title 3", "Title 4"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        });
        // A click loads the selected stub link's IP, area and cost into the edit fields and
        // switches Apply to Modify.
        m_jtblStublinks.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                m_jtblStublinksMouseClicked(evt);
            }
        });
        
        jScrollPane2.setViewportView(m_jtblStublinks);
        
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.fill = GridBagConstraints.BOTH;
        gridBagConstraints16.weightx = 100.0D;
        gridBagConstraints16.weighty = 80.0D;
        m_jpnlSubLinks.add(jScrollPane2, gridBagConstraints16);
        
        jPanel4.setLayout(new java.awt.GridBagLayout());
        
        jLabel3.setText("Link IP");
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.insets = new Insets(0, 0, 0, 5);
        jPanel4.add(jLabel3, gridBagConstraints17);
        
        jLabel4.setText("Area");
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 2;
        gridBagConstraints18.gridy = 0;
        gridBagConstraints18.insets = new Insets(0, 0, 0, 5);
        jPanel4.add(jLabel4, gridBagConstraints18);
        
        m_jcmbStublinkAreas.setMinimumSize(new Dimension(130, 21));
        m_jcmbStublinkAreas.setMaximumSize(new Dimension(130, 21));
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 3;
        gridBagConstraints19.gridy = 0;
        gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints19.insets = new Insets(0, 0, 0, 15);
        jPanel4.add(m_jcmbStublinkAreas, gridBagConstraints19);
        
        jLabel5.setText("Cost");
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 4;
        gridBagConstraints20.gridy = 0;
        gridBagConstraints20.insets = new Insets(0, 0, 0, 5);
        jPanel4.add(jLabel5, gridBagConstraints20);
        
        m_kltxtCost.setPreferredSize(new Dimension(130, 16));
        m_kltxtCost.setMinimumSize(new Dimension(130, 16));
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 5;
        gridBagConstraints21.gridy = 0;
        jPanel4.add(m_kltxtCost, gridBagConstraints21);
        
        m_kltxtStublinkInterface.setPreferredSize(new Dimension(130, 16));
        m_kltxtStublinkInterface.setMinimumSize(new Dimension(130, 16));
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 1;
        gridBagConstraints22.gridy = 0;
        gridBagConstraints22.insets = new Insets(0, 0, 0, 15);
        jPanel4.add(m_kltxtStublinkInterface, gridBagConstraints22);
        
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 1;
        gridBagConstraints23.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints23.weightx = 100.0D;
        gridBagConstraints23.weighty = 20.0D;
        m_jpnlSubLinks.add(jPanel4, gridBagConstraints23);
        
        m_jtpProperties.addTab("StubLinks", m_jpnlSubLinks);
        
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.fill = GridBagConstraints.BOTH;
        gridBagConstraints24.weightx = 100.0D;
        gridBagConstraints24.weighty = 100.0D;
        m_jpnlDetails.add(m_jtpProperties, gridBagConstraints24);
        
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 0;
        gridBagConstraints25.gridy = 1;
        gridBagConstraints25.fill = GridBagConstraints.BOTH;
        gridBagConstraints25.weightx = 100.0D;
        gridBagConstraints25.weighty = 100.0D;
        m_jpnlOSPF.add(m_jpnlDetails, gridBagConstraints25);
        
        jPanel2.setLayout(new java.awt.GridBagLayout());
        
        m_jpnlOSPFArea.setLayout(new java.awt.GridBagLayout());
        
        m_jpnlOSPFArea.setPreferredSize(new Dimension(488, 85));
        m_jpnlOSPFArea.setBorder(new TitledBorder("OSPF Area"));
        m_jpnlOSPFArea.setMinimumSize(new Dimension(488, 85));
        jLabel2.setText("Area");
        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.insets = new Insets(15, 15, 15, 10);
        gridBagConstraints26.anchor = GridBagConstraints.WEST;
        m_jpnlOSPFArea.add(jLabel2, gridBagConstraints26);
        
        m_jcmbAreas.setPreferredSize(new Dimension(129, 21));
        m_jcmbAreas.setMinimumSize(new Dimension(129, 21));
        m_jcmbAreas.setMaximumSize(new Dimension(129, 21));
        // Choosing "New" shows the area id field and labels the button Create. Any other area
        // hides the field and labels the button Delete.
        m_jcmbAreas.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                m_jcmbAreasItemStateChanged(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints27.insets = new Insets(15, 0, 15, 15);
        m_jpnlOSPFArea.add(m_jcmbAreas, gridBagConstraints27);
        
        m_jbutCreateDeleteArea.setPreferredSize(new Dimension(90, 23));
        m_jbutCreateDeleteArea.setMaximumSize(new Dimension(90, 23));
        m_jbutCreateDeleteArea.setText("Create");
        m_jbutCreateDeleteArea.setMinimumSize(new Dimension(90, 23));
        m_jbutCreateDeleteArea.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutCreateDeleteAreaActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridx = 3;
        gridBagConstraints28.gridy = 0;
        gridBagConstraints28.insets = new Insets(15, 15, 15, 15);
        m_jpnlOSPFArea.add(m_jbutCreateDeleteArea, gridBagConstraints28);
        
        // Hidden by initOtherComponents until "New" is chosen in the area combo.
        m_kltxtArea.setPreferredSize(new Dimension(130, 16));
        m_kltxtArea.setMinimumSize(new Dimension(130, 16));
        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 2;
        gridBagConstraints29.gridy = 0;
        gridBagConstraints29.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints29.insets = new Insets(15, 15, 15, 15);
        m_jpnlOSPFArea.add(m_kltxtArea, gridBagConstraints29);
        
        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 1;
        gridBagConstraints30.gridy = 0;
        gridBagConstraints30.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints30.insets = new Insets(5, 0, 0, 0);
        gridBagConstraints30.weightx = 40.0D;
        jPanel2.add(m_jpnlOSPFArea, gridBagConstraints30);
        
        jPanel3.setLayout(new java.awt.GridBagLayout());
        
        jPanel3.setBorder(new TitledBorder("OSPF Entity"));
        m_jbutStartOSPF.setPreferredSize(new Dimension(110, 23));
        m_jbutStartOSPF.setMaximumSize(new Dimension(110, 23));
        m_jbutStartOSPF.setText("Start OSPF");
        m_jbutStartOSPF.setMinimumSize(new Dimension(110, 23));
        m_jbutStartOSPF.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutStartOSPFActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.insets = new Insets(5, 0, 5, 0);
        jPanel3.add(m_jbutStartOSPF, gridBagConstraints31);
        
        m_jbutEnableTE.setPreferredSize(new Dimension(110, 23));
        m_jbutEnableTE.setMaximumSize(new Dimension(110, 23));
        // The starting label is replaced in setViewData once the real TE status is known.
        m_jbutEnableTE.setText("Disable TE");
        m_jbutEnableTE.setMinimumSize(new Dimension(110, 23));
        m_jbutEnableTE.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutEnableTEActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridx = 0;
        gridBagConstraints32.gridy = 1;
        gridBagConstraints32.insets = new Insets(0, 0, 5, 0);
        jPanel3.add(m_jbutEnableTE, gridBagConstraints32);
        
        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.gridx = 0;
        gridBagConstraints33.gridy = 0;
        gridBagConstraints33.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints33.insets = new Insets(5, 0, 0, 10);
        gridBagConstraints33.weightx = 60.0D;
        jPanel2.add(jPanel3, gridBagConstraints33);
        
        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
        gridBagConstraints34.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints34.insets = new Insets(0, 0, 10, 0);
        gridBagConstraints34.weightx = 100.0D;
        m_jpnlOSPF.add(jPanel2, gridBagConstraints34);
        
        GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
        gridBagConstraints35.fill = GridBagConstraints.BOTH;
        gridBagConstraints35.weightx = 100.0D;
        gridBagConstraints35.weighty = 100.0D;
        add(m_jpnlOSPF, gridBagConstraints35);
        
    } //GEN-END:initComponents
    
    /**
     * Asks for confirmation first. The flag is set before the reload starts so that
     * processRefreshMessage can recognise the refresh broadcast caused by this reload.
     */
    private void m_jbutRefreshActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutRefreshActionPerformed
        if(!ClientDefs.showRefreshMessage("OSPF Data"))
            return;
        m_refreshOspfData=true;
        processRefreshOspfData();
    }//GEN-LAST:event_m_jbutRefreshActionPerformed
    
    /**
     * Flips the visibility of the status summary box on each click.
     */
    private void m_jbutStatusSummaryActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutStatusSummaryActionPerformed
        if(this.m_jpnlStatusSummary.isVisible()) {
            m_jpnlStatusSummary.setVisible(false);
        } else
            m_jpnlStatusSummary.setVisible(true);
    }//GEN-LAST:event_m_jbutStatusSummaryActionPerformed
    
    /**
     * The button label is the only input. A label of "Enable TE" requests true, and any other
     * label requests false. The label is rewritten after the call from the returned status.
     */
    private void m_jbutEnableTEActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutEnableTEActionPerformed
        boolean state = false;
        if (m_jbutEnableTE.getText().equals("Enable TE"))
            state = true;
        
        System.out.println("in the enable te method state=="+state);
        processEditOspfTE(state);
    }//GEN-LAST:event_m_jbutEnableTEActionPerformed
    
    /**
     * Same label-driven choice as the TE button: "Start OSPF" requests true, and any other label
     * requests false.
     */
    private void m_jbutStartOSPFActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutStartOSPFActionPerformed
        boolean state = false;
        if (m_jbutStartOSPF.getText().equals("Start OSPF"))
            state = true;
        
        System.out.println("in the sart ospf method"+state);
        processEditOspfStatus(state);
    }//GEN-LAST:event_m_jbutStartOSPFActionPerformed
    
    /**
     * Clears the edit row of the tab that is showing: the Interfaces tab at index 0, otherwise the
     * StubLinks tab.
     */
    private void m_jbutNewActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutNewActionPerformed
        if (m_jtpProperties.getSelectedIndex() == 0) {
            setInterfacesDefaultView();
        } else
            setStublinksDefaultView();
    }//GEN-LAST:event_m_jbutNewActionPerformed
    
    /**
     * Same tab-based reset as the New button, for callers outside the event handlers.
     */
    final void setDefaultView() {
        if (m_jtpProperties.getSelectedIndex() == 0) {
            setInterfacesDefaultView();
        } else
            setStublinksDefaultView();
    }
    
    /**
     * Returns at once when no row is selected. For several selected rows, getSelectedRow gives the
     * first one.
     */
    final void m_jtblStublinksMouseClicked(MouseEvent e) {
        int selectedRow = m_jtblStublinks.getSelectedRow();
        if (selectedRow == -1)
            return;
        
        String ipAddr = new StringTokenizer(m_stubLinksTabModel.getValueAt(selectedRow,0).toString(),"/").nextToken().toString();
        m_kltxtStublinkInterface.setValue(new JCIPAddress(ipAddr));
        m_jcmbStublinkAreas.setSelectedItem(m_stubLinksTabModel.getValueAt(selectedRow,1).toString());
        m_kltxtCost.setValue( new Integer(m_stubLinksTabModel.getValueAt(selectedRow,2).toString()));
        m_jbutDelete.setEnabled(true);
        m_jbutApply.setText("Modify");
    }
    
    /**
     * On the Interfaces tab, the selected interface's address is looked up by name in
     * m_interfacesData, and both the address and the name go to the remote delete. A name missing
     * from the map gives a null address. The StubLinks tab only reports that deletion is not
     * supported.
     */
    private void m_jbutDeleteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutDeleteActionPerformed
        
        int selectedIndex =  this.m_jtpProperties.getSelectedIndex();
        if (selectedIndex == 0) {
            int selectedRow = this.m_jtblInterfaces.getSelectedRow();
            if (selectedRow == -1)
                return;
            
            String ipAddr = (String) m_interfacesData.get(m_interfacesTabModel.getValueAt(selectedRow,0).toString());
            processDeleteInterface(ipAddr,m_interfacesTabModel.getValueAt(selectedRow,0).toString());
            
        } else {
            m_jlblStatus.setText("Not supported with this release");
            
        }
    }//GEN-LAST:event_m_jbutDeleteActionPerformed
    
    /**
     * Changing tabs discards any half-filled edit row by applying the default view of the newly
     * shown tab.
     */
    private void m_jtpPropertiesStateChanged(ChangeEvent evt) {//GEN-FIRST:event_m_jtpPropertiesStateChanged
        if (m_jtpProperties.getSelectedIndex() == 0) {
            setInterfacesDefaultView();
        } else
            setStublinksDefaultView();
    }//GEN-LAST:event_m_jtpPropertiesStateChanged
    
    /**
     * Apply acts on the shown tab: interface operations at index 0, stub link operations
     * otherwise.
     */
    private void m_jbutApplyActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutApplyActionPerformed
        if (this.m_jtpProperties.getSelectedIndex() == 0) {
            processInterfaceOperations();
        } else
            processStublinkOperations();
    }//GEN-LAST:event_m_jbutApplyActionPerformed
    
    /**
     * The interface name is always copied, but with no areas loaded the method returns before it
     * can change the Apply and Delete state. An area of "None" means the interface is not in OSPF
     * yet, so the combo goes to its first area and Apply reads Add.
     */
    final void m_jtblInterfacesMouseClicked(MouseEvent e) {
        int selectedRow = m_jtblInterfaces.getSelectedRow();
        if (selectedRow == -1)
            return;
        
        m_jtxtInterface.setText(m_interfacesTabModel.getValueAt(selectedRow,0).toString());
        String area = m_interfacesTabModel.getValueAt(selectedRow,1).toString();
        
        if (m_jcmbInterfaceAreas.getItemCount() == 0)
            return;
        
        if (area.equals("None")) {
            m_jcmbInterfaceAreas.setSelectedIndex(0);
            m_jbutApply.setText("Add");
            m_jbutDelete.setEnabled(false);
        } else {
            m_jcmbInterfaceAreas.setSelectedItem(area);
            m_jbutApply.setText("Modify");
            m_jbutDelete.setEnabled(true);
        }
        m_jbutApply.setEnabled(true);
    }
    
    /**
     * With "New" selected, the typed area id is sent for creation. Any other selection is an
     * existing area, for which only a status message is shown.
     */
    private void m_jbutCreateDeleteAreaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutCreateDeleteAreaActionPerformed
        
        if (this.m_jcmbAreas.getSelectedItem() == null)
            return;
        
        String action = m_jcmbAreas.getSelectedItem().toString();
        if (action.equals("New")) {
            if (m_kltxtArea.getValue().toString().equals("240.240.240.240")) {
                m_jlblStatus.setText("Invalid Area Id");
                return;
            }
            processCreateArea(m_kltxtArea.getValue().toString());
            
        } else
            m_jlblStatus.setText("Not supported with this release");
    }//GEN-LAST:event_m_jbutCreateDeleteAreaActionPerformed
    
    private void m_jcmbAreasItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_m_jcmbAreasItemStateChanged
        
        // JComboBox fires DESELECTED for the old item and SELECTED for the new one, and only the
        // second should relabel the button.
        if (evt.getStateChange() != ItemEvent.SELECTED)
            return;
        
        if (this.m_jcmbAreas.getSelectedItem().toString().equals("New")) {
            m_kltxtArea.setVisible(true);
            m_jbutCreateDeleteArea.setText("Create");
        } else {
            m_kltxtArea.setVisible(false);
            m_jbutCreateDeleteArea.setText("Delete");
        }
    }//GEN-LAST:event_m_jcmbAreasItemStateChanged
    
    private void m_jbutCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutCloseActionPerformed
        closeView();
    }//GEN-LAST:event_m_jbutCloseActionPerformed
    
    /**
     * Installs the real column sets, "Interface Name/OSPF Area" and "Link IP/OSPF Area/Cost", with
     * read-only cells, and wires the status panel to the summary toggle button.
     */
    private void initOtherComponents() {
        setTitle("OSPF Management for NE : " + m_neName);
        String [] tblCol = {"Interface Name","OSPF Area"};
        m_interfacesTabModel = new DefaultTableModel(tblCol, 0) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        // Several rows can be selected, but every handler uses getSelectedRow and so acts only on
        // the first selected row.
        m_jtblInterfaces.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        m_jtblInterfaces.setModel(m_interfacesTabModel);
        
        String [] tblCol1 = {"Link IP","OSPF Area","Cost"};
        m_stubLinksTabModel = new DefaultTableModel(tblCol1, 0) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        m_jtblStublinks.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        m_jtblStublinks.setModel(m_stubLinksTabModel);
        
        m_statusPanel = new StatusPanel(m_jbutStatusSummary);
        m_jpnlStatusSummary.add(m_statusPanel,BorderLayout.CENTER);
        // The interface name can only be chosen by clicking a table row, never typed.
        m_jtxtInterface.setEditable(false);
        m_kltxtArea.setVisible(false);
    }
    
    /**
     * Builds one IP validator that limits each octet to 0 through 240 and defaults to
     * 240.240.240.240. The area field and the stub link IP field share it. Both fields use
     * RESTORE_DEFAULT, so invalid input reverts to that default.
     */
    private void initklGroupComponents() {
        JCIPAddressValidator ipaddressvalidator = new JCIPAddressValidator();
        JCIntegerValidator ipvalidators[] = new JCIntegerValidator[4];
        ipvalidators[0] = new JCIntegerValidator();
        ipvalidators[0].setMin(new Integer(0));
        ipvalidators[0].setMax(new Integer(240));
        ipvalidators[0].setDefaultValue(new Integer(0));
        ipvalidators[1] = new JCIntegerValidator();
        ipvalidators[1].setMin(new Integer(0));
        ipvalidators[1].setMax(new Integer(240));
        ipvalidators[1].setDefaultValue(new Integer(0));
        ipvalidators[2] = new JCIntegerValidator();
        ipvalidators[2].setMin(new Integer(0));
        ipvalidators[2].setMax(new Integer(240));
        ipvalidators[2].setDefaultValue(new Integer(0));
        ipvalidators[3] = new JCIntegerValidator();
        ipvalidators[3].setMin(new Integer(0));
        ipvalidators[3].setMax(new Integer(240));
        ipvalidators[3].setDefaultValue(new Integer(0));
        ipaddressvalidator.setIPValidators(ipvalidators);
        ipaddressvalidator.setDefaultValue(new JCIPAddress("240.240.240.240"));
        JCInvalidInfo jcinvalidinfo = m_kltxtArea.getInvalidInfo();
        jcinvalidinfo.setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
        m_kltxtArea.setValueModel(new IPAddressValueModel());
        m_kltxtArea.setValidator(ipaddressvalidator);
        m_kltxtArea.setInvalidInfo(jcinvalidinfo);
        
        jcinvalidinfo = m_kltxtStublinkInterface.getInvalidInfo();
        jcinvalidinfo.setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
        m_kltxtStublinkInterface.setValueModel(new IPAddressValueModel());
        m_kltxtStublinkInterface.setValidator(ipaddressvalidator);
        m_kltxtStublinkInterface.setInvalidInfo(jcinvalidinfo);
        
        
        // The cost field accepts null or an integer from 0 to 65535 and starts at 5.
        // setStublinksDefaultView reads the default value 5 back from this validator.
        JCIntegerValidator jcintegervalidator = new JCIntegerValidator();
        jcintegervalidator.setAllowNull(true);
        jcintegervalidator.setDisplayPattern("0");
        jcintegervalidator.setEditPattern("");
        jcintegervalidator.setRange(new Integer(0), new Integer(65535));
        jcintegervalidator.setDefaultValue(new Integer(5));
        
        jcinvalidinfo = m_kltxtCost.getInvalidInfo();
        jcinvalidinfo.setInvalidPolicy(3);
        m_kltxtCost.setValueModel(new IntegerValueModel(new Integer(5)));
        m_kltxtCost.setValidator(jcintegervalidator);
        m_kltxtCost.setInvalidInfo(jcinvalidinfo);
        
        m_kltxtCost.setToolTipText("enter a number between 0 - 65535");
        m_kltxtCost.setSelectOnEnter(true);
        
    }
    
    
    /**
     * Called before each background operation so that no second request can start while one is
     * running. It covers the area controls, both tables and their edit fields, the tabs, and every
     * button except Close and the summary toggle.
     */
    private void disableView() {
        
        m_jcmbAreas.setEnabled(false);
        m_kltxtArea.setEditable (false);
        m_jbutCreateDeleteArea.setEnabled(false);
        m_jtblInterfaces.setEnabled(false);
        m_jcmbInterfaceAreas.setEnabled(false);
        m_jtblStublinks.setEnabled(false);
        m_kltxtCost.setEditable(false);
        m_jcmbStublinkAreas.setEnabled(false);
        m_kltxtStublinkInterface.setEnabled(false);
        m_jbutNew.setEnabled(false);
        m_jbutApply.setEnabled(false);
        m_jbutDelete.setEnabled(false);
        m_jtpProperties.setEnabled(false);
        m_jbutStartOSPF.setEnabled(false);
        m_jbutEnableTE.setEnabled(false);
        m_jbutRefresh.setEnabled(false);
    }
    
    /**
     * Turns every control back on, including Apply and Delete, whatever the current selection is.
     * The tab's default view is not reapplied here.
     */
    final void enableView() {
        m_jcmbAreas.setEnabled(true);
        m_kltxtArea.setEditable(true);
        m_jbutCreateDeleteArea.setEnabled(true);
        m_jtblInterfaces.setEnabled(true);
        m_jcmbInterfaceAreas.setEnabled(true);
        m_jtblStublinks.setEnabled(true);
        m_kltxtCost.setEditable(true);
        m_jcmbStublinkAreas.setEnabled(true);
        m_kltxtStublinkInterface.setEnabled(true);
        m_jbutNew.setEnabled(true);
        m_jbutApply.setEnabled(true);
        m_jbutDelete.setEnabled(true);
        m_jtpProperties.setEnabled(true);
        m_jbutStartOSPF.setEnabled(true);
        m_jbutEnableTE.setEnabled(true);
        m_jbutRefresh.setEnabled(true);
    }
    
    /**
     * Runs once per panel. If the interface cache is not available, the user is asked whether to
     * continue. Otherwise, or after OK, the view is disabled and getViewData runs in a worker, and
     * on success setViewData fills the controls.
     */
    public void initializeView() {
        
        if(m_viewInitialised)
            return;
        
        if (! NECltCache.instance(m_neName).getInterfaceConfigCache().isInterfaceCacheAvailable()) {
            String message = ClientDefs.getDisplayMessage("Interfaces");
            
            Object[] options = {"OK", "Cancel"};
            int opt = JOptionPane.showOptionDialog(null, message,"Confirmation", JOptionPane.DEFAULT_OPTION
            , JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
            
            // Index 1 is the "Cancel" option, and CLOSED_OPTION is returned when the dialog is
            // closed without a choice. Both close the view instead of loading. Cancel is also the
            // preselected option.
            if (opt == 1 || opt == JOptionPane.CLOSED_OPTION) {
                this.closeView();
                return;
            }
            
        }
        
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        
        // The status key is the status panel's next unique id, turned into a string.
        m_statusKey = m_statusPanel.getuniqueId()+"";
        m_statusData = new StatusData(m_statusKey,"Initializing View");
        m_statusPanel.addStatus(m_statusData);
        
        // construct() does the cache and remote reads and returns "success" or an exception
        // message. finished() removes the status entry and applies that result to the widgets.
        new SwingWorker() {
            public Object construct() {
                
                return getViewData();
            }
            
            public void finished() {
                
                m_statusPanel.removeStatus(m_statusData);
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                String result = (String) get();
                
                // The initialised flag is set only here, so after a failure initializeView can be
                // called again and load from scratch.
                if(result.equals("success")){
                    m_viewInitialised = true;
                    setViewData();
                    m_jcmbAreas.repaint();
                    m_jcmbAreas.revalidate();
                    enableView();
                    m_jlblStatus.setText("Ready");
                } else {
                    // On failure the controls stay disabled, and the message goes to both the
                    // status line and an error dialog.
                    processErrorMessage(result);
                }
            }
        }.start();
        
    }
    
    /**
     * Shows the same text in the status line and in a modal error dialog over this panel.
     */
    private void processErrorMessage(String message) {
        m_jlblStatus.setText(message);
        JOptionPane.showMessageDialog(this, message, "Error", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Reads the interface addresses and the area, interface and stub link maps from the NE's
     * client cache, then asks the remote OSPF interface for the OSPF and TE statuses. Any
     * exception ends it with that exception's message as the result. The handles are released in
     * finally.
     */
    final String getViewData() {
        NEIntfFactory f = null;
        OspfManagementIntf intf = null;
        
        try {
            NECltCache necc = NECltCache.instance(m_neName);
            m_interfacesData = necc.getInterfaceConfigCache().getAllIPInterfacesAndAddress();
            System.out.println("\n\n\nIFDATA ==>" +m_interfacesData);
            m_ospfAreas = necc.getOspfManagementCltCache().getAllOspfAreas();
            System.out.println("\n\n\nAREAS ==>" + m_ospfAreas);
            m_ospfInterfaces = necc.getOspfManagementCltCache().getAllOspfInterfaces();
            System.out.println("\n\n\nINTERFACES ==>" +m_ospfInterfaces);
            m_ospfStublinks = necc.getOspfManagementCltCache().getAllOspfStublinks();
            System.out.println("\n\n\nSTUB LINKS ==>"+m_ospfStublinks);
            f = RSActions.getClientProcessor().getNEIntfFactory();
            intf = f.getOspfManagementIntf();
            m_ospfStatus = intf.getOspfStatus(m_neName);
            m_ospfTEStatus = intf.getOspfTEStatus(m_neName);
            System.out.println("THE VALUE OF STATUS *****"+m_ospfStatus);
            System.out.println("THE VALUE OF TE STATUS *****"+m_ospfTEStatus);
            
        } catch (Exception e) {
            return e.getMessage();
        } finally {
            // Both handles are released whether the call succeeded or not. Exceptions from
            // releasing them are ignored so they cannot replace the method's result.
            try {
                f.remove();
                intf.remove();
            } catch (Exception e) {}
        }
        return "success";
    }
    
    /**
     * Adds every area id to all three area combos in hashtable order, then appends "New" to the
     * main area combo only. Items are appended, never replaced, so a later reload must call
     * emptyCtrls first, as the refresh path does.
     */
    final void setViewData() {
        if (m_ospfAreas != null) {
            Enumeration keys = m_ospfAreas.keys();
            while (keys.hasMoreElements()) {
                String key = keys.nextElement().toString();
                m_jcmbAreas.addItem(key);
                m_jcmbStublinkAreas.addItem(key);
                m_jcmbInterfaceAreas.addItem(key);
            }
        }
        // With no areas, "New" becomes index 0. Selecting it fires the item listener, which shows
        // the area id field and labels the button Create. With areas, the first one stays selected
        // and the button reads Delete.
        int size = m_jcmbAreas.getItemCount();
        m_jcmbAreas.insertItemAt("New",size );
        m_jcmbAreas.setSelectedIndex(0);
        
        if (m_ospfStatus)
            m_jbutStartOSPF.setText("Stop OSPF");
        else
            m_jbutStartOSPF.setText("Start OSPF");
        
        if (m_ospfTEStatus)
            m_jbutEnableTE.setText("Disable TE");
        else
            m_jbutEnableTE.setText("Enable TE");
        
        populateInterfacesTable();
        populateStublinksTable();
    }
    
    /**
     * Adds one row per interface in m_interfacesData, pairing the name with the area getArea finds
     * for its address.
     */
    private void populateInterfacesTable() {
        if (m_interfacesData == null)
            return;
        
        Enumeration keys = (m_interfacesData.keys());
        
        while (keys.hasMoreElements()) {
            String interfaceName = keys.nextElement().toString();
            String interfaceAddr = ((m_interfacesData.get(interfaceName))).toString();
            String area = getArea(interfaceAddr);
            Object[] obj = {interfaceName,area};
            m_interfacesTabModel.addRow(obj);
        }
    }
    
    private String getArea(String interfaceAddr) {
        String ipAddr = new StringTokenizer(interfaceAddr,"/").nextToken();
        if (m_ospfInterfaces == null)
            return "None";
        String area = "None";
        Enumeration keys = m_ospfInterfaces.keys();
        while (keys.hasMoreElements()) {
            String interfaceName = keys.nextElement().toString();
            String interfaceIpAddr = new StringTokenizer(interfaceName,"/").nextToken();
            if (interfaceIpAddr.equals(ipAddr)) {
                area = ((OspfInterface)m_ospfInterfaces.get(interfaceName)).m_ospfArea;
                break;
            }
        }
        return area;
    }
    
    
    /**
     * Adds one row per stub link in the map, showing its link IP, area and cost fields. Nothing is
     * added when the map is null.
     */
    private void populateStublinksTable() {
        if (m_ospfStublinks == null)
            return;
        
        Enumeration keys = (m_ospfStublinks.keys());
        while (keys.hasMoreElements()) {
            String linkip = keys.nextElement().toString();
            OspfStublink entry = (OspfStublink)m_ospfStublinks.get(linkip);
            
            Object[] obj = {entry.m_linkIP,entry.m_ospfArea,entry.m_cost };
            m_stubLinksTabModel.addRow(obj);
        }
    }
    
    /**
     * Reverse lookup from address to interface name. The address must equal the stored string
     * exactly, including any "/" suffix. Returns the first match in hashtable order, or "" when
     * none matches.
     */
    private String getInterfaceName(String interfaceAddr) {
        Enumeration keys = m_interfacesData.keys();
        String interfaceName = "";
        while (keys.hasMoreElements()) {
            String tempName = keys.nextElement().toString();
            if ((m_interfacesData.get(tempName).toString()).equals(interfaceAddr)) {
                interfaceName = tempName;
                break;
            }
        }
        return interfaceName;
    }
    
    /**
     * The area id is copied into a final local so the anonymous worker can read it. The area
     * combos gain the new area only when the matching add message reaches update().
     */
    private void processCreateArea(String data) {
        
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        
        m_statusKey = m_statusPanel.getuniqueId()+"";
        m_statusData = new StatusData(m_statusKey,"Create OSPF Area");
        m_statusPanel.addStatus(m_statusData);
        final String m_area= data;
        
        new SwingWorker() {
            public Object construct() {
                return createArea(m_area);
            }
            
            public void finished() {
                
                m_statusPanel.removeStatus(m_statusData);
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                String result = (String)get();
                
                if(result.equals("success")) {
                    enableView();
                    m_jlblStatus.setText("Ready");
                } else {
                    processErrorMessage(result);
                }
            }
        }.start();
    }
    
    /**
     * addOspfAreas takes a table, so the single new area is wrapped in a one-entry Hashtable keyed
     * by its id.
     */
    final String createArea(String m_area) {
        NEIntfFactory f = null;
        OspfManagementIntf intf = null;
        
        try {
            f = RSActions.getClientProcessor().getNEIntfFactory();
            intf = f.getOspfManagementIntf();
            Hashtable areas = new Hashtable();
            OspfArea area = new OspfArea();
            area.m_neName = m_neName;
            area.m_area = m_area;
            areas.put(m_area,area);
            intf.addOspfAreas(m_neName, areas);
        } catch(Exception e) {
            return e.getMessage();
        } finally {
            try {
                f.remove();
                intf.remove();
            } catch (Exception e) {}
        }
        return "success";
    }
    
    
    /**
     * Same disable, worker and re-enable sequence as area creation, around deleteArea. The combos
     * lose the area when the delete message arrives.
     */
    private void processDeleteArea(String data) {
        
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        
        m_statusKey = m_statusPanel.getuniqueId()+"";
        m_statusData = new StatusData(m_statusKey,"Delete OSPF Area");
        m_statusPanel.addStatus(m_statusData);
        final String m_area = data;
        
        new SwingWorker() {
            public Object construct() {
                return deleteArea(m_area);
            }
            public void finished() {
                m_statusPanel.removeStatus(m_statusData);
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                String result = (String)get();
                if(result.equals("success"))
                {
                    enableView();
                    m_jlblStatus.setText("Ready");
                } else
                    processErrorMessage(result);
            }
        }.start();
        
    }
    
    final String deleteArea(String m_area) {
        
        NEIntfFactory f = null;
        OspfManagementIntf intf = null;
        
        try {
            f = RSActions.getClientProcessor().getNEIntfFactory();
            intf = f.getOspfManagementIntf();
            intf.deleteOspfArea(m_neName, m_area);
        } catch(Exception e) {
            return e.getMessage();
        } finally {
            try {
                f.remove();
                intf.remove();
            } catch (Exception e) {}
        }
        return "success";
    }
    
    /**
     * Needs a selected row and at least one area. A row whose area is "None" becomes an add
     * request for the chosen area. A row that already has an area only gets a not-supported
     * message.
     */
    private void processInterfaceOperations() {
        int selectedRow = m_jtblInterfaces.getSelectedRow();
        if (selectedRow == -1 || m_jcmbInterfaceAreas.getItemCount() == 0)
            return;
        String interfaceName = m_interfacesTabModel.getValueAt(selectedRow,0).toString();
        String area = m_jcmbInterfaceAreas.getSelectedItem().toString();
        OspfInterface obj = new OspfInterface();
        obj.m_neName = m_neName;
        obj.m_ifName = interfaceName;
        obj.m_ospfArea = area;
        
        if (m_interfacesTabModel.getValueAt(selectedRow,1).toString().equals("None"))
            processAddOspfInterface(obj);
        else
            m_jlblStatus.setText("Not supported with this release");
        
    }
    
    private void processAddOspfInterface(OspfInterface data) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        
        m_statusKey = m_statusPanel.getuniqueId()+"";
        m_statusData = new StatusData(m_statusKey,"Create OSPF Interface");
        m_statusPanel.addStatus(m_statusData);
        final OspfInterface m_data= data;
        
        new SwingWorker() {
            public Object construct() {
                return createOspfInterface(m_data);
            }
            
            public void finished() {
                m_statusPanel.removeStatus(m_statusData);
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                String result = (String)get();
                if(result.equals("success")) {
                    enableView();
                    m_jlblStatus.setText("Ready");
                } else
                    processErrorMessage(result);
            }
        }.start();
    }
    
    /**
     * The new interface is wrapped in a one-entry table keyed by its interface name, as
     * addOspfInterfaces expects.
     */
    final String createOspfInterface(OspfInterface data) {
        NEIntfFactory f = null;
        OspfManagementIntf intf = null;
        
        try {
            f = RSActions.getClientProcessor().getNEIntfFactory();
            intf = f.getOspfManagementIntf();
            Hashtable interfaces = new Hashtable();
            interfaces.put(data.m_ifName,data);
            intf.addOspfInterfaces(m_neName, interfaces);
        } catch(Exception e) {
            return e.getMessage();
        } finally {
            try {
                f.remove();
                intf.remove();
            } catch (Exception e) {}
        }
        return "success";
    }
    
    /**
     * Background wrapper around editOspfInterface with the same status, cursor and enable handling
     * as the other operations.
     */
    private void processEditOspfInterface(OspfInterface data) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        
        m_statusKey = m_statusPanel.getuniqueId()+"";
        m_statusData = new StatusData(m_statusKey,"Modify OSPF Interface");
        m_statusPanel.addStatus(m_statusData);
        final OspfInterface m_data= data;
        
        new SwingWorker() {
            public Object construct() {
                return editOspfInterface(m_data);
            }
            
            public void finished() {
                m_statusPanel.removeStatus(m_statusData);
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                String result = (String)get();
                if(result.equals("success")) {
                    enableView();
                    m_jlblStatus.setText("Ready");
                } else
                    processErrorMessage(result);
            }
        }.start();
    }
    
    final String editOspfInterface(OspfInterface data) {
        NEIntfFactory f = null;
        OspfManagementIntf intf = null;
        
        try {
            f = RSActions.getClientProcessor().getNEIntfFactory();
            intf = f.getOspfManagementIntf();
            intf.editOspfInterface(data);
        } catch(Exception e) {
            return e.getMessage();
        } finally {
            try {
                f.remove();
                intf.remove();
            } catch (Exception e) {}
        }
        return "success";
    }
    
    
    /**
     * Carries both the address and the name of the interface into the worker. The table row is
     * reset when the delete message arrives.
     */
    private void processDeleteInterface(String ipAddr,String ifName) {
        
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        
        m_statusKey = m_statusPanel.getuniqueId()+"";
        m_statusData = new StatusData(m_statusKey,"Delete OSPF Interface");
        m_statusPanel.addStatus(m_statusData);
        final String ip= ipAddr;
        final String name = ifName;
        
        new SwingWorker() {
            public Object construct() {
                return deleteOspfInterface(ip,name);
            }
            
            public void finished() {
                m_statusPanel.removeStatus(m_statusData);
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                String result = (String)get();
                if(result.equals("success")) {
                    enableView();
                    m_jlblStatus.setText("Ready");
                } else
                    processErrorMessage(result);
            }
        }.start();
    }
    
    /**
     * The remote delete receives the NE name, the interface address and the interface name
     * together.
     */
    final String deleteOspfInterface(String ipAddr, String ifName) {
        NEIntfFactory f = null;
        OspfManagementIntf intf = null;
        
        try {
            f = RSActions.getClientProcessor().getNEIntfFactory();
            intf = f.getOspfManagementIntf();
            intf.deleteOspfInterface(m_neName,ipAddr,ifName);
        } catch(Exception e) {
            return e.getMessage();
        } finally {
            try {
                f.remove();
                intf.remove();
            } catch (Exception e) {}
        }
        return "success";
    }
    
    /**
     * Builds the stub link from the edit fields, not from the table. Only an unselected table
     * counts as a new entry, and it is sent only when no stub link with the same IP and area is
     * already known. With a row selected, only a not-supported message is shown.
     */
    private void processStublinkOperations() {
        
        if (m_jcmbStublinkAreas.getItemCount() == 0)
            return;
        
        int selectedRow = m_jtblStublinks.getSelectedRow();
        
        OspfStublink obj = new OspfStublink();
        obj.m_neName = m_neName;
        // The field's value model is IPAddressValueModel, so its value is a JCIPAddress.
        obj.m_linkIP = ((JCIPAddress)m_kltxtStublinkInterface.getValue()).toString();
        obj.m_ospfArea = m_jcmbStublinkAreas.getSelectedItem().toString();
        // The cost validator allows null, so m_cost can be null when the field is cleared.
        obj.m_cost = (Integer)m_kltxtCost.getValue();
        if (selectedRow == -1) {
            if (!stublinkExists(obj))
                processAddOspfStublink(obj);
            else
                JOptionPane.showMessageDialog(this,"This Stublink already exists");
        } else
            m_jlblStatus.setText("Not Supported with this release");
        
    }
    
    /**
     * Background wrapper around createOspfStublink. The new row appears when the matching add
     * message reaches update().
     */
    private void processAddOspfStublink(OspfStublink data) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        
        m_statusKey = m_statusPanel.getuniqueId()+"";
        m_statusData = new StatusData(m_statusKey,"Create OSPF Stublink");
        m_statusPanel.addStatus(m_statusData);
        final OspfStublink m_data= data;
        
        new SwingWorker() {
            public Object construct() {
                return createOspfStublink(m_data);
            }
            
            public void finished() {
                m_statusPanel.removeStatus(m_statusData);
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                String result = (String)get();
                if(result.equals("success")) {
                    enableView();
                    m_jlblStatus.setText("Ready");
                } else
                    processErrorMessage(result);
            }
        }.start();
    }
    
    /**
     * The single stub link is wrapped in a one-entry table keyed by its link IP for
     * addOspfStublinks.
     */
    final String createOspfStublink(OspfStublink data) {
        NEIntfFactory f = null;
        OspfManagementIntf intf = null;
        
        try {
            f = RSActions.getClientProcessor().getNEIntfFactory();
            intf = f.getOspfManagementIntf();
            Hashtable stublinks = new Hashtable();
            stublinks.put(data.m_linkIP,data);
            intf.addOspfStublinks(m_neName, stublinks);
        } catch(Exception e) {
            return e.getMessage();
        } finally {
            try {
                f.remove();
                intf.remove();
            } catch (Exception e) {}
        }
        return "success";
    }
    
    /**
     * Background wrapper around editOspfStublink with the same status and cursor handling as the
     * other operations.
     */
    private void processEditOspfStublink(OspfStublink data) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        
        m_statusKey = m_statusPanel.getuniqueId()+"";
        m_statusData = new StatusData(m_statusKey,"Modify OSPF Stublink");
        m_statusPanel.addStatus(m_statusData);
        final OspfStublink m_data= data;
        
        new SwingWorker() {
            public Object construct() {
                return editOspfStublink(m_data);
            }
            
            public void finished() {
                m_statusPanel.removeStatus(m_statusData);
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                String result = (String)get();
                if(result.equals("success")) {
                    enableView();
                    m_jlblStatus.setText("Ready");
                } else
                    processErrorMessage(result);
            }
        }.start();
    }
    
    final String editOspfStublink(OspfStublink data) {
        NEIntfFactory f = null;
        OspfManagementIntf intf = null;
        
        try {
            f = RSActions.getClientProcessor().getNEIntfFactory();
            intf = f.getOspfManagementIntf();
            
            intf.editOspfStublink(data);
        } catch(Exception e) {
            return e.getMessage();
        } finally {
            try {
                f.remove();
                intf.remove();
            } catch (Exception e) {}
        }
        return "success";
    }
    
    
    /**
     * Background wrapper that deletes one stub link, identified by a single string, through
     * deleteOspfStublink.
     */
    private void processDeleteStublink(String data) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        
        m_statusKey = m_statusPanel.getuniqueId()+"";
        m_statusData = new StatusData(m_statusKey,"Delete OSPF Stublink Interface");
        m_statusPanel.addStatus(m_statusData);
        final String m_data = data;
        
        new SwingWorker() {
            public Object construct() {
                return deleteOspfStublink(m_data);
            }
            
            public void finished() {
                m_statusPanel.removeStatus(m_statusData);
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                String result = (String)get();
                if(result.equals("success")) {
                    enableView();
                    m_jlblStatus.setText("Ready");
                } else
                    processErrorMessage(result);
            }
        }.start();
    }
    
    final String deleteOspfStublink(String data) {
        NEIntfFactory f = null;
        OspfManagementIntf intf = null;
        
        try {
            f = RSActions.getClientProcessor().getNEIntfFactory();
            intf = f.getOspfManagementIntf();
            
            intf.deleteOspfStublink(m_neName,data);
        } catch(Exception e) {
            return e.getMessage();
        } finally {
            try {
                f.remove();
                intf.remove();
            } catch (Exception e) {}
        }
        return "success";
    }
    
    /**
     * After success the label is set from m_ospfTEStatus, which the worker took from the remote
     * call's return value, so the button shows the state the device reports, not simply the one
     * requested.
     */
    private void processEditOspfTE(boolean state) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        
        m_statusKey = m_statusPanel.getuniqueId()+"";
        m_statusData = new StatusData(m_statusKey,"Modify Ospf TE");
        m_statusPanel.addStatus(m_statusData);
        final boolean m_state = state;
        
        new SwingWorker() {
            public Object construct() {
                
                return editOspfTEStatus(m_state);
            }
            
            public void finished() {
                m_statusPanel.removeStatus(m_statusData);
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                String result = (String)get();
                if(result.equals("success")) {
                    enableView();
                    if(m_ospfTEStatus)
                        m_jbutEnableTE.setText("Disable TE");
                    else
                        m_jbutEnableTE.setText("Enable TE");
                    m_jlblStatus.setText("Ready");
                } else
                    processErrorMessage(result);
            }
        }.start();
    }
    
    /**
     * The requested state is boxed as a Boolean for the remote call. Its return value overwrites
     * m_ospfTEStatus before finished() reads it.
     */
    final String editOspfTEStatus(boolean state) {
        NEIntfFactory f = null;
        OspfManagementIntf intf = null;
        
        try {
            f = RSActions.getClientProcessor().getNEIntfFactory();
            intf = f.getOspfManagementIntf();
            
            m_ospfTEStatus = intf.editOspfTEStatus(m_neName,new Boolean(state));
            System.out.println("ospfTEStatus after edit ===> "+m_ospfTEStatus);
        } catch(Exception e) {
            return e.getMessage();
        } finally {
            try {
                f.remove();
                intf.remove();
            } catch (Exception e) {}
        }
        return "success";
    }
    
    /**
     * Works like the TE toggle: the Start/Stop label comes from m_ospfStatus as returned by the
     * remote call.
     */
    private void processEditOspfStatus(boolean state) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        
        m_statusKey = m_statusPanel.getuniqueId()+"";
        m_statusData = new StatusData(m_statusKey,"Modify OSPF Status");
        m_statusPanel.addStatus(m_statusData);
        final boolean m_state = state;
        
        new SwingWorker() {
            public Object construct() {
                return editOspfStatus(m_state);
            }
            
            public void finished() {
                m_statusPanel.removeStatus(m_statusData);
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                String result = (String)get();
                if(result.equals("success")) {
                    enableView();
                    if(m_ospfStatus)
                        m_jbutStartOSPF.setText("Stop OSPF");
                    else
                        m_jbutStartOSPF.setText("Start OSPF");
                    m_jlblStatus.setText("Ready");
                } else
                    processErrorMessage(result);
            }
        }.start();
    }
    
    /**
     * m_ospfStatus takes the status the remote call returns, which processEditOspfStatus then
     * turns into the button label.
     */
    final String editOspfStatus(boolean state) {
        NEIntfFactory f = null;
        OspfManagementIntf intf = null;
        
        try {
            f = RSActions.getClientProcessor().getNEIntfFactory();
            intf = f.getOspfManagementIntf();
            
            m_ospfStatus = intf.editOspfStatus(m_neName,new Boolean(state));
        } catch(Exception e) {
            return e.getMessage();
        } finally {
            try {
                f.remove();
                intf.remove();
            } catch (Exception e) {}
        }
        return "success";
    }
    
    
    
    /**
     * On success the combos and tables are cleared before setViewData refills them, since
     * setViewData only appends.
     */
    private void processRefreshOspfData() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        
        m_statusKey = m_statusPanel.getuniqueId()+"";
        m_statusData = new StatusData(m_statusKey,"Refresh Ospf Data");
        m_statusPanel.addStatus(m_statusData);
        
        new SwingWorker() {
            public Object construct() {
                return refreshOspfData();
            }
            
            public void finished() {
                m_statusPanel.removeStatus(m_statusData);
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                String result = (String)get();
                if(result.equals("success")) {
                    emptyCtrls();
                    setViewData();
                    enableView();
                    m_jlblStatus.setText("Ready");
                } else
                    processErrorMessage(result);
            }
        }.start();
    }
    
    /**
     * Unlike getViewData, this forces a reload of the OSPF client cache and reads the three maps
     * from the OspfCache it returns. The interface addresses are read again without a reload, and
     * the two statuses are fetched remotely again.
     */
    final String refreshOspfData() {
        NEIntfFactory f = null;
        OspfManagementIntf intf = null;
        
        try {
            NECltCache necc = NECltCache.instance(m_neName);
            m_interfacesData = necc.getInterfaceConfigCache().getAllIPInterfacesAndAddress();
            OspfCache ospfCache = (OspfCache)necc.getOspfManagementCltCache().reloadOspfData();
            m_ospfAreas = ospfCache.getAllOspfAreas();
            m_ospfInterfaces = ospfCache.getAllOspfInterfaces();
            m_ospfStublinks = ospfCache.getAllOspfStublinks();
            f = RSActions.getClientProcessor().getNEIntfFactory();
            intf = f.getOspfManagementIntf();
            m_ospfStatus = intf.getOspfStatus(m_neName);
            m_ospfTEStatus = intf.getOspfTEStatus(m_neName);
        } catch(Exception e) {
            return e.getMessage();
        } finally {
            try {
                f.remove();
                intf.remove();
            } catch (Exception e) {}
        }
        return "success";
    }
    
    /**
     * Clears all three area combos and both tables, ready for setViewData to refill them.
     */
    final void emptyCtrls() {
        m_jcmbAreas.removeAllItems();
        m_jcmbInterfaceAreas.removeAllItems();
        m_jcmbStublinkAreas.removeAllItems();
        emptyInterfacesTable();
        emptyStublinksTable();
    }
    private void emptyInterfacesTable() {
        int count = m_interfacesTabModel.getRowCount();
        // Rows are removed from the last index down, so removing one never shifts the rows still
        // to be visited.
        for (int i=count-1;i >= 0;i--) {
            m_interfacesTabModel.removeRow(i);
        }
    }
    
    private void emptyStublinksTable() {
        int count = m_stubLinksTabModel.getRowCount();
        for (int i=count-1;i >= 0;i--) {
            m_stubLinksTabModel.removeRow(i);
        }
    }
    
    /**
     * Resets the Interfaces edit row. Apply stays disabled and reads Add until a row is clicked,
     * and New is hidden on this tab.
     */
    final void setInterfacesDefaultView() {
        m_jtblInterfaces.clearSelection();
        m_jtxtInterface.setText("");
        if (m_jcmbInterfaceAreas.getItemCount() != 0)
            m_jcmbInterfaceAreas.setSelectedIndex(0);
        m_jbutDelete.setEnabled(false);
        m_jbutNew.setVisible(false);
        m_jbutApply.setEnabled(false);
        m_jbutApply.setText("Add");
    }
    
    final void setStublinksDefaultView() {
        m_jtblStublinks.clearSelection();
        m_kltxtCost.setValue(m_kltxtCost.getValidator().getDefaultValue());
        if (m_jcmbStublinkAreas.getItemCount() != 0) {
            m_jcmbStublinkAreas.setSelectedIndex(0);
            m_jbutNew.setEnabled(true);
            m_jbutApply.setEnabled(true);
        } else {
            m_jbutNew.setEnabled(false);
            m_jbutApply.setEnabled(false);
        }
        m_kltxtStublinkInterface.setValue(m_kltxtStublinkInterface.getValidator().getDefaultValue());
        m_jbutNew.setVisible(true);
        m_jbutDelete.setEnabled(false);
        m_jbutApply.setText("Add");
    }
    
    /**
     * Two stub links count as the same when both link IP and area match. The scan stops at the
     * first match.
     */
    private boolean stublinkExists(OspfStublink data) {
        Enumeration keys = m_ospfStublinks.keys();
        boolean state = false;
        while (keys.hasMoreElements()) {
            String key = keys.nextElement().toString();
            OspfStublink entry = (OspfStublink)m_ospfStublinks.get(key);
            if (data.m_linkIP.equals(entry.m_linkIP) && data.m_ospfArea.equals(entry.m_ospfArea)) {
                state = true;
                break;
            }
        }
        return state;
    }
    
    /**
     * Broker callback. It dispatches on the command code: 1 add, 2 delete, 3 modify, 5000 refresh.
     * Any other code is ignored. Each handler then checks the NE name and the message type.
     */
    public void update (Object obj) {
        
        ClientMessage responseMsg = (ClientMessage)obj;
        int type =  responseMsg.getType();
        switch(responseMsg.getCommandCode()) {
            case 1 :
                processAddMessage(responseMsg);
                break;
            case 2 :
                processDeleteMessage(responseMsg);
                break;
            case 3 :
                processModifyMessage(responseMsg);
                break;
            case 5000 :
                processRefreshMessage(responseMsg);
                break;
        }
    }
    
    /**
     * Ignores messages for other NEs. For an area, interface or stub link type, the object from
     * the message is put into its map under the key's identifier and the widgets are updated.
     * Messages that arrive before the view has loaded are dropped.
     */
    private void processAddMessage(ClientMessage msg) {
        int type = msg.getType();
        RSObjectKey key = (RSObjectKey)msg.getKey();
        String neName   = key.m_neName;
        String objectId = key.m_objectIdentifier.toString();
        if (!neName.equals(m_neName))
            return;
        switch (type) {
            case 1904 :
                if (m_ospfAreas == null)
                    return;
                OspfArea area =(OspfArea)msg.getObjectRef();
                m_ospfAreas.put(objectId,area);
                m_jcmbAreas.addItem(objectId);
                m_jcmbInterfaceAreas.addItem(objectId);
                m_jcmbStublinkAreas.addItem(objectId);
                
                // When the first area arrives while the StubLinks tab is showing, New and Apply
                // are enabled, since setStublinksDefaultView disabled them for an empty area list.
                if (m_jcmbStublinkAreas.getItemCount() == 1 && this.m_jtpProperties.getSelectedIndex() == 1) {
                    m_jbutApply.setEnabled(true);
                    m_jbutNew.setEnabled(true);
                }
                break;
            case 1900 :
                if (m_ospfInterfaces == null)
                    return;
                
                OspfInterface oInterface = (OspfInterface)msg.getObjectRef();
                m_ospfInterfaces.put(objectId, oInterface);
                // An interface joining OSPF already has a table row, so only that row's area cell
                // changes.
                editInterfacesTable(oInterface);
                break;
            case 1902 :
                if (m_ospfStublinks == null)
                    return;
                OspfStublink su = (OspfStublink)msg.getObjectRef();
                m_ospfStublinks.put(objectId, su);
                m_stubLinksTabModel.addRow(new Object[] {su.m_linkIP, su.m_ospfArea,su.m_cost});
                break;
            case 1401 :
                // Only interfaces whose protocol is "ip", compared case-insensitively, are added.
                // The first key of m_ipAddress becomes the stored address, and the area defaults
                // to "None" when there is no address or no OSPF interface matches it.
                if (m_interfacesData == null)
                    m_interfacesData = new Hashtable();
                
                InterfaceConfigData interfaceConfig = (InterfaceConfigData) msg.getObjectRef();
                if (interfaceConfig.m_protocol.toLowerCase().equals("ip")) {
                    
                    Enumeration en = interfaceConfig.m_ipAddress.keys();
                    if (en.hasMoreElements())
                        m_interfacesData.put(interfaceConfig.m_name,(String)(en.nextElement()));
                    
                    Object ifAddr = m_interfacesData.get(interfaceConfig.m_name);
                    String ifArea = (ifAddr == null) ? "None" : getArea(ifAddr.toString());
                    Object[] obj = {interfaceConfig.m_name,ifArea};
                    m_interfacesTabModel.addRow(obj);
                }
                break;
        }
    }
    
    /**
     * Applies deletions for this NE only. Areas leave the map and all three combos. Interfaces
     * reset their row's area, interface configs lose their map entry and table row, and stub links
     * lose their map entry and matching row.
     */
    private void processDeleteMessage(ClientMessage msg) {
        int type = msg.getType();
        RSObjectKey key = (RSObjectKey)msg.getKey();
        String neName   = key.m_neName;
        String objectId = key.m_objectIdentifier.toString();
        if (!neName.equals(m_neName))
            return;
        
        switch (type) {
            case 1904 :
                if (m_ospfAreas == null)
                    return;
                
                m_ospfAreas.remove(objectId);
                m_jcmbAreas.removeItem(objectId);
                m_jcmbInterfaceAreas.removeItem(objectId);
                m_jcmbStublinkAreas.removeItem(objectId);
                break;
            case 1900 :
                if (m_ospfInterfaces == null)
                    return;
                
                m_ospfInterfaces.remove(objectId);
                // The key identifier is the interface's address; its row is found by name.
                removeFromInterfacesTable(getInterfaceName(objectId));
                break;
            case 1401 :
                if (m_interfacesData == null)
                    return;
                // Column 0 holds the interface name as a String. Only the first row with that name
                // is removed.
                InterfaceConfigData interfaceConfig = (InterfaceConfigData)msg.getObjectRef();
                m_interfacesData.remove(interfaceConfig.m_name);
                int count = m_interfacesTabModel.getRowCount();
                for (int i=0;i < count; i++) {
                    String name = (String)m_interfacesTabModel.getValueAt(i, 0);
                    if (name.equals(interfaceConfig.m_name)) {
                        m_interfacesTabModel.removeRow(i);
                        break;
                    }
                }
                break;
            case 1902 :
                if (m_ospfStublinks == null)
                    return;
                // The stub link from the message, not the key, supplies the IP and area used to
                // find the row.
                OspfStublink su =(OspfStublink)msg.getObjectRef();
                m_ospfStublinks.remove(objectId);
                removeFromStublinksTable(su);
        }
    }
    
    /**
     * Applies changes for this NE. Interface and stub link updates replace the map entry and
     * refresh their row. Types 1906 and 1907 carry a Boolean that relabels the OSPF or TE button;
     * m_ospfStatus and m_ospfTEStatus keep their values.
     */
    private void processModifyMessage(ClientMessage msg) {
        int type = msg.getType();
        RSObjectKey key = (RSObjectKey) msg.getKey();
        String neName   = key.m_neName;
        String objectId = key.m_objectIdentifier.toString();
        if(!neName.equals(m_neName))
            return;
        
        switch (type) {
            case 1900 :
                if (m_ospfInterfaces == null)
                    return;
                OspfInterface oi =(OspfInterface) msg.getObjectRef();
                // The map entry is replaced and the Interfaces table row shows the new area.
                m_ospfInterfaces.put( objectId,oi);
                editInterfacesTable(oi);
                break;
            case 1902 :
                if (m_ospfStublinks == null)
                    return;
                OspfStublink su =(OspfStublink)msg.getObjectRef();
                m_ospfStublinks.put( objectId,su);
                editStublinksTable(su);
                break;
            case 1906 :
                boolean ospfSt = ((Boolean)msg.getObjectRef()).booleanValue();
                if (ospfSt)
                    m_jbutStartOSPF.setText("Stop OSPF");
                else
                    m_jbutStartOSPF.setText("Start OSPF");
                break;
            case 1907 :
                boolean ospfTEStatus = ((Boolean)msg.getObjectRef()).booleanValue();
                if (ospfTEStatus)
                    m_jbutEnableTE.setText("Disable TE");
                else
                    m_jbutEnableTE.setText("Enable TE");
                break;
        }
    }
    
    /**
     * Only type 1904 is handled. When this panel started the refresh, the flag is cleared and the
     * panel stays open. Otherwise the user is told about the refresh and the panel closes.
     */
    private void processRefreshMessage(ClientMessage msg) {
        int type = msg.getType();
        RSObjectKey key = (RSObjectKey)msg.getKey();
        String neName = key.m_neName;
        if(!m_neName.equals(neName))
            return;
        switch (type) {
            case 1904 :
                if (m_refreshOspfData) {
                    m_refreshOspfData=false;
                    return;
                }
                ClientDefs.showRefreshCloseMessage("Ospf ");
                this.closeView();
                break;
        }
    }
    
    /**
     * Resets the area cell of the named interface's first row. An empty or unknown name matches no
     * row, and nothing changes.
     */
    private void removeFromInterfacesTable(String interfaceName) {
        int count = m_interfacesTabModel.getRowCount();
        for (int i = 0; i < count; i++) {
            String name = m_interfacesTabModel.getValueAt(i, 0).toString();
            // Column 0 holds the interface name, which the caller looks up from objectId. The row
            // stays and only its area is reset to "None", because the interface itself still
            // exists. The 1401 delete case removes whole rows.
            if (name.equals(interfaceName)) {
                m_interfacesTabModel.setValueAt("None", i, 1);
                break;
            }
        }
    }
    
    private void removeFromStublinksTable(OspfStublink su) {
        int count = m_stubLinksTabModel.getRowCount();
        for (int i = 0; i < count; i++) {
            // The row must match both link IP and area, the same pair stublinkExists treats as
            // identity. Only the first match is removed.
            if (((((m_stubLinksTabModel.getValueAt(i, 0)).toString())).equals(su.m_linkIP)) && ((((m_stubLinksTabModel.getValueAt(i, 1)).toString())).equals(su.m_ospfArea))	) {
                m_stubLinksTabModel.removeRow(i);
                break;
            }
        }
    }
    
    /**
     * Writes the new area into the first row whose name column equals m_ifName. Nothing happens
     * when no row matches.
     */
    private void editInterfacesTable(OspfInterface oi) {
        int count = m_interfacesTabModel.getRowCount();
        for (int i = 0; i < count; i++) {
            if (((((m_interfacesTabModel.getValueAt(i, 0)).toString())).equals(oi.m_ifName)) ) {
                m_interfacesTabModel.setValueAt(oi.m_ospfArea, i, 1);
                break;
            }
        }
    }
    
    /**
     * The matching row is removed and a fresh row is inserted at the same index, so the updated
     * cost appears without moving the row.
     */
    private void editStublinksTable(OspfStublink su) {
        int count = m_stubLinksTabModel.getRowCount();
        for (int i = 0; i < count; i++) {
            if (((((m_stubLinksTabModel.getValueAt(i, 0)).toString())).equals(su.m_linkIP)) && ((((m_stubLinksTabModel.getValueAt(i, 1)).toString())).equals(su.m_ospfArea))	) {
                m_stubLinksTabModel.removeRow(i);
                m_stubLinksTabModel.insertRow(i, new Object[] {su.m_linkIP, su.m_ospfArea,su.m_cost});
                break;
            }
        }	 // end of for
    }
    
    /**
     * Removes the broker subscriptions for all nine message types that instance() registered and
     * drops this NE's entry. Emptying the table sets it to null, and the next instance() call
     * recreates it.
     */
    public void processCleanUp() {
        if (m_tblOpenViews.containsKey(m_neName)) {
            OspfManagementPanel m_ospfPanel = (OspfManagementPanel)m_tblOpenViews.get(m_neName);
            ServerBroker servrBroker = ServerBroker.instance();
            servrBroker.deleteObserver(1900, this);
            servrBroker.deleteObserver(1901, this);
            servrBroker.deleteObserver(1902, this);
            servrBroker.deleteObserver(1903, this);
            servrBroker.deleteObserver(1904, this);
            servrBroker.deleteObserver(1905, this);
            servrBroker.deleteObserver(1906, this);
            servrBroker.deleteObserver(1907, this);
            servrBroker.deleteObserver(1401, this);
            m_tblOpenViews.remove(m_neName);
            if (m_tblOpenViews.isEmpty()) {
                m_tblOpenViews = null;
            }
            
        }
    }
}
