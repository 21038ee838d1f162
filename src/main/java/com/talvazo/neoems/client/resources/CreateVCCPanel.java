/*
 * Builds a Swing panel that collects two ATM endpoints (NE, port, VPI, VCI) and asks the selected
 * NE's ATM cache to create a cross connect between them. Choosing an NE starts a background load
 * of that NE's ATM ports into the matching port combo. Filling a port combo selects a port, and
 * that starts a second background load of that port's VCLs into the selection list. Clicking a
 * list entry copies its VPI and VCI into the text fields, and Apply sends everything through a
 * SwingWorker while reporting progress on the shared status label and status panel. The VCC/PVC
 * radio pair decides whether the NE combos offer only this panel's NE or every NE the client
 * processor knows.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.mo.m3100.MIT.MITPTP;
import com.talvazo.neoems.neconfig.fcaps.modata.ATMCrossConnect;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.VirtualChannel;
import com.talvazo.neoems.neconfig.util.PhysicalUtilities;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Implements NeoEmsObserver so it can receive add, delete and modify events, but the handlers only
 * filter them by NE name. All network work runs in SwingWorker construct() bodies, and widget
 * results are applied in finished().
 */
public class CreateVCCPanel extends JPanel implements NeoEmsObserver{
    /**
     * Name of the NE the panel was opened for. VCC mode uses it as the only entry in both NE
     * combos, PVC mode preselects it as the source, and the event handlers compare incoming keys
     * against it.
     */
    String m_neName ;
    private String m_portName;
    JLabel m_jlblStatus;// holds the status information
    StatusPanel m_statusPanel;// holds a handle to the status panel object
    /**
     * List model for the source VCL list, replaced with a new instance on every source port
     * change. The destination model below works the same way for the destination port.
     */
    DefaultListModel m_lstSrcModelVCLs;
    DefaultListModel m_lstDestModelVCLs;
    /**
     * Key of the most recent status-panel entry, overwritten on every Apply. Workers therefore
     * copy it into a final local before they start.
     */
    String m_statusKey;
    private StatusData m_statusData;
    private ButtonGroup m_buttongroup;
    /**
     * Looked up once here by the panel's own NE. The workers below fetch the cache for whichever
     * NE is selected when they run, using NECltCache.instance with that name.
     */
    NECltCache cltCache;
    
    /** Creates the panel for creating a PVC/VCC cross connect */
    public CreateVCCPanel(String neName,String portName,JLabel jlblStatus,
            StatusPanel statusPanel) {
        m_neName=neName;
        m_portName=portName;
        m_jlblStatus=jlblStatus;
        m_statusPanel=statusPanel;
        // This cache is bound to the panel's own NE for its lifetime. VCL lookups and the create
        // call below use the cache of the NE the combos show.
        cltCache = NECltCache.instance(m_neName);
        // initComponents must run first, because initOtherComponents adds items to and groups
        // widgets that only exist after it.
        initComponents ();
        initOtherComponents();
    }
    
    /**
     * Puts the panel into the default VCC state by hand, because setSelected(true) on the VCC
     * button in initComponents does not fire its action listener.
     */
    private void initOtherComponents() {
        
        // Grouping the two radio buttons makes PVC and VCC mutually exclusive.
        m_buttongroup=new ButtonGroup();
        m_buttongroup.add(m_jradPVC);
        m_buttongroup.add(m_jradVCC);
        // Adding the first item to the empty combo selects it and fires the combo's action
        // listener. That starts the source port load for this NE as soon as the panel is built.
        // The destination addItem below does the same for the destination side.
        m_jcmbSrcNE.addItem(m_neName);
        m_jcmbSrcNE.setEditable(false);
        m_jcmbDestNE.addItem(m_neName);
        m_jcmbDestNE.setEditable(false);  
        m_jcmbSrcNE.setSelectedItem(m_neName);
    }
    
