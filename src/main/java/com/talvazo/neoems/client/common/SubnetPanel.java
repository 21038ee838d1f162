/*
 * A singleton Swing docking panel for adding a group under the zone shown in its label. Apply or
 * Enter checks that a name was typed, disables the controls and adds an entry to the status list.
 * It then calls the server through addSubNet on a SwingWorker background thread, and finished()
 * re-enables the view and marks the entry SUCCESS or FAILED. instance() registers the panel with
 * ServerBroker under type 0, and update() closes the view when a type 0, command 2 message names
 * the zone stored by initialiseView. initialiseView must run before such a message arrives,
 * because update compares against the stored zone name. processCleanUp undoes the registration.
 */
package com.talvazo.neoems.client.common;

import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.client.global.ValidationDocument;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.mo.basemo.SubNetData;
import com.talvazo.neoems.nbinterfaces.SubnetMgmtIntf;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.util.HashMap;

import javax.swing.JDesktopPane;
import javax.swing.JOptionPane;

/** This is the view which is used for Adding a Subnet.  
    The view allows the user to enter the name for the
    Subnet being added.The View expects the user to pick up the Domain Name from
    a view where he was trying to add a subnet
    */
public class SubnetPanel extends DockingPanel implements NeoEmsObserver {
	/**
	 * Upper bound handed to the ValidationDocument installed on the group-name field in the
	 * constructor.
	 */
	private static final int SUBNET_NAME_LENGTH = 20;
	/**
	 * The single shared panel, created lazily by instance() and reset to null by processCleanUp so
	 * the next instance() call builds a new one.
	 */
	private static SubnetPanel m_subnetPanel;
	/**
	 * The zone name last given to initialiseView; update compares incoming message keys against
	 * it.
	 */
	private java.lang.String m_sCurDomain;
	/**
	 * Set once a request passes the blank-name check and cleared in finished(); while it is set,
	 * initialiseView ignores calls, so the zone cannot change under a running request.
	 */
	boolean m_viewInProcess = false;
	StatusPanel m_statusPanel;
	/**
	 * Key of the status entry for the current request, made from the status panel's unique id;
	 * finished() uses it to update that same entry.
	 */
	String m_statusKey;
	private StatusData m_statusData;
	private javax.swing.JPanel m_jpnlCommands;
	private javax.swing.JButton m_jbtnApply;
	private javax.swing.JButton m_jbtnClose;
	private javax.swing.JPanel m_jpnlSubnet;
	private javax.swing.JLabel m_jlblDomain;
	private javax.swing.JLabel m_jlblDomainName;
	private javax.swing.JLabel m_jlblSubnet;
	javax.swing.JTextField m_jtxtSubnetName;
	private javax.swing.JLabel m_jlblLocaion;
	private javax.swing.JTextField m_jtxtLocation;
	private javax.swing.JPanel m_jpnlStatusbar;
	private javax.swing.JButton m_jbutStatusView;
	javax.swing.JLabel m_jlblStatus;
	private javax.swing.JPanel m_jpnlProcessStatus;

	/**
	 * initComponents must run first because initOtherComponents places the status panel into
	 * components it creates. setDocument then replaces the group-name field's document, so the
	 * length rule applies to everything typed afterwards.
	 */
	private SubnetPanel() {
		initComponents();
		initOtherComponents();
		setTitle("Add Group");
		m_jtxtSubnetName.setDocument(new ValidationDocument(3, SUBNET_NAME_LENGTH));
	}

