package com.talvazo.neoems.client.cache;

import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.neconfig.fcaps.interfaces.MplsLayerTwoIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerTwoCache;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.neoems.shared.OperationFailedException;

import java.util.Hashtable;

import javax.ejb.EJBObject;

/**
 This class maintains the MPLS layer two cache of one node on the client.
 The update method is called from the server broker to
 process notifications.
 */
public class MplsL2LspCltCache implements NeoEmsObserver
{
	//LSP list for each node
	//data is loaded only when it is accessed for the first time.
	private String m_neName;
	/**
	 * A null table means the list is not loaded yet, or was discarded by a refresh; a loaded but
	 * empty table is still non-null.
	 */
	private Hashtable m_mplsL2LSPList = null;
	private Hashtable m_l2FECList = null;

	/**
	 This method does the required initialization for this class.
	 This registers the instance of this cache with the server broker
	 for notifications.
	 */
	public MplsL2LspCltCache(String neName)
	{
		m_neName = neName;

		ServerBroker broker = ServerBroker.instance();
		// Registers for the LSP type (1601) and the FEC type (1602); processCleanUp must
		// deregister the same two codes.
		broker.addObserver(1601, this);
		broker.addObserver(1602, this);
	}

	/**
	 This method checks if the node MPLS LSP cache has been initialized
	 or not. It returns true if the Mpls Lsp cache is available.
	 Otherwise it return false.
	 @return boolean - true if the cache is available
	 */
	public boolean isMplsLayerTwoDynamicLspsAvailable()
	{
		// This is true for a loaded empty list, so it tells whether the list is loaded, not
		// whether there are LSPs.
		if (m_mplsL2LSPList == null)
		{
			return false;
		}
		return true;
	}

	/**
        * This method checks if the node MPLS L2 FEC cache has been initialized
        * or not. It returns true if the MPLS L2 FEC cache is available.
        * Otherwise it return false.
        * @return boolean - true if the cache is available
        */
        public boolean isMplsLayerTwoFECsAvailable()
        {
                if (m_l2FECList == null)
                {
                        return false;
                }
                return true;
        }
	/**
	 This method returns the list of MPLS LSPs for this node.
	 The list is fetched from the server on the first call.
	 @return l2LSPList Hashtable - The Hashtable containing the managed objects.
	 */
	public Hashtable getAllMplsLayerTwoDynamicLsps() throws OperationFailedException
	{
		// Only null triggers a server fetch; a loaded empty table is returned as it is.
		if (m_mplsL2LSPList != null)
		{
			return m_mplsL2LSPList;
		}

		NEIntfFactory neIntfFactory = null;
		MplsLayerTwoIntf l2LSPIntf = null;

		try
		{
			neIntfFactory = RSActions.getClientProcessor().getNEIntfFactory();
			l2LSPIntf = neIntfFactory.getMplsLayerTwoIntf();
			m_mplsL2LSPList = l2LSPIntf.getAllMplsLayerTwoDynamicLsps(m_neName);
			return m_mplsL2LSPList;
		}
		catch (Exception ex)
		{
			// Only the message of the original exception is kept; its type and stack trace are
			// dropped.
			throw new OperationFailedException(ex.getMessage());
		}
		finally
		{
			// Releases both remote objects on every path. If the lookup failed early, the null
			// reference ends up in the ignored catch.
			try
			{
				((EJBObject) neIntfFactory).remove();
				((EJBObject) l2LSPIntf).remove();
			}
			catch (Exception e) //errors while releasing the remote objects are ignored
			{
			}
		}
	}


	/**
        * This method returns the list of MPLS FECs for this node.
        * The list is fetched from the server on the first call.
        * @return l2FECList Hashtable - The Hashtable containing the managed objects.
        */
        public Hashtable getAllMplsLayerTwoFECs() throws OperationFailedException
	{
                if (m_l2FECList != null)
		        {
			            return m_l2FECList;
		        }

		NEIntfFactory neIntfFactory = null;
		MplsLayerTwoIntf l2LSPIntf = null;

		try
		{
			neIntfFactory = RSActions.getClientProcessor().getNEIntfFactory();
			l2LSPIntf = neIntfFactory.getMplsLayerTwoIntf();
			m_l2FECList = l2LSPIntf.getAllMplsLayerTwoFECs(m_neName);
			return m_l2FECList;
		}
		catch (Exception ex)
		{
			throw new OperationFailedException(ex.getMessage());
		}
		finally
		{
			try
			{
                ((EJBObject) neIntfFactory).remove();
                ((EJBObject) l2LSPIntf).remove();
			}
			catch (Exception e) //errors while releasing the remote objects are ignored
			{
			}
		}
	}


