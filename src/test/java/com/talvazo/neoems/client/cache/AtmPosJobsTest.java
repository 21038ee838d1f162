/*
 * Drives the ATM and POS jobs of the client caches held by NECltCache, and the Swing panels built
 * on them, against the server that StandIn starts, after one login in @BeforeAll. Tests share NE
 * through s_atm, and share VCG_NE through s_vcgAtm, which vcGroupNE builds on first use and
 * returns to every later caller. Most other tests add an NE of their own, so that the row and list
 * counts they assert are not changed by the others. Panel tests read private widgets through
 * StandIn.field, act on them on the event thread with invokeAndWait, and poll up to 50 times at
 * 100 ms because the panels load asynchronously. Several of them also record any model or item
 * event fired off the event thread and expect none.
 */
package com.talvazo.neoems.client.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvazo.neoems.StandIn;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.neconfig.fcaps.interfaces.ATMManagementIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.InterfaceConfigIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.POSPortIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.ATMCrossConnect;
import com.talvazo.neoems.neconfig.fcaps.modata.ATMCrossConnectKey;
import com.talvazo.neoems.neconfig.fcaps.modata.InterfaceConfigData;
import com.talvazo.neoems.neconfig.fcaps.modata.POSPortData;
import com.talvazo.neoems.neconfig.fcaps.modata.ServiceProfile;
import com.talvazo.neoems.neconfig.fcaps.modata.VCGroup;
import com.talvazo.neoems.neconfig.fcaps.modata.VCGroupKey;
import com.talvazo.neoems.neconfig.fcaps.modata.VirtualChannel;
import com.talvazo.neoems.shared.OperationFailedException;

import com.talvazo.neoems.client.global.StatusPanel;
import com.talvazo.neoems.client.resources.ATMInterfaceConfigurationPanel;
import com.talvazo.neoems.client.resources.AddVCtoVCGroupPanel;
import com.talvazo.neoems.client.resources.ApplyServiceProfilePanel;
import com.talvazo.neoems.client.resources.ShowServicesPanel;
import com.talvazo.neoems.client.resources.ShowVCPanel;
import com.talvazo.neoems.client.resources.ShowCrossConnectsPanel;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The ATM and POS jobs through the client caches that their panels use, against the stand-in server. */
class AtmPosJobsTest
{
	/**
	 * All tests using s_atm add VCs to this one NE, so each picks a VPI and VCI pair the others do
	 * not use (1.40, 2.50, 3.60 to 3.62); a clash would make a createVCL fail.
	 */
	private static final String NE = "aapAtmNE";
	private static ATMCltCache s_atm;

	@BeforeAll
	static void addNE() throws Exception
	{
		// StandIn.login returns at once when a session already exists, so running several test
		// classes in one JVM still logs in only once.
		StandIn.login();
		StandIn.addGroup("aapAtmZone", "aapAtmGroup");
		StandIn.addNE("aapAtmGroup", NE, "192.0.2.22");
		s_atm = NECltCache.instance(NE).getATMCltCache();
		s_atm.getAllVCLs(NE, "");
		s_atm.getAllVPLs(NE, "");
		s_atm.getAllVCGroups(NE);
		s_atm.getAllServices(NE);
		s_atm.getAllCrossConnects(NE);
	}

	/**
	 * Builds an AAL5 VC on NE whose ID is port, VPI and VCI joined by dots, e.g. vc("at.4.1", 1,
	 * 40) gives "at.4.1.1.40", the key getAllVCLs returns it under; callers for another NE
	 * overwrite m_neName afterwards.
	 */
	private static VirtualChannel vc(String port, int vpi, int vci) throws Exception
	{
		VirtualChannel vcl = new VirtualChannel();
		vcl.m_neName = NE;
		vcl.m_portID = port;
		vcl.m_vpi = Integer.valueOf(vpi);
		vcl.m_vci = Integer.valueOf(vci);
		vcl.m_vclID = port + "." + vpi + "." + vci;
		vcl.m_aalType = "AAL5";
		return vcl;
	}

	@Test
	void createdVCsComeBackWithTheirVPL() throws Exception
	{
		s_atm.createVCL(NE, vc("at.4.1", 1, 40));
		VirtualChannel vcl = (VirtualChannel) s_atm.getAllVCLs(NE, "at.4.1").get("at.4.1.1.40");
		// A freshly created VC comes back with admin status 1, and its VPL at.4.1.1 is listed too,
		// though the test created no VPL itself.
		assertEquals(Integer.valueOf(1), vcl.m_adminStatus);
		assertTrue(s_atm.getAllVPLs(NE, "at.4.1").containsKey("at.4.1.1"));
		// Asks the server bean directly, so this checks that the create reached the server and not
		// only the client cache.
		assertTrue(((ATMManagementIntf) StandIn.server().bean(ATMManagementIntf.class)).getAllVCLs(NE, "").containsKey("at.4.1.1.40"));

		// The server refuses, in turn, the same VC again, VCI 31, VPI 256, and a VC on the port
		// so.3.1.
		assertThrows(OperationFailedException.class, () -> s_atm.createVCL(NE, vc("at.4.1", 1, 40)));
		assertThrows(OperationFailedException.class, () -> s_atm.createVCL(NE, vc("at.4.1", 1, 31)));
		assertThrows(OperationFailedException.class, () -> s_atm.createVCL(NE, vc("at.4.1", 256, 40)));
		assertThrows(OperationFailedException.class, () -> s_atm.createVCL(NE, vc("so.3.1", 1, 41)));
	}

