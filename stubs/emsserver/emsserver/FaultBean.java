// Part of the stand-in EMS server (not the real one): fault and performance: the NE alarms and events that the
// simulated routers raise, EMS alarms, the trap settings, PM schedules and their samples, and the RMON of each NE.
package emsserver;

import com.talvazo.neoems.events.AlarmData;
import com.talvazo.neoems.events.AlarmKey;
import com.talvazo.neoems.events.EMSAlarmData;
import com.talvazo.neoems.events.EMSAlarmIntf;
import com.talvazo.neoems.events.EMSAlarmKey;
import com.talvazo.neoems.events.EventData;
import com.talvazo.neoems.events.EventKey;
import com.talvazo.neoems.events.PMData;
import com.talvazo.neoems.events.PMKey;
import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.mo.basemo.SNMPData;
import com.talvazo.neoems.neconfig.fcaps.interfaces.BaseFaultMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.RMONConfigMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.modata.RMONData;
import com.talvazo.neoems.neconfig.util.AlarmElementData;
import com.talvazo.neoems.neconfig.util.EMSTrapData;
import com.talvazo.neoems.neconfig.util.EMSTrapsHolder;
import com.talvazo.neoems.neconfig.util.EventElementData;
import com.talvazo.neoems.shared.OperationFailedException;
import com.talvazo.util.ScheduleData;
import com.talvazo.util.ScheduleInfo;
import com.talvazo.util.ScheduleKey;
import com.talvazo.util.TalvazoDate;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.ejb.EJBException;
import javax.ejb.FinderException;

/**
 * Fault and performance of the network. What happens to a simulated router comes in through the
 * hooks (neAdded, neRemoved, portStateChanged) and the NE poll:
 * - a port that goes down or up makes the router send the trap linkDown or linkUp; the trap
 *   settings (Fault Configure) turn a trap into an event and, when they say so, into an NE alarm,
 *   which a later "clear trap" of the same object clears;
 * - an added NE is an event;
 * - every POLL_MS the EMS polls each monitored NE over SNMP. A simulated router answers only to its
 *   read community COMMUNITY, so an NE set up with another one does not answer: it gets the EMS
 *   alarm DEAD_NE and goes out of service until it answers again.
 * Every change goes through the Store as the message that the screens observe.
 */
public class FaultBean extends Bean implements BaseFaultMgmtIntf, EMSAlarmIntf, RMONConfigMgmtIntf
{
	/** The SNMP read community that the simulated routers answer to. */
	static final String COMMUNITY = "public";
	static final long POLL_MS = 10000;
	private static final int DEAD_NE = 7, CRITICAL = 1;
	private static final int TRAPS = 1800, RMON_ENABLED = 2500, RMON_DISABLED = 2501, RMON_CHANGED = 2502;
	private static final String[] SEVERITIES = {"CR", "MJ", "MN", "WR"};
	private static final double DAY = 86400;
	/** RMON memory of an NE until it is set, in bytes. */
	private static final String RMON_MEMORY = "16777216";

	private final EmsServer m_server;
	private final Store m_store;
	private final String m_host = System.getProperty("java.rmi.server.hostname", "localhost");
	private final Vector m_alarmHistory = new Vector();
	private final Vector m_emsAlarmHistory = new Vector();
	private Hashtable m_traps = new Hashtable();
	private final Hashtable m_pmSchedules = new Hashtable();
	private final Timer m_timer = new Timer("EMS fault and PM", true);
	private long m_eventSeqNum;
	private long m_pmSeqNum;

	public FaultBean(EmsServer server)
	{
		m_server = server;
		m_store = server.store();
		Vector linkVBs = new Vector(Arrays.asList(new String[] {"ifIndex", "ifAdminStatus", "ifOperStatus"}));
		addTrap("linkDown", "1", linkVBs, true, "Communication", "Link down", "MJ", "SA", "linkUp");
		addTrap("linkUp", "2", linkVBs, false, "", "Link up", "", "", "");
		m_timer.schedule(new TimerTask() {
			public void run()
			{
				pollNEs();
			}
		}, POLL_MS, POLL_MS);
	}

