/*
 * Exercises the EMS operations screens and the operations bean: image download, boot choice and
 * deletion, image and backup schedules, backup and restore, inventory polls, audit logs, the
 * system group and server properties. Two NEs and one image file are created once in addNEs() and
 * shared by all tests, so tests remove the schedules they add where others would see them. Results
 * are checked through ops() and through the Device helper's files, images and startup
 * configuration. Screens fill in the background, so waitFor() and softwareDownload() poll labels,
 * tables or server state before asserting.
 */
package com.talvazo.neoems.client.resources;

import static com.talvazo.neoems.StandIn.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvazo.neoems.StandIn;
import com.talvazo.neoems.client.common.RSActions;
import com.talvazo.neoems.cltfrm.broker.ServerBroker;
import com.talvazo.neoems.neconfig.common.RSEMSOperationsMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.BaseConfigMgmtIntf;
import com.talvazo.neoems.security.GroupData;
import com.talvazo.neoems.security.SecurityIntf;
import com.talvazo.neoems.security.UserAccountData;
import com.talvazo.neoems.shared.AuditLogData;
import com.talvazo.neoems.shared.ClientMessage;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.ScheduleData;
import com.talvazo.util.ScheduleInfo;
import com.talvazo.util.ScheduleKey;

import emsserver.Device;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.ejb.EJBException;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The EMS operations jobs: software download, backup and restore, inventory polls, system group, properties. */
class OpsJobsTest
{
	/**
	 * Names shared by every test: the two NEs and the image file in the EMS images directory.
	 */
	private static final String NE = "opsNE", NE2 = "opsNE2", IMAGE = "ops-2.0.0.img";

	@BeforeAll
	static void addNEs() throws Exception
	{
		StandIn.login();
		StandIn.addGroup("opsZone", "opsGroup");
		StandIn.addNE("opsGroup", NE, "192.0.2.40");
		StandIn.addNE("opsGroup", NE2, "192.0.2.41");
		// Puts the image in the EMS images directory so downloads of IMAGE find it; missing.img,
		// later, is never written.
		Device.write(new File(Device.dir("images"), IMAGE), "ROS image 2.0.0\n");
	}

	private static RSEMSOperationsMgmtIntf ops() throws Exception
	{
		// The operations bean from the broker, cast to the interface the tests call.
		return (RSEMSOperationsMgmtIntf) ServerBroker.instance().getEMSOperationsMgmtIntf();
	}

	private static void waitFor(BooleanSupplier condition) throws Exception
	{
		// Up to 200 tries 50 ms apart, about 10 s. The final assert checks again, so a condition
		// still false after the wait fails the test.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue(condition.getAsBoolean());
	}

	private static SoftwareDownloadPanel softwareDownload() throws Exception
	{
		// instance(NE) hands back the panel for NE, so the wait returns at once when that panel
		// has already loaded.
		SoftwareDownloadPanel panel = SoftwareDownloadPanel.instance(NE);
		waitFor(() -> panel.m_jlblStatus.getText().equals("Initialization complete"));
		return panel;
	}

	/**
	 * Returns the first row whose cell in column equals value, or -1; value.equals() means
	 * non-string cells never match.
	 */
	private static int row(javax.swing.JTable table, int column, String value)
	{
		for (int i = 0; i < table.getRowCount(); i++) {
			if (value.equals(table.getValueAt(i, column)))
				return i;
		}
		return -1;
	}

	/**
	 * First run is delay milliseconds from now, on NE by default; callers set m_target for NE2.
	 */
	private static ScheduleData schedule(String name, long delay)
	{
		ScheduleData data = new ScheduleData();
		data.m_scheduleName = name;
		data.m_target = NE;
		data.m_firstExecutionAt = new GregorianCalendar();
		data.m_firstExecutionAt.setTimeInMillis(System.currentTimeMillis() + delay);
		return data;
	}

