/*
 * Builds and runs a docked form for creating a user account or editing one, talking to the remote
 * security service obtained from ServerBroker. A single shared form comes from instance(), which
 * stores the owning UsersPanel in a static field before the constructor runs, because
 * initOtherComponents reads that panel's available groups. The constructor picks create mode (null
 * account data, FLAG true) or edit mode, and edit mode then expects loadUserAccountData to fill
 * the fields. Apply runs setUserAccountData to validate the form into the shared UserAccountData,
 * then passes it to createUser or editUser, which report progress through StatusPanel entries.
 * Edits in text, combo and date fields enable Apply, and the programmatic setters disable it
 * again.
 */
package com.talvazo.neoems.client.useradmin;

import com.klg.jclass.field.JCComboField;
import com.klg.jclass.field.JCPopupField;
import com.klg.jclass.field.validate.JCDateTimeValidator;
import com.klg.jclass.field.validate.JCDateValidator;
import com.klg.jclass.util.value.DateValueModel;
import com.klg.jclass.util.value.JCValueEvent;
import com.klg.jclass.util.value.JCValueListener;
import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.security.GroupIntf;
import com.talvazo.neoems.security.SecurityIntf;
import com.talvazo.neoems.security.SecurityWarning;
import com.talvazo.neoems.security.UserAccountData;
import com.talvazo.neoems.security.UserIntf;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.NeoDebug;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * <p> UserPanel is a form that allows an admin to create a new user or edit an
 * existing one. Specify the first name,last name,middle name, address,
 * workPhone, homePhone, mobilePhone, email, a added list of user groups, Status
 * user account ,account expiration and password expiration etc.
 * </p>
 */
public class UserPanel extends DockingPanel {

    private static Hashtable m_openInstances = null;
    private Vector m_groups = null;
    /**
     * this is a instance of UsersPanel.
     */
    private static UsersPanel m_usersPanel = null;
    /**
     * Single shared form returned by instance(); processCleanUp sets it back to null so the next
     * instance() call builds a fresh form.
     */
    private static UserPanel m_userPanel = null;
    private SecurityWarning m_securityWarning = null;
    /**
     * Account being created or edited. It is static, so every UserPanel shares it. It is null in
     * create mode until setUserAccountData allocates it, and setDefaultValues resets it to null
     * after a successful create so the next Apply builds a new object.
     */
    static UserAccountData m_userAccountData = null;
    /**
     * True in create mode and false in edit mode. It decides which password rules
     * setUserAccountData applies, whether the user ID is checked for duplicates, and whether Apply
     * calls createUser or editUser.
     */
    private boolean FLAG;
    private NeoDebug m_neoDebug = null;
    /**
     * Scratch reference that several methods reassign to whichever list model they are working on;
     * it carries no meaning from one call to the next.
     */
    private MyListModel m_listModel;
    /**
     * Set by initialiseView so that its status entry and focus request happen only on the first
     * call.
     */
    private boolean m_isInitialised = false;
    StatusPanel m_statusPanel = null;
    /**
     * Key of the most recent StatusPanel entry. createUser, editUser and initialiseView each
     * replace it with a new unique id and later update the entry under that key.
     */
    String m_statusKey = null;
    private StatusData m_statusData = null;
    /**
     * Whether the logged-in user may move admingroup between the lists. It is filled in
     * initOtherComponents and stays false if the remote check throws.
     */
    private boolean priv = false;

    /**
     * Creates new form UserPanel
     */
    public UserPanel(UserAccountData userConfiguration) {
        // The order matters: initComponents creates the widgets, setColumnSizes swaps in
        // length-limited documents, and initOtherComponents wires listeners and models that refer
        // to both. In create mode the change-password checkbox and the login information panel are
        // hidden, since a new user always needs a password and has no login history. In edit mode
        // the password fields start disabled until the checkbox is ticked. Apply starts disabled
        // in both modes.
        m_userAccountData = userConfiguration;
        initComponents();
        setColumnSizes();
        initOtherComponents();

        if (m_userAccountData == null) {
            super.setTitle("Create User");
            m_jScrollPane2.setPreferredSize(new Dimension(150, 200));
            m_jScrollPane1.setPreferredSize(new Dimension(150, 200));
            m_jpnlList.setPreferredSize(new Dimension(500, 250));
            setPreferredSize(new Dimension(600, 600));

            FLAG = true;
            m_jchkchangePwd.hide();
            m_jpnlmid.hide();
            m_jbutApply.setEnabled(false);
        } else {
            super.setTitle("Edit User  ");
            m_jpnlpassword.setPreferredSize(new Dimension(450, 65));
            setPreferredSize(new Dimension(600, 600));

            m_jpwdtxtpassword.setEnabled(false);
            m_jpwdtxtconfirmPassword.setEnabled(false);

            FLAG = false;
            m_jbutApply.setEnabled(false);
        }
        setResizable(false);
    }

