/*
 * Keeps one network element's ACL objects in a client-side table keyed by ACL name. The table is
 * loaded on demand from the server through the NE interface factory and kept current by broker
 * messages. The constructor registers for six message types and processCleanUp unregisters the
 * same six. update filters messages by NE name and either patches the table or the ACL objects
 * inside it. A null table means nothing is loaded: getAllACLsfromCache fills it,
 * reloadAllACLstoCache always refetches, and resetACLCache or a refresh message drops it so the
 * next read goes back to the server.
 */
package com.talvazo.neoems.client.cache;

import com.talvazo.neoems.client.global.ClientProcessor;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.modata.ACL;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLInterface;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLPort;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLRule;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLService;
import com.talvazo.neoems.neconfig.fcaps.modata.Cache;
import com.talvazo.neoems.neconfig.fcaps.modata.RSACLKey;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.ClientMessage;

import java.util.Date;
import java.util.Hashtable;

import javax.ejb.EJBObject;

public class ACLCltCache extends Cache implements NeoEmsObserver
{
	public Date m_lastupdate;
	/**
	 * Set to IN_SYNC at construction; no method of this class writes it afterwards.
	 */
	public String m_status;
	public String m_neName;
	/**
	 * Maps ACL name to ACL. It is null until setAllACLstoCache or a fetch fills it, and a refresh
	 * message sets it back to null.
	 */
	public Hashtable m_aclHashtable;

	public ACLCltCache(String neName)
	{
		m_lastupdate = new Date();
		m_status = "IN_SYNC";
		m_neName = neName;

		// processCleanUp removes exactly these six registrations, so any message type added here
		// must also be removed there.
		ServerBroker broker = ServerBroker.instance();
		broker.addObserver(1001, this);
		broker.addObserver(1005, this);
		broker.addObserver(1003, this);
		broker.addObserver(1004, this);
		broker.addObserver(1006, this);
		broker.addObserver(1007, this);
	}

	/**************************************************************************************
	 * 		addACLtoCache(ACL acl)
	 **************************************************************************************/
	public void addACLtoCache(ACL acl)
	{
		// Keyed by the ACL's own name, so adding an ACL whose name is already present replaces the
		// earlier entry. The table must already be loaded.
		m_aclHashtable.put(acl.m_aclName, acl);
	}

	/**************************************************************************************
	 * 		deleteACLfromCache(ACL acl)
	 **************************************************************************************/
	public void deleteACLfromCache(ACL acl)
	{
		// Removes by the ACL's name, not by object identity, so whatever ACL is cached under that
		// name goes.
		m_aclHashtable.remove(acl.m_aclName);
	}

	/**************************************************************************************
	 * 		deleteACLfromCache(String aclName)
	 **************************************************************************************/
	public void deleteACLfromCache(String aclName)
	{
		m_aclHashtable.remove(aclName);
	}

	/**************************************************************************************
	 * 		modifyACLinCache(ACL acl)
	 **************************************************************************************/
	public void modifyACLinCache(ACL acl)
	{
	}

	/**************************************************************************************
	 * 		getACLfromCache(String aclName)
	 **************************************************************************************/
	public ACL getACLfromCache(String aclName)
	{
		return (ACL) m_aclHashtable.get(aclName);
	}

	/**************************************************************************************
	 * 		setAllACLstoCache(Hashtable aclList)
	 **************************************************************************************/
	public void setAllACLstoCache(Hashtable aclList)
	{
		// Adopts the caller's table as the cache without copying it, so later changes made through
		// either reference are seen through both.
		m_aclHashtable = aclList;
	}
	/**************************************************************************************
	 * 		resetACLCache()
	 **************************************************************************************/
	public void resetACLCache()
	{
		// Marks the cache as not loaded, so the next getAllACLsfromCache call fetches from the
		// server.
		m_aclHashtable = null;
	}
	
