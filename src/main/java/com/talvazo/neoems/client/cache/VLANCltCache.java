/*
 * Keeps a client-side copy of one network element's VLANs, physical ports, per-slot port lists,
 * GVRP state, smart trunk names and VC group names, and keeps it current from server broadcasts.
 * The VLAN table starts null and is filled on first use by getAllVLANsfromCache, or in full by
 * reloadAllVLANstoCache; most getters read it without a null check, so it must be loaded first.
 * GVRP tables are fetched on demand from the same management interface, and each fetch releases
 * the factory bean in a finally block. The constructor registers for five message types, update
 * applies each incoming change to the tables, and processCleanUp must later remove the same five
 * registrations.
 */
package com.talvazo.neoems.client.cache;

import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.ClientProcessor;
import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.interfaces.VLANManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.Cache;
import com.talvazo.neoems.neconfig.fcaps.modata.GVRPEntity;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.RSVlanKey;
import com.talvazo.neoems.neconfig.fcaps.modata.VCGroupKey;
import com.talvazo.neoems.neconfig.fcaps.modata.VLAN;
import com.talvazo.neoems.neconfig.fcaps.modata.VLANInterface;
import com.talvazo.neoems.shared.ClientMessage;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.EJBObject;

public class VLANCltCache extends Cache implements NeoEmsObserver{

    /**
     * VLANs keyed by name; null until loaded or set, and null again after a 5000 reset.
     */
    public Hashtable m_vlanHashtable;


    public String m_neName;

    /**
     * Slot name (as produced by getSlot, e.g. "SLOT3") mapped to that slot's port names joined by
     * commas; rebuilt by setAllPorts.
     */
    public Hashtable m_portsHashtable;
    /**
     * Memo for getAllPortbasedVLANPorts; an empty vector counts as not yet computed, so it is
     * rebuilt on every call while empty.
     */
    public Vector  m_portbasedVlanPorts;
	
    public LinkedList smartTrunks;
    public LinkedList VCGroups;
	/**
	 * Physical port name mapped to a port type string, read by getPortType; virtual prefixes are
	 * removed by filterPorts.
	 */
	public Hashtable m_physicalPorts;
	/**
	 * Full GVRP status from the server; its "port" entry is a Hashtable of port name to GVRPEntity
	 * that every GVRP port getter reads.
	 */
	public Hashtable m_gvrpHashtable;
	/**
	 * Switch-level GVRP settings; 2202 messages overwrite only its "GVRP" and "Dynamic Vlan
	 * Creation" entries.
	 */
	public Hashtable m_gvrpTable;

	public 	Date m_lastupdate = new Date();
	public 	String m_status = "IN_SYNC";

    /**
     * Leaves m_vlanHashtable null, so VLAN messages are ignored until a load; the broker keeps
     * this instance registered until processCleanUp.
     */
    public VLANCltCache(String neName)
    {
	    m_neName = neName;
	    m_portsHashtable = new Hashtable();
	    m_physicalPorts = new Hashtable();
	    m_gvrpHashtable = new Hashtable();
	    m_gvrpTable = new Hashtable();
	    smartTrunks = new LinkedList();
	    VCGroups = new LinkedList();
	    m_portbasedVlanPorts = new Vector();
	    // VLAN, GVRP port, switching config, smart trunk and VC group events
	    ServerBroker serverBroker = ServerBroker.instance();
	    serverBroker.addObserver(2200, this);
	    serverBroker.addObserver(2203, this);
	    serverBroker.addObserver(2202, this);
	    serverBroker.addObserver(2400, this);
	    serverBroker.addObserver(1207, this);
    }
    /**
     * Replaces any VLAN already stored under the same name; the table must already be loaded.
     */
    public void  addVLANtoCache(VLAN vlanInfo) {
	m_vlanHashtable.put(vlanInfo.m_vlanName, vlanInfo);

    }

    public void  deleteVLANfromCache(VLAN vlanInfo) {
	m_vlanHashtable.remove(vlanInfo.m_vlanName);

    }

    
    public void  modifyVLANinCache(VLAN vlanInfo)
    {

    }

    /**
     * Linear scan by numeric id; returns null when the table is null or empty or no id matches,
     * and if ids repeat, the first one enumerated wins.
     */
    public VLAN getVLANfromCache(long vlanID)
    {

	VLAN vlanInfo = null;
	if(m_vlanHashtable == null || m_vlanHashtable.isEmpty()) return vlanInfo;
	Enumeration keys = m_vlanHashtable.keys();
	while(keys.hasMoreElements()){
	    vlanInfo = (VLAN)m_vlanHashtable.get(keys.nextElement());
	    if (vlanID == vlanInfo.m_vlanId) return vlanInfo;
	    else vlanInfo = null;
	}

	return vlanInfo;

    }
    
    /**
     * Compares keys case-sensitively and returns -1 when no VLAN has that name; a null table is
     * not handled here.
     */
    public long getVLANIDfromCache(String vlanName)
    {
	VLAN vlanInfo = null;
	long vlanID=-1;
	Enumeration keys = m_vlanHashtable.keys();
	while(keys.hasMoreElements()){
	    String name = (String) keys.nextElement();
	    if (vlanName.equals(name)){
		vlanInfo = (VLAN)m_vlanHashtable.get(name);
		vlanID = vlanInfo.m_vlanId;
		return vlanID;
	    }
	}

	return vlanID;

    }

