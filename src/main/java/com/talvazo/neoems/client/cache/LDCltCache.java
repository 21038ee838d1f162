package com.talvazo.neoems.client.cache;

import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.neconfig.fcaps.interfaces.LabelDistributionIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.modata.LdpEntity;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.RsvpEntity;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.neoems.shared.OperationFailedException;

import java.util.Hashtable;

/**
 * Per-NE cache of the RSVP and LDP entities and their interface tables. Each value is fetched from
 * the server on first use and then kept current by broker notifications filtered on m_neName. A
 * null field always means not loaded, so the next getter goes to the server.
 */
public class LDCltCache implements NeoEmsObserver 
{
	private String  m_neName;
	/**
	 * These four fields start null and return to null on an entity delete, on a refresh
	 * notification and at the start of a reload.
	 */
	private RsvpEntity m_rsvpEntity;
	private LdpEntity m_ldpEntity;
	private Hashtable m_rsvpIntfList;//This Hashtable will contains list of RsvpInterface object found in component
	private Hashtable m_ldpIntfList;//This Hashtable will contains list of LdpInterface object  found in component
	
	/**
        * Constructor registers this cache as observer of the RSVP and LDP
        * entity and interface notifications (types 1301, 1302, 1304, 1307)
        */
       	public LDCltCache(String neName) 
	{
		m_rsvpEntity = null;
		m_ldpEntity = null;
		m_neName = neName;		
		m_rsvpIntfList = null;
		m_ldpIntfList = null;
		// Registration is by notification type only, not by NE. The same four types are removed in
		// processCleanUp; until that runs, this cache stays registered with the broker singleton
		// and keeps receiving updates.
		ServerBroker broker = ServerBroker.instance();
		broker.addObserver(1301,this);
		broker.addObserver(1302,this);
		broker.addObserver(1304,this);
		broker.addObserver(1307,this);
	}
    
       /**
        * Method is to be used to find out whether the Service Entity on component
        * is available in cache or not
        *
        * @return  boolean value indicating entity availability
        */
        public boolean isRsvpEntityAvailable()
        {
           // Also false after a delete or refresh notification has cleared the entity, until
           // getRsvpEntity or reloadRsvpEntity fills it again.
           if (m_rsvpEntity == null)
            {
               return false;
            }
            return true;
        }
	
	 /**
        * Method is to be used to find out whether the Service Entity on component
        * is available in cache or not
        *
        * @return  boolean value indicating entity availability
        */
        public boolean isLdpEntityAvailable()
        {
           if (m_ldpEntity == null)
            {
               return false;
            }
            return true;
        }
		/**
			Method is to be used to find out whether the Service RsvpInterfaces on component
			* is available in cache or not
			*
			* @return boolean value indicating entity availability 
			*/
			public boolean isRsvpInterfacesAvailable()
			{
			   if (m_rsvpIntfList == null)
				{
				   return false;	
				}
				return true;
			}
			/**
			Method is to be used to find out whether the Service LdpInterfaces on component
			* is available in cache or not
			*
			* @return boolean value indicating entity availability
			*/
			public boolean isLdpInterfacesAvailable()
			{
			   if (m_ldpIntfList == null)
				{
				   return false;	 
				}
				return true;
			}

		 /**
		  * Method is to be used to add all Interfaces on component
		  *
		  * @return Hashtable having list of Interfaces
		  * @exception OperationFailedException - if something goes wrong
		  */

		 public Hashtable addAllRsvpInterfaces() throws OperationFailedException
		 {
			NEIntfFactory factory = null;
			LabelDistributionIntf intf = null;

			try {
				factory = RSActions.getClientProcessor().getNEIntfFactory();
				intf = factory.getLabelDistributionIntf();
				// The table returned by the server replaces the whole cached list and is what
				// getAllRsvpInterfaces returns from then on.
				m_rsvpIntfList = intf.addAllRsvpInterfaces(m_neName);
				return m_rsvpIntfList;
			   } catch (Exception e) {throw new OperationFailedException(e.getMessage());}
			   finally {
					 // Releases both server-side EJB references whether the call succeeded or not.
					 // Any exception here is dropped, so it cannot replace the returned table or
					 // the OperationFailedException already being thrown. If the factory lookup
					 // failed, factory is still null, and the resulting exception is swallowed
					 // here too.
					 try{((javax.ejb.EJBObject)factory).remove();((javax.ejb.EJBObject)intf).remove();}
			   		catch (Exception e) {}
			   }
		  }
		