	/**************************************************************************************
	 * 		reloadAllACLstoCache(String neName)
	 * This method is used for refresh all data 
	 **************************************************************************************/
	public Hashtable reloadAllACLstoCache(String neName)
	{
		NEIntfFactory neIntfFactory = null;

		ClientProcessor clientProcessor = com.talvazo.neoems.client.common.RSActions.getClientProcessor();

		try
		{
			// A new factory is obtained on every call, and the finally block removes it as an EJB
			// object whether the fetch succeeds or fails.
			neIntfFactory = clientProcessor.getNEIntfFactory();

			// Unlike getAllACLsfromCache, this uses the neName argument rather than m_neName. It
			// replaces the table even when one is already loaded.
			m_aclHashtable = neIntfFactory.getACLManagementIntf().reloadAllACLs(neName);
		}
		catch (java.lang.Exception e)
		{
			ClientDebug.print("ACLCltCache : reloadAllACLstoCache : Exception occured : " + e.getMessage());
			// Only the cause's message is carried into the unchecked exception that leaves this
			// method.
			throw new RuntimeException(e.getMessage());
		}
		finally
		{
			// Failures while removing the factory are logged and ignored, so they never replace
			// the result or the exception from the try block.
			try
			{
				((EJBObject) neIntfFactory).remove();
			} catch (Exception e)
			{
				ClientDebug.print("Error while removing NEIntfFactoryBean" + e.getMessage());
			}

		}

		return m_aclHashtable;
	}


	/**************************************************************************************
	 * 		getAllACLsfromCache()
	 **************************************************************************************/
	public Hashtable getAllACLsfromCache()
	{

		NEIntfFactory neIntfFactory = null;

		// A loaded table is served from memory; a server call happens only while the table is
		// null.
		if (m_aclHashtable != null)
			return m_aclHashtable;

		ClientProcessor clientProcessor = com.talvazo.neoems.client.common.RSActions.getClientProcessor();

		try
		{
			neIntfFactory = clientProcessor.getNEIntfFactory();

			// Fetched for m_neName, the name given at construction.
			m_aclHashtable = neIntfFactory.getACLManagementIntf().getAllACLs(m_neName);
		}
		catch (java.lang.Exception e)
		{
			ClientDebug.print("AClCltCache : getAllACLsfromCache : Exception occured : " + e.getMessage());
			throw new RuntimeException(e.getMessage());
		}
		finally
		{
			try
			{
				((EJBObject) neIntfFactory).remove();
			} catch (Exception e)
			{
				ClientDebug.print("ERROR:" + e.getMessage());
			}

		}

		return m_aclHashtable;
	}

	/**************************************************************************************
	 * 		isAclCacheAvailable
	 **************************************************************************************/
	public boolean isAclCacheAvailable()
	{
		// Reports only whether a table is held, not whether it still matches the server.
		if (m_aclHashtable == null)
			return false;
		else
			return true;
	}

	/**************************************************************************************
	 * 		processCleanUp()
	 **************************************************************************************/
	public void processCleanUp()
	{
		// Unregisters the same six message types the constructor registered.
		ServerBroker broker = ServerBroker.instance();
		broker.deleteObserver(1003, this);
		broker.deleteObserver(1005, this);
		broker.deleteObserver(1004, this);
		broker.deleteObserver(1001, this);
		broker.deleteObserver(1006, this);
		broker.deleteObserver(1007, this);
	}

