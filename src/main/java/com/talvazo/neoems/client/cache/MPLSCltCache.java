package com.talvazo.neoems.client.cache;

import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.neconfig.fcaps.interfaces.MplsBaseMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsBaseCache;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsEntity;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.neoems.shared.OperationFailedException;

import java.util.Hashtable;

import javax.ejb.EJBObject;

/**
 * Client-side cache of one NE's MPLS entity, interfaces and admin groups. A null field means "not
 * loaded": getters then fetch from the server, and broker events keep loaded data in step.
 */
public class MPLSCltCache implements NeoEmsObserver {
    /**********************************************************
     * Variable Declaration
     **********************************************************/
    private String m_neName;
    // Hashtable of MplsInterface. key = ifIndex
    private Hashtable m_mplsIntfList = null;
    // Hashtable of MplsAdminGroup. key = index
    private Hashtable m_mplsAdminGroups = null;
    // MPLS Entity
    private MplsEntity m_mplsEntity = null;
    //stores the status of mpls enabled on NE
    private boolean m_mplsEnabled; 
    /**********************************************************
     * Constructor Definition
     **********************************************************/
    public MPLSCltCache(String neName) {
        // The broker keeps a reference to this cache from here on; processCleanUp must be called
        // to stop the updates.
        m_neName = neName;
        // 1320 = MPLS entity, 1321 = MPLS interface, 1322 = MPLS admin group messages
        ServerBroker.instance().addObserver(1320, this);
        ServerBroker.instance().addObserver(1321, this);
        ServerBroker.instance().addObserver(1322, this);
    }
    /**********************************************************
     * Public Methods Definition
     **********************************************************/
    
    public boolean isMplsEntityAvailable() {
        // Reports only whether the entity is loaded; it never contacts the server.
        if (m_mplsEntity == null)
            return false;
        return true;
    }
    public boolean isMplsInterfacesAvailable() {
    	// True only once interfaces were fetched and no refresh event has cleared them since.
    	if(m_mplsIntfList == null)
    		return false;
    	return true;    	
    }
    public boolean isMplsAdminGroupsAvailable() {
       // True only once admin groups were fetched and no refresh event has cleared them since.
       if(m_mplsAdminGroups == null)
       		return false;
       		return true;
    }
    /** returns the MPLS feature status of NE
     * Method fetches the MPLS status of NE from the server and stores it.
     * @return boolean  
     * */
    public boolean isMplsEnabled() throws OperationFailedException {
        // Always asks the server and never reads m_mplsEnabled first, so each call costs a round
        // trip.
        NEIntfFactory neIntf = null;
        MplsBaseMgmtIntf mplsIntf = null;
        try {
            neIntf = RSActions.getClientProcessor().getNEIntfFactory();
            mplsIntf = neIntf.getMplsBaseMgmtIntf();
            
                m_mplsEnabled = mplsIntf.getMplsStatus(m_neName);
              return  m_mplsEnabled;
            
        } catch (Exception e) {
            // Any failure, including a missing client processor, becomes an
            // OperationFailedException carrying only the original message.
            throw new OperationFailedException(e.getMessage());
        }finally{
          // Both server handles are released on every path. Errors while releasing are swallowed
          // so they never replace the result or the OperationFailedException already thrown.
          try{
          ((EJBObject) neIntf).remove();
          }catch(Exception ex){
          }
          try{
          ((EJBObject) mplsIntf).remove();
          }catch(Exception ex){
          }
        }
    }
    /**
     * Served from the cache once loaded. If the server returns null, nothing is cached and the
     * next call asks again.
     */
    public MplsEntity getMplsEntity() throws OperationFailedException{
       if (m_mplsEntity != null)
           return m_mplsEntity;
       NEIntfFactory neIntf = null;
       MplsBaseMgmtIntf mplsIntf = null;
        try {
            neIntf = RSActions.getClientProcessor().getNEIntfFactory();
            mplsIntf = neIntf.getMplsBaseMgmtIntf();
            m_mplsEntity= mplsIntf.getMplsEntity(m_neName);
    			return m_mplsEntity;
        } catch (Exception e) {
            throw new OperationFailedException(e.getMessage());
        } finally{
          try{
          ((EJBObject) neIntf).remove();
          ((EJBObject) mplsIntf).remove();
          }catch(Exception ex){
          }
        }
    }
    
    
    /** Method can be used to add all the AutoDiscovered mpls interfaces on NE
     * @return Hashtable   Collection whose values are all of the mpls interfaces on Ne. The key of every
     * interface is ifIndex 
     * * */
    public Hashtable addAllMplsInterfaces() throws OperationFailedException{
    	// Replaces the cached interfaces with the table the server returns. On failure the old
    	// cache is left unchanged.
    	NEIntfFactory neIntf = null;
    	MplsBaseMgmtIntf mplsIntf = null;
    	try {    		
            neIntf = RSActions.getClientProcessor().getNEIntfFactory();
            mplsIntf = neIntf.getMplsBaseMgmtIntf();
            m_mplsIntfList = mplsIntf.addAllMplsInterfaces(m_neName);
            return m_mplsIntfList;
        } catch (Exception e) {
            throw new OperationFailedException(e.getMessage());
        } finally {
            try {
                ((EJBObject) neIntf).remove();
                ((EJBObject) mplsIntf).remove();
            } catch (Exception ex) {
            }
        }
    }
    
