/*
 * Builds a Swing form that shows seven login and password settings in two titled sections, and
 * converts between those controls and a Hashtable keyed by the short string constants below. The
 * constructor lays out the components, then fills the combo box and disables every input, so it
 * must finish before getValues or setValues touch the controls. setValues copies whatever entries
 * are present from a table into the controls. getValues reads all seven back into a fresh table.
 * Values travel as strings throughout, and no parsing or range check is done here.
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

public class SystemSecurityPanel extends JPanel {

    /**
     * Keys for the Hashtable passed to setValues and returned by getValues; each maps to one
     * control, and callers should use these constants rather than the literal text so both
     * directions agree.
     */
    public static final String MultipleClientLogin = "1";

    public static final String NumofLoginAttempts = "2";

    public static final String InvalidAttemptsDuration = "3";

    public static final String DisablePeriod = "4";

    public static final String InActiveTime = "5";

    public static final String PasswordActiveTime = "6";

    public static final String PasswordWarningTime = "7";

    /**
     * Creates new form SystemSecurityPanel
     */
    public SystemSecurityPanel() {
        // Order matters: initComponents creates the controls, and initOtherComponents dereferences
        // the combo box and every text field, so swapping these calls would throw
        // NullPointerException.
        initComponents();
        initOtherComponents();
    }

    // GEN-BEGIN:initComponents
    private void initComponents() {
        // A fresh GridBagConstraints is created before each add, so no gridx, inset or anchor
        // setting from the previous component carries over to the next.
        GridBagConstraints gridBagConstraints1;

        m_jpnlLoginProperties = new JPanel();
        m_jlblMultipleClientLogin = new JLabel();
        m_jcmbMultipleClientLogin = new JComboBox();
        m_jlblNumofLoginAttempts = new JLabel();
        m_jtxtNumofLogingAttempts = new JTextField();
        m_jlblInvalidAttemptsDuration = new JLabel();
        m_jtxtInvalidAttemptsDuration = new JTextField();
        jPanel2 = new JPanel();
        m_jpnlPasswdSetting = new JPanel();
        m_jlblDisablePeriod = new JLabel();
        m_jtxtDisablePeriod = new JTextField();
        m_jlblInActiveTime = new JLabel();
        m_jtxtInActiveTime = new JTextField();
        m_jlblPasswordActiveTime = new JLabel();
        m_jtxtPasswordActiveTime = new JTextField();
        m_jlblPasswordWarningTime = new JLabel();
        m_jtxtPasswordWarningTime = new JTextField();
        jPanel3 = new JPanel();

        // The outer layout stacks the two titled sections in a single column, login section on top
        // and password section below.
        setLayout(new GridBagLayout());

        m_jpnlLoginProperties.setLayout(new GridBagLayout());

        m_jpnlLoginProperties.setBorder(new TitledBorder("Login Properties"));
        // Preferred, minimum and maximum sizes are equal, so the label keeps a fixed 17 pixel
        // height. GridBagLayout makes column 0 as wide as its widest label, so the 250 wide label
        // sets that width in this section. Shorter labels such as this 190 wide one sit at the
        // left because of the WEST anchor.
        m_jlblMultipleClientLogin.setPreferredSize(new Dimension(190, 17));
        m_jlblMultipleClientLogin.setMinimumSize(new Dimension(190, 17));
        m_jlblMultipleClientLogin.setText("Multiple Client Login");
        m_jlblMultipleClientLogin.setMaximumSize(new Dimension(190, 17));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        // The 120 pixel left inset indents every label row. Only this first row gets a 5 pixel top
        // gap; later rows use 0 because the 5 pixel bottom inset of the row above already spaces
        // them.
        gridBagConstraints1.insets = new Insets(5, 120, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlLoginProperties.add(m_jlblMultipleClientLogin, 
                                  gridBagConstraints1);

        m_jcmbMultipleClientLogin.setPreferredSize(new Dimension(70, 17));
        m_jcmbMultipleClientLogin.setMinimumSize(new Dimension(70, 17));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(5, 0, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlLoginProperties.add(m_jcmbMultipleClientLogin, 
                                  gridBagConstraints1);

        m_jlblNumofLoginAttempts.setPreferredSize(new Dimension(230, 17));
        m_jlblNumofLoginAttempts.setMinimumSize(new Dimension(230, 17));
        m_jlblNumofLoginAttempts.setText("Number of Login Attempts");
        m_jlblNumofLoginAttempts.setMaximumSize(new Dimension(230, 17));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(0, 120, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlLoginProperties.add(m_jlblNumofLoginAttempts, 
                                  gridBagConstraints1);

        m_jtxtNumofLogingAttempts.setPreferredSize(new Dimension(70, 17));
        m_jtxtNumofLogingAttempts.setMinimumSize(new Dimension(70, 17));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlLoginProperties.add(m_jtxtNumofLogingAttempts, 
                                  gridBagConstraints1);

        m_jlblInvalidAttemptsDuration.setPreferredSize(new Dimension(250, 17));
        m_jlblInvalidAttemptsDuration.setMinimumSize(new Dimension(250, 17));
        m_jlblInvalidAttemptsDuration.setText("Invalid Attempts Duration (sec)");
        m_jlblInvalidAttemptsDuration.setMaximumSize(new Dimension(250, 17));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.insets = new Insets(0, 120, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlLoginProperties.add(m_jlblInvalidAttemptsDuration, 
                                  gridBagConstraints1);

        m_jtxtInvalidAttemptsDuration.setPreferredSize(new Dimension(70, 17));
        m_jtxtInvalidAttemptsDuration.setMinimumSize(new Dimension(70, 17));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlLoginProperties.add(m_jtxtInvalidAttemptsDuration, 
                                  gridBagConstraints1);

        // Empty filler with relative placement, spanning three rows and holding all the horizontal
        // weight. Every other cell has weight 0, so spare width goes to the filler and the label
        // and field columns stay at their fixed sizes instead of spreading apart.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridheight = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        m_jpnlLoginProperties.add(jPanel2, gridBagConstraints1);

        // gridx and gridy stay RELATIVE, so as the first child this section lands in row 0. Its
        // weighty of 50 matches the password section, so extra height is split evenly; for
        // example, 100 extra pixels gives 50 to each section.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 50.0;
        add(m_jpnlLoginProperties, gridBagConstraints1);

        m_jpnlPasswdSetting.setLayout(new GridBagLayout());

        m_jpnlPasswdSetting.setBorder(new TitledBorder("Password Settings"));
        m_jlblDisablePeriod.setPreferredSize(new Dimension(190, 17));
        m_jlblDisablePeriod.setMinimumSize(new Dimension(190, 17));
        m_jlblDisablePeriod.setText("Disable Period (min)");
        m_jlblDisablePeriod.setMaximumSize(new Dimension(190, 17));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        // Unlike the login section, the first row here has a 0 top inset, so the first password
        // row sits directly under the titled border.
        gridBagConstraints1.insets = new Insets(0, 120, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlPasswdSetting.add(m_jlblDisablePeriod, gridBagConstraints1);

        m_jtxtDisablePeriod.setPreferredSize(new Dimension(70, 17));
        m_jtxtDisablePeriod.setMinimumSize(new Dimension(70, 17));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlPasswdSetting.add(m_jtxtDisablePeriod, gridBagConstraints1);

        m_jlblInActiveTime.setPreferredSize(new Dimension(190, 17));
        m_jlblInActiveTime.setMinimumSize(new Dimension(190, 17));
        m_jlblInActiveTime.setText("InActive Time (days)");
        m_jlblInActiveTime.setMaximumSize(new Dimension(190, 17));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(0, 120, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlPasswdSetting.add(m_jlblInActiveTime, gridBagConstraints1);

        m_jtxtInActiveTime.setPreferredSize(new Dimension(70, 17));
        m_jtxtInActiveTime.setMinimumSize(new Dimension(70, 17));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlPasswdSetting.add(m_jtxtInActiveTime, gridBagConstraints1);

        m_jlblPasswordActiveTime.setPreferredSize(new Dimension(220, 17));
        m_jlblPasswordActiveTime.setMinimumSize(new Dimension(220, 17));
        m_jlblPasswordActiveTime.setText("Password Active Time (days)");
        m_jlblPasswordActiveTime.setMaximumSize(new Dimension(220, 17));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.insets = new Insets(0, 120, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlPasswdSetting.add(m_jlblPasswordActiveTime, gridBagConstraints1);

        m_jtxtPasswordActiveTime.setPreferredSize(new Dimension(70, 17));
        m_jtxtPasswordActiveTime.setMinimumSize(new Dimension(70, 17));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlPasswdSetting.add(m_jtxtPasswordActiveTime, gridBagConstraints1);

        m_jlblPasswordWarningTime.setPreferredSize(new Dimension(250, 17));
        m_jlblPasswordWarningTime.setMinimumSize(new Dimension(250, 17));
        m_jlblPasswordWarningTime.setText("Password Warning Time (days)");
        m_jlblPasswordWarningTime.setMaximumSize(new Dimension(250, 17));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.insets = new Insets(0, 120, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlPasswdSetting.add(m_jlblPasswordWarningTime, gridBagConstraints1);

        m_jtxtPasswordWarningTime.setPreferredSize(new Dimension(70, 17));
        m_jtxtPasswordWarningTime.setMinimumSize(new Dimension(70, 17));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_jpnlPasswdSetting.add(m_jtxtPasswordWarningTime, gridBagConstraints1);

        // Plays the same role as jPanel2, absorbing spare width, but keeps the default one-row
        // height.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 100.0;
        m_jpnlPasswdSetting.add(jPanel3, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        // The explicit row 1 places this section below the login section. Its 0 top inset avoids
        // doubling the 5 pixel bottom inset of the section above.
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(0, 5, 5, 5);
        gridBagConstraints1.weightx = 100.0;
        gridBagConstraints1.weighty = 50.0;
        add(m_jpnlPasswdSetting, gridBagConstraints1);

    }

    // GEN-END:initComponents

    private void initOtherComponents() {
        // Index 0 is "True" and index 1 is "False", and setValues relies on this order. The
        // default combo box model selects the first item added, so "True" shows until setValues
        // changes it, and getSelectedItem returns non-null from then on.
        m_jcmbMultipleClientLogin.addItem("True");
        m_jcmbMultipleClientLogin.addItem("False");
        // Leaves all seven inputs disabled, so their values are visible but cannot be edited;
        // labels and section panels are not affected.
        enableView(false);
    }

    /**
     * Builds a new table on each call, with all seven keys present. Text is read as shown, so an
     * empty field is stored as an empty string rather than left out. The cast holds because only
     * String items are added to the combo box, and Hashtable rejects null values, so the combo box
     * must already have a selection.
     */
    public Hashtable getValues() {
        Hashtable values = new Hashtable();
        values.put(MultipleClientLogin, 
                   (String)m_jcmbMultipleClientLogin.getSelectedItem());
        values.put(NumofLoginAttempts, 
                   m_jtxtNumofLogingAttempts.getText());
        values.put(InvalidAttemptsDuration, 
                   m_jtxtInvalidAttemptsDuration.getText());
        values.put(DisablePeriod, 
                   m_jtxtDisablePeriod.getText());
        values.put(InActiveTime, 
                   m_jtxtInActiveTime.getText());
        values.put(PasswordActiveTime, 
                   m_jtxtPasswordActiveTime.getText());
        values.put(PasswordWarningTime, 
                   m_jtxtPasswordWarningTime.getText());
        return values;
    }

    /**
     * Fills the controls from a table that may be partial. A null table does nothing, and a
     * missing key leaves that control's current content, so successive calls merge into the form.
     * Each present value must be a String, otherwise the cast throws ClassCastException.
     */
    public void setValues(Hashtable values) {
        String value = null;
        if (values != null) {
            value = (String)values.get(MultipleClientLogin);
            if (value != null) {
                // Any non-null value other than "true" in some letter case selects "False". For
                // example, "yes" or "1" selects index 1, while "True" or "TRUE" selects index 0.
                if (value.equalsIgnoreCase("TRUE"))
                    m_jcmbMultipleClientLogin.setSelectedIndex(0);
                else
                    m_jcmbMultipleClientLogin.setSelectedIndex(1);
            }

            value = (String)values.get(NumofLoginAttempts);
            // The text is copied without checking that it is a number, so any string that arrives
            // is displayed and later returned unchanged by getValues.
            if (value != null) m_jtxtNumofLogingAttempts.setText(value);

            value = (String)values.get(InvalidAttemptsDuration);
            if (value != null) m_jtxtInvalidAttemptsDuration.setText(value);

            value = (String)values.get(DisablePeriod);
            if (value != null) m_jtxtDisablePeriod.setText(value);

            value = (String)values.get(InActiveTime);
            if (value != null) m_jtxtInActiveTime.setText(value);

            value = (String)values.get(PasswordActiveTime);
            if (value != null) m_jtxtPasswordActiveTime.setText(value);

            value = (String)values.get(PasswordWarningTime);
            if (value != null) m_jtxtPasswordWarningTime.setText(value);
        }
    }

    /**
     * Toggles only the seven input controls, never the labels or panels. initOtherComponents calls
     * it with false, which is why the panel starts with all inputs disabled.
     */
    private void enableView(boolean value) {
        m_jcmbMultipleClientLogin.setEnabled(value);
        m_jtxtNumofLogingAttempts.setEnabled(value);
        m_jtxtInvalidAttemptsDuration.setEnabled(value);
        m_jtxtDisablePeriod.setEnabled(value);
        m_jtxtInActiveTime.setEnabled(value);
        m_jtxtPasswordActiveTime.setEnabled(value);
        m_jtxtPasswordWarningTime.setEnabled(value);
    }

    // GEN-BEGIN:variables
    // Variables declaration - do not modify
    private JPanel m_jpnlLoginProperties;
    private JLabel m_jlblMultipleClientLogin;
    private JComboBox m_jcmbMultipleClientLogin;
    private JLabel m_jlblNumofLoginAttempts;
    private JTextField m_jtxtNumofLogingAttempts;
    private JLabel m_jlblInvalidAttemptsDuration;
    private JTextField m_jtxtInvalidAttemptsDuration;
    /**
     * Empty panel used only to soak up horizontal space in the login section; it holds no
     * components.
     */
    private JPanel jPanel2;
    private JPanel m_jpnlPasswdSetting;
    private JLabel m_jlblDisablePeriod;
    private JTextField m_jtxtDisablePeriod;
    private JLabel m_jlblInActiveTime;
    private JTextField m_jtxtInActiveTime;
    private JLabel m_jlblPasswordActiveTime;
    private JTextField m_jtxtPasswordActiveTime;
    private JLabel m_jlblPasswordWarningTime;
    private JTextField m_jtxtPasswordWarningTime;
    /**
     * Empty panel that does the same job as jPanel2, but in the password section.
     */
    private JPanel jPanel3;
    // End of variables declaration//GEN-END:variables

}
