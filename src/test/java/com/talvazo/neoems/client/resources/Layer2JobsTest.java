/*
 * Drives the client's layer 2 screens and server beans against StandIn.server() and checks both
 * the server state and the per-NE client caches. Each test makes a fresh NE through newNE. Most
 * tests fill a panel's private Swing fields by name through StandIn.field, call the panel's worker
 * method directly, and compare the returned result string. Where a server change reaches a cache
 * or view asynchronously, a test polls in a bounded loop of at most 100 sleeps of 50 ms before
 * asserting. The static s_nes counter keeps NE names and addresses distinct across tests, and
 * login must run before newNE because it creates the group every NE joins.
 */
package com.talvazo.neoems.client.resources;

import static com.talvazo.neoems.StandIn.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvazo.neoems.StandIn;
import com.talvazo.neoems.client.cache.InterfaceConfigCltCache;
import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.cache.VLANCltCache;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.neconfig.fcaps.interfaces.ACLManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.InterfaceConfigIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.RateLimitManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.SmartTrunkMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.VLANManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLRuleData;
import com.talvazo.neoems.neconfig.fcaps.modata.GVRPEntity;
import com.talvazo.neoems.neconfig.fcaps.modata.InterfaceConfigData;
import com.talvazo.neoems.neconfig.fcaps.modata.LACPAggregator;
import com.talvazo.neoems.neconfig.fcaps.modata.LACPPort;
import com.talvazo.neoems.neconfig.fcaps.modata.RateLimitReceiver;
import com.talvazo.neoems.neconfig.fcaps.modata.RateLimitService;
import com.talvazo.neoems.neconfig.fcaps.modata.SmartTrunk;
import com.talvazo.neoems.neconfig.fcaps.modata.VLAN;
import com.talvazo.neoems.neconfig.fcaps.modata.VLANInterface;
import com.talvazo.neoems.shared.OperationFailedException;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The layer 2 jobs (VLANs, interfaces, smart trunks, rate limiting) through the screens' own
 * worker methods and caches, against the stand-in server. Each test uses its own NE.
 */
class Layer2JobsTest
{
	/**
	 * Runs once before any test: logs in, then creates L2Group under L2Zone, which newNE adds
	 * every NE to.
	 */
	@BeforeAll
	static void login() throws Exception
	{
		StandIn.login();
		StandIn.addGroup("L2Zone", "L2Group");
	}

	/**
	 * Shared by all tests and only ever incremented, so each NE gets its own number within one
	 * run.
	 */
	private static int s_nes = 0;

	/** A new NE of the default router model (ports et.1.1-8, gi.2.1-2). */
	private static String newNE() throws Exception
	{
		String name = "L2NE" + (++s_nes);
		StandIn.addNE("L2Group", name, "10.20.0." + s_nes);
		return name;
	}

	/**
	 * Looks up the panel field by name and casts it, so a field of any other type throws
	 * ClassCastException instead of being set.
	 */
	private static void text(Object panel, String name, String value) throws Exception
	{
		((JTextField) field(panel, name)).setText(value);
	}

	/**
	 * Replaces the whole content of a panel's list model, so the list holds exactly the given
	 * values in the given order.
	 */
	private static void list(Object panel, String name, String... values) throws Exception
	{
		DefaultListModel model = (DefaultListModel) field(panel, name);
		// Clearing first matters because the panel may already have filled the model; with no
		// values the model stays empty, as createVlan relies on for a VLAN without ports.
		model.removeAllElements();
		for (int i = 0; i < values.length; i++)
			model.addElement(values[i]);
	}

	/**
	 * Talks to the server bean directly, bypassing the client caches, so assertions on it check
	 * what the server holds.
	 */
	private static VLANManagementIntf vlans() throws Exception
	{
		return (VLANManagementIntf) StandIn.server().bean(VLANManagementIntf.class);
	}

	private static VLAN serverVlan(String ne, String name) throws Exception
	{
		// getAllVLANs is keyed by VLAN name, and Hashtable.get gives null for an absent VLAN,
		// which the tests check with assertNull.
		return (VLAN) vlans().getAllVLANs(ne).get(name);
	}

	/** A round-robin hunt-group smart trunk of the NE. */
	private static SmartTrunk smartTrunk(String ne, String name)
	{
		// A new object on each call, because a test may change the returned trunk and create it
		// again under another name.
		SmartTrunk st = new SmartTrunk();
		st.m_neName = ne;
		st.m_name = name;
		st.m_loadPolicy = "round-robin";
		st.m_protocol = "huntgroup";
		return st;
	}

	private static String createVlan(String ne, String name, String id, String... ports) throws Exception
	{
		// Returns the panel's result string, "Success" or the refusal text, so callers can assert
		// on either.
		CreateVLANPanel panel = CreateVLANPanel.instance(ne, new JLabel());
		try {
			text(panel, "jTextField1", name);
			text(panel, "jTextField2", id);
			list(panel, "m_ListModel3", ports);
			return panel.createVLAN();
		} finally {
			// Cleans up in finally so the panel is released even when createVLAN throws.
			panel.processCleanUp();
		}
	}

