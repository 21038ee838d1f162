/*
 * A docking panel that shows a configuration backup's text in a read-only text area, with a Close
 * button that calls closeView. The constructor stores its arguments, lays out the widgets, then
 * fills the text and title. instance() keeps one shared panel in a static field: the first call
 * builds it, and later calls return that panel and ignore their arguments until processCleanUp
 * clears the field.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.global.DockingPanel;

import java.awt.Dimension;

public class ConfigViewPanel extends DockingPanel{

    private String m_neName = null;
   private String m_viewFile = null;
    private String m_viewFileName = null;

    /**
     * Shared panel returned by instance(); null until the first call and again after
     * processCleanUp.
     */
    private static ConfigViewPanel m_configViewPanel = null;


    /** Creates new form ConfigViewPanel */
    public ConfigViewPanel(String tmpNEName,String tmpViewFileName, String tmpViewFile) {
       m_neName = tmpNEName;
       m_viewFile = tmpViewFile;
        m_viewFileName = tmpViewFileName;
        initComponents();
        initOtherComponents();
    }

  
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        m_jpnlConfigView = new javax.swing.JPanel();
        m_jscrlConfigView = new javax.swing.JScrollPane();
        m_jtxtConfigView = new javax.swing.JTextArea();
        jPanel1 = new javax.swing.JPanel();
        m_jbtnClose = new javax.swing.JButton();

        setLayout(new java.awt.GridBagLayout());

        m_jpnlConfigView.setLayout(new java.awt.GridBagLayout());

        m_jpnlConfigView.setBorder(new javax.swing.border.TitledBorder(""));
        m_jscrlConfigView.setViewportView(m_jtxtConfigView);

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 100.0;
        m_jpnlConfigView.add(m_jscrlConfigView, gridBagConstraints1);

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 90.0;
        gridBagConstraints2.weighty = 90.0;
        add(m_jpnlConfigView, gridBagConstraints2);

        jPanel1.setLayout(new java.awt.GridBagLayout());

        jPanel1.setBorder(new javax.swing.border.TitledBorder(""));
        m_jbtnClose.setText("Close");
        m_jbtnClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbtnCloseActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        jPanel1.add(m_jbtnClose, gridBagConstraints3);

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints4.weightx = 2.0;
        gridBagConstraints4.weighty = 2.0;
        add(jPanel1, gridBagConstraints4);

    }

    private void m_jbtnCloseActionPerformed(java.awt.event.ActionEvent evt) {
        closeView();
    }

     
     /**
      * Must run after initComponents, since it uses the text area. A null file body returns early,
      * leaving the panel untitled and empty but still read-only and sized 500 by 500.
      */
     private void initOtherComponents(){
        this.setPreferredSize(new Dimension(500,500));
        m_jtxtConfigView.setEditable(false);

        if( m_viewFile == null){
            return;
        }

         setTitle("Config Backup View for : " + m_viewFileName);
        
        m_jtxtConfigView.setText(m_viewFile);
        
    
     }

    /**
     * The arguments are used only when no shared panel exists yet. A second call with a different
     * file still returns the first file's view.
     */
    public static ConfigViewPanel instance(String tmpNEName, String tmpConfigFileName, String tmpConfigFile){
        if(m_configViewPanel == null){
            m_configViewPanel = new ConfigViewPanel(tmpNEName,tmpConfigFileName,tmpConfigFile);
        }

        return m_configViewPanel;
    }
    
    /**
     * Only clears the static reference, so the next instance() call builds a fresh panel; it does
     * not close or change this view.
     */
    public void processCleanUp(){
        if(m_configViewPanel == null){
            return;
        }
        
       
        m_configViewPanel = null;
    }
    
    
   
    private javax.swing.JPanel m_jpnlConfigView;
    private javax.swing.JScrollPane m_jscrlConfigView;
    private javax.swing.JTextArea m_jtxtConfigView;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JButton m_jbtnClose;

  
    
}
