package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * A layer 2 FEC of an NE: the egress LER and the customer and VLAN ids it matches (null when
 * not set).
 */
public class MplsLayerTwoFEC implements Serializable
{
	public String m_neName = null;
	public String m_egressLERName = null;
	public Short m_customerId = null;
	public Short m_VLanId = null;

	/**
	 * Throws IllegalArgumentException when no egress LER is given or an id is outside 1 to 32000.
	 */
	public void validate()
	{
		if (m_egressLERName == null || m_egressLERName.trim().length() == 0)
			throw new IllegalArgumentException("Egress LER must be selected");
		if (m_customerId != null && (m_customerId.shortValue() < 1 || m_customerId.shortValue() > 32000))
			throw new IllegalArgumentException("Customer id must be between 1 and 32000");
		if (m_VLanId != null && (m_VLanId.shortValue() < 1 || m_VLanId.shortValue() > 32000))
			throw new IllegalArgumentException("VLAN id must be between 1 and 32000");
	}
}
