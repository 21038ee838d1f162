/*
 * Builds a Swing form where the logged-in user edits their own contact details, can change their
 * password, and picks network entities (domains, zones and NEs) into an "Added Entities" filter
 * tree. The constructor builds the widgets and then calls initOtherComponents, which starts two
 * SwingWorker loads. Their finished() methods fill the text fields and rebuild both trees from
 * server maps. Apply runs getData, which copies the fields into m_userData and validates the
 * password inputs when the checkbox is selected. It then collapses the added tree into
 * m_userPreference and hands both records to editUserPreferences for one remote editUser call. The
 * shared instance is registered with ServerBroker, and update() patches m_userData and the
 * available tree when user, access-list, NE, zone or domain events arrive.
 */
package com.talvazo.neoems.client.useradmin;

import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.mo.basemo.DomainData;
import com.talvazo.neoems.mo.basemo.DomainIntf;
import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.mo.basemo.NEIntf;
import com.talvazo.neoems.mo.basemo.SubNetData;
import com.talvazo.neoems.mo.basemo.SubNetIntf;
import com.talvazo.neoems.security.AccessListData;
import com.talvazo.neoems.security.SecurityWarning;
import com.talvazo.neoems.security.UserAccessListData;
import com.talvazo.neoems.security.UserAccountData;
import com.talvazo.neoems.security.UserData;
import com.talvazo.neoems.security.UserIntf;
import com.talvazo.neoems.security.UserPreferenceData;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
 * This class <code>UserPreferencesPanel</code> is used to change the password, editing
 * the UserInfo and For specifying the Filters based on the User Access List.
 */
public class UserPreferencesPanel extends DockingPanel implements NeoEmsObserver {
	/**
	 * Shared instance, created lazily by instance() and cleared by processCleanUp. The broker
	 * registration methods pass this field, not this, so they act on whichever panel it currently
	 * holds.
	 */
	private static UserPreferencesPanel m_userPreferencesPanel;
	/**
	 * Preference record sent with editUser. loadUserPreferences replaces it with the server copy,
	 * and getData refills its user id and filter map before each send.
	 */
	UserPreferenceData m_userPreferenceData = new UserPreferenceData();
	/**
	 * Login name taken from ServerBroker in initOtherComponents. It keys every remote lookup,
	 * decides the "admin" expiration-date handling, and is the value a new password may not equal.
	 */
	String m_userId;
	UserData m_userData;
	UserAccountData m_userAccountData;
	private String m_newstr = "";
	/**
	 * Map form of the added-entities filter. It comes from the server on load, is rebuilt from the
	 * added tree by getCollapsedTreeNodes on Apply, and is turned back into a tree by
	 * getBuiltTreeNode.
	 */
	HashMap m_userPreference = new HashMap();

