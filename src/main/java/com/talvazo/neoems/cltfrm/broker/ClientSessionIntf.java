package com.talvazo.neoems.cltfrm.broker;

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

import javax.ejb.EJBObject;

/**
 * A logged-in user's session on the server.
 */
public interface ClientSessionIntf extends EJBObject
{
	/** The server sends this client the initial response of every object type before it returns. */
	public void ClientReady4Data() throws RemoteException;

	/** The privilege ids (Integer) of the session's user. */
	public Vector getPrivileges() throws RemoteException;

	/** Warnings (String) to show the user after login. */
	public Vector getSecurityWarnings() throws RemoteException;

	public SecurityWarning getSecurityWarning() throws RemoteException;

	public void logout() throws RemoteException;

	public NEIntf getNEIntfRef() throws RemoteException;

	public EMSOperationsMgmtIntf getEMSOperationsMgmtIntf() throws RemoteException;

	public ConfigMgmtIntf getConfigMgmtIntf(String neName) throws RemoteException;

	public SubnetMgmtIntf getSubnetMgmtIntf() throws RemoteException;

	public DomainMgmtIntf getDomainMgmtIntf() throws RemoteException;

	public NEMgmtIntf getNEMgmtIntf() throws RemoteException;

	public PathMgmtIntf getPathMgmtIntf() throws RemoteException;

	public SecurityIntf getSecurityIntf() throws RemoteException;

	public BaseFaultMgmtIntf getFaultMgmtIntf(String neName) throws RemoteException;

	public EMSAlarmIntf getEMSAlarmIntf() throws RemoteException;
}