	/**
        * This method reloads the MPLS Layer two cache from the server.
        * @return MplsCache-  Returns MPLS Cache
        */
	public MplsLayerTwoCache reloadMplsLayerTwo() throws OperationFailedException
	{
		NEIntfFactory neIntfFactory = null;
		MplsLayerTwoIntf l2LSPIntf = null;
		// Both lists are cleared before the server call, so a failed reload leaves both unloaded
		// and the next getter fetches them again.
		m_mplsL2LSPList = null;
                m_l2FECList = null;

		try
		{
			neIntfFactory = RSActions.getClientProcessor().getNEIntfFactory();
			l2LSPIntf = neIntfFactory.getMplsLayerTwoIntf();
			MplsLayerTwoCache mplsL2Cache = l2LSPIntf.reloadMplsLayerTwo(m_neName);
                        // Both lists come from the same reload result, so LSPs and FECs reflect
                        // one server snapshot.
                        m_mplsL2LSPList = mplsL2Cache.getAllMplsLayerTwoDynamicLsps();
		        m_l2FECList = mplsL2Cache.getAllMplsLayerTwoFECs();
			return mplsL2Cache;
		}
		catch (Exception ex)
		{
			throw new OperationFailedException(ex.getMessage());
		}
		finally
		{
			try
			{
				((EJBObject) neIntfFactory).remove();
				((EJBObject) l2LSPIntf).remove();
			}
			catch (Exception e) //errors while releasing the remote objects are ignored
			{
			}
		}
	}

	/**
	 This is the interface method implemented from the NeoEmsObserver.
	 This will be called from the server broker when a notification
	 is sent from the server. We then process the specific notification.
	 @param obj Object - The notification object sent from the server.
	 */
	public void update(Object obj)
	{
		// Every notification must be an EventMessage with an RSObjectKey key; any other object
		// throws ClassCastException here.
		ClientMessage clientMessage = (ClientMessage) obj;
		((EventMessage) clientMessage).getType();

		// Only events whose key names this node change the cache; events for other nodes leave it
		// untouched.
		if (!((RSObjectKey) ((EventMessage) clientMessage).getKey()).getNEName().equals(
			m_neName))
		{
			return;
		}
		// Command codes other than these four are ignored.
		switch (((EventMessage) clientMessage).getCommandCode())
		{
			case 1 :
				processAddMessage(clientMessage);
				break;
			case 2 :
				processDeleteMessage(clientMessage);
				break;
			case 3 :
				processModifyMessage(clientMessage);
				break;
			case 5000 :
				processRefreshMessage(clientMessage);
				break;
		} //end of switch
	} // end of update.


	/**
	 This method processes the notification of the Add type
	 @param msg ClientMessage - The notification sent from the broker.
	 */
	private void processAddMessage(ClientMessage msg)
	{
		int opr = ((EventMessage) msg).getType();
		RSObjectKey objKey = (RSObjectKey) ((EventMessage) msg).getKey();
		switch (opr)
		{
			case 1601 :
				// An unloaded list is not created here, so the next getter still fetches the whole
				// list from the server.
				if (m_mplsL2LSPList != null)
				{
					m_mplsL2LSPList.put(
						objKey.getObjectIdentifier(),
						((EventMessage) msg).getObjectRef());
				}
				break;
			case 1602 :
                                if (m_l2FECList != null)
                                {
                                        m_l2FECList.put(
                                                objKey.getObjectIdentifier(),
                                                ((EventMessage) msg).getObjectRef());
                                }
                                break;
		}
	}

	/**
	 This method processes the notification of the Delete type
	 @param msg ClientMessage - The notification sent from the broker.
	 */
	private void processDeleteMessage(ClientMessage msg)
	{
		int opr = ((EventMessage) msg).getType();
		RSObjectKey objKey = (RSObjectKey) ((EventMessage) msg).getKey();

		switch (opr)
		{
			case 1601 :
				if (m_mplsL2LSPList != null)
				{
					// Removing an identifier that is not present leaves the table unchanged.
					m_mplsL2LSPList.remove(objKey.getObjectIdentifier());
				}
				break;
			case 1602 :
                                if (m_l2FECList != null)
                                {
                                        m_l2FECList.remove(objKey.getObjectIdentifier());
                                }
                                break;
		}
	}

	/**
	 This method processes the notification of the Modify type
	 @param msg ClientMessage - The notification sent from the broker.
	 */
	private void processModifyMessage(ClientMessage msg)
	{
		int opr = ((EventMessage) msg).getType();
		RSObjectKey objKey = (RSObjectKey) ((EventMessage) msg).getKey();

		switch (opr)
		{
			case 1601 :
				if (m_mplsL2LSPList != null)
				{
					// Put replaces the entry under the same identifier, or adds it if it is
					// absent, so a modify for an unknown object acts as an add.
					m_mplsL2LSPList.put(
						objKey.getObjectIdentifier(),
						((EventMessage) msg).getObjectRef());
				}
				break;
			case 1602 :
                                if (m_l2FECList != null)
                                {
                                        m_l2FECList.put(
                                                objKey.getObjectIdentifier(),
                                                ((EventMessage) msg).getObjectRef());
                                }
                                break;
		}
	}

	/** This method handles the Refresh messages.
	 * @param msg ClientMessage - Message sent from the Broker.
	 */
	private void processRefreshMessage(ClientMessage msg)
	{
		//set the data cache to null so that it will be loaded again
		//on the next access.

		int opr = ((EventMessage) msg).getType();
		switch (opr)
		{
			case 1601 :
				// Only the list of the refreshed type is discarded; the other list keeps its data.
				m_mplsL2LSPList = null;
				break;
			case 1602 :
                                m_l2FECList = null;
                                break;
		}
	}

	/**
	 This method removes the observer for this object from the Broker.
	 */
	public void processCleanUp()
	{
		ServerBroker broker = ServerBroker.instance();
		// These codes must match the ones registered in the constructor, or the broker keeps
		// notifying this instance.
		broker.deleteObserver(1601, this);
		broker.deleteObserver(1602, this);
	}
}
