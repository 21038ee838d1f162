package com.talvazo.neoems.mo.basemo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A domain (shown as a zone on the network map). m_userData holds optional attributes such as
 * "Location".
 */
public class DomainData implements Serializable
{
	public String m_name;
	public HashMap m_userData;
}
