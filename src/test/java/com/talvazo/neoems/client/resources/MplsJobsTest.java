/*
 * Drives the MPLS, LDP, RSVP, explicit route, FEC, LSP, Martini VLL, OSPF and ATM VPL screens
 * through their worker methods and Swing controls, then checks the result in the server beans
 * fetched once in login() or in the NE's client cache. Each test makes its own NEs with newNE()
 * from the shared counter s_nes, so no two tests configure the same NE. Every MPLS job runs after
 * startMpls() has turned MPLS, and LDP or RSVP where asked, on for that NE. Where a test clicks
 * controls it does so inside invokeAndWait, then polls the server or cache a bounded number of
 * times before asserting.
 */
package com.talvazo.neoems.client.resources;

import static com.talvazo.neoems.StandIn.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.klg.jclass.field.JCTextField;
import com.klg.jclass.util.JCIPAddress;
import com.talvazo.neoems.StandIn;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.cache.ATMCltCache;
import com.talvazo.neoems.client.cache.MPLSCltCache;
import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.neconfig.fcaps.interfaces.LabelDistributionIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.MplsBaseMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.MplsLayerThreeIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.MplsLayerTwoIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.OspfManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.InterfaceConfigData;
import com.talvazo.neoems.neconfig.fcaps.modata.LdpFilter;
import com.talvazo.neoems.neconfig.fcaps.modata.LdpInterface;
import com.talvazo.neoems.neconfig.fcaps.modata.LdpInterfaceProfile;
import com.talvazo.neoems.neconfig.fcaps.modata.LdpTargetedPeer;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsAdminGroup;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsEntity;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsInterface;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerThreeDynamicLsp;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerThreeExplicitRoute;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerThreeFEC;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerTwoDynamicLsp;
import com.talvazo.neoems.neconfig.fcaps.modata.MplsLayerTwoFEC;
import com.talvazo.neoems.neconfig.fcaps.modata.OspfInterface;
import com.talvazo.neoems.neconfig.fcaps.modata.OspfStublink;
import com.talvazo.neoems.neconfig.fcaps.modata.RsvpEntity;
import com.talvazo.neoems.neconfig.fcaps.modata.RsvpInterface;
import com.talvazo.neoems.neconfig.fcaps.modata.RsvpInterfaceProfile;
import com.talvazo.neoems.neconfig.fcaps.modata.VPL;
import com.talvazo.neoems.neconfig.fcaps.modata.VirtualChannel;
import com.talvazo.neoems.shared.OperationFailedException;


import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The MPLS and OSPF jobs through the screens' own worker methods and caches, against the
 * stand-in server. Each test uses its own NEs.
 */
class MplsJobsTest
{
	/**
	 * Server-side beans used to read back what the screens stored, independent of any client
	 * cache.
	 */
	private static MplsBaseMgmtIntf s_mpls;
	private static LabelDistributionIntf s_ld;
	private static MplsLayerThreeIntf s_l3;
	/**
	 * Number of NEs made so far. newNE() increments it before use, so the N-th NE is MplsNE N at
	 * 10.30.0.N. Tests read it right after newNE() to rebuild that NE's addresses, which holds
	 * only while no other NE is made in between.
	 */
	private static int s_nes = 0;

	@BeforeAll
	static void login() throws Exception
	{
		StandIn.login();
		// The group must exist before newNE(), since every NE is added to MplsGroup.
		StandIn.addGroup("MplsZone", "MplsGroup");
		s_mpls = (MplsBaseMgmtIntf) StandIn.server().bean(MplsBaseMgmtIntf.class);
		s_ld = (LabelDistributionIntf) StandIn.server().bean(LabelDistributionIntf.class);
		s_l3 = (MplsLayerThreeIntf) StandIn.server().bean(MplsLayerThreeIntf.class);
	}

	/** A new NE with the IP interfaces named, on gi.2.1, gi.2.2, ... with addresses 10.N.I.1/24. */
	private static String newNE(String... interfaces) throws Exception
	{
		// For example, the third call makes MplsNE3 at 10.30.0.3.
		String name = "MplsNE" + (++s_nes);
		StandIn.addNE("MplsGroup", name, "10.30.0." + s_nes);
		for (int i = 0; i < interfaces.length; i++) {
			InterfaceConfigData data = new InterfaceConfigData();
			data.m_neName = name;
			data.m_name = interfaces[i];
			data.m_protocol = "ip";
			data.m_targetType = "port";
			data.m_target = "gi.2." + (i + 1);
			data.m_ipAddress.put("10." + s_nes + "." + (i + 1) + ".1/24", "");
			// Created through the client processor's interface factory, so the NE has IP
			// interfaces before any MPLS screen lists them.
			RSActions.getClientProcessor().getNEIntfFactory().getInterfaceConfigIntf().createInterface(data);
		}
		return name;
	}