    /**
     * Like addAllMplsInterfaces, the cache becomes whatever table the server returns after the
     * delete.
     */
    public Hashtable deleteAllMplsInterfaces() throws OperationFailedException{
        NEIntfFactory neIntf = null;
        MplsBaseMgmtIntf mplsIntf = null;
        try {            
            neIntf = RSActions.getClientProcessor().getNEIntfFactory();
            mplsIntf = neIntf.getMplsBaseMgmtIntf();
            m_mplsIntfList = mplsIntf.deleteAllMplsInterfaces(m_neName);
            return m_mplsIntfList;
        } catch (Exception e) {
            throw new OperationFailedException(e.getMessage());
        } finally {
            try {
                ((EJBObject) neIntf).remove();
                ((EJBObject) mplsIntf).remove();
            } catch (Exception ex) {
            }
        }
    }
    
    /** method can be used to get all the cached mpls interfaces present on NE.
     * @return Hashtable   Collection whose values are all of the mpls interfaces on NE. The key of every
     * interface is ifIndex
     * */
    public Hashtable getAllMplsInterfaces() throws OperationFailedException{
    	// Served from the cache once loaded. Later add, modify and delete events are applied to
    	// this same table.
    	if(m_mplsIntfList != null)
			return m_mplsIntfList;
        NEIntfFactory neIntf = null;
        MplsBaseMgmtIntf mplsIntf = null;
        try {
            neIntf = RSActions.getClientProcessor().getNEIntfFactory();
            mplsIntf = neIntf.getMplsBaseMgmtIntf();
            m_mplsIntfList = mplsIntf.getAllMplsInterfaces(m_neName);
            return m_mplsIntfList;
        } catch (Exception e) {
            throw new OperationFailedException(e.getMessage());
        } finally {
            try {
                ((EJBObject) neIntf).remove();
                ((EJBObject) mplsIntf).remove();
            } catch (Exception ex) {
            }
        }
    }

    /** Method can be used to get all the cached mpls admin groups present on NE
     *
     * @return Hashtable  Collection whose values are all of the mpls admin groups on Ne. The key of every
     * admin group is index.
     * * */
    public Hashtable getAllMplsAdminGroups() throws OperationFailedException {
        // Served from the cache once loaded. Events of type 1322 keep the table current
        // afterwards.
        if(m_mplsAdminGroups != null)
			return m_mplsAdminGroups;
        NEIntfFactory neIntf = null;
        MplsBaseMgmtIntf mplsIntf = null;
        try {
            neIntf = RSActions.getClientProcessor().getNEIntfFactory();
            mplsIntf = neIntf.getMplsBaseMgmtIntf();
            m_mplsAdminGroups = mplsIntf.getAllMplsAdminGroup(m_neName);
            return m_mplsAdminGroups;
        } catch (Exception e) {
            throw new OperationFailedException(e.getMessage());
        } finally {
            try {
                ((EJBObject) neIntf).remove();
                ((EJBObject) mplsIntf).remove();
            } catch (Exception ex) {
            }
        }
    }
    
