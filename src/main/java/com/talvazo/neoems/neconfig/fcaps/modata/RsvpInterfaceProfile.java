package com.talvazo.neoems.neconfig.fcaps.modata;

import java.io.Serializable;

/**
 * The RSVP options of an interface; all enabled by default, as on the RSVP screen.
 */
public class RsvpInterfaceProfile implements Serializable
{
	public Boolean m_helloPacketGeneration = Boolean.TRUE;
	public Boolean m_msgIdExtensions = Boolean.TRUE;
	public Boolean m_msgAggregation = Boolean.TRUE;
	public Boolean m_msgAuthentication = Boolean.TRUE;
}