	private void addTrap(String name, String seqNum, Vector vbs, boolean alarm, String alarmType, String message,
		String severity, String servEff, String clearTrap)
	{
		m_traps.put(name, new EMSTrapData(name, seqNum,
			new EventElementData(true, false, false, vbs, "ifIndex", true, name, message),
			new AlarmElementData(alarm, false, false, vbs, "ifIndex", true, name, alarmType, message, severity,
				servEff, clearTrap)));
	}

	// ---- hooks of the other beans

	/** NetworkBean, after the NE is stored: the NE added event, and its first poll. */
	public void neAdded(String neName)
	{
		synchronized (m_store) {
			NEData ne = (NEData) m_store.m_nes.get(neName);
			event(neName, neName, "NE_ADDED", "NE added at " + ne.m_protocolAdd + ", model " + ne.m_model);
		}
		pollNE(neName);
	}

	/** NetworkBean, when the NE is removed: its alarms, EMS alarms and PM schedules go with it. */
	public void neRemoved(String neName)
	{
		synchronized (m_store) {
			for (Enumeration e = ((Hashtable) m_store.m_alarms.clone()).keys(); e.hasMoreElements();) {
				AlarmKey key = (AlarmKey) e.nextElement();
				if (neName.equals(key.getTid()))
					m_store.m_alarms.remove(key);
			}
			for (Enumeration e = ((Hashtable) m_store.m_pms.clone()).keys(); e.hasMoreElements();) {
				PMKey key = (PMKey) e.nextElement();
				if (neName.equals(key.getTid()))
					m_store.m_pms.remove(key);
			}
			clearEMSAlarm(new EMSAlarmKey(neName, m_host, Integer.valueOf(DEAD_NE)));
		}
		synchronized (this) {
			for (Enumeration e = ((Hashtable) m_pmSchedules.clone()).keys(); e.hasMoreElements();) {
				Object key = e.nextElement();
				PmSchedule schedule = (PmSchedule) m_pmSchedules.get(key);
				if (neName.equals(schedule.m_info.m_target)) {
					schedule.stop();
					m_pmSchedules.remove(key);
				}
			}
		}
	}

	/** ConfigBean: a port of the NE went down or up, so its router sends linkDown or linkUp. */
	public void portStateChanged(String neName, String port, boolean up)
	{
		trap(neName, up ? "linkUp" : "linkDown", port);
	}

	// ---- traps, events and NE alarms

	/**
	 * A trap from the NE about one of its objects (aid): an event, an alarm if the trap settings
	 * raise one, and the clearing of the object's alarms whose clear trap this is. An NE whose
	 * trap switch is off, or that does not have the EMS as trap receiver, sends none.
	 */
	void trap(String neName, String trapName, String aid)
	{
		synchronized (m_store) {
			NEData ne = (NEData) m_store.m_nes.get(neName);
			SNMPData snmp = (ne == null) ? null : (SNMPData) ne.getProtocolData(3);
			if (ne == null || (ne.m_serviceState != null && ne.m_serviceState.m_trapSwitch == 0)
				|| (snmp != null && "false".equalsIgnoreCase(snmp.m_receiver)))
				return;
			EMSTrapData trap = (EMSTrapData) m_traps.get(trapName);
			event(neName, aid, trapName, trap == null ? trapName : trap.getEventElementData().m_message);
			Vector cleared = new Vector();
			for (Enumeration e = m_store.m_alarms.elements(); e.hasMoreElements();) {
				AlarmData alarm = (AlarmData) e.nextElement();
				EMSTrapData raising = (EMSTrapData) m_traps.get(alarm.m_condType);
				if (neName.equals(alarm.m_tid) && aid.equals(alarm.m_aid) && raising != null
					&& trapName.equals(raising.getAlarmElementData().m_clearTrap))
					cleared.add(alarm);
			}
			clear(cleared);
			AlarmElementData alarmSettings = (trap == null) ? null : trap.getAlarmElementData();
			if (alarmSettings == null || !alarmSettings.m_isFilter)
				return;
			AlarmData alarm = new AlarmData();
			alarm.m_tid = neName;
			alarm.m_aid = aid;
			alarm.m_location = "NEND";
			alarm.m_almType = alarmSettings.m_alarmType;
			alarm.m_condType = trapName;
			alarm.m_almCode = alarmSettings.m_severity;
			alarm.m_ntfcnCde = alarmSettings.m_severity;
			alarm.m_srveff = alarmSettings.m_isServEff;
			alarm.m_tl1Message = alarmSettings.m_message;
			alarm.m_acknowledger = "";
			alarm.m_occurredDateAndTime = new GregorianCalendar();
			alarm.m_receivedDateAndTime = alarm.m_occurredDateAndTime;
			AlarmKey key = new AlarmKey(neName, aid, alarm.m_almType, trapName);
			if (m_store.m_alarms.containsKey(key))
				return;
			m_alarmHistory.add(alarm);
			m_store.change(Store.ALARM, Store.ADD, key, alarm);
		}
	}

