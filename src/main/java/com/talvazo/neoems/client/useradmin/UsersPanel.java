/*
 * Lists the server's user accounts and keeps the list current from server messages:
 * loadDataFromServer fills the table once, and update applies user add, delete and modify messages
 * and group add and delete messages on the Swing event thread. Buttons follow three authorization
 * flags read at construction and the table selection; opening the UserPanel form turns the table
 * and buttons off until enableButtons. Each server call runs in a SwingWorker bracketed by
 * startOperation and endOperation, which share m_statusKey for the StatusPanel entry. m_userPanel
 * and m_userId track the open form and its user, so a message about that user also updates or
 * closes the form.
 */
package com.talvazo.neoems.client.useradmin;

import com.talvazo.neoems.client.global.DockingPanel;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.security.GroupIntf;
import com.talvazo.neoems.security.UserAccountData;
import com.talvazo.neoems.security.UserIntf;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.MatteBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The list of user accounts. Create and Edit open the UserPanel form, Delete removes the selected
 * user on the server. Only one form is open at a time; while it is, the list's buttons are off
 * until the form calls enableButtons on closing.
 */
public class UsersPanel extends DockingPanel implements NeoEmsObserver
{
	/**
	 * The one panel; instance creates it and processCleanUp clears it.
	 */
	private static UsersPanel m_usersPanel;
	/**
	 * The open form; it becomes null when the form calls setUserPanelInstanceToNull.
	 */
	private UserPanel m_userPanel;
	/** Group names that the form offers; kept up to date by group messages. */
	Vector m_availableGroups = new Vector();
	/** Users with a session, read each time a user is opened for editing. */
	Vector m_loggedinUsers;
	/** The user open in the form, null when creating or when no form is open. */
	String m_userId;
	/**
	 * Rows hold user id, display name and status; getIndex finds a row by id.
	 */
	private UsersTableModel m_tableModel = new UsersTableModel();
	private JTable m_jtblUsers = new JTable(m_tableModel);
	/**
	 * The three flags are read once in the constructor and are not re-read.
	 */
	private boolean m_isAuthorizedToCreate;
	private boolean m_isAuthorizedToEdit;
	private boolean m_isAuthorizedToDelete;
	private StatusPanel m_statusPanel;
	private String m_statusKey;

	private JButton m_jbutCreate = new JButton("Create");
	private JButton m_jbutEdit = new JButton("Edit");
	private JButton m_jbutDelete = new JButton("Delete");
	private JButton m_jbutClose = new JButton("Close");
	private JLabel m_jlblStatusBar = new JLabel("Ready");
	private JButton m_jbutStatusSummary = new JButton();
	private JPanel m_jpnlStatusSummary = new JPanel(new BorderLayout());

	private UsersPanel()
	{
		initComponents();
		setTitle("Users");
		setPreferredSize(new Dimension(550, 300));
		ServerBroker broker = ServerBroker.instance();
		// The codes map to rights as used here: 1 edit, 2 create, 3 delete.
		m_isAuthorizedToEdit = broker.isAuthorized(1);
		m_isAuthorizedToCreate = broker.isAuthorized(2);
		m_isAuthorizedToDelete = broker.isAuthorized(3);
		// All three stay off until the load ends: finished turns Create on if authorized, and the
		// selection listener handles Edit and Delete.
		m_jbutCreate.setEnabled(false);
		m_jbutEdit.setEnabled(false);
		m_jbutDelete.setEnabled(false);
		loadDataFromServer();
	}

	/**
	 * Returns the single panel, creating it and registering for user (9) and group (10) messages
	 * on first use.
	 */
	public static UsersPanel instance()
	{
		if (m_usersPanel == null) {
			m_usersPanel = new UsersPanel();
			// One observer registration per message type; processCleanUp removes both.
			ServerBroker.instance().addObserver(9, m_usersPanel);
			ServerBroker.instance().addObserver(10, m_usersPanel);
		}
		return m_usersPanel;
	}

