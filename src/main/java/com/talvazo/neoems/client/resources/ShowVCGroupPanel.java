/*
 * Swing panel that shows the VC groups of one network element and the VCs of a chosen group. Slots
 * that hold certain card types are read from the element's physical tree into a combo box. Picking
 * a slot, or a confirmed refresh, fetches the VC group table from the client cache on a
 * SwingWorker, then lists the group names back on the event thread. Clicking a name fills the VC
 * table from that group's priority map. As a NeoEmsObserver it applies add, delete and modify
 * messages to the same shared table and redraws, while a refresh message closes the panel unless
 * this panel started the refresh itself.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.global.ClientDefs;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.mo.m3100.MIT.MITCircuitPack;
import com.talvazo.neoems.mo.m3100.MIT.MITEquipmentHolder;
import com.talvazo.neoems.mo.m3100.MIT.MITGroup;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedObject;
import com.talvazo.neoems.mo.m3100.MIT.MITShelf;
import com.talvazo.neoems.mo.m3100.MIT.MITSlot;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.VCGroup;
import com.talvazo.neoems.neconfig.fcaps.modata.VCGroupKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.SwingWorker;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

public class ShowVCGroupPanel extends JPanel implements NeoEmsObserver {
    /** Creates new form ShowVCGroupPanel */
    public ShowVCGroupPanel(String neName,JLabel jlblStatus,StatusPanel statusPanel) {
	m_neName = neName;
	m_cltCache = NECltCache.instance(m_neName);
	 
	
	// The status outputs must be stored before the widgets are filled. Adding the first slot to
	// the empty combo box selects it, which fires the slot listener, and that listener writes to
	// the status label and panel as it starts a fetch.
	initArguments(jlblStatus,statusPanel);
	m_refreshVCGs = false;
	// initComponents must run first, because initOtherComponenets fills and wraps widgets that
	// initComponents creates.
	initComponents();
	initOtherComponenets();
	
    } 
    /**
     * Public, so the label and status panel that progress is reported to can be swapped after
     * construction.
     */
    public void initArguments(JLabel jlblStatus,StatusPanel statusPanel){
	m_jlblStatus = jlblStatus;
	m_statusPanel = statusPanel;
    }
    private void initOtherComponenets(){
	m_jtxtNEName.setText(m_neName);
	// Each string becomes a combo item. The slot listener already exists at this point, so the
	// first item added starts the initial group fetch.
	Vector slots=getAllSlots();
	int i=0;
	for(i=0;i<slots.size();i++){
	    m_jcmbSlotNumber.addItem((String)slots.elementAt(i));
	}
	//create the table model 
	Object[] hdrs = {"VC","Priority"};
	
	// The column order VC then Priority matches the two-element row vectors built in
	// m_jlstVCGroupsMouseClicked.
	m_defaulttablemodel = new DefaultTableModel(hdrs,0);
	m_jtblVCs = new JTable(m_defaulttablemodel);
	// These three settings together make a click select a whole VC row rather than a single cell.
	m_jtblVCs.setCellSelectionEnabled(false);
	m_jtblVCs.setRowSelectionAllowed(true);
	m_jtblVCs.setColumnSelectionAllowed(false);
	//add the table	
	m_jscrpVCsList.setViewportView(m_jtblVCs);
    
    } 
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
	m_jpnlMain = new JPanel();
	m_jpnlCommands = new JPanel();
	m_jbutClose = new JButton();
	m_jscrpVCGroupsList = new JScrollPane();
	m_jlstVCGroups = new JList();
	m_jscrpVCsList = new JScrollPane();
	m_jpnlInfo = new JPanel();
	m_jlblNEName = new JLabel();
	m_jlblSlotNumber = new JLabel();
	m_jcmbSlotNumber = new JComboBox();
	m_jtxtNEName = new JTextField();

	setLayout(new GridBagLayout());

	m_jpnlMain.setLayout(new GridBagLayout());

	m_jpnlMain.setBorder(new TitledBorder(new EtchedBorder(), "Show VCGroup"));
	m_jbutClose.setText("Close");
	m_jbutClose.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		m_jbutCloseActionPerformed(evt);
	    }
	});

	m_jpnlCommands.add(m_jbutClose);

	// In m_jpnlMain the info bar sits at row 0, the group list at row 1, the VC table at row 2 and
	// the Close button at row 3.
	GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
	gridBagConstraints18.gridx = 0;
	gridBagConstraints18.gridy = 3;
	gridBagConstraints18.fill=GridBagConstraints.HORIZONTAL;
	gridBagConstraints18.weightx=20;
	m_jpnlMain.add(m_jpnlCommands, gridBagConstraints18);

	m_jscrpVCGroupsList.setBorder(new TitledBorder("VC Groups List"));
	m_jlstVCGroups.addMouseListener(new MouseAdapter(){
	    public void mouseClicked(MouseEvent e){
		m_jlstVCGroupsMouseClicked(e);
	    }
	});
	m_jscrpVCGroupsList.setViewportView(m_jlstVCGroups);
	GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
	gridBagConstraints13.gridx = 0;
	gridBagConstraints13.gridy = 1;
	gridBagConstraints13.fill=GridBagConstraints.BOTH;
	gridBagConstraints13.weightx=20;
	// The group list and the VC table have equal vertical weight, so they share any extra height
	// evenly.
	gridBagConstraints13.weighty=5;

	m_jpnlMain.add(m_jscrpVCGroupsList, gridBagConstraints13);

	m_jscrpVCsList.setBorder(new TitledBorder("VCs List"));
	GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
	gridBagConstraints14.gridx = 0;
	gridBagConstraints14.gridy = 2;
	gridBagConstraints14.fill=GridBagConstraints.BOTH;
	gridBagConstraints14.weightx=20;
	gridBagConstraints14.weighty=5;

	m_jpnlMain.add(m_jscrpVCsList, gridBagConstraints14);

	m_jpnlInfo.setLayout(new GridBagLayout());

	m_jpnlInfo.setPreferredSize(new Dimension(300, 40));
	m_jpnlInfo.setBorder(new EtchedBorder());
	m_jpnlInfo.setMinimumSize(new Dimension(300, 40));
	m_jlblNEName.setText("NE Name");
	GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
	gridBagConstraints20.gridx = 0;
	gridBagConstraints20.gridy = 0;
	gridBagConstraints20.insets=new Insets(0,6,0,6);
	m_jpnlInfo.add(m_jlblNEName, gridBagConstraints20);

	m_jlblSlotNumber.setText("Slot Number");
	GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
	// In the info bar the NE label is in column 0, the name field in column 1, the slot label in
	// column 2 and the slot combo in column 3.
	gridBagConstraints21.gridx = 2;
	gridBagConstraints21.gridy = 0;
	gridBagConstraints21.insets=new Insets(0,5,0,5);
	m_jpnlInfo.add(m_jlblSlotNumber, gridBagConstraints21);

	m_jcmbSlotNumber.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		m_jcmbSlotNumberActionPerformed(evt);
	    }
	});
	GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
	gridBagConstraints22.gridx = 3;
	gridBagConstraints22.gridy = 0;
	gridBagConstraints22.insets=new Insets(0,5,0,5);
	m_jpnlInfo.add(m_jcmbSlotNumber, gridBagConstraints22);

	// The field only displays m_neName, which initOtherComponenets writes into it.
	m_jtxtNEName.setEditable(false);
	m_jtxtNEName.setColumns(12);
	GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
	gridBagConstraints23.gridx = 1;
	gridBagConstraints23.gridy = 0;
	m_jpnlInfo.add(m_jtxtNEName, gridBagConstraints23);

	GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
	gridBagConstraints19.gridx = 0;
	gridBagConstraints19.gridy = 0;
	gridBagConstraints19.fill=GridBagConstraints.HORIZONTAL;	
	gridBagConstraints19.weightx=20;

	m_jpnlMain.add(m_jpnlInfo, gridBagConstraints19);

	GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
	gridBagConstraints12.fill = GridBagConstraints.BOTH;
	gridBagConstraints12.weightx = 100;
	gridBagConstraints12.weighty = 100;
	// The main panel takes all spare space in both directions.
	add(m_jpnlMain, gridBagConstraints12);

    }

    public void m_jbutRefreshActionPerformed(ActionEvent evt) {
	// Nothing changes if the user declines the confirmation.
	if(! ClientDefs.showRefreshMessage("VCGroups Data"))
            return;
	// A one-shot flag. The next VC group refresh message that reaches processRefreshMessage is
	// swallowed and clears it, instead of closing this panel.
	m_refreshVCGs = true;
	String slotNumber = ((String)m_jcmbSlotNumber.
		      getSelectedItem()).trim();
	int rowCount = m_defaulttablemodel.getRowCount();
	
	if (rowCount > 0) {
	    while(rowCount == 0) {
		m_defaulttablemodel.removeRow(0);
		rowCount = m_defaulttablemodel.getRowCount();
	    }
	}
        // Empties the VC table and the group list before the reload, so stale rows never stay on
        // screen next to new data.
        m_defaulttablemodel.setNumRows(0);
	m_lstModelVCGroups.removeAllElements();
	m_jlblStatus.setText("Processing Request, Please wait ...");
	// The controls stay disabled until finished runs, on success and on failure alike.
	disableView();
	// Each request gets a new status entry, and its key is kept so finished can update that same
	// entry.
	m_statusKey = m_statusPanel.getuniqueId()+"";
	m_statusData = new StatusData(m_statusKey,"Refreshing VCGroups");
	m_statusPanel.addStatus(m_statusData);
	// construct runs off the event thread and stores the reloaded table in m_vCGroupsList.
	// finished then reads it on the event thread. The returned string is "success" or an error
	// text, for example an OperationFailedException message, or "Failed" when that message is
	// null.
	SwingWorker worker = new SwingWorker() {
		public Object construct() { return DoProcess(); }
		private String DoProcess() {
		    try {
			m_vCGroupsList = m_cltCache.getATMCltCache().reloadAllVCGroups(m_neName);
			return "success"; 
		    } catch (OperationFailedException operationFailedException) {
			String message = operationFailedException.getMessage();
			return message != null ? message : "Failed";
		    }catch (Exception e) {
			return "Failed";
   		    }//end try 
		} //end doprocess
		
		public void finished() {
		    //Runs on the event-dispatching thread.
		    String str = get().toString();
		    // Only the exact word "success", ignoring case, counts as success. Any other string is
		    // shown as the failure reason.
		    if(str.equalsIgnoreCase("success")) {
			displayVCGroups(m_vCGroupsList);
			m_statusPanel.updateStatus(m_statusKey,StatusData.SUCCESS,"Got VCGroups");	   
		    }
		    else{
			m_jlblStatus.setText("Process Failed ");
			m_statusPanel.updateStatus(m_statusKey,StatusData.FAILED,str);	    
		    }
		    
		    enableView();
		}//end finished
	    };//end swingworker object
	worker.start();
	
    }
    

    final void m_jlstVCGroupsMouseClicked(MouseEvent e) {
	// Clears the VC table on every click. If nothing is selected, the table simply stays empty.
	int rowCount = m_defaulttablemodel.getRowCount();
	
	if (rowCount > 0) {
	    while(rowCount == 0) {
		m_defaulttablemodel.removeRow(0);
		rowCount = m_defaulttablemodel.getRowCount();
	    }
	}
        m_defaulttablemodel.setNumRows(0);
	int rowIndex = m_jlstVCGroups.getSelectedIndex();
	if(rowIndex >= 0){
	    // The list index can be used directly on m_vecVCGroups because displayVCGroups builds the
	    // list model from that vector in the same order.
	    VCGroup vcgroup=(VCGroup)m_vecVCGroups.elementAt(rowIndex);
	    Hashtable vcList = vcgroup.m_vcsList;
	    // An empty map leaves the table empty and the status set to this message instead of Ready.
	    if(vcList.size() == 0){
		m_jlblStatus.setText("No VCs found in selected VCGroup");
		return;
	    }
	    // Rows are always added in the order low, high, medium, control, and any other key is
	    // ignored. For example, a map {control=X, high=Y} gives the rows (Y, high) then (X,
	    // control).
	    if(vcList.containsKey("low")){
		Vector row = new Vector();
		row.addElement(vcList.get("low"));
		row.addElement("low");
		m_defaulttablemodel.addRow(row);
	    }
	    if(vcList.containsKey("high")){
		Vector row = new Vector();
		row.addElement(vcList.get("high"));
		row.addElement("high");
		m_defaulttablemodel.addRow(row);
	    }
	    if(vcList.containsKey("medium")){
		Vector row = new Vector();
		row.addElement(vcList.get("medium"));
		row.addElement("medium");
		m_defaulttablemodel.addRow(row);
	    }
	    if(vcList.containsKey("control")){
		Vector row = new Vector();
		row.addElement(vcList.get("control"));
		row.addElement("control");
		m_defaulttablemodel.addRow(row);
	    }	
	    m_jlblStatus.setText("Ready");
	}
    }
    

    private void m_jcmbSlotNumberActionPerformed(ActionEvent evt) {
	// The trimmed slot name is not passed on: the fetch below always asks for all groups of
	// m_neName.
	String slotName = ((String)m_jcmbSlotNumber.getSelectedItem()).trim();
	m_jlblStatus.setText("Processing Request, Please wait ...");
	disableView();
	m_statusKey = m_statusPanel.getuniqueId()+"";
	m_statusData = new StatusData(m_statusKey,"Getting VCGroups");
	m_statusPanel.addStatus(m_statusData);
	SwingWorker worker = new SwingWorker() {
		public Object construct() { return DoProcess(); }
		private String DoProcess() {
		    try {
			// Unlike the refresh path, this call reads through the cache instead of forcing a
			// reload. Any exception's message becomes the failure text shown in finished.
			m_vCGroupsList = m_cltCache.getATMCltCache().getAllVCGroups(m_neName);
			return "success"; 
		    } catch (Exception exception) {
   		    	return exception.getMessage() != null ? exception.getMessage() : "Failed";
		    }//end try 
		} //end doprocess
		
		public void finished() {
		    //Runs on the event-dispatching thread.
		    String str = get().toString();
		    if(str.equalsIgnoreCase("success")) {
			displayVCGroups(m_vCGroupsList);
			m_statusPanel.updateStatus(m_statusKey,StatusData.SUCCESS,"Got VCGroups");	   
		    }
		    else{
			m_jlblStatus.setText("Process Failed ");
			m_statusPanel.updateStatus(m_statusKey,StatusData.FAILED,str);	    
		    }
		    
		    enableView();
		}//end finished
	    };//end swingworker object
	worker.start();
	
	
    }
    

    private void m_jbutCloseActionPerformed(ActionEvent evt) {
	// The panel must sit directly inside a JPanel. updateUI then redraws the parent without this
	// panel.
	JPanel parent = (JPanel)getParent();
	parent.remove(this);
	parent.updateUI();   

    }
    
    private Vector getAllSlots(){
	Vector slots = new Vector();
	String temp="";
	try{
	    // Any exception anywhere in the walk is swallowed, so the caller gets whatever slots were
	    // collected before it was thrown, possibly none.
	    Vector Equipments = NECltCache.instance(m_neName).getPhysicalCache().getPhysicalTree().getEquipments();
	    for(int tempCount=0;tempCount < Equipments.size();tempCount++){
		MITManagedObject moShelf = (MITManagedObject)Equipments.elementAt(tempCount);
		if(moShelf.getType().startsWith("SHELF-")){
		    // Only the first group of each shelf is searched.
		    MITGroup moGroup = (MITGroup)((MITShelf)moShelf).getGroups().elementAt(0);
		    Vector moSlots = moGroup.getSlots();
		    for(int i=0;i<moSlots.size();i++){
			MITSlot moSlot = (MITSlot)moSlots.elementAt(i);
			temp = moSlot.getMOId();
			Vector circuitPacks = ((MITEquipmentHolder)moSlot).getCircuitPacks();
			if(circuitPacks == null)
			    continue;
			for(int j=0;j<circuitPacks.size();j++){
			    MITCircuitPack moCircuitPack = (MITCircuitPack)circuitPacks.elementAt(j);
			    String cardId = moCircuitPack.getMOId();
			    // The circuit pack id is split at its last hyphen. For example, "AIC-21-07" gives
			    // the slot "07" and the card type "AIC-21", which matches the list below. An id
			    // with no hyphen makes substring(0,-1) throw, which ends the whole walk through
			    // the outer catch.
			    int index = cardId.lastIndexOf('-');
			    String slot = cardId.substring(index+1);
			    String cardType = cardId.substring(0,index);
			    // A slot is added once for each matching pack, so duplicates are not removed.
			    if( cardType.startsWith("G3M-A03BM-02") || 
				cardType.startsWith("AIC-67")        ||
				cardType.startsWith("AIC-77")        ||
				cardType.startsWith("AIC-21")        ||
				cardType.startsWith("AIC-29IR")      ||
				cardType.startsWith("G8M-A03BM-02")  ||
				cardType.startsWith("G8M-A12B1-02")  ||
				cardType.startsWith("G8M-A12B9-02")
				)
				slots.addElement(slot);
			}
		    }
		}//end if for shelf
	    }//end for 
	}
	catch(Exception e){}
	return slots;

    }
    /**
     * Redraws the group list after every message, including codes with no handler, once a fetch
     * has filled the group table.
     */
    public void update(Object arg){
	ClientMessage msg = (ClientMessage)arg;
	int type = msg.getType();
	int code = msg.getCommandCode();
	
	// Codes 1, 2, 3 and 5000 map to add, delete, modify and refresh. The message type is checked
	// only inside each handler.
	switch(code) {
	case 1:
	    processAddMessage(msg);
	    break;
	case 2:
	    processDeleteMessage(msg);
	    break;
	case 3:
	    processModifyMessage(msg);
	    break;
	case 5000:
	    processRefreshMessage(msg);
	    break;   
	}
	// This still runs after processRefreshMessage has removed the panel from its parent.
	if(m_vCGroupsList != null)
	    displayVCGroups(m_vCGroupsList);
    
    }
    private void processAddMessage(ClientMessage msg) {
	int type = msg.getType();
	RSObjectKey key = (RSObjectKey)msg.getKey();
	String neName = key.m_neName;
	// Messages for other elements are ignored. Messages that arrive before the first fetch are
	// also ignored, since there is no table to change yet.
	if(!neName.equals(m_neName) || m_vCGroupsList == null) return;
	
	
	switch(type) {
	case 1207:
	    VCGroupKey vCGroupId = (VCGroupKey)key.m_objectIdentifier;
	    // Type 1207 carries a VC group: put adds it, or replaces a group already stored under an
	    // equal key.
	    m_vCGroupsList.put(vCGroupId,msg.getObjectRef());
	    break;
	}

    }
    
    
    
    private void processDeleteMessage(ClientMessage msg) {
	int type = msg.getType();
	RSObjectKey key = (RSObjectKey)msg.getKey();
	String neName = key.m_neName;
	if(!neName.equals(m_neName) || m_vCGroupsList == null) return;
		
	switch(type) {
	case 1207:
	    VCGroupKey vCGroupId = (VCGroupKey)key.m_objectIdentifier;
	    // Removing a key that is not present leaves the table unchanged.
	    m_vCGroupsList.remove(vCGroupId);
	    break;
	}

    }
    
    private void processModifyMessage(ClientMessage msg) {
	int type = msg.getType();
	RSObjectKey key = (RSObjectKey)msg.getKey();
	String neName = key.m_neName;
	if(!neName.equals(m_neName) || m_vCGroupsList == null) return;
	
	switch(type) {
	case 1207:
	    VCGroupKey vCGroupId = (VCGroupKey)key.m_objectIdentifier;
	    // The same as an add: the new object replaces the one stored under an equal key.
	    m_vCGroupsList.put(vCGroupId,msg.getObjectRef());
	    break;
	}

    }
    
    private void processRefreshMessage(ClientMessage msg) {
	int type = msg.getType();
	RSObjectKey key = (RSObjectKey)msg.getKey();
	String neName = key.m_neName;
	// Called on m_neName, so a null name in the key only fails the check. Unlike the other
	// handlers, this one runs even before any groups are loaded.
	if(!m_neName.equals(neName)) return;
	
	switch(type) {
	case 1207:
	    if(m_refreshVCGs) { 
		m_refreshVCGs = false;
		return;   
	    }
	    // The message is shown only while SHOW_VCGROUP is the active panel. The panel is closed
	    // and the active panel reset to NO_PANEL either way.
	    if(ATMManagerPanel.instance(m_neName).
	       getActivePanel() == ATMManagerPanel.SHOW_VCGROUP) {
		ClientDefs.showRefreshCloseMessage("VC Group");
	    }
	    JPanel parent = (JPanel)getParent();
	    parent.remove(this);
	    // Resetting the active panel after removal tells ATMManagerPanel that no panel is shown
	    // any longer.
	    ATMManagerPanel.instance(m_neName).setActivePanel(ATMManagerPanel.NO_PANEL);
	    parent.updateUI();
	    break;   
	}

    }
    /**
     * Disables the three controls that can start a new request or close the panel while a worker
     * is running.
     */
    private void disableView(){
	m_jbutClose.setEnabled(false);
	m_jcmbSlotNumber.setEnabled(false);
	m_jlstVCGroups.setEnabled(false);
    }
    final void enableView(){
	m_jbutClose.setEnabled(true);
	m_jcmbSlotNumber.setEnabled(true);
	m_jlstVCGroups.setEnabled(true);
    }
    final void displayVCGroups(Hashtable vcGroupsList){
	// A new model is built on each call, so any selection in the list is lost after every redraw.
	m_lstModelVCGroups = new DefaultListModel();
	m_lstModelVCGroups.removeAllElements();
	// The groups are copied in the table's iteration order, and this vector stays parallel to the
	// list model for the click handler.
	m_vecVCGroups = new Vector(vcGroupsList.values());
	// With no groups, installs the empty model, sets a status message and returns.
	if(m_vecVCGroups.size()  <= 0) {
	    m_jlstVCGroups.setModel(m_lstModelVCGroups);
	    m_jlblStatus.setText("No VCGroups found in selected Slot");
	    return;
	}
	for(int i=0; i< m_vecVCGroups.size(); i++) {
	    VCGroup vCGroup = (VCGroup) m_vecVCGroups.elementAt(i);
	    m_lstModelVCGroups.addElement(vCGroup.m_groupName);
	}
	m_jlstVCGroups.setModel(m_lstModelVCGroups);
	m_jlblStatus.setText("Ready");
 
    }
    private JPanel m_jpnlMain;
    private JPanel m_jpnlCommands;
    private JButton m_jbutClose;
    private JScrollPane m_jscrpVCGroupsList;
    private JList m_jlstVCGroups;
    private JScrollPane m_jscrpVCsList;
    private JPanel m_jpnlInfo;
    private JLabel m_jlblNEName;
    private JLabel m_jlblSlotNumber;
    private JComboBox m_jcmbSlotNumber;
    private JTextField m_jtxtNEName;
    private JTable m_jtblVCs;
    
    /**
     * Null until the first call to displayVCGroups.
     */
    private DefaultListModel m_lstModelVCGroups;
    private DefaultTableModel m_defaulttablemodel;
    
    NECltCache m_cltCache;
    String m_neName;
    JLabel m_jlblStatus;
    StatusPanel m_statusPanel;
    /**
     * The key of the latest status entry. A new request overwrites it.
     */
    String m_statusKey;
    private StatusData m_statusData;
    /**
     * The group table shared by both workers and by the message handlers. It stays null until the
     * first fetch succeeds, and the handlers change it in place.
     */
    Hashtable m_vCGroupsList;
    /**
     * A snapshot of the table's values, in the same order as the entries in the group list.
     */
    private Vector m_vecVCGroups;
    private boolean m_refreshVCGs;
    
}