    /**
     * Triggers a full server load when empty, which can throw RuntimeException; tries the exact
     * key first, then a case-insensitive scan, so "sales" finds the key "SALES".
     */
    public VLAN getVLANfromCache(String vlanName)
    {

	VLAN vlanInfo = null;
	if(m_vlanHashtable == null || m_vlanHashtable.size() == 0) getAllVLANsfromCache();
        if (m_vlanHashtable.containsKey(vlanName)) return (VLAN)m_vlanHashtable.get(vlanName);
	String hashKey = "";
	Enumeration keys = m_vlanHashtable.keys() ;
	while(keys.hasMoreElements()){
	    hashKey = (String)keys.nextElement();
	    if (hashKey.equalsIgnoreCase(vlanName)) {
		vlanInfo = (VLAN)m_vlanHashtable.get(hashKey);
		break;
	    }
	}

	return vlanInfo;
    }


    /**
     * Stores the caller's table itself, so later changes through either reference are shared.
     */
    public void setAllVLANstoCache(Hashtable vlanHashtable)
    {
	m_vlanHashtable = vlanHashtable;
    }
    /**
     * A null table makes getVLANfromCache(String), getAllVlanNames and getAllVlansAndPorts fetch
     * from the server again.
     */
    public void  resetVLANCache()
    {
	m_vlanHashtable = null;

    }
   
    /**
     * Returns the interface entry from the first VLAN whose interface table holds the port;
     * Hashtable order is unspecified, so a port in several VLANs may come from any of them.
     */
    public VLANInterface getPortInfo(String portName)
    {

	VLANInterface portInfo = null;
	if(m_vlanHashtable == null || m_vlanHashtable.size() == 0)
	    return portInfo;
	String hashKey = null;
	Hashtable vlanInterface = null;
	Enumeration keys = m_vlanHashtable.keys() ;
	while(keys.hasMoreElements()){
	    hashKey = (String)keys.nextElement();
	    vlanInterface = ((VLAN)m_vlanHashtable.get(hashKey)).m_vlanInterfaces;
	    if (vlanInterface.containsKey(portName)) {
		return (VLANInterface)vlanInterface.get(portName);
	    }  
	}

	return portInfo;
    }

    /**
     * Collects names of VLANs whose m_isStackable is 1, sorted by sortAllVlans; throws if the
     * table is null.
     */
    public Vector getAllNormalVLANsfromCache()
    {
	Vector normalVLANs = new Vector();

	if (m_vlanHashtable.size() == 0) 
	    return normalVLANs;

	Enumeration vlans = m_vlanHashtable.keys();
	while(vlans.hasMoreElements()){
	    Object key = vlans.nextElement();
	    VLAN vlanInfo = (VLAN)m_vlanHashtable.get(key);
	    if (vlanInfo.m_isStackable == 1) normalVLANs.add(key);
       	}

	return sortAllVlans(normalVLANs);
    }

    /**
     * Same as the method above but selects m_isStackable equal to 2.
     */
    public Vector getAllStackableVLANsfromCache()
    {
	Vector stackableVLANs = new Vector();

	if (m_vlanHashtable.size() == 0) 
	    return stackableVLANs;

	Enumeration vlans = m_vlanHashtable.keys();
	while(vlans.hasMoreElements()){
	    Object key = vlans.nextElement();
	    VLAN vlanInfo = (VLAN)m_vlanHashtable.get(key);
	    if (vlanInfo.m_isStackable == 2) stackableVLANs.add(key);
       	}

	return sortAllVlans(stackableVLANs);
    }

    /**
     * Frame type of the port from the first VLAN that contains it, or "" if none does; getPortType
     * appends it to trunk port types.
     */
    public String getPortParameter(String port)
    {
	if((m_vlanHashtable == null) || (m_vlanHashtable.size() == 0))
	    return "";
	Hashtable portInfo = null;
	Object key = null;
	Enumeration vlans = m_vlanHashtable.keys();
	while(vlans.hasMoreElements()){
	    VLANInterface vlanInterface = null;
	    key = vlans.nextElement();
	    portInfo =((VLAN)m_vlanHashtable.get(key)).m_vlanInterfaces;

	    if (portInfo.containsKey(port)) {
		vlanInterface = (VLANInterface)portInfo.get(port);
			return vlanInterface.m_frameType;
	    }
       	}
	return "";
    }

    /**
     * Unlike getPortParameter, it keeps scanning: true if any VLAN's entry for the port has
     * m_isStackable equal to "true", ignoring case.
     */
    public boolean isStackablePort(String port)
    {
	
	if((m_vlanHashtable == null) || (m_vlanHashtable.size() == 0))
	    return false;
	Hashtable portInfo = null;
	Object key = null;
	Enumeration vlans = m_vlanHashtable.keys();
	while(vlans.hasMoreElements()){
	    VLANInterface vlanInterface = null;
	    key = vlans.nextElement();
	    portInfo =((VLAN)m_vlanHashtable.get(key)).m_vlanInterfaces;

	    if (portInfo.containsKey(port)) {
		vlanInterface = (VLANInterface)portInfo.get(port);
			if(vlanInterface.m_isStackable.equalsIgnoreCase("true"))
				return true;
	    }
       	}
	return false;
    }


    /**
     * Looks the VLAN up with getVLANfromCache(String), so a case-insensitive name match works;
     * native ports are copied without duplicates.
     */
    public Vector getAllNativeVlanPorts(String vlanName)
    {
	Vector nativeVlanPorts = new Vector();
	if (m_vlanHashtable.size() == 0) 
	    return nativeVlanPorts;


	VLAN vlan = getVLANfromCache(vlanName);
	LinkedList nativePorts = vlan.m_nativeVlanPorts;
	for(int i=0;i<nativePorts.size();i++){
	    String port = (String)nativePorts.get(i);
	    if (!nativeVlanPorts.contains(port)){
	      nativeVlanPorts.add(port);	
	    }
	}

	return nativeVlanPorts;
    }

