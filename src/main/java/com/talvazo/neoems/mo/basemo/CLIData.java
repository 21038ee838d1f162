package com.talvazo.neoems.mo.basemo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The command line settings of an NE (protocol 5 in NEData). m_userData holds "User",
 * "bootPassword" and "enPassword".
 */
public class CLIData implements Serializable
{
	public String m_cliTransport;
	public boolean m_openChannel;
	public HashMap m_userData;
}
