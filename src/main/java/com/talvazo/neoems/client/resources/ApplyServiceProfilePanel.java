/*
 * Builds a Swing panel that applies a service profile of one NE to either a single VirtualChannel
 * or a VCGroup, chosen with two radio buttons. On construction, LoadServiceProfilesWorker fills
 * the profile combo. Each radio click starts LoadVCsWorker or LoadVCGroupsWorker, which fills the
 * list model and the shared m_vcsOrVCGroups vector in the same order. Apply disables the controls,
 * adds an entry to the status panel and starts ApplyServiceWorker. That worker maps the selected
 * row back into the vector and re-enables the view when it is done. Add and delete events from the
 * observer broker keep the combo's names in step with the NE's profiles.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Fields without the private modifier are read and written directly by the worker classes in this
 * package, so their types and meaning must stay in step with those workers.
 */
public class ApplyServiceProfilePanel extends javax.swing.JPanel implements NeoEmsObserver {

	/** Creates new form ApplyServiceProfilePanel
	 */
	public ApplyServiceProfilePanel(String neName, JLabel jlblStatus, StatusPanel statusPanel) {
		m_neName=neName;
		m_jlblStatus=jlblStatus;
		m_statusPanel=statusPanel;
		// The cache is looked up once per panel by NE name, and every worker reaches the ATM cache
		// through it, so it must be set before initOtherComponents starts the first worker.
		m_cltCache=NECltCache.instance(m_neName);
		initComponents();
		// Must follow initComponents, because the text field and radio buttons used here are null
		// until initComponents creates them.
		initOtherComponents();
	}
	