	/** Starts MPLS (and the protocols named) on the NE through the Basic MPLS screen. */
	private static MPLSConfigPanel startMpls(String ne, boolean ldp, boolean rsvp) throws Exception
	{
		MPLSConfigPanel panel = new MPLSConfigPanel(ne);
		// With no entity loaded in the panel, startStopMpls() starts MPLS. The worker methods
		// return "success" or the message text the screen would show.
		assertEquals("success", panel.startStopMpls());
		if (ldp)
			assertEquals("success", panel.StartOrStopLDPState(true));
		if (rsvp)
			assertEquals("success", panel.StartOrStopRSVPState(true));
		return panel;
	}

	@Test
	void basicMplsStartsEditsAndStops() throws Exception
	{
		String ne = newNE();
		MPLSConfigPanel panel = startMpls(ne, true, false);
		MPLSCltCache cache = NECltCache.instance(ne).getMplsCache();
		MplsEntity entity = cache.getMplsEntity();
		// The router ID the server gives is the NE's management address, 10.30.0.N.
		assertEquals("10.30.0." + s_nes, entity.m_routerId);
		assertTrue(s_mpls.getMplsEntity(ne).m_ldpState);

		// The edit goes through the entity held by the cache; processEditMpls() sends it to the
		// server.
		entity.m_maxGlobalLabel = Integer.valueOf(4000);
		entity.m_dropZeroTTL = Boolean.TRUE;
		assertEquals("success", panel.processEditMpls(entity));
		assertEquals(Integer.valueOf(4000), s_mpls.getMplsEntity(ne).m_maxGlobalLabel);
		assertEquals(Boolean.TRUE, s_mpls.getMplsEntity(ne).m_dropZeroTTL);
		// out of range: refused before anything is sent
		entity.m_maxGlobalLabel = Integer.valueOf(5);
		assertEquals("Max global labels must be between 17 and 8000", panel.processEditMpls(entity));
		// 4000 is the value from the previous successful edit.
		assertEquals(Integer.valueOf(4000), s_mpls.getMplsEntity(ne).m_maxGlobalLabel);

		// a loaded entity makes the button stop MPLS; the cache learns it from the pushed change
		Field loaded = MPLSConfigPanel.class.getDeclaredField("m_mplsEntity");
		loaded.setAccessible(true);
		// Sets the panel's private entity field by reflection.
		loaded.set(panel, entity);
		assertEquals("success", panel.startStopMpls());
		assertFalse(s_mpls.getMplsStatus(ne));
		assertNull(s_mpls.getMplsEntity(ne));
		// The test never touches the cache, so this flag shows the stop reached it from the
		// server.
		assertFalse(cache.isMplsEntityAvailable());
	}

	@Test
	void mplsInterfacesAndAdminGroups() throws Exception
	{
		String ne = newNE("core");
		MPLSConfigPanel panel = startMpls(ne, false, false);
		// The live table held by the cache. Later checks on this same reference show that adds and
		// deletes change it in place.
		Hashtable cached = NECltCache.instance(ne).getMplsCache().getAllMplsInterfaces();
		// lo0 is listed although newNE() created only core.
		assertTrue(cached.containsKey("lo0"));

		MplsAdminGroup gold = new MplsAdminGroup();
		gold.m_neName = ne;
		gold.m_groupName = "gold";
		gold.m_groupValue = "3";
		assertEquals("success", panel.AddMplsAdminGroup(gold));
		assertTrue(s_mpls.getAllMplsAdminGroup(ne).containsKey("gold"));

		MplsInterface core = new MplsInterface();
		core.m_neName = ne;
		core.m_interfaceName = "core";
		assertEquals("success", panel.AddMplsInterface(core));
		assertTrue(s_mpls.getAllMplsInterfaces(ne).containsKey("core"));
		assertTrue(cached.containsKey("core"), "the add reaches the loaded cache");

		core.m_reservableBW = Integer.valueOf(5000);
		core.m_subscription = Integer.valueOf(200);
		// Attaches the admin group created above to the interface.
		core.m_groupName.add("gold");
		assertEquals("success", panel.EditMplsInterface(core));
		MplsInterface stored = (MplsInterface) s_mpls.getAllMplsInterfaces(ne).get("core");
		assertEquals(Integer.valueOf(5000), stored.m_reservableBW);
		assertEquals("gold", stored.m_groupName.get(0));

		// The upper-case name LO0 still gets the refusal that names lo0, so the check ignores
		// case.
		assertEquals("lo0 cannot be deleted.", panel.DeleteMplsInterface("LO0"));
		assertEquals("success", panel.DeleteMplsInterface("core"));
		assertFalse(s_mpls.getAllMplsInterfaces(ne).containsKey("core"));
		assertFalse(cached.containsKey("core"));
		// The admin group is removed only after the interface that referenced it.
		assertEquals("success", panel.DeleteMplsAdminGrp("gold"));
		assertTrue(s_mpls.getAllMplsAdminGroup(ne).isEmpty());
	}

