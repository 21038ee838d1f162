/*
 * Shows a form for running a configuration backup or restore for a network element, either now or
 * on a schedule, and for changing an existing schedule. The constructor works out the action,
 * target and start date from its arguments. initComponents builds the widgets, and
 * initOtherComponents fills the combo boxes and loads TFTP server addresses. Apply checks the file
 * name, records a status entry and hands addSchedule to a SwingWorker, whose finished() turns the
 * returned message into success or failure. One shared instance is kept through instance() and
 * processCleanUp(), and update() reacts to broker events of type 16.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.JCComboField;
import com.klg.jclass.field.JCPopupField;
import com.klg.jclass.field.validate.JCDateTimeValidator;
import com.klg.jclass.util.value.CalendarValueModel;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.neconfig.common.RSEMSOperationsMgmtIntf;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.neoems.shared.NeoEmsException;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.ScheduleData;
import com.talvazo.util.ScheduleInfo;
import com.talvazo.util.ScheduleKey;
import com.talvazo.util.TalvazoDate;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.net.InetAddress;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

/** This class is used for displaying the configuration Backup / Restore panel.
 */


public class BackupRestorePanel extends DockingPanel implements NeoEmsObserver {

	/**
	 * Single shared panel: instance() creates it once, and processCleanUp() clears it so the next
	 * instance() call builds a new one.
	 */
	private static BackupRestorePanel m_backupRestorePanel = null;
	private String m_fileName;
	/**
	 * Target used in the schedule name. For Restore it comes from the ne argument; otherwise it
	 * equals m_selectedNE.
	 */
	private String m_ne;
	/**
	 * Network element passed to every server call in addSchedule.
	 */
	private String m_selectedNE;
	/**
	 * Holds "Backup" or "Restore" once the constructor strips a leading modify word; for any other
	 * value addSchedule skips both branches and returns an empty message.
	 */
	private String m_action;
	/**
	 * Starts as the current time, or the next execution time of the schedule being modified. It
	 * becomes the schedule's m_scheduledAt and the first value of the start-time field.
	 */
	private GregorianCalendar m_date;
	private DefaultListModel m_ListModel;
	StatusPanel m_statusPanel;
	private StatusData m_statusData;
	/**
	 * Key of this request's entry in the status panel, set on each Apply and used again by
	 * finished() to update that entry.
	 */
	String m_statusKey ;
	private ScheduleInfo m_scheduleInfo = null;
	/**
	 * True when the action text contained "Modify"; addSchedule then calls modifyConfigSchedule
	 * instead of adding a new schedule.
	 */
	private boolean m_modifySchedule = false;
	/**
	 * Schedule built by the latest addSchedule call. update() compares incoming schedule events
	 * against it and ignores every event while it is null.
	 */
	private ScheduleData data = null;
	/**
	 * Used only for Backup, to ask whether the chosen file name already exists.
	 */
	private SoftwareDownloadPanel m_sdPanel = null;


	/**
	 * Creates new BackupRestorePanel
	 */
	public BackupRestorePanel(String selectedNE,String action,Object ne,Object fileName,ScheduleInfo scheduleInfo, SoftwareDownloadPanel sdPanel) {

		// initComponents must run first, because initOtherComponents, called at the end, fills the
		// widgets it creates.
		initComponents();
		m_sdPanel = sdPanel;
		setPreferredSize(new java.awt.Dimension(450, 320));
		setTitle(action);

		m_action = action;

		m_date = (GregorianCalendar)GregorianCalendar.getInstance();

		// A modify action is expected as two words, e.g. "Modify Backup", which becomes "Backup"
		// by keeping the text after the first space. scheduleInfo must be non-null here, since its
		// next execution time is read.
		if (action.indexOf("Modify") != -1) {
			m_modifySchedule = true;
			m_scheduleInfo = scheduleInfo;

			m_action = action.substring(action.indexOf(' ')+1);

			// Parses the schedule's next execution time from its string form, so the date field
			// opens on the existing time rather than now.
			java.util.Date dt = new java.util.Date(m_scheduleInfo.m_nextExecutionAt.toString());
			m_date.setTime(dt);
		}

		m_selectedNE = selectedNE;

		// For Restore the caller fixes the file name, which is later shown read-only. For Backup
		// the user types the name, so it starts empty.
		if (m_action.equals("Restore")) {
			
			m_fileName = (String)fileName;
			m_ne = (String)ne;
		}
		else{
			
			m_fileName="";
			m_ne = m_selectedNE;
		}
		
		// Must come after m_date is set, because m_date becomes the start-time field's value
		// model.
		initOtherComponents();

	}

