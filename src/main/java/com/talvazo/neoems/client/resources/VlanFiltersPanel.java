/*
 * Builds a tabbed Swing panel for the VLAN switch filters of one network element. The VLAN
 * Switching tab is the one wired to data: no method here reads or fills the other four tabs.
 * Filters are fetched from the server into m_hashFilters, keyed by filter name, and the names are
 * mirrored in the list model m_lstFilterNames; choosing a name copies that filter into the form
 * through setData. Create, Delete and Refresh each set a wait cursor, add an entry to the status
 * panel, hand the server call to a SwingWorker and report the outcome in its finished handler.
 * Created and deleted filters are added to or removed from the list by update, which the broker
 * calls for events registered under code 2205, not by the create and delete handlers. The VLAN ID
 * combos are filled from the client VLAN cache, and changing a combo reloads the matching port
 * list from that cache.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.VLAN;
import com.talvazo.neoems.neconfig.fcaps.modata.VLANSwitch;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.util.SwingWorker;

import java.awt.Color;
import java.awt.Cursor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Implements NeoEmsObserver so the broker can hand filter events to update. The constructor
 * registers this panel with the broker, and the Close button removes it again under the same code.
 */
public class VlanFiltersPanel extends javax.swing.JPanel implements NeoEmsObserver
{

/** Creates new form VlanFiltersPanel */
public VlanFiltersPanel(String neName,JLabel statusBar,StatusPanel statusPanel)
{
	// The status label and status panel are stored before initializeView runs, because that method
	// writes "Processing Request" to the label and adds an entry to the panel straight away.
	m_neName = neName;
	m_jlblstatusBar = statusBar;
	m_statusPanel = statusPanel;
	
	// The order matters. initComponents creates every widget the later steps touch.
	// initOtherComponents must install the port list models before populateVlanIDs adds combo
	// items. Adding the first item to an empty JComboBox makes it the selection, which fires the
	// In-VLAN action listener and the Out-VLAN item listener, and both of those write into
	// m_lstInPorts and m_lstOutPorts.
	initComponents();
	initOtherComponents();
	// Starts the first filter fetch. Its finished handler fills the filter list and selects the
	// first name, which loads that filter into the form.
	initializeView();
	populateVlanIDs();
	// listen for VLAN switch filter events
	ServerBroker.instance().addObserver(2205,this);
}

/** This method is called from within the constructor to
 * initialize the form.
 */
private void initComponents() {
    // Every widget is created before any layout code runs, so each add call below refers to a
    // built component. The widgets that later methods read or write all carry the m_ prefix and
    // sit in the VLAN Switching tab or the shared list and button areas. The jPanelN, jListN and
    // similar widgets are placed only in the first four tabs.
    m_jpnlVlanFilterMainBase = new javax.swing.JPanel();
    m_jpnlFilterListBase = new javax.swing.JPanel();
    m_jscrlFilters = new javax.swing.JScrollPane();
    m_jlstFilterName = new javax.swing.JList();
    m_jbutNewFilter = new javax.swing.JButton();
    m_jpnlAttributesPanelBase = new javax.swing.JPanel();
    m_jtabFilters = new javax.swing.JTabbedPane();
    m_jpnlAddrBased = new javax.swing.JPanel();
    m_jpnlAddrMain = new javax.swing.JPanel();
    m_jlblFilterName = new javax.swing.JLabel();
    m_jlblVlanid = new javax.swing.JLabel();
    m_jtxtFilterName = new javax.swing.JTextField();
    m_jcmbVlanid = new javax.swing.JComboBox();
    m_jpnlAddrFilters = new javax.swing.JPanel();
    m_jpnlAttributes = new javax.swing.JPanel();
    m_jlblSrcMacAddr = new javax.swing.JLabel();
    m_klgtxtSrcMacAddr = new com.klg.jclass.field.JCTextField();
    m_jlblSrcMask = new javax.swing.JLabel();
    m_klgtxtSrcMask = new com.klg.jclass.field.JCTextField();
    m_jlblDstMacAddr = new javax.swing.JLabel();
    m_klgtxtDstMacAddr = new com.klg.jclass.field.JCTextField();
    m_jlblDstMask = new javax.swing.JLabel();
    m_klgtxtDstMask = new com.klg.jclass.field.JCTextField();
    jPanel44 = new javax.swing.JPanel();
    jPanel45 = new javax.swing.JPanel();
    jScrollPane15 = new javax.swing.JScrollPane();
    jList16 = new javax.swing.JList();
    jPanel46 = new javax.swing.JPanel();
    jScrollPane16 = new javax.swing.JScrollPane();
    jList17 = new javax.swing.JList();
    jPanel47 = new javax.swing.JPanel();
    jButton15 = new javax.swing.JButton();
    jButton16 = new javax.swing.JButton();
    m_jpnlPortBased = new javax.swing.JPanel();
    jPanel1 = new javax.swing.JPanel();
    jPanel2 = new javax.swing.JPanel();
    jPanel3 = new javax.swing.JPanel();
    jLabel4 = new javax.swing.JLabel();
    jCTextField2 = new com.klg.jclass.field.JCTextField();
    jPanel39 = new javax.swing.JPanel();
    jPanel40 = new javax.swing.JPanel();
    jScrollPane13 = new javax.swing.JScrollPane();
    jList14 = new javax.swing.JList();
    jPanel41 = new javax.swing.JPanel();
    jScrollPane14 = new javax.swing.JScrollPane();
    jList15 = new javax.swing.JList();
    jPanel42 = new javax.swing.JPanel();
    jButton13 = new javax.swing.JButton();
    jButton14 = new javax.swing.JButton();
    jPanel43 = new javax.swing.JPanel();
    jLabel24 = new javax.swing.JLabel();
    jLabel25 = new javax.swing.JLabel();
    jTextField5 = new javax.swing.JTextField();
    jComboBox10 = new javax.swing.JComboBox();
    m_jpnlSecurePort = new javax.swing.JPanel();
    jPanel6 = new javax.swing.JPanel();
    jLabel1 = new javax.swing.JLabel();
    jLabel2 = new javax.swing.JLabel();
    jTextField1 = new javax.swing.JTextField();
    jComboBox1 = new javax.swing.JComboBox();
    jPanel7 = new javax.swing.JPanel();
    jPanel8 = new javax.swing.JPanel();
    jLabel3 = new javax.swing.JLabel();
    jComboBox3 = new javax.swing.JComboBox();
    jPanel9 = new javax.swing.JPanel();
    jPanel32 = new javax.swing.JPanel();
    jScrollPane9 = new javax.swing.JScrollPane();
    jList10 = new javax.swing.JList();
    jPanel33 = new javax.swing.JPanel();
    jScrollPane10 = new javax.swing.JScrollPane();
    jList11 = new javax.swing.JList();
    jPanel34 = new javax.swing.JPanel();
    jButton9 = new javax.swing.JButton();
    jButton10 = new javax.swing.JButton();
    m_jpnlStaticEntry = new javax.swing.JPanel();
    jPanel10 = new javax.swing.JPanel();
    jLabel5 = new javax.swing.JLabel();
    jLabel6 = new javax.swing.JLabel();
    jTextField3 = new javax.swing.JTextField();
    jComboBox4 = new javax.swing.JComboBox();
    jPanel11 = new javax.swing.JPanel();
    jPanel12 = new javax.swing.JPanel();
    jPanel14 = new javax.swing.JPanel();
    jLabel10 = new javax.swing.JLabel();
    jCTextField3 = new com.klg.jclass.field.JCTextField();
    jLabel11 = new javax.swing.JLabel();
    jCTextField4 = new com.klg.jclass.field.JCTextField();
    jLabel12 = new javax.swing.JLabel();
    jCTextField5 = new com.klg.jclass.field.JCTextField();
    jLabel13 = new javax.swing.JLabel();
    jCTextField6 = new com.klg.jclass.field.JCTextField();
    jPanel31 = new javax.swing.JPanel();
    jLabel23 = new javax.swing.JLabel();
    jComboBox9 = new javax.swing.JComboBox();
    jPanel15 = new javax.swing.JPanel();
    jPanel16 = new javax.swing.JPanel();
    jScrollPane4 = new javax.swing.JScrollPane();
    jList5 = new javax.swing.JList();
    jPanel19 = new javax.swing.JPanel();
    jPanel17 = new javax.swing.JPanel();
    jScrollPane5 = new javax.swing.JScrollPane();
    jList6 = new javax.swing.JList();
    jPanel20 = new javax.swing.JPanel();
    jScrollPane6 = new javax.swing.JScrollPane();
    jList7 = new javax.swing.JList();
    jPanel21 = new javax.swing.JPanel();
    jButton1 = new javax.swing.JButton();
    jButton2 = new javax.swing.JButton();
    jButton3 = new javax.swing.JButton();
    jButton4 = new javax.swing.JButton();
    m_jpnlVlanSwitching = new javax.swing.JPanel();
    m_jplnFilterInfoBase = new javax.swing.JPanel();
    m_jlblFilterNameVlan = new javax.swing.JLabel();
    m_jlblPolicyIDVlan = new javax.swing.JLabel();
    m_jtxtFilterNameVlan = new javax.swing.JTextField();
    m_jtxtPolicyID = new javax.swing.JTextField();
    m_jpnlFilterAttributes = new javax.swing.JPanel();
    m_jpnlAttributesMainBase = new javax.swing.JPanel();
    m_jpnlAddrInfo = new javax.swing.JPanel();
    m_jlblSrcMacAddrVlan = new javax.swing.JLabel();
    m_klgtxtSrcMacAddrVlan = new com.klg.jclass.field.JCTextField();
    m_jlblDestMacAddrVlan = new javax.swing.JLabel();
    m_klgtxtDestMacAddrVlan = new com.klg.jclass.field.JCTextField();
    m_jlblSrcMaskVlan = new javax.swing.JLabel();
    m_klgtxtSrcMaskVlan = new com.klg.jclass.field.JCTextField();
    m_jlblDestMaskVlan = new javax.swing.JLabel();
    m_klgtxtDestMaskVlan = new com.klg.jclass.field.JCTextField();
    m_jlblInVlanID = new javax.swing.JLabel();
    m_jcmbInVlanID = new javax.swing.JComboBox();
    m_jlblOutVlanID = new javax.swing.JLabel();
    m_jcmbOutVlanID = new javax.swing.JComboBox();
    m_jchkReverseMap = new javax.swing.JCheckBox();
    m_jpnlPortInfo = new javax.swing.JPanel();
    m_jpnlInPortInfo = new javax.swing.JPanel();
    m_jscrlInPort = new javax.swing.JScrollPane();
    m_jlstInPortVlan = new javax.swing.JList();
    m_jpnlOutPortInfo = new javax.swing.JPanel();
    m_jpnlOutPortList = new javax.swing.JPanel();
    m_jscrlOutPort = new javax.swing.JScrollPane();
    m_jlstOutPortVlan = new javax.swing.JList();
    m_jpnlCommandBase = new javax.swing.JPanel();
    m_jbutRefresh = new javax.swing.JButton();
    m_jbutApply = new javax.swing.JButton();
    m_jbutDelete = new javax.swing.JButton();
    m_jbutClose = new javax.swing.JButton();

    setLayout(new java.awt.GridBagLayout());

    // Preferred and minimum sizes are both 660 by 470, so a layout that honours minimum sizes
    // gives this panel no less than that.
    setPreferredSize(new java.awt.Dimension(660, 470));
    setMinimumSize(new java.awt.Dimension(660, 470));
    m_jpnlVlanFilterMainBase.setLayout(new java.awt.GridBagLayout());

    m_jpnlFilterListBase.setLayout(new java.awt.GridBagLayout());

    m_jpnlFilterListBase.setBorder(new javax.swing.border.TitledBorder("Filters"));
    // A click always runs m_jlstFilterNameMouseClicked, even on the row that is already selected.
    // That reloads the form from the stored filter and throws away any edits. The selection
    // listener added in initOtherComponents fires only when the selection actually changes.
    m_jlstFilterName.addMouseListener(new java.awt.event.MouseAdapter() {
        public void mouseClicked(java.awt.event.MouseEvent evt) {
            m_jlstFilterNameMouseClicked(evt);
        }
    });

    m_jscrlFilters.setViewportView(m_jlstFilterName);

    java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints1.weightx = 80.0;
    gridBagConstraints1.weighty = 80.0;
    m_jpnlFilterListBase.add(m_jscrlFilters, gridBagConstraints1);

    // New Filter is the only control in this area that switches Create back on, apart from
    // clicking the VLAN Switching tab.
    m_jbutNewFilter.setText("New Filter");
    m_jbutNewFilter.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            m_jbutNewFilterActionPerformed(evt);
        }
    });

    java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlFilterListBase.add(m_jbutNewFilter, gridBagConstraints2);

    // The filter list and the tab area share one row, with weights 30 and 70. Spare width is
    // therefore split 30 to 70: if the panel grows by 100 pixels, 30 go to the list and 70 to the
    // tabs.
    java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
    gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints3.weightx = 30.0;
    gridBagConstraints3.weighty = 30.0;
    m_jpnlVlanFilterMainBase.add(m_jpnlFilterListBase, gridBagConstraints3);

    m_jpnlAttributesPanelBase.setLayout(new java.awt.GridBagLayout());

    // Only mouse clicks on the tab pane reach m_jtabFiltersMouseClicked. A tab changed from the
    // keyboard does not run it, so the command buttons keep their previous enabled state.
    m_jtabFilters.addMouseListener(new java.awt.event.MouseAdapter() {
        public void mouseClicked(java.awt.event.MouseEvent evt) {
            m_jtabFiltersMouseClicked(evt);
        }
    });

    m_jpnlAddrBased.setLayout(new java.awt.GridBagLayout());

    m_jpnlAddrBased.setEnabled(false);
    m_jpnlAddrMain.setLayout(new java.awt.GridBagLayout());

    m_jpnlAddrMain.setBorder(new javax.swing.border.TitledBorder(""));
    m_jlblFilterName.setText("Filter Name");
    java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
    gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints4.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAddrMain.add(m_jlblFilterName, gridBagConstraints4);

    m_jlblVlanid.setText("VLAN ID");
    java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 1;
    gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints5.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAddrMain.add(m_jlblVlanid, gridBagConstraints5);

    m_jtxtFilterName.setPreferredSize(new java.awt.Dimension(130, 16));
    m_jtxtFilterName.setMinimumSize(new java.awt.Dimension(130, 16));
    java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
    gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints6.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAddrMain.add(m_jtxtFilterName, gridBagConstraints6);

    m_jcmbVlanid.setMinimumSize(new java.awt.Dimension(130, 21));
    java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
    gridBagConstraints7.gridx = 1;
    gridBagConstraints7.gridy = 1;
    gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints7.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAddrMain.add(m_jcmbVlanid, gridBagConstraints7);

    java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
    gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints8.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints8.weightx = 10.0;
    gridBagConstraints8.weighty = 10.0;
    m_jpnlAddrBased.add(m_jpnlAddrMain, gridBagConstraints8);

    m_jpnlAddrFilters.setLayout(new java.awt.GridBagLayout());

    m_jpnlAddrFilters.setBorder(new javax.swing.border.TitledBorder("Filtered On"));
    m_jpnlAttributes.setLayout(new java.awt.GridBagLayout());

    m_jpnlAttributes.setBorder(new javax.swing.border.TitledBorder(""));
    m_jlblSrcMacAddr.setText("Src Mac Address");
    m_jlblSrcMacAddr.setToolTipText("Source Mac Address");
    // m_jpnlAttributes forms two rows of four cells. Relative placement puts the source address
    // and mask labels and fields in columns 0 and 1. The explicit gridx values put the destination
    // address and mask in columns 2 and 3.
    java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
    gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints9.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAttributes.add(m_jlblSrcMacAddr, gridBagConstraints9);

    m_klgtxtSrcMacAddr.setPreferredSize(new java.awt.Dimension(130, 16));
    m_klgtxtSrcMacAddr.setMinimumSize(new java.awt.Dimension(130, 16));
    java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
    gridBagConstraints10.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAttributes.add(m_klgtxtSrcMacAddr, gridBagConstraints10);

    m_jlblSrcMask.setText("Src Mask");
    m_jlblSrcMask.setToolTipText("Source Mask");
    java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
    gridBagConstraints11.gridx = 0;
    gridBagConstraints11.gridy = 1;
    gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints11.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAttributes.add(m_jlblSrcMask, gridBagConstraints11);

    m_klgtxtSrcMask.setPreferredSize(new java.awt.Dimension(130, 16));
    m_klgtxtSrcMask.setMinimumSize(new java.awt.Dimension(130, 16));
    java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
    gridBagConstraints12.gridx = 1;
    gridBagConstraints12.gridy = 1;
    gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints12.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAttributes.add(m_klgtxtSrcMask, gridBagConstraints12);

    m_jlblDstMacAddr.setText("Dst Mac Address");
    m_jlblDstMacAddr.setToolTipText("Destination Mac Address");
    java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
    gridBagConstraints13.gridx = 2;
    gridBagConstraints13.gridy = 0;
    gridBagConstraints13.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints13.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAttributes.add(m_jlblDstMacAddr, gridBagConstraints13);

    m_klgtxtDstMacAddr.setPreferredSize(new java.awt.Dimension(130, 16));
    m_klgtxtDstMacAddr.setMinimumSize(new java.awt.Dimension(130, 16));
    java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
    gridBagConstraints14.gridx = 3;
    gridBagConstraints14.gridy = 0;
    gridBagConstraints14.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints14.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAttributes.add(m_klgtxtDstMacAddr, gridBagConstraints14);

    m_jlblDstMask.setText("Dst Mask");
    m_jlblDstMask.setToolTipText("Destination Mask");
    java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
    gridBagConstraints15.gridx = 2;
    gridBagConstraints15.gridy = 1;
    gridBagConstraints15.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints15.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAttributes.add(m_jlblDstMask, gridBagConstraints15);

    m_klgtxtDstMask.setPreferredSize(new java.awt.Dimension(130, 16));
    m_klgtxtDstMask.setMinimumSize(new java.awt.Dimension(130, 16));
    java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
    gridBagConstraints16.gridx = 3;
    gridBagConstraints16.gridy = 1;
    gridBagConstraints16.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints16.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAttributes.add(m_klgtxtDstMask, gridBagConstraints16);

    java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
    gridBagConstraints17.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints17.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints17.weightx = 15.0;
    gridBagConstraints17.weighty = 15.0;
    m_jpnlAddrFilters.add(m_jpnlAttributes, gridBagConstraints17);

    jPanel44.setLayout(new java.awt.GridBagLayout());

    jPanel45.setLayout(new java.awt.GridBagLayout());

    // Available Ports, the arrow buttons and Selected Ports sit side by side in jPanel44. No
    // listener is attached to these lists or buttons.
    jPanel45.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Available Ports"));
    jScrollPane15.setViewportView(jList16);

    java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
    gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints18.weightx = 100.0;
    gridBagConstraints18.weighty = 100.0;
    jPanel45.add(jScrollPane15, gridBagConstraints18);

    java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
    gridBagConstraints19.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints19.weightx = 20.0;
    gridBagConstraints19.weighty = 20.0;
    jPanel44.add(jPanel45, gridBagConstraints19);

    jPanel46.setLayout(new java.awt.GridBagLayout());

    jPanel46.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Selected Ports"));
    jScrollPane16.setViewportView(jList17);

    java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
    gridBagConstraints20.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints20.weightx = 100.0;
    gridBagConstraints20.weighty = 100.0;
    jPanel46.add(jScrollPane16, gridBagConstraints20);

    java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
    gridBagConstraints21.gridx = 2;
    gridBagConstraints21.gridy = 0;
    gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints21.weightx = 20.0;
    gridBagConstraints21.weighty = 20.0;
    jPanel44.add(jPanel46, gridBagConstraints21);

    jPanel47.setLayout(new java.awt.GridBagLayout());

    jButton15.setText(">>");
    java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
    gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints22.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel47.add(jButton15, gridBagConstraints22);

    jButton16.setText("<<");
    java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
    gridBagConstraints23.gridx = 0;
    gridBagConstraints23.gridy = 1;
    gridBagConstraints23.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints23.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel47.add(jButton16, gridBagConstraints23);

    // The arrow column sits between Available Ports in column 0 and Selected Ports in column 2.
    // With weights 20, 60 and 20, 100 pixels of spare width become 20 for each list and 60 for the
    // buttons.
    java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
    gridBagConstraints24.gridx = 1;
    gridBagConstraints24.gridy = 0;
    gridBagConstraints24.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints24.weightx = 60.0;
    gridBagConstraints24.weighty = 60.0;
    jPanel44.add(jPanel47, gridBagConstraints24);

    java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
    gridBagConstraints25.gridx = 0;
    gridBagConstraints25.gridy = 1;
    gridBagConstraints25.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints25.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints25.weightx = 85.0;
    gridBagConstraints25.weighty = 85.0;
    m_jpnlAddrFilters.add(jPanel44, gridBagConstraints25);

    java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
    gridBagConstraints26.gridx = 0;
    gridBagConstraints26.gridy = 1;
    gridBagConstraints26.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints26.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints26.weightx = 90.0;
    gridBagConstraints26.weighty = 90.0;
    m_jpnlAddrBased.add(m_jpnlAddrFilters, gridBagConstraints26);

    // Added first, so Address Based has tab index 0. m_jtabFiltersMouseClicked relies on the four
    // tabs added before VLAN Switching holding indexes 0 to 3.
    m_jtabFilters.addTab("Address Based", m_jpnlAddrBased);

    m_jpnlPortBased.setLayout(new java.awt.GridBagLayout());

    m_jpnlPortBased.setEnabled(false);
    jPanel1.setLayout(new java.awt.GridBagLayout());

    jPanel1.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), ""));
    jPanel2.setLayout(new java.awt.GridBagLayout());

    jPanel2.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Filtered On"));
    jPanel3.setLayout(new java.awt.GridBagLayout());

    jPanel3.setBorder(new javax.swing.border.TitledBorder(""));
    jLabel4.setText("Source Mac Address");
    java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
    gridBagConstraints27.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints27.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel3.add(jLabel4, gridBagConstraints27);

    jCTextField2.setPreferredSize(new java.awt.Dimension(130, 16));
    jCTextField2.setMinimumSize(new java.awt.Dimension(130, 16));
    java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
    gridBagConstraints28.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel3.add(jCTextField2, gridBagConstraints28);

    java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
    gridBagConstraints29.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints29.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints29.weightx = 10.0;
    gridBagConstraints29.weighty = 10.0;
    jPanel2.add(jPanel3, gridBagConstraints29);

    jPanel39.setLayout(new java.awt.GridBagLayout());

    jPanel40.setLayout(new java.awt.GridBagLayout());

    jPanel40.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Available Ports"));
    jScrollPane13.setViewportView(jList14);

    java.awt.GridBagConstraints gridBagConstraints30 = new java.awt.GridBagConstraints();
    gridBagConstraints30.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints30.weightx = 100.0;
    gridBagConstraints30.weighty = 100.0;
    jPanel40.add(jScrollPane13, gridBagConstraints30);

    java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
    gridBagConstraints31.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints31.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints31.weightx = 20.0;
    gridBagConstraints31.weighty = 20.0;
    jPanel39.add(jPanel40, gridBagConstraints31);

    jPanel41.setLayout(new java.awt.GridBagLayout());

    jPanel41.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Selected Ports"));
    jScrollPane14.setViewportView(jList15);

    java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
    gridBagConstraints32.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints32.weightx = 100.0;
    gridBagConstraints32.weighty = 100.0;
    jPanel41.add(jScrollPane14, gridBagConstraints32);

    java.awt.GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
    gridBagConstraints33.gridx = 2;
    gridBagConstraints33.gridy = 0;
    gridBagConstraints33.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints33.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints33.weightx = 20.0;
    gridBagConstraints33.weighty = 20.0;
    jPanel39.add(jPanel41, gridBagConstraints33);

    jPanel42.setLayout(new java.awt.GridBagLayout());

    jButton13.setText(">>");
    java.awt.GridBagConstraints gridBagConstraints34 = new java.awt.GridBagConstraints();
    gridBagConstraints34.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints34.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel42.add(jButton13, gridBagConstraints34);

    jButton14.setText("<<");
    java.awt.GridBagConstraints gridBagConstraints35 = new java.awt.GridBagConstraints();
    gridBagConstraints35.gridx = 0;
    gridBagConstraints35.gridy = 1;
    gridBagConstraints35.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints35.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel42.add(jButton14, gridBagConstraints35);

    java.awt.GridBagConstraints gridBagConstraints36 = new java.awt.GridBagConstraints();
    gridBagConstraints36.gridx = 1;
    gridBagConstraints36.gridy = 0;
    gridBagConstraints36.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints36.weightx = 60.0;
    gridBagConstraints36.weighty = 60.0;
    jPanel39.add(jPanel42, gridBagConstraints36);

    java.awt.GridBagConstraints gridBagConstraints37 = new java.awt.GridBagConstraints();
    gridBagConstraints37.gridx = 0;
    gridBagConstraints37.gridy = 1;
    gridBagConstraints37.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints37.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints37.weightx = 90.0;
    gridBagConstraints37.weighty = 90.0;
    jPanel2.add(jPanel39, gridBagConstraints37);

    java.awt.GridBagConstraints gridBagConstraints38 = new java.awt.GridBagConstraints();
    gridBagConstraints38.gridx = 0;
    gridBagConstraints38.gridy = 1;
    gridBagConstraints38.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints38.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints38.weightx = 90.0;
    gridBagConstraints38.weighty = 90.0;
    jPanel1.add(jPanel2, gridBagConstraints38);

    jPanel43.setLayout(new java.awt.GridBagLayout());

    jPanel43.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), ""));
    jLabel24.setText("Filter Name");
    java.awt.GridBagConstraints gridBagConstraints39 = new java.awt.GridBagConstraints();
    gridBagConstraints39.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints39.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel43.add(jLabel24, gridBagConstraints39);

    jLabel25.setText("VLAN ID");
    java.awt.GridBagConstraints gridBagConstraints40 = new java.awt.GridBagConstraints();
    gridBagConstraints40.gridx = 0;
    gridBagConstraints40.gridy = 1;
    gridBagConstraints40.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints40.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel43.add(jLabel25, gridBagConstraints40);

    jTextField5.setPreferredSize(new java.awt.Dimension(130, 16));
    jTextField5.setMinimumSize(new java.awt.Dimension(130, 16));
    java.awt.GridBagConstraints gridBagConstraints41 = new java.awt.GridBagConstraints();
    gridBagConstraints41.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints41.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel43.add(jTextField5, gridBagConstraints41);

    jComboBox10.setMinimumSize(new java.awt.Dimension(130, 21));
    java.awt.GridBagConstraints gridBagConstraints42 = new java.awt.GridBagConstraints();
    gridBagConstraints42.gridx = 1;
    gridBagConstraints42.gridy = 1;
    gridBagConstraints42.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints42.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel43.add(jComboBox10, gridBagConstraints42);

    java.awt.GridBagConstraints gridBagConstraints43 = new java.awt.GridBagConstraints();
    gridBagConstraints43.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints43.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints43.weightx = 10.0;
    gridBagConstraints43.weighty = 10.0;
    jPanel1.add(jPanel43, gridBagConstraints43);

    java.awt.GridBagConstraints gridBagConstraints44 = new java.awt.GridBagConstraints();
    gridBagConstraints44.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints44.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints44.weightx = 30.0;
    gridBagConstraints44.weighty = 30.0;
    m_jpnlPortBased.add(jPanel1, gridBagConstraints44);

    // Port Based is the second tab added, so it has index 1.
    m_jtabFilters.addTab("Port Based", m_jpnlPortBased);

    m_jpnlSecurePort.setLayout(new java.awt.GridBagLayout());

    m_jpnlSecurePort.setEnabled(false);
    jPanel6.setLayout(new java.awt.GridBagLayout());

    jPanel6.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), ""));
    jLabel1.setText("Filter Name");
    java.awt.GridBagConstraints gridBagConstraints45 = new java.awt.GridBagConstraints();
    gridBagConstraints45.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints45.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel6.add(jLabel1, gridBagConstraints45);

    jLabel2.setText("VLAN ID");
    java.awt.GridBagConstraints gridBagConstraints46 = new java.awt.GridBagConstraints();
    gridBagConstraints46.gridx = 0;
    gridBagConstraints46.gridy = 1;
    gridBagConstraints46.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints46.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel6.add(jLabel2, gridBagConstraints46);

    jTextField1.setPreferredSize(new java.awt.Dimension(130, 16));
    jTextField1.setMinimumSize(new java.awt.Dimension(130, 16));
    java.awt.GridBagConstraints gridBagConstraints47 = new java.awt.GridBagConstraints();
    gridBagConstraints47.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints47.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel6.add(jTextField1, gridBagConstraints47);

    jComboBox1.setMinimumSize(new java.awt.Dimension(130, 21));
    java.awt.GridBagConstraints gridBagConstraints48 = new java.awt.GridBagConstraints();
    gridBagConstraints48.gridx = 1;
    gridBagConstraints48.gridy = 1;
    gridBagConstraints48.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints48.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel6.add(jComboBox1, gridBagConstraints48);

    java.awt.GridBagConstraints gridBagConstraints49 = new java.awt.GridBagConstraints();
    gridBagConstraints49.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints49.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints49.weightx = 10.0;
    gridBagConstraints49.weighty = 10.0;
    m_jpnlSecurePort.add(jPanel6, gridBagConstraints49);

    jPanel7.setLayout(new java.awt.GridBagLayout());

    jPanel7.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Filtered On"));
    jPanel8.setLayout(new java.awt.GridBagLayout());

    jPanel8.setBorder(new javax.swing.border.TitledBorder(""));
    jLabel3.setText("Direction");
    java.awt.GridBagConstraints gridBagConstraints50 = new java.awt.GridBagConstraints();
    gridBagConstraints50.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints50.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel8.add(jLabel3, gridBagConstraints50);

    java.awt.GridBagConstraints gridBagConstraints51 = new java.awt.GridBagConstraints();
    gridBagConstraints51.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints51.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel8.add(jComboBox3, gridBagConstraints51);

    java.awt.GridBagConstraints gridBagConstraints52 = new java.awt.GridBagConstraints();
    gridBagConstraints52.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints52.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints52.weightx = 10.0;
    gridBagConstraints52.weighty = 10.0;
    jPanel7.add(jPanel8, gridBagConstraints52);

    jPanel9.setLayout(new java.awt.GridBagLayout());

    jPanel32.setLayout(new java.awt.GridBagLayout());

    jPanel32.setBorder(new javax.swing.border.TitledBorder("Available Ports"));
    jScrollPane9.setViewportView(jList10);

    java.awt.GridBagConstraints gridBagConstraints53 = new java.awt.GridBagConstraints();
    gridBagConstraints53.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints53.weightx = 100.0;
    gridBagConstraints53.weighty = 100.0;
    jPanel32.add(jScrollPane9, gridBagConstraints53);

    java.awt.GridBagConstraints gridBagConstraints54 = new java.awt.GridBagConstraints();
    gridBagConstraints54.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints54.weightx = 20.0;
    gridBagConstraints54.weighty = 20.0;
    jPanel9.add(jPanel32, gridBagConstraints54);

    jPanel33.setLayout(new java.awt.GridBagLayout());

    jPanel33.setBorder(new javax.swing.border.TitledBorder("Selected Ports"));
    jScrollPane10.setViewportView(jList11);

    java.awt.GridBagConstraints gridBagConstraints55 = new java.awt.GridBagConstraints();
    gridBagConstraints55.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints55.weightx = 100.0;
    gridBagConstraints55.weighty = 100.0;
    jPanel33.add(jScrollPane10, gridBagConstraints55);

    java.awt.GridBagConstraints gridBagConstraints56 = new java.awt.GridBagConstraints();
    gridBagConstraints56.gridx = 2;
    gridBagConstraints56.gridy = 0;
    gridBagConstraints56.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints56.weightx = 20.0;
    gridBagConstraints56.weighty = 20.0;
    jPanel9.add(jPanel33, gridBagConstraints56);

    jPanel34.setLayout(new java.awt.GridBagLayout());

    jButton9.setText(">>");
    java.awt.GridBagConstraints gridBagConstraints57 = new java.awt.GridBagConstraints();
    gridBagConstraints57.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints57.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel34.add(jButton9, gridBagConstraints57);

    jButton10.setText("<<");
    java.awt.GridBagConstraints gridBagConstraints58 = new java.awt.GridBagConstraints();
    gridBagConstraints58.gridx = 0;
    gridBagConstraints58.gridy = 1;
    gridBagConstraints58.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints58.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel34.add(jButton10, gridBagConstraints58);

    java.awt.GridBagConstraints gridBagConstraints59 = new java.awt.GridBagConstraints();
    gridBagConstraints59.gridx = 1;
    gridBagConstraints59.gridy = 0;
    gridBagConstraints59.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints59.weightx = 60.0;
    gridBagConstraints59.weighty = 60.0;
    jPanel9.add(jPanel34, gridBagConstraints59);

    java.awt.GridBagConstraints gridBagConstraints60 = new java.awt.GridBagConstraints();
    gridBagConstraints60.gridx = 0;
    gridBagConstraints60.gridy = 1;
    gridBagConstraints60.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints60.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints60.weightx = 90.0;
    gridBagConstraints60.weighty = 90.0;
    jPanel7.add(jPanel9, gridBagConstraints60);

    java.awt.GridBagConstraints gridBagConstraints61 = new java.awt.GridBagConstraints();
    gridBagConstraints61.gridx = 0;
    gridBagConstraints61.gridy = 1;
    gridBagConstraints61.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints61.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints61.weightx = 90.0;
    gridBagConstraints61.weighty = 90.0;
    m_jpnlSecurePort.add(jPanel7, gridBagConstraints61);

    // Secure Port has index 2. Its Direction combo jComboBox3 is never given any items here.
    m_jtabFilters.addTab("Secure Port", m_jpnlSecurePort);

    m_jpnlStaticEntry.setLayout(new java.awt.GridBagLayout());

    m_jpnlStaticEntry.setEnabled(false);
    jPanel10.setLayout(new java.awt.GridBagLayout());

    jPanel10.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), ""));
    jLabel5.setText("Filter Name");
    java.awt.GridBagConstraints gridBagConstraints62 = new java.awt.GridBagConstraints();
    gridBagConstraints62.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints62.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel10.add(jLabel5, gridBagConstraints62);

    jLabel6.setText("VLAN ID");
    java.awt.GridBagConstraints gridBagConstraints63 = new java.awt.GridBagConstraints();
    gridBagConstraints63.gridx = 0;
    gridBagConstraints63.gridy = 1;
    gridBagConstraints63.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints63.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel10.add(jLabel6, gridBagConstraints63);

    jTextField3.setPreferredSize(new java.awt.Dimension(130, 16));
    jTextField3.setMinimumSize(new java.awt.Dimension(130, 16));
    java.awt.GridBagConstraints gridBagConstraints64 = new java.awt.GridBagConstraints();
    gridBagConstraints64.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints64.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel10.add(jTextField3, gridBagConstraints64);

    jComboBox4.setMinimumSize(new java.awt.Dimension(130, 21));
    java.awt.GridBagConstraints gridBagConstraints65 = new java.awt.GridBagConstraints();
    gridBagConstraints65.gridx = 1;
    gridBagConstraints65.gridy = 1;
    gridBagConstraints65.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints65.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel10.add(jComboBox4, gridBagConstraints65);

    java.awt.GridBagConstraints gridBagConstraints66 = new java.awt.GridBagConstraints();
    gridBagConstraints66.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints66.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints66.weightx = 10.0;
    gridBagConstraints66.weighty = 10.0;
    m_jpnlStaticEntry.add(jPanel10, gridBagConstraints66);

    jPanel11.setLayout(new java.awt.GridBagLayout());

    jPanel11.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Filtered On"));
    jPanel12.setLayout(new java.awt.GridBagLayout());

    jPanel14.setLayout(new java.awt.GridBagLayout());

    jPanel14.setBorder(new javax.swing.border.TitledBorder(""));
    jLabel10.setText("Src Mac Address");
    java.awt.GridBagConstraints gridBagConstraints67 = new java.awt.GridBagConstraints();
    gridBagConstraints67.gridx = 0;
    gridBagConstraints67.gridy = 1;
    gridBagConstraints67.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints67.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel14.add(jLabel10, gridBagConstraints67);

    jCTextField3.setPreferredSize(new java.awt.Dimension(130, 16));
    jCTextField3.setMinimumSize(new java.awt.Dimension(130, 16));
    // Grid positions, not creation order, decide placement. jCTextField5 at column 1 row 1 pairs
    // with the Src Mac Address label, and jCTextField3 at column 1 row 2 pairs with the Source
    // Mask label.
    java.awt.GridBagConstraints gridBagConstraints68 = new java.awt.GridBagConstraints();
    gridBagConstraints68.gridx = 1;
    gridBagConstraints68.gridy = 2;
    gridBagConstraints68.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints68.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel14.add(jCTextField3, gridBagConstraints68);

    jLabel11.setText("Dst Mac Address");
    java.awt.GridBagConstraints gridBagConstraints69 = new java.awt.GridBagConstraints();
    gridBagConstraints69.gridx = 2;
    gridBagConstraints69.gridy = 1;
    gridBagConstraints69.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints69.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel14.add(jLabel11, gridBagConstraints69);

    jCTextField4.setPreferredSize(new java.awt.Dimension(130, 16));
    jCTextField4.setMinimumSize(new java.awt.Dimension(130, 16));
    java.awt.GridBagConstraints gridBagConstraints70 = new java.awt.GridBagConstraints();
    gridBagConstraints70.gridx = 3;
    gridBagConstraints70.gridy = 1;
    gridBagConstraints70.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints70.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel14.add(jCTextField4, gridBagConstraints70);

    jLabel12.setText("Source Mask");
    java.awt.GridBagConstraints gridBagConstraints71 = new java.awt.GridBagConstraints();
    gridBagConstraints71.gridx = 0;
    gridBagConstraints71.gridy = 2;
    gridBagConstraints71.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints71.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel14.add(jLabel12, gridBagConstraints71);

    jCTextField5.setPreferredSize(new java.awt.Dimension(130, 16));
    jCTextField5.setMinimumSize(new java.awt.Dimension(130, 16));
    java.awt.GridBagConstraints gridBagConstraints72 = new java.awt.GridBagConstraints();
    gridBagConstraints72.gridx = 1;
    gridBagConstraints72.gridy = 1;
    gridBagConstraints72.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints72.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel14.add(jCTextField5, gridBagConstraints72);

    jLabel13.setText("Destination Mask");
    java.awt.GridBagConstraints gridBagConstraints73 = new java.awt.GridBagConstraints();
    gridBagConstraints73.gridx = 2;
    gridBagConstraints73.gridy = 2;
    gridBagConstraints73.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints73.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel14.add(jLabel13, gridBagConstraints73);

    jCTextField6.setPreferredSize(new java.awt.Dimension(130, 16));
    jCTextField6.setMinimumSize(new java.awt.Dimension(130, 16));
    java.awt.GridBagConstraints gridBagConstraints74 = new java.awt.GridBagConstraints();
    gridBagConstraints74.gridx = 3;
    gridBagConstraints74.gridy = 2;
    gridBagConstraints74.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints74.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel14.add(jCTextField6, gridBagConstraints74);

    jLabel23.setText("Restriction");
    jPanel31.add(jLabel23);

    jPanel31.add(jComboBox9);

    java.awt.GridBagConstraints gridBagConstraints75 = new java.awt.GridBagConstraints();
    gridBagConstraints75.gridwidth = 4;
    gridBagConstraints75.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints75.weightx = 10.0;
    gridBagConstraints75.weighty = 10.0;
    jPanel14.add(jPanel31, gridBagConstraints75);

    java.awt.GridBagConstraints gridBagConstraints76 = new java.awt.GridBagConstraints();
    gridBagConstraints76.gridx = 0;
    gridBagConstraints76.gridy = 0;
    gridBagConstraints76.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints76.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints76.weightx = 15.0;
    gridBagConstraints76.weighty = 15.0;
    jPanel12.add(jPanel14, gridBagConstraints76);

    jPanel15.setLayout(new java.awt.GridBagLayout());

    jPanel16.setLayout(new java.awt.GridBagLayout());

    jPanel16.setBorder(new javax.swing.border.TitledBorder("Available Port List"));
    jScrollPane4.setViewportView(jList5);

    java.awt.GridBagConstraints gridBagConstraints77 = new java.awt.GridBagConstraints();
    gridBagConstraints77.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints77.weightx = 100.0;
    gridBagConstraints77.weighty = 100.0;
    jPanel16.add(jScrollPane4, gridBagConstraints77);

    java.awt.GridBagConstraints gridBagConstraints78 = new java.awt.GridBagConstraints();
    gridBagConstraints78.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints78.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints78.weightx = 20.0;
    gridBagConstraints78.weighty = 20.0;
    jPanel15.add(jPanel16, gridBagConstraints78);

    jPanel19.setLayout(new java.awt.GridBagLayout());

    jPanel17.setLayout(new java.awt.GridBagLayout());

    jPanel17.setBorder(new javax.swing.border.TitledBorder("In-Port List"));
    jScrollPane5.setViewportView(jList6);

    java.awt.GridBagConstraints gridBagConstraints79 = new java.awt.GridBagConstraints();
    gridBagConstraints79.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints79.weightx = 100.0;
    gridBagConstraints79.weighty = 100.0;
    jPanel17.add(jScrollPane5, gridBagConstraints79);

    java.awt.GridBagConstraints gridBagConstraints80 = new java.awt.GridBagConstraints();
    gridBagConstraints80.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints80.weightx = 50.0;
    gridBagConstraints80.weighty = 50.0;
    jPanel19.add(jPanel17, gridBagConstraints80);

    jPanel20.setLayout(new java.awt.GridBagLayout());

    jPanel20.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Out-Port List"));
    jScrollPane6.setViewportView(jList7);

    java.awt.GridBagConstraints gridBagConstraints81 = new java.awt.GridBagConstraints();
    gridBagConstraints81.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints81.weightx = 100.0;
    gridBagConstraints81.weighty = 100.0;
    jPanel20.add(jScrollPane6, gridBagConstraints81);

    // In-Port List goes in row 0 and Out-Port List in row 1 of jPanel19. Equal weights of 50 split
    // spare height between them evenly.
    java.awt.GridBagConstraints gridBagConstraints82 = new java.awt.GridBagConstraints();
    gridBagConstraints82.gridx = 0;
    gridBagConstraints82.gridy = 1;
    gridBagConstraints82.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints82.weightx = 50.0;
    gridBagConstraints82.weighty = 50.0;
    jPanel19.add(jPanel20, gridBagConstraints82);

    java.awt.GridBagConstraints gridBagConstraints83 = new java.awt.GridBagConstraints();
    gridBagConstraints83.gridx = 2;
    gridBagConstraints83.gridy = 0;
    gridBagConstraints83.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints83.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints83.weightx = 20.0;
    gridBagConstraints83.weighty = 20.0;
    jPanel15.add(jPanel19, gridBagConstraints83);

    jPanel21.setLayout(new java.awt.GridBagLayout());

    jButton1.setText(">>");
    java.awt.GridBagConstraints gridBagConstraints84 = new java.awt.GridBagConstraints();
    gridBagConstraints84.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel21.add(jButton1, gridBagConstraints84);

    jButton2.setText("<<");
    java.awt.GridBagConstraints gridBagConstraints85 = new java.awt.GridBagConstraints();
    gridBagConstraints85.gridx = 0;
    gridBagConstraints85.gridy = 1;
    // The 40-pixel bottom inset under the second arrow button opens a gap between the first pair
    // of arrows, in rows 0 and 1, and the second pair, in rows 2 and 3.
    gridBagConstraints85.insets = new java.awt.Insets(5, 5, 40, 5);
    jPanel21.add(jButton2, gridBagConstraints85);

    jButton3.setText(">>");
    java.awt.GridBagConstraints gridBagConstraints86 = new java.awt.GridBagConstraints();
    gridBagConstraints86.gridx = 0;
    gridBagConstraints86.gridy = 2;
    jPanel21.add(jButton3, gridBagConstraints86);

    jButton4.setText("<<");
    java.awt.GridBagConstraints gridBagConstraints87 = new java.awt.GridBagConstraints();
    gridBagConstraints87.gridx = 0;
    gridBagConstraints87.gridy = 3;
    jPanel21.add(jButton4, gridBagConstraints87);

    java.awt.GridBagConstraints gridBagConstraints88 = new java.awt.GridBagConstraints();
    gridBagConstraints88.gridx = 1;
    gridBagConstraints88.gridy = 0;
    gridBagConstraints88.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints88.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints88.weightx = 50.0;
    gridBagConstraints88.weighty = 50.0;
    jPanel15.add(jPanel21, gridBagConstraints88);

    java.awt.GridBagConstraints gridBagConstraints89 = new java.awt.GridBagConstraints();
    gridBagConstraints89.gridx = 0;
    gridBagConstraints89.gridy = 1;
    gridBagConstraints89.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints89.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints89.weightx = 75.0;
    gridBagConstraints89.weighty = 75.0;
    jPanel12.add(jPanel15, gridBagConstraints89);

    java.awt.GridBagConstraints gridBagConstraints90 = new java.awt.GridBagConstraints();
    gridBagConstraints90.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints90.weightx = 70.0;
    gridBagConstraints90.weighty = 70.0;
    jPanel11.add(jPanel12, gridBagConstraints90);

    java.awt.GridBagConstraints gridBagConstraints91 = new java.awt.GridBagConstraints();
    gridBagConstraints91.gridx = 0;
    gridBagConstraints91.gridy = 1;
    gridBagConstraints91.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints91.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints91.weightx = 90.0;
    gridBagConstraints91.weighty = 90.0;
    m_jpnlStaticEntry.add(jPanel11, gridBagConstraints91);

    // Static Entry Filter has index 3, the last of the tabs that disable the command buttons when
    // clicked.
    m_jtabFilters.addTab("Static Entry Filter", m_jpnlStaticEntry);

    m_jpnlVlanSwitching.setLayout(new java.awt.GridBagLayout());

    m_jplnFilterInfoBase.setLayout(new java.awt.GridBagLayout());

    // The top block of the VLAN Switching tab holds the filter name in row 0 and the policy ID in
    // row 1. createVLanSwithchFilter reads these two fields as the new filter's name and policy.
    m_jplnFilterInfoBase.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), ""));
    m_jlblFilterNameVlan.setText("Filter Name");
    java.awt.GridBagConstraints gridBagConstraints92 = new java.awt.GridBagConstraints();
    gridBagConstraints92.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints92.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jplnFilterInfoBase.add(m_jlblFilterNameVlan, gridBagConstraints92);

    m_jlblPolicyIDVlan.setText("Policy ID");
    java.awt.GridBagConstraints gridBagConstraints93 = new java.awt.GridBagConstraints();
    gridBagConstraints93.gridx = 0;
    gridBagConstraints93.gridy = 1;
    gridBagConstraints93.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints93.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jplnFilterInfoBase.add(m_jlblPolicyIDVlan, gridBagConstraints93);

    m_jtxtFilterNameVlan.setPreferredSize(new java.awt.Dimension(130, 16));
    m_jtxtFilterNameVlan.setMinimumSize(new java.awt.Dimension(130, 16));
    java.awt.GridBagConstraints gridBagConstraints94 = new java.awt.GridBagConstraints();
    gridBagConstraints94.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints94.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jplnFilterInfoBase.add(m_jtxtFilterNameVlan, gridBagConstraints94);

    java.awt.GridBagConstraints gridBagConstraints95 = new java.awt.GridBagConstraints();
    gridBagConstraints95.gridx = 1;
    gridBagConstraints95.gridy = 1;
    gridBagConstraints95.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints95.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jplnFilterInfoBase.add(m_jtxtPolicyID, gridBagConstraints95);

    java.awt.GridBagConstraints gridBagConstraints96 = new java.awt.GridBagConstraints();
    gridBagConstraints96.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints96.insets = new java.awt.Insets(0, 5, 0, 5);
    gridBagConstraints96.weightx = 10.0;
    gridBagConstraints96.weighty = 10.0;
    m_jpnlVlanSwitching.add(m_jplnFilterInfoBase, gridBagConstraints96);

    m_jpnlFilterAttributes.setLayout(new java.awt.GridBagLayout());

    m_jpnlFilterAttributes.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Filtered On"));
    m_jpnlAttributesMainBase.setLayout(new java.awt.GridBagLayout());

    m_jpnlAddrInfo.setLayout(new java.awt.GridBagLayout());

    // The 572 by 80 preferred size sets the address block's requested size, while the fields
    // inside keep their own 130 by 16 preferred size.
    m_jpnlAddrInfo.setPreferredSize(new java.awt.Dimension(572, 80));
    m_jpnlAddrInfo.setBorder(new javax.swing.border.TitledBorder(""));
    m_jlblSrcMacAddrVlan.setText("Src Mac Address");
    // m_jpnlAddrInfo is laid out as a four-column grid. Row 0 holds the source and destination
    // address labels and fields, placed relatively. Row 1 holds the two mask labels and fields.
    // Row 2 holds the In-VLAN and Out-VLAN combos. Row 3 has only the Reverse Mapping box, in
    // column 3.
    java.awt.GridBagConstraints gridBagConstraints97 = new java.awt.GridBagConstraints();
    gridBagConstraints97.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints97.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAddrInfo.add(m_jlblSrcMacAddrVlan, gridBagConstraints97);

    m_klgtxtSrcMacAddrVlan.setPreferredSize(new java.awt.Dimension(130, 16));
    m_klgtxtSrcMacAddrVlan.setMinimumSize(new java.awt.Dimension(130, 16));
    java.awt.GridBagConstraints gridBagConstraints98 = new java.awt.GridBagConstraints();
    gridBagConstraints98.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints98.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAddrInfo.add(m_klgtxtSrcMacAddrVlan, gridBagConstraints98);

    m_jlblDestMacAddrVlan.setText("Dst Mac Address");
    java.awt.GridBagConstraints gridBagConstraints99 = new java.awt.GridBagConstraints();
    gridBagConstraints99.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints99.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAddrInfo.add(m_jlblDestMacAddrVlan, gridBagConstraints99);

    m_klgtxtDestMacAddrVlan.setPreferredSize(new java.awt.Dimension(130, 16));
    m_klgtxtDestMacAddrVlan.setMinimumSize(new java.awt.Dimension(130, 16));
    java.awt.GridBagConstraints gridBagConstraints100 = new java.awt.GridBagConstraints();
    gridBagConstraints100.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints100.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAddrInfo.add(m_klgtxtDestMacAddrVlan, gridBagConstraints100);

    m_jlblSrcMaskVlan.setText("Source Mask");
    java.awt.GridBagConstraints gridBagConstraints101 = new java.awt.GridBagConstraints();
    gridBagConstraints101.gridx = 0;
    gridBagConstraints101.gridy = 1;
    gridBagConstraints101.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints101.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAddrInfo.add(m_jlblSrcMaskVlan, gridBagConstraints101);

    m_klgtxtSrcMaskVlan.setPreferredSize(new java.awt.Dimension(130, 16));
    m_klgtxtSrcMaskVlan.setMinimumSize(new java.awt.Dimension(130, 16));
    java.awt.GridBagConstraints gridBagConstraints102 = new java.awt.GridBagConstraints();
    gridBagConstraints102.gridx = 1;
    gridBagConstraints102.gridy = 1;
    gridBagConstraints102.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints102.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAddrInfo.add(m_klgtxtSrcMaskVlan, gridBagConstraints102);

    m_jlblDestMaskVlan.setText("Destination Mask");
    java.awt.GridBagConstraints gridBagConstraints103 = new java.awt.GridBagConstraints();
    gridBagConstraints103.gridx = 2;
    gridBagConstraints103.gridy = 1;
    gridBagConstraints103.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints103.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAddrInfo.add(m_jlblDestMaskVlan, gridBagConstraints103);

    m_klgtxtDestMaskVlan.setPreferredSize(new java.awt.Dimension(130, 16));
    m_klgtxtDestMaskVlan.setMinimumSize(new java.awt.Dimension(130, 16));
    java.awt.GridBagConstraints gridBagConstraints104 = new java.awt.GridBagConstraints();
    gridBagConstraints104.gridx = 3;
    gridBagConstraints104.gridy = 1;
    gridBagConstraints104.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints104.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAddrInfo.add(m_klgtxtDestMaskVlan, gridBagConstraints104);

    m_jlblInVlanID.setText("In-VLAN ID");
    java.awt.GridBagConstraints gridBagConstraints105 = new java.awt.GridBagConstraints();
    gridBagConstraints105.gridx = 0;
    gridBagConstraints105.gridy = 2;
    gridBagConstraints105.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints105.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAddrInfo.add(m_jlblInVlanID, gridBagConstraints105);

    // Selecting an In-VLAN ID, whether by the user, by setData or by populateVlanIDs adding the
    // first item, reloads the In-Port list from the cached VLAN with that ID.
    m_jcmbInVlanID.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            m_jcmbInVlanIDActionPerformed(evt);
        }
    });

    java.awt.GridBagConstraints gridBagConstraints106 = new java.awt.GridBagConstraints();
    gridBagConstraints106.gridx = 1;
    gridBagConstraints106.gridy = 2;
    gridBagConstraints106.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints106.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAddrInfo.add(m_jcmbInVlanID, gridBagConstraints106);

    m_jlblOutVlanID.setText("Out-VLAN ID");
    java.awt.GridBagConstraints gridBagConstraints107 = new java.awt.GridBagConstraints();
    gridBagConstraints107.gridx = 2;
    gridBagConstraints107.gridy = 2;
    gridBagConstraints107.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints107.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAddrInfo.add(m_jlblOutVlanID, gridBagConstraints107);

    // An ItemListener receives one event for deselecting the old item and one for selecting the
    // new one. The handler reads the current selection each time, so one change can reload the
    // Out-Port list twice, which gives the same contents.
    m_jcmbOutVlanID.addItemListener(new java.awt.event.ItemListener() {
        public void itemStateChanged(java.awt.event.ItemEvent evt) {
            m_jcmbOutVlanIDItemStateChanged(evt);
        }
    });

    java.awt.GridBagConstraints gridBagConstraints108 = new java.awt.GridBagConstraints();
    gridBagConstraints108.gridx = 3;
    gridBagConstraints108.gridy = 2;
    gridBagConstraints108.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints108.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAddrInfo.add(m_jcmbOutVlanID, gridBagConstraints108);

    // The box maps to the VLANSwitch field m_reverseMapping. It is sent as "on" or "off" and read
    // back without regard to case.
    m_jchkReverseMap.setText("Reverse Mapping");
    java.awt.GridBagConstraints gridBagConstraints109 = new java.awt.GridBagConstraints();
    gridBagConstraints109.gridx = 3;
    gridBagConstraints109.gridy = 3;
    gridBagConstraints109.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints109.insets = new java.awt.Insets(5, 5, 5, 5);
    m_jpnlAddrInfo.add(m_jchkReverseMap, gridBagConstraints109);

    java.awt.GridBagConstraints gridBagConstraints110 = new java.awt.GridBagConstraints();
    gridBagConstraints110.gridx = 0;
    gridBagConstraints110.gridy = 0;
    gridBagConstraints110.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints110.weightx = 25.0;
    gridBagConstraints110.weighty = 25.0;
    m_jpnlAttributesMainBase.add(m_jpnlAddrInfo, gridBagConstraints110);

    m_jpnlPortInfo.setLayout(new java.awt.GridBagLayout());

    m_jpnlPortInfo.setPreferredSize(new java.awt.Dimension(90, 80));
    m_jpnlPortInfo.setMinimumSize(new java.awt.Dimension(90, 80));
    m_jpnlInPortInfo.setLayout(new java.awt.GridBagLayout());

    m_jpnlInPortInfo.setPreferredSize(new java.awt.Dimension(120, 42));
    m_jpnlInPortInfo.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "In-Port List"));
    m_jpnlInPortInfo.setMinimumSize(new java.awt.Dimension(120, 42));
    m_jscrlInPort.setViewportView(m_jlstInPortVlan);

    java.awt.GridBagConstraints gridBagConstraints111 = new java.awt.GridBagConstraints();
    gridBagConstraints111.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints111.weightx = 100.0;
    gridBagConstraints111.weighty = 100.0;
    m_jpnlInPortInfo.add(m_jscrlInPort, gridBagConstraints111);

    // The In-Port panel is anchored east with a 60-pixel right inset, and the Out-Port panel is
    // anchored west with a 60-pixel left inset. The two lists therefore sit toward the middle with
    // 120 pixels between them. VERTICAL fill lets them grow in height but keeps their width.
    java.awt.GridBagConstraints gridBagConstraints112 = new java.awt.GridBagConstraints();
    gridBagConstraints112.fill = java.awt.GridBagConstraints.VERTICAL;
    gridBagConstraints112.insets = new java.awt.Insets(5, 5, 5, 60);
    gridBagConstraints112.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints112.weightx = 20.0;
    gridBagConstraints112.weighty = 20.0;
    m_jpnlPortInfo.add(m_jpnlInPortInfo, gridBagConstraints112);

    m_jpnlOutPortInfo.setLayout(new java.awt.GridBagLayout());

    m_jpnlOutPortList.setLayout(new java.awt.GridBagLayout());

    m_jpnlOutPortList.setPreferredSize(new java.awt.Dimension(120, 42));
    m_jpnlOutPortList.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Out-Port List"));
    m_jpnlOutPortList.setMinimumSize(new java.awt.Dimension(120, 42));
    m_jscrlOutPort.setViewportView(m_jlstOutPortVlan);

    java.awt.GridBagConstraints gridBagConstraints113 = new java.awt.GridBagConstraints();
    gridBagConstraints113.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints113.weightx = 100.0;
    gridBagConstraints113.weighty = 100.0;
    m_jpnlOutPortList.add(m_jscrlOutPort, gridBagConstraints113);

    java.awt.GridBagConstraints gridBagConstraints114 = new java.awt.GridBagConstraints();
    gridBagConstraints114.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints114.weightx = 50.0;
    gridBagConstraints114.weighty = 50.0;
    m_jpnlOutPortInfo.add(m_jpnlOutPortList, gridBagConstraints114);

    java.awt.GridBagConstraints gridBagConstraints115 = new java.awt.GridBagConstraints();
    gridBagConstraints115.gridx = 1;
    gridBagConstraints115.gridy = 0;
    gridBagConstraints115.fill = java.awt.GridBagConstraints.VERTICAL;
    gridBagConstraints115.insets = new java.awt.Insets(5, 60, 5, 5);
    gridBagConstraints115.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints115.weightx = 20.0;
    gridBagConstraints115.weighty = 20.0;
    m_jpnlPortInfo.add(m_jpnlOutPortInfo, gridBagConstraints115);

    java.awt.GridBagConstraints gridBagConstraints116 = new java.awt.GridBagConstraints();
    gridBagConstraints116.gridx = 0;
    gridBagConstraints116.gridy = 1;
    gridBagConstraints116.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints116.weightx = 75.0;
    gridBagConstraints116.weighty = 75.0;
    m_jpnlAttributesMainBase.add(m_jpnlPortInfo, gridBagConstraints116);

    java.awt.GridBagConstraints gridBagConstraints117 = new java.awt.GridBagConstraints();
    gridBagConstraints117.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints117.weightx = 70.0;
    gridBagConstraints117.weighty = 70.0;
    m_jpnlFilterAttributes.add(m_jpnlAttributesMainBase, gridBagConstraints117);

    java.awt.GridBagConstraints gridBagConstraints118 = new java.awt.GridBagConstraints();
    gridBagConstraints118.gridx = 0;
    gridBagConstraints118.gridy = 1;
    gridBagConstraints118.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints118.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints118.weightx = 90.0;
    gridBagConstraints118.weighty = 90.0;
    m_jpnlVlanSwitching.add(m_jpnlFilterAttributes, gridBagConstraints118);

    // VLAN Switching is added fifth and has index 4. initOtherComponents opens the panel on it,
    // and it is the only tab whose click turns the command buttons back on.
    m_jtabFilters.addTab("VLAN Switching", m_jpnlVlanSwitching);

    java.awt.GridBagConstraints gridBagConstraints119 = new java.awt.GridBagConstraints();
    gridBagConstraints119.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints119.weightx = 100.0;
    gridBagConstraints119.weighty = 100.0;
    m_jpnlAttributesPanelBase.add(m_jtabFilters, gridBagConstraints119);

    java.awt.GridBagConstraints gridBagConstraints120 = new java.awt.GridBagConstraints();
    gridBagConstraints120.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints120.weightx = 70.0;
    gridBagConstraints120.weighty = 70.0;
    m_jpnlVlanFilterMainBase.add(m_jpnlAttributesPanelBase, gridBagConstraints120);

    // The main area spans rows 0 to 3 across 15 columns, and the command row is placed at row 4
    // with the same width. Weights 80 and 20 split spare height so that, of 50 extra pixels, 40 go
    // to the main area and 10 to the buttons.
    java.awt.GridBagConstraints gridBagConstraints121 = new java.awt.GridBagConstraints();
    gridBagConstraints121.gridwidth = 15;
    gridBagConstraints121.gridheight = 4;
    gridBagConstraints121.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints121.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints121.weightx = 80.0;
    gridBagConstraints121.weighty = 80.0;
    add(m_jpnlVlanFilterMainBase, gridBagConstraints121);

    m_jpnlCommandBase.setLayout(new java.awt.GridBagLayout());

    m_jbutRefresh.setText("Refresh");
    m_jbutRefresh.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            m_jbutRefreshActionPerformed(evt);
        }
    });

    java.awt.GridBagConstraints gridBagConstraints122 = new java.awt.GridBagConstraints();
    gridBagConstraints122.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints122.weightx = 100.0;
    gridBagConstraints122.weighty = 100.0;
    m_jpnlCommandBase.add(m_jbutRefresh, gridBagConstraints122);

    // Labelled Create and runs processCreate. New Filter and a click on the VLAN Switching tab
    // enable it, while choosing a listed filter disables it.
    m_jbutApply.setText("Create");
    m_jbutApply.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            m_jbutApplyActionPerformed(evt);
        }
    });

    java.awt.GridBagConstraints gridBagConstraints123 = new java.awt.GridBagConstraints();
    m_jpnlCommandBase.add(m_jbutApply, gridBagConstraints123);

    m_jbutDelete.setText("Delete");
    m_jbutDelete.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            m_jbutDeleteActionPerformed(evt);
        }
    });

    java.awt.GridBagConstraints gridBagConstraints124 = new java.awt.GridBagConstraints();
    m_jpnlCommandBase.add(m_jbutDelete, gridBagConstraints124);

    m_jbutClose.setText("Close");
    m_jbutClose.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            m_jbutCloseActionPerformed(evt);
        }
    });

    java.awt.GridBagConstraints gridBagConstraints125 = new java.awt.GridBagConstraints();
    m_jpnlCommandBase.add(m_jbutClose, gridBagConstraints125);

    java.awt.GridBagConstraints gridBagConstraints126 = new java.awt.GridBagConstraints();
    gridBagConstraints126.gridx = 0;
    gridBagConstraints126.gridy = 4;
    gridBagConstraints126.gridwidth = 15;
    gridBagConstraints126.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints126.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints126.weightx = 20.0;
    gridBagConstraints126.weighty = 20.0;
    add(m_jpnlCommandBase, gridBagConstraints126);

}

