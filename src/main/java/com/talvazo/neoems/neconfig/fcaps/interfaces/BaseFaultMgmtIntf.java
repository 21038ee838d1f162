package com.talvazo.neoems.neconfig.fcaps.interfaces;

import com.talvazo.neoems.events.AlarmKey;
import com.talvazo.neoems.nbinterfaces.FaultMgmtIntf;
import com.talvazo.neoems.shared.OperationFailedException;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.FinderException;

/**
 * Fault management of the NE alarms: acknowledge and clear.
 */
public interface BaseFaultMgmtIntf extends FaultMgmtIntf
{
	public void setAcknowledger(AlarmKey alarmKey, String acknowledger, String domainName, String subNetName)
		throws RemoteException, FinderException, OperationFailedException;

	/** Clears the alarms of the Vector of AlarmData. */
	public void clearAlarms(Vector alarms) throws RemoteException;
}
