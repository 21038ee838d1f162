/*
 * Shows the rules of one ACL on one network element in a two-column table, and lets the user
 * reorder or delete them through the element's ACL management interface. instance() builds a
 * single shared panel and registers it with the ServerBroker for three message types. update()
 * then refreshes or trims the table when matching messages arrive, and cleanup() deregisters the
 * panel so a new one can be built. The up and down buttons only move rows locally and fill the
 * Move and After fields; processEditOperation() sends those values and processDeleteOperation()
 * sends the selected rule, each in a SwingWorker that reports back through the AclEventListener.
 * The last row holds the implicit deny rule, numbered one past the others, and the move, delete
 * and edit checks rely on that.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.ClientProcessor;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.neconfig.fcaps.interfaces.ACLManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.modata.ACL;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLRule;
import com.talvazo.neoems.neconfig.fcaps.modata.RSACLKey;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.util.SwingWorker;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.EJBObject;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Implements NeoEmsObserver so the ServerBroker can push ClientMessages to update(); only the
 * instance held in m_aclManagerEditPanel is registered.
 */
public class AclManagerEditPanel extends JPanel implements NeoEmsObserver {
	
	/**
	 * Rebuilt, along with its model, by initializeRuleInfoTable on every showRuleInfo call, so
	 * references to an earlier table or model go stale after a refresh.
	 */
	private JTable m_jtblruleInfoTable;
	private DefaultTableModel m_jtblruleInfoTableModal;
	private  Hashtable m_hashAclObjects;
	/**
	 * Column 0 holds the rule number as text and column 1 holds the rule text; createRowData, the
	 * renderer and the move and delete code all read the columns by these indexes.
	 */
	private static final String [] m_columnNames={"Rule No","Rule"};	
	/**
	 * Shared panel returned by instance(); only cleanup() sets it back to null.
	 */
	private static AclManagerEditPanel m_aclManagerEditPanel = null;		
	private String m_aclName = null;
	private String m_neName = null;
	/**
	 * Key of the status entry for the operation in progress; the worker's finished() reads it
	 * again to update that same entry.
	 */
	String m_statusKey;
	private StatusData m_statusData;
	/**
	 * Receives user messages, status entries and requests to disable or enable the command
	 * buttons.
	 */
	AclEventListener m_aclIntf;
	
	/**
	 * Splits name at its first colon, so for "ne1:acl1:x" the network element is "ne1" and the ACL
	 * is "acl1:x". A name without a colon makes the second substring call throw
	 * StringIndexOutOfBoundsException.
	 */
	public AclManagerEditPanel (String m_name,AclEventListener aclIntf){
		m_aclName = (m_name.substring(m_name.indexOf(":")+1));
		m_neName = m_name.substring(0,m_name.indexOf(":"));
		m_aclIntf = aclIntf;
		initComponents();
		m_jlblAclName.setText(m_aclName);
		setIcons();
	}
		