/**
 * Tabs 0 to 3 have no data behind them. Clicking one of them disables Refresh, Delete, Create, New
 * Filter and the filter list. Close stays enabled, so the panel can always be left. For example,
 * clicking Port Based (index 1) disables the five controls, and clicking VLAN Switching (index 4)
 * enables all five again, including Create even while a listed filter is shown.
 */
final void m_jtabFiltersMouseClicked(java.awt.event.MouseEvent evt) {
if(m_jtabFilters.getSelectedIndex()<4)
{
    m_jbutRefresh.setEnabled(false);
    m_jbutDelete.setEnabled(false);
    m_jbutApply.setEnabled(false);
    m_jbutNewFilter.setEnabled(false);
    m_jlstFilterName.setEnabled(false);
}
else
{
   m_jlstFilterName.setEnabled(true);
   m_jbutRefresh.setEnabled(true);
   m_jbutDelete.setEnabled(true);
   m_jbutApply.setEnabled(true);
   m_jbutNewFilter.setEnabled(true);
}
}

/**
 * Refresh discards the loaded map and list and fetches them again. On success the first filter is
 * selected, replacing whatever was typed in the form.
 */
private void m_jbutRefreshActionPerformed(java.awt.event.ActionEvent evt) {
   refreshVLANSwitch();
}

