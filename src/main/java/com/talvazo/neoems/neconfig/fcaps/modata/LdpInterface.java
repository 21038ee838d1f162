package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * An interface with LDP configured, and its profile.
 */
public class LdpInterface implements Serializable
{
	public String m_neName;
	public String m_ldpInterfaceName;
	public LdpInterfaceProfile m_ldpInterfaceProfile;
}
