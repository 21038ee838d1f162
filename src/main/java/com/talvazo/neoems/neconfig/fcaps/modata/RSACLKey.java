package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * Identifier of an ACL or of a part of one: m_objectIdentifier is the ACL name, m_subObjectIdentifier
 * the rule number, interface, port or service name within it (or the ACL name for whole-ACL events).
 */
public class RSACLKey implements Serializable
{
	public String m_objectIdentifier = null;
	public String m_subObjectIdentifier = null;

	public RSACLKey(String objectIdentifier, String subObjectIdentifier)
	{
		m_objectIdentifier = objectIdentifier;
		m_subObjectIdentifier = subObjectIdentifier;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (!(obj instanceof RSACLKey))
			return false;
		RSACLKey other = (RSACLKey) obj;
		return RSObjectKey.same(m_objectIdentifier, other.m_objectIdentifier)
			&& RSObjectKey.same(m_subObjectIdentifier, other.m_subObjectIdentifier);
	}

	public int hashCode()
	{
		return 31 * (m_objectIdentifier == null ? 0 : m_objectIdentifier.hashCode())
			+ (m_subObjectIdentifier == null ? 0 : m_subObjectIdentifier.hashCode());
	}

	public String toString()
	{
		return m_objectIdentifier + "/" + m_subObjectIdentifier;
	}
}
