package com.talvazo.neoems.cltfrm.broker;

import com.talvazo.neoems.shared.OperationFailedException;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Bound as "EMS.ClientSessionHome". create() logs the user in: a wrong user name or password is
 * refused with the server's message.
 */
public interface ClientSessionHome extends EJBHome
{
	public ClientSessionIntf create(String userName, String password, ClientCallbackIntf callback)
		throws RemoteException, CreateException, OperationFailedException;
}
