/*
 * Builds a read-only view of one port's ATM interface settings on a named NE, with the NE and port
 * names in a top row, fourteen label and field pairs below, and Apply and Close buttons at the
 * bottom. The constructor stores its inputs, looks up the per-NE client cache, builds the Swing
 * layout and then starts a background load. The load reloads every port's settings for the NE and
 * picks this port's entry. Each entry is a table whose keys match the label texts, so each field
 * is filled by looking up its own label's text. Progress is reported twice: as text in the
 * caller's status label, and as an entry in the shared status panel that is created before the
 * load and updated under the same key when it ends.
 */
package com.talvazo.neoems.client.resources;

import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.SwingWorker;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel showing the ATM interface configuration of a port on an NE.
 */
public class ATMInterfaceConfigurationPanel extends JPanel {

    /**
     * Passed to NECltCache.instance to choose the cache and to reloadAllPortSettings as the NE to
     * query.
     */
    private String m_neName;
    /**
     * Key used to pick this port's entry out of the map of all port settings for the NE.
     */
    private String m_portName;
    /**
     * Per-NE cache obtained once in the constructor; loadPortSettings reaches the ATM settings
     * through it.
     */
    private NECltCache m_cltCache;
    /**
     * Status line owned by the caller; this panel only overwrites its text with progress, failure
     * or "Ready".
     */
    private JLabel m_jlblStatus;
    /**
     * Shared status panel; loadPortSettings adds one entry to it and later updates that entry by
     * key.
     */
    private StatusPanel m_statusPanel;
    /**
     * String form of the id taken from the status panel; the same value must be passed to
     * updateStatus so the entry added before the load is the one marked done or failed.
     */
    private String m_statusKey;
    /**
     * Entry added to the status panel at the start of the load; later changes go through
     * updateStatus with m_statusKey rather than through this object.
     */
    private StatusData m_statusData;

    /**
     * Component fields are created in initComponents, so none of them may be used before the
     * constructor has called it.
     */
    private javax.swing.JPanel mainPanel;
    private javax.swing.JPanel neInfoPanel;
    private javax.swing.JLabel neNameLabel;
    private javax.swing.JLabel portLabel;
    private javax.swing.JTextField m_jtxtNEName;
    private javax.swing.JTextField m_jtxtPort;
    /**
     * Holds the fourteen settings as seven rows of two pairs, with labels in columns 0 and 2 and
     * fields in columns 1 and 3.
     */
    private javax.swing.JPanel detailsPanel;
    /**
     * The text set on each of these labels in initComponents is also the key used to read its
     * value from the settings table, so changing a label's text changes which setting its field
     * shows.
     */
    private javax.swing.JLabel maxVpiBitsLabel;
    private javax.swing.JLabel locationIdLabel;
    private javax.swing.JLabel portTypeLabel;
    private javax.swing.JTextField maxVpiBitsField;
    private javax.swing.JTextField locationIdField;
    private javax.swing.JTextField portTypeField;
    private javax.swing.JLabel serviceDefinitionLabel;
    private javax.swing.JLabel mediaTypeLabel;
    private javax.swing.JLabel vcModeLabel;
    private javax.swing.JTextField serviceDefinitionField;
    private javax.swing.JTextField mediaTypeField;
    private javax.swing.JTextField vcModeField;
    private javax.swing.JLabel xmtClockSourceLabel;
    private javax.swing.JTextField xmtClockSourceField;
    private javax.swing.JLabel reservableBandwidthLabel;
    private javax.swing.JTextField reservableBandwidthField;
    private javax.swing.JLabel macAddressHopLabel;
    private javax.swing.JTextField macAddressHopField;
    private javax.swing.JLabel bandwidthOverrideLabel;
    private javax.swing.JTextField bandwidthOverrideField;
    private javax.swing.JLabel oamUpLabel;
    private javax.swing.JLabel atmAisRdiUpLabel;
    private javax.swing.JLabel oamDownLabel;
    private javax.swing.JTextField oamUpField;
    private javax.swing.JTextField oamDownField;
    private javax.swing.JTextField atmAisRdiUpField;
    private javax.swing.JLabel atmAisRdiDownLabel;
    private javax.swing.JTextField atmAisRdiDownField;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton applyButton;
    private javax.swing.JButton closeButton;


