// Part of the stand-in EMS server (not the real one): the base of its remote objects.
package emsserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

/**
 * A remote object of the stand-in: the EJBObject calls that the client never makes answer
 * plainly, and stub() exports the object once.
 */
public abstract class Bean implements EJBObject
{
	private Remote m_stub;

	public synchronized Remote stub() throws RemoteException
	{
		if (m_stub == null)
			m_stub = UnicastRemoteObject.exportObject(this, 0);
		return m_stub;
	}

	/** A deep copy, so that a reply is taken under the bean's lock. */
	static Object copy(Object state)
	{
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(state);
			out.close();
			return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	public EJBHome getEJBHome()
	{
		return null;
	}

	public Object getPrimaryKey()
	{
		return null;
	}

	public void remove()
	{
	}

	public Handle getHandle()
	{
		return null;
	}

	public boolean isIdentical(EJBObject obj)
	{
		return equals(obj);
	}
}
