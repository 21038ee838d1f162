/*
 * Shows the interfaces bound to one ACL in a four-column table, as one shared panel. instance()
 * builds the panel on first use, registers it with ServerBroker for object type 1003, and on every
 * call refills it from a Hashtable and a "<neName>:<aclName>" string. The NE and ACL names taken
 * from that string serve two uses: update() uses them to drop broker messages for other ACLs, and
 * deleteInterfaceObject() uses them to address the delete. processDeleteOperation() hands
 * deleteInterfaceObject() to a SwingWorker and reports the result through the AclEventListener.
 * cleanup() unregisters the panel and clears the shared instance.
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
import com.talvazo.neoems.neconfig.fcaps.modata.ACLInterface;
import com.talvazo.neoems.neconfig.fcaps.modata.RSACLKey;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import java.awt.Dimension;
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

public class AclInterfaceViewPanel
  extends JPanel 
  implements NeoEmsObserver
{
  private JTable                   m_jtblinterfaceTable;
  private DefaultTableModel          m_jtblinterfaceTableModal;
  /**
   * Column order must match createRowData; column 0 holds the interface name, which deleteRow and
   * deleteInterfaceObject read back.
   */
  private static final String[]    m_columnNames = {"Interface Name","Logging","TrafficPattern","PolicyStatus"};
  
  /**
   * Shared by every caller of instance(); it stays non-null until cleanup().
   */
  private static AclInterfaceViewPanel m_aclInterfacePanel = null;
  private String                m_neName;
  private String                m_aclName;
  
  /**
   * The same key is passed to addStatusMessage and updateStatusMessage, so the later update lands
   * on the status entry created at the start.
   */
  String m_statusKey;
  private StatusData m_statusData;
  AclEventListener m_aclIntf;
  
  /**
   * Holds the Hashtable from the last populate call, kept so that command code 3 in update() can
   * rebuild the table from it.
   */
  private Hashtable m_hashInterfaces;
  
  private JPanel m_jpnlMainView;
  private JLabel m_jlblaclName;
  private JTextField m_jtxtaclName;
  private JScrollPane m_jscrltableBase;
  
  public AclInterfaceViewPanel(AclEventListener aclIntf){
    m_aclIntf=aclIntf;
    initComponents();
  }
  
  /**
   * Only lays out the label, the read-only name field and an empty scroll pane; the table itself
   * goes into the scroll pane later, in initializeInterfaceTable.
   */
  private void initComponents(){
    m_jpnlMainView = new JPanel();
    m_jlblaclName = new JLabel();
    m_jtxtaclName = new JTextField();
    m_jscrltableBase = new JScrollPane();

    m_jpnlMainView.setLayout(new GridBagLayout());

    m_jpnlMainView.setPreferredSize(new Dimension(542, 309));
    m_jpnlMainView.setBorder(new TitledBorder("Interfaces"));
    m_jpnlMainView.setMinimumSize(new Dimension(542, 309));
    m_jlblaclName.setText("ACL Name");
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.gridwidth = 5;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(5, 100, 10, 10);
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    m_jpnlMainView.add(m_jlblaclName, gridBagConstraints1);

    m_jtxtaclName.setPreferredSize(new Dimension(120, 16));
    m_jtxtaclName.setEditable(false);
    m_jtxtaclName.setMinimumSize(new Dimension(120, 16));
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 9;
    gridBagConstraints2.gridy = 0;
    gridBagConstraints2.gridwidth = 4;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    gridBagConstraints2.insets = new Insets(5, 50, 10, 0);
    m_jpnlMainView.add(m_jtxtaclName, gridBagConstraints2);

    m_jscrltableBase.setPreferredSize(new Dimension(500, 230));
    m_jscrltableBase.setMinimumSize(new Dimension(500, 230));
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 15;
    gridBagConstraints.gridheight = 18;
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints.insets = new Insets(5, 0, 25, 0);
    m_jpnlMainView.add(m_jscrltableBase, gridBagConstraints);



    this.add(m_jpnlMainView);
  }
  
  private void m_jbutDeleteActionPerformed(ActionEvent evt) {
  } 
  
  private void m_jbutCloseActionPerformed(ActionEvent evt) {
  }
  
  /**
   * Builds a new model and table on each call rather than clearing the old ones, so each refill
   * starts with zero rows.
   */
  private void initializeInterfaceTable(){
    m_jtblinterfaceTableModal=new DefaultTableModel(m_columnNames,0);
    
    m_jtblinterfaceTable =new JTable(m_jtblinterfaceTableModal);
    m_jtblinterfaceTable.setRowSelectionAllowed(true);
    
    m_jscrltableBase.setViewportView(m_jtblinterfaceTable);
    
  }
  
  /**
   * Values are added in m_columnNames order: name, logging, traffic pattern, policy status.
   */
  private Vector createRowData(ACLInterface acli){
    Vector rowData=new Vector();
    rowData.addElement(acli.m_interfaceName);
    rowData.addElement(acli.m_log);
    rowData.addElement(acli.m_trafficPattern);
    rowData.addElement(acli.m_policyStatus);
    return rowData;
  }
  
  
  // aclName has the form "<neName>:<aclName>"
  private void populateInterfaceTable(Hashtable hashInterfaces,String aclName){
    // The ACL name is everything after the first colon and the NE name is everything before it:
    // "ne1:acl7" gives ind 3, m_aclName "acl7" and m_neName "ne1". With no colon, ind is -1 and
    // the substring call for the NE name throws StringIndexOutOfBoundsException.
    int ind=aclName.indexOf(":");
    m_aclName=aclName.substring(ind+1);
    
    m_neName=aclName.substring(0,aclName.indexOf(":"));
    
    Enumeration enum1=null;
    initializeInterfaceTable();
    m_jtxtaclName.setText(m_aclName);
    
    // Rows appear in the Hashtable's enumeration order, not in insertion order.
    for( enum1=hashInterfaces.keys(); enum1.hasMoreElements(); ){
      ACLInterface acli=(ACLInterface)hashInterfaces.get(enum1.nextElement());
      m_jtblinterfaceTableModal.addRow(createRowData(acli));
    }
    
    //store the hashtable m_hashInterfaces 
    m_jtblinterfaceTable.updateUI();
    m_hashInterfaces=hashInterfaces;
    
  }
  
  /**
   * Commands are disabled before the worker starts, and finished() always re-enables them and
   * resets the cursor, whether the delete succeeded or failed.
   */
  public void processDeleteOperation(){
    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    m_aclIntf.setMessage("Processing Request, Please wait ...");
    m_statusKey = "Del Intf";
    m_statusData = new StatusData(m_statusKey,"Deleting ACLInterface Information...");
    m_aclIntf.addStatusMessage(m_statusData);
    m_aclIntf.disableCommandBase();
    new SwingWorker()
    {
      public Object construct()
      {
        return deleteInterfaceObject();
      }
      public void finished()
      {
        // get() returns the string from deleteInterfaceObject(). Anything other than "success" (in
        // any case) is shown as the failure text.
        String reslt = get().toString();
        if(reslt.equalsIgnoreCase("success"))
        {
          m_aclIntf.updateStatusMessage(m_statusKey,StatusData.SUCCESS,"Delete operation success");
        }
        else
        {
          m_aclIntf.updateStatusMessage(m_statusKey,StatusData.FAILED,reslt);
        }
        m_aclIntf.enableCommandBase();
        AclInterfaceViewPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
    }.start();
    
    
  }
  
  /**
   * Returns "success" or "Process Delete Failed:" followed by the exception message. The interface
   * name comes from the selected table row; with no selection the row index is -1, getValueAt
   * throws, and that exception becomes the failure string. This method does not remove the row;
   * the row goes away when a broker message with command code 2 reaches update().
   */
  final String deleteInterfaceObject() {
    String retType = "success";
    NEIntfFactory neifactory = null;
    ClientProcessor clientProcessor = RSActions.getClientProcessor();
    
    try {
      neifactory = clientProcessor.getNEIntfFactory() ;
      ACLManagementIntf aclMngIntf= neifactory.getACLManagementIntf();
      String interfaceName=(String)m_jtblinterfaceTable.getValueAt(m_jtblinterfaceTable.getSelectedRow(),0);
      aclMngIntf.deleteACLInterface(m_neName,m_aclName,interfaceName);
    }catch(Exception processDelE){
      retType="Process Delete Failed:"+processDelE.getMessage();
    }finally {
      // The factory is removed as an EJB even after a failure; an error during removal is only
      // logged and does not change the returned string.
      try {
        ((EJBObject)neifactory).remove();
      }catch(Exception e) {
        ClientDebug.print("Error while removing NEIntfFactoryBean"+e.getMessage());
      }
    }
    return retType;
  }
  
  /**
   * Ignores messages whose NE name or ACL identifier differs from the current panel. Command code
   * 1 adds a row from the message object, 2 removes the row named by the sub-object identifier,
   * and 3 rebuilds from m_hashInterfaces. The casts expect an RSObjectKey holding an RSACLKey; any
   * other key type throws ClassCastException.
   */
  public void update(Object arg) {
    ClientMessage clientMessage = (ClientMessage) arg;
    int objectType    = clientMessage.getType();
    int commandCode   = clientMessage.getCommandCode();
    RSObjectKey objectKey = (RSObjectKey)clientMessage.getKey();
    if(!objectKey.m_neName.equals(m_neName)) return;
    RSACLKey rsACLKey=(RSACLKey)objectKey.m_objectIdentifier;
    
    if(!rsACLKey.m_objectIdentifier.equals(m_aclName))
      return;
    
    
    if(commandCode == 1){
      if(objectType == 1003){
        //add sub type
        ACLInterface acli=(ACLInterface)clientMessage.getObjectRef();
        m_jtblinterfaceTableModal.addRow(createRowData(acli));
        m_jtblinterfaceTable.updateUI();
      }
    }else if(commandCode == 2){
      if(objectType == 1003){
        deleteRow(rsACLKey.m_subObjectIdentifier);
      }
      
    }else if(commandCode == 3){
      // Joins the names back into "<ne>:<acl>" so that populateInterfaceTable splits them into the
      // same values.
      populateInterfaceTable(m_hashInterfaces,m_neName+":"+m_aclName);
    }
    
    
    
  }
  
  
  /**
   * The AclEventListener is used only when the panel is first built; later calls keep the first
   * listener but still repopulate the table.
   */
  public static AclInterfaceViewPanel instance(Hashtable hashInterfaces,String aclName,AclEventListener aclIntf){
    if(m_aclInterfacePanel==null){
      m_aclInterfacePanel = new AclInterfaceViewPanel(aclIntf);
      ServerBroker.instance().addObserver(1003,m_aclInterfacePanel);
    }
    m_aclInterfacePanel.populateInterfaceTable(hashInterfaces,aclName);
    return m_aclInterfacePanel;
    
  }
  
  /**
   * After this call the next instance() builds and registers a fresh panel.
   */
  public void cleanup() {
    ServerBroker.instance().deleteObserver(1003,m_aclInterfacePanel);
    m_aclInterfacePanel = null;
  }
  
  /**
   * Removes only the first row whose name matches; the loop breaks at once, so the row shift
   * caused by removeRow never affects the loop index.
   */
  private void deleteRow(String rowValue){
    int rowCount=m_jtblinterfaceTable.getRowCount();
    for(int i=0;i<rowCount;i++){
      String interfaceValue=m_jtblinterfaceTable.getValueAt(i,0).toString();
      System.out.println("Interface Name "+rowValue);
      if(interfaceValue.equals(rowValue)){
        m_jtblinterfaceTableModal.removeRow(i) ;
        m_jtblinterfaceTable.updateUI();
        break;
      }
    }
  }
  
  
}
