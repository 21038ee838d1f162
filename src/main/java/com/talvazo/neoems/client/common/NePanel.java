/*
 * Lays out a tabbed form for adding an NE to a group or modifying an existing NE, and sends the
 * entered SNMP, CLI, location and service settings to the server. Callers get a panel from
 * instance(), which caches one panel per key and registers it with ServerBroker, then call
 * initialiseView for add mode or setModifyView for modify mode. Apply runs addNe or modifyNe in a
 * SwingWorker; each returns "Ready" on success or an error text, which finished() shows in the
 * status bar and in a StatusPanel entry. update() closes or refreshes the view on server
 * notifications, and processCleanUp undoes the caching and registration.
 */
package com.talvazo.neoems.client.common;

import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.JCTextField;
import com.klg.jclass.field.validate.JCIPAddressValidator;
import com.klg.jclass.field.validate.JCIntegerValidator;
import com.klg.jclass.util.JCIPAddress;
import com.klg.jclass.util.value.IPAddressValueModel;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.client.global.ValidationDocument;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.mo.basemo.CLIData;
import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.mo.basemo.NEServices;
import com.talvazo.neoems.mo.basemo.SNMPData;
import com.talvazo.neoems.mo.basemo.SubNetData;
import com.talvazo.neoems.nbinterfaces.NEMgmtIntf;
import com.talvazo.neoems.neconfig.common.RSEMSOperationsMgmtIntf;
import com.talvazo.neoems.neconfig.common.RSNEMgmtIntf;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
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
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

/**
 * One class serves both modes. m_isModifyMode, which setModifyView switches on, selects the Apply
 * path, the notifications update() acts on and the cache key processCleanUp removes. Panels are
 * built only through instance(), since the constructor is private.
 */
public class NePanel extends DockingPanel implements NeoEmsObserver
{
    /**
     * Cache keys for the add and modify panels. processCleanUp removes the entry under ADD or
     * MODIFY according to the panel's mode, so a panel leaves the cache only when instance() was
     * called with the matching constant.
     */
    public static final String ADD = "0";
    public static final String MODIFY = "1";
    /**
     * Maps the key given to instance() to its panel. instance() creates the map on first use, and
     * processCleanUp sets it back to null once the last entry is gone, so instance() recreates it
     * when needed.
     */
    private static Hashtable m_openNEPanels ;
    /**
     * SNMP defaults that setDefaultValues writes into the SNMP tab when the discovery vector is
     * empty; the write community is also used by setDefaultFromDiscovery. The timeout is
     * milliseconds, matching the "Timeout (m sec)" label, and both numbers are parsed with
     * Integer.parseInt only when Apply runs.
     */
    private static final String SNMP_TARGET_READ_COMMUNITY = "public";
    private static final String SNMP_TARGET_WRITE_COMMUNITY = "private";
    private static final String SNMP_TARGET_TIMEOUT = "1200";
    private static final String SNMP_TARGET_RETRIES = "3";
    /**
     * Maximum lengths passed, with the name, location and label fields, to ValidationDocument in
     * initOtherComponents.
     */
    private static final int NE_NAME_LENGTH = 20;
    private static final int NE_LOCATION_LENGTH = 28;
    private static final int NE_LABEL_LENGTH = 28;

    /**Variable declaration*/
    StatusPanel m_statusPanel;
    /**
     * Key of the StatusData entry for the current Apply request, taken from m_statusPanel's unique
     * id. finished() uses it to mark that same entry as succeeded or failed, so it must not change
     * while a request runs.
     */
    String m_statusKey;
    private StatusData m_statusData;
    /**
     * False until setModifyView runs. While false, Apply adds a new NE under the group label,
     * update() only watches for that group's deletion, and processCleanUp clears the ADD entry.
     */
    boolean m_isModifyMode = false;
    /**
     * Shared by the two Admin State handlers. The Off handler clears it and the On handler sets
     * it, so On events after the first one do not re-enable the trap buttons or reselect Trap On
     * again.
     */
    private boolean m_isSelected = false;
    private ButtonGroup m_Commandsbtngroup;
    private ButtonGroup m_trapsbtngroup;
    private ButtonGroup m_Monitorbtngroup;


    /**Flag to identify whether any of the modify/add actions is in process*/
    boolean m_viewInProcess = false;
    /**Variable declaration*/
    private JTabbedPane m_jtpBase;
    private JPanel m_jpnlNEProperties;
    private JLabel m_jlblDomain;
    private JLabel m_jlblDomainName;
    private JLabel m_jlblSubnet;
    private JLabel m_jlblSubnetName;
    private JLabel m_jlblNe;
    JTextField m_jtxtNename;
    private JLabel m_jlblIPAddress;
    JCTextField m_klgIPAddress;
    private JLabel m_jlblLocation;
    private JTextField m_jtxtLocation;
    private JLabel m_jlblLabel;
    private JTextField m_jtxtLabel;
    private JScrollPane m_jscrPaneSNMProperties;
    private JPanel m_jpnlSNMPProperties;
    private JLabel m_jlblSNMPVersion;
    private JComboBox m_jcmbVersion;
    private JPanel jPanel4;
    private JLabel m_jlblReadCommunity;
    private JLabel m_jlblWriteCommunity;
    private JPasswordField m_jpwdReadCommunity;
    private JPasswordField m_jpwdWriteCommunity;
    private JPanel jPanel5;
    private JLabel m_jlblTimeOuts;
    private JLabel m_jlblRetransmits;
    private JTextField m_jtxtTimeOuts;
    private JTextField m_jtxtRetransmits;
    private JLabel m_jlblTrapTarget;
    private JComboBox m_jcmbTrapTarget;
    private JPanel m_jpnlCLI;
    private JLabel m_jlblCLIUser;
    private JTextField m_jtxtCLIUser;
    private JLabel m_jlblCLIBootPassword;
    private JLabel m_jlblCLIenPassword;
    private JPasswordField m_jpwdCLIBoot;
    private JPasswordField m_jpwdCLIEnable;
    private JPanel m_jpnlNEServices;
    private JLabel m_jlblCommands;
    private JLabel m_jlblMonitor;
    private JRadioButton m_jradCommandsOn;
    private JRadioButton m_jradCommandsOff;
    private JRadioButton m_jradMonitorOn;
    private JRadioButton m_jradMonitorOff;
    private JLabel m_jlblTraps;
    private JRadioButton m_jradTrapOn;
    private JRadioButton m_jradTrapOff;
    private JPanel m_jpnlNeStatus;
    private JPanel m_jpnlsub;
    private JLabel m_jpnlOperStatus;
    private JLabel m_jlblCommStatus;
    private JTextField m_jtxtCommStatus;
    private JTextField m_jtxtOperStatus;
    private JTextField m_jtxtInventoryStatus;
    private JLabel m_jlblInventoryStatus;
    private JLabel m_jlblLock;
    private JTextField m_jtxtLock;
    private JPanel m_jpnlCommands;
    private JButton m_jbutApply;
    private JButton m_jbutClose;
    private JPanel m_jpnlStatus;
    JLabel m_jlblStatusBar;
    private JPanel m_jpnlStatusSummary;
    private JButton m_jbutStatusSummary;


    /**Constructor*/
    private NePanel(Vector discoverData)
    {
        /*
         * To initialize the gui components.
         * The "init" prefixed methods are meant for easy identification
         * of the user created methods.
         */
        initComponents();
        // Must follow initComponents, because it installs documents, validators and button groups
        // on the components created there. Calling it first would dereference fields that are
        // still null.
        initOtherComponents(discoverData);

        //The label field is not shown.
        m_jlblLabel.setVisible(false);
        // The label field stays hidden. addNe and modifyNe still read it and store non-blank text
        // as sysName, and setModifyView and updateView still fill it from the NE's data.
        m_jtxtLabel.setVisible(false);
    }

    private void setMnemonics()
    {
        m_jbutClose.setMnemonic('C');
        m_jbutApply.setMnemonic('A');
    }


