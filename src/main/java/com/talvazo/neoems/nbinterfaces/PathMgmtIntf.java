package com.talvazo.neoems.nbinterfaces;

import com.talvazo.neoems.mo.basemo.LinkData;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Topology links between network elements.
 */
public interface PathMgmtIntf extends EJBObject
{
	public void addLink(LinkData linkData) throws RemoteException;

	public void editLink(LinkData linkData) throws RemoteException;

	public void deleteLink(String containerId, String linkId) throws RemoteException;
}
