// Part of the stand-in EMS server (not the real one): the EMS operations of fault and performance: EMS traps, PM schedules and data, EMS alarm history.
package emsserver;

import com.talvazo.neoems.neconfig.util.EMSTrapsHolder;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.ScheduleData;
import com.talvazo.util.ScheduleKey;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * The EMS operations of fault and performance: EMS traps, PM schedules and data, EMS alarm history.
 * Their state is the FaultBean's, which raises the alarms that they are about.
 */
public abstract class FaultOps extends Bean
{
	protected final EmsServer m_server;

	public FaultOps(EmsServer server)
	{
		m_server = server;
	}

	private FaultBean fault()
	{
		return m_server.fault();
	}

	public EMSTrapsHolder getAllEMSTraps() throws RemoteException
	{
		return fault().getAllEMSTraps();
	}

	public void setAllEMSTraps(EMSTrapsHolder traps) throws RemoteException
	{
		fault().setAllEMSTraps(traps);
	}

	public Vector getAllPMSchedules() throws RemoteException
	{
		return fault().getAllPMSchedules();
	}

	public void addPMSchedule(String neName, Object[] entities, ScheduleData scheduleData) throws RemoteException
	{
		fault().addPMSchedule(neName, entities, scheduleData);
	}

	public void setPMScheduleStatus(ScheduleKey key, boolean enabled) throws RemoteException
	{
		fault().setPMScheduleStatus(key, enabled);
	}

	public void removePMSchedule(ScheduleKey key) throws RemoteException
	{
		fault().removePMSchedule(key);
	}

	public double[] getPMData(ScheduleKey key, String entity) throws RemoteException
	{
		return fault().getPMData(key, entity);
	}

	public Vector getEMSAlarmsHistory() throws RemoteException, OperationFailedException
	{
		return fault().getEMSAlarmsHistory();
	}
}