	@Test
	void createVlanReachesServerAndCacheAndAnAccessPortJoinsOnePortBasedVlan() throws Exception
	{
		String ne = newNE();
		VLANCltCache cache = NECltCache.instance(ne).getVLANCltCache();
		// Fetching the cache before any create shows that a new NE starts with only the DEFAULT
		// VLAN, and lets the later hasPort check show that the create updated the same cache.
		assertTrue(cache.getAllVLANsfromCache().containsKey("DEFAULT"));

		assertEquals("Success", createVlan(ne, "eng", "20", "et.1.3", "gi.2.1"));
		assertEquals(20, serverVlan(ne, "eng").m_vlanId);
		// The TreeSet sorts the member names, so the comparison does not depend on Hashtable
		// order; "et.1.3" sorts before "gi.2.1".
		assertEquals(Arrays.asList("et.1.3", "gi.2.1"), new LinkedList(new java.util.TreeSet(serverVlan(ne, "eng").m_vlanInterfaces.keySet())));
		assertTrue(cache.getVLANfromCache("eng").hasPort("et.1.3"));

		// et.1.3 is already an access port of eng, so a second port-based VLAN may not take it.
		assertEquals("Port et.1.3 is an access port of VLAN eng", createVlan(ne, "ops", "21", "et.1.3"));
		// No ports are given here, so the only refusal left is the duplicate ID.
		assertEquals("VLAN ID 20 is already used by VLAN eng", createVlan(ne, "ops", "20"));
		// The default router model has no et.9.9, so the port check refuses it before anything is
		// created.
		assertEquals("Port does not exist on " + ne + " : et.9.9", createVlan(ne, "ops", "21", "et.9.9"));
		// None of the three refused attempts may have left a partial ops VLAN on the server.
		assertNull(serverVlan(ne, "ops"));
	}

	@Test
	void accessPortOfAProtocolBasedVlanIsOfferedForAPortBasedVlan() throws Exception
	{
		String ne = newNE();
		// Loads the cache before the server-side create, so the panel later reads a cache that has
		// to pick up the change.
		NECltCache.instance(ne).getVLANCltCache().getAllVLANsfromCache();
		VLAN ipnet = new VLAN("ipnet", 30);
		ipnet.m_vlanType = "protocol-based";
		ipnet.m_vlanProtocols = new LinkedList(Arrays.asList("ip"));
		// Creates the protocol-based VLAN straight on the server with et.1.3 as its member.
		vlans().createAndAddPortsToVlan(ne, ipnet, new LinkedList(Arrays.asList("et.1.3")));
		CreateVLANPanel panel = CreateVLANPanel.instance(ne, new JLabel());
		try {
			// clear() refills the panel's lists, and the test expects et.1.3 in m_ListModel2 even
			// though it already belongs to ipnet.
			panel.clear();
			assertTrue(((DefaultListModel) field(panel, "m_ListModel2")).contains("et.1.3"));
		} finally {
			panel.processCleanUp();
		}
		assertEquals("Success", createVlan(ne, "eng", "20", "et.1.3"));
	}

	@Test
	void portsOfAShownVlanAreChangedAndAVlanWithPortsIsNotDeleted() throws Exception
	{
		String ne = newNE();
		createVlan(ne, "eng", "20", "et.1.1", "et.1.2");
		CreateVLANPanel panel = CreateVLANPanel.instance(ne, new JLabel());
		try {
			// Loads eng's current members, et.1.1 and et.1.2, into the panel.
			panel.showVlan(ne, NECltCache.instance(ne).getVLANCltCache().getVLANfromCache("eng"));
			// The new list drops et.1.1, keeps et.1.2 and adds et.1.4, so one save must both
			// remove and add.
			list(panel, "m_ListModel3", "et.1.2", "et.1.4");
			assertEquals("Success", panel.addPortsToVLAN());
		} finally {
			panel.processCleanUp();
		}
		assertEquals(new java.util.HashSet(Arrays.asList("et.1.2", "et.1.4")), serverVlan(ne, "eng").m_vlanInterfaces.keySet());

		// Removal is refused while eng still has ports.
		OperationFailedException refused = assertThrows(OperationFailedException.class, () -> vlans().removeVlan(ne, "eng"));
		assertEquals("Please remove all the ports in Vlan eng before deleting it.", refused.getMessage());
		// DEFAULT is refused as well.
		assertThrows(OperationFailedException.class, () -> vlans().removeVlan(ne, "DEFAULT"));
		// Passing both members in the first list and an empty second list empties eng, which the
		// following removeVlan needs.
		vlans().modifyPortListForVlan(ne, "eng", new LinkedList(Arrays.asList("et.1.2", "et.1.4")), new LinkedList());
		vlans().removeVlan(ne, "eng");
		assertNull(serverVlan(ne, "eng"));
		// The cache must drop eng too, not only the server.
		assertNull(NECltCache.instance(ne).getVLANCltCache().getVLANfromCache("eng"));
	}