/**
 * Delete acts on the name selected in the filter list, not on the name typed in the Filter Name
 * field.
 */
private void m_jbutDeleteActionPerformed(java.awt.event.ActionEvent evt) {
    processDelete();
}

/**
 * Create builds a new filter from the form fields and from the highlighted rows of the two port
 * lists, whatever filter is selected in the list.
 */
private void m_jbutApplyActionPerformed(java.awt.event.ActionEvent evt) {
    processCreate();
}

private void m_jcmbOutVlanIDItemStateChanged(java.awt.event.ItemEvent evt) {
   // The items are the decimal strings that populateVlanIDs adds, so the cast holds.
   String vlanId = (String) m_jcmbOutVlanID.getSelectedItem();
   // Emptying the combo in populateVlanIDs, or the deselection half of a change, leaves no
   // selected item. The check skips the reload then, instead of passing null to Long.parseLong.
   if(vlanId!=null)
   {
       populateVlanOutPorts(vlanId);
   }
}

private void m_jcmbInVlanIDActionPerformed(java.awt.event.ActionEvent evt) {
   // setData also lands here when it selects the stored In-VLAN ID. The port list loaded now is
   // then replaced by the filter's own in-ports.
   String vlanId = (String) m_jcmbInVlanID.getSelectedItem();
   if(vlanId!=null)
   {
       populateVlanInPorts(vlanId);
   }
    
}

