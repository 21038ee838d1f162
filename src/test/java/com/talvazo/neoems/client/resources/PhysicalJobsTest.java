/*
 * Registers one NE through StandIn, builds an RSPhysicalPanel for it on the event thread, and
 * checks three things against the MIT tree held by the client's physical cache: that the tree
 * mirrors the router model's cards and ports, that panel edits and config-interface card status
 * calls come back as parameter changes in it, and that the slot's hot swap menu follows those
 * changes. The helpers tree, param and edit look the tree up in NECltCache on every call, so each
 * assertion reads the cache as it is now. The NE and s_panel are shared by all tests, so port and
 * card states changed by one test stay for the others.
 */
package com.talvazo.neoems.client.resources;

import static com.talvazo.neoems.StandIn.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.talvazo.neoems.StandIn;
import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedElement;
import com.talvazo.neoems.mo.m3100.MIT.MITManagedObject;
import com.talvazo.neoems.neconfig.fcaps.interfaces.BaseConfigMgmtIntf;
import com.talvazo.neoems.neconfig.util.PhysicalUtilities;

import emsserver.Routers;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.text.Position;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Physical: the NE's tree as its router model builds it, read through the client's physical
 * cache, and the card and port edits of RSPhysicalPanel coming back as changes of that tree.
 */
class PhysicalJobsTest
{
	private static final String NE = "phyNE";
	/**
	 * Built once in addNE and used by edit for every update; the hot swap test gets its panel
	 * through RSPhysicalPanel.instance instead.
	 */
	private static RSPhysicalPanel s_panel;

	@BeforeAll
	static void addNE() throws Exception
	{
		// Login comes before the group, and the group before the NE that names it. invokeAndWait
		// makes sure the panel exists before any test runs.
		StandIn.login();
		StandIn.addGroup("phyZone", "phyGroup");
		StandIn.addNE("phyGroup", NE, "192.0.2.72");
		SwingUtilities.invokeAndWait(() -> s_panel = new RSPhysicalPanel(NE));
	}

	private static MITManagedElement tree() throws Exception
	{
		return NECltCache.instance(NE).getPhysicalCache().getPhysicalTree();
	}

	private static String param(String moId, String key) throws Exception
	{
		// Hashtable.get gives null when the object has no such key, so a missing parameter reads
		// as null rather than failing here.
		return (String) tree().getMITObject(moId).getParameterTable().get(key);
	}

	private static String edit(String moId, String key, String value) throws Exception
	{
		MITManagedObject obj = tree().getMITObject(moId);
		// The table is copied so that the cached object's own table is not touched before the
		// panel's update. The panel receives every current parameter with only the one key
		// changed.
		Hashtable params = new Hashtable(obj.getParameterTable());
		params.put(key, value);
		// The panel answers "success" when the change is taken and any other string when it is
		// refused; the tests assert both cases.
		return s_panel.updateMITManagedObject(params, moId, obj.getType());
	}

	@Test
	void treeHoldsTheCardsAndPortsOfTheRouterModel() throws Exception
	{
		MITManagedElement me = tree();
		Routers routers = StandIn.server().routers();
		Vector ports = new Vector();
		// PTPs come in tree order. Their ifIndex values must run 1, 2, 3 and so on in that order,
		// so the first PTP's ifIndex is "1".
		Vector ptps = PhysicalUtilities.getAllPTPs(me);
		for (int i = 0; i < ptps.size(); i++) {
			ports.add(((MITManagedObject) ptps.get(i)).getMOId());
			assertEquals("" + (i + 1), ((MITManagedObject) ptps.get(i)).getParameterTable().get("ifIndex"));
		}
		// Vector.equals compares element by element, so the port ids must match the router model's
		// port list in the same order, not just as a set.
		assertEquals(routers.ports(routers.model("RS8000")), ports);
		assertEquals("so.3.1", ((MITManagedObject) PhysicalUtilities.getAllPTPsForSlot(me, "3").get(0)).getMOId());
		// The daughter card POS1-3.1 hangs under carrier WAN2-3. getParent gives the parent
		// object, while getParentMOId on the next line gives only its id.
		assertEquals("WAN2-3", me.getMITObject("POS1-3.1").getParent().getMOId());
		assertEquals("SWSlot-5", me.getMITObject("SWF-5").getParentMOId());
		assertEquals(1, PhysicalUtilities.getCards(me, PhysicalUtilities.ATM).size());
		assertEquals(1, RSActions.getClientProcessor().getNEData(NE).m_inventoryStatus);	// in sync once read
	}

