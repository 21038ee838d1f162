// Part of the stand-in EMS server (not the real one): the schedules of EMS jobs, run by a timer.
package emsserver;

import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.ScheduleData;
import com.talvazo.util.ScheduleInfo;
import com.talvazo.util.ScheduleKey;
import com.talvazo.util.TalvazoDate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Schedules by key. Each runs its job on the server's timer at its first execution time, then
 * every interval for its number of runs (-1: for ever), and stays listed, completed, after its
 * last run. Each addition, removal and completion is pushed: type 16, key the ScheduleKey, object
 * the ScheduleInfo, code add, delete or modify.
 */
public class Schedules
{
	public static final int SCHEDULE = 16;

	public interface Job
	{
		void run() throws Exception;
	}

	private final Store m_store;
	/** In the order they were added. */
	private final Map m_infos = new LinkedHashMap();
	private final Hashtable m_tasks = new Hashtable();
	private final Timer m_timer = new Timer("Schedules", true);
	private long m_lastCreated;

	public Schedules(Store store)
	{
		m_store = store;
	}

	public synchronized ScheduleInfo get(ScheduleKey key)
	{
		return (ScheduleInfo) m_infos.get(key);
	}

	/** The schedules of a type. */
	public synchronized Vector list(String type)
	{
		Vector infos = new Vector();
		for (Iterator i = m_infos.values().iterator(); i.hasNext();) {
			ScheduleInfo info = (ScheduleInfo) i.next();
			if (info.m_scheduleType.equals(type))
				infos.add(info);
		}
		return infos;
	}

	/** Adds a schedule of the job; a name that a running schedule of the type has is refused. */
	public synchronized ScheduleKey add(String type, ScheduleData data, Object[] parameters, final Job job)
		throws OperationFailedException
	{
		if (data.m_scheduleName == null || data.m_scheduleName.trim().length() == 0)
			throw new OperationFailedException("Schedule name is empty");
		for (Iterator i = m_infos.values().iterator(); i.hasNext();) {
			ScheduleInfo other = (ScheduleInfo) i.next();
			if (other.m_scheduleType.equals(type) && other.m_scheduleName.equals(data.m_scheduleName) && !other.m_completedOrCancelled)
				throw new OperationFailedException("Schedule " + data.m_scheduleName + " already exists");
		}
		final int runs = data.m_repeats ? data.m_noOfTimesToRepeat : 1;
		final long period = data.m_interval;
		if (runs == 0 || runs < -1)
			throw new OperationFailedException("The number of runs must be at least 1");
		if (runs != 1 && period <= 0)
			throw new OperationFailedException("The interval of a repeated schedule must be greater than 0");
		m_lastCreated = Math.max(System.currentTimeMillis(), m_lastCreated + 1);
		Date created = new Date(m_lastCreated);
		final ScheduleInfo info = new ScheduleInfo();
		info.m_scheduleName = data.m_scheduleName;
		info.m_scheduleType = type;
		info.m_scheduledBy = (data.m_scheduledBy == null || data.m_scheduledBy.trim().length() == 0) ? m_store.user() : data.m_scheduledBy;
		info.m_scheduledOnDate = new SimpleDateFormat("MMM d, yyyy").format(created);
		info.m_scheduledAtTime = new SimpleDateFormat("HH:mm:ss.SSS").format(created);
		info.m_target = data.m_target;
		GregorianCalendar first = (data.m_firstExecutionAt != null) ? data.m_firstExecutionAt : new GregorianCalendar();
		info.m_scheduledAt = (data.m_scheduledAt != null) ? data.m_scheduledAt : new TalvazoDate(first);
		info.m_nextExecutionAt = new TalvazoDate(first);
		info.m_noOfTimesToRepeat = Integer.valueOf(runs);
		info.m_interval = (runs == 1) ? "" : interval(data.m_interval);
		info.m_parameterList = parameters;
		final ScheduleKey key = new ScheduleKey(info.m_scheduleName, type, info.m_scheduledBy, info.m_scheduledOnDate, info.m_scheduledAtTime);
		TimerTask task = new TimerTask() {
			private int m_done;

			public void run()
			{
				try {
					job.run();
				} catch (Exception e) {
					System.out.println("Schedule " + info.m_scheduleName + " failed: " + e.getMessage());
				}
				synchronized (Schedules.this) {
					if (++m_done == runs) {
						cancel();
						info.m_completedOrCancelled = true;
						m_store.push(SCHEDULE, Store.MODIFY, key, info);
					} else {
						GregorianCalendar next = new GregorianCalendar();
						next.setTimeInMillis(scheduledExecutionTime() + period);
						info.m_nextExecutionAt = new TalvazoDate(next);
					}
				}
			}
		};
		if (runs == 1)
			m_timer.schedule(task, first.getTime());
		else
			m_timer.schedule(task, first.getTime(), period);
		m_infos.put(key, info);
		m_tasks.put(key, task);
		m_store.push(SCHEDULE, Store.ADD, key, info);
		return key;
	}

	/** Removes a schedule and stops it; null when there is none of that key. */
	public synchronized ScheduleInfo remove(ScheduleKey key)
	{
		ScheduleInfo info = (ScheduleInfo) m_infos.remove(key);
		if (info != null) {
			((TimerTask) m_tasks.remove(key)).cancel();
			m_store.push(SCHEDULE, Store.DELETE, key, info);
		}
		return info;
	}

	/** Removes the schedules of a target (an NE that goes). */
	public synchronized void removeTarget(String target)
	{
		for (Object key : new Vector(m_infos.keySet())) {
			if (target.equals(((ScheduleInfo) m_infos.get(key)).m_target))
				remove((ScheduleKey) key);
		}
	}

	/** An interval as the schedule screens show it, e.g. "2 Hours". */
	static String interval(long millis)
	{
		long minutes = millis / 60000;
		if (minutes > 0 && minutes % (24 * 60) == 0)
			return minutes / (24 * 60) + " Days";
		if (minutes > 0 && minutes % 60 == 0)
			return minutes / 60 + " Hours";
		return (minutes > 0) ? minutes + " Minutes" : millis + " ms";
	}
}