    /**
     * Creates every component and lays the panel out in three rows: the tabbed pane, the
     * Apply/Close row and the status row. Tabs are added in the order NE Properties, SNMP, CLI, NE
     * Services, Status, so index 3 passed to setEnabledAt elsewhere is the NE Services tab.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        m_jtpBase = new JTabbedPane();
        m_jpnlNEProperties = new JPanel();
        m_jlblDomain = new JLabel();
        m_jlblDomainName = new JLabel();
        m_jlblSubnet = new JLabel();
        m_jlblSubnetName = new JLabel();
        m_jlblNe = new JLabel();
        m_jtxtNename = new JTextField();
        m_jlblIPAddress = new JLabel();
        m_klgIPAddress = new JCTextField();
        m_jlblLocation = new JLabel();
        m_jtxtLocation = new JTextField();
        m_jlblLabel = new JLabel();
        m_jtxtLabel = new JTextField();
        m_jscrPaneSNMProperties = new JScrollPane();
        m_jpnlSNMPProperties = new JPanel();
        m_jlblSNMPVersion = new JLabel();
        m_jcmbVersion = new JComboBox();
        jPanel4 = new JPanel();
        m_jlblReadCommunity = new JLabel();
        m_jlblWriteCommunity = new JLabel();
        m_jpwdReadCommunity = new JPasswordField();
        m_jpwdWriteCommunity = new JPasswordField();
        jPanel5 = new JPanel();
        m_jlblTimeOuts = new JLabel();
        m_jlblRetransmits = new JLabel();
        m_jtxtTimeOuts = new JTextField();
        m_jtxtRetransmits = new JTextField();
        m_jlblTrapTarget = new JLabel();
        m_jcmbTrapTarget = new JComboBox();
        m_jpnlCLI = new JPanel();
        m_jlblCLIUser = new JLabel();
        m_jtxtCLIUser = new JTextField();
        m_jlblCLIBootPassword = new JLabel();
        m_jlblCLIenPassword = new JLabel();
        m_jpwdCLIBoot = new JPasswordField();
        m_jpwdCLIEnable = new JPasswordField();
        m_jpnlNEServices = new JPanel();
        m_jlblCommands = new JLabel();
        m_jlblMonitor = new JLabel();
        m_jradCommandsOn = new JRadioButton();
        m_jradCommandsOff = new JRadioButton();
        m_jradMonitorOn = new JRadioButton();
        m_jradMonitorOff = new JRadioButton();
        m_jlblTraps = new JLabel();
        m_jradTrapOn = new JRadioButton();
        m_jradTrapOff = new JRadioButton();
        m_jpnlNeStatus = new JPanel();
        m_jpnlsub = new JPanel();
        m_jpnlOperStatus = new JLabel();
        m_jlblCommStatus = new JLabel();
        m_jtxtCommStatus = new JTextField();
        m_jtxtOperStatus = new JTextField();
        m_jtxtInventoryStatus = new JTextField();
        m_jlblInventoryStatus = new JLabel();
        m_jlblLock = new JLabel();
        m_jtxtLock = new JTextField();
        m_jpnlCommands = new JPanel();
        m_jbutApply = new JButton();
        m_jbutClose = new JButton();
        m_jpnlStatus = new JPanel();
        m_jlblStatusBar = new JLabel();
        m_jpnlStatusSummary = new JPanel();
        m_jbutStatusSummary = new JButton();
        setLayout(new GridBagLayout());

        m_jpnlNEProperties.setLayout(new GridBagLayout());

        m_jpnlNEProperties.setPreferredSize(new Dimension(400, 225));
        m_jpnlNEProperties.setBorder(new EtchedBorder());
        m_jpnlNEProperties.setMinimumSize(new Dimension(400, 225));
        m_jlblDomain.setText("Zone Name");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlNEProperties.add(m_jlblDomain, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlNEProperties.add(m_jlblDomainName, gridBagConstraints);

        m_jlblSubnet.setText("Group Name");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlNEProperties.add(m_jlblSubnet, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlNEProperties.add(m_jlblSubnetName, gridBagConstraints);

        m_jlblNe.setText("NE Name");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlNEProperties.add(m_jlblNe, gridBagConstraints);

        m_jtxtNename.setPreferredSize(new Dimension(225, 16));
        m_jtxtNename.setMinimumSize(new Dimension(225, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlNEProperties.add(m_jtxtNename, gridBagConstraints);

        m_jlblIPAddress.setText("IP Address");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlNEProperties.add(m_jlblIPAddress, gridBagConstraints);

        m_klgIPAddress.setPreferredSize(new Dimension(225, 16));
        m_klgIPAddress.setMinimumSize(new Dimension(225, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlNEProperties.add(m_klgIPAddress, gridBagConstraints);

        m_jlblLocation.setText("Location");
        gridBagConstraints = new GridBagConstraints();
        // gridx is left at RELATIVE here and on the field below. The label therefore takes the
        // first free cell of row 4 and the field the cell after it, giving the same two columns as
        // the rows that set them explicitly.
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlNEProperties.add(m_jlblLocation, gridBagConstraints);

        m_jtxtLocation.setPreferredSize(new Dimension(225, 16));
        m_jtxtLocation.setMinimumSize(new Dimension(225, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlNEProperties.add(m_jtxtLocation, gridBagConstraints);

        m_jlblLabel.setText("Label");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlNEProperties.add(m_jlblLabel, gridBagConstraints);

        m_jtxtLabel.setPreferredSize(new Dimension(225, 16));
        m_jtxtLabel.setMinimumSize(new Dimension(225, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlNEProperties.add(m_jtxtLabel, gridBagConstraints);

        m_jtpBase.addTab("NE Properties", m_jpnlNEProperties);

        m_jpnlSNMPProperties.setLayout(new GridBagLayout());

        m_jpnlSNMPProperties.setBorder(new EtchedBorder());
        m_jlblSNMPVersion.setText("Version");
        // No gridx or gridy is set for the version label and combo, so both land side by side on
        // row 0. The combo only ever receives "SNMPv2c" in initOtherComponents, and addNe and
        // modifyNe write "V2" without reading it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(10, 5, 10, 2);
        gridBagConstraints.weightx = 100.0;
        m_jpnlSNMPProperties.add(m_jlblSNMPVersion, gridBagConstraints);

        m_jcmbVersion.setPreferredSize(new Dimension(154, 21));
        m_jcmbVersion.setMinimumSize(new Dimension(154, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(10, 5, 10, 5);
        gridBagConstraints.weightx = 100.0;
        m_jpnlSNMPProperties.add(m_jcmbVersion, gridBagConstraints);

        jPanel4.setLayout(new GridBagLayout());

        jPanel4.setBorder(new TitledBorder(new EtchedBorder(), "Community Strings"));
        m_jlblReadCommunity.setText("Read Community");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 5, 5, 5);
        jPanel4.add(m_jlblReadCommunity, gridBagConstraints);

        m_jlblWriteCommunity.setText("Write Community");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 2, 5);
        jPanel4.add(m_jlblWriteCommunity, gridBagConstraints);

        m_jpwdReadCommunity.setPreferredSize(new Dimension(175, 16));
        m_jpwdReadCommunity.setMinimumSize(new Dimension(175, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 5, 5, 5);
        jPanel4.add(m_jpwdReadCommunity, gridBagConstraints);

        m_jpwdWriteCommunity.setPreferredSize(new Dimension(175, 16));
        m_jpwdWriteCommunity.setMinimumSize(new Dimension(175, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 5, 2, 5);
        jPanel4.add(m_jpwdWriteCommunity, gridBagConstraints);

        // Community Strings goes in row 3 and Settings, added below, in row 2. Settings is
        // therefore shown above it even though it is added later, and the unused row 1 takes no
        // space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.weightx = 100.0;
        m_jpnlSNMPProperties.add(jPanel4, gridBagConstraints);

        jPanel5.setLayout(new GridBagLayout());

        jPanel5.setBorder(new TitledBorder(new EtchedBorder(), "Settings"));
        m_jlblTimeOuts.setText("Timeout (m sec)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 5, 5, 5);
        jPanel5.add(m_jlblTimeOuts, gridBagConstraints);

        m_jlblRetransmits.setText("Retransmits");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 2, 5);
        jPanel5.add(m_jlblRetransmits, gridBagConstraints);

        m_jtxtTimeOuts.setColumns(14);
        m_jtxtTimeOuts.setMinimumSize(new Dimension(154, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 5, 5, 5);
        jPanel5.add(m_jtxtTimeOuts, gridBagConstraints);

        m_jtxtRetransmits.setColumns(14);
        m_jtxtRetransmits.setMinimumSize(new Dimension(154, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 2, 5);
        jPanel5.add(m_jtxtRetransmits, gridBagConstraints);

        m_jlblTrapTarget.setText("Trap Target");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 2, 5);
        jPanel5.add(m_jlblTrapTarget, gridBagConstraints);

        // The trap target combo is filled asynchronously by populateTrapTarget in add mode and
        // hidden by setModifyView, so its selection matters only to addNe.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 2, 5);
        jPanel5.add(m_jcmbTrapTarget, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.weightx = 100.0;
        m_jpnlSNMPProperties.add(jPanel5, gridBagConstraints);

        m_jscrPaneSNMProperties.setViewportView(m_jpnlSNMPProperties);

        m_jtpBase.addTab("SNMP", m_jscrPaneSNMProperties);

        m_jpnlCLI.setLayout(new GridBagLayout());

        m_jpnlCLI.setPreferredSize(new Dimension(306, 189));
        m_jpnlCLI.setBorder(new EtchedBorder());
        m_jpnlCLI.setMinimumSize(new Dimension(306, 189));
        m_jlblCLIUser.setPreferredSize(new Dimension(120, 17));
        m_jlblCLIUser.setMinimumSize(new Dimension(120, 17));
        m_jlblCLIUser.setText("User");
        m_jlblCLIUser.setMaximumSize(new Dimension(120, 17));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlCLI.add(m_jlblCLIUser, gridBagConstraints);

        // Default constraints put the user field right after its label in row 0; the two password
        // fields below use explicit cells in rows 1 and 2.
        m_jtxtCLIUser.setPreferredSize(new Dimension(150, 17));
        m_jtxtCLIUser.setMinimumSize(new Dimension(150, 17));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlCLI.add(m_jtxtCLIUser, gridBagConstraints);

        m_jlblCLIBootPassword.setText("Password (Login)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlCLI.add(m_jlblCLIBootPassword, gridBagConstraints);

        m_jlblCLIenPassword.setText("Password (enable)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlCLI.add(m_jlblCLIenPassword, gridBagConstraints);

        m_jpwdCLIBoot.setPreferredSize(new Dimension(150, 17));
        m_jpwdCLIBoot.setMinimumSize(new Dimension(150, 17));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlCLI.add(m_jpwdCLIBoot, gridBagConstraints);

        m_jpwdCLIEnable.setPreferredSize(new Dimension(150, 17));
        m_jpwdCLIEnable.setMinimumSize(new Dimension(150, 17));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlCLI.add(m_jpwdCLIEnable, gridBagConstraints);

        m_jtpBase.addTab("CLI", m_jpnlCLI);

        // Rows of the NE Services tab: Admin State in row 0, Traps in row 1 and Monitor in row 2,
        // each with ON in column 1 and OFF in column 2.
        m_jpnlNEServices.setLayout(new GridBagLayout());

        m_jlblCommands.setText("Admin State");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 10, 5, 10);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        m_jpnlNEServices.add(m_jlblCommands, gridBagConstraints);

        m_jlblMonitor.setText("Monitor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 10, 5, 10);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        m_jpnlNEServices.add(m_jlblMonitor, gridBagConstraints);

        // ON is preselected for Admin State, Monitor and Traps. The listener is attached after
        // this call, so the initial selection fires no handler, and the button groups are only
        // formed later in initOtherComponents.
        m_jradCommandsOn.setSelected(true);
        m_jradCommandsOn.setText("ON");
        // The handlers ignore evt.getStateChange(), so they run when their button is deselected as
        // well as when it is selected. m_isSelected keeps the On handler from repeating its work.
        m_jradCommandsOn.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                m_jradCommandsOnItemStateChanged(evt);
            }
        }
);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlNEServices.add(m_jradCommandsOn, gridBagConstraints);

        m_jradCommandsOff.setText("OFF");
        m_jradCommandsOff.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                m_jradCommandsOffItemStateChanged(evt);
            }
        }
);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlNEServices.add(m_jradCommandsOff, gridBagConstraints);

        m_jradMonitorOn.setSelected(true);
        m_jradMonitorOn.setText("ON");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlNEServices.add(m_jradMonitorOn, gridBagConstraints);

        m_jradMonitorOff.setText("OFF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlNEServices.add(m_jradMonitorOff, gridBagConstraints);

        m_jlblTraps.setText("Traps");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 10, 5, 10);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        m_jpnlNEServices.add(m_jlblTraps, gridBagConstraints);

        // setLabel is the older AbstractButton name for setText, so this button gets its text the
        // same way as the others.
        m_jradTrapOn.setLabel("ON");
        m_jradTrapOn.setSelected(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlNEServices.add(m_jradTrapOn, gridBagConstraints);

        m_jradTrapOff.setText("OFF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlNEServices.add(m_jradTrapOff, gridBagConstraints);

        m_jtpBase.addTab("NE Services", m_jpnlNEServices);

        // The Status tab's fields are read-only and are filled only by setModifyView; in add mode
        // they stay empty.
        m_jpnlNeStatus.setLayout(new GridBagLayout());

        m_jpnlsub.setLayout(new GridBagLayout());

        m_jpnlsub.setPreferredSize(new Dimension(412, 8));
        m_jpnlsub.setMinimumSize(new Dimension(288, 8));
        m_jpnlOperStatus.setText("Operational Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlsub.add(m_jpnlOperStatus, gridBagConstraints);

        m_jlblCommStatus.setText("Communication Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlsub.add(m_jlblCommStatus, gridBagConstraints);

        m_jtxtCommStatus.setEditable(false);
        m_jtxtCommStatus.setColumns(6);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlsub.add(m_jtxtCommStatus, gridBagConstraints);

        m_jtxtOperStatus.setEditable(false);
        m_jtxtOperStatus.setColumns(6);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlsub.add(m_jtxtOperStatus, gridBagConstraints);

        m_jtxtInventoryStatus.setEditable(false);
        m_jtxtInventoryStatus.setColumns(12);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlsub.add(m_jtxtInventoryStatus, gridBagConstraints);

        m_jlblInventoryStatus.setText("Inventory Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlsub.add(m_jlblInventoryStatus, gridBagConstraints);

        m_jlblLock.setText("Lock");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlsub.add(m_jlblLock, gridBagConstraints);

        m_jtxtLock.setPreferredSize(new Dimension(132, 16));
        m_jtxtLock.setEditable(false);
        m_jtxtLock.setMinimumSize(new Dimension(132, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        m_jpnlsub.add(m_jtxtLock, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        m_jpnlNeStatus.add(m_jpnlsub, gridBagConstraints);

        m_jtpBase.addTab("Status", m_jpnlNeStatus);

        // Only the tab pane row gets weighty, so extra height goes to the tabs while the button
        // row and the status row keep their preferred heights.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        add(m_jtpBase, gridBagConstraints);

        m_jpnlCommands.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));

        m_jbutApply.setText("Apply");
        m_jbutApply.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_jbutApplyActionPerformed(evt);
            }
        }
);

        m_jpnlCommands.add(m_jbutApply);

        m_jbutClose.setText("Close");
        m_jbutClose.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_jbutCloseActionPerformed(evt);
            }
        }
);

        m_jpnlCommands.add(m_jbutClose);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        add(m_jpnlCommands, gridBagConstraints);

        m_jpnlStatus.setLayout(new GridBagLayout());

        // Starts at "Ready". Apply and populateTrapTarget replace it with a progress message and
        // later with the returned text, and finished() treats the string "Ready" from addNe or
        // modifyNe as success.
        m_jlblStatusBar.setPreferredSize(new Dimension(175, 16));
        m_jlblStatusBar.setBorder(new MatteBorder(1, 0, 0, 0, Color.white));
        m_jlblStatusBar.setMinimumSize(new Dimension(34, 16));
        m_jlblStatusBar.setText("Ready");
        m_jlblStatusBar.setMaximumSize(new Dimension(175, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 100.0;
        m_jpnlStatus.add(m_jlblStatusBar, gridBagConstraints);

        // Holds the StatusPanel added in initOtherComponents. It starts hidden and
        // m_jbutStatusSummary toggles it.
        m_jpnlStatusSummary.setLayout(new BorderLayout());

        m_jpnlStatusSummary.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        m_jpnlStatus.add(m_jpnlStatusSummary, gridBagConstraints);

        // The same button is passed to the StatusPanel constructor in initOtherComponents, and
        // pressing it shows or hides the summary panel.
        m_jbutStatusSummary.setPreferredSize(new Dimension(35, 16));
        m_jbutStatusSummary.setMaximumSize(new Dimension(35, 16));
        m_jbutStatusSummary.setMinimumSize(new Dimension(35, 16));
        m_jbutStatusSummary.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_jbutStatusSummaryActionPerformed(evt);
            }
        }
);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        m_jpnlStatus.add(m_jbutStatusSummary, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        add(m_jpnlStatus, gridBagConstraints);

    }
//GEN-END:initComponents

    private void m_jradCommandsOffItemStateChanged(ItemEvent evt)
    {
        // Turning Admin State off forces Trap Off and locks both trap buttons, so modifyNe then
        // stores a trap switch of 0 and a receiver of "false". Clearing m_isSelected lets the next
        // On event restore the trap buttons.
        m_isSelected = false;
        m_jradTrapOn.setEnabled(false);
        m_jradTrapOff.setEnabled(false);
        m_jradTrapOff.setSelected(true);
    }

    /**
     * Re-enables the trap buttons and selects Trap On the first time it runs after an Off event,
     * or the first time at all. Later calls return at once while m_isSelected is true. Any earlier
     * manual trap choice is replaced by On.
     */
    private void m_jradCommandsOnItemStateChanged(ItemEvent evt)
    {
        if(m_isSelected)
            return;
        else
        {
            m_jradTrapOn.setEnabled(true);
            m_jradTrapOff.setEnabled(true);
            m_jradTrapOn.setSelected(true);
            m_isSelected = true;
            return;
        }
    }

