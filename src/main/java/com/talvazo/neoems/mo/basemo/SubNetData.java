package com.talvazo.neoems.mo.basemo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A subnet (shown as a group) inside the domain m_domainName.
 */
public class SubNetData implements Serializable
{
	public String m_name;
	public String m_domainName;
	public String m_type;
	public HashMap m_userData;
}