	/**
	 * Foreground colour used for every status message this panel shows.
	 */
	Color m_defaultColor = new Color(102, 102, 153);
	Calendar cal = Calendar.getInstance();
	/**
	 * Helper that looks up nodes by label, chooses sorted insert positions and converts between
	 * trees and maps for both trees. Every insert in appendToTree uses its getInsertingIndex so
	 * sibling order stays sorted.
	 */
	SortableTreeManipulator m_treeManipulator = new SortableTreeManipulator();
	/**
	 * Icon directory built from the ICONS_DIR system property plus a slash. If the property is
	 * unset, StringBuffer.append writes the text "null" in its place.
	 */
	private String iconPath = new StringBuffer().append(System.getProperty("ICONS_DIR")).append("/").toString();
	/**
	 * Frame icon handed to DockingPanel when the panel is shown as a frame.
	 */
	private ImageIcon imageIcon = new ImageIcon(new StringBuffer().append(iconPath).append("user.gif").toString());
	/**
	 * Collapsible list of per-operation status entries. The loaders add an entry and later update
	 * it through m_statusKey.
	 */
	StatusPanel m_statusPanel;
	/**
	 * Key of the most recent status entry. loadUserData and editUserPreferences each overwrite it,
	 * so only the latest entry can still be updated through it.
	 */
	String m_statusKey;
	StatusData m_statusData;
	/**
	 * Raw last log-off and login strings taken from SecurityWarning. setData parses them with the
	 * pattern "MMM d, ''yy HH:mm:ss".
	 */
	String m_lastLogOffDateAndTime, m_lastLoginDateAndTime;
	/**
	 * Starts true and is replaced by the server's answer in loadUserPreferences. While it stays
	 * true, update() ignores access-list events.
	 */
	public boolean isAdmin = true;
	private JPanel m_jpnlmainView;
	private JPanel m_jpnlfieldBase;
	private JLabel m_jlbllastName;
	private JLabel m_jlblfirstName;
	private JLabel m_jlblmiddleName;
	private JLabel m_jlbladdress;
	private JLabel m_jlblworkPhone;
	private JLabel m_jlblhomePhone;
	private JLabel m_jlblmobilePhone;
	private JLabel m_jlblemail;
	JTextField m_jtxtfirstName;
	private JTextField m_jtxtlastName;
	private JTextField m_jtxtmiddleName;
	private JTextField m_jtxtaddress;
	private JTextField m_jtxtworkPhone;
	private JTextField m_jtxthomePhone;
	private JTextField m_jtxtmobilePhone;
	private JTextField m_jtxtemail;
	private JPanel m_jpnlinfoBase;
	private JTextField m_jtxtusrLastLoginTime;
	private JLabel m_jlblusrLastLoginTime;
	private JLabel m_jlblloginSession;
	private JTextField m_jtxtloginSession;
	private JLabel m_jlblusrLastLogOffTime;
	private JTextField m_jtxtusrLastLogoffTime;
	private JPanel m_jpnlpasswordInfo;
	private JLabel m_jlblchangePwd;
	/**
	 * When selected, getData validates and sends a password change. When unselected, the three
	 * password fields stay disabled and empty.
	 */
	JCheckBox m_jchkchangePassword;
	private JLabel m_jlblcurrentPwd;
	JPasswordField m_jpwdtxtcurrentPassword;
	private JLabel m_jlblnewPwd;
	JPasswordField m_jpwdtxtnewPwd;
	private JLabel jLabel4;
	/**
	 * Confirmation field labelled by jLabel4. validateFields requires its trimmed text to equal
	 * the trimmed new password.
	 */
	JPasswordField jPasswordField3;
	private JLabel m_jlblpasswordExpirationDate;
	private JLabel m_jlblDummy;
	private JTextField m_jtxtpasswordExpirationDate;
	private JPanel m_jpnlcommandBase;
	/**
	 * Enabled by any edit through TextListener and by the add and remove buttons. It is disabled
	 * after loading, on each click and when the edit worker finishes.
	 */
	JButton m_jbutApply;
	private JButton m_jbutClose;
	private JPanel m_jpnluserFilterBase;
	private JScrollPane jScrollPane3;
	/**
	 * Tree the user picks from. Its placeholder root "RS EMS" is replaced once loadUserPreferences
	 * finishes.
	 */
	JTree m_jtreeavailableEntities;
	private JScrollPane jScrollPane4;
	/**
	 * Tree of chosen entities. getData collapses it into m_userPreference when Apply is pressed.
	 */
	JTree m_jtreeaddedEntities;
	private JLabel m_jlblavailableEntities;
	private JLabel m_jlblAddedEntities;
	private JButton m_jbutaddEntity;
	private JButton m_jbutremoveEntity;
	private JButton m_jbutStatusSummary;
	private JLabel m_jlblStatus;
	/**
	 * Holder for the StatusPanel. It starts hidden and is shown or hidden by the status summary
	 * button.
	 */
	private JPanel m_jpnlStatusSummary;
	/** Creates new form UserPreferencesPanel */
	public UserPreferencesPanel() {
		// Widgets must exist before initOtherComponents configures them and starts the server
		// loads that write into them.
		initComponents();
		initOtherComponents();
	}
	/**
	 * This method is called from within the constructor to 
	 * initialize the form.
	 */
	private void initComponents() {
		// Every widget is created before any layout call, so the layout code below can refer to
		// any of them whatever order they are placed in.
		m_jpnlmainView = new JPanel();
		m_jpnlfieldBase = new JPanel();
		m_jlbllastName = new JLabel();
		m_jlblfirstName = new JLabel();
		m_jlblmiddleName = new JLabel();
		m_jlbladdress = new JLabel();
		m_jlblworkPhone = new JLabel();
		m_jlblhomePhone = new JLabel();
		m_jlblmobilePhone = new JLabel();
		m_jlblemail = new JLabel();
		m_jtxtfirstName = new JTextField();
		m_jtxtlastName = new JTextField();
		m_jtxtmiddleName = new JTextField();
		m_jtxtaddress = new JTextField();
		m_jtxtworkPhone = new JTextField();
		m_jtxthomePhone = new JTextField();
		m_jtxtmobilePhone = new JTextField();
		m_jtxtemail = new JTextField();
		m_jpnlinfoBase = new JPanel();
		m_jtxtusrLastLoginTime = new JTextField();
		m_jlblusrLastLoginTime = new JLabel();
		m_jlblloginSession = new JLabel();
		m_jtxtloginSession = new JTextField();
		m_jlblusrLastLogOffTime = new JLabel();
		m_jtxtusrLastLogoffTime = new JTextField();
		m_jpnlpasswordInfo = new JPanel();
		m_jlblchangePwd = new JLabel();
		m_jchkchangePassword = new JCheckBox();
		m_jlblcurrentPwd = new JLabel();
		m_jpwdtxtcurrentPassword = new JPasswordField();
		m_jlblnewPwd = new JLabel();
		m_jpwdtxtnewPwd = new JPasswordField();
		jLabel4 = new JLabel();
		jPasswordField3 = new JPasswordField();
		m_jlblpasswordExpirationDate = new JLabel();
		m_jlblDummy = new JLabel();
		m_jtxtpasswordExpirationDate = new JTextField();
		m_jpnlcommandBase = new JPanel();
		m_jbutApply = new JButton();
		m_jbutClose = new JButton();
		m_jpnluserFilterBase = new JPanel();
		jScrollPane3 = new JScrollPane();
		m_jtreeavailableEntities = new JTree();
		jScrollPane4 = new JScrollPane();
		m_jtreeaddedEntities = new JTree();
		m_jlblavailableEntities = new JLabel();
		m_jlblAddedEntities = new JLabel();
		m_jbutaddEntity = new JButton();
		m_jbutremoveEntity = new JButton();
		m_jbutStatusSummary = new JButton();
		m_jlblStatus = new JLabel();
		m_jpnlStatusSummary = new JPanel();
		// Outer grid: the main view sits at row 0 across two columns and takes all the extra
		// space. The status label and summary button share row 1, and the summary panel goes below
		// them.
		setLayout(new GridBagLayout());
		setPreferredSize(new java.awt.Dimension(610, 630));
		setMinimumSize(new java.awt.Dimension(600, 630));
		m_jpnlmainView.setLayout(new GridBagLayout());
		m_jpnlmainView.setPreferredSize(new java.awt.Dimension(600, 450));
		m_jpnlmainView.setBorder(new EtchedBorder());
		m_jpnlmainView.setMinimumSize(new java.awt.Dimension(600, 450));
		m_jpnlfieldBase.setLayout(new GridBagLayout());
		m_jpnlfieldBase.setPreferredSize(new java.awt.Dimension(590, 350));
		m_jpnlfieldBase.setBorder(new EtchedBorder());
		m_jpnlfieldBase.setMinimumSize(new java.awt.Dimension(590, 345));
		// Field grid: labels sit in columns 0 and 2 and their text fields in columns 1 and 3. Rows
		// 0 to 3 hold the names, address, phones and e-mail.
		m_jlbllastName.setText("LastName");
		GridBagConstraints gridBagConstraints1;
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new java.awt.Insets(0, 5, 2, 0);
		m_jpnlfieldBase.add(m_jlbllastName, gridBagConstraints1);
		m_jlblfirstName.setText("FirstName");
		GridBagConstraints gridBagConstraints2;
		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.insets = new java.awt.Insets(5, 5, 2, 0);
		m_jpnlfieldBase.add(m_jlblfirstName, gridBagConstraints2);
		m_jlblmiddleName.setText("MiddleName");
		GridBagConstraints gridBagConstraints3;
		gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.insets = new java.awt.Insets(0, 5, 2, 0);
		m_jpnlfieldBase.add(m_jlblmiddleName, gridBagConstraints3);
		m_jlbladdress.setText("Address");
		GridBagConstraints gridBagConstraints4;
		gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 2;
		gridBagConstraints4.gridy = 1;
		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.insets = new java.awt.Insets(0, 5, 2, 0);
		m_jpnlfieldBase.add(m_jlbladdress, gridBagConstraints4);
		m_jlblworkPhone.setText("WorkPhone");
		GridBagConstraints gridBagConstraints5;
		gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 2;
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.insets = new java.awt.Insets(0, 5, 2, 0);
		m_jpnlfieldBase.add(m_jlblworkPhone, gridBagConstraints5);
		m_jlblhomePhone.setText("HomePhone");
		GridBagConstraints gridBagConstraints6;
		gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 2;
		gridBagConstraints6.gridy = 2;
		gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints6.insets = new java.awt.Insets(0, 5, 2, 0);
		m_jpnlfieldBase.add(m_jlblhomePhone, gridBagConstraints6);
		m_jlblmobilePhone.setPreferredSize(new java.awt.Dimension(145, 12));
		m_jlblmobilePhone.setMinimumSize(new java.awt.Dimension(145, 12));
		m_jlblmobilePhone.setText("MobilePhone");
		m_jlblmobilePhone.setMaximumSize(new java.awt.Dimension(99999, 99999));
		GridBagConstraints gridBagConstraints7;
		gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 3;
		gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints7.insets = new java.awt.Insets(0, 5, 2, 0);
		m_jpnlfieldBase.add(m_jlblmobilePhone, gridBagConstraints7);
		m_jlblemail.setText("Email");
		GridBagConstraints gridBagConstraints8;
		gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 2;
		gridBagConstraints8.gridy = 3;
		gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints8.insets = new java.awt.Insets(0, 5, 5, 0);
		m_jpnlfieldBase.add(m_jlblemail, gridBagConstraints8);
		// Each text field is fixed at 130 by 21 for its preferred, minimum and maximum size, so
		// the columns keep their width.
		m_jtxtfirstName.setPreferredSize(new java.awt.Dimension(130, 21));
		m_jtxtfirstName.setMaximumSize(new java.awt.Dimension(130, 21));
		m_jtxtfirstName.setMinimumSize(new java.awt.Dimension(130, 21));
		GridBagConstraints gridBagConstraints9;
		gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints9.insets = new java.awt.Insets(5, 0, 2, 5);
		m_jpnlfieldBase.add(m_jtxtfirstName, gridBagConstraints9);
		m_jtxtlastName.setPreferredSize(new java.awt.Dimension(130, 21));
		m_jtxtlastName.setMaximumSize(new java.awt.Dimension(130, 21));
		m_jtxtlastName.setMinimumSize(new java.awt.Dimension(130, 21));
		GridBagConstraints gridBagConstraints10;
		gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 3;
		gridBagConstraints10.gridy = 0;
		gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints10.insets = new java.awt.Insets(5, 0, 2, 5);
		m_jpnlfieldBase.add(m_jtxtlastName, gridBagConstraints10);
		m_jtxtmiddleName.setPreferredSize(new java.awt.Dimension(130, 21));
		m_jtxtmiddleName.setMaximumSize(new java.awt.Dimension(130, 21));
		m_jtxtmiddleName.setMinimumSize(new java.awt.Dimension(130, 21));
		GridBagConstraints gridBagConstraints11;
		gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 1;
		gridBagConstraints11.gridy = 1;
		gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints11.insets = new java.awt.Insets(0, 0, 2, 5);
		m_jpnlfieldBase.add(m_jtxtmiddleName, gridBagConstraints11);
		m_jtxtaddress.setPreferredSize(new java.awt.Dimension(130, 21));
		m_jtxtaddress.setMaximumSize(new java.awt.Dimension(130, 21));
		m_jtxtaddress.setMinimumSize(new java.awt.Dimension(130, 21));
		GridBagConstraints gridBagConstraints12;
		gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.gridx = 3;
		gridBagConstraints12.gridy = 1;
		gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints12.insets = new java.awt.Insets(0, 0, 2, 5);
		m_jpnlfieldBase.add(m_jtxtaddress, gridBagConstraints12);
		m_jtxtworkPhone.setPreferredSize(new java.awt.Dimension(130, 21));
		m_jtxtworkPhone.setMaximumSize(new java.awt.Dimension(130, 21));
		m_jtxtworkPhone.setMinimumSize(new java.awt.Dimension(130, 21));
		GridBagConstraints gridBagConstraints13;
		gridBagConstraints13 = new GridBagConstraints();
		gridBagConstraints13.gridx = 1;
		gridBagConstraints13.gridy = 2;
		gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints13.insets = new java.awt.Insets(0, 0, 2, 5);
		m_jpnlfieldBase.add(m_jtxtworkPhone, gridBagConstraints13);
		m_jtxthomePhone.setPreferredSize(new java.awt.Dimension(130, 21));
		m_jtxthomePhone.setMaximumSize(new java.awt.Dimension(130, 21));
		m_jtxthomePhone.setMinimumSize(new java.awt.Dimension(130, 21));
		GridBagConstraints gridBagConstraints14;
		gridBagConstraints14 = new GridBagConstraints();
		gridBagConstraints14.gridx = 3;
		gridBagConstraints14.gridy = 2;
		gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints14.insets = new java.awt.Insets(0, 0, 2, 5);
		m_jpnlfieldBase.add(m_jtxthomePhone, gridBagConstraints14);
		m_jtxtmobilePhone.setPreferredSize(new java.awt.Dimension(130, 21));
		m_jtxtmobilePhone.setMaximumSize(new java.awt.Dimension(130, 21));
		m_jtxtmobilePhone.setMinimumSize(new java.awt.Dimension(130, 21));
		GridBagConstraints gridBagConstraints15;
		gridBagConstraints15 = new GridBagConstraints();
		gridBagConstraints15.gridx = 1;
		gridBagConstraints15.gridy = 3;
		gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints15.insets = new java.awt.Insets(0, 0, 2, 5);
		m_jpnlfieldBase.add(m_jtxtmobilePhone, gridBagConstraints15);
		m_jtxtemail.setPreferredSize(new java.awt.Dimension(130, 21));
		m_jtxtemail.setMaximumSize(new java.awt.Dimension(130, 21));
		m_jtxtemail.setMinimumSize(new java.awt.Dimension(130, 21));
		GridBagConstraints gridBagConstraints16;
		gridBagConstraints16 = new GridBagConstraints();
		gridBagConstraints16.gridx = 3;
		gridBagConstraints16.gridy = 3;
		gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints16.insets = new java.awt.Insets(0, 0, 5, 5);
		m_jpnlfieldBase.add(m_jtxtemail, gridBagConstraints16);
		// Read-only information box holding last login time, login session count and last log-off
		// time. It is placed at row 6 of the field grid, below the password box at row 5.
		m_jpnlinfoBase.setLayout(new GridBagLayout());
		m_jpnlinfoBase.setBorder(new TitledBorder(new EtchedBorder(), ""));
		m_jtxtusrLastLoginTime.setPreferredSize(new java.awt.Dimension(126, 21));
		m_jtxtusrLastLoginTime.setEditable(false);
		m_jtxtusrLastLoginTime.setMaximumSize(new java.awt.Dimension(126, 21));
		m_jtxtusrLastLoginTime.setMinimumSize(new java.awt.Dimension(126, 21));
		GridBagConstraints gridBagConstraints17;
		gridBagConstraints17 = new GridBagConstraints();
		gridBagConstraints17.gridx = 1;
		gridBagConstraints17.gridy = 1;
		gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints17.insets = new java.awt.Insets(5, 5, 5, 5);
		m_jpnlinfoBase.add(m_jtxtusrLastLoginTime, gridBagConstraints17);
		m_jlblusrLastLoginTime.setText("Last LoggedInTime");
		GridBagConstraints gridBagConstraints18;
		gridBagConstraints18 = new GridBagConstraints();
		gridBagConstraints18.gridx = 0;
		gridBagConstraints18.gridy = 1;
		gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints18.insets = new java.awt.Insets(5, 5, 5, 0);
		m_jpnlinfoBase.add(m_jlblusrLastLoginTime, gridBagConstraints18);
		m_jlblloginSession.setText("Login Sessions");
		GridBagConstraints gridBagConstraints19;
		gridBagConstraints19 = new GridBagConstraints();
		gridBagConstraints19.gridx = 2;
		gridBagConstraints19.gridy = 1;
		gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints19.insets = new java.awt.Insets(5, 5, 5, 0);
		m_jpnlinfoBase.add(m_jlblloginSession, gridBagConstraints19);
		m_jtxtloginSession.setPreferredSize(new java.awt.Dimension(130, 21));
		m_jtxtloginSession.setEditable(false);
		m_jtxtloginSession.setMinimumSize(new java.awt.Dimension(126, 21));
		GridBagConstraints gridBagConstraints20;
		gridBagConstraints20 = new GridBagConstraints();
		gridBagConstraints20.gridx = 3;
		gridBagConstraints20.gridy = 1;
		gridBagConstraints20.gridwidth = 6;
		gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints20.insets = new java.awt.Insets(5, 5, 5, 5);
		m_jpnlinfoBase.add(m_jtxtloginSession, gridBagConstraints20);
		m_jlblusrLastLogOffTime.setText("Last LoggedOffTime");
		GridBagConstraints gridBagConstraints21;
		gridBagConstraints21 = new GridBagConstraints();
		gridBagConstraints21.gridx = 0;
		gridBagConstraints21.gridy = 2;
		gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints21.insets = new java.awt.Insets(5, 5, 5, 0);
		m_jpnlinfoBase.add(m_jlblusrLastLogOffTime, gridBagConstraints21);
		m_jtxtusrLastLogoffTime.setPreferredSize(new java.awt.Dimension(126, 21));
		m_jtxtusrLastLogoffTime.setEditable(false);
		m_jtxtusrLastLogoffTime.setMinimumSize(new java.awt.Dimension(126, 21));
		GridBagConstraints gridBagConstraints22;
		gridBagConstraints22 = new GridBagConstraints();
		gridBagConstraints22.gridx = 1;
		gridBagConstraints22.gridy = 2;
		gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints22.insets = new java.awt.Insets(5, 5, 5, 5);
		m_jpnlinfoBase.add(m_jtxtusrLastLogoffTime, gridBagConstraints22);
		GridBagConstraints gridBagConstraints23;
		gridBagConstraints23 = new GridBagConstraints();
		gridBagConstraints23.gridx = 0;
		gridBagConstraints23.gridy = 6;
		gridBagConstraints23.gridwidth = 4;
		gridBagConstraints23.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints23.insets = new java.awt.Insets(15, 5, 2, 5);
		m_jpnlfieldBase.add(m_jpnlinfoBase, gridBagConstraints23);
		// Password box: the checkbox and current password share row 0, and the new and confirm
		// fields share row 1. Columns 11 and 12 keep the right-hand pairs aligned.
		m_jpnlpasswordInfo.setLayout(new GridBagLayout());
		m_jpnlpasswordInfo.setPreferredSize(new java.awt.Dimension(527, 70));
		m_jpnlpasswordInfo.setBorder(new TitledBorder(""));
		m_jpnlpasswordInfo.setMinimumSize(new java.awt.Dimension(527, 70));
		m_jlblchangePwd.setText(" Change Password");
		GridBagConstraints gridBagConstraints24;
		gridBagConstraints24 = new GridBagConstraints();
		gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints24.insets = new java.awt.Insets(2, 15, 0, 0);
		gridBagConstraints24.anchor = GridBagConstraints.WEST;
		m_jpnlpasswordInfo.add(m_jlblchangePwd, gridBagConstraints24);
		// Toggling the checkbox enables or clears the three password fields through
		// m_jchkchangePasswordActionPerformed.
		m_jchkchangePassword.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_jchkchangePasswordActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints25;
		gridBagConstraints25 = new GridBagConstraints();
		gridBagConstraints25.fill = GridBagConstraints.BOTH;
		gridBagConstraints25.insets = new java.awt.Insets(2, 10, 0, 0);
		gridBagConstraints25.anchor = GridBagConstraints.WEST;
		m_jpnlpasswordInfo.add(m_jchkchangePassword, gridBagConstraints25);
		m_jlblcurrentPwd.setText("Current Password");
		GridBagConstraints gridBagConstraints26;
		gridBagConstraints26 = new GridBagConstraints();
		gridBagConstraints26.gridx = 11;
		gridBagConstraints26.gridy = 0;
		gridBagConstraints26.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints26.insets = new java.awt.Insets(2, 5, 2, 0);
		m_jpnlpasswordInfo.add(m_jlblcurrentPwd, gridBagConstraints26);
		m_jpwdtxtcurrentPassword.setPreferredSize(new java.awt.Dimension(116, 21));
		m_jpwdtxtcurrentPassword.setMaximumSize(new java.awt.Dimension(116, 21));
		m_jpwdtxtcurrentPassword.setMinimumSize(new java.awt.Dimension(116, 21));
		GridBagConstraints gridBagConstraints27;
		gridBagConstraints27 = new GridBagConstraints();
		gridBagConstraints27.gridx = 12;
		gridBagConstraints27.gridy = 0;
		gridBagConstraints27.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints27.insets = new java.awt.Insets(2, 5, 2, 10);
		m_jpnlpasswordInfo.add(m_jpwdtxtcurrentPassword, gridBagConstraints27);
		m_jlblnewPwd.setText("New Password");
		GridBagConstraints gridBagConstraints28;
		gridBagConstraints28 = new GridBagConstraints();
		gridBagConstraints28.gridx = 0;
		gridBagConstraints28.gridy = 1;
		gridBagConstraints28.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints28.insets = new java.awt.Insets(3, 20, 5, 0);
		m_jpnlpasswordInfo.add(m_jlblnewPwd, gridBagConstraints28);
		m_jpwdtxtnewPwd.setPreferredSize(new java.awt.Dimension(116, 21));
		m_jpwdtxtnewPwd.setMaximumSize(new java.awt.Dimension(116, 21));
		m_jpwdtxtnewPwd.setMinimumSize(new java.awt.Dimension(116, 21));
		GridBagConstraints gridBagConstraints29;
		gridBagConstraints29 = new GridBagConstraints();
		gridBagConstraints29.gridx = 1;
		gridBagConstraints29.gridy = 1;
		gridBagConstraints29.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints29.insets = new java.awt.Insets(3, 0, 5, 5);
		m_jpnlpasswordInfo.add(m_jpwdtxtnewPwd, gridBagConstraints29);
		jLabel4.setText("Confirm NewPassword");
		GridBagConstraints gridBagConstraints30;
		gridBagConstraints30 = new GridBagConstraints();
		gridBagConstraints30.gridx = 11;
		gridBagConstraints30.gridy = 1;
		gridBagConstraints30.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints30.insets = new java.awt.Insets(3, 5, 5, 0);
		m_jpnlpasswordInfo.add(jLabel4, gridBagConstraints30);
		jPasswordField3.setPreferredSize(new java.awt.Dimension(116, 21));
		jPasswordField3.setMaximumSize(new java.awt.Dimension(116, 21));
		jPasswordField3.setMinimumSize(new java.awt.Dimension(116, 21));
		GridBagConstraints gridBagConstraints31;
		gridBagConstraints31 = new GridBagConstraints();
		gridBagConstraints31.gridx = 12;
		gridBagConstraints31.gridy = 1;
		gridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints31.insets = new java.awt.Insets(3, 5, 3, 10);
		m_jpnlpasswordInfo.add(jPasswordField3, gridBagConstraints31);
		GridBagConstraints gridBagConstraints33;
		gridBagConstraints33 = new GridBagConstraints();
		gridBagConstraints33.gridx = 0;
		gridBagConstraints33.gridy = 5;
		gridBagConstraints33.gridwidth = 4;
		gridBagConstraints33.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints33.insets = new java.awt.Insets(15, 2, 2, 5);
		m_jpnlfieldBase.add(m_jpnlpasswordInfo, gridBagConstraints33);
		// Expiration date row 4 of the field grid. Both label and field are hidden by
		// initOtherComponents and shown again by setData for non-admin users.
		m_jlblpasswordExpirationDate.setText("PasswordExpirationDate ");
		GridBagConstraints gridBagConstraints36;
		gridBagConstraints36 = new GridBagConstraints();
		gridBagConstraints36.gridx = 0;
		gridBagConstraints36.gridy = 4;
		gridBagConstraints36.insets = new java.awt.Insets(0, 5, 2, 0);
		m_jpnlfieldBase.add(m_jlblpasswordExpirationDate, gridBagConstraints36);
		// Blank label that only holds column 2 of row 4 open.
		m_jlblDummy.setText("                          ");
		GridBagConstraints gridBagConstraints37;
		gridBagConstraints37 = new GridBagConstraints();
		gridBagConstraints37.gridx = 2;
		gridBagConstraints37.gridy = 4;
		gridBagConstraints37.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints37.insets = new java.awt.Insets(0, 5, 5, 0);
		m_jpnlfieldBase.add(m_jlblDummy, gridBagConstraints37);
		m_jtxtpasswordExpirationDate.setPreferredSize(new java.awt.Dimension(130, 21));
		m_jtxtpasswordExpirationDate.setEditable(false);
		m_jtxtpasswordExpirationDate.setMinimumSize(new java.awt.Dimension(130, 21));
		GridBagConstraints gridBagConstraints38;
		gridBagConstraints38 = new GridBagConstraints();
		gridBagConstraints38.gridx = 1;
		gridBagConstraints38.gridy = 4;
		gridBagConstraints38.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints38.insets = new java.awt.Insets(0, 0, 2, 5);
		m_jpnlfieldBase.add(m_jtxtpasswordExpirationDate, gridBagConstraints38);
		GridBagConstraints gridBagConstraints39;
		gridBagConstraints39 = new GridBagConstraints();
		gridBagConstraints39.gridx = 0;
		gridBagConstraints39.gridy = 0;
		gridBagConstraints39.fill = GridBagConstraints.HORIZONTAL;
		m_jpnlmainView.add(m_jpnlfieldBase, gridBagConstraints39);
		// Command bar with Apply and Close sits at row 2 of the main view, below the filter panel
		// at row 1.
		m_jpnlcommandBase.setLayout(new GridBagLayout());
		m_jpnlcommandBase.setBorder(new EtchedBorder());
		m_jbutApply.setText("Apply");
		m_jbutApply.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_jbutApplyActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints40;
		gridBagConstraints40 = new GridBagConstraints();
		gridBagConstraints40.insets = new java.awt.Insets(5, 5, 5, 5);
		m_jpnlcommandBase.add(m_jbutApply, gridBagConstraints40);
		m_jbutClose.setText("Close");
		m_jbutClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_jbutCloseActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints41;
		gridBagConstraints41 = new GridBagConstraints();
		gridBagConstraints41.insets = new java.awt.Insets(5, 0, 5, 5);
		m_jpnlcommandBase.add(m_jbutClose, gridBagConstraints41);
		GridBagConstraints gridBagConstraints42;
		gridBagConstraints42 = new GridBagConstraints();
		gridBagConstraints42.gridx = 0;
		gridBagConstraints42.gridy = 2;
		gridBagConstraints42.fill = GridBagConstraints.BOTH;
		m_jpnlmainView.add(m_jpnlcommandBase, gridBagConstraints42);
		// Filter panel: available tree in column 0, the ">>" and "<<" buttons stacked in column 1,
		// and the added tree in column 2. Both trees span rows 2 and 3.
		m_jpnluserFilterBase.setLayout(new GridBagLayout());
		m_jpnluserFilterBase.setPreferredSize(new java.awt.Dimension(385, 161));
		m_jpnluserFilterBase.setBorder(new TitledBorder(new EtchedBorder(), "User Filters"));
		m_jpnluserFilterBase.setMinimumSize(new java.awt.Dimension(285, 141));
		jScrollPane3.setPreferredSize(new java.awt.Dimension(150, 100));
		jScrollPane3.setMinimumSize(new java.awt.Dimension(100, 60));
		jScrollPane3.setMaximumSize(new java.awt.Dimension(200, 120));
		jScrollPane3.setViewportView(m_jtreeavailableEntities);
		GridBagConstraints gridBagConstraints43;
		gridBagConstraints43 = new GridBagConstraints();
		gridBagConstraints43.gridx = 0;
		gridBagConstraints43.gridy = 2;
		gridBagConstraints43.gridheight = 2;
		gridBagConstraints43.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints43.insets = new java.awt.Insets(10, 5, 5, 5);
		gridBagConstraints43.weightx = 0.1;
		m_jpnluserFilterBase.add(jScrollPane3, gridBagConstraints43);
		jScrollPane4.setPreferredSize(new java.awt.Dimension(150, 100));
		jScrollPane4.setMinimumSize(new java.awt.Dimension(100, 60));
		jScrollPane4.setMaximumSize(new java.awt.Dimension(200, 120));
		jScrollPane4.setViewportView(m_jtreeaddedEntities);
		GridBagConstraints gridBagConstraints44;
		gridBagConstraints44 = new GridBagConstraints();
		gridBagConstraints44.gridx = 2;
		gridBagConstraints44.gridy = 2;
		gridBagConstraints44.gridheight = 2;
		gridBagConstraints44.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints44.insets = new java.awt.Insets(10, 5, 5, 5);
		gridBagConstraints44.weightx = 0.1;
		m_jpnluserFilterBase.add(jScrollPane4, gridBagConstraints44);
		m_jlblavailableEntities.setText("Available Entities");
		GridBagConstraints gridBagConstraints45;
		gridBagConstraints45 = new GridBagConstraints();
		m_jpnluserFilterBase.add(m_jlblavailableEntities, gridBagConstraints45);
		m_jlblAddedEntities.setText("Added Entities");
		GridBagConstraints gridBagConstraints46;
		gridBagConstraints46 = new GridBagConstraints();
		gridBagConstraints46.gridx = 2;
		gridBagConstraints46.gridy = 0;
		m_jpnluserFilterBase.add(m_jlblAddedEntities, gridBagConstraints46);
		m_jbutaddEntity.setLabel(">>");
		m_jbutaddEntity.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_jbutaddEntityActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints47;
		gridBagConstraints47 = new GridBagConstraints();
		gridBagConstraints47.gridx = 1;
		gridBagConstraints47.gridy = 2;
		gridBagConstraints47.insets = new java.awt.Insets(20, 0, 1, 0);
		m_jpnluserFilterBase.add(m_jbutaddEntity, gridBagConstraints47);
		m_jbutremoveEntity.setLabel("<<");
		m_jbutremoveEntity.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_jbutremoveEntityActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints48;
		gridBagConstraints48 = new GridBagConstraints();
		gridBagConstraints48.gridx = 1;
		gridBagConstraints48.gridy = 3;
		gridBagConstraints48.insets = new java.awt.Insets(1, 0, 20, 0);
		m_jpnluserFilterBase.add(m_jbutremoveEntity, gridBagConstraints48);
		GridBagConstraints gridBagConstraints49;
		gridBagConstraints49 = new GridBagConstraints();
		gridBagConstraints49.gridx = 0;
		gridBagConstraints49.gridy = 1;
		gridBagConstraints49.fill = GridBagConstraints.BOTH;
		m_jpnlmainView.add(m_jpnluserFilterBase, gridBagConstraints49);
		GridBagConstraints gridBagConstraints51;
		gridBagConstraints51 = new GridBagConstraints();
		gridBagConstraints51.gridx = 0;
		gridBagConstraints51.gridy = 0;
		gridBagConstraints51.gridwidth = 2;
		gridBagConstraints51.fill = GridBagConstraints.BOTH;
		gridBagConstraints51.weightx = 100.0;
		gridBagConstraints51.weighty = 100.0;
		add(m_jpnlmainView, gridBagConstraints51);
		// Small button that shows or hides the status summary panel. Its reference is also handed
		// to StatusPanel in initOtherComponents.
		m_jbutStatusSummary.setPreferredSize(new java.awt.Dimension(36, 16));
		m_jbutStatusSummary.setMaximumSize(new java.awt.Dimension(36, 16));
		m_jbutStatusSummary.setMinimumSize(new java.awt.Dimension(36, 16));
		m_jbutStatusSummary.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_jbutStatusSummaryActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints52;
		gridBagConstraints52 = new GridBagConstraints();
		gridBagConstraints52.gridx = 1;
		gridBagConstraints52.gridy = 1;
		gridBagConstraints52.fill = GridBagConstraints.BOTH;
		gridBagConstraints52.anchor = GridBagConstraints.EAST;
		add(m_jbutStatusSummary, gridBagConstraints52);
		m_jlblStatus.setPreferredSize(new java.awt.Dimension(34, 13));
		m_jlblStatus.setMinimumSize(new java.awt.Dimension(40, 13));
		m_jlblStatus.setAlignmentX(0.5F);
		m_jlblStatus.setText(" Ready");
		m_jlblStatus.setMaximumSize(new java.awt.Dimension(1000, 13));
		GridBagConstraints gridBagConstraints53;
		gridBagConstraints53 = new GridBagConstraints();
		gridBagConstraints53.gridx = 0;
		gridBagConstraints53.gridy = 1;
		gridBagConstraints53.fill = GridBagConstraints.BOTH;
		gridBagConstraints53.weightx = 50.0;
		add(m_jlblStatus, gridBagConstraints53);
		// Summary panel at the bottom of the outer grid spanning both columns. StatusPanel is
		// placed in its centre later.
		m_jpnlStatusSummary.setLayout(new BorderLayout());
		m_jpnlStatusSummary.setPreferredSize(new java.awt.Dimension(126, 76));
		m_jpnlStatusSummary.setMinimumSize(new java.awt.Dimension(126, 76));
		GridBagConstraints gridBagConstraints54;
		gridBagConstraints54 = new GridBagConstraints();
		gridBagConstraints54.gridx = 0;
		gridBagConstraints54.gridwidth = 2;
		gridBagConstraints54.fill = GridBagConstraints.HORIZONTAL;
		add(m_jpnlStatusSummary, gridBagConstraints54);
	}

