package com.talvazo.neoems.nbinterfaces.atm;

import com.talvazo.neoems.neconfig.fcaps.interfaces.BaseFaultMgmtIntf;
import com.talvazo.neoems.neconfig.fcaps.interfaces.BaseFaultMgmtIntfHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

/**
 * Home that creates the fault management bean of the ATM-capable server.
 */
public interface ATMFaultMgmtIntfHome extends BaseFaultMgmtIntfHome
{
	public BaseFaultMgmtIntf create() throws RemoteException, CreateException;
}
