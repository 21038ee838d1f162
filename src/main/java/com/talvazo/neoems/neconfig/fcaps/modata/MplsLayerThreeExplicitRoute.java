package com.talvazo.neoems.neconfig.fcaps.modata;

import com.talvazo.util.OrderedHashtable;

import java.io.Serializable;
import java.util.Vector;

/**
 * An explicit route of an NE. m_hopAddressList maps each hop address to its path type ("strict"
 * or "loose"), in hop order. The advanced fields start at the defaults of the route screen.
 */
public class MplsLayerThreeExplicitRoute implements Serializable
{
	public String m_neName = null;
	public String m_explicitRouteName = null;
	public OrderedHashtable m_hopAddressList = new OrderedHashtable();
	public Short m_maxHops = Short.valueOf((short) 1);
	public Vector m_includeAdminGroupNameList = new Vector();
	public Vector m_excludeAdminGroupNameList = new Vector();
	public Boolean m_isAdaptive = Boolean.FALSE;
	public Boolean m_isHotStandBy = Boolean.FALSE;
	public Boolean m_decrementTTL = Boolean.FALSE;
	public Boolean m_recordRoute = Boolean.FALSE;
	public Boolean m_classOfService = Boolean.FALSE;
	public Short m_preference = Short.valueOf((short) 7);
	public Short m_retryInterval = Short.valueOf((short) 15);
	public Short m_retryLimit = Short.valueOf((short) 5000);
	public Integer m_bandwidth = Integer.valueOf(0);
	public Short m_hopLimit = Short.valueOf((short) 1);
	public Short m_metric = Short.valueOf((short) 1);
	public Short m_mtu = Short.valueOf((short) 1500);

	/**
	 * Throws IllegalArgumentException when the name is empty, there is no hop, or the maximum hop
	 * count is missing or outside 1 to 255.
	 */
	public void validate()
	{
		if (m_explicitRouteName == null || m_explicitRouteName.trim().length() == 0)
			throw new IllegalArgumentException("Path name cannot be empty");
		if (m_hopAddressList == null || m_hopAddressList.size() == 0)
			throw new IllegalArgumentException("At least one hop must be added");
		if (m_maxHops == null || m_maxHops.shortValue() < 1 || m_maxHops.shortValue() > 255)
			throw new IllegalArgumentException("Max hops must be between 1 and 255");
	}
}