	/**************************************************************************************
	 * 		 update(Object obj)
	 **************************************************************************************/
	/**
	* update() Method from NEOEMS Observer Interface to update the client cache
	* This method processes the received add, delete, modify and refresh messages
	* @param  obj(Object)
	*/
	public void update(Object obj)
	{
		ClientMessage clientMessage = (ClientMessage) obj;
		int messageType = clientMessage.getType();
		int commandCode = clientMessage.getCommandCode();
		// The key must be an RSObjectKey; the branches below further cast its m_objectIdentifier
		// to RSACLKey.
		RSObjectKey rsObjectKey = (RSObjectKey) clientMessage.getKey();

		// Each instance serves one NE name, so messages keyed to any other NE are ignored.
		if (!rsObjectKey.m_neName.equals(m_neName))
			return;

		// While no table is loaded there is nothing to update; the next load fetches current data.
		if (m_aclHashtable == null)
			return;

		// Command code 1 adds. Type 1001 puts a whole ACL into the table, while types 1005, 1003,
		// 1004 and 1006 add a service, interface, port or rule to the cached ACL named by the
		// key's m_objectIdentifier.
		if (commandCode == 1)
		{
			// Looked up before the type is checked. For type 1001 the result is unused; for the
			// other types the named ACL must already be cached.
			ACL chachedACL = getACLfromCache(((RSACLKey) rsObjectKey.m_objectIdentifier).m_objectIdentifier);

			if (messageType == 1005)
			{
				ACLService service = (ACLService) clientMessage.getObjectRef();
				chachedACL.addACLService(service);
			} else if (messageType == 1003)
			{
				ACLInterface anInterface = (ACLInterface) clientMessage.getObjectRef();
				chachedACL.addACLInterface(anInterface);
			} else if (messageType == 1004)
			{
				ACLPort port = (ACLPort) clientMessage.getObjectRef();
				chachedACL.addACLPort(port);
			} else if (messageType == 1001)
			{
				ACL acl = (ACL) clientMessage.getObjectRef();
				addACLtoCache(acl);
			} else if (messageType == 1006)
			{
				ACLRule aclRule = (ACLRule) clientMessage.getObjectRef();
				chachedACL.addACLRule(aclRule);
			}

		} else if (commandCode == 2)
		{
			// Command code 2 deletes. For type 1001 the ACL name comes from m_subObjectIdentifier.
			// For the other types, m_objectIdentifier names the ACL and m_subObjectIdentifier
			// names the part to remove.
			RSACLKey rsAclKey = (RSACLKey) rsObjectKey.m_objectIdentifier;
			if (messageType == 1001)
			{
				deleteACLfromCache(rsAclKey.m_subObjectIdentifier);
				return;
			}

			ACL chachedACL = getACLfromCache(rsAclKey.m_objectIdentifier);

			if (messageType == 1006)
			{
				// The rule number arrives as text, so "10" removes rule 10. A non-numeric value
				// throws NumberFormatException out of update.
				int ruleNo = Integer.parseInt(rsAclKey.m_subObjectIdentifier);
				chachedACL.removeACLRule(ruleNo);
			} else if (messageType == 1003)
			{
				chachedACL.removeACLInterface(rsAclKey.m_subObjectIdentifier);
			} else if (messageType == 1005)
			{
				chachedACL.removeACLService(rsAclKey.m_subObjectIdentifier);
			} else if (messageType == 1004)
			{
				chachedACL.removeACLPort(rsAclKey.m_subObjectIdentifier);
			}
		}
		else
			if (commandCode == 5000)
			{
				// A refresh of type 1001 drops the whole table instead of patching it, so the next
				// getAllACLsfromCache reloads from the server.
				if (messageType == 1001)
				{
					resetACLCache();
				}
			}
			else if (commandCode == 3)
			{
				// Command code 3 modifies. Type 1007 replaces every rule of the ACL named by
				// m_subObjectIdentifier, and type 1003 adds the given interface to the ACL named
				// by m_objectIdentifier.
				RSACLKey rsAclKey = (RSACLKey) rsObjectKey.m_objectIdentifier;
				if (messageType == 1007)
				{
					ACL chachedACL = getACLfromCache(rsAclKey.m_subObjectIdentifier);
					chachedACL.setAllACLRules(((Hashtable) clientMessage.getObjectRef()));	
				}
				else if (messageType == 1003)
				{
					ACL chachedACL = getACLfromCache(rsAclKey.m_objectIdentifier);
					ACLInterface anInterface = (ACLInterface)clientMessage.getObjectRef();
					chachedACL.addACLInterface(anInterface);
				}	
			}
			
	} // End of update()
}
