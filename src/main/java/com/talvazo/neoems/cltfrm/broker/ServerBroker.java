/*
 * Keeps the client's one session with the EMS server, shared through the object from instance().
 * processLogin looks up the session home over JNDI, exports this object so the server can call
 * update() back, and stores the session, privileges and warnings. processLogOut and the server
 * monitor clear that state again. The getters hand out server interfaces taken from the stored
 * session, so each fails with OperationFailedException while no session is stored. Server messages
 * come in through update() and go to the NeoEmsObserver lists kept per object type.
 */
package com.talvazo.neoems.cltfrm.broker;

import com.talvazo.neoems.cltfrm.global.ClientDebug;
import com.talvazo.neoems.events.EMSAlarmIntf;
import com.talvazo.neoems.mo.basemo.NEIntf;
import com.talvazo.neoems.nbinterfaces.ConfigMgmtIntf;
import com.talvazo.neoems.nbinterfaces.DomainMgmtIntf;
import com.talvazo.neoems.nbinterfaces.EMSOperationsMgmtIntf;
import com.talvazo.neoems.nbinterfaces.NEMgmtIntf;
import com.talvazo.neoems.nbinterfaces.PathMgmtIntf;
import com.talvazo.neoems.nbinterfaces.SubnetMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.BaseFaultMgmtIntf;
import com.talvazo.neoems.security.SecurityIntf;
import com.talvazo.neoems.security.SecurityWarning;
import com.talvazo.neoems.shared.EventMessage;
import com.talvazo.neoems.shared.OperationFailedException;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.naming.InitialContext;

/**
 * The client's session with the EMS server: login and logout, the user's privileges, the server
 * interfaces that the screens call, and delivery of the server's messages to the observers of
 * each object type.
 */
public class ServerBroker implements ClientCallbackIntf
{
	/**
	 * Created on the first call to instance(); the synchronized method gives every thread the same
	 * object.
	 */
	private static ServerBroker s_instance;

	/**
	 * Null before login, after processLogOut and after the monitor loses the server;
	 * getClientSessionRef depends on that.
	 */
	private ClientSessionIntf m_session;
	private String m_userName;
	/**
	 * Integer privilege ids; reset to an empty Vector at logout, so isAuthorized needs no null
	 * check.
	 */
	private Vector m_privileges = new Vector();
	private Vector m_securityWarnings = new Vector();
	/**
	 * Maps an Integer object type to the Vector of observers registered for it; observers()
	 * creates the entries.
	 */
	private final Hashtable m_observers = new Hashtable();
	private ExitCltEventListener m_exitListener;
	/**
	 * The current monitor thread. A monitor loops only while this field still points at it, so
	 * setting it to null or starting a new monitor ends the old one after its sleep.
	 */
	private Thread m_monitor;
	private static final long DELIVERY_WAIT = 2000;
	/**
	 * One daemon thread runs the deliveries in submit order, so observers get messages in the
	 * order the server sent them, and the thread does not keep the JVM alive.
	 */
	private final ExecutorService m_delivery = Executors.newSingleThreadExecutor(new ThreadFactory() {
		public Thread newThread(Runnable r)
		{
			Thread thread = new Thread(r, "ServerBroker delivery");
			thread.setDaemon(true);
			return thread;
		}
	});

	public static synchronized ServerBroker instance()
	{
		if (s_instance == null)
			s_instance = new ServerBroker();
		return s_instance;
	}

	/**
	 * Looks up the session home of the server at host:port and logs the user in. Every failure
	 * comes back as an OperationFailedException whose message is shown to the user.
	 */
	public void processLogin(String serverType, String serverHost, int port, String userName, String password)
		throws OperationFailedException
	{
		Properties prop = new Properties();
		if ((serverType != null) && serverType.equalsIgnoreCase("JBOSS")) {
			prop.setProperty("java.naming.factory.initial", "org.jnp.interfaces.NamingContextFactory");
			prop.setProperty("java.naming.provider.url", "jnp://" + serverHost + ":" + port);
		} else {
			throw new OperationFailedException("Login ERROR : Invalid App Server Name");
		}
		try {
			InitialContext ctx = new InitialContext(prop);
			ClientSessionHome home;
			try {
				home = (ClientSessionHome) ctx.lookup("EMS.ClientSessionHome");
			} finally {
				ctx.close();
			}
			// Exported before create() because the server receives this object as the session's
			// callback; port 0 lets RMI pick the port.
			UnicastRemoteObject.exportObject(this, 0);
			try {
				m_session = home.create(userName, password, this);
			} catch (OperationFailedException e) {
				// Undoing the export lets a later login export again; the server's refusal message
				// is kept.
				unexport();
				throw e;
			}
			m_userName = userName;
			try {
				m_privileges = m_session.getPrivileges();
				m_securityWarnings = m_session.getSecurityWarnings();
			} catch (RemoteException e) {
				// The half-made session is logged out, and the rethrown RemoteException then
				// reaches the general catch below and becomes the not-reachable message.
				processLogOut();
				throw e;
			}
		} catch (OperationFailedException e) {
			// Rethrown unchanged so the general catch does not replace the server's message.
			throw e;
		} catch (Exception e) {
			ClientDebug.print("ServerBroker : processLogin : " + e);
			unexport();
			throw new OperationFailedException("Login ERROR : Server " + serverHost + ":" + port + " not reachable");
		}
	}

