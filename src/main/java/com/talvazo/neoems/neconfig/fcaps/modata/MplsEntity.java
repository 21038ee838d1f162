package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * The MPLS settings of an NE.
 */
public class MplsEntity implements Serializable
{
	public String m_neName = null;
	public String m_routerId = null;
	public boolean m_rsvpState = false;
	public boolean m_ldpState = false;
	public Integer m_maxGlobalLabel = null;
	public Boolean m_propagateTTL = Boolean.TRUE;
	public Boolean m_dropZeroTTL = Boolean.FALSE;

	/**
	 * Throws IllegalArgumentException when the maximum global label count is missing or outside
	 * 17 to 8000.
	 */
	public void validate()
	{
		if (m_maxGlobalLabel == null)
			throw new IllegalArgumentException("Max global labels cannot be empty");
		if (m_maxGlobalLabel.intValue() < 17 || m_maxGlobalLabel.intValue() > 8000)
			throw new IllegalArgumentException("Max global labels must be between 17 and 8000");
	}
}
