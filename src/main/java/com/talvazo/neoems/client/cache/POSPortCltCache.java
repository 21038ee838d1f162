/*
 * Keeps a client-side copy of one network element's POS port data, keyed by object identifier, and
 * keeps it in step with server events. getAllPOSPortsData fetches the table once and then serves
 * it from memory, while reloadAllPOSPortsData asks the server to reload it. Broker events on code
 * 2100 for the same NE delete or replace single entries. A refresh event drops the table so the
 * next get fetches it again, unless m_isRefresh shows the refresh came from this client's own
 * reload.
 */
package com.talvazo.neoems.client.cache;

import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.interfaces.POSPortIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.POSPortData;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.neoems.shared.OperationFailedException;

import java.util.Hashtable;

import javax.ejb.EJBObject;

public class POSPortCltCache implements NeoEmsObserver {
    private String m_neName;

    /**
     * Port data keyed by object identifier string; null means nothing is loaded, which sends
     * getAllPOSPortsData to the server.
     */
    private Hashtable m_allPosPortsDataTbl;


    /**
     * Set while this client's reload is in progress, so the refresh event that follows does not
     * discard the table just loaded.
     */
    private boolean m_isRefresh = false;

    public POSPortCltCache(String neName ) {
        m_neName = neName;
        // Registers for broker events on code 2100 at construction; processCleanUp removes the
        // registration.
        ServerBroker.instance().addObserver(2100, this);
    }

    public Hashtable getAllPOSPortsData() throws OperationFailedException {
        NEIntfFactory factory = null;
        POSPortIntf posrtIntf = null;

        // Returns the cached table itself, not a copy, so changes a caller makes to it change the
        // cache too.
        if (m_allPosPortsDataTbl != null) {
            ClientDebug.print("POSPortCltCache : getAllPOSPortsData : Getting from client CACHE");
            return m_allPosPortsDataTbl;

        }

        ClientDebug.print("POSPortCltCache : getAllPOSPortsData : Getting from SERVER");

        try {
            factory = RSActions.getClientProcessor().getNEIntfFactory();
            posrtIntf = factory.getPOSPortIntf();
            m_allPosPortsDataTbl = posrtIntf.getAllPOSPortsData(m_neName);
            ClientDebug.print("All Data Object " + m_allPosPortsDataTbl.toString());
        } catch (Exception ex) {
            // Rethrown with only the original message; if the server call itself fails the field
            // stays null, so the next call tries the server again.
            throw new OperationFailedException( ex.getMessage());
        } finally {
            // The remote factory and interface objects are released whether the fetch succeeded or
            // not; errors while releasing are only printed.
            try {
                if (factory != null)
                    ((EJBObject)factory).remove();
                if (posrtIntf != null)
                    ((EJBObject)posrtIntf).remove();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return m_allPosPortsDataTbl;
    }

    public Hashtable reloadAllPOSPortsData() throws OperationFailedException {
        NEIntfFactory factory = null;
        POSPortIntf posrtIntf = null;
        // Clearing first means a failed reload leaves no table, so the next getAllPOSPortsData
        // goes back to the server instead of serving old data.
        m_allPosPortsDataTbl = null;
        ClientDebug.print("POSPortCltCache : reloadAllPOSPortsData : Getting from SERVER");
        try {
            // Set before the server call, since the reload is expected to produce a refresh event
            // back to this observer.
            m_isRefresh = true;
            factory = RSActions.getClientProcessor().getNEIntfFactory();
            posrtIntf = factory.getPOSPortIntf();
            m_allPosPortsDataTbl = posrtIntf.reloadAllPOSPortsData(m_neName);
            ClientDebug.print("All Data Object " + m_allPosPortsDataTbl.toString());
        } catch (Exception ex) {
            // Cleared on failure so that a later refresh event is not taken for this reload and
            // does drop the table.
            m_isRefresh = false;
            throw new OperationFailedException( ex.getMessage());
        } finally {
            try {
                if (factory != null)
                    ((EJBObject)factory).remove();
                if (posrtIntf != null)
                    ((EJBObject)posrtIntf).remove();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return m_allPosPortsDataTbl;
    }

    public void update(Object msg) {
        int commandCode;
        RSObjectKey rsObjKey;

        ClientMessage clientMsg = (ClientMessage)msg;

        EventMessage eventMsg = (EventMessage)clientMsg;

        // The RSObjectKey gives the NE name used to filter out other elements' events and the
        // object identifier used as the table key.
        rsObjKey = (RSObjectKey)eventMsg.getKey();

        String neName = rsObjKey.getNEName();

        if (!neName.equals(m_neName))
            return;

        commandCode = eventMsg.getCommandCode();

		// 2 removes one port, 3 replaces one port with the event's POSPortData, 5000 drops or
		// keeps the whole table; other codes are ignored.
		switch (commandCode) {
			case 2 : processDeleteMessage(clientMsg);
											break;
			case 3 : processModifyMessage(clientMsg);
											break;
			case 5000 : processRefreshMessage(clientMsg);
                                            break;
            default : break;
		}
    }

    private void processDeleteMessage(ClientMessage msg) {
        // nothing cached yet, or dropped by a refresh
        if (m_allPosPortsDataTbl == null)
            return;
        RSObjectKey rsObjKey = (RSObjectKey)((EventMessage)msg).getKey();
        m_allPosPortsDataTbl.remove((String)rsObjKey.getObjectIdentifier());
    }

    private void processModifyMessage(ClientMessage msg) {
        // nothing cached yet, or dropped by a refresh
        if (m_allPosPortsDataTbl == null)
            return;
        RSObjectKey rsObjKey = (RSObjectKey)((EventMessage)msg).getKey();
        m_allPosPortsDataTbl.put((String)rsObjKey.getObjectIdentifier() , (POSPortData)((EventMessage)msg).getObjectRef());
    }

    private void processRefreshMessage(ClientMessage msg) {
        // a refresh triggered by this client's own reload keeps the freshly loaded table
        if (m_isRefresh){
            m_isRefresh = false;
            return;
        }

        // Dropping the table makes the next getAllPOSPortsData fetch it from the server again.
        m_allPosPortsDataTbl = null;

    }

    /**
     * Removes this cache from the broker's 2100 observers so it stops receiving events.
     */
    public void processCleanUp() {
        ServerBroker.instance().deleteObserver(2100, this);
    }
}
