package com.talvazo.neoems.mo.basemo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The SNMP settings of an NE (protocol 3 in NEData). m_receiver is "true" when the EMS is a trap
 * receiver of the NE.
 */
public class SNMPData implements Serializable
{
	public String m_targetVersion;
	public int m_targetTimeout;
	public int m_targetRetries;
	public String m_readCommunity;
	public String m_writeCommunity;
	public String m_receiver;
	public HashMap m_userData;
}
