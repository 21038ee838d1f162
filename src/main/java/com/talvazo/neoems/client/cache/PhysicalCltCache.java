/*
 * Holds the physical inventory tree of one network element on the client and patches it from
 * broker events. getPhysicalTree fetches the tree from the server once and serves it from memory
 * afterwards, and refreshPhysicalTree asks the server to rebuild it. update accepts events on
 * codes 2 and 12, works out which NE each belongs to and dispatches those for this NE by command
 * code. Modify events either drop the tree when the NE's inventory status becomes 2 or merge a
 * changed equipment object into the loaded tree. Each remote ConfigMgmtIntf is released in a
 * finally block after use.
 */
package com.talvazo.neoems.client.cache;

import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedElement;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedObject;
import com.talvazo.neoems.mo.m3100.ejbs.MITManagedObjectEntityKey;
import com.talvazo.neoems.nbinterfaces.ConfigMgmtIntf;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.neoems.shared.OperationFailedException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.ejb.EJBObject;

public class PhysicalCltCache implements NeoEmsObserver {

	/**
	 * Status codes that also select the prompt in getDisplayMessage; getPhysicalTreeCacheStatus
	 * returns only IN_CLIENT_CACHE or NOT_AVAILABLE.
	 */
	public static final  int IN_CLIENT_CACHE = 1;
	public static final  int IN_SERVER_CACHE = 2;
	public static final  int IN_DATABASE	 = 3;
	public static final  int NOT_AVAILABLE	 = 4;

    private String m_neName;
    /**
     * Root of the loaded tree; null until the first fetch and again whenever the tree is dropped.
     */
    private MITManagedElement m_physicalTree;

    public PhysicalCltCache(String neName ) {
        m_neName = neName;
		// Code 12 brings equipment events and code 2 brings NE events; processCleanUp removes both
		// registrations.
		ServerBroker.instance().addObserver(12, this);
		ServerBroker.instance().addObserver(2, this);
    }

	public int getPhysicalTreeCacheStatus()
	{
		if(m_physicalTree != null)
			return IN_CLIENT_CACHE;
		else
			return NOT_AVAILABLE;
	}

	/**
	 * True when the tree is already in memory; otherwise asks the server whether the MIT inventory
	 * exists and then whether it has been retrieved, and returns true if either holds.
	 */
	public boolean isPhysicalInventoryInCacheOrDB() throws Exception {
		ConfigMgmtIntf configMgmtIntf = null;
		try
		{
			if(m_physicalTree != null)
				return true;
			
			configMgmtIntf = ServerBroker.instance().getConfigMgmtIntf(m_neName);

			if(configMgmtIntf.MITInventoryExists(m_neName))
				return true;
			else if(configMgmtIntf.isInventoryRetrieved(m_neName))
                return true;
            else                                                                                                
				return false;
		}
        catch(Exception ex)
        {
            // Any failure is rethrown as a plain Exception carrying only the original message.
            throw new Exception(ex.getMessage());
        }
		finally
        {
            try
            {
                if(configMgmtIntf != null)
					((EJBObject)configMgmtIntf).remove();
            }
            catch(Exception ex){}
        }
    }

	/**
	 * Prompt text for a status code; IN_CLIENT_CACHE and any unknown code give an empty string.
	 */
	public static String getDisplayMessage(int msgType )
	{
		switch (msgType) {
			case IN_CLIENT_CACHE : return "";
			case IN_SERVER_CACHE : return "Need to get Configurations from Server, It may take a few mins..continue ?";
			case IN_DATABASE	 : return "Need to get Configurations from Database, It may take 2 to 3 mins..continue ?";
			case NOT_AVAILABLE	 : return "Inventory not available, Loading may take several minutes, Do you want to continue?";
		}
		return "";
	}

    public MITManagedElement getPhysicalTree() throws OperationFailedException
    {
		ConfigMgmtIntf configMgmtIntf = null;
		try
        {
            // Once loaded, the same tree object is returned to every caller, so callers see the
            // patches made by the event handling below.
            if (m_physicalTree != null)
                return m_physicalTree;

            configMgmtIntf = ServerBroker.instance().getConfigMgmtIntf(m_neName);
							
            m_physicalTree = configMgmtIntf.getManagementInfoTree(m_neName);

			// resetLinks runs on every freshly fetched tree before it is returned or patched.
			m_physicalTree.resetLinks();

            return m_physicalTree;
        }
        catch(Exception ex)
        {
            throw new OperationFailedException(ex.getMessage());
        }
        finally
        {
            try
            {
				if(configMgmtIntf != null)
					((EJBObject)configMgmtIntf).remove();
            }
            catch(Exception ex){}
        }
    }

    public MITManagedElement refreshPhysicalTree() throws OperationFailedException
    {
		ConfigMgmtIntf configMgmtIntf = null;
		try
        {
            // Cleared first, so if the refresh fails the tree stays null and the next
            // getPhysicalTree fetches it again.
            m_physicalTree = null;
            
            configMgmtIntf = ServerBroker.instance().getConfigMgmtIntf(m_neName);
							
            m_physicalTree = configMgmtIntf.refreshManagementInfoTree(m_neName);
            
			m_physicalTree.resetLinks();

			return m_physicalTree;
        }
        catch(Exception ex)
        {
            throw new OperationFailedException(ex.getMessage());
        }
		finally
        {
            try
            {
				if(configMgmtIntf != null)
					((EJBObject)configMgmtIntf).remove();
            }
            catch(Exception ex){}
        }
	}