	public synchronized void processLogOut()
	{
		// Cleared first, so a running monitor that now sees a failure stops quietly instead of
		// reporting a lost server.
		m_monitor = null;
		if (m_session != null) {
			try {
				m_session.logout();
			} catch (RemoteException e) {
				ClientDebug.print("ServerBroker : processLogOut : " + e.getMessage());
			}
		}
		m_session = null;
		m_userName = null;
		m_privileges = new Vector();
		m_securityWarnings = new Vector();
		unexport();
	}

	/**
	 * With force true the object is unexported even during a call into update().
	 * NoSuchObjectException is ignored, so repeated calls just return.
	 */
	private void unexport()
	{
		try {
			UnicastRemoteObject.unexportObject(this, true);
		} catch (NoSuchObjectException e) {
		}
	}

	public String getUserName()
	{
		return m_userName;
	}

	public boolean isAuthorized(int privilege)
	{
		// Compares by Integer equality: with privileges [3, 7], isAuthorized(7) is true and
		// isAuthorized(5) false; after logout it is always false.
		return m_privileges.contains(Integer.valueOf(privilege));
	}

	public Vector getSecurityWarnings()
	{
		return m_securityWarnings;
	}

	public SecurityWarning getSecurityWarning() throws RemoteException, OperationFailedException
	{
		return getClientSessionRef().getSecurityWarning();
	}

	/**
	 * Every server getter goes through here, so none works without a session.
	 */
	public ClientSessionIntf getClientSessionRef() throws OperationFailedException
	{
		if (m_session == null)
			throw new OperationFailedException("Not logged in");
		return m_session;
	}

	public void addObservable(Integer type)
	{
		// Only creates the empty list; messages of a type with no observers reach nobody.
		observers(type.intValue());
	}

	public void addObserver(int type, NeoEmsObserver observer)
	{
		Vector list = observers(type);
		// Registering the same observer twice keeps one entry, so it still gets each message once.
		if (!list.contains(observer))
			list.addElement(observer);
	}

	public void deleteObserver(int type, NeoEmsObserver observer)
	{
		observers(type).removeElement(observer);
	}

	/**
	 * Synchronized so two threads asking for a new type share one list.
	 */
	private synchronized Vector observers(int type)
	{
		Vector list = (Vector) m_observers.get(Integer.valueOf(type));
		if (list == null) {
			list = new Vector();
			m_observers.put(Integer.valueOf(type), list);
		}
		return list;
	}

	/**
	 * Called by the server for each message: every observer of the message's object type gets it,
	 * in the order they registered, on one delivery thread so that messages keep their order. The
	 * server waits until the observers are done, but no longer than DELIVERY_WAIT: an observer
	 * that shows a dialog or calls the server back does not hold the server up.
	 */
	public void update(final Object message)
	{
		Future delivery = m_delivery.submit(new Runnable() {
			public void run()
			{
				// Copied so observers may add or remove themselves during delivery without
				// upsetting this loop; a message that is not an EventMessage fails here.
				Vector list = (Vector) observers(((EventMessage) message).getType()).clone();
				for (int i = 0; i < list.size(); i++) {
					try {
						((NeoEmsObserver) list.elementAt(i)).update(message);
					} catch (RuntimeException e) {
						// One failing observer is logged and the rest still get the message.
						ClientDebug.print("ServerBroker : update : " + e);
					}
				}
			}
		});
		try {
			// After the timeout the task keeps running and later messages queue behind it; an
			// exception thrown by the task arrives here wrapped and is logged.
			delivery.get(DELIVERY_WAIT, TimeUnit.MILLISECONDS);
		} catch (TimeoutException e) {
			ClientDebug.print("ServerBroker : update : observers still busy, delivery goes on");
		} catch (Exception e) {
			ClientDebug.print("ServerBroker : update : " + e);
		}
	}

