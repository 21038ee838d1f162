/*
 * Holds one network element's interface configuration table, fetched from the server on first use
 * and kept current by broker messages of type 1401. Entries are keyed by object identifier, and
 * the read helpers return those keys as interface names. Each read helper loads the table if it is
 * null, then scans it, filtering by target, by the protocol "ip" or by logical-port form, and
 * builds a new collection. reloadAllInterfacesData always refetches and raises m_isRefresh so the
 * next refresh message does not discard the table just loaded. update routes add, delete, modify
 * and refresh messages and ignores other command codes.
 */
package com.talvazo.neoems.client.cache;

import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.neconfig.fcaps.interfaces.InterfaceConfigIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.modata.InterfaceConfigData;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.neoems.shared.OperationFailedException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.EJBObject;

public class InterfaceConfigCltCache implements NeoEmsObserver
{
	private String m_neName;
	/**
	 * Null means not loaded. getAllInterfacesData hands out this table itself, so a caller's
	 * changes to it alter the cache.
	 */
	private Hashtable m_allIntfConfigDataTbl;
    /**
     * Set by reloadAllInterfacesData. It is cleared either by the next refresh message, which it
     * causes to be ignored once, or by a failed reload.
     */
    private boolean m_isRefresh = false;

	public InterfaceConfigCltCache(String name)
	{
		m_neName = name;
		ServerBroker broker = ServerBroker.instance();
		// processCleanUp removes this same registration.
		broker.addObserver(1401, this);
	}

	/***************************************************************
	 * Method : getAllInterfacesData
	 * Usage  : Returns all interfaces data.
	 ***************************************************************/	
	public Hashtable getAllInterfacesData()
			throws OperationFailedException
	{
		// A server call happens only while the table is null; a loaded table is returned directly.
		if (m_allIntfConfigDataTbl != null)
		{
			ClientDebug.print("InterfaceConfigCltCache : getAllInterfacesData : Getting from client CACHE");
			return m_allIntfConfigDataTbl;
		}

		NEIntfFactory neIntfFactory = null;
		InterfaceConfigIntf intfConfigIntf = null;
		ClientDebug.print("InterfaceConfigCltCache : getAllInterfacesData : Getting from SERVER");

		try
		{
			neIntfFactory = com.talvazo.neoems.client.common.RSActions.getClientProcessor().getNEIntfFactory();
			intfConfigIntf = neIntfFactory.getInterfaceConfigIntf();
			m_allIntfConfigDataTbl = intfConfigIntf.getAllInterfacesData(m_neName);
			ClientDebug.print("All Data Object " + m_allIntfConfigDataTbl.toString());
		} catch (Exception e)
		{
			// Only the cause's message reaches the OperationFailedException. Errors while removing
			// the remote objects are swallowed without logging.
			throw new OperationFailedException(e.getMessage());
		} finally
		{
			try
			{
				if (neIntfFactory != null)
					((EJBObject) neIntfFactory).remove();

				if (intfConfigIntf != null)
					((EJBObject) intfConfigIntf).remove();
			} catch (Exception e)
			{}
		}

		return m_allIntfConfigDataTbl;
	}
	/***************************************************************
	 * Method : reloadAllInterfacesData
	 * Usage  : Gets the refreshed interface data, i.e. the data other
	 * 			than cache.
	 ***************************************************************/	
	public Hashtable reloadAllInterfacesData()
			throws OperationFailedException
	{
		NEIntfFactory neIntfFactory = null;
		InterfaceConfigIntf intfConfigIntf = null;

		// Cleared before the fetch, so a failed reload leaves the cache unloaded and the next read
		// goes to the server.
		m_allIntfConfigDataTbl = null;
		ClientDebug.print("InterfaceConfigCltCache : getAllInterfacesData : Getting from SERVER");

		try
		{
			// Raised before the server call so the next refresh message keeps the reloaded table
			// instead of setting it to null.
			m_isRefresh = true;
			neIntfFactory = com.talvazo.neoems.client.common.RSActions.getClientProcessor().getNEIntfFactory();
			intfConfigIntf = neIntfFactory.getInterfaceConfigIntf();
			m_allIntfConfigDataTbl = intfConfigIntf.reloadAllInterfacesData(m_neName);
			if(m_allIntfConfigDataTbl != null)
				ClientDebug.print("All Data Object " + m_allIntfConfigDataTbl.toString());
			
		} catch (Exception e)
		{
			// Lowered on failure, so a later refresh message still clears the table.
			m_isRefresh = false;
			throw new OperationFailedException(e.getMessage());
		} finally
		{
			try
			{
				if (neIntfFactory != null)
					((EJBObject) neIntfFactory).remove();

				if (intfConfigIntf != null)
					((EJBObject) intfConfigIntf).remove();
			} catch (Exception e)
			{}
		}		
		
		return m_allIntfConfigDataTbl;		
	}

