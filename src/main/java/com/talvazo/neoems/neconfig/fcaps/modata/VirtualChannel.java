/*
 * Holds one ATM virtual channel link as an MO: its NE, port, VPI and VCI, its admin and
 * operational state, and its service settings. Every field starts null, so readers must handle
 * unset values.
 */
package com.talvazo.neoems.neconfig.fcaps.modata;

import java.util.Date;

/**
 * An ATM virtual channel link on a port. m_vclID is "port.vpi.vci".
 */
public class VirtualChannel extends MO
{
	public String m_neName = null;
	public String m_portID = null;
	public String m_vclID = null;
	public Integer m_vpi = null;
	public Integer m_vci = null;
	public String m_aalType = null;
	public Integer m_adminStatus = null;
	public Integer m_operationalStatus = null;
	public String m_serviceProfileName = null;
	public String m_crossConnect = null;
	public Long m_trafficStats = null;
	public Date m_lastStateChange = null;
	public Integer m_macAddrLimit = null;
	public String m_ais_rdi_support = null;
	public Integer m_forceBridged = null;
}