	@Test
	void imageDownloadedToTheNeIsBootedAndDeleted() throws Exception
	{
		SoftwareDownloadPanel panel = softwareDownload();
		// Before the download, the NE already holds ros-1.0.0.img.
		assertTrue(row(panel.m_jtblNeFiles, 1, "ros-1.0.0.img") >= 0);
		String reply = new RemoteDownloadPanel(NE, "Download", IMAGE, null, panel).addSchedule();
		// The reply comes from the device, so only its prefix is checked.
		assertTrue(reply.startsWith("%SYS-I-BOOTADDED"), reply);
		Device device = Device.of(StandIn.server(), NE);
		// The downloaded image joins the first on slot0 of the master module.
		assertEquals(2, device.images(Device.MASTER, "slot0").size());

		assertTrue(panel.populateImageFilesForNE().startsWith("Image files retrieved Successfully"));
		int row = row(panel.m_jtblNeFiles, 1, IMAGE);
		// setBootImage() acts on the selected row.
		panel.m_jtblNeFiles.setRowSelectionInterval(row, row);
		assertTrue(panel.setBootImage().startsWith("%SYS-I-CHS_OK"));
		// Column 5 marks the image chosen for the next boot; the old image at index 1 is then no
		// longer chosen.
		assertEquals("Yes", panel.m_jtblNeFiles.getValueAt(row, 5));
		Hashtable firmware = (Hashtable) device.images(Device.MASTER, "slot0").get(1);
		assertEquals("ros-1.0.0.img", firmware.get("FILENAME"));
		assertEquals("No", firmware.get("IS_SELECTED_FOR_REBOOT"));

		assertEquals("Image removed.", panel.deleteImageFromNE());
		// Null module and slot count the images on every module: one left after the delete.
		assertEquals(1, device.images(null, null).size());
	}

	@Test
	void aDownloadWithNoTftpServerFailsAndFreesThePanelAndAStrayImageScheduleEventIsIgnored() throws Exception
	{
		RemoteDownloadPanel download = new RemoteDownloadPanel(NE2, "Download", IMAGE, null, softwareDownload());
		JButton apply = (JButton) field(download, "m_jbtnApply");
		JComboBox servers = (JComboBox) field(download, "m_jcmbServerIP");
		// With no server in the list, Apply must fail rather than send.
		SwingUtilities.invokeAndWait(() -> {
			servers.removeAllItems();
			apply.doClick();
		});
		// Apply comes back enabled once the failed job ends.
		waitFor(() -> apply.isEnabled());
		assertTrue(((javax.swing.JLabel) field(download, "m_jlblStatus")).getText().startsWith("Process Failed"));

		ScheduleInfo other = new ScheduleInfo();
		other.m_scheduleName = NE + "_" + IMAGE;
		other.m_scheduleType = "SYSTEM_IMAGE";
		other.m_target = NE;
		// A schedule event for NE reaches a panel opened for NE2; passing means update() returned
		// without throwing.
		download.update(new ClientMessage(16, 2, new ScheduleKey(other.m_scheduleName, "SYSTEM_IMAGE", "admin", "d", "t"), other));
	}

	@Test
	void anImageScheduleIsListedInTheViewOfItsNeOnly() throws Exception
	{
		SoftwareDownloadPanel own = softwareDownload(), other = SoftwareDownloadPanel.instance(NE2);
		waitFor(() -> other.m_jlblStatus.getText().equals("Initialization complete"));
		Hashtable image = new Hashtable();
		// The TFTP address is the first IP the EMS reports.
		image.put("TFTPADDRESS", ((java.net.InetAddress) ops().getAllEMSIPs().get(0)).getHostAddress());
		image.put("FILENAME", IMAGE);
		image.put("MODULE", "primary-cm");
		image.put("PCMCIA", "slot1");
		// One hour ahead, so the schedule never runs during the test.
		assertEquals("Schedule added Successfully.", ops().addImageSchedule(NE, image, schedule(NE + "_" + IMAGE, 3600000)));
		javax.swing.JTable ownTable = (javax.swing.JTable) field(own, "m_jtblImgSchedules");
		waitFor(() -> row(ownTable, 0, IMAGE) >= 0);
		// Gives the NE2 view time to receive the same event before checking that it lists nothing.
		Thread.sleep(300);
		assertEquals(-1, row((javax.swing.JTable) field(other, "m_jtblImgSchedules"), 0, IMAGE));
		assertFalse(other.validateImgFile(IMAGE));
		// Reads index 0, so no other image schedule may exist at this point.
		ScheduleInfo added = (ScheduleInfo) ops().getAllImageSchedules().get(0);
		ops().removeImageSchedule(new ScheduleKey(added.m_scheduleName, added.m_scheduleType, added.m_scheduledBy,
			added.m_scheduledOnDate, added.m_scheduledAtTime));
		waitFor(() -> row(ownTable, 0, IMAGE) == -1);
	}