	@Test
	void savingAShownVlanKeepsTheMembersThatItsListDoesNotShow() throws Exception
	{
		String ne = newNE();
		((SmartTrunkMgmtIntf) StandIn.server().bean(SmartTrunkMgmtIntf.class)).createSmartTrunk(smartTrunk(ne, "st.1"));
		// eng gets a physical port and the smart trunk st.1, which showVlan does not list.
		createVlan(ne, "eng", "20", "et.1.1", "st.1");
		Hashtable trunk = new Hashtable();	// et.1.8 made a trunk that leaves the default VLAN
		trunk.put("port-name", "et.1.8");
		trunk.put("access-trunk", "");
		trunk.put("exclude-default-vlan", "");
		vlans().changePortParameters(ne, trunk);
		VLANCltCache cache = NECltCache.instance(ne).getVLANCltCache();
		// Waits up to 100 × 50 ms for the cache to show et.1.8 as excluded, so showVlan below sees
		// the excluded trunk.
		for (int i = 0; i < 100 && !((VLANInterface) cache.getVLANfromCache("DEFAULT").m_vlanInterfaces.get("et.1.8")).m_excludeDefaultVlan; i++)
			Thread.sleep(50);
		CreateVLANPanel panel = CreateVLANPanel.instance(ne, new JLabel());
		try {
			panel.showVlan(ne, cache.getVLANfromCache("eng"));	// shows the physical ports only
			assertEquals(Arrays.asList("et.1.1"), Arrays.asList(((DefaultListModel) field(panel, "m_ListModel3")).toArray()));
			// st.1 is not in this list, yet saving must not remove it from eng.
			list(panel, "m_ListModel3", "et.1.1", "et.1.2");
			assertEquals("Success", panel.addPortsToVLAN());
			// DEFAULT shown with et.1.8 excluded and saved unchanged must still keep et.1.8 as a
			// member.
			panel.showVlan(ne, cache.getVLANfromCache("DEFAULT"));
			assertEquals("Success", panel.addPortsToVLAN());	// saved unchanged
		} finally {
			panel.processCleanUp();
		}
		// The saved member set holds both listed ports plus the hidden smart trunk.
		assertEquals(new java.util.HashSet(Arrays.asList("et.1.1", "et.1.2", "st.1")), serverVlan(ne, "eng").m_vlanInterfaces.keySet());
		assertTrue(serverVlan(ne, "DEFAULT").m_vlanInterfaces.containsKey("et.1.8"));
	}

	@Test
	void vlanRangeIsCreatedWholeOrNotAtAll() throws Exception
	{
		String ne = newNE();
		CreateVLANRangePanel panel = CreateVLANRangePanel.instance(ne, new JLabel());
		try {
			// Range 30 to 32 creates VLAN30, VLAN31 and VLAN32.
			text(panel, "m_klgtxtFrom", "30");
			text(panel, "m_klgtxtTo", "32");
			assertEquals("Success", panel.createVLANRange());
			// Range 28 to 30 collides at VLAN30, so the whole range is refused and VLAN28 and
			// VLAN29 are not created either.
			text(panel, "m_klgtxtFrom", "28");
			text(panel, "m_klgtxtTo", "30");
			assertEquals("VLAN name already exists : VLAN30", panel.createVLANRange());
		} finally {
			panel.processCleanUp();
		}
		Hashtable all = vlans().getAllVLANs(ne);
		assertEquals(32, ((VLAN) all.get("VLAN32")).m_vlanId);
		assertFalse(all.containsKey("VLAN28"));
		// Four VLANs: DEFAULT plus the three from the first range.
		assertEquals(4, all.size());
	}

