package com.talvazo.neoems.neconfig.common;

import java.io.Serializable;
import java.util.Objects;

/**
 * Identifies a view's layout settings by object name and type.
 */
public class LayoutObjKey implements Serializable
{
	private String m_objName;
	private String m_objType;

	public LayoutObjKey(String objName, String objType)
	{
		m_objName = objName;
		m_objType = objType;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (!(obj instanceof LayoutObjKey))
			return false;
		LayoutObjKey key = (LayoutObjKey)obj;
		return Objects.equals(m_objName, key.m_objName) && Objects.equals(m_objType, key.m_objType);
	}

	public int hashCode()
	{
		return Objects.hash(m_objName, m_objType);
	}
}