	@Test
	void adminDownTakesThePortDownAndTheCardTakesItsPortsAlong() throws Exception
	{
		// In IF-MIB terms ifAdminStatus 2 is down, and the port's ifOperStatus must follow it to
		// 2. A trap-enable value of 7 lies outside the standard 1/2 range, so it is refused and
		// the stored 1 is left.
		assertEquals("success", edit("et.1.2", "ifAdminStatus", "2"));
		assertEquals("2", param("et.1.2", "ifOperStatus"));
		assertNotEquals("success", edit("et.1.2", "ifLinkUpDownTrapEnable", "7"));
		assertEquals("1", param("et.1.2", "ifLinkUpDownTrapEnable"));

		// Setting card ETH8-1's module status to "2" also takes its port et.1.1 to oper status 2.
		assertEquals("success", edit("ETH8-1", "sysHwModuleStatus", "2"));
		assertEquals("2", param("et.1.1", "ifOperStatus"));
		BaseConfigMgmtIntf config = (BaseConfigMgmtIntf) ServerBroker.instance().getConfigMgmtIntf(NE);
		// Bringing card 1 back through the config interface restores the card and et.1.1 to 1.
		// et.1.2 stays at 2 because its own admin-down edit still holds.
		config.setCardStatus(NE, Integer.valueOf(1), true);
		assertEquals("1", param("ETH8-1", "sysHwModuleStatus"));
		assertEquals("1", param("et.1.1", "ifOperStatus"));
		assertEquals("2", param("et.1.2", "ifOperStatus"));

		config.setCardStatus(NE, Integer.valueOf(3), false);	// the carrier card takes its daughter card out
		// Taking carrier card 3 out puts both the daughter card and the daughter's port so.3.1 at
		// 2.
		assertEquals("2", param("POS1-3.1", "sysHwModuleStatus"));
		assertEquals("2", param("so.3.1", "ifOperStatus"));
	}

	@Test
	void hotswapOutAndInTurnTheSlotMenuAndItsPorts() throws Exception
	{
		RSPhysicalPanel panel = RSPhysicalPanel.instance(NE);	// as RSActions opens Physical
		assertEquals("success", panel.getDynamicNodeRef());
		// The frame is opened and initialized before the Slot-2 node is selected. getNextMatch
		// does a prefix match from row 0, so the first row starting with "Slot-2" is the one
		// selected.
		SwingUtilities.invokeAndWait(() -> {
			panel.showAsFrame(null, 2);
			panel.initializeViewAfterThread();
			panel.m_jtreePhysical.setSelectionPath(panel.m_jtreePhysical.getNextMatch("Slot-2", 0, Position.Bias.Forward));
		});
		// The two hot swap items are private fields, read by reflection so that identity can be
		// compared with assertSame.
		JMenuItem out = (JMenuItem) field(panel, "m_jmnuHotSwapOut"), in = (JMenuItem) field(panel, "m_jmnuHotSwapIn");
		// A slot that is in service offers Hot Swap Out. After the out request, it offers In and
		// its port gi.2.1 is at oper status 2.
		assertSame(out, offered(panel, out, in));
		swap(panel, out);
		assertSame(in, offered(panel, out, in));
		assertEquals("2", param("gi.2.1", "ifOperStatus"));
		NECltCache.instance(NE).getPhysicalCache().refreshPhysicalTree();	// Inventory Poll's Physical refresh, the view open
		// Swapping back in after the cache refresh must still switch the menu to Out and bring
		// gi.2.1 back to 1.
		swap(panel, in);
		assertSame(out, offered(panel, out, in));
		assertEquals("1", param("gi.2.1", "ifOperStatus"));
		SwingUtilities.invokeAndWait(panel::closeView);
	}

	/** Clicks the item and waits for its request to end: the view is disabled until then. */
	private static void swap(RSPhysicalPanel panel, JMenuItem item) throws Exception
	{
		// The loop waits up to 100 × 50 ms = 5 s for the tree to be enabled again, reading
		// isEnabled on the event thread. On timeout it returns without failing, and the caller's
		// next assertion catches it.
		SwingUtilities.invokeAndWait(item::doClick);
		boolean[] done = new boolean[1];
		for (int i = 0; i < 100 && !done[0]; i++) {
			Thread.sleep(50);
			SwingUtilities.invokeAndWait(() -> done[0] = panel.m_jtreePhysical.isEnabled());
		}
	}

	/** The hot swap item that a right click on the selected slot offers. */
	private static JMenuItem offered(RSPhysicalPanel panel, JMenuItem out, JMenuItem in) throws Exception
	{
		JMenuItem[] offered = new JMenuItem[1];
		SwingUtilities.invokeAndWait(() -> {
			// A right click is built by hand (BUTTON3, popup trigger true, at 5,5) and handed
			// straight to the panel's tree click handler, so no real mouse or window focus is
			// needed.
			panel.m_jtreePhysicalMouseClicked(new MouseEvent(panel.m_jtreePhysical, MouseEvent.MOUSE_CLICKED, 0,
				InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
			// Whichever of the two items is on screen after the click is the one the menu offered.
			offered[0] = out.isShowing() ? out : in;
			// The popup holding the item is hidden so that it does not stay open into the next
			// right click.
			offered[0].getParent().setVisible(false);
		});
		return offered[0];
	}
}