    /**
     * Toggles the summary panel and calls pack() so that the window's size follows whether the
     * summary is shown.
     */
    private void m_jbutStatusSummaryActionPerformed(ActionEvent evt)
    {
        if(m_jpnlStatusSummary.isVisible())
            m_jpnlStatusSummary.setVisible(false);
        else
            m_jpnlStatusSummary.setVisible(true);
        pack();
    }

    /**
     * Close goes through closeView. During a request the Close button is disabled and the window
     * close is set to DO_NOTHING_ON_CLOSE, so the view cannot be closed either way mid-request.
     */
    private void m_jbutCloseActionPerformed(ActionEvent evt)
    {
        closeView();
    }


    /**
     * Drives one add or modify request. It checks the name, locks the form and records a
     * StatusData entry. It then runs addNe or modifyNe in a SwingWorker; finished() unlocks the
     * form and reports the returned string.
     */
    private void m_jbutApplyActionPerformed(ActionEvent evt)
    {
        m_jlblStatusBar.setText("Processing Request, Please wait ...");
        // A blank or whitespace-only name is rejected before any control is disabled, so only the
        // status bar needs restoring on this path.
        if(m_jtxtNename.getText().trim().length() == 0)
        {
            JOptionPane.showMessageDialog(null, "ERROR : Invalid NEName");
            m_jlblStatusBar.setText("Ready");
            return;
        }
        // From here the form stays locked until finished(). disableView greys the main fields and
        // buttons, and m_viewInProcess makes setModifyView and initialiseView return without
        // touching fields the worker is reading.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        disableView();
        m_viewInProcess = true;

        // Each request gets a fresh id from m_statusPanel. The StatusData built from it carries a
        // mode-specific message and is later updated through the same key.
        m_statusKey = m_statusPanel.getuniqueId() + "";

        m_statusKey = m_statusPanel.getuniqueId() + "";
        String statusmsg;
        if(m_isModifyMode)
            statusmsg = "Modifing NE";
        else
            statusmsg = "Adding NE";
        m_statusData = new StatusData(m_statusKey, statusmsg);
        m_statusPanel.addStatus(m_statusData);
        // Prevents closing the window while the worker runs; finished() restores HIDE_ON_CLOSE
        // whatever the outcome.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        SwingWorker worker = new SwingWorker()
        {
            // Set only on the modify path, so that finished() can disable the name and IP fields
            // again after enableView has enabled them. This keeps an existing NE's name and
            // address read-only.
            boolean disableNEnameIPAdd = false;

            // Chooses the path from m_isModifyMode as it stands when the worker runs. Both paths
            // return a String, either "Ready" or an error message.
            public Object construct()
            {
                if(m_isModifyMode)
                {
                    disableNEnameIPAdd = true;
                    return modifyNe();
                }
                else
                    return addNe();
            }

            // Runs after construct(). On "Ready", add mode clears the name so the next NE can be
            // entered in the same panel, and the status entry is closed as a success. Any other
            // text stays in the status bar and becomes the entry's failure message. Either way
            // focus returns to the name field, and the in-process flag and close operation are
            // reset.
            public void finished()
            {
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

                // Both addNe and modifyNe return a String, so toString here yields the message
                // itself.
                String obj = this.get().toString();
                enableView();
                if(disableNEnameIPAdd)
                {
                    m_jtxtNename.setEnabled(false);
                    m_klgIPAddress.setEnabled(false);
                }
                m_jlblStatusBar.setText(obj);
                if(obj.equals("Ready"))
                {
                    if(!m_isModifyMode)
                        m_jtxtNename.setText("");
                    // SUCCESS marks the status entry as done and FAILED as failed with the message.
                    m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "");
                }
                else
                    m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, obj);
                m_jtxtNename.requestFocus();
                m_viewInProcess = false;
                setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
            }
        }
