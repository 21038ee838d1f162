/*
 * Drives the client's network jobs through both the panels and the server interfaces. The fixture
 * creates one zone, group and pair of NEs, which the tests share. Tests that delete objects add
 * their own NEs or zones for it, and the link test removes its links before it ends. Panel calls
 * run through invokeAndWait, and background results are polled in 50 ms steps for up to five
 * seconds.
 */
package com.talvazo.neoems.client.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.klg.jclass.util.JCIPAddress;
import com.talvazo.neoems.StandIn;
import com.talvazo.neoems.client.global.ClientProcessor;
import com.talvazo.neoems.client.global.RSPropertiesMetalTheme;
import com.talvazo.neoems.client.global.ThemeSettingsPanel;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.mo.basemo.CLIData;
import com.talvazo.neoems.mo.basemo.LinkData;
import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.mo.basemo.SNMPData;
import com.talvazo.neoems.nbinterfaces.PathMgmtIntf;
import com.talvazo.neoems.neconfig.common.LayoutIntf;
import com.talvazo.neoems.neconfig.common.LayoutObjData;
import com.talvazo.neoems.neconfig.common.LayoutObjKey;
import com.talvazo.neoems.neconfig.common.ObjGeometryData;
import com.talvazo.neoems.neconfig.common.ObjGeometryKey;
import com.talvazo.neoems.neconfig.common.RSNEMgmtIntf;
import com.talvazo.neoems.neconfig.topology.AutoDiscoveryIntf;
import com.talvazo.neoems.shared.OperationFailedException;

import java.awt.Color;
import java.awt.Window;
import java.lang.reflect.Field;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBException;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;
import javax.swing.text.Position;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The network jobs on the stand-in: zones, groups and NEs added through their panels and deleted
 * through the delete workers, Modify NE, the link rules, the saved layout of the topology views,
 * auto discovery of the simulated routers and the CLI that CLI Access reaches; and the theme
 * settings of Options > Settings.
 */
class NetworkJobsTest
{
	private static final String ZONE = "netZone", GROUP = "netGroup", NE_A = "netA", NE_Z = "netZ";
	/**
	 * The client cache, set after login, read by the tests to see what the server sent to the
	 * client.
	 */
	private static ClientProcessor s_cache;

	@BeforeAll
	static void addNetwork() throws Exception
	{
		StandIn.login();
		s_cache = RSActions.getClientProcessor();
		// Results are written into this array on the event thread and checked after invokeAndWait
		// returns; addDomain and addSubNet each return "Ready" on success.
		final String[] result = new String[2];
		SwingUtilities.invokeAndWait(() -> {
			DomainPanel zone = DomainPanel.instance();
			zone.m_jtxtDomain.setText(ZONE);
			result[0] = zone.addDomain();
			SubnetPanel group = SubnetPanel.instance();
			// The group panel is set to the new zone before the name is filled in, so the group is
			// created inside that zone.
			group.initialiseView(ZONE);
			group.m_jtxtSubnetName.setText(GROUP);
			result[1] = group.addSubNet();
		});
		assertEquals("Ready", result[0]);
		assertEquals("Ready", result[1]);
		addNE(NE_A, "192.0.2.70");
		addNE(NE_Z, "127.0.0.2");
	}

	/** As NePanel.addNe fills it. */
	private static void addNE(String name, String address) throws Exception
	{
		// Each NE carries both SNMP and CLI protocol data, and the CLI part has an empty user map.
		// The call goes straight to the NE management interface, so a refused NE reaches the
		// caller as an exception, which the duplicate-address check relies on.
		NEData ne = new NEData();
		ne.m_name = name;
		ne.m_subNetName = GROUP;
		ne.m_protocolAdd = address;
		ne.m_type = "RS";
		SNMPData snmp = new SNMPData();
		snmp.m_readCommunity = "public";
		snmp.m_writeCommunity = "private";
		snmp.m_targetTimeout = 1200;
		snmp.m_targetRetries = 3;
		snmp.m_receiver = "true";
		ne.setProtocolData(snmp);
		CLIData cli = new CLIData();
		cli.m_userData = new HashMap();
		ne.setProtocolData(cli);
		ServerBroker.instance().getNEMgmtIntf().addNE(name, ne);
	}

