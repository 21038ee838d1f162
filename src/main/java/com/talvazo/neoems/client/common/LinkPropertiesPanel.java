/*
 * Swing form for entering or editing a physical link between two network elements, an A side and a
 * Z side, and turning it into a validated LinkData. A caller first runs initialiseViewForCreate or
 * initialiseViewForModify. These write the two NE names into labels, load each NE's cached
 * physical tree into m_dynamicNodeRefA/B and fill the port combos. Selecting a port then copies
 * that port's interface, duplex and auto-negotiation values into read-only fields. getLinkData
 * gathers the controls, and validateLink rejects mismatched endpoints or ports used by another
 * link. Whether the link ID text field is visible is the flag every later check uses to tell
 * create mode from modify mode.
 */
package com.talvazo.neoems.client.common;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.global.ClientProcessor;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.mo.basemo.LinkData;
import com.talvazo.neoems.mo.basemo.LinkKey;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedElement;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedObject;
import com.talvazo.neoems.shared.NeoEmsException;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

/**
 * Holds no link model of its own beyond the two physical-tree references; all other state lives in
 * the Swing controls, whose texts getLinkData and the validators read back.
 */
public class LinkPropertiesPanel extends JPanel {

  /**
   * Physical tree of the A-side NE, set by initialiseViewData before the A port combo is filled;
   * the A port listener looks up the selected port here, so it must be set before any item is
   * added to that combo.
   */
  private MITManagedElement m_dynamicNodeRefA;
  /**
   * Z-side counterpart of m_dynamicNodeRefA, read by the Z port listener.
   */
  private MITManagedElement m_dynamicNodeRefB;
  
  /**
   * Builds the controls and then adds the admin-state choices; the NE name labels show placeholder
   * text until one of the initialiseView methods runs.
   */
  public LinkPropertiesPanel() {
    
    initComponents();
        
    //******************* Specific Initilaisation Code Start ***************************************
    
    initOtherComponents();
    
    //*************************** Initialisation Code End ***************************************
    
  }
  
  /**
   * The first item added to the empty combo becomes its selection, so ACTIVE is the default, and
   * it stays selected when setDataItems passes an admin state that is not one of these two.
   */
  private void initOtherComponents() { 
    
    m_jcmbLinkAdminState.addItem("ACTIVE");
    m_jcmbLinkAdminState.addItem("INACTIVE");
    
    
  }
  
  /**
   * Prepares the panel for editing an existing link: the ID appears in the read-only label while
   * the text field is hidden, which puts every later check into modify mode. Ports are loaded
   * before setDataItems so the stored ports can be selected from them; a non-success status is
   * thrown as NeoEmsException with that status appended.
   */
  public void initialiseViewForModify(LinkData linkData) throws NeoEmsException {
    
    ClearAllCtrls();
    
    // The names must be in these labels before initialiseViewData runs, because it reads them back
    // from here rather than taking parameters.
    m_jlblNENameValA.setText(linkData.m_AneName);
    m_jlblNENameValB.setText(linkData.m_ZneName);
    
    m_jtxtLnkIDVal.setVisible(false);
    
    String status = initialiseViewData();
    
    if( !status.equals("success") ){
      
      throw new NeoEmsException("Initialisation Failed :" + status);
      
    }
    
    setDataItems(linkData);
    
    
  }
  
  /**
   * Prepares the panel for a new link between the named NEs; hiding the ID label leaves only the
   * editable ID text field in the grid cell they share, and no link values are filled in beyond
   * the defaults chosen while loading ports.
   */
  public void initialiseViewForCreate( String aNeName, String zNeName) throws NeoEmsException {

    ClearAllCtrls();
    
    m_jlblLnkIDVal.setVisible(false);
    
    m_jlblNENameValA.setText(aNeName);
    m_jlblNENameValB.setText(zNeName);    

    String status = initialiseViewData();
    
    if( !status.equals("success") ){
      
      // For example, if the Z-side NE is still being inventoried, the message reads
      // "Initialisation Failed :Inventory is in progress for ne : " followed by that NE name.
      throw new NeoEmsException("Initialisation Failed :" + status);
      
    }    
    
  }
  
