/*
 * Keeps a client-side cache of three MPLS layer-three tables for one network element: dynamic
 * LSPs, explicit routes and FECs. Each table is a Hashtable that stays null until it is loaded.
 * The getAll methods fill a null table lazily through a remote interface from a factory, and the
 * reload methods clear and refetch without checking; both remove the two remote objects in a
 * finally block. The constructor registers with the broker for event types 1501 to 1503, and
 * update then edits loaded tables on add, delete and modify events, or nulls a table on refresh so
 * the next getAll refetches it. processCleanUp undoes the three registrations.
 */
package com.talvazo.neoems.client.cache;

import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.neconfig.fcaps.interfaces.MplsLayerThreeIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerThreeCache;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.neoems.shared.OperationFailedException;

import java.util.Hashtable;

import javax.ejb.EJBObject;

/**
 * A null table means not loaded, which differs from an empty table; events never create a table,
 * they only edit one that is already loaded.
 */
public class MplsL3LSPCltCache implements NeoEmsObserver {

    /**
     * Compared against each event key's element name in update, so events for other elements are
     * ignored; also passed to every remote fetch.
     */
    private String m_neName;
    // Below dataStructures are used to maintain a cache of data
    private Hashtable m_l3DynamicLSPs = null;
    private Hashtable m_l3ExplicitRoutes = null;
    private Hashtable m_l3FECs = null;

    /**
     * Registration happens here, so the broker may call update before any table is loaded; such
     * events hit the null checks and are dropped.
     */
    public MplsL3LSPCltCache(String neName) {
        this.m_neName = neName;
        ServerBroker sb = ServerBroker.instance();
        // 1501: dynamic LSPs, 1502: explicit routes, 1503: FECs
        sb.addObserver(1501, this);
        sb.addObserver(1502, this);
        sb.addObserver(1503, this);
    }

    /**
     * Reports whether the table is loaded, not whether it has entries; a refresh event or the
     * start of a reload sets it back to false.
     */
    public boolean isMplsLayerThreeDynamicLspsAvailable() {
        if (m_l3DynamicLSPs == null) {
            return false;
        }
        return true;
    }

    public boolean isMplsLayerThreeExplicitRoutesAvailable() {
        if (m_l3ExplicitRoutes == null) {
            return false;
        }
        return true;
    }

    public boolean isMplsLayerThreeFECsAvailable() {
        if (m_l3FECs == null) {
            return false;
        }
        return true;
    }

