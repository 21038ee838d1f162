/*
 * Holds one RMONData per network element in a Hashtable keyed by the data's m_neName, with calls
 * to add or replace, remove, look up, clear or swap the whole table.
 */
package com.talvazo.neoems.client.cache;

import com.talvazo.neoems.neconfig.fcaps.modata.Cache;
import com.talvazo.neoems.neconfig.fcaps.modata.RMONData;

import java.io.Serializable;
import java.util.Hashtable;

public class RMONCache extends Cache implements Serializable{

	public Hashtable m_rmonHashtable = null;

	public  RMONCache()
	{
		m_rmonHashtable = new Hashtable();
	}
	public void addRMONToCache(RMONData rmonData)
	{
		// Keyed by NE name, so a second entry for the same NE replaces the first; setRMONToCache
		// does the same.
		m_rmonHashtable.put(rmonData.m_neName,rmonData);
	}
	
	public void deleteRMONFromCache(RMONData rmonData)
	{
		deleteRMONFromCache(rmonData.m_neName);
	}
	
	public void setRMONToCache(RMONData rmonData)
	{
		m_rmonHashtable.put(rmonData.m_neName,rmonData);
	}
	
	public void deleteRMONFromCache(String neName)
	{
		m_rmonHashtable.remove(neName);
	}
	
	public void modifyRMONCache(RMONData rmonData)
	{
	}
	
	public void resetRMONCache()
	{
		m_rmonHashtable.clear();
        System.out.println("===========================================");
        // Printed after the clear, so the size shown is 0.
        System.out.println("All RMON's are clear before Resync operation" + m_rmonHashtable.size());
        System.out.println("===========================================");
		
	}
	
	public RMONData getRMONFromCache(String neName)
	{
		RMONData rmonData = null;
		// Returns null when no entry exists for the name.
		if(m_rmonHashtable.containsKey(neName))
			rmonData = (RMONData)m_rmonHashtable.get(neName);
		return rmonData;
	}
	
	public void setAllRMONsToCache(Hashtable table)
	{
		// Stores the given table itself, not a copy, so later edits through either reference are
		// shared.
		m_rmonHashtable = table;
	}
	
	public Hashtable getAllRMONsFromCache()
	{
		// Returns the live table, so a caller's edits change the cache.
		return m_rmonHashtable;
	}


}