private void m_jbutNewFilterActionPerformed(java.awt.event.ActionEvent evt) {
   // clearAll empties only the six text fields; the combos and the Reverse Mapping box keep their
   // values.
   clearAll();
   // Clearing a selection fires the list's selection listener with index -1, which runs
   // clearAllFields and so also empties both port lists. When nothing is selected, no event fires
   // and the port lists keep their rows.
   if(!m_lstFilterNames.isEmpty()) m_jlstFilterName.clearSelection();
   m_jbutApply.setEnabled(true);
}

final void m_jlstFilterNameMouseClicked(java.awt.event.MouseEvent evt) {
 // Shares the selection listener's work so that clicking the already-selected row also reloads the
 // stored values.
 setData();
 // Create stays disabled while a stored filter is on screen. Only New Filter or a click on the
 // VLAN Switching tab enables it again.
 m_jbutApply.setEnabled(false);
}

private void m_jbutCloseActionPerformed(java.awt.event.ActionEvent evt) {
   // Removes this panel from the broker under the same code used in the constructor, so update is
   // not called after the panel is closed.
   ServerBroker.instance().deleteObserver(2205,this);
   // Assumes this panel sits exactly two containers below a VLANManagerPanel. Any other nesting
   // makes the cast throw ClassCastException before loadVlanComponents is reached.
   VLANManagerPanel parent =(VLANManagerPanel) getParent().getParent();
   parent.loadVlanComponents();
}

