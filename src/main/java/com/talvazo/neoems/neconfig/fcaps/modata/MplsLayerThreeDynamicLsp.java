/*
 * Describes one dynamic layer 3 LSP as public serializable fields, whose defaults form a ready set
 * of advanced values. Callers fill the fields, then call validate. Validate stops at the first
 * failed check and throws an IllegalArgumentException with a message for the user. It checks the
 * name, then the egress LER, then the primary route, then nulls, then ranges.
 */
package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;
import java.util.Vector;

/**
 * A dynamic layer 3 LSP from this NE (the ingress) to an egress LER. The Vector fields hold names:
 * filtering policies (L3 FECs), secondary explicit routes and admin groups.
 */
public class MplsLayerThreeDynamicLsp implements Serializable
{
	/**
	 * Codes held in m_signallingProtocol; RSVP is the default.
	 */
	public static final short RSVP = 1;
	public static final short LDP = 2;

	/**
	 * Codes held in m_pathType; HOP_BY_HOP is the default.
	 */
	public static final short HOP_BY_HOP = 1;
	public static final short EXPLICIT_ROUTE = 2;
	public static final short CONSTRAINED = 3;

	public String m_neName = null;
	public String m_lspName = null;
	public String m_lspState = "";
	/**
	 * Starts empty, so validate rejects a new object until an egress LER is set.
	 */
	public String m_egressLERName = "";
	public Vector m_filteringPolicyName = new Vector();
	public Short m_signallingProtocol = Short.valueOf(RSVP);
	public Short m_pathType = Short.valueOf(HOP_BY_HOP);
	public String m_primaryERName = "";
	public Vector m_secERNameList = new Vector();
	public Vector m_includeAdminGroupNameList = new Vector();
	public Vector m_excludeAdminGroupNameList = new Vector();
	public Boolean m_isAdaptive = Boolean.FALSE;
	public Boolean m_isHotStandBy = Boolean.FALSE;
	public Boolean m_decrementTTL = Boolean.FALSE;
	public Boolean m_recordRoute = Boolean.FALSE;
	public Boolean m_classOfService = Boolean.FALSE;
	/**
	 * The defaults lie inside the ranges validate enforces: preference 7 is within 0 to 255, retry
	 * interval 15 within 0 to 600, and retry limit 5000 within 0 to 10000.
	 */
	public Short m_preference = Short.valueOf((short) 7);
	public Short m_retryInterval = Short.valueOf((short) 15);
	public Short m_retryLimit = Short.valueOf((short) 5000);
	public Integer m_bandwidth = Integer.valueOf(0);
	public Short m_hopLimit = Short.valueOf((short) 0);
	public Short m_metric = Short.valueOf((short) 1);
	public Short m_mtu = Short.valueOf((short) 1500);

	/**
	 * Throws IllegalArgumentException, with a message for the user, when a required value is
	 * missing or a value is out of range.
	 */
	public void validate()
	{
		// The trim makes validate reject a name of only blanks, such as three spaces.
		if (m_lspName == null || m_lspName.trim().length() == 0)
			throw new IllegalArgumentException("LSP name cannot be empty");
		if (m_egressLERName == null || m_egressLERName.trim().length() == 0)
			throw new IllegalArgumentException("Egress LER must be selected");
		// Only EXPLICIT_ROUTE needs a primary route. m_pathType is unboxed with no null check, so
		// it must be set.
		if (m_pathType.shortValue() == EXPLICIT_ROUTE && (m_primaryERName == null || m_primaryERName.length() == 0))
			throw new IllegalArgumentException("A primary explicit route must be selected");
		// Runs before the range checks, which unbox these values. Metric and MTU get only this
		// null check.
		if (m_preference == null || m_retryInterval == null || m_retryLimit == null || m_bandwidth == null
			|| m_hopLimit == null || m_metric == null || m_mtu == null)
			throw new IllegalArgumentException("Advanced values cannot be empty");
		if (m_preference.shortValue() < 0 || m_preference.shortValue() > 255)
			throw new IllegalArgumentException("Preference must be between 0 and 255");
		if (m_retryInterval.shortValue() < 0 || m_retryInterval.shortValue() > 600)
			throw new IllegalArgumentException("Retry interval must be between 0 and 600");
		if (m_retryLimit.shortValue() < 0 || m_retryLimit.shortValue() > 10000)
			throw new IllegalArgumentException("Retry limit must be between 0 and 10000");
		if (m_bandwidth.intValue() < 0 || m_bandwidth.intValue() > 1000000000)
			throw new IllegalArgumentException("Bandwidth must be between 0 and 1000000000");
		if (m_hopLimit.shortValue() < 0 || m_hopLimit.shortValue() > 255)
			throw new IllegalArgumentException("Hop limit must be between 0 and 255");
	}
}