	/***************************************************************
	 * Method : getAllInterfaces
	 * Usage  : Returns all interface names
	 ***************************************************************/	
	public Vector getAllInterfaces()
			throws OperationFailedException
	{
		// getAllInterfacesData either leaves m_allIntfConfigDataTbl non-null or throws, so the
		// loop below always has a table to scan.
		if (m_allIntfConfigDataTbl == null)
			getAllInterfacesData();

		// Hashtable key order is unspecified, so the names come back in no particular order.
		Vector interfaces = new Vector();
		Enumeration e = m_allIntfConfigDataTbl.keys();
		String intfName;
		while(e.hasMoreElements())
		{
			intfName = (String) e.nextElement();
			interfaces.addElement(intfName);
		}
		return interfaces;
	}

	/***************************************************************
	 *  Method : getAllInterfaceNames(String targetType)
	 *  Usage : Returns names of the interfaces on the supplied target
	 ***************************************************************/
	public Vector getAllInterfaceNames(String targetType)
			throws OperationFailedException
	{
		if (m_allIntfConfigDataTbl == null)
			getAllInterfacesData();

		Vector targetAndTypeMatchedInterfaces = new Vector();
		InterfaceConfigData intConfigData = null;
		String intfName;
		Enumeration e = m_allIntfConfigDataTbl.keys();
		while ( e.hasMoreElements())
		{
			intfName = (String) e.nextElement();
			intConfigData = (InterfaceConfigData)m_allIntfConfigDataTbl.get(intfName);
			// An exact, case-sensitive match on m_target; every entry must have a non-null
			// m_target.
			if(intConfigData.m_target.equals(targetType))
			{
				targetAndTypeMatchedInterfaces.addElement(intfName);
			}
		}
		return targetAndTypeMatchedInterfaces;
	}


	/***************************************************************
	 * Method : getAllInterfaces(String targetType)
	 * Usage  : Returns all interfaces on the supplied target
	 ***************************************************************/
	public Hashtable getAllInterfaces(String targetType)
			throws OperationFailedException
	{
		if (m_allIntfConfigDataTbl == null)
			getAllInterfacesData();

		// Same filter as getAllInterfaceNames, but maps each matching name to its config object.
		Hashtable targetAndTypeMatchedInterfaces = new Hashtable();
		InterfaceConfigData intConfigData = null;
		Enumeration e = m_allIntfConfigDataTbl.keys();
		String intfName;
		while(e.hasMoreElements())
		{
			intfName = (String) e.nextElement();
			intConfigData = (InterfaceConfigData)m_allIntfConfigDataTbl.get(intfName);
			if(intConfigData.m_target.equals(targetType))
			{
				targetAndTypeMatchedInterfaces.put(intfName, intConfigData);
			}
		}
		return targetAndTypeMatchedInterfaces;
	}


	/***************************************************************
	 * Method : getAllInterfacesAndIPIndex()
	 * Usage  : Returns the config data of all ip interfaces
	 ***************************************************************/
	public Hashtable getAllInterfacesAndIPIndex()
			throws OperationFailedException
	{
		if (m_allIntfConfigDataTbl == null)
			getAllInterfacesData();

		Hashtable intfAndIndex = new Hashtable();
		InterfaceConfigData intfConfigData;
		Enumeration allKeys =m_allIntfConfigDataTbl.keys();

		String intfName;
		while(allKeys.hasMoreElements())
		{
			intfName = (String) allKeys.nextElement();
			intfConfigData =(InterfaceConfigData)m_allIntfConfigDataTbl.get(intfName);
			// The protocol is lower-cased first, so "IP" and "Ip" both count as ip.
			if(intfConfigData.m_protocol.toLowerCase().equals("ip"))
			{
				intfAndIndex.put(intfName,intfConfigData);
			}
		}
		return intfAndIndex;
	}


