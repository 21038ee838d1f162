package com.talvazo.neoems.client.useradmin;

import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.security.UserAccountData;
import com.talvazo.neoems.security.UserIntf;

import java.awt.Dimension;
import java.util.Vector;

/**
 * Read-only list of the users that have a session on the server, with the time of their current
 * login and their number of sessions. Refresh reads it again.
 */
public class LoggedInUsersPanel extends ServerListPanel
{
	private static LoggedInUsersPanel m_loggedInUsersPanel;

	private LoggedInUsersPanel()
	{
		super("Logged In Users", new Object[] {"User Id", "Login Time", "Sessions"}, new Dimension(450, 300));
	}

	public static LoggedInUsersPanel instance()
	{
		if (m_loggedInUsersPanel == null)
			m_loggedInUsersPanel = new LoggedInUsersPanel();
		return m_loggedInUsersPanel;
	}

	Vector readRows() throws Exception
	{
		Vector rows = new Vector();
		UserIntf userIntf = ServerBroker.instance().getSecurityIntf().getUserIntf();
		Vector users = userIntf.getLoggedInUsers();
		for (int i = 0; i < users.size(); i++) {
			UserAccountData data = userIntf.getUserAccountData((String) users.get(i));
			Vector row = new Vector();
			row.add(data.m_userId);
			row.add(data.m_lastLoginDateAndTime);
			row.add(Integer.valueOf(data.m_noOfLoginSessions));
			rows.add(row);
		}
		return rows;
	}

	public void processCleanUp()
	{
		m_loggedInUsersPanel = null;
	}
}
