package com.talvazo.neoems.nbinterfaces;

import com.talvazo.neoems.mo.basemo.SubNetData;
import com.talvazo.neoems.mo.basemo.SubNetIntf;

import java.rmi.RemoteException;

/**
 * Management of groups (subnets); also serves the SubNetIntf queries.
 */
public interface SubnetMgmtIntf extends SubNetIntf
{
	public void addSubNet(String subNetName, SubNetData subNetData) throws RemoteException;

	public void removeSubNet(String subNetName) throws RemoteException;
}