	/**
	 * Builds the fixed layout: the rules panel holds the ACL name and the scroll pane, with the
	 * navigation row below it.
	 */
	private void initComponents() {
		m_jpnlMainViewBase = new JPanel();
		m_jpnlaclRules = new JPanel();
		// The scroll pane starts empty; initializeRuleInfoTable puts the table into its viewport
		// on each refresh.
		m_jscrltableBase = new JScrollPane();
		m_jpnlaclInfo = new JPanel();
		m_jlblaclName = new JLabel();
		m_jlblAclName = new JLabel();
		m_jpnlaclNavigation = new JPanel();
		m_jlblmove = new JLabel();
		m_jtxtmove = new JTextField();
		m_jlblafter = new JLabel();
		m_jtxtafter = new JTextField();
		m_jbutUp = new JButton();
		m_jbutdown = new JButton();

		m_jpnlMainViewBase.setLayout(new GridBagLayout());
		m_jpnlaclRules.setLayout(new GridBagLayout());
		m_jpnlaclRules.setPreferredSize(new Dimension(542, 270));
		m_jpnlaclRules.setBorder(new TitledBorder(new EtchedBorder(),"ACL Rules"));
		m_jpnlaclRules.setMinimumSize(new Dimension(542, 270));

		m_jscrltableBase.setPreferredSize(new Dimension(500,200));
		m_jscrltableBase.setMinimumSize(new Dimension(500, 200));

		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.gridwidth = 2;
		m_jpnlaclRules.add(m_jscrltableBase, gridBagConstraints1);

		m_jlblaclName.setText("ACL Name");
		m_jpnlaclInfo.add(m_jlblaclName);
		
		m_jlblAclName.setPreferredSize(new Dimension(130, 21));
		m_jlblAclName.setBorder(new EtchedBorder());
		m_jlblAclName.setMinimumSize(new Dimension(130, 21));
		m_jpnlaclInfo.add(m_jlblAclName);
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridwidth = 2;
		gridBagConstraints8.fill = GridBagConstraints.BOTH;
		m_jpnlaclRules.add(m_jpnlaclInfo, gridBagConstraints8);

		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 1;
		gridBagConstraints7.gridwidth = 13;
		gridBagConstraints7.gridheight = 5;
		gridBagConstraints7.fill = GridBagConstraints.BOTH;
		gridBagConstraints7.insets = new Insets(5, 0, 0, 0);
		m_jpnlMainViewBase.add(m_jpnlaclRules, gridBagConstraints7);

		m_jpnlaclNavigation.setLayout(new GridBagLayout());

		m_jpnlaclNavigation.setPreferredSize(new Dimension(542, 42));
		m_jpnlaclNavigation.setBorder(new TitledBorder(""));
		m_jpnlaclNavigation.setMinimumSize(new Dimension(542, 42));

		// The navigation row holds the Move and After fields, then the up and down buttons at
		// fixed grid columns 7 and 8.
		m_jlblmove.setText("Move");

		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.insets = new Insets(5, 0, 0, 10);
		m_jpnlaclNavigation.add(m_jlblmove, gridBagConstraints5);

		// The up and down buttons fill both fields, but the fields stay editable, so
		// editRuleObject validates whatever text they hold.
		m_jtxtmove.setPreferredSize(new Dimension(40, 16));
		m_jtxtmove.setBorder(new BevelBorder(BevelBorder.LOWERED));
		m_jtxtmove.setMinimumSize(new Dimension(40, 16));
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridwidth = 3;
		gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints6.insets = new Insets(5, 0, 0, 10);
		m_jpnlaclNavigation.add(m_jtxtmove, gridBagConstraints6);

		m_jlblafter.setText("After");
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints10.insets = new Insets(5, 0, 0, 10);
		m_jpnlaclNavigation.add(m_jlblafter, gridBagConstraints10);

		m_jtxtafter.setPreferredSize(new Dimension(40, 16));
		m_jtxtafter.setBorder(new BevelBorder(BevelBorder.LOWERED));
		m_jtxtafter.setMinimumSize(new Dimension(40, 16));
		GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
		gridBagConstraints16.gridwidth = 2;
		gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints16.insets = new Insets(5, 0, 0, 10);
		m_jpnlaclNavigation.add(m_jtxtafter, gridBagConstraints16);

		m_jbutUp.setPreferredSize(new Dimension(25, 25));
		m_jbutUp.setMinimumSize(new Dimension(25, 25));
		m_jbutUp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_jbutUpActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 7;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.insets = new Insets(5, 10, 0, 0);
		m_jpnlaclNavigation.add(m_jbutUp, gridBagConstraints2);

		m_jbutdown.setPreferredSize(new Dimension(25, 25));
		m_jbutdown.setMinimumSize(new Dimension(25, 25));
		m_jbutdown.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_jbutdownActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
		gridBagConstraints17.gridx = 8;
		gridBagConstraints17.gridy = 0;
		gridBagConstraints17.insets = new Insets(5, 20, 0, 0);
		m_jpnlaclNavigation.add(m_jbutdown, gridBagConstraints17);

		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.gridy = 6;
		gridBagConstraints11.gridwidth = 13;
		gridBagConstraints11.gridheight = 3;
		gridBagConstraints11.fill = GridBagConstraints.BOTH;
		m_jpnlMainViewBase.add(m_jpnlaclNavigation, gridBagConstraints11);
        add(m_jpnlMainViewBase);
	}
	