	@Test
	void accessPortMadeTrunkCarriesTheNativeVlan() throws Exception
	{
		String ne = newNE();
		createVlan(ne, "eng", "20", "et.1.5", "et.1.6");
		VLANAccessPortsPanel ports = VLANAccessPortsPanel.instance(ne);
		try {
			// Loads et.1.5 as an access port of eng before switching its mode.
			ports.showVLANPortInfo("et.1.5", "eng");
			((JRadioButton) field(ports, "m_jradTrunkPort")).setSelected(true);
			// Changing et.1.5 to a trunk makes it report trunk on the server port list, as a
			// DEFAULT member and in the cache.
			assertEquals("Success", ports.changePort("et.1.5"));
		} finally {
			ports.processCleanUp();
		}
		assertEquals("trunk", vlans().getAllPhysicalPorts(ne).get("et.1.5"));
		VLANInterface member = (VLANInterface) serverVlan(ne, "DEFAULT").m_vlanInterfaces.get("et.1.5");
		assertEquals("trunk", member.m_acceptableFrameType);
		assertEquals("trunk", NECltCache.instance(ne).getVLANCltCache().getPortInfo("et.1.5").m_acceptableFrameType);

		CreateNativeVLANPanel nativePanel = CreateNativeVLANPanel.instance(ne, "eng");
		try {
			list(nativePanel, "m_ListModel3", "et.1.6");
			// et.1.6 is still an access port, so it cannot carry eng as a native VLAN.
			assertEquals("Port et.1.6 is not a trunk port of VLAN eng", nativePanel.createNativeVLAN("eng"));
			list(nativePanel, "m_ListModel3", "et.1.5");
			assertEquals("Success", nativePanel.createNativeVLAN("eng"));
		} finally {
			nativePanel.processCleanUp();
		}
		assertEquals(Arrays.asList("et.1.5"), serverVlan(ne, "eng").m_nativeVlanPorts);
		// Removing the native VLAN clears its port list but leaves eng in place.
		vlans().removeNativeVlan(ne, "eng");
		assertTrue(serverVlan(ne, "eng").m_nativeVlanPorts.isEmpty());
	}

	@Test
	void forbiddenAndStackablePorts() throws Exception
	{
		String ne = newNE();
		createVlan(ne, "eng", "20", "et.1.1");
		// bb is created without ports and is later used as the backbone VLAN.
		createVlan(ne, "bb", "40");
		VLANForbidPortsPanel forbid = VLANForbidPortsPanel.instance(ne);
		try {
			// Loads eng into the forbid panel, so the ports listed next are forbidden on eng.
			forbid.loadAllVlans(new Vector(Arrays.asList("eng")));
			list(forbid, "m_ListModel3", "et.1.1");
			// A current member of eng cannot be forbidden.
			assertEquals("Port et.1.1 is a member of VLAN eng and cannot be forbidden", forbid.addForbidPorts());
			list(forbid, "m_ListModel3", "et.1.7");
			assertEquals("Success", forbid.addForbidPorts());
		} finally {
			forbid.processCleanUp();
		}
		assertEquals(Arrays.asList("et.1.7"), serverVlan(ne, "eng").m_forbiddenPorts);
		// Once forbidden, et.1.7 can no longer be added to eng through the server bean.
		assertEquals("Port et.1.7 is forbidden on VLAN eng", addPortToVlan(ne, "eng", "et.1.7"));

		StackableVLANPanel stack = StackableVLANPanel.instance(ne);
		try {
			stack.loadAllBackBoneVlans(new Vector(Arrays.asList("bb")));
			((JComboBox) field(stack, "jComboBox2")).setSelectedItem("bb");
			// Picks gi.2.2 as the port to make stackable with bb chosen in jComboBox2.
			list(stack, "m_ListModel3", "gi.2.2");
			assertEquals("Success", stack.applyStackableVLAN());
		} finally {
			stack.processCleanUp();
		}
		VLAN bb = serverVlan(ne, "bb");
		// The VLAN keeps an int flag while the member interface keeps the string "true"; both are
		// asserted as the server stores them.
		assertEquals(2, bb.m_isStackable);
		assertEquals("true", ((VLANInterface) bb.m_vlanInterfaces.get("gi.2.2")).m_isStackable);
		assertEquals("bb", ((VLANInterface) bb.m_vlanInterfaces.get("gi.2.2")).m_backboneVlan);
		// The cache's stackable list picks up bb after the apply.
		assertEquals(Arrays.asList("bb"), NECltCache.instance(ne).getVLANCltCache().getAllStackableVLANsfromCache());
	}