	private void initOtherComponents()
	{
		m_jtxtNEName.setText(m_neName);
	    // Grouping makes the two radio buttons mutually exclusive, which ApplyServiceWorker relies
	    // on when it treats "VCL not selected" as the VCGroup case; neither button is selected at
	    // start.
	    m_buttongroup = new ButtonGroup();
	    m_buttongroup.add(m_jradVCL);
	    m_buttongroup.add(m_jradVCGroup);
	    // Details and New Service are created and wired but kept hidden, so only Apply and Close
	    // show in the command row.
	    m_jbutDetails.setVisible(false);
	    m_jbutNewService.setVisible(false);
		// Profiles load off the event thread, and the combo stays empty until the worker's
		// finished step adds the names.
		LoadServiceProfilesWorker swingWorker = new LoadServiceProfilesWorker(this);
		swingWorker.start();
	}
	private void initComponents() {//GEN-BEGIN:initComponents
        m_jpnlMain = new javax.swing.JPanel();
        m_jpnlCommands = new javax.swing.JPanel();
        m_jbutNewService = new javax.swing.JButton();
        m_jbutApply = new javax.swing.JButton();
        m_jbutClose = new javax.swing.JButton();
        m_jscpVCs = new javax.swing.JScrollPane();
        m_jlstVCs = new javax.swing.JList();
        m_jpnlType = new javax.swing.JPanel();
        m_jlblType = new javax.swing.JLabel();
        m_jradVCL = new javax.swing.JRadioButton();
        m_jradVCGroup = new javax.swing.JRadioButton();
        m_jpnlInfo = new javax.swing.JPanel();
        m_jlblNEName = new javax.swing.JLabel();
        m_jlblServiceName = new javax.swing.JLabel();
        m_jcmbService = new javax.swing.JComboBox();
        m_jtxtNEName = new javax.swing.JTextField();
        m_jbutDetails = new javax.swing.JButton();

        setLayout(new java.awt.GridBagLayout());

        m_jpnlMain.setLayout(new java.awt.GridBagLayout());

        m_jpnlMain.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Apply Service Profile"));
        m_jbutNewService.setText("New Service");
        m_jbutNewService.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutNewServiceActionPerformed(evt);
            }
        });

        m_jpnlCommands.add(m_jbutNewService);

        m_jbutApply.setText("Apply");
        m_jbutApply.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutApplyActionPerformed(evt);
            }
        });

        m_jpnlCommands.add(m_jbutApply);

        m_jbutClose.setText("Close");
        m_jbutClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutCloseActionPerformed(evt);
            }
        });

        m_jpnlCommands.add(m_jbutClose);

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 25.0;
        m_jpnlMain.add(m_jpnlCommands, gridBagConstraints1);

        m_jscpVCs.setPreferredSize(new java.awt.Dimension(200, 80));
        m_jscpVCs.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), ""));
        m_jscpVCs.setMinimumSize(new java.awt.Dimension(200, 80));
        m_jlstVCs.setPreferredSize(new java.awt.Dimension(80, 60));
        m_jlstVCs.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
        m_jscpVCs.setViewportView(m_jlstVCs);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 25.0;
        // Only the list's constraints carry a vertical weight in m_jpnlMain, so extra height goes
        // to the list while the type, info and command rows keep their preferred height.
        gridBagConstraints2.weighty = 1.0;
        m_jpnlMain.add(m_jscpVCs, gridBagConstraints2);

        m_jpnlType.setBorder(new javax.swing.border.EtchedBorder());
        m_jlblType.setText("Type");
        m_jpnlType.add(m_jlblType);

        m_jradVCL.setText("VCL");
        m_jradVCL.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jradVCLActionPerformed(evt);
            }
        });

        m_jpnlType.add(m_jradVCL);

        m_jradVCGroup.setText("VCGroup");
        m_jradVCGroup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jradVCGroupActionPerformed(evt);
            }
        });

        m_jpnlType.add(m_jradVCGroup);

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.weightx = 25.0;
        m_jpnlMain.add(m_jpnlType, gridBagConstraints3);

        m_jpnlInfo.setLayout(new java.awt.GridBagLayout());

        m_jpnlInfo.setBorder(new javax.swing.border.EtchedBorder());
        m_jlblNEName.setText("NE Name");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.insets = new Insets(5, 10, 5, 10);
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        m_jpnlInfo.add(m_jlblNEName, gridBagConstraints6);

        m_jlblServiceName.setText("Service Profile Name");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.insets = new Insets(5, 10, 5, 10);
        gridBagConstraints7.anchor = GridBagConstraints.WEST;
        m_jpnlInfo.add(m_jlblServiceName, gridBagConstraints7);

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.insets = new Insets(5, 10, 5, 10);
        gridBagConstraints8.anchor = GridBagConstraints.WEST;
        m_jpnlInfo.add(m_jcmbService, gridBagConstraints8);

        m_jtxtNEName.setEditable(false);
        m_jtxtNEName.setColumns(12);
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.insets = new Insets(5, 10, 5, 10);
        gridBagConstraints9.anchor = GridBagConstraints.WEST;
        m_jpnlInfo.add(m_jtxtNEName, gridBagConstraints9);

        m_jbutDetails.setText("Details");
        m_jbutDetails.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutDetailsActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 2;
        gridBagConstraints10.gridy = 1;
        m_jpnlInfo.add(m_jbutDetails, gridBagConstraints10);

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.weightx = 25.0;
        m_jpnlMain.add(m_jpnlInfo, gridBagConstraints11);

        GridBagConstraints gridBagConstraints9_Main = new GridBagConstraints();
        gridBagConstraints9_Main.fill = GridBagConstraints.BOTH;
        gridBagConstraints9_Main.weightx = 100.0;
        gridBagConstraints9_Main.weighty = 100.0;
        add(m_jpnlMain, gridBagConstraints9_Main);

    }//GEN-END:initComponents

    private void m_jradVCGroupActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jradVCGroupActionPerformed
    	// A fresh model and vector replace the previous load's data, so VCL rows are never mixed
    	// with group rows; the list keeps showing its old model until the worker's finished step
    	// sets the new one.
    	m_lstModelVCLs = new DefaultListModel();
    	m_vcsOrVCGroups= new Vector();
    	m_lstModelVCLs.removeAllElements();
    	LoadVCGroupsWorker swingWorker = new LoadVCGroupsWorker(this);
    	swingWorker.start();
    }//GEN-LAST:event_m_jradVCGroupActionPerformed

    private void m_jradVCLActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jradVCLActionPerformed
    	m_lstModelVCLs = new DefaultListModel();
    	m_vcsOrVCGroups= new Vector();
    	m_lstModelVCLs.removeAllElements();
		// Only this branch sets the busy text; LoadVCsWorker later replaces it with "Ready" or a
		// result message.
		m_jlblStatus.setText("Processing Request, Please wait ...");
        LoadVCsWorker swingWorker = new LoadVCsWorker(this);
        swingWorker.start();
    }//GEN-LAST:event_m_jradVCLActionPerformed

    private void m_jbutNewServiceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jbutNewServiceActionPerformed
    }//GEN-LAST:event_m_jbutNewServiceActionPerformed

    private void m_jbutApplyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jbutApplyActionPerformed
		m_jlblStatus.setText("Processing Request, Please wait ...");
		// Disabling Apply, Close, the list, the radios and the combo keeps the selection the
		// worker reads from changing, and stops the panel being closed until ApplyServiceWorker
		// calls enableView.
		disableView();
		// The key ties this request to its status entry, and ApplyServiceWorker updates the entry
		// under the same key, so it must be set before the worker starts; concatenating with ""
		// makes the id text, for example 17 becomes "17".
		m_statusKey = m_statusPanel.getuniqueId()+"";
		m_statusData = new StatusData(m_statusKey, "Applying Service");
		m_statusPanel.addStatus(m_statusData);
		ApplyServiceWorker swingWorker = new ApplyServiceWorker(this);
		swingWorker.start();
    }//GEN-LAST:event_m_jbutApplyActionPerformed

    private void m_jbutCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jbutCloseActionPerformed
        // remove this panel
        JPanel panel = (JPanel)getParent();
        // Assumes the parent is a JPanel, because any other container makes the cast throw;
        // updateUI on the parent refreshes it after this panel is removed.
        panel.remove(this);
        panel.updateUI();
    }//GEN-LAST:event_m_jbutCloseActionPerformed

    private void m_jbutDetailsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jbutDetailsActionPerformed
    }//GEN-LAST:event_m_jbutDetailsActionPerformed

	/* (non-Javadoc)
	 * @see com.talvazo.neoems.cltfrm.broker.NeoEmsObserver#update(java.lang.Object)
	 */
	public void update(Object observed) {
		
		// The object is cast to ClientMessage and then to EventMessage, so anything else delivered
		// here throws ClassCastException; command codes other than 1, 2 and 3 match no case and
		// are ignored.
		ClientMessage clientMessage = (ClientMessage) observed;
		// command codes: 1 = add, 2 = delete, 3 = modify
		switch (((EventMessage) clientMessage).getCommandCode()) {
			case 1:
				processAddMessage(clientMessage);
				break;
			case 3:
				processModifyMessage(clientMessage);
				break;
			case 2:
				processDeleteMessage(clientMessage);
				break;
		}
	}

	private void processAddMessage(ClientMessage message) {
		// Events for other NEs return early, and for this NE only type 1204 is handled.
		int msgTargetNEObject = ((EventMessage)message).getType();
		RSObjectKey objectKey = (RSObjectKey)((EventMessage)message).getKey();
		String neName = objectKey.m_neName;
		String serviceProfileName = objectKey.m_objectIdentifier.toString();
		
		// checking is for NE of interest
		if (!(neName.equals(m_neName))) {
			return;
		}
		switch (msgTargetNEObject) {
		// service profile objects
		case 1204:
			// addItem does not check for an existing entry, so a repeated add event for the same
			// identifier lists the name twice.
			m_jcmbService.addItem(serviceProfileName);
			m_jcmbService.updateUI();
		}		
	}

	private void processDeleteMessage(ClientMessage message) {
		int msgTargetNEObject = ((EventMessage)message).getType();
		RSObjectKey objectKey = (RSObjectKey)((EventMessage)message).getKey();
		String neName = objectKey.m_neName;
		String serviceProfileName = objectKey.m_objectIdentifier.toString();
		
		// checking is for NE of interest
		if (!(neName.equals(m_neName))) {
			return;
		}
		switch (msgTargetNEObject) {
		// service profile objects
		case 1204:
			// Drops the first entry equal to the identifier text; a name that is not in the combo
			// leaves it unchanged.
			m_jcmbService.removeItem(serviceProfileName);
			m_jcmbService.updateUI();
		}		
	}
	/**
	 * Reads the key and checks the NE like the other handlers, but neither branch changes the
	 * combo, so a modify event has no visible effect here.
	 */
	private void processModifyMessage(ClientMessage message) {
		RSObjectKey objectKey = (RSObjectKey)((EventMessage)message).getKey();
		String neName = objectKey.m_neName;
		objectKey.m_objectIdentifier.toString();
		
		// checking is for NE of interest
		if (!(neName.equals(m_neName))) {
			return;
		}
	}
	/**
	 * Package-private so ApplyServiceWorker can call it; it turns back on the same controls that
	 * disableView turns off.
	 */
	final void enableView()
	{
		m_jbutApply.setEnabled(true);
    	m_jbutClose.setEnabled(true);
    	m_jlstVCs.setEnabled(true);
		m_jradVCGroup.setEnabled(true);
		m_jradVCL.setEnabled(true);			
		m_jcmbService.setEnabled(true);
	}
	
	/**
	 * Called only by the Apply handler.
	 */
	private void disableView()
	{
		m_jbutApply.setEnabled(false);
    	m_jbutClose.setEnabled(false);
    	m_jlstVCs.setEnabled(false);
		m_jradVCGroup.setEnabled(false);
		m_jradVCL.setEnabled(false);			
		m_jcmbService.setEnabled(false);
	}
	
	//
	// Instance Variables
	//
	String m_neName;
    private String m_portName;
	JLabel m_jlblStatus;
	StatusPanel m_statusPanel;
	/**
	 * Replaced on each Apply and holds the key of the latest status entry, which the workers pass
	 * to updateStatus.
	 */
	String m_statusKey;
	private StatusData m_statusData;
	
	NECltCache m_cltCache;
	/**
	 * Shared between the radio handlers and the loader workers: it is replaced on each radio
	 * click, then appended to by the worker before being set on m_jlstVCs.
	 */
	DefaultListModel m_lstModelVCLs;
	private ButtonGroup m_buttongroup; 
	/**
	 * Holds VirtualChannel objects after a VCL load and VCGroup objects after a VCGroup load, and
	 * row i of the list names element i. ApplyServiceWorker relies on this to turn the selected
	 * row index back into an object; for example, selecting the third row applies the profile to
	 * elementAt(2).
	 */
	Vector m_vcsOrVCGroups;
	
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel m_jpnlMain;
    private javax.swing.JPanel m_jpnlCommands;
    private javax.swing.JButton m_jbutNewService;
    private javax.swing.JButton m_jbutApply;
    private javax.swing.JButton m_jbutClose;
    private javax.swing.JScrollPane m_jscpVCs;
    /**
     * ApplyServiceWorker reads the selected index from this list and uses it as the position in
     * m_vcsOrVCGroups.
     */
    JList m_jlstVCs;
    private javax.swing.JPanel m_jpnlType;
    private javax.swing.JLabel m_jlblType;
    /**
     * Its selected state tells ApplyServiceWorker whether m_vcsOrVCGroups holds VirtualChannel or
     * VCGroup objects.
     */
    JRadioButton m_jradVCL;
    private javax.swing.JRadioButton m_jradVCGroup;
    private javax.swing.JPanel m_jpnlInfo;
    private javax.swing.JLabel m_jlblNEName;
    private javax.swing.JLabel m_jlblServiceName;
    /**
     * Its selected item is the profile name that ApplyServiceWorker passes to applyService; the
     * loader and the add and delete events change its items.
     */
    JComboBox m_jcmbService;
    private javax.swing.JTextField m_jtxtNEName;
    private javax.swing.JButton m_jbutDetails;
    // End of variables declaration//GEN-END:variables
}
