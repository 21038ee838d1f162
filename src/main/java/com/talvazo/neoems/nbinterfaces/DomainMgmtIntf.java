package com.talvazo.neoems.nbinterfaces;

import com.talvazo.neoems.mo.basemo.DomainIntf;

import java.rmi.RemoteException;

/**
 * Management of zones (domains); also serves the DomainIntf queries.
 */
public interface DomainMgmtIntf extends DomainIntf
{
	public void removeDomain(String domainName) throws RemoteException;
}
