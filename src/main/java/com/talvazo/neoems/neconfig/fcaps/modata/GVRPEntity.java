package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * The GVRP settings of one port: applicant status, forbidden (register mode) and the GVRP status
 * ("enabled" or "disabled").
 */
public class GVRPEntity implements Serializable
{
	public String m_portName;
	public boolean m_applicantStatus;
	public boolean m_forbidden;
	public String m_gvrpStatus;

	public boolean getApplicantStatus()
	{
		return m_applicantStatus;
	}
}
