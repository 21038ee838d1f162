/*
 * A dockable Swing panel that sends an image file to a network element, either at once or at a
 * chosen time. It can also change an existing schedule, or replace it with an immediate download.
 * The constructor stores its arguments, initComponents builds the layout, and initOtherComponents
 * fills the combos and the date popup. Apply runs addSchedule on a SwingWorker, which calls the
 * operations interface and returns a message string; finished() matches that string against known
 * success texts. One shared instance is kept in a static field, handed out by instance() and
 * registered with ServerBroker for event type 16, where update re-enables Apply when a matching
 * schedule event arrives.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.JCPopupField;
import com.klg.jclass.field.validate.JCDateTimeValidator;
import com.klg.jclass.field.JCInvalidInfo;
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
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.ScheduleData;
import com.talvazo.util.ScheduleInfo;
import com.talvazo.util.ScheduleKey;
import com.talvazo.util.TalvazoDate;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

/**
 * Implements NeoEmsObserver so that ServerBroker can deliver schedule events to update once
 * instance() has registered the panel.
 */
public class RemoteDownloadPanel extends DockingPanel implements NeoEmsObserver
{
	/**
	 * Shared panel returned by instance(); while it is non-null, later instance() calls get this
	 * panel and their new arguments are ignored, until processCleanUp clears it.
	 */
	private static RemoteDownloadPanel m_remoteDownloadPanel;
	/**
	 * Holds "Download" or "Schedule"; a "Modify" argument is rewritten to "Schedule". It is only
	 * read by initOtherComponents to preselect the schedule combo; addSchedule reads the combo
	 * index instead.
	 */
	private String m_action;
	private String m_fileName;
	private String m_neName;
	/**
	 * True only when the panel was built with "Modify"; addSchedule then modifies the existing
	 * schedule, or removes it before a "Now" download, instead of adding a new one.
	 */
	private boolean m_modifySchedule = false;
	/**
	 * The schedule being edited, set only for "Modify" with a non-null argument; its name, type,
	 * owner, date and time form the ScheduleKey in addSchedule.
	 */
	private ScheduleInfo m_scheduleInfo = null;
	/**
	 * Built by each scheduled Apply and kept afterwards; update compares incoming schedule events
	 * against it and ignores every event while it is still null.
	 */
	private ScheduleData data = null;

	/**
	 * Starts as the current time, or the existing schedule's next execution time when modifying;
	 * it seeds the date popup and the scheduledAt value of new schedule data.
	 */
	private GregorianCalendar m_date;

    StatusPanel m_statusPanel;
    private StatusData m_statusData;
    /**
     * Unique id of the status row for the current Apply; finished() uses it to update that same
     * row.
     */
    String m_statusKey;
    private SoftwareDownloadPanel m_sdPanel;
    private JPanel m_jpnlDownload;
    private JPanel m_jpnlDownloadInfo;
    private JLabel m_jlblTargetIP;
    private JComboBox m_jcmbTargetIP;
    private JLabel m_jlblServerIP;
    private JLabel m_jlblFileName;
    private JTextField m_jtxtFileName;
    private JLabel m_jlblCM;
    private JComboBox m_jcmbCM;
    private JLabel m_jlblPCMCIA;
    private JComboBox m_jcmbPCMCIA;
    private JLabel m_jlblSchedule;
    private JComboBox m_jcmbSchedule;
    private JComboBox m_jcmbServerIP;
    private JPanel m_jpnlBtn;
    JButton m_jbtnApply;
    JButton m_jbtnClose;
    private JPanel m_jpnlDateTime;
    private JCPopupField m_klPopUpStartTime;
    private JPanel jPanel1;
    JLabel m_jlblStatus;
    private JButton m_jbutStatusSummary;
    private JPanel m_jpnlStatusSummary;