private void populateVlanIDs()
{
	try{
		// Both combos are refilled from the VLAN cache of this element alone. The Hashtable's keys
		// are used only to reach each VLAN value.
		Hashtable vlans = NECltCache.instance(m_neName).getVLANCltCache().getAllVLANsfromCache();
		Enumeration keys = vlans.keys();
		m_jcmbInVlanID.removeAllItems();
		m_jcmbOutVlanID.removeAllItems();
		while(keys.hasMoreElements())
		{
			Object obj = keys.nextElement();
			VLAN vlan = (VLAN)vlans.get(obj);
			// Each ID is stored as its decimal string, for example 100 becomes "100".
			// populateVlanInPorts, populateVlanOutPorts and createVLanSwithchFilter parse it back
			// with Long.parseLong. Both combos receive the same IDs in the Hashtable's enumeration
			// order.
			m_jcmbInVlanID.addItem(vlan.m_vlanId+"");
			m_jcmbOutVlanID.addItem(vlan.m_vlanId+"");
		}
	}
	catch(Exception ex){m_jlblstatusBar.setText(ex.getMessage());}
}

private void clearAll()
{
	// Clears the six text fields of the VLAN Switching form. It is used by New Filter and by
	// update. Unlike clearAllFields, it leaves the port lists, combos and check box untouched.
	m_jtxtFilterNameVlan.setText("");
	m_jtxtPolicyID.setText("");
	m_klgtxtDestMacAddrVlan.setText("");
	m_klgtxtDestMaskVlan.setText("");
	m_klgtxtSrcMacAddrVlan.setText("");
	m_klgtxtSrcMaskVlan.setText("");
}