	@Test
	void vcGroupTakesVCsOfItsSlotAndAServiceProfileReachesThem() throws Exception
	{
		s_atm.createVCL(NE, vc("at.4.2", 2, 50));
		VCGroup group = new VCGroup();
		group.m_neName = NE;
		group.m_slotNumber = Integer.valueOf(4);
		group.m_groupName = "grp1";
		s_atm.createVCGroup(NE, group);
		// The same group object is reused with slot 1 and a new name; the server refuses it, while
		// the slot 4 group above is accepted.
		group.m_slotNumber = Integer.valueOf(1);
		group.m_groupName = "grp2";
		assertThrows(OperationFailedException.class, () -> s_atm.createVCGroup(NE, group));

		VCGroup grp1 = (VCGroup) s_atm.getAllVCGroups(NE).get(new VCGroupKey("grp1"));
		// Puts the VC into grp1 at priority high; the group's m_vcsList maps that priority to the
		// VC ID.
		s_atm.addVCToVCGroup(NE, grp1, "at.4.2.2.50", "high");
		assertEquals("at.4.2.2.50", ((VCGroup) s_atm.getAllVCGroups(NE).get(new VCGroupKey("grp1"))).m_vcsList.get("high"));
		assertTrue(s_atm.getAllVCLsInVCGroups(NE).contains("at.4.2.2.50"));
		// The VC is already in grp1, so adding it again at another priority is refused.
		assertThrows(OperationFailedException.class, () -> s_atm.addVCToVCGroup(NE, grp1, "at.4.2.2.50", "low"));

		ServiceProfile profile = new ServiceProfile();
		profile.m_srvProfileName = "gold";
		profile.m_srvCategory = "cbr";
		profile.m_srvCatValues.put("pcr", "1000");
		s_atm.defineServiceProfile(NE, profile);
		assertTrue(s_atm.getAllServices(NE).containsKey("gold"));
		// Defining a profile with a name already in use is refused.
		assertThrows(OperationFailedException.class, () -> s_atm.defineServiceProfile(NE, profile));

		// Applying the profile to the group sets it on each VC in it, which the read with the
		// empty port string then shows on at.4.2.2.50.
		s_atm.applyService(NE, "gold", grp1);
		assertEquals("gold", ((VirtualChannel) s_atm.getAllVCLs(NE, "").get("at.4.2.2.50")).m_serviceProfileName);
	}

	/**
	 * A second NE, kept apart from NE so the tests that count its three VCs and two groups are not
	 * thrown off by VCs the NE tests add.
	 */
	private static final String VCG_NE = "aapAtmVcgNE";
	private static ATMCltCache s_vcgAtm;

	/** An NE of its own with the VCs at.4.1.5.80, at.4.1.6.81 and at.4.1.7.82 and the empty VC groups grpA and grpB. */
	private static synchronized ATMCltCache vcGroupNE() throws Exception
	{
		// The method is synchronized and builds the NE only when s_vcgAtm is still null, so every
		// later call returns the same cache without creating VCs or groups again.
		if (s_vcgAtm != null)
			return s_vcgAtm;
		StandIn.addNE("aapAtmGroup", VCG_NE, "192.0.2.123");
		ATMCltCache atm = NECltCache.instance(VCG_NE).getATMCltCache();
		atm.getAllVCLs(VCG_NE, "");
		atm.getAllVCGroups(VCG_NE);
		createVCs(atm, VCG_NE, 5, 80, 3);
		createVCGroups(atm, VCG_NE, "grpA", "grpB");
		// Polls until the cache lists both groups, but goes on after five seconds even if it does
		// not; the callers' own asserts catch a shortfall.
		for (int i = 0; i < 50 && atm.getAllVCGroups(VCG_NE).size() < 2; i++)
			Thread.sleep(100);
		s_vcgAtm = atm;
		return atm;
	}

	/** Creates count VCs on at.4.1 of the NE from vpi.vci up, one more of each a VC. */
	private static void createVCs(ATMCltCache atm, String ne, int vpi, int vci, int count) throws Exception
	{
		for (int i = 0; i < count; i++) {
			// VPI and VCI each rise by one per VC, e.g. createVCs(atm, ne, 5, 80, 3) makes
			// at.4.1.5.80, at.4.1.6.81 and at.4.1.7.82.
			VirtualChannel vcl = vc("at.4.1", vpi + i, vci + i);
			vcl.m_neName = ne;
			atm.createVCL(ne, vcl);
		}
	}

	/** Creates the named empty VC groups of slot 4 of the NE. */
	private static void createVCGroups(ATMCltCache atm, String ne, String... groups) throws Exception
	{
		for (int i = 0; i < groups.length; i++) {
			VCGroup group = new VCGroup();
			group.m_neName = ne;
			group.m_slotNumber = Integer.valueOf(4);
			group.m_groupName = groups[i];
			// Every group goes on slot 4, the slot the VCs on the at.4 ports belong to.
			atm.createVCGroup(ne, group);
		}
	}

