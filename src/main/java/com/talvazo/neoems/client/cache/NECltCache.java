/*
 * Keeps one client-side cache holder per network element name in a static table, each holder
 * owning sub-caches for that element's physical, MPLS, ACL, OSPF, VLAN and other data. instance()
 * is the entry point: on the first request for a name it creates the holder, stores it and
 * registers it with the ServerBroker for message type 2. The constructor builds most sub-caches at
 * once, and the getters build any missing one on demand. When a type-2 message with command code 2
 * arrives whose key equals the element name, processCleanUP tears down the sub-caches and removes
 * the holder from the table.
 */
package com.talvazo.neoems.client.cache;

import com.talvazo.neoems.cltfrm.broker.NeoEmsObserver;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.shared.ClientMessage;

import java.util.Hashtable;

public class NECltCache implements NeoEmsObserver {

	/**
	 * Maps element name to its holder and is shared by all holders; instance() creates it lazily,
	 * and processCleanUP resets it to null once the last holder is removed.
	 */
	private static Hashtable m_tblOpenInstances = null;

	private String m_neName;

	// Do not forget to clean these objects in processCleanUP !!!!!!!!!!!

	private PhysicalCltCache m_physicalCltCache = null;
	/**
	 * Null means the sub-cache is not built yet; every getter tests for null, so a field reset by
	 * processCleanUP is rebuilt if a caller still holding this object calls its getter again.
	 */
	private LDCltCache m_ldCltCache = null;
	private MPLSCltCache m_mplsCltCache = null;
	private MplsL2LspCltCache m_mplsL2LspCltCache = null;
	private MplsL3LSPCltCache m_mplsL3LspCltCache = null;
	private RateLimitCltCache m_rateLimitCltCache = null;
	private ACLCltCache m_aclCltCache = null;
	private InterfaceConfigCltCache m_intfConfigCltCache = null;
	private OspfManagementCltCache m_ospfManagementCltCache = null;
	private ATMCltCache m_atmCltCache = null;
	private VLANCltCache m_vlanCltCache = null;
	private APSCltCache m_apsCltCache = null;
	private POSPortCltCache m_posPortCltCache = null;
	private SmartTrunkMgmtCltCache m_smartTrunkMgmtCltCache = null;

	/**
	 * Private, so only instance() creates holders, which keeps at most one holder per name in the
	 * table.
	 */
	private NECltCache(String neName) {
		m_neName = neName;
		getCacheObjects();
	}

	public static NECltCache instance(String neName) {
		NECltCache rs = null;

		// The table is created on the first call, and again after processCleanUP set it to null
		// when the last holder went away.
		if (m_tblOpenInstances == null) {
			m_tblOpenInstances = new Hashtable();
		}

		// A hit returns the existing holder as is; for example, calling instance("ne1") twice
		// yields the same object and registers it with the broker only once.
		rs = (NECltCache) m_tblOpenInstances.get(neName);
		if (rs == null) {
			rs = new NECltCache(neName);
			m_tblOpenInstances.put(neName, rs);
			// This registration is how cleanup notifications reach update.
			ServerBroker.instance().addObserver(2, rs);
		}
		return rs;
	}

	/**
	 * Builds twelve sub-caches up front; the VLAN and POS port caches are not among them and come
	 * into being only on the first getVLANCltCache or getPOSPortCache call. Each sub-cache
	 * constructor receives the element name, and OspfManagementCltCache, for one, registers itself
	 * with the broker there.
	 */
	public void getCacheObjects() {
		// Creates all sub caches of this ne eagerly
		getPhysicalCache();
		getLDCache();
		getMplsCache();
		getMplsL2LspCache();
		getMplsL3LspCache();
		getRateLimitCache();
		getACLCache();
		getInterfaceConfigCache();
		getAPSConfigCache();
		getOspfManagementCltCache();
		getATMCltCache();
		getSmartTrunkMgmtCltCache();
	}

	/**
	 * Every getter follows this pattern: build on the first call with the element name, then
	 * return that same object until processCleanUP clears it.
	 */
	public PhysicalCltCache getPhysicalCache() {
		if (m_physicalCltCache == null)
			m_physicalCltCache = new PhysicalCltCache(m_neName);

		return m_physicalCltCache;
	}

	public LDCltCache getLDCache() {
		if (m_ldCltCache == null)
			m_ldCltCache = new LDCltCache(m_neName);
		return m_ldCltCache;
	}

	public MPLSCltCache getMplsCache() {
		if (m_mplsCltCache == null) {
			m_mplsCltCache = new MPLSCltCache(m_neName);
		} // then
		return m_mplsCltCache;
	}

	public MplsL2LspCltCache getMplsL2LspCache() {
		if (m_mplsL2LspCltCache == null) {
			m_mplsL2LspCltCache = new MplsL2LspCltCache(m_neName);
		} // then
		return m_mplsL2LspCltCache;
	}

	public MplsL3LSPCltCache getMplsL3LspCache() {
		if (m_mplsL3LspCltCache == null) {
			m_mplsL3LspCltCache = new MplsL3LSPCltCache(m_neName);
		} // then
		return m_mplsL3LspCltCache;
	}

	public RateLimitCltCache getRateLimitCache() {
		if (m_rateLimitCltCache == null) {
			m_rateLimitCltCache = new RateLimitCltCache(m_neName);
		} // then
		return m_rateLimitCltCache;
	}