/**
 * Unlike clearAll, this also empties both port lists. It casts their models to DefaultListModel,
 * so initOtherComponents installs m_lstInPorts and m_lstOutPorts on both lists up front.
 * JList's own default model is not a DefaultListModel.
 */
private void clearAllFields()
{
	m_jtxtFilterNameVlan.setText("");
	m_jtxtPolicyID.setText("");
	m_klgtxtDestMacAddrVlan.setText("");
	m_klgtxtDestMaskVlan.setText("");
	m_klgtxtSrcMacAddrVlan.setText("");
	m_klgtxtSrcMaskVlan.setText("");
	DefaultListModel inModel = (DefaultListModel)m_jlstInPortVlan.getModel();
	inModel.clear();
	DefaultListModel outModel = (DefaultListModel)m_jlstOutPortVlan.getModel();
	outModel.clear();
	
}



private void initOtherComponents()
{	
	// Index 4 is VLAN Switching, so the panel opens on the one tab that carries data.
	m_jtabFilters.setSelectedIndex(4);
	m_jpnlAddrBased.setEnabled(false);
	m_jpnlPortBased.setEnabled(false);
	m_jpnlSecurePort.setEnabled(false);
	m_jpnlStaticEntry.setEnabled(false);
	// m_lstFilterNames is both the filter list's model and the membership set that
	// createVLanSwithchFilter and update test names against. Its entries must match the keys of
	// m_hashFilters.
	m_lstFilterNames = new DefaultListModel();
	m_jlstFilterName.setModel(m_lstFilterNames);
	// The port models are created once here and reused. Every later fill empties and refills these
	// same instances instead of creating new ones.
	m_lstInPorts = new DefaultListModel();
	m_lstOutPorts = new DefaultListModel();
	m_jlstInPortVlan.setModel(m_lstInPorts);
	m_jlstOutPortVlan.setModel(m_lstOutPorts);
        
        // Only the four address and mask fields that setData fills through setValue get these data
        // properties; the fields on the other tabs keep their defaults. The String class passed to
        // each value model is loaded on first use and kept in stringClass, so the later three
        // calls reuse it.
        m_klgtxtSrcMacAddrVlan.setDataProperties(new com.klg.jclass.field.DataProperties(new com.klg.jclass.field.validate.JCStringValidator(
                null, "", -1, "", null, true, "", "", false, ""),
                new com.klg.jclass.util.value.MutableValueModel(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, null),
                new com.klg.jclass.field.JCInvalidInfo(true, 1, new Color(0), new Color(-1))));
            m_klgtxtSrcMaskVlan.setDataProperties(new com.klg.jclass.field.DataProperties(new com.klg.jclass.field.validate.JCStringValidator(
                null, "", -1, "", null, true, "", "", false, ""),
                new com.klg.jclass.util.value.MutableValueModel(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, null),
                new com.klg.jclass.field.JCInvalidInfo(true, 1, new Color(0), new Color(-1))));
                 m_klgtxtDestMacAddrVlan.setDataProperties(new com.klg.jclass.field.DataProperties(new com.klg.jclass.field.validate.JCStringValidator(
                null, "", -1, "", null, true, "", "", false, ""),
                new com.klg.jclass.util.value.MutableValueModel(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, null),
                new com.klg.jclass.field.JCInvalidInfo(true, 1, new Color(0), new Color(-1))));
                 m_klgtxtDestMaskVlan.setDataProperties(new com.klg.jclass.field.DataProperties(new com.klg.jclass.field.validate.JCStringValidator(
                null, "", -1, "", null, true, "", "", false, ""),
                new com.klg.jclass.util.value.MutableValueModel(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, null),
                new com.klg.jclass.field.JCInvalidInfo(true, 1, new Color(0), new Color(-1))));
            // The listener fires on every change of selection, including ones made in code. These
            // include the removeAllElements and setSelectionInterval calls in populateFilterList,
            // New Filter's clearSelection, and removals made by update.
            m_jlstFilterName.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
                public void valueChanged(javax.swing.event.ListSelectionEvent evt)
                {
                    // A real selection loads the stored filter and disables Create. Losing the
                    // selection, index -1, clears the form including both port lists.
                    if(m_jlstFilterName.getSelectedIndex()!=-1)
                    {
                        setData();
                        m_jbutApply.setEnabled(false);
                    }
                    else
                    {
                        clearAllFields();
                    }
                }
            });
		
}

private void initializeView()
{
	// Runs once from the constructor. The wait cursor and status text stay until finished puts
	// back the default cursor and "Ready".
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	m_jlblstatusBar.setText("Processing Request, Please wait ...");
	// Each request takes a fresh unique ID from the status panel as its key, so finished can find
	// and update its own status entry.
	m_statusKey = m_statusPanel.getuniqueId()+"";
	m_statusData = new StatusData(m_statusKey,"Initializing View");
	m_statusPanel.addStatus(m_statusData);
	
	// disable the screen
	disableView();
        
        final String statusKey = m_statusKey;
        SwingWorker worker = new SwingWorker(){
			public Object construct(){
				// returnValue is always overwritten: with "success" when the fetch succeeds,
				// otherwise with the message that getAllVLanSwitchFilter returned.
				String returnValue = "Failed";
				String fetchedRes = getAllVLanSwitchFilter(m_neName);
				if(fetchedRes.equals("success")){
					returnValue  = "success";
				}
				else returnValue = fetchedRes;
				return returnValue;
			}
			public void finished()
			{
				String result = (String)this.getValue();
				// On success the list is rebuilt from the new map and the first filter is
				// selected. On failure the list is not touched, so after the initial load it stays
				// empty and only the error dialog shows the cause.
				if(result.equals("success"))
				{
					populateFilterList();
					enableView();
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					m_jlblstatusBar.setText("Ready");
					// updateStatus shows the new text and result in the status panel.
					m_statusPanel.updateStatus(statusKey, StatusData.SUCCESS, "<HTML><FONT COLOR=00FF00>Done</FONT></HTML>");
					m_statusPanel.revalidate();
					m_statusPanel.repaint();
				}
				else
				{
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					m_jlblstatusBar.setText("Ready");
					m_statusPanel.updateStatus(statusKey, StatusData.FAILED, "<HTML><FONT COLOR=FF0000><U>Done with Errors</U></FONT></HTML>");
					m_statusPanel.revalidate();
					m_statusPanel.repaint();
					JOptionPane.showMessageDialog(VlanFiltersPanel.this,result,"Vlan Switch Filter Discovery",JOptionPane.ERROR_MESSAGE);	
				}
	     	}
	    };
            worker.start();
	
}

/**
 * Called inside the workers of initializeView and refreshVLANSwitch. When the server call throws,
 * the assignment never happens, so m_hashFilters keeps its previous contents and the list is left
 * as it was.
 */
final String getAllVLanSwitchFilter(String neName)
{
	try{
		// Replaces the whole map. Every later lookup by name, in setData and update, reads this
		// new instance. Any exception is turned into its message, or its description when it has
		// none, and returned in place of "success".
		m_hashFilters = RSActions.getClientProcessor().getNEIntfFactory().getVLANManagementIntf().getAllVLANSwitchFilters(neName);
	}
	catch(Exception ex){return ex.getMessage()!=null ? ex.getMessage() : ex.toString();}
	return "success";
}

final void populateFilterList()
{
	// Emptying the model also drops the selection, which fires the list listener and clears the
	// form before the names are re-added.
	m_lstFilterNames.removeAllElements();
	// With no filters, both port lists and text fields are cleared and nothing is selected. Delete
	// then only reports that a filter must be chosen.
	if(m_hashFilters.isEmpty())
	{
		clearAllFields();
		return;
	}
	Enumeration keys = m_hashFilters.keys();
	
	while(keys.hasMoreElements())
	{
		// Names appear in the Hashtable's enumeration order, not sorted. With filters "a" and "b",
		// either may come first.
		m_lstFilterNames.addElement((String)keys.nextElement());
	}
	// Setting the same model again clears the selection. Selecting index 0 then fires the
	// listener, which loads the first listed filter through setData and disables Create.
	m_jlstFilterName.setModel(m_lstFilterNames);
	m_jlstFilterName.getSelectionModel().setSelectionInterval(0,0);
}

