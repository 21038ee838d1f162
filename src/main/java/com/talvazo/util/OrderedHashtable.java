package com.talvazo.util;

import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Vector;

/**
 * A Hashtable whose keys() and keySet() give the keys in the order they were first put.
 */
public class OrderedHashtable extends java.util.Hashtable
{
	private Vector m_keys = new Vector();

	public synchronized Object put(Object key, Object value)
	{
		Object old = super.put(key, value);
		if (old == null) {
			m_keys.addElement(key);
		}
		return old;
	}

	public synchronized Object remove(Object key)
	{
		Object old = super.remove(key);
		if (old != null) {
			m_keys.removeElement(key);
		}
		return old;
	}

	public synchronized void clear()
	{
		super.clear();
		m_keys.removeAllElements();
	}

	public synchronized Enumeration keys()
	{
		return ((Vector) m_keys.clone()).elements();
	}

	/** A copy of the keys in insertion order. */
	public synchronized Set keySet()
	{
		return new LinkedHashSet(m_keys);
	}
}
