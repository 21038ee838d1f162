package com.talvazo.neoems.security;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The managed objects a user chose to see (a tree of domain > subnet > NE maps).
 */
public class UserPreferenceData implements Serializable
{
	public String m_userId;
	public HashMap m_moFilter;
}
