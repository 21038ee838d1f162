/*
 * Builds a docked Swing panel for one network element. The panel lists the element's smart trunks,
 * shows their general and LACP aggregator settings, and lets the user create and delete trunks and
 * change which ports belong to them. instance() keeps one panel per element name in a static table
 * and registers it with the server broker for object types 2400 and 2401; processCleanUp() undoes
 * both. initializeView() loads the trunk table, the LACP port table and the physical tree on a
 * SwingWorker thread, then setViewData() fills the lists on the event thread. Every remote change
 * follows one pattern: disable the view, call SmartTrunkMgmtIntf in a worker, then re-enable it
 * and show any error text. The two cached tables change only on a refresh or when update()
 * receives a broker notification, never from the create, delete or modify workers.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.JCTextField;
import com.klg.jclass.field.validate.JCIntegerValidator;
import com.klg.jclass.util.value.IntegerValueModel;
import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.cache.PhysicalCltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.ClientDefs;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.client.global.ValidationDocument;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.mo.m3100.MIT.MITGroup;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedElement;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedObject;
import com.talvazo.neoems.mo.m3100.MIT.MITPTP;
import com.talvazo.neoems.mo.m3100.MIT.MITShelf;
import com.talvazo.neoems.mo.m3100.MIT.MITSlot;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.interfaces.SmartTrunkMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.LACPAggregator;
import com.talvazo.neoems.neconfig.fcaps.modata.LACPPort;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.SmartTrunk;
import com.talvazo.neoems.neconfig.fcaps.modata.SmartTrunkMgmtCache;
import com.talvazo.neoems.neconfig.util.PhysicalUtilities;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultListModel;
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
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel for SmartTrunk Management.
 */
public class RSSmartTrunkPanel extends DockingPanel implements NeoEmsObserver {

    private static RSSmartTrunkPanel m_smartTrunkPanel;
    /**
     * Element name served by this panel. It is the key under which the panel sits in
     * m_tblOpenViews, and every notification handler drops messages whose key names a different
     * element.
     */
    private String m_neName;
    /**
     * Static map from element name to its open panel. instance() creates it lazily, and
     * processCleanUp() sets it back to null once the last panel is removed, so it can be null
     * between uses.
     */
    private static Hashtable m_tblOpenViews;
    /**
     * Set to true only in the first load worker's finished(), even when that load reported an
     * error; after that, initializeView() returns at once and does not load again.
     */
    boolean m_viewInitialised = false;
    // cache data
    Hashtable m_smartTrunksData;
    /**
     * Port id to LACPPort for every LACP-configured port on the element. A port belongs to an LACP
     * trunk when its m_portKey equals that trunk aggregator's m_actorKey. showLacpPorts(), the two
     * LACP diff methods and validateForPorts() all rely on this key match, not on the trunk's own
     * m_ports list.
     */
    private Hashtable m_lacpPortsData;
    /**
     * Each long operation takes a fresh id from the status panel and registers a StatusData under
     * it; m_statusKey and m_statusData are overwritten by the next operation.
     */
    StatusPanel m_statusPanel;
    String m_statusKey;
    private StatusData m_statusData;

    /**
     * Models behind the five lists, in order: the trunk-ports list in the hidden panel, the trunk
     * names, the slots, the free ports of the chosen slot, and the ports chosen for the trunk. The
     * models are created in initOtherComponents().
     */
    private DefaultListModel m_stportslistModel = null;
    DefaultListModel m_stlistModel = null;
    DefaultListModel m_slotslistModel = null;
    private DefaultListModel m_portslistModel = null;
    private DefaultListModel m_selPortslistModel = null;

    /**
     * Root of the element's physical tree, used to list slots and their ports. It stays null when
     * the tree fetch fails, and then populateSlotsList() adds nothing.
     */
    private MITManagedElement m_dynamicNodeRef;
    /**
     * Set to true when the load result starts with "PARTIAL:". From then on setViewData(),
     * including the call made after a refresh, skips building the slot list.
     */
    boolean m_physicalStatus = false;
    /**
     * Stays false until initklGroupComponents() runs. The protocol combo handler ignores item
     * events until then, because the captions added in initOtherComponents() fire events before
     * any JClass field has a validator, and clearAggregatorCtrls() reads each validator's default
     * value.
     */
    private boolean initklComponents = false;
    /**
     * Set by the Refresh button. processRefreshMessage() then consumes the next type-2400 refresh
     * notification once, clearing the flag, instead of closing the view.
     */
    private boolean m_refreshSmartTrunks = false;

    /**
     * The order of the three calls matters: initComponents() builds the widgets,
     * initOtherComponents() fills the combos and installs list models, and initklGroupComponents()
     * then installs the numeric validators and switches on protocol-change handling.
     */
    public RSSmartTrunkPanel(String neName) {
        m_neName = neName;
        this.initComponents();
        initOtherComponents();
        initklGroupComponents();
    }

    /**
     * Create a singleton instance of the RSSmartTrunkPanel class. This instance
     * is unique for a given network element(NE).
     */
    public static RSSmartTrunkPanel instance(String neName) {
        // Rebuilt here when processCleanUp() has nulled the table after the last panel for any
        // element closed.
        if (m_tblOpenViews == null) {
            m_tblOpenViews = new Hashtable();
        }

        RSSmartTrunkPanel panel = (RSSmartTrunkPanel) m_tblOpenViews.get(neName);

        // Only a new panel is registered with the broker, for both object types, and this happens
        // before it is stored and returned. A panel found in the table is returned unchanged and
        // is not registered again.
        if (panel == null) {
            panel = new RSSmartTrunkPanel(neName);

            ServerBroker broker = ServerBroker.instance();
            broker.addObserver(2400, panel);
            broker.addObserver(2401, panel);
            m_tblOpenViews.put(neName, panel);
        }
        return panel;
    }

