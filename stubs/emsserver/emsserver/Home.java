// Part of the stand-in EMS server (not the real one): the homes bound in JNDI.
package emsserver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * An EJBHome of the stand-in: create(...) is answered by the Creator, the other home calls
 * plainly.
 */
public class Home implements InvocationHandler
{
	public interface Creator
	{
		Object create(Object[] args) throws Exception;
	}

	// keeps the exported homes from being collected: the RMI runtime holds them weakly
	private static final java.util.Vector s_exported = new java.util.Vector();
	private final Creator m_creator;

	private Home(Creator creator)
	{
		m_creator = creator;
	}

	/** An exported home that implements the given home interfaces. */
	public static Remote export(Creator creator, Class... homeInterfaces) throws RemoteException
	{
		Remote home = (Remote) Proxy.newProxyInstance(Home.class.getClassLoader(), homeInterfaces, new Home(creator));
		s_exported.add(home);
		return UnicastRemoteObject.exportObject(home, 0);
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		if (method.getName().equals("create")) {
			try {
				return m_creator.create(args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		}
		if (method.getName().equals("equals"))
			return Boolean.valueOf(proxy == args[0]);
		if (method.getName().equals("hashCode"))
			return Integer.valueOf(System.identityHashCode(proxy));
		if (method.getName().equals("toString"))
			return "Home";
		return null;
	}
}
