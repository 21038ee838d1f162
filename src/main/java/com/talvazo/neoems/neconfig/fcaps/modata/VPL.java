package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;
import java.util.Date;

/**
 * An ATM virtual path link on a port.
 */
public class VPL implements Serializable
{
	public String m_portID = null;
	public Integer m_vpi = null;
	public Integer m_adminStatus = null;
	public Integer m_operationalStatus = null;
	public Date m_lastStateChange = null;
	public String m_serviceProfileName = null;
}
