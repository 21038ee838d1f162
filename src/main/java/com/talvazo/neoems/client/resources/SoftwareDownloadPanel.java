/*
 * Builds, for one network element (NE), a Swing view with two outer tabs: image download (EMS
 * image files, NE image files, image schedules) and backup & restore (config files, config
 * schedules). instance() keeps at most one view per NE name in a static table and registers it
 * with ServerBroker for six event types; processCleanUp undoes both. Construction lays out the
 * widgets, builds the tables and status panels, then fills every table on a SwingWorker thread.
 * Button handlers show a wait cursor, add a StatusPanel entry, run a server call in a SwingWorker,
 * and write the returned string to the status label. update() adds or removes rows when server
 * events arrive; each schedule table is paired row by row with a Vector of ScheduleInfo.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.global.ClientDefs;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.neconfig.common.RSEMSOperationsMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.BaseConfigMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.neoems.shared.InvalidArgumentException;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.ScheduleInfo;
import com.talvazo.util.ScheduleKey;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * SoftwareDownloadPanel, This class encapsulates the behaviour of Software
 * Download view in the client.<P>
 * This view contains image download and EMS backup and restore activities. This
 * class directly interacts with RSEMSOperationsMgmtIntf and
 * BaseConfigMgmtIntf of NEO-EMS server. <p>
 * @see com.talvazo.neoems.client.global.DockingPanel
 * @see com.talvazo.neoems.cltfrm.broker.NeoEmsObserver
 */
public class SoftwareDownloadPanel extends DockingPanel implements NeoEmsObserver
{
	/**
	 * Last panel returned by instance(); static, so it is shared by the views of all NEs and is
	 * overwritten on every call.
	 */
	private static SoftwareDownloadPanel m_softwareDownloadPanel = null;
	/**
	 * Image download schedules; row i corresponds to element i of m_vecImgSchedules, and column 4
	 * holds a JCheckBox.
	 */
	private JTable m_jtblImgSchedules = null;
	/**
	 * EMS image files; column 0 is the file name passed to the server, and column 3 holds the
	 * Delete JCheckBox.
	 */
	private JTable m_jtblImgFiles = null;

	/** Represents table to show files in NE in table format*/
	JTable m_jtblNeFiles = null;
	/**
	 * Config backup/restore schedules; row i corresponds to element i of m_vecCfgSchedules, column
	 * 3 is "Backup" or "Restore", and column 5 holds the Delete JCheckBox.
	 */
	private JTable m_jtblCfgSchedules = null;
	/**
	 * Config files kept on the EMS; column 1 is the file name (also the key into m_cfgFiles), and
	 * column 4 holds the Delete JCheckBox.
	 */
	private JTable m_jtblListAll = null;
	private DefaultTableModel m_jtblImgSchedulesTableModel = null;
	private DefaultTableModel m_jtblImgFilesTableModel = null;

	/** Represents table model to update table which represents files in NE */
	DefaultTableModel m_jtblNeFilesTableModel = null;
	private DefaultTableModel m_jtblCfgSchedulesTableModel = null;
	private DefaultTableModel m_jtblListAllTableModel = null;

	/**
	 * NE name to open view; created lazily by instance() and set back to null by processCleanUp
	 * once its last entry is removed.
	 */
	private static Hashtable m_tblOpenSWDownloadViews = null;
	/**
	 * ScheduleInfo objects in the same order as the rows of m_jtblImgSchedules; modify, delete and
	 * event handling index both by the same row, so every add or remove must touch both.
	 */
	private Vector m_vecImgSchedules = new Vector();
	/**
	 * ScheduleInfo objects in the same order as the rows of m_jtblCfgSchedules; kept in step by
	 * populateConfigSchedules, addConfigSchedule and deleteConfigSchedule.
	 */
	private Vector m_vecCfgSchedules = new Vector();
	/**
	 * Status panel of the image tab; m_statusKey holds the key of the latest entry, which each
	 * worker reads when it finishes, and every new action overwrites it.
	 */
	StatusPanel m_statusPanel = null;
	private StatusData m_statusData = null;
	String m_statusKey = null;
	/**
	 * Status panel and current entry key of the backup & restore tab, used in the same way as
	 * m_statusPanel and m_statusKey.
	 */
	StatusPanel m_CfgStatusPanel = null;
	private StatusData m_CfgStatusData = null;
	String m_CfgStatusKey = null;
	/**
	 * EMS directory of the image files, taken from the last element of getAllImageList; setTitles
	 * puts it in the EMS border title.
	 */
	private String m_imgFilePath = "";
	/**
	 * EMS directory of the config files, taken from the "filePath" entry of getAllConfigFileList;
	 * setTitles puts it in the List Files border title.
	 */
	private String m_cfgFilePath = "";

	// Child views of Software download view
	private BackupRestorePanel m_backupRestorePanel = null;
	private RemoteDownloadPanel m_remoteDownloadPanel = null;
	private ConfigViewPanel m_configViewPanel = null;

	private JCheckBox[] m_jcmbDelete;
	/**
	 * Config file name to absolute path, replaced on each populateConfigFiles; the View button and
	 * validateCfgFile look names up here.
	 */
	private HashMap m_cfgFiles = new HashMap();
	/**
	 * NE this view serves; keys the static view table and filters schedules and server events.
	 */
	private String m_neName;

	private JTabbedPane m_jtpSWDownload;
	private JPanel m_jpnlImgDownload;
	private JTabbedPane m_jtpImgDownload;
	private JPanel m_jpnlEMS;
	private JPanel m_jpnlEmsBtn;
	private JButton m_jbtnEMSDownload;
	private JPanel m_jpnlEMSFiles;
	private JScrollPane m_jscrlEMSFiles;
	private JPanel m_jpnlNE;
	private JPanel m_jpnlNEFiles;
	private JScrollPane m_jscrlNeFiles;
	private JPanel m_jpnlNEBtn;

	/** Represents a button which is used to update the table m_jtblNeFiles */
	JButton m_jbtnUpdate;

	/**
	 * represents a button which is used to set or unset the selected image
	 * as boot image for the next reboot
	 */
	JButton m_jbtnNEBootImg;
	JButton m_jbtnNECopy;
	JButton m_jbtnDeleteImg;
	private JPanel m_jpnlNEControl;
	private JLabel m_jlblNECM;
	private JComboBox m_jcmbNECM;
	private JLabel m_jlblNEPCCard;
	private JComboBox m_jcmbNEPCCard;
	private JPanel m_jpnlSchedules;
	private JPanel m_jpnlImgScheduleList;
	private JScrollPane m_jscrlImgScheduleList;
	private JPanel jPanel3;
	private JButton m_jbtnSchModify;
	private JPanel m_jpnlBtnImage;
	private JButton m_jbtnImgApply;
	private JButton m_jbtnImgClose;
	private JPanel m_jpnlStatus;
	/**
	 * One-line status of the image tab; each worker writes the string its server call returned.
	 */
	JLabel m_jlblStatus;
	private JButton m_jbutStatusSummary;
	private JPanel m_jpnlStatusSummary;
	private JPanel m_jpnlBackupRestore;
	private JTabbedPane m_jtpBackupRestore;
	private JPanel m_jpnlListAll;
	private JPanel m_jpnlListAllFiles;
	private JScrollPane m_jscrlListAll;
	private JPanel m_jpnlListAllBtn;
	JButton m_jbtnBackup;
	JButton m_jbtnListAllRestore;
	JButton m_jbtnListAllView;
	JButton m_jbutRefresh;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel4;
	private JScrollPane m_jscrlCfgScheList;
	private JPanel jPanel5;
	private JButton m_jbtnModifySchedule;
	private JPanel jPanel8;
	private JButton m_jbtnCfgDelete;
	private JButton m_jbtnBRClose;
	private JPanel jPanel7;
	/**
	 * One-line status of the backup & restore tab, written by the config delete worker and by
	 * input checks.
	 */
	JLabel m_jlblCfgStatus;
	private JButton m_jbutCfgStatusSummary;
	private JPanel m_jpnlCfgStatusSummary;

	/**
	 * SoftwareDownloadPanel Constructor, Creates a view and initializes all
	 * the components.
	 * @param aNeName Name of the Network Element
	 */
	public SoftwareDownloadPanel(String aNeName)
	{
		// Order matters: m_neName is needed by setTitle in initOtherComponents, and initilizeView
		// uses m_statusPanel, which initOtherComponents creates, so swapping the last two calls
		// would throw on a null panel.
		m_neName = aNeName;
		initComponents();
		initOtherComponents();
		initilizeView();
	}