	/**
	 * Compares the model objects by identity, so it only sees a reload that puts a new model into
	 * the list; it fails after five seconds without one.
	 */
	private static void waitForModelChange(JList list, ListModel old) throws Exception
	{
		for (int i = 0; i < 50 && list.getModel() == old; i++)
			Thread.sleep(100);
		assertTrue(list.getModel() != old);
	}

	@Test
	void addVCToVCGroupPanelFillsOnTheEventThreadAndKeepsARefusedVCOutOfTheGroup() throws Exception
	{
		ATMCltCache atm = vcGroupNE();
		JLabel status = new JLabel();
		final AddVCtoVCGroupPanel panel = new AddVCtoVCGroupPanel(VCG_NE, "at.4.1", status, new StatusPanel(new JButton()));
		try {
			final JComboBox slots = (JComboBox) StandIn.field(panel, "m_jcmbSlotNumber");
			final JComboBox groups = (JComboBox) StandIn.field(panel, "m_jcmbGroupName");
			final JComboBox priorities = (JComboBox) StandIn.field(panel, "m_jcmbPriority");
			final JList vcs = (JList) StandIn.field(panel, "m_jlstVCs");
			// The panel loads its groups and VCs asynchronously after construction; waits for both
			// groups and all three VCs.
			for (int i = 0; i < 50 && (groups.getItemCount() < 2 || vcs.getModel().getSize() < 3); i++)
				Thread.sleep(100);
			assertEquals(3, vcs.getModel().getSize());

			// a slot change and a refresh fill the combos and lists on the event thread
			final Vector offThread = new Vector();
			// The Vector collects the item of each selection event fired off the event thread; the
			// test expects it to stay empty.
			groups.addItemListener(e -> { if (!SwingUtilities.isEventDispatchThread()) offThread.add(e.getItem()); });
			ListModel old = vcs.getModel();
			// Setting the slot on the event thread starts a reload; waitForModelChange then waits
			// for the VC list to receive its new model.
			SwingUtilities.invokeAndWait(() -> slots.setSelectedItem("4"));
			waitForModelChange(vcs, old);
			old = vcs.getModel();
			// The refresh handler is called directly on the event thread, as a button press would
			// call it.
			SwingUtilities.invokeAndWait(() -> panel.m_jbutRefreshActionPerformed(null));
			waitForModelChange(vcs, old);
			assertEquals(new Vector(), offThread);

			// another user takes priority low of grpA; picked again, grpA still offers it and the server refuses it
			VCGroup grpA = (VCGroup) atm.getAllVCGroups(VCG_NE).get(new VCGroupKey("grpA"));
			((ATMManagementIntf) StandIn.server().bean(ATMManagementIntf.class)).addVCToVCGroup(VCG_NE, grpA, "at.4.1.6.81", "low");
			// The panel follows the server change and drops at.4.1.6.81 from its free VC list,
			// leaving 2 of the 3.
			for (int i = 0; i < 50 && vcs.getModel().getSize() != 2; i++)
				Thread.sleep(100);
			final JButton apply = (JButton) StandIn.field(panel, "m_jbutApply");
			SwingUtilities.invokeAndWait(() -> {
				// Picking grpB and then grpA makes the panel build grpA's priorities again from
				// its own data, which still offers low.
				groups.setSelectedItem("grpB");
				groups.setSelectedItem("grpA");
				priorities.setSelectedItem("low");
				vcs.setSelectedValue("at.4.1.5.80", false);
				// The server refuses the VC because low is taken in grpA; Apply stays disabled
				// until the job ends, so the test polls for it to come back.
				apply.doClick();
			});
			for (int i = 0; i < 50 && !apply.isEnabled(); i++)
				Thread.sleep(100);
			// The trailing space is part of the text the panel sets on failure.
			assertEquals("Process Failed ", status.getText());
			final JList inGroup = (JList) StandIn.field(panel, "m_jlstVCsinVCGroup");
			// Picking grpA again rebuilds its member list, whose entries have the form VC ID,
			// "->", priority.
			SwingUtilities.invokeAndWait(() -> {
				groups.setSelectedItem("grpB");
				groups.setSelectedItem("grpA");
			});
			assertFalse(((javax.swing.DefaultListModel) inGroup.getModel()).contains("at.4.1.5.80->low"));
		} finally {
			// Runs even when an assertion fails, so this panel does not stay among the broker's
			// observers for code 1207 while later tests run.
			ServerBroker.instance().deleteObserver(1207, panel);
		}
	}

