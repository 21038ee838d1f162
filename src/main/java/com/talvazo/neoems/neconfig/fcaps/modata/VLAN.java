package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.LinkedList;

/**
 * A VLAN of an NE. m_vlanInterfaces maps port name to VLANInterface. m_isStackable is 1 for a
 * normal and 2 for a stackable VLAN. m_state and LAYER_4_BEGIN tell modifyVlan what is being
 * changed.
 */
public class VLAN implements Serializable
{
	public static final int STATE_MODIFY = 3;

	public static final int LAYER_4_BEGIN = 1;

	public String m_vlanName = null;
	public long m_vlanId = 0;
	public String m_vlanType = "port-based";
	public LinkedList m_vlanProtocols = new LinkedList();
	public Hashtable m_vlanInterfaces = new Hashtable();
	public LinkedList m_nativeVlanPorts = new LinkedList();
	public LinkedList m_forbiddenPorts = new LinkedList();
	public boolean m_l4Bridging = false;
	public int m_isStackable = 1;
	public int m_state = 0;

	public VLAN(String vlanName, long vlanId)
	{
		m_vlanName = vlanName;
		m_vlanId = vlanId;
	}

	public boolean hasPort(String portName)
	{
		return m_vlanInterfaces != null && m_vlanInterfaces.containsKey(portName);
	}

	/**
	 * The names of the member ports, or null when the VLAN carries no port table.
	 */
	public LinkedList getVLANPorts()
	{
		return m_vlanInterfaces == null ? null : new LinkedList(m_vlanInterfaces.keySet());
	}

	public boolean getL4BridgeStatus()
	{
		return m_l4Bridging;
	}
}