		/**
		  * Method is to be used to delete all Interfaces on component
		  *
		  * @return Hashtable having list of Interfaces
		  * @exception OperationFailedException - if something goes wrong
		  */ 
  		
		 public Hashtable deleteAllRsvpInterfaces() throws OperationFailedException
		 {
			NEIntfFactory factory = null;
			LabelDistributionIntf intf = null;

			try {
				factory = RSActions.getClientProcessor().getNEIntfFactory();
				intf = factory.getLabelDistributionIntf();
				// As with the add, the server's returned table becomes the cached list.
				m_rsvpIntfList = intf.deleteAllRsvpInterfaces(m_neName);
				return m_rsvpIntfList;
    			
			   } catch (Exception e) {throw new OperationFailedException(e.getMessage());}
			   finally {
					 try{((javax.ejb.EJBObject)factory).remove();((javax.ejb.EJBObject)intf).remove();}
			  	 	catch (Exception e) {}
			   }
		  }

		/**
		 * Method is to be used to retrive all RsvpInterfaces of Component associated with Rsvp Entity
		 *
		 * @return Hashtable having list of RsvpInterfaces
		 * @exception OperationFailedException - if something goes wrong
		 */

		public Hashtable getAllRsvpInterfaces() throws OperationFailedException
		{
			// Returns the cached table itself, so later notifications change the same object a
			// caller already holds.
			if (m_rsvpIntfList != null)
				return m_rsvpIntfList;

			NEIntfFactory factory = null;
			LabelDistributionIntf intf = null;

			try {
				factory = RSActions.getClientProcessor().getNEIntfFactory();
				intf = factory.getLabelDistributionIntf();
				// Only a successful call fills the cache. On failure the field stays null and the
				// next call asks the server again.
				m_rsvpIntfList = intf.getAllRsvpInterfaces(m_neName);
				return m_rsvpIntfList ;
			   } catch (Exception e) {throw new OperationFailedException(e.getMessage());}
			   finally { 
			   try{((javax.ejb.EJBObject)factory).remove();((javax.ejb.EJBObject)intf).remove();}
			   catch (Exception e) {}
        		}
       }
	/**
        * Method is to be used to retrieve RsvpEntity object
        *
        * @return RsvpEntity object
        * @exception OperationFailedException - if something goes wrong
        */
        public  RsvpEntity getRsvpEntity() throws OperationFailedException
        {
           if (m_rsvpEntity != null)
            {
                return m_rsvpEntity;
            }
 
            NEIntfFactory factory = null;
            LabelDistributionIntf  intf = null;
 
            try {
                factory = RSActions.getClientProcessor().getNEIntfFactory();
                intf = factory.getLabelDistributionIntf();
                m_rsvpEntity = intf.getRsvpEntity(m_neName);
                return m_rsvpEntity;
            } catch (Exception e) { throw new OperationFailedException(e.getMessage());}
             finally {
              try{
              	((javax.ejb.EJBObject)factory).remove();
              	((javax.ejb.EJBObject)intf).remove();
              }
              catch (Exception e) {}
              }
       }

	/**
		  * Method is to be used to add all LdpInterfaces on component
		  *
		  * @return Hashtable having list of  LdpInterfaces
		  * @exception OperationFailedException - if something goes wrong
		  */
		 public Hashtable addAllLdpInterfaces() throws OperationFailedException
		 {
			NEIntfFactory factory = null;
			LabelDistributionIntf intf = null;

			try {
					factory = RSActions.getClientProcessor().getNEIntfFactory();
					intf = factory.getLabelDistributionIntf();
					m_ldpIntfList = intf.addAllLdpInterfaces(m_neName);
					return m_ldpIntfList;
    			
			   } catch (Exception e) {throw new OperationFailedException(e.getMessage());}
			   finally {
					 try{((javax.ejb.EJBObject)factory).remove();((javax.ejb.EJBObject)intf).remove();}
			   		catch (Exception e) {}
			   }
		  }

	/**
		  * Method is to be used to delete all LdpInterfaces on component
		  *
		  * @return Hashtable having list of DlpInterfaces
		  * @exception OperationFailedException - if something goes wrong
		  */