;

        worker.start();
    }

    /**
     * Returns the cached panel for key, or builds one from disvec. Observer registration for types
     * 1, 2 and 20 happens only when a panel is created, so asking again for the same key returns
     * the same panel, ignores the new disvec and adds no duplicate registration. Example:
     * instance(ADD, v1) then instance(ADD, v2) yields one panel filled from v1.
     */
    public static NePanel instance(String key, Vector disvec)
    {
        NePanel neview;
        if(m_openNEPanels == null)
            m_openNEPanels = new Hashtable();

        neview = (NePanel) m_openNEPanels.get(key);
        if(neview == null)
        {
            neview = new NePanel(disvec);
            ServerBroker sbrk = ServerBroker.instance();
            sbrk.addObserver(1,neview);
            sbrk.addObserver(2,neview);
            sbrk.addObserver(20,neview);
            m_openNEPanels.put(key, neview);
        }
        return neview;
    }

    /**
     * Greys out the same twelve controls that enableView turns back on. The CLI fields, the
     * service radio buttons and the trap target combo are not among them, so they stay editable
     * during a request.
     */
    private void disableView()
    {
        m_jtxtNename.setEnabled(false);
        m_klgIPAddress.setEnabled(false);
        m_jbutClose.setEnabled(false);
        m_jbutApply.setEnabled(false);
        m_jpnlSNMPProperties.setEnabled(false);
        m_jtxtLocation.setEnabled(false);
        m_jtxtLabel.setEnabled(false);
        m_jpwdReadCommunity.setEnabled(false);
        m_jpwdWriteCommunity.setEnabled(false);
        m_jtxtTimeOuts.setEnabled(false);
        m_jtxtRetransmits.setEnabled(false);
        m_jcmbVersion.setEnabled(false);
    }

    /**
     * Re-enables every control that disableView turned off, including the name and IP fields;
     * finished() disables those two again in modify mode.
     */
    final void enableView()
    {
        m_jtxtNename.setEnabled(true);
        m_klgIPAddress.setEnabled(true);
        m_jbutClose.setEnabled(true);
        m_jbutApply.setEnabled(true);
        m_jpnlSNMPProperties.setEnabled(true);
        m_jtxtLocation.setEnabled(true);
        m_jtxtLabel.setEnabled(true);
        m_jpwdReadCommunity.setEnabled(true);
        m_jpwdWriteCommunity.setEnabled(true);
        m_jtxtTimeOuts.setEnabled(true);
        m_jtxtRetransmits.setEnabled(true);
        m_jcmbVersion.setEnabled(true);
    }

    /**
     * Edits the NEData returned by the client processor for the name in the form. SNMP settings go
     * into its protocol 3 data and non-blank CLI fields into its protocol 5 data, followed by
     * location, label and the service switches. The result is sent with setNeAttributes. Returns
     * "Ready" on success, a fixed message on a bad number, or "Process Failed : " plus the
     * exception text.
     */
    final String modifyNe()
    {
        NEData nedata,existingData;
        String readcom ;
        String writecom ;
        String timeout;
        String retries;
        RSNEMgmtIntf neintf = null;

        nedata = RSActions.getClientProcessor().getNEData(m_jtxtNename.getText());

        readcom = m_jpwdReadCommunity.getText();
        writecom = m_jpwdWriteCommunity.getText();
        timeout = m_jtxtTimeOuts.getText();
        retries = m_jtxtRetransmits.getText();
        // Holds the text "true" or "false", the same form as m_receiver; it is "true" only when
        // Trap On is selected.
        String isReceiver = "false";
        if(m_jradTrapOn.isSelected())
            isReceiver = "true";

        SNMPData snmpdata;
        // existingData and nedata are the same object, so the protocol data read from it is
        // updated in place before being set back.
        existingData = nedata;
        // protocol 3 holds the SNMP data, protocol 5 the CLI data
        snmpdata = (SNMPData) (existingData.getProtocolData(3));
        // Both fields must parse as int. "1200" and "3" parse to 1200 and 3, while empty text or a
        // value such as "12a" throws NumberFormatException, and the method returns before any
        // server call.
        try
        {
            snmpdata.m_targetRetries = Integer.parseInt(retries);
            snmpdata.m_targetTimeout = Integer.parseInt(timeout);
        }
        catch(NumberFormatException numex)
        {
            return "Invalid entry in Retries/Timeout";
        }
        snmpdata.m_readCommunity = readcom;
        snmpdata.m_writeCommunity = writecom;
        // The version is fixed to "V2" and the version combo is not read.
        snmpdata.m_targetVersion = "V2";
        snmpdata.m_receiver = isReceiver;
        nedata.setProtocol(3);
        nedata.setProtocolData(snmpdata);



        CLIData clidata;
        clidata = (CLIData) (existingData.getProtocolData(5));

        // Only non-blank CLI fields overwrite stored values. A field left blank keeps the value
        // already in the map, so clearing a field does not remove a stored user or password.
        if(m_jtxtCLIUser.getText().trim().length() != 0)
            clidata.m_userData.put("User", m_jtxtCLIUser.getText());
        if(m_jpwdCLIBoot.getText().trim().length() != 0)
            clidata.m_userData.put("bootPassword", m_jpwdCLIBoot.getText());
        if(m_jpwdCLIEnable.getText().trim().length() != 0)
            clidata.m_userData.put("enPassword", m_jpwdCLIEnable.getText());


        nedata.setProtocolData(clidata);
        nedata.setProtocol(5);


        // The same rule holds for location and label: blank text leaves any stored sysLocation or
        // sysName unchanged.
        if(m_jtxtLocation.getText().trim().length() != 0)
            nedata.m_userData.put("sysLocation", m_jtxtLocation.getText());
        if(m_jtxtLabel.getText().trim().length() != 0)
            nedata.m_userData.put("sysName", m_jtxtLabel.getText());


        try
        {
            neintf = (RSNEMgmtIntf)ServerBroker.instance().getNEMgmtIntf();

            // The service state object of nedata is changed in place, and the switches below
            // follow the NE Services radio buttons.
            NEServices mynesvc = nedata.m_serviceState;

            // 1 = service on, 0 = service off
            if(m_jradCommandsOn.isSelected())
                mynesvc.m_commandSwitch = 1;
            else if(m_jradCommandsOff.isSelected())
                mynesvc.m_commandSwitch = 0;

            // If neither button of a pair is selected, that switch keeps its stored value.
            if(m_jradTrapOn.isSelected())
                mynesvc.m_trapSwitch = 1;
            else if(m_jradTrapOff.isSelected())
                mynesvc.m_trapSwitch = 0;

            if(m_jradMonitorOn.isSelected())
                mynesvc.m_monitorSwitch = 1;
            else if(m_jradMonitorOff.isSelected())
                mynesvc.m_monitorSwitch = 0;

            nedata.m_serviceState = mynesvc;
            // Any exception from getting the interface or from this call ends the method with
            // "Process Failed : " and the exception message.
            neintf.setNeAttributes(nedata);
        }
        catch(Exception ee)
        {
            return "Process Failed : " + ee.getMessage();
        }
        finally
        {
            // remove() runs on every exit from the try. Its exceptions are swallowed, so they
            // cannot replace the string being returned.
            try
            {
                neintf.remove();
            }
            catch(Exception rex)
            {
            }
        }

        return "Ready";
    }

    /**
     * Builds a new NEData from the form for the group shown in m_jlblSubnetName and sends it with
     * addNE once the name and IP are known to be free. Returns "Ready" on success, or a text
     * naming the check or call that failed. A failing check returns before addNE is called.
     */
    final String addNe()
    {
        NEMgmtIntf neintf = null;
        NEData nedata;
        SNMPData snmpdata;
        CLIData clidata;
        String nename = m_jtxtNename.getText();
        String ipadd = ((JCIPAddress) m_klgIPAddress.getValue()).toString();
        if(ipadd.equals("0.0.0.0"))
            return "Invalid IPAddress";

        String readcom = m_jpwdReadCommunity.getText();
        String writecom = m_jpwdWriteCommunity.getText();
        String timeout = m_jtxtTimeOuts.getText();
        String retries = m_jtxtRetransmits.getText();


        nedata = new NEData();
        nedata.m_subNetName = m_jlblSubnetName.getText();
        nedata.m_name = nename;
        nedata.m_protocolAdd = ipadd;
        nedata.m_type = "RS"; // give default Ne type
        nedata.m_model = "";
        nedata.m_isLocked = false;
        nedata.m_isLoggedIn = false;
        nedata.m_NeProtocol = "SNMP";
        // New NEs start with communication and inventory status 0, which setModifyView shows as
        // "Out of service" and "Out Of Sync".
        nedata.m_commStatus=0;
        nedata.m_inventoryStatus=0;

        //populating SNMP Data
        snmpdata = new SNMPData();
        try
        {
            snmpdata.m_targetRetries = Integer.parseInt(retries);
            snmpdata.m_targetTimeout = Integer.parseInt(timeout);
        }
        catch(NumberFormatException numex)
        {
            return "Invalid entry in Retries/Timeout";
        }
        snmpdata.m_readCommunity = readcom;
        snmpdata.m_writeCommunity = writecom;
        snmpdata.m_targetVersion = "V2";
        // Unlike modifyNe, the receiver is always "true" here. The NE Services tab holding the
        // trap buttons is disabled in add mode, and the trap choice is not read.
        snmpdata.m_receiver = "true";
        HashMap uData = new HashMap();
        snmpdata.m_userData = uData;

        nedata.setProtocol(3);
        nedata.setProtocolData(snmpdata);

        clidata = new CLIData();
        // The CLI transport and open-channel flag are fixed for new NEs. Only the user and
        // passwords come from the form, and only when non-blank.
        clidata.m_cliTransport = "Telnet";
        clidata.m_openChannel = true;

        HashMap userData = new HashMap();
        clidata.m_userData = userData;

        if (m_jtxtCLIUser.getText().trim().length() != 0)
            clidata.m_userData.put("User", m_jtxtCLIUser.getText());
        if (m_jpwdCLIBoot.getText().trim().length() !=0)
            clidata.m_userData.put("bootPassword", m_jpwdCLIBoot.getText());
        if (m_jpwdCLIEnable.getText().trim().length() !=0)
            clidata.m_userData.put("enPassword", m_jpwdCLIEnable.getText());

        nedata.setProtocolData(clidata);
        nedata.setProtocol(5);

        HashMap uData1 = new HashMap() ;
        if (m_jtxtLocation.getText().trim().length() !=0)
            uData1.put("sysLocation", m_jtxtLocation.getText());
        if (m_jtxtLabel.getText().trim().length() !=0)
            uData1.put("sysName", m_jtxtLabel.getText());
        uData1.put("NEW_NE", "true"); //"true" marks a newly added NE

        // Stores the combo's current selection. If populateTrapTarget has not filled the combo
        // yet, getSelectedItem returns null, and null is stored under this key.
        uData1.put("traptarget",m_jcmbTrapTarget.getSelectedItem());
        nedata.m_userData = uData1;

        try
        {
            ServerBroker sbrk = ServerBroker.instance();
            // The name must be unused as a domain, subnet or NE name, so a new NE cannot share a
            // name with an existing group. The check uses the raw field text, untrimmed.
            if(sbrk.doesDomainExist(nename) ||
               sbrk.doesSubnetExist(nename) ||
               sbrk.doesNEExist(nename))
            {
                return "This Name is already in use";
            }

            neintf = ServerBroker.instance().getNEMgmtIntf();
            // The IP is checked only after the name passes. A taken address returns a failure
            // message, and addNE is not called.
            if(neintf.isIPAddressInUse(nedata.m_protocolAdd))
            {
                return "Process Failed : This IPAddress is already in use";
            }
            neintf.addNE(nename, nedata);
        }
        catch(Exception exp)
        {
            return "Process Failed : " + exp.getMessage();
        }
        finally
        {
            try
            {
                neintf.remove();
            }
            catch(Exception rex)
            {
            }
        }

        return "Ready";
    }

    /**
     * Switches the panel to modify mode for nename and fills every tab from the client processor's
     * NEData; it does nothing while a request runs. The trap target row is hidden, the name and IP
     * are locked and the NE Services tab is enabled.
     */
    public void setModifyView(String nename)
    {
        if(m_viewInProcess)
            return;

        setTitle("Modify NE: " + nename);
        m_jlblTrapTarget.setVisible(false);
        m_jcmbTrapTarget.setVisible(false);
        m_isModifyMode = true;
        NEData nedata;
        SNMPData snmpdata;
        CLIData clidata;
        nedata = RSActions.getClientProcessor().getNEData(nename);

        m_jlblDomainName.setText(nedata.m_domainName);
        m_jlblSubnetName.setText(nedata.m_subNetName);
        m_jtxtNename.setText(nename);
        // The stored address text is wrapped in a JCIPAddress because the field's IP value model
        // expects that type.
        JCIPAddress myIp = new JCIPAddress(nedata.m_protocolAdd);
        m_klgIPAddress.setValue(myIp);

        String location,labelS;
        if(nedata.m_userData != null)
        {
            location = (String) nedata.m_userData.get("sysLocation");
            if(location != null)
                m_jtxtLocation.setText(location);
            else
                m_jtxtLocation.setText("");
            // The location row is hidden in modify mode only when the NE has user data. Its text
            // is still loaded, so modifyNe sends the stored value back unchanged.
            m_jlblLocation.hide();
            m_jtxtLocation.hide();
            labelS = (String) nedata.m_userData.get("sysName");
            if(labelS != null)
                m_jtxtLabel.setText(labelS);
            else
                m_jtxtLabel.setText("");
        }
        else
        {
            m_jtxtLocation.setText("");
            m_jtxtLabel.setText("");
        }

        NEServices mynesvc = nedata.m_serviceState;
        // Any command switch other than 1 selects Off, which can run the Off handler and force
        // Trap Off. The trap buttons are set again from m_receiver further down, even while they
        // are disabled.
        if(mynesvc.m_commandSwitch == 1)
        {
            m_jradCommandsOn.setSelected(true);
        }
        else
        {
            m_jradCommandsOff.setSelected(true);
        }

        // For the monitor switch, 1 selects On and 0 selects Off. -1 defers to the server property
        // "MONITORS|NE|SWITCH": a case-insensitive "true" selects On and any other non-null value
        // selects Off. A null property, a failed lookup or any other switch value leaves the
        // current selection. setNEMonitor and updateView repeat this rule.
        if(mynesvc.m_monitorSwitch == 1)
        {
            m_jradMonitorOn.setSelected(true);
        }
        else if(mynesvc.m_monitorSwitch == 0)
        {
            m_jradMonitorOff.setSelected(true);
        }
        else if(mynesvc.m_monitorSwitch == -1)
        {
            try
            {
                RSEMSOperationsMgmtIntf emsintf = (RSEMSOperationsMgmtIntf)ServerBroker.instance().getEMSOperationsMgmtIntf();
                String propVal = emsintf.getSystemProperty("MONITORS|NE"+"|SWITCH");
                if(propVal != null)
                {
                    if(propVal.equalsIgnoreCase("true"))
                        m_jradMonitorOn.setSelected(true);
                    else
                        m_jradMonitorOff.setSelected(true);
                }
            }
            catch(Exception ex)
            {
                ClientDebug.print("Exception in getting MONITORS" + "|" + "NE" + "|" + "SWITCH" + " System property");
            }
        }


        snmpdata = (SNMPData) (nedata.getProtocolData(3));
        // m_receiver is compared ignoring case, so "TRUE" also selects Trap On; any other text
        // selects Off.
        if(snmpdata.m_receiver.equalsIgnoreCase("true"))
        {
            m_jradTrapOn.setSelected(true);
        }
        else
        {
            m_jradTrapOff.setSelected(true);
        }

        // Numbers are shown as decimal text so that modifyNe can parse them back; a timeout of
        // 1200 becomes "1200".
        m_jtxtTimeOuts.setText("" + snmpdata.m_targetTimeout);
        m_jtxtRetransmits.setText("" + snmpdata.m_targetRetries);
        m_jpwdReadCommunity.setText(snmpdata.m_readCommunity);
        m_jpwdWriteCommunity.setText(snmpdata.m_writeCommunity);

        clidata = (CLIData) (nedata.getProtocolData(5));

        if(clidata.m_userData != null)
        {
            HashMap myClidata;
            myClidata = clidata.m_userData;

            if(myClidata.get("User") != null)
                m_jtxtCLIUser.setText((String) myClidata.get("User"));
            else
                m_jtxtCLIUser.setText("");
            if(myClidata.get("bootPassword") != null)
                m_jpwdCLIBoot.setText((String) myClidata.get("bootPassword"));
            else
                m_jpwdCLIBoot.setText("");
            if(myClidata.get("enPassword") != null)
                m_jpwdCLIEnable.setText((String) myClidata.get("enPassword"));
            else
                m_jpwdCLIEnable.setText("");

        }
        else
        {
            m_jtxtCLIUser.setText("");
            m_jpwdCLIBoot.setText("");
            m_jpwdCLIEnable.setText("");
        }
        //populating commStatus

        if(nedata.m_commStatus == 0)
            m_jtxtCommStatus.setText("Out of service");
        else if(nedata.m_commStatus == 1)
            m_jtxtCommStatus.setText("In Service");

        // setCaretPosition(1) needs at least one character, hence the non-empty check. A comm
        // status other than 0 or 1 leaves the field's earlier text in place.
        if(!m_jtxtCommStatus.getText().trim().equals(""))
            m_jtxtCommStatus.setCaretPosition(1);


        //populating OperationStatus
        HashMap hsh = nedata.m_userData;
        // hsh itself is null when the NE has no user data; that case also ends in the
        // NullPointerException branch with -1.
        int opStatus;
        // A missing or non-numeric OPERATION_STATUS becomes -1, which matches none of the branches
        // below. The field then keeps its previous text.
        try
        {
            opStatus = Integer.parseInt(hsh.get("OPERATION_STATUS").toString());
        }
        catch(NumberFormatException nfe)
        {
            opStatus = -1;
        }
        catch(NullPointerException npe)
        {
            opStatus = -1;
        }
        if(opStatus == 0)
            m_jtxtOperStatus.setText("Alive");
        else if(opStatus == 1)
            m_jtxtOperStatus.setText("Dead");
        else if(opStatus == 2)
            m_jtxtOperStatus.setText("Phantom");


        //populating InventoryStatus
        m_jtxtInventoryStatus.setText(getNameforValue(nedata.m_inventoryStatus));

        //populating lock;

        if(mynesvc.m_commandSwitch == 0)
            m_jtxtLock.setText("true");
        else
            m_jtxtLock.setText("false");

        // setEditable keeps the name readable but unchangeable; after each modify request
        // finished() also calls setEnabled(false) on it.
        m_jtxtNename.setEditable(false);
        m_klgIPAddress.setEnabled(false);

        // m_isModifyMode was set to true earlier in this method, so the NE Services tab (index 3)
        // is enabled here; initOtherComponents disabled it for add mode.
        if(m_isModifyMode)
            m_jtpBase.setEnabledAt(3,true);
        else
            m_jtpBase.setEnabledAt(3,false);

    }

    /**
     * Prepares add mode for group subn: it shows the group's domain and name, sets the title and
     * starts loading trap targets. It is ignored while a request is in process. The group label
     * set here is what addNe uses as the new NE's subnet and what update() compares against group
     * deletions.
     */
    public void initialiseView(String subn)
    {
        if(m_viewInProcess)
            return;
        SubNetData subdata = RSActions.getClientProcessor().getSubNetData(subn);
        m_jlblDomainName.setText(subdata.m_domainName);
        m_jlblSubnetName.setText(subn);
        m_jtxtNename.requestFocus();
        setTitle("Add NE for group:" + subn);
        populateTrapTarget();
    }

    /**
     * Finishes setup after initComponents. It makes the panel visible and fixed-size, installs
     * input documents and the IP validator, and attaches the status panel. It applies SNMP
     * defaults from discovery or from constants, sets CLI defaults, groups the radio buttons and
     * disables the NE Services tab. disvec must be non-null, since its size is read.
     */
    private void initOtherComponents(Vector disvec)
    {
        setMnemonics();
        setVisible(true);
        setResizable(false);

        /////////////////////// set validation document for Ne Panel
        m_jtxtNename.setDocument(new ValidationDocument(3, NE_NAME_LENGTH));
        // Each field gets its own document instance, because Swing text components that share a
        // Document also share their text.
        m_jtxtLocation.setDocument(new ValidationDocument(3, NE_LOCATION_LENGTH));
        m_jtxtLabel.setDocument(new ValidationDocument(3, NE_LABEL_LENGTH));
        m_jtxtRetransmits.setDocument(new ValidationDocument(1));
        m_jtxtTimeOuts.setDocument(new ValidationDocument(1));

        // set validators for JCField
        JCIPAddressValidator ipval =   new JCIPAddressValidator();
        // One integer validator per octet, each limited to 0–255 with default 0; addNe relies on
        // the all-zero default to detect an unset address.
        JCIntegerValidator ipv[] = new JCIntegerValidator[4];
        ipv[0] = new JCIntegerValidator();
        ipv[0].setMin(new Integer(0));
        ipv[0].setMax(new Integer(255));
        ipv[0].setDefaultValue(new Integer(0));
        ipv[1] = new JCIntegerValidator();
        ipv[1].setMin(new Integer(0));
        ipv[1].setMax(new Integer(255));
        ipv[1].setDefaultValue(new Integer(0));
        ipv[2] = new JCIntegerValidator();
        ipv[2].setMin(new Integer(0));
        ipv[2].setMax(new Integer(255));
        ipv[2].setDefaultValue(new Integer(0));
        ipv[3] = new JCIntegerValidator();
        ipv[3].setMin(new Integer(0));
        ipv[3].setMax(new Integer(255));
        ipv[3].setDefaultValue(new Integer(0));
        ipval.setIPValidators(ipv);

        // set the invalid-entry policy of the IP field
        JCInvalidInfo invaInfo = m_klgIPAddress.getInvalidInfo();
        // The field is told to restore its default value when input fails validation, rather than
        // keep the rejected text.
        invaInfo.setInvalidPolicy(JCInvalidInfo.RESTORE_DEFAULT);

        // The IP address value model makes getValue return a JCIPAddress, which addNe casts and
        // which setModifyView and updateView supply.
        m_klgIPAddress.setValueModel(new IPAddressValueModel());
        m_klgIPAddress.setValidator(ipval);
        m_klgIPAddress.setInvalidInfo(invaInfo);
        m_jcmbVersion.addItem("SNMPv2c");


        //status panel
        m_statusPanel = new StatusPanel(m_jbutStatusSummary);
        // The summary area starts hidden, and m_jbutStatusSummary toggles it.
        m_jpnlStatusSummary.add(m_statusPanel, BorderLayout.CENTER);
        m_jpnlStatusSummary.setVisible(false);
        // An empty discovery vector means fixed defaults; otherwise its first four elements supply
        // IP, timeout, retries and read community.
        if(disvec.size() == 0)
            setDefaultValues();
        else
            setDefaultFromDiscovery(disvec);


        /////// default CLI credentials
        m_jtxtCLIUser.setText("admin");
        // The CLI fields get fixed default text whether or not discovery data was given; in modify
        // mode setModifyView replaces it with the stored values.
        m_jpwdCLIBoot.setText("admin");
        m_jpwdCLIEnable.setText("admin");
        // Grouping happens after the default selections and turns each ON/OFF pair into an
        // exclusive choice; from here, selecting one button deselects the other.
        m_Commandsbtngroup = new ButtonGroup();
        m_trapsbtngroup = new ButtonGroup();
        m_Monitorbtngroup = new ButtonGroup();

        m_Commandsbtngroup.add(m_jradCommandsOn);
        m_Commandsbtngroup.add(m_jradCommandsOff);
        m_trapsbtngroup.add(m_jradTrapOn);
        m_trapsbtngroup.add(m_jradTrapOff);
        m_Monitorbtngroup.add(m_jradMonitorOn);
        m_Monitorbtngroup.add(m_jradMonitorOff);
        // NE Services (index 3) starts disabled, so in add mode its switches and trap choice
        // cannot be edited; setModifyView enables it.
        m_jtpBase.setEnabledAt(3,false);


    }

    /**
     * Expects at least four String elements in order: IP text, timeout, retries and read
     * community. For example, element 1 "1500" becomes the timeout text. A shorter vector throws
     * ArrayIndexOutOfBoundsException and a non-String element throws ClassCastException. The write
     * community always takes the constant.
     */
    public void setDefaultFromDiscovery(Vector disvec)
    {
        m_klgIPAddress.setValue(new JCIPAddress((String)disvec.get(0)));
        m_jtxtTimeOuts.setText((String)disvec.get(1));
        m_jtxtRetransmits.setText((String)disvec.get(2));
        m_jpwdReadCommunity.setText((String)disvec.get(3));
        m_jpwdWriteCommunity.setText(SNMP_TARGET_WRITE_COMMUNITY);
    }
    public void setDefaultValues()
    {

        // Fills the SNMP tab with the constant defaults: both communities, timeout 1200 and 3
        // retries. The CLI and IP fields are not touched.
        m_jpwdReadCommunity.setText(SNMP_TARGET_READ_COMMUNITY);
        m_jpwdWriteCommunity.setText(SNMP_TARGET_WRITE_COMMUNITY);
        m_jtxtTimeOuts.setText(SNMP_TARGET_TIMEOUT);
        m_jtxtRetransmits.setText(SNMP_TARGET_RETRIES);

    }

    /**
     * Observer callback from ServerBroker for the types 1, 2 and 20 registered in instance(). In
     * modify mode it closes the view when this NE is deleted and refreshes it from the message's
     * NEData when this NE is modified. It also reloads the monitor buttons on any type 20 message.
     * In add mode it only closes the view when the group being added to is deleted.
     */
    public void update(Object obj)
    {
        // The argument must be a ClientMessage; anything else throws ClassCastException here.
        EventMessage cm = (ClientMessage) obj;
        int NotType;
        int myopr ;
        NotType = cm.getType();
        myopr = cm.getCommandCode();

        if(m_isModifyMode)
        {
            String selectedNe = m_jtxtNename.getText();
            String key = (String) cm.getKey();
            // command 2 = delete, 3 = modify; type 2 = NE notification
            if(myopr == 2 && NotType == 2)
            {
                // Keys are compared to the name in the form, so only notifications about this NE
                // act on the view.
                if(selectedNe.equals(key))
                {
                    JOptionPane.showMessageDialog(this, "The Ne is Deleted, Closing the view", "Error", JOptionPane.INFORMATION_MESSAGE);
                    closeView();
                }

            }
            else if(myopr == 3 && NotType == 2)
            {
                if(selectedNe.equals(key))
                {
                    updateView(key, (NEData) cm.getObjectRef());
                }
            }
            // Type 20 is checked apart from the branches above and regardless of the key, so any
            // such message reloads the monitor switch for the NE shown.
            if(NotType == 20)
            {
                setNEMonitor();
            }

        }
        else if(myopr == 2)
        {
            // In add mode only command 2 with type 1 matters, and its key is compared to the group
            // name label set by initialiseView.
            if(NotType == 1)
            {
                String subname;
                subname = (String) cm.getKey();
                if(m_jlblSubnetName.getText().equals(subname))
                {
                    JOptionPane.showMessageDialog(this, "The Group to which the Ne is being added no longer exists," +
                                                      "Closing the view",
                                                  "Error", JOptionPane.ERROR_MESSAGE);
                    closeView();
                }
            }
        }

    }

    /**
     * Reloads the NE by the name in the form and sets the monitor buttons by the same 1/0/-1 rule
     * as setModifyView.
     */
    private void setNEMonitor()
    {
        NEData nedata;
        nedata = RSActions.getClientProcessor().getNEData(m_jtxtNename.getText());
        NEServices mynesvc = nedata.m_serviceState;
        if(mynesvc.m_monitorSwitch == 1)
        {
            m_jradMonitorOn.setSelected(true);
        }
        else if(mynesvc.m_monitorSwitch == 0)
        {
            m_jradMonitorOff.setSelected(true);
        }
        else if(mynesvc.m_monitorSwitch == -1)
        {
            try
            {
                RSEMSOperationsMgmtIntf emsintf = (RSEMSOperationsMgmtIntf)ServerBroker.instance().getEMSOperationsMgmtIntf();
                String propVal = emsintf.getSystemProperty("MONITORS|NE"+"|SWITCH");
                if(propVal != null)
                {
                    if(propVal.equalsIgnoreCase("true"))
                        m_jradMonitorOn.setSelected(true);
                    else
                        m_jradMonitorOff.setSelected(true);
                }
            }
            catch(Exception ex)
            {
                ClientDebug.print("Exception in getting MONITORS" + "|" + "NE" + "|" + "SWITCH" + " System property");
            }
        }

    }


    /**
     * Refreshes the properties, SNMP, CLI and service tabs from the NEData pushed with a modify
     * notification. Unlike setModifyView, it leaves the Status tab, the lock field and field
     * visibility alone. update() calls it without checking m_viewInProcess, so it can replace text
     * while a request runs.
     */
    private void updateView(String nam, NEData nedata)
    {

        m_jlblDomainName.setText(nedata.m_domainName);
        m_jlblSubnetName.setText(nedata.m_subNetName);
        m_jtxtNename.setText(nam);
        JCIPAddress myIp = new JCIPAddress(nedata.m_protocolAdd);
        m_klgIPAddress.setValue(myIp);

        String location,labelS;
        if(nedata.m_userData != null)
        {
            location = (String) nedata.m_userData.get("sysLocation");
            if(location != null)
                m_jtxtLocation.setText(location);
            else
                m_jtxtLocation.setText("");
            labelS = (String) nedata.m_userData.get("sysName");
            if(labelS != null)
                m_jtxtLabel.setText(labelS);
            else
                m_jtxtLabel.setText("");
        }
        else
        {
            m_jtxtLocation.setText("");
            m_jtxtLabel.setText("");
        }

        SNMPData snmpdata;
        CLIData clidata;
        snmpdata = (SNMPData) (nedata.getProtocolData(3));

        m_jtxtTimeOuts.setText("" + snmpdata.m_targetTimeout);
        m_jtxtRetransmits.setText("" + snmpdata.m_targetRetries);
        m_jpwdReadCommunity.setText(snmpdata.m_readCommunity);
        m_jpwdWriteCommunity.setText(snmpdata.m_writeCommunity);

        clidata = (CLIData)nedata.getProtocolData(5);
        if(clidata.m_userData != null)
        {
            HashMap myClidata;
            myClidata = clidata.m_userData;
            if(myClidata.get("User") != null)
                m_jtxtCLIUser.setText((String) myClidata.get("User"));
            else
                m_jtxtCLIUser.setText("");
            if(myClidata.get("bootPassword") != null)
                m_jpwdCLIBoot.setText((String) myClidata.get("bootPassword"));
            else
                m_jpwdCLIBoot.setText("");
            if(myClidata.get("enPassword") != null)
                m_jpwdCLIEnable.setText((String) myClidata.get("enPassword"));
            else
                m_jpwdCLIEnable.setText("");
        }
        else
        {
            m_jtxtCLIUser.setText("");
            m_jpwdCLIBoot.setText("");
            m_jpwdCLIEnable.setText("");
        }

        NEServices mynesvc = nedata.m_serviceState;
        if(mynesvc.m_commandSwitch == 1)
        {
            m_jradCommandsOn.setSelected(true);
        }
        else
        {
            m_jradCommandsOff.setSelected(true);
        }

        // Set after the command buttons, so any Trap Off forced by the Off handler is replaced by
        // the stored receiver value.
        if(snmpdata.m_receiver.equalsIgnoreCase("true"))
        {
            m_jradTrapOn.setSelected(true);
        }
        else
        {
            m_jradTrapOff.setSelected(true);
        }
        if(mynesvc.m_monitorSwitch == 1)
        {
            m_jradMonitorOn.setSelected(true);
        }
        else if(mynesvc.m_monitorSwitch == 0)
        {
            m_jradMonitorOff.setSelected(true);
        }
        else if(mynesvc.m_monitorSwitch == -1)
        {
            try
            {
                RSEMSOperationsMgmtIntf emsintf = (RSEMSOperationsMgmtIntf)ServerBroker.instance().getEMSOperationsMgmtIntf();
                String propVal = emsintf.getSystemProperty("MONITORS|NE"+"|SWITCH");
                if(propVal != null)
                {
                    if(propVal.equalsIgnoreCase("true"))
                        m_jradMonitorOn.setSelected(true);
                    else
                        m_jradMonitorOff.setSelected(true);
                }
            }
            catch(Exception ex)
            {
                ClientDebug.print("Exception in getting MONITORS" + "|" + "NE" + "|" + "SWITCH" + " System property");
            }
        }

    } //end of updateView

    /**
     * Removes this panel's cache entry, under MODIFY or ADD according to its mode, and deregisters
     * the panel found there from notification types 1, 2 and 20. When the map becomes empty it is
     * set to null, and the next instance() call creates a fresh map.
     */
    public void processCleanUp()
    {
        NePanel myview = null;
        if(m_isModifyMode)
        {
            myview = (NePanel) m_openNEPanels.get(MODIFY);
            m_openNEPanels.remove(MODIFY);
        }
        else
        {
            myview = (NePanel) m_openNEPanels.get(ADD);
            m_openNEPanels.remove(ADD);
        }

        ServerBroker sbrk = ServerBroker.instance();
        sbrk.deleteObserver(1,myview);
        sbrk.deleteObserver(2,myview);
        sbrk.deleteObserver(20,myview);
        myview = null;
        if(m_openNEPanels.isEmpty())
            m_openNEPanels = null;
    }

    /************************************************************
     * This method gets and displays all the EMS server ip address in combo.
     */
    private void populateTrapTarget()
    {
        // Loads the trap target addresses in a SwingWorker; the status bar shows progress until
        // finished() reports the result.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_jlblStatusBar.setText("Processing Request, Please wait ...");

        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {
                return getAllEmsIPs();
            }

            public void finished()
            {
                // getAllEmsIPs returns "success" or the exception's message. A null message skips
                // the status update, so only the cursor is reset and the progress text stays.
                if(this.get() != null)
                {
                    String retVal = this.get().toString();
                    if(retVal.equalsIgnoreCase("success"))
                        m_jlblStatusBar.setText("Ready");
                    else
                        m_jlblStatusBar.setText("Process Failed : " + retVal);
                }
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            }
        }