    /**
     * Builds the widget tree with GridBagLayout. In the main panel, the connection box sits in the
     * first row, the source box in row 1, the destination box in row 2 and the Apply/Close buttons
     * in row 3. Each endpoint box uses two rows. Row 0 holds the NE label and combo in columns 0–1
     * and the port label and combo in columns 2–3. Row 1 holds the selection label and list in
     * columns 0–1, then VPI in columns 2–3 and VCI in columns 4–5.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        m_jpnlMain = new JPanel();
        m_jpnlConnection = new JPanel();
        m_jlblType = new JLabel();
        m_jradPVC = new JRadioButton();
        m_jradVCC = new JRadioButton();
        m_jpnlSource = new JPanel();
        m_jlblSrcNEName = new JLabel();
        m_jlblSrcVPI = new JLabel();
        m_jlblSrcPort = new JLabel();
        m_jlblSrcVCI = new JLabel();
        m_jlblSrcSelection = new JLabel();
        m_jcmbSrcNE = new JComboBox();
        m_jcmbSrcPort = new JComboBox();
        jScrollPane1 = new JScrollPane();
        m_jlstSrcSelection = new JList();
        m_jtxtSrcVPI = new JTextField();
        m_jtxtSrcVCI = new JTextField();
        m_jbutCommands = new JPanel();
        m_jbutApply = new JButton();
        m_jbutClose = new JButton();
        m_jpnlDestination = new JPanel();
        m_jlblDestNEName = new JLabel();
        m_jlblDestVPI = new JLabel();
        m_jlblDestPort = new JLabel();
        m_jlblDestVCI = new JLabel();
        m_jlblDestSelection = new JLabel();
        m_jcmbDestNE = new JComboBox();
        m_jcmbDestPort = new JComboBox();
        jScrollPane2 = new JScrollPane();
        m_jlstDestSelection = new JList();
        m_jtxtDestVPI = new JTextField();
        m_jtxtDestVCI = new JTextField();
        
        // The outer panel holds only the main panel, which fills it through weights of 100 on both
        // axes (see the last constraint below).
        setLayout(new GridBagLayout());
        
        m_jpnlMain.setLayout(new GridBagLayout());
        
        m_jpnlMain.setBorder(new TitledBorder(new EtchedBorder(), "Create PVC/VCC"));
        m_jpnlConnection.setLayout(new GridBagLayout());
        
        m_jpnlConnection.setBorder(new TitledBorder(new EtchedBorder(), "Connection"));
        m_jlblType.setText("Type");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(5, 10, 5, 10);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlConnection.add(m_jlblType, gridBagConstraints1 );
        
        m_jradPVC.setText("PVC");
        m_jradPVC.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jradPVCActionPerformed(evt);
            }
        } );
        
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.insets = new Insets(5, 10, 5, 10);
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        m_jpnlConnection.add(m_jradPVC, gridBagConstraints2 );
        
        // VCC is the initial choice. No event fires here, so initOtherComponents sets up the
        // matching combo contents.
        m_jradVCC.setSelected(true);
        m_jradVCC.setText("VCC");
        m_jradVCC.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jradVCCActionPerformed(evt);
            }
        } );
        
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.insets = new Insets(5, 10, 5, 10);
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        m_jpnlConnection.add(m_jradVCC, gridBagConstraints3 );
        
        // The connection box fills horizontally but has no vertical weight, so resizing leaves its
        // height unchanged.
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.weightx = 20;
        m_jpnlMain.add(m_jpnlConnection, gridBagConstraints4 );
        
        // The source box repeats the layout used by the destination box. Keep the grid positions
        // of the two in step so the fields line up.
        m_jpnlSource.setLayout(new GridBagLayout());
        
        m_jpnlSource.setBorder(new TitledBorder(new EtchedBorder(), "Source"));
        m_jlblSrcNEName.setText("NE Name");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        m_jpnlSource.add(m_jlblSrcNEName, gridBagConstraints5 );
        
        m_jlblSrcVPI.setText("VPI");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        m_jpnlSource.add(m_jlblSrcVPI, gridBagConstraints6 );
        
        m_jlblSrcPort.setText("Port");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 2;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints7.anchor = GridBagConstraints.WEST;
        m_jpnlSource.add(m_jlblSrcPort, gridBagConstraints7 );
        
        m_jlblSrcVCI.setText("VCI");
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 4;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints8.anchor = GridBagConstraints.WEST;
        m_jpnlSource.add(m_jlblSrcVCI, gridBagConstraints8 );
        
        m_jlblSrcSelection.setText("Selection");
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints9.anchor = GridBagConstraints.WEST;
        m_jpnlSource.add(m_jlblSrcSelection, gridBagConstraints9 );
        
        // Selecting a source NE triggers the port reload handler. Both user choices and
        // programmatic selection from addItem reach it.
        m_jcmbSrcNE.setPreferredSize(new Dimension(110, 21));
        m_jcmbSrcNE.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jcmbSrcNEActionPerformed(evt);
            }
        } );
        
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 0;
        gridBagConstraints10.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints10.anchor = GridBagConstraints.WEST;
        m_jpnlSource.add(m_jcmbSrcNE, gridBagConstraints10 );
        
        // Selecting a source port triggers the VCL reload for that port, including the automatic
        // selection that happens when the port list is refilled.
        m_jcmbSrcPort.setPreferredSize(new Dimension(90, 21));
        m_jcmbSrcPort.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jcmbSrcPortActionPerformed(evt);
            }
        } );
        
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 3;
        gridBagConstraints11.gridy = 0;
        gridBagConstraints11.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints11.anchor = GridBagConstraints.WEST;
        m_jpnlSource.add(m_jcmbSrcPort, gridBagConstraints11 );
        
        // Fixed preferred and minimum sizes keep the VCL list visible even when the panel is
        // squeezed.
        jScrollPane1.setPreferredSize(new Dimension(106, 83));
        jScrollPane1.setMinimumSize(new Dimension(106, 83));
        // A mouse click, not a selection listener, drives the VPI/VCI copy. Keyboard navigation in
        // the list therefore does not update the text fields.
        m_jlstSrcSelection.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                m_jlstSrcSelectionMouseClicked(evt);
            }
        } );
        
        jScrollPane1.setViewportView(m_jlstSrcSelection);
        
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 1;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        gridBagConstraints12.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints12.anchor = GridBagConstraints.WEST;
        // A small vertical weight lets the list grow a little when its box gets extra height.
        gridBagConstraints12.weighty = 0.1;
        m_jpnlSource.add(jScrollPane1, gridBagConstraints12 );
        
        m_jtxtSrcVPI.setColumns(8);
        m_jtxtSrcVPI.setMinimumSize(new Dimension(88, 16));
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 3;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints13.anchor = GridBagConstraints.WEST;
        m_jpnlSource.add(m_jtxtSrcVPI, gridBagConstraints13 );
        
        m_jtxtSrcVCI.setColumns(8);
        m_jtxtSrcVCI.setMinimumSize(new Dimension(88, 16));
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 5;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints14.anchor = GridBagConstraints.WEST;
        m_jpnlSource.add(m_jtxtSrcVCI, gridBagConstraints14 );
        
        // The source box and the destination box both have weighty 1, so they split extra vertical
        // space equally.
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.fill = GridBagConstraints.BOTH;
        gridBagConstraints15.anchor = GridBagConstraints.WEST;
        gridBagConstraints15.weightx = 20;
        gridBagConstraints15.weighty = 1;
        m_jpnlMain.add(m_jpnlSource, gridBagConstraints15 );
        
        // The button row gets weightx but no weighty, so it keeps its height while the endpoint
        // boxes stretch.
        m_jbutCommands.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
        m_jbutApply.setText("Apply");
        m_jbutApply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutApplyActionPerformed(evt);
            }
        } );
        
        m_jbutCommands.add(m_jbutApply);
        
        m_jbutClose.setText("Close");
        m_jbutClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutCloseActionPerformed(evt);
            }
        } );
        
        m_jbutCommands.add(m_jbutClose);
        
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 3;
        gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.anchor = GridBagConstraints.WEST;
        gridBagConstraints16.weightx = 20;
        m_jpnlMain.add(m_jbutCommands, gridBagConstraints16 );
        
        m_jpnlDestination.setLayout(new GridBagLayout());
        
        m_jpnlDestination.setBorder(new TitledBorder(new EtchedBorder(), "Destination"));
        m_jlblDestNEName.setText("NE Name");
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        m_jpnlDestination.add(m_jlblDestNEName, gridBagConstraints17 );
        
        m_jlblDestVPI.setText("VPI");
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 2;
        gridBagConstraints18.gridy = 1;
        gridBagConstraints18.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints18.anchor = GridBagConstraints.WEST;
        m_jpnlDestination.add(m_jlblDestVPI, gridBagConstraints18 );
        
        m_jlblDestPort.setText("Port");
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 2;
        gridBagConstraints19.gridy = 0;
        gridBagConstraints19.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints19.anchor = GridBagConstraints.WEST;
        m_jpnlDestination.add(m_jlblDestPort, gridBagConstraints19 );
        
        m_jlblDestVCI.setText("VCI");
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 4;
        gridBagConstraints20.gridy = 1;
        gridBagConstraints20.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints20.anchor = GridBagConstraints.WEST;
        m_jpnlDestination.add(m_jlblDestVCI, gridBagConstraints20 );
        
        m_jlblDestSelection.setText("Selection");
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 1;
        gridBagConstraints21.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints21.anchor = GridBagConstraints.WEST;
        m_jpnlDestination.add(m_jlblDestSelection, gridBagConstraints21 );
        
        m_jcmbDestNE.setPreferredSize(new Dimension(110, 21));
        m_jcmbDestNE.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jcmbDestNEActionPerformed(evt);
            }
        } );
        
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 1;
        gridBagConstraints22.gridy = 0;
        gridBagConstraints22.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints22.anchor = GridBagConstraints.WEST;
        m_jpnlDestination.add(m_jcmbDestNE, gridBagConstraints22 );
        
        m_jcmbDestPort.setPreferredSize(new Dimension(90, 21));
        m_jcmbDestPort.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jcmbDestPortActionPerformed(evt);
            }
        } );
        
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 3;
        gridBagConstraints23.gridy = 0;
        gridBagConstraints23.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints23.anchor = GridBagConstraints.WEST;
        m_jpnlDestination.add(m_jcmbDestPort, gridBagConstraints23 );
        
        jScrollPane2.setPreferredSize(new Dimension(106, 83));
        jScrollPane2.setMinimumSize(new Dimension(106, 83));
        m_jlstDestSelection.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                m_jlstDestSelectionMouseClicked(evt);
            }
        } );
        
        jScrollPane2.setViewportView(m_jlstDestSelection);
        
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 1;
        gridBagConstraints24.gridy = 1;
        gridBagConstraints24.fill = GridBagConstraints.BOTH;
        gridBagConstraints24.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints24.anchor = GridBagConstraints.WEST;
        gridBagConstraints24.weighty = 0.1;
        m_jpnlDestination.add(jScrollPane2, gridBagConstraints24 );
        
        m_jtxtDestVPI.setColumns(8);
        m_jtxtDestVPI.setMinimumSize(new Dimension(88, 16));
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 3;
        gridBagConstraints25.gridy = 1;
        gridBagConstraints25.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints25.anchor = GridBagConstraints.WEST;
        m_jpnlDestination.add(m_jtxtDestVPI, gridBagConstraints25 );
        
        m_jtxtDestVCI.setColumns(8);
        m_jtxtDestVCI.setMinimumSize(new Dimension(88, 16));
        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 5;
        gridBagConstraints26.gridy = 1;
        gridBagConstraints26.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints26.anchor = GridBagConstraints.WEST;
        m_jpnlDestination.add(m_jtxtDestVCI, gridBagConstraints26 );
        
        // The destination box sits in row 2, between the source box in row 1 and the buttons in
        // row 3.
        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 0;
        gridBagConstraints27.gridy = 2;
        gridBagConstraints27.fill = GridBagConstraints.BOTH;
        gridBagConstraints27.anchor = GridBagConstraints.WEST;
        gridBagConstraints27.weightx = 20;
        gridBagConstraints27.weighty = 1;
        m_jpnlMain.add(m_jpnlDestination, gridBagConstraints27 );
        
        // The main panel takes the whole outer panel; its weights only matter relative to one
        // another, and it is the sole child.
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.fill = GridBagConstraints.BOTH;
        gridBagConstraints28.weightx = 100;
        gridBagConstraints28.weighty = 100;
        add(m_jpnlMain, gridBagConstraints28 );
        
    }//GEN-END:initComponents
    
    /**
     * Switching to VCC limits both endpoints to the panel's own NE. Re-adding it after clearing
     * selects it again and fires each NE combo's handler, so both port lists reload.
     */
    private void m_jradVCCActionPerformed (ActionEvent evt) {//GEN-FIRST:event_m_jradVCCActionPerformed
        m_jcmbSrcNE.removeAllItems();
        m_jcmbDestNE.removeAllItems();
        m_jcmbSrcNE.addItem(m_neName);
        m_jcmbSrcNE.setEditable(false);
        m_jcmbDestNE.addItem(m_neName);
        m_jcmbDestNE.setEditable(false);
    }//GEN-LAST:event_m_jradVCCActionPerformed
    
