package com.talvazo.neoems.security;

import java.io.Serializable;
import java.util.HashMap;

/**
 * An access list: its id and the managed objects it grants (m_mos, a tree of domain > subnet >
 * NE maps).
 */
public class AccessListData implements Serializable
{
	public String m_aclId;
	public HashMap m_mos;
}
