/*
 * Singleton dialog panel for editing the five alarm colors and the audio-alert flag.
 * initComponents builds an "Alarms" tab with labels in column 0 and color-swatch buttons in column
 * 1. Below it sits a right-aligned Apply/Close bar. Picking a color only changes a button's
 * background. Apply then copies every background that differs into the ColorData statics, notifies
 * the ColorData observers once, and writes the audio flag to GlobalSettings and MainView. Apply
 * treats each button's background as the wanted color, so the buttons hold the current ColorData
 * values only after setExistColors has run. processCleanUp drops the singleton so the next
 * instance() call builds a fresh panel.
 */
package com.talvazo.neoems.client.common;

import com.talvazo.neoems.client.global.GlobalSettings;

import java.awt.Color;
import java.util.Vector;

public class ColorSettingPanel extends com.talvazo.neoems.client.global.DockingPanel {
    
    /**
     * The single shared panel; it is null until the first instance() call and again after
     * processCleanUp.
     */
    private static ColorSettingPanel m_colorSettingPanel = null;
    private javax.swing.JFrame m_jfrmContainer = null;
    
    private javax.swing.JTabbedPane m_jtpTop;
    private javax.swing.JPanel m_jpnlNEAlarm;
    private javax.swing.JLabel m_jlblAlarmsClear;
    private javax.swing.JLabel m_jlblAlarmsWarning;
    private javax.swing.JLabel m_jlblAlarmsMinor;
    private javax.swing.JLabel m_jlblAlarmsMajor;
    private javax.swing.JLabel m_jlblAlarmsCritical;
    
    private javax.swing.JButton m_jbutAlarmsClear;
    private javax.swing.JButton m_jbutAlarmsWarning;
    private javax.swing.JButton m_jbutAlarmsMinor;
    private javax.swing.JButton m_jbutAlarmsMajor;
    private javax.swing.JButton m_jbutAlarmsCritical;
    
    private javax.swing.JLabel m_jlblAudioAlert;
    private javax.swing.JCheckBox m_jchkAudioAlert; 
    
    private javax.swing.JPanel m_jpnlCommandBase;
    private javax.swing.JButton m_jbutApply;
    private javax.swing.JButton m_jbutClose;
    
    
    /**
     * initComponents must run before initOtherComponents, because the latter reads
     * m_jchkAudioAlert, which is created there; the mnemonics likewise need the buttons to exist
     * already.
     */
    private ColorSettingPanel() {
        super();     
        
        initComponents();
        
        initOtherComponents();
        
        setTitle("Color Setting");
        
        m_jbutApply.setMnemonic('A');
        m_jbutClose.setMnemonic('C');
    }
    
    /**
     * Lazily creates the panel on the first call and returns that same object on every call until
     * processCleanUp clears the field.
     */
    public static ColorSettingPanel instance() {
        if (m_colorSettingPanel == null) {
            m_colorSettingPanel = new ColorSettingPanel();
        }
        return m_colorSettingPanel;
    }
    
    private void initOtherComponents() {
    	// Requires GlobalSettings to hold a Boolean under AUDIO_ALERT. A missing entry leaves
    	// bAudioAlert null, so booleanValue on the next line throws NullPointerException; a value
    	// of another type throws ClassCastException here.
    	Boolean bAudioAlert = (Boolean) GlobalSettings.getInstance().m_settingsHash.get("AUDIO_ALERT");
    	m_jchkAudioAlert.setSelected(bAudioAlert.booleanValue());
    }
    
