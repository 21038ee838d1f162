// Part of the stand-in EMS server (not the real one): users, user groups, privileges and access lists.
package emsserver;

import com.talvazo.neoems.neconfig.common.RSClientMessage;
import com.talvazo.neoems.security.AccessListData;
import com.talvazo.neoems.security.GroupData;
import com.talvazo.neoems.security.GroupIntf;
import com.talvazo.neoems.security.SecurityIntf;
import com.talvazo.neoems.security.UserAccessListData;
import com.talvazo.neoems.security.UserAccountData;
import com.talvazo.neoems.security.UserData;
import com.talvazo.neoems.security.UserIntf;
import com.talvazo.neoems.security.UserPreferenceData;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.ejb.EJBException;

/**
 * The account store's remote side, over Accounts. Each change is pushed as the screens observe it:
 * users as type 9 (key user id, UserAccountData), groups as type 10 (key group id, GroupData),
 * access lists as type 25 (key list id, AccessListData). A logged-in user who is deleted or
 * disabled gets RS message 2700 with code 2701 and the list of user names, which ends the session.
 * A refused request throws an EJBException whose message the client shows.
 */
public class SecurityBean extends Bean implements SecurityIntf, UserIntf, GroupIntf
{
	public static final int USER = 9, GROUP = 10, ACCESS_LIST = 25;
	public static final int SESSION_CONTROL = 2700, SESSIONS_TERMINATED = 2701;

	private final Store m_store;
	private final Accounts m_accounts;

	public SecurityBean(EmsServer server)
	{
		m_store = server.store();
		m_accounts = server.accounts();
	}

	public UserIntf getUserIntf() throws RemoteException
	{
		return (UserIntf) stub();
	}

	public GroupIntf getGroupIntf() throws RemoteException
	{
		return (GroupIntf) stub();
	}

	private UserAccountData user(String userId)
	{
		UserAccountData user = (UserAccountData) m_accounts.m_users.get(userId);
		if (user == null)
			throw new EJBException("User does not exist : " + userId);
		return user;
	}

	private GroupData group(String groupId)
	{
		GroupData group = (GroupData) m_accounts.m_groups.get(groupId);
		if (group == null)
			throw new EJBException("UserGroup does not exist : " + groupId);
		return group;
	}

	private AccessListData accessList(String aclId)
	{
		AccessListData acl = (AccessListData) m_accounts.m_acls.get(aclId);
		if (acl == null)
			throw new EJBException("AccessList does not exist : " + aclId);
		return acl;
	}

	private static Vector vector(Vector v)
	{
		return (v == null) ? new Vector() : new Vector(v);
	}

	// users

	public synchronized void createUser(UserAccountData data)
	{
		if (data.m_userId == null || data.m_userId.trim().length() == 0)
			throw new EJBException("Please enter UserID");
		for (Iterator i = m_accounts.m_users.keySet().iterator(); i.hasNext();) {
			if (((String) i.next()).equalsIgnoreCase(data.m_userId))
				throw new EJBException("user " + data.m_userId + " already exists");
		}
		Vector groups = vector(data.m_userGroups);
		for (int i = 0; i < groups.size(); i++)
			group((String) groups.get(i));
		data.m_userGroups = new Vector();
		data.m_oldPassword = data.m_password;
		data.m_accountActivationDate = new Date();
		m_accounts.m_users.put(data.m_userId, data);
		setGroups(data, groups);
		m_store.push(USER, Store.ADD, data.m_userId, data);
	}

	public Vector getAllUsers()
	{
		return new Vector(m_accounts.m_users.keySet());
	}

	/** Whether the user is a member of admingroup. */
	public boolean isAdminPrivilegedUser(String userId)
	{
		UserAccountData user = (UserAccountData) m_accounts.m_users.get(userId);
		return user != null && user.m_userGroups.contains(Accounts.ADMIN_GROUP);
	}

	public UserData getUserData(String userId)
	{
		return user(userId);
	}

	public UserAccountData getUserAccountData(String userId)
	{
		return user(userId);
	}

	public UserPreferenceData getUserPreferenceData(String userId)
	{
		user(userId);
		UserPreferenceData data = (UserPreferenceData) m_accounts.m_preferences.get(userId);
		if (data == null) {
			data = new UserPreferenceData();
			data.m_userId = userId;
			data.m_moFilter = new HashMap();
		}
		return data;
	}

	/**
	 * The managed objects of the access lists of the user's groups, merged: domain > subnet > NE
	 * names, where an empty map or list grants all below it.
	 */
	public synchronized UserAccessListData getUserAccessListData(String userId)
	{
		HashMap access = new HashMap();
		Vector groups = user(userId).m_userGroups;
		for (int i = 0; i < groups.size(); i++) {
			GroupData group = (GroupData) m_accounts.m_groups.get(groups.get(i));
			for (int j = 0; group != null && j < group.m_acls.size(); j++) {
				AccessListData acl = (AccessListData) m_accounts.m_acls.get(group.m_acls.get(j));
				if (acl != null && acl.m_mos != null)
					merge(access, acl.m_mos);
			}
		}
		UserAccessListData data = new UserAccessListData();
		data.m_moAccess = access;
		return data;
	}

