/*
 * Builds a docked Swing view that lists one NE's ATM and POS physical ports and lets the user view
 * and edit each port's settings. initializeView loads the port list and the table of port data on
 * a SwingWorker, then fills the list and selects the first entry. Each selection runs
 * populatePOSInfo, which copies the stored POSPortData into the form. Apply rebuilds a POSPortData
 * from the form in createPOSObject and sends it through setPOS, and Refresh reloads the data table
 * through refreshAll. instance() keeps one panel per NE name in a static table and registers it
 * with the broker, update patches the table or closes the view on events, and processCleanUp
 * undoes the registration.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.JCTextField;
import com.klg.jclass.field.validate.JCIntegerValidator;
import com.klg.jclass.util.value.IntegerValueModel;
import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.ClientDefs;
import com.talvazo.neoems.client.global.ClientProcessor;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedElement;
import com.talvazo.neoems.mo.m3100.MIT.MITPTP;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.interfaces.POSPortIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.POSPortData;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.util.PhysicalUtilities;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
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
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class POSConfigurationPanel extends DockingPanel implements NeoEmsObserver {

	/**
	 * Static map from NE name to its open panel. instance() creates it lazily, and processCleanUp
	 * sets it back to null once its last entry is removed.
	 */
	private static Hashtable m_tblOpenPOSViews = null;
	/**
	 * Scratch holder that instance() uses for the panel it looks up or creates. It is shared by
	 * all NEs, so its value only means something inside that method.
	 */
	private static POSConfigurationPanel m_posConfigPanel;
	/**
	 * Model shown by the port list. getAllPOSPorts replaces it with a new empty model, and
	 * populatePortList fills it and installs it on the JList. The worker callbacks test it for
	 * emptiness to decide whether the form can be used.
	 */
	DefaultListModel m_lstModelPorts;
	/**
	 * NE this panel is bound to. It is the key in the static table and for every NECltCache
	 * lookup, and update uses it to ignore events for other NEs.
	 */
	private String m_neName;
	/**
	 * Status panel to display status of various tasks
	 */
	 StatusPanel m_statusPanel;
    
    /**
	 * unique key for accessing this task in status panel
	 */
	String m_statusKey;
	
	/*
	 * holds a StatusData Object
	 */
	 private StatusData m_statusData;

	/**
	 * MITPTP port objects from the physical tree, with ATM ports first and POS ports after them.
	 * getAllPOSPorts clears and refills this same Vector and never replaces it.
	 */
	Vector m_vecPOSPorts;
	/**
	 * Map from port name to its POSPortData. It is null until the first successful load, it is
	 * replaced by getAllPOSPorts and refreshAll, and modify and delete events patch it in place.
	 */
	private Hashtable m_hashPOSPort;
	/**
	 * Set only after a successful first load, so later calls to initializeView return at once.
	 * After a failed load it stays false, and the next call tries again.
	 */
	boolean m_viewInitialised;
	/**
	 * Set by refreshAll just before it reloads, so the next command-5000 event is taken as this
	 * panel's own refresh and does not close the view. It is cleared when that event arrives or
	 * when the reload throws.
	 */
	private boolean m_isRefresh;
	
	/**
	 * initComponents must run first, because initOtherComponents configures the widgets it
	 * creates. No data is loaded here; initializeView does that later.
	 */
	public POSConfigurationPanel(String neName) {
		super();
		m_neName = neName;
		initComponents();
		initOtherComponents();
	}

	/**
	 * Creates every widget and places them in three GridBag rows: the port list beside the
	 * attribute grid, the command buttons, and the status area. In the attribute grid, labels sit
	 * in columns 0 and 2 and their editors in columns 1 and 3, on rows 0 to 4. The port-name and
	 * circuit-id pairs on row 0 have no gridx set, so GridBag places them left to right in that
	 * order.
	 */
	private void initComponents() {
		m_jpnlPOSMainBase = new JPanel();
		m_jpnlPortsView = new JPanel();
		m_jscrlPortBase = new JScrollPane();
		m_jlstPorts = new JList();
		m_jpnlAttributesView = new JPanel();
		m_jlblPortName = new JLabel();
		m_jtxtPortName = new JTextField();
		m_jlblCircuitID = new JLabel();
		m_jtxtCircuitID = new JTextField();
		m_jlblFrame = new JLabel();
		m_jlblLoopBack = new JLabel();
		m_jlblPathTrace = new JLabel();
		m_jtxtPathTrace = new JTextField();
		m_jlblPayLoad = new JLabel();
		m_jcmbFraming = new JComboBox();
		m_jcmbLoopBack = new JComboBox();
		m_jcmbPayLoad = new JComboBox();
		m_jlblC2 = new JLabel();
		m_jlblJ0 = new JLabel();
		m_jlblS1S0 = new JLabel();
		m_jlblFCS = new JLabel();
		m_jcmbFCS = new JComboBox();
		m_klgtxtJ0 = new JCTextField();
		m_klgtxtS1S0 = new JCTextField();
		m_klgtxtC2 = new JCTextField();
		m_jpnlCommandBase = new JPanel();
		m_jbutRefresh = new JButton();
		m_jbutReset = new JButton();
		m_jbutApply = new JButton();
		m_jbutClose = new JButton();
		m_jpnlSummaryBase = new JPanel();
		m_jpnlStatusBase = new JPanel();
		m_jlblstatusBar = new JLabel();
		m_jbutStatusSummary = new JButton();

		setLayout(new GridBagLayout());

		GridBagConstraints gridBagConstraints1;
		m_jpnlPOSMainBase.setLayout(new GridBagLayout());

		m_jpnlPOSMainBase.setBorder(new EtchedBorder());
		m_jpnlPortsView.setLayout(new GridBagLayout());

		m_jpnlPortsView.setPreferredSize(new Dimension(150, 265));
		m_jpnlPortsView.setBorder(new TitledBorder("Ports"));
		// Every change in selection, including the ones made by setSelectedIndex and
		// clearSelection in this class, refills the form through populatePOSInfo.
		m_jlstPorts.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent evt) {
				m_jlstPortsValueChanged(evt);
			}
		});

		m_jscrlPortBase.setViewportView(m_jlstPorts);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 100.0;
		gridBagConstraints1.weighty = 100.0;
		// The scroll pane takes all the weight inside the Ports box, so the list grows with the
		// panel.
		m_jpnlPortsView.add(m_jscrlPortBase, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.weightx = 100.0;
		gridBagConstraints1.weighty = 100.0;
		m_jpnlPOSMainBase.add(m_jpnlPortsView, gridBagConstraints1);

		m_jpnlAttributesView.setLayout(new GridBagLayout());

		m_jpnlAttributesView.setPreferredSize(new Dimension(500, 265));
		m_jlblPortName.setText("Port Name");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(10, 0, 0, 5);
		m_jpnlAttributesView.add(m_jlblPortName, gridBagConstraints1);

		m_jtxtPortName.setPreferredSize(new Dimension(100, 16));
		m_jtxtPortName.setMinimumSize(new Dimension(100, 16));
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(10, 0, 0, 20);
		m_jpnlAttributesView.add(m_jtxtPortName, gridBagConstraints1);

		m_jlblCircuitID.setText("Circuit-ID");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(10, 0, 0, 5);
		m_jpnlAttributesView.add(m_jlblCircuitID, gridBagConstraints1);

		m_jtxtCircuitID.setPreferredSize(new Dimension(100, 16));
		m_jtxtCircuitID.setMinimumSize(new Dimension(100, 16));
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(10, 0, 0, 0);
		m_jpnlAttributesView.add(m_jtxtCircuitID, gridBagConstraints1);

		m_jlblFrame.setText("Framing");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(10, 0, 0, 5);
		m_jpnlAttributesView.add(m_jlblFrame, gridBagConstraints1);

		m_jlblLoopBack.setText("LoopBack");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(10, 0, 0, 5);
		m_jpnlAttributesView.add(m_jlblLoopBack, gridBagConstraints1);

		m_jlblPathTrace.setText("Path Trace");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(10, 0, 0, 5);
		m_jpnlAttributesView.add(m_jlblPathTrace, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(10, 0, 0, 20);
		m_jpnlAttributesView.add(m_jtxtPathTrace, gridBagConstraints1);

		m_jlblPayLoad.setText("PayLoad");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(10, 0, 0, 5);
		m_jpnlAttributesView.add(m_jlblPayLoad, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(10, 0, 0, 20);
		m_jpnlAttributesView.add(m_jcmbFraming, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 3;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(10, 0, 0, 0);
		m_jpnlAttributesView.add(m_jcmbLoopBack, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 3;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(10, 0, 0, 0);
		m_jpnlAttributesView.add(m_jcmbPayLoad, gridBagConstraints1);

		m_jlblC2.setText("C2");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(10, 0, 0, 5);
		m_jpnlAttributesView.add(m_jlblC2, gridBagConstraints1);

		m_jlblJ0.setText("J0");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(10, 0, 0, 5);
		m_jpnlAttributesView.add(m_jlblJ0, gridBagConstraints1);

		m_jlblS1S0.setText("S1S0");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 4;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(10, 0, 0, 5);
		m_jpnlAttributesView.add(m_jlblS1S0, gridBagConstraints1);

		m_jlblFCS.setText("FCS");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 4;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(10, 0, 0, 5);
		m_jpnlAttributesView.add(m_jlblFCS, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 3;
		gridBagConstraints1.gridy = 4;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(10, 0, 0, 0);
		m_jpnlAttributesView.add(m_jcmbFCS, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 3;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(10, 0, 0, 0);
		m_jpnlAttributesView.add(m_klgtxtJ0, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 4;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(10, 0, 0, 20);
		m_jpnlAttributesView.add(m_klgtxtS1S0, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(10, 0, 0, 20);
		m_jpnlAttributesView.add(m_klgtxtC2, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.weightx = 100.0;
		gridBagConstraints1.weighty = 100.0;
		m_jpnlPOSMainBase.add(m_jpnlAttributesView, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(10, 5, 0, 5);
		gridBagConstraints1.weightx = 100.0;
		gridBagConstraints1.weighty = 100.0;
		add(m_jpnlPOSMainBase, gridBagConstraints1);

		m_jpnlCommandBase.setLayout(new GridBagLayout());

		m_jpnlCommandBase.setPreferredSize(new Dimension(700, 23));
		m_jpnlCommandBase.setMinimumSize(new Dimension(700, 23));
		m_jbutRefresh.setText("Refresh");
		m_jbutRefresh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jbutRefreshActionPerformed(evt);
			}
		});

		// Only Refresh has weight, so it takes the spare width on the left, while Reset, Apply and
		// Close pack together to its right.
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.weightx = 100.0;
		m_jpnlCommandBase.add(m_jbutRefresh, gridBagConstraints1);

		m_jbutReset.setText("Reset");
		m_jbutReset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jbutResetActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new GridBagConstraints();
		m_jpnlCommandBase.add(m_jbutReset, gridBagConstraints1);

		m_jbutApply.setText("Apply");
		m_jbutApply.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jbutApplyActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new GridBagConstraints();
		m_jpnlCommandBase.add(m_jbutApply, gridBagConstraints1);

		m_jbutClose.setText("Close");
		m_jbutClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jbutCloseActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new GridBagConstraints();
		m_jpnlCommandBase.add(m_jbutClose, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(10, 5, 0, 5);
		add(m_jpnlCommandBase, gridBagConstraints1);

		m_jpnlSummaryBase.setLayout(new BorderLayout());

		m_jpnlStatusBase.setLayout(new GridBagLayout());

		// Status bar text is set by each worker callback to "Ready" or to "Process Failed : "
		// followed by the returned message.
		m_jlblstatusBar.setBorder(new MatteBorder(1, 0, 1, 0, Color.white));
		m_jlblstatusBar.setText("Ready");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.weightx = 100.0;
		m_jpnlStatusBase.add(m_jlblstatusBar, gridBagConstraints1);

		m_jbutStatusSummary.setPreferredSize(new Dimension(35, 16));
		m_jbutStatusSummary.setMaximumSize(new Dimension(35, 16));
		m_jbutStatusSummary.setMinimumSize(new Dimension(35, 16));
		m_jbutStatusSummary.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_jbutStatusSummaryActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new GridBagConstraints();
		m_jpnlStatusBase.add(m_jbutStatusSummary, gridBagConstraints1);

		m_jpnlSummaryBase.add(m_jpnlStatusBase, java.awt.BorderLayout.NORTH);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(10, 5, 0, 5);
		add(m_jpnlSummaryBase, gridBagConstraints1);

	}

	/**
	 * Reset drops unsaved edits by reloading the form from the stored data of the selected port.
	 * Nothing is sent to the server.
	 */
	private void m_jbutResetActionPerformed(ActionEvent evt) {
		populatePOSInfo();
	}

	/**
	 * A false return from the confirmation dialog stops the refresh before anything changes.
	 */
	private void m_jbutRefreshActionPerformed(ActionEvent evt) {
		if(!ClientDefs.showRefreshMessage("POS Data")){
			return;
		}
		processRefresh();
	}

	private void m_jbutApplyActionPerformed(ActionEvent evt) {
		processApply();
	}

	private void m_jbutCloseActionPerformed(ActionEvent evt) {
		closeView();
	}

	/**
	 * Toggles the status history panel that initOtherComponents places below the status bar.
	 */
	private void m_jbutStatusSummaryActionPerformed(ActionEvent evt) {
		if(m_statusPanel.isVisible()){
			m_statusPanel.setVisible(false);
		}
		else{
			m_statusPanel.setVisible(true);
		}
		
	}

	private void m_jlstPortsValueChanged(ListSelectionEvent evt) {
		populatePOSInfo();		
	}

	/**
	 * Sets the title and size, attaches validators to the three numeric fields, fills the combos
	 * and adds the status panel. The combo strings must match the values stored in POSPortData,
	 * because populatePOSInfo selects items by those strings and createPOSObject sends the
	 * selected string back. The first item of each combo is also the default that resetAll
	 * selects.
	 */
	private void initOtherComponents() {
		setTitle("POS Configuration for NE::"+m_neName);
		setPreferredSize(new Dimension(664, 427));
		// C2 and J0 share this one validator with range 0 to 255, while S1S0 gets its own
		// validator limited to 0 to 3. Null values are not allowed and the default is 0, so
		// createPOSObject can cast getValue() to Integer.
		JCIntegerValidator lv = new JCIntegerValidator();

		lv.setAllowNull(false);
		lv.setDisplayPattern("");
		lv.setEditPattern("");
			
		lv.setRange(new Integer(0),new Integer(255));
		lv.setDefaultValue(new Integer(0));
		
		JCInvalidInfo info1;
		info1 = m_klgtxtC2.getInvalidInfo();
		info1.setInvalidPolicy(3);
		info1.setBeepOnInvalid(false);
		// Each value model starts at 0, the same value as the validator default and the value
		// resetAll restores.
		m_klgtxtC2.setValueModel(new IntegerValueModel(new Integer(0)));
		m_klgtxtC2.setValidator(lv);
		m_klgtxtC2.setInvalidInfo(info1);
		m_klgtxtC2.setToolTipText("enter a number between 0 - 255");
		m_klgtxtC2.setSelectOnEnter(true);
		JCInvalidInfo info2;
		info2 = m_klgtxtJ0.getInvalidInfo();
		info2.setInvalidPolicy(3);
		info2.setBeepOnInvalid(false);
		m_klgtxtJ0.setValueModel(new IntegerValueModel(new Integer(0)));
		m_klgtxtJ0.setValidator(lv);
		m_klgtxtJ0.setInvalidInfo(info2);
		m_klgtxtJ0.setToolTipText("enter a number between 0 - 255");
		m_klgtxtJ0.setSelectOnEnter(true);

		JCIntegerValidator lvTemp = new JCIntegerValidator();
		lvTemp.setAllowNull(false);
		lvTemp.setDisplayPattern("");
		lvTemp.setEditPattern("");
			
		lvTemp.setRange(new Integer(0),new Integer(3));
		lvTemp.setDefaultValue(new Integer(0));
		JCInvalidInfo info3;
		info3 = m_klgtxtS1S0.getInvalidInfo();
		info3.setInvalidPolicy(3);
		info3.setBeepOnInvalid(false);
		m_klgtxtS1S0.setValueModel(new IntegerValueModel(new Integer(0)));
		m_klgtxtS1S0.setValidator(lvTemp);
		m_klgtxtS1S0.setInvalidInfo(info3);
		m_klgtxtS1S0.setToolTipText("enter a number between 0 - 3");
		m_klgtxtS1S0.setSelectOnEnter(true);

		// Port name is display-only because createPOSObject uses it both to decide the port type
		// and as the key into m_hashPOSPort.
		m_jtxtPortName.setEditable(false);
		
		// Initialize Ports List.
		m_lstModelPorts = new DefaultListModel();
		m_vecPOSPorts = new Vector();
		
		m_jcmbFCS.addItem("fcs-32-bit");
		m_jcmbFCS.addItem("fcs-16-bit");

		m_jcmbFraming.addItem("sdh");
		m_jcmbFraming.addItem("sonet");

		m_jcmbLoopBack.addItem("none");
		m_jcmbLoopBack.addItem("line-facility");
		m_jcmbLoopBack.addItem("parallel");
		m_jcmbLoopBack.addItem("serial-terminal");

		m_jcmbPayLoad.addItem("on");
		m_jcmbPayLoad.addItem("off");
		// The status panel gets the summary button and sits in the centre of the summary area,
		// under the status bar row.
		m_statusPanel= new StatusPanel(m_jbutStatusSummary);
		m_jpnlSummaryBase.add(m_statusPanel,BorderLayout.CENTER);
		m_isRefresh = false;
	}
	
	/**
	 * Re-enables the fields and the Refresh and Reset buttons. After disableView, Apply stays
	 * disabled unless ServerBroker.isAuthorized(50) returns true.
	 */
	final void enableView(){
		m_jtxtPortName.setEnabled(true);
		m_jtxtCircuitID.setEnabled(true);
		m_jcmbFraming.setEnabled(true); 
		m_jcmbLoopBack.setEnabled(true);	
		m_jtxtPathTrace.setEnabled(true);
		m_jcmbPayLoad.setEnabled(true);	
		
		m_klgtxtC2.setEnabled(true);	
		m_klgtxtJ0.setEnabled(true);	
		m_klgtxtS1S0.setEnabled(true);	
		// A port stored as fcs-16-bit keeps its FCS combo disabled, as populatePOSInfo shows it.
		Object port = m_jlstPorts.getSelectedValue();
		POSPortData shown = (port == null || m_hashPOSPort == null) ? null : (POSPortData) m_hashPOSPort.get(port);
		m_jcmbFCS.setEnabled(shown == null || !"fcs-16-bit".equalsIgnoreCase(shown.m_fcs));
		
		if(ServerBroker.instance().isAuthorized(50)){
			m_jbutApply.setEnabled(true);	
		}
		m_jbutRefresh.setEnabled(true);	
		m_jbutReset.setEnabled(true);	
	}
	
	/**
	 * Called before each background task so the form and the command buttons cannot be used while
	 * it runs. The port list itself is not disabled.
	 */
	final void disableView(){
		m_jtxtPortName.setEnabled(false);
		m_jtxtCircuitID.setEnabled(false);
		m_jcmbFraming.setEnabled(false); 
		m_jcmbLoopBack.setEnabled(false);	
		m_jtxtPathTrace.setEnabled(false);
		m_jcmbPayLoad.setEnabled(false);	
		
		m_klgtxtC2.setEnabled(false);	
		m_klgtxtJ0.setEnabled(false);	
		m_klgtxtS1S0.setEnabled(false);	
		m_jcmbFCS.setEnabled(false);	
		
		m_jbutApply.setEnabled(false);	
		m_jbutRefresh.setEnabled(false);	
		m_jbutReset.setEnabled(false);	
	}
	
	/**
	 * The wait cursor, the new status entry and disableView are set up before the worker starts.
	 * construct calls getAllPOSPorts, and finished reads the string it returned and then restores
	 * the cursor.
	 */
	public void initializeView() {
		if(m_viewInitialised) return;
		final SwingWorker worker;
		setResizable(false);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblstatusBar.setText("Processing Request, Please wait ...");
		// Stored in a field so the finished callback can update the same status entry that was
		// added here.
		m_statusKey = m_statusPanel.getuniqueId()+"";
		m_statusData = new StatusData(m_statusKey,"Initializing View");
		m_statusPanel.addStatus(m_statusData);
		disableView();
		worker = new SwingWorker() {
			public Object construct() {
				return getAllPOSPorts();
			}
			public void finished() {
				// The worker returns either "success" or an error text. Any other string is shown
				// as the failure reason, both in the status bar and in the status entry.
				String status = get().toString();
				if(status.equalsIgnoreCase("success")){
					m_jlblstatusBar.setText("Ready");
					m_statusPanel.updateStatus(m_statusKey,StatusData.SUCCESS,"");
					populatePortList(m_vecPOSPorts);
					m_viewInitialised = true;
				}
				else{
					m_jlblstatusBar.setText("Process Failed : "+status);
					m_statusPanel.updateStatus(m_statusKey,StatusData.FAILED,status);
				}
				// After a failed load, m_lstModelPorts is the empty model that getAllPOSPorts made
				// at its start. This branch therefore covers failures as well and leaves only
				// Refresh usable.
				if(m_lstModelPorts.isEmpty()){
					disableView();
					m_jbutRefresh.setEnabled(true);
				}
				else{
					// Selecting index 0 fires populatePOSInfo, which may disable the FCS combo for
					// an fcs-16-bit port. Because enableView runs before the selection, that combo
					// stays disabled.
					enableView();
					m_jlstPorts.setSelectedIndex(0);
				}
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};
		worker.start();
	}


/**
 * Replaces the list model with an empty one, reads the NE's physical tree from NECltCache,
 * collects the ATM ports and then the POS ports, and takes the port-data table from the POS port
 * cache. Any exception is turned into its message, or into toString when the message is null, and
 * that text becomes the failure reason in initializeView.
 */
final String getAllPOSPorts(){
	RSActions.getClientProcessor();
	m_lstModelPorts = new DefaultListModel();	
	try {
				MITManagedElement ne = NECltCache.instance(m_neName).getPhysicalCache().getPhysicalTree();
				new PhysicalUtilities();
				Vector vecATMPorts = PhysicalUtilities.getPTPs(ne,PhysicalUtilities.ATM);
				Vector vecPOSPorts = PhysicalUtilities.getPTPs(ne,PhysicalUtilities.POS);
				// Example: 2 ATM ports and 3 POS ports give 5 elements, with the ATM ports at
				// indexes 0 and 1. The list later shows them in that same order.
				m_vecPOSPorts.removeAllElements();
				m_vecPOSPorts.addAll(vecATMPorts);
				m_vecPOSPorts.addAll(vecPOSPorts);
				m_hashPOSPort = NECltCache.instance(m_neName).getPOSPortCache().getAllPOSPortsData();
	}
	catch (Exception e) {
		return e.getMessage() != null ? e.getMessage() : e.toString();
	} 
	return "success";
}

/**
 * Adds each port's MO id to the list model in Vector order and then installs the model. These ids
 * are the keys into m_hashPOSPort, and their first two letters decide the port type in
 * populatePOSInfo. Every element must be an MITPTP for the cast to work.
 */
final void populatePortList(Vector vec){
	int iSize = vec.size();
	m_lstModelPorts.removeAllElements();
	for(int i=0; i<iSize; i++){
		MITPTP objPhysicalPort = (MITPTP) vec.elementAt(i);
		m_lstModelPorts.addElement(objPhysicalPort.getMOId());
	}
	m_jlstPorts.setModel(m_lstModelPorts);	
}

/**
 * Reads the selected id and returns when nothing is selected, which happens during clearSelection.
 * Port ids need at least two characters, because substring(0,2) throws on shorter strings.
 * Example: "so-1/0" shows the SONET-only fields and "at-2/1" hides them. Any other prefix leaves
 * their visibility as the previous port set it.
 */
private void populatePOSInfo(){
	String portName= (String) m_jlstPorts.getSelectedValue();
	if(portName==null) return;
	String portTyp=portName.substring(0,2);
	if(portTyp.equalsIgnoreCase("so")){
			updateAttributesView("Sonet");
	}
	else if(portTyp.equalsIgnoreCase("at")){
			updateAttributesView("ATM");
	}
	POSPortData objPOSPort=(POSPortData)m_hashPOSPort.get(portName);
	// resetAll runs before filling, so any field the stored object leaves null, or skips for
	// non-"so" ports, shows its default and not the previous port's value.
	resetAll();
	// This re-enables the combo on every selection, because the previously shown port may have
	// left it disabled below.
	m_jcmbFCS.setEnabled(true);
	if(objPOSPort!=null){
		m_jtxtPortName.setText(objPOSPort.m_portName);
		m_jtxtCircuitID.setText(objPOSPort.m_circuitId);
		// A null stored value falls back to the same default resetAll chose. A value that is not
		// in this non-editable combo leaves the current selection unchanged, which is also that
		// default.
		if(objPOSPort.m_framing==null){
			m_jcmbFraming.setSelectedItem("sdh");
		}
		else{
			m_jcmbFraming.setSelectedItem(objPOSPort.m_framing);
		}
		if(objPOSPort.m_loopBack==null){
			m_jcmbLoopBack.setSelectedItem("none");
		}
		else{
			m_jcmbLoopBack.setSelectedItem(objPOSPort.m_loopBack);
		}
		m_jtxtPathTrace.setText(objPOSPort.m_pathTrace);
		if(objPOSPort.m_payloadScramble==null){
			m_jcmbPayLoad.setSelectedItem("on");
		}
		else{
			m_jcmbPayLoad.setSelectedItem(objPOSPort.m_payloadScramble);
		}
		// This check is case-sensitive, unlike the one above. It matches the test in
		// createPOSObject, so C2, J0, S1S0 and FCS are loaded and saved for the same set of ports.
		if(portTyp.equals("so")){
			m_klgtxtC2.setValue(new Integer(objPOSPort.m_c2));
			m_klgtxtJ0.setValue(new Integer(objPOSPort.m_j0));
			m_klgtxtS1S0.setValue(new Integer(objPOSPort.m_s1s0));
			if(objPOSPort.m_fcs==null){
				m_jcmbFCS.setSelectedItem("fcs-32-bit");
			}
			else{
			// The stored fcs-16-bit value is still selected, but the combo is locked, so Apply
			// sends that value back as it is.
			if(objPOSPort.m_fcs.equalsIgnoreCase("fcs-16-bit")){
				m_jcmbFCS.setEnabled(false);
			}
			m_jcmbFCS.setSelectedItem(objPOSPort.m_fcs);
		}
		}
	}
	else m_jtxtPortName.setText(portName);
}

/**
 * Shows the C2, J0, S1S0 and FCS rows for "Sonet" and hides them for "ATM". Any other string
 * changes nothing. Hidden fields still hold values, but createPOSObject reads them only for "so"
 * ports.
 */
private void updateAttributesView(String view){
	if(view.equals("Sonet")){
		m_jlblC2.setVisible(true);
		m_jlblJ0.setVisible(true);
		m_jlblS1S0.setVisible(true);
		m_jlblFCS.setVisible(true);
		m_klgtxtC2.setVisible(true);
		m_klgtxtJ0.setVisible(true);
		m_klgtxtS1S0.setVisible(true);
		m_jcmbFCS.setVisible(true);
	}
	else if(view.equals("ATM")){
		m_jlblC2.setVisible(false);
		m_jlblJ0.setVisible(false);
		m_jlblS1S0.setVisible(false);
		m_jlblFCS.setVisible(false);
		m_klgtxtC2.setVisible(false);
		m_klgtxtJ0.setVisible(false);
		m_klgtxtS1S0.setVisible(false);
		m_jcmbFCS.setVisible(false);
	}
}

/**
 * Returns the existing panel for the NE or creates a new one. Only a new panel is registered with
 * the broker for codes 2100 and 2 and stored in the table, so repeated calls with the same name
 * return the same object and register it once. If processCleanUp has set the table to null, the
 * first call here creates a new table.
 */
public static POSConfigurationPanel instance(String neName){
	 if (m_tblOpenPOSViews == null) {
		m_tblOpenPOSViews = new Hashtable();
    }
    
    m_posConfigPanel = (POSConfigurationPanel)m_tblOpenPOSViews.get(neName);
    if (m_posConfigPanel == null) {
        m_posConfigPanel = new POSConfigurationPanel(neName);
        ServerBroker broker = ServerBroker.instance();
		broker.addObserver(2100, m_posConfigPanel);
		broker.addObserver(2, m_posConfigPanel);
		
        m_tblOpenPOSViews.put(neName, m_posConfigPanel);
    }
	
	return m_posConfigPanel;
}

/**
 * Puts every field back to the first combo item or to 0. populatePOSInfo relies on this before it
 * applies stored values.
 */
private void resetAll(){
	m_jtxtPortName.setText("");	
	m_jtxtCircuitID.setText("");	
	m_jcmbFraming.setSelectedItem("sdh");	
	m_jcmbLoopBack.setSelectedItem("none");
	m_jtxtPathTrace.setText("");
	m_jcmbPayLoad.setSelectedItem("on");
	m_klgtxtC2.setValue(new Integer(0));
	m_klgtxtJ0.setValue(new Integer(0));
	m_klgtxtS1S0.setValue(new Integer(0));
	m_jcmbFCS.setSelectedItem("fcs-32-bit");
	}

/**
 * Follows the same wait-cursor and status-entry pattern as initializeView, with createPOSObject as
 * the work. Unlike load and refresh, finished re-enables the form in every outcome and leaves the
 * list selection alone.
 */
private void processApply(){
	final SwingWorker worker;
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	m_jlblstatusBar.setText("Processing Request, Please wait ...");
	m_statusKey = m_statusPanel.getuniqueId()+"";
	m_statusData = new StatusData(m_statusKey,"Setting POSPort Object...");
	m_statusPanel.addStatus(m_statusData);
	disableView();
	worker = new SwingWorker() {
		public Object construct() {
			return createPOSObject();
		}
		public void finished() {
			String status = get().toString();
			if(status.equalsIgnoreCase("success")){
				m_jlblstatusBar.setText("Ready");
				m_statusPanel.updateStatus(m_statusKey,StatusData.SUCCESS,"POSPort Object is set");
			}
			else{
				m_jlblstatusBar.setText("Process Failed : "+status);
				m_statusPanel.updateStatus(m_statusKey,StatusData.FAILED,status);
			}
			enableView();
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	};
	worker.start();
}

/**
 * Checks lengths first: the circuit id may have up to 64 characters and the path trace up to 62. A
 * 63-character path trace returns its error message before any field is copied. The port type
 * comes from the first two letters of the displayed name, and only "so" ports carry C2, J0, S1S0
 * and FCS; other ports keep POSPortData's own values for those fields.
 */
final String createPOSObject(){
	if(m_jtxtCircuitID.getText().length()>64) return "Circuit ID cannot be more than 64 characters";
    if(m_jtxtPathTrace.getText().length()>62) return "PathTrace cannot be more that 62 characters";
    POSPortData posObj = new POSPortData();
    String portType = m_jtxtPortName.getText().substring(0,2);
    posObj.m_neName = m_neName;
    posObj.m_portName = m_jtxtPortName.getText();
    posObj.m_circuitId = m_jtxtCircuitID.getText();
    posObj.m_framing = m_jcmbFraming.getSelectedItem().toString();
    posObj.m_loopBack = m_jcmbLoopBack.getSelectedItem().toString();
    posObj.m_pathTrace = m_jtxtPathTrace.getText();
    posObj.m_payloadScramble = m_jcmbPayLoad.getSelectedItem().toString();
    if(portType.equals("so")){
    posObj.m_c2 = ((Integer)m_klgtxtC2.getValue()).intValue();
    posObj.m_j0 = ((Integer)m_klgtxtJ0.getValue()).intValue();
    posObj.m_s1s0 = ((Integer)m_klgtxtS1S0.getValue()).intValue();
    posObj.m_fcs = m_jcmbFCS.getSelectedItem().toString();
    }
	// The nested checks mean the object is sent unless anyChangeOtherThanFrameAndLoop,
	// isFramingChanged and isLoopBackChanged all return false. In that case "No change in the
	// configuration" comes back, and processApply reports it as a failure because it is not
	// "success". A port with no stored entry is always sent.
	POSPortData objPortData=(POSPortData)m_hashPOSPort.get(posObj.m_portName);
	if(objPortData!=null){
     	 //To Check No Modifications Happened
    	if (posObj.anyChangeOtherThanFrameAndLoop(objPortData) == false) {
        	if(posObj.isFramingChanged(objPortData) == false){
          		if(posObj.isLoopBackChanged(objPortData) == false) return "No change in the configuration";
          		else return setPOS(posObj);
   	  		}else{
          		return (setPOS(posObj));
          	}
    	}else{
	   		return (setPOS(posObj));
    	}
   	}else{
   		return (setPOS(posObj));
   	}
	
}

/**
 * The POSPortData must pass validateData first, or the fixed message "Please Set Proper values" is
 * returned. Otherwise it gets the NE interface factory from the client processor, gets the POS
 * port interface from it and calls setPOS. Exceptions become "ERROR:" plus their message.
 */
private String setPOS(POSPortData posData){
        String strVal = "";
        if(posData.validateData()){
            POSPortIntf posPortIntf = null;
            NEIntfFactory neFactoryObj = null;
			ClientProcessor clientProcessor = RSActions.getClientProcessor();
            try{
                neFactoryObj = clientProcessor.getNEIntfFactory();
                posPortIntf = neFactoryObj.getPOSPortIntf();
                posPortIntf.setPOS(posData);
                strVal = "success";
            }
            catch(Exception exp){
                strVal = "ERROR:" + exp.getMessage();
            }
            finally{
                try{
                    if(neFactoryObj != null)
                        neFactoryObj.remove();
                    if(posPortIntf != null)
                        posPortIntf.remove();
                }catch (Exception exp){
                    ClientDebug.print("Error while removing NEIntfFactory Bean" + exp.getMessage());
                }
            }
            return strVal;
        }else{
            return "Please Set Proper values";
        }
    }  

/**
 * Same flow as initializeView, but the work is refreshAll, which reloads only the port-data table.
 * The list keeps the ports from the last full load. On success, index 0 is selected so the form
 * can show the reloaded data.
 */
private void processRefresh(){
	final SwingWorker worker;
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	m_jlblstatusBar.setText("Processing Request, Please wait ...");
	m_statusKey = m_statusPanel.getuniqueId()+"";
	m_statusData = new StatusData(m_statusKey,"Refreshing POS Information...");
	m_statusPanel.addStatus(m_statusData);
	disableView();
	worker = new SwingWorker() {
		public Object construct() {
			return refreshAll();
		}
		public void finished() {
			String status = get().toString();
			if(status.equalsIgnoreCase("success")){
				m_jlblstatusBar.setText("Ready");
				m_statusPanel.updateStatus(m_statusKey,StatusData.SUCCESS,"Refreshing Completed");
			}
			else{
				m_jlblstatusBar.setText("Process Failed : "+status);
				m_statusPanel.updateStatus(m_statusKey,StatusData.FAILED,status);
			}
			if(m_lstModelPorts.isEmpty()){
				disableView();
				m_jbutRefresh.setEnabled(true);
			}
			else{
				enableView();
				m_jlstPorts.setSelectedIndex(0);
			}
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	};
	worker.start();
}

/**
 * Sets m_isRefresh before the reload so that processRefreshMessage can tell this panel's own
 * refresh from one started elsewhere. The flag is cleared if the reload throws, because no such
 * event is then expected from this panel.
 */
final String refreshAll(){
	try {
		m_isRefresh = true;
		m_hashPOSPort = NECltCache.instance(m_neName).getPOSPortCache().reloadAllPOSPortsData();
	}
	catch (Exception e) {
		m_isRefresh = false;
		return e.getMessage() != null ? e.getMessage() : e.toString();
	}
	return "success";
}

	/**
	 * Looks up this NE's entry, removes both broker registrations and deletes the entry. When the
	 * last panel is removed, the table is dropped and instance() builds a new one next time.
	 */
	public void processCleanUp(){
		if(m_tblOpenPOSViews.containsKey(m_neName)){
			POSConfigurationPanel posPanel =(POSConfigurationPanel)m_tblOpenPOSViews.get(m_neName);
			ServerBroker broker = ServerBroker.instance();
			broker.deleteObserver(2100,posPanel);
			broker.deleteObserver(2,posPanel);
			m_tblOpenPOSViews.remove(m_neName);
			if(m_tblOpenPOSViews.isEmpty()){
				m_tblOpenPOSViews = null;
			}
		}
	}

	/**
	 * Type-2 messages are checked only for command 2, and their key is an NE name. All other
	 * messages must carry an RSObjectKey, and events for other NEs are ignored. Command codes 3, 2
	 * and 5000 go to the modify, delete and refresh handlers, and any other code is ignored.
	 */
	public void update(Object arg) {
		ClientMessage clientMsg = (ClientMessage) arg;
		int cmdCode = ((EventMessage) clientMsg).getCommandCode();
		if(((EventMessage) clientMsg).getType() == 2){
			// NE deleted: close the view if it is this NE
			if(cmdCode == 2){
				String inDelNEName = (String) (((EventMessage) clientMsg).getKey());
				if(m_neName.equals(inDelNEName)){
					JOptionPane.showMessageDialog(this, "This NE no longer exists,Closing the view", "Error", JOptionPane.ERROR_MESSAGE);
					closeView();
				}
			}
		}
		else{
			String neName = ((RSObjectKey)((EventMessage) clientMsg).getKey()).getNEName();
			if(!neName.equals(m_neName)) return;
			switch (((EventMessage) clientMsg).getCommandCode()) {
				case 3 :
					processModifyMessage(clientMsg);
					break;
				case 2 :
					processDeleteMessage(clientMsg);
					break;
				case 5000 :
					processRefreshMessage(clientMsg);
					break;
				default :
					break;
			}
		}
	}
	
	/**
	 * Removes the port's data, but the port stays in the list. Selecting it afterwards shows only
	 * its name with the resetAll defaults.
	 */
	private void processDeleteMessage(ClientMessage clientMsg){
		ClientDebug.print("POSConfigurationPanel : processDeleteMessage");
		RSObjectKey objKey = (RSObjectKey)( (EventMessage) clientMsg).getKey();
		if(m_hashPOSPort != null) m_hashPOSPort.remove((String)objKey. getObjectIdentifier());
	}
	
	/**
	 * Stores the new object under the port name from the event. Because the names are trimmed
	 * before they are compared, ids that differ only by surrounding spaces count as the same port.
	 */
	private void processModifyMessage(ClientMessage clientMsg){
		ClientDebug.print("POSConfigurationPanel : processModifyMessage");
		RSObjectKey objKey = (RSObjectKey)( (EventMessage) clientMsg).getKey();
		String portName = (String)objKey.getObjectIdentifier();
		if(m_hashPOSPort != null) m_hashPOSPort.put(portName,(POSPortData)((EventMessage) clientMsg).getObjectRef());
		String sPort =(String)m_jlstPorts.getSelectedValue();
		if(sPort!=null && (sPort.trim().equals(portName.trim()))){
			// Clearing and then re-selecting the same index fires two selection events. The first
			// finds no selection and returns early, and the second reloads the form from the
			// updated table, which replaces any unsaved edits on that port.
			int currentSeletion = m_jlstPorts.getSelectedIndex();
			m_jlstPorts.clearSelection();
			m_jlstPorts.setSelectedIndex(currentSeletion);
		}
	}
	
	/**
	 * If m_isRefresh is set, the event is taken as the result of this panel's own Refresh and only
	 * clears the flag. Otherwise the user sees the refresh-close message and the view closes.
	 */
	private void processRefreshMessage(ClientMessage clientMsg)
	{
		ClientDebug.print("POSConfigurationPanel : processRefreshMessage");
		if(m_isRefresh){
			m_isRefresh = false;
		}else{
			ClientDefs.showRefreshCloseMessage("POSConfig");
			closeView();
		}
	}
	
	private JTextField m_jtxtPortName;
	private JTextField m_jtxtCircuitID;
	/**
	 * List entries are port id Strings, which populatePOSInfo and processModifyMessage cast back
	 * to String.
	 */
	JList m_jlstPorts;
	private JPanel m_jpnlPOSMainBase;
	private JPanel m_jpnlPortsView;
	private JLabel m_jlblPortName;
	private JLabel m_jlblCircuitID;
	private JLabel m_jlblFrame;
	private JLabel m_jlblLoopBack;
	private JLabel m_jlblPathTrace;
	private JTextField m_jtxtPathTrace;
	private JLabel m_jlblPayLoad;
	private JComboBox m_jcmbFraming;
	private JComboBox m_jcmbLoopBack;
	private JComboBox m_jcmbPayLoad;
	private JPanel m_jpnlAttributesView;
	private JScrollPane m_jscrlPortBase;
	private JCTextField m_klgtxtJ0;
	private JCTextField m_klgtxtS1S0;
	/**
	 * Numeric fields whose validators and value models are set up in initOtherComponents.
	 * createPOSObject reads them only for "so" ports.
	 */
	private JCTextField m_klgtxtC2;
	private JPanel m_jpnlCommandBase;
	JButton m_jbutRefresh;
	private JButton m_jbutReset;
	private JButton m_jbutApply;
	private JButton m_jbutClose;
	private JLabel m_jlblC2;
	private JLabel m_jlblJ0;
	private JLabel m_jlblS1S0;
	private JLabel m_jlblFCS;
	/**
	 * FCS combo, which populatePOSInfo and enableView disable for ports stored as fcs-16-bit.
	 */
	private JComboBox m_jcmbFCS;
	private JPanel m_jpnlSummaryBase;
	JLabel m_jlblstatusBar;
	private JButton m_jbutStatusSummary;
	private JPanel m_jpnlStatusBase;

}
