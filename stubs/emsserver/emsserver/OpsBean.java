// Part of the stand-in EMS server (not the real one): the EMS operations: audit logs, server properties, software images, configuration backups, inventory polls.
package emsserver;

import com.talvazo.neoems.nbinterfaces.ConfigMgmtIntf;
import com.talvazo.neoems.neconfig.common.RSEMSOperationsMgmtIntf;
import com.talvazo.neoems.shared.AuditLogData;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.ScheduleData;
import com.talvazo.util.ScheduleInfo;
import com.talvazo.util.ScheduleKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * The EMS operations: audit logs, server properties, software images and their download to NEs,
 * configuration backups and restores, logical inventory polls, and the schedules of these jobs.
 * Files are under the EMS's folder (Device); the NEs' side is their simulated routers (Device).
 */
public class OpsBean extends FaultOps implements RSEMSOperationsMgmtIntf
{
	/** Software download messages: the images of an NE (add), an image deleted, its configuration backups. */
	public static final int IMAGES = 1701, IMAGE_DELETED = 1702, CONFIGS = 1703;
	private static final String[] ENTITIES = {"PHYSICAL", "ATM", "RATELIMIT", "ACL", "VLAN", "MPLS", "INTERFACES", "POS", "SMARTTRUNK", "ALL"};
	private static final String SYSTEM_IMAGE = "SYSTEM_IMAGE", CONFIG_BACKUP = "CONFIG_BACKUP",
		CONFIG_RESTORE = "CONFIG_RESTORE", INVENTORY_POLL = "INVENTORY_POLL";

	private final Store m_store;
	private final Schedules m_schedules;
	private final Hashtable m_properties = new Hashtable();

	/** The server properties start from stubs/emsserver/server.properties and the folders of this machine. */
	public OpsBean(EmsServer server) throws IOException
	{
		super(server);
		m_store = server.store();
		m_schedules = server.schedules();
		Properties defaults = new Properties();
		try (FileInputStream in = new FileInputStream("stubs/emsserver/server.properties")) {
			defaults.load(in);
		}
		m_properties.putAll(defaults);
		InetAddress host;
		try {
			host = InetAddress.getLocalHost();
		} catch (UnknownHostException e) {	// a host name that does not resolve
			host = InetAddress.getLoopbackAddress();
		}
		m_properties.put("EMSSERVER|HOST", host.getHostName());
		m_properties.put("FTP|BASE_DIRECTORY", Device.dir("").getAbsolutePath());
		m_properties.put("TFTP_DIR", Device.dir("images").getAbsolutePath());
	}

	/** The IPv4 addresses of this machine's interfaces that are up. */
	public List getAllEMSIPs() throws RemoteException
	{
		List addresses = new ArrayList();
		try {
			for (Enumeration e = NetworkInterface.getNetworkInterfaces(); e.hasMoreElements();) {
				NetworkInterface ni = (NetworkInterface) e.nextElement();
				for (Enumeration a = ni.getInetAddresses(); ni.isUp() && a.hasMoreElements();) {
					InetAddress address = (InetAddress) a.nextElement();
					if (address instanceof Inet4Address)
						addresses.add(address);
				}
			}
		} catch (SocketException e) {
			throw new EJBException("Addresses of the EMS : " + e.getMessage());
		}
		return addresses;
	}

	private void checkTftpServer(Object address) throws RemoteException, OperationFailedException
	{
		List addresses = getAllEMSIPs();
		for (int i = 0; i < addresses.size(); i++) {
			if (((InetAddress) addresses.get(i)).getHostAddress().equals(address))
				return;
		}
		throw new OperationFailedException("TFTP server " + address + " is not an address of the EMS");
	}

	public String getSystemProperty(String key) throws RemoteException
	{
		return (String) m_properties.get(key);
	}

	/** A row of the file lists: name, date, size; after the NE's name for a configuration. */
	private static Vector row(String neName, File file)
	{
		Vector row = new Vector();
		if (neName != null)
			row.add(neName);
		row.add(file.getName());
		row.add(new SimpleDateFormat("MMM d, yyyy HH:mm:ss").format(new Date(file.lastModified())));
		row.add(Long.valueOf(file.length()));
		return row;
	}

	// images of the EMS and their download to NEs

