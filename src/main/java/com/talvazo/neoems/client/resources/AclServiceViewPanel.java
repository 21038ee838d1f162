/*
 * Shows the services of one ACL on one network element in a read-only two-column table and keeps
 * that table current from server events of object type 1005. A static factory reuses one shared
 * panel, parses the "<element>:<acl>" name, refills the table from a Hashtable of ACLService
 * values, and registers the panel with the broker the first time it is built. update filters
 * events by element and ACL, then adds, replaces or removes rows. A delete reads the selected
 * service name and calls the remote ACL management interface from a SwingWorker, with progress and
 * results reported through the AclEventListener.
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
import com.talvazo.neoems.neconfig.fcaps.modata.ACLService;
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

public class AclServiceViewPanel extends JPanel implements NeoEmsObserver  {
	 
	
	private JTable 			m_jtblserviceTable;
	private DefaultTableModel	m_jtblserviceTableModal;
	/**
	 * Column 0 holds the service name, which deleteRow and deleteServiceObject use to find a row.
	 */
	private static final String []	m_columnNames = {"Service Name", "Logging"};
	/**
	 * Shared panel returned by instance; null before first use and again after cleanup.
	 */
	private static AclServiceViewPanel m_aclServicePanel = null;
	private String					m_neName;
	private String					m_aclName;
	
	/**
	 * Status key shared between processDeleteOperation and its finished callback.
	 */
	String							m_statusKey;
	private StatusData				m_statusData;
	AclEventListener				m_aclIntf;
	
	public AclServiceViewPanel(AclEventListener aclIntf ) {
		m_aclIntf = aclIntf;
        initComponents();
	}
	
	private void initComponents() {

        m_jpnlmainViewBase = new JPanel();
        m_jlblAclName = new JLabel();
        m_jtxtAclName = new JTextField();
        m_jscrltableBase = new JScrollPane();
      
        m_jpnlmainViewBase.setLayout(new GridBagLayout());

        m_jpnlmainViewBase.setPreferredSize(new java.awt.Dimension(542, 309));
        m_jpnlmainViewBase.setBorder(new TitledBorder("Services"));
        m_jpnlmainViewBase.setMinimumSize(new java.awt.Dimension(542, 309));
        m_jlblAclName.setText("ACL Name");
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(10, 100, 10, 10);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        m_jpnlmainViewBase.add(m_jlblAclName, gridBagConstraints);

        m_jtxtAclName.setPreferredSize(new java.awt.Dimension(120, 16));
        m_jtxtAclName.setEditable(false);
        m_jtxtAclName.setMinimumSize(new java.awt.Dimension(120, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(10, 50, 10, 0);
        m_jpnlmainViewBase.add(m_jtxtAclName, gridBagConstraints);

        m_jscrltableBase.setPreferredSize(new java.awt.Dimension(500, 230));
        m_jscrltableBase.setMinimumSize(new java.awt.Dimension(500, 230));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 18;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        m_jpnlmainViewBase.add(m_jscrltableBase, gridBagConstraints);

      
        add(m_jpnlmainViewBase);

    }
    
    private void m_jbutDeleteActionPerformed(ActionEvent evt){
    	 
    }
    
    private void m_jbutCloseActionPerformed(ActionEvent evt) {
    	 
    }
	
	private void initializeServiceTable()
	{
		  // Each refill makes a fresh model and table, which discards the old rows and any
		  // selection.
		  m_jtblserviceTableModal = new DefaultTableModel(m_columnNames, 0);
		  
		  m_jtblserviceTable = new JTable(m_jtblserviceTableModal);
		  m_jtblserviceTable.setRowSelectionAllowed(true);
	      m_jscrltableBase.setViewportView(m_jtblserviceTable);
	}
	
	private Vector createRowData( ACLService serviceInfo )
	{
		Vector rowData = null;
		
		rowData = new Vector();
		
		// Values must be added in the same order as m_columnNames.
		rowData.addElement(serviceInfo.m_serviceName);
		rowData.addElement(serviceInfo.m_log);
		
		return rowData;
		
	}
	
	// aclSelectedName has the form "<neName>:<aclName>"
	private void populateServiceTable( Hashtable serviceTable, String aclSelectedName )
	{
		Object	subObjectKey = null;
		Vector	rowData      = null;
		// The name is parsed before the table is rebuilt. For "NE1:acl5", m_aclName is "acl5" and
		// m_neName is "NE1". A name with no colon makes the second substring throw before the old
		// table is replaced.
		m_aclName = aclSelectedName.substring(aclSelectedName.indexOf(":") + 1);
		
		m_neName = aclSelectedName.substring(0, aclSelectedName.indexOf(":"));
		
		initializeServiceTable();
		
		m_jtxtAclName.setText(m_aclName);
		
		ACLService serviceInfo = null;
		
	
		// Hashtable keys have no fixed order, so rows may not appear in the order the map was
		// filled.
		for ( Enumeration localObjectsEnum = serviceTable.keys(); localObjectsEnum.hasMoreElements(); )
		{
			subObjectKey = localObjectsEnum.nextElement();
			
			serviceInfo = (ACLService)   serviceTable.get(subObjectKey);
			
			rowData  = createRowData(serviceInfo);
			
			m_jtblserviceTableModal.addRow(rowData);
			
		}
	
		m_jtblserviceTable.updateUI();
	
	}
	
	public void processDeleteOperation() 
	{
		
		// Order matters: wait cursor, status entry under m_statusKey, then commands disabled.
		// finished reverses the cursor and command state only after it records the result.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_aclIntf.setMessage("Processing Request, Please wait ...");
		m_statusKey = "Service Del";
		m_statusData = new StatusData(m_statusKey, "Deleting ACLService Information...");
		m_aclIntf.addStatusMessage(m_statusData);
		m_aclIntf.disableCommandBase();
		
		final SwingWorker worker = new SwingWorker() 
		{
			public Object construct() 
			{
				// Runs the remote delete in the worker; finished receives the returned string
				// through get().
				return deleteServiceObject();
			}
			
			public void finished() 
			{
				String result = get().toString();
								
				// deleteServiceObject always returns a string. SUCCESS marks success;
				// FAILED carries the error text.
				if (result.equalsIgnoreCase("success")) 
				{
					m_aclIntf.updateStatusMessage(m_statusKey, StatusData.SUCCESS, "Delete operation success" );
				} 
				else 
				{
					// Failure text starts with "Process Delete Failed:", so it never equals
					// "success" and is shown as the status detail.
					m_aclIntf.updateStatusMessage(m_statusKey, StatusData.FAILED, result );
				}
				
				// Commands and cursor are restored on both outcomes.
				m_aclIntf.enableCommandBase();
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				
			}
		};
		
		worker.start();
	}
	
	final String deleteServiceObject()
	{
		NEIntfFactory 				neIntfFactory = null;
	
		ClientProcessor	processor  = RSActions.getClientProcessor();
		
		try
		{
				
			neIntfFactory		=	processor.getNEIntfFactory();
			ACLManagementIntf aclIntf = neIntfFactory.getACLManagementIntf();
			
			 // With nothing selected, getSelectedRow returns -1 and the lookup throws; the catch
			 // returns the failure text and no remote delete is sent.
			 int serviceIndex = m_jtblserviceTable.getSelectedRow();
			 String serviceName = (String)m_jtblserviceTable.getValueAt(serviceIndex, 0);
		
			// Deletes on the server only; this method leaves the table row, which update removes
			// when the delete event arrives.
			aclIntf.deleteACLService(m_neName, m_aclName,serviceName);
				
		}
		catch( Exception ex )
		{
			return "Process Delete Failed:" + ex.getMessage();
    	}
		finally
		{
			// Runs whether or not the delete worked. Errors here, including one from a factory
			// that was never obtained, are only printed and do not change the result.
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
	
	public void update( Object event )
	{
		RSObjectKey objectKey = null;
		String localObjectKey = null;
		
		EventMessage eventMessage = (ClientMessage)event;

		int objectType	 		=  	eventMessage.getType();
		int commandCode  		=  	eventMessage.getCommandCode();
		objectKey       =       (RSObjectKey)eventMessage.getKey();
		localObjectKey   = 		objectKey.m_neName;
		// Events for other network elements stop here.
		if( !localObjectKey.equals(m_neName) )
			return;
		// This ACL check applies to every command code and comes before any type check.
		// m_objectIdentifier names the ACL and m_subObjectIdentifier names the service.
		RSACLKey aclKey 	= (RSACLKey)objectKey.m_objectIdentifier;
		localObjectKey   = aclKey.m_objectIdentifier;
	
		if( !localObjectKey.equals(m_aclName) )
			return;
		
		ACLService serviceInfo = null;
		Vector rowData   = null;
		
		// 1 = add, 2 = delete, 3 = modify; 1005 = ACL service events
		if( commandCode == 1 )
		{
			if(objectType == 1005) 
			{
				serviceInfo = (ACLService)eventMessage.getObjectRef();
				rowData = createRowData(serviceInfo);
				m_jtblserviceTableModal.addRow(rowData);
				m_jtblserviceTable.updateUI();
			}
		}
		else if (commandCode == 3)
		{
			// Modify does not check the object type. It removes the old row by name and appends
			// the new values, so a service that was in row 0 of 3 ends up in row 2.
			String aclServiceName = aclKey.m_subObjectIdentifier;
			deleteRow(aclServiceName);
			serviceInfo = (ACLService)eventMessage.getObjectRef();
			rowData = createRowData(serviceInfo);
			m_jtblserviceTableModal.addRow(rowData);
		}
		else if( commandCode == 2 )
		{
			
			// Only type 1005 deletes remove a row.
			if(objectType == 1005) 
			{
				
				String aclServiceName = aclKey.m_subObjectIdentifier;
				deleteRow(aclServiceName);
			}	
			
		}
		
	}
	
	public static AclServiceViewPanel instance( 	Hashtable serviceTable, 
			String aclName,
			AclEventListener aclIntf )
			{
			
				// The listener is taken only when the panel is first built; later calls keep it
				// and only refill the table for the ACL given.
				if( m_aclServicePanel == null)
				{
					m_aclServicePanel = new AclServiceViewPanel(aclIntf);
					ServerBroker.instance().addObserver(1005, m_aclServicePanel);
				}
			
				m_aclServicePanel.populateServiceTable( serviceTable, aclName );
				return m_aclServicePanel;
			
			}

			public void cleanup()
			{
				// Unregisters the shared panel and clears it, so the next instance call creates
				// and registers a fresh one.
				ServerBroker.instance().deleteObserver(1005, m_aclServicePanel);
				m_aclServicePanel = null;
			}
			
			private void deleteRow( String serviceName )
			{
				
				String sNameRow = null;
				int rowCount = m_jtblserviceTable.getRowCount();
				
				// Stops at the first row whose column 0 text equals serviceName; if nothing
				// matches, the table is unchanged.
				for( int i =0; i < rowCount; i++ )
				{
					sNameRow = m_jtblserviceTable.getValueAt(i,0).toString();
					if( sNameRow.equals(serviceName))
					{
						m_jtblserviceTableModal.removeRow(i);
						m_jtblserviceTable.updateUI();
						return;
					}
				}
				
			}		
	
	
	
    private JPanel m_jpnlmainViewBase;
    private JLabel m_jlblAclName;
    private JTextField m_jtxtAclName;
    private JScrollPane m_jscrltableBase;
    
    }
