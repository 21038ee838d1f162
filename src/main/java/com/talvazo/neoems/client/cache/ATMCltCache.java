/*
 * Keeps a client-side cache of ATM tables (VPLs, VCLs, services, VC groups, cross connects, port
 * settings) for one network element, fetched through a remote management interface. Each getter
 * returns its stored table when present; otherwise it obtains a factory and an ATMManagementIntf
 * from RSActions, fetches the table, stores it and removes both remote objects in a finally block.
 * The reload methods always fetch again and overwrite the stored table, and the create, define and
 * apply methods pass straight through without touching any table. As a broker observer, update()
 * takes events only for its own element name and puts, removes or clears entries by event type, so
 * loaded tables stay current without a refetch. processCleanUp undoes the registrations made in
 * the constructor.
 */
package com.talvazo.neoems.client.cache;

import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.neconfig.fcaps.interfaces.ATMManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.modata.ATMCrossConnect;
import com.talvazo.neoems.neconfig.fcaps.modata.MO;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.ServiceProfile;
import com.talvazo.neoems.neconfig.fcaps.modata.VCGroup;
import com.talvazo.neoems.neconfig.fcaps.modata.VCGroupKey;
import com.talvazo.neoems.neconfig.fcaps.modata.VirtualChannel;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.neoems.shared.OperationFailedException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * One instance serves one element name; the m_ tables below are shared by the getters, the reload
 * methods and the event handlers, and a null table means "not loaded yet".
 */
public class ATMCltCache implements NeoEmsObserver
{
    /**
     * Compared in update() with the element name on each event's key; events for other elements
     * are dropped.
     */
    private String m_neName;
    /**
     * Each of these tables stays null until its getter or reload method fills it, and a refresh
     * event for its type sets it back to null.
     */
    private Hashtable m_vplList = null;
    private Hashtable m_vclList = null;
    private Hashtable m_servicesList = null;
    private Hashtable m_vcGroupsList = null;
    /**
     * Written only by reloadAllPortSettings; no getter reads it and no event type edits or clears
     * it.
     */
    private Hashtable m_portSettings = null;
    private Hashtable m_crossConnectsList = null;

    /**
     * Registers for five event types right away, before any table is loaded; events that arrive
     * first are ignored by the handlers because their tables are still null.
     */
    public ATMCltCache(String aNEName)
    {
        m_neName = aNEName;

        // Event types: 1202 VCL, 1203 VPL, 1204 service, 1205 cross connect, 1207 VC group
        ServerBroker _bkr = ServerBroker.instance();
        // Each addObserver here is matched by a deleteObserver in processCleanUp, so a type added
        // here must be removed there too.
        _bkr.addObserver(1203, this);
        _bkr.addObserver(1204, this);
        _bkr.addObserver(1202, this);
        _bkr.addObserver(1205, this);
        _bkr.addObserver(1207,this);
    }

