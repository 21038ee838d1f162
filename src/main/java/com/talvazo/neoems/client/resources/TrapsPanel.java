/*
 * Shows the trap definitions held on the server as a tree, lets the user add a trap or edit one,
 * and sends the whole set back. The constructor fetches a map of trap name to EMSTrapData through
 * the remote operations interface and builds a tree with a "TRAPS" root and one child per name.
 * Clicking a trap fills the form from that map and records a snapshot of the shown values. Modify
 * compares the form with that snapshot and Add builds a new entry; each sets a pending flag that
 * Apply requires before it sends the entire map. Messages from the broker under key 1800 with
 * command code 3 replace the map and rebuild the tree. instance() and processCleanUp() create and
 * drop the single shared panel.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.neconfig.common.RSEMSOperationsMgmtIntf;
import com.talvazo.neoems.neconfig.util.AlarmElementData;
import com.talvazo.neoems.neconfig.util.EMSTrapData;
import com.talvazo.neoems.neconfig.util.EMSTrapsHolder;
import com.talvazo.neoems.neconfig.util.EventElementData;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.EJBObject;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TrapsPanel extends DockingPanel implements NeoEmsObserver
{
  /**
   * Single shared panel. instance() creates it and processCleanUp sets it back to null, so the
   * next instance() call builds a new panel that fetches the traps again.
   */
  private static TrapsPanel m_trapsPanel;

  private Document m_document;

  private Element m_element;

  /**
   * Highest sequence number known to the panel. initializeTrapsList only ever raises it to the
   * largest number loaded, and each successful Add increments it by one. getUniqSeqNum derives the
   * next number from it.
   */
  private int m_seqNum = 0;

  /**
   * Pending-change flags. Apply does nothing but warn unless one of them is set. writeDocument
   * clears both before sending and sets them again when the send fails.
   */
  private boolean m_isTrapAdded = false;

  private boolean m_isTrapModified = false;

  /**
   * Snapshot of the form for the selected trap under the keys MOID_NAME, FILTER ("true" or
   * "false"), SEVERITY, ALM_TYPE, SER_EFF, CLEAR_TRAP and MESSAGE. fillValues fills it and a
   * Modify that changes something refreshes it. The Modify handler casts every key's value to
   * String and calls equals on it, so all seven keys must be present before Modify runs.
   */
  private Hashtable m_tempTrapData = new Hashtable();

  /**
   * Map of trap name to EMSTrapData. It backs the tree, the form and the payload of Apply.
   * getAllEMSTraps and update replace it as a whole, and Add and Modify change single entries in
   * place.
   */
  private Hashtable m_emsTrapsList = new Hashtable();

  /**
   * Text of the tree node last picked by a click or by Reset. It can be "TRAPS" when the root was
   * picked. Modify looks the entry up under this key, and initializeTrapsList reselects the node
   * with this name after a rebuild.
   */
  private String m_name = "";

  private StatusPanel m_statusPanel = null;

  /**
   * Tree model and root node labelled "TRAPS". Each child's text is a key of m_emsTrapsList, and
   * getNode searches only these direct children.
   */
  private DefaultTreeModel m_treeModel;

  private DefaultMutableTreeNode m_treeTop;

  private JPanel m_jpnlTop;
  private JPanel jPanel2;
  private JScrollPane m_jscrPaneTrapNames;
  private JTree m_jtreeTraps;
  private JButton m_jbutNew;
  private JScrollPane jScrollPane2;
  private JPanel jPanel3;
  private JPanel m_jpnlAttributes;
  private JLabel m_jlblTrapName;
  private JTextField m_jtxtTrapName;
  private JLabel m_jlblSeqNum;
  private JTextField m_jtxtSeqNum;
  private JLabel m_jlblMOIDName;
  private JTextField m_jtxtMOIDName;
  private JPanel jPanel1;
  private JPanel m_jpnlEvents;
  private JLabel m_jlblEvent;
  private JCheckBox m_jchkEvent;
  private JLabel m_jlblAlarm;
  private JCheckBox m_jchkAlarm;
  private JPanel jPanel4;
  private JLabel m_jlblTrapTypes;
  private JPanel m_jpnlVBList;
  private JLabel m_jlblVBList;
  private JScrollPane m_jscrPaneVBList;
  private JList m_jlistVB;
  private JButton m_jbutAddVB;
  private JButton m_jbutRemoveVB;
  private JTextField m_jtxtVBItem;
  private JLabel m_jlblVBItem;
  private JPanel jPanel5;
  private JPanel m_jpnlMisc;
  private JLabel m_jlblSev;
  private JComboBox m_jcmbSev;
  private JLabel m_jlblAlmType;
  private JComboBox m_jcmbAlmType;
  private JLabel m_jlblSerEff;
  private JComboBox m_jcmbSerEff;
  private JLabel m_jlblClearTrapName;
  private JTextField m_jtxtClearTrapName;
  private JPanel jPanel6;
  private JPanel m_jpnlMessage;
  private JLabel m_jlblMsgSyn;
  private JTextField m_jtxtMsgSyn;
  private JButton m_jbutExec;
  private JLabel m_jlblMsg;
  private JTextField m_jtxtMsg;
  private JPanel jPanel7;
  private JPanel m_jpnlOperations;
  private JButton m_jbutReset;
  private JButton m_jbutModify;
  private JButton m_jbutAdd;
  private JPanel m_jpnlCommandBase;
  private JButton m_jbutApply;
  private JButton m_jbutClose;
  private JPanel m_jpnlStatus;
  JLabel m_jlblStatus;
  private JButton m_jbutStatusView;
  private JPanel m_jpnlProcessStatus;

  /**
   * Method is used to get the reference of Traps Panel.
   *
   * @return TrapsPanel
   */
  public static TrapsPanel instance()
  {
    // Creating the panel and registering it with the broker happen together, once for each new
    // panel. After processCleanUp has unregistered the panel, the next call builds and registers a
    // fresh one.
    if (m_trapsPanel == null)
    {
      m_trapsPanel = new TrapsPanel();
      ServerBroker.instance().addObserver(1800, m_trapsPanel);
    }
    return m_trapsPanel;
  }

  /**
   * The order of these calls matters. initOtherComponents installs the DefaultListModel that later
   * code casts to. getAllEMSTraps must fill the map before initializeTrapsList builds the tree and
   * raises m_seqNum. setDefaultValues runs after that, so the sequence field shows the largest
   * loaded number plus one.
   */
  private TrapsPanel()
  {
    initComponents();
    initOtherComponents();
    setMnemonics();
    getAllEMSTraps();
    initializeTrapsList();
    setDefaultValues();
    AddView();
    setTitle("Fault Configuration");
    setResizable(true);
    // Apply is enabled only when the broker reports authorization for code 57. Add, Modify and
    // Reset stay usable, but they change only the local map.
    if (ServerBroker.instance().isAuthorized(57))
      m_jbutApply.setEnabled(true);
    else
      m_jbutApply.setEnabled(false);
  }

  /**
   * Builds the layout. The left column holds the trap tree above the New button and takes weight
   * 20. The right column is a scroll pane with five stacked sections (attributes, trap types, VB
   * list, alarm details, message) and then the Reset/Modify/Add row, and it takes weight 80. Below
   * these sit the Apply/Close row and a status row. The status row has a toggle button and a
   * process-status area that starts hidden.
   */
  private void initComponents()
  {
    m_jpnlTop = new JPanel();
    jPanel2 = new JPanel();
    m_jscrPaneTrapNames = new JScrollPane();
    m_jtreeTraps = new JTree();
    m_jbutNew = new JButton();
    jScrollPane2 = new JScrollPane();
    jPanel3 = new JPanel();
    m_jpnlAttributes = new JPanel();
    m_jlblTrapName = new JLabel();
    m_jtxtTrapName = new JTextField();
    m_jlblSeqNum = new JLabel();
    m_jtxtSeqNum = new JTextField();
    m_jlblMOIDName = new JLabel();
    m_jtxtMOIDName = new JTextField();
    jPanel1 = new JPanel();
    m_jpnlEvents = new JPanel();
    m_jlblEvent = new JLabel();
    m_jchkEvent = new JCheckBox();
    m_jlblAlarm = new JLabel();
    m_jchkAlarm = new JCheckBox();
    jPanel4 = new JPanel();
    m_jlblTrapTypes = new JLabel();
    m_jpnlVBList = new JPanel();
    m_jlblVBList = new JLabel();
    m_jscrPaneVBList = new JScrollPane();
    m_jlistVB = new JList();
    m_jbutAddVB = new JButton();
    m_jbutRemoveVB = new JButton();
    m_jtxtVBItem = new JTextField();
    m_jlblVBItem = new JLabel();
    jPanel5 = new JPanel();
    m_jpnlMisc = new JPanel();
    m_jlblSev = new JLabel();
    m_jcmbSev = new JComboBox();
    m_jlblAlmType = new JLabel();
    m_jcmbAlmType = new JComboBox();
    m_jlblSerEff = new JLabel();
    m_jcmbSerEff = new JComboBox();
    m_jlblClearTrapName = new JLabel();
    m_jtxtClearTrapName = new JTextField();
    jPanel6 = new JPanel();
    m_jpnlMessage = new JPanel();
    m_jlblMsgSyn = new JLabel();
    m_jtxtMsgSyn = new JTextField();
    m_jbutExec = new JButton();
    m_jlblMsg = new JLabel();
    m_jtxtMsg = new JTextField();
    jPanel7 = new JPanel();
    m_jpnlOperations = new JPanel();
    m_jbutReset = new JButton();
    m_jbutModify = new JButton();
    m_jbutAdd = new JButton();
    m_jpnlCommandBase = new JPanel();
    m_jbutApply = new JButton();
    m_jbutClose = new JButton();
    m_jpnlStatus = new JPanel();
    m_jlblStatus = new JLabel();
    m_jbutStatusView = new JButton();
    m_jpnlProcessStatus = new JPanel();

    setLayout(new GridBagLayout());

    setPreferredSize(new Dimension(900, 709));
    setMinimumSize(new Dimension(900, 709));
    m_jpnlTop.setLayout(new GridBagLayout());

    m_jpnlTop.setBorder(new EtchedBorder());
    jPanel2.setLayout(new GridBagLayout());

    m_jscrPaneTrapNames.setPreferredSize(new Dimension(200, 500));
    m_jscrPaneTrapNames.setMinimumSize(new Dimension(200, 500));
    // The form reacts to mouse clicks only, not to selection changes. Moving the selection with
    // the keyboard therefore does not refill the form.
    m_jtreeTraps.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent evt)
      {
        m_jtreeTrapsMouseClicked(evt);
      }
    });

    m_jscrPaneTrapNames.setViewportView(m_jtreeTraps);

    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 100.0;
    gridBagConstraints1.weighty = 100.0;
    jPanel2.add(m_jscrPaneTrapNames, gridBagConstraints1);

    m_jbutNew.setText("New");
    m_jbutNew.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        m_jbutNewActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
    gridBagConstraints2.weightx = 100.0;
    jPanel2.add(m_jbutNew, gridBagConstraints2);

    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 0;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    gridBagConstraints3.weightx = 20.0;
    gridBagConstraints3.weighty = 100.0;
    m_jpnlTop.add(jPanel2, gridBagConstraints3);

    jScrollPane2.setPreferredSize(new Dimension(600, 415));
    jScrollPane2.setMinimumSize(new Dimension(600, 415));
    jPanel3.setLayout(new GridBagLayout());

    m_jpnlAttributes.setLayout(new GridBagLayout());

    m_jpnlAttributes.setBorder(new EtchedBorder());
    m_jlblTrapName.setPreferredSize(new Dimension(150, 21));
    m_jlblTrapName.setMinimumSize(new Dimension(150, 21));
    m_jlblTrapName.setText("Trap Name");
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 1;
    gridBagConstraints5.insets = new Insets(0, 20, 5, 5);
    gridBagConstraints5.anchor = GridBagConstraints.WEST;
    m_jpnlAttributes.add(m_jlblTrapName, gridBagConstraints5);

    m_jtxtTrapName.setPreferredSize(new Dimension(200, 21));
    m_jtxtTrapName.setMinimumSize(new Dimension(200, 21));
    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 1;
    gridBagConstraints6.gridy = 1;
    gridBagConstraints6.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints6.anchor = GridBagConstraints.WEST;
    m_jpnlAttributes.add(m_jtxtTrapName, gridBagConstraints6);

    m_jlblSeqNum.setPreferredSize(new Dimension(150, 21));
    m_jlblSeqNum.setMinimumSize(new Dimension(150, 21));
    m_jlblSeqNum.setText("Seq. Num");
    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 0;
    gridBagConstraints7.gridy = 0;
    gridBagConstraints7.insets = new Insets(5, 20, 5, 5);
    gridBagConstraints7.anchor = GridBagConstraints.WEST;
    m_jpnlAttributes.add(m_jlblSeqNum, gridBagConstraints7);

    m_jtxtSeqNum.setPreferredSize(new Dimension(40, 21));
    // The sequence number is shown but cannot be typed. It always comes from getUniqSeqNum or from
    // the stored entry.
    m_jtxtSeqNum.setEditable(false);
    m_jtxtSeqNum.setMinimumSize(new Dimension(40, 21));
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 1;
    gridBagConstraints8.gridy = 0;
    gridBagConstraints8.insets = new Insets(5, 0, 5, 5);
    gridBagConstraints8.anchor = GridBagConstraints.WEST;
    m_jpnlAttributes.add(m_jtxtSeqNum, gridBagConstraints8);

    m_jlblMOIDName.setPreferredSize(new Dimension(150, 21));
    m_jlblMOIDName.setMinimumSize(new Dimension(150, 21));
    m_jlblMOIDName.setText("MOID Name");
    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.gridx = 0;
    gridBagConstraints9.gridy = 2;
    gridBagConstraints9.insets = new Insets(0, 20, 5, 5);
    gridBagConstraints9.anchor = GridBagConstraints.WEST;
    m_jpnlAttributes.add(m_jlblMOIDName, gridBagConstraints9);

    m_jtxtMOIDName.setPreferredSize(new Dimension(200, 21));
    m_jtxtMOIDName.setMinimumSize(new Dimension(200, 21));
    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.gridx = 1;
    gridBagConstraints10.gridy = 2;
    gridBagConstraints10.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints10.anchor = GridBagConstraints.WEST;
    m_jpnlAttributes.add(m_jtxtMOIDName, gridBagConstraints10);

    // Placed with relative coordinates and weightx 100, this empty panel takes up the extra width
    // so the labels and fields stay packed to the left. jPanel4 through jPanel7 fill the same role
    // in the other sections.
    GridBagConstraints gridBagConstraints62 = new GridBagConstraints();
    gridBagConstraints62.gridheight = 3;
    gridBagConstraints62.fill = GridBagConstraints.BOTH;
    gridBagConstraints62.weightx = 100.0;
    m_jpnlAttributes.add(jPanel1, gridBagConstraints62);

    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 0;
    gridBagConstraints4.gridy = 0;
    gridBagConstraints4.fill = GridBagConstraints.BOTH;
    gridBagConstraints4.weightx = 100.0;
    gridBagConstraints4.weighty = 50.0;
    jPanel3.add(m_jpnlAttributes, gridBagConstraints4);

    m_jpnlEvents.setLayout(new GridBagLayout());

    m_jpnlEvents.setBorder(new EtchedBorder());
    m_jpnlEvents.setMaximumSize(new Dimension(120, 70));
    m_jlblEvent.setPreferredSize(new Dimension(120, 21));
    m_jlblEvent.setMinimumSize(new Dimension(120, 21));
    m_jlblEvent.setText("Event");
    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.gridx = 2;
    gridBagConstraints11.gridy = 0;
    gridBagConstraints11.insets = new Insets(5, 0, 5, 5);
    gridBagConstraints11.anchor = GridBagConstraints.WEST;
    m_jpnlEvents.add(m_jlblEvent, gridBagConstraints11);

    // The Event box starts selected and disabled, and nothing in this class changes it. AddNewNode
    // therefore always passes true as its state to EventElementData.
    m_jchkEvent.setSelected(true);
    m_jchkEvent.setHorizontalAlignment(SwingConstants.CENTER);
    m_jchkEvent.setEnabled(false);
    GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.gridx = 1;
    gridBagConstraints12.gridy = 0;
    gridBagConstraints12.insets = new Insets(5, 0, 5, 5);
    gridBagConstraints12.anchor = GridBagConstraints.WEST;
    m_jpnlEvents.add(m_jchkEvent, gridBagConstraints12);

    m_jlblAlarm.setPreferredSize(new Dimension(120, 21));
    m_jlblAlarm.setMinimumSize(new Dimension(120, 21));
    m_jlblAlarm.setText("Alarm");
    GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
    gridBagConstraints13.gridx = 2;
    gridBagConstraints13.gridy = 1;
    gridBagConstraints13.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints13.anchor = GridBagConstraints.WEST;
    m_jpnlEvents.add(m_jlblAlarm, gridBagConstraints13);

    m_jchkAlarm.setBackground(Color.white);
    m_jchkAlarm.setHorizontalAlignment(SwingConstants.CENTER);
    // Checking or unchecking Alarm switches the alarm-only fields on or off through
    // m_jchkAlarmItemStateChanged.
    m_jchkAlarm.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent evt)
      {
        m_jchkAlarmItemStateChanged(evt);
      }
    });

    GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
    gridBagConstraints14.gridx = 1;
    gridBagConstraints14.gridy = 1;
    gridBagConstraints14.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints14.anchor = GridBagConstraints.WEST;
    m_jpnlEvents.add(m_jchkAlarm, gridBagConstraints14);

    GridBagConstraints gridBagConstraints63 = new GridBagConstraints();
    gridBagConstraints63.gridx = 3;
    gridBagConstraints63.gridy = 0;
    gridBagConstraints63.gridheight = 2;
    gridBagConstraints63.fill = GridBagConstraints.BOTH;
    gridBagConstraints63.weightx = 100.0;
    m_jpnlEvents.add(jPanel4, gridBagConstraints63);

    m_jlblTrapTypes.setPreferredSize(new Dimension(150, 17));
    m_jlblTrapTypes.setText("Trap Types");
    GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
    gridBagConstraints15.gridx = 0;
    gridBagConstraints15.gridy = 0;
    gridBagConstraints15.insets = new Insets(5, 20, 5, 5);
    m_jpnlEvents.add(m_jlblTrapTypes, gridBagConstraints15);

    GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
    gridBagConstraints16.gridx = 0;
    gridBagConstraints16.gridy = 1;
    gridBagConstraints16.fill = GridBagConstraints.BOTH;
    gridBagConstraints16.anchor = GridBagConstraints.WEST;
    gridBagConstraints16.weightx = 100.0;
    jPanel3.add(m_jpnlEvents, gridBagConstraints16);

    m_jpnlVBList.setLayout(new GridBagLayout());

    m_jpnlVBList.setBorder(new EtchedBorder());
    m_jlblVBList.setPreferredSize(new Dimension(150, 17));
    m_jlblVBList.setText("VB List");
    GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
    gridBagConstraints17.gridx = 0;
    gridBagConstraints17.gridy = 1;
    gridBagConstraints17.insets = new Insets(5, 20, 5, 5);
    gridBagConstraints17.anchor = GridBagConstraints.WEST;
    m_jpnlVBList.add(m_jlblVBList, gridBagConstraints17);

    m_jscrPaneVBList.setPreferredSize(new Dimension(200, 60));
    m_jscrPaneVBList.setMinimumSize(new Dimension(200, 60));
    m_jlistVB.setBackground(new Color(204, 204, 204));
    m_jscrPaneVBList.setViewportView(m_jlistVB);

    GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
    gridBagConstraints18.gridx = 1;
    gridBagConstraints18.gridy = 1;
    gridBagConstraints18.gridheight = 3;
    gridBagConstraints18.insets = new Insets(5, 0, 5, 5);
    gridBagConstraints18.anchor = GridBagConstraints.WEST;
    m_jpnlVBList.add(m_jscrPaneVBList, gridBagConstraints18);

    m_jbutAddVB.setText("Add VB");
    m_jbutAddVB.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        m_jbutAddVBActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
    gridBagConstraints19.gridx = 2;
    gridBagConstraints19.gridy = 0;
    gridBagConstraints19.insets = new Insets(5, 0, 0, 5);
    gridBagConstraints19.anchor = GridBagConstraints.WEST;
    m_jpnlVBList.add(m_jbutAddVB, gridBagConstraints19);

    m_jbutRemoveVB.setText("Remove VB");
    m_jbutRemoveVB.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        m_jbutRemoveVBActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
    gridBagConstraints20.gridx = 2;
    gridBagConstraints20.gridy = 3;
    gridBagConstraints20.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints20.anchor = GridBagConstraints.SOUTHWEST;
    m_jpnlVBList.add(m_jbutRemoveVB, gridBagConstraints20);

    m_jtxtVBItem.setPreferredSize(new Dimension(200, 21));
    m_jtxtVBItem.setMinimumSize(new Dimension(200, 21));
    GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
    gridBagConstraints21.gridx = 1;
    gridBagConstraints21.gridy = 0;
    gridBagConstraints21.insets = new Insets(5, 0, 0, 5);
    gridBagConstraints21.anchor = GridBagConstraints.WEST;
    m_jpnlVBList.add(m_jtxtVBItem, gridBagConstraints21);

    m_jlblVBItem.setText("VB");
    GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
    gridBagConstraints22.gridx = 0;
    gridBagConstraints22.gridy = 0;
    gridBagConstraints22.insets = new Insets(5, 20, 0, 5);
    gridBagConstraints22.anchor = GridBagConstraints.WEST;
    m_jpnlVBList.add(m_jlblVBItem, gridBagConstraints22);

    GridBagConstraints gridBagConstraints64 = new GridBagConstraints();
    gridBagConstraints64.gridx = 3;
    gridBagConstraints64.gridy = 0;
    gridBagConstraints64.gridheight = 4;
    gridBagConstraints64.fill = GridBagConstraints.BOTH;
    gridBagConstraints64.weightx = 100.0;
    m_jpnlVBList.add(jPanel5, gridBagConstraints64);

    GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
    gridBagConstraints23.gridx = 0;
    gridBagConstraints23.gridy = 2;
    gridBagConstraints23.fill = GridBagConstraints.BOTH;
    gridBagConstraints23.anchor = GridBagConstraints.WEST;
    gridBagConstraints23.weightx = 100.0;
    jPanel3.add(m_jpnlVBList, gridBagConstraints23);

    m_jpnlMisc.setLayout(new GridBagLayout());

    m_jpnlMisc.setBorder(new EtchedBorder());
    m_jlblSev.setPreferredSize(new Dimension(150, 21));
    m_jlblSev.setMinimumSize(new Dimension(150, 21));
    m_jlblSev.setText("Severity");
    GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
    gridBagConstraints24.gridx = 0;
    gridBagConstraints24.gridy = 0;
    gridBagConstraints24.insets = new Insets(5, 20, 5, 5);
    gridBagConstraints24.anchor = GridBagConstraints.WEST;
    m_jpnlMisc.add(m_jlblSev, gridBagConstraints24);

    GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
    gridBagConstraints25.gridx = 1;
    gridBagConstraints25.gridy = 0;
    gridBagConstraints25.insets = new Insets(5, 0, 5, 5);
    gridBagConstraints25.anchor = GridBagConstraints.WEST;
    m_jpnlMisc.add(m_jcmbSev, gridBagConstraints25);

    m_jlblAlmType.setPreferredSize(new Dimension(150, 21));
    m_jlblAlmType.setMinimumSize(new Dimension(150, 21));
    m_jlblAlmType.setText("Alarm Type");
    GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
    gridBagConstraints26.gridx = 0;
    gridBagConstraints26.gridy = 1;
    gridBagConstraints26.insets = new Insets(0, 20, 5, 5);
    gridBagConstraints26.anchor = GridBagConstraints.WEST;
    m_jpnlMisc.add(m_jlblAlmType, gridBagConstraints26);

    GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
    gridBagConstraints27.gridx = 1;
    gridBagConstraints27.gridy = 1;
    gridBagConstraints27.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints27.anchor = GridBagConstraints.WEST;
    m_jpnlMisc.add(m_jcmbAlmType, gridBagConstraints27);

    m_jlblSerEff.setPreferredSize(new Dimension(150, 21));
    m_jlblSerEff.setMinimumSize(new Dimension(150, 21));
    m_jlblSerEff.setText("Service Affected");
    GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
    gridBagConstraints28.gridx = 0;
    gridBagConstraints28.gridy = 2;
    gridBagConstraints28.insets = new Insets(0, 20, 5, 5);
    gridBagConstraints28.anchor = GridBagConstraints.WEST;
    m_jpnlMisc.add(m_jlblSerEff, gridBagConstraints28);

    GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
    gridBagConstraints29.gridx = 1;
    gridBagConstraints29.gridy = 2;
    gridBagConstraints29.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints29.anchor = GridBagConstraints.WEST;
    m_jpnlMisc.add(m_jcmbSerEff, gridBagConstraints29);

    m_jlblClearTrapName.setText("Clear Trap For");
    GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
    gridBagConstraints30.gridx = 0;
    gridBagConstraints30.gridy = 3;
    gridBagConstraints30.insets = new Insets(0, 20, 5, 5);
    gridBagConstraints30.anchor = GridBagConstraints.WEST;
    m_jpnlMisc.add(m_jlblClearTrapName, gridBagConstraints30);

    m_jtxtClearTrapName.setPreferredSize(new Dimension(200, 21));
    m_jtxtClearTrapName.setMinimumSize(new Dimension(200, 21));
    GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
    gridBagConstraints31.gridx = 1;
    gridBagConstraints31.gridy = 3;
    gridBagConstraints31.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints31.anchor = GridBagConstraints.WEST;
    m_jpnlMisc.add(m_jtxtClearTrapName, gridBagConstraints31);

    GridBagConstraints gridBagConstraints65 = new GridBagConstraints();
    gridBagConstraints65.gridheight = 4;
    gridBagConstraints65.fill = GridBagConstraints.BOTH;
    gridBagConstraints65.weightx = 100.0;
    m_jpnlMisc.add(jPanel6, gridBagConstraints65);

    GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
    gridBagConstraints32.gridx = 0;
    gridBagConstraints32.gridy = 3;
    gridBagConstraints32.fill = GridBagConstraints.BOTH;
    gridBagConstraints32.weightx = 100.0;
    jPanel3.add(m_jpnlMisc, gridBagConstraints32);

    m_jpnlMessage.setLayout(new GridBagLayout());

    m_jpnlMessage.setBorder(new EtchedBorder());
    m_jlblMsgSyn.setPreferredSize(new Dimension(150, 17));
    m_jlblMsgSyn.setText("Message Syntax");
    GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
    gridBagConstraints33.gridx = 0;
    gridBagConstraints33.gridy = 0;
    gridBagConstraints33.insets = new Insets(5, 20, 5, 5);
    gridBagConstraints33.anchor = GridBagConstraints.WEST;
    m_jpnlMessage.add(m_jlblMsgSyn, gridBagConstraints33);

    m_jtxtMsgSyn.setPreferredSize(new Dimension(350, 21));
    m_jtxtMsgSyn.setMinimumSize(new Dimension(350, 21));
    GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
    gridBagConstraints34.insets = new Insets(5, 0, 5, 5);
    gridBagConstraints34.anchor = GridBagConstraints.WEST;
    m_jpnlMessage.add(m_jtxtMsgSyn, gridBagConstraints34);

    m_jbutExec.setText("Execute");
    m_jbutExec.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        m_jbutExecActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
    gridBagConstraints35.gridx = 2;
    gridBagConstraints35.gridy = 0;
    gridBagConstraints35.insets = new Insets(5, 0, 5, 5);
    gridBagConstraints35.anchor = GridBagConstraints.EAST;
    m_jpnlMessage.add(m_jbutExec, gridBagConstraints35);

    m_jlblMsg.setText("Message");
    GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
    gridBagConstraints36.gridx = 0;
    gridBagConstraints36.gridy = 1;
    gridBagConstraints36.insets = new Insets(0, 20, 5, 5);
    gridBagConstraints36.anchor = GridBagConstraints.WEST;
    m_jpnlMessage.add(m_jlblMsg, gridBagConstraints36);

    m_jtxtMsg.setPreferredSize(new Dimension(350, 21));
    // The Message field is output only. The Execute handler writes the expanded preview into it.
    m_jtxtMsg.setEditable(false);
    m_jtxtMsg.setMinimumSize(new Dimension(350, 21));
    GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
    gridBagConstraints37.gridx = 1;
    gridBagConstraints37.gridy = 1;
    gridBagConstraints37.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints37.anchor = GridBagConstraints.WEST;
    m_jpnlMessage.add(m_jtxtMsg, gridBagConstraints37);

    GridBagConstraints gridBagConstraints66 = new GridBagConstraints();
    gridBagConstraints66.gridheight = 2;
    gridBagConstraints66.fill = GridBagConstraints.BOTH;
    gridBagConstraints66.weightx = 100.0;
    m_jpnlMessage.add(jPanel7, gridBagConstraints66);

    GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
    gridBagConstraints38.gridx = 0;
    gridBagConstraints38.gridy = 4;
    gridBagConstraints38.fill = GridBagConstraints.BOTH;
    gridBagConstraints38.weightx = 100.0;
    gridBagConstraints38.weighty = 50.0;
    jPanel3.add(m_jpnlMessage, gridBagConstraints38);

    m_jpnlOperations.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));
    m_jbutReset.setText("Reset");
    m_jbutReset.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        m_jbutResetActionPerformed(evt);
      }
    });

    m_jpnlOperations.add(m_jbutReset);
    m_jbutModify.setText("Modify");
    m_jbutModify.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        m_jbutModifyActionPerformed(evt);
      }
    });

    m_jpnlOperations.add(m_jbutModify);
    m_jbutAdd.setText("Add");
    m_jbutAdd.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        m_jbutAddActionPerformed(evt);
      }
    });

    m_jpnlOperations.add(m_jbutAdd);
    GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
    gridBagConstraints39.gridx = 0;
    gridBagConstraints39.gridy = 5;
    gridBagConstraints39.fill = GridBagConstraints.BOTH;
    gridBagConstraints39.weightx = 100.0;
    jPanel3.add(m_jpnlOperations, gridBagConstraints39);

    jScrollPane2.setViewportView(jPanel3);

    GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
    gridBagConstraints40.gridx = 1;
    gridBagConstraints40.gridy = 0;
    gridBagConstraints40.fill = GridBagConstraints.BOTH;
    gridBagConstraints40.weightx = 80.0;
    gridBagConstraints40.weighty = 100.0;
    m_jpnlTop.add(jScrollPane2, gridBagConstraints40);

    GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
    gridBagConstraints41.gridx = 0;
    gridBagConstraints41.gridy = 0;
    gridBagConstraints41.fill = GridBagConstraints.BOTH;
    gridBagConstraints41.insets = new Insets(2, 2, 2, 2);
    gridBagConstraints41.weightx = 100.0;
    gridBagConstraints41.weighty = 100.0;
    add(m_jpnlTop, gridBagConstraints41);

    m_jpnlCommandBase.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));
    m_jbutApply.setText("Apply");
    m_jbutApply.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        m_jbutApplyActionPerformed(evt);
      }
    });

    m_jpnlCommandBase.add(m_jbutApply);
    m_jbutClose.setText("Close");
    m_jbutClose.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        m_jbutCloseActionPerformed(evt);
      }
    });

    m_jpnlCommandBase.add(m_jbutClose);
    GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
    gridBagConstraints42.gridx = 0;
    gridBagConstraints42.gridy = 1;
    gridBagConstraints42.fill = GridBagConstraints.BOTH;
    gridBagConstraints42.weightx = 100.0;
    add(m_jpnlCommandBase, gridBagConstraints42);

    m_jpnlStatus.setLayout(new GridBagLayout());

    // A one-pixel white top line separates the status row from the buttons above it.
    m_jpnlStatus.setBorder(new MatteBorder(1, 0, 0, 0, Color.white));
    m_jlblStatus.setText("Ready");
    GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
    gridBagConstraints43.gridx = 0;
    gridBagConstraints43.gridy = 0;
    gridBagConstraints43.fill = GridBagConstraints.BOTH;
    gridBagConstraints43.weightx = 100.0;
    m_jpnlStatus.add(m_jlblStatus, gridBagConstraints43);

    m_jbutStatusView.setPreferredSize(new Dimension(30, 17));
    m_jbutStatusView.setMaximumSize(new Dimension(30, 17));
    m_jbutStatusView.setMinimumSize(new Dimension(30, 17));
    m_jbutStatusView.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        m_jbutStatusViewActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
    gridBagConstraints44.anchor = GridBagConstraints.EAST;
    m_jpnlStatus.add(m_jbutStatusView, gridBagConstraints44);

    // This panel holds the StatusPanel added in initOtherComponents. The status-view button
    // toggles whether it is shown.
    m_jpnlProcessStatus.setLayout(new BorderLayout());

    GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
    gridBagConstraints45.gridx = 0;
    gridBagConstraints45.gridy = 1;
    gridBagConstraints45.gridwidth = 2;
    gridBagConstraints45.fill = GridBagConstraints.BOTH;
    gridBagConstraints45.weightx = 100.0;
    m_jpnlStatus.add(m_jpnlProcessStatus, gridBagConstraints45);

    GridBagConstraints gridBagConstraints46 = new GridBagConstraints();
    gridBagConstraints46.gridx = 0;
    gridBagConstraints46.gridy = 2;
    gridBagConstraints46.fill = GridBagConstraints.BOTH;
    gridBagConstraints46.weightx = 100.0;
    add(m_jpnlStatus, gridBagConstraints46);

  }

  /**
   * Runs on each real change of the Alarm box, including changes made by setSelected in
   * setDefaultValues and fillValues. Checked enables severity, alarm type, service-affecting and
   * clear-trap. Unchecked selects blank entries in those combos and disables them.
   */
  private void m_jchkAlarmItemStateChanged(ItemEvent evt)
  {
    if (m_jchkAlarm.isSelected())
      EnableAlarmDetails();
    else
      DisableAlarmDetails();
  }

  /**
   * Clears the form first, so the values of a previously shown trap never leak into the next one.
   * A trap node fills the form, hides the name and VB editing controls and shows Modify. The root
   * node, or no selection, leaves an empty form in add mode. In that case m_name may hold "TRAPS",
   * but Modify is hidden then.
   */
  final void m_jtreeTrapsMouseClicked(MouseEvent event)
  {
    m_name = "";
    setDefaultValues();
    TreePath selectedNode = m_jtreeTraps.getSelectionPath();
    if (selectedNode != null)
    {
      m_name = selectedNode.getLastPathComponent().toString();
      if (m_name.trim().length() != 0 && !m_name.equals("TRAPS"))
      {
        fillValues(m_name);
        ModifyView();
        m_jbutModify.setVisible(true);
        m_jbutAdd.setVisible(false);
      } else
      {
        AddView();
        m_jbutModify.setVisible(false);
        m_jbutAdd.setVisible(true);
      }
    } else
    {
      AddView();
      m_jbutModify.setVisible(false);
      m_jbutAdd.setVisible(true);
    }
  }

  /**
   * Shows or hides the process-status area. Each click reverses the current state.
   */
  private void m_jbutStatusViewActionPerformed(ActionEvent evt)
  {
    if (m_jpnlProcessStatus.isVisible())
    {
      m_jpnlProcessStatus.setVisible(false);
      return;
    }
    m_jpnlProcessStatus.setVisible(true);
  }

  /**
   * Builds a preview by splitting the syntax on "$". Example with VB list [ifIndex, host] and
   * syntax "Port $1 down on $2": the tokens are "Port ", "1 down on " and "2". The first token is
   * copied as is, so the result is "Port ifIndex down on host". Only the first character after a
   * "$" is read as the index, so "$12" gives entry 1 followed by "2". StringTokenizer skips empty
   * tokens, so "$$1" acts like "$1". A leading "$" makes "1..." the first token, which is copied
   * literally.
   */
  private void m_jbutExecActionPerformed(ActionEvent evt)
  {
    StringTokenizer syntaxTokens =
      new StringTokenizer(m_jtxtMsgSyn.getText(), "$");
    String pMesg = "";
    String strToken = "";
    boolean first = true;
    while (syntaxTokens.hasMoreElements())
    {
      strToken = syntaxTokens.nextToken();
      try
      {
        if (!first)
        {
          // "$n..." is replaced by the n-th VB list entry followed by the rest of the token
          int index = Integer.parseInt(strToken.substring(0, 1));
          // An index of 0, or one larger than the list size, appends nothing for that whole token.
          // The text after the digit is dropped too.
          if (index >= 1 && index <= ((DefaultListModel)m_jlistVB.getModel()).getSize())
            pMesg = pMesg + ((DefaultListModel)(m_jlistVB.getModel()))
              .getElementAt(index - 1) + strToken.substring(1);
        }
        else
          pMesg += strToken;
      } catch (NumberFormatException ex)
      {
        // A token that does not start with a digit is copied without its "$". An empty syntax
        // leaves the message empty.
        pMesg += strToken;
      }
      first = false;
    }
    m_jtxtMsg.setText(pMesg);
  }

  /**
   * Returns the form to add mode with fresh defaults. The tree selection and m_name are left
   * untouched.
   */
  private void m_jbutNewActionPerformed(ActionEvent evt)
  {
    setDefaultValues();
    AddView();
    m_jbutModify.setVisible(false);
    m_jbutAdd.setVisible(true);
  }

  /**
   * Refuses to send when nothing was added or modified since the last successful Apply. Otherwise
   * it shows the wait cursor and a processing text, then hands writeDocument to a SwingWorker. The
   * worker's finished step shows the returned text and restores the cursor.
   */
  private void m_jbutApplyActionPerformed(ActionEvent evt)
  {
    if (!(m_isTrapAdded || m_isTrapModified))
      JOptionPane.showMessageDialog(null, "No Trap Added or Modified");
    else
    {
      TrapsPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      m_jlblStatus.setText("Processing Request. Please wait...");

      (new SwingWorker() {
        public Object construct()
        {
          return writeDocument();
        }
        public void finished()
        {
          // writeDocument returns only "Ready" or "Failed to Update", so this text becomes the
          // status line.
          String result = get().toString();
          m_jlblStatus.setText(result);
          TrapsPanel.this
              .setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
      }).start();
    }
  }

  private void m_jbutCloseActionPerformed(ActionEvent evt)
  {
    closeView();
  }

  /**
   * Removes every selected entry. removeElement drops the first equal entry, and Add VB rejects
   * duplicates, so each value appears once.
   */
  private void m_jbutRemoveVBActionPerformed(ActionEvent evt)
  {
    Object [] values = m_jlistVB.getSelectedValues();
    for (int i = 0; i < values.length; i++)
    {
      ((DefaultListModel)m_jlistVB.getModel()).removeElement(values[i]);
    }
  }

  /**
   * The duplicate check compares exact strings, so "a" and "a " are different entries. Empty text
   * is not rejected and can be added once. The input field is cleared in both branches.
   */
  private void m_jbutAddVBActionPerformed(ActionEvent evt)
  {
    if (((DefaultListModel)m_jlistVB.getModel())
      .contains(m_jtxtVBItem.getText()))
      JOptionPane.showMessageDialog(null, "Already Exist in the List");
    else
      ((DefaultListModel)m_jlistVB.getModel())
        .addElement(m_jtxtVBItem.getText());
    m_jtxtVBItem.setText("");
  }

  /**
   * Throws away unsaved edits by reloading the selected trap from the map. If nothing is selected,
   * the form is only cleared and the Add/Modify buttons keep their current visibility. This
   * differs from the click handler, which switches to add mode in that case.
   */
  private void m_jbutResetActionPerformed(ActionEvent evt)
  {
    setDefaultValues();
    TreePath selectedNode = m_jtreeTraps.getSelectionPath();
    if (selectedNode != null)
    {
      m_name = selectedNode.getLastPathComponent().toString();
      if (m_name != null && !m_name.equals("TRAPS"))
      {
        fillValues(m_name);
        ModifyView();
        m_jbutModify.setVisible(true);
        m_jbutAdd.setVisible(false);
      } else
      {
        AddView();
        m_jbutModify.setVisible(false);
        m_jbutAdd.setVisible(true);
      }
    }
  }

  /**
   * Precondition: m_name is a key of the map and m_tempTrapData holds its snapshot. Both hold
   * whenever Modify is visible, because only fillValues shows it. The trap name and VB list are
   * not compared, since ModifyView hides their controls. Changed fields are written into the
   * existing event and alarm objects. Example: snapshot SEVERITY "MJ" and the combo now on "CR"
   * set alarmObj.m_severity to "CR". Unchecking Alarm also records blank severity, alarm type,
   * service-affecting and clear-trap values, because the disable step selects blank entries.
   */
  private void m_jbutModifyActionPerformed(ActionEvent evt)
  {
    boolean bFlag = false;
    EMSTrapData dataObj = (EMSTrapData)m_emsTrapsList.get(m_name);
    EventElementData eventObj = dataObj.getEventElementData();
    AlarmElementData alarmObj = dataObj.getAlarmElementData();
    // The MOID and the message go to both the event and the alarm object so the two halves of the
    // trap stay in step.
    if (!((String)m_tempTrapData.get("MOID_NAME")).equals(m_jtxtMOIDName.getText()))
    {
      bFlag = true;
      eventObj.m_moidName = m_jtxtMOIDName.getText();
      alarmObj.m_moidName = m_jtxtMOIDName.getText();
    }
    // FILTER is stored as the text "true" or "false", so the Alarm box is compared against those
    // strings and written back as a boolean.
    if (((String)m_tempTrapData.get("FILTER")).equals("true") && !m_jchkAlarm.isSelected())
    {
      bFlag = true;
      alarmObj.m_isFilter = m_jchkAlarm.isSelected();
    } else if (((String)m_tempTrapData.get("FILTER")).equals("false") && m_jchkAlarm.isSelected())
    {
      bFlag = true;
      alarmObj.m_isFilter = m_jchkAlarm.isSelected();
    }
    if (!((String)m_tempTrapData.get("SEVERITY")).equals(m_jcmbSev.getSelectedItem()))
    {
      bFlag = true;
      alarmObj.m_severity = (String)m_jcmbSev.getSelectedItem();
    }
    if (!((String)m_tempTrapData.get("ALM_TYPE")).equals(m_jcmbAlmType.getSelectedItem()))
    {
      bFlag = true;
      alarmObj.m_alarmType = (String)m_jcmbAlmType.getSelectedItem();
    }
    if (!((String)m_tempTrapData.get("SER_EFF")).equals(m_jcmbSerEff.getSelectedItem()))
    {
      bFlag = true;
      alarmObj.m_isServEff = (String)m_jcmbSerEff.getSelectedItem();
    }
    if (!((String)m_tempTrapData.get("CLEAR_TRAP")).equals(m_jtxtClearTrapName.getText()))
    {
      bFlag = true;
      alarmObj.m_clearTrap = m_jtxtClearTrapName.getText();
    }
    if (!((String)m_tempTrapData.get("MESSAGE")).equals(m_jtxtMsgSyn.getText()))
    {
      bFlag = true;
      eventObj.m_message = m_jtxtMsgSyn.getText();
      alarmObj.m_message = m_jtxtMsgSyn.getText();
    }
    if (bFlag)
    {
      m_isTrapModified = true;
      // The new wrapper keeps the stored name and sequence number and reuses the event and alarm
      // objects already changed above.
      EMSTrapData newDataObj = new EMSTrapData(dataObj.m_name, dataObj.m_seqNum, eventObj, alarmObj);
      m_emsTrapsList.put(m_name, newDataObj);
      // Resets the snapshot to the current form, so a second Modify with no further edit shows the
      // "Please Enter Values" message.
      m_tempTrapData = new Hashtable();
      m_tempTrapData.put("MOID_NAME", m_jtxtMOIDName.getText());
      if(m_jchkAlarm.isSelected())
        m_tempTrapData.put("FILTER", "true");
      else
        m_tempTrapData.put("FILTER", "false");
      m_tempTrapData.put("SEVERITY", m_jcmbSev.getSelectedItem());
      m_tempTrapData.put("ALM_TYPE", m_jcmbAlmType.getSelectedItem());
      m_tempTrapData.put("SER_EFF", m_jcmbSerEff.getSelectedItem());
      m_tempTrapData.put("CLEAR_TRAP", m_jtxtClearTrapName.getText());
      m_tempTrapData.put("MESSAGE", m_jtxtMsgSyn.getText());
    }else{
      JOptionPane.showMessageDialog(null, "Please Enter Values to be Modified");
    }
  }

  /**
   * Checks that the name is not blank once trimmed, but stores it untrimmed as both the map key
   * and the node text. AddNewNode runs before m_seqNum is incremented, so the stored number equals
   * the one shown. Example: with 7 as the largest loaded number, the form shows 8 and the new
   * entry gets "8". m_seqNum then becomes 8, and setDefaultValues shows 9.
   */
  private void m_jbutAddActionPerformed(ActionEvent evt)
  {
    if (m_jtxtTrapName.getText().trim().length() == 0)
    {
      JOptionPane.showMessageDialog(null, "Trap Name should not be Empty");
      return;
    }
    if (m_emsTrapsList.get(m_jtxtTrapName.getText()) != null)
    {
      JOptionPane.showMessageDialog(null, "Trap Name Already Exist");
      return;
    }
    AddNewNode();
    m_seqNum++;
    m_isTrapAdded = true;
    DefaultMutableTreeNode node = new DefaultMutableTreeNode(m_jtxtTrapName.getText());
    // The new node is appended as the root's last child. The tree selection is not changed, so the
    // cleared form stays in add mode.
    m_treeModel.insertNodeInto(node, m_treeTop, m_treeTop.getChildCount());
    m_jtreeTraps.repaint();
    setDefaultValues();
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */

  private void initOtherComponents()
  {
    // Every later list access casts the model to DefaultListModel, so this model must be in place
    // before setDefaultValues or fillValues runs.
    m_jlistVB.setModel(new DefaultListModel());
    // The panel opens in add mode, so Modify is hidden until a trap is clicked.
    m_jbutModify.setVisible(false);
    m_statusPanel = new StatusPanel(m_jbutStatusView);
    m_jpnlProcessStatus.add(m_statusPanel, BorderLayout.CENTER);
    m_jpnlProcessStatus.setVisible(false);
  }

  private void setMnemonics()
  {
    // Add uses Alt+D because A is already taken by Apply.
    m_jbutAdd.setMnemonic(KeyEvent.VK_D);
    m_jbutApply.setMnemonic(KeyEvent.VK_A);
    m_jbutClose.setMnemonic(KeyEvent.VK_C);
    m_jbutExec.setMnemonic(KeyEvent.VK_X);
    m_jbutModify.setMnemonic(KeyEvent.VK_M);
    m_jbutNew.setMnemonic(KeyEvent.VK_N);
    m_jbutReset.setMnemonic(KeyEvent.VK_R);

  }
  /**
   * Rebuilds the tree from scratch, and runs from the constructor and from update. Children follow
   * the Hashtable's key order, which is not sorted. The node named by m_name is reselected if it
   * still exists, otherwise the root is selected. The form itself is not refilled here.
   */
  private void initializeTrapsList()
  {
    m_jtreeTraps.setCellRenderer(new TreeRenderer());
    m_treeTop = new DefaultMutableTreeNode("TRAPS");
    m_treeModel = new DefaultTreeModel(m_treeTop);
    m_jtreeTraps.setModel(m_treeModel);
    Enumeration allEntries = m_emsTrapsList.keys();
    while (allEntries.hasMoreElements())
    {
      String name = (String)allEntries.nextElement();
      DefaultMutableTreeNode node = new DefaultMutableTreeNode(name);
      m_treeModel.insertNodeInto(node, m_treeTop, m_treeTop.getChildCount());
      EMSTrapData dataObj = (EMSTrapData)m_emsTrapsList.get(name);

      // Integer.parseInt throws NumberFormatException on a sequence number that is not numeric.
      // m_seqNum is only ever raised here, never lowered.
      if (m_seqNum < Integer.parseInt(dataObj.m_seqNum))
        m_seqNum = Integer.parseInt(dataObj.m_seqNum);
    }

    TreePath tp = new TreePath(m_treeTop.getPath());

    // On the first build m_name is "", so the root gets selected.
    if (m_name.trim().length() != 0 && getNode(m_name) != null)
      m_jtreeTraps.setSelectionPath(new TreePath(getNode(m_name).getPath()));
    else
      m_jtreeTraps.setSelectionPath(new TreePath(m_treeTop.getPath()));
    m_jtreeTraps.expandPath(tp);
    m_jtreeTraps.repaint();
  }

  /**
   * Fetches the full trap map through the remote operations interface. If any step throws, the
   * trace is printed and the previous map is kept. At construction that map is the empty
   * Hashtable, so the tree shows only the root. The finally block always tries to release the EJB.
   * If getting the interface failed, intf is null, and the resulting NullPointerException from
   * remove is swallowed.
   */
  private void getAllEMSTraps()
  {
    RSEMSOperationsMgmtIntf intf = null;
    try
    {
      intf = (RSEMSOperationsMgmtIntf)ServerBroker.instance().getEMSOperationsMgmtIntf();
      m_emsTrapsList = intf.getAllEMSTraps().getAllEMSTraps();
    } catch (Exception ex)
    {
      ex.printStackTrace();
    } finally
    {
      try
      {
        ((EJBObject)intf).remove();
      } catch (Exception removeException)
      {
      }
    }
  }

  /**
   * Returns null when no trap has this name, and callers then fail on first use. Every caller
   * passes a name taken from the tree.
   */
  private EMSTrapData getEMSTrapData(String name)
  {
    return (EMSTrapData)m_emsTrapsList.get(name);
  }

  /**
   * Precondition: the caller has just run setDefaultValues, so the VB list is empty and the combos
   * hold only their standard items. VB entries are appended in stored order, with duplicates
   * within the stored list skipped. The MOID and message are read from the alarm object. The
   * snapshot is taken from the widgets rather than from alarmObj. A value a non-editable combo
   * cannot select leaves the default selected, and the snapshot records that visible value.
   */
  private void fillValues(String name)
  {
    EMSTrapData dataObj = getEMSTrapData(name);
    dataObj.getEventElementData();
    AlarmElementData alarmObj = dataObj.getAlarmElementData();
    m_jtxtSeqNum.setText(dataObj.m_seqNum);
    m_jtxtMOIDName.setText(alarmObj.m_moidName);
    Vector vbList = alarmObj.m_vbList;
    for (int i = 0; i < vbList.size(); i++)
    {      
      if (!(((DefaultListModel)m_jlistVB.getModel()).contains((String)vbList.elementAt(i))))
        ((DefaultListModel)m_jlistVB.getModel()).addElement((String)vbList.elementAt(i));
    }
    m_jcmbSev.setSelectedItem(alarmObj.m_severity);
    m_jcmbAlmType.setSelectedItem(alarmObj.m_alarmType);
    m_jcmbSerEff.setSelectedItem(alarmObj.m_isServEff);
    m_jtxtClearTrapName.setText(alarmObj.m_clearTrap);
    m_jtxtMsgSyn.setText(alarmObj.m_message);
    // setSelected fires the item listener only when the state actually changes. setDefaultValues
    // leaves the box selected, so the enable step is also called directly here, and the disable
    // step only when the listener did not run it.
    if(alarmObj.m_isFilter)
    {
      m_jchkAlarm.setSelected(true);
      EnableAlarmDetails();
    }else{
      boolean wasSelected = m_jchkAlarm.isSelected();
      m_jchkAlarm.setSelected(false);
      if (!wasSelected)
        DisableAlarmDetails();
    }
    // Makes a fresh table rather than reusing the old one, so no key from another trap survives.
    m_tempTrapData = new Hashtable();
    m_tempTrapData.put("MOID_NAME", m_jtxtMOIDName.getText());
    if(m_jchkAlarm.isSelected())
      m_tempTrapData.put("FILTER", "true");
    else
      m_tempTrapData.put("FILTER", "false");
    m_tempTrapData.put("SEVERITY", m_jcmbSev.getSelectedItem());
    m_tempTrapData.put("ALM_TYPE", m_jcmbAlmType.getSelectedItem());
    m_tempTrapData.put("SER_EFF", m_jcmbSerEff.getSelectedItem());
    m_tempTrapData.put("CLEAR_TRAP", m_jtxtClearTrapName.getText());
    m_tempTrapData.put("MESSAGE", m_jtxtMsgSyn.getText());
  }

  /**
   * Resets every field to add-mode defaults. The sequence number is m_seqNum + 1, Alarm is
   * checked, and severity MJ, alarm type System and service-affecting SA are preselected. Checking
   * Alarm first means that, if it was unchecked, the listener re-enables the combos before they
   * are refilled. Refilling each combo from scratch drops any blank entry left by
   * DisableAlarmDetails.
   */
  private void setDefaultValues()
  {
    m_jtxtTrapName.setText("");
    m_jtxtSeqNum.setText("" + getUniqSeqNum());
    m_jtxtMOIDName.setText("");
    m_jchkAlarm.setSelected(true);
    m_jtxtVBItem.setText("");
    // Removes entries from the end so the remaining indexes stay valid while the list shrinks.
    for (int itr = ((DefaultListModel)m_jlistVB.getModel()).getSize()-1; itr >= 0; itr--)
      ((DefaultListModel)m_jlistVB.getModel()).remove(itr);
    m_jcmbSev.removeAllItems();
    m_jcmbSev.addItem("CR");
    m_jcmbSev.addItem("MJ");
    m_jcmbSev.addItem("MN");
    m_jcmbSev.addItem("WR");
    m_jcmbSev.setSelectedItem("MJ");
    m_jcmbAlmType.removeAllItems();
    m_jcmbAlmType.addItem("Equipment");
    m_jcmbAlmType.addItem("Communication");
    m_jcmbAlmType.addItem("Environmental");
    m_jcmbAlmType.addItem("System");
    m_jcmbAlmType.setSelectedItem("System");
    m_jcmbSerEff.removeAllItems();
    m_jcmbSerEff.addItem("NSA");
    m_jcmbSerEff.addItem("SA");
    m_jcmbSerEff.setSelectedItem("SA");
    m_jtxtClearTrapName.setText("");
    m_jtxtMsgSyn.setText("");
    m_jtxtMsg.setText("");
  }
  /**
   * Takes out the blank entry that DisableAlarmDetails added. removeItem does nothing when the
   * item is absent, so this is harmless after setDefaultValues has refilled the combos.
   */
  private void EnableAlarmDetails()
  {
    m_jcmbAlmType.removeItem("");
    m_jcmbSerEff.removeItem("");
    m_jcmbSev.removeItem("");
    m_jcmbAlmType.setEnabled(true);
    m_jcmbSerEff.setEnabled(true);
    m_jcmbSev.setEnabled(true);
    m_jtxtClearTrapName.setEditable(true);

  }
  /**
   * Adds a blank entry to each combo and selects it, so an alarm that is switched off carries
   * empty severity, type and service-affecting values. AddNewNode and Modify read those blanks
   * straight from the combos.
   */
  private void DisableAlarmDetails()
  {
    m_jcmbAlmType.addItem("");
    m_jcmbAlmType.setSelectedItem("");
    m_jcmbSerEff.addItem("");
    m_jcmbSerEff.setSelectedItem("");
    m_jcmbSev.addItem("");
    m_jcmbSev.setSelectedItem("");
    m_jtxtClearTrapName.setText("");
    m_jcmbAlmType.setEnabled(false);
    m_jcmbSerEff.setEnabled(false);
    m_jcmbSev.setEnabled(false);
    m_jtxtClearTrapName.setEditable(false);
  }

  /**
   * Records a "Traps Updated" entry in the status panel and sends the entire local map, not just
   * the changed entries, wrapped in an EMSTrapsHolder. The returned text is shown by the caller. A
   * failure while releasing the EJB reaches the return inside finally, which replaces the normal
   * "Ready".
   */
  final String writeDocument()
  {
    // The id is kept as a string so both outcome branches can find and update the same status
    // entry.
    String statusId = m_statusPanel.getuniqueId() + "";
    StatusData data = new StatusData(statusId, "Traps Updated");
    m_statusPanel.addStatus(data);
    RSEMSOperationsMgmtIntf intf = null;
    // The pending flags are cleared before the send, so a change made while it runs stays
    // pending; they are set again if the send or the release fails, so a failed Apply can be
    // run again.
    boolean wasAdded = m_isTrapAdded;
    boolean wasModified = m_isTrapModified;
    m_isTrapAdded = false;
    m_isTrapModified = false;
    try
    {
      intf = (RSEMSOperationsMgmtIntf)ServerBroker.instance().getEMSOperationsMgmtIntf();
      EMSTrapsHolder emsTrapsList = new EMSTrapsHolder();
      System.out.println("No. of Element s : " + m_emsTrapsList.size());
      emsTrapsList.setAllEMSTraps(m_emsTrapsList);
      intf.setAllEMSTraps(emsTrapsList);
      // SUCCESS marks the entry as done; FAILED with the exception text marks it as failed.
      m_statusPanel.updateStatus(statusId, StatusData.SUCCESS, "");
    } catch (Exception ex)
    {
      m_statusPanel.updateStatus(statusId, StatusData.FAILED, ex.getMessage());
      // OR-ing with the current flags keeps any change made during the send as well as the ones
      // this send was carrying.
      m_isTrapAdded = m_isTrapAdded || wasAdded;
      m_isTrapModified = m_isTrapModified || wasModified;
      return "Failed to Update";
    } finally
    {
      try
      {
        ((EJBObject)intf).remove();
      } catch (Exception removeException)
      {
        m_isTrapAdded = m_isTrapAdded || wasAdded;
        m_isTrapModified = m_isTrapModified || wasModified;
        return "Failed to Update";
      }
    }
    return "Ready";
  }

  /**
   * Add mode shows the trap-name field and the VB editing controls, which only a new trap may set.
   */
  private void AddView()
  {
    m_jlblTrapName.setVisible(true);
    m_jtxtTrapName.setVisible(true);
    m_jtxtVBItem.setVisible(true);
    m_jbutAddVB.setVisible(true);
    m_jbutRemoveVB.setVisible(true);
    m_jlblVBItem.setVisible(true);
  }

  /**
   * Modify mode hides the name and VB editing controls, which matches the Modify handler comparing
   * neither of them.
   */
  private void ModifyView()
  {
    m_jlblTrapName.setVisible(false);
    m_jtxtTrapName.setVisible(false);
    m_jtxtVBItem.setVisible(false);
    m_jbutAddVB.setVisible(false);
    m_jbutRemoveVB.setVisible(false);
    m_jlblVBItem.setVisible(false);
  }

  /**
   * Copies the VB list into one new Vector that both the alarm and the event object receive.
   * isMoidGiven is false when the MOID is blank after trimming, but the untrimmed text is what
   * gets stored. The sequence number comes from getUniqSeqNum before the caller increments
   * m_seqNum, and the entry is stored under the untrimmed trap name.
   */
  private void AddNewNode()
  {
    int noOfItem = ((DefaultListModel)m_jlistVB.getModel()).getSize();
    Vector vbList = new Vector();
    for (int i = 0; i < noOfItem; i++)
    {
      vbList.addElement((String)(((DefaultListModel)m_jlistVB.getModel()).elementAt(i)));
    }
    boolean isMoidGiven = true;
    if (m_jtxtMOIDName.getText().trim().length() == 0)
      isMoidGiven = false;
    AlarmElementData alarmObj =
      new AlarmElementData(m_jchkAlarm.isSelected(),
              false,
              false,
              vbList,
              m_jtxtMOIDName.getText(),
              isMoidGiven,
              m_jtxtTrapName.getText(),
              (String)m_jcmbAlmType.getSelectedItem(),
              m_jtxtMsgSyn.getText(),
              (String)m_jcmbSev.getSelectedItem(),
              (String)m_jcmbSerEff.getSelectedItem(),
              m_jtxtClearTrapName.getText());
    EventElementData eventObj =
      new EventElementData(m_jchkEvent.isSelected(),
              false,
              false,
              vbList,
              m_jtxtMOIDName.getText(),
              isMoidGiven,
              m_jtxtTrapName.getText(),
              m_jtxtMsgSyn.getText());
    EMSTrapData dataObj =
      new EMSTrapData(m_jtxtTrapName.getText(), "" + getUniqSeqNum(), eventObj, alarmObj);
    m_emsTrapsList.put(m_jtxtTrapName.getText(), dataObj);
  }

  /**
   * Only computes the value and changes nothing, so repeated calls return the same number until an
   * Add increments m_seqNum.
   */
  private int getUniqSeqNum()
  {
    return (m_seqNum + 1);
  }

  /**
   * Broker callback for key 1800. The object reference is cast to EMSTrapsHolder before the
   * command code is checked, so every message delivered here is expected to carry one. Code 3
   * replaces the local map and rebuilds the tree. Local adds and modifies not yet applied are
   * replaced by the received map, while the pending flags stay as they were. Other codes are
   * ignored.
   */
  public void update(Object serverMsg)
  {
    EventMessage eventObj = (ClientMessage)serverMsg;
    EMSTrapsHolder rsObject = (EMSTrapsHolder)eventObj.getObjectRef();
    switch (eventObj.getCommandCode())
    {
      case 3:
        m_emsTrapsList = rsObject.getAllEMSTraps();
        initializeTrapsList();
        break;
      default:
        break;
    }
  
  }

  /**
   * Method called on closing TrapsPanel.
   *
   * @return void
   */
  public void processCleanUp()
  {
    // Unregisters under the same key instance() used, so update stops receiving messages for this
    // panel.
    ServerBroker.instance().deleteObserver(1800, m_trapsPanel);
    m_trapsPanel = null;
  }

  /**
   * Linear search over the root's direct children by exact text. It returns null when no child
   * matches, and deeper nodes are never visited.
   */
  private DefaultMutableTreeNode getNode(String trapName)
  {
    DefaultMutableTreeNode node = null;
    for (Enumeration e = m_treeTop.children(); e.hasMoreElements();)
    {
      node = (DefaultMutableTreeNode)e.nextElement();
      if (trapName.equals(node.toString()))
        return node;
    }
    return null;
  }

  /**
   * Chooses tree icons by node depth, using images loaded from the directory named by the
   * ICONS_DIR system property.
   */
  private static class TreeRenderer extends DefaultTreeCellRenderer {

    ImageIcon trapgroup;
    ImageIcon trap;

    public TreeRenderer()
    {
      // If the property is unset, the paths start with "null/".
      String iconsDir = System.getProperty("ICONS_DIR");            
      trapgroup = new ImageIcon(iconsDir + "/trapgroup.gif");
      trap = new ImageIcon(iconsDir + "/traps.gif");
    }

    public Component getTreeCellRendererComponent(JTree tree,
                              Object value,
                              boolean sel,
                              boolean expanded,
                              boolean leaf,
                              int row,
                              boolean hasFocus)
    {
      try
      {
        // The superclass call sets the text, the selection colours and the default icon. The icon
        // is then replaced according to the depth.
        super.getTreeCellRendererComponent(tree, value, sel,expanded, leaf, row, hasFocus);
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
        node.toString();
        // The root is at level 0 and each trap at level 1. Any deeper node keeps the icon the
        // superclass chose.
        switch (node.getLevel())
        {
          case 0: /* Root Node */
            setIcon(trapgroup);
            break;          
          case 1: /* Trap */
            setIcon(trap);
            break;
          default: 
            break;
        }
      }
      catch (NullPointerException npe)
      {
        // The stack trace is printed and the renderer is still returned, so drawing the tree
        // continues.
        npe.printStackTrace();
      }

      return this;
    }

  } // Inner Class
}