	/**
	 * Builds and lays out every widget. The inner module panel places config file, TFTP server,
	 * schedule and date & time at explicit rows 1 to 4. The outer panel stacks the module panel,
	 * the Apply/Close buttons and the status area at rows 0, 2 and 4.
	 */
	private void initComponents() {
		m_jpnlBkpRestore = new JPanel();
		m_jpnlModule = new JPanel();
		m_jlblFileName = new JLabel();
		m_jlblSchedule = new JLabel();
		m_jcmbSchedule = new JComboBox<>();
		m_jtxtFileName = new JTextField();
		m_jlblConfigFile = new JLabel();
		m_jcmbCfgFile = new JComboBox<>();
		m_klPopUpStartTime = new JCPopupField();
		m_jlblDateTime = new JLabel();
		m_jlblTFTPServer = new JLabel();
		m_jcmbTftpServer = new JComboBox<>();
		m_jpnlBtn = new JPanel();
		m_jbtnApply = new JButton();
		m_jbtnClose = new JButton();
		m_jpnlStatus = new JPanel();
		m_jlblStatus = new JLabel();
		m_jpnlStatusSummary = new JPanel();
		m_jbutStatusSummary = new JButton();

		setLayout(new GridBagLayout());
		
		m_jpnlBkpRestore.setLayout(new GridBagLayout());
		m_jpnlBkpRestore.setBorder(new TitledBorder(""));
			m_jpnlModule.setLayout(new GridBagLayout());
			m_jpnlModule.setBorder(new TitledBorder(new EtchedBorder(), ""));
				m_jlblFileName.setPreferredSize(new java.awt.Dimension(100, 12));
				m_jlblFileName.setMinimumSize(new java.awt.Dimension(100, 12));
				m_jlblFileName.setText("File Name");
				m_jlblFileName.setMaximumSize(new java.awt.Dimension(100, 12));
				m_jlblFileName.setHorizontalTextPosition(SwingConstants.LEFT);
				GridBagConstraints fileNameLabelConstraints = new GridBagConstraints();
				fileNameLabelConstraints.insets = new Insets(0, 0, 5, 5);
				fileNameLabelConstraints.anchor = java.awt.GridBagConstraints.EAST;
				m_jpnlModule.add(m_jlblFileName, fileNameLabelConstraints);

				m_jlblSchedule.setPreferredSize(new java.awt.Dimension(100, 12));
				m_jlblSchedule.setMinimumSize(new java.awt.Dimension(100, 12));
				m_jlblSchedule.setText("Schedule");
				m_jlblSchedule.setMaximumSize(new java.awt.Dimension(100, 12));
				m_jlblSchedule.setHorizontalTextPosition(SwingConstants.LEFT);
				GridBagConstraints scheduleLabelConstraints = new GridBagConstraints();
				scheduleLabelConstraints.gridx = 0;
				scheduleLabelConstraints.gridy = 3;
				scheduleLabelConstraints.insets = new Insets(5, 0, 0, 5);
				scheduleLabelConstraints.anchor = java.awt.GridBagConstraints.EAST;
				m_jpnlModule.add(m_jlblSchedule, scheduleLabelConstraints);

				m_jcmbSchedule.setPreferredSize(new java.awt.Dimension(121, 22));
				m_jcmbSchedule.setMinimumSize(new java.awt.Dimension(121, 22));
				m_jcmbSchedule.setMaximumSize(new java.awt.Dimension(121, 22));
				// Switching between Now and Scheduled enables or disables the start-time field.
				m_jcmbSchedule.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						m_jcmbScheduleActionPerformed(evt);
					}
				}
				);
				GridBagConstraints __GridBagConstraints12 = new GridBagConstraints();
				__GridBagConstraints12.gridx = 1;
				__GridBagConstraints12.gridy = 3;
				__GridBagConstraints12.insets = new Insets(5, 5, 0, 0);
				__GridBagConstraints12.anchor = java.awt.GridBagConstraints.WEST;
				m_jpnlModule.add(m_jcmbSchedule, __GridBagConstraints12);

				m_jtxtFileName.setPreferredSize(new java.awt.Dimension(110, 17));
				m_jtxtFileName.setMaximumSize(new java.awt.Dimension(121, 17));
				m_jtxtFileName.setColumns(10);
				m_jtxtFileName.setMinimumSize(new java.awt.Dimension(121, 17));
				GridBagConstraints fileNameFieldConstraints = new GridBagConstraints();
				fileNameFieldConstraints.insets = new Insets(0, 5, 5, 0);
				fileNameFieldConstraints.anchor = java.awt.GridBagConstraints.WEST;
				m_jpnlModule.add(m_jtxtFileName, fileNameFieldConstraints);

				m_jlblConfigFile.setPreferredSize(new java.awt.Dimension(100, 12));
				m_jlblConfigFile.setMinimumSize(new java.awt.Dimension(100, 12));
				m_jlblConfigFile.setText("Config File");
				m_jlblConfigFile.setMaximumSize(new java.awt.Dimension(100, 12));
				m_jlblConfigFile.setHorizontalTextPosition(SwingConstants.LEFT);
				GridBagConstraints configFileLabelConstraints = new GridBagConstraints();
				configFileLabelConstraints.gridx = 0;
				configFileLabelConstraints.gridy = 1;
				configFileLabelConstraints.insets = new Insets(0, 0, 5, 5);
				configFileLabelConstraints.anchor = java.awt.GridBagConstraints.EAST;
				m_jpnlModule.add(m_jlblConfigFile, configFileLabelConstraints);

				m_jcmbCfgFile.setPreferredSize(new java.awt.Dimension(121, 22));
				m_jcmbCfgFile.setMinimumSize(new java.awt.Dimension(121, 22));
				m_jcmbCfgFile.setMaximumSize(new java.awt.Dimension(121, 22));
				GridBagConstraints __GridBagConstraints17 = new GridBagConstraints();
				__GridBagConstraints17.gridx = 1;
				__GridBagConstraints17.gridy = 1;
				__GridBagConstraints17.insets = new Insets(5, 5, 5, 0);
				__GridBagConstraints17.anchor = java.awt.GridBagConstraints.WEST;
				m_jpnlModule.add(m_jcmbCfgFile, __GridBagConstraints17);

				m_klPopUpStartTime.setPreferredSize(new java.awt.Dimension(175, 22));
				m_klPopUpStartTime.setMinimumSize(new java.awt.Dimension(175, 22));
				m_klPopUpStartTime.setMaximumSize(new java.awt.Dimension(32767, 22));
				GridBagConstraints startTimeConstraints = new GridBagConstraints();
				startTimeConstraints.gridx = 1;
				startTimeConstraints.gridy = 4;
				startTimeConstraints.insets = new Insets(7, 5, 0, 0);
				startTimeConstraints.anchor = java.awt.GridBagConstraints.WEST;
				m_jpnlModule.add(m_klPopUpStartTime, startTimeConstraints);

				m_jlblDateTime.setPreferredSize(new java.awt.Dimension(100, 12));
				m_jlblDateTime.setMinimumSize(new java.awt.Dimension(100, 12));
				m_jlblDateTime.setText("Date & Time");
				m_jlblDateTime.setMaximumSize(new java.awt.Dimension(100, 12));
				GridBagConstraints dateTimeLabelConstraints = new GridBagConstraints();
				dateTimeLabelConstraints.gridx = 0;
				dateTimeLabelConstraints.gridy = 4;
				dateTimeLabelConstraints.insets = new Insets(7, 5, 0, 5);
				dateTimeLabelConstraints.anchor = java.awt.GridBagConstraints.EAST;
				m_jpnlModule.add(m_jlblDateTime, dateTimeLabelConstraints);

				m_jlblTFTPServer.setPreferredSize(new java.awt.Dimension(100, 12));
				m_jlblTFTPServer.setMinimumSize(new java.awt.Dimension(100, 12));
				m_jlblTFTPServer.setText("TFTP Server");
				m_jlblTFTPServer.setMaximumSize(new java.awt.Dimension(100, 12));
				m_jlblTFTPServer.setHorizontalTextPosition(SwingConstants.LEFT);
				GridBagConstraints __GridBagConstraints29 = new GridBagConstraints();
				__GridBagConstraints29.gridx = 0;
				__GridBagConstraints29.gridy = 2;
				__GridBagConstraints29.insets = new Insets(0, 0, 5, 5);
				__GridBagConstraints29.anchor = java.awt.GridBagConstraints.EAST;
				m_jpnlModule.add(m_jlblTFTPServer, __GridBagConstraints29);

				m_jcmbTftpServer.setPreferredSize(new java.awt.Dimension(121, 22));
				m_jcmbTftpServer.setMinimumSize(new java.awt.Dimension(121, 22));
				m_jcmbTftpServer.setMaximumSize(new java.awt.Dimension(121, 22));
				GridBagConstraints __GridBagConstraints31 = new GridBagConstraints();
				__GridBagConstraints31.gridx = 1;
				__GridBagConstraints31.gridy = 2;
				__GridBagConstraints31.insets = new Insets(5, 5, 5, 0);
				__GridBagConstraints31.anchor = java.awt.GridBagConstraints.WEST;
				m_jpnlModule.add(m_jcmbTftpServer, __GridBagConstraints31);

			GridBagConstraints gridBagConstraints8_1 = new GridBagConstraints();
			gridBagConstraints8_1.gridx = 0;
			gridBagConstraints8_1.gridy = 0;
			gridBagConstraints8_1.fill = GridBagConstraints.BOTH;
			gridBagConstraints8_1.weightx = 50.0;
			gridBagConstraints8_1.weighty = 25.0;
			m_jpnlBkpRestore.add(m_jpnlModule, gridBagConstraints8_1);
			m_jbtnApply.setText("Apply");
			m_jbtnApply.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					m_jbtnApplyActionPerformed(evt);
				}
			}
			);
			m_jpnlBtn.add(m_jbtnApply);

			m_jbtnClose.setText("Close");
			m_jbtnClose.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					m_jbtnCloseActionPerformed(evt);
				}
			}
			);
			m_jpnlBtn.add(m_jbtnClose);

		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.gridy = 2;
		gridBagConstraints8.gridwidth =2;
		gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints8.weightx = 10.0;
		gridBagConstraints8.weighty = 10.0;
		m_jpnlBkpRestore.add(m_jpnlBtn, gridBagConstraints8);

			m_jpnlStatus.setLayout(new GridBagLayout());
			m_jpnlStatus.setBorder(new TitledBorder(""));
				m_jlblStatus.setText("Ready");
				GridBagConstraints statusLabelConstraints = new GridBagConstraints();
				statusLabelConstraints.gridx = 0;
				statusLabelConstraints.gridy = 0;
				statusLabelConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				statusLabelConstraints.weightx = 100.0;
				m_jpnlStatus.add(m_jlblStatus, statusLabelConstraints);

				m_jpnlStatusSummary.setLayout(new BorderLayout());
				m_jpnlStatusSummary.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
				GridBagConstraints statusSummaryConstraints = new GridBagConstraints();
				statusSummaryConstraints.gridx = 0;
				statusSummaryConstraints.gridy = 1;
				statusSummaryConstraints.gridwidth = 2;
				statusSummaryConstraints.fill = java.awt.GridBagConstraints.BOTH;
				statusSummaryConstraints.weightx = 100.0;
				statusSummaryConstraints.weighty = 100.0;
				m_jpnlStatus.add(m_jpnlStatusSummary, statusSummaryConstraints);

				// The summary button shows or hides the status history panel below the status
				// label.
				m_jbutStatusSummary.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						m_jbutStatusSummaryActionPerformed(evt);
					}
				}
				);
				GridBagConstraints statusSummaryButtonConstraints = new GridBagConstraints();
				statusSummaryButtonConstraints.gridx = 1;
				statusSummaryButtonConstraints.gridy = 0;
				m_jpnlStatus.add(m_jbutStatusSummary, statusSummaryButtonConstraints);

			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.gridy = 4;
			gridBagConstraints10.gridwidth=2;
			gridBagConstraints10.fill = GridBagConstraints.BOTH;
			m_jpnlBkpRestore.add(m_jpnlStatus, gridBagConstraints10);
		GridBagConstraints bkpRestoreConstraints = new GridBagConstraints();
		bkpRestoreConstraints.fill = java.awt.GridBagConstraints.BOTH;
		bkpRestoreConstraints.weightx = 100.0;
		bkpRestoreConstraints.weighty = 100.0;
		add(m_jpnlBkpRestore, bkpRestoreConstraints);

	}/** This method toggles the visibility of the status summary panel.
	 * @param evt ActionEvent object.
	 */
	private void m_jbutStatusSummaryActionPerformed(java.awt.event.ActionEvent evt) {
		if(m_jpnlStatusSummary.isVisible())
			m_jpnlStatusSummary.setVisible(false);
		else
			m_jpnlStatusSummary.setVisible(true);
	}

	/**
	 * Checks the file name, then starts the request on a worker. An empty name or one over 20
	 * characters is rejected through the status label only; for example, a 21-character name stops
	 * here. For Backup, a name that validateCfgFile reports as existing also shows a warning
	 * dialog and clears the field.
	 */
	private void m_jbtnApplyActionPerformed(ActionEvent event) {
		if (m_jtxtFileName.getText().equals("")) {
			m_jlblStatus.setText("Please choose a file name");
			return;
		}
		else if(m_jtxtFileName.getText().length() > 20){
			m_jlblStatus.setText("File Name cannot exceed more than 20 characters ");
			return;
		}
		else if(m_action.equals("Backup")) {
			if(m_sdPanel.validateCfgFile(m_jtxtFileName.getText())) {
					Object[] options = {"Ok"};
					JOptionPane.showOptionDialog(null, "File Name already exists. Please choose another file name.", "Warning" ,JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,null,options, options[0]);
				m_jlblStatus.setText("File Name already exists. Please choose another file name.");
				m_jtxtFileName.setText("");
				return;
			}
		}
		// Apply stays disabled and the cursor stays busy until the worker's finished() restores
		// them.
		m_jbtnApply.setEnabled(false);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Processing Request, Please wait...");
		// A fresh key per request gives each request its own status entry.
		m_statusKey = m_statusPanel.getuniqueId() + "";
		String str = "";
		// Picks the status text. Index 1 of the schedule combo is "Scheduled" and index 0 is
		// "Now". So a modify with Scheduled gives "Modifying Schedule", while Now gives "Sending
		// Config" for Restore or "Getting Config" for Backup.
		if (m_modifySchedule) {
			if (m_jcmbSchedule.getSelectedIndex() == 1)
				str = "Modifying Schedule";
			else if (m_jcmbSchedule.getSelectedIndex() == 0) {
				if (m_action.equals("Restore"))
					str = "Sending Config";
				else if (m_action.equals("Backup"))
					str = "Getting Config";
			}
		}
		else {
			if (m_jcmbSchedule.getSelectedIndex() == 1)
				str = "Adding Schedule";
			else if (m_jcmbSchedule.getSelectedIndex() == 0) {
				if (m_action.equals("Restore"))
					str = "Sending Config";
				else if (m_action.equals("Backup"))
					str = "Getting Config";
			}

		}
		m_statusData = new StatusData(m_statusKey, str);
		m_statusPanel.addStatus(m_statusData);

		// construct() runs addSchedule, and its returned message is read back through get() in
		// finished().
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				return addSchedule();
			}

			//Runs on the event-dispatching thread.
			public void finished() {
				// Success depends only on the exact trimmed message text. Any other result is
				// shown as "Process Failed : ..." and marked FAILED, including a server error
				// message or a null result, which String.valueOf turns into "null".
				String str = String.valueOf(get()).trim();
				if (str.equals("Schedule added Successfully.")
				|| str.equals("Schedule has been modified.")
				|| str.equals("Backup is Done")
				|| str.equals("Restore is Done")) {
					m_jlblStatus.setText(str);
					// Success is reported to the status panel with SUCCESS and failure with FAILED,
					// together with the message text.
					m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, str);
				}
				else {
					m_jlblStatus.setText("Process Failed : " + str);
					m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, str);
				}
			BackupRestorePanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			m_jbtnApply.setEnabled(true);
			}
		};
		worker.start();
		// Apply is enabled again only when finished() has run for this request.
	}


	/** Runs the backup / restore now, or adds or modifies its schedule, and returns the result message. */
	final String addSchedule() {
		 // Parameters sent with every request: the chosen TFTP server, the trimmed file name and a
		 // flag to activate the transfer. The transfer operation code is added per action below.
		 Hashtable table = new Hashtable();
		 table.put("cfgManagerAddress",m_jcmbTftpServer.getSelectedItem());
		 table.put("cfgFileName",m_jtxtFileName.getText().trim());
		 table.put("cfgActivateTransfer","true");

		 String msg = "";
		 // Replaced on every call before any branch, so update() compares against the latest
		 // request even when it fails.
		 data = new ScheduleData();

		if(m_action.equals("Restore")) {
			try {
				// Restore sends operation code "2"; the Backup branch below sends "3".
				table.put("cfgTransferOp","2");
				RSEMSOperationsMgmtIntf emsOps = (RSEMSOperationsMgmtIntf)ServerBroker.instance().getEMSOperationsMgmtIntf();


				// Scheduled path. The chosen start time must not be earlier than the client
				// clock's now, and this is checked before any server call.
				if(m_jcmbSchedule.getSelectedIndex() == 1){
					GregorianCalendar date = (GregorianCalendar)((JCComboField)m_klPopUpStartTime).getValue();
					java.util.Date currentDate = new java.util.Date();
					if(currentDate.compareTo(date.getTime()) > 0)
						return "Schedule date should be greater than now";
					// The schedule name joins the target and the untrimmed file name, e.g. target
					// "NE1" and file "cfg01" give "NE1_cfg01". For Restore the target is m_ne.
					data.m_scheduleName = m_ne+"_"+m_jtxtFileName.getText();
					data.m_scheduledBy = " ";
					TalvazoDate scheduleDate = new TalvazoDate(m_date);
					data.m_firstExecutionAt = date;
					data.m_scheduledAt = scheduleDate;
					data.m_target = m_ne;
					// When modifying, the old schedule is found by a key built from the original
					// ScheduleInfo, and the server's reply is returned as it is.
					if(m_modifySchedule)
						return emsOps.modifyConfigSchedule(new ScheduleKey(m_scheduleInfo.m_scheduleName,
														 m_scheduleInfo.m_scheduleType,
														 m_scheduleInfo.m_scheduledBy,
														 m_scheduleInfo.m_scheduledOnDate,
														 m_scheduleInfo.m_scheduledAtTime), data, table, m_selectedNE);

					msg = emsOps.addConfigRestoreSchedule(m_selectedNE,table, data);
				}
				else{
					// Immediate restore. A normal return is reported as done, while exceptions
					// fall to the catch blocks below.
					emsOps.startConfigRestore(m_selectedNE,table);
					msg = "Restore is Done";
				}
			}
			catch(OperationFailedException e){
					// The server's failure message becomes the result, so finished() shows it as
					// the failure reason.
					msg = ((NeoEmsException)e).getMessage();
				}
			catch(Exception e){
					// Any other exception also ends the request with its message, which may be
					// null.
					msg = e.getMessage();
				}
		}
		else if(m_action.equals("Backup")) {
			table.put("cfgTransferOp","3");
			try {
				RSEMSOperationsMgmtIntf emsOps = (RSEMSOperationsMgmtIntf)ServerBroker.instance().getEMSOperationsMgmtIntf();


				// Same scheduling steps as Restore, with the same check that the start time is not
				// in the past.
				if(m_jcmbSchedule.getSelectedIndex() == 1){
					GregorianCalendar date = (GregorianCalendar)((JCComboField)m_klPopUpStartTime).getValue();
					java.util.Date currentDate = new java.util.Date();
					if(currentDate.compareTo(date.getTime()) > 0) {
						return "Schedule date should be greater than now";
					}

					data.m_scheduleName = m_ne+"_"+m_jtxtFileName.getText();
					data.m_scheduledBy = " ";
					TalvazoDate scheduleDate = new TalvazoDate(m_date);
					data.m_firstExecutionAt = date;
					data.m_scheduledAt = scheduleDate;
					// Unlike Restore, the backup target is the selected element, not m_ne.
					data.m_target = m_selectedNE;
					if(m_modifySchedule)
						return emsOps.modifyConfigSchedule(new ScheduleKey(m_scheduleInfo.m_scheduleName,
														 m_scheduleInfo.m_scheduleType,
														 m_scheduleInfo.m_scheduledBy,
														 m_scheduleInfo.m_scheduledOnDate,
														 m_scheduleInfo.m_scheduledAtTime), data, table, m_selectedNE);

					msg = emsOps.addConfigBackupSchedule(m_selectedNE, table, data);
				}
				else{
					// Immediate backup, reported as done when the call returns normally.
					emsOps.startConfigBackup(m_selectedNE, table);
					msg = "Backup is Done";
				}
			}
			catch(OperationFailedException e){
				msg =((NeoEmsException)e).getMessage();
			}
			catch(Exception e){
				msg = e.getMessage();
			}
		}
		// Empty when m_action is neither Backup nor Restore.
		return msg;
	}

	private void m_jcmbScheduleActionPerformed(ActionEvent event) {
		// Index 0 is "Now", so the start time is not used and its field is disabled. Index 1 is
		// "Scheduled", which enables it.
		if (m_jcmbSchedule.getSelectedIndex() == 0) {
			m_klPopUpStartTime.setEnabled(false);
		}
		else if (m_jcmbSchedule.getSelectedIndex() == 1) {
			m_klPopUpStartTime.setEnabled(true);
		}
	}

	private void m_jbtnCloseActionPerformed(ActionEvent event) {
		closeView();
	}

	/**
	 * Finishes setup once the fields are known: configures the start-time field, fills the combos
	 * and loads TFTP server addresses.
	 */
	private void initOtherComponents() {
		setTitle(m_action);

		JCDateTimeValidator dateValidator = new JCDateTimeValidator();
		// The validator only accepts typed dates in this pattern.
		dateValidator.setFormat("MMM d 'yy H:mm:ss");
		((JCComboField)m_klPopUpStartTime).getInvalidInfo().setInvalidPolicy (2);
		((JCComboField)m_klPopUpStartTime).setValueModel (new CalendarValueModel (m_date));
		((JCComboField)m_klPopUpStartTime).setValidator(dateValidator);
		((JComboBox)m_klPopUpStartTime).setEditable (true);

		// Only one config file choice is offered. The order of the two schedule items sets the
		// indexes 0 and 1 that the rest of the class relies on.
		m_jcmbCfgFile.addItem("Startup");
		m_jcmbSchedule.addItem("Now");
		m_jcmbSchedule.addItem("Scheduled");
		// Restore shows the file name given by the caller and locks the field.
		if (m_action.equals("Restore")) {
			m_jtxtFileName.setText(m_fileName);
			m_jtxtFileName.setEnabled(false);
		}

		//For the status Panel Function
		m_statusPanel = new StatusPanel(m_jbutStatusSummary);
		// The status panel is built around the summary button and starts hidden until that button
		// is pressed.
		m_jpnlStatusSummary.add(m_statusPanel,"Center");

		// Removing the Status Panel focus from the Screen.
		m_jpnlStatusSummary.setVisible(false);

		try {
			// Server addresses are cached by the client processor. When the cache is empty, they
			// are fetched from the server and stored back for later panels.
			List infoList = RSActions.getClientProcessor().getEMSServerIPs();
			if (infoList.size() == 0) {
				RSEMSOperationsMgmtIntf emsOp = (RSEMSOperationsMgmtIntf)ServerBroker.instance().getEMSOperationsMgmtIntf();
				infoList = emsOp.getAllEMSIPs();
				RSActions.getInstance();
				RSActions.getClientProcessor().setEMSServerIPs(infoList);
			}

			int num = infoList.size();
			String tempIP = "";

			for ( int i = 0; i < num; i++) {
				 // InetAddress.toString gives "hostname/address", so keeping the text after the
				 // slash leaves just the address. With no slash, indexOf gives -1 and the whole
				 // text is kept.
				 tempIP = ((InetAddress)infoList.get(i)).toString();
				 tempIP = tempIP.substring(tempIP.indexOf ("/") +1);					//This is done to get the IP address alone
				 // Loopback is left out, so it never appears as a TFTP server choice.
				 if (tempIP.trim().equals("127.0.0.1")) {
					 continue;
				 }
				 m_jcmbTftpServer.addItem(tempIP);
			}
		}
		catch (Exception _ex) {
			// On failure the TFTP combo may stay empty or partly filled, and the error is only
			// printed.
			System.out.println(_ex.getMessage());
		}
	}

	/**
	 * Returns the shared panel. Only the first call builds it and registers it as an observer for
	 * event type 16. Later calls ignore their arguments and return the existing panel until
	 * processCleanUp runs.
	 */
	public static BackupRestorePanel instance(
		String selectedNE,
		String action,
		Object ne,
		Object fileName,
		ScheduleInfo scheduleInfo,
		SoftwareDownloadPanel sdPanel
	) {

		if (m_backupRestorePanel == null) {
			m_backupRestorePanel =
				new BackupRestorePanel(selectedNE,action,ne,fileName,scheduleInfo,sdPanel);
			ServerBroker.instance().addObserver(16, m_backupRestorePanel);
		}
		return m_backupRestorePanel;
	}

	/**
	 * Handles broker events. For type 16 with a command code other than 1, a SYSTEM_IMAGE schedule
	 * that matches the last requested schedule disables Apply. To match, it must agree on name,
	 * target, scheduled-on date and scheduled-at time. Any other event leaves the panel unchanged.
	 */
	public void update(final java.lang.Object obj) {

		// obj must be a ClientMessage, or the cast throws.
		EventMessage event = (ClientMessage)obj;
		int eventType = event.getType();

		int cmdCode = event.getCommandCode();

		if(cmdCode != 1 && eventType == 16){
			ScheduleInfo scheduleInfo = (ScheduleInfo)event.getObjectRef();
			ScheduleKey key = (ScheduleKey)event.getKey();
			if(scheduleInfo.m_scheduleType.equals("SYSTEM_IMAGE")){
				// no schedule has been requested from this panel yet
				if(data == null) {
					return;
				}
				if(!scheduleInfo.m_scheduleName.equals(data.m_scheduleName)) {
					return;
				}
				if(!scheduleInfo.m_target.equals(data.m_target)) {
					return;
				}
				if(!scheduleInfo.m_scheduledOnDate.equals(data.m_scheduledOnDate)) {
					return;
				}
				if(!scheduleInfo.m_scheduledAtTime.equals(data.m_scheduledAtTime)) {
					return;
				}
				m_jbtnApply.setEnabled(false);
			}
		}
	}
	/**
	 * Only clears the shared reference, so a later instance() call creates a new panel.
	 */
	public void processCleanUp () {
		if (m_backupRestorePanel == null) {
			return;
		}
		m_backupRestorePanel = null;
	}

	private JPanel m_jpnlBkpRestore;
	private JPanel m_jpnlModule;
	private JLabel m_jlblFileName;
	private JLabel m_jlblSchedule;
	/**
	 * Holds "Now" at index 0 and "Scheduled" at index 1.
	 */
	private JComboBox m_jcmbSchedule;
	private JTextField m_jtxtFileName;
	private JLabel m_jlblConfigFile;
	private JComboBox m_jcmbCfgFile;
	/**
	 * Start-time field, read back as a GregorianCalendar in addSchedule.
	 */
	private JCPopupField m_klPopUpStartTime;
	private JLabel m_jlblDateTime;
	private JLabel m_jlblTFTPServer;
	/**
	 * Filled with server addresses, loopback excluded; its selected item is sent as
	 * cfgManagerAddress.
	 */
	private JComboBox m_jcmbTftpServer;
	private JPanel m_jpnlBtn;
	private JButton m_jbtnApply;
	private JButton m_jbtnClose;
	private JPanel m_jpnlStatus;
	/**
	 * Package-visible status line, written during validation and by finished().
	 */
	JLabel m_jlblStatus;
	private JPanel m_jpnlStatusSummary;
	private JButton m_jbutStatusSummary;

}
