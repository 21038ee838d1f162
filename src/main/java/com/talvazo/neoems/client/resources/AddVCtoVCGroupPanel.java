/*
 * Builds a Swing form that adds a free VC to a VCGroup of one network element at a chosen
 * priority. The slot combo is filled from the circuit packs in the element's physical tree, and a
 * slot selection starts a background load of the element's groups and of the VCs that are in no
 * group. Choosing a group splits the four priorities into used ones, listed with their VC, and
 * free ones, offered in the priority combo. Apply sends the add through the client cache, records
 * it in the cached group and reports to the shared status panel, while modify events of type 1207
 * from the server broker rebuild the same lists.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.mo.m3100.MIT.MITCircuitPack;
import com.talvazo.neoems.mo.m3100.MIT.MITGroup;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedObject;
import com.talvazo.neoems.mo.m3100.MIT.MITShelf;
import com.talvazo.neoems.mo.m3100.MIT.MITSlot;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.VCGroup;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.SwingWorker;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Keeps m_vecVCGroups and the group combo in step by index, and replaces the two list models
 * wholesale on every load or event instead of editing them.
 */
public class AddVCtoVCGroupPanel extends JPanel implements NeoEmsObserver{

    /**
     * Element name fixed at construction; it selects the cache instance and filters every broker
     * event.
     */
    String m_neName;
	private String m_portName;
	JLabel m_jlblStatus;
	StatusPanel m_statusPanel ;
    /**
     * Key of the latest status-panel entry, set by Refresh and Apply; each worker's finished
     * updates whichever entry this holds when it runs, and the slot loader creates none of its
     * own.
     */
    String        m_statusKey;
    private StatusData   m_statusData;

    
	NECltCache 	m_cltCache;
	/**
	 * VCGroup objects in the same order as the group combo's items, since both are filled in one
	 * loop; the group listener and Apply look a group up by the combo's selected index, so the two
	 * must always be replaced together.
	 */
	Vector 	m_vecVCGroups ;
    /**
     * Names of the VCs that belong to no group, as last loaded; backs m_jlstVCs.
     */
    DefaultListModel m_lstModelVCLs;
    /**
     * Used priorities of the selected group, each entry shaped "<VC>-><priority>".
     */
    private DefaultListModel m_lstModelVCsinVCG;
    /** Creates new form AddVCtoVCGroupPanel */


