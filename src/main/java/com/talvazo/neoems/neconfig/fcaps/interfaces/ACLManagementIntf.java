package com.talvazo.neoems.neconfig.fcaps.interfaces;

import com.talvazo.neoems.neconfig.fcaps.modata.ACLInterface;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLPort;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLRuleData;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLService;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.EJBObject;

/**
 * Access control lists of an NE and where they are applied.
 */
public interface ACLManagementIntf extends EJBObject
{
	public Hashtable getAllACLs(String neName) throws RemoteException;

	public Hashtable reloadAllACLs(String neName) throws RemoteException;

	public void addACL(String neName, ACLRuleData rule) throws RemoteException;

	public void modifyACL(String neName, String aclName, Hashtable parameters) throws RemoteException;

	public void deleteACL(String neName, String aclName) throws RemoteException;

	public void applyACLInterface(String neName, ACLInterface aclInterface) throws RemoteException;

	public void deleteACLInterface(String neName, String aclName, String interfaceName) throws RemoteException;

	public void applyACLPort(String neName, ACLPort aclPort) throws RemoteException;

	public void deleteACLPort(String neName, String aclName, String portName) throws RemoteException;

	public void applyACLService(String neName, ACLService aclService) throws RemoteException;

	public void deleteACLService(String neName, String aclName, String serviceName) throws RemoteException;
}