	/***************************************************************
	 * Method : getAllIPInterfacesAndAddress(String targetType)
	 * Usage  : Returns the first ip address of each ip interface on
	 * 			the supplied target
	 ***************************************************************/
	public Hashtable getAllIPInterfacesAndAddress(String targetType)
			throws OperationFailedException
	{
		if (m_allIntfConfigDataTbl == null)
			getAllInterfacesData();

		Hashtable intfAndAddress = new Hashtable();
		InterfaceConfigData intfConfigData;
		Enumeration allKeys =m_allIntfConfigDataTbl.keys();

		String intfName;
		while(allKeys.hasMoreElements())
		{
			intfName = (String) allKeys.nextElement();
			intfConfigData =(InterfaceConfigData)m_allIntfConfigDataTbl.get(intfName);
			if(intfConfigData.m_protocol.toLowerCase().equals("ip") && intfConfigData.m_target.equals(targetType))
			{
				// Only one address per interface is kept: the first key of m_ipAddress in
				// Hashtable enumeration order, which is not insertion order. Interfaces with no
				// addresses are left out.
				Enumeration allIps = intfConfigData.m_ipAddress.keys();
				if(allIps.hasMoreElements())
					intfAndAddress.put(intfName,(String)allIps.nextElement());
			}
		}
		return intfAndAddress;
	}

	/***************************************************************
	 * Method : getAllIPInterfacesAndAddress()
	 * Usage  : Returns all ip interface names and their first ip
	 ***************************************************************/
	public Hashtable getAllIPInterfacesAndAddress()
			throws OperationFailedException
	{
		if (m_allIntfConfigDataTbl == null)
			getAllInterfacesData();

		Hashtable iprIntfNamesAddress = new Hashtable();
		InterfaceConfigData intfConfigData;
		Enumeration allKeys =m_allIntfConfigDataTbl.keys();

		String intfName;
		while(allKeys.hasMoreElements())
		{
			intfName = (String) allKeys.nextElement();
			intfConfigData =(InterfaceConfigData)m_allIntfConfigDataTbl.get(intfName);
			if(intfConfigData.m_protocol.toLowerCase().equals("ip"))
			{
				// Same single-address choice as the overload that takes a target, without the
				// target filter.
				Enumeration allIps = intfConfigData.m_ipAddress.keys();
				if(allIps.hasMoreElements())
					iprIntfNamesAddress.put(intfName,(String)allIps.nextElement());
			}
		}
		return iprIntfNamesAddress;
	}
	   
	
	public boolean isInterfaceCacheAvailable()
	{
	    // Reports only whether a table is held, not whether it is current.
	    if(m_allIntfConfigDataTbl == null)
	        return false;
	    else
	        return true;
	}
	
	/***************************************************************
	 * Method : update
	 * Usage  : Updates cache with add/delete/modify/refresh message
	 ***************************************************************/	
	public void update(Object obj)
	{
		ClientMessage cltMsg = (ClientMessage) obj;
		// Messages keyed to another network element are ignored.
		if (!((RSObjectKey) ((EventMessage) cltMsg).getKey()).getNEName().equals(m_neName))
			return;

		switch (((EventMessage) cltMsg).getCommandCode())
		{
			case 1 :
			{
				processAddMessage(cltMsg);
				break;
			}
			case 2 :
			{
				processDeleteMessage(cltMsg);
				break;
			}
			case 3 :
			{
				processModifyMessage(cltMsg);
				break;
			}
			case 5000 :
			{
				processRefreshMessage(cltMsg);
				break;
			}
			default :
				break;
		}
	}
	