  /**
   * Creates every control and lays them out with GridBagLayout: this panel holds one bordered
   * panel that fills it, and that panel holds the link ID and user label on row 0, admin state and
   * routing cost on row 4, and the A and Z endpoint sub-panels on rows 6 and 7.
   */
  private void initComponents() {
        
    m_jpnlBorder = new JPanel();        
    m_jlblLnkID = new JLabel();    
    m_jtxtLnkIDVal = new JTextField();
    m_jpnlNEA = new JPanel();
    m_jlblPortA = new JLabel();
    m_jcmbPortA = new JComboBox<>();        
    m_jlblPhyInterfaceA = new JLabel();    
    m_jlblNEA = new JLabel();    
    m_jlblNENameValA = new JLabel();    
    m_jlblDuplexStatusA = new JLabel();
    m_jtxtDuplexStatusA = new JTextField();
    m_jlblAutoNegotiationA = new JLabel();
    m_jtxtAutoNegotiationA = new JTextField();
    m_jtxtPhyInterfaceA = new JTextField();
    m_jpnlNEB = new JPanel();    
    m_jlblPortB = new JLabel();
    m_jcmbPortB = new JComboBox<>();        
    m_jlblPhyInterfaceB = new JLabel();    
    m_jlblNEB = new JLabel();    
    m_jlblNENameValB = new JLabel();
    m_jlblDuplexStatusB = new JLabel();
    m_jtxtDuplexStatusB = new JTextField();
    m_jlblAutoNegotiationB = new JLabel();
    m_jtxtAutoNegotiationB = new JTextField();
    m_jtxtPhyInterfaceB = new JTextField();
    m_jlblLinkAdminState = new JLabel();    
    m_jcmbLinkAdminState = new JComboBox<>();        
    m_jlblLinkRoutingCost = new JLabel();    
    m_jtxtRoutingCost = new JTextField();    
    m_jlblUserLabel = new JLabel();    
    m_jtxtUserLabel = new JTextField();    
    m_jlblLnkIDVal = new JLabel();    

    setLayout(new GridBagLayout());

    setPreferredSize(new Dimension(400, 350));
    setMinimumSize(new Dimension(400, 350));
    m_jpnlBorder.setLayout(new GridBagLayout());

    m_jpnlBorder.setPreferredSize(new Dimension(100, 17));
    m_jpnlBorder.setBorder(new EtchedBorder());
    m_jpnlBorder.setMinimumSize(new Dimension(100, 17));
    
    m_jlblLnkID.setPreferredSize(new Dimension(125, 17));
    m_jlblLnkID.setMinimumSize(new Dimension(100, 17));
    m_jlblLnkID.setText("Link ID"); // NOI18N
    // A fresh constraints object is made before each add so that no setting carries over from the
    // previously placed control.
    GridBagConstraints gBCons = new GridBagConstraints();
    gBCons.gridy = 0;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 2, 2, 2);
    m_jpnlBorder.add(m_jlblLnkID,gBCons);