	private void event(String neName, String aid, String condType, String message)
	{
		EventData event = new EventData();
		event.m_tid = neName;
		event.m_aid = aid;
		event.m_locn = "NEND";
		event.m_condType = condType;
		event.m_tl1Message = message;
		event.m_occurredDateAndTime = new GregorianCalendar();
		m_store.m_events.add(event);
		m_store.push(Store.EVENT, Store.ADD, new EventKey(neName, ++m_eventSeqNum), event);
	}

	/** Clears the active alarms given, in one bulk modify (10) of the cleared alarms. */
	private void clear(Vector alarms)
	{
		if (alarms.isEmpty())
			return;
		GregorianCalendar now = new GregorianCalendar();
		for (int i = 0; i < alarms.size(); i++) {
			AlarmData alarm = (AlarmData) alarms.get(i);
			alarm.m_cleared = true;
			alarm.m_almCode = "CL";
			alarm.m_ntfcnCde = "CL";
			alarm.m_clearedDateAndTime = now;
			m_store.m_alarms.remove(new AlarmKey(alarm.m_tid, alarm.m_aid, alarm.m_almType, alarm.m_condType));
		}
		m_store.push(Store.ALARM, 10, null, alarms);
	}

	public void setAcknowledger(AlarmKey alarmKey, String acknowledger, String domainName, String subNetName)
		throws FinderException, OperationFailedException
	{
		synchronized (m_store) {
			AlarmData alarm = (AlarmData) m_store.m_alarms.get(alarmKey);
			if (alarm == null)
				throw new FinderException("The alarm is not active any more");
			if (alarm.m_acknowledger != null && alarm.m_acknowledger.length() != 0)
				throw new OperationFailedException("The alarm is already acknowledged by " + alarm.m_acknowledger);
			alarm.m_acknowledger = acknowledger;
			m_store.change(Store.ALARM, Store.MODIFY, alarmKey, alarm);
		}
	}

	/** Clears the active ones of the alarms given (AlarmData, by their key fields). */
	public void clearAlarms(Vector alarms)
	{
		synchronized (m_store) {
			Vector cleared = new Vector();
			for (int i = 0; i < alarms.size(); i++) {
				AlarmData data = (AlarmData) alarms.get(i);
				Object alarm = m_store.m_alarms.get(new AlarmKey(data.m_tid, data.m_aid, data.m_almType, data.m_condType));
				if (alarm != null)
					cleared.add(alarm);
			}
			clear(cleared);
		}
	}

	/** objectType 1 the network, 2 a zone, 3 a group, 4 an NE; from and to are days, inclusive. */
	public Vector findAlarmsFromHistory(String unitName, int objectType, Date from, Date to)
		throws OperationFailedException
	{
		synchronized (m_store) {
			Vector found = new Vector();
			for (int i = 0; i < m_alarmHistory.size(); i++) {
				AlarmData alarm = (AlarmData) m_alarmHistory.get(i);
				if (inUnit(alarm.m_tid, unitName, objectType) && inRange(alarm.m_occurredDateAndTime, from, to))
					found.add(alarm);
			}
			return found;
		}
	}

	public Vector findEventsFromHistory(String unitName, int objectType, Date from, Date to)
		throws OperationFailedException
	{
		synchronized (m_store) {
			Vector found = new Vector();
			for (int i = 0; i < m_store.m_events.size(); i++) {
				EventData event = (EventData) m_store.m_events.get(i);
				if (inUnit(event.m_tid, unitName, objectType) && inRange(event.m_occurredDateAndTime, from, to))
					found.add(event);
			}
			return found;
		}
	}