	@Test
	void ldpAndRsvpEachListOnlyTheInterfacesFreeOfTheOther() throws Exception
	{
		String ne = newNE("a", "b");
		MPLSConfigPanel mpls = startMpls(ne, true, true);
		// Adds each IP interface of the NE as an MPLS interface, alongside lo0.
		assertEquals("success", mpls.addAllMplsInterfaces());
		assertTrue(s_mpls.getAllMplsInterfaces(ne).keySet().containsAll(java.util.Arrays.asList("a", "b", "lo0")));

		LDPConfigPanel ldp = new LDPConfigPanel(ne);
		LdpInterface li = new LdpInterface();
		li.m_neName = ne;
		li.m_ldpInterfaceName = "a";
		li.m_ldpInterfaceProfile = new LdpInterfaceProfile();
		// a runs LDP and b, below, runs RSVP, so each screen's list can be checked for leaving out
		// the other.
		assertEquals("success", ldp.addLDPInterface(li));
		assertTrue(s_ld.getAllLdpInterfaces(ne).containsKey("a"));
		LdpTargetedPeer peer = new LdpTargetedPeer();
		peer.m_neName = ne;
		peer.m_remoteRouterID = "10.0.0.2";
		peer.m_keepAliveHoldTimer = Integer.valueOf(30);
		peer.m_helloHoldTimer = Integer.valueOf(15);
		assertEquals("success", ldp.addLDPTargetedPeer(peer));
		// The peer is the first entry in the LDP entity's targeted peer vector.
		assertEquals("10.0.0.2", ((LdpTargetedPeer) s_ld.getLdpEntity(ne).m_ldpTargetedPeerVector.get(0)).m_remoteRouterID);

		RSVPConfigPanel rsvp = new RSVPConfigPanel(ne);
		RsvpInterface ri = new RsvpInterface();
		ri.m_neName = ne;
		ri.m_rsvpInterfaceName = "b";
		ri.m_rsvpInterfaceProfile = new RsvpInterfaceProfile();
		ri.m_rsvpInterfaceProfile.m_msgAuthentication = Boolean.FALSE;
		assertEquals("success", rsvp.addRSVPInterface(ri));
		assertTrue(s_ld.getAllRsvpInterfaces(ne).containsKey("b"));

		// each screen leaves out the MPLS interfaces that run the other protocol
		assertEquals("success", rsvp.getViewData());
		// field() reads a private field of the panel by name.
		Hashtable rsvpList = (Hashtable) field(rsvp, "m_mplsInterfaces");
		assertTrue(rsvpList.containsKey("b") && !rsvpList.containsKey("a"));
		assertEquals("success", ldp.getViewData());
		Hashtable ldpList = (Hashtable) field(ldp, "m_mplsInterfaces");
		assertTrue(ldpList.containsKey("a") && !ldpList.containsKey("b"));

		// Only the path refresh interval is set; the other values stay null.
		RsvpEntity entity = new RsvpEntity();
		entity.m_neName = ne;
		entity.m_pathRefreshInterval = Integer.valueOf(45);
		assertEquals("success", rsvp.editEntityValues(entity));
		assertEquals(Integer.valueOf(45), s_ld.getRsvpEntity(ne).m_pathRefreshInterval);
		entity.m_helloMultiplier = Integer.valueOf(300);
		assertEquals("Multipliers must be between 0 and 255", rsvp.editEntityValues(entity));
		// 3 is what the server held after the first edit, which sent the multiplier as null; the
		// refused 300 did not change it.
		assertEquals(Integer.valueOf(3), s_ld.getRsvpEntity(ne).m_helloMultiplier);
	}

