/*
 * Value key for an EMS alarm, usable in hash maps: equals and hashCode both use entity, host and
 * condition, so equal keys always hash alike.
 */
package com.talvazo.neoems.events;

import java.io.Serializable;
import java.util.Objects;

/**
 * Identifies an EMS alarm by entity, host and condition code.
 */
public class EMSAlarmKey implements Serializable
{
	private String m_entity;
	private String m_host;
	private Integer m_condition;

	public EMSAlarmKey(String entity, String host, Integer condition)
	{
		m_entity = entity;
		m_host = host;
		m_condition = condition;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (!(obj instanceof EMSAlarmKey))
			return false;
		EMSAlarmKey key = (EMSAlarmKey)obj;
		// Objects.equals counts two nulls as equal, so keys that both have no host still match.
		return Objects.equals(m_entity, key.m_entity)
			&& Objects.equals(m_host, key.m_host)
			&& Objects.equals(m_condition, key.m_condition);
	}

	public int hashCode()
	{
		return Objects.hash(m_entity, m_host, m_condition);
	}
}