	private static void merge(HashMap access, HashMap mos)
	{
		for (Iterator d = mos.entrySet().iterator(); d.hasNext();) {
			Map.Entry domain = (Map.Entry) d.next();
			HashMap subnets = (domain.getValue() == null) ? new HashMap() : (HashMap) domain.getValue();
			HashMap known = (HashMap) access.get(domain.getKey());
			if (known == null)
				access.put(domain.getKey(), known = new HashMap());
			else if (known.isEmpty())
				continue;
			if (subnets.isEmpty()) {
				known.clear();
				continue;
			}
			for (Iterator s = subnets.entrySet().iterator(); s.hasNext();) {
				Map.Entry subnet = (Map.Entry) s.next();
				Vector nes = vector((Vector) subnet.getValue());
				Vector knownNes = (Vector) known.get(subnet.getKey());
				if (knownNes == null)
					known.put(subnet.getKey(), nes);
				else if (nes.isEmpty())
					knownNes.clear();
				else if (!knownNes.isEmpty()) {
					for (int i = 0; i < nes.size(); i++) {
						if (!knownNes.contains(nes.get(i)))
							knownNes.add(nes.get(i));
					}
				}
			}
		}
	}

	/** Personal details, password expiration and, when m_isPasswordChanged, the new password. */
	private static void setUserData(UserData user, UserData data)
	{
		user.m_firstName = data.m_firstName;
		user.m_lastName = data.m_lastName;
		user.m_middleName = data.m_middleName;
		user.m_address = data.m_address;
		user.m_homePhone = data.m_homePhone;
		user.m_workPhone = data.m_workPhone;
		user.m_mobilePhone = data.m_mobilePhone;
		user.m_mailId = data.m_mailId;
		user.m_passwordExpirationDate = data.m_passwordExpirationDate;
		if (data.m_isPasswordChanged) {
			user.m_password = data.m_password;
			user.m_oldPassword = data.m_password;
		}
	}

	/** A user's own edit: a new password is taken only with the current one in m_oldPassword. */
	public synchronized void editUser(UserData data)
	{
		UserAccountData user = user(data.m_userId);
		if (data.m_isPasswordChanged && !user.m_password.equals(data.m_oldPassword))
			throw new EJBException("Current Password is incorrect");
		setUserData(user, data);
		m_store.push(USER, Store.MODIFY, user.m_userId, user);
	}

	public synchronized void editUser(UserAccountData data)
	{
		UserAccountData user = user(data.m_userId);
		Vector groups = vector(data.m_userGroups);
		for (int i = 0; i < groups.size(); i++)
			group((String) groups.get(i));
		boolean disabled = user.m_enabled && !data.m_enabled;
		setUserData(user, data);
		user.m_enabled = data.m_enabled;
		user.m_accountExpirationDate = data.m_accountExpirationDate;
		setGroups(user, groups);
		m_store.push(USER, Store.MODIFY, user.m_userId, user);
		if (disabled)
			terminateSessions(user.m_userId);
	}

	public synchronized void editUser(UserData data, UserPreferenceData preferenceData)
	{
		editUser(data);
		m_accounts.m_preferences.put(data.m_userId, preferenceData);
	}

	public synchronized void removeUser(String userId)
	{
		UserAccountData user = user(userId);
		if (userId.equals("admin"))
			throw new EJBException("admin user can not be deleted");
		setGroups(user, new Vector());
		m_accounts.m_users.remove(userId);
		m_accounts.m_preferences.remove(userId);
		m_store.push(USER, Store.DELETE, userId, user);
		terminateSessions(userId);
	}

	public Vector getLoggedInUsers()
	{
		return m_store.users();
	}

	/**
	 * Sends 2700/2701 with the user's name to the user's sessions. The client answers with a
	 * dialog before it quits, so this does not wait for it.
	 */
	private void terminateSessions(final String userId)
	{
		final Vector sessions = new Vector();
		for (Iterator i = m_store.sessions().iterator(); i.hasNext();) {
			Session session = (Session) i.next();
			if (session.getUserName().equals(userId))
				sessions.add(session);
		}
		if (sessions.isEmpty())
			return;
		final Vector names = new Vector();
		names.add(userId);
		new Thread("Terminate " + userId) {
			public void run()
			{
				for (int i = 0; i < sessions.size(); i++)
					((Session) sessions.get(i)).send(new RSClientMessage(SESSION_CONTROL, SESSIONS_TERMINATED, userId, names));
			}
		}.start();
	}

