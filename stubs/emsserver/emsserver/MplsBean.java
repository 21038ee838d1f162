// Part of the stand-in EMS server (not the real one): MPLS of each NE, with its layer 3 and layer 2 LSPs.
package emsserver;

import com.talvazo.neoems.neconfig.fcaps.interfaces.MplsLayerThreeIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.MplsLayerTwoIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerThreeCache;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerThreeDynamicLsp;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerThreeExplicitRoute;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerThreeFEC;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerTwoCache;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerTwoDynamicLsp;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerTwoFEC;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBException;

/**
 * Layer 3 LSPs (by LSP name, pushed as 1501), explicit routes (by route name, 1502) and FECs (by
 * policy name, 1503); layer 2 VLLs (by name, 1601) and FECs (by name, 1602), on top of the basic
 * MPLS of MplsOps. An LSP starts at this NE and ends at another NE; it is up when MPLS runs there.
 */
public class MplsBean extends MplsOps implements MplsLayerThreeIntf, MplsLayerTwoIntf
{
	static final int L3_LSP = 1501, L3_ROUTE = 1502, L3_FEC = 1503, L2_LSP = 1601, L2_FEC = 1602;

	/** One NE's LSPs and what they use. */
	static class Lsps
	{
		Hashtable m_l3Lsps = new Hashtable();
		Hashtable m_routes = new Hashtable();
		Hashtable m_l3Fecs = new Hashtable();
		Hashtable m_l2Lsps = new Hashtable();
		Hashtable m_l2Fecs = new Hashtable();
	}

	public MplsBean(EmsServer server)
	{
		super(server);
	}

	Lsps lsps(String neName)
	{
		return m_server.store().neState(Lsps.class, neName, Lsps::new);
	}

	/** The LSPs of an NE whose MPLS runs. */
	Lsps mplsLsps(String neName)
	{
		running(neName);
		return lsps(neName);
	}

	synchronized String groupUser(String neName, String groupName)
	{
		Lsps lsps = lsps(neName);
		for (Enumeration e = lsps.m_l3Lsps.elements(); e.hasMoreElements();) {
			MplsLayerThreeDynamicLsp lsp = (MplsLayerThreeDynamicLsp) e.nextElement();
			if (lsp.m_includeAdminGroupNameList.contains(groupName) || lsp.m_excludeAdminGroupNameList.contains(groupName))
				return "LSP " + lsp.m_lspName;
		}
		for (Enumeration e = lsps.m_routes.elements(); e.hasMoreElements();) {
			MplsLayerThreeExplicitRoute route = (MplsLayerThreeExplicitRoute) e.nextElement();
			if (route.m_includeAdminGroupNameList.contains(groupName) || route.m_excludeAdminGroupNameList.contains(groupName))
				return "explicit route " + route.m_explicitRouteName;
		}
		return null;
	}

	private void checkGroups(String neName, Vector include, Vector exclude)
	{
		Hashtable groups = getAllMplsAdminGroup(neName);
		Vector all = new Vector(include);
		all.addAll(exclude);
		for (int i = 0; i < all.size(); i++) {
			if (!groups.containsKey(all.elementAt(i)))
				throw new EJBException("Admin group does not exist : " + all.elementAt(i));
		}
		for (int i = 0; i < include.size(); i++) {
			if (exclude.contains(include.elementAt(i)))
				throw new EJBException("Admin group is both included and excluded : " + include.elementAt(i));
		}
	}

	// ---------------------------------------------------------------- layer 3 LSPs

	public Hashtable getAllMplsLayerThreeDynamicLsps(String neName)
	{
		return new Hashtable(lsps(neName).m_l3Lsps);
	}

	public Hashtable reloadMplsLayerThreeDynamicLsp(String neName)
	{
		Hashtable result = getAllMplsLayerThreeDynamicLsps(neName);
		m_server.store().push(L3_LSP, Store.REFRESH, neName, neName, null);
		return result;
	}

