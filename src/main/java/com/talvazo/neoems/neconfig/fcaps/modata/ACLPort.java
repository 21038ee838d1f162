/*
 * Holds one ACL bound to a port as public serializable fields, which toString prints as one
 * labelled line.
 */
package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * An ACL applied to a port.
 */
public class ACLPort implements Serializable
{
	public String m_aclName;
	public String m_port;
	public String m_log;
	public String m_trafficPattern;
	public String m_policyStatus;

	public String toString()
	{
		// A null field prints as the text null.
		return "ACL=" + m_aclName + ", port=" + m_port + ", log=" + m_log
			+ ", traffic=" + m_trafficPattern + ", policy=" + m_policyStatus;
	}
}
