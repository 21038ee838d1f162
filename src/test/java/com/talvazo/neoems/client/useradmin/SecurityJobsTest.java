/*
 * Logs in once, then works the user, group, access list, privilege, session, preference and
 * password screens, filling their fields and clicking Apply on the event thread. Each result is
 * checked both on the server's user and group interfaces and in the screen's own table or cache.
 * Server replies and screen updates arrive on other threads, so every result is awaited with
 * waitFor. Screens come from their instance() methods, and several tests release forms with
 * processCleanUp. The password tests restore admin's password to "admin" in a finally block, which
 * the wrong-password test then expects.
 */
package com.talvazo.neoems.client.useradmin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvazo.neoems.StandIn;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.security.AccessListData;
import com.talvazo.neoems.security.GroupData;
import com.talvazo.neoems.security.GroupIntf;
import com.talvazo.neoems.security.UserAccountData;
import com.talvazo.neoems.security.UserData;
import com.talvazo.neoems.security.UserIntf;
import com.talvazo.neoems.shared.ClientMessage;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The security jobs, each through its screen's own path against the stand-in server. */
class SecurityJobsTest
{
	/**
	 * A Check works like a boolean supplier that may throw, so lambdas can call the remote
	 * security interfaces directly.
	 */
	private interface Check
	{
		boolean holds() throws Exception;
	}

	@BeforeAll
	static void login() throws Exception
	{
		StandIn.login();
	}

	private static UserIntf users() throws Exception
	{
		// Both helpers go through ServerBroker on every call instead of holding on to an
		// interface.
		return ServerBroker.instance().getSecurityIntf().getUserIntf();
	}

	private static GroupIntf groups() throws Exception
	{
		return ServerBroker.instance().getSecurityIntf().getGroupIntf();
	}

	private static void waitFor(Check check) throws Exception
	{
		// The loop polls up to 200 × 50 ms = 10 s. The final assertTrue checks once more, so a
		// check that comes true at the last moment passes, and a timeout fails the test.
		for (int i = 0; i < 200 && !check.holds(); i++)
			Thread.sleep(50);
		assertTrue(check.holds());
	}

	private static void onEdt(Runnable step) throws Exception
	{
		// invokeAndWait blocks until the step has run. An exception thrown inside the step comes
		// back wrapped in InvocationTargetException and fails the test.
		SwingUtilities.invokeAndWait(step);
	}

