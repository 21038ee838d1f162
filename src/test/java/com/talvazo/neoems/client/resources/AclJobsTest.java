/*
 * Drives the ACL panels and the client ACL interface against the server started by StandIn, and
 * checks each change in two places: the client's ACLCltCache and the server bean read directly.
 * The NE and its cache are set up once for all tests, and each test works on its own ACL names.
 * Panels are searched by component type for their tables and text fields, a row or field is set,
 * and the panel's job is run; every panel opened is freed with cleanup() in finally. Where a
 * result arrives later, the tests poll for up to five seconds before asserting.
 */
package com.talvazo.neoems.client.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvazo.neoems.StandIn;
import com.talvazo.neoems.client.cache.ACLCltCache;
import com.talvazo.neoems.client.cache.NECltCache;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.StatusData;
import com.talvazo.neoems.neconfig.fcaps.interfaces.ACLManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.InterfaceConfigIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.ACL;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLPort;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLRule;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLRuleData;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLService;
import com.talvazo.neoems.neconfig.fcaps.modata.InterfaceConfigData;
import com.talvazo.neoems.shared.OperationFailedException;

import java.awt.Component;
import java.awt.Container;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The ACL jobs of ACLManagerPanel's panels, against the stand-in server. */
class AclJobsTest
{
	/**
	 * NE name; panels take it as "NE:acl", with the ACL name after the colon.
	 */
	private static final String NE = "aapAclNE";
	/**
	 * Read directly rather than through the client, so asserts can tell what reached the server.
	 */
	private static ACLManagementIntf s_server;
	/**
	 * Client cache of this NE's ACLs, which the panels and asserts read.
	 */
	private static ACLCltCache s_cache;

	/**
	 * Ignores every callback; used where a test does not check statuses or command state.
	 */
	private static final AclEventListener LISTENER = new AclEventListener() {
		public void enableCommandBase() {}
		public void disableCommandBase() {}
		public void addStatusMessage(StatusData status) {}
		public void updateStatusMessage(String key, int status, String message) {}
		public void setMessage(String message) {}
	};

	@BeforeAll
	static void addNE() throws Exception
	{
		// Login comes first; the NE is added under a group that already exists.
		StandIn.login();
		StandIn.addGroup("aapAclZone", "aapAclGroup");
		StandIn.addNE("aapAclGroup", NE, "192.0.2.21");
		s_server = (ACLManagementIntf) StandIn.server().bean(ACLManagementIntf.class);
		s_cache = NECltCache.instance(NE).getACLCache();
		// Fills the cache before the first test reads from it.
		s_cache.getAllACLsfromCache();
	}

	/**
	 * The same path the panels use, through the client processor's NE interface factory, unlike
	 * s_server.
	 */
	private static ACLManagementIntf client() throws Exception
	{
		return RSActions.getClientProcessor().getNEIntfFactory().getACLManagementIntf();
	}