	@Test
	void forbidPortsFromTheToolbarAreKeptAndAReloadListsEachPortOnce() throws Exception
	{
		String ne = newNE();
		createVlan(ne, "eng", "20", "et.1.1");
		SwingUtilities.invokeAndWait(() -> VLANManagerPanel.instance(ne));	// opened on the event thread, as from the menu
		VLANManagerPanel manager = VLANManagerPanel.instance(ne);
		// The toolbar button that switches the manager to its forbid-ports view.
		JButton forbidPorts = (JButton) field(manager, "jButton7");
		try {
			for (int i = 0; i < 100 && !manager.m_jbtnApply.isEnabled(); i++)
				Thread.sleep(50);	// the view's own load holds Apply
			// Clicking on the event thread runs the view switch as a user click would.
			SwingUtilities.invokeAndWait(forbidPorts::doClick);
			((JComboBox) field(manager.m_VLANForbidPortsPanel, "m_jcmbForbidForm")).setSelectedItem("eng");
			list(manager.m_VLANForbidPortsPanel, "m_ListModel3", "et.1.7");
			// Apply may finish its work off the event thread, so the server is polled below rather
			// than checked at once.
			SwingUtilities.invokeAndWait(manager.m_jbtnApply::doClick);
			for (int i = 0; i < 100 && serverVlan(ne, "eng").m_forbiddenPorts.isEmpty(); i++)
				Thread.sleep(50);
			assertEquals(Arrays.asList("et.1.7"), serverVlan(ne, "eng").m_forbiddenPorts);

			// Reloads every VLAN, then reopens the forbid view to check the reloaded lists.
			assertEquals("Success", manager.reloadAllVLANs());
			SwingUtilities.invokeAndWait(forbidPorts::doClick);
			((JComboBox) field(manager.m_VLANForbidPortsPanel, "m_jcmbForbidForm")).setSelectedItem("eng");
			// The selected list must hold et.1.7 once; a repeated entry after the reload would
			// show as "[et.1.7, et.1.7]".
			assertEquals("[et.1.7]", field(manager.m_VLANForbidPortsPanel, "m_ListModel3").toString());
			// The router has ten ports, et.1.1 to et.1.8 and gi.2.1 to gi.2.2; minus the forbidden
			// et.1.7 that leaves nine, and any duplicate after the reload would raise the count.
			assertEquals(9, ((DefaultListModel) field(manager.m_VLANForbidPortsPanel, "m_ListModel2")).size());
		} finally {
			SwingUtilities.invokeAndWait(manager::processCleanUp);
		}
	}

	@Test
	void forbiddenSmartTrunkStaysForbiddenWhenAPortIsForbiddenWithOnlyPortsShown() throws Exception
	{
		String ne = newNE();
		createVlan(ne, "eng", "20", "et.1.1");
		((SmartTrunkMgmtIntf) StandIn.server().bean(SmartTrunkMgmtIntf.class)).createSmartTrunk(smartTrunk(ne, "st.1"));
		// Forbids the smart trunk straight on the server so the panel has to keep an entry it does
		// not list.
		vlans().forbidPortsFromVlan(ne, "eng", new LinkedList(Arrays.asList("st.1")));
		VLANCltCache cache = NECltCache.instance(ne).getVLANCltCache();
		// Waits up to 5 s for the cache to show st.1 forbidden before the panel reads it.
		for (int i = 0; i < 100 && !cache.getVLANfromCache("eng").m_forbiddenPorts.contains("st.1"); i++)
			Thread.sleep(50);
		VLANForbidPortsPanel forbid = VLANForbidPortsPanel.instance(ne);
		try {
			forbid.loadAllVlans(new Vector(Arrays.asList("eng")));	// shows the physical ports only
			list(forbid, "m_ListModel3", "et.1.7");
			assertEquals("Success", forbid.addForbidPorts());
		} finally {
			forbid.processCleanUp();
		}
		// Compared as sets, so the order in which the server keeps forbidden ports does not
		// matter.
		assertEquals(new java.util.HashSet(Arrays.asList("st.1", "et.1.7")), new java.util.HashSet(serverVlan(ne, "eng").m_forbiddenPorts));
	}

	/**
	 * Turns a refusal into its message, and success into "Success", so both can be compared as
	 * strings.
	 */
	private static String addPortToVlan(String ne, String vlan, String port)
	{
		try {
			vlans().addPortsToVlan(ne, vlan, new LinkedList(Arrays.asList(port)));
			return "Success";
		} catch (Exception e) {
			return e.getMessage();
		}
	}

	@Test
	void garpTimersAndGvrpSettings() throws Exception
	{
		String ne = newNE();
		DynamicVlanPanel dynamic = DynamicVlanPanel.instance(ne);
		try {
			// Loads the current GARP timers into the panel before one of them is edited.
			dynamic.showGARP();
			text(dynamic, "jTextField5", "300");
			// 300 passes, and 300 is what the server then reports as its join timer.
			assertEquals("Success", dynamic.modifyGARP());
			text(dynamic, "jTextField5", "700");
			// With 700 the leave-timer check fails; the server keeps 300, as the next assertion
			// shows.
			assertEquals("Leave timer must be greater than the join timer", dynamic.modifyGARP());
			assertEquals(300, vlans().getGARPInfo(ne).m_joinTimer);

			dynamic.showGVRP();
			((JComboBox) field(dynamic, "jComboBox1")).setSelectedIndex(0);
			assertEquals("Success", dynamic.modifyGVRP());
		} finally {
			dynamic.processCleanUp();
		}
		assertEquals("started", vlans().getGVRPStatus(ne).get("GVRP"));
		assertEquals("started", NECltCache.instance(ne).getVLANCltCache().getgvrpTable().get("GVRP"));

		ConfigGVRPPanel gvrp = ConfigGVRPPanel.instance(ne);
		try {
			gvrp.loadAllPorts();
			list(gvrp, "m_ListModel6", "et.1.2");
			// Registration cannot change on et.1.2 until GVRP is enabled on that port.
			assertEquals("GVRP is not enabled on port et.1.2", gvrp.modifyRegPorts());
			list(gvrp, "m_ListModel9", "et.1.2");
			// Enabling GVRP on et.1.2 first lets the same registration change succeed next.
			assertEquals("Success", gvrp.modifyGVRPPorts());
			assertEquals("Success", gvrp.modifyRegPorts());
		} finally {
			gvrp.processCleanUp();
		}
		// The complete status holds a "port" table keyed by port name.
		GVRPEntity port = (GVRPEntity) ((Hashtable) vlans().getCompleteGVRPStatus(ne).get("port")).get("et.1.2");
		assertEquals("enabled", port.m_gvrpStatus);
		assertTrue(port.m_forbidden);
		assertEquals(Arrays.asList("et.1.2"), NECltCache.instance(ne).getVLANCltCache().getRegisterPorts());
	}

