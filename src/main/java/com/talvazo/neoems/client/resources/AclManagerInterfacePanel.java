/*
 * A Swing form that applies an existing ACL to one interface of a network element. The constructor
 * splits its "ne:acl" argument, builds the widgets and groups the radio buttons. It then starts a
 * worker that reads the element's interface names from NECltCache into the combo box. Radio-button
 * listeners copy the chosen traffic pattern, logging and policy into string fields. processCreate
 * later runs createACLInterfaceObject in a worker, which packs those fields and the selected
 * interface into an ACLInterface and sends it through the ACL management interface, while both
 * workers report to the AclEventListener under m_statusKey.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.ClientProcessor;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLInterface;
import com.talvazo.util.SwingWorker;

import java.awt.Cursor;
import java.util.Enumeration;
import java.util.Vector;

import javax.ejb.EJBObject;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class AclManagerInterfacePanel extends javax.swing.JPanel 
{
    
    /**
     * Each group makes its buttons mutually exclusive; the groups are filled in
     * initOtherComponents, after initComponents has created the buttons.
     */
    private ButtonGroup m_butGrpTrafficPattern;
    private ButtonGroup m_butGrpLogging;
    private ButtonGroup m_butGrpPolicy;
    
    /**
     * Hold the text last written by the radio-button listeners and are copied unchanged by
     * createACLInterfaceObject; each stays null until a button in its group fires an event.
     */
    private String m_strTrafficPattern;
    private String m_strLogging;
    private String m_strPolicy;
    
    /**
     * Both come from the constructor's src string: the part before the first colon names the
     * element, the rest names the ACL.
     */
    private String m_neName;
    private String m_aclName; 
    
    /**
     * Key of the status entry for the request in progress; each request sets it before adding its
     * entry, and finished uses it to update that entry.
     */
    String m_statusKey;
    private StatusData m_statusData;
    
    /**
     * Receives status entries and the busy message; its command base is disabled while a worker
     * runs and enabled again when the worker finishes.
     */
    AclEventListener m_aclIntf;
    
    /** Creates new form AclManagerInterfacePanel */
    public AclManagerInterfacePanel(String src, AclEventListener aclIntf) 
    {
        
        // Splits at the first colon, so "ne1:acl:2" gives ACL name "acl:2" and element "ne1". src
        // must contain a colon: without one indexOf gives -1, and the substring(0,-1) on the next
        // line throws StringIndexOutOfBoundsException.
        m_aclName = src.substring(src.indexOf(":")+1);
        m_neName = src.substring(0,src.indexOf(":"));
        m_aclIntf = aclIntf;
        // Order matters: initOtherComponents needs the widgets and m_aclName, and the lookup fills
        // the combo box and reports through m_aclIntf, so it runs last.
        initComponents();
        initOtherComponents();
        retriveAllInterfaces();
    }
    
    
    private void initComponents()//GEN-BEGIN:initComponents
    {
        java.awt.GridBagConstraints gridBagConstraints;

        m_jpnlInterfaceBase = new javax.swing.JPanel();
        m_jpnlaclInfo = new javax.swing.JPanel();
        m_jpnlaclName = new javax.swing.JLabel();
        m_jtxtaclName = new javax.swing.JTextField();
        m_jlblInterfaceName = new javax.swing.JLabel();
        m_jcmbInterfaceName = new javax.swing.JComboBox();
        m_jpnltrafficePattern = new javax.swing.JPanel();
        m_jradinBound = new javax.swing.JRadioButton();
        m_jradoutBound = new javax.swing.JRadioButton();
        m_jradboth = new javax.swing.JRadioButton();
        m_jpnllogging = new javax.swing.JPanel();
        m_jradon = new javax.swing.JRadioButton();
        m_jradoff = new javax.swing.JRadioButton();
        m_jradPermit = new javax.swing.JRadioButton();
        m_jraddeny = new javax.swing.JRadioButton();
        m_jpnlpolicy = new javax.swing.JPanel();
        m_jradexternal = new javax.swing.JRadioButton();
        m_jradlocal = new javax.swing.JRadioButton();

        // The base panel keeps JPanel's default FlowLayout; at 552 wide it has room for only one
        // 530-wide sub-panel per row, so the four titled sub-panels stack in the order they are
        // added.
        m_jpnlInterfaceBase.setPreferredSize(new java.awt.Dimension(552, 300));
        m_jpnlInterfaceBase.setBorder(new javax.swing.border.EtchedBorder());
        m_jpnlInterfaceBase.setMinimumSize(new java.awt.Dimension(552, 300));
        m_jpnlaclInfo.setLayout(new java.awt.GridBagLayout());

        m_jpnlaclInfo.setPreferredSize(new java.awt.Dimension(530, 90));
        m_jpnlaclInfo.setBorder(new javax.swing.border.TitledBorder("Apply to Interface"));
        m_jpnlaclInfo.setMinimumSize(new java.awt.Dimension(530, 90));
        m_jpnlaclName.setText("ACL Name");
        gridBagConstraints = new java.awt.GridBagConstraints();
        // This row sets no gridx or gridy, so GridBagLayout puts the label and the text field one
        // after the other in the first row; the interface row sets gridy 2 explicitly.
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 10, 40);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlaclInfo.add(m_jpnlaclName, gridBagConstraints);

        m_jtxtaclName.setPreferredSize(new java.awt.Dimension(120, 16));
        // Read-only: it shows the ACL from the constructor, and createACLInterfaceObject reads the
        // ACL name back from this field.
        m_jtxtaclName.setEditable(false);
        m_jtxtaclName.setMinimumSize(new java.awt.Dimension(100, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 40, 10, 0);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        m_jpnlaclInfo.add(m_jtxtaclName, gridBagConstraints);

        m_jlblInterfaceName.setText("Interface Name");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 10, 40);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlaclInfo.add(m_jlblInterfaceName, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 40, 10, 0);
        // The combo box starts empty; retriveAllInterfaces fills it once the lookup succeeds.
        m_jpnlaclInfo.add(m_jcmbInterfaceName, gridBagConstraints);

        m_jpnlInterfaceBase.add(m_jpnlaclInfo);

        m_jpnltrafficePattern.setLayout(new java.awt.GridBagLayout());

        m_jpnltrafficePattern.setPreferredSize(new java.awt.Dimension(530, 40));
        m_jpnltrafficePattern.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Traffic Pattern"));
        m_jpnltrafficePattern.setMinimumSize(new java.awt.Dimension(530, 40));
        m_jradinBound.setText("In Bound");
        // Each radio button's ItemListener forwards to a handler that records its choice;
        // ItemListener also fires on deselection, and the handlers don't check which kind of event
        // arrived.
        m_jradinBound.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jradinBoundItemStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 10, 25);
        m_jpnltrafficePattern.add(m_jradinBound, gridBagConstraints);

        m_jradoutBound.setLabel("Out Bound");
        m_jradoutBound.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jradoutBoundItemStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 10, 25);
        m_jpnltrafficePattern.add(m_jradoutBound, gridBagConstraints);

        m_jradboth.setLabel("Both");
        m_jradboth.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jradbothItemStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 10, 0);
        m_jpnltrafficePattern.add(m_jradboth, gridBagConstraints);

        m_jpnlInterfaceBase.add(m_jpnltrafficePattern);

        m_jpnllogging.setLayout(new java.awt.GridBagLayout());

        m_jpnllogging.setPreferredSize(new java.awt.Dimension(530, 75));
        m_jpnllogging.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Logging"));
        m_jpnllogging.setMinimumSize(new java.awt.Dimension(530, 75));
        m_jradon.setText("On");
        m_jradon.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jradonItemStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 30);
        m_jpnllogging.add(m_jradon, gridBagConstraints);

        m_jradoff.setText("Off");
        m_jradoff.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jradoffItemStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 0);
        m_jpnllogging.add(m_jradoff, gridBagConstraints);

        m_jradPermit.setText("Permit-Only");
        m_jradPermit.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jradPermitItemStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 30);
        m_jpnllogging.add(m_jradPermit, gridBagConstraints);

        m_jraddeny.setLabel("Deny-Only");
        m_jraddeny.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jraddenyItemStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 0);
        m_jpnllogging.add(m_jraddeny, gridBagConstraints);

        m_jpnlInterfaceBase.add(m_jpnllogging);

        m_jpnlpolicy.setLayout(new java.awt.GridBagLayout());

        m_jpnlpolicy.setPreferredSize(new java.awt.Dimension(530, 40));
        m_jpnlpolicy.setBorder(new javax.swing.border.TitledBorder("Policy"));
        m_jpnlpolicy.setMinimumSize(new java.awt.Dimension(530, 40));
        m_jradexternal.setText("External");
        m_jradexternal.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jradexternalItemStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 10, 30);
        m_jpnlpolicy.add(m_jradexternal, gridBagConstraints);

        m_jradlocal.setText("Local");
        m_jradlocal.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_jradlocalItemStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 30, 10, 0);
        m_jpnlpolicy.add(m_jradlocal, gridBagConstraints);

        m_jpnlInterfaceBase.add(m_jpnlpolicy);

        add(m_jpnlInterfaceBase);

    }//GEN-END:initComponents
    
    private void m_jbutCloseActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_jbutCloseActionPerformed
    {//GEN-HEADEREND:event_m_jbutCloseActionPerformed
        JPanel pnl = (JPanel)this.getParent();
        pnl.remove(this);
        pnl.updateUI();
    }//GEN-LAST:event_m_jbutCloseActionPerformed
    
    private void m_jbutApplyActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_jbutApplyActionPerformed
    {//GEN-HEADEREND:event_m_jbutApplyActionPerformed
       processCreate();
    }//GEN-LAST:event_m_jbutApplyActionPerformed
    
    /**
     * Policy handlers store the button text, so the policy sent is "Local" or "External".
     */
    private void m_jradlocalItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_m_jradlocalItemStateChanged
    {//GEN-HEADEREND:event_m_jradlocalItemStateChanged
        m_strPolicy = (( JRadioButton) evt.getSource()).getText();
    }//GEN-LAST:event_m_jradlocalItemStateChanged
    
    private void m_jradexternalItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_m_jradexternalItemStateChanged
    {//GEN-HEADEREND:event_m_jradexternalItemStateChanged
        m_strPolicy = (( JRadioButton) evt.getSource()).getText();
    }//GEN-LAST:event_m_jradexternalItemStateChanged
    
    /**
     * All four logging buttons share m_strLogging, so the value sent is one of "On", "Off",
     * "Permit-Only" or "Deny-Only".
     */
    private void m_jradoffItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_m_jradoffItemStateChanged
    {//GEN-HEADEREND:event_m_jradoffItemStateChanged
        m_strLogging = (( JRadioButton) evt.getSource()).getText();
    }//GEN-LAST:event_m_jradoffItemStateChanged
    
    private void m_jradonItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_m_jradonItemStateChanged
    {//GEN-HEADEREND:event_m_jradonItemStateChanged
        m_strLogging = (( JRadioButton) evt.getSource()).getText();
    }//GEN-LAST:event_m_jradonItemStateChanged
    
    private void m_jraddenyItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_m_jraddenyItemStateChanged
    {//GEN-HEADEREND:event_m_jraddenyItemStateChanged
         m_strLogging = (( JRadioButton) evt.getSource()).getText();
    }//GEN-LAST:event_m_jraddenyItemStateChanged
    
    private void m_jradPermitItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_m_jradPermitItemStateChanged
    {//GEN-HEADEREND:event_m_jradPermitItemStateChanged
        m_strLogging = (( JRadioButton) evt.getSource()).getText();
    }//GEN-LAST:event_m_jradPermitItemStateChanged
    
    /**
     * Unlike the other two traffic buttons, Both stores the fixed string "Input Output" in place
     * of its label, whatever the event.
     */
    private void m_jradbothItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_m_jradbothItemStateChanged
    {//GEN-HEADEREND:event_m_jradbothItemStateChanged
       m_strTrafficPattern = "Input Output";    
    }//GEN-LAST:event_m_jradbothItemStateChanged
    
    /**
     * In Bound and Out Bound store their labels, "In Bound" or "Out Bound".
     */
    private void m_jradoutBoundItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_m_jradoutBoundItemStateChanged
    {//GEN-HEADEREND:event_m_jradoutBoundItemStateChanged
         m_strTrafficPattern = (( JRadioButton) evt.getSource()).getText();
    }//GEN-LAST:event_m_jradoutBoundItemStateChanged
    
    private void m_jradinBoundItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_m_jradinBoundItemStateChanged
    {//GEN-HEADEREND:event_m_jradinBoundItemStateChanged
        m_strTrafficPattern = (( JRadioButton) evt.getSource()).getText();
    }//GEN-LAST:event_m_jradinBoundItemStateChanged
    
    /**
     * Puts the ACL name into the read-only field and builds the three groups; only buttons added
     * here are exclusive, so a new button has to be added to its group as well.
     */
    private void initOtherComponents()
    {
        m_jtxtaclName.setText(m_aclName);
        m_butGrpTrafficPattern = new ButtonGroup();
        m_butGrpTrafficPattern.add(m_jradinBound);
        m_butGrpTrafficPattern.add(m_jradoutBound);
        m_butGrpTrafficPattern.add(m_jradboth);
        
        m_butGrpLogging = new ButtonGroup();
        m_butGrpLogging.add(m_jradPermit);
        m_butGrpLogging.add(m_jraddeny);
        m_butGrpLogging.add(m_jradoff);
        m_butGrpLogging.add(m_jradon);
       
       
        
        m_butGrpPolicy = new ButtonGroup();
        m_butGrpPolicy.add(m_jradexternal);
        m_butGrpPolicy.add(m_jradlocal);
        
    }
    
    /**
     * Widgets created in initComponents; they stay null until the constructor calls it.
     */
    private JPanel m_jpnlInterfaceBase;
    private JPanel m_jpnlaclInfo;
    private JLabel m_jpnlaclName;
    private JTextField m_jtxtaclName;
    private JLabel m_jlblInterfaceName;
    private JComboBox m_jcmbInterfaceName;
    private JPanel m_jpnltrafficePattern;
    private JRadioButton m_jradinBound;
    private JRadioButton m_jradoutBound;
    private JRadioButton m_jradboth;
    private JPanel m_jpnllogging;
    private JRadioButton m_jradon;
    private JRadioButton m_jradoff;
    private JRadioButton m_jradPermit;
    private JRadioButton m_jraddeny;
    private JPanel m_jpnlpolicy;
    private JRadioButton m_jradexternal;
    private JRadioButton m_jradlocal;
    /** The names the last interface lookup found, for finished to put into the combo box. */
    private Vector m_interfaceNames;
    
    /**
     * Marks the panel busy with the wait cursor and message, adds a status entry under "ret Intf"
     * and disables the command base, then runs the lookup in a SwingWorker; finished undoes the
     * busy state on both outcomes.
     */
    private void retriveAllInterfaces()
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_aclIntf.setMessage("Processing Request, Please wait ...");       
        m_statusKey = "ret Intf";
        m_statusData = new StatusData(m_statusKey, "Getting all Interface Names");
        m_aclIntf.addStatusMessage(m_statusData);
        m_aclIntf.disableCommandBase();
       
        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {
                return getAllInterfaceNames();
            }
            
            public void finished()
            {
                // Any result other than "success", compared ignoring case, is treated as an error
                // message and shown with FAILED. SUCCESS marks success.
                String status = this.get().toString();
                if (status.equalsIgnoreCase("success"))
                {
                    // Clears first so a repeated lookup replaces the items instead of appending;
                    // m_interfaceNames is read only here, after getAllInterfaceNames has set it
                    // and returned "success".
                    m_jcmbInterfaceName.removeAllItems();
                    for (int i = 0; i < m_interfaceNames.size(); i++)
                    {
                        m_jcmbInterfaceName.addItem(m_interfaceNames.elementAt(i));
                    }
                    m_aclIntf.updateStatusMessage(m_statusKey,
                    StatusData.SUCCESS, "Got all Interface Names");
                }
                else
                {
                    m_aclIntf.updateStatusMessage(m_statusKey,
                    StatusData.FAILED,status);
                }
                // Runs on both branches, so a failed lookup still re-enables the command base and
                // resets the cursor.
                m_aclIntf.enableCommandBase();
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        };
        
        worker.start();
    }
    
    /**
     * Collects the interface names from the NE's cache into m_interfaceNames, which finished puts
     * into the combo box on the event thread. Returns "success" or the exception message (the
     * exception itself when it has no message).
     */
    final String getAllInterfaceNames()
    {
        try
        {
            // Only the keys of the interface data map are used, turned into names with toString.
            Enumeration enume = NECltCache.instance(m_neName).getInterfaceConfigCache().getAllInterfacesData().keys();
            Vector names = new Vector();
            String nm;
            while(enume.hasMoreElements())
            {
                nm = enume.nextElement().toString();
                // Skips en0 and lo0, ignoring case: keys en0, eth1 and LO0 give the list [eth1].
                if ((nm.equalsIgnoreCase("en0")) || (nm.equalsIgnoreCase("lo0")))
                {
                }
                else
                {
                    names.addElement(nm);
                }
            }
            // The list is built in a local and assigned in one step, so finished never sees a
            // partly filled list.
            m_interfaceNames = names;
            return "success";
        }
        catch(Exception e)
        {
            // On failure the list is left as it was. The exception message, or the exception
            // itself when it has none, becomes the status.
            return e.getMessage() != null ? e.getMessage() : e.toString();
        }
    }
    
    
    /**
     * Public entry for applying the ACL, also called by the apply handler: the same busy and
     * status steps as retriveAllInterfaces, but under key "New Inf" and with
     * createACLInterfaceObject as the work.
     */
    public void processCreate()
    {
       setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
       m_aclIntf.setMessage("Processing Request, Please wait ...");       
       m_statusKey = "New Inf";
       m_statusData = new StatusData(m_statusKey, "Creating ACL Interface");
       m_aclIntf.addStatusMessage(m_statusData);
       m_aclIntf.disableCommandBase();
       
       SwingWorker worker = new SwingWorker()
       {
           public Object construct()
           {
               return createACLInterfaceObject();
           }
           
           public void finished()
           {
               String status = this.get().toString();
               // A returned "Please select an interface" is not "success", so it shows as FAILED
               // with that text.
               if (status.equalsIgnoreCase("success"))
               {
                  
                   m_aclIntf.updateStatusMessage(m_statusKey,
                   StatusData.SUCCESS, "Interface Created");
               }
               else
               {
                   m_aclIntf.updateStatusMessage(m_statusKey,
                   StatusData.FAILED,status);
               }
               m_aclIntf.enableCommandBase();
               setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
           }
       };
       
        worker.start();
    }
    
    /**
     * Builds an ACLInterface from the current selections and applies it on m_neName. Returns
     * "success" or the exception message (the exception itself when it has no message).
     */
    final String createACLInterfaceObject()
    {
        NEIntfFactory neIntfFactory = null;
        ACLInterface acli = new ACLInterface();
        // The ACL name comes from the text field, which initOtherComponents set to m_aclName.
        acli.m_aclName = m_jtxtaclName.getText();
        // An interface must be selected. With an empty list getSelectedItem returns null, and
        // that is reported as the status without a request.
        if (m_jcmbInterfaceName.getSelectedItem() == null)
        {
            return "Please select an interface";
        }
        acli.m_interfaceName = m_jcmbInterfaceName.getSelectedItem().toString();
        // The three radio fields are copied as they are; a group with no choice made yet
        // contributes null.
        acli.m_trafficPattern =m_strTrafficPattern;
        acli.m_log = m_strLogging;
        acli.m_policyStatus = m_strPolicy;
        
        
        ClientDebug.print("ACLInterface Object:->"+acli.toString());
        
        // The factory comes from the shared client processor; the request goes to
        // getACLManagementIntf().applyACLInterface with the element name and the built object.
        ClientProcessor clientProcessor = RSActions.getClientProcessor() ;
        try
        {
            neIntfFactory = clientProcessor.getNEIntfFactory();
            neIntfFactory.getACLManagementIntf().applyACLInterface(m_neName, acli);
            return "success";
        }
        catch (Exception e)
        {
            return e.getMessage() != null ? e.getMessage() : e.toString();
        }
        finally
        {
            // The factory is removed as an EJB whether the apply succeeded or threw; an error here
            // is only printed and never changes the returned status.
            try
            {
                ((EJBObject) neIntfFactory).remove();
            }
            catch (Exception e)
            {
                ClientDebug.print("Error while removing NEIntfFactoryBean:"+e.getMessage());
            } 
        }
    }
    
    
    
}
