package com.talvazo.neoems.mo.m3100.MIT;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * A node of an NE's physical containment tree (M.3100 style): managed element > shelves and
 * other equipment > groups > slots > circuit packs > ports. Each object names its parent by
 * MO id; the object links (parent, children) are not sent over the wire and are rebuilt by
 * MITManagedElement.resetLinks from the element's MIT table.
 */
public class MITManagedObject implements Serializable
{
	private String m_moid;
	private String m_type;
	private String m_parentMOId;
	private Hashtable m_parameterTable;
	private transient MITManagedObject m_parent;

	public MITManagedObject(String moid, String type, String parentMOId, Hashtable parameterTable)
	{
		m_moid = moid;
		m_type = type;
		m_parentMOId = parentMOId;
		m_parameterTable = (parameterTable == null) ? new Hashtable() : parameterTable;
	}

	public String getMOId()
	{
		return m_moid;
	}

	public String getType()
	{
		return m_type;
	}

	public String getParentMOId()
	{
		return m_parentMOId;
	}

	public Hashtable getParameterTable()
	{
		return m_parameterTable;
	}

	public MITManagedObject getParent()
	{
		return m_parent;
	}

	/** Drops the links; subclasses also drop their child lists. */
	void clearLinks()
	{
		m_parent = null;
	}

	void setParent(MITManagedObject parent)
	{
		m_parent = parent;
	}

	/** Files a child under the list its class belongs to; a plain object keeps no children. */
	void addChild(MITManagedObject child)
	{
	}
}