	private void m_jbutdownActionPerformed(ActionEvent evt) {
		moveRowDown();
	}

	private void m_jbutUpActionPerformed(ActionEvent evt) {
		moveRowUp();
	}	
	
	/**
	 * Moves the selected row one place up in the table only; the server learns of it only when
	 * processEditOperation sends the Move and After values.
	 */
	private void moveRowUp(){
		String move, after;
		int movRow = m_jtblruleInfoTable.getSelectedRow();
		// With an empty table and no selection both sides are -1, so this message shows in that
		// case too.
		if (movRow == (m_jtblruleInfoTable.getRowCount() -1)){
			m_aclIntf.setMessage("cannot edit implicit deny rule");
			return;			
		}
		if ( movRow > -1){
			move = m_jtblruleInfoTable.getValueAt(movRow, 0).toString();
			// The check keeps movRow-2 at 0 or above, because After is read from that row, the one
			// that will precede the moved rule, so rows 0 and 1 never move up. A row just below
			// the rule numbered "1" is also refused. Example: with rows numbered 1 to 5, selecting
			// row 3 (rule 4) gives Move 4 and After 2, and the row lands at index 2.
			if (((movRow-1) > 0) && 
				(!m_jtblruleInfoTable.getValueAt(movRow-1, 0).toString().equals("1"))
			) {
				m_jtxtmove.setText(move);				
				after= m_jtblruleInfoTable.getValueAt(movRow-2, 0).toString();
				m_jtxtafter.setText(after);					
				// Rows keep their original numbers in column 0; only their order changes.
				m_jtblruleInfoTableModal.moveRow(movRow,movRow, movRow-1);
				m_jtblruleInfoTable.repaint();
				m_jtblruleInfoTable.setRowSelectionInterval(movRow-1, movRow-1);
				m_aclIntf.setMessage("");
			}else{
				m_aclIntf.setMessage("Can't change the priority of the rule");				
			}
		}else{
			m_aclIntf.setMessage("Please select a rule to edit");			
		}
	}		
	
	/**
	 * Moves the selected row one place down locally, putting its number in Move and the number of
	 * the row it will follow in After.
	 */
	private void moveRowDown(){
		String move;
		int movRow = m_jtblruleInfoTable.getSelectedRow();
		if (movRow < 0){
			m_aclIntf.setMessage("Please select a rule");			
			return;			
		}
		
		// The destination must stay above the last row, which holds the implicit deny rule.
		// Example with 5 rows: rows 0 to 2 can move, row 3 would land on index 4, and row 4 is the
		// implicit rule itself.
		if ((movRow+1) < (m_jtblruleInfoTable.getRowCount() -1)){	
			move = m_jtblruleInfoTable.getValueAt(movRow, 0).toString();
			m_jtxtmove.setText(move);
			String afterval = m_jtblruleInfoTable.getValueAt(movRow+1, 0).toString();
			m_jtxtafter.setText(afterval);			
			m_jtblruleInfoTableModal.moveRow(movRow,movRow, movRow+1);
			m_jtblruleInfoTable.repaint();
			m_jtblruleInfoTable.setRowSelectionInterval(movRow +1, movRow+1 );
			m_aclIntf.setMessage("");
		}else{
			m_aclIntf.setMessage("Can't change the priority of the rule");
		}
	}		

	/**
	 * Icons come from the directory named by the system property ICONS_DIR; if it is unset, the
	 * path starts with "null/".
	 */
	private void setIcons(){
		String res_dir=System.getProperty("ICONS_DIR");
		m_jbutUp.setIcon(new ImageIcon(res_dir+"/aclup.gif"));
		m_jbutdown.setIcon(new ImageIcon(res_dir+"/acldown.gif"));
	}	
		
