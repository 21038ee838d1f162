/*
 * Swing panel that shows and edits monitoring settings in three titled sections: NE, Disk and
 * DataBase. Values move in and out only as a Hashtable of strings keyed by the public constants.
 * getValues reads every widget into a fresh table, and setValues writes back whichever keys it
 * finds. Disk partitions live in a JList as "name:capacity" strings and cross the table as one
 * comma-joined string, which getPartitions builds and setPartitions splits again. The constructor
 * builds the layout, fills the combo boxes, installs the list model and leaves every input
 * disabled; the Add and Remove buttons edit the list in place.
 */
package com.talvazo.neoems.client.resources;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class SystemMonitorPanel extends JPanel 
{
	//String keys
	public static final String NEMonitor =""+ 1;
	/**
	 * Together with NEMonitor above, the keys are plain numeric strings rather than readable
	 * names, so any table passed to setValues must be built with these constants. Each key maps to
	 * exactly one widget in both getValues and setValues.
	 */
	public static final String NEInitialDelay=""+2;
	public static final String NERetries=""+3;
	public static final String NEInServiceInterval=""+4;
	public static final String NEOutofServiceInterval=""+5;
	public static final String DiskMonitor=""+6;
	public static final String DiskInterval=""+7;
	public static final String DiskPartitions=""+8;
	public static final String DataBaseMonitor=""+9;
	public static final String DataBaseInterval=""+10;
	
	/**
	 * Titled NE section. Its grid puts Monitor, Retries and Initial Delay in columns 0-1 (rows 0,
	 * 1 and 2) and the two service intervals in columns 2-3 (rows 0 and 1).
	 */
	private JPanel m_jpnlNE;
	private javax.swing.JLabel m_jlblNEMonitor;
	private javax.swing.JComboBox m_jcmbNEMonitor;	
	private javax.swing.JLabel m_jlblNEInitialDelay;
	private javax.swing.JTextField m_jtxtNEInitialDelay;
	private javax.swing.JLabel m_jlblNEInServiceInterval;
	private javax.swing.JTextField m_jtxtNEInServiceInterval;
	private javax.swing.JLabel m_jlblNERetries;;
	private javax.swing.JTextField m_jtxtNERetries;
	private javax.swing.JLabel m_jlblNEOutofServiceInterval; 
	private javax.swing.JTextField m_jtxtNEOutofServiceInterval;
	/**
	 * Empty filler panel that only absorbs spare width in the NE grid; jPanel2 and jPanel3 do the
	 * same in the Disk monitor row and the DataBase section.
	 */
	private JPanel jPanel1;
	private JPanel m_jpnlDisk;
	private JPanel m_jpnlMisc;
	private javax.swing.JLabel m_jlblDiskMonitor;
	private javax.swing.JComboBox m_jcmbDiskMonitor;	
	private javax.swing.JLabel m_jlblDiskInterval;
	private javax.swing.JTextField m_jtxtDiskInterval;
	private JPanel jPanel2;
	private JPanel m_jpnlPartion;
	/**
	 * Right half of the partition area: the scrolled list with the Remove button under it.
	 */
	private JPanel m_jpnlAddedPartitions;
	private javax.swing.JScrollPane m_jscrPaneAddedPartitions;
	/**
	 * Holds one "name:capacity" string per partition. initOtherComponents replaces its model with
	 * a DefaultListModel, and every other method that touches the list casts the model to that
	 * type.
	 */
	private javax.swing.JList m_jlistAddedPartitions;
	private javax.swing.JButton m_jbutRemovePartition;
	/**
	 * Left half of the partition area: the name and capacity fields plus the Add button.
	 */
	private JPanel m_jpnlNewPartions;
	private javax.swing.JLabel m_jlblPartitionName;
	private javax.swing.JTextField m_jtxtPartitionName;
	private javax.swing.JLabel m_jlblCapacity;
	private javax.swing.JTextField m_jtxtCapacity;
	private javax.swing.JButton m_jbutAddPartition;
	private JPanel m_jpnlDataBase;
	private javax.swing.JLabel m_jlblDataBaseMonitor;
	private javax.swing.JComboBox m_jcmbDataBaseMonitor;	
	private javax.swing.JLabel m_jlblDataBaseInterval;
	private javax.swing.JTextField m_jtxtDataBaseInterval;
	private JPanel jPanel3;
	/**
	 * Methods:
	 * public Hashtable getValues()
	 * public void setValues(Hashtable)
	 */
public SystemMonitorPanel() {
	super();
	// initComponents must run first, because initOtherComponents adds items to and sets the model
	// on components it creates. The DefaultListModel casts in the handlers, getValues and
	// setValues work only after the second call.
	initComponents();
	initOtherComponents();
}
/**
 * Creates the components and lays out the NE, Disk and DataBase sections.
 */
private void initComponents() {
	// All components are created up front; the steps below size them, nest them into sub-panels,
	// and finally add the three sections to this panel.
	m_jpnlNE = new JPanel();
	m_jlblNEMonitor = new javax.swing.JLabel();
	m_jcmbNEMonitor = new javax.swing.JComboBox();
	m_jlblNEInitialDelay = new javax.swing.JLabel();
	m_jtxtNEInitialDelay = new javax.swing.JTextField();
	m_jlblNEInServiceInterval = new javax.swing.JLabel();
	m_jtxtNEInServiceInterval = new javax.swing.JTextField();
	m_jlblNERetries = new javax.swing.JLabel();
	m_jtxtNERetries = new javax.swing.JTextField();
	m_jlblNEOutofServiceInterval = new javax.swing.JLabel();
	m_jtxtNEOutofServiceInterval = new javax.swing.JTextField();
	jPanel1 = new JPanel();
	m_jpnlDisk = new JPanel();
	m_jpnlMisc = new JPanel();
	m_jlblDiskMonitor = new javax.swing.JLabel();
	m_jcmbDiskMonitor = new javax.swing.JComboBox();
	m_jlblDiskInterval = new javax.swing.JLabel();
	m_jtxtDiskInterval = new javax.swing.JTextField();
	jPanel2 = new JPanel();
	m_jpnlPartion = new JPanel();
	m_jpnlAddedPartitions = new JPanel();
	m_jscrPaneAddedPartitions = new javax.swing.JScrollPane();
	m_jlistAddedPartitions = new javax.swing.JList();
	m_jbutRemovePartition = new javax.swing.JButton();
	m_jpnlNewPartions = new JPanel();
	m_jlblPartitionName = new javax.swing.JLabel();
	m_jtxtPartitionName = new javax.swing.JTextField();
	m_jlblCapacity = new javax.swing.JLabel();
	m_jtxtCapacity = new javax.swing.JTextField();
	m_jbutAddPartition = new javax.swing.JButton();
	m_jpnlDataBase = new JPanel();
	m_jlblDataBaseMonitor = new javax.swing.JLabel();
	m_jcmbDataBaseMonitor = new javax.swing.JComboBox();
	m_jlblDataBaseInterval = new javax.swing.JLabel();
	m_jtxtDataBaseInterval = new javax.swing.JTextField();
	jPanel3 = new JPanel();

	// Outer grid: NE in row 0, Disk in row 1 and DataBase in row 2, each filling its cell.
	setLayout(new GridBagLayout());
	m_jpnlNE.setLayout(new GridBagLayout());
	
	m_jpnlNE.setBorder(new TitledBorder("NE"));
	
	m_jlblNEMonitor.setPreferredSize(new Dimension(120, 17));
	
	m_jlblNEMonitor.setText("Monitor");
	GridBagConstraints gridBagConstraints0 = new GridBagConstraints();
	gridBagConstraints0.gridx = 0;
	gridBagConstraints0.gridy = 0;
	// A left inset of 20 indents the first column from the section border. Later rows use a top
	// inset of 0 because the row above already leaves 5 pixels below itself.
	gridBagConstraints0.insets = new Insets(5, 20, 5, 5);
	gridBagConstraints0.anchor = GridBagConstraints.WEST;
	m_jpnlNE.add(m_jlblNEMonitor, gridBagConstraints0);
	
	m_jcmbNEMonitor.setPreferredSize(new Dimension(70, 17));
	m_jcmbNEMonitor.setMinimumSize(new Dimension(70, 17));
	GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 1;
	gridBagConstraints1.gridy = 0;
	gridBagConstraints1.insets = new Insets(5, 0, 5, 5);
	gridBagConstraints1.anchor = GridBagConstraints.WEST;
	m_jpnlNE.add(m_jcmbNEMonitor, gridBagConstraints1);
	
	m_jlblNEInitialDelay.setPreferredSize(new Dimension(140, 17));
	m_jlblNEInitialDelay.setMinimumSize(new Dimension(140, 17));
	m_jlblNEInitialDelay.setText("Initial Delay");
	
	
	m_jlblNEInitialDelay.setMaximumSize(new Dimension(140, 17));
	GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
	gridBagConstraints2.gridx = 0;
	// Initial Delay is created before Retries but sits in row 2 under it, because GridBagLayout
	// places cells by gridx and gridy, not by the order they are added.
	gridBagConstraints2.gridy = 2;
	gridBagConstraints2.insets = new Insets(0, 20, 5, 5);
	gridBagConstraints2.anchor = GridBagConstraints.WEST;
	m_jpnlNE.add(m_jlblNEInitialDelay, gridBagConstraints2);
	
	m_jtxtNEInitialDelay.setPreferredSize(new Dimension(70, 17));
	m_jtxtNEInitialDelay.setMinimumSize(new Dimension(70, 17));
	GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
	gridBagConstraints3.gridx = 1;
	gridBagConstraints3.gridy = 2;
	gridBagConstraints3.insets = new Insets(0, 0, 5, 5);
	gridBagConstraints3.anchor = GridBagConstraints.WEST;
	m_jpnlNE.add(m_jtxtNEInitialDelay, gridBagConstraints3);
	
	// A minimum size equal to the preferred size keeps this label 210 pixels wide when
	// GridBagLayout falls back to minimum sizes in a narrow panel.
	m_jlblNEInServiceInterval.setPreferredSize(new Dimension(210, 17));
	m_jlblNEInServiceInterval.setMinimumSize(new Dimension(210, 17));
	m_jlblNEInServiceInterval.setText("InService Interval (sec)");
	
	m_jlblNEInServiceInterval.setMaximumSize(new Dimension(210, 17));
	GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
	gridBagConstraints4.gridx = 2;
	gridBagConstraints4.gridy = 0;
	// A left inset of 15 separates the second label and field pair (columns 2-3) from the first.
	gridBagConstraints4.insets = new Insets(5, 15, 5, 5);
	gridBagConstraints4.anchor = GridBagConstraints.WEST;
	m_jpnlNE.add(m_jlblNEInServiceInterval, gridBagConstraints4);
	
	m_jtxtNEInServiceInterval.setPreferredSize(new Dimension(70, 17));
	m_jtxtNEInServiceInterval.setMinimumSize(new Dimension(70, 17));
	GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
	gridBagConstraints5.gridx = 3;
	gridBagConstraints5.gridy = 0;
	gridBagConstraints5.insets = new Insets(5, 0, 5, 5);
	gridBagConstraints5.anchor = GridBagConstraints.WEST;
	m_jpnlNE.add(m_jtxtNEInServiceInterval, gridBagConstraints5);
	
	m_jlblNERetries.setPreferredSize(new Dimension(90, 17));
	m_jlblNERetries.setText("Retries");
	GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
	gridBagConstraints6.gridx = 0;
	gridBagConstraints6.gridy = 1;
	gridBagConstraints6.insets = new Insets(0, 20, 5, 5);
	gridBagConstraints6.anchor = GridBagConstraints.WEST;
	m_jpnlNE.add(m_jlblNERetries, gridBagConstraints6);
	
	m_jtxtNERetries.setPreferredSize(new Dimension(70, 17));
	m_jtxtNERetries.setMinimumSize(new Dimension(70, 17));
	GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
	gridBagConstraints7.gridx = 1;
	gridBagConstraints7.gridy = 1;
	gridBagConstraints7.insets = new Insets(0, 0, 5, 5);
	gridBagConstraints7.anchor = GridBagConstraints.WEST;
	m_jpnlNE.add(m_jtxtNERetries, gridBagConstraints7);
	
	m_jlblNEOutofServiceInterval.setPreferredSize(new Dimension(210, 17));
	m_jlblNEOutofServiceInterval.setMinimumSize(new Dimension(210, 17));
	m_jlblNEOutofServiceInterval.setText("OutofService Interval (sec)");
	
	m_jlblNEOutofServiceInterval.setMaximumSize(new Dimension(210, 17));
	GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
	gridBagConstraints8.gridx = 2;
	gridBagConstraints8.gridy = 1;
	gridBagConstraints8.insets = new Insets(0, 15, 5, 5);
	gridBagConstraints8.anchor = GridBagConstraints.WEST;
	m_jpnlNE.add(m_jlblNEOutofServiceInterval, gridBagConstraints8);
	
	m_jtxtNEOutofServiceInterval.setPreferredSize(new Dimension(70, 17));
	m_jtxtNEOutofServiceInterval.setMinimumSize(new Dimension(70, 17));
	GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
	gridBagConstraints9.gridx = 3;
	gridBagConstraints9.gridy = 1;
	gridBagConstraints9.insets = new Insets(0, 0, 5, 5);
	gridBagConstraints9.anchor = GridBagConstraints.WEST;
	m_jpnlNE.add(m_jtxtNEOutofServiceInterval, gridBagConstraints9);
	
	GridBagConstraints gridBagConstraints101 = new GridBagConstraints();
	// This filler is the only NE cell with horizontal weight and fills BOTH, so it takes all spare
	// width and the labels and fields stay packed to the left.
	gridBagConstraints101.gridheight = 3;
	gridBagConstraints101.fill = GridBagConstraints.BOTH;
	gridBagConstraints101.weightx = 100.0D;
	m_jpnlNE.add(jPanel1, gridBagConstraints101);
	
	GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
	gridBagConstraints10.gridx = 0;
	gridBagConstraints10.gridy = 0;
	gridBagConstraints10.fill = GridBagConstraints.BOTH;
	gridBagConstraints10.insets = new Insets(5, 5, 5, 5);
	gridBagConstraints10.weightx = 100.0D;
	// The vertical weights 30, 50 and 20 on the three sections split any extra height in that
	// ratio. For example, with 100 spare pixels NE gets 30, Disk 50 and DataBase 20.
	gridBagConstraints10.weighty = 30.0D;
	add(m_jpnlNE, gridBagConstraints10);
	
	m_jpnlDisk.setLayout(new GridBagLayout());
	
	m_jpnlDisk.setBorder(new TitledBorder("Disk"));
	m_jpnlMisc.setLayout(new GridBagLayout());
	
	// The Disk monitor and interval row gets its own etched frame, apart from the partition area
	// below.
	m_jpnlMisc.setBorder(new EtchedBorder());
	
	m_jlblDiskMonitor.setPreferredSize(new Dimension(120, 17));
	m_jlblDiskMonitor.setText("Monitor");
	GridBagConstraints gridBagConstraints102 = new GridBagConstraints();
	gridBagConstraints102.gridx = 0;
	gridBagConstraints102.gridy = 0;
	gridBagConstraints102.insets = new Insets(5, 20, 5, 5);
	gridBagConstraints102.anchor = GridBagConstraints.WEST;
	m_jpnlMisc.add(m_jlblDiskMonitor, gridBagConstraints102);
	
	m_jcmbDiskMonitor.setPreferredSize(new Dimension(70, 17));
	
	m_jcmbDiskMonitor.setMinimumSize(new Dimension(70, 17));
	GridBagConstraints gridBagConstraints103 = new GridBagConstraints();
	gridBagConstraints103.gridx = 1;
	gridBagConstraints103.gridy = 0;
	gridBagConstraints103.insets = new Insets(5, 0, 5, 5);
	gridBagConstraints103.anchor = GridBagConstraints.WEST;
	m_jpnlMisc.add(m_jcmbDiskMonitor, gridBagConstraints103);
	
	m_jlblDiskInterval.setPreferredSize(new Dimension(140, 17));

	
	m_jlblDiskInterval.setMinimumSize(new Dimension(140, 17));
	m_jlblDiskInterval.setText("Interval (sec)");
	
	m_jlblDiskInterval.setMaximumSize(new Dimension(140, 17));
	GridBagConstraints gridBagConstraints104 = new GridBagConstraints();
	gridBagConstraints104.gridx = 2;
	gridBagConstraints104.gridy = 0;
	gridBagConstraints104.insets = new Insets(5, 15, 5, 5);
	gridBagConstraints104.anchor = GridBagConstraints.WEST;
	m_jpnlMisc.add(m_jlblDiskInterval, gridBagConstraints104);
	
	m_jtxtDiskInterval.setPreferredSize(new Dimension(70, 17));
	m_jtxtDiskInterval.setMinimumSize(new Dimension(70, 17));
	GridBagConstraints gridBagConstraints105 = new GridBagConstraints();
	gridBagConstraints105.gridx = 3;
	gridBagConstraints105.gridy = 0;
	gridBagConstraints105.insets = new Insets(5, 0, 5, 5);
	gridBagConstraints105.anchor = GridBagConstraints.WEST;
	m_jpnlMisc.add(m_jtxtDiskInterval, gridBagConstraints105);
	
	GridBagConstraints gridBagConstraints100 = new GridBagConstraints();
	gridBagConstraints100.fill = GridBagConstraints.BOTH;
	gridBagConstraints100.weightx = 100.0D;
	m_jpnlMisc.add(jPanel2, gridBagConstraints100);
	
	GridBagConstraints gridBagConstraints106 = new GridBagConstraints();
	gridBagConstraints106.gridx = 0;
	gridBagConstraints106.gridy = 0;
	gridBagConstraints106.fill = GridBagConstraints.BOTH;
	gridBagConstraints106.insets = new Insets(5, 5, 5, 5);
	gridBagConstraints106.weightx = 100.0D;
	// weighty stays 0 here, so all extra height in the Disk section goes to the partition area,
	// which has weighty 100.
	m_jpnlDisk.add(m_jpnlMisc, gridBagConstraints106);
	
	m_jpnlPartion.setLayout(new GridBagLayout());
	
	m_jpnlPartion.setBorder(new EtchedBorder());
	m_jpnlAddedPartitions.setLayout(new GridBagLayout());
	
	
	// The list is shown through the scroll pane's viewport, so only the scroll pane goes into the
	// grid.
	m_jscrPaneAddedPartitions.setViewportView(m_jlistAddedPartitions);
	
	GridBagConstraints gridBagConstraints107 = new GridBagConstraints();
	gridBagConstraints107.gridx = 0;
	gridBagConstraints107.gridy = 0;
	gridBagConstraints107.fill = GridBagConstraints.BOTH;
	gridBagConstraints107.insets = new Insets(5, 5, 5, 5);
	gridBagConstraints107.weightx = 100.0D;
	gridBagConstraints107.weighty = 100.0D;
	m_jpnlAddedPartitions.add(m_jscrPaneAddedPartitions, gridBagConstraints107);
	
	m_jbutRemovePartition.setLabel("Remove");
	m_jbutRemovePartition.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			m_jbutRemovePartitionActionPerformed(event);
		}
	});
	
	GridBagConstraints gridBagConstraints108 = new GridBagConstraints();
	gridBagConstraints108.gridx = 0;
	gridBagConstraints108.gridy = 1;
	gridBagConstraints108.insets = new Insets(0, 5, 5, 5);
	// SOUTHEAST keeps the Remove button at the bottom right under the list. The list cell above,
	// with weighty 100, takes the spare height.
	gridBagConstraints108.anchor = GridBagConstraints.SOUTHEAST;
	m_jpnlAddedPartitions.add(m_jbutRemovePartition, gridBagConstraints108);
	
	GridBagConstraints gridBagConstraints109 = new GridBagConstraints();
	gridBagConstraints109.gridx = 1;
	gridBagConstraints109.gridy = 0;
	gridBagConstraints109.fill = GridBagConstraints.BOTH;
	// Both halves carry weightx 50, so spare width is split evenly between the new-partition form
	// in column 0 and the list in column 1.
	gridBagConstraints109.weightx = 50.0D;
	gridBagConstraints109.weighty = 100.0D;
	m_jpnlPartion.add(m_jpnlAddedPartitions, gridBagConstraints109);
	
	m_jpnlNewPartions.setLayout(new GridBagLayout());

	
	m_jlblPartitionName.setText("Partition Name");
	GridBagConstraints gridBagConstraints110 = new GridBagConstraints();
	gridBagConstraints110.gridx = 0;
	gridBagConstraints110.gridy = 0;
	gridBagConstraints110.insets = new Insets(5, 5, 5, 5);
	gridBagConstraints110.anchor = GridBagConstraints.WEST;
	m_jpnlNewPartions.add(m_jlblPartitionName, gridBagConstraints110);
	
	m_jtxtPartitionName.setPreferredSize(new Dimension(80, 17));
	m_jtxtPartitionName.setMinimumSize(new Dimension(80, 17));
	GridBagConstraints gridBagConstraints111 = new GridBagConstraints();
	gridBagConstraints111.gridx = 1;
	gridBagConstraints111.gridy = 0;
	gridBagConstraints111.insets = new Insets(5, 0, 5, 5);
	// EAST anchoring here and on the Add button lines up the fields and the button on the right
	// edge of column 1.
	gridBagConstraints111.anchor = GridBagConstraints.EAST;
	m_jpnlNewPartions.add(m_jtxtPartitionName, gridBagConstraints111);
	
	m_jlblCapacity.setText("Capacity (%)");
	GridBagConstraints gridBagConstraints112 = new GridBagConstraints();
	gridBagConstraints112.gridx = 0;
	gridBagConstraints112.gridy = 1;
	gridBagConstraints112.insets = new Insets(0, 5, 5, 5);
	gridBagConstraints112.anchor = GridBagConstraints.WEST;
	m_jpnlNewPartions.add(m_jlblCapacity, gridBagConstraints112);
	
	m_jtxtCapacity.setPreferredSize(new Dimension(80, 17));
	m_jtxtCapacity.setMinimumSize(new Dimension(80, 17));
	GridBagConstraints gridBagConstraints113 = new GridBagConstraints();
	gridBagConstraints113.gridx = 1;
	gridBagConstraints113.gridy = 1;
	gridBagConstraints113.insets = new Insets(0, 0, 5, 5);
	gridBagConstraints113.anchor = GridBagConstraints.EAST;
	m_jpnlNewPartions.add(m_jtxtCapacity, gridBagConstraints113);
	
	m_jbutAddPartition.setLabel("Add");
	m_jbutAddPartition.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			m_jbutAddPartitionActionPerformed(event);
		}
	});

	
	GridBagConstraints gridBagConstraints114 = new GridBagConstraints();
	gridBagConstraints114.gridx = 1;
	gridBagConstraints114.gridy = 2;
	gridBagConstraints114.insets = new Insets(0, 0, 5, 5);
	gridBagConstraints114.anchor = GridBagConstraints.EAST;
	m_jpnlNewPartions.add(m_jbutAddPartition, gridBagConstraints114);
	
	GridBagConstraints gridBagConstraints115 = new GridBagConstraints();
	gridBagConstraints115.gridx = 0;
	gridBagConstraints115.gridy = 0;
	gridBagConstraints115.fill = GridBagConstraints.BOTH;
	gridBagConstraints115.weightx = 50.0D;
	gridBagConstraints115.weighty = 100.0D;
	m_jpnlPartion.add(m_jpnlNewPartions, gridBagConstraints115);
	
	GridBagConstraints gridBagConstraints116 = new GridBagConstraints();
	gridBagConstraints116.gridx = 0;
	gridBagConstraints116.gridy = 1;
	gridBagConstraints116.fill = GridBagConstraints.BOTH;
	gridBagConstraints116.insets = new Insets(0, 5, 5, 5);
	gridBagConstraints116.weightx = 100.0D;
	gridBagConstraints116.weighty = 100.0D;
	m_jpnlDisk.add(m_jpnlPartion, gridBagConstraints116);
	
	GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
	gridBagConstraints11.gridx = 0;
	gridBagConstraints11.gridy = 1;
	gridBagConstraints11.fill = GridBagConstraints.BOTH;
	gridBagConstraints11.insets = new Insets(0, 5, 5, 5);
	gridBagConstraints11.weightx = 100.0D;
	gridBagConstraints11.weighty = 50.0D;
	add(m_jpnlDisk, gridBagConstraints11);
	
	m_jpnlDataBase.setLayout(new GridBagLayout());
	m_jpnlDataBase.setBorder(new TitledBorder("DataBase"));

	m_jlblDataBaseMonitor.setPreferredSize(new Dimension(140, 17));
	m_jlblDataBaseMonitor.setMinimumSize(new Dimension(140, 17));
	m_jlblDataBaseMonitor.setText("Monitor");
	
	m_jlblDataBaseMonitor.setMaximumSize(new Dimension(140, 17));
	GridBagConstraints gridBagConstraints117 = new GridBagConstraints();
	gridBagConstraints117.gridx = 0;
	gridBagConstraints117.gridy = 0;
	gridBagConstraints117.insets = new Insets(5, 20, 5, 5);
	gridBagConstraints117.anchor = GridBagConstraints.WEST;
	m_jpnlDataBase.add(m_jlblDataBaseMonitor, gridBagConstraints117);
	
	m_jcmbDataBaseMonitor.setPreferredSize(new Dimension(70, 17));
	
	m_jcmbDataBaseMonitor.setMinimumSize(new Dimension(70, 17));
	GridBagConstraints gridBagConstraints118 = new GridBagConstraints();
	gridBagConstraints118.gridx = 1;
	gridBagConstraints118.gridy = 0;
	gridBagConstraints118.insets = new Insets(5, 0, 5, 5);
	gridBagConstraints118.anchor = GridBagConstraints.WEST;
	m_jpnlDataBase.add(m_jcmbDataBaseMonitor, gridBagConstraints118);
	
	m_jlblDataBaseInterval.setPreferredSize(new Dimension(140, 17));
	


	m_jlblDataBaseInterval.setText("Interval (sec)");
	GridBagConstraints gridBagConstraints119 = new GridBagConstraints();
	gridBagConstraints119.gridx = 2;
	gridBagConstraints119.gridy = 0;
	gridBagConstraints119.insets = new Insets(5, 15, 5, 5);
	gridBagConstraints119.anchor = GridBagConstraints.WEST;
	m_jpnlDataBase.add(m_jlblDataBaseInterval, gridBagConstraints119);
	
	m_jtxtDataBaseInterval.setPreferredSize(new Dimension(70, 17));
	m_jtxtDataBaseInterval.setMinimumSize(new Dimension(70, 17));
	GridBagConstraints gridBagConstraints120 = new GridBagConstraints();
	gridBagConstraints120.gridx = 3;
	gridBagConstraints120.gridy = 0;
	gridBagConstraints120.insets = new Insets(5, 0, 5, 5);
	gridBagConstraints120.anchor = GridBagConstraints.WEST;
	m_jpnlDataBase.add(m_jtxtDataBaseInterval, gridBagConstraints120);
	
	GridBagConstraints gridBagConstraints121 = new GridBagConstraints();
	gridBagConstraints121.fill = GridBagConstraints.BOTH;
	gridBagConstraints121.weightx = 100.0D;
	m_jpnlDataBase.add(jPanel3, gridBagConstraints121);
	
	GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
	gridBagConstraints20.gridx = 0;
	gridBagConstraints20.gridy = 2;
	gridBagConstraints20.fill = GridBagConstraints.BOTH;
	gridBagConstraints20.insets = new Insets(0, 5, 5, 5);
	gridBagConstraints20.weightx = 100.0D;
	gridBagConstraints20.weighty = 20.0D;
	add(m_jpnlDataBase, gridBagConstraints20);
	
}
/**
 * Adds a "name:capacity" entry to the partition list.
 */
