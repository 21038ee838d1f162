package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * Identifier of a VLAN (its name) together with the text the NE returned for the operation, which
 * the VLAN screen shows in its status line when it is not empty. Equality is by VLAN name.
 */
public class RSVlanKey implements Serializable
{
	public String m_objectIdentifier = null;
	public String m_responseString = "";

	public RSVlanKey(String vlanName, String responseString)
	{
		m_objectIdentifier = vlanName;
		m_responseString = responseString == null ? "" : responseString;
	}

	public String getResponseString()
	{
		return m_responseString;
	}

	public boolean equals(Object obj)
	{
		return obj instanceof RSVlanKey && RSObjectKey.same(m_objectIdentifier, ((RSVlanKey) obj).m_objectIdentifier);
	}

	public int hashCode()
	{
		return m_objectIdentifier == null ? 0 : m_objectIdentifier.hashCode();
	}

	public String toString()
	{
		return m_objectIdentifier;
	}
}