    /**
     * Switching to PVC offers every NE on both sides. The first NE added to each emptied combo
     * becomes selected and fires that combo's port reload.
     */
    private void m_jradPVCActionPerformed (ActionEvent evt) {//GEN-FIRST:event_m_jradPVCActionPerformed
          m_jcmbSrcNE.removeAllItems();
          m_jcmbDestNE.removeAllItems();        
          // getInstance is called only for its side effect before the static getClientProcessor
          // call. The return value is discarded.
          RSActions.getInstance();
          // The list is used in the order the client processor returns it, and each element is
          // cast to String.
          Vector Nes=RSActions.getClientProcessor().getAllNEs();
          for(int i=0;i<Nes.size();i++)
          {
              String neName=(String)Nes.get(i);
              m_jcmbSrcNE.addItem(neName);
              m_jcmbDestNE.addItem(neName);               
          }
            // Moves the source selection to the panel's own NE. If that NE is not in the list, the
            // first NE added stays selected.
            m_jcmbSrcNE.setSelectedItem(m_neName);
    }//GEN-LAST:event_m_jradPVCActionPerformed
    
    /**
     * Reloads the source port combo from the selected NE's physical inventory. The combo is
     * cleared at once on the event thread, and the new port ids are added only in finished().
     */
    private void m_jcmbSrcNEActionPerformed (ActionEvent evt) {//GEN-FIRST:event_m_jcmbSrcNEActionPerformed
        m_jcmbSrcPort.removeAllItems();
        
        // The wait cursor set here is restored at the end of finished(), whatever the outcome.
        this.setCursor(Cursor.getPredefinedCursor(
                Cursor.WAIT_CURSOR));
        
        m_jlblStatus.setText("Processing Request, Please wait ...");
        // The anonymous worker keeps the port ids in its own field. construct() fills it off the
        // event thread, and finished() reads it only on the success path.
        SwingWorker worker = new SwingWorker()
        {
            private Vector m_portIds;
            public Object construct()
            {
                return DoProcess();
            }
            
            private String DoProcess()
            {
                try
                {   
                    Vector ptps=null;
                    // The NE name is read again when the worker runs, so a later selection change
                    // affects which NE is queried.
                    String neName=((String)m_jcmbSrcNE.getSelectedItem()).trim();
                    // getPTPs filters the NE's physical tree to PTPs of the ATM kind.
                    ptps=PhysicalUtilities.getPTPs(NECltCache.instance(neName).getPhysicalCache().getPhysicalTree(),PhysicalUtilities.ATM);
                    
                    //Get all The ATM Pt Ps from the Physical Inventory and populate them in the Combo Box
                    m_portIds=new Vector();
                    // Each ATM PTP contributes its managed-object id. The combo therefore shows MO
                    // ids, and those same strings later become port ids and VC-id prefixes.
                    for(int i=0;i<ptps.size();i++)
                    {
                        MITPTP ptp=(MITPTP)ptps.elementAt(i);
                        m_portIds.addElement(ptp.getMOId());
                    }                                                       
                    // The returned string is the only channel to finished(), which tests it
                    // case-insensitively against "success".
                    return "success";                    
                }
                catch(Exception e)
                {
                    // Any exception is collapsed to "failed". finished() then shows a generic
                    // inventory-load message naming the NE.
                    return "failed";
                }
            }//end of DoProcess
            
//runs on the event-dispatching thread.
            public void finished()
            {
                String returnValue=get().toString();
                if(returnValue.equalsIgnoreCase("success"))
                {
                    // Clearing again guards against items added since the handler first emptied
                    // the combo. Adding the first port then selects it and fires the port handler,
                    // which loads that port's VCLs.
                    m_jcmbSrcPort.removeAllItems();
                    for(int i=0;i<m_portIds.size();i++)
                        m_jcmbSrcPort.addItem(m_portIds.elementAt(i));
                    m_jlblStatus.setText("Ready");
                }
                else
                    m_jlblStatus.setText("Process Failed: Failed to load Physical Inventory for " + ((String)m_jcmbSrcNE.getSelectedItem()).trim());
                CreateVCCPanel.this.setCursor(Cursor.getPredefinedCursor(
                        Cursor.DEFAULT_CURSOR));
                
            }
        };
        // The worker does nothing until start() is called. start() runs construct() on a
        // background thread.
        worker.start();  //required for SwingWorker
    }//GEN-LAST:event_m_jcmbSrcNEActionPerformed
    