	/**
	 * Each link runs from NE_A to NE_Z inside GROUP, is active and has an empty parameter table.
	 * Only the id and the two ports vary, and those are what the port rules test.
	 */
	private static LinkData link(String id, String aPort, String zPort)
	{
		LinkData link = new LinkData();
		link.m_LinkId = id;
		link.m_LinkType = "Physical";
		link.m_AneName = NE_A;
		link.m_ATP = aPort;
		link.m_ZneName = NE_Z;
		link.m_ZTP = zPort;
		link.m_containerId = GROUP;
		link.m_containerType = "SUBNET";
		link.m_adminState = "ACTIVE";
		link.m_parameterTable = new Hashtable();
		return link;
	}

	@Test
	void addedZoneGroupAndNEsReachTheCacheAndNamesStayUnique() throws Exception
	{
		// addNE sets only the group on NEData, yet the cache reports the zone on both the group
		// and the NE.
		assertEquals(ZONE, s_cache.getSubNetData(GROUP).m_domainName);
		NEData ne = s_cache.getNEData(NE_Z);
		assertEquals(ZONE, ne.m_domainName);
		assertEquals("RS2000", ne.m_model);		// the router at 127.0.0.2 (routers.txt)
		assertEquals("RS8000", s_cache.getNEData(NE_A).m_model);
		assertEquals("0", ne.m_userData.get("OPERATION_STATUS"));
		// The uptime text must read as days followed by hh:mm:ss, such as "3 days 04:05:06".
		assertTrue(((RSNEMgmtIntf) ServerBroker.instance().getNEMgmtIntf()).getNEUPTime(NE_Z).matches("\\d+ days \\d\\d:\\d\\d:\\d\\d"));

		final String[] again = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			// The zone panel is given an NE's name and refuses it, so names are checked across
			// object kinds, not only among zones.
			DomainPanel.instance().m_jtxtDomain.setText(NE_A);
			again[0] = DomainPanel.instance().addDomain();
		});
		assertEquals("This Name is already in use", again[0]);
		// A second NE on the address NE_Z already uses is refused by the server.
		assertThrows(EJBException.class, () -> addNE("netOther", "127.0.0.2"));
	}

	@Test
	void modifyNETakesTheSettingsAndKeepsWhatTheServerDecides() throws Exception
	{
		// The test changes settings the user may edit and also fields the server owns. The server
		// copy takes the timeout and the trap switch but keeps its own model, address and
		// operation status.
		NEData ne = s_cache.getNEData(NE_A);
		((SNMPData) ne.getProtocolData(3)).m_targetTimeout = 2000;
		ne.m_serviceState.m_trapSwitch = 0;
		ne.m_model = "RS2000";
		ne.m_protocolAdd = "192.0.2.99";
		ne.m_userData.put("OPERATION_STATUS", "2");
		((RSNEMgmtIntf) ServerBroker.instance().getNEMgmtIntf()).setNeAttributes(ne);

		// The server's store is read directly, so this check does not depend on the cache. The
		// last assertion then checks that the cache still holds the old address too.
		NEData stored = (NEData) StandIn.server().store().m_nes.get(NE_A);
		assertEquals(2000, ((SNMPData) stored.getProtocolData(3)).m_targetTimeout);
		assertEquals(0, stored.m_serviceState.m_trapSwitch);
		assertEquals("RS8000", stored.m_model);
		assertEquals("192.0.2.70", stored.m_protocolAdd);
		assertEquals("0", stored.m_userData.get("OPERATION_STATUS"));
		assertEquals("192.0.2.70", s_cache.getNEData(NE_A).m_protocolAdd);
	}

	@Test
	void aPortCarriesOneLinkOfAnExistingPort() throws Exception
	{
		PathMgmtIntf path = ServerBroker.instance().getPathMgmtIntf();
		// The rules tested below: a link id is unique, a port of an NE carries one link, and a
		// port must exist on the NE's model.
		path.addLink(link("netL1", "gi.2.1", "gi.2.1"));
		assertThrows(EJBException.class, () -> path.addLink(link("netL1", "gi.2.2", "gi.2.2")));	// same id
		assertThrows(EJBException.class, () -> path.addLink(link("netL2", "gi.2.2", "gi.2.1")));	// Z port in use
		assertThrows(EJBException.class, () -> path.addLink(link("netL2", "so.3.1", "so.3.1")));	// not on an RS2000
		// Editing netL1 moves its Z end to another port, which frees the first port for netL2.
		LinkData edited = link("netL1", "gi.2.1", "gi.2.2");
		edited.m_adminState = "INACTIVE";
		path.editLink(edited);
		path.addLink(link("netL2", "gi.2.2", "gi.2.1"));	// gi.2.1 of Z is free again

		final String[] deleted = new String[2];
		SwingUtilities.invokeAndWait(() -> {
			// construct runs each delete job directly and returns its message. With links on NE_Z
			// and NEs in the group, both deletes are refused with a reason rather than an
			// exception.
			deleted[0] = (String) new DeleteNEWorker(RSActions.getInstance(), NE_Z).construct();
			deleted[1] = (String) new DeleteGroupWorker(RSActions.getInstance(), GROUP).construct();
		});
		assertEquals("Links exist for the NE : " + NE_Z, deleted[0]);
		assertEquals("NEs exist for the Group : " + GROUP, deleted[1]);
		// Both links are removed, so NE_Z ends with no links.
		path.deleteLink(GROUP, "netL1");
		path.deleteLink(GROUP, "netL2");
		assertFalse(s_cache.linkExistsOnNE(NE_Z));
	}

	@Test
	void groupViewLayoutIsSavedOncePerViewAndPositionsPerUser() throws Exception
	{
		LayoutIntf layout = s_cache.getLayoutIntfRef();
		LayoutObjKey key = new LayoutObjKey(GROUP, "GROUP_VIEW");
		// Before anything is saved, the lookup for the group view returns null rather than an
		// empty object.
		assertNull(layout.getLayoutObjectsForKey(key));
		LayoutObjData view = new LayoutObjData();
		view.m_objName = GROUP;
		view.m_objType = "GROUP_VIEW";
		view.m_objParams = new Hashtable();
		view.m_objParams.put("ZOOM_FACTOR", "2.0");
		layout.createLayoutObject(view);
		// A second create for the same name and type is refused, so changes have to go through
		// editLayoutObject.
		assertThrows(EJBException.class, () -> layout.createLayoutObject(view));
		view.m_objParams.put("ZOOM_FACTOR", "0.5");
		layout.editLayoutObject(view);
		assertEquals("0.5", layout.getLayoutObjectsForKey(key).m_objParams.get("ZOOM_FACTOR"));

		ObjGeometryData position = new ObjGeometryData();
		position.m_userName = "admin";
		position.m_objName = NE_A;
		position.m_objType = "NE";
		position.m_containerName = GROUP;
		position.m_containerType = "GROUP";
		position.m_objPosX = 120;
		Vector positions = new Vector();
		positions.add(position);
		layout.createObjectGeometries(positions);
		// Geometries follow the same rule: a repeated create is refused and an update uses
		// editObjectGeometries.
		assertThrows(EJBException.class, () -> layout.createObjectGeometries(positions));
		position.m_objPosX = 300;
		layout.editObjectGeometries(positions);
		// Positions are looked up by user and container. The same container under another user
		// gives an empty list, so each user keeps separate positions.
		ObjGeometryKey mine = new ObjGeometryKey();
		mine.m_userName = "admin";
		mine.m_containerName = GROUP;
		mine.m_containerType = "GROUP";
		assertEquals(300.0, ((ObjGeometryData) layout.getObjectGeometries(mine).get(0)).m_objPosX);
		mine.m_userName = "someoneElse";
		assertTrue(layout.getObjectGeometries(mine).isEmpty());
	}

	@Test
	void discoveryFindsTheListedRoutersOfTheRange() throws Exception
	{
		AutoDiscoveryIntf discovery = s_cache.getNEIntfFactory().getAutoDiscoveryIntf();
		// A range is refused when its start is past its end, when an octet is over 255, or when
		// the same range was already added.
		assertThrows(OperationFailedException.class, () -> discovery.addDiscoveryInterface("127.0.0.9", "127.0.0.1"));
		assertThrows(OperationFailedException.class, () -> discovery.addDiscoveryInterface("127.0.0.1", "127.0.300.9"));
		discovery.addDiscoveryInterface("127.0.0.1", "127.0.0.9");
		assertThrows(OperationFailedException.class, () -> discovery.addDiscoveryInterface("127.0.0.1", "127.0.0.9"));

		final AutoDiscoveryPanel[] panel = new AutoDiscoveryPanel[1];
		final String[] started = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			panel[0] = AutoDiscoveryPanel.instance(GROUP);
			panel[0].loadAllInterfaces();
			started[0] = panel[0].startDiscovery();
		});
		assertEquals("Discovery is in progress", started[0]);
		// The entry shows the covering /28 network, sixteen addresses, followed by the range as it
		// was added.
		assertEquals("127.0.0.0/28 Range 127.0.0.1-127.0.0.9", panel[0].getSelectedInterface());
		// Discovery runs in the background, and the loop waits up to five seconds for a first
		// result. The map then holds exactly one answering address, with community public.
		for (int i = 0; i < 100 && panel[0].getDiscovery().isEmpty(); i++)
			Thread.sleep(50);
		HashMap found = new HashMap();
		found.put("127.0.0.2", "public");
		assertEquals(found, panel[0].getDiscovery());
		SwingUtilities.invokeAndWait(() -> panel[0].processCleanUp());
	}

	@Test
	void startWithAnEmptyTimeoutFailsAndLeavesStartEnabled() throws Exception
	{
		AutoDiscoveryIntf discovery = s_cache.getNEIntfFactory().getAutoDiscoveryIntf();
		// This test uses its own range, removed in the finally block, so it stays apart from the
		// range the discovery test adds.
		discovery.addDiscoveryInterface("127.0.0.51", "127.0.0.59");
		final AutoDiscoveryPanel[] panel = new AutoDiscoveryPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			panel[0] = AutoDiscoveryPanel.instance(GROUP);
			panel[0].loadAllInterfaces();
		});
		// The start button and the timeout field are private, so they are reached by reflection.
		Field startField = AutoDiscoveryPanel.class.getDeclaredField("m_jbtnStart");
		Field timeoutField = AutoDiscoveryPanel.class.getDeclaredField("m_jtxtTimeout");
		startField.setAccessible(true);
		timeoutField.setAccessible(true);
		JButton start = (JButton) startField.get(panel[0]);
		JTextField timeout = (JTextField) timeoutField.get(panel[0]);
		try {
			SwingUtilities.invokeAndWait(() -> {
				// With an empty timeout, discovery must not run. The loop waits for the button to
				// be enabled again, and the status must then be false.
				timeout.setText("");
				start.doClick();
			});
			final boolean[] enabled = new boolean[1];
			// The button state is read on the event thread every 50 ms, for up to five seconds.
			for (int i = 0; i < 100 && !enabled[0]; i++) {
				Thread.sleep(50);
				SwingUtilities.invokeAndWait(() -> enabled[0] = start.isEnabled());
			}
			assertTrue(enabled[0]);
			assertFalse(panel[0].getDiscoveryStatus());
		} finally {
			discovery.deleteDiscoveryInterface("127.0.0.51", "127.0.0.59");
			SwingUtilities.invokeAndWait(() -> {
				AutoDiscoveryProgressPanel.instance().closeView();
				panel[0].processCleanUp();
			});
		}
	}

	@Test
	void modifyOfARangeThatTheServerRefusesKeepsTheOldRange() throws Exception
	{
		AutoDiscoveryIntf discovery = s_cache.getNEIntfFactory().getAutoDiscoveryIntf();
		discovery.addDiscoveryInterface("127.0.0.41", "127.0.0.49");
		// A Modify panel is filled with an existing range and then given an end before its start.
		// It must return the error, and the old range must still exist for the delete that
		// follows.
		AddInterfacePanel modify = new AddInterfacePanel(null, "Modify");
		SwingUtilities.invokeAndWait(() -> {
			modify.setDefaults("127.0.0.41", "127.0.0.49");
			modify.m_jctxtEndIP.setValue(new JCIPAddress("127.0.0.40"));	// now before the start
		});
		assertEquals("Start IP is greater than End IP", modify.modifyDiscoveryInterface());
		discovery.deleteDiscoveryInterface("127.0.0.41", "127.0.0.49");	// the old range is still there
	}

	@Test
	void zoneGoesOnlyAfterItsGroupsAndAnNEOnlyWithoutLinks() throws Exception
	{
		// This test uses its own NE and zone. netGone has no links, so it is deleted; ZONE still
		// holds GROUP, so it stays; the empty zone is deleted.
		addNE("netGone", "192.0.2.71");
		final String[] deleted = new String[3];
		SwingUtilities.invokeAndWait(() -> {
			DomainPanel.instance().m_jtxtDomain.setText("netEmptyZone");
			DomainPanel.instance().addDomain();
			deleted[0] = (String) new DeleteNEWorker(RSActions.getInstance(), "netGone").construct();
			deleted[1] = (String) new DeleteZoneWorker(RSActions.getInstance(), ZONE).construct();
			deleted[2] = (String) new DeleteZoneWorker(RSActions.getInstance(), "netEmptyZone").construct();
		});
		assertEquals("success", deleted[0]);
		assertNull(s_cache.getNEData("netGone"));
		assertEquals("Groups exist for the Zone : " + ZONE, deleted[1]);
		assertEquals("success", deleted[2]);
		assertFalse(s_cache.getAllDomains().contains("netEmptyZone"));
	}

	@Test
	void deletingTheSelectedNEHandsTheSelectionToItsGroup() throws Exception
	{
		// NMView is created on the event thread first, so its tree exists before the NE is added
		// and shown in it.
		SwingUtilities.invokeAndWait(NMView::instance);
		Field field = NMView.class.getDeclaredField("m_jtreeNM");
		field.setAccessible(true);
		JTree tree = (JTree) field.get(NMView.instance());
		addNE("netDel", "192.0.2.73");
		SwingUtilities.invokeAndWait(() -> {
			// getNextMatch finds the first row from row 0 whose text starts with the name, and
			// that row becomes the selected node.
			tree.setSelectionPath(tree.getNextMatch("netDel", 0, Position.Bias.Forward));
			// The loop below treats the name leaving m_nesInOperation as the end of the delete.
			RSActions.getInstance().m_nesInOperation.add("netDel");	// as RSActions.deleteNE
			new DeleteNEWorker(RSActions.getInstance(), "netDel").start();
		});
		final boolean[] finished = new boolean[1];
		for (int i = 0; i < 100 && !finished[0]; i++) {
			Thread.sleep(50);
			SwingUtilities.invokeAndWait(() -> finished[0] = !RSActions.getInstance().m_nesInOperation.contains("netDel"));
		}
		assertNull(s_cache.getNEData("netDel"));
		// After the delete, the selection moves to the NE's group.
		assertEquals(GROUP, RSActions.getInstance().m_selectionAName);
		SwingUtilities.invokeAndWait(() -> NMView.instance().closeView());
	}

	@Test
	void anAddedNEsRouterAnswersOnItsCliUntilTheNEIsDeleted() throws Exception
	{
		InetAddress address = InetAddress.getByName("127.0.0.15");
		// Port 23 is below 1024, so binding it usually needs root. The test tries to bind it
		// itself first and is skipped by assumeTrue when it cannot.
		boolean bindable = true;
		try (ServerSocket port = new ServerSocket(23, 1, address)) {
		} catch (IOException e) {
			bindable = false;	// not root: the server only says so
		}
		assumeTrue(bindable);
		// Adding the NE makes its address answer on port 23, where the socket connects.
		addNE("netCli", "127.0.0.15");
		try (Socket cli = new Socket(address, 23)) {
			cli.setSoTimeout(5000);
			// One write sends a known command, an unknown command and exit. Exit ends the session,
			// so readAllBytes returns.
			cli.getOutputStream().write("show version\r\nshow vlans\r\nexit\r\n".getBytes());
			String text = new String(cli.getInputStream().readAllBytes());	// to the end: exit closes
			assertTrue(text.startsWith("\r\nWelcome to netCli\r\n"));
			assertTrue(text.contains("netCli> RS8000 Router, Firmware Version"));
			assertTrue(text.contains("netCli> % Unknown command: show vlans"));
		}
		final String[] deleted = new String[1];
		SwingUtilities.invokeAndWait(() -> deleted[0] = (String) new DeleteNEWorker(RSActions.getInstance(), "netCli").construct());
		assertEquals("success", deleted[0]);
		// After the delete nothing listens on that address, so the connection is refused.
		assertThrows(ConnectException.class, () -> new Socket(address, 23).close());
	}

	/** Presses the button of that text in the visible dialog that appears within five seconds. */
	private static boolean pressInDialog(String text) throws Exception
	{
		// Checks every showing dialog on the event thread, every 50 ms for up to five seconds,
		// until press clicks a matching button. Returns false if no such button appears.
		final boolean[] pressed = new boolean[1];
		for (int i = 0; i < 100 && !pressed[0]; i++) {
			Thread.sleep(50);
			SwingUtilities.invokeAndWait(() -> {
				for (Window window : Window.getWindows())
					if (window instanceof JDialog && window.isShowing() && !pressed[0])
						pressed[0] = press(window, text);
			});
		}
		return pressed[0];
	}

	private static boolean press(java.awt.Container container, String text)
	{
		// Searches the component tree depth first; the first button whose text matches exactly is
		// clicked and the search stops.
		for (java.awt.Component child : container.getComponents()) {
			if (child instanceof JButton && text.equals(((JButton) child).getText())) {
				((JButton) child).doClick();
				return true;
			}
			if (child instanceof java.awt.Container && press((java.awt.Container) child, text))
				return true;
		}
		return false;
	}

	@Test
	void settingsKeepACancelledColourAndApplyNothingWithABadFontSize() throws Exception
	{
		RSPropertiesMetalTheme theme = RSPropertiesMetalTheme.getInstance();
		ThemeSettingsPanel settings = ThemeSettingsPanel.instance();
		JButton primary1 = (JButton) StandIn.field(settings, "m_jbutPrimary1");
		JButton apply = (JButton) StandIn.field(settings, "m_jbutApply");
		JTextField controlSize = (JTextField) StandIn.field(settings, "m_jtxtCtrlFontSize");
		JTextField systemSize = (JTextField) StandIn.field(settings, "m_jtxtSysFontSize");
		Color before = theme.getPrimary1();
		java.awt.Font controlFont = theme.getControlTextFont();
		// invokeLater is used because the modal colour chooser would block invokeAndWait until it
		// closes; pressInDialog closes it from the test thread.
		SwingUtilities.invokeLater(primary1::doClick);	// opens the colour chooser
		assertTrue(pressInDialog("Cancel"));
		final Color[] after = new Color[1];
		SwingUtilities.invokeAndWait(() -> after[0] = primary1.getBackground());
		// After Cancel, the swatch button keeps the theme colour it had before.
		assertEquals(before, after[0]);

		SwingUtilities.invokeAndWait(() -> {
			controlSize.setText("20");
			// An empty system font size makes Apply show an error and change no font, not even the
			// valid control size of 20.
			systemSize.setText("");
		});
		SwingUtilities.invokeLater(apply::doClick);
		assertTrue(pressInDialog("OK"));	// the error is shown
		assertEquals(controlFont, theme.getControlTextFont());
		// The fields are set back to the theme's sizes, so the panel's text matches the theme
		// again.
		SwingUtilities.invokeAndWait(() -> {
			controlSize.setText("" + controlFont.getSize());
			systemSize.setText("" + theme.getSystemTextFont().getSize());
		});
	}

	@Test
	void settingsApplyToTheirOwnWindowTooAndKeepTheSwatchColours() throws Exception
	{
		RSPropertiesMetalTheme theme = RSPropertiesMetalTheme.getInstance();
		ThemeSettingsPanel settings = ThemeSettingsPanel.instance();
		JButton apply = (JButton) StandIn.field(settings, "m_jbutApply");
		JTextField controlSize = (JTextField) StandIn.field(settings, "m_jtxtCtrlFontSize");
		JLabel primary1 = (JLabel) StandIn.field(settings, "jLabel1");
		JButton primary1Colour = (JButton) StandIn.field(settings, "m_jbutPrimary1");
		MetalTheme before = MetalLookAndFeel.getCurrentTheme();
		int size = theme.getControlTextFont().getSize();
		Color colour = theme.getPrimary1();
		final int[] shown = new int[1];
		final Color[] kept = new Color[1];
		SwingUtilities.invokeAndWait(() -> {
			// SettingsActionPerformed opens the settings window. After Apply, the label in that
			// window shows the larger font.
			RSActions.getInstance().SettingsActionPerformed(null);
			controlSize.setText("" + (size + 6));
			apply.doClick();
			shown[0] = primary1.getFont().getSize();
			kept[0] = primary1Colour.getBackground();
			controlSize.setText("" + size);
			// The size is set back, the window hidden, and the former Metal theme and look and
			// feel restored, so the UI returns to how it was before the test.
			apply.doClick();
			((JFrame) SwingUtilities.getWindowAncestor(settings)).setVisible(false);
			MetalLookAndFeel.setCurrentTheme(before);
			try {
				UIManager.setLookAndFeel(new MetalLookAndFeel());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertEquals(size + 6, shown[0]);
		assertEquals(colour, kept[0]);	// the swatch still shows the applied colour
	}
}