    /**
     * Order matters here: the cache must exist and initComponents must have built the fields
     * before initOtherComponents starts a load that reads the cache and writes to those fields.
     */
    public ATMInterfaceConfigurationPanel(String neName, String portName, JLabel jlblStatus, StatusPanel statusPanel) {
        super();
        m_neName = neName;
        m_portName = portName;
        m_jlblStatus = jlblStatus;
        m_statusPanel = statusPanel;
        // Done before any component is built so the background load in loadPortSettings always
        // sees a cache.
        m_cltCache = NECltCache.instance(m_neName);
        initComponents();
        // Fills the identity fields and starts the asynchronous load; the constructor returns
        // before any settings arrive.
        initOtherComponents();
    }

    private void initOtherComponents() {
        m_jtxtNEName.setText(m_neName);
        m_jtxtPort.setText(m_portName);
        // Returns right after starting the worker, so the detail fields stay empty until finished
        // runs.
        loadPortSettings();
    }

    /**
     * Fills the detail fields from the port's settings, which ATMCltCache.reloadAllPortSettings
     * keys by the fields' label texts.
     */
    private void loadPortSettings() {
        // Set before the worker starts so the user sees progress while the reload is pending.
        m_jlblStatus.setText("Processing Request, Please wait ...");
        // Concatenating with "" turns the id from the status panel into the String key that
        // addStatus and the two later updateStatus calls share.
        m_statusKey = m_statusPanel.getuniqueId() + "";
        m_statusData = new StatusData(m_statusKey, "Getting ATM Interface Configuration");
        // The entry must be added before the worker starts, since finished updates it by
        // m_statusKey and expects it to exist.
        m_statusPanel.addStatus(m_statusData);
        // construct does the reload, and the object it returns is what finished reads through
        // get(); a Hashtable means success and anything else is shown as a failure message.
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                try {
                    // Reloads the settings of every port on the NE and keeps only the entry for
                    // m_portName; a port with no entry gives null.
                    Object settings = m_cltCache.getATMCltCache().reloadAllPortSettings(m_neName).get(m_portName);
                    // A missing port is turned into a String, so finished treats it as a failure
                    // and shows "Process Failed : Please select an ATM port".
                    return (settings != null) ? settings : "Please select an ATM port";
                } catch (OperationFailedException e) {
                    // A failed reload becomes its message text, which finished reports through the
                    // same failure branch.
                    return e.getMessage();
                }
            }