private void setData()
{
   String name = (String)m_jlstFilterName.getSelectedValue();
    // Nothing selected leaves the form as it is. Otherwise the name is expected to be a key of
    // m_hashFilters, which holds as long as the list mirrors the map.
    if(name==null) return;
   VLANSwitch vlanSwitch = (VLANSwitch)m_hashFilters.get(name);
   m_jtxtFilterNameVlan.setText(vlanSwitch.m_filterName);
   m_jtxtPolicyID.setText(vlanSwitch.m_policyId+"");
   m_klgtxtSrcMacAddrVlan.setValue(vlanSwitch.m_sourceMac); 
   m_klgtxtSrcMaskVlan.setValue(vlanSwitch.m_sourceMacMask);
   m_klgtxtDestMacAddrVlan.setValue(vlanSwitch.m_destinationMac);
   m_klgtxtDestMaskVlan.setValue(vlanSwitch.m_destinationMacMask);
   // The combos are set before the port lists on purpose. Selecting an ID fires the combo
   // listeners, which fill the port lists from the VLAN cache, and the two populate calls below
   // then replace those rows with the ports stored in the filter. Reversing the order would leave
   // the cache's ports on screen.
   m_jcmbInVlanID.setSelectedItem(vlanSwitch.m_inVlanId+"");
   m_jcmbOutVlanID.setSelectedItem(vlanSwitch.m_outVlanId+"");
   // Any spelling of "on", such as "ON" or "On", ticks the box; every other value, including
   // "off", clears it.
   if(vlanSwitch.m_reverseMapping.equalsIgnoreCase("on")) m_jchkReverseMap.setSelected(true);
   else m_jchkReverseMap.setSelected(false);
   populateInPorts(vlanSwitch.m_inPortList);
   populateOutPorts(vlanSwitch.m_outPortList);
   
   
        
}

private void populateVlanInPorts(String vlanId)
{
  try{
   // Looks up the cached VLAN whose numeric ID equals the chosen string and lists the keys of its
   // m_vlanInterfaces table as the in-ports.
   Hashtable vlans = NECltCache.instance(m_neName).getVLANCltCache().getAllVLANsfromCache();
   Enumeration keys = vlans.keys();
   
   while(keys.hasMoreElements())
   {
       Object key = keys.nextElement();
       VLAN vlan = (VLAN)vlans.get(key);
       // The string is parsed again for each cached VLAN; for example "20" matches a VLAN with
       // m_vlanId 20. A non-numeric string throws NumberFormatException, which the catch shows in
       // the status label. When no VLAN matches, the list keeps its previous rows.
       if(vlan.m_vlanId==Long.parseLong(vlanId))
       {
           Hashtable inPorts = vlan.m_vlanInterfaces;
           Enumeration innerEnum = inPorts.keys();
           m_lstInPorts.removeAllElements();
           while(innerEnum.hasMoreElements())
           {
               m_lstInPorts.addElement(innerEnum.nextElement());
           }
           // Setting the model again clears any highlighted rows in the In-Port list.
           // createVLanSwithchFilter sends only highlighted rows, so ports must be chosen after
           // the VLAN ID.
           m_jlstInPortVlan.setModel(m_lstInPorts);
       }
   }
  }catch(Exception ex){m_jlblstatusBar.setText(ex.getMessage());}
       
   
}
private void populateVlanOutPorts(String vlanId)
{
  try{
   // Works like populateVlanInPorts but fills the Out-Port list. Its rows also come from the
   // chosen VLAN's m_vlanInterfaces keys.
   Hashtable vlans = NECltCache.instance(m_neName).getVLANCltCache().getAllVLANsfromCache();
        Enumeration keys = vlans.keys();
   
    while(keys.hasMoreElements())
    {
        Object key = keys.nextElement();
        VLAN vlan = (VLAN)vlans.get(key);
        if(vlan.m_vlanId==Long.parseLong(vlanId))
        {
            Hashtable outPorts = vlan.m_vlanInterfaces;
            Enumeration innerEnum = outPorts.keys();
            m_lstOutPorts.removeAllElements();
            while(innerEnum.hasMoreElements())
            {
                m_lstOutPorts.addElement(innerEnum.nextElement());
            }
            // Re-setting the model drops any highlighted rows in the Out-Port list, just as for
            // the in-ports.
            m_jlstOutPortVlan.setModel(m_lstOutPorts);
        }
    }
    }catch(Exception ex){m_jlblstatusBar.setText(ex.getMessage());}
       
   
}
private void populateInPorts(LinkedList ports)
{
	// Copies the filter's stored in-ports in stored order, replacing the rows the In-VLAN combo
	// listener just loaded from the cache. The setModel call at the end leaves no row highlighted.
	m_lstInPorts.removeAllElements();
	int size = ports.size();
	for(int i =0;i<size;i++)
	{
		m_lstInPorts.addElement(ports.get(i));
	}
	m_jlstInPortVlan.setModel(m_lstInPorts);
}

private void populateOutPorts(LinkedList ports)
{
	// Same as populateInPorts but for the out-ports stored in the filter.
	m_lstOutPorts.removeAllElements();
	int size = ports.size();
	for(int i =0;i<size;i++)
	{
		m_lstOutPorts.addElement(ports.get(i));
	}
	m_jlstOutPortVlan.setModel(m_lstOutPorts);
	
}

/**
 * Called from processDelete's worker with the name captured at the moment Delete was pressed. It
 * returns "success" or the exception's message, falling back to its description when there is no
 * message.
 */
final String deleteVLanSwitchFilter(String name)
{
	try{
		RSActions.getClientProcessor().getNEIntfFactory().getVLANManagementIntf().removeVLANSwitchFilter(m_neName,name);
	}
	catch(Exception ex){return ex.getMessage()!=null ? ex.getMessage() : ex.toString();}
	return "success";
}

private void processCreate()
{

	// Same pattern as initializeView. The status entry is labelled "Initializing View" here too,
	// even though the request is a create.
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	m_jlblstatusBar.setText("Processing Request, Please wait ...");
	m_statusKey = m_statusPanel.getuniqueId()+"";
	m_statusData = new StatusData(m_statusKey,"Initializing View");
	m_statusPanel.addStatus(m_statusData);
	
	// disable the screen
	disableView();
	
	final String statusKey = m_statusKey;
	SwingWorker worker = new SwingWorker(){
			public Object construct(){
				String returnValue = "Failed";
				// All validation and the server call happen in createVLanSwithchFilter. A
				// validation message comes back the same way as a server error and is shown in the
				// error dialog.
				String fetchedRes = createVLanSwithchFilter();
				if(fetchedRes.equals("success")){
					returnValue  = "success";
				}
				else returnValue = fetchedRes;
				return returnValue;
			}
			public void finished()
			{
				String result = (String)this.getValue();
				// A successful create neither clears the form nor adds the name here. Both happen
				// when update receives the create event.
				if(result.equals("success"))
				{
					enableView();
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					m_jlblstatusBar.setText("Ready");
					m_statusPanel.updateStatus(statusKey, StatusData.SUCCESS, "<HTML><FONT COLOR=00FF00>Done</FONT></HTML>");
					m_statusPanel.revalidate();
					m_statusPanel.repaint();
				}
				else
				{
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					m_jlblstatusBar.setText("Ready");
					m_statusPanel.updateStatus(statusKey, StatusData.FAILED, "<HTML><FONT COLOR=FF0000><U>Done with Errors</U></FONT></HTML>");
					m_statusPanel.revalidate();
					m_statusPanel.repaint();
					JOptionPane.showMessageDialog(VlanFiltersPanel.this,result,"Vlan Switch Filter Discovery",JOptionPane.ERROR_MESSAGE);	
				}
	     	}
	    };
		worker.start();
}
/**
 * Returns "success" or a message for the user. The checks run in the order below and the first
 * failure wins.
 */
final String  createVLanSwithchFilter()
{
	// The check is an exact, case-sensitive match against the listed names: with "f1" listed, "f1"
	// is rejected but "F1" passes. It runs before the length check, so a duplicate over 25
	// characters gets the duplicate message.
	if(m_lstFilterNames.contains(m_jtxtFilterNameVlan.getText()))
        {
            return "Filter Name already exists";
        }
	// Only the destination MAC is required; the source address and both masks may be left empty.
	if(m_klgtxtDestMacAddrVlan.getText().equals("")) return "Please give a valid Destination Mac Address";
	// A name of 25 characters passes and one of 26 fails. An empty name passes both checks unless
	// an empty name is already listed.
	if(m_jtxtFilterNameVlan.getText().length()>25) return "Filter Name cannot be greater than 25 characters";
	VLANSwitch vlanSwitch = new VLANSwitch();
	LinkedList inPorts = new LinkedList();
	LinkedList outPorts = new LinkedList();
	vlanSwitch.m_nEName = m_neName;
	vlanSwitch.m_filterName = m_jtxtFilterNameVlan.getText();
	// "12" gives policy 12. An empty field, "12a" or a value outside the int range such as
	// "3000000000" throws NumberFormatException and returns the policy message instead.
	try{vlanSwitch.m_policyId = Integer.parseInt(m_jtxtPolicyID.getText());}
	catch(NumberFormatException ex)
	{
		return "Please provide a valid Interger Value for Policy id";
	}
	
	vlanSwitch.m_sourceMac = m_klgtxtSrcMacAddrVlan.getText();
	vlanSwitch.m_sourceMacMask = m_klgtxtSrcMaskVlan.getText();
	vlanSwitch.m_destinationMac = m_klgtxtDestMacAddrVlan.getText();
	vlanSwitch.m_destinationMacMask = m_klgtxtDestMaskVlan.getText();
	// Checked before parsing, because either combo has no selection when the VLAN cache held no
	// VLANs.
	if(m_jcmbInVlanID.getSelectedItem()==null || m_jcmbOutVlanID.getSelectedItem()==null) return "Please select the In-VLAN ID and Out-VLAN ID";
	vlanSwitch.m_inVlanId = Long.parseLong(m_jcmbInVlanID.getSelectedItem().toString());
	vlanSwitch.m_outVlanId = Long.parseLong(m_jcmbOutVlanID.getSelectedItem().toString());
	if(m_jchkReverseMap.isSelected()) vlanSwitch.m_reverseMapping = "on";
	else vlanSwitch.m_reverseMapping = "off";
	// Only the highlighted rows are sent. If the In-Port list shows three ports and two are
	// highlighted, the filter carries those two; with none highlighted, it carries an empty list.
	Object[] values = m_jlstInPortVlan.getSelectedValues();
	for(int i =0;i<values.length;i++)
	{
		inPorts.add((String)values[i]);
	}
	vlanSwitch.m_inPortList = inPorts;
	Object[] outValues = m_jlstOutPortVlan.getSelectedValues();
	for(int i =0;i<outValues.length;i++)
	{
		outPorts.add(outValues[i]);
	}
	vlanSwitch.m_outPortList = outPorts;
	try{
		// Success here means only that the call returned without an exception. The new name
		// reaches the list when the broker delivers the create event to update.
		RSActions.getClientProcessor().getNEIntfFactory().getVLANManagementIntf().createVLANSwitchFilter(vlanSwitch);
	}
	catch(Exception ex)
	{
		return ex.getMessage()!=null ? ex.getMessage() : ex.toString();
	}
	return "success";
}

/**
 * Deletes the filter selected in the list when Delete is pressed; with none selected nothing is
 * sent. The name is not
 * removed from the list here; update removes it on the delete event (command 2).
 */
private void processDelete()
{
	// The selected name is read once and kept final, so the worker deletes the filter chosen when
	// Delete was pressed, even if the selection changes while the request runs.
	final String name = (String)m_jlstFilterName.getSelectedValue();
	if(name==null){m_jlblstatusBar.setText("Please select a filter to delete"); return;}
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	m_jlblstatusBar.setText("Processing Request, Please wait ...");
	m_statusKey = m_statusPanel.getuniqueId()+"";
	m_statusData = new StatusData(m_statusKey,"Deleting VLANSwitch");
	m_statusPanel.addStatus(m_statusData);
	
	// disable the screen
	disableView();
	
	final String statusKey = m_statusKey;
	SwingWorker worker = new SwingWorker(){
			public Object construct(){
				String returnValue = "Failed";
				String fetchedRes = deleteVLanSwitchFilter(name);
				if(fetchedRes.equals("success")){
					returnValue  = "success";
				}
				else returnValue = fetchedRes;
				return returnValue;
			}
			public void finished()
			{
				String result = (String)this.getValue();
				// The list is left alone on success. The name disappears only when update handles
				// the delete event for it.
				if(result.equals("success"))
				{
					enableView();
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					m_jlblstatusBar.setText("Ready");
					m_statusPanel.updateStatus(statusKey, StatusData.SUCCESS, "<HTML><FONT COLOR=00FF00>Done</FONT></HTML>");
					m_statusPanel.revalidate();
					m_statusPanel.repaint();
				}
				else
				{
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					m_jlblstatusBar.setText("Ready");
					m_statusPanel.updateStatus(statusKey, StatusData.FAILED, "<HTML><FONT COLOR=FF0000><U>Done with Errors</U></FONT></HTML>");
					m_statusPanel.revalidate();
					m_statusPanel.repaint();
					JOptionPane.showMessageDialog(VlanFiltersPanel.this,result,"Vlan Switch Filter Discovery",JOptionPane.ERROR_MESSAGE);	
				}
	     	}
	    };
		worker.start();
		
}