    /**
     * Builds the widget tree. It holds the trunk list with a New button, a trunk-ports list that
     * is hidden later, and a tabbed pane with two tabs. General holds the trunk properties above
     * the aggregator properties. Port Selection holds the slots, the free ports, the >> and <<
     * buttons, the selected ports and the LACP port properties below them. Under the tabbed pane
     * sit a row of command buttons and a status line with a collapsible summary panel.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        m_jpnlBorder = new JPanel();
        m_jpnlSTs = new JPanel();
        m_jspSTs = new JScrollPane();
        m_jlstSTs = new JList();
        m_jbutNewST = new JButton();
        m_jpnlSTPorts = new JPanel();
        m_jspSTPorts = new JScrollPane();
        m_jlstSTPorts = new JList();
        m_jtpProperties = new JTabbedPane();
        m_jpnlGeneral = new JPanel();
        m_jpnlAggregator = new JPanel();
        m_jlblPortType = new JLabel();
        m_jcmbPortType = new JComboBox();
        m_jlblActorKey = new JLabel();
        m_jlblPartnerKey = new JLabel();
        m_jlblPartnerSysPriority = new JLabel();
        m_jlblPartSysId = new JLabel();
        m_jchkIndividual = new JCheckBox();
        m_kltxtActorKey = new JCTextField();
        m_kltxtPartnerKey = new JCTextField();
        m_kltxtPartnerSystemPriority = new JCTextField();
        m_jtxtPartnerSystemId = new JTextField();
        m_jpnlSTProps = new JPanel();
        m_jlblSTName = new JLabel();
        m_jtxtSTName = new JTextField();
        m_jlblLoadPolicy = new JLabel();
        m_jcmbLoadPolicy = new JComboBox();
        m_jlblProtocol = new JLabel();
        m_jcmbProtocol = new JComboBox();
        m_jchkNoLlapAck = new JCheckBox();
        m_jpnlPortSelection = new JPanel();
        m_jpnlLayout2 = new JPanel();
        m_jpnlSlots = new JPanel();
        m_jspSlots = new JScrollPane();
        m_jlstSlots = new JList();
        m_jpnlPorts = new JPanel();
        m_jspPorts = new JScrollPane();
        m_jlstPorts = new JList();
        m_jpnlLayout3 = new JPanel();
        m_jlblPortPriority = new JLabel();
        m_jlblPortActivity = new JLabel();
        m_jcmbPortActivity = new JComboBox();
        m_jlblPortTimeOut = new JLabel();
        m_jcmbPortTimeOut = new JComboBox();
        m_jbutLacpModify = new JButton();
        m_jlblPortKey = new JLabel();
        m_jchkPortAggregation = new JCheckBox();
        m_kltxtPortPriority = new JCTextField();
        m_jtxtPortKey = new JTextField();
        m_jpnlLayout1 = new JPanel();
        m_jspSelPorts = new JScrollPane();
        m_jlstSelPorts = new JList();
        jPanel1 = new JPanel();
        m_jbutRemove = new JButton();
        m_jbutAdd = new JButton();
        m_jpnlCommands = new JPanel();
        m_jbutRefresh = new JButton();
        m_jbutCreate = new JButton();
        m_jbutModify = new JButton();
        m_jbutDelete = new JButton();
        m_jbutClose = new JButton();
        m_jpnlStatus = new JPanel();
        m_jlblStatus = new JLabel();
        m_jpnlStatusSummary = new JPanel();
        m_jbutStatusSummary = new JButton();

        // The panel itself uses three rows: the border panel with lists and tabs at the top, the
        // commands at gridy 1 and the status area at gridy 4.
        setLayout(new GridBagLayout());

        setPreferredSize(new Dimension(700, 600));
        m_jpnlBorder.setLayout(new GridBagLayout());

        m_jpnlSTs.setLayout(new GridBagLayout());

        m_jpnlSTs.setPreferredSize(new Dimension(150, 69));
        m_jpnlSTs.setBorder(new TitledBorder("SmartTrunks"));
        m_jpnlSTs.setMinimumSize(new Dimension(150, 73));
        // A selection change on the trunk list loads that trunk into both tabs through
        // m_jlstSTsValueChanged().
        m_jlstSTs.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                m_jlstSTsValueChanged(evt);
            }
        });

        m_jspSTs.setViewportView(m_jlstSTs);

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 100.0;
        m_jpnlSTs.add(m_jspSTs, gridBagConstraints1);

        m_jbutNewST.setText("New");
        m_jbutNewST.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_jbutNewSTActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        m_jpnlSTs.add(m_jbutNewST, gridBagConstraints2);

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.weighty = 50.0;
        m_jpnlBorder.add(m_jpnlSTs, gridBagConstraints3);

        m_jpnlSTPorts.setLayout(new GridBagLayout());

        m_jpnlSTPorts.setBorder(new TitledBorder("Ports"));
        m_jlstSTPorts.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                m_jlstSTPortsValueChanged(evt);
            }
        });

        m_jspSTPorts.setViewportView(m_jlstSTPorts);

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.weightx = 100.0;
        gridBagConstraints4.weighty = 100.0;
        m_jpnlSTPorts.add(m_jspSTPorts, gridBagConstraints4);

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.weighty = 50.0;
        m_jpnlBorder.add(m_jpnlSTPorts, gridBagConstraints5);

        // Switching tabs changes what Create and Modify mean; see m_jtpPropertiesStateChanged().
        m_jtpProperties.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent evt) {
                m_jtpPropertiesStateChanged(evt);
            }
        });

        m_jpnlGeneral.setLayout(new GridBagLayout());

        m_jpnlAggregator.setLayout(new GridBagLayout());

        m_jpnlAggregator.setBorder(new TitledBorder("Aggregator Properties"));
        m_jlblPortType.setPreferredSize(new Dimension(150, 12));
        m_jlblPortType.setText("Port Type");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints6.weightx = 100.0;
        m_jpnlAggregator.add(m_jlblPortType, gridBagConstraints6);

        m_jcmbPortType.setPreferredSize(new Dimension(150, 21));
        m_jcmbPortType.setMinimumSize(new Dimension(150, 21));
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints7.weightx = 100.0;
        m_jpnlAggregator.add(m_jcmbPortType, gridBagConstraints7);

        m_jlblActorKey.setPreferredSize(new Dimension(150, 12));
        m_jlblActorKey.setText("Actor Key");
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints8.weightx = 100.0;
        m_jpnlAggregator.add(m_jlblActorKey, gridBagConstraints8);

        m_jlblPartnerKey.setPreferredSize(new Dimension(150, 12));
        m_jlblPartnerKey.setText("Partner Key");
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints9.weightx = 100.0;
        m_jpnlAggregator.add(m_jlblPartnerKey, gridBagConstraints9);

        m_jlblPartnerSysPriority.setPreferredSize(new Dimension(150, 12));
        m_jlblPartnerSysPriority.setText("Partner System Priority");
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridy = 3;
        gridBagConstraints10.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints10.weightx = 100.0;
        m_jpnlAggregator.add(m_jlblPartnerSysPriority, gridBagConstraints10);

        m_jlblPartSysId.setPreferredSize(new Dimension(150, 12));
        m_jlblPartSysId.setText("Partner System Id");
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridy = 4;
        gridBagConstraints11.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints11.weightx = 100.0;
        m_jpnlAggregator.add(m_jlblPartSysId, gridBagConstraints11);

        m_jchkIndividual.setPreferredSize(new Dimension(150, 21));
        m_jchkIndividual.setText("Individual");
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridy = 5;
        gridBagConstraints12.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints12.weightx = 100.0;
        m_jpnlAggregator.add(m_jchkIndividual, gridBagConstraints12);

        m_kltxtActorKey.setPreferredSize(new Dimension(150, 16));
        m_kltxtActorKey.setMinimumSize(new Dimension(150, 16));
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints13.weightx = 100.0;
        m_jpnlAggregator.add(m_kltxtActorKey, gridBagConstraints13);

        m_kltxtPartnerKey.setPreferredSize(new Dimension(150, 16));
        m_kltxtPartnerKey.setMinimumSize(new Dimension(150, 16));
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 1;
        gridBagConstraints14.gridy = 2;
        gridBagConstraints14.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints14.weightx = 100.0;
        m_jpnlAggregator.add(m_kltxtPartnerKey, gridBagConstraints14);

        m_kltxtPartnerSystemPriority.setPreferredSize(new Dimension(150, 16));
        m_kltxtPartnerSystemPriority.setMinimumSize(new Dimension(150, 16));
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 3;
        gridBagConstraints15.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints15.weightx = 100.0;
        m_jpnlAggregator.add(m_kltxtPartnerSystemPriority, gridBagConstraints15);

        m_jtxtPartnerSystemId.setPreferredSize(new Dimension(150, 16));
        m_jtxtPartnerSystemId.setToolTipText("Enter 12 characters");
        m_jtxtPartnerSystemId.setMinimumSize(new Dimension(150, 16));
        // Each key release rewrites the text in upper case, so the partner id is always shown and
        // sent in upper case.
        m_jtxtPartnerSystemId.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyReleased(java.awt.event.KeyEvent evt) {
                m_jtxtPartnerSystemIdKeyReleased(evt);
            }
        });

        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 4;
        gridBagConstraints16.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints16.weightx = 100.0;
        m_jpnlAggregator.add(m_jtxtPartnerSystemId, gridBagConstraints16);

        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 4;
        gridBagConstraints17.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints17.fill = GridBagConstraints.BOTH;
        gridBagConstraints17.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints17.weightx = 100.0;
        gridBagConstraints17.weighty = 50.0;
        m_jpnlGeneral.add(m_jpnlAggregator, gridBagConstraints17);

        m_jpnlSTProps.setLayout(new GridBagLayout());

        m_jlblSTName.setPreferredSize(new Dimension(150, 12));
        m_jlblSTName.setText("Name");
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 0;
        gridBagConstraints18.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints18.weightx = 100.0;
        m_jpnlSTProps.add(m_jlblSTName, gridBagConstraints18);

        m_jtxtSTName.setPreferredSize(new Dimension(150, 16));
        // validateSTName() enforces the form this tooltip describes, with N from 1 to 256.
        m_jtxtSTName.setToolTipText("Smarttrunk name should be of type st.1");
        m_jtxtSTName.setMinimumSize(new Dimension(150, 16));
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 1;
        gridBagConstraints19.gridy = 0;
        gridBagConstraints19.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints19.weightx = 100.0;
        m_jpnlSTProps.add(m_jtxtSTName, gridBagConstraints19);

        m_jlblLoadPolicy.setPreferredSize(new Dimension(150, 12));
        m_jlblLoadPolicy.setText("Load Policy");
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 1;
        gridBagConstraints20.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints20.weightx = 100.0;
        m_jpnlSTProps.add(m_jlblLoadPolicy, gridBagConstraints20);

        m_jcmbLoadPolicy.setPreferredSize(new Dimension(150, 21));
        m_jcmbLoadPolicy.setMinimumSize(new Dimension(150, 21));
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 1;
        gridBagConstraints21.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints21.weightx = 100.0;
        m_jpnlSTProps.add(m_jcmbLoadPolicy, gridBagConstraints21);

        m_jlblProtocol.setPreferredSize(new Dimension(150, 12));
        m_jlblProtocol.setText("Protocol");
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 2;
        gridBagConstraints22.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints22.weightx = 100.0;
        m_jpnlSTProps.add(m_jlblProtocol, gridBagConstraints22);

        m_jcmbProtocol.setPreferredSize(new Dimension(150, 21));
        m_jcmbProtocol.setMinimumSize(new Dimension(150, 21));
        // The protocol combo clears the aggregator fields and unlocks them only for "LACP"; see
        // m_jcmbProtocolItemStateChanged().
        m_jcmbProtocol.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jcmbProtocolItemStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 1;
        gridBagConstraints23.gridy = 2;
        gridBagConstraints23.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints23.weightx = 100.0;
        m_jpnlSTProps.add(m_jcmbProtocol, gridBagConstraints23);

        m_jchkNoLlapAck.setText("No llap Acknowledge");
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 3;
        gridBagConstraints24.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints24.weightx = 100.0;
        m_jpnlSTProps.add(m_jchkNoLlapAck, gridBagConstraints24);

        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridy = 0;
        gridBagConstraints25.fill = GridBagConstraints.BOTH;
        gridBagConstraints25.weightx = 100.0;
        gridBagConstraints25.weighty = 50.0;
        m_jpnlGeneral.add(m_jpnlSTProps, gridBagConstraints25);

        m_jtpProperties.addTab("General", m_jpnlGeneral);

        m_jpnlPortSelection.setLayout(new GridBagLayout());

        m_jpnlLayout2.setLayout(new GridBagLayout());

        m_jpnlSlots.setLayout(new BorderLayout());

        m_jpnlSlots.setPreferredSize(new Dimension(150, 10));
        m_jpnlSlots.setBorder(new TitledBorder("Slots"));
        m_jpnlSlots.setMinimumSize(new Dimension(150, 10));
        // Choosing a slot rebuilds the free-port list for that slot.
        m_jlstSlots.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                m_jlstSlotsValueChanged(evt);
            }
        });

        m_jspSlots.setViewportView(m_jlstSlots);

        m_jpnlSlots.add(m_jspSlots, BorderLayout.CENTER);

        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints26.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints26.weightx = 100.0;
        gridBagConstraints26.weighty = 100.0;
        m_jpnlLayout2.add(m_jpnlSlots, gridBagConstraints26);

        m_jpnlPorts.setLayout(new BorderLayout());

        m_jpnlPorts.setPreferredSize(new Dimension(150, 10));
        m_jpnlPorts.setBorder(new TitledBorder("Ports"));
        m_jpnlPorts.setMinimumSize(new Dimension(150, 10));
        m_jspPorts.setViewportView(m_jlstPorts);

        m_jpnlPorts.add(m_jspPorts, BorderLayout.CENTER);

        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints27.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints27.weightx = 100.0;
        gridBagConstraints27.weighty = 100.0;
        m_jpnlLayout2.add(m_jpnlPorts, gridBagConstraints27);

        // LACP port properties. processLacpPortOperations() applies these values to every port
        // newly added to an LACP trunk. Selecting a stored LACP port fills them from the port
        // table.
        m_jpnlLayout3.setLayout(new GridBagLayout());

        m_jpnlLayout3.setBorder(new TitledBorder(new EtchedBorder(), "Lacp Properties"));
        m_jlblPortPriority.setPreferredSize(new Dimension(125, 21));
        m_jlblPortPriority.setMinimumSize(new Dimension(125, 21));
        m_jlblPortPriority.setText("Priority");
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints28.weightx = 100.0;
        m_jpnlLayout3.add(m_jlblPortPriority, gridBagConstraints28);

        m_jlblPortActivity.setPreferredSize(new Dimension(125, 21));
        m_jlblPortActivity.setMinimumSize(new Dimension(125, 21));
        m_jlblPortActivity.setText("Activity");
        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridy = 2;
        gridBagConstraints29.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints29.weightx = 100.0;
        m_jpnlLayout3.add(m_jlblPortActivity, gridBagConstraints29);

        m_jcmbPortActivity.setPreferredSize(new Dimension(150, 21));
        m_jcmbPortActivity.setMinimumSize(new Dimension(150, 21));
        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridy = 2;
        gridBagConstraints30.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints30.weightx = 100.0;
        m_jpnlLayout3.add(m_jcmbPortActivity, gridBagConstraints30);

        m_jlblPortTimeOut.setPreferredSize(new Dimension(125, 21));
        m_jlblPortTimeOut.setMinimumSize(new Dimension(125, 21));
        m_jlblPortTimeOut.setText("TimeOut");
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridy = 1;
        gridBagConstraints31.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints31.weightx = 100.0;
        m_jpnlLayout3.add(m_jlblPortTimeOut, gridBagConstraints31);

        m_jcmbPortTimeOut.setPreferredSize(new Dimension(150, 21));
        m_jcmbPortTimeOut.setMinimumSize(new Dimension(150, 21));
        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridy = 1;
        gridBagConstraints32.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints32.weightx = 100.0;
        m_jpnlLayout3.add(m_jcmbPortTimeOut, gridBagConstraints32);

        m_jbutLacpModify.setText("Apply");
        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.gridx = 1;
        gridBagConstraints33.gridy = 4;
        gridBagConstraints33.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints33.weightx = 100.0;
        m_jpnlLayout3.add(m_jbutLacpModify, gridBagConstraints33);

        m_jlblPortKey.setPreferredSize(new Dimension(125, 21));
        m_jlblPortKey.setMinimumSize(new Dimension(125, 21));
        m_jlblPortKey.setText("Port Key");
        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
        gridBagConstraints34.gridy = 3;
        gridBagConstraints34.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints34.weightx = 100.0;
        m_jpnlLayout3.add(m_jlblPortKey, gridBagConstraints34);

        m_jchkPortAggregation.setPreferredSize(new Dimension(125, 21));
        m_jchkPortAggregation.setText("Aggregation");
        m_jchkPortAggregation.setMinimumSize(new Dimension(125, 21));
        GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
        gridBagConstraints35.gridx = 0;
        gridBagConstraints35.gridy = 4;
        gridBagConstraints35.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints35.weightx = 100.0;
        m_jpnlLayout3.add(m_jchkPortAggregation, gridBagConstraints35);

        m_kltxtPortPriority.setPreferredSize(new Dimension(150, 16));
        m_kltxtPortPriority.setMinimumSize(new Dimension(150, 16));
        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.gridx = 1;
        gridBagConstraints36.gridy = 0;
        gridBagConstraints36.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints36.weightx = 100.0;
        m_jpnlLayout3.add(m_kltxtPortPriority, gridBagConstraints36);

        m_jtxtPortKey.setPreferredSize(new Dimension(150, 16));
        m_jtxtPortKey.setMinimumSize(new Dimension(150, 16));
        GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
        gridBagConstraints37.gridx = 1;
        gridBagConstraints37.gridy = 3;
        gridBagConstraints37.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints37.weightx = 100.0;
        m_jpnlLayout3.add(m_jtxtPortKey, gridBagConstraints37);

        // The LACP properties panel is placed in row 7 and spans the remaining columns, so it sits
        // below the slots, ports, buttons and selected-ports columns.
        GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
        gridBagConstraints38.gridx = 0;
        gridBagConstraints38.gridy = 7;
        gridBagConstraints38.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints38.fill = GridBagConstraints.BOTH;
        gridBagConstraints38.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints38.weightx = 100.0;
        m_jpnlLayout2.add(m_jpnlLayout3, gridBagConstraints38);

        m_jpnlLayout1.setLayout(new BorderLayout());

        m_jpnlLayout1.setPreferredSize(new Dimension(150, 10));
        m_jpnlLayout1.setBorder(new TitledBorder("Selected Ports"));
        m_jpnlLayout1.setMinimumSize(new Dimension(150, 34));
        // Selecting a chosen port shows its stored LACP values, or defaults with the actor key if
        // it is not yet an LACP port.
        m_jlstSelPorts.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                m_jlstSelPortsValueChanged(evt);
            }
        });

        m_jspSelPorts.setViewportView(m_jlstSelPorts);

        m_jpnlLayout1.add(m_jspSelPorts, BorderLayout.CENTER);

        GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
        gridBagConstraints39.gridx = 3;
        gridBagConstraints39.gridy = 0;
        gridBagConstraints39.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints39.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints39.weightx = 100.0;
        gridBagConstraints39.weighty = 100.0;
        // The selected-ports column is placed at gridx 3, to the right of the >>/<< buttons at
        // gridx 2.
        m_jpnlLayout2.add(m_jpnlLayout1, gridBagConstraints39);

        jPanel1.setLayout(new GridBagLayout());

        jPanel1.setPreferredSize(new Dimension(75, 10));
        jPanel1.setMinimumSize(new Dimension(75, 10));
        m_jbutRemove.setPreferredSize(new Dimension(65, 23));
        m_jbutRemove.setMaximumSize(new Dimension(65, 23));
        m_jbutRemove.setText("<<");
        m_jbutRemove.setMinimumSize(new Dimension(65, 23));
        // The << button only edits the local selected list; nothing is sent until Modify.
        m_jbutRemove.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_jbutRemoveActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
        gridBagConstraints40.gridx = 0;
        gridBagConstraints40.gridy = 1;
        gridBagConstraints40.insets = new Insets(5, 0, 0, 0);
        jPanel1.add(m_jbutRemove, gridBagConstraints40);

        m_jbutAdd.setPreferredSize(new Dimension(65, 23));
        m_jbutAdd.setMaximumSize(new Dimension(65, 23));
        m_jbutAdd.setText(">>");
        m_jbutAdd.setMinimumSize(new Dimension(65, 23));
        // The >> button copies the highlighted free ports into the selected list, skipping
        // duplicates.
        m_jbutAdd.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_jbutAddActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
        gridBagConstraints41.gridx = 0;
        gridBagConstraints41.gridy = 0;
        gridBagConstraints41.insets = new Insets(0, 0, 5, 0);
        jPanel1.add(m_jbutAdd, gridBagConstraints41);

        GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
        gridBagConstraints42.gridx = 2;
        gridBagConstraints42.gridy = 0;
        gridBagConstraints42.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints42.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints42.weightx = 100.0;
        gridBagConstraints42.weighty = 100.0;
        m_jpnlLayout2.add(jPanel1, gridBagConstraints42);

        GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
        gridBagConstraints43.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints43.fill = GridBagConstraints.BOTH;
        gridBagConstraints43.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints43.weightx = 70.0;
        gridBagConstraints43.weighty = 100.0;
        m_jpnlPortSelection.add(m_jpnlLayout2, gridBagConstraints43);

        m_jtpProperties.addTab("Port Selection", m_jpnlPortSelection);

        GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
        gridBagConstraints44.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints44.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints44.fill = GridBagConstraints.BOTH;
        gridBagConstraints44.weightx = 100.0;
        gridBagConstraints44.weighty = 100.0;
        m_jpnlBorder.add(m_jtpProperties, gridBagConstraints44);

        GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
        gridBagConstraints45.fill = GridBagConstraints.BOTH;
        gridBagConstraints45.weightx = 100.0;
        gridBagConstraints45.weighty = 100.0;
        add(m_jpnlBorder, gridBagConstraints45);

        m_jpnlCommands.setLayout(new GridBagLayout());

        m_jbutRefresh.setText("Refresh");
        m_jbutRefresh.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_jbutRefreshActionPerformed(evt);
            }
        });

        // Refresh alone has weightx 100 and is anchored WEST, so all spare width goes to its cell.
        // Refresh stays at the left edge and the other four buttons group to its right.
        GridBagConstraints gridBagConstraints46 = new GridBagConstraints();
        gridBagConstraints46.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints46.anchor = GridBagConstraints.WEST;
        gridBagConstraints46.weightx = 100.0;
        m_jpnlCommands.add(m_jbutRefresh, gridBagConstraints46);

        m_jbutCreate.setText("Create");
        m_jbutCreate.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_jbutCreateActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints47 = new GridBagConstraints();
        gridBagConstraints47.insets = new Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutCreate, gridBagConstraints47);

        m_jbutModify.setText("Modify");
        m_jbutModify.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_jbutModifyActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints48 = new GridBagConstraints();
        gridBagConstraints48.insets = new Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutModify, gridBagConstraints48);

        m_jbutDelete.setText("Delete");
        m_jbutDelete.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_jbutDeleteActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints49 = new GridBagConstraints();
        gridBagConstraints49.insets = new Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutDelete, gridBagConstraints49);

        m_jbutClose.setText("Close");
        m_jbutClose.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_jbutCloseActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints50 = new GridBagConstraints();
        gridBagConstraints50.insets = new Insets(5, 5, 5, 5);
        m_jpnlCommands.add(m_jbutClose, gridBagConstraints50);

        GridBagConstraints gridBagConstraints51 = new GridBagConstraints();
        gridBagConstraints51.gridy = 1;
        gridBagConstraints51.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints51.weightx = 100.0;
        add(m_jpnlCommands, gridBagConstraints51);

        m_jpnlStatus.setLayout(new GridBagLayout());

        // Status line used by every handler for prompts, progress and error text; it starts as
        // "Ready".
        m_jlblStatus.setPreferredSize(new Dimension(34, 16));
        m_jlblStatus.setBorder(new MatteBorder(1, 0, 0, 0, Color.white));
        m_jlblStatus.setMinimumSize(new Dimension(34, 16));
        m_jlblStatus.setText("Ready");
        m_jlblStatus.setMaximumSize(new Dimension(34, 16));
        GridBagConstraints gridBagConstraints52 = new GridBagConstraints();
        gridBagConstraints52.gridy = 0;
        gridBagConstraints52.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints52.weightx = 100.0;
        m_jpnlStatus.add(m_jlblStatus, gridBagConstraints52);

        m_jpnlStatusSummary.setLayout(new BorderLayout());

        m_jpnlStatusSummary.setPreferredSize(new Dimension(126, 80));
        m_jpnlStatusSummary.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
        m_jpnlStatusSummary.setMinimumSize(new Dimension(126, 80));
        GridBagConstraints gridBagConstraints53 = new GridBagConstraints();
        gridBagConstraints53.gridy = 1;
        gridBagConstraints53.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints53.fill = GridBagConstraints.BOTH;
        gridBagConstraints53.weightx = 100.0;
        gridBagConstraints53.weighty = 100.0;
        m_jpnlStatus.add(m_jpnlStatusSummary, gridBagConstraints53);

        m_jbutStatusSummary.setPreferredSize(new Dimension(35, 16));
        m_jbutStatusSummary.setMaximumSize(new Dimension(35, 16));
        m_jbutStatusSummary.setMinimumSize(new Dimension(35, 16));
        // The small button beside the status line shows or hides the summary panel below it.
        m_jbutStatusSummary.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_jbutStatusSummaryActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints54 = new GridBagConstraints();
        gridBagConstraints54.gridx = 1;
        gridBagConstraints54.gridy = 0;
        m_jpnlStatus.add(m_jbutStatusSummary, gridBagConstraints54);

        GridBagConstraints gridBagConstraints55 = new GridBagConstraints();
        gridBagConstraints55.gridy = 4;
        gridBagConstraints55.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints55.weightx = 100.0;
        add(m_jpnlStatus, gridBagConstraints55);

    }//GEN-END:initComponents

    /**
     * Delete handler. It needs a selected trunk, refuses trunks that still have member ports and
     * asks for confirmation before the remote call.
     */
    private void m_jbutDeleteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutDeleteActionPerformed

