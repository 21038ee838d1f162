package com.talvazo.neoems.events;

import com.talvazo.neoems.shared.OperationFailedException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.ejb.FinderException;

/**
 * Acknowledgement of EMS alarms.
 */
public interface EMSAlarmIntf extends EJBObject
{
	public void setAcknowledger(EMSAlarmKey alarmKey, String acknowledger)
		throws RemoteException, FinderException, OperationFailedException;

	/** For an alarm raised on an NE, with the NE's subnet. */
	public void setAcknowledger(EMSAlarmKey alarmKey, String acknowledger, String subNetName)
		throws RemoteException, FinderException, OperationFailedException;
}