	@Test
	void addVCToVCGroupPanelListsNoGroupOnceAReloadFindsNone() throws Exception
	{
		String ne = "aapAtmGoneNE";
		// This NE gets one group and no VCs, and is removed and added again below under the same
		// name and address.
		StandIn.addNE("aapAtmGroup", ne, "192.0.2.126");
		createVCGroups(NECltCache.instance(ne).getATMCltCache(), ne, "grpGone");
		final AddVCtoVCGroupPanel panel = new AddVCtoVCGroupPanel(ne, "at.4.1", new JLabel(), new StatusPanel(new JButton()));
		try {
			JComboBox groups = (JComboBox) StandIn.field(panel, "m_jcmbGroupName");
			JList vcs = (JList) StandIn.field(panel, "m_jlstVCs");
			for (int i = 0; i < 50 && groups.getItemCount() < 1; i++)
				Thread.sleep(100);
			assertEquals(1, groups.getItemCount());
			// the NE goes and comes back without its groups; a refresh finds none
			ServerBroker.instance().getNEMgmtIntf().removeNE(ne);
			StandIn.addNE("aapAtmGroup", ne, "192.0.2.126");
			ListModel old = vcs.getModel();
			SwingUtilities.invokeAndWait(() -> panel.m_jbutRefreshActionPerformed(null));
			waitForModelChange(vcs, old);
			// After the NE comes back without groups, the refresh leaves the group combo empty
			// rather than keeping grpGone.
			assertEquals(0, groups.getItemCount());
		} finally {
			ServerBroker.instance().deleteObserver(1207, panel);
		}
	}

	@Test
	void addVCToVCGroupPanelKeepsTheSelectedGroupsListsWhenAnotherGroupChanges() throws Exception
	{
		String ne = "aapAtmModNE";
		StandIn.addNE("aapAtmGroup", ne, "192.0.2.127");
		ATMCltCache atm = NECltCache.instance(ne).getATMCltCache();
		atm.getAllVCLs(ne, "");
		// Makes at.4.1.8.90 and at.4.1.9.91.
		createVCs(atm, ne, 8, 90, 2);
		createVCGroups(atm, ne, "grpX", "grpY");
		final AddVCtoVCGroupPanel panel = new AddVCtoVCGroupPanel(ne, "at.4.1", new JLabel(), new StatusPanel(new JButton()));
		try {
			final JComboBox groups = (JComboBox) StandIn.field(panel, "m_jcmbGroupName");
			JComboBox priorities = (JComboBox) StandIn.field(panel, "m_jcmbPriority");
			JList vcs = (JList) StandIn.field(panel, "m_jlstVCs");
			JList inGroup = (JList) StandIn.field(panel, "m_jlstVCsinVCGroup");
			for (int i = 0; i < 50 && (groups.getItemCount() < 2 || vcs.getModel().getSize() < 2); i++)
				Thread.sleep(100);
			// grpX is the group on show when the server change to grpY arrives.
			SwingUtilities.invokeAndWait(() -> groups.setSelectedItem("grpX"));
			// another user puts a VC into grpY at priority low; grpX, shown, still has low free
			ListModel old = vcs.getModel();
			VCGroup grpY = (VCGroup) atm.getAllVCGroups(ne).get(new VCGroupKey("grpY"));
			((ATMManagementIntf) StandIn.server().bean(ATMManagementIntf.class)).addVCToVCGroup(ne, grpY, "at.4.1.8.90", "low");
			waitForModelChange(vcs, old);
			// at.4.1.8.90 is now in grpY, so only at.4.1.9.91 stays free; grpX keeps no members
			// and all 4 of its priorities.
			assertEquals(1, vcs.getModel().getSize());
			assertEquals(0, inGroup.getModel().getSize());
			assertEquals(4, priorities.getItemCount());
		} finally {
			ServerBroker.instance().deleteObserver(1207, panel);
		}
	}

	@Test
	void applyServicePanelFillsItsVCAndVCGroupListsOnTheEventThread() throws Exception
	{
		vcGroupNE();
		JLabel status = new JLabel();
		ApplyServiceProfilePanel panel = new ApplyServiceProfilePanel(VCG_NE, status, new StatusPanel(new JButton()));
		final JList vcs = (JList) StandIn.field(panel, "m_jlstVCs");
		final Vector offThread = new Vector();
		// Records each model set on the VC list off the event thread; the list must be filled only
		// through the event thread.
		vcs.addPropertyChangeListener("model", e -> { if (!SwingUtilities.isEventDispatchThread()) offThread.add(e.getNewValue()); });
		ListModel old = vcs.getModel();
		final JRadioButton vcl = (JRadioButton) StandIn.field(panel, "m_jradVCL");
		// The VCL radio fills the list with the three VCs of VCG_NE; the VC group radio then fills
		// it with grpA and grpB.
		SwingUtilities.invokeAndWait(() -> vcl.doClick());
		waitForModelChange(vcs, old);
		assertEquals(3, vcs.getModel().getSize());
		old = vcs.getModel();
		final JRadioButton vcGroup = (JRadioButton) StandIn.field(panel, "m_jradVCGroup");
		SwingUtilities.invokeAndWait(() -> vcGroup.doClick());
		waitForModelChange(vcs, old);
		assertEquals(2, vcs.getModel().getSize());
		assertEquals(new Vector(), offThread);
	}