private void m_jbutAddPartitionActionPerformed(java.awt.event.ActionEvent event) {
	// Both fields are joined as typed, so "sda1" and "80" give "sda1:80". Nothing is added when
	// either field is empty or holds a comma, because setPartitions splits on commas and such an
	// entry would not survive a getPartitions/setPartitions round trip.
	String name = m_jtxtPartitionName.getText();
	String capacity = m_jtxtCapacity.getText();
	if(name.trim().length() == 0 || capacity.trim().length() == 0
			|| name.indexOf(',') >= 0 || capacity.indexOf(',') >= 0)
		return;
	// The entry goes to the end of the model. Duplicates are accepted, so the same name and
	// capacity can appear twice, and the input fields keep their text after adding.
	String partition = name+":"+capacity;
	((DefaultListModel)m_jlistAddedPartitions.getModel()).addElement(partition);
	}
/**
 * Removes the selected entries from the partition list.
 */
private void m_jbutRemovePartitionActionPerformed(java.awt.event.ActionEvent event) {
	// The selection is copied into an array first, so removals inside the loop do not change which
	// entries get removed. removeElement drops the first equal entry, so with duplicates an
	// earlier unselected copy may be the one removed; the remaining contents are the same either
	// way.
	Object[] selectedValues = m_jlistAddedPartitions.getSelectedValues();
	for(int i=0;i<selectedValues.length;i++)
	{
		((DefaultListModel)m_jlistAddedPartitions.getModel()).removeElement(selectedValues[i]);
	}
}
/**
 * Fills the combo boxes, sets the list model and disables editing.
 */
