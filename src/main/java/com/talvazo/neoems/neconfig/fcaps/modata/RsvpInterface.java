package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * An RSVP interface of an NE with its profile. The authentication method and key are empty
 * unless message authentication is used.
 */
public class RsvpInterface implements Serializable
{
	public String m_neName = null;
	public String m_rsvpInterfaceName = null;
	public Integer m_rsvpInterfaceProfileId = Integer.valueOf(0);
	public RsvpInterfaceProfile m_rsvpInterfaceProfile = null;
	public String m_authenticationMethod = "";
	public String m_authenticationKey = "";

	/**
	 * Throws IllegalArgumentException when no interface or profile is given, or authentication is
	 * enabled without a method and key.
	 */
	public void validate()
	{
		if (m_rsvpInterfaceName == null || m_rsvpInterfaceName.length() == 0)
			throw new IllegalArgumentException("An interface must be selected");
		if (m_rsvpInterfaceProfile == null)
			throw new IllegalArgumentException("Interface profile is missing");
		if (Boolean.TRUE.equals(m_rsvpInterfaceProfile.m_msgAuthentication)
			&& (m_authenticationMethod == null || m_authenticationMethod.length() == 0
				|| m_authenticationKey == null || m_authenticationKey.length() == 0))
			throw new IllegalArgumentException("Authentication key cannot be empty");
	}
}
