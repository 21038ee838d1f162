/*
 * A singleton form for adding a zone. It has a name field, an optional location field, Apply and
 * Close buttons, and a status list that can be collapsed. Pressing Enter in the name field or
 * clicking Apply calls processAddDomain. That method rejects a blank name, locks the inputs,
 * records a status entry and runs addDomain on a SwingWorker. addDomain checks the name against
 * existing domains, subnets and NEs through ServerBroker before asking the domain management
 * interface to create it. The worker's finished() then unlocks the form and marks the entry by
 * comparing the returned string with "Ready". processCleanUp clears the static instance so the
 * next instance() call builds a fresh form.
 */
package com.talvazo.neoems.client.common;

import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.client.global.ValidationDocument;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.mo.basemo.DomainData;
import com.talvazo.neoems.mo.basemo.DomainIntf;
import com.talvazo.neoems.nbinterfaces.DomainMgmtIntf;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class DomainPanel extends DockingPanel{
    /**
     * Passed, together with 3, to the ValidationDocument that the constructor installs on the name
     * field.
     */
    private static final int DOMAIN_NAME_LENGTH = 20;
    /**
     * Holds the only form. instance() creates it lazily and processCleanUp sets it back to null.
     */
    private static DomainPanel m_domainPanel=null;
    StatusPanel m_statusPanel;
    /**
     * Set for each request and read later by the worker's finished(). disableView keeps Apply and
     * the name field off until then, so no second request can replace the key while one is
     * running.
     */
    String m_statusKey;
    private StatusData m_statusData=null;

    /** Creates new form DomainPanel.
     */
    private DomainPanel() {
        // initComponents must run first because initOtherComponents uses the status button and the
        // process-status panel it creates.
        initComponents();
        initOtherComponents();
        setTitle("Add Zone");
        // The document is swapped in after initComponents, so the name field's input rules come
        // from ValidationDocument.
        m_jtxtDomain.setDocument(new ValidationDocument
        (3, DOMAIN_NAME_LENGTH));
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        m_jpnlBorder = new javax.swing.JPanel();
        m_jlblDomain = new javax.swing.JLabel();
        m_jtxtDomain = new javax.swing.JTextField();
        m_jlblLocation = new javax.swing.JLabel();
        m_jtxtLocation = new javax.swing.JTextField();
        m_jpnlCommands = new javax.swing.JPanel();
        m_jbutApply = new javax.swing.JButton();
        m_jbutClose = new javax.swing.JButton();
        m_jpnlStatusBar = new javax.swing.JPanel();
        m_jbutStatusView = new javax.swing.JButton();
        m_jlblStatusBar = new javax.swing.JLabel();
        m_jpnlProcessStatus = new javax.swing.JPanel();

        // The form is a column: the bordered input panel at gridy 0, the buttons at gridy 1, and
        // the status bar added last.
        setLayout(new java.awt.GridBagLayout());

        m_jpnlBorder.setLayout(new java.awt.GridBagLayout());

        m_jpnlBorder.setPreferredSize(new java.awt.Dimension(400, 200));
        m_jpnlBorder.setBorder(new javax.swing.border.EtchedBorder());
        m_jpnlBorder.setMinimumSize(new java.awt.Dimension(400, 200));
        m_jlblDomain.setPreferredSize(new java.awt.Dimension(100, 12));
        m_jlblDomain.setMinimumSize(new java.awt.Dimension(100, 12));
        m_jlblDomain.setText("Zone Name");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlBorder.add(m_jlblDomain, gridBagConstraints);

        m_jtxtDomain.setPreferredSize(new java.awt.Dimension(150, 16));
        m_jtxtDomain.setMinimumSize(new java.awt.Dimension(150, 16));
        // Every typed character reaches m_jtxtDomainKeyTyped, which acts only on Enter.
        m_jtxtDomain.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                m_jtxtDomainKeyTyped(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlBorder.add(m_jtxtDomain, gridBagConstraints);

        m_jlblLocation.setPreferredSize(new java.awt.Dimension(100, 12));
        m_jlblLocation.setMinimumSize(new java.awt.Dimension(100, 12));
        m_jlblLocation.setText("Location");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlBorder.add(m_jlblLocation, gridBagConstraints);

        m_jtxtLocation.setPreferredSize(new java.awt.Dimension(150, 16));
        m_jtxtLocation.setMinimumSize(new java.awt.Dimension(150, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        m_jpnlBorder.add(m_jtxtLocation, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        // The weights of 100 give this panel the extra space when the form grows, so the button
        // row and status bar keep their preferred height.
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        add(m_jpnlBorder, gridBagConstraints);

        // Right-aligned flow, so Apply and Close sit at the right edge with 5-pixel gaps.
        m_jpnlCommands.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 5));

        m_jbutApply.setPreferredSize(new java.awt.Dimension(80, 23));
        m_jbutApply.setMaximumSize(new java.awt.Dimension(80, 23));
        m_jbutApply.setText("Apply ");
        m_jbutApply.setMinimumSize(new java.awt.Dimension(80, 23));
        m_jbutApply.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutApplyActionPerformed(evt);
            }
        });

        m_jpnlCommands.add(m_jbutApply);

        m_jbutClose.setPreferredSize(new java.awt.Dimension(80, 23));
        m_jbutClose.setMaximumSize(new java.awt.Dimension(80, 23));
        m_jbutClose.setText("Close");
        m_jbutClose.setMinimumSize(new java.awt.Dimension(80, 23));
        m_jbutClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutCloseActionPerformed(evt);
            }
        });

        m_jpnlCommands.add(m_jbutClose);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        gridBagConstraints.weightx = 100.0;
        add(m_jpnlCommands, gridBagConstraints);

        m_jpnlStatusBar.setLayout(new java.awt.GridBagLayout());

        // Draws a one-pixel white line along the top edge only, setting the status bar apart from
        // the buttons.
        m_jpnlStatusBar.setBorder(new javax.swing.border.MatteBorder(1, 0, 0, 0, new java.awt.Color(255, 255, 255)));
        m_jbutStatusView.setPreferredSize(new java.awt.Dimension(34, 16));
        m_jbutStatusView.setMaximumSize(new java.awt.Dimension(34, 16));
        m_jbutStatusView.setMinimumSize(new java.awt.Dimension(34, 16));
        m_jbutStatusView.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutStatusViewActionPerformed(evt);
            }
        });

        // Column 1 places the toggle button to the right of the status label in column 0.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        m_jpnlStatusBar.add(m_jbutStatusView, gridBagConstraints);

        m_jlblStatusBar.setPreferredSize(new java.awt.Dimension(175, 12));
        m_jlblStatusBar.setText("Ready");
        m_jlblStatusBar.setMaximumSize(new java.awt.Dimension(175, 12));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        m_jpnlStatusBar.add(m_jlblStatusBar, gridBagConstraints);

        m_jpnlProcessStatus.setLayout(new java.awt.BorderLayout());

        // Spans both columns below the label. initOtherComponents hides it at start and the status
        // button toggles it.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        m_jpnlStatusBar.add(m_jpnlProcessStatus, gridBagConstraints);

        // No grid position is set, so GridBagLayout's default relative placement positions the
        // status bar.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        add(m_jpnlStatusBar, gridBagConstraints);

    }//GEN-END:initComponents
    
    
    /**
     * Flips the process-status panel's visibility, then pack() resizes the frame so the panel's
     * space opens or closes.
     */
    private void m_jbutStatusViewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jbutStatusViewActionPerformed
        if(m_jpnlProcessStatus.isVisible()){
            m_jpnlProcessStatus.setVisible(false);
        }else{
            m_jpnlProcessStatus.setVisible(true);
        }
        pack();
    }//GEN-LAST:event_m_jbutStatusViewActionPerformed
    
    final void m_jtxtDomainKeyTyped(KeyEvent l_objKeyEvent) {
        // keyTyped reports Enter as '\n'. Every other character is left to the field's document.
        if(l_objKeyEvent.getKeyChar()!='\n') return;
        processAddDomain();
    }
    
    private void m_jbutCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jbutCloseActionPerformed
        closeView();
    }//GEN-LAST:event_m_jbutCloseActionPerformed
    
    private void m_jbutApplyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jbutApplyActionPerformed
        processAddDomain();
    }//GEN-LAST:event_m_jbutApplyActionPerformed
    
    
    private void initOtherComponents(){
        // The StatusPanel receives the toggle button it works with, then fills the centre of the
        // hidden process-status panel.
        m_statusPanel= new StatusPanel(m_jbutStatusView);
        m_jpnlProcessStatus.add(m_statusPanel,BorderLayout.CENTER);
        m_jpnlProcessStatus.setVisible(false);
        setResizable(false);
        setMnemonics();
    }
    
    private void setMnemonics(){
        m_jbutClose.setMnemonic(KeyEvent.VK_C);
        m_jbutApply.setMnemonic(KeyEvent.VK_A);
    }
    
    
    /**
     * Builds the form on the first call and returns the same object until processCleanUp clears
     * the field.
     */
    public static DomainPanel instance(){
        if(m_domainPanel==null)
            m_domainPanel=new DomainPanel();
        return m_domainPanel;
    }
    
    /**
     * Close is disabled too, so the form cannot be closed while a request runs. The location field
     * stays editable.
     */
    private void disableView(){
        m_jtxtDomain.setEnabled(false);
        m_jbutClose.setEnabled(false);
        m_jbutApply.setEnabled(false);
    }
    
    /**
     * Package-private so the worker's finished() can restore the inputs.
     */
    final void enableView(){
        m_jtxtDomain.setEnabled(true);
        m_jbutClose.setEnabled(true);
        m_jbutApply.setEnabled(true);
    }
    
    private void processAddDomain(){
        // A name made only of spaces is rejected. A name that passes is sent untrimmed by
        // addDomain, so " A " keeps its spaces.
        if(m_jtxtDomain.getText().trim().length()==0){
            JOptionPane.showMessageDialog(null,"Please enter the name of the Zone");
            return;
        }
        // The cursor, locked inputs, status text and status entry are all set before the worker
        // starts, so the user sees the request as pending at once.
        setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
        disableView();
        
        m_jlblStatusBar.setText("Processing Request, Please wait ...");
        // The append("") turns the panel's unique id into the String key later used by
        // updateStatus.
        m_statusKey = new StringBuffer().append(m_statusPanel.getuniqueId()).append("").toString();
        m_statusData = new StatusData( m_statusKey, "Adding Zone");
        m_statusPanel.addStatus(m_statusData);
        
        // construct() does the server work through addDomain. finished() applies the outcome to
        // the widgets.
        SwingWorker l_objWorker = new SwingWorker() {
            public Object construct() {
                return addDomain();
            }
            
            public void finished () {
                setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
                // get() returns construct's result. addDomain returns a non-null string on every
                // path, so toString() has a value to work on.
                String status=get().toString();
                
                enableView();
                m_jlblStatusBar.setText(status);
                
                // "Ready" is addDomain's success value. On success the field is cleared and the
                // entry marked SUCCESS; otherwise it is marked FAILED and carries the error text.
                if (status.equals("Ready")) {
                    m_jtxtDomain.setText("");
                    m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS,"");
                } else {
                    m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED,status);
                    
                }
                // Focus returns to the name field for the next entry, whether the add succeeded or
                // failed.
                m_jtxtDomain.requestFocus();
            }
        };
        
        l_objWorker.start();
        
    }
    
    
    /**
     * The result stays "Ready" unless the name is already taken or a call throws. Either of those
     * stores a message shown in the status bar and the status entry.
     */
    final String  addDomain() {
        String l_strResult = "Ready";
        
        DomainMgmtIntf l_objDomainMgmt = null;
        String domainName = m_jtxtDomain.getText();
        
        // Location is stored only when it has non-blank text, and it is stored untrimmed. A blank
        // location leaves the map empty.
        HashMap m_map = new HashMap();
        if(m_jtxtLocation.getText().trim().length()!=0)
            m_map.put("Location",m_jtxtLocation.getText());
        
        DomainData l_objDomainData = new DomainData();
        l_objDomainData.m_name = domainName;
        l_objDomainData.m_userData = m_map;
        try {
            ServerBroker l_objTempBroker = ServerBroker.instance();
            // The name must be unused as a domain, a subnet and an NE. The checks run in that
            // order and stop at the first match.
            if(l_objTempBroker.doesDomainExist(domainName) || l_objTempBroker.doesSubnetExist(domainName) || l_objTempBroker.doesNEExist(domainName)) {
                l_strResult="This Name is already in use";
            } else {
                // A ClassCastException from the DomainIntf cast would land in the catch below and
                // be reported as "Process Failed : ".
                l_objDomainMgmt = ServerBroker.instance().getDomainMgmtIntf();
                ((DomainIntf) l_objDomainMgmt).addDomain(domainName,l_objDomainData);
            }
        }catch(Exception exp){
            // Example: "Domain x exists" becomes "Process Failed : Zone x exists". Only the first
            // "Domain" is replaced. A null message gives just "Process Failed : ".
            String errorMsg = exp.getMessage();
            if (errorMsg != null) {
                // show "Zone" instead of "Domain" in server messages
                int replaceFrom = errorMsg.indexOf("Domain");
                if (replaceFrom != -1) {
                    String head = errorMsg.substring(0, replaceFrom);
                    String tail = errorMsg.substring(replaceFrom + "Domain".length());
                    errorMsg = head + "Zone" + tail;
                }
                l_strResult = "Process Failed : " + errorMsg;
            } else {
                l_strResult = "Process Failed : ";
            }
        } finally {
            // l_objDomainMgmt stays null when the name is already in use or the lookup throws. remove()
            // then fails on null and the empty catch absorbs it, so the finally block never
            // replaces the result string.
            try {
                l_objDomainMgmt.remove();
            } catch (Exception ex){}
        }
        return (l_strResult);
    }
    
    public void showAsInternalFrame(JDesktopPane desktopPane)
    {
        
        // The field gets focus after the superclass has shown the frame on the desktop.
        super.showAsInternalFrame(desktopPane);
        m_jtxtDomain.requestFocus();
        
    }
    
    
    
    public void processPostShow()
    {
        m_jtxtDomain.requestFocus();
    }
    
    /**
     * After this, instance() builds a new form. Anyone still holding this object keeps using it.
     */
    public void processCleanUp(){
        if(m_domainPanel!=null){
            m_domainPanel=null;
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel m_jpnlBorder;
    private javax.swing.JLabel m_jlblDomain;
    /**
     * Package-private, like m_jlblStatusBar below, so code in this package can reach the name
     * field.
     */
    JTextField m_jtxtDomain;
    private javax.swing.JLabel m_jlblLocation;
    private javax.swing.JTextField m_jtxtLocation;
    private javax.swing.JPanel m_jpnlCommands;
    private javax.swing.JButton m_jbutApply;
    private javax.swing.JButton m_jbutClose;
    private javax.swing.JPanel m_jpnlStatusBar;
    private javax.swing.JButton m_jbutStatusView;
    JLabel m_jlblStatusBar;
    private javax.swing.JPanel m_jpnlProcessStatus;
    // End of variables declaration//GEN-END:variables
    
}
