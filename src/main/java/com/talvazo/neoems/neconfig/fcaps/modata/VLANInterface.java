package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * A port's membership of a VLAN. A new membership is an untagged access port with no options
 * set.
 */
public class VLANInterface implements Serializable
{
	public String m_portName = null;
	public String m_acceptableFrameType = "access";
	public String m_frameType = "untagged";
	public String m_isStackable = "false";
	public String m_8021pTagFrame = "disabled";
	public boolean m_excludeDefaultVlan = false;
	public String m_backboneVlan = "";
	public String m_untaggedVlan = "";

	public VLANInterface(String portName)
	{
		m_portName = portName;
	}
}
