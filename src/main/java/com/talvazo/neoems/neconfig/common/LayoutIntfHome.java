package com.talvazo.neoems.neconfig.common;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;

public interface LayoutIntfHome extends EJBHome
{
	public LayoutIntf create() throws RemoteException;
}
