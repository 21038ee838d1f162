/*
 * Presents one shared form for viewing and editing the RMON settings of network elements: a sorted
 * NE list, an enable/disable combo, a memory size field, and a Yes/No checkbox pair for each of
 * three default-table levels. Selecting an NE fills the form from the client-side RMONCache. The
 * initial NE list load, Refresh and Apply each add a status entry, disable the buttons and hand
 * the work to a SwingWorker. The workers report back through package-visible fields and methods
 * such as updateGUI, showStatus and enableButtons. Apply compares the form with the cached values
 * and sends only the keys that differ, while broker notifications received in update keep the
 * cache and list in step.
 */
package com.talvazo.neoems.client.common;

import com.talvazo.neoems.client.cache.RMONCache;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.neconfig.common.RSClientMessage;
import com.talvazo.neoems.neconfig.fcaps.interfaces.RMONConfigMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.RMONData;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.OperationFailedException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Broker registration happens only inside instance(), so a panel built directly with the public
 * constructor receives no notifications through update.
 */
public class RMONConfigurationPanel extends DockingPanel implements NeoEmsObserver
{

  /**
   * Shared instance set by instance() and cleared by processCleanUp. The add and remove
   * notification methods register this static reference rather than this.
   */
  private static RMONConfigurationPanel m_rmonConfigurationPanel;


  /**
   * Model behind m_jlstneName. NEListLoadWorker reassigns this field from the JList's model before
   * it adds the NE names.
   */
  NEListModel m_listModel;

  /**
   * RMONData per NE, keyed by NE name. The form reads it on selection and Apply compares against
   * it; RMONDataRefreshWorker and update write to it.
   */
  RMONCache m_rmonCache = new RMONCache();

  private String iconPath = System.getProperty("ICONS_DIR") + "/";
  private ImageIcon m_imageIcon = new ImageIcon(iconPath + "user.gif");


  /**
   * Foreground colour that the panel and its workers pass to showStatus for their messages.
   */
  Color m_defaultColor = new Color(102, 102, 153);

  StatusPanel m_statusPanel;
  /**
   * Key of the most recently added status entry. loadNEData, applyRMONConfigToNE and
   * refreshRMONData each replace it before starting their worker, and that worker's finished
   * updates whatever entry the key names at that moment.
   */
  String m_statusKey;
  private StatusData m_statusData;


  /** Creates new form
   */
  public RMONConfigurationPanel()
  {
    // Order matters: initComponents creates every widget that setMnemonics and initOtherComponents
    // use, and initOtherComponents ends by starting the asynchronous NE list load.
    initComponents();
    setMnemonics();
    initOtherComponents();
  }

  private void initOtherComponents()
  {
    setTitle("RMON Configuration");

    // The StatusPanel is given the summary button. The summary panel starts hidden, and that
    // button shows or hides it.
    m_statusPanel = new StatusPanel(m_jbutStatusSummary);
    m_jpnlStatusSummary.add(m_statusPanel, BorderLayout.CENTER);
    m_jpnlStatusSummary.setVisible(false);
    // The combo index mirrors the RMONData status integer: 0 is the blank entry, 1 is Enable and 2
    // is Disable. updateGUI selects by that integer, and applyRMONConfigToNE compares the index
    // with the cached status.
    m_jcmbRMONStatus.addItem("");
    m_jcmbRMONStatus.addItem("Enable");
    m_jcmbRMONStatus.addItem("Disable");
    m_listModel = new NEListModel();
    m_jlstneName.setModel(m_listModel);
    // Typing or deleting in the memory field may enable Apply, including text changes that
    // updateGUI and clearGUI make through setText. Attribute-only changes reported through
    // changedUpdate are ignored.
    m_jtxtMemorySize.getDocument().addDocumentListener(new DocumentListener()
    {
      public void changedUpdate(DocumentEvent e)
      {
        //dont care
      }

      public void insertUpdate(DocumentEvent e)
      {
        fireDataChanged();
      }

      public void removeUpdate(DocumentEvent e)
      {
        fireDataChanged();
      }

    }

   );
    // The list fills later, in NEListLoadWorker.finished. That worker does not re-enable the
    // buttons that loadNEData disabled, so they are first enabled by selecting an NE.
    loadNEData();
  }