	/**
	 * Depth-first over the component tree; a matching container is still searched inside, and
	 * matches are appended in component order, which the fields.get(0) and get(1) lookups depend
	 * on.
	 */
	private static Vector find(Container container, Class type, Vector found)
	{
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i]))
				found.add(children[i]);
			if (children[i] instanceof Container)
				find((Container) children[i], type, found);
		}
		return found;
	}

	private static String rule(ACL acl, int number)
	{
		// Rules are keyed by Integer rule number; a missing number makes get return null and the
		// field read throw.
		return ((ACLRule) acl.m_aclRules.get(Integer.valueOf(number))).m_rule;
	}

	/** An IP rule of the given ACL on the given source address. */
	private static ACLRuleData ipRule(String acl, String restriction, String srcAddr)
	{
		// With SrcAddr as the only parameter, the rule text reads as "acl <name> <restriction> ip
		// <address>", as the edit-panel asserts expect.
		ACLRuleData data = new ACLRuleData();
		data.m_aclName = acl;
		data.m_restriction = restriction;
		data.m_protocol = "ip";
		data.m_paramList = new Hashtable();
		data.m_paramList.put("SrcAddr", srcAddr);
		return data;
	}

	@Test
	void newRulePanelCreatesTheAclThenAddsRules() throws Exception
	{
		// A new ACL gets rule 1 permitting everything and rule 0, a deny rule.
		assertEquals("success", new AclManagerNewAclPanel(LISTENER, NE + ":web").createACLRuleObject());
		ACL acl = s_cache.getACLfromCache("web");
		assertEquals("acl web permit ip any any any any", rule(acl, 1));
		assertTrue(rule(acl, 0).startsWith("acl web deny"));

		// Creating again on an existing ACL adds a rule instead of failing: three rules in both
		// cache and server.
		assertEquals("success", new AclManagerNewAclPanel(LISTENER, NE + ":web").createACLRuleObject());
		assertEquals(3, s_cache.getACLfromCache("web").m_aclRules.size());
		assertEquals(3, ((ACL) s_server.getAllACLs(NE).get("web")).m_aclRules.size());
	}

	@Test
	void badRulesAreRefused() throws Exception
	{
		// A space in the name is refused with a message rather than an exception.
		assertTrue(new AclManagerNewAclPanel(LISTENER, NE + ":bad name").createACLRuleObject().contains("Invalid ACL Name"));
		// The octet 300 is out of range; the server throws and leaves no ACL "bad" behind.
		ACLRuleData data = ipRule("bad", "permit", "10.0.0.300");
		assertThrows(OperationFailedException.class, () -> client().addACL(NE, data));
		assertFalse(s_server.getAllACLs(NE).containsKey("bad"));
	}

	@Test
	void editPanelMovesAndDeletesRulesKeepingThemNumbered() throws Exception
	{
		// The first add creates "order", so with the deny rule 0 it holds rules 0 to 3.
		for (int i = 1; i <= 3; i++)
			client().addACL(NE, ipRule("order", "deny", "10.0.0." + i));
		AclManagerEditPanel panel = AclManagerEditPanel.instance(s_cache.getACLfromCache("order").m_aclRules, NE + ":order", LISTENER);
		try {
			// The first two text fields in component order take the rule to move and its new
			// number.
			Vector fields = find(panel, JTextField.class, new Vector());
			((JTextField) fields.get(0)).setText("1");
			((JTextField) fields.get(1)).setText("3");
			// Moving rule 1 to 3 turns .1, .2, .3 into .2, .3, .1.
			assertEquals("success", panel.editRuleObject());
			ACL acl = s_cache.getACLfromCache("order");
			assertEquals("acl order deny ip 10.0.0.2", rule(acl, 1));
			assertEquals("acl order deny ip 10.0.0.1", rule(acl, 3));

			JTable table = (JTable) find(panel, JTable.class, new Vector()).get(0);
			// Row 0 shows rule 1 (.2); deleting it leaves .3 at 1 and .1 renumbered to 2, plus
			// rule 0: three entries.
			table.setRowSelectionInterval(0, 0);
			assertEquals("success", panel.deleteACLRule());
			acl = s_cache.getACLfromCache("order");
			assertEquals(3, acl.m_aclRules.size());
			assertEquals("acl order deny ip 10.0.0.3", rule(acl, 1));
			assertEquals(Integer.valueOf(2), ((ACLRule) acl.m_aclRules.get(Integer.valueOf(2))).m_ruleNumber);
			assertEquals("acl order deny ip 10.0.0.1", rule((ACL) s_server.getAllACLs(NE).get("order"), 2));

			// The table is looked up again after the delete before the next row is selected.
			table = (JTable) find(panel, JTable.class, new Vector()).get(0);
			// The rows are now .3, .1 and the deny rule last; deleting that rule is refused with a
			// message.
			table.setRowSelectionInterval(2, 2);
			assertTrue(panel.deleteACLRule().contains("Implicit Deny"));
		} finally {
			panel.cleanup();
		}
	}

	@Test
	void editPanelKeepsItsRulesWhenARuleOfAnotherAclIsDeleted() throws Exception
	{
		// Each ACL gets two deny rules, plus its own deny rule 0.
		String[] names = {"shown", "other"};
		for (int n = 0; n < names.length; n++) {
			for (int i = 1; i <= 2; i++)
				client().addACL(NE, ipRule(names[n], "deny", "10.0.1." + i));
		}
		AclManagerEditPanel panel = AclManagerEditPanel.instance(s_cache.getACLfromCache("shown").m_aclRules, NE + ":shown", LISTENER);
		try {
			JTable table = (JTable) find(panel, JTable.class, new Vector()).get(0);
			// Two user rules plus the deny rule: three rows.
			assertEquals(3, table.getRowCount());
			Hashtable delete = new Hashtable();
			// Deletes rule 1 of "other" through the client, not through this panel.
			delete.put("DELETE", "1");
			client().modifyACL(NE, "other", delete);
			// the renumbering that follows the delete has reached the cache, so the delete has reached the panel
			for (int i = 0; i < 50 && !rule(s_cache.getACLfromCache("other"), 1).endsWith("10.0.1.2"); i++)
				Thread.sleep(100);
			assertEquals("acl other deny ip 10.0.1.2", rule(s_cache.getACLfromCache("other"), 1));
			// The panel for "shown" still has three rows after the change to "other".
			assertEquals(3, table.getRowCount());
		} finally {
			panel.cleanup();
		}
	}

	@Test
	void aclAppliedToAServiceIsDeletedOnlyAfterTheService() throws Exception
	{
		assertEquals("success", new AclManagerNewAclPanel(LISTENER, NE + ":mgmt").createACLRuleObject());
		ACLService service = new ACLService();
		service.m_aclName = "mgmt";
		service.m_serviceName = "TELNET";
		service.m_log = "On";
		client().applyACLService(NE, service);
		assertTrue(s_cache.getACLfromCache("mgmt").m_aclServices.containsKey("TELNET"));
		// While TELNET uses the ACL, deleting it is refused.
		assertThrows(OperationFailedException.class, () -> client().deleteACL(NE, "mgmt"));

		AclServiceViewPanel view = AclServiceViewPanel.instance(s_cache.getACLfromCache("mgmt").m_aclServices, NE + ":mgmt", LISTENER);
		// Null until opened, so finally cleans up only the panels that exist.
		AclManagerEditPanel edit = null;
		try {
			((JTable) find(view, JTable.class, new Vector()).get(0)).setRowSelectionInterval(0, 0);
			// Row 0 of the service view is TELNET, the only service.
			assertEquals("success", view.deleteServiceObject());
			assertTrue(s_cache.getACLfromCache("mgmt").m_aclServices.isEmpty());

			edit = AclManagerEditPanel.instance(s_cache.getACLfromCache("mgmt").m_aclRules, NE + ":mgmt", LISTENER);
			((JTable) find(edit, JTable.class, new Vector()).get(0)).setRowSelectionInterval(0, 0);
			// With the service gone, deleting the one user rule removes the whole ACL from cache
			// and server.
			assertEquals("success", edit.deleteACLRule());
			assertFalse(s_cache.getAllACLsfromCache().containsKey("mgmt"));
			assertFalse(s_server.getAllACLs(NE).containsKey("mgmt"));
		} finally {
			view.cleanup();
			if (edit != null)
				edit.cleanup();
		}
	}

	@Test
	void aPortTakesOneAclAndMustBeOnTheRouter() throws Exception
	{
		assertEquals("success", new AclManagerNewAclPanel(LISTENER, NE + ":edge").createACLRuleObject());
		ACLPort port = new ACLPort();
		port.m_aclName = "edge";
		port.m_port = "et.9.9";
		// et.9.9 is not a port on the router, so the apply is refused.
		assertThrows(OperationFailedException.class, () -> client().applyACLPort(NE, port));
		port.m_port = "et.1.2";
		client().applyACLPort(NE, port);
		assertTrue(s_cache.getACLfromCache("edge").m_aclPorts.containsKey("et.1.2"));
		// A second apply to the same port is refused.
		assertThrows(OperationFailedException.class, () -> client().applyACLPort(NE, port));
		client().deleteACLPort(NE, "edge", "et.1.2");
		assertTrue(((ACL) s_server.getAllACLs(NE).get("edge")).m_aclPorts.isEmpty());
	}

	@Test
	void interfacePanelReportsAnApplyWithNoInterfaceAndFreesTheCommands() throws Exception
	{
		assertEquals("success", new AclManagerNewAclPanel(LISTENER, NE + ":intf").createACLRuleObject());
		final Vector statuses = new Vector();
		// A one-element array, so the anonymous listener can count into it.
		final int[] enabled = new int[1];
		AclEventListener listener = new AclEventListener() {
			public void enableCommandBase() { enabled[0]++; }
			public void disableCommandBase() {}
			public void addStatusMessage(StatusData status) {}
			public void updateStatusMessage(String key, int status, String message) { statuses.add(status + " " + message); }
			public void setMessage(String message) {}
		};
		// the NE has no interfaces, so the panel's list is empty
		AclManagerInterfacePanel panel = new AclManagerInterfacePanel(NE + ":intf", listener);
		// The new panel enables the commands once on its own; wait up to five seconds for that.
		for (int i = 0; i < 50 && enabled[0] < 1; i++)
			Thread.sleep(100);
		// processCreate runs on the event thread, as a button press would.
		javax.swing.SwingUtilities.invokeAndWait(panel::processCreate);
		// The second enable shows the commands are freed after the failed apply.
		for (int i = 0; i < 50 && enabled[0] < 2; i++)
			Thread.sleep(100);
		assertEquals(2, enabled[0]);
		// The second status update carries the failure, as "<status> <message>".
		assertEquals(StatusData.FAILED + " Please select an interface", statuses.get(1));

		// with an interface on the NE, the list offers it and the apply goes through
		InterfaceConfigData data = new InterfaceConfigData();
		data.m_neName = NE;
		data.m_name = "aclIntf";
		data.m_protocol = "ip";
		data.m_targetType = "port";
		data.m_target = "et.1.4";
		data.m_ipAddress.put("10.9.3.1/24", "10.9.3.1/24");
		((InterfaceConfigIntf) StandIn.server().bean(InterfaceConfigIntf.class)).createInterface(data);
		// Waits until the client's interface cache holds aclIntf, so the next panel lists it.
		for (int i = 0; i < 50 && !NECltCache.instance(NE).getInterfaceConfigCache().getAllInterfacesData().containsKey("aclIntf"); i++)
			Thread.sleep(100);
		// Reset so that indices 1 and 2 refer to the second panel's callbacks.
		enabled[0] = 0;
		statuses.clear();
		final AclManagerInterfacePanel withIntf = new AclManagerInterfacePanel(NE + ":intf", listener);
		for (int i = 0; i < 50 && enabled[0] < 1; i++)
			Thread.sleep(100);
		javax.swing.SwingUtilities.invokeAndWait(withIntf::processCreate);
		for (int i = 0; i < 50 && enabled[0] < 2; i++)
			Thread.sleep(100);
		// The same sequence now ends in success, and the ACL records the interface.
		assertEquals(StatusData.SUCCESS + " Interface Created", statuses.get(1));
		assertTrue(s_cache.getACLfromCache("intf").m_aclInterfaces.containsKey("aclIntf"));
	}
}
