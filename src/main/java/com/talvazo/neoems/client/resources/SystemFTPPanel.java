/*
 * Form for FTP settings (user, password, timeout) and two TFTP directories, exchanged with callers
 * as a Hashtable of strings under the constants below. The constructor builds the layout and then
 * disables every text field. setValues loads the fields and getValues reads them back exactly as
 * typed, without parsing. The key strings repeat those used by SystemDataBasePanel, so each
 * panel's values need their own table.
 */
package com.talvazo.neoems.client.resources;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class SystemFTPPanel extends JPanel {

  /**
   * Hashtable keys for getValues and setValues. TFTPBaseDirectory belongs to the FTP box and
   * TFTPDIR to the separate TFTP box.
   */
  public static final String TFTPBaseDirectory = "1";
  public static final String User = "2";
  public static final String Password = "3";
  public static final String TimeOut = "4";
  public static final String TFTPDIR = "5";

    /**
     * enableView must come after initComponents, because it works on the fields created there;
     * passing false leaves all five fields disabled.
     */
    public SystemFTPPanel() {
        initComponents ();
        enableView(false);
  }

  private JPanel m_jpnlTop;
  private JLabel m_jlblTFTPBaseDirectory;
  private JTextField m_jtxtTFTPBaseDirectory;
  private JLabel m_jlblUser;
  private JTextField m_jtxtUser;
  private JLabel m_jlblPassword;
  private JPasswordField m_jpwdPassword;
  private JLabel m_jlblTimeOut;
  private JTextField m_jtxtTimeOut;
  private JPanel m_jpnlTFTP;
  private JLabel m_jlblTFPDirectory;
  private JTextField m_jtxtTFTPDirectory;
  private JPanel jPanel3;
  private JPanel jPanel1;

  /**
   * Builds a titled "FTP" box above a titled "TFTP" box. Each uses label/field rows in a
   * GridBagLayout with an empty filler panel that absorbs extra width.
   */
  private void initComponents() {
    m_jpnlTop = new JPanel();
    m_jlblTFTPBaseDirectory = new JLabel();
    m_jtxtTFTPBaseDirectory = new JTextField();
    m_jlblUser = new JLabel();
    m_jtxtUser = new JTextField();
    m_jlblPassword = new JLabel();
    m_jpwdPassword = new JPasswordField();
    m_jlblTimeOut = new JLabel();
    m_jtxtTimeOut = new JTextField();
    jPanel1 = new JPanel();
    m_jpnlTFTP = new JPanel();
    m_jlblTFPDirectory = new JLabel();
    m_jtxtTFTPDirectory = new JTextField();
    jPanel3 = new JPanel();
    GridBagConstraints gridBagConstraints;

    setLayout(new GridBagLayout());

    m_jpnlTop.setLayout(new GridBagLayout());

    m_jpnlTop.setBorder(new TitledBorder("FTP"));
    // These two constraints leave gridx and gridy at their relative defaults, so placement follows
    // the order in which they are added.
    m_jlblTFTPBaseDirectory.setPreferredSize(new Dimension(150, 17));
    m_jlblTFTPBaseDirectory.setText("TFTP Base Directory");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(5, 120, 5, 5);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    m_jpnlTop.add(m_jlblTFTPBaseDirectory, gridBagConstraints);

    m_jtxtTFTPBaseDirectory.setPreferredSize(new Dimension(120, 17));
    m_jtxtTFTPBaseDirectory.setMinimumSize(new Dimension(120, 17));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(5, 0, 5, 5);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    m_jpnlTop.add(m_jtxtTFTPBaseDirectory, gridBagConstraints);

    m_jlblUser.setPreferredSize(new Dimension(130, 17));
    m_jlblUser.setText("User");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new Insets(0, 120, 5, 5);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    m_jpnlTop.add(m_jlblUser, gridBagConstraints);

    m_jtxtUser.setPreferredSize(new Dimension(120, 17));
    m_jtxtUser.setMinimumSize(new Dimension(120, 17));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    m_jpnlTop.add(m_jtxtUser, gridBagConstraints);

    m_jlblPassword.setPreferredSize(new Dimension(130, 17));
    m_jlblPassword.setText("Password");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new Insets(0, 120, 5, 5);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    m_jpnlTop.add(m_jlblPassword, gridBagConstraints);

    m_jpwdPassword.setPreferredSize(new Dimension(120, 17));
    m_jpwdPassword.setMinimumSize(new Dimension(120, 17));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    m_jpnlTop.add(m_jpwdPassword, gridBagConstraints);

    m_jlblTimeOut.setPreferredSize(new Dimension(130, 17));
    m_jlblTimeOut.setText("Time Out (sec)");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.insets = new Insets(0, 120, 5, 5);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    m_jpnlTop.add(m_jlblTimeOut, gridBagConstraints);

    // The timeout field is narrower (80 px) than the other fields (120 px); its value is still
    // handled only as text.
    m_jtxtTimeOut.setPreferredSize(new Dimension(80, 17));
    m_jtxtTimeOut.setMinimumSize(new Dimension(80, 17));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    m_jpnlTop.add(m_jtxtTimeOut, gridBagConstraints);

    // The filler spans the four label rows, and its weightx keeps the fields at their preferred
    // width.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridheight = 4;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 100.0;
    m_jpnlTop.add(jPanel1, gridBagConstraints);

    // Both boxes get weighty 100, so extra height is split evenly between the FTP and TFTP
    // sections.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    gridBagConstraints.weightx = 100.0;
    gridBagConstraints.weighty = 100.0;
    add(m_jpnlTop, gridBagConstraints);

    m_jpnlTFTP.setLayout(new GridBagLayout());

    m_jpnlTFTP.setBorder(new TitledBorder(new EtchedBorder(), "TFTP"));
    m_jlblTFPDirectory.setText("Base Directory");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(5, 122, 5, 7);
    m_jpnlTFTP.add(m_jlblTFPDirectory, gridBagConstraints);

    // The width comes from 11 columns instead of a fixed size, and the wide side insets position
    // it.
    m_jtxtTFTPDirectory.setColumns(11);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(5, 48, 5, 53);
    m_jpnlTFTP.add(m_jtxtTFTPDirectory, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 100.0;
    m_jpnlTFTP.add(jPanel3, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 100.0;
    gridBagConstraints.weighty = 100.0;
    add(m_jpnlTFTP, gridBagConstraints);

  }

  /**
   * Returns a new table on every call, with all five fields as typed; an empty field yields "".
   */
  public Hashtable getValues() {
    Hashtable values = new Hashtable();
    values.put(TFTPBaseDirectory, m_jtxtTFTPBaseDirectory.getText());
    values.put(User,m_jtxtUser.getText());
    values.put(Password,m_jpwdPassword.getText());
    values.put(TimeOut,m_jtxtTimeOut.getText());
    values.put(TFTPDIR,m_jtxtTFTPDirectory.getText());
    return values;
  }

  /**
   * A null table is ignored. A missing entry leaves that field's current text unchanged rather
   * than clearing it.
   */
  public void setValues(Hashtable values){
    if (values != null) {
      String tftpBaseDirectory = (String) values.get(TFTPBaseDirectory);
      if (tftpBaseDirectory != null)
        m_jtxtTFTPBaseDirectory.setText(tftpBaseDirectory);
      String user = (String) values.get(User);
      if (user != null)
        m_jtxtUser.setText(user);
      String password = (String) values.get(Password);
      if (password != null)
        m_jpwdPassword.setText(password);
      String timeOut = (String) values.get(TimeOut);
      if (timeOut != null)
        m_jtxtTimeOut.setText(timeOut);
      String tftpDirectory = (String) values.get(TFTPDIR);
      if (tftpDirectory != null)
        m_jtxtTFTPDirectory.setText(tftpDirectory);
    }
  }

  /**
   * The same flag is applied to all five text fields, so the whole form is editable or none of it
   * is.
   */
  private void enableView(boolean enable){
    m_jtxtTFTPBaseDirectory.setEnabled(enable);
    m_jtxtUser.setEnabled(enable);
    m_jpwdPassword.setEnabled(enable);
    m_jtxtTimeOut.setEnabled(enable);
    m_jtxtTFTPDirectory.setEnabled(enable);
  }

}
