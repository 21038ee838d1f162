/*
 * Holds one ACL bound to a service as public serializable fields, which toString prints as one
 * labelled line.
 */
package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * An ACL applied to a service.
 */
public class ACLService implements Serializable
{
	public String m_aclName;
	public String m_serviceName;
	public String m_log;

	public String toString()
	{
		return "ACL=" + m_aclName + ", service=" + m_serviceName + ", log=" + m_log;
	}
}