	/** Makes the user a member of exactly these groups, pushing each group that changes. */
	private void setGroups(UserAccountData user, Vector groups)
	{
		Vector old = vector(user.m_userGroups);
		user.m_userGroups = groups;
		for (Iterator i = m_accounts.m_groups.values().iterator(); i.hasNext();) {
			GroupData group = (GroupData) i.next();
			boolean member = groups.contains(group.m_groupId);
			if (member == old.contains(group.m_groupId))
				continue;
			if (member)
				group.m_groupUsers.add(user.m_userId);
			else
				group.m_groupUsers.remove(user.m_userId);
			m_store.push(GROUP, Store.MODIFY, group.m_groupId, group);
		}
	}

	// groups

	public Vector getAllGroups()
	{
		return new Vector(m_accounts.m_groups.keySet());
	}

	public GroupData getGroupData(String groupId)
	{
		return group(groupId);
	}

	public synchronized void createGroup(GroupData data)
	{
		if (data.m_groupId == null || data.m_groupId.trim().length() == 0)
			throw new EJBException("Please enter the group name");
		if (m_accounts.m_groups.containsKey(data.m_groupId))
			throw new EJBException("usergroup " + data.m_groupId + " already exists");
		Vector users = vector(data.m_groupUsers);
		for (int i = 0; i < users.size(); i++)
			user((String) users.get(i));
		data.m_groupUsers = new Vector();
		data.m_privilegeIds = vector(data.m_privilegeIds);
		data.m_acls = vector(data.m_acls);
		m_accounts.m_groups.put(data.m_groupId, data);
		setUsers(data, users);
		m_store.push(GROUP, Store.ADD, data.m_groupId, data);
	}

	public synchronized void editGroup(GroupData data)
	{
		GroupData group = group(data.m_groupId);
		Vector users = vector(data.m_groupUsers);
		for (int i = 0; i < users.size(); i++)
			user((String) users.get(i));
		group.m_description = data.m_description;
		group.m_enabled = data.m_enabled;
		group.m_privilegeIds = vector(data.m_privilegeIds);
		group.m_acls = vector(data.m_acls);
		setUsers(group, users);
		m_store.push(GROUP, Store.MODIFY, group.m_groupId, group);
	}

	public synchronized void removeGroup(String groupId)
	{
		GroupData group = group(groupId);
		if (groupId.equals(Accounts.ADMIN_GROUP))
			throw new EJBException(groupId + " can not be deleted");
		setUsers(group, new Vector());
		m_accounts.m_groups.remove(groupId);
		m_store.push(GROUP, Store.DELETE, groupId, group);
	}

	/** Makes these users exactly the group's members, pushing each user that changes. */
	private void setUsers(GroupData group, Vector users)
	{
		Vector old = group.m_groupUsers;
		group.m_groupUsers = users;
		for (Iterator i = m_accounts.m_users.values().iterator(); i.hasNext();) {
			UserAccountData user = (UserAccountData) i.next();
			boolean member = users.contains(user.m_userId);
			if (member == old.contains(user.m_userId))
				continue;
			if (member)
				user.m_userGroups.add(group.m_groupId);
			else
				user.m_userGroups.remove(group.m_groupId);
			m_store.push(USER, Store.MODIFY, user.m_userId, user);
		}
	}

	/** The privilege ids, "0" to "137". */
	public Vector getAllPrivileges()
	{
		Vector privileges = new Vector();
		for (int i = 0; i < Accounts.PRIVILEGE_COUNT; i++)
			privileges.add(String.valueOf(i));
		return privileges;
	}

	// access lists

	public Vector getAllAcls()
	{
		return new Vector(m_accounts.m_acls.keySet());
	}

	public AccessListData getAccessListData(String aclId)
	{
		return accessList(aclId);
	}

	public synchronized void createAccessList(AccessListData data)
	{
		if (data.m_aclId == null || data.m_aclId.trim().length() == 0)
			throw new EJBException("Please enter AccessList name");
		for (Iterator i = m_accounts.m_acls.keySet().iterator(); i.hasNext();) {
			if (((String) i.next()).equalsIgnoreCase(data.m_aclId))
				throw new EJBException(data.m_aclId + " AccessList already exists");
		}
		m_accounts.m_acls.put(data.m_aclId, data);
		m_store.push(ACCESS_LIST, Store.ADD, data.m_aclId, data);
	}

	public synchronized void editAccessList(AccessListData data)
	{
		accessList(data.m_aclId).m_mos = data.m_mos;
		m_store.push(ACCESS_LIST, Store.MODIFY, data.m_aclId, accessList(data.m_aclId));
	}

	public synchronized void removeAccessList(String aclId)
	{
		AccessListData acl = accessList(aclId);
		m_accounts.m_acls.remove(aclId);
		for (Iterator i = m_accounts.m_groups.values().iterator(); i.hasNext();)
			((GroupData) i.next()).m_acls.remove(aclId);
		m_store.push(ACCESS_LIST, Store.DELETE, aclId, acl);
	}
}
