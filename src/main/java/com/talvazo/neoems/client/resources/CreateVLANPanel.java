/*
 * Builds a tabbed Swing form that creates a VLAN, or shows an existing one, on a single network
 * element, and sends create, membership and L4-bridging changes to a VLAN management interface.
 * Port data comes from the per-element client cache. The left list holds candidate ports and the
 * right list holds members. The Ports, Smart Trunk and VC Group boxes add or drop entries by name
 * prefix: "st" for smart trunks, "vg" for VC groups, anything else counts as physical. clear()
 * prepares a new VLAN, while showVlan() loads a cached one and sets m_vlanName, which most
 * handlers then read.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.JCTextField;
import com.klg.jclass.field.validate.AbstractValidator;
import com.klg.jclass.field.validate.JCIntegerValidator;
import com.klg.jclass.field.validate.JCNumberValidator;
import com.klg.jclass.util.value.IntegerValueModel;
import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.ValidationDocument;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.neconfig.fcaps.interfaces.VLANManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.RSVlanKey;
import com.talvazo.neoems.neconfig.fcaps.modata.VCGroupKey;
import com.talvazo.neoems.neconfig.fcaps.modata.VLAN;
import com.talvazo.neoems.neconfig.fcaps.modata.VLANInterface;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.InvalidArgumentException;
import com.talvazo.neoems.shared.NeoEmsException;
import com.talvazo.neoems.shared.OperationFailedException;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

/**
 * Also a broker observer. update() receives VLAN, smart-trunk and VC-group notifications once
 * instance() has registered the shared panel.
 */
public class CreateVLANPanel extends JPanel implements NeoEmsObserver
{
	/**
	 * Network element name used as the key into NECltCache and as the element argument of server
	 * calls. update() drops messages whose key names any other element.
	 */
	private String m_neName = "";

	public boolean m_viewInitialised = false;
	
	/**
	 * Candidate ports shown in jList2. Created in initOtherComponents, so it is null until the
	 * constructor has run that method.
	 */
	private DefaultListModel m_ListModel2;
	/**
	 * Member ports shown in jList3. Its contents at submit time are what createVLAN and
	 * addPortsToVLAN send.
	 */
	private DefaultListModel m_ListModel3;

	/**
	 * Empty while a new VLAN is being created (clear) and set to the displayed VLAN's name by
	 * showVlan. Handlers test it against "" to decide whether existing members must be read from
	 * the cache.
	 */
	private String m_vlanName = "";
	/**
	 * Status label owned by the caller. Focus-loss validation of the ID writes its messages here.
	 */
	private JLabel m_jlblStatusBar;

	/**
	 * Single shared panel handed out by instance() and dropped by processCleanUp().
	 */
	private static CreateVLANPanel m_createVLANPanel;
	/**
	 * initComponents must run first because initOtherComponents configures the widgets it creates
	 * (models, combo items, validators).
	 */
	public CreateVLANPanel(String serverName,JLabel statusBar) {
		m_neName = serverName;
		m_jlblStatusBar = statusBar;
		initComponents();
		initOtherComponents();
	}  


	/**
	 * Creates and lays out every widget and wires the listeners, without loading data. The General
	 * tab holds the ID, name, type and protocols. The Membership tab holds the two port lists, the
	 * >>/<< buttons, the backbone and untagged name fields and the three member-kind boxes. The
	 * Others tab holds L4 Bridging.
	 */
	private void initComponents() {
		jPanel1 = new JPanel();
		jTabbedPane1 = new JTabbedPane();
		jPanel2 = new JPanel();
		jPanel3 = new JPanel();
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		jTextField1 = new JTextField();
		// Validating field for the VLAN ID. Its value model, validator and invalid-entry policy
		// are attached in initOtherComponents.
		jTextField2 = new JCTextField();
		jPanel4 = new JPanel();
		jPanel5 = new JPanel();
		jLabel3 = new JLabel();
		jComboBox1 = new JComboBox();
		jPanel6 = new JPanel();
		jCheckBox1 = new JCheckBox();
		jCheckBox2 = new JCheckBox();
		jCheckBox3 = new JCheckBox();
		jCheckBox4 = new JCheckBox();
		jCheckBox5 = new JCheckBox();
		jCheckBox6 = new JCheckBox();
		jCheckBox7 = new JCheckBox();
		jCheckBox8 = new JCheckBox();
		jPanel7 = new JPanel();
		jPanel8 = new JPanel();
		jScrollPane2 = new JScrollPane();
		jList2 = new JList();
		jScrollPane3 = new JScrollPane();
		jList3 = new JList();
		jPanel9 = new JPanel();
		jButton1 = new JButton();
		jButton2 = new JButton();
		jPanel10 = new JPanel();
		jLabel4 = new JLabel();
		// A JTextField despite its name. initOtherComponents makes it read-only, and it shows the
		// backbone VLAN of a clicked member.
		jComboBox2 = new JTextField();
		m_jlblUnTagVLANName = new JLabel();
		m_jtxtUntagedVlan = new JTextField();
		jPanel13 = new JPanel();
		m_jchkPorts = new JCheckBox();
		m_jchkSmartTrunk = new JCheckBox();
		m_jchkVCGrp = new JCheckBox();
		m_jpnlOthers = new JPanel();
		jPanel11 = new JPanel();
		m_jchkL4Bridging = new JCheckBox();
		jPanel12 = new JPanel();

		jPanel1.setLayout(new GridBagLayout());

		jPanel1.setPreferredSize(new Dimension(450, 300));
		jPanel1.setBorder(new TitledBorder(new EtchedBorder(), ""));
		jPanel1.setMinimumSize(new Dimension(450, 300));
		jPanel2.setLayout(new GridBagLayout());

		jPanel3.setLayout(new GridBagLayout());

		jPanel3.setPreferredSize(new Dimension(203, 40));
		jPanel3.setBorder(new EtchedBorder());
		jPanel3.setMinimumSize(new Dimension(97, 40));
		jLabel1.setText("VLAN ID");
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.insets = new Insets(5, 5, 0, 5);
		jPanel3.add(jLabel1, gridBagConstraints1);

		jLabel2.setText("VLAN Name");
		GridBagConstraints gridBagConstraints;

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanel3.add(jLabel2, gridBagConstraints);

		jTextField1.setMaximumSize(new Dimension(110, 16));
		jTextField1.setColumns(10);
		jTextField1.setMinimumSize(new Dimension(110, 16));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		jPanel3.add(jTextField1, gridBagConstraints);

		jTextField2.setPreferredSize(new Dimension(110, 16));
		jTextField2.setMinimumSize(new Dimension(80, 16));
		jTextField2.setMaximumSize(new Dimension(80, 16));
		// Range-checks the ID whenever the field loses focus and reports the result on the status
		// bar.
		jTextField2.addFocusListener(new FocusAdapter() {

			public void focusLost(FocusEvent evt) {
				jTextField2FocusLost(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		jPanel3.add(jTextField2, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 20.0;
		gridBagConstraints.weighty = 50.0;
		jPanel2.add(jPanel3, gridBagConstraints);

		jPanel4.setLayout(new GridBagLayout());

		jPanel4.setBorder(new EtchedBorder());
		jPanel5.setLayout(new GridBagLayout());

		jLabel3.setText("Type");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanel5.add(jLabel3, gridBagConstraints);

		// Switching between port-based and protocol-based enables or disables the protocol boxes.
		jComboBox1.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				jComboBox1ActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanel5.add(jComboBox1, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 20.0;
		gridBagConstraints.weighty = 1.0;
		jPanel4.add(jPanel5, gridBagConstraints);

		jPanel6.setBorder(new TitledBorder(new EtchedBorder(), "Protocols"));
		jCheckBox1.setText("IP");
		jPanel6.add(jCheckBox1);

		jCheckBox2.setText("IPX");
		jPanel6.add(jCheckBox2);

		jCheckBox3.setText("AppleTalk");
		jPanel6.add(jCheckBox3);

		jCheckBox4.setText("DEC");
		jPanel6.add(jCheckBox4);

		jCheckBox5.setText("SNA");
		jPanel6.add(jCheckBox5);

		jCheckBox6.setText("IPV6");
		jPanel6.add(jCheckBox6);

		jCheckBox7.setText("Bridged Protocols");
		jPanel6.add(jCheckBox7);

		jCheckBox8.setLabel("All");
		jPanel6.add(jCheckBox8);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 20.0;
		gridBagConstraints.weighty = 1.0;
		jPanel4.add(jPanel6, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 20.0;
		gridBagConstraints.weighty = 50.0;
		jPanel2.add(jPanel4, gridBagConstraints);

		jTabbedPane1.addTab("General", jPanel2);

		jPanel7.setLayout(new GridBagLayout());

		jPanel8.setLayout(new GridBagLayout());

		jPanel8.setMaximumSize(new Dimension(146, 46));
		jScrollPane2.setPreferredSize(new Dimension(31, 43));
		jScrollPane2.setBorder(new TitledBorder(new EtchedBorder(), "Port"));
		jList2.setBorder(new TitledBorder(""));
		// Selection changes update the list tooltip with the kind of the selected port.
		jList2.addListSelectionListener(new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent evt) {
				jList2ValueChanged(evt);
			}
		});

		jScrollPane2.setViewportView(jList2);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 10.0;
		gridBagConstraints.weighty = 5.0;
		jPanel8.add(jScrollPane2, gridBagConstraints);

		jScrollPane3.setPreferredSize(new Dimension(31, 43));
		jScrollPane3.setBorder(new TitledBorder(new EtchedBorder(), "Port List"));
		jList3.setBorder(new TitledBorder(""));
		// Clicking a member fills the backbone and untagged VLAN name fields for it.
		jList3.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent evt) {
				jList3MouseClicked(evt);
			}
		});

		jScrollPane3.setViewportView(jList3);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 10.0;
		gridBagConstraints.weighty = 5.0;
		jPanel8.add(jScrollPane3, gridBagConstraints);

		jPanel9.setLayout(new GridBagLayout());

		jButton1.setText(">>");
		jButton1.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		jPanel9.add(jButton1, gridBagConstraints);

		jButton2.setText("<<");
		jButton2.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				jButton2ActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		jPanel9.add(jButton2, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 5.0;
		gridBagConstraints.weighty = 5.0;
		jPanel8.add(jPanel9, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 20.0;
		gridBagConstraints.weighty = 100.0;
		jPanel7.add(jPanel8, gridBagConstraints);

		jPanel10.setLayout(new GridBagLayout());

		jPanel10.setMaximumSize(new Dimension(271, 33));
		jLabel4.setText("Backbone VLAN Name");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jPanel10.add(jLabel4, gridBagConstraints);

		jComboBox2.setColumns(12);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanel10.add(jComboBox2, gridBagConstraints);

		m_jlblUnTagVLANName.setText("UnTagged VLAN Name");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jPanel10.add(m_jlblUnTagVLANName, gridBagConstraints);

		m_jtxtUntagedVlan.setPreferredSize(new Dimension(132, 16));
		m_jtxtUntagedVlan.setMinimumSize(new Dimension(132, 16));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jPanel10.add(m_jtxtUntagedVlan, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 20.0;
		jPanel7.add(jPanel10, gridBagConstraints);

		jPanel13.setBorder(new TitledBorder(""));
		m_jchkPorts.setText("Ports");
		m_jchkPorts.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				m_jchkPortsActionPerformed(evt);
			}
		});

		jPanel13.add(m_jchkPorts);

		m_jchkSmartTrunk.setText("Smart Trunk");
		m_jchkSmartTrunk.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				m_jchkSmartTrunkActionPerformed(evt);
			}
		});

