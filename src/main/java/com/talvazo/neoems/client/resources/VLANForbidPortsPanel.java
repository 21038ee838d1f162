/*
 * Edits the list of ports forbidden on a VLAN of one network element, as a Swing panel kept as a
 * shared instance. Picking a VLAN in the combo box refills two list models from the client cache.
 * The left list holds candidate entries and the right list holds forbidden ones. Checkboxes show
 * or hide physical ports, entries starting with "st" and entries starting with "vg". The arrow
 * buttons move entries between the lists, and addForbidPorts compares the result with the cached
 * VLAN and sends the differences to the VLAN management interface. The panel also listens on the
 * server broker under 2200, reloading or dropping VLANs as update receives matching messages.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.neconfig.fcaps.interfaces.VLANManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.RSVlanKey;
import com.talvazo.neoems.neconfig.fcaps.modata.VLAN;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.InvalidArgumentException;
import com.talvazo.neoems.shared.OperationFailedException;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.rmi.RemoteException;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class VLANForbidPortsPanel extends JPanel implements NeoEmsObserver
{
    /**
     * Model of the left "Port" list: entries of the shown categories that are not in the right
     * list.
     */
    private DefaultListModel m_ListModel2;
    /**
     * Model of the right "Port List" list: the entries the user wants forbidden on the selected
     * VLAN, and the list addForbidPorts reads.
     */
    private DefaultListModel m_ListModel3;
    /**
     * Shared panel handed out by instance; cleared again by processCleanUp so the next instance
     * call builds and registers a fresh one.
     */
    private static VLANForbidPortsPanel m_VLANForbidPortsPanel = null;
    /**
     * Network element whose cache is read and whose messages update accepts; all other element
     * names are ignored.
     */
    private String m_neName = "";
    private JPanel jPanel1;
    private JPanel m_jpnlForbidForm;
    private JLabel m_jlblForbidForm;
    private JComboBox m_jcmbForbidForm;
    private JPanel m_jpnlForbidPorts;
    private JScrollPane m_jscrlPort;
    private JList m_jlstPort;
    private JScrollPane m_jscrlForbidPorts;
    private JList m_jlstForbidPorts;
    private JPanel m_jpnlMoveButtons;
    private JButton m_jbtnRight;
    private JButton m_jbtnLeft;
    private JPanel m_jpnlPorts;
    private JCheckBox m_jchkPort;
    private JCheckBox m_jchkSmartTrunk;
    private JCheckBox m_jchkVCGrp;
   
    /** Creates new form VLANForbidPortsPanel */
    public VLANForbidPortsPanel(String nename) {
 		m_neName = nename;
        // The list models are created after the widgets because initOtherComponents sets them on
        // the JLists built here; both exist before any VLAN can be loaded into the combo box.
        initComponents ();
		initOtherComponents();
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints14;
        java.awt.GridBagConstraints gridBagConstraints13;
        java.awt.GridBagConstraints gridBagConstraints12;
        java.awt.GridBagConstraints gridBagConstraints11;
        java.awt.GridBagConstraints gridBagConstraints10;
        java.awt.GridBagConstraints gridBagConstraints9;
        java.awt.GridBagConstraints gridBagConstraints8;
        java.awt.GridBagConstraints gridBagConstraints7;
        java.awt.GridBagConstraints gridBagConstraints6;
        java.awt.GridBagConstraints gridBagConstraints5;
        java.awt.GridBagConstraints gridBagConstraints4;
        java.awt.GridBagConstraints gridBagConstraints3;
        java.awt.GridBagConstraints gridBagConstraints2;
        java.awt.GridBagConstraints gridBagConstraints1;

        jPanel1 = new JPanel();
        m_jpnlForbidForm = new JPanel();
        m_jlblForbidForm = new JLabel();
        m_jcmbForbidForm = new JComboBox();
        m_jpnlForbidPorts = new JPanel();
        m_jscrlPort = new JScrollPane();
        m_jlstPort = new JList();
        m_jscrlForbidPorts = new JScrollPane();
        m_jlstForbidPorts = new JList();
        m_jpnlMoveButtons = new JPanel();
        m_jbtnRight = new JButton();
        m_jbtnLeft = new JButton();
        m_jpnlPorts = new JPanel();
        m_jchkPort = new JCheckBox();
        m_jchkSmartTrunk = new JCheckBox();
        m_jchkVCGrp = new JCheckBox();

        // The outer panel holds only jPanel1, which takes all extra space (weights 100/100) but is
        // pinned to 450x300 by its preferred, minimum and maximum sizes.
        setLayout(new GridBagLayout());

        jPanel1.setLayout(new GridBagLayout());

        jPanel1.setPreferredSize(new java.awt.Dimension(450, 300));
        jPanel1.setBorder(new TitledBorder("Forbid Ports"));
        jPanel1.setMinimumSize(new java.awt.Dimension(450, 300));
        jPanel1.setMaximumSize(new java.awt.Dimension(450, 300));
        m_jpnlForbidForm.setLayout(new GridBagLayout());

        m_jpnlForbidForm.setBorder(new TitledBorder(new EtchedBorder(), ""));
        m_jlblForbidForm.setText("Forbid from");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 0, 5, 5);
        m_jpnlForbidForm.add(m_jlblForbidForm, gridBagConstraints1);

        m_jcmbForbidForm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jcmbForbidFormActionPerformed(evt);
            }
        });

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 0);
        m_jpnlForbidForm.add(m_jcmbForbidForm, gridBagConstraints2);

        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new java.awt.Insets(0, 0, 5, 0);
        // Row 0 of jPanel1 is the VLAN selector, row 1 (added later) the category checkboxes, row
        // 2 the two lists with the move buttons.
        jPanel1.add(m_jpnlForbidForm, gridBagConstraints3);

        m_jpnlForbidPorts.setLayout(new GridBagLayout());

        m_jpnlForbidPorts.setBorder(new TitledBorder(""));
        m_jscrlPort.setPreferredSize(new java.awt.Dimension(31, 43));
        m_jscrlPort.setBorder(new TitledBorder(new EtchedBorder(), "Port"));
        m_jscrlPort.setMaximumSize(new java.awt.Dimension(31, 43));
        m_jlstPort.setBorder(new TitledBorder(new EtchedBorder(), ""));
        m_jscrlPort.setViewportView(m_jlstPort);

        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
        // The port list, button column and forbidden list share extra width 30:10:30, so each list
        // gets three sevenths and the buttons one seventh; the tiny 31x43 preferred size leaves
        // the weights in control.
        gridBagConstraints4.weightx = 30.0;
        gridBagConstraints4.weighty = 1.0;
        m_jpnlForbidPorts.add(m_jscrlPort, gridBagConstraints4);

        m_jscrlForbidPorts.setPreferredSize(new java.awt.Dimension(31, 43));
        m_jscrlForbidPorts.setBorder(new TitledBorder(new EtchedBorder(), "Port List"));
        m_jscrlForbidPorts.setMaximumSize(new java.awt.Dimension(31, 43));
        m_jlstForbidPorts.setBorder(new TitledBorder(new EtchedBorder(), ""));
        m_jscrlForbidPorts.setViewportView(m_jlstForbidPorts);

        gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 2;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints5.weightx = 30.0;
        gridBagConstraints5.weighty = 1.0;
        m_jpnlForbidPorts.add(m_jscrlForbidPorts, gridBagConstraints5);

        m_jpnlMoveButtons.setLayout(new GridBagLayout());

        m_jbtnRight.setText(">>");
        m_jbtnRight.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbtnRightActionPerformed(evt);
            }
        });

        gridBagConstraints6 = new GridBagConstraints();
        m_jpnlMoveButtons.add(m_jbtnRight, gridBagConstraints6);

        m_jbtnLeft.setText("<<");
        m_jbtnLeft.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbtnLeftActionPerformed(evt);
            }
        });

        gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        m_jpnlMoveButtons.add(m_jbtnLeft, gridBagConstraints7);

        gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints8.weightx = 10.0;
        gridBagConstraints8.weighty = 1.0;
        m_jpnlForbidPorts.add(m_jpnlMoveButtons, gridBagConstraints8);

        gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new java.awt.Insets(5, 0, 0, 0);
        gridBagConstraints9.weightx = 20.0;
        gridBagConstraints9.weighty = 2.0;
        // Weighty 2.0 makes this lists row take all spare height, since the selector and checkbox
        // rows have no vertical weight.
        jPanel1.add(m_jpnlForbidPorts, gridBagConstraints9);

        m_jpnlPorts.setLayout(new GridBagLayout());

        m_jpnlPorts.setBorder(new TitledBorder(""));
        m_jchkPort.setText("Ports");
        m_jchkPort.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jchkPortActionPerformed(evt);
            }
        });

        gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.insets = new java.awt.Insets(5, 0, 5, 0);
        m_jpnlPorts.add(m_jchkPort, gridBagConstraints10);

        m_jchkSmartTrunk.setText("Smart Trunk");
        m_jchkSmartTrunk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jchkSmartTrunkActionPerformed(evt);
            }
        });

        gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.insets = new java.awt.Insets(5, 0, 5, 0);
        m_jpnlPorts.add(m_jchkSmartTrunk, gridBagConstraints11);

        m_jchkVCGrp.setText("VC Group");
        m_jchkVCGrp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jchkVCGrpActionPerformed(evt);
            }
        });

        gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.insets = new java.awt.Insets(5, 0, 5, 0);
        m_jpnlPorts.add(m_jchkVCGrp, gridBagConstraints12);

        gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
        jPanel1.add(m_jpnlPorts, gridBagConstraints13);

        gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints14.weightx = 100.0;
        gridBagConstraints14.weighty = 100.0;
        add(jPanel1, gridBagConstraints14);

    }//GEN-END:initComponents

    private void m_jchkVCGrpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jchkVCGrpActionPerformed
        // The VC Group checkbox only touches entries whose name starts with "vg". Ticking it adds
        // the cached forbidden ones to the right list and the rest to the left list, and unticking
        // takes them out again.
        String vlanName = (String) m_jcmbForbidForm.getSelectedItem();
        // The VLAN is looked up in the cache by the combo's current name; no null check is made,
        // so a selected VLAN with a cache entry is assumed.
        VLAN vlan = NECltCache.instance(this.m_neName).getVLANCltCache().getVLANfromCache(vlanName);
        LinkedList forbiddenVlanList = vlan.m_forbiddenPorts;
        if(m_jchkVCGrp.isSelected())
        {
            
            // Cached forbidden "vg" entries go to the right list first, so the next loop can skip
            // them and an entry never ends up in both lists.
            for(int i= 0; i<forbiddenVlanList.size(); i++)
            {
                String vcgrp = (String)forbiddenVlanList.get(i);
                if(vcgrp.startsWith("vg") && !m_ListModel3.contains(vcgrp))
                    m_ListModel3.addElement(vcgrp);
            }
            
            // Every cached VC group not already in either list goes to the left list as a
            // candidate.
            Vector allVCGsFromVLAN = NECltCache.instance(m_neName).getVLANCltCache().getVCGsFromCache();
            for(int i= 0; i<allVCGsFromVLAN.size(); i++)
            {
                String vcgrp = (String)allVCGsFromVLAN.get(i);
                if(vcgrp.startsWith("vg") && !m_ListModel3.contains(vcgrp)&& !m_ListModel2.contains(vcgrp))
                    m_ListModel2.addElement(vcgrp);
            }
        }
        else
        {
            
            // Unticking removes only the cached forbidden "vg" entries from the right list and the
            // cached VC groups from the left list.
            for(int i= 0; i<forbiddenVlanList.size(); i++)
            {
                String vcgrp = (String)forbiddenVlanList.get(i);
                if(vcgrp.startsWith("vg") && m_ListModel3.contains(vcgrp))
                    m_ListModel3.removeElement(vcgrp);
            }
            
            Vector allVCGsFromVLAN = NECltCache.instance(m_neName).getVLANCltCache().getVCGsFromCache();
            for(int i= 0; i<allVCGsFromVLAN.size(); i++)
            {
                String vcgrp = (String)allVCGsFromVLAN.get(i);
                if(vcgrp.startsWith("vg") && m_ListModel2.contains(vcgrp))
                    m_ListModel2.removeElement(vcgrp);
            }
        }
    }//GEN-LAST:event_m_jchkVCGrpActionPerformed

    private void m_jchkSmartTrunkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jchkSmartTrunkActionPerformed
        // Same show/hide logic as the VC Group handler, applied to entries whose name starts with
        // "st" and to the cache's ST list.
        String vlanName = (String) m_jcmbForbidForm.getSelectedItem();
        VLAN vlan = NECltCache.instance(this.m_neName).getVLANCltCache().getVLANfromCache(vlanName);
        LinkedList forbiddenVlanList = vlan.m_forbiddenPorts;
        
        if(m_jchkSmartTrunk.isSelected())
        {
            for(int i= 0; i<forbiddenVlanList.size(); i++)
            {
                String vlanTrunk = (String)forbiddenVlanList.get(i);
                if(vlanTrunk.startsWith("st") && !m_ListModel3.contains(vlanTrunk))
                    m_ListModel3.addElement(vlanTrunk);
            }
            Vector allSTsFromVLAN = NECltCache.instance(m_neName).getVLANCltCache().getSTsFromCache();
            for(int i= 0; i<allSTsFromVLAN.size(); i++)
            {
                String vlanTrunk = (String)allSTsFromVLAN.get(i);
                if(vlanTrunk.startsWith("st") && !m_ListModel3.contains(vlanTrunk)&& !m_ListModel2.contains(vlanTrunk))
                    m_ListModel2.addElement(vlanTrunk);
            }
            
        }
        else
        {
            for(int i= 0; i<forbiddenVlanList.size(); i++)
            {
                String vlanTrunk = (String)forbiddenVlanList.get(i);
                if(vlanTrunk.startsWith("st") && m_ListModel3.contains(vlanTrunk))
                    m_ListModel3.removeElement(vlanTrunk);
            }
            Vector allSTsFromVLAN = NECltCache.instance(m_neName).getVLANCltCache().getSTsFromCache();
            for(int i= 0; i<allSTsFromVLAN.size(); i++)
            {
                String vlanTrunk = (String)allSTsFromVLAN.get(i);
                if(vlanTrunk.startsWith("st") && m_ListModel2.contains(vlanTrunk))
                    m_ListModel2.removeElement(vlanTrunk);
            }
            
        }
        
    }//GEN-LAST:event_m_jchkSmartTrunkActionPerformed

    /**
     * Physical ports are taken to be all entries starting with neither "st" nor "vg"; otherwise
     * this mirrors the other two checkbox handlers, using the cache's physical port list.
     */
    private void m_jchkPortActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jchkPortActionPerformed
        String vlanName = (String) m_jcmbForbidForm.getSelectedItem();
        VLAN vlan = NECltCache.instance(this.m_neName).getVLANCltCache().getVLANfromCache(vlanName);
        LinkedList forbiddenVlanList = vlan.m_forbiddenPorts;
        if(m_jchkPort.isSelected() )
        {
            for(int i= 0; i<forbiddenVlanList.size(); i++)
            {
                String port = (String)forbiddenVlanList.get(i);
                if(!port.startsWith("st") && !port.startsWith("vg") && !m_ListModel3.contains(port))
                    m_ListModel3.addElement(port);
            }
            Vector allPhysicalPorts = NECltCache.instance(m_neName).getVLANCltCache().getAllPhysicalPorts();
            for(int i= 0; i<allPhysicalPorts.size(); i++)
            {
                String port = (String)allPhysicalPorts.get(i);
                if(!port.startsWith("st") && !port.startsWith("vg") && !m_ListModel3.contains(port) && !m_ListModel2.contains(port))
                    m_ListModel2.addElement(port);
            }
        }
        else
        {
            for(int i= 0; i<forbiddenVlanList.size(); i++)
            {
                String port = (String)forbiddenVlanList.get(i);
                if(!port.startsWith("st") && !port.startsWith("vg") && m_ListModel3.contains(port))
                    m_ListModel3.removeElement(port);
            }
            Vector allPhysicalPorts = NECltCache.instance(m_neName).getVLANCltCache().getAllPhysicalPorts();
            for(int i= 0; i<allPhysicalPorts.size(); i++)
            {
                String port = (String)allPhysicalPorts.get(i);
                if(!port.startsWith("st") && !port.startsWith("vg") && m_ListModel2.contains(port))
                    m_ListModel2.removeElement(port);
            }
        }
    }//GEN-LAST:event_m_jchkPortActionPerformed

    private void m_jcmbForbidFormActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jcmbForbidFormActionPerformed
        // Any selection change in the combo box discards the lists and rebuilds them for the newly
        // chosen VLAN.
        addVLanPorts();
    }//GEN-LAST:event_m_jcmbForbidFormActionPerformed
    
    /**
     * Moving left removes from the right list and puts the entry back in the available list when
     * it is missing there.
     */
    private void m_jbtnLeftActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jbtnLeftActionPerformed
        // Does nothing if nothing is selected in the right list. Each selected entry is moved back
        // to the left list unless it is already there, so the two lists stay disjoint.
        if(m_jlstForbidPorts.getSelectedIndex() == -1) return;
        Object[] vlanSelected = m_jlstForbidPorts.getSelectedValues();
        for(int i = 0; i< vlanSelected.length; i++)
        {
            m_ListModel3.removeElement(vlanSelected[i]);
            if(!m_ListModel2.contains(vlanSelected[i]))
                m_ListModel2.addElement(vlanSelected[i]);
        }
        
    }//GEN-LAST:event_m_jbtnLeftActionPerformed
    
    private void m_jbtnRightActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jbtnRightActionPerformed
        // Copies rather than moves. The selected left entries are added to the right list and stay
        // in the left list as well.
        if(m_jlstPort.getSelectedIndex() == -1) return;
        Object[] vlanSelected = m_jlstPort.getSelectedValues();
        // The inner scan makes duplicates impossible. For example, selecting "p1" and "p2" when
        // the right list holds "p1" adds only "p2".
        for(int i = 0; i< vlanSelected.length; i++)
        {
            Object selectedVal = vlanSelected[i];
            boolean found = false;
            for( int j = 0; j < m_ListModel3.size(); j++)
            {
                if(m_ListModel3.getElementAt(j).equals(selectedVal))
                {   found = true;}
            }
            if(!found)
                m_ListModel3.addElement(selectedVal);
        }
    }//GEN-LAST:event_m_jbtnRightActionPerformed
    
    /**
     * Resets both lists to the default view for the selected VLAN: only physical ports shown,
     * forbidden ones on the right and the rest on the left.
     */
    private void addVLanPorts()
    {
        String vlanName = (String) m_jcmbForbidForm.getSelectedItem();
        // The lists are cleared before the null check, so removing the last VLAN from the combo
        // leaves both lists empty.
        m_ListModel3.removeAllElements();
        m_ListModel2.removeAllElements();
        if(vlanName == null)
            return;
        VLAN vlan = NECltCache.instance(this.m_neName).getVLANCltCache().getVLANfromCache(vlanName);
        LinkedList forbiddenVlanList = vlan.m_forbiddenPorts;
        // The checkbox states are reset to match what is loaded below; addForbidPorts uses these
        // states to decide which cached entries the user could see.
        m_jchkPort.setSelected(true);
        m_jchkSmartTrunk.setSelected(false);
        m_jchkVCGrp.setSelected(false);
        
        for(int i= 0; i<forbiddenVlanList.size(); i++)
        {
            String port = (String)forbiddenVlanList.get(i);
            if(!port.startsWith("st") && !port.startsWith("vg"))
                m_ListModel3.addElement(port);
        }
        
        // Physical ports already forbidden are skipped, so with cached forbidden [p1] and physical
        // ports [p1, p2] the right list shows p1 and the left list shows p2.
        Vector allPhysicalPorts = NECltCache.instance(m_neName).getVLANCltCache().getAllPhysicalPorts();
        for(int i= 0; i<allPhysicalPorts.size(); i++)
        {
            String port = (String)allPhysicalPorts.get(i);
            if(!port.startsWith("st") && !port.startsWith("vg") && !m_ListModel3.contains(port))
                m_ListModel2.addElement(port);
        }
    }
    
 	/**
 	 * Attaches the empty list models to the two JLists and ticks Ports, the same default view that
 	 * addVLanPorts sets.
 	 */
 	private void initOtherComponents()
    {

        m_ListModel2 = new DefaultListModel();
        m_ListModel3 = new DefaultListModel();
        m_jlstPort.setModel(m_ListModel2);
        m_jlstForbidPorts.setModel(m_ListModel3);
        m_jchkPort.setSelected(true);
    }

    /**
     * Sends the edited forbidden list of the selected VLAN to the server. Returns "Success" or the
     * message of the exception caught; "Success" is also returned when no call was needed.
     */
    public String addForbidPorts()
    {
    	String vlanName = (String) m_jcmbForbidForm.getSelectedItem();

		try
		{
			// The interface is fetched inside the try block, so failures raising the caught
			// exceptions while fetching it are also reported through the returned message.
			VLANManagementIntf vlanMgmtIntf = RSActions.getClientProcessor().getNEIntfFactory().getVLANManagementIntf();
    		// Snapshot of the right list, plus cached forbidden entries whose checkbox is unticked.
    		// The diffs below compare it with the cached VLAN, not with the server.
    		LinkedList allForbiddenPorts = new LinkedList();
    		for(int i=0 ; i< m_ListModel3.size(); i++)
            {
    			allForbiddenPorts.add(m_ListModel3.get(i));
    		}
    		// Cached forbidden entries of a category whose checkbox is unticked were never shown,
    		// so they are kept as forbidden instead of being taken for deletions.
    		VLAN cachedVlan = NECltCache.instance(this.m_neName).getVLANCltCache().getVLANfromCache(vlanName);
    		for(int i = 0; cachedVlan.m_forbiddenPorts != null && i < cachedVlan.m_forbiddenPorts.size(); i++)
            {
    			String port = (String)cachedVlan.m_forbiddenPorts.get(i);
    			// Classification by name prefix matches the checkbox handlers: "st" goes with
    			// Smart Trunk, "vg" with VC Group, and everything else with Ports.
    			boolean shown = port.startsWith("st") ? m_jchkSmartTrunk.isSelected()
    				: port.startsWith("vg") ? m_jchkVCGrp.isSelected() : m_jchkPort.isSelected();
    			if(!shown && !allForbiddenPorts.contains(port))
    				allForbiddenPorts.add(port);
    		}

    		// For example, with cached [p1, st1], right list [p1, p2] and Smart Trunk unticked,
    		// the desired list is [p1, p2, st1]. No entries are deleted and p2 is added.
    		LinkedList deletedForbidPorts = getAllDeletedPorts(vlanName, allForbiddenPorts);
            LinkedList addedForbidPorts = getAllAddedPorts(vlanName, allForbiddenPorts);

            // Any deletion sends the full change through modifyForbidPortList together with the
            // additions. The example above has only an addition, so it takes forbidPortsFromVlan
            // with [p2].
            if(deletedForbidPorts.size() > 0)
            	vlanMgmtIntf.modifyForbidPortList(m_neName, vlanName, addedForbidPorts, deletedForbidPorts );
            else if(addedForbidPorts.size() > 0)
            	vlanMgmtIntf.forbidPortsFromVlan(m_neName, vlanName, addedForbidPorts );
            else if(deletedForbidPorts.size() == 0 && addedForbidPorts.size() == 0 && allForbiddenPorts.size() == 0)
            	vlanMgmtIntf.modifyForbidPortList(m_neName, vlanName, addedForbidPorts, deletedForbidPorts );

			return "Success";
		}
		catch (RemoteException e)
		{
			System.out.println("Remote Exception" + e.getMessage());
			// Each failure is printed and its message returned to the caller; exceptions of other
			// types are not caught here.
			return e.getMessage();
		}
		catch (OperationFailedException of)
		{
			System.out.println("OperationFailedException" + of.getMessage());
			return of.getMessage();
		}
		catch (NumberFormatException ne)
		{
			System.out.println("NumberFormatException" + ne.getMessage());
			return ne.getMessage();
		}
		catch (InvalidArgumentException ag)
		{
			System.out.println("InvalidArgumentException" + ag.getMessage());
			return ag.getMessage();
		}
    }

    /**
     * Appends the given VLAN names to the combo box without clearing it. The first name added to
     * an empty combo becomes selected, which triggers the listener that loads that VLAN's ports.
     */
    public void loadAllVlans(Vector allVlans)
	{      		
        for(int i = 0; i < allVlans.size(); i++)
        {    			
           m_jcmbForbidForm.addItem(allVlans.get(i));    			    				
        }
    }

	/**
	 * Returns the desired entries that are missing from the cached forbidden list. If the cache
	 * holds none, the given list itself is returned rather than a copy.
	 */
	private LinkedList getAllAddedPorts(String vlanName, LinkedList modifiedPortList)
	{
	   	VLAN vlan = NECltCache.instance(this.m_neName).getVLANCltCache().getVLANfromCache(vlanName);

	   	LinkedList ports = new LinkedList();
    	if(vlan.m_forbiddenPorts == null || vlan.m_forbiddenPorts.size() == 0)
    		return modifiedPortList;

    	for(int i = 0; vlan.m_forbiddenPorts !=null && i < modifiedPortList.size(); i++)
        {
    		Object port = modifiedPortList.get(i);

    		if(vlan.m_forbiddenPorts.contains(port) == false)
    			ports.add(port);
    	}
		return  ports;
    }

	/**
	 * Returns the cached forbidden entries that are missing from the desired list; when the cache
	 * holds no list the result is empty.
	 */
	private LinkedList getAllDeletedPorts(String vlanName, LinkedList modifiedPortList)
	{
	   	VLAN vlan = NECltCache.instance(this.m_neName).getVLANCltCache().getVLANfromCache(vlanName);

	   	LinkedList ports = new  LinkedList();

    	for(int i = 0; vlan.m_forbiddenPorts != null && i < vlan.m_forbiddenPorts.size(); i++)
        {
    		Object port = vlan.m_forbiddenPorts.get(i);

    		if(modifiedPortList.contains(port) == false)
    			ports.add(port);
    	}
		return  ports;
    }

	/**
	 * Only the first call builds the panel, so the element name is used once; later calls get the
	 * same panel whatever name they pass.
	 */
	public static VLANForbidPortsPanel instance(String nename)
	{
		if(m_VLANForbidPortsPanel == null)
		{
			m_VLANForbidPortsPanel = new VLANForbidPortsPanel(nename);
			// The panel is registered with the broker under 2200 exactly once, when it is created,
			// so that update receives the matching messages.
			ServerBroker.instance().addObserver(2200, m_VLANForbidPortsPanel);
		}
		return m_VLANForbidPortsPanel;
	}

	/**
	 * Unregisters the shared panel and forgets it; calling instance afterwards creates and
	 * registers a new panel.
	 */
	public void processCleanUp()
	{
		ServerBroker.instance().deleteObserver(2200,m_VLANForbidPortsPanel);
		m_VLANForbidPortsPanel = null;
	}

	/**
	 * The message is cast to ClientMessage and its key to RSObjectKey without checks, so the
	 * broker must deliver only those types here.
	 */
	public void update(Object aMessage)
	{
	    ClientMessage clMsg = (ClientMessage)aMessage;
        int rsUpdationType = clMsg.getType();
        int commandCode = clMsg.getCommandCode();
        RSObjectKey key = (RSObjectKey)clMsg.getKey();

		// Messages for other network elements are dropped before anything else is read.
		if(!key.m_neName.equals(m_neName))
			return;
        // For command code 3 the lists are rebuilt only when the message names the VLAN currently
        // selected; any unsaved edits in the lists are lost.
        if(commandCode == 3)
        {

			RSVlanKey vlanKey = (RSVlanKey)key.m_objectIdentifier;
            String vlanName = vlanKey.m_objectIdentifier;
            VLAN vlan = (VLAN)clMsg.getObjectRef();
			String currVlan = (String) m_jcmbForbidForm.getSelectedItem();
            if(currVlan == null || !currVlan.equals(vlanName))
               return;
        	if(rsUpdationType == 2200)
				addVLanPorts();

		}
		else if(commandCode == 2)
		{
			// For command code 2 with type 2200 the named VLAN leaves the combo box. If it was the
			// selected one, the selection change fires the combo listener, which reloads or clears
			// the lists.
			if(rsUpdationType == 2200)
			{
				RSVlanKey vlanKey = (RSVlanKey)key.m_objectIdentifier;
	            String vlanName = vlanKey.m_objectIdentifier;
				m_jcmbForbidForm.removeItem(vlanName);
			}
		}

    }

}