	private void initComponents()
	{
		m_jtblUsers.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_jtblUsers.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e)
			{
				// The table's enabled state is checked as well, so selecting a row while the form
				// is open does not turn Edit or Delete back on.
				boolean selected = m_jtblUsers.getSelectedRow() != -1 && m_jtblUsers.isEnabled();
				m_jbutEdit.setEnabled(selected && m_isAuthorizedToEdit);
				m_jbutDelete.setEnabled(selected && m_isAuthorizedToDelete);
			}
		});
		m_jtblUsers.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e)
			{
				// Double-click goes through Edit's enabled state, so it obeys the same selection
				// and authorization rules as the button.
				if (e.getClickCount() == 2 && m_jbutEdit.isEnabled())
					editUser();
			}
		});
		add(new JScrollPane(m_jtblUsers), BorderLayout.CENTER);

		JPanel south = new JPanel(new BorderLayout());
		JPanel commands = new JPanel(new FlowLayout());
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				if (e.getSource() == m_jbutCreate)
					createUser();
				else if (e.getSource() == m_jbutEdit)
					editUser();
				else if (e.getSource() == m_jbutDelete)
					deleteUser();
				else if (e.getSource() == m_jbutClose)
					closeView();
				else
					m_jpnlStatusSummary.setVisible(!m_jpnlStatusSummary.isVisible());
			}
		};
		// The status summary button shares the listener and falls into the last branch, toggling
		// the summary panel.
		JButton[] buttons = {m_jbutCreate, m_jbutEdit, m_jbutDelete, m_jbutClose, m_jbutStatusSummary};
		for (int i = 0; i < buttons.length; i++)
			buttons[i].addActionListener(listener);
		commands.add(m_jbutCreate);
		commands.add(m_jbutEdit);
		commands.add(m_jbutDelete);
		commands.add(m_jbutClose);
		south.add(commands, BorderLayout.NORTH);
		m_jlblStatusBar.setBorder(new MatteBorder(1, 0, 0, 0, java.awt.Color.white));
		south.add(m_jlblStatusBar, BorderLayout.CENTER);
		m_jbutStatusSummary.setPreferredSize(new Dimension(36, 16));
		south.add(m_jbutStatusSummary, BorderLayout.EAST);
		m_statusPanel = new StatusPanel(m_jbutStatusSummary);
		m_jpnlStatusSummary.add(m_statusPanel, BorderLayout.CENTER);
		m_jpnlStatusSummary.setVisible(false);
		south.add(m_jpnlStatusSummary, BorderLayout.SOUTH);
		add(south, BorderLayout.SOUTH);
	}

	final UserIntf getUserIntf() throws RemoteException, OperationFailedException
	{
		// The interface is looked up again on each call rather than cached.
		return ServerBroker.instance().getSecurityIntf().getUserIntf();
	}

	final GroupIntf getGroupIntf() throws RemoteException, OperationFailedException
	{
		return ServerBroker.instance().getSecurityIntf().getGroupIntf();
	}

	/**
	 * Each call replaces m_statusKey, and endOperation updates the entry under that key, so the
	 * two must pair up one operation at a time.
	 */
	private void startOperation(String operation)
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_jlblStatusBar.setText(" Processing request ... Please wait");
		m_statusKey = m_statusPanel.getuniqueId() + "";
		m_statusPanel.addStatus(new StatusData(m_statusKey, operation));
	}

	private void endOperation(Exception ex, String failure)
	{
		if (ex == null) {
			m_statusPanel.updateStatus(m_statusKey, StatusData.SUCCESS, "Operation Successful");
			m_jlblStatusBar.setText(" Ready");
		} else {
			m_statusPanel.updateStatus(m_statusKey, StatusData.FAILED, ex.getMessage());
			// For example, a failed load shows " Process Failed : could not load data from server.
			// ERROR : " followed by the exception message.
			m_jlblStatusBar.setText(" Process Failed : " + failure + " ERROR : " + ex.getMessage());
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/** Fills the table from the server's users and reads the group names the form offers. */
	private void loadDataFromServer()
	{
		startOperation("Initializing View");
		new SwingWorker() {
			Vector users = new Vector();
			Vector groups;
			Exception ex;

			public Object construct()
			{
				try {
					// One call fetches the ids, then getUserIntf and getUserAccountData are called
					// once per user.
					Vector ids = getUserIntf().getAllUsers();
					for (int i = 0; i < ids.size(); i++)
						users.add(getUserIntf().getUserAccountData((String) ids.get(i)));
					groups = getGroupIntf().getAllGroups();
				} catch (Exception e) {
					ex = e;
				}
				return null;
			}

			public void finished()
			{
				if (ex == null) {
					for (int i = 0; i < users.size(); i++) {
						UserAccountData data = (UserAccountData) users.get(i);
						// A user already in the table, for instance one added by an add message
						// during the load, is not added twice.
						if (m_tableModel.getIndex(data.m_userId) == -1)
							addUserRow(data);
					}
					// The table is sorted only here; rows added later by messages go to the end.
					m_tableModel.sortByColumn(0, true);
					// Groups are replaced only when the server returns a list, so a null result
					// keeps the earlier names.
					if (groups != null)
						m_availableGroups = groups;
					// Create turns on only after a successful load and only if authorized.
					m_jbutCreate.setEnabled(m_isAuthorizedToCreate);
				}
				endOperation(ex, "could not load data from server.");
			}
		}.start();
	}

	private void addUserRow(UserAccountData data)
	{
		m_tableModel.addRow(rowOf(data));
	}

	private Object[] rowOf(UserAccountData data)
	{
		// Null parts become "", and trim drops the spare space: a null first name and last name
		// "Smith" give "Smith", and both null give "".
		String name = (data.m_firstName == null ? "" : data.m_firstName) + " "
				+ (data.m_lastName == null ? "" : data.m_lastName);
		return new Object[] {data.m_userId, name.trim(), data.m_enabled ? "Enabled" : "Disabled"};
	}

	private void disableButtons()
	{
		// Disabling the table also keeps the selection listener from turning Edit and Delete back
		// on.
		m_jtblUsers.setEnabled(false);
		m_jbutCreate.setEnabled(false);
		m_jbutEdit.setEnabled(false);
		m_jbutDelete.setEnabled(false);
	}

	/**
	 * Back to the no-selection state, with Create as authorized. The form calls this when it
	 * closes.
	 */
	public void enableButtons()
	{
		m_jtblUsers.setEnabled(true);
		// The table is enabled before the selection is cleared, so the listener runs with no
		// selected row and leaves Edit and Delete off.
		m_jtblUsers.clearSelection();
		m_jbutCreate.setEnabled(m_isAuthorizedToCreate);
		m_jbutEdit.setEnabled(false);
		m_jbutDelete.setEnabled(false);
	}

	public void setUserPanelInstanceToNull()
	{
		m_userPanel = null;
	}

	private void showUserPanel()
	{
		// The icon path is built from the ICONS_DIR system property.
		m_userPanel.showAsFrame(new ImageIcon(System.getProperty("ICONS_DIR") + "/users.gif"), 4);
	}

	private void createUser()
	{
		disableButtons();
		// A null m_userId means user messages never count as being about the form while creating.
		m_userId = null;
		m_userPanel = UserPanel.instance(this, null);
		showUserPanel();
		m_userPanel.initialiseView();
	}

	/** Reads the selected user and the logged-in users afresh, then opens the form on them. */
	private void editUser()
	{
		// The id is read before the buttons go off; Edit is enabled only with a selected row, so
		// the row index is valid here.
		final String userId = (String) m_tableModel.getValueAt(m_jtblUsers.getSelectedRow(), 0);
		disableButtons();
		startOperation("Reading user " + userId);
		new SwingWorker() {
			UserAccountData data;
			Vector loggedIn;
			Exception ex;

			public Object construct()
			{
				try {
					data = getUserIntf().getUserAccountData(userId);
					loggedIn = getUserIntf().getLoggedInUsers();
				} catch (Exception e) {
					ex = e;
				}
				return null;
			}

			public void finished()
			{
				// endOperation runs first so that the status and cursor are reset on both paths;
				// on failure the buttons return and no form opens.
				endOperation(ex, "could not read user " + userId + ".");
				if (ex != null) {
					enableButtons();
					return;
				}
				// m_userId and m_loggedinUsers are set only after a successful read, so messages
				// reach the form only once it is open.
				m_userId = userId;
				m_loggedinUsers = loggedIn;
				m_userPanel = UserPanel.instance(UsersPanel.this, data);
				showUserPanel();
				m_userPanel.loadUserAccountData(data);
				m_userPanel.initialiseView();
			}
		}.start();
	}

	private void deleteUser()
	{
		// The selected id is read before the confirmation dialog; anything but OK returns with
		// nothing changed.
		final String userId = (String) m_tableModel.getValueAt(m_jtblUsers.getSelectedRow(), 0);
		int response = JOptionPane.showConfirmDialog(this, "Are you sure you want to delete User :: " + userId
				+ " ? ", "Confirmation", JOptionPane.OK_CANCEL_OPTION);
		if (response != JOptionPane.OK_OPTION)
			return;
		disableButtons();
		startOperation("Deleting User");
		new SwingWorker() {
			Exception ex;

			public Object construct()
			{
				try {
					getUserIntf().removeUser(userId);
				} catch (Exception e) {
					ex = e;
				}
				return null;
			}

			public void finished()
			{
				// The row is not removed here; it leaves the table only when a delete message
				// reaches updateUser. The buttons come back on either outcome.
				endOperation(ex, userId + " User not deleted.");
				enableButtons();
			}
		}.start();
	}

	/**
	 * User messages (9) carry the user id and its UserAccountData; group messages (10) the group
	 * id. Command codes: 1 add, 2 delete, 3 modify.
	 */
	public void update(Object obj)
	{
		final ClientMessage message = (ClientMessage) obj;
		// Table and form changes are posted to the Swing event thread through invokeLater.
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				String key = (String) message.getKey();
				int code = message.getCommandCode();
				// Any type other than 10 is handled as a user message and must carry a
				// UserAccountData.
				if (message.getType() == 10)
					updateGroup(key, code);
				else
					updateUser(key, code, (UserAccountData) message.getObjectRef());
			}
		});
	}

	private void updateGroup(String groupId, int code)
	{
		// A group already known is not added again; other command codes, modify included, change
		// nothing.
		if (code == 1 && !m_availableGroups.contains(groupId)) {
			m_availableGroups.add(groupId);
			if (m_userPanel != null)
				m_userPanel.addGroup(groupId, "AVAILABLE");
		} else if (code == 2) {
			m_availableGroups.remove(groupId);
			if (m_userPanel != null) {
				// A deleted group is removed from both sides of the open form.
				m_userPanel.removeGroup(groupId, "AVAILABLE");
				m_userPanel.removeGroup(groupId, "ADDED");
			}
		}
	}

	private void updateUser(String userId, int code, UserAccountData data)
	{
		int row = m_tableModel.getIndex(userId);
		// True only when the form is open on this very user; in create mode m_userId is null, so
		// it is false.
		boolean inForm = m_userPanel != null && userId.equals(m_userId);
		// An add for a user already listed is ignored, as is a delete or modify for a user not in
		// the table.
		if (code == 1 && row == -1) {
			addUserRow(data);
			m_jlblStatusBar.setText(" " + userId + "  user added");
		} else if (code == 2 && row != -1) {
			m_tableModel.removeRow(row);
			m_jlblStatusBar.setText(" " + userId + "  user deleted");
			if (inForm) {
				// The user is warned before the form is closed.
				JOptionPane.showMessageDialog(this, userId + " user was deleted by another user", " Warning",
						JOptionPane.WARNING_MESSAGE);
				m_userPanel.closeView();
			}
		} else if (code == 3 && row != -1) {
			Object[] values = rowOf(data);
			for (int col = 0; col < values.length; col++)
				m_tableModel.setValueAt(values[col], row, col);
			// All cells of the row are set first, and then the whole table is refreshed once.
			m_tableModel.fireTableDataChanged();
			m_jlblStatusBar.setText(" " + userId + "  user modified");
			if (inForm) {
				m_userPanel.setFirstName(data.m_firstName);
				m_userPanel.setLastName(data.m_lastName);
				m_userPanel.setMiddleName(data.m_middleName);
				m_userPanel.setAddress(data.m_address);
				m_userPanel.setHomePhone(data.m_homePhone);
				m_userPanel.setWorkPhone(data.m_workPhone);
				m_userPanel.setMobilePhone(data.m_mobilePhone);
				m_userPanel.setEmailId(data.m_mailId);
				m_userPanel.setStatus(data.m_enabled);
				m_userPanel.setAccountExpirationDate(data.m_accountExpirationDate);
				m_userPanel.setPasswordExpirationDate(data.m_passwordExpirationDate);
				m_userPanel.updateGroups(data.m_userGroups);
			}
		}
	}

	public void processCleanUp()
	{
		// A second call does nothing.
		if (m_usersPanel == null)
			return;
		// The observers are removed while m_usersPanel still refers to this panel, before it is
		// cleared below.
		ServerBroker.instance().deleteObserver(9, m_usersPanel);
		ServerBroker.instance().deleteObserver(10, m_usersPanel);
		// An open form is closed together with the list.
		if (m_userPanel != null)
			m_userPanel.closeView();
		m_usersPanel = null;
	}

	/**
	 * Three read-only columns: user id, name and status.
	 */
	private static class UsersTableModel extends SortableTableModel
	{
		private static final String[] COLUMNS = {"User Id", "Name", "Status"};

		public boolean isCellEditable(int row, int col)
		{
			return false;
		}

		public String getColumnName(int col)
		{
			// Valid columns are 0 to 2; the names follow the order that rowOf builds.
			return COLUMNS[col];
		}

		public int getColumnCount()
		{
			return COLUMNS.length;
		}

		/** The row whose user id equals userId, or -1. */
		int getIndex(String userId)
		{
			// A linear scan over column 0 that returns the first matching row.
			for (int row = 0; row < getRowCount(); row++) {
				if (userId.equals(getValueAt(row, 0)))
					return row;
			}
			return -1;
		}
	}
}