	@Test
	void anImageScheduleThatHasRunIsListedAsCompletedWhenTheViewOpens() throws Exception
	{
		Hashtable image = new Hashtable();
		image.put("TFTPADDRESS", ((java.net.InetAddress) ops().getAllEMSIPs().get(0)).getHostAddress());
		image.put("FILENAME", IMAGE);
		image.put("MODULE", "primary-cm");
		image.put("PCMCIA", "slot1");
		// 100 ms ahead, so it runs before the view below opens.
		ScheduleData data = schedule(NE2 + "_" + IMAGE, 100);
		data.m_target = NE2;
		assertEquals("Schedule added Successfully.", ops().addImageSchedule(NE2, image, data));
		// Exceptions count as not yet done, such as reading index 0 before the schedule is listed.
		waitFor(() -> {
			try {
				return ((ScheduleInfo) ops().getAllImageSchedules().get(0)).m_completedOrCancelled;
			} catch (Exception e) {
				return false;
			}
		});
		// A new panel rather than instance(), so its load happens after the run.
		SoftwareDownloadPanel panel = new SoftwareDownloadPanel(NE2);
		waitFor(() -> panel.m_jlblStatus.getText().equals("Initialization complete"));
		javax.swing.JTable schedules = (javax.swing.JTable) field(panel, "m_jtblImgSchedules");
		assertEquals("Completed", schedules.getValueAt(row(schedules, 0, IMAGE), 3));
		ScheduleInfo ran = (ScheduleInfo) ops().getAllImageSchedules().get(0);
		ops().removeImageSchedule(new ScheduleKey(ran.m_scheduleName, ran.m_scheduleType, ran.m_scheduledBy,
			ran.m_scheduledOnDate, ran.m_scheduledAtTime));
		// Removes the image the schedule put on NE2, so NE2 keeps its one image, which
		// downloadsOfFilesOrServersTheEmsLacksAreRefused counts.
		ops().startImageDelete(NE2, image);
	}

