/*
 * Shows the ports of one ACL on one network element in a read-only table and keeps that table
 * current from server events. A static factory reuses one shared panel, refills its table from a
 * Hashtable of ACLPort values, and registers the panel with the broker for object type 1004 the
 * first time it is built. update then adds or removes rows for events that name the same element
 * and ACL. A delete reads the selected row's port name and calls the remote ACL management
 * interface from a SwingWorker, reporting progress and outcome through the AclEventListener's
 * status entries. cleanup unregisters the panel so that the next factory call builds a new one.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.ClientProcessor;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.neconfig.fcaps.interfaces.ACLManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLPort;
import com.talvazo.neoems.neconfig.fcaps.modata.RSACLKey;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBObject;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

public class AclPortViewPanel extends JPanel implements NeoEmsObserver{
	
	private JTable 			m_jtblportTable;
	private DefaultTableModel	m_jtblportTableModal;
	/**
	 * Column order must match createRowData; column 0 holds the port name that deleteRow and
	 * deletePortObject read back.
	 */
	private static final String []	m_columnNames = {"Port Name", "Logging","TrafficPattern","PolicyStatus"};
	/**
	 * Single shared panel handed out by instance; null until the first call and again after
	 * cleanup.
	 */
	private static AclPortViewPanel m_aclPortPanel = null;
	/**
	 * Set by populatePortTable together with m_aclName; both filter incoming events and name the
	 * target of a delete.
	 */
	private String					m_neName;
	private String					m_aclName;
	
	/**
	 * Ties the status entry added in processDeleteOperation to the later update in finished.
	 */
	String							m_statusKey;
	private StatusData				m_statusData;
	AclEventListener				m_aclIntf;
	
	public AclPortViewPanel(AclEventListener aclIntf ) {
		m_aclIntf = aclIntf;
       
        initComponents();
	}
	
	private void initComponents() {
		
       m_jpnlMainView = new JPanel();
        m_jlblaclName = new JLabel();
        m_jtxtaclName = new JTextField();
        m_jscrltableBase = new JScrollPane();
      
        m_jpnlMainView.setLayout(new GridBagLayout());

        m_jpnlMainView.setPreferredSize(new java.awt.Dimension(542, 309));
        m_jpnlMainView.setBorder(new TitledBorder("Ports"));
        m_jpnlMainView.setMinimumSize(new java.awt.Dimension(542, 309));
        m_jlblaclName.setText("ACL Name");
        
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 100, 10, 10);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        m_jpnlMainView.add(m_jlblaclName, gridBagConstraints);

        m_jtxtaclName.setPreferredSize(new java.awt.Dimension(120, 16));
        m_jtxtaclName.setEditable(false);
        m_jtxtaclName.setMinimumSize(new java.awt.Dimension(120, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 50, 10, 0);
        m_jpnlMainView.add(m_jtxtaclName, gridBagConstraints);

        m_jscrltableBase.setPreferredSize(new java.awt.Dimension(500, 230));
        m_jscrltableBase.setMinimumSize(new java.awt.Dimension(500, 230));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 18;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(5, 0, 25, 0);
        m_jpnlMainView.add(m_jscrltableBase, gridBagConstraints);

       
        add(m_jpnlMainView);

    }
    
    private void m_jbutDeleteActionPerformed(ActionEvent evt){
    	 
    }
    
    private void m_jbutCloseActionPerformed(ActionEvent evt) {
    	 
    }
	
	public void processDeleteOperation() 
	{
		
		// Steps run in this order: wait cursor, status entry under m_statusKey, then commands
		// disabled. finished restores the cursor and the commands only after it has set the status
		// result.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_aclIntf.setMessage("Processing Request, Please wait ...");
		m_statusKey = "Port Del";
		m_statusData = new StatusData(m_statusKey, "Deleting ACLPort Information...");
		m_aclIntf.addStatusMessage(m_statusData);
		m_aclIntf.disableCommandBase();
		
		final SwingWorker worker = new SwingWorker() 
		{
			public Object construct() 
			{
				// The remote delete runs in construct; finished reads the string it returns
				// through get().
				return deletePortObject();
			}
			
			public void finished() 
			{
				String result = get().toString();
								
				// SUCCESS marks success. FAILED marks failure and carries the
				// returned error text.
				if (result.equalsIgnoreCase("success")) 
				{
					m_aclIntf.updateStatusMessage(m_statusKey, StatusData.SUCCESS, "Delete operation success" );
				} 
				else 
				{
					// Failure text always begins with "Process Delete Failed:", so it can never
					// match "success" and is shown unchanged.
					m_aclIntf.updateStatusMessage(m_statusKey, StatusData.FAILED, result );
				}
				
				// Commands are re-enabled on both outcomes, so a failed delete does not leave them
				// disabled.
				m_aclIntf.enableCommandBase();
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				
			}
		};
		
		worker.start();
	}
	
	public String deletePortObject()
	{
		NEIntfFactory 				neIntfFactory = null;
	
		ClientProcessor	processor  = RSActions.getClientProcessor();
		
		try
		{
				
			neIntfFactory		=	processor.getNEIntfFactory();
			ACLManagementIntf aclIntf = neIntfFactory.getACLManagementIntf();
			
			// With no row selected, getSelectedRow gives -1 and the lookup throws; the catch turns
			// that into the failure text, so no remote call is made.
			int portIndex = m_jtblportTable.getSelectedRow();
			String portName = (String)m_jtblportTable.getValueAt(portIndex, 0);
		
			// Removes the port on the server only; this method leaves the row in place, and update
			// removes it when the matching delete event arrives.
			aclIntf.deleteACLPort(m_neName, m_aclName,portName);
				
		}
		catch( Exception ex )
		{
			return "Process Delete Failed:" + ex.getMessage();
    	}
		finally
		{
			// Runs on both outcomes. Any error here, including one caused by a factory that was
			// never obtained, is only printed and does not change the returned string.
			try
        	{
				((EJBObject)neIntfFactory).remove();
        	}
        	catch( Exception ex1 )
        	{
        		ClientDebug.print("Error while removing NEIntfFactoryBean" + ex1.getMessage() );
        	}
		}
		
		return "success";
	}
	
	private void initializePortTable()
	{
		  // Each refill builds a new model and table to replace the old ones, so earlier rows and
		  // any selection are dropped.
		  m_jtblportTableModal = new DefaultTableModel(m_columnNames, 0);
		  
		  m_jtblportTable = new JTable(m_jtblportTableModal);
		  m_jtblportTable.setRowSelectionAllowed(true);
	      m_jscrltableBase.setViewportView(m_jtblportTable);
	}
	
	private Vector createRowData( ACLPort portInfo )
	{
		Vector rowData = null;
		
		rowData = new Vector();
		
		rowData.addElement(portInfo.m_port);
		rowData.addElement(portInfo.m_log);
		rowData.addElement(portInfo.m_trafficPattern);
		rowData.addElement(portInfo.m_policyStatus);
		
		return rowData;
		
	}
	
	// aclSelectedName has the form "<neName>:<aclName>"
	private void populatePortTable( Hashtable portTable, String aclSelectedName )
	{
		Object	subObjectKey = null;
		Vector	rowData      = null;
		
		initializePortTable();
		
		// For "NE1:acl5", indexOf gives 3, so m_aclName is "acl5" and m_neName is "NE1". Only the
		// first colon splits, so "NE1:a:b" gives the ACL "a:b".
		m_aclName = aclSelectedName.substring(aclSelectedName.indexOf(":") + 1);
		
		m_neName = aclSelectedName.substring(0, aclSelectedName.indexOf(":"));
		
		m_jtxtaclName.setText(m_aclName );
		
		ACLPort portInfo = null;
		
	
		// Hashtable keys come out in no fixed order, so row order need not follow the order in
		// which the map was filled.
		for ( Enumeration localObjectsEnum = portTable.keys(); localObjectsEnum.hasMoreElements(); )
		{
			subObjectKey = localObjectsEnum.nextElement();
			
			portInfo = (ACLPort)   portTable.get(subObjectKey);
			
			rowData  = createRowData(portInfo);
			
			m_jtblportTableModal.addRow(rowData);
			
		}
	
		m_jtblportTable.updateUI();
	
	}
	
	/**
	 * Broker callback. Events for other network elements are ignored. Adds and deletes must also
	 * name the ACL shown.
	 */
	public void update( Object event )
	{
		RSObjectKey objectKey = null;
		String localObjectKey = null;
		
		EventMessage eventMessage = (ClientMessage)event;

		int objectType	 =  	eventMessage.getType();
		int commandCode  =  	eventMessage.getCommandCode();
		
		objectKey       =       (RSObjectKey)eventMessage.getKey();
		// Events for other elements return here, before the command code or the ACL key is
		// examined.
		localObjectKey   = 		objectKey.m_neName;
		
		if( !localObjectKey.equals(m_neName) )
			return;
		
		ACLPort portInfo = null;
		Vector rowData   = null;
		
		// 1 = add, 2 = delete; 1004 = ACL port events
		if( commandCode == 1 )
		{
			// For adds, the ACL name is checked before the object type. The RSACLKey's
			// m_objectIdentifier names the ACL and its m_subObjectIdentifier names the port.
			RSACLKey portKey = (RSACLKey)objectKey.m_objectIdentifier;
			String aclName   =  portKey.m_objectIdentifier;
			
			if( !aclName.equals(m_aclName) )
				return;
				
			if(objectType == 1004 )
			{
				
				portInfo = (ACLPort)eventMessage.getObjectRef();
				rowData  = createRowData(portInfo);
			
				m_jtblportTableModal.addRow(rowData);
				m_jtblportTable.updateUI();
			
			}
			
		}
		else if( commandCode == 2 )
		{
			// Only type 1004 deletes are handled; any other command code leaves the table as it
			// is.
			if(objectType == 1004 )
			{
				RSACLKey portKey = (RSACLKey)objectKey.m_objectIdentifier;
				String portName   =  portKey.m_subObjectIdentifier;
				if( !m_aclName.equals(portKey.m_objectIdentifier) )
					return;
				deleteRow(portName);
			}
		}
		
	}
	
	public static AclPortViewPanel instance( 	Hashtable portTable, 
												String aclName,
												AclEventListener aclIntf )
    {
		// The listener is used only when the panel is first built. Later calls keep the first
		// listener and only refill the table for the ACL given.
		if( m_aclPortPanel == null)
		{
			m_aclPortPanel = new AclPortViewPanel(aclIntf);
			// Registered once per panel, so the shared panel receives each 1004 event once.
			ServerBroker.instance().addObserver(1004, m_aclPortPanel);
        }
	
		m_aclPortPanel.populatePortTable( portTable, aclName );
		return m_aclPortPanel;
		
	}
	
	public void cleanup()
	{
		// After this, the next instance call builds and registers a new panel.
		ServerBroker.instance().deleteObserver(1004, m_aclPortPanel);
		m_aclPortPanel = null;
	}
	
	
	private void deleteRow( String portName )
	{
		
		String portNameRow = null;
		int rowCount = m_jtblportTable.getRowCount();
		
		// Removes only the first row whose column 0 text equals portName; with no match the table
		// is unchanged.
		for( int i =0; i < rowCount; i++ )
		{
			portNameRow = m_jtblportTable.getValueAt(i,0).toString();
			
			if( portNameRow.equals(portName))
			{
				m_jtblportTableModal.removeRow(i);
				m_jtblportTable.updateUI();
				return;
			}
		}
		
	}
    
 
    private JPanel m_jpnlMainView;
    private JLabel m_jlblaclName;
    private JTextField m_jtxtaclName;
    private JScrollPane m_jscrltableBase;
    
}