    /**
     * Lays the panel out as a two-row GridBag. Row 0 holds the tabbed pane, which takes all spare
     * space, and row 1 holds the command bar. Inside the tab, rows 0 to 4 pair a severity label
     * with its swatch button, and row 5 pairs the audio label with its checkbox.
     */
    private void initComponents() {        
        m_jtpTop = new javax.swing.JTabbedPane();
        
        m_jpnlNEAlarm = new javax.swing.JPanel();
        m_jlblAlarmsClear = new javax.swing.JLabel();
        m_jlblAlarmsWarning = new javax.swing.JLabel();
        m_jlblAlarmsMinor = new javax.swing.JLabel();
        m_jlblAlarmsMajor = new javax.swing.JLabel();
        m_jlblAlarmsCritical = new javax.swing.JLabel();
        m_jbutAlarmsClear = new javax.swing.JButton();
        m_jbutAlarmsWarning = new javax.swing.JButton();
        m_jbutAlarmsMinor = new javax.swing.JButton();
        m_jbutAlarmsMajor = new javax.swing.JButton();
        m_jbutAlarmsCritical = new javax.swing.JButton();
        m_jlblAudioAlert = new javax.swing.JLabel();
        m_jchkAudioAlert = new javax.swing.JCheckBox();   
  
        m_jpnlCommandBase = new javax.swing.JPanel();
        m_jbutApply = new javax.swing.JButton();
        m_jbutClose = new javax.swing.JButton();
        
        java.awt.GridBagConstraints gridBagConstraints;

        setLayout(new java.awt.GridBagLayout());

        // Equal preferred and minimum sizes keep the layout from shrinking the panel below 400 by
        // 300.
        setPreferredSize(new java.awt.Dimension(400, 300));
        setMinimumSize(new java.awt.Dimension(400, 300));
        
        m_jpnlNEAlarm.setLayout(new java.awt.GridBagLayout());

        m_jpnlNEAlarm.setBorder(new javax.swing.border.EtchedBorder());
        m_jlblAlarmsClear.setText("Clear");
      
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Only the first row gets a top inset of 5; later rows use 0, so the gap between rows
        // comes from each row's bottom inset of 5.
        gridBagConstraints.insets = new java.awt.Insets(5, 30, 5, 5);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlNEAlarm.add(m_jlblAlarmsClear, gridBagConstraints);

        m_jlblAlarmsWarning.setText("Warning");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 5, 5);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlNEAlarm.add(m_jlblAlarmsWarning, gridBagConstraints);

        m_jlblAlarmsMinor.setText("Minor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 5, 5);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlNEAlarm.add(m_jlblAlarmsMinor, gridBagConstraints);

        m_jlblAlarmsMajor.setText("Major");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 5, 5);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlNEAlarm.add(m_jlblAlarmsMajor, gridBagConstraints);