	/**
	 * Exact-key lookup only; collects the VLAN's interfaces whose acceptable frame type is
	 * "trunk", ignoring case, each port once.
	 */
	public Vector getAllNativeVlanPortsForNE(String vlanName)
	{
		Vector nativeVlanPorts = new Vector();
		if (m_vlanHashtable.size() == 0)
			return nativeVlanPorts;

        Hashtable portsTable = ((VLAN)m_vlanHashtable.get(vlanName)).m_vlanInterfaces;

		Enumeration portsEnum = portsTable.elements();

		while(portsEnum.hasMoreElements())
		{
			VLANInterface vlanIntf = (VLANInterface )portsEnum.nextElement();
			if(vlanIntf.m_acceptableFrameType.equalsIgnoreCase("trunk"))
			{
				if (!nativeVlanPorts.contains(vlanIntf.m_portName))
				{
					nativeVlanPorts.add(vlanIntf.m_portName);
				}
			}
		}

		return nativeVlanPorts;
	}



    /**
     * Keeps only VLANs with a non-empty native port list; an empty cache returns the cache table
     * itself rather than a new one.
     */
    public Hashtable getAllNativeVLANsfromCache()
    {
	Hashtable nativeVLANs = new Hashtable();

	if (m_vlanHashtable.size() == 0) 
	    return m_vlanHashtable;

	Object key = null;
	Enumeration vlans = m_vlanHashtable.keys();
	while(vlans.hasMoreElements()){
	    key = vlans.nextElement();
	    VLAN vlan = (VLAN)m_vlanHashtable.get(key);
	    LinkedList nativePorts = vlan.m_nativeVlanPorts;
	    if (nativePorts != null &&  nativePorts.size() > 0)
		nativeVLANs.put(key, vlan);
	}

	return nativeVLANs;
    }

	/**
	 * Serves the cached "port" table when present, else fetches the full GVRP status; if the fetch
	 * fails the error is logged, the old table stays, and the result may be null.
	 */
	public Hashtable getAllGVRPPortParameters(){

		if(m_gvrpHashtable.size() > 0){

			if(m_gvrpHashtable.containsKey("port")){
				return (Hashtable)m_gvrpHashtable.get("port");
			}

		}

		NEIntfFactory neIF = null;
		ClientProcessor clientProcessor = RSActions.getClientProcessor();
		try{
			neIF = clientProcessor.getNEIntfFactory();
			VLANManagementIntf vlanIntf = neIF.getVLANManagementIntf();
			m_gvrpHashtable =  vlanIntf.getCompleteGVRPStatus(m_neName);
		}catch(Exception e) {
			ClientDebug.print("ERROR:"+e.getMessage());
		}finally{
			try{
                                ((EJBObject)neIF).remove();
			}catch(Exception e){
				ClientDebug.print("ERROR:"+e.getMessage());
			}
		}

		return (Hashtable)m_gvrpHashtable.get("port");
	}

	/**
	 * Always goes to the server and replaces the whole GVRP table, including entries other than
	 * "port".
	 */
	public Hashtable refreshAllGVRPPortParameters(){

		NEIntfFactory neIF = null;
		ClientProcessor clientProcessor = RSActions.getClientProcessor();
		try{
			neIF = clientProcessor.getNEIntfFactory();
			VLANManagementIntf vlanIntf = neIF.getVLANManagementIntf();
			m_gvrpHashtable = vlanIntf.refreshGVRPEntity(m_neName);
		}catch(Exception e) {
			ClientDebug.print("ERROR:"+e.getMessage());
		}finally{
			try{
                                ((EJBObject)neIF).remove();
			}catch(Exception e){
				ClientDebug.print("ERROR:"+e.getMessage());
			}
		}

		return (Hashtable )m_gvrpHashtable.get("port");
	}

	/*this method will return all the enabled ports */
	public Vector getGVRPPorts(){
		// Needs the "port" table loaded through getAllGVRPPortParameters or
		// refreshAllGVRPPortParameters; the status match is case-sensitive.
		Vector gvrpPorts = new Vector();
	    Hashtable gvrpTable = (Hashtable)m_gvrpHashtable.get("port");

		Enumeration ports = gvrpTable.keys();
		while(ports.hasMoreElements()){
			Object key = ports.nextElement();
			String gvrpStatus = ((GVRPEntity)(gvrpTable.get(key))).m_gvrpStatus;
			if(gvrpStatus.equals("enabled")){
			 gvrpPorts.add(key);
			}
		}
		return gvrpPorts;
	}


	/**
	 * Ports whose GVRPEntity reports applicant status true.
	 */
	public Vector getApplicantPorts(){
	    Vector applicantPorts = new Vector();
	    Hashtable gvrpTable = (Hashtable)m_gvrpHashtable.get("port");

		Enumeration ports = gvrpTable.keys();
		while(ports.hasMoreElements()){
			Object key = ports.nextElement();
			boolean applicantStatus = ((GVRPEntity)(gvrpTable.get(key))).getApplicantStatus();
			if(applicantStatus){
				applicantPorts.add(key);
			}
		}
		return applicantPorts;
	}