    /** Get mplsEntity configuration
     * Method can be used to get mpls on ne .Method calls reloadMplsEntity from 
     * server
     * @return  MplsEntity value 
     * 
     * **/
    public MplsEntity reloadMplsEntity() throws OperationFailedException{        
        NEIntfFactory neIntf = null;
        MplsBaseMgmtIntf mplsIntf = null;
        // First nullify any previously cached MPLS values
        m_mplsEntity = null;
        // The cache was cleared before the call, so if the reload fails it stays null. The next
        // getter then retries the server instead of serving the old value.
        try {            
            neIntf = RSActions.getClientProcessor().getNEIntfFactory();
            mplsIntf = neIntf.getMplsBaseMgmtIntf();
            m_mplsEntity= mplsIntf.reloadMplsEntity(m_neName);
            return m_mplsEntity;
        } catch (Exception e) {
            throw new OperationFailedException(e.getMessage());
        } finally {
            try {
                ((EJBObject) neIntf).remove();
                ((EJBObject) mplsIntf).remove();
            } catch (Exception ex) {
            }
        }
    }
    /**Method can be used to get autodiscovered mpls interfaces on Ne . Method 
     * calls reloadMplsInterface from server. 
     * @return Hashtable  HashTable contains all the MPLS Interfaces . key for
     *  each interface is it's ifIndex
     * **/
    public Hashtable reloadMplsInterfaces() throws OperationFailedException{                
        NEIntfFactory neIntf = null;
        MplsBaseMgmtIntf mplsIntf = null;
        // First nullify any previously cached interface
        m_mplsIntfList = null;
        // The cache was cleared before the call, so a failed reload leaves the interfaces unloaded
        // rather than stale.
        try {            
            neIntf = RSActions.getClientProcessor().getNEIntfFactory();
            mplsIntf = neIntf.getMplsBaseMgmtIntf();
            m_mplsIntfList= mplsIntf.reloadMplsInterface(m_neName);
            return m_mplsIntfList;
        } catch (Exception e) {
            throw new OperationFailedException(e.getMessage());
        } finally {
            try {
                ((EJBObject) neIntf).remove();
                ((EJBObject) mplsIntf).remove();
            } catch (Exception ex) {
            }
        }
    }
    
    /**Method can be used to get Mpls admin group on Ne . Method calls  
     * reloadMplsAdminGroup from server. 
     * @return Hashtable  HashTable contains all the MPLS Interface Admin Groups. key for
     *  each admin group is it's index
     * **/
    public Hashtable reloadMplsAdminGroups() throws OperationFailedException{        
        NEIntfFactory neIntf = null;
        MplsBaseMgmtIntf mplsIntf = null;
        // Cleared before the server call so a failed reload never leaves the old admin groups in
        // place.
        m_mplsAdminGroups = null;
        try {            
            neIntf = RSActions.getClientProcessor().getNEIntfFactory();
            mplsIntf = neIntf.getMplsBaseMgmtIntf();
            m_mplsAdminGroups= mplsIntf.reloadMplsAdminGroup(m_neName);
            return m_mplsAdminGroups;
        } catch (Exception e) {
            throw new OperationFailedException(e.getMessage());
        } finally {
            try {
                ((EJBObject) neIntf).remove();
                ((EJBObject) mplsIntf).remove();
            } catch (Exception ex) {
            }
        }
    }
    
    /** Reload Mpls Information.
     * Method can be used to get MplsEntity ,autodiscovered mpls 
     * interfaces and all mpls interface Admin Groups. Method calls reloadMplsBase from
     * server 
     * @return  MplsBaseCache  MplsBase object
     * MplsBase.getMplsEntity(): returns MplsEntity value
     * MplsBase.getAllMplsAdminGroup(): returns HashTable contains all group. Key is
     * the group index 
     * MplsBase.getAllMplsInterfaces(): returns HashTable contains all the MPLS Interfaces . key for
     *  each interface is it's ifIndex **/
    public MplsBaseCache reloadMplsBase() throws OperationFailedException{    	
        MplsBaseMgmtIntf mplsIntf = null;
        // All three parts are cleared up front. If the call fails, every part stays null and each
        // getter fetches on its own next time.
        m_mplsEntity = null;
        m_mplsIntfList = null;
        m_mplsAdminGroups = null;
        NEIntfFactory neIntf = null;
        try {
            neIntf = RSActions.getClientProcessor().getNEIntfFactory();
            mplsIntf = neIntf.getMplsBaseMgmtIntf();
            MplsBaseCache mplsBaseCache = mplsIntf.reloadMplsBase(m_neName);
            m_mplsEntity=mplsBaseCache.getMplsEntity();
            m_mplsIntfList= mplsBaseCache.getAllMplsInterfaces();
            m_mplsAdminGroups = mplsBaseCache.getAllMplsAdminGroup();
            return mplsBaseCache;
        } catch (Exception e) {
            throw new OperationFailedException(e.getMessage());
        } finally {
            try {
                ((EJBObject) neIntf).remove();
                ((EJBObject) mplsIntf).remove();
            } catch (Exception ex) {
            } 
            }
    }