	public synchronized void addMplsLayerThreeDynamicLsp(MplsLayerThreeDynamicLsp lsp)
	{
		Lsps lsps = mplsLsps(lsp.m_neName);
		if (lsp.m_lspName != null && lsps.m_l3Lsps.containsKey(lsp.m_lspName))
			throw new EJBException("LSP already exists : " + lsp.m_lspName);
		checkLsp(lsps, lsp);
		lsps.m_l3Lsps.put(lsp.m_lspName, lsp);
		useFecs(lsps, lsp.m_neName, new Vector(), lsp.m_filteringPolicyName);
		m_server.store().push(L3_LSP, Store.ADD, lsp.m_neName, lsp.m_lspName, lsp);
	}

	public synchronized void editMplsLayerThreeDynamicLsp(MplsLayerThreeDynamicLsp lsp)
	{
		Lsps lsps = mplsLsps(lsp.m_neName);
		MplsLayerThreeDynamicLsp old = (MplsLayerThreeDynamicLsp) lsps.m_l3Lsps.get(lsp.m_lspName);
		if (old == null)
			throw new EJBException("LSP does not exist : " + lsp.m_lspName);
		checkLsp(lsps, lsp);
		lsps.m_l3Lsps.put(lsp.m_lspName, lsp);
		useFecs(lsps, lsp.m_neName, old.m_filteringPolicyName, lsp.m_filteringPolicyName);
		m_server.store().push(L3_LSP, Store.MODIFY, lsp.m_neName, lsp.m_lspName, lsp);
	}

	public synchronized void deleteMplsLayerThreeDynamicLsp(String neName, String lspName)
	{
		Lsps lsps = mplsLsps(neName);
		MplsLayerThreeDynamicLsp lsp = (MplsLayerThreeDynamicLsp) lsps.m_l3Lsps.get(lspName);
		if (lsp == null)
			throw new EJBException("LSP does not exist : " + lspName);
		for (Enumeration e = lsps.m_l2Lsps.elements(); e.hasMoreElements();) {
			MplsLayerTwoDynamicLsp vll = (MplsLayerTwoDynamicLsp) e.nextElement();
			if (lspName.equals(vll.m_tunnelLspName))
				throw new EJBException("LSP " + lspName + " is the tunnel of VLL " + vll.m_lspName);
		}
		lsps.m_l3Lsps.remove(lspName);
		useFecs(lsps, neName, lsp.m_filteringPolicyName, new Vector());
		m_server.store().push(L3_LSP, Store.DELETE, neName, lspName, lsp);
	}

	/** Checks the LSP against the NE and sets its state: up when MPLS runs on the egress LER. */
	private void checkLsp(Lsps lsps, MplsLayerThreeDynamicLsp lsp)
	{
		lsp.validate();
		if (lsp.m_egressLERName.equals(lsp.m_neName))
			throw new EJBException("The egress LER must be another NE");
		m_server.store().ne(lsp.m_egressLERName);
		boolean rsvp = lsp.m_signallingProtocol.shortValue() == MplsLayerThreeDynamicLsp.RSVP;
		if (rsvp)
			rsvpRunning(lsp.m_neName);
		else
			ldpRunning(lsp.m_neName);
		if (lsp.m_pathType.shortValue() == MplsLayerThreeDynamicLsp.EXPLICIT_ROUTE) {
			route(lsps, lsp.m_primaryERName);
			for (int i = 0; i < lsp.m_secERNameList.size(); i++)
				route(lsps, (String) lsp.m_secERNameList.elementAt(i));
		}
		for (int i = 0; i < lsp.m_filteringPolicyName.size(); i++)
			l3Fec(lsps, (String) lsp.m_filteringPolicyName.elementAt(i));
		checkGroups(lsp.m_neName, lsp.m_includeAdminGroupNameList, lsp.m_excludeAdminGroupNameList);
		lsp.m_lspState = getMplsStatus(lsp.m_egressLERName) ? "Up" : "Down";
	}