	/**
	 * Ports whose m_forbidden flag is true.
	 */
	public Vector getRegisterPorts(){
	    Vector registerPorts = new Vector();
	    Hashtable gvrpTable = (Hashtable)m_gvrpHashtable.get("port");

		Enumeration ports = gvrpTable.keys();
		while(ports.hasMoreElements()){
			Object key = ports.nextElement();
			boolean registerStatus = ((GVRPEntity)(gvrpTable.get(key))).m_forbidden;
			if(registerStatus){
				registerPorts.add(key);
			}
		}
		return registerPorts;
	}

	/*this method will return all the disabled ports for a specific slot
	 */
	public Vector getGVRPPorts(String slot){
		// Slot matching uses getSlot output, so the argument must look like "SLOT3"; this overload
		// returns the disabled ports of that slot.
		Vector gvrpPorts = new Vector();
	    Hashtable gvrpTable = (Hashtable)m_gvrpHashtable.get("port");

		Enumeration ports = gvrpTable.keys();
		while(ports.hasMoreElements()){
			Object key = ports.nextElement();
			if(getSlot((String) key).equals(slot)){
				String gvrpStatus = ((GVRPEntity)(gvrpTable.get(key))).m_gvrpStatus;
				if(gvrpStatus.equals("disabled")){
					gvrpPorts.add(key);
				}
			}
		}
		return gvrpPorts;
	}
	/**
	 * Inverse of the no-argument version: ports in the slot whose applicant status is false.
	 */
	public Vector getApplicantPorts(String slot){
		Vector applicantPorts = new Vector();
	    Hashtable gvrpTable = (Hashtable)m_gvrpHashtable.get("port");

		Enumeration ports = gvrpTable.keys();
		while(ports.hasMoreElements()){
			Object key = ports.nextElement();
			if(getSlot((String) key).equals(slot)){
				boolean applicantStatus = ((GVRPEntity)(gvrpTable.get(key))).getApplicantStatus();
				if(!applicantStatus){
					applicantPorts.add(key);
				}
			}
		}
		return applicantPorts;
	}
	/**
	 * Ports in the slot that are not forbidden and whose GVRP status is exactly "enabled".
	 */
	public Vector getRegisterPorts(String slot){
	    Vector registerPorts = new Vector();
	    Hashtable gvrpTable = (Hashtable)m_gvrpHashtable.get("port");

		Enumeration ports = gvrpTable.keys();
		while(ports.hasMoreElements()){
			Object key = ports.nextElement();
			if(getSlot((String) key).equals(slot)){
				GVRPEntity gvrpEntity = (GVRPEntity)(gvrpTable.get(key));
				boolean registerStatus = gvrpEntity.m_forbidden;
				if(!registerStatus && gvrpEntity.m_gvrpStatus.equals("enabled")){
					registerPorts.add(key);
				}
			}
		}
		return registerPorts;
	}

	/* if the smarttrunk list is empty then it fetches all the smarttrunks
	 * from the smart trunk cache.*/
	public Vector getSTsFromCache() {

		// Reloads when the list is null (after a 5000 reset) or empty, then hands back a copy so
		// callers cannot change the cached list.
		Vector STsInfo = new Vector();
		if(smartTrunks == null || smartTrunks.size()==0){
			smartTrunks = getAllSmartTrunks();
		}
		for(int i=0;i<smartTrunks.size() ;i++){
			STsInfo.add(smartTrunks.get(i));
		}
		return STsInfo;

	}

	public Vector getVCGsFromCache() {

		Vector VCGsInfo = new Vector();
		// Always re-fetches VC group names, replacing the cached list.
		VCGroups = getAllVCGroups();

		for(int i=0;i<VCGroups.size() ;i++){
			VCGsInfo.add(VCGroups.get(i));
		}

		return VCGsInfo;

	}
	/* Returns the ports of all slots.
	 * */
	public Vector getAllPhysicalPorts(){
	    // Slot order follows the Hashtable key set and is unspecified; ports within a slot keep
	    // the order setAllPorts added them.
	    Vector physicalPorts = new Vector();
	    Vector slots = getAllSlots();

		for(int i=0;i<slots.size();i++){
		  Vector portsList= getAllPorts((String)slots.get(i));

		  for(int j=0;j<portsList.size();j++){
			  physicalPorts.add(portsList.get(j));
		  }
		}
		return physicalPorts;
	}

	/*this method checks the vlans which are protocol based
	 *if it matches with the selected vlantypes then the corresponding
	 *access ports will be included.
	 */
	public Vector getAllProtocolbasedVLANPorts(Vector vlanTypes){

		// For each protocol-based VLAN that shares a protocol with the request, adds its ports
		// whose getPortType is exactly "access" and that are not stackable; trunk types like
		// "trunk - X" never match, and contains() keeps each port once even when several protocols
		// match.
		Vector protocols = vlanTypes;
		Vector accessPorts = new Vector();
		boolean isProtocolbased = false;
		Enumeration vlans = m_vlanHashtable.keys();
		while(vlans.hasMoreElements()){
			VLAN vlanInfo = (VLAN)m_vlanHashtable.get(vlans.nextElement());
			if(vlanInfo.m_vlanType.equals("protocol-based")){
				LinkedList assignedProtocols = vlanInfo.m_vlanProtocols;

				for(int i=0;!isProtocolbased && i<protocols.size();i++){

					if(assignedProtocols.contains(protocols.get(i))){
						Hashtable interfaces = vlanInfo.m_vlanInterfaces;
						Enumeration ports  = interfaces.keys();
						while(ports.hasMoreElements()){
							Object portName = ports.nextElement();
							if(!accessPorts.contains(portName)
								&& getPortType((String)portName).equalsIgnoreCase("access")
								&& !isStackablePort((String)portName))
								accessPorts.add(portName);
						}
					}
				}
			}
		}
		return accessPorts;
	}