private void initOtherComponents() {
	//Disk Combo
	m_jcmbDiskMonitor.addItem("True");
	// Item order matters: setValues selects index 0 for a true value and index 1 for anything
	// else, so "True" must stay first in each of the three combos.
	m_jcmbDiskMonitor.addItem("False");
	//NE Combo
	m_jcmbNEMonitor.addItem("True");
	m_jcmbNEMonitor.addItem("False");
	//DataBase
	m_jcmbDataBaseMonitor.addItem("True");
	m_jcmbDataBaseMonitor.addItem("False");
	//Options List Model
	m_jlistAddedPartitions.setModel(new DefaultListModel());
	
	//disable view
	enableView(false);	
}
/**
 * Builds a new table on each call with all ten keys present. The monitor keys hold "True" or
 * "False" from the combos, the other fields their raw text, and DiskPartitions the comma-joined
 * list. Text is neither trimmed nor checked, so an empty field yields an empty string, not a
 * missing key.
 */
public Hashtable getValues()
{
	Hashtable table = new Hashtable();
	//NE
	table.put(NEMonitor, (String)m_jcmbNEMonitor.getSelectedItem());
	table.put(NEInitialDelay, m_jtxtNEInitialDelay.getText());
	table.put(NEInServiceInterval, m_jtxtNEInServiceInterval.getText());
	table.put(NERetries ,m_jtxtNERetries.getText());
	table.put(NEOutofServiceInterval ,m_jtxtNEOutofServiceInterval.getText());
	//Disk
	table.put(DiskMonitor ,(String)m_jcmbDiskMonitor.getSelectedItem());
	table.put(DiskInterval ,m_jtxtDiskInterval.getText());
	table.put(DiskPartitions ,getPartitions());
	//DataBase
	table.put(DataBaseMonitor ,(String)m_jcmbDataBaseMonitor.getSelectedItem());
	table.put(DataBaseInterval ,m_jtxtDataBaseInterval.getText());
	return table;
}
/**
 * Applies a partial update: a null table does nothing, and each missing key leaves its widget
 * unchanged, so a caller can send only the keys it wants to change. Every value is cast to String,
 * so a non-String value under a key throws ClassCastException.
 */
