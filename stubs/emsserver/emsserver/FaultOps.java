// Part of the stand-in EMS server (not the real one): the EMS operations of fault and performance: EMS traps, PM schedules and data, EMS alarm history.
package emsserver;

import com.talvazo.neoems.nbinterfaces.EMSOperationsMgmtIntf;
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
 * the EMS operations of fault and performance: EMS traps, PM schedules and data, EMS alarm history.
 */
public abstract class FaultOps extends Bean
{
	protected final EmsServer m_server;

	public FaultOps(EmsServer server)
	{
		m_server = server;
	}

	public EMSTrapsHolder getAllEMSTraps() throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public void setAllEMSTraps(EMSTrapsHolder traps) throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public Vector getAllPMSchedules() throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public void addPMSchedule(String neName, Object[] entities, ScheduleData scheduleData) throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public void setPMScheduleStatus(ScheduleKey key, boolean enabled) throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public void removePMSchedule(ScheduleKey key) throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public double[] getPMData(ScheduleKey key, String entity) throws RemoteException
	{
		throw new EJBException("not served yet");
	}

	public Vector getEMSAlarmsHistory() throws RemoteException, OperationFailedException
	{
		throw new EJBException("not served yet");
	}
}
