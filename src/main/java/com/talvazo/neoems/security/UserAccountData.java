package com.talvazo.neoems.security;

import java.util.Date;
import java.util.Vector;

/**
 * A user's account as the administrator sees it: the user data plus groups, status, dates and
 * session figures. The last login and logoff times are text in the form "MMM d, ''yy HH:mm:ss".
 */
public class UserAccountData extends UserData
{
	public Vector m_userGroups;
	public boolean m_enabled;
	public Date m_accountExpirationDate;
	public Date m_accountActivationDate;
	public Date m_firstLoginDate;
	public String m_lastLoginDateAndTime;
	public String m_lastLogOffDateAndTime;
	public int m_noOfLoginSessions;
}