		 public Hashtable deleteAllLdpInterfaces() throws OperationFailedException
		 {
			NEIntfFactory factory = null;
			LabelDistributionIntf intf = null;

			try {
					factory = RSActions.getClientProcessor().getNEIntfFactory();
					intf = factory.getLabelDistributionIntf();
					m_ldpIntfList = intf.deleteAllLdpInterfaces(m_neName);
					return m_ldpIntfList;

			   } catch (Exception e) {throw new OperationFailedException(e.getMessage());}
			   finally {
					 try{((javax.ejb.EJBObject)factory).remove();((javax.ejb.EJBObject)intf).remove();}
			  	 	catch (Exception e) {}
			   }
		  }


		/**
		 * Method is to be used to retrive all Ldp Interfaces of Component
		 *
		 * @return Hashtable having list of Ldp Interfaces
		 * @exception OperationFailedException - if something goes wrong
		 */

		public Hashtable getAllLdpInterfaces() throws OperationFailedException
		{
			if (m_ldpIntfList != null)
				return m_ldpIntfList;

			NEIntfFactory factory = null;
			LabelDistributionIntf intf = null;

			try {
				factory = RSActions.getClientProcessor().getNEIntfFactory();
				intf = factory.getLabelDistributionIntf();
				m_ldpIntfList = intf.getAllLdpInterfaces(m_neName);
				return m_ldpIntfList ;
			   } catch (Exception e) {throw new OperationFailedException(e.getMessage());}
			   finally { 
			   try{((javax.ejb.EJBObject)factory).remove();((javax.ejb.EJBObject)intf).remove();}
			   catch (Exception e) {}
        		}
       }
	/**
        * Method is to be used to retrieve LdpEntity object
        *
        * @return LdpEntity object
        * @exception OperationFailedException - if something goes wrong
        */
        public  LdpEntity getLdpEntity() throws OperationFailedException
        {
           if (m_ldpEntity != null)
            {
                return m_ldpEntity;
            }
 
            NEIntfFactory factory = null;
            LabelDistributionIntf  intf = null;
 
            try {
                factory = RSActions.getClientProcessor().getNEIntfFactory();
                intf = factory.getLabelDistributionIntf();
                m_ldpEntity = intf.getLdpEntity(m_neName);
                return m_ldpEntity;
            } catch (Exception e) { throw new OperationFailedException(e.getMessage());}
             finally {
              try{
              	((javax.ejb.EJBObject)factory).remove();
              	((javax.ejb.EJBObject)intf).remove();
              }
              catch (Exception e) {}
              }
    }

	/**
		  * Method retrieves RSVP Entity object using factory.
		  * 
		  *
		  * @return RsvpEntity  object
		  * @exception OperationFailedException - if something goes wrong
		  */
		  public  RsvpEntity reloadRsvpEntity() throws OperationFailedException
		  {
					NEIntfFactory factory = null;
					LabelDistributionIntf  intf = null;
		  			// Cleared before the call so that a failed reload leaves nothing stale behind.
		  			// isRsvpEntityAvailable then returns false, and getRsvpEntity will fetch
		  			// again.
		  			m_rsvpEntity = null;
				   try {
						factory = RSActions.getClientProcessor().getNEIntfFactory();
						intf = factory.getLabelDistributionIntf();
						m_rsvpEntity = intf.reloadRsvpEntity(m_neName);
						return m_rsvpEntity;
					} catch (Exception e) { throw new OperationFailedException(e.getMessage());}
					 finally {
					  try{
						((javax.ejb.EJBObject)factory).remove();
							((javax.ejb.EJBObject)intf).remove();
					  }
					  catch (Exception e) {}
				}
		   }

	/**
		  * Method retrieves LDP Entity object using factory.
		  * 
		  *
		  * @return LdpEntity  object
		  * @exception OperationFailedException - if something goes wrong
		  */
		  public  LdpEntity reloadLdpEntity() throws OperationFailedException
		  {
					NEIntfFactory factory = null;
					LabelDistributionIntf  intf = null;
		  			// Cleared first for the same reason as in reloadRsvpEntity.
		  			m_ldpEntity = null;
				   try {
						factory = RSActions.getClientProcessor().getNEIntfFactory();
						intf = factory.getLabelDistributionIntf();
						m_ldpEntity = intf.reloadLdpEntity(m_neName);
						return m_ldpEntity;
					} catch (Exception e) { throw new OperationFailedException(e.getMessage());}
					 finally {
					  try{
						((javax.ejb.EJBObject)factory).remove();
							((javax.ejb.EJBObject)intf).remove();
					  }
					  catch (Exception e) {}
				}
		   }