		jPanel13.add(m_jchkSmartTrunk);

		m_jchkVCGrp.setText("VC Group");
		m_jchkVCGrp.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				m_jchkVCGrpActionPerformed(evt);
			}
		});

		jPanel13.add(m_jchkVCGrp);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		jPanel7.add(jPanel13, gridBagConstraints);

		jTabbedPane1.addTab("Membership", jPanel7);

		m_jpnlOthers.setLayout(new GridBagLayout());

		m_jpnlOthers.setBorder(new TitledBorder(""));
		jPanel11.setLayout(new GridBagLayout());

		jPanel11.setBorder(new TitledBorder(""));
		m_jchkL4Bridging.setText("L4 Bridging");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.weightx = 50.0;
		gridBagConstraints.weighty = 50.0;
		jPanel11.add(m_jchkL4Bridging, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 50.0;
		gridBagConstraints.weighty = 50.0;
		m_jpnlOthers.add(jPanel11, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 50.0;
		gridBagConstraints.weighty = 50.0;
		m_jpnlOthers.add(jPanel12, gridBagConstraints);

		// Becomes tab index 2. clear() and showVlan() remove it by that index, and showVlan puts
		// it back only for certain protocol sets.
		jTabbedPane1.addTab("Others", null, m_jpnlOthers, "L4Bridging");


		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 70.0;
		gridBagConstraints.weighty = 70.0;
		jPanel1.add(jTabbedPane1, gridBagConstraints);

		add(jPanel1);

	}



	/**
	 * Parses the typed ID. 1 is refused as reserved, 2..4094 sets "Ready", and any other number or
	 * non-number keeps focus in the field with a prompt. Examples: "1" gives the reserved message,
	 * "4095" the invalid message, and "" or "ab" throws NumberFormatException and gives the range
	 * prompt. Since 1 is caught first, the ">= 1" branch accepts only 2..4094.
	 */
	final void jTextField2FocusLost(FocusEvent evt) {
		try {
			int vlanId = Integer.parseInt(jTextField2.getText());
			if(vlanId == 1)
			{
				m_jlblStatusBar.setText("Vlan ID is reserved to Default Vlan.Please enter value between 2 and 4094");
				jTextField2.requestFocus();
			}
			else if(vlanId >=1 && vlanId <=4094)
			{
				m_jlblStatusBar.setText("Ready");		   
			}
			else
			{
				m_jlblStatusBar.setText("Invalid Vlan ID.Please enter value between 2 and 4094");
				jTextField2.requestFocus();		    	
			}   
		}
		catch(NumberFormatException nex)
		{
			m_jlblStatusBar.setText("Please enter value between 2 and 4094");
			jTextField2.requestFocus();		    	
		}
	}

	/**
	 * Sets the list tooltip to "SmartTrunk" or "VCGroup" from the name prefix. For any other name
	 * it uses the port type the cache reports.
	 */
	private void jList2ValueChanged(ListSelectionEvent evt) {

		String selectedPort = (String)jList2.getSelectedValue();

		// the selection is empty after the list model has been cleared
		if(selectedPort == null)
			return;

		if(selectedPort.startsWith("st")){
			jList2.setToolTipText("SmartTrunk");
			return;
		}
		if(selectedPort.startsWith("vg")){
			jList2.setToolTipText("VCGroup");
			return;
		}

		String portType = NECltCache.instance(m_neName).getVLANCltCache().getPortType(selectedPort);
		jList2.setToolTipText(portType);

	}

	/**
	 * Unchecking removes every cached VC group ("vg") from the candidates and, for a displayed
	 * VLAN, its "vg" members from the member list. Checking adds VC groups not already used by a
	 * VLAN of the selected type. For port-based that means absent from getAllPortbasedVLANPorts;
	 * for protocol-based, absent from getAllProtocolbasedVLANPorts for the current protocols. It
	 * then restores the displayed VLAN's "vg" members. contains() checks keep each name in a list
	 * at most once.
	 */
	private void m_jchkVCGrpActionPerformed(ActionEvent evt) {

		if(m_jchkVCGrp.isSelected() == false)
		{
			Vector vct = NECltCache.instance(m_neName).getVLANCltCache().getVCGsFromCache();
			String portName;
			for(int i=0;i<vct.size();i++)
			{
				portName = (String)vct.get(i);
				if(portName.startsWith("vg")){
					if(m_ListModel2.contains(portName))
						m_ListModel2.removeElement(portName);
				}
			}
			// A new VLAN has no cached members, so only the candidate list changes.
			if(m_vlanName.equals(""))
				return;
			Vector vct1;	
			VLAN vLan = NECltCache.instance(m_neName).getVLANCltCache().getVLANfromCache(m_vlanName);
			// A VLAN without an interface table is treated as having no members.
			if(vLan.m_vlanInterfaces != null )
			{
				vct1 = new Vector(vLan.m_vlanInterfaces.keySet());
			}
			else
			{
				vct1 = new Vector();
			}
			for(int i=0;i<vct1.size();i++)
			{
				portName = (String)vct1.get(i);
				if(portName.startsWith("vg")){
					if(m_ListModel3.contains(portName))
						m_ListModel3.removeElement(portName);
				}
			}
		}
		else
		{
			Vector vcGrps = NECltCache.instance(m_neName).getVLANCltCache().getVCGsFromCache();
			String portName;

			Vector portbasedVlanPorts = NECltCache.instance(m_neName).getVLANCltCache().getAllPortbasedVLANPorts();
			// In port-based mode, a null in-use list means no VC group is added.
			for(int i =vcGrps.size()-1;vcGrps.size() > 0 && i>=0;i--)
			{
				portName = (String)vcGrps.get(i);

				if(portName.startsWith("vg")){

					if(jComboBox1.getSelectedIndex() == 0 && portbasedVlanPorts != null && !portbasedVlanPorts.contains(portName) && !m_ListModel2.contains(portName) )
					{
						m_ListModel2.addElement(portName);
					}
				}
				if(portName.startsWith("vg") && jComboBox1.getSelectedIndex() == 1)
				{
					// The in-use list for the selected protocols is fetched again for each VC
					// group in the loop.
					Vector protocolPorts = NECltCache.instance(m_neName).getVLANCltCache().getAllProtocolbasedVLANPorts(getAllSelectedProtocols());
					if((protocolPorts != null && !protocolPorts.contains(portName))&& !m_ListModel2.contains(portName) )
					{
						m_ListModel2.addElement(portName);
					}
				}
			}
			if(m_vlanName.equals(""))
				return;
			Vector vct1;	
			VLAN vLan = NECltCache.instance(m_neName).getVLANCltCache().getVLANfromCache(m_vlanName);
			if(vLan.m_vlanInterfaces != null )
			{
				vct1 = new Vector(vLan.m_vlanInterfaces.keySet());
			}
			else
			{
				vct1 = new Vector();
			}
			for(int i=vct1.size()-1;vct1.size() > 0 && i>=0;i--)
			{
				portName = (String)vct1.get(i);
				if(portName.startsWith("vg")){

					if(!m_ListModel3.contains(portName))
						m_ListModel3.addElement(portName);
				}
			}
		}
	}

	/**
	 * Same scheme as the VC group handler, applied to names starting with "st". Unchecking drops
	 * smart trunks from both lists. Checking adds unused smart trunks to the candidates and
	 * restores the displayed VLAN's "st" members.
	 */
	private void m_jchkSmartTrunkActionPerformed(ActionEvent evt) {

		if(m_jchkSmartTrunk.isSelected() == false)
		{
			Vector vct = NECltCache.instance(m_neName).getVLANCltCache().getSTsFromCache();

			String portName;
			for(int i=0;i<vct.size();i++)
			{

				portName = (String)vct.get(i);
				if(portName.startsWith("st")){
					if(m_ListModel2.contains(portName))
						m_ListModel2.removeElement(portName);
				}
			}
			if(m_vlanName.equals(""))
				return;
			Vector vct1;	
			VLAN vLan = NECltCache.instance(m_neName).getVLANCltCache().getVLANfromCache(m_vlanName);
			if(vLan.m_vlanInterfaces != null )
			{
				vct1 = new Vector(vLan.m_vlanInterfaces.keySet());
			}
			else
			{
				vct1 = new Vector();
			}
			for(int i=0;i<vct1.size();i++)
			{
				portName = (String)vct1.get(i);
				if(portName.startsWith("st")){
					if(m_ListModel3.contains(portName))
						m_ListModel3.removeElement(portName);
				}
			}
		}
		else
		{
			Vector smartTrunks = NECltCache.instance(m_neName).getVLANCltCache().getSTsFromCache();
			String portName;

			Vector portbasedVlanPorts = NECltCache.instance(m_neName).getVLANCltCache().getAllPortbasedVLANPorts();
			// Candidates are added only for type index 0 or 1, each checked against the matching
			// in-use list. A null in-use list adds nothing.
			for(int i =smartTrunks.size()-1;smartTrunks.size() > 0 && i>=0;i--)
			{
				portName = (String)smartTrunks.get(i);

				if(portName.startsWith("st")){

					if(jComboBox1.getSelectedIndex() == 0 ){

						if(portbasedVlanPorts != null && !portbasedVlanPorts.contains(portName) )
						{
							if(!m_ListModel2.contains(portName))
								m_ListModel2.addElement(portName);
						}
					}
					else if(jComboBox1.getSelectedIndex() == 1)
					{
						Vector protocolPorts = NECltCache.instance(m_neName).getVLANCltCache().getAllProtocolbasedVLANPorts(getAllSelectedProtocols());
						if(protocolPorts != null && !protocolPorts.contains(portName))
						{
							if(!m_ListModel2.contains(portName))
								m_ListModel2.addElement(portName);
						}
					}
				}	
			}
			if(m_vlanName.equals(""))
				return;
			Vector vct1;	
			VLAN vLan = NECltCache.instance(m_neName).getVLANCltCache().getVLANfromCache(m_vlanName);
			if(vLan.m_vlanInterfaces != null )
			{
				vct1 = new Vector(vLan.m_vlanInterfaces.keySet());
			}
			else
			{
				vct1 = new Vector();
			}
			for(int i=vct1.size()-1;vct1.size() > 0 && i>=0;i--)
			{
				portName = (String)vct1.get(i);
				if(portName.startsWith("st")){

					if(!m_ListModel3.contains(portName))
						m_ListModel3.addElement(portName);
				}
			}
		}
	}

	/**
	 * Handles physical ports, meaning names from getAllPhysicalPorts with neither an "st" nor a
	 * "vg" prefix. Unchecking removes them from both lists. Checking adds unused ones to the
	 * candidates by the same type-based filter, then restores the displayed VLAN's physical
	 * members. In "DEFAULT", members flagged m_excludeDefaultVlan are not restored.
	 */
	private void m_jchkPortsActionPerformed(ActionEvent evt) {

		if(m_jchkPorts.isSelected() == false)
		{
			Vector vct = NECltCache.instance(m_neName).getVLANCltCache().getAllPhysicalPorts();
			String portName;
			for(int i=0;i<vct.size();i++)
			{
				portName = (String)vct.get(i);
				if(!portName.startsWith("st") && !portName.startsWith("vg")){
					if(m_ListModel2.contains(portName))
						m_ListModel2.removeElement(portName);
				}
			}
			if(m_vlanName.equals(""))
				return;
			Vector vct1;	
			VLAN vLan = NECltCache.instance(m_neName).getVLANCltCache().getVLANfromCache(m_vlanName);
			if(vLan.m_vlanInterfaces != null )
			{
				vct1 = new Vector(vLan.m_vlanInterfaces.keySet());
			}
			else
			{
				vct1 = new Vector();
			}
			for(int i=0;i<vct1.size();i++)
			{
				portName = (String)vct1.get(i);
				if(!portName.startsWith("vg") && !portName.startsWith("st")){
					if(m_ListModel3.contains(portName))
						m_ListModel3.removeElement(portName);
				}
			}
		}
		else
		{
			Vector vcPorts = NECltCache.instance(m_neName).getVLANCltCache().getAllPhysicalPorts();
			Vector portbasedVlanPorts = NECltCache.instance(m_neName).getVLANCltCache().getAllPortbasedVLANPorts();
			String portName;

			for(int i =vcPorts.size()-1;vcPorts.size() > 0 && i>=0;i--)
			{
				portName = (String)vcPorts.get(i);

				if(jComboBox1.getSelectedIndex() == 0 )
				{

					if(portbasedVlanPorts != null && !portbasedVlanPorts.contains(portName) )
					{

						if(!portName.startsWith("st") && !portName.startsWith("vg"))
						{
							if(!m_ListModel2.contains(portName))
								m_ListModel2.addElement(portName);
						}
					}
				}
				else if(jComboBox1.getSelectedIndex() == 1)
				{
					// For protocol-based mode the in-use list comes from the currently selected
					// protocols; see getAllSelectedProtocols.
					Vector protocolPorts = NECltCache.instance(m_neName).getVLANCltCache().getAllProtocolbasedVLANPorts(getAllSelectedProtocols());
					if(!portName.startsWith("st") && !portName.startsWith("vg")){
						if(protocolPorts != null && !protocolPorts.contains(portName))
						{
							if(!m_ListModel2.contains(portName))
								m_ListModel2.addElement(portName);
						}
					}
				}
			}
			if(m_vlanName.equals(""))
				return;

			Vector vectorRef;	
			VLAN vLan = NECltCache.instance(m_neName).getVLANCltCache().getVLANfromCache(m_vlanName);
			Hashtable vlInterfaces = null;
			if(vLan.m_vlanInterfaces != null )
			{
				vectorRef = new Vector(vLan.m_vlanInterfaces.keySet());
				// The interface table is kept only for "DEFAULT", the only case below that reads
				// per-member flags.
				if(m_vlanName.equals("DEFAULT"))
					vlInterfaces = vLan.m_vlanInterfaces;
			}
			else
			{
				vectorRef = new Vector();
			}

			for(int i=vectorRef.size()-1;vectorRef.size() > 0 && i>=0;i--)
			{
				portName = (String)vectorRef.get(i);
				if(!portName.startsWith("vg") && !portName.startsWith("st"))
				{		

					if(m_vlanName.equals("DEFAULT"))   
					{
						VLANInterface vlanInterface  = (VLANInterface)vlInterfaces.get(portName);
						if(!vlanInterface.m_excludeDefaultVlan)
						{
							if(!m_ListModel3.contains(portName))
								m_ListModel3.addElement(portName);
						}
					}
					else
					{
						if(!m_ListModel3.contains(portName))
							m_ListModel3.addElement(portName);
					}       


				}
			}
		}

	}

	/**
	 * Acts only for a displayed VLAN whose cached interface table contains the clicked value. It
	 * copies that member's backbone and untagged VLAN names into the two read-only fields,
	 * blanking either one when it is null or empty. A port added with >> but not yet saved is
	 * absent from the cache, so the fields keep their previous text.
	 */
	final void jList3MouseClicked(MouseEvent evt)
	{   

		if(m_vlanName.equals(""))
			return;
		VLAN vLan = NECltCache.instance(m_neName).getVLANCltCache().getVLANfromCache(m_vlanName);
		if(vLan.m_vlanInterfaces != null && vLan.m_vlanInterfaces.containsKey(jList3.getSelectedValue())) {
			VLANInterface vInterface = (VLANInterface)vLan.m_vlanInterfaces.get(jList3.getSelectedValue());


			if(vInterface.m_backboneVlan != null && vInterface.m_backboneVlan.equals("") == false)
			{			
				jComboBox2.setText(vInterface.m_backboneVlan);
			}
			else
			{
				jComboBox2.setText("");
			}

			if(vInterface.m_untaggedVlan != null && vInterface.m_untaggedVlan.equals("") == false)
			{			
				m_jtxtUntagedVlan.setText(vInterface.m_untaggedVlan);
			}
			else
			{
				m_jtxtUntagedVlan.setText("");
			}

		}		

	}     

	/**
	 * Index 0 (port-based) disables the protocol boxes and forces All on. Index 1 (protocol-based)
	 * enables them and clears All. The individual boxes keep their selected state either way.
	 */
	private void jComboBox1ActionPerformed(ActionEvent evt) {
		if(jComboBox1.getSelectedIndex() == 0)
		{
			jCheckBox1.setEnabled(false);
			jCheckBox2.setEnabled(false);
			jCheckBox3.setEnabled(false);
			jCheckBox4.setEnabled(false);
			jCheckBox5.setEnabled(false);
			jCheckBox6.setEnabled(false);
			jCheckBox7.setEnabled(false);
			jCheckBox8.setSelected(true);
			jCheckBox8.setEnabled(false);

		}
		else if(jComboBox1.getSelectedIndex() == 1)
		{
			jCheckBox1.setEnabled(true);
			jCheckBox2.setEnabled(true);
			jCheckBox3.setEnabled(true);
			jCheckBox4.setEnabled(true);
			jCheckBox5.setEnabled(true);
			jCheckBox6.setEnabled(true);
			jCheckBox7.setEnabled(true);
			jCheckBox8.setSelected(false);
			jCheckBox8.setEnabled(true);
		}

	}

	/**
	 * Removes every selected member from the member list. The candidate list is not changed, and
	 * an empty selection does nothing.
	 */
	private void jButton2ActionPerformed(ActionEvent evt) {
		if(jList3.getSelectedIndex() == -1)
		{
			return;
		}
		// Values are collected first and removed by value, so shifting indices during removal do
		// not matter.
		Object[] selectedPorts = jList3.getSelectedValues();
		Object selectedPort = null;
		for(int i =0;i<selectedPorts.length;i++)
		{
			selectedPort = selectedPorts[i];
			m_ListModel3.removeElement(selectedPort);
		}
	}

	/**
	 * Copies each selected candidate into the member list unless an equal entry is already there.
	 * Candidates stay in the left list, so repeated clicks add nothing new.
	 */
	private void jButton1ActionPerformed(ActionEvent evt) {

		if(jList2.getSelectedIndex() == -1)
		{
			return;
		}
		Object[] selectedPorts = jList2.getSelectedValues();
		Object selectedPort = null;
		for(int i =0;i<selectedPorts.length;i++)
		{
			selectedPort = selectedPorts[i];
			boolean addPort = true;
			for(int j =0;j< m_ListModel3.size();j++)
			{
				if(m_ListModel3.getElementAt(j).equals(selectedPort))
				{	
					addPort = false;
					break;
				}
			}
			if(addPort)
				m_ListModel3.addElement(selectedPort);
		}		
	}


	/**
	 * Fills the type combo, makes the two name fields read-only, creates and binds both list
	 * models, starts with Ports checked, and sets up ID validation.
	 */
	private void initOtherComponents() {
		// Adding the first item to the empty combo selects it and fires its action listener, so
		// the protocol boxes start in the port-based state.
		jComboBox1.addItem("Port Based");
		jComboBox1.addItem("Protocol Based");

		jComboBox2.setEditable(false);
		jComboBox2.setText("");
		m_jtxtUntagedVlan.setEditable(false);
		m_ListModel2 = new DefaultListModel();
		m_ListModel3 = new DefaultListModel();

		jList2.setModel(m_ListModel2);
		jList3.setModel(m_ListModel3);

		m_jchkPorts.setSelected(true);

		// Accepts an empty value or an integer from 1 to 4094. CLEAR_FIELD makes the field discard
		// any entry the validator rejects.
		JCIntegerValidator intValid = new JCIntegerValidator();
		intValid.setAllowNull(true);
		intValid.setDisplayPattern("####");
		intValid.setEditPattern("");
		intValid.setRange(new Integer(1),new Integer(4094));
		JCInvalidInfo INVALID_INFO = jTextField2.getInvalidInfo();

		INVALID_INFO.setInvalidPolicy(JCInvalidInfo.CLEAR_FIELD);

		jTextField2.setValueModel(new IntegerValueModel());
		jTextField2.setValidator(intValid);
		jTextField2.setInvalidInfo(INVALID_INFO);
		jTextField2.setToolTipText("enter a number between 2 - 4094");

		jTextField1.setDocument(new ValidationDocument(3,32L));
	}
	/**
	 * Clears and rebuilds the candidate list from physical ports only, skipping "st"/"vg" names.
	 * It keeps those not already used by a VLAN of the selected type. For a displayed VLAN it then
	 * appends that VLAN's physical members to the member list, skipping members flagged
	 * m_excludeDefaultVlan in "DEFAULT". The member list is not cleared here, so callers empty it
	 * first.
	 */
	private void loadAllPorts()
	{
		Vector vcPorts = NECltCache.instance(m_neName).getVLANCltCache().getAllPhysicalPorts();
		m_ListModel2.removeAllElements();
		Vector portbasedVlanPorts = NECltCache.instance(m_neName).getVLANCltCache().getAllPortbasedVLANPorts();

		String portName;

		for(int i =vcPorts.size()-1;vcPorts.size() > 0 && i>=0;i--)
		{
			portName = (String)vcPorts.get(i);
			if(portName.startsWith("st") || portName.startsWith("vg")  )
				continue;
			if(jComboBox1.getSelectedIndex() == 0) {

				if(portbasedVlanPorts != null && !portbasedVlanPorts.contains(portName) )
				{
					if(!m_ListModel2.contains(portName))
						m_ListModel2.addElement(portName);	
				}
			}
			else if(jComboBox1.getSelectedIndex() == 1)
			{

				// The in-use list is refetched for each port in protocol-based mode.
				Vector protocolPorts = NECltCache.instance(m_neName).getVLANCltCache().getAllProtocolbasedVLANPorts(getAllSelectedProtocols());
				if(protocolPorts != null && !protocolPorts.contains(portName))
				{
					if(!m_ListModel2.contains(portName))
						m_ListModel2.addElement(portName);
				}
			}	
		}

		if(m_vlanName.equals(""))
			return;

		Vector vectorRef;	
		VLAN vLan = NECltCache.instance(m_neName).getVLANCltCache().getVLANfromCache(m_vlanName);
		Hashtable vlInterfaces = null;
		if(vLan.m_vlanInterfaces != null )
		{
			vectorRef = new Vector(vLan.m_vlanInterfaces.keySet());
			// The table is kept for every VLAN but read only when the name is "DEFAULT".
			vlInterfaces = vLan.m_vlanInterfaces;
		}
		else
		{
			vectorRef = new Vector();
		}

		for(int i=vectorRef.size()-1;vectorRef.size() > 0 && i>=0;i--)
		{
			portName = (String)vectorRef.get(i);
			if(m_vlanName.equals("DEFAULT"))
			{
				VLANInterface vInterface  = (VLANInterface)vlInterfaces.get(portName);
				if(!vInterface.m_excludeDefaultVlan && !portName.startsWith("st") && !portName.startsWith("vg"))
				{
					if(!m_ListModel3.contains(portName))
						m_ListModel3.addElement(portName);
				}
			}
			else
			{

				if(!portName.startsWith("st") && !portName.startsWith("vg"))
				{
					if(!m_ListModel3.contains(portName))
						m_ListModel3.addElement(portName);
				}
			}	
		}
	}

	/**
	 * Diffs the member list against the cached VLAN held under the typed name. Any deletion sends
	 * modifyPortListForVlan with both lists. Additions alone send addPortsToVlan. With no change
	 * and an empty member list, modifyPortListForVlan is sent with two empty lists; otherwise
	 * nothing is sent. Example with Ports checked: cached {p1, p2} and list {p2, p3} give deleted
	 * [p1] and added [p3], so the modify call is made. Errors of the four caught types come back
	 * as their message text.
	 */
	public String addPortsToVLAN()
	{
		String vlanName =jTextField1.getText();
		if(vlanName.equals(""))
		{
			return "Select Vlan Name";
		}
		try
		{
			VLANManagementIntf vlanMgr =RSActions.getClientProcessor().getNEIntfFactory().getVLANManagementIntf();
			LinkedList tempList = new LinkedList();
			// Snapshot of the member list in display order, shared by both diff helpers.
			int i = 0;
			for(;i<m_ListModel3.size();i++) {
				tempList.add(m_ListModel3.get(i));
			}  
			LinkedList LinkedList4PortsDeleted = getAllDeletedPorts(vlanName,tempList);
			LinkedList LinkedList4PortsAdded = getAllAddedPorts(vlanName,tempList);      	
			if(LinkedList4PortsDeleted.size() >0)
			{
				vlanMgr.modifyPortListForVlan(m_neName,vlanName,LinkedList4PortsDeleted,LinkedList4PortsAdded);
				return "Success";
			}
			else if(LinkedList4PortsAdded.size() >0)
			{
				vlanMgr.addPortsToVlan(m_neName,vlanName,LinkedList4PortsAdded);
				return "Success";
			}
			else if(LinkedList4PortsDeleted.size() == 0 && LinkedList4PortsAdded.size() == 0 && m_ListModel3.size() == 0)
			{
				vlanMgr.modifyPortListForVlan(m_neName,vlanName,LinkedList4PortsDeleted,LinkedList4PortsAdded);
				return "Success";	        	
			}
			// Also returned when no server call was needed.
			return "Success";
		}
		catch(RemoteException ex)
		{
			return ex.getMessage();
		}
		catch(OperationFailedException ex)
		{
			return  ((NeoEmsException)ex).getMessage();
		}
		catch(NumberFormatException ex)
		{
			return ex.getMessage();
		}
		catch(InvalidArgumentException ex)
		{
			return ((NeoEmsException)ex).getMessage();
		}
	}
	public boolean isEnablel4Bridging()
	{
		return m_jchkL4Bridging.isSelected();
	} 
	/**
	 * Sends the L4 Bridging box state for the VLAN and element given as arguments, not m_neName.
	 * An empty VLAN name returns a prompt without calling the server.
	 */
	public String enableL4Bridging(String vlanName,String neName)
	{
		if(vlanName.equals(""))
		{
			return "Select Vlan Name";
		}
		try
		{
			VLANManagementIntf vlanMgr =RSActions.getClientProcessor().getNEIntfFactory().getVLANManagementIntf();
			vlanMgr.applyL4Bridging(neName,vlanName,m_jchkL4Bridging.isSelected());
			return "Success";
		}
		catch(RemoteException ex)
		{
			return ex.getMessage();
		}
		catch(OperationFailedException ex)
		{
			return  ((NeoEmsException)ex).getMessage();
		}
		catch(NumberFormatException ex)
		{
			return ex.getMessage();
		}
		catch(InvalidArgumentException ex)
		{
			return ((NeoEmsException)ex).getMessage();
		}
	}
	/**
	 * Checks that ID and name are present, parses the ID as a long and keeps 2..4094, then builds
	 * a VLAN with a type string and, for protocol-based, a protocol list. It sends the VLAN with
	 * the member list in display order through createAndAddPortsToVlan. Example: "4095" returns
	 * "Invalid Vlan ID" before any server call, while "x12" fails to parse and returns the
	 * NumberFormatException message.
	 */
	public String createVLAN()
	{
		if(jTextField2.getText().equals(""))
		{
			return  "Enter VlanID";
		}
		if(jTextField1.getText().equals(""))
		{
			return  "Enter Vlan Name";
		}
		try
		{
			long vlanId = Long.parseLong(jTextField2.getText().trim());
			if(vlanId >4094L || vlanId < 2L)
				return  "Invalid Vlan ID";
			VLANManagementIntf vlanMgr =RSActions.getClientProcessor().getNEIntfFactory().getVLANManagementIntf();
			VLAN vlan = new VLAN(jTextField1.getText().trim(), vlanId);
			if(jComboBox1.getSelectedIndex() == 0)
			{
				vlan.m_vlanType = "port-based";
			}
			else if(jComboBox1.getSelectedIndex() == 1)
			{
				vlan.m_vlanType = "protocol-based";
				LinkedList list = new LinkedList();
				// All overrides the individual boxes and yields seven entries. showVlan treats
				// that count as "every protocol".
				if(jCheckBox8.isSelected())
				{
					list.add(jCheckBox1.getLabel().toLowerCase());
					list.add(jCheckBox2.getLabel().toLowerCase());
					list.add(jCheckBox3.getLabel().toLowerCase());
					list.add(jCheckBox4.getLabel().toLowerCase());
					list.add(jCheckBox5.getLabel().toLowerCase());
					list.add(jCheckBox6.getLabel().toLowerCase());
					// Written as a literal because lower-casing the box label "Bridged Protocols"
					// would keep the space and not give this hyphenated form.
					list.add("bridged-protocols");
				}
				else
				{
					if(jCheckBox1.isSelected())
					{
						list.add(jCheckBox1.getLabel().toLowerCase());
					}
					if(jCheckBox2.isSelected())
					{
						list.add(jCheckBox2.getLabel().toLowerCase());
					}
					if(jCheckBox3.isSelected())
					{
						list.add(jCheckBox3.getLabel().toLowerCase());
					}
					if(jCheckBox4.isSelected())
					{
						list.add(jCheckBox4.getLabel().toLowerCase());
					}
					if(jCheckBox5.isSelected())
					{
						list.add(jCheckBox5.getLabel().toLowerCase());
					}
					if(jCheckBox6.isSelected())
					{
						list.add(jCheckBox6.getLabel().toLowerCase());
					}
					if(jCheckBox7.isSelected())
					{
						list.add("bridged-protocols");
					} 	
				}
				vlan.m_vlanProtocols = list;
			}
			// An empty member list is sent as an empty LinkedList, not null.
			LinkedList list =new LinkedList();
			if(m_ListModel3.size() > 0)
			{
				for(int i = 0;i<m_ListModel3.size();i++)
				{
					list.add(m_ListModel3.get(i));
				}
			}
			vlanMgr.createAndAddPortsToVlan(m_neName,vlan,list);
			return "Success";
		}
		catch(RemoteException ex)
		{
			return ex.getMessage();
		}
		catch(OperationFailedException ex)
		{
			return  ((NeoEmsException)ex).getMessage();
		}
		catch(NumberFormatException ex)
		{
			return ex.getMessage();
		}
		catch(InvalidArgumentException ex)
		{
			return ((NeoEmsException)ex).getMessage();
		}
	}  
	/**
	 * Changes only the element name. Lists and fields keep what they show until clear() or
	 * showVlan() reloads them.
	 */
	public void setDefaults(String serverName)
	{
		m_neName = serverName;
	}
	/**
	 * Resets the form for a new VLAN. m_vlanName is emptied before loadAllPorts, so no cached
	 * members are loaded, and type index 0 is chosen first so candidates are filtered as
	 * port-based. It hides the backbone and untagged fields, unlocks ID, name and type, disables
	 * the protocol boxes with All checked, and removes the Others tab.
	 */
	public void clear()
	{

		m_vlanName = "";

		jComboBox2.setVisible(false);
		jLabel4.setVisible(false);

		m_jlblUnTagVLANName.setVisible(false);
		m_jtxtUntagedVlan.setVisible(false);

		jTextField2.setEditable(true);

		jTextField2.setValue(null);

		jTextField1.setText("");

		jComboBox1.setSelectedIndex(0);

		enableView(true);
		// Runs after the combo change, so the protocol boxes end up disabled whatever the combo
		// handler did.
		enableProtocols(false);

		// Clears every box, then selects All, so a fresh form reads as "all protocols".
		jCheckBox1.setSelected(false);
		jCheckBox2.setSelected(false);
		jCheckBox3.setSelected(false);
		jCheckBox4.setSelected(false);
		jCheckBox5.setSelected(false);
		jCheckBox6.setSelected(false);
		jCheckBox7.setSelected(false);
		jCheckBox8.setSelected(false);

		jCheckBox8.setSelected(true);


		m_ListModel3.removeAllElements();
		m_ListModel2.removeAllElements();
		m_jchkPorts.setSelected(true);
		m_jchkSmartTrunk.setSelected(false);
		m_jchkVCGrp.setSelected(false);
		loadAllPorts();
		if(jTabbedPane1.getTabCount() == 3)
		{
			jTabbedPane1.remove(2);
		}
	}
	/**
	 * Loads a cached VLAN read-only and records its name in m_vlanName for the other handlers. The
	 * ID field is unlocked while its value is reset and set, then locked again. Protocol boxes are
	 * ticked from the VLAN's protocol list. The Others tab reappears only for some protocol sets.
	 * Finally the member kinds reset to Ports only and loadAllPorts reloads candidates and
	 * physical members.
	 */
	public void showVlan(String serverName, VLAN vlan)
	{
		m_vlanName = vlan.m_vlanName;

		jComboBox2.setVisible(true);
		jLabel4.setVisible(true);

		m_jlblUnTagVLANName.setVisible(true);
		m_jtxtUntagedVlan.setVisible(true);

		// The long ID is turned into an Integer through its decimal string for the integer value
		// model.
		Integer vlid = new Integer(Long.toString(vlan.m_vlanId));

		jTextField2.setEditable(true);

		jTextField2.setValue(null);
		jTextField2.setValue(vlid);

		jTextField2.setEditable(false);

		jTextField1.setText(vlan.m_vlanName);

		String vlanType = vlan.m_vlanType;
		// The Others tab is always removed first and re-added below only if the protocol set
		// qualifies.
		if(jTabbedPane1.getTabCount() == 3)
		{
			jTabbedPane1.remove(2);
		}
		String protocol;

		jCheckBox1.setSelected(false);
		jCheckBox2.setSelected(false);
		jCheckBox3.setSelected(false);
		jCheckBox4.setSelected(false);
		jCheckBox5.setSelected(false);
		jCheckBox6.setSelected(false);
		jCheckBox7.setSelected(false);
		jCheckBox8.setSelected(false);

		if(vlanType.equals("port-based"))
		{
			jComboBox1.setSelectedIndex(0);
			jCheckBox8.setSelected(true);
		}
		else if(vlanType.equals("protocol-based"))
		{
			jComboBox1.setSelectedIndex(1);

			LinkedList list = vlan.m_vlanProtocols;

			// seven protocols means every protocol is selected
			if(list.size() != 7)
			{
				for(int i =0;i<list.size();i++)
				{
					protocol = (String)list.get(i);
					// Matches are case-insensitive against the box labels, and "atalk" also ticks
					// AppleTalk. Entries matching no box, such as "l4bdg", set nothing.
					if(protocol.equalsIgnoreCase(jCheckBox1.getLabel()))
					{
						jCheckBox1.setSelected(true);
					}		
					else if(protocol.equalsIgnoreCase(jCheckBox2.getLabel()))
					{
						jCheckBox2.setSelected(true);
					}
					else if(protocol.equalsIgnoreCase(jCheckBox3.getLabel()) || protocol.equalsIgnoreCase("atalk"))
					{
						jCheckBox3.setSelected(true);
					}
					else if(protocol.equalsIgnoreCase(jCheckBox4.getLabel()))
					{
						jCheckBox4.setSelected(true);
					}
					else if(protocol.equalsIgnoreCase(jCheckBox5.getLabel()))
					{
						jCheckBox5.setSelected(true);
					}
					else if(protocol.equalsIgnoreCase(jCheckBox6.getLabel()))
					{
						jCheckBox6.setSelected(true);
					}
					else if(protocol.equalsIgnoreCase("bridged-protocols"))
					{
						jCheckBox7.setSelected(true);
					}	
				}
			}
			else
			{
				jCheckBox8.setSelected(true);
			}

			// The Others tab is shown for exactly {ip, ipx, l4bdg}, {ip, ipx}, {ip or ipx, l4bdg},
			// or a lone ip or ipx, each in lower or upper case. The L4 Bridging box then mirrors
			// vlan.m_l4Bridging. Example: ["IP", "l4bdg"] has size 2, fails the ip+ipx test,
			// passes the second test, and adds the tab.
			if(vlan.m_vlanProtocols.size() == 3)	
			{
				if((vlan.m_vlanProtocols.contains("ip") || vlan.m_vlanProtocols.contains("IP")) && 
						(vlan.m_vlanProtocols.contains("ipx") || vlan.m_vlanProtocols.contains("IPX")) &&
						(vlan.m_vlanProtocols.contains("l4bdg")|| vlan.m_vlanProtocols.contains("L4BDG")))
				{
					if(jTabbedPane1.getTabCount() == 2)
					{
						jTabbedPane1.add("Others",m_jpnlOthers);
					}
					m_jchkL4Bridging.setSelected(vlan.m_l4Bridging);
				}
			}
			else if(vlan.m_vlanProtocols.size() == 2)	
			{
				if((vlan.m_vlanProtocols.contains("ip") ||  vlan.m_vlanProtocols.contains("IP")) && 
						(vlan.m_vlanProtocols.contains("ipx") || vlan.m_vlanProtocols.contains("IPX")))
				{
					if(jTabbedPane1.getTabCount() == 2)
					{
						jTabbedPane1.add("Others",m_jpnlOthers);
					}
					m_jchkL4Bridging.setSelected(vlan.m_l4Bridging);
				}
				else if((vlan.m_vlanProtocols.contains("ip") ||  vlan.m_vlanProtocols.contains("IP") ||
						vlan.m_vlanProtocols.contains("ipx") || vlan.m_vlanProtocols.contains("IPX")) && 
						(vlan.m_vlanProtocols.contains("l4bdg")|| vlan.m_vlanProtocols.contains("L4BDG")))
				{
					if(jTabbedPane1.getTabCount() == 2)
					{
						jTabbedPane1.add("Others",m_jpnlOthers);
					}
					m_jchkL4Bridging.setSelected(vlan.m_l4Bridging);
				}
			}
			else if(vlan.m_vlanProtocols.size() == 1)	
			{
				if((vlan.m_vlanProtocols.contains("ip") || vlan.m_vlanProtocols.contains("IP") || 
						vlan.m_vlanProtocols.contains("ipx") || vlan.m_vlanProtocols.contains("IPX")))
				{
					if(jTabbedPane1.getTabCount() == 2)
					{
						jTabbedPane1.add("Others",m_jpnlOthers);
					}  
					m_jchkL4Bridging.setSelected(vlan.m_l4Bridging);
				}
			}
			// Sets All from the list length alone, overriding the earlier setting.
			jCheckBox8.setSelected(list.size() == 7);
		}
		// Locks ID, name and type and disables every protocol box.
		enableView(false);
		enableProtocols(false);

		m_ListModel3.removeAllElements();
		m_ListModel2.removeAllElements();

		// Only physical members reload here. Smart trunk and VC group members appear once their
		// boxes are checked.
		m_jchkPorts.setSelected(true);
		m_jchkSmartTrunk.setSelected(false);
		m_jchkVCGrp.setSelected(false);
		loadAllPorts();

	}

	/**
	 * Locks or unlocks the ID field, the name field and the type combo together.
	 */
	private void enableView(boolean enable)
	{
		jTextField2.setEditable(enable);

		jTextField1.setEditable(enable);
		jComboBox1.setEnabled(enable);
	}
	/**
	 * Enables or disables all eight protocol boxes, All included.
	 */
	private void enableProtocols(boolean enable)   
	{
		jCheckBox1.setEnabled(enable);
		jCheckBox2.setEnabled(enable);
		jCheckBox3.setEnabled(enable);
		jCheckBox4.setEnabled(enable);
		jCheckBox5.setEnabled(enable);
		jCheckBox6.setEnabled(enable);
		jCheckBox7.setEnabled(enable);
		jCheckBox8.setEnabled(enable);   
	}

	/**
	 * Returns the entries of currentPorts that are not keys of the cached VLAN's interface table,
	 * in list order. If the VLAN has no table, every entry counts as added.
	 */
	private LinkedList getAllAddedPorts(String vlanName,LinkedList currentPorts)
	{
		VLAN vlan = NECltCache.instance(m_neName).getVLANCltCache().getVLANfromCache(vlanName);
		LinkedList addedPorts = new LinkedList();
		for(int i = 0;i< currentPorts.size();i++)
		{
			Object portName = currentPorts.get(i);
			if(vlan.m_vlanInterfaces == null) {
				addedPorts.add(portName);
			}
			else if(!vlan.m_vlanInterfaces.containsKey(portName)) {
				addedPorts.add(portName);
			}
		}
		return addedPorts;
	}

	/**
	 * Returns every interface key of the cached VLAN that is absent from currentPorts, of the
	 * kinds the member list shows now: smart trunks and VC groups only while their box is checked,
	 * physical ports only while Ports is checked and, in "DEFAULT", not those flagged
	 * m_excludeDefaultVlan. If the VLAN has no interface table, the result is empty.
	 */
	private LinkedList getAllDeletedPorts(String vlanName,LinkedList currentPorts)
	{  
		VLAN vlan = NECltCache.instance(m_neName).getVLANCltCache().getVLANfromCache(vlanName);
		LinkedList deletedPorts = new LinkedList();
		if(vlan.m_vlanInterfaces != null )
		{
			for(Enumeration enu = vlan.m_vlanInterfaces.keys();enu.hasMoreElements();)
			{
				String portName = (String)enu.nextElement();
				// A member the list does not show cannot have been removed by the user.
				boolean shown;
				// Example: with Smart Trunk unchecked, a cached member "st1" missing from
				// currentPorts is not reported, because the list never showed it.
				if(portName.startsWith("st"))
					shown = m_jchkSmartTrunk.isSelected();
				else if(portName.startsWith("vg"))
					shown = m_jchkVCGrp.isSelected();
				else
					shown = m_jchkPorts.isSelected() && !(vlanName.equals("DEFAULT") && ((VLANInterface)vlan.m_vlanInterfaces.get(portName)).m_excludeDefaultVlan);
				if(shown && !currentPorts.contains(portName))
					deletedPorts.add(portName);   		
			}
		}
		else
		{
			return deletedPorts;
		}
		return deletedPorts;
	}


	/**
	 * Index of the active tab: 0 General, 1 Membership, 2 Others while that tab is present.
	 */
	public int getSelectedPanel()
	{
		return jTabbedPane1.getSelectedIndex();
	}

	/**
	 * Creates the shared panel on first use and registers it with the broker for object types 2200
	 * (VLAN keys in update), 2400 (smart-trunk changes) and 1207 (VC-group keys). Later calls
	 * ignore their arguments and return the existing panel; setDefaults changes its element name.
	 */
	public static CreateVLANPanel instance(String serverName,JLabel statusBar) {
		if(m_createVLANPanel == null) {
			m_createVLANPanel = new CreateVLANPanel(serverName,statusBar);
			ServerBroker broker = ServerBroker.instance();
			broker.addObserver(2200,m_createVLANPanel);
			broker.addObserver(2400,m_createVLANPanel);
			broker.addObserver(1207,m_createVLANPanel);
		}
		return m_createVLANPanel;
	}
	/**
	 * Unregisters the shared panel from all three types and forgets it, so the next instance()
	 * call builds and registers a new panel.
	 */
	public void processCleanUp() {
		ServerBroker broker = ServerBroker.instance();
		broker.deleteObserver(2200,m_createVLANPanel);
		broker.deleteObserver(2400,m_createVLANPanel);
		broker.deleteObserver(1207,m_createVLANPanel);
		m_createVLANPanel = null;
	}
	/**
	 * Gives the protocols used to look up ports already in protocol-based VLANs. For a displayed
	 * protocol-based VLAN it copies the cached protocol list as stored. For a displayed VLAN of
	 * another type it returns an empty list. For a new VLAN it reads the boxes, where All yields
	 * seven lower-case names.
	 */
	private Vector getAllSelectedProtocols()
	{
		Vector vct = new Vector();

		if(m_vlanName.equals("") == false)
		{
			VLAN vLan = NECltCache.instance(m_neName).getVLANCltCache().getVLANfromCache(m_vlanName);
			if(vLan.m_vlanType.equals("protocol-based"))
			{

				for(int i = 0;i<vLan.m_vlanProtocols.size();i++)
				{
					vct.add(vLan.m_vlanProtocols.get(i));
				}
				return vct;
			}
		}
		else if(jCheckBox8.isSelected())
		{
			vct.add(jCheckBox1.getLabel().toLowerCase());
			vct.add(jCheckBox2.getLabel().toLowerCase());
			vct.add(jCheckBox3.getLabel().toLowerCase());
			vct.add(jCheckBox4.getLabel().toLowerCase());
			vct.add(jCheckBox5.getLabel().toLowerCase());
			vct.add(jCheckBox6.getLabel().toLowerCase());
			vct.add("bridged-protocols");
		}
		else
		{
			{
				if(jCheckBox1.isSelected())
				{
					vct.add(jCheckBox1.getLabel().toLowerCase());
				}
				if(jCheckBox2.isSelected())
				{
					vct.add(jCheckBox2.getLabel().toLowerCase());
				}
				if(jCheckBox3.isSelected())
				{
					vct.add(jCheckBox3.getLabel().toLowerCase());
				}
				if(jCheckBox4.isSelected())
				{
					vct.add(jCheckBox4.getLabel().toLowerCase());
				}
				if(jCheckBox5.isSelected())
				{
					vct.add(jCheckBox5.getLabel().toLowerCase());
				}
				if(jCheckBox6.isSelected())
				{
					vct.add(jCheckBox6.getLabel().toLowerCase());
				}  
				if(jCheckBox7.isSelected())
				{
					vct.add("bridged-protocols");
				} 	
			}
		}
		return vct;

	}
	/**
	 * Handles broker notifications for this element only. A modification of the displayed VLAN
	 * redraws it through showVlan. Additions and deletions of smart trunks (2400) or VC groups
	 * (1207) edit the candidate list only while the matching box is checked, without the in-use
	 * filtering the box handlers apply.
	 */
	public void update(Object  message) 
	{

		ClientMessage clientMessage=(ClientMessage)message;

		int objectType  =clientMessage.getType();
		int messageType = clientMessage.getCommandCode();

		RSObjectKey rsObjectkey = (RSObjectKey)clientMessage.getKey();
		String ne_name = rsObjectkey.m_neName;

		if(!ne_name.equals(m_neName))
		{
			return ;
		}

		// command codes: 3 modified, 1 added, 2 deleted
		if(messageType == 3 && objectType == 2200)
		{
			// For VLAN messages the key's identifier is an RSVlanKey whose own identifier is the
			// VLAN name.
			RSVlanKey vlanKey =  (RSVlanKey)rsObjectkey.m_objectIdentifier;
			String vlname = vlanKey.m_objectIdentifier;
			VLAN vlanObject  = (VLAN)clientMessage.getObjectRef();
			if(!m_vlanName.equals(vlname))
			{
				return ;
			}

			if(objectType == 2200)
			{
				showVlan(ne_name,vlanObject);
			}

		}
		else if(messageType == 1)
		{
			if(objectType == 2400)
			{ 
				if(m_jchkSmartTrunk.isSelected())
				{
					m_ListModel2.addElement(rsObjectkey.m_objectIdentifier);
				}
			}
			else if(objectType == 1207)
			{
				if(m_jchkVCGrp.isSelected())
				{
					// For VC groups the candidate entry is the group name taken from the
					// VCGroupKey, matching the names the cache supplies.
					VCGroupKey vCGkey = (VCGroupKey)rsObjectkey.m_objectIdentifier;
					m_ListModel2.addElement(vCGkey.getGroupName());
				}	
			}
		}
		else if(messageType == 2)
		{

			if(objectType == 2400)
			{ 
				if(m_jchkSmartTrunk.isSelected())
				{
					m_ListModel2.removeElement(rsObjectkey.m_objectIdentifier);
				}
			}
			else if(objectType == 1207)
			{
				if(m_jchkVCGrp.isSelected())
				{
					VCGroupKey vCGkey = (VCGroupKey)rsObjectkey.m_objectIdentifier;
					m_ListModel2.removeElement(vCGkey.getGroupName());
				}
			}
		}
	}

	private JPanel jPanel1;
	private JTabbedPane jTabbedPane1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JLabel jLabel1;
	private JLabel jLabel2;
	/**
	 * VLAN name. createVLAN and addPortsToVLAN read it, and showVlan fills it.
	 */
	private JTextField jTextField1;
	/**
	 * VLAN ID field. Empty means no value, and showVlan sets it, then makes it read-only.
	 */
	private JCTextField jTextField2;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JLabel jLabel3;
	/**
	 * VLAN type: index 0 is port-based, index 1 protocol-based. Many handlers branch on this
	 * index.
	 */
	private JComboBox jComboBox1;
	private JPanel jPanel6;
	private JCheckBox jCheckBox1;
	private JCheckBox jCheckBox2;
	private JCheckBox jCheckBox3;
	private JCheckBox jCheckBox4;
	private JCheckBox jCheckBox5;
	private JCheckBox jCheckBox6;
	private JCheckBox jCheckBox7;
	/**
	 * "All" box. When selected it replaces the seven individual protocol boxes in createVLAN and
	 * getAllSelectedProtocols.
	 */
	private JCheckBox jCheckBox8;
	private JPanel jPanel7;
	private JPanel jPanel8;
	private JScrollPane jScrollPane2;
	/**
	 * Candidate port list bound to m_ListModel2.
	 */
	private JList jList2;
	private JScrollPane jScrollPane3;
	/**
	 * Member port list bound to m_ListModel3.
	 */
	private JList jList3;
	private JPanel jPanel9;
	private JButton jButton1;
	private JButton jButton2;
	private JPanel jPanel10;
	private JLabel jLabel4;
	private JTextField jComboBox2;  
	private JLabel m_jlblUnTagVLANName;
	private JTextField m_jtxtUntagedVlan;
	private JPanel jPanel13;
	private JCheckBox m_jchkPorts;
	private JCheckBox m_jchkSmartTrunk;
	private JCheckBox m_jchkVCGrp;

	/**
	 * Panel of the Others tab, detached and reattached at runtime by clear() and showVlan().
	 */
	private JPanel m_jpnlOthers;
	private JPanel jPanel11;     
	private JCheckBox m_jchkL4Bridging;
	private JPanel jPanel12;

}
