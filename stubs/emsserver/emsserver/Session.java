// Part of the stand-in EMS server (not the real one): a logged-in client's session.
package emsserver;

import com.talvazo.neoems.cltfrm.broker.ClientCallbackIntf;
import com.talvazo.neoems.cltfrm.broker.ClientSessionIntf;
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

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * One user's session: it hands out the server's interfaces and receives the pushed messages
 * through the client's callback. A client that cannot be reached is logged out.
 */
public class Session extends Bean implements ClientSessionIntf
{
	private final EmsServer m_server;
	private final String m_userName;
	private final ClientCallbackIntf m_callback;
	private final Accounts.Warning m_warning;
	private boolean m_ready;

	public Session(EmsServer server, String userName, ClientCallbackIntf callback, Accounts.Warning warning)
	{
		m_server = server;
		m_userName = userName;
		m_callback = callback;
		m_warning = warning;
	}

	public String getUserName()
	{
		return m_userName;
	}

	public boolean isReady()
	{
		return m_ready;
	}

	void setReady()
	{
		m_ready = true;
	}

	void send(Object message)
	{
		try {
			m_callback.update(message);
		} catch (RemoteException e) {
			System.out.println("Session of " + m_userName + " lost: " + e.getMessage());
			logout();
		}
	}

	public void ClientReady4Data()
	{
		m_server.store().sendInitial(this);
	}

	public Vector getPrivileges()
	{
		return m_server.accounts().getPrivileges(m_userName);
	}

	public Vector getSecurityWarnings()
	{
		return m_server.accounts().getSecurityWarnings(m_userName);
	}

	public SecurityWarning getSecurityWarning() throws RemoteException
	{
		return (SecurityWarning) m_warning.stub();
	}

	public void logout()
	{
		m_server.logout(this);
	}

	public NEIntf getNEIntfRef() throws RemoteException
	{
		return (NEIntf) m_server.bean(NEIntf.class);
	}

	public EMSOperationsMgmtIntf getEMSOperationsMgmtIntf() throws RemoteException
	{
		return (EMSOperationsMgmtIntf) m_server.bean(EMSOperationsMgmtIntf.class);
	}

	public ConfigMgmtIntf getConfigMgmtIntf(String neName) throws RemoteException
	{
		return (ConfigMgmtIntf) m_server.bean(ConfigMgmtIntf.class);
	}

	public SubnetMgmtIntf getSubnetMgmtIntf() throws RemoteException
	{
		return (SubnetMgmtIntf) m_server.bean(SubnetMgmtIntf.class);
	}

	public DomainMgmtIntf getDomainMgmtIntf() throws RemoteException
	{
		return (DomainMgmtIntf) m_server.bean(DomainMgmtIntf.class);
	}

	public NEMgmtIntf getNEMgmtIntf() throws RemoteException
	{
		return (NEMgmtIntf) m_server.bean(NEMgmtIntf.class);
	}

	public PathMgmtIntf getPathMgmtIntf() throws RemoteException
	{
		return (PathMgmtIntf) m_server.bean(PathMgmtIntf.class);
	}

	public SecurityIntf getSecurityIntf() throws RemoteException
	{
		return (SecurityIntf) m_server.bean(SecurityIntf.class);
	}

	public BaseFaultMgmtIntf getFaultMgmtIntf(String neName) throws RemoteException
	{
		return (BaseFaultMgmtIntf) m_server.bean(BaseFaultMgmtIntf.class);
	}

	public EMSAlarmIntf getEMSAlarmIntf() throws RemoteException
	{
		return (EMSAlarmIntf) m_server.bean(EMSAlarmIntf.class);
	}
}