	private boolean inUnit(String neName, String unitName, int objectType) throws OperationFailedException
	{
		if (objectType < 1 || objectType > 4)
			throw new OperationFailedException("Unknown object type : " + objectType);
		if (objectType == 1)
			return true;
		if (objectType == 4)
			return unitName.equals(neName);
		NEData ne = (NEData) m_store.m_nes.get(neName);
		return ne != null && unitName.equals(objectType == 2 ? ne.m_domainName : ne.m_subNetName);
	}

	/** The fields are dates: the range runs from the start of the From day to the end of the To day. */
	private static boolean inRange(GregorianCalendar time, Date from, Date to)
	{
		long day = day(time.getTimeInMillis());
		return day >= day(from.getTime()) && day <= day(to.getTime());
	}

	private static long day(long time)
	{
		GregorianCalendar day = calendar(time);
		day.set(GregorianCalendar.HOUR_OF_DAY, 0);
		day.set(GregorianCalendar.MINUTE, 0);
		day.set(GregorianCalendar.SECOND, 0);
		day.set(GregorianCalendar.MILLISECOND, 0);
		return day.getTimeInMillis();
	}

	// ---- EMS alarms: the NE poll

	/** The periodic poll of every NE (tests call it rather than wait for it). */
	public void pollNEs()
	{
		Vector names = new Vector(m_store.m_nes.keySet());
		for (int i = 0; i < names.size(); i++)
			pollNE((String) names.get(i));
	}

	/**
	 * Polls one NE, unless its monitor switch is off or it has no SNMP settings. A change between
	 * answering and not answering raises or clears DEAD_NE and sets the NE's communication status
	 * (1 in service, 0 out) and OPERATION_STATUS (0, or 1 dead).
	 */
	void pollNE(String neName)
	{
		synchronized (m_store) {
			NEData ne = (NEData) m_store.m_nes.get(neName);
			SNMPData snmp = (ne == null) ? null : (SNMPData) ne.getProtocolData(3);
			if (snmp == null || (ne.m_serviceState != null && ne.m_serviceState.m_monitorSwitch == 0))
				return;
			boolean answers = COMMUNITY.equals(snmp.m_readCommunity);
			EMSAlarmKey key = new EMSAlarmKey(neName, m_host, Integer.valueOf(DEAD_NE));
			if (answers != m_store.m_emsAlarms.containsKey(key))
				return;
			if (answers) {
				clearEMSAlarm(key);
			} else {
				EMSAlarmData alarm = new EMSAlarmData();
				alarm.m_type = Integer.valueOf(1);
				alarm.m_entity = neName;
				alarm.m_host = m_host;
				alarm.m_condition = Integer.valueOf(DEAD_NE);
				alarm.m_severity = Integer.valueOf(CRITICAL);
				alarm.m_description = "NE does not answer at " + ne.m_protocolAdd;
				alarm.m_acknowledger = "";
				alarm.m_occurredDateAndTime = new GregorianCalendar();
				m_emsAlarmHistory.add(alarm);
				m_store.change(Store.EMS_ALARM, Store.ADD, key, alarm);
			}
			ne.m_commStatus = answers ? 1 : 0;
			if (ne.m_userData == null)
				ne.m_userData = new java.util.HashMap();
			ne.m_userData.put("OPERATION_STATUS", answers ? "0" : "1");
			m_store.change(Store.NE, Store.MODIFY, neName, ne);
		}
	}

	private void clearEMSAlarm(EMSAlarmKey key)
	{
		EMSAlarmData alarm = (EMSAlarmData) m_store.m_emsAlarms.get(key);
		if (alarm == null)
			return;
		alarm.m_clearedDateAndTime = new GregorianCalendar();
		m_store.change(Store.EMS_ALARM, Store.DELETE, key, alarm);
	}

	public void setAcknowledger(EMSAlarmKey alarmKey, String acknowledger) throws FinderException
	{
		synchronized (m_store) {
			EMSAlarmData alarm = (EMSAlarmData) m_store.m_emsAlarms.get(alarmKey);
			if (alarm == null)
				throw new FinderException("The EMS alarm is not active any more");
			alarm.m_acknowledger = acknowledger;
			m_store.change(Store.EMS_ALARM, Store.MODIFY, alarmKey, alarm);
		}
	}

	public void setAcknowledger(EMSAlarmKey alarmKey, String acknowledger, String subNetName) throws FinderException
	{
		setAcknowledger(alarmKey, acknowledger);
	}

