package com.talvazo.neoems.client.cache;

import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.interfaces.SmartTrunkMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.Cache;
import com.talvazo.neoems.neconfig.fcaps.modata.LACPPort;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.SmartTrunk;
import com.talvazo.neoems.neconfig.fcaps.modata.SmartTrunkMgmtCache;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.neoems.shared.OperationFailedException;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * This class is responsible for handling client cache
 * for information related to smart trunks and LACP ports
 */
public class SmartTrunkMgmtCltCache implements NeoEmsObserver
{
    private String m_neName;
    /**
     * null means not loaded. The trunk table and the port table are loaded and cleared
     * independently by the getters.
     */
    private Hashtable m_smartTrunkList = null;
    private Hashtable m_lacpPortList = null;

    public SmartTrunkMgmtCltCache(String neName)
    {
        m_neName = neName;
        ServerBroker serverBroker = ServerBroker.instance();
		// 2400: smart trunk table, 2401: LACP port table
		serverBroker.addObserver(2400,this);
		serverBroker.addObserver(2401,this);
		
    }

    /**
     * Get information about all the smart trunks in the client cache .But if the cache is 
     * null then we may get information from the server
     * @return Hashtable of smart trunks
     * @throws OperationFailedException
     */
    public Hashtable getAllSmartTrunks() throws OperationFailedException
    {
        if(m_smartTrunkList != null)
        {
            return m_smartTrunkList;
        }

        NEIntfFactory nFactory = null;
        SmartTrunkMgmtIntf smartTrunkMgmtIntf =  null;
        
        try
        {
            nFactory = RSActions.getClientProcessor().getNEIntfFactory();
            
            smartTrunkMgmtIntf =  nFactory.getSmartTrunkMgmtIntf();
            // Only the trunk table is fetched here; the port table stays as it was.
            m_smartTrunkList = smartTrunkMgmtIntf.getAllSmartTrunks(m_neName);
            
            return m_smartTrunkList;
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
                ((EJBObject) smartTrunkMgmtIntf).remove();
            }
            catch(Exception e)
            {}
        }
    }
	
	/**
     * Get information about all the Lacp Ports in the client cache .But if the cache is 
     * null then we may get information from the server
     * @return Hashtable of LACP Ports.
     * @throws OperationFailedException
     */
    public Hashtable getAllLacpPorts() throws OperationFailedException
    {
        if(m_lacpPortList != null)
        {
            return m_lacpPortList;
        }

        NEIntfFactory nFactory = null;
        SmartTrunkMgmtIntf smartTrunkMgmtIntf =  null;
        
        try
        {
            nFactory = RSActions.getClientProcessor().getNEIntfFactory();
            
            smartTrunkMgmtIntf =  nFactory.getSmartTrunkMgmtIntf();
            m_lacpPortList = smartTrunkMgmtIntf.getAllLacpPorts(m_neName);
            
            return m_lacpPortList;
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
                ((EJBObject) smartTrunkMgmtIntf).remove();
            }
            catch(Exception e)
            {}
        }
    }

    /**
     * Reload the cache and get all smart trunks and LACP ports from the server with fresh information*
     * @return the reloaded smart trunk cache
     * @throws OperationFailedException
     */
    public Cache reloadSmartTrunkData() throws OperationFailedException
    {
        NEIntfFactory nFactory = null;
        // Both tables are cleared before the fetch, so a failure leaves both null and the getters
        // go back to the server.
        m_smartTrunkList = null;
        m_lacpPortList = null;
        SmartTrunkMgmtIntf smartTrunkMgmtIntf =  null;
        
        try
        {
            nFactory = RSActions.getClientProcessor().getNEIntfFactory();
            smartTrunkMgmtIntf = nFactory.getSmartTrunkMgmtIntf();
            // One server call returns both tables. The returned object is the same one whose
            // tables are cached below, so callers share those tables with this cache.
            SmartTrunkMgmtCache stObj = smartTrunkMgmtIntf.reloadSmartTrunks(m_neName);
            
            m_smartTrunkList = stObj.getAllSmartTrunksFromCache();
            m_lacpPortList = stObj.getAllLacpPortsFromCache();
            

            return stObj;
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
				((EJBObject) smartTrunkMgmtIntf).remove();
            }
            catch(Exception e)
            {}
        }

    }

    /**
     * The NE name check is done inside each handler rather than here.
     */
    public void update(Object obj)
    {
        ClientMessage message = (ClientMessage) obj;
        int objType = ((EventMessage) message).getType();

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

        if( !(neName.equals(m_neName)) )
        {
                return;
        }

        switch(objType)
        {
            case 2400:
            {
                if(m_smartTrunkList == null)
                {
                        return;
                }

                SmartTrunk mSmartTrunk = (SmartTrunk) ((EventMessage) message).getObjectRef();
                m_smartTrunkList.put(objId,mSmartTrunk);
                break;
            }
			
			// For port events, the object reference is a Vector of ports, not a single object.
			case 2401:
            {
                if(m_lacpPortList == null)
                {
                        return;
                }

				// Ports are stored under their own port id rather than the event key's identifier.
				// An existing entry with the same id is replaced.
				Vector mLppList = (Vector) ((EventMessage) message).getObjectRef();
				for(int i=0; i < mLppList.size() ; i++)
				{
					LACPPort mLACPPort = (LACPPort) mLppList.get(i);
					m_lacpPortList.put(mLACPPort.m_portId,mLACPPort);
				}
				
                break;
            }
			
            default:
                break;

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

        if( !(neName.equals(m_neName)) )
        {
                return;
        }


        switch(objType)
        {
            // Delete events for the port table are ignored; port removals arrive through modify
            // events instead.
            case 2400:
            {
                if(m_smartTrunkList == null)
                {
                        return;
                }
                m_smartTrunkList.remove(objId);
                break;
			}
			default:break;
        }

    }
	
	/*
     * modify the object it uses for handling all types of changes to the object
     * @param message the event message
     */
    private void processModifyMessage(ClientMessage message)
    {
        int objType = ((EventMessage) message).getType();
		RSObjectKey objKey = (RSObjectKey) ((EventMessage) message).getKey();
        String neName = objKey.m_neName;
        String objId  = objKey.m_objectIdentifier.toString();

        if( !(neName.equals(m_neName)) )
        {
                return;
        }

        switch(objType)
        {
            case 2400:
            {
                if(m_smartTrunkList == null)
                {
                        return;
                }
				SmartTrunk mTrunk = (SmartTrunk) ((EventMessage) message).getObjectRef();
                m_smartTrunkList.remove(objId);
                m_smartTrunkList.put(objId,mTrunk);
                break;
			}
			case 2401:
            {
				if(m_lacpPortList == null)
                {
                        return;
                }
				// ports to add under "ADD", port ids to remove under "DELETE"
				Hashtable mLppAddDel = (Hashtable) ((EventMessage) message).getObjectRef();
				// Both "ADD" and "DELETE" entries must be present; an empty list works, but a
				// missing entry throws NullPointerException.
				Vector addVect = (Vector) mLppAddDel.get("ADD");
				LinkedList delList = (LinkedList) mLppAddDel.get("DELETE");
					
				// Additions are applied before deletions, so an id that appears in both lists ends
				// up removed.
				for(int i=0; i < addVect.size() ; i++)
				{
					LACPPort mLACPPort = (LACPPort) addVect.get(i);
					m_lacpPortList.put(mLACPPort.m_portId,mLACPPort);
				}
				for(int i=0; i < delList.size() ; i++)
				{
					// Delete entries are matched against the table keys by their toString() form.
					m_lacpPortList.remove(delList.get(i).toString());
				}
				
			
				break;
			
			}
			default:break;
        }
    }
	
	/*
     * refresh the object it uses  for handling all types of changes to the object
     * @param message the event message
     */
    private void processRefreshMessage(ClientMessage message)
    {
        int objType = ((EventMessage) message).getType();
        String neName = ((RSObjectKey) ((EventMessage) message).getKey()).m_neName;

        if( !(neName.equals(m_neName)) )
        {
                return;
        }

        switch(objType)
        {
            // A refresh of the trunk table drops the port table too, because both are reloaded
            // together. A refresh for type 2401 is ignored.
            case 2400:
            {
                m_smartTrunkList = null;
				m_lacpPortList = null;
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
            serverBroker.deleteObserver(2400,this);
            serverBroker.deleteObserver(2401,this);
			
    }
}
