/*
 * Builds a read-only Swing form that shows system settings in three titled groups (Inventory,
 * Alarms, Events) stacked top to bottom, each a grid of label and input pairs. Settings go in and
 * out through a Hashtable keyed by the string constants below: setValues copies each present entry
 * into its field, and getValues reads every field back into a new table. The constructor lays out
 * all widgets first, then fills the two caching combo boxes with True and False and disables every
 * input; no call in this class enables them again. The combo item order is the link between both
 * methods, since True must sit at index 0.
 */
package com.talvazo.neoems.client.resources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * This panel is used to display system system information.
 *
 */
public class SystemSystemPanel extends JPanel
{

    /**
     * The inventory max connections attribute key.
     */
    public static final String MaxConnections = "1";

    /**
     * The inventory records per connection attribute key.
     */
    public static final String RecordsperConnection = "2";

    /**
     * The alarm processing channels attribute key.
     */
    public static final String AlarmProcessingChannels = "3";

    /**
     * The alarm max database connections attribute key.
     */
    public static final String AlarmMaxDBConnections = "4";

    /**
     * The alarm caching attribute key.
     */
    public static final String AlarmCaching = "5";

    /**
     * The alarm history duration attribute key.
     */
    public static final String AlarmHistoryDuration = "6";

    /**
     * The alarm schedule interval attribute key.
     */
    public static final String AlarmScheduleInterval = "7";

    /**
     * The event max database connections attribute key.
     */
    public static final String EventMaxDBConnections = "8";

    /**
     * The event caching attribute key.
     */
    public static final String EventCaching = "9";

    /**
     * The event history duration attribute key.
     */
    public static final String EventHistoryDuration = "10";

    /**
     * The event schedule interval attribute key.
     */
    public static final String EventScheduleInteval = "11";