	Vector getEMSAlarmsHistory()
	{
		synchronized (m_store) {
			return new Vector(m_emsAlarmHistory);
		}
	}

	// ---- trap settings (Fault Configure)

	EMSTrapsHolder getAllEMSTraps()
	{
		synchronized (m_store) {
			EMSTrapsHolder holder = new EMSTrapsHolder();
			holder.setAllEMSTraps((Hashtable) m_traps.clone());
			return holder;
		}
	}

	/** Replaces the trap settings; a trap that raises an alarm needs a severity of CR, MJ, MN or WR. */
	void setAllEMSTraps(EMSTrapsHolder holder)
	{
		Hashtable traps = holder.getAllEMSTraps();
		for (Enumeration e = traps.elements(); e.hasMoreElements();) {
			EMSTrapData trap = (EMSTrapData) e.nextElement();
			if (trap.m_name == null || trap.m_name.trim().length() == 0)
				throw new EJBException("A trap has no name");
			try {
				Integer.parseInt(trap.m_seqNum);
			} catch (NumberFormatException ex) {
				throw new EJBException("Invalid sequence number of trap " + trap.m_name + " : " + trap.m_seqNum);
			}
			AlarmElementData alarm = trap.getAlarmElementData();
			if (alarm.m_isFilter && !Arrays.asList(SEVERITIES).contains(alarm.m_severity))
				throw new EJBException("Invalid alarm severity of trap " + trap.m_name + " : " + alarm.m_severity);
		}
		synchronized (m_store) {
			m_traps = (Hashtable) traps.clone();
			m_store.push(TRAPS, Store.MODIFY, null, holder);
		}
	}

	// ---- PM schedules

	/**
	 * A PM schedule: its samples by entity, collected by a timer task at the schedule's interval
	 * while it is enabled.
	 */
	private class PmSchedule
	{
		final ScheduleInfo m_info;
		final long m_first;
		final Hashtable m_samples = new Hashtable();
		TimerTask m_task;

		PmSchedule(ScheduleInfo info, long first)
		{
			m_info = info;
			m_first = first;
			Object[] entities = (Object[]) info.m_parameterList[1];
			for (int i = 0; i < entities.length; i++)
				m_samples.put(entities[i], new Vector());
		}

		/** Runs from the first run on the schedule's grid that is not yet past. */
		void resume()
		{
			long interval = Long.parseLong(m_info.m_interval);
			long now = System.currentTimeMillis();
			start((now <= m_first) ? m_first : m_first + ((now - m_first + interval - 1) / interval) * interval);
		}

		/** Runs from next on (at once if it is past). */
		void start(long next)
		{
			long interval = Long.parseLong(m_info.m_interval);
			m_task = new TimerTask() {
				public void run()
				{
					collect(PmSchedule.this, scheduledExecutionTime());
				}
			};
			m_timer.scheduleAtFixedRate(m_task, new Date(next), interval);
			m_info.m_nextExecutionAt = new TalvazoDate(calendar(next));
			m_info.m_completedOrCancelled = false;
		}

		void stop()
		{
			m_task.cancel();
			m_info.m_nextExecutionAt = null;
			m_info.m_completedOrCancelled = true;
		}
	}

	private static GregorianCalendar calendar(long time)
	{
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis(time);
		return calendar;
	}

	private static ScheduleKey key(ScheduleInfo info)
	{
		return new ScheduleKey(info.m_scheduleName, info.m_scheduleType, info.m_scheduledBy, info.m_scheduledOnDate,
			info.m_scheduledAtTime);
	}

	/** One run of a schedule: a sample of each entity, and a PM record (7) of the NE. */
	private void collect(PmSchedule schedule, long time)
	{
		synchronized (this) {
			if (m_pmSchedules.get(key(schedule.m_info)) != schedule)
				return;
			String neName = schedule.m_info.m_target;
			long interval = Long.parseLong(schedule.m_info.m_interval);
			for (Enumeration e = schedule.m_samples.keys(); e.hasMoreElements();) {
				String entity = (String) e.nextElement();
				((Vector) schedule.m_samples.get(entity)).add(Double.valueOf(sample(neName, entity, time, interval)));
			}
			schedule.m_info.m_nextExecutionAt = new TalvazoDate(calendar(time + interval));
			m_store.change(Store.PM, Store.ADD, new PMKey(neName, ++m_pmSeqNum), new PMData());
		}
	}