;
        worker.start();

    }

    /**
     * Fills the trap target combo and returns "success", or returns the message of any exception.
     * The client processor's cached address list is used first. Only an empty cache triggers a
     * server query, whose result is stored back so later calls skip the server.
     */
    final String getAllEmsIPs()
    {
        List ipsList;
        try
        {
            ipsList = RSActions.getClientProcessor().getEMSServerIPs();
            if(ipsList.size() == 0)
            {
                RSEMSOperationsMgmtIntf opintf;
                opintf = (RSEMSOperationsMgmtIntf)ServerBroker.instance().getEMSOperationsMgmtIntf();
                ipsList = opintf.getAllEMSIPs();
                RSActions.getInstance();
                RSActions.getClientProcessor().setEMSServerIPs(ipsList);
            }

            int size = ipsList.size();
            String temp;
            // Emptying the combo first keeps repeated calls from duplicating entries.
            m_jcmbTrapTarget.removeAllItems();
            String addr;

            for(int i = 0; i < size; i++)
            {
                temp = ((InetAddress) ipsList.get(i)).toString();
                addr = temp.substring(temp.indexOf("/") + 1);
                if(!addr.trim().equals("127.0.0.1"))
                    m_jcmbTrapTarget.addItem(addr);
            }

            return "success";
        }
        catch(Exception ex)
        {
            return ex.getMessage();
        }
    }

    /**
     * Produces the text shown in the Status tab's inventory field. Any code other than 0, 1 or 2,
     * for example -1 or 5, becomes "Unknown".
     */
    private String getNameforValue(int value)
    {
        String retVal = "Unknown";
        if(value == 0)
            retVal = "Out Of Sync";
        else if(value == 1)
            retVal = "In Sync";
        else if(value == 2)
            retVal = "In Progress";
        else
            retVal = "Unknown";
        return retVal;

    }

}