	@Test
	void vlanSwitchFilterIsCreatedAndDeleted() throws Exception
	{
		String ne = newNE();
		createVlan(ne, "eng", "20", "et.1.1");
		JLabel status = new JLabel();
		VlanFiltersPanel panel = new VlanFiltersPanel(ne, status, new com.talvazo.neoems.client.global.StatusPanel(new javax.swing.JButton()));
		try {
			// Waits up to 5 s for the status label to read "Ready", so the view's own load cannot
			// clear the fields set below.
			for (int i = 0; i < 100 && !status.getText().equals("Ready"); i++)
				Thread.sleep(50);	// the view's own load ends by clearing its fields
			text(panel, "m_jtxtFilterNameVlan", "f1");
			text(panel, "m_jtxtPolicyID", "3");
			// "zz" is not hexadecimal, so the first create is refused on the destination MAC.
			text(panel, "m_klgtxtDestMacAddrVlan", "00:11:22:zz:44:55");
			((JComboBox) field(panel, "m_jcmbInVlanID")).setSelectedItem("20");
			((JComboBox) field(panel, "m_jcmbOutVlanID")).setSelectedItem("1");
			assertEquals("Invalid Destination Mac Address : 00:11:22:zz:44:55", panel.createVLanSwithchFilter());
			text(panel, "m_klgtxtDestMacAddrVlan", "00:11:22:33:44:55");
			// This panel answers "success" in lower case, unlike the VLAN panels' "Success".
			assertEquals("success", panel.createVLanSwithchFilter());
			assertEquals(20, ((com.talvazo.neoems.neconfig.fcaps.modata.VLANSwitch) vlans().getAllVLANSwitchFilters(ne).get("f1")).m_inVlanId);
			assertEquals("success", panel.deleteVLanSwitchFilter("f1"));
		} finally {
			// The panel is removed as a ServerBroker observer here, in place of processCleanUp.
			ServerBroker.instance().deleteObserver(2205, panel);
		}
		assertTrue(vlans().getAllVLANSwitchFilters(ne).isEmpty());
	}

	@Test
	void smartTrunkPortsAndLacpPorts() throws Exception
	{
		String ne = newNE();
		RSSmartTrunkPanel panel = RSSmartTrunkPanel.instance(ne);
		SmartTrunk st = smartTrunk(ne, "st.1");
		// The smart trunk panel answers in lower case, as the filter panel does.
		assertEquals("success", panel.createSmartTrunk(st));
		assertEquals("success", panel.portOperations("st.1", new LinkedList(Arrays.asList("et.1.1", "et.1.2")), new LinkedList()));
		Hashtable trunks = NECltCache.instance(ne).getSmartTrunkMgmtCltCache().getAllSmartTrunks();
		// The cache holds "RR" for the "round-robin" policy the trunk was created with.
		assertEquals("RR", ((SmartTrunk) trunks.get("st.1")).m_loadPolicy);
		assertEquals(Arrays.asList("et.1.1", "et.1.2"), ((SmartTrunk) trunks.get("st.1")).m_ports);
		// A smart trunk is listed among the NE's physical ports.
		assertTrue(vlans().getAllPhysicalPorts(ne).containsKey("st.1"));
		// With false, a trunk that still has ports is refused, and the message starts with the
		// delete-ports text.
		assertTrue(panel.deleteSmartTrunk("st.1", false).startsWith("Delete ports in the SmartTrunk :st.1"));

		// Reuses the same object under a new name as an LACP trunk with actor key 7.
		st.m_name = "st.2";
		st.m_protocol = "lacp";
		st.m_lacpAggregator = new LACPAggregator();
		st.m_lacpAggregator.m_actorKey = Integer.valueOf(7);
		assertEquals("success", panel.createSmartTrunk(st));
		LACPPort port = new LACPPort();
		port.m_portId = "et.1.2";
		port.m_portKey = Integer.valueOf(7);
		// The port key matches the actor key, but et.1.2 already belongs to st.1, so it is
		// refused.
		assertEquals("Port et.1.2 is already a member of smart trunk st.1", panel.lacpPortOperations(new Vector(Arrays.asList(port)), new LinkedList()));
		port.m_portId = "et.1.3";
		assertEquals("success", panel.lacpPortOperations(new Vector(Arrays.asList(port)), new LinkedList()));
		assertTrue(NECltCache.instance(ne).getSmartTrunkMgmtCltCache().getAllLacpPorts().containsKey("et.1.3"));

		// Emptying st.1 first is what lets the delete with false succeed.
		assertEquals("success", panel.portOperations("st.1", new LinkedList(), new LinkedList(Arrays.asList("et.1.1", "et.1.2"))));
		assertEquals("success", panel.deleteSmartTrunk("st.1", false));
		assertFalse(NECltCache.instance(ne).getSmartTrunkMgmtCltCache().getAllSmartTrunks().containsKey("st.1"));
	}