	/** Marks the FECs that an LSP stops or starts using, and pushes each whose use changed. */
	private void useFecs(Lsps lsps, String neName, Vector before, Vector after)
	{
		Vector names = new Vector(before);
		names.addAll(after);
		for (int i = 0; i < names.size(); i++) {
			MplsLayerThreeFEC fec = l3Fec(lsps, (String) names.elementAt(i));
			boolean used = false;
			for (Enumeration e = lsps.m_l3Lsps.elements(); e.hasMoreElements();)
				used |= ((MplsLayerThreeDynamicLsp) e.nextElement()).m_filteringPolicyName.contains(fec.m_policyName);
			if (used != fec.m_policyInUse) {
				fec.m_policyInUse = used;
				m_server.store().push(L3_FEC, Store.MODIFY, neName, fec.m_policyName, fec);
			}
		}
	}

	// ---------------------------------------------------------------- explicit routes

	public Hashtable getAllMplsLayerThreeExplicitRoutes(String neName)
	{
		return new Hashtable(lsps(neName).m_routes);
	}

	public Hashtable reloadMplsLayerThreeExplicitRoute(String neName)
	{
		Hashtable result = getAllMplsLayerThreeExplicitRoutes(neName);
		m_server.store().push(L3_ROUTE, Store.REFRESH, neName, neName, null);
		return result;
	}

	public synchronized void addMplsLayerThreeExplicitRoute(MplsLayerThreeExplicitRoute route)
	{
		Lsps lsps = mplsLsps(route.m_neName);
		route.validate();
		if (lsps.m_routes.containsKey(route.m_explicitRouteName))
			throw new EJBException("Explicit route already exists : " + route.m_explicitRouteName);
		checkRoute(route);
		lsps.m_routes.put(route.m_explicitRouteName, route);
		m_server.store().push(L3_ROUTE, Store.ADD, route.m_neName, route.m_explicitRouteName, route);
	}

	public synchronized void editMplsLayerThreeExplicitRoute(MplsLayerThreeExplicitRoute route)
	{
		Lsps lsps = mplsLsps(route.m_neName);
		route.validate();
		route(lsps, route.m_explicitRouteName);
		checkRoute(route);
		lsps.m_routes.put(route.m_explicitRouteName, route);
		m_server.store().push(L3_ROUTE, Store.MODIFY, route.m_neName, route.m_explicitRouteName, route);
	}

	public synchronized void deleteMplsLayerThreeExplicitRoute(String neName, String pathName)
	{
		Lsps lsps = mplsLsps(neName);
		MplsLayerThreeExplicitRoute route = route(lsps, pathName);
		for (Enumeration e = lsps.m_l3Lsps.elements(); e.hasMoreElements();) {
			MplsLayerThreeDynamicLsp lsp = (MplsLayerThreeDynamicLsp) e.nextElement();
			if (pathName.equals(lsp.m_primaryERName) || lsp.m_secERNameList.contains(pathName))
				throw new EJBException("Explicit route " + pathName + " is used by LSP " + lsp.m_lspName);
		}
		lsps.m_routes.remove(pathName);
		m_server.store().push(L3_ROUTE, Store.DELETE, neName, pathName, route);
	}

	/** No more hops than the route allows, each a "strict" or "loose" IPv4 address. */
	private void checkRoute(MplsLayerThreeExplicitRoute route)
	{
		if (route.m_hopAddressList.size() > route.m_maxHops.shortValue())
			throw new EJBException("The route has more than " + route.m_maxHops + " hops");
		for (Enumeration e = route.m_hopAddressList.keys(); e.hasMoreElements();) {
			String hop = (String) e.nextElement();
			Object type = route.m_hopAddressList.get(hop);
			if (Store.ip(hop) < 0 || !("strict".equalsIgnoreCase("" + type) || "loose".equalsIgnoreCase("" + type)))
				throw new EJBException("Invalid hop : " + hop + " " + type);
		}
		checkGroups(route.m_neName, route.m_includeAdminGroupNameList, route.m_excludeAdminGroupNameList);
	}

	private MplsLayerThreeExplicitRoute route(Lsps lsps, String name)
	{
		MplsLayerThreeExplicitRoute route = (MplsLayerThreeExplicitRoute) lsps.m_routes.get(name);
		if (route == null)
			throw new EJBException("Explicit route does not exist : " + name);
		return route;
	}

