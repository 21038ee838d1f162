package com.talvazo.neoems.mo.basemo;

import java.io.Serializable;

/**
 * The service switches of an NE: 1 on, 0 off. A monitor switch of -1 follows the system-wide
 * setting.
 */
public class NEServices implements Serializable
{
	public int m_commandSwitch;
	public int m_trapSwitch;
	public int m_monitorSwitch;
}