	/**
	 * Collects access, non-stackable ports of every port-based VLAN except "DEFAULT"; getPortType
	 * returns "" while m_physicalPorts is empty, so such ports only qualify once physical ports
	 * are loaded.
	 */
	public Vector getAllPortbasedVLANPorts(){
		if(m_portbasedVlanPorts != null && m_portbasedVlanPorts.size()>0)
			return m_portbasedVlanPorts;
		Enumeration vlans = m_vlanHashtable.keys();
		while(vlans.hasMoreElements()){
			VLAN vlanInfo = (VLAN)m_vlanHashtable.get(vlans.nextElement());
			if(!vlanInfo.m_vlanName.equals("DEFAULT") && vlanInfo.m_vlanType.equals("port-based")){
					Hashtable interfaces = vlanInfo.m_vlanInterfaces;
					Enumeration ports  = interfaces.keys();
					while(ports.hasMoreElements()){
						Object portName = ports.nextElement();
						if( m_portbasedVlanPorts != null && !m_portbasedVlanPorts.contains(portName)
							&& getPortType((String)portName).equalsIgnoreCase("access")
							&& !isStackablePort((String)portName))
							m_portbasedVlanPorts.add(portName);
					}
			}
		}
		return m_portbasedVlanPorts;
	}

    /**
     * Returns the cached table when non-empty; otherwise loads VLANs, then physical ports, slot
     * port lists, VC groups and smart trunks, wrapping any failure in a RuntimeException that
     * keeps only the message.
     */
    public Hashtable getAllVLANsfromCache()
    {
		NEIntfFactory neIF = null;
	if(m_vlanHashtable != null && m_vlanHashtable.size() > 0) return m_vlanHashtable;
	ClientProcessor clientProcessor = RSActions.getClientProcessor();
	try{
	    neIF = clientProcessor.getNEIntfFactory();
	    VLANManagementIntf vlanIntf = neIF.getVLANManagementIntf();
	    m_vlanHashtable = vlanIntf.getAllVLANs(m_neName);
			// Runs before m_physicalPorts is fetched, so on a first load getPortType gives "" for
			// every port, the memo stays empty, and the next call recomputes it.
			getAllPortbasedVLANPorts();
	    if (m_vlanHashtable.size() > 0) {
		m_physicalPorts = vlanIntf.getAllPhysicalPorts(m_neName);
		filterPorts();
		setAllPorts(vlanIntf.getPortListForNE(m_neName));
		VCGroups = getAllVCGroups();
		smartTrunks = getAllSmartTrunks();
	    }
	}
	catch(Exception e){
	    ClientDebug.print("ERROR1:"+e.getMessage());
	    // The finally block still releases the factory; if the factory was never obtained, the
	    // null cast throws inside the inner try and is only logged.
	    throw new RuntimeException(e.getMessage());
	}
	finally{
	    try{
                        ((EJBObject)neIF).remove();
		}catch(Exception e){ClientDebug.print("ERROR2:"+e.getMessage());}
	}
	return m_vlanHashtable;
    }


    /**
     * Unconditional reload; unlike the lazy path it clears the port memo and recomputes it only
     * after physical ports are loaded.
     */
    public Hashtable reloadAllVLANstoCache()
    {
	NEIntfFactory neIF = null;
	ClientProcessor clientProcessor = RSActions.getClientProcessor();
	try{
	    neIF = clientProcessor.getNEIntfFactory();
	    VLANManagementIntf vlanIntf = neIF.getVLANManagementIntf();
	    m_vlanHashtable = vlanIntf.reloadAllVLANs(m_neName);
		if(m_portbasedVlanPorts != null && m_portbasedVlanPorts.size() > 0){
			m_portbasedVlanPorts = null;
			m_portbasedVlanPorts = new Vector();
		}
	    if (m_vlanHashtable.size() > 0) {
		m_physicalPorts = vlanIntf.getAllPhysicalPorts(m_neName);
		filterPorts();
		setAllPorts(vlanIntf.getPortListForNE(m_neName));
		VCGroups = getAllVCGroups();
		smartTrunks = getAllSmartTrunks();
	    }
		getAllPortbasedVLANPorts();
	}
	catch(Exception e){
	    ClientDebug.print("ERROR:"+e.getMessage());
	    throw new RuntimeException(e.getMessage());
	}
	finally{
	    try{
                        ((EJBObject)neIF).remove();
		}catch(Exception e){ClientDebug.print("ERROR:"+e.getMessage());}
	}

	return m_vlanHashtable;
    }
    
    /**
     * Loads the cache if it is empty, then returns all VLAN names sorted.
     */
    public Vector getAllVlanNames() {

	Vector vNames = new Vector();
	if(m_vlanHashtable == null || m_vlanHashtable.size() == 0) getAllVLANsfromCache();

	Enumeration vlans = m_vlanHashtable.keys();
	while(vlans.hasMoreElements()){
	    vNames.add(vlans.nextElement());
       	}

       	return sortAllVlans(vNames);

    }

