/*
 * Exercises the fault and performance paths end to end: FaultBean on the server simulates port
 * state changes and NE polls, and the results are read back through the client's
 * CachedClientProcessor, the server store and the alarm screens. One zone, group and NE are added
 * once; most tests add their own NEs or ports. Screens are inspected through private fields read
 * with StandIn.field and driven on the Swing event thread with invokeAndWait, with short sleeps
 * for up to ten seconds until updates show. An empty invokeAndWait lets event-thread work already
 * queued run before a table is checked.
 */
package com.talvazo.neoems.client.resources;

import static com.talvazo.neoems.StandIn.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvazo.neoems.StandIn;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.client.global.CachedClientProcessor;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.events.AlarmData;
import com.talvazo.neoems.events.AlarmKey;
import com.talvazo.neoems.events.EMSAlarmData;
import com.talvazo.neoems.events.EMSAlarmKey;
import com.talvazo.neoems.events.EventData;
import com.talvazo.neoems.events.EventKey;
import com.talvazo.neoems.events.PMKey;
import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.mo.basemo.SNMPData;
import com.talvazo.neoems.nbinterfaces.FaultMgmtIntf;
import com.talvazo.neoems.neconfig.common.RSEMSOperationsMgmtIntf;
import com.talvazo.neoems.neconfig.common.RSNEMgmtIntf;
import com.talvazo.neoems.neconfig.util.EMSTrapData;
import com.talvazo.neoems.neconfig.util.EMSTrapsHolder;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.ScheduleData;
import com.talvazo.util.ScheduleInfo;
import com.talvazo.util.ScheduleKey;

import emsserver.FaultBean;
import emsserver.Store;

import javax.ejb.EJBException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The fault and performance jobs: alarms (acknowledge, clear, counts), EMS alarms, events and the
 * histories, the trap settings, PM schedules and their data, against the stand-in's simulated routers.
 */
class FaultJobsTest
{
	/**
	 * Shared names; the histories test finds the same alarm under each of them.
	 */
	private static final String ZONE = "fltZone", GROUP = "fltGroup", NE = "fltNE";
	/**
	 * The client processor, cast so the tests can read its cached alarms, events, NEs and PM keys.
	 */
	private static CachedClientProcessor s_cache;
	/**
	 * Server-side bean the tests call to change port states and poll NEs.
	 */
	private static FaultBean s_fault;

	@BeforeAll
	static void addNetwork() throws Exception
	{
		StandIn.login();
		s_cache = (CachedClientProcessor) RSActions.getClientProcessor();
		s_fault = StandIn.server().fault();
		StandIn.addGroup(ZONE, GROUP);
		addNE(NE, "10.104.0.1", "public");
	}

	/** As NePanel adds an NE: SNMP settings with the read community. */
	private static void addNE(String name, String address, String community) throws Exception
	{
		// The read community decides whether the NE answers: "public" does and "wrong" does not,
		// as the dead-NE tests show.
		NEData ne = new NEData();
		ne.m_name = name;
		ne.m_subNetName = GROUP;
		ne.m_protocolAdd = address;
		SNMPData snmp = new SNMPData();
		snmp.m_readCommunity = community;
		snmp.m_receiver = "true";
		ne.setProtocolData(snmp);
		ne.m_userData = new HashMap();
		ServerBroker.instance().getNEMgmtIntf().addNE(name, ne);
	}

	private static RSEMSOperationsMgmtIntf ops() throws Exception
	{
		// Cast for the trap and PM schedule methods.
		return (RSEMSOperationsMgmtIntf) ServerBroker.instance().getEMSOperationsMgmtIntf();
	}

	private static Vector events(String neName, String condType, String aid)
	{
		// A linear scan of every cached event, keeping those that match the NE, condition type and
		// object.
		Vector found = new Vector();
		Vector keys = s_cache.getAllEvents();
		for (int i = 0; i < keys.size(); i++) {
			EventData event = s_cache.getEventData((EventKey) keys.get(i));
			if (neName.equals(event.m_tid) && condType.equals(event.m_condType) && aid.equals(event.m_aid))
				found.add(event);
		}
		return found;
	}

