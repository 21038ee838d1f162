package com.talvazo.neoems.client.resources;

import java.io.Serializable;

/**
 * GVRP timer values of an NE, as entered on the GVRP configuration panel.
 */
public class GvrpTimer implements Serializable
{
	public int m_joinTimer;
	public int m_leaveTimer;
	public int m_leaveallTimer;
}