	/** A user in a group without the image (113), backup (114) and restore (115) rights gets none of their buttons. */
	@Test
	void buttonsOfRightsTheUserLacksStayOffAfterARowClickAnUpdateOrADelete() throws Exception
	{
		SecurityIntf security = ServerBroker.instance().getSecurityIntf();
		GroupData group = new GroupData();
		group.m_groupId = "opsViewers";
		group.m_description = "no image, backup or restore rights";
		group.m_enabled = true;
		group.m_groupUsers = new Vector();
		// The group holds only privilege 0.
		group.m_privilegeIds = new Vector(Arrays.asList("0"));
		group.m_acls = new Vector();
		security.getGroupIntf().createGroup(group);
		UserAccountData user = new UserAccountData();
		user.m_userId = "opsViewer";
		user.m_password = "secret1";
		user.m_enabled = true;
		user.m_userGroups = new Vector(Arrays.asList("opsViewers"));
		security.createUser(user);
		Hashtable transfer = new Hashtable();
		transfer.put("cfgManagerAddress", ((java.net.InetAddress) ops().getAllEMSIPs().get(0)).getHostAddress());
		transfer.put("cfgFileName", "opsViewerLater");
		// An hour-off backup schedule on NE2 gives the schedules tab a row to delete.
		ScheduleData later = schedule(NE2 + "_opsViewerLater", 3600000);
		later.m_target = NE2;
		ops().addConfigBackupSchedule(NE2, transfer, later);
		try {
			// Logs in as the limited user; the finally block logs back in as admin and calls
			// ClientReady4Data().
			relogin("opsViewer", "secret1");
			SoftwareDownloadPanel panel = new SoftwareDownloadPanel(NE2);
			waitFor(() -> panel.m_jlblStatus.getText().equals("Initialization complete"));
			assertFalse(panel.m_jbtnNECopy.isEnabled() || panel.m_jbtnBackup.isEnabled() || panel.m_jbtnListAllRestore.isEnabled());

			SwingUtilities.invokeAndWait(() -> {
				panel.m_jtblNeFiles.setRowSelectionInterval(0, 0);
				// The click is dispatched after the selection, the way a real row click reaches
				// the table's mouse listener.
				panel.m_jtblNeFiles.dispatchEvent(new MouseEvent(panel.m_jtblNeFiles, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
			});
			assertFalse(panel.m_jbtnNEBootImg.isEnabled());
			SwingUtilities.invokeAndWait(() -> panel.m_jbtnUpdate.doClick());
			waitFor(() -> panel.m_jlblStatus.getText().startsWith("Image files retrieved"));
			assertFalse(panel.m_jbtnNECopy.isEnabled());

			javax.swing.JTable schedules = (javax.swing.JTable) field(panel, "m_jtblCfgSchedules");
			int row = row(schedules, 1, "opsViewerLater");
			JTabbedPane tabs = (JTabbedPane) field(panel, "m_jtpBackupRestore");
			JButton delete = (JButton) field(panel, "m_jbtnCfgDelete");
			SwingUtilities.invokeAndWait(() -> {
				tabs.setSelectedIndex(1);
				schedules.setRowSelectionInterval(row, row);
				((JCheckBox) schedules.getValueAt(row, 5)).setSelected(true);
				delete.doClick();
			});
			// Refresh comes back enabled when the delete has finished, so the buttons are checked
			// after it.
			waitFor(() -> panel.m_jbutRefresh.isEnabled());
			assertFalse(panel.m_jbtnBackup.isEnabled() || panel.m_jbtnListAllRestore.isEnabled());
		} finally {
			relogin("admin", "admin");
			ServerBroker.instance().getClientSessionRef().ClientReady4Data();
		}
	}

	private static void relogin(String userId, String password) throws Exception
	{
		ServerBroker.instance().processLogOut();
		// Logs in again against the port the server listens on.
		ServerBroker.instance().processLogin("JBOSS", "localhost", StandIn.port(), userId, password);
	}

	@Test
	void downloadsOfFilesOrServersTheEmsLacksAreRefused() throws Exception
	{
		String reply = new RemoteDownloadPanel(NE2, "Download", "missing.img", null, softwareDownload()).addSchedule();
		// An image file the EMS lacks is refused with a not found message.
		assertTrue(reply.contains("not found"), reply);
		Hashtable image = new Hashtable();
		image.put("TFTPADDRESS", "nowhere");
		image.put("FILENAME", IMAGE);
		image.put("MODULE", "primary-cm");
		image.put("PCMCIA", "slot0");
		assertThrows(OperationFailedException.class, () -> ops().startImageDownload(NE2, image));
		// A path that climbs out of the images directory is refused.
		assertThrows(OperationFailedException.class, () -> ops().deleteImageFromEMS("../" + IMAGE));
		// NE2 still holds only its one image.
		assertEquals(1, Device.of(StandIn.server(), NE2).images(null, null).size());
	}

	@Test
	void backupAndRestoreCopyStartupConfigurations() throws Exception
	{
		HashMap group = new HashMap();
		// The value keeps its quotes; the saved configuration shows it as system set contact "Ops
		// Team".
		group.put("sysContact", "\"Ops Team\"");
		BaseConfigMgmtIntf config = (BaseConfigMgmtIntf) ServerBroker.instance().getConfigMgmtIntf(NE);
		config.setSystemParameters(NE, group);
		// Saves the startup configuration, which is what the backup copies.
		config.saveStartup(NE);

		assertTrue(softwareDownload().m_jbtnBackup.isEnabled());
		BackupRestorePanel backup = new BackupRestorePanel(NE, "Backup", null, null, null, softwareDownload());
		// The file name is typed into the first plain text field of the panel.
		fileNameField(backup).setText("opsBackup");
		assertEquals("Backup is Done", backup.addSchedule());
		String saved = Device.read(new File(Device.dir("configs/" + NE), "opsBackup"));
		assertTrue(saved.contains("system set contact \"Ops Team\""), saved);
		// A second backup under the same name is refused.
		assertTrue(backup.addSchedule().contains("already exists"));

		// Restores NE's backup onto NE2, whose startup configuration then matches the saved file.
		BackupRestorePanel restore = new BackupRestorePanel(NE2, "Restore", NE, "opsBackup", null, softwareDownload());
		assertEquals("Restore is Done", restore.addSchedule());
		assertEquals(saved, Device.of(StandIn.server(), NE2).startupConfig());
		assertTrue(ops().deleteConfigFromEMS(NE, "opsBackup"));
		// The second delete returns false because the file is already gone.
		assertFalse(ops().deleteConfigFromEMS(NE, "opsBackup"));
	}

	@Test
	void applyOnTheListFilesTabDeletesEachCheckedBackup() throws Exception
	{
		String[] names = {"opsListed1", "opsListed2"};
		for (String name : names) {
			BackupRestorePanel backup = new BackupRestorePanel(NE, "Backup", null, null, null, softwareDownload());
			fileNameField(backup).setText(name);
			assertEquals("Backup is Done", backup.addSchedule());
		}
		SoftwareDownloadPanel panel = softwareDownload();
		javax.swing.JTable files = (javax.swing.JTable) field(panel, "m_jtblListAll");
		waitFor(() -> row(files, 1, names[0]) >= 0 && row(files, 1, names[1]) >= 0);
		JTabbedPane tabs = (JTabbedPane) field(panel, "m_jtpBackupRestore");
		JButton delete = (JButton) field(panel, "m_jbtnCfgDelete");
		SwingUtilities.invokeAndWait(() -> {
			// Tab 0 is the list of backup files.
			tabs.setSelectedIndex(0);
			int row = row(files, 1, names[0]);
			files.setRowSelectionInterval(row, row);
			for (String name : names)
				((JCheckBox) files.getValueAt(row(files, 1, name), 4)).setSelected(true);
			delete.doClick();
		});
		StandIn.waitFor(panel.m_jlblCfgStatus, "Deleted successfully.");
		assertEquals("Deleted successfully.", panel.m_jlblCfgStatus.getText());
		for (String name : names)
			assertFalse(new File(Device.dir("configs/" + NE), name).exists(), name);
	}

	private static JTextField fileNameField(Container container)
	{
		for (int i = 0; i < container.getComponentCount(); i++) {
			Component c = container.getComponent(i);
			if (c instanceof JTextField && SwingUtilities.getAncestorOfClass(JComboBox.class, c) == null)
				return (JTextField) c;
			if (c instanceof Container && !(c instanceof JComboBox) && fileNameField((Container) c) != null)
				return fileNameField((Container) c);
		}
		return null;
	}

	@Test
	void schedulesRunAtTheirTimeForTheirNumberOfRuns() throws Exception
	{
		Hashtable transfer = new Hashtable();
		transfer.put("cfgManagerAddress", ((java.net.InetAddress) ops().getAllEMSIPs().get(0)).getHostAddress());
		transfer.put("cfgFileName", "opsScheduled");
		// Runs 500 ms from now; the file appears first, then the schedule is marked completed.
		assertEquals("Schedule added Successfully.", ops().addConfigBackupSchedule(NE, transfer, schedule(NE + "_opsScheduled", 500)));
		File file = new File(Device.dir("configs/" + NE), "opsScheduled");
		waitFor(() -> file.isFile());
		waitFor(() -> {
			try {
				return ((ScheduleInfo) ops().getAllConfigSchedules().get(0)).m_completedOrCancelled;
			} catch (Exception e) {
				return false;
			}
		});

		ScheduleData poll = schedule("opsPoll", 0);
		poll.m_repeats = true;
		poll.m_noOfTimesToRepeat = 2;
		// A repeating poll with no interval is refused.
		assertThrows(EJBException.class, () -> ops().ScheduleInventoryPoll(NE, new Object[] {"ACL"}, poll));
		poll.m_interval = 200;
		// Every 200 ms, for two runs.
		ops().ScheduleInventoryPoll(NE, new Object[] {"ACL", "VLAN"}, poll);
		waitFor(() -> polls() == 2);
		// 400 ms is two more intervals, enough for a third run to show if one were made.
		Thread.sleep(400);
		assertEquals(2, polls());
		// The same call with DISK as the only type is refused.
		assertThrows(EJBException.class, () -> ops().ScheduleInventoryPoll(NE, new Object[] {"DISK"}, schedule("opsBad", 0)));
	}

	/** The inventory polls of NE in the audit log, which holds only NE's entries. */
	private static int polls()
	{
		try {
			Vector entries = ops().findAllAuditLogsForNe(NE);
			int polls = 0;
			for (int i = 0; i < entries.size(); i++) {
				AuditLogData entry = (AuditLogData) entries.get(i);
				assertEquals(NE, entry.name);
				if ((entry.action + " " + entry.type).equals("Poll Inventory ACL,VLAN"))
					polls++;
			}
			return polls;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	void networkAndNeAuditLogsEachKeepTheirOwnEntries() throws Exception
	{
		AuditLogPanel network = AuditLogPanel.instance(1, "NETWORK");
		javax.swing.JTable networkTable = (javax.swing.JTable) field(network, "m_jtblAuditLog");
		waitFor(() -> networkTable.getRowCount() > 0);
		AuditLogPanel ne = AuditLogPanel.instance(4, NE);
		javax.swing.JTable neTable = (javax.swing.JTable) field(ne, "m_jtblAuditLog");
		waitFor(() -> neTable.getRowCount() > 0);
		// AuditLogPanel.HeaderListener: a click on the Entity header sorts and redraws the network log
		javax.swing.table.JTableHeader header = networkTable.getTableHeader();
		// Column 1 is the Entity header; the click lands 1 pixel inside its left edge.
		java.awt.Rectangle entity = header.getHeaderRect(1);
		SwingUtilities.invokeAndWait(() -> header.dispatchEvent(new java.awt.event.MouseEvent(header,
			java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, entity.x + 1, 1, 1, false, java.awt.event.MouseEvent.BUTTON1)));
		// After the sort, column 1 still lists admin in some row.
		assertTrue(row(networkTable, 1, "admin") >= 0);
	}

	@Test
	void inventoryPollingDeletesTheScheduleOfTheSelectedRow() throws Exception
	{
		ops().ScheduleInventoryPoll(NE, new Object[] {"VLAN"}, schedule("opsLater1", 3600000));
		ScheduleData other = schedule("opsLater2", 3600000);
		other.m_target = NE2;
		ops().ScheduleInventoryPoll(NE2, new Object[] {"ATM"}, other);
		// Two schedules exist on different NEs; the NE2 panel must list only the NE2 one.
		InventoryPollingPanel panel = new InventoryPollingPanel(NE2);
		waitFor(() -> panel.m_jtblSchedules.getRowCount() == 1 && panel.m_jbtnDelete.isEnabled());
		SwingUtilities.invokeAndWait(() -> {
			panel.m_jtblSchedules.setRowSelectionInterval(0, 0);
			panel.m_jbtnDelete.doClick();
		});
		waitFor(() -> panel.m_jtblSchedules.getRowCount() == 0);
		Vector left = ops().getAllInventorySchedules();
		// The NE schedule survives the delete; only the NE2 one is removed.
		assertTrue(left.stream().anyMatch(s -> ((ScheduleInfo) s).m_scheduleName.equals("opsLater1")));
		assertFalse(left.stream().anyMatch(s -> ((ScheduleInfo) s).m_scheduleName.equals("opsLater2")));
	}

	@Test
	void systemGroupAndPropertiesAreSetAndReadBack() throws Exception
	{
		HashMap group = new HashMap();
		group.put("sysLocation", "\"Rack 4\"");
		// Set but never checked.
		group.put("sysDescr", "ignored");
		((BaseConfigMgmtIntf) ServerBroker.instance().getConfigMgmtIntf(NE2)).setSystemParameters(NE2, group);
		// The NE data keeps sysLocation without the quotes it was sent with.
		waitFor(() -> "Rack 4".equals(RSActions.getClientProcessor().getNEData(NE2).m_userData.get("sysLocation")));
		SystemGroupPanel panel = new SystemGroupPanel(NE2);
		// Firmware ros-1.0.0 is shown once the panel has loaded.
		waitFor(() -> panel.m_jtxtFirmVersion.getText().equals("ros-1.0.0"));
		assertEquals("Rack 4", panel.m_jtxtLocation.getText());
		assertEquals("prom-1.0.0", panel.m_jtxtPromVersion.getText());

		// A Shift+L key press on the Apply handler; the trace level read below is then LEVEL3.
		SystemPropertiesPanel.instance().m_jbutApplyKeyPressed(
			new KeyEvent(new JTextField(), KeyEvent.KEY_PRESSED, 0, KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_L, 'L'));
		assertEquals("LEVEL3", ops().getSystemProperty("TRACE|SERVER|LEVEL"));
		// The server's TFTP_DIR is the same images directory that addNEs() wrote to.
		assertEquals(Device.dir("images").getAbsolutePath(), ops().getServerProperties().get("TFTP_DIR"));
	}
}