            public void finished() {
                // Reads back the object construct returned: either a settings table or a failure
                // message.
                Object result = get();
                // Only a Hashtable counts as success; the String messages from construct and any
                // other type go to the else branch.
                if (result instanceof Hashtable) {
                    // This array and the fields array are parallel, so index i of each must refer
                    // to the same setting; their order differs from the on-screen order, which is
                    // set by gridx and gridy, not by position here.
                    JLabel[] labels = {maxVpiBitsLabel, locationIdLabel, portTypeLabel, serviceDefinitionLabel, mediaTypeLabel,
                            vcModeLabel, xmtClockSourceLabel, reservableBandwidthLabel, macAddressHopLabel, bandwidthOverrideLabel,
                            oamUpLabel, oamDownLabel, atmAisRdiUpLabel, atmAisRdiDownLabel};
                    // Same order as labels: for example, index 0 pairs the "Max VPI Bits" label
                    // with maxVpiBitsField, and index 11 pairs "OAM Down" with oamDownField.
                    JTextField[] fields = {maxVpiBitsField, locationIdField, portTypeField, serviceDefinitionField, mediaTypeField,
                            vcModeField, xmtClockSourceField, reservableBandwidthField, macAddressHopField, bandwidthOverrideField,
                            oamUpField, oamDownField, atmAisRdiUpField, atmAisRdiDownField};
                    // Each field gets the table value stored under its label's text; for i = 0 the
                    // lookup key is "Max VPI Bits", and a key absent from the table yields null,
                    // which setText shows as an empty field.
                    for (int i = 0; i < labels.length; i++)
                        fields[i].setText((String) ((Hashtable) result).get(labels[i].getText()));
                    // Restores the caller's status line once all fourteen fields have been
                    // written.
                    m_jlblStatus.setText("Ready");
                    // Marks the status panel entry as successful, with an empty message since
                    // there is nothing further to report.
                    m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "");
                } else {
                    // The result is either "Please select an ATM port" or the reload's error
                    // message, prefixed for the status line.
                    m_jlblStatus.setText("Process Failed : " + result);
                    // Marks the same entry as failed, carrying the message text.
                    m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, result.toString());
                }
            }
        };
        // Starts the worker; loadPortSettings returns at once and does not wait for the result.
        worker.start();
    }

    /**
     * Builds the whole component tree: this panel holds a titled mainPanel whose single column has
     * the NE and port row at gridy 0, the settings grid at gridy 1 and the buttons at gridy 2.
     */
    private void initComponents() {
        mainPanel = new javax.swing.JPanel();
        neInfoPanel = new javax.swing.JPanel();
        neNameLabel = new javax.swing.JLabel();
        portLabel = new javax.swing.JLabel();
        m_jtxtNEName = new javax.swing.JTextField();
        m_jtxtPort = new javax.swing.JTextField();
        detailsPanel = new javax.swing.JPanel();
        maxVpiBitsLabel = new javax.swing.JLabel();
        locationIdLabel = new javax.swing.JLabel();
        portTypeLabel = new javax.swing.JLabel();
        maxVpiBitsField = new javax.swing.JTextField();
        locationIdField = new javax.swing.JTextField();
        portTypeField = new javax.swing.JTextField();
        serviceDefinitionLabel = new javax.swing.JLabel();
        mediaTypeLabel = new javax.swing.JLabel();
        vcModeLabel = new javax.swing.JLabel();
        serviceDefinitionField = new javax.swing.JTextField();
        mediaTypeField = new javax.swing.JTextField();
        vcModeField = new javax.swing.JTextField();
        xmtClockSourceLabel = new javax.swing.JLabel();
        xmtClockSourceField = new javax.swing.JTextField();
        reservableBandwidthLabel = new javax.swing.JLabel();
        reservableBandwidthField = new javax.swing.JTextField();
        macAddressHopLabel = new javax.swing.JLabel();
        macAddressHopField = new javax.swing.JTextField();
        bandwidthOverrideLabel = new javax.swing.JLabel();
        bandwidthOverrideField = new javax.swing.JTextField();
        oamUpLabel = new javax.swing.JLabel();
        atmAisRdiUpLabel = new javax.swing.JLabel();
        oamDownLabel = new javax.swing.JLabel();
        oamUpField = new javax.swing.JTextField();
        oamDownField = new javax.swing.JTextField();
        atmAisRdiUpField = new javax.swing.JTextField();
        atmAisRdiDownLabel = new javax.swing.JLabel();
        atmAisRdiDownField = new javax.swing.JTextField();
        buttonPanel = new javax.swing.JPanel();
        applyButton = new javax.swing.JButton();
        closeButton = new javax.swing.JButton();

        // A new GridBagConstraints is created before each add, so every property starts at its
        // default and no earlier gridx, fill, anchor or weight carries over to the next component.
        GridBagConstraints gridBagConstraints17;

        // This panel holds only mainPanel, laid out with GridBagLayout so mainPanel can be
        // stretched by its weights.
        setLayout(new java.awt.GridBagLayout());

        mainPanel.setLayout(new java.awt.GridBagLayout());

        mainPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "ATM Interface Configuration"));
        neInfoPanel.setLayout(new java.awt.GridBagLayout());

        // Fixed preferred sizes in pixels set how much room the NE and port row asks for before
        // any weights share out extra space.
        neInfoPanel.setPreferredSize(new java.awt.Dimension(313, 76));
        neInfoPanel.setBorder(new javax.swing.border.TitledBorder(""));
        neNameLabel.setText("NE Name");
        // No gridx or gridy is set here, so the default relative placement puts the "NE Name"
        // label in cell 0,0 of neInfoPanel as its first component.
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.insets = new Insets(10, 5, 10, 5);
        neInfoPanel.add(neNameLabel, gridBagConstraints17);

        portLabel.setText("Port");
        gridBagConstraints17 = new GridBagConstraints();
        // Added before the NE name field, but the explicit gridx keeps the order across the row as
        // label, name field, port label, port field in columns 0 to 3.
        gridBagConstraints17.gridx = 2;
        gridBagConstraints17.gridy = 0;
        gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.insets = new Insets(10, 5, 10, 5);
        neInfoPanel.add(portLabel, gridBagConstraints17);

        // Read-only because it only shows which NE the settings belong to; initOtherComponents
        // fills it from m_neName.
        m_jtxtNEName.setEditable(false);
        m_jtxtNEName.setColumns(10);
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 0;
        gridBagConstraints17.insets = new Insets(10, 5, 10, 5);
        neInfoPanel.add(m_jtxtNEName, gridBagConstraints17);

        // Read-only for the same reason, showing m_portName.
        m_jtxtPort.setEditable(false);
        m_jtxtPort.setColumns(10);
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 3;
        gridBagConstraints17.gridy = 0;
        gridBagConstraints17.insets = new Insets(10, 5, 10, 5);
        neInfoPanel.add(m_jtxtPort, gridBagConstraints17);

        // Row 0 of mainPanel; horizontal fill with weightx stretches the row to the panel width,
        // but it gets no extra height since weighty is left at 0.
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 0;
        gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.weightx = 25.0;
        mainPanel.add(neInfoPanel, gridBagConstraints17);

        // Labels and fields are all anchored WEST with small insets so each column lines up on its
        // left edge.
        detailsPanel.setLayout(new java.awt.GridBagLayout());

        detailsPanel.setPreferredSize(new java.awt.Dimension(453, 85));
        detailsPanel.setBorder(new javax.swing.border.EtchedBorder());
        // Row 0, column 0; this text is also the key for maxVpiBitsField's value in the settings
        // table.
        maxVpiBitsLabel.setText("Max VPI Bits");
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 0;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(maxVpiBitsLabel, gridBagConstraints17);

        locationIdLabel.setText("Location ID");
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(locationIdLabel, gridBagConstraints17);

        portTypeLabel.setText("Port Type");
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 2;
        gridBagConstraints17.gridy = 0;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(portTypeLabel, gridBagConstraints17);

        // Unlike the NE and port fields, the detail fields are not set read-only, so their text
        // can be edited.
        maxVpiBitsField.setColumns(10);
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 0;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(maxVpiBitsField, gridBagConstraints17);

        locationIdField.setColumns(10);
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(locationIdField, gridBagConstraints17);

        portTypeField.setColumns(10);
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 3;
        gridBagConstraints17.gridy = 0;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(portTypeField, gridBagConstraints17);

        // Row 1, column 2, beside Location ID; its text is the lookup key for
        // serviceDefinitionField.
        serviceDefinitionLabel.setText("Service Definition");
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 2;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(serviceDefinitionLabel, gridBagConstraints17);

        mediaTypeLabel.setText("Media Type");
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 2;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(mediaTypeLabel, gridBagConstraints17);

        vcModeLabel.setText("VC Mode");
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 2;
        gridBagConstraints17.gridy = 2;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(vcModeLabel, gridBagConstraints17);

        serviceDefinitionField.setColumns(10);
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 3;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(serviceDefinitionField, gridBagConstraints17);

        mediaTypeField.setColumns(10);
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 2;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(mediaTypeField, gridBagConstraints17);

        vcModeField.setColumns(10);
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 3;
        gridBagConstraints17.gridy = 2;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(vcModeField, gridBagConstraints17);

        // Row 3 starts the second half of the grid: Xmt Clock Source beside Reservable Bandwidth,
        // then MAC Address Hop beside Bandwidth Override in row 4.
        xmtClockSourceLabel.setText("Xmt Clock Source");
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 3;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(xmtClockSourceLabel, gridBagConstraints17);

        xmtClockSourceField.setColumns(10);
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 3;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(xmtClockSourceField, gridBagConstraints17);

        reservableBandwidthLabel.setText("Reservable Bandwidth");
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 2;
        gridBagConstraints17.gridy = 3;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(reservableBandwidthLabel, gridBagConstraints17);

        reservableBandwidthField.setColumns(10);
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 3;
        gridBagConstraints17.gridy = 3;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(reservableBandwidthField, gridBagConstraints17);

        macAddressHopLabel.setText("MAC Address Hop");
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 4;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(macAddressHopLabel, gridBagConstraints17);

        macAddressHopField.setColumns(10);
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 4;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(macAddressHopField, gridBagConstraints17);

        bandwidthOverrideLabel.setText("Bandwidth Override");
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 2;
        gridBagConstraints17.gridy = 4;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(bandwidthOverrideLabel, gridBagConstraints17);

        bandwidthOverrideField.setColumns(10);
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 3;
        gridBagConstraints17.gridy = 4;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(bandwidthOverrideField, gridBagConstraints17);

        // Rows 5 and 6 pair the up and down variants: OAM Up and OAM Down in row 5, ATM AIS/RDI Up
        // and Down in row 6.
        oamUpLabel.setText("OAM Up");
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 5;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(oamUpLabel, gridBagConstraints17);

        // Added before the OAM Down label, but its gridy of 6 still places it in the last row.
        atmAisRdiUpLabel.setText("ATM AIS/RDI Up");
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 6;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(atmAisRdiUpLabel, gridBagConstraints17);

        oamDownLabel.setText("OAM Down");
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 2;
        gridBagConstraints17.gridy = 5;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(oamDownLabel, gridBagConstraints17);

        oamUpField.setColumns(10);
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 5;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(oamUpField, gridBagConstraints17);

        oamDownField.setColumns(10);
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 3;
        gridBagConstraints17.gridy = 5;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(oamDownField, gridBagConstraints17);

        atmAisRdiUpField.setColumns(10);
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 6;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(atmAisRdiUpField, gridBagConstraints17);

        atmAisRdiDownLabel.setText("ATM AIS/RDI Down");
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 2;
        gridBagConstraints17.gridy = 6;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(atmAisRdiDownLabel, gridBagConstraints17);

        atmAisRdiDownField.setColumns(10);
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 3;
        gridBagConstraints17.gridy = 6;
        gridBagConstraints17.insets = new Insets(5, 1, 5, 1);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        detailsPanel.add(atmAisRdiDownField, gridBagConstraints17);

        // The only child of mainPanel with a nonzero weighty, so all extra vertical space goes to
        // the settings grid, which fills it in both directions.
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.fill = GridBagConstraints.BOTH;
        gridBagConstraints17.weightx = 25.0;
        gridBagConstraints17.weighty = 40.0;
        mainPanel.add(detailsPanel, gridBagConstraints17);

        // buttonPanel keeps JPanel's default flow layout, so the two buttons sit side by side in
        // the order they are added.
        applyButton.setText("Apply");
        buttonPanel.add(applyButton);

        closeButton.setText("Close");
        buttonPanel.add(closeButton);

        // Row 2, below the settings grid; it stretches horizontally but gets no extra height.
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 2;
        gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.weightx = 15.0;
        mainPanel.add(buttonPanel, gridBagConstraints17);

        // With fill BOTH and nonzero weights, mainPanel, the only child, grows with this panel in
        // both directions.
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.fill = GridBagConstraints.BOTH;
        gridBagConstraints17.weightx = 25.0;
        gridBagConstraints17.weighty = 25.0;
        add(mainPanel, gridBagConstraints17);
    }
}