        m_jlblAlarmsCritical.setText("Critical");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 5, 5);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        m_jpnlNEAlarm.add(m_jlblAlarmsCritical, gridBagConstraints);

        // The swatch buttons carry no text and have a fixed 150 by 16 size, so their background
        // color is what the user sees and what Apply later reads.
        m_jbutAlarmsClear.setPreferredSize(new java.awt.Dimension(150, 16));
        m_jbutAlarmsClear.setMaximumSize(new java.awt.Dimension(150, 16));
        m_jbutAlarmsClear.setMinimumSize(new java.awt.Dimension(150, 16));
        m_jbutAlarmsClear.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutAlarmsClearActionPerformed(evt);
            }
        });

        // Unlike the other swatches, this one sets no gridx or gridy, so the default RELATIVE
        // placement decides its cell. Its top inset of 5 matches the Clear label's row.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 15, 5, 5);
        m_jpnlNEAlarm.add(m_jbutAlarmsClear, gridBagConstraints);

        m_jbutAlarmsWarning.setPreferredSize(new java.awt.Dimension(150, 16));
        m_jbutAlarmsWarning.setMaximumSize(new java.awt.Dimension(150, 16));
        m_jbutAlarmsWarning.setMinimumSize(new java.awt.Dimension(150, 16));
        m_jbutAlarmsWarning.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutAlarmsWarningActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 5, 5);
        m_jpnlNEAlarm.add(m_jbutAlarmsWarning, gridBagConstraints);

        m_jbutAlarmsMinor.setPreferredSize(new java.awt.Dimension(150, 16));
        m_jbutAlarmsMinor.setMaximumSize(new java.awt.Dimension(150, 16));
        m_jbutAlarmsMinor.setMinimumSize(new java.awt.Dimension(150, 16));
        m_jbutAlarmsMinor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutAlarmsMinorActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 5, 5); 
        m_jpnlNEAlarm.add(m_jbutAlarmsMinor, gridBagConstraints);

        m_jbutAlarmsMajor.setPreferredSize(new java.awt.Dimension(150, 16));
        m_jbutAlarmsMajor.setMaximumSize(new java.awt.Dimension(150, 16));
        m_jbutAlarmsMajor.setMinimumSize(new java.awt.Dimension(150, 16));
        m_jbutAlarmsMajor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutAlarmsMajorActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 5, 5);
        m_jpnlNEAlarm.add(m_jbutAlarmsMajor, gridBagConstraints);

        m_jbutAlarmsCritical.setPreferredSize(new java.awt.Dimension(150, 16));
        m_jbutAlarmsCritical.setMaximumSize(new java.awt.Dimension(150, 16));
        m_jbutAlarmsCritical.setMinimumSize(new java.awt.Dimension(150, 16));
        m_jbutAlarmsCritical.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutAlarmsCriticalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 5, 5);
        m_jpnlNEAlarm.add(m_jbutAlarmsCritical, gridBagConstraints);
        
        m_jlblAudioAlert.setText("Audio Alert");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 5, 5);
        m_jpnlNEAlarm.add(m_jlblAudioAlert, gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        // Horizontal fill stretches the checkbox across the column, which is as wide as the
        // 150-pixel swatches above it.
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 5, 5);
        m_jpnlNEAlarm.add(m_jchkAudioAlert, gridBagConstraints);

        
        m_jtpTop.addTab("Alarms", m_jpnlNEAlarm);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // The large weights give all extra width and height to the tab pane. The command bar below
        // sets only weightx, so it keeps its preferred height when the panel grows.
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        add(m_jtpTop, gridBagConstraints);
        
        // RIGHT alignment keeps Apply and Close together at the panel's right edge.
        m_jpnlCommandBase.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        m_jbutApply.setText("Apply");
        m_jbutApply.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutApplyActionPerformed(evt);
            }
        });

        m_jpnlCommandBase.add(m_jbutApply);

        m_jbutClose.setText("Close");
        m_jbutClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_jbutCloseActionPerformed(evt);
            }
        });

        m_jpnlCommandBase.add(m_jbutClose);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 100.0;
        add(m_jpnlCommandBase, gridBagConstraints);

        
    }
    
    /**
     * Delegates to the inherited closeView. Colors picked but not applied stay on the button
     * backgrounds of the retained singleton until setExistColors overwrites them.
     */
    private void m_jbutCloseActionPerformed(java.awt.event.ActionEvent evt) {  
        closeView();
    }
    
    /**
     * Opens the color chooser seeded with the button's current background. A cancelled dialog
     * returns null and leaves the button unchanged. Only the button is recolored here; ColorData
     * changes only when Apply is pressed.
     */
    private void m_jbutAlarmsCriticalActionPerformed(java.awt.event.ActionEvent evt) {   
        Color selectedColor = getColor(m_jbutAlarmsCritical.getBackground());                   
        if (selectedColor != null) {
            m_jbutAlarmsCritical.setBackground(selectedColor);
        }
    }
    
    /**
     * Same pick-and-keep pattern as the Critical handler, applied to the Major swatch.
     */
    private void m_jbutAlarmsMajorActionPerformed(java.awt.event.ActionEvent evt) {      
        Color selectedColor = getColor(m_jbutAlarmsMajor.getBackground());              
        if (selectedColor != null) {
            m_jbutAlarmsMajor.setBackground(selectedColor);
        }
    }
    
    /**
     * Same pattern for the Minor swatch; a null result from a cancelled dialog keeps the old
     * background.
     */
    private void m_jbutAlarmsMinorActionPerformed(java.awt.event.ActionEvent evt) {       
        Color selectedColor = getColor(m_jbutAlarmsMinor.getBackground());              
        if (selectedColor != null) {
            m_jbutAlarmsMinor.setBackground(selectedColor);
        }
    }
    
    /**
     * Same pattern for the Warning swatch.
     */
    private void m_jbutAlarmsWarningActionPerformed(java.awt.event.ActionEvent evt) {       
        Color selectedColor = getColor(m_jbutAlarmsWarning.getBackground());               
        if (selectedColor != null) {
            m_jbutAlarmsWarning.setBackground(selectedColor);
        }
    }
    
    /**
     * Same pattern for the Clear swatch.
     */
    private void m_jbutAlarmsClearActionPerformed(java.awt.event.ActionEvent evt) {        
        Color selectedColor = getColor(m_jbutAlarmsClear.getBackground());            
        if (selectedColor != null) {
            m_jbutAlarmsClear.setBackground(selectedColor);
        }
    }
    
    /**
     * Compares each swatch with its ColorData field and replaces only the fields that differ. For
     * example, if only the Minor swatch was recolored, only ALARM_MINOR is reassigned, changed
     * becomes true, and each observer gets exactly one updateColor call. If nothing differs, no
     * observer is notified.
     */
    private void m_jbutApplyActionPerformed(java.awt.event.ActionEvent evt) { 
        boolean changed = false;
        
        // Color.equals compares the packed RGB and alpha value, so picking the same color again
        // counts as no change.
        if (!ColorData.ALARM_CLEAR.equals(m_jbutAlarmsClear.getBackground())) {
            ColorData.ALARM_CLEAR = m_jbutAlarmsClear.getBackground();     
            changed = true;
        }
        
        if (!ColorData.ALARM_WARNING.equals(m_jbutAlarmsWarning.getBackground())) {
            ColorData.ALARM_WARNING = m_jbutAlarmsWarning.getBackground();     
            changed = true;
        }
        
        if (!ColorData.ALARM_MINOR.equals(m_jbutAlarmsMinor.getBackground())) {
            ColorData.ALARM_MINOR = m_jbutAlarmsMinor.getBackground();     
            changed = true;
        }
        
        if (!ColorData.ALARM_MAJOR.equals(m_jbutAlarmsMajor.getBackground())) {
            ColorData.ALARM_MAJOR = m_jbutAlarmsMajor.getBackground();     
            changed = true;
        }
        
        if (!ColorData.ALARM_CRITICAL.equals(m_jbutAlarmsCritical.getBackground())) {
            ColorData.ALARM_CRITICAL = m_jbutAlarmsCritical.getBackground();     
            changed = true;
        }
        
 
        // Observers are notified only after all five fields are updated, so each one sees the full
        // new set of colors, and it is notified once even when several colors changed.
        if (changed) {                
            Vector objects = ColorData.getObjects();
            // Walks the shared observer list by index and casts each element, so every entry added
            // through ColorData.addObserver must implement ColorSettingIntf.
            for (int i = 0; i < objects.size(); i ++) {
                ColorSettingIntf Alarm = (ColorSettingIntf) objects.get(i);
                Alarm.updateColor();
            }
        }
        
        // The audio flag is written on every Apply, whether or not any color changed.
        // GlobalSettings and MainView always receive the same value, taken from the checkbox.
        GlobalSettings globalSettings = GlobalSettings.getInstance();
        if(m_jchkAudioAlert.isSelected()) {
        	globalSettings.setGlobalSetting("AUDIO_ALERT", new Boolean(true));
        	MainView.getInstance().setAudioAlertFlag(true);
        } else {
        	globalSettings.setGlobalSetting("AUDIO_ALERT", new Boolean(false));
        	MainView.getInstance().setAudioAlertFlag(false);        	
        }
    }
    
    /**
     * Loads the current ColorData colors into the swatches, discarding any unapplied picks. This
     * gives Apply an accurate baseline, since it compares the swatch backgrounds against
     * ColorData.
     */
    public void setExistColors() {
        m_jbutAlarmsClear.setBackground(ColorData.ALARM_CLEAR);
        m_jbutAlarmsWarning.setBackground(ColorData.ALARM_WARNING);
        m_jbutAlarmsMinor.setBackground(ColorData.ALARM_MINOR);
        m_jbutAlarmsMajor.setBackground(ColorData.ALARM_MAJOR);
        m_jbutAlarmsCritical.setBackground(ColorData.ALARM_CRITICAL);
    }
    
    // Returns null when the chooser dialog is cancelled
    private Color getColor(Color oldColor) {
        return javax.swing.JColorChooser.showDialog(this, "Choose the color", oldColor);    
    }
    
    /**
     * Only clears the singleton reference; the ColorData observers and colors stay as they are.
     * The next instance() call builds a new panel and re-reads AUDIO_ALERT from GlobalSettings.
     */
    public void processCleanUp() {
        m_colorSettingPanel = null;
    }
}