	/** The images of the EMS, one row each, and last the folder they are in. */
	public Vector getAllImageList() throws RemoteException
	{
		Vector list = new Vector();
		File[] files = Device.files(Device.dir("images"));
		for (int i = 0; i < files.length; i++)
			list.add(row(null, files[i]));
		list.add(":" + Device.dir("images").getAbsolutePath());
		return list;
	}

	public boolean deleteImageFromEMS(String fileName) throws RemoteException, OperationFailedException
	{
		boolean deleted = Device.file("images", fileName).delete();
		if (deleted)
			m_store.audit(null, "EMS", "Delete", "Image " + fileName);
		return deleted;
	}

	/** The NE fetches an image of the EMS (TFTPADDRESS, FILENAME) onto its MODULE and PCMCIA slot. */
	public String startImageDownload(String neName, Hashtable imageData) throws RemoteException, OperationFailedException
	{
		Device device = Device.of(m_server, neName);
		String fileName = (String) imageData.get("FILENAME");
		File image = Device.file("images", fileName);
		checkTftpServer(imageData.get("TFTPADDRESS"));
		if (!image.isFile())
			throw new OperationFailedException("File " + fileName + " not found on the TFTP server");
		String module = Device.module((String) imageData.get("MODULE"));
		String slot = Device.slot((String) imageData.get("PCMCIA"));
		try {
			device.addImage(module, slot, image);
		} catch (IOException e) {
			throw new OperationFailedException("Download of " + fileName + " failed : " + e.getMessage());
		}
		m_store.push(IMAGES, Store.ADD, neName, fileName, device.images(null, null));
		m_store.audit(null, neName, "Download", "Image " + fileName);
		return "%SYS-I-BOOTADDED, " + fileName + " added to " + module + " " + slot;
	}

	public String startImageDelete(String neName, Hashtable imageData) throws RemoteException, OperationFailedException
	{
		String fileName = (String) imageData.get("FILENAME");
		Device.of(m_server, neName).deleteImage(Device.module((String) imageData.get("MODULE")),
			Device.slot((String) imageData.get("PCMCIA")), fileName);
		m_store.push(IMAGE_DELETED, Store.DELETE, neName, fileName, imageData);
		m_store.audit(null, neName, "Delete", "Image " + fileName);
		return "Image removed.";
	}

	public Vector getAllImageSchedules() throws RemoteException
	{
		return m_schedules.list(SYSTEM_IMAGE);
	}

	public String addImageSchedule(final String neName, final Hashtable imageData, ScheduleData scheduleData) throws RemoteException, OperationFailedException
	{
		Device.of(m_server, neName);
		checkTftpServer(imageData.get("TFTPADDRESS"));
		if (!Device.file("images", (String) imageData.get("FILENAME")).isFile())
			throw new OperationFailedException("File " + imageData.get("FILENAME") + " not found on the TFTP server");
		m_schedules.add(SYSTEM_IMAGE, scheduleData, new Object[] {neName, imageData}, new Schedules.Job() {
			public void run() throws Exception
			{
				startImageDownload(neName, imageData);
			}
		});
		m_store.audit(null, neName, "Schedule", "Image " + imageData.get("FILENAME"));
		return "Schedule added Successfully.";
	}

	/** Replaces the schedule: it is removed, and added again with the new data. */
	public String modifyImageSchedule(ScheduleKey key, ScheduleData scheduleData, Hashtable imageData, String neName) throws RemoteException, OperationFailedException, FinderException, RemoveException
	{
		if (m_schedules.get(key) == null)
			throw new FinderException("Schedule not found");
		m_schedules.remove(key);
		addImageSchedule(neName, imageData, scheduleData);
		return "Schedule has been modified.";
	}

	public String removeImageSchedule(ScheduleKey key) throws RemoteException, OperationFailedException
	{
		return removeSchedule(key);
	}

	private String removeSchedule(ScheduleKey key) throws OperationFailedException
	{
		ScheduleInfo info = m_schedules.remove(key);
		if (info == null)
			throw new OperationFailedException("Schedule not found");
		m_store.audit(null, info.m_target, "Remove", "Schedule " + info.m_scheduleName);
		return "Schedule removed Successfully.";
	}

	// configuration backups of the NEs

	/** The backup of that name, whichever NE it is of; null if there is none. */
	private File configFile(String fileName) throws OperationFailedException
	{
		Device.file("configs", fileName);
		File[] nes = Device.dir("configs").listFiles(File::isDirectory);
		for (int i = 0; nes != null && i < nes.length; i++) {
			if (new File(nes[i], fileName).isFile())
				return new File(nes[i], fileName);
		}
		return null;
	}