	@Test
	void interfaceOnAVlanIsCreatedAppliedAndRemoved() throws Exception
	{
		String ne = newNE();
		createVlan(ne, "eng", "20");
		// ops takes et.1.1, so that port is later refused as an interface target.
		createVlan(ne, "ops", "21", "et.1.1");
		InterfaceConfigCltCache cache = NECltCache.instance(ne).getInterfaceConfigCache();
		assertTrue(cache.getAllInterfaces().isEmpty());
		InterfaceConfigIntf intfs = (InterfaceConfigIntf) StandIn.server().bean(InterfaceConfigIntf.class);
		InterfaceConfigData data = new InterfaceConfigData();
		data.m_neName = ne;
		data.m_name = "int1";
		data.m_protocol = "ip";
		data.m_targetType = "VLAN";
		data.m_target = "eng";
		// The map pairs the address with its prefix to the broadcast address, and the cache
		// reports the pair's key as the interface address.
		data.m_ipAddress.put("10.1.1.1/24", "10.1.1.255");
		assertEquals("Success", intfs.createInterface(data));
		assertEquals("10.1.1.1/24", cache.getAllIPInterfacesAndAddress().get("int1"));

		data.m_name = "int2";
		// Each refusal below changes one input of data and reuses the rest, so only that check
		// should fail.
		assertEquals("eng is already used by interface int1", message(() -> intfs.createInterface(data)));
		data.m_targetType = "Port";
		data.m_target = "et.1.1";
		assertEquals("Port et.1.1 is a member of VLAN ops", message(() -> intfs.createInterface(data)));
		data.m_target = "et.1.4";
		// et.1.4 is free, but the address is already held by int1.
		assertEquals("Address 10.1.1.1/24 is already used by interface int1", message(() -> intfs.createInterface(data)));
		// An interface on eng blocks removing the VLAN.
		assertEquals("VLAN eng is used by interface int1", message(() -> { vlans().removeVlan(ne, "eng"); return null; }));

		data.m_name = "int1";
		data.m_targetType = "VLAN";
		data.m_target = "eng";
		data.m_mtu = 1500;
		// Applying under the existing name int1 updates that interface instead of creating one.
		assertEquals("Success", intfs.applyInterface(data));
		InterfaceConfigData applied = (InterfaceConfigData) cache.getAllInterfacesData().get("int1");
		assertEquals(1500, applied.m_mtu);
		assertEquals(1, applied.m_ipIndex);
		intfs.removeInterface(ne, "int1", "ip");
		// After the removal the cache holds no interface for the NE again.
		assertTrue(cache.getAllInterfaces().isEmpty());
	}

	/**
	 * Like Callable, but void calls can be wrapped by returning null.
	 */
	private interface Call
	{
		Object run() throws Exception;
	}

	/**
	 * Returns "no refusal" when nothing is thrown, so a missing refusal fails assertEquals with
	 * readable text.
	 */
	private static String message(Call call)
	{
		try {
			call.run();
			return "no refusal";
		} catch (Exception e) {
			return e.getMessage();
		}
	}