    // The editable ID field and the read-only ID label added later both sit at column 1, row 0 of
    // the bordered panel; the initialiseView methods hide one of them so only one shows.
    m_jtxtLnkIDVal.setPreferredSize(new Dimension(150, 16));
    m_jtxtLnkIDVal.setMinimumSize(new Dimension(150, 16));
    gBCons = new GridBagConstraints();
    gBCons.gridx = 1;
    gBCons.gridy = 0;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 2, 2, 2);
    m_jpnlBorder.add(m_jtxtLnkIDVal,gBCons);

    m_jpnlNEA.setLayout(new GridBagLayout());

    m_jpnlNEA.setBorder(new EtchedBorder());
    m_jlblPortA.setPreferredSize(new Dimension(125, 17));
    m_jlblPortA.setMinimumSize(new Dimension(100, 17));
    m_jlblPortA.setText("Port"); // NOI18N
    gBCons = new GridBagConstraints();
    gBCons.gridy = 1;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 5, 2, 2);
    m_jpnlNEA.add(m_jlblPortA,gBCons);

    m_jcmbPortA.setPreferredSize(new Dimension(150, 21));
    m_jcmbPortA.setMinimumSize(new Dimension(150, 21));
    
    // Each change to the A port selection refreshes the A-side interface, duplex and
    // auto-negotiation fields; the listener also fires while ports are added or removed, which the
    // handler filters by checking for an empty selection.
    m_jcmbPortA.addItemListener( new ItemListener() {

      public void itemStateChanged(ItemEvent e) {
        m_jcmbPortAItemStateChanged(e);
      }
      
    });
        
    gBCons = new GridBagConstraints();
    gBCons.gridy = 1;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 2, 2, 5);
    m_jpnlNEA.add(m_jcmbPortA,gBCons);

    m_jlblPhyInterfaceA.setPreferredSize(new Dimension(125, 17));
    m_jlblPhyInterfaceA.setMinimumSize(new Dimension(100, 17));
    m_jlblPhyInterfaceA.setText("Physical Interface"); // NOI18N
    gBCons = new GridBagConstraints();
    gBCons.gridy = 1;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 5, 2, 2);
    m_jpnlNEA.add(m_jlblPhyInterfaceA,gBCons);

    
    m_jlblNEA.setPreferredSize(new Dimension(125, 17));
    m_jlblNEA.setMinimumSize(new Dimension(100, 17));
    m_jlblNEA.setText("NE Name"); // NOI18N
    gBCons = new GridBagConstraints();
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(5, 5, 2, 2);
    m_jpnlNEA.add(m_jlblNEA,gBCons);

    // Placeholder text, replaced with the A-side NE name by the initialiseView methods.
    m_jlblNENameValA.setText("jLabel3"); // NOI18N
    gBCons = new GridBagConstraints();
    gBCons.gridx = 1;
    gBCons.gridy = 0;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(5, 2, 2, 5);
    m_jpnlNEA.add(m_jlblNENameValA,gBCons);

    m_jlblDuplexStatusA.setText("Duplex Status");
    gBCons = new GridBagConstraints();
    gBCons.gridx = 0;
    gBCons.gridy = 2;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 5, 5, 2);
    m_jpnlNEA.add(m_jlblDuplexStatusA,gBCons);

    m_jtxtDuplexStatusA.setPreferredSize(new Dimension(150, 16));
    // Read-only: filled only from the selected port's parameters and later compared with the Z
    // side in validateLink.
    m_jtxtDuplexStatusA.setEditable(false);
    m_jtxtDuplexStatusA.setMinimumSize(new Dimension(150, 16));
    gBCons = new GridBagConstraints();
    gBCons.gridx = 1;
    gBCons.gridy = 2;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 3, 5, 5);
    m_jpnlNEA.add(m_jtxtDuplexStatusA,gBCons);

    m_jlblAutoNegotiationA.setText("Auto Negotiation");
    gBCons = new GridBagConstraints();
    gBCons.gridx = 2;
    gBCons.gridy = 2;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 5, 5, 2);
    m_jpnlNEA.add(m_jlblAutoNegotiationA,gBCons);

    m_jtxtAutoNegotiationA.setPreferredSize(new Dimension(150, 16));
    m_jtxtAutoNegotiationA.setEditable(false);
    m_jtxtAutoNegotiationA.setMinimumSize(new Dimension(150, 16));
    gBCons = new GridBagConstraints();
    gBCons.gridx = 3;
    gBCons.gridy = 2;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 2, 5, 5);
    m_jpnlNEA.add(m_jtxtAutoNegotiationA,gBCons);

    m_jtxtPhyInterfaceA.setPreferredSize(new Dimension(150, 16));
    m_jtxtPhyInterfaceA.setEditable(false);
    m_jtxtPhyInterfaceA.setMinimumSize(new Dimension(150, 16));
    gBCons = new GridBagConstraints();
    gBCons.gridx = 3;
    gBCons.gridy = 1;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 2, 2, 5);
    m_jpnlNEA.add(m_jtxtPhyInterfaceA,gBCons);

    // The A endpoint sub-panel spans the remaining columns of row 6 of the bordered panel, below
    // the admin-state row.
    gBCons = new GridBagConstraints();
    gBCons.gridy = 6;
    gBCons.gridwidth = GridBagConstraints.REMAINDER;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(5, 5, 5, 5);
    m_jpnlBorder.add(m_jpnlNEA,gBCons);

    m_jpnlNEB.setLayout(new GridBagLayout());

    m_jpnlNEB.setBorder(new EtchedBorder());
    m_jlblPortB.setPreferredSize(new Dimension(125, 17));
    m_jlblPortB.setMinimumSize(new Dimension(100, 17));
    m_jlblPortB.setText("Port "); // NOI18N
    gBCons = new GridBagConstraints();
    gBCons.gridy = 1;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 5, 2, 2);
    m_jpnlNEB.add(m_jlblPortB,gBCons);

    m_jcmbPortB.setPreferredSize(new Dimension(150, 21));
    m_jcmbPortB.setMinimumSize(new Dimension(150, 21));
    // Mirrors the A-side listener for the Z port combo.
    m_jcmbPortB.addItemListener( new ItemListener() {

      public void itemStateChanged(ItemEvent e) {
        m_jcmbPortBItemStateChanged(e);
      }
      
    });
    
    gBCons = new GridBagConstraints();
    gBCons.gridy = 1;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 2, 2, 5);
    m_jpnlNEB.add(m_jcmbPortB,gBCons);

    m_jlblPhyInterfaceB.setPreferredSize(new Dimension(125, 17));
    m_jlblPhyInterfaceB.setMinimumSize(new Dimension(100, 17));
    m_jlblPhyInterfaceB.setText("Physical Interface"); // NOI18N
    gBCons = new GridBagConstraints();
    gBCons.gridy = 1;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 5, 2, 2);
    m_jpnlNEB.add(m_jlblPhyInterfaceB,gBCons);

    m_jlblNEB.setMinimumSize(new Dimension(100, 17));
    m_jlblNEB.setText("NE Name"); // NOI18N
    gBCons = new GridBagConstraints();
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(5, 5, 2, 2);
    m_jpnlNEB.add(m_jlblNEB,gBCons);

    m_jlblNENameValB.setText("jLabel4"); // NOI18N
    gBCons = new GridBagConstraints();
    gBCons.gridx = 1;
    gBCons.gridy = 0;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(5, 2, 2, 5);
    m_jpnlNEB.add(m_jlblNENameValB,gBCons);

    m_jlblDuplexStatusB.setText("Duplex Status");
    gBCons = new GridBagConstraints();
    gBCons.gridx = 0;
    gBCons.gridy = 2;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 5, 5, 2);
    m_jpnlNEB.add(m_jlblDuplexStatusB,gBCons);

    m_jtxtDuplexStatusB.setPreferredSize(new Dimension(150, 16));
    m_jtxtDuplexStatusB.setEditable(false);
    m_jtxtDuplexStatusB.setMinimumSize(new Dimension(150, 16));
    gBCons = new GridBagConstraints();
    gBCons.gridx = 1;
    gBCons.gridy = 2;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 3, 5, 5);
    m_jpnlNEB.add(m_jtxtDuplexStatusB,gBCons);

    m_jlblAutoNegotiationB.setText("Auto Negotiation");
    gBCons = new GridBagConstraints();
    gBCons.gridx = 2;
    gBCons.gridy = 2;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 5, 5, 2);
    m_jpnlNEB.add(m_jlblAutoNegotiationB,gBCons);

    m_jtxtAutoNegotiationB.setPreferredSize(new Dimension(150, 16));
    m_jtxtAutoNegotiationB.setEditable(false);
    m_jtxtAutoNegotiationB.setMinimumSize(new Dimension(150, 16));
    gBCons = new GridBagConstraints();
    gBCons.gridx = 3;
    gBCons.gridy = 2;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 2, 5, 5);
    m_jpnlNEB.add(m_jtxtAutoNegotiationB,gBCons);

    m_jtxtPhyInterfaceB.setPreferredSize(new Dimension(150, 16));
    m_jtxtPhyInterfaceB.setEditable(false);
    m_jtxtPhyInterfaceB.setMinimumSize(new Dimension(150, 16));
    gBCons = new GridBagConstraints();
    gBCons.gridx = 3;
    gBCons.gridy = 1;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 2, 2, 5);
    m_jpnlNEB.add(m_jtxtPhyInterfaceB,gBCons);

    // The Z endpoint sub-panel takes row 7, directly under the A sub-panel.
    gBCons = new GridBagConstraints();
    gBCons.gridy = 7;
    gBCons.gridwidth = GridBagConstraints.REMAINDER;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(5, 5, 5, 5);
    m_jpnlBorder.add(m_jpnlNEB,gBCons);

    m_jlblLinkAdminState.setPreferredSize(new Dimension(125, 17));
    m_jlblLinkAdminState.setMinimumSize(new Dimension(100, 17));
    m_jlblLinkAdminState.setText("Admin State"); // NOI18N
    gBCons = new GridBagConstraints();
    gBCons.gridx = 0;
    gBCons.gridy = 4;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 2, 2, 2);
    m_jpnlBorder.add(m_jlblLinkAdminState,gBCons);

    m_jcmbLinkAdminState.setPreferredSize(new Dimension(150, 21));
    m_jcmbLinkAdminState.setMinimumSize(new Dimension(150, 21));
    gBCons = new GridBagConstraints();
    gBCons.gridx = 1;
    gBCons.gridy = 4;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 2, 2, 2);
    m_jpnlBorder.add(m_jcmbLinkAdminState,gBCons);

    m_jlblLinkRoutingCost.setPreferredSize(new Dimension(125, 17));
    m_jlblLinkRoutingCost.setMinimumSize(new Dimension(100, 17));
    m_jlblLinkRoutingCost.setText("Routing Cost"); // NOI18N
    gBCons = new GridBagConstraints();
    gBCons.gridx = 2;
    gBCons.gridy = 4;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 2, 2, 2);
    m_jpnlBorder.add(m_jlblLinkRoutingCost,gBCons);

    m_jtxtRoutingCost.setPreferredSize(new Dimension(150, 16));
    m_jtxtRoutingCost.setMinimumSize(new Dimension(150, 16));
    gBCons = new GridBagConstraints();
    gBCons.gridx = 3;
    gBCons.gridy = 4;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 2, 2, 2);
    m_jpnlBorder.add(m_jtxtRoutingCost,gBCons);

    m_jlblUserLabel.setPreferredSize(new Dimension(125, 17));
    m_jlblUserLabel.setMinimumSize(new Dimension(100, 17));
    m_jlblUserLabel.setText("User Label"); // NOI18N
    gBCons = new GridBagConstraints();
    gBCons.gridx = 2;
    gBCons.gridy = 0;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 2, 2, 2);
    m_jpnlBorder.add(m_jlblUserLabel,gBCons);

    m_jtxtUserLabel.setPreferredSize(new Dimension(150, 16));
    m_jtxtUserLabel.setMinimumSize(new Dimension(150, 16));
    gBCons = new GridBagConstraints();
    gBCons.gridx = 3;
    gBCons.gridy = 0;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 2, 2, 2);
    m_jpnlBorder.add(m_jtxtUserLabel,gBCons);

    // Read-only link ID display used in modify mode, sharing cell (1,0) with m_jtxtLnkIDVal.
    m_jlblLnkIDVal.setText("jLabel1"); // NOI18N
    gBCons = new GridBagConstraints();
    gBCons.gridx = 1;
    gBCons.gridy = 0;
    gBCons.fill = GridBagConstraints.HORIZONTAL;
    gBCons.insets = new Insets(2, 2, 2, 2);
    m_jpnlBorder.add(m_jlblLnkIDVal,gBCons);
   

    // Weights of 100 on both axes with BOTH fill let the bordered panel take all extra space when
    // this panel grows beyond its 400 by 350 size.
    gBCons = new GridBagConstraints();
    gBCons.fill = GridBagConstraints.BOTH;
    gBCons.insets = new Insets(2, 2, 2, 2);
    gBCons.weightx = 100.0;
    gBCons.weighty = 100.0;
    add(m_jpnlBorder, gBCons);

  }

  /**
   * Refreshes the Z-side read-only fields from the selected port's managed object in the Z
   * physical tree. It does not check the event type, so it also runs for deselection events,
   * reading the current selection each time.
   */
  private void m_jcmbPortBItemStateChanged(ItemEvent e) {
    
    // removeAllItems in populatePortCmb fires an event while the combo has no selection; returning
    // here avoids looking up a null port name.
    if( m_jcmbPortB.getSelectedIndex() == -1 ) return;
    
    String portName = (String) m_jcmbPortB.getSelectedItem();
      
    MITManagedObject mito = m_dynamicNodeRefB.getMITObject(portName);
        
    ClientDebug.print(mito.getParameterTable().toString());
    
    // Parameter values are read as strings, so the checks below compare against the text codes "1"
    // and "2", not numbers.
    Hashtable params = mito.getParameterTable();
    
    // Reset to N/A first so a port without the duplex parameter does not keep the previous port's
    // value; auto-negotiation is reset the same way below.
    m_jtxtDuplexStatusB.setText("N/A");
    
    if( params.containsKey("dot3StatsDuplexStatus") ){
      
      String status =(String) params.get("dot3StatsDuplexStatus");
      
      // Code "1" shows Unknown, "2" shows Half Duplex, and every other value is shown as Full
      // Duplex; for example "3" and "7" both display Full Duplex.
      if( status.equals("1")) {
        
        m_jtxtDuplexStatusB.setText("Unknown");
        
      }else if( status.equals("2")){
        
        m_jtxtDuplexStatusB.setText("Half Duplex");
      
      }else {
        
        m_jtxtDuplexStatusB.setText("Full Duplex");
        
      }
      
    }
    
    m_jtxtAutoNegotiationB.setText("N/A");
    
    if( params.containsKey("ifMauAutoNegSupported") ){
      
      String status = (String) params.get("ifMauAutoNegSupported");
      
      // Only "1" displays True; any other present value displays False, while a missing key leaves
      // N/A.
      if( status.equals("1")) {
        
        m_jtxtAutoNegotiationB.setText("True");
        
      }else {
        
        m_jtxtAutoNegotiationB.setText("False");
        
      }
      
    }    
    
    // The managed object's type string is shown as the physical interface, and validateLink
    // requires the A and Z values to be equal.
    m_jtxtPhyInterfaceB.setText(mito.getType());
    
  }

  /**
   * A-side twin of the Z handler above, using m_dynamicNodeRefA and the A fields.
   */
  private void m_jcmbPortAItemStateChanged(ItemEvent e) {
    
    if( m_jcmbPortA.getSelectedIndex() == -1 ) return;
    
    String portName = (String) m_jcmbPortA.getSelectedItem();
      
    MITManagedObject mito = m_dynamicNodeRefA.getMITObject(portName);
        
    ClientDebug.print(mito.getParameterTable().toString());
    
    Hashtable params = mito.getParameterTable();
    
    m_jtxtDuplexStatusA.setText("N/A");
    
    if( params.containsKey("dot3StatsDuplexStatus") ){
      
      String status =(String) params.get("dot3StatsDuplexStatus");
      
      if( status.equals("1")) {
        
        m_jtxtDuplexStatusA.setText("Unknown");
        
      }else if( status.equals("2")){
        
        m_jtxtDuplexStatusA.setText("Half Duplex");
      
      }else {
        
        m_jtxtDuplexStatusA.setText("Full Duplex");
        
      }
      
    }
    
    m_jtxtAutoNegotiationA.setText("N/A");
    
    if( params.containsKey("ifMauAutoNegSupported") ){
      
      String status = (String) params.get("ifMauAutoNegSupported");
      
      if( status.equals("1")) {
        
        m_jtxtAutoNegotiationA.setText("True");
        
      }else {
        
        m_jtxtAutoNegotiationA.setText("False");
        
      }
      
    }    
    
    m_jtxtPhyInterfaceA.setText(mito.getType());
    
  }
  
  /**
   * Checks that both NEs are ready, loads their physical trees and fills both port combos. It
   * returns "success" or a message for the first failure, and the callers turn any other string
   * into an exception. The NE names are read from the name labels, so those must be set first.
   */
  private String initialiseViewData(){
    
    ClientProcessor clientProcessor = RSActions.getClientProcessor();
    
    String aNeName = m_jlblNENameValA.getText();
    String zNeName = m_jlblNENameValB.getText();
    
    // inventory status 2: inventory in progress
    if( clientProcessor.getNEData(aNeName).m_inventoryStatus == 2 ){
  
      return "Inventory is in progress for ne : " + aNeName;
      
    }
    
    // The Z-side inventory is checked before either physical cache is touched, so a busy NE on
    // either side stops loading without changing the port lists.
    if( clientProcessor.getNEData(zNeName).m_inventoryStatus == 2 ){
  
      return "Inventory is in progress for ne : " + zNeName;
      
    }    
    
    // The A cache must report status 1 before its tree is read; the Z cache is checked the same
    // way inside the try block.
    NECltCache neCache = NECltCache.instance(aNeName); 
    
    // cache status 1: physical tree available
    if( neCache.getPhysicalCache().getPhysicalTreeCacheStatus() != 1 ){  
          
      return "Inventory not available for NE : " + aNeName;
      
    }    
    
    try {
      
      // m_dynamicNodeRefA is assigned before the Z-side check, so if that check fails the A
      // reference already holds the new tree while the port lists keep their earlier contents.
      m_dynamicNodeRefA = neCache.getPhysicalCache().getPhysicalTree(); 

      neCache = NECltCache.instance(zNeName);    
      
      if( neCache.getPhysicalCache().getPhysicalTreeCacheStatus() != 1 ){  
            
        return "Inventory not available for NE : " + zNeName;
        
      }
      
      m_dynamicNodeRefB = neCache.getPhysicalCache().getPhysicalTree();
      
      // Both trees are stored before either combo is filled, because adding the first port selects
      // it and fires the listener, which looks that port up in the stored tree.
      populatePortCmb(m_jcmbPortA, m_dynamicNodeRefA);
      populatePortCmb(m_jcmbPortB, m_dynamicNodeRefB);
      
    } catch (Exception ex) {
      
      // Any exception from reading the trees or filling the lists becomes a returned message, such
      // as "Loading ports failed : " plus the exception message, instead of propagating.
      return "Loading ports failed : " + ex.getMessage();
      
    }
    
    
    // Ensures the first port is chosen and its fields are shown; a list left empty, as for an NE
    // with no PORT- objects, keeps no selection, which getLinkData later rejects.
    if( m_jcmbPortA.getItemCount() != 0 ){
      
      m_jcmbPortA.setSelectedIndex(0);
      
    }
    
    if( m_jcmbPortB.getItemCount() != 0 ){
      
      m_jcmbPortB.setSelectedIndex(0);      
      
    }
    
    return "success";
    
  }
  
  /**
   * Copies a stored link into the controls for modify mode. It must run after the port combos are
   * filled, because selecting an item that is not in an uneditable combo leaves the current
   * selection unchanged.
   */
  private void setDataItems(LinkData linkData) {
  	  m_jlblLnkIDVal.setText(linkData.m_LinkId);
  	  
     m_jcmbLinkAdminState.setSelectedItem(linkData.m_adminState);
     // Selecting the stored port fires the port listener, so the interface, duplex and
     // auto-negotiation fields show that port's current tree values, not values saved with the
     // link.
     m_jcmbPortA.setSelectedItem(linkData.m_ATP);
     m_jcmbPortB.setSelectedItem(linkData.m_ZTP);
     
     Hashtable params = linkData.m_parameterTable;
     
     ClientDebug.print("Params .............." + params);
     // User label and routing cost are written only when present in the stored parameters;
     // otherwise they keep the empty text set by ClearAllCtrls.
     if( params.containsKey("UserLabel") ){
       
       m_jtxtUserLabel.setText((String)params.get("UserLabel"));
       
     }
     
     if( params.containsKey("RoutingCost") ){
      
       m_jtxtRoutingCost.setText((String)params.get("RoutingCost"));
      
     }
     
     
  }
  /**
   * Replaces the combo's items with the name of each managed object in the tree whose type starts
   * with "PORT-". Names come from a Hashtable key enumeration, so this code does not sort them or
   * fix their order.
   */
  private void populatePortCmb(JComboBox portCmb, MITManagedElement dynamicNodeRef){
  	// Items from an earlier load are removed first so ports of a previously loaded NE are not
  	// mixed into the new list.
  	if( portCmb.getItemCount() != 0 ){
      
      portCmb.removeAllItems();
      
    }
    
    Hashtable table = dynamicNodeRef.getMITTable();
    
    Enumeration e = table.keys();
    
    while( e.hasMoreElements() ){
      
      String name = (String) e.nextElement();
      
      MITManagedObject mo = (MITManagedObject) table.get(name);
      
      if( mo.getType().startsWith("PORT-") ){
        
        portCmb.addItem(name);
        
      }
      
    }
  }
  /**
   * Builds a LinkData from the controls and validates it, throwing NeoEmsException with the
   * validator's message on any failure. The link is typed Physical and placed in the subnet of the
   * A-side NE with container type SUBNET.
   */
  public LinkData getLinkData() throws NeoEmsException {
    
    LinkData linkData = new LinkData();
    
    // Create mode, with the text field visible, takes the typed ID; modify mode takes the
    // unchanged ID shown in the label.
    if( m_jtxtLnkIDVal.isVisible() ){
      
      linkData.m_LinkId = m_jtxtLnkIDVal.getText();    
      
    }else {
      
      linkData.m_LinkId = m_jlblLnkIDVal.getText();
      
    }
    
    linkData.m_AneName = m_jlblNENameValA.getText();
    linkData.m_ZneName = m_jlblNENameValB.getText();
    
    String neName= linkData.m_AneName;
    
    ClientProcessor clientProcessor = RSActions.getClientProcessor();    
    
    linkData.m_containerId = clientProcessor.getNEData(neName).m_subNetName;
    linkData.m_containerType = "SUBNET";
    
    linkData.m_LinkType = "Physical";
    
    linkData.m_adminState = (String) m_jcmbLinkAdminState.getSelectedItem();
    
    // An empty port list leaves index -1, so a link cannot be built unless both ends have a
    // selected port.
    if( m_jcmbPortA.getSelectedIndex() != -1 ){
             
      linkData.m_ATP = (String) m_jcmbPortA.getSelectedItem();
      
    }else {
      
      throw new NeoEmsException("Invalid Port Selection");
      
    }
    
    if( m_jcmbPortB.getSelectedIndex() != -1 ){
             
      linkData.m_ZTP = (String) m_jcmbPortB.getSelectedItem();
      
    }else {
      
      throw new NeoEmsException("Invalid Port Selection");
      
    }
    
    // The read-only fields are stored as displayed text, such as N/A or Half Duplex, and
    // validateLink compares exactly these strings.
    Hashtable params = new Hashtable();
    
    params.put("UserLabel", m_jtxtUserLabel.getText());
    
    params.put("RoutingCost", m_jtxtRoutingCost.getText());
    
    params.put("PhysicalInterfaceA", m_jtxtPhyInterfaceA.getText());
    
    params.put("PhysicalInterfaceB", m_jtxtPhyInterfaceB.getText());
    
    params.put("DuplexStatusA", m_jtxtDuplexStatusA.getText());
    
    params.put("DuplexStatusB", m_jtxtDuplexStatusB.getText());
    
    params.put("AutoNegotiationA", m_jtxtAutoNegotiationA.getText());
    
    params.put("AutoNegotiationB", m_jtxtAutoNegotiationB.getText());
    
    linkData.m_parameterTable = params;
    
    String status = validateLink(linkData);
    
    if( !status.equals("success") ){
      
      throw new NeoEmsException(status);
      
    }    
    
    return linkData;
    
  }
  
  /**
   * Returns "success" or the message for the first failed rule. In create mode the ID must be
   * non-empty and unused; then both ends must agree on physical interface, duplex and
   * auto-negotiation, and neither port may belong to another link.
   */
  private String validateLink(LinkData linkData) {
    
    ClientProcessor clientProcessor = RSActions.getClientProcessor();    
    
    String linkId = linkData.m_LinkId;
    
    boolean validId = true;
    
    if( m_jtxtLnkIDVal.isVisible() ){
      
      if( linkId.length() == 0 ){
        
        return "Invalid Link ID";
        
      }
      
      // Each existing link is fetched by key and compared by ID; the loop stops at the first match
      // because validId is part of its condition.
      Vector linkList = clientProcessor.getAllLinks();
      
      int size = linkList.size();
      
      for( int i = 0; i < size && validId; i++ ){
        
        LinkData tmpLink = clientProcessor.getLinkData((LinkKey) linkList.get(i));
        
        if( linkId.equals(tmpLink.m_LinkId) ) {
          
          validId = false;
          
        }
        
      }
      
      if( !validId ){
  
        return "Link Creation Failed : Link already exists with this ID";
        
      }
    
    }
    
    Hashtable params = linkData.m_parameterTable;
    
    String protInterfaceA = (String) params.get("PhysicalInterfaceA");
    String protInterfaceB = (String) params.get("PhysicalInterfaceB");
    
    // Interfaces must match exactly, so ports whose type strings differ in any way are rejected.
    if( !protInterfaceA.equals(protInterfaceB) ){
    
      return "Link Creation Failed : Physical Interfaces dont match";
    
    }    
    
    String duplexStatusA = (String) params.get("DuplexStatusA");
    String duplexStatusB = (String) params.get("DuplexStatusB");
    
    // Differing duplex values pass only if one side is Unknown; for example Unknown with Full
    // Duplex passes, but N/A with Full Duplex, or Half Duplex with Full Duplex, fails.
    if( !duplexStatusA.equals(duplexStatusB) ){
    
      if( (!duplexStatusA.equals("Unknown")) && (!duplexStatusB.equals("Unknown")) ){
      
        return "Link Creation Failed : Duplex Status dont match";
      
      }
    
    }
    
    String autoNegA = (String) params.get("AutoNegotiationA");
    String autoNegB = (String) params.get("AutoNegotiationB");
    
    // Auto-negotiation must match exactly, which includes N/A on both sides when neither port
    // reports it.
    if( !autoNegA.equals(autoNegB) ){
    
      return "Link Creation Failed : Auto Negotiation values dont match";
    
    }
    
    boolean validLink;
    
    validLink = validatePortUsage(linkData);
    
    if( !validLink ){
      
      return "Link Creation Failed : Port Already In Use";
      
    }
    
    return "success";
    
  }
  
  /**
   * Returns false if either endpoint of the new link, taken as NE name plus port name, is already
   * the A or Z endpoint of an existing link. For example, with an existing link from NE1 port p1
   * to NE2 port p3, a new link whose A end is NE2 port p3 is rejected by the second check below.
   */
  private boolean validatePortUsage(LinkData linkData){
    
    String atp = linkData.m_ATP;
    String ztp = linkData.m_ZTP;
    
    String aNeName = linkData.m_AneName;
    String zNeName = linkData.m_ZneName;
    
    ClientProcessor clientProcessor = RSActions.getClientProcessor();
    
    Vector linkKeys = clientProcessor.getAllLinks();
    
    int size = linkKeys.size();
    
    for( int i = 0; i < size; i++ ){
      
      LinkData tmpLinkData = clientProcessor.getLinkData((LinkKey) linkKeys.get(i));
      
      // when modifying, the link being edited does not count as a conflict
      if( (!m_jtxtLnkIDVal.isVisible() ) && (tmpLinkData.m_LinkId.equals(linkData.m_LinkId)) ) {
    	   continue;
      }
      
      
      String linkType = tmpLinkData.m_LinkType;
      
        String m_atp = tmpLinkData.m_ATP;
        String a_neName = tmpLinkData.m_AneName;
        
        String m_ztp = tmpLinkData.m_ZTP;
        String z_neName = tmpLinkData.m_ZneName;
        
        // The new link's A and Z ends are each compared with the existing link's A end; port and
        // NE name must both match, since the same port name can exist on different NEs.
        if( ( m_atp.equals(atp) && a_neName.equals(aNeName) ) ||
        ( m_atp.equals(ztp) && a_neName.equals(zNeName) ) ){
          
          return false;
          
        }    
            
        // Same test against the existing link's Z end.
        if( ( m_ztp.equals(atp) && z_neName.equals(aNeName) ) ||
            ( m_ztp.equals(ztp) && z_neName.equals(zNeName) ) ){
            
            return false;
            
        }        
      
    }
    
    return true;
    
  }

  /**
   * Enables only the user-editable controls; the interface, duplex and auto-negotiation fields
   * stay read-only in either state.
   */
  public void enableView(){
    
    m_jtxtLnkIDVal.setEnabled(true);
    m_jcmbPortA.setEnabled(true);
    m_jcmbPortB.setEnabled(true);
    m_jcmbLinkAdminState.setEnabled(true);
    m_jtxtRoutingCost.setEnabled(true);
    m_jtxtUserLabel.setEnabled(true);
    
  }
  
  /**
   * Disables the same set of controls that enableView turns on, leaving the panel as a read-only
   * display.
   */
  public void disableView(){
    
    m_jtxtLnkIDVal.setEnabled(false);
    m_jcmbPortA.setEnabled(false);
    m_jcmbPortB.setEnabled(false);
    m_jcmbLinkAdminState.setEnabled(false);
    m_jtxtRoutingCost.setEnabled(false);
    m_jtxtUserLabel.setEnabled(false);
    
  }    
  
  /**
   * Empties every text control but not the combos, whose items are replaced when
   * initialiseViewData repopulates them; fields emptied here stay empty if a stored link lacks the
   * matching parameter.
   */
  private void ClearAllCtrls(){
    
    m_jlblLnkIDVal.setText("");
    m_jtxtLnkIDVal.setText("");
    m_jtxtUserLabel.setText("");
    m_jtxtPhyInterfaceA.setText("");
    m_jtxtPhyInterfaceB.setText("");
    m_jtxtRoutingCost.setText("");
    m_jtxtDuplexStatusA.setText("");
    m_jtxtDuplexStatusB.setText("");
    m_jtxtAutoNegotiationA.setText("");
    m_jtxtAutoNegotiationB.setText("");
    
  }
  
  public void doCleanUp(){
    
  }
  
  /**
   * Controls created in initComponents; the A and Z groups mirror each other field for field.
   */
  private javax.swing.JLabel m_jlblAutoNegotiationA;
  private javax.swing.JTextField m_jtxtAutoNegotiationA;
  private javax.swing.JLabel m_jlblAutoNegotiationB;
  private javax.swing.JLabel m_jlblNEA;
  private javax.swing.JLabel m_jlblNEB;
  private javax.swing.JTextField m_jtxtPhyInterfaceA;
  private javax.swing.JTextField m_jtxtPhyInterfaceB;
  private javax.swing.JTextField m_jtxtAutoNegotiationB;
  private javax.swing.JLabel m_jlblDuplexStatusA;
  private javax.swing.JLabel m_jlblDuplexStatusB;
  private javax.swing.JTextField m_jtxtDuplexStatusA;
  private javax.swing.JLabel m_jlblPortA;
  private javax.swing.JLabel m_jlblPortB;
  private javax.swing.JComboBox<String> m_jcmbPortA;
  private javax.swing.JComboBox<String> m_jcmbPortB;
  private javax.swing.JLabel m_jlblLnkID;
  private javax.swing.JLabel m_jlblLinkRoutingCost;
  private javax.swing.JLabel m_jlblNENameValA;
  private javax.swing.JLabel m_jlblNENameValB;
  private javax.swing.JLabel m_jlblLinkAdminState;
  private javax.swing.JComboBox<String> m_jcmbLinkAdminState;
  private javax.swing.JPanel m_jpnlNEA;
  private javax.swing.JPanel m_jpnlNEB;
  private javax.swing.JTextField m_jtxtDuplexStatusB;
  private javax.swing.JPanel m_jpnlBorder;
  private javax.swing.JTextField m_jtxtLnkIDVal;
  private javax.swing.JLabel m_jlblUserLabel;
  private javax.swing.JTextField m_jtxtUserLabel;
  private javax.swing.JTextField m_jtxtRoutingCost;
  private javax.swing.JLabel m_jlblLnkIDVal;
  private javax.swing.JLabel m_jlblPhyInterfaceA;
  private javax.swing.JLabel m_jlblPhyInterfaceB;

}