    /**
     * Fetched once while non-empty; on failure the error is logged and the previous, possibly
     * empty, table is returned.
     */
    public Hashtable getgvrpTable(){

	if(m_gvrpTable != null && m_gvrpTable.size() > 0) 
	    return m_gvrpTable;

	NEIntfFactory neIF = null;
	ClientProcessor clientProcessor = RSActions.getClientProcessor();
	try{
	    neIF = clientProcessor.getNEIntfFactory();
	    VLANManagementIntf vlanIntf = neIF.getVLANManagementIntf();
	    m_gvrpTable = vlanIntf.getGVRPStatus(m_neName);
	}
	catch(Exception e){
	    ClientDebug.print("ERROR:"+e.getMessage());
	}
	finally{
	    try{
                        ((EJBObject)neIF).remove();
		}catch(Exception e1){ClientDebug.print("ERROR:"+e1.getMessage());}
	}

	return m_gvrpTable;

    }
    
    /**
     * Takes the text between the first and second dots: "et.3.2" gives sn=3, cn=4, so "SLOT3";
     * "x.5" gives "SLOT5"; with no dot sn=0 and the whole name is used, so "p7" gives "SLOTp7".
     */
    public String getSlot(String portName){
	String slot="";
	int sn,cn;
	sn = portName.indexOf('.')+1;
	cn = portName.indexOf('.',sn);
	if(cn==-1)cn=portName.length();
	slot = portName.substring(sn,cn);
	return "SLOT"+slot;
    }

    /**
     * Returns the keys of the smart trunk client cache; any failure is logged and yields an empty
     * list.
     */
    public LinkedList getAllSmartTrunks() {

		LinkedList trunks = new LinkedList();
                try{
                        Hashtable sts = NECltCache.instance(m_neName).getSmartTrunkMgmtCltCache()
                                        .getAllSmartTrunks();
			if(!sts.isEmpty()){
				for(Enumeration e =sts.keys();e.hasMoreElements();){
                                        trunks.add(e.nextElement());
				}

			}

                }catch (Exception e){
                        ClientDebug.print("Unable to Get SmartTrunks Information");
                }

               return trunks;
    }
	/**
	 * Extracts group names from the VCGroupKey keys of the ATM client cache; failures give an
	 * empty list.
	 */
	private LinkedList getAllVCGroups(){
		LinkedList VCGroupsNames = new LinkedList();
		try{
			Hashtable VCGs = NECltCache.instance(m_neName).getATMCltCache().getAllVCGroups(m_neName);
			if(!VCGs.isEmpty()){
				for(Enumeration e = VCGs.keys();e.hasMoreElements();){
						VCGroupKey groupKey	= (VCGroupKey)e.nextElement();	
						VCGroupsNames.add( groupKey.getGroupName());
				}
			}
		}catch(Exception e){
			ClientDebug.print("Unable to Get VCGroups Information");
		}
		return 	VCGroupsNames;
	}

    /**
     * Skips the same hs, cm, se and NP prefixes as filterPorts; "et.1.1" then "et.1.2" produce
     * "SLOT1" mapped to "et.1.1,et.1.2".
     */
    private void setAllPorts(LinkedList portList) {

	String port ="";
	String slot ="";
	// every load or reload lists the NE's ports anew
	m_portsHashtable.clear();
	for(int i=0;i<portList.size();i++){
	    port = ((String)portList.get(i)).trim();
	    if(port.startsWith("hs") || port.startsWith("cm") || port.startsWith("se") || port.startsWith("NP")) continue;
	    slot = getSlot(port);
	    if(m_portsHashtable.containsKey(slot)){
		String portsStr = (String)m_portsHashtable.get(slot);
		portsStr = portsStr+","+port;
		m_portsHashtable.put(slot,portsStr);
	    }
	    else m_portsHashtable.put(slot,port);
       	}
       	return ;

    }
    public Vector getAllSlots(){

	// A fresh copy of the slot names in unspecified order.
	return new Vector(m_portsHashtable.keySet());

    }
    
    /**
     * Splits the slot's comma-joined string; an unknown slot yields an empty vector.
     */
    public Vector getAllPorts(String slotNum){
	Vector ports = new Vector();
	if(!m_portsHashtable.containsKey(slotNum))return ports;
	String portsStr = (String)m_portsHashtable.get(slotNum);
	StringTokenizer portList = new StringTokenizer(portsStr,",");
	while(portList.hasMoreTokens()){
	    ports.addElement(portList.nextToken());
	}
	return ports;	    
    }
    
    /**
     * Returns the VLAN's own interface table, so callers' changes reach the cache; a missing VLAN
     * or table gives a new empty Hashtable.
     */
    public Hashtable getVlanPorts(String vlanName){

	if(!m_vlanHashtable.containsKey(vlanName))
	    return new Hashtable();
	VLAN vlan = (VLAN) m_vlanHashtable.get(vlanName);
	if (vlan.m_vlanInterfaces != null)
	    return vlan.m_vlanInterfaces;
	return new Hashtable();
	    
    }

    public boolean isVlanCacheAvailable() {
    
	// True once any table is set, even an empty one.
	if(m_vlanHashtable == null)
	    return false;
	else return true;

    }
    
    /**
     * Reloads only when the table is null, not when it is empty; maps each VLAN name to a vector
     * of its port names.
     */
    public Hashtable getAllVlansAndPorts() {

	Hashtable vlanPorts = new Hashtable();
	Vector ports = null;
	if(m_vlanHashtable == null)
	    getAllVLANsfromCache();

	Enumeration keys = m_vlanHashtable.keys();
	while(keys.hasMoreElements()){
	    VLAN vlanInfo = (VLAN)m_vlanHashtable.get(keys.nextElement());
	    Hashtable table = vlanInfo.m_vlanInterfaces;
		ports = new Vector(table.keySet());

	   vlanPorts.put(vlanInfo.m_vlanName, ports);
	}

	return vlanPorts;
    }
    