	public void setExitEventListener(ExitCltEventListener listener)
	{
		m_exitListener = listener;
	}

	/**
	 * Asks the server for the session's privileges every interval milliseconds; when the server
	 * cannot be reached the exit listener is told (reason 1).
	 */
	public void startServerMonitor(final int interval)
	{
		// The monitor watches only the session current at its start and ends once the broker holds
		// another.
		final ClientSessionIntf session = m_session;
		m_monitor = new Thread("ServerMonitor") {
			public void run()
			{
				while (m_monitor == this && m_session == session) {
					try {
						Thread.sleep(interval);
						// Checked again after the sleep so a stopped monitor makes no server call.
						if (m_monitor == this)
							session.getPrivileges();
					} catch (InterruptedException e) {
						return;
					} catch (RemoteException e) {
						// A failure seen after logout or after a newer monitor took over is not
						// treated as a lost server.
						if (m_monitor != this)
							return;
						ClientDebug.print("ServerBroker : server not reachable : " + e.getMessage());
						// The session is dropped without a logout call, as the server cannot be
						// reached, and the export is freed before the listener hears of it.
						m_monitor = null;
						m_session = null;
						unexport();
						if (m_exitListener != null)
							m_exitListener.processForcedExit(1);
						return;
					}
				}
			}
		};
		m_monitor.setDaemon(true);
		m_monitor.start();
	}

	/** Whether a zone of that name exists on the server. */
	public boolean doesDomainExist(String name) throws RemoteException, OperationFailedException
	{
		return getDomainMgmtIntf().findAllDomains().contains(name);
	}

	/** Whether a group of that name exists in any zone on the server. */
	public boolean doesSubnetExist(String name) throws RemoteException, OperationFailedException
	{
		// One remote call per zone, stopping at the first match; with no zones the result is
		// false.
		Vector domains = getDomainMgmtIntf().findAllDomains();
		SubnetMgmtIntf subnets = getSubnetMgmtIntf();
		for (int i = 0; i < domains.size(); i++) {
			if (subnets.findAllSubNetworksInDomain((String) domains.elementAt(i)).contains(name))
				return true;
		}
		return false;
	}

	/** Whether an NE of that name exists on the server. */
	public boolean doesNEExist(String name) throws RemoteException, OperationFailedException
	{
		return getNEIntf().findAllNEs().contains(name);
	}

	public EMSOperationsMgmtIntf getEMSOperationsMgmtIntf() throws RemoteException, OperationFailedException
	{
		return getClientSessionRef().getEMSOperationsMgmtIntf();
	}

	public ConfigMgmtIntf getConfigMgmtIntf(String neName) throws RemoteException, OperationFailedException
	{
		return getClientSessionRef().getConfigMgmtIntf(neName);
	}

	public SubnetMgmtIntf getSubnetMgmtIntf() throws RemoteException, OperationFailedException
	{
		return getClientSessionRef().getSubnetMgmtIntf();
	}

	public DomainMgmtIntf getDomainMgmtIntf() throws RemoteException, OperationFailedException
	{
		return getClientSessionRef().getDomainMgmtIntf();
	}

	public NEMgmtIntf getNEMgmtIntf() throws RemoteException, OperationFailedException
	{
		return getClientSessionRef().getNEMgmtIntf();
	}

	public PathMgmtIntf getPathMgmtIntf() throws RemoteException, OperationFailedException
	{
		return getClientSessionRef().getPathMgmtIntf();
	}

	public NEIntf getNEIntf() throws RemoteException, OperationFailedException
	{
		return getClientSessionRef().getNEIntfRef();
	}

	public SecurityIntf getSecurityIntf() throws RemoteException, OperationFailedException
	{
		return getClientSessionRef().getSecurityIntf();
	}

	public BaseFaultMgmtIntf getFaultMgmtIntf(String neName) throws RemoteException, OperationFailedException
	{
		return getClientSessionRef().getFaultMgmtIntf(neName);
	}

	public EMSAlarmIntf getEMSAlarmIntf() throws RemoteException, OperationFailedException
	{
		return getClientSessionRef().getEMSAlarmIntf();
	}
}