	@Test
	void portDownAlarmIsCountedAcknowledgedClearedAndClearedByLinkUp() throws Exception
	{
		AlarmKey key = new AlarmKey(NE, "et.1.1", "Communication", "linkDown");
		// Taking the port down raises a linkDown alarm keyed by NE, port, "Communication" and
		// "linkDown".
		s_fault.portStateChanged(NE, "et.1.1", false);
		AlarmData alarm = s_cache.getAlarmData(key);
		assertEquals("MJ", alarm.m_almCode);
		assertEquals("MJ", s_cache.getWorstAlarmStateForMO(NE));
		// The worst state rolls up from the NE to its zone.
		assertEquals("MJ", s_cache.getWorstAlarmStateForMO(ZONE));

		// AlarmPanel.AcknowledgeSelectedAlarms: once only
		ServerBroker.instance().getFaultMgmtIntf(NE).setAcknowledger(key, "admin", ZONE, GROUP);
		assertEquals("admin", s_cache.getAlarmData(key).m_acknowledger);
		// A second acknowledge, even by another user, is refused.
		assertThrows(OperationFailedException.class,
			() -> ServerBroker.instance().getFaultMgmtIntf(NE).setAcknowledger(key, "other", ZONE, GROUP));

		// AlarmPanel.clearAlarms sends copies of the selected alarms
		AlarmData clear = new AlarmData();
		clear.m_tid = NE;
		clear.m_aid = "et.1.1";
		clear.m_almType = "Communication";
		clear.m_condType = "linkDown";
		// Only the key fields and m_cleared are set; the clear matches the alarm by those fields.
		clear.m_cleared = true;
		Vector alarms = new Vector();
		alarms.add(clear);
		RSActions.getClientProcessor().getFaultMgmtIntf().clearAlarms(alarms);
		assertNull(s_cache.getAlarmData(key));
		assertFalse(StandIn.server().store().m_alarms.containsKey(key));
		// With no alarm left, the worst state for the NE is "CL".
		assertEquals("CL", s_cache.getWorstAlarmStateForMO(NE));

		// the port goes down again: a new alarm, which the router's linkUp clears
		s_fault.portStateChanged(NE, "et.1.1", false);
		assertNotNull(s_cache.getAlarmData(key));
		s_fault.portStateChanged(NE, "et.1.1", true);
		assertNull(s_cache.getAlarmData(key));
		// Two events, one for each time the port went down.
		assertEquals(2, events(NE, "linkDown", "et.1.1").size());
	}

	@Test
	void anNEThatDoesNotAnswerHasADeadNEAlarmUntilItAnswers() throws Exception
	{
		addNE("fltDead", "10.104.0.2", "wrong");
		// Stays null if no EMS alarm names fltDead, and the next line then fails.
		EMSAlarmKey key = null;
		Vector keys = s_cache.getAllEMSAlarms();
		for (int i = 0; i < keys.size(); i++) {
			if ("fltDead".equals(s_cache.getEMSAlarmData((EMSAlarmKey) keys.get(i)).m_entity))
				key = (EMSAlarmKey) keys.get(i);
		}
		// The comm status is 0 while the NE does not answer and becomes 1 after the poll below.
		assertEquals(7, s_cache.getEMSAlarmData(key).m_condition.intValue());
		assertEquals(0, s_cache.getNEData("fltDead").m_commStatus);
		ServerBroker.instance().getEMSAlarmIntf().setAcknowledger(key, "admin", GROUP);
		assertEquals("admin", s_cache.getEMSAlarmData(key).m_acknowledger);

		// NePanel.modifyNe with the right community; the next poll finds the NE answering
		NEData ne = s_cache.getNEData("fltDead");
		((SNMPData) ne.getProtocolData(3)).m_readCommunity = "public";
		((RSNEMgmtIntf) ServerBroker.instance().getNEMgmtIntf()).setNeAttributes(ne);
		// The poll after the community change finds the NE answering and clears its EMS alarm.
		s_fault.pollNEs();
		assertNull(s_cache.getEMSAlarmData(key));
		assertEquals(1, s_cache.getNEData("fltDead").m_commStatus);
		Vector history = ServerBroker.instance().getEMSOperationsMgmtIntf().getEMSAlarmsHistory();
		EMSAlarmData last = (EMSAlarmData) history.lastElement();
		assertEquals("fltDead", last.m_entity);
		// The cleared alarm is the last history entry and carries its cleared time.
		assertNotNull(last.m_clearedDateAndTime);
	}

