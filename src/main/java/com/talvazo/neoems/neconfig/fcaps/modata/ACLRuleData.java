package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * A new ACL rule as sent to the server: NE, ACL name, permit/deny restriction, protocol and the
 * protocol's parameters by name.
 */
public class ACLRuleData implements Serializable
{
	public String m_nEName;
	public String m_aclName;
	public String m_restriction;
	public String m_protocol;
	public Hashtable m_paramList;

	public String toString()
	{
		return "NE=" + m_nEName + ", ACL=" + m_aclName + ", restriction=" + m_restriction
			+ ", protocol=" + m_protocol + ", params=" + m_paramList;
	}
}
