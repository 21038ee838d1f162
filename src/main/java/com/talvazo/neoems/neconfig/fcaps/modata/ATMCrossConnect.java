package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * An ATM cross connect between two VCs of one NE. A VC id is "port.vpi.vci".
 */
public class ATMCrossConnect implements Serializable
{
	public String m_neName;
	public String m_aEndPort;
	public String m_aEndVCId;
	public String m_aEndServiceName;
	public String m_zEndPort;
	public String m_zEndVCId;
	public String m_zEndServiceName;
}