	/**
	 * The simulated port counters. Entity e of NE n carries on average B = 20000 + h mod 180000
	 * octets a second (h = |hash of "n/e"|), varying over the day as B * (1 + 0.5 sin(2 pi (t + p) / D))
	 * with phase p = h mod D, D = 86400 s. Its octet counter is the integral
	 * C(t) = B * (t - D / (4 pi) * cos(2 pi (t + p) / D)); a sample is the kilo-octets counted in the
	 * interval that ends at the run's time t.
	 */
	static double sample(String neName, String entity, long timeMillis, long intervalMillis)
	{
		long h = Math.abs((long) (neName + "/" + entity).hashCode());
		double rate = 20000 + h % 180000;
		double phase = h % (long) DAY;
		double t = timeMillis / 1000.0;
		return Math.round((counter(rate, phase, t) - counter(rate, phase, t - intervalMillis / 1000.0)) / 1000);
	}

	private static double counter(double rate, double phase, double t)
	{
		return rate * (t - DAY / (4 * Math.PI) * Math.cos(2 * Math.PI * (t + phase) / DAY));
	}

	synchronized Vector getAllPMSchedules()
	{
		Vector schedules = new Vector();
		for (Enumeration e = m_pmSchedules.elements(); e.hasMoreElements();)
			schedules.add(((PmSchedule) e.nextElement()).m_info);
		return schedules;
	}

	/** A repeating PM poll of entities (interfaces) of an NE, from its first execution on. */
	synchronized void addPMSchedule(String neName, Object[] entities, ScheduleData data)
	{
		m_store.ne(neName);
		if (data.m_scheduleName == null || data.m_scheduleName.trim().length() == 0)
			throw new EJBException("Please enter schedule name");
		if (entities == null || entities.length == 0)
			throw new EJBException("Please select the interfaces");
		if (data.m_interval <= 0)
			throw new EJBException("Invalid interval : " + data.m_interval);
		for (Enumeration e = m_pmSchedules.elements(); e.hasMoreElements();) {
			ScheduleInfo other = ((PmSchedule) e.nextElement()).m_info;
			if (other.m_scheduleName.equals(data.m_scheduleName) && other.m_target.equals(neName))
				throw new EJBException("A PM schedule of this name exists already on " + neName + " : "
					+ data.m_scheduleName);
		}
		GregorianCalendar first = (data.m_firstExecutionAt != null) ? data.m_firstExecutionAt : new GregorianCalendar();
		ScheduleInfo info = new ScheduleInfo();
		info.m_scheduleName = data.m_scheduleName;
		info.m_scheduleType = data.m_scheduleType;
		info.m_scheduledBy = data.m_scheduledBy;
		info.m_scheduledOnDate = new SimpleDateFormat("MM/dd/yyyy").format(first.getTime());
		info.m_scheduledAtTime = new SimpleDateFormat("HH:mm:ss").format(first.getTime());
		info.m_target = neName;
		info.m_scheduledAt = (data.m_scheduledAt != null) ? data.m_scheduledAt : new TalvazoDate(first);
		info.m_noOfTimesToRepeat = Integer.valueOf(data.m_noOfTimesToRepeat);
		info.m_interval = String.valueOf(data.m_interval);
		info.m_parameterList = new Object[] {neName, entities};
		PmSchedule schedule = new PmSchedule(info, first.getTimeInMillis());
		m_pmSchedules.put(key(info), schedule);
		schedule.start(schedule.m_first);
	}

	private PmSchedule pmSchedule(ScheduleKey key)
	{
		PmSchedule schedule = (PmSchedule) m_pmSchedules.get(key);
		if (schedule == null)
			throw new EJBException("The PM schedule does not exist");
		return schedule;
	}

	synchronized void setPMScheduleStatus(ScheduleKey key, boolean enabled)
	{
		PmSchedule schedule = pmSchedule(key);
		if (enabled == schedule.m_info.m_completedOrCancelled) {
			if (enabled)
				schedule.resume();
			else
				schedule.stop();
		}
	}