  /**
   * Creates the panel and registers it with the broker only when no instance exists. After
   * processCleanUp clears the reference, the next call builds and registers a fresh panel, which
   * loads the NE list again.
   */
  public static RMONConfigurationPanel instance()
  {
    if (m_rmonConfigurationPanel == null){
      m_rmonConfigurationPanel = new RMONConfigurationPanel();
      addNotificationListeners();
    }
    return m_rmonConfigurationPanel;
  }



  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents()//GEN-BEGIN:initComponents
  {
    m_jpnlRMONConf = new JPanel();
    m_jpnlMain = new JPanel();
    jScrollPane1 = new JScrollPane();
    m_jlstneName = new JList();
    m_jpnlRmonStatus = new JPanel();
    m_jlblRMONStatus = new JLabel();
    m_jcmbRMONStatus = new JComboBox();
    jLabel2 = new JLabel();
    m_jtxtMemorySize = new JTextField();
    m_jbutSetPorts = new JButton();
    m_jpnlRmonGroup = new JPanel();
    jTabbedPane1 = new JTabbedPane();
    m_jpnlLite = new JPanel();
    m_jlblliteDefault = new JLabel();
    m_jchkliteYes = new JCheckBox();
    m_jchkliteNo = new JCheckBox();
    m_jpnlStandard = new JPanel();
    m_jlblstandardDefault = new JLabel();
    m_jchkstandardYes = new JCheckBox();
    m_jchkstandardNo = new JCheckBox();
    m_jpnlProfessional = new JPanel();
    m_jlblprofessionalDefault = new JLabel();
    m_jchkprofessionalYes = new JCheckBox();
    m_jchkprofessionalNo = new JCheckBox();
    m_jpnlbut = new JPanel();
    m_jbutRefresh = new JButton();
    m_jbutReset = new JButton();
    m_jbutClose = new JButton();
    m_jbutApply = new JButton();
    m_jlblStatus = new JLabel();
    m_jbutStatusSummary = new JButton();
    m_jpnlStatusSummary = new JPanel();

    GridBagConstraints gridBagConstraints1;
    // Root grid: row 0 holds the configuration panel across the full width, row 1 holds the status
    // label and the summary button, and row 2 holds the status summary panel.
    setLayout(new GridBagLayout());
    setPreferredSize(new Dimension(530, 400));
    setMinimumSize(new Dimension(530, 400));

    m_jpnlRMONConf.setLayout(new GridBagLayout());
    m_jpnlRMONConf.setPreferredSize(new Dimension(500, 375));
    m_jpnlRMONConf.setBorder(new EtchedBorder());
    m_jpnlRMONConf.setMinimumSize(new Dimension(500, 375));
    m_jpnlMain.setLayout(new GridBagLayout());
    m_jpnlMain.setPreferredSize(new Dimension(220, 140));
    m_jpnlMain.setBorder(new EtchedBorder());
    m_jpnlMain.setMinimumSize(new Dimension(220, 140));
    jScrollPane1.setPreferredSize(new Dimension(180, 120));
    jScrollPane1.setBorder(new TitledBorder("NE List"));
    jScrollPane1.setMinimumSize(new Dimension(180, 120));
    m_jlstneName.setMinimumSize(new Dimension(180, 100));
    m_jlstneName.addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent evt)
      {
        m_jlstneNameValueChanged(evt);
      }
    }

    );

    jScrollPane1.setViewportView(m_jlstneName);

    gridBagConstraints1 = new GridBagConstraints();
    m_jpnlMain.add(jScrollPane1, gridBagConstraints1);

    // Inside m_jpnlRMONConf, the NE list panel sits in column 1 and the RMON status panel in
    // column 0 of row 0. The tabbed default-table group spans row 1 and the button bar spans row
    // 2.
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
    m_jpnlRMONConf.add(m_jpnlMain, gridBagConstraints1);

    m_jpnlRmonStatus.setLayout(new GridBagLayout());
    m_jpnlRmonStatus.setPreferredSize(new Dimension(280, 140));
    m_jpnlRmonStatus.setBorder(new EtchedBorder());
    m_jpnlRmonStatus.setMinimumSize(new Dimension(280, 140));
    m_jlblRMONStatus.setText("RMON ");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(0, 0, 5, 5);
    m_jpnlRmonStatus.add(m_jlblRMONStatus, gridBagConstraints1);

    // JComboBox reports an item event for the deselected entry as well as for the selected one. It
    // also does so when updateGUI or clearGUI set the index in code, so a single change can call
    // fireDataChanged more than once.
    m_jcmbRMONStatus.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent evt)
      {
        m_jcmbRMONStatusItemStateChanged(evt);
      }
    }

    );

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(0, 5, 5, 0);
    m_jpnlRmonStatus.add(m_jcmbRMONStatus, gridBagConstraints1);

    jLabel2.setText("Memory Size(Mb)");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(10, 0, 5, 5);
    m_jpnlRmonStatus.add(jLabel2, gridBagConstraints1);

    m_jtxtMemorySize.setPreferredSize(new Dimension(130, 21));
    m_jtxtMemorySize.setMinimumSize(new Dimension(130, 21));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(10, 5, 5, 0);
    m_jpnlRmonStatus.add(m_jtxtMemorySize, gridBagConstraints1);

    m_jbutSetPorts.setText("Set Ports");
    m_jbutSetPorts.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        m_jbutSetPortsActionPerformed(evt);
      }
    }

    );

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.insets = new Insets(15, 0, 0, 0);
    m_jpnlRmonStatus.add(m_jbutSetPorts, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(0, 0, 0, 5);
    m_jpnlRMONConf.add(m_jpnlRmonStatus, gridBagConstraints1);

    m_jpnlRmonGroup.setLayout(new GridBagLayout());
    m_jpnlRmonGroup.setPreferredSize(new Dimension(140, 100));
    m_jpnlRmonGroup.setBorder(new TitledBorder(""));
    m_jpnlRmonGroup.setMinimumSize(new Dimension(140, 100));
    jTabbedPane1.setPreferredSize(new Dimension(500, 80));
    jTabbedPane1.setMinimumSize(new Dimension(500, 80));
    m_jpnlLite.setLayout(new GridBagLayout());
    m_jlblliteDefault.setText("Default Table");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.insets = new Insets(0, 0, 0, 50);
    m_jpnlLite.add(m_jlblliteDefault, gridBagConstraints1);

    m_jchkliteYes.setLabel("  Yes");
    m_jchkliteYes.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        m_jchkliteYesActionPerformed(evt);
      }
    }

    );

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.insets = new Insets(0, 0, 0, 25);
    m_jpnlLite.add(m_jchkliteYes, gridBagConstraints1);

    m_jchkliteNo.setLabel("  No");
    m_jchkliteNo.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        m_jchkliteNoActionPerformed(evt);
      }
    }

    );

    gridBagConstraints1 = new GridBagConstraints();
    m_jpnlLite.add(m_jchkliteNo, gridBagConstraints1);

    // Each tab holds the Yes/No pair for one level's default table. toggleCheckbox keeps at most
    // one box of a pair ticked, and a pair with neither box ticked is sent as "NA" by
    // applyRMONConfigToNE.
    jTabbedPane1.addTab("Lite", m_jpnlLite);

    m_jpnlStandard.setLayout(new GridBagLayout());
    m_jlblstandardDefault.setText("Default Table");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.insets = new Insets(0, 0, 0, 50);
    m_jpnlStandard.add(m_jlblstandardDefault, gridBagConstraints1);

    m_jchkstandardYes.setText("  Yes");
    m_jchkstandardYes.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        m_jchkstandardYesActionPerformed(evt);
      }
    }

    );

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.insets = new Insets(0, 0, 0, 25);
    m_jpnlStandard.add(m_jchkstandardYes, gridBagConstraints1);

    m_jchkstandardNo.setText("  No");
    m_jchkstandardNo.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        m_jchkstandardNoActionPerformed(evt);
      }
    }

    );

    gridBagConstraints1 = new GridBagConstraints();
    m_jpnlStandard.add(m_jchkstandardNo, gridBagConstraints1);

    jTabbedPane1.addTab("Standard", m_jpnlStandard);

    m_jpnlProfessional.setLayout(new GridBagLayout());
    m_jlblprofessionalDefault.setText("Default Table");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.insets = new Insets(0, 0, 0, 50);
    m_jpnlProfessional.add(m_jlblprofessionalDefault, gridBagConstraints1);

    m_jchkprofessionalYes.setText("  Yes");
    m_jchkprofessionalYes.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        m_jchkprofessionalYesActionPerformed(evt);
      }
    }

    );

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.insets = new Insets(0, 0, 0, 25);
    m_jpnlProfessional.add(m_jchkprofessionalYes, gridBagConstraints1);

    m_jchkprofessionalNo.setText("  No");
    m_jchkprofessionalNo.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        m_jchkprofessionalNoActionPerformed(evt);
      }
    }

    );

    gridBagConstraints1 = new GridBagConstraints();
    m_jpnlProfessional.add(m_jchkprofessionalNo, gridBagConstraints1);

    jTabbedPane1.addTab("Professional", m_jpnlProfessional);


    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    m_jpnlRmonGroup.add(jTabbedPane1, gridBagConstraints1);


    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(10, 0, 0, 0);
    m_jpnlRMONConf.add(m_jpnlRmonGroup, gridBagConstraints1);

    m_jpnlbut.setLayout(new GridBagLayout());
    m_jpnlbut.setPreferredSize(new Dimension(300, 40));
    m_jpnlbut.setBorder(new EtchedBorder());
    m_jpnlbut.setMinimumSize(new Dimension(300, 40));
    m_jbutRefresh.setText("Refresh");
    m_jbutRefresh.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        m_jbutRefreshActionPerformed(evt);
      }
    }

    );

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.insets = new Insets(0, 0, 0, 5);
    m_jpnlbut.add(m_jbutRefresh, gridBagConstraints1);

    m_jbutReset.setText("Reset");
    m_jbutReset.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        m_jbutResetActionPerformed(evt);
      }
    }

    );

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.insets = new Insets(0, 0, 0, 5);
    m_jpnlbut.add(m_jbutReset, gridBagConstraints1);

    m_jbutClose.setText("Close");
    m_jbutClose.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        m_jbutClose1ActionPerformed(evt);
      }
    }

    );

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(0, 0, 0, 5);
    m_jpnlbut.add(m_jbutClose, gridBagConstraints1);

    m_jbutApply.setText("Apply");
    m_jbutApply.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        m_jbutApply1ActionPerformed(evt);
      }
    }

    );

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.insets = new Insets(0, 0, 0, 5);
    m_jpnlbut.add(m_jbutApply, gridBagConstraints1);


    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    m_jpnlRMONConf.add(m_jpnlbut, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 100.00;
    gridBagConstraints1.weighty = 100.00;
    add(m_jpnlRMONConf, gridBagConstraints1);

    m_jlblStatus.setPreferredSize(new Dimension(36, 16));
    m_jlblStatus.setBorder(new EtchedBorder());
    m_jlblStatus.setText("  Ready");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 100.00;
    add(m_jlblStatus, gridBagConstraints1);

    m_jbutStatusSummary.setPreferredSize(new Dimension(36, 16));
    m_jbutStatusSummary.setMaximumSize(new Dimension(36, 16));
    m_jbutStatusSummary.setText("jButton3");
    m_jbutStatusSummary.setMinimumSize(new Dimension(36, 16));
    m_jbutStatusSummary.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        m_jbutStatusSummaryActionPerformed(evt);
      }
    }

    );

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    add(m_jbutStatusSummary, gridBagConstraints1);

    m_jpnlStatusSummary.setLayout(new BorderLayout());
    m_jpnlStatusSummary.setPreferredSize(new Dimension(126, 80));
    m_jpnlStatusSummary.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED, Color.black, Color.black));
    m_jpnlStatusSummary.setMinimumSize(new Dimension(126, 80));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 100.00;
    gridBagConstraints1.weighty = 100.00;
    add(m_jpnlStatusSummary, gridBagConstraints1);

  }//GEN-END:initComponents

  /**
   * Any status change may enable Apply. Callers that fill the form in code, such as setRMONData
   * and fireGUIChangedEvent, disable Apply again afterwards.
   */
  private void m_jcmbRMONStatusItemStateChanged(ItemEvent evt)//GEN-FIRST:event_m_jcmbRMONStatusItemStateChanged
  {
    fireDataChanged();
  }//GEN-LAST:event_m_jcmbRMONStatusItemStateChanged

  /**
   * loadPorts is called only when an NE is selected and has a cache entry. In every case the
   * shared ports panel is then shown.
   */
  private void m_jbutSetPortsActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_jbutSetPortsActionPerformed
  {
    RMONPortsPanel panel = RMONPortsPanel.instance();
    String neName = (String) m_jlstneName.getSelectedValue();
    if (neName != null)
    {
      RMONData rmonData = m_rmonCache.getRMONFromCache(neName);
      if (rmonData != null)
      panel.loadPorts(neName, rmonData);
    }

    panel.showAsFrame(m_imageIcon, 3);

  }//GEN-LAST:event_m_jbutSetPortsActionPerformed

  /**
   * Also fires when Reset calls clearSelection; setRMONData then finds no selected value and
   * returns without changing the form.
   */
  private void m_jlstneNameValueChanged(ListSelectionEvent evt)//GEN-FIRST:event_m_jlstneNameValueChanged
  {
    setRMONData();
  }//GEN-LAST:event_m_jlstneNameValueChanged

  private void m_jchkprofessionalNoActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_jchkprofessionalNoActionPerformed
  {
    toggleCheckbox(m_jchkprofessionalNo, m_jchkprofessionalYes);
  }//GEN-LAST:event_m_jchkprofessionalNoActionPerformed

  private void m_jchkprofessionalYesActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_jchkprofessionalYesActionPerformed
  {
    toggleCheckbox(m_jchkprofessionalYes, m_jchkprofessionalNo);
  }//GEN-LAST:event_m_jchkprofessionalYesActionPerformed

  private void m_jchkstandardNoActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_jchkstandardNoActionPerformed
  {
    toggleCheckbox(m_jchkstandardNo, m_jchkstandardYes);
  }//GEN-LAST:event_m_jchkstandardNoActionPerformed

  private void m_jchkstandardYesActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_jchkstandardYesActionPerformed
  {
    toggleCheckbox(m_jchkstandardYes, m_jchkstandardNo);
  }//GEN-LAST:event_m_jchkstandardYesActionPerformed

  private void m_jchkliteNoActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_jchkliteNoActionPerformed
  {
    toggleCheckbox(m_jchkliteNo, m_jchkliteYes);
  }//GEN-LAST:event_m_jchkliteNoActionPerformed

  private void m_jchkliteYesActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_jchkliteYesActionPerformed
  {
    toggleCheckbox(m_jchkliteYes, m_jchkliteNo);
  }//GEN-LAST:event_m_jchkliteYesActionPerformed

  private void m_jbutStatusSummaryActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_jbutStatusSummaryActionPerformed
  {
    if (m_jpnlStatusSummary.isVisible()){
      m_jpnlStatusSummary.setVisible(false);
    }else{
      m_jpnlStatusSummary.setVisible(true);
    }
  }//GEN-LAST:event_m_jbutStatusSummaryActionPerformed

  /**
   * Clears only the form and the list selection; the cache and the server are left alone. Refresh
   * and Set Ports stay disabled until the next selection, while Reset itself stays enabled.
   */
  private void m_jbutResetActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_jbutResetActionPerformed
  {
    clearGUI();
    m_jbutApply.setEnabled(false);
    m_jbutSetPorts.setEnabled(false);
    m_jbutRefresh.setEnabled(false);
    m_jlstneName.clearSelection();
    showStatus(m_defaultColor, " Ready");

  }//GEN-LAST:event_m_jbutResetActionPerformed

  private void m_jbutRefreshActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_jbutRefreshActionPerformed
  {
    String selectedNEName = (String) m_jlstneName.getSelectedValue();
    if (selectedNEName == null)
    showStatus(m_defaultColor, " Please choose a NE");
    else
    refreshRMONData(selectedNEName);
  }//GEN-LAST:event_m_jbutRefreshActionPerformed

  private void m_jbutApply1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_jbutApply1ActionPerformed
  {
    String selectedNE = (String) m_jlstneName.getSelectedValue();
    if (selectedNE == null)
    showStatus(m_defaultColor, " Please choose a NE");
    else
    applyRMONConfigToNE(selectedNE);

  }//GEN-LAST:event_m_jbutApply1ActionPerformed

  private void m_jbutClose1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_jbutClose1ActionPerformed
  {
    closeView();
  }//GEN-LAST:event_m_jbutClose1ActionPerformed

  /**
   * Gives each Yes/No pair radio-button behaviour without a ButtonGroup. Ticking one box clears
   * its partner, and unticking leaves both clear. setSelected on the partner raises no
   * ActionEvent, so the partner's handler does not run. Either path may enable Apply.
   */
  private void toggleCheckbox(JCheckBox selectedChkBox, JCheckBox unselectedChkBox)
  {
    if (selectedChkBox.isSelected()){
      unselectedChkBox.setSelected(false);
      fireDataChanged();
      return;
    }
    fireDataChanged();
  }

  /**
   * Apply is enabled only when the selected NE has cached RMONData, because applyRMONConfigToNE
   * compares the form with that entry. With no selection, the button keeps its current state.
   */
  private void fireDataChanged()
  {
    String selectedNE = (String) m_jlstneName.getSelectedValue();
    if (selectedNE != null){
      RMONData rmonData = m_rmonCache.getRMONFromCache(selectedNE);
      if (rmonData != null){
        m_jbutApply.setEnabled(true);
      }else{
        m_jbutApply.setEnabled(false);
      }
    }
  }

  /**
   * For an NE with no cache entry, updateGUI(null) leaves the form cleared and Set Ports is
   * disabled. Apply is disabled last because updateGUI's changes to the combo and the text field
   * fire listeners that may have just enabled it.
   */
  private void setRMONData()
  {
    String selectedNE = (String) m_jlstneName.getSelectedValue();
    if (selectedNE == null){
      return;
    }
    RMONData rmonData = m_rmonCache.getRMONFromCache(selectedNE);

    if (rmonData == null){
      showStatus(m_defaultColor,
          " Cache is empty for " + selectedNE );
      m_jbutSetPorts.setEnabled(false);
    }else{
      showStatus(m_defaultColor,
          " Showing " + selectedNE + " RMON Details");
      m_jbutSetPorts.setEnabled(true);
    }

    updateGUI(rmonData);
    m_jbutApply.setEnabled(false);
    m_jbutRefresh.setEnabled(true);
    m_jbutReset.setEnabled(true);

  }

  //Worker Classes
  private void loadNEData()
  {
    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // Each operation gets a new key from the StatusPanel, turned into a String by concatenation.
    // The worker uses this key to mark the entry SUCCESS or FAILED.
    m_statusKey = m_statusPanel.getuniqueId() + "";
    m_statusData = new StatusData(m_statusKey, "Initializing View.");
    m_statusPanel.addStatus(m_statusData);
    disableButtons();
    NEListLoadWorker worker = new NEListLoadWorker(this);
    worker.start();
  }

  private void disableButtons()
  {
    m_jbutRefresh.setEnabled(false);
    m_jbutReset.setEnabled(false);
    m_jbutApply.setEnabled(false);
    m_jbutSetPorts.setEnabled(false);
  }

  /**
   * Enables all four buttons, including Apply. RMONConfigApplyWorker and RMONDataRefreshWorker
   * disable Apply again in finished, after calling this.
   */
  final void enableButtons()
  {
    m_jbutRefresh.setEnabled(true);
    m_jbutReset.setEnabled(true);
    m_jbutApply.setEnabled(true);
    m_jbutSetPorts.setEnabled(true);
  }

  /**
   * Builds a table holding only the settings that differ from the cached RMONData for neName. Keys
   * are "rmon", "memory", "lite", "standard" and "professional". The table is handed to the worker
   * overload below only if it is non-empty and does not try to enable RMON with all three levels
   * set to "NA".
   */
  private void applyRMONConfigToNE(String neName)
  {
    String memSize = m_jtxtMemorySize.getText();

    String memSizeFromCache = null;

    // Each level becomes "yes" or "no" from whichever box is ticked, or "NA" when neither box is
    // ticked.
    String liteDefaultState = "NA";
    if (m_jchkliteYes.isSelected())
    liteDefaultState = "yes";
    else if (m_jchkliteNo.isSelected())
    liteDefaultState = "no";


    String standardDefaultState = "NA";
    if (m_jchkstandardYes.isSelected())
    standardDefaultState = "yes";
    else if (m_jchkstandardNo.isSelected())
    standardDefaultState = "no";


    String profDefaultState = "NA";
    if (m_jchkprofessionalYes.isSelected())
    profDefaultState = "yes";
    else if (m_jchkprofessionalNo.isSelected())
    profDefaultState = "no";

    // Index 0, the blank combo entry, means the RMON status is left unchanged, whatever the cached
    // value is.
    int status = m_jcmbRMONStatus.getSelectedIndex();
    RMONData rmonData = m_rmonCache.getRMONFromCache(neName);

    Hashtable htChangedData = new Hashtable();
    String statusTxt = "";

    // 0 - default "" state.....
    //1 - enable
    //2 - disable

    //Interpret the RMONData
    int curStatus = rmonData.getRMONStatus();
    memSizeFromCache = rmonData.getRMONMemory();
    String liteDefaultState_cached = rmonData.getLiteDefaultTables();
    String standardDefaultState_cached = rmonData.getStdDefaultTables();
    String profDefaultState_cached = rmonData.getProfDefaultTables();

    // Example: cached status 2 with Enable (index 1) chosen puts "rmon"="enable". Cached status 1
    // with Enable chosen, or a blank combo, adds no "rmon" key.
    if ( (curStatus != status) && (status != 0)){
      if (status == 1){
        htChangedData.put("rmon", "enable");
        statusTxt = "Enabling RMON on " + neName;
      }else if (status == 2){
        htChangedData.put("rmon", "disable");
        statusTxt = "Disabling RMON on " + neName;
      }
    }


    // Memory is sent only when the text is non-blank, parses as an int, and differs from the
    // cached string. The comparison is textual, so "08" against a cached "8" counts as a change,
    // and the table carries the untrimmed text rather than the parsed number. A non-numeric value
    // returns here, before anything is sent.
    if ( (memSize != null) && !(memSize.trim().equals(""))){
      int memReq = 0;
      try{
        memReq = Integer.parseInt(memSize);
      }catch (NumberFormatException e){
        showStatus(m_defaultColor, "Please enter a valid integer for Memory");
        return;
      }
      boolean m_shouldCache = false;
      if (memSizeFromCache != null){
        if (!memSize.equals(memSizeFromCache)){
          m_shouldCache = true;
        }
      }else{
        m_shouldCache = true;
      }
      if (m_shouldCache){
        statusTxt = "Setting RMON config on " + neName;
        htChangedData.put("memory", memSize);
      }
    }

    //Lite
    boolean m_shouldCache = false;
    // A level is sent when it differs from the cache ignoring case, or when the cache has no value
    // for it. Example: cached "yes" with neither box ticked puts "lite"="NA"; cached null always
    // puts the form value, even "NA". Each later key overwrites statusTxt, so any change besides
    // "rmon" makes the status read "Setting RMON config on".
    if (liteDefaultState_cached != null){
      if (!liteDefaultState.equalsIgnoreCase(liteDefaultState_cached)){
        m_shouldCache = true;
      }
    }else{
      m_shouldCache = true;
    }
    if (m_shouldCache){
      htChangedData.put("lite", liteDefaultState);
      statusTxt = "Setting RMON config on " + neName;
    }

    //Standard
    m_shouldCache = false;
    if (standardDefaultState_cached != null){
      if (!standardDefaultState.equalsIgnoreCase(standardDefaultState_cached)){
        m_shouldCache = true;
      }
    }else{
      m_shouldCache = true;
    }
    if (m_shouldCache){
      statusTxt = "Setting RMON config on " + neName;
      htChangedData.put("standard", standardDefaultState);
    }

    //Professional
    m_shouldCache = false;
    if (profDefaultState_cached != null){
      if (!profDefaultState.equalsIgnoreCase(profDefaultState_cached)){
        m_shouldCache = true;
      }
    }else{
      m_shouldCache = true;
    }
    if (m_shouldCache){
      statusTxt = "Setting RMON config on " + neName;
      htChangedData.put("professional", profDefaultState);
    }

    //make RS's SetRMONConfigDefaults() call
    if (htChangedData.size() != 0){ //data changed

      //lets check if rmon is going to enabled when lite, standard and pro is undef
      if (htChangedData.get("rmon") != null)
      if (htChangedData.get("rmon").toString().equalsIgnoreCase("enable"))
      if (liteDefaultState.equals("NA"))
      if (standardDefaultState.equals("NA"))
      if (profDefaultState.equals("NA")){
        // Reached only when the change table asks to enable RMON while the form leaves Lite,
        // Standard and Professional all "NA"; nothing is sent.
        showStatus(m_defaultColor, "Cannot enable RMON with out enabling either Lite,Std or Pro");
        return;
      }

      // Calls the three-argument overload, which starts the worker.
      applyRMONConfigToNE(htChangedData, statusTxt, neName);
    }else{
      // Nothing differs from the cache, so no worker runs and no status entry is added.
      showStatus(m_defaultColor,
          "Configuration of " + neName + " did not change. " +
          "Nothing to do!");
      m_jbutApply.setEnabled(false);
    }
  }


  /**
   * Marks the panel busy, adds a status entry whose key the worker later updates, and disables the
   * buttons. The worker then runs; RMONConfigApplyWorker.finished re-enables the buttons and
   * restores the cursor.
   */
  private void applyRMONConfigToNE(final Hashtable htChangedData, String statusTxt, final String neName)
  {
    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    showStatus(m_defaultColor, " Processing Request...Please wait!");
    m_statusKey = m_statusPanel.getuniqueId() + "";
    m_statusData = new StatusData(m_statusKey, statusTxt);
    m_statusPanel.addStatus(m_statusData);
    disableButtons();
    RMONConfigApplyWorker worker = new RMONConfigApplyWorker(this, htChangedData, neName);
    worker.start();
  }

  /**
   * Same busy and status sequence as the Apply path. RMONDataRefreshWorker replaces the cache
   * entry and the form with server data and then re-enables the buttons.
   */
  private void refreshRMONData(final String neName)
  {
    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    showStatus(m_defaultColor, " Refreshing " + neName + " RMON Data");
    m_statusKey = m_statusPanel.getuniqueId() + "";
    m_statusData = new StatusData(m_statusKey, "Refreshing " + neName + " RMON Data");
    m_statusPanel.addStatus(m_statusData);
    disableButtons();
    RMONDataRefreshWorker worker = new RMONDataRefreshWorker(this, neName);
    worker.start();
  }

  /**
   * Setting the text and the combo index here fires the document and item listeners, which may
   * enable Apply.
   */
  private void clearGUI()
  {
    m_jtxtMemorySize.setText("");
    m_jchkliteNo.setSelected(false);
    m_jchkliteYes.setSelected(false);
    m_jchkstandardNo.setSelected(false);
    m_jchkstandardYes.setSelected(false);
    m_jchkprofessionalNo.setSelected(false);
    m_jchkprofessionalYes.setSelected(false);
    m_jcmbRMONStatus.setSelectedIndex(0);
  }

  /**
   * Clears first, so a null argument leaves an empty form and a non-null one shows only what it
   * holds. The status integer is used directly as the combo index, so it must be 0, 1 or 2;
   * JComboBox.setSelectedIndex throws IllegalArgumentException for an index past the three items.
   */
  final void updateGUI(RMONData rmonData)
  {
    int rmonStatus = 0;
    String memSize = "";
    String liteDefaultState = "";
    String standardDefaultState = "";
    String profDefaultState = "";
    clearGUI();
    if (rmonData != null){
      rmonStatus = rmonData.getRMONStatus();
      memSize = rmonData.getRMONMemory();
      liteDefaultState = rmonData.getLiteDefaultTables();
      standardDefaultState = rmonData.getStdDefaultTables();
      profDefaultState = rmonData.getProfDefaultTables();

      m_jcmbRMONStatus.setSelectedIndex(rmonStatus);

      if (memSize != null)
      m_jtxtMemorySize.setText(memSize);

      // Only "yes" or "no", in any letter case, tick a box. Any other value, such as "NA" or null,
      // leaves both boxes of the pair clear.
      if (liteDefaultState != null)
      if (liteDefaultState.equalsIgnoreCase("no"))
      m_jchkliteNo.setSelected(true);
      else if (liteDefaultState.equalsIgnoreCase("yes"))
      m_jchkliteYes.setSelected(true);


      if (standardDefaultState != null)
      if (standardDefaultState.equalsIgnoreCase("no"))
      m_jchkstandardNo.setSelected(true);
      else if (standardDefaultState.equalsIgnoreCase("yes"))
      m_jchkstandardYes.setSelected(true);


      if (profDefaultState != null)
      if (profDefaultState.equalsIgnoreCase("no"))
      m_jchkprofessionalNo.setSelected(true);
      else if (profDefaultState.equalsIgnoreCase("yes"))
      m_jchkprofessionalYes.setSelected(true);
    }
  }

  /**
   * Looks up the remote interface on each call. Both workers call this from their background
   * thread inside construct.
   */
  final RMONConfigMgmtIntf getRMONConfigMgmtIntf()
  throws RemoteException, OperationFailedException
  {
    return RSActions.getClientProcessor().
        getNEIntfFactory().getRMONConfigMgmtIntf();
  }

  /**
   * Unregisters before clearing the static reference, because removeNotificationListeners passes
   * that reference to deleteObserver.
   */
  public void processCleanUp()
  {
    if (m_rmonConfigurationPanel == null){
      return;
    }
    removeNotificationListeners();
    m_rmonConfigurationPanel = null;
  }

  public void showAsFrame()
  {
    super.showAsFrame(m_imageIcon, 3);
    setResizable(false);
  }

  /** sets mnemonic
   */
  private void setMnemonics()
  {
    m_jbutApply.setMnemonic('A');
    m_jbutClose.setMnemonic('C');
    m_jbutRefresh.setMnemonic('R');
    m_jbutReset.setMnemonic('s');
  }

  /**
   * The single place that writes the status label. The workers call it from finished to report
   * results.
   */
  final void showStatus(Color c, String status_txt)
  {
    m_jlblStatus.setForeground(c);
    m_jlblStatus.setText(status_txt);
  }


  /**
   * Minimal list model over a Vector that is re-sorted on every add. Listener registration does
   * nothing, so changes raise no ListDataEvents; NEListLoadWorker calls updateUI on the JList
   * after filling it.
   */
  class NEListModel implements ListModel
  {
    Vector elements = new Vector();

    public NEListModel()
    {
    }

    public int getSize()
    {
      return elements.size();
    }

    /**
     * Sorts by natural ordering, so the elements must be mutually Comparable, such as the NE name
     * Strings used here. Example: adding "ne2" to ["ne1","ne3"] gives ["ne1","ne2","ne3"].
     * Duplicates are kept.
     */
    public void addElement(Object object)
    {
      elements.addElement(object);
      Collections.sort(elements);
    }

    /**
     * Vector.remove(Object) drops only the first equal element.
     */
    public void removeElement(Object object)
    {
      elements.remove(object);
    }

    public void removeAll()
    {
      elements.removeAllElements();
    }

    public Object getElementAt(int param)
    {
      return elements.get(param);
    }

    /**
     * Returns the backing Vector itself, so changes through it bypass the sort that addElement
     * keeps.
     */
    public Vector getElements()
    {
      return elements;
    }

    public boolean contains(Object object)
    {
      if (elements.contains(object)){
        return true;
      }
      return false;
    }

    public void addListDataListener(ListDataListener param)
    {
      //Implement me here
    }

    public void removeListDataListener(ListDataListener param)
    {
      //Implement me here
    }

  }

  /**
   * Defers the redraw to the Swing event thread with invokeLater. Apply is disabled after
   * updateGUI's changes in code have fired listeners that may have enabled it.
   */
  private void fireGUIChangedEvent(final RMONData i_data)
  {
    SwingUtilities.invokeLater(new Runnable(){
          public void run()
          {
            updateGUI(i_data);
            m_jbutApply.setEnabled(false);
          }

        } );
  }

  //Call-back methods
  private static void addNotificationListeners()
  {
    // These four types are the ones update branches on, and removeNotificationListeners must
    // delete the same four.
    ServerBroker sb = ServerBroker.instance();
    sb.addObserver(2, m_rmonConfigurationPanel);
    sb.addObserver(2500, m_rmonConfigurationPanel);
    sb.addObserver(2501, m_rmonConfigurationPanel);
    sb.addObserver(2502, m_rmonConfigurationPanel);
  }

  private void removeNotificationListeners()
  {
    ServerBroker sb = ServerBroker.instance();
    sb.deleteObserver(2, m_rmonConfigurationPanel);
    sb.deleteObserver(2500, m_rmonConfigurationPanel);
    sb.deleteObserver(2501, m_rmonConfigurationPanel);
    sb.deleteObserver(2502, m_rmonConfigurationPanel);
  }

  /**
   * RMONData for an NE that has no cache entry is created with null fields and added to the cache
   * before the notification's changes are applied. The form is redrawn only when the notification
   * names the currently selected NE, while the status label changes for any NE.
   */
  public void update(Object notification)
  {
    String selNE = (String) m_jlstneName.getSelectedValue();
    if (notification instanceof RSClientMessage){
      RSClientMessage rsCltMsg = (RSClientMessage) notification;
      int notificationType = rsCltMsg.getType();
      int notificationCode = rsCltMsg.getCommandCode();
      // The key is cast to RSObjectKey, so every RSClientMessage reaching this observer must carry
      // one.
      RSObjectKey rsObjKey = (RSObjectKey) rsCltMsg.getKey();
      String neName = rsObjKey.getNEName();
      RMONData rmonData = m_rmonCache.getRMONFromCache(neName);

      if (notificationType == 2500){ //enabled RMON
        if (rmonData == null){
          // Placeholder entry: only the status is set from the notification, and the other fields
          // stay null until a refresh or a type 2502 message fills them.
          rmonData = new RMONData(neName);
          rmonData.m_memory = null;
          rmonData.m_lite_defTables = null;
          rmonData.m_std_defTables = null;
          rmonData.m_prof_defTables = null;
          m_rmonCache.addRMONToCache(rmonData);
        }
        // Status values 1 and 2 match the combo indexes for Enable and Disable, so updateGUI shows
        // them directly.
        rmonData.m_rmonStatus = 1;
        if (selNE != null && selNE.equals(neName)){
          fireGUIChangedEvent(rmonData);
        }
        showStatus(m_defaultColor, " RMON enabled on " + neName);
      }
      if (notificationType == 2501){ //disabled RMON
        if (rmonData == null){
          rmonData = new RMONData(neName);
          rmonData.m_memory = null;
          rmonData.m_lite_defTables = null;
          rmonData.m_std_defTables = null;
          rmonData.m_prof_defTables = null;
          m_rmonCache.addRMONToCache(rmonData);
        }
        rmonData.m_rmonStatus = 2;
        if (selNE != null && selNE.equals(neName)){
          fireGUIChangedEvent(rmonData);
        }
        showStatus(m_defaultColor, " RMON disabled on " + neName);
      }
      if (notificationType == 2502){ //RMON config changed
        if (rmonData == null){
          rmonData = new RMONData(neName);
          rmonData.m_memory = null;
          rmonData.m_lite_defTables = null;
          rmonData.m_std_defTables = null;
          rmonData.m_prof_defTables = null;
          m_rmonCache.addRMONToCache(rmonData);
        }

        // Only keys present in the table overwrite the cached fields; they are the same keys
        // applyRMONConfigToNE sends. An "rmon" value other than "enable" in any letter case,
        // including null, sets status 2.
        Hashtable hashTable = (Hashtable) rsCltMsg.getObjectRef();
        if (hashTable.containsKey("rmon")){
          String enableDisable = (String) hashTable.get("rmon");
          if (enableDisable != null && enableDisable.equalsIgnoreCase("enable")){
            rmonData.m_rmonStatus = 1;
          }else
          rmonData.m_rmonStatus = 2;
        }
        if (hashTable.containsKey("memory"))
        rmonData.m_memory = (String) hashTable.get("memory");

        if (hashTable.containsKey("lite"))
        rmonData.m_lite_defTables = (String) hashTable.get("lite");

        if (hashTable.containsKey("standard"))
        rmonData.m_std_defTables = (String) hashTable.get("standard");

        if (hashTable.containsKey("professional"))
        rmonData.m_prof_defTables = (String) hashTable.get("professional");

        if (selNE != null && selNE.equals(neName)){
          fireGUIChangedEvent(rmonData);
        }
        showStatus(m_defaultColor, " RMON config changed on " + neName);
      }

    }else if (notification instanceof ClientMessage){
      ClientMessage clientMessage = (ClientMessage) notification;
      int notificationType = clientMessage.getType();
      int notificationCode = clientMessage.getCommandCode();
      if (notificationType == 2){
        if (notificationCode == 1){ //NE added
          NEData neData = (NEData) clientMessage.getObjectRef();
          String neName = neData.m_name;
          // addElement keeps the list sorted but does not check for duplicates, so a name that is
          // already present is listed twice.
          m_listModel.addElement(neName);
        }else if (notificationCode == 3){
          //ignored
        }else if (notificationCode == 2){ //NE removed

          NEData neData = (NEData) clientMessage.getObjectRef();
          String neName = neData.m_name;
          // Drops the NE's cached RMON data as well as its list entry.
          m_rmonCache.deleteRMONFromCache(neName);
          m_listModel.removeElement(neName);

        }

      }
    }



  }

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private JPanel m_jpnlRMONConf;
  private JPanel m_jpnlMain;
  private JScrollPane jScrollPane1;
  /**
   * Package-visible so that the workers can read and repopulate it.
   */
  JList m_jlstneName;
  private JPanel m_jpnlRmonStatus;
  private JLabel m_jlblRMONStatus;
  private JComboBox m_jcmbRMONStatus;
  private JLabel jLabel2;
  private JTextField m_jtxtMemorySize;
  /**
   * Package-visible so that RMONDataRefreshWorker can disable it when a refresh fails.
   */
  JButton m_jbutSetPorts;
  private JPanel m_jpnlRmonGroup;
  private JTabbedPane jTabbedPane1;
  private JPanel m_jpnlLite;
  private JLabel m_jlblliteDefault;
  private JCheckBox m_jchkliteYes;
  private JCheckBox m_jchkliteNo;
  private JPanel m_jpnlStandard;
  private JLabel m_jlblstandardDefault;
  private JCheckBox m_jchkstandardYes;
  private JCheckBox m_jchkstandardNo;
  private JPanel m_jpnlProfessional;
  private JLabel m_jlblprofessionalDefault;
  private JCheckBox m_jchkprofessionalYes;
  private JCheckBox m_jchkprofessionalNo;
  private JPanel m_jpnlbut;
  private JButton m_jbutRefresh;
  private JButton m_jbutReset;
  private JButton m_jbutClose;
  /**
   * Package-visible so that both workers can disable it once they have re-enabled the other
   * buttons.
   */
  JButton m_jbutApply;
  private JLabel m_jlblStatus;
  private JButton m_jbutStatusSummary;
  private JPanel m_jpnlStatusSummary;
  // End of variables declaration//GEN-END:variables

}
