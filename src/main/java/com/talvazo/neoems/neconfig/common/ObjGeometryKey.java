package com.talvazo.neoems.neconfig.common;

import java.io.Serializable;
import java.util.Objects;

/**
 * Selects the object geometries of one user in one container view.
 */
public class ObjGeometryKey implements Serializable
{
	public String m_userName;
	public String m_containerName;
	public String m_containerType;

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (!(obj instanceof ObjGeometryKey))
			return false;
		ObjGeometryKey key = (ObjGeometryKey)obj;
		return Objects.equals(m_userName, key.m_userName)
			&& Objects.equals(m_containerName, key.m_containerName)
			&& Objects.equals(m_containerType, key.m_containerType);
	}

	public int hashCode()
	{
		return Objects.hash(m_userName, m_containerName, m_containerType);
	}
}