    /**
     * Constructor.
     */
    public SystemSystemPanel()
    {
        super();
        // Order matters: initComponents creates the combo boxes and text fields that
        // initOtherComponents fills and disables, so swapping these calls would throw a
        // NullPointerException.
        initComponents();
        initOtherComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()
    {
        // Every widget is created before any layout work so that the later add calls and
        // constraint setup can refer to all of them freely.
        m_jpnlInventory = new javax.swing.JPanel();
        m_jlblMaxConnections = new javax.swing.JLabel();
        m_jlblRecordsperConnection = new javax.swing.JLabel();
        m_jtxtMaxConnections = new javax.swing.JTextField();
        m_jtxtRecordsperConnection = new javax.swing.JTextField();
        jPanel1 = new javax.swing.JPanel();
        m_jpnlAlarms = new javax.swing.JPanel();
        m_jlblAlarmProcessingChannels = new javax.swing.JLabel();
        m_jtxtAlarmProcessingChannels = new javax.swing.JTextField();
        m_jlblAlarmMaxDBConnections = new javax.swing.JLabel();
        m_jtxtAlarmMaxDBConnections = new javax.swing.JTextField();
        m_jlblAlarmCaching = new javax.swing.JLabel();
        m_jcmbAlarmCaching = new javax.swing.JComboBox();
        m_jlblAlarmHistoryDuration = new javax.swing.JLabel();
        m_jtxtAlarmHistoryDuration = new javax.swing.JTextField();
        m_jlblAlarmScheduleInterval = new javax.swing.JLabel();
        m_jtxtAlarmScheduleInterval = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        m_jpnlEvents = new javax.swing.JPanel();
        m_jlblEventMaxDBConnections = new javax.swing.JLabel();
        m_jtxtEventMaxDBConnections = new javax.swing.JTextField();
        m_jlblEventCaching = new javax.swing.JLabel();
        m_jcmbEventCaching = new javax.swing.JComboBox();
        m_jlblEventHistoryDuration = new javax.swing.JLabel();
        m_jtxtEventHistoryDuration = new javax.swing.JTextField();
        m_jlblEventScheduleInteval = new javax.swing.JLabel();
        m_jtxtEventScheduleInterval = new javax.swing.JTextField();
        jPanel3 = new javax.swing.JPanel();

        // The outer panel holds the three group panels in column 0, at rows 0, 1 and 2.
        setLayout(new java.awt.GridBagLayout());

        m_jpnlInventory.setLayout(new GridBagLayout());

        m_jpnlInventory.setBorder(new javax.swing.border.TitledBorder(
            "Inventory"));
        // Setting preferred, minimum and maximum to the same 170 by 17 size pins the label so
        // GridBagLayout neither squeezes nor stretches it.
        m_jlblMaxConnections.setPreferredSize(new java.awt.Dimension(170, 17));
        m_jlblMaxConnections.setMinimumSize(new java.awt.Dimension(170, 17));
        m_jlblMaxConnections.setText("Max. Connections");
        m_jlblMaxConnections.setMaximumSize(new java.awt.Dimension(170, 17));
        // A new constraints object is made for each component so that settings from the previous
        // component, such as fill or weight, do not carry over; every later block repeats this
        // reset.
        GridBagConstraints l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 0;
        l_gridBagConstraints.gridy = 0;

        // The 20 pixel left inset indents the first column inside the titled border; the WEST
        // anchor keeps the label left aligned in its cell.
        l_gridBagConstraints.insets = new java.awt.Insets(5, 20, 5, 5);
        l_gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        m_jpnlInventory.add(m_jlblMaxConnections, l_gridBagConstraints);

        // This label goes into column 2 of row 0, so the inventory group shows two label and field
        // pairs side by side; its 15 pixel left inset separates it from the first pair's field.
        m_jlblRecordsperConnection.setPreferredSize(new java.awt.Dimension(180,
            17));
        m_jlblRecordsperConnection.setMinimumSize(new java.awt.Dimension(180,
            17));
        m_jlblRecordsperConnection.setText("Records per Connection");
        m_jlblRecordsperConnection.setMaximumSize(new java.awt.Dimension(180,
            17));
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 2;
        l_gridBagConstraints.gridy = 0;

        l_gridBagConstraints.insets = new java.awt.Insets(5, 15, 5, 5);
        l_gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        m_jpnlInventory.add(m_jlblRecordsperConnection, l_gridBagConstraints);

        m_jtxtMaxConnections.setPreferredSize(new java.awt.Dimension(70, 17));
        m_jtxtMaxConnections.setMinimumSize(new java.awt.Dimension(70, 17));
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 1;
        l_gridBagConstraints.gridy = 0;

        // A left inset of 0 puts the field right against its label in column 0.
        l_gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 5);
        l_gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        m_jpnlInventory.add(m_jtxtMaxConnections, l_gridBagConstraints);

        m_jtxtRecordsperConnection
            .setPreferredSize(new java.awt.Dimension(70, 17));
        m_jtxtRecordsperConnection
            .setMinimumSize(new java.awt.Dimension(70, 17));
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 3;
        l_gridBagConstraints.gridy = 0;

        l_gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 5);
        l_gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        m_jpnlInventory.add(m_jtxtRecordsperConnection, l_gridBagConstraints);

        // The filler panel keeps default constraints except fill and weight; with the default
        // RELATIVE position it lands after the last component added, and its weightx of 100 soaks
        // up all spare width so the label and field columns stay packed to the left.
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        l_gridBagConstraints.weightx = 100.0;

        m_jpnlInventory.add(jPanel1, l_gridBagConstraints);

        // The inventory group fills row 0 of the outer panel. Each group has weighty 100, so spare
        // height is split equally, one third to each group; all share column 0, so any nonzero
        // weightx (30 here, 35 for the others) hands that column all the spare width.
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 0;
        l_gridBagConstraints.gridy = 0;
        l_gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;

        l_gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        l_gridBagConstraints.weightx = 30.0;
        l_gridBagConstraints.weighty = 100.0;

        add(m_jpnlInventory, l_gridBagConstraints);

        m_jpnlAlarms.setLayout(new GridBagLayout());

