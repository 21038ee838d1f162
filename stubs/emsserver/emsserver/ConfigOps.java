// Part of the stand-in EMS server (not the real one): the NE configuration operations: system parameters, startup configuration, boot images.
package emsserver;

import com.talvazo.neoems.neconfig.common.RSNEMgmtIntf;
import com.talvazo.neoems.shared.InvalidArgumentException;
import com.talvazo.neoems.shared.OperationFailedException;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBException;

/**
 * The NE configuration operations: system parameters, startup configuration, boot images. They
 * act on the NE's simulated router (Device).
 */
public abstract class ConfigOps extends Bean
{
	protected final EmsServer m_server;

	public ConfigOps(EmsServer server)
	{
		m_server = server;
	}

	public HashMap getSystemParameters(String neName) throws RemoteException
	{
		HashMap parameters = Device.of(m_server, neName).systemGroup();
		parameters.put("sysUpTime", ((RSNEMgmtIntf) m_server.bean(RSNEMgmtIntf.class)).getNEUPTime(neName));
		return parameters;
	}

	public void setSystemParameters(String neName, HashMap parameters) throws RemoteException
	{
		Device.of(m_server, neName).setSystemGroup(parameters);
	}

	/** Saves the NE's running configuration as its startup configuration. */
	public String saveStartup(String neName) throws RemoteException
	{
		try {
			Device.of(m_server, neName).saveStartup();
		} catch (IOException e) {
			throw new EJBException("Could not save the startup configuration of " + neName + " : " + e.getMessage());
		}
		m_server.store().audit(null, neName, "Save", "Startup Config");
		return "The running configuration of " + neName + " is saved as its startup configuration";
	}

	public Vector getAllImageFilesForNE(String neName, String module, String pcmcia) throws RemoteException
	{
		return Device.of(m_server, neName).images(Device.module(module), Device.slot(pcmcia));
	}

	public String setBootImage(String neName, Hashtable imageData) throws RemoteException, OperationFailedException
	{
		String module = Device.module((String) imageData.get("MODULE"));
		String fileName = (String) imageData.get("FILENAME");
		Device.of(m_server, neName).setBoot(module, Device.slot((String) imageData.get("SLOT")), fileName);
		m_server.store().audit(null, neName, "Set Boot", "Image " + fileName);
		return "%SYS-I-CHS_OK, " + fileName + " is the boot image of " + module + " for the next reboot";
	}

	public String unsetBootImage(String neName, Hashtable imageData) throws RemoteException, OperationFailedException
	{
		String module = Device.module((String) imageData.get("MODULE"));
		String fileName = (String) imageData.get("FILENAME");
		Device.of(m_server, neName).unsetBoot(module, Device.slot((String) imageData.get("PCMCIA")), fileName);
		m_server.store().audit(null, neName, "Unset Boot", "Image " + fileName);
		return "%SYS-I-CHS_NONE_OK, no boot image is chosen for " + module;
	}

	/** Copies an image to the other PCMCIA slot; a source slot other than slot0 or slot1 is refused. */
	public String copyImage(String neName, Hashtable imageData) throws RemoteException, OperationFailedException, InvalidArgumentException
	{
		String from = Device.slot((String) imageData.get("SRCSLOT"));
		String to = Device.slot((String) imageData.get("DESTSLOT"));
		String fileName = (String) imageData.get("FILENAME");
		if (from == null || to == null || from.equals(to))
			throw new InvalidArgumentException("Choose the PCMCIA slot to copy from");
		Device device = Device.of(m_server, neName);
		try {
			device.copyImage(Device.module((String) imageData.get("MODULE")), from, to, fileName);
		} catch (IOException e) {
			throw new OperationFailedException("Could not copy " + fileName + " : " + e.getMessage());
		}
		m_server.store().push(OpsBean.IMAGES, Store.ADD, neName, fileName, device.images(null, null));
		m_server.store().audit(null, neName, "Copy", "Image " + fileName + " to " + to);
		return "Image " + fileName + " copied to " + to;
	}
}
