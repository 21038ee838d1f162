package com.talvazo.neoems.client.resources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Panel for the trace settings of the server, gateway and CLI and the inventory settings,
 * exchanged as a Hashtable of strings. Trace keys are "1" to "18"; the two inventory keys are the
 * literal strings "GETBULK" and "true" that SystemPropertiesPanel uses. Like the other tabs, the
 * fields are shown read-only.
 */
public class SystemApplicationPanel extends JPanel {

  private static final String[] SECTIONS = {"Server Trace", "Gateway Trace", "CLI Trace", "Inventory"};
  private static final String[][] KEYS = {
    {"1", "2", "3", "4", "5", "6", "7"},
    {"8", "9", "10", "11"},
    {"12", "13", "14", "15", "16", "17", "18"},
    {"GETBULK", "true"}};
  private static final String[][] LABELS = {
    {"Switch", "Level", "Destination", "Directory", "File Name", "File Backups", "Max File Bytes"},
    {"Switch", "Destination", "Directory", "File Name"},
    {"Switch", "Level", "Destination", "Directory", "File Name", "File Backups", "Max File Bytes"},
    {"Inventory Mode", "Refresh On Startup"}};

  /** The text field of each key. */
  private Hashtable m_fields = new Hashtable();

  public SystemApplicationPanel() {
    setLayout(new GridBagLayout());
    for (int s = 0; s < SECTIONS.length; s++) {
      JPanel section = new JPanel(new GridBagLayout());
      section.setBorder(new TitledBorder(SECTIONS[s]));
      for (int i = 0; i < KEYS[s].length; i++) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = i;
        gridBagConstraints.insets = new Insets(0, 120, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        section.add(new JLabel(LABELS[s][i]), gridBagConstraints);
        JTextField field = new JTextField(12);
        field.setEnabled(false);
        m_fields.put(KEYS[s][i], field);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = i;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 100.0;
        section.add(field, gridBagConstraints);
      }
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridy = s;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      gridBagConstraints.weightx = 100.0;
      add(section, gridBagConstraints);
    }
  }

  /**
   * Every value is the field text, so an empty field yields "" and never null.
   */
  public Hashtable getValues() {
    Hashtable values = new Hashtable();
    for (Enumeration e = m_fields.keys(); e.hasMoreElements();) {
      String key = (String) e.nextElement();
      values.put(key, ((JTextField) m_fields.get(key)).getText());
    }
    return values;
  }

  /**
   * A null map changes nothing, and a missing key leaves its field unchanged.
   */
  public void setValues(Hashtable values) {
    if (values == null)
      return;
    for (Enumeration e = m_fields.keys(); e.hasMoreElements();) {
      String key = (String) e.nextElement();
      String value = (String) values.get(key);
      if (value != null)
        ((JTextField) m_fields.get(key)).setText(value);
    }
  }
}
