package com.talvazo.neoems.nbinterfaces;

import com.talvazo.neoems.shared.OperationFailedException;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * History of alarms and events of a unit (objectType 4 is one NE) between two dates.
 */
public interface FaultMgmtIntf extends EJBObject
{
	public Vector findAlarmsFromHistory(String unitName, int objectType, Date from, Date to)
		throws RemoteException, OperationFailedException;

	public Vector findEventsFromHistory(String unitName, int objectType, Date from, Date to)
		throws RemoteException, OperationFailedException;
}