    /**
     * Called by the broker for every message of types 1320 to 1322, from any NE. The argument must
     * be an EventMessage whose key is an RSObjectKey, or a ClassCastException follows.
     */
    public void update(Object arg) {
        int cmdCode;
        ClientMessage cltMsg = (ClientMessage)arg;
        ((EventMessage)cltMsg).getType();

        //Extract NE name from key
        RSObjectKey objKey = (RSObjectKey)((EventMessage)cltMsg).getKey();
        // Every registered cache receives the same event, so messages for other NEs are skipped
        // here.
        if (!(objKey.getNEName().equals(this.m_neName)))
            return; //not for our NE

        //Get command code from the message
        cmdCode = ((EventMessage)cltMsg).getCommandCode();
        // 1 = add, 3 = modify, 2 = delete, 5000 = refresh
        switch (cmdCode) {
            // Unknown command codes fall to the default case and leave the cache unchanged.
            case 1:
                processAddMessage(cltMsg);
                break;
            case 3:
                processModifyMessage(cltMsg);
                break;
            case 2:
                processDeleteMessage(cltMsg);
                break;
            case 5000:
                processRefreshMessage(cltMsg);
                break;
            default:
             break;
        }
    }

    /**********************************************************
        * Private Methods Definition
        **********************************************************/
       private void processAddMessage(ClientMessage cltMsg) {
           int msgType;
           RSObjectKey objKey;
           msgType = ((EventMessage)cltMsg).getType();
           objKey = (RSObjectKey)((EventMessage)cltMsg).getKey();

           switch (msgType) {
               case 1320:
                   // Events only patch data that is already loaded. An unloaded part stays null,
                   // so the next getter fetches the full set from the server instead of trusting
                   // one pushed object.
                   if (m_mplsEntity != null)
                       m_mplsEntity = (MplsEntity)((EventMessage)cltMsg).getObjectRef();
                   break;
               case 1321:
                   // The cached Hashtable is the same object the getters hand out, so callers
                   // holding it see this change in place.
                   if (m_mplsIntfList != null)
                       m_mplsIntfList.put(objKey.getObjectIdentifier(), ((EventMessage)cltMsg).getObjectRef());
                   break;
               case 1322:
                   if (m_mplsAdminGroups != null)
                       m_mplsAdminGroups.put(objKey.getObjectIdentifier(), ((EventMessage)cltMsg).getObjectRef());
                   break;
           }
       }

       private void processDeleteMessage(ClientMessage cltMsg) {
           int msgType;
           RSObjectKey objKey;
           msgType = ((EventMessage)cltMsg).getType();
           objKey = (RSObjectKey)((EventMessage)cltMsg).getKey();

           switch (msgType) {
               case 1320:
                   // Unlike the other cases, the entity is cleared whether or not it was loaded; a
                   // later getMplsEntity goes back to the server.
                   m_mplsEntity = null;
                   break;

               case 1321:
                   if (m_mplsIntfList != null)
                       m_mplsIntfList.remove(objKey.getObjectIdentifier());
                   break;

               case 1322:
                   if (m_mplsAdminGroups != null)
                       m_mplsAdminGroups.remove(objKey.getObjectIdentifier());
                   break;
           }
       }

       private void processModifyMessage(ClientMessage cltMsg) {
           int msgType;
           RSObjectKey objKey;
           msgType = ((EventMessage)cltMsg).getType();
           objKey = (RSObjectKey)((EventMessage)cltMsg).getKey();

           switch (msgType) {
               // A modify behaves like an add: the object in the event replaces the cached one
               // under the same identifier.
               case 1320:
                   if (m_mplsEntity != null)
                       m_mplsEntity = (MplsEntity)((EventMessage)cltMsg).getObjectRef();
                   break;

               case 1321:
                   if (m_mplsIntfList != null)
                       m_mplsIntfList.put(objKey.getObjectIdentifier(), ((EventMessage)cltMsg).getObjectRef());
                   break;

               case 1322:
                   if (m_mplsAdminGroups != null)
                       m_mplsAdminGroups.put(objKey.getObjectIdentifier(), ((EventMessage)cltMsg).getObjectRef());
                   break;
           }

       }
       private void processRefreshMessage(ClientMessage cltMsg) {
           int msgType;
           msgType = ((EventMessage)cltMsg).getType();
           switch (msgType) {
               case 1320:
                   // A refresh drops only the matching part of the cache, so its next getter
                   // re-reads it from the server.
                   m_mplsEntity = null;
                   break;
               case 1321:
                   m_mplsIntfList = null;
                  break;
              case 1322:
                  m_mplsAdminGroups = null;
                  break;
           }
       }

       /**
        * Undoes the three registrations made in the constructor. Without it, the cache keeps
        * receiving events.
        */
       public void processCleanUp() {
           ServerBroker.instance().deleteObserver(1320, this);
           ServerBroker.instance().deleteObserver(1321, this);
           ServerBroker.instance().deleteObserver(1322, this);
       }
}