    /**
     * Removes exactly the five registrations made in the constructor; without it the broker keeps
     * delivering messages to this cache.
     */
    public void processCleanUp() {

		ServerBroker serverBroker = ServerBroker.instance();
		serverBroker.deleteObserver(2200,this);
		serverBroker.deleteObserver(2203,this);
		serverBroker.deleteObserver(2202,this);
		serverBroker.deleteObserver(2400,this);
		serverBroker.deleteObserver(1207, this);
    }

    /**
     * Exchange sort in place, ascending by String.compareTo, so it is case-sensitive and uppercase
     * sorts first: ["b","A","a"] becomes ["A","a","b"]; the same vector is returned and every
     * element must be a String.
     */
    public Vector sortAllVlans(Vector unsortVector){
        Object[] vlans = unsortVector.toArray();
	String a1,a2;
        for(int i=0;i<vlans.length;i++)
        {
            for(int j=i+1;j<vlans.length;j++)
            {
                a1 = (String)vlans[i];
                a2 = (String)vlans[j];
                if(a1.compareTo(a2) > 0)
                {
                    vlans[j] = a1;
                    vlans[i] = a2;
                }
            }
        }
	unsortVector.removeAllElements();
	for(int i=0;i<vlans.length;i++){
	    unsortVector.add(vlans[i]);
	}
        return unsortVector;
    }
 /**
  * calling this method to remove the virtual entries in physical ports list
  */
     private void filterPorts(){
     // Hashtable's keys() enumeration is not fail-fast, so removing entries during the walk does
     // not throw.
     Enumeration keys = m_physicalPorts.keys();
     while(keys.hasMoreElements()){
         String port = (String)keys.nextElement();
         if(port.startsWith("hs") || port.startsWith("cm") ||
            port.startsWith("se") ||
            port.startsWith("NP"))
         m_physicalPorts.remove(port);
     }
 }

