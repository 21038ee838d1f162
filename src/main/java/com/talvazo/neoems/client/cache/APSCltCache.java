/*
 * Holds one network element's APS configuration table, fetched from the server on first read and
 * kept in step with broker messages of type 2000. getAllAPSData serves the cached table or loads
 * it. reloadAllAPSData always fetches afresh and raises m_isRefresh, so the next refresh message
 * does not throw the new table away. update filters messages by NE name and routes command codes
 * 1, 2, 3 and 5000 to the add, delete, modify and refresh handlers. The add, delete and modify
 * handlers do nothing while the table is null.
 */
package com.talvazo.neoems.client.cache;

import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.neconfig.fcaps.interfaces.APSConfigIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.modata.InterfaceConfigData;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.neoems.shared.OperationFailedException;

import java.util.Hashtable;

import javax.ejb.EJBObject;

public class APSCltCache implements NeoEmsObserver
{
	private String m_neName;
	/**
	 * Keyed by object identifier; null means not loaded.
	 */
	private Hashtable m_allApsConfigDataTbl;
	/**
	 * True from the start of reloadAllAPSData until the next refresh message or a failed reload.
	 * While it is true, one refresh message is absorbed instead of clearing the table.
	 */
	private boolean m_isRefresh = false;

	public APSCltCache(String name)
	{
		m_neName = name;
		ServerBroker broker = ServerBroker.instance();
		// processCleanUp removes this same registration.
		broker.addObserver(2000, this);
	}
	
	/***************************************************************
	 * Method : getAllAPSData
	 * Usage  : Returns the All APS configurations data.
	 ***************************************************************/	
	public Hashtable getAllAPSData()
			throws OperationFailedException
	{
		// A server call happens only while the table is null.
		if (m_allApsConfigDataTbl != null)
		{
			ClientDebug.print("APSCltCache : getAllAPSData : Getting from client CACHE");
			return m_allApsConfigDataTbl;
		}

		NEIntfFactory neIntfFactory = null;
		APSConfigIntf aPSConfigIntf = null;
		ClientDebug.print("APSConfigCltCache : getAllAPSData : Getting from SERVER");

		try
		{
			neIntfFactory = com.talvazo.neoems.client.common.RSActions.getClientProcessor().getNEIntfFactory();
			aPSConfigIntf = neIntfFactory.getAPSConfigIntf();
			m_allApsConfigDataTbl = aPSConfigIntf.getAllAPSData(m_neName);
			ClientDebug.print("All Data Object " + m_allApsConfigDataTbl.toString());
		} catch (Exception e)
		{
			// Any failure is rethrown as OperationFailedException carrying only the cause's
			// message.
			throw new OperationFailedException(e.getMessage());
		} finally
		{
			// Both remote objects are removed on success and on failure. Because they share one
			// try, a failure removing the factory skips removing the interface.
			try
			{
				if (neIntfFactory != null)
					((EJBObject) neIntfFactory).remove();

				if (aPSConfigIntf != null)
					((EJBObject) aPSConfigIntf).remove();
			} catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}

		return m_allApsConfigDataTbl;
	}
	
