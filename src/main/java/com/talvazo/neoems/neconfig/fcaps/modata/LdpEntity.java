package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;
import java.util.Vector;

/**
 * The LDP entity of one NE: loop detection (a hop count limit of 0 means the path vector limit
 * applies), its targeted peers and its filters.
 */
public class LdpEntity implements Serializable
{
	public String m_neName;
	public Boolean m_enableLoopDetection = Boolean.FALSE;
	public Integer m_hopCountLimit = Integer.valueOf(0);
	public Integer m_pathVectorLimit = Integer.valueOf(0);
	public Vector m_ldpTargetedPeerVector = new Vector();
	public Vector m_ldpFilterVector = new Vector();
}
