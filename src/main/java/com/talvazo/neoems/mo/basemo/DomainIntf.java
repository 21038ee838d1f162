/*
 * Remote interface that lists all zones and adds one under a given name; each call can throw
 * RemoteException.
 */
package com.talvazo.neoems.mo.basemo;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Zones (domains) of the network.
 */
public interface DomainIntf extends EJBObject
{
	public Vector findAllDomains() throws RemoteException;

	public void addDomain(String domainName, DomainData domainData) throws RemoteException;
}