    /**
     * Command codes: 1 inserts, 3 replaces an entry already cached, 2 removes, 10 replaces cached
     * VLANs from a list, 9 puts a list of VLANs, and 5000 drops the VLAN table or the smart trunk
     * list.
     */
    public void update(Object message){

	ClientMessage cMessage = (ClientMessage)message;
	int messageType = cMessage.getType();
	int commandCode = cMessage.getCommandCode();
	RSObjectKey rsKey = (RSObjectKey)cMessage.getKey();

	// Every instance receives every broadcast, so messages for other elements are dropped here.
	if(!rsKey.m_neName.equals(m_neName)) return;
	// VLAN messages are dropped before the first load because every VLAN branch writes to the
	// table; the later load fetches the current state anyway.
	if(messageType == 2200 && m_vlanHashtable == null) return;

	// 2200: VLAN, 2203: GVRP ports, 2202: switching config, 2400: smart trunk, 1207: VC group
	if(commandCode == 1){
	    if(messageType == 2200){
	        String vlanName = ((RSVlanKey)rsKey.m_objectIdentifier).m_objectIdentifier;
		VLAN vlan = (VLAN)cMessage.getObjectRef();
		m_vlanHashtable.put(vlanName,vlan);
	    }
	    else if(messageType == 2400 && smartTrunks != null){
		smartTrunks.add(rsKey.m_objectIdentifier);	    
	    }
	    else if(messageType == 1207) {
		    	VCGroupKey vkey = (VCGroupKey)rsKey.m_objectIdentifier;
		    	VCGroups.add(vkey.getGroupName());
	    }
	}

	else if(commandCode == 3){
	    if(messageType == 2200){
		VLAN vlan = (VLAN)cMessage.getObjectRef();
		String vlanName = vlan.m_vlanName;
		// Only VLANs already cached are replaced; modify messages for unknown names are ignored.
		if(m_vlanHashtable.containsKey(vlanName)) {
			m_vlanHashtable.remove(vlanName);
		    m_vlanHashtable.put(vlanName,vlan);
		    // A changed port-based VLAN can change which ports qualify, so the memo is cleared and
		    // rebuilt at once.
		    if(vlan.m_vlanType.equals("port-based") && m_portbasedVlanPorts != null){
				m_portbasedVlanPorts = null;
				m_portbasedVlanPorts = new Vector();
				getAllPortbasedVLANPorts();
		    }
		}
	    } else if(messageType == 2203){
		    LinkedList portEntities = (LinkedList)cMessage.getObjectRef();

			String portName = "";
			// GVRP port updates are ignored until the port table has been fetched; each entity is
			// then stored under its port name, replacing any older one.
			if(m_gvrpHashtable.get("port") == null) return;
			for(int i=0;i<portEntities.size();i++){
				GVRPEntity portEntity = (GVRPEntity)portEntities.get(i);
				portName = portEntity.m_portName;
				if(((Hashtable)m_gvrpHashtable.get("port")).containsKey(portName)){
					((Hashtable)m_gvrpHashtable.get("port")).remove(portName);
				}
				((Hashtable)m_gvrpHashtable.get("port")).put(portName,portEntity);
			}
	    }else if(messageType == 2202){
		// Only the two named settings are overwritten; other entries of m_gvrpTable stay as they
		// were.
		Hashtable switchConfig = (Hashtable) cMessage.getObjectRef();
		if(switchConfig.containsKey("GVRP")){
		    m_gvrpTable.remove("GVRP");
		    m_gvrpTable.put("GVRP",switchConfig.get("GVRP"));
		}
		if(switchConfig.containsKey("Dynamic Vlan Creation")){
		    m_gvrpTable.remove("Dynamic Vlan Creation");
		    m_gvrpTable.put("Dynamic Vlan Creation",switchConfig.get("Dynamic Vlan Creation"));
		}

	    }

	}

	else if(commandCode == 2){
	    if(messageType == 2200){
		String vlanName = ((RSVlanKey)rsKey.m_objectIdentifier).m_objectIdentifier;
		if(m_vlanHashtable.containsKey(vlanName)){
		    // Removing a port-based VLAN rebuilds the memo after the removal so its ports drop
		    // out; other VLAN types are just removed.
		    if(((VLAN)m_vlanHashtable.get(vlanName)).m_vlanType.equals("port-based")){
			m_vlanHashtable.remove(vlanName);
			if(m_portbasedVlanPorts != null){
				m_portbasedVlanPorts = null;
				m_portbasedVlanPorts = new Vector();
				getAllPortbasedVLANPorts();
			}
		    }else{
			m_vlanHashtable.remove(vlanName);
		    }
		}
	    }else if(messageType == 2400 && smartTrunks != null){
		smartTrunks.remove(rsKey.m_objectIdentifier);
	    }
	    else if(messageType == 1207) {
		    	VCGroupKey vkey = (VCGroupKey)rsKey.m_objectIdentifier;
		    	VCGroups.remove(vkey.getGroupName());
	    }
	}
	else if(commandCode == 10){
	    if(messageType == 2200){
		// Replaces only VLANs already cached, but any port-based VLAN in the list clears the memo;
		// its interfaces' frame types overwrite known physical port entries, and the memo is
		// rebuilt once after the loop.
		LinkedList updatedVLANs = (LinkedList)cMessage.getObjectRef();
		for(int i=0;i<updatedVLANs.size();i++){
		    VLAN vlan = (VLAN)updatedVLANs.get(i);
		    String vlanName = vlan.m_vlanName;
		    if(m_vlanHashtable.containsKey(vlanName)) {
			m_vlanHashtable.remove(vlanName);
			m_vlanHashtable.put(vlanName,vlan);
		    }
		    if(vlan.m_vlanType.equals("port-based")) {
				if(m_portbasedVlanPorts != null){
					m_portbasedVlanPorts = null;
					m_portbasedVlanPorts = new Vector();
				}
            }
		    Enumeration keys = vlan.m_vlanInterfaces.keys();
		    while(keys.hasMoreElements()){
			Object key = keys.nextElement();
			if(m_physicalPorts.containsKey(key)){
			    VLANInterface vlanIF = (VLANInterface)vlan.m_vlanInterfaces.get(key);
			    m_physicalPorts.remove(key);
			    m_physicalPorts.put(key,vlanIF.m_acceptableFrameType);
			}
		    }
		}
		getAllPortbasedVLANPorts();
	    }
	}
	else if(commandCode == 9){
	    if(messageType == 2200){
		// Puts every VLAN in the list, whether or not it was cached before.
		LinkedList vlans = (LinkedList)cMessage.getObjectRef();
		for(int i=0;i<vlans.size();i++){
		    VLAN vlan = (VLAN)vlans.get(i);
		    m_vlanHashtable.put(vlan.m_vlanName,vlan);
		}
	    }

	} else if(commandCode == 5000){
	    // A dropped VLAN table is reloaded by the next lazy getter; a nulled smart trunk list is
	    // reloaded by getSTsFromCache.
	    if(messageType == 2200){
		resetVLANCache();
	    }else if(messageType == 2400){
			smartTrunks = null;
	    }
	}

    }


    /**
     * Returns the stored type of a known physical port, with trunk ports suffixed by their frame
     * type: type "trunk" and frame type "X" give "trunk - X"; unknown ports and an empty table
     * give "".
     */
    public String getPortType(String portName)
    {

		if((m_physicalPorts == null) || (m_physicalPorts.size() == 0))
			return "";

		if(m_physicalPorts.containsKey(portName)) {
			String portType  = (String)m_physicalPorts.get(portName);
			if(portType.equalsIgnoreCase("trunk")){
				String portParam = getPortParameter(portName);
				if(!portParam.equals("")){
					portType = portType + " - "+portParam;
				}
			}
			return portType;
		}
		else
			return "";
    }

    /**
     * Loads the cache if needed, then gathers the ports of every VLAN with m_l4Bridging set, each
     * port once, printing progress to standard output.
     */
    public Vector getAllL4BridgedPorts() {
        Vector bridgePorts = new Vector();

        Hashtable vlanTable =  getAllVLANsfromCache();
        System.out.println("Vlan Objects"+vlanTable.toString());
        VLAN vlan = null;
        String portName ="";
        for(Enumeration e = vlanTable.elements();e.hasMoreElements();){
            vlan = (VLAN) e.nextElement();
                if(vlan.m_l4Bridging) {
                    Hashtable vlanInterfaces = vlan.m_vlanInterfaces;
                    for(Enumeration e1 = vlanInterfaces.keys();e1.hasMoreElements();){
                        portName = (String)e1.nextElement();
                        if(!bridgePorts.contains(portName)){
                            System.out.println("abt to add"+portName);
                            bridgePorts.addElement(portName);
                        }
                    }
                }
        }
        System.out.println("getAllL4BridgedPorts : ABOUT TO RETURN L4BRIDGED PORTS : "+(bridgePorts.toString()));
        return bridgePorts;
    }


}