	/**
	 * Rebuilds the table from a Hashtable keyed by Integer, where keys 1 to size-1 are the
	 * ordinary rules in display order and key 0 is the implicit deny rule. Example: 4 entries give
	 * rows 1, 2 and 3, then the implicit rule numbered 4. A missing key in that range, or no key
	 * 0, leads to a NullPointerException.
	 */
	private void showRuleInfo(Hashtable hashtable){
		initializeRuleInfoTable();
		ACLRule aclRule = null;				
		int implicitRuleIndex = hashtable.size();
		for(int i = 1; i < implicitRuleIndex; ++i){
			aclRule = (ACLRule )hashtable.get(new Integer(i));
			m_jtblruleInfoTableModal.addRow(createRowData(aclRule));
			m_jtblruleInfoTable.updateUI();
			// Selection resets to the first row after each added row, so row 0 ends up selected.
			m_jtblruleInfoTable.setRowSelectionInterval(0, 0);
		}
		// the implicit deny rule is stored under key 0 and shown as the last row
		aclRule = (ACLRule )hashtable.get(new Integer(0));
		// Overwrites the rule number on the ACLRule object taken from the Hashtable, so the passed
		// table holds the new number afterwards. deleteACLRule and editRuleObject rely on this
		// numbering to spot the implicit rule by comparing it with the row count.
		aclRule.m_ruleNumber = new Integer(implicitRuleIndex); 
		m_jtblruleInfoTableModal.addRow(createRowData(aclRule));
		m_jtblruleInfoTable.updateUI();
		m_jtblruleInfoTable.setRowSelectionInterval(0, 0);		
	}
	
	/**
	 * Builds one table row from the rule number as text and the rule text.
	 */
	private Vector createRowData(ACLRule aclRule){
		Vector rowData = new Vector();	
		rowData.addElement(aclRule.m_ruleNumber.toString());
		rowData.addElement(aclRule.m_rule);
		return rowData;
	}
	
	/**
	 * Replaces both the model and the table, so each refresh starts from an empty table with the
	 * same renderer on both columns.
	 */
	private void initializeRuleInfoTable(){
		m_jtblruleInfoTableModal = new DefaultTableModel(m_columnNames,0);	    	   
		m_jtblruleInfoTable = new JTable(m_jtblruleInfoTableModal);
		
		for (int k = 0; k<m_columnNames.length; ++k){
			TableColumn column = m_jtblruleInfoTable.getColumnModel().getColumn(k);
			if (k == 0){
				column.setPreferredWidth(80);
				column.setMinWidth(20);
				column.setResizable(false);
				column.setCellRenderer(new ColorRenderer());
			} else 			
			if (k == 1){
				column.setPreferredWidth(500);
				column.setMinWidth(20);
				column.setResizable(true);
				column.setCellRenderer(new ColorRenderer());				
			}
		}
		
		m_jtblruleInfoTable.setRowSelectionAllowed(true);
		m_jscrltableBase.setViewportView(m_jtblruleInfoTable);		
	}
	
	/**
	 * Returns the shared panel, creating it on the first call and registering it with the
	 * ServerBroker for message types 1007, 1006 and 1001. Later calls only reload the rules from
	 * hashtable; name and aclIntf are used only at creation, so a different ACL needs cleanup()
	 * first.
	 */
	public static AclManagerEditPanel instance(
		Hashtable hashtable, String name,AclEventListener aclIntf){		        
		if (m_aclManagerEditPanel == null){
	        m_aclManagerEditPanel = new AclManagerEditPanel (name,aclIntf);      
	        ServerBroker serverBroker = ServerBroker.instance();
	        serverBroker.addObserver(1007, m_aclManagerEditPanel);
	        serverBroker.addObserver(1006, m_aclManagerEditPanel);
			serverBroker.addObserver(1001, m_aclManagerEditPanel);								
		}	
		m_aclManagerEditPanel.showRuleInfo(hashtable);
		return m_aclManagerEditPanel;
	}
	