	public AddVCtoVCGroupPanel(String neName,String portName, JLabel jlblStatus, StatusPanel statusPanel) {
		m_neName = neName;
		initArguments( portName,jlblStatus,statusPanel) ;
		// The cache must be set before initOtherComponents, because the first slot item added
		// there starts a load that reads it.
		m_cltCache = NECltCache.instance(m_neName) ;
        // listen for VCGroup modifications
        ServerBroker.instance().addObserver( 1207 , this);
		// initComponents must run first: initOtherComponents adds to the slot combo, and adding
		// the first item to an empty JComboBox selects it and fires its action listener, which
		// starts the first load of groups and VCs.
		initComponents();
		initOtherComponents();
	}
    /**
     * Replaces the port name, status label and status panel; the element name is not touched, so
     * the cache, observer filter and slot list stay those chosen at construction.
     */
    public void initArguments(String portName, JLabel jlblStatus, StatusPanel statusPanel) {
		m_portName =  portName ;
		m_jlblStatus = jlblStatus ;
		m_statusPanel = statusPanel ;
	}
	/**
	 * Slot numbers arrive as strings from getAllSlots; an empty vector leaves the combo empty, so
	 * no load starts from here.
	 */
	private void initOtherComponents() {
		Vector vecSlotNumbers = getAllSlots();
		for(int i=0;i< vecSlotNumbers.size();i++){
			m_jcmbSlotNumber.addItem((String)vecSlotNumbers.elementAt(i));
		}
	}
	/**
	 * Lays out three rows in the main panel: slot and group selectors beside the in-group list,
	 * then the free-VC list with the priority combo, then Apply and Close. Only the group combo
	 * uses an ItemListener; the slot combo and both buttons use action listeners.
	 */
	private void initComponents() {
        m_jpnlMain = new JPanel();
        m_jpnlVCGroupInfo = new JPanel();
        m_jpnlInfo = new JPanel();
        m_jlblSlotNumber = new JLabel();
        m_jlblGroupName = new JLabel();
        m_jcmbSlotNumber = new JComboBox();
        m_jcmbGroupName = new JComboBox();
        m_jscpVCsinVCgroup = new JScrollPane();
        m_jlstVCsinVCGroup = new JList();
        m_jpnlVC = new JPanel();
        m_jscpVCsList = new JScrollPane();
        m_jlstVCs = new JList();
        m_jlblPriority = new JLabel();
        m_jcmbPriority = new JComboBox();
        m_jpnlCommands = new JPanel();
        m_jbutApply = new JButton();
        m_jbutClose = new JButton();

        setLayout(new GridBagLayout());

        m_jpnlMain.setLayout(new GridBagLayout());

        m_jpnlMain.setBorder(new TitledBorder(new EtchedBorder(), "Add VC to VCGroup"));
        m_jpnlVCGroupInfo.setLayout(new GridBagLayout());

        m_jpnlVCGroupInfo.setBorder(new EtchedBorder());
        m_jpnlInfo.setLayout(new GridBagLayout());

        m_jpnlInfo.setMinimumSize(new Dimension(242, 62));
        m_jlblSlotNumber.setText("Slot Number");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(5, 10, 5, 10);
        m_jpnlInfo.add(m_jlblSlotNumber, gridBagConstraints1);

        m_jlblGroupName.setText("Group Name");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(5, 10, 5, 10);
        m_jpnlInfo.add(m_jlblGroupName, gridBagConstraints1);

        m_jcmbSlotNumber.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jcmbSlotNumberActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(5, 10, 5, 10);
        m_jpnlInfo.add(m_jcmbSlotNumber, gridBagConstraints1);

        m_jcmbGroupName.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                m_jcmbGroupNameItemStateChanged(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        m_jpnlInfo.add(m_jcmbGroupName, gridBagConstraints1);

        // Weights 75 and 25 give the selectors three quarters of any extra width in this row and
        // the in-group list the rest.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 75.0;
        gridBagConstraints1.weighty = 100.0;
        m_jpnlVCGroupInfo.add(m_jpnlInfo, gridBagConstraints1);

        m_jscpVCsinVCgroup.setBorder(new TitledBorder("VCs in VCGroup"));
        m_jscpVCsinVCgroup.setMinimumSize(new Dimension(107, 99));
        m_jscpVCsinVCgroup.setMaximumSize(new Dimension(107, 99));
        m_jlstVCsinVCGroup.setPreferredSize(new Dimension(80, 60));
        m_jlstVCsinVCGroup.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
        m_jscpVCsinVCgroup.setViewportView(m_jlstVCsinVCGroup);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 25.0;
        gridBagConstraints1.weighty = 100.0;
        m_jpnlVCGroupInfo.add(m_jscpVCsinVCgroup, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 25.0;
        m_jpnlMain.add(m_jpnlVCGroupInfo, gridBagConstraints1);

        m_jpnlVC.setLayout(new GridBagLayout());

        m_jpnlVC.setBorder(new EtchedBorder());
        m_jscpVCsList.setPreferredSize(new Dimension(200, 80));
        m_jscpVCsList.setBorder(new TitledBorder(new EtchedBorder(), "VCs List"));
        m_jscpVCsList.setMinimumSize(new Dimension(200, 80));
        m_jscpVCsList.setViewportView(m_jlstVCs);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(5, 10, 5, 10);
        gridBagConstraints1.weightx = 25.0;
        gridBagConstraints1.weighty = 100.0;
        m_jpnlVC.add(m_jscpVCsList, gridBagConstraints1);

        m_jlblPriority.setText("Priority");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(0, 10, 0, 10);
        m_jpnlVC.add(m_jlblPriority, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(0, 10, 0, 10);
        m_jpnlVC.add(m_jcmbPriority, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 25.0;
        // The VC row is the only row of the main panel with a non-zero weighty, so all extra
        // height goes to it.
        gridBagConstraints1.weighty = 1.0;
        m_jpnlMain.add(m_jpnlVC, gridBagConstraints1);

        m_jbutApply.setText("Apply");
        m_jbutApply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutApplyActionPerformed(evt);
            }
        });

        m_jpnlCommands.add(m_jbutApply);

        m_jbutClose.setText("Close");
        m_jbutClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutCloseActionPerformed(evt);
            }
        });

        m_jpnlCommands.add(m_jbutClose);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 25.0;
        m_jpnlMain.add(m_jpnlCommands, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 100.0;
        add(m_jpnlMain, gridBagConstraints1);

    }

    /**
     * Runs on both deselect and select events and reads the index each time; when the combo is
     * empty, as while removeAllItems clears it before a reload, the index is -1 and nothing is
     * rebuilt. Example: a group whose m_vcsList maps low to VC1 and control to VC4 lists
     * "VC1->low" and "VC4->control" and offers high, then medium, in the priority combo.
     */
    private void m_jcmbGroupNameItemStateChanged(ItemEvent evt) {
        int selectedIndex  = m_jcmbGroupName.getSelectedIndex();
        if(selectedIndex>=0){
            Hashtable vcs = ((VCGroup) m_vecVCGroups.elementAt(selectedIndex)).m_vcsList;
            // A new model is built and set at the end; the priority combo is emptied first so it
            // ends up holding only free priorities.
            m_lstModelVCsinVCG = new DefaultListModel();
            m_jcmbPriority.removeAllItems();
            // used priorities are listed with their VC, free ones are offered in the combo
            if(vcs.size() > 0 ){
                if(vcs.containsKey("low")){
                    m_lstModelVCsinVCG.addElement(vcs.get("low") + "->" + "low" );
                }else{
                    m_jcmbPriority.addItem("low");
                }
                if(vcs.containsKey("high")) {
                    m_lstModelVCsinVCG.addElement(vcs.get("high") + "->" + "high" );
                }else{
                    m_jcmbPriority.addItem("high");
                }
                if(vcs.containsKey("medium")){
                    m_lstModelVCsinVCG.addElement(vcs.get("medium") + "->" + "medium" );
                }else{
                    m_jcmbPriority.addItem("medium");
                }
                if(vcs.containsKey("control")){
                    m_lstModelVCsinVCG.addElement(vcs.get("control") + "->" + "control" );
                }else{
                    m_jcmbPriority.addItem("control");
                }
            }else{
                // An empty map offers all four priorities, in the same order the checks above use.
                m_jcmbPriority.addItem("low");
                m_jcmbPriority.addItem("high");
                m_jcmbPriority.addItem("medium");
                m_jcmbPriority.addItem("control");
            }
            m_jlstVCsinVCGroup.setModel(m_lstModelVCsinVCG) ;
        }   
}

    /**
     * Reloads the groups with reloadAllVCGroups, where the slot handler uses getAllVCGroups, and
     * re-reads the free VCs. It opens a new status entry, keeps its key in m_statusKey and
     * disables the view until finished re-enables it.
     */
    public void m_jbutRefreshActionPerformed(ActionEvent evt) {
        m_jlblStatus.setText("Processing Request, Please wait ...") ;
        disableView();
        m_statusKey  = m_statusPanel.getuniqueId() + "" ;
        m_statusData = new StatusData(m_statusKey, "Refreshing VCs and VCGroups") ;
        m_statusPanel.addStatus(m_statusData);
        SwingWorker worker = new SwingWorker()
        {
            // Fetched by construct; finished puts them into the panel on the event thread.
            private Vector m_groups;
            private Vector m_vcs;
            public Object construct()
            {
                return DoProcess() ;
            }
            private String DoProcess() {
                try
                {
                    // The map's values are copied into a Vector, so the map's iteration order
                    // becomes both the combo order and the lookup index.
                    m_groups = new Vector(m_cltCache.getATMCltCache().reloadAllVCGroups(m_neName).values()) ;
                    m_vcs = m_cltCache.getATMCltCache().getAllVCLsNotInVCGroup(m_neName);
                    return "success";
                }
                catch ( Exception e ){
                    // The exception message, or the exception itself when it has none, becomes
                    // the worker result. finished shows it as the failure text.
                    return e.getMessage() != null ? e.getMessage() : e.toString();
                }
            }
            
            public void finished(){
                // Controls come back before the result is checked, so they are re-enabled on
                // success and failure alike.
                enableView();
                // DoProcess returns a String on every path, so get() is non-null here.
                String returnValue = get().toString() ;
                if ( returnValue.equalsIgnoreCase("success"))
                {
                    m_vecVCGroups = m_groups;
                    // The group combo is cleared in any case, so with no groups it lists none
                    // either. Adding the first group selects it, which fills the priority combo
                    // and the in-group list.
                    m_jcmbGroupName.removeAllItems();
                    if(m_vecVCGroups.size() > 0 ){
                        for(int i=0;i< m_vecVCGroups.size();i++){
                            VCGroup vcg = (VCGroup)m_vecVCGroups.elementAt(i);
                            m_jcmbGroupName.addItem(vcg.m_groupName);
                        }
                    } else {
                        m_jlblStatus.setText("No VCGroups found in selected Slot") ;
                    }

                    // The free-VC list is rebuilt even when the element has no groups.
                    m_lstModelVCLs = new DefaultListModel();
                    for(int i=0;i< m_vcs.size();i++){
                        m_lstModelVCLs.addElement((String)m_vcs.elementAt(i)) ;
                    }
                    m_jlstVCs.setModel(m_lstModelVCLs);
                    m_jlblStatus.setText("Ready");
                    m_statusPanel.updateStatus( m_statusKey , StatusData.SUCCESS ,"VCs and VCGroups are refreshed" );
                }
                else
                {
                    m_jlblStatus.setText("Process Failed ") ;
                    m_statusPanel.updateStatus( m_statusKey , StatusData.FAILED , returnValue ) ;
                }
            }
        } ;
        worker.start();
    }    
    /**
     * Loads the groups and free VCs whenever the slot selection changes, including the automatic
     * selection of the first slot during construction. Unlike Refresh and Apply it neither
     * disables the view nor opens a status entry, so finished reports into whatever entry
     * m_statusKey holds, which is null if neither has run yet.
     */
    private void m_jcmbSlotNumberActionPerformed(ActionEvent evt) {
        String slotNumber = ((String)m_jcmbSlotNumber.getSelectedItem()).trim();
        SwingWorker worker = new SwingWorker()
        {
            // Fetched by construct; finished puts them into the panel on the event thread.
            private Vector m_groups;
            private Vector m_vcs;
            public Object construct()
            {
                return DoProcess() ;
            }
            private String DoProcess() {
                try
                {
                    // Uses getAllVCGroups where Refresh uses reloadAllVCGroups; the rest of the
                    // fetch is the same as Refresh's.
                    m_groups = new Vector(m_cltCache.getATMCltCache().getAllVCGroups(m_neName).values()) ;
                    m_vcs = m_cltCache.getATMCltCache().getAllVCLsNotInVCGroup(m_neName);
                    return "success";
                }
                catch ( Exception e ){
                    return e.getMessage() != null ? e.getMessage() : e.toString();
                }
            }
            
            public void finished(){
                String returnValue = get().toString() ;
                if ( returnValue.equalsIgnoreCase("success"))
                {
                    m_vecVCGroups = m_groups;
                    m_jcmbGroupName.removeAllItems();
                    if(m_vecVCGroups.size() > 0 ){
                        for(int i=0;i< m_vecVCGroups.size();i++){
                            VCGroup vcg = (VCGroup)m_vecVCGroups.elementAt(i);
                            m_jcmbGroupName.addItem(vcg.m_groupName);
                        }
                        // Ready is set only when groups exist; otherwise the no-groups text stays
                        // in the status label.
                        m_jlblStatus.setText("Ready") ;
                    } else {
                        m_jlblStatus.setText("No VCGroups found in selected port") ;
                    }

                    m_lstModelVCLs = new DefaultListModel();
                    for(int i=0;i< m_vcs.size();i++){
                        m_lstModelVCLs.addElement((String)m_vcs.elementAt(i)) ;
                    }
                    m_jlstVCs.setModel(m_lstModelVCLs);
                    m_statusPanel.updateStatus( m_statusKey , StatusData.SUCCESS ,"Got VCLs" );
                }
                else
                {
                    m_jlblStatus.setText("Process Failed ") ;
                    m_statusPanel.updateStatus( m_statusKey , StatusData.FAILED , returnValue ) ;
                }
            }
        } ;
        worker.start();
    }    
    /**
     * Detaches the panel from its container and redraws that container; the parent must be a
     * JPanel or the cast throws.
     */
    private void m_jbutCloseActionPerformed(ActionEvent evt) {
        JPanel parentPanel = (JPanel)this.getParent();
        parentPanel.remove(this);
        parentPanel.updateUI();
    }    
    /**
     * Adds the selected free VC to the selected group at the selected priority. The status entry
     * is opened and the view disabled before the worker starts, and finished re-enables the view
     * only after reporting.
     */
    private void m_jbutApplyActionPerformed(ActionEvent evt) {
        m_jlblStatus.setText("Processing Request, Please wait ...") ;
        m_statusKey = m_statusPanel.getuniqueId() + "" ;
        m_statusData = new StatusData(m_statusKey, "Adding VC to VCGroup") ;
        m_statusPanel.addStatus(m_statusData);
        disableView();
        
        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {
                return DoProcess() ;
            }
            private String DoProcess() {
                try
                {
                    String slotNumber = ((String)m_jcmbSlotNumber.getSelectedItem()).trim();

                    // A group index of -1, a null or too-short groups vector, or no VC selected in
                    // the list each throw inside the try, and the generic catch turns them into
                    // "Failed".
                    int selectedIndex = m_jcmbGroupName.getSelectedIndex() ;
                    VCGroup vcg = (VCGroup)m_vecVCGroups.elementAt(selectedIndex);
                    String groupName =((String)m_jcmbGroupName.getSelectedItem()).trim();

                    // An empty priority combo means all four priorities of the group are taken;
                    // this text is not "success", so finished shows it as the failure message.
                    if(m_jcmbPriority.getItemCount() == 0) {
                        return "Priority does not exist." ;
                    }
                    String priority = ((String)m_jcmbPriority.getSelectedItem()).trim();
                    
                    // JList returns its first selected value here, so with several VCs selected
                    // only the first is added.
                    String VCName = ((String)m_jlstVCs.getSelectedValue()).trim() ;
                    // The cached group object is updated once the server has added the VC. Later
                    // rebuilds of the priority combo for this group read this entry.
                    m_cltCache.getATMCltCache().addVCToVCGroup(m_neName,vcg,VCName,priority);
                    vcg.m_vcsList.put(priority,VCName);
                    // success, return normal
                    return "success";
                }
                catch ( OperationFailedException e ){
                    // Server-side failures carry their own message to the status panel, or the
                    // exception itself when it has none. Every other exception collapses to
                    // "Failed".
                    return e.getMessage() != null ? e.getMessage() : e.toString();
                }
                catch ( Exception e ){
                    return "Failed";
                }
            }
            
            public void finished(){
                String returnValue = get().toString() ;
                if ( returnValue.equalsIgnoreCase("success"))
                {
                    // The free-VC list and the in-group list are not rebuilt here; they change
                    // when a 1207 modify event arrives or on the next load.
                    m_jlblStatus.setText("Ready");
                    m_statusPanel.updateStatus( m_statusKey , StatusData.SUCCESS ,"VC is Successfully added to VCGroup" );
                }
                else
                {
                    m_jlblStatus.setText("Process Failed ") ;
                    m_statusPanel.updateStatus( m_statusKey , StatusData.FAILED , returnValue ) ;
                }
                enableView() ;
            }
        } ;
        worker.start();
    }    
	/**
	 * Walks every equipment holder of the element's physical tree and, for types starting with
	 * "SHELF-", looks only at the first group's slots. Each circuit pack whose equipment prefix is
	 * in the list adds its slot number, so a slot holding two matching packs appears twice. Any
	 * exception, such as a shelf with no groups or a pack id with no dash, ends the walk and
	 * returns the slots found so far.
	 */
	private Vector getAllSlots() {
		Vector vecAllSlots = new Vector();
		try{
			MITManagedObject mitManagedObject=null;
			Vector vecEquipmentHolders=null;
			vecEquipmentHolders = NECltCache.instance(m_neName).getPhysicalCache().getPhysicalTree().getEquipments();
			
			for(int i=0;i<vecEquipmentHolders.size();i++){
				mitManagedObject = (MITManagedObject)vecEquipmentHolders.elementAt(i);
				String moType = mitManagedObject.getType();
				if(moType.startsWith("SHELF-")){
					MITShelf mitShelf = (MITShelf) mitManagedObject;
					Vector vecGroups = mitShelf.getGroups();
					MITGroup mitGroup = (MITGroup)vecGroups.elementAt(0);
					Vector vecSlots = mitGroup.getSlots();
					for(int n=0; n<vecSlots.size() ; n++) {
						MITSlot mitSlot = (MITSlot)vecSlots.elementAt(n);
						String moId = mitSlot.getMOId();
						Vector vecCircuitPacks = mitSlot.getCircuitPacks();
						if( vecCircuitPacks != null ){
							for(int j=0;j<vecCircuitPacks.size();j++){
								MITCircuitPack mitCP = (MITCircuitPack)vecCircuitPacks.elementAt(j) ;
								// circuit pack id is "<equipment>-<slot>"; keep slots holding one of the listed cards
								String moIdentifier = mitCP.getMOId() ;
								// Example: "AIC-67-5" splits at its last dash into slot "5" and
								// equipment "AIC-67", which passes the prefix test; splitting at
								// the last dash keeps dashes inside the equipment name.
								int dashIndex = moIdentifier.lastIndexOf('-');
								String slotNb = moIdentifier.substring(dashIndex + 1);
								String equipmentName = moIdentifier.substring(0, dashIndex);
								// startsWith matches prefixes, so a name such as "AIC-210" passes
								// through the "AIC-21" test too.
								if( equipmentName.startsWith("G3M-A03BM-02") ||equipmentName.startsWith("AIC-67") ||
									equipmentName.startsWith("AIC-77") ||equipmentName.startsWith("AIC-21") ||
									equipmentName.startsWith("AIC-29IR") || equipmentName.startsWith("G8M-A03BM-02") ||
									equipmentName.startsWith("G8M-A12B1-02") || equipmentName.startsWith("G8M-A12B9-02")){
										vecAllSlots.addElement(slotNb);
								}
							}
						}
					}
				}
			}
		}catch(Exception e){
			return vecAllSlots;
		}
		return vecAllSlots;
	}
	/**
	 * Turns off both buttons and all five selectors and lists while a request runs; enableView
	 * turns on the same seven components, so the two methods must list the same set.
	 */
	private void disableView() {
        m_jbutClose.setEnabled(false);
		m_jbutApply.setEnabled(false);
		m_jcmbSlotNumber.setEnabled(false);
		m_jcmbGroupName.setEnabled(false); 
		m_jcmbPriority.setEnabled(false);
        m_jlstVCsinVCGroup.setEnabled(false);
        m_jlstVCs.setEnabled(false) ;
	}
	final void enableView() {
        m_jbutClose.setEnabled(true);
		m_jbutApply.setEnabled(true);
		m_jcmbSlotNumber.setEnabled(true);
		m_jcmbGroupName.setEnabled(true); 
		m_jcmbPriority.setEnabled(true);
        m_jlstVCsinVCGroup.setEnabled(true);
        m_jlstVCs.setEnabled(true) ;
	}

    /**
     * Broker callback for the type-1207 registration made in the constructor. It dispatches on the
     * command code alone; codes other than 1, 2 and 3 are ignored, and each handler reads the
     * event type itself.
     */
    public void update(Object obj) {
        ClientMessage event = (ClientMessage)obj;
        int eventID = event.getType() ;
		int sendCode = event.getCommandCode();
		// 1 = add, 2 = delete, 3 = modify
		switch(sendCode){
			case 1          :processAddMessage(event);
			                                           break;
			case 2       :processDeleteMessage(event);
			                                           break;
			case 3       :processModifyMessage(event);
				  	                                   break;
		}
	}

	/**
	 * Only events for this element reach the switch, and every type falls to the default return,
	 * so add events leave the view as it is.
	 */
	private void processAddMessage(ClientMessage event) {	
        int eventID = event.getType() ;
        RSObjectKey key =  (RSObjectKey)event.getKey() ;
		if( ! ( key.m_neName.equals(m_neName) ) ) return;
		switch(eventID){
			default : return ;
        
        }    
    }

    /**
     * Same filter as for adds; every type returns through the default, so delete events change
     * nothing either.
     */
    private void processDeleteMessage(ClientMessage event) 
    {
        int eventID = event.getType() ;
        RSObjectKey key =  (RSObjectKey)event.getKey() ;
        if( ! ( key.m_neName.equals(m_neName) ) )
            return ;
        switch(eventID)
		{
			default : return ;                
		}
    }

    /**
     * Only modify events of type 1207 for this NE change the view. The group's lists are rebuilt
     * from the event only when it carries the group that the combo shows; the free VCs always.
     */
    private void processModifyMessage(ClientMessage event) 
    {
        int eventID = event.getType() ;
        RSObjectKey key =  (RSObjectKey)event.getKey() ;
        if( ! ( key.m_neName.equals(m_neName) ) )
            return ;
        switch(eventID)
        {
			case 1207:
			                  VCGroup vcg = (VCGroup) event.getObjectRef() ;
								Hashtable vcs = vcg.m_vcsList;
								// another group's change leaves the selected group's lists as they are
								if(vcg.m_groupName.equals(m_jcmbGroupName.getSelectedItem())){
									// Same rebuild as the group listener, but from the event's
									// group object; m_vecVCGroups is not updated here, only the
									// shown list and the priority combo follow the event.
									m_lstModelVCsinVCG = new DefaultListModel() ;
									m_jcmbPriority.removeAllItems();
									if(vcs.size() > 0 ){
										if(vcs.containsKey("low")){
											m_lstModelVCsinVCG.addElement(vcs.get("low") + "->" + "low" );
										}else{
											m_jcmbPriority.addItem("low");
										}
										if(vcs.containsKey("high")){
											m_lstModelVCsinVCG.addElement(vcs.get("high") + "->" + "high" );
										}else{
											m_jcmbPriority.addItem("high");
										}
										if(vcs.containsKey("medium")){
											m_lstModelVCsinVCG.addElement(vcs.get("medium") + "->" + "medium" );
										}else{
											m_jcmbPriority.addItem("medium");
										}
										if(vcs.containsKey("control")){
											m_lstModelVCsinVCG.addElement(vcs.get("control") + "->" + "control" );
										}else{
											m_jcmbPriority.addItem("control");
										}
									}else{
										m_jcmbPriority.addItem("low");
										m_jcmbPriority.addItem("high");
										m_jcmbPriority.addItem("medium");
										m_jcmbPriority.addItem("control");
									}
									m_jlstVCsinVCGroup.setModel(m_lstModelVCsinVCG) ;
								}
								// The free VCs are re-read whichever group changed; a failed read
								// is swallowed and leaves the list empty, because vecVCs keeps its
								// new empty vector.
								m_lstModelVCLs = new DefaultListModel();
								Vector vecVCs= new Vector();
								m_lstModelVCLs.removeAllElements() ;
                                try{
								    vecVCs = m_cltCache.getATMCltCache().getAllVCLsNotInVCGroup(m_neName);
                                }catch(Exception e){}
								for(int i=0;i< vecVCs.size();i++){
									m_lstModelVCLs.addElement((String)vecVCs.elementAt(i)) ;
								}
								m_jlstVCs.setModel(m_lstModelVCLs);
            break;
        }
    }
    private JScrollPane m_jscpVCsinVCgroup;
    private JPanel m_jpnlMain;
    private JLabel m_jlblPriority;
    private JPanel m_jpnlCommands;
    private JButton m_jbutClose;
    /**
     * Its first item, added in initOtherComponents, triggers the first load of groups and VCs.
     */
    JComboBox m_jcmbSlotNumber;
    private JPanel m_jpnlInfo;
    private JPanel m_jpnlVCGroupInfo;
    /**
     * Holds only the priorities the selected group has not used yet.
     */
    JComboBox m_jcmbPriority;
    private JScrollPane m_jscpVCsList;
    private JButton m_jbutApply;
    private JLabel m_jlblSlotNumber;
    private JLabel m_jlblGroupName;
    /**
     * Item order matches m_vecVCGroups index for index.
     */
    JComboBox m_jcmbGroupName;
    /**
     * Shows m_lstModelVCLs; Apply reads the VC to add from its selection.
     */
    JList m_jlstVCs;
    private JPanel m_jpnlVC;
    /**
     * Shows m_lstModelVCsinVCG, swapped for a new model on each group change or matching modify
     * event.
     */
    private JList m_jlstVCsinVCGroup;
    
}
