/*
 * Shows one database connection as a read-only form and converts between that form and a Hashtable
 * keyed by the string constants below. setValues works out the server type from the driver class
 * name and the instance name from the JDBC URL. getValues does the reverse: it rebuilds the driver
 * class name and the URL from the selected server, host and instance. Both directions rely on the
 * combo box holding a selected item, since getDRIVER, getDBInstance and getJDBC_URL all branch on
 * it. After construction every input control is disabled, so the fields change only through
 * setValues.
 */
package com.talvazo.neoems.client.resources;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

public class SystemDataBasePanel
    extends JPanel {

  /**
   * Hashtable keys used by getValues and setValues. Callers must use these constants, since the
   * key strings themselves carry no meaning.
   */
  public static final String DataBaseServer = "1";
  public static final String Host = "2";
  public static final String DBInstance = "3";
  public static final String User = "4";
  public static final String Password = "5";
  public static final String DRIVER = "6";
  public static final String JDBC_URL = "7";

  /**
   * initComponents has to run first, because initOtherComponents works on the controls it creates.
   */
  public SystemDataBasePanel() {
    initComponents();
    initOtherComponents();
  }

  private JPanel m_jpnlTop;
  private JLabel m_jlblHostName;
  private JTextField m_jtxtHostName;
  private JLabel m_jlblDataBaseServer;
  private JComboBox<String> m_jcmbDataBaseServer;
  private JPanel m_jpnlBottom;
  private JLabel m_jlblDBInstance;
  private JTextField m_jtxtDBInstance;
  private JLabel m_jlblUser;
  private JTextField m_jtxtUser;
  private JLabel m_jlblPassword;
  private JPasswordField m_jpwdPassword;
  private JPanel jPanel2;
  private JPanel jPanel1;

  /**
   * Builds two etched sub-panels stacked in one column. The top one holds server and host, and the
   * bottom one holds instance, user and password, each as a label in column 0 and a control in
   * column 1.
   */
  private void initComponents() {
    m_jpnlTop = new JPanel();
    m_jlblHostName = new JLabel();
    m_jtxtHostName = new JTextField();
    m_jlblDataBaseServer = new JLabel();
    m_jcmbDataBaseServer = new JComboBox<String>();
    jPanel1 = new JPanel();
    m_jpnlBottom = new JPanel();
    m_jlblDBInstance = new JLabel();
    m_jtxtDBInstance = new JTextField();
    m_jlblUser = new JLabel();
    m_jtxtUser = new JTextField();
    m_jlblPassword = new JLabel();
    m_jpwdPassword = new JPasswordField();
    jPanel2 = new JPanel();
    GridBagConstraints gridBagConstraints;

    setLayout(new GridBagLayout());

    m_jpnlTop.setLayout(new GridBagLayout());

    m_jpnlTop.setBorder(new EtchedBorder());
    // Preferred, minimum and maximum are all set to 130x17, and the 120-pixel left inset is
    // repeated on each label, so the labels line up in one fixed-width column.
    m_jlblHostName.setPreferredSize(new Dimension(130, 17));
    m_jlblHostName.setMinimumSize(new Dimension(130, 17));
    m_jlblHostName.setText("Host Name");
    m_jlblHostName.setMaximumSize(new Dimension(130, 17));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new Insets(0, 120, 5, 5);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    m_jpnlTop.add(m_jlblHostName, gridBagConstraints);

    m_jtxtHostName.setPreferredSize(new Dimension(120, 17));
    m_jtxtHostName.setMinimumSize(new Dimension(120, 17));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new Insets(0, 0, 5, 5);
    m_jpnlTop.add(m_jtxtHostName, gridBagConstraints);

    m_jlblDataBaseServer.setPreferredSize(new Dimension(130, 17));
    m_jlblDataBaseServer.setMinimumSize(new Dimension(130, 17));
    m_jlblDataBaseServer.setText("DataBase Server");
    m_jlblDataBaseServer.setMaximumSize(new Dimension(130, 17));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(5, 120, 5, 5);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    m_jpnlTop.add(m_jlblDataBaseServer, gridBagConstraints);

    m_jcmbDataBaseServer.setPreferredSize(new Dimension(120, 17));
    m_jcmbDataBaseServer.setMinimumSize(new Dimension(120, 17));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(5, 0, 5, 5);
    m_jpnlTop.add(m_jcmbDataBaseServer, gridBagConstraints);

    // Empty filler in column 2 covering both rows; its weightx takes up the spare width, so the
    // label and field columns stay at their preferred size on the left.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridheight = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 100.0;
    m_jpnlTop.add(jPanel1, gridBagConstraints);

    // The top panel sits in row 0 and the bottom one in row 1, and each has weighty 50, so extra
    // height is split equally between them.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    gridBagConstraints.weightx = 100.0;
    gridBagConstraints.weighty = 50.0;
    add(m_jpnlTop, gridBagConstraints);

    m_jpnlBottom.setLayout(new GridBagLayout());

    m_jpnlBottom.setBorder(new EtchedBorder());
    m_jlblDBInstance.setPreferredSize(new Dimension(130, 17));
    m_jlblDBInstance.setMinimumSize(new Dimension(130, 17));
    m_jlblDBInstance.setText("DB Instance");
    m_jlblDBInstance.setMaximumSize(new Dimension(130, 17));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(5, 120, 5, 5);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    m_jpnlBottom.add(m_jlblDBInstance, gridBagConstraints);

    m_jtxtDBInstance.setPreferredSize(new Dimension(120, 17));
    m_jtxtDBInstance.setMinimumSize(new Dimension(120, 17));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(5, 0, 5, 5);
    m_jpnlBottom.add(m_jtxtDBInstance, gridBagConstraints);

    m_jlblUser.setPreferredSize(new Dimension(100, 17));
    m_jlblUser.setText("User");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new Insets(0, 120, 5, 5);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    m_jpnlBottom.add(m_jlblUser, gridBagConstraints);

    m_jtxtUser.setPreferredSize(new Dimension(120, 17));
    m_jtxtUser.setMinimumSize(new Dimension(120, 17));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new Insets(0, 0, 5, 5);
    m_jpnlBottom.add(m_jtxtUser, gridBagConstraints);

    m_jlblPassword.setPreferredSize(new Dimension(100, 17));
    m_jlblPassword.setText("Password");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new Insets(0, 120, 5, 5);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    m_jpnlBottom.add(m_jlblPassword, gridBagConstraints);

    m_jpwdPassword.setPreferredSize(new Dimension(120, 17));
    m_jpwdPassword.setMinimumSize(new Dimension(120, 17));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new Insets(0, 0, 5, 5);
    m_jpnlBottom.add(m_jpwdPassword, gridBagConstraints);

    // Filler spanning the three rows with weightx set, so extra width goes to it rather than to
    // the fields.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridheight = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 100.0;
    m_jpnlBottom.add(jPanel2, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(0, 5, 5, 5);
    gridBagConstraints.weightx = 100.0;
    gridBagConstraints.weighty = 50.0;
    add(m_jpnlBottom, gridBagConstraints);

  }

  /**
   * All five controls are made non-editable before being disabled, so a value loaded by setValues
   * cannot be typed over.
   */
  private void initOtherComponents() {

    m_jcmbDataBaseServer.setEditable(false);

    m_jtxtHostName.setEditable(false);

    m_jtxtDBInstance.setEditable(false);

    m_jtxtUser.setEditable(false);

    m_jpwdPassword.setEditable(false);

    enableView(false);
  }

  /**
   * Each call returns a new table. DRIVER and JDBC_URL are not stored anywhere; they are
   * recomputed from the current selection and fields, so they always match what the form shows.
   */
  public Hashtable getValues() {
    Hashtable values = new Hashtable();
    values.put(DataBaseServer, (String)m_jcmbDataBaseServer.getSelectedItem());
    values.put(DRIVER, getDRIVER());
    values.put(JDBC_URL, getJDBC_URL());
    values.put(Host, m_jtxtHostName.getText());
    values.put(DBInstance, m_jtxtDBInstance.getText());
    values.put(User, m_jtxtUser.getText());
    values.put(Password, m_jpwdPassword.getText());
    return values;
  }

  /**
   * A null table is ignored. The server is taken from the DRIVER entry and the instance from the
   * JDBC_URL entry, while the DataBaseServer and DBInstance entries of the input are never read.
   */
  public void setValues(Hashtable values) {
    if (values != null) {
      String driver = (String)values.get(DRIVER);
      // This must run before getDBInstance, which reads the selected server to pick the delimiter.
      // The combo is emptied first, so the one item added to it becomes selected.
      if (driver != null) {
        m_jcmbDataBaseServer.removeAllItems();
        m_jcmbDataBaseServer.addItem(getServer(driver));
      }
      // The instance field is always overwritten, unlike the fields below. For example, an empty
      // URL gives no tokens, so the field is set to "".
      String jdbcURL = (String)values.get(JDBC_URL);
      m_jtxtDBInstance.setText(getDBInstance(jdbcURL));
      // A missing host, user or password entry leaves the current text of that field unchanged.
      String host = (String)values.get(Host);
      if (host != null)
        m_jtxtHostName.setText(host);
      String user = (String)values.get(User);
      if (user != null)
        m_jtxtUser.setText(user);
      String password = (String)values.get(Password);
      if (password != null)
        m_jpwdPassword.setText(password);
    }
  }

  /**
   * Any driver name starting with "oracle" maps to ORACLE, and everything else maps to MYSQL. For
   * example, "org.gjt.mm.mysql.Driver" gives MYSQL.
   */
  private String getServer(String driver) {
    if (driver.startsWith("oracle")) {
      return "ORACLE";
    }
    else {
      return "MYSQL";
    }
  }


  /**
   * Inverse of getServer for the two known names. The case-insensitive compare means "oracle" also
   * selects the Oracle driver.
   */
  private String getDRIVER() {
    if (((String)m_jcmbDataBaseServer.getSelectedItem()).
        equalsIgnoreCase("ORACLE")) {
      return "oracle.jdbc.driver.OracleDriver";
    }
    else {
      return "org.gjt.mm.mysql.Driver";
    }
  }

  // The instance name is the last segment of the JDBC URL
  private String getDBInstance(String jdbcURL) {
    // Stays "" when the URL yields no tokens. The loop keeps overwriting it, so the token that is
    // left is the last one.
    String dbInstanceName = "";
    StringTokenizer stringTokenizer;
    if (((String)m_jcmbDataBaseServer.getSelectedItem()).
        equalsIgnoreCase("ORACLE")) {
      // "jdbc:oracle:thin:@db1:1521:ORCL" splits on ':' into jdbc, oracle, thin, @db1, 1521, ORCL,
      // so the result is ORCL.
      stringTokenizer = new StringTokenizer(jdbcURL, ":");
    }
    else {
      stringTokenizer = new StringTokenizer(jdbcURL, "/");
    }
    while (stringTokenizer.hasMoreTokens()) {
      dbInstanceName = stringTokenizer.nextToken();
    }
    return dbInstanceName;
  }

  private String getJDBC_URL() {
    String dataBaseServer = (String)m_jcmbDataBaseServer.getSelectedItem();
    String dbInstance = m_jtxtDBInstance.getText();
    String user = "";
    String host = m_jtxtHostName.getText();

    String jdbcURL;
    if (dataBaseServer.equalsIgnoreCase("ORACLE")) {
      jdbcURL = new StringBuffer().append("jdbc:oracle:thin:@")
          .append(host)
          .append(":1521:")
          .append(dbInstance)
          .toString();
    }
    else {
      jdbcURL = new StringBuffer().append("jdbc:mysql://")
          .append(host)
          .append(":3306/")
          .append(dbInstance)
          .toString();
    }
    return jdbcURL;
  }

  /**
   * Disables all five input controls, so the panel only displays what setValues loads.
   */
  private void enableView(boolean enable) {
    m_jcmbDataBaseServer.setEnabled(false);
    m_jtxtHostName.setEnabled(false);
    m_jtxtDBInstance.setEnabled(false);
    m_jtxtUser.setEnabled(false);
    m_jpwdPassword.setEnabled(false);
  }

}
