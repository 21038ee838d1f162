package com.talvazo.neoems.security;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The managed objects a user may access, merged from the access lists of the user's groups.
 */
public class UserAccessListData implements Serializable
{
	public HashMap m_moAccess;
}
