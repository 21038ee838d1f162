/*
 * Builds a Swing form that defines one service profile on a single network element and submits it
 * in the background. The constructor creates and lays out the widgets, fills the combo boxes and
 * then installs integer validators on the numeric fields. Two combo handlers enable or disable
 * groups of fields as the user changes category or Qos mode. Apply adds an entry to the shared
 * status panel and starts a SwingWorker, which copies the widgets into a ServiceProfile, checks
 * the Qos groups, sends the profile through the element's NECltCache and reports the result on the
 * status panel and status bar. Close detaches the panel from its parent, and update() receives
 * observer messages and routes them by command code.
 */
package com.talvazo.neoems.client.resources;

import com.klg.jclass.field.DataProperties;
import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.JCTextField;
import com.klg.jclass.field.validate.JCIntegerValidator;
import com.klg.jclass.util.value.MutableValueModel;
import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.ServiceProfile;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.util.SwingWorker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This is for creating Service Profile with configured values
 */
public class CreateServicePanel extends JPanel
        implements NeoEmsObserver {

    private String m_portName;
    /**
     * Status-bar label supplied by the caller. Apply sets it to a wait message, and finished()
     * replaces that with Ready or a failure text.
     */
    JLabel m_jlblStatus;
    /**
     * Status list supplied by the caller. Apply asks it for a unique id and adds a StatusData
     * entry under that id, and finished() later updates that same entry to SUCCESS or FAILED.
     */
    StatusPanel m_statusPanel;
    /**
     * String form of the id that getuniqueId() returned for the latest Apply. Each click
     * overwrites it, which is why the worker uses a final local copy instead.
     */
    String m_statusKey;
    /**
     * Entry added to m_statusPanel for the latest Apply; a new one is made on each click.
     */
    private StatusData m_statusData;
    /**
     * Client cache for the element named m_neName, looked up once in the constructor. The worker
     * submits the finished profile through its getATMCltCache().
     */
    NECltCache cltCache;

    /**
     * Every widget below is created and placed in initComponents. The JComboBox fields get their
     * items in initOtherComponents, and the JCTextField fields get their validators and value
     * models in initKlgComponents, so none is ready before the constructor returns.
     */
    private JPanel m_jpnlMain;
    private JPanel m_jpnlInfo;
    private JLabel m_jlblSrvName;
    /**
     * Profile name; DoProcess sends its text with surrounding spaces trimmed.
     */
    JTextField m_jtxtSrvName;
    private JLabel m_jlblSrvCategory;
    /**
     * Offers UBR, CBR, ABR, NRT-VBR and RT-VBR. Its selection decides which of PCR, SCR and MBS
     * are enabled, and its trimmed text is sent as m_srvCategory.
     */
    JComboBox m_jcmbSrvCategory;
    private JPanel m_jpnlSrcCatInfo;
    private JLabel m_jlblPCR;
    private JLabel m_jlblSCR;
    private JLabel m_jlblMBS;
    private JLabel m_jlblQosSettings;
    /**
     * Enable or Disable. It switches the nine Qos and Qos Buffer fields on or off and also decides
     * whether DoProcess reads those fields at all.
     */
    JComboBox m_jcmbQosSettings;
    /**
     * Rate fields. PCR is always enabled, while SCR and MBS are enabled only for categories other
     * than UBR and CBR. Their values go into m_srvCatValues under the keys pcr, scr and mbs.
     */
    JCTextField m_jtxtPCR;
    JCTextField m_jtxtSCR;
    JCTextField m_jtxtMBS;
    private JPanel m_jpnlSrvInfo;
    private JTabbedPane m_jtpSrvDetails;
    private JPanel m_jpnlQos;
    private JLabel m_jlblQosLow;
    private JLabel m_jlblQosMedium;
    private JLabel m_jlblQosHigh;
    private JLabel m_jlblQosControl;
    private JLabel m_jlbllatency;
    /**
     * Qos weights and latency. Low, high, medium and control take 10 to 80 each and, unless
     * latency is filled in, must sum to exactly 100 whenever any weight is given. Latency takes 1
     * to 100.
     */
    JCTextField m_jtxtQosLow;
    JCTextField m_jtxtQosHigh;
    JCTextField m_jtxtQosLatency;
    JCTextField m_jtxtQosMedium;
    JCTextField m_jtxtQosControl;
    private JPanel m_jpnlQosBuffer;
    private JLabel m_jlblQosBufLow;
    private JLabel m_jlblQosBufMedium;
    private JLabel m_jlblQosBufHigh;
    private JLabel m_jlblQosBufControl;
    /**
     * Qos buffer sizes, 1514 to 50000 each; either all four are filled in or none.
     */
    JCTextField m_jtxtQosBufLow;
    JCTextField m_jtxtQosBufHigh;
    JCTextField m_jtxtQosBufMedium;
    JCTextField m_jtxtQosBufControl;
    private JPanel m_jpnlPriority;
    private JLabel m_jlblPriority;
    private JPanel m_jpnlPPP;
    private JLabel m_jlblChapInterval;
    private JLabel m_jlblLCPEcho;
    private JLabel m_jlblMaxConfigure;
    private JLabel m_jlblLCPMagic;
    private JLabel m_jlblRetryInterval;
    private JLabel m_jlblMaxFailure;
    private JLabel m_jlblAuthScheme;
    private JLabel m_jlblMaxTerminate;
    /**
     * PPP numeric settings. Each is sent as an Integer only when its field holds a value.
     */
    JCTextField m_jtxtChapInterval;
    JCTextField m_jtxtRetryInterval;
    JCTextField m_jtxtMaxConfigure;
    JCTextField m_jtxtMaxFailure;
    JCTextField m_jtxtMaxTerminate;
    /**
     * PPP choices. The blank first item leaves the setting unset, and for LCP echo and LCP magic
     * the items on and off are sent as 1 and 0.
     */
    JComboBox m_jcmbAuthScheme;
    JComboBox m_jcmbLCPEcho;
    JComboBox m_jcmbLCPMagic;
    private JPanel m_jpnlOtherInfo;
    private JLabel m_jlblTrafficType;
    private JLabel m_jlblMACAddrLimit;
    private JLabel m_jlblOAM;
    private JLabel m_jlblAISRDISupport;
    private JLabel m_jlblEncapsType;
    private JLabel m_jlblForceBridged;
    /**
     * AIS/RDI and forced bridge offer only Disable and Enable and are always sent as 0 or 1.
     * Traffic type, OAM and encapsulation start on a blank item that means unset.
     */
    JComboBox m_jcmbAISRDI;
    JComboBox m_jcmbForceBridged;
    JComboBox m_jcmbTrafficType;
    /**
     * MAC address limit, 0 to 127, sent as an Integer when filled in.
     */
    JCTextField m_jtxtMACAddrLimit;
    JComboBox m_jcmbOAM;
    JComboBox m_jcmbEncapsType;
    private JPanel m_jpnlCommands;
    /**
     * Shown as Apply; pressing it runs m_jbutCreateActionPerformed.
     */
    private JButton m_jbutCreate;
    private JButton m_jbutClose;
    /**
     * Blank, 0 to 7, control, high, low or medium. Any non-blank choice is sent unchanged as the
     * text m_srvPriority.
     */
    JComboBox m_jcmbPriorityAllProtos;

    /**
     * Name of the network element this form targets. It selects the cache in the constructor and
     * is copied into the profile and passed to defineServiceProfile.
     */
    String m_neName;
    /**
     * The three init steps must stay in this order. initComponents creates every widget and
     * attaches the combo listeners. initOtherComponents fills the combos, which fires those
     * listeners, so the fields they enable or disable must already exist. initKlgComponents
     * configures the text fields built in the first step.
     */
    public CreateServicePanel(String neName, JLabel statusBar, StatusPanel statusPanel) {
        this.m_neName = neName;
        this.m_jlblStatus = statusBar;
        this.m_statusPanel = statusPanel;
        // One cache per element name, looked up once here and reused by every Apply on this panel.
        this.cltCache = NECltCache.instance(m_neName);
        initComponents();
        initOtherComponents();
        initKlgComponents();
    }
    /**
     * Fills each combo with the fixed choices DoProcess understands. DoProcess compares selections
     * against these exact strings (Enable, on, the blank item), so renaming an item here changes
     * what gets sent.
     */
    private void initOtherComponents(){
        // Adding the first item to an empty combo selects it and fires the category listener, so
        // m_jcmbSrvCategoryActionPerformed already runs here during construction.
        m_jcmbSrvCategory.addItem("UBR");
        m_jcmbSrvCategory.addItem("CBR");
        m_jcmbSrvCategory.addItem("ABR");
        m_jcmbSrvCategory.addItem("NRT-VBR");
        m_jcmbSrvCategory.addItem("RT-VBR");
        // setSelectedItem fires the action listener even when UBR is already selected. The
        // category handler therefore runs again, disables SCR and MBS and sets their not-available
        // tooltips before the form is shown.
        m_jcmbSrvCategory.setSelectedItem("UBR");

        m_jcmbQosSettings.addItem("Enable");
        m_jcmbQosSettings.addItem("Disable");
        // Likewise runs m_jcmbQosSettingsActionPerformed, so all nine Qos and Qos Buffer fields
        // start enabled.
        m_jcmbQosSettings.setSelectedItem("Enable");

        // No blank item here. Disable, added first, is the default selection, and DoProcess sends
        // 0 for it.
        m_jcmbAISRDI.addItem("Disable");
        m_jcmbAISRDI.addItem("Enable");

        m_jcmbForceBridged.addItem("Disable");
        m_jcmbForceBridged.addItem("Enable");

        // The blank first item is the default selection, and DoProcess leaves the traffic type
        // unset while it is chosen. The same pattern holds for LCP echo, LCP magic,
        // authentication, OAM, encapsulation and priority below.
        m_jcmbTrafficType.addItem("");
        m_jcmbTrafficType.addItem("PPP");

        m_jcmbLCPEcho.addItem("");
        m_jcmbLCPEcho.addItem("on");
        m_jcmbLCPEcho.addItem("off");

        m_jcmbLCPMagic.addItem("");
        m_jcmbLCPMagic.addItem("on");
        m_jcmbLCPMagic.addItem("off");

        m_jcmbAuthScheme.addItem("");
        m_jcmbAuthScheme.addItem("none");
        m_jcmbAuthScheme.addItem("chap");
        m_jcmbAuthScheme.addItem("pap");
        m_jcmbAuthScheme.addItem("either");

        m_jcmbOAM.addItem("");
        m_jcmbOAM.addItem("Off");
        m_jcmbOAM.addItem("On");

        m_jcmbEncapsType.addItem("");
        m_jcmbEncapsType.addItem("llc-mux");
        m_jcmbEncapsType.addItem("vc-mux");

        // While the blank default is chosen, no priority is sent; every other item is sent as its
        // own text, numbers included.
        m_jcmbPriorityAllProtos.addItem("");
        m_jcmbPriorityAllProtos.addItem("0");
        m_jcmbPriorityAllProtos.addItem("1");
        m_jcmbPriorityAllProtos.addItem("2");
        m_jcmbPriorityAllProtos.addItem("3");
        m_jcmbPriorityAllProtos.addItem("4");
        m_jcmbPriorityAllProtos.addItem("5");
        m_jcmbPriorityAllProtos.addItem("6");
        m_jcmbPriorityAllProtos.addItem("7");
        m_jcmbPriorityAllProtos.addItem("control");
        m_jcmbPriorityAllProtos.addItem("high");
        m_jcmbPriorityAllProtos.addItem("low");
        m_jcmbPriorityAllProtos.addItem("medium");

    }
    /**
     * Builds the fixed widget tree. This panel holds m_jpnlMain, whose single column stacks the
     * name and category block, the rate block, the tabbed detail block and the button row. Labels,
     * sizes, tooltips and listeners are set here, but combo items and field validators are added
     * later by the constructor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        m_jpnlMain = new JPanel();
        m_jpnlInfo = new JPanel();
        m_jlblSrvName = new JLabel();
        m_jtxtSrvName = new JTextField();
        m_jlblSrvCategory = new JLabel();
        m_jcmbSrvCategory = new JComboBox();
        m_jpnlSrcCatInfo = new JPanel();
        m_jlblPCR = new JLabel();
        m_jlblSCR = new JLabel();
        m_jlblMBS = new JLabel();
        m_jlblQosSettings = new JLabel();
        m_jcmbQosSettings = new JComboBox();
        m_jtxtPCR = new JCTextField();
        m_jtxtSCR = new JCTextField();
        m_jtxtMBS = new JCTextField();
        m_jpnlSrvInfo = new JPanel();
        m_jtpSrvDetails = new JTabbedPane();
        m_jpnlQos = new JPanel();
        m_jlblQosLow = new JLabel();
        m_jlblQosMedium = new JLabel();
        m_jlblQosHigh = new JLabel();
        m_jlblQosControl = new JLabel();
        m_jlbllatency = new JLabel();
        m_jtxtQosLow = new JCTextField();
        m_jtxtQosHigh = new JCTextField();
        m_jtxtQosLatency = new JCTextField();
        m_jtxtQosMedium = new JCTextField();
        m_jtxtQosControl = new JCTextField();
        m_jpnlQosBuffer = new JPanel();
        m_jlblQosBufLow = new JLabel();
        m_jlblQosBufMedium = new JLabel();
        m_jlblQosBufHigh = new JLabel();
        m_jlblQosBufControl = new JLabel();
        m_jtxtQosBufLow = new JCTextField();
        m_jtxtQosBufHigh = new JCTextField();
        m_jtxtQosBufMedium = new JCTextField();
        m_jtxtQosBufControl = new JCTextField();
        m_jpnlPriority = new JPanel();
        m_jlblPriority = new JLabel();
        m_jcmbPriorityAllProtos = new JComboBox();
        m_jpnlPPP = new JPanel();
        m_jlblChapInterval = new JLabel();
        m_jlblLCPEcho = new JLabel();
        m_jlblMaxConfigure = new JLabel();
        m_jlblLCPMagic = new JLabel();
        m_jlblRetryInterval = new JLabel();
        m_jlblMaxFailure = new JLabel();
        m_jlblAuthScheme = new JLabel();
        m_jlblMaxTerminate = new JLabel();
        m_jtxtChapInterval = new JCTextField();
        m_jtxtRetryInterval = new JCTextField();
        m_jtxtMaxConfigure = new JCTextField();
        m_jtxtMaxFailure = new JCTextField();
        m_jtxtMaxTerminate = new JCTextField();
        m_jcmbAuthScheme = new JComboBox();
        m_jcmbLCPEcho = new JComboBox();
        m_jcmbLCPMagic = new JComboBox();
        m_jpnlOtherInfo = new JPanel();
        m_jlblTrafficType = new JLabel();
        m_jlblMACAddrLimit = new JLabel();
        m_jlblOAM = new JLabel();
        m_jlblAISRDISupport = new JLabel();
        m_jlblEncapsType = new JLabel();
        m_jlblForceBridged = new JLabel();
        m_jcmbAISRDI = new JComboBox();
        m_jcmbForceBridged = new JComboBox();
        m_jcmbTrafficType = new JComboBox();
        m_jtxtMACAddrLimit = new JCTextField();
        m_jcmbOAM = new JComboBox();
        m_jcmbEncapsType = new JComboBox();
        m_jpnlCommands = new JPanel();
        m_jbutCreate = new JButton();
        m_jbutClose = new JButton();
        // Each placement below gets a fresh constraints object, so no gridx, fill or anchor
        // setting carries over from one widget to the next.
        GridBagConstraints gridBagConstraints1;

        setLayout(new GridBagLayout());

        m_jpnlMain.setLayout(new GridBagLayout());

        // Titled etched border framing the whole form.
        m_jpnlMain.setBorder(new TitledBorder(new EtchedBorder(), "New Service Profile"));
        m_jpnlInfo.setLayout(new GridBagLayout());

        m_jpnlInfo.setBorder(new EtchedBorder());
        m_jlblSrvName.setText("Service Profile Name");
        // With gridx and gridy left at RELATIVE, the name label and name field take the first two
        // cells of row 0.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(5, 10, 5, 10);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlInfo.add(m_jlblSrvName, gridBagConstraints1);

        m_jtxtSrvName.setColumns(12);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(5, 10, 5, 10);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlInfo.add(m_jtxtSrvName, gridBagConstraints1);

        m_jlblSrvCategory.setText("Service Category");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(10, 10, 10, 10);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlInfo.add(m_jlblSrvCategory, gridBagConstraints1);

        // Every selection change re-runs the enable rules for PCR, SCR and MBS.
        m_jcmbSrvCategory.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jcmbSrvCategoryActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(5, 10, 5, 10);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlInfo.add(m_jcmbSrvCategory, gridBagConstraints1);

        // No gridx or gridy is set, so the info block takes the first cell of m_jpnlMain. Fill
        // BOTH with equal weights lets it grow in step with the other blocks.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 25.0;
        gridBagConstraints1.weighty = 25.0;
        m_jpnlMain.add(m_jpnlInfo, gridBagConstraints1);

        m_jpnlSrcCatInfo.setLayout(new GridBagLayout());

        m_jpnlSrcCatInfo.setBorder(new EtchedBorder());
        // The rate block is a four-column grid: PCR and Qos Settings on row 0, SCR and MBS on row
        // 1, each label followed by its input.
        m_jlblPCR.setText("PCR(cps)");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(10, 5, 10, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlSrcCatInfo.add(m_jlblPCR, gridBagConstraints1);

        m_jlblSCR.setText("SCR(cps)");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(10, 5, 10, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlSrcCatInfo.add(m_jlblSCR, gridBagConstraints1);

        m_jlblMBS.setText("MBS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(10, 5, 10, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlSrcCatInfo.add(m_jlblMBS, gridBagConstraints1);

        m_jlblQosSettings.setText("Qos Settings");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(10, 5, 10, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlSrcCatInfo.add(m_jlblQosSettings, gridBagConstraints1);

        m_jcmbQosSettings.setPreferredSize(new Dimension(88, 21));
        // Toggling this combo enables or disables every field on the Qos and Qos Buffer tabs.
        m_jcmbQosSettings.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jcmbQosSettingsActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(10, 5, 10, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlSrcCatInfo.add(m_jcmbQosSettings, gridBagConstraints1);

        m_jtxtPCR.setPreferredSize(new Dimension(88, 16));
        // The tooltip states the accepted range, and the matching validator is installed in
        // initKlgComponents. The SCR and MBS tooltips set just below are replaced by the category
        // handler on each selection.
        m_jtxtPCR.setToolTipText("Value between 0 and 1412828, inclusive");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(10, 5, 10, 5);
        m_jpnlSrcCatInfo.add(m_jtxtPCR, gridBagConstraints1);

        m_jtxtSCR.setPreferredSize(new Dimension(88, 16));
        m_jtxtSCR.setToolTipText("value between 87 and 1236224, inclusive");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(10, 5, 10, 5);
        m_jpnlSrcCatInfo.add(m_jtxtSCR, gridBagConstraints1);

        m_jtxtMBS.setPreferredSize(new Dimension(88, 16));
        m_jtxtMBS.setToolTipText("Value between 2 and 255, inclusive");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(10, 5, 10, 5);
        m_jpnlSrcCatInfo.add(m_jtxtMBS, gridBagConstraints1);

        // Rate block goes on row 1 of m_jpnlMain, directly under the info block.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 25.0;
        gridBagConstraints1.weighty = 25.0;
        m_jpnlMain.add(m_jpnlSrcCatInfo, gridBagConstraints1);

        m_jpnlSrvInfo.setLayout(new GridBagLayout());

        m_jpnlSrvInfo.setBorder(new EtchedBorder());
        m_jpnlQos.setLayout(new GridBagLayout());

        // The Qos tab is a four-column grid: low and medium on row 0, high and control on row 1,
        // and latency alone on row 2.
        m_jlblQosLow.setText("Low");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlQos.add(m_jlblQosLow, gridBagConstraints1);

        m_jlblQosMedium.setText("Medium");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlQos.add(m_jlblQosMedium, gridBagConstraints1);

        m_jlblQosHigh.setText("High");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlQos.add(m_jlblQosHigh, gridBagConstraints1);

        m_jlblQosControl.setText("Control");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlQos.add(m_jlblQosControl, gridBagConstraints1);

        m_jlbllatency.setText("Relative Latency");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        m_jpnlQos.add(m_jlbllatency, gridBagConstraints1);

        m_jtxtQosLow.setPreferredSize(new Dimension(110, 16));
        m_jtxtQosLow.setToolTipText("Value between 10 and 80, inclusive");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        m_jpnlQos.add(m_jtxtQosLow, gridBagConstraints1);

        m_jtxtQosHigh.setPreferredSize(new Dimension(110, 16));
        m_jtxtQosHigh.setToolTipText("Value between 10 and 80, inclusive");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        m_jpnlQos.add(m_jtxtQosHigh, gridBagConstraints1);

        m_jtxtQosLatency.setPreferredSize(new Dimension(110, 16));
        m_jtxtQosLatency.setToolTipText("Value between 1 and 100, inclusive");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        m_jpnlQos.add(m_jtxtQosLatency, gridBagConstraints1);

        m_jtxtQosMedium.setPreferredSize(new Dimension(110, 16));
        m_jtxtQosMedium.setToolTipText("Value between 10 and 80, inclusive");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        m_jpnlQos.add(m_jtxtQosMedium, gridBagConstraints1);

        m_jtxtQosControl.setPreferredSize(new Dimension(110, 16));
        m_jtxtQosControl.setToolTipText("Value between 10 and 80, inclusive");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        m_jpnlQos.add(m_jtxtQosControl, gridBagConstraints1);

        // Tabs appear in the order they are added: Qos, Qos Buffer, Priority Settings, PPP and
        // Other Information.
        m_jtpSrvDetails.addTab("Qos", m_jpnlQos);

        m_jpnlQosBuffer.setLayout(new GridBagLayout());

        // The Qos Buffer tab mirrors the weight layout: low and medium on row 0, high and control
        // on row 1.
        m_jlblQosBufLow.setText("Low");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlQosBuffer.add(m_jlblQosBufLow, gridBagConstraints1);

        m_jlblQosBufMedium.setText("Medium");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlQosBuffer.add(m_jlblQosBufMedium, gridBagConstraints1);

        m_jlblQosBufHigh.setText("High");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlQosBuffer.add(m_jlblQosBufHigh, gridBagConstraints1);

        m_jlblQosBufControl.setText("Control");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlQosBuffer.add(m_jlblQosBufControl, gridBagConstraints1);

        m_jtxtQosBufLow.setPreferredSize(new Dimension(110, 16));
        m_jtxtQosBufLow.setToolTipText("Value between 1514 and 50000, inclusive");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        m_jpnlQosBuffer.add(m_jtxtQosBufLow, gridBagConstraints1);

        m_jtxtQosBufHigh.setPreferredSize(new Dimension(110, 16));
        m_jtxtQosBufHigh.setToolTipText("Value between 1514 and 50000, inclusive");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        m_jpnlQosBuffer.add(m_jtxtQosBufHigh, gridBagConstraints1);

        m_jtxtQosBufMedium.setPreferredSize(new Dimension(110, 16));
        m_jtxtQosBufMedium.setToolTipText("Value between 1514 and 50000, inclusive");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        m_jpnlQosBuffer.add(m_jtxtQosBufMedium, gridBagConstraints1);

        m_jtxtQosBufControl.setPreferredSize(new Dimension(110, 16));
        m_jtxtQosBufControl.setToolTipText("Value between 1514 and 50000, inclusive");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        m_jpnlQosBuffer.add(m_jtxtQosBufControl, gridBagConstraints1);

        m_jtpSrvDetails.addTab("Qos Buffer", m_jpnlQosBuffer);

        // The Priority Settings tab holds one label and one combo side by side.
        m_jpnlPriority.setLayout(new GridBagLayout());

        m_jlblPriority.setText("Priority(all protocols)");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        m_jpnlPriority.add(m_jlblPriority, gridBagConstraints1);

        m_jcmbPriorityAllProtos.setMaximumSize(new Dimension(132, 21));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        m_jpnlPriority.add(m_jcmbPriorityAllProtos, gridBagConstraints1);

        m_jtpSrvDetails.addTab("Priority Settings", m_jpnlPriority);

        // The PPP tab has four rows of two label and input pairs. LCP echo and LCP magic are on
        // row 1, and the authentication scheme closes row 3.
        m_jpnlPPP.setLayout(new GridBagLayout());

        m_jlblChapInterval.setText("Chap Interval");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(5, 3, 5, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlPPP.add(m_jlblChapInterval, gridBagConstraints1);

        m_jlblLCPEcho.setText("LCP Echo");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(5, 3, 5, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlPPP.add(m_jlblLCPEcho, gridBagConstraints1);

        m_jlblMaxConfigure.setText("Max Configure");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.insets = new Insets(5, 3, 5, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlPPP.add(m_jlblMaxConfigure, gridBagConstraints1);

        m_jlblLCPMagic.setText("LCP Magic");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(5, 3, 5, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlPPP.add(m_jlblLCPMagic, gridBagConstraints1);

        m_jlblRetryInterval.setText("Retry Interval");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(5, 3, 5, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlPPP.add(m_jlblRetryInterval, gridBagConstraints1);

        m_jlblMaxFailure.setText("Max Failure");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.insets = new Insets(5, 3, 5, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlPPP.add(m_jlblMaxFailure, gridBagConstraints1);

        m_jlblAuthScheme.setText("Authentication Scheme");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.insets = new Insets(5, 3, 5, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlPPP.add(m_jlblAuthScheme, gridBagConstraints1);

        m_jlblMaxTerminate.setText("Max Terminate");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.insets = new Insets(5, 3, 5, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlPPP.add(m_jlblMaxTerminate, gridBagConstraints1);

        m_jtxtChapInterval.setPreferredSize(new Dimension(110, 16));
        m_jtxtChapInterval.setToolTipText("Value between 10 and 7200, inclusive");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(5, 3, 5, 3);
        m_jpnlPPP.add(m_jtxtChapInterval, gridBagConstraints1);

        m_jtxtRetryInterval.setPreferredSize(new Dimension(110, 16));
        m_jtxtRetryInterval.setToolTipText("Value between 1 and 7200, inclusive");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(5, 3, 5, 3);
        m_jpnlPPP.add(m_jtxtRetryInterval, gridBagConstraints1);

        m_jtxtMaxConfigure.setPreferredSize(new Dimension(110, 16));
        m_jtxtMaxConfigure.setToolTipText("value > 1");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.insets = new Insets(5, 3, 5, 3);
        m_jpnlPPP.add(m_jtxtMaxConfigure, gridBagConstraints1);

        m_jtxtMaxFailure.setPreferredSize(new Dimension(110, 16));
        m_jtxtMaxFailure.setToolTipText("value > 1");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.insets = new Insets(5, 3, 5, 3);
        m_jpnlPPP.add(m_jtxtMaxFailure, gridBagConstraints1);

        m_jtxtMaxTerminate.setPreferredSize(new Dimension(110, 16));
        m_jtxtMaxTerminate.setToolTipText("value > 1");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.insets = new Insets(5, 3, 5, 3);
        m_jpnlPPP.add(m_jtxtMaxTerminate, gridBagConstraints1);

        m_jcmbAuthScheme.setPreferredSize(new Dimension(110, 21));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.insets = new Insets(5, 3, 5, 3);
        m_jpnlPPP.add(m_jcmbAuthScheme, gridBagConstraints1);

        m_jcmbLCPEcho.setPreferredSize(new Dimension(110, 21));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(5, 3, 5, 3);
        m_jpnlPPP.add(m_jcmbLCPEcho, gridBagConstraints1);

        m_jcmbLCPMagic.setPreferredSize(new Dimension(110, 21));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(5, 3, 5, 3);
        m_jpnlPPP.add(m_jcmbLCPMagic, gridBagConstraints1);

        m_jtpSrvDetails.addTab("PPP", m_jpnlPPP);

        // The Other Information tab has three rows of two pairs: traffic type, OAM and
        // encapsulation on the left, and MAC limit, AIS/RDI and forced bridge on the right.
        m_jpnlOtherInfo.setLayout(new GridBagLayout());

        m_jlblTrafficType.setText("Traffic Type");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(5, 2, 5, 2);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlOtherInfo.add(m_jlblTrafficType, gridBagConstraints1);

        m_jlblMACAddrLimit.setText("MAC Address Limit");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(5, 2, 5, 2);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlOtherInfo.add(m_jlblMACAddrLimit, gridBagConstraints1);

        m_jlblOAM.setText("OAM");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(5, 2, 5, 2);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlOtherInfo.add(m_jlblOAM, gridBagConstraints1);

        m_jlblAISRDISupport.setText("AIS/RDI Support");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(5, 2, 5, 2);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlOtherInfo.add(m_jlblAISRDISupport, gridBagConstraints1);

        m_jlblEncapsType.setText("Encapsulation Type");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.insets = new Insets(5, 2, 5, 2);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlOtherInfo.add(m_jlblEncapsType, gridBagConstraints1);

        m_jlblForceBridged.setText("Forced Bridge Mode");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.insets = new Insets(5, 2, 5, 2);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlOtherInfo.add(m_jlblForceBridged, gridBagConstraints1);

        m_jcmbAISRDI.setPreferredSize(new Dimension(110, 21));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(5, 2, 5, 2);
        m_jpnlOtherInfo.add(m_jcmbAISRDI, gridBagConstraints1);

        m_jcmbForceBridged.setPreferredSize(new Dimension(110, 21));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.insets = new Insets(5, 2, 5, 2);
        m_jpnlOtherInfo.add(m_jcmbForceBridged, gridBagConstraints1);

        m_jcmbTrafficType.setPreferredSize(new Dimension(110, 21));
        m_jcmbTrafficType.setMinimumSize(new Dimension(110, 21));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(5, 2, 5, 2);
        m_jpnlOtherInfo.add(m_jcmbTrafficType, gridBagConstraints1);

        m_jtxtMACAddrLimit.setPreferredSize(new Dimension(110, 16));
        m_jtxtMACAddrLimit.setToolTipText("Value between 0 and 127, inclusive");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(5, 2, 5, 2);
        m_jpnlOtherInfo.add(m_jtxtMACAddrLimit, gridBagConstraints1);

        m_jcmbOAM.setPreferredSize(new Dimension(110, 21));
        m_jcmbOAM.setMinimumSize(new Dimension(110, 21));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(5, 2, 5, 2);
        m_jpnlOtherInfo.add(m_jcmbOAM, gridBagConstraints1);

        m_jcmbEncapsType.setPreferredSize(new Dimension(110, 21));
        m_jcmbEncapsType.setMinimumSize(new Dimension(110, 21));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.insets = new Insets(5, 2, 5, 2);
        m_jpnlOtherInfo.add(m_jcmbEncapsType, gridBagConstraints1);

        m_jtpSrvDetails.addTab("Other Information", m_jpnlOtherInfo);

        // The tabbed pane is the only child of m_jpnlSrvInfo and fills it in both directions.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 50.0;
        gridBagConstraints1.weighty = 20.0;
        m_jpnlSrvInfo.add(m_jtpSrvDetails, gridBagConstraints1);

        // The detail block sits on row 2 of m_jpnlMain, under the rate block on row 1.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 25.0;
        gridBagConstraints1.weighty = 25.0;
        m_jpnlMain.add(m_jpnlSrvInfo, gridBagConstraints1);

        m_jbutCreate.setText("Apply");
        // The button is labelled Apply and starts the background creation in
        // m_jbutCreateActionPerformed.
        m_jbutCreate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutCreateActionPerformed(evt);
            }
        });

        m_jpnlCommands.add(m_jbutCreate);

        m_jbutClose.setText("Close");
        // Close removes this panel from its container.
        m_jbutClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_jbutCloseActionPerformed(evt);
            }
        });

        m_jpnlCommands.add(m_jbutClose);

        // The button row fills only horizontally and has no vertical weight, so extra height goes
        // to the three blocks above it.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 25.0;
        m_jpnlMain.add(m_jpnlCommands, gridBagConstraints1);

        // m_jpnlMain fills this panel in both directions, with the largest weights in the panel.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 100.0;
        add(m_jpnlMain, gridBagConstraints1);

    }//GEN-END:initComponents

private void m_jtxtQosLowActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jtxtQosLowActionPerformed
}//GEN-LAST:event_m_jtxtQosLowActionPerformed

private void m_jcmbQosSettingsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jcmbQosSettingsActionPerformed
    // Matches the trimmed selection against Enable exactly; any other item, here only Disable,
    // turns off all nine fields. Disabling leaves typed values in place, but DoProcess ignores
    // them because it tests this combo rather than each field's enabled state.
    if( ((String) m_jcmbQosSettings.getSelectedItem()).trim().equals("Enable"))
    {
        m_jtxtQosLow.setEnabled(true);
        m_jtxtQosMedium.setEnabled(true);
        m_jtxtQosHigh.setEnabled(true);
        m_jtxtQosControl.setEnabled(true);
        m_jtxtQosLatency.setEnabled(true);
        m_jtxtQosBufLow.setEnabled(true);
        m_jtxtQosBufMedium.setEnabled(true);
        m_jtxtQosBufHigh.setEnabled(true);
        m_jtxtQosBufControl.setEnabled(true);
    }
    else
    {
        m_jtxtQosLow.setEnabled(false);
        m_jtxtQosMedium.setEnabled(false);
        m_jtxtQosHigh.setEnabled(false);
        m_jtxtQosControl.setEnabled(false);
        m_jtxtQosLatency.setEnabled(false);
        m_jtxtQosBufLow.setEnabled(false);
        m_jtxtQosBufMedium.setEnabled(false);
        m_jtxtQosBufHigh.setEnabled(false);
        m_jtxtQosBufControl.setEnabled(false);
    }
}//GEN-LAST:event_m_jcmbQosSettingsActionPerformed

private void m_jcmbSrvCategoryActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jcmbSrvCategoryActionPerformed
    // UBR and CBR, compared case-insensitively after trimming, keep only PCR enabled and give SCR
    // and MBS a not-available tooltip. ABR, NRT-VBR and RT-VBR enable all three and restore the
    // range tooltips. A value typed into SCR or MBS survives the switch, but DoProcess skips it
    // while the field is disabled.
    if( ((String) m_jcmbSrvCategory.getSelectedItem()).trim().equalsIgnoreCase("UBR") ||
        ((String) m_jcmbSrvCategory.getSelectedItem()).trim().equalsIgnoreCase("CBR"))
    {
        m_jtxtPCR.setEnabled(true);
        m_jtxtSCR.setEnabled(false);
        m_jtxtMBS.setEnabled(false);
        m_jtxtSCR.setToolTipText("Not Available with the selected Service Category.");
        m_jtxtMBS.setToolTipText("Not Available with the selected Service Category.");
    }
    else
    {
        m_jtxtPCR.setEnabled(true);
        m_jtxtSCR.setEnabled(true);
        m_jtxtMBS.setEnabled(true);
        m_jtxtSCR.setToolTipText("value between 87 and 1236224, inclusive");
        m_jtxtMBS.setToolTipText("value between 2 and 255, inclusive");
    }
}//GEN-LAST:event_m_jcmbSrvCategoryActionPerformed

/**
 * Detaches this panel from its container and refreshes the container. The parent must be a JPanel:
 * any other parent throws ClassCastException, and a panel that has already been removed has no
 * parent and throws NullPointerException.
 */
private void m_jbutCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutCloseActionPerformed
    JPanel parentPanel = (JPanel)this.getParent();
    parentPanel.remove(this);
    // updateUI reinstalls the container's look-and-feel delegate, and in Swing that also
    // revalidates and repaints it, so the space this panel held is laid out again.
    parentPanel.updateUI();
}//GEN-LAST:event_m_jbutCloseActionPerformed

