package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * One rule of an ACL: its number and its rule text.
 */
public class ACLRule implements Serializable
{
	public Integer m_ruleNumber;
	public String m_rule;
}
