/*
 * Remote interface that lists every NE, or only the NEs of a named subnet; each call can throw
 * RemoteException.
 */
package com.talvazo.neoems.mo.basemo;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Network elements of the network.
 */
public interface NEIntf extends EJBObject
{
	public Vector findAllNEs() throws RemoteException;

	public Vector findAllNEsInSubNet(String subNetName) throws RemoteException;
}
