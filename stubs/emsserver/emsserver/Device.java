// Part of the stand-in EMS server (not the real one): the simulated router of one NE, and the folder of the EMS's files.
package emsserver;

import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.shared.OperationFailedException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBException;

/**
 * The EMS's files live under one folder (EMS-FILES-DIR of NeoEmsClient.cfg), made on demand:
 * images/ the software images of the EMS, configs/NE/ the configuration backups of each NE, and
 * ne/NE/ the storage of each simulated router: its image files by control module and PCMCIA slot,
 * and its startup configuration.
 * A Device is one simulated router: its system group (kept in the NE's user data, which the client
 * reads too), the boot image of each control module, its running and startup configurations.
 */
public class Device
{
	public static final String MASTER = "Master CM", BACKUP = "Backup CM";
	private static final String[] MODULES = {MASTER, BACKUP}, SLOTS = {"slot0", "slot1"};
	/** The image the router runs when it is first seen, and its boot PROM. */
	private static final String FIRMWARE = "ros-1.0.0.img", PROM = "prom-1.0.0";
	private static File s_dir = new File("target/emsfiles");

	private final EmsServer m_server;
	private final String m_neName;
	/** The image chosen for the next reboot of each module: module -> File. */
	private final Hashtable m_boot = new Hashtable();

	public static void setDir(String dir)
	{
		if (dir != null)
			s_dir = new File(dir);
	}

	/** A folder under the EMS's folder, made if missing. */
	public static File dir(String folder)
	{
		File dir = new File(s_dir, folder);
		dir.mkdirs();
		return dir;
	}

	/** A file of a folder; a name that is empty or holds a path is refused. */
	public static File file(String folder, String name) throws OperationFailedException
	{
		if (name == null || name.trim().length() == 0 || name.startsWith(".") || name.indexOf('/') >= 0 || name.indexOf('\\') >= 0)
			throw new OperationFailedException("Invalid file name : " + name);
		return new File(dir(folder), name);
	}

	/** The files of a folder, by name. */
	public static File[] files(File dir)
	{
		File[] files = dir.listFiles(File::isFile);
		if (files == null)
			return new File[0];
		Arrays.sort(files, Comparator.comparing(File::getName));
		return files;
	}

	public static String read(File file) throws IOException
	{
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
	}

	public static void write(File file, String text) throws IOException
	{
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
	}

	/** The device of an NE; it is made when first used in this run of the server. */
	public static Device of(EmsServer server, String neName)
	{
		return server.store().neState(Device.class, neName, () -> new Device(server, neName));
	}