public void update(Object obj)
{
	// The event object must be a ClientMessage, or the cast throws. ClientMessage is assignable to
	// EventMessage, so the rest of the method works through that type.
	EventMessage message = (ClientMessage)obj;
	message.getType();
	int command = message.getCommandCode();
	RSObjectKey key = (RSObjectKey)message.getKey();
	// Events whose key names a different network element are ignored, because this panel shows the
	// filters of m_neName only.
	if(!key.m_neName.equals(m_neName)) return;
	
	// 1: filter created, 2: filter deleted
	if(command==1)
	{
		// The event carries the new VLANSwitch itself. It is stored under its filter name and the
		// name is appended at the end of the list, so no fetch is needed.
		VLANSwitch vlanSwitch = (VLANSwitch)message.getObjectRef();
		m_hashFilters.put(vlanSwitch.m_filterName,vlanSwitch);
		m_lstFilterNames.addElement(vlanSwitch.m_filterName);
		// Every create event for this element empties the form's text fields.
		clearAll();
	}
	else if(command==2)
	{
		// A delete event carries only the filter name, in the key's m_objectIdentifier. Names not
		// in the list are ignored, so a repeated delete event changes nothing.
		String name = (String)key.m_objectIdentifier;
		if(!m_lstFilterNames.contains(name)) return;
		m_lstFilterNames.removeElement(name);
		
		m_hashFilters.remove(name);
		// The form is cleared only when the last filter is gone. Otherwise the text fields keep
		// whatever they showed.
		if(m_lstFilterNames.isEmpty()) clearAll();
	}
}

/**
 * Works like initializeView, but with its own status label. It can run again at any time from the
 * Refresh button.
 */
private void refreshVLANSwitch()
{
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	m_jlblstatusBar.setText("Processing Request, Please wait ...");
	m_statusKey = m_statusPanel.getuniqueId()+"";
	m_statusData = new StatusData(m_statusKey,"Processing Refresh ");
	m_statusPanel.addStatus(m_statusData);
	
	// disable the screen
	disableView();
	
	final String statusKey = m_statusKey;
	SwingWorker worker = new SwingWorker(){
			public Object construct(){
				String returnValue = "Failed";
				String fetchedRes = getAllVLanSwitchFilter(m_neName);
				if(fetchedRes.equals("success")){
					returnValue  = "success";
				}
				else returnValue = fetchedRes;
				return returnValue;
			}
			public void finished()
			{
				String result = (String)this.getValue();
				if(result.equals("success"))
				{
					// Rebuilding the list selects the first filter, so the form then shows that
					// filter instead of anything typed before Refresh.
					populateFilterList();
					enableView();
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					m_jlblstatusBar.setText("Ready");
					m_statusPanel.updateStatus(statusKey, StatusData.SUCCESS, "<HTML><FONT COLOR=00FF00>Done</FONT></HTML>");
					m_statusPanel.revalidate();
					m_statusPanel.repaint();
				}
				else
				{
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					m_jlblstatusBar.setText("Ready");
					m_statusPanel.updateStatus(statusKey, StatusData.FAILED, "<HTML><FONT COLOR=FF0000><U>Done with Errors</U></FONT></HTML>");
					m_statusPanel.revalidate();
					m_statusPanel.repaint();
					JOptionPane.showMessageDialog(VlanFiltersPanel.this,result,"Vlan Switch Filter Discovery",JOptionPane.ERROR_MESSAGE);	
				}
	     	}
	    };
		worker.start();	
}

final void enableView()
{
}

private void disableView()
{
	
}

/**
 * These widgets make up the layouts of the first four tabs. Only initComponents refers to them.
 */
private javax.swing.JPanel jPanel1;
private javax.swing.JPanel jPanel10;
private javax.swing.JPanel jPanel11;
private javax.swing.JPanel jPanel12;
private javax.swing.JPanel jPanel14;
private javax.swing.JPanel jPanel15;
private javax.swing.JPanel jPanel16;
private javax.swing.JPanel jPanel17;
private javax.swing.JPanel jPanel19;
private javax.swing.JPanel jPanel2;
private javax.swing.JPanel jPanel20;
private javax.swing.JPanel jPanel21;
private javax.swing.JPanel jPanel3;
private javax.swing.JPanel jPanel31;
private javax.swing.JPanel jPanel32;
private javax.swing.JPanel jPanel33;
private javax.swing.JPanel jPanel34;
private javax.swing.JPanel jPanel39;
private javax.swing.JPanel jPanel40;
private javax.swing.JPanel jPanel41;
private javax.swing.JPanel jPanel42;
private javax.swing.JPanel jPanel43;
private javax.swing.JPanel jPanel44;
private javax.swing.JPanel jPanel45;
private javax.swing.JPanel jPanel46;
private javax.swing.JPanel jPanel47;
private javax.swing.JPanel jPanel6;
private javax.swing.JPanel jPanel7;
private javax.swing.JPanel jPanel8;
private javax.swing.JPanel jPanel9;
private com.klg.jclass.field.JCTextField jCTextField2;
private javax.swing.JButton jButton1;
private javax.swing.JButton jButton10;
private javax.swing.JButton jButton13;
private javax.swing.JButton jButton14;
private javax.swing.JButton jButton15;
private javax.swing.JButton jButton16;
private javax.swing.JButton jButton2;
private javax.swing.JButton jButton3;
private javax.swing.JButton jButton4;
private javax.swing.JButton jButton9;
private com.klg.jclass.field.JCTextField jCTextField3;
private com.klg.jclass.field.JCTextField jCTextField4;
private com.klg.jclass.field.JCTextField jCTextField5;
private com.klg.jclass.field.JCTextField jCTextField6;
private javax.swing.JComboBox jComboBox1;
private javax.swing.JComboBox jComboBox10;
private javax.swing.JComboBox jComboBox3;
private javax.swing.JComboBox jComboBox4;
private javax.swing.JComboBox jComboBox9;
private javax.swing.JLabel jLabel1;
private javax.swing.JLabel jLabel10;
private javax.swing.JLabel jLabel11;
private javax.swing.JLabel jLabel12;
private javax.swing.JLabel jLabel13;
private javax.swing.JLabel jLabel2;
private javax.swing.JLabel jLabel23;
private javax.swing.JLabel jLabel24;
private javax.swing.JLabel jLabel25;
private javax.swing.JLabel jLabel3;
private javax.swing.JLabel jLabel4;
private javax.swing.JLabel jLabel5;
private javax.swing.JLabel jLabel6;
private javax.swing.JList jList10;
private javax.swing.JList jList11;
private javax.swing.JList jList14;
private javax.swing.JList jList15;
private javax.swing.JList jList16;
private javax.swing.JList jList17;
private javax.swing.JList jList5;
private javax.swing.JList jList6;
private javax.swing.JList jList7;
private javax.swing.JScrollPane jScrollPane10;
private javax.swing.JScrollPane jScrollPane13;
private javax.swing.JScrollPane jScrollPane14;
private javax.swing.JScrollPane jScrollPane15;
private javax.swing.JScrollPane jScrollPane16;
private javax.swing.JScrollPane jScrollPane4;
private javax.swing.JScrollPane jScrollPane5;
private javax.swing.JScrollPane jScrollPane6;
private javax.swing.JScrollPane jScrollPane9;
private javax.swing.JTextField jTextField1;
private javax.swing.JTextField jTextField3;
private javax.swing.JTextField jTextField5;
/**
 * The button labelled Create. Its enabled state tells whether the form is set up for a new filter.
 */
private javax.swing.JButton m_jbutApply;
private javax.swing.JButton m_jbutClose;
private javax.swing.JButton m_jbutDelete;
private javax.swing.JButton m_jbutNewFilter;
private javax.swing.JButton m_jbutRefresh;
private javax.swing.JCheckBox m_jchkReverseMap;
/**
 * Filled by populateVlanIDs with VLAN IDs as decimal strings. Selecting an item reloads the
 * In-Port list.
 */
private javax.swing.JComboBox m_jcmbInVlanID;
private javax.swing.JComboBox m_jcmbOutVlanID;
private javax.swing.JComboBox m_jcmbVlanid;
private javax.swing.JLabel m_jlblDestMacAddrVlan;
private javax.swing.JLabel m_jlblDestMaskVlan;
private javax.swing.JLabel m_jlblDstMacAddr;
private javax.swing.JLabel m_jlblDstMask;
private javax.swing.JLabel m_jlblFilterName;
private javax.swing.JLabel m_jlblFilterNameVlan;
private javax.swing.JLabel m_jlblInVlanID;
private javax.swing.JLabel m_jlblOutVlanID;
private javax.swing.JLabel m_jlblPolicyIDVlan;
private javax.swing.JLabel m_jlblSrcMacAddr;
private javax.swing.JLabel m_jlblSrcMacAddrVlan;
private javax.swing.JLabel m_jlblSrcMask;
private javax.swing.JLabel m_jlblSrcMaskVlan;
private javax.swing.JLabel m_jlblVlanid;
/**
 * Shows the names held in m_lstFilterNames. Its selection drives setData, processDelete and
 * clearAllFields.
 */
private javax.swing.JList m_jlstFilterName;
/**
 * Its rows come either from the cached VLAN for the chosen In-VLAN ID or from a stored filter's
 * in-ports. Highlighted rows become a new filter's in-ports.
 */
private javax.swing.JList m_jlstInPortVlan;
/**
 * Filled the same way as the In-Port list from the Out-VLAN choice or a stored filter. Highlighted
 * rows become a new filter's out-ports.
 */
private javax.swing.JList m_jlstOutPortVlan;
private com.klg.jclass.field.JCTextField m_klgtxtDestMacAddrVlan;
private com.klg.jclass.field.JCTextField m_klgtxtDestMaskVlan;
private com.klg.jclass.field.JCTextField m_klgtxtDstMacAddr;
private com.klg.jclass.field.JCTextField m_klgtxtDstMask;
private com.klg.jclass.field.JCTextField m_klgtxtSrcMacAddr;
private com.klg.jclass.field.JCTextField m_klgtxtSrcMacAddrVlan;
private com.klg.jclass.field.JCTextField m_klgtxtSrcMask;
private com.klg.jclass.field.JCTextField m_klgtxtSrcMaskVlan;
private javax.swing.JPanel m_jpnlAddrBased;
private javax.swing.JPanel m_jpnlAddrFilters;
private javax.swing.JPanel m_jpnlAddrInfo;
private javax.swing.JPanel m_jpnlAddrMain;
private javax.swing.JPanel m_jpnlAttributes;
private javax.swing.JPanel m_jpnlAttributesMainBase;
private javax.swing.JPanel m_jpnlAttributesPanelBase;
private javax.swing.JPanel m_jpnlCommandBase;
private javax.swing.JPanel m_jpnlFilterAttributes;
private javax.swing.JPanel m_jpnlFilterListBase;
private javax.swing.JPanel m_jpnlInPortInfo;
private javax.swing.JPanel m_jpnlOutPortInfo;
private javax.swing.JPanel m_jpnlOutPortList;
private javax.swing.JPanel m_jpnlPortBased;
private javax.swing.JPanel m_jpnlPortInfo;
private javax.swing.JPanel m_jpnlSecurePort;
private javax.swing.JPanel m_jpnlStaticEntry;
private javax.swing.JPanel m_jpnlVlanFilterMainBase;
private javax.swing.JPanel m_jpnlVlanSwitching;
private javax.swing.JPanel m_jplnFilterInfoBase;
private javax.swing.JScrollPane m_jscrlFilters;
private javax.swing.JScrollPane m_jscrlInPort;
private javax.swing.JScrollPane m_jscrlOutPort;
private javax.swing.JTabbedPane m_jtabFilters;
private javax.swing.JTextField m_jtxtFilterName;
private javax.swing.JTextField m_jtxtFilterNameVlan;
private javax.swing.JTextField m_jtxtPolicyID;
/**
 * Identifies the network element for every cache lookup, every server call and the event filter in
 * update.
 */
String m_neName;
/**
 * Maps each filter name to its VLANSwitch. It starts empty, so populateFilterList can run before
 * any fetch has succeeded. It is replaced as a whole by each successful fetch and edited one entry
 * at a time by update.
 */
private Hashtable m_hashFilters = new Hashtable();
/**
 * Holds the same names as the keys of m_hashFilters, one row per filter. It serves as both display
 * model and duplicate check.
 */
private DefaultListModel m_lstFilterNames;
/**
 * Shared by both in-port fill paths. Each fill empties it first, so the list never mixes cache
 * rows with stored rows.
 */
private DefaultListModel m_lstInPorts;
private DefaultListModel m_lstOutPorts;

/**
 * A status label owned by the caller. Requests write "Processing Request" and "Ready" to it, and
 * populate failures write their messages there.
 */
JLabel m_jlblstatusBar;
/**
 * The caller's status panel. Each request adds a StatusData entry to it and later marks that entry
 * as done or failed through its key.
 */
public StatusPanel m_statusPanel;
/**
 * Each request overwrites this and m_statusData. Every finished handler reads a copy taken at
 * start, so with two requests in flight each handler updates its own entry.
 */
public String m_statusKey;
/**
 * Holds the StatusData of the most recent request. The finished handlers update entries through
 * their saved key and never read this field.
 */
public StatusData m_statusData;

        /**
         * Turns a missing class into NoClassDefFoundError, keeping the original message, so the
         * field setup in initOtherComponents needs no checked-exception handling.
         */
        static Class loadClass(String s) throws NoClassDefFoundError
        {
            try
            {
                return Class.forName(s);
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
        }

/**
 * Caches the String class the first time initOtherComponents needs it, so later field setups skip
 * the lookup.
 */
static Class stringClass;
}
