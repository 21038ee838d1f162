/*
 * Extends NEMgmtIntf with two remote calls. One takes an NEData to set an NE's attributes, and the
 * other returns an NE's uptime string by NE name.
 */
package com.talvazo.neoems.neconfig.common;

import com.talvazo.neoems.mo.basemo.NEData;
import com.talvazo.neoems.nbinterfaces.NEMgmtIntf;

import java.rmi.RemoteException;

/**
 * The router-specific NE management.
 */
public interface RSNEMgmtIntf extends NEMgmtIntf
{
	public void setNeAttributes(NEData neData) throws RemoteException;

	public String getNEUPTime(String neName) throws RemoteException;
}
