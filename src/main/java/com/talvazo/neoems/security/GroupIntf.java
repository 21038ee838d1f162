/*
 * Remote EJB interface through which a client lists privileges, and lists, reads, creates, edits
 * and removes user groups and access lists. Groups and access lists are read and removed by id
 * strings, and are written as whole GroupData or AccessListData objects.
 */
package com.talvazo.neoems.security;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * User groups, privileges and access lists.
 */
public interface GroupIntf extends EJBObject
{
	public Vector getAllGroups() throws RemoteException;

	public GroupData getGroupData(String groupId) throws RemoteException;

	/**
	 * Takes the whole GroupData, with its member, privilege and access list Vectors.
	 */
	public void createGroup(GroupData groupData) throws RemoteException;

	public void editGroup(GroupData groupData) throws RemoteException;

	public void removeGroup(String groupId) throws RemoteException;

	public Vector getAllPrivileges() throws RemoteException;

	public Vector getAllAcls() throws RemoteException;

	public AccessListData getAccessListData(String accessListId) throws RemoteException;

	public void createAccessList(AccessListData accessListData) throws RemoteException;

	public void editAccessList(AccessListData accessListData) throws RemoteException;

	public void removeAccessList(String accessListId) throws RemoteException;
}
