package com.talvazo.neoems.client.cache;

import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.interfaces.RateLimitManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.RateLimitReceiver;
import com.talvazo.neoems.neconfig.fcaps.modata.RateLimitService;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.neoems.shared.OperationFailedException;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * This class is responsible for handling client cache
 * for information related to rate limiting services
 */
public class RateLimitCltCache implements NeoEmsObserver
{
	private String m_neName;
	/**
	 * null means the services have not been loaded yet. Event handlers skip updates while it is
	 * null, and the next getAllServices call fetches the full table from the server.
	 */
	private Hashtable m_servicesList = null;
	/**
	 * public constructor
	 * @param neName the network element name
	 */
	public RateLimitCltCache(String neName)
	{
		m_neName = neName;
		ServerBroker serverBroker = ServerBroker.instance();
		// 1101: rate limit services, 1102: rate limit receivers
		serverBroker.addObserver(1101,this);
		serverBroker.addObserver(1102,this);
	}
	/**
	 * Get information about all the services
	 * @return Hashtable of services
	 * @throws OperationFailedException
	 */
	public Hashtable getAllServices() throws OperationFailedException
	{
		if(m_servicesList != null)
		{
			// The cached table itself is returned, so callers see later add and delete events
			// applied to it.
			return m_servicesList;
		}

		NEIntfFactory nFactory = null;
                RateLimitManagementIntf  rateLimitIntf =  null; 
                
		try
		{
			// A new factory and interface are obtained on every server fetch, and the finally
			// block removes both.
			nFactory = RSActions.getClientProcessor().getNEIntfFactory();
			
			rateLimitIntf  = nFactory.getRateLimitManagementIntf();
			m_servicesList = rateLimitIntf.getAllServices(m_neName);

			return m_servicesList;
		}
		catch(Exception ex)
		{
			// Only the message is carried over; the original exception type and stack trace are
			// dropped.
			throw new OperationFailedException(ex.getMessage());
		}
                finally
		{
			// This runs on success and on failure. Any exception from remove is ignored, including
			// one caused by a reference that is still null.
			try
			{
				((EJBObject) nFactory).remove();
				((EJBObject) rateLimitIntf).remove();
			}
			catch(Exception e)
			{}
		}
	}
	/**
	 * Reload the cache and get all services from the server with fresh information*
	 * @return Hashtable of services
	 * @throws OperationFailedException
	 */
	public Hashtable reloadAllServices() throws OperationFailedException
	{
		NEIntfFactory nFactory = null;
		// Clearing first means a failed reload leaves the cache empty, so the next getAllServices
		// call goes back to the server.
		m_servicesList = null;
		
                RateLimitManagementIntf  rateLimitIntf =  null; 

		try
		{
			nFactory = RSActions.getClientProcessor().getNEIntfFactory();
			rateLimitIntf = nFactory.getRateLimitManagementIntf();
			
			m_servicesList = rateLimitIntf.reloadRateLimitingServices(m_neName);

			return m_servicesList;
		}
		catch(Exception ex)
		{
			throw new OperationFailedException(ex.getMessage());
		}
                finally
		{
			try
			{
				((EJBObject) nFactory).remove();
				((EJBObject) rateLimitIntf).remove();
			}
			catch(Exception e)
			{}
		}
	}
	public void update(Object obj)
	{
		ClientMessage message = (ClientMessage) obj;
		int objType = ((EventMessage) message).getType();
		String neName = ((RSObjectKey) ((EventMessage) message).getKey()).getNEName();
		// Events for other network elements are ignored. The key's NE name must not be null.
		if( !(neName.equals(m_neName)) )
		{
			return;
		}

		// Only command codes 1, 2, 3 and 5000 are handled; all other codes are ignored.
		switch( ((EventMessage) message).getCommandCode() )
		{
			case 1:
				processAddMessage(message);
				break;
			case 2:
				processDeleteMessage( message );
				break;
			case 3:
				processModifyMessage( message );
				break;
			case 5000:
				processRefreshMessage( message );
				break;
			default:
				break;
		}
	}
	/**
	 * Add the object it uses to observe for changes
	 * that will be used for handling all types of changes to the object
	 * @param message the event message
	 */
	private void processAddMessage( ClientMessage message)
	{
		int objType = ((EventMessage) message).getType();
		RSObjectKey objKey = (RSObjectKey) ((EventMessage) message).getKey();
		String neName = objKey.m_neName;
		String objId  = objKey.m_objectIdentifier.toString();

		switch(objType)
		{
			case 1101:
			{
				// Adds are dropped while nothing is loaded, because the next full fetch already
				// includes them.
				if(m_servicesList == null)
				{
					return;
				}

				RateLimitService mService = (RateLimitService) ((EventMessage) message).getObjectRef();
				m_servicesList.put(objId,mService);
				break;
			}
			case 1102:
			{
				if(m_servicesList == null)
				{
					return;
				}
			        RateLimitReceiver mReceiver = (RateLimitReceiver) ((EventMessage) message).getObjectRef();
				// receiver id: service.interface.direction.acl
				RateLimitService mService = (RateLimitService) m_servicesList.get(new StringTokenizer(objId,".").nextToken());
				mService.m_receiverList.addElement(mReceiver);
				break;
			 }
		}
	}
	/*
	 * delete the object it uses  for handling all types of changes to the object
	 * @param message the event message
	 */
	private void processDeleteMessage(ClientMessage message)
	{
		int objType = ((EventMessage) message).getType();
		RSObjectKey objKey = (RSObjectKey) ((EventMessage) message).getKey();
		String neName = objKey.m_neName;
		String objId  = objKey.m_objectIdentifier.toString();
		switch(objType)
		{
			case 1101:
			{
				if(m_servicesList == null)
				{
					return;
				}
				m_servicesList.remove(objId);
				break;
			}
			case 1102:
			{
				if(m_servicesList == null)
				{
					return;
				}
				// receiver id: service.interface.direction.acl
				StringTokenizer token = new StringTokenizer(objId,".");
				// Exactly four tokens are expected, in this order. For example, "gold.3.1.acl10"
				// gives service "gold", interface 3, direction 1 and ACL "acl10". Fewer tokens
				// throw NoSuchElementException, and a non-numeric interface or direction throws
				// NumberFormatException.
				String serviceName = token.nextToken();
				Integer iface = new Integer(token.nextToken());
				Integer direction = new Integer(token.nextToken());
				String acl = token.nextToken();
				Vector	receiverList = ((RateLimitService)m_servicesList.get(serviceName)).m_receiverList;
				// Only the first receiver matching direction, ACL and interface is removed. The
				// break also stops the loop before removal shifts the indices.
				for(int i=0;i<receiverList.size();i++)
				{
					RateLimitReceiver receiver = (RateLimitReceiver)receiverList.elementAt(i); 
					if ((receiver.m_direction).intValue() == direction.intValue() && receiver.m_aclName.equals(acl) && (receiver.m_interface).intValue() == iface.intValue() )
					{
						receiverList.removeElementAt(i);
						break;
					}
				}

				break;
			}
		}

	}
	/*
	 * modify the object it uses for handling all types of changes to the object
	 * @param message the event message
	 */
	private void processModifyMessage(ClientMessage message)
	{
		int objType = ((EventMessage) message).getType();

		switch(objType)
		{
			case 1101:
			{
				if(m_servicesList == null)
				{
					return;
				}
				return;
			}
		}
	}
	/*
	 * refresh the object it uses  for handling all types of changes to the object
	 * @param message the event message
	 */
	private void processRefreshMessage(ClientMessage message)
	{
		int objType = ((EventMessage) message).getType();

		switch(objType)
		{
			case 1101:
			{
				// A refresh drops the whole table, receivers included, and the next getAllServices
				// call reloads it. A refresh for type 1102 is ignored.
				m_servicesList = null;
				break;
			}
		}
	}
	/*
	 * unregisters this cache from the server broker
	 */
	public void processCleanUp()
	{
		// Until this is called, the broker keeps delivering events to this cache.
		ServerBroker serverBroker = ServerBroker.instance();
		serverBroker.deleteObserver(1101,this);
		serverBroker.deleteObserver(1102,this);
	}
}