	// ---Start of the InitComponents---//
	private void initComponents()
	{
		// Every widget is created first so that listeners and layout code below can refer to any
		// of them.
		m_jtpSWDownload = new JTabbedPane();
		m_jpnlImgDownload = new JPanel();
		m_jtpImgDownload = new JTabbedPane();
		m_jpnlEMS = new JPanel();
		m_jpnlEmsBtn = new JPanel();
		m_jbtnEMSDownload = new JButton();
		m_jpnlEMSFiles = new JPanel();
		m_jscrlEMSFiles = new JScrollPane();
		m_jpnlNE = new JPanel();
		m_jpnlNEFiles = new JPanel();
		m_jscrlNeFiles = new JScrollPane();
		m_jpnlNEBtn = new JPanel();
		m_jbtnUpdate = new JButton();
		m_jbtnNEBootImg = new JButton();
		m_jbtnNECopy = new JButton();
		m_jbtnDeleteImg = new JButton();
		m_jpnlNEControl = new JPanel();
		m_jlblNECM = new JLabel();
		m_jcmbNECM = new JComboBox();
		m_jlblNEPCCard = new JLabel();
		m_jcmbNEPCCard = new JComboBox();
		m_jpnlSchedules = new JPanel();
		m_jpnlImgScheduleList = new JPanel();
		m_jscrlImgScheduleList = new JScrollPane();
		jPanel3 = new JPanel();
		m_jbtnSchModify = new JButton();
		m_jpnlBtnImage = new JPanel();
		m_jbtnImgApply = new JButton();
		m_jbtnImgClose = new JButton();
		m_jpnlStatus = new JPanel();
		m_jlblStatus = new JLabel();
		m_jbutStatusSummary = new JButton();
		m_jpnlStatusSummary = new JPanel();
		m_jpnlBackupRestore = new JPanel();
		m_jtpBackupRestore = new JTabbedPane();
		m_jpnlListAll = new JPanel();
		m_jpnlListAllFiles = new JPanel();
		m_jscrlListAll = new JScrollPane();
		m_jpnlListAllBtn = new JPanel();
		m_jbtnBackup = new JButton();
		m_jbtnListAllRestore = new JButton();
		m_jbtnListAllView = new JButton();
		m_jbutRefresh = new JButton();
		jPanel1 = new JPanel();
		jPanel2 = new JPanel();
		jPanel4 = new JPanel();
		m_jscrlCfgScheList = new JScrollPane();
		jPanel5 = new JPanel();
		m_jbtnModifySchedule = new JButton();
		jPanel8 = new JPanel();
		m_jbtnCfgDelete = new JButton();
		m_jbtnBRClose = new JButton();
		jPanel7 = new JPanel();
		m_jlblCfgStatus = new JLabel();
		m_jbutCfgStatusSummary = new JButton();
		m_jpnlCfgStatusSummary = new JPanel();
		// The outer tabbed pane is added to this panel last, with BOTH fill and weights 100, so it
		// takes all space.
		setLayout(new GridBagLayout());
		//--------------- outer softwareDownload tab panel -----------------------//
		m_jpnlImgDownload.setLayout(new GridBagLayout());
		//--------------- image download tab panel in side outer tab panel-----------------------//
		m_jpnlEMS.setLayout(new GridBagLayout());
		m_jpnlEmsBtn.setLayout(new GridBagLayout());
		m_jbtnEMSDownload.setText("Download");
		m_jbtnEMSDownload.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_jbtnEMSDownloadActionPerformed(evt);
			}
		});
		// Each placement gets a fresh GridBagConstraints so settings such as gridx or insets from
		// the previous component do not carry over.
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		m_jpnlEmsBtn.add(m_jbtnEMSDownload, gridBagConstraints1);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
		gridBagConstraints1.anchor = GridBagConstraints.SOUTHEAST;
		m_jpnlEMS.add(m_jpnlEmsBtn, gridBagConstraints1);
		m_jpnlEMSFiles.setLayout(new GridBagLayout());
		m_jpnlEMSFiles.setBorder(new TitledBorder("List of Files"));
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.insets = new Insets(5, 0, 5, 5);
		gridBagConstraints2.weightx = 8.0;
		gridBagConstraints2.weighty = 5.0;
		m_jpnlEMSFiles.add(m_jscrlEMSFiles, gridBagConstraints2);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(0, 0, 3, 0);
		gridBagConstraints1.weightx = 10.0;
		gridBagConstraints1.weighty = 10.0;
		m_jpnlEMS.add(m_jpnlEMSFiles, gridBagConstraints1);
		// Tab order fixes the indexes that other code tests: EMS is index 0, NE index 1 and
		// Schedules index 2; deleteImageFile acts on indexes 0 and 2.
		m_jtpImgDownload.addTab("EMS", m_jpnlEMS);
		m_jpnlNE.setLayout(new GridBagLayout());
		m_jpnlNEFiles.setLayout(new GridBagLayout());
		m_jpnlNEFiles.setBorder(new TitledBorder("List of Files in NE"));
		m_jscrlNeFiles.setPreferredSize(new Dimension(261, 200));
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
		gridBagConstraints1.weightx = 20.0;
		gridBagConstraints1.weighty = 10.0;
		m_jpnlNEFiles.add(m_jscrlNeFiles, gridBagConstraints1);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 100.0;
		gridBagConstraints1.weighty = 100.0;
		m_jpnlNE.add(m_jpnlNEFiles, gridBagConstraints1);
		m_jpnlNEBtn.setLayout(new GridBagLayout());
		m_jbtnUpdate.setText("Update");
		m_jbtnUpdate.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_jbtnUpdateActionPerformed(evt);
			}
		});
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		m_jpnlNEBtn.add(m_jbtnUpdate, gridBagConstraints3);
		m_jbtnNEBootImg.setText("Set boot Image");
		m_jbtnNEBootImg.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_jbtnNEBootImgActionPerformed(evt);
			}
		});
		gridBagConstraints3 = new GridBagConstraints();
		m_jpnlNEBtn.add(m_jbtnNEBootImg, gridBagConstraints3);
		m_jbtnNECopy.setText("Copy");
		m_jbtnNECopy.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_jbtnNECopyActionPerformed(evt);
			}
		});
		gridBagConstraints3 = new GridBagConstraints();
		m_jpnlNEBtn.add(m_jbtnNECopy, gridBagConstraints3);
		m_jbtnDeleteImg.setText("Delete");
		m_jbtnDeleteImg.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_jbtnDeleteImgActionPerformed(evt);
			}
		});
		gridBagConstraints3 = new GridBagConstraints();
		m_jpnlNEBtn.add(m_jbtnDeleteImg, gridBagConstraints3);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.anchor = GridBagConstraints.SOUTHEAST;
		gridBagConstraints1.weightx = 10.0;
		gridBagConstraints1.weighty = 10.0;
		m_jpnlNE.add(m_jpnlNEBtn, gridBagConstraints1);
		m_jpnlNEControl.setLayout(new GridBagLayout());
		m_jpnlNEControl.setBorder(new TitledBorder(""));
		m_jlblNECM.setText("Control Module");
		m_jlblNECM.setHorizontalAlignment(SwingConstants.RIGHT);
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.insets = new Insets(5, 0, 5, 5);
		m_jpnlNEControl.add(m_jlblNECM, gridBagConstraints4);
		m_jcmbNECM.setPreferredSize(new Dimension(130, 22));
		m_jcmbNECM.setMinimumSize(new Dimension(130, 22));
		m_jcmbNECM.setMaximumSize(new Dimension(130, 22));
		gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.insets = new Insets(5, 5, 3, 0);
		m_jpnlNEControl.add(m_jcmbNECM, gridBagConstraints4);
		m_jlblNEPCCard.setPreferredSize(new Dimension(89, 12));
		m_jlblNEPCCard.setMinimumSize(new Dimension(89, 12));
		m_jlblNEPCCard.setText("PCMCIA");
		m_jlblNEPCCard.setHorizontalAlignment(SwingConstants.LEFT);
		m_jlblNEPCCard.setMaximumSize(new Dimension(89, 12));
		gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 1;
		gridBagConstraints4.insets = new Insets(5, 0, 5, 5);
		m_jpnlNEControl.add(m_jlblNEPCCard, gridBagConstraints4);
		m_jcmbNEPCCard.setPreferredSize(new Dimension(130, 22));
		m_jcmbNEPCCard.setMinimumSize(new Dimension(130, 22));
		m_jcmbNEPCCard.setMaximumSize(new Dimension(130, 22));
		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.insets = new Insets(5, 5, 5, 0);
		m_jpnlNEControl.add(m_jcmbNEPCCard, gridBagConstraints2);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 50.0;
		gridBagConstraints1.weighty = 25.0;
		m_jpnlNE.add(m_jpnlNEControl, gridBagConstraints1);
		// NE tab, index 1 of the inner image pane; Apply has no branch for it in deleteImageFile,
		// which then returns an empty string.
		m_jtpImgDownload.addTab("NE", m_jpnlNE);
		m_jpnlSchedules.setLayout(new GridBagLayout());
		m_jpnlImgScheduleList.setLayout(new GridBagLayout());
		m_jpnlImgScheduleList.setBorder(new TitledBorder(new EtchedBorder(),
				"Schedules"));
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(5, 0, 5, 0);
		gridBagConstraints1.weightx = 20.0;
		gridBagConstraints1.weighty = 10.0;
		m_jpnlImgScheduleList.add(m_jscrlImgScheduleList, gridBagConstraints1);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
		gridBagConstraints1.weightx = 10.0;
		gridBagConstraints1.weighty = 10.0;
		m_jpnlSchedules.add(m_jpnlImgScheduleList, gridBagConstraints1);
		jPanel3.setLayout(new GridBagLayout());
		m_jbtnSchModify.setText("Modify");
		m_jbtnSchModify.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_jbtnSchModifyActionPerformed(evt);
			}
		});
		gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
		jPanel3.add(m_jbtnSchModify, gridBagConstraints3);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.anchor = GridBagConstraints.SOUTHEAST;
		m_jpnlSchedules.add(jPanel3, gridBagConstraints1);
		// Schedules is index 2, the value deleteImageFile checks before removing an image
		// schedule.
		m_jtpImgDownload.addTab("Schedules", m_jpnlSchedules);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 100.0;
		gridBagConstraints1.weighty = 100.0;
		m_jpnlImgDownload.add(m_jtpImgDownload, gridBagConstraints1);
		m_jpnlBtnImage.setLayout(new GridBagLayout());
		m_jpnlBtnImage.setBorder(new TitledBorder(new EtchedBorder(), ""));
		m_jbtnImgApply.setText("Apply");
		m_jbtnImgApply.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_jbtnImgApplyActionPerformed(evt);
			}
		});
		gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.anchor = GridBagConstraints.EAST;
		m_jpnlBtnImage.add(m_jbtnImgApply, gridBagConstraints4);
		m_jbtnImgClose.setText("Close");
		m_jbtnImgClose.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_jbtnImgCloseActionPerformed(evt);
			}
		});
		gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.anchor = GridBagConstraints.EAST;
		m_jpnlBtnImage.add(m_jbtnImgClose, gridBagConstraints4);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		m_jpnlImgDownload.add(m_jpnlBtnImage, gridBagConstraints1);
		m_jpnlStatus.setLayout(new GridBagLayout());
		m_jpnlStatus.setBorder(new TitledBorder(""));
		m_jlblStatus.setText("Ready");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.weightx = 100.0;
		m_jpnlStatus.add(m_jlblStatus, gridBagConstraints1);
		// The summary button gets no text here; it is handed to the StatusPanel built in
		// initOtherComponents, and clicking it toggles the hidden summary panel.
		m_jbutStatusSummary.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_jbutStatusSummaryActionPerformed(evt);
			}
		});
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		m_jpnlStatus.add(m_jbutStatusSummary, gridBagConstraints1);
		m_jpnlStatusSummary.setLayout(new BorderLayout());
		m_jpnlStatusSummary.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 100.0;
		gridBagConstraints1.weighty = 100.0;
		m_jpnlStatus.add(m_jpnlStatusSummary, gridBagConstraints1);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		m_jpnlImgDownload.add(m_jpnlStatus, gridBagConstraints1);
		m_jtpSWDownload.addTab("Image download", m_jpnlImgDownload);
		//-------------- image download tab panel in side outer tab panel-----------------------//
		//-------------- Backup&Restore tab panel in side outer tab panel-----------------------//
		m_jpnlBackupRestore.setLayout(new GridBagLayout());
		m_jtpBackupRestore.setMinimumSize(new Dimension(430, 232));
		m_jpnlListAll.setLayout(new GridBagLayout());
		m_jpnlListAll.setPreferredSize(new Dimension(0, 0));
		m_jpnlListAll.setMinimumSize(new Dimension(0, 0));
		m_jpnlListAllFiles.setLayout(new GridBagLayout());
		m_jpnlListAllFiles.setBorder(new TitledBorder("List of Files"));
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 100.0;
		gridBagConstraints1.weighty = 100.0;
		m_jpnlListAllFiles.add(m_jscrlListAll, gridBagConstraints1);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 50.0;
		gridBagConstraints1.weighty = 25.0;
		m_jpnlListAll.add(m_jpnlListAllFiles, gridBagConstraints1);
		m_jpnlListAllBtn.setLayout(new GridBagLayout());
		m_jpnlListAllBtn.setPreferredSize(new Dimension(340, 30));
		m_jpnlListAllBtn.setMinimumSize(new Dimension(340, 30));
		m_jbtnBackup.setText("Backup");
		m_jbtnBackup.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_jbtnBackupActionPerformed(evt);
			}
		});
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.insets = new Insets(5, 0, 5, 0);
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		m_jpnlListAllBtn.add(m_jbtnBackup, gridBagConstraints1);
		m_jbtnListAllRestore.setText("Restore");
		m_jbtnListAllRestore.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_jbtnListAllRestoreActionPerformed(evt);
			}
		});
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 3;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.insets = new Insets(5, 0, 5, 0);
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		m_jpnlListAllBtn.add(m_jbtnListAllRestore, gridBagConstraints1);
		m_jbtnListAllView.setText("View");
		m_jbtnListAllView.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_jbtnListAllViewActionPerformed(evt);
			}
		});
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 4;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.insets = new Insets(5, 0, 5, 0);
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		m_jpnlListAllBtn.add(m_jbtnListAllView, gridBagConstraints1);
		m_jbutRefresh.setText("Refresh");
		m_jbutRefresh.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_jbutRefreshActionPerformed(evt);
			}
		});
		gridBagConstraints3 = new GridBagConstraints();
		m_jpnlListAllBtn.add(m_jbutRefresh, gridBagConstraints3);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.anchor = GridBagConstraints.SOUTHEAST;
		gridBagConstraints1.weighty = 1.0;
		m_jpnlListAll.add(m_jpnlListAllBtn, gridBagConstraints1);
		// List Files becomes index 0 of the backup & restore pane; deleteConfigFile deletes
		// checked files when this tab is selected.
		m_jtpBackupRestore
				.addTab("List Files", null, m_jpnlListAll, "List of all backup files");
		jPanel1.setLayout(new GridBagLayout());
		jPanel2.setLayout(new GridBagLayout());
		jPanel4.setLayout(new GridBagLayout());
		jPanel4.setBorder(new TitledBorder(new EtchedBorder(), "Schedules"));
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(2, 0, 0, 0);
		gridBagConstraints1.weightx = 20.0;
		gridBagConstraints1.weighty = 10.0;
		jPanel4.add(m_jscrlCfgScheList, gridBagConstraints1);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 50.0;
		gridBagConstraints1.weighty = 50.0;
		jPanel2.add(jPanel4, gridBagConstraints1);
		jPanel5.setLayout(new GridBagLayout());
		// setLabel is the deprecated alias of setText, so the following setText leaves the caption
		// as "Modify".
		m_jbtnModifySchedule.setLabel("Close");
		m_jbtnModifySchedule.setText("Modify");
		m_jbtnModifySchedule.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_jbtnModifyScheduleActionPerformed(evt);
			}
		});
		gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
		jPanel5.add(m_jbtnModifySchedule, gridBagConstraints3);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.anchor = GridBagConstraints.SOUTHEAST;
		jPanel2.add(jPanel5, gridBagConstraints1);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 100.0;
		gridBagConstraints1.weighty = 100.0;
		jPanel1.add(jPanel2, gridBagConstraints1);
		// Schedules becomes index 1, the index the config Apply handler and deleteConfigFile test
		// for schedule deletion.
		m_jtpBackupRestore.addTab("Schedules", jPanel1);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 100.0;
		gridBagConstraints1.weighty = 100.0;
		m_jpnlBackupRestore.add(m_jtpBackupRestore, gridBagConstraints1);
		jPanel8.setLayout(new GridBagLayout());
		jPanel8.setBorder(new TitledBorder(new EtchedBorder(), ""));
		// This "Apply" button deletes checked config files or selected config schedules, depending
		// on which inner tab is selected.
		m_jbtnCfgDelete.setText("Apply");
		m_jbtnCfgDelete.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_jbtnCfgDeleteActionPerformed(evt);
			}
		});
		gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.insets = new Insets(5, 0, 5, 0);
		gridBagConstraints4.anchor = GridBagConstraints.EAST;
		jPanel8.add(m_jbtnCfgDelete, gridBagConstraints4);
		m_jbtnBRClose.setText("Close");
		m_jbtnBRClose.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_jbtnBRCloseActionPerformed(evt);
			}
		});
		gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 1;
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.insets = new Insets(5, 0, 5, 0);
		gridBagConstraints4.anchor = GridBagConstraints.EAST;
		jPanel8.add(m_jbtnBRClose, gridBagConstraints4);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		m_jpnlBackupRestore.add(jPanel8, gridBagConstraints1);
		jPanel7.setLayout(new GridBagLayout());
		jPanel7.setBorder(new TitledBorder(""));
		m_jlblCfgStatus.setText("Ready");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.weightx = 100.0;
		jPanel7.add(m_jlblCfgStatus, gridBagConstraints1);
		m_jbutCfgStatusSummary.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_jbutCfgStatusSummaryActionPerformed(evt);
			}
		});
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		jPanel7.add(m_jbutCfgStatusSummary, gridBagConstraints1);
		m_jpnlCfgStatusSummary.setLayout(new BorderLayout());
		m_jpnlCfgStatusSummary.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 100.0;
		gridBagConstraints1.weighty = 100.0;
		jPanel7.add(m_jpnlCfgStatusSummary, gridBagConstraints1);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		m_jpnlBackupRestore.add(jPanel7, gridBagConstraints1);
		m_jtpSWDownload.addTab("Backup & Restore", m_jpnlBackupRestore);
		//------------ end of Backup&Restore tab panel in side outer tab panel-----------------------//
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 100.0;
		gridBagConstraints.weighty = 100.0;
		add(m_jtpSWDownload, gridBagConstraints);
	}

	/**
	 * This Action Event will be invoked when user presses the delete button
	 * in NE tab. In this case, it invokes a method to delete a selected
	 * image from NE.
	 * @param evt Represents the action event
	 */
	private void m_jbtnDeleteImgActionPerformed(ActionEvent evt)
	{
		// The selected row is required because deleteImageFromNE reads file, module and slot from
		// it.
		if (m_jtblNeFiles.getSelectedRow() == -1)
		{
			m_jlblStatus.setText("Select an image file to Delete");
			return;
		}
		// Proceeds only when ClientDefs.showDeleteMessage returns true for this prompt.
		if (!ClientDefs
				.showDeleteMessage("Are you sure you want to delete selected Image?"))
			return;
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Processing Request, Please wait...");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData(m_statusKey, "Deleting Image file");
		m_statusPanel.addStatus(m_statusData);
		// The table and NE buttons are disabled while the worker runs so the selection stays
		// fixed; the worker reads the selected row again to remove it.
		m_jbtnDeleteImg.setEnabled(false);
		m_jtblNeFiles.setEnabled(false);
		m_jbtnUpdate.setEnabled(false);
		m_jbtnNECopy.setEnabled(false);
		m_jbtnNEBootImg.setEnabled(false);
		SwingWorker worker = new SwingWorker()
		{
			public Object construct()
			{
				String status = "";
				status = deleteImageFromNE();
				// The row is removed only when the returned status contains "Image removed."; any
				// other reply leaves the table unchanged and is shown as the status.
				if (status.indexOf("Image removed.") != -1)
					m_jtblNeFilesTableModel.removeRow(m_jtblNeFiles.getSelectedRow());
				m_statusPanel.updateStatus(m_statusKey, status);
				m_jlblStatus.setText(status);
				m_jbtnUpdate.setEnabled(true);
				m_jtblNeFiles.setEnabled(true);
				m_jbtnDeleteImg.setEnabled(true);
				// Delete, Update and the table are re-enabled unconditionally, but Copy and boot
				// image only when isAuthorized(113) holds.
				m_jbtnNECopy.setEnabled(ServerBroker.instance().isAuthorized(113));
				m_jbtnNEBootImg.setEnabled(ServerBroker.instance().isAuthorized(113));
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				return status;
			}
		};
		worker.start();
	}

	private void m_jbtnListAllViewActionPerformed(ActionEvent evt)
	{
		// Without a selection the status label asks for one and no window opens.
		if (m_jtblListAll.getSelectedRow() == -1)
		{
			m_jlblCfgStatus.setText("Select a File to view");
			return;
		}
		// Column 1 is the file name; its absolute path comes from m_cfgFiles, and stays null when
		// the name is absent, before ConfigViewPanel.instance is called.
		String imageName = (String) m_jtblListAll.getValueAt(m_jtblListAll
				.getSelectedRow(), 1);
		String absImgFilePath = null;
		if (m_cfgFiles != null && m_cfgFiles.size() > 0)
		{
			if (m_cfgFiles.containsKey(imageName))
				absImgFilePath = (String) m_cfgFiles.get(imageName);
		}
		String ICONS_DIR = System.getProperty("ICONS_DIR") + "/";
		ImageIcon fileIcon = new ImageIcon(ICONS_DIR + "backuprestore.gif");
		m_configViewPanel = ConfigViewPanel.instance(m_neName, imageName,
				absImgFilePath);
		m_configViewPanel.showAsFrame(fileIcon, 2);
	}

	/**
	 * This Action Event will be invoked when user presses the Refresh button
	 * in configuration files table. In this case, it update the table.
	 * @param evt Represents the action event
	 */
	private void m_jbutRefreshActionPerformed(ActionEvent evt)
	{
		// Runs on the event thread and replaces all rows of the config file table with the
		// server's current list.
		populateConfigFiles();
	}

	private void m_jbtnListAllRestoreActionPerformed(ActionEvent evt)
	{
		// Opens the restore window for the selected row with its NE (column 0) and file (column
		// 1); without a selection the click does nothing.
		if (m_jtblListAll.getSelectedRow() != -1)
		{
			String ICONS_DIR = System.getProperty("ICONS_DIR") + "/";
			ImageIcon fileIcon = new ImageIcon(ICONS_DIR + "backuprestore.gif");
			m_backupRestorePanel = BackupRestorePanel.instance(m_neName,
					"Restore", m_jtblListAll.getValueAt(m_jtblListAll
							.getSelectedRow(), 0), m_jtblListAll
							.getValueAt(m_jtblListAll.getSelectedRow(), 1),
					null, this);
			m_backupRestorePanel.showAsFrame(fileIcon, 2);
		}
	}

	private void m_jbtnBackupActionPerformed(ActionEvent evt)
	{
		String ICONS_DIR = System.getProperty("ICONS_DIR") + "/";
		ImageIcon fileIcon = new ImageIcon(ICONS_DIR + "backuprestore.gif");
		// Backup mode passes no file and no schedule; this view is passed along as the last
		// argument.
		m_backupRestorePanel = BackupRestorePanel.instance(m_neName, "Backup",
				null, null, null, this);
		m_backupRestorePanel.showAsFrame(fileIcon, 2);
	}

	/**
	 * This Action Event will be invoked when user presses the Status summary button
	 * in configuration. In this case, it displays a status summary panel on bottom of the view.
	 * @param evt Represents the action event
	 */
	private void m_jbutCfgStatusSummaryActionPerformed(ActionEvent evt)
	{
		// Toggles visibility of the config status summary, which initOtherComponents starts
		// hidden.
		if (m_jpnlCfgStatusSummary.isVisible())
			m_jpnlCfgStatusSummary.setVisible(false);
		else
			m_jpnlCfgStatusSummary.setVisible(true);
	}

	/**
	 * This Action Event will be invoked when user presses the Status Summary button
	 * in image download tab. In this case, it displays a status summary panel on bottom of the view.
	 * @param evt Represents the action event
	 */
	private void m_jbutStatusSummaryActionPerformed(ActionEvent evt)
	{
		// Toggles visibility of the image status summary, which initOtherComponents starts hidden.
		if (m_jpnlStatusSummary.isVisible())
			m_jpnlStatusSummary.setVisible(false);
		else
			m_jpnlStatusSummary.setVisible(true);
	}

	/**
	 * This Action Event will be invoked when user presses the Apply button
	 * in Backup & Restore tab. In this case, it invokes a method to delete the checked
	 * configuration files or the selected configuration schedules using RSEMSOperationsMgmtIntf. 
	 * @param evt Represents the action event
	 */
	private void m_jbtnCfgDeleteActionPerformed(ActionEvent evt)
	{
		// A selected index of -1 only occurs when the pane has no selected tab, so nothing is
		// done.
		if (m_jtpBackupRestore.getSelectedIndex() == -1)
			return;
		boolean isRowSelected = true;
		// On the Schedules tab every selected row must also have its Delete box (column 5)
		// checked; e.g. rows 0 and 2 selected with row 2 unchecked gives the "check the
		// Schedule(s)" message and no deletion. The List Files tab is checked later in
		// deleteConfigFile.
		if (m_jtpBackupRestore.getSelectedIndex() == 1)
		{
			int[] rowIndex = m_jtblCfgSchedules.getSelectedRows();
			if (!(rowIndex.length != 0))
			{
				m_jlblCfgStatus.setText("Please select a Row to delete");
				return;
			}
			for (int i = 0; i < rowIndex.length; i++)
			{
				JCheckBox flagCheckBox = (JCheckBox) m_jtblCfgSchedules.getModel()
						.getValueAt(rowIndex[i], 5);
				if (!(flagCheckBox.isSelected()))
				{
					isRowSelected = false;
					break;
				}
			}
			if (!isRowSelected)
			{
				m_jlblCfgStatus.setText("Please check the Schedule(s) to delete");
				return;
			}
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblCfgStatus.setText("Processing Request, Please wait...");
		m_CfgStatusKey = m_CfgStatusPanel.getuniqueId() + "";
		m_CfgStatusData = new StatusData(m_CfgStatusKey,
				"Deleting Config file");
		m_CfgStatusPanel.addStatus(m_CfgStatusData);
		// Backup, Restore, View and Refresh are disabled while the worker runs; afterwards Backup
		// and Restore follow isAuthorized(114) and isAuthorized(115), the others are re-enabled.
		m_jbtnBackup.setEnabled(false);
		m_jbtnListAllRestore.setEnabled(false);
		m_jbtnListAllView.setEnabled(false);
		m_jbutRefresh.setEnabled(false);
		SwingWorker worker = new SwingWorker()
		{
			public Object construct()
			{
				String status = "";
				status = deleteConfigFile();
				m_CfgStatusPanel.updateStatus(m_CfgStatusKey, status);
				m_jlblCfgStatus.setText(status);
				m_jbtnBackup.setEnabled(ServerBroker.instance().isAuthorized(114));
				m_jbtnListAllRestore.setEnabled(ServerBroker.instance().isAuthorized(115));
				m_jbtnListAllView.setEnabled(true);
				m_jbutRefresh.setEnabled(true);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				return status;
			}
		};
		worker.start();
	}

	/**
	 * This Action Event will be invoked when user presses the Apply button
	 * in Image download tab. In this case, it invokes a method to delete the checked image
	 * files or the selected image download schedule using RSEMSOperationsMgmtIntf. 
	 * @param evt Represents the action event
	 */
	private void m_jbtnImgApplyActionPerformed(ActionEvent evt)
	{
		// No selection is checked here; deleteImageFile decides by tab index and returns a message
		// such as "Select a file to delete" when needed.
		if (m_jtpImgDownload.getSelectedIndex() == -1)
			return;
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Processing Request, Please wait...");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData(m_statusKey, "Deleting image file");
		m_statusPanel.addStatus(m_statusData);
		SwingWorker worker = new SwingWorker()
		{
			public Object construct()
			{
				String status = "";
				status = deleteImageFile();
				m_statusPanel.updateStatus(m_statusKey, status);
				m_jlblStatus.setText(status);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				return status;
			}
		};
		worker.start();

	}

	/**
	 * This Action Event will be invoked when user presses the set/unset boot image button
	 * in NE tab. In this case, it invokes a method to set/unset a selected image for
	 * boot using BaseConfigMgmtIntf. 
	 * @param evt Represents the action event
	 */
	private void m_jbtnNEBootImgActionPerformed(ActionEvent evt)
	{
		String status = "";
		// The button caption decides the action: "Set boot Image" calls setBootImage, "Unset boot
		// Image" calls unsetBootImage. It is captured as final so the worker acts on the caption
		// seen at click time even if the caption changes before it runs.
		final String label = m_jbtnNEBootImg.getLabel();
		if (label.equals("Set boot Image"))
		{
			if (!ClientDefs
					.showDeleteMessage("Are you sure you want to set the selected image for next reboot?"))
				return;
			status = "Setting boot image";
		}
		else if (label.equals("Unset boot Image"))
		{
			if (!ClientDefs
					.showDeleteMessage("Are you sure you want to reset the selected image for next reboot?"))
				return;
			status = "Unsetting boot image";
		}
		// With any other caption the status text stays empty and the worker makes no server call.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Processing Request, Please wait...");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData(m_statusKey, status);
		m_statusPanel.addStatus(m_statusData);
		SwingWorker worker = new SwingWorker()
		{
			public Object construct()
			{
				String statusMessage = "";
				if (label.equals("Set boot Image"))
					statusMessage = setBootImage();
				else if (label.equals("Unset boot Image"))
					statusMessage = unsetBootImage();
				m_statusPanel.updateStatus(m_statusKey, statusMessage);
				m_jlblStatus.setText(statusMessage);
				// Delete and Copy are re-enabled after either outcome, without checking
				// authorization.
				m_jbtnDeleteImg.setEnabled(true);
				m_jbtnNECopy.setEnabled(true);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				return statusMessage;
			}
		};
		worker.start();
	}

	/**
	 * This Action Event will be invoked when user presses the Update button
	 * in NE tab. In this case, it invokes a method to update files. 
	 * @see populateImageFilesForNE()
	 * @param evt Represents the action event
	 */
	private void m_jbtnUpdateActionPerformed(ActionEvent evt)
	{
		// The NE table is rebuilt off the event thread for the module and slot chosen in the two
		// combo boxes.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Processing Request, Please wait...");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData(m_statusKey, "Retrieving image files");
		m_statusPanel.addStatus(m_statusData);
		SwingWorker worker = new SwingWorker()
		{
			public Object construct()
			{
				String statusMessage = "";
				statusMessage = populateImageFilesForNE();
				m_statusPanel.updateStatus(m_statusKey, statusMessage);
				m_jlblStatus.setText(statusMessage);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				return statusMessage;
			}
		};
		worker.start();
	}

	private void m_jbtnBRCloseActionPerformed(ActionEvent evt)
	{
		closeView();
	}

	private void m_jbtnImgCloseActionPerformed(ActionEvent evt)
	{
		closeView();
	}

	/**
	 * This Action Event will be invoked when user presses the Modify button
	 * in configuration schedules tab. In this case, it invokes a backup & restore panel 
	 * to modify the existing configuration schedules. 
	 * @param evt Represents the action event
	 */
	private void m_jbtnModifyScheduleActionPerformed(ActionEvent evt)
	{
		// The selected row indexes m_vecCfgSchedules directly, which relies on the table and the
		// vector having the same order.
		if (m_jtblCfgSchedules.getSelectedRow() != -1)
		{
			ScheduleInfo schInfo = (ScheduleInfo) m_vecCfgSchedules
					.get(m_jtblCfgSchedules.getSelectedRow());
			// Column 3 holds "Backup" or "Restore", so the window mode becomes "Modify Backup" or
			// "Modify Restore".
			String value = ((String) m_jtblCfgSchedules.getValueAt(
					m_jtblCfgSchedules.getSelectedRow(), 3)).trim();
			String ICONS_DIR = System.getProperty("ICONS_DIR") + "/";
			ImageIcon fileIcon = new ImageIcon(ICONS_DIR + "backuprestore.gif");
			if (value.equals("Backup"))
			{
				m_backupRestorePanel = BackupRestorePanel.instance(m_neName,
						"Modify " + value, m_jtblCfgSchedules.getValueAt(
								m_jtblCfgSchedules.getSelectedRow(), 0),
						m_jtblCfgSchedules.getValueAt(m_jtblCfgSchedules
								.getSelectedRow(), 1), schInfo, this);
			}
			else
			{
				m_backupRestorePanel = BackupRestorePanel.instance(m_neName,
						"Modify " + value, m_jtblCfgSchedules.getValueAt(
								m_jtblCfgSchedules.getSelectedRow(), 0),
						m_jtblCfgSchedules.getValueAt(m_jtblCfgSchedules
								.getSelectedRow(), 1), schInfo, this);
			}
			m_backupRestorePanel.showAsFrame(fileIcon, 2);
		}

	}

	/**
	 * This Action Event will be invoked when user presses the Modify button
	 * in Image download tab. In this case, it invokes a RemoteDownload panel
	 * to modify existing schedules. 
	 * @param evt Represents the action event
	 */
	private void m_jbtnSchModifyActionPerformed(ActionEvent evt)
	{
		// The selected row picks the ScheduleInfo from m_vecImgSchedules, and column 0 supplies
		// the file name shown in the modify window.
		if (m_jtblImgSchedules.getSelectedRow() != -1)
		{
			String ICONS_DIR = System.getProperty("ICONS_DIR") + "/";
			ImageIcon fileIcon = new ImageIcon(ICONS_DIR
					+ "restoredownload.gif");
			ScheduleInfo schInfo = (ScheduleInfo) m_vecImgSchedules
					.get(m_jtblImgSchedules.getSelectedRow());
			m_remoteDownloadPanel = RemoteDownloadPanel.instance(m_neName,
					"Modify", m_jtblImgSchedules.getValueAt(
							m_jtblImgSchedules.getSelectedRow(), 0), schInfo,
					this);
			m_remoteDownloadPanel.showAsFrame(fileIcon, 2);
		}
	}

	/**
	 * This Action Event will be invoked when user presses the copy button
	 * in NE tab. In this case, it invokes a method to copy a selected image
	 * from one PCMCIA slot to the other within the Network Element.
	 * @param evt Represents the action event
	 */
	private void m_jbtnNECopyActionPerformed(ActionEvent evt)
	{
		// The selection is checked inside imageCopy, which returns "Select an image" when no row
		// is selected.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Processing Request, Please wait...");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData(m_statusKey, "Copying image");
		m_statusPanel.addStatus(m_statusData);
		SwingWorker worker = new SwingWorker()
		{
			public Object construct()
			{
				String status = "";
				status = imageCopy();
				m_statusPanel.updateStatus(m_statusKey, status);
				m_jlblStatus.setText(status);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				return status;
			}
		};
		worker.start();
	}

	/**
	 * This Action Event will be invoked when user presses the download button
	 * in EMS tab. In this case, it invokes a RemoteDownload panel to download/restore
	 * new system image file. 
	 * @param evt Represents the action event
	 */
	private void m_jbtnEMSDownloadActionPerformed(ActionEvent evt)
	{
		// Opens the download window for the selected EMS file (column 0) with no schedule, as a
		// new download; without a selection nothing happens.
		if (m_jtblImgFiles.getSelectedRow() != -1)
		{
			ScheduleInfo schInfo = null;
			String ICONS_DIR = System.getProperty("ICONS_DIR") + "/";
			ImageIcon fileIcon = new ImageIcon(ICONS_DIR
					+ "restoredownload.gif");
			m_remoteDownloadPanel = RemoteDownloadPanel.instance(m_neName,
					"Download", m_jtblImgFiles.getValueAt(m_jtblImgFiles
							.getSelectedRow(), 0), schInfo, this);
			m_remoteDownloadPanel.showAsFrame(fileIcon, 2);
		}
	}

	private void m_jbtnRestoreCloseActionPerformed(ActionEvent evt)
	{
		closeView();
	}

	private void m_jbtnBackupCloseActionPerformed(ActionEvent evt)
	{
		closeView();
	}

	/**
	 * This method sets the title of the view and creates the tables, the
	 * combo boxes and the status panels.
	 */
	private void initOtherComponents()
	{
		// Each table uses ValueClassTable, so a JCheckBox cell resolves its renderer via
		// JCheckBox, JToggleButton, AbstractButton to the JComponent renderer set here, while
		// String cells fall back to the Object renderer.
		setTitle("Software Download for NE:" + m_neName);
		Object[] jemsScheTitle =
		{ "File", "NE", "Scheduled At", "Status", "Delete" };
		m_jtblImgSchedulesTableModel = new DefaultTableModel(jemsScheTitle, 0);
		m_jtblImgSchedules = new ValueClassTable(m_jtblImgSchedulesTableModel);
		m_jtblImgSchedules.setDefaultRenderer(
				JComponent.class, new JEMSScheTableCellRenderer());
		m_jtblImgSchedules
				.addMouseListener(new EMSScheTableMouseListener(this));
		m_jtblImgSchedules.setCellSelectionEnabled(true);
		m_jtblImgSchedules.setRowSelectionAllowed(true);
		m_jtblImgSchedules.setColumnSelectionAllowed(false);
		m_jtblImgSchedules.setCellEditor(m_jtblImgSchedules.getCellEditor());
		m_jscrlImgScheduleList.setViewportView(m_jtblImgSchedules);
		// Column 4 of the schedule table is the Delete check box; the narrow width fits just the
		// box.
		TableColumn deleteColumn = m_jtblImgSchedules.getColumnModel()
				.getColumn(4);
		deleteColumn.setPreferredWidth(30);
		deleteColumn.setMinWidth(30);

		Object[] jemsFileTitle =
		{ "File", "Date", "Size", "Delete" };
		m_jtblImgFilesTableModel = new DefaultTableModel(jemsFileTitle, 0);
		m_jtblImgFiles = new ValueClassTable(m_jtblImgFilesTableModel);
		m_jtblImgFiles.setDefaultRenderer(JComponent.class,
				new JEMSTableCellRenderer());
		m_jtblImgFiles.addMouseListener(new EMSTableMouseListener(this));
		m_jtblImgFiles.setCellSelectionEnabled(true);
		m_jtblImgFiles.setRowSelectionAllowed(true);
		m_jtblImgFiles.setColumnSelectionAllowed(false);
		m_jtblImgFiles.setCellEditor(m_jtblImgFiles.getCellEditor());
		m_jscrlEMSFiles.setViewportView(m_jtblImgFiles);
		TableColumn deleteColumn1 = m_jtblImgFiles.getColumnModel().getColumn(
				3);
		deleteColumn1.setPreferredWidth(20);
		deleteColumn1.setMinWidth(20);

		// Column 5, "Next reboot", holds the value compared with "Yes" and "No" by the boot image
		// code and NETableMouseListener.
		Object[] jNEFileTitle =
		{ "NE", "File", "Module", "PCMCIA", "Version", "Next reboot" };
		m_jtblNeFilesTableModel = new DefaultTableModel(jNEFileTitle, 0);
		m_jtblNeFiles = new ValueClassTable(m_jtblNeFilesTableModel);
		m_jtblNeFiles.setCellSelectionEnabled(true);
		m_jtblNeFiles.setRowSelectionAllowed(true);
		m_jtblNeFiles.setColumnSelectionAllowed(false);
		m_jtblNeFiles.setDefaultRenderer(JComponent.class,
				new NETableCellRenderer());
		m_jtblNeFiles.addMouseListener(new NETableMouseListener(this));
		m_jtblNeFiles.setCellEditor(m_jtblNeFiles.getCellEditor());
		m_jscrlNeFiles.setViewportView(m_jtblNeFiles);

		Object[] jCfgScheTitle =
		{ "NE", "File", "Scheduled At", "Scheduled For", "Status", "Delete" };
		m_jtblCfgSchedulesTableModel = new DefaultTableModel(jCfgScheTitle, 0);
		m_jtblCfgSchedules = new ValueClassTable(m_jtblCfgSchedulesTableModel);
		m_jtblCfgSchedules.setDefaultRenderer(	JComponent.class, new JConfigScheTableCellRenderer());
		m_jtblCfgSchedules.addMouseListener(new ConfigScheTableMouseListener(this));
		m_jtblCfgSchedules.setCellSelectionEnabled(true);
		m_jtblCfgSchedules.setRowSelectionAllowed(true);
		m_jtblCfgSchedules.setColumnSelectionAllowed(false);
		m_jtblCfgSchedules.setCellEditor(m_jtblCfgSchedules.getCellEditor());
		m_jscrlCfgScheList.setViewportView(m_jtblCfgSchedules);
		TableColumn deleteColumn2 = m_jtblCfgSchedules.getColumnModel().getColumn(5);
		deleteColumn2.setPreferredWidth(30);
		deleteColumn2.setMinWidth(30);

		Object[] jListAllTitle =
		{ "NE", "File", "Date", "Size", "Delete" };
		m_jtblListAllTableModel = new DefaultTableModel(jListAllTitle, 0);
		m_jtblListAll = new ValueClassTable(m_jtblListAllTableModel);
		m_jtblListAll.setDefaultRenderer(JComponent.class,	new JConfigTableCellRenderer());
		m_jtblListAll.addMouseListener(new ConfigTableMouseListener(this));
		m_jtblListAll.setCellSelectionEnabled(true);
		m_jtblListAll.setRowSelectionAllowed(true);
		m_jtblListAll.setColumnSelectionAllowed(false);
		m_jtblListAll.setCellEditor(m_jtblListAll.getCellEditor());
		m_jscrlListAll.setViewportView(m_jtblListAll);
		TableColumn deleteColumn3 = m_jtblListAll.getColumnModel().getColumn(4);
		deleteColumn3.setPreferredWidth(30);
		deleteColumn3.setMinWidth(30);

		// The chosen item is lowercased before being sent to the server, e.g. "Primary-CM" becomes
		// "primary-cm"; "Both" (index 2) is selected by default.
		m_jcmbNECM.addItem("Primary-CM");
		m_jcmbNECM.addItem("Backup-CM");
		m_jcmbNECM.addItem("Both");
		m_jcmbNECM.setSelectedIndex(2);

		// Slot names are sent as chosen; imageCopy takes the source slot from here and picks the
		// other slot as destination.
		m_jcmbNEPCCard.addItem("slot0");
		m_jcmbNEPCCard.addItem("slot1");
		m_jcmbNEPCCard.addItem("Both");
		m_jcmbNEPCCard.setSelectedIndex(2);

		// The status panels are built after their summary buttons exist and start hidden; the
		// summary buttons toggle them.
		m_statusPanel = new StatusPanel(m_jbutStatusSummary);
		m_jpnlStatusSummary.add(m_statusPanel, BorderLayout.CENTER);
		m_jpnlStatusSummary.setVisible(false);

		m_CfgStatusPanel = new StatusPanel(m_jbutCfgStatusSummary);
		m_jpnlCfgStatusSummary.add(m_CfgStatusPanel, BorderLayout.CENTER);
		m_jpnlCfgStatusSummary.setVisible(false);

		setPreferredSize(new Dimension(577, 428));
		m_jtblImgFiles.getTableHeader().setReorderingAllowed(false);
	}

	final void setTitles()
	{
		try
		{
			// The host name comes from the server property "EMSSERVER|HOST"; the titles read
			// m_imgFilePath and m_cfgFilePath, so this must run after populateImageFiles and
			// populateConfigFiles have set them.
			String emsHostName = (String) ServerBroker.instance()
					.getEMSOperationsMgmtIntf()
					.getServerProperties()
					.get("EMSSERVER|HOST");
			String tmp = emsHostName + m_imgFilePath;
			m_jpnlEMSFiles.setBorder(new TitledBorder("List of Files in " + tmp));
			tmp = emsHostName + m_cfgFilePath;
			m_jpnlListAllFiles.setBorder(new TitledBorder("List of Files in "
					+ tmp));
			m_jpnlNEFiles.setBorder(new TitledBorder("List of Files in NE:"
					+ m_neName));
		} catch (Exception excep)
		{
			// Any exception is printed and the borders keep the titles they already had.
			System.out.println("Exception :" + excep.getMessage());
		}
	}

	private void enableSecurity()
	{
		// isAuthorized(113) gates every image-tab action button, 114 gates Backup and 115 gates
		// Restore; each button is set explicitly so this also overrides earlier enabling.
		if (ServerBroker.instance().isAuthorized(113))
		{
			m_jbtnImgApply.setEnabled(true);
			m_jbtnEMSDownload.setEnabled(true);
			m_jbtnNEBootImg.setEnabled(true);
			m_jbtnNECopy.setEnabled(true);
			m_jbtnSchModify.setEnabled(true);
		}
		else
		{
			m_jbtnImgApply.setEnabled(false);
			m_jbtnEMSDownload.setEnabled(false);
			m_jbtnNEBootImg.setEnabled(false);
			m_jbtnNECopy.setEnabled(false);
			m_jbtnSchModify.setEnabled(false);
		}
		if (ServerBroker.instance().isAuthorized(114))
			m_jbtnBackup.setEnabled(true);
		else
			m_jbtnBackup.setEnabled(false);
		if (ServerBroker.instance().isAuthorized(115))
			m_jbtnListAllRestore.setEnabled(true);
		else
			m_jbtnListAllRestore.setEnabled(false);
	}

	/**
	 * This method invoked internally from this class to update the elements of table m_jtblNeFiles.
	 * In this case, it invokes BaseConfigMgmtIntf to get info about the updated files.
	 */
	final String populateImageFilesForNE()
	{
		// Returns a status string for the caller to show; on any exception the exception message
		// is returned instead.
		try
		{
			String module, PCMCIA;
                        // remove old rows
			for (int i = m_jtblNeFiles.getRowCount() - 1; i >= 0; i--)
			{
				m_jtblNeFilesTableModel.removeRow(i);
			} 
			m_jtblNeFiles.updateUI();
			module = (String) m_jcmbNECM.getSelectedItem();
			module = module.toLowerCase();
			PCMCIA = (String) m_jcmbNEPCCard.getSelectedItem();
			PCMCIA = PCMCIA.toLowerCase();
			BaseConfigMgmtIntf conf = (BaseConfigMgmtIntf) ServerBroker
					.instance().getConfigMgmtIntf(m_neName);
			// Module and slot are sent lowercased and trimmed, e.g. "Both" and "Both" become
			// "both" and "both".
			Vector imageFilesForNE = conf.getAllImageFilesForNE(m_neName,
					module.trim(), PCMCIA.trim());
			for (int i = 0; i < imageFilesForNE.size(); i++)
			{
				Hashtable tmpNEImageFileList = (Hashtable) imageFilesForNE
						.get(i);
				Vector imageName = new Vector();
				imageName.add(tmpNEImageFileList.get("NENAME"));
				imageName.add(tmpNEImageFileList.get("FILENAME"));
				// A module reported as "Master CM" is shown as "Primary-CM", matching the combo
				// box name; other module names are shown unchanged.
				if(((String)tmpNEImageFileList.get("MODULE")).equals("Master CM"))
					imageName.add("Primary-CM");
				else
					imageName.add(tmpNEImageFileList.get("MODULE"));
				imageName.add(tmpNEImageFileList.get("PCMCIA"));
				imageName.add(tmpNEImageFileList.get("VERSION"));
				imageName.add(tmpNEImageFileList.get("IS_SELECTED_FOR_REBOOT"));
				m_jtblNeFilesTableModel.addRow(imageName);
			}
			// With files present the boot image button stays disabled until a row is clicked,
			// where NETableMouseListener enables it and sets its caption.
			if (imageFilesForNE.size() > 0)
			{
				m_jbtnDeleteImg.setEnabled(true);
				m_jbtnNEBootImg.setEnabled(false);
				m_jbtnNECopy.setEnabled(ServerBroker.instance().isAuthorized(113));
				return "Image files retrieved Successfully  ";
			}
			else
			{
				m_jbtnDeleteImg.setEnabled(false);
				m_jbtnNEBootImg.setEnabled(false);
				m_jbtnNECopy.setEnabled(false);
				return "There are no image files in selected module and PCMCIA";
			}
		} catch (Exception ex)
		{
			return ex.getMessage();
		}
	}

	public void populateConfigFiles()
	{
		try
		{
			// The reply Hashtable carries "rowData" (a Vector of row Vectors), "files" (name to
			// path) and "filePath" (the EMS directory).
			RSEMSOperationsMgmtIntf emsOpsIntf = (RSEMSOperationsMgmtIntf) ServerBroker
					.instance().getEMSOperationsMgmtIntf();
			Hashtable rowHash = emsOpsIntf.getAllConfigFileList();
			Vector rowData = (Vector) rowHash.get("rowData");
			m_cfgFiles = (HashMap) rowHash.get("files");
			m_cfgFilePath = (String) rowHash.get("filePath");
			int rowCount = m_jtblListAllTableModel.getRowCount();
			if (rowCount > 0)
			{
				while (rowCount == 0)
				{
					m_jtblListAllTableModel.removeRow(0);
					rowCount = m_jtblListAllTableModel.getRowCount();
				}
			}
			// setNumRows(0) empties the table before the new rows are added.
			m_jtblListAllTableModel.setNumRows(0);
			for (int i = 0; i < rowData.size(); i++)
			{
				Vector temp = (Vector) rowData.get(i);
				// An unchecked JCheckBox is appended to each server row vector; deleteConfigFile
				// and ConfigTableMouseListener read it from column 4.
				JCheckBox delChk = new JCheckBox("", false);
				delChk.setBackground(Color.white);
				temp.add(delChk);
				m_jtblListAllTableModel.addRow(temp);
				m_jtblListAll.updateUI();
			}
		} catch (Exception excep)
		{
			// Any exception is printed and the method returns, leaving the table as far as it got.
			System.out.println(excep.getMessage());
		}
	}

	final void populateImageFiles()
	{
		try
		{
			RSEMSOperationsMgmtIntf emsOpsIntf = (RSEMSOperationsMgmtIntf) ServerBroker
					.instance().getEMSOperationsMgmtIntf();
			// All elements but the last are row Vectors; the last is the directory path. E.g. a
			// list of three gives rows from elements 0 and 1 and the path from element 2.
			Vector imgFileList = emsOpsIntf.getAllImageList();
			for (int i = 0; i < imgFileList.size(); i++)
			{
				// the last element holds the image directory path
				if (i == imgFileList.size() - 1)
				{
					m_imgFilePath = (String) imgFileList.get(i);
					break;
				}
				Vector temp = (Vector) imgFileList.get(i);
				JCheckBox delChk = new JCheckBox("", false);
				delChk.setBackground(Color.white);
				temp.add(delChk);
				m_jtblImgFilesTableModel.addRow(temp);
				m_jtblImgFiles.updateUI();
			}
		} catch (Exception excep)
		{
			System.out.println(excep.getMessage());
		}
	}

	/**
	 * This method invoked internally from this class to update the elements of table m_jtblImgSchedules.
	 * In this case, it invokes RSEMSOperationsMgmtIntf to get info about image download schedules.
	 */
	final void populateImageSchedules()
	{
		try
		{
			RSEMSOperationsMgmtIntf emsOpsIntf = (RSEMSOperationsMgmtIntf) ServerBroker
					.instance().getEMSOperationsMgmtIntf();
			Vector xScheds = emsOpsIntf.getAllImageSchedules();
			String status = "Inprogress";
			ScheduleInfo x = null;
			for (int i = 0; i < xScheds.size(); i++)
			{
				x = (ScheduleInfo) xScheds.get(i);
				// Only schedules whose target equals this NE are shown; others are skipped.
				if (x.m_target.equals(m_neName))
				{
					Vector temp = new Vector();
					String schedularStr = "";
					String tempStr = "";
					schedularStr = x.m_scheduleName;
					// The file name shown is the schedule name after its first "_", e.g.
					// "ne1_img.bin" shows "img.bin"; with no "_" indexOf gives -1 and the whole
					// name is shown.
					tempStr = schedularStr
							.substring(schedularStr.indexOf("_") + 1);
					temp.add(tempStr);
					temp.add(x.m_target);
					temp.add(x.m_scheduledAt);
					// Column 3 shows "Completed" for completed or cancelled schedules and
					// "Inprogress" for the rest.
					temp.add(x.m_completedOrCancelled ? "Completed" : status);
					JCheckBox delChk = new JCheckBox("", false);
					delChk.setBackground(Color.white);
					temp.add(delChk);
					m_jtblImgSchedulesTableModel.addRow(temp);
					//Add class level vector
					m_vecImgSchedules.add(x);
					m_jtblImgSchedules.updateUI();
				}
			}
		} catch (Exception excep)
		{
			System.out.println(excep.getMessage());
		}
	}

	final void populateConfigSchedules()
	{
		try
		{
			RSEMSOperationsMgmtIntf emsOpsIntf = (RSEMSOperationsMgmtIntf) ServerBroker
					.instance().getEMSOperationsMgmtIntf();
			// Like populateImageSchedules, but for config schedules; rows are NE, file, time,
			// mode, status and Delete box, and any exception is ignored.
			Vector xScheds = emsOpsIntf.getAllConfigSchedules();
			ScheduleInfo x = null;
			String target = "";
			String schedularStr = "";
			String tempStr = "";
			for (int i = 0; i < xScheds.size(); i++)
			{
				x = (ScheduleInfo) xScheds.get(i);
				target = x.m_target;
				if (target.equals(m_neName))
				{
					Vector temp = new Vector();
					schedularStr = x.m_scheduleName;
					tempStr = schedularStr.substring(schedularStr
							.indexOf("_") + 1);
					temp.add(target);
					temp.add(tempStr);
					temp.add(x.m_scheduledAt);
					// Any schedule type other than "CONFIG_BACKUP" is shown as "Restore".
					if (x.m_scheduleType.equals("CONFIG_BACKUP"))
						tempStr = "Backup";
					else
						tempStr = "Restore";
					temp.add(tempStr);
					if (x.m_completedOrCancelled)
						tempStr = "Completed";
					else
						tempStr = "Inprogress";
					temp.add(tempStr);
					JCheckBox delChk = new JCheckBox("", false);
					delChk.setBackground(Color.white);
					temp.add(delChk);
					m_jtblCfgSchedulesTableModel.addRow(temp);
					//Add class level vector
					m_vecCfgSchedules.add(x);
					m_jtblCfgSchedules.updateUI();
				}
			}
		} catch (Exception excep)
		{
		}
	}

	/**
	 * This method populates all the tables of the view in the background.
	 */
	private void initilizeView()
	{
		// Runs in the constructor, so the status entry and wait cursor show while the server is
		// first queried.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatus.setText("Processing Request, Please wait...");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusData = new StatusData(m_statusKey, "Initializing view");
		m_statusPanel.addStatus(m_statusData);
		SwingWorker worker = new SwingWorker()
		{
			public Object construct()
			{
				String status = "";
				status = "Initialization complete";
				// Order matters: the two populate methods set the directory paths read by
				// setTitles, and enableSecurity comes after populateImageFilesForNE so its
				// authorization checks have the last word on the button states.
				populateImageFiles();
				populateImageSchedules();
				populateConfigSchedules();
				populateConfigFiles();
				populateImageFilesForNE();
				setTitles();
				enableSecurity();
				m_statusPanel.updateStatus(m_statusKey, status);
				m_jlblStatus.setText(status);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				return status;
			}
		};
		worker.start();
	}

	/**
	 * This method is invoked to delete selected configuration files or
	 * configuration schedules using RSEMSOperationsMgmtIntf of NEO-EMS server.
	 */
	final String deleteConfigFile()
	{
		try
		{
			// Tab index 0 (List Files) deletes checked files, index 1 (Schedules) deletes selected
			// schedules; any other index, or a RemoteException or OperationFailedException, yields
			// an empty string.
			if (m_jtpBackupRestore.getSelectedIndex() == 0)
			{
				// A selected row is required, though the files deleted are the rows whose column 4
				// box is checked.
				if (m_jtblListAll.getSelectedRow() == -1)
					return "Select a file to delete";
				boolean retVal = false;
				RSEMSOperationsMgmtIntf emsOpsIntf = (RSEMSOperationsMgmtIntf) ServerBroker
						.instance().getEMSOperationsMgmtIntf();
				Vector delFiles = new Vector();
				for (int i = 0; i < m_jtblListAllTableModel.getRowCount(); i++)
				{
					JCheckBox delChk = (JCheckBox) m_jtblListAll.getValueAt(i,
							4);
					if (delChk.isSelected())
						delFiles.add(m_jtblListAll.getValueAt(i, 1));
				}
				// the list is read before deleting, as each delete refreshes the table
				for (int i = 0; i < delFiles.size(); i++)
					retVal = emsOpsIntf.deleteConfigFromEMS(m_neName,
							(String) delFiles.get(i));
				// retVal holds only the result of the last delete call; e.g. three checked files
				// where only the last succeeds still report "Deleted successfully.", and with none
				// checked it stays false.
				if (retVal)
					return "Deleted successfully.";
				else
					return "Error deleting file.";
			}
			else if (m_jtpBackupRestore.getSelectedIndex() == 1)
			{
				RSEMSOperationsMgmtIntf emsOpsIntf = (RSEMSOperationsMgmtIntf) ServerBroker
						.instance().getEMSOperationsMgmtIntf();
				// Selected rows map by index to m_vecCfgSchedules; each becomes a ScheduleKey
				// built from name, type, creator, date and time.
				int[] rowIndex = m_jtblCfgSchedules.getSelectedRows();
				Vector selectedSchedules = new Vector();
				ScheduleInfo tmpSchInfo = null;
				for (int i = 0; i < rowIndex.length; i++)
				{
					tmpSchInfo = (ScheduleInfo) m_vecCfgSchedules
							.get(rowIndex[i]);
					selectedSchedules.addElement(new ScheduleKey(
							tmpSchInfo.m_scheduleName,
							tmpSchInfo.m_scheduleType,
							tmpSchInfo.m_scheduledBy,
							tmpSchInfo.m_scheduledOnDate,
							tmpSchInfo.m_scheduledAtTime));
				}
				String status = "";
				for (int i = 0; i < selectedSchedules.size(); i++)
				{
					status = emsOpsIntf.removeConfigSchedule((ScheduleKey) selectedSchedules
							.elementAt(i));
				}
				// Only the status of the last removal is returned, and rows stay in the table
				// here; deleteConfigSchedule removes them when update() receives the removal
				// event.
				return status;
			}
		} catch (RemoteException ree)
		{
			System.out.println(ree.getMessage());
		} catch (OperationFailedException ofe)
		{
			System.out.println(ofe.getMessage());
		}
		return "";
	}

	/**
	 * This method is invoked to delete selected image files in EMS or the
	 * selected image schedule using RSEMSOperationsMgmtIntf of NEO-EMS server.
	 */
	final String deleteImageFile()
	{
		try
		{
			// Tab 0 deletes checked EMS image files; tab 2 deletes the one selected image
			// schedule; other tabs and caught exceptions return an empty string.
			if (m_jtpImgDownload.getSelectedIndex() == 0)
			{
				if (m_jtblImgFiles.getSelectedRow() == -1)
					return "Select a file to delete";
				boolean retVal = false;
				RSEMSOperationsMgmtIntf emsOpsIntf = (RSEMSOperationsMgmtIntf) ServerBroker
						.instance().getEMSOperationsMgmtIntf();
				// Rows are visited from last to first so a removeRow does not shift rows not yet
				// visited.
				for (int i = m_jtblImgFilesTableModel.getRowCount() - 1; i >= 0; i--)
				{
					JCheckBox delChk = (JCheckBox) m_jtblImgFiles.getValueAt(i,
							3);
					if (delChk.isSelected())
					{
						retVal = emsOpsIntf
								.deleteImageFromEMS((String) m_jtblImgFiles
										.getValueAt(i, 0));
						// A row is removed only when its delete call succeeds; the message
						// reflects just the last delete call.
						if (retVal)
							m_jtblImgFilesTableModel.removeRow(i);
					}
				}
				if (retVal)
					return "Image is deleted successfully.";
				else
					return "Error deleting Image.";
			}
			else if (m_jtpImgDownload.getSelectedIndex() == 2)
			{
				if (m_jtblImgSchedules.getSelectedRow() == -1)
					return "";
				RSEMSOperationsMgmtIntf emsOpsIntf = (RSEMSOperationsMgmtIntf) ServerBroker
						.instance().getEMSOperationsMgmtIntf();
				// Only the single selected row is used here, whatever the check boxes say; the row
				// itself is removed later by deleteImageSchedule on the server's removal event.
				ScheduleInfo temp = (ScheduleInfo) m_vecImgSchedules
						.get(m_jtblImgSchedules.getSelectedRow());
				return emsOpsIntf.removeImageSchedule(new ScheduleKey(
						temp.m_scheduleName, temp.m_scheduleType,
						temp.m_scheduledBy, temp.m_scheduledOnDate,
						temp.m_scheduledAtTime));
			}
		} catch (RemoteException ree)
		{
			System.out.println(ree.getMessage());
		} catch (OperationFailedException ofe)
		{
			System.out.println(ofe.getMessage());
		}
		return "";
	}

	final String deleteImageFromNE()
	{
		try
		{
			String status = "";
			Hashtable ImagesToDelete = new Hashtable();
			// File name, module and slot come from columns 1, 2 and 3 of the selected row; the
			// module is lowercased, e.g. "Primary-CM" becomes "primary-cm".
			ImagesToDelete.put("FILENAME", (String) m_jtblNeFiles.getValueAt(m_jtblNeFiles.getSelectedRow(), 1));
			ImagesToDelete.put("MODULE", (((String) m_jtblNeFiles.getValueAt(m_jtblNeFiles.getSelectedRow(),2))).toLowerCase());
			ImagesToDelete.put("PCMCIA", (String) m_jtblNeFiles.getValueAt(m_jtblNeFiles.getSelectedRow(),	3));
			RSEMSOperationsMgmtIntf conf = (RSEMSOperationsMgmtIntf) ServerBroker
					.instance().getEMSOperationsMgmtIntf();
			// The returned status is tested by the delete handler for "Image removed." before the
			// row is removed; exceptions return their message as the status.
			status = conf.startImageDelete(m_neName, ImagesToDelete);
			return status;
		} catch (OperationFailedException ofe)
		{
			return ofe.getMessage();
		} catch (RemoteException ree)
		{
			return ree.getMessage();
		}
	}

	/**
	 * This method invoked internally from this class to set the seleted image as boot image.
	 * In this case, it invokes BaseConfigMgmtIntf to set an image as boot image.
	 */
	final String setBootImage()
	{
		String NECM = "";
		String filename = "";
		String pcmcia = "";
		String status = "";
		if (m_jtblNeFiles.getSelectedRow() == -1)
			return "";
		// Column 5 is "Next reboot"; a row already showing "Yes" is refused without a server call.
		status = (String) m_jtblNeFiles.getValueAt(m_jtblNeFiles.getSelectedRow(), 5);
		if (status.equals("Yes"))
			return "Selected image is already choosen for next Reboot";
		try
		{
			NECM = (String) m_jtblNeFiles.getValueAt(m_jtblNeFiles.getSelectedRow(), 2);
			NECM = NECM.toLowerCase();
			pcmcia = (String) m_jtblNeFiles.getValueAt(m_jtblNeFiles.getSelectedRow(), 3);
			filename = (String) m_jtblNeFiles.getValueAt(m_jtblNeFiles.getSelectedRow(),1);
			Hashtable tmpSetBootImage = new Hashtable();
			// Keys sent are FILENAME, MODULE (lowercased), SLOT and VERSION from columns 1, 2, 3
			// and 4 of the selected row.
			tmpSetBootImage.put("FILENAME", filename);
			tmpSetBootImage.put("MODULE", NECM);
			tmpSetBootImage.put("SLOT", pcmcia);
			tmpSetBootImage.put("VERSION", m_jtblNeFiles.getValueAt(m_jtblNeFiles.getSelectedRow(), 4));
			BaseConfigMgmtIntf conf = (BaseConfigMgmtIntf) ServerBroker
					.instance().getConfigMgmtIntf(m_neName);
			status = conf.setBootImage(m_neName, tmpSetBootImage);
			// Success is recognised only by the substring "%SYS-I-CHS_OK" in the reply; then the
			// row is marked "Yes" and the button caption flips to "Unset boot Image".
			if (status.indexOf("%SYS-I-CHS_OK") != -1)
			{
				if (m_jtblNeFiles.getValueAt(m_jtblNeFiles.getSelectedRow(),5).equals("No"))
				{
					m_jtblNeFilesTableModel.setValueAt("Yes", m_jtblNeFiles.getSelectedRow(), 5);
				}
				m_jbtnNEBootImg.setLabel("Unset boot Image");
			}
			return status;
		} catch (RemoteException ree)
		{
			System.out.println(ree.getMessage());
		} catch (OperationFailedException ofe)
		{
			System.out.println(ofe.getMessage());
		}
		// Reached after a RemoteException or OperationFailedException, whose message is printed;
		// the caller then shows an empty status.
		return "";
	}

	/**
	 * This method invoked internally from this class to unset the seleted image for boot image.
	 * In this case, it invokes BaseConfigMgmtIntf to unset an image for boot image.
	 */
	final String unsetBootImage()
	{
		String NECM = "";
		String filename = "";
		String pcmcia = "";
		String status = "";
		if (m_jtblNeFiles.getSelectedRow() == -1)
			return "";
		status = (String) m_jtblNeFiles.getValueAt(m_jtblNeFiles.getSelectedRow(), 5);
		// Only a row whose column 5 is "Yes" can be unset; otherwise the message is returned
		// without a server call.
		if (!status.equals("Yes"))
			return "Selected image is not set for next Reboot";
		try
		{
			NECM = (String) m_jtblNeFiles.getValueAt(m_jtblNeFiles.getSelectedRow(), 2);
			NECM = NECM.toLowerCase();
			pcmcia = (String) m_jtblNeFiles.getValueAt(m_jtblNeFiles.getSelectedRow(), 3);
			filename = (String) m_jtblNeFiles.getValueAt(m_jtblNeFiles.getSelectedRow(), 1);
			Hashtable tmpSetBootImage = new Hashtable();
			tmpSetBootImage.put("FILENAME", filename);
			tmpSetBootImage.put("MODULE", NECM);
			// Unlike setBootImage, the slot is sent under the key PCMCIA.
			tmpSetBootImage.put("PCMCIA", pcmcia);
			tmpSetBootImage.put("VERSION", m_jtblNeFiles.getValueAt(m_jtblNeFiles.getSelectedRow(), 4));
			BaseConfigMgmtIntf conf = (BaseConfigMgmtIntf) ServerBroker
					.instance().getConfigMgmtIntf(m_neName);
			status = conf.unsetBootImage(m_neName, tmpSetBootImage);
			// Success is recognised by the substring "%SYS-I-CHS_NONE_OK"; only then does a "Yes"
			// row become "No" and the caption return to "Set boot Image".
			if (status.indexOf("%SYS-I-CHS_NONE_OK") != -1)
				if (m_jtblNeFiles.getValueAt(m_jtblNeFiles.getSelectedRow(), 5).equals("Yes"))
				{
					m_jtblNeFilesTableModel.setValueAt("No", m_jtblNeFiles.getSelectedRow(), 5);
					m_jtblNeFiles.updateUI();
					m_jbtnNEBootImg.setLabel("Set boot Image");
				}
			return status;
		} catch (RemoteException ree)
		{
			return ree.getMessage();
		} catch (OperationFailedException ofe)
		{
			return ofe.getMessage();
		}
	}

	/**
	 * This method invoked internally from this class to copy a seleted image into the other PCMCIA slot. 
	 * In this case, it invokes BaseConfigMgmtIntf to copy an image.
	 */
	final String imageCopy()
	{
		String status = "";
		if (m_jtblNeFiles.getSelectedRow() == -1)
			return "Select an image";
		try
		{
			// Module and source slot come from the combo boxes, not from the selected row; only
			// the file name and version are read from the row.
			String strNECM = (String) m_jcmbNECM.getSelectedItem();
			strNECM = strNECM.toLowerCase();
			String strSRCPCMCIA = (String) m_jcmbNEPCCard.getSelectedItem();
			String strDESTPCMCIA = "";
			// The destination is the other slot: "slot1" copies to "slot0", and any other choice,
			// including "Both", copies to "slot1".
			if (strSRCPCMCIA.equals("slot1"))
				strDESTPCMCIA = "slot0";
			else
				strDESTPCMCIA = "slot1";
			String strFileName = (String) m_jtblNeFiles.getValueAt(m_jtblNeFiles.getSelectedRow(),1);
			Hashtable copyImage = new Hashtable();
			copyImage.put("MODULE", strNECM);
			copyImage.put("SRCSLOT", strSRCPCMCIA);
			copyImage.put("FILENAME", strFileName);
			copyImage.put("DESTSLOT", strDESTPCMCIA);
			copyImage.put("VERSION", m_jtblNeFiles.getValueAt(m_jtblNeFiles.getSelectedRow(), 4));
			BaseConfigMgmtIntf conf = (BaseConfigMgmtIntf) ServerBroker
					.instance().getConfigMgmtIntf(m_neName);
			status = conf.copyImage(m_neName, copyImage);
			return status;
		} catch (RemoteException ree)
		{
			System.out.println(ree.getMessage());
		} catch (OperationFailedException ofe)
		{
			System.out.println(ofe.getMessage());
		} catch (InvalidArgumentException ive)
		{
			System.out.println(ive.getMessage());
		}
		// Reached only after one of the caught exceptions, whose message is printed; a single
		// space is returned as the status.
		return " ";
	}

	/**
	 * processCleanUp,Performs a cleanup of resources before
	 * closing the window.<P>
	 * It unregister all updates from server broker, close all
	 * child views and free all resources.
	 */
	public void processCleanUp()
	{
		// Child windows are closed first so none outlives this view.
		if (m_remoteDownloadPanel != null)
			m_remoteDownloadPanel.closeView();
		if (m_backupRestorePanel != null)
			m_backupRestorePanel.closeView();
		if (m_configViewPanel != null)
			m_configViewPanel.closeView();
		ServerBroker svrBkr = ServerBroker.instance();
		// These are the same six event types instance() registers, so no update() calls reach a
		// closed view.
		svrBkr.deleteObserver(16, this);
		svrBkr.deleteObserver(1701, this);
		svrBkr.deleteObserver(1702, this);
		svrBkr.deleteObserver(1703, this);
		svrBkr.deleteObserver(1704, this);
		svrBkr.deleteObserver(2, this);
		if (m_tblOpenSWDownloadViews.containsKey(m_neName))
		{
			SoftwareDownloadPanel swtDPObj = (SoftwareDownloadPanel) m_tblOpenSWDownloadViews
					.get(m_neName);
			m_tblOpenSWDownloadViews.remove(m_neName);
			// Setting the table to null when empty lets the next instance() call create a fresh
			// one.
			if (m_tblOpenSWDownloadViews.isEmpty())
				m_tblOpenSWDownloadViews = null;
		}
	}

	public static SoftwareDownloadPanel instance(String neName)
	{
		// E.g. instance("ne1") twice returns the same panel and registers it with the broker once;
		// a different NE name gets its own panel.
		if (m_tblOpenSWDownloadViews == null)
			m_tblOpenSWDownloadViews = new Hashtable();
		m_softwareDownloadPanel = (SoftwareDownloadPanel) m_tblOpenSWDownloadViews
				.get(neName);
		if (m_softwareDownloadPanel == null)
		{
			m_softwareDownloadPanel = new SoftwareDownloadPanel(neName);
			ServerBroker svrBkr = ServerBroker.instance();
			svrBkr.addObserver(16, m_softwareDownloadPanel);
			svrBkr.addObserver(1701, m_softwareDownloadPanel);
			svrBkr.addObserver(1702, m_softwareDownloadPanel);
			svrBkr.addObserver(1703, m_softwareDownloadPanel);
			svrBkr.addObserver(1704, m_softwareDownloadPanel);
			svrBkr.addObserver(2, m_softwareDownloadPanel);
			m_tblOpenSWDownloadViews.put(neName, m_softwareDownloadPanel);
		}
		return m_softwareDownloadPanel;
	}

	// Implementation of method from NeoEmsObserver interface
	/**
	 * This method gets invoked, if there is any registered event occurred at the server side.
	 * It performs update to table for some add/delete of schedules    
	 */
	public void update(Object observable)
	{
		// Type is the event kind and the command code the action, tested in pairs below.
		EventMessage clientMessage = (ClientMessage) observable;
		int type = clientMessage.getType();
		int code = clientMessage.getCommandCode();
		String msg;
		String tempKey;
		// Code 2 with type 2 and a key equal to this NE's name shows an error dialog and closes
		// the view.
		if (code == 2 && type == 2)
		{
			tempKey = (String) clientMessage.getKey();
			if (m_neName.equals(tempKey))
			{
				msg = "This NE no longer exists,Closing the view";
				JOptionPane.showMessageDialog(this, msg, "Error",
						JOptionPane.ERROR_MESSAGE);
				closeView();
			}
		}
		// Code 1 adds data for this NE: type 16 appends a schedule row by schedule type, 1701
		// replaces the NE image table, and 1703 rereads the config file list.
		if (code == 1)
		{
			if (type == 16)
			{
				ScheduleInfo schInfo = (ScheduleInfo) clientMessage.getObjectRef();
				// Events for other NEs are ignored before any table is touched.
				if (!schInfo.m_target.equals(m_neName))
					return;
				if (schInfo.m_scheduleType.equals("SYSTEM_IMAGE"))
					addImageSchedule(schInfo);
				else if (schInfo.m_scheduleType.equals("CONFIG_BACKUP") || 
						schInfo.m_scheduleType.equals("CONFIG_RESTORE"))
					addConfigSchedule(schInfo);
			}
			else if (type == 1701)
			{
				RSObjectKey obj = (RSObjectKey) clientMessage.getKey();
				if (!obj.getNEName().equals(m_neName))
					return;
				Vector imageForNE = (Vector) clientMessage.getObjectRef();
				addImage(imageForNE);
			}
			else if (type == 1703)
			{
				RSObjectKey obj = (RSObjectKey) clientMessage.getKey();
				if (!obj.getNEName().equals(m_neName))
					return;
				populateConfigFiles();
			}
			else if (type == 1704)
			{
				Vector configForNE = (Vector) clientMessage.getObjectRef();
			}
		}
		else if (code == 2)
		{
			if (type == 16)
			{
				ScheduleKey schInfo = (ScheduleKey) clientMessage.getKey();
				ScheduleInfo schedInfo = (ScheduleInfo) clientMessage
						.getObjectRef();
				if (schedInfo.m_scheduleType.equals("SYSTEM_IMAGE"))
					deleteImageSchedule(schedInfo);
				else if (schedInfo.m_scheduleType
						.equals("CONFIG_BACKUP")
						|| schedInfo.m_scheduleType
								.equals("CONFIG_RESTORE"))
					deleteConfigSchedule(schedInfo);
			}
			else if (type == 1703)
			{
				RSObjectKey obj = (RSObjectKey) clientMessage.getKey();
				if (!obj.getNEName().equals(m_neName))
					return;
				populateConfigFiles();
			}
		}
	}

	private void addImage(Vector imageForNE)
	{
		// setNumRows(0) clears the table and the rows are rebuilt with the same column mapping as
		// populateImageFilesForNE, including "Master CM" shown as "Primary-CM"; button states are
		// not changed here.
		int rowCount = m_jtblNeFilesTableModel.getRowCount();
		if (rowCount > 0)
		{
			while (rowCount == 0)
			{
				m_jtblNeFilesTableModel.removeRow(0);
				rowCount = m_jtblNeFilesTableModel.getRowCount();
			}
		}
		m_jtblNeFilesTableModel.setNumRows(0);
		m_jtblNeFiles.updateUI();
		for (int i = 0; i < imageForNE.size(); i++)
		{
			Hashtable tmpNEImageFileList = (Hashtable) imageForNE.get(i);
			Vector imageName = new Vector();
			imageName.add(tmpNEImageFileList.get("NENAME"));
			imageName.add(tmpNEImageFileList.get("FILENAME"));
			if(((String)tmpNEImageFileList.get("MODULE")).equals("Master CM"))
				imageName.add("Primary-CM");
			else
				imageName.add(tmpNEImageFileList.get("MODULE"));
			imageName.add(tmpNEImageFileList.get("PCMCIA"));
			imageName.add(tmpNEImageFileList.get("VERSION"));
			imageName.add(tmpNEImageFileList.get("IS_SELECTED_FOR_REBOOT"));
			m_jtblNeFilesTableModel.addRow(imageName);
		}
	}

	private void addImageSchedule(ScheduleInfo temp)
	{
		//Add class level vector
		if (temp == null)
			return;
		// Builds the same row as populateImageSchedules for one schedule, and appends the
		// ScheduleInfo to m_vecImgSchedules in step with the new row.
		Vector imageName = new Vector();
		String schedularStr = "";
		String tempStr = "";
		schedularStr = temp.m_scheduleName;
		tempStr = schedularStr.substring(schedularStr.indexOf("_") + 1);
		imageName.add(tempStr);
		imageName.add(temp.m_target);
		imageName.add(temp.m_scheduledAt);
		if (temp.m_completedOrCancelled)
			tempStr = "Completed";
		else
			tempStr = "Inprogress";
		imageName.add(tempStr);
		JCheckBox delChk = new JCheckBox("", false);
		delChk.setBackground(Color.white);
		imageName.add(delChk);
		m_jtblImgSchedulesTableModel.addRow(imageName);
		m_vecImgSchedules.add(temp);
		m_jtblImgSchedules.updateUI();
	}

	private void addConfigSchedule(ScheduleInfo temp)
	{
		//Add class level vector
		if (temp == null)
			return;
		// Builds the same row as populateConfigSchedules for one schedule, and appends the
		// ScheduleInfo to m_vecCfgSchedules in step with the new row.
		Vector imageName = new Vector();
		String schedularStr = "";
		String tempStr = "";
		schedularStr = temp.m_scheduleName;
		tempStr = schedularStr.substring(schedularStr.indexOf("_") + 1);
		imageName.add(temp.m_target);
		imageName.add(tempStr);
		imageName.add(temp.m_scheduledAt);
		if (temp.m_scheduleType.equals("CONFIG_BACKUP"))
			tempStr = "Backup";
		else
			tempStr = "Restore";
		imageName.add(tempStr);
		if (temp.m_completedOrCancelled)
			tempStr = "Completed";
		else
			tempStr = "Inprogress";
		imageName.add(tempStr);
		JCheckBox delChk = new JCheckBox("", false);
		delChk.setBackground(Color.white);
		imageName.add(delChk);
		m_jtblCfgSchedulesTableModel.addRow(imageName);
		m_vecCfgSchedules.add(temp);
		m_jtblCfgSchedules.updateUI();
	}

	private void deleteImageSchedule(ScheduleInfo x)
	{
		if (x == null)
			return;
		// A row matches when this NE's name plus "_" plus column 0 equals the schedule name,
		// column 1 equals the target, and column 2's text equals the scheduled time's text; e.g.
		// NE "ne1" with row "img.bin" matches "ne1_img.bin".
		String schedInfo1 = x.m_scheduleName;
		String schedInfo2 = x.m_target;
		String schedInfo3 = x.m_scheduledAt.toString();
		for (int i = 0; i < m_jtblImgSchedulesTableModel.getRowCount(); i++)
		{
			String tempStr = (String) m_jtblImgSchedulesTableModel.getValueAt(
					i, 0);
			String tempStr1 = m_neName + "_" + tempStr;
			if (tempStr1.equals(schedInfo1)
					&& ((String) m_jtblImgSchedulesTableModel.getValueAt(i, 1))
							.equals(schedInfo2)
					&& m_jtblImgSchedulesTableModel.getValueAt(i, 2).toString()
							.equals(schedInfo3))
			{
				// The first matching row is removed from the vector and the model at the same
				// index, keeping the two aligned.
				m_vecImgSchedules.removeElementAt(i);
				m_jtblImgSchedulesTableModel.removeRow(i);
				m_jtblImgSchedules.updateUI();
				break;
			}
		}
	}

	private void deleteConfigSchedule(ScheduleInfo x)
	{
		if (x == null)
			return;
		// Matches on target (column 0), NE name plus "_" plus file (column 1), scheduled time
		// (column 2), and mode: "Backup" with CONFIG_BACKUP or "Restore" with CONFIG_RESTORE.
		String schedInfo1 = x.m_scheduleName;
		String schedInfo2 = x.m_target;
		String schedInfo3 = x.m_scheduledAt.toString();
		String schedInfo4 = x.m_scheduleType;
		for (int i = 0; i < m_jtblCfgSchedulesTableModel.getRowCount(); i++)
		{
			String tempStr = (String) m_jtblCfgSchedulesTableModel.getValueAt(
					i, 1);
			String tempStr1 = m_neName + "_" + tempStr;
			if (((String) m_jtblCfgSchedulesTableModel.getValueAt(i, 0))
					.equals(schedInfo2)
					&& tempStr1.equals(schedInfo1)
					&& m_jtblCfgSchedulesTableModel.getValueAt(i, 2).toString()
							.equals(schedInfo3)
					&& ((((String) m_jtblCfgSchedulesTableModel.getValueAt(i, 3))
							.equals("Backup") && schedInfo4
							.equals("CONFIG_BACKUP")) || (((String) m_jtblCfgSchedulesTableModel
							.getValueAt(i, 3)).equals("Restore") && schedInfo4
							.equals("CONFIG_RESTORE"))))
			{
				m_vecCfgSchedules.removeElementAt(i);
				m_jtblCfgSchedulesTableModel.removeRow(i);
				m_jtblCfgSchedules.updateUI();
				break;
			}
		}
	}

	public boolean validateCfgFile(String fileName)
	{
		// Returns true when fileName equals the file part of any config schedule name or is a key
		// of m_cfgFiles; false otherwise.
		for (int i = 0; i < m_vecCfgSchedules.size(); i++)
		{
			ScheduleInfo temp = (ScheduleInfo) m_vecCfgSchedules.get(i);
			String tempStr = temp.m_scheduleName.substring(temp.m_scheduleName
					.indexOf("_") + 1);
			if (tempStr.equals(fileName))
				return true;
		}
		//Check for presence of the file in the EMS file list
		if (m_cfgFiles.containsKey(fileName))
			return true;
		else
			return false;
	}

	public boolean validateImgFile(String fileName)
	{
		// Checks only the image schedules' file parts, e.g. "img.bin" matches "ne1_img.bin"; EMS
		// image files are not consulted.
		for (int i = 0; i < m_vecImgSchedules.size(); i++)
		{
			ScheduleInfo temp = (ScheduleInfo) m_vecImgSchedules.get(i);
			String tempStr = temp.m_scheduleName.substring(temp.m_scheduleName
					.indexOf("_") + 1);
			if (tempStr.equals(fileName))
				return true;
		}
		return false;
	}

	public void showAsFrame(ImageIcon icon, int desktopMgrLocation)
	{
		// Delegates to DockingPanel.showAsFrame.
		super.showAsFrame(icon, desktopMgrLocation);
	}

	/**
	 * A read-only table whose Object columns take the renderer and editor of each cell value's
	 * class, so that the check boxes of the Delete columns are drawn as check boxes.
	 */
	static class ValueClassTable extends JTable
	{
		ValueClassTable(DefaultTableModel model)
		{
			super(model);
		}

		public TableCellRenderer getCellRenderer(int row, int column)
		{
			// A renderer set on the column wins; otherwise the renderer is looked up by the class
			// of this cell's value.
			TableCellRenderer renderer = getColumnModel().getColumn(column).getCellRenderer();
			return (renderer != null) ? renderer : getDefaultRenderer(valueClass(row, column));
		}

		public TableCellEditor getCellEditor(int row, int column)
		{
			TableCellEditor editor = getColumnModel().getColumn(column).getCellEditor();
			return (editor != null) ? editor : getDefaultEditor(valueClass(row, column));
		}

		private Class valueClass(int row, int column)
		{
			// DefaultTableModel reports Object for every column, so the cell value's own class is
			// used, e.g. JCheckBox; a null cell stays Object.
			Class columnClass = getColumnClass(column);
			if (columnClass.equals(Object.class) && getValueAt(row, column) != null)
				columnClass = getValueAt(row, column).getClass();
			return columnClass;
		}

		/**
		 * No cell is edited in place; check boxes are toggled by the mouse listeners below through
		 * the model.
		 */
		public boolean isCellEditable(int row, int column)
		{
			return false;
		}
	}

	class JEMSScheTableCellRenderer implements TableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column)
		{
			// Reached only for values whose class resolves to the JComponent registration, i.e.
			// the Delete JCheckBox, which is returned as the drawn component.
			return (JComponent) value;
		}
	}

	public static class EMSScheTableMouseListener extends MouseAdapter
	{
		private final SoftwareDownloadPanel panel;

		public EMSScheTableMouseListener(SoftwareDownloadPanel panel)
		{
			this.panel = panel;
		}

		public void mouseClicked(MouseEvent evt)
		{
			// Acts only when isColumnSelected(4) holds, i.e. the click was in the Delete column;
			// clicks elsewhere just select the row.
			int row = panel.m_jtblImgSchedules.rowAtPoint(evt.getPoint());
			if (panel.m_jtblImgSchedules.isColumnSelected(4))
			{
				JCheckBox flagCheckBox = (JCheckBox) panel.m_jtblImgSchedules
						.getValueAt(row, 4);
				if (flagCheckBox.isEnabled())
				{
					flagCheckBox.setSelected(!flagCheckBox.isSelected());
					// Writing the same check box back fires a model update so the toggled row
					// repaints.
					panel.m_jtblImgSchedulesTableModel.setValueAt(flagCheckBox,
							row, 4);
				}
			}
		}
	}

	class JEMSTableCellRenderer implements TableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column)
		{
			return (JComponent) value;
		}
	}

	public static class EMSTableMouseListener extends MouseAdapter
	{
		private final SoftwareDownloadPanel panel;

		public EMSTableMouseListener(SoftwareDownloadPanel panel)
		{
			this.panel = panel;
		}

		public void mouseClicked(MouseEvent evt)
		{
			// Same as EMSScheTableMouseListener, for the Delete column (column 3) of the EMS image
			// file table.
			int row = panel.m_jtblImgFiles.rowAtPoint(evt.getPoint());
			if (panel.m_jtblImgFiles.isColumnSelected(3))
			{
				JCheckBox flagCheckBox = (JCheckBox) panel.m_jtblImgFiles
						.getValueAt(row, 3);
				if (flagCheckBox.isEnabled())
				{
					flagCheckBox.setSelected(!flagCheckBox.isSelected());
					panel.m_jtblImgFilesTableModel.setValueAt(flagCheckBox, row,
							3);
				}
			}
		}
	}

	class JConfigScheTableCellRenderer implements TableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column)
		{
			return (JComponent) value;
		}
	}

	public static class ConfigScheTableMouseListener extends MouseAdapter
	{
		private final SoftwareDownloadPanel panel;

		public ConfigScheTableMouseListener(SoftwareDownloadPanel panel)
		{
			this.panel = panel;
		}

		public void mouseClicked(MouseEvent evt)
		{
			// Same toggle for column 5 of the config schedule table; the config Apply handler
			// requires these boxes to be checked on selected rows.
			int row = panel.m_jtblCfgSchedules.rowAtPoint(evt.getPoint());
			if (panel.m_jtblCfgSchedules.isColumnSelected(5))
			{
				JCheckBox flagCheckBox = (JCheckBox) panel.m_jtblCfgSchedules.getValueAt(row, 5);
				if (flagCheckBox.isEnabled())
				{
					flagCheckBox.setSelected(!flagCheckBox.isSelected());
					panel.m_jtblCfgSchedulesTableModel.setValueAt(flagCheckBox,	row, 5);
				}
			}
		}
	}

	class JConfigTableCellRenderer implements TableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column)
		{
			return (JComponent) value;
		}
	}

	public static class ConfigTableMouseListener extends MouseAdapter
	{
		private final SoftwareDownloadPanel panel;

		public ConfigTableMouseListener(SoftwareDownloadPanel panel)
		{
			this.panel = panel;
		}

		public void mouseClicked(MouseEvent evt)
		{
			// Same toggle for column 4 of the config file table; deleteConfigFile deletes the rows
			// whose box is checked.
			int row = panel.m_jtblListAll.rowAtPoint(evt.getPoint());
			if (panel.m_jtblListAll.isColumnSelected(4))
			{
				JCheckBox flagCheckBox = (JCheckBox) panel.m_jtblListAll
						.getValueAt(row, 4);
				if (flagCheckBox.isEnabled())
				{
					flagCheckBox.setSelected(!flagCheckBox.isSelected());
					panel.m_jtblListAllTableModel.setValueAt(flagCheckBox, row,
							4);
				}
			}
		}
	}

	class NETableCellRenderer implements TableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column)
		{
			return (JComponent) value;
		}
	}

	public static class NETableMouseListener extends MouseAdapter
	{
		private final SoftwareDownloadPanel panel;

		public NETableMouseListener(SoftwareDownloadPanel panel)
		{
			this.panel = panel;
		}

		public void mouseClicked(MouseEvent evt)
		{
			String status = "";
			// Reads "Next reboot" of the selected row to choose the button caption; the button is
			// enabled when isAuthorized(113) holds.
			status = (String) panel.m_jtblNeFiles.getValueAt(panel.m_jtblNeFiles.getSelectedRow(), 5);
			panel.m_jbtnNEBootImg.setEnabled(ServerBroker.instance().isAuthorized(113));
			// "Yes" makes the caption "Unset boot Image", any other value "Set boot Image"; the
			// boot image handler acts on this caption.
			if (status.equals("Yes"))
				panel.m_jbtnNEBootImg.setLabel("Unset boot Image");
			else
				panel.m_jbtnNEBootImg.setLabel("Set boot Image");
		}
	}
}
