/*
 * Value key for a link: equals and hashCode both use the container id and the link id, so the same
 * link id in two subnets gives two different keys.
 */
package com.talvazo.neoems.mo.basemo;

import java.io.Serializable;
import java.util.Objects;

/**
 * Identifies a link by the container (subnet) that holds it and its link id.
 */
public class LinkKey implements Serializable
{
	private String m_containerId;
	private String m_linkId;

	public LinkKey(String containerId, String linkId)
	{
		m_containerId = containerId;
		m_linkId = linkId;
	}

	public String getContainerId()
	{
		return m_containerId;
	}

	public String getLinkId()
	{
		return m_linkId;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (!(obj instanceof LinkKey))
			return false;
		LinkKey key = (LinkKey)obj;
		// Objects.equals counts two null ids as equal.
		return Objects.equals(m_containerId, key.m_containerId) && Objects.equals(m_linkId, key.m_linkId);
	}

	public int hashCode()
	{
		return Objects.hash(m_containerId, m_linkId);
	}
}