	@Test
	void emsAlarmHistoryFilterShowsOnlyTheChosenEntityAndSeverity() throws Exception
	{
		addNE("fltDead2", "10.104.0.3", "wrong");
		addNE("fltDead3", "10.104.0.4", "wrong");
		Thread.sleep(20);
		EMSAlarmHistoryPanel panel = EMSAlarmHistoryPanel.instance();
		javax.swing.JList entities = (javax.swing.JList) field(panel, "m_jlistEntity");
		javax.swing.JList severities = (javax.swing.JList) field(panel, "m_jlistSev");
		javax.swing.JButton filter = (javax.swing.JButton) field(panel, "m_jbutFilter");
		javax.swing.JTable table = (javax.swing.JTable) field(panel, "m_jtblemsalarmsTable");
		// Up to ten seconds for fltDead2 to appear in the entity list.
		for (int i = 0; i < 200 && !((javax.swing.DefaultListModel) entities.getModel()).contains("fltDead2"); i++)
			Thread.sleep(50);
		javax.swing.SwingUtilities.invokeAndWait(() -> {
			entities.setSelectedValue("fltDead2", false);
			severities.setSelectedValue("CR", false);
			filter.doClick();
		});
		// Every row must be fltDead2 (column 2) and CR (column 4), and an empty table does not
		// count.
		java.util.function.BooleanSupplier onlyChosen = () -> {
			for (int i = 0; i < table.getRowCount(); i++) {
				if (!"fltDead2".equals(table.getValueAt(i, 2)) || !"CR".equals(table.getValueAt(i, 4)))
					return false;
			}
			return table.getRowCount() > 0;
		};
		for (int i = 0; i < 200 && !onlyChosen.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue(onlyChosen.getAsBoolean());
	}

	@Test
	void alarmFilterShowsOnlyMatchingAlarmsAndKeepsTheRestForClearFilters() throws Exception
	{
		addNE("fltFilter", "10.104.0.5", "public");
		s_fault.portStateChanged("fltFilter", "et.2.1", false);
		// Level 4 goes with an NE name, as in the histories test: 1 network, 2 zone, 3 group, 4
		// NE.
		AlarmPanel panel = AlarmPanel.instance(4, "fltFilter");
		javax.swing.JTable table = (javax.swing.JTable) field(panel, "m_jtblalarmsTable");
		for (int i = 0; i < 200 && table.getRowCount() == 0; i++)
			Thread.sleep(50);
		assertEquals(1, table.getRowCount());
		com.klg.jclass.field.JCTextField minutes = (com.klg.jclass.field.JCTextField) field(panel, "m_kltxtMinutes");
		javax.swing.JList severities = (javax.swing.JList) field(panel, "m_jlistAvailSev");
		javax.swing.JButton filter = (javax.swing.JButton) field(panel, "m_jbutFilter");
		javax.swing.JButton clearFilters = (javax.swing.JButton) field(panel, "m_jbutClearFilters");
		javax.swing.JList objectIds = (javax.swing.JList) field(panel, "m_jlistAvailObjectId");
		javax.swing.JButton removeCleared = (javax.swing.JButton) field(panel, "m_jbutRemoveClearedAlarms");
		// a time filter, then a filter by severity only with the time back at zero: no time limit any more
		javax.swing.SwingUtilities.invokeAndWait(() -> {
			minutes.setValue(Short.valueOf((short) 5));
			filter.doClick();
			minutes.setValue(Short.valueOf((short) 0));
			severities.setSelectedValue("MJ", false);
			filter.doClick();
		});
		assertEquals(1, table.getRowCount());
		assertFalse(((javax.swing.Timer) field(panel, "m_timer")).isRunning());

		// a new alarm that fails the filter stays out of the table until the filter is cleared
		javax.swing.SwingUtilities.invokeAndWait(() -> {
			severities.setSelectedValue("CR", false);
			filter.doClick();
		});
		// The MJ alarm fails a CR filter.
		assertEquals(0, table.getRowCount());
		s_fault.portStateChanged("fltFilter", "et.2.2", false);
		// Lets the event thread handle the new alarm before checking that it stays hidden.
		javax.swing.SwingUtilities.invokeAndWait(() -> { });
		assertEquals(0, table.getRowCount());
		// Clearing the filters brings back both the hidden alarm and the new one.
		javax.swing.SwingUtilities.invokeAndWait(clearFilters::doClick);
		assertEquals(2, table.getRowCount());

		// while only et.2.2 is shown, et.2.1 is acknowledged, cleared and removed: et.2.2's row stays as it is
		javax.swing.SwingUtilities.invokeAndWait(() -> {
			objectIds.setSelectedValue("et.2.2", false);
			filter.doClick();
		});
		ServerBroker.instance().getFaultMgmtIntf("fltFilter").setAcknowledger(
			new AlarmKey("fltFilter", "et.2.1", "Communication", "linkDown"), "admin", ZONE, GROUP);
		// Acknowledging et.2.1 while hidden leaves et.2.2 in row 0 (column 3 is the object).
		assertEquals("et.2.2", table.getValueAt(0, 3));
		s_fault.portStateChanged("fltFilter", "et.2.1", true);
		javax.swing.SwingUtilities.invokeAndWait(removeCleared::doClick);
		// et.2.1, cleared by link up, is removed; et.2.2 keeps its MJ severity in column 6.
		assertEquals(1, table.getRowCount());
		assertEquals("et.2.2", table.getValueAt(0, 3));
		assertEquals("MJ", table.getValueAt(0, 6));
		javax.swing.SwingUtilities.invokeAndWait(clearFilters::doClick);
		// Clearing filters afterwards does not bring back the removed et.2.1.
		assertEquals(1, table.getRowCount());
		javax.swing.SwingUtilities.invokeAndWait(panel::closeView);
	}

	@Test
	void anAlarmWithoutOccurredTimeIsFilteredByItsOtherFieldsAndIsOutsideATimeWindow() throws Exception
	{
		addNE("fltNoTime", "10.104.0.7", "public");
		s_fault.portStateChanged("fltNoTime", "et.5.1", false);
		AlarmPanel panel = AlarmPanel.instance(4, "fltNoTime");
		javax.swing.JTable table = (javax.swing.JTable) field(panel, "m_jtblalarmsTable");
		for (int i = 0; i < 200 && table.getRowCount() == 0; i++)
			Thread.sleep(50);
		com.klg.jclass.field.JCTextField minutes = (com.klg.jclass.field.JCTextField) field(panel, "m_kltxtMinutes");
		javax.swing.JList severities = (javax.swing.JList) field(panel, "m_jlistAvailSev");
		javax.swing.JButton filter = (javax.swing.JButton) field(panel, "m_jbutFilter");

		// while a filter by severity is active the server raises an alarm without an occurred time
		javax.swing.SwingUtilities.invokeAndWait(() -> {
			severities.setSelectedValue("MJ", false);
			filter.doClick();
		});
		AlarmKey key = new AlarmKey("fltNoTime", "et.5.1", "Communication", "linkDown");
		AlarmData dated = (AlarmData) StandIn.server().store().m_alarms.get(key);
		// A copy of the dated alarm for port et.5.2, leaving m_occurredDateAndTime unset.
		AlarmData noTime = new AlarmData();
		noTime.m_tid = "fltNoTime";
		noTime.m_aid = "et.5.2";
		noTime.m_location = dated.m_location;
		noTime.m_almType = dated.m_almType;
		noTime.m_condType = dated.m_condType;
		noTime.m_almCode = dated.m_almCode;
		noTime.m_ntfcnCde = dated.m_ntfcnCde;
		noTime.m_srveff = dated.m_srveff;
		noTime.m_tl1Message = dated.m_tl1Message;
		noTime.m_acknowledger = "";
		// Added straight into the server store while the MJ filter is on.
		StandIn.server().store().change(Store.ALARM, Store.ADD, new AlarmKey("fltNoTime", "et.5.2", "Communication", "linkDown"), noTime);
		javax.swing.SwingUtilities.invokeAndWait(() -> { });
		// The alarm with no time passes the severity filter: two rows.
		assertEquals(2, table.getRowCount());

		// a time window leaves it out; the other alarm, updated without its time, leaves at the timer's next tick
		javax.swing.SwingUtilities.invokeAndWait(() -> {
			minutes.setValue(Short.valueOf((short) 5));
			filter.doClick();
		});
		// A five-minute window leaves out the alarm with no time.
		assertEquals(1, table.getRowCount());
		assertEquals("et.5.1", table.getValueAt(0, 3));
		dated.m_occurredDateAndTime = null;
		StandIn.server().store().change(Store.ALARM, Store.MODIFY, key, dated);
		// The timer's first listener is called directly instead of waiting for the next tick.
		java.awt.event.ActionListener tick = ((javax.swing.Timer) field(panel, "m_timer")).getActionListeners()[0];
		javax.swing.SwingUtilities.invokeAndWait(() -> tick.actionPerformed(null));
		// The dated alarm, modified to have no time, drops out at that tick.
		assertEquals(0, table.getRowCount());
		javax.swing.SwingUtilities.invokeAndWait(panel::closeView);
		// Link up clears both alarms raised here.
		s_fault.portStateChanged("fltNoTime", "et.5.1", true);
		s_fault.portStateChanged("fltNoTime", "et.5.2", true);
	}

	@Test
	void acknowledgeSendsTheCheckedAlarmsAndUnchecksTheAcknowledgedOnesOnTheEventThread() throws Exception
	{
		addNE("fltAck", "10.104.0.6", "public");
		s_fault.portStateChanged("fltAck", "et.4.1", false);
		s_fault.portStateChanged("fltAck", "et.4.2", false);
		AlarmPanel panel = AlarmPanel.instance(4, "fltAck");
		javax.swing.JTable table = (javax.swing.JTable) field(panel, "m_jtblalarmsTable");
		for (int i = 0; i < 200 && table.getRowCount() < 2; i++)
			Thread.sleep(50);
		javax.swing.JLabel statusBar = (javax.swing.JLabel) field(panel, "m_jlblStatusBar");
		javax.swing.JButton acknowledge = (javax.swing.JButton) field(panel, "m_jbutAckApply");
		AlarmKey key = new AlarmKey("fltAck", "et.4.1", "Communication", "linkDown");
		AlarmKey acknowledged = new AlarmKey("fltAck", "et.4.2", "Communication", "linkDown");
		// et.4.2 is acknowledged on the server before any box is checked.
		ServerBroker.instance().getFaultMgmtIntf("fltAck").setAcknowledger(acknowledged, "admin", ZONE, GROUP);

		// both boxes are checked, then the server updates et.4.1 with no acknowledger before Acknowledge is pressed
		javax.swing.JCheckBox[] boxes = new javax.swing.JCheckBox[2];
		javax.swing.SwingUtilities.invokeAndWait(() -> {
			for (int row = 0; row < 2; row++) {
				// Column 0 holds each row's check box.
				boxes[row] = (javax.swing.JCheckBox) table.getValueAt(row, 0);
				boxes[row].setSelected(true);
			}
		});
		// Rows may be in either order, so the box is chosen by the object in column 3.
		javax.swing.JCheckBox acknowledgedBox = "et.4.2".equals(table.getValueAt(0, 3)) ? boxes[0] : boxes[1];
		AlarmData alarm = (AlarmData) StandIn.server().store().m_alarms.get(key);
		// The server now sends et.4.1 with no acknowledger while its box is checked.
		alarm.m_acknowledger = null;
		StandIn.server().store().change(Store.ALARM, Store.MODIFY, key, alarm);

		// the already acknowledged alarm's box, the status bar and the status panel change on the event thread only
		Vector offEventThread = new Vector();
		acknowledgedBox.addItemListener(e -> {
			if (!javax.swing.SwingUtilities.isEventDispatchThread())
				offEventThread.add("box");
		});
		statusBar.addPropertyChangeListener("text", e -> {
			if (!javax.swing.SwingUtilities.isEventDispatchThread())
				offEventThread.add("status bar");
		});
		((javax.swing.JTable) field(field(panel, "m_statusPanel"), "m_jtblStatus")).getModel().addTableModelListener(e -> {
			if (!javax.swing.SwingUtilities.isEventDispatchThread())
				offEventThread.add("status panel");
		});
		javax.swing.SwingUtilities.invokeAndWait(acknowledge::doClick);
		// The status bar reads "Ready" once the job is done.
		StandIn.waitFor(statusBar, "Ready");
		assertEquals("Ready", statusBar.getText());
		assertEquals("admin", s_cache.getAlarmData(key).m_acknowledger);
		// The box of the alarm that was already acknowledged is unchecked.
		assertFalse(acknowledgedBox.isSelected());
		assertEquals(new Vector(), offEventThread);
		javax.swing.SwingUtilities.invokeAndWait(panel::closeView);
	}

	@Test
	void alarmHistorySortsUnclearedAlarmsByTheNextKeyAndLetsGoOfAClosedScreen() throws Exception
	{
		StandIn.addGroup("fltSortZone", "fltSortGroup");
		String[] names = {"fltSortA", "fltSortB", "fltSortC"};
		for (int i = 0; i < names.length; i++) {
			NEData ne = new NEData();
			ne.m_name = names[i];
			ne.m_subNetName = "fltSortGroup";
			ne.m_protocolAdd = "10.104.2." + (i + 1);
			SNMPData snmp = new SNMPData();
			snmp.m_readCommunity = "public";
			snmp.m_receiver = "true";
			ne.setProtocolData(snmp);
			ne.m_userData = new HashMap();
			ServerBroker.instance().getNEMgmtIntf().addNE(names[i], ne);
			// Three NEs in a new group, each with an uncleared alarm on et.3.1.
			s_fault.portStateChanged(names[i], "et.3.1", false);
		}
		s_fault.portStateChanged("fltSortA", "et.3.2", false);
		// Down then up on et.3.2 leaves one cleared alarm in the history: four rows.
		s_fault.portStateChanged("fltSortA", "et.3.2", true);
		AlarmHistoryPanel panel = AlarmHistoryPanel.instance(3, "fltSortGroup");
		javax.swing.JTable table = (javax.swing.JTable) field(panel, "m_jtblalarmsTable");
		for (int i = 0; i < 200 && table.getRowCount() < 4; i++)
			Thread.sleep(50);
		assertEquals(4, table.getRowCount());

		// Cleared Date & Time, then Shift+NE Name: the cleared alarm first, the uncleared ones by NE name
		javax.swing.table.JTableHeader header = table.getTableHeader();
		javax.swing.SwingUtilities.invokeAndWait(() -> {
			// Column 8 and then column 1 with Shift, sent only to the panel's HeaderListener.
			for (int col : new int[] {8, 1}) {
				java.awt.Rectangle cell = header.getHeaderRect(col);
				java.awt.event.MouseEvent click = new java.awt.event.MouseEvent(header, java.awt.event.MouseEvent.MOUSE_CLICKED, 0,
					col == 1 ? java.awt.event.InputEvent.SHIFT_DOWN_MASK : 0, cell.x + 2, cell.y + 2, 1, false);
				for (java.awt.event.MouseListener listener : header.getMouseListeners()) {
					if (listener instanceof AlarmHistoryPanel.HeaderListener)
						listener.mouseClicked(click);
				}
			}
		});
		// Row 0 is the cleared et.3.2 (column 2 is the object); the uncleared rows follow as C, B,
		// A by NE name in column 1.
		assertEquals("et.3.2", table.getValueAt(0, 2));
		assertEquals("fltSortC", table.getValueAt(1, 1));
		assertEquals("fltSortB", table.getValueAt(2, 1));
		assertEquals("fltSortA", table.getValueAt(3, 1));

		// closing the screen takes it off the colour observers; a reopened one is on them again
		javax.swing.SwingUtilities.invokeAndWait(panel::closeView);
		// Closing removes the panel from ColorData's objects; a reopened panel is added again.
		assertFalse(com.talvazo.neoems.client.common.ColorData.getObjects().contains(panel));
		AlarmHistoryPanel reopened = AlarmHistoryPanel.instance(3, "fltSortGroup");
		assertTrue(com.talvazo.neoems.client.common.ColorData.getObjects().contains(reopened));
		javax.swing.SwingUtilities.invokeAndWait(reopened::closeView);
	}

	@Test
	void historiesAreFoundByUnitAndDay() throws Exception
	{
		s_fault.portStateChanged(NE, "et.1.2", false);
		FaultMgmtIntf fault = RSActions.getClientProcessor().getFaultMgmtIntf();
		Date today = new Date();
		// One day earlier: 24 * 3600 * 1000 = 86400000 ms.
		Date yesterday = new Date(today.getTime() - 24 * 3600 * 1000L);
		// Each level with its unit name: 1 network, 2 zone, 3 group, 4 NE.
		String[][] units = {{"NETWORK", "1"}, {ZONE, "2"}, {GROUP, "3"}, {NE, "4"}};
		for (int i = 0; i < units.length; i++) {
			Vector alarms = fault.findAlarmsFromHistory(units[i][0], Integer.parseInt(units[i][1]), today, today);
			assertTrue(alarms.stream().anyMatch(a -> "et.1.2".equals(((AlarmData) a).m_aid) && NE.equals(((AlarmData) a).m_tid)));
		}
		assertTrue(fault.findAlarmsFromHistory("otherZone", 2, today, today).isEmpty());
		assertTrue(fault.findAlarmsFromHistory(NE, 4, yesterday, yesterday).isEmpty());
		// Level 5 has no unit, so the search is refused.
		assertThrows(OperationFailedException.class, () -> fault.findAlarmsFromHistory(NE, 5, today, today));

		Vector events = ServerBroker.instance().getFaultMgmtIntf(NE).findEventsFromHistory(NE, 4, today, today);
		assertTrue(events.stream().anyMatch(e -> "NE_ADDED".equals(((EventData) e).m_condType)));
		// The NE's event history holds both its NE_ADDED event and the port event.
		assertTrue(events.stream().anyMatch(e -> "et.1.2".equals(((EventData) e).m_aid)));
		s_fault.portStateChanged(NE, "et.1.2", true);
	}

	@Test
	void trapSettingsDecideTheAlarmsOfTraps() throws Exception
	{
		// Read before any change and written back in finally, whether or not the asserts pass.
		EMSTrapsHolder original = ops().getAllEMSTraps();
		try {
			EMSTrapsHolder traps = ops().getAllEMSTraps();
			EMSTrapData linkDown = (EMSTrapData) traps.getAllEMSTraps().get("linkDown");
			linkDown.getAlarmElementData().m_severity = "CR";
			linkDown.getAlarmElementData().m_alarmType = "Equipment";
			ops().setAllEMSTraps(traps);
			s_fault.portStateChanged(NE, "et.1.3", false);
			// The trap settings give the alarm both its severity and its alarm type, which is part
			// of the key.
			assertEquals("CR", s_cache.getAlarmData(new AlarmKey(NE, "et.1.3", "Equipment", "linkDown")).m_almCode);
			s_fault.portStateChanged(NE, "et.1.3", true);

			linkDown.getAlarmElementData().m_severity = "XX";
			// An unknown severity is refused and not saved.
			assertThrows(EJBException.class, () -> ops().setAllEMSTraps(traps));

			linkDown.getAlarmElementData().m_severity = "CR";
			linkDown.getAlarmElementData().m_isFilter = false;
			ops().setAllEMSTraps(traps);
			s_fault.portStateChanged(NE, "et.1.4", false);
			// With m_isFilter false the trap raises no alarm, yet its event is still recorded.
			assertNull(s_cache.getAlarmData(new AlarmKey(NE, "et.1.4", "Equipment", "linkDown")));
			assertEquals(1, events(NE, "linkDown", "et.1.4").size());
		} finally {
			ops().setAllEMSTraps(original);
		}
	}

	@Test
	void pmScheduleCollectsSamplesUntilDisabledOrDeleted() throws Exception
	{
		ScheduleData data = new ScheduleData();
		data.m_scheduleName = "fltPM";
		data.m_scheduleType = "PM";
		data.m_scheduledBy = "admin";
		data.m_target = NE;
		data.m_firstExecutionAt = new GregorianCalendar();
		data.m_repeats = true;
		data.m_noOfTimesToRepeat = -1;
		// 5 * 60 * 1000 = 300000 ms, five minutes between samples.
		data.m_interval = 5 * 60 * 1000;
		ops().addPMSchedule(NE, new Object[] {"lan1"}, data);
		// The same schedule added again is refused.
		assertThrows(EJBException.class, () -> ops().addPMSchedule(NE, new Object[] {"lan1"}, data));

		ScheduleInfo info = (ScheduleInfo) ops().getAllPMSchedules().stream()
			.filter(s -> "fltPM".equals(((ScheduleInfo) s).m_scheduleName)).findFirst().get();
		// The key is built from the five fields of the schedule info that the server returned.
		ScheduleKey key = new ScheduleKey(info.m_scheduleName, info.m_scheduleType, info.m_scheduledBy,
			info.m_scheduledOnDate, info.m_scheduledAtTime);
		double[] samples = new double[0];
		// Up to five seconds for the first execution, set to now; the five-minute interval keeps a
		// second sample out, so exactly one is expected.
		for (int i = 0; i < 100 && samples.length == 0; i++) {
			Thread.sleep(50);
			samples = ops().getPMData(key, "lan1");
		}
		assertEquals(1, samples.length);
		assertTrue(samples[0] > 0);
		assertTrue(s_cache.getAllPMs().stream().anyMatch(k -> NE.equals(((PMKey) k).getTid())));
		// Builds a line graph from the samples; the test passes if this does not throw.
		new PerfMgrGraph(new double[][] {samples}, "LINE", "history", info.m_interval);

		// Disabling marks the schedule completed or cancelled; after removal its data can no
		// longer be read.
		ops().setPMScheduleStatus(key, false);
		assertTrue(((ScheduleInfo) ops().getAllPMSchedules().stream()
			.filter(s -> "fltPM".equals(((ScheduleInfo) s).m_scheduleName)).findFirst().get()).m_completedOrCancelled);
		ops().removePMSchedule(key);
		assertThrows(EJBException.class, () -> ops().getPMData(key, "lan1"));
	}
}
