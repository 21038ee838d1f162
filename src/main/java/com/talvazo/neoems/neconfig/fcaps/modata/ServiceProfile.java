package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * An ATM service profile. The tables hold String values: m_srvCatValues by "pcr", "scr", "mbs";
 * m_srvQos by "low", "medium", "high", "control", "latency"; m_srvQosBuffer by "low", "medium",
 * "high", "control". Integer flags are 1 on, 0 off, null unset.
 */
public class ServiceProfile implements Serializable
{
	public String m_neName = null;
	public String m_srvProfileName = null;
	public String m_srvCategory = null;
	public Hashtable m_srvCatValues = new Hashtable();
	public Integer m_qosSettings = null;
	public Hashtable m_srvQos = new Hashtable();
	public Hashtable m_srvQosBuffer = new Hashtable();
	public String m_srvPriority = null;
	public String m_trafficType = null;
	public String m_encapsType = null;
	public Integer m_ppp_retry_interval = null;
	public Integer m_chap_interval = null;
	public Integer m_ppp_lcp_echo = null;
	public Integer m_ppp_lcp_magic = null;
	public Integer m_ppp_max_configure = null;
	public Integer m_ppp_max_failure = null;
	public Integer m_ppp_max_terminate = null;
	public String m_ppp_auth = null;
	public Integer m_forceBridged = null;
	public Integer m_mac_addr_limit = null;
	public Integer m_ais_rdi_support = null;
	public String m_oam = null;
}
