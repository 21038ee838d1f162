/*
 * Declares the remote EJB calls for the ACLs of one NE, each taking the NE name first and able to
 * throw RemoteException or OperationFailedException. The table calls return Hashtables. Single
 * ACLs are added from rule data and then changed or deleted by name. Each ACL can be applied to,
 * or removed from, an interface, a port or a service.
 */
package com.talvazo.neoems.neconfig.fcaps.interfaces;

import com.talvazo.neoems.neconfig.fcaps.modata.ACLInterface;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLPort;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLRuleData;
import com.talvazo.neoems.neconfig.fcaps.modata.ACLService;
import com.talvazo.neoems.shared.OperationFailedException;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.EJBObject;

/**
 * Access control lists of an NE and where they are applied.
 */
public interface ACLManagementIntf extends EJBObject
{
	public Hashtable getAllACLs(String neName) throws RemoteException, OperationFailedException;

	public Hashtable reloadAllACLs(String neName) throws RemoteException, OperationFailedException;

	/**
	 * The new ACL arrives as an ACLRuleData, while modifyACL and deleteACL address an existing ACL
	 * only by its name.
	 */
	public void addACL(String neName, ACLRuleData rule) throws RemoteException, OperationFailedException;

	/**
	 * The changes come as a Hashtable of parameters rather than a typed object, so its keys are
	 * not checked by the signature.
	 */
	public void modifyACL(String neName, String aclName, Hashtable parameters) throws RemoteException, OperationFailedException;

	public void deleteACL(String neName, String aclName) throws RemoteException, OperationFailedException;

	public void applyACLInterface(String neName, ACLInterface aclInterface) throws RemoteException, OperationFailedException;

	/**
	 * Applying passes a whole ACLInterface, but removal names only the ACL and the interface; the
	 * port and service pairs below split the same way.
	 */
	public void deleteACLInterface(String neName, String aclName, String interfaceName) throws RemoteException, OperationFailedException;

	public void applyACLPort(String neName, ACLPort aclPort) throws RemoteException, OperationFailedException;

	public void deleteACLPort(String neName, String aclName, String portName) throws RemoteException, OperationFailedException;

	public void applyACLService(String neName, ACLService aclService) throws RemoteException, OperationFailedException;

	public void deleteACLService(String neName, String aclName, String serviceName) throws RemoteException, OperationFailedException;
}