	public ACLCltCache getACLCache() {
		if (m_aclCltCache == null) {
			m_aclCltCache = new ACLCltCache(m_neName);
		} // then
		return m_aclCltCache;
	}

	public InterfaceConfigCltCache getInterfaceConfigCache() {
		if (m_intfConfigCltCache == null) {
			m_intfConfigCltCache = new InterfaceConfigCltCache(m_neName);
		} // then
		return m_intfConfigCltCache;
	}

	public APSCltCache getAPSConfigCache() {
		// returns the APSCltCache
		if (m_apsCltCache == null) {
			m_apsCltCache = new APSCltCache(m_neName);
		} // then
		return m_apsCltCache;
	}

	public POSPortCltCache getPOSPortCache() {
		if (m_posPortCltCache == null) {
			m_posPortCltCache = new POSPortCltCache(m_neName);
		} // then
		return m_posPortCltCache;
	}

	public OspfManagementCltCache getOspfManagementCltCache() {
		if (m_ospfManagementCltCache == null) {
			m_ospfManagementCltCache = new OspfManagementCltCache(m_neName);
		} // then
		return m_ospfManagementCltCache;
	}

	public ATMCltCache getATMCltCache() {
		if (m_atmCltCache == null) {
			m_atmCltCache = new ATMCltCache(m_neName);
		}
		return m_atmCltCache;
	}

	public VLANCltCache getVLANCltCache() {
		if (m_vlanCltCache == null) {
			m_vlanCltCache = new VLANCltCache(m_neName);
		}
		return m_vlanCltCache;
	}
	
	public SmartTrunkMgmtCltCache getSmartTrunkMgmtCltCache() {
		if (m_smartTrunkMgmtCltCache == null) {
			m_smartTrunkMgmtCltCache = new SmartTrunkMgmtCltCache(m_neName);
		}
		return m_smartTrunkMgmtCltCache;
	}

	/**
	 * The broker calls this for every type-2 message, so all holders in the static table see the
	 * same messages; the key is cast to String and compared with this holder's name, and only
	 * command code 2 for a matching name triggers cleanup.
	 */
	public void update(Object value) {

		ClientMessage msg = (ClientMessage) value;

		int eventNo = msg.getType();
		String neName = (String) msg.getKey();

		if (neName.equals(m_neName) == false) {
			return; // this message is not for me
		} // then

		if (msg.getCommandCode() == 2) {
			processCleanUP();
		} // then

	}

	private void processCleanUP() {
		// Deregistration comes first, so this object receives no further type-2 messages even when
		// it is no longer the holder stored in the table.
		ServerBroker.instance().deleteObserver(2, this);
		// Sub-caches are torn down only while the table still maps the name to this very object; a
		// holder that was already removed just stops observing.
		if (m_tblOpenInstances != null && m_tblOpenInstances.get(m_neName) == this) {

			NECltCache entry = (NECltCache) m_tblOpenInstances.get(m_neName);
			// Do not forget to clean these objects

			if (m_physicalCltCache != null) {
				// Each sub-cache releases its own registrations here; OspfManagementCltCache, for
				// example, drops its six broker observers.
				m_physicalCltCache.processCleanUp();
				m_physicalCltCache = null;
			} // then

			if (m_ldCltCache != null) {
				m_ldCltCache.processCleanUp();
				m_ldCltCache = null;
			} // then

			if (m_mplsCltCache != null) {
				m_mplsCltCache.processCleanUp();
				m_mplsCltCache = null;
			} // then

			if (m_mplsL2LspCltCache != null) {
				m_mplsL2LspCltCache.processCleanUp();
				m_mplsL2LspCltCache = null;
			} // then

			if (m_mplsL3LspCltCache != null) {
				m_mplsL3LspCltCache.processCleanUp();
				m_mplsL3LspCltCache = null;
			} // then

			if (m_rateLimitCltCache != null) {
				m_rateLimitCltCache.processCleanUp();
				m_rateLimitCltCache = null;
			} // then

			if (m_aclCltCache != null) {
				m_aclCltCache.processCleanUp();
				m_aclCltCache = null;
			} // then

			if (m_intfConfigCltCache != null) {
				m_intfConfigCltCache.processCleanUp();
				m_intfConfigCltCache = null;
			} // then

			if (m_apsCltCache != null) {
				m_apsCltCache.processCleanUp();
				m_apsCltCache = null;
			} // then

			if (m_posPortCltCache != null) {
				m_posPortCltCache.processCleanUp();
				m_posPortCltCache = null;
			} // then

			if (m_ospfManagementCltCache != null) {
				m_ospfManagementCltCache.processCleanUp();
				m_ospfManagementCltCache = null;
			} // then

			if (m_atmCltCache != null) {
				m_atmCltCache.processCleanUp();
				m_atmCltCache = null;
			} // then

			if (m_vlanCltCache != null) {
				m_vlanCltCache.processCleanUp();
				m_vlanCltCache = null;
			} // then
			
			if(m_smartTrunkMgmtCltCache != null) {
				m_smartTrunkMgmtCltCache.processCleanUp();
				m_smartTrunkMgmtCltCache = null;
			}

			// With the entry gone, the next instance() call for this name builds a fresh holder,
			// and a table set to null is recreated there too.
			m_tblOpenInstances.remove(m_neName);
			if (m_tblOpenInstances.isEmpty())
				m_tblOpenInstances = null;
		} // then
	}

}