    /**
     * Returns the cached Hashtable itself, so callers see later event edits and any change they
     * make also changes the cache.
     */
    public Hashtable getAllMplsLayerThreeDynamicLsps() throws OperationFailedException {

        if (m_l3DynamicLSPs != null)
            return m_l3DynamicLSPs;

        NEIntfFactory neintf = null;
        MplsLayerThreeIntf l3Intf = null;

        try {
            // Each fetch gets a fresh factory and interface, and the finally block removes both
            // whether the fetch succeeded or failed.
            neintf = RSActions.getClientProcessor().getNEIntfFactory();
            l3Intf = neintf.getMplsLayerThreeIntf();

            // If the remote call throws, the field stays null and the next call tries again; a
            // null result likewise leaves the table unloaded.
            m_l3DynamicLSPs =
                l3Intf.getAllMplsLayerThreeDynamicLsps(m_neName);

            return m_l3DynamicLSPs;

        } catch (Exception ex) {
            // Any exception, including one from the factory lookup, is wrapped; only its message
            // is kept, not the cause.
            throw new OperationFailedException(ex.getMessage());
        } finally {
            // Removal errors are swallowed so they cannot replace the returned value or the
            // exception already thrown; both removals share one try, so if neintf is null or its
            // removal throws, l3Intf is not removed.
            try {
                ((EJBObject) neintf).remove();
                ((EJBObject) l3Intf).remove();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Same lazy pattern as the dynamic LSP fetch, applied to the explicit route table.
     */
    public Hashtable getAllMplsLayerThreeExplicitRoutes() throws OperationFailedException {

        if (m_l3ExplicitRoutes != null)
            return m_l3ExplicitRoutes;

        NEIntfFactory neintf = null;
        MplsLayerThreeIntf l3Intf = null;

        try {
            neintf = RSActions.getClientProcessor().getNEIntfFactory();
            l3Intf = neintf.getMplsLayerThreeIntf();

            m_l3ExplicitRoutes =
                l3Intf.getAllMplsLayerThreeExplicitRoutes(m_neName);

            return m_l3ExplicitRoutes;

        } catch (Exception ex) {
            throw new OperationFailedException(ex.getMessage());
        } finally {
            try {
                ((EJBObject) neintf).remove();
                ((EJBObject) l3Intf).remove();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Same lazy pattern as the dynamic LSP fetch, applied to the FEC table.
     */
    public Hashtable getAllMplsLayerThreeFECs() throws OperationFailedException {

        if (m_l3FECs != null)
            return m_l3FECs;

        NEIntfFactory neintf = null;
        MplsLayerThreeIntf l3Intf = null;

        try {
            neintf = RSActions.getClientProcessor().getNEIntfFactory();
            l3Intf = neintf.getMplsLayerThreeIntf();

            m_l3FECs = l3Intf.getAllMplsLayerThreeFECs(m_neName);

            return m_l3FECs;

        } catch (Exception ex) {
            throw new OperationFailedException(ex.getMessage());
        } finally {
            try {
                ((EJBObject) neintf).remove();
                ((EJBObject) l3Intf).remove();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Clears the table before calling the server, so a failed reload leaves it unloaded instead of
     * holding old rows, and the next getAllMplsLayerThreeFECs fetches again.
     */
    public Hashtable reloadMplsLayerThreeFECs() throws OperationFailedException {
        NEIntfFactory neintf = null;
        MplsLayerThreeIntf l3Intf = null;
        m_l3FECs = null;

        try {
            neintf = RSActions.getClientProcessor().getNEIntfFactory();
            l3Intf = neintf.getMplsLayerThreeIntf();

            m_l3FECs = l3Intf.reloadMplsLayerThreeFEC(m_neName);

            return m_l3FECs;

        } catch (Exception ex) {
            throw new OperationFailedException(ex.getMessage());
        } finally {
            try {
                ((EJBObject) neintf).remove();
                ((EJBObject) l3Intf).remove();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Unconditional refetch of dynamic LSPs; clearing first has the same effect on failure as in
     * the FEC reload.
     */
    public Hashtable reloadMplsLayerThreeLSPs() throws OperationFailedException {
        NEIntfFactory neintf = null;
        MplsLayerThreeIntf l3Intf = null;
        m_l3DynamicLSPs = null;

        try {
            neintf = RSActions.getClientProcessor().getNEIntfFactory();
            l3Intf = neintf.getMplsLayerThreeIntf();

            m_l3DynamicLSPs = 
                l3Intf.reloadMplsLayerThreeDynamicLsp(m_neName);

            return m_l3DynamicLSPs;

        } catch (Exception ex) {
            throw new OperationFailedException(ex.getMessage());
        } finally {
            try {
                ((EJBObject) neintf).remove();
                ((EJBObject) l3Intf).remove();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Unconditional refetch of explicit routes, following the same clear-then-fetch order.
     */
    public Hashtable reloadMplsLayerThreeExplicitRoutes() throws OperationFailedException {
        NEIntfFactory neintf = null;
        MplsLayerThreeIntf l3Intf = null;
        m_l3ExplicitRoutes = null;

        try {
            neintf = RSActions.getClientProcessor().getNEIntfFactory();
            l3Intf = neintf.getMplsLayerThreeIntf();

            m_l3ExplicitRoutes = 
                l3Intf.reloadMplsLayerThreeExplicitRoute(m_neName);

            return m_l3ExplicitRoutes;

        } catch (Exception ex) {
            throw new OperationFailedException(ex.getMessage());
        } finally {
            try {
                ((EJBObject) neintf).remove();
                ((EJBObject) l3Intf).remove();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * One remote call returns all three tables together; all three are cleared first, so a failure
     * before the assignments leaves all three unloaded.
     */
    public MplsLayerThreeCache reloadMplsLayerThree() throws OperationFailedException {
        NEIntfFactory neintf = null;
        MplsLayerThreeIntf l3Intf = null;

        m_l3FECs = null;
        m_l3DynamicLSPs = null;
        m_l3ExplicitRoutes = null;

        try {
            neintf = RSActions.getClientProcessor().getNEIntfFactory();
            l3Intf = neintf.getMplsLayerThreeIntf();

            MplsLayerThreeCache cache =
                l3Intf.reloadMplsLayerThree(m_neName);

            // Assigned one by one: if the returned cache is null, the NullPointerException is
            // wrapped and all tables stay null; if a later getter throws, the earlier tables stay
            // loaded and the later ones stay null.
            m_l3FECs = cache.getAllMplsLayerThreeFECs();
            m_l3DynamicLSPs = cache.getAllMplsLayerThreeDynamicLsps();
            m_l3ExplicitRoutes = cache.getAllMplsLayerThreeExplicitRoutes();

            return cache;
        } catch (Exception ex) {
            throw new OperationFailedException(ex.getMessage());
        }
        finally {
            try {
                ((EJBObject) neintf).remove();
                ((EJBObject) l3Intf).remove();
            } catch (Exception ex) {
            }
        }
    }

    // Calls relevant methods based on commands
    public void update(Object obj) {

        // Every message is cast to EventMessage; a message of another class throws
        // ClassCastException out of update.
        ClientMessage cm = (ClientMessage) obj;

        ((EventMessage) cm).getType();

        RSObjectKey objPK = (RSObjectKey) ((EventMessage) cm).getKey();

        // The broker delivers events for all elements, so a cache built for one element skips any
        // event whose key names a different element.
        if (!objPK.getNEName().equals(m_neName))
            return;

        // 1: add, 2: delete, 3: modify, 5000: refresh
        switch (((EventMessage) cm).getCommandCode()) {
            case 1:
                processAddMessage(cm);
                break;
            case 2:
                processDeleteMessage(cm);
                break;
            case 3:
                processModifyMessage(cm);
                break;
            case 5000:
                processRefreshMessage(cm);
                break;
            // Command codes other than the four handled ones are ignored.
            default:
                return;
        }
    }

    // Processes an add message
    private void processAddMessage(ClientMessage cm) {
        // Event types map to tables as in the constructor registration; an add for a table not yet
        // loaded is dropped, and the next fetch builds that table whole.
        int mtype = ((EventMessage) cm).getType();
        RSObjectKey objPK = (RSObjectKey) ((EventMessage) cm).getKey();
        switch (mtype) {
            case 1501:
                // put keyed by the object identifier replaces any existing entry, so a repeated
                // add acts as a modify; a null identifier or object reference makes Hashtable.put
                // throw NullPointerException.
                if (m_l3DynamicLSPs != null)
                    m_l3DynamicLSPs.put(objPK.getObjectIdentifier(),
                                        ((EventMessage) cm).getObjectRef());
                break;

            case 1502:
                if (m_l3ExplicitRoutes != null)
                    m_l3ExplicitRoutes.put(objPK.getObjectIdentifier(),
                                           ((EventMessage) cm).getObjectRef());
                break;
            case 1503:
                if (m_l3FECs != null)
                    m_l3FECs.put(objPK.getObjectIdentifier(),
                                 ((EventMessage) cm).getObjectRef());
                break;
        }
    }

    // Processes a delete message
    private void processDeleteMessage(ClientMessage cm) {
        // Removing an identifier that is not in the table does nothing, so repeated deletes are
        // harmless.
        int mtype = ((EventMessage) cm).getType();

        RSObjectKey objPK = (RSObjectKey) ((EventMessage) cm).getKey();
        switch (mtype) {
            case 1501:
                if (m_l3DynamicLSPs != null)
                    m_l3DynamicLSPs.remove(objPK.getObjectIdentifier());
                break;

            case 1502:
                if (m_l3ExplicitRoutes != null)
                    m_l3ExplicitRoutes.remove(objPK.getObjectIdentifier());
                break;
            case 1503:
                if (m_l3FECs != null)
                    m_l3FECs.remove(objPK.getObjectIdentifier());
                break;
        }
    }

    // Processes a modify message
    private void processModifyMessage(ClientMessage cm) {
        // Same effect as an add: the whole value for the identifier is replaced, or inserted if
        // absent.
        int mtype = ((EventMessage) cm).getType();

        RSObjectKey objPK = (RSObjectKey) ((EventMessage) cm).getKey();

        switch (mtype) {
            case 1501:
                if (m_l3DynamicLSPs != null)
                    m_l3DynamicLSPs.put(objPK.getObjectIdentifier(),
                                        ((EventMessage) cm).getObjectRef());

                break;
            case 1502:
                if (m_l3ExplicitRoutes != null)
                    m_l3ExplicitRoutes.put(objPK.getObjectIdentifier(),
                                           ((EventMessage) cm).getObjectRef());

                break;
            case 1503:
                if (m_l3FECs != null)
                    m_l3FECs.put(objPK.getObjectIdentifier(),
                                 ((EventMessage) cm).getObjectRef());

                break;
        }
    }

    // Processes a refresh message
    private void processRefreshMessage(ClientMessage cm) {
        // Nulls the table rather than refetching, so the remote call waits until the next getAll;
        // the availability check returns false until then.
        int mtype = ((EventMessage) cm).getType();
        switch (mtype) {
            case 1501:
                m_l3DynamicLSPs = null;  // Refresh the DynamicLSP cache
                break;
            case 1502:
                m_l3ExplicitRoutes = null;  // Refresh the Explicit Route cache
                break;
            case 1503:
                m_l3FECs = null;  // Refresh the FEC cache
                break;
        }
    }

    /**
     * Unregisters the same three event types the constructor registered; the cached tables are
     * left as they are.
     */
    public void processCleanUp() {
        ServerBroker sb = ServerBroker.instance();
        sb.deleteObserver(1501, this);
        sb.deleteObserver(1502, this);
        sb.deleteObserver(1503, this);
    }
}