	@Test
	void ldpFiltersOnANetworkOnlyAreListedOnceEach() throws Exception
	{
		String ne = newNE("a");
		startMpls(ne, true, false);
		// Final so the anonymous Runnable below can call it.
		final LDPConfigPanel ldp = new LDPConfigPanel(ne);
		// no interface, next hop or router ID: the sequence the screen gives such a filter is 0
		String[] networks = { "10.7.0.0", "10.8.0.0" };
		for (int i = 0; i < networks.length; i++) {
			LdpFilter filter = new LdpFilter();
			filter.m_neName = ne;
			filter.m_messageType = Integer.valueOf(1);
			filter.m_filterType = Integer.valueOf(1);
			filter.m_sequence = Integer.valueOf(0);
			filter.m_interfaceName = "None";
			filter.m_nextHopIpAddress = "0.0.0.0";
			filter.m_neighborRouterID = "0.0.0.0";
			filter.m_networkAddress = networks[i];
			assertEquals("success", ldp.addFilter(filter));
		}
		// Waits up to 100 × 50 ms, 5 s, until the client LD cache holds both pushed filters before
		// the view loads.
		for (int i = 0; i < 100 && NECltCache.instance(ne).getLDCache().getLdpEntity().m_ldpFilterVector.size() < 2; i++)
			Thread.sleep(50);
		assertEquals("success", ldp.getViewData());
		// setViewData() works on Swing components, so it runs on the event thread; invokeAndWait
		// also blocks until the table is filled.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				ldp.setViewData();
			}
		});
		// One row per network, although both filters share sequence 0.
		assertEquals(2, ((DefaultTableModel) field(ldp, "m_filtersTblModel")).getRowCount());
	}

	@Test
	void aNewLdpFilterFollowsTheHighestSequenceOfItsInterface() throws Exception
	{
		String ne = newNE("a");
		assertEquals("success", startMpls(ne, true, false).addAllMplsInterfaces());
		final LDPConfigPanel ldp = new LDPConfigPanel(ne);
		LdpInterface li = new LdpInterface();
		li.m_neName = ne;
		li.m_ldpInterfaceName = "a";
		li.m_ldpInterfaceProfile = new LdpInterfaceProfile();
		assertEquals("success", ldp.addLDPInterface(li));
		LdpFilter[] filters = new LdpFilter[2];
		for (int i = 0; i < filters.length; i++) {
			filters[i] = new LdpFilter();
			filters[i].m_neName = ne;
			filters[i].m_messageType = Integer.valueOf(1);
			filters[i].m_filterType = Integer.valueOf(1);
			// Sequences 1 and 2 on interface a.
			filters[i].m_sequence = Integer.valueOf(i + 1);
			filters[i].m_interfaceName = "a";
			filters[i].m_nextHopIpAddress = "0.0.0.0";
			filters[i].m_neighborRouterID = "0.0.0.0";
			filters[i].m_networkAddress = "10.7." + i + ".0";
			assertEquals("success", ldp.addFilter(filters[i]));
		}
		// Removes sequence 1, leaving only sequence 2 on the server.
		assertEquals("success", ldp.deleteLdpFilter(filters[0]));
		// Waits until the client cache also shows just one filter, so the view loads the state
		// after the delete.
		for (int i = 0; i < 100 && NECltCache.instance(ne).getLDCache().getLdpEntity().m_ldpFilterVector.size() != 1; i++)
			Thread.sleep(50);
		assertEquals("success", ldp.getViewData());
		final JTabbedPane entity = (JTabbedPane) field(ldp, "m_jtpEntity");
		final JComboBox intf = (JComboBox) field(ldp, "m_jcmbInterface");
		final JCTextField network = (JCTextField) field(ldp, "m_kltxtNewFilterNetwork");
		final JButton apply = (JButton) field(ldp, "m_jbutApply");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				ldp.setViewData();
				entity.setSelectedIndex(1);	// Filters
				intf.setSelectedItem("a");
				// Only the network is typed; interface a is chosen above, and Apply then sends the
				// new filter from the screen.
				network.setValue(new JCIPAddress("10.9.0.0"));
				ldp.enableView();
				apply.doClick();
			}
		});
		Vector stored = s_ld.getLdpEntity(ne).m_ldpFilterVector;
		// Re-reads the server entity each time, up to 5 s, until the filter added by Apply
		// appears.
		for (int i = 0; i < 100 && stored.size() != 2; i++) {
			Thread.sleep(50);
			stored = s_ld.getLdpEntity(ne).m_ldpFilterVector;
		}
		assertEquals(2, stored.size());
		assertEquals(Integer.valueOf(2), ((LdpFilter) stored.get(0)).m_sequence);
		// Worked case: the highest sequence left on a is 2, so the new filter gets 3, not the
		// count of filters plus one, which would be 2.
		assertEquals(Integer.valueOf(3), ((LdpFilter) stored.get(1)).m_sequence);
	}

	@Test
	void explicitRoutesAndLayer3Fecs() throws Exception
	{
		String ne = newNE();
		startMpls(ne, false, false);
		MplsExplicitRoutePanel routes = new MplsExplicitRoutePanel(ne);
		MplsLayerThreeExplicitRoute route = new MplsLayerThreeExplicitRoute();
		route.m_neName = ne;
		route.m_explicitRouteName = "er1";
		// The hop map runs from hop address to hop kind, strict or loose.
		route.m_hopAddressList.put("10.1.1.1", "strict");
		assertEquals("success", routes.addExplicitRoute(route));
		// The edit adds a second hop and a hop limit of 2 to the route already stored.
		route.m_hopAddressList.put("10.1.1.2", "loose");
		route.m_maxHops = Short.valueOf((short) 2);
		assertEquals("success", routes.editExplicitRoute(route));
		assertEquals(2, ((MplsLayerThreeExplicitRoute) s_l3.getAllMplsLayerThreeExplicitRoutes(ne).get("er1")).m_hopAddressList.size());
		assertEquals("success", routes.deleteExplicitRoute("er1"));
		assertTrue(s_l3.getAllMplsLayerThreeExplicitRoutes(ne).isEmpty());

		MplsL3FecPanel fecs = new MplsL3FecPanel(ne);
		MplsLayerThreeFEC fec = l3Fec(ne, "web");
		assertEquals("success", fecs.addMplsLayerThreeFEC(fec));
		// Replaces the destination port 80 that l3Fec() put at index 0.
		fec.m_destPorts.set(0, "443");
		assertEquals("success", fecs.editMplsLayerThreeFEC(fec));
		assertEquals("443", ((MplsLayerThreeFEC) s_l3.getAllMplsLayerThreeFECs(ne).get("web")).m_destPorts.get(0));
		assertEquals("success", fecs.deleteMplsLayerThreeFEC("web"));
		assertTrue(s_l3.getAllMplsLayerThreeFECs(ne).isEmpty());
	}

	@Test
	void editingTheHopsOfARouteKeepsItsAdvancedSettings() throws Exception
	{
		String ne = newNE();
		startMpls(ne, false, false);
		final MplsExplicitRoutePanel routes = new MplsExplicitRoutePanel(ne);
		MplsLayerThreeExplicitRoute route = new MplsLayerThreeExplicitRoute();
		route.m_neName = ne;
		route.m_explicitRouteName = "er2";
		route.m_hopAddressList.put("10.1.1.1", "strict");
		// Advanced settings set at add time, which the screen's later edit must carry forward.
		route.m_maxHops = Short.valueOf((short) 2);
		route.m_bandwidth = Integer.valueOf(5000);
		route.m_isAdaptive = Boolean.TRUE;
		assertEquals("success", routes.addExplicitRoute(route));
		assertEquals("success", routes.getViewData());
		final JCTextField address = (JCTextField) field(routes, "m_kltxtIPAddress");
		final JButton insert = (JButton) field(routes, "m_jbutInsertHopInfo");
		final JButton apply = (JButton) field(routes, "m_jbutApply");
		// the route is selected on load; a second hop is added and applied
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				routes.setViewData();
				address.setValue(new JCIPAddress("10.1.1.2"));
				// Insert adds the typed address as a hop; Apply then sends the edited route from
				// the screen.
				insert.doClick();
				apply.doClick();
			}
		});
		MplsLayerThreeExplicitRoute stored = null;
		// Up to 100 reads 50 ms apart; stored keeps the last read, so a timeout fails the asserts
		// below.
		for (int i = 0; i < 100; i++) {
			stored = (MplsLayerThreeExplicitRoute) s_l3.getAllMplsLayerThreeExplicitRoutes(ne).get("er2");
			if (stored.m_hopAddressList.size() == 2)
				break;
			Thread.sleep(50);
		}
		assertEquals(2, stored.m_hopAddressList.size());
		assertEquals(Integer.valueOf(5000), stored.m_bandwidth);
		assertEquals(Boolean.TRUE, stored.m_isAdaptive);
	}

	@Test
	void aRangeOfOnePortIsStoredAsThatPort() throws Exception
	{
		String ne = newNE();
		startMpls(ne, false, false);
		final MplsL3FecPanel fecs = new MplsL3FecPanel(ne);
		assertEquals("success", fecs.getViewData());
		final JTextField name = (JTextField) field(fecs, "m_jtxtPolicyName");
		final JRadioButton range = (JRadioButton) field(fecs, "m_jradDestRange");
		final JCTextField from = (JCTextField) field(fecs, "m_kltxtDestFrom");
		final JCTextField to = (JCTextField) field(fecs, "m_kltxtDestTo");
		final JButton apply = (JButton) field(fecs, "m_jbutApply");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				fecs.setViewData();
				// Switches the screen to creating a new FEC before the fields are filled.
				fecs.setPropertiesForCreation();
				name.setText("dns");
				// A destination range whose start and end are both 53.
				range.setSelected(true);
				from.setValue(Short.valueOf((short) 53));
				to.setValue(Short.valueOf((short) 53));
				apply.doClick();
			}
		});
		MplsLayerThreeFEC stored = null;
		// Reads the server until the FEC named dns exists, up to 5 s.
		for (int i = 0; i < 100 && stored == null; i++) {
			Thread.sleep(50);
			stored = (MplsLayerThreeFEC) s_l3.getAllMplsLayerThreeFECs(ne).get("dns");
		}
		assertTrue(stored != null, "the FEC is created");
		// The one-port range is stored as the single port 53, not as a range.
		assertEquals(java.util.Arrays.asList("53"), stored.m_destPorts);
	}

	private static MplsLayerThreeFEC l3Fec(String ne, String name)
	{
		MplsLayerThreeFEC fec = new MplsLayerThreeFEC();
		fec.m_neName = ne;
		fec.m_policyName = name;
		fec.m_protocolID = Short.valueOf((short) 6);
		fec.m_srcPorts.add("ANY");
		fec.m_destPorts.add("80");
		return fec;
	}

	@Test
	void lspsAndMartiniVllsHoldWhatTheyUse() throws Exception
	{
		String ingress = newNE();
		// The egress NE only gets named as the LSP's egress LER; MPLS is never started on it.
		String egress = newNE();
		startMpls(ingress, true, true);
		MplsL3FecPanel fecs = new MplsL3FecPanel(ingress);
		assertEquals("success", fecs.addMplsLayerThreeFEC(l3Fec(ingress, "web")));

		DynamicL3LSPPanel lsps = new DynamicL3LSPPanel(ingress);
		MplsLayerThreeDynamicLsp lsp = new MplsLayerThreeDynamicLsp();
		lsp.m_neName = ingress;
		lsp.m_lspName = "l1";
		lsp.m_egressLERName = egress;
		lsp.m_filteringPolicyName.add("web");
		assertEquals("success", lsps.addMplsL3DynamicLsp(lsp));
		// A new dynamic LSP is stored in the Down state.
		assertEquals("Down", ((MplsLayerThreeDynamicLsp) s_l3.getAllMplsLayerThreeDynamicLsps(ingress).get("l1")).m_lspState);
		// Naming the FEC in the LSP's filtering policies marks it in use, which blocks its
		// deletion below.
		assertTrue(((MplsLayerThreeFEC) s_l3.getAllMplsLayerThreeFECs(ingress).get("web")).m_policyInUse);
		assertEquals("FEC web is used by an LSP", fecs.deleteMplsLayerThreeFEC("web"));

		MplsL2LSPPanel martini = new MplsL2LSPPanel(ingress);
		MplsLayerTwoFEC l2Fec = new MplsLayerTwoFEC();
		l2Fec.m_neName = ingress;
		l2Fec.m_egressLERName = egress;
		l2Fec.m_VLanId = Short.valueOf((short) 100);
		assertEquals("success", martini.addMplsL2FEC(l2Fec));
		MplsLayerTwoIntf l2 = (MplsLayerTwoIntf) StandIn.server().bean(MplsLayerTwoIntf.class);
		// The L2 FEC's name is chosen by the server, so it is read back as the only key.
		String fecName = (String) l2.getAllMplsLayerTwoFECs(ingress).keys().nextElement();
		MplsLayerTwoDynamicLsp vll = new MplsLayerTwoDynamicLsp();
		vll.m_neName = ingress;
		vll.m_fecName = fecName;
		vll.m_fec = (MplsLayerTwoFEC) l2.getAllMplsLayerTwoFECs(ingress).get(fecName);
		// The VLL is signalled over RSVP through the layer-3 LSP l1.
		vll.m_tunnelSignalling = Short.valueOf(MplsLayerTwoDynamicLsp.RSVP);
		vll.m_tunnelLspName = "l1";
		assertEquals("success", martini.addMplsL2DynamicLsp(vll));
		String vllName = (String) l2.getAllMplsLayerTwoDynamicLsps(ingress).keys().nextElement();
		assertEquals("l1", ((MplsLayerTwoDynamicLsp) l2.getAllMplsLayerTwoDynamicLsps(ingress).get(vllName)).m_tunnelLspName);

		// The LSP cannot be deleted while a VLL tunnels over it; the message names that VLL.
		assertEquals("LSP l1 is the tunnel of VLL " + vllName, lsps.deleteMplsL3DynamicLsp("l1"));
		assertEquals("success", martini.deleteMplsL2DynamicLsp(vllName));
		// no tunnel chosen, as the screen sends it with an empty tunnel list: the VLL runs over LDP
		vll.m_tunnelLspName = null;
		assertEquals("success", martini.addMplsL2DynamicLsp(vll));
		assertEquals(MplsLayerTwoDynamicLsp.LDP, ((MplsLayerTwoDynamicLsp) l2.getAllMplsLayerTwoDynamicLsps(ingress).get(vllName)).m_tunnelSignalling.shortValue());
		// Teardown runs from the VLL to its FEC to the LSP; after that, the web FEC is no longer
		// marked in use.
		assertEquals("success", martini.deleteMplsL2DynamicLsp(vllName));
		assertEquals("success", martini.deleteMplsL2FEC(fecName));
		assertEquals("success", lsps.deleteMplsL3DynamicLsp("l1"));
		assertTrue(s_l3.getAllMplsLayerThreeDynamicLsps(ingress).isEmpty());
		assertFalse(((MplsLayerThreeFEC) s_l3.getAllMplsLayerThreeFECs(ingress).get("web")).m_policyInUse);
	}

	@Test
	void ospfAreasInterfacesAndStubLinks() throws Exception
	{
		final String ne = newNE("core");
		OspfManagementIntf server = (OspfManagementIntf) StandIn.server().bean(OspfManagementIntf.class);
		// Obtained through instance(ne); the finally block releases it with processCleanUp() even
		// when an assert fails.
		final OspfManagementPanel panel = OspfManagementPanel.instance(ne);
		try {
			assertEquals("success", panel.getViewData());
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run()
				{
					// Loads the view on the event thread before any worker call, so the interface
					// table exists.
					panel.setViewData();
				}
			});
			// OSPF is enabled before an area is created.
			assertEquals("success", panel.editOspfStatus(true));
			assertTrue(server.getOspfStatus(ne));
			assertEquals("success", panel.createArea("0.0.0.1"));
			assertTrue(server.getAllOspfAreas(ne).containsKey("0.0.0.1"));

			OspfInterface oi = new OspfInterface();
			oi.m_neName = ne;
			oi.m_ifName = "core";
			oi.m_ospfArea = "0.0.0.1";
			assertEquals("success", panel.createOspfInterface(oi));
			String address = "10." + s_nes + ".1.1/24";
			assertEquals("core", ((OspfInterface) server.getAllOspfInterfaces(ne).get(address)).m_ifName);
			// Column 1 of the interface table holds the interface's area.
			DefaultTableModel rows = (DefaultTableModel) field(panel, "m_interfacesTabModel");
			assertEquals("0.0.0.1", rows.getValueAt(0, 1));
			// the delete message names the address; the row of its interface goes back to "None"
			assertEquals("success", panel.deleteOspfInterface(address, "core"));
			assertTrue(server.getAllOspfInterfaces(ne).isEmpty());
			assertEquals("None", rows.getValueAt(0, 1));

			OspfStublink link = new OspfStublink();
			link.m_neName = ne;
			// Stub links are keyed by link IP.
			link.m_linkIP = "10.9.9.9";
			link.m_ospfArea = "0.0.0.1";
			link.m_cost = Integer.valueOf(5);
			assertEquals("success", panel.createOspfStublink(link));
			assertEquals(Integer.valueOf(5), ((OspfStublink) server.getAllOspfStublinks(ne).get("10.9.9.9")).m_cost);
		} finally {
			panel.processCleanUp();
		}
	}

	@Test
	void showVplReopensItsButtonsWhenALoadFailsWithoutAMessage() throws Exception
	{
		final String ne = newNE();
		// Replaces the NE's private ATM cache with one whose VPL loads both throw an
		// OperationFailedException with a null message.
		java.lang.reflect.Field atm = NECltCache.class.getDeclaredField("m_atmCltCache");
		atm.setAccessible(true);
		atm.set(NECltCache.instance(ne), new ATMCltCache(ne) {
			public Hashtable getAllVPLs(String neName, String port) throws OperationFailedException
			{
				throw new OperationFailedException(null);
			}

			public Hashtable reloadAllVPLs(String neName) throws OperationFailedException
			{
				throw new OperationFailedException(null);
			}
		});
		final JLabel status = new JLabel();
		final ShowVPLPanel panel = new ShowVPLPanel(ne, "at.4.1", status, new StatusPanel(new JButton()));
		final JButton query = (JButton) field(panel, "m_jbutQuery");
		// The refresh is handed over as a lambda that calls the handler with a null event.
		StandIn.queryAndRefreshFailAndFreeQuery(status, query, () -> panel.m_jbutRefreshActionPerformed(null));
	}

	@Test
	void showVplRowsStayTheVplsOfTheirPortAsVcsAreAdded() throws Exception
	{
		String ne = newNE();
		ATMCltCache atm = NECltCache.instance(ne).getATMCltCache();
		// A VC on at.4.1 with VPI 1 exists before the panel opens, so the first query has one row
		// to list.
		atm.createVCL(ne, vc(ne, "at.4.1", 1));
		ShowVPLPanel panel = new ShowVPLPanel(ne, "at.4.1", new JLabel(), new StatusPanel(new JButton()));
		final JTable table = (JTable) field(panel, "m_jtblVPLs");
		final boolean[] offThread = new boolean[1];
		// Flags any table model change made off the event thread; the |= keeps the flag set once
		// one such change has happened.
		table.getModel().addTableModelListener(e -> offThread[0] |= !SwingUtilities.isEventDispatchThread());
		final JButton query = (JButton) field(panel, "m_jbutQuery");
		SwingUtilities.invokeAndWait(() -> query.doClick());
		// Waits up to 50 × 100 ms, 5 s, for the first row from the query.
		for (int i = 0; i < 50 && table.getRowCount() < 1; i++)
			Thread.sleep(100);
		assertFalse(offThread[0], "the rows are filled on the event thread");
		// Registers the panel for event 1203 so that the VCs created below are pushed to it; the
		// finally block removes it.
		ServerBroker.instance().addObserver(1203, panel);
		try {
			// the VPL of the other port is not listed; the one of this port added after it is row 1
			atm.createVCL(ne, vc(ne, "at.4.2", 2));
			atm.createVCL(ne, vc(ne, "at.4.1", 3));
			for (int i = 0; i < 50 && table.getRowCount() < 2; i++)
				Thread.sleep(100);
			assertEquals(Integer.valueOf(3), table.getValueAt(1, 0));
			assertFalse(offThread[0], "the added VPLs reach the list and the rows on the event thread");
			// m_vecVPLs must stay in the same order as the rows, so a click on row 1 shows VPI 3.
			assertEquals(Integer.valueOf(3), ((VPL) ((Vector) field(panel, "m_vecVPLs")).elementAt(1)).m_vpi, "row 1 is the VPL that a click shows");
		} finally {
			ServerBroker.instance().deleteObserver(1203, panel);
		}
	}

	private static VirtualChannel vc(String ne, String port, int vpi)
	{
		VirtualChannel vcl = new VirtualChannel();
		vcl.m_neName = ne;
		vcl.m_portID = port;
		vcl.m_vpi = Integer.valueOf(vpi);
		vcl.m_vci = Integer.valueOf(40);
		vcl.m_aalType = "AAL5";
		return vcl;
	}
}
