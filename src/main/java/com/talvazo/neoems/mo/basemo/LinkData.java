package com.talvazo.neoems.mo.basemo;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * A physical link between port m_ATP of NE m_AneName and port m_ZTP of NE m_ZneName. The
 * container is the subnet that holds the link.
 */
public class LinkData implements Serializable
{
	public String m_LinkId;
	public String m_LinkType;
	public String m_AneName;
	public String m_ZneName;
	public String m_ATP;
	public String m_ZTP;
	public String m_adminState;
	public String m_containerId;
	public String m_containerType;
	public Hashtable m_parameterTable;
}