	/***************************************************************
	 * Method : processAddMessage
	 * Usage  : Adds interface config to the cache
	 ***************************************************************/	
	private void processAddMessage(ClientMessage cltMsg)
	{
		ClientDebug.print("InterfaceConfigCltCache : processAddmessage()");
		// Changes are dropped while no table is held.
		if (m_allIntfConfigDataTbl == null)
			return;
		RSObjectKey key = (RSObjectKey) (((EventMessage) cltMsg).getKey());
		// Add and modify share this put, so an add for an identifier already present overwrites
		// its entry.
		m_allIntfConfigDataTbl.put((String) key.getObjectIdentifier(), (InterfaceConfigData) (((EventMessage) cltMsg).getObjectRef()));
	}
	
	/***************************************************************
	 * Method : processDeleteMessage
	 * Usage  : Deletes interface config from the cache
	 ***************************************************************/	
	private void processDeleteMessage(ClientMessage cltMsg)
	{
		ClientDebug.print("InterfaceConfigCltCache : processDeletemessage()");
		if (m_allIntfConfigDataTbl == null)
			return;
		RSObjectKey key = (RSObjectKey) (((EventMessage) cltMsg).getKey());
		// Removing an identifier that is not present leaves the table unchanged.
		m_allIntfConfigDataTbl.remove((String) key.getObjectIdentifier());
	}
	
	/***************************************************************
	 * Method : processModifyMessage
	 * Usage  : Replaces interface config in the cache
	 ***************************************************************/	
	private void processModifyMessage(ClientMessage cltMsg)
	{
		ClientDebug.print("InterfaceConfigCltCache : processModifymessage()");
		if (m_allIntfConfigDataTbl == null)
			return;
		RSObjectKey key = (RSObjectKey) (((EventMessage) cltMsg).getKey());
		m_allIntfConfigDataTbl.put((String) key.getObjectIdentifier(), (InterfaceConfigData) (((EventMessage) cltMsg).getObjectRef()));
	}
	
	/***************************************************************
	 * Method : processRefreshMessage
	 * Usage  : Drops the cached data, unless the refresh was started
	 * 			by reloadAllInterfacesData.
	 ***************************************************************/		
	private void processRefreshMessage(ClientMessage cltMsg)
	{
		// Example: reloadAllInterfacesData sets the flag. The first refresh message only clears
		// the flag and keeps the new table. A second refresh message sets the table to null.
		if(m_isRefresh)
		{
			m_isRefresh = false;
			return;
		}
		m_allIntfConfigDataTbl = null;
	}
	

	public void processCleanUp()
	{
		ServerBroker broker = ServerBroker.instance();
		// Removes the registration made in the constructor.
		broker.deleteObserver(1401, this);
	}
	
	/**
	 * Returns the names of interfaces on logical ports: "st." and "vg."
	 * ports, or ports with more than three dot-separated parts.
	 */
	public Vector getAllInterfacesOnLogicalPorts()
			throws OperationFailedException
	{
		// Loads the table on first use, as the other read helpers do.
		if (m_allIntfConfigDataTbl == null)
			getAllInterfacesData();

		Enumeration e = m_allIntfConfigDataTbl.keys();
		String key;
		InterfaceConfigData iData;
		Vector result = new Vector();
		while(e.hasMoreElements())
		{
			key = (String)e.nextElement();
			iData = (InterfaceConfigData)m_allIntfConfigDataTbl.get(key);
			String target = iData.m_target;
			// Only entries whose m_targetType is "port", in any letter case, are considered.
			if(iData.m_targetType.equalsIgnoreCase("port"))
			{
				// A comma after the first character cuts off everything up to and including it, so
				// "1,st.2" becomes "st.2". A leading comma is kept because indexOf then returns 0.
				if(target.indexOf(",")>0)
				{
					target = target.substring(target.indexOf(",") +1);
				}
				// The st. and vg. prefixes count as logical however many parts follow.
				if(target.startsWith("st.") || target.startsWith("vg."))
				{
					// The name added is the entry's m_name, not its table key.
					result.addElement(iData.m_name);
					continue;
				}
				StringTokenizer st = new StringTokenizer(target,".");
				if(st.countTokens() >3)
					result.addElement(iData.m_name);
			}
		}
		return result;
	}
	
}
