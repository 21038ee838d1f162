/*
 * Swing panel that shows server settings in five titled groups stacked top to bottom: application
 * server, JMS server, gateway, alarm server and radius server. The constructor builds the layout,
 * gives the radius combo its two choices and disables every input, so the panel only displays
 * values. setValues fills the controls from a Hashtable keyed by the string constants below, and
 * getValues reads them back into a new Hashtable under the same keys. The JMS server is the one
 * value whose name changes on the way: getPanelJMSServerName turns the stored name into a display
 * name on the way in, and getXMLJMSServerName turns it back on the way out. getValues expects each
 * combo to hold a selection, which setValues supplies.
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
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class SystemServerPanel extends JPanel
{
  /**
   * Keys shared by getValues and setValues; a caller must use these constants, not the visible
   * labels, when building or reading the table.
   */
  public static final String   ApplicationServer                = "1";
  public static final String   ApplicationHostName              = "2";
  public static final String   ApplicationUser                  = "3";
  public static final String   ApplicationPassword              = "4";
  public static final String   JMSServer                        = "5";
  public static final String   JMSHostName                      = "6";
  public static final String   GatewayDeployment                = "7";
  public static final String   AlarmServerDeployment            = "8";
  public static final String   RadiusServerAuthentication       = "9";

  /**
   * Each group has its own GridBagLayout, so columns line up across groups only because their
   * labels share a 130 width and their inputs a 120 width.
   */
  private JPanel               m_jpnlAppSever;
  private JLabel               m_jlblApplicationServer;
  private JComboBox            m_jcmbApplicationServer;
  private JLabel               m_jlblApplicationHostName;
  private JTextField           m_jtxtApplicationHostName;
  private JLabel               m_jlblApplicationUser;
  private JTextField           m_jtxtApplicationUser;
  private JLabel               m_jlblApplicationPassword;
  private JPasswordField       m_jpwdApplicationPassword;
  /**
   * Empty filler panels (jPanel1 to jPanel6) take all spare width in their group, so the labels
   * and fields keep their preferred sizes and stay packed to the left.
   */
  private JPanel               jPanel1;

  private JPanel               m_jpnlJMSServer;
  private JLabel               m_jlblJMSServer;
  private JComboBox            m_jcmbJMSServer;
  private JLabel               m_jlblJMSHostName;
  private JTextField           m_jtxtJMSHostName;
  private JPanel               jPanel2;

  private JPanel               m_jpnlGatewayServer;
  private JLabel               m_jlblGatewayDeployment;
  private JComboBox            m_jcmbGatewayDeployment;
  private JPanel               jPanel3;

  private JPanel               m_jpnlAlarmServer;
  private JLabel               m_jlblAlarmServerDeployment;
  private JComboBox            m_jcmbAlarmServerDeployment;
  private JPanel               jPanel5;

  private JPanel               m_jpnlRadiusServer;
  private JLabel               m_jlblRadiusServerAuthentication;
  private JComboBox            m_jcmbRadiusServerAuthentication;
  private JPanel               jPanel6;

  /**
   * initComponents must run first, because initOtherComponents uses the fields it creates and
   * would throw NullPointerException on unset fields.
   */
  public SystemServerPanel()
  {
    initComponents();
    initOtherComponents();
  }

  /**
   * Creates every control, then places each group into one column of the outer grid at rows 0 to
   * 4, each group with weighty 20 so extra height is shared evenly.
   */
  private void initComponents()
  {
    m_jpnlAppSever = new JPanel();
    m_jlblApplicationServer = new JLabel();
    m_jcmbApplicationServer = new JComboBox();
    m_jlblApplicationHostName = new JLabel();
    m_jtxtApplicationHostName = new JTextField();
    m_jlblApplicationUser = new JLabel();
    m_jtxtApplicationUser = new JTextField();
    m_jlblApplicationPassword = new JLabel();
    m_jpwdApplicationPassword = new JPasswordField();
    jPanel1 = new JPanel();
    m_jpnlJMSServer = new JPanel();
    m_jlblJMSServer = new JLabel();
    m_jcmbJMSServer = new JComboBox();
    m_jlblJMSHostName = new JLabel();
    m_jtxtJMSHostName = new JTextField();
    jPanel2 = new JPanel();
    m_jpnlGatewayServer = new JPanel();
    m_jlblGatewayDeployment = new JLabel();
    m_jcmbGatewayDeployment = new JComboBox();
    jPanel3 = new JPanel();
    m_jpnlAlarmServer = new JPanel();
    m_jlblAlarmServerDeployment = new JLabel();
    m_jcmbAlarmServerDeployment = new JComboBox();
    jPanel5 = new JPanel();
    m_jpnlRadiusServer = new JPanel();
    m_jlblRadiusServerAuthentication = new JLabel();
    m_jcmbRadiusServerAuthentication = new JComboBox();
    jPanel6 = new JPanel();

    setLayout(new GridBagLayout());

    m_jpnlAppSever.setLayout(new GridBagLayout());

    m_jpnlAppSever.setBorder(new TitledBorder("Application Server"));
    // A 130 pixel label sets the width of column 0 in this group; the other groups use the same
    // width so their columns line up.
    m_jlblApplicationServer.setPreferredSize(new Dimension(130, 17));
    m_jlblApplicationServer.setText("Server");
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 0;
    gridBagConstraints8.gridy = 0;
    // The 20 pixel left inset indents the first column inside the titled border.
    gridBagConstraints8.insets = new Insets(5, 20, 5, 5);
    gridBagConstraints8.anchor = GridBagConstraints.WEST;
    m_jpnlAppSever.add(m_jlblApplicationServer, gridBagConstraints8);

    m_jcmbApplicationServer.setPreferredSize(new Dimension(120, 17));
    m_jcmbApplicationServer.setMinimumSize(new Dimension(120, 17));
    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.gridx = 1;
    gridBagConstraints9.gridy = 0;
    gridBagConstraints9.insets = new Insets(5, 0, 5, 5);
    gridBagConstraints9.anchor = GridBagConstraints.WEST;
    m_jpnlAppSever.add(m_jcmbApplicationServer, gridBagConstraints9);

    m_jlblApplicationHostName.setPreferredSize(new Dimension(100, 17));
    m_jlblApplicationHostName.setText("Host Name");
    m_jlblApplicationHostName.setMaximumSize(new Dimension(150, 17));
    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.gridx = 2;
    gridBagConstraints10.gridy = 0;
    gridBagConstraints10.insets = new Insets(5, 15, 5, 5);
    gridBagConstraints10.anchor = GridBagConstraints.WEST;
    m_jpnlAppSever.add(m_jlblApplicationHostName, gridBagConstraints10);

    m_jtxtApplicationHostName.setPreferredSize(new Dimension(120, 17));
    m_jtxtApplicationHostName.setEditable(false);
    m_jtxtApplicationHostName.setMinimumSize(new Dimension(120, 17));
    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.gridx = 3;
    gridBagConstraints11.gridy = 0;
    gridBagConstraints11.insets = new Insets(5, 0, 5, 5);
    gridBagConstraints11.anchor = GridBagConstraints.WEST;
    m_jpnlAppSever.add(m_jtxtApplicationHostName, gridBagConstraints11);

    m_jlblApplicationUser.setPreferredSize(new Dimension(100, 17));
    m_jlblApplicationUser.setText("User");
    GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.gridx = 0;
    gridBagConstraints12.gridy = 1;
    gridBagConstraints12.insets = new Insets(0, 20, 5, 5);
    gridBagConstraints12.anchor = GridBagConstraints.WEST;
    m_jpnlAppSever.add(m_jlblApplicationUser, gridBagConstraints12);

    m_jtxtApplicationUser.setPreferredSize(new Dimension(120, 17));
    m_jtxtApplicationUser.setMinimumSize(new Dimension(120, 17));
    GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
    gridBagConstraints13.gridx = 1;
    gridBagConstraints13.gridy = 1;
    gridBagConstraints13.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints13.anchor = GridBagConstraints.WEST;
    m_jpnlAppSever.add(m_jtxtApplicationUser, gridBagConstraints13);

    m_jlblApplicationPassword.setPreferredSize(new Dimension(100, 17));
    m_jlblApplicationPassword.setText("Password");
    GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
    gridBagConstraints14.gridx = 2;
    gridBagConstraints14.gridy = 1;
    gridBagConstraints14.insets = new Insets(0, 15, 5, 5);
    gridBagConstraints14.anchor = GridBagConstraints.WEST;
    m_jpnlAppSever.add(m_jlblApplicationPassword, gridBagConstraints14);

    m_jpwdApplicationPassword.setPreferredSize(new Dimension(120, 17));
    m_jpwdApplicationPassword.setMinimumSize(new Dimension(120, 17));
    GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
    gridBagConstraints15.gridx = 3;
    gridBagConstraints15.gridy = 1;
    gridBagConstraints15.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints15.anchor = GridBagConstraints.WEST;
    m_jpnlAppSever.add(m_jpwdApplicationPassword, gridBagConstraints15);

    // The filler sits in column 4 across both rows, and its weightx of 100 gives it all spare
    // width; without it GridBagLayout would spread the controls across the group.
    GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
    gridBagConstraints16.gridx = 4;
    gridBagConstraints16.gridy = 0;
    gridBagConstraints16.gridheight = 2;
    gridBagConstraints16.fill = GridBagConstraints.BOTH;
    gridBagConstraints16.weightx = 100.0;
    m_jpnlAppSever.add(jPanel1, gridBagConstraints16);
    // Outer cell for row 0; fill BOTH with weightx 100 stretches the group's border to the panel's
    // full width.
    GridBagConstraints gridBagConstraints8new = new GridBagConstraints();
    gridBagConstraints8new.gridx = 0;
    gridBagConstraints8new.gridy = 0;
    gridBagConstraints8new.fill = GridBagConstraints.BOTH;
    gridBagConstraints8new.insets = new Insets(5, 5, 5, 5);
    gridBagConstraints8new.weightx = 100.0;
    gridBagConstraints8new.weighty = 20.0;
    this.add(m_jpnlAppSever, gridBagConstraints8new);

    m_jpnlJMSServer.setLayout(new GridBagLayout());

    m_jpnlJMSServer.setBorder(new TitledBorder("JMS Server"));
    m_jlblJMSServer.setPreferredSize(new Dimension(130, 17));
    m_jlblJMSServer.setText("Server");
    GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
    gridBagConstraints17.gridx = 0;
    gridBagConstraints17.gridy = 0;
    gridBagConstraints17.insets = new Insets(5, 20, 5, 5);
    gridBagConstraints17.anchor = GridBagConstraints.WEST;
    m_jpnlJMSServer.add(m_jlblJMSServer, gridBagConstraints17);

    m_jcmbJMSServer.setPreferredSize(new Dimension(120, 17));
    m_jcmbJMSServer.setMinimumSize(new Dimension(120, 17));
    GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
    gridBagConstraints18.gridx = 1;
    gridBagConstraints18.gridy = 0;
    gridBagConstraints18.insets = new Insets(5, 0, 5, 5);
    gridBagConstraints18.anchor = GridBagConstraints.WEST;
    m_jpnlJMSServer.add(m_jcmbJMSServer, gridBagConstraints18);

    m_jlblJMSHostName.setPreferredSize(new Dimension(100, 17));
    m_jlblJMSHostName.setText("Host Name");
    GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
    gridBagConstraints19.gridx = 2;
    gridBagConstraints19.gridy = 0;
    gridBagConstraints19.insets = new Insets(5, 15, 5, 5);
    gridBagConstraints19.anchor = GridBagConstraints.WEST;
    m_jpnlJMSServer.add(m_jlblJMSHostName, gridBagConstraints19);

    m_jtxtJMSHostName.setPreferredSize(new Dimension(120, 17));
    m_jtxtJMSHostName.setEditable(false);
    m_jtxtJMSHostName.setMinimumSize(new Dimension(120, 17));
    GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
    // gridx and gridy stay RELATIVE, so the field goes just to the right of the previously added
    // host name label, in column 3 of row 0.
    gridBagConstraints20.insets = new Insets(5, 0, 5, 5);
    m_jpnlJMSServer.add(m_jtxtJMSHostName, gridBagConstraints20);

    GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
    gridBagConstraints21.gridx = 4;
    gridBagConstraints21.gridy = 0;
    gridBagConstraints21.fill = GridBagConstraints.BOTH;
    gridBagConstraints21.weightx = 100.0;
    m_jpnlJMSServer.add(jPanel2, gridBagConstraints21);
    GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
    gridBagConstraints22.gridx = 0;
    gridBagConstraints22.gridy = 1;
    gridBagConstraints22.fill = GridBagConstraints.BOTH;
    gridBagConstraints22.insets = new Insets(0, 5, 5, 5);
    gridBagConstraints22.weightx = 100.0;
    gridBagConstraints22.weighty = 20.0;
    this.add(m_jpnlJMSServer, gridBagConstraints22);

    m_jpnlGatewayServer.setLayout(new GridBagLayout());

    m_jpnlGatewayServer.setBorder(new TitledBorder("Gateway Server"));
    m_jlblGatewayDeployment.setPreferredSize(new Dimension(130, 17));
    m_jlblGatewayDeployment.setText("Deployment");
    GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
    gridBagConstraints23.gridx = 0;
    gridBagConstraints23.gridy = 0;
    gridBagConstraints23.insets = new Insets(5, 20, 5, 5);
    gridBagConstraints23.anchor = GridBagConstraints.WEST;
    m_jpnlGatewayServer.add(m_jlblGatewayDeployment, gridBagConstraints23);

    m_jcmbGatewayDeployment.setPreferredSize(new Dimension(120, 17));
    m_jcmbGatewayDeployment.setMinimumSize(new Dimension(120, 17));
    GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
    gridBagConstraints24.gridx = 1;
    gridBagConstraints24.gridy = 0;
    gridBagConstraints24.insets = new Insets(5, 0, 5, 5);
    gridBagConstraints24.anchor = GridBagConstraints.WEST;
    m_jpnlGatewayServer.add(m_jcmbGatewayDeployment, gridBagConstraints24);

    // With RELATIVE placement the filler follows the deployment combo in the same row and takes
    // all spare width.
    GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
    gridBagConstraints25.fill = GridBagConstraints.BOTH;
    gridBagConstraints25.weightx = 100.0;
    m_jpnlGatewayServer.add(jPanel3, gridBagConstraints25);
    GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
    gridBagConstraints26.gridx = 0;
    gridBagConstraints26.gridy = 2;
    gridBagConstraints26.fill = GridBagConstraints.BOTH;
    gridBagConstraints26.insets = new Insets(0, 5, 5, 5);
    gridBagConstraints26.weightx = 100.0;
    gridBagConstraints26.weighty = 20.0;
    this.add(m_jpnlGatewayServer, gridBagConstraints26);

    m_jpnlAlarmServer.setLayout(new GridBagLayout());

    m_jpnlAlarmServer.setBorder(new TitledBorder("Alarm Server"));
    m_jlblAlarmServerDeployment.setPreferredSize(new Dimension(130, 17));
    m_jlblAlarmServerDeployment.setText("Deployment");
    // No anchor is set, so the default CENTER applies; each column holds one component at its own
    // preferred width, so the result looks the same as WEST.
    GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
    gridBagConstraints29.gridx = 0;
    gridBagConstraints29.gridy = 0;
    gridBagConstraints29.insets = new Insets(5, 20, 5, 5);
    m_jpnlAlarmServer.add(m_jlblAlarmServerDeployment, gridBagConstraints29);

    m_jcmbAlarmServerDeployment.setPreferredSize(new Dimension(120, 17));
    m_jcmbAlarmServerDeployment.setMinimumSize(new Dimension(120, 17));
    GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
    gridBagConstraints30.gridx = 1;
    gridBagConstraints30.gridy = 0;
    gridBagConstraints30.insets = new Insets(5, 0, 5, 5);
    m_jpnlAlarmServer.add(m_jcmbAlarmServerDeployment, gridBagConstraints30);

    GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
    gridBagConstraints31.fill = GridBagConstraints.BOTH;
    gridBagConstraints31.weightx = 100.0;
    m_jpnlAlarmServer.add(jPanel5, gridBagConstraints31);
    GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
    gridBagConstraints32.gridx = 0;
    gridBagConstraints32.gridy = 3;
    gridBagConstraints32.fill = GridBagConstraints.BOTH;
    gridBagConstraints32.insets = new Insets(0, 5, 5, 5);
    gridBagConstraints32.weightx = 100.0;
    gridBagConstraints32.weighty = 20.0;
    this.add(m_jpnlAlarmServer, gridBagConstraints32);

    m_jpnlRadiusServer.setLayout(new GridBagLayout());

    m_jpnlRadiusServer.setBorder(new TitledBorder("Radius Server"));
    m_jlblRadiusServerAuthentication.setPreferredSize(new Dimension(130, 17));
    m_jlblRadiusServerAuthentication.setMinimumSize(new Dimension(130, 17));
    m_jlblRadiusServerAuthentication.setText("Authentication");
    m_jlblRadiusServerAuthentication.setMaximumSize(new Dimension(130, 17));
    // Label, combo and filler in this group all use RELATIVE placement, so they go left to right
    // in one row in the order they are added.
    GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
    gridBagConstraints35.insets = new Insets(5, 20, 5, 5);
    m_jpnlRadiusServer.add(m_jlblRadiusServerAuthentication, gridBagConstraints35);

    m_jcmbRadiusServerAuthentication.setPreferredSize(new Dimension(120, 17));
    m_jcmbRadiusServerAuthentication.setMinimumSize(new Dimension(120, 17));
    GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
    gridBagConstraints36.insets = new Insets(5, 0, 5, 5);
    m_jpnlRadiusServer.add(m_jcmbRadiusServerAuthentication, gridBagConstraints36);

    GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
    gridBagConstraints37.fill = GridBagConstraints.BOTH;
    gridBagConstraints37.weightx = 100.0;
    m_jpnlRadiusServer.add(jPanel6, gridBagConstraints37);
    GridBagConstraints gridBagConstraints26new = new GridBagConstraints();
    gridBagConstraints26new.gridx = 0;
    gridBagConstraints26new.gridy = 4;
    gridBagConstraints26new.fill = GridBagConstraints.BOTH;
    gridBagConstraints26new.insets = new Insets(0, 5, 5, 5);
    gridBagConstraints26new.weightx = 100.0;
    gridBagConstraints26new.weighty = 20.0;
    this.add(m_jpnlRadiusServer, gridBagConstraints26new);
  }

  /**
   * Only the radius combo gets fixed choices here; the other combos stay empty until setValues
   * adds items to them.
   */
  private void initOtherComponents()
  {
    m_jcmbApplicationServer.setEditable(false);
    m_jtxtApplicationHostName.setEditable(false);
    m_jtxtApplicationUser.setEditable(false);
    m_jpwdApplicationPassword.setEditable(false);
    m_jcmbJMSServer.setEditable(false);
    m_jtxtJMSHostName.setEditable(false);
    m_jcmbGatewayDeployment.setEditable(false);
    m_jcmbAlarmServerDeployment.setEditable(false);
    // Adding the first item to an empty combo also selects it, so "True" is the selection until
    // setValues picks another.
    m_jcmbRadiusServerAuthentication.addItem("True");
    m_jcmbRadiusServerAuthentication.addItem("False");

    // Every input is disabled right after construction, and nothing else in this class turns them
    // back on.
    enableView(false);
  }

  /**
   * Builds a new table with one entry for each of the nine keys. Hashtable refuses null values, so
   * an empty combo (no selection) makes put throw; setValues or the radius defaults must have
   * supplied an item first.
   */
  public Hashtable getValues()
  {
    Hashtable retHash = new Hashtable();

    retHash.put(ApplicationServer, (String) m_jcmbApplicationServer.getSelectedItem());
    retHash.put(ApplicationHostName, m_jtxtApplicationHostName.getText());
    retHash.put(ApplicationUser, m_jtxtApplicationUser.getText());
    // The password is read as a plain String so that it fits in the String-valued table.
    retHash.put(ApplicationPassword, m_jpwdApplicationPassword.getText());
    // The combo shows a display name such as "JMQ"; it is stored as the matching server name, here
    // "JMQ2SERVER".
    retHash.put(JMSServer, getXMLJMSServerName((String) m_jcmbJMSServer.getSelectedItem()));
    retHash.put(JMSHostName, m_jtxtJMSHostName.getText());
    retHash.put(GatewayDeployment, (String) m_jcmbGatewayDeployment.getSelectedItem());
    retHash.put(AlarmServerDeployment, (String) m_jcmbAlarmServerDeployment.getSelectedItem());
    retHash.put(RadiusServerAuthentication, (String) m_jcmbRadiusServerAuthentication.getSelectedItem());

    return retHash;
  }

  /**
   * A null table does nothing, and a missing key leaves that control as it was.
   */
  public void setValues(Hashtable _hashTable)
  {
    String tempStr;

    if (_hashTable != null)
    {
      // addItem appends rather than replaces, so calling setValues twice leaves two entries, and
      // the selection stays on the first one added, because addItem only selects when nothing is
      // selected.
      tempStr = (String) _hashTable.get(ApplicationServer);
      if (tempStr != null)
        m_jcmbApplicationServer.addItem(tempStr);

      tempStr = (String) _hashTable.get(ApplicationHostName);
      if (tempStr != null)
        m_jtxtApplicationHostName.setText(tempStr);

      tempStr = (String) _hashTable.get(ApplicationUser);
      if (tempStr != null)
        m_jtxtApplicationUser.setText(tempStr);

      tempStr = (String) _hashTable.get(ApplicationPassword);
      if (tempStr != null)
        m_jpwdApplicationPassword.setText(tempStr);

      tempStr = (String) _hashTable.get(JMSServer);
      // The stored server name is turned into its display name before it is added, e.g.
      // "NEOMQSERVER" becomes "NeoMQ".
      if (tempStr != null)
        m_jcmbJMSServer.addItem(getPanelJMSServerName(tempStr));

      tempStr = (String) _hashTable.get(JMSHostName);
      if (tempStr != null)
        m_jtxtJMSHostName.setText(tempStr);

      tempStr = (String) _hashTable.get(GatewayDeployment);
      if (tempStr != null)
        m_jcmbGatewayDeployment.addItem(tempStr);

      tempStr = (String) _hashTable.get(AlarmServerDeployment);
      if (tempStr != null)
        m_jcmbAlarmServerDeployment.addItem(tempStr);

      // setSelectedItem on a non-editable combo ignores a value that is not in its list, and the
      // match uses equals, so "true" in lower case leaves the current choice unchanged.
      tempStr = (String) _hashTable.get(RadiusServerAuthentication);
      if (tempStr != null)
        m_jcmbRadiusServerAuthentication.setSelectedItem(tempStr);
    }
  }

  /**
   * Maps a display name to its stored server name with a case-insensitive match; any other text,
   * "Fiorano" included, gives "FMPSERVER". For example "jbossmq" gives "JBOSSMQSERVER". The
   * argument must not be null, because equalsIgnoreCase is called on it.
   */
  private String getXMLJMSServerName(String _jmsServer)
  {
    String retStr = "FMPSERVER";
    
    if (_jmsServer.equalsIgnoreCase("NeoMQ"))
      retStr = "NEOMQSERVER";
    else if (_jmsServer.equalsIgnoreCase("JMQ"))
      retStr = "JMQ2SERVER";
    else if (_jmsServer.equalsIgnoreCase("JBossMQ"))
      retStr = "JBOSSMQSERVER";

    return retStr;
  }

  /**
   * Inverse of getXMLJMSServerName: "NEOMQSERVER", "JMQ2SERVER" and "JBOSSMQSERVER" map to their
   * display names, and any other value gives "Fiorano". As a result an unknown stored name such as
   * "XSERVER" comes back from getValues as "FMPSERVER" and is not kept, while "FMPSERVER" itself
   * round-trips through "Fiorano".
   */
  private String getPanelJMSServerName(String _jmsServer)
  {
    String retStr = "Fiorano";
    
    if (_jmsServer.equalsIgnoreCase("NEOMQSERVER"))
      retStr = "NeoMQ";
    else if (_jmsServer.equalsIgnoreCase("JMQ2SERVER"))
      retStr = "JMQ";
    else if (_jmsServer.equalsIgnoreCase("JBOSSMQSERVER"))
      retStr = "JBossMQ";

    return retStr;
  }

  /**
   * Turns all nine input controls on or off together; labels and borders are not touched. The only
   * call here passes false.
   */
  private void enableView(boolean _enable)
  {
    m_jcmbApplicationServer.setEnabled(_enable);
    m_jtxtApplicationHostName.setEnabled(_enable);
    m_jtxtApplicationUser.setEnabled(_enable);
    m_jpwdApplicationPassword.setEnabled(_enable);
    m_jcmbJMSServer.setEnabled(_enable);
    m_jtxtJMSHostName.setEnabled(_enable);
    m_jcmbGatewayDeployment.setEnabled(_enable);
    m_jcmbAlarmServerDeployment.setEnabled(_enable);
    m_jcmbRadiusServerAuthentication.setEnabled(_enable);
  }
}
