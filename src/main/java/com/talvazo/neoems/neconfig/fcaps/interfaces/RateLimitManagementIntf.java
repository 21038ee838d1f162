/*
 * Declares remote calls for an NE's rate limiting services: reading them as a Hashtable, adding
 * one from a RateLimitService, deleting one by identifier, and adding or removing receivers.
 */
package com.talvazo.neoems.neconfig.fcaps.interfaces;

import com.talvazo.neoems.neconfig.fcaps.modata.RateLimitReceiver;
import com.talvazo.neoems.neconfig.fcaps.modata.RateLimitService;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.EJBObject;

/**
 * Rate limiting services of an NE and their receivers.
 */
public interface RateLimitManagementIntf extends EJBObject
{
	public Hashtable getAllServices(String neName) throws RemoteException;

	public Hashtable reloadRateLimitingServices(String neName) throws RemoteException;

	public void addRateLimitService(String neName, RateLimitService service) throws RemoteException;

	public void deleteRateLimitService(String neName, String serviceIdentifier) throws RemoteException;

	public void addRateLimitReceiver(String neName, RateLimitReceiver receiver) throws RemoteException;

	/**
	 * A receiver is deleted by passing the whole RateLimitReceiver, whereas a service is deleted
	 * by its identifier string.
	 */
	public void deleteRateLimitReceiver(String neName, RateLimitReceiver receiver) throws RemoteException;
}
