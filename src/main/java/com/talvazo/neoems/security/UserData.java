package com.talvazo.neoems.security;

import java.io.Serializable;
import java.util.Date;

/**
 * The personal details and password of a user. m_password carries a new password, sent with
 * m_isPasswordChanged set; m_oldPassword is the one currently in force, which a user's own change
 * sends as typed for the server to check.
 */
public class UserData implements Serializable
{
	public String m_userId;
	public String m_firstName;
	public String m_lastName;
	public String m_middleName;
	public String m_address;
	public String m_homePhone;
	public String m_workPhone;
	public String m_mobilePhone;
	public String m_mailId;
	public String m_password;
	public String m_oldPassword;
	public boolean m_isPasswordChanged;
	public Date m_passwordExpirationDate;
}