	/**
	 * A new router: what an earlier run left in its storage goes, and it holds the firmware it runs.
	 * An NE name that is no plain file name is refused, as it names the storage's folder.
	 */
	private Device(EmsServer server, String neName)
	{
		m_server = server;
		m_neName = neName;
		try {
			File storage = file("ne", neName);
			if (storage.exists())
				Files.walk(storage.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			File firmware = new File(dir(storage(MASTER, "slot0")), FIRMWARE);
			write(firmware, "ROS image " + version(FIRMWARE) + "\n");
			m_boot.put(MASTER, firmware);
			saveStartup();
		} catch (IOException | OperationFailedException e) {
			throw new EJBException("Storage of " + neName + " : " + e.getMessage());
		}
	}

	private String storage(String module, String slot)
	{
		return "ne/" + m_neName + "/" + (module == MASTER ? "master-cm" : "backup-cm") + "/" + slot;
	}

	/** The module that a name of the screens means (Primary-CM, primary-cm, Master CM...); null: both. */
	public static String module(String name)
	{
		String s = (name == null) ? "" : name.toLowerCase();
		if (s.indexOf("backup") >= 0)
			return BACKUP;
		return (s.indexOf("primary") >= 0 || s.indexOf("master") >= 0) ? MASTER : null;
	}

	/** slot0 or slot1; null: both. */
	public static String slot(String name)
	{
		String s = (name == null) ? "" : name.trim().toLowerCase();
		return (s.equals("slot0") || s.equals("slot1")) ? s : null;
	}

	/** The version of an image: its name without a file extension. */
	static String version(String fileName)
	{
		return fileName.replaceFirst("\\.[A-Za-z]+$", "");
	}

	public NEData ne()
	{
		NEData ne = m_server.store().ne(m_neName);
		if (ne.m_userData == null)
			ne.m_userData = new HashMap();
		return ne;
	}

	private File image(String module, String slot, String fileName) throws OperationFailedException
	{
		if (module == null || slot == null)
			throw new OperationFailedException("Choose one control module and one PCMCIA slot");
		return file(storage(module, slot), fileName);
	}

	private File existingImage(String module, String slot, String fileName) throws OperationFailedException
	{
		File file = image(module, slot, fileName);
		if (!file.isFile())
			throw new OperationFailedException("File " + fileName + " not found on " + module + " " + slot);
		return file;
	}

	/** The image files of a module and slot (null: all), one Hashtable each, as the screens list them. */
	public synchronized Vector images(String module, String slot)
	{
		Vector images = new Vector();
		for (int m = 0; m < MODULES.length; m++) {
			for (int s = 0; s < SLOTS.length; s++) {
				if ((module != null && module != MODULES[m]) || (slot != null && !slot.equals(SLOTS[s])))
					continue;
				File[] files = files(new File(s_dir, storage(MODULES[m], SLOTS[s])));
				for (int i = 0; i < files.length; i++) {
					Hashtable image = new Hashtable();
					image.put("NENAME", m_neName);
					image.put("FILENAME", files[i].getName());
					image.put("MODULE", MODULES[m]);
					image.put("PCMCIA", SLOTS[s]);
					image.put("VERSION", version(files[i].getName()));
					image.put("IS_SELECTED_FOR_REBOOT", files[i].equals(m_boot.get(MODULES[m])) ? "Yes" : "No");
					images.add(image);
				}
			}
		}
		return images;
	}

	/** Stores an image that the router fetched. */
	public synchronized void addImage(String module, String slot, File source) throws OperationFailedException, IOException
	{
		File target = image(module, slot, source.getName());
		target.getParentFile().mkdirs();
		Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	public synchronized void deleteImage(String module, String slot, String fileName) throws OperationFailedException
	{
		File file = existingImage(module, slot, fileName);
		if (!file.delete())
			throw new OperationFailedException("Could not delete " + fileName);
		m_boot.remove(module, file);
	}

	/** Copies an image from one slot to another, on one module or (null) on each module that holds it. */
	public synchronized void copyImage(String module, String from, String to, String fileName) throws OperationFailedException, IOException
	{
		String[] modules = (module == null) ? MODULES : new String[] {module};
		int copied = 0;
		for (int i = 0; i < modules.length; i++) {
			File source = image(modules[i], from, fileName);
			if (source.isFile()) {
				addImage(modules[i], to, source);
				copied++;
			}
		}
		if (copied == 0)
			throw new OperationFailedException("File " + fileName + " not found on " + from);
	}

	public synchronized void setBoot(String module, String slot, String fileName) throws OperationFailedException
	{
		m_boot.put(module, existingImage(module, slot, fileName));
	}

	public synchronized void unsetBoot(String module, String slot, String fileName) throws OperationFailedException
	{
		if (!m_boot.remove(module, existingImage(module, slot, fileName)))
			throw new OperationFailedException(fileName + " is not set for the next reboot");
	}

	/** The system group, as the screens name it: sysName, sysContact, sysLocation, sysDescr, traptarget. */
	public HashMap systemGroup()
	{
		NEData ne = ne();
		HashMap group = new HashMap(ne.m_userData);
		group.remove("OPERATION_STATUS");
		if (!group.containsKey("sysName"))
			group.put("sysName", m_neName);
		if (!group.containsKey("sysContact"))
			group.put("sysContact", "");
		if (!group.containsKey("sysLocation"))
			group.put("sysLocation", "");
		group.put("sysDescr", ne.m_model + " Router, Firmware Version: " + version(FIRMWARE) + " Boot Prom Version: " + PROM);
		return group;
	}

	/** Sets the writable values of the system group: name, contact, location, trap target. */
	public void setSystemGroup(HashMap values)
	{
		NEData ne = ne();
		String[] keys = {"sysName", "sysContact", "sysLocation", "traptarget"};
		for (int i = 0; i < keys.length; i++) {
			String value = (String) values.get(keys[i]);
			if (value != null)
				ne.m_userData.put(keys[i], value.replaceAll("^\"|\"$", ""));
		}
		m_server.store().change(Store.NE, Store.MODIFY, m_neName, ne);
		m_server.store().audit(null, m_neName, "Set", "System Parameters");
	}

	/** The running configuration, as the router's CLI writes it. */
	public String runningConfig()
	{
		HashMap group = systemGroup();
		StringBuffer text = new StringBuffer("! Configuration of " + m_neName + " (" + ne().m_model + ")\n");
		text.append("system set name \"" + group.get("sysName") + "\"\n");
		text.append("system set contact \"" + group.get("sysContact") + "\"\n");
		text.append("system set location \"" + group.get("sysLocation") + "\"\n");
		if (group.get("traptarget") != null)
			text.append("snmp set target " + group.get("traptarget") + "\n");
		return text.toString();
	}

	private File startupFile()
	{
		return new File(dir("ne/" + m_neName), "startup.cfg");
	}

	/** The startup configuration, which the router reads when it boots. */
	public String startupConfig() throws IOException
	{
		return read(startupFile());
	}

	public void setStartupConfig(String config) throws IOException
	{
		write(startupFile(), config);
	}

	/** Saves the running configuration as the startup configuration. */
	public void saveStartup() throws IOException
	{
		setStartupConfig(runningConfig());
	}
}
