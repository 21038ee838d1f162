/*
 * EJB home whose create() call yields the NEIntfFactory remote object.
 */
package com.talvazo.neoems.neconfig.fcaps.interfaces;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;

public interface NEIntfFactoryHome extends EJBHome
{
	public NEIntfFactory create() throws RemoteException;
}
