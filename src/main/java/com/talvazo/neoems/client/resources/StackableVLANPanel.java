/*
 * Swing panel for choosing ports for a stackable VLAN on one network element and submitting them.
 * The constructor builds the widgets, attaches the two list models, and fills the left "Port" list
 * from the element's VLAN cache. The Ports and Smart Trunk checkboxes add or remove groups of
 * names in that left list, and the >> and << buttons copy selections into, or drop them from, the
 * right "Port List". loadAllBackBoneVlans fills both combo boxes; applyStackableVLAN then sends
 * the right list and both combo choices to a remote VLAN management interface and returns a status
 * string. instance keeps one shared panel in a static field until processCleanUp clears it.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.shared.InvalidArgumentException;
import com.talvazo.neoems.shared.OperationFailedException;

import java.util.LinkedList;
import java.util.Vector;

import javax.swing.DefaultListModel;

public class StackableVLANPanel extends javax.swing.JPanel
{
	
    /**
     * Key for NECltCache lookups and the element name sent by applyStackableVLAN; setDefaults
     * replaces it.
     */
    private String m_neName 							= "";
    
    /**
     * Shared panel returned by instance; processCleanUp resets it to null.
     */
    private static StackableVLANPanel m_stackableVLANPanel = null; 
    
    public boolean	m_viewInitialised					= false;

    private DefaultListModel m_ListModel1 = null;
    /**
     * Model behind jList2, the left list of candidate ports and trunks.
     */
    private DefaultListModel m_ListModel2 = null;
    /**
     * Model behind jList3, the right list of chosen entries that applyStackableVLAN sends.
     */
    private DefaultListModel m_ListModel3 = null;
    private Vector 							   m_ports;
    private String							   m_vlanName;
    
    /** Creates new form StackableVLAN*/
    public StackableVLANPanel(String neName) 
    { 
    	// The order matters: initComponents creates jList2 and jList3, initOtherComponents gives
    	// them models, and getPorts fills m_ListModel2. Running getPorts earlier would hit a null
    	// model.
    	m_neName = neName;	        
        initComponents();
        initOtherComponents();
        getPorts();
    }
    
	/** This method is called from within the constructor to
	* initialize the form.
	*/
	private void initComponents() {
	  jPanel7 = new javax.swing.JPanel();
	  jPanel12 = new javax.swing.JPanel();
	  jScrollPane5 = new javax.swing.JScrollPane();
	  jList2 = new javax.swing.JList();
	  jScrollPane7 = new javax.swing.JScrollPane();
	  jList3 = new javax.swing.JList();
	  jPanel13 = new javax.swing.JPanel();
	  jButton11 = new javax.swing.JButton();
	  jButton12 = new javax.swing.JButton();
	  jPanel14 = new javax.swing.JPanel();
	  jLabel3 = new javax.swing.JLabel();
	  jComboBox2 = new javax.swing.JComboBox();
	  m_jlblUntagged = new javax.swing.JLabel();
	  m_jcmbUntaggedVlan = new javax.swing.JComboBox();
	  jPanel1 = new javax.swing.JPanel();
	  m_jchkPorts = new javax.swing.JCheckBox();
	  m_jchkSmartTrunk = new javax.swing.JCheckBox();
	
	  setLayout(new java.awt.GridBagLayout());
	
	  jPanel7.setLayout(new java.awt.GridBagLayout());
	
	  // Equal minimum, preferred and maximum sizes pin the outer bordered panel at 450 by 300.
	  jPanel7.setPreferredSize(new java.awt.Dimension(450, 300));
	  jPanel7.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Stackable VLAN"));
	  jPanel7.setMinimumSize(new java.awt.Dimension(450, 300));
	  jPanel7.setMaximumSize(new java.awt.Dimension(450, 300));
	  jPanel12.setLayout(new java.awt.GridBagLayout());
	
	  jPanel12.setBorder(new javax.swing.border.TitledBorder(""));
	  jScrollPane5.setPreferredSize(new java.awt.Dimension(31, 43));
	  jScrollPane5.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Port"));
	  jScrollPane5.setMaximumSize(new java.awt.Dimension(31, 43));
	  jList2.setBorder(new javax.swing.border.TitledBorder(""));
	  jScrollPane5.setViewportView(jList2);
	
	  java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
	  gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
	  // The left list, button column and right list get weightx 30, 10 and 30, so extra width is
	  // split 3:1:3. For example, 70 spare pixels become 30, 10 and 30.
	  gridBagConstraints1.weightx = 30;
	  gridBagConstraints1.weighty = 1;
	  jPanel12.add(jScrollPane5, gridBagConstraints1);
	
	  jScrollPane7.setPreferredSize(new java.awt.Dimension(31, 43));
	  jScrollPane7.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Port List"));
	  jScrollPane7.setMaximumSize(new java.awt.Dimension(31, 43));
	  jList3.setBorder(new javax.swing.border.TitledBorder(""));
	  jScrollPane7.setViewportView(jList3);
	
	  java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
	  gridBagConstraints2.gridx = 2;
	  gridBagConstraints2.gridy = 0;
	  gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
	  gridBagConstraints2.weightx = 30;
	  gridBagConstraints2.weighty = 1;
	  jPanel12.add(jScrollPane7, gridBagConstraints2);
	
	  jPanel13.setLayout(new java.awt.GridBagLayout());
	
	  jButton11.setText(">>");
	  jButton11.addActionListener(new java.awt.event.ActionListener() {
	     public void actionPerformed(java.awt.event.ActionEvent evt) {
	        jButton11ActionPerformed(evt);
	     }
	  });
	
	  java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
	  jPanel13.add(jButton11, gridBagConstraints3);
	
	  jButton12.setText("<<");
	  jButton12.addActionListener(new java.awt.event.ActionListener() {
	     public void actionPerformed(java.awt.event.ActionEvent evt) {
	        jButton12ActionPerformed(evt);
	     }
	  });
	
	  java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
	  gridBagConstraints4.gridx = 0;
	  gridBagConstraints4.gridy = 1;
	  jPanel13.add(jButton12, gridBagConstraints4);
	
	  java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
	  gridBagConstraints5.gridx = 1;
	  gridBagConstraints5.gridy = 0;
	  gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
	  gridBagConstraints5.weightx = 10;
	  gridBagConstraints5.weighty = 1;
	  jPanel12.add(jPanel13, gridBagConstraints5);
	
	  java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
	  gridBagConstraints6.gridx = 0;
	  gridBagConstraints6.gridy = 1;
	  gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
	  gridBagConstraints6.insets = new java.awt.Insets(0, 0, 5, 0);
	  gridBagConstraints6.weightx = 20;
	  gridBagConstraints6.weighty = 2;
	  jPanel7.add(jPanel12, gridBagConstraints6);
	
	  jPanel14.setLayout(new java.awt.GridBagLayout());
	
	  jPanel14.setBorder(new javax.swing.border.TitledBorder(""));
	  jLabel3.setText("Backbone VLAN Name");
	  java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
	  gridBagConstraints7.gridx = 0;
	  gridBagConstraints7.gridy = 1;
	  gridBagConstraints7.insets = new java.awt.Insets(0, 0, 0, 5);
	  gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
	  jPanel14.add(jLabel3, gridBagConstraints7);
	
	  java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
	  gridBagConstraints8.gridx = 1;
	  gridBagConstraints8.gridy = 1;
	  jPanel14.add(jComboBox2, gridBagConstraints8);
	
	  m_jlblUntagged.setText("Untagged VLAN Name");
	  java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
	  jPanel14.add(m_jlblUntagged, gridBagConstraints10);
	
	  java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
	  jPanel14.add(m_jcmbUntaggedVlan, gridBagConstraints11);
	
	  java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
	  gridBagConstraints9.gridx = 0;
	  gridBagConstraints9.gridy = 2;
	  gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
	  gridBagConstraints9.insets = new java.awt.Insets(5, 0, 0, 0);
	  jPanel7.add(jPanel14, gridBagConstraints9);
	
	  jPanel1.setBorder(new javax.swing.border.TitledBorder(""));
	  m_jchkPorts.setText("Ports");
	  m_jchkPorts.addActionListener(new java.awt.event.ActionListener() {
	     public void actionPerformed(java.awt.event.ActionEvent evt) {
	        m_jchkPortsActionPerformed(evt);
	     }
	  });
	
	  jPanel1.add(m_jchkPorts);
	
	  // setLabel is the older alias of setText, so the later setText call decides the shown text,
	  // "Smart Trunk".
	  m_jchkSmartTrunk.setLabel("Smart Trunks");
	  m_jchkSmartTrunk.setText("Smart Trunk");
	  m_jchkSmartTrunk.addActionListener(new java.awt.event.ActionListener() {
	     public void actionPerformed(java.awt.event.ActionEvent evt) {
	        m_jchkSmartTrunkActionPerformed(evt);
	     }
	  });
	
	  jPanel1.add(m_jchkSmartTrunk);
	
	  java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
	  gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
	  gridBagConstraints12.insets = new java.awt.Insets(0, 0, 5, 0);
	  jPanel7.add(jPanel1, gridBagConstraints12);
	
	  java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
	  gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
	  gridBagConstraints13.weightx = 100;
	  gridBagConstraints13.weighty = 100;
	  add(jPanel7, gridBagConstraints13);
	
	}
	
	/**
	 * Reads trunk names from the VLAN cache. Checking the box appends each name starting with "st"
	 * that the left list lacks; unchecking removes each such name. Entries already copied to the
	 * right list are never touched.
	 */
	private void m_jchkSmartTrunkActionPerformed(java.awt.event.ActionEvent evt) {
	
		Vector sts = NECltCache.instance(m_neName).getVLANCltCache().getSTsFromCache();
		if(m_jchkSmartTrunk.isSelected()) {
			for(int i = 0; i< sts.size();i++) {
				String st = (String)sts.get(i);
				// Only cache entries prefixed "st" are added or removed; any other names from
				// getSTsFromCache are ignored.
				if(st.startsWith("st")) {
					if(!m_ListModel2.contains(st)) {
						m_ListModel2.addElement(st);
					}
				}
			}
		} else {
		
			for(int i = 0; i< sts.size();i++) {
				String st = (String)sts.get(i);
				if(st.startsWith("st")) {
					if(m_ListModel2.contains(st)) {
						m_ListModel2.removeElement(st);
					}
				}
			}
		}
	}
	
	/**
	 * Mirror of the Smart Trunk handler for physical ports. Names prefixed "st" or "vg" are
	 * skipped in both directions, so toggling this box never adds or removes them. Contains checks
	 * keep the left list free of duplicates.
	 */
	private void m_jchkPortsActionPerformed(java.awt.event.ActionEvent evt) {
	
		Vector physicalPorts = NECltCache.instance(m_neName).getVLANCltCache().getAllPhysicalPorts();
		if(m_jchkPorts.isSelected()) {
			for(int i = 0; i< physicalPorts.size();i++) {
				String port = (String)physicalPorts.get(i);
				if(port.startsWith("st")) {
					continue;
				}
				//Ports checkbox shall uncheck the virtual gigabit ports.
				if(port.startsWith("vg")) {
					continue;
				}
				if(!m_ListModel2.contains(port)) {
					m_ListModel2.addElement(port);
				}
			}
		} else {
		
			for(int i = 0; i< physicalPorts.size();i++) {
				String port = (String)physicalPorts.get(i);
				if(port.startsWith("st")) {
					continue;
				}
				//Ports checkbox shall uncheck the virtual gigabit ports.
				if(port.startsWith("vg")) {
					continue;
				}
				if(m_ListModel2.contains(port)) {
					m_ListModel2.removeElement(port);
				}
			}
		
		
		}
	}
	
	/**
	 * Removes the selected right-list entries. It returns early when nothing is selected.
	 * removeElement drops only the first equal entry, which is enough because >> never adds
	 * duplicates.
	 */
	private void jButton12ActionPerformed(java.awt.event.ActionEvent evt) {
	
		if(jList3.getSelectedIndex () == -1)
			return;
	
		Object[] values = jList3.getSelectedValues();
	
		for(int count = 0; count < values.length; count++)
		
			m_ListModel3.removeElement(values[count]);
		
	}
	
	/**
	 * Copies, rather than moves, the selected left-list entries to the right list, so the left
	 * list stays unchanged.
	 */
	private void jButton11ActionPerformed(java.awt.event.ActionEvent evt) {
	
		if(jList2.getSelectedIndex () == -1)
			return;
		
		Object[] values = jList2.getSelectedValues();
		
		for(int count = 0; count < values.length; count++) {
			
			Object element = values[count];
			boolean isExisting = false;
			// The right list is scanned with equals for each selected value, so an entry already
			// present is not added a second time.
			for(int index = 0; index <m_ListModel3.size();index++) {
				if(((m_ListModel3.getElementAt(index)).equals(element))){
					isExisting = true;
				}
			}
			
			if(isExisting == false)
				m_ListModel3.addElement(element);
		}
	}
	
	/**
	 * Replaces the left list with every physical port from the cache, unfiltered. Unlike the
	 * checkbox handlers, this also adds names prefixed "st" or "vg".
	 */
	private void getPorts() {
		
		Vector physicalPorts = NECltCache.instance(m_neName).getVLANCltCache().getAllPhysicalPorts();
		m_ListModel2.removeAllElements();
		for(int i = 0; i < physicalPorts.size(); i++ ) {
			m_ListModel2.addElement(physicalPorts.get(i));
		}
	}
	
	/**
	 * Checking the Ports box with setSelected fires no ActionEvent, so m_jchkPortsActionPerformed
	 * does not run here. The blank first entry makes the untagged choice start as an empty string,
	 * while the backbone combo stays empty and yields null until names are loaded.
	 */
	private void initOtherComponents() {
	
		m_ListModel2 = new DefaultListModel();
		m_ListModel3 = new DefaultListModel();
		
		jList2.setModel(m_ListModel2);
		jList3.setModel(m_ListModel3);
		
		m_jchkPorts.setSelected(true);
		
		m_jcmbUntaggedVlan.addItem("");
	}
	
	/**
	 * Appends each name to both combos without clearing them first, so a second call with the same
	 * names lists them twice.
	 */
	public void loadAllBackBoneVlans(Vector names) {
		
		for(int i=0; i<names.size(); i++) {
			jComboBox2.addItem(names.get(i));
			m_jcmbUntaggedVlan.addItem(names.get(i));
		}
	}
    
	/**
	 * With an empty right list, it returns "Select ports" and makes no remote call. Otherwise it
	 * sends the right list in display order and returns "Success". When a caught exception occurs,
	 * it returns that exception's message instead, which may be null. Callers therefore tell the
	 * outcome apart by the returned string.
	 */
	public String applyStackableVLAN()
	{
		try {
	        if(m_ListModel3.size() == 0)
	        {
	        	return "Select ports";
	        }

	        // Is null if loadAllBackBoneVlans never added names. Combo items must be Strings, or the
	        // cast throws an uncaught ClassCastException.
	        String bbNEName = (String)jComboBox2.getSelectedItem();
	        // Is "" when the blank first entry is still selected.
	        String untaggedVlan = (String)m_jcmbUntaggedVlan.getSelectedItem();
	        LinkedList list = new LinkedList();

	        // Copies entries in their on-screen order, so the remote call sees the order the ports
	        // were added in.
	        for(int index = 0; index < m_ListModel3.size(); index++) {
	            list.add(m_ListModel3.get(index));
	        }
	        
			RSActions.getClientProcessor().getNEIntfFactory().getVLANManagementIntf().applyStackableVlan(
		        m_neName,
		        bbNEName,
		        untaggedVlan,
		        list);
	        
	        return "Success"; 

		} catch(java.rmi.RemoteException exp) {
			// Each handler prints the exception type and message and returns the message as the
			// status.
			System.out.println("Remote Exception" + exp.getMessage());
			return exp.getMessage();
		} catch (OperationFailedException exp) {
			System.out.println("OperationFailedException" + exp.getMessage());
			return exp.getMessage();
		} catch (NumberFormatException exp) {
			System.out.println("NumberFormatException" + exp.getMessage());
			return exp.getMessage();
		} catch ( InvalidArgumentException exp ) {
			System.out.println("InvalidArgumentException" + exp.getMessage());
			return exp.getMessage();
		}
	}
	
    /**
     * Changes only the element name. The lists and combos keep their earlier contents, but the
     * handlers, getPorts and applyStackableVLAN use the new name from then on.
     */
    public void setDefaults(String ne)
    {
    	m_neName = ne;
    }
    
    /**
     * Empties both lists but leaves the combos and checkbox states as they are, so a checked box
     * may no longer match the list contents.
     */
    public void clear()
    {
    	m_ListModel3.removeAllElements();
    	m_ListModel2.removeAllElements();
    }
    
    /**
     * The panel is created lazily on the first call, and neName is used only then. Later calls
     * return the same panel with its current name, whatever name they pass, until setDefaults
     * changes it.
     */
    public static StackableVLANPanel instance(String neName)
	{
		if(m_stackableVLANPanel == null)
	    {
			m_stackableVLANPanel = new StackableVLANPanel(neName);
	    }
		
		return m_stackableVLANPanel;
	}

	public void processCleanUp()
	{
		// Only the static reference is dropped, so the next instance call builds a fresh panel;
		// code still holding this object can keep using it.
		m_stackableVLANPanel = null;
	}
	
	private javax.swing.JPanel jPanel7;
	private javax.swing.JPanel jPanel12;
	private javax.swing.JScrollPane jScrollPane5;
	/**
	 * Left "Port" list; >> reads its selection.
	 */
	private javax.swing.JList jList2;
	private javax.swing.JScrollPane jScrollPane7;
	/**
	 * Right "Port List"; << reads its selection, and its model is what gets applied.
	 */
	private javax.swing.JList jList3;
	private javax.swing.JPanel jPanel13;
	private javax.swing.JButton jButton11;
	private javax.swing.JButton jButton12;
	private javax.swing.JPanel jPanel14;
	private javax.swing.JLabel jLabel3;
	/**
	 * Backbone VLAN name choice passed to applyStackableVlan.
	 */
	private javax.swing.JComboBox jComboBox2;
	private javax.swing.JLabel m_jlblUntagged;
	private javax.swing.JComboBox m_jcmbUntaggedVlan;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JCheckBox m_jchkPorts;
	private javax.swing.JCheckBox m_jchkSmartTrunk;
	
}