    /**
     * Lazy getter: the first call fetches and stores the table; after that the stored table is
     * returned whatever aNEName and aSourceType are passed, until a refresh event or reloadAllVCls
     * replaces it.
     */
    public Hashtable getAllVCLs(String aNEName, String aSourceType) throws OperationFailedException
    {
        // A non-null table counts as loaded even if it is empty, so an empty result is not fetched
        // again.
        if(m_vclList!=null)
            return m_vclList;

        ATMManagementIntf atmmgmt = null;
        NEIntfFactory ntff = null;
        try
        {
            // A fresh factory and interface are obtained on each remote call and released in the
            // finally block; none is kept between calls.
            ntff = RSActions.getClientProcessor().getNEIntfFactory();
            atmmgmt = ntff.getATMManagementIntf();
            // The stored table is the one handed back, so callers hold the same Hashtable that
            // later add, delete and modify events change.
            m_vclList = atmmgmt.getAllVCLs(aNEName, aSourceType);

            return m_vclList;
        }
        catch(Exception e)
        {
            // Only the message text is carried over; the original exception type and stack trace
            // are not kept.
            throw new OperationFailedException(e.getMessage());
        }finally
        {
            // Runs on success and on failure; if the lookup threw before ntff or atmmgmt was set,
            // the cast-and-remove on null throws and the empty catch swallows it.
            try
            {
                ((EJBObject)ntff).remove();
                ((EJBObject)atmmgmt).remove();
            }
            catch(Exception e){}

        }

    }
    /**
     * Returns the m_vclID of each VCL that some VC group lists as a member, matched without regard
     * to case, for example a group entry "VCL-7" matches a channel whose m_vclID is "vcl-7". A VCL
     * is added once per matching entry, so one listed in two groups appears twice in the result.
     */
    public Vector getAllVCLsInVCGroups(String aNEName) throws OperationFailedException
    {
        Vector _retVec = new Vector();
        Vector _tempVector = new Vector();
        NEIntfFactory ntff = null;
        ATMManagementIntf atmmgmt = null;

        // Uses the cached VCL table when loaded; the code after this block fetches VCLs remotely
        // instead and does not store them.
        if(m_vclList!=null)
        {
            Enumeration e = m_vclList.keys();
            while(e.hasMoreElements())
            {
                VirtualChannel _vcl  = (VirtualChannel)m_vclList.get(e.nextElement());
                // The group list is rebuilt for each VCL; when no groups are cached, the remote
                // call below runs once per VCL and its result is not stored in m_vcGroupsList.
                if(m_vcGroupsList!=null)
                {
                    _tempVector = new Vector(m_vcGroupsList.values());
                }
                else
                {
                    // Separate local factory and interface so this inner call can release its own
                    // remote objects independently of the outer ntff and atmmgmt, which stay null
                    // on this path.
                    NEIntfFactory _ntff = null;
                    ATMManagementIntf _atmmgmt = null;
                    try{
                        _ntff = RSActions.getClientProcessor().getNEIntfFactory();
                        _atmmgmt = _ntff.getATMManagementIntf();
                        _tempVector = new Vector((_atmmgmt.getAllVCGroups(aNEName)).values());}
                    catch(Exception ex)
                    {
                        throw new OperationFailedException(ex.getMessage());
                    }finally
                    {
                        try
                        {
                            ((EJBObject)_ntff).remove();
                            ((EJBObject)_atmmgmt).remove();
                        }
                        catch(Exception ex){}
                    }
                }
                    // Nested scan over every member id of every group; the cost grows with VCLs
                    // times groups times members.
                    for(int i=0; i<_tempVector.size(); i++)
                    {
                        VCGroup _vc = (VCGroup)_tempVector.elementAt(i);
                        Vector _vcsVec = new Vector(_vc.m_vcsList.values());
                        for(int j=0; j<_vcsVec.size(); j++)
                        {
                            String _vclID = (String)_vcsVec.elementAt(j);
                            if(_vcl.m_vclID.equalsIgnoreCase(_vclID))
                            {
                            // No check for an id already added, so repeated matches produce
                            // repeated entries.
                            _retVec.add(_vcl.m_vclID);
                            }
                        }
                    }
            }
            // With an empty cached VCL table the loop does not run and an empty Vector is returned
            // without any remote call.
            return _retVec;
        }

            // Fallback when no VCL table is cached; one interface serves both the VCL fetch and
            // any group fetches, and the finally block releases it.
            try
            {
                ntff = RSActions.getClientProcessor().getNEIntfFactory();
                atmmgmt = ntff.getATMManagementIntf();
                // Fetched with an empty source type and kept only in a local table, so m_vclList
                // stays null after this call.
                Hashtable _vclHsh = atmmgmt.getAllVCLs(aNEName, "");

                Enumeration e = _vclHsh.keys();
                while(e.hasMoreElements())
                {
                    VirtualChannel _vcl  = (VirtualChannel)_vclHsh.get(e.nextElement());
                    // Same per-VCL choice as in the cached branch: cached groups if loaded,
                    // otherwise a fresh remote fetch on each pass.
                    if(m_vcGroupsList!=null)
                        _tempVector = new Vector(m_vcGroupsList.values());
                    else
                        _tempVector = new Vector((atmmgmt.getAllVCGroups(aNEName)).values());

                    for(int i=0; i<_tempVector.size(); i++)
                    {
                        VCGroup _vc = (VCGroup)_tempVector.elementAt(i);
                        Vector _vcsVec = new Vector(_vc.m_vcsList.values());
                        for(int j=0; j<_vcsVec.size(); j++)
                        {
                            String _vclID = (String)_vcsVec.elementAt(j);
                            if(_vcl.m_vclID.equalsIgnoreCase(_vclID))
                            {
                                _retVec.add(_vcl.m_vclID);
                            }
                        }
                        }
                }

                return _retVec;
            }
        catch(Exception e)
        {
            throw new OperationFailedException(e.getMessage());
        }finally
        {
            try
            {
                ((EJBObject)ntff).remove();
                ((EJBObject)atmmgmt).remove();
            }
            catch(Exception e){}

        }
    }

