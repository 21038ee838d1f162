// Part of the stand-in EMS server (not the real one): the NE configuration operations: system parameters, startup configuration, boot images.
package emsserver;

import com.talvazo.neoems.mo.m3100.MIT.MITManagedElement;
import com.talvazo.neoems.nbinterfaces.ConfigMgmtIntf;
import com.talvazo.neoems.shared.InvalidArgumentException;
import com.talvazo.neoems.shared.OperationFailedException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import javax.ejb.EJBObject;

import javax.ejb.EJBException;

/**
 * the NE configuration operations: system parameters, startup configuration, boot images.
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
		throw new EJBException("not served yet");
	}

	public void setSystemParameters(String neName, HashMap parameters) throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public String saveStartup(String neName) throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public Vector getAllImageFilesForNE(String neName, String module, String pcmcia) throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public String setBootImage(String neName, Hashtable imageData) throws RemoteException, OperationFailedException
	{
		throw new EJBException("not served yet");
	}

	public String unsetBootImage(String neName, Hashtable imageData) throws RemoteException, OperationFailedException
	{
		throw new EJBException("not served yet");
	}

	public String copyImage(String neName, Hashtable imageData) throws RemoteException, OperationFailedException, InvalidArgumentException
	{
		throw new EJBException("not served yet");
	}
}
