/*
 * Shows one docked view per network element (NE) name, from which the user can refresh physical
 * inventory through the client cache, refresh selected logical inventory categories through the
 * server's operations interface, or open the polling view. instance() keeps a static table keyed
 * by NE name, so repeated requests reuse the open panel, and registers each new panel with the
 * broker as an observer under code 2; processCleanUp() undoes both. Refresh work runs on
 * SwingWorker threads, and each request adds its own status entry, which the worker's finished()
 * marks as succeeded or failed. update() closes the view when a broker event with command code 2
 * and type 2 carries this NE's name as its key.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.neconfig.common.RSEMSOperationsMgmtIntf;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class InventoryManagerPanel extends DockingPanel implements NeoEmsObserver {
  private DefaultListModel m_lstModelLogicalEntries;
  /**
   * Maps NE name to its open panel. instance() creates the table lazily, and processCleanUp() sets
   * it back to null once the last entry is removed.
   */
  private static Hashtable m_tblOpenInstances;
  /**
   * m_statusKey is overwritten by every refresh request, so each worker copies it into its own
   * final local before it starts.
   */
  String m_neName, m_statusKey;
  StatusPanel m_statusPanel;
  private StatusData m_statusData;
  /**
   * Holds whichever panel instance() last returned for any NE name, so it is not necessarily this
   * panel.
   */
  private static InventoryManagerPanel m_invManagerPanel;
  private InventoryPollingPanel m_invPollingPanel;
  private JPanel m_jpnlstatusMain;
  JLabel m_jlblStatus;
  private JPanel m_jpnlStatusSummary;
  private JPanel m_jpnlstatusBase;
  private JButton m_jbutStatusSummary;
  private JPanel m_jpnlMain;
  private JPanel m_jpnlNEInfo;
  private JLabel m_jlblIP;
  private JTextField m_jtxtIP;
  private JLabel m_jlblNEName;
  private JTextField m_jtxtNEName;
  private JPanel m_jpnlCommands;
  private JButton m_jbutPoll;
  private JButton m_jbutRefresh;
  private JButton m_jbutClose;
  private JPanel m_jpnlInventory;
  private JCheckBox m_jchkPhysical;
  private JLabel m_jlblLogical;
  private JScrollPane m_jscpLogical;
  JList m_jlstLogical;


  /**
   * @param neName
   */
  public InventoryManagerPanel(String neName) {
    m_neName = neName;
    initComponents();
    // initOtherComponents fills widgets that initComponents creates and reads m_neName, so these
    // three steps must run in this order.
    initOtherComponents();
  }

  /**
   * Returns the panel already registered for neName, or creates, stores and registers one; calling
   * it twice with the same name yields the same object.
   */
  public static InventoryManagerPanel instance(String neName) {
    if (m_tblOpenInstances == null)
      m_tblOpenInstances = new Hashtable();
    m_invManagerPanel = (InventoryManagerPanel)m_tblOpenInstances.get(neName);
    if (m_invManagerPanel == null) {
      m_invManagerPanel = new InventoryManagerPanel(neName);
      m_tblOpenInstances.put(neName, m_invManagerPanel);
      // Registration happens only on creation, so a reused panel is never added to the broker a
      // second time.
      ServerBroker.instance().addObserver(2, m_invManagerPanel);
    }
    return m_invManagerPanel;
  }

  private void initOtherComponents(){
    this.setResizable(false);
    setMnemonics();
    m_jtxtNEName.setText(m_neName);
    // The IP field shows the protocol address that the client processor holds for this NE.
    NEData neData = RSActions.getClientProcessor().getNEData(m_neName);
    m_jtxtIP.setText(neData.m_protocolAdd);
    setTitle(new StringBuffer().append("Inventory Manager for NE: ").append(m_neName).toString());
    this.setPreferredSize(new Dimension(500,400));
    m_lstModelLogicalEntries = new DefaultListModel();
    // These strings are sent to the server unchanged when selected; "ALL" is an ordinary entry
    // here and is not expanded on the client.
    m_lstModelLogicalEntries.addElement("ATM");
    m_lstModelLogicalEntries.addElement("RATELIMIT");
    m_lstModelLogicalEntries.addElement("ACL");
    m_lstModelLogicalEntries.addElement("VLAN");
    m_lstModelLogicalEntries.addElement("MPLS");
    m_lstModelLogicalEntries.addElement("INTERFACES");
    m_lstModelLogicalEntries.addElement("POS");
    m_lstModelLogicalEntries.addElement("SMARTTRUNK");
    m_lstModelLogicalEntries.addElement("ALL");
    m_jlstLogical.setModel(m_lstModelLogicalEntries);
    m_jlstLogical.setAutoscrolls(true);
    // The status panel gets the summary button; the summary area starts hidden, and that button
    // toggles it.
    m_statusPanel = new StatusPanel(m_jbutStatusSummary);
    m_jpnlStatusSummary.add(m_statusPanel,BorderLayout.CENTER);
    m_jpnlStatusSummary.setVisible(false);
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */

  private void initComponents() {//GEN-BEGIN:initComponents
    m_jpnlstatusMain = new JPanel();
    m_jlblStatus = new JLabel();
    m_jpnlStatusSummary = new JPanel();
    m_jpnlstatusBase = new JPanel();
    m_jbutStatusSummary = new JButton();
    m_jpnlMain = new JPanel();
    m_jpnlNEInfo = new JPanel();
    m_jlblIP = new JLabel();
    m_jtxtIP = new JTextField();
    m_jlblNEName = new JLabel();
    m_jtxtNEName = new JTextField();
    m_jpnlCommands = new JPanel();
    m_jbutPoll = new JButton();
    m_jbutRefresh = new JButton();
    m_jbutClose = new JButton();
    m_jpnlInventory = new JPanel();
    m_jchkPhysical = new JCheckBox();
    m_jlblLogical = new JLabel();
    m_jscpLogical = new JScrollPane();
    m_jlstLogical = new JList();

    setLayout(new BorderLayout());

    m_jpnlstatusMain.setLayout(new BorderLayout());

    m_jpnlstatusMain.setBorder(new EtchedBorder(Color.gray,new Color(142, 142, 142)));
    m_jlblStatus.setText("Ready");
    m_jpnlstatusMain.add(m_jlblStatus, BorderLayout.CENTER);

    m_jpnlStatusSummary.setLayout(new BorderLayout());

    m_jpnlStatusSummary.add(m_jpnlstatusBase, BorderLayout.CENTER);

    m_jpnlstatusMain.add(m_jpnlStatusSummary, BorderLayout.SOUTH);

    m_jbutStatusSummary.setPreferredSize(new Dimension(23, 23));
    m_jbutStatusSummary.setMinimumSize(new Dimension(23, 23));
    m_jbutStatusSummary.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        m_jbutStatusSummaryActionPerformed(evt);
      }
    });

    m_jpnlstatusMain.add(m_jbutStatusSummary, BorderLayout.EAST);

    add(m_jpnlstatusMain, BorderLayout.SOUTH);

    m_jpnlMain.setLayout(new GridBagLayout());

    m_jpnlNEInfo.setLayout(new GridBagLayout());

    m_jpnlNEInfo.setBorder(new TitledBorder(new EtchedBorder(), "NE Info"));
    m_jlblIP.setText("IP");
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.insets = new Insets(5, 2, 5, 2);
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    m_jpnlNEInfo.add(m_jlblIP, gridBagConstraints1);

    m_jtxtIP.setEditable(false);
    m_jtxtIP.setColumns(12);
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 3;
    gridBagConstraints2.gridy = 0;
    gridBagConstraints2.insets = new Insets(5, 2, 5, 2);
    gridBagConstraints2.anchor = GridBagConstraints.WEST;
    m_jpnlNEInfo.add(m_jtxtIP, gridBagConstraints2);

    m_jlblNEName.setText("NE Name");
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 0;
    gridBagConstraints3.insets = new Insets(5, 2, 5, 2);
    m_jpnlNEInfo.add(m_jlblNEName, gridBagConstraints3);

    m_jtxtNEName.setEditable(false);
    m_jtxtNEName.setColumns(12);
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.insets = new Insets(5, 2, 5, 2);
    // With gridx and gridy left as RELATIVE, the name field goes right after the previously added
    // name label, so row 0 reads name label, name field, IP label (column 2), IP field (column 3).
    m_jpnlNEInfo.add(m_jtxtNEName, gridBagConstraints4);

    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    gridBagConstraints5.weightx = 100.0;
    gridBagConstraints5.weighty = 100.0;
    // NE Info is the first component in m_jpnlMain and lands in row 0; inventory is placed in row
    // 1 and commands in row 2, so the inventory panel sits between them even though it is added
    // last.
    m_jpnlMain.add(m_jpnlNEInfo, gridBagConstraints5);

    m_jbutPoll.setText("Poll");
    m_jbutPoll.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        m_jbutPollActionPerformed(evt);
      }
    });

    m_jpnlCommands.add(m_jbutPoll);

    m_jbutRefresh.setText("Refresh");
    m_jbutRefresh.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        m_jbutRefreshActionPerformed(evt);
      }
    });

    m_jpnlCommands.add(m_jbutRefresh);

    m_jbutClose.setText("Close");
    m_jbutClose.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        m_jbutCloseActionPerformed(evt);
      }
    });

    m_jpnlCommands.add(m_jbutClose);

    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 0;
    gridBagConstraints6.gridy = 2;
    gridBagConstraints6.fill = GridBagConstraints.BOTH;
    gridBagConstraints6.weightx = 100.0;
    gridBagConstraints6.weighty = 100.0;
    m_jpnlMain.add(m_jpnlCommands, gridBagConstraints6);

    m_jpnlInventory.setLayout(new GridBagLayout());

    m_jpnlInventory.setBorder(new TitledBorder(new EtchedBorder(), ""));
    m_jchkPhysical.setText("Physical");
    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 0;
    gridBagConstraints7.gridy = 0;
    gridBagConstraints7.insets = new Insets(5, 5, 5, 5);
    gridBagConstraints7.anchor = GridBagConstraints.WEST;
    m_jpnlInventory.add(m_jchkPhysical, gridBagConstraints7);

    m_jlblLogical.setText("Logical");
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 1;
    gridBagConstraints8.gridy = 0;
    gridBagConstraints8.insets = new Insets(5, 5, 5, 5);
    gridBagConstraints8.anchor = GridBagConstraints.WEST;
    m_jpnlInventory.add(m_jlblLogical, gridBagConstraints8);

    m_jscpLogical.setPreferredSize(new Dimension(120, 60));
    m_jscpLogical.setViewportView(m_jlstLogical);

    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.fill = GridBagConstraints.BOTH;
    // Relative placement puts the list right after the Logical label, giving one row: Physical
    // checkbox, Logical label, list.
    m_jpnlInventory.add(m_jscpLogical, gridBagConstraints9);

    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.gridx = 0;
    gridBagConstraints10.gridy = 1;
    gridBagConstraints10.fill = GridBagConstraints.BOTH;
    gridBagConstraints10.weightx = 100.0;
    gridBagConstraints10.weighty = 100.0;
    m_jpnlMain.add(m_jpnlInventory, gridBagConstraints10);

    add(m_jpnlMain, BorderLayout.CENTER);

  }//GEN-END:initComponents

  private void m_jbutStatusSummaryActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutStatusSummaryActionPerformed
    // Each click flips the summary area between shown and hidden.
    if (m_jpnlStatusSummary.isVisible())
      m_jpnlStatusSummary.setVisible(false);
    else m_jpnlStatusSummary.setVisible(true);
  }//GEN-LAST:event_m_jbutStatusSummaryActionPerformed

  private void m_jbutCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutCloseActionPerformed
    this.closeView();
  }//GEN-LAST:event_m_jbutCloseActionPerformed

  private void m_jbutRefreshActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutRefreshActionPerformed
    // The physical and logical branches are independent: one click can start both, each with its
    // own worker and status entry, and if neither is selected nothing happens.
    if (m_jchkPhysical.isSelected()){
      m_jlblStatus.setText("Processing request ...");
      // The key is the status panel's unique id turned into a string by appending an empty string.
      m_statusKey = new StringBuffer().append(m_statusPanel.getuniqueId()).append("").toString();
      m_statusData = new StatusData(m_statusKey,"Refreshing Physical Inventory");
      m_statusPanel.addStatus(m_statusData);
      // each worker reports to its own status entry
      final String physicalKey = m_statusKey;
      SwingWorker worker = new SwingWorker() {
        public Object construct() {
          return DoProcess();
        }
        // Any exception becomes its message, or its toString() when the message is null, so
        // finished() always receives a string to compare with "success".
        private String DoProcess(){
          try {
            // Physical refresh goes through this NE's client cache rather than through the server
            // broker.
            NECltCache.instance(m_neName).getPhysicalCache().refreshPhysicalTree();
            return "success";
          } catch (Exception ex) {
            return ex.getMessage() != null ? ex.getMessage() : ex.toString();
          }
        }
        public void finished() {
          String sResult = get().toString();
          // The comparison ignores case, so "SUCCESS" would also count as success.
          if (sResult.equalsIgnoreCase("success")){
            m_jlblStatus.setText("Ready");
            // In updateStatus calls, SUCCESS marks a successful entry and FAILED a failed one.
            m_statusPanel.updateStatus(physicalKey,StatusData.SUCCESS,"Physical Inventory Refreshed Successfully");
          }
          else{
            m_jlblStatus.setText("Process Failed ");
            m_statusPanel.updateStatus(physicalKey,StatusData.FAILED,sResult);
          }
        }
      };
      worker.start();
    }
    // Logical refresh starts only when at least one list entry is selected.
    if (m_jlstLogical.getSelectedValues().length > 0){
      m_jlblStatus.setText("Processing request ...");
      m_statusKey = new StringBuffer().append(m_statusPanel.getuniqueId()).append("").toString();
      m_statusData = new StatusData(m_statusKey,"Refreshing Logical Inventory");
      m_statusPanel.addStatus(m_statusData);
      final String logicalKey = m_statusKey;
      final Object []sItems = m_jlstLogical.getSelectedValues();
      SwingWorker worker = new SwingWorker() {
        public Object construct() {
          return DoProcess();
        }
        private String DoProcess(){
          try {
            // The selection was read at click time, not when the worker runs. For example,
            // selecting ACL and VLAN sends the two strings "ACL" and "VLAN".
            RSEMSOperationsMgmtIntf rsEntry = (RSEMSOperationsMgmtIntf) ServerBroker.instance().getEMSOperationsMgmtIntf();
            // The selected entries travel as an Object array of the list strings, together with
            // this panel's NE name.
            rsEntry.UpdateLogicalInventory(m_neName,sItems);
            return "success";
          } catch (Exception ex) {
            return ex.getMessage() != null ? ex.getMessage() : ex.toString();
          }
        }
        public void finished() {
          String sResult = get().toString();
          if (sResult.equalsIgnoreCase("success")){
            m_jlblStatus.setText("Ready");
            m_statusPanel.updateStatus(logicalKey,StatusData.SUCCESS,"Logical Inventory Refreshed Successfully");
          }
          else{
            m_jlblStatus.setText("Process Failed ");
            m_statusPanel.updateStatus(logicalKey,StatusData.FAILED,sResult);
          }
        }
      };
      worker.start();
    }
  }//GEN-LAST:event_m_jbutRefreshActionPerformed

  private void m_jbutPollActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutPollActionPerformed
    // The polling panel comes from its own per-NE instance() and is kept here so processCleanUp()
    // can close it.
    m_invPollingPanel = InventoryPollingPanel.instance(m_neName);
    m_invPollingPanel.setPreferredSize(new Dimension(600,450));
    // Builds the icon path from the ICONS_DIR system property plus "/inventory.gif"; if the
    // property is unset, the path begins with the text "null".
    String sb = new StringBuffer().append(System.getProperty("ICONS_DIR")).append("/").toString();
    ImageIcon imgInv = new ImageIcon(new StringBuffer().append(sb).append("inventory.gif").toString());
    m_invPollingPanel.showAsFrame(imgInv,2);
    
  }//GEN-LAST:event_m_jbutPollActionPerformed

  /** Closes the polling view and releases this NE's registration
   */
  public void processCleanUp(){
    // A polling panel exists only if Poll was pressed at least once.
    if (m_invPollingPanel != null)
      m_invPollingPanel.closeView();
    // Stops broker events under code 2 from reaching this panel.
    ServerBroker.instance().deleteObserver(2, this);
    if (m_tblOpenInstances.containsKey(m_neName)){
      InventoryManagerPanel invPan = (InventoryManagerPanel)m_tblOpenInstances.get(m_neName);
      m_tblOpenInstances.remove(m_neName);
      // Dropping the empty table lets the next instance() call start a fresh one.
      if (m_tblOpenInstances.isEmpty())
        m_tblOpenInstances = null;
    }
    
  }
  /** Sets the mnemonics
   */
  private void setMnemonics(){
    // Each button's mnemonic is the first letter of its label.
    m_jbutPoll.setMnemonic('P');
    m_jbutRefresh.setMnemonic('R');
    m_jbutClose.setMnemonic('C');
  }
  public void update(Object theObserved) {
    // The observed object must be a ClientMessage; any other type throws ClassCastException at
    // this cast.
    EventMessage theEvent = (ClientMessage)theObserved;
    int sEvent = theEvent.getType();
    // Only command code 2, the code this panel registered with, and event type 2 are acted on, and
    // the event key is expected to be an NE name string.
    if (theEvent.getCommandCode() == 2){
      if (sEvent == 2){
        String sneName = (String)theEvent.getKey();
        if (m_neName.equals(sneName)){
          // The modal error dialog blocks until it is dismissed, and only then is the view closed.
          JOptionPane.showMessageDialog(this, "This NE no longer exists,Closing the view", "Error", JOptionPane.ERROR_MESSAGE);
          this.closeView();
        }
      }
    }
  }
}