	/**
		  * Method retrieves the Rsvp Interface list using factory.
		  * 
		  *
		  * @return Hashtable  object
		  * @exception OperationFailedException - if something goes wrong
		  */
		  public  Hashtable reloadRsvpInterfaces() throws OperationFailedException
		  {
					NEIntfFactory factory = null;
					LabelDistributionIntf  intf = null;
		  			// Cleared first so a failed reload leaves the table unloaded rather than
		  			// stale.
		  			m_rsvpIntfList = null;
				   try {
						factory = RSActions.getClientProcessor().getNEIntfFactory();
						intf = factory.getLabelDistributionIntf();
						m_rsvpIntfList = intf.reloadRsvpInterfaces(m_neName);
						return m_rsvpIntfList;
					} catch (Exception e) { throw new OperationFailedException(e.getMessage());}
					 finally {
					  try{
							((javax.ejb.EJBObject)factory).remove();
							((javax.ejb.EJBObject)intf).remove();
					  	}
					  catch (Exception e) {}
					}
				}

	/**
		  * Method refreshes the LDP Interface list using factory.
		  * 
		  *
		  * @return Hashtable  object
		  * @exception OperationFailedException - if something goes wrong
		  */
		  public  Hashtable reloadLdpInterfaces() throws OperationFailedException
		  {
					NEIntfFactory factory = null;
					LabelDistributionIntf  intf = null;
		  			// Cleared first so a failed reload leaves the table unloaded rather than
		  			// stale.
		  			m_ldpIntfList = null;
				   try {
					    factory = RSActions.getClientProcessor().getNEIntfFactory();
						intf = factory.getLabelDistributionIntf();
						m_ldpIntfList = intf.reloadLdpInterfaces(m_neName);
						return m_ldpIntfList;
					} catch (Exception e) { throw new OperationFailedException(e.getMessage());}
					 finally {
					  try{
							((javax.ejb.EJBObject)factory).remove();
							((javax.ejb.EJBObject)intf).remove();
					  	}
					  catch (Exception e) {}
					}
				}


	/**
        * An update has been sent by the Notification Handler
        *
        * Implementation point for handling any cltMsg that this cache is
        * interested in.
        *
        * @param cltMsg  type Object
        */
    	public void update(Object cltMsg)
	{
	  	// The broker must pass an EventMessage whose key is an RSObjectKey. Anything else throws
	  	// ClassCastException here.
	  	ClientMessage element = (ClientMessage)cltMsg;
	  	int notType = ((EventMessage)element).getType();
		RSObjectKey key = (RSObjectKey)((EventMessage)element).getKey();
		// Because registration is by type only, messages for other NEs also arrive here. They are
		// ignored so this cache holds only its own NE's objects.
		if(!(key.getNEName().equals(m_neName)))
	  		return;
		// command codes: 1 add, 2 delete, 3 modify, 5000 refresh all
		switch(((EventMessage)element).getCommandCode())
	   	{
		 	case 1:		
			{
		  		processAddMessage(element);		  
		  		break;
			}
		  
		  	case 2:		
			{
			  	processDeleteMessage(element);
			  	break;  
			}
		  
		  	case 3:		
			{
			  	processModifyMessage(element);
				break;
			}	  
		  	case 5000:		
			{
			  	processRefreshMessage(element);
				break;  
			}
		  
		  
		  	// Any other command code leaves the cache unchanged.
		  	default:
		  	break;  
	   	}//switch
	 	}
	 
	/**
        *
        * Process Add Message Notification
        *
        * @param ClientMessage type object
        */
   	private void processAddMessage(ClientMessage cltMsg)
	{
		int notType = ((EventMessage)cltMsg).getType();
		RSObjectKey key = (RSObjectKey)((EventMessage)cltMsg).getKey();		   
	   	switch (notType)
    		{
      		case 1301: // RSVP entity
			// An add for an entity that is not loaded is not stored. The field stays null and the
			// next getter fetches the full entity from the server.
			if(m_rsvpEntity!=null) 
			{
         		m_rsvpEntity = (RsvpEntity)((EventMessage)cltMsg).getObjectRef();	
			}
			break;
		case 1302: // RSVP interface
			// Interfaces are only added to a table that is already loaded. A null table is left
			// null, so a table holding just the notified entries never stands in for the server's
			// full list.
			if(m_rsvpIntfList!=null)
			{
         		// Keyed by the object identifier from the RSObjectKey. An add for an identifier
         		// already present replaces its entry.
         		m_rsvpIntfList.put(key.getObjectIdentifier(),((EventMessage)cltMsg).getObjectRef());
			}
			break;

		case 1304: // LDP entity
			if(m_ldpEntity!=null)
			{
         		m_ldpEntity = (LdpEntity)((EventMessage)cltMsg).getObjectRef();	
			}
			break;
		case 1307: // LDP interface
			if(m_ldpIntfList!=null)
			{
         		m_ldpIntfList.put(key.getObjectIdentifier(),((EventMessage)cltMsg).getObjectRef());
			}
       			break;
		default: 
			break;
    		}
  	}
  
