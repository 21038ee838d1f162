package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * A layer 2 virtual leased line of an NE: its FEC and the tunnel that carries it. With RSVP
 * signalling the tunnel is the named layer 3 LSP; with none named, the VLL runs over LDP.
 */
public class MplsLayerTwoDynamicLsp implements Serializable
{
	public static final short RSVP = 1;
	public static final short LDP = 2;

	public String m_neName = null;
	public String m_lspName = null;
	public String m_fecName = null;
	public MplsLayerTwoFEC m_fec = null;
	public Short m_tunnelSignalling = Short.valueOf(LDP);
	public String m_tunnelLspName = null;
	public Boolean m_alternateAcceptable = Boolean.FALSE;
	public Boolean m_allowSwitchBack = Boolean.FALSE;

	/**
	 * Throws IllegalArgumentException when no FEC or no signalling is given.
	 */
	public void validate()
	{
		if (m_fecName == null || m_fec == null)
			throw new IllegalArgumentException("A layer 2 FEC must be selected");
		if (m_tunnelSignalling == null)
			throw new IllegalArgumentException("Tunnel signalling must be selected");
	}
}