	/**
	 * This method is used for the StatusSummary button setting in the StatusSummary panel
	 */
	private void m_jbutStatusSummaryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jbutStatusSummaryActionPerformed
		// Flips visibility on each click, so the same button both opens and closes the summary.
		if (m_jpnlStatusSummary.isVisible())
			m_jpnlStatusSummary.setVisible(false);
		else
			m_jpnlStatusSummary.setVisible(true);

	}

	/**
	 * Enables or disables and clears the password fields depending on the change password check box.
	 */
	private void m_jchkchangePasswordActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jchkchangePasswordActionPerformed
		// Unchecking disables and empties all three fields, so a later check starts with blank
		// fields. Checking installs fresh 30-character TextListener documents. This drops any text
		// still held and makes typing enable Apply.
		if (m_jchkchangePassword.isSelected() == false) {

			m_jpwdtxtcurrentPassword.setEnabled(false);
			m_jpwdtxtcurrentPassword.setText("");
			jPasswordField3.setEnabled(false);
			jPasswordField3.setText("");
			m_jpwdtxtnewPwd.setEnabled(false);
			m_jpwdtxtnewPwd.setText("");
		} else {
			m_jpwdtxtcurrentPassword.setEnabled(true);
			jPasswordField3.setEnabled(true);
			m_jpwdtxtnewPwd.setEnabled(true);
			m_jpwdtxtcurrentPassword.setDocument(new TextListener(this, 30));
			m_jpwdtxtnewPwd.setDocument(new TextListener(this, 30));
			jPasswordField3.setDocument(new TextListener(this, 30));
		}
	}//GEN-LAST:event_m_jchkchangePasswordActionPerformed

	/**
	 * This method is used for the remove button setting
	 */
	private void m_jbutremoveEntityActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jbutremoveEntityActionPerformed
		// Only the last selected node is used, since both trees allow a single selection.
		// removeFromTree then looks it up by its label.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) m_jtreeaddedEntities.getLastSelectedPathComponent();
		if (node == null) {
			showStatus(m_defaultColor, "Please choose a node in Added Entities Tree.");
			return;
		} else {

			removeFromTree(node, m_jtreeaddedEntities);
			m_jbutApply.setEnabled(true);
		}
	}//GEN-LAST:event_m_jbutremoveEntityActionPerformed

	/**
	 * Adds the node selected in the available entities tree to the added entities tree using the
	 * SortableTreeManipulator
	 */
	private void m_jbutaddEntityActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jbutaddEntityActionPerformed
		// The selected node stays in the available tree. appendToTree copies its missing path
		// levels into the added tree.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) m_jtreeavailableEntities.getLastSelectedPathComponent();

		if (node == null) {
			showStatus(m_defaultColor, "Please choose a node in Available Entities Tree.");
			return;
		} else {

			appendToTree(node, m_jtreeaddedEntities, true);
			m_jbutApply.setEnabled(true);
		}
	}//GEN-LAST:event_m_jbutaddEntityActionPerformed

	/**
	 * This method is used for closing the  panel
	 */
	private void m_jbutCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jbutCloseActionPerformed
		closeView();
	}//GEN-LAST:event_m_jbutCloseActionPerformed

	/**
	 * This method is used for calling the getData() method.
	 */
	private void m_jbutApplyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_jbutApplyActionPerformed
		// Apply is disabled even when getData stops early on a validation or parse error. Editing
		// any field re-enables it through TextListener.
		getData();
		m_jbutApply.setEnabled(false);
	}//GEN-LAST:event_m_jbutApplyActionPerformed

	/**
	 * This method is used for the initialising the other required components.
	 */
	public void initOtherComponents() {
		// The StatusPanel is set up before the loads start, because loadUserData adds a status
		// entry to it straight away.
		setResizable(false);

		m_statusPanel = new StatusPanel(m_jbutStatusSummary);
		m_jpnlStatusSummary.add(m_statusPanel, BorderLayout.CENTER);
		m_jpnlStatusSummary.setVisible(false);
		m_jtxtfirstName.requestFocus();

		try {
			m_jtreeavailableEntities.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			m_jtreeaddedEntities.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			m_jtxtpasswordExpirationDate.hide();
			m_jlblpasswordExpirationDate.hide();
			// Placeholder models with an "RS EMS" root let the trees and appendToTree work before
			// loadUserPreferences replaces the models.
			m_jtreeaddedEntities.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("RS EMS")));
			m_jtreeavailableEntities.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("RS EMS")));
			m_userId = ServerBroker.instance().getUserName();
			m_userData = new UserData();
			m_userAccountData = new UserAccountData();
			// Installing documents replaces field text, so the length limits are set before
			// loadUserData's setData fills the fields.
			setTextFieldsLength();
			m_jpwdtxtcurrentPassword.setEnabled(false);
			jPasswordField3.setEnabled(false);
			m_jpwdtxtnewPwd.setEnabled(false);
			setMnemonics();
			// Each load starts its own SwingWorker, and these calls return before any data has
			// arrived. Field and tree contents appear when each worker's finished() runs.
			loadUserData();
			loadUserPreferences();
			setTitle(new StringBuffer().append(m_userId).append(" User Preferences").toString());
			updateUI();

		} catch (java.lang.Exception e) {
			showStatus(m_defaultColor, new StringBuffer().append(
				"  Exception Occured in initOtherComponents()").append(e.getMessage()).toString());
		}
	}

	/**
	 * This method is used for initialising the User Preference information on to the Main Frame
	 */
	public void showAsFrame() {
		// Shows the panel in a DockingPanel frame with the user icon. The fixed title here
		// replaces the user-specific title set in initOtherComponents.
		super.showAsFrame(imageIcon, 4);
		setTitle("User Preferences");
		setResizable(false);
	}

	/**
	 * This method is used for Mnemonic setting
	 */
	private void setMnemonics() {
		// Alt+A triggers Apply and Alt+C triggers Close.
		m_jbutApply.setMnemonic('A');
		m_jbutClose.setMnemonic('C');

	}

	/**
	 * This method is used for the appending the tree Nodes on to the JTree using the
	 * SortableTreeManipulator
	 */
	private void appendToTree(final DefaultMutableTreeNode node, final JTree jTree, boolean isSorted) {

		// This flag is never reassigned, so the length-2 branch below always runs.
		boolean isLeaf = false;
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) jTree.getModel().getRoot();
		// The path runs from the source tree's root down to the node. Its labels are matched by
		// name against the target tree, not by node identity.
		TreeNode[] path = node.getPath();
		int length = path.length;
		String pathArray[] = new String[length];
		int i, count1 = length;
		// Finds the first path level whose label is missing from the target tree; count1 stays at
		// length when every level exists. Example: path "RS EMS"/"d1"/"s1"/"ne1" with only the
		// root and d1 in the target gives count1 = 2.
		for (i = 0; i < length; i++) {
			pathArray[i] = path[i].toString();
			if (!m_treeManipulator.existsInSelectedTree(pathArray[i], root)) {
				count1 = i;
				break;
			}
		}
		int count = 0;
		StringBuffer buffer = new StringBuffer();
		// rNode is the target node for the deepest label already present, and new nodes hang below
		// it. In the example above it is the "d1" node.
		DefaultMutableTreeNode rNode = (DefaultMutableTreeNode) m_treeManipulator.getNodeInSelectedTree(pathArray[count1 -
			1], (DefaultMutableTreeNode) jTree.getModel().getRoot());
		// Length 4 is root, domain, zone and NE, and length 3 stops at the zone. Each missing
		// level is copied in sorted position and becomes the parent of the next. Example: count1 =
		// 2 inserts s1 under d1, then ne1 under s1, and leaves "s1, ne1, " in the buffer.
		if (length == 4) {
			for (int j = count1; j < length; j++) {
				// The wrapper's user object is the source TreeNode itself, so its label comes from
				// that node's toString.
				DefaultMutableTreeNode tempNode = new DefaultMutableTreeNode(path[j]);
				rNode.insert(tempNode, m_treeManipulator.getInsertingIndex(rNode, tempNode));
				buffer.append(new StringBuffer().append(tempNode.toString()).append(", ").toString());
				rNode = tempNode;
			}
			count = 1;
		} else if (length == 3) {
			for (int j = count1; j < length; j++) {
				DefaultMutableTreeNode tempNode = new DefaultMutableTreeNode(path[j]);
				rNode.insert(tempNode, m_treeManipulator.getInsertingIndex(rNode, tempNode));
				buffer.append(new StringBuffer().append(tempNode.toString()).append(", ").toString());
				rNode = tempNode;
			}
			count = 1;
		} else if (length == 2) {
			if (!path[1].isLeaf() || !isLeaf) {
				TreeNode[] tempNode = new TreeNode[path[1].getChildCount()];
				for (int i1 = 0; i1 < tempNode.length; i1++) {
					tempNode[i1] = path[1].getChildAt(i1);
				}
				count = 1;
				for (int j = count1; j < length; j++) {
					DefaultMutableTreeNode tempNode1 = new DefaultMutableTreeNode(path[j]);
					rNode.insert(tempNode1, m_treeManipulator.getInsertingIndex(rNode, tempNode1));
					buffer.append(new StringBuffer().append(tempNode1.toString()).append(", ").toString());
					rNode = tempNode1;
				}
			}
		}
		// Root selected: the target root is emptied and refilled with one wrapper per direct child
		// of the source root. Only the top level is copied, not the deeper levels.
		if (length == 1) {
			if (!path[0].isLeaf()) {
				rNode.removeAllChildren();
				TreeNode[] tempNode = new TreeNode[path[0].getChildCount()];
				for (int i1 = 0; i1 < tempNode.length; i1++) {
					tempNode[i1] = path[0].getChildAt(i1);
				}
				for (int i1 = 0; i1 < tempNode.length; i1++) {
					DefaultMutableTreeNode tempNode1 = new DefaultMutableTreeNode(tempNode[i1]);
					rNode.insert(tempNode1, m_treeManipulator.getInsertingIndex(rNode, tempNode1));
				}
				buffer.append(pathArray[0].toString());
				showStatus(m_defaultColor, " Appending all Zones done");
			} else {
				showStatus(m_defaultColor, " Nothing to append");
			}
			// Zero skips the generic message below, because the root case has already reported its
			// own status.
			count = 0;
		}
		if (count != 0) {
			// An empty buffer means every level already existed, for example re-adding an NE that
			// is already present.
			if (buffer.toString().equals("")) {
				showStatus(m_defaultColor, " Nothing to append");
			} else {
				// Deleting from length-2 to length-1 removes only the comma of the trailing ", ".
				// For example, "s1, ne1, " becomes "s1, ne1 ", giving " Appending s1, ne1  done".
				showStatus(m_defaultColor, new StringBuffer().append(" Appending ").append(buffer.delete(
					buffer.length() - 2, buffer.length() - 1).toString()).append(" done").toString());
			}
		}
		// Nodes were changed directly rather than through the model's insert methods, so updateUI
		// is what makes the tree redraw.
		jTree.updateUI();
	}

	/**
	 * This method is used for removing the tree Nodes from the JTree using the  SortableTreeManipulator
	 */
	private void removeFromTree(final DefaultMutableTreeNode node, final JTree jTree) {
		// Only the last label of the path counts, and the target node is found by that label
		// wherever the helper locates it.
		TreeNode[] path = node.getPath();
		String pathArray = path[path.length - 1].toString();
		// A label that is absent from the target tree ends the call silently, with no status
		// message.
		if (!m_treeManipulator.existsInSelectedTree(pathArray, (TreeNode) jTree.getModel().getRoot()))
			return;
		DefaultMutableTreeNode rNode = (DefaultMutableTreeNode) m_treeManipulator.getNodeInSelectedTree(pathArray, (
			DefaultMutableTreeNode) jTree.getModel().getRoot());
		// Removing the root clears its children but keeps the root itself. Any other node is
		// detached together with its whole subtree, so removing a zone also drops its NEs.
		if (path.length == 1) {
			if (rNode.isLeaf()) {
				showStatus(m_defaultColor, " Nothing to remove");
			} else {
				rNode.removeAllChildren();
				showStatus(m_defaultColor, " Removing all Zones done");
			}
		} else {
			rNode.removeFromParent();
			showStatus(m_defaultColor, new StringBuffer().append(" Removing ").append(rNode).append(" done").toString());
		}
		// Direct node edits raise no model events, so the view is refreshed here.
		jTree.updateUI();
	}

	/**
	 * This method is used for the validating the password fields and checks the conditions.
	 */
	public boolean validateFields() {
		// Rules are checked in order, and the first failure shows a message, focuses the offending
		// field and returns false. The current password is compared untrimmed with
		// m_userData.m_oldPassword, while the new and confirm values are trimmed.
		String currentPswd = m_jpwdtxtcurrentPassword.getText();
		// Stored even when a later check fails. getData reads it only after this method returns
		// true.
		m_newstr = m_jpwdtxtnewPwd.getText().trim();
		String confirmPswd = jPasswordField3.getText();
		if (currentPswd.trim().equals("")) {
			showStatus(m_defaultColor, "  Please enter CurrentPassword");
			m_jpwdtxtcurrentPassword.requestFocus();
			return false;
		} else if (!currentPswd.equals(m_userData.m_oldPassword)) {
			showStatus(m_defaultColor, "  CurrentPassword is incorrect");
			m_jpwdtxtcurrentPassword.requestFocus();
			return false;
		} else if (m_newstr.trim().equals("")) {
			showStatus(m_defaultColor, "  Please enter NewPassword");
			m_jpwdtxtnewPwd.requestFocus();
			return false;
		} else if (m_newstr.length() < 6) {
			showStatus(m_defaultColor, "  Length of the password should be minimum 6 characters");
			m_jpwdtxtnewPwd.requestFocus();
			return false;
		} else if (m_newstr.equals(m_userId)) {
			showStatus(m_defaultColor, "  NewPassword cannot be same as UserID");
			m_jpwdtxtnewPwd.requestFocus();
			return false;
		} else if (currentPswd.equals(m_newstr)) {
			showStatus(m_defaultColor, "  NewPassword cannot be same as CurrentPassword");
			m_jpwdtxtnewPwd.requestFocus();
			return false;
		} else if (confirmPswd.trim().equals("")) {
			showStatus(m_defaultColor, "  Please enter Confirm NewPassword");
			jPasswordField3.requestFocus();
			return false;
		} else if (!m_newstr.equals(confirmPswd.trim())) {
			showStatus(m_defaultColor, "  Passwords do not match");
			jPasswordField3.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * This method is used for the setiing specific no of characters needs to be entered in the
	 * textFields of the Panel.
	 */
	private void setTextFieldsLength() {
		// Each field gets a TextListener document capped at 30 characters, except the address at
		// 100. Any edit to these fields therefore enables Apply.
		m_jtxtfirstName.setDocument(new TextListener(this, 30));
		m_jtxtlastName.setDocument(new TextListener(this, 30));
		m_jtxtmiddleName.setDocument(new TextListener(this, 30));
		m_jtxtaddress.setDocument(new TextListener(this, 100));
		m_jtxtworkPhone.setDocument(new TextListener(this, 30));
		m_jtxthomePhone.setDocument(new TextListener(this, 30));
		m_jtxtmobilePhone.setDocument(new TextListener(this, 30));
		m_jtxtemail.setDocument(new TextListener(this, 30));
	}

	/**
	 * This method is used for the setting the status lable
	 */
	final void showStatus(Color color, String status) {
		// Writes to the single status label, so each message replaces the previous one.
		m_jlblStatus.setForeground(color);
		m_jlblStatus.setText(status);
	}

	/**
	 * This method is used for adding the notifiers to the observer list
	 */
	private static void addNotificationListeners() {
		// Registers the shared instance for six message types; update() acts on types 9, 25, 2, 1
		// and 0. This runs on every instance() call, not only when the panel is first created.
		ServerBroker broker = ServerBroker.instance();
		broker.addObserver(22, m_userPreferencesPanel);
		broker.addObserver(25, m_userPreferencesPanel);
		broker.addObserver(9, m_userPreferencesPanel);
		broker.addObserver(2, m_userPreferencesPanel);
		broker.addObserver(1, m_userPreferencesPanel);
		broker.addObserver(0, m_userPreferencesPanel);
	}

	/**
	 * This method is used for the removing the notifiers from the observer list
	 */
	private void removeNotificationListeners() {
		// Uses the same six types as addNotificationListeners, so the two lists must be kept in
		// step.
		ServerBroker broker = ServerBroker.instance();
		broker.deleteObserver(22, m_userPreferencesPanel);
		broker.deleteObserver(25, m_userPreferencesPanel);
		broker.deleteObserver(9, m_userPreferencesPanel);
		broker.deleteObserver(2, m_userPreferencesPanel);
		broker.deleteObserver(1, m_userPreferencesPanel);
		broker.deleteObserver(0, m_userPreferencesPanel);
	}

	/**
	 * This method is used for getting the userInterface through the ServerBroker
	 */
	final UserIntf getUserIntf() throws RemoteException, OperationFailedException {
		// The interface is fetched through the broker on every call rather than cached.
		return ServerBroker.instance().getSecurityIntf().getUserIntf();
	}

	/**
	 * This method is used for getting the SecurityWarning through the ServerBroker
	 */
	final SecurityWarning getSecurityWarning() throws RemoteException, OperationFailedException {
		return ServerBroker.instance().getSecurityWarning();
	}

	/**
	 * Collects the entered user data and the added filters from the panel and sends them to the
	 * server.
	 */
	private void getData() {
		// Order: copy the trimmed fields into m_userData, set the expiration date, handle the
		// password, build the filter map, then send. Any exception on the way stops the send and
		// shows a status message.
		try {
			m_userData.m_userId = m_userId;
			m_userData.m_firstName = m_jtxtfirstName.getText().trim();
			m_userData.m_lastName = m_jtxtlastName.getText().trim();
			m_userData.m_middleName = m_jtxtmiddleName.getText().trim();
			m_userData.m_address = m_jtxtaddress.getText().trim();
			m_userData.m_workPhone = m_jtxtworkPhone.getText().trim();
			m_userData.m_homePhone = m_jtxthomePhone.getText().trim();
			m_userData.m_mobilePhone = m_jtxtmobilePhone.getText().trim();
			m_userData.m_mailId = m_jtxtemail.getText().trim();
			Date date;
			// The same "MM/dd/yy" pattern that setData uses to write the field, so a loaded date
			// survives the round trip.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yy");
			if (m_jtxtpasswordExpirationDate.getText() != null) {
				// Parsing runs for every user, admin included. Empty or unparseable text throws
				// ParseException, caught below, and nothing is sent.
				date = simpleDateFormat.parse(m_jtxtpasswordExpirationDate.getText());
				// The admin keeps the expiration date loaded from the server. Other users take the
				// parsed field value, which is read-only and filled by setData.
				if (m_userId.equals("admin")) {
					Date date2 = m_userData.m_passwordExpirationDate;
					m_userData.m_passwordExpirationDate = date2;
				} else {
					Date date3 = date;
					m_userData.m_passwordExpirationDate = date3;
				}
			} else
				showStatus(m_defaultColor, "  Password Expiry Cannot be Empty");

			// With the checkbox selected, a failed validation returns before anything is sent; its
			// message stays on the status label.
			if (m_jchkchangePassword.isSelected()) {
				if (!validateFields()) {
					return;
				}
				// m_newstr was set by validateFields just above. The entered current password
				// becomes m_oldPassword in the outgoing record.
				m_userData.m_password = m_newstr;
				m_userData.m_oldPassword = m_jpwdtxtcurrentPassword.getText();
				m_userData.m_isPasswordChanged = true;
			} else {
				m_userData.m_isPasswordChanged = false;
			}
			m_userPreferenceData.m_userId = m_userId;
			// Rebuilds the filter map from the added tree. A null result only shows a message, and
			// the request is still sent.
			m_userPreference = m_treeManipulator.getCollapsedTreeNodes((DefaultMutableTreeNode) m_jtreeaddedEntities.getModel().getRoot());
			if (m_userPreference == null) {
				showStatus(m_defaultColor, "  Empty Added Preferences");
			}
			m_userPreferenceData.m_userId = m_userId;
			m_userPreferenceData.m_moFilter = m_userPreference;
			// The send is asynchronous, so getData returns before the server answers.
			editUserPreferences();

		} catch (ParseException parseException) {
			showStatus(m_defaultColor, new StringBuffer().append("  Unable to parse the Date field").append(
				parseException.getMessage()).toString());
		} catch (Exception exception) {
			showStatus(m_defaultColor, new StringBuffer().append("  Failed to create a Edit User Account:").append(exception.getMessage()).toString());
		}
	}

	/**
	 * This method is used for the setting the data obatined from the server to the required fields
	 * for the edition
	 */
	final void setData() {
		try {
			// For admin the expiration field is filled but kept hidden, so getData can still parse
			// it; other users see it. A null expiration date makes format throw, caught below, and
			// the fields after it stay unfilled.
			if (m_userId.equals("admin")) {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yy");
				String date = simpleDateFormat.format(m_userData.m_passwordExpirationDate);
				m_jtxtpasswordExpirationDate.setText(date);
				m_jtxtpasswordExpirationDate.setText(date);
				m_jtxtpasswordExpirationDate.setVisible(false);
			} else {
				m_jlblpasswordExpirationDate.show();
				m_jtxtpasswordExpirationDate.show();
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yy");
				String date = simpleDateFormat.format(m_userData.m_passwordExpirationDate);
				m_jtxtpasswordExpirationDate.setText(date);
			}
			m_jtxtfirstName.setText(m_userData.m_firstName);
			m_jtxtlastName.setText(m_userData.m_lastName);
			m_jtxtmiddleName.setText(m_userData.m_middleName);
			m_jtxtaddress.setText(m_userData.m_address);
			m_jtxtworkPhone.setText(m_userData.m_workPhone);
			m_jtxthomePhone.setText(m_userData.m_homePhone);
			m_jtxtmobilePhone.setText(m_userData.m_mobilePhone);
			m_jtxtemail.setText(m_userData.m_mailId);
			// Only the login session count is read from the account record.
			m_jtxtloginSession.setText(String.valueOf(m_userAccountData.m_noOfLoginSessions));
			// Input pattern: abbreviated month, day, a comma, a literal apostrophe before the
			// two-digit year, then the time. Both times are shown again as "MM/dd/yy HH:mm:ss".
			DateFormat simpleFormatter = new SimpleDateFormat("MMM d, ''yy HH:mm:ss");

			Date parsedate = null;
			// A bad log-off string only shows a message here, and the login time is still handled.
			// A null string throws a different exception that the outer catch reports.
			try {
				parsedate = simpleFormatter.parse(m_lastLogOffDateAndTime);
			} catch (ParseException parseException) {
				showStatus(m_defaultColor, new StringBuffer().append("  Unable to parse the Date field").append(
					parseException.getMessage()).toString());
			}
			Date date1 = parsedate;
			if (date1 != null) {
				String info = new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(date1);
				m_jtxtusrLastLogoffTime.setText(info);
			}

			// Unlike the log-off time, a parse failure here goes to the outer catch and leaves the
			// login field as it was.
			Date parsedate1 = simpleFormatter.parse(m_lastLoginDateAndTime);
			date1 = parsedate1;
			if (date1 != null) {
				String info = new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(date1);
				m_jtxtusrLastLoginTime.setText(info);
			}

		} catch (ParseException parseException) {
			showStatus(m_defaultColor, new StringBuffer().append("  Unable to parse the Date field").append(
				parseException.getMessage()).toString());
		} catch (Exception exception) {
			showStatus(m_defaultColor, exception.getMessage());
		}
	}

	/**
	 * This method is used for the loading data to the panels from the server using SwingWorker
	 * Since it is a remote call.
	 */
	private void loadUserData() {
		// Shows a wait cursor and adds a status entry keyed by a fresh unique id.
		// loadUserPreferences' finished() restores the cursor, not this method.
		showStatus(m_defaultColor, "Loading Data from server...Please wait!");
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_statusKey = new StringBuffer().append(m_statusPanel.getuniqueId()).append("Initializing View").toString();
		m_statusData = new StatusData(m_statusKey, "Initializing View.");
		m_statusPanel.addStatus(m_statusData);
		SwingWorker worker = new SwingWorker() {
			Exception ex;
			public Object construct() {
				try {
					// All three records replace shared fields that setData later reads. A failure
					// in any call aborts the rest.
					m_userData = getUserIntf().getUserData(m_userId);
					m_userAccountData = getUserIntf().getUserAccountData(m_userId);
					SecurityWarning warning = getSecurityWarning();
					m_lastLogOffDateAndTime = warning.getLastLogOffDateAndTime();
					m_lastLoginDateAndTime = warning.getLastLoginDateAndTime();
				} catch (Exception exception) {
					ex = exception;
					// Failure is reported as false, and the exception is kept for finished().
					return new Boolean(false);
				}
				return new Boolean(true);
			}

			public void finished() {
				// setData's setText goes through TextListener and enables Apply, so Apply is
				// disabled only after the fields are filled.
				Boolean returnval = (Boolean) get();
				if (returnval.booleanValue()) {
					m_jtxtfirstName.requestFocus();
					setData();
					m_jbutApply.setEnabled(false);
					m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "Operation Sucessful");
				} else {
					m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, ex.getMessage());
				}
			}
		};
		worker.start();
	}

	/**
	 * This method is used for the loading userPeroperties frin the Server so it can apploy it
	 * on the UserPreference JTree.
	 */
	public void loadUserPreferences() {

		SwingWorker worker = new SwingWorker() {
			Exception ex = null;
			// Worker fields carry the maps from construct() to finished(), which picks one of them
			// according to the returned flag.
			UserAccessListData useraccessData = new UserAccessListData();
			HashMap networkView = new HashMap();
			HashMap userAccessList = new HashMap();

			public Object construct() {
				try {

					// Replaces both the preference record and the filter map that the added tree
					// is built from.
					m_userPreferenceData = getUserIntf().getUserPreferenceData(m_userId);
					m_userPreference = m_userPreferenceData.m_moFilter;
					// Sets the flag update() reads to decide whether access-list events apply.
					isAdmin = getUserIntf().isAdminPrivilegedUser(m_userId);

					// Non-admin: m_moAccess maps each domain to a map of zone name to a Vector of
					// NE names. An empty zone map means every zone in the domain, and an empty NE
					// vector means every NE in the zone.
					if (!isAdmin) {
						useraccessData = getUserIntf().getUserAccessListData(m_userId);
						userAccessList = useraccessData.m_moAccess;
						Vector domains = new Vector();

						DomainIntf domainIntf = ServerBroker.instance().getDomainMgmtIntf();
						SubNetIntf subNetIntf = ServerBroker.instance().getSubnetMgmtIntf();
						NEIntf netIntf = ServerBroker.instance().getNEIntf();
						domains = domainIntf.findAllDomains();

						if (domains != null) {
							for (int i = 0; i < domains.size(); i++) {
								HashMap dmap = new HashMap();

								String key = (String) domains.elementAt(i);

								// Domains missing from the access list are left as the server sent
								// them. Zones listed there but not returned by
								// findAllSubNetworksInDomain are dropped from dmap.
								if (userAccessList.containsKey(key)) {

									HashMap subnetmap = (HashMap) userAccessList.get(key);
									Vector subNets = new Vector();
									subNets = subNetIntf.findAllSubNetworksInDomain(key);
									if (!subnetmap.isEmpty()) {
										for (int j = 0; j < subNets.size(); j++) {
											String subNetKey = (String) subNets.elementAt(j);
											if (subnetmap.containsKey(subNetKey)) {

												Vector neNames = new Vector();
												neNames = (Vector) subnetmap.get(subNetKey);

												// Example: {d1: {s1: []}}, where server zone s1
												// holds ne1 and ne2, becomes {d1: {s1: [ne1, ne2]}}.
												if (!neNames.isEmpty()) {
													dmap.put(subNetKey, neNames);
												} else
													dmap.put(subNetKey, netIntf.findAllNEsInSubNet(subNetKey));
											}
										}
									} else {
										if (!subNets.isEmpty()) {
											for (int h = 0; h < subNets.size(); h++) {
												String subNetKey = (String) subNets.elementAt(h);
												dmap.put(subNetKey, netIntf.findAllNEsInSubNet(subNetKey));
											}
										}
									}
									// The expanded map replaces the domain's entry, and this map
									// feeds the available tree in finished().
									userAccessList.put(key, dmap);
								}
							}
						}
						// False tells finished() to build the available tree from userAccessList
						// instead of the full network view.
						return new Boolean(false);
					} else {
						// Admin: every domain, every zone in it and every NE in each zone go into
						// networkView.
						DomainIntf domainIntf = ServerBroker.instance().getDomainMgmtIntf();
						SubNetIntf subNetIntf = ServerBroker.instance().getSubnetMgmtIntf();
						NEIntf netIntf = ServerBroker.instance().getNEIntf();
						Vector domains = domainIntf.findAllDomains();
						if (domains != null) {
							for (int i = 0; i < domains.size(); i++) {
								String key = (String) domains.elementAt(i);
								Vector subNets = subNetIntf.findAllSubNetworksInDomain(key);
								HashMap subnetmap = new HashMap();

								if (subNets != null) {
									for (int j = 0; j < subNets.size(); j++) {
										String subNetKey = (String) subNets.elementAt(j);
										subnetmap.put(subNetKey, netIntf.findAllNEsInSubNet(subNetKey));
									}
								}
								networkView.put(key, subnetmap);
							}
						}
					}
				} catch (Exception e) {
					ex = e;
				}
				return new Boolean(true);
			}

			public void finished() {
				// A failed load leaves the placeholder or previous trees in place and only
				// restores the cursor.
				if (ex != null) {
					showStatus(m_defaultColor, new StringBuffer().append(
						"  UserPreferences could not loaded exception").append(ex.getMessage()).toString());
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					return;
				}
				Boolean returnVal = (Boolean) get();
				if (returnVal.booleanValue()) {
					/*
					 * The available entities tree shows the whole network view for admin users.
					 */
					m_jtreeavailableEntities.setModel(new DefaultTreeModel(
						m_treeManipulator.getBuiltTreeNode(networkView, true)));
					// The added tree is always built from m_userPreference, whichever branch
					// builds the available tree.
					m_jtreeaddedEntities.setModel(new DefaultTreeModel(
						m_treeManipulator.getBuiltTreeNode(m_userPreference, true)));

					m_jtreeavailableEntities.updateUI();
					m_jtreeaddedEntities.updateUI();

				} else {
					m_jtreeavailableEntities.setModel(new DefaultTreeModel(
						m_treeManipulator.getBuiltTreeNode(userAccessList, true)));
					m_jtreeaddedEntities.setModel(new DefaultTreeModel(
						m_treeManipulator.getBuiltTreeNode(m_userPreference, true)));
					m_jtreeavailableEntities.updateUI();
					m_jtreeaddedEntities.updateUI();
				}

				showStatus(m_defaultColor, "   Ready.");
				// This also ends the wait cursor set by loadUserData.
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			}
		};
		worker.start();

	}

	/**
	 * This method is used for editing the User Preferences to the server using SwingWorker
	 * Since it is a remote call.
	 */
	private void editUserPreferences() {
		// Adds a new status entry and overwrites m_statusKey, so the entry added by loadUserData
		// can no longer be updated through it.
		showStatus(m_defaultColor, "Processing Request...Please wait!");
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_statusKey = new StringBuffer().append(m_statusPanel.getuniqueId()).append(
			"Modifying Data").toString();
		m_statusData = new StatusData(m_statusKey, "Modifying UserData.");
		m_statusPanel.addStatus(m_statusData);
		SwingWorker worker = new SwingWorker() {
			Exception ex = null;
			public Object construct() {
				try {
					// User data and preferences go to the server together in one call.
					getUserIntf().editUser(m_userData, m_userPreferenceData);
				} catch (Exception exception) {
					ex = exception;
					return new Boolean(false);
				}
				return new Boolean(true);
			}

			public void finished() {
				Boolean returnval = (Boolean) get();
				if (returnval.booleanValue()) {
					// On success the password section returns to its unchecked state: cleared,
					// disabled and with the checkbox off.
					m_jchkchangePassword.setSelected(false);
					m_jpwdtxtcurrentPassword.setText("");
					jPasswordField3.setText("");
					m_jpwdtxtnewPwd.setText("");
					m_jpwdtxtcurrentPassword.setEnabled(false);
					jPasswordField3.setEnabled(false);
					m_jpwdtxtnewPwd.setEnabled(false);
					showStatus(m_defaultColor,"  UserPreferences Successfully modified");
					m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "Operation Sucessful");
					updateUI();
				} else {
					showStatus(m_defaultColor, new StringBuffer().append("Process Failed:").append(
						ex.getMessage()).toString());
					m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, ex.getMessage());
					// On failure the entered passwords are kept and focus goes to the new password
					// field for correction.
					m_jpwdtxtnewPwd.requestFocus();

				}
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				// Clearing the password fields above triggers TextListener, so Apply is disabled
				// last.
				m_jbutApply.setEnabled(false);
			}
		};
		worker.start();
	}

	/**
	 * This method is used for the getting the update from the other components regarding the
	 * changes that are done in the NMS.
	 */
	public void update(final Object observed) {
		// The type selects the kind of event and the command code selects the action. Codes 1, 2
		// and 3 are handled below as add, delete and field update.
		EventMessage message = (ClientMessage) observed;
		int type = message.getType();
		int action = message.getCommandCode();
		HashMap userAccessList = new HashMap();
		/**
		 * User Updation
		 */
		if (type == 9) {
			// Only events keyed by this user's id with a UserAccountData payload are handled.
			// Action 2 closes the view, and action 3 copies the changed fields into m_userData.
			if (message.getKey().equals(m_userData.m_userId)) {
				if (message.getObjectRef() instanceof UserAccountData) {
					final UserAccountData userData = (UserAccountData) message.getObjectRef();
					switch (action) {
						case 2 :
							showStatus(m_defaultColor, "  This user has been deleted!");
							closeView();
							break;
						case 3 :
							m_userData.m_firstName = userData.m_firstName;
							m_userData.m_lastName = userData.m_lastName;
							m_userData.m_middleName = userData.m_middleName;
							m_userData.m_address = userData.m_address;
							m_userData.m_workPhone = userData.m_workPhone;
							m_userData.m_homePhone = userData.m_homePhone;
							m_userData.m_mobilePhone = userData.m_mobilePhone;
							m_userData.m_mailId = userData.m_mailId;
							// Refreshing m_oldPassword changes what validateFields accepts as the
							// current password.
							m_userData.m_oldPassword = userData.m_oldPassword;
							m_userData.m_passwordExpirationDate = userData.m_passwordExpirationDate;
							// The fields are refilled on the Swing event thread.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									setData();
								}
							});
							break;
					}
				}
			}
		}
		/**
		 * User Access List Updation
		 */
		if (!isAdmin) {
			// For non-admin users only, the available tree is rebuilt straight from m_mos. The
			// zone and NE expansion done in loadUserPreferences is not applied here.
			if (type == 25) {
				if (action == 1) {
					AccessListData data = (AccessListData) message.getObjectRef();
					if (data == null)
						return;
					userAccessList = data.m_mos;
					final HashMap accessList = userAccessList;
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							m_jtreeavailableEntities.setModel(new DefaultTreeModel(
								m_treeManipulator.getBuiltTreeNode(accessList, true)));
							m_jtreeavailableEntities.updateUI();
						}
					});
				}
			}
		}
		/**
		 * NE Updation
		 */
		if (type == 2) {
			// NE added: a detached chain "RS EMS"/domain/zone/NE gives appendToTree a length-4
			// path. Missing zone and NE levels are then copied into the available tree; for
			// example, if the domain exists but the zone does not, both the zone and the NE are
			// inserted.
			if (action == 1) {
				System.out.println ("Adding the NE");
				NEData data = (NEData) message.getObjectRef();
				final String domainName = data.m_domainName;
				String subNetName = data.m_subNetName;
				String neName = data.m_name;
				final DefaultMutableTreeNode nNode = new DefaultMutableTreeNode("RS EMS");
				final DefaultMutableTreeNode nodeD = new DefaultMutableTreeNode(domainName);
				final DefaultMutableTreeNode nodeS = new DefaultMutableTreeNode(subNetName);
				final DefaultMutableTreeNode neNode = new DefaultMutableTreeNode(neName);
				nNode.add(nodeD);
				nodeD.add(nodeS);
				nodeS.add(neNode);
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						appendToTree(neNode, m_jtreeavailableEntities,  false);
						m_jtreeavailableEntities.updateUI();
					}
				});

			} else if (action == 3) {
			} else if (action == 2) {
				// NE deleted: only the NE label is used, and removeFromTree detaches the node that
				// label resolves to.
				System.out.println ("Ne getting deleted");
				NEData data = (NEData) message.getObjectRef();

				String domainName = data.m_domainName;
				String subNetName = data.m_subNetName;
				String neName = data.m_name;
				final DefaultMutableTreeNode nNode = new DefaultMutableTreeNode("RS EMS");
				final DefaultMutableTreeNode nodeD = new DefaultMutableTreeNode(domainName);
				final DefaultMutableTreeNode nodeS = new DefaultMutableTreeNode(subNetName);
				final DefaultMutableTreeNode neNode = new DefaultMutableTreeNode(neName);
				nNode.add(nodeD);
				nodeD.add(nodeS);
				nodeS.add(neNode);
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						removeFromTree(neNode, m_jtreeavailableEntities);
						m_jtreeavailableEntities.updateUI();
					}
				});
			}

		}
		/**
		 * Zone Updation
		 */
		else if (type == 1) {
			// Zone added: the length-3 chain copies the domain and zone levels that are missing
			// from the available tree.
			if (action == 1) {
				SubNetData data = (SubNetData) message.getObjectRef();
				String domainName = data.m_domainName;
				String subNetName = data.m_name;
				final DefaultMutableTreeNode nNode = new DefaultMutableTreeNode("RS EMS");
				final DefaultMutableTreeNode nodeD = new DefaultMutableTreeNode(domainName);
				final DefaultMutableTreeNode nodeS = new DefaultMutableTreeNode(subNetName);
				nNode.add(nodeD);
				nodeD.add(nodeS);
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						appendToTree(nodeS, m_jtreeavailableEntities,  false);
						m_jtreeavailableEntities.updateUI();
					}
				});

			} else if (action == 3) {
			} else if (action == 2) {
				SubNetData data = (SubNetData) message.getObjectRef();
				String domainName = data.m_domainName;
				String subNetName = data.m_name;
				final DefaultMutableTreeNode nNode = new DefaultMutableTreeNode("RS EMS");
				final DefaultMutableTreeNode nodeD = new DefaultMutableTreeNode(domainName);
				final DefaultMutableTreeNode nodeS = new DefaultMutableTreeNode(subNetName);
				nNode.add(nodeD);
				nodeD.add(nodeS);
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						removeFromTree(nodeS, m_jtreeavailableEntities);
						m_jtreeavailableEntities.updateUI();
					}
				});
			}
		} /**
		 * Domain Updation
		 */
		else if (type == 0) {
			// Domain added: the length-2 chain adds the domain node alone when it is absent.
			if (action == 1) {
				DomainData data = (DomainData) message.getObjectRef();
				String domainName = data.m_name;
				final DefaultMutableTreeNode nNode = new DefaultMutableTreeNode("RS EMS");
				final DefaultMutableTreeNode nodeD = new DefaultMutableTreeNode(domainName);
				nNode.add(nodeD);
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						appendToTree(nodeD, m_jtreeavailableEntities,  false);
						m_jtreeavailableEntities.updateUI();
					}
				});

			} else if (action == 3) {
			} else if (action == 2) {
				// On deletion the domain name comes from the message key rather than from a
				// payload object.
				String domainName = (String) message.getKey();
				final DefaultMutableTreeNode nNode = new DefaultMutableTreeNode("RS EMS");
				final DefaultMutableTreeNode nodeD = new DefaultMutableTreeNode(domainName);
				nNode.add(nodeD);
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						System.out.println ("removing the dimomain");
						removeFromTree(nodeD, m_jtreeavailableEntities);
						m_jtreeavailableEntities.updateUI();
					}
				});
			}
		}
	}

	/**
	 * This method is used for getting the instance of the UserPreferencesPanel.
	 */
	public static UserPreferencesPanel instance() {
		// Creates the panel only once, but registers observers on every call.
		if (m_userPreferencesPanel == null) {
			m_userPreferencesPanel = new UserPreferencesPanel();
		}
		addNotificationListeners();
		return m_userPreferencesPanel;
	}

	/**
	 * Unregisters the panel from the notifications and releases the shared instance.
	 */
	public void processCleanUp() {
		// Returns early if the instance was already released. Otherwise it unregisters and clears
		// the field, so the next instance() builds a new panel.
		if (m_userPreferencesPanel == null)
			return;
		removeNotificationListeners();
		m_userPreferencesPanel = null;
	}

	/**
	 * This class is used for the validation of the number of characters entered in the text fields.
	 */
	private static class TextListener extends LengthValidation {
		/**
		 * Enforces a length limit through LengthValidation and enables the owner's Apply button
		 * after every successful insert or remove.
		 */
		private final UserPreferencesPanel owner;

		TextListener(UserPreferencesPanel owner, int length) {
			super(length);
			this.owner = owner;
		}

		/**
		 * Also fires for programmatic setText, which is why the loaders disable Apply again after
		 * filling the fields.
		 */
		public void insertString(int offset, String string, AttributeSet set) throws BadLocationException {
			super.insertString(offset, string, set);
			owner.m_jbutApply.setEnabled(true);
		}

		public void remove(int offs, int len) throws BadLocationException {
			super.remove(offs, len);
			owner.m_jbutApply.setEnabled(true);
		}
	}

	/**
	 * Standalone harness: shows a new panel in a 400 by 400 frame and exits the JVM on close.
	 * instance() is bypassed, so no observers are registered, while the constructor still performs
	 * the server loads.
	 */
	public static void main(String arg[]) {
		JFrame f = new JFrame();
		f.getContentPane().add(new UserPreferencesPanel());
		f.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		f.setSize(400, 400);
		f.show();
	}
}