        // The alarm grid has three rows: row 0 holds Max DB Connections and History Duration, row
        // 1 holds Alarm Caching and Schedule Interval, and row 2 holds Processing Channels.
        // Processing Channels is built first here, but gridy 2 still places it last.
        m_jpnlAlarms.setBorder(new javax.swing.border.TitledBorder("Alarms"));
        m_jlblAlarmProcessingChannels.setPreferredSize(new java.awt.Dimension(
            170, 17));
        m_jlblAlarmProcessingChannels.setText("Processing Channels");
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 0;
        l_gridBagConstraints.gridy = 2;

        // Rows after the first use a top inset of 0 because the 5 pixel bottom inset of the row
        // above already gives the gap; row 0 uses a top inset of 5 to clear the border title.
        l_gridBagConstraints.insets = new java.awt.Insets(0, 20, 5, 5);
        l_gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        m_jpnlAlarms.add(m_jlblAlarmProcessingChannels, l_gridBagConstraints);

        m_jtxtAlarmProcessingChannels.setPreferredSize(new java.awt.Dimension(
            70, 17));
        m_jtxtAlarmProcessingChannels.setMinimumSize(new java.awt.Dimension(70,
            17));
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 1;
        l_gridBagConstraints.gridy = 2;

        l_gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        l_gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        m_jpnlAlarms.add(m_jtxtAlarmProcessingChannels, l_gridBagConstraints);

        // This label asks for only 150 pixels, but column 0 takes the widest preferred size in it,
        // 170 from Processing Channels, so the labels still line up.
        m_jlblAlarmMaxDBConnections.setPreferredSize(new java.awt.Dimension(
            150, 17));
        m_jlblAlarmMaxDBConnections.setText("Max. DB Connections");
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 0;
        l_gridBagConstraints.gridy = 0;

        l_gridBagConstraints.insets = new java.awt.Insets(5, 20, 5, 5);
        l_gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        m_jpnlAlarms.add(m_jlblAlarmMaxDBConnections, l_gridBagConstraints);

        m_jtxtAlarmMaxDBConnections.setPreferredSize(new java.awt.Dimension(70,
            17));
        m_jtxtAlarmMaxDBConnections.setMinimumSize(new java.awt.Dimension(70,
            17));
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 1;
        l_gridBagConstraints.gridy = 0;

