// The stand-in EMS server (not the real one): a plain program that serves the client's JNDI
// lookups and remote calls from in-memory state, with simulated routers.
package emsserver;

import com.talvazo.neoems.cltfrm.broker.ClientCallbackIntf;
import com.talvazo.neoems.cltfrm.broker.ClientSessionHome;
import com.talvazo.neoems.nbinterfaces.atm.ATMFaultMgmtIntfHome;
import com.talvazo.neoems.neconfig.common.LayoutIntf;
import com.talvazo.neoems.neconfig.common.LayoutIntfHome;
import com.talvazo.neoems.neconfig.fcaps.interfaces.BaseFaultMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.BaseFaultMgmtIntfHome;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactory;
import com.talvazo.neoems.neconfig.fcaps.interfaces.NEIntfFactoryHome;
import com.talvazo.util.ConfigFileReader;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.InitialContext;

import org.jnp.server.Main;
import org.jnp.server.NamingBeanImpl;

/**
 * Starts the JBoss naming server on 127.0.0.1 at the PORT-NO of NeoEmsClient.cfg (or the file
 * given as the first argument), and binds the homes that the client looks up.
 */
public class EmsServer
{
	private final Store m_store = new Store();
	private final Accounts m_accounts = new Accounts();
	private final Routers m_routers;
	private final Schedules m_schedules = new Schedules(m_store);
	private FaultBean m_fault;
	private final Hashtable m_beans = new Hashtable();
	private final java.util.Vector m_registered = new java.util.Vector();	// keeps the exported beans from being collected

	public EmsServer(String routersFile) throws java.io.IOException
	{
		m_routers = new Routers(routersFile);
	}

	public static void main(String[] args) throws Exception
	{
		Hashtable cfg = ConfigFileReader.read(args.length > 0 ? args[0] : "NeoEmsClient.cfg", "=");
		int port = Integer.parseInt((String) cfg.get("PORT-NO"));
		Device.setDir((String) cfg.get("EMS-FILES-DIR"));
		new EmsServer("stubs/emsserver/routers.txt").start(port);
		System.out.println("EMS stand-in server ready on 127.0.0.1:" + port + " (user admin, password admin)");
	}

	public Store store()
	{
		return m_store;
	}

	public Accounts accounts()
	{
		return m_accounts;
	}

	public Routers routers()
	{
		return m_routers;
	}

	/** The schedules of the EMS jobs (OpsBean's). */
	public Schedules schedules()
	{
		return m_schedules;
	}

	/** The fault bean, for the hooks of the other beans. */
	public FaultBean fault()
	{
		return m_fault;
	}

	public void start(int port) throws Exception
	{
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		System.setProperty("java.naming.factory.initial", "org.jnp.interfaces.NamingContextFactory");
		NamingBeanImpl naming = new NamingBeanImpl();
		naming.start();
		Main main = new Main();
		main.setNamingInfo(naming);
		main.setPort(port);
		main.setBindAddress("127.0.0.1");
		main.setRmiPort(0);
		main.start();

		Bean[] beans = {
			new Factory(this),
			new VlanBean(this),
			new InterfaceBean(this),
			new SmartTrunkBean(this),
			new RateLimitBean(this),
			new SecurityBean(this),
			new NetworkBean(this),
			new OpsBean(this),
			m_fault = new FaultBean(this),
			new ConfigBean(this),
			new TopologyBean(this),
			new DiscoveryBean(this),
			new MplsBean(this),
			new OspfBean(this),
			new AclBean(this),
			new AtmBean(this),
			new PosBean(this),
		};
		for (int i = 0; i < beans.length; i++)
			register(beans[i]);

		Properties prop = new Properties();
		prop.setProperty("java.naming.factory.initial", "org.jnp.interfaces.NamingContextFactory");
		prop.setProperty("java.naming.provider.url", "jnp://127.0.0.1:" + port);
		InitialContext ctx = new InitialContext(prop);
		ctx.rebind("EMS.ClientSessionHome", Home.export(new Home.Creator() {
			public Object create(Object[] args) throws Exception
			{
				return login((String) args[0], (String) args[1], (ClientCallbackIntf) args[2]);
			}
		}, ClientSessionHome.class));
		ctx.rebind("EMS.NEIntfFactoryHome", Home.export(creator(NEIntfFactory.class), NEIntfFactoryHome.class));
		ctx.rebind("EMS.LayoutIntfHome", Home.export(creator(LayoutIntf.class), LayoutIntfHome.class));
		ctx.rebind("EMS.BaseFaultMgmtIntfHome",
			Home.export(creator(BaseFaultMgmtIntf.class), BaseFaultMgmtIntfHome.class, ATMFaultMgmtIntfHome.class));
	}

	private Home.Creator creator(final Class remoteInterface)
	{
		return new Home.Creator() {
			public Object create(Object[] args) throws Exception
			{
				return bean(remoteInterface);
			}
		};
	}

	/** Exports the bean and serves it for each of its remote interfaces. */
	public void register(Bean bean) throws RemoteException
	{
		Remote stub = bean.stub();
		m_registered.add(bean);
		for (Class c = bean.getClass(); c != null; c = c.getSuperclass())
			addInterfaces(c.getInterfaces(), stub);
	}

	private void addInterfaces(Class[] interfaces, Remote stub)
	{
		for (int i = 0; i < interfaces.length; i++) {
			if (Remote.class.isAssignableFrom(interfaces[i]) && !m_beans.containsKey(interfaces[i])) {
				m_beans.put(interfaces[i], stub);
				addInterfaces(interfaces[i].getInterfaces(), stub);
			}
		}
	}

	/** The stub that serves a remote interface. */
	public Remote bean(Class remoteInterface) throws RemoteException
	{
		Remote stub = (Remote) m_beans.get(remoteInterface);
		if (stub == null)
			throw new RemoteException(remoteInterface.getName() + " is not served by the stand-in server");
		return stub;
	}

	Remote login(String userName, String password, ClientCallbackIntf callback) throws Exception
	{
		m_accounts.login(userName, password);
		Session session = new Session(this, userName, callback, m_accounts.getSecurityWarning(userName));
		m_accounts.recordLogin(userName);
		m_store.addSession(session);
		m_store.audit(userName, userName, "Login", "User");
		System.out.println("Login: " + userName);
		return session.stub();
	}

	void logout(Session session)
	{
		if (!m_store.sessions().contains(session))
			return;
		m_store.removeSession(session);
		m_accounts.logout(session.getUserName());
		m_store.audit(session.getUserName(), session.getUserName(), "Logout", "User");
		try {
			java.rmi.server.UnicastRemoteObject.unexportObject(session, true);
		} catch (java.rmi.NoSuchObjectException e) {
		}
		System.out.println("Logout: " + session.getUserName());
	}
}