public void setValues(Hashtable table)
{
	if(table == null) 
		return;
	
	//NE
	String value = (String)table.get(NEMonitor);
	// Monitor values are compared without regard to case: "true", "TRUE" or "True" select index 0
	// ("True"). Any other non-null string, even "yes" or "", selects index 1 ("False"). The same
	// rule applies to the Disk and DataBase monitors below.
	if(value != null)
		if(value.equalsIgnoreCase("TRUE"))
			m_jcmbNEMonitor.setSelectedIndex(0);
		else
			m_jcmbNEMonitor.setSelectedIndex(1);
	value = (String)table.get(NEInitialDelay);
	if(value != null)
		m_jtxtNEInitialDelay.setText(value);
	value = (String)table.get(NEInServiceInterval);
	if(value != null)
		m_jtxtNEInServiceInterval.setText(value);
	value = (String)table.get( NERetries );
	if(value != null)
		m_jtxtNERetries.setText(value);
	value = (String)table.get( NEOutofServiceInterval );
	if(value != null)
		m_jtxtNEOutofServiceInterval.setText(value);
	//Disk
	value = (String)table.get( DiskMonitor );
	if(value != null)
		if(value.equalsIgnoreCase("TRUE"))
			m_jcmbDiskMonitor.setSelectedIndex(0);
		else
			m_jcmbDiskMonitor.setSelectedIndex(1);
	value = (String)table.get( DiskInterval );
	if(value != null)
		m_jtxtDiskInterval.setText(value);
	value = (String)table.get( DiskPartitions );
	// A DiskPartitions value replaces the whole list rather than merging with it; an empty string
	// clears the list.
	if(value != null)
		setPartitions(value);

	//DataBase
	value = (String)table.get( DataBaseMonitor );
	if(value != null)
		if(value.equalsIgnoreCase("TRUE"))
			m_jcmbDataBaseMonitor.setSelectedIndex(0);
		else
			m_jcmbDataBaseMonitor.setSelectedIndex(1);
	value = (String)table.get(DataBaseInterval);
	if(value != null)
		m_jtxtDataBaseInterval.setText(value);	
	
}
// Joins the list entries with commas
public String getPartitions()
{
	// Each entry gets a trailing comma and the last comma is then cut. For example, entries
	// "sda1:80" and "sdb1:90" become "sda1:80,sdb1:90," and then "sda1:80,sdb1:90". An empty list
	// stays "" and nothing is cut. A non-empty list always ends in a comma, so the trim test
	// passes exactly when there is at least one entry.
	String finalstring = "";
	int numberPartitions = ((DefaultListModel)m_jlistAddedPartitions.getModel()).getSize();
	for(int i=0;i<numberPartitions;i++)
		finalstring+=((DefaultListModel)m_jlistAddedPartitions.getModel()).getElementAt(i)+",";
	if(finalstring.trim().length() != 0)
		finalstring=finalstring.substring(0, finalstring.length()-1);	
	return finalstring;
}
/**
 * Clears the list, then adds one entry per comma-separated token. StringTokenizer skips empty
 * tokens, so "a,,b" and ",a,b," both yield entries a and b. Tokens are not trimmed, so "a, b"
 * keeps the leading space in " b", and entries are not checked for the name:capacity form.
 */