	// ---------------------------------------------------------------- layer 3 FECs

	public Hashtable getAllMplsLayerThreeFECs(String neName)
	{
		return new Hashtable(lsps(neName).m_l3Fecs);
	}

	public Hashtable reloadMplsLayerThreeFEC(String neName)
	{
		Hashtable result = getAllMplsLayerThreeFECs(neName);
		m_server.store().push(L3_FEC, Store.REFRESH, neName, neName, null);
		return result;
	}

	public synchronized void addMplsLayerThreeFEC(MplsLayerThreeFEC fec)
	{
		Lsps lsps = mplsLsps(fec.m_neName);
		fec.validate();
		if (lsps.m_l3Fecs.containsKey(fec.m_policyName))
			throw new EJBException("FEC already exists : " + fec.m_policyName);
		fec.m_policyInUse = false;
		lsps.m_l3Fecs.put(fec.m_policyName, fec);
		m_server.store().push(L3_FEC, Store.ADD, fec.m_neName, fec.m_policyName, fec);
	}

	public synchronized void editMplsLayerThreeFEC(MplsLayerThreeFEC fec)
	{
		Lsps lsps = mplsLsps(fec.m_neName);
		fec.validate();
		fec.m_policyInUse = l3Fec(lsps, fec.m_policyName).m_policyInUse;
		lsps.m_l3Fecs.put(fec.m_policyName, fec);
		m_server.store().push(L3_FEC, Store.MODIFY, fec.m_neName, fec.m_policyName, fec);
	}

	public synchronized void deleteMplsLayerThreeFEC(String neName, String policyName)
	{
		Lsps lsps = mplsLsps(neName);
		MplsLayerThreeFEC fec = l3Fec(lsps, policyName);
		if (fec.m_policyInUse)
			throw new EJBException("FEC " + policyName + " is used by an LSP");
		lsps.m_l3Fecs.remove(policyName);
		m_server.store().push(L3_FEC, Store.DELETE, neName, policyName, fec);
	}

	private MplsLayerThreeFEC l3Fec(Lsps lsps, String name)
	{
		MplsLayerThreeFEC fec = (MplsLayerThreeFEC) lsps.m_l3Fecs.get(name);
		if (fec == null)
			throw new EJBException("FEC does not exist : " + name);
		return fec;
	}

	public MplsLayerThreeCache reloadMplsLayerThree(String neName)
	{
		Lsps lsps = lsps(neName);
		MplsLayerThreeCache cache = new MplsLayerThreeCache(new Hashtable(lsps.m_l3Fecs), new Hashtable(lsps.m_l3Lsps), new Hashtable(lsps.m_routes));
		m_server.store().push(L3_LSP, Store.REFRESH, neName, neName, null);
		m_server.store().push(L3_ROUTE, Store.REFRESH, neName, neName, null);
		m_server.store().push(L3_FEC, Store.REFRESH, neName, neName, null);
		return cache;
	}

	// ---------------------------------------------------------------- layer 2 (Martini)

	public Hashtable getAllMplsLayerTwoDynamicLsps(String neName)
	{
		return new Hashtable(lsps(neName).m_l2Lsps);
	}