    /**
     * Refills the source VCL list for the selected source port. If no port is selected, for
     * example right after the combo is cleared, the cast-and-trim throws and the worker reports
     * failure.
     */
    private void m_jcmbSrcPortActionPerformed (ActionEvent evt) {//GEN-FIRST:event_m_jcmbSrcPortActionPerformed
        //Populate the VCLs into the List Box            
        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {
                return DoProcess();
            }
            
            private String DoProcess()
            {
                try
                {               
                    // A new model is created on every run, so a failed run leaves the list showing
                    // whatever model it had before.
                    m_lstSrcModelVCLs=new DefaultListModel();
                    //Get the selected ATM PtP and get it's ID
                    String ptpID=((String)m_jcmbSrcPort.getSelectedItem()).trim();
                    Vector VCLs=new Vector();
                    m_lstSrcModelVCLs.removeAllElements();
                    // VCLs are read from the selected NE's cache for the chosen port, and the map
                    // values are copied into a Vector for index access. List order follows the
                    // map's iteration order.
                    String neName=((String)m_jcmbSrcNE.getSelectedItem()).trim();
                    VCLs=new Vector(NECltCache.instance(neName).getATMCltCache().getAllVCLs(neName,ptpID).values());
                    for(int i=0;i<VCLs.size();i++)
                    {
                        VirtualChannel vcl=(VirtualChannel)VCLs.elementAt(i);
                        
                        // Keeps only VCLs whose port id equals the chosen port. For example, with
                        // port "P3", a VCL whose port id is "P4" is dropped even if the cache
                        // returned it.
                        if(vcl.m_portID.equals(ptpID))
                            m_lstSrcModelVCLs.addElement(vcl.m_vclID);
                    }            
                    // The list switches to the freshly built model in one step, rather than having
                    // items added to the model it already shows.
                    m_jlstSrcSelection.setModel(m_lstSrcModelVCLs);
                    return "success";                                        
                }
                catch(Exception e)
                {
                    return "failed";
                }
            }//end of DoProcess
            
//runs on the event-dispatching thread.
            public void finished()
            {
                // The result string decides only the status label text. This handler touches no
                // status-panel entry.
                String returnValue=get().toString();
                if(returnValue.equalsIgnoreCase("success"))
                    m_jlblStatus.setText("Ready");
                else
                    m_jlblStatus.setText("Process Failed: Failed to load VCLs ");
            }
        };
        worker.start();  //required for SwingWorker
    }//GEN-LAST:event_m_jcmbSrcPortActionPerformed
    
    /**
     * Destination twin of the source NE handler. Unlike the source handler, it does not change the
     * cursor.
     */
    private void m_jcmbDestNEActionPerformed (ActionEvent evt) {//GEN-FIRST:event_m_jcmbDestNEActionPerformed
        m_jcmbDestPort.removeAllItems();        
        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {
                return DoProcess();
            }
            
            private String DoProcess()
            {
                try
                {   
                    Vector ptps=null;
                    String neName=((String)m_jcmbDestNE.getSelectedItem()).trim();
                    ptps=PhysicalUtilities.getPTPs(NECltCache.instance(neName).getPhysicalCache().getPhysicalTree(),PhysicalUtilities.ATM);
                    //Get all The ATM Ports from the Physical Inventory and populate them in the Combo Box
                    m_portIds=new Vector();
                    for(int i=0;i<ptps.size();i++)
                    {
                        MITPTP ptp=(MITPTP)ptps.elementAt(i);
                        m_portIds.addElement(ptp.getMOId());
                    }                                                       
                    return "success";                    
                }
                catch(Exception e)
                {
                    return "failed";
                }
            }//end of DoProcess
            
//runs on the event-dispatching thread.
            public void finished()
            {
                // The result is read through get(), which returns the value construct() produced.
                String returnValue=get().toString();
                if(returnValue.equalsIgnoreCase("success"))
                {
                    // Refilling the combo selects its first port, which fires the destination port
                    // handler and loads that port's VCLs.
                    m_jcmbDestPort.removeAllItems();
                    for(int i=0;i<m_portIds.size();i++)
                        m_jcmbDestPort.addItem(m_portIds.elementAt(i));
                    m_jlblStatus.setText("Ready");
                }
                else
                    m_jlblStatus.setText("Process Failed: Failed to load Physical Inventory for " + ((String)m_jcmbDestNE.getSelectedItem()).trim());
            }
            // This worker-local port list is declared after its use, which Java allows for fields.
            // Each worker instance has its own copy.
            private Vector m_portIds;
        };
        worker.start();  //required for SwingWorker
    }//GEN-LAST:event_m_jcmbDestNEActionPerformed
    
    /**
     * This is the destination twin of the source port handler. It also reads VCLs from the cache
     * of the selected NE.
     */
    private void m_jcmbDestPortActionPerformed (ActionEvent evt) {//GEN-FIRST:event_m_jcmbDestPortActionPerformed
        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {
                return DoProcess();
            }
            
            private String DoProcess()
            {
                try
                {   
                    String ptpID=((String)m_jcmbDestPort.getSelectedItem()).trim();
                    // As on the source side, a new destination model is built each time and set on
                    // the list only after it is fully populated.
                    m_lstDestModelVCLs=new DefaultListModel();
                    Vector VCLs=new Vector();
                    m_lstDestModelVCLs.removeAllElements();
                    String neName=((String)m_jcmbDestNE.getSelectedItem()).trim();
                    VCLs=new Vector(NECltCache.instance(neName).getATMCltCache().getAllVCLs(neName,ptpID).values());
                    for(int i=0;i<VCLs.size();i++)
                    {
                        VirtualChannel vcl=(VirtualChannel)VCLs.elementAt(i);
                        
                        // The port filter keeps the destination list limited to VCLs of the
                        // selected destination port.
                        if(vcl.m_portID.equals(ptpID))
                            m_lstDestModelVCLs.addElement(vcl.m_vclID);
                    }            
                    m_jlstDestSelection.setModel(m_lstDestModelVCLs);
                    return "success";                                                            
                }
                catch(Exception e)
                {
                    return "failed";
                }
            }//end of DoProcess
            
//runs on the event-dispatching thread.
            public void finished()
            {
                String returnValue=get().toString();
                if(returnValue.equalsIgnoreCase("success"))
                    m_jlblStatus.setText("Ready");
                else
                    m_jlblStatus.setText("Process Failed: Failed to load VCLs");
            }
        };
        worker.start();  //required for SwingWorker
    }//GEN-LAST:event_m_jcmbDestPortActionPerformed
    
    /**
     * Splits the clicked entry on dots and expects at least five tokens, taking the fourth as VPI
     * and the fifth as VCI. For example, "a.b.c.12.34" puts 12 into VPI and 34 into VCI. An entry
     * with fewer tokens makes StringTokenizer throw NoSuchElementException on this event-thread
     * call.
     */
    final void m_jlstDestSelectionMouseClicked(MouseEvent evt) {
        // A click with no selected entry is ignored.
        if (this.m_jlstDestSelection.getSelectedValue() == null)
            return;
        // The cast assumes the list holds Strings, which is what the VCL loader adds as each VCL's
        // id.
        String selected = ((String)this.m_jlstDestSelection.getSelectedValue()).trim();
        // Consecutive dots count as one separator in StringTokenizer, so empty segments do not
        // shift the token positions.
        StringTokenizer stokenizer = new StringTokenizer(selected,".");
        String ptPortId = stokenizer.nextToken();
        String vclPortId = stokenizer.nextToken();
        String slotId = stokenizer.nextToken();
        String vpi = stokenizer.nextToken();
        String vci = stokenizer.nextToken();
        m_jtxtDestVPI.setText(vpi);
        m_jtxtDestVCI.setText(vci);
    }
    
    
    /**
     * Source twin of the destination click handler. It fills the source VPI and VCI fields from
     * the fourth and fifth dot-separated tokens of the clicked entry.
     */
    final void m_jlstSrcSelectionMouseClicked(MouseEvent evt) {
        // A click with no selected entry is ignored.
        if (this.m_jlstSrcSelection.getSelectedValue() == null)
            return;
        String selected = ((String)this.m_jlstSrcSelection.getSelectedValue()).trim();
        StringTokenizer stokenizer = new StringTokenizer(selected,".");
        String ptPortId = stokenizer.nextToken();
        String vclPortId = stokenizer.nextToken();
        String slotId = stokenizer.nextToken();
        String vpi = stokenizer.nextToken();
        String vci = stokenizer.nextToken();
        m_jtxtSrcVPI.setText(vpi);
        m_jtxtSrcVCI.setText(vci);
        
    }
    
    /**
     * Close detaches the panel from its container. The parent must be a JPanel, or the cast throws
     * ClassCastException.
     */
    private void m_jbutCloseActionPerformed (ActionEvent evt) {//GEN-FIRST:event_m_jbutCloseActionPerformed
        JPanel pnl = (JPanel) this.getParent();
        pnl.remove(this);
        // After the removal, updateUI on the parent refreshes its look for the change.
        pnl.updateUI();
    }//GEN-LAST:event_m_jbutCloseActionPerformed
    
    /**
     * Apply registers a status-panel entry on the event thread first, then builds and sends the
     * cross connect in a worker. finished() later updates that entry.
     */
    private void m_jbutApplyActionPerformed (ActionEvent evt) {//GEN-FIRST:event_m_jbutApplyActionPerformed
        
        m_jlblStatus.setText("Processing Request, Please wait ...");
        
        // The numeric unique id from the status panel becomes the string key that identifies this
        // request's entry.
        m_statusKey = m_statusPanel.getuniqueId()+ "";// get the unique id and set the key
        // as instance id
        m_statusData = new StatusData(m_statusKey,
                "Creating Cross Connect");
        
        // add data to status panel
        m_statusPanel.addStatus(m_statusData);
        
        // The key is copied into a final local. A second Apply before this one finishes would
        // overwrite m_statusKey, and this worker would then update the wrong entry.
        final String statusKey = m_statusKey;
        final SwingWorker EditVCLSet = new SwingWorker()
        {
            public Object construct()
            {
                return DoProcess();
            }
            
            private String DoProcess()
            {
                try
                {   
                    
                    // Every field is read from the widgets inside construct(), so the values used
                    // are those present when the worker runs, not when Apply was clicked.
                    ATMCrossConnect crossConnection=new ATMCrossConnect();
                    // The record carries the NE picked as source. The create call below is made
                    // for that same NE.
                    crossConnection.m_neName=((String)m_jcmbSrcNE.getSelectedItem()).trim();
                    crossConnection.m_aEndPort=((String)m_jcmbSrcPort.getSelectedItem()).trim();
                    crossConnection.m_zEndPort=((String)m_jcmbDestPort.getSelectedItem()).trim();
                    // The A-end VC id is the port id followed by the VPI and VCI, joined with
                    // dots. For example, port "P1", VPI "0" and VCI "35" give "P1.0.35". The port
                    // part uses toString() without trim, while m_aEndPort above is trimmed.
                    crossConnection.m_aEndVCId=m_jcmbSrcPort.getSelectedItem().toString()+"."+m_jtxtSrcVPI.getText().trim()+"."+m_jtxtSrcVCI.getText().trim();
                    // The Z-end VC id is built the same way from the destination port and the
                    // destination VPI and VCI fields.
                    crossConnection.m_zEndVCId=m_jcmbDestPort.getSelectedItem().toString()+"."+m_jtxtDestVPI.getText().trim()+"."+m_jtxtDestVCI.getText().trim();
                    // The create request goes to the ATM cache of the source NE, and the NE name
                    // is passed both as an argument and inside the record.
                    NECltCache.instance(crossConnection.m_neName).getATMCltCache().createCrossConnect(crossConnection.m_neName,crossConnection);
                    
                    return "success";             
                }
                catch(Exception e)
                {
                    // On failure the worker returns the exception's message, or its toString()
                    // when the message is null, so finished() always has text to show in the
                    // status entry.
                    return e.getMessage() != null ? e.getMessage() : e.toString();
                }
            }
            public void finished()
            {
                // Any returned string other than "success" (ignoring case) is treated as an error
                // message.
                String returnValue=get().toString();
                if(returnValue.equalsIgnoreCase("success"))
                {
                    m_jlblStatus.setText("Ready");
                    
                    // SUCCESS marks the entry successful and FAILED marks it failed. A failed
                    // entry shows the exception message returned by construct().
                    m_statusPanel.updateStatus(statusKey,StatusData.SUCCESS,"Cross Connect Created Successfully");
                }
                else
                {
                    m_jlblStatus.setText("Process Failed:Create Cross Connect Failed ");
                    m_statusPanel.updateStatus(statusKey,StatusData.FAILED,returnValue);
                    
                }
            }
        };
        EditVCLSet.start();  //required for SwingWorker
    }//GEN-LAST:event_m_jbutApplyActionPerformed
    
    /**
     * Observer callback that dispatches on command code: 1 goes to add, 2 to delete, 3 to modify,
     * and any other code is ignored. The message must be an EventMessage, or the second cast
     * throws ClassCastException.
     */
    public void update(Object object) 
    {
        ClientMessage clientMessage = (ClientMessage) object;
        EventMessage eventMessage = (EventMessage) clientMessage;
        int type = eventMessage.getType();
        int commandCode=eventMessage.getCommandCode();
        switch(commandCode)
        {
            case 1 : processAddMessage(clientMessage);
            break;
            case 2 : processDeleteMessage(clientMessage);
            break;
            case 3 : processModifyMessage(clientMessage);
            break;
            
        }
    }
    
    /**
     * Reads the event's RSObjectKey and returns when the event names a different NE. Events for
     * this panel's NE pass the check, and the method then ends.
     */
    private void processAddMessage(ClientMessage eventMessage)
    {
        EventMessage msg   = (EventMessage) eventMessage;
        int type           =  msg.getType();
        RSObjectKey key   = (RSObjectKey) msg.getKey();
        String neName           = key.m_neName;
        String pinstIdstr       = key.m_objectIdentifier.toString();
        // The NE comparison is exact and case-sensitive against the name the panel was built with.
        if (!(neName.equals(m_neName)))
            return;
    }    
    /**
     * Applies the same key extraction and NE filter to delete events.
     */
    private void processDeleteMessage(ClientMessage eventMessage)
    {
        EventMessage msg   = (EventMessage) eventMessage;
        int type           =  msg.getType();
        RSObjectKey key   = (RSObjectKey) msg.getKey();
        String neName           = key.m_neName;
        String pinstIdstr       = key.m_objectIdentifier.toString();
        if (!(neName.equals(m_neName)))
            return;
    }
    /**
     * Applies the same key extraction and NE filter to modify events.
     */
    private void processModifyMessage(ClientMessage eventMessage)
    {
        
        EventMessage msg   = (EventMessage) eventMessage;
        int type           =  msg.getType();
        RSObjectKey key   = (RSObjectKey) msg.getKey();
        String neName           = key.m_neName;
        String pinstIdstr       = key.m_objectIdentifier.toString();
        if (!(neName.equals(m_neName)))
            return;
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel m_jpnlMain;
    private JPanel m_jpnlConnection;
    private JLabel m_jlblType;
    private JRadioButton m_jradPVC;
    private JRadioButton m_jradVCC;
    private JPanel m_jpnlSource;
    private JLabel m_jlblSrcNEName;
    private JLabel m_jlblSrcVPI;
    private JLabel m_jlblSrcPort;
    private JLabel m_jlblSrcVCI;
    private JLabel m_jlblSrcSelection;
    /**
     * The NE and port combos and the VPI/VCI fields are package-visible. Worker bodies in this
     * class read them from background threads.
     */
    JComboBox m_jcmbSrcNE;
    JComboBox m_jcmbSrcPort;
    private JScrollPane jScrollPane1;
    /**
     * The two selection lists have their models replaced wholesale by the port handlers and are
     * read by the click handlers.
     */
    JList m_jlstSrcSelection;
    JTextField m_jtxtSrcVPI;
    JTextField m_jtxtSrcVCI;
    private JPanel m_jbutCommands;
    private JButton m_jbutApply;
    private JButton m_jbutClose;
    private JPanel m_jpnlDestination;
    private JLabel m_jlblDestNEName;
    private JLabel m_jlblDestVPI;
    private JLabel m_jlblDestPort;
    private JLabel m_jlblDestVCI;
    private JLabel m_jlblDestSelection;
    JComboBox m_jcmbDestNE;
    JComboBox m_jcmbDestPort;
    private JScrollPane jScrollPane2;
    JList m_jlstDestSelection;
    JTextField m_jtxtDestVPI;
    JTextField m_jtxtDestVCI;
    // End of variables declaration//GEN-END:variables
    
}