	/**
	 * Starts deleting the selected rule: it sets a wait cursor, adds a "Rule Del" status entry and
	 * disables the command buttons before the worker runs deleteACLRule. finished() turns the
	 * result into a SUCCESS or FAILED status, then re-enables the commands and restores the
	 * cursor.
	 */
	public void processDeleteOperation(){
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));		
		m_aclIntf.setMessage("Processing Request, Please wait ...");		
		m_statusKey = "Rule Del";
		m_statusData = new StatusData(
			m_statusKey,"Deleting Rule Information..."
			);			
		m_aclIntf.addStatusMessage(m_statusData);
		m_aclIntf.disableCommandBase();
		SwingWorker swingWorker = new SwingWorker(){
			public Object construct(){
				return deleteACLRule();
			}
			public void finished(){
				String result = get().toString();
                // Any result other than "success", ignoring case, is shown as the failure text.
                if (result.equalsIgnoreCase("success")){
                	m_aclIntf.updateStatusMessage(
					m_statusKey, StatusData.SUCCESS,"Deleting operation success");                	
                }else{
                	m_aclIntf.updateStatusMessage(
					m_statusKey, StatusData.FAILED,result);                                    
                }					
				m_aclIntf.enableCommandBase();	                						
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}				
		};			
		swingWorker.start();		
	}	
	
	/**
	 * Returns "success" or a text that processDeleteOperation shows as the failure reason.
	 */
	final String deleteACLRule(){
		NEIntfFactory factoryHandle = null;
		Hashtable parameters  = new Hashtable();
		int deleteRule=0;		
		try{
			// With no selection the row is -1 and getValueAt throws, which the catch turns into
			// the selection message; a non-numeric cell ends up there too.
			deleteRule = Integer.parseInt(m_jtblruleInfoTable.getValueAt(
					m_jtblruleInfoTable.getSelectedRow(),0).toString());	
			int numRows = m_jtblruleInfoTable.getRowCount();
			// showRuleInfo numbers the implicit rule with the row count, so this equality marks
			// it.
			if (deleteRule == numRows){
				return "Invalid Operation. Cannot Delete Implicit Deny Rule";
			}
		}catch(Exception exp){
			return "Please select a rule for deletion";
		}				
		ClientProcessor cp = RSActions.getClientProcessor();
		String resultStr = "success";
		try{
			factoryHandle = cp.getNEIntfFactory();
			ACLManagementIntf aclManInf = factoryHandle.getACLManagementIntf();		
			parameters.put("DELETE",(deleteRule+""));
			ACL aclCache = NECltCache.instance(m_neName).getACLCache().getACLfromCache(m_aclName);
			// With more than two cached rules, only this rule is removed. With two or fewer, which
			// means one rule plus the implicit deny, deleting the rule removes the whole ACL. That
			// is allowed only when no interface, port or service is bound to the ACL.
			if (aclCache.m_aclRules.size() > 2){
				aclManInf.modifyACL(m_neName, m_aclName, parameters);
			}else if ((aclCache.m_aclInterfaces.size() == 0) &&
					  (aclCache.m_aclPorts.size() == 0) &&
					  (aclCache.m_aclServices.size() == 0)
						){
						  	aclManInf.deleteACL(m_neName, m_aclName);
			}else{
				resultStr = "Cannot delete ACL with Interface,Services or Ports applied to it";
			}
		}catch(Exception exception){
			resultStr = (exception.getMessage() != null) ? exception.getMessage() : exception.toString();
		}finally{
			// If getNEIntfFactory failed, factoryHandle is null and remove() throws; that error is
			// only logged.
			try{
				((EJBObject) factoryHandle).remove();
			}catch(Exception e){
				ClientDebug.print("Error while removing NEIntfFactoryBean"+e.getMessage());
			}				
		}
		return resultStr;
	}	

	/**
	 * Follows the same flow as processDeleteOperation, under the status key "Rule Edit", with the
	 * worker running editRuleObject.
	 */
	public void processEditOperation(){
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_aclIntf.setMessage("Processing Request, Please wait ...");		
		m_statusKey = "Rule Edit";
		m_statusData = new StatusData(
			m_statusKey,"Editing Rule Information..."
			);			
		m_aclIntf.addStatusMessage(m_statusData);
		m_aclIntf.disableCommandBase();
		SwingWorker swingWorker = new SwingWorker(){
			public Object construct(){
				return editRuleObject();
			}
			public void finished(){
				String result = get().toString();
                if (result.equalsIgnoreCase("success")){
                	m_aclIntf.updateStatusMessage(
					m_statusKey, StatusData.SUCCESS,"Edit operation success");                	
                }else{
                	m_aclIntf.updateStatusMessage(
					m_statusKey, StatusData.FAILED,result);                                    
                }					
                  						
				m_aclIntf.enableCommandBase();	                						
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}				
		};			
		swingWorker.start();		
	}	
	
	/**
	 * Checks the Move and After fields before calling the server. Each must parse as an integer
	 * from 1 to the row count minus 1, which excludes the implicit rule's number, and the two
	 * texts must differ. Example with 5 rows: values 1 to 4 pass and 5 is refused.
	 */
	final String editRuleObject(){
		try{				
			if ((Integer.parseInt(m_jtxtmove.getText()) < 1) ||
			(Integer.parseInt(m_jtxtmove.getText()) >= m_jtblruleInfoTable.getRowCount())){
				return "Invalid Operation";
			}else if ((Integer.parseInt(m_jtxtafter.getText()) < 1) ||
			(Integer.parseInt(m_jtxtafter.getText()) >= m_jtblruleInfoTable.getRowCount())){
				return "Invalid Operation";				
			}else if ((m_jtxtmove.getText().equals(m_jtxtafter.getText()))){
				return "Values for Move and After cannot be same";
			}
			
		}catch (java.lang.NumberFormatException exp){
			return "Please provide a valid integer vlaue for Move and After fields";
		}
			
		NEIntfFactory neIntfFactory = null;
		Hashtable moveParams = new Hashtable();
		ClientProcessor cp = RSActions.getClientProcessor();
		try{
			neIntfFactory= cp.getNEIntfFactory();
			ACLManagementIntf aclManInf = neIntfFactory.getACLManagementIntf();
			
			// The texts are sent as typed under the keys "MOVE" and "AFTER"; the table is not
			// refreshed here.
			moveParams.put("MOVE",m_jtxtmove.getText());
			moveParams.put("AFTER",m_jtxtafter.getText());				
			aclManInf.modifyACL(m_neName, m_aclName,moveParams);
		} catch(Exception ne) {
			return (ne.getMessage() != null) ? ne.getMessage() : ne.toString();
		} finally {
			try{
				((EJBObject) neIntfFactory).remove();
			}catch(Exception e){
				ClientDebug.print("Error while removing NEIntfFactoryBean"+e.getMessage());
			}				
		}
		return "success";		
	}	
	
	/**
	 * Deregisters the shared panel from the three message types and clears it, so the next
	 * instance() call builds and registers a new panel.
	 */
	public void cleanup(){
		ServerBroker serverBroker = ServerBroker.instance();
		serverBroker.deleteObserver(1007, m_aclManagerEditPanel);
		serverBroker.deleteObserver(1006, m_aclManagerEditPanel);			
		serverBroker.deleteObserver(1001, m_aclManagerEditPanel);	
		m_aclManagerEditPanel = null;
	}
	
	/**
	 * Removes the first row whose number text equals ruleNumber; if nothing matches, the table is
	 * left as it is. Rows below keep their numbers.
	 */
	private void deleteRow(String ruleNumber){
		int numOfRows = m_jtblruleInfoTable.getRowCount();
		for(int i=0; i< numOfRows; ++i){
			if (m_jtblruleInfoTable.getValueAt(i,0).toString().equals(ruleNumber)){
				m_jtblruleInfoTableModal.removeRow(i);
				m_jtblruleInfoTable.updateUI();
				break;
			}
		}
	}
	
	/**
	 * Ignores any message for another network element; the command code then decides where the ACL
	 * name is read from and what changes.
	 */
	public void update(Object object) {
  
		final ClientMessage clientMessage = (ClientMessage)object;		
		int type = clientMessage.getType();

		int command = clientMessage.getCommandCode();
		RSObjectKey resourceKey = (RSObjectKey) clientMessage.getKey();
		String name = resourceKey.m_neName;
		
		if (!name.equals(m_neName)) {
			return;
		}
		
		// Command 1 matches the ACL name in the key's m_objectIdentifier and, only for type 1006,
		// reloads the rules from the NE cache.
		if(command == 1)	{
			String subObjectIdentifier = null;
			RSACLKey key = null;
			key = (RSACLKey)resourceKey.m_objectIdentifier;
			subObjectIdentifier  = key.m_objectIdentifier;
			
			if (!subObjectIdentifier.equals(m_aclName)){
				return;
			}
			if (type == 1006){
				ACL acl = NECltCache.instance(m_neName).getACLCache().getACLfromCache(subObjectIdentifier);
				showRuleInfo(acl.m_aclRules);
			}
		} else if (command == 3) {
			String subObjectIdentifier = null;
			subObjectIdentifier = 
				((RSACLKey )resourceKey.m_objectIdentifier).m_subObjectIdentifier;
			if (!subObjectIdentifier.equals(m_aclName)){
				return;
			}
			if (type == 1007){
				Hashtable hashtable = (Hashtable )clientMessage.getObjectRef();
				showRuleInfo(hashtable);
			}
	
		} else if(command == 2)	{ // delete operation
			// Takes the ACL name from m_objectIdentifier and the rule number from
			// m_subObjectIdentifier; no message type is checked here.
			String ruleNumber="";
			RSACLKey key = (RSACLKey)resourceKey.m_objectIdentifier;
			String aclName  = key.m_objectIdentifier;
			if (!aclName.equals(m_aclName)){
				return;
			}
			ruleNumber =  key.m_subObjectIdentifier;
			deleteRow(ruleNumber);
		}
	}
	
	/**
	 * Colours each cell from the rule text of its row, so both columns of a row share one
	 * background.
	 */
	class ColorRenderer extends DefaultTableCellRenderer {
		public Component getTableCellRendererComponent(
				JTable table, Object value, boolean isSelected,boolean hasFocus,int row, int column
			){
			Component component = super.getTableCellRendererComponent(
				table, value, isSelected, hasFocus, row, column);   				
			component.setForeground(Color.black);  
			component.setBackground( new Color(253, 253, 253));  
			// Reads the model using the view row index. The third space-separated token of the
			// rule text decides the colour; a text with fewer than three tokens makes nextToken
			// throw NoSuchElementException.
			String chkString = (String)m_jtblruleInfoTableModal.getValueAt(row,1);
			StringTokenizer stringTokenizer = new StringTokenizer( chkString," ");
			String ruleNumber = stringTokenizer.nextToken().toString();
			String rule = stringTokenizer.nextToken().toString();
			String permitOrDeny = stringTokenizer.nextToken().toString();
			// Uses one fixed background for "permit" and another for "deny", ignoring case; any
			// other word keeps the near-white default.
			if (permitOrDeny.equalsIgnoreCase("permit")){
				component.setBackground(new Color(166,196,140));					
			}else if (permitOrDeny.equalsIgnoreCase("deny")){
				component.setBackground(new Color(205, 111, 94));					
			}
			// Selected cells get a bold font one point larger, and the background is kept.
			if( isSelected){  
				Font font = component.getFont();  
				component.setFont( new Font( font.getName(), Font.BOLD, font.getSize()+1));  
				component.setBackground(component.getBackground());  
			} 
			// The last row, which holds the implicit deny rule, is always light grey, whatever its
			// action or selection.
			if (row == m_jtblruleInfoTable.getRowCount()-1){
				component.setBackground(Color.lightGray);
			}
			return component; 
		}  		
	}
	
	private JPanel m_jpnlMainViewBase;
	private JPanel m_jpnlaclRules;
	private JScrollPane m_jscrltableBase;
	private JPanel m_jpnlaclInfo;
	private JLabel m_jlblaclName;
	private JLabel m_jlblAclName;
	private JPanel m_jpnlaclNavigation;
	private JLabel m_jlblmove;
	private JTextField m_jtxtmove;
	private JLabel m_jlblafter;
	private JTextField m_jtxtafter;
	private JButton m_jbutUp;
	private JButton m_jbutdown;	
}
