// Part of the stand-in EMS server (not the real one): the NE configuration: the physical inventory (MIT) of each NE, cards and ports.
package emsserver;

import com.talvazo.neoems.mo.m3100.MIT.MITManagedElement;
import com.talvazo.neoems.nbinterfaces.ConfigMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.BaseConfigMgmtIntf;
import com.talvazo.neoems.shared.InvalidArgumentException;
import com.talvazo.neoems.shared.OperationFailedException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import javax.ejb.EJBObject;

import javax.ejb.EJBException;

/**
 * the NE configuration: the physical inventory (MIT) of each NE, cards and ports.
 */
public class ConfigBean extends ConfigOps implements BaseConfigMgmtIntf
{

	public ConfigBean(EmsServer server)
	{
		super(server);
	}

	public void setCardStatus(String neName, Integer slot, boolean hotswapIn) throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public void setSwitchingCardStatusToOut(String neName, Integer slot) throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public void editCardParameters(String neName, String moId, Hashtable properties) throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public void editPortParameters(String neName, String moId, String type, Hashtable properties) throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public boolean MITInventoryExists(String neName) throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public boolean isInventoryRetrieved(String neName) throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public MITManagedElement getManagementInfoTree(String neName) throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public MITManagedElement refreshManagementInfoTree(String neName) throws RemoteException
	{
		throw new EJBException("not served yet");
	}
}