   	/**
        *
        * Process Delete Message Notification
        *
        * @param ClientMessage type object
        */
	private void processDeleteMessage(ClientMessage cltMsg)
   	{
		int notType = ((EventMessage)cltMsg).getType();
		RSObjectKey key = (RSObjectKey)((EventMessage)cltMsg).getKey();		   
	   	switch (notType)
		{
			case 1301: // RSVP entity
		  		// Unlike add and modify, an entity delete clears the field even when nothing was
		  		// loaded.
		  		m_rsvpEntity = null;
        			break;
			case 1302: // RSVP interface
				if(m_rsvpIntfList!=null) 
				{
	       				// Removing an identifier that is not in the table has no effect.
	       				m_rsvpIntfList.remove(key.getObjectIdentifier());
				}
			break;
		case 1304: // LDP entity
         		m_ldpEntity = null;
			break;
		case 1307: // LDP interface
			if(m_ldpIntfList!=null)
			{
                        m_ldpIntfList.remove(key.getObjectIdentifier());
			}
			break;
		default: 
			break;
		}
  	}
  	
	/**
        *
        * Process Modify Message Notification
        *
        * @param ClientMessage type object
        */
	private void processModifyMessage(ClientMessage cltMsg)
	{
		int notType = ((EventMessage)cltMsg).getType();
	   	RSObjectKey key = (RSObjectKey)((EventMessage)cltMsg).getKey();		   
	   	switch (notType)
		{
	 		case 1301: // RSVP entity
			// Modify follows the same rules as add. Only loaded values are replaced, and interface
			// entries are overwritten under the same object identifier.
			if(m_rsvpEntity!=null)
			{
			m_rsvpEntity = (RsvpEntity)((EventMessage)cltMsg).getObjectRef();	
			}
			break;
		case 1302: // RSVP interface
			if(m_rsvpIntfList!=null)
			{
         		m_rsvpIntfList.put(key.getObjectIdentifier(),((EventMessage)cltMsg).getObjectRef());
			}
			break;
		case 1304: // LDP entity
                        if(m_ldpEntity!=null)
			{
                        m_ldpEntity = (LdpEntity)((EventMessage)cltMsg).getObjectRef();
			}
                        break;
                case 1307: // LDP interface
			if(m_ldpIntfList!=null)
			{
                        m_ldpIntfList.put(key.getObjectIdentifier(),((EventMessage)cltMsg).getObjectRef());
			}
			break;
		default: 
			break;
	    }
	}
   
   	/**
        *
        * Process Refresh Message Notification
        *
        * @param ClientMessage type object
        */
	private void processRefreshMessage(ClientMessage cltMsg)
	{
		int notType = ((EventMessage)cltMsg).getType();
   		// A refresh drops the cached value instead of applying the message. The matching is* check
   		// then returns false, and the next getter fetches a fresh copy.
   		switch (notType)
		{
       			case 1301: // RSVP entity
               			m_rsvpEntity = null;
				break;
        		case 1302: // RSVP interface
               			m_rsvpIntfList = null;
				break;
			case 1304: // LDP entity
                        	m_ldpEntity = null;
                        	break;
        		case 1307: // LDP interface
                        	m_ldpIntfList = null;
                        	break;
			default: 
				break;
   		}
  	}
  
   	/**
        *
        * CleanUp
        *
        */
  	public void processCleanUp() 
	{
		// Uses the same four types as the constructor so that no registration for this cache is
		// left with the broker.
		ServerBroker broker = ServerBroker.instance();
		broker.deleteObserver(1301,this);
		broker.deleteObserver(1302,this);
		broker.deleteObserver(1304,this);
		broker.deleteObserver(1307,this);
	}
}