private void setPartitions(String partitionsString)
{
	if(partitionsString == null) return;
	((DefaultListModel)m_jlistAddedPartitions.getModel()).removeAllElements();
	StringTokenizer stringTokenzier = new StringTokenizer(partitionsString,",");
	while(stringTokenzier.hasMoreTokens())
		((DefaultListModel)m_jlistAddedPartitions.getModel()).addElement(stringTokenzier.nextToken());
}
/**
 * The constructor calls this with false, so the panel starts read-only: the combos, text fields
 * and both partition buttons are disabled. The JList is not touched, so its entries can still be
 * selected and scrolled.
 */
private void enableView(boolean enabled)
{
	m_jcmbNEMonitor.setEnabled(enabled);
	m_jtxtNEInServiceInterval.setEnabled(enabled);
	m_jtxtNEInitialDelay.setEnabled(enabled);
	m_jtxtNERetries.setEnabled(enabled);
	m_jtxtNEOutofServiceInterval.setEnabled(enabled);
	//Disk
	m_jcmbDiskMonitor.setEnabled(enabled);
	m_jtxtDiskInterval.setEnabled(enabled);
	//DataBase
	m_jcmbDataBaseMonitor.setEnabled(enabled);
	m_jtxtDataBaseInterval.setEnabled(enabled);
	//Partitions
	m_jtxtPartitionName.setEnabled(enabled);
	m_jtxtCapacity.setEnabled(enabled);
	m_jbutAddPartition.setEnabled(enabled);
	m_jbutRemovePartition.setEnabled(enabled);
}
}
