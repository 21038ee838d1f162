package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;
import java.util.Vector;

/**
 * A layer 3 FEC (filtering policy) of an NE. Addresses are "a.b.c.d" or "a.b.c.d/bits",
 * "0.0.0.0" for any; the port lists hold port numbers as strings, or the single entry "ANY".
 */
public class MplsLayerThreeFEC implements Serializable
{
	public String m_neName = null;
	public String m_policyName = null;
	public boolean m_policyInUse = false;
	public Short m_protocolID = null;
	public Short m_tosValue = null;
	public Short m_tosMask = null;
	public String m_srcIPAddress = "0.0.0.0";
	public String m_destIPAddress = "0.0.0.0";
	public Vector m_srcPorts = new Vector();
	public Vector m_destPorts = new Vector();

	/**
	 * Throws IllegalArgumentException when the policy name or protocol is missing, an address is
	 * missing, or a port list is empty.
	 */
	public void validate()
	{
		if (m_policyName == null || m_policyName.trim().length() == 0)
			throw new IllegalArgumentException("Policy name cannot be empty");
		if (m_protocolID == null)
			throw new IllegalArgumentException("Protocol must be selected");
		if (m_srcIPAddress == null || m_destIPAddress == null)
			throw new IllegalArgumentException("Source and destination addresses are required");
		if (m_srcPorts == null || m_srcPorts.isEmpty())
			throw new IllegalArgumentException("Source ports cannot be empty");
		if (m_destPorts == null || m_destPorts.isEmpty())
			throw new IllegalArgumentException("Destination ports cannot be empty");
	}
}