/**
 * Registers a status entry, then hands the form to a SwingWorker. DoProcess builds a
 * ServiceProfile from the widgets, checks the Qos groups and submits it, returning success or a
 * message, and finished() turns that string into the final status. If a check fails, nothing is
 * sent.
 */
private void m_jbutCreateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_jbutCreateActionPerformed
    m_jlblStatus.setText("Processing Request, Please wait ...");
    // The id from getuniqueId() is turned into a String so the same key can be passed to both
    // addStatus and updateStatus.
    m_statusKey = m_statusPanel.getuniqueId()+"";
    m_statusData = new StatusData(m_statusKey, "Creating Service Profile");
    m_statusPanel.addStatus(m_statusData);
    // The worker must use this final copy. Another Apply before this one finishes overwrites
    // m_statusKey, and finished() would then update the newer entry and leave this one unresolved.
    final String statusKey = m_statusKey;

     SwingWorker worker = new SwingWorker()
     {
        public Object construct()
        {
            // The returned String is the value finished() later reads back through get().
            return DoProcess();
        }
        // Reads each widget in turn and fills the profile. Every early return carries a validation
        // message and skips defineServiceProfile, so a failed check sends nothing to the cache.
        private String DoProcess() {
            try
            {
                // Profile fields that no widget fills keep whatever value ServiceProfile gives
                // them when it is constructed.
                ServiceProfile srvProfile = new ServiceProfile();
                srvProfile.m_neName = m_neName;
                srvProfile.m_srvProfileName = m_jtxtSrvName.getText().trim();
                // The category text goes out exactly as listed in the combo, for example NRT-VBR.
                srvProfile.m_srvCategory = ((String) m_jcmbSrvCategory.getSelectedItem()).trim();

                // A null value keeps a key out of m_srvCatValues. SCR and MBS are also left out
                // while disabled, so a value typed into SCR or MBS before switching to UBR or
                // CBR is not put into the map.
                if( m_jtxtPCR.getValue() != null)
                {
                    // The value model holds an Integer, and its decimal text is stored, e.g. a PCR
                    // of 1000 becomes pcr=1000.
                    srvProfile.m_srvCatValues.put("pcr",m_jtxtPCR.getValue().toString());
                }
                if( m_jtxtSCR.getValue() != null && m_jtxtSCR.isEnabled())
                {
                    srvProfile.m_srvCatValues.put("scr",m_jtxtSCR.getValue().toString());
                }
                if( m_jtxtMBS.getValue() != null && m_jtxtMBS.isEnabled())
                {
                    srvProfile.m_srvCatValues.put("mbs",m_jtxtMBS.getValue().toString());
                }

                // Enable sends m_qosSettings as 1 and reads both Qos groups. Disable sends 0 and
                // leaves m_srvQos and m_srvQosBuffer as the profile created them.
                if( ((String) m_jcmbQosSettings.getSelectedItem()).trim().equals("Enable"))
                {
                    srvProfile.m_qosSettings = new Integer(1);

                    // Each weight is added only when its field holds a value, so the size of
                    // m_srvQos counts how many were filled in.
                    if( m_jtxtQosLow.getValue() != null)
                    {
                        srvProfile.m_srvQos.put("low",m_jtxtQosLow.getValue().toString());
                    }
                    if( m_jtxtQosMedium.getValue() != null)
                    {
                        srvProfile.m_srvQos.put("medium",m_jtxtQosMedium.getValue().toString());
                    }

                    if( m_jtxtQosHigh.getValue() != null)
                    {
                        srvProfile.m_srvQos.put("high",m_jtxtQosHigh.getValue().toString());
                    }
                    if( m_jtxtQosControl.getValue() != null)
                    {
                        srvProfile.m_srvQos.put("control",m_jtxtQosControl.getValue().toString());
                    }
                    if( m_jtxtQosLatency.getValue() != null)
                    {
                        srvProfile.m_srvQos.put("latency",m_jtxtQosLatency.getValue().toString());
                    }
                    // With latency filled in, all four weights are required but their sum is not
                    // checked. Without latency, an empty group passes, and a partial one fails on
                    // the first missing key in the order low, medium, high, control; with only
                    // high and control filled, the result is No Value for qos-low.
                    if( srvProfile.m_srvQos.containsKey("latency"))
                    {
                        if( !srvProfile.m_srvQos.containsKey("low"))
                            return "No Value for qos-low";
                        if( !srvProfile.m_srvQos.containsKey("medium"))
                            return "No Value for qos-medium";
                        if( !srvProfile.m_srvQos.containsKey("high"))
                            return "No Value for qos-high";
                        if( !srvProfile.m_srvQos.containsKey("control"))
                            return "No Value for qos-control";
                    }
                    else
                    {
                        //Check for values entered
                        if( srvProfile.m_srvQos.size() > 0 && !srvProfile.m_srvQos.containsKey("low"))
                            return "No Value for qos-low";
                        if( srvProfile.m_srvQos.size() > 0 && !srvProfile.m_srvQos.containsKey("medium"))
                            return "No Value for qos-medium";
                        if( srvProfile.m_srvQos.size() > 0 && !srvProfile.m_srvQos.containsKey("high"))
                            return "No Value for qos-high";
                        if( srvProfile.m_srvQos.size() > 0 && !srvProfile.m_srvQos.containsKey("control"))
                            return "No Value for qos-control";

                        // Reached only when all four weights were found non-null above. For
                        // example, 20 + 30 + 40 + 10 = 100 passes, while 25 + 30 + 40 + 10 = 105
                        // returns the message quoting 105. With each weight limited to 10 to 80,
                        // the sum can range from 40 to 320.
                        if (srvProfile.m_srvQos.size() > 0)
                        {
                            //check for the sum=100
                            int sum = Integer.parseInt( m_jtxtQosLow.getValue().toString()) +
                                Integer.parseInt( m_jtxtQosHigh.getValue().toString()) +
                                Integer.parseInt( m_jtxtQosMedium.getValue().toString()) +
                                Integer.parseInt( m_jtxtQosControl.getValue().toString());

                            // Returning here also skips the buffer checks, the remaining fields
                            // and the submission.
                            if(sum != 100)
                                return "Sum of qos-low, qos-medium, qos-high and qos-control is "+
                                    sum + " instead of 100.";
                        }
                    }

                    // Buffer sizes follow the same all-or-none rule as the weights, checked in the
                    // order low, medium, high, control, but their values are not summed.
                    if( m_jtxtQosBufLow.getValue() != null)
                    {
                        srvProfile.m_srvQosBuffer.put("low",m_jtxtQosBufLow.getValue().toString());
                    }
                    if( m_jtxtQosBufMedium.getValue() != null)
                    {
                        srvProfile.m_srvQosBuffer.put("medium",m_jtxtQosBufMedium.getValue().toString());
                    }
                    if( m_jtxtQosBufHigh.getValue() != null)
                    {
                        srvProfile.m_srvQosBuffer.put("high",m_jtxtQosBufHigh.getValue().toString());
                    }
                    if( m_jtxtQosBufControl.getValue() != null)
                    {
                        srvProfile.m_srvQosBuffer.put("control",m_jtxtQosBufControl.getValue().toString());
                    }
                    //Check for values entered
                    if( srvProfile.m_srvQosBuffer.size() > 0 &&
                        !srvProfile.m_srvQosBuffer.containsKey("low"))
                    {
                        return "No Value for qos-low";
                    }
                    if( srvProfile.m_srvQosBuffer.size() > 0 &&
                        !srvProfile.m_srvQosBuffer.containsKey("medium"))
                    {
                        return "No Value for qos-medium";
                    }
                    if( srvProfile.m_srvQosBuffer.size() > 0 &&
                        !srvProfile.m_srvQosBuffer.containsKey("high"))
                    {
                        return "No Value for qos-high";
                    }
                    if( srvProfile.m_srvQosBuffer.size() > 0 &&
                        !srvProfile.m_srvQosBuffer.containsKey("control"))
                    {
                        return "No Value for qos-control";
                    }
                }
                else
                {
                    // With Disable, whatever was typed on the Qos and Qos Buffer tabs is never
                    // read.
                    srvProfile.m_qosSettings = new Integer(0);
                }

                // The blank item leaves traffic type unset, and any other item is sent as its
                // text. toString on the selection relies on the combo always having one, which its
                // default first item provides.
                if( !m_jcmbTrafficType.getSelectedItem().toString().equals(""))
                {
                    srvProfile.m_trafficType = m_jcmbTrafficType.getSelectedItem().toString();
                }

                if( !m_jcmbEncapsType.getSelectedItem().toString().equals(""))
                {
                    srvProfile.m_encapsType = m_jcmbEncapsType.getSelectedItem().toString();
                }

                if( m_jtxtRetryInterval.getValue() != null)
                {
                    // The Integer is rebuilt from the value's text. Text that does not parse would
                    // throw NumberFormatException, which the catch below turns into the status
                    // message.
                    srvProfile.m_ppp_retry_interval = new Integer(
                        m_jtxtRetryInterval.getValue().toString());
                }
                if( m_jtxtChapInterval.getValue() != null)
                {
                    srvProfile.m_chap_interval = new Integer(
                        m_jtxtChapInterval.getValue().toString());
                }

                // Three-way mapping: blank leaves the field unset, on sends 1 and off sends 0. LCP
                // magic below uses the same rule.
                if( !m_jcmbLCPEcho.getSelectedItem().toString().equals(""))
                {
                    if( m_jcmbLCPEcho.getSelectedItem().toString().equals("on"))
                        srvProfile.m_ppp_lcp_echo = new Integer(1);
                    else
                        srvProfile.m_ppp_lcp_echo = new Integer(0);
                }
                if( !m_jcmbLCPMagic.getSelectedItem().toString().equals(""))
                {
                    if( m_jcmbLCPMagic.getSelectedItem().toString().equals("on"))
                        srvProfile.m_ppp_lcp_magic = new Integer(1);
                    else
                        srvProfile.m_ppp_lcp_magic = new Integer(0);
                }
                // Max configure, max failure and max terminate are each sent only when filled in.
                if( m_jtxtMaxConfigure.getValue() != null)
                {
                    srvProfile.m_ppp_max_configure = new Integer(
                        m_jtxtMaxConfigure.getValue().toString());
                }
                if( m_jtxtMaxFailure.getValue() != null)
                {
                    srvProfile.m_ppp_max_failure = new Integer(
                        m_jtxtMaxFailure.getValue().toString());
                }
                if( m_jtxtMaxTerminate.getValue() != null)
                {
                    srvProfile.m_ppp_max_terminate = new Integer(
                        m_jtxtMaxTerminate.getValue().toString());
                }

                // Forced bridge has no blank item, so it is always sent: 1 for Enable and 0 for
                // Disable.
                if( ((String) m_jcmbForceBridged.getSelectedItem()).trim().equals("Enable"))
                {
                    srvProfile.m_forceBridged = new Integer(1);
                }
                else
                {
                    srvProfile.m_forceBridged = new Integer(0);
                }
                // An authentication scheme such as chap or either is sent unchanged unless the
                // blank item is chosen.
                if( !m_jcmbAuthScheme.getSelectedItem().toString().equals(""))
                {
                    srvProfile.m_ppp_auth = m_jcmbAuthScheme.getSelectedItem().toString();
                }
                if( m_jtxtMACAddrLimit.getValue() != null)
                {
                    srvProfile.m_mac_addr_limit = new Integer(
                        m_jtxtMACAddrLimit.getValue().toString());
                }

                // Same always-sent rule as forced bridge: 1 for Enable and 0 for Disable.
                if( ((String) m_jcmbAISRDI.getSelectedItem()).trim().equals("Enable"))
                {
                    srvProfile.m_ais_rdi_support = new Integer(1);
                }
                else
                {
                    srvProfile.m_ais_rdi_support = new Integer(0);
                }

                // OAM is sent as the text Off or On, not as a number, unless blank.
                if( !m_jcmbOAM.getSelectedItem().toString().equals(""))
                {
                    srvProfile.m_oam = m_jcmbOAM.getSelectedItem().toString();
                }

                // Priority is sent as text, so choosing 3 sends the string 3, and control sends
                // control.
                if( !m_jcmbPriorityAllProtos.getSelectedItem().toString().equals(""))
                {
                    srvProfile.m_srvPriority = m_jcmbPriorityAllProtos.getSelectedItem().toString();
                }

                // Reached only when every check passed. An exception from this call, or from any
                // earlier step, goes to the catch below, so success is returned only when nothing
                // threw.
                cltCache.getATMCltCache().defineServiceProfile(m_neName,srvProfile);
                return "success";
            }
            catch(Exception e)
            {
                // The exception message, or the exception itself when it has no message, becomes
                // the result string that finished() shows in the status panel.
                return e.getMessage() != null ? e.getMessage() : e.toString();
            }
        }

        // Any result other than "success" (case-insensitive) is treated as failure and shown
        // verbatim. SUCCESS marks success and FAILED marks failure.
        public void finished()
        {
            // DoProcess returns a non-null String on every path, including the catch, so toString
            // here always has a value to act on.
            String result = get().toString();

            if(result.equalsIgnoreCase("success"))
            {
                // Ready replaces the wait text on the status bar.
                m_jlblStatus.setText("Ready");
                m_statusPanel.updateStatus(statusKey,StatusData.SUCCESS,
                    "Service profile Created successfully");
            }
            else
            {
                // The status bar shows a short fixed failure text while the status entry carries
                // the detail.
                m_jlblStatus.setText("Process Failed ");
                m_statusPanel.updateStatus(statusKey,StatusData.FAILED,
                    result);
            }
        }
     };

     // Starts the background work. The handler returns right away, and the status bar keeps the
     // wait text until finished() runs.
     worker.start();

}//GEN-LAST:event_m_jbutCreateActionPerformed

    /**
     * Observer callback. It casts the message to ClientMessage and dispatches on its command code:
     * 1 to the add handler, 2 to delete and 3 to modify, with other codes dropped. A param of any
     * other type throws ClassCastException.
     */
    public void update(Object param) {
        ClientMessage clientMesg = (ClientMessage) param;
        int sourceType = clientMesg.getType();
        int commandCode = clientMesg.getCommandCode();

        switch( commandCode )
        {
            case 1:
                processAddMessage(clientMesg);
                break;

            case 2:
                processDeleteMessage(clientMesg);
                break;
            case 3:
                processModifyMessage(clientMesg);
                break;

            default:
                break;
        }
    }
    /**
     * Casts the message key to RSObjectKey and returns early when it names an element other than
     * m_neName. A key of another type throws ClassCastException, and a null m_objectIdentifier
     * makes toString throw NullPointerException.
     */
    private void processAddMessage(ClientMessage clientMesg) {
        int sourceType = clientMesg.getType();
        RSObjectKey objectKey = (RSObjectKey) clientMesg.getKey();
        String neName = objectKey.m_neName;
        String objectType = objectKey.m_objectIdentifier.toString();
        if (!neName.equals(m_neName))
            return;
    }
    /**
     * Same key cast and element-name filter as the add handler, with the same exceptions on a key
     * of another type or a null identifier.
     */
    private void processDeleteMessage(ClientMessage clientMesg) {
        int sourceType = clientMesg.getType();
        RSObjectKey objectKey = (RSObjectKey)clientMesg.getKey();
        String neName = objectKey.m_neName;
        String objectType = objectKey.m_objectIdentifier.toString();
        if (!neName.equals(m_neName))
            return;
    }
    /**
     * Same key cast and element-name filter as the add and delete handlers.
     */
    private void processModifyMessage(ClientMessage clientMesg)
    {
        int sourceType = clientMesg.getType();
        RSObjectKey objectKey = (RSObjectKey) clientMesg.getKey();
        String neName = objectKey.m_neName;
        String objectType = objectKey.m_objectIdentifier.toString();
        if (!neName.equals(m_neName))
            return;
    }
    /**
     * Installs an integer validator and an Integer value model on each numeric field. The second
     * and third validator arguments repeat the ranges shown in the tooltips, and each model starts
     * with a null value, which DoProcess reads as not filled in. This must run after
     * initComponents, because it configures the fields created there.
     */
    private void initKlgComponents()
    {
        // Rate fields: PCR 0 to 1412828, SCR 87 to 1236224 and MBS 2 to 255, matching their
        // tooltips.
        m_jtxtPCR.setDataProperties(new DataProperties(new JCIntegerValidator(null, new Integer(0), new Integer(1412828), null, true, null, new Integer(1), "", false, false, false, null, new Integer(0)), new MutableValueModel(Integer.class, null), new JCInvalidInfo(false, JCInvalidInfo.RESTORE_VALID_DEFAULT, new Color(0, 0, 0, 255), new Color(255, 255, 255, 255))));
        m_jtxtSCR.setDataProperties(new DataProperties(new JCIntegerValidator(null, new Integer(87), new Integer(1236224), null, true, null, new Integer(1), "", false, false, false, null, new Integer(0)), new MutableValueModel(Integer.class, null), new JCInvalidInfo(false, JCInvalidInfo.RESTORE_VALID_DEFAULT, new Color(0, 0, 0, 255), new Color(255, 255, 255, 255))));
        m_jtxtMBS.setDataProperties(new DataProperties(new JCIntegerValidator(null, new Integer(2), new Integer(255), null, true, null, new Integer(1), "", false, false, false, null, new Integer(0)), new MutableValueModel(Integer.class, null), new JCInvalidInfo(false, JCInvalidInfo.RESTORE_VALID_DEFAULT, new Color(0, 0, 0, 255), new Color(255, 255, 255, 255))));
        // The four Qos weights take 10 to 80 each, so a valid total of 100 can be reached, e.g. 25
        // on each.
        m_jtxtQosLow.setDataProperties(new DataProperties(new JCIntegerValidator(null, new Integer(10), new Integer(80), null, true, null, new Integer(1), "", false, false, false, null, new Integer(0)), new MutableValueModel(Integer.class, null), new JCInvalidInfo(false, JCInvalidInfo.RESTORE_VALID_DEFAULT, new Color(0, 0, 0, 255), new Color(255, 255, 255, 255))));
        m_jtxtQosHigh.setDataProperties(new DataProperties(new JCIntegerValidator(null, new Integer(10), new Integer(80), null, true, null, new Integer(1), "", false, false, false, null, new Integer(0)), new MutableValueModel(Integer.class, null), new JCInvalidInfo(false, JCInvalidInfo.RESTORE_VALID_DEFAULT, new Color(0, 0, 0, 255), new Color(255, 255, 255, 255))));
        m_jtxtQosMedium.setDataProperties(new DataProperties(new JCIntegerValidator(null, new Integer(10), new Integer(80), null, true, null, new Integer(1), "", false, false, false, null, new Integer(0)), new MutableValueModel(Integer.class, null), new JCInvalidInfo(false, JCInvalidInfo.RESTORE_VALID_DEFAULT, new Color(0, 0, 0, 255), new Color(255, 255, 255, 255))));
        m_jtxtQosControl.setDataProperties(new DataProperties(new JCIntegerValidator(null, new Integer(10), new Integer(80), null, true, null, new Integer(1), "", false, false, false, null, new Integer(0)), new MutableValueModel(Integer.class, null), new JCInvalidInfo(false, JCInvalidInfo.RESTORE_VALID_DEFAULT, new Color(0, 0, 0, 255), new Color(255, 255, 255, 255))));
        // Relative latency takes 1 to 100; when present, it relaxes the sum check in DoProcess.
        m_jtxtQosLatency.setDataProperties(new DataProperties(new JCIntegerValidator(null, new Integer(1), new Integer(100), null, true, null, new Integer(1), "", false, false, false, null, new Integer(0)), new MutableValueModel(Integer.class, null), new JCInvalidInfo(false, JCInvalidInfo.RESTORE_VALID_DEFAULT, new Color(0, 0, 0, 255), new Color(255, 255, 255, 255))));
        // The four buffer sizes share the range 1514 to 50000.
        m_jtxtQosBufLow.setDataProperties(new DataProperties(new JCIntegerValidator(null, new Integer(1514), new Integer(50000), null, true, null, new Integer(1), "", false, false, false, null, new Integer(0)), new MutableValueModel(Integer.class, null), new JCInvalidInfo(false, JCInvalidInfo.RESTORE_VALID_DEFAULT, new Color(0, 0, 0, 255), new Color(255, 255, 255, 255))));
        m_jtxtQosBufHigh.setDataProperties(new DataProperties(new JCIntegerValidator(null, new Integer(1514), new Integer(50000), null, true, null, new Integer(1), "", false, false, false, null, new Integer(0)), new MutableValueModel(Integer.class, null), new JCInvalidInfo(false, JCInvalidInfo.RESTORE_VALID_DEFAULT, new Color(0, 0, 0, 255), new Color(255, 255, 255, 255))));
        m_jtxtQosBufMedium.setDataProperties(new DataProperties(new JCIntegerValidator(null, new Integer(1514), new Integer(50000), null, true, null, new Integer(1), "", false, false, false, null, new Integer(0)), new MutableValueModel(Integer.class, null), new JCInvalidInfo(false, JCInvalidInfo.RESTORE_VALID_DEFAULT, new Color(0, 0, 0, 255), new Color(255, 255, 255, 255))));
        m_jtxtQosBufControl.setDataProperties(new DataProperties(new JCIntegerValidator(null, new Integer(1514), new Integer(50000), null, true, null, new Integer(1), "", false, false, false, null, new Integer(0)), new MutableValueModel(Integer.class, null), new JCInvalidInfo(false, JCInvalidInfo.RESTORE_VALID_DEFAULT, new Color(0, 0, 0, 255), new Color(255, 255, 255, 255))));
        // Chap interval takes 10 to 7200, and retry interval below takes 1 to 7200.
        m_jtxtChapInterval.setDataProperties(new DataProperties(new JCIntegerValidator(null, new Integer(10), new Integer(7200), null, true, null, new Integer(1), "", false, false, false, null, new Integer(0)), new MutableValueModel(Integer.class, null), new JCInvalidInfo(false, JCInvalidInfo.RESTORE_VALID_DEFAULT, new Color(0, 0, 0, 255), new Color(255, 255, 255, 255))));
        m_jtxtRetryInterval.setDataProperties(new DataProperties(new JCIntegerValidator(null, new Integer(1), new Integer(7200), null, true, null, new Integer(1), "", false, false, false, null, new Integer(0)), new MutableValueModel(Integer.class, null), new JCInvalidInfo(false, JCInvalidInfo.RESTORE_VALID_DEFAULT, new Color(0, 0, 0, 255), new Color(255, 255, 255, 255))));
        // Max configure, max failure and max terminate share one setup: a range from 1 up to
        // Integer.MAX_VALUE, and a JCInvalidInfo built with the literal 3 where the other fields
        // pass RESTORE_VALID_DEFAULT.
        m_jtxtMaxConfigure.setDataProperties(new DataProperties(new JCIntegerValidator(null, new Integer(1), new Integer(Integer.MAX_VALUE), null, true, null, new Integer(1), "", false, false, false, null, new Integer(0)), new MutableValueModel(Integer.class, null), new JCInvalidInfo(false, 3, new Color(0, 0, 0, 255), new Color(255, 255, 255, 255))));
        m_jtxtMaxFailure.setDataProperties(new DataProperties(new JCIntegerValidator(null, new Integer(1), new Integer(Integer.MAX_VALUE), null, true, null, new Integer(1), "", false, false, false, null, new Integer(0)), new MutableValueModel(Integer.class, null), new JCInvalidInfo(false, 3, new Color(0, 0, 0, 255), new Color(255, 255, 255, 255))));
        m_jtxtMaxTerminate.setDataProperties(new DataProperties(new JCIntegerValidator(null, new Integer(1), new Integer(Integer.MAX_VALUE), null, true, null, new Integer(1), "", false, false, false, null, new Integer(0)), new MutableValueModel(Integer.class, null), new JCInvalidInfo(false, 3, new Color(0, 0, 0, 255), new Color(255, 255, 255, 255))));
        // The MAC address limit takes 0 to 127 and uses the same invalid-input setup as the rate
        // and Qos fields.
        m_jtxtMACAddrLimit.setDataProperties(new DataProperties(new JCIntegerValidator(null, new Integer(0), new Integer(127), null, true, null, new Integer(1), "", false, false, false, null, new Integer(0)), new MutableValueModel(Integer.class, null), new JCInvalidInfo(false, JCInvalidInfo.RESTORE_VALID_DEFAULT, new Color(0, 0, 0, 255), new Color(255, 255, 255, 255))));
    }
}
