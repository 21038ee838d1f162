// Part of the stand-in EMS server (not the real one): its account store.
package emsserver;

import com.talvazo.neoems.security.GroupData;
import com.talvazo.neoems.security.SecurityWarning;
import com.talvazo.neoems.security.UserAccountData;
import com.talvazo.neoems.shared.OperationFailedException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Users, groups and access lists. It starts with one administrator, "admin" with password
 * "admin", in the group "admingroup" that holds every privilege. A group keeps its privilege ids
 * as Strings, as the group screens read them.
 */
public class Accounts
{
	/** The privilege ids that the client checks, 0 to 137. */
	public static final int PRIVILEGE_COUNT = 138;
	private static final long WEEK = 7L * 24 * 3600 * 1000;
	public static final String ADMIN_GROUP = "admingroup";

	public final Hashtable m_users = new Hashtable();
	public final Hashtable m_groups = new Hashtable();
	public final Hashtable m_acls = new Hashtable();
	public final Hashtable m_preferences = new Hashtable();

	public Accounts()
	{
		UserAccountData admin = new UserAccountData();
		admin.m_userId = "admin";
		admin.m_password = "admin";
		admin.m_oldPassword = admin.m_password;
		admin.m_enabled = true;
		admin.m_accountActivationDate = new Date();
		// UserPreferencesPanel shows the date of every user; the admin's is never edited
		admin.m_passwordExpirationDate = new Date(System.currentTimeMillis() + 365 * 24 * 3600 * 1000L);
		admin.m_userGroups = new Vector();
		admin.m_userGroups.add(ADMIN_GROUP);
		m_users.put(admin.m_userId, admin);
		GroupData group = new GroupData();
		group.m_groupId = ADMIN_GROUP;
		group.m_description = "All privileges";
		group.m_enabled = true;
		group.m_groupUsers = new Vector();
		group.m_groupUsers.add(admin.m_userId);
		group.m_privilegeIds = new Vector();
		for (int i = 0; i < PRIVILEGE_COUNT; i++)
			group.m_privilegeIds.add(String.valueOf(i));
		group.m_acls = new Vector();
		m_groups.put(group.m_groupId, group);
	}

	public static String now()
	{
		return new SimpleDateFormat("MMM d, ''yy HH:mm:ss").format(new Date());
	}

	/** Checks the user's password and account; the message of a refusal is shown to the user. */
	public synchronized UserAccountData login(String userId, String password) throws OperationFailedException
	{
		UserAccountData user = (UserAccountData) m_users.get(userId);
		if (user == null || password == null || !password.equals(user.m_password))
			throw new OperationFailedException("Login ERROR : Invalid User Name or Password");
		if (!user.m_enabled)
			throw new OperationFailedException("Login ERROR : User Account is Disabled");
		Date today = new Date();
		if (user.m_accountExpirationDate != null && user.m_accountExpirationDate.before(today))
			throw new OperationFailedException("Login ERROR : User Account has Expired");
		if (user.m_firstLoginDate == null)
			user.m_firstLoginDate = today;
		user.m_noOfLoginSessions++;
		return user;
	}

	public synchronized void logout(String userId)
	{
		UserAccountData user = (UserAccountData) m_users.get(userId);
		if (user != null) {
			user.m_lastLogOffDateAndTime = now();
			user.m_noOfLoginSessions--;
		}
	}

	/** The privileges (Integer) of the enabled groups that the user belongs to. */
	public synchronized Vector getPrivileges(String userId)
	{
		Vector privileges = new Vector();
		UserAccountData user = (UserAccountData) m_users.get(userId);
		if (user == null || user.m_userGroups == null)
			return privileges;
		for (int i = 0; i < user.m_userGroups.size(); i++) {
			GroupData group = (GroupData) m_groups.get(user.m_userGroups.elementAt(i));
			if (group == null || !group.m_enabled || group.m_privilegeIds == null)
				continue;
			for (int j = 0; j < group.m_privilegeIds.size(); j++) {
				Integer id = Integer.valueOf(group.m_privilegeIds.elementAt(j).toString());
				if (!privileges.contains(id))
					privileges.add(id);
			}
		}
		return privileges;
	}

	/** A warning when the user's password expires within a week. */
	public synchronized Vector getSecurityWarnings(String userId)
	{
		Vector warnings = new Vector();
		UserAccountData user = (UserAccountData) m_users.get(userId);
		Date expires = (user == null) ? null : user.m_passwordExpirationDate;
		if (expires != null && expires.getTime() - System.currentTimeMillis() < WEEK)
			warnings.add("Your password expires on " + expires + ", please change it");
		return warnings;
	}

	/** The user's previous login and logoff; the login of this session is recorded after it is read. */
	public synchronized Warning getSecurityWarning(String userId)
	{
		UserAccountData user = (UserAccountData) m_users.get(userId);
		return new Warning(user.m_lastLoginDateAndTime, user.m_lastLogOffDateAndTime);
	}

	public synchronized void recordLogin(String userId)
	{
		((UserAccountData) m_users.get(userId)).m_lastLoginDateAndTime = now();
	}

	public static class Warning extends Bean implements SecurityWarning
	{
		private final String m_lastLogin;
		private final String m_lastLogOff;

		Warning(String lastLogin, String lastLogOff)
		{
			m_lastLogin = lastLogin;
			m_lastLogOff = lastLogOff;
		}

		public String getLastLoginDateAndTime()
		{
			return m_lastLogin;
		}

		public String getLastLogOffDateAndTime()
		{
			return m_lastLogOff;
		}
	}
}
