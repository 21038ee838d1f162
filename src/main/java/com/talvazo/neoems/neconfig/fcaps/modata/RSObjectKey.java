package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * Key of a managed object on one NE: the NE name and the object's own identifier (a String, a
 * number or a nested key such as RSACLKey, RSVlanKey or VCGroupKey). Sent as the key of client
 * messages.
 */
public class RSObjectKey implements Serializable
{
	public String m_neName = null;
	public Object m_objectIdentifier = null;

	public RSObjectKey(String neName, Object objectIdentifier)
	{
		m_neName = neName;
		m_objectIdentifier = objectIdentifier;
	}

	public String getNEName()
	{
		return m_neName;
	}

	public Object getObjectIdentifier()
	{
		return m_objectIdentifier;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (!(obj instanceof RSObjectKey))
			return false;
		RSObjectKey other = (RSObjectKey) obj;
		return same(m_neName, other.m_neName) && same(m_objectIdentifier, other.m_objectIdentifier);
	}

	public int hashCode()
	{
		return 31 * (m_neName == null ? 0 : m_neName.hashCode())
			+ (m_objectIdentifier == null ? 0 : m_objectIdentifier.hashCode());
	}

	public String toString()
	{
		return m_neName + ":" + m_objectIdentifier;
	}

	static boolean same(Object a, Object b)
	{
		return a == null ? b == null : a.equals(b);
	}
}