	@Test
	void rateLimitServiceIsAppliedAndDeletedOnlyWhenNotApplied() throws Exception
	{
		String ne = newNE();
		RateLimitManagementIntf rates = (RateLimitManagementIntf) StandIn.server().bean(RateLimitManagementIntf.class);
		// Fetched once and checked after each call below, so the test expects this same table to
		// be kept up to date.
		Hashtable services = NECltCache.instance(ne).getRateLimitCache().getAllServices();
		RateLimitService service = new RateLimitService();
		service.m_identifier = "gold";
		service.m_type = Integer.valueOf(1);
		service.m_rate = Integer.valueOf(5000);
		service.m_minimumBandwidth = Integer.valueOf(8000);
		// A minimum bandwidth of 8000 above a rate of 5000 is refused; 3000 is then accepted.
		assertEquals("Value of Minimum Bandwidth can not be greater than rate", message(() -> { rates.addRateLimitService(ne, service); return null; }));
		service.m_minimumBandwidth = Integer.valueOf(3000);
		rates.addRateLimitService(ne, service);
		assertTrue(services.containsKey("gold"));

		RateLimitReceiver receiver = new RateLimitReceiver();
		receiver.m_identifier = "gold";
		receiver.m_aclName = "acl1";
		receiver.m_interface = Integer.valueOf(3);
		receiver.m_direction = Integer.valueOf(1);
		// Adding a receiver under "gold" applies the service, which shows as one entry in its
		// receiver list.
		rates.addRateLimitReceiver(ne, receiver);
		assertEquals(1, ((RateLimitService) services.get("gold")).m_receiverList.size());
		// Deleting an applied service is refused.
		assertEquals("Service gold is still applied; de-apply it first", message(() -> { rates.deleteRateLimitService(ne, "gold"); return null; }));

		rates.deleteRateLimitReceiver(ne, receiver);
		assertTrue(((RateLimitService) services.get("gold")).m_receiverList.isEmpty());
		// Only after the receiver is removed does deletion succeed, on both the cache and the
		// server.
		rates.deleteRateLimitService(ne, "gold");
		assertFalse(services.containsKey("gold"));
		assertTrue(rates.getAllServices(ne).isEmpty());
	}

	@Test
	void aclAddedOrDeletedOnTheNeIsOfferedByTheOpenRateLimitView() throws Exception
	{
		String ne = newNE();
		ACLManagementIntf acls = (ACLManagementIntf) StandIn.server().bean(ACLManagementIntf.class);
		// The open view is expected to update its ACL combo when ACLs change on the NE.
		RateLimitingPanel panel = RateLimitingPanel.instance(ne);
		JComboBox combo = (JComboBox) field(panel, "m_jcmbACLName");
		try {
			ACLRuleData rule = new ACLRuleData();
			rule.m_aclName = "acl1";
			rule.m_restriction = "permit";
			rule.m_protocol = "ip";
			acls.addACL(ne, rule);
			// Waits up to 5 s for the new ACL to show, then requires exactly that one entry.
			for (int i = 0; i < 100 && combo.getItemCount() == 0; i++)
				Thread.sleep(50);
			assertEquals(1, combo.getItemCount());
			assertEquals("acl1", combo.getItemAt(0));
			acls.deleteACL(ne, "acl1");
			// Waits up to 5 s for the deleted ACL to leave the combo.
			for (int i = 0; i < 100 && combo.getItemCount() != 0; i++)
				Thread.sleep(50);
			assertEquals(0, combo.getItemCount());
		} finally {
			panel.processCleanUp();
		}
	}

	@Test
	void hardwareFlowAggregateOffersTheLogicalPortInterfacesAfterAnInterfaceReloadElsewhere() throws Exception
	{
		String ne = newNE();
		InterfaceConfigIntf intfs = (InterfaceConfigIntf) StandIn.server().bean(InterfaceConfigIntf.class);
		InterfaceConfigData data = new InterfaceConfigData();
		data.m_neName = ne;
		data.m_name = "sub1";
		data.m_protocol = "ip";
		data.m_targetType = "Port";
		data.m_target = "et.1.1.5";	// a logical port on et.1.1
		data.m_ipAddress.put("10.5.1.1/24", "10.5.1.255");
		assertEquals("Success", intfs.createInterface(data));
		RateLimitingPanel panel = RateLimitingPanel.instance(ne);
		final JComboBox type = (JComboBox) field(panel, "m_jcmbType");
		final JComboBox interfaces = (JComboBox) field(panel, "m_jcmbInterface");
		try {
			// The view load may end in "success" or in a "PARTIAL:" result.
			assertTrue(panel.getViewData().matches("success|PARTIAL:.*"));
			InterfaceConfigCltCache cache = NECltCache.instance(ne).getInterfaceConfigCache();
			assertTrue(cache.isInterfaceCacheAvailable());
			intfs.reloadAllInterfacesData(ne);	// as another client's Refresh of its interfaces view
			// Waits up to 5 s for the reload to mark the interface cache unavailable.
			for (int i = 0; i < 100 && cache.isInterfaceCacheAvailable(); i++)
				Thread.sleep(50);
			assertFalse(cache.isInterfaceCacheAvailable());
			// Chosen on the event thread, as the view's own change handling would see a user
			// choice.
			SwingUtilities.invokeAndWait(() -> type.setSelectedItem("HardwareFlowAggregate"));
			final boolean[] offered = new boolean[1];
			// Read on the event thread; the one-element array carries the result out of the
			// lambda.
			SwingUtilities.invokeAndWait(() -> offered[0] = ((DefaultComboBoxModel) interfaces.getModel()).getIndexOf("sub1") >= 0);
			assertTrue(offered[0]);
		} finally {
			panel.processCleanUp();
		}
	}
}
