package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * A port's membership of a VLAN. m_state says what the NE call is to do with it. A new
 * membership is an untagged access port with no options set.
 */
public class VLANInterface implements Serializable
{
	public static final int STATE_NOMODE = 0;
	public static final int STATE_CREATE = 1;
	public static final int STATE_DELETE = 2;
	public static final int STATE_MODIFY = 3;

	public long m_vlanId = 0;
	public String m_portName = null;
	public int m_state = STATE_NOMODE;
	public String m_acceptableFrameType = "access";
	public String m_frameType = "untagged";
	public boolean m_tagOutgoingFrame = false;
	public String m_isStackable = "false";
	public String m_8021pTagFrame = "disabled";
	public boolean m_excludeDefaultVlan = false;
	public boolean m_isBackboneLink = false;
	public String m_backboneVlan = "";
	public String m_untaggedVlan = "";

	public VLANInterface(long vlanId, String portName)
	{
		m_vlanId = vlanId;
		m_portName = portName;
	}
}
