// Part of the stand-in EMS server (not the real one): the EMS operations: audit logs, server properties, software images, configuration backups, inventory polls.
package emsserver;

import com.talvazo.neoems.nbinterfaces.EMSOperationsMgmtIntf;
import com.talvazo.neoems.neconfig.common.RSEMSOperationsMgmtIntf;
import com.talvazo.neoems.neconfig.util.EMSTrapsHolder;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.ScheduleData;
import com.talvazo.util.ScheduleKey;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import javax.ejb.EJBObject;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import javax.ejb.EJBException;

/**
 * the EMS operations: audit logs, server properties, software images, configuration backups, inventory polls.
 */
public class OpsBean extends FaultOps implements RSEMSOperationsMgmtIntf
{

	public OpsBean(EmsServer server)
	{
		super(server);
	}

	public List getAllEMSIPs() throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public String getSystemProperty(String key) throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public Vector getAllImageList() throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public boolean deleteImageFromEMS(String fileName) throws RemoteException, OperationFailedException
	{
		throw new EJBException("not served yet");
	}

	public String startImageDownload(String neName, Hashtable imageData) throws RemoteException, OperationFailedException
	{
		throw new EJBException("not served yet");
	}

	public String startImageDelete(String neName, Hashtable imageData) throws RemoteException, OperationFailedException
	{
		throw new EJBException("not served yet");
	}

	public Vector getAllImageSchedules() throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public String addImageSchedule(String neName, Hashtable imageData, ScheduleData scheduleData) throws RemoteException, OperationFailedException
	{
		throw new EJBException("not served yet");
	}

	public String modifyImageSchedule(ScheduleKey key, ScheduleData scheduleData, Hashtable imageData, String neName) throws RemoteException, OperationFailedException, FinderException, RemoveException
	{
		throw new EJBException("not served yet");
	}

	public String removeImageSchedule(ScheduleKey key) throws RemoteException, OperationFailedException
	{
		throw new EJBException("not served yet");
	}

	public Hashtable getAllConfigFileList() throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public boolean deleteConfigFromEMS(String neName, String fileName) throws RemoteException, OperationFailedException
	{
		throw new EJBException("not served yet");
	}

	public void startConfigBackup(String neName, Hashtable transferData) throws RemoteException, OperationFailedException
	{
		throw new EJBException("not served yet");
	}

	public void startConfigRestore(String neName, Hashtable transferData) throws RemoteException, OperationFailedException
	{
		throw new EJBException("not served yet");
	}

	public Vector getAllConfigSchedules() throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public String addConfigBackupSchedule(String neName, Hashtable transferData, ScheduleData scheduleData) throws RemoteException, OperationFailedException
	{
		throw new EJBException("not served yet");
	}

	public String addConfigRestoreSchedule(String neName, Hashtable transferData, ScheduleData scheduleData) throws RemoteException, OperationFailedException
	{
		throw new EJBException("not served yet");
	}

	public String modifyConfigSchedule(ScheduleKey key, ScheduleData scheduleData, Hashtable transferData, String neName) throws RemoteException, OperationFailedException
	{
		throw new EJBException("not served yet");
	}

	public String removeConfigSchedule(ScheduleKey key) throws RemoteException, OperationFailedException
	{
		throw new EJBException("not served yet");
	}

	public void UpdateLogicalInventory(String neName, Object[] entities) throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public void ScheduleInventoryPoll(String neName, Object[] entities, ScheduleData scheduleData) throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public Vector getAllInventorySchedules() throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public void removeInventorySchedule(ScheduleKey key) throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public Vector findAllAuditLogs() throws RemoteException, OperationFailedException
	{
		throw new EJBException("not served yet");
	}

	public Vector findAllAuditLogsForNe(String neName) throws RemoteException, OperationFailedException
	{
		throw new EJBException("not served yet");
	}

	public Hashtable getServerProperties() throws RemoteException, OperationFailedException
	{
		throw new EJBException("not served yet");
	}

	public void setServerProperties(Hashtable properties) throws RemoteException, OperationFailedException
	{
		throw new EJBException("not served yet");
	}
}
