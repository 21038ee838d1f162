package com.talvazo.neoems.security;

import java.io.Serializable;
import java.util.Vector;

/**
 * A user group: its members, the privilege ids it grants and its access lists (all Vectors of
 * Strings).
 */
public class GroupData implements Serializable
{
	public String m_groupId;
	public String m_description;
	public boolean m_enabled;
	public Vector m_groupUsers;
	public Vector m_privilegeIds;
	public Vector m_acls;
}
