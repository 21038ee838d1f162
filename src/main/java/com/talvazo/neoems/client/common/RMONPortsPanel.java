/*
 * A Swing panel, kept as one shared instance, lets the user choose which ports of a network
 * element have RMON enabled. loadPorts must run before Add, Remove or Apply, because those
 * handlers read m_data. It fills the RMON list from the data's enabled ports and groups the
 * available ports by slot. Selecting slots fills the available list, and the arrow buttons move
 * ports into or out of the RMON list; after each move the list is compared with the last applied
 * set to enable or disable Apply. Apply sends the list through a remote interface in a
 * SwingWorker, tracks the job as a StatusPanel entry, and on success makes the list the new
 * baseline.
 */
package com.talvazo.neoems.client.common;

import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.neconfig.fcaps.interfaces.RMONConfigMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.RMONData;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class RMONPortsPanel extends DockingPanel {
    

    /**
     * The single instance handed out by instance(); processCleanUp sets it back to null so the
     * next instance() call builds a fresh panel.
     */
    private static RMONPortsPanel m_rmonPortsPanel;
    
    /**<code>m_defaultColor</code> The default foreground color of the status label.
     */
    Color m_defaultColor;
    /**
     * Created in initOtherComponents and placed inside the collapsible summary panel; each Apply
     * adds one entry to it.
     */
    StatusPanel m_statusPanel;
    /**
     * Key of the status entry for the most recent Apply, built from the status panel's unique id;
     * the worker's finished() reads it back to update that entry.
     */
    String m_statusKey;
    private StatusData m_statusData;
    
    /**
     * Element name stored by loadPorts and passed to the remote call on Apply.
     */
    private String m_neName;
    /**
     * Its enabled-port Vector is the baseline that isDataChanged compares the RMON list against;
     * the worker replaces it after a successful Apply.
     */
    RMONData m_data;
    
    /**
     * Maps slot labels such as "Slot-4" to a Vector of the available ports in that slot; loadPorts
     * fills it and slot selection reads it.
     */
    private HashMap m_slotPortsMap = new HashMap();
    
    private JPanel m_jpnlPorts;
    private JButton m_jbutRemovePorts;
    private JButton m_jbutAddPorts;
    private JScrollPane m_jscrpSlots;
    private JList m_jlstSlots;
    private JScrollPane m_jscrpavailablePorts;
    private JList m_lstavailablePorts;
    private JScrollPane m_jscrpRMONPorts;
    private JList m_jlstRMONPorts;
    private JPanel m_jpnlMemory;
    private JLabel m_jlblmemoryPerPort;
    private JTextField m_jtxtmemoryPerPort;
    private JLabel m_jlbltotalMemory;
    private JTextField m_jtxttotalMemory;
    private JPanel m_jpnlbut;
    private JButton m_jbutApply;
    private JButton m_jbutClose;
    private JLabel m_jlblStatus;
    private JButton m_jbutStatusSummary;
    private JPanel m_jpnlStatusSummary;
    
	/** Creates new RMONPortsPanel */
    private RMONPortsPanel() {

        // initComponents runs first because initOtherComponents replaces the list models and reads
        // the status label's colour, both of which exist only after the widgets are built.
        initComponents();
        initOtherComponents();
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        m_jpnlPorts = new JPanel();
        m_jbutRemovePorts = new JButton();
        m_jbutAddPorts = new JButton();
        m_jscrpSlots = new JScrollPane();
        m_jlstSlots = new JList();
        m_jscrpavailablePorts = new JScrollPane();
        m_lstavailablePorts = new JList();
        m_jscrpRMONPorts = new JScrollPane();
        m_jlstRMONPorts = new JList();
        m_jpnlMemory = new JPanel();
        m_jlblmemoryPerPort = new JLabel();
        m_jtxtmemoryPerPort = new JTextField();
        m_jlbltotalMemory = new JLabel();
        m_jtxttotalMemory = new JTextField();
        m_jpnlbut = new JPanel();
        m_jbutApply = new JButton();
        m_jbutClose = new JButton();
        m_jlblStatus = new JLabel();
        m_jbutStatusSummary = new JButton();
        m_jpnlStatusSummary = new JPanel();

        setLayout(new GridBagLayout());

        // initOtherComponents later changes the preferred size to 600 by 420, while this minimum
        // of 520 by 440 stays in force.
        setPreferredSize(new Dimension(520, 440));
        setMinimumSize(new Dimension(520, 440));
        m_jpnlPorts.setLayout(new GridBagLayout());

        m_jpnlPorts.setPreferredSize(new Dimension(450, 210));
        m_jpnlPorts.setBorder(new EtchedBorder());
        m_jpnlPorts.setMinimumSize(new Dimension(450, 210));
        m_jbutRemovePorts.setPreferredSize(new Dimension(65, 23));
        m_jbutRemovePorts.setMaximumSize(new Dimension(65, 23));
        m_jbutRemovePorts.setName(">>");
        m_jbutRemovePorts.setText("<<");
        m_jbutRemovePorts.setMinimumSize(new Dimension(65, 23));
        m_jbutRemovePorts.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutRemovePortsActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        // The remove button sits in column 2, row 1, below the add button in row 0, so the two
        // arrows stack between the available list and the RMON list.
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(5, 0, 30, 40);
        m_jpnlPorts.add(m_jbutRemovePorts, gridBagConstraints1);

        m_jbutAddPorts.setPreferredSize(new Dimension(65, 23));
        m_jbutAddPorts.setMaximumSize(new Dimension(65, 23));
        m_jbutAddPorts.setName(">>");
        m_jbutAddPorts.setText(">>");
        m_jbutAddPorts.setMinimumSize(new Dimension(65, 23));
        m_jbutAddPorts.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutAddPortsActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        // The 45-pixel top inset pushes the add button down from the top edge toward the middle of
        // the list column.
        gridBagConstraints2.insets = new Insets(45, 0, 10, 40);
        m_jpnlPorts.add(m_jbutAddPorts, gridBagConstraints2);

        m_jscrpSlots.setPreferredSize(new Dimension(120, 180));
        m_jscrpSlots.setBorder(new TitledBorder("Slots"));
        m_jscrpSlots.setMinimumSize(new Dimension(120, 180));
        m_jlstSlots.setMaximumSize(new Dimension(100, 160));
        m_jlstSlots.setMinimumSize(new Dimension(100, 160));
        m_jlstSlots.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                m_jlstSlotsValueChanged(evt);
            }
        });

        m_jscrpSlots.setViewportView(m_jlstSlots);

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        // With gridheight REMAINDER, each of the three lists spans
        // every row of the ports panel while the two arrow buttons share column 2 between them.
        gridBagConstraints3.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints3.insets = new Insets(0, 0, 0, 25);
        m_jpnlPorts.add(m_jscrpSlots, gridBagConstraints3);

        m_jscrpavailablePorts.setPreferredSize(new Dimension(120, 180));
        m_jscrpavailablePorts.setBorder(new TitledBorder("Available Ports"));
        m_jscrpavailablePorts.setMinimumSize(new Dimension(120, 180));
        m_lstavailablePorts.setMinimumSize(new Dimension(100, 160));
        m_jscrpavailablePorts.setViewportView(m_lstavailablePorts);

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints4.insets = new Insets(0, 0, 0, 20);
        m_jpnlPorts.add(m_jscrpavailablePorts, gridBagConstraints4);

        m_jscrpRMONPorts.setPreferredSize(new Dimension(120, 180));
        m_jscrpRMONPorts.setBorder(new TitledBorder("RMON Ports"));
        m_jscrpRMONPorts.setMinimumSize(new Dimension(120, 180));
        m_jlstRMONPorts.setMinimumSize(new Dimension(100, 160));
        m_jscrpRMONPorts.setViewportView(m_jlstRMONPorts);

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        // Column 3 puts the RMON list to the right of the arrows, so left to right the panel reads
        // slots, available ports, buttons, RMON ports.
        gridBagConstraints5.gridx = 3;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints5.insets = new Insets(0, 0, 0, 50);
        m_jpnlPorts.add(m_jscrpRMONPorts, gridBagConstraints5);

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        // With gridwidth REMAINDER, the ports panel takes a whole row
        // of this panel.
        gridBagConstraints9.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        // A non-zero weighty on each of the first three rows shares extra height among them
        // instead of leaving it all at the bottom.
        gridBagConstraints9.weighty = 100.0;
        add(m_jpnlPorts, gridBagConstraints9);

        m_jpnlMemory.setLayout(new GridBagLayout());

        m_jpnlMemory.setPreferredSize(new Dimension(104, 80));
        m_jpnlMemory.setBorder(new EtchedBorder());
        m_jpnlMemory.setMinimumSize(new Dimension(104, 80));
        m_jlblmemoryPerPort.setText("Memory/Port(Kb)");
        // With the default relative gridx and gridy, the label takes the first cell of row 0 and
        // the field added next sits to its right.
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new Insets(5, 0, 5, 5);
        m_jpnlMemory.add(m_jlblmemoryPerPort, gridBagConstraints6);

        m_jtxtmemoryPerPort.setPreferredSize(new Dimension(130, 21));
        m_jtxtmemoryPerPort.setMinimumSize(new Dimension(130, 21));
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.insets = new Insets(5, 5, 5, 0);
        m_jpnlMemory.add(m_jtxtmemoryPerPort, gridBagConstraints7);

        m_jlbltotalMemory.setText("Total Memory");
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.insets = new Insets(5, 0, 5, 5);
        m_jpnlMemory.add(m_jlbltotalMemory, gridBagConstraints10);

        m_jtxttotalMemory.setPreferredSize(new Dimension(130, 21));
        m_jtxttotalMemory.setMinimumSize(new Dimension(130, 21));
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.insets = new Insets(5, 5, 5, 0);
        m_jpnlMemory.add(m_jtxttotalMemory, gridBagConstraints11);

        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        // Row 1 of the outer grid, directly below the ports panel; the button bar, the status row
        // and the summary panel follow in rows 2, 3 and 4.
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.insets = new Insets(10, 0, 0, 0);
        gridBagConstraints13.weighty = 100.0;
        add(m_jpnlMemory, gridBagConstraints13);

        m_jpnlbut.setLayout(new GridBagLayout());

        m_jpnlbut.setPreferredSize(new Dimension(100, 60));
        m_jpnlbut.setBorder(new EtchedBorder());
        m_jpnlbut.setMinimumSize(new Dimension(100, 60));
        m_jbutApply.setText("Apply");
        m_jbutApply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutApplyActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.insets = new Insets(0, 0, 0, 5);
        m_jpnlbut.add(m_jbutApply, gridBagConstraints8);

        m_jbutClose.setText("Close");
        m_jbutClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutCloseActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.insets = new Insets(0, 5, 0, 0);
        m_jpnlbut.add(m_jbutClose, gridBagConstraints12);

        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 2;
        gridBagConstraints14.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.insets = new Insets(10, 0, 0, 0);
        gridBagConstraints14.weighty = 100.0;
        add(m_jpnlbut, gridBagConstraints14);

        m_jlblStatus.setPreferredSize(new Dimension(43, 16));
        m_jlblStatus.setBorder(new EtchedBorder());
        m_jlblStatus.setText("  Ready");
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 3;
        gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
        // weightx lets the status label take the spare width of row 3, while the small summary
        // toggle keeps its fixed size in column 1.
        gridBagConstraints15.weightx = 100.0;
        add(m_jlblStatus, gridBagConstraints15);

        m_jbutStatusSummary.setPreferredSize(new Dimension(35, 16));
        m_jbutStatusSummary.setMaximumSize(new Dimension(35, 16));
        m_jbutStatusSummary.setMinimumSize(new Dimension(35, 16));
        m_jbutStatusSummary.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutStatusSummaryActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 3;
        add(m_jbutStatusSummary, gridBagConstraints16);

        m_jpnlStatusSummary.setLayout(new BorderLayout());

        m_jpnlStatusSummary.setPreferredSize(new Dimension(126, 80));
        m_jpnlStatusSummary.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED, Color.black, Color.black));
        m_jpnlStatusSummary.setMinimumSize(new Dimension(126, 80));
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 4;
        gridBagConstraints17.gridwidth = GridBagConstraints.REMAINDER;
        // Fill BOTH with both weights lets the summary panel grow into any leftover space when it
        // is shown; initOtherComponents hides it at start.
        gridBagConstraints17.fill = GridBagConstraints.BOTH;
        gridBagConstraints17.weightx = 100.0;
        gridBagConstraints17.weighty = 100.0;
        add(m_jpnlStatusSummary, gridBagConstraints17);

    }//GEN-END:initComponents

    /**
     * Shows in the available list the ports of every selected slot, in selection order; for
     * example, selecting Slot-2 and Slot-5 lists slot 2's ports and then slot 5's.
     * getSelectedValues returns an empty array when nothing is selected, so clearing the slot
     * selection empties the available list.
     */
    private void m_jlstSlotsValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_m_jlstSlotsValueChanged
        
        Object[] os = m_jlstSlots.getSelectedValues();
        if(os != null){
            Vector v = new Vector();
            
            for(int i = 0; i < os.length; i++)
            {
                // Copying into a new Vector means the model never holds the map's own per-slot
                // vectors.
                v.addAll((Vector)m_slotPortsMap.get(os[i]));
            }
            ((RMONListModel)m_lstavailablePorts.getModel()).setElements(v);
            // Old selection indices would point at different ports in the new contents, so the
            // selection is dropped.
            m_lstavailablePorts.clearSelection();
        }
        // RMONListModel notifies no listeners, so the list is refreshed by hand after its contents
        // change.
        m_lstavailablePorts.updateUI();
    }//GEN-LAST:event_m_jlstSlotsValueChanged

    /**
     * Removes every selected port from the RMON list, then compares the result with the baseline
     * to set the Apply state. For example, with a baseline of [1.2.3, 1.2.4], removing 1.2.4
     * leaves one element, so the sizes differ and Apply is enabled.
     */
    private void m_jbutRemovePortsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutRemovePortsActionPerformed
        
        Object[] os = m_jlstRMONPorts.getSelectedValues();
        if(os != null){
            for(int i = 0; i < os.length; i++)
            {
                ((RMONListModel)m_jlstRMONPorts.getModel()).removeElement(os[i]);
                m_jlstRMONPorts.updateUI();
            }
            // The removed entries' indices are no longer valid, so the selection is cleared.
            m_jlstRMONPorts.clearSelection();
            //check if the list is changed and enable the apply button.
            if(isDataChanged(((RMONListModel)m_jlstRMONPorts.getModel()).getElements(),m_data.m_rmonEnabledPorts)){
                enableButtons();
            }else{
               disableButtons(); 
            }
        }else{
            showStatus(m_defaultColor," Please choose an item from RMON Ports List");
        }
    }//GEN-LAST:event_m_jbutRemovePortsActionPerformed

    /**
     * Appends each selected available port to the end of the RMON list; addElement skips ports
     * already present. Because the comparison is by position, order counts: with a baseline of [A,
     * B], removing A and adding it back gives [B, A], which differs at index 0, so Apply stays
     * enabled.
     */
    private void m_jbutAddPortsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutAddPortsActionPerformed
        
        Object[] os = m_lstavailablePorts.getSelectedValues();
        if(os != null){
            for(int i = 0; i < os.length; i++)
            {
                ((RMONListModel)m_jlstRMONPorts.getModel()).addElement(os[i]);
            }
            // Refreshed once after the loop, because the model sends no change events.
            m_jlstRMONPorts.updateUI();
            //check if the list is changed and enable the apply button.
            if(isDataChanged(((RMONListModel)m_jlstRMONPorts.getModel()).getElements(),m_data.m_rmonEnabledPorts)){
                enableButtons();
            }else{
               disableButtons(); 
            }
        }else{
            showStatus(m_defaultColor," Please choose an item from Available Ports List");
        }
    }//GEN-LAST:event_m_jbutAddPortsActionPerformed

    private void m_jbutCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutCloseActionPerformed
        
        closeView();
    }//GEN-LAST:event_m_jbutCloseActionPerformed
    
    private void m_jbutApplyActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutApplyActionPerformed
        
        // The remote call is made only when the list differs from the baseline; otherwise only the
        // status label changes.
        if(isDataChanged(((RMONListModel)m_jlstRMONPorts.getModel()).getElements(),m_data.m_rmonEnabledPorts)){
            // The model's Vector is copied into a new ArrayList, so later edits to the RMON list
            // do not reach the list handed to the worker.
            ArrayList portList = new ArrayList(((RMONListModel)m_jlstRMONPorts.getModel()).getElements());
            setRMONPorts(m_neName,portList);
        }else{
            showStatus(m_defaultColor," RMON Enabled port list did not change. Nothing to do!");
                     }
    }//GEN-LAST:event_m_jbutApplyActionPerformed
    
    private void m_jbutStatusSummaryActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutStatusSummaryActionPerformed
        
    	// Toggles the summary panel's visibility on each press.
    	if(m_jpnlStatusSummary.isVisible()){
    		m_jpnlStatusSummary.setVisible(false);
    	}else{
    		m_jpnlStatusSummary.setVisible(true);
    	}
    }//GEN-LAST:event_m_jbutStatusSummaryActionPerformed
    
    /**
     * sets the list models, the title, the mnemonics and the status panel.
     */
    public void initOtherComponents(){
        
        // The event handlers cast getModel() to RMONListModel, so each of the three lists must get
        // one of these models.
        m_jlstRMONPorts.setModel(new RMONListModel());
        m_lstavailablePorts.setModel(new RMONListModel());
        m_jlstSlots.setModel(new RMONListModel());
        //set the default color value to the default color
        m_defaultColor = m_jlblStatus.getForeground();
        setTitle("RMON Ports");
        // Overrides the 520 by 440 preferred size set in initComponents.
        setPreferredSize(new Dimension(600,420));
        setMnemonics();
        m_statusPanel = new StatusPanel(m_jbutStatusSummary);
    	m_jpnlStatusSummary.add(m_statusPanel,BorderLayout.CENTER);
    	// The summary panel starts hidden and is shown only through the summary button.
    	m_jpnlStatusSummary.setVisible(false);
        
        
    }  
    
    /**
     * Returns true when the two vectors differ in size, or when any pair at the same index has
     * different toString text. For example, ["1.3.1"] against ["1.3.2"] gives true, and two empty
     * vectors give false. A pair in which either element is null is skipped, so a null treated as
     * equal to anything. Neither vector may be null.
     */
    private boolean isDataChanged(Vector v1, Vector v2){
        
        //first check if both have the same size.
        if(v1.size() != v2.size()){
            return true;
        } else{
            //compare each element and see if they are the same or not.
            for(int i =0; i < v1.size(); i++){
                
                if(v1.elementAt(i) != null && v2.elementAt(i) != null){
                    if(!v1.elementAt(i).toString().equals(v2.elementAt(i).toString())){
                        return true;
                    }
                }
            }
        }
        return false;
    }  
    
    /**
     * sets the mnemonics.
     */
    private void setMnemonics(){
        
        //set the mnemonics
        m_jbutApply.setMnemonic(KeyEvent.VK_A);
        m_jbutClose.setMnemonic(KeyEvent.VK_C);
    }
    
    /**
     * checks if the view is already created and returns that instance.
     * @return the single instance of this panel.
     */ 
    public static RMONPortsPanel instance(){
        
        // Built on the first call; later calls return the same panel, so its lists and slot map
        // are kept until processCleanUp drops the reference.
        if(m_rmonPortsPanel == null){
            
            m_rmonPortsPanel = new RMONPortsPanel();
            
        }
        return m_rmonPortsPanel;
    } 
    
    /**
     * loads the RMON enabled ports and the available ports grouped by slot.
     * 
     * @param neName
     *            ne name.
     * @param data
     *            ports data.
     */
    public void loadPorts(String neName, RMONData data)
    {
        // The name and data are stored first because every later handler and the Apply job read
        // them.
        m_neName = neName;
        m_data = data;
        Vector vEnabledPorts = m_data.m_rmonEnabledPorts;
        RMONListModel model = (RMONListModel)m_jlstRMONPorts.getModel();
        
        // addElement skips duplicates and keeps entries that are already in the model, so the list
        // grows instead of being replaced.
        for(int i=0; i<vEnabledPorts.size(); i++)
        {
            model.addElement(vEnabledPorts.elementAt(i));
        }
        
        m_jlstRMONPorts.updateUI();
        
        Vector vAvailablePorts = m_data.m_availablePorts;
        
        for(int i=0; i<vAvailablePorts.size(); i++)
        {
            // The port text must contain at least two dots; for "1.4.2", indx is 1, end is 3 and
            // slot is "4", which becomes "Slot-4". With fewer than two dots, end or both indices
            // are -1 and substring throws StringIndexOutOfBoundsException.
            String port = vAvailablePorts.elementAt(i).toString();
            //the slot is the part between the first and the second dot.
            int indx = port.indexOf('.');
            int end = port.indexOf('.',indx+1);
            String slot = port.substring( indx+1 , end);
            
            RMONListModel lstModel = (RMONListModel)m_jlstSlots.getModel();
            StringBuffer sb = new StringBuffer();
            sb.append("Slot-").append(slot);
            String sSlot = sb.toString();
            // The label is added once per port, but addElement ignores repeats, so each slot
            // appears once in the slot list.
            lstModel.addElement(sSlot);
            
            // Ports are grouped under their slot label in the order they arrive; the first port of
            // a slot creates its Vector.
            if(m_slotPortsMap.containsKey(sSlot))
            {
                Vector v = (Vector)m_slotPortsMap.get(sSlot);
                v.addElement(vAvailablePorts.elementAt(i));
            }else
            {
                Vector v = new Vector();
                v.addElement(vAvailablePorts.elementAt(i));
                m_slotPortsMap.put(sSlot, v);
            }
        }
        
        m_jlstSlots.updateUI();
        // Right after loading, the RMON list matches the baseline, so Apply starts disabled.
        disableButtons();
    }

    /**
     * A minimal ListModel over one Vector that keeps no listeners, so a JList showing it is never
     * told about changes; callers run updateUI after every change. Membership and removal use the
     * elements' equals.
     */
    private class RMONListModel implements ListModel
    {
        Vector elements = new Vector();
        
        public RMONListModel()
        {
            
        }
		/* (non-Javadoc)
		 * @see javax.swing.ListModel#addListDataListener(javax.swing.event.ListDataListener)
		 */
		public void addListDataListener(ListDataListener listener)
        {
            
		}

		/* (non-Javadoc)
		 * @see javax.swing.ListModel#getElementAt(int)
		 */
		public Object getElementAt(int index)
        {
            // An index outside 0..size-1 throws ArrayIndexOutOfBoundsException from the Vector.
            return elements.get(index);
        }

		/* (non-Javadoc)
		 * @see javax.swing.ListModel#getSize()
		 */
		public int getSize()
        {
            return elements.size();
        }

		/* (non-Javadoc)
		 * @see javax.swing.ListModel#removeListDataListener(javax.swing.event.ListDataListener)
		 */
		public void removeListDataListener(ListDataListener listener) 
        {
            
		}

        public void setElements(Vector elemnt)
        {
            // Stores the given Vector itself, so later changes made through this model change that
            // same Vector.
            elements = elemnt;
        }
        
        public void addElement(Object element)
        {
            // Skips an element that is already present, which keeps the lists free of duplicates.
            if(!contains(element))
                elements.addElement(element);
        }
        
        public void removeElement(Object element)
        {
            // Removes only the first equal element; an element that is not present leaves the
            // Vector unchanged.
            elements.remove(element);
        }
        
        public void removeAll()
        {
            elements.removeAllElements();
        }
        
        public Vector getElements()
        {
            // Returns the live Vector, not a copy; isDataChanged reads it directly, and Apply
            // copies it before sending.
            return elements;
        }

        public boolean contains(Object element)
        {
            if(elements.contains(element))
            {
                return true;
            }
            return false;
        }
    }
    
    /**
     * sets the text label text and changes the color of the text
     * 
     * @param color
     *            to show the text with.
     * @param msg
     *            that needs to be shown.
     */
    final void showStatus(Color color, String msg) {

        // The colour is set before the text, so the message appears in its new colour.
        m_jlblStatus.setForeground(color);

        m_jlblStatus.setText(msg);
    }
    /**
     * disables the apply button.
     */
    private void disableButtons() {
        
        m_jbutApply.setEnabled(false);
    }
    /**
     * enables the apply button.
     */
    private void enableButtons() {
        
        m_jbutApply.setEnabled(true);
    }
    /**
     * clears the single instance.
     */
    public void processCleanUp() {
    	// Only the static reference is cleared; this panel keeps its own lists and map, and the
    	// next instance() builds a new panel.
    	if(m_rmonPortsPanel == null) return;
    	m_rmonPortsPanel = null;
    }
    /**
     * returns the RMONConfigMgmtIntf.
     * @throws OperationFailedException 
     * @throws RemoteException 
     */
    final RMONConfigMgmtIntf getRMONConfigMgmtIntf() 
          throws RemoteException, OperationFailedException
    {
        // The lookup happens on every call; setRMONPorts calls it inside the worker's try block,
        // so a lookup failure is reported like a failed remote call.
        return (RSActions
                .getClientProcessor()).getNEIntfFactory()
                .getRMONConfigMgmtIntf();
    }
    /**
     * sends the new RMON enabled port list to the ne in a background thread.
     */
    private void setRMONPorts(final String neName, final List portList)
    {
        //update the status.
        showStatus(m_defaultColor, " Processing Request...Please wait!");
        //change cursor type to busy.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        //get the status id.
        m_statusKey = new StringBuffer().append(m_statusPanel.
                      getuniqueId()).append("").toString();
        //create the status data for this thread. 
        if(portList.size() != 0){
            
        	m_statusData = new StatusData(m_statusKey, "Enabling RMON on the specified ports");
        	
        } else{
        	
        	m_statusData = new StatusData(m_statusKey, "Disabling RMON on all RMON enabled ports");
        }
        
        //add status data to the status panel.
        m_statusPanel.addStatus(m_statusData);
        //disable the apply button since the job is getting executed.
        disableButtons();
        //execute the thread.
        new SwingWorker(){
            
            // Holds the caught exception so finished() can put its message into the status entry
            // and the label.
            Exception ex = null;
            public Object construct(){
            	try {
                    //perform the actual execution of the thread.
            		getRMONConfigMgmtIntf().setRMONPorts(neName,portList);
            		//store the new port set locally.
            		m_data.m_rmonEnabledPorts = new Vector(portList);
                } catch (Exception e) {

                	ex = e;
                    // A false result sends finished() into its failure branch, where ex is always
                    // set because only the catch block returns false.
                    return new Boolean(false);
                }
            	return new Boolean(true);
            }
            public void finished() {
            	//get the value.
            	Boolean retval = (Boolean)get();

                        // On success the entry is marked SUCCESS and the label returns to Ready;
                        // Apply stays disabled because the RMON list now matches the new baseline.
                        if (retval.booleanValue()) {
                    			m_statusPanel
                    			        .updateStatus(
                    			                m_statusKey,
                    			                StatusData.SUCCESS,
                    			                "Operation Successful.");

                    			showStatus(m_defaultColor, " Ready");

                    		} else {
                    			// On failure the entry is marked FAILED with the exception's
                    			// message, and the label shows the same message.
                    			m_statusPanel
                    			        .updateStatus(
                    			                m_statusKey,
                    			                StatusData.FAILED,
                    			                new StringBuffer()
                    			                        .append("Process Failed : ")
                    			                        .append(ex.getMessage())
                    			                        .toString());

                    			showStatus(m_defaultColor,
                                            new StringBuffer()
                                                    .append(" Process Failed : Could not enable RMON on ports.ERROR:")
                                                    .append(ex.getMessage()).
                                                    toString());
                    			// The list still differs from the unchanged baseline, so Apply is
                    			// enabled again to allow a retry; in both branches the cursor then
                    			// goes back to the default.
                    			enableButtons();
                     }
                     //change the cursor type to normal
                     setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                 }
            }.start();
        }
}