	synchronized void removePMSchedule(ScheduleKey key)
	{
		pmSchedule(key).stop();
		m_pmSchedules.remove(key);
	}

	synchronized double[] getPMData(ScheduleKey key, String entity)
	{
		Vector samples = (Vector) pmSchedule(key).m_samples.get(entity);
		if (samples == null)
			throw new EJBException("The PM schedule does not poll " + entity);
		double[] values = new double[samples.size()];
		for (int i = 0; i < values.length; i++)
			values[i] = ((Double) samples.get(i)).doubleValue();
		return values;
	}

	// ---- RMON

	/** The NE's RMON settings: disabled, RMON_MEMORY, no default tables until set. */
	private RMONData rmon(String neName)
	{
		return m_store.neState(RMONData.class, neName, () -> newRmon(neName));
	}

	private static RMONData newRmon(String neName)
	{
		RMONData rmon = new RMONData(neName);
		rmon.m_rmonStatus = 2;
		rmon.m_memory = RMON_MEMORY;
		rmon.m_lite_defTables = "no";
		rmon.m_std_defTables = "no";
		rmon.m_prof_defTables = "no";
		return rmon;
	}

	public synchronized RMONData retrieveRMONInfo(String neName)
	{
		RMONData rmon = rmon(neName);
		rmon.m_availablePorts = m_server.routers().ports(m_store.ne(neName));
		return rmon;
	}

	public String enableRMON(String neName)
	{
		return setRMONStatus(neName, 1, RMON_ENABLED);
	}

	public String disableRMON(String neName)
	{
		return setRMONStatus(neName, 2, RMON_DISABLED);
	}

	private synchronized String setRMONStatus(String neName, int status, int message)
	{
		RMONData rmon = rmon(neName);
		rmon.m_rmonStatus = status;
		m_store.push(message, Store.MODIFY, neName, "RMON", rmon);
		return status == 1 ? "RMON enabled" : "RMON disabled";
	}

	/**
	 * Sets the changed values: rmon (enable, disable), memory (in Mb), lite, standard and
	 * professional (yes, no, NA).
	 */
	public synchronized String setRMONConfigDefaults(String neName, Hashtable changedData)
	{
		RMONData rmon = rmon(neName);
		String memory = (String) changedData.get("memory");
		long bytes = 0;
		if (memory != null) {
			try {
				bytes = Long.parseLong(memory.trim()) * 1048576;
			} catch (NumberFormatException e) {
			}
			if (bytes <= 0 || bytes > Integer.MAX_VALUE)
				throw new EJBException("Invalid RMON memory size : " + memory);
		}
		String[] tables = {"lite", "standard", "professional"};
		for (int i = 0; i < tables.length; i++) {
			String value = (String) changedData.get(tables[i]);
			if (value != null && !value.equals("yes") && !value.equals("no") && !value.equals("NA"))
				throw new EJBException("Invalid " + tables[i] + " default tables setting : " + value);
		}
		if (changedData.containsKey("rmon"))
			rmon.m_rmonStatus = "enable".equalsIgnoreCase((String) changedData.get("rmon")) ? 1 : 2;
		if (memory != null)
			rmon.m_memory = String.valueOf(bytes);
		if (changedData.containsKey("lite"))
			rmon.m_lite_defTables = (String) changedData.get("lite");
		if (changedData.containsKey("standard"))
			rmon.m_std_defTables = (String) changedData.get("standard");
		if (changedData.containsKey("professional"))
			rmon.m_prof_defTables = (String) changedData.get("professional");
		m_store.push(RMON_CHANGED, Store.MODIFY, neName, "RMON", changedData);
		return "RMON configuration set";
	}

	/** RMON on these ports of the NE (none: off on all); RMON must be enabled to turn it on anywhere. */
	public synchronized void setRMONPorts(String neName, List ports)
	{
		RMONData rmon = rmon(neName);
		if (!ports.isEmpty() && rmon.m_rmonStatus != 1)
			throw new EJBException("RMON is not enabled on " + neName);
		Vector known = m_server.routers().ports(m_store.ne(neName));
		for (int i = 0; i < ports.size(); i++) {
			if (!known.contains(ports.get(i)))
				throw new EJBException("Port does not exist on " + neName + " : " + ports.get(i));
		}
		rmon.m_rmonEnabledPorts = new Vector(ports);
	}
}
