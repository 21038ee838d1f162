package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * A VLAN switching filter of an NE: traffic matching the MAC addresses and masks on the in-VLAN
 * ports is switched to the out-VLAN ports. m_reverseMapping is "on" or "off".
 */
public class VLANSwitch implements Serializable
{
	public String m_nEName = null;
	public String m_filterName = null;
	public int m_policyId = 0;
	public String m_sourceMac = null;
	public String m_sourceMacMask = null;
	public String m_destinationMac = null;
	public String m_destinationMacMask = null;
	public long m_inVlanId = 0;
	public long m_outVlanId = 0;
	public String m_reverseMapping = "off";
	public LinkedList m_inPortList = new LinkedList();
	public LinkedList m_outPortList = new LinkedList();
}
