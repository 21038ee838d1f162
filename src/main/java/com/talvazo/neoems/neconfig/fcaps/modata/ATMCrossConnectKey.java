package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;
import java.util.Objects;

/**
 * Key of a cross connect of one NE: its two VC ids. Used as the key of the cross connect tables.
 */
public class ATMCrossConnectKey implements Serializable
{
	public String m_aEndVCId;
	public String m_zEndVCId;

	public ATMCrossConnectKey(String aEndVCId, String zEndVCId)
	{
		m_aEndVCId = aEndVCId;
		m_zEndVCId = zEndVCId;
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof ATMCrossConnectKey))
			return false;
		ATMCrossConnectKey other = (ATMCrossConnectKey) obj;
		return Objects.equals(m_aEndVCId, other.m_aEndVCId) && Objects.equals(m_zEndVCId, other.m_zEndVCId);
	}

	public int hashCode()
	{
		return Objects.hash(m_aEndVCId, m_zEndVCId);
	}
}