	/** The components of a type in a screen, in the order they were laid out. */
	private static <T> List<T> find(Container container, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i]))
				found.add(type.cast(children[i]));
			if (children[i] instanceof Container)
				found.addAll(find((Container) children[i], type));
		}
		return found;
	}

	private static boolean tableHas(Container screen, Object value)
	{
		// Only the screen's first JTable is searched, and only its first column.
		JTable table = find(screen, JTable.class).get(0);
		for (int row = 0; row < table.getRowCount(); row++) {
			if (value.equals(table.getValueAt(row, 0)))
				return true;
		}
		return false;
	}

	@Test
	void usersCreateEditAndDelete() throws Exception
	{
		final UsersPanel list = UsersPanel.instance();
		final UserPanel create = UserPanel.instance(list, null);
		onEdt(() -> {
			create.m_jtxtuserId.setText("secUser");
			// Every password field gets the same text, so the password and its confirmation match.
			for (JPasswordField field : find(create, JPasswordField.class))
				field.setText("secret1");
			create.addGroup("admingroup", "ADDED");
			create.m_jbutApply.doClick();
		});
		waitFor(() -> users().getAllUsers().contains("secUser"));
		// The server keeps the stored password in m_oldPassword, and the tests read it back from
		// there.
		assertEquals("secret1", users().getUserData("secUser").m_oldPassword);
		assertTrue(groups().getGroupData("admingroup").m_groupUsers.contains("secUser"));
		waitFor(() -> tableHas(list, "secUser"));
		// The create form is released before the edit form for the same list is requested.
		create.processCleanUp();

		// The list's selected user id and logged-in users are set before the edit form is created.
		list.m_userId = "secUser";
		list.m_loggedinUsers = users().getLoggedInUsers();
		final UserAccountData data = users().getUserAccountData("secUser");
		final UserPanel edit = UserPanel.instance(list, data);
		onEdt(() -> {
			edit.loadUserAccountData(data);
			// The box whose first item is "Enable" is switched to "Disable"; the server must then
			// report the account as not enabled.
			for (JComboBox box : find(edit, JComboBox.class)) {
				if ("Enable".equals(box.getItemAt(0)))
					box.setSelectedItem("Disable");
			}
			edit.m_jbutApply.doClick();
		});
		waitFor(() -> !users().getUserAccountData("secUser").m_enabled);
		edit.processCleanUp();

		// The user is removed through the list's own UserIntf, and the server must also drop the
		// user from admingroup.
		list.getUserIntf().removeUser("secUser");
		assertFalse(groups().getGroupData("admingroup").m_groupUsers.contains("secUser"));
		waitFor(() -> !tableHas(list, "secUser"));
	}

	@Test
	void usersListShowsAUserAddedDuringItsLoadOnce() throws Exception
	{
		final UserAccountData admin = users().getUserAccountData("admin");
		final UsersPanel[] list = new UsersPanel[1];
		onEdt(() -> {
			// The old list is released so that instance() builds a fresh one whose load is still
			// running when the admin update is delivered in the same event-thread task.
			UsersPanel.instance().processCleanUp();
			list[0] = UsersPanel.instance();
			list[0].update(new ClientMessage(9, 1, "admin", admin));
		});
		// The Create button becoming enabled is what marks the load as finished.
		waitFor(() -> ((JButton) StandIn.field(list[0], "m_jbutCreate")).isEnabled());
		JTable table = find(list[0], JTable.class).get(0);
		// Counting rows instead of searching for one catches the update and the load both adding
		// admin.
		int rows = 0;
		for (int row = 0; row < table.getRowCount(); row++) {
			if ("admin".equals(table.getValueAt(row, 0)))
				rows++;
		}
		assertEquals(1, rows);
	}

	@Test
	void userEditSavesAfterAFormClosedWithChangePasswordTicked() throws Exception
	{
		final UsersPanel list = UsersPanel.instance();
		final UserAccountData data = users().getUserAccountData("admin");
		final UserPanel ticked = UserPanel.instance(list, data);
		// The first check box is ticked, then the form is closed with processCleanUp without
		// applying.
		onEdt(() -> find(ticked, JCheckBox.class).get(0).doClick());
		ticked.processCleanUp();

		list.m_userId = "admin";
		list.m_loggedinUsers = users().getLoggedInUsers();
		// A new form for the same data must still save, even though an earlier form was closed
		// with the box ticked.
		final UserPanel edit = UserPanel.instance(list, data);
		final JTextField address = (JTextField) StandIn.field(edit, "m_jtxtaddress");
		onEdt(() -> {
			edit.loadUserAccountData(data);
			// The address is set after loadUserAccountData, because loading refills the form's
			// fields.
			address.setText("1 Main Street");
			edit.m_jbutApply.doClick();
		});
		waitFor(() -> "1 Main Street".equals(users().getUserData("admin").m_address));
		edit.processCleanUp();
	}

	@Test
	void userGroupsCreateAndEdit() throws Exception
	{
		GroupsPanel list = GroupsPanel.instance();
		final GroupPanel form = GroupPanel.instance(null, list);
		onEdt(() -> {
			// setData(null) gives an empty form for a new group. The first two text fields take
			// the group name and the second value.
			form.setData(null);
			List<JTextField> fields = find(form, JTextField.class);
			fields.get(0).setText("secGroup");
			fields.get(1).setText("operators");
			form.addUser("admin", "ADDEDLIST");
			form.addPrivilege("5", "ADDEDLIST");
			// Apply is found by its button text.
			find(form, JButton.class).stream().filter(b -> b.getText().equals("Apply")).findFirst().get().doClick();
		});
		waitFor(() -> groups().getAllGroups().contains("secGroup"));
		GroupData group = groups().getGroupData("secGroup");
		assertEquals(Arrays.asList("admin"), group.m_groupUsers);
		assertEquals(Arrays.asList("5"), group.m_privilegeIds);
		// Group membership must also appear on the user's side, in admin's m_userGroups.
		assertTrue(users().getUserAccountData("admin").m_userGroups.contains("secGroup"));
		waitFor(() -> list.getGroupCache().containsKey("secGroup"));

		onEdt(() -> {
			// The same form is reused with the saved group to edit it. Removing admin must clear
			// the group from admin's groups and empty the cached group's user list.
			form.setData(group);
			form.removeUser("admin", "ADDEDLIST");
			find(form, JButton.class).stream().filter(b -> b.getText().equals("Apply")).findFirst().get().doClick();
		});
		waitFor(() -> !users().getUserAccountData("admin").m_userGroups.contains("secGroup"));
		waitFor(() -> ((GroupData) list.getGroupCache().get("secGroup")).m_groupUsers.isEmpty());
	}

	@Test
	void accessListsAddModifyDeleteThroughTheWorkers() throws Exception
	{
		final AccesslistsPanel panel = AccesslistsPanel.instance();
		HashMap zone = new HashMap();
		zone.put("secZone", new HashMap());
		new AddAccessListWorker(panel, "secAcl", zone).start();
		// The panel's cache key is "secacl" in lower case, while the server keeps the id as
		// "secAcl".
		waitFor(() -> panel.m_accessListCache.containsKey("secacl"));
		assertEquals(zone, groups().getAccessListData("secAcl").m_mos);

		HashMap subnets = new HashMap();
		subnets.put("secGroup", new Vector(Arrays.asList("secNE")));
		final HashMap group = new HashMap();
		group.put("secZone", subnets);
		// The modify request replaces the whole zone map with zone → group → NE list, and both the
		// cache entry and the server must then equal it.
		new ModifyAccessListWorker(panel, "secAcl", group).start();
		waitFor(() -> group.equals(panel.m_accessListCache.get("secacl")));
		assertEquals(group, groups().getAccessListData("secAcl").m_mos);

		new DeleteAccessListWorker(panel, "secAcl").start();
		waitFor(() -> !panel.m_accessListCache.containsKey("secacl"));
		assertFalse(groups().getAllAcls().contains("secAcl"));
	}

	@Test
	void accessListsKeepTheSelectedListWhenAnotherIsDeleted() throws Exception
	{
		final AccesslistsPanel panel = AccesslistsPanel.instance();
		// The lists are created only after the panel's network view has loaded.
		waitFor(() -> panel.m_networkView != null);
		for (String name : Arrays.asList("keepA", "keepB", "keepC")) {
			AccessListData acl = new AccessListData();
			acl.m_aclId = name;
			acl.m_mos = new HashMap();
			// Each list holds one zone key with a null value.
			acl.m_mos.put(name + "Zone", null);
			groups().createAccessList(acl);
		}
		final AccesslistsPanel.AccessListModel lists = (AccesslistsPanel.AccessListModel) panel.m_jlstAccessLists.getModel();
		waitFor(() -> lists.contains("keepC"));
		// keepA is selected, then keepC is deleted on the server, and the panel learns of it
		// through its own update path.
		onEdt(() -> panel.m_jlstAccessLists.setSelectedValue("keepA", true));
		groups().removeAccessList("keepC");
		waitFor(() -> !lists.contains("keepC"));
		// Running an empty task on the event thread flushes the events queued before it, so the
		// name field is read only after the delete's updates.
		onEdt(() -> {});
		assertEquals("keepA", ((JTextField) StandIn.field(panel, "m_jtxtaccessName")).getText());
		// These deletions are not in a finally block, so a failed assertion leaves keepA and keepB
		// on the server.
		groups().removeAccessList("keepA");
		groups().removeAccessList("keepB");
	}

	@Test
	void privilegesListTheGroupsThatGrantThem() throws Exception
	{
		PrivilegesPanel panel = PrivilegesPanel.instance();
		// The test waits until the table shows 138 rows. The row at index 137 must hold id "137",
		// and its second column must name admingroup.
		waitFor(() -> find(panel, JTable.class).get(0).getRowCount() == 138);
		JTable table = find(panel, JTable.class).get(0);
		assertEquals("137", table.getValueAt(137, 0));
		assertTrue(((String) table.getValueAt(137, 1)).contains("admingroup"));
	}

	@Test
	void loggedInUsersListTheSessions() throws Exception
	{
		LoggedInUsersPanel panel = LoggedInUsersPanel.instance();
		waitFor(() -> tableHas(panel, "admin"));
	}

	@Test
	void userPreferencesSaveTheUsersDetails() throws Exception
	{
		final UserPreferencesPanel panel = UserPreferencesPanel.instance();
		// Apply is clicked only once both the user data and the preference data have loaded their
		// user ids.
		waitFor(() -> panel.m_userData != null && panel.m_userData.m_userId != null && panel.m_userPreferenceData.m_userId != null);
		onEdt(() -> {
			panel.m_jtxtfirstName.setText("Ada");
			panel.m_jbutApply.doClick();
		});
		waitFor(() -> "Ada".equals(users().getUserData("admin").m_firstName));
		// The user's MO filter must be saved as an empty map.
		assertEquals(new HashMap(), users().getUserPreferenceData("admin").m_moFilter);
	}

	@Test
	void changePasswordSendsTheNewPassword() throws Exception
	{
		changeAdminPasswordFrom("admin");
	}

	@Test
	void changePasswordTakesACurrentPasswordEndingInASpace() throws Exception
	{
		// A current password ending in a space must be taken as typed, trailing space included.
		changeAdminPasswordFrom("admin1 ");
	}

	/** Stores current as admin's password, changes it to admin12 through Change Password, then restores "admin". */
	private void changeAdminPasswordFrom(final String current) throws Exception
	{
		final ChangePasswordPanel panel = ChangePasswordPanel.instance();
		waitFor(() -> panel.m_userData != null && panel.m_userData.m_oldPassword != null);
		UserData admin = users().getUserData("admin");
		// With m_isPasswordChanged set, editUser stores m_password, and the panel must see it as
		// the old password before anything is typed.
		admin.m_isPasswordChanged = true;
		try {
			admin.m_password = current;
			users().editUser(admin);
			waitFor(() -> current.equals(panel.m_userData.m_oldPassword));
			onEdt(() -> {
				panel.m_jpwdtxtoldPassword.setText(current);
				panel.m_jpwdtxtnewPassword.setText("admin12");
				panel.m_jpwdtxtConfirmPassword.setText("admin12");
				panel.setPassword();
			});
			// The new password must reach both the server and the panel's own copy.
			waitFor(() -> "admin12".equals(users().getUserData("admin").m_oldPassword));
			waitFor(() -> "admin12".equals(panel.m_userData.m_oldPassword));
		} finally {
			// The restore carries the server's current stored password as m_oldPassword and sets
			// m_password back to "admin".
			admin.m_oldPassword = users().getUserData("admin").m_oldPassword;
			admin.m_password = "admin";
			users().editUser(admin);
		}
	}

	@Test
	void changePasswordIsRefusedByTheServerForAWrongCurrentPassword() throws Exception
	{
		final ChangePasswordPanel panel = ChangePasswordPanel.instance();
		waitFor(() -> panel.m_userData != null && panel.m_userData.m_oldPassword != null);
		onEdt(() -> {
			// The panel's own copy of the old password is set to match the typed guess, so the
			// refusal can only come from the server.
			panel.m_userData.m_oldPassword = "guess12";
			panel.m_jpwdtxtoldPassword.setText("guess12");
			panel.m_jpwdtxtnewPassword.setText("admin12");
			panel.m_jpwdtxtConfirmPassword.setText("admin12");
			panel.setPassword();
		});
		// String.valueOf turns a null label text into "null", so contains never fails on null.
		waitFor(() -> String.valueOf(((JLabel) StandIn.field(panel, "m_jlblStatus")).getText()).contains("incorrect"));
		// The refused change must leave admin's stored password as it was.
		assertEquals("admin", users().getUserData("admin").m_oldPassword);
	}
}
