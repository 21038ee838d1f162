// Part of the stand-in EMS server (not the real one): its in-memory state and the messages it pushes.
package emsserver;

import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.neconfig.common.RSClientMessage;
import com.talvazo.neoems.neconfig.fcaps.modata.RSObjectKey;
import com.talvazo.neoems.shared.AuditLogData;
import com.talvazo.neoems.shared.ClientMessage;

import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;
import java.util.function.Supplier;

import javax.ejb.EJBException;

/**
 * Everything the stand-in knows, in memory: zones, groups, NEs, links, alarms, PM data and EMS
 * alarms by key, and the logged-in sessions. Each change is pushed to every session that is
 * ready for data.
 */
public class Store
{
	// object types of the client's messages
	public static final int DOMAIN = 0, SUBNET = 1, NE = 2, ALARM = 4, PM = 7, EVENT = 8, EMS_ALARM = 13, LINK = 17, AUDIT_LOG = 19;
	// command codes
	public static final int INITIAL = 0, ADD = 1, DELETE = 2, MODIFY = 3;
	/** Command code of a reload: the screens' copies of that type are stale. */
	public static final int REFRESH = 5000;

	public final Hashtable m_domains = new Hashtable();
	public final Hashtable m_subnets = new Hashtable();
	public final Hashtable m_nes = new Hashtable();
	public final Hashtable m_links = new Hashtable();
	public final Hashtable m_alarms = new Hashtable();
	public final Hashtable m_pms = new Hashtable();
	public final Hashtable m_emsAlarms = new Hashtable();
	public final Vector m_events = new Vector();
	public final Vector m_auditLogs = new Vector();
	/** Each NE's own state, by NE name: its simulated router, MIT, VLANs... by the key of their keeper. */
	private final Hashtable m_neStates = new Hashtable();
	private final Vector m_sessions = new Vector();

	private static final int[] INITIAL_TYPES = {DOMAIN, SUBNET, NE, ALARM, PM, EVENT, EMS_ALARM, LINK};

	public Hashtable table(int type)
	{
		switch (type) {
			case DOMAIN: return m_domains;
			case SUBNET: return m_subnets;
			case NE: return m_nes;
			case ALARM: return m_alarms;
			case PM: return m_pms;
			case EMS_ALARM: return m_emsAlarms;
			case LINK: return m_links;
		}
		return new Hashtable();
	}

	public void addSession(Session session)
	{
		m_sessions.addElement(session);
	}

	public void removeSession(Session session)
	{
		m_sessions.removeElement(session);
	}

	public Vector sessions()
	{
		return (Vector) m_sessions.clone();
	}

	/** The initial response of every object type, to one session. */
	public synchronized void sendInitial(Session session)
	{
		for (int i = 0; i < INITIAL_TYPES.length; i++) {
			Hashtable copy = (Hashtable) table(INITIAL_TYPES[i]).clone();
			session.send(new ClientMessage(INITIAL_TYPES[i], INITIAL, null, copy));
		}
		session.setReady();
	}

	/**
	 * Stores (ADD, MODIFY) or removes (DELETE) the object under its key in the table of its type,
	 * then pushes the change.
	 */
	public synchronized void change(int type, int code, Object key, Object obj)
	{
		if (code == DELETE)
			table(type).remove(key);
		else if (code == ADD || code == MODIFY)
			table(type).put(key, obj);
		push(type, code, key, obj);
	}

	/** The NE's record; an NE the server does not know is refused. */
	public NEData ne(String neName)
	{
		NEData ne = (neName == null) ? null : (NEData) m_nes.get(neName);
		if (ne == null)
			throw new EJBException("NE does not exist : " + neName);
		return ne;
	}

	/**
	 * The state that a keeper (a key, e.g. the class of what it keeps) holds for an existing NE,
	 * made by the factory when missing; a null factory only looks. It goes when the NE is removed.
	 */
	public synchronized <T> T neState(Object keeper, String neName, Supplier<T> factory)
	{
		ne(neName);
		Hashtable states = (Hashtable) m_neStates.get(neName);
		if (states == null) {
			states = new Hashtable();
			m_neStates.put(neName, states);
		}
		Object state = states.get(keeper);
		if (state == null && factory != null) {
			state = factory.get();
			states.put(keeper, state);
		}
		return (T) state;
	}

	/** Forgets the state of a removed NE. */
	public synchronized void removeNeState(String neName)
	{
		m_neStates.remove(neName);
	}

	/** The users of the logged-in sessions, each once. */
	public Vector users()
	{
		Vector users = new Vector();
		Vector sessions = sessions();
		for (int i = 0; i < sessions.size(); i++) {
			String user = ((Session) sessions.elementAt(i)).getUserName();
			if (!users.contains(user))
				users.add(user);
		}
		return users;
	}

	/** Who asked, for a request that no session names: the users of the logged-in sessions. */
	public String user()
	{
		return String.join(",", users());
	}

	/** A dotted IPv4 address as a number, or -1 when it is not one. */
	public static long ip(String address)
	{
		String[] bytes = (address == null) ? new String[0] : address.split("\\.", -1);
		if (bytes.length != 4)
			return -1;
		long value = 0;
		for (int i = 0; i < 4; i++) {
			if (!bytes[i].matches("[0-9]{1,3}") || Integer.parseInt(bytes[i]) > 255)
				return -1;
			value = value * 256 + Integer.parseInt(bytes[i]);
		}
		return value;
	}

	/** Records an entry of the audit log (a null user: user()) and pushes it (type 19, add). */
	public synchronized void audit(String user, String name, String action, String type)
	{
		AuditLogData entry = new AuditLogData();
		entry.userName = (user == null) ? user() : user;
		entry.name = name;
		entry.action = action;
		entry.type = type;
		entry.onDateAndTime = new GregorianCalendar();
		m_auditLogs.add(entry);
		push(AUDIT_LOG, ADD, name, entry);
	}

	/** Sends a message to every ready session; types from 1000 up are RS messages. */
	public synchronized void push(int type, int code, Object key, Object obj)
	{
		send((type >= 1000) ? new RSClientMessage(type, code, key, obj) : new ClientMessage(type, code, key, obj));
	}

	/** Sends a message about a part (key) of an NE to every ready session. */
	public void push(int type, int code, String neName, Object key, Object obj)
	{
		send(message(type, code, neName, key, obj));
	}

	/** A message about a part (key) of an NE: keyed by RSObjectKey(NE, key). */
	public static ClientMessage message(int type, int code, String neName, Object key, Object obj)
	{
		return new RSClientMessage(type, code, new RSObjectKey(neName, key), obj);
	}

	/** Sends the message to every ready session. */
	public synchronized void send(ClientMessage msg)
	{
		Vector sessions = sessions();
		for (int i = 0; i < sessions.size(); i++) {
			Session session = (Session) sessions.elementAt(i);
			if (session.isReady())
				session.send(msg);
		}
	}
}
