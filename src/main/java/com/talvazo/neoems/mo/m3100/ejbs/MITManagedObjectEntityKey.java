package com.talvazo.neoems.mo.m3100.ejbs;

import java.io.Serializable;
import java.util.Objects;

/**
 * Identifies a physical managed object: the NE and the object's MO id.
 */
public class MITManagedObjectEntityKey implements Serializable
{
	public String m_neName;
	public String m_moid;

	public MITManagedObjectEntityKey(String neName, String moid)
	{
		m_neName = neName;
		m_moid = moid;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (!(obj instanceof MITManagedObjectEntityKey))
			return false;
		MITManagedObjectEntityKey key = (MITManagedObjectEntityKey)obj;
		return Objects.equals(m_neName, key.m_neName) && Objects.equals(m_moid, key.m_moid);
	}

	public int hashCode()
	{
		return Objects.hash(m_neName, m_moid);
	}
}