    /**
     * this cunstructs the necessary objects for the from to initiate the
     * window.
     */
    public void initOtherComponents() {
        // Both date fields start one month ahead of now. Date normalises overflow, so in December
        // the month index 12 rolls into January of the next year, and day 31 followed by a shorter
        // month spills into the month after.
        Date dt = new Date();

        dt.setMonth(dt.getMonth() + 1);
        Date aet = new Date();

        aet.setMonth(aet.getMonth() + 1);

        JCDateValidator validator = new JCDateValidator();

        // The MM/dd/yy format must match the parser in setUserAccountData, which reads the editor
        // text with the same pattern; null is allowed so a date can be left empty.
        validator.setFormat("MM/dd/yy");
        validator.setAllowNull(true);
        ((JCDateTimeValidator) validator).setDefaultDetail(3);
        ((JCComboField) m_klcmbaccountExpDate).setValidator(validator);
        ((JCComboField) m_klcmbaccountExpDate).setValueModel(new DateValueModel(dt));
        ((JCComboField) m_klcmbpasswordExpDate).setValidator(validator);
        ((JCComboField) m_klcmbpasswordExpDate).setValueModel(new DateValueModel(aet));
        ((JComboBox) m_klcmbaccountExpDate).getEditor().getEditorComponent().setEnabled(false);
        ((JComboBox) m_klcmbpasswordExpDate).getEditor().getEditorComponent().setEnabled(false);
        // The status panel is built around m_jbutStatus and starts hidden;
        // m_jbutStatusActionPerformed toggles it.
        m_statusPanel = new StatusPanel(m_jbutStatus);
        m_jpnlStatus.add(m_statusPanel, BorderLayout.CENTER);
        m_jpnlStatus.setVisible(false);
        // Each list gets its own listener instance, but the listener decides what to do from the
        // event source, not from which instance received the event.
        GroupListSelectionListener glst1 = new GroupListSelectionListener();
        GroupListSelectionListener glst2 = new GroupListSelectionListener();

        m_jlstavailableGroups.addListSelectionListener(glst1);
        m_jlstavailableGroups.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_jlstaddedGroups.addListSelectionListener(glst2);
        m_jlstaddedGroups.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // These models keep no listeners, so every change to them is followed by updateUI on the
        // list to make it redraw.
        MyListModel model1 = new MyListModel();
        MyListModel model2 = new MyListModel();

        m_jlstavailableGroups.setModel(model1);
        m_jlstaddedGroups.setModel(model2);

        // sets the components properties
        m_jcmbstatus.setEditable(false);
        // Index 0 is Enable and index 1 is Disable. setUserAccountData and loadUserAccountData
        // depend on this order, and setStatus depends on the exact item texts.
        m_jcmbstatus.addItem("Enable");
        m_jcmbstatus.addItem("Disable");
        // Any status selection enables Apply, including the programmatic ones from
        // loadUserAccountData and setStatus; those callers disable Apply again afterwards.
        m_jcmbstatus.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                String statusCmb =
                        (String) ((JComboBox) e.getSource()).getSelectedItem();

                m_jbutApply.setEnabled(true);
            }
        });

        ((JCComboField) m_klcmbaccountExpDate).addValueListener(new JCValueListener() {

            @Override
            public void valueChanging(JCValueEvent jcve) {
            }

            @Override
            public void valueChanged(JCValueEvent jcve) {
                // A completed change of the account expiry date counts as an edit; valueChanging
                // is left empty, so intermediate changes do not touch Apply.
                m_jbutApply.setEnabled(true);
            }
        });
        ((JCComboField) m_klcmbpasswordExpDate).addValueListener(new JCValueListener() {

            @Override
            public void valueChanging(JCValueEvent jcve) {
            }

            @Override
            public void valueChanged(JCValueEvent jcve) {
                // Same as the account expiry listener: a completed password expiry change enables
                // Apply.
                m_jbutApply.setEnabled(true);
            }
        });
        // Needs m_usersPanel to be set already, which instance() does before it constructs the
        // form. The available list is filled from that panel's group Vector.
        setAvailableGroupsData(m_usersPanel.m_availableGroups);
        // Add and remove stay disabled until GroupListSelectionListener sees a selection in one of
        // the lists.
        m_jbutaddGroup.setEnabled(false);
        m_jbutremoveGroup.setEnabled(false);

        // Asks the server whether the current login name has admin privileges. Any exception is
        // printed and priv stays false, which blocks moving admingroup in either direction.
        String username = ServerBroker.instance().getUserName();

        try {
            priv = getUserIntf().isAdminPrivilegedUser(username);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setMnemonics();

    }

    /**
     * this method loades and set the data into this from, this data is filled
     * data if the user is existing.
     */
    public void loadUserAccountData(UserAccountData userAccountData) {
        // Shows an existing account in edit mode. The user ID becomes read-only because it
        // identifies the account being edited. The added-groups list is cleared before it is
        // refilled, so a second call replaces the groups rather than appending to them.
        m_jtxtuserId.setEnabled(false);
        m_jlbllastLogoff.setVisible(true);
        m_jtxtLastLogoffTime.setVisible(true);
        // The label is reset here because an earlier load for a logged-in user may have renamed
        // it, and the same shared form is reused.
        m_jlbllastLoginTime.setText("Last LoginDate");
        m_jtxtuserId.setText(userAccountData.m_userId);
        m_jtxtfirstName.setText(userAccountData.m_firstName);
        m_jtxtlastName.setText(userAccountData.m_lastName);
        m_jtxtmiddleName.setText(userAccountData.m_middleName);
        m_jtxtaddress.setText(userAccountData.m_address);
        m_jtxthomePhone.setText(userAccountData.m_homePhone);
        m_jtxtworkPhone.setText(userAccountData.m_workPhone);
        m_jtxtmobilePhone.setText(userAccountData.m_mobilePhone);
        m_jtxtemail.setText(userAccountData.m_mailId);
        m_listModel = (MyListModel) m_jlstaddedGroups.getModel();
        m_listModel.removeAll();
        Vector userGroups = userAccountData.m_userGroups;

        // Each group goes through addElement, which re-sorts the list, so the groups show in
        // natural String order whatever their order in userGroups.
        for (int i = 0; i < userGroups.size(); i++) {
            String group = (String) userGroups.get(i);

            m_listModel.addElement(group);
        }
        m_jlstaddedGroups.updateUI();
        // The account with ID admin, in any letter case, cannot have its status changed. For other
        // accounts the combo shows index 0 when enabled and 1 when disabled.
        if (userAccountData.m_userId.equalsIgnoreCase("admin")) {
            m_jcmbstatus.setEnabled(false);
        } else if (userAccountData.m_enabled) {
            m_jcmbstatus.setEnabled(true);
            m_jcmbstatus.setSelectedIndex(0);
        } else {
            m_jcmbstatus.setEnabled(true);
            m_jcmbstatus.setSelectedIndex(1);
        }
        // For admin both expiry fields are blanked and disabled. Other accounts get a fresh
        // MM/dd/yy validator on each field and a value model holding the stored date, which may be
        // null because the validator allows null.
        if (userAccountData.m_userId.equalsIgnoreCase("admin")) {
            ((JComboBox) m_klcmbaccountExpDate).getEditor().setItem(null);
            ((JComboBox) m_klcmbaccountExpDate).setEnabled(false);
        } else {
            Date date = userAccountData.m_accountExpirationDate;

            ((JComboBox) m_klcmbaccountExpDate).setEnabled(true);
            ((JComboBox) m_klcmbaccountExpDate).getEditor().getEditorComponent().setEnabled(false);

            JCDateValidator dttimeValidator = new JCDateValidator();

            dttimeValidator.setFormat("MM/dd/yy");
            dttimeValidator.setAllowNull(true);
            dttimeValidator.setDefaultDetail(3);
            ((JCComboField) m_klcmbaccountExpDate).setValidator(dttimeValidator);
            ((JCComboField) m_klcmbaccountExpDate).setValueModel(new DateValueModel(date));
        }
        if (userAccountData.m_userId.equalsIgnoreCase("admin")) {
            ((JComboBox) m_klcmbpasswordExpDate).getEditor().setItem(null);
            ((JComboBox) m_klcmbpasswordExpDate).setEnabled(false);
        } else {
            Date date = userAccountData.m_passwordExpirationDate;

            ((JComboBox) m_klcmbpasswordExpDate).setEnabled(true);
            ((JComboBox) m_klcmbpasswordExpDate).getEditor().getEditorComponent().setEnabled(false);

            JCDateValidator dttimeValidator = new JCDateValidator();

            dttimeValidator.setFormat("MM/dd/yy");
            dttimeValidator.setAllowNull(true);
            dttimeValidator.setDefaultDetail(3);
            ((JCComboField) m_klcmbpasswordExpDate).setValidator(dttimeValidator);
            ((JCComboField) m_klcmbpasswordExpDate).setValueModel(new DateValueModel(date));
        }
        // Activation and first-login dates are shown with a leading space in MMM dd yyyy form: a
        // three-letter month, a two-digit day and a four-digit year. A null date leaves only the
        // space.
        Date date = userAccountData.m_accountActivationDate;

        if (date != null) {
            SimpleDateFormat myDate = new SimpleDateFormat("MMM dd yyyy");

            String str = myDate.format(date);

            m_jtxtactivationDate.setText(" " + str);
        } else {
            m_jtxtactivationDate.setText(" ");
        }
        date = userAccountData.m_firstLoginDate;

        if (date != null) {
            SimpleDateFormat myDate = new SimpleDateFormat("MMM dd yyyy");

            String str = myDate.format(date);

            m_jtxtfirstLoginDate.setText(" " + str);
        } else {
            m_jtxtfirstLoginDate.setText(" ");
        }

        // Last login and logoff arrive as strings in MMM d, ''yy HH:mm:ss form, where '' is a
        // literal single quote before the two-digit year. They are parsed and reformatted with a
        // two-digit day and a four-digit year. A string that does not match makes parse throw, the
        // stack trace is printed, and that field keeps its previous text.
        DateFormat format = new SimpleDateFormat("MMM d, ''yy HH:mm:ss");

        try {
            if (userAccountData.m_lastLoginDateAndTime != null) {
                Date parsedDate =
                        format.parse(userAccountData.m_lastLoginDateAndTime);

                SimpleDateFormat myDate =
                        new SimpleDateFormat("MMM dd yyyy HH:mm:ss");
                String str = myDate.format(parsedDate);

                m_jtxtLastLogin.setText(" " + str);
            } else {
                m_jtxtLastLogin.setText(" ");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (userAccountData.m_lastLogOffDateAndTime != null) {
                Date parsedDate =
                        format.parse(userAccountData.m_lastLogOffDateAndTime);

                SimpleDateFormat myDate =
                        new SimpleDateFormat("MMM dd yyyy HH:mm:ss");
                String str = myDate.format(parsedDate);

                m_jtxtLastLogoffTime.setText(" " + str);
            } else {
                m_jtxtLastLogoffTime.setText(" ");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // If the selected user is logged in now, the logoff row is hidden and the last-login label
        // is renamed to the current login time. The test uses the users panel's logged-in list and
        // its selected user ID.
        if (m_usersPanel.m_loggedinUsers.contains(m_usersPanel.m_userId)) {
            m_jlbllastLogoff.setVisible(false);
            m_jtxtLastLogoffTime.setVisible(false);
            m_jlbllastLoginTime.setText("Current Login Time");
            m_userPanel.updateUI();
        }

        // Setting the text fields above fires TextListener, which enables Apply, so Apply is
        // disabled at the end to show an unmodified form.
        m_jbutApply.setEnabled(false);
    }

    /**
     * Appends every element of v to the available list without clearing it first, so it relies on
     * a fresh model and a single call.
     */
    private void setAvailableGroupsData(Vector v) {
        MyListModel listmodel = (MyListModel) m_jlstavailableGroups.getModel();

        for (int i = 0; i < v.size(); i++) {
            listmodel.addElement(v.elementAt(i));
        }
        m_jlstavailableGroups.updateUI();
    }

    /**
     * Copies the form into m_userAccountData and returns false at the first failed check, after
     * writing a message to the status bar. Fields copied before a failing check stay written in
     * the shared object. The checks run in this order: user ID, expiry dates, password rules for
     * the current mode, a duplicate ID in create mode, then at least one group.
     */
    private boolean setUserAccountData() {
        if (m_userAccountData == null) {
            m_userAccountData = new UserAccountData();
        }
        // A user ID made only of spaces counts as empty; the stored ID is the trimmed text.
        if ((m_jtxtuserId.getText().trim()).equals("") || m_jtxtuserId.getText() == null) {
            m_jlblStatusBar.setText(" Please enter UserID");
            return false;
        }

        m_userAccountData.m_userId = m_jtxtuserId.getText().trim();
        m_userAccountData.m_firstName = m_jtxtfirstName.getText();
        m_userAccountData.m_lastName = m_jtxtlastName.getText();
        m_userAccountData.m_middleName = m_jtxtmiddleName.getText();
        m_userAccountData.m_address = m_jtxtaddress.getText();
        m_userAccountData.m_workPhone = m_jtxtworkPhone.getText();
        m_userAccountData.m_homePhone = m_jtxthomePhone.getText();
        m_userAccountData.m_mobilePhone = m_jtxtmobilePhone.getText();
        m_userAccountData.m_mailId = m_jtxtemail.getText();
        // Index 0 is Enable, so any other selection stores the account as disabled.
        if (m_jcmbstatus.getSelectedIndex() == 0) {
            m_userAccountData.m_enabled = true;
        } else {
            m_userAccountData.m_enabled = false;
        }
        // Each expiry date is read as editor text with MM/dd/yy and must fall after the current
        // moment. A parsed date is midnight at the start of that day, so today's date is rejected
        // and tomorrow's accepted. Text that does not parse only sets the status message and
        // leaves the stored date unchanged.
        DateFormat df1 = new SimpleDateFormat("MM/dd/yy");
        Date curdate = Calendar.getInstance().getTime();
        Date date = null;

        if (((JComboBox) m_klcmbaccountExpDate).getEditor().getItem() != null) {
            try {
                date = df1.parse((String) ((JComboBox) m_klcmbaccountExpDate).getEditor().getItem());
                if (date.after(curdate)) {
                    m_userAccountData.m_accountExpirationDate = date;
                } else {
                    m_jlblStatusBar.setText("  AccountExpirationDate should be later than current date");
                    return false;
                }
            } catch (ParseException pe) {
                m_jlblStatusBar.setText("Date format ERROR:" + pe.getMessage());
            }
        }
        if (((JComboBox) m_klcmbpasswordExpDate).getEditor().getItem() != null) {
            try {
                date = df1.parse((String) ((JComboBox) m_klcmbpasswordExpDate).getEditor().getItem());
                if (date.after(curdate)) {
                    m_userAccountData.m_passwordExpirationDate = date;

                } else {
                    m_jlblStatusBar.setText(" PasswordExpirationDate should be later than current date");
                    return false;
                }
            } catch (ParseException pe) {
                m_jlblStatusBar.setText("Date format ERROR:" + pe.getMessage());
            }
        }
        // Edit mode: the password is validated and stored only when Change Password is ticked;
        // otherwise m_isPasswordChanged is set to false and the stored password is left as it was.
        // The rules are at least 6 characters, not equal to the trimmed user ID, and equal to the
        // confirmation.
        if (!FLAG) {
            if (m_jchkchangePwd.isSelected()) {
                if (m_jpwdtxtpassword.getText() == null || m_jpwdtxtpassword.getText().length() == 0) {
                    m_jlblStatusBar.setText(" Password cannot be empty");
                    return false;
                }
                String password = m_jpwdtxtpassword.getText();
                String cpassword = m_jpwdtxtconfirmPassword.getText();

                if (password.length() < 6) {
                    m_jlblStatusBar.setText(" Password should be at least 6 characters");
                    m_jpwdtxtpassword.requestFocus();
                    return false;
                }
                // The comparison is case-sensitive: for user ID abcdef the password abcdef is
                // rejected, but ABCDEF passes this check.
                if (password.equals(m_jtxtuserId.getText().trim())) {
                    m_jlblStatusBar.setText(" Password cannot be same as userID");
                    m_jpwdtxtpassword.requestFocus();
                    return false;
                }

                if (!password.equals(cpassword)) {
                    m_jlblStatusBar.setText(" Passwords do not match");
                    m_jpwdtxtconfirmPassword.requestFocus();
                    return false;
                } else {
                    m_userAccountData.m_password = password;
                    m_userAccountData.m_isPasswordChanged = true;
                }
            } else {
                m_userAccountData.m_isPasswordChanged = false;
            }
        }
        // Create mode always requires a password under the same rules, then fetches every existing
        // user ID from the server and rejects a duplicate.
        if (FLAG) {
            if (m_jpwdtxtpassword.getText().equals("")) {
                m_jlblStatusBar.setText(" Password cannot be empty.");
                m_jpwdtxtpassword.requestFocus();
                return false;
            }
            String password = m_jpwdtxtpassword.getText();
            String confirmpassword = m_jpwdtxtconfirmPassword.getText();

            if (password.length() < 6) {
                m_jlblStatusBar.setText(" Password should be at least 6 characters");
                m_jpwdtxtpassword.requestFocus();
                return false;
            }
            if (password.equals(m_jtxtuserId.getText().trim())) {
                m_jlblStatusBar.setText(" Password cannot be same as UserID.");
                m_jpwdtxtpassword.requestFocus();
                return false;
            }
            if (!password.equals(confirmpassword)) {
                m_jlblStatusBar.setText("  passwords do not match");
                m_jpwdtxtconfirmPassword.requestFocus();
                return false;
            } else {
                m_userAccountData.m_password = password;

            }
            Vector m_allUsers = null;

            // If the user list cannot be fetched, Apply stops here with the error message in the
            // status bar and nothing is sent.
            try {
                m_allUsers = getUserIntf().getAllUsers();
            } catch (Exception e) {
                m_jlblStatusBar.setText(" Process Failed : Failed in verifying users."
                        + "ERROR : " + e.getMessage());
                return false;
            }
            if (m_allUsers != null) {
                for (int i = 0; i < m_allUsers.size(); i++) {
                    // Duplicates are matched ignoring case, so ADMIN collides with an existing
                    // admin.
                    if (((String) m_allUsers.get(i)).equalsIgnoreCase(m_userAccountData.m_userId)) {
                        m_jlblStatusBar.setText(" user " + m_userAccountData.m_userId
                                + " already exists ");
                        m_jtxtuserId.requestFocus();
                        return false;
                    }
                }
            }
        }
        // The Vector stored here is the added-list model's own Vector, not a copy, so later
        // changes to that list also show up in m_userGroups.
        if (((MyListModel) m_jlstaddedGroups.getModel()).getSize() > 0) {
            m_userAccountData.m_userGroups = ((MyListModel) m_jlstaddedGroups.getModel()).getElements();
        } else {
            m_jlblStatusBar.setText(" User has to be present at least in"
                    + " one group.");
            return false;
        }
        return true;
    }

    /**
     * Every input field gets a TextListener document with a length handed to LengthValidation: 100
     * for the address and 30 for every other field. Replacing the documents also hooks each edit
     * so that it enables Apply.
     */
    private void setColumnSizes() {
        m_jtxtuserId.setDocument(new TextListener(this, 30));
        m_jtxtfirstName.setDocument(new TextListener(this, 30));
        m_jtxtlastName.setDocument(new TextListener(this, 30));
        m_jtxtmiddleName.setDocument(new TextListener(this, 30));
        m_jtxtaddress.setDocument(new TextListener(this, 100));
        m_jtxtmobilePhone.setDocument(new TextListener(this, 30));
        m_jtxtworkPhone.setDocument(new TextListener(this, 30));
        m_jtxthomePhone.setDocument(new TextListener(this, 30));
        m_jtxtemail.setDocument(new TextListener(this, 30));
        m_jpwdtxtpassword.setDocument(new TextListener(this, 30));
        m_jpwdtxtconfirmPassword.setDocument(new TextListener(this, 30));
    }

    /**
     * Keyboard mnemonics: A for Apply and C for Close.
     */
    private void setMnemonics() {
        m_jbutApply.setMnemonic('A');
        m_jbutClose.setMnemonic('C');
    }

    /**
     * This constructs all the componets of this container.
     */
    private void initComponents() {
        // Builds the widget tree. From top to bottom m_jpnlBase holds the personal details grid,
        // the password row, the groups area, the Apply and Close row, the status bar with its
        // toggle button, and the hidden status panel. Each GridBagConstraints below places one
        // widget by grid column and row.
        m_jpnlBase = new JPanel();
        m_jpnlTop = new JPanel();
        m_jlbluserID = new JLabel();
        m_jlblfirstName = new JLabel();
        m_jlbllastName = new JLabel();
        m_jlblmiddleName = new JLabel();
        m_jlbladdress = new JLabel();
        m_jtxtaddress = new JTextField();
        m_jtxtuserId = new JTextField();
        m_jtxtfirstName = new JTextField();
        m_jtxtlastName = new JTextField();
        m_jtxtmiddleName = new JTextField();
        m_jtxtmobilePhone = new JTextField();
        m_jtxtworkPhone = new JTextField();
        m_jtxthomePhone = new JTextField();
        m_jlblworkPhone = new JLabel();
        m_jlblhomePhone = new JLabel();
        m_jlblmobilePhone = new JLabel();
        m_jlblaccountExpDate = new JLabel();
        m_jlblstatus = new JLabel();
        m_jlblpasswordExpDate = new JLabel();
        m_jcmbstatus = new JComboBox<>();
        m_jlblemail = new JLabel();
        m_jtxtemail = new JTextField();
        m_klcmbaccountExpDate = new JCPopupField();
        m_klcmbpasswordExpDate = new JCPopupField();
        m_jpnlpassword = new JPanel();
        m_jchkchangePwd = new JCheckBox();
        m_jlblpassword = new JLabel();
        m_jpwdtxtpassword = new JPasswordField();
        m_jlblconfirmPassword = new JLabel();
        m_jpwdtxtconfirmPassword = new JPasswordField();
        m_jpnlUserGroups = new JPanel();
        m_jpnlList = new JPanel();
        m_jScrollPane2 = new JScrollPane();
        m_jlstavailableGroups = new JList<>();
        m_jScrollPane1 = new JScrollPane();
        m_jlstaddedGroups = new JList<>();
        m_jbutaddGroup = new JButton();
        m_jbutremoveGroup = new JButton();
        m_jpnlmid = new JPanel();
        m_jlblactivationDate = new JLabel();
        m_jlblfirstLoginDate = new JLabel();
        m_jlbllastLoginTime = new JLabel();
        m_jlbllastLogoff = new JLabel();
        m_jtxtactivationDate = new JTextField();
        m_jtxtfirstLoginDate = new JTextField();
        m_jtxtLastLogin = new JTextField();
        m_jtxtLastLogoffTime = new JTextField();
        m_jpnlcmdBase = new JPanel();
        m_jbutClose = new JButton();
        m_jbutApply = new JButton();
        m_jlblStatusBar = new JLabel();
        m_jbutStatus = new JButton();
        m_jpnlStatus = new JPanel();

        // The outer panel has a single cell holding m_jpnlBase with all the weight, so the base
        // fills the docking panel.
        setLayout(new GridBagLayout());

        setPreferredSize(new Dimension(625, 500));
        setMinimumSize(new Dimension(625, 500));
        m_jpnlBase.setLayout(new GridBagLayout());

        m_jpnlBase.setBorder(new EtchedBorder());
        m_jpnlBase.setPreferredSize(new Dimension(550, 475));
        m_jpnlBase.setMinimumSize(new Dimension(550, 475));
        m_jpnlTop.setLayout(new GridBagLayout());

        m_jpnlTop.setBorder(new EtchedBorder());
        m_jpnlTop.setPreferredSize(new Dimension(494, 185));
        m_jpnlTop.setMinimumSize(new Dimension(494, 185));
        // The top grid has four columns of label and field pairs: columns 0 and 2 hold labels and
        // columns 1 and 3 hold the fields, across rows 0 to 5.
        m_jlbluserID.setText("UserID");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 14;
        gridBagConstraints1.insets = new Insets(5, 5, 2, 0);
        gridBagConstraints1.weightx = 0.1D;
        m_jpnlTop.add(m_jlbluserID, gridBagConstraints1);

        m_jlblfirstName.setText("FirstName");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(5, 5, 2, 0);
        gridBagConstraints2.weightx = 0.1D;
        m_jpnlTop.add(m_jlblfirstName, gridBagConstraints2);

        m_jlbllastName.setText("LastName");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();

        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets(0, 5, 0, 0);
        m_jpnlTop.add(m_jlbllastName, gridBagConstraints3);

        m_jlblmiddleName.setText("MiddleName");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();

        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.insets = new Insets(0, 5, 2, 0);
        m_jpnlTop.add(m_jlblmiddleName, gridBagConstraints4);

        m_jlbladdress.setText("Address");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();

        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new Insets(0, 5, 2, 0);
        m_jpnlTop.add(m_jlbladdress, gridBagConstraints5);

        m_jtxtaddress.setPreferredSize(new Dimension(130, 21));
        m_jtxtaddress.setMinimumSize(new Dimension(130, 21));
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();

        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new Insets(0, 0, 2, 5);
        m_jpnlTop.add(m_jtxtaddress, gridBagConstraints6);

        m_jtxtuserId.setPreferredSize(new Dimension(130, 21));
        m_jtxtuserId.setMinimumSize(new Dimension(130, 21));
        GridBagConstraints gridBagConstraints0 = new GridBagConstraints();

        gridBagConstraints0.gridx = 1;
        gridBagConstraints0.gridy = 0;
        gridBagConstraints0.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints0.insets = new Insets(5, 0, 2, 5);
        gridBagConstraints0.weightx = 0.1D;
        m_jpnlTop.add(m_jtxtuserId, gridBagConstraints0);

        m_jtxtfirstName.setPreferredSize(new Dimension(130, 21));
        m_jtxtfirstName.setMinimumSize(new Dimension(130, 21));
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();

        gridBagConstraints8.gridx = 3;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.insets = new Insets(5, 0, 2, 5);
        gridBagConstraints8.weightx = 0.1D;
        m_jpnlTop.add(m_jtxtfirstName, gridBagConstraints8);

        m_jtxtlastName.setPreferredSize(new Dimension(130, 21));
        m_jtxtlastName.setMinimumSize(new Dimension(130, 21));
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();

        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.insets = new Insets(0, 0, 2, 5);
        m_jpnlTop.add(m_jtxtlastName, gridBagConstraints9);

        m_jtxtmiddleName.setPreferredSize(new Dimension(130, 21));
        m_jtxtmiddleName.setMinimumSize(new Dimension(130, 21));
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();

        gridBagConstraints10.gridx = 3;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.insets = new Insets(0, 0, 2, 5);
        m_jpnlTop.add(m_jtxtmiddleName, gridBagConstraints10);

        m_jtxtmobilePhone.setPreferredSize(new Dimension(130, 21));
        m_jtxtmobilePhone.setMinimumSize(new Dimension(130, 21));
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();

        gridBagConstraints11.gridx = 3;
        gridBagConstraints11.gridy = 3;
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.insets = new Insets(0, 0, 2, 5);
        m_jpnlTop.add(m_jtxtmobilePhone, gridBagConstraints11);

        m_jtxtworkPhone.setPreferredSize(new Dimension(130, 21));
        m_jtxtworkPhone.setMinimumSize(new Dimension(130, 21));
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();

        gridBagConstraints12.gridx = 3;
        gridBagConstraints12.gridy = 2;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.insets = new Insets(0, 0, 2, 5);
        m_jpnlTop.add(m_jtxtworkPhone, gridBagConstraints12);

        m_jtxthomePhone.setPreferredSize(new Dimension(130, 21));
        m_jtxthomePhone.setMinimumSize(new Dimension(130, 21));
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();

        gridBagConstraints13.gridx = 1;
        gridBagConstraints13.gridy = 3;
        gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.insets = new Insets(0, 0, 2, 5);
        m_jpnlTop.add(m_jtxthomePhone, gridBagConstraints13);

        m_jlblworkPhone.setText("WorkPhone");
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();

        gridBagConstraints14.gridx = 2;
        gridBagConstraints14.gridy = 2;
        gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.insets = new Insets(0, 5, 2, 0);
        m_jpnlTop.add(m_jlblworkPhone, gridBagConstraints14);

        m_jlblhomePhone.setText("HomePhone");
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();

        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 3;
        gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints15.insets = new Insets(0, 5, 2, 0);
        m_jpnlTop.add(m_jlblhomePhone, gridBagConstraints15);

        m_jlblmobilePhone.setText("MobilePhone");
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();

        gridBagConstraints16.gridx = 2;
        gridBagConstraints16.gridy = 3;
        gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.insets = new Insets(0, 5, 2, 0);
        m_jpnlTop.add(m_jlblmobilePhone, gridBagConstraints16);

        m_jlblaccountExpDate.setText("AccountExpirationDate");
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();

        gridBagConstraints17.gridx = 2;
        gridBagConstraints17.gridy = 4;
        gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.insets = new Insets(0, 5, 2, 0);
        m_jpnlTop.add(m_jlblaccountExpDate, gridBagConstraints17);

        m_jlblstatus.setText("Status");
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();

        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 5;
        gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.insets = new Insets(0, 5, 2, 0);
        m_jpnlTop.add(m_jlblstatus, gridBagConstraints18);

        m_jlblpasswordExpDate.setText("PasswordExpirationDate");
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();

        gridBagConstraints19.gridx = 2;
        gridBagConstraints19.gridy = 5;
        gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints19.insets = new Insets(0, 5, 5, 0);
        m_jpnlTop.add(m_jlblpasswordExpDate, gridBagConstraints19);

        m_jcmbstatus.setMinimumSize(new Dimension(130, 21));
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();

        gridBagConstraints20.gridx = 1;
        gridBagConstraints20.gridy = 5;
        gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints20.insets = new Insets(0, 0, 2, 5);
        m_jpnlTop.add(m_jcmbstatus, gridBagConstraints20);

        m_jlblemail.setText("Email");
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();

        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 4;
        gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints21.insets = new Insets(0, 5, 2, 0);
        m_jpnlTop.add(m_jlblemail, gridBagConstraints21);

        m_jtxtemail.setPreferredSize(new Dimension(130, 21));
        m_jtxtemail.setMaximumSize(new Dimension(130, 21));
        m_jtxtemail.setMinimumSize(new Dimension(130, 21));
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();

        gridBagConstraints22.gridx = 1;
        gridBagConstraints22.gridy = 4;
        gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints22.insets = new Insets(0, 0, 2, 5);
        m_jpnlTop.add(m_jtxtemail, gridBagConstraints22);

        m_klcmbaccountExpDate.setPreferredSize(new Dimension(130, 21));
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();

        gridBagConstraints23.gridx = 3;
        gridBagConstraints23.gridy = 4;
        gridBagConstraints23.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints23.insets = new Insets(0, 0, 3, 5);
        m_jpnlTop.add(m_klcmbaccountExpDate, gridBagConstraints23);

        m_klcmbpasswordExpDate.setPreferredSize(new Dimension(130, 21));
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();

        gridBagConstraints24.gridx = 3;
        gridBagConstraints24.gridy = 5;
        gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints24.insets = new Insets(0, 0, 3, 5);
        m_jpnlTop.add(m_klcmbpasswordExpDate, gridBagConstraints24);

        // The details grid spans the full base width at row 0.
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();

        gridBagConstraints25.gridx = 0;
        gridBagConstraints25.gridy = 0;
        gridBagConstraints25.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints25.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints25.weightx = 1.0D;
        gridBagConstraints25.weighty = 1.0D;
        m_jpnlBase.add(m_jpnlTop, gridBagConstraints25);

        // The password row holds the Change Password checkbox above the two password fields. The
        // checkbox, Apply and Close all go to ActionPerformed, which tells them apart by event
        // source.
        m_jpnlpassword.setLayout(new GridBagLayout());

        m_jpnlpassword.setBorder(new EtchedBorder());
        m_jchkchangePwd.setText("Change Password");
        m_jchkchangePwd.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                ActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();

        gridBagConstraints26.gridx = 1;
        gridBagConstraints26.gridy = 0;
        gridBagConstraints26.gridwidth = 2;
        gridBagConstraints26.insets = new Insets(5, 25, 5, 0);
        m_jpnlpassword.add(m_jchkchangePwd, gridBagConstraints26);

        m_jlblpassword.setText("Password");
        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();

        gridBagConstraints27.gridx = 0;
        gridBagConstraints27.gridy = 1;
        gridBagConstraints27.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints27.insets = new Insets(10, 5, 10, 5);
        m_jpnlpassword.add(m_jlblpassword, gridBagConstraints27);

        m_jpwdtxtpassword.setPreferredSize(new Dimension(130, 21));
        m_jpwdtxtpassword.setMinimumSize(new Dimension(130, 21));
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();

        gridBagConstraints28.gridx = 1;
        gridBagConstraints28.gridy = 1;
        gridBagConstraints28.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints28.insets = new Insets(10, 0, 10, 5);
        m_jpnlpassword.add(m_jpwdtxtpassword, gridBagConstraints28);

        m_jlblconfirmPassword.setText("ConfirmPassword");
        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();

        gridBagConstraints29.gridx = 2;
        gridBagConstraints29.gridy = 1;
        gridBagConstraints29.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints29.insets = new Insets(10, 5, 10, 5);
        m_jpnlpassword.add(m_jlblconfirmPassword, gridBagConstraints29);

        m_jpwdtxtconfirmPassword.setPreferredSize(new Dimension(130, 21));
        m_jpwdtxtconfirmPassword.setMinimumSize(new Dimension(130, 21));
        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();

        gridBagConstraints30.gridx = 3;
        gridBagConstraints30.gridy = 1;
        gridBagConstraints30.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints30.insets = new Insets(10, 0, 10, 5);
        m_jpnlpassword.add(m_jpwdtxtconfirmPassword, gridBagConstraints30);

        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();

        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 1;
        gridBagConstraints31.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints31.fill = GridBagConstraints.BOTH;
        m_jpnlBase.add(m_jpnlpassword, gridBagConstraints31);

        // The groups area puts the login information panel in column 0 with weight 75 and the list
        // panel in column 1 with weight 25, so extra width is shared three to one.
        m_jpnlUserGroups.setLayout(new GridBagLayout());

        m_jpnlUserGroups.setPreferredSize(new Dimension(494, 210));
        m_jpnlUserGroups.setMinimumSize(new Dimension(494, 210));
        m_jpnlList.setLayout(new GridBagLayout());

        m_jpnlList.setBorder(new TitledBorder("UserGroups"));
        m_jpnlList.setPreferredSize(new Dimension(300, 210));
        m_jpnlList.setMinimumSize(new Dimension(300, 210));
        m_jScrollPane2.setBorder(new TitledBorder("Available"));
        m_jScrollPane2.setPreferredSize(new Dimension(100, 150));
        m_jScrollPane2.setMinimumSize(new Dimension(100, 150));
        m_jlstavailableGroups.setMinimumSize(new Dimension(100, 60));
        m_jScrollPane2.setViewportView(m_jlstavailableGroups);

        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();

        gridBagConstraints32.gridx = 0;
        gridBagConstraints32.gridy = 1;
        gridBagConstraints32.gridheight = 2;
        gridBagConstraints32.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints32.insets = new Insets(0, 0, 15, 0);
        m_jpnlList.add(m_jScrollPane2, gridBagConstraints32);

        m_jScrollPane1.setBorder(new TitledBorder("Added"));
        m_jScrollPane1.setPreferredSize(new Dimension(100, 150));
        m_jScrollPane1.setMinimumSize(new Dimension(100, 150));
        m_jlstaddedGroups.setMinimumSize(new Dimension(100, 60));
        m_jScrollPane1.setViewportView(m_jlstaddedGroups);

        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();

        gridBagConstraints33.gridx = 2;
        gridBagConstraints33.gridy = 1;
        gridBagConstraints33.gridheight = 2;
        gridBagConstraints33.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints33.insets = new Insets(0, 0, 10, 0);
        m_jpnlList.add(m_jScrollPane1, gridBagConstraints33);

        // >> moves the selected available group to the added list, and << removes the selected
        // added group.
        m_jbutaddGroup.setText(">>");
        m_jbutaddGroup.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_jbutaddGroupActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();

        gridBagConstraints34.gridx = 1;
        gridBagConstraints34.gridy = 1;
        gridBagConstraints34.insets = new Insets(55, 5, 0, 5);
        m_jpnlList.add(m_jbutaddGroup, gridBagConstraints34);

        m_jbutremoveGroup.setText("<<");
        m_jbutremoveGroup.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_jbutremoveGroupActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints35 = new GridBagConstraints();

        gridBagConstraints35.gridx = 1;
        gridBagConstraints35.gridy = 2;
        gridBagConstraints35.insets = new Insets(0, 0, 40, 0);
        m_jpnlList.add(m_jbutremoveGroup, gridBagConstraints35);

        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();

        gridBagConstraints36.gridx = 1;
        gridBagConstraints36.gridy = 0;
        gridBagConstraints36.fill = GridBagConstraints.BOTH;
        gridBagConstraints36.weightx = 25.0D;
        m_jpnlUserGroups.add(m_jpnlList, gridBagConstraints36);

        m_jpnlmid.setLayout(new GridBagLayout());

        m_jpnlmid.setBorder(new TitledBorder("Login Information"));
        m_jpnlmid.setPreferredSize(new Dimension(320, 210));
        m_jpnlmid.setMinimumSize(new Dimension(320, 210));
        m_jlblactivationDate.setText("Activation Date");
        GridBagConstraints gridBagConstraints37 = new GridBagConstraints();

        gridBagConstraints37.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints37.insets = new Insets(0, 5, 10, 5);
        m_jpnlmid.add(m_jlblactivationDate, gridBagConstraints37);

        m_jlblfirstLoginDate.setText("First LoginDate");
        GridBagConstraints gridBagConstraints38 = new GridBagConstraints();

        gridBagConstraints38.gridx = 0;
        gridBagConstraints38.gridy = 1;
        gridBagConstraints38.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints38.insets = new Insets(5, 5, 0, 5);
        m_jpnlmid.add(m_jlblfirstLoginDate, gridBagConstraints38);

        m_jlbllastLoginTime.setText("Last LoginDate");
        GridBagConstraints gridBagConstraints39 = new GridBagConstraints();

        gridBagConstraints39.gridx = 0;
        gridBagConstraints39.gridy = 2;
        gridBagConstraints39.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints39.insets = new Insets(5, 5, 0, 5);
        m_jpnlmid.add(m_jlbllastLoginTime, gridBagConstraints39);

        m_jlbllastLogoff.setText("Last LogoffDate");
        GridBagConstraints gridBagConstraints40 = new GridBagConstraints();

        gridBagConstraints40.gridx = 0;
        gridBagConstraints40.gridy = 3;
        gridBagConstraints40.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints40.insets = new Insets(5, 5, 0, 5);
        m_jpnlmid.add(m_jlbllastLogoff, gridBagConstraints40);

        m_jtxtactivationDate.setEditable(false);
        m_jtxtactivationDate.setPreferredSize(new Dimension(140, 21));
        m_jtxtactivationDate.setMinimumSize(new Dimension(140, 21));
        GridBagConstraints gridBagConstraints41 = new GridBagConstraints();

        gridBagConstraints41.gridx = 1;
        gridBagConstraints41.gridy = 0;
        gridBagConstraints41.insets = new Insets(0, 0, 10, 5);
        gridBagConstraints41.weightx = 100.0D;
        m_jpnlmid.add(m_jtxtactivationDate, gridBagConstraints41);

        m_jtxtfirstLoginDate.setEditable(false);
        m_jtxtfirstLoginDate.setPreferredSize(new Dimension(140, 21));
        m_jtxtfirstLoginDate.setMinimumSize(new Dimension(140, 21));
        GridBagConstraints gridBagConstraints42 = new GridBagConstraints();

        gridBagConstraints42.gridx = 1;
        gridBagConstraints42.gridy = 1;
        gridBagConstraints42.insets = new Insets(15, 0, 5, 5);
        gridBagConstraints42.weightx = 100.0D;
        m_jpnlmid.add(m_jtxtfirstLoginDate, gridBagConstraints42);

        m_jtxtLastLogin.setEditable(false);
        m_jtxtLastLogin.setPreferredSize(new Dimension(140, 21));
        m_jtxtLastLogin.setMinimumSize(new Dimension(140, 21));
        GridBagConstraints gridBagConstraints43 = new GridBagConstraints();

        gridBagConstraints43.gridx = 1;
        gridBagConstraints43.gridy = 2;
        gridBagConstraints43.insets = new Insets(15, 0, 5, 5);
        gridBagConstraints43.weightx = 100.0D;
        m_jpnlmid.add(m_jtxtLastLogin, gridBagConstraints43);

        m_jtxtLastLogoffTime.setEditable(false);
        m_jtxtLastLogoffTime.setPreferredSize(new Dimension(140, 21));
        m_jtxtLastLogoffTime.setMinimumSize(new Dimension(140, 21));
        GridBagConstraints gridBagConstraints44 = new GridBagConstraints();

        gridBagConstraints44.gridx = 1;
        gridBagConstraints44.gridy = 3;
        gridBagConstraints44.insets = new Insets(15, 0, 5, 5);
        gridBagConstraints44.weightx = 100.0D;
        m_jpnlmid.add(m_jtxtLastLogoffTime, gridBagConstraints44);

        GridBagConstraints gridBagConstraints45 = new GridBagConstraints();

        gridBagConstraints45.gridx = 0;
        gridBagConstraints45.gridy = 0;
        gridBagConstraints45.fill = GridBagConstraints.BOTH;
        gridBagConstraints45.weightx = 75.0D;
        m_jpnlUserGroups.add(m_jpnlmid, gridBagConstraints45);

        GridBagConstraints gridBagConstraints46 = new GridBagConstraints();

        gridBagConstraints46.gridx = 0;
        gridBagConstraints46.gridy = 2;
        gridBagConstraints46.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints46.fill = GridBagConstraints.BOTH;
        m_jpnlBase.add(m_jpnlUserGroups, gridBagConstraints46);

        m_jpnlcmdBase.setLayout(new GridBagLayout());

        m_jpnlcmdBase.setBorder(new EtchedBorder());
        m_jbutClose.setText("Close");
        m_jbutClose.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                ActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints47 = new GridBagConstraints();

        gridBagConstraints47.gridx = 1;
        gridBagConstraints47.gridy = 0;
        gridBagConstraints47.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints47.insets = new Insets(5, 5, 5, 0);
        m_jpnlcmdBase.add(m_jbutClose, gridBagConstraints47);

        m_jbutApply.setText("Apply");
        m_jbutApply.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                ActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints48 = new GridBagConstraints();

        gridBagConstraints48.gridx = 0;
        gridBagConstraints48.gridy = 0;
        gridBagConstraints48.fill = GridBagConstraints.BOTH;
        gridBagConstraints48.insets = new Insets(5, 5, 5, 0);
        m_jpnlcmdBase.add(m_jbutApply, gridBagConstraints48);

        GridBagConstraints gridBagConstraints49 = new GridBagConstraints();

        gridBagConstraints49.gridx = 0;
        gridBagConstraints49.gridy = 3;
        gridBagConstraints49.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints49.fill = GridBagConstraints.BOTH;
        m_jpnlBase.add(m_jpnlcmdBase, gridBagConstraints49);

        // The status bar label takes the spare width in row 4, with the status toggle button
        // beside it in column 1; m_jpnlStatus in row 5 gets all the remaining height.
        m_jlblStatusBar.setText("Ready");
        m_jlblStatusBar.setPreferredSize(new Dimension(36, 16));
        m_jlblStatusBar.setBorder(new MatteBorder(new Insets(1, 0, 1, 0), Color.white));
        m_jlblStatusBar.setMinimumSize(new Dimension(36, 16));
        m_jlblStatusBar.setMaximumSize(new Dimension(36, 16));
        GridBagConstraints gridBagConstraints50 = new GridBagConstraints();

        gridBagConstraints50.gridx = 0;
        gridBagConstraints50.gridy = 4;
        gridBagConstraints50.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints50.gridheight = GridBagConstraints.RELATIVE;
        gridBagConstraints50.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints50.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints50.weightx = 100.0D;
        m_jpnlBase.add(m_jlblStatusBar, gridBagConstraints50);

        m_jbutStatus.setPreferredSize(new Dimension(36, 16));
        m_jbutStatus.setMaximumSize(new Dimension(36, 16));
        m_jbutStatus.setMinimumSize(new Dimension(36, 16));
        m_jbutStatus.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_jbutStatusActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints51 = new GridBagConstraints();

        gridBagConstraints51.gridx = 1;
        gridBagConstraints51.gridy = 4;
        gridBagConstraints51.anchor = GridBagConstraints.NORTHEAST;
        m_jpnlBase.add(m_jbutStatus, gridBagConstraints51);

        // BorderLayout lets the StatusPanel added in initOtherComponents fill this panel.
        m_jpnlStatus.setLayout(new BorderLayout());

        m_jpnlStatus.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
        GridBagConstraints gridBagConstraints52 = new GridBagConstraints();

        gridBagConstraints52.gridx = 0;
        gridBagConstraints52.gridy = 5;
        gridBagConstraints52.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints52.fill = GridBagConstraints.BOTH;
        gridBagConstraints52.weightx = 1.0D;
        gridBagConstraints52.weighty = 1.0D;
        m_jpnlBase.add(m_jpnlStatus, gridBagConstraints52);

        GridBagConstraints gridBagConstraints53 = new GridBagConstraints();

        gridBagConstraints53.fill = GridBagConstraints.BOTH;
        gridBagConstraints53.weightx = 100.0D;
        gridBagConstraints53.weighty = 100.0D;
        add(m_jpnlBase, gridBagConstraints53);
    }

    private void m_jbutremoveGroupActionPerformed(ActionEvent evt) {
        removeFromAddedList();
    }

    private void m_jbutaddGroupActionPerformed(ActionEvent evt) {
        addToAddedGroupList();
    }

    /**
     * Shows or hides the status history panel on each click of the small button beside the status
     * bar.
     */
    private void m_jbutStatusActionPerformed(ActionEvent evt) {
        if (m_jpnlStatus.isVisible()) {
            m_jpnlStatus.setVisible(false);
        } else {
            m_jpnlStatus.setVisible(true);
        }
    }

    /**
     * this method sets the desault values of the framers components.
     */
    final void setDefaultValues() {
        // Resets the form after a successful create so another user can be entered. Clearing
        // m_userAccountData makes the next setUserAccountData allocate a new object instead of
        // reusing the one just sent. The expiry editors get fresh text, and the added list is
        // emptied.
        m_userAccountData = null;
        m_jtxtuserId.setText("");
        m_jtxtfirstName.setText("");
        m_jtxtlastName.setText("");
        m_jtxtmiddleName.setText("");
        m_jtxtaddress.setText("");
        m_jtxthomePhone.setText("");
        m_jtxtworkPhone.setText("");
        m_jtxtmobilePhone.setText("");
        m_jtxtemail.setText("");
        m_jcmbstatus.setSelectedIndex(0);
        Date todayDate = new Date();
        Calendar cal = Calendar.getInstance();

        cal.setTime(todayDate);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);

        month++;
        int year = cal.get(Calendar.YEAR);
        ((JComboBox) m_klcmbaccountExpDate).getEditor().setItem(
                "" + (month + 1) + "/" + day + "/" + year);
        ((JComboBox) m_klcmbpasswordExpDate).getEditor().setItem(
                "" + (month + 1) + "/" + day + "/" + year);
        m_jpwdtxtpassword.setText("");
        m_jpwdtxtconfirmPassword.setText("");
        ((MyListModel) m_jlstaddedGroups.getModel()).removeAll();
        m_jlstaddedGroups.updateUI();
    }

    /**
     * Used after a successful edit. Unticking Change Password and disabling both fields means the
     * next Apply reports m_isPasswordChanged as false and does not send the same password again.
     */
    final void clearPasswordFields() {
        m_jchkchangePwd.setSelected(false);
        m_jpwdtxtpassword.setText("");
        m_jpwdtxtconfirmPassword.setText("");
        m_jpwdtxtpassword.setEnabled(false);
        m_jpwdtxtconfirmPassword.setEnabled(false);
    }

    /**
     * construct makes the remote call and keeps any exception. finished reads the Boolean result
     * and updates the form and the status entry, which is keyed by a new unique id. In the status
     * updates, SUCCESS marks success and FAILED marks failure. On failure the entered values
     * stay, and Apply stays disabled until the next edit.
     */
    private void createUser() {
        // Apply is disabled before the request is started, so a second click cannot send the same
        // account again while this one is pending.
        m_jlblStatusBar.setText(" Processing request ... Please wait");
        setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
        m_statusKey = m_statusPanel.getuniqueId() + "";
        m_jbutApply.setEnabled(false);
        m_statusData = new StatusData(m_statusKey, "Adding user.");
        m_statusPanel.addStatus(m_statusData);
        SwingWorker worker = new SwingWorker() {

            // Stays null on success and is read only on the failure branch of finished.
            Exception ex = null;

            @Override
            public Object construct() {
                try {
                    getSecurityIntf().createUser(m_userAccountData);
                    return new Boolean(true);
                } catch (Exception e) {
                    ex = e;
                    return new Boolean(false);
                }
            }

            @Override
            public void finished() {
                Boolean res = (Boolean) get();

                if (res.booleanValue()) {
                    // setDefaultValues also nulls m_userAccountData, so the next create starts
                    // from a new object; focus goes back to the user ID field for the next entry.
                    setDefaultValues();
                    m_jbutApply.setEnabled(false);
                    m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS,
                            "Operation Successful");
                    m_jlblStatusBar.setText(" Ready");
                    m_jtxtuserId.requestFocus();
                } else {
                    m_jbutApply.setEnabled(false);
                    m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED,
                            "Process Failed : Failed to create users."
                            + "ERROR : " + ex.getMessage());
                    m_jlblStatusBar.setText(" Process Failed : Failed to create users."
                            + "ERROR : " + ex.getMessage());
                }
                // The wait cursor set at the start is restored on both outcomes.
                setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
            }
        };
        worker.start();
    }

    /**
     * Same request and status flow as createUser, but it calls editUser on the UserIntf with the
     * account loaded into the form. On success only the password fields are cleared, so the edited
     * values stay on screen. On failure the status entry and bar show the exception message, and
     * Apply stays disabled until the next edit.
     */
    private void editUser() {
        m_jlblStatusBar.setText(" Processing request ... Please wait");
        setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
        m_jbutApply.setEnabled(false);
        m_statusKey = m_statusPanel.getuniqueId() + "";
        m_statusData = new StatusData(m_statusKey, "Modifying user.");
        m_statusPanel.addStatus(m_statusData);
        SwingWorker worker = new SwingWorker() {

            Exception ex = null;

            @Override
            public Object construct() {
                try {
                    getUserIntf().editUser(m_userAccountData);
                    return new Boolean(true);
                } catch (Exception e) {
                    ex = e;
                    return new Boolean(false);
                }
            }

            @Override
            public void finished() {
                Boolean res = (Boolean) get();

                if (res.booleanValue()) {
                    clearPasswordFields();
                    m_jbutApply.setEnabled(false);
                    m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS,
                            "Operation Successful");
                    m_jlblStatusBar.setText(" User Successfully Modified ");
                } else {
                    m_jbutApply.setEnabled(false);
                    m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED,
                            "Process Failed : Failed to edit users."
                            + "ERROR : " + ex.getMessage());
                    m_jlblStatusBar.setText(" Process Failed : Failed to edit users."
                            + "ERROR : " + ex.getMessage());

                }
                setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
            }
        };
        worker.start();
    }

    // calles on click of buttons
    private void ActionPerformed(ActionEvent evt) {
        // Apply validates first and sends nothing when setUserAccountData returns false; FLAG then
        // picks create or edit.
        if (evt.getSource() == m_jbutApply) {
            if (setUserAccountData()) {
                if (FLAG) {
                    createUser();
                } else {
                    editUser();
                }
            }
        }
        // Ticking Change Password enables both password fields and focuses the first. Unticking
        // only disables them and leaves any typed text, which setUserAccountData ignores while the
        // box is unticked.
        if (evt.getSource() == m_jchkchangePwd) {
            if (m_jchkchangePwd.isSelected()) {
                m_jpwdtxtpassword.setEnabled(true);
                m_jpwdtxtconfirmPassword.setEnabled(true);
                m_jpwdtxtpassword.requestFocus();
            } else {
                m_jpwdtxtpassword.setEnabled(false);
                m_jpwdtxtconfirmPassword.setEnabled(false);
            }
        }
        if (evt.getSource() == m_jbutClose) {
            closeView();
        }
    }

    /**
     * this method is used to add the given group to the available or added
     * list of the form.
     */
    public void addGroup(String groupId, String listType) {
        // Check if it is availabe list
        if (listType.equals("AVAILABLE")) {
            // listType must be AVAILABLE or ADDED: other values do nothing, and null throws
            // NullPointerException from equals. The group goes into its sorted position with no
            // duplicate check, unlike removeGroup, which checks contains first.
            m_listModel = (MyListModel) m_jlstavailableGroups.getModel();
            m_listModel.addElement(groupId);
            m_jlstavailableGroups.updateUI();
        } // Check if it is addedlist
        else if (listType.equals("ADDED")) {
            m_listModel = (MyListModel) m_jlstaddedGroups.getModel();
            m_listModel.addElement(groupId);
            m_jlstaddedGroups.updateUI();
        }
    }

    /**
     * this method is used to remove the given group from the available or
     * added list of the form.
     */
    public void removeGroup(String groupId, String listType) {
        // Check if it is availabe list
        if (listType.equals("AVAILABLE")) {
            // Removes the group only when it is present, so an unknown ID is ignored; the
            // AVAILABLE and ADDED rule is the same as in addGroup.
            m_listModel = (MyListModel) m_jlstavailableGroups.getModel();
            if (m_listModel.contains(groupId)) {
                m_listModel.removeElement(groupId);
                m_jlstavailableGroups.updateUI();
            }
        } // Check if it is addedlist
        else if (listType.equals("ADDED")) {
            m_listModel = (MyListModel) m_jlstaddedGroups.getModel();
            if (m_listModel.contains(groupId)) {
                m_listModel.removeElement(groupId);
                m_jlstaddedGroups.updateUI();
            }

        }
    }

    /**
     * this method updates the existing list with the given list.
     */
    public void updateGroups(Vector v) {
        // Replaces the added list with the elements of v, sorted as they are added; the available
        // list is not touched.
        m_listModel = (MyListModel) m_jlstaddedGroups.getModel();
        m_listModel.removeAll();
        for (int i = 0; i < v.size(); i++) {
            m_listModel.addElement(v.elementAt(i));
        }
        m_jlstaddedGroups.updateUI();
    }

    /**
     * setText fires TextListener, which enables Apply, so this setter and the ones after it
     * disable Apply afterwards to leave the form looking unmodified.
     */
    public void setFirstName(String firstName) {
        m_jtxtfirstName.setText(firstName);
        m_jbutApply.setEnabled(false);
    }

    public void setLastName(String lastName) {
        m_jtxtlastName.setText(lastName);
        m_jbutApply.setEnabled(false);
    }

    public void setMiddleName(String middleName) {
        m_jtxtmiddleName.setText(middleName);
        m_jbutApply.setEnabled(false);
    }

    public void setAddress(String address) {
        m_jtxtaddress.setText(address);
        m_jbutApply.setEnabled(false);
    }

    public void setMobilePhone(String mobilePhone) {
        m_jtxtmobilePhone.setText(mobilePhone);
        m_jbutApply.setEnabled(false);
    }

    public void setWorkPhone(String workPhone) {
        m_jtxtworkPhone.setText(workPhone);
        m_jbutApply.setEnabled(false);
    }

    public void setHomePhone(String homePhone) {
        m_jtxthomePhone.setText(homePhone);
        m_jbutApply.setEnabled(false);
    }

    public void setEmailId(String emailId) {
        m_jtxtemail.setText(emailId);
        m_jbutApply.setEnabled(false);
    }

    /**
     * Selects by item text, which must match the Enable and Disable entries added in
     * initOtherComponents. The selection can fire the combo's action listener, so Apply is
     * disabled afterwards.
     */
    public void setStatus(boolean status) {
        if (status) {
            m_jcmbstatus.setSelectedItem("Enable");
        } else {
            m_jcmbstatus.setSelectedItem("Disable");
        }
        m_jbutApply.setEnabled(false);
    }

    /**
     * Installs a fresh MM/dd/yy validator and a value model holding date; null is accepted because
     * the validator allows it. Unlike the text setters, this one does not reset Apply.
     */
    public void setAccountExpirationDate(Date date) {
        JCDateValidator dttimeValidator = new JCDateValidator();

        dttimeValidator.setFormat("MM/dd/yy");
        dttimeValidator.setAllowNull(true);
        dttimeValidator.setDefaultDetail(3);
        ((JCComboField) m_klcmbaccountExpDate).setValidator(dttimeValidator);
        ((JCComboField) m_klcmbaccountExpDate).setValueModel(new DateValueModel(date));
    }

    /**
     * Same as setAccountExpirationDate, for the password expiry field.
     */
    public void setPasswordExpirationDate(Date date) {
        JCDateValidator dttimeValidator = new JCDateValidator();

        dttimeValidator.setFormat("MM/dd/yy");
        dttimeValidator.setAllowNull(true);
        dttimeValidator.setDefaultDetail(3);
        ((JCComboField) m_klcmbpasswordExpDate).setValidator(dttimeValidator);
        ((JCComboField) m_klcmbpasswordExpDate).setValueModel(new DateValueModel(date));
    }

    /**
     * Applies these rules, in order, to the selected available group. Without priv, admingroup is
     * refused. A group already added is refused. Any other group is silently ignored while
     * admingroup is in the added list. Adding admingroup clears every other group, so it stands
     * alone. Any other group is simply added. Example: the added list holds ops and dev, and a
     * privileged user adds admingroup, which leaves only admingroup.
     */
    private void addToAddedGroupList() {
        m_jlstaddedGroups.clearSelection();
        Object groupToBeAdded = m_jlstavailableGroups.getSelectedValue();
        // Check and add the selected group from
        // AvailbleList to AddedList
        m_listModel = (MyListModel) m_jlstaddedGroups.getModel();
        if (groupToBeAdded != null) {
            if (groupToBeAdded.equals("admingroup")
                    && !priv) {
                m_jlblStatusBar.setText(" not authorized ");
                m_jlstavailableGroups.clearSelection();
            } else if (m_listModel.contains(groupToBeAdded)) {
                m_jlblStatusBar.setText(" group already selected  ");
                m_jlstavailableGroups.clearSelection();
            } else if (groupToBeAdded.equals("admingroup")
                    && m_listModel.getSize() == -1) {
                m_listModel.addElement(groupToBeAdded);
                m_jlstaddedGroups.updateUI();
                m_jlstavailableGroups.clearSelection();
                m_jbutApply.setEnabled(true);
            } else if (!groupToBeAdded.equals("admingroup")
                    && m_listModel.contains("admingroup")) {
                m_jlblStatusBar.setText("Ready");
                m_jlstavailableGroups.clearSelection();
                m_jlstaddedGroups.clearSelection();

            } else if (groupToBeAdded.equals("admingroup")) {

                m_listModel.removeAll();
                m_listModel.addElement(groupToBeAdded);
                m_jlstaddedGroups.updateUI();
                m_jlstavailableGroups.clearSelection();
                m_jbutApply.setEnabled(true);
            } else {
                m_listModel.addElement(groupToBeAdded);
                m_jlstaddedGroups.updateUI();
                m_jlstavailableGroups.clearSelection();
                m_jbutApply.setEnabled(true);
            }
        }
        // Both move buttons stay disabled until the next selection in either list turns one of
        // them back on.
        m_jbutaddGroup.setEnabled(false);
        m_jbutremoveGroup.setEnabled(false);
    }

    /**
     * Removes the selected group from the added list. The admin account can never lose admingroup,
     * and without priv nobody can remove admingroup. The removed group is not put back into the
     * available list; that list is never shrunk by these moves, so it still holds the group.
     */
    private void removeFromAddedList() {
        Object groupToBeRemoved = m_jlstaddedGroups.getSelectedValue();

        // A click with nothing selected resets both selections and both buttons and does nothing
        // else.
        if (groupToBeRemoved == null) {
            m_jlstavailableGroups.clearSelection();
            m_jbutaddGroup.setEnabled(false);
            m_jbutremoveGroup.setEnabled(false);
            return;
        }
        if (m_userAccountData != null) {
            if (m_userAccountData.m_userId.equalsIgnoreCase("admin")
                    && groupToBeRemoved.toString().equalsIgnoreCase("admingroup")) {
                m_jlblStatusBar.setText("admingroup can not be removed from addedlist of admin");
                m_jlstaddedGroups.clearSelection();
                m_jbutremoveGroup.setEnabled(false);
                return;
            }
        }
        if (groupToBeRemoved.equals("admingroup")
                && !priv) {
            m_jlblStatusBar.setText(" not authorized ");
            m_jlstavailableGroups.clearSelection();
        } else {
            m_listModel = (MyListModel) m_jlstaddedGroups.getModel();
            m_jlstavailableGroups.clearSelection();
            m_jlstaddedGroups.clearSelection();
            m_listModel.removeElement(groupToBeRemoved);
            m_jlstaddedGroups.updateUI();
            m_jbutaddGroup.setEnabled(false);
            m_jbutremoveGroup.setEnabled(false);
            m_jlblStatusBar.setText("Ready");
            m_jbutApply.setEnabled(true);
        }
    }

    /**
     * Returns the shared form and creates it only when none exists. accountData is used only on
     * creation, so a second call while a form is open returns the existing one with its original
     * mode and data. usersPanel is stored on every call, since initOtherComponents and
     * loadUserAccountData read it.
     */
    public static UserPanel instance(UsersPanel usersPanel,
            UserAccountData accountData) {
        m_usersPanel = usersPanel;
        if (m_userPanel == null) {
            m_userPanel = new UserPanel(accountData);
        }
        return m_userPanel;
    }

    /**
     * Releases the shared form. It tells the owning UsersPanel to re-enable its buttons, drops
     * that panel's selected user and logged-in list, and clears the panel's own reference to this
     * form. Only the first call does anything, because it sets m_userPanel to null.
     */
    public void processCleanUp() {
        if (m_userPanel != null) {
            m_userPanel = null;
            m_usersPanel.enableButtons();
            m_usersPanel.m_userId = null;
            m_usersPanel.m_loggedinUsers = null;
            m_usersPanel.setUserPanelInstanceToNull();
        }
    }

    /**
     * The status entry is added and marked successful at once, since no work happens here. Focus
     * goes to the user ID in create mode and to the first name in edit mode, where the ID is
     * read-only.
     */
    public void initialiseView() {
        if (m_isInitialised) {
            return;
        }
        m_statusKey = m_statusPanel.getuniqueId() + "";
        m_statusData = new StatusData(m_statusKey, "Initializing View");
        m_statusPanel.addStatus(m_statusData);
        m_isInitialised = true;
        m_statusPanel.updateStatus(m_statusKey,
                StatusData.SUCCESS, "Operation Successful.");
        if (FLAG) {
            m_jtxtuserId.requestFocus();
        } else {
            m_jtxtfirstName.requestFocus();
        }
    }
    /**
     * UIvariables
     **/
    private JPanel m_jpnlBase;
    private JPanel m_jpnlTop;
    private JLabel m_jlbluserID;
    private JLabel m_jlblfirstName;
    private JLabel m_jlbllastName;
    private JLabel m_jlblmiddleName;
    private JLabel m_jlbladdress;
    private JTextField m_jtxtaddress;
    JTextField m_jtxtuserId;
    private JTextField m_jtxtfirstName;
    private JTextField m_jtxtlastName;
    private JTextField m_jtxtmiddleName;
    private JTextField m_jtxtmobilePhone;
    private JTextField m_jtxtworkPhone;
    private JTextField m_jtxthomePhone;
    private JLabel m_jlblworkPhone;
    private JLabel m_jlblhomePhone;
    private JLabel m_jlblmobilePhone;
    private JLabel m_jlblaccountExpDate;
    private JLabel m_jlblstatus;
    private JLabel m_jlblpasswordExpDate;
    private JComboBox m_jcmbstatus;
    private JLabel m_jlblemail;
    private JTextField m_jtxtemail;
    private JCPopupField m_klcmbaccountExpDate;
    private JCPopupField m_klcmbpasswordExpDate;
    private JPanel m_jpnlpassword;
    private JCheckBox m_jchkchangePwd;
    private JLabel m_jlblpassword;
    private JPasswordField m_jpwdtxtpassword;
    private JLabel m_jlblconfirmPassword;
    private JPasswordField m_jpwdtxtconfirmPassword;
    private JPanel m_jpnlUserGroups;
    private JPanel m_jpnlList;
    private JScrollPane m_jScrollPane2;
    private JList m_jlstavailableGroups;
    private JScrollPane m_jScrollPane1;
    private JList m_jlstaddedGroups;
    private JButton m_jbutaddGroup;
    private JButton m_jbutremoveGroup;
    private JPanel m_jpnlmid;
    private JLabel m_jlblactivationDate;
    private JLabel m_jlblfirstLoginDate;
    private JLabel m_jlbllastLoginTime;
    private JLabel m_jlbllastLogoff;
    private JTextField m_jtxtactivationDate;
    private JTextField m_jtxtfirstLoginDate;
    private JTextField m_jtxtLastLogin;
    private JTextField m_jtxtLastLogoffTime;
    private JPanel m_jpnlcmdBase;
    private JButton m_jbutClose;
    JButton m_jbutApply;
    JLabel m_jlblStatusBar;
    private JButton m_jbutStatus;
    private JPanel m_jpnlStatus;

    /**
     * Document used by every input field. It passes the length to LengthValidation and, after each
     * insert or removal that the superclass completes without throwing, enables Apply and sets the
     * status bar back to Ready. setText also inserts and removes, so programmatic changes enable
     * Apply too, which is why the setters disable it afterwards.
     */
    private static class TextListener extends LengthValidation {

        /**
         * This nested class is static, so it keeps its own reference to the form it updates.
         */
        private final UserPanel userPanel;

        TextListener(final UserPanel panel, final int len) {
            super(len);
            this.userPanel = panel;
        }

        @Override
        public void insertString(final int offset, final String str, final AttributeSet a)
                throws BadLocationException {
            super.insertString(offset, str, a);
            // enabling ok button
            this.userPanel.m_jbutApply.setEnabled(true);
            this.userPanel.m_jlblStatusBar.setText("Ready");
        }

        @Override
        public void remove(final int offs, final int len)
                throws BadLocationException {
            super.remove(offs, len);
            // enabling ok button
            this.userPanel.m_jbutApply.setEnabled(true);
            this.userPanel.m_jlblStatusBar.setText("Ready");
        }
    }

    /**
     * This class is used as a listener for the lists.
     */
    private class GroupListSelectionListener implements ListSelectionListener {

        /**
         * Keeps at most one list selected. A selection in one list enables its move button,
         * disables the other button and clears the other list. Clearing fires this listener again
         * for that list, but its selection is then empty, so neither branch runs and the chain
         * stops.
         */
        @Override
        public void valueChanged(ListSelectionEvent evt) {
            // get the list which generated the event.
            Object obj = evt.getSource();
            // Check if its availabe list, enable add button
            if (obj == m_jlstavailableGroups && !m_jlstavailableGroups.isSelectionEmpty()) {
                m_jbutaddGroup.setEnabled(true);
                m_jbutremoveGroup.setEnabled(false);
                m_jlstaddedGroups.clearSelection();
            } // Check if it is addedlist, enable remove button
            else if (obj == m_jlstaddedGroups && !m_jlstaddedGroups.isSelectionEmpty()) {
                m_jbutaddGroup.setEnabled(false);
                m_jbutremoveGroup.setEnabled(true);
                m_jlstavailableGroups.clearSelection();
            }
        }
    }

    /**
     * List model backed by a Vector that is re-sorted in natural order on every add, so its
     * elements must be mutually comparable, such as Strings. It keeps no listeners, so JList is
     * not told about changes and callers call updateUI themselves.
     */
    private class MyListModel implements ListModel {

        Vector elements = new Vector();

        public MyListModel() {
        }

        public int getSize() {
            return elements.size();
        }

        @Override
        public Object getElementAt(int index) {
            return elements.get(index);
        }

        /**
         * This is the index overload. A String argument picks the Object overload below, which
         * removes the first equal element.
         */
        public void removeElement(int index) {
            elements.removeElementAt(index);
        }

        public void removeElement(Object o) {
            elements.remove(o);
        }

        /**
         * Each add appends and then sorts the whole Vector: adding b to [a, c] gives [a, c, b],
         * then [a, b, c].
         */
        public void addElement(Object o) {
            elements.addElement(o);
            Collections.sort(elements);
        }

        /**
         * Returns the live Vector, which setUserAccountData stores directly in the account data.
         */
        public Vector getElements() {
            return elements;
        }

        /**
         * Empties the Vector in place, so a Vector handed out earlier by getElements is emptied
         * too.
         */
        public void removeAll() {
            elements.removeAllElements();
        }

        /**
         * Uses v itself as the backing Vector, without sorting it.
         */
        public void putElements(Vector v) {
            elements = v;
        }

        /**
         * Matching uses equals, so group names must match exactly, including letter case.
         */
        public boolean contains(Object obj) {
            if (elements.contains(obj)) {
                return true;
            }
            return false;
        }

        @Override
        public void addListDataListener(ListDataListener l) {
        }

        @Override
        public void removeListDataListener(ListDataListener l) {
        }
    }

    /**
     * Get the GroupIntf from security interface.
     */
    private GroupIntf getGroupIntf() throws RemoteException,
            OperationFailedException {
        return getSecurityIntf().getGroupIntf();
    }

    /**
     * Get the UserIntf from security interface.
     */
    final UserIntf getUserIntf() throws RemoteException, OperationFailedException {
        return getSecurityIntf().getUserIntf();
    }

    /**
     * Get the Security Interface (remote) from the ServerBroker.
     */
    final SecurityIntf getSecurityIntf() throws RemoteException,
            OperationFailedException {
        // ServerBroker.instance() is asked on every call, and the getters above build on this one,
        // so the form keeps no remote reference between uses.
        return ServerBroker.instance().getSecurityIntf();
    }

    /**
     * Get the SecurityWarning interface (remote) from the ServerBroker.
     */
    private SecurityWarning getSecurityWarning() throws RemoteException,
            OperationFailedException {
        return ServerBroker.instance().getSecurityWarning();
    }
}