	/** rowData: a row for each backup (NE, file, date, size); files: each backup's text by file name; filePath. */
	public Hashtable getAllConfigFileList() throws RemoteException
	{
		Vector rows = new Vector();
		HashMap files = new HashMap();
		File[] nes = Device.dir("configs").listFiles(File::isDirectory);
		Arrays.sort(nes);
		for (int n = 0; n < nes.length; n++) {
			File[] configs = Device.files(nes[n]);
			for (int i = 0; i < configs.length; i++) {
				rows.add(row(nes[n].getName(), configs[i]));
				try {
					files.put(configs[i].getName(), Device.read(configs[i]));
				} catch (IOException e) {
					throw new EJBException("Could not read " + configs[i].getName() + " : " + e.getMessage());
				}
			}
		}
		Hashtable list = new Hashtable();
		list.put("rowData", rows);
		list.put("files", files);
		list.put("filePath", ":" + Device.dir("configs").getAbsolutePath());
		return list;
	}

	public boolean deleteConfigFromEMS(String neName, String fileName) throws RemoteException, OperationFailedException
	{
		File file = configFile(fileName);
		if (file == null || !file.delete())
			return false;
		m_store.push(CONFIGS, Store.DELETE, file.getParentFile().getName(), fileName, fileName);
		m_store.audit(null, file.getParentFile().getName(), "Delete", "Config " + fileName);
		return true;
	}

	private void checkTransfer(Hashtable transferData) throws RemoteException, OperationFailedException
	{
		checkTftpServer(transferData.get("cfgManagerAddress"));
		configFile((String) transferData.get("cfgFileName"));
	}

	/** The NE sends its startup configuration to the EMS, as a new file (cfgFileName). */
	public void startConfigBackup(String neName, Hashtable transferData) throws RemoteException, OperationFailedException
	{
		Device device = Device.of(m_server, neName);
		checkTransfer(transferData);
		String fileName = (String) transferData.get("cfgFileName");
		if (configFile(fileName) != null)
			throw new OperationFailedException("File Name already exists : " + fileName);
		try {
			Device.write(new File(Device.file("configs", neName), fileName), device.startupConfig());
		} catch (IOException e) {
			throw new OperationFailedException("Backup of " + neName + " failed : " + e.getMessage());
		}
		m_store.push(CONFIGS, Store.ADD, neName, fileName, fileName);
		m_store.audit(null, neName, "Backup", "Config " + fileName);
	}

	/** The NE fetches a backup (cfgFileName, of any NE) as its startup configuration. */
	public void startConfigRestore(String neName, Hashtable transferData) throws RemoteException, OperationFailedException
	{
		Device device = Device.of(m_server, neName);
		checkTransfer(transferData);
		String fileName = (String) transferData.get("cfgFileName");
		File file = configFile(fileName);
		if (file == null)
			throw new OperationFailedException("File " + fileName + " not found on the TFTP server");
		try {
			device.setStartupConfig(Device.read(file));
		} catch (IOException e) {
			throw new OperationFailedException("Restore of " + neName + " failed : " + e.getMessage());
		}
		m_store.audit(null, neName, "Restore", "Config " + fileName);
	}

	public Vector getAllConfigSchedules() throws RemoteException
	{
		Vector schedules = m_schedules.list(CONFIG_BACKUP);
		schedules.addAll(m_schedules.list(CONFIG_RESTORE));
		return schedules;
	}

	private String addConfigSchedule(final String type, final String neName, final Hashtable transferData, ScheduleData scheduleData)
		throws RemoteException, OperationFailedException
	{
		Device.of(m_server, neName);
		checkTransfer(transferData);
		m_schedules.add(type, scheduleData, new Object[] {neName, transferData}, new Schedules.Job() {
			public void run() throws Exception
			{
				if (type.equals(CONFIG_BACKUP))
					startConfigBackup(neName, transferData);
				else
					startConfigRestore(neName, transferData);
			}
		});
		m_store.audit(null, neName, "Schedule", (type.equals(CONFIG_BACKUP) ? "Backup" : "Restore") + " Config " + transferData.get("cfgFileName"));
		return "Schedule added Successfully.";
	}

