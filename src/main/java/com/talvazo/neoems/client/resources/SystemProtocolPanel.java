/*
 * Builds a Swing form for CLI and SNMP protocol settings and moves those settings in and out as a
 * Hashtable of strings keyed by the numeric-string constants below. The constructor lays out two
 * bordered sections, fills the combo boxes, disables every input and loads default text. getValues
 * reads each widget's current text or selection into a new table. setValues writes back only the
 * keys that are present, mapping combo values onto item indices or, for the keep-alive choice,
 * adding an unknown value as a new item. Both methods rely on the same widget fields and key
 * constants, so a key added to one must be added to the other.
 */
package com.talvazo.neoems.client.resources;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class SystemProtocolPanel extends JPanel
{   
    /**
     * Keys shared by getValues and setValues; callers must use these exact strings, since a table
     * keyed any other way is read back as having no entries.
     */
    public static final String TimeOut						= "1";
    public static final String ReadCommunity				= "2";
    public static final String WriteCommunity				= "3";
    public static final String Version						= "4";
    public static final String Retries						= "5";
    public static final String TargetPort					= "6";
    public static final String TrapPort						= "7";
    public static final String TrapReceiver					= "8";
    public static final String SNMPCommandQueueInterval		= "9";
    public static final String TelnetTimeOut				= "10";
    public static final String KeepChannelAlive				= "11";
    
    /**
     * CLI section: a titled panel holding the telnet timeout field and the keep-alive combo in a
     * two-column label/field grid.
     */
    private JPanel m_jpnlCLI;
    /**
     * Empty filler placed in column 2 with weightx 100, so spare width goes to it and the label
     * and field columns stay at their preferred widths on the left.
     */
    private JPanel jPanel3;
    private JLabel m_jlblTelnetTimeOut;
    private JTextField m_jtxtTelnetTimeOut;
    private JLabel m_jlblKeepChannelAlive;
    private JComboBox m_jcmbKeepChannelAlive;

    /**
     * SNMP section: a titled panel stacking the target-parameter panel above the trap-parameter
     * panel.
     */
    private JPanel m_jpnlSNMP;
    private JPanel m_jpnlTargetParameters;
    private JLabel m_jlblTimeOut;
    private JTextField m_jtxtTimeOut;
    private JLabel m_jlblReadCommunity;
    private JTextField m_jtxtReadCommunity;
    private JLabel m_jlblWriteCommunity;
    private JTextField m_jtxtWriteCommunity;
    private JLabel m_jlblVersion;
    private JComboBox m_jcmbVersion;
    private JLabel m_jlblRetries;
    private JTextField m_jtxtRetries;
    private JLabel m_jlblSNMPCommandQueueInterval;
    private JTextField m_jtxtSNMPCommandQueueInterval;
    /**
     * Filler for the target-parameter panel; it plays the same width-absorbing role as jPanel3
     * does in the CLI panel.
     */
    private JPanel jPanel1;
    
    private JPanel m_jpnlTrapParameters;
    private JLabel m_jlblTargetPort;
    private JTextField m_jtxtTargetPort;
    private JLabel m_jlblTrapPort;
    private JTextField m_jtxtTrapPort;
    private JLabel m_jlblTrapReceiver;
    private JComboBox m_jcmbTrapReceiver;
    /**
     * Filler for the trap-parameter panel, with the same width-absorbing role.
     */
    private JPanel jPanel2;

    /**
     * The order matters: initComponents creates every widget the later steps touch, and
     * initOtherComponents must add the combo items before initializeDefaultValues selects among
     * them. A non-editable JComboBox ignores setSelectedItem for an item not in its list.
     */
    public SystemProtocolPanel()
    {
        initComponents();
        initOtherComponents();
        initializeDefaultValues();
    }
    
    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        m_jpnlCLI = new JPanel();
        jPanel3 = new JPanel();
        m_jlblTelnetTimeOut = new JLabel();
        m_jtxtTelnetTimeOut = new JTextField();
        m_jlblKeepChannelAlive = new JLabel();
        m_jcmbKeepChannelAlive = new JComboBox();
         m_jpnlSNMP = new JPanel();
        m_jpnlTargetParameters = new JPanel();
        m_jlblTimeOut = new JLabel();
        m_jtxtTimeOut = new JTextField();
        m_jlblReadCommunity = new JLabel();
        m_jtxtReadCommunity = new JTextField();
        m_jlblWriteCommunity = new JLabel();
        m_jtxtWriteCommunity = new JTextField();
        m_jlblVersion = new JLabel();
        m_jcmbVersion = new JComboBox();
        m_jlblRetries = new JLabel();
        m_jtxtRetries = new JTextField();
        m_jlblSNMPCommandQueueInterval = new JLabel();
        m_jtxtSNMPCommandQueueInterval = new JTextField();
        jPanel1 = new JPanel();
        m_jpnlTrapParameters = new JPanel();
        m_jlblTargetPort = new JLabel();
        m_jtxtTargetPort = new JTextField();
        m_jlblTrapPort = new JLabel();
        m_jtxtTrapPort = new JTextField();
        m_jlblTrapReceiver = new JLabel();
        m_jcmbTrapReceiver = new JComboBox();
        jPanel2 = new JPanel();

        // The outer panel is a one-column grid: CLI in row 0 and SNMP in row 1.
        setLayout(new GridBagLayout());

        m_jpnlCLI.setLayout(new GridBagLayout());

        m_jpnlCLI.setBorder(new TitledBorder("CLI"));
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        // Spans both label/field rows (gridheight 2), so the filler sits beside the whole grid
        // rather than beside a single row.
        m_jpnlCLI.add(jPanel3, gridBagConstraints1);

        m_jlblTelnetTimeOut.setPreferredSize(new Dimension(270, 17));
        m_jlblTelnetTimeOut.setMinimumSize(new Dimension(270, 17));
        m_jlblTelnetTimeOut.setText("Telnet Time Out (sec)");
        m_jlblTelnetTimeOut.setMaximumSize(new Dimension(270, 17));
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        // The 120-pixel left inset indents every label column. Each first row also gets a 5-pixel
        // top inset, while later rows use 0 above, so rows are spaced by the 5-pixel bottom insets
        // alone.
        gridBagConstraints2.insets = new Insets(5, 120, 5, 5);
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        m_jpnlCLI.add(m_jlblTelnetTimeOut, gridBagConstraints2);

        m_jtxtTelnetTimeOut.setPreferredSize(new Dimension(70, 17));
        m_jtxtTelnetTimeOut.setMinimumSize(new Dimension(70, 17));
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.insets = new Insets(5, 0, 5, 5);
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        m_jpnlCLI.add(m_jtxtTelnetTimeOut, gridBagConstraints3);

         m_jlblKeepChannelAlive.setPreferredSize(new Dimension(220, 17));
        m_jlblKeepChannelAlive.setMinimumSize(new Dimension(220, 17));
        m_jlblKeepChannelAlive.setText("KEEP Channel alive");
        m_jlblKeepChannelAlive.setMaximumSize(new Dimension(220, 17));
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridx = 0;
        gridBagConstraints28.gridy = 1;
        gridBagConstraints28.insets = new Insets(0, 120, 5, 5);
        gridBagConstraints28.anchor = GridBagConstraints.WEST;
        m_jpnlCLI.add(m_jlblKeepChannelAlive, gridBagConstraints28);

       m_jcmbKeepChannelAlive.setPreferredSize(new Dimension(70, 17));
       m_jcmbKeepChannelAlive.setMinimumSize(new Dimension(70, 17));
         GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 1;
        gridBagConstraints29.gridy = 1;
        gridBagConstraints29.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints29.anchor = GridBagConstraints.WEST;
        m_jpnlCLI.add(m_jcmbKeepChannelAlive, gridBagConstraints29);



        // weighty 20 here against 80 for the SNMP section splits extra vertical space 20:80. For
        // example, 100 spare pixels give the CLI panel 20 and the SNMP panel 80.
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints4.weightx = 100.0;
        gridBagConstraints4.weighty = 20.0;
        add(m_jpnlCLI, gridBagConstraints4);

        m_jpnlSNMP.setLayout(new GridBagLayout());

        m_jpnlSNMP.setBorder(new TitledBorder("SNMP"));
        // Each row of the target-parameter grid pairs a label in column 0 with its field in column
        // 1, in rows 0 to 5.
        m_jpnlTargetParameters.setLayout(new GridBagLayout());

        m_jpnlTargetParameters.setBorder(new TitledBorder("Target Parameters"));
        m_jlblTimeOut.setPreferredSize(new Dimension(200, 17));
        m_jlblTimeOut.setText("Time Out (sec)");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.insets = new Insets(5, 120, 5, 5);
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        m_jpnlTargetParameters.add(m_jlblTimeOut, gridBagConstraints5);

        m_jtxtTimeOut.setPreferredSize(new Dimension(70, 17));
        m_jtxtTimeOut.setMinimumSize(new Dimension(70, 17));
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.insets = new Insets(5, 0, 5, 5);
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        m_jpnlTargetParameters.add(m_jtxtTimeOut, gridBagConstraints6);

        m_jlblReadCommunity.setPreferredSize(new Dimension(220, 17));
        m_jlblReadCommunity.setText("Read Community");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.insets = new Insets(0, 120, 5, 5);
        gridBagConstraints7.anchor = GridBagConstraints.WEST;
        m_jpnlTargetParameters.add(m_jlblReadCommunity, gridBagConstraints7);

        m_jtxtReadCommunity.setPreferredSize(new Dimension(70, 17));
        m_jtxtReadCommunity.setMinimumSize(new Dimension(70, 17));
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints8.anchor = GridBagConstraints.WEST;
        m_jpnlTargetParameters.add(m_jtxtReadCommunity, gridBagConstraints8);

        m_jlblWriteCommunity.setPreferredSize(new Dimension(200, 17));
        m_jlblWriteCommunity.setText("Write Community");
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.insets = new Insets(0, 120, 5, 5);
        gridBagConstraints9.anchor = GridBagConstraints.WEST;
        m_jpnlTargetParameters.add(m_jlblWriteCommunity, gridBagConstraints9);

        m_jtxtWriteCommunity.setPreferredSize(new Dimension(70, 17));
        m_jtxtWriteCommunity.setMinimumSize(new Dimension(70, 17));
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 2;
        gridBagConstraints10.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints10.anchor = GridBagConstraints.WEST;
        m_jpnlTargetParameters.add(m_jtxtWriteCommunity, gridBagConstraints10);

        m_jlblVersion.setPreferredSize(new Dimension(200, 17));
        m_jlblVersion.setText("Version");
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 3;
        gridBagConstraints11.insets = new Insets(0, 120, 5, 5);
        gridBagConstraints11.anchor = GridBagConstraints.WEST;
        m_jpnlTargetParameters.add(m_jlblVersion, gridBagConstraints11);

        m_jcmbVersion.setPreferredSize(new Dimension(70, 17));
        m_jcmbVersion.setMinimumSize(new Dimension(70, 17));
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 1;
        gridBagConstraints12.gridy = 3;
        gridBagConstraints12.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints12.anchor = GridBagConstraints.WEST;
        m_jpnlTargetParameters.add(m_jcmbVersion, gridBagConstraints12);

        m_jlblRetries.setText("Retries");
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 4;
        gridBagConstraints13.insets = new Insets(0, 120, 5, 5);
        gridBagConstraints13.anchor = GridBagConstraints.WEST;
        m_jpnlTargetParameters.add(m_jlblRetries, gridBagConstraints13);

        m_jtxtRetries.setPreferredSize(new Dimension(70, 17));
        m_jtxtRetries.setMinimumSize(new Dimension(70, 17));
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 1;
        gridBagConstraints14.gridy = 4;
        gridBagConstraints14.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints14.anchor = GridBagConstraints.WEST;
        m_jpnlTargetParameters.add(m_jtxtRetries, gridBagConstraints14);

        // This label's constraints set no anchor, so it takes GridBagConstraints' default CENTER
        // within its cell instead of WEST like the other labels.
        m_jlblSNMPCommandQueueInterval.setPreferredSize(new Dimension(270, 17));
        m_jlblSNMPCommandQueueInterval.setMinimumSize(new Dimension(270, 17));
        m_jlblSNMPCommandQueueInterval.setText("SNMP Command Queue Interval (sec)");
        m_jlblSNMPCommandQueueInterval.setMaximumSize(new Dimension(270, 17));
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 5;
        gridBagConstraints15.insets = new Insets(0, 120, 5, 5);
        m_jpnlTargetParameters.add(m_jlblSNMPCommandQueueInterval, gridBagConstraints15);

        m_jtxtSNMPCommandQueueInterval.setPreferredSize(new Dimension(70, 17));
        m_jtxtSNMPCommandQueueInterval.setMinimumSize(new Dimension(70, 17));
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 5;
        gridBagConstraints16.insets = new Insets(5, 0, 5, 5);
        gridBagConstraints16.anchor = GridBagConstraints.WEST;
        m_jpnlTargetParameters.add(m_jtxtSNMPCommandQueueInterval, gridBagConstraints16);

        // The gridx and gridy are left at their defaults, so GridBagLayout places this filler
        // relative to the components added before it. Its weightx 100 takes the spare width.
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridheight = 4;
        gridBagConstraints17.fill = GridBagConstraints.BOTH;
        gridBagConstraints17.weightx = 100.0;
        m_jpnlTargetParameters.add(jPanel1, gridBagConstraints17);

        // Inside the SNMP panel, target parameters take row 0 and trap parameters take row 1. Each
        // has weighty 50, so both split extra height evenly.
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 0;
        gridBagConstraints18.fill = GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints18.weightx = 100.0;
        gridBagConstraints18.weighty = 50.0;
        m_jpnlSNMP.add(m_jpnlTargetParameters, gridBagConstraints18);

        // Trap-parameter grid: rows 0 to 2 hold target port, trap port and trap receiver, each a
        // label in column 0 and an input in column 1.
        m_jpnlTrapParameters.setLayout(new GridBagLayout());

        m_jpnlTrapParameters.setBorder(new TitledBorder("Trap Parameters"));
        m_jlblTargetPort.setPreferredSize(new Dimension(270, 17));
        m_jlblTargetPort.setMinimumSize(new Dimension(270, 17));
        m_jlblTargetPort.setText("Target Port");
        m_jlblTargetPort.setMaximumSize(new Dimension(270, 17));
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 0;
        gridBagConstraints19.insets = new Insets(5, 120, 5, 5);
        gridBagConstraints19.anchor = GridBagConstraints.WEST;
        m_jpnlTrapParameters.add(m_jlblTargetPort, gridBagConstraints19);

        m_jtxtTargetPort.setPreferredSize(new Dimension(70, 17));
        m_jtxtTargetPort.setMinimumSize(new Dimension(70, 17));
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 1;
        gridBagConstraints20.gridy = 0;
        gridBagConstraints20.insets = new Insets(5, 0, 5, 5);
        gridBagConstraints20.anchor = GridBagConstraints.WEST;
        m_jpnlTrapParameters.add(m_jtxtTargetPort, gridBagConstraints20);

        m_jlblTrapPort.setPreferredSize(new Dimension(200, 17));
        m_jlblTrapPort.setText("Trap Port");
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 1;
        gridBagConstraints21.insets = new Insets(0, 120, 5, 5);
        gridBagConstraints21.anchor = GridBagConstraints.WEST;
        m_jpnlTrapParameters.add(m_jlblTrapPort, gridBagConstraints21);

        m_jtxtTrapPort.setPreferredSize(new Dimension(70, 17));
        m_jtxtTrapPort.setMinimumSize(new Dimension(70, 17));
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 1;
        gridBagConstraints22.gridy = 1;
        gridBagConstraints22.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints22.anchor = GridBagConstraints.WEST;
        m_jpnlTrapParameters.add(m_jtxtTrapPort, gridBagConstraints22);

        m_jlblTrapReceiver.setPreferredSize(new Dimension(200, 17));
        m_jlblTrapReceiver.setText("Trap Receiver");
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 2;
        gridBagConstraints23.insets = new Insets(0, 120, 5, 5);
        gridBagConstraints23.anchor = GridBagConstraints.WEST;
        m_jpnlTrapParameters.add(m_jlblTrapReceiver, gridBagConstraints23);

        m_jcmbTrapReceiver.setPreferredSize(new Dimension(70, 17));
        m_jcmbTrapReceiver.setMinimumSize(new Dimension(70, 17));
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 1;
        gridBagConstraints24.gridy = 2;
        gridBagConstraints24.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints24.anchor = GridBagConstraints.WEST;
        m_jpnlTrapParameters.add(m_jcmbTrapReceiver, gridBagConstraints24);

        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridheight = 3;
        gridBagConstraints25.fill = GridBagConstraints.BOTH;
        gridBagConstraints25.weightx = 100.0;
        m_jpnlTrapParameters.add(jPanel2, gridBagConstraints25);

        // The 0 top inset here, like the one on the SNMP panel below, relies on the 5-pixel bottom
        // inset of the panel above for the gap.
        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 0;
        gridBagConstraints26.gridy = 1;
        gridBagConstraints26.fill = GridBagConstraints.BOTH;
        gridBagConstraints26.insets = new Insets(0, 5, 5, 5);
        gridBagConstraints26.weightx = 100.0;
        gridBagConstraints26.weighty = 50.0;
        m_jpnlSNMP.add(m_jpnlTrapParameters, gridBagConstraints26);

        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 0;
        gridBagConstraints27.gridy = 1;
        gridBagConstraints27.fill = GridBagConstraints.BOTH;
        gridBagConstraints27.insets = new Insets(0, 5, 5, 5);
        gridBagConstraints27.weightx = 100.0;
        gridBagConstraints27.weighty = 80.0;
        add(m_jpnlSNMP, gridBagConstraints27);

    }
    
    private void initOtherComponents()
    {
        // setValues maps version strings to indices 0, 1 and 2, so these items must stay in this
        // order.
        m_jcmbVersion.addItem("V1");
        m_jcmbVersion.addItem("V2");
        m_jcmbVersion.addItem("V3");
        
        // setValues selects index 0 for a true value and index 1 for anything else, so True must
        // stay first in both boolean combos.
        m_jcmbTrapReceiver.addItem("True");
        m_jcmbTrapReceiver.addItem("False");
        m_jcmbKeepChannelAlive.addItem("True");
        m_jcmbKeepChannelAlive.addItem("False");
       // A JComboBox is non-editable by default. This keeps setSelectedItem limited to existing
       // items, which the keep-alive branch of setValues depends on to detect unknown values.
       m_jcmbKeepChannelAlive.setEditable(false);
        m_jtxtTelnetTimeOut.setEditable(false);
        
        // Only false is ever passed in the shown code, so every input ends up disabled and the
        // panel acts as a display of values set through setValues.
        enableView(false);
    }
    
    /**
     * Seeds the form so that getValues returns a complete table even if setValues is never called.
     * The combo selections name items that initOtherComponents has already added.
     */
    private void initializeDefaultValues()
    {
        m_jtxtTimeOut.setText("1200");
        m_jtxtReadCommunity.setText("public");
        m_jtxtWriteCommunity.setText("rbox");
        m_jcmbVersion.setSelectedItem("V1");
        m_jtxtRetries.setText("3");
         // 161 and 162 are the standard SNMP agent and trap ports.
         m_jtxtTargetPort.setText("161");
        m_jtxtTrapPort.setText("162");
        m_jcmbTrapReceiver.setSelectedItem("True");
        m_jtxtSNMPCommandQueueInterval.setText("10");
        m_jtxtTelnetTimeOut.setText("60");
        m_jcmbKeepChannelAlive.setSelectedItem("True");
    }
    
    /**
     * Returns a new table each call, holding exactly eleven entries under the key constants, taken
     * as the raw current text or selected item with no parsing or validation. Numbers such as
     * "1200" stay strings.
     */
    public Hashtable getValues()
    {
        Hashtable ht = new Hashtable();
        ht.put(TimeOut, m_jtxtTimeOut.getText());
        ht.put(ReadCommunity, m_jtxtReadCommunity.getText());
        ht.put(WriteCommunity, m_jtxtWriteCommunity.getText());
        // Hashtable rejects null values, so each combo must have a selection when this runs.
        // Adding items and the default selections provide that.
        ht.put(Version, (String)m_jcmbVersion.getSelectedItem());
        ht.put(Retries, m_jtxtRetries.getText());
        ht.put(TargetPort, m_jtxtTargetPort.getText());
        ht.put(TrapPort, m_jtxtTrapPort.getText());
        ht.put(TrapReceiver, (String)m_jcmbTrapReceiver.getSelectedItem());
        ht.put(SNMPCommandQueueInterval, m_jtxtSNMPCommandQueueInterval.getText());
        ht.put(TelnetTimeOut, m_jtxtTelnetTimeOut.getText());
        ht.put(KeepChannelAlive, (String)m_jcmbKeepChannelAlive.getSelectedItem());

        
        
        return ht;
    }
    
    /**
     * Applies a partial table: a null table changes nothing, and a missing key leaves that widget
     * as it is. Each present value must be a String, or the cast throws ClassCastException.
     */
    public void setValues(Hashtable ht)
    {
        String val;
        if (ht != null)
        {
            val = (String)ht.get(TimeOut);
            if (val != null)
                m_jtxtTimeOut.setText(val);
            
            val = (String)ht.get(ReadCommunity);
            if (val != null)
                m_jtxtReadCommunity.setText(val);
            
            val = (String)ht.get(WriteCommunity);
            if (val != null)
                m_jtxtWriteCommunity.setText(val);
            
            // Any present value other than V1 or V2 (case-insensitive) selects index 2. For
            // example, "v2" selects index 1, while "V3" or "X" both select V3.
            val = (String)ht.get(Version);
            if (val != null)
            {
                if (val.equalsIgnoreCase("V1"))
                    m_jcmbVersion.setSelectedIndex(0);
                else if (val.equalsIgnoreCase("V2"))
                    m_jcmbVersion.setSelectedIndex(1);
                else
                    m_jcmbVersion.setSelectedIndex(2);
            }
            
            val = (String)ht.get(Retries);
            if (val != null)
                m_jtxtRetries.setText(val);
            
            val = (String)ht.get(TargetPort);
            if (val != null)
                m_jtxtTargetPort.setText(val);
            
            val = (String)ht.get(TrapPort);
            if (val != null)
                m_jtxtTrapPort.setText(val);
            
            // Only a case-insensitive "TRUE" selects True; any other text, such as "yes" or an
            // empty string, selects False.
            val = (String)ht.get(TrapReceiver);
            if (val != null)
            {
                if (val.equalsIgnoreCase("TRUE"))
                    m_jcmbTrapReceiver.setSelectedIndex(0);
                else
                    m_jcmbTrapReceiver.setSelectedIndex(1);
            }
            
            val = (String)ht.get(SNMPCommandQueueInterval);
            if (val != null)
                m_jtxtSNMPCommandQueueInterval.setText(val);
            
            val = (String)ht.get(TelnetTimeOut);
            if (val != null)
                m_jtxtTelnetTimeOut.setText(val);
            
            // Unlike the other combos, this one keeps unknown values instead of coercing them. The
            // match is case-sensitive, so "true" becomes a new item distinct from "True".
            val = (String)ht.get(KeepChannelAlive);
            if (val != null)
            {
                // On this non-editable combo the call has no effect when val is not already an
                // item, which is what the comparison below detects.
                m_jcmbKeepChannelAlive.setSelectedItem(val);
                if (!val.equals(m_jcmbKeepChannelAlive.getSelectedItem()))
                {
                    // Appends the unknown value and then selects it. For example, "Yes" turns the
                    // list into True, False, Yes with Yes selected, and a later call with "Yes"
                    // finds the item and adds no duplicate.
                    m_jcmbKeepChannelAlive.addItem(val);
                    m_jcmbKeepChannelAlive.setSelectedItem(val);
                }
            }
        }
    }
    
    
    
    /**
     * Toggles all eleven inputs together; the labels and panels stay enabled either way.
     */
    private void enableView(boolean b)
    {
        m_jtxtTelnetTimeOut.setEnabled(b);
        m_jcmbKeepChannelAlive.setEnabled(b);

        m_jtxtTimeOut.setEnabled(b);
        m_jtxtReadCommunity.setEnabled(b);
        m_jtxtWriteCommunity.setEnabled(b);
        m_jcmbVersion.setEnabled(b);
        m_jtxtRetries.setEnabled(b);
        m_jtxtSNMPCommandQueueInterval.setEnabled(b);
        m_jtxtTargetPort.setEnabled(b);
        m_jtxtTrapPort.setEnabled(b);
        m_jcmbTrapReceiver.setEnabled(b);
    }
}
