package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * The settings of a POS port. C2, J0, S1S0 and FCS apply to SONET/SDH ("so") ports only; a null
 * string means the NE default.
 */
public class POSPortData implements Serializable
{
	public String m_neName = null;
	public String m_portName = null;
	public String m_circuitId = null;
	public String m_framing = null;
	public String m_loopBack = null;
	public String m_pathTrace = null;
	public String m_payloadScramble = null;
	public int m_c2 = 0;
	public int m_j0 = 0;
	public int m_s1s0 = 0;
	public String m_fcs = null;

	/**
	 * True when a setting other than framing and loopback differs from the given port data.
	 */
	public boolean anyChangeOtherThanFrameAndLoop(POSPortData other)
	{
		return !same(m_circuitId, other.m_circuitId) || !same(m_pathTrace, other.m_pathTrace)
			|| !same(m_payloadScramble, other.m_payloadScramble) || m_c2 != other.m_c2
			|| m_j0 != other.m_j0 || m_s1s0 != other.m_s1s0 || !same(m_fcs, other.m_fcs);
	}

	public boolean isFramingChanged(POSPortData other)
	{
		return !same(m_framing, other.m_framing);
	}

	public boolean isLoopBackChanged(POSPortData other)
	{
		return !same(m_loopBack, other.m_loopBack);
	}

	/**
	 * True when the port is named, the circuit id has at most 64 and the path trace at most 62
	 * characters, C2 and J0 are 0 to 255 and S1S0 is 0 to 3.
	 */
	public boolean validateData()
	{
		if (m_portName == null || m_portName.length() == 0)
			return false;
		if (m_circuitId != null && m_circuitId.length() > 64)
			return false;
		if (m_pathTrace != null && m_pathTrace.length() > 62)
			return false;
		return m_c2 >= 0 && m_c2 <= 255 && m_j0 >= 0 && m_j0 <= 255 && m_s1s0 >= 0 && m_s1s0 <= 3;
	}

	private static boolean same(String a, String b)
	{
		return a == null ? b == null : a.equals(b);
	}
}
