package com.talvazo.neoems.nbinterfaces;

import com.talvazo.neoems.shared.OperationFailedException;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Operations of the EMS server itself: audit log, EMS alarm history, server properties.
 */
public interface EMSOperationsMgmtIntf extends EJBObject
{
	public Vector findAllAuditLogs() throws RemoteException, OperationFailedException;

	public Vector findAllAuditLogsForNe(String neName) throws RemoteException, OperationFailedException;

	public Vector getEMSAlarmsHistory() throws RemoteException, OperationFailedException;

	public Hashtable getServerProperties() throws RemoteException, OperationFailedException;

	public void setServerProperties(Hashtable properties) throws RemoteException, OperationFailedException;
}