	@Test
	void showVCPanelFillsItsTableOnTheEventThreadAndSortsByTheVPIColumn() throws Exception
	{
		vcGroupNE();
		ShowVCPanel panel = new ShowVCPanel(VCG_NE, "at.4.1", new JLabel(), new StatusPanel(new JButton()));
		// table searches the panel's components for its first JTable.
		final JButton query = (JButton) StandIn.field(panel, "m_jbutQuery");
		final JTable table = table(panel);
		final Vector offThread = new Vector();
		table.getModel().addTableModelListener(e -> { if (!SwingUtilities.isEventDispatchThread()) offThread.add(e); });
		SwingUtilities.invokeAndWait(() -> query.doClick());
		// Waits for both the rows and Query enabled again, so the job has ended and the listener
		// has seen all its model events.
		for (int i = 0; i < 50 && !(query.isEnabled() && table.getRowCount() == 3); i++)
			Thread.sleep(100);
		assertEquals(3, table.getRowCount());
		assertEquals(0, offThread.size());
		// First click on the VPI header sorts down (7, 6, 5), the second up; each string joins
		// column 0 of rows 0 to 2.
		String[] expected = {"765", "567"};
		for (int n = 0; n < expected.length; n++) {
			SwingUtilities.invokeAndWait(() -> {
				java.awt.Rectangle vpi = table.getTableHeader().getHeaderRect(0);
				// The click lands 5 pixels inside the header rectangle of column 0, so the
				// header's mouse listener maps it to that column.
				table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED,
					System.currentTimeMillis(), 0, vpi.x + 5, vpi.y + 5, 1, false));
			});
			// The empty invokeAndWait lets any events queued by the sort run before the rows are
			// read.
			SwingUtilities.invokeAndWait(() -> {});
			assertEquals(expected[n], "" + table.getValueAt(0, 0) + table.getValueAt(1, 0) + table.getValueAt(2, 0));
		}
	}

	@Test
	void showVCPanelShowsTheClickedVCAfterAVCIsAddedOnAnotherPort() throws Exception
	{
		String ne = "aapAtmShowVcNE";
		StandIn.addNE("aapAtmGroup", ne, "192.0.2.128");
		ATMCltCache atm = NECltCache.instance(ne).getATMCltCache();
		// Profile silver is applied to both at.4.1 VCs, VPIs 1 and 3, so the clicked row shows it
		// in its service class field.
		atm.defineServiceProfile(ne, profile("silver", "cbr", "2"));
		int[] vpis = {1, 3};
		for (int i = 0; i < vpis.length; i++) {
			VirtualChannel vcl = vc("at.4.1", vpis[i], 40 + i);
			vcl.m_neName = ne;
			atm.createVCL(ne, vcl);
			atm.applyService(ne, "silver", vcl);
		}
		ShowVCPanel panel = new ShowVCPanel(ne, "at.4.1", new JLabel(), new StatusPanel(new JButton()));
		// This panel is registered here and removed in the finally block, so it receives server
		// events on code 1202 only for this test.
		ServerBroker.instance().addObserver(1202, panel);
		try {
			final JButton query = (JButton) StandIn.field(panel, "m_jbutQuery");
			final JTable table = table(panel);
			SwingUtilities.invokeAndWait(() -> query.doClick());
			for (int i = 0; i < 50 && !(query.isEnabled() && table.getRowCount() == 2); i++)
				Thread.sleep(100);
			final int[] redraws = new int[1];
			// Counts model events from here on, so the wait below ends after the panel has reacted
			// to the new VC.
			table.getModel().addTableModelListener(e -> redraws[0]++);
			// a VC on at.4.2 of the same NE, between the two by VPI; the rows, sorted by VPI, stay the two at.4.1 VCs
			VirtualChannel other = vc("at.4.2", 2, 60);
			other.m_neName = ne;
			atm.createVCL(ne, other);
			for (int i = 0; i < 50 && redraws[0] == 0; i++)
				Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> {
				java.awt.Rectangle vpi = table.getTableHeader().getHeaderRect(0);
				table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED,
					System.currentTimeMillis(), 0, vpi.x + 5, vpi.y + 5, 1, false));
			});
			SwingUtilities.invokeAndWait(() -> {
				table.setRowSelectionInterval(1, 1);
				// Calls the table's mouse listeners directly with a click event, after selecting
				// row 1, instead of sending the event through the event queue.
				MouseEvent click = new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 20, 1, false);
				for (MouseListener l : table.getMouseListeners())
					l.mouseClicked(click);
			});
			assertEquals(2, table.getRowCount());
			// Row 1 after the sort is at.4.1.3.41, which carries silver; with two rows still
			// shown, the at.4.2 VC was kept out.
			assertEquals("silver", ((JTextField) StandIn.field(panel, "m_jtxtServiceClass")).getText());
		} finally {
			ServerBroker.instance().deleteObserver(1202, panel);
		}
	}

	@Test
	void crossConnectIsListedByItsVCsAndUsesEachVCOnce() throws Exception
	{
		s_atm.createVCL(NE, vc("at.4.1", 3, 60));
		s_atm.createVCL(NE, vc("at.4.2", 3, 61));
		s_atm.createVCL(NE, vc("at.4.2", 3, 62));
		ATMCrossConnect cc = new ATMCrossConnect();
		// The key of a cross connect is its pair of VC IDs, and the listed connection carries the
		// z-end port, at.4.2, taken from the z-end VC ID.
		cc.m_aEndVCId = "at.4.1.3.60";
		cc.m_zEndVCId = "at.4.2.3.61";
		s_atm.createCrossConnect(NE, cc);
		ATMCrossConnect listed = (ATMCrossConnect) s_atm.getAllCrossConnects(NE).get(new ATMCrossConnectKey("at.4.1.3.60", "at.4.2.3.61"));
		assertEquals("at.4.2", listed.m_zEndPort);
		// The a-end VC records the z-end VC ID in m_crossConnect.
		assertEquals("at.4.2.3.61", ((VirtualChannel) s_atm.getAllVCLs(NE, "").get("at.4.1.3.60")).m_crossConnect);

		// Reuses the a-end VC with a new z-end; the server refuses it, and a reload still holds
		// the one connection.
		cc.m_zEndVCId = "at.4.2.3.62";
		assertThrows(OperationFailedException.class, () -> s_atm.createCrossConnect(NE, cc));
		assertEquals(1, s_atm.reloadAllCrossConnects(NE).size());
	}

	@Test
	void crossConnectsPanelKeepsTheLoadedRowsWhenOneIsAdded() throws Exception
	{
		// an NE of its own, so that the cross connects of the test above stay as it counts them
		String ne = "aapAtmCcNE";
		StandIn.addNE("aapAtmGroup", ne, "192.0.2.122");
		ATMCltCache atm = NECltCache.instance(ne).getATMCltCache();
		atm.getAllCrossConnects(ne);
		// Four VCs with VPI 4 alternate between at.4.1 and at.4.2, giving two a-end and z-end
		// pairs, 70 with 71 and 72 with 73.
		String[][] ends = {{"at.4.1", "70"}, {"at.4.2", "71"}, {"at.4.1", "72"}, {"at.4.2", "73"}};
		for (int i = 0; i < ends.length; i++) {
			VirtualChannel vcl = vc(ends[i][0], 4, Integer.parseInt(ends[i][1]));
			vcl.m_neName = ne;
			atm.createVCL(ne, vcl);
		}
		ATMCrossConnect cc = new ATMCrossConnect();
		cc.m_aEndVCId = "at.4.1.4.70";
		cc.m_zEndVCId = "at.4.2.4.71";
		atm.createCrossConnect(ne, cc);
		// One cross connect exists before the panel opens, so its initial load shows one row.
		int loaded = 1;
		ShowCrossConnectsPanel panel = new ShowCrossConnectsPanel(ne, new JLabel(), new StatusPanel(new JButton()));
		ServerBroker.instance().addObserver(1205, panel);
		try {
			JTable table = table(panel);
			for (int i = 0; i < 50 && table.getRowCount() != loaded; i++)
				Thread.sleep(100);
			assertEquals(loaded, table.getRowCount());

			ATMCrossConnect added = new ATMCrossConnect();
			added.m_aEndVCId = "at.4.1.4.72";
			added.m_zEndVCId = "at.4.2.4.73";
			atm.createCrossConnect(ne, added);
			// The wait ends on any change in the row count; the assert then requires the loaded
			// row kept plus the new one.
			for (int i = 0; i < 50 && table.getRowCount() == loaded; i++)
				Thread.sleep(100);
			assertEquals(loaded + 1, table.getRowCount());
		} finally {
			ServerBroker.instance().deleteObserver(1205, panel);
		}
	}

	/**
	 * Depth first over the component tree; a nested container is searched twice, once to test for
	 * a table and once to return it; null when no JTable is found.
	 */
	private static JTable table(Container panel)
	{
		for (Component c : panel.getComponents()) {
			if (c instanceof JTable)
				return (JTable) c;
			if (c instanceof Container && table((Container) c) != null)
				return table((Container) c);
		}
		return null;
	}

	@Test
	void atmInterfacePanelShowsThePortSettingsBesideTheirLabels() throws Exception
	{
		ATMInterfaceConfigurationPanel panel = new ATMInterfaceConfigurationPanel(NE, "at.4.2", new JLabel(), new StatusPanel(new JButton()));
		JTextField portType = null;
		// The panel loads the port settings asynchronously; polls until the Port Type field is
		// found and has text.
		for (int i = 0; i < 50 && (portType == null || portType.getText().length() == 0); i++) {
			Thread.sleep(100);
			portType = beside(panel, "Port Type");
		}
		assertEquals("OC-12", portType.getText());
		assertEquals("SONET", beside(panel, "Media Type").getText());
		assertEquals("at.4.2", beside(panel, "Port").getText());
	}

	/** The text field laid out right of the label with that text. */
	private static JTextField beside(Container panel, String label)
	{
		for (Component c : panel.getComponents()) {
			if (c instanceof JLabel && ((JLabel) c).getText().equals(label)) {
				GridBagConstraints at = ((GridBagLayout) panel.getLayout()).getConstraints(c);
				for (Component f : panel.getComponents()) {
					GridBagConstraints fat = ((GridBagLayout) panel.getLayout()).getConstraints(f);
					if (f instanceof JTextField && fat.gridy == at.gridy && fat.gridx == at.gridx + 1)
						return (JTextField) f;
				}
			}
			if (c instanceof Container && beside((Container) c, label) != null)
				return beside((Container) c, label);
		}
		return null;
	}

	@Test
	void posPortSettingsAreSetAndPushedToTheCache() throws Exception
	{
		POSPortCltCache pos = NECltCache.instance(NE).getPOSPortCache();
		// The POS port cache of NE lists so.3.1 with framing sdh, and also the ATM port at.4.1.
		POSPortData port = (POSPortData) pos.getAllPOSPortsData().get("so.3.1");
		assertEquals("sdh", port.m_framing);
		assertTrue(pos.getAllPOSPortsData().containsKey("at.4.1"));

		port.m_framing = "sonet";
		port.m_c2 = 22;
		POSPortIntf client = RSActions.getClientProcessor().getNEIntfFactory().getPOSPortIntf();
		POSPortIntf intf = (POSPortIntf) StandIn.server().bean(POSPortIntf.class);
		// Sets the port through the client interface; the change then shows both in the client
		// cache and in the server bean.
		client.setPOS(port);
		assertEquals("sonet", ((POSPortData) pos.getAllPOSPortsData().get("so.3.1")).m_framing);
		assertEquals(22, ((POSPortData) intf.getAllPOSPortsData(NE).get("so.3.1")).m_c2);

		POSPortData atm = (POSPortData) pos.getAllPOSPortsData().get("at.4.1");
		atm.m_c2 = 9;
		client.setPOS(atm);
		// For the ATM port at.4.1 the server keeps C2 at 0 and FCS null, though the client sent C2
		// 9.
		assertEquals(0, ((POSPortData) intf.getAllPOSPortsData(NE).get("at.4.1")).m_c2);
		assertNull(((POSPortData) intf.getAllPOSPortsData(NE).get("at.4.1")).m_fcs);

		port.m_framing = "e1";
		// Framing e1 is refused.
		assertThrows(OperationFailedException.class, () -> client.setPOS(port));
	}

	@Test
	void apsDataAreTheInterfacesOnSonetPorts() throws Exception
	{
		InterfaceConfigIntf interfaces = (InterfaceConfigIntf) StandIn.server().bean(InterfaceConfigIntf.class);
		// One interface on the SONET port so.3.1 and one on the Ethernet port et.1.3; only the
		// first is listed as APS data.
		String[][] specs = {{"apsPos", "so.3.1", "10.9.1.1/30"}, {"apsEth", "et.1.3", "10.9.2.1/24"}};
		for (int i = 0; i < specs.length; i++) {
			InterfaceConfigData data = new InterfaceConfigData();
			data.m_neName = NE;
			data.m_name = specs[i][0];
			data.m_protocol = "ip";
			data.m_targetType = "port";
			data.m_target = specs[i][1];
			data.m_ipAddress.put(specs[i][2], specs[i][2]);
			interfaces.createInterface(data);
		}
		Hashtable aps = NECltCache.instance(NE).getAPSConfigCache().reloadAllAPSData();
		assertTrue(aps.containsKey("apsPos"));
		assertFalse(aps.containsKey("apsEth"));
	}

	/**
	 * Builds a profile with the given name, category and priority, and a PCR of 1000.
	 */
	private static ServiceProfile profile(String name, String category, String priority)
	{
		ServiceProfile profile = new ServiceProfile();
		profile.m_srvProfileName = name;
		profile.m_srvCategory = category;
		profile.m_srvPriority = priority;
		profile.m_srvCatValues.put("pcr", "1000");
		return profile;
	}

	@Test
	void showServicesReopensItsButtonsWhenALoadFailsWithoutAMessage() throws Exception
	{
		final String ne = "aapAtmFailNE";
		StandIn.addNE("aapAtmGroup", ne, "192.0.2.125");
		// Swaps the NE's private ATM cache for one whose service loads throw an
		// OperationFailedException with a null message.
		Field atm = NECltCache.class.getDeclaredField("m_atmCltCache");
		atm.setAccessible(true);
		atm.set(NECltCache.instance(ne), new ATMCltCache(ne) {
			public Hashtable getAllServices(String neName) throws OperationFailedException
			{
				throw new OperationFailedException(null);
			}

			public Hashtable reloadAllServices(String neName) throws OperationFailedException
			{
				throw new OperationFailedException(null);
			}
		});
		JLabel status = new JLabel();
		final ShowServicesPanel panel = new ShowServicesPanel(ne, status, new StatusPanel(new JButton()));
		final JButton query = (JButton) StandIn.field(panel, "m_jbutQuery");
		// Query and Refresh each fail; the test then requires "Process Failed " and Query enabled
		// again after each.
		StandIn.queryAndRefreshFailAndFreeQuery(status, query, () -> panel.m_jbutRefreshActionPerformed(null));
	}

	@Test
	void showServicesSortsByTheServiceNameAndByAnScrThatSomeProfilesLack() throws Exception
	{
		String ne = "aapAtmSortNE";
		StandIn.addNE("aapAtmGroup", ne, "192.0.2.134");
		ATMCltCache atm = NECltCache.instance(ne).getATMCltCache();
		// Three CBR profiles are added out of name order; only ddd, a VBR profile, has an SCR
		// value.
		for (String name : new String[] {"bbb", "aaa", "ccc"})
			atm.defineServiceProfile(ne, profile(name, "cbr", "1"));
		ServiceProfile vbr = profile("ddd", "vbr", "1");
		vbr.m_srvCatValues.put("scr", "500");
		atm.defineServiceProfile(ne, vbr);
		ShowServicesPanel panel = new ShowServicesPanel(ne, new JLabel(), new StatusPanel(new JButton()));
		final JTable table = table(panel);
		final JButton query = (JButton) StandIn.field(panel, "m_jbutQuery");
		SwingUtilities.invokeAndWait(() -> query.doClick());
		for (int i = 0; i < 50 && !(query.isEnabled() && table.getRowCount() == 4); i++)
			Thread.sleep(100);
		assertEquals(4, table.getRowCount());
		// Service Name twice (down, up), then SCR twice: the CBR profiles have no SCR
		int[] columns = {0, 0, 3, 3};
		// Clicks on column 0 sort down and then up; the first click on SCR (column 3) puts the
		// three CBR profiles, which lack it, before ddd in name order, and the second puts ddd
		// first, the others keeping their order.
		String[] expected = {"dddcccbbbaaa", "aaabbbcccddd", "aaabbbcccddd", "dddaaabbbccc"};
		for (int n = 0; n < expected.length; n++) {
			final int col = columns[n];
			SwingUtilities.invokeAndWait(() -> {
				java.awt.Rectangle header = table.getTableHeader().getHeaderRect(col);
				table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED,
					System.currentTimeMillis(), 0, header.x + 5, header.y + 5, 1, false));
			});
			SwingUtilities.invokeAndWait(() -> {});
			assertEquals(expected[n], "" + table.getValueAt(0, 0) + table.getValueAt(1, 0) + table.getValueAt(2, 0) + table.getValueAt(3, 0));
		}
	}

	@Test
	void serviceProfileScreensShowTheProfileOfTheClickedRow() throws Exception
	{
		String ne = "aapAtmSrvNE";
		StandIn.addNE("aapAtmGroup", ne, "192.0.2.124");
		ATMCltCache atm = NECltCache.instance(ne).getATMCltCache();
		atm.defineServiceProfile(ne, profile("cbrA", "cbr", "1"));
		final boolean[] offThread = new boolean[1];
		JLabel status = new JLabel();
		status.addPropertyChangeListener("text", e -> offThread[0] |= !SwingUtilities.isEventDispatchThread());
		ApplyServiceProfilePanel apply = new ApplyServiceProfilePanel(ne, status, new StatusPanel(new JButton()));
		// The apply panel loads its profile combo on its own; waits until the status shows Ready.
		StandIn.waitFor(status, "Ready");
		assertEquals(1, ((JComboBox) StandIn.field(apply, "m_jcmbService")).getItemCount());

		ShowServicesPanel panel = new ShowServicesPanel(ne, new JLabel(), new StatusPanel(new JButton()));
		final JTable table = table(panel);
		// Flags any row event fired off the event thread, as the status listener above flags text
		// changes.
		table.getModel().addTableModelListener(e -> offThread[0] |= !SwingUtilities.isEventDispatchThread());
		final JRadioButton byCategory = (JRadioButton) StandIn.field(panel, "m_jradServiceCategory");
		final JComboBox category = (JComboBox) StandIn.field(panel, "m_jcmbServiceCategory");
		final JButton query = (JButton) StandIn.field(panel, "m_jbutQuery");
		SwingUtilities.invokeAndWait(() -> {
			byCategory.doClick();
			category.setSelectedItem("CBR");
			query.doClick();
		});
		for (int i = 0; i < 50 && table.getRowCount() < 1; i++)
			Thread.sleep(100);
		assertFalse(offThread[0], "the lists are filled on the event thread");
		// Registers the panel only after its first query has filled the table, so server events on
		// code 1204 reach it from here on.
		ServerBroker.instance().addObserver(1204, panel);
		try {
			// a UBR profile is left out of the CBR list; the CBR profile added after it is row 1
			atm.defineServiceProfile(ne, profile("ubrB", "ubr", "7"));
			atm.defineServiceProfile(ne, profile("cbrC", "cbr", "3"));
			for (int i = 0; i < 50 && table.getRowCount() < 2; i++)
				Thread.sleep(100);
			// The CBR query shows only CBR profiles, so cbrC follows cbrA as row 1 and ubrB never
			// appears.
			assertEquals("cbrC", table.getValueAt(1, 0));
			assertFalse(offThread[0], "the added profiles reach the list and the rows on the event thread");
			SwingUtilities.invokeAndWait(() -> {
				table.setRowSelectionInterval(1, 1);
				MouseEvent click = new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 20, 1, false);
				for (MouseListener l : table.getMouseListeners())
					l.mouseClicked(click);
			});
			// The clicked row 1 shows cbrC, whose priority is 3.
			assertEquals("3", ((JTextField) StandIn.field(panel, "m_jtxtPriority")).getText());
		} finally {
			ServerBroker.instance().deleteObserver(1204, panel);
		}
	}
}