        l_gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 5);
        l_gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        m_jpnlAlarms.add(m_jtxtAlarmMaxDBConnections, l_gridBagConstraints);

        m_jlblAlarmCaching.setPreferredSize(new java.awt.Dimension(150, 17));
        m_jlblAlarmCaching.setText("Alarm Caching");
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 0;
        l_gridBagConstraints.gridy = 1;

        l_gridBagConstraints.insets = new java.awt.Insets(0, 20, 5, 5);
        l_gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        m_jpnlAlarms.add(m_jlblAlarmCaching, l_gridBagConstraints);

        // The combo box is given the same 70 pixel preferred width as the text fields so column 1
        // stays even.
        m_jcmbAlarmCaching.setPreferredSize(new java.awt.Dimension(70, 17));
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 1;
        l_gridBagConstraints.gridy = 1;

        l_gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        l_gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        m_jpnlAlarms.add(m_jcmbAlarmCaching, l_gridBagConstraints);

        // The right-hand label column (gridx 2) uses a fixed 180 by 17 size, matching the Records
        // per Connection label, so the second pair lines up across the Inventory, Alarms and
        // Events groups.
        m_jlblAlarmHistoryDuration.setPreferredSize(new java.awt.Dimension(180,
            17));
        m_jlblAlarmHistoryDuration.setMinimumSize(new java.awt.Dimension(180,
            17));
        m_jlblAlarmHistoryDuration.setText("History Duration (days)");
        m_jlblAlarmHistoryDuration.setMaximumSize(new java.awt.Dimension(180,
            17));
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 2;
        l_gridBagConstraints.gridy = 0;

        l_gridBagConstraints.insets = new java.awt.Insets(5, 15, 5, 5);
        l_gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        m_jpnlAlarms.add(m_jlblAlarmHistoryDuration, l_gridBagConstraints);

        m_jtxtAlarmHistoryDuration.setPreferredSize(new java.awt.Dimension(70,
            17));
        m_jtxtAlarmHistoryDuration.setMinimumSize(new java.awt.Dimension(70,
            17));
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 3;
        l_gridBagConstraints.gridy = 0;

        l_gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 5);
        l_gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        m_jpnlAlarms.add(m_jtxtAlarmHistoryDuration, l_gridBagConstraints);

        m_jlblAlarmScheduleInterval.setPreferredSize(new java.awt.Dimension(180,
            17));
        m_jlblAlarmScheduleInterval.setMinimumSize(new java.awt.Dimension(180,
            17));
        m_jlblAlarmScheduleInterval.setText("Schedule Interval (hrs)");
        m_jlblAlarmScheduleInterval.setMaximumSize(new java.awt.Dimension(180,
            17));
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 2;
        l_gridBagConstraints.gridy = 1;

        l_gridBagConstraints.insets = new java.awt.Insets(0, 15, 5, 5);
        l_gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        m_jpnlAlarms.add(m_jlblAlarmScheduleInterval, l_gridBagConstraints);

        m_jtxtAlarmScheduleInterval
            .setPreferredSize(new java.awt.Dimension(70, 17));
        m_jtxtAlarmScheduleInterval
            .setMinimumSize(new java.awt.Dimension(70, 17));
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 3;
        l_gridBagConstraints.gridy = 1;

        l_gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        l_gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        m_jpnlAlarms.add(m_jtxtAlarmScheduleInterval, l_gridBagConstraints);

        // The filler sits in column 4 and spans all three alarm rows (gridheight 3), taking all
        // spare width with weightx 100 so columns 0 to 3 stay to the left.
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 4;
        l_gridBagConstraints.gridy = 0;
        l_gridBagConstraints.gridheight = 3;
        l_gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        l_gridBagConstraints.weightx = 100.0;

        m_jpnlAlarms.add(jPanel2, l_gridBagConstraints);

        // The alarm group is placed in row 1 of the outer panel, between Inventory and Events.
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 0;
        l_gridBagConstraints.gridy = 1;
        l_gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;

        l_gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        l_gridBagConstraints.weightx = 35.0;
        l_gridBagConstraints.weighty = 100.0;

        add(m_jpnlAlarms, l_gridBagConstraints);

        // The events grid mirrors the first two alarm rows (Max DB Connections and History
        // Duration, then Caching and Schedule Interval) and has no third row.
        m_jpnlEvents.setLayout(new GridBagLayout());

        m_jpnlEvents.setBorder(new javax.swing.border.TitledBorder("Events"));
        m_jlblEventMaxDBConnections.setPreferredSize(new java.awt.Dimension(170,
            17));
        m_jlblEventMaxDBConnections.setText("Max. DB Connections");
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 0;
        l_gridBagConstraints.gridy = 0;

        l_gridBagConstraints.insets = new java.awt.Insets(5, 20, 5, 5);
        l_gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        m_jpnlEvents.add(m_jlblEventMaxDBConnections, l_gridBagConstraints);

        m_jtxtEventMaxDBConnections.setPreferredSize(new java.awt.Dimension(70,
            17));
        m_jtxtEventMaxDBConnections.setMinimumSize(new java.awt.Dimension(70,
            17));
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 1;
        l_gridBagConstraints.gridy = 0;

        l_gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 5);
        l_gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        m_jpnlEvents.add(m_jtxtEventMaxDBConnections, l_gridBagConstraints);

        m_jlblEventCaching.setPreferredSize(new java.awt.Dimension(150, 17));
        m_jlblEventCaching.setText("Event Caching");
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 0;
        l_gridBagConstraints.gridy = 1;

        l_gridBagConstraints.insets = new java.awt.Insets(0, 20, 5, 5);
        l_gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        m_jpnlEvents.add(m_jlblEventCaching, l_gridBagConstraints);

        m_jcmbEventCaching.setPreferredSize(new java.awt.Dimension(70, 17));
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 1;
        l_gridBagConstraints.gridy = 1;

        l_gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        l_gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        m_jpnlEvents.add(m_jcmbEventCaching, l_gridBagConstraints);

        m_jlblEventHistoryDuration.setPreferredSize(new java.awt.Dimension(180,
            17));
        m_jlblEventHistoryDuration.setMinimumSize(new java.awt.Dimension(180,
            17));
        m_jlblEventHistoryDuration.setText("History Duration (days)");
        m_jlblEventHistoryDuration.setMaximumSize(new java.awt.Dimension(180,
            17));
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 2;
        l_gridBagConstraints.gridy = 0;

        l_gridBagConstraints.insets = new java.awt.Insets(5, 15, 5, 5);
        l_gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        m_jpnlEvents.add(m_jlblEventHistoryDuration, l_gridBagConstraints);

        m_jtxtEventHistoryDuration.setPreferredSize(new java.awt.Dimension(70,
            17));
        m_jtxtEventHistoryDuration.setMinimumSize(new java.awt.Dimension(80,
            17));
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 3;
        l_gridBagConstraints.gridy = 0;

        l_gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 5);
        l_gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        m_jpnlEvents.add(m_jtxtEventHistoryDuration, l_gridBagConstraints);

        m_jlblEventScheduleInteval.setPreferredSize(new java.awt.Dimension(180,
            17));
        m_jlblEventScheduleInteval.setMinimumSize(new java.awt.Dimension(180,
            17));
        m_jlblEventScheduleInteval.setText("Schedule Interval (hrs)");
        m_jlblEventScheduleInteval.setMaximumSize(new java.awt.Dimension(180,
            17));
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 2;
        l_gridBagConstraints.gridy = 1;

        l_gridBagConstraints.insets = new java.awt.Insets(0, 15, 5, 5);
        l_gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        m_jpnlEvents.add(m_jlblEventScheduleInteval, l_gridBagConstraints);

        m_jtxtEventScheduleInterval.setPreferredSize(new java.awt.Dimension(70,
            17));
        m_jtxtEventScheduleInterval.setMinimumSize(new java.awt.Dimension(80,
            17));
        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 3;
        l_gridBagConstraints.gridy = 1;

        l_gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        l_gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;

        m_jpnlEvents.add(m_jtxtEventScheduleInterval, l_gridBagConstraints);

        l_gridBagConstraints = new GridBagConstraints();

        l_gridBagConstraints.gridx = 4;
        l_gridBagConstraints.gridy = 0;
        // Events has only two rows, so this filler spans two rows instead of the three used in the
        // Alarms group.
        l_gridBagConstraints.gridheight = 2;
        l_gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        l_gridBagConstraints.weightx = 100.0;

        m_jpnlEvents.add(jPanel3, l_gridBagConstraints);

        l_gridBagConstraints = new GridBagConstraints();

        // The events group takes the last row, 2, of the outer panel.
        l_gridBagConstraints.gridx = 0;
        l_gridBagConstraints.gridy = 2;
        l_gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;

        l_gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        l_gridBagConstraints.weightx = 35.0;
        l_gridBagConstraints.weighty = 100.0;

        add(m_jpnlEvents, l_gridBagConstraints);

    }

    /**
     * Some other components to be intialized.
     */
    private void initOtherComponents()
    {

        // True is added first and False second, so index 0 means True and index 1 means False;
        // setValues selects by these indexes. Adding the first item also makes it the selection,
        // so getSelectedItem does not return null.
        m_jcmbAlarmCaching.addItem("True");
        m_jcmbAlarmCaching.addItem("False");

        m_jcmbEventCaching.addItem("True");
        m_jcmbEventCaching.addItem("False");

        // All inputs start disabled, so the panel only shows values; the labels stay enabled.
        enableView(false);
    }

    /**
     * Gets attribute/value pair.
     *
     * @return The attribute/value pair.
     */
    public Hashtable getValues()
    {
        // A fresh table is built on each call and all eleven keys are always filled; an empty text
        // field gives an empty string rather than null, so no null value reaches Hashtable.put.
        Hashtable l_hshValues = new Hashtable();

        l_hshValues.put(MaxConnections, m_jtxtMaxConnections.getText());
        l_hshValues.put(RecordsperConnection, m_jtxtRecordsperConnection
                .getText());
        l_hshValues.put(AlarmProcessingChannels, m_jtxtAlarmProcessingChannels
                .getText());
        l_hshValues.put(AlarmMaxDBConnections, m_jtxtAlarmMaxDBConnections
                .getText());
        // The cast holds because the only items are the strings True and False; the value stored
        // is whichever one is selected.
        l_hshValues.put(AlarmCaching, (String)m_jcmbAlarmCaching
                .getSelectedItem());
        l_hshValues.put(AlarmHistoryDuration, m_jtxtAlarmHistoryDuration
                .getText());
        l_hshValues.put(AlarmScheduleInterval, m_jtxtAlarmScheduleInterval
                .getText());
        l_hshValues.put(EventMaxDBConnections, m_jtxtEventMaxDBConnections
                .getText());
        l_hshValues.put(EventCaching, (String)m_jcmbEventCaching
                .getSelectedItem());
        l_hshValues.put(EventHistoryDuration, m_jtxtEventHistoryDuration
                .getText());
        l_hshValues.put(EventScheduleInteval, m_jtxtEventScheduleInterval
                .getText());

        return l_hshValues;
    }

    /**
     * Set attribute/value pair.
     *
     * @param a_hshValues The attribute/value pair.
     */
    public void setValues(Hashtable a_hshValues)
    {

        // A null table is ignored. Any key that is absent or mapped to null leaves its widget
        // unchanged, so a caller can update just some of the settings.
        if(a_hshValues != null)
        {
            // Each value is cast to String, so a non-String value in the table throws
            // ClassCastException.
            java.lang.String l_strValue = (java.lang.String)a_hshValues.get(MaxConnections);

            if(l_strValue != null)
            {
                m_jtxtMaxConnections.setText(l_strValue);
            }

            l_strValue = (java.lang.String)a_hshValues
                    .get(RecordsperConnection);

            if(l_strValue != null)
            {
                m_jtxtRecordsperConnection.setText(l_strValue);
            }

            l_strValue = (java.lang.String)a_hshValues
                    .get(AlarmProcessingChannels);

            if(l_strValue != null)
            {
                m_jtxtAlarmProcessingChannels.setText(l_strValue);
            }

            l_strValue = (java.lang.String)a_hshValues
                    .get(AlarmMaxDBConnections);

            if(l_strValue != null)
            {
                m_jtxtAlarmMaxDBConnections.setText(l_strValue);
            }

            l_strValue = (java.lang.String)a_hshValues.get(AlarmCaching);

            if(l_strValue != null)
            {

                // The match ignores case: "true" or "TRUE" selects index 0 (True), while any other
                // non-null text, such as "yes", "1" or an empty string, selects index 1 (False).
                if(l_strValue.equalsIgnoreCase("TRUE"))
                {
                    m_jcmbAlarmCaching.setSelectedIndex(0);
                }
                else
                {
                    m_jcmbAlarmCaching.setSelectedIndex(1);
                }
            }

            l_strValue = (java.lang.String)a_hshValues
                    .get(AlarmHistoryDuration);

            if(l_strValue != null)
            {
                m_jtxtAlarmHistoryDuration.setText(l_strValue);
            }

            l_strValue = (java.lang.String)a_hshValues
                    .get(AlarmScheduleInterval);

            if(l_strValue != null)
            {
                m_jtxtAlarmScheduleInterval.setText(l_strValue);
            }

            l_strValue = (java.lang.String)a_hshValues
                    .get(EventMaxDBConnections);

            if(l_strValue != null)
            {
                m_jtxtEventMaxDBConnections.setText(l_strValue);
            }

            l_strValue = (java.lang.String)a_hshValues.get(EventCaching);

            if(l_strValue != null)
            {

                // The same rule applies as for alarm caching: only text equal to true, ignoring
                // case, selects True.
                if(l_strValue.equalsIgnoreCase("TRUE"))
                {
                    m_jcmbEventCaching.setSelectedIndex(0);
                }
                else
                {
                    m_jcmbEventCaching.setSelectedIndex(1);
                }
            }

            l_strValue = (java.lang.String)a_hshValues
                    .get(EventHistoryDuration);

            if(l_strValue != null)
            {
                m_jtxtEventHistoryDuration.setText(l_strValue);
            }

            l_strValue = (java.lang.String)a_hshValues
                    .get(EventScheduleInteval);

            if(l_strValue != null)
            {
                m_jtxtEventScheduleInterval.setText(l_strValue);
            }

        }

    }

    /**
     * Switches every input widget on or off together: the nine text fields and the two combo
     * boxes, one for each key. Labels and group panels are left as they are.
     */
    private void enableView(boolean b)
    {
        m_jtxtAlarmMaxDBConnections.setEnabled(b);
        m_jtxtAlarmProcessingChannels.setEnabled(b);
        m_jtxtEventMaxDBConnections.setEnabled(b);
        m_jtxtMaxConnections.setEnabled(b);
        m_jtxtRecordsperConnection.setEnabled(b);
        m_jcmbAlarmCaching.setEnabled(b);
        m_jtxtAlarmHistoryDuration.setEnabled(b);
        m_jtxtAlarmScheduleInterval.setEnabled(b);
        m_jcmbEventCaching.setEnabled(b);
        m_jtxtEventHistoryDuration.setEnabled(b);
        m_jtxtEventScheduleInterval.setEnabled(b);
    }

    private javax.swing.JPanel m_jpnlInventory;

    private javax.swing.JLabel m_jlblMaxConnections;

    private javax.swing.JLabel m_jlblRecordsperConnection;

    private javax.swing.JTextField m_jtxtMaxConnections;

    private javax.swing.JTextField m_jtxtRecordsperConnection;

    /**
     * An empty panel used only as a stretch filler in the inventory grid.
     */
    private javax.swing.JPanel jPanel1;

    private javax.swing.JPanel m_jpnlAlarms;

    private javax.swing.JLabel m_jlblAlarmProcessingChannels;

    private javax.swing.JTextField m_jtxtAlarmProcessingChannels;

    private javax.swing.JLabel m_jlblAlarmMaxDBConnections;

    private javax.swing.JTextField m_jtxtAlarmMaxDBConnections;

    private javax.swing.JLabel m_jlblAlarmCaching;

    /**
     * Holds True at index 0 and False at index 1, in the order set by initOtherComponents.
     */
    private javax.swing.JComboBox m_jcmbAlarmCaching;

    private javax.swing.JLabel m_jlblAlarmHistoryDuration;

    private javax.swing.JTextField m_jtxtAlarmHistoryDuration;

    private javax.swing.JLabel m_jlblAlarmScheduleInterval;

    private javax.swing.JTextField m_jtxtAlarmScheduleInterval;

    /**
     * An empty panel used only as a stretch filler that spans the alarm rows.
     */
    private javax.swing.JPanel jPanel2;

    private javax.swing.JPanel m_jpnlEvents;

    private javax.swing.JLabel m_jlblEventMaxDBConnections;

    private javax.swing.JTextField m_jtxtEventMaxDBConnections;

    private javax.swing.JLabel m_jlblEventCaching;

    private javax.swing.JComboBox m_jcmbEventCaching;

    private javax.swing.JLabel m_jlblEventHistoryDuration;

    private javax.swing.JTextField m_jtxtEventHistoryDuration;

    private javax.swing.JLabel m_jlblEventScheduleInteval;

    private javax.swing.JTextField m_jtxtEventScheduleInterval;

    /**
     * An empty panel used only as a stretch filler that spans the two event rows.
     */
    private javax.swing.JPanel jPanel3;

}