	public String addConfigBackupSchedule(String neName, Hashtable transferData, ScheduleData scheduleData) throws RemoteException, OperationFailedException
	{
		return addConfigSchedule(CONFIG_BACKUP, neName, transferData, scheduleData);
	}

	public String addConfigRestoreSchedule(String neName, Hashtable transferData, ScheduleData scheduleData) throws RemoteException, OperationFailedException
	{
		return addConfigSchedule(CONFIG_RESTORE, neName, transferData, scheduleData);
	}

	/** Replaces the schedule: it is removed, and added again, of the same type, with the new data. */
	public String modifyConfigSchedule(ScheduleKey key, ScheduleData scheduleData, Hashtable transferData, String neName) throws RemoteException, OperationFailedException
	{
		ScheduleInfo info = m_schedules.get(key);
		if (info == null)
			throw new OperationFailedException("Schedule not found");
		m_schedules.remove(key);
		addConfigSchedule(info.m_scheduleType, neName, transferData, scheduleData);
		return "Schedule has been modified.";
	}

	public String removeConfigSchedule(ScheduleKey key) throws RemoteException, OperationFailedException
	{
		return removeSchedule(key);
	}

	// logical inventory

	/** Polls the NE's inventory of the entities (ATM, ACL, VLAN... or ALL); PHYSICAL reads its cards and ports again. */
	public void UpdateLogicalInventory(String neName, Object[] entities) throws RemoteException
	{
		Device.of(m_server, neName);
		if (entities == null || entities.length == 0)
			throw new EJBException("No entity to poll");
		StringBuffer polled = new StringBuffer();
		for (int i = 0; i < entities.length; i++) {
			if (!Arrays.asList(ENTITIES).contains(entities[i]))
				throw new EJBException("Unknown inventory entity : " + entities[i]);
			polled.append(i == 0 ? "" : ",").append(entities[i]);
		}
		if (Arrays.asList(entities).contains("PHYSICAL"))
			((ConfigMgmtIntf) m_server.bean(ConfigMgmtIntf.class)).refreshManagementInfoTree(neName);
		m_store.audit(null, neName, "Poll", "Inventory " + polled);
	}

	public void ScheduleInventoryPoll(final String neName, final Object[] entities, ScheduleData scheduleData) throws RemoteException
	{
		Device.of(m_server, neName);
		for (int i = 0; i < entities.length; i++) {
			if (!Arrays.asList(ENTITIES).contains(entities[i]))
				throw new EJBException("Unknown inventory entity : " + entities[i]);
		}
		try {
			m_schedules.add(INVENTORY_POLL, scheduleData, new Object[] {neName, entities}, new Schedules.Job() {
				public void run() throws Exception
				{
					UpdateLogicalInventory(neName, entities);
				}
			});
		} catch (OperationFailedException e) {
			throw new EJBException(e.getMessage());
		}
		m_store.audit(null, neName, "Schedule", "Inventory Poll " + scheduleData.m_scheduleName);
	}

	public Vector getAllInventorySchedules() throws RemoteException
	{
		return m_schedules.list(INVENTORY_POLL);
	}

	public void removeInventorySchedule(ScheduleKey key) throws RemoteException
	{
		try {
			removeSchedule(key);
		} catch (OperationFailedException e) {
			throw new EJBException(e.getMessage());
		}
	}

	// audit log and server properties

	public Vector findAllAuditLogs() throws RemoteException, OperationFailedException
	{
		return new Vector(m_store.m_auditLogs);
	}

	public Vector findAllAuditLogsForNe(String neName) throws RemoteException, OperationFailedException
	{
		Vector entries = new Vector();
		Vector all = findAllAuditLogs();
		for (int i = 0; i < all.size(); i++) {
			if (neName.equals(((AuditLogData) all.elementAt(i)).name))
				entries.add(all.elementAt(i));
		}
		return entries;
	}

	public Hashtable getServerProperties() throws RemoteException, OperationFailedException
	{
		return (Hashtable) m_properties.clone();
	}

	/** Sets the given properties; the others keep their values. */
	public void setServerProperties(Hashtable properties) throws RemoteException, OperationFailedException
	{
		for (Enumeration e = properties.keys(); e.hasMoreElements();) {
			Object key = e.nextElement();
			if (!(key instanceof String) || !(properties.get(key) instanceof String))
				throw new OperationFailedException("Invalid property : " + key);
		}
		m_properties.putAll(properties);
		m_store.audit(null, "EMS", "Modify", "Properties");
	}
}
