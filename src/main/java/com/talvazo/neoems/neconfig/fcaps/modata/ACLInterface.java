/*
 * Serializable record of one ACL applied to one interface, held in public string fields; toString
 * prints all five as name=value pairs.
 */
package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * An ACL applied to an interface.
 */
public class ACLInterface implements Serializable
{
	public String m_aclName;
	public String m_interfaceName;
	public String m_log;
	public String m_trafficPattern;
	public String m_policyStatus;

	public String toString()
	{
		return "ACL=" + m_aclName + ", interface=" + m_interfaceName + ", log=" + m_log
			+ ", traffic=" + m_trafficPattern + ", policy=" + m_policyStatus;
	}
}