	/**
	 * Fields are assigned before the two init calls because initOtherComponents reads m_action,
	 * m_fileName, m_neName and m_date. fileName must be a String, or the cast throws
	 * ClassCastException.
	 */
	public RemoteDownloadPanel(String neName, String action, Object fileName, ScheduleInfo schInfo, SoftwareDownloadPanel sdPanel)
	{
		m_action = action;
		m_sdPanel = sdPanel;
		m_fileName = (String) fileName;
		m_neName = neName;
		m_date = (GregorianCalendar) Calendar.getInstance();
		if(m_action.equals("Modify")) {
			m_action = "Schedule";
			m_modifySchedule = true;
			if (schInfo != null) {
				m_scheduleInfo = schInfo;
				// Parses the text form of the next execution time with the Date(String)
				// constructor, which throws IllegalArgumentException for text that Date.parse
				// cannot read.
				Date date = new Date(m_scheduleInfo.m_nextExecutionAt.toString()); 
				m_date.setTime(date);
			}

		}
        initComponents();
        initOtherComponents();
    }

    /**
     * Info panel rows 0 to 5 pair a label in column 0 with a field in column 1. The download panel
     * stacks info (row 0), date/time (row 1) and buttons (row 2), and the status area sits below
     * it in row 1 of this panel.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        m_jpnlDownload = new JPanel();
        m_jpnlDownloadInfo = new JPanel();
        m_jlblTargetIP = new JLabel();
        m_jcmbTargetIP = new JComboBox();
        m_jlblServerIP = new JLabel();
        m_jlblFileName = new JLabel();
        m_jtxtFileName = new JTextField();
        m_jlblCM = new JLabel();
        m_jcmbCM = new JComboBox();
        m_jlblPCMCIA = new JLabel();
        m_jcmbPCMCIA = new JComboBox();
        m_jlblSchedule = new JLabel();
        m_jcmbSchedule = new JComboBox();
        m_jcmbServerIP = new JComboBox();
        m_jpnlBtn = new JPanel();
        m_jbtnApply = new JButton();
        m_jbtnClose = new JButton();
        m_jpnlDateTime = new JPanel();
        m_klPopUpStartTime = new JCPopupField();
        this.jPanel1 = new JPanel();
        this.m_jlblStatus = new JLabel();
        this.m_jbutStatusSummary = new JButton();
        this.m_jpnlStatusSummary = new JPanel();
        setLayout(new GridBagLayout());

        m_jpnlDownload.setLayout(new GridBagLayout());

        m_jpnlDownload.setBorder(new TitledBorder("Remote Download"));
        this.m_jpnlDownloadInfo.setLayout(new GridBagLayout());

        this.m_jpnlDownloadInfo.setBorder(new TitledBorder(""));
        this.m_jlblTargetIP.setText("Target Address");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.insets = new Insets(0, 5, 5, 0);
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        this.m_jpnlDownloadInfo.add(this.m_jlblTargetIP, gridBagConstraints3);

        // All combos use the same fixed 130x22 size so that the column-1 fields line up.
        this.m_jcmbTargetIP.setPreferredSize(new Dimension(130, 22));
        this.m_jcmbTargetIP.setMinimumSize(new Dimension(130, 22));
        this.m_jcmbTargetIP.setMaximumSize(new Dimension(130, 22));
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.insets = new Insets(0, 0, 5, 0);
        gridBagConstraints4.weightx = 5.0;
        this.m_jpnlDownloadInfo.add(this.m_jcmbTargetIP, gridBagConstraints4);

        this.m_jlblServerIP.setText("TFTP Server Address");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.insets = new Insets(5, 5, 5, 0);
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        this.m_jpnlDownloadInfo.add(this.m_jlblServerIP, gridBagConstraints5);

        this.m_jlblFileName.setText("File Name");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.insets = new Insets(5, 5, 5, 0);
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        this.m_jpnlDownloadInfo.add(this.m_jlblFileName, gridBagConstraints6);

        this.m_jtxtFileName.setPreferredSize(new Dimension(121, 17));
        this.m_jtxtFileName.setMaximumSize(new Dimension(121, 17));
        this.m_jtxtFileName.setColumns(11);
        this.m_jtxtFileName.setMinimumSize(new Dimension(121, 17));
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 2;
        gridBagConstraints7.insets = new Insets(5, 0, 5, 0);
        gridBagConstraints7.weightx = 5.0;
        this.m_jpnlDownloadInfo.add(this.m_jtxtFileName, gridBagConstraints7);

        this.m_jlblCM.setText("Control Module");
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 3;
        gridBagConstraints8.insets = new Insets(5, 5, 5, 0);
        gridBagConstraints8.anchor = GridBagConstraints.WEST;
        this.m_jpnlDownloadInfo.add(this.m_jlblCM, gridBagConstraints8);

        this.m_jcmbCM.setPreferredSize(new Dimension(130, 22));
        this.m_jcmbCM.setMinimumSize(new Dimension(130, 22));
        this.m_jcmbCM.setMaximumSize(new Dimension(130, 22));
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 3;
        gridBagConstraints9.insets = new Insets(5, 0, 5, 0);
        gridBagConstraints9.weightx = 5.0;
        this.m_jpnlDownloadInfo.add(this.m_jcmbCM, gridBagConstraints9);

        this.m_jlblPCMCIA.setText("PCMCIA");
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 4;
        gridBagConstraints10.insets = new Insets(5, 5, 5, 0);
        gridBagConstraints10.anchor = GridBagConstraints.WEST;
        this.m_jpnlDownloadInfo.add(this.m_jlblPCMCIA, gridBagConstraints10);

        this.m_jcmbPCMCIA.setPreferredSize(new Dimension(130, 22));
        this.m_jcmbPCMCIA.setMinimumSize(new Dimension(130, 22));
        this.m_jcmbPCMCIA.setMaximumSize(new Dimension(130, 22));
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 4;
        gridBagConstraints11.insets = new Insets(5, 0, 5, 0);
        gridBagConstraints11.weightx = 5.0;
        this.m_jpnlDownloadInfo.add(this.m_jcmbPCMCIA, gridBagConstraints11);

        this.m_jlblSchedule.setText("Schedule");
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 5;
        gridBagConstraints12.insets = new Insets(5, 5, 0, 0);
        gridBagConstraints12.anchor = GridBagConstraints.WEST;
        this.m_jpnlDownloadInfo.add(this.m_jlblSchedule, gridBagConstraints12);

        this.m_jcmbSchedule.setPreferredSize(new Dimension(130, 22));
        this.m_jcmbSchedule.setMinimumSize(new Dimension(130, 22));
        this.m_jcmbSchedule.setMaximumSize(new Dimension(130, 22));
        // Attached before initOtherComponents selects index 1, so that preselection also runs the
        // handler and enables the date popup.
        this.m_jcmbSchedule.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jcmbScheduleActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 1;
        gridBagConstraints13.gridy = 5;
        gridBagConstraints13.insets = new Insets(5, 0, 0, 0);
        gridBagConstraints13.weightx = 5.0;
        this.m_jpnlDownloadInfo.add(this.m_jcmbSchedule, gridBagConstraints13);

        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 1;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.insets = new Insets(5, 0, 5, 0);
        gridBagConstraints14.weightx = 5.0;
        // The server combo is added here, in row 1 next to its label, which was placed earlier.
        this.m_jpnlDownloadInfo.add(this.m_jcmbServerIP, gridBagConstraints14);

        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 0;
        gridBagConstraints15.fill = GridBagConstraints.BOTH;
        gridBagConstraints15.insets = new Insets(0, 3, 3, 0);
        gridBagConstraints15.weightx = 20.0;
        gridBagConstraints15.weighty = 10.0;
        m_jpnlDownload.add(this.m_jpnlDownloadInfo, gridBagConstraints15);

        this.m_jbtnApply.setText("Apply");
        this.m_jbtnApply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbtnApplyActionPerformed(evt);
            }
        });

        this.m_jpnlBtn.add(this.m_jbtnApply);

        this.m_jbtnClose.setText("Close");
        this.m_jbtnClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbtnCloseActionPerformed(evt);
            }
        });

        this.m_jpnlBtn.add(this.m_jbtnClose);

        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 2;
        gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.weightx = 10.0;
        gridBagConstraints16.weighty = 10.0;
        m_jpnlDownload.add(this.m_jpnlBtn, gridBagConstraints16);

        this.m_jpnlDateTime.setLayout(new GridBagLayout());

        this.m_jpnlDateTime.setBorder(new TitledBorder(new EtchedBorder(), "Date Time"));
        this.m_klPopUpStartTime.setPreferredSize(new Dimension(180, 22));
        this.m_klPopUpStartTime.setMinimumSize(new Dimension(180, 22));
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        this.m_jpnlDateTime.add(this.m_klPopUpStartTime, gridBagConstraints17);

        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 1;
        gridBagConstraints18.fill = GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new Insets(0, 3, 0, 0);
        gridBagConstraints18.weightx = 20.0;
        gridBagConstraints18.weighty = 10.0;
        m_jpnlDownload.add(this.m_jpnlDateTime, gridBagConstraints18);

        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.fill = GridBagConstraints.BOTH;
        gridBagConstraints19.weightx = 100.0;
        gridBagConstraints19.weighty = 100.0;
        // The large weights let the download area take up extra space on resize; the status area
        // in row 1 has no weight and keeps its preferred height.
        add(m_jpnlDownload, gridBagConstraints19);

        this.jPanel1.setLayout(new GridBagLayout());

        this.jPanel1.setBorder(new TitledBorder(""));
        this.m_jlblStatus.setText("Ready");
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 0;
        gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints20.weightx = 100.0;
        this.jPanel1.add(this.m_jlblStatus, gridBagConstraints20);

        // This button only toggles the hidden summary panel that holds the StatusPanel.
        this.m_jbutStatusSummary.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutStatusSummaryActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 0;
        this.jPanel1.add(this.m_jbutStatusSummary, gridBagConstraints21);

        this.m_jpnlStatusSummary.setLayout(new BorderLayout());

        this.m_jpnlStatusSummary.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 1;
        gridBagConstraints22.gridwidth = 2;
        gridBagConstraints22.fill = GridBagConstraints.BOTH;
        gridBagConstraints22.weightx = 100.0;
        gridBagConstraints22.weighty = 100.0;
        // The summary spans both columns under the status label; initOtherComponents hides it
        // until the button is pressed.
        this.jPanel1.add(this.m_jpnlStatusSummary, gridBagConstraints22);

        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 1;
        gridBagConstraints23.fill = GridBagConstraints.BOTH;
        add(this.jPanel1, gridBagConstraints23);
    }//GEN-END:initComponents

    /**
     * Flips visibility, so each press alternately shows and hides the status history.
     */
    private void m_jbutStatusSummaryActionPerformed(ActionEvent evt) {
        if (m_jpnlStatusSummary.isVisible()) {
            m_jpnlStatusSummary.setVisible(false);
        } else {
            m_jpnlStatusSummary.setVisible(true);
        }
    }

