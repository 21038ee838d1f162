/*
 * A Swing form that applies one named ACL to a single port of a network element, with the user
 * choosing traffic direction, logging and policy. On construction it splits the given "ne:acl"
 * name, builds the widgets and starts a background load. The load fetches the L4-bridged ports of
 * each VLAN from the server and drops ports already used by cached ACLs on that element; the rest
 * appear in the port list. processCreate sends the current choices to the server in the same
 * background pattern, reporting progress and toggling the command bar through the
 * AclEventListener. The panel observes event types 2200 and 1004 to rebuild or trim the list, and
 * cleanup must be called to unregister it.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.ClientProcessor;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.interfaces.VLANManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.ACL;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLPort;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.VLAN;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

import javax.ejb.EJBObject;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class AclManagerPortPanel extends JPanel implements NeoEmsObserver {
	private ButtonGroup m_butGrpTrafficPattern;
	private ButtonGroup m_butGrpLogging;
	private ButtonGroup m_butGrpPolicy;
	/**
	 * These three hold the value written by the last radio-button handler, and stay null until the
	 * user clicks a button in that group because no button starts selected.
	 */
	private String m_strTrafficPattern;
	private String m_strLogging;
	private String m_strPolicy;
	private String m_aclName;
     String m_neName;
	private DefaultListModel m_lstModelPorts;
	/**
	 * Overwritten by both getAllPortInfo and processCreate; each worker's finished() reads this
	 * field when it completes, not the value it had when the worker started.
	 */
	String m_statusKey;
	private StatusData m_statusData;
	AclEventListener m_aclIntf;
	/**
	 * Port names already bound to some ACL on this element; filled from the client cache and
	 * extended by port-creation events, and only ever appended to in this class.
	 */
	private Vector m_existingPorts;
	/**
	 * Flattened ports of every VLAN in m_hashPorts, rebuilt by showPorts; a port on two VLANs
	 * appears twice here.
	 */
	private Vector m_avaliablePorts;
    /**
     * Maps VLAN name to a Vector of port-name Strings; null until the first load succeeds, which
     * update() uses to ignore early events.
     */
    private Hashtable m_hashPorts;
    private JPanel m_jpnlPortBase;
    private JPanel m_jpnlaclInfo;
    private JLabel m_jlblaclName;
    private JTextField m_jtxtaclName;
    private JPanel m_jpnlPorts;
    private JScrollPane m_jscrlPortList;
    private JList m_jlstportList;
	private JPanel m_jpnlTrafficPattern;
	private JRadioButton m_jradinBound;
	private JRadioButton m_jradoutBound;
	private JRadioButton m_jradBoth;
	private JPanel m_jpnlLogging;
    private JRadioButton m_jradon;
    private JRadioButton m_jradoff;
	private JPanel m_jpnlPolicy;
	private JRadioButton m_jradexternal;
    private JRadioButton m_jradlocal;   
	
    /**
     * The name must contain a colon: "ne1:acl7" gives element "ne1" and ACL "acl7"; without one,
     * indexOf returns -1 and the second substring throws StringIndexOutOfBoundsException.
     */
    public AclManagerPortPanel(String name,AclEventListener aclIntf){
    	super();
    	m_aclName = name.substring(name.indexOf(":")+1); 
    	m_neName=name.substring(0,name.indexOf(":"));
    	m_aclIntf=aclIntf;
    	// Order matters: initOtherComponents groups buttons created by initComponents and creates
    	// the vectors that the port load fills, so both must run before getAllPortInfo.
    	initComponents();
    	initOtherComponents();
    	getAllPortInfo();
    	ServerBroker sb=ServerBroker.instance();
    	// Registration happens after the load starts; events arriving before m_hashPorts is set
    	// are discarded by update().
    	sb.addObserver(2200,this);
    	sb.addObserver(1004,this);    	
    }
    
    /**
     * Places the port list in column 0 spanning four rows, the read-only ACL name in row 0, and
     * the traffic, logging and policy panels in rows 1 to 3.
     */
    private void initComponents() {//GEN-BEGIN:initComponents


        m_jpnlPortBase = new JPanel();
        m_jpnlaclInfo = new JPanel();
        m_jlblaclName = new JLabel();
        m_jtxtaclName = new JTextField();
        m_jpnlPorts = new JPanel();
        m_jscrlPortList = new JScrollPane();
        m_jlstportList = new JList();
        m_jpnlTrafficPattern = new JPanel();
        m_jradinBound = new JRadioButton();
        m_jradoutBound = new JRadioButton();
        m_jradBoth = new JRadioButton();
        m_jpnlLogging = new JPanel();
        m_jradon = new JRadioButton();
        m_jradoff = new JRadioButton();
        m_jpnlPolicy = new JPanel();
        m_jradexternal = new JRadioButton();
        m_jradlocal = new JRadioButton();

        m_jpnlPortBase.setLayout(new GridBagLayout());

        m_jpnlPortBase.setPreferredSize(new Dimension(552, 300));
        m_jpnlPortBase.setMinimumSize(new Dimension(552, 300));
        m_jpnlaclInfo.setLayout(new GridBagLayout());

        m_jpnlaclInfo.setPreferredSize(new Dimension(530, 260));
        m_jpnlaclInfo.setBorder(new TitledBorder("Apply To Port"));
        m_jpnlaclInfo.setMinimumSize(new Dimension(530, 260));
        m_jlblaclName.setText("ACL Name");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(0, 10, 0, 0);
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        m_jpnlaclInfo.add(m_jlblaclName, gridBagConstraints1);

        m_jtxtaclName.setPreferredSize(new Dimension(120, 16));
        m_jtxtaclName.setEditable(false);
        m_jtxtaclName.setMinimumSize(new Dimension(80, 16));
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridwidth = 4;
        gridBagConstraints2.insets = new Insets(0, 20, 0, 0);
        m_jpnlaclInfo.add(m_jtxtaclName, gridBagConstraints2);

        m_jpnlPorts.setBorder(new TitledBorder("Avaliable Ports"));
        m_jscrlPortList.setPreferredSize(new Dimension(150, 200));
        m_jscrlPortList.setMinimumSize(new Dimension(150, 200));
        m_jscrlPortList.setViewportView(m_jlstportList);

        m_jpnlPorts.add(m_jscrlPortList);

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.gridheight = 4;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        m_jpnlaclInfo.add(m_jpnlPorts, gridBagConstraints3);

        m_jpnlTrafficPattern.setPreferredSize(new Dimension(300, 55));
        m_jpnlTrafficPattern.setBorder(new TitledBorder(new EtchedBorder(), "Traffic Pattern"));
        m_jpnlTrafficPattern.setMinimumSize(new Dimension(300, 55));
        m_jradinBound.setText("In Bound");
        // The handlers ignore whether the event is a selection or a deselection; Swing's
        // ButtonGroup fires the old button's deselection before the new button's selection, so the
        // field ends with the new button's value.
        m_jradinBound.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                m_jradinBoundItemStateChanged(event);
            }
        });


        m_jpnlTrafficPattern.add(m_jradinBound);

        // setLabel sets the same button text as setText.
        m_jradoutBound.setLabel("Out Bound");
        m_jradoutBound.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                m_jradoutBoundItemStateChanged(event);
            }
        });


        m_jpnlTrafficPattern.add(m_jradoutBound);

        m_jradBoth.setLabel("Both");
        m_jradBoth.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                m_jradBothItemStateChanged(event);
            }
        });


        m_jpnlTrafficPattern.add(m_jradBoth);

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.gridwidth = 9;
        gridBagConstraints4.insets = new Insets(20, 10, 0, 0);
        m_jpnlaclInfo.add(m_jpnlTrafficPattern, gridBagConstraints4);

        m_jpnlLogging.setLayout(new GridBagLayout());

        m_jpnlLogging.setPreferredSize(new Dimension(300, 55));
        m_jpnlLogging.setBorder(new TitledBorder(new TitledBorder(new EtchedBorder(), ""), "Logging"));
        m_jpnlLogging.setMinimumSize(new Dimension(300, 55));
        m_jradon.setText("On");
        m_jradon.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                m_jradonItemStateChanged(event);
            }
        });
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.insets = new Insets(5, 0, 10, 20);
        m_jpnlLogging.add(m_jradon, gridBagConstraints5);

        m_jradoff.setText("Off");
        m_jradoff.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                m_jradoffItemStateChanged(event);
            }
        });
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.insets = new Insets(5, 20, 10, 0);
        m_jpnlLogging.add(m_jradoff, gridBagConstraints6);

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 2;
        gridBagConstraints7.gridwidth = 9;
        gridBagConstraints7.insets = new Insets(0, 10, 0, 0);
        m_jpnlaclInfo.add(m_jpnlLogging, gridBagConstraints7);

        m_jpnlPolicy.setLayout(new GridBagLayout());

        m_jpnlPolicy.setPreferredSize(new Dimension(300, 55));
        m_jpnlPolicy.setBorder(new TitledBorder(new EtchedBorder(), "Policy"));
        m_jpnlPolicy.setMinimumSize(new Dimension(300, 55));
        m_jradexternal.setText("External");
        m_jradexternal.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                m_jradexternalItemStateChanged(event);
            }
        });
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.insets = new Insets(5, 0, 10, 20);
        m_jpnlPolicy.add(m_jradexternal, gridBagConstraints8);

        m_jradlocal.setText("Local");
        m_jradlocal.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                m_jradlocalItemStateChanged(event);
            }
        });
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.insets = new Insets(5, 20, 10, 0);
        m_jpnlPolicy.add(m_jradlocal, gridBagConstraints9);

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 3;
        gridBagConstraints10.gridwidth = 9;
        gridBagConstraints10.insets = new Insets(0, 10, 0, 0);
        m_jpnlaclInfo.add(m_jpnlPolicy, gridBagConstraints10);

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridwidth = 14;
        gridBagConstraints11.gridheight = 7;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new Insets(0, 0, 5, 0);
        m_jpnlPortBase.add(m_jpnlaclInfo, gridBagConstraints11);

        this.add(m_jpnlPortBase);

    }//GEN-END:initComponents

    private void m_jbutCloseActionPerformed(ActionEvent event) {//GEN-FIRST:event_m_jbutCloseActionPerformed
        JPanel parentPanel = (JPanel)this.getParent();
        parentPanel.remove(this);
        parentPanel.updateUI();
    }

    private void m_jbutApplyActionPerformed(ActionEvent event) {//GEN-FIRST:event_m_jbutApplyActionPerformed
		this.processCreate();
    }

    private void m_jradlocalItemStateChanged(ItemEvent event) {//GEN-FIRST:event_m_jradlocalItemStateChanged
        m_strPolicy = "Local";
    }

    private void m_jradexternalItemStateChanged(ItemEvent event) {//GEN-FIRST:event_m_jradexternalItemStateChanged
        m_strPolicy = "External";
    }

    private void m_jradoffItemStateChanged(ItemEvent event) {//GEN-FIRST:event_m_jradoffItemStateChanged
        m_strLogging = "Off";
    }

    private void m_jradonItemStateChanged(ItemEvent event) {//GEN-FIRST:event_m_jradonItemStateChanged
        m_strLogging = "On";
    }

    private void m_jradBothItemStateChanged(ItemEvent event) {//GEN-FIRST:event_m_jradBothItemStateChanged
        // This string goes unchanged into ACLPort.m_trafficPattern when the port is applied, like
        // "Input" and "Output".
        m_strTrafficPattern = "input output";

    }

    private void m_jradoutBoundItemStateChanged(ItemEvent event) {//GEN-FIRST:event_m_jradoutBoundItemStateChanged
        m_strTrafficPattern = "Output";
    }

    private void m_jradoutBoundActionPerformed(ActionEvent event) {//GEN-FIRST:event_m_jradoutBoundActionPerformed
    }

    private void m_jradinBoundItemStateChanged(ItemEvent event) {//GEN-FIRST:event_m_jradinBoundItemStateChanged
        m_strTrafficPattern = "Input";
    }

    /**
     * Each ButtonGroup makes its buttons mutually exclusive; grouping does not select anything,
     * which is why the choice strings start null.
     */
    private void initOtherComponents(){
		m_existingPorts = new Vector();
		m_avaliablePorts = new Vector();
		m_jtxtaclName.setText(m_aclName);
		m_butGrpTrafficPattern = new ButtonGroup();
		m_butGrpTrafficPattern.add(m_jradinBound);
		m_butGrpTrafficPattern.add(m_jradoutBound);
		m_butGrpTrafficPattern.add(m_jradBoth);
		m_butGrpLogging = new ButtonGroup();
		m_butGrpLogging.add(m_jradoff);
		m_butGrpLogging.add(m_jradon);
		m_butGrpPolicy = new ButtonGroup();
		m_butGrpPolicy.add(m_jradexternal);
		m_butGrpPolicy.add(m_jradlocal);
    }

	/**
	 * Shows a wait cursor, adds a status row keyed "Ret Ports" and disables the command bar; the
	 * worker's construct does the remote fetch, and finished reports the result and restores the
	 * cursor and command bar whatever the outcome.
	 */
	private void getAllPortInfo() {
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_aclIntf.setMessage("Processing Request, Please wait ...");
		m_statusKey = "Ret Ports";
		m_statusData = new StatusData(m_statusKey, "Getting All Ports ");
		m_aclIntf.addStatusMessage(m_statusData);
		m_aclIntf.disableCommandBase();

		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				return populatePortList(m_neName);
			}

			public void finished() {
				// construct returns either "success" or an error message, never null, because
				// populatePortList wraps the message with String.valueOf.
				String str = (String) get();
				if (str.equalsIgnoreCase("success")) {
					m_aclIntf.updateStatusMessage(m_statusKey, StatusData.SUCCESS, "Got all Ports Name");
				}
				else {
					m_aclIntf.updateStatusMessage(m_statusKey, StatusData.FAILED, str);
				}
				m_aclIntf.enableCommandBase();
				AclManagerPortPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}

		};

		worker.start();
	}
    /**
     * Synchronized on the panel, the same lock as update(), so an incoming event cannot alter the
     * map or list while a load is in progress.
     */
    final synchronized String populatePortList(String neName){
		ClientProcessor clientProcessor = RSActions.getClientProcessor();
		// A fresh model is created before the fetch, so on failure the list widget keeps its
		// previous model and the new empty one is not installed.
		m_lstModelPorts = new DefaultListModel();

		try {
			VLANManagementIntf vlanIntf = clientProcessor.getNEIntfFactory().getVLANManagementIntf();
			// Existing ports must be gathered before showPorts runs, because showPorts filters
			// against them.
			getExistingPorts();
			m_hashPorts = vlanIntf.getAllL4BridgedPorts(m_neName);
			showPorts();
			return "success";
		}
		catch (Exception e) {
			// For an exception without a message this yields the text "null", which finished()
			// reports as the failure text.
			return String.valueOf(e.getMessage());
		}
    }
	
	/**
	 * Rebuilds the list from scratch: every VLAN's ports are flattened, then each port is kept if
	 * it is not already bound and not already listed. Example: VLAN A {p1,p2}, VLAN B {p2,p3},
	 * existing {p3} gives p1 and p2, with p2 listed once. List order follows Hashtable key
	 * enumeration, which is not sorted.
	 */
	private void showPorts(){
		Enumeration enumvlan=m_hashPorts.keys();
		m_avaliablePorts.removeAllElements();
		while(enumvlan.hasMoreElements()){
			Object vlanName=enumvlan.nextElement();
			// Each map value is cast to Vector, so every entry put into m_hashPorts must be a
			// Vector of Strings.
			m_avaliablePorts.addAll( (Vector)m_hashPorts.get(vlanName));
		}
		int length = m_avaliablePorts.size();
		m_lstModelPorts.removeAllElements();
		for (int i = 0; i < length; i++) {
			String portName=(String)m_avaliablePorts.elementAt(i);
			if (!m_existingPorts.contains(portName) && !m_lstModelPorts.contains(portName)) {
				m_lstModelPorts.addElement(portName);
			}
		}
		m_jlstportList.setModel(m_lstModelPorts);
	}
    
	/**
	 * Same status, cursor and command-bar pattern as getAllPortInfo, under the key "New Port".
	 */
	public void processCreate() {
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_aclIntf.setMessage("Processing Request, Please wait ...");
		m_statusKey = "New Port";
		m_statusData = new StatusData(m_statusKey, "Creating ACL Port");
		m_aclIntf.addStatusMessage(m_statusData);
		m_aclIntf.disableCommandBase();

		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				return createACLPortObject();
			}

			public void finished() {
				String str = (String) get();
				if (str.equalsIgnoreCase("success")) {
					m_aclIntf.updateStatusMessage(m_statusKey, StatusData.SUCCESS, "ACL Port Created");
				}
				else {
					m_aclIntf.updateStatusMessage(m_statusKey, StatusData.FAILED, str);
				}
				m_aclIntf.enableCommandBase();
				AclManagerPortPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};
		worker.start();
	}
  
	/**
	 * Builds the ACLPort from the current widget state and sends it; with no port selected,
	 * getSelectedValue returns null, and unchosen options are sent as null. Returns "ERROR:" plus
	 * the message on failure, otherwise "success".
	 */
	final String createACLPortObject() {
		NEIntfFactory factory = null;
		ACLPort aclPort = new ACLPort();
		aclPort.m_aclName = m_aclName;
		aclPort.m_port = (String) m_jlstportList.getSelectedValue();
		aclPort.m_log = m_strLogging;
		aclPort.m_trafficPattern = m_strTrafficPattern;
		aclPort.m_policyStatus = m_strPolicy;
		ClientDebug.print("Port object sent to server is>>>>>>>>" + aclPort.toString());
		ClientProcessor clientProcessor = RSActions.getClientProcessor();
		try {
			factory = clientProcessor.getNEIntfFactory();
			factory.getACLManagementIntf().applyACLPort(m_neName,aclPort);

		}
		catch (Exception e) {
			return ("ERROR:" + e.getMessage());
		}
		finally {
			// The factory bean is removed after every attempt, successful or not; if
			// getNEIntfFactory threw, factory is still null and the resulting exception here is
			// caught and only printed.
			try
        {
          ((EJBObject) factory).remove();
        }
        catch(Exception e)
        {
          ClientDebug.print("Error while removing NEIntfFactory Bean"+ e.getMessage());
        }
		}
		return "success";
	}
   
	/**
	 * Collects the port of every ACLPort of every cached ACL on this element, not only the ACL
	 * being edited. A failure is only logged and keeps whatever ports were gathered before it.
	 */
	private void getExistingPorts(){
    	try{
   			Hashtable table = NECltCache.instance(m_neName).
   								getACLCache().getAllACLsfromCache();
			Enumeration enum_acls= table.keys();
			while(enum_acls.hasMoreElements()){
				Object aclName=enum_acls.nextElement();
				ACL acl=(ACL)table.get(aclName);
 				Enumeration enum_ports=acl.getAllACLPorts();
 				while(enum_ports.hasMoreElements()){
 					ACLPort port=(ACLPort)enum_ports.nextElement();
					m_existingPorts.addElement(port.m_port);
 				}
 			}
    	}
   		catch(Exception e) {
			ClientDebug.print("Process Failed:" + e.getMessage());
   		}
 	}     
 	

	/**
	 * @see com.talvazo.neoems.cltfrm.broker.NeoEmsObserver#cleanup()
	 */
	public void cleanup() {
		ServerBroker sb=ServerBroker.instance();
		sb.deleteObserver(2200,this);
		sb.deleteObserver(1004,this);
	}


	/**
	 * @see com.talvazo.neoems.cltfrm.broker.NeoEmsObserver#update(java.lang.Object)
	 */
	public synchronized void update(Object evMesg) {
		// Any message that is not a ClientMessage causes a ClassCastException here.
		EventMessage eventMessage = (ClientMessage) evMesg;
		int eventType = eventMessage.getType();
		// Only two type and command-code pairs are acted on below; every other pair falls through
		// with no change.
		int eventSubType =eventMessage.getCommandCode();
		RSObjectKey objKey=(RSObjectKey)eventMessage.getKey();
		// Events for other NEs, and events before the ports have loaded, are ignored.
		if(objKey.m_neName.equals(m_neName)==false || m_hashPorts==null)
			return;
		// Handle L4Bridge for VLAN modify
		if(eventSubType==3 && eventType==2200){
			// For this event type the object reference is cast to a VLAN.
			VLAN vlanObj=(VLAN)eventMessage.getObjectRef();
			LinkedList l_vlanPorts=vlanObj.getVLANPorts();
			// A VLAN without a port list leaves the map and list unchanged, even if its bridging
			// status changed.
			if(l_vlanPorts==null) return;
			// Bridging turned off: the VLAN's entry is dropped and the list is rebuilt, so ports
			// still on another bridged VLAN stay available.
			if (vlanObj.getL4BridgeStatus()==false){
				// Remove if present
				int nports=l_vlanPorts.size();
				for(int i=0;i<nports;i++){
					String portName=l_vlanPorts.get(i).toString();
					if (m_avaliablePorts.contains(portName)){
			 			m_avaliablePorts.removeElement(portName);
						m_lstModelPorts.removeElement(portName);
		  			}
				}
				// After the entry is removed, showPorts rebuilds from the remaining VLANs, which
				// puts back any removed port still carried by another bridged VLAN.
				m_hashPorts.remove(vlanObj.m_vlanName);
				showPorts();
			}
			else{
				// Add
				Vector v_ports=new Vector();
				// The copy replaces any earlier entry for this VLAN, so ports taken off a
				// still-bridged VLAN disappear after the rebuild and new ones appear.
				v_ports.addAll(l_vlanPorts);
				m_hashPorts.put(vlanObj.m_vlanName,v_ports);
				showPorts();	
			}
		}
		// ACL port created: no longer available
		if(eventSubType==1 && eventType==1004){
			ACLPort newPort = (ACLPort)eventMessage.getObjectRef();
			// Recording the port as existing keeps it out of later rebuilds; removeElement does
			// nothing if the port was not listed.
			m_existingPorts.addElement(newPort.m_port);
			m_lstModelPorts.removeElement(newPort.m_port);
		}
	}
}