    /**
     * Same lazy pattern as getAllVCLs: the first fetch is kept in m_vplList and returned on later
     * calls regardless of the arguments.
     */
    public Hashtable getAllVPLs(String aNEName, String aSourceType) throws OperationFailedException
    {
        if(m_vplList!=null)
            return m_vplList;

        ATMManagementIntf atmmgmt = null;
        NEIntfFactory ntff = null;
        try
        {
            ntff = RSActions.getClientProcessor().getNEIntfFactory();
            atmmgmt = ntff.getATMManagementIntf();
            m_vplList = atmmgmt.getAllVPLs(aNEName, aSourceType);

            return m_vplList;
        }
        catch(Exception e)
        {
            throw new OperationFailedException(e.getMessage());
        }finally
        {
            try
            {
                ((EJBObject)ntff).remove();
                ((EJBObject)atmmgmt).remove();
            }
            catch(Exception e){}

        }

    }
    /**
     * Lazy getter for the services table; once loaded it is returned for any aNEName until a
     * refresh event or reloadAllServices replaces it.
     */
    public Hashtable getAllServices(String aNEName) throws OperationFailedException {
        if (m_servicesList != null) {
            return m_servicesList;
        }
        NEIntfFactory _ntff = null;
        ATMManagementIntf _atmmgmt = null;
        try {
            _ntff = RSActions.getClientProcessor().getNEIntfFactory();
            _atmmgmt = _ntff.getATMManagementIntf();
            this.m_servicesList = _atmmgmt.getAllServices(aNEName);
            return this.m_servicesList;
        } catch (Exception ex) {
            throw new OperationFailedException(ex.getMessage());
        } finally {
            try {
                ((EJBObject) _ntff).remove();
                ((EJBObject) _atmmgmt).remove();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Lazy getter for cross connects, keyed in the table the way the remote call returns it; add
     * and modify events later put entries under the event key's object identifier.
     */
    public Hashtable getAllCrossConnects(String aNEName) throws OperationFailedException
    {
        if(m_crossConnectsList!=null)
            return m_crossConnectsList;

        ATMManagementIntf atmmgmt = null;
        NEIntfFactory ntff = null;
        try
        {
            ntff = RSActions.getClientProcessor().getNEIntfFactory();
            atmmgmt = ntff.getATMManagementIntf();
            m_crossConnectsList = atmmgmt.getAllCrossConnects(aNEName);

            return m_crossConnectsList;
        }
        catch(Exception e)
        {
            throw new OperationFailedException(e.getMessage());
        }finally
        {
            try
            {
                ((EJBObject)ntff).remove();
                ((EJBObject)atmmgmt).remove();
            }
            catch(Exception e){}

        }

    }
    /**
     * Lazy getter for VC groups; the VCL membership methods read this table when it is loaded and
     * fetch groups remotely when it is not.
     */
    public Hashtable getAllVCGroups(String aNEName) throws OperationFailedException
    {
        if(m_vcGroupsList!=null)
            return m_vcGroupsList;

        ATMManagementIntf atmmgmt = null;
        NEIntfFactory ntff = null;
        try
        {
            ntff = RSActions.getClientProcessor().getNEIntfFactory();
            atmmgmt = ntff.getATMManagementIntf();
            m_vcGroupsList = atmmgmt.getAllVCGroups(aNEName);

            return m_vcGroupsList;
        }
        catch(Exception e)
        {
            throw new OperationFailedException(e.getMessage());
        }finally
        {
            try
            {
                ((EJBObject)ntff).remove();
                ((EJBObject)atmmgmt).remove();
            }
            catch(Exception e){}

        }

    }
    //Vector of allVCls not in VcGroup
    public Vector getAllVCLsNotInVCGroup(String aNEName) throws OperationFailedException
    {
        // Complement of getAllVCLsInVCGroups: collects the m_vclID of each VCL that no group
        // lists, for example with groups listing only "vcl-1", the VCLs "vcl-1" and "vcl-2" give
        // just "vcl-2".
        Vector _retVec = new Vector();
        Vector _tempVector = new Vector();
        boolean _isVCExists = false;
        ATMManagementIntf atmmgmt = null;
        NEIntfFactory ntff = null;

        if(m_vclList!=null)
        {
            Enumeration e = m_vclList.keys();
            while(e.hasMoreElements())
            {
                 // Reset for each VCL, otherwise a match for one channel would hide every later
                 // channel.
                 _isVCExists = false;
                VirtualChannel _vcl  = (VirtualChannel)m_vclList.get(e.nextElement());
                if(m_vcGroupsList!=null)
                {
                    _tempVector = new Vector(m_vcGroupsList.values());
                }
                else
                {
                    NEIntfFactory _ntff = null;
                    ATMManagementIntf _atmmgmt = null;
                    try{
                        _ntff = RSActions.getClientProcessor().getNEIntfFactory();
                        _atmmgmt = _ntff.getATMManagementIntf();
                        _tempVector = new Vector((_atmmgmt.getAllVCGroups(aNEName)).values());}
                    catch(Exception ex)
                    {
                        throw new OperationFailedException(ex.getMessage());
                    }finally
                    {
                        try
                        {
                            ((EJBObject)_ntff).remove();
                            ((EJBObject)_atmmgmt).remove();
                        }
                        catch(Exception ex){}
                    }
                }
                    for(int i=0; i<_tempVector.size(); i++)
                    {
                        VCGroup _vc = (VCGroup)_tempVector.elementAt(i);
                        Vector _vcsVec = new Vector(_vc.m_vcsList.values());
                        for(int j=0; j<_vcsVec.size(); j++)
                        {
                            String _vclID = (String)_vcsVec.elementAt(j);
                            // The flag only ever goes from false to true, so one match in any
                            // group is enough to exclude the VCL.
                            if(_vcl.m_vclID.equalsIgnoreCase(_vclID))
                            {
                            _isVCExists = true;
                            }
                        }
                    }
                    // Each VCL is added at most once here, since the check runs after all groups
                    // have been scanned.
                    if(!_isVCExists)
                        _retVec.add(_vcl.m_vclID);

            }
            return _retVec;
        }

        try
        {
            ntff = RSActions.getClientProcessor().getNEIntfFactory();
            atmmgmt = ntff.getATMManagementIntf();
            Hashtable _vclHsh = atmmgmt.getAllVCLs(aNEName, "");

            Enumeration e = _vclHsh.keys();
            while(e.hasMoreElements())
            {
                // Same per-VCL reset as in the cached branch, for the remotely fetched table.
                _isVCExists = false;
                VirtualChannel _vcl  = (VirtualChannel)_vclHsh.get(e.nextElement());
                if(m_vcGroupsList!=null)
                    _tempVector = new Vector(m_vcGroupsList.values());
                else
                    _tempVector = new Vector((atmmgmt.getAllVCGroups(aNEName)).values());

                for(int i=0; i<_tempVector.size(); i++)
                {
                    VCGroup _vc = (VCGroup)_tempVector.elementAt(i);
                    Vector _vcsVec = new Vector(_vc.m_vcsList.values());
                    for(int j=0; j<_vcsVec.size(); j++)
                    {
                        String _vclID = (String)_vcsVec.elementAt(j);
                        if(_vcl.m_vclID.equalsIgnoreCase(_vclID))
                            _isVCExists = true;
                    }
                    }
                    // A VCL is listed when no group names it, and also when there are no groups at
                    // all, in which case every VCL is returned.
                    if(!_isVCExists)
                        _retVec.add(_vcl.m_vclID);

            }

            return _retVec;
        }
        catch(Exception e)
        {
            throw new OperationFailedException(e.getMessage());
        }finally
        {
            try
            {
                ((EJBObject)ntff).remove();
                ((EJBObject)atmmgmt).remove();
            }
            catch(Exception e){}

        }
    }
    // return Vec of VCGroupKeys(VCGroupKey) which have virtuals in VCGrp
    public Vector getAllVCGroupsWithVCs(String aNEName) throws OperationFailedException
    {
        // Collects the VCGroupKey of each group whose member table is non-empty; groups with no
        // members are left out.
        Vector _retVec = new Vector();

        // Cached groups are scanned without a remote call; the fallback below fetches groups but
        // does not store them in m_vcGroupsList.
        if(m_vcGroupsList!=null)
        {
            Enumeration e = m_vcGroupsList.keys();
            while(e.hasMoreElements())
            {
                VCGroupKey _vk  = (VCGroupKey)e.nextElement();
                // Only the member count matters here; the member ids themselves are not read.
                if(((VCGroup)m_vcGroupsList.get(_vk)).m_vcsList.values().size()>0)
                    _retVec.addElement(_vk);
            }
            return _retVec;
        }

        ATMManagementIntf atmmgmt = null;
        NEIntfFactory ntff = null;
        try
        {
            ntff = RSActions.getClientProcessor().getNEIntfFactory();
            atmmgmt = ntff.getATMManagementIntf();
            // Kept local, so later calls still reach the remote side until getAllVCGroups or
            // reloadAllVCGroups fills the cache.
            Hashtable _vcGrpHsh = atmmgmt.getAllVCGroups(aNEName);

            Enumeration e = _vcGrpHsh.keys();
            while(e.hasMoreElements())
            {
                VCGroupKey _vk  = (VCGroupKey)e.nextElement();
                if(((VCGroup)_vcGrpHsh.get(_vk)).m_vcsList.values().size()>0)
                    _retVec.addElement(_vk);

            }

            return _retVec;
        }
        catch(Exception e)
        {
            throw new OperationFailedException(e.getMessage());
        }finally
        {
            try
            {
                ((EJBObject)ntff).remove();
                ((EJBObject)atmmgmt).remove();
            }
            catch(Exception e){}

        }
    }
    /**
     * Passes the new VCL to the remote interface and leaves m_vclList unchanged; the cached table
     * picks it up only through an add event or a reload.
     */
    public void createVCL(String aNEName, VirtualChannel aVCL) throws OperationFailedException
    {
        ATMManagementIntf atmmgmt = null;
        NEIntfFactory ntff = null;
        try
        {
            ntff = RSActions.getClientProcessor().getNEIntfFactory();
            atmmgmt = ntff.getATMManagementIntf();
            atmmgmt.createVCL(aNEName, aVCL);
        }
        catch(Exception e)
        {
            throw new OperationFailedException(e.getMessage());
        }finally
        {
            try
            {
                ((EJBObject)ntff).remove();
                ((EJBObject)atmmgmt).remove();
            }
            catch(Exception e){}

        }
    }
    /**
     * Remote create only; m_vcGroupsList changes through the matching add event or
     * reloadAllVCGroups, not here.
     */
    public void createVCGroup(String aNEName, VCGroup aVCGrp) throws OperationFailedException
    {
        ATMManagementIntf atmmgmt = null;
        NEIntfFactory ntff = null;
        try
        {
            ntff = RSActions.getClientProcessor().getNEIntfFactory();
            atmmgmt = ntff.getATMManagementIntf();
            atmmgmt.createVCGroup(aNEName, aVCGrp);
        }
        catch(Exception e)
        {
            throw new OperationFailedException(e.getMessage());
        }finally
        {
            try
            {
                ((EJBObject)ntff).remove();
                ((EJBObject)atmmgmt).remove();
            }
            catch(Exception e){}

        }
    }
    /**
     * Remote create only; m_crossConnectsList is not updated by this call.
     */
    public void createCrossConnect(String aNEName, ATMCrossConnect aCrossConnect) throws OperationFailedException
    {

        ATMManagementIntf atmmgmt = null;
        NEIntfFactory ntff = null;
        try
        {
            ntff = RSActions.getClientProcessor().getNEIntfFactory();
            atmmgmt = ntff.getATMManagementIntf();
            atmmgmt.createCrossConnect(aNEName, aCrossConnect);
        }
        catch(Exception e)
        {
            throw new OperationFailedException(e.getMessage());
        }finally
        {
            try
            {
                ((EJBObject)ntff).remove();
                ((EJBObject)atmmgmt).remove();
            }
            catch(Exception e){}

        }
    }

    /**
     * The VCL is named by id and its own element name, which can differ from aNEName; the cached
     * group's member table is not changed here.
     */
    public void addVCToVCGroup(String aNEName, VCGroup aVCGrp, String aVclID, String aVclNEName) throws OperationFailedException
    {
        ATMManagementIntf atmmgmt = null;
        NEIntfFactory ntff = null;
        try
        {
            ntff = RSActions.getClientProcessor().getNEIntfFactory();
            atmmgmt = ntff.getATMManagementIntf();
            atmmgmt.addVCToVCGroup(aNEName, aVCGrp, aVclID, aVclNEName);
        }
        catch(Exception e)
        {
            throw new OperationFailedException(e.getMessage());
        }finally
        {
            try
            {
                ((EJBObject)ntff).remove();
                ((EJBObject)atmmgmt).remove();
            }
            catch(Exception e){}

        }
    }

    /**
     * Remote call only; m_servicesList is not touched.
     */
    public void defineServiceProfile(String aNEName, ServiceProfile aServiceProfile) throws OperationFailedException
    {
        ATMManagementIntf atmmgmt = null;
        NEIntfFactory ntff = null;
        try
        {
            ntff = RSActions.getClientProcessor().getNEIntfFactory();
            atmmgmt = ntff.getATMManagementIntf();
            atmmgmt.defineServiceProfile(aNEName, aServiceProfile);
        }
        catch(Exception e)
        {
            throw new OperationFailedException(e.getMessage());
        }finally
        {
            try
            {
                ((EJBObject)ntff).remove();
                ((EJBObject)atmmgmt).remove();
            }
            catch(Exception e){}

        }
    }

    /**
     * Applies a service by name to the given managed object on the remote side; no cached table is
     * changed.
     */
    public void applyService(String aNEName, String aServiceName, MO aMO) throws OperationFailedException
    {
        ATMManagementIntf atmmgmt = null;
        NEIntfFactory ntff = null;
        try
        {
            ntff = RSActions.getClientProcessor().getNEIntfFactory();
            atmmgmt = ntff.getATMManagementIntf();
            atmmgmt.applyService(aNEName, aServiceName, aMO);
        }
        catch(Exception e)
        {
            throw new OperationFailedException(e.getMessage());
        }finally
        {
            try
            {
                ((EJBObject)ntff).remove();
                ((EJBObject)atmmgmt).remove();
            }
            catch(Exception e){}

        }
    }

    /**
     * Always calls the remote reload and overwrites m_vclList, even when a table is already
     * cached; unlike getAllVCLs it takes no source type.
     */
    public Hashtable reloadAllVCls(String aNEName) throws OperationFailedException
    {
        ATMManagementIntf atmmgmt = null;
        NEIntfFactory ntff = null;
        try
        {
            ntff = RSActions.getClientProcessor().getNEIntfFactory();
            atmmgmt = ntff.getATMManagementIntf();
            // Replaces the table object, so callers that kept the old Hashtable no longer see
            // event updates.
            this.m_vclList = atmmgmt.reloadAllVCls(aNEName);
            return this.m_vclList;
        }
        catch(Exception e)
        {
            throw new OperationFailedException(e.getMessage());
        }finally
        {
            try
            {
                ((EJBObject)ntff).remove();
                ((EJBObject)atmmgmt).remove();
            }
            catch(Exception e){}

        }
    }
    /**
     * Forced refetch for VPLs that overwrites m_vplList whether or not it was loaded.
     */
    public Hashtable reloadAllVPLs(String aNEName) throws OperationFailedException
    {
        ATMManagementIntf atmmgmt = null;
        NEIntfFactory ntff = null;
        try
        {
            ntff = RSActions.getClientProcessor().getNEIntfFactory();
            atmmgmt = ntff.getATMManagementIntf();
            this.m_vplList = atmmgmt.reloadAllVPLs(aNEName);

            return this.m_vplList;
        }
        catch(Exception e)
        {
            throw new OperationFailedException(e.getMessage());
        }finally
        {
            try
            {
                ((EJBObject)ntff).remove();
                ((EJBObject)atmmgmt).remove();
            }
            catch(Exception e){}

        }
    }
    /**
     * Forced refetch for services that overwrites m_servicesList.
     */
    public Hashtable reloadAllServices(String aNEName) throws OperationFailedException
    {
       ATMManagementIntf atmmgmt = null;
        NEIntfFactory ntff = null;
        try
        {
            ntff = RSActions.getClientProcessor().getNEIntfFactory();
            atmmgmt = ntff.getATMManagementIntf();
            this.m_servicesList = atmmgmt.reloadAllServices(aNEName);

            return this.m_servicesList;
        }
        catch(Exception e)
        {
            throw new OperationFailedException(e.getMessage());
        }finally
        {
            try
            {
                ((EJBObject)ntff).remove();
                ((EJBObject)atmmgmt).remove();
            }
            catch(Exception e){}

        }
    }
    /**
     * Forced refetch for VC groups; the membership methods use the new table on their next call.
     */
    public Hashtable reloadAllVCGroups(String aNEName) throws OperationFailedException
    {
        ATMManagementIntf atmmgmt = null;
        NEIntfFactory ntff = null;
        try
        {
            ntff = RSActions.getClientProcessor().getNEIntfFactory();
            atmmgmt = ntff.getATMManagementIntf();
            this.m_vcGroupsList = atmmgmt.reloadAllVCGroups(aNEName);

            return this.m_vcGroupsList;
        }
        catch(Exception e)
        {
            throw new OperationFailedException(e.getMessage());
        }finally
        {
            try
            {
                ((EJBObject)ntff).remove();
                ((EJBObject)atmmgmt).remove();
            }
            catch(Exception e){}

        }
    }
    /**
     * Forced refetch for cross connects that overwrites m_crossConnectsList.
     */
    public Hashtable reloadAllCrossConnects(String aNEName) throws OperationFailedException
    {
        ATMManagementIntf atmmgmt = null;
        NEIntfFactory ntff = null;
        try
        {
            ntff = RSActions.getClientProcessor().getNEIntfFactory();
            atmmgmt = ntff.getATMManagementIntf();
            this.m_crossConnectsList = atmmgmt.reloadAllCrossConnects(aNEName);

            return this.m_crossConnectsList;
        }
        catch(Exception e)
        {
            throw new OperationFailedException(e.getMessage());
        }finally
        {
            try
            {
                ((EJBObject)ntff).remove();
                ((EJBObject)atmmgmt).remove();
            }
            catch(Exception e){}

        }
    }
    /**
     * Port settings are loaded only by this method and returned to the caller; nothing else in
     * this class reads them.
     */
    public Hashtable reloadAllPortSettings(String aNEName) throws OperationFailedException
    {
        ATMManagementIntf atmmgmt = null;
        NEIntfFactory ntff = null;
        try
        {
            ntff = RSActions.getClientProcessor().getNEIntfFactory();
            atmmgmt = ntff.getATMManagementIntf();
            // Stored in m_portSettings, which no event handler keeps current, so it changes only
            // when this method runs again.
            this.m_portSettings = atmmgmt.reloadAllPortSettings(aNEName);

            return this.m_portSettings;
        }
        catch(Exception e)
        {
            throw new OperationFailedException(e.getMessage());
        }finally
        {
            try
            {
                ((EJBObject)ntff).remove();
                ((EJBObject)atmmgmt).remove();
            }
            catch(Exception e){}

        }
    }

    /**
     * Broker callback for the registered event types; arg must be a ClientMessage that is also an
     * EventMessage with an RSObjectKey key, or the casts throw.
     */
    public void update(Object arg)
    {
        ClientMessage clntmsg = (ClientMessage)arg;

        int _type = ((EventMessage)clntmsg).getType();
        RSObjectKey _key = (RSObjectKey)((EventMessage)clntmsg).getKey();

        // Exact, case-sensitive match on the element name given to the constructor.
        if(!_key.getNEName().equals(m_neName))
            return; //consider only for ATMCltMgr neName
        int _code = ((EventMessage)clntmsg).getCommandCode();
        // Command codes: 1 add, 2 delete, 3 modify, 5000 refresh
        switch(_code)
        {
        case 1:
            processAddMessage(clntmsg);
            break;
        case 2:
            processDeleteMessage(clntmsg);
            break;
        case 3:
            processModifyMessage(clntmsg);
            break;
        case 5000:
            processRefreshMessage(clntmsg);
            break;
        // Any other command code is ignored.
        default:
        }
    }
    /**
     * Puts the event's object under its key's object identifier in the table for its type; add and
     * modify handle each type the same way.
     */
    private void processAddMessage(ClientMessage aAddMessage)
    {
        int _type = ((EventMessage)aAddMessage).getType();
        RSObjectKey _key = (RSObjectKey)((EventMessage)aAddMessage).getKey();

        switch(_type)
        {
        case 1203:
            {
                // A table not loaded yet is left null so its next getter fetches the full list,
                // which already includes the new object.
                if(m_vplList==null)
                    return;

                m_vplList.put(_key.getObjectIdentifier(), ((EventMessage)aAddMessage).getObjectRef());
            }
            break;
        case 1202:
            {
                if(m_vclList==null)
                    return;

                m_vclList.put(_key.getObjectIdentifier(), ((EventMessage)aAddMessage).getObjectRef());
            }
            break;
        case 1204:
            {
                if(m_servicesList==null)
                    return;

                m_servicesList.put(_key.getObjectIdentifier(), ((EventMessage)aAddMessage).getObjectRef());
            }
            break;
        case 1207:
            {
                if(m_vcGroupsList==null)
                    return;

                m_vcGroupsList.put(_key.getObjectIdentifier(), ((EventMessage)aAddMessage).getObjectRef());
            }
            break;
        case 1205:
            {
                if(m_crossConnectsList==null)
                    return;

                m_crossConnectsList.put(_key.getObjectIdentifier(), ((EventMessage)aAddMessage).getObjectRef());
            }
            break;
        default:
        }
    }

    /**
     * Removes the entry for the key's object identifier from the table for the event type;
     * removing an absent key is a no-op for Hashtable.
     */
    private void processDeleteMessage(ClientMessage aDeleteMessage)
    {
        int _type = ((EventMessage)aDeleteMessage).getType();
        RSObjectKey _key = (RSObjectKey)((EventMessage)aDeleteMessage).getKey();


        switch(_type)
        {
        case 1203:
            {
                if(m_vplList==null)
                    return;

                // Returning early on a null table is safe because the next getter fetches a list
                // that no longer holds the object.
                m_vplList.remove(_key.getObjectIdentifier());
            }
            break;
        case 1202:
            {
                if(m_vclList==null)
                    return;

                m_vclList.remove(_key.getObjectIdentifier());
            }
            break;
        case 1204:
            {
                if(m_servicesList==null)
                    return;

                m_servicesList.remove(_key.getObjectIdentifier());
            }
            break;
        case 1207:
            {
                if(m_vcGroupsList==null)
                    return;

                m_vcGroupsList.remove(_key.getObjectIdentifier());
            }
            break;
        case 1205:
            {
                if(m_crossConnectsList==null)
                    return;

                m_crossConnectsList.remove(_key.getObjectIdentifier());
            }
            break;
        default:
        }
    }

    /**
     * Replaces the stored object with the one in the event; if the key was absent the put adds it,
     * so a modify for an unknown object acts as an add.
     */
    private void processModifyMessage(ClientMessage aModifyMessage)
    {
        int _type = ((EventMessage)aModifyMessage).getType();
        RSObjectKey _key = (RSObjectKey)((EventMessage)aModifyMessage).getKey();


        switch(_type)
        {
        case 1203:
            {
                if(m_vplList==null)
                    return;

                m_vplList.put(_key.getObjectIdentifier(), ((EventMessage)aModifyMessage).getObjectRef());
            }
            break;
        case 1202:
            {
                if(m_vclList==null)
                    return;

                m_vclList.put(_key.getObjectIdentifier(), ((EventMessage)aModifyMessage).getObjectRef());
            }
            break;
        case 1204:
            {
                if(m_servicesList==null)
                    return;

                m_servicesList.put(_key.getObjectIdentifier(), ((EventMessage)aModifyMessage).getObjectRef());
            }
            break;
        case 1207:
            {
                if(m_vcGroupsList==null)
                    return;

                m_vcGroupsList.put(_key.getObjectIdentifier(), ((EventMessage)aModifyMessage).getObjectRef());
            }
            break;
        case 1205:
            {
                if(m_crossConnectsList==null)
                    return;

                m_crossConnectsList.put(_key.getObjectIdentifier(), ((EventMessage)aModifyMessage).getObjectRef());
            }
            break;
        default:
        }

    }

    /**
     * Drops the whole table for the event type instead of editing it, so the next getter call
     * reloads it from the remote side.
     */
    private void processRefreshMessage(ClientMessage aMessage)
    {
        int _type = ((EventMessage)aMessage).getType();
        switch(_type)
        {
        case 1203:
            {
                // Callers that kept the old table keep their copy; only this cache forgets it.
                m_vplList = null;
            }
            break;
        case 1202:
            {
                m_vclList = null;
            }
            break;
        case 1204:
            {
                m_servicesList = null;
            }
            break;
        case 1207:
            {
                m_vcGroupsList = null;
            }
            break;
        case 1205:
            {
                m_crossConnectsList = null;
            }
            break;
        default:
        }

    }

    /**
     * Must be called before an instance is dropped so the broker stops sending it events; it
     * removes the same five types the constructor added.
     */
    public void processCleanUp()
    {
        //Unsubscribe to all notifications.
        ServerBroker _bkr = ServerBroker.instance();
        _bkr.deleteObserver(1203, this);
        _bkr.deleteObserver(1202, this);
        _bkr.deleteObserver(1207, this);
        _bkr.deleteObserver(1204, this);
        _bkr.deleteObserver(1205, this);


    }

}
