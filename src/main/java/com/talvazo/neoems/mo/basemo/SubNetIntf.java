package com.talvazo.neoems.mo.basemo;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Groups (subnets) of the network.
 */
public interface SubNetIntf extends EJBObject
{
	public Vector findAllSubNetworksInDomain(String domainName) throws RemoteException;
}