    public void update(Object msg) 
    {
     
        int commandCode;
		String clientNeName = "";  
 		ClientMessage clientMsg = (ClientMessage)msg;
        int type = ((EventMessage)clientMsg).getType();
        System.out.println("RSPhysicalPanel: update() ..........."+"1"+m_neName);
			// The key's type depends on the event type. For an NE event it is a String such as
			// "NE7:x", from which the tokenizer yields "NE7"; for an equipment event the NE name
			// is read from the entity key.
			if(type == 2)
			{
				// NE keys carry the NE name as the first ':'-separated token
				String neName = (String)((EventMessage)clientMsg).getKey();
				StringTokenizer strTokForNE = new StringTokenizer(neName, ":");
					clientNeName =  strTokForNE.nextToken();
			}
			else if(type == 12)
			{
               
				System.out.println("RSPhysicalPanel:update(): ClientMessage.EQPT  ..........."+"2"+m_neName);
				MITManagedObjectEntityKey rsKey = (MITManagedObjectEntityKey)((EventMessage)clientMsg).getKey();
				clientNeName = rsKey.m_neName;
			}

             System.out.println("RSPhysicalPanel:update(): ClientMessage.EQPT ..........."+"3"+m_neName);
			// Events for other network elements are ignored.
			if(!clientNeName.equals(m_neName))
				return;

			commandCode = ((EventMessage)clientMsg).getCommandCode();
			// Command 1 is add, 2 delete, 3 modify and 5000 refresh; other codes are ignored.
			switch (commandCode) {
				case 1 : processAddMessage(clientMsg);
												break;
				case 2 : processDeleteMessage(clientMsg);
												break;
				case 3 : System.out.println("RSPhysicalPanel:update(): ClientMessage.EQPT  ..............."+"4"+m_neName);
												   processModifyMessage(clientMsg);							
                                                break;
                case 5000 : processRefreshMessage(clientMsg);
												break;
			}

      
    }

    private void processAddMessage(ClientMessage msg) {
        int type = ((EventMessage)msg).getType();
        switch(type) {
        }
    }

    private void processDeleteMessage(ClientMessage msg) {
        int type = ((EventMessage)msg).getType();
        switch(type) {
        }
    }

	private void processModifyMessage(ClientMessage msg) {
        int type = ((EventMessage)msg).getType();
        switch(type) {
            case 2 : 
			{
				// An NE modify with inventory status 2 drops the whole tree, so the next
				// getPhysicalTree loads it from the server again.
				if(((NEData)((EventMessage)msg).getObjectRef()).m_inventoryStatus == 2)
						m_physicalTree = null;
            }
			break;
			            case 12 :  {
                System.out.println("processModifyMessage: ClientMessage.EQPT#################"+m_neName);
				// With no tree loaded there is nothing to patch, and the next fetch brings the
				// current state anyway.
				if(m_physicalTree == null)
					return;
                                           System.out.println("processModifyMessage: ClientMessage.EQPT:Physical tree is not null#################"+m_neName);
                               				 
                    MITManagedObjectEntityKey key = (MITManagedObjectEntityKey)((EventMessage)msg).getKey();
                    // Objects not already in the tree are skipped rather than added.
                    if(m_physicalTree.getMITObject(key.m_moid) == null)
					{
						ClientDebug.print("..........error finding the modified obj in current tree");
						return;
                    }
					if(key.m_moid.startsWith("CHASSIS"))
					{
						// the chassis is the tree root: merge the new parameters into it
						ClientDebug.print("Modified Chassis");
						Hashtable table = m_physicalTree.getParameterTable();
	                    Hashtable newTable = ((MITManagedObject)(((EventMessage)msg).getObjectRef())).getParameterTable();
	                    // Only keys present in the event are written: matching keys take the new
	                    // values and root parameters missing from the event are kept.
	                    Enumeration keyEnum = newTable.keys();
	                    while(keyEnum.hasMoreElements())
						{
							String keyVal = (String)keyEnum.nextElement();
							table.put(keyVal , newTable.get(keyVal));
						}
					}
					else
                    {
						ClientDebug.print("EQPT:MODIFY - Chassis Object");
						// Any other object is replaced whole in the tree's MIT table under its
						// moid.
						m_physicalTree.getMITTable().put(key.m_moid , ((EventMessage)msg).getObjectRef());						
					}
					// Runs after either kind of change, as it does after each fetch.
					m_physicalTree.resetLinks();
                    break;
            }
        }
    }

	private void processRefreshMessage(ClientMessage msg) {
	}

    /**
     * Unregisters from both event codes so the cache stops receiving updates.
     */
    public void processCleanUp() {
        ServerBroker broker = ServerBroker.instance();
		broker.deleteObserver(12, this);
		broker.deleteObserver(2, this);
    }
}