	/***************************************************************
	 * Method : reloadAllAPSData
	 * Usage  : Returns the APS Config data from Server 
	 ***************************************************************/			 	
	public Hashtable reloadAllAPSData()
			throws OperationFailedException
	{
		NEIntfFactory neIntfFactory = null;
		APSConfigIntf aPSConfigIntf = null;
		// Cleared first, so a failed fetch leaves the cache unloaded and the next getAllAPSData
		// goes to the server.
		m_allApsConfigDataTbl = null;
		ClientDebug.print("APSCltCache : reloadAllAPSData : Getting from SERVER");

		try
		{
			// Raised before the server call so that the next refresh message leaves the reloaded
			// table in place.
			m_isRefresh=true;
			neIntfFactory = com.talvazo.neoems.client.common.RSActions.getClientProcessor().getNEIntfFactory();
			aPSConfigIntf = neIntfFactory.getAPSConfigIntf();
			m_allApsConfigDataTbl = aPSConfigIntf.reloadAllAPSData(m_neName);
			if(m_allApsConfigDataTbl !=null)
				ClientDebug.print("All Data Object " + m_allApsConfigDataTbl.toString());
			
		} catch (Exception e)
		{
			// Lowered again on failure, so a later refresh message still clears the table.
			m_isRefresh = false;
			e.printStackTrace();
			throw new OperationFailedException(e.getMessage());
		} finally
		{
			try
			{
				if (neIntfFactory != null)
					((EJBObject) neIntfFactory).remove();

				if (aPSConfigIntf != null)
					((EJBObject) aPSConfigIntf).remove();
			} catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}		
		
		return m_allApsConfigDataTbl;		
	}
	
	/***************************************************************
	 * Method : update
	 * Usage  : Updates cache with add/delete/modify/refresh message
	 ***************************************************************/		
	public void update(Object obj)
	{
		ClientMessage cltMsg = (ClientMessage) obj;
		// Only messages whose key names this cache's network element are applied.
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
	 * Usage  : Adds configuration data in cache
	 ***************************************************************/		
	private void processAddMessage(ClientMessage cltMsg)
	{
		ClientDebug.print("InterfaceConfigCltCache : processAddmessage()");
		// Changes are skipped while no table is held.
		if (m_allApsConfigDataTbl == null)
			return;
		RSObjectKey key = (RSObjectKey) (((EventMessage) cltMsg).getKey());
		// Add and modify both store under the key's object identifier, so an add for an identifier
		// already present replaces its entry.
		m_allApsConfigDataTbl.put((String) key.getObjectIdentifier(), (InterfaceConfigData) (((EventMessage) cltMsg).getObjectRef()));
	}
	
	/***************************************************************
	 * Method : processDeleteMessage
	 * Usage  : Removes configuration data from the cache
	 ***************************************************************/		
	private void processDeleteMessage(ClientMessage cltMsg)
	{
		ClientDebug.print("InterfaceConfigCltCache : processDeletemessage()");
		if (m_allApsConfigDataTbl == null)
			return;
		RSObjectKey key = (RSObjectKey) (((EventMessage) cltMsg).getKey());
		// Removing an identifier that is not present leaves the table unchanged.
		m_allApsConfigDataTbl.remove((String) key.getObjectIdentifier());
	}
	
	/***************************************************************
	 * Method : processModifyMessage
	 * Usage  : Modifies configuration data in the cache
	 ***************************************************************/		
	private void processModifyMessage(ClientMessage cltMsg)
	{
		ClientDebug.print("InterfaceConfigCltCache : processModifymessage()");
		if (m_allApsConfigDataTbl == null)
			return;
		RSObjectKey key = (RSObjectKey) (((EventMessage) cltMsg).getKey());
		m_allApsConfigDataTbl.put((String) key.getObjectIdentifier(), (InterfaceConfigData) (((EventMessage) cltMsg).getObjectRef()));
	}
	
	/***************************************************************
	 * Method : processRefreshMessage
	 * Usage  : Drops the cached data, unless the refresh was started
	 * 			by reloadAllAPSData.
	 ***************************************************************/			
	private void processRefreshMessage(ClientMessage cltMsg)
	{
		// Example: reloadAllAPSData sets the flag. The first refresh message only clears the flag
		// and keeps the new table. A second refresh message then sets the table to null.
		if(m_isRefresh)
		{
			m_isRefresh = false;
			return;
		}
		m_allApsConfigDataTbl = null;
	}
	
	public void processCleanUp()
	{
		ServerBroker broker = ServerBroker.instance();
		// Removes the registration made in the constructor.
		broker.deleteObserver(2000, this);
	}
}