        if (m_jlstSTs.getSelectedValue() == null) {
            return;
        }

        boolean isLacp = false;
        String stName = m_jlstSTs.getSelectedValue().toString();
        SmartTrunk st = (SmartTrunk) m_smartTrunksData.get(stName);

        // A trunk counts as LACP when its cached protocol string is "802.3ad". The flag is passed
        // on to the delete call.
        if (st.m_protocol.equals("802.3ad")) {
            isLacp = true;
        }
        // validate
        String msg = validateForPorts(stName);

        // validateForPorts() returns either "Validated" or the exact sentence to display. Any
        // other value stops the delete before the user is asked.
        if (!msg.equals("Validated")) {
            m_jlblStatus.setText(msg);
            return;
        }

        // get confirmation from the user.
        boolean response = true;
        String Msg = "Are you sure you want to delete smarttrunk : " + stName;
        // A false answer ends the handler without a remote call.
        response = ClientDefs.showDeleteMessage(Msg);

        if (!response) {
            return;
        }

        // delete
        processDeleteSmartTrunk(stName, isLacp);
    }//GEN-LAST:event_m_jbutDeleteActionPerformed

    private void m_jbutRefreshActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutRefreshActionPerformed
        boolean response;
        response = ClientDefs.showRefreshMessage("Smart Trunk Data");

        if (!response) {
            return;
        }

        // The flag must be set before the reload so that processRefreshMessage() consumes the next
        // type-2400 refresh notification instead of closing this view.
        m_refreshSmartTrunks = true;
        processRefreshSmartTrunkData();
    }//GEN-LAST:event_m_jbutRefreshActionPerformed

    final void m_jtxtPartnerSystemIdKeyReleased(KeyEvent e) {//GEN-FIRST:event_m_jtxtPartnerSystemIdKeyReleased
        String str = m_jtxtPartnerSystemId.getText();
        m_jtxtPartnerSystemId.setText(str.toUpperCase());
    }//GEN-LAST:event_m_jtxtPartnerSystemIdKeyReleased

    private void m_jtpPropertiesStateChanged(ChangeEvent evt) {//GEN-FIRST:event_m_jtpPropertiesStateChanged
        ServerBroker broker = ServerBroker.instance();

        // Tab 0 (General) is for creating: Create gets back its caption and starts disabled,
        // Modify is disabled, and Delete is enabled only when a trunk is selected and permission
        // 136 is granted. Tab 1 (Port Selection) disables Delete, turns Create into Reset and
        // enables Modify when permission 137 is granted.
        if (m_jtpProperties.getSelectedIndex() == 0) {
            m_jbutCreate.setText("Create");
            m_jbutCreate.setEnabled(false);
            m_jbutModify.setEnabled(false);

            if (broker.isAuthorized(136)) {
                if (m_jlstSTs.getSelectedValue() != null) {
                    m_jbutDelete.setEnabled(true);
                }
            }
        } else {
            m_jbutDelete.setEnabled(false);

            // With no trunks loaded there is nothing to reset or modify, so Create keeps its
            // caption and its state.
            if (m_smartTrunksData.size() == 0) {
                return;
            }
            m_jbutCreate.setText("Reset");
            m_jbutCreate.setEnabled(true);

            if (broker.isAuthorized(137)) {
                m_jbutModify.setEnabled(true);
            }
        }

    }//GEN-LAST:event_m_jtpPropertiesStateChanged

    private void m_jlstSelPortsValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_m_jlstSelPortsValueChanged
        clearPortCtrls();

        // The port key starts as the aggregator's actor key because new LACP ports are created
        // with the key shown here. A port already in m_lacpPortsData then overwrites it with its
        // stored key.
        m_jtxtPortKey.setText(m_kltxtActorKey.getValue().toString());

        if (m_jlstSelPorts.getSelectedValue() == null) {
            return;
        }

        String portId = m_jlstSelPorts.getSelectedValue().toString();
        populateLacpPortParameters(portId);
    }//GEN-LAST:event_m_jlstSelPortsValueChanged

    private void m_jcmbProtocolItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_m_jcmbProtocolItemStateChanged
        // ignore changes made before the JClass fields are set up

        if (!initklComponents) {
            return;
        }

        // Each protocol change resets the aggregator fields to their defaults, including the
        // change caused by populateValues(), which then refills them for LACP trunks. JComboBox
        // fires a deselect and a select event for one change, so this reset runs twice.
        clearAggregatorCtrls();

        String value = m_jcmbProtocol.getSelectedItem().toString();

        // Only the "LACP" caption unlocks the aggregator fields. "HuntGroup" and "No Protocol"
        // lock them.
        if (value.equals("LACP")) {
            setAggregatorCtrls(true);
        } else {
            setAggregatorCtrls(false);
        }
    }//GEN-LAST:event_m_jcmbProtocolItemStateChanged

    private void m_jbutModifyActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutModifyActionPerformed

        // On the General tab Modify goes to processSmartTrunkOperations(); on Port Selection it
        // applies the edited port list of the selected trunk.
        if (m_jtpProperties.getSelectedIndex() == 0) {
            processSmartTrunkOperations();
        } else {
            if (m_jlstSTs.getSelectedValue() == null) {
                return;
            }

            String stName = m_jlstSTs.getSelectedValue().toString();
            SmartTrunk st = (SmartTrunk) m_smartTrunksData.get(stName);

            // LACP trunks are diffed against the LACP ports keyed by the actor key. Other trunks
            // are diffed against the trunk's own m_ports list.
            if (st.m_protocol.equals("802.3ad")) {
                processLacpPortOperations(stName);
            } else {
                processPortOperations();
            }
        }
    }//GEN-LAST:event_m_jbutModifyActionPerformed

    private void m_jbutRemoveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutRemoveActionPerformed
        // The port fields go back to defaults with the actor key, since the removed entries may
        // have been the ones on display.
        clearPortCtrls();
        m_jtxtPortKey.setText(m_kltxtActorKey.getValue().toString());

        Object[] ports;

        ports = m_jlstSelPorts.getSelectedValues();

        if (ports.length == 0) {
            return;
        }

        // Removing entries only edits the local selected list. Membership on the element changes
        // only when Modify compares this list with the cached one.
        for (int i = 0; i < ports.length; i++) {
            // remove from the selected list.
            m_selPortslistModel.removeElement(ports[i]);
        }
    }//GEN-LAST:event_m_jbutRemoveActionPerformed

    private void m_jbutAddActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutAddActionPerformed

        Object[] ports;

        ports = m_jlstPorts.getSelectedValues();

        if (ports.length == 0) {
            return;
        }

        // Ports are appended in selection order and ones already chosen are skipped, so pressing
        // >> twice never duplicates an entry. As with <<, nothing is sent until Modify.
        for (int i = 0; i < ports.length; i++) {
            // see if the port is there in the lstmodel, if not add it.
            if (m_selPortslistModel.contains(ports[i])) {
                continue;
            }

            m_selPortslistModel.addElement(ports[i]);
        }
    }//GEN-LAST:event_m_jbutAddActionPerformed

    private void m_jbutNewSTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutNewSTActionPerformed
        ServerBroker broker = ServerBroker.instance();
        // Clearing the list selection fires the trunk selection handler with no value, which
        // resets the aggregator and port fields.
        m_jlstSTs.clearSelection();
        m_selPortslistModel.removeAllElements();
        m_jtxtSTName.setText("");
        m_jcmbLoadPolicy.setSelectedIndex(0);
        // Index 0 is "HuntGroup", so this also runs the protocol handler, which locks the
        // aggregator fields.
        m_jcmbProtocol.setSelectedIndex(0);
        clearAggregatorCtrls();
        // Shows the General tab and disables Port Selection; selecting a trunk while on General
        // enables that tab again.
        m_jtpProperties.setSelectedIndex(0);
        m_jtpProperties.setEnabledAt(1, false);
        m_jbutDelete.setEnabled(false);

        // Create is enabled only with permission 135; otherwise it keeps whatever state it had.
        if (broker.isAuthorized(135)) {
            m_jbutCreate.setEnabled(true);
        }

    }//GEN-LAST:event_m_jbutNewSTActionPerformed

    private void m_jbutCreateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutCreateActionPerformed
        // On the Port Selection tab this button reads Reset. It discards unsaved port edits by
        // reloading the selected trunk from the cache and selecting the first slot again.
        if (m_jtpProperties.getSelectedIndex() == 1) {
            clearPortCtrls();
            populateData(m_jlstSTs.getSelectedValue().toString());
            m_jlstSlots.setSelectedIndex(0);
            return;
        }

        // The name must have the form st.N with N from 1 to 256; the reason for failure is shown
        // as status text.
        String msg = validateSTName();

        if (!msg.equals("Validated")) {
            m_jlblStatus.setText(msg);
            return;
        }
        SmartTrunk st = new SmartTrunk();
        st.m_neName = m_neName;
        st.m_name = m_jtxtSTName.getText();
        st.m_neName = m_neName;
        // Combo captions are mapped to the lower-case, hyphenated forms the create call receives;
        // for example "Round Robin" becomes "round-robin" and "LACP" becomes "lacp".
        st.m_loadPolicy = getLoadPolicyForObj(m_jcmbLoadPolicy.getSelectedItem().toString());
        st.m_protocol = getProtocolForObj(m_jcmbProtocol.getSelectedItem().toString());

        // Only an "lacp" trunk carries an aggregator built from the General tab fields. Every
        // other protocol is sent with a null aggregator.
        if (st.m_protocol.equals("lacp")) {
            // Twelve characters are needed because getValueForSystemIdWithColon() cuts the text at
            // indexes 6 and 12; for example "ABCDEF123456" becomes "ABCDEF:123456".
            if (m_jtxtPartnerSystemId.getText().trim().length() < 12) {
                m_jlblStatus.setText("Partner System Id should have 12 characters");
                return;
            }
            LACPAggregator lac = new LACPAggregator();
            lac.m_neName = m_neName;
            lac.m_smartTrunkName = m_jtxtSTName.getText();
            lac.m_portType = getPortType(m_jcmbPortType.getSelectedItem().toString());
            // The three numeric fields hold Integer values through their IntegerValueModel, and
            // each validator limits them to the range 1 to 65535.
            lac.m_actorKey = (Integer) m_kltxtActorKey.getValue();
            lac.m_partnerKey = (Integer) m_kltxtPartnerKey.getValue();
            lac.m_partnerSystemPriority = (Integer) m_kltxtPartnerSystemPriority.getValue();
            // the id is typed as 12 characters; a ':' is inserted after the first six.
            lac.m_partnerSystemId = getValueForSystemIdWithColon(m_jtxtPartnerSystemId.getText());
            lac.m_individual = new Boolean(m_jchkIndividual.isSelected());
            st.m_lacpAggregator = lac;
        } else {
            st.m_lacpAggregator = null;
        }
        // The new trunk is not added to the local list here. The list gains it only when a
        // type-2400 add notification arrives in processAddMessage().
        processCreateSmartTrunk(st);
        return;
    }//GEN-LAST:event_m_jbutCreateActionPerformed

    private void m_jlstSlotsValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_m_jlstSlotsValueChanged
        if (m_jlstSlots.getSelectedValue() == null) {
            return;
        }

        // The free-port list is rebuilt from scratch for the newly selected slot; a deselection
        // leaves it as it was.
        m_portslistModel.removeAllElements();

        populatePortsList();
    }//GEN-LAST:event_m_jlstSlotsValueChanged

    private void m_jlstSTPortsValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_m_jlstSTPortsValueChanged
        // Same as selecting a chosen port, but the port key is not first reset to the actor key.
        clearPortCtrls();

        if (m_jlstSTPorts.getSelectedValue() == null) {
            return;
        }

        String portId = m_jlstSTPorts.getSelectedValue().toString();
        populateLacpPortParameters(portId);
    }//GEN-LAST:event_m_jlstSTPortsValueChanged

    private void m_jbutCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutCloseActionPerformed
        this.closeView();
    }//GEN-LAST:event_m_jbutCloseActionPerformed

    private void m_jlstSTsValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_m_jlstSTsValueChanged

        // Both field groups are reset before loading, so a deselection, such as when the list
        // model is emptied, leaves only defaults on screen.
        clearAggregatorCtrls();
        clearPortCtrls();

        if (m_jlstSTs.getSelectedValue() == null) {
            return;
        }

        // Fills the General tab and the selected-ports list from the cached SmartTrunk with this
        // name.
        populateData(m_jlstSTs.getSelectedValue().toString());

        // Buttons are adjusted only while General is showing. On Port Selection the Reset and
        // Modify states set by the tab handler stay as they are.
        if (m_jtpProperties.getSelectedIndex() == 0) {
            m_jbutCreate.setEnabled(false);
            m_jbutModify.setEnabled(false);
            // Enables Port Selection again after the New button disabled it.
            m_jtpProperties.setEnabledAt(1, true);

            if (ServerBroker.instance().isAuthorized(136)) {
                m_jbutDelete.setEnabled(true);
            }
        }
    }//GEN-LAST:event_m_jlstSTsValueChanged

    private void m_jbutStatusSummaryActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutStatusSummaryActionPerformed

        if (m_jpnlStatusSummary.isVisible()) {
            m_jpnlStatusSummary.setVisible(false);
        } else {
            m_jpnlStatusSummary.setVisible(true);
        }
    }//GEN-LAST:event_m_jbutStatusSummaryActionPerformed

    private void initOtherComponents() {
        setTitle("SmartTrunk Management for NE : " + m_neName);
        // The captions added here are display forms. The helper methods near the end map between
        // them and the stored values, so a caption must match those helper strings exactly.
        m_jcmbLoadPolicy.addItem("Link Utilization");
        m_jcmbLoadPolicy.addItem("Round Robin");

        m_jcmbProtocol.addItem("HuntGroup");
        m_jcmbProtocol.addItem("LACP");
        m_jcmbProtocol.addItem("No Protocol");

        m_jcmbPortType.addItem("10_100 Ethernet");
        m_jcmbPortType.addItem("Gigabit Ethernet");

        m_jcmbPortTimeOut.addItem("Short");
        m_jcmbPortTimeOut.addItem("Long");

        m_jcmbPortActivity.addItem("Active");
        m_jcmbPortActivity.addItem("Passive");

        // The status panel is tied to the summary toggle button and placed inside the collapsible
        // summary area.
        m_statusPanel = new StatusPanel(m_jbutStatusSummary);
        m_jpnlStatusSummary.add(m_statusPanel, BorderLayout.CENTER);

        m_stportslistModel = new DefaultListModel();
        m_jlstSTPorts.setModel(m_stportslistModel);
        m_stlistModel = new DefaultListModel();
        m_jlstSTs.setModel(m_stlistModel);
        m_portslistModel = new DefaultListModel();
        m_jlstPorts.setModel(m_portslistModel);
        m_slotslistModel = new DefaultListModel();
        m_jlstSlots.setModel(m_slotslistModel);
        m_selPortslistModel = new DefaultListModel();
        m_jlstSelPorts.setModel(m_selPortslistModel);
        m_jtxtPartnerSystemId.setDocument(new ValidationDocument(2, 12));
        // The partner id starts as twelve zeros, the same text clearAggregatorCtrls() restores.
        m_jtxtPartnerSystemId.setText("000000000000");
        m_jtxtSTName.setDocument(new ValidationDocument(3, 6));
        // these controls are not shown
        m_jbutLacpModify.setVisible(false);
        m_jchkNoLlapAck.setVisible(false);
        m_jpnlSTPorts.setVisible(false);
        // The port key is never typed. It is copied from the actor key or from a stored LACP port.
        m_jtxtPortKey.setEditable(false);
    }

    private void initklGroupComponents() {

        // Set first, so the protocol item handler, which has ignored every event so far, runs for
        // each later change.
        initklComponents = true;
        // kltextfield for actor key
        JCIntegerValidator v = new JCIntegerValidator();
        // Each of the four numeric fields gets its own validator with the same settings: integers
        // from 1 to 65535, blank allowed and a default of 1.
        v.setAllowNull(true);
        v.setDisplayPattern("0");
        v.setEditPattern("");
        v.setRange(new Integer(1), new Integer(65535));
        // This default is what clearAggregatorCtrls() and clearPortCtrls() restore through
        // getValidator().getDefaultValue().
        v.setDefaultValue(new Integer(1));

        JCInvalidInfo info = m_kltxtActorKey.getInvalidInfo();
        info.setInvalidPolicy(3);

        // The value model holds an Integer, which is why getValue() results are cast to Integer
        // when LACPAggregator and LACPPort objects are built.
        m_kltxtActorKey.setValueModel(new IntegerValueModel(new Integer(1)));
        m_kltxtActorKey.setValidator(v);
        m_kltxtActorKey.setInvalidInfo(info);
        m_kltxtActorKey.setToolTipText("enter a number between 1 - 65535");
        m_kltxtActorKey.setSelectOnEnter(true);

        //partner key
        v = new JCIntegerValidator();
        v.setAllowNull(true);
        v.setDisplayPattern("0");
        v.setEditPattern("");
        v.setRange(new Integer(1), new Integer(65535));
        v.setDefaultValue(new Integer(1));

        info = m_kltxtPartnerKey.getInvalidInfo();
        info.setInvalidPolicy(3);

        m_kltxtPartnerKey.setValueModel(new IntegerValueModel(new Integer(1)));
        m_kltxtPartnerKey.setValidator(v);
        m_kltxtPartnerKey.setInvalidInfo(info);
        m_kltxtPartnerKey.setToolTipText("enter a number between 1 - 65535");
        m_kltxtPartnerKey.setSelectOnEnter(true);

        v = new JCIntegerValidator();
        v.setAllowNull(true);
        v.setDisplayPattern("0");
        v.setEditPattern("");
        v.setRange(new Integer(1), new Integer(65535));
        v.setDefaultValue(new Integer(1));

        info = m_kltxtPartnerSystemPriority.getInvalidInfo();
        info.setInvalidPolicy(3);

        m_kltxtPartnerSystemPriority.setValueModel(new IntegerValueModel(new Integer(1)));
        m_kltxtPartnerSystemPriority.setValidator(v);
        m_kltxtPartnerSystemPriority.setInvalidInfo(info);
        m_kltxtPartnerSystemPriority.setToolTipText("enter a number between 1 - 65535");
        m_kltxtPartnerSystemPriority.setSelectOnEnter(true);

        v = new JCIntegerValidator();
        v.setAllowNull(true);
        v.setDisplayPattern("0");
        v.setEditPattern("");
        v.setRange(new Integer(1), new Integer(65535));
        v.setDefaultValue(new Integer(1));

        info = m_kltxtPortPriority.getInvalidInfo();
        info.setInvalidPolicy(3);

        m_kltxtPortPriority.setValueModel(new IntegerValueModel(new Integer(1)));
        m_kltxtPortPriority.setValidator(v);
        m_kltxtPortPriority.setInvalidInfo(info);
        m_kltxtPortPriority.setToolTipText("enter a number between 1 - 65535");
        m_kltxtPortPriority.setSelectOnEnter(true);
    }

    public void initializeView() {

        // Opening the panel again after the first load has finished does nothing, even if that
        // load failed.
        if (m_viewInitialised) {
            return;
        }
        // need to check the status on the physical tree node.
        NECltCache necache = NECltCache.instance(m_neName);
        // The physical tree status is checked before anything is loaded, so the user can back out
        // when the tree is not yet in the client cache.
        int status = necache.getPhysicalCache().getPhysicalTreeCacheStatus();

        // Any status other than IN_CLIENT_CACHE is shown to the user, who may still go on.
        if (status != PhysicalCltCache.IN_CLIENT_CACHE) {
            String str = PhysicalCltCache.getDisplayMessage(status);
            // throw a message for the user to confirm

            // Create and initialise the components for confirmation window
            Object[] options = {"OK", "Cancel"};

            // "Cancel" is the preselected option, so the default response backs out of opening the
            // view.
            int choice = JOptionPane.showOptionDialog(null,
                    str,
                    "Confirmation",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    options,
                    options[1]);

            // showOptionDialog returns the index into options, so 1 is "Cancel", or CLOSED_OPTION
            // when the dialog is dismissed. Both close the view; only "OK" goes on to load.
            if ((choice == 1) || (choice == JOptionPane.CLOSED_OPTION)) {
                this.closeView();
                return;
            }
        }

        // Puts the view in its busy state: wait cursor, progress text, locked controls and a new
        // status entry. finished() undoes the cursor and the locks.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey = "" + m_statusPanel.getuniqueId();
        m_statusData = new StatusData(m_statusKey, "Initializing View");
        m_statusPanel.addStatus(m_statusData);

        // getViewData() runs off the event thread in construct(). finished() runs on the event
        // thread, so every Swing update stays in finished().
        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                return getViewData();
            }

            //Runs on the event-dispatching thread.
            public void finished() {
                setCursor(Cursor.getDefaultCursor());
                enableView();

                String result = (String) get();

                if (!"success".equals(result)) {

                    // A "PARTIAL:" result means the trunk data loaded but the physical tree did
                    // not. The trunks are still listed, but m_physicalStatus keeps the slot list
                    // empty. Any other failure shows the exception text and disables Create and
                    // Modify again after enableView().
                    if ((result != null) && result.startsWith("PARTIAL:")) {
                        m_jlblStatus.setText("*** Cannot Create/Modify at this time ***");
                        m_physicalStatus = true;
                    } else {
                        m_jlblStatus.setText(result);
                        m_jbutCreate.setEnabled(false);
                        m_jbutModify.setEnabled(false);
                    }
                }
                // setViewData() runs on every outcome; it returns early while the trunk table is
                // still null.
                setViewData();
                m_viewInitialised = true;
            }
        };
        worker.start();
    }

    final String getViewData() {
        NECltCache necache = NECltCache.instance(m_neName);

        // Both tables come from the element's smart-trunk client cache.
        try {
            // get the smarttrunk data
            m_smartTrunksData = necache.getSmartTrunkMgmtCltCache().getAllSmartTrunks();
            // get the lacp ports data
            m_lacpPortsData = necache.getSmartTrunkMgmtCltCache().getAllLacpPorts();
        } catch (Exception exp) {
            // If either trunk-cache read fails, the exception message is returned and finished()
            // shows it; the physical tree is then not fetched.
            return exp.getMessage();
        }

        try {
            m_dynamicNodeRef = necache.getPhysicalCache().getPhysicalTree();
            // Only this path returns exactly "success", which finished() checks for.
            return "success";
        } catch (Exception exp) {
            // the smarttrunk data is loaded, only the physical tree
            // information is not available.
            String retStr = "PARTIAL:" + exp.getMessage();
            return retStr;
        }
    }

    final void setViewData() {

        // The slot list is built only when the physical tree loaded. Selecting its first entry
        // fires the slot handler, which fills the free-port list.
        if (!m_physicalStatus) {
            populateSlotsList();
            m_jlstSlots.setSelectedIndex(0);
        }

        if (m_smartTrunksData == null) {
            return;
        }

        // An element with no trunks goes straight to create mode: Create enabled, Modify and
        // Delete disabled, and the aggregator and port fields locked.
        if (m_smartTrunksData.size() == 0) {
            m_jbutCreate.setEnabled(true);
            m_jbutModify.setEnabled(false);
            m_jbutDelete.setEnabled(false);
            setAggregatorCtrls(false);
            setPortCtrls(false);
            m_jlblStatus.setText("No Smart Trunks Configured on the NE");
            return;
        }

        String name;
        // Names are added in Hashtable key order, which is unspecified. Selecting index 0 then
        // fires m_jlstSTsValueChanged() to fill the form. Callers that run this again must empty
        // the trunk list first, because names are appended.
        Enumeration keys = m_smartTrunksData.keys();

        while (keys.hasMoreElements()) {
            name = keys.nextElement().toString();
            m_stlistModel.addElement(name);
        }

        m_jlstSTs.setSelectedIndex(0);
    }

    private void populateData(String name) {
        // The keys are scanned for an exact match before get() is called, so an unknown name
        // leaves the form unchanged.
        Enumeration em = m_smartTrunksData.keys();
        while (em.hasMoreElements()) {
            if (em.nextElement().toString().equals(name)) {
                populateValues((SmartTrunk) m_smartTrunksData.get(name));
            }
        }
    }

    private void populateValues(SmartTrunk st) {
        // The selected ports are rebuilt below: from m_ports for non-LACP trunks, or from the LACP
        // port table for "802.3ad" trunks.
        m_selPortslistModel.removeAllElements();
        m_jtxtSTName.setText(st.m_name);
        m_jcmbLoadPolicy.setSelectedItem(getLoadPolicy(st.m_loadPolicy));
        // Stored protocol "None" shows as "No Protocol", "802.3ad" shows as "LACP" and anything
        // else shows as "HuntGroup". Setting it fires the protocol handler, which clears the
        // aggregator fields before they are filled again.
        m_jcmbProtocol.setSelectedItem(getProtocol(st.m_protocol));

        if (!st.m_protocol.equals("802.3ad")) {
            Object[] ports = st.m_ports.toArray();
            for (int i = 0; i < ports.length; i++) {
                m_selPortslistModel.addElement(ports[i]);
            }
            // Non-LACP trunks show their ports but keep the aggregator and LACP port fields
            // locked.
            setAggregatorCtrls(false);
            setPortCtrls(false);
            return;
        }

        setAggregatorCtrls(true);
        setPortCtrls(true);
        showAggregatorProperties(st);
        showLacpPorts(st);
        // The port key shown is the actor key just loaded, so LACP ports added next are created
        // with this aggregator's key.
        m_jtxtPortKey.setText(m_kltxtActorKey.getValue().toString());
    }

    private void showLacpPorts(SmartTrunk st) {

        if (st.m_lacpAggregator == null) {
            return;
        }

        // Membership is derived, not stored. With actor key 5, every entry in m_lacpPortsData
        // whose m_portKey is 5 is listed.
        int actorKey = st.m_lacpAggregator.m_actorKey;
        Enumeration em = m_lacpPortsData.keys();
        String portId;

        while (em.hasMoreElements()) {
            portId = em.nextElement().toString();
            LACPPort lp = (LACPPort) m_lacpPortsData.get(portId);

            if (lp.m_portKey.intValue() == actorKey) {
                m_selPortslistModel.addElement(portId + "");
            }
        }
    }

    private void showAggregatorProperties(SmartTrunk st) {
        LACPAggregator lac = st.m_lacpAggregator;

        if (lac == null) {
            return;
        }

        // setSelectedItem changes a non-editable combo only when the stored value equals one of
        // its captions; otherwise the previous selection stays.
        m_jcmbPortType.setSelectedItem(lac.m_portType);
        m_kltxtActorKey.setValue(lac.m_actorKey);
        m_kltxtPartnerKey.setValue(lac.m_partnerKey);
        m_kltxtPartnerSystemPriority.setValue(lac.m_partnerSystemPriority);
        // the id is stored in the format : xxxxxx:xxxxxx
        // we need to display it as xxxxxxxxxxxx
        m_jtxtPartnerSystemId.setText(getValueForSystemIdWithoutColon(lac.m_partnerSystemId));

        // m_individual is unboxed here, so it must be non-null for an aggregator being displayed.
        if (lac.m_individual) {
            m_jchkIndividual.setSelected(true);
        } else {
            m_jchkIndividual.setSelected(false);
        }
    }

    private void populateLacpPortParameters(String portId) {
        LACPPort lp = (LACPPort) m_lacpPortsData.get(portId);

        // Ports not in the LACP table, such as ones just moved to the selected list, keep the
        // cleared defaults and the actor key already shown.
        if (lp == null) {
            return;
        }

        m_kltxtPortPriority.setValue(lp.m_portPriority);
        // Stored values such as "SHORT TIMEOUT" and "ACTIVE" are mapped to the captions "Short"
        // and "Active". An unknown value maps to "", which matches no caption and leaves the
        // cleared selection.
        m_jcmbPortTimeOut.setSelectedItem(getTimeoutValue(lp.m_timeout));
        m_jcmbPortActivity.setSelectedItem(getActivityValue(lp.m_activity));
        m_jtxtPortKey.setText(lp.m_portKey + "");

        // The comparison ignores case. processLacpPortOperations() sends the lower-case form
        // "aggregatable".
        if (lp.m_aggregation.equalsIgnoreCase("AGGREGATABLE")) {
            m_jchkPortAggregation.setSelected(true);
        } else {
            m_jchkPortAggregation.setSelected(false);
        }
    }

    private void populateSlotsList() {
        if (m_dynamicNodeRef == null) {
            return;
        }

        Vector equipments = m_dynamicNodeRef.getEquipments();

        for (int i = 0; i < equipments.size(); i++) {
            MITManagedObject equip = (MITManagedObject) equipments.elementAt(i);
            String type = equip.getType();
            equip.getMOId();
            // Only equipment whose type starts with "SHELF-" is searched, and only the first group
            // of each such shelf. Slot ids not starting with "Slot" are skipped.
            if (type.startsWith("SHELF-")) {
                MITShelf shelf = (MITShelf) equip;
                MITGroup grp = (MITGroup) (shelf.getGroups()).elementAt(0);
                Vector slots = grp.getSlots();

                for (int j = 0; j < slots.size(); j++) {
                    MITSlot slot = (MITSlot) slots.elementAt(j);
                    String slotId = slot.getMOId();
                    if (slotId.startsWith("Slot")) {
                        m_slotslistModel.addElement(slotId);
                    }
                }
            }
        }
    }

    private void populatePortsList() {

        if (m_jlstSlots.getSelectedValue() == null) {
            return;
        }

        String slotId = m_jlstSlots.getSelectedValue().toString();
        // The second '-' token of the slot id is the slot number; for example "Slot-3" gives "3".
        // The id must contain a '-', because nextToken() throws when no second token exists.
        StringTokenizer st = new StringTokenizer(slotId, "-");
        st.nextToken();
        String slotNum = st.nextToken();

        Vector ptps = PhysicalUtilities.getAllPTPsForSlot(m_dynamicNodeRef, slotNum);

        // A null result from getAllPTPsForSlot leaves the free-port list empty.
        if (ptps == null) {
            return;
        }

        for (int i = 0; i < ptps.size(); i++) {
            MITPTP ptp = (MITPTP) ptps.elementAt(i);
            String portId = ptp.getMOId();

            // skip ports already used by LACP or by a smarttrunk
            boolean b = isPortPartOfLACPOrSmartTrunk(portId);

            // Ports already in the LACP table or in any trunk's m_ports are left out, so the list
            // offers only free ports.
            if (b) {
                continue;
            }

            m_portslistModel.addElement(portId);
        }
    }

    private void processCreateSmartTrunk(SmartTrunk st) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey = "" + m_statusPanel.getuniqueId();
        m_statusData = new StatusData(m_statusKey, "Create Smart Trunk");
        m_statusPanel.addStatus(m_statusData);

        // Locals used by the anonymous SwingWorker are copied into final variables so the inner
        // class can read them.
        final SmartTrunk fSt = st;

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                return createSmartTrunk(fSt);
            }

            //Runs on the event-dispatching thread.
            public void finished() {
                setCursor(Cursor.getDefaultCursor());
                enableView();
                String result = (String) get();

                // On success the status text keeps the progress message; only an error replaces
                // it.
                if (!"success".equals(result)) {
                    m_jlblStatus.setText(result);
                }
            }
        };
        worker.start();
    }

    final String createSmartTrunk(SmartTrunk st) {
        NEIntfFactory intf = null;
        SmartTrunkMgmtIntf interface_ = null;

        try {
            // Each remote call gets a fresh factory and interface and releases both in finally,
            // where errors are ignored. The result is "success" or the exception's message, and
            // the worker's finished() compares it with "success".
            intf = RSActions.getClientProcessor().getNEIntfFactory();
            interface_ = intf.getSmartTrunkMgmtIntf();
            interface_.createSmartTrunk(st);
        } catch (Exception exp) {
            return exp.getMessage();
        } finally {
            try {
                intf.remove();
                interface_.remove();
            } catch (Exception exp) {
            }
        }
        return "success";
    }

    private void processSmartTrunkOperations() {
    }

    private void processPortOperations() {
        LinkedList ports = new LinkedList();

        // A snapshot of the selected list in display order; it is the membership the user wants.
        for (int i = 0; i < m_selPortslistModel.size(); i++) {
            ports.add(m_selPortslistModel.get(i));
        }

        String stName = m_jlstSTs.getSelectedValue().toString();
        // get added and deleted ports list.

        LinkedList addedPorts = getAddedPortList(stName, ports);
        // Diffs the snapshot against the cached m_ports. With cached [a, b] and selected [b, c],
        // the added list is [c] and the deleted list is [a].
        LinkedList deletedPorts = getDeletedPortList(stName, ports);

        // Nothing is sent when both lists are empty; the status line says so.
        if ((addedPorts.size() == 0) && (deletedPorts.size() == 0)) {
            m_jlblStatus.setText("No ports added or removed from the port list");
            return;
        }

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey = "" + m_statusPanel.getuniqueId();
        m_statusData = new StatusData(m_statusKey, "Modify Smart Trunk");
        m_statusPanel.addStatus(m_statusData);

        final String fStName = stName;
        final LinkedList fAddedPorts = addedPorts;
        final LinkedList fDeletedPorts = deletedPorts;

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                return portOperations(fStName, fAddedPorts, fDeletedPorts);
            }

            //Runs on the event-dispatching thread.
            public void finished() {
                setCursor(Cursor.getDefaultCursor());
                enableView();
                String result = (String) get();

                if (!"success".equals(result)) {
                    m_jlblStatus.setText(result);
                }
            }
        };
        worker.start();
    }

    final String portOperations(String stName, LinkedList addedPorts, LinkedList deletedPorts) {
        NEIntfFactory intf = null;
        SmartTrunkMgmtIntf interface_ = null;

        try {
            intf = RSActions.getClientProcessor().getNEIntfFactory();
            interface_ = intf.getSmartTrunkMgmtIntf();

            // Pure additions use addPortsToSmartTrunk. Any deletion switches to
            // modifyPortListInSmartTrunk with both lists, and the added list may then be empty.
            if (deletedPorts.size() == 0) {
                interface_.addPortsToSmartTrunk(m_neName, stName, addedPorts);
            } else {
                interface_.modifyPortListInSmartTrunk(m_neName, stName, addedPorts, deletedPorts);
            }
        } catch (Exception exp) {
            return exp.getMessage();
        } finally {
            try {
                intf.remove();
                interface_.remove();
            } catch (Exception exp) {
            }
        }
        return "success";
    }

    private void processLacpPortOperations(String stName) {
        LinkedList ports = new LinkedList();

        for (int i = 0; i < m_selPortslistModel.size(); i++) {
            ports.add(m_selPortslistModel.get(i));
        }

        // should always first check whether aggregator is set
        SmartTrunk data = (SmartTrunk) m_smartTrunksData.get(stName);

        // Without an aggregator there is no actor key to match ports against. The diff methods
        // below read it from the aggregator, so this check must come first.
        if (data.m_lacpAggregator == null) {
            m_jlblStatus.setText("LACP Aggregator not set for : " + stName);
            return;
        }

        // Here the cached membership is every LACP port whose key equals the actor key, not the
        // trunk's m_ports.
        LinkedList addedPorts = getAddedPortListForLacp(stName, ports);
        LinkedList deletedPorts = getDeletedPortListForLacp(stName, ports);

        if ((addedPorts.size() == 0) && (deletedPorts.size() == 0)) {
            m_jlblStatus.setText("No ports added or removed from the port list");
            return;
        }

        // Only added ports become LACPPort objects, all with the same priority, key, activity,
        // timeout and aggregation taken from the LACP property fields. Deleted ports are sent as
        // bare ids.
        Vector lacpPorts = new Vector();

        for (int i = 0; i < addedPorts.size(); i++) {
            LACPPort lp = new LACPPort();
            lp.m_neName = m_neName;
            lp.m_portPriority = (Integer) m_kltxtPortPriority.getValue();
            // The key is parsed from the read-only port key field, which holds the actor key or
            // the stored key of the last LACP port selected.
            lp.m_portKey = new Integer(m_jtxtPortKey.getText());
            // Captions are lower-cased; for example "Active" becomes "active" and "Short" becomes
            // "short".
            lp.m_activity = m_jcmbPortActivity.getSelectedItem().toString().toLowerCase();
            lp.m_timeout = m_jcmbPortTimeOut.getSelectedItem().toString().toLowerCase();

            if (m_jchkPortAggregation.isSelected()) {
                lp.m_aggregation = "aggregatable";
            } else {
                lp.m_aggregation = "individual";
            }

            lp.m_portId = addedPorts.get(i).toString();
            lacpPorts.addElement(lp);
        }

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey = "" + m_statusPanel.getuniqueId();
        m_statusData = new StatusData(m_statusKey, "Modify Smart Trunk");
        m_statusPanel.addStatus(m_statusData);

        final Vector fLacpPorts = lacpPorts;
        final LinkedList fDeletedPorts = deletedPorts;

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                return lacpPortOperations(fLacpPorts, fDeletedPorts);
            }

            //Runs on the event-dispatching thread.
            public void finished() {
                setCursor(Cursor.getDefaultCursor());
                enableView();
                String result = (String) get();

                if (!"success".equals(result)) {
                    m_jlblStatus.setText(result);
                }
            }
        };
        worker.start();
    }

    final String lacpPortOperations(Vector ports, LinkedList deletedPorts) {
        NEIntfFactory intf = null;
        SmartTrunkMgmtIntf interface_ = null;

        try {
            intf = RSActions.getClientProcessor().getNEIntfFactory();
            interface_ = intf.getSmartTrunkMgmtIntf();

            // As for plain trunks, pure additions use addPortsToLACPConfiguration and any deletion
            // switches to modifyPortListInLACP.
            if (deletedPorts.size() == 0) {
                interface_.addPortsToLACPConfiguration(m_neName, ports);
            } else {
                interface_.modifyPortListInLACP(m_neName, ports, deletedPorts);
            }
        } catch (Exception exp) {
            return exp.getMessage();
        } finally {
            try {
                intf.remove();
                interface_.remove();
            } catch (Exception exp) {
            }
        }
        return "success";
    }

    private void processDeleteSmartTrunk(String stName, boolean isLacp) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey = "" + m_statusPanel.getuniqueId();
        m_statusData = new StatusData(m_statusKey, "Delete Smart Trunk");
        m_statusPanel.addStatus(m_statusData);

        final String fStName = stName;
        // The LACP flag worked out by the delete handler is passed unchanged to the remote delete.
        final boolean fIsLacp = isLacp;

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                return deleteSmartTrunk(fStName, fIsLacp);
            }

            //Runs on the event-dispatching thread.
            public void finished() {
                setCursor(Cursor.getDefaultCursor());
                enableView();
                String result = (String) get();

                if (!"success".equals(result)) {
                    m_jlblStatus.setText(result);
                }
            }
        };
        worker.start();
    }

    final String deleteSmartTrunk(String stName, boolean isLacp) {
        NEIntfFactory intf = null;
        SmartTrunkMgmtIntf interface_ = null;

        try {
            intf = RSActions.getClientProcessor().getNEIntfFactory();
            interface_ = intf.getSmartTrunkMgmtIntf();
            // The element name, the trunk name and the LACP flag are all the remote delete
            // receives.
            interface_.deleteSmartTrunk(m_neName, stName, isLacp);
        } catch (Exception exp) {
            return exp.getMessage();
        } finally {
            try {
                intf.remove();
                interface_.remove();
            } catch (Exception exp) {
            }
        }
        return "success";
    }

    private void processRefreshSmartTrunkData() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatus.setText("Processing Request, Please wait ...");
        disableView();
        m_statusKey = "" + m_statusPanel.getuniqueId();
        m_statusData = new StatusData(m_statusKey, "Refresh Smart Trunk Data");
        m_statusPanel.addStatus(m_statusData);

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                return refreshSmartTrunkData();
            }

            //Runs on the event-dispatching thread.
            public void finished() {
                setCursor(Cursor.getDefaultCursor());
                enableView();
                String result = (String) get();

                if (!"success".equals(result)) {
                    m_jlblStatus.setText(result);
                } else {
                    // On success the trunk and slot lists are emptied before setViewData()
                    // rebuilds them, because it appends names. When m_physicalStatus is set, the
                    // slot list stays empty.
                    m_stlistModel.removeAllElements();
                    m_slotslistModel.removeAllElements();
                    setViewData();
                }
            }
        };
        worker.start();
    }

    final String refreshSmartTrunkData() {
        try {
            NECltCache necache = NECltCache.instance(m_neName);
            // get the smarttrunk data and lacp config data.
            SmartTrunkMgmtCache cache = (SmartTrunkMgmtCache) necache.getSmartTrunkMgmtCltCache().reloadSmartTrunkData();
            // Both tables are replaced with the reloaded ones. The physical tree in
            // m_dynamicNodeRef is not reloaded.
            m_smartTrunksData = cache.getAllSmartTrunksFromCache();
            // get the lacp ports data
            m_lacpPortsData = cache.getAllLacpPortsFromCache();
        } catch (Exception exp) {
            return exp.getMessage();
        }
        return "success";
    }

    // helper functions

    private String getTimeoutValue(String timeout) {
        // Maps stored timeout words to combo captions. Anything unrecognised gives "", which
        // selects nothing in the combo.
        if (timeout.equals("SHORT TIMEOUT")) {
            return "Short";
        } else if (timeout.equals("LONG TIMEOUT")) {
            return "Long";
        } else {
            return "";
        }
    }

    private String getActivityValue(String activity) {
        if (activity.equals("ACTIVE")) {
            return "Active";
        } else if (activity.equals("PASSIVE")) {
            return "Passive";
        } else {
            return "";
        }
    }

    private String getLoadPolicy(String policy) {
        // Maps the stored codes "LU" and "RR" to captions for display. getLoadPolicyForObj() maps
        // the other way, to the hyphenated forms used on create.
        if (policy.equals("LU")) {
            return "Link Utilization";
        } else if (policy.equals("RR")) {
            return "Round Robin";
        } else {
            return "";
        }
    }

    private String getProtocol(String protocol) {

        // "None" is tested first; after that, only "802.3ad" maps to "LACP" and every other value
        // shows as "HuntGroup".
        if (protocol.equals("None")) {
            return "No Protocol";
        }

        if (protocol.equals("802.3ad")) {
            return "LACP";
        } else {
            return "HuntGroup";
        }
    }

    private String getProtocolForObj(String protocol) {

        // Captions to the values sent on create; an unknown caption gives "".
        if (protocol.equals("HuntGroup")) {
            return "huntgroup";
        } else if (protocol.equals("LACP")) {
            return "lacp";
        } else if (protocol.equals("No Protocol")) {
            return "no-protocol";
        } else {
            return "";
        }
    }

    private String getLoadPolicyForObj(String lp) {

        if (lp.equals("Round Robin")) {
            return "round-robin";
        } else if (lp.equals("Link Utilization")) {
            return "link-utilization";
        } else {
            return "";
        }
    }

    private String getPortType(String ptype) {

        // Port type captions to the hyphenated values sent on create; an unknown caption gives "".
        if (ptype.equals("10_100 Ethernet")) {
            return "10-100-Ethernet";
        } else if (ptype.equals("Gigabit Ethernet")) {
            return "Gigabit-Ethernet";
        } else {
            return "";
        }
    }

    private String getValueForSystemIdWithColon(String sysId) {
        // The text needs at least 12 characters and anything past index 12 is dropped;
        // "ABCDEF123456" gives "ABCDEF:123456".
        return sysId.substring(0, 6) + ":" + sysId.substring(6, 12);
    }

    private String getValueForSystemIdWithoutColon(String sysId) {
        // Joins the first two ':'-separated parts, so "ABCDEF:123456" gives "ABCDEF123456". The
        // value must contain a ':', otherwise the second nextToken() throws.
        StringTokenizer st = new StringTokenizer(sysId, ":");
        String nxt = st.nextToken();
        return nxt + st.nextToken();
    }

    private LinkedList getAddedPortListForLacp(String stName, LinkedList ports) {
        // find out portids that have a key same to this element.
        SmartTrunk data = (SmartTrunk) m_smartTrunksData.get(stName);
        LACPAggregator lac = data.m_lacpAggregator;
        // Unboxing m_actorKey needs an aggregator on the trunk; processLacpPortOperations() checks
        // for one before calling.
        int key = lac.m_actorKey;
        LinkedList lacpPorts = new LinkedList();

        Enumeration em = m_lacpPortsData.keys();
        String portId;

        while (em.hasMoreElements()) {
            portId = em.nextElement().toString();
            LACPPort lp = (LACPPort) m_lacpPortsData.get(portId);

            if (lp.m_portKey.intValue() == key) {
                lacpPorts.add(portId);
            }
        }

        // see if any of the ports in the selports list is not there in lacpports list.
        LinkedList addedPorts = new LinkedList();

        for (int i = 0; i < ports.size(); i++) {
            String portNum = (String) ports.get(i);

            // With keyed ports [a, b] and selected [b, c], only c is reported as added.
            if (!lacpPorts.contains(portNum)) {
                addedPorts.add(portNum);
            }
        }
        return addedPorts;
    }

    private LinkedList getDeletedPortListForLacp(String stName, LinkedList ports) {
        // find out portids that have a key same to this element.
        SmartTrunk data = (SmartTrunk) m_smartTrunksData.get(stName);
        LACPAggregator lac = data.m_lacpAggregator;
        int key = lac.m_actorKey;
        Vector lacpPorts = new Vector();

        Enumeration em = m_lacpPortsData.keys();
        String portId;

        while (em.hasMoreElements()) {
            portId = em.nextElement().toString();
            LACPPort lp = (LACPPort) m_lacpPortsData.get(portId);

            if (lp.m_portKey.intValue() == key) {
                lacpPorts.addElement(lp);
            }
        }

        // see if any of the lacpports is no longer in the selports list.
        LinkedList deletedPorts = new LinkedList();

        for (int i = 0; i < lacpPorts.size(); i++) {
            // The id is read from the LACPPort's own m_portId rather than from the table key.
            String portNum = ((LACPPort) lacpPorts.get(i)).m_portId;

            // With keyed ports [a, b] and selected [b, c], only a is reported as deleted.
            if (!ports.contains(portNum)) {
                deletedPorts.add(portNum);
            }
        }
        return deletedPorts;
    }

    private LinkedList getSortedPortList(String stName) {
        // selected ports that are not yet part of the smarttrunk.
        SmartTrunk data = (SmartTrunk) m_smartTrunksData.get(stName);
        LinkedList ptps = data.m_ports;
        LinkedList portNums = new LinkedList();
        Enumeration em = m_selPortslistModel.elements();

        while (em.hasMoreElements()) {
            portNums.add(em.nextElement());
        }

        for (int i = 0; i < ptps.size(); i++) {
            if (!portNums.contains(ptps.get(i))) {
                continue;
            }

            // need to sort out these ports
            portNums.remove(ptps.get(i));
        }
        return portNums;
    }

    private LinkedList getAddedPortList(String stName, LinkedList ports) {
        SmartTrunk data = (SmartTrunk) m_smartTrunksData.get(stName);
        LinkedList ptps = data.m_ports;
        LinkedList portNums = new LinkedList();

        for (int i = 0; i < ports.size(); i++) {
            String portNum = ports.get(i).toString();

            // Membership uses string equality, so a selected id must match the cached id exactly
            // to count as already present.
            if (ptps.contains(portNum)) {
                continue;
            }

            // need to add these ports
            portNums.add(portNum);
        }
        return portNums;
    }

    private LinkedList getDeletedPortList(String stName, LinkedList ports) {
        SmartTrunk data = (SmartTrunk) m_smartTrunksData.get(stName);
        LinkedList ptps = data.m_ports;
        LinkedList portNums = new LinkedList();

        for (int i = 0; i < ptps.size(); i++) {
            String portNum = ptps.get(i).toString();

            // Cached ports missing from the selected list are reported for deletion, in cached
            // order.
            if (!ports.contains(portNum)) {
                portNums.add(portNum);
            }
        }
        return portNums;
    }

    /** Checks whether the port is already used as a lacp port or as a
     * member of a smarttrunk.
     */
    private boolean isPortPartOfLACPOrSmartTrunk(String portId) {
        // check in the lacpports data

        Enumeration em = m_lacpPortsData.keys();

        // Scans the LACP table keys first, then every trunk's m_ports; the first match returns
        // true.
        while (em.hasMoreElements()) {
            String portnum = em.nextElement().toString();

            if (portId.equals(portnum)) {
                return true;
            }
        }

        em = m_smartTrunksData.keys();
        String stName;

        while (em.hasMoreElements()) {
            stName = em.nextElement().toString();
            SmartTrunk st = (SmartTrunk) m_smartTrunksData.get(stName);
            LinkedList ptps = st.m_ports;

            for (int i = 0; i < ptps.size(); i++) {
                String ptpId = ptps.get(i).toString();

                if (ptpId.equals(portId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String validateSTName() {

        // With a valid prefix, "st.12" passes. "st." fails the token check because StringTokenizer
        // skips empty tokens. "st.1a" fails the digit check, and "st.0" or "st.300" fail the range
        // check.
        if (!m_jtxtSTName.getText().startsWith("st.")) {
            return "SmartTrunk name requires a value of type: st.1 ";
        }
        // get the number after "st."
        StringTokenizer st = new StringTokenizer(m_jtxtSTName.getText(), ".");
        String str = st.nextToken();
        // Only the token after the first '.' is checked; any further '.'-separated parts are not
        // examined.
        if (!st.hasMoreTokens()) {
            return "SmartTrunk name requires a value between st.1 to st.256";
        }
        str = st.nextToken();
        char[] data = str.toCharArray();

        for (int i = 0; i < data.length; i++) {
            if (!Character.isDigit(data[i])) {
                return "SmartTrunk name requires a value between st.1 to st.256";
            }
        }
        // check range
        if ((Integer.parseInt(str) < 1) || (Integer.parseInt(str) > 256)) {
            return "SmartTrunk name requires a value between st.1 to st.256";
        }
        return "Validated";
    }

    private String validateForPorts(String stName) {
        // a smarttrunk can only be deleted when it has no ports.
        SmartTrunk st = (SmartTrunk) m_smartTrunksData.get(stName);

        if (st.m_protocol.equals("802.3ad")) {
            // aggregator key and port key are the same. (actor)
            // check if the port list is zero.
            if (st.m_lacpAggregator == null) {
                // An LACP trunk without an aggregator has no keyed ports, so it can always be
                // deleted.
                return "Validated";
            }

            // For LACP trunks, any port in the table whose key equals the actor key blocks
            // deletion.
            Enumeration em = m_lacpPortsData.elements();

            while (em.hasMoreElements()) {
                LACPPort lp = (LACPPort) em.nextElement();

                if (lp.m_portKey.intValue() == st.m_lacpAggregator.m_actorKey.intValue()) {
                    return "Delete ports in the SmartTrunk :" + stName + " before trying to delete the smarttrunk";
                }
            }
        } else {
            // For other trunks, any entry in m_ports blocks deletion.
            if (st.m_ports.size() != 0) {
                return "Delete ports in the SmartTrunk :" + stName + " before trying to delete the smarttrunk";
            }
        }
        return "Validated";
    }

    private void clearAggregatorCtrls() {

        // Restores the create-time values: first port type, validator default 1 for the three
        // numeric fields, twelve zeros for the partner id and Individual unticked. Editability is
        // left to setAggregatorCtrls().
        m_jcmbPortType.setSelectedIndex(0);
        m_kltxtActorKey.setValue(m_kltxtActorKey.getValidator().getDefaultValue());
        m_kltxtPartnerKey.setValue(m_kltxtPartnerKey.getValidator().getDefaultValue());
        m_kltxtPartnerSystemPriority.setValue(m_kltxtPartnerSystemPriority.getValidator().getDefaultValue());
        m_jtxtPartnerSystemId.setText("000000000000");
        m_jchkIndividual.setSelected(false);
    }

    final void setAggregatorCtrls(boolean val) {
        // Locks or unlocks only the aggregator fields; the trunk name, load policy and protocol
        // stay as they are.
        m_jcmbPortType.setEnabled(val);
        m_kltxtActorKey.setEditable(val);
        m_kltxtPartnerKey.setEditable(val);
        m_kltxtPartnerSystemPriority.setEditable(val);
        m_jtxtPartnerSystemId.setEditable(val);
        m_jchkIndividual.setEnabled(val);
    }

    final void setPortCtrls(boolean val) {
        // Locks or unlocks the LACP port property fields. The port key is read-only in any case,
        // and this method does not touch it.
        m_kltxtPortPriority.setEditable(val);
        m_jcmbPortActivity.setEnabled(val);
        m_jcmbPortTimeOut.setEnabled(val);
        m_jchkPortAggregation.setEnabled(val);
    }

    private void clearPortCtrls() {
        m_kltxtPortPriority.setValue(m_kltxtPortPriority.getValidator().getDefaultValue());
        m_jcmbPortActivity.setSelectedIndex(0);
        m_jcmbPortTimeOut.setSelectedIndex(0);
        // "1" matches the validator default. Callers that know the actor key overwrite it straight
        // afterwards.
        m_jtxtPortKey.setText("1");
        m_jchkPortAggregation.setSelected(false);
    }

    final void enableView() {
        // Unlocks every control regardless of protocol or permissions. Any protocol-based locks or
        // permission limits have to be set again after this call, as the load worker's finished()
        // does for a failed load.
        m_jlstPorts.setEnabled(true);
        m_jlstSTPorts.setEnabled(true);
        m_jlstSTs.setEnabled(true);
        m_jlstSelPorts.setEnabled(true);
        m_jlstSlots.setEnabled(true);
        m_jtpProperties.setEnabled(true);
        m_jbutAdd.setEnabled(true);
        m_jbutCreate.setEnabled(true);
        m_jbutNewST.setEnabled(true);
        m_jbutRemove.setEnabled(true);
        m_jbutModify.setEnabled(true);
        m_jbutRefresh.setEnabled(true);
        m_jbutDelete.setEnabled(true);
        m_kltxtActorKey.setEditable(true);
        m_kltxtPartnerKey.setEditable(true);
        m_jtxtPartnerSystemId.setEditable(true);
        m_kltxtPartnerSystemPriority.setEditable(true);
        m_kltxtPortPriority.setEditable(true);
        m_jtxtSTName.setEditable(true);
        m_jchkIndividual.setEnabled(true);
        m_jchkNoLlapAck.setEnabled(true);
        m_jchkPortAggregation.setEnabled(true);
        m_jcmbLoadPolicy.setEnabled(true);
        m_jcmbPortActivity.setEnabled(true);
        m_jcmbPortTimeOut.setEnabled(true);
        m_jcmbPortType.setEnabled(true);
        m_jcmbProtocol.setEnabled(true);
    }

    private void disableView() {
        // Locks the lists, the tabs, every button and every editable field while a worker runs, so
        // no second operation can start until finished() calls enableView().
        m_jlstPorts.setEnabled(false);
        m_jlstSTPorts.setEnabled(false);
        m_jlstSTs.setEnabled(false);
        m_jlstSelPorts.setEnabled(false);
        m_jlstSlots.setEnabled(false);
        m_jtpProperties.setEnabled(false);
        m_jbutAdd.setEnabled(false);
        m_jbutCreate.setEnabled(false);
        m_jbutNewST.setEnabled(false);
        m_jbutRemove.setEnabled(false);
        m_jbutModify.setEnabled(false);
        m_jbutRefresh.setEnabled(false);
        m_jbutDelete.setEnabled(false);
        m_kltxtActorKey.setEditable(false);
        m_kltxtPartnerKey.setEditable(false);
        m_jtxtPartnerSystemId.setEditable(false);
        m_kltxtPartnerSystemPriority.setEditable(false);
        m_kltxtPortPriority.setEditable(false);
        m_jtxtSTName.setEditable(false);
        m_jchkIndividual.setEnabled(false);
        m_jchkNoLlapAck.setEnabled(false);
        m_jchkPortAggregation.setEnabled(false);
        m_jcmbLoadPolicy.setEnabled(false);
        m_jcmbPortActivity.setEnabled(false);
        m_jcmbPortTimeOut.setEnabled(false);
        m_jcmbPortType.setEnabled(false);
        m_jcmbProtocol.setEnabled(false);
    }

    /**
     * Generic handler method for all events received from the Server
     * Broker.
     */
    public void update(Object object) {

        // Messages are routed by command code: 1 to add, 2 to delete, 3 to modify and 5000 to
        // refresh. Any other code is ignored.
        ClientMessage message = (ClientMessage) object;
        message.getType();

        switch (message.getCommandCode()) {

            case 1:
                processAddMessage(message);
                break;

            case 2:
                processDeleteMessage(message);
                break;

            case 3:
                processModifyMessage(message);
                break;

            case 5000:
                processRefreshMessage(message);
                break;

            default:
                break;
        }
    }

    /**
     * Processes the add events received from the Server Broker.
     *
     * @param message Notification event received from the server.
     */
    private void processAddMessage(ClientMessage message) {

        int objType = message.getType();
        RSObjectKey key = (RSObjectKey) message.getKey();

        String neName = key.m_neName;
        String objId = key.m_objectIdentifier.toString();

        // Notifications for other elements are ignored.
        if (!neName.equals(m_neName)) {
            return;
        }

        switch (objType) {

            case 2400: {
                // A null table means no load has completed yet, so there is nothing to patch.
                if (m_smartTrunksData == null) {
                    return;
                }

                SmartTrunk st = (SmartTrunk) message.getObjectRef();
                // The new trunk is stored, appended to the list and selected with scrolling, which
                // fires the selection handler to show it.
                m_smartTrunksData.put(objId, st);
                m_stlistModel.addElement(objId);
                m_jlstSTs.setSelectedValue(objId, true);
            }
            break;

            case 2401: {
                if (m_lacpPortsData == null) {
                    return;
                }

                // need to modify the client cache data.
                Vector ports = (Vector) message.getObjectRef();

                // Type 2401 add messages carry a Vector of LACPPort objects, stored by port id.
                // The selected trunk is then redrawn and the free-port list rebuilt, because both
                // depend on the LACP table.
                for (int i = 0; i < ports.size(); i++) {
                    LACPPort port = (LACPPort) ports.get(i);
                    m_lacpPortsData.put(port.m_portId, port);
                }

                if (m_jlstSTs.getSelectedValue() != null) {
                    populateData(m_jlstSTs.getSelectedValue().toString());
                }

                m_portslistModel.removeAllElements();
                populatePortsList();
            }
            break;
            default:
                break;
        } // end of switch

    }

    /**
     * Processes the modify events received from the Server Broker.
     *
     * @param message Notification event received from the server.
     */
    private void processModifyMessage(ClientMessage message) {

        int objType = message.getType();
        RSObjectKey key = (RSObjectKey) message.getKey();

        String neName = key.m_neName;
        String objId = key.m_objectIdentifier.toString();

        if (!neName.equals(m_neName)) {
            return;
        }

        switch (objType) {

            case 2400:
                if (m_smartTrunksData == null) {
                    return;
                }

                // Replaces the SmartTrunk under the same name. The list model is left alone
                // because the name does not change.
                SmartTrunk st = (SmartTrunk) message.getObjectRef();
                m_smartTrunksData.remove(objId);
                m_smartTrunksData.put(objId, st);

                if (m_jlstSTs.getSelectedValue() != null) {
                    populateData(m_jlstSTs.getSelectedValue().toString());
                }

                m_portslistModel.removeAllElements();
                // The free-port list is rebuilt because a changed m_ports list changes which ports
                // are free.
                populatePortsList();
                break;

            case 2401:
                if (m_lacpPortsData == null) {
                    return;
                }

                // need to modify the client cache data.
                Hashtable tbl = (Hashtable) message.getObjectRef();
                // Type 2401 modify messages carry a Hashtable with an "ADD" Vector of LACPPort and
                // a "DELETE" LinkedList of port ids. Adds are applied before deletes, so a port
                // named in both ends up removed.
                Vector toAdd = (Vector) tbl.get("ADD");
                LinkedList toDel = (LinkedList) tbl.get("DELETE");

                for (int i = 0; i < toAdd.size(); i++) {
                    LACPPort port = (LACPPort) toAdd.get(i);
                    m_lacpPortsData.put(port.m_portId, port);
                }

                for (int i = 0; i < toDel.size(); i++) {
                    m_lacpPortsData.remove(toDel.get(i).toString());
                }

                if (m_jlstSTs.getSelectedValue() != null) {
                    populateData(m_jlstSTs.getSelectedValue().toString());
                }

                m_portslistModel.removeAllElements();
                populatePortsList();
                break;

            default:
                break;
        }

    }

    /**
     * Processes the delete events received from the Server Broker.
     *
     * @param message Notification event received from the server.
     */
    private void processDeleteMessage(ClientMessage message) {

        int objType = message.getType();
        RSObjectKey key = (RSObjectKey) message.getKey();

        String neName = key.m_neName;

        if (!m_neName.equals(neName)) {
            return;
        }

        switch (objType) {

            case 2400:
                if (m_smartTrunksData == null) {
                    return;
                }

                String stName = key.m_objectIdentifier.toString();

                // The trunk is removed from the table and the list. If trunks remain, the first is
                // selected; otherwise the form goes back to create mode with a blank name and the
                // first policy and protocol.
                m_smartTrunksData.remove(stName);
                m_stlistModel.removeElement(stName);

                if (m_stlistModel.getSize() != 0) {
                    m_jlstSTs.setSelectedIndex(0);
                    break;
                }

                m_jbutCreate.setEnabled(true);
                m_jbutModify.setEnabled(false);
                m_jbutDelete.setEnabled(false);
                setAggregatorCtrls(false);
                setPortCtrls(false);
                m_jtxtSTName.setText("");
                m_jcmbLoadPolicy.setSelectedIndex(0);
                // Selecting index 0, "HuntGroup", also runs the protocol handler, which clears the
                // aggregator fields.
                m_jcmbProtocol.setSelectedIndex(0);
                break;

            default:
                break;
        }

    }

    /**
     * Processes the refresh events received from the Server Broker.
     *
     * @param message Notification event received from the server.
     */
    private void processRefreshMessage(ClientMessage message) {

        int objType = message.getType();
        String neName = ((RSObjectKey) message.getKey()).m_neName;

        if (!m_neName.equals(neName)) {
            return;
        }

        switch (objType) {

            case 2400:
                // After a refresh from this panel, the first type-2400 refresh notification only
                // clears the flag. Any other such notification tells the user and closes the view.
                if (m_refreshSmartTrunks) {
                    m_refreshSmartTrunks = false;
                    return;
                }

                ClientDefs.showRefreshCloseMessage("Smart Trunk ");
                this.closeView();
                break;

            default:
                break;
        }
    }

    /**
     * Remove this instance from the list of open views.
     */
    public void processCleanUp() {

        // Looks up this element's stored panel, unregisters it from the broker for both object
        // types and removes it. When no panels are left, the static table is dropped so the next
        // instance() call creates a new one.
        if (m_tblOpenViews.containsKey(m_neName)) {
            RSSmartTrunkPanel panel = (RSSmartTrunkPanel) m_tblOpenViews.get(m_neName);
            ServerBroker broker = ServerBroker.instance();
            broker.deleteObserver(2400, panel);
            broker.deleteObserver(2401, panel);
            m_tblOpenViews.remove(m_neName);

            if (m_tblOpenViews.isEmpty()) {
                m_tblOpenViews = null;
            }
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel m_jpnlBorder;
    private JPanel m_jpnlSTs;
    private JScrollPane m_jspSTs;
    JList m_jlstSTs;
    private JButton m_jbutNewST;
    private JPanel m_jpnlSTPorts;
    private JScrollPane m_jspSTPorts;
    private JList m_jlstSTPorts;
    private JTabbedPane m_jtpProperties;
    private JPanel m_jpnlGeneral;
    private JPanel m_jpnlAggregator;
    private JLabel m_jlblPortType;
    private JComboBox m_jcmbPortType;
    private JLabel m_jlblActorKey;
    private JLabel m_jlblPartnerKey;
    private JLabel m_jlblPartnerSysPriority;
    private JLabel m_jlblPartSysId;
    private JCheckBox m_jchkIndividual;
    /**
     * JClass numeric fields; getValue() returns Integer through the IntegerValueModel set in
     * initklGroupComponents().
     */
    private JCTextField m_kltxtActorKey;
    private JCTextField m_kltxtPartnerKey;
    private JCTextField m_kltxtPartnerSystemPriority;
    /**
     * Partner system id typed without a colon; it is upper-cased on each key release and shown
     * with the colon removed.
     */
    private JTextField m_jtxtPartnerSystemId;
    private JPanel m_jpnlSTProps;
    private JLabel m_jlblSTName;
    /**
     * Trunk name in the form st.N, checked by validateSTName() on create.
     */
    private JTextField m_jtxtSTName;
    private JLabel m_jlblLoadPolicy;
    private JComboBox m_jcmbLoadPolicy;
    private JLabel m_jlblProtocol;
    JComboBox m_jcmbProtocol;
    private JCheckBox m_jchkNoLlapAck;
    private JPanel m_jpnlPortSelection;
    private JPanel m_jpnlLayout2;
    private JPanel m_jpnlSlots;
    private JScrollPane m_jspSlots;
    JList m_jlstSlots;
    private JPanel m_jpnlPorts;
    private JScrollPane m_jspPorts;
    private JList m_jlstPorts;
    private JPanel m_jpnlLayout3;
    private JLabel m_jlblPortPriority;
    private JLabel m_jlblPortActivity;
    private JComboBox m_jcmbPortActivity;
    private JLabel m_jlblPortTimeOut;
    private JComboBox m_jcmbPortTimeOut;
    private JButton m_jbutLacpModify;
    private JLabel m_jlblPortKey;
    private JCheckBox m_jchkPortAggregation;
    private JCTextField m_kltxtPortPriority;
    /**
     * Read-only; holds the key given to LACP ports added by Modify.
     */
    private JTextField m_jtxtPortKey;
    private JPanel m_jpnlLayout1;
    private JScrollPane m_jspSelPorts;
    private JList m_jlstSelPorts;
    private JPanel jPanel1;
    private JButton m_jbutRemove;
    private JButton m_jbutAdd;
    private JPanel m_jpnlCommands;
    JButton m_jbutRefresh;
    /**
     * Its caption switches between Create on General and Reset on Port Selection.
     */
    JButton m_jbutCreate;
    JButton m_jbutModify;
    private JButton m_jbutDelete;
    JButton m_jbutClose;
    private JPanel m_jpnlStatus;
    JLabel m_jlblStatus;
    private JPanel m_jpnlStatusSummary;
    private JButton m_jbutStatusSummary;
    // End of variables declaration//GEN-END:variables

}