	/** The VLL is named after its FEC, which one VLL at most can carry; with no tunnel named it runs over LDP. */
	public synchronized void addMplsLayerTwoDynamicLsp(MplsLayerTwoDynamicLsp lsp)
	{
		Lsps lsps = mplsLsps(lsp.m_neName);
		lsp.validate();
		MplsLayerTwoFEC fec = (MplsLayerTwoFEC) lsps.m_l2Fecs.get(lsp.m_fecName);
		if (fec == null)
			throw new EJBException("Layer 2 FEC does not exist : " + lsp.m_fecName);
		for (Enumeration e = lsps.m_l2Lsps.elements(); e.hasMoreElements();) {
			if (lsp.m_fecName.equals(((MplsLayerTwoDynamicLsp) e.nextElement()).m_fecName))
				throw new EJBException("Layer 2 FEC " + lsp.m_fecName + " is already used by a VLL");
		}
		if (lsp.m_tunnelSignalling.shortValue() == MplsLayerTwoDynamicLsp.RSVP && lsp.m_tunnelLspName != null) {
			MplsLayerThreeDynamicLsp tunnel = (MplsLayerThreeDynamicLsp) lsps.m_l3Lsps.get(lsp.m_tunnelLspName);
			if (tunnel == null || tunnel.m_signallingProtocol.shortValue() != MplsLayerThreeDynamicLsp.RSVP)
				throw new EJBException("No RSVP LSP " + lsp.m_tunnelLspName + " on NE : " + lsp.m_neName);
		} else {
			ldpRunning(lsp.m_neName);
			lsp.m_tunnelSignalling = Short.valueOf(MplsLayerTwoDynamicLsp.LDP);
			lsp.m_tunnelLspName = null;
		}
		lsp.m_lspName = "vll-" + lsp.m_fecName;
		lsp.m_fec = fec;
		lsps.m_l2Lsps.put(lsp.m_lspName, lsp);
		m_server.store().push(L2_LSP, Store.ADD, lsp.m_neName, lsp.m_lspName, lsp);
	}

	public synchronized void deleteMplsLayerTwoDynamicLsp(String neName, String lspName)
	{
		Lsps lsps = mplsLsps(neName);
		Object lsp = lsps.m_l2Lsps.remove(lspName);
		if (lsp == null)
			throw new EJBException("VLL does not exist : " + lspName);
		m_server.store().push(L2_LSP, Store.DELETE, neName, lspName, lsp);
	}

	public Hashtable getAllMplsLayerTwoFECs(String neName)
	{
		return new Hashtable(lsps(neName).m_l2Fecs);
	}

	/** The FEC is named after its egress LER, customer and VLAN ids; an id not set is 0. */
	public synchronized void addMplsLayerTwoFEC(MplsLayerTwoFEC fec)
	{
		Lsps lsps = mplsLsps(fec.m_neName);
		fec.validate();
		if (fec.m_egressLERName.equals(fec.m_neName))
			throw new EJBException("The egress LER must be another NE");
		m_server.store().ne(fec.m_egressLERName);
		if (fec.m_customerId == null)
			fec.m_customerId = Short.valueOf((short) 0);
		if (fec.m_VLanId == null)
			fec.m_VLanId = Short.valueOf((short) 0);
		String name = fec.m_egressLERName + "-" + fec.m_customerId + "-" + fec.m_VLanId;
		if (lsps.m_l2Fecs.containsKey(name))
			throw new EJBException("Layer 2 FEC already exists : " + name);
		lsps.m_l2Fecs.put(name, fec);
		m_server.store().push(L2_FEC, Store.ADD, fec.m_neName, name, fec);
	}

	public synchronized void deleteMplsLayerTwoFEC(String neName, String fecName)
	{
		Lsps lsps = mplsLsps(neName);
		Object fec = lsps.m_l2Fecs.get(fecName);
		if (fec == null)
			throw new EJBException("Layer 2 FEC does not exist : " + fecName);
		for (Enumeration e = lsps.m_l2Lsps.elements(); e.hasMoreElements();) {
			MplsLayerTwoDynamicLsp vll = (MplsLayerTwoDynamicLsp) e.nextElement();
			if (fecName.equals(vll.m_fecName))
				throw new EJBException("Layer 2 FEC " + fecName + " is used by VLL " + vll.m_lspName);
		}
		lsps.m_l2Fecs.remove(fecName);
		m_server.store().push(L2_FEC, Store.DELETE, neName, fecName, fec);
	}

	public MplsLayerTwoCache reloadMplsLayerTwo(String neName)
	{
		Lsps lsps = lsps(neName);
		MplsLayerTwoCache cache = new MplsLayerTwoCache(new Hashtable(lsps.m_l2Lsps), new Hashtable(lsps.m_l2Fecs));
		m_server.store().push(L2_LSP, Store.REFRESH, neName, neName, null);
		m_server.store().push(L2_FEC, Store.REFRESH, neName, neName, null);
		return cache;
	}
}