    /**
     * Both buttons are disabled and a wait cursor is shown before the worker starts, so a second
     * request or a close cannot start while one is running; finished() undoes all three.
     */
    private void m_jbtnApplyActionPerformed(ActionEvent evt)
    {
        	m_jbtnApply.setEnabled(false);
        	m_jbtnClose.setEnabled(false);
        	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        	m_jlblStatus.setText("Processing Request, Please wait...");
        // A fresh id per Apply keeps the status rows of separate requests apart.
        m_statusKey = m_statusPanel.getuniqueId()+"";
        String status="";
        if(m_modifySchedule) {
        	status = "Modifying Schedule";
        } else{
        	status = "Adding Schedule";
        }
        m_statusData = new StatusData(m_statusKey, status);
        m_statusPanel.addStatus(m_statusData);
        // the server call runs off the event thread; the UI is restored when it finishes
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
            	return addSchedule();
            }

            public void finished() {
                // String.valueOf turns a null result, such as an exception with no message, into
                // "null", which then shows as "Process Failed : null".
                String statusMessage = String.valueOf(get()).trim();
                // SUCCESS marks success and FAILED marks failure in the status panel.
                if(statusMessage.equals("Schedule added Successfully.") || statusMessage.equals("Schedule has been modified.") || statusMessage.indexOf("%SYS-I-BOOTADDED") != -1){
					m_jlblStatus.setText(statusMessage);
					m_statusPanel.updateStatus(m_statusKey,StatusData.SUCCESS,statusMessage);
                } else{
                			m_jlblStatus.setText("Process Failed : "+statusMessage);
                			m_statusPanel.updateStatus(m_statusKey,StatusData.FAILED,statusMessage);
                }
                            // Runs on every outcome, so the buttons and cursor are always restored
                            // after the worker returns.
                            m_jbtnApply.setEnabled(true);
                    		m_jbtnClose.setEnabled(true);
                    		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        };
        worker.start();
    }

    /**
     * Picks one of four paths: add a schedule, modify one, remove one and download now, or
     * download now. It uses the schedule combo and m_modifySchedule to choose. Each checked or
     * unchecked exception is turned into its message, so callers always get a string or null and
     * never an exception.
     */
    final String addSchedule(){
    	try {
	    Hashtable idata = new Hashtable();
            // Hashtable refuses null values, so an empty server combo or module combo makes these
            // puts throw NullPointerException, which the last catch turns into the returned
            // message.
            idata.put("TFTPADDRESS", ((String) m_jcmbServerIP.getSelectedItem()));
            idata.put("FILENAME", m_fileName);
            // The module name is sent in lower case, e.g. "Primary-CM" becomes "primary-cm".
            idata.put("MODULE",((String) m_jcmbCM.getSelectedItem()).toLowerCase());
            idata.put("PCMCIA", m_jcmbPCMCIA.getSelectedItem());

	    String statusMessage="";
	    ScheduleKey scheduleKey=null;

            RSEMSOperationsMgmtIntf emsOperationsMgmtIntf = (RSEMSOperationsMgmtIntf) (ServerBroker.instance().getEMSOperationsMgmtIntf());
            // Index 1 is "Scheduled"; index 0, "Now", takes the immediate-download branch below.
            if (m_jcmbSchedule.getSelectedIndex() == 1) {
            	GregorianCalendar actualDate = ((GregorianCalendar) m_klPopUpStartTime.getValue());
            	Date startDate = actualDate.getTime();
                Date currDate = new Date();
            	// A start time already past is rejected before any server call, e.g. 10:00 when it
            	// is now 10:05; a time equal to now passes.
            	if (currDate.compareTo(startDate) > 0){
					return "Schedule date should be greater than now.";
            	}
				data = new ScheduleData();
				// The name is the NE name plus the file text, e.g. "NE1" and "img.bin" give
				// "NE1_img.bin"; update matches incoming events on this name.
				String scheduleName = m_neName +"_" + m_jtxtFileName.getText();
			    data.m_scheduleName = scheduleName;
			    data.m_scheduledBy = " ";

			    // scheduledAt comes from m_date, the construction time or the old next execution
			    // time, while firstExecutionAt comes from the popup value.
			    TalvazoDate scheduledDate = new TalvazoDate(m_date);

				data.m_firstExecutionAt = actualDate;
			    data.m_scheduledAt=scheduledDate;
			    data.m_target = m_neName;
			    //modify schedule
			    if (m_modifySchedule) {
					// The key is rebuilt from the original schedule's fields so the server can
					// find the entry to replace; this relies on m_scheduleInfo having been set in
					// the constructor.
					scheduleKey = new ScheduleKey(m_scheduleInfo.m_scheduleName, m_scheduleInfo.m_scheduleType, m_scheduleInfo.m_scheduledBy, m_scheduleInfo.m_scheduledOnDate, m_scheduleInfo.m_scheduledAtTime);
					return emsOperationsMgmtIntf.modifyImageSchedule(scheduleKey, data, idata, m_neName);
			    } else {
					// When the download panel reports the file through validateImgFile, the add is
					// refused: a dialog is shown, the status label is set, and no server call is
					// made.
					if (m_sdPanel.validateImgFile(m_fileName)) {
						Object[] options = {"Ok"};
						JOptionPane.showOptionDialog(null, "File Name already exists.", "Warning",
									 JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
						m_jlblStatus.setText("File Name already exists.");
						return "File Name already exists.";
					}
					// The server's reply is returned unchanged for finished() to classify as
					// success or failure.
					statusMessage = emsOperationsMgmtIntf.addImageSchedule(m_neName, idata, data);
					return statusMessage;
			    }
	    }
	    //no schedule remove the one currently scheduled and download now
	    else {
		//only works if there is a schedule associated
			if (m_modifySchedule) {
				// Removal comes first; if it throws, control jumps to a catch and the immediate
				// download is not started.
				scheduleKey = new ScheduleKey(m_scheduleInfo.m_scheduleName, m_scheduleInfo.m_scheduleType, m_scheduleInfo.m_scheduledBy, m_scheduleInfo.m_scheduledOnDate, m_scheduleInfo.m_scheduledAtTime);
				emsOperationsMgmtIntf.removeImageSchedule(scheduleKey);
		    	statusMessage = emsOperationsMgmtIntf.startImageDownload(m_neName, idata);
			} else {
				statusMessage = emsOperationsMgmtIntf.startImageDownload(m_neName, idata);
			}
			return statusMessage;
	    }
		} catch (OperationFailedException ofe) {
			return ofe.getMessage();
		} catch (FinderException fe) {
			return fe.getMessage();
		} catch (RemoteException re) {
			return re.getMessage();
		} catch (RemoveException re) {
			return re.getMessage();
		} catch(Exception e) {
			return e.getMessage();
		}
    }

    /**
     * Keeps m_action and the date popup in step with the combo: "Now" disables the popup and
     * "Scheduled" enables it.
     */
    private void m_jcmbScheduleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jcmbScheduleActionPerformed
    	if (m_jcmbSchedule.getSelectedIndex() == 0) {
			m_action = "Download";
			m_klPopUpStartTime.setEnabled(false);
    	} else if(m_jcmbSchedule.getSelectedIndex() == 1) {
			m_action = "Schedule";
			m_klPopUpStartTime.setEnabled(true);
    	}
    }//GEN-LAST:event_m_jcmbScheduleActionPerformed

    /**
     * Delegates to the inherited closeView; the Close button is disabled while a request is
     * running.
     */
    private void m_jbtnCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbtnCloseActionPerformed
        closeView();
    }//GEN-LAST:event_m_jbtnCloseActionPerformed

    /**
     * Must run after initComponents, because it configures and fills the components created there.
     */
    private void initOtherComponents() {
    	setTitle("Image download for NE:"+m_neName);
		JCDateTimeValidator validator = new JCDateTimeValidator();
        validator.setFormat("MMM d 'yy H:mm:ss");
        m_klPopUpStartTime.getInvalidInfo().setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);
        // The popup's value model wraps m_date, so it opens at the current time or at the existing
        // schedule's next execution time.
        m_klPopUpStartTime.setValueModel(new CalendarValueModel(m_date));
        m_klPopUpStartTime.setValidator(validator);
		m_klPopUpStartTime.setEditable(true);
        m_jcmbCM.addItem("Primary-CM");
        m_jcmbCM.addItem("Backup-CM");
        m_jcmbPCMCIA.addItem("slot0");
        m_jcmbPCMCIA.addItem("slot1");
        m_jcmbSchedule.addItem("Now");
        m_jcmbSchedule.addItem("Scheduled");
		// True for both "Schedule" and the rewritten "Modify"; otherwise "Now" stays selected.
		if(m_action.equals("Schedule")){
			m_jcmbSchedule.setSelectedIndex(1);
		}
		 m_jtxtFileName.setText(m_fileName);
		 m_jtxtFileName.setEditable(false);
		 try {
		 	// Uses the client's cached server list; only when that list is empty is it fetched
		 	// from the server and stored back for later panels.
		 	List emsServersIP = RSActions.getClientProcessor().getEMSServerIPs();
		 	//this would happen only if the object attribute has not been set
		 	if (emsServersIP.size() == 0) {
		 		emsServersIP = ((RSEMSOperationsMgmtIntf) (ServerBroker.instance().getEMSOperationsMgmtIntf())).getAllEMSIPs();
		    	RSActions.getInstance().getClientProcessor().setEMSServerIPs(emsServersIP);
		 	}
			int count = emsServersIP.size();
			for (int i = 0; i < count; i++) {
				String ipAddress =	((InetAddress)emsServersIP.get(i)).toString();
				ipAddress = ipAddress.substring(ipAddress.indexOf("/")+1);
				if (!ipAddress.trim().equals("127.0.0.1"))
					m_jcmbServerIP.addItem(ipAddress);
			}
		 } catch (Exception e) {
		 	e.printStackTrace();
		 	System.out.println(e.getMessage());
		 }

        // The status panel is created here, so Apply works only after initialization has finished.
        m_statusPanel = new StatusPanel(m_jbutStatusSummary);
        m_jpnlStatusSummary.add(m_statusPanel, BorderLayout.CENTER);
        m_jpnlStatusSummary.setVisible(false);
		populateNEs();
		setPreferredSize(new Dimension(392, 400));
    }

    /**
     * Lists every NE, then selects and locks the one this panel is for; if that name is absent,
     * nothing is selected and the combo stays enabled. addSchedule uses m_neName, not this combo.
     */
    private void populateNEs() {
		Vector nes = RSActions.getInstance().getClientProcessor().getAllNEs();
		String neName;
		for(int j=0; j<(nes.size()); j++) {
			neName = (String) nes.get(j);
			m_jcmbTargetIP.addItem(nes.get(j));
			if(neName.equals(m_neName)) {
				m_jcmbTargetIP.setSelectedIndex(j);
				m_jcmbTargetIP.setEnabled(false);
			}
		}
    }

	/**
	 * Builds and registers the panel only on the first call, or after processCleanUp; the
	 * ServerBroker registration for type 16 happens only when a new panel is built.
	 */
	public static RemoteDownloadPanel instance(String neName, String action, Object fileName, ScheduleInfo schInfo, SoftwareDownloadPanel sdpanel)
	{
		if (m_remoteDownloadPanel == null) {
			m_remoteDownloadPanel = new RemoteDownloadPanel(neName, action, fileName, schInfo, sdpanel);
			ServerBroker.instance().addObserver(16, m_remoteDownloadPanel);
		}
		return m_remoteDownloadPanel;
	}
	/*
	 * Gets called by ServerBroker, when has a notification from the observer list.
	 */
	public void update(Object msg) {
		// The message must be a ClientMessage or this cast throws. Command code 1 is ignored.
		// Events go on only when they are of type 16 and of schedule type "SYSTEM_IMAGE", and when
		// their name, target, date and time equal those in data; the only effect is to enable
		// Apply.
		EventMessage clientMessage = (ClientMessage) msg;
		int eventType = clientMessage.getType();
		if (clientMessage.getCommandCode() != 1 && eventType == 16) {
			ScheduleInfo sInfo = (ScheduleInfo) clientMessage.getObjectRef();
			ScheduleKey sKey = (ScheduleKey) clientMessage.getKey ();
			if (!sInfo.m_scheduleType.equals("SYSTEM_IMAGE"))
				return;
			if (data == null || !sInfo.m_scheduleName.equals(data.m_scheduleName))
				return;
			if (!sInfo.m_target.equals(data.m_target))
				return;
			if (!sInfo.m_scheduledOnDate.equals(data.m_scheduledOnDate))
				return;
			if (!sInfo.m_scheduledAtTime.equals(data.m_scheduledAtTime))
				return;
			//some one has modified the schedule, so enable it.
			m_jbtnApply.setEnabled(true);
		}
	}

    /**
     * Clearing the static field makes the next instance() call build and register a new panel;
     * this method does not remove the old observer registration.
     */
    public void processCleanUp () {
   	if (m_remoteDownloadPanel == null)
   		return;
      m_remoteDownloadPanel = null;
    }
}