	/**
	 * The outer GridBagLayout stacks three rows: the input panel at row 0 takes the extra space,
	 * the Apply and Close buttons are at row 1, and the status bar is at row 2.
	 */
	private void initComponents() {// GEN-BEGIN:initComponents
		// Code for creation of the panel's and assigning to different groups
		m_jpnlCommands = new javax.swing.JPanel();
		m_jbtnApply = new javax.swing.JButton();
		m_jbtnClose = new javax.swing.JButton();
		m_jpnlSubnet = new javax.swing.JPanel();
		m_jlblDomain = new javax.swing.JLabel();
		m_jlblDomainName = new javax.swing.JLabel();
		m_jlblSubnet = new javax.swing.JLabel();
		m_jtxtSubnetName = new javax.swing.JTextField();
		m_jlblLocaion = new javax.swing.JLabel();
		m_jtxtLocation = new javax.swing.JTextField();
		m_jpnlStatusbar = new javax.swing.JPanel();
		m_jbutStatusView = new javax.swing.JButton();
		m_jlblStatus = new javax.swing.JLabel();
		m_jpnlProcessStatus = new javax.swing.JPanel();
		setLayout(new java.awt.GridBagLayout());
		// Layout for the Commands panel
		m_jpnlCommands.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 5));
		m_jbtnApply.setPreferredSize(new java.awt.Dimension(81, 23));
		m_jbtnApply.setLabel("Apply");
		m_jbtnApply.setMaximumSize(new java.awt.Dimension(81, 23));
		m_jbtnApply.setMinimumSize(new java.awt.Dimension(81, 23));
		m_jbtnApply.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_jbtnApplyActionPerformed(evt);
			}
		});
		m_jpnlCommands.add(m_jbtnApply);
		m_jbtnClose.setPreferredSize(new java.awt.Dimension(81, 23));
		m_jbtnClose.setLabel("Close");
		m_jbtnClose.setMaximumSize(new java.awt.Dimension(81, 23));
		m_jbtnClose.setMinimumSize(new java.awt.Dimension(81, 23));
		m_jbtnClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_jbtnCloseActionPerformed(evt);
			}
		});
		m_jpnlCommands.add(m_jbtnClose);
		java.awt.GridBagConstraints gridBagConstraints1;
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		gridBagConstraints1.weightx = 100.0D;
		add(m_jpnlCommands, gridBagConstraints1);
		// Layout for the panel  which has all other controls
		m_jpnlSubnet.setLayout(new java.awt.GridBagLayout());
		m_jpnlSubnet.setPreferredSize(new java.awt.Dimension(400, 200));
		m_jpnlSubnet.setBorder(new javax.swing.border.EtchedBorder());
		m_jpnlSubnet.setMinimumSize(new java.awt.Dimension(400, 200));
		m_jlblDomain.setText("Zone Name");
		java.awt.GridBagConstraints gridBagConstraints2;
		gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
		m_jpnlSubnet.add(m_jlblDomain, gridBagConstraints2);
		m_jlblDomainName.setPreferredSize(new java.awt.Dimension(150, 16));
		m_jlblDomainName.setMinimumSize(new java.awt.Dimension(150, 16));
		java.awt.GridBagConstraints gridBagConstraints3;
		gridBagConstraints3 = new java.awt.GridBagConstraints();
		gridBagConstraints3.gridx = 1;
		gridBagConstraints3.gridy = 0;
		gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.insets = new java.awt.Insets(5, 5, 5, 5);
		gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
		m_jpnlSubnet.add(m_jlblDomainName, gridBagConstraints3);
		m_jlblSubnet.setText("Group Name");
		java.awt.GridBagConstraints gridBagConstraints4;
		gridBagConstraints4 = new java.awt.GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 1;
		gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints4.insets = new java.awt.Insets(5, 5, 5, 5);
		m_jpnlSubnet.add(m_jlblSubnet, gridBagConstraints4);
		m_jtxtSubnetName.setPreferredSize(new java.awt.Dimension(150, 16));
		m_jtxtSubnetName.setMinimumSize(new java.awt.Dimension(150, 16));
		// Lets Enter in the group-name field submit, just as Apply does.
		m_jtxtSubnetName.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				m_jtxtSubnetNameKeyPressed(evt);
			}
		});
		java.awt.GridBagConstraints gridBagConstraints5;
		gridBagConstraints5 = new java.awt.GridBagConstraints();
		gridBagConstraints5.gridx = 1;
		gridBagConstraints5.gridy = 1;
		gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.insets = new java.awt.Insets(5, 5, 5, 5);
		gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
		m_jpnlSubnet.add(m_jtxtSubnetName, gridBagConstraints5);
		m_jlblLocaion.setText("Location");
		java.awt.GridBagConstraints gridBagConstraints6;
		gridBagConstraints6 = new java.awt.GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		// Row 2 of the input panel holds nothing, and GridBagLayout gives an empty row no height,
		// so Location sits directly under Group Name.
		gridBagConstraints6.gridy = 3;
		gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints6.insets = new java.awt.Insets(5, 5, 5, 5);
		m_jpnlSubnet.add(m_jlblLocaion, gridBagConstraints6);
		m_jtxtLocation.setPreferredSize(new java.awt.Dimension(150, 16));
		m_jtxtLocation.setMinimumSize(new java.awt.Dimension(150, 16));
		java.awt.GridBagConstraints gridBagConstraints7;
		gridBagConstraints7 = new java.awt.GridBagConstraints();
		gridBagConstraints7.gridx = 1;
		gridBagConstraints7.gridy = 3;
		gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints7.insets = new java.awt.Insets(5, 5, 5, 5);
		m_jpnlSubnet.add(m_jtxtLocation, gridBagConstraints7);
		java.awt.GridBagConstraints gridBagConstraints;
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		gridBagConstraints.weightx = 50.0D;
		gridBagConstraints.weighty = 50.0D;
		add(m_jpnlSubnet, gridBagConstraints);
		m_jpnlStatusbar.setLayout(new java.awt.GridBagLayout());
		m_jpnlStatusbar.setBorder(new javax.swing.border.MatteBorder(1, 0, 0, 0, java.awt.Color.white));
		m_jbutStatusView.setPreferredSize(new java.awt.Dimension(34, 16));
		m_jbutStatusView.setMaximumSize(new java.awt.Dimension(34, 16));
		m_jbutStatusView.setMinimumSize(new java.awt.Dimension(34, 16));
		m_jbutStatusView.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_jbutStatusViewActionPerformed(evt);
			}
		});
		// The toggle button sits at column 1, to the right of the status label at column 0.
		java.awt.GridBagConstraints gridBagConstraints8;
		gridBagConstraints8 = new java.awt.GridBagConstraints();
		gridBagConstraints8.gridx = 1;
		gridBagConstraints8.gridy = 0;
		m_jpnlStatusbar.add(m_jbutStatusView, gridBagConstraints8);
		m_jlblStatus.setPreferredSize(new java.awt.Dimension(175, 12));
		m_jlblStatus.setText("Ready");
		m_jlblStatus.setMaximumSize(new java.awt.Dimension(175, 12));
		java.awt.GridBagConstraints gridBagConstraints9;
		gridBagConstraints9 = new java.awt.GridBagConstraints();
		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.gridy = 0;
		gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints9.weightx = 100.0D;
		m_jpnlStatusbar.add(m_jlblStatus, gridBagConstraints9);
		m_jpnlProcessStatus.setLayout(new java.awt.BorderLayout());
		java.awt.GridBagConstraints gridBagConstraints10;
		gridBagConstraints10 = new java.awt.GridBagConstraints();
		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.gridy = 1;
		// The hidden process-status area spans both columns under the status label and its toggle
		// button.
		gridBagConstraints10.gridwidth = 2;
		gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints10.weightx = 100.0D;
		m_jpnlStatusbar.add(m_jpnlProcessStatus, gridBagConstraints10);
		java.awt.GridBagConstraints gridBagConstraints11;
		gridBagConstraints11 = new java.awt.GridBagConstraints();
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.gridy = 2;
		gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints11.weightx = 100.0D;
		add(m_jpnlStatusbar, gridBagConstraints11);
	}// GEN-END:initComponents

	/**
	 * Shows or hides the status list, then pack() resizes the frame to fit the new contents.
	 */
	private void m_jbutStatusViewActionPerformed(java.awt.event.ActionEvent actionEvent) {
		if (m_jpnlProcessStatus.isVisible()) {
			m_jpnlProcessStatus.setVisible(false);
		} else {
			m_jpnlProcessStatus.setVisible(true);
		}
		pack();
	}

	/**
	 * keyPressed reports '\n' as the key character for Enter, so this check matches that key only.
	 */
	final void m_jtxtSubnetNameKeyPressed(java.awt.event.KeyEvent evt) {
		if (evt.getKeyChar() == '\n')
			processAddSubnet();
	}

	private void m_jbtnCloseActionPerformed(java.awt.event.ActionEvent evt) {
		closeView();
	}

	private void m_jbtnApplyActionPerformed(java.awt.event.ActionEvent evt) {
		processAddSubnet();
	}

	/**
	 * The blank check trims the text, but addSubNet sends the untrimmed field text. The steps here
	 * run on the event thread before the worker starts, so the controls are disabled and the
	 * status entry exists before any server call begins.
	 */
	private void processAddSubnet() {
		if (m_jtxtSubnetName.getText().trim().length() == 0) {
			JOptionPane.showMessageDialog(null, "Please enter the name of the Group");
			return;
		}
		m_viewInProcess = true;
		String sDomainName = m_jlblDomainName.getText();
		String sSubnetName = m_jtxtSubnetName.getText();
		setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		disableView();
		m_jlblStatus.setText("Processing Request, Please wait ...");
		// Adding the empty string turns the panel's unique id into the String key that StatusData
		// and updateStatus expect.
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData(m_statusKey, "Adding Group");
		m_statusPanel.addStatus(m_statusData);
		// The server call runs off the event thread; the view is re-enabled when it finishes
		new SwingWorker() {
			public Object construct() {
				return SubnetPanel.this.addSubNet();
			}

			public void finished() {
				setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
				// get() returns the String that addSubNet returned in construct().
				String sResult = get().toString();
				enableView();
				m_jlblStatus.setText(sResult);
				// On success the name is cleared and the status entry is closed with SUCCESS; on
				// failure the entry gets FAILED and the message.
				if (sResult.equals("Ready")) {
					m_jtxtSubnetName.setText("");
					m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "");
				} else {
					m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, sResult);
				}
				// Focus returns to the name field after both success and failure, so the next name
				// can be typed straight away.
				m_jtxtSubnetName.requestFocus();
				m_viewInProcess = false;
			}
		}.start();
	}

	/**
	 * The first call builds the panel and registers it as an observer under type 0; later calls
	 * return the same object until processCleanUp clears it.
	 */
	public static SubnetPanel instance() {
		if (m_subnetPanel == null) {
			m_subnetPanel = new SubnetPanel();
			ServerBroker.instance().addObserver(0, m_subnetPanel);
		}
		return m_subnetPanel;
	}

	private void disableView() {
		m_jtxtSubnetName.setEnabled(false);
		m_jbtnClose.setEnabled(false);
		m_jbtnApply.setEnabled(false);
	}

	/**
	 * Reverses disableView; finished() calls it whether the request succeeded or failed.
	 */
	final void enableView() {
		m_jtxtSubnetName.setEnabled(true);
		m_jbtnClose.setEnabled(true);
		m_jbtnApply.setEnabled(true);
	}

	/**
	 * Runs on the worker thread and returns "Ready" on success, "This Name is already in use", or
	 * a "Process Failed : " message. The location is put into the user-data map only when it is
	 * not blank.
	 */
	final String addSubNet() {
		String sResult = null;
		String sDomain = m_jlblDomainName.getText();
		String sSubnetName = m_jtxtSubnetName.getText();
		HashMap map = new HashMap();
		if (m_jtxtLocation.getText().trim().length() != 0)
			map.put("Location", m_jtxtLocation.getText());
		SubNetData subNetData = new SubNetData();
		subNetData.m_name = sSubnetName;
		subNetData.m_domainName = sDomain;
		subNetData.m_type = "ASC";
		subNetData.m_userData = map;
		SubnetMgmtIntf subnetMgmtIntf = null;
		try {
			ServerBroker serverBroker = ServerBroker.instance();
			// The new name is checked against zones, groups and elements alike, and the checks
			// stop at the first match. A match returns before the management interface is fetched.
			if (serverBroker.doesDomainExist(sSubnetName) || serverBroker.doesSubnetExist(sSubnetName) || serverBroker.doesNEExist(sSubnetName)) {
				sResult = "This Name is already in use";
				return sResult;
			}
			subnetMgmtIntf = ServerBroker.instance().getSubnetMgmtIntf();
			subnetMgmtIntf.addSubNet(sSubnetName, subNetData);
			sResult = "Ready";
		} catch (Exception exce) {
			String sExceptionMsg = exce.getMessage();
			if (sExceptionMsg != null) {
				// Example: for the message "Subnet X exists", nIndex is 0, so the prefix is "" and
				// the rest is " X exists", and the result is "Process Failed : Group X exists".
				int nIndex = sExceptionMsg.indexOf("Subnet");
				if (nIndex != -1) {
					String sRemoteExp = sExceptionMsg.substring(0, nIndex);
					// Only the first "Subnet" in the message is rewritten to "Group"; the offset
					// of 6 skips exactly those six letters.
					String sException = sExceptionMsg.substring(nIndex + 6);
					sExceptionMsg = sRemoteExp + "Group" + sException;
				}
				sResult = "Process Failed : " + sExceptionMsg;
			} else {
				sResult = "Process Failed : ";
			}
		} finally {
			// subnetMgmtIntf is still null when the name check returned early or fetching the
			// interface failed; the empty catch absorbs whatever remove() throws in those cases
			// too.
			try {
				subnetMgmtIntf.remove();
			} catch (Exception ignored) {
			}
		}
		return sResult;
	}

	/**
	 * Acts only on ClientMessages whose type is 0 and whose command code is 2. When the key equals
	 * the stored zone name, it shows an error dialog and then closes the view; other messages are
	 * ignored.
	 */
	public void update(Object notificationObj) {
		ClientMessage message = (ClientMessage) notificationObj;
		int objectType = message.getType();
		int commandCode = message.getCommandCode();
		if (objectType == 0 && commandCode == 2) {
			String sDomainName = (String) message.getKey();
			if (m_sCurDomain.equals(sDomainName)) {
				JOptionPane.showMessageDialog(this, "The Zone to which the Group is being added no longer exists,Closing the view", "Error", JOptionPane.ERROR_MESSAGE);
				closeView();
			}
		}
	}public void initialiseView(String sCurDomain) {
		// The zone label and m_sCurDomain are set together, so the label that processAddSubnet
		// reads and the name that update compares stay the same.
		if (m_viewInProcess)
		return;
		m_jlblDomainName.setText(sCurDomain);
		m_sCurDomain = sCurDomain;
		}

		/**
		 * The StatusPanel is given the toggle button so the two work as a pair. The list starts
		 * hidden until the toggle is used, and the frame cannot be resized.
		 */
		private void initOtherComponents() {
		m_statusPanel = new StatusPanel(m_jbutStatusView);
		m_jpnlProcessStatus.add(m_statusPanel, BorderLayout.CENTER);
		m_jpnlProcessStatus.setVisible(false);
		setMnemonics();
		setResizable(false);
		}

	private void setMnemonics() {
		m_jbtnClose.setMnemonic('C');
		m_jbtnApply.setMnemonic('A');
	}

	/**
	 * Focus is requested after the superclass shows the frame, so the group-name field gets the
	 * caret.
	 */
	public void showAsInternalFrame(JDesktopPane desktopPane) {
		super.showAsInternalFrame(desktopPane);
		m_jtxtSubnetName.requestFocus();
	}

	public void processPostShow() {
		m_jtxtSubnetName.requestFocus();
	}

	/**
	 * Unregisters the shared panel from ServerBroker under the same type it was registered with in
	 * instance(), then clears the reference. The null guard makes a second call do nothing.
	 */
	public void processCleanUp() {
		if (m_subnetPanel == null)
			return;
		ServerBroker.instance().deleteObserver(0, m_subnetPanel);
		m_subnetPanel = null;
	}

}
