package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * The LACP aggregator settings of a smart trunk.
 */
public class LACPAggregator implements Serializable
{
	public String m_neName;
	public String m_smartTrunkName;
	public String m_portType;
	public Integer m_actorKey;
	public Integer m_partnerKey;
	public Integer m_partnerSystemPriority;
	public String m_partnerSystemId;
	public Boolean m_individual;
}
